/*
 * Binds due-list rows from a cursor, showing name, mobile, RCH id, EDD and a row number, plus a
 * thumbnail named after _id from the Download folder. Column indexes are cached in the
 * constructor. newView binds only when the adapter's cursor exists and has rows, while bindView
 * always binds.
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

public class LazyCursorAdapterDue  extends SimpleCursorAdapter
{
	private int layout;
	 private LayoutInflater inflater = null;
	int nameCol,eddCol,hname,slCol,mobileCol,rchCol;
	public ImageLoader imageLoader;
	
	public LazyCursorAdapterDue(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.layout=layout;
		 inflater = LayoutInflater.from(context);
		 imageLoader = new ImageLoader(context);
nameCol = c.getColumnIndex("name"); // get the column index
eddCol=c.getColumnIndex("edd");
hname=c.getColumnIndex("hname");
slCol=c.getColumnIndex("_id");// get the column index
mobileCol=c.getColumnIndex("mobile");
rchCol=c.getColumnIndex("rch_id");
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		View v = inflater.inflate(layout, parent, false);
        Cursor icursor = getCursor();
         // With a null or empty cursor the new view is returned with its layout defaults.
         if(icursor != null && icursor.getCount()>0)
      	{
      		bindData(v, context, icursor);        		
      	}
        return v;
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		bindData(v, context, c);
		
	}
	
	private void bindData(View v, Context context, Cursor c) {
		// The variable names do not match what the views receive. The edd_entry view gets the
		// mobile number, dob_entry gets the RCH id and date_reg gets the EDD.
		TextView name=(TextView)v.findViewById(R.id.name_entry);
         TextView mot=(TextView)v.findViewById(R.id.edd_entry);
         TextView edd=(TextView)v.findViewById(R.id.dob_entry);
         TextView  count=(TextView)v.findViewById(R.id.count);
         TextView mobile=(TextView)v.findViewById(R.id.date_reg);
         TextView slno=(TextView)v.findViewById(R.id.slno);
         // The slno view is set to "1" for every row.
         slno.setText("1");
         
         ImageView list_image = (ImageView)v.findViewById(R.id.list_image);
         // Only the text views depend on this check. The thumbnail step below runs either way and
         // reads _id from c.
         if(c != null && c.getCount()>0)
         {
         	
        count.setText(""+(c.getPosition()+1));
        edd.setText( context.getResources().getString(R.string.lb_av_rchid)+c.getString(rchCol));
        mobile.setText(DBAdapter.strtodate(c.getString(eddCol)));
        mot.setText(c.getString(mobileCol));
        name.setText(c.getString(nameCol ));
         }
         		String path = Environment.getExternalStorageDirectory()+"/Download/";
        		String pic_name=path+c.getString(slCol)+".jpg";
				imageLoader.DisplayThumbnail(pic_name,list_image);
}
}
