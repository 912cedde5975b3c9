/*
 * Fills each list row from a cursor of person records. The constructor looks up column indexes
 * once, and both newView and bindView hand the row view and cursor to bindData. bindData writes
 * the name line, the RCH ID, the mobile number and a 1-based serial, wires a dial button and a
 * share button, and asks ImageLoader for a thumbnail. The first cursor must hold the name, hname,
 * mobile and rch_id columns, because their indexes are read once and reused for every row.
 */
package org.pelrevik.eanmapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class LazyCursorAdapterBene extends SimpleCursorAdapter {
	private LayoutInflater inflater = null;
	private int layout;
	/**
	 * Shared by every row; each bind asks it for the thumbnail of that row's image file.
	 */
	public ImageLoader imageLoader;
	int nameCol;
	int hnamecol;
	int mobileCol;
	int rchSrNo;
	int ecsCol;

	/**
	 * Column indexes come from this first cursor only, so a cursor swapped in later must keep the
	 * same columns; getColumnIndex returns -1 for an absent column.
	 */
	public LazyCursorAdapterBene(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.layout = layout;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		nameCol = c.getColumnIndex("name");
		hnamecol = c.getColumnIndex("hname");
		mobileCol = c.getColumnIndex("mobile");
		rchSrNo = c.getColumnIndex("rch_id");

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		// getCursor() is the adapter's cursor, which CursorAdapter.getView has already moved to
		// this row; getView then calls bindView on the same view, so a new row is filled twice.
		Cursor mycursor = getCursor();
		bindData(view, context, mycursor);
		return view;

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindData(view, context, cursor);

	}

	private void bindData(View view, final Context context, final Cursor cursor) {
		TextView tvName = (TextView) view.findViewById(R.id.name_entry);

		TextView edd = (TextView) view.findViewById(R.id.edd_entry);
		TextView dob = (TextView) view.findViewById(R.id.dob_entry);
		TextView slno = (TextView) view.findViewById(R.id.slno);
		ImageView icon = (ImageView) view.findViewById(R.id.list_image);

		// String concatenation turns a null name or hname into the text "null", with the lb_lc_wo
		// string between the two.
		tvName.setText(String.valueOf(cursor.getString(nameCol)
				+ context.getResources().getString(R.string.lb_lc_wo)
				+ cursor.getString(hnamecol)));
		String str_rch_id = context.getResources().getString(R.string.rch_id)
				+ cursor.getString(rchSrNo);
		dob.setText(str_rch_id);

		edd.setText(context.getResources().getString(R.string.lb_lc_mob)
				+ cursor.getString(mobileCol));
		// getPosition() is 0-based, so the first row shows 1.
		slno.setText((cursor.getPosition() + 1) + "");

		// read now, the shared cursor is on another row by the time of the click
		final String mobile = cursor.getString(mobileCol);

		final ImageView imagephone = (ImageView) view
				.findViewById(R.id.image_phone);
		imagephone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					try {

						Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
						// A null number becomes a bare tel: URI; trim drops surrounding spaces and
						// Uri.encode escapes the rest, and ACTION_DIAL opens the dialer with the
						// number filled in rather than placing a call.
						phoneIntent
								.setData(Uri.parse("tel:"
										+ Uri.encode(mobile == null ? "" : mobile.trim())));
						// NEW_TASK lets the activity start from a context that is not itself an
						// activity.
						phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						imagephone.getContext().startActivity(phoneIntent);
					} catch (android.content.ActivityNotFoundException ex) {
						// When no app handles ACTION_DIAL, the no_sim message is shown twice, once
						// as a toast and once as an alert.
						Toasty.normal(imagephone.getContext(),
								R.string.no_sim, Toast.LENGTH_LONG).show();
						GlobalVariable.showAlert(v.getContext(), R.string.no_sim);
					}
			}
		});

		final ImageView imagechat = (ImageView) view
				.findViewById(R.id.image_chat);
		imagechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toasty.normal(
						imagechat.getContext(),
						context.getResources().getString(
								R.string.lb_lcab_edit),
						Toast.LENGTH_SHORT).show();

				// Sends the fixed lb_lcab_textosend string as plain text; none of the row's data
				// goes into the intent, and no chooser is wrapped around it.
				Intent sharingIntent1 = new Intent();
				sharingIntent1.setAction(Intent.ACTION_SEND);
				sharingIntent1.putExtra(Intent.EXTRA_TEXT, context
						.getResources().getString(R.string.lb_lcab_textosend));
				sharingIntent1.setType("text/plain");
				imagechat.getContext().startActivity(sharingIntent1);

			}
		});

		// The path is the external storage Download folder, then the ecsCol value, then .jpg; a
		// value of 7 gives .../Download/7.jpg.
		String str = Environment.getExternalStorageDirectory() + "/Download/"
				+ cursor.getString(ecsCol) + ".jpg";
		imageLoader.DisplayThumbnail(str, icon);
	}

}
