package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Fills list rows from a cursor with the id, rch_id, name, hname, mobile and adhar columns plus a
 * one-based row number. Unlike the other adapters, it caches no indexes and resolves each column
 * by name on every read through getValueFromCursor. It also passes flags on to
 * SimpleCursorAdapter. Both newView and bindView call bindData with the cursor they are given.
 */
public class LazyCursorAdapterEC extends SimpleCursorAdapter
{
	int layout;
	LayoutInflater inflater;
	public LazyCursorAdapterEC(Context context, int layout, Cursor c, String[] from, int[] to, int flags)
	{
		super(context, layout, c, from, to, flags);
		this.layout=layout;	
		inflater = LayoutInflater.from(context);
	}
	@Override
	public void bindView(View v, Context context, Cursor c) 
	{
		bindData(v, context, c);
	}
	@Override
	public View newView(Context context, Cursor c, ViewGroup parent)
	{
		View v = inflater.inflate(layout, parent, false);
        bindData(v, context, c);
        return v;
	}
	private void bindData(View v, Context context, Cursor c)
	{

		// The position is read before any field, and position + 1 fills the page number.
		int position = c.getPosition();

		TextView tv_item_sno=(TextView)v.findViewById(R.id.tv_item_sno); //sno is Id
		TextView tv_item_rch_id=(TextView)v.findViewById(R.id.tv_item_rch_id); //rch id is rch_id
        TextView tv_item_woman_name=(TextView)v.findViewById(R.id.tv_item_woman_name);//Woman Name is name
        TextView tv_item_husband_name=(TextView)v.findViewById(R.id.tv_item_husband_name); //husband name is hname
        TextView tv_item_phone_no=(TextView)v.findViewById(R.id.tv_item_phone_no);  //  phone no mobile
        TextView tv_item_aadhaar_no=(TextView)v.findViewById(R.id.tv_item_aadhaar_no); //aadhaar no is adhar
        TextView tv_item_page_no=(TextView)v.findViewById(R.id.tv_item_page_no); // page no
        
        tv_item_sno.setText(getValueFromCursor(c, "id"));
        tv_item_rch_id.setText(getValueFromCursor(c, "rch_id"));
        tv_item_woman_name.setText(getValueFromCursor(c, "name"));
        tv_item_husband_name.setText(getValueFromCursor(c, "hname"));
        tv_item_phone_no.setText(getValueFromCursor(c, "mobile"));
        tv_item_aadhaar_no.setText(getValueFromCursor(c, "adhar"));
        tv_item_page_no.setText((position+1)+"");
	}
	/**
	 * A null value and the literal text "null" both become an empty string, while "42" is returned
	 * unchanged. A column that holds a value is looked up three times per call.
	 */
	private String getValueFromCursor(Cursor c, String coloumnName)
	{
		String returnVal = "";
		if(c.getString(c.getColumnIndex(coloumnName))!= null &&
				!c.getString(c.getColumnIndex(coloumnName)).equals("null"))
		returnVal = c.getString(c.getColumnIndex(coloumnName));
		return returnVal;
	}
}
