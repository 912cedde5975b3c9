/*
 * Shows one list row per cursor row. Each row has a name line, a mobile line, a per-row count
 * fetched from DBAdapter, a registration date, an RCH id line, a background tint chosen by visit
 * number and a sync-status icon, and ImageLoader then gets a thumbnail path. The constructor looks
 * up column indexes once from the cursor it is given, so any later cursor must have the same
 * columns in the same positions. newView and bindView both fill their row through bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterEcs extends SimpleCursorAdapter{
    /**
     * Column indexes taken from the constructor's cursor; getColumnIndex gives -1 for a column the
     * query does not return.
     */
    int nameCol,hnamecol,ecsCol,childCol,resourceCol,visitCol,mobileCol,rchSrNo,regDateCol,syncStatusCol,ID,CASE_NO,hashCode,co_no;
	private LayoutInflater inflater=null;
	private int layout;
    public ImageLoader imageLoader;
    /**
     * Used by bindData for two lookups on each bound row, so every bind costs database queries.
     */
    DBAdapter mydb;
    
    public LazyCursorAdapterEcs ( Context context, int layout, Cursor c, String[] from, int[] to, DBAdapter db )
    {
        super ( context, layout, c, from, to );
        this.layout = layout;
        inflater = LayoutInflater.from ( context );
        imageLoader = new ImageLoader ( context );
        
        nameCol = c.getColumnIndex ( "name" );
        hnamecol = c.getColumnIndex ( "hname" );
        ecsCol = c.getColumnIndex ( "_id" );
        childCol = c.getColumnIndex ( "child" );
        resourceCol = c.getColumnIndex ( "resources" );
        visitCol = c.getColumnIndex ( "visit_no" );
        mobileCol=c.getColumnIndex("mobile");
        rchSrNo = c.getColumnIndex ( "rch_id" );
        regDateCol = c.getColumnIndex ( "ex_text2" );
        syncStatusCol = c.getColumnIndex ( "sent" );
        ID = c.getColumnIndex ( "id" );
        CASE_NO = c.getColumnIndex ( "case_no" );
        hashCode = c.getColumnIndex ( "hashcode" );
        co_no = c.getColumnIndex ( "ec_no" );
        this.mydb = db;
    }

    @Override
    public View newView ( Context context, Cursor cursor, ViewGroup parent )
    {
        View retView = inflater.inflate ( layout, parent, false );
        // CursorAdapter moves its own cursor to the row before calling newView, so getCursor()
        // points at the same row that bindView then binds again.
        Cursor c = getCursor ();
        
        bindData ( retView, context, c );
        return retView;
    }

    @Override
    public void bindView ( View view, Context context, Cursor cursor )
    {
        bindData ( view, context, cursor );
    }

    private void bindData ( View v, Context context, Cursor c )
    {
    	LinearLayout ll_list_row_main=(LinearLayout)v.findViewById(R.id.linearLayout_list_row_main);
        TextView tv_name_entry = ( TextView ) v.findViewById ( R.id.name_entry );
        TextView tv_edd_entry = ( TextView ) v.findViewById ( R.id.edd_entry );
        TextView tv_dob_entry = ( TextView ) v.findViewById ( R.id.dob_entry );
        TextView tv_slno = ( TextView ) v.findViewById ( R.id.slno );
        TextView tv_date_reg = ( TextView ) v.findViewById ( R.id.date_reg );
        ImageView sync_status = ( ImageView ) v.findViewById ( R.id.sync_status );
        TextView tv_count = ( TextView ) v.findViewById ( R.id.count );
        // Shows the 1-based position, so cursor position 0 shows "1".
        tv_count.setText ( "" + ( c.getPosition () + 1 ) );
        ImageView iv = ( ImageView ) v.findViewById ( R.id.list_image );
        // String concatenation turns a null name or hname into the text "null" rather than
        // failing.
        tv_name_entry.setText ( c.getString ( nameCol ) +context.getResources().getString(R.string.lb_lc_wo) + c.getString ( hnamecol ) );
            tv_edd_entry.setText (context.getResources().getString(R.string.lb_lc_mob)+ c.getString(mobileCol));
            // The number comes from a DBAdapter count keyed by the row's hashcode, case_no and
            // rch_id values.
            tv_slno.setText("" +mydb.getEcTrackingList_newCount ( c.getString(hashCode), c.getString(CASE_NO),c.getString(rchSrNo)));
        tv_date_reg.setText ( context.getResources ().getString ( R.string.lb_lcae_rd )  + DBAdapter.strtodate ( c.getString ( regDateCol ) ) );
        try
        {
        	String vno;
        	// An empty visit number counts as 0. A null or non-numeric one ends in the catch below
        	// and gets the plain white background.
        	if(c.getString(visitCol).toString().equalsIgnoreCase("")){
        		vno="0";
        	}else{
        		vno=c.getString(visitCol).toString();
        	}
        	// A visit_no of "3" gives a white row and an empty one becomes "0" and gets the tint.
        	long value = Long.parseLong ( vno );
            // Highlight rows that have no visits yet
            if(( value == 0 ))
            {
              ll_list_row_main.setBackgroundColor(Color.parseColor("#DFE3C2")); 
            }
            else
            {
              ll_list_row_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } 
            
        }
        catch ( Exception ex )
        {
            ll_list_row_main.setBackgroundColor(Color.parseColor("#FFFFFF"));
            
        }
        
        // A null, "0" or empty rch_id shows the awaited label. Any other value is prefixed with a
        // different label and passed through DBAdapter.strtodate.
        if(c.getString ( rchSrNo )==null)
        {
            tv_dob_entry.setText ( context.getResources ().getString( R.string.lb_av_rchid) + context.getResources ().getString( R.string.id_awaited));
        }
        else if(c.getString ( rchSrNo ).equalsIgnoreCase("0")||c.getString ( rchSrNo ).equalsIgnoreCase(""))
        {
            tv_dob_entry.setText ( context.getResources ().getString( R.string.lb_av_rchid) + context.getResources ().getString( R.string.id_awaited));
        }
        else
        {
            tv_dob_entry.setText ( context.getResources ().getString( R.string.lb_cml_rchid) + DBAdapter.strtodate ( c.getString ( rchSrNo ) ));
        }

        // The icon is chosen in this order. A non-null ec_no with a failed record shows rejected.
        // Otherwise, a non-empty rch_id shows pending when sent is "0" and tick for any other sent
        // value, null included. With no rch_id the icon is pending. An rch_id of "0" counts as
        // present here, unlike the label test above.
        if(c.getString(co_no) != null && mydb.isRecordFailed(c.getString(hashCode)))
        {
            sync_status.setImageResource(R.drawable.rejected);
        }
        else if ( c.getString ( rchSrNo ) != null && !c.getString ( rchSrNo ).equals ( "" ) )
        {
            if ( c.getString ( syncStatusCol ) != null && c.getString ( syncStatusCol ).equalsIgnoreCase ( "0" ) )
            {
                sync_status.setImageResource ( R.drawable.pending );
            }
            else
            {
                sync_status.setImageResource ( R.drawable.tick );
            }
        }
        else
        {
            sync_status.setImageResource ( R.drawable.pending );
        }
        
        // The thumbnail is named after the _id column, so _id 42 gives <external
        // storage>/Download/42.jpg.
        String path = Environment.getExternalStorageDirectory () + "/Download/" + c.getString ( ecsCol )  + ".jpg";
        imageLoader.DisplayThumbnail ( path, iv );
    }
}
