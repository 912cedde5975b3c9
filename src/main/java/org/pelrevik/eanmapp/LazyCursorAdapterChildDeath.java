/*
 * Binds list rows for child death records. The constructor caches column indexes from the first
 * cursor, and both newView and bindView call bindData. bindData writes the child's name, RCH ID,
 * date of birth, a 1-based count and a hidden death date, then loads a thumbnail named by _id.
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

public class LazyCursorAdapterChildDeath extends SimpleCursorAdapter {
	private LayoutInflater inflater = null;
	private int layout;
	public ImageLoader imageLoader;
	int nameCol;
	int motherNameCol;
	int dobCol;
	int eddCol;
	int slCol;
	int lastvisitdate;
	int rchCol;
	int anc1;
	int anc2;
	int anc3;
	int anc4;
	int syncStatusCol;
	int death_of_death;
	int infantCol;
	DBAdapter mydb;

	public LazyCursorAdapterChildDeath(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.layout = layout;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		nameCol = c.getColumnIndex("cname");
		motherNameCol = c.getColumnIndex("name");
		eddCol = c.getColumnIndex("dob");
		lastvisitdate = c.getColumnIndex("imnci_date");
		// dobCol holds the index of the mobile column, while eddCol holds the dob column.
		dobCol = c.getColumnIndex("mobile");
		slCol = c.getColumnIndex("_id");
		rchCol = c.getColumnIndex("crch_id");
		death_of_death = c.getColumnIndex("cdeath_date");
		infantCol = c.getColumnIndex("infant_no");

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		Cursor mycursor = getCursor();
		bindData(view, context, mycursor);
		return view;

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindData(view, context, cursor);

	}

	private void bindData(View view, Context context, Cursor cursor) {
		TextView tvName = (TextView) view.findViewById(R.id.name_entry);
		TextView edd = (TextView) view.findViewById(R.id.edd_entry);
		TextView dob = (TextView) view.findViewById(R.id.dob_entry);
		TextView tvcount = (TextView) view.findViewById(R.id.count);
		TextView tvdate_reg = (TextView) view.findViewById(R.id.date_reg);
		tvcount.setText((cursor.getPosition() + 1) + "");
		ImageView sync = (ImageView) view.findViewById(R.id.sync_status);
		ImageView icon = (ImageView) view.findViewById(R.id.list_image);

		// A null cname leaves the name view empty, because TextView shows null text as an empty
		// string.
		tvName.setText(cursor.getString(nameCol));

		if (cursor.getString(nameCol) != null) {

			tvName.setText(cursor.getString(nameCol));
		}

		dob.setText(context.getResources().getString(R.string.lb_av_rchid)
				+ cursor.getString(rchCol));

		// These branches choose an awaited or converted RCH line for edd. The statement after them
		// overwrites edd, so edd always ends with the lb_lc_dob label plus the converted dob
		// column.
		if (cursor.getString(rchCol) == null) {
			edd.setText(context.getResources().getString(R.string.lb_av_rchid)
					+ context.getResources().getString(R.string.id_awaited));
		} else if (cursor.getString(rchCol).equalsIgnoreCase("0")) {
			edd.setText(context.getResources().getString(R.string.lb_av_rchid)
					+ context.getResources().getString(R.string.id_awaited));
		} else
			edd.setText(context.getResources().getString(R.string.lb_cml_rchid)
					+ DBAdapter.strtodate(cursor.getString(rchCol)));

		edd.setText(context.getResources().getString(
				R.string.lb_lc_dob)
				+ DBAdapter.strtodate(cursor.getString(eddCol)));

		// The date row is hidden, but its text is still set; a null cdeath_date would read "Death
		// Date : null".
		tvdate_reg.setVisibility(View.GONE);

		try {
			tvdate_reg
					.setText("Death Date : " + cursor.getString(death_of_death));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// The thumbnail file is the _id value plus .jpg in the external Download folder.
		String str = Environment.getExternalStorageDirectory() + "/Download/"
				+ cursor.getString(slCol) + ".jpg";
		imageLoader.DisplayThumbnail(str, icon);
	}

}
