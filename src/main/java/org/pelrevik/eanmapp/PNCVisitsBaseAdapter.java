/*
 * Shows a list of PNCVisitTrack records, inflating a new row for each position. getView copies the
 * date, method, complications and IFA text from the record, and turns the stored visit number into
 * the number shown. When the adapter is built for the child screen, the method view is hidden.
 * Items are addressed by list index, and that index also serves as the item id.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class PNCVisitsBaseAdapter extends BaseAdapter {
    /**
     * Read directly by getCount and getView, so changes to this list appear only when the list
     * view asks again, for example after notifyDataSetChanged.
     */
    ArrayList<PNCVisitTrack> visitsData;
    Context context;
    /**
     * When true, each row hides the method view; its text is still set but not shown.
     */
    boolean isFromChildPnc=false;

    private class ViewHolder {
        TextView tv_visit_no,
                tv_visit_date,
                tv_ppc_mehtod,
                tv_complications,
                tv_item_ifa;
    }

    public PNCVisitsBaseAdapter(Context context, ArrayList<PNCVisitTrack> visitsData,boolean isFromChildPnc) {
        super();

        this.visitsData = visitsData;
        this.context = context;
        this.isFromChildPnc=isFromChildPnc;
    }

    @Override
    public int getCount() {
        return visitsData.size();
    }
    @Override
    public PNCVisitTrack getItem(int i) {
        return visitsData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated on every call rather than reused from the view argument, so the holder
        // exists only for this call.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pnc_visit_tracking_item, null);
        holder=new ViewHolder();
        holder.tv_visit_no=(TextView) v.findViewById(R.id.tv_item_visit_no);
        holder.tv_visit_date=(TextView) v.findViewById(R.id.tv_item_visit_date);
        holder.tv_ppc_mehtod=(TextView) v.findViewById(R.id.tv_item_ppc_method);
        holder.tv_complications=(TextView) v.findViewById(R.id.tv_item_complication);
        holder.tv_item_ifa=(TextView) v.findViewById(R.id.tv_item_ifa);
        if (isFromChildPnc){
            holder.tv_ppc_mehtod.setVisibility(View.GONE);
        }
        String complications=getItem(i).getcomplications().toString();
        // An exception while filling the row is printed, and the partly filled row is still
        // returned.
        try {

            holder.tv_visit_date.setText(getItem(i).getVisitDate());
            holder.tv_ppc_mehtod.setText(getItem(i).getppcMethod());
            holder.tv_complications.setText(complications);
            holder.tv_item_ifa.setText(getItem(i).getIfa());
            // Visit number maps to the day after delivery
            if (getItem(i).getVisitNo().equals("1")) {
                // Stored numbers 1 to 7 display as 1, 3, 7, 14, 21, 28 and 42; for example, a
                // record with visit number "4" shows 14. Any other value leaves the visit number
                // view with its layout text.
                holder.tv_visit_no.setText("1");
            }
            else if (getItem(i).getVisitNo().equals("2")) {
                 holder.tv_visit_no.setText("3");
            }
            else if (getItem(i).getVisitNo().equals("3")) {
                holder.tv_visit_no.setText("7");
            }
            else if (getItem(i).getVisitNo().equals("4")) {
                holder.tv_visit_no.setText("14");
            }
            else if (getItem(i).getVisitNo().equals("5")) {
                holder.tv_visit_no.setText("21");
            }
            else if (getItem(i).getVisitNo().equals("6")) {
                holder.tv_visit_no.setText("28");
            }
            else if (getItem(i).getVisitNo().equals("7")) {
                holder.tv_visit_no.setText("42");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }
}
