/*
 * Fills list rows for another record list from a cursor, following the same pattern as the
 * pregnancy adapter. Column positions are resolved once in the constructor, and newView and
 * bindView both funnel into bindData. bindData sets the row counter, name, rch_id and mobile text,
 * hides the serial and date fields, and asks ImageLoader for a thumbnail keyed by the _id column.
 * It never sets the sync icon, so that image keeps whatever the layout or an earlier binding put
 * there.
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

public class LazyCursorAdapterReEcs extends SimpleCursorAdapter {
    DBAdapter dbAdapter;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    int nameCol;
    int hnamecol;
    int ecsCol;
    int idCol;
    int resourceCol;
    int mobileCol;
    int rchSrNo;
    int childCol;
    int ex_text4Col;
    int visitCol, regDateCol, syncStatusCol, lmp, survey_date;
    private int layout;

    /**
     * Indexes are resolved against the cursor passed here and reused for every row; getColumnIndex
     * returns -1 for a missing column. Here the thumbnail key is _id, while id is held separately
     * in idCol.
     */
    public LazyCursorAdapterReEcs(final Context context, final int layout, final Cursor cur,
                                  final String[] from, final int[] to) {
        super(context, layout, cur, from, to);
        dbAdapter = DBAdapter.getInstance(context);
        this.layout = layout;

        inflater = LayoutInflater.from(context);

        imageLoader = new ImageLoader(context);

        //Find the columns in the cursor
        nameCol = cur.getColumnIndex("name");
        hnamecol = cur.getColumnIndex("hname");
        ecsCol = cur.getColumnIndex("_id");
        idCol = cur.getColumnIndex("id");
        childCol = cur.getColumnIndex("child");
        resourceCol = cur.getColumnIndex("resources");
        visitCol = cur.getColumnIndex("visit_no");
        mobileCol = cur.getColumnIndex("mobile");
        rchSrNo = cur.getColumnIndex("rch_id");
        regDateCol = cur.getColumnIndex("ex_text5");
        syncStatusCol = cur.getColumnIndex("sent");
    }

    /**
     * Create a new blank view
     */
    /**
     * @see android.widget.SimpleCursorAdapter#newView(android.content.Context,
     *android.database.Cursor, android.view.ViewGroup)
     */
    @Override
    public View newView(final Context context, final Cursor cur, ViewGroup parent)

    {
        // The view is inflated unattached, because the list adds it itself, and is filled from
        // getCursor(), the adapter's current cursor, not from the cur argument.
        View v = inflater.inflate(layout, parent, false);

        bindData(v, context, getCursor());

        return v;
    }

    /**
     * Bind a view to a given cursor cursor row
     */
    /**
     * @see android.widget.SimpleCursorAdapter#bindView(android.view.View,
     *android.content.Context, android.database.Cursor)
     */
    @Override
    public void bindView(final View v, final Context context, final Cursor cur) {
        // got a cursor(cur) that's already moved to the position we want)
        bindData(v, context, cur);
    }

    private void bindData(final View v, final Context context, final Cursor cur) {
        // Fill in desired view elements with data from cursor
        TextView Namevalue = (TextView) v.findViewById(R.id.name_entry);
        TextView eddvalue = (TextView) v.findViewById(R.id.edd_entry);
        TextView dobvalue = (TextView) v.findViewById(R.id.dob_entry);
        TextView Slno = (TextView) v.findViewById(R.id.slno);
        TextView countNo = (TextView) v.findViewById(R.id.count);
        TextView dateReg = (TextView) v.findViewById(R.id.date_reg);
        ImageView sync = (ImageView) v.findViewById(R.id.sync_status);

        // Count is the 1-based cursor position, so the row at position 0 shows 1 and position 9
        // shows 10.
        countNo.setText("" + (cur.getPosition() + 1));

        ImageView Thumb_image = (ImageView) v.findViewById(R.id.list_image);

        Namevalue.setText(cur.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+

                        cur.getString(hnamecol)
        );
        dobvalue.setText(context.getResources().getString(R.string.lb_av_rchid)+cur.getString(rchSrNo));
        
        // This overwrites the text set just above. A null, 0 or empty rch_id shows the id-awaited
        // label, and any other value is passed through strtodate under the lb_cml_rchid label.
        if(cur.getString(rchSrNo) == null){
        	dobvalue.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
        }else{
        	if(cur.getString(rchSrNo).equalsIgnoreCase("0") || cur.getString(rchSrNo).equals("")){
        		dobvalue.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
        	}else{
        		dobvalue.setText(context.getResources().getString(R.string.lb_cml_rchid)+DBAdapter.strtodate(cur.getString(rchSrNo)));
        	}
        }
        
        
        eddvalue.setText(context.getResources().getString(R.string.lb_lc_mob)+cur.getString(mobileCol));

        // GONE removes the serial field from the row's layout entirely, while INVISIBLE hides the
        // date field but keeps its space. The visit number is still written into the hidden serial
        // field below.
        Slno.setVisibility(View.GONE);
        dateReg.setVisibility(View.INVISIBLE);


        Slno.setText(cur.getString(visitCol));

        // The thumbnail file is Download/<_id>.jpg on external storage, so _id 7 gives
        // .../Download/7.jpg.
        String uri = Environment.getExternalStorageDirectory()+"/Download/"
                + cur.getString(ecsCol) + ".jpg";
        imageLoader.DisplayThumbnail(uri, Thumb_image);

    }
}
