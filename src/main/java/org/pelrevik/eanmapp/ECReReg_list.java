/*
 * Lists records from the local re-registration list, filtered by subcenter, village and financial
 * year spinners, a search text or an alphabetical sort, and lets the user pick a row that has an
 * RCH id and no pending local records. A pick starts a fixed chain of AsyncTasks; each downloads
 * one kind of server data for that RCH id into a result string field and, on failure, sets a
 * message field that stops the chain. After the infant stage, updateAllDataOfBeneficiary rewrites
 * the local tables from all results. Two status tasks follow, and the last one checks the stored
 * dates before opening EcReRegistrationActivity. The stages share state through fields, so they
 * must run in this order.
 */
package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.BeneficiaryECTracking.BeneficiaryEcTrackPOJO;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
import org.pelrevik.model.BeneficiaryNDHMReg.BeneficiaryNDHMRegPojo;
import org.pelrevik.model.BeneficiaryNDHMReg.NDHMDetailsPOJO;
import org.pelrevik.model.BeneficiaryPNC.BeneficiaryPNCPOJO;
import org.pelrevik.model.BeneficiaryPWMed.BeneficiaryPWMedPOJO;
import org.pelrevik.model.BeneficiaryPWReg.BeneficiaryPWPOJO;
import org.pelrevik.model.DeliveryDto;
import org.pelrevik.model.ECRegistration;
import org.pelrevik.model.ECTrackingDto;
import org.pelrevik.model.InfentRegistrationDto;
import org.pelrevik.model.McpqrDto;
import org.pelrevik.model.MotherPncDto;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;

/**
 * The overridden Pback and Phome handlers and setListAdapter come from SuperListActivity. Every
 * list refresh in this class builds a new LazyCursorAdapterReEcs over a fresh cursor and installs
 * it with setListAdapter.
 */
public class ECReReg_list extends SuperListActivity {
    /**
     * Name of the SharedPreferences file that onCreate reads "state_code" from. That value becomes
     * stateCode, which is used to validate registration numbers. The state_code extra is used for
     * download URLs instead.
     */
    public static final String STATECODEPREF = "scode";
    private static final String TAG = "ECReReg_list";
    /**
     * Static, so the value is shared by every instance of this screen. It is rechecked in
     * onCreate, in onResume and again right before a tapped row starts a download, so the chain
     * never starts on an old reading.
     */
    static boolean radio_on = false;
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    /**
     * Raw JSON bodies, one per download stage. Each is filled in a stage's doInBackground and read
     * later by updateAllDataOfBeneficiary, which skips the matching section when the string is
     * null.
     */
    String resultStringEC, resultStringPregReg, resultStringAnc, resultStringDelivery;
    Spinner subcenter, year, asha, village;
    ImageView atozsort, search_button;
    EditText search;
    int ec_no = -1;
    Integer workplan = 0;
    TextView total_record;
    TextView textView_service_count;
    ArrayList<String> lables8;
    ToggleButton internet_status;
    List<String> Asha_lables = new ArrayList<String>();
    /**
     * Location and user codes taken from the intent extras in onCreate. The spinner listeners
     * overwrite healthsubfacility_code, subcenter1, healthfacility_code and village_code.
     * MaternalDeathcases passes their current values on to EcReRegistrationActivity.
     */
    String arep_id, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, anm_id, subcenter1, HealthFacility_Type;
    String taluka_code, village_code, Selected_block, Selected_chc, Selected_distt, Selected_EC_RCH_ID,
            asha_id, case_no, resultStringMotherMedical, resultStringPnc, infant_no, _id,
            ec_id, resultStringInfantReg;
    /**
     * Scratch cursor shared by the spinner listeners, getAllAshaList, updateAllDataOfBeneficiary
     * and the two status tasks. After a village or year change it is the cursor behind the list
     * adapter. Most callers close it before reassigning it, and onDestroy closes whatever it holds
     * last.
     */
    Cursor c;
    /**
     * Failure flags for the download stages: null means success, and a stage sets "Exception" on
     * any thrown error or non-200 status. updateAllDataOfBeneficiary writes nothing unless all
     * nine flags it checks are null.
     */
    String village_name, messagePregReg, messageMedical, messageANC, messageDelivery, messagePnc, messageInfant, messageInfantPnc, currentDate;
    ArrayAdapter<String> yearAdapter;
    /**
     * Maps cursor columns to row views by position: name goes to name_entry, child to edd_entry,
     * _id to slno and resources to dob_entry. Both arrays must keep the same length and order.
     */
    final String[] from = new String[]{"name", "child", "_id", "resources"};
    final int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno, R.id.dob_entry};
    String financial_year = "";
    String language;
    SharedPreferences prfs;
    Locale myLocale;
    ListView lst;
    private DBAdapter mydb;
    /**
     * Time of the last accepted list tap, in elapsedRealtime milliseconds. The item click handler
     * uses it to ignore a second tap within two seconds.
     */
    private long mLastClickTimeListViewItem = 0;
    /**
     * Read from preferences in onCreate. The first validated record pads a single digit to two
     * characters, for example "9" becomes "09". Because the field itself is changed, every later
     * record and section uses the padded value.
     */
    String stateCode = "";
    /**
     * rchID holds the RCH id of the tapped row. It is formatted into every download URL, deletes
     * local ANC, PNC, tracking and infant rows before they are rewritten, and selects the rows for
     * the final eligibility check.
     */
    String rchID = "", mcpQrCode, resultStringChildPnc,
            resultStringChildTracking,
            resultStringChildReg,
            messageChild;
    /**
     * Starts at 1 and is overwritten by the beneficiary lookups in the delivery, PNC and infant
     * sections whenever a row is found.
     */
    int case_no1 = 1;
    String webservicePwd;
    String webserviceId;

    String pcvQrCode, messageEC, messageChildTrack2012,
            resultStringECTacking,
            messageECTracking;
    String immu_name = null;
    /**
     * Hash codes of pregnancy registrations whose Delete_Mother is "1", collected while parsing.
     * They are applied only in MaternalDeathcases.onPostExecute through
     * updateDeleteBeneficiaryState_PW, after all downloads and status updates are done.
     */
    ArrayList<String> deleted_PWBeneficiaryList
            = new ArrayList<>();
    /**
     * Each entry is passed to updateDeleteBeneficiaryState_CH in the same loop of
     * MaternalDeathcases.onPostExecute that applies the pregnancy list.
     */
    ArrayList<String> deleted_CHBeneficiaryList
            = new ArrayList<>();

    /**
     * Infant ids from the most recent infant download. The infant section clears this list and
     * then replaces it with a new one before filling it.
     */
    ArrayList<String> childRCHIDList
            = new ArrayList<>();
    String resultStringNDHM, messageNDHM;
    /**
     * Entries parsed from the MCP QR code response. Each entry's registration number, case number
     * and code update the matching mother and child rows.
     */
    private McpqrDto[] mcpqrDto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anc_list);
        // Applies the application-wide locale kept in GlobalVariable before any strings are read.
        // setLocale replaces its argument, so the empty string passed here has no effect.
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        // The extras may be missing. In that case every code field stays null and workplan keeps
        // its initial 0.
        Bundle data_from_add_new_ec = getIntent().getExtras();
        prfs = getSharedPreferences(STATECODEPREF, MODE_PRIVATE);
        stateCode = prfs.getString("state_code", "");
        if (data_from_add_new_ec != null) {
            arep_id = data_from_add_new_ec.getString("arep_id");
            state_code = data_from_add_new_ec.getString("state_code");
            district_code = data_from_add_new_ec.getString("district_code");
            healthblock_code = data_from_add_new_ec.getString("healthblock_code");
            healthfacility_code = data_from_add_new_ec.getString("healthfacility_code");
            healthsubfacility_code = data_from_add_new_ec.getString("healthsubfacility_code");
            village_code = data_from_add_new_ec.getString("village_code");
            taluka_code = data_from_add_new_ec.getString("taluka_code");
            anm_id = data_from_add_new_ec.getString("anm_id");
            language = data_from_add_new_ec.getString("language");
            subcenter1 = data_from_add_new_ec.getString("subcenter");
            HealthFacility_Type = data_from_add_new_ec.getString("HealthFacility_Type");
            village_name = data_from_add_new_ec.getString("village");
            // getInt returns 0 when the key is absent, so the village preselection below only
            // happens when the caller sends workplan 1 explicitly.
            workplan = data_from_add_new_ec.getInt("workplan");
        }

        // Captured once when the screen is created. The final eligibility check measures its day
        // gaps against this value.
        currentDate = getCurrentDate();
        ImageView qrCode_search = findViewById(R.id.qrCode_search);
        qrCode_search.setVisibility(View.GONE);
        subcenter = (Spinner) findViewById(R.id.subcenter);
        // Subcenter names for the first spinner. Selecting one fires the listener below, which
        // rebuilds the village spinner for that subcenter.
        List<String> labels1 = mydb.getAllSubCentersVillageDetsAll();
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels1);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subcenter.setAdapter(dataAdapter);
        subcenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long arg3) {

                // Resolves a code from two lookups in turn. When the village-details lookup finds
                // a code it replaces the first one. When it finds none, the village list is built
                // for "all" and shows only "All", even if the first lookup found a code.
                String subcenter1 = parent.getItemAtPosition(pos).toString();
                String sub_center_code1 = mydb.getSubcenterCode(subcenter1);
                if (sub_center_code1 != null && sub_center_code1.length() > 0) {
                    healthsubfacility_code = sub_center_code1;
                    ECReReg_list.this.subcenter1 = subcenter1;
                }
                String sub_center_code = mydb.getSubcenterCodeVillageDets(subcenter1);
                if (sub_center_code != null && sub_center_code.length() > 0) {
                    healthsubfacility_code = sub_center_code;
                    ECReReg_list.this.subcenter1 = subcenter1;
                } else {
                    sub_center_code = "all";
                }

                List<String> labels = getAllVillageList(sub_center_code);
                ArrayAdapter<String> dataAdapter2;
                // Creating adapter for spinner
                dataAdapter2 = new ArrayAdapter<>(ECReReg_list.this, android.R.layout.simple_spinner_item, labels);
                // Drop down layout style - list view with radio button
                dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                village.setAdapter(dataAdapter2);
                // A subcenter change clears the year filter and moves the year spinner to its
                // "All" entry. When that changes the selected position, the year listener
                // re-queries the list with an empty year.
                financial_year = "";
                year.setSelection(yearAdapter.getPosition("All"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        asha = (Spinner) findViewById(R.id.asha);
        village = (Spinner) findViewById(R.id.village);
        // Spinner Drop down elements
        List<String> villageLabels = getAllVillageList("");
        ArrayAdapter<String> villageAdapter;

        // Creating adapter for spinner
        villageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, villageLabels);
        // Drop down layout style - list view with radio button
        villageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        village.setAdapter(villageAdapter);
        // For workplan 1, preselects the village named in the extras. ArrayAdapter.getPosition
        // returns -1 when that name is not in the list.
        if (workplan == 1) {
            int spinnerPosition = ((ArrayAdapter) village.getAdapter()).getPosition(village_name);
            village.setSelection(spinnerPosition);
        }

        village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long arg3) {
                String label = parent.getItemAtPosition(pos).toString();
                // Choosing "All" only clears village_code. It does not re-query the list or the
                // ASHA spinner, so both keep their current contents until the year spinner
                // changes.
                if (label.equalsIgnoreCase("All")) {
                    village_code = "";
                } else {
                    if (c != null) {
                        c.close();
                    }
                    // If no row matches the label, village_code keeps its previous value and the
                    // lookups below use that value.
                    c = mydb.getVillageCode(label);
                    if (c.moveToFirst()) {
                        village_code = c.getString(c.getColumnIndex("village_code"));
                    }
                    if (c != null) {
                        c.close();
                    }
                    // The ASHA list and the health facility code both depend on the village code
                    // resolved just above, so this order matters. Asha_lables is cleared only when
                    // ASHA rows are found; otherwise the ASHA spinner keeps its old adapter.
                    c = mydb.getSelectAsha1(village_code);
                    healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
                    if (c.moveToFirst()) {
                        Asha_lables.clear();
                        do {
                            String ashaName = c.getString(c.getColumnIndex("asha_name"));
                            Asha_lables.add(ashaName);
                        } while (c.moveToNext());

                        // creating adapter for spinner
                        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(ECReReg_list.this, android.R.layout.simple_spinner_item, Asha_lables);

                        // Drop down layout style - list view with radio button
                        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        dataAdapter2.notifyDataSetChanged();
                        // attaching data adapter to spinner
                        asha.setAdapter(dataAdapter2);
                    }

                    if (c != null) {
                        c.close();
                    }
                    // The list shows the query for the current village and year. The header text
                    // reads as total N of M records, where N is this cursor's count and M comes
                    // from getAllEcReListAlphaCount. The cursor stays in c, so the next listener
                    // call closes it before replacing it.
                    c = mydb.getAllEcReList(village_code, financial_year);
                    total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllEcReListAlphaCount() + getResources().getString(R.string.lb_ab_records));

                    LazyCursorAdapterReEcs adapter2 = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, c, from, to);
                    setListAdapter(adapter2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        asha.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int pos, long arg3) {
                String label = arg0.getItemAtPosition(pos).toString();
                // Maps the chosen ASHA name to asha_id, which is later passed to
                // EcReRegistrationActivity. If no row matches, asha_id keeps its previous value.
                Cursor ashaCursor = mydb.getAshaCode(label);
                if (ashaCursor.moveToFirst()) {
                    asha_id = ashaCursor.getString(ashaCursor.getColumnIndex("asha_code"));
                }
                ashaCursor.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Spinner year
        year = (Spinner) findViewById(R.id.year);

        // Spinner Drop down elements
        List<String> categories2 = AppUtils.getFinancialYearList();
        ArrayAdapter<String> dataAdapter4;
        // Creating adapter for spinner
        dataAdapter4 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories2);
        // Kept in a field because the subcenter listener looks up the "All" position in this
        // adapter to reset the year.
        yearAdapter = dataAdapter4;
        // Drop down layout style - list view with radio button
        dataAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        year.setAdapter(dataAdapter4);
        // On selecting a spinner item
        year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                String label = arg0.getItemAtPosition(pos).toString();
                // "All" maps to an empty year filter. Any other label is passed through as the
                // financial year for getAllEcReList.
                if (label.equalsIgnoreCase("All")) {
                    financial_year = "";
                } else {
                    financial_year = label;
                }
                if (c != null) {
                    c.close();
                }
                // Re-queries with whatever village_code is current, which is "" after choosing
                // "All" and null if no extras arrived. The header count is then rebuilt from the
                // new cursor.
                c = mydb.getAllEcReList(village_code, financial_year);

                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllEcReListAlphaCount() + getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterReEcs adapter2 = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, c, from, to);
                setListAdapter(adapter2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // internet status
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Initial connectivity reading. onResume sets the internet toggle background from it on
        // every return to this screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        TextView tvHeading = (TextView) findViewById(R.id.tvheading);
        tvHeading.setText(getResources().getString(R.string.rereg));
        total_record = (TextView) findViewById(R.id.total_record);
        // Initial list uses the village code from the extras and an empty year. This cursor is not
        // kept in c. It is closed later through currentListCursor when the sort, the search or
        // onResume replaces the adapter.
        Cursor listCursor = mydb.getAllEcReList(village_code, financial_year);
        total_record.setText(getResources().getString(R.string.lb_ab_total) + listCursor.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllEcReListAlphaCount() + getResources().getString(R.string.lb_ab_records));
        LazyCursorAdapterReEcs adapter1 = new LazyCursorAdapterReEcs(this, R.layout.list_row, listCursor, from, to);
        setListAdapter(adapter1);
        search = (EditText) findViewById(R.id.search);
        mydb = DBAdapter.getInstance(getApplicationContext());
        atozsort = (ImageView) findViewById(R.id.atozsort);
        atozsort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the adapter's cursor before installing the sorted one. It is closed
                // only after setListAdapter, so the list never reads a closed cursor.
                Cursor oldListCursor = currentListCursor();
                Cursor c = mydb.getAllEcReListAlpha();
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllEcReListAlphaCount() + getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, c, from, to);
                setListAdapter(adapter);
                if (oldListCursor != null) {
                    oldListCursor.close();
                }
            }
        });
        search_button = (ImageView) findViewById(R.id.search_button);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same swap as the sort button: the custom query cursor goes in first, and the old
                // cursor is closed afterwards. The header count uses the search result size.
                Cursor oldListCursor = currentListCursor();
                Cursor c = mydb.getAllEcReListCustom(search.getText().toString());
                total_record.setText(getResources().getString(R.string.lb_ab_total) + c.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllEcReListAlphaCount() + getResources().getString(R.string.lb_ab_records));
                LazyCursorAdapterReEcs adapter = new LazyCursorAdapterReEcs(ECReReg_list.this, R.layout.list_row, c, from, to);
                setListAdapter(adapter);
                if (oldListCursor != null) {
                    oldListCursor.close();
                }
            }
        });
        lst = (ListView) findViewById(android.R.id.list);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long id) {
                // Ignores a tap that comes within 2000 ms of the last accepted one. For example,
                // with a tap accepted at 10,000 ms, a tap at 11,500 is dropped and a tap at 12,100
                // is handled.
                if (SystemClock.elapsedRealtime()
                        - mLastClickTimeListViewItem < 2000) {
                    return;
                }
                mLastClickTimeListViewItem = SystemClock.elapsedRealtime();
                // The row's fields are stored before the eligibility test, so a refused tap still
                // overwrites rchID and the selected district, block and facility.
                Cursor x = (Cursor) arg0.getItemAtPosition(position);
                rchID = x.getString(x.getColumnIndex("rch_id"));
                Selected_distt = x.getString(x.getColumnIndex("distt"));
                Selected_block = x.getString(x.getColumnIndex("block"));
                Selected_chc = x.getString(x.getColumnIndex("phc"));
                // Sync starts only when rch_id is present and not "0" and pendingResordCountByID
                // reports no pending records for the row's _id. Otherwise the pending-records
                // alert is shown.
                if (x.getString(x.getColumnIndex("rch_id")) != null && !x.getString(x.getColumnIndex("rch_id")).equalsIgnoreCase("0") && mydb.pendingResordCountByID(x.getString(x.getColumnIndex("_id"))) == 0) {
                    radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
                    if (radio_on) {
                        try {
                            // Starts stage 1 of the download chain. Every later stage is started
                            // from the previous stage's onPostExecute.
                            new ECReg().execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }
                } else {
                    showAlert(getResources().getString(R.string.lb_scall_prs));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the shared scratch cursor when the activity goes away.
        if (c != null)
            c.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Cleared on every return to the screen.
        ec_no = -1;

        super.onResume();
        // Reflects connectivity on the toggle's background: btn_internet2 when online,
        // btn_internet1 when offline.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        total_record = (TextView) findViewById(R.id.total_record);
        // Rebuilds the list on every resume so rows changed on the re-registration screen show up.
        // The old cursor is closed only after the new adapter is installed.
        Cursor oldListCursor = currentListCursor();
        Cursor listCursor = mydb.getAllEcReList(village_code, financial_year);
        LazyCursorAdapterReEcs adapter1 = new LazyCursorAdapterReEcs(this, R.layout.list_row, listCursor, from, to);
        setListAdapter(adapter1);
        if (oldListCursor != null) {
            oldListCursor.close();
        }
        total_record.setText(getResources().getString(R.string.lb_ab_total) + listCursor.getCount() + getResources().getString(R.string.lb_ab_of) + mydb.getAllEcReListAlphaCount() + getResources().getString(R.string.lb_ab_records));
        // Re-applies the app locale, for example after another screen changed it.
        setLocale("");
    }

    /**
     * Ignores its parameter and uses the language held by GlobalVariable. It writes that Locale
     * into the resources' configuration and updates it, so strings resolved afterwards use that
     * language.
     */
    public void setLocale(String lang) {
        lang = ((GlobalVariable) this.getApplication()).getLocale();
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns the cursor owned by the current list adapter when that adapter is a CursorAdapter,
     * and null otherwise. Callers close it only after they have installed a replacement.
     */
    private Cursor currentListCursor() {
        if (lst != null && lst.getAdapter() instanceof CursorAdapter) {
            return ((CursorAdapter) lst.getAdapter()).getCursor();
        }
        return null;
    }

    /**
     * For "all" in any letter case, returns just ["All"]. Otherwise it returns village names in
     * query order, which may be an empty list. The local cursor is always closed before returning.
     */
    public List<String> getAllVillageList(String sub_center_code) {
        List<String> labels = new ArrayList<>();
        if (!sub_center_code.equalsIgnoreCase("all")) {
            Cursor vc = mydb.getSelectVillageNewVillageDets(sub_center_code);
            if (vc.moveToFirst()) {
                do {
                    String village = vc.getString(vc.getColumnIndex("village_name"));
                    labels.add(village);
                } while (vc.moveToNext());
            }
            vc.close();
        } else {
            labels.add("All");
        }

        return labels;
    }

    /**
     * Uses the shared field c rather than a local cursor, so it closes whatever c held before
     * reading the ASHA names.
     */
    public List<String> getAllAshaList() {
        List<String> ashaLabels = new ArrayList<>();
        if (c != null) {
            c.close();
        }
        c = mydb.getSelectAsha();
        if (c.moveToFirst()) {
            do {
                String village = c.getString(c.getColumnIndex("asha_name"));
                ashaLabels.add(village);
            } while (c.moveToNext());
        }
        c.close();

        return ashaLabels;
    }

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Simple alert titled with the app name. The OK button has an empty handler, so the dialog
     * just closes.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    /**
     * Called from Infant.onPostExecute after the last download stage. It parses each stored result
     * string with Gson and rewrites the local tables section by section, then starts PregregSatus.
     * Sections whose status code is null are skipped.
     */
    private void updateAllDataOfBeneficiary() {

        // Writes nothing unless every checked stage left its flag null. The else branch resets the
        // flags and shows the failure dialog.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageNDHM == null) {
            if (resultStringEC != null) {
                List<ECRegistration> list = new ArrayList<>();
                try {
                    Gson g = new Gson();
                    BeneficiaryEcRegPojo beneficiaryEcRegPojo = g.fromJson(resultStringEC, BeneficiaryEcRegPojo.class);
                    // A null status code means the server returned no usable records, so the whole
                    // EC section is skipped.
                    if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode() != null) {
                        list = beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();
                        for (int i = 0; i < list.size(); i++) {
                            ECRegistration ecRegistration = list.get(i);
                            // Keeps only the date part of a "date time" string, for example
                            // "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd". An empty or missing date
                            // leaves null in slot 0.
                            String split[] = new String[2];
                            if (ecRegistration.getDate_regis() != null && ecRegistration.getDate_regis().length() > 0) {
                                split = ecRegistration.getDate_regis().split(" ");
                            } else {
                                split[0] = null;
                            }
                            String flag = "0";
                            flag = ecRegistration.getReRegDone();
                            if (ecRegistration.getHashCode() != null && ecRegistration.getHashCode().length() > 0) {
                                // Pads a one-digit state code so the prefix below always has three
                                // characters.
                                if (stateCode.length() == 1) {
                                    stateCode = "0" + stateCode;
                                }
                                // Registration numbers must start with "1" + state code and be at most 12 characters
                                String a = "1" + stateCode;
                                // Worked case: stateCode "09" gives prefix "109". "109123456789"
                                // (12 characters) is kept, while a 13-character number or one
                                // starting "108" is replaced by "". A value of "0" or an empty
                                // value is left unchanged.
                                String att = ecRegistration.getRegistration_no();
                                if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                    String str = att.substring(0, 3);
                                    if (att.length() > 12 || !str.equals(a)) {
                                        ecRegistration.setRegistration_no("");
                                    }
                                }
                                try {
                                    // A local case number of "0" sends the record to
                                    // ServerUpdateECreg. Otherwise both case numbers are compared
                                    // and the local row is updated only when the server's case
                                    // number is not lower.
                                    String case_no = mydb.getCaseNoFromEcs(ecRegistration.getRegistration_no());
                                    if (case_no.equalsIgnoreCase("0")) {
                                        mydb.ServerUpdateECreg(ecRegistration);
                                    } else {
                                        try {
                                            int a1 = Integer.parseInt(case_no.trim());
                                            // For example, local case "2" with server case 3
                                            // updates the row, and server case 1 leaves it alone.
                                            // When ReRegDone is "0" the pregnant flag is stored as
                                            // "S"; otherwise the server's value is used.
                                            if (ecRegistration.getCase_no() >= a1) {
                                                mydb.UpdateECreg(ecRegistration, "0", split[0],
                                                        flag.equalsIgnoreCase("0") ? "S" : ecRegistration.getPregnant());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Local tracking rows for this RCH id are deleted before the response is checked, so
            // the rows inserted below replace them and are not added next to them.
            if (resultStringECTacking != null) {
                List<ECTrackingDto> list = new ArrayList<>();
                mydb.deleteEcsTracking(rchID);
                Gson gson = new Gson();
                BeneficiaryEcTrackPOJO beneficiaryEcTrackPOJO = gson.fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);
                if (beneficiaryEcTrackPOJO.getBeneficiaryEcTrackChild().getStatusCode() != null) {
                    list = beneficiaryEcTrackPOJO.getBeneficiaryEcTrackChild().getRecords();
                    for (int i = 0; i < list.size(); i++) {
                        ECTrackingDto ecTrackingDto = list.get(i);
                        String split[] = new String[2];
                        if (ecTrackingDto.getVisitDate() != null && ecTrackingDto.getVisitDate().length() > 0) {
                            split = ecTrackingDto.getVisitDate().split(" ");
                        } else {
                            split[0] = null;
                        }
                        String pregnant = ecTrackingDto.getPregnant();
                        if (ecTrackingDto.getHashCode() != null && ecTrackingDto.getHashCode().length() > 0) {
                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String a = "1" + stateCode;

                            String att = ecTrackingDto.getRegistration_no();

                            if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                String str = att.substring(0, 3);
                                if (att.length() > 12 || !str.equals(a)) {
                                    ecTrackingDto.setRegistration_no("");
                                }
                            }
                            try {
                                String ec_no = null;
                                String ec_id = null;
                                // Reads ec_no, id and the local pregnant flag for the registration
                                // number. When a row is found, the local flag replaces the
                                // server's value for the decision below.
                                c = mydb.getEcId(ecTrackingDto.getRegistration_no());
                                if (c.moveToFirst()) {
                                    ec_no = c.getString(c.getColumnIndex("ec_no"));
                                    ec_id = c.getString(c.getColumnIndex("id"));
                                    pregnant = c.getString(c.getColumnIndex("pregnant"));
                                }
                                c.close();
                                // Local "S" is written to both tracking tables unchanged.
                                // Otherwise the server table gets a mapped flag: pregnant D or N
                                // with test P becomes "Y", pregnant Y with test N becomes "N", and
                                // anything else passes through. InsertEcsTracking still receives
                                // the server's own pregnant value.
                                if (pregnant.equalsIgnoreCase("S")) {
                                    mydb.ServerECTracking(ecTrackingDto, pregnant);
                                    mydb.InsertEcsTracking(ecTrackingDto, ec_no, ec_id, pregnant, split[0]);
                                } else {
                                    if (ecTrackingDto.getPregnant() != null
                                            && ecTrackingDto.getPregnant_test() != null
                                            && (ecTrackingDto.getPregnant().equalsIgnoreCase("D") && ecTrackingDto.getPregnant_test().equalsIgnoreCase("P")
                                            || (ecTrackingDto.getPregnant().equalsIgnoreCase("N") && ecTrackingDto.getPregnant_test().equalsIgnoreCase("P")))) {
                                        mydb.ServerECTracking(ecTrackingDto, "Y");
                                    } else if (ecTrackingDto.getPregnant() != null
                                            && ecTrackingDto.getPregnant_test() != null
                                            && (ecTrackingDto.getPregnant().equalsIgnoreCase("Y") && ecTrackingDto.getPregnant_test().equalsIgnoreCase("N"))) {
                                        mydb.ServerECTracking(ecTrackingDto, "N");
                                    } else {
                                        mydb.ServerECTracking(ecTrackingDto, ecTrackingDto.getPregnant());
                                    }
                                    mydb.InsertEcsTracking(ecTrackingDto, ec_no, ec_id, ecTrackingDto.getPregnant(), split[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (resultStringPregReg != null) {
                Gson gson = new Gson();
                BeneficiaryPWPOJO beneficiaryPWPOJO = gson.fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);
                if (beneficiaryPWPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
                    List<PWRegistrationDto> list2 = beneficiaryPWPOJO.getBeneficiaryPWChild().getRecords();
                    for (int j = 0; j < list2.size(); j++) {
                        PWRegistrationDto pwRegistrationDto = list2.get(j);
                        if (stateCode.length() == 1) {
                            stateCode = "0" + stateCode;
                        }
                        String a = "1" + stateCode;

                        String att = pwRegistrationDto.getRegistration_no();

                        if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                            String str = att.substring(0, 3);
                            if (att.length() > 12 || !str.equals(a)) {
                                pwRegistrationDto.setRegistration_no("");
                            }
                        }
                        // A registration number of "0" finds the EC row by hash code alone; any
                        // other number is matched together with the hash code.
                        if (pwRegistrationDto.getRegistration_no() != null && pwRegistrationDto.getRegistration_no().equalsIgnoreCase("0")) {
                            c = mydb.getEcIdFromHashCode(pwRegistrationDto.getHashCode());
                        } else {
                            c = mydb.getEcIdFromHashCode(pwRegistrationDto.getHashCode(), pwRegistrationDto.getRegistration_no());
                        }

                        if (c.moveToFirst()) {
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            // Builds the pregnancy key by string concatenation, for example ec id
                            // "57" and case 2 give "572". With no matching row, case_no, ec_id and
                            // _id are all null.
                            _id = ec_id + pwRegistrationDto.getCase_no();
                        } else {
                            case_no = null;
                            ec_id = null;
                            _id = null;
                        }
                        c.close();
                        // Skips records whose registration date equals the hard-coded placeholder
                        // literal or contains its date part.
                        if (pwRegistrationDto != null
                                && !"1990-01-01 00:00:00+05:30".equalsIgnoreCase(pwRegistrationDto.getRegistration_Date())
                                && (pwRegistrationDto.getRegistration_Date() == null || !pwRegistrationDto.getRegistration_Date().contains("1990-01-01 "))) {
                            String split[] = new String[2];
                            if (pwRegistrationDto.getRegistration_Date() != null && pwRegistrationDto.getRegistration_Date().length() > 0) {
                                split = pwRegistrationDto.getRegistration_Date().split(" ");
                            } else {
                                split[0] = null;
                            }
                            String split1[] = new String[2];
                            if (pwRegistrationDto.getBirth_Date() != null && pwRegistrationDto.getBirth_Date().length() > 0) {
                                split1 = pwRegistrationDto.getBirth_Date().split(" ");
                            } else {
                                split1[0] = null;
                            }
                            // Flags a deleted mother. The change is applied to the local state
                            // later, in MaternalDeathcases.onPostExecute.
                            if ("1".equalsIgnoreCase(pwRegistrationDto.getDelete_Mother())) {
                                deleted_PWBeneficiaryList.add(pwRegistrationDto.getHashCode());
                            }
                            // Updates the server-copy table, then deletes the local row for this
                            // registration number before inserting it again. This keeps one local
                            // row per number.
                            mydb.ServerUpdatePregReg(split[0], split1[0], _id, ec_id, pwRegistrationDto);
                            mydb.deletePregReg1(pwRegistrationDto.getRegistration_no());
                            mydb.insertPregReg1(_id, split[0], split1[0], pwRegistrationDto);
                        }
                    }
                }
            }
            if (resultStringMotherMedical != null) {
                Gson gson = new Gson();
                BeneficiaryPWMedPOJO beneficiaryPWMedPOJO = gson.fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);
                if (beneficiaryPWMedPOJO.getBeneficiaryPWMedChild().getStatusCode() != null) {
                    List<PWMedicalDto> list2 = beneficiaryPWMedPOJO.getBeneficiaryPWMedChild().getRecords();
                    for (int j = 0; j < list2.size(); j++) {
                        PWMedicalDto pwMedicalDto = list2.get(j);
                        String[] split = new String[2];
                        String[] split1 = new String[2];
                        String[] split2 = new String[2];
                        String[] split3 = new String[2];


                        // In this section missing dates become "" rather than null, and split
                        // keeps only the date part of each present value.
                        if (pwMedicalDto.getLMP_Date() != null) {
                            split = pwMedicalDto.getLMP_Date().split(" ");
                        } else {
                            split[0] = "";
                        }

                        if (pwMedicalDto.getEDD_Date() != null) {
                            split1 = pwMedicalDto.getEDD_Date().split(" ");
                        } else {
                            split1[0] = "";
                        }

                        if (pwMedicalDto.getHIV_Date() != null) {
                            split2 = pwMedicalDto.getHIV_Date().split(" ");
                        } else {
                            split2[0] = "";
                        }

                        if (pwMedicalDto.getVDRL_Date() != null) {
                            split3 = pwMedicalDto.getVDRL_Date().split(" ");
                        } else {
                            split3[0] = "";
                        }

                        // Only records with a hash code are stored. The registration number check
                        // is the same prefix-and-length rule used for EC records.
                        if (pwMedicalDto.getHashCode() != null && pwMedicalDto.getHashCode().length() > 0) {
                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String a = "1" + stateCode;

                            String att = pwMedicalDto.getRegistration_no();

                            if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                String str = att.substring(0, 3);
                                if (att.length() > 12 || !str.equals(a)) {
                                    pwMedicalDto.setRegistration_no("");
                                }
                            }

                            // Writes the server copy of the medical record keyed by its hash code.
                            // The record is then also passed to insertPregReg2 for the local
                            // pregnancy tables.
                            mydb.NewServerMedicalWithHashCode(pwMedicalDto.getSNo(), pwMedicalDto.getState_Code(), pwMedicalDto.getDistrict_Code(), pwMedicalDto.getRural_Urban(),
                                    pwMedicalDto.getHealthBlock_Code(), pwMedicalDto.getTaluka_Code(), pwMedicalDto.getHealthFacility_Type(), pwMedicalDto.getHealthFacility_Code(),
                                    pwMedicalDto.getHealthSubFacility_Code(), pwMedicalDto.getVillage_Code(), pwMedicalDto.getRegistration_no(), pwMedicalDto.getFinancial_Yr(),
                                    pwMedicalDto.getFinancial_Year(), split[0], pwMedicalDto.getReg_12Weeks(), split1[0], pwMedicalDto.getBlood_Group(), pwMedicalDto.getPast_Illness(),
                                    pwMedicalDto.getOtherPast_Illness(), pwMedicalDto.getNo_Of_Pregnancy(), pwMedicalDto.getLast_Preg_Complication(), pwMedicalDto.getOther_Last_Complication(),
                                    pwMedicalDto.getOutcome_Last_Preg(), pwMedicalDto.getL2L_Preg_Complication(), pwMedicalDto.getOutcome_L2L_Preg(), pwMedicalDto.getExpected_delivery_place(),
                                    pwMedicalDto.getPlace_name(), split3[0], pwMedicalDto.getVDRL_Date(), pwMedicalDto.getVDRL_Result(), pwMedicalDto.getHIV_Test(), split2[0],
                                    pwMedicalDto.getANM_ID(), pwMedicalDto.getASHA_ID(), pwMedicalDto.getHIV_Result(), pwMedicalDto.getMobile_ID(),
                                    pwMedicalDto.getBloodGroup_Test(), pwMedicalDto.getCase_no(),pwMedicalDto.getHashCode());

                            mydb.insertPregReg2(pwMedicalDto.getRegistration_no(), split[0], pwMedicalDto.getReg_12Weeks(), split1[0], pwMedicalDto.getPast_Illness(),
                                    pwMedicalDto.getOtherPast_Illness(), pwMedicalDto.getBlood_Group(), pwMedicalDto.getNo_Of_Pregnancy(), pwMedicalDto.getLast_Preg_Complication(),
                                    pwMedicalDto.getOutcome_Last_Preg(), pwMedicalDto.getOther_Last_Complication(), pwMedicalDto.getL2L_Preg_Complication(),
                                    pwMedicalDto.getOther_L2L_Complication(), pwMedicalDto.getOutcome_L2L_Preg(), pwMedicalDto.getExpected_delivery_place(), pwMedicalDto.getVDRL_Date(),
                                    pwMedicalDto.getVDRL_Result(), pwMedicalDto.getHIV_Date(), pwMedicalDto.getHIV_Result(), pwMedicalDto.getANM_ID(),
                                    pwMedicalDto.getVillage_Code(), "");
                        }
                    }
                }
            }
            if (resultStringAnc != null) {
                // Local ANC rows for this RCH id are deleted before parsing, so the rows inserted
                // below replace them.
                mydb.deleteANC(rchID);
                Gson gson = new Gson();
                BeneficiaryANCPOJO beneficiaryANCPOJO = gson.fromJson(resultStringAnc, BeneficiaryANCPOJO.class);
                if (beneficiaryANCPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
                    List<ANCDto> list2 = beneficiaryANCPOJO.getBeneficiaryPWChild().getRecords();
                    for (int j = 0; j < list2.size(); j++) {
                        ANCDto ancDto = list2.get(j);
                        if (ancDto.getHashCode() != null && ancDto.getHashCode().length() > 0) {
                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String a = "1" + stateCode;

                            String att = ancDto.getRegistration_no();

                            if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                String str = att.substring(0, 3);
                                if (att.length() > 12 || !str.equals(a)) {
                                    ancDto.setRegistration_no("");
                                }
                            }
                            try {
                                String split[] = new String[2];
                                if (ancDto.getANC_Date() != null && ancDto.getANC_Date().length() > 0) {
                                    split = ancDto.getANC_Date().split(" ");
                                } else {
                                    split[0] = null;
                                }
                                String tt_code = ancDto.getTT_Code();
                                String[] splitTT13 = new String[2];
                                String[] splitTT14 = new String[2];
                                String[] splitTT17 = new String[2];
                                // The TT date goes into one of three slots chosen by TT_Code 13,
                                // 14 or 17. Any other code leaves all three slots null.
                                if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("13")) {
                                    splitTT13 = ancDto.getTT_Date().split(" ");
                                } else if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("14")) {
                                    splitTT14 = ancDto.getTT_Date().split(" ");
                                } else if (ancDto.getTT_Date() != null && tt_code != null && tt_code.equals("17")) {
                                    splitTT17 = ancDto.getTT_Date().split(" ");
                                }
                                // A missing maternal death or abortion date becomes "". When
                                // present, only the part before the first space is kept.
                                String splitMaternalDeath[] = new String[2];
                                if (ancDto.getMaternal_Death() == null) {
                                    splitMaternalDeath[0] = "";
                                } else {
                                    splitMaternalDeath = ancDto.getMaternal_Death().split(" ");
                                }
                                String splitAbortion[] = new String[2];
                                if (ancDto.getAbortion_date() == null) {
                                    splitAbortion[0] = "";
                                } else {
                                    splitAbortion = ancDto.getAbortion_date().split(" ");
                                }

                                String asha_id = ancDto.getASHA_ID();

                                // Looks up the mother's _id and stored checkup count. With no row,
                                // _id stays "" and visitNumber stays 0, and deleteANCWITHMOBILEID
                                // still runs with "".
                                c = mydb.getBeneficiaryIdANC(ancDto.getRegistration_no(), ancDto.getCase_no());
                                _id = "";
                                int visitNumber = 0;
                                if (c.moveToFirst()) {
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));

                                }
                                c.close();
                                mydb.deleteANCWITHMOBILEID(_id);
                                // An empty ANC_No counts as visit 0. A null ANC_No throws inside
                                // the surrounding try, so that record is skipped.
                                int anc_visit = Integer.parseInt(ancDto.getANC_No().equalsIgnoreCase("")
                                        ? "0" : ancDto.getANC_No());
                                Log.d("***** visitNumber", visitNumber + "");
                                Log.d("***** anc_visit", anc_visit + "");
                                Log.d("***** condition", (visitNumber < anc_visit) + "");
                                // Keeps the larger of the stored checkup count and the server's
                                // visit number. For example, stored 2 and server 3 gives 3.
                                if (visitNumber < anc_visit) {
                                    visitNumber = anc_visit;
                                }

                                String columnName;

                                // Maps the visit number to one of seven date columns in a cycle of
                                // seven: 1, 8 and 15 go to anc1_date, and 7, 14 and 21 go to
                                // anc7_date. For example, visit 10 goes to anc3_date. Any other
                                // value, including 0, falls back to anc1_date.
                                switch (anc_visit) {
                                    case 1:
                                    case 8:
                                    case 15:
                                        columnName = "anc1_date";
                                        // Only visits 1, 8 and 15 rewrite the first-visit record,
                                        // by deleting and then inserting it again. Other visit
                                        // numbers only choose a column.
                                        mydb.deleteAncVisit1(_id);
                                        mydb.insertAncVisit1(asha_id, _id, ancDto.getWeight(), ancDto.getBP_Systolic() + "/" + ancDto.getBP_Distolic(),
                                                ancDto.getHb_gm(), ancDto.getUrine_Test(), ancDto.getIFA_Given(), "", ancDto.getHashCode());
                                        break;

                                    case 2:
                                    case 9:
                                    case 16:
                                        columnName = "anc2_date";
                                        break;

                                    case 3:
                                    case 10:
                                    case 17:
                                        columnName = "anc3_date";
                                        break;

                                    case 4:
                                    case 11:
                                    case 18:
                                        columnName = "anc4_date";
                                        break;

                                    case 5:
                                    case 12:
                                    case 19:
                                        columnName = "anc5_date";
                                        break;

                                    case 6:
                                    case 13:
                                    case 20:
                                        columnName = "anc6_date";
                                        break;

                                    case 7:
                                    case 14:
                                    case 21:
                                        columnName = "anc7_date";
                                        break;

                                    default:
                                        columnName = "anc1_date";
                                }

                                // The local ANC row is inserted only when the mother was found and
                                // no visit of the same ANC_Type is stored yet. This prevents
                                // duplicates when the same data is downloaded again.
                                if (!_id.equals("")) {
                                    boolean blnANCVisit = mydb.ismotherancvisitexist(_id, ancDto.getANC_Type());
                                    if (!blnANCVisit) {
                                        mydb.insertANC(ancDto.getASHA_ID(), _id, ancDto.getRegistration_no(), ancDto.getVillage_Code(),
                                                ancDto.getANM_ID(), ancDto.getFacilityPlaceANCDone(), split[0], visitNumber + "", "", ancDto.getANC_Type(),
                                                ancDto.getAbortion_IfAny(), ancDto.getAbortion_Type(), ancDto.getInduced_Indicate_Facility(), ancDto.getAbortion_date(),
                                                ancDto.getWeight(), ancDto.getBP_Distolic(), ancDto.getBP_Systolic(), ancDto.getHb_gm(), ancDto.getUrineAlbumin(),
                                                ancDto.getUrine_Albumin(), ancDto.getBlood_Sugar_Fasting(), ancDto.getBlood_Sugar_Post_Prandial(), splitTT13[0], splitTT14[0],
                                                splitTT17[0], ancDto.getFA_Given(), ancDto.getIFA_Given(), ancDto.getAbdoman_FH(), ancDto.getAbdoman_FHS(), ancDto.getAbdoman_FP(),
                                                ancDto.getFoetal_Movements(), ancDto.getSymptoms_High_Risk(), "", ancDto.getReferral_facility(), ancDto.getReferral_location(),
                                                ancDto.getMaternal_Death(), ancDto.getDeath_Reason(), splitMaternalDeath[0], "", ancDto.getHashCode(),
                                                ancDto.isIs_ili_symptom(), ancDto.isIs_contact_covid(), ancDto.isCovid_test_done(), ancDto.isCovid_test_result());
                                    }
                                }


                                // Replaces visitNumber with the number of local ANC rows for this
                                // mother, including one just inserted. For example, two stored
                                // rows plus one new row give "3" for the server-copy table.
                                Cursor local_cursor = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                if (local_cursor != null) {
                                    if (local_cursor.getCount() > 0) {
                                        if (local_cursor.moveToFirst()) {
                                            visitNumber = local_cursor.getInt(0);
                                        }
                                    }
                                }
                                if (local_cursor != null)
                                    local_cursor.close();

                                mydb.ServerANCWithHashCode(ancDto.getSNo(), ancDto.getState_Code(), ancDto.getDistrict_Code(), ancDto.getRural_Urban(),
                                        ancDto.getHealthBlock_Code(), ancDto.getTaluka_Code(), ancDto.getHealthFacility_Type(), ancDto.getHealthFacility_Code(),
                                        ancDto.getHealthSubFacility_Code(), ancDto.getVillage_Code(), ancDto.getRegistration_no(), ancDto.getFinancial_Yr(),
                                        ancDto.getFinancial_Year(), visitNumber + "", ancDto.getANC_Type(), split[0], ancDto.getPregnancy_Month(), ancDto.getAbortion_IfAny(),
                                        ancDto.getAbortion_Type(), ancDto.getAbortion_Preg_Weeks(), ancDto.getWeight(), ancDto.getBP_Systolic(), ancDto.getBP_Distolic(),
                                        ancDto.getOdema_Feet(), ancDto.getHb_gm(), ancDto.getUrineAlbumin(), ancDto.getUrine_Albumin(), ancDto.getBlood_Sugar_Fasting(),
                                        ancDto.getBlood_Sugar_Post_Prandial(), splitTT13[0], splitTT14[0], splitTT17[0], ancDto.getFA_Given(), ancDto.getIFA_Given(),
                                        ancDto.getAbdoman_FH(), ancDto.getAbdoman_FHS(), ancDto.getAbdoman_FP(), ancDto.getFoetal_Movements(), ancDto.getSymptoms_High_Risk(),
                                        ancDto.getReferral_Date(), ancDto.getReferral_facility(), ancDto.getReferral_location(), ancDto.getMaternal_Death(),
                                        splitMaternalDeath[0], ancDto.getDeath_Reason(), ancDto.getANM_ID(), ancDto.getASHA_ID(), splitAbortion[0], ancDto.getUrine_Test(),
                                        ancDto.getBloodSugar_Test(), ancDto.getTT_Date(), ancDto.getTT_Code(), ancDto.getPPMC(), ancDto.getOther(), ancDto.getMobile_ID(), columnName,
                                        ancDto.getCase_no(),ancDto.getHashCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (resultStringDelivery != null) {
                Gson gson = new Gson();
                BeneficiaryDeliveryPOJO beneficiaryDeliveryPOJO = gson.fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);
                if (beneficiaryDeliveryPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
                    List<DeliveryDto> dto = beneficiaryDeliveryPOJO.getBeneficiaryPWChild().getRecords();

                    for (DeliveryDto dt : dto) {
                        // When a row is found, case_no1, _id and ec_id are set from it. Otherwise
                        // those fields keep what earlier records or sections left in them.
                        Cursor beneficiaryCursor = mydb.getBeneficiaryIdANC(dt.getRegistration_no(), dt.getCase_no());
                        if (beneficiaryCursor != null && beneficiaryCursor.getCount() > 0) {
                            if (beneficiaryCursor.moveToFirst()) {
                                case_no1 = beneficiaryCursor.getInt(beneficiaryCursor.getColumnIndex("case_no"));
                                _id = beneficiaryCursor.getString(beneficiaryCursor.getColumnIndex("_id"));
                                ec_id = beneficiaryCursor.getString(beneficiaryCursor.getColumnIndex("ec_no"));
                            }
                        }
                        if (beneficiaryCursor != null) {
                            beneficiaryCursor.close();
                        }
                        if (dt.getHashCode() != null && dt.getHashCode().length() > 0) {
                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String a = "1" + stateCode;

                            String att = dt.getRegistration_no();

                            if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                String str = att.substring(0, 3);
                                if (att.length() > 12 || !str.equals(a)) {
                                    dt.setRegistration_no("");
                                }
                            }
                            try {
                                String splitDel[] = new String[2];
                                if (dt.getDelivery_date() == null) {
                                    splitDel[0] = null;
                                } else {
                                    splitDel = dt.getDelivery_date().split(" ");
                                }
                                String splitDischarge[] = new String[2];
                                if (dt.getDischarge_Date() == null) {
                                    splitDischarge[0] = null;
                                } else {
                                    splitDischarge = dt.getDischarge_Date().split(" ");
                                }
                                String splitJSY[] = new String[2];
                                if (dt.getJSY_Paid_Date() == null) {
                                    splitJSY[0] = null;
                                } else {
                                    splitJSY = dt.getJSY_Paid_Date().split(" ");
                                }

                                try {
                                    // A missing ReRegDone becomes "2", so only an explicit "0"
                                    // calls updateReRegStatus for this registration and case.
                                    if (dt.getReRegDone() == null) {
                                        dt.setReRegDone("2");
                                    }
                                    if (dt.getReRegDone().equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(dt.getRegistration_no(), dt.getCase_no(),dt.getHashCode());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                int livebirth = 0;
                                try {
                                    // An unparsable or empty LiveBirth counts as 0, so the child
                                    // loop below does not run.
                                    livebirth = dt.getLiveBirth() != null && dt.getLiveBirth().length() > 0 ? Integer.parseInt(dt.getLiveBirth()) : 0;
                                } catch (Exception e) {
                                    livebirth = 0;
                                    e.printStackTrace();
                                }
                                mydb.ServerDeliveryWithHashCode(dt.getSNo(), dt.getState_Code(), dt.getDistrict_Code(), dt.getRural_Urban(), dt.getHealthBlock_Code(),
                                        dt.getTaluka_Code(), dt.getHealthFacility_Type(), dt.getHealthFacility_Code(), dt.getHealthSubFacility_Code(), dt.getVillage_Code(),
                                        dt.getRegistration_no(), splitDel[0], dt.getDelivery_Place(), dt.getDelivery_Location(), dt.getDelivery_Conducted_By(),
                                        dt.getDelivery_Conducted_Other(), dt.getDelivery_Type(), dt.getDelivery_Comp1(), dt.getDelivery_Comp2(), dt.getDelivery_Comp3(),
                                        dt.getDelivery_Comp4(), dt.getDeath_Cause(), dt.getDeath_Other(), dt.getDelivery_Outcomes(), dt.getDischarge_Date(), dt.getJSY_Benificiary(),
                                        dt.getJSY_Paid_Date(), dt.getJSY_Cheque_no(), dt.getANM_ID(), dt.getASHA_ID(), dt.getDelivery_Time(), dt.getDischarge_Time(),
                                        dt.getLiveBirth(), dt.getStillBirth(), dt.getDelivery_Complication(), dt.getMobile_ID(),
                                        dt.getCase_no(),dt.getHashCode());

                                // Deletes the delivery row and the children recorded for this
                                // registration, case and hash code, then inserts a fresh delivery
                                // row. The facility code comes from the activity field, not from
                                // the record.
                                mydb.deleteDelivery(dt.getRegistration_no(),dt.getHashCode());
                                mydb.deleteKids(dt.getRegistration_no(), dt.getCase_no(),dt.getHashCode());
                                mydb.insertDelivery(dt.getASHA_ID(), _id, dt.getRegistration_no(),
                                        dt.getVillage_Code(), dt.getANM_ID(), splitDel[0],
                                        dt.getDelivery_Time(), dt.getDelivery_Place(), dt.getDelivery_Location(),
                                        dt.getDelivery_Conducted_By(), dt.getDelivery_Conducted_Other(), dt.getDelivery_Type(), dt.getDelivery_Complication(),
                                        "", "0", dt.getDeath_Cause(), dt.getDelivery_Outcomes(), dt.getLiveBirth(), dt.getStillBirth(), splitDischarge[0], dt.getDischarge_Time(),
                                        dt.getJSY_Benificiary(), splitJSY[0], dt.getJSY_Cheque_no(), dt.getDeliveryLocationID(), healthfacility_code,"",
                                        dt.getHashCode(),dt.isIs_ili_symptom(), dt.isIs_contact_covid(), dt.isCovid_test_done(), dt.isCovid_test_result());

                                // Add a child record for every additional live birth not yet stored
                                for (int jj = 1; jj < livebirth; jj++) {
                                    if (jj < Integer.parseInt(dt.getLiveBirth())) {
                                        // Worked case: LiveBirth "3" runs jj = 1 and 2 and creates
                                        // children numbered 2 and 3. Each is added only when the
                                        // stored row count for the mother is at most jj.
                                        if (mydb.getMotherRowRecords(dt.getRegistration_no(), dt.getCase_no()) <= jj) {
                                            Log.d(TAG, "doInBackground: " + jj + "--" + dt.getRegistration_no());
                                            String datetime = "";
                                            Calendar c = Calendar.getInstance();
                                            int year = c.get(Calendar.YEAR);
                                            int month = c.get(Calendar.MONTH);
                                            int date = c.get(Calendar.DAY_OF_MONTH);
                                            // Builds today's date as yyyy-MM-dd. Calendar.MONTH
                                            // starts at zero, so 1 is added, for example month
                                            // index 2 becomes "03".
                                            datetime = String.format("%04d-%02d-%02d", year, month + 1, date);
                                            Log.d("TAG", "doInBackground: " + jj + "--" + dt.getRegistration_no());
                                            ArrayList<String> parentDetails = mydb.getParentDetails(dt.getRegistration_no());
                                            // Parent details come from indices 0 to 5 of
                                            // getParentDetails. The location codes come from the
                                            // activity's own fields rather than from the delivery
                                            // record.
                                            mydb.insertTwins(dt.getASHA_ID(), _id, parentDetails.get(0), parentDetails.get(1), parentDetails.get(2), parentDetails.get(3),
                                                    parentDetails.get(4), dt.getDelivery_Place(), dt.getDelivery_Type(), datetime, dt.getLiveBirth(),
                                                    jj + 1, dt.getRegistration_no(), "0", "0", parentDetails.get(5), state_code,
                                                    district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code,
                                                    dt.getHealthFacility_Type(), dt.getANM_ID(), dt.getVillage_Code(), "", dt.getCase_no(),dt.getHashCode(), dt.getFinancial_Yr());
                                        }
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (resultStringPnc != null) {
                // Local PNC rows for this RCH id are deleted before parsing, so the rows inserted
                // below replace them.
                mydb.deletePnc(rchID);
                Gson gson = new Gson();
                BeneficiaryPNCPOJO beneficiaryPNCPOJO = gson.fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);
                if (beneficiaryPNCPOJO.getBeneficiaryPNCChild().getStatusCode() != null) {
                    List<MotherPncDto> dto = beneficiaryPNCPOJO.getBeneficiaryPNCChild().getRecords();
                    for (MotherPncDto mtDto : dto) {
                        Integer pnc_no = 0;
                        String columnName = "pnc1_date";
                        // A null or empty PNC_No counts as 0. Numbers 1 to 5 choose pnc1_date to
                        // pnc5_date; 0 or anything above 5 keeps pnc1_date.
                        pnc_no = Integer.parseInt(mtDto.getPNC_No() == null || mtDto.getPNC_No().equalsIgnoreCase("")
                                ? "0" : mtDto.getPNC_No());
                        if (pnc_no == 1) {
                            columnName = "pnc1_date";
                        } else if (pnc_no == 2) {
                            columnName = "pnc2_date";
                        } else if (pnc_no == 3) {
                            columnName = "pnc3_date";
                        } else if (pnc_no == 4) {
                            columnName = "pnc4_date";
                        } else if (pnc_no == 5) {
                            columnName = "pnc5_date";
                        }

                        // Reset for every record so that a failed lookup skips the local PNC
                        // insert instead of reusing the previous mother's id.
                        _id = null;
                        Cursor beneficiaryCursor = mydb.getBeneficiaryIdANC(mtDto.getRegistration_no(), mtDto.getCase_no());
                        if (beneficiaryCursor != null && beneficiaryCursor.getCount() > 0) {
                            if (beneficiaryCursor.moveToFirst()) {
                                case_no1 = beneficiaryCursor.getInt(beneficiaryCursor.getColumnIndex("case_no"));
                                _id = beneficiaryCursor.getString(beneficiaryCursor.getColumnIndex("_id"));
                                ec_id = beneficiaryCursor.getString(beneficiaryCursor.getColumnIndex("ec_no"));
                            }
                        }
                        if (beneficiaryCursor != null) {
                            beneficiaryCursor.close();
                        }
                        if (mtDto.getHashCode() != null && mtDto.getHashCode().length() > 0) {
                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String a = "1" + stateCode;

                            String att = mtDto.getRegistration_no();

                            if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                String str = att.substring(0, 3);
                                if (att.length() > 12 || !str.equals(a)) {
                                    mtDto.setRegistration_no("");
                                }
                            }
                            try {
                                String split[] = new String[2];
                                if (mtDto.getPNC_Date() != null && mtDto.getPNC_Date().length() > 0) {
                                    split = mtDto.getPNC_Date().split(" ");
                                } else {
                                    split[0] = null;
                                }

                                String split1[] = new String[2];
                                if (mtDto.getMother_Death_Date() != null && mtDto.getMother_Death_Date().length() > 0) {
                                    split1 = mtDto.getMother_Death_Date().split(" ");
                                } else {
                                    split1[0] = null;
                                }

                                if (_id != null) {
                                    // The local PNC row is inserted only when no visit of the same
                                    // PNC_Type exists for this mother.
                                    boolean blnResult = mydb.ismotherpncvisitexist(_id,mtDto.getPNC_Type());
                                    if (!blnResult) {
                                        mydb.updateInsertPnc(mtDto.getASHA_ID(), _id, mtDto.getVillage_Code(), mtDto.getANM_ID(),
                                                mtDto.getRegistration_no(), "", mtDto.getPNC_Type(), mtDto.getPNC_No(),
                                                split[0], mtDto.getNo_of_IFA_Tabs_given_to_mother(), mtDto.getPPC(), mtDto.getOtherPPC_Method(),
                                                mtDto.getDangerSign_Mother(), mtDto.getDangerSign_Mother_Other(),
                                                mtDto.getReferralFacility_Mother(), mtDto.getReferralLoationOther_Mother(),
                                                mtDto.getMother_Death(), split1[0], mtDto.getMother_Death_Reason(),
                                                mtDto.getMother_Death_Reason_Other(), mtDto.getPlace_of_death(), mtDto.getRemarks(), "", mtDto.getHashCode(),
                                                mtDto.isIs_ili_symptom(), mtDto.isIs_contact_covid(), mtDto.isCovid_test_done(), mtDto.isCovid_test_result());
                                    }
                                }


                                // The number of stored PNC rows for this mother becomes the visit
                                // count written to the server-copy table, in the column chosen
                                // above.
                                Cursor local_cursor = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");

                                int visit_count = 0;
                                if (local_cursor != null) {
                                    if (local_cursor.getCount() > 0) {
                                        if (local_cursor.moveToFirst()) {
                                            visit_count = local_cursor.getInt(0);
                                        }
                                    }
                                }
                                if (local_cursor != null)
                                    local_cursor.close();


                                mydb.ServerPNC(mtDto.getSNo(), mtDto.getState_Code(), mtDto.getDistrict_Code(), mtDto.getRural_Urban(), mtDto.getHealthBlock_Code(),
                                        mtDto.getTaluka_Code(), mtDto.getHealthFacility_Type(), mtDto.getHealthFacility_Code(), mtDto.getHealthSubFacility_Code(),
                                        mtDto.getVillage_Code(), mtDto.getRegistration_no(), mtDto.getFinancial_Yr(), mtDto.getFinancial_Year(), visit_count + "", columnName, mtDto.getPNC_Type(),
                                        split[0], mtDto.getNo_of_IFA_Tabs_given_to_mother(),
                                        mtDto.getDangerSign_Mother(), mtDto.getDangerSign_Mother_Other(),
                                        mtDto.getReferralFacility_Mother(), mtDto.getPPC(), mtDto.getOtherPPC_Method(),
                                        mtDto.getMother_Death(), mtDto.getPlace_of_death(), split1[0], mtDto.getMother_Death_Reason(),
                                        mtDto.getMother_Death_Reason_Other(), "", "", "", "", "", mtDto.getRemarks(),
                                        mtDto.getANM_ID(), mtDto.getASHA_ID(), mtDto.getMobile_ID(),
                                        mtDto.getCase_no(), mtDto.getHashCode());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            if (resultStringNDHM != null) {
                List<NDHMDetailsPOJO> list = new ArrayList<>();
                try {
                    Gson g = new Gson();
                    BeneficiaryNDHMRegPojo beneficiaryNDHMRegPojo = g.fromJson(resultStringNDHM, BeneficiaryNDHMRegPojo.class);
                    if (beneficiaryNDHMRegPojo.getBeneficiaryNDHMRegChild().getStatusCode() != null) {
                        list = beneficiaryNDHMRegPojo.getBeneficiaryNDHMRegChild().getRecords();
                        for (int i = 0; i < list.size(); i++) {
                            NDHMDetailsPOJO ndhmDetailsPOJO = list.get(i);
                            if (ndhmDetailsPOJO.getHashCode() != null && ndhmDetailsPOJO.getHashCode().length() > 0) {
                                try {
                                    // A hash code that is already stored only gets its
                                    // registration number filled in, and only while its stored RCH
                                    // id is "0". A new hash code is inserted with the fixed values
                                    // shown.
                                    if (mydb.getCountFromNDHM(ndhmDetailsPOJO.getHashCode()) > 0) {
                                        String rch_id = mydb.getRCHIDFromNDHM(ndhmDetailsPOJO.getHashCode());
                                        if (rch_id.equalsIgnoreCase("0")) {
                                            mydb.updateRCHIDByHashcode(ndhmDetailsPOJO.getHashCode(), ndhmDetailsPOJO.getRegistration_no());
                                        }
                                    } else {
                                        mydb.insertHealthIdFTDData(ndhmDetailsPOJO.getName_PW(), "F",
                                                ndhmDetailsPOJO.getHealthIdNumber(), ndhmDetailsPOJO.getBirth_Date(),
                                                ndhmDetailsPOJO.getState_Code(), ndhmDetailsPOJO.getDistrict_Code(),
                                                ndhmDetailsPOJO.getHealthId(),
                                                ndhmDetailsPOJO.getMobile_No(), "", "",
                                                ndhmDetailsPOJO.getRegistration_no(),
                                                ndhmDetailsPOJO.getHashCode(), "",
                                                ndhmDetailsPOJO.getCreated_On(), "", "", "2", "Success", "");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (resultStringInfantReg != null) {
                // Local infant rows for this RCH id are deleted before parsing, so the rows
                // inserted below replace them.
                mydb.deleteInfantDetails(rchID);
                Gson gson = new Gson();
                BeneficiaryInfantRegPOJO beneficiaryInfantRegPOJO = gson.fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);
                if (beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getStatusCode() != null) {
                    List<InfentRegistrationDto> list2 = beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getRecords();

                    if (childRCHIDList != null && childRCHIDList.size() > 0) {
                        childRCHIDList.clear();
                    }

                    childRCHIDList = new ArrayList<>();

                    for (int j1 = 0; j1 < list2.size(); j1++) {
                        InfentRegistrationDto infantRegDto = list2.get(j1);

                        if (infantRegDto.getHashCode() != null && infantRegDto.getHashCode().length() > 0) {
                            if (stateCode.length() == 1) {
                                stateCode = "0" + stateCode;
                            }
                            String a = "1" + stateCode;
                            // Infant ids use the prefix "2" plus the state code, for example "209"
                            // for stateCode "09", under the same 12-character limit as
                            // registration numbers.
                            String b = "2" + stateCode;


                            String att = infantRegDto.getRegistration_no();

                            String att1 = infantRegDto.getInfant_Id();

                            if (!TextUtils.isEmpty(att) && (!att.equals("0"))) {
                                String str = att.substring(0, 3);
                                if (att.length() > 12 || !str.equals(a)) {
                                    infantRegDto.setRegistration_no("");
                                }
                            }

                            if (!TextUtils.isEmpty(att1) && (!att1.equals("0"))) {
                                String str1 = att1.substring(0, 3);
                                if (att1.length() > 12 || !str1.equals(b)) {
                                    infantRegDto.setInfant_Id("");
                                }
                            }
                            try {
                                String split[] = new String[2];
                                String splitBCG[] = new String[2];
                                String splitHEP[] = new String[2];
                                String splitVIT[] = new String[2];


                                // Each vaccine date keeps only its date part. The null checks
                                // below turn an absent or blank date into null.
                                if (infantRegDto.getOPV_Date() != null) {
                                    split = infantRegDto.getOPV_Date().split(" ");
                                }

                                if (infantRegDto.getBCG_Date() != null) {
                                    splitBCG = infantRegDto.getBCG_Date().split(" ");
                                }


                                if (infantRegDto.getHEP_B_Date() != null) {
                                    splitHEP = infantRegDto.getHEP_B_Date().split(" ");
                                }

                                if (infantRegDto.getVit_K_Date() != null) {
                                    splitVIT = infantRegDto.getVit_K_Date().split(" ");
                                }

                                if (split[0] == null || split[0].equalsIgnoreCase("")) {
                                    split[0] = null;
                                }

                                if (splitBCG[0] == null || splitBCG[0].equalsIgnoreCase("")) {
                                    splitBCG[0] = null;
                                }

                                if (splitHEP[0] == null || splitHEP[0].equalsIgnoreCase("")) {
                                    splitHEP[0] = null;
                                }

                                if (splitVIT[0] == null || splitVIT[0].equalsIgnoreCase("")) {
                                    splitVIT[0] = null;
                                }

                                childRCHIDList.add(infantRegDto.getInfant_Id());

                                // With no matching mother row, case_no1, _id and ec_id keep their
                                // previous values.
                                c = mydb.getBeneficiaryIdANC(infantRegDto.getRegistration_no(), infantRegDto.getCase_no());

                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));

                                }
                                c.close();

                                // The infant key is the mother's _id followed by the infant
                                // number, for example "572" and "1" give "5721".
                                mydb.ServerInfant(infantRegDto.getSNo(), infantRegDto.getState_Code(), infantRegDto.getDistrict_Code(),
                                        infantRegDto.getRural_Urban(), infantRegDto.getHealthBlock_Code(), infantRegDto.getTaluka_Code(),
                                        infantRegDto.getHealthFacility_Type(), infantRegDto.getHealthFacility_Code(), infantRegDto.getHealthSubFacility_Code(), infantRegDto.getVillage_Code()
                                        , infantRegDto.getRegistration_no(), infantRegDto.getFinancial_Yr(), infantRegDto.getFinancial_Year(), infantRegDto.getInfant_No(), infantRegDto.getInfant_Id(),
                                        infantRegDto.getInfant_Name(), infantRegDto.getInfant_Term(), infantRegDto.getBaby_Cried_Immediately_At_Birth(),
                                        infantRegDto.getResucitation_Done(), infantRegDto.getAny_Defect_Seen_At_Birth(), infantRegDto.getGender_Infant(),
                                        infantRegDto.getWeight(), infantRegDto.getBreast_Feeding(), split[0],
                                        splitBCG[0], splitHEP[0], splitVIT[0], infantRegDto.getANM_ID(), infantRegDto.getASHA_ID(),
                                        infantRegDto.getInj_Corticosteriods_Given(),
                                        infantRegDto.getMobile_ID(), _id + infantRegDto.getInfant_No(),
                                        infantRegDto.getCase_no(), infantRegDto.getHashCode());

                                mydb.insertInfantDetails(infantRegDto.getASHA_ID(), _id, infantRegDto.getRegistration_no(),
                                        infantRegDto.getInfant_Id(), infantRegDto.getVillage_Code(), infantRegDto.getANM_ID(),
                                        infantRegDto.getInfant_Term(), infantRegDto.getInj_Corticosteriods_Given(), infantRegDto.getGender_Infant(),
                                        infantRegDto.getBaby_Cried_Immediately_At_Birth(), infantRegDto.getResucitation_Done(), infantRegDto.getHigher_Facility(),
                                        infantRegDto.getAny_Defect_Seen_At_Birth(), "", infantRegDto.getWeight(),
                                        infantRegDto.getBreast_Feeding(), split[0], splitBCG[0], splitHEP[0], splitVIT[0], infantRegDto.getInfant_Name(), infantRegDto.getInfant_No(),
                                        infantRegDto.getHashCode(),"");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
            // Starts the status stages only after every section has been written.
            new PregregSatus().execute();

        } else {
            // Clears all flags so the next tap starts a fresh run. The local tables are left
            // exactly as they were before this update.
            messageEC = null;
            messageECTracking = null;
            messagePregReg = null;
            messageMedical = null;
            messageANC = null;
            messageDelivery = null;
            messagePnc = null;
            messageInfant = null;
            messageNDHM = null;
            AppUtils.showAlertDialog(this, "Beneficiary couldn't be updated.");
        }
    }

    /**
     * Returns today's date as yyyy-MM-dd and also stores it in currentDate. For example, month
     * index 2 and day 7 give a value ending in "-03-07".
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DAY_OF_MONTH);
        currentDate = year + "-" + String.format("%02d", month + 1) + "-" + String.format("%02d", date);

        return currentDate;
    }


    /**
     * Stage after the data update: it calls pregRegStatus1 for every hash code returned by
     * getRecordPregRegToUpdateStatus, then starts MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        /**
         * The dialog is created and shown when the task is constructed, which happens on the UI
         * thread. onPreExecute then swaps in the progress layout.
         */
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            c = mydb.getRecordPregRegToUpdateStatus();

            if (c.moveToFirst()) {
                do {
                    String helthID = c.getString(c.getColumnIndex("hashcode"));
                    mydb.pregRegStatus1(helthID);

                } while (c.moveToNext());
            }
            c.close();
            // Progress is set through runOnUiThread because doInBackground runs off the main
            // thread. The progress bar jumps straight to full once the loop ends.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ((dl != null) && dl.isShowing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The next stage starts only while the dialog is still showing. If the dialog is
            // dismissed first, the chain stops at this stage.
            if (dl.isShowing()) {
                dl.dismiss();
                new MaternalDeathcases().execute();

            }

        }

    }

    /**
     * Last stage. It calls ECMaternalDeathStatus for every hash code returned by
     * getMaternalDeathList, then on the main thread applies the deletion lists and decides whether
     * the tapped beneficiary may be re-registered.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 9");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            c = mydb.getMaternalDeathList();

            if (c.moveToFirst()) {
                do {
                    String helthID = c.getString(c.getColumnIndex("hashcode"));
                    mydb.ECMaternalDeathStatus(helthID);

                } while (c.moveToNext());
            }

            c.close();
            return null;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            // Deletions collected during parsing are applied here, after all downloads and status
            // updates are done.
            for (String id : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(id);
            }
            for (String id : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(id);
            }

            // Reads the dates and entry type for the tapped RCH id. Each returned row leads either
            // to the re-registration screen or to an alert.
            Cursor c2 = mydb.getBeneficiaryActiveStatus(rchID);
            if (c2 != null && c2.moveToFirst()) {
                do {
                    String abortion_date = c2.getString(c2.getColumnIndex("abortion_date"));
                    String delivery_date = c2.getString(c2.getColumnIndex("delivery_date"));
                    String lmp = c2.getString(c2.getColumnIndex("lmp"));
                    String mcts_id = c2.getString(c2.getColumnIndex("mcts_id"));
                    String reg_date = c2.getString(c2.getColumnIndex("reg_date"));
                    String _id = c2.getString(c2.getColumnIndex("_id"));
                    String Entry_Type = c2.getString(c2.getColumnIndex("Entry_Type"));

                    System.out.println("abortion_date : " + abortion_date);
                    System.out.println("delivery_date : " + delivery_date);
                    System.out.println("lmp : " + lmp);
                    System.out.println("mcts_id : " + mcts_id);
                    System.out.println("reg_date : " + reg_date);
                    System.out.println("_id : " + _id);
                    System.out.println("Entry_Type : " + Entry_Type);


                    // An empty Entry_Type is refused as not eligible, and "1" shows the
                    // marked-as-dead alert. Every other value goes on to the date check.
                    if (!TextUtils.isEmpty(Entry_Type)) {
                        if (!Entry_Type.equalsIgnoreCase("1")) {
                            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                            try {
                                // Parse the date strings into LocalDate objects
                                long abortion_dateDays = 0;
                                long delivery_dateDays = 0;
                                long lmpDays = 0;

                                // Each gap counts days from the stored date to currentDate. A
                                // missing date leaves its gap at 0, so that date can never make
                                // the record eligible.
                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(abortion_date)) {
                                    LocalDate currentDateObj = LocalDate.parse(currentDate, dtf);
                                    LocalDate abortionDateObj = LocalDate.parse(abortion_date, dtf);
                                    abortion_dateDays = ChronoUnit.DAYS.between(abortionDateObj, currentDateObj);
                                    System.out.println("abortionDays: " + abortion_dateDays);
                                }

                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(delivery_date)) {
                                    LocalDate currentDateObj = LocalDate.parse(currentDate, dtf);
                                    LocalDate deliveryDateObj = LocalDate.parse(delivery_date, dtf);
                                    delivery_dateDays = ChronoUnit.DAYS.between(deliveryDateObj, currentDateObj);
                                    System.out.println("delivery_dateDays: " + delivery_dateDays);
                                }

                                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(lmp)) {
                                    LocalDate currentDateObj = LocalDate.parse(currentDate, dtf);
                                    LocalDate lmpObj = LocalDate.parse(lmp, dtf);
                                    lmpDays = ChronoUnit.DAYS.between(lmpObj, currentDateObj);
                                    System.out.println("lmpDays: " + lmpDays);
                                }


                                // Eligible when any gap passes its limit. For example, a delivery
                                // 43 days before currentDate gives 43 > 42 and opens the form,
                                // while one 30 days back with no other dates gives the refusal
                                // alert.
                                if (abortion_dateDays > 15 || delivery_dateDays > 42 || lmpDays > 323) {

                                    // Passes the tapped RCH id, the selected location and user
                                    // codes and the district, block and facility read from the row
                                    // on to the re-registration form.
                                    Intent intent = new Intent(ECReReg_list.this, EcReRegistrationActivity.class);
                                    intent.putExtra("EC_RCH_ID", rchID);
                                    intent.putExtra("asha_id", asha_id);
                                    intent.putExtra("village", village_name);
                                    intent.putExtra("subcenter", subcenter1);
                                    intent.putExtra("anm_id", anm_id);
                                    intent.putExtra("language", language);
                                    intent.putExtra("state_code", state_code);
                                    intent.putExtra("district_code", district_code);
                                    intent.putExtra("healthblock_code", healthblock_code);
                                    intent.putExtra("healthfacility_code", healthfacility_code);
                                    intent.putExtra("healthsubfacility_code", healthsubfacility_code);
                                    intent.putExtra("village_code", village_code);
                                    intent.putExtra("taluka_code", taluka_code);
                                    intent.putExtra("HealthFacility_Type", HealthFacility_Type);
                                    intent.putExtra("language", language);
                                    intent.putExtra("distt", Selected_distt);
                                    intent.putExtra("block", Selected_block);
                                    intent.putExtra("chc", Selected_chc);
                                    // setLocale ignores this argument and re-applies the locale
                                    // from GlobalVariable.
                                    setLocale(language);

                                    startActivity(intent);

                                } else {
                                    showAlert(getString(R.string.not_eligible_for_re_reg));

                                }
                            } catch (Exception e) {
                                // A date that does not match yyyy-MM-dd makes LocalDate.parse
                                // throw. No alert is shown and no screen opens for that row.
                                e.printStackTrace();
                            }

                        } else {
                            showAlert(getString(R.string.beneficiary_marked_as_dead));
                        }
                    } else {
                        showAlert(getString(R.string.not_eligible_for_re_reg));
                    }

                } while (c2.moveToNext());
            }
            if (c2 != null) {
                c2.close();
            }
        }
    }

    /**
     * Stage 8: downloads the infant registrations. On success it runs updateAllDataOfBeneficiary,
     * which parses every stored response.
     */
    class Infant extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 9");
            // The progress maximum comes from the local infant count, and the dialog shows "8 /
            // 9".
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lid));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                // The URL is built from rchID and the state_code extra, not from the padded
                // stateCode read from preferences.
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    // Runs synchronously on the task's background thread, so the body string can
                    // be read right away.
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringInfantReg = response.body().string();
                                // Logs the URL, request body, status code and response body. The
                                // first argument differs from stage to stage.
                                mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringInfantReg);

                            } else {
                                mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageInfant = "Exception";
                        }
                    }
                    // A missing response or a non-200 status marks the stage failed, even when a
                    // body was read.
                    if (response == null || response.code() != 200) {
                        messageInfant = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfant = "Exception";
                }
            } catch (Exception e) {
                messageInfant = "Exception";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // On failure it shows the retry alert and clears only this flag, so the next tap
                // is not blocked.
                if (messageInfant == null) {
                    updateAllDataOfBeneficiary();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageInfant = null;
                }
            }
        }

    }

    /**
     * Stage 7: downloads the NDHM records into resultStringNDHM and then starts Infant. Any
     * failure ends the chain with the retry alert.
     */
    class NDHM extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 9");
            // The progress maximum reuses the PNC count, and the dialog shows "7 / 9".
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText("Loading NDHM Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringNDHM = response.body().string();
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringNDHM);

                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageNDHM = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageNDHM = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageNDHM = "Exception";
                }
            } catch (Exception e) {
                messageNDHM = "Exception";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageNDHM == null) {
                    new Infant().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageNDHM = null;
                }
            }
        }

    }

    /**
     * Stage 6: downloads the mother PNC visits into resultStringPnc, then starts McpQrcode.
     */
    class PNC extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPnc = response.body().string();
                                // Logged with the same first argument as the NDHM stage.
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPnc);

                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messagePnc = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messagePnc = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messagePnc = "Exception";
                }
            } catch (Exception e) {
                messagePnc = "Exception";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messagePnc == null) {
                    new McpQrcode().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messagePnc = null;
                }
            }
        }

    }

    /**
     * Stage 5: downloads the delivery records into resultStringDelivery, then starts PNC.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 9");
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringDelivery = response.body().string();
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringDelivery);

                            } else {
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageDelivery = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageDelivery = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageDelivery = "Exception";
                }
            } catch (Exception e) {
                messageDelivery = "Exception";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageDelivery == null) {
                    new PNC().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }
            }
        }

    }

    /**
     * Stage 4: downloads the ANC visits into resultStringAnc.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 9");
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringAnc = response.body().string();
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringAnc);

                            } else {
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageANC = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageANC = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";
                }
            } catch (Exception e) {
                messageANC = "Exception";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // Continues to Delivery without checking messageANC. An ANC failure therefore
                // surfaces only at the end, when updateAllDataOfBeneficiary sees the flag set and
                // refuses to write anything.
                new Delivery().execute();
            }
        }

    }

    /**
     * Stage 3: runs two requests in a row, pregnancy registration and then mother medical, into
     * separate fields and flags. The medical request runs even when the first one failed.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {
        Response response = null;
        Response response1 = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String villageName = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 9");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lprd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPregReg = response.body().string();
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPregReg);

                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messagePregReg = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messagePregReg = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messagePregReg = "Exception";
                }
            } catch (Exception e) {
                messagePregReg = "Exception";
                e.printStackTrace();
            }
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response1 = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response1 != null) {
                        try {
                            if (response1.body() != null) {
                                resultStringMotherMedical = response1.body().string();
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response1.code() + "\n" + resultStringMotherMedical);

                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response1.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageMedical = "Exception";
                        }
                    }
                    if (response1 == null || response1.code() != 200) {
                        messageMedical = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";
                }
            } catch (Exception e) {
                messageMedical = "Exception";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                // Both requests must succeed before ANC starts. On failure both flags are cleared
                // together.
                if (messageMedical == null && messagePregReg == null) {
                    new ANC().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }
            }
        }

    }

    /**
     * Stage 2: downloads the EC tracking records into resultStringECTacking, then starts PregReg.
     */
    class ECTracking extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 9");
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lectd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringECTacking = response.body().string();
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringECTacking);

                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageECTracking = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageECTracking = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageECTracking = "Exception";
                }
            } catch (Exception e) {
                messageECTracking = "Exception";
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageECTracking == null) {
                    new PregReg().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageECTracking = null;
                }
            }
        }
    }

    /**
     * Stage 1, started by a list tap: downloads the EC registration into resultStringEC.
     */
    class ECReg extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 9");
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(getResources().getString(R.string.lb_ma_lecd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Request request = null;
            try {
                Request.Builder builder = new Request.Builder();
                String url = String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, rchID, state_code);
                request = builder.url(url).get().build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringEC = response.body().string();
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringEC);

                            } else {
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG
                                        , rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            messageEC = "Exception";
                        }
                    }
                    if (response == null || response.code() != 200) {
                        messageEC = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageEC = "Exception";
                }
            } catch (Exception e) {
                messageEC = "Exception";
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();

                if (messageEC == null) {
                    // On success it marks the download status for this RCH id before moving on to
                    // ECTracking.
                    mydb.updateDownloadStatusPendWeb(rchID);
                    new ECTracking().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageEC = null;
                }
            }
        }
    }

    /**
     * Between PNC and NDHM: downloads the MCP QR codes and writes them straight into the mother
     * and child tables. Unlike the other stages, it does not wait for updateAllDataOfBeneficiary.
     */
    class McpQrcode extends AsyncTask<Void, Void, Void> {
        Response response = null;
        ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0, totalInsertedCount;
        String pw_del_url;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 9");
            totalCount = 0;
            // With no count to track, the progress maximum is 0, while the dialog shows "6 / 9" as
            // the PNC stage did.
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText("Loading Mcp_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            Request request;
            String responseBodyString = null;
            try {
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                // Built before the request, so the log line above always shows the value from the
                // previous run, null on the first one.
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, rchID, state_code);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);
                request = new Request.Builder().url(pw_del_url).build();
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            responseBodyString = response.body().string();
                            mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + responseBodyString);

                        } else {
                            mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A missing response ends in the catch below and is reported as a failure
                if (response.code() == 200 && response.body() != null && responseBodyString != null) {
                    // An empty body skips parsing and leaves mcpqrDto as it was. It does not count
                    // as a failure.
                    if (responseBodyString.length() > 0) {
                        mcpqrDto = new Gson().fromJson(responseBodyString, McpqrDto[].class);
                        if (mcpqrDto != null && mcpqrDto.length > 0) {
                            for (int i = 0; i < mcpqrDto.length; i++) {
                                String registrationNo = mcpqrDto[i].getRegistrationNo();
                                String MCPCode = mcpqrDto[i].getMCPCode();
                                String caseNo = mcpqrDto[i].getCaseNo();

                                // The same registration and case numbers update both the mother
                                // and the child rows with the code.
                                mydb.updateMother_mcpqrcode(registrationNo, caseNo, MCPCode);
                                mydb.update_Child_mcpqrcode(registrationNo, caseNo, MCPCode);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mcpQrCode = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                dl.dismiss();
                // Checks connectivity again before NDHM. When offline, the connection alert is
                // shown and mcpQrCode is left unchanged.
                if (AppUtils.isOnline(ECReReg_list.this)) {
                    if (mcpQrCode == null) {
                        new NDHM().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        mcpQrCode = null;
                    }
                } else {
                    AppUtils.showAlertDialog(ECReReg_list.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }

    }
}
