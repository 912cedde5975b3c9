/*
 * Fills list rows for infant records from a cursor. The constructor resolves each column position
 * once, so later reads depend on the cursor having those column names; Cursor.getColumnIndex
 * returns -1 for a name the query did not select. newView inflates the stored layout and bindView
 * reuses an existing row, and both pass the view to bindData. bindData writes a row counter, an
 * RCH id line, a name built from the infant number and the mother's name, the birth date and the
 * mobile number, then asks ImageLoader for a thumbnail.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterInfant extends SimpleCursorAdapter 
{

    /**
     * Column positions taken from the cursor given to the constructor; they index correctly only
     * into cursors with the same column layout.
     */
    int eddCol;
    int slCol;
    int nameCol;
    int dobCol;
    int infantCol;
    int mnCol;
    int mobileCol;
    int mobile_idCol;
    int infant_noCol;
    int syncStatusCol,crch_idcol;
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    int motherNameCol;
    private int layout;
    private LinearLayout list_lay1;
    DBAdapter mydb;
    
    public LazyCursorAdapterInfant(Context context, int layout, Cursor c, String[] from, int[] to,DBAdapter mydb) 
    {

            super(context, layout, c, from, to);

            this.layout = layout;

            inflater = LayoutInflater.from(context);

            imageLoader=new ImageLoader(context);

            nameCol=c.getColumnIndex("cname");
            motherNameCol=c.getColumnIndex("name");
            dobCol = c.getColumnIndex("dob");
            slCol = c.getColumnIndex("_id");
            mnCol = c.getColumnIndex("ex_text1");
            infantCol =c.getColumnIndex("infant_no");
            mobileCol =c.getColumnIndex("mobile");
            syncStatusCol =c.getColumnIndex("sent");
            crch_idcol=c.getColumnIndex("crch_id");
            // slCol and mobile_idCol both resolve _id, and infantCol and infant_noCol both resolve
            // infant_no, so each pair holds the same index.
            mobile_idCol=c.getColumnIndex("_id");
            infant_noCol=c.getColumnIndex("infant_no");
            
            this.mydb = mydb;
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
                    View view = inflater.inflate(layout, parent, false);
                    // Binds from getCursor(), the adapter's own cursor, which CursorAdapter has
                    // already moved to this row before asking for a new view.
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
            TextView line = (TextView)view.findViewById(R.id.slno);
            TextView count = (TextView)view.findViewById(R.id.count);
            LinearLayout list_lay1= (LinearLayout)view.findViewById(R.id.list_lay1);
            // The counter is one-based: cursor position 0 shows "1".
            count.setText(cursor.getPosition() +1 +"");
           
			ImageView imageView = (ImageView)view.findViewById(R.id.list_image);

			ImageView syncStatus = (ImageView)view.findViewById(R.id.sync_status);
            TextView date_reg = (TextView)view.findViewById(R.id.date_reg);
            
            String rchid=cursor.getString(crch_idcol);
            
            
            // This text is always replaced by one of the branches below. A crch_id of null, "0" or
            // "" shows the id-awaited text after the label, and any other value is shown as read.
            date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+ cursor.getString(crch_idcol));
            if(rchid==null)
            {
            	date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+ context.getResources().getString(R.string.id_awaited));
            }
            else if(rchid.equals("0")||rchid.equals(""))
            {
            	date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+ context.getResources().getString(R.string.id_awaited));
            }
            else
            {
				date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+ rchid);
			}
            
            
            
                
            // Infant numbers 0 through 6 each pick a label, which is followed by a space and the
            // mother's name. The checks are separate ifs on one value, so at most one matches. Any
            // other number writes nothing, so the name view keeps whatever text it already holds.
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
            
            // The view named edd receives the dob column formatted by DBAdapter.strtodate, and the
            // view named dob receives the mobile column a few lines below.
            edd.setText(context.getResources().getString(R.string.lb_lc_dob) + DBAdapter.strtodate(cursor.getString(dobCol)));
            // ex_text1 goes to the slno view, and "0" is shown when the column is SQL null.
            if(cursor.getString(mnCol)!=null)
            {
            	line.setText(cursor.getString(mnCol));
            }
            else
            {
            	line.setText("0");
            }
            
            dob.setText(context.getResources().getString(R.string.lb_lc_mob) +cursor.getString(mobileCol));
            
            // The thumbnail path is the external storage root plus /Download/ and the row's _id,
            // so _id 42 gives <root>/Download/42.jpg. DisplayThumbnail takes that path and the
            // target ImageView.
            String imag =Environment.getExternalStorageDirectory()+"/Download/"+ cursor.getString(slCol)+".jpg";
                    
            imageLoader.DisplayThumbnail(imag, imageView);
    }
    
}
