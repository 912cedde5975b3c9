/*
 * Binds delivery records from a cursor into list rows. Each row shows the woman's and husband's
 * names, an RCH id or EDD line, the mobile number, a checkup count, the last PNC visit date, a
 * sync-state icon and a thumbnail named after _id. The constructor takes the shared DBAdapter
 * instance and caches column indexes. bindData reads the current row and asks DBAdapter for the
 * last PNC date and for whether the record's hashcode is marked failed. Both newView and bindView
 * feed bindData.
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

public class LazyCursorAdapterDelivery extends SimpleCursorAdapter
{
	private int layout;
	DBAdapter mydb;
	 private LayoutInflater inflater = null;
	/**
	 * PNC_VISIT1 to PNC_VISIT6 hold the indexes of pnc1_date to pnc6_date, or -1 where the cursor
	 * lacks that column. bindData tests them only for presence and never reads their values.
	 */
	int nameCol,hnameCol,dobCol,mnCol,slCol,eddCol,rchCol,mobileCol,syncStatusCol,PNC_VISIT1,
	PNC_VISIT2,PNC_VISIT3,PNC_VISIT4,PNC_VISIT5,PNC_VISIT6,hashCodeCol;
	public ImageLoader imageLoader;
	public LazyCursorAdapterDelivery(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.layout=layout;
		mydb = DBAdapter.getInstance(context);
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
nameCol = c.getColumnIndex("name"); // get the column index
 hnameCol=c.getColumnIndex("hname");
dobCol=c.getColumnIndex("dob");
 slCol=c.getColumnIndex("_id");// get the column index
  mnCol=c.getColumnIndex("pnc_checkup");
 rchCol=c.getColumnIndex("mcts_id");
mobileCol=c.getColumnIndex("mobile");
eddCol=c.getColumnIndex("edd");
hashCodeCol=c.getColumnIndex("hashcode");
PNC_VISIT1= c.getColumnIndex("pnc1_date");
PNC_VISIT2= c.getColumnIndex("pnc2_date");
PNC_VISIT3= c.getColumnIndex("pnc3_date");
PNC_VISIT4= c.getColumnIndex("pnc4_date");
PNC_VISIT5= c.getColumnIndex("pnc5_date");
PNC_VISIT6= c.getColumnIndex("pnc6_date");
syncStatusCol= c.getColumnIndex("sent");

	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		View v = inflater.inflate(layout, parent, false);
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
         TextView mot1=(TextView)v.findViewById(R.id.date_reg);
         TextView count=(TextView) v.findViewById(R.id.count);
        ImageView syncStatus = (ImageView)v.findViewById(R.id. sync_status); 
    	count.setText(""+(c.getPosition()+1));
    	ImageView img_list=(ImageView)v.findViewById(R.id.list_image);
         name.setText(c.getString(nameCol )+" "+context.getResources().getString(R.string.lb_lc_wo)+" "+c.getString(hnameCol ));
     		// With a non-null dob, this line shows the lb_av_rchid label with mcts_id. With a null
     		// dob, it shows the EDD. Either text is replaced further down when the record is
     		// pending.
     		if(c.getString(dobCol)!=null){
     		edd.setText(context.getResources().getString(R.string.lb_av_rchid)+DBAdapter.strtodate(c.getString(rchCol)));
     		}
     		else{
     		edd.setText(context.getResources().getString(R.string.lb_lc_edd)+DBAdapter.strtodate(c.getString(eddCol)));
     		}
     		mot.setText(context.getResources().getString(R.string.lb_lc_mob)+c.getString(mobileCol));
            if(c.getString(mnCol)!=null)
                 slno.setText(c.getString(mnCol ));
            else
                 slno.setText("0");
      // no PNC date columns in the cursor means no visit has been recorded yet
      if(( PNC_VISIT1== -1 && PNC_VISIT2== -1 && PNC_VISIT3== -1 &&
    			PNC_VISIT4== -1 && PNC_VISIT5== -1 && PNC_VISIT6== -1)){
      mot1.setText(context.getResources().getString(R.string.lb_lc_lvd)+": "+context.getResources().getString(R.string.lb_lc_nvy));
      }
      else{
    	  // The last visit date comes from a DBAdapter query keyed by _id, so every bound row runs
    	  // its own query.
    	  String pncdate = mydb.getLastPNCDate(c.getString(slCol));
    	  mot1.setText(context.getResources().getString(R.string.lb_lc_lvd)+": "+DBAdapter.strtodate(pncdate));
      }
 	    // A failed hashcode wins and shows the rejected icon whatever the other columns hold.
 	    // Otherwise the record is pending when mcts_id is null or empty, or when sent equals "0"
 	    // ignoring case. Anything else gets the tick. For example, mcts_id "123" with sent "1"
 	    // gives the tick, while sent "0" gives pending.
 	    if(mydb.isRecordFailed(c.getString(hashCodeCol))){    					    				
			syncStatus.setImageResource(R.drawable.rejected);
		}
		else
		{
	      if(c.getString(rchCol)==null||c.getString(rchCol).equals("") ||(c.getString(syncStatusCol)!=null && c.getString(syncStatusCol).equalsIgnoreCase("0")))
	      {
	 			syncStatus.setImageResource(R.drawable.pending);
	     	// Only in the pending branch is the edd text rewritten. A present id gets the
	     	// lb_cml_rchid label, and a missing one gets the awaited text.
	     	if(c.getString(rchCol)!=null&&!c.getString(rchCol).equals("")){
		 		edd.setText(context.getResources().getString(R.string.lb_cml_rchid)+DBAdapter.strtodate(c.getString(rchCol)));
		 	}
		 	else{
		 		edd.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
		 	}

	       }
		       else
		       {
		 	syncStatus.setImageResource(R.drawable.tick);

		       }
		}
     		// The thumbnail path is Download/<_id>.jpg under the external storage directory.
     		String path = Environment.getExternalStorageDirectory()+"/Download/";
    		String pic_name=path+c.getString(slCol)+".jpg";
    		imageLoader.DisplayThumbnail(pic_name,img_list);

}
}
