/*
 * Fills list rows for maternal death records from a cursor whose column positions are resolved
 * once in the constructor. newView inflates the stored layout and bindView reuses a row, and both
 * call bindData. bindData hides the list_lay1 block and the date line, then writes a counter, a
 * name joined with the hname value, the mobile number, an RCH id and the anc_checkup value. It
 * then requests a thumbnail keyed by _id.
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

public class LazyCursorAdapterMDeath extends SimpleCursorAdapter 
{

	int nameCol;
	int eddCol;
    int slCol;
    int dobCol;
    int mnCol;
    int rchCol;
	private LayoutInflater inflater=null;
    public ImageLoader imageLoader; 
    int hnameCol;
    private int layout;
    
	public LazyCursorAdapterMDeath(Context context, int layout, Cursor c, String[] from, int[] to) 
	{
		super(context, layout, c, from, to);
		
		this.layout = layout;
		inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		nameCol = c.getColumnIndex("name");
		hnameCol= c.getColumnIndex("hname");
        // eddCol holds mcts_id and dobCol holds mobile. rchCol is resolved for rchSrNo.
        eddCol = c.getColumnIndex("mcts_id");
        dobCol = c.getColumnIndex("mobile");
        slCol = c.getColumnIndex("_id");
        mnCol = c.getColumnIndex("anc_checkup");
        rchCol = c.getColumnIndex("rchSrNo");
        
	}
	@Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
                    View view = inflater.inflate(layout, parent, false);
                    bindData(view, context, getCursor());
                    return view;
    }
	@Override
    public void bindView(View view, Context context, Cursor cursor)
    {

        bindData(view, context, cursor);
    }
	
	private void bindData(View view, Context context, Cursor cursor)
	{
        TextView name = (TextView)view.findViewById(R.id.name_entry);
        TextView edd = (TextView)view.findViewById(R.id.edd_entry);
        TextView dob = (TextView)view.findViewById(R.id.dob_entry);
        TextView line = (TextView)view.findViewById(R.id.slno);
        TextView count = (TextView)view.findViewById(R.id.count);
        TextView date_reg = (TextView)view.findViewById(R.id.date_reg);
		
        LinearLayout list_lay1 = (LinearLayout)view.findViewById(R.id.list_lay1);
        
        // INVISIBLE keeps list_lay1's space in the row, while GONE removes date_reg from the
        // layout entirely.
        list_lay1.setVisibility(View.INVISIBLE);

 		date_reg.setVisibility(View.GONE);

		count.setText(cursor.getPosition() +1 +"");

		ImageView imageView = (ImageView)view.findViewById(R.id.list_image);

        // The name, the lb_lc_wo text and hname are joined with no spaces added, so any spacing
        // has to come from the string resource.
        name.setText(cursor.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+ cursor.getString(hnameCol));
		
        dob.setText(context.getResources().getString(R.string.lb_lc_mob) + cursor.getString(dobCol));
		
		// The mcts_id value is passed through DBAdapter.strtodate before it is shown under the RCH
		// id label.
		edd.setText(context.getResources().getString(R.string.lb_av_rchid) + DBAdapter.strtodate(cursor.getString(eddCol)));
               
        // anc_checkup fills the slno view directly, with no substitute for a null value.
        line.setText(cursor.getString(mnCol));
        
        String imag =Environment.getExternalStorageDirectory()+"/Download/"+ cursor.getString(slCol)+".jpg";
                
        imageLoader.DisplayThumbnail(imag, imageView);
		date_reg.setVisibility(View.GONE);
	}

}
