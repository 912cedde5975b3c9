/*
 * Binds child registration rows from a cursor into list items. Each row shows a one-based row
 * number, an RCH id or an awaited placeholder, a birth-order label before the mother's name, the
 * date of birth, the mobile number and a thumbnail read from the Download folder on external
 * storage. The constructor looks up every column index once from the cursor it is given. Both
 * newView and bindView hand the row to bindData. Because the indexes are cached, a cursor swapped
 * in later must have the same columns in the same positions.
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

public class LazyCursorAdapterChildRegistration  extends SimpleCursorAdapter
{
	private int layout;
	DBAdapter mydb;
	 private LayoutInflater inflater = null;
	/**
	 * getColumnIndex returns -1 for any column the cursor lacks. slCol and mobile_idCol both
	 * resolve to _id, and infantCol and infant_noCol both resolve to infant_no.
	 */
	int nameCol,motherNameCol,dobCol,mnCol,slCol,eddCol,infantCol,mobileCol,syncStatusCol,crch_idcol,mobile_idCol,infant_noCol;
	private LinearLayout list_lay1;
	public ImageLoader imageLoader;
	public LazyCursorAdapterChildRegistration(Context context, int layout, Cursor c,String[] from, int[] to,DBAdapter mydb) {
		super(context, layout, c, from, to);
		this.layout=layout;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
nameCol = c.getColumnIndex("cname"); // get the column index
 motherNameCol=c.getColumnIndex("name");
dobCol=c.getColumnIndex("dob");
 slCol=c.getColumnIndex("_id");// get the column index
  mnCol=c.getColumnIndex("ex_text1");
  infantCol=c.getColumnIndex("infant_no");
mobileCol=c.getColumnIndex("mobile");
syncStatusCol= c.getColumnIndex("sent");
crch_idcol=c.getColumnIndex("crch_id");
mobile_idCol=c.getColumnIndex("_id");
 infant_noCol=c.getColumnIndex("infant_no");
this.mydb=mydb;

	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		View v = inflater.inflate(layout, parent, false);
        // CursorAdapter.getView has already moved the adapter's cursor to this row, so getCursor()
        // points at the same row as c. getView calls bindView right after newView, so a newly
        // inflated row is filled twice.
        bindData(v, context, getCursor());
        return v;
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		bindData(v, context, c);

	}private void bindData(View v, Context context, Cursor c) {
		TextView name=(TextView)v.findViewById(R.id.name_entry);
         TextView edd=(TextView)v.findViewById(R.id.edd_entry);
         TextView mot=(TextView)v.findViewById(R.id.dob_entry);
         TextView slno=(TextView)v.findViewById(R.id.slno);
         TextView  count=(TextView)v.findViewById(R.id.count);
         LinearLayout list_lay1 = (LinearLayout)v.findViewById(R.id.list_lay1);
         

    	// Cursor positions start at zero, so position 0 shows "1".
    	count.setText(""+(c.getPosition()+1));
    	ImageView img_list=(ImageView)v.findViewById(R.id.list_image);
        ImageView syncStatus = (ImageView)v.findViewById(R.id. sync_status);

    	// The nested layout is hidden on every bind, so a recycled row never keeps it visible.
    	list_lay1.setVisibility(View.GONE);

        TextView crch_id=(TextView)v.findViewById(R.id.date_reg);
         String id=c.getString(crch_idcol );
         crch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+c.getString(crch_idcol));
         // A null, "0" or empty crch_id shows the label followed by the id_awaited text, while
         // "4512" shows the label followed by 4512. The text set on the line above is always
         // replaced by one of these three branches.
         if(id==null){
         crch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
         }
         else if(id.equals("0")||id.equals("")){
         	crch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+context.getResources().getString(R.string.id_awaited));
         }
         else{
         	crch_id.setText(context.getResources().getString(R.string.lb_pv_rchid)+id);
         }
         // An infant_no from 1 to 6 picks a birth-order label and 0 picks the generic baby-of
         // label, each followed by a space and the mother's name. For example, 2 gives lb_lcai_sbo
         // plus a space plus the name. Any other value sets no name text in this method.
         if(c.getInt(infantCol)==1){
             name.setText(context.getResources().getString(R.string.lb_lcai_fbo)+" "+c.getString(motherNameCol));
                    }
              if(c.getInt(infantCol)==2){
             name.setText(context.getResources().getString(R.string.lb_lcai_sbo)+" "+c.getString(motherNameCol));
             }
             if(c.getInt(infantCol)==3){
             name.setText(context.getResources().getString(R.string.lb_lcai_tbo)+" "+c.getString(motherNameCol));
             }
             if(c.getInt(infantCol)==4){
             name.setText(context.getResources().getString(R.string.lb_lcai_fobo)+" "+c.getString(motherNameCol));
             }
             if(c.getInt(infantCol)==5){
             name.setText(context.getResources().getString(R.string.lb_lcai_fibo)+" "+c.getString(motherNameCol));
             }
             if(c.getInt(infantCol)==6){
             name.setText(context.getResources().getString(R.string.lb_lcai_sibo)+" "+c.getString(motherNameCol));
             }
             if(c.getInt(infantCol)==0){
             name.setText(context.getResources().getString(R.string.lb_irr_babyof)+" "+c.getString(motherNameCol));
             	}
     		edd.setText(context.getResources().getString(R.string.lb_lc_dob)+DBAdapter.strtodate(c.getString(dobCol)));
            // A null ex_text1 is shown as "0".
            if(c.getString(mnCol)!=null)
                 slno.setText(c.getString(mnCol));
            else
                 slno.setText("0");
     		mot.setText(context.getResources().getString(R.string.lb_lc_mob)+c.getString(mobileCol));
     		// The thumbnail file is named after the row's _id, so _id 17 loads Download/17.jpg
     		// under the external storage directory.
     		String path = Environment.getExternalStorageDirectory()+"/Download/";
    		String pic_name=path+c.getString(slCol)+".jpg";
			imageLoader.DisplayThumbnail(pic_name,img_list);

}
}
