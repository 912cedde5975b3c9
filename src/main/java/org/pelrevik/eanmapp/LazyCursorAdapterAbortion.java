/*
 * Fills rows with name and hname, mobile number, mcts_id, the values returned by getAbortionDate
 * and getAbortionType, a sync-status icon and a thumbnail photo. Column indices are resolved once
 * from the constructor's cursor, while the date and type come from two database queries keyed by
 * _id on every bind. The DBAdapter is supplied by the caller rather than fetched here. newView and
 * bindView both route to bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterAbortion extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;

    public ImageLoader imageLoader;

    DBAdapter mydb;

    int nameCol;
    int hnameCol;
    int dobCol;
    int slCol;
    int anc_check;
    int rchCol;
    int eddCol;
    int anc1;
    int anc2;
    int anc3;
    int anc4;
    int anc5;
    int anc6;
    int anc7;
    int syncStatusCol;
    int hashcode;

    public LazyCursorAdapterAbortion(Context context, int layout, Cursor c, String[] from, int[] to, DBAdapter amydb) {
        super(context, layout, c, from, to);
        this.layout = layout;
        mydb = amydb;
        inflater = LayoutInflater.from(context);

        imageLoader = new ImageLoader(context);

        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        eddCol = c.getColumnIndex("edd");
        // dobCol holds the index of the mobile column; bindData prints it after the lb_lc_mob
        // label.
        dobCol = c.getColumnIndex("mobile");
        slCol = c.getColumnIndex("_id");
        anc_check = c.getColumnIndex("anc_checkup");
        rchCol = c.getColumnIndex("mcts_id");
        anc1 = c.getColumnIndex("anc1_date");
        anc2 = c.getColumnIndex("anc2_date");
        anc3 = c.getColumnIndex("anc3_date");
        anc4 = c.getColumnIndex("anc4_date");
        anc5 = c.getColumnIndex("anc5_date");
        anc6 = c.getColumnIndex("anc6_date");
        anc7 = c.getColumnIndex("anc7_date");
        syncStatusCol = c.getColumnIndex("sent");
        hashcode = c.getColumnIndex("hashcode");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Binds immediately from the adapter's current cursor, which CursorAdapter has already
        // moved to this row before calling newView.
        View view = inflater.inflate(layout, parent, false);
        bindData(view, context, getCursor());
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);

    }

    private void bindData(View v, Context context, Cursor cursor) {
        TextView name = v.findViewById(R.id.name_entry);
        TextView edd = v.findViewById(R.id.edd_entry);
        TextView dob = v.findViewById(R.id.dob_entry);
        TextView slno = v.findViewById(R.id.slno);
        TextView count = v.findViewById(R.id.count);
        TextView registerDate = v.findViewById(R.id.date_reg);

        // Zero-based position plus one, added before the string join: position 0 shows "1".
        count.setText(cursor.getPosition() + 1 + "");
        ImageView status = v.findViewById(R.id.sync_status);
        ImageView imageURL = v.findViewById(R.id.list_image);

        name.setText(cursor.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnameCol));
        dob.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(dobCol));
        edd.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));
        LinearLayout box_lay = v.findViewById(R.id.list_lay1);
        // INVISIBLE keeps the box's space in the row, unlike GONE, so the row height stays as the
        // layout defines it.
        box_lay.setVisibility(View.INVISIBLE);

        // Both lookups use the row's _id, and their results are joined into one line as formatted
        // date, the lb_dashboard_27 label and the type.
        String res = mydb.getAbortionDate(cursor.getString(slCol));
        String abortion_type = mydb.getAbortionType(cursor.getString(slCol));
        registerDate.setText(context.getResources().getString(R.string.abortion_date) + ": " + DBAdapter.strtodate(res) + " " + context.getResources().getString(R.string.lb_dashboard_27) + abortion_type);

        // Here tick needs only a non-null mcts_id and a sent value that is null or not "0", so an
        // empty mcts_id with sent "1" still gets a tick. A failed hashcode is checked first and
        // shows rejected.
        if (cursor.getString(hashcode) != null && mydb.isRecordFailed(cursor.getString(hashcode))) {
            status.setImageResource(R.drawable.rejected);
        } else if(cursor.getString(rchCol)!=null && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))){
            status.setImageResource(R.drawable.tick);
        } else {
            status.setImageResource(R.drawable.pending);
            // In the pending case a null or "0" mcts_id shows the id_awaited text; any other
            // value, including empty, is shown after the lb_cml_rchid label.
            if (cursor.getString(rchCol) == null) {
                edd.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else if (cursor.getString(rchCol).equalsIgnoreCase("0")) {
                edd.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else {
                edd.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));
            }
        }


        // The thumbnail path is Download/<_id>.jpg under external storage, so _id 7 gives
        // Download/7.jpg.
        String path = Environment.getExternalStorageDirectory() + "/Download/" + cursor.getString(slCol) + ".jpg";
        imageLoader.DisplayThumbnail(path, imageURL);

    }

}
