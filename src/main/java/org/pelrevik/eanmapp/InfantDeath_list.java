/*
 * Shows a filterable list of infant death records from the local database. Filters come from
 * spinners for subcenter, village, year and ASHA, from a free-text or QR-code search, and from an
 * A-to-Z sort button. Each query result lands in the one shared cursor c, which is closed before
 * being replaced and is bound to a new LazyCursorAdapterInfantDeath. The subcenter choice rebuilds
 * the village list and resets the year to All. onResume reloads the list with the current village
 * and year, except right after a QR scan, so the scan's results stay on screen.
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

public class InfantDeath_list extends SuperListActivity {


    private DBAdapter mydb;
    /**
     * Static, so it is shared by every instance of this activity; it is refreshed from
     * Connectivity in onCreate and in each onResume.
     */
    static boolean radio_on;
    /**
     * The single cursor behind the list; every reload closes the previous one first, and onDestroy
     * closes the last one.
     */
    Cursor c;
    ImageView Search_image;
    EditText search;
    ImageView atozsort;

    LazyCursorAdapterInfantDeath ca;
    /**
     * Start as intent extras; healthsubfacility_code is then overwritten when a subcenter is
     * picked.
     */
    String anm_id, arep_id, healthsubfacility_code;

    ToggleButton internet_status;
    Spinner asha, subcenter;
    Spinner village;
    String healthfacility_code;
    ListView lst;
    /**
     * Set when a QR result has filled the list, so that the next onResume keeps that result
     * instead of reloading.
     */
    private boolean isQRCodeSearched = false;
    TextView total_record;
    int asha_id = -1, rep_ind = -1;
    String asha_id1;
    String state_code, district_code, healthblock_code, taluka_code;
    ArrayList<String> lables8;
    String HealthFacility_Type, subcenter1, village_code;
    private long mLastClickTimeListViewItem = 0;
    Spinner year;
    /**
     * Empty stands for the year spinner's "All" entry; otherwise it holds the chosen year label as
     * shown.
     */
    String financial_year = "";
    ArrayAdapter<String> yearAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);

        mydb = DBAdapter.getInstance(getApplicationContext());

        // Without extras, every code field stays null.
        Bundle ex = getIntent().getExtras();
        if (ex != null) {

            arep_id = ex.getString("arep_id");
            state_code = ex.getString("state_code");
            district_code = ex.getString("district_code");
            healthblock_code = ex.getString("healthblock_code");
            healthfacility_code = ex.getString("healthfacility_code");
            healthsubfacility_code = ex.getString("healthsubfacility_code");

            taluka_code = ex.getString("taluka_code");
            anm_id = ex.getString("anm_id");
            subcenter1 = ex.getString("subcenter");
            HealthFacility_Type = ex.getString("HealthFacility_Type");
        }

        Search_image = (ImageView) findViewById(R.id.search_button);

        search = (EditText) findViewById(R.id.search);

        qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
        // Request code 2015 is the one onActivityResult matches to read the scanned value.
        qrCode_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InfantDeath_list.this, ZxingScannerActivity.class);
                startActivityForResult(intent, 2015);
            }
        });

        // //////***************SubCenter******************///////////////

        subcenter = (Spinner) findViewById(R.id.subcenter);


        List<String> list3 = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list3);
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter3);

        // Spinner click listener
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String subcentername = parent.getItemAtPosition(position).toString();

                // Two lookups are tried in turn, and a match in the second wins. If only the first
                // matches, the code is kept but cc1 becomes "all", so the village list shows just
                // "All".
                String cc = mydb.getSubcenterCode(subcentername);
                if (cc != null && cc.length() > 0) {

                    healthsubfacility_code = cc;
                    subcenter1 = subcentername;

                }
                String cc1 = mydb.getSubcenterCodeVillageDets(subcentername);
                if (cc1 != null && cc1.length() > 0) {

                    healthsubfacility_code = cc1;
                    subcenter1 = subcentername;

                } else {
                    cc1 = "all";
                }


                List<String> list = getAllVillageList(cc1);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(InfantDeath_list.this,
                        android.R.layout.simple_spinner_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter);


                // Any subcenter change clears the year filter and moves the year spinner back to
                // its "All" entry.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));


            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ///////************Village**************/////////////

        village = (Spinner) findViewById(R.id.village);

        // The first village list is built from the subfacility code passed in the intent.
        List<String> list = getAllVillageList(healthsubfacility_code);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter);

        // Spinner click listener
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String villagename = parent.getItemAtPosition(position).toString();


                if (c != null) {
                    c.close();
                }
                // c briefly holds the village-code lookup; it is closed below before the record
                // query reuses the field.
                c = mydb.getVillageCode(villagename);

                if (villagename.equalsIgnoreCase("All")) {
                    village_code = "";

                } else {
                    // If the name finds no row, village_code keeps its previous value.
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                        // The health facility code is looked up from the village and the current
                        // subfacility code.
                        healthfacility_code = mydb.getHealthFacilityCode(village_code,healthsubfacility_code);

                    }
                }


                if (c != null) {
                    c.close();
                }
                c = mydb.getInfantDeathList1(village_code, financial_year);

                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

                ca = new LazyCursorAdapterInfantDeath(InfantDeath_list.this, R.layout.item_item_row, c, from, to);
                setListAdapter(ca);

                // Reads as total, then the filtered count, then "of", then the count from
                // getInfantDeathListAlphaCount, then records. For example, 3 matching rows out of
                // 10 show 3 and 10 between the label strings.
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getInfantDeathListAlphaCount() + getResources().getString(R.string.lb_ab_records));


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ///////************Asha**************/////////////

        asha = (Spinner) findViewById(R.id.asha);

        List<String> list1 = getAllAshaList();
        // Putting the list through a LinkedHashSet drops repeated names but keeps the order of
        // first appearance, so [A, B, A] becomes [A, B].
        ArrayList<String> deduplicateList = new ArrayList<String>(new LinkedHashSet<String>(list1));

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, deduplicateList);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter1);

        // Spinner click listener
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String ashaname = parent.getItemAtPosition(position).toString();


                Cursor ac = mydb.getAshaCode(ashaname);

                // Only asha_id1 is updated here; the record list is not reloaded for an ASHA
                // choice. If no row matches, the old value stays.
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

        // /////********check radio_on**********/////////////////////

        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        // Sets the toggle's background to show whether the device is online.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }


        TextView tv = (TextView) findViewById(R.id.tvheading);
        tv.setText(getResources().getString(R.string.infant_deathlist));


        total_record = (TextView) findViewById(R.id.total_record);

        mydb = DBAdapter.getInstance(getApplicationContext());

        if (c != null) {
            c.close();
        }

        // The first load runs before any village has been picked, so village_code is still null
        // here and financial_year is empty.
        c = mydb.getInfantDeathList1(village_code, financial_year);

        // Maps the hname column to name_entry, name to edd_entry and _id to slno. The listeners
        // below capture these same arrays.
        String[] from = new String[]{"hname","name", "_id"};
        int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
        ca = new LazyCursorAdapterInfantDeath(this, R.layout.item_item_row, c, from, to);
        setListAdapter(ca);

        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (c != null) {
                    c.close();
                }
                // The sorted query ignores the village and year filters.
                c = mydb.getInfantDeathListAlpha();

                // Both numbers come from the same cursor, so this shows the sorted count twice.
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));

                ca = new LazyCursorAdapterInfantDeath(InfantDeath_list.this, R.layout.item_item_row, c, from, to);
                setListAdapter(ca);
            }
        });

        Search_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                if (c != null) {
                    c.close();
                }
                // The search box text goes to getInfantDeathListCustom as typed, even when it is
                // empty.
                c = mydb.getInfantDeathListCustom(search.getText().toString());

                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getInfantDeathListAlphaCount() + getResources().getString(R.string.lb_ab_records));

                ca = new LazyCursorAdapterInfantDeath(InfantDeath_list.this,
                        R.layout.item_item_row, c, from, to);
                setListAdapter(ca);

            }
        });


        lst = (ListView) findViewById(android.R.id.list);


        year = (Spinner) findViewById(R.id.year);

        // The spinner lists what AppUtils.getFinancialYearList returns; its "All" entry maps to an
        // empty financial_year.
        List<String> listYear = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listYear);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String yearname = parent.getItemAtPosition(position).toString();


                if (yearname.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = yearname;

                }

                if (c != null) {
                    c.close();
                }


                // A year change reloads with whatever village_code was last set, so the two
                // filters combine.
                c = mydb.getInfantDeathList1(village_code, financial_year);



                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getInfantDeathListAlphaCount() + getResources().getString(R.string.lb_ab_records));

                ca = new LazyCursorAdapterInfantDeath(InfantDeath_list.this, R.layout.item_item_row, c, from, to);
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
        // Each return to the screen resets asha_id to -1.
        asha_id = -1;
        super.onResume();
        String[] from = new String[]{"hname","name", "_id"};
        int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

        // Connectivity is checked again because it may have changed while the screen was hidden.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        //if QR-Code result just return
        if(isQRCodeSearched){
            isQRCodeSearched = false;
            return;
        }

        mydb = DBAdapter.getInstance(getApplicationContext());

        if (c != null) {
            c.close();
        }
        // Any search or A-to-Z result is replaced here by the village and year filtered list.
        c = mydb.getInfantDeathList1(village_code,financial_year);

        ca = new LazyCursorAdapterInfantDeath(this, R.layout.item_item_row, c, from, to);
        setListAdapter(ca);

    }

    /**
     * For "all" in any letter case, the result is the single entry "All". Otherwise it holds the
     * village names for code cc, in cursor order, and is empty if there are none.
     */
    public List<String> getAllVillageList(String cc) {
        List<String> labels = new ArrayList<String>();
        if(!cc.equalsIgnoreCase("all")) {
            Cursor vc = mydb.getSelectVillageNewVillageDets(cc);

            if (vc.moveToFirst()) {
                do {

                    labels.add(vc.getString(vc.getColumnIndex("village_name")));

                } while (vc.moveToNext());
            }
            vc.close();
        }else{
            labels.add("All");
        }

        return labels;
    }

    /**
     * Reads names through the shared field c and closes it before returning, so c is left holding
     * a closed cursor.
     */
    public List<String> getAllAshaList() {
        List<String> labels11 = new ArrayList<String>();

        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();

        if (c.moveToFirst()) {
            do {

                labels11.add(c.getString(c.getColumnIndex("asha_name")));

            } while (c.moveToNext());
        }
        c.close();

        return labels11;
    }

    ImageView qrCode_search;

    @Override
    public void Pback(View V) {
        finish();
    }

    @Override
    public void Phome(View V) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and clears the activities
        // above it. The finish_all extra is passed on to Home.
        Intent dengue_list = new Intent(getApplicationContext(), Home.class);
        dengue_list.putExtra("finish_all", true);
        dengue_list.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(dengue_list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves the list and the search box unchanged.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 2015:
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            // The scanned value is put in the search box and searched exactly as a
                            // Search button press would be.
                            String qrResult = data.getStringExtra("QRVALUE");
                            search.setText(qrResult);
                            // The flag is set before the query, so onResume skips its reload even
                            // if the query below throws.
                            isQRCodeSearched = true;
                            String[] from  = new String[]{"hname","name", "_id"};
                            int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                            if (c != null) {
                                c.close();
                            }
                            c = mydb.getInfantDeathListCustom(search.getText().toString());

                            total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getInfantDeathListAlphaCount() + getResources().getString(R.string.lb_ab_records));

                            ca = new LazyCursorAdapterInfantDeath(InfantDeath_list.this,
                                    R.layout.item_item_row, c, from, to);
                            setListAdapter(ca);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }
}
