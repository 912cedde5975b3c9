/*
 * Binds list rows for deleted child records. The constructor caches column indexes from the first
 * cursor, and both newView and bindView call bindData. bindData writes the name, RCH ID, date of
 * birth, the last visit date from Imnci_date, a 1-based count and the _id. It then sets a pending
 * or tick icon by whether crch_id is null and loads a thumbnail named by _id.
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

public class LazyCursorAdapterChildDeleted extends SimpleCursorAdapter {
	private LayoutInflater inflater = null;
	private int layout;
	public ImageLoader imageLoader;
	int nameCol;
	int motherNameCol;
	int dobCol;
	int slCol;
	int rchCol;

	int visitDate; // Last Visit Date
	int infantCol;

	public LazyCursorAdapterChildDeleted(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.layout = layout;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		nameCol = c.getColumnIndex("cname");
		motherNameCol = c.getColumnIndex("name");
		dobCol = c.getColumnIndex("dob");
		rchCol = c.getColumnIndex("crch_id");
		slCol = c.getColumnIndex("_id");

		// This index is looked up under Imnci_date, spelled with a capital I.
		visitDate = c.getColumnIndex("Imnci_date");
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
		TextView slno = (TextView) view.findViewById(R.id.slno);
		ImageView icon = (ImageView) view.findViewById(R.id.list_image);
		ImageView sync = (ImageView) view.findViewById(R.id.child_sync_status);
		TextView tvdate_reg = (TextView) view.findViewById(R.id.date_reg);

		tvName.setText(cursor.getString(nameCol));
		dob.setText(context.getResources().getString(R.string.lb_av_rchid)
				+ cursor.getString(rchCol));
		edd.setText(context.getResources().getString(R.string.lb_lc_dob)
				+ DBAdapter.strtodate(cursor.getString(dobCol)));

		// Holds the full converted date as a fallback in case the split below throws.
		String sDate = DBAdapter.strtodate(cursor.getString(visitDate));

		// Taking the last piece after splitting on ':' turns "a:b:c" into "c", and a value with no
		// ':' stays whole. If strtodate gives null, the split throws, the stack trace is printed
		// and sDate keeps the unsplit value.
		try {
			// keep only the part after the last ':'
			sDate = DBAdapter.strtodate(cursor.getString(visitDate)).split(":")[DBAdapter
					.strtodate(cursor.getString(visitDate)).split(":").length - 1];
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		tvdate_reg.setText(context.getResources().getString(
				R.string.lb_lrimnci_lvdate)
				+ " : " + sDate);
		// count shows the 1-based position, while slno shows the raw _id.
		int pos = cursor.getPosition();
		TextView count = (TextView) view.findViewById(R.id.count);
		count.setText(pos + 1 + "");
		slno.setText(cursor.getString(slCol));

		// Only a null crch_id gets the pending icon, so inside this block only the first inner
		// branch can run and dob always reads as awaited. A non-null crch_id, even "0", gets the
		// tick and keeps the lb_av_rchid line set above.
		if (cursor.getString(rchCol) == null) {
			sync.setImageResource(R.drawable.pending);
			if (cursor.getString(rchCol) == null) {
				dob.setText(context.getResources().getString(
						R.string.lb_av_rchid)
						+ context.getResources().getString(R.string.id_awaited));
			} else if (cursor.getString(rchCol).equalsIgnoreCase("0")) {

				dob.setText(context.getResources().getString(
						R.string.lb_av_rchid)
						+ context.getResources().getString(R.string.id_awaited));
			} else
				dob.setText(context.getResources().getString(
						R.string.lb_cml_rchid)
						+ DBAdapter.strtodate(cursor.getString(rchCol)));

		} else {
			sync.setImageResource(R.drawable.tick);
		}
		// The thumbnail file is _id plus .jpg in the external Download folder; 9 gives
		// Download/9.jpg.
		String str = Environment.getExternalStorageDirectory() + "/Download/"
				+ cursor.getString(slCol) + ".jpg";
		imageLoader.DisplayThumbnail(str, icon);
	}

}
