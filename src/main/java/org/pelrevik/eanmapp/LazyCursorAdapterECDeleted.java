/*
 * Binds cursor rows into list items. Each row shows name and husband name, RCH id, mobile, a count
 * of tracking records, the registration date from ex_text2, a background colour keyed on visit_no,
 * a tick icon and an _id thumbnail. The caller supplies the DBAdapter, and bindData uses it on
 * every bound row to open, count and close a tracking cursor. Both newView and bindView route into
 * bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterECDeleted  extends SimpleCursorAdapter
{
	private int layout;
	DBAdapter mydb;
	private LayoutInflater inflater = null;
	/**
	 * Indexes are resolved once from the constructor's cursor, and each is -1 where the column is
	 * absent.
	 */
	int nameCol,hnamecol,ecsCol,childCol,resourceCol,visitCol,rchSrNo,mobileCol,syncStatusCol,regDateCol,ID,CASE_NO, hashCode;
	public ImageLoader imageLoader;
	public LazyCursorAdapterECDeleted(Context context, int layout, Cursor c,String[] from, int[] to,DBAdapter mydb) 
	{
		super(context, layout, c, from, to);
		this.layout=layout;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		nameCol = c.getColumnIndex("name"); // get the column index
		hnamecol=c.getColumnIndex("hname");
		ecsCol=c.getColumnIndex("_id");// get the column index
	 	childCol=c.getColumnIndex("child");
		resourceCol=c.getColumnIndex("resources");
		visitCol=c.getColumnIndex("visit_no");
		mobileCol=c.getColumnIndex("mobile");
		rchSrNo=c.getColumnIndex("rch_id");
		regDateCol=c.getColumnIndex("ex_text2");
		syncStatusCol= c.getColumnIndex("sent");
		ID=c.getColumnIndex("id");
		CASE_NO=c.getColumnIndex("case_no");
		hashCode=c.getColumnIndex("hashcode");
		this.mydb=mydb;
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) 
	{
		View v = inflater.inflate(layout, parent, false);
		// getCursor() is already positioned on this row by CursorAdapter.getView, which then calls
		// bindView as well.
		bindData(v, context, getCursor());
        return v;
	}

	@Override
	public void bindView(View v, Context context, Cursor c) 
	{
		bindData(v, context, c);

	}
	
	private void bindData(View v, Context context, Cursor c) 
	{
		LinearLayout row=(LinearLayout)v.findViewById(R.id.linearLayout_list_row_main);
		TextView name=(TextView)v.findViewById(R.id.name_entry);
		TextView edd=(TextView)v.findViewById(R.id.edd_entry);
		TextView mot1=(TextView)v.findViewById(R.id.dob_entry);
		TextView slno=(TextView)v.findViewById(R.id.slno);
		TextView mot=(TextView)v.findViewById(R.id.date_reg);
		ImageView sync_status = (ImageView)v.findViewById(R.id.sync_status);
		TextView count=(TextView)v.findViewById(R.id.count);
		count.setText(""+(c.getPosition()+1));
		ImageView img_list=(ImageView)v.findViewById(R.id.list_image);
		// The three parts are joined with no spaces, so any spacing comes only from the lb_lc_wo
		// string.
		name.setText(c.getString(nameCol )+context.getResources().getString(R.string.lb_lc_wo)+c.getString(hnamecol ));
		mot1.setText(context.getResources().getString(R.string.lb_av_rchid)+c.getString(rchSrNo));
		edd.setText(context.getResources().getString(R.string.lb_lc_mob)+c.getString(mobileCol));
		// Tracking rows are looked up by hashcode and case_no. Only their count is shown, and the
		// cursor is closed at once, so each bind opens and releases one cursor.
		Cursor tracking=mydb.getEcTrackingList_new(c.getString(hashCode),c.getString(CASE_NO));
		slno.setText(""+tracking.getCount());
		tracking.close();
		mot.setText(context.getResources().getString(R.string.lb_lcae_rd)+DBAdapter.strtodate(c.getString(regDateCol)));
		
        
        // An empty visit_no counts as 0, e.g. "" and "0" give the highlight and "3" gives white. A
        // null or non-numeric value is swallowed and gives the white background.
        try{
    		// rows without any visit get a highlighted background
    		if(Long.parseLong(c.getString(visitCol).toString().equalsIgnoreCase("")?"0":c.getString(visitCol).toString())==0)
    		{	
    			row.setBackgroundColor(Color.parseColor("#DFE3C2"));
    		}
    		else{
    			row.setBackgroundColor(Color.parseColor("#FFFFFF"));
    		}
    		}catch(Exception e){row.setBackgroundColor(Color.parseColor("#FFFFFF"));}
    		
    		// The sync icon is the tick for every row, whatever the sent column holds.
    		sync_status.setImageResource(R.drawable.tick);
    		
        // The thumbnail path is Download/<_id>.jpg under the external storage directory.
        String path = Environment.getExternalStorageDirectory()+"/Download/";
		String pic_name=path+c.getString(ecsCol)+".jpg";
		imageLoader.DisplayThumbnail(pic_name,img_list);
			 	
	}
}
