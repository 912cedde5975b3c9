/*
 * Binds rows of a table-like list of child records. newView inflates the layout, and both it and
 * bindView call bindData, which fills seven text fields through getValue and getChildName. Columns
 * are looked up by name on every read rather than cached. The serial field shows _id and the page
 * field shows the 1-based position.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterChild extends SimpleCursorAdapter {

	int layout;
	LayoutInflater inflater;

	public LazyCursorAdapterChild(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		// This constructor takes the flags argument that SimpleCursorAdapter passes on to
		// CursorAdapter.
		super(context, layout, c, from, to, flags);
		this.layout = layout;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindData(view, context, cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		// The cursor argument is already on the row being created, so it is used directly.
		bindData(view, context, cursor);
		return view;
	}

	/**
	 * Every named column must be present in the cursor, because each lookup goes through
	 * getColumnIndex with no check for -1.
	 */
	private void bindData(View view, Context context, Cursor cursor) {
		int position = cursor.getPosition();
		TextView tv_item_sno = (TextView) view.findViewById(R.id.tv_item_sno);
		TextView tv_item_rch_id = (TextView) view
				.findViewById(R.id.tv_item_rch_id);
		TextView tv_item_child_name = (TextView) view
				.findViewById(R.id.tv_item_child_name);
		TextView tv_item_mother_name = (TextView) view
				.findViewById(R.id.tv_item_mother_name);
		TextView tv_item_father_name = (TextView) view
				.findViewById(R.id.tv_item_father_name);
		TextView tv_item_phone_no = (TextView) view
				.findViewById(R.id.tv_item_phone_no);
		TextView tv_item_page_no = (TextView) view
				.findViewById(R.id.tv_item_page_no);

		// SNO
		tv_item_sno.setText(getValue(cursor, "_id"));

		// RCH
		tv_item_rch_id.setText(getValue(cursor, "crch_id"));

		// child Name
		tv_item_child_name.setText(getChildName(cursor, "cname", "name"));

		// Mother Name
		tv_item_mother_name.setText(getValue(cursor, "name"));

		// Father Name
		tv_item_father_name.setText(getValue(cursor, "hname"));

		// Phone no
		tv_item_phone_no.setText(getValue(cursor, "mobile"));

		// Page No
		tv_item_page_no.setText((position + 1) + "");
	}

	/**
	 * Falls back to the second column when the first is null or holds the text "null". With cname
	 * empty like that and name "M", the result is "B/o: M"; an empty name still gives "B/o: ".
	 */
	private String getChildName(Cursor cursor, String key1, String key2) {
		// Logs the key at error level on every call, and this runs for each bound row.
		Log.e("Child Name", key1);
		return cursor.getString(cursor.getColumnIndex(key1)) != null
				&& !cursor.getString(cursor.getColumnIndex(key1)).equals(
						"null") ? cursor.getString(cursor.getColumnIndex(key1))
				: "B/o: " + getValue(cursor, key2);
	}

	/**
	 * Turns SQL NULL and the literal string "null" into an empty string; any other value,
	 * including "", is returned as read.
	 */
	private String getValue(Cursor cursor, String key) {
		Log.e("Value Child", key);
		return cursor.getString(cursor.getColumnIndex(key)) != null
				&& !cursor.getString(cursor.getColumnIndex(key)).equals("null") ? cursor
				.getString(cursor.getColumnIndex(key)) : "";
	}
}
