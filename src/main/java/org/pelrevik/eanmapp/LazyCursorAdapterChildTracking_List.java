/*
 * Feeds a list of PNCVisitTrack entries into rows of child_tracking_listitem, putting getVisitNo
 * in one text view and getppcMethod in the other. It uses the view-holder pattern. A row is
 * inflated and its text views looked up only when no recycled view is passed in. Otherwise the
 * holder stored in the recycled view's tag is reused.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LazyCursorAdapterChildTracking_List  extends BaseAdapter
{
	Context context;
    ArrayList<PNCVisitTrack> visitsData;
    private class ViewHolder {
    	TextView clist_visitdate,clist_weight;
    }

	   
	public LazyCursorAdapterChildTracking_List(Context context, ArrayList<PNCVisitTrack> visitsData){
		this.visitsData=visitsData;
		this.context=context;
		
	}
		@Override
	public int getCount() {
		return visitsData.size();
	}

	@Override
	public PNCVisitTrack getItem(int position) {
		return visitsData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is just the position, so ids shift whenever the list contents change.
		return position;
		
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means layout parameters from the item root are not
            // applied.
            convertView = inflater.inflate(R.layout.child_tracking_listitem, null);
          holder = new ViewHolder();
          holder.clist_visitdate=(TextView)convertView.findViewById(R.id.clist_visitdate);
          holder.clist_weight = (TextView)convertView.findViewById(R.id.clist_weight);
          convertView.setTag(holder);
            } else {
                // A recycled view always carries the holder set when it was first inflated.
                holder = (ViewHolder)convertView.getTag();
            }
	holder.clist_visitdate.setText(getItem(position).getVisitNo());

		holder.clist_weight.setText(getItem(position).getppcMethod());

		    return convertView;
		
	
	}

}
