/*
 * Lists deleted records read through DBAdapter, filtered by the village and financial-year fields
 * that the spinners keep up to date. Picking a subcenter rebuilds the village spinner and resets
 * the year to "All", and picking a village or year re-runs getDeletedECList with both current
 * filters. The sort button and the search box load lists that ignore those filters. Each list is
 * shown through a new LazyCursorAdapterECDeleted, and total_record shows the shown count against
 * the count of getAllDeletedEcsListAlpha.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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

public class ECDeleted_list extends SuperListActivity{
    TextView total_record;
    ListView lst;
    /**
     * Shared cursor field reused by the village, asha and list-building lookups; each use closes
     * it, and onDestroy closes whatever it still holds.
     */
    Cursor c;
    EditText search;
    /**
     * Filled from the launching intent's extras. village_code is then overwritten by the village
     * spinner and passed with financial_year into every filtered query.
     */
    String village_code, state_code, district_code, taluka_code, healthblock_code,
            HealthFacility_Type,healthfacility_code,healthsubfacility_code,
            asha_id1,subcenter1,arep_id, anm_id;
    ArrayList<String> lables8;
    private DBAdapter mydb;
    Spinner village, asha, subcenter,year;
    ArrayAdapter<String> yearAdapter;
    int asha_id=-1, rep_ind=-1;
    ImageView atozsort, Search_image;
    static boolean radio_on;
    ToggleButton internet_status;
    /**
     * An empty string means no year filter. The year spinner sets it, and a subcenter change
     * clears it.
     */
    String financial_year = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);

        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // Without extras every code stays null, so the first getDeletedECList call gets a null
        // village_code.
        if (extras != null) {
            arep_id=extras.getString("arep_id");
            state_code=extras.getString("state_code");
            district_code=extras.getString("district_code");
            healthblock_code=extras.getString("healthblock_code");
            healthfacility_code=extras.getString("healthfacility_code");
            healthsubfacility_code=extras.getString("healthsubfacility_code");
            taluka_code=extras.getString("taluka_code");
            anm_id=extras.getString("anm_id");
            subcenter1=extras.getString("subcenter");
            village_code=extras.getString("village_code");
            HealthFacility_Type=extras.getString("HealthFacility_Type");

        }

        ImageView i=(ImageView)findViewById(R.id.qrCode_search);
        i.setVisibility(View.GONE);

        Search_image=(ImageView)findViewById(R.id.search_button);
        search=(EditText)findViewById(R.id.search);

        subcenter =(Spinner)findViewById(R.id.subcenter);
        List<String> labelsubcenter = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdaptersubcenter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labelsubcenter);
        dataAdaptersubcenter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdaptersubcenter);
        subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Two lookups run in turn, and a non-empty result from getSubcenterCodeVillageDets
                // overwrites the one from getSubcenterCode. Only that second lookup decides the
                // village list: when it is empty, y becomes "all" and the village spinner offers
                // just "All".
                String item = arg0.getItemAtPosition(position).toString();
                String x = mydb.getSubcenterCode(item);
                if (x != null && x.length() > 0) {
                    healthsubfacility_code = x;
                    subcenter1 = item;
                }
                String y = mydb.getSubcenterCodeVillageDets(item);
                if (y != null && y.length() > 0) {
                    healthsubfacility_code = y;
                    subcenter1 = item;
                } else {
                    y = "all";
                }
                List<String> villagelables = getAllVillageList(y);
                ArrayAdapter<String> dataAdaptervillage = new ArrayAdapter<String>(ECDeleted_list.this,
                        android.R.layout.simple_spinner_item, villagelables);
                dataAdaptervillage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter makes the village spinner select its first entry, which
                // runs the village listener and reloads the list for that village.
                village.setAdapter(dataAdaptervillage);
                // Clears the year filter and moves the year spinner back to "All", so a new
                // subcenter starts with no year filter.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        village = (Spinner) findViewById(R.id.village);
        lables8 = new ArrayList<String>();

        // An empty string does not equal "all", so the first village list comes from
        // getSelectVillageNewVillageDets("") rather than the single "All" entry.
        List<String> labelsvillage = getAllVillageList("");
        ArrayAdapter<String> dataAdaptervillage = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labelsvillage);
        dataAdaptervillage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdaptervillage);
        village.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String item = arg0.getItemAtPosition(position).toString();

                c=mydb.getVillageCode(item);
                // "All" clears the village filter. For any other name with no matching row,
                // village_code keeps its previous value.
                if (item.equalsIgnoreCase("All")){
                    village_code = "";
                }else {
                    if (c.moveToFirst())
                        village_code= c.getString(c.getColumnIndex("village_code"));
                }
                c.close();
                Cursor deletedECList = mydb.getDeletedECList(village_code,financial_year);
                String[] from = new String[] {"hname","name","_id" };
                int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno};

                lst = (ListView) findViewById(android.R.id.list);

                LazyCursorAdapterECDeleted dataSource = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, deletedECList, from, to,mydb);

                setListAdapter(dataSource);
                // The shown count is the filtered cursor's size, and the "of" figure is the full
                // count from getAllDeletedEcsListAlpha. That cursor is closed at once, since only
                // its count is needed. The doubled plus is a unary plus on the int and does not
                // change the text.
                total_record.setText(getResources().getString(R.string.lb_ab_total)+deletedECList.getCount()+getResources().getString(R.string.lb_ab_of)+
                        +countAndClose(mydb.getAllDeletedEcsListAlpha())+getResources().getString(R.string.lb_ab_records));

            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        asha = (Spinner) findViewById(R.id.asha);

        List<String> labelsasha = getAllAshaList();
        // Copying through a LinkedHashSet drops repeated asha names and keeps the order in which
        // each first appeared.
        List<String> ashalablelist = new ArrayList<String>(new LinkedHashSet<String>(labelsasha));

        ArrayAdapter<String> dataAdapterasha = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ashalablelist);
        dataAdapterasha.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapterasha);
        asha.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String item = arg0.getItemAtPosition(position).toString();

                c=mydb.getAshaCode(item);
                // When no row matches the name, asha_id1 keeps the code from the previous
                // selection.
                if (c.moveToFirst())
                    asha_id1= c.getString(c.getColumnIndex("asha_code"));
                c.close();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        internet_status = (ToggleButton)findViewById(R.id.internet_status);
        // The toggle's background only reflects whether a connection exists at creation; onResume
        // checks again.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if(radio_on){
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tvheading = (TextView)findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.lb_ec_deleted));
        total_record=(TextView)findViewById(R.id.total_record);
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Loads the first list before any spinner callback, using whatever codes came from the
        // extras and an empty year.
        Cursor deletedECList = mydb.getDeletedECList(village_code,financial_year);


        final String[] from = new String[] {"hname","name","_id" };
        final int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno};

        lst = (ListView) findViewById(android.R.id.list);

        LazyCursorAdapterECDeleted dataSource = new LazyCursorAdapterECDeleted(this, R.layout.list_row_deleted, deletedECList, from, to,mydb);

        setListAdapter(dataSource);

        atozsort = (ImageView)findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View arg0) {
                // Ignores the village and year filters. Both figures in the total come from the
                // same cursor, so the label reads as N of N.
                Cursor alphaList=mydb.getAllDeletedEcsListAlpha();
                total_record.setText(getResources().getString(R.string.lb_ab_total)+alphaList.getCount()+getResources().getString(R.string.lb_ab_of)+
                        +alphaList.getCount()+getResources().getString(R.string.lb_ab_records));

                LazyCursorAdapterECDeleted dataSource = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, alphaList, from, to,mydb);
                setListAdapter(dataSource);
            }
        });

        Search_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The raw search text goes to getAllDeletedEcsListCustom. The total compares the
                // matches against the full deleted count.
                Cursor searchList = mydb.getAllDeletedEcsListCustom(search.getText().toString());
                total_record.setText(getResources().getString(R.string.lb_ab_total)+searchList.getCount()+getResources().getString(R.string.lb_ab_of)+
                        +countAndClose(mydb.getAllDeletedEcsListAlpha())+getResources().getString(R.string.lb_ab_records));

                LazyCursorAdapterECDeleted dataSource = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, searchList, from, to,mydb);
                setListAdapter(dataSource);
            }
        });

        // The subcenter listener above uses year and yearAdapter. Spinner selection callbacks
        // arrive after onCreate returns, so both are set by the time it runs.
        year = (Spinner) findViewById(R.id.year);

        List<String> labelsyear = AppUtils.getFinancialYearList();

        yearAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, labelsyear);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                String item = arg0.getItemAtPosition(position).toString();
                // "All" in any letter case maps to the empty string, which means no year filter in
                // getDeletedECList.
                if (item.equalsIgnoreCase("All")){
                    financial_year = "";
                }else {
                    financial_year= item;
                }
                // The count is read from c_year itself.
                Cursor c_year = mydb.getDeletedECList(village_code,financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total)+c_year.getCount()+getResources().getString(R.string.lb_ab_of)+
                        +countAndClose(mydb.getAllDeletedEcsListAlpha())+getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterECDeleted dataSource = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, c_year, from, to,mydb);
                setListAdapter(dataSource);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (c != null)
            c.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resets the asha index each time the screen returns to the foreground.
        asha_id=-1;
        super.onResume();

        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if(radio_on){
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Rebuilds the list with the current village and year filters, so returning to this screen
        // shows fresh data.
        Cursor b=mydb.getDeletedECList(village_code,financial_year);


        final String[] from = new String[] {"hname","name","_id" };
        final int[] to = new int[] { R.id.name_entry,R.id.edd_entry,R.id.slno};

        LazyCursorAdapterECDeleted dataSource = new LazyCursorAdapterECDeleted(ECDeleted_list.this, R.layout.list_row_deleted, b, from, to,mydb);

        setListAdapter(dataSource);

    }


    /**
     * Returns the village names for subcenter code y in query order, or an empty list when none
     * match. Any casing of "all" skips the query and returns just the single entry "All". The
     * field c is reused and closed here.
     */
    public List<String> getAllVillageList(String y) {
        List<String> villagelables = new ArrayList<String>();

        if (!y.equalsIgnoreCase("all")){
            c = mydb.getSelectVillageNewVillageDets(y);

            if (c.moveToFirst()) {
                do {
                    villagelables.add(c.getString(c.getColumnIndex("village_name")));
                } while (c.moveToNext());
            }
            c.close();
        }else{
            villagelables.add("All");
        }
        return villagelables;
    }

    /**
     * Returns asha names in query order, repeats included; the caller removes duplicates.
     */
    public List<String> getAllAshaList() {
        List<String> ashalables = new ArrayList<String>();

        c = mydb.getSelectAsha();

        if (c.moveToFirst()) {
            do {
                ashalables.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return ashalables;
    }

    /**
     * Reads the row count and then closes the cursor, for queries used only for their totals.
     */
    private int countAndClose(Cursor cur) {
        int n = cur.getCount();
        cur.close();
        return n;
    }

    @Override
    public void Pback(View arg0) {
        ECDeleted_list.this.finish();
    }

    @Override
    public void Phome(View arg0) {
        Intent i = new Intent(getApplicationContext(),Home.class);
        i.putExtra("finish_all",true);
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the top and finishes the activities
        // above it, and passes the finish_all flag along.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
}
