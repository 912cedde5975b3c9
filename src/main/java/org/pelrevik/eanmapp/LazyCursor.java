/*
 * Fills each list row from a cursor of records: name joined to hname, an mcts_id line, a dob or
 * edd line, mobile number, a sync-status icon and a thumbnail photo. The constructor resolves
 * column indices once from the cursor it receives, so any cursor bound later must share that
 * column layout. newView and bindView both route to bindData. The status icon depends on a per-row
 * lookup through the shared DBAdapter instance.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursor extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    /**
     * Shared database helper obtained once in the constructor; bindData asks it whether a row's
     * hashcode belongs to a failed record.
     */
    DBAdapter mydb;


    int slCol;
    int nameCol;
    int hnameCol;
    int dobCol;
    int mobileCol;
    int eddCol;
    int rchCol;
    int mnCol;
    int anc_checkup;
    int anc1;
    int anc2;
    int anc3;
    int anc4;
    int anc5;
    int anc6;
    int anc7;
    int syncStatusCol;
    int hashcode;

    public LazyCursor(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.layout = layout;

        mydb = DBAdapter.getInstance(context);
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);

        // Indices come from the constructor's cursor only; getColumnIndex returns -1 for any name
        // the query did not select.
        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        dobCol = c.getColumnIndex("dob");
        slCol = c.getColumnIndex("_id");
        mnCol = c.getColumnIndex("pnc_checkup");
        anc_checkup = c.getColumnIndex("anc_checkup");
        rchCol = c.getColumnIndex("mcts_id");
        mobileCol = c.getColumnIndex("mobile");
        eddCol = c.getColumnIndex("edd");
        anc1 = c.getColumnIndex("anc1_date");
        anc2 = c.getColumnIndex("anc2_date");
        anc3 = c.getColumnIndex("anc3_date");
        anc4 = c.getColumnIndex("anc4_date");
        anc5 = c.getColumnIndex("anc5_date");
        anc6 = c.getColumnIndex("anc6_date");
        anc7 = c.getColumnIndex("anc7_date");
        hashcode = c.getColumnIndex("hashcode");
        syncStatusCol = c.getColumnIndex("sent");

    }

    @Override
    public View newView(Context context, android.database.Cursor cursor, ViewGroup parent) {
        // Inflates against parent without attaching, so the row gets layout params suited to the
        // list. It then binds from the adapter's current cursor, which CursorAdapter has already
        // moved to this row; getView also calls bindView afterwards, so a new row is filled twice.
        View view = inflater.inflate(layout, parent, false);
        bindData(view, context, getCursor());
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);

    }

    private void bindData(View v, final Context context, Cursor cursor) {

        TextView nameTv = v.findViewById(R.id.name_entry);
        TextView eddTv = v.findViewById(R.id.edd_entry);
        TextView dobTv = v.findViewById(R.id.dob_entry);
        TextView regDate = v.findViewById(R.id.date_reg);
        TextView slno = v.findViewById(R.id.slno);


        TextView count_text = v.findViewById(R.id.count);
        // Position is zero-based and the addition happens before the string join, so position 4
        // shows "5", not "41".
        count_text.setText(cursor.getPosition() + 1 + "");
        ImageView imageURL = v.findViewById(R.id.list_image);
        ImageView status = v.findViewById(R.id.sync_status);

        nameTv.setText(cursor.getString(nameCol) + " " + context.getResources().getString(R.string.wo) + " " + cursor.getString(hnameCol));
        eddTv.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));

        // Icon rule: rejected if the row's hashcode is flagged failed in the database; tick if
        // mcts_id is non-null and non-empty and sent is null or anything but "0"; otherwise
        // pending. For example, mcts_id "12345" with sent null gives tick, and the same ID with
        // sent "0" gives pending.
        if (cursor.getString(hashcode) != null && mydb.isRecordFailed(cursor.getString(hashcode))) {
            status.setImageResource(R.drawable.rejected);
        } else if (cursor.getString(rchCol) != null && !cursor.getString(rchCol).equals("") && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            status.setImageResource(R.drawable.tick);
        } else {

            status.setImageResource(R.drawable.pending);
            // In the pending case the mcts_id line is replaced by the lb_av_rchid label plus the
            // id_awaited text when mcts_id is null, empty or "0", so only a real value is shown as
            // an ID.
            if (cursor.getString(rchCol) == null) {
                eddTv.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else if (!cursor.getString(rchCol).equalsIgnoreCase("0") && !cursor.getString(rchCol).equals("")) {
                eddTv.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));
            } else {
                eddTv.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            }
        }

        // Uses dob when it is present and falls back to edd when dob is null, switching the label
        // to match.
        if (cursor.getString(dobCol) != null) {
            regDate.setText(context.getResources().getString(R.string.lb_lc_dob) + DBAdapter.strtodate(cursor.getString(dobCol)));
        } else {
            regDate.setText(context.getResources().getString(R.string.lb_lc_edd) + DBAdapter.strtodate(cursor.getString(eddCol)));
        }

        dobTv.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));

        // Repeats the icon decision with the same rules after the text fields are set; the mcts_id
        // text chosen above is not touched here.
        if (cursor.getString(hashcode) != null && mydb.isRecordFailed(cursor.getString(hashcode))) {
            status.setImageResource(R.drawable.rejected);
        } else if (cursor.getString(rchCol) != null && !cursor.getString(rchCol).equals("") && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            status.setImageResource(R.drawable.tick);
        } else {
            status.setImageResource(R.drawable.pending);
        }



        // The photo file is named after the row's _id, so _id 42 reads Download/42.jpg under
        // external storage; ImageLoader fills the ImageView from that path.
        String path = Environment.getExternalStorageDirectory() + "/Download/" + cursor.getString(slCol) + ".jpg";
        imageLoader.DisplayThumbnail(path, imageURL);
    }


}
