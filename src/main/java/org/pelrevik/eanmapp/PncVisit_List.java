/*
 * Shows a filterable, searchable list of records from the database's PNC visit queries and opens
 * the PncVisit screen for a tapped record. Subcenter, village and financial-year spinners, an
 * A-to-Z sort button, a text search and a QR scan each close the shared cursor c, run a new query
 * and bind the result to a fresh LazyCursorAdapterDelivery together with a shown-of-total count
 * line. When isFromWorkPlan is set by the caller, the reloads use the workplan query from
 * MyConstant in place of the village-wise, alphabetical and custom-search queries. onResume
 * rebuilds the list each time the screen returns, except straight after a QR scan, so that the
 * scan results stay on screen.
 */
package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.pelrevik.vhnd.MyConstant;

public class PncVisit_List extends SuperListActivity {

    /**
     * Cursor behind the list adapter, shared by every reload path and also by getAllAshaList; each
     * path closes it before assigning a new one, and onDestroy closes the last one.
     */
    Cursor c;
    LazyCursorAdapterDelivery ca;
    /**
     * Set back to -1 on each onResume.
     */
    int asha_id = -1;
    private DBAdapter mydb;
    ImageView search_button;
    ListView lst;
    EditText search;
    Spinner asha, subcenter, village, year;
    /**
     * asha_id1 holds the code of the chosen ASHA, and village_code is null until a village is
     * picked or a reload replaces null with an empty string.
     */
    String asha_id1, subcenter1, village_code, healthfacility_code, healthsubfacility_code;
    int rep_ind = -1;
    /**
     * An empty financial_year stands for the "All" entry of the year spinner and is passed as is
     * to the village-wise query.
     */
    String financial_year = "", language;
    ImageView atozsort;
    ArrayAdapter<String> yearAdapter;
    TextView total_record;
    ToggleButton internet_status;
    /**
     * Static, so one value is shared by all instances; both onCreate and onResume refresh it from
     * the current connectivity.
     */
    static boolean radio_on;
    Locale myLocale;
    ArrayList<String> lables8;
    ImageView qrCode_search;
    boolean isFromVHND=false;

    /**
     * Read from the launching intent; when true, every reload queries with the workplan query
     * instead of the PNC list queries.
     */
    boolean isFromWorkPlan=false;

    /**
     * Set by onActivityResult after a scan and cleared by the next onResume, so that one resume
     * skips its reload and keeps the scan results.
     */
    private boolean isQRCodeSearched = false;
    /**
     * Elapsed-realtime timestamp of the last list click that was accepted, used to ignore clicks
     * that follow within two seconds.
     */
    private long mLastClickTimeListViewItem = 0;

    @Override
    public void onCreate(Bundle icicle) {

        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        setLocale("");

        // With no extras, language, subcenter1 and isFromWorkPlan keep their defaults of null,
        // null and false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            isFromWorkPlan = bundle.getBoolean("isFromWorkPlan");
            language = bundle.getString("language");
            subcenter1 = bundle.getString("subcenter");

        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Spinner Element
        subcenter = (Spinner) findViewById(R.id.subcenter);


        qrCode_search = (ImageView) findViewById(R.id.qrCode_search);

        // Spinner Drop down elements
        List<String> carerList = mydb.getAllSubCentersVillageDetsAll();


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, carerList);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        subcenter.setAdapter(dataAdapter);

        // A new subcenter resets the village choices and the year filter; a name with no
        // subfacility code yields the single "All" village entry.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                String item = parent.getItemAtPosition(position).toString();
                // An empty or missing code is turned into "all", which getAllVillageList answers
                // with ["All"] without querying, and the stored code and name stay as they were.
                String subfacility_code = mydb.getSubcenterCodeVillageDets(item);
                if (subfacility_code == null || subfacility_code.length() <= 0)
                    subfacility_code = "all";
                else {
                    healthsubfacility_code = subfacility_code;
                    subcenter1 = item;
                }

                // Replacing the village adapter drops the old choices, so a village is always
                // picked from the current subcenter's list.
                List<String> carerList = getAllVillageList(subfacility_code);


                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PncVisit_List.this,
                        android.R.layout.simple_spinner_item, carerList);

                // Drop down layout style - list view with radio button
                dataAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                // attaching data adapter to spinner
                village.setAdapter(dataAdapter);

                // Clearing the year here and moving the year spinner to "All" stops a year chosen
                // for the old subcenter from carrying over.
                financial_year = "";

                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Spinner Element
        village = (Spinner) findViewById(R.id.village);
        // Spinner Drop down elements
        List<String> carerList2 = getAllVillageList("");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, carerList2);

        // Drop down layout style - list view with radio button
        dataAdapter2
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        village.setAdapter(dataAdapter2);

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // Looks up the picked village's code, then reloads the list for that village and
                // the current year.
                String item = parent.getItemAtPosition(position).toString();

                if (c != null) {
                    c.close();
                }
                c = mydb.getVillageCode(item);
                // "All" maps to an empty village code; a name whose lookup returns no row leaves
                // village_code and healthfacility_code at their previous values.
                if (item.equalsIgnoreCase("All")) {
                    village_code = "";

                } else if (c.moveToFirst()) {

                    village_code = c.getString(c
                            .getColumnIndex("village_code"));

                    // The facility code is derived from the village code together with the
                    // subfacility code stored by the subcenter listener.
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }

                if (c != null) {
                    c.close();
                }

                // In workplan mode the query takes neither village_code nor financial_year, so
                // this branch reloads the same workplan rows for any village.
                if (isFromWorkPlan) {
                    c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id ");
                    String[] from = new String[]{"hname", "name", "_id"};
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    // The label reads as the localized "total" text, the current cursor's row
                    // count, the "of" text, the count from getAllPncVisitListAlphaCount, then the
                    // "records" text; for example, 12 matching rows out of 40 gives total + 12 +
                    // of + 40 + records.
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                } else {
                    // Filters by village code and financial year, where an empty string is what
                    // the query receives for "All".
                    c = mydb.getAllPncVisitListVillageWise(village_code, financial_year);
                    String[] from = new String[]{"hname", "name", "_id"};
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Spinner Element
        asha = (Spinner) findViewById(R.id.asha);
        // Spinner Drop down elements
        List<String> carerList1 = getAllAshaList();

        // Creating adapter for spinner
        ArrayList<String> ashaNames = new ArrayList<>(new LinkedHashSet<>(carerList1));
        // The LinkedHashSet removes repeated ASHA names while keeping the order they were first
        // seen in, so ["A", "B", "A"] becomes ["A", "B"].
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ashaNames);

        // Drop down layout style - list view with radio button
        dataAdapter1
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        asha.setAdapter(dataAdapter1);

        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String item = parent.getItemAtPosition(position).toString();
                Cursor ac = mydb.getAshaCode(item);
                // When the name matches no row, asha_id1 keeps its previous value; the lookup
                // cursor is closed either way.
                if (ac.moveToFirst()) {
                    asha_id1 = ac
                            .getString(ac.getColumnIndex("asha_code"));
                }
                if (ac != null) {
                    ac.close();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The toggle's background only shows whether a connection was found; btn_internet2 means
        // connected and btn_internet1 means not connected.
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            radio_on = true;
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            radio_on = false;
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tvheading = (TextView) findViewById(R.id.tvheading);

        tvheading
                .setText(getResources().getString(R.string.lb_pvl_pncvisitlist));

        total_record = (TextView) findViewById(R.id.total_record);

        search = (EditText) findViewById(R.id.search);

        // These arrays bind cursor columns to row views: hname to name_entry, name to edd_entry
        // and _id to slno, and every reload below uses the same mapping.
        final String[] from = new String[]{"hname", "name", "_id"};
        final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};


        atozsort = (ImageView) findViewById(R.id.atozsort);
        // Reloads all records sorted by name; this ignores the village, year and search filters.
        atozsort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (c != null) {
                    c.close();
                }

                // The workplan query gains an ORDER BY e.name after the GROUP BY so that the rows
                // come back alphabetical.
                if (isFromWorkPlan) {
                    c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id  ORDER BY e.name ");
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                } else {
                    c = mydb.getAllPncVisitListAlpha();
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                }
            }
        });

        search_button = (ImageView) findViewById(R.id.search_button);
        // Runs the text in the search box against name, crch_id, mobile and cname, matching
        // anywhere within each field.
        search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (c != null) {
                    c.close();
                }

                // Each of the four fields is wrapped in % wildcards, so an empty search box
                // matches every workplan row.
                if (isFromWorkPlan) {
                    // quotes are doubled so the text stays inside the SQL literal
                    String query_name = search.getText().toString().replace("'", "''");

                    c = mydb.executeQuery(MyConstant.workPlanQuery + " and ((name like '%" + query_name
                            + "%') OR (e.crch_id like '%" + query_name
                            + "%') OR (e.mobile like '%" + query_name
                            + "%') OR (cname like '%" + query_name + "%'))  GROUP BY e._id ");
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                } else {
                    // Outside workplan mode the raw search text is passed to
                    // getAllPncVisitListCustom, which builds the query.
                    c = mydb.getAllPncVisitListCustom(search.getText().toString());
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                }
            }
        });

        qrCode_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back through onActivityResult under request code 2015, the same
                // code checked there.
                Intent i = new Intent(PncVisit_List.this, ZxingScannerActivity.class);
                startActivityForResult(i, 2015);
            }
        });

        lst = (ListView) findViewById(android.R.id.list);

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // Clicks within 2000 ms of the last accepted click are ignored, for example an
                // accepted click at 10000 ms followed by one at 11500 ms; ignored clicks do not
                // move the timestamp.
                if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000) {
                    return;
                }
                mLastClickTimeListViewItem = SystemClock.elapsedRealtime();

                // get the cursor, positioned to the corresponding row in the
                // result set
                Cursor cursor = (Cursor) arg0.getItemAtPosition(position);
                // A record marked "1" in Deleted_From_Server, in any letter case, cannot be opened
                // and shows an alert instead.
                String isDeleted = cursor.getString(cursor.getColumnIndex("Deleted_From_Server"));
                if(isDeleted!=null && isDeleted.equalsIgnoreCase("1")){
                    AppUtils.showAlertDialog(PncVisit_List.this,getString(R.string.record_deleted_from_Server));
                    return;
                }

                //Check date of birth
                String dob = cursor.getString(cursor.getColumnIndex("dob"));

                // These default to empty strings, so a failed lookup below still lets the screen
                // open with empty location extras.
                String villageCode="", healthSubFacilityCode="", healthFacilityCode="",  subcenterNo = "";

                // Any failure here, such as a missing column, is logged and leaves the remaining
                // values at their defaults.
                try {
                    villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
                    healthSubFacilityCode = cursor.getString(cursor.getColumnIndex("healthsubfacility_code"));
                    healthFacilityCode = mydb.getHealthFacilityCode(villageCode, healthSubFacilityCode);
                    subcenterNo = mydb.getSubCenterNameFromSubFacilityCode(healthSubFacilityCode,villageCode);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Records whose hashcode isDeleted reports as failed are blocked with the
                // sync-failed message before the dob check.
                if (mydb.isRecordFailed(cursor.getString(cursor.getColumnIndex("hashcode")))){
                    AppUtils.showAlertDialog(PncVisit_List.this,getString(R.string.sync_failed_msg));
                    return;
                }

                // Only records with a date of birth open PncVisit; a null dob shows the dob_null
                // alert.
                if (dob != null) {
                    Intent i = new Intent(getApplicationContext(),
                            PncVisit.class);
                    // pass row _id as extra data (Long)
                    long _idapp = cursor.getLong(cursor
                            .getColumnIndex("_id"));
                    long ec_no = cursor.getLong(cursor
                            .getColumnIndex("ec_no"));
                    String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
                    i.putExtra("asha_id", asha_id);
                    i.putExtra("_id", _idapp);
                    i.putExtra("language", language);
                    i.putExtra("subcenter", subcenterNo);
                    i.putExtra("healthfacility_code", healthFacilityCode);
                    i.putExtra("healthsubfacility_code", healthSubFacilityCode);
                    i.putExtra("village_code",villageCode);
                    // Reapplies the stored application locale before the next screen starts.
                    setLocale(language);
                    startActivity(i);
                } else {
                    showAlert(getString(R.string.dob_null));
                }
            }
        });

        // Year choices come from AppUtils.getFinancialYearList, and the subcenter listener looks
        // up the "All" entry in this adapter.
        year = (Spinner) findViewById(R.id.year);
        // Spinner Drop down elements
        List<String> carerList3 = AppUtils.getFinancialYearList();
        // Creating adapter for spinner
        yearAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, carerList3);
        // Drop down layout style - list view with radio button
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String item = parent.getItemAtPosition(position).toString();
                if (c != null) {
                    c.close();
                }
                // "All", in any letter case, clears the year filter; any other entry is passed on
                // as the financial year string.
                if (item.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = item;
                }
                // A year can be picked before any village, so a null village code becomes empty,
                // which the village-wise query receives as all villages.
                if (village_code == null) {
                    village_code = "";
                }

                if (isFromWorkPlan) {
                    c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id ");
                    String[] from = new String[]{"hname", "name", "_id"};
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                } else {
                    c = mydb.getAllPncVisitListVillageWise(village_code, financial_year);
                    String[] from = new String[]{"hname", "name", "_id"};
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                    ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                            from, to);
                    setListAdapter(ca);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closing here releases the cursor still bound to the list when the activity ends.
        if (c != null) {
            c.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Every return to the screen clears asha_id before the list is refreshed.
        asha_id = -1;
        super.onResume();

        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            radio_on = true;
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            radio_on = false;
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // onActivityResult runs before onResume when the scanner returns, so this flag lets the
        // scan's search results survive this resume; the flag is used once.
        if (isQRCodeSearched) {

            isQRCodeSearched = false;

        } else {

            // The argument is ignored by setLocale, which always applies the locale stored in the
            // application.
            setLocale("");

            mydb = DBAdapter.getInstance(getApplicationContext());

            // The reload repeats the village-and-year query, so returning from PncVisit shows
            // changes made there.
            if (c != null) {
                c.close();
            }
            if (village_code == null) {
                village_code = "";
            }
            if (isFromWorkPlan) {
                c = mydb.executeQuery(MyConstant.workPlanQuery + "  GROUP BY e._id ");
                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) +
                        mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                        from, to);
                setListAdapter(ca);
            } else {
                c = mydb.getAllPncVisitListVillageWise(village_code, financial_year);
                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) +
                        mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                        from, to);
                setListAdapter(ca);
            }
        }
    }

    /**
     * Sets the resources' locale and reapplies the configuration so that later string lookups use
     * it.
     */
    public void setLocale(String lang) {
        GlobalVariable gv = (GlobalVariable) getApplication();
        // The parameter is overwritten with the GlobalVariable locale, so every call applies the
        // same stored locale whatever is passed in.
        lang = gv.getLocale();
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns village names for a subfacility code, in cursor order. The code "all", in any letter
     * case, skips the query and returns just ["All"]. An unknown code gives an empty list. It uses
     * its own cursor, so the list cursor in c is left as it is.
     */
    public List<String> getAllVillageList(String subfacility_code) {

        List<String> list = new ArrayList<String>();

        if (!subfacility_code.equalsIgnoreCase("all")) {
            Cursor vc = null;
            try {
                vc = mydb.getSelectVillageNewVillageDets(subfacility_code);

                if (vc.moveToFirst()) {
                    do {
                        list.add(vc.getString(vc.getColumnIndex("village_name")));
                    } while (vc.moveToNext());

                }
            } finally {
                if (vc != null) {
                    vc.close();
                }
            }
        } else {
            list.add("All");
        }

        return list;
    }


    /**
     * Collects ASHA names in query order, repeats included; callers remove repeats themselves.
     */
    public List<String> getAllAshaList() {

        List<String> list = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        // This reuses the shared list cursor c and leaves it closed on return, so it is only
        // called in onCreate, before any list is bound.
        c = mydb.getSelectAsha();
        try {
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(c.getColumnIndex("asha_name")));
                } while (c.moveToNext());

            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }


    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {

        // CLEAR_TOP with SINGLE_TOP brings an existing Home back to the front and removes the
        // activities above it instead of stacking a new copy; finish_all goes along for Home to
        // read.
        Intent myIntent = new Intent(getApplicationContext(), Home.class);
        myIntent.putExtra("finish_all", true);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }

    /**
     * Shows msg in a dialog titled with the app name; the OK button only dismisses it.
     */
    public void showAlert(String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(msg)
                .setPositiveButton(
                        getResources().getString(R.string.lb_anmloc_oak),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2015 is the request code used when the QR scanner was started; other codes and cancelled
        // scans change nothing here.
        if (requestCode == 2015) {
            if (resultCode == RESULT_OK && data != null) {

                try {
                    String qr_code = data.getStringExtra("QRVALUE");
                    search.setText(qr_code);
                    // Setting the flag before reloading makes the coming onResume keep these
                    // results instead of running the village-and-year query.
                    isQRCodeSearched=true;
                    final String[] from = new String[]{"hname", "name", "_id"};
                    final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

                    // The scanned value now sits in the search box and goes through the same two
                    // search paths as the search button, with failures logged and the old list
                    // left in place.
                    if (c != null) {
                        c.close();
                    }

                    if (isFromWorkPlan) {

                        // quotes are doubled so the text stays inside the SQL literal
                        String query_name = search.getText().toString().replace("'", "''");

                        c = mydb.executeQuery(MyConstant.workPlanQuery + " and ((name like '%" + query_name
                                + "%') OR (e.crch_id like '%" + query_name
                                + "%') OR (e.mobile like '%" + query_name
                                + "%') OR (cname like '%" + query_name + "%'))  GROUP BY e._id ");
                        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() +
                                getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount()
                                + getResources().getString(R.string.lb_cpncl_records));
                        ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                                from, to);
                        setListAdapter(ca);
                    } else {
                        c = mydb.getAllPncVisitListCustom(search.getText().toString());
                        total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getAllPncVisitListAlphaCount() + getResources().getString(R.string.lb_cpncl_records));
                        ca = new LazyCursorAdapterDelivery(PncVisit_List.this, R.layout.list_row, c,
                                from, to);
                        setListAdapter(ca);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
