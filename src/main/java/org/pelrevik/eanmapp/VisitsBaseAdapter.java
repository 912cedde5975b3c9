/*
 * Adapts a list of Visit objects to row_ec_visit views for a list widget. Recycled rows are reused
 * through a ViewHolder kept in the view's tag. getView numbers the rows from 1 by position, passes
 * the visit date through DBAdapter.strtodate and shows every other value as stored, with null
 * turned into an empty string.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the eligible-couple visit list (layout row_ec_visit): visit number, date (dd-MM-yyyy as
 * DBAdapter.strtodate gives it), method, pregnant, pregnancy test and its result. Missing values
 * show as empty.
 */
public class VisitsBaseAdapter extends BaseAdapter {
    /**
     * Held by reference and read directly by getCount and getItem, so changes to the list only
     * show after notifyDataSetChanged.
     */
    ArrayList<Visit> visitsData;
    Context context;

    private class ViewHolder {
        TextView tv_visit_no,
                tv_visit_date,
                tv_method,
                tv_pregnant,
                tv_pregnant_test,
                tv_preg_result;
    }

    public VisitsBaseAdapter(Context context, ArrayList<Visit> visitsData) {
        super();
        this.visitsData = visitsData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return visitsData.size();
    }

    @Override
    public Visit getItem(int i) {
        return visitsData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled view brings its holder
        // back from the tag. This only works if every row passed back in was built by this method.
        if (view == null) {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_ec_visit, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_visit_no = (TextView) view.findViewById(R.id.tv_ec_visit_no);
            holder.tv_visit_date = (TextView) view.findViewById(R.id.tv_ec_visit_date);
            holder.tv_method = (TextView) view.findViewById(R.id.tv_ec_visit_method);
            holder.tv_pregnant = (TextView) view.findViewById(R.id.tv_ec_visit_pregnant);
            holder.tv_pregnant_test = (TextView) view.findViewById(R.id.tv_ec_visit_pregnant_test);
            holder.tv_preg_result = (TextView) view.findViewById(R.id.tv_ec_visit_preg_result);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Visit visit = getItem(i);
        // The visit number is the position plus one, so it follows list order rather than anything
        // stored in the visit.
        holder.tv_visit_no.setText(String.valueOf(i + 1));
        // Null dates skip strtodate and show as empty.
        holder.tv_visit_date.setText(visit.getVisitDate() == null ? "" : DBAdapter.strtodate(visit.getVisitDate()));
        holder.tv_method.setText(text(visit.getMethod()));
        holder.tv_pregnant.setText(text(visit.getPregnant()));
        holder.tv_pregnant_test.setText(text(visit.getPregnantTest()));
        holder.tv_preg_result.setText(text(visit.getPregResult()));
        return view;
    }
}
