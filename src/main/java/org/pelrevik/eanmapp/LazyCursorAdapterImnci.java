/*
 * Shows one list row per child from a cursor. Each row has a name, or an ordinal "baby of" mother
 * name when the child has none, an RCH id line, a date of birth, the last visit date, the position
 * and _id, a vaccine-due flag and a sync icon. The flag and icon come from DBAdapter queries made
 * on every bind. The constructor resolves column indexes once, and newView and bindView both use
 * bindData. The RCH line is written first and may be rewritten by the sync-status branch, so the
 * later branch decides the final text.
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

	public class LazyCursorAdapterImnci extends SimpleCursorAdapter{
		int nameCol,motherNameCol,dobCol,rchCol,slCol,syncStatusCol,visitDate,infantCol;
		/**
		 * Replaced with DBAdapter.getInstance on every bindData call, not set in the constructor.
		 */
		DBAdapter mydb;
		private LayoutInflater inflater=null;
		private int layout;
		public ImageLoader imageLoader;
		
		public LazyCursorAdapterImnci(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	
		this.layout=layout;
		
		inflater=LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		
		nameCol=c.getColumnIndex("cname");
		motherNameCol=c.getColumnIndex("name");
		dobCol=c.getColumnIndex("dob");
		rchCol=c.getColumnIndex("crch_id");
		slCol=c.getColumnIndex("_id");
		syncStatusCol = c.getColumnIndex ( "sent" );
		visitDate=c.getColumnIndex("Imnci_date");
		infantCol = c.getColumnIndex("infant_no");
	}
	
	@Override
	public View newView(Context context, Cursor cursor,	ViewGroup parent) {
	View retView = inflater.inflate(layout, parent,false);
	
	Cursor c=getCursor();
	
	bindData(retView,context,c);
	return retView;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	bindData(view,context,cursor);
	}
	
	private void bindData(View v, Context context, Cursor c)
	{
	TextView tv_name_entry=(TextView)v.findViewById(R.id.name_entry);
	TextView tv_edd_entry=(TextView)v.findViewById(R.id.edd_entry);
	TextView tv_dob_entry=(TextView)v.findViewById(R.id.dob_entry);
	TextView tv_slno=(TextView)v.findViewById(R.id.slno);
	
	ImageView iv=(ImageView)v.findViewById(R.id.list_image);
	ImageView sync_status = ( ImageView ) v.findViewById ( R.id.child_sync_status );
	ImageView due_status = ( ImageView ) v.findViewById ( R.id.child_due_status );
	TextView tv_date_reg = ( TextView ) v.findViewById ( R.id.date_reg );
		// Used only when the child has no name. Values "1" to "6" give "First baby of <mother>"
		// through "Sixth baby of <mother>"; any other value, a null infant_no too, leaves the name
		// view empty.
		String infant_no = String.valueOf(c.getString(infantCol));

		// The name view is cleared first so that a recycled row with an out-of-range infant_no
		// does not keep the previous child's name.
		if(c.getString(nameCol) == null || c.getString(nameCol).equalsIgnoreCase("")){
			tv_name_entry.setText("");
			if(infant_no.equals("1"))
				tv_name_entry.setText("First baby of "+ c.getString(motherNameCol));
			else if(infant_no.equals("2"))
				tv_name_entry.setText("Second baby of "+ c.getString(motherNameCol));
			else if(infant_no.equals("3"))
				tv_name_entry.setText("Third baby of "+ c.getString(motherNameCol));
			else if(infant_no.equals("4"))
				tv_name_entry.setText("Fourth baby of "+ c.getString(motherNameCol));
			else if(infant_no.equals("5"))
				tv_name_entry.setText("Fifth baby of "+ c.getString(motherNameCol));
			else if(infant_no.equals("6"))
				tv_name_entry.setText("Sixth baby of "+ c.getString(motherNameCol));
		}
		else {
			tv_name_entry.setText(c.getString(nameCol));
		}

	// Same rule as the sync branches below: a null, "0" or empty crch_id shows the awaited text,
	// and anything else goes through strtodate.
	if(c.getString(rchCol)==null)
	{
	tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
	}
	else if(c.getString(rchCol).equalsIgnoreCase("0")||c.getString(rchCol).equalsIgnoreCase(""))
	{
	tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
	}
	else
	{
	tv_dob_entry.setText(context.getResources().getString(R.string.lb_cml_rchid)+DBAdapter.strtodate(c.getString(rchCol)));
	
	}

	tv_edd_entry.setText(context.getResources().getString(R.string.lb_lc_dob)+DBAdapter.strtodate (c.getString(dobCol)));
	// Only the text after the last colon of the formatted date is kept, so "x:y" shows "y" and
	// text with no colon stays whole. If the split fails, the full formatted value is shown.
	String vdate = DBAdapter.strtodate(c.getString(visitDate));
		try {
			int l = DBAdapter.strtodate(c.getString(visitDate)).split(":").length;
			vdate = DBAdapter.strtodate(c.getString(visitDate)).split(":")[l-1];
		}
	catch(Exception ex){
		ex.printStackTrace();
	}
	tv_date_reg.setText ( context.getResources ().getString ( R.string.lb_lrimnci_lvdate )+" : " + vdate);


		TextView tv_count=(TextView)v.findViewById(R.id.count);
	tv_count.setText(""+(c.getPosition()+1));
	// slno shows the row's _id, which also keys the database lookups and the thumbnail.
	tv_slno.setText(c.getString(slCol));
		mydb=DBAdapter.getInstance ( context );
		// The flag is shown when the child has at least one vaccine due. Otherwise GONE removes it
		// from the layout and frees its space.
		if ( mydb.getChild_any_vaccine_due ( c.getString(slCol) ) > 0 )
		{
			due_status.setImageResource ( R.drawable.dueflag );
			due_status.setVisibility(View.VISIBLE);

		}
		else
		{
			due_status.setVisibility(View.GONE);
		}

		// The icon is chosen in this order. A rejected record shows rejected. A present crch_id
		// shows pending when sent is "0" and tick otherwise. A missing crch_id with sent "3" shows
		// no icon, and any other row shows pending. For example, crch_id "0" with sent "0" shows
		// pending, and its RCH line shows the awaited text.
		if(c.getString(slCol) != null && mydb.ischildRecordrejected(c.getString(slCol))){
			sync_status.setImageResource ( R.drawable.rejected );
		}
		else if ( c.getString ( rchCol ) != null && !c.getString ( rchCol ).equals ( "" ) )
		{
			if ( c.getString ( syncStatusCol ) != null && c.getString ( syncStatusCol ).equalsIgnoreCase ( "0" ) )
			{
				sync_status.setImageResource ( R.drawable.pending );
				if(c.getString(rchCol)==null)
				{
					tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
				}
				else if(c.getString(rchCol).equalsIgnoreCase("0")||c.getString(rchCol).equalsIgnoreCase(""))
				{
					tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
				}
				else
				{
					tv_dob_entry.setText(context.getResources().getString(R.string.lb_cml_rchid)+DBAdapter.strtodate(c.getString(rchCol)));

				}
			}
			else
			{
				sync_status.setImageResource ( R.drawable.tick );
			}
		}
		else if ( c.getString ( syncStatusCol ) != null && c.getString ( syncStatusCol ).equalsIgnoreCase ( "3" ) )
	{
	// A row with sent "3" and no RCH id shows only the RCH label, with no id and no awaited text.
	// No sync icon is shown.
	sync_status.setImageDrawable(null);
	tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid));
		}
		else
		{
			sync_status.setImageResource ( R.drawable.pending );
			if(c.getString(rchCol)==null)
			{
			tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
			}
			else if(c.getString(rchCol).equalsIgnoreCase("0")||c.getString(rchCol).equalsIgnoreCase(""))
			{
			tv_dob_entry.setText(context.getResources().getString(R.string.lb_av_rchid)+context.getResources().getString(R.string.id_awaited));
			}
			else
			{
			tv_dob_entry.setText(context.getResources().getString(R.string.lb_cml_rchid)+DBAdapter.strtodate(c.getString(rchCol)));

			}
		}

	// The thumbnail is named after the _id column under the external storage Download folder.
	String path=Environment.getExternalStorageDirectory()+"/Download/"+c.getString(slCol)+".jpg";
	imageLoader.DisplayThumbnail(path, iv);
	}
	}
