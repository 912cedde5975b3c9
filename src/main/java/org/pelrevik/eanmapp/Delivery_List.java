/*
 * Shows delivery records from the local database as a list and opens the Delivery screen for a
 * tapped record. The subcenter, village and year spinners, the text search, the A–Z sort and a QR
 * scan each rebuild the list the same way: they close the shared cursor c, run a new DBAdapter
 * query, wrap the result in a LazyCursor adapter and refresh the record-count label. The village
 * spinner and the year spinner set the (village_code, financial_year) filter pair, and onResume
 * reuses that pair to reload the list. Choosing a subcenter refills the village spinner and resets
 * the year to "All". A QR result is applied in onActivityResult and flagged so that the onResume
 * that follows keeps it.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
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

/**
 * Pback and Phome override handlers declared in SuperListActivity, and setListAdapter is used to
 * attach each new LazyCursor to the list.
 */
public class Delivery_List extends SuperListActivity {
    /**
     * The current list cursor, shared by every refresh path. Each path closes the old cursor
     * before assigning a new query result, and onDestroy closes the last one. getAllAshaList and
     * the village listener also borrow it for short lookups, so after them it must be reassigned
     * before the list reads it.
     */
    Cursor c;
    LazyCursor ca;
    private DBAdapter mydb;
    String language;
    ListView lst;
    /**
     * This is static, so the latest connectivity result is shared across instances. It is
     * refreshed in onCreate and onResume and only picks the indicator background.
     */
    static boolean radio_on;
    EditText search;
    ImageView search_button, atozsort, qrCode_search;
    Spinner village;
    /**
     * The village filter for list queries. It starts from the intent extra and becomes "" when
     * "All" is chosen. If a village name lookup finds no row, it keeps its earlier value.
     */
    String village_code;
    ArrayAdapter<String> yearAdapter;
    Spinner asha;
    List<String> lables8;
    String asha_id1;
    /**
     * Reset to -1 on every onResume.
     */
    int asha_id = -1;
    Spinner year;
    Spinner subcenter;
    String subcenter1;
    TextView total_record;
    String healthsubfacility_code;
    String healthfacility_code;
    String HealthFacility_Type;
    String state_code;
    String district_code;
    String healthblock_code;
    String taluka_code;
    ToggleButton internet_status;
    String arep_id;
    Locale myLocale;
    String anm_id;
    int rep_ind = -1;
    /**
     * The year filter paired with village_code. "" stands for the "All" entry and is also the
     * starting value.
     */
    String financial_year = "";
    /**
     * Set once a QR result has been applied in onActivityResult, so the onResume that follows
     * skips its reload a single time and clears the flag.
     */
    private boolean isQRCodeSearched = false;
    /**
     * The elapsedRealtime of the last accepted list tap, used by the 2000 ms debounce in the item
     * click listener.
     */
    private long mLastClickTimeListViewItem = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.anc_list);
        // The application locale is applied before any resource strings are read below.
        setLocale("");

        // All location codes arrive from the launching intent. Without extras they stay null, and
        // the first village-wise query runs with a null village_code.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            language = b.getString("language");
            subcenter1 = b.getString("subcenter");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            taluka_code = b.getString("taluka_code");
            HealthFacility_Type = b.getString("HealthFacility_Type");
        }


        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Connectivity is checked once here only to choose the toggle's background. onResume
        // repeats the check.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status
                    .setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status
                    .setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView textView1 = (TextView) findViewById(R.id.tvheading);
        textView1.setText(getResources().getString(R.string.del));


        mydb = DBAdapter.getInstance(getApplicationContext());

        subcenter = (Spinner) findViewById(R.id.subcenter);
        qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
        List lables7 = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables7);
        dataAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter9);
        // A subcenter name that maps to a code updates healthsubfacility_code and subcenter1.
        // Otherwise the code becomes "all", which getAllVillageList turns into a single "All"
        // entry.
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String item_selected = arg0.getItemAtPosition(position)
                        .toString();
                String sub_center_code = mydb.getSubcenterCodeVillageDets(item_selected);

                if (sub_center_code != null && sub_center_code.length() > 0) {
                    healthsubfacility_code = sub_center_code;
                    subcenter1 = item_selected;
                } else {
                    sub_center_code = "all";
                }

                List<String> list = getAllVillageList(sub_center_code);

                ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(
                        Delivery_List.this,
                        android.R.layout.simple_spinner_item, list);
                dataAdapter8
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter8);

                // The year filter goes back to "All" for the new subcenter. This callback uses
                // year and yearAdapter, which onCreate assigns further down, so it depends on the
                // spinner reporting its selection after onCreate has finished.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        village = (Spinner) findViewById(R.id.village);
        // The village spinner starts from the list for an empty subcenter argument. The subcenter
        // listener later replaces this adapter.
        List<String> list = getAllVillageList("");
        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter8);
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String item_selected = arg0.getItemAtPosition(position)
                        .toString();

                // c is reused for the name-to-code lookup, so the previous list cursor is closed
                // first.
                if (c != null) {
                    c.close();
                }
                c = mydb.getVillageCode(item_selected);
                // "All" clears the village filter. For any other name, village_code changes only
                // if the lookup returns a row.
                if (item_selected.equalsIgnoreCase("All")) {
                    village_code = "";
                } else {
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                    }
                }

                // The lookup cursor is closed, and c is then reassigned to the filtered list using
                // both the village and year filters.
                c.close();
                c = mydb.getAllDeliveryListVillageWise(village_code, financial_year);

                // healthfacility_code is recomputed from the chosen village and the current
                // subfacility code.
                healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);

                // The hname, name and _id columns fill the name_entry, edd_entry and slno views of
                // each list_row.
                String[] from = new String[]{"hname", "name", "_id"};
                int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

                ca = new LazyCursor(Delivery_List.this, R.layout.list_row, c, from, to);

                setListAdapter(ca);

                // The label joins the total text, the current cursor's row count, the "of" text,
                // getAllDeliveryListAlphaCount and the records text. For example, a cursor of 12
                // rows against an overall count of 40 shows 12 and then 40.
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllDeliveryListAlphaCount() + getResources().getString(R.string.lb_ab_records));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        asha = (Spinner) findViewById(R.id.asha);
        // getAllAshaList closes c as a side effect. The LinkedHashSet step drops repeated names
        // but keeps the first-seen order, so [A, B, A] becomes [A, B].
        List<String> list1 = getAllAshaList();
        //Converting List to ArrayList with no duplicates elements....
        list1 = new ArrayList<String>(new LinkedHashSet<String>(list1));
        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list1);
        dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter7);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String item_selected = arg0.getItemAtPosition(position)
                        .toString();
                // The lookup uses its own cursor, so the list cursor is untouched. asha_id1
                // changes only when the chosen name maps to a row.
                Cursor ashaCursor = mydb.getAshaCode(item_selected);
                if (ashaCursor.moveToFirst()) {
                    asha_id1 = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
                }
                ashaCursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // total_record is assigned after the spinner listeners that use it are registered, so
        // those callbacks must run only after this point.
        total_record = (TextView) findViewById(R.id.total_record);

        search = (EditText) findViewById(R.id.search);

        // c was already closed by getAllAshaList. It is closed again here before the first list
        // query replaces it.
        if (c != null) {
            c.close();
        }

        c = mydb.getAllDeliveryListVillageWise(village_code, financial_year);

        // These arrays are captured by the A–Z, search and year listeners below, so they must stay
        // effectively final.
        String[] from = new String[]{"hname", "name", "_id"};
        int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

        ca = new LazyCursor(this, R.layout.list_row, c, from, to);
        setListAdapter(ca);


        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.close();
                }
                // The A–Z list ignores the village and year filters. The next onResume reload
                // returns to the filtered list.
                c = mydb.getAllDeliveryListAlpha();

                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllDeliveryListAlphaCount() + getResources().getString(R.string.lb_ab_records));

                ca = new LazyCursor(Delivery_List.this, R.layout.list_row, c, from, to);

                setListAdapter(ca);
            }

        });


        search_button = (ImageView) findViewById(R.id.search_button);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c != null) {
                    c.close();
                }
                // The search box text is passed exactly as typed, including an empty string.
                c = mydb.getAllDeliveryListCustom(search.getText().toString());

                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllDeliveryListAlphaCount() + getResources().getString(R.string.lb_ab_records));
                ca = new LazyCursor(Delivery_List.this, R.layout.list_row, c, from, to);
                setListAdapter(ca);

            }

        });

        qrCode_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //here start activity for scan qr code.
                android.content.Intent intent = new android.content.Intent(Delivery_List.this, ZxingScannerActivity.class);


                // Request code 2015 must match the case handled in onActivityResult.
                startActivityForResult(intent, 2015);

            }
        });


        lst = (ListView) findViewById(android.R.id.list);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                //mis-clicking prevention, using threshold of 2000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000) {
                    return;
                }
                // The timestamp is taken before any record checks, so a tap that ends in an alert
                // still starts a new 2000 ms window.
                mLastClickTimeListViewItem = SystemClock.elapsedRealtime();


                // This local c shadows the field. It is the adapter's cursor moved to the tapped
                // row, and it is not closed here because the adapter owns it.
                Cursor c = (Cursor) a.getItemAtPosition(position);
                String srno = c.getString(c.getColumnIndex("Deleted_From_Server"));
                // A record flagged "1" (any case) in Deleted_From_Server is blocked with an alert.
                if (srno != null && srno.equalsIgnoreCase("1")) {
                    AppUtils.showAlertDialog(Delivery_List.this, getString(R.string.record_deleted_from_Server));
                    return;
                }

                String rch_id = c.getString(c.getColumnIndex("mcts_id"));
                Object lmp1 = c.getString(c.getColumnIndex("lmp"));
                // A record whose lmp column is null cannot open the Delivery screen.
                if (lmp1 == null) {
                    AppUtils.showAlertDialog(Delivery_List.this, getString(R.string.lmp_not_available));
                    return;
                }

                String hashcode = c.getString(c.getColumnIndex("hashcode"));
                // A record whose hashcode is marked as failed to sync is also blocked.
                if (mydb.isRecordFailed(hashcode)) {
                    AppUtils.showAlertDialog(Delivery_List.this, getString(R.string.sync_failed_msg));
                    return;
                }

                // Only a record whose mcts_id is exactly 12 characters long and whose _id is
                // non-null opens Delivery. An 11-character id, for example, falls through to the
                // sync alert.
                if (rch_id != null && rch_id.length() == 12 && c.getString(c.getColumnIndex("_id")) != null) {
                    Intent objIndent = new Intent(getApplicationContext(),
                            Delivery.class);

                    long s_id = c.getLong(c.getColumnIndex("_id"));
                    c.getLong(c.getColumnIndex("ec_no"));
                    long as_id = c.getLong(c.getColumnIndex("asha_id"));
                    c.getString(c.getColumnIndex("dob"));

                    String name = c.getString(c.getColumnIndex("name"));
                    String age = c.getString(c.getColumnIndex("age"));
                    String mobile = c.getString(c.getColumnIndex("mobile"));
                    String lmp = c.getString(c.getColumnIndex("lmp"));
                    String edd = c.getString(c.getColumnIndex("edd"));

                    // The dob column is passed on as the date of delivery.
                    String dateofdelivery = c.getString(c.getColumnIndex("dob")); //taking date of delivery

                    objIndent.putExtra("s_id", s_id);
                    objIndent.putExtra("rch_id", rch_id);
                    objIndent.putExtra("name", name);
                    objIndent.putExtra("age", age);
                    objIndent.putExtra("mobile", mobile);
                    objIndent.putExtra("lmp", lmp);
                    objIndent.putExtra("edd", edd);

                    objIndent.putExtra("rchSrNo", "");
                    objIndent.putExtra("dateofdelivery", dateofdelivery);
                    objIndent.putExtra("subcenter", subcenter1);
                    objIndent.putExtra("healthsubfacility_code", subcenter1);

                    // "syncform" is sent only when dob holds a real value. For null, "" or the
                    // literal text "null", comingfrom is "".
                    if (dateofdelivery != null && !dateofdelivery.isEmpty() && !dateofdelivery.equals("null")) {
                        objIndent.putExtra("comingfrom", "syncform");
                    } else {
                        objIndent.putExtra("comingfrom", "");
                    }

                    // Defaults are "". If one lookup throws, the values set before it are kept and
                    // the rest stay "".
                    String village_code1 = "";
                    String healthsubfacility_code1 = "";
                    String healthfacility_code1 = "";
                    String subcenter2 = "";
                    try {
                        village_code1 = c.getString(c.getColumnIndex("village_code"));
                        healthsubfacility_code1 = c.getString(c.getColumnIndex("healthsubfacility_code"));
                        healthfacility_code1 = mydb.getHealthFacilityCode(village_code1, healthsubfacility_code1);
                        subcenter2 = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code1, village_code1);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A key put again replaces its earlier value. Delivery therefore receives
                    // healthsubfacility_code1 rather than subcenter1, and subcenter2 for
                    // "subcenter".
                    objIndent.putExtra("state_code", state_code);
                    objIndent.putExtra("district_code", district_code);
                    objIndent.putExtra("healthblock_code", healthblock_code);
                    objIndent.putExtra("healthfacility_code", healthfacility_code1);
                    objIndent.putExtra("healthsubfacility_code", healthsubfacility_code1);
                    objIndent.putExtra("village_code", village_code1);
                    objIndent.putExtra("taluka_code", taluka_code);
                    objIndent.putExtra("village_code", village_code1);
                    objIndent.putExtra("asha_id", as_id);
                    objIndent.putExtra("subcenter", subcenter2);
                    objIndent.putExtra("_id", s_id);
                    objIndent.putExtra("language", language);
                    objIndent.putExtra("healthsubfacility_code", healthsubfacility_code1);


                    // The application locale is applied again before the next screen is started.
                    setLocale(language);

                    startActivity(objIndent);
                } else {
                    showAlert("EC registration has not been synced for this beneficiary. Kindly sync");
                }

            }
        });


        year = (Spinner) findViewById(R.id.year);
        // The year spinner's list comes from AppUtils. The subcenter listener looks up the
        // position of its "All" entry.
        List<String> lables = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item,
                lables);
        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                String item_selected = arg0.getItemAtPosition(position)
                        .toString();

                // "All" maps to "", the same value financial_year starts with.
                if (item_selected.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = item_selected;
                }

                if (c != null) {
                    c.close();
                }
                // The village filter is reused as it stands, so changing the year keeps the chosen
                // village.
                c = mydb.getAllDeliveryListVillageWise(village_code, financial_year);
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllDeliveryListAlphaCount() + getResources().getString(R.string.lb_ab_records));
                ca = new LazyCursor(Delivery_List.this, R.layout.list_row, c, from, to);
                setListAdapter(ca);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    /**
     * Shows a one-button dialog titled with the app name. The OK listener has no body, so tapping
     * it only closes the dialog.
     */
    public void showAlert(String message_content) {
        new AlertDialog.Builder(Delivery_List.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message_content)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                            }
                        }).show();

    }

    @Override
    public void onDestroy() {
        // The last list cursor is released here, since every refresh only closes the cursor it
        // replaces.
        if (c != null) {
            c.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // asha_id returns to -1 each time the screen comes back to the foreground.
        asha_id = -1;
        super.onResume();
        // Connectivity may have changed while the screen was away, so the indicator is refreshed
        // on every resume.
        radio_on = Connectivity
                .isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status
                    .setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status
                    .setBackgroundResource(R.drawable.btn_internet1);
        }



        // On return from the scanner, onActivityResult runs before onResume. This flag makes
        // onResume keep the QR search list once instead of reloading.
        if (isQRCodeSearched) {
            isQRCodeSearched = false;
            return;
        }


        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        if (c != null) {
            c.close();
        }
        // The list reloads with the current village and year filters, which replaces any A–Z or
        // text search result shown before the screen left.
        c = mydb.getAllDeliveryListVillageWise(village_code, financial_year);

        String[] from = new String[]{"hname", "name", "_id"};
        int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
        total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllDeliveryListAlphaCount() + getResources().getString(R.string.lb_ab_records));
        ca = new LazyCursor(Delivery_List.this, R.layout.list_row, c, from, to);
        setListAdapter(ca);
    }

    /**
     * The language is read from the GlobalVariable application object. It replaces the locale in
     * the resources' configuration, so getString calls made afterwards use it.
     */
    public void setLocale(String localeName) {

        String language_local = ((GlobalVariable) getApplication())
                .getLocale();
        Locale myLocale = new Locale(language_local);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Uses its own cursor and closes it, so the list cursor in c is left as it is. For example,
     * getAllVillageList("all") returns just ["All"] without querying.
     */
    public List<String> getAllVillageList(String sub_center) {
        List<String> list = new ArrayList<String>();

        // a specific subcenter lists its villages; "all" only yields the "All" entry
        if (!sub_center.equalsIgnoreCase("all")) {
            // Each row adds its village_name in query order. A query with no rows gives an empty
            // list, which leaves the village spinner with no entries.
            Cursor vc = mydb.getSelectVillageNewVillageDets(sub_center);

            if (vc.moveToFirst()) {
                do {
                    list.add(vc.getString(vc.getColumnIndex("village_name")));
                } while (vc.moveToNext());
            }
            vc.close();
        } else {
            list.add("All");
        }

        return list;
    }

    /**
     * Names come in query order, and repeated names are possible. The caller removes them. This
     * leaves c closed.
     */
    public List<String> getAllAshaList() {
        List<String> list = new ArrayList<String>();

        // The shared field c is used for the query, so any list cursor held there is closed first.
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();

        if (c.moveToFirst()) {
            do {
                list.add(c.getString(c.getColumnIndex("asha_name")));
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

    @Override
    public void Pback(View v) {
        // Only this screen is closed, returning to whatever launched it.
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent home = new Intent(getApplicationContext(), Home.class);
        home.putExtra("finish_all", true);
        // If Home is already in the task, CLEAR_TOP finishes the screens above it, and SINGLE_TOP
        // hands this intent to the existing Home, which can read the finish_all extra.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled scan is ignored. Other requests and result codes fall through without
        // changes.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 2015:
                    if (resultCode == Activity.RESULT_OK && intent != null) {

                        try {
                            // The scanned QRVALUE is put into the search box and then runs the
                            // same query as the search button.
                            String destination = intent.getStringExtra("QRVALUE"); //this is the result
                            search.setText(destination);

                            // The flag is set before the query, so even if the query throws, the
                            // next onResume still skips its reload once.
                            isQRCodeSearched = true;

                            String[] from = new String[]{"hname", "name", "_id"};
                            int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

                            if (c != null) {
                                c.close();
                            }

                            c = mydb.getAllDeliveryListCustom(search.getText().toString());

                            total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllDeliveryListAlphaCount() + getResources().getString(R.string.lb_ab_records));
                            ca = new LazyCursor(Delivery_List.this, R.layout.list_row, c, from, to);
                            setListAdapter(ca);

                        } catch (Exception e) {
                            // On an exception the trace is printed and the method returns without
                            // rethrowing.
                            e.printStackTrace();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
