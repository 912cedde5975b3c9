/*
 * Lists pregnancies due for an ANC visit and lets the user narrow them by sub-centre, village,
 * financial year, free text or a scanned QR code. Every route ends in loadList, which swaps the
 * list cursor, refreshes the count line and rebinds LazyCursorAdapterAnc. Normally the DBAdapter
 * ANC queries supply the rows; opened from a VHND session or the work plan, getModeCursor builds
 * the SQL and the village and year filters are ignored. Spinner listeners wired in onCreate first
 * fire after it returns, and onResume reloads the list except right after a QR scan.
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

import org.pelrevik.vhnd.MyConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * Lists the pregnant women due for an ANC visit (pregnancy rows not delivered, not aborted, mother
 * alive), filtered by village and financial year. A row opens Anc_visit for that pregnancy. One
 * shared cursor field, c, backs the list and is also reused for lookups.
 */
public class Anc_List extends SuperListActivity {
    /**
     * The current list cursor. loadList closes the one it replaces and onDestroy closes the last
     * one, but the village and ASHA lookups also borrow this field.
     */
    Cursor c;
    LazyCursorAdapterAnc ca;
    private DBAdapter mydb;
    String language;
    ListView lst;
    static boolean radio_on;
    EditText search;
    ImageView search_button, atozsort, qrCode_search;
    Spinner village;
    String village_code;
    ArrayAdapter<String> yearAdapter;
    Spinner asha;
    String asha_id1;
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
    String anm_id;
    /**
     * Empty means all years; it is set by the year spinner and reset when the sub-centre changes.
     */
    String financial_year = "";
    /**
     * Set from the extras; either one being true switches every reload to getModeCursor.
     */
    boolean isFromVHND = false;
    boolean isFromWorkPlan = false;
    /**
     * Set when a QR result is loaded, so that the next onResume keeps it.
     */
    private boolean isQRCodeSearched = false;
    /**
     * The elapsedRealtime of the last accepted row tap, used by the 2-second guard.
     */
    private long mLastClickTimeListViewItem = 0;

    /**
     * Matched by position: hname fills name_entry, name fills edd_entry and _id fills slno. Every
     * cursor given to loadList needs these columns.
     */
    final String[] from = new String[]{"hname", "name", "_id"};
    final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.anc_list);
        // The argument is not read; setLocale always applies the locale stored in GlobalVariable.
        setLocale("");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            isFromVHND = b.getBoolean("isFromVHND");
            isFromWorkPlan = b.getBoolean("isFromWorkPlan");
            language = b.getString("language");
            subcenter1 = b.getString("subcenter");
            anm_id = b.getString("anm_id");
            state_code = b.getString("state_code");
            district_code = b.getString("district_code");
            healthblock_code = b.getString("healthblock_code");
            healthfacility_code = b.getString("healthfacility_code");
            healthsubfacility_code = b.getString("healthsubfacility_code");
            village_code = b.getString("village_code");
            taluka_code = b.getString("taluka_code");
            HealthFacility_Type = b.getString("HealthFacility_Type");
        }
        // Normalised to "" so the ANC queries get the all-villages value when no village was
        // passed.
        if (village_code == null) {
            village_code = "";
        }

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView textView1 = (TextView) findViewById(R.id.tvheading);
        textView1.setText(getResources().getString(R.string.sa_anc_due_list));

        mydb = DBAdapter.getInstance(getApplicationContext());

        // The spinner listeners write to total_record, so it is assigned before any of them runs.
        total_record = (TextView) findViewById(R.id.total_record);
        search = (EditText) findViewById(R.id.search);
        year = (Spinner) findViewById(R.id.year);

        subcenter = (Spinner) findViewById(R.id.subcenter);
        qrCode_search = (ImageView) findViewById(R.id.qrCode_search);
        // Sub-centre names for the first spinner; choosing one rebuilds the village spinner and
        // resets the year.
        List lables7 = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lables7);
        dataAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter9);
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // yearAdapter and village are only assigned further down in onCreate, so this
                // listener relies on its first call coming after onCreate returns.
                String item_selected = arg0.getItemAtPosition(position).toString();
                // A name with no code keeps the previous healthsubfacility_code and subcenter1,
                // and the village spinner is reduced to a single "All".
                String sub_center_code = mydb.getSubcenterCodeVillageDets(item_selected);

                if (sub_center_code != null && sub_center_code.length() > 0) {
                    healthsubfacility_code = sub_center_code;
                    subcenter1 = item_selected;
                } else {
                    sub_center_code = "all";
                }

                List<String> list = getAllVillageList(sub_center_code);
                ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(
                        Anc_List.this, android.R.layout.simple_spinner_item, list);
                dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                village.setAdapter(dataAdapter8);

                financial_year = "";
                // financial_year is cleared first, so the next reload has no year even if "All" is
                // already selected and the year listener does not fire.
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        village = (Spinner) findViewById(R.id.village);
        List<String> list = getAllVillageList("");
        ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        village.setAdapter(dataAdapter8);
        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String item_selected = arg0.getItemAtPosition(position).toString();

                if (c != null) {
                    c.close();
                }
                // Borrows the list cursor field: the current list cursor is closed and replaced by
                // the lookup, and loadList below installs the new list.
                c = mydb.getVillageCode(item_selected);
                // "All" clears the code so the list covers every village. A name with no matching
                // row keeps the previous code.
                if (item_selected.equalsIgnoreCase("All")) {
                    village_code = "";
                } else {
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                    }
                }
                c.close();

                // The facility code follows the chosen village and current sub-centre, but the
                // list query itself uses only village_code and financial_year.
                healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                loadList(isFromVHND || isFromWorkPlan ? getModeCursor("", "") : mydb.getAllAncListVillageWise(village_code, financial_year));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        asha = (Spinner) findViewById(R.id.asha);
        List<String> list1 = getAllAshaList();
        // LinkedHashSet drops repeated ASHA names while keeping the query's order; for example,
        // [A, B, A] becomes [A, B].
        list1 = new ArrayList<String>(new LinkedHashSet<String>(list1));
        ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list1);
        dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        asha.setAdapter(dataAdapter7);
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String item_selected = arg0.getItemAtPosition(position).toString();
                // Only records the ASHA code in asha_id1; picking an ASHA does not reload the
                // list.
                Cursor ac = mydb.getAshaCode(item_selected);
                if (ac.moveToFirst()) {
                    asha_id1 = ac.getString(ac.getColumnIndex("asha_code"));
                }
                ac.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // First load, using the extras' village and all years; the spinners' first callbacks after
        // layout may reload it.
        loadList(isFromVHND || isFromWorkPlan ? getModeCursor("", "") : mydb.getAllAncListVillageWise(village_code, financial_year));

        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alphabetical sorting drops the village and year filters.
                loadList(isFromVHND || isFromWorkPlan ? getModeCursor("", " ORDER BY e.name") : mydb.getAllAncListAlpha());
            }
        });

        search_button = (ImageView) findViewById(R.id.search_button);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In normal mode the free-text search ignores village and year. In a VHND or
                // work-plan mode it narrows that mode's list.
                loadList(isFromVHND || isFromWorkPlan ? getModeCursor(search.getText().toString(), "") : mydb.getAllAncListcustom(search.getText().toString()));
            }
        });

        qrCode_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Anc_List.this, ZxingScannerActivity.class);
                // The request code 2015 must match the case in onActivityResult.
                startActivityForResult(intent, 2015);
            }
        });

        lst = (ListView) findViewById(android.R.id.list);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // A tap within 2000 ms of the last accepted one is dropped, so a double tap opens
                // Anc_visit only once.
                if (SystemClock.elapsedRealtime() - mLastClickTimeListViewItem < 2000) {
                    return;
                }
                mLastClickTimeListViewItem = SystemClock.elapsedRealtime();

                // The adapter item is the list cursor moved to the tapped row; this local c hides
                // the field of the same name.
                Cursor c = (Cursor) a.getItemAtPosition(position);
                // Rows marked "1" in Deleted_From_Server only show an alert and never open the
                // visit screen.
                String deleted = c.getString(c.getColumnIndex("Deleted_From_Server"));
                if (deleted != null && deleted.equalsIgnoreCase("1")) {
                    AppUtils.showAlertDialog(Anc_List.this, getString(R.string.record_deleted_from_Server));
                    return;
                }

                String hashcode = c.getString(c.getColumnIndex("hashcode"));
                // A pregnancy whose upload failed is stopped here by its hashcode; Anc_visit
                // checks for a failed upload again when saving.
                if (mydb.isRecordFailed(hashcode)) {
                    AppUtils.showAlertDialog(Anc_List.this, getString(R.string.sync_failed_msg));
                    return;
                }

                Intent objIndent = new Intent(getApplicationContext(), Anc_visit.class);
                String anc_id = c.getString(c.getColumnIndex("_id"));
                String ec_no = c.getString(c.getColumnIndex("ec_no"));
                String as_id = c.getString(c.getColumnIndex("asha_id"));

                String village_code1 = "";
                String healthsubfacility_code1 = "";
                String healthfacility_code1 = "";
                String subcenter2 = "";
                // Facility and sub-centre are resolved from the row, not from the spinners. If a
                // lookup throws, the extras keep what was read so far and "" for the rest.
                try {
                    village_code1 = c.getString(c.getColumnIndex("village_code"));
                    healthsubfacility_code1 = c.getString(c.getColumnIndex("healthsubfacility_code"));
                    healthfacility_code1 = mydb.getHealthFacilityCode(village_code1, healthsubfacility_code1);
                    subcenter2 = mydb.getSubCenterNameFromSubFacilityCode(healthsubfacility_code1, village_code1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                objIndent.putExtra("asha_id", as_id);
                objIndent.putExtra("_id", anc_id);
                objIndent.putExtra("ec", ec_no);
                objIndent.putExtra("subcenter", subcenter2);
                objIndent.putExtra("healthfacility_code", healthfacility_code1);
                objIndent.putExtra("healthsubfacility_code", healthsubfacility_code1);
                objIndent.putExtra("village_code", village_code1);
                objIndent.putExtra("language", language);

                // language may be null when the list had no extras; the locale still comes from
                // GlobalVariable.
                setLocale(language);
                startActivity(objIndent);
            }
        });

        // Set up after the other spinners; the sub-centre listener's call on yearAdapter depends
        // on this having run.
        List<String> lables = AppUtils.getFinancialYearList();
        yearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year.setAdapter(yearAdapter);
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String item_selected = arg0.getItemAtPosition(position).toString();
                // In normal mode the year combines with the current village_code. In the VHND and
                // work-plan modes it is stored but not used.
                if (item_selected.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = item_selected;
                }
                loadList(isFromVHND || isFromWorkPlan ? getModeCursor("", "") : mydb.getAllAncListVillageWise(village_code, financial_year));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * The list of the mode the screen was opened in. From a VHND session: the mothers due for its ANC
     * section (MyConstant.vhndAncDueSection, anc1..anc4) by the session date in the session's villages,
     * as the session's ANC card counts them. From the work plan: its item's query. Neither uses the
     * village and year filters; a non-empty text narrows the list on the columns the ANC search uses.
     */
    private Cursor getModeCursor(String text, String order) {
        // Positional arguments for rawQuery, in the order their ? marks appear in sql.
        ArrayList<String> args = new ArrayList<String>();
        String sql = MyConstant.workPlanQuery;
        if (isFromVHND) {
            // Takes the digits after "anc"; "anc3" gives n = 3. The rows then need more than 244
            // days between the session date and lmp, and an empty anc3_date.
            int n = Integer.parseInt(MyConstant.vhndAncDueSection.substring(3));
            sql = "select * from preg_reg e where julianday(?) - julianday(e.lmp) > " + new int[]{56, 168, 244, 252}[n - 1]
                    + " and e.anc" + n + "_date is NULL and e.dob is null and (e.mstate='false' or e.mstate='0' or e.mstate is null)"
                    + " and (e.miscarriage='false' or e.miscarriage='0' or e.miscarriage is null)"
                    + " and e.village_code in (" + MyConstant.motherQueryVillageCondition + ")";
            // Only the julianday(?) placeholder is bound here; the village ids are spliced in from
            // motherQueryVillageCondition.
            args.add(MyConstant.nextSessionDueDate);
        }
        // Appended with "and", so the base query, including MyConstant.workPlanQuery, must already
        // be inside a WHERE clause. All five LIKE parameters get the same %text% pattern.
        if (text.length() > 0) {
            sql += " and (e.name like ? or e.hname like ? or e.mobile like ? or e.rch_id like ? or e.mcts_id like ?)";
            args.addAll(Collections.nCopies(5, "%" + text + "%"));
        }
        // GROUP BY e._id leaves one row per pregnancy. Any order text must follow it, as
        // atozsort's " ORDER BY e.name" does.
        return mydb.getDB().rawQuery(sql + "  GROUP BY e._id " + order, args.toArray(new String[0]));
    }

    /**
     * Closes the previous list cursor, shows the new one and the "Total: n of m records" line.
     */
    private void loadList(Cursor cursor) {
        // The same cursor passed in again is kept, so it is not closed under its own adapter.
        if (c != null && c != cursor) {
            c.close();
        }
        c = cursor;
        // The first number is the rows shown and the second is getAllAncListAlphaCount's total,
        // e.g. 12 of 40 after filtering.
        total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount()
                + getResources().getString(R.string.lb_ab_of) + mydb.getAllAncListAlphaCount()
                + getResources().getString(R.string.lb_ab_records));
        ca = new LazyCursorAdapterAnc(Anc_List.this, R.layout.list_row, c, from, to);
        setListAdapter(ca);
    }

    /**
     * A plain dialog whose OK button only dismisses it.
     */
    public void showAlert(String message_content) {
        new AlertDialog.Builder(Anc_List.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(message_content)
                .setPositiveButton(getResources().getString(R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
    }

    @Override
    public void onDestroy() {
        // Closes the last list cursor once the screen is going away.
        if (c != null) {
            c.close();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // onActivityResult runs before onResume; the first resume after a scan keeps the QR results.
        if (isQRCodeSearched) {
            isQRCodeSearched = false;
            return;
        }

        setLocale("");
        // The database instance is fetched again before the reload below.
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Reloaded on every resume so a visit saved on Anc_visit shows at once.
        loadList(isFromVHND || isFromWorkPlan ? getModeCursor("", "") : mydb.getAllAncListVillageWise(village_code, financial_year));
    }

    public void setLocale(String localeName) {
        String language_local = ((GlobalVariable) getApplication()).getLocale();
        Locale myLocale = new Locale(language_local);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * For a sub-centre code, returns the names of its villages in query order; for "all", returns
     * a single "All". onCreate passes "", which goes to the query like any code.
     */
    public List<String> getAllVillageList(String sub_center) {
        List<String> list = new ArrayList<String>();
        if (!sub_center.equalsIgnoreCase("all")) {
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

    public List<String> getAllAshaList() {
        List<String> list = new ArrayList<String>();
        if (c != null) {
            c.close();
        }
        // Reuses the list cursor field and closes it after reading. onCreate calls this before the
        // first loadList, so no live list is affected.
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
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent home = new Intent(getApplicationContext(), Home.class);
        home.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP returns to the existing Home and drops the screens above it;
        // the finish_all extra is for Home to read.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(home);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled scan leaves the search text and the list as they were.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 2015 && resultCode == Activity.RESULT_OK && intent != null) {
                try {
                    String destination = intent.getStringExtra("QRVALUE");
                    search.setText(destination);
                    // Set before loading, so the onResume that follows onActivityResult does not
                    // replace the QR results with the unfiltered list.
                    isQRCodeSearched = true;
                    loadList(isFromVHND || isFromWorkPlan ? getModeCursor(search.getText().toString(), "") : mydb.getAllAncListcustom(search.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
