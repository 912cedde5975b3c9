/*
 * Binds each cursor row of mother (section 1) or child (section 12) records to a list item that
 * shows name, RCH ID, linked health ID and link status, and hands the row's link, create, unlink
 * and view taps to a MapHealthIdInterface. The constructor resolves column indexes once for the
 * chosen section, and every bind reads the current row through them, so any cursor used later must
 * carry the same columns. Each bind appends a MapHealthIdParametersPojo to a shared list that the
 * link and create handlers search, and it bumps a static serial counter in SearchFunctionality.
 */
package org.pelrevik.eanmapp.ndhm.mapping.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.ImageLoader;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SearchFunctionality;
import org.pelrevik.eanmapp.ndhm.MapHealthIdInterface;
import org.pelrevik.eanmapp.ndhm.pojo.MapHealthIdParametersPojo;

public class LazyCursorMapHealthIdWithRCH extends SimpleCursorAdapter{

	private static final String TAG = "LazyCursorAdapterUpdate";
    
    private LayoutInflater inflater=null;
	public ImageLoader imageLoader;
	private Context context;
	private int layout;
	DBAdapter mydb;
	Cursor c;
	MapHealthIdInterface mapHealthIdInterface;
	/**
	 * Grows by one on every bind, including rebinds of recycled views, and nothing here clears it,
	 * so one row can own several entries.
	 */
	ArrayList<MapHealthIdParametersPojo> mapHealthIdParameters = new ArrayList<>();

	/**
	 * Filled in the constructor; any index the chosen section does not resolve keeps its default
	 * of 0.
	 */
	int nameCol, hnamecol, ecsCol, mobileCol, rchId, regDateCol, ID, healthIdCol, healthIdNumCol, ageCol,
			addressCol, hashcodeCol, _idCol, linkStatusCol, linkMessageCol;
	int dobCol, slCol, infantCol, infant_noCol, childQRCodeCol, crch_idcol, cnameCol, csexCol;
	/**
	 * 1 selects mother columns and labels, 12 selects child ones; any other value leaves every
	 * column index at 0.
	 */
	int whichSection = 1;
	/**
	 * Overwritten by each bind, so these hold the values of the most recently bound row; the click
	 * handlers read captured locals instead.
	 */
	String healthId = "", linkStatus = "", linkMessage = "", hashCode="";

    public LazyCursorMapHealthIdWithRCH(Context context, int layout, Cursor c, String[] from,
                                        int[] to, int whichSection, DBAdapter db, MapHealthIdInterface mapHealthIdInterface)
    {
		super(context, layout, c,from,to, whichSection);
        this.whichSection = whichSection;
        this.context = context;
        this.layout = layout;
        this.inflater=LayoutInflater.from(context);
        imageLoader=new ImageLoader(context);
        this.mydb = db;
        this.mapHealthIdInterface = mapHealthIdInterface;
         
        // Find fields to populate in inflated template
        if (this.whichSection == 1){
            nameCol = c.getColumnIndex("name");
            hnamecol = c.getColumnIndex("hname");
            ecsCol = c.getColumnIndex("id");
            mobileCol = c.getColumnIndex("mobile");
            rchId = c.getColumnIndex("rch_id");
            regDateCol = c.getColumnIndex("reg_date");
            ID = c.getColumnIndex("id");
            healthIdCol = c.getColumnIndex("health_id");
            healthIdNumCol = c.getColumnIndex("healthIdNum");
            ageCol = c.getColumnIndex("age");
            addressCol = c.getColumnIndex("address");
            hashcodeCol = c.getColumnIndex("hashcode");
            _idCol = c.getColumnIndex("_id");
            linkStatusCol = c.getColumnIndex("linkStatus");
            linkMessageCol = c.getColumnIndex("linkMessage");
        }
        else  if (this.whichSection == 12){
            nameCol = c.getColumnIndex("name");
            dobCol = c.getColumnIndex("dob");
            slCol = c.getColumnIndex("_id");
            infantCol = c.getColumnIndex("infant_no");
            mobileCol = c.getColumnIndex("mobile");
            rchId = c.getColumnIndex("mcts_id");
            crch_idcol = c.getColumnIndex("crch_id");
            infant_noCol = c.getColumnIndex("infant_no");
            childQRCodeCol = c.getColumnIndex("c_qr_code");
            cnameCol = c.getColumnIndex("cname");
            healthIdCol = c.getColumnIndex("health_id");
            healthIdNumCol = c.getColumnIndex("healthIdNum");
            csexCol = c.getColumnIndex("csex");
            addressCol = c.getColumnIndex("address");
            hashcodeCol = c.getColumnIndex("hashcode");
            _idCol = c.getColumnIndex("_id");
            linkStatusCol = c.getColumnIndex("linkStatus");
            linkMessageCol = c.getColumnIndex("linkMessage");
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	// Inflates without attaching to the parent, because the adapter attaches the returned view
    	// itself.
    	return inflater.inflate(layout, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Populate fields with extracted properties
        bindDataInTabularView(view, context, cursor);
    }

    /**
     * Reads the current row, fills the views, records a pojo for the row, picks the status
     * visuals, and attaches new click handlers. The new handlers replace those left on a recycled
     * view and capture this row's views and pojo.
     */
    private void bindDataInTabularView(View view, Context context, Cursor c) {
        int pos = c.getPosition();
        String rchIDstring;

        // The serial number view is hidden but still in use: its tag carries the health ID that
        // the unlink and view handlers pass on.
        TextView serial_no = (TextView)view.findViewById(R.id.serial_no); serial_no.setVisibility(View.GONE);
        TextView beneficiary_name = (TextView) view.findViewById(R.id.beneficiary_name);
        TextView rch_id = (TextView)view.findViewById(R.id.rch_id);
        TextView mobile = (TextView)view.findViewById(R.id.mobile);

        final TextView linkChip = (TextView)view.findViewById(R.id.link_chip);
        final TextView createChip = (TextView)view.findViewById(R.id.create_chip);
        final TextView unlinkChip = (TextView)view.findViewById(R.id.unlink_chip);
        final TextView viewChip = (TextView)view.findViewById(R.id.view_chip);

        final LinearLayout llMapHealthId = (LinearLayout) view.findViewById(R.id.llMapHealthId);
        final LinearLayout llLinkedHealthId = (LinearLayout) view.findViewById(R.id.llLinkedHealthId);

        ImageView syncStatusIcon =  ((ImageView)view.findViewById(R.id.iv_sync_status));
        TextView syncStatusText = (TextView) view.findViewById(R.id.syncStatusTV);

        MapHealthIdParametersPojo mapHealthIdParametersPojo = new MapHealthIdParametersPojo();

        healthId = c.getString(healthIdNumCol);
        linkStatus = c.getString(linkStatusCol);
        linkMessage = c.getString(linkMessageCol);

        mapHealthIdParametersPojo.setLinkStatus(linkStatus);
        mapHealthIdParametersPojo.setLinkMessage(linkMessage);

        mapHealthIdParametersPojo.setWhichSection(whichSection);

        mapHealthIdParametersPojo.setAge(c.getString(ageCol));
        mapHealthIdParametersPojo.setAddress(c.getString(addressCol));
        mapHealthIdParametersPojo.set_id(c.getString(_idCol));

        // Only mother entries store a health ID; child entries leave it unset, so in the handlers'
        // search a child entry whose RCH ID is null matches nothing.
        if(whichSection == 1) {
            // The static counter rises on every bind, scrolling included, so it is not the row
            // position; binding five rows and scrolling back to the first sets it to 6.
            SearchFunctionality.motherSerialNumber++;

            mapHealthIdParametersPojo.setHashCode(c.getString(hashcodeCol));
            mapHealthIdParametersPojo.setRchID(c.getString(rchId));
            mapHealthIdParametersPojo.setGender("F");
            mapHealthIdParametersPojo.setHealthId(c.getString(healthIdNumCol));

            serial_no.setText(String.valueOf(SearchFunctionality.motherSerialNumber));
            // The displayed name includes the wife-of label and husband name, but the tag keeps
            // only the beneficiary name, which is what the handlers send.
            beneficiary_name.setText(c.getString(nameCol)+context.getResources().getString(R.string.lb_lc_wo)+c.getString(hnamecol));
            beneficiary_name.setTag(c.getString(nameCol));

            rch_id.setText(c.getString(rchId));

            // The handlers read this text, so when no health ID is stored they receive the literal
            // "Not Linked".
            if(c.getString(healthIdNumCol) != null) {
                mobile.setText(c.getString(healthIdNumCol));
            }else {
                mobile.setText("Not Linked");
            }

            serial_no.setTag(healthId);

            rchIDstring = c.getString(rchId);

            // A null, "0" or empty RCH ID shows the awaited label; for example "0" shows the
            // label, and the handlers then pass that label as the RCH ID.
            if(rchIDstring == null) {
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            }else if(!rchIDstring.equalsIgnoreCase("0") && !rchIDstring.equalsIgnoreCase("")){
                rch_id.setText("" +rchIDstring);
            }
            else{
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            }
        }else if(whichSection == 12){
            SearchFunctionality.childSerialNumber++;

            mapHealthIdParametersPojo.setHashCode(c.getString(hashcodeCol));
            mapHealthIdParametersPojo.setRchID(c.getString(crch_idcol));
            mapHealthIdParametersPojo.setGender(c.getString(csexCol));

            serial_no.setText(String.valueOf(SearchFunctionality.childSerialNumber));

            // The text set here is replaced by the null and "0" checks below, which decide what is
            // finally shown.
            rch_id.setText(c.getString(crch_idcol));
            rchIDstring = c.getString(crch_idcol);
            rch_id.setText(c.getString(crch_idcol));
            serial_no.setTag(healthId);
            if(rchIDstring == null) {
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            }else if(!rchIDstring.equals("0") && !rchIDstring.equals("")){
                rch_id.setText("" +rchIDstring);
            }
            else{
                rch_id.setText(context.getResources().getString(R.string.id_awaited));
            }
            beneficiary_name.setText(c.getString(cnameCol)+" c/o " + c.getString(nameCol));
            beneficiary_name.setTag(c.getString(cnameCol));

            // Same rule as the mother branch: the health ID number, or "Not Linked" when the
            // column is null.
            if(c.getString(healthIdNumCol) != null) {
                mobile.setText(c.getString(healthIdNumCol));
            }else {
                mobile.setText("Not Linked");
            }
        }

        // Added after both branches, so the pojo already carries the section-specific hash code,
        // RCH ID and gender.
        mapHealthIdParameters.add(mapHealthIdParametersPojo);

        // Status codes: null is not linked, "0" pending, "1" pending on a green background, "2"
        // linked, "3" rejected. Any other string changes nothing, so a recycled view keeps its
        // previous icon, panels and background.
        if (linkStatus != null) {
            if (linkStatus.equals("0")) {
                syncStatusIcon.setImageResource(R.drawable.pending);
                syncStatusText.setText(context.getResources().getString(R.string.pending));

                // A stored health ID shows the linked panel even while pending; an empty or null
                // one shows the mapping panel.
                if(healthId != null && healthId.length() > 0) {
                    llMapHealthId.setVisibility(View.GONE);
                    llLinkedHealthId.setVisibility(View.VISIBLE);
                }else {
                    llMapHealthId.setVisibility(View.VISIBLE);
                    llLinkedHealthId.setVisibility(View.GONE);
                }

                view.setBackgroundResource(R.color.background_color_new);
            } else
            if (linkStatus.equals("1")) {
                // Unlike "0" and "3", this status shows the linked panel whether or not a health
                // ID is stored.
                syncStatusIcon.setImageResource(R.drawable.pending);
                syncStatusText.setText(context.getResources().getString(R.string.pending));
                llMapHealthId.setVisibility(View.GONE);
                llLinkedHealthId.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.green_end);
            } else
            if (linkStatus.equals("2")) {
                syncStatusIcon.setImageResource(R.drawable.tick);
                syncStatusText.setText(context.getResources().getString(R.string.linked));
                llMapHealthId.setVisibility(View.GONE);
                llLinkedHealthId.setVisibility(View.VISIBLE);
                view.setBackgroundResource(R.color.green_end);
            }else
            if (linkStatus.equals("3")) {
                syncStatusIcon.setImageResource(R.drawable.rejected);
                syncStatusText.setText(context.getResources().getString(R.string.rejected));

                if(healthId != null && healthId.length() > 0) {
                    llMapHealthId.setVisibility(View.GONE);
                    llLinkedHealthId.setVisibility(View.VISIBLE);
                }else {
                    llMapHealthId.setVisibility(View.VISIBLE);
                    llLinkedHealthId.setVisibility(View.GONE);
                }

                view.setBackgroundResource(R.color.background_color_new);
            }
        }else {
            syncStatusIcon.setImageResource(R.drawable.notlinked);
            syncStatusText.setText(context.getResources().getString(R.string.not_linked));

            // With no status yet, the panel choice again depends only on whether a health ID
            // number is stored.
            if(healthId != null && healthId.length() > 0) {
                llMapHealthId.setVisibility(View.GONE);
                llLinkedHealthId.setVisibility(View.VISIBLE);
            }else {
                llMapHealthId.setVisibility(View.VISIBLE);
                llLinkedHealthId.setVisibility(View.GONE);
            }

            view.setBackgroundResource(R.color.background_color_new);
        }

        // The handler searches the shared list because entries from every bound row collect there,
        // not only this row's.
        linkChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int i = -1;

                // Last entry matching the row's RCH ID (or health ID when no RCH ID is stored)
                for (int i1 = 0; i1 < mapHealthIdParameters.size(); i1++) {
                    if (mapHealthIdParameters.get(i1).getRchID() != null) {
                        // Matches against the text on screen, so a row whose stored ID is "0" or
                        // empty is compared with the awaited label, matches no entry and takes
                        // its own entry below.
                        if (mapHealthIdParameters.get(i1).getRchID().equalsIgnoreCase(rch_id.getText().toString())) {
                            i = i1;
                        }
                    } else {
                        if (mobile.getText().toString().equalsIgnoreCase(mapHealthIdParameters.get(i1).getHealthId())) {
                            i = i1;
                        }
                    }
                }
                // Falls back to the entry added during this bind; lastIndexOf compares with
                // equals, and the entry was appended above, so the lookup leaves i valid.
                if (i == -1) {
                    i = mapHealthIdParameters.lastIndexOf(mapHealthIdParametersPojo);
                }

                // The name tag and the displayed RCH ID and health ID text come from this row's
                // views, and the remaining values come from the matched list entry.
                mapHealthIdInterface.mapHealthId(beneficiary_name.getTag().toString(), rch_id.getText().toString(),
                        mobile.getText().toString(), mapHealthIdParameters.get(i).getAge(),
                        mapHealthIdParameters.get(i).getGender(), mapHealthIdParameters.get(i).getAddress(),
                        mapHealthIdParameters.get(i).getHashCode(), mapHealthIdParameters.get(i).get_id(),
                        mapHealthIdParameters.get(i).getLinkStatus(), mapHealthIdParameters.get(i).getLinkMessage());
            }
        });

        unlinkChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The last argument is the health ID held in the hidden serial number's tag, taken
                // at bind time.
                mapHealthIdInterface.unMapHealthId(beneficiary_name.getTag().toString(), rch_id.getText().toString(),
                mobile.getText().toString(), serial_no.getTag().toString());
            }
        });

        createChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same lookup as the link handler: the last entry whose RCH ID matches
                // the displayed text, else this bind's own entry.
                int i =-1;

                for(int i1 =0; i1 < mapHealthIdParameters.size(); i1++) {
                    if (mapHealthIdParameters.get(i1).getRchID() != null) {
                        if (mapHealthIdParameters.get(i1).getRchID().equalsIgnoreCase(rch_id.getText().toString())) {
                            i = i1;
                        }
                    } else {
                        if (mobile.getText().toString().equalsIgnoreCase(mapHealthIdParameters.get(i1).getHealthId())) {
                            i = i1;
                        }
                    }
                }
                if (i == -1) {
                    i = mapHealthIdParameters.lastIndexOf(mapHealthIdParametersPojo);
                }

                // Receives the same argument set as mapHealthId, so the caller can tell create
                // from link only by which method is called.
                mapHealthIdInterface.createLinkHealthId(beneficiary_name.getTag().toString(), rch_id.getText().toString(),
                        mobile.getText().toString(), mapHealthIdParameters.get(i).getAge(), mapHealthIdParameters.get(i).getGender(),
                        mapHealthIdParameters.get(i).getAddress(), mapHealthIdParameters.get(i).getHashCode(),
                        mapHealthIdParameters.get(i).get_id(), mapHealthIdParameters.get(i).getLinkStatus(),
                        mapHealthIdParameters.get(i).getLinkMessage());
            }
        });

        // Uses only this row's captured views and pojo; it never reads the shared list.
        viewChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The health ID is passed twice. hashcode is the value read for this row while
                // binding.
                mapHealthIdInterface.viewHealthIdData(beneficiary_name.getTag().toString(),
                        rch_id.getText().toString(), serial_no.getTag().toString(),
                        serial_no.getTag().toString(), mapHealthIdParametersPojo.getHashCode());
            }
        });
    }

}
