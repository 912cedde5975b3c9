/*
 * Fills rows with name and hname, mobile, mcts_id, the anc_checkup count with the date of the
 * matching visit, a sync-status icon and a thumbnail photo. Column indices for all seven
 * visit-date columns are resolved once in the constructor, and anc_checkup picks which one
 * bindData shows. The high_risk_status icon is hidden on every bind. newView and bindView both
 * route to bindData.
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

import androidx.appcompat.app.AlertDialog;

public class LazyCursorAdapterAnc extends SimpleCursorAdapter {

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

    /**
     * Index of the hashcode column, used to ask the database whether this row's record failed.
     */
    int hashcodeCol;

    public static AlertDialog mAlertDialog;
    String highriskreasion = "";

    public LazyCursorAdapterAnc(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.layout = layout;

        inflater = LayoutInflater.from(context);

        imageLoader = new ImageLoader(context);

        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        eddCol = c.getColumnIndex("edd");
        // dobCol holds the mobile column's index and is printed after the lb_lc_mob label.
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
        hashcodeCol = c.getColumnIndex("hashcode");

    }

    @Override
    public View newView(Context context, android.database.Cursor cursor, ViewGroup parent) {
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

        // Zero-based position plus one, computed before the string join: position 9 shows "10".
        count.setText(cursor.getPosition() + 1 + "");
        ImageView status = v.findViewById(R.id.sync_status);
        ImageView imageURL = v.findViewById(R.id.list_image);

        ImageView risk = v.findViewById(R.id.high_risk_status);
        // Hidden on every bind, so a recycled row never keeps the icon visible.
        risk.setVisibility(View.GONE);

        name.setText(cursor.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnameCol));

        dob.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(dobCol));
        edd.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));

        // The shared DBAdapter is fetched here on each bind, since the constructor never sets it.
        mydb = DBAdapter.getInstance(context);

        // anc_checkup is compared as a string: "3" shows anc3_date after the lb_lc_lvd label. "8",
        // "03" or an empty value show the lb_lc_nvy text, while slno still displays that value. A
        // null count clears slno and shows the same lb_lc_nvy text.
        if (cursor.getString(anc_check) != null) {
            slno.setText(cursor.getString(anc_check));
            if (cursor.getString(anc_check).equalsIgnoreCase("1")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc1)));
            } else if (cursor.getString(anc_check).equalsIgnoreCase("2")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc2)));
            } else if (cursor.getString(anc_check).equalsIgnoreCase("3")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc3)));
            } else if (cursor.getString(anc_check).equalsIgnoreCase("4")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc4)));
            } else if (cursor.getString(anc_check).equalsIgnoreCase("5")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc5)));
            } else if (cursor.getString(anc_check).equalsIgnoreCase("6")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc6)));
            } else if (cursor.getString(anc_check).equalsIgnoreCase("7")) {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(cursor.getString(anc7)));
            } else {
                registerDate.setText(context.getResources().getString(R.string.lb_lc_nvy));
            }
        } else {
            slno.setText("");
            registerDate.setText(context.getResources().getString(R.string.lb_lc_nvy));
        }


        // Same icon rule as LazyCursor: rejected if the hashcode is flagged failed, tick if
        // mcts_id is non-null and non-empty and sent is null or not "0", otherwise pending. For
        // example, mcts_id "" with sent "1" falls to pending.
        if (cursor.getString(hashcodeCol) != null && mydb.isRecordFailed(cursor.getString(hashcodeCol))) {
            status.setImageResource(R.drawable.rejected);
        } else if (cursor.getString(rchCol) != null && !cursor.getString(rchCol).equals("") && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            status.setImageResource(R.drawable.tick);
        } else {
            status.setImageResource(R.drawable.pending);
            // A pending row whose mcts_id is null, "0" or empty shows the lb_av_rchid label plus
            // the id_awaited text in place of an ID.
            if (cursor.getString(rchCol) == null) {
                edd.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else if (cursor.getString(rchCol).equalsIgnoreCase("0") || cursor.getString(rchCol).equals("")) {
                edd.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else {
                edd.setText(context.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchCol)));
            }
        }

        // The photo path is Download/<_id>.jpg under external storage, so _id 15 reads
        // Download/15.jpg.
        String path = Environment.getExternalStorageDirectory() + "/Download/" + cursor.getString(slCol) + ".jpg";
        imageLoader.DisplayThumbnail(path, imageURL);
    }
}
