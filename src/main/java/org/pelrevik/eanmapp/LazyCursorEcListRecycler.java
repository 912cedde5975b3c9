/*
 * Feeds a RecyclerView with one row per cursor record through BaseCursorAdapter. The constructor
 * resolves column positions, enables stable ids and then hands the cursor to swapCursor.
 * onCreateViewHolder inflates list_row into an EcListViewHolder that caches its child views.
 * onBindViewHolder fills those views, tints rows by visit number, picks a sync icon using
 * DBAdapter and loads a thumbnail. A row click repositions the shared cursor and passes it to the
 * hosting context, which must be an EcListNew.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LazyCursorEcListRecycler extends BaseCursorAdapter<LazyCursorEcListRecycler.EcListViewHolder> {
    private static final String TAG = "LazyCursorEcListRecycle";
    public ImageLoader imageLoader;
    int nameCol;
    int hnamecol;
    int ecsCol;
    int resourceCol;
    int mobileCol;
    int rchSrNo;
    int childCol;
    int visitCol, regDateCol, syncStatusCol;
    DBAdapter mydb;
    private Context mContext;
    int ID, CASE_NO, hashCode, co_no;

    /**
     * Caches a row's child views once per inflated view so binds skip findViewById. The field
     * names differ from their content: tvChild shows the mobile number and tvResources the rch_id.
     */
    class EcListViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvChild;
        TextView tvResources;
        TextView tvEcs, date_reg;
        ImageView sync;
        TextView count;
        ImageView thumb_image;
        LinearLayout linearLayout_list_row_main;

        EcListViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name_entry);
            tvChild = (TextView) itemView.findViewById(R.id.edd_entry);
            tvResources = (TextView) itemView.findViewById(R.id.dob_entry);
            tvEcs = (TextView) itemView.findViewById(R.id.slno);
            date_reg = (TextView) itemView.findViewById(R.id.date_reg);
            sync = (ImageView) itemView.findViewById(R.id.sync_status);
            count = (TextView) itemView.findViewById(R.id.count);
            thumb_image = (ImageView) itemView.findViewById(R.id.list_image);
            linearLayout_list_row_main = (LinearLayout) itemView.findViewById(R.id.linearLayout_list_row_main);
        }
    }

    public LazyCursorEcListRecycler(final Context context, final Cursor cur,
                                    final String[] from, final int[] to) {
        // Starts with no cursor; the real one is swapped in only after every index is known and
        // stable ids are on. RecyclerView rejects setHasStableIds once the adapter has observers,
        // so the call must come before the adapter is attached.
        super(null);

        mContext = context;

        imageLoader = new ImageLoader(context);

        mydb = DBAdapter.getInstance(context);

        //Find the columns in the cursor
        nameCol = cur.getColumnIndex("name");
        hnamecol = cur.getColumnIndex("hname");
        ecsCol = cur.getColumnIndex("_id");
        childCol = cur.getColumnIndex("child");
        resourceCol = cur.getColumnIndex("resources");
        visitCol = cur.getColumnIndex("visit_no");
        mobileCol = cur.getColumnIndex("mobile");
        rchSrNo = cur.getColumnIndex("rch_id");
        regDateCol = cur.getColumnIndex("ex_text2");
        syncStatusCol = cur.getColumnIndex("sent");
        ID = cur.getColumnIndex("id");
        CASE_NO = cur.getColumnIndex("case_no");
        hashCode = cur.getColumnIndex("hashcode");
        co_no = cur.getColumnIndex("ec_no");

        setHasStableIds(true);
        swapCursor(cur);


    }

    /**
     * Inflates list_row for every view type, with attachToRoot false because RecyclerView adds the
     * item itself.
     */
    @Override
    public EcListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        //Inflate ecs list item from xml
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup, false);

        return new EcListViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(EcListViewHolder vh, final Cursor cursor, final int position) {
        //Sets value for each item, i.e. Text etc.
        TextView countNo = vh.count;
        // Count is the 1-based cursor position. tvEcs shows the number DBAdapter returns for this
        // row's hashcode and case_no.
        countNo.setText("" + (cursor.getPosition() + 1));
        vh.tvName.setText(cursor.getString(nameCol) + mContext.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
        vh.tvResources.setText(mContext.getResources().getString(R.string.lb_av_rchid) + cursor.getString(rchSrNo));
        vh.tvChild.setText(mContext.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));
        vh.tvEcs.setText(""+mydb.getEcTrackingList_newCount(cursor.getString(hashCode), cursor.getString(CASE_NO)));
        vh.date_reg.setText(mContext.getResources().getString(R.string.lb_lcae_rd) + DBAdapter.strtodate(cursor.getString(regDateCol)));


        try {
            // highlight rows whose visit number is zero
            if (Long.parseLong(cursor.getString(visitCol).toString().equalsIgnoreCase("") ? "0" : cursor.getString(visitCol).toString()) == 0) {
                vh.linearLayout_list_row_main.setBackgroundColor(Color.parseColor("#DFE3C2"));
            } else {
                vh.linearLayout_list_row_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        } catch (Exception e) {
            //ignore the exception
            vh.linearLayout_list_row_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // A non-null ec_no with a failed hashcode gives rejected. Otherwise a non-null rch_id with
        // sent null or not 0 gives tick, so rch_id R1 with sent 1 is tick and with sent 0 is
        // pending.
        if (cursor.getString(co_no) != null && mydb.isRecordFailed(cursor.getString(hashCode))) {
            vh.sync.setImageResource(R.drawable.rejected);
        } else if (cursor.getString(rchSrNo) != null && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            vh.sync.setImageResource(R.drawable.tick);
        } else {
            vh.sync.setImageResource(R.drawable.pending);
            // Pending rows rewrite the rch_id line: null or 0 shows the id-awaited text, and any
            // other value is passed through strtodate under the lb_cml_rchid label.
            if (cursor.getString(rchSrNo) == null) {
                vh.tvResources.setText(mContext.getResources().getString(R.string.lb_av_rchid) + mContext.getResources().getString(R.string.id_awaited));
            } else {
                if (cursor.getString(rchSrNo).equalsIgnoreCase("0")) {
                    vh.tvResources.setText(mContext.getResources().getString(R.string.lb_av_rchid) + mContext.getResources().getString(R.string.id_awaited));
                } else {
                    vh.tvResources.setText(mContext.getResources().getString(R.string.lb_cml_rchid) + DBAdapter.strtodate(cursor.getString(rchSrNo)));
                }
            }
        }
        String uri = Environment.getExternalStorageDirectory() + "/Download/"
                + cursor.getString(ecsCol) + ".jpg";

        imageLoader.DisplayThumbnail(uri, vh.thumb_image);
        // Each bind replaces the holder's listener with one that captures this bind's cursor and
        // position.
        vh.linearLayout_list_row_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor is moved back to this row before it is read, since it may point at
                // another row by the time of the click. The cast to EcListNew throws
                // ClassCastException for any other kind of context.
                cursor.moveToPosition(position);
                Log.d(TAG, "onClick: " + cursor.getString(rchSrNo) + "---" + position);
                ((EcListNew) mContext).onItemSelected(cursor);
            }
        });
    }

    @Override
    public void swapCursor(Cursor cur) {
        super.swapCursor(cur);
    }



}
