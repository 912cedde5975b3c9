/*
 * Shows a list of deleted child records read through DBAdapter and lets the user narrow it by
 * subcenter, village and financial year, sort it alphabetically, or search it by text. Choosing a
 * subcenter rebuilds the village spinner and sets the year spinner to "All". Choosing a village
 * resolves village_code and requeries using the current financial_year, and choosing a year
 * requeries using the current village_code, so the two filters are kept in fields between events.
 * Each requery replaces the shared cursor c and builds a new LazyCursorAdapterChildDeleted over
 * it. onResume requeries with the same two filters.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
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
import java.util.Set;

/**
 * The field c is the cursor shared by the list queries here; the ASHA and village-list lookups use
 * their own cursors. Each step closes c before assigning a new one, so only the latest query stays
 * open, and onDestroy closes the last one.
 */
public class CHDeleted_list extends SuperListActivity {
    /**
     * Fetched from DBAdapter.getInstance with the application context; onCreate and onResume fetch
     * it again and assign the result here.
     */
    private DBAdapter mydb;
    Spinner asha;
    LazyCursorAdapterChildDeleted ca;
    Cursor c;
    /**
     * Filled from the launching Intent's extras; all stay null when there are no extras, except
     * asha_id1, which the ASHA spinner sets.
     */
    String arep_id, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, taluka_code, anm_id, subcenter1, asha_id1;
    Spinner subcenter, village;
    ImageView Search_image, atozsort;
    EditText search;
    ListView lst;
    /**
     * An empty string means no village filter: the village listener sets it to "" when "All" is
     * picked and passes it to getAllDeletedChildList1.
     */
    String village_code;
    ArrayList<String> lables8;
    int asha_id = -1;
    int rep_ind = -1;
    String HealthFacility_Type;
    /**
     * Static, so the last connectivity check is shared by every instance of this activity.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    TextView total_record;
    Spinner year;
    ArrayAdapter<String> yearAdapter;
    /**
     * An empty string means all years: the year listener maps "All" to "", and the subcenter
     * listener resets it to "".
     */
    String financial_year = "";

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // Without extras, village_code stays null until a village is selected, and onResume passes
        // that null to the query.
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
            village_code = extras.getString("village_code");
            HealthFacility_Type = extras.getString("HealthFacility_Type");
        }

        Search_image = (ImageView) findViewById(R.id.search_button);
        search = (EditText) findViewById(R.id.search);

        subcenter = (Spinner) findViewById(R.id.subcenter);
        //Customized function getting All Subcenter
        List<String> spinnerArray = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(adapter);
        // Two lookups run in turn, and the second overrides the first when it finds a code. If the
        // second returns null or empty, the village spinner shows only "All".
        subcenter.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                String subcenter_code = mydb.getSubcenterCode(selected);
                if (subcenter_code != null && subcenter_code.length() > 0) {
                    healthsubfacility_code = subcenter_code;
                    subcenter1 = selected;
                }
                String subcenter_new_code = mydb.getSubcenterCodeVillageDets(selected);
                if (subcenter_new_code != null && subcenter_new_code.length() > 0) {
                    healthsubfacility_code = subcenter_new_code;
                    subcenter1 = selected;
                } else {
                    // Any non-empty first lookup is still kept in healthsubfacility_code and
                    // subcenter1 even when the village list collapses to "All". For example, if
                    // getSubcenterCodeVillageDets returns "", the village list becomes ["All"],
                    // and selecting it sets village_code to "".
                    subcenter_new_code = "all";
                }
                List<String> labels1 = getAllVillageList(subcenter_new_code);
                ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<>(CHDeleted_list.this, android.R.layout.simple_spinner_item, labels1);
                dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter7);
                // Changing subcenter clears the year filter and moves the year spinner back to
                // "All".
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        village = (Spinner) findViewById(R.id.village);
        lables8 = new ArrayList<>();
        // An empty code is not equal to "all", so this first fill takes the query branch of
        // getAllVillageList, not the single "All" entry.
        List<String> labels8 = getAllVillageList("");
        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels8);
        dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter8);
        // This listener uses total_record and year, which are assigned further down in onCreate,
        // so it relies on selection callbacks running after onCreate has finished.
        village.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();

                // The village-code cursor reuses the shared field, so the list cursor is closed
                // before it is replaced.
                if (c != null) {
                    c.close();
                }
                c = mydb.getVillageCode(selected);
                if (selected.equalsIgnoreCase("All")) {
                    village_code = "";
                } else if (c.moveToFirst()) {
                    village_code = c.getString(c.getColumnIndex("village_code"));
                }
                if (c != null) {
                    c.close();
                }
                // This cursor stays open as the adapter's data until the next query or onDestroy
                // closes it.
                c = mydb.getAllDeletedChildList1(village_code, financial_year);
                healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);

                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                ca = new LazyCursorAdapterChildDeleted(CHDeleted_list.this, R.layout.list_row_imnci, c, from, to);
                setListAdapter(ca);
                // Both numbers in the label come from the same getCount, so the text reads as N of
                // N records.
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        asha = (Spinner) findViewById(R.id.asha);
        List<String> labels2 = getAllAshaList();
        // A LinkedHashSet drops repeated ASHA names and keeps their first-seen order. For example,
        // ["A","B","A"] becomes ["A","B"].
        Set<String> asha_set = new LinkedHashSet<>(labels2);
        List<String> labels3 = new ArrayList<>(asha_set);
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels3);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter1);
        asha.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                Cursor ac = mydb.getAshaCode(selected);
                // Selecting an ASHA only records its code in asha_id1. The list is not requeried,
                // and if no row matches, asha_id1 keeps its previous value.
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
        // This check runs again in onResume, so the toggle background follows connectivity each
        // time the screen returns.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView title_heading = (TextView) findViewById(R.id.tvheading);
        title_heading.setText(getResources().getString(R.string.lb_ch_deleted));

        total_record = (TextView) findViewById(R.id.total_record);

        mydb = DBAdapter.getInstance(getApplicationContext());
        if (c != null) {
            c.close();
        }
        // This is an unfiltered query, but onResume runs right after onCreate and replaces it with
        // the filtered getAllDeletedChildList1 result.
        c = mydb.getAllDeletedChildList();

        String[] from22 = new String[]{"hname", "name", "_id"};
        int[] to22 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
        ca = new LazyCursorAdapterChildDeleted(this, R.layout.list_row_imnci, c, from22, to22);
        setListAdapter(ca);
        atozsort = (ImageView) findViewById(R.id.atozsort);
        // The alphabetical query takes no village or year argument, and its adapter is held only
        // locally, so ca still refers to the earlier adapter.
        atozsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.close();
                }
                c = mydb.getAllDeletedChildListAlpha();
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                String[] from22 = new String[]{"hname", "name", "_id"};
                int[] to22 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                LazyCursorAdapterChildDeleted sorted = new LazyCursorAdapterChildDeleted(CHDeleted_list.this, R.layout.list_row_imnci, c, from22, to22);
                setListAdapter(sorted);
            }
        });

        Search_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.close();
                }
                // The raw text from the search box is passed as is, including an empty string when
                // the box is blank.
                c = mydb.getAllDeletedChildListCustom(search.getText().toString());
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                String[] from22 = new String[]{"hname", "name", "_id"};
                int[] to22 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                LazyCursorAdapterChildDeleted found = new LazyCursorAdapterChildDeleted(CHDeleted_list.this, R.layout.list_row_imnci, c, from22, to22);
                setListAdapter(found);
            }
        });
        lst = (ListView) findViewById(android.R.id.list);

        year = (Spinner) findViewById(R.id.year);
        List<String> labels_year = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels_year);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        // Maps "All" to "" and requeries with the current village_code, so the year filter
        // combines with whatever village was last resolved.
        year.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String selected = arg0.getItemAtPosition(arg2).toString();
                if (selected.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = selected;
                }
                if (c != null) {
                    c.close();
                }
                c = mydb.getAllDeletedChildList1(village_code, financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + c.getCount() + getResources().getString(R.string.lb_ab_records));
                String[] from22 = new String[]{"hname", "name", "_id"};
                int[] to22 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                ca = new LazyCursorAdapterChildDeleted(CHDeleted_list.this, R.layout.list_row_imnci, c, from22, to22);
                setListAdapter(ca);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }
    @Override
    public void onDestroy()
    {
        // Closes the last list cursor before the superclass teardown. Cursors built locally in the
        // listeners and helpers are already closed where they are used.
        if(c!=null) {
            c.close();
        }
        super.onDestroy();
    }
    @Override
    protected void onResume()
    {
        // asha_id is reset to -1 on every resume, and the list is rebuilt from the stored
        // village_code and financial_year. This also replaces a sorted or searched list from
        // before the activity was paused.
        asha_id = -1;
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        if (c != null) {
            c.close();
        }
        c = mydb.getAllDeletedChildList1(village_code, financial_year);
        String[] from22 = new String[]{"hname", "name", "_id"};
        int[] to22 = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
        ca = new LazyCursorAdapterChildDeleted(this, R.layout.list_row_imnci, c, from22, to22);
        setListAdapter(ca);
    }

    /**
     * Returns village names for a subcenter code. Only the exact text "all", in any letter case,
     * skips the query and yields the single entry "All". Any other value, including "", is passed
     * to getSelectVillageNewVillageDets, and an empty result gives an empty list.
     */
    public List<String> getAllVillageList(String subcenter_code) {
        List<String> labels8 = new ArrayList<>();
        if (!subcenter_code.equalsIgnoreCase("all")) {
            Cursor vc = mydb.getSelectVillageNewVillageDets(subcenter_code);
            if (vc.moveToFirst()) {
                do {
                    labels8.add(vc.getString(vc.getColumnIndex("village_name")));
                } while (vc.moveToNext());
            }
            if (vc != null) {
                vc.close();
            }
        } else {
            labels8.add("All");
        }
        return labels8;
    }

    /**
     * Reads ASHA names through the shared cursor field: any cursor already in c is closed first,
     * and the new one is closed before returning. The caller then removes duplicate names.
     */
    public List<String> getAllAshaList() {
        List<String> labels2 = new ArrayList<>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                labels2.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
        return labels2;
    }

    @Override
    public void Pback(View v) {
        // Ends only this activity and returns to whatever screen is below it on the back stack.
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent s = new Intent(getApplicationContext(), Home.class);
        s.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and removes the activities
        // above it. The finish_all extra goes to Home with the intent.
        s.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(s);
    }
}
