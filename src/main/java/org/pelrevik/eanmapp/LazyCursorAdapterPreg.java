/*
 * Shows one list row per registration record from a cursor. The constructor resolves column
 * positions once, and newView and bindView both route into bindData. bindData fills the row's text
 * fields, picks a sync-status icon and asks ImageLoader for a thumbnail. Because the indexes are
 * reused for every later row, any cursor the adapter shows must keep the same column layout. Each
 * bind also fetches the DBAdapter singleton to check whether the record's hashcode is marked
 * failed.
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

public class LazyCursorAdapterPreg extends SimpleCursorAdapter {

	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	int nameCol;
	int hnamecol;
	int ecsCol;
	int resourceCol;
	int rchIdCol;
	int mobileCol;
	int rchCol;
	int regDateCol;
	int syncStatusCol;
	int moid_in_ecs;
	DBAdapter mydb;
	int hashcode;
	private int layout;
	/**
	 * Column indexes come from getColumnIndex, which returns -1 for a column the cursor lacks;
	 * rchIdCol and rchCol both resolve to rch_id.
	 */
	public LazyCursorAdapterPreg(final Context context, final int layout, final Cursor cur,
			final String[] from, final int[] to) {
		super(context, layout, cur, from, to);
		this.layout = layout;

		inflater = LayoutInflater.from(context);

		imageLoader = new ImageLoader(context);

		//Find the columns in the cursor
		nameCol = cur.getColumnIndex("name");
		hnamecol = cur.getColumnIndex("hname");
		ecsCol = cur.getColumnIndex("id");
		resourceCol = cur.getColumnIndex("resources");
		rchIdCol = cur.getColumnIndex("rch_id");
		mobileCol = cur.getColumnIndex("mobile");
		rchCol = cur.getColumnIndex("rch_id");
		regDateCol = cur.getColumnIndex("survey_date");
		syncStatusCol = cur.getColumnIndex("sent");
		moid_in_ecs = cur.getColumnIndex("ec_no");
		hashcode=cur.getColumnIndex("hashcode");

	}

	/** Create a new blank view */
	/**
	 * @see android.widget.SimpleCursorAdapter#newView(android.content.Context,
	 *      android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newView(final Context context, final Cursor cur, ViewGroup parent)

	{
		// Inflates with attachToRoot false so the list adds the view itself, then fills it from
		// getCursor(), the adapter's current cursor, rather than from the cur argument.
		View v = inflater.inflate(layout, parent, false);
		bindData(v, context, getCursor());

		return v;
	}

	/** Bind a view to a given cursor cursor row */
	/**
	 * @see android.widget.SimpleCursorAdapter#bindView(android.view.View,
	 *      android.content.Context, android.database.Cursor)
	 */
	@Override
	public void bindView(final View v, final Context context, final Cursor cur) {
		// got a cursor(cur) that's already moved to the position we want)
		bindData(v, context, cur);
	}

	private void bindData(final View v, final Context context, final Cursor cur) {
		// Fill in desired view elements with data from cursor
		TextView Namevalue = (TextView) v.findViewById(R.id.name_entry);
		TextView eddvalue = (TextView) v.findViewById(R.id.edd_entry);
		TextView dobvalue = (TextView) v.findViewById(R.id.dob_entry);
		TextView Slno = (TextView) v.findViewById(R.id.slno);
		TextView dateReg = (TextView) v.findViewById(R.id.date_reg);
		ImageView sync = (ImageView) v.findViewById(R.id.sync_status);
		// The serial field is fixed at 0, while count carries the 1-based row number: cursor
		// position 4 shows 5.
		Slno.setText("0");
		TextView countNo = (TextView) v.findViewById(R.id.count);
		countNo.setText(""+(cur.getPosition()+1));
		ImageView Thumb_image = (ImageView) v.findViewById(R.id.list_image);

		Namevalue.setText(cur.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+cur.getString(hnamecol));
		dobvalue.setText(context.getResources().getString(R.string.lb_av_rchid)+cur.getString(rchCol));
		eddvalue.setText(context.getResources().getString(R.string.lb_lc_mob)+cur.getString(mobileCol));
		dateReg.setText(context.getResources().getString(R.string.lb_lc_lvd)+DBAdapter.strtodate(cur.getString(regDateCol)));
		//check sync status
		sync.setImageResource(R.drawable.tick);
		mydb = DBAdapter.getInstance(context);
		
		// Icon precedence: a non-null hashcode that DBAdapter reports as failed gives rejected
		// ahead of everything else. Otherwise a null or empty rch_id, or sent equal to 0, gives
		// pending, and every other row gets tick. For example, hashcode null, rch_id 123 and sent
		// 1 ends as tick and keeps the raw rch_id text set above.
		if(cur.getString(hashcode)!=null && mydb.isRecordFailed(cur.getString(hashcode))){
			sync.setImageResource(R.drawable.rejected);
		}else
			if (cur.getString(rchCol) == null|| cur.getString(rchCol).equals("") || (cur.getString(syncStatusCol) != null && cur.getString(syncStatusCol).equalsIgnoreCase("0"))) {
				sync.setImageResource(R.drawable.pending);
				// Pending rows rewrite the rch_id line. Null, empty or 0 show the id-awaited text;
				// any other value, such as a row with sent 0 but an rch_id present, is passed
				// through strtodate under the lb_cml_rchid label.
				if(cur.getString(rchCol) == null){
					dobvalue.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
				}else{
					if(cur.getString(rchCol).equalsIgnoreCase("0") || cur.getString(rchCol).equals("")){
						dobvalue.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
					}else{
						dobvalue.setText(context.getResources().getString(R.string.lb_cml_rchid)+DBAdapter.strtodate(cur.getString(rchCol)));
					}
				}
			}else{
				sync.setImageResource(R.drawable.tick);
			}
		
		// The thumbnail path is the external storage Download folder plus the id column and .jpg,
		// so id 42 gives .../Download/42.jpg.
		String uri = Environment.getExternalStorageDirectory()+"/Download/"
				+ cur.getString(ecsCol) + ".jpg";
		
		imageLoader.DisplayThumbnail(uri, Thumb_image);

	}
}
