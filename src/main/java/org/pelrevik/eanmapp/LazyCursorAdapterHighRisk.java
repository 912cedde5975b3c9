/*
 * Shows one list row per cursor row, where the pera column picks what is shown. For 0 and 1 the
 * row shows sys/dia, for 2 hb, for 3 weight, and for 4 cweight with a baby-of name and the child's
 * RCH id. For a pera value outside 0 to 4, bindData sets none of these text views, so a recycled
 * row keeps its earlier text. The constructor fixes the column indexes once, and newView and
 * bindView both go through bindData, which ends by handing a thumbnail path to ImageLoader.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterHighRisk extends SimpleCursorAdapter {
	/**
	 * lebel holds the index of the pera column, which chooses the branch in bindData.
	 */
	int nameCol,eddCol,hname,slCol,hbCol,lebel,diaCol,sysCol,weCol, cweCol,rchCol,cRchIdCol;
	private LayoutInflater inflater = null;
	private int layout;
	public ImageLoader imageLoader;

	public LazyCursorAdapterHighRisk(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);

		this.layout = layout;

		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);

		nameCol = c.getColumnIndex("name");
		eddCol = c.getColumnIndex("edd");
		hname = c.getColumnIndex("hname");
		slCol = c.getColumnIndex("_id");
		hbCol = c.getColumnIndex("hb");
		lebel = c.getColumnIndex("pera");
		diaCol = c.getColumnIndex("dia");
		sysCol = c.getColumnIndex("sys");
		weCol = c.getColumnIndex("weight");
		cweCol = c.getColumnIndex("cweight");
		rchCol = c.getColumnIndex("mcts_id");
        // getColumnIndex returns -1 for a missing column instead of throwing. Failures from
        // cRchIdCol show up later, when the pera 4 branch reads it.
        try {
            cRchIdCol = c.getColumnIndex("crch_id");
        }
        catch(Exception ex){

        }

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View retView = inflater.inflate(layout, parent, false);

		Cursor c = getCursor();

		bindData(retView, context, c);
		return retView;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		bindData(view, context, cursor);
	}

	private void bindData(View v, final Context context, Cursor c) {
		TextView tv_name_entry = (TextView) v.findViewById(R.id.name_entry);
		TextView tv_edd_entry = (TextView) v.findViewById(R.id.edd_entry);
		TextView tv_slno = (TextView) v.findViewById(R.id.slno);
		TextView btnvisit = (TextView) v.findViewById(R.id.btnvisit);
		TextView tv_count = (TextView) v.findViewById(R.id.count);
		TextView tv_date_reg = (TextView) v.findViewById(R.id.date_reg);
		TextView dob = (TextView) v.findViewById(R.id.dob_entry);
		// The registration-date view is hidden on every row but still takes up its space.
		tv_date_reg.setVisibility(View.INVISIBLE);

		// Branches 0 and 1 set the same views the same way.
		if (c.getInt(lebel) == 0) {
			btnvisit.setText(context.getResources().getString(R.string.lb_lcahr_rd));
			// With sys "140" and dia "90" this shows "140/90".
			tv_slno.setText(c.getString(sysCol) + "/" + c.getString(diaCol));
			tv_edd_entry.setText(DBAdapter.strtodate(c.getString(eddCol)));
			tv_name_entry.setText(c.getString(nameCol));
			tv_count.setText("" + (c.getPosition() + 1));
			// The RCH id comes from mcts_id, and an empty value shows the awaited text. A null
			// value throws from length(), and since this branch has no try the exception leaves
			// bindData.
			dob.setText(context.getResources().getString(R.string.lb_av_rchid)	+ (c.getString(rchCol).length() > 0 ? c.getString(rchCol): context.getResources().getString(R.string.id_awaited)));
		}
		else if (c.getInt(lebel) == 1) {
			btnvisit.setText(context.getResources().getString(R.string.lb_lcahr_rd));
			tv_slno.setText(c.getString(sysCol) + "/" + c.getString(diaCol));
			tv_edd_entry.setText(DBAdapter.strtodate(c.getString(eddCol)));
			tv_name_entry.setText(c.getString(nameCol));
			tv_count.setText("" + (c.getPosition() + 1));
			dob.setText(context.getResources().getString(R.string.lb_av_rchid)
					+ (c.getString(rchCol).length() > 0 ? c.getString(rchCol): context
					.getResources().getString(R.string.id_awaited)));
		}
		else if (c.getInt(lebel) == 2) {
			btnvisit.setText(context.getResources().getString(R.string.lb_lcahr_hb));
			tv_slno.setText(c.getString(hbCol));
			tv_edd_entry.setText(DBAdapter.strtodate(c.getString(eddCol)));
			tv_name_entry.setText(c.getString(nameCol));
			tv_count.setText("" + (c.getPosition() + 1));
			dob.setText(context.getResources().getString(R.string.lb_av_rchid)
				+ (c.getString(rchCol).length() > 0 ? c.getString(rchCol): context
					.getResources().getString(R.string.id_awaited)));
		}
		else if (c.getInt(lebel) == 3) {
			btnvisit.setText(context.getResources().getString(R.string.lb_lcahr_wt));
			tv_slno.setText(c.getString(weCol));
			tv_edd_entry.setText(DBAdapter.strtodate(c.getString(eddCol)));
			tv_name_entry.setText(c.getString(nameCol));
			tv_count.setText("" + (c.getPosition() + 1));
			dob.setText(context.getResources().getString(R.string.lb_av_rchid)
				+ (c.getString(rchCol).length() > 0 ? c.getString(rchCol): context
					.getResources().getString(R.string.id_awaited)));
		}
		else if (c.getInt(lebel) == 4) {
            // Any failure in this branch is only printed, and setters after the failing one are
            // skipped. The thumbnail below still runs.
            try {
                btnvisit.setText(context.getResources().getString(R.string.lb_lcahr_wt));
                tv_slno.setText(c.getString(cweCol));
                tv_edd_entry.setText(DBAdapter.strtodate(c.getString(eddCol)));
                tv_name_entry.setText(context.getResources().getString(R.string.lb_irr_babyof)+c.getString(nameCol));
                tv_count.setText("" + (c.getPosition() + 1));
                // Prefer the child's RCH id, fall back to the mother's one
                try {
                    dob.setText(context.getResources().getString(R.string.lb_av_rchid)
                        + (c.getString(cRchIdCol).length() > 0 ? (""+ c.getString(cRchIdCol)): (""+context
                        .getResources().getString(R.string.id_awaited))));
                }
                catch(Exception ex){
                    ex.printStackTrace();
                    dob.setText(context.getResources().getString(R.string.lb_av_rchid)
                        + (c.getString(rchCol).length() > 0 ? (""+c.getString(rchCol)): (""+context
                        .getResources().getString(R.string.id_awaited))) );
                }
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
		}

		tv_name_entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:5550100123"));
				startActivity(callIntent);
			}
		});
		
		
		ImageView iv = (ImageView) v.findViewById(R.id.list_image);
		// The thumbnail is named after the _id column, as in <external
		// storage>/Download/<_id>.jpg.
		String path = Environment.getExternalStorageDirectory()	+ "/Download/" + c.getString(slCol) + ".jpg";
		imageLoader.DisplayThumbnail(path, iv);
	}

	protected void startActivity(Intent intent) {
	}

}
