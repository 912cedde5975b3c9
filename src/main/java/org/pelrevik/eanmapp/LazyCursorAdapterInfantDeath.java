/*
 * Fills list rows for infant death records from a cursor whose column positions are resolved once
 * in the constructor. newView inflates the stored layout and bindView reuses a row, and both go
 * through bindData. bindData writes a one-based counter, a name, the birth date, the mobile number
 * and a death date, then requests a thumbnail. The death date comes from one of three alternative
 * columns, chosen by the precedence rules in bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterInfantDeath extends SimpleCursorAdapter 
{
    int nameCol;
    int slCol;
    int eddCol;
    int anc1;
    int anc2;
    int anc3;
    int anc4;
    int dobCol;
    int anc_check;
    int rchCol;
    int infantCol;
    int syncStatusCol;    
    /**
     * Positions of three alternative death-date columns. cdeath_date is read without a check,
     * while date_of_death and death_of_death are used only when getColumnIndex found them, that
     * is, not -1.
     */
    int date_of_death,cDeathDate,date_of_death2;
	DBAdapter mydb;
	private LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    int motherNameCol;
    private int layout;

	public LazyCursorAdapterInfantDeath(Context context, int layout, Cursor c, String[] from, int[] to) 
	{
		super(context, layout, c, from, to);
		
		this.layout = layout;
		inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		nameCol = c.getColumnIndex("cname");
		motherNameCol=c.getColumnIndex("name");
		eddCol = c.getColumnIndex("dob");
		// eddCol holds the dob column and dobCol holds the mobile column. bindData writes eddCol
		// to the edd view under the dob label and dobCol to the dob view under the mob label.
		dobCol = c.getColumnIndex("mobile");
		slCol = c.getColumnIndex("_id");
        anc_check = c.getColumnIndex("anc_checkup");
        rchCol = c.getColumnIndex("mcts_id");
        infantCol =c.getColumnIndex("infant_no");
        cDeathDate=c.getColumnIndex("cdeath_date");
        date_of_death=c.getColumnIndex("date_of_death");
        date_of_death2=c.getColumnIndex("death_of_death");
        syncStatusCol =c.getColumnIndex("sent");
        
	}
	@Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
                    View view = inflater.inflate(layout, parent, false);
                    // getCursor() is the adapter's cursor, which CursorAdapter has already
                    // positioned on this row.
                    bindData(view, context, getCursor());
                    return view;
    }
	@Override
    public void bindView(View view, Context context, Cursor cursor)
    {

        bindData(view, context, cursor);
    }
	
	private void bindData(View view, Context context, Cursor cursor)
	{
        TextView name = (TextView)view.findViewById(R.id.name_entry);
        TextView edd = (TextView)view.findViewById(R.id.edd_entry);
        TextView dob = (TextView)view.findViewById(R.id.dob_entry);
        TextView count = (TextView)view.findViewById(R.id.count);
        TextView date_reg = (TextView)view.findViewById(R.id.date_reg);

         count.setText(cursor.getPosition() +1 +"");
		
		ImageView syncStatus = (ImageView)view.findViewById(R.id.sync_status);

		ImageView imageView = (ImageView)view.findViewById(R.id.list_image);

        // cname is the default name. Infant numbers 0 to 6 replace it with a label, a space and
        // the mother's name, and any other number keeps cname.
        name.setText(cursor.getString(nameCol));

       
        if(cursor.getInt(infantCol)==1)
        {
                name.setText(context.getResources().getString(R.string.lb_lcai_fbo) + " "+ cursor.getString(motherNameCol));
        }
        if(cursor.getInt(infantCol)==2)
        {
                name.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " "+ cursor.getString(motherNameCol));
        }
        if(cursor.getInt(infantCol)==3)
        {
                name.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " "+ cursor.getString(motherNameCol));
        }
        if(cursor.getInt(infantCol)==4)
        {
                name.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " "+ cursor.getString(motherNameCol));
        }
        if(cursor.getInt(infantCol)==5)
        {
                name.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " "+ cursor.getString(motherNameCol));
        }
        if(cursor.getInt(infantCol)==6)
        {
                name.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " "+ cursor.getString(motherNameCol));
        }
                
        if(cursor.getInt(infantCol)==0)
        {
                name.setText(context.getResources().getString(R.string.lb_irr_babyof) + " "+ cursor.getString(motherNameCol));
        }
        dob.setText(context.getResources().getString(R.string.lb_lc_mob) +cursor.getString(dobCol));
		edd.setText(context.getResources().getString(R.string.lb_lc_dob) + DBAdapter.strtodate(cursor.getString(eddCol)));
		
		// The date line is set to GONE, and nothing in this method makes it visible again; the
		// branches below still write the death-date text into it.
		date_reg.setVisibility(View.GONE);
		
		// A non-null cdeath_date wins even when it is empty; in that case no text is written and
		// the other columns are not tried. date_of_death is tried only when cdeath_date is null.
		// death_of_death is reached only if the query lacks date_of_death altogether, not merely
		// when its value is null. Example: cdeath_date null, date_of_death present but null, and
		// death_of_death holding a date means nothing is written.
		if(cursor.getString(cDeathDate)!=null)
		{
			if(!cursor.getString(cDeathDate).equalsIgnoreCase(""))
			{
				date_reg.setText(context.getResources().getString(R.string.lb_rchcd_rchidnc_dod) + " : "+ DBAdapter.strtodate(cursor.getString(cDeathDate)));
            }
		}
		else if(date_of_death!=-1)
		{
			if(cursor.getString(date_of_death)!=null)
			{
				if(!cursor.getString(date_of_death).equalsIgnoreCase(""))
				{
					date_reg.setText(context.getResources().getString(R.string.lb_rchcd_rchidnc_dod) + " : "+ DBAdapter.strtodate(cursor.getString(date_of_death)));
				}
			}
		}
		else if(date_of_death2!=-1)
		{
			if(cursor.getString(date_of_death2)!=null)
			{
				if(!cursor.getString(date_of_death2).equalsIgnoreCase(""))
				{
					date_reg.setText(context.getResources().getString(R.string.lb_rchcd_rchidnc_dod) + " : "+ DBAdapter.strtodate(cursor.getString(date_of_death2)));
	            }
			}
		}
		
        // The thumbnail file is <external storage>/Download/<_id>.jpg, so _id 7 gives
        // Download/7.jpg.
        String imag =Environment.getExternalStorageDirectory()+"/Download/"+ cursor.getString(slCol)+".jpg";
                
        imageLoader.DisplayThumbnail(imag, imageView);
	}

}
