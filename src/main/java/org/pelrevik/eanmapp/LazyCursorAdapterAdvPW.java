/*
 * Shows each row's name, hname, rch_id, mobile and lmp as raw column strings, with no date
 * formatting or status logic. Indices are resolved once from the constructor's cursor, and newView
 * and bindView both fill the row through bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterAdvPW extends SimpleCursorAdapter{

    private int layout;
    private LayoutInflater inflater = null;

    public ImageLoader imageLoader;

    int nameCol;
    int rchid;
    int hnamecol;
    int mobile;
    int lmp;
    public LazyCursorAdapterAdvPW(Context context, int layout, Cursor c,String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.layout=layout;

        inflater = LayoutInflater.from(context);

        imageLoader = new ImageLoader(context);

        // The cursor given here must select name, hname, rch_id, mobile and lmp; later cursors are
        // read with these same indices.
        nameCol = c.getColumnIndex("name");
        hnamecol = c.getColumnIndex("hname");
        rchid = c.getColumnIndex("rch_id");
        mobile = c.getColumnIndex("mobile");
        lmp = c.getColumnIndex("lmp");

    }

    @Override
    public View newView(Context context, android.database.Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        // The adapter's cursor is already on this row when newView runs, so binding here fills the
        // new view straight away.
        bindData(view, context, getCursor());
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view,context,cursor);

    }

    private void bindData(View v,Context context, Cursor cursor){

        TextView name =  v.findViewById(R.id.advanced_single_name);
        TextView hname =  v.findViewById(R.id.advanced_single_hname);
        TextView rchId =  v.findViewById(R.id.advanced_single_rchid);
        TextView mobileNo =  v.findViewById(R.id.advanced_single_mobileno);
        TextView laltDate =  v.findViewById(R.id.advanced_single_lampdate);


        name.setText(cursor.getString(nameCol));
        hname.setText(cursor.getString(hnamecol));
        rchId.setText(cursor.getString(rchid));
        mobileNo.setText(cursor.getString(mobile));
        // The lmp value is shown as stored, without passing it through DBAdapter.strtodate.
        laltDate.setText(cursor.getString(lmp));
    }
}
