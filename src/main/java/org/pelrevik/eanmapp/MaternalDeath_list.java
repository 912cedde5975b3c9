/*
 * Lists maternal death records from the local database and lets the user narrow them by subcenter,
 * village and financial year, search by typed text or a scanned QR code, or sort them
 * alphabetically. Each change re-queries DBAdapter into the shared cursor c. It then wraps c in a
 * new LazyCursorAdapterMDeath bound to the hname, name and _id columns and shows the match count
 * against the full record count. The subcenter choice rebuilds the village spinner, and the
 * village and year choices feed village_code and financial_year into getMaternalDeathList1. A flag
 * set on a QR result stops onResume from replacing the scan results.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Keeps one shared cursor `c` for the list queries on this screen. Each step that reassigns it closes
 * the old one first, so only the latest query stays open. onDestroy closes whatever is left.
 */
public class MaternalDeath_list extends SuperListActivity {


    /**
     * Never updated in place: each requery builds a new adapter over the new cursor and installs
     * it with setListAdapter.
     */
    LazyCursorAdapterMDeath ca;
    Cursor c;
    ImageView atozsort, Search_image,qrCode_search;
    ToggleButton internet_status;
    String arep_id, anm_id;
    String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, subcenter1, taluka_code, village_code;
    /**
     * Static, so the last connectivity reading is shared by every instance of this screen;
     * refreshed in both onCreate and onResume.
     */
    static boolean radio_on;
    EditText search;
    Spinner asha,village, subcenter,year;
    String asha_id1;
    TextView total_record;
    /**
     * Reset to -1 on every onResume; the chosen ASHA code itself is kept as a string in asha_id1.
     */
    int asha_id = -1;
    String HealthFacility_Type;
    ListView lst;
    ArrayAdapter<String> yearAdapter;
    private DBAdapter mydb;
    ArrayList<String> lables8;
    int rep_ind = -1;

    /**
     * Empty string stands for the "All" year choice; otherwise it holds the spinner label as
     * shown, passed straight to getMaternalDeathList1.
     */
    String financial_year="";
    /**
     * Set when a QR result arrives so that the next onResume skips its reload once, then cleared
     * there.
     */
    private boolean isQRCodeSearched = false;

    private long mLastClickTimeListViewItem = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // Every extra is optional; without extras these codes stay null until a spinner selection
        // fills healthsubfacility_code, subcenter1 or village_code.
        if (extras != null) {
            arep_id = extras.getString("arep_id");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            taluka_code = extras.getString("taluka_code");
            anm_id = extras.getString("anm_id");
            subcenter1 = extras.getString("subcenter");
            HealthFacility_Type = extras.getString("HealthFacility_Type");


        }
        Search_image = (ImageView) findViewById(R.id.search_button);
        search = (EditText) findViewById(R.id.search);

        subcenter = (Spinner) findViewById(R.id.subcenter);

        qrCode_search = (ImageView) findViewById(R.id.qrCode_search);

        List<String> codes = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, codes);
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter4);
        qrCode_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent qrReaderIntent = new Intent(MaternalDeath_list.this, ZxingScannerActivity.class);
                // 2015 is the request code that onActivityResult checks to recognise the scanner's
                // result.
                startActivityForResult(qrReaderIntent, 2015);

            }
        });
        // Uses village, year and yearAdapter, which are assigned further down in onCreate, so it
        // depends on the first selection arriving after onCreate has finished.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String label = arg0.getItemAtPosition(arg2).toString();
                String subcenter = mydb.getSubcenterCode(label);
                if(subcenter != null && subcenter.length() > 0){
                    healthsubfacility_code = subcenter;
                    subcenter1 = label;
                }

                // Checked second, so a code from the village-details lookup overrides one found by
                // getSubcenterCode for the same label.
                String subcenter2 = mydb.getSubcenterCodeVillageDets(label);
                if(subcenter2 != null && subcenter2.length() > 0){
                    healthsubfacility_code = subcenter2;
                    subcenter1 = label;
                }else{
                    // Without a village-details code the village spinner falls back to the single
                    // entry "All".
                    subcenter2 = "all";
                }
                List<String> lables9 = getAllVillageList(subcenter2);

                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(MaternalDeath_list.this,
                        android.R.layout.simple_spinner_item, lables9);
                        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        village.setAdapter(dataAdapter2);

                // Clears the year filter and moves the year spinner back to "All", so a new
                // subcenter starts without a year restriction.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        village = (Spinner) findViewById(R.id.village);

        // An empty string does not equal "all", so this queries villages for an empty subcenter
        // code instead of returning the single "All" entry.
        List<String> lables8 = getAllVillageList("");

        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables8);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter2);
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String label = arg0.getItemAtPosition(arg2).toString();

                if (c != null) {
                    c.close();
                }
                // The lookup runs even for "All", but its result is read only for a real village
                // name.
                c = mydb.getVillageCode(label);
                if (label.equalsIgnoreCase("All")){
                    village_code = "";
                }else if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                    // The facility code is derived from the village together with the currently
                    // selected subcenter code.
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                }
                if (c != null) {
                    c.close();
                }
                c = mydb.getMaternalDeathList1(village_code, financial_year);
                String from[] = {"hname", "name", "_id"};

                int to[] = {R.id.name_entry, R.id.edd_entry, R.id.slno};
                ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                        R.layout.list_rowmdeath, c, from, to);

                setListAdapter(ca);
                // Shows the filtered row count against the count of all records; with 4 matches
                // out of 30 stored records the text reads total string, 4, "of" string, 30,
                // records string.
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getMaternalDeathListCount() + getResources().getString(R.string.lb_cpncl_records));


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        asha = (Spinner) findViewById(R.id.asha);

        List<String> lables = getAllAshaList();
        // Drops repeated names while keeping first-seen order, so ["A","B","A"] becomes ["A","B"].
        ArrayList<String> wList = new ArrayList<String>(new LinkedHashSet<String>(lables));
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, wList);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter1);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                String label = arg0.getItemAtPosition(arg2).toString();
                Cursor ac = mydb.getAshaCode(label);
                // If the name has no row, asha_id1 keeps the code from the previous selection.
                if (ac.moveToFirst()) {
                    asha_id1 = ac.getString(ac.getColumnIndex("asha_code"));
                }
                if (ac != null) {
                    ac.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Picks the toggle's background from the current connectivity; onResume repeats this so
        // the icon follows changes made while away.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView surveylistName = (TextView) findViewById(R.id.tvheading);

        surveylistName.setText(getResources().getString(R.string.lb_mdl_md));

        total_record = (TextView) findViewById(R.id.total_record);

        mydb = DBAdapter.getInstance(getApplicationContext());

        if (c != null) {
            c.close();
        }
        // village_code is still unset here and financial_year is empty, so the first list is built
        // without a village or year choice.
        c = mydb.getMaternalDeathList1(village_code, financial_year);
        String from[] = {"hname", "name", "_id"};
        int to[] = {R.id.name_entry, R.id.edd_entry, R.id.slno};
        ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                R.layout.list_rowmdeath, c, from, to);
        setListAdapter(ca);

        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.close();

                }
                // Takes no village, year or search argument, so the sorted list ignores whatever
                // filters are currently selected.
                c = mydb.getMaternalDeathListAlpha();
                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getMaternalDeathListCount() + getResources().getString(R.string.lb_cpncl_records));
                ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                        R.layout.list_rowmdeath, c, from, to);
                setListAdapter(ca);

            }
        });

        Search_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.close();

                }
                // The typed text is passed as entered; village and year selections are not applied
                // to this search.
                c = mydb.getMaternalDeathListCustom(search.getText().toString());

                total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getMaternalDeathListCount() + getResources().getString(R.string.lb_cpncl_records));

                ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                        R.layout.list_rowmdeath, c, from, to);

                setListAdapter(ca);

            }
        });
        lst = (ListView) findViewById(android.R.id.list);

        year = (Spinner) findViewById(R.id.year);

        List<String> Years = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);

        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                String label = arg0.getItemAtPosition(arg2).toString();

                // "All" in any letter case maps to the empty string that means no year filter.
                if (label.equalsIgnoreCase("All")) {
                   financial_year = "";
                } else {
                    financial_year = label;
                }
                if (c != null) {
                    c.close();
                }

                c = mydb.getMaternalDeathList1(village_code, financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getMaternalDeathListCount() + getResources().getString(R.string.lb_ab_records));

                ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                        R.layout.list_rowmdeath, c, from, to);
                setListAdapter(ca);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (c != null) {
            c.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on the first start as well, right after onCreate, and again each time the screen
        // returns to the foreground.
        asha_id = -1;

        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        // When returning from the scanner, onActivityResult runs before onResume, so this branch
        // keeps the QR results on screen and clears the flag for later resumes.
        if (isQRCodeSearched) {
            isQRCodeSearched = false;
        }else{
            mydb = DBAdapter.getInstance(getApplicationContext());

            if (c != null) {
                c.close();
            }
            // Rebuilds the list from the current village and year filters, dropping any earlier
            // search or alphabetical ordering.
            c = mydb.getMaternalDeathList1(village_code, financial_year);
            String from[] = {"hname", "name", "_id"};
            int to[] = {R.id.name_entry, R.id.edd_entry, R.id.slno};
            total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getMaternalDeathListCount() + getResources().getString(R.string.lb_cpncl_records));

            ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                    R.layout.list_rowmdeath, c, from, to);
            setListAdapter(ca);
        }

    }

    /**
     * Returns the village names for a subcenter code, or just "All" when the argument equals "all"
     * in any case; the argument must not be null because a method is called on it.
     */
    public List<String> getAllVillageList(String subcenter2) {
        List<String> lables = new ArrayList<String>();
        if (!subcenter2.equalsIgnoreCase("all")) {
            // Uses its own cursor and closes it, so the shared cursor `c` is left untouched.
            Cursor vc = mydb.getSelectVillageNewVillageDets(subcenter2);

            if (vc.moveToFirst()) {
                do {
                    lables.add(vc.getString(vc.getColumnIndex("village_name")));
                } while (vc.moveToNext());
            }
            if (vc != null) {
                vc.close();
            }
        }else {
            lables.add("All");
        }
        return lables;
    }


    /**
     * Borrows the shared cursor c and closes it at the end, so it must run before onCreate assigns
     * the list cursor, as it does here.
     */
    public List<String> getAllAshaList() {
        List<String> lables = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                lables.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return lables;
    }


    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP removes the activities above an existing Home and hands it
        // this intent instead of creating a new instance.
        Intent I = new Intent(getApplicationContext(), Home.class);
        I.putExtra("finish_all", true);
        I.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(I);
    }
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the scanner's request code with RESULT_OK and non-null data leads to a search; any
        // other result is ignored.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 2015) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            String name = data.getStringExtra("QRVALUE");

                            // Putting the value in the search box lets the search button repeat
                            // the same query later.
                            search.setText(name);
                            isQRCodeSearched = true;
                            String from[] = {"hname", "name", "_id"};
                            int to[] = {R.id.name_entry, R.id.edd_entry, R.id.slno};
                            if (c != null) {
                                c.close();
                            }
                            c = mydb.getMaternalDeathListCustom(search.getText().toString());
                            total_record.setText(getResources().getString(R.string.lb_cpncl_total) + c.getCount() + getResources().getString(R.string.lb_cpncl_of) + mydb.getMaternalDeathListCount() + getResources().getString(R.string.lb_cpncl_records));

                            ca = new LazyCursorAdapterMDeath(MaternalDeath_list.this,
                                    R.layout.list_rowmdeath, c, from, to);
                            setListAdapter(ca);

                        } catch (Exception e) {
                            // Any failure is only printed, and the list keeps whatever it showed
                            // before.
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    } // onActivityResult

}
