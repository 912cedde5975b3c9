/*
 * Fills rows of map_family_id_item_new from a list of FamilyIdResponse items, reusing inflated
 * rows through a holder kept in the view tag. Each row shows status text, response id and request
 * id in three text views. The request id then decides which of the two checkboxes is enabled, and
 * exactly one of them is.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrevik.eanmapp.familymapping.pojo.FamilyIdResponse;

public class LazyCursorAdapterFamily extends ArrayAdapter<FamilyIdResponse> {
	private ArrayList<FamilyIdResponse> dataSet;
	Context mContext;
	private int lastPosition = -1;

	// View lookup cache
	private static class ViewHolder {
		TextView b_name;
		TextView dob;
		TextView gender;
		CheckBox select_hus, select_wife;

	}

	public LazyCursorAdapterFamily(ArrayList<FamilyIdResponse> data, Context context) {
		super(context, R.layout.map_family_id_item_new, data);
		this.dataSet = data;
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		FamilyIdResponse data = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag

		final View result;

		// A holder is built only when a new row is inflated. Recycled rows take it back from the
		// tag set here.
		if (convertView == null) {

			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.map_family_id_item_new, parent, false);
			viewHolder.b_name = (TextView) convertView.findViewById(R.id.b_name);

			viewHolder.dob = (TextView) convertView.findViewById(R.id.dob);
			viewHolder.gender = (TextView) convertView.findViewById(R.id.gender);
			viewHolder.select_wife = (CheckBox) convertView.findViewById(R.id.select_wife);
			viewHolder.select_hus = (CheckBox) convertView.findViewById(R.id.select_hus);



			result = convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			result = convertView;
		}

		lastPosition = position;

		// The view ids do not match the data: b_name gets the status text, dob gets the response
		// id and gender gets the request id.
		viewHolder.b_name.setText(data.getStatusText());

		viewHolder.dob.setText(data.getResponse_ID());
		viewHolder.gender.setText(data.getRequest_ID());

		// A request id of "M", in any case, enables only the husband box; any other value enables
		// only the wife box. A null request id throws NullPointerException here.
		if(data.getRequest_ID().toString().equalsIgnoreCase("M"))
		{
			viewHolder.select_wife.setEnabled(false);
			viewHolder.select_hus.setEnabled(true);
		}else{
			viewHolder.select_wife.setEnabled(true);
			viewHolder.select_hus.setEnabled(false);
		}
		return result;
	}
}
