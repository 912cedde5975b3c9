/*
 * Fills list rows for infant registration records, naming each infant by the registered mother's
 * name combined with a label chosen by the infant number. Column positions are resolved once in
 * the constructor. newView inflates the stored layout and bindView reuses a row, and both pass
 * through bindData. bindData reads the app locale from GlobalVariable to decide the word order. It
 * then writes the birth date, the mobile number, the mother's RCH id or an id-awaited text and a
 * one-based counter, and asks ImageLoader for a thumbnail keyed by _id.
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

public class LazyCursorAdapterInfantReg extends SimpleCursorAdapter 
{

    int eddCol;
    int slCol;
    /**
     * nameCol reads the name column, which bindData pairs with the infant-number label in both
     * locale branches.
     */
    int nameCol;
    int dobCol;
    int infantCol;
    int mnCol;
    int mobileCol;
    int syncStatusCol;
    private LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    int hnameCol;
    private int layout;
    int mcts_id;
    
    public LazyCursorAdapterInfantReg(Context context, int layout, Cursor c, String[] from, int[] to) 
    {

            super(context, layout, c, from, to);

            this.layout = layout;

            inflater = LayoutInflater.from(context);

            imageLoader=new ImageLoader(context);

            nameCol=c.getColumnIndex("name");
            hnameCol=c.getColumnIndex("hname");
            dobCol = c.getColumnIndex("dob");
            slCol = c.getColumnIndex("_id");
            mnCol = c.getColumnIndex("ex_text1");
            infantCol =c.getColumnIndex("infant_no");
            mobileCol =c.getColumnIndex("mobile");
            
            mcts_id=c.getColumnIndex("mcts_id");
            // last_visit_date resolves the same dob column as dobCol; the field itself is declared
            // further down, below bindView.
            last_visit_date=c.getColumnIndex("dob");
            
            
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
                    View view = inflater.inflate(layout, parent, false);
                    // getCursor() returns the adapter's cursor, already moved to this row by
                    // CursorAdapter before newView runs.
                    bindData(view, context, getCursor());
                    return view;
    }
    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {

            bindData(view, context, cursor);
    }
    int last_visit_date;
    
    private void bindData(View view, Context context, Cursor cursor)
    {
            TextView name = (TextView)view.findViewById(R.id.name_entry);
            TextView edd = (TextView)view.findViewById(R.id.edd_entry);
            TextView dob = (TextView)view.findViewById(R.id.dob_entry);
            TextView line = (TextView)view.findViewById(R.id.slno);
            TextView count = (TextView)view.findViewById(R.id.count);
            
            TextView date_reg = (TextView)view.findViewById(R.id.date_reg);
            
            ImageView syncStatus = (ImageView)view.findViewById(R.id.sync_status);
            
            // The counter is one-based, so the first row shows "1".
            count.setText(cursor.getPosition() +1 +"");
           
			ImageView imageView = (ImageView)view.findViewById(R.id.list_image);

            // Hindi puts the name before the birth-order label
            if (GlobalVariable.getInstance().getLocale().equalsIgnoreCase("hi"))
            {
            // In the hi branch the label follows the name after a space: infant_no 2 gives the
            // name, a space, then the lb_lcai_sbo text. Numbers 0 to 6 are handled, and any other
            // value writes nothing to the name view.
            if(cursor.getInt(infantCol)==1)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_lcai_fbo));
                    
            }
            if(cursor.getInt(infantCol)==2)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_lcai_sbo));
                    
            }
            if(cursor.getInt(infantCol)==3)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_lcai_tbo));
                    
            }
            if(cursor.getInt(infantCol)==4)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_lcai_fobo));
                    
            }
            if(cursor.getInt(infantCol)==5)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_lcai_fibo));
                    
            }
            if(cursor.getInt(infantCol)==6)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_lcai_sibo));
                    
            }
                    
            if(cursor.getInt(infantCol)==0)
            {
                    name.setText(cursor.getString(nameCol) + " "+ context.getResources().getString(R.string.lb_irr_babyof));
                    
            }
            }
            else
            {
            // Other locales handle the same seven cases with the label first: infant_no 0 gives
            // the lb_irr_babyof text, a space, then the name.
            if(cursor.getInt(infantCol)==1)
            {
                    name.setText(context.getResources().getString(R.string.lb_lcai_fbo) + " "+ cursor.getString(nameCol));
                    
            }
            if(cursor.getInt(infantCol)==2)
            {
                    name.setText(context.getResources().getString(R.string.lb_lcai_sbo) + " "+ cursor.getString(nameCol));
                    
            }
            if(cursor.getInt(infantCol)==3)
            {
                    name.setText(context.getResources().getString(R.string.lb_lcai_tbo) + " "+ cursor.getString(nameCol));
                    
            }
            if(cursor.getInt(infantCol)==4)
            {
                    name.setText(context.getResources().getString(R.string.lb_lcai_fobo) + " "+ cursor.getString(nameCol));
                    
            }
            if(cursor.getInt(infantCol)==5)
            {
                    name.setText(context.getResources().getString(R.string.lb_lcai_fibo) + " "+ cursor.getString(nameCol));
                    
            }
            if(cursor.getInt(infantCol)==6)
            {
                    name.setText(context.getResources().getString(R.string.lb_lcai_sibo) + " "+ cursor.getString(nameCol));
                    
            }
                    
            if(cursor.getInt(infantCol)==0)
            {
                    name.setText(context.getResources().getString(R.string.lb_irr_babyof) + " "+ cursor.getString(nameCol));
                    
            }
            }
            
            // The edd view gets the dob column through DBAdapter.strtodate. The dob view gets the
            // mobile column unformatted, so a SQL null mobile shows as the text null after the
            // label.
            edd.setText(context.getResources().getString(R.string.lb_lc_dob) + DBAdapter.strtodate(cursor.getString(dobCol)));
            dob.setText(context.getResources().getString(R.string.lb_lc_mob) +cursor.getString(mobileCol));
          //for mcts id
            
            date_reg.setText(context.getResources().getString(R.string.lb_pv_motherrchid) + cursor.getString(mcts_id));
            // mcts_id here is shown under the mother RCH id label. A value of null, "0" or ""
            // shows the id-awaited text, and any other value is shown as read. Each branch
            // replaces the unconditional text set just above.
            String rchid=cursor.getString(mcts_id);
            if(rchid==null)
            {
            	date_reg.setText(context.getResources().getString(R.string.lb_pv_motherrchid) +context.getResources().getString(R.string.id_awaited));
            }
            else if(rchid.equals("0")||rchid.equals(""))
            {
            	date_reg.setText(context.getResources().getString(R.string.lb_pv_motherrchid) + context.getResources().getString(R.string.id_awaited));
            }
            else
            {
				date_reg.setText(context.getResources().getString(R.string.lb_pv_motherrchid) + rchid);
			}
            
            // The thumbnail path is <external storage>/Download/<_id>.jpg, so _id 15 gives
            // Download/15.jpg.
            String imag =Environment.getExternalStorageDirectory()+"/Download/"+ cursor.getString(slCol)+".jpg";
                    
            imageLoader.DisplayThumbnail(imag, imageView);
    }
}
