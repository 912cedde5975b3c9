/*
 * Fills list rows for PNC records by looking each column up by name at bind time. No column
 * positions are cached, and the constructor keeps only the layout and an inflater. newView
 * inflates and binds, bindView rebinds a reused row, and both call bindData. bindData writes six
 * text fields through getValueFromCursor plus a one-based page number taken from the cursor
 * position.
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

public class LazyCursorAdapterPNC extends SimpleCursorAdapter {

	LayoutInflater inflater;
	int layout;

	
	public LazyCursorAdapterPNC(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		this.layout = layout;
        inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindData(view, context, cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);
		bindData(view, context, cursor);

		return view;
	}

	private void bindData(View view, Context context, Cursor cursor) {

		int position = cursor.getPosition();

		// TextViews
		TextView tv_sno = (TextView) view.findViewById(R.id.tv_item_sno);
		TextView tv_rch_id = (TextView) view.findViewById(R.id.tv_item_rch_id);
		TextView tv_pw_name = (TextView) view
				.findViewById(R.id.tv_item_pw_name);
		TextView tv_husband_name = (TextView) view
				.findViewById(R.id.tv_item_husband_name);
		TextView tv_phone_no = (TextView) view
				.findViewById(R.id.tv_item_phone_no);
		TextView tv_aadhaar_no = (TextView) view
				.findViewById(R.id.tv_item_aadhaar_no);
		TextView tv_page_no = (TextView) view.findViewById(R.id.tv_item_page_no);

		// The sno field shows the row's _id, while tv_page_no below shows position + 1.
		tv_sno.setText(getValueFromCursor(cursor, "_id"));
		
		tv_rch_id.setText(getValueFromCursor(cursor, "rch_id"));
		tv_pw_name.setText(getValueFromCursor(cursor, "name"));
		tv_husband_name.setText(getValueFromCursor(cursor, "hname"));
		tv_phone_no.setText(getValueFromCursor(cursor, "mobile"));

		tv_aadhaar_no.setText(getValueFromCursor(cursor, "aadhar_no"));

		tv_page_no.setText((position + 1) + "");


	}

	/**
	 * Returns the column text, or "" when the value is SQL null or the literal string "null". Each
	 * call logs the column name at error level and reads the column up to three times.
	 */
	private String getValueFromCursor(Cursor cursor, String columnName) {
		Log.e("Value PNC", columnName);
		return (cursor.getString(cursor.getColumnIndex(columnName)) != null && !cursor
				.getString(cursor.getColumnIndex(columnName)).equals("null")) ? cursor
				.getString(cursor.getColumnIndex(columnName)) : "";
	}

}
