/*
 * Binds list rows for another record list and holds a DBAdapter for per-row lookups. For each row,
 * bindData writes the name line, RCH ID and mobile, and counts tracking entries through one
 * DBAdapter query. It also formats the registration date, tints the row by visit count, picks a
 * synced or pending icon and loads a thumbnail. Column indexes are resolved once in the
 * constructor from the first cursor and reused, and both newView and bindView go through bindData.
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

public class LazyCursorAdapterCHDeleted extends SimpleCursorAdapter {
	private LayoutInflater inflater = null;
	private int layout;
	public ImageLoader imageLoader;
	int nameCol;
	int hnamecol;
	int mobileCol;
	int ecsCol;
	int rchSrNo;
	int childCol;
	int resourceCol;
	int visitCol;
	int regDateCol; // Registration date
	int syncStatusCol;
	int ID;
	int CASE_NO;
	int hashCode;
	/**
	 * Supplied by the caller and used for one extra query on every bind; this adapter neither
	 * opens nor closes it.
	 */
	DBAdapter mydb;
	

	public LazyCursorAdapterCHDeleted(Context context, int layout, Cursor c,
			String[] from, int[] to, DBAdapter myDB) {
		super(context, layout, c, from, to);
		this.layout = layout;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		nameCol = c.getColumnIndex("name");
		hnamecol = c.getColumnIndex("hname");
		// ecsCol holds the _id index, which names the thumbnail file.
		ecsCol = c.getColumnIndex("_id");
		childCol = c.getColumnIndex("child");
		resourceCol = c.getColumnIndex("resources");
		visitCol = c.getColumnIndex("visit_no");
		mobileCol = c.getColumnIndex("mobile");
		rchSrNo = c.getColumnIndex("rch_id");
		regDateCol = c.getColumnIndex("ex_text2");
		syncStatusCol = c.getColumnIndex("sent");
		ID = c.getColumnIndex("id");
		CASE_NO = c.getColumnIndex("case_no");
		hashCode = c.getColumnIndex("hashcode");

		mydb = myDB;

	}
	

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		// getCursor() is already on this row, and CursorAdapter.getView calls bindView after
		// newView, so a new row is bound twice.
		Cursor mycursor = getCursor();
		bindData(view, context, mycursor);
		return view;

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindData(view, context, cursor);

	}

	private void bindData(View view, Context context, Cursor cursor) {
		
		LinearLayout tvrowlinear = (LinearLayout) view.findViewById(R.id.linearLayout_list_row_main);
		
		
		TextView tvName = (TextView) view.findViewById(R.id.name_entry);

		TextView edd = (TextView) view.findViewById(R.id.edd_entry);
		TextView dob = (TextView) view.findViewById(R.id.dob_entry);
		TextView slno = (TextView) view.findViewById(R.id.slno);
		
		TextView tvdate_reg = (TextView) view	.findViewById(R.id.date_reg);
		
		ImageView sync = (ImageView) view.findViewById(R.id.sync_status);
		
		TextView tvcount = (TextView) view.findViewById(R.id.count);
		// count shows the 1-based list position, while slno below shows a database count instead.
		tvcount.setText((cursor.getPosition() + 1) + ""); 

		ImageView icon = (ImageView) view.findViewById(R.id.list_image);

		tvName.setText(String.valueOf(cursor.getString(nameCol)
				+ context.getResources().getString(R.string.lb_lc_wo)
				+ cursor.getString(hnamecol)));
		dob.setText(context.getResources().getString(R.string.lb_av_rchid)
				+ cursor.getString(rchSrNo));
		edd.setText(context.getResources().getString(R.string.lb_lc_mob)
				+ cursor.getString(mobileCol));
		
		// One query runs per bound row, keyed by the row's hashcode and case_no. Its row count
		// goes into slno, and the cursor is closed at once so none stays open across binds.
		Cursor temp = mydb.getEcTrackingList_new(cursor.getString(hashCode), cursor.getString(CASE_NO));
		slno.setText(temp.getCount() + "");
		temp.close();

		// regDateCol points at the ex_text2 column, shown as the registration date after
		// DBAdapter.strtodate converts it.
		tvdate_reg.setText(context.getResources().getString(R.string.lb_lcae_rd)
				+ DBAdapter.strtodate(cursor.getString(regDateCol)));

		long dd = 0;

		// An empty visit_no counts as 0. Rows with no visits get a tinted background and the
		// others white. A null or non-numeric value throws, and the background is then white.
		try {
			dd = Long.parseLong(cursor.getString(visitCol).toString()
					.equalsIgnoreCase("") ? "0" : cursor.getString(visitCol)
					.toString());
			if (dd == 0) {
				tvrowlinear.setBackgroundColor(Color.parseColor("#DFE3C2"));
			} else {
				tvrowlinear.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
		} catch (Exception ex) {
			tvrowlinear.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}

		// The tick shows only when rch_id is present and sent is null or anything but "0". For
		// example, rch_id "12" with sent "1" gets a tick, while rch_id "12" with sent "0", or a
		// null rch_id, gets the pending icon.
		if (cursor.getString(rchSrNo) != null
				&& (cursor.getString(syncStatusCol) == null
						|| !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
			sync.setImageResource(R.drawable.tick);
		} else {

			sync.setImageResource(R.drawable.pending);

			// On the pending path the RCH line set above is rewritten. A null or "0" rch_id shows
			// the id_awaited text, and any other value appears under the lb_cml_rchid label after
			// passing through strtodate.
			if (cursor.getString(rchSrNo) == null) {
				dob.setText(context.getResources().getString(
						R.string.lb_av_rchid)
						+ context.getResources().getString(R.string.id_awaited));
			} else if (cursor.getString(rchSrNo).equalsIgnoreCase("0")) {

				dob.setText(context.getResources().getString(
						R.string.lb_av_rchid)
						+ context.getResources().getString(R.string.id_awaited));
			} else
				dob.setText(context.getResources().getString(
						R.string.lb_cml_rchid)
						+ DBAdapter.strtodate(cursor.getString(rchSrNo)));

		}

		// The thumbnail file is named by the _id value; _id 42 gives Download/42.jpg under
		// external storage.
		String str = Environment.getExternalStorageDirectory() + "/Download/"
				+ cursor.getString(ecsCol) + ".jpg";
		imageLoader.DisplayThumbnail(str, icon);
	}

}
