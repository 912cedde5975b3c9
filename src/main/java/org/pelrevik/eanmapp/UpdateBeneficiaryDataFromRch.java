/*
 * Pulls recent beneficiary records for one ANM from a series of REST endpoints and merges them
 * into the local DBAdapter tables, next to a searchable list of local eligible-couple and child
 * records. The update button starts a chain of AsyncTasks from ECReg to ChildTracking1, and most
 * of them start the next task only when their own message field is still null and their progress
 * dialog is still showing. The mother-side downloads just keep raw JSON, which
 * updateAllDataOfBeneficiary writes after Infant, while the child-side tasks write inside their
 * own doInBackground. Shared fields such as _id, ec_id, case_no1 and stateCode carry values
 * between records and between tasks.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import org.pelrevik.model.McpqrDto;
import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import java.util.Calendar;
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
import org.pelrevik.model.MotherPncDto;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.ProgressBar;
import androidx.appcompat.app.AlertDialog;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingDto;
import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.InfantPncDto;

/**
 * Screen that writes the beneficiary data downloaded from RCH into the local DBAdapter tables.
 * Each resultString field holds the raw JSON for one category. The matching message field holds
 * that category's download error, where a non-null value means that download failed.
 *
 * Pulls child immunisation records for anm_id between fromDateForDataSync and
 * currentDateForDataSync and writes them into the local database, then chains to ChildPcvQrcode.
 * The SuperActivity hooks below are left empty.
 *
 * Chained background tasks that fetch ANC, delivery, PNC and MCP QR code data,
 * store each server response, and start the next task when one finishes.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {
    /**
     * Two content panes switched by the EC and child tabs in findIds. The search button reloads
     * the EC list while the EC pane is visible and reloads the child list otherwise.
     */
    LinearLayout linearLayout_ec_section, linearLayout_child_section;
    /**
     * Result cursors assigned on a background thread by bindEcData and bindChildData and read
     * afterwards in onPostExecute, where a non-empty cursor is handed to the list adapter. Each
     * reload replaces the field with a new cursor.
     */
    private Cursor cursorEc, cursorChild;
    /**
     * List views for the two panes. An empty query result sets their adapter to null so that rows
     * from the previous load disappear.
     */
    private ListView ecList, childList;
    /**
     * Used to hide the soft keyboard before each search and before each tab switch.
     */
    InputMethodManager imm = null;
    /**
     * Filter text for the next reload, where an empty string makes bindEcData and bindChildData
     * query without a filter. The tab listeners reset it to empty, and the search button copies
     * the edit text into it.
     */
    private String searchText = "";
    ImageView search_button;
    /**
     * anm_id and village_name come from the starting intent's extras and stay null without them.
     * anm_id, fromDateForDataSync and currentDateForDataSync are, in that order, the three format
     * arguments of every endpoint URL in the download tasks, and both dates use the yyyy-MM-dd
     * pattern set by findDiffLastDoubleHop. mcpQrCode and pcvQrCode are the error flags of
     * McpQrcode and ChildPcvQrcode, and a non-null value stops the chain at that step.
     */
    String anm_id, village_name, mcpQrCode, pcvQrCode, fromDateForDataSync, currentDateForDataSync;
    private Button advance_search;
    Button update_seven_days_records;
    EditText search;
    /**
     * stateCode is read from the scode preferences in onCreate and defaults to empty. The first
     * record handler that sees a one-character value pads it with a leading zero and stores the
     * result back, so every later check builds its prefix from the padded form: for "5" the mother
     * prefix becomes "105" and the child prefix "205". rchID is passed to
     * updateDownloadStatusPendWeb after ECReg succeeds.
     */
    String stateCode = "", rchID = "", crchID = "";
    /**
     * Scratch fields filled by per-record database lookups in updateAllDataOfBeneficiary and in
     * the child tasks. When a lookup returns no row, the current record uses the value left by the
     * previous record or by an earlier task.
     */
    String state_code, district_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, case_no, _id, ec_id, infant_no;
    /**
     * Case number read by the same lookups that set _id. It starts at 1 and is overwritten by
     * every lookup that finds a row.
     */
    int case_no1 = 1;
    /**
     * Preferences file named by STATECODEPREF. It is read once in onCreate, for the state code.
     */
    SharedPreferences prfs;
    /**
     * Vaccine column name chosen for each row in ChildTracking1. It is reset to null for every
     * row, so a code without a mapping sends null to ServerimmuWithHashCode.
     */
    String immu_name = null;
   /**
    * Receives the hash code of each mother whose Delete_Mother flag is "1".
    */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    /**
     * ChildReg fills this list with the registration number of each child record whose
     * Delete_mother flag is "1". MaternalDeathcases passes every entry to
     * updateDeleteBeneficiaryState_CH.
     */
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    /**
     * Rebuilt in the infant section of updateAllDataOfBeneficiary. It receives the Infant_Id of
     * each non-deleted infant record that has a hash code, after that id's prefix check.
     */
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    ToggleButton internet_status;
    /**
     * Static, so the last connectivity result is shared by all instances of the screen. findIds
     * and onResume refresh it and use it to pick the internet status icon.
     */
    static boolean radio_on;
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    /**
     * The download tasks write these on background threads. updateAllDataOfBeneficiary reads them
     * on the UI thread, and it runs only after the last mother-side download has finished. Nothing
     * here clears them between runs, so each one keeps its previous body until a new response body
     * replaces it.
     */
    String resultStringEC, resultStringChildReg, resultStringChildPnc, resultStringChildTracking, resultStringPregReg, resultStringInfantReg, resultStringDelivery,
            resultStringAnc, resultStringECTacking, resultStringNDHM,resultStringPnc,resultStringMotherMedical;

    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    /**
     * A download task sets its field to "Exception" on failure, and most onPostExecute methods
     * reset it to null after showing the alert, so that a later tap can start again. messageChild,
     * messageChildTrack2012 and messageInfantPnc belong to the child tasks and are not part of the
     * check in updateAllDataOfBeneficiary.
     */
    String webserviceId, webservicePwd, messageEC, messageChild,messageChildTrack2012, messagePregReg, messageInfant, messageDelivery, messageANC, messagePnc,messageMedical, messageECTracking, messageNDHM,messageInfantPnc;
    SharedPreferences prfsLast7DaysDoubleHop;
    /**
     * Name of the preferences file that holds the state_code entry read in onCreate.
     */
    public static final String STATECODEPREF = "scode";
    /**
     * Last array parsed by McpQrcode, with one element for each pair of registration number and
     * case number.
     */
    private McpqrDto[] mcpqrDto;
    /**
     * DBAdapter obtained in onCreate. It is used by the list loaders and by every task, on both
     * the UI thread and background threads.
     */
    private DBAdapter mydb;
    /**
     * Points at the step counter of whichever progress dialog is current. Each task re-binds it in
     * onPreExecute and writes its own "n / 13" label into it.
     */
    TextView textView_service_count;

    /**
     * Sets up the screen: loads the extras, reads the state code, computes the sync range, wires
     * the views and starts the first EC list load. findIds must run before the search and
     * advanced-search listeners are attached, because findIds is what assigns search_button and
     * advance_search. findDiffLastDoubleHop needs update_seven_days_records to be found first,
     * because it sets the button's state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView. A request made after it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_beneficiary_rch);
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        setLocale("");
        // Taken from the application context, so the helper is not bound to this activity
        // instance.
        mydb = DBAdapter.getInstance(getApplicationContext());
        // Without extras, anm_id and village_name both stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            anm_id = extras.getString("anm_id");
            village_name = extras.getString("village_name");
        }
        prfs = getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
        // With no stored value, stateCode is empty and the prefixes become just "1" and "2". Every
        // non-empty registration number then fails the three-character prefix comparison and is
        // blanked.
        stateCode = prfs.getString("state_code", "");
        linearLayout_ec_section =  findViewById(R.id.linearLayout_ec_section);
        linearLayout_child_section =  findViewById(R.id.linearLayout_child_section);
        update_seven_days_records = findViewById(R.id.update_seven_days_records);
        // Clearing the preference first means findDiffLastDoubleHop never finds a stored date at
        // this point. Each time the screen opens, the range therefore starts seven days back and
        // the update button is enabled. The date that ChildTracking1 writes only takes effect
        // within the same screen instance.
        try {
            SharedPrefrenceClearTest();
            findDiffLastDoubleHop();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        findIds();

        // Starts the download chain with ECReg. When AppUtils.isOnline reports no connection,
        // nothing is fetched and the connection alert is shown instead.
        update_seven_days_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isOnline(UpdateBeneficiaryDataFromRch.this)) {
                    new ECReg().execute();
                } else {
                    AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this, getString(R.string.lb_ma_pcyi));

                }
            }
        });
        // Hides the keyboard, copies the search text and reloads whichever list is on screen. An
        // empty box reloads the full, unfiltered list.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = search.getText().toString();
                if (searchText != null) {
                    // The EC pane's visibility is the only thing that decides which list the
                    // search applies to.
                    if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
                        bindAllECData();
                    } else {
                        bindAllChildData();
                    }
                } else {
                    showAlert(getString(R.string.lb_asp_pecri));
                }
            }
        });
        // When the isGenerateRCHIDManually resource flag is true, only a warning is shown.
        // Otherwise DownloadNewBeneficiary opens on top of this screen.
        advance_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
                    AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this, getResources().getString(R.string.warning_production));
                } else {
                        Intent intent = new Intent(UpdateBeneficiaryDataFromRch.this, DownloadNewBeneficiary.class);
                        startActivity(intent);

                }
            }
        });
    }

    /**
     * Removes every entry from the last7DaysDoubleHopDate preferences. apply writes the file in
     * the background but updates the in-memory values at once, so the read in
     * findDiffLastDoubleHop that follows sees no stored date.
     */
    private void SharedPrefrenceClearTest() {
        SharedPreferences sharedPreferencesClearPref = UpdateBeneficiaryDataFromRch.this.getSharedPreferences("last7DaysDoubleHopDate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesClearPref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Sets currentDateForDataSync to today and fromDateForDataSync to today minus the whole days
     * since lastDoubleHopDate, capped at seven, and enables the update button unless that gap is
     * zero. Example at 14:00 with no stored date: the reference is midnight seven days back, and
     * the gap of 7 days 14 hours truncates to 7, so the range covers seven days and the button is
     * enabled. After ChildTracking1 stores today, the gap is 14 hours, which truncates to 0, so
     * the range starts today and the button is disabled.
     */
    private void findDiffLastDoubleHop() throws ParseException {
        Date date;
        Date date1;
        // Both ends of the range use the device time zone and the yyyy-MM-dd pattern that the
        // endpoint URLs are formatted with.
        currentDateForDataSync = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastDoubleHopDate = UpdateBeneficiaryDataFromRch.this.getSharedPreferences("last7DaysDoubleHopDate", Context.MODE_PRIVATE).getString("lastDoubleHopDate", "");
        if (lastDoubleHopDate.equalsIgnoreCase("")) {
            // With no stored date, the reference is today's midnight minus seven days. The 7L
            // keeps the multiplication in long arithmetic.
            date = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(currentDateForDataSync).getTime() - 7L * 24 * 60 * 60 * 1000);
        } else {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(lastDoubleHopDate);
        }
        date1 = new Date();
        // Taking the absolute value makes a stored date in the future count the same as one in the
        // past.
        long diff = Math.abs(date.getTime() - date1.getTime());
        // The TimeUnit conversion truncates, so any partial day is dropped: a gap of 2 days 23
        // hours gives 2.
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        try {
            // A gap under seven days starts the range that many days before today's midnight. For
            // example, a date stored three days ago gives a three-day range. diffDays is a long,
            // so the product does not overflow.
            if (diffDays < 7) {
                Date convertDate = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(currentDateForDataSync).getTime() - diffDays * 24 * 60 * 60 * 1000);
                fromDateForDataSync = new SimpleDateFormat("yyyy-MM-dd").format(convertDate);
            } else {
                Date convertDate = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(currentDateForDataSync).getTime() - 7L * 24 * 60 * 60 * 1000);
                fromDateForDataSync = new SimpleDateFormat("yyyy-MM-dd").format(convertDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The gap cannot be negative because it is an absolute value, so this branch means zero.
        // Zero means the stored date is today, so the button is disabled and relabelled as up to
        // date.
        if (diffDays <= 0) {
            update_seven_days_records.setEnabled(false);
            update_seven_days_records.setClickable(false);
            update_seven_days_records.setText(getResources().getString(R.string.data_is_up_to_date));
            update_seven_days_records.setBackgroundColor(getResources().getColor(R.color.yellow_start));
        } else {
            update_seven_days_records.setEnabled(true);
            update_seven_days_records.setClickable(true);
            update_seven_days_records.setText(getResources().getString(R.string.update_last_7_days_data));
            update_seven_days_records.setBackgroundColor(getResources().getColor(R.color.green_800));
        }
    }

    /**
     * Wires the EC and child tabs, looks up the list and search views, sets the internet status
     * icon and loads the EC list. It is called once from onCreate, and the views it assigns are
     * used by the listeners that onCreate attaches after it.
     */
    private void findIds() {
        final LinearLayout layout_ec =  findViewById(R.id.layout_ec);
        final LinearLayout layout_child =  findViewById(R.id.layout_child);
        View viewEC =  findViewById(R.id.viewEC);
        View viewChild =  findViewById(R.id.viewChild);

        // EC tab: clears the search so that the full EC list loads, shows the EC pane and swaps
        // the highlight colours with the child tab.
        layout_ec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllECData();
                linearLayout_ec_section.setVisibility(View.VISIBLE);
                linearLayout_child_section.setVisibility(View.GONE);
                layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                layout_child.setBackgroundColor(getResources().getColor(R.color.green));
                viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));
            }
        });
        // Child tab: the mirror of the EC tab, which loads the full child list into the child
        // pane.
        layout_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllChildData();
                linearLayout_ec_section.setVisibility(View.GONE);
                linearLayout_child_section.setVisibility(View.VISIBLE);
                layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
                layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                viewEC.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
            }
        });
        // These lookups run before any listener that uses them can fire, because onCreate attaches
        // those listeners only after findIds returns.
        ecList = (ListView) findViewById(R.id.ecList);
        childList = (ListView) findViewById(R.id.childList);
        search =  findViewById(R.id.rch_reg_edit);
        search_button = findViewById(R.id.rch_reg_submit);
        advance_search = findViewById(R.id.advance_search);
        internet_status =  findViewById(R.id.internet_status);

        // Same connectivity check as in onResume. btn_internet2 marks the online state and
        // btn_internet1 the offline state.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView dialog_heading = (TextView) findViewById(R.id.tvheading);
        dialog_heading.setText(R.string.update_beneficiary_from_rch);
        advance_search.setText(R.string.download_new_beneficiary);
        // Initial load of the EC pane with no filter, because searchText is still empty.
        bindAllECData();
    }

    /**
     * Loads EC rows into ecList without blocking the UI. The progress dialog is created when the
     * task object is constructed on the UI thread, and onPreExecute swaps in the custom layout.
     * The query runs in doInBackground, and the adapter is set in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllECData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                // Shown as soon as the task is constructed, before onPreExecute replaces its
                // content with the progress layout.
                ProgressDialog d1 = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");

                @Override
                protected void onPreExecute() {
                    d1.setContentView(R.layout.progress_dialog);
                    TextView title = ((TextView) d1.findViewById(R.id.pro_textView1));
                    title.setText(getResources().getString(R.string.fetching_all_records));
                    d1.show();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    // allData is false, so the query is filtered by searchText whenever searchText
                    // is non-empty.
                    bindEcData(false, searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // A non-empty cursor is bound through LazyCursorAdapterUpdateBeneficiaryRCH,
                    // with the hname, name and _id columns mapped to three views and 1 as the
                    // integer mode argument. An empty cursor clears the list and shows the
                    // no-beneficiary alert.
                    if (cursorEc.getCount() > 0) {
                        String[] from = {"hname", "name", "_id"};
                        int[] to = {R.id.name_entry, R.id.edd_entry, R.id.slno};
                        LazyCursorAdapterUpdateBeneficiaryRCH adapter = new LazyCursorAdapterUpdateBeneficiaryRCH(UpdateBeneficiaryDataFromRch.this, R.layout.update_beneficiary_rch_item,
                                cursorEc, from, to, 1, mydb);
                        ecList.setAdapter(adapter);
                    }
                    else {
                        ecList.setAdapter(null);
                        showAlert(getString(R.string.lb_asp_nbe));
                    }
                    if (d1 != null && d1.isShowing()) {
                        d1.dismiss();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Child counterpart of bindAllECData with the same dialog handling. It queries through
     * bindChildData, maps only the _id column and passes 12 as the adapter's integer mode
     * argument.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllChildData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                ProgressDialog d2 = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");

                @Override
                protected void onPreExecute() {
                    d2.setContentView(R.layout.progress_dialog);
                    TextView title = ((TextView) d2.findViewById(R.id.pro_textView1));
                    title.setText(getResources().getString(R.string.fetching_all_records));
                    d2.show();
                }

                @Override
                protected Void doInBackground(Void... params) {
                    bindChildData(false, searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // cursorChild is read here on the UI thread, after doInBackground has assigned
                    // it.
                    if (cursorChild.getCount() > 0) {

                        String[] from = {"_id"};
                        int[] to = {R.id.name_entry, R.id.edd_entry, R.id.slno};
                        LazyCursorAdapterUpdateBeneficiaryRCH adapter = new LazyCursorAdapterUpdateBeneficiaryRCH(UpdateBeneficiaryDataFromRch.this, R.layout.update_beneficiary_rch_item,
                                cursorChild, from, to, 12, mydb);
                        childList.setAdapter(adapter);
                    } else {
                        showAlert(getString(R.string.lb_asp_nbe));
                        childList.setAdapter(null);
                    }
                    if (d2 != null && d2.isShowing()) {
                        d2.dismiss();
                    }
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets cursorEc from getAllECTableData. With allData true it passes an empty filter and the
     * flag true. Otherwise the flag is false and the filter is searchText, or empty when
     * searchText is empty. Every caller here passes false.
     */
    private void bindEcData(boolean allData, String searchText) {
        if (allData) {
            cursorEc = mydb.getAllECTableData("", true);
        } else {
            if (searchText.length() > 0) {
                cursorEc = mydb.getAllECTableData(searchText, false);
            } else {
                cursorEc = mydb.getAllECTableData("", false);
            }
        }
    }

    /**
     * Same branch rules as bindEcData, applied to getAllChildData and cursorChild.
     */
    private void bindChildData(boolean allData, String searchText) {
        if (allData) {
            cursorChild = mydb.getAllChildData("", true);
        } else {
            if (searchText.length() > 0) {
                cursorChild = mydb.getAllChildData(searchText, false);
            } else {
                cursorChild = mydb.getAllChildData("", false);
            }
        }
    }

    /**
     * Back-button hook from SuperActivity, which finishes this screen.
     */
    @Override
    public void Pback(View v) {
        finish();
    }

    /**
     * Home button. CLEAR_TOP together with SINGLE_TOP brings an existing Home instance forward and
     * finishes every activity above it, including this one. finish_all is passed as an extra for
     * Home to read.
     */
    @Override
    public void Phome(View v) {
        Intent it = new Intent(getApplicationContext(), Home.class);
        it.putExtra("finish_all", true);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }

    /**
     * Refreshes the internet icon each time the screen returns, since connectivity may have
     * changed while it was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
    }

   // Stores the downloaded RCH records (EC, tracking, pregnancy, medical, ANC, delivery, PNC, NDHM and infant)
   // in the local database, then starts the status task.
   private void updateAllDataOfBeneficiary() {
      // Runs on the UI thread, called from Infant.onPostExecute. Records are written only when
      // none of the nine mother-side downloads failed. messageANC is checked only here, because
      // ANC starts Delivery whatever its result, so an ANC failure surfaces as this method's error
      // branch. The sections run in the fixed order EC, EC tracking, pregnancy, medical, ANC,
      // delivery, PNC, NDHM and infant.
      if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null && messageANC == null &&
              messageDelivery == null && messagePnc == null && messageInfant == null && messageNDHM == null) {//if all messages are null then no error while getting beneficiary data

         //update all ec beneficiary after download them
         if (resultStringEC != null) {
            // The list starts empty and is then replaced by the parsed records. The whole EC
            // section sits inside one try, so a parse failure, or any exception outside the inner
            // try, skips the remaining EC records.
            ArrayList<ECRegistration> list = new ArrayList<>();
            try {


               BeneficiaryEcRegPojo beneficiaryEcRegPojo = new Gson().fromJson(resultStringEC, BeneficiaryEcRegPojo.class);


               // A null status code means the response carried no usable result, and the section
               // is skipped without an error.
               if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode() != null) {


                  list = beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();

                  ECRegistration dto;

                  for (int i = 0; i < list.size(); i++) {
                     dto = list.get(i);
                     // vdt[0] receives the registration date without its time part, which is the
                     // text before the first space. An empty or missing date leaves it null.
                     String vdt[] = new String[2];
                     if (dto.getDate_regis() != null && dto.getDate_regis().length() > 0) {
                        vdt = dto.getDate_regis().split(" ");
                     } else {
                        vdt[0] = null;
                     }
                     // ReRegDone acts as a switch when UpdateECreg is called below. "0" forces the
                     // pregnancy status "S", and any other value keeps the server's status. A null
                     // value throws inside the inner try, and only that record is skipped.
                     String postPartumHysterectomy = dto.getReRegDone();
                     // Records without a hash code are ignored.
                     if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                        // Pads a one-digit state code once. The field keeps the padded value for
                        // every later record and section.
                        if (stateCode.length() == 1) {
                           stateCode = "0" + stateCode;
                        }
                        String id = "1" + stateCode;
                        String regNo = dto.getRegistration_no();

                        // A registration number other than empty or "0" is kept only if it has at
                        // most twelve characters and starts with "1" followed by the state code;
                        // otherwise it is blanked before use. With state "05", a twelve-character
                        // number starting with "105" is kept, while one starting with "205", or
                        // one of thirteen characters, becomes empty. A number shorter than three
                        // characters makes substring throw, and the outer catch then ends the EC
                        // section.
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }
                        try {
                           // When getCaseNoFromEcs returns "0", the record goes to
                           // ServerUpdateECreg. Otherwise UpdateECreg runs only when the server
                           // case number is at least the local one, so an older case never
                           // overwrites a newer one. Example: with local "2", server case 1 is
                           // skipped, while server case 2 or 3 is written.
                           String case_no = mydb.getCaseNoFromEcs(dto.getRegistration_no());


                           if (case_no.equalsIgnoreCase("0")) {
                              mydb.ServerUpdateECreg(dto);
                           } else {

                              try {
                                 // A local case number that is not numeric throws here, and only
                                 // this record is skipped.
                                 int caseNoFromDB = Integer.parseInt(case_no.trim());

                                 if (dto.getCase_no() >= caseNoFromDB)
                                    mydb.UpdateECreg(dto, "0",
                                            vdt[0], postPartumHysterectomy.equalsIgnoreCase("0") ? "S" : dto.getPregnant());

                              } catch (Exception ex) {
                                 ex.printStackTrace();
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


         //update all Ec traking beneficiary after download them
         if (resultStringECTacking != null) {
            // The EC tracking section is parsed without a surrounding try, unlike the EC section.
            BeneficiaryEcTrackPOJO beneficiaryEcTrackPOJO = new Gson().fromJson(resultStringECTacking, BeneficiaryEcTrackPOJO.class);

            if (beneficiaryEcTrackPOJO.getBeneficiaryEcTrackChild().getStatusCode() != null) {

               ArrayList<ECTrackingDto> list = beneficiaryEcTrackPOJO.getBeneficiaryEcTrackChild().getRecords();

               ECTrackingDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  // vdt[0] is the visit date without its time part, or null when the date is
                  // missing.
                  String vdt[] = new String[2];
                  if (dto.getVisitDate() != null && dto.getVisitDate().length() > 0) {
                     vdt = dto.getVisitDate().split(" ");
                  } else {
                     vdt[0] = null;
                  }
                  // Starts as the server's pregnancy status. The local status replaces it when the
                  // EC lookup below finds a row.
                  String pregnant = dto.getPregnant();
                  if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();
                     // A Del_Update_Date that is present, non-empty and not the literal text
                     // "null" marks a server deletion. The local tracking visit for this
                     // registration number and visit number is removed, and nothing else is
                     // written. regNo here is the server value from before the prefix check.
                     if (dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {


                        mydb.deleteEcsTrackingWithVisitNo(regNo, dto.getVisit_No());

                     } else {
                        // Same twelve-character, "1"-plus-state rule as the EC section.
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        try {


                           String ec_no = null, case_no = null;
                           // getEcId looks up the local EC row by the checked registration number.
                           // With no row, ec_no and case_no stay null and pregnant keeps the
                           // server value.
                           Cursor cursorEC = mydb.getEcId(dto.getRegistration_no());
                           if (cursorEC.moveToFirst()) {
                              ec_no = cursorEC.getString(cursorEC.getColumnIndex("ec_no"));
                              case_no = cursorEC.getString(cursorEC.getColumnIndex("id"));
                              pregnant = cursorEC.getString(cursorEC.getColumnIndex("pregnant"));
                           }
                           // A status of "S" is written unchanged to both the server-side copy and
                           // the tracking row. A null status throws here, and the catch below
                           // skips the record.
                           if (pregnant.equalsIgnoreCase("S")) {
                              mydb.ServerECTracking(dto, pregnant);
                              // Inserts when no tracking row exists for this registration number
                              // and visit number, and updates otherwise, so a repeated download
                              // does not add a second row for the same visit.
                              if (mydb.getECTrackingByVisitNoCount(regNo, dto.getVisit_No()) < 1) {
                                 mydb.InsertEcsTracking(dto, ec_no, case_no, pregnant, vdt[0]);
                              } else {
                                 mydb.UpdateECTracking(dto, ec_no, case_no, pregnant, vdt[0]);
                              }
                           } else {


                              // For any other status, the server-side copy receives a status
                              // derived from the pregnant and pregnancy-test pair. D or N with
                              // test P becomes Y, Y with test N becomes N, and any other pair
                              // keeps the server status. The comparisons ignore case. The tracking
                              // row below still receives the unchanged server status.
                              if (dto.getPregnant() != null && dto.getPregnant_test() != null && (dto.getPregnant().equalsIgnoreCase("D") && dto.getPregnant_test().equalsIgnoreCase("P"))) {
                                 mydb.ServerECTracking(dto, "Y");//sever side data updates from D to Y base on Pregnant,Pragnant_Type
                              } else if (dto.getPregnant() != null && dto.getPregnant_test() != null && (dto.getPregnant().equalsIgnoreCase("N") && dto.getPregnant_test().equalsIgnoreCase("P"))) {
                                 mydb.ServerECTracking(dto, "Y");//sever side data updates from N to Y base on Pregnant,Pragnant_Type
                              } else if (dto.getPregnant() != null && dto.getPregnant_test() != null && (dto.getPregnant().equalsIgnoreCase("Y") && dto.getPregnant_test().equalsIgnoreCase("N"))) {
                                 mydb.ServerECTracking(dto, "N");//sever side data updates from Y to N base on Pregnant,Pragnant_Type
                              } else {
                                 mydb.ServerECTracking(dto, dto.getPregnant());
                              }


                              if (mydb.getECTrackingByVisitNoCount(regNo, dto.getVisit_No()) < 1) {
                                 mydb.InsertEcsTracking(dto, ec_no, case_no, dto.getPregnant(), vdt[0]);

                              } else {
                                 mydb.UpdateECTracking(dto, ec_no, case_no, dto.getPregnant(), vdt[0]);

                              }
                           }

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }
            }
         }


         //update all pregnant reg beneficiary after download them
         if (resultStringPregReg != null) {
            // The pregnancy section is parsed without a surrounding try. Unlike the other
            // sections, its loop does not skip records that lack a hash code.
            BeneficiaryPWPOJO beneficiaryPWPOJO = new Gson().fromJson(resultStringPregReg, BeneficiaryPWPOJO.class);

            if (beneficiaryPWPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
               ArrayList<PWRegistrationDto> list = beneficiaryPWPOJO.getBeneficiaryPWChild().getRecords();

               PWRegistrationDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);

                  if (stateCode.length() == 1) {
                     stateCode = "0" + stateCode;
                  }
                  String id = "1" + stateCode;
                  String regNo = dto.getRegistration_no();

                  // Same twelve-character, "1"-plus-state rule as the EC section.
                  if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                     String firstThreeChar = regNo.substring(0, 3);
                     if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                     } else {
                        dto.setRegistration_no("");
                     }
                  }


                  Cursor cursor;
                  // A registration number of exactly "0" is looked up by hash code alone. Any
                  // other value, including a blanked one, is matched by hash code and registration
                  // number together.
                  if (dto.getRegistration_no() != null && dto.getRegistration_no().equalsIgnoreCase("0")) {
                     cursor = mydb.getEcIdFromHashCode(dto.getHashCode());
                  } else {
                     cursor = mydb.getEcIdFromHashCode(dto.getHashCode(), dto.getRegistration_no());
                  }
                  // On a match, _id becomes the EC id followed by the server case number as text;
                  // for example, id "12" and case 1 give "121". With no match, the values from the
                  // previous record are reused.
                  if (cursor.moveToFirst()) {
                     case_no = cursor.getString(cursor.getColumnIndex("case_no"));
                     ec_id = cursor.getString(cursor.getColumnIndex("id"));
                     _id = ec_id + dto.getCase_no();
                  }
                  cursor.close();

                  // Records whose registration date equals, or contains, the placeholder date
                  // written in this condition are skipped. A null registration date is accepted.
                  if (dto != null && (dto.getRegistration_Date() == null || (!dto.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") && !dto.getRegistration_Date().contains("1990-01-01 ")))) {
                     String date_regis[] = new String[2];
                     if (dto.getRegistration_Date() != null && dto.getRegistration_Date().length() > 0) {
                        date_regis = dto.getRegistration_Date().split(" ");
                     } else {
                        date_regis[0] = null;
                     }
                     String lmpdate[] = new String[2];
                     if (dto.getBirth_Date() != null && dto.getBirth_Date().length() > 0) {
                        lmpdate = dto.getBirth_Date().split(" ");
                     } else {
                        lmpdate[0] = null;
                     }
                     // The hash codes collected here are handed to updateDeleteBeneficiaryState_PW
                     // in MaternalDeathcases, later in the chain.
                     if (dto.getDelete_Mother().equalsIgnoreCase("1")) {
                        deleted_PWBeneficiaryList.add(dto.getHashCode());
                     }
                     // Updates the server-side copy, then replaces the local registration row.
                     // Deleting by registration number before the insert keeps a repeated download
                     // from leaving two rows.
                     mydb.ServerUpdatePregReg(date_regis[0], lmpdate[0], _id, ec_id, dto);
                     mydb.deletePregReg1(dto.getRegistration_no());
                     mydb.insertPregReg1(_id, date_regis[0], lmpdate[0], dto);

                  }
               }
            }

         }

         //update all mother's medical hx after download them
         if (resultStringMotherMedical != null) {
            // Medical history section, also parsed without a surrounding try.
            BeneficiaryPWMedPOJO beneficiaryPWMedPOJO = new Gson().fromJson(resultStringMotherMedical, BeneficiaryPWMedPOJO.class);

            if (beneficiaryPWMedPOJO.getBeneficiaryPWMedChild().getStatusCode() != null) {
               ArrayList<PWMedicalDto> list = beneficiaryPWMedPOJO.getBeneficiaryPWMedChild().getRecords();

               PWMedicalDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  String pastdate[] = new String[2];
                  String eddate[] = new String[2];
                  String hivdate[] = new String[2];
                  String vdrldate[] = new String[2];
                  // Missing medical dates become empty strings here, not null as in the other
                  // sections.
                  if (dto.getLMP_Date() != null) {
                     pastdate = dto.getLMP_Date().split(" ");
                  } else {
                     pastdate[0] = "";
                  }
                  if (dto.getEDD_Date() != null) {
                     eddate = dto.getEDD_Date().split(" ");
                  } else {
                     eddate[0] = "";
                  }
                  if (dto.getHIV_Date() != null) {
                     hivdate = dto.getHIV_Date().split(" ");
                  } else {
                     hivdate[0] = "";
                  }
                  if (dto.getVDRL_Date() != null) {
                     vdrldate = dto.getVDRL_Date().split(" ");
                  } else {
                     vdrldate[0] = "";
                  }

                  if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();

                     // Same twelve-character, "1"-plus-state rule as the EC section.
                     if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                        String firstThreeChar = regNo.substring(0, 3);
                        if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                        } else {
                           dto.setRegistration_no("");
                        }
                     }
                     // The server-side copy receives both the date part and the full text of the
                     // VDRL date.
                     mydb.NewServerMedicalWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), pastdate[0], dto.getReg_12Weeks(), eddate[0], dto.getBlood_Group(), dto.getPast_Illness(), dto.getOtherPast_Illness(), dto.getNo_Of_Pregnancy(), dto.getLast_Preg_Complication(), dto.getOther_Last_Complication(), dto.getOutcome_Last_Preg(), dto.getL2L_Preg_Complication(), dto.getOutcome_L2L_Preg(), dto.getExpected_delivery_place(), dto.getPlace_name(), vdrldate[0], dto.getVDRL_Date(), dto.getVDRL_Result(), dto.getHIV_Test(), hivdate[0], dto.getANM_ID(), dto.getASHA_ID(), dto.getHIV_Result(), dto.getMobile_ID(), dto.getBloodGroup_Test(), dto.getCase_no(), dto.getHashCode());
                     // insertPregReg2 receives the full VDRL and HIV date strings rather than
                     // their split parts, and an empty last argument.
                     mydb.insertPregReg2(dto.getRegistration_no(), pastdate[0], dto.getReg_12Weeks(), eddate[0], dto.getPast_Illness(), dto.getOtherPast_Illness(), dto.getBlood_Group(), dto.getNo_Of_Pregnancy(), dto.getLast_Preg_Complication(), dto.getOutcome_Last_Preg(), dto.getOther_Last_Complication(), dto.getL2L_Preg_Complication(), dto.getOther_L2L_Complication(), dto.getOutcome_L2L_Preg(), dto.getExpected_delivery_place(), dto.getVDRL_Date(), dto.getVDRL_Result(), dto.getHIV_Date(), dto.getHIV_Result(), dto.getANM_ID(), dto.getVillage_Code(), "");
                  }
               }
            }
         }

         //update all mother's antinatal after download them
         if (resultStringAnc != null) {
            BeneficiaryANCPOJO beneficiaryANCPOJO = new Gson().fromJson(resultStringAnc, BeneficiaryANCPOJO.class);


            if (beneficiaryANCPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
               ArrayList<ANCDto> list = beneficiaryANCPOJO.getBeneficiaryPWChild().getRecords();

               ANCDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();
                     // Deletion test as in EC tracking. The local ANC visit with this registration
                     // number and ANC number is removed, and the record is not otherwise written.
                     if (dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {

                        mydb.deleteANCWithANCVisit(regNo, dto.getANC_No());

                     } else {
                        // Same twelve-character, "1"-plus-state rule as the EC section.
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        try {
                           // ancdate[0] is the visit date without its time part, or null when the
                           // date is missing.
                           String ancdate[] = new String[2];
                           if (dto.getANC_Date() != null && dto.getANC_Date().length() > 0) {
                              ancdate = dto.getANC_Date().split(" ");
                           } else {
                              ancdate[0] = null;
                           }


                           // The TT code decides which of the three date slots receives the date
                           // part: "13" fills tdv1date, "14" fills tdv2date and "17" fills
                           // boosterdate. Any other code, or a missing TT date, leaves all three
                           // first elements null.
                           String tt_code = dto.getTT_Code();
                           String tdv1date[] = new String[2];
                           String tdv2date[] = new String[2];
                           String boosterdate[] = new String[2];
                           if (dto.getTT_Date() != null) {
                              if (tt_code != null) {
                                 if (tt_code.equals("13")) {
                                    tdv1date = dto.getTT_Date().split(" ");
                                 }
                              }
                              if (dto.getTT_Date() != null) {
                                 if (tt_code != null) {
                                    if (tt_code.equals("14")) {
                                       tdv2date = dto.getTT_Date().split(" ");
                                    }
                                 }
                              }
                              if (dto.getTT_Date() != null) {
                                 if (tt_code != null) {
                                    if (tt_code.equals("17")) {
                                       boosterdate = dto.getTT_Date().split(" ");
                                    }
                                 }
                              }
                           }

                           // The Maternal_Death value itself is split, and its first part is
                           // passed on as the death date. A null value becomes an empty string.
                           String MDeadDt[] = new String[2];
                           if (dto.getMaternal_Death() != null) {
                              MDeadDt = dto.getMaternal_Death().split(" ");
                           } else {
                              MDeadDt[0] = "";
                           }

                           // entryDt takes the first part of the abortion date and is passed to
                           // ServerANCWithHashCode.
                           String entryDt[] = new String[2];
                           if (dto.getAbortion_date() != null) {
                              entryDt = dto.getAbortion_date().split(" ");
                           } else {
                              entryDt[0] = "";
                           }

                           String ASHA = dto.getASHA_ID();

                           //search if the last anc record exist or not
                           int totalAnc = 0;
                           // Looks up the pregnancy row by registration number and case number,
                           // which supplies _id and the stored checkup count. Without a row, _id
                           // is empty and only the server-side copy below is written.
                           Cursor c = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());
                           if (c.moveToFirst()) {
                              _id = c.getString(c.getColumnIndex("_id"));
                              totalAnc = c.getInt(c.getColumnIndex("anc_checkup"));
                           } else {
                              _id = "";
                           }

                           // An empty ANC_No counts as visit 0. A non-numeric or null ANC_No
                           // throws, and the record is skipped.
                           int anc_visit = Integer.parseInt(dto.getANC_No().equalsIgnoreCase("") ? "0" : dto.getANC_No());

                           Log.d("***** visitNumber", "" + totalAnc);
                           Log.d("***** anc_visit", "" + anc_visit);
                           boolean condition = totalAnc < anc_visit;

                           Log.d("***** condition", "" + condition);


                           // totalAnc becomes the larger of the stored checkup count and this
                           // visit number. Stored 3 with visit 2 stays 3, and stored 1 with visit
                           // 4 becomes 4.
                           if (totalAnc < anc_visit) {
                              totalAnc = anc_visit;
                           }

                           String ancDate;//column name of this visit's date

                           // The visit number picks the date column in cycles of seven. Visits 1,
                           // 8 and 15 map to anc1_date, visits 2, 9 and 16 to anc2_date, and so on
                           // up to 7, 14 and 21 for anc7_date. Visit 0 and anything above 21 fall
                           // back to anc1_date. Only the first visit of each cycle also replaces
                           // the visit-1 row, with blood pressure stored as systolic/diastolic
                           // text such as "120/80".
                           if (anc_visit == 1 || anc_visit == 8 || anc_visit == 15) {
                              ancDate = "anc1_date";
                              mydb.deleteAncVisit1(_id);
                              mydb.insertAncVisit1(ASHA, _id, dto.getWeight(), dto.getBP_Systolic() + "/" + dto.getBP_Distolic(), dto.getHb_gm(), dto.getUrine_Test(), dto.getIFA_Given(), "", dto.getHashCode());
                           } else if (anc_visit == 2 || anc_visit == 9 || anc_visit == 16) {
                              ancDate = "anc2_date";
                           } else if (anc_visit == 3 || anc_visit == 10 || anc_visit == 17) {
                              ancDate = "anc3_date";
                           } else if (anc_visit == 4 || anc_visit == 11 || anc_visit == 18) {
                              ancDate = "anc4_date";
                           } else if (anc_visit == 5 || anc_visit == 12 || anc_visit == 19) {
                              ancDate = "anc5_date";
                           } else if (anc_visit == 6 || anc_visit == 13 || anc_visit == 20) {
                              ancDate = "anc6_date";
                           } else if (anc_visit == 7 || anc_visit == 14 || anc_visit == 21) {
                              ancDate = "anc7_date";
                           } else {
                              ancDate = "anc1_date";
                           }


                           // The insert-or-update check and the write both use totalAnc as the
                           // visit number. With stored 3 and visit 2, they therefore target visit
                           // 3.
                           if (!_id.equals("")) {
                              if (mydb.getANCByANCNoCount(regNo, String.valueOf(totalAnc)) < 1) {
                                 mydb.insertANC(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(), dto.getFacilityPlaceANCDone(), ancdate[0], String.valueOf(totalAnc), "", dto.getANC_Type(), dto.getAbortion_IfAny(), dto.getAbortion_Type(), dto.getInduced_Indicate_Facility(), dto.getAbortion_date(), dto.getWeight(), dto.getBP_Distolic(), dto.getBP_Systolic(), dto.getHb_gm(), dto.getUrineAlbumin(), dto.getUrine_Albumin(), dto.getBlood_Sugar_Fasting(), dto.getBlood_Sugar_Post_Prandial(), tdv1date[0], tdv2date[0], boosterdate[0], dto.getFA_Given(), dto.getIFA_Given(), dto.getAbdoman_FH(), dto.getAbdoman_FHS(), dto.getAbdoman_FP(), dto.getFoetal_Movements(), dto.getSymptoms_High_Risk(), "", dto.getReferral_facility(), dto.getReferral_location(), dto.getMaternal_Death(), dto.getDeath_Reason(), MDeadDt[0], "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                              } else {
                                 mydb.UpdateANC(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(), dto.getFacilityPlaceANCDone(), ancdate[0], String.valueOf(totalAnc), "", dto.getANC_Type(), dto.getAbortion_IfAny(), dto.getAbortion_Type(), dto.getInduced_Indicate_Facility(), dto.getAbortion_date(), dto.getWeight(), dto.getBP_Distolic(), dto.getBP_Systolic(), dto.getHb_gm(), dto.getUrineAlbumin(), dto.getUrine_Albumin(), dto.getBlood_Sugar_Fasting(), dto.getBlood_Sugar_Post_Prandial(), tdv1date[0], tdv2date[0], boosterdate[0], dto.getFA_Given(), dto.getIFA_Given(), dto.getAbdoman_FH(), dto.getAbdoman_FHS(), dto.getAbdoman_FP(), dto.getFoetal_Movements(), dto.getSymptoms_High_Risk(), "", dto.getReferral_facility(), dto.getReferral_location(), dto.getMaternal_Death(), dto.getDeath_Reason(), MDeadDt[0], "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                              }


                           }


                           c.close();
                           //count the anc visits stored for this beneficiary

                           c = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");

                           if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                              totalAnc = c.getInt(0);
                           }
                           if (c != null) {
                              c.close();
                           }


                           // The server-side copy is written even when no pregnancy row was found
                           // above.
                           mydb.ServerANCWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), String.valueOf(totalAnc), dto.getANC_Type(), ancdate[0], dto.getPregnancy_Month(), dto.getAbortion_IfAny(), dto.getAbortion_Type(), dto.getAbortion_Preg_Weeks(), dto.getWeight(), dto.getBP_Systolic(), dto.getBP_Distolic(), dto.getOdema_Feet(), dto.getHb_gm(), dto.getUrineAlbumin(), dto.getUrine_Albumin(), dto.getBlood_Sugar_Fasting(), dto.getBlood_Sugar_Post_Prandial(), tdv1date[0], tdv2date[0], boosterdate[0], dto.getFA_Given(), dto.getIFA_Given(), dto.getAbdoman_FH(), dto.getAbdoman_FHS(), dto.getAbdoman_FP(), dto.getFoetal_Movements(), dto.getSymptoms_High_Risk(), dto.getReferral_Date(), dto.getReferral_facility(), dto.getReferral_location(), dto.getMaternal_Death(), MDeadDt[0], dto.getDeath_Reason(), dto.getANM_ID(), dto.getASHA_ID(), entryDt[0], dto.getUrine_Test(), dto.getBloodSugar_Test(), dto.getTT_Date(), dto.getTT_Code(), dto.getPPMC(), dto.getOther(), dto.getMobile_ID(), ancDate, dto.getCase_no(), dto.getHashCode());

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }
            }
         }

         //update all mother's delivery after download them
         if (resultStringDelivery != null) {
            // Delivery section, parsed without a surrounding try.
            BeneficiaryDeliveryPOJO beneficiaryDeliveryPOJO = new Gson().fromJson(resultStringDelivery, BeneficiaryDeliveryPOJO.class);

            if (beneficiaryDeliveryPOJO.getBeneficiaryPWChild().getStatusCode() != null) {
               ArrayList<DeliveryDto> list = beneficiaryDeliveryPOJO.getBeneficiaryPWChild().getRecords();

               DeliveryDto dto;
               for (int j = 0; j < list.size(); j++) {

                  dto = list.get(j);
                  // Looks up the pregnancy row before the hash-code check. With no row, _id, ec_id
                  // and case_no1 keep earlier values, and insertDelivery below uses that _id.
                  Cursor cd = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());
                  if (cd != null && cd.getCount() > 0 && cd.moveToFirst()) {
                     case_no1 = cd.getInt(cd.getColumnIndex("case_no"));
                     _id = cd.getString(cd.getColumnIndex("_id"));
                     ec_id = cd.getString(cd.getColumnIndex("ec_no"));
                  }
                  if (cd != null) cd.close();
                  if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     String regNo = dto.getRegistration_no();

                     // Same twelve-character, "1"-plus-state rule as the EC section.
                     if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                        String firstThreeChar = regNo.substring(0, 3);
                        if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                        } else {
                           dto.setRegistration_no("");
                        }
                     }


                     try {


                        String vdt[] = new String[2];
                        // The delivery, discharge and payment dates keep only their date part, and
                        // a missing date stays null.
                        if (dto.getDelivery_date() != null) {
                           vdt = dto.getDelivery_date().split(" ");
                        } else {
                           vdt[0] = null;
                        }
                        String Discharge_Date[] = new String[2];
                        if (dto.getDischarge_Date() == null) {
                           Discharge_Date[0] = null;
                        } else Discharge_Date = dto.getDischarge_Date().split(" ");
                        String jsy_paid_date[] = new String[2];
                        if (dto.getJSY_Paid_Date() == null) {
                           jsy_paid_date[0] = null;
                        } else jsy_paid_date = dto.getJSY_Paid_Date().split(" ");
                        try {
                           // A missing ReRegDone is set to "2". A value of "0" calls
                           // updateReRegStatus for this registration number, case number and hash
                           // code.
                           if (dto.getReRegDone() == null) {
                              dto.setReRegDone("2");
                           }
                           if (dto.getReRegDone().equalsIgnoreCase("0")) {
                              mydb.updateReRegStatus(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                           }
                        } catch (Exception ex) {
                           ex.printStackTrace();
                        }
                        // An empty or missing LiveBirth gives 0. A non-numeric value leaves 0
                        // after the exception is logged.
                        int numberLiveBirth = 0;
                        try {
                           if (dto.getLiveBirth() != null && dto.getLiveBirth().length() > 0) {
                              numberLiveBirth = Integer.parseInt(dto.getLiveBirth());
                           } else {
                              numberLiveBirth = 0;
                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                        // The order matters here. The server-side copy is written first, then the
                        // local delivery and child rows for this registration are deleted, and
                        // then the delivery row is inserted again, so a repeated download replaces
                        // the rows instead of duplicating them.
                        mydb.ServerDeliveryWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), vdt[0], dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(), dto.getDelivery_Comp1(), dto.getDelivery_Comp2(), dto.getDelivery_Comp3(), dto.getDelivery_Comp4(), dto.getDeath_Cause(), dto.getDeath_Other(), dto.getDelivery_Outcomes(), dto.getDischarge_Date(), dto.getJSY_Benificiary(), dto.getJSY_Paid_Date(), dto.getJSY_Cheque_no(), dto.getANM_ID(), dto.getASHA_ID(), dto.getDelivery_Time(), dto.getDischarge_Time(), dto.getLiveBirth(), dto.getStillBirth(), dto.getDelivery_Complication(), dto.getMobile_ID(), dto.getCase_no(), dto.getHashCode());

                        mydb.deleteDelivery(dto.getRegistration_no(), dto.getHashCode());
                        mydb.deleteKids(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                        mydb.insertDelivery(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(), vdt[0], dto.getDelivery_Time(), dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(), dto.getDelivery_Complication(), "", "0", dto.getDeath_Cause(), dto.getDelivery_Outcomes(), dto.getLiveBirth(), dto.getStillBirth(), Discharge_Date[0], dto.getDischarge_Time(), dto.getJSY_Benificiary(), jsy_paid_date[0], dto.getJSY_Cheque_no(), dto.getDeliveryLocationID(), healthfacility_code, "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());


                        // For each live birth after the first, a child row numbered i+1 is added
                        // when the mother has at most i child rows. Example with LiveBirth 3 and
                        // one stored child: i=1 adds child 2, and i=2 adds child 3 if the count is
                        // then at most 2. The first child is not created here.
                        for (int i = 1; i < numberLiveBirth; i++) {
                           if (i < Integer.parseInt(dto.getLiveBirth())) {
                              int totalChildren = mydb.getMotherRowRecords(dto.getRegistration_no(), dto.getCase_no());
                              if (totalChildren <= i) {
                                 Log.d("UpdateBeneficiaryDataFromRch", "doInBackground: " + i + "--" + dto.getRegistration_no());
                                 Calendar calendar = Calendar.getInstance();
                                 int year = calendar.get(Calendar.YEAR);
                                 int month = calendar.get(Calendar.MONTH);
                                 int day = calendar.get(Calendar.DAY_OF_MONTH);

                                 // The added child's birth date is today's device date. Calendar
                                 // months start at 0, hence month + 1.
                                 String chlidDOBString = String.format("%04d-%02d-%02d", year, month + 1, day);
                                 Log.d("TAG", "doInBackground: " + i + "--" + dto.getRegistration_no());
                                 // The mother's details are read by position and need at least six
                                 // entries. A shorter list makes get throw, and the catch below
                                 // logs it.
                                 ArrayList<String> arrMotherDetails = mydb.getParentDetails(dto.getRegistration_no());

                                 mydb.insertTwins(dto.getASHA_ID(), _id, arrMotherDetails.get(0), arrMotherDetails.get(1),
                                       arrMotherDetails.get(2), arrMotherDetails.get(3), arrMotherDetails.get(4),
                                       dto.getDelivery_Place(), dto.getDelivery_Type(), chlidDOBString, dto.getLiveBirth(), (i + 1), dto.getRegistration_no(),
                                       "0", "0", arrMotherDetails.get(5), stateCode, district_code, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, dto.getHealthFacility_Type(), dto.getANM_ID(), dto.getVillage_Code(), "", dto.getCase_no(), dto.getHashCode(), dto.getFinancial_Yr());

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

         //update all mother's PNC after download them


         if (resultStringPnc != null) {
            // Mother PNC section, parsed without a surrounding try.
            BeneficiaryPNCPOJO beneficiaryPNCPOJO = new Gson().fromJson(resultStringPnc, BeneficiaryPNCPOJO.class);

            if (beneficiaryPNCPOJO.getBeneficiaryPNCChild().getStatusCode() != null) {
               ArrayList<MotherPncDto> list = beneficiaryPNCPOJO.getBeneficiaryPNCChild().getRecords();

               MotherPncDto dto;

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);

                  String anm = dto.getANM_ID();

                  // An empty PNC_No counts as visit 0.
                  Integer pncNo = Integer.parseInt(dto.getPNC_No().equalsIgnoreCase("") ? "0" : dto.getPNC_No());
                  // pnc1_date is the default column name, and it is kept for any visit number
                  // outside 1 to 5.
                  String dt = "pnc1_date";
                  // Deletion counts the stored PNC rows for this registration number and PNC
                  // number, then passes that count minus one as the visit argument; for example, a
                  // count of 2 passes "1".
                  if (dto != null && dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {
                     //delete pnc records
                     int visitNumber = mydb.getPNCByPNCNoCount(dto.getRegistration_no(), String.valueOf(pncNo));

                     mydb.deletePncWithVisitNo(dto.getRegistration_no(), String.valueOf(--visitNumber), pncNo);

                  } else {


                     if (pncNo == 1) {
                        dt = "pnc1_date";
                     } else if (pncNo == 2) {
                        dt = "pnc2_date";
                     } else if (pncNo == 3) {
                        dt = "pnc3_date";
                     } else if (pncNo == 4) {
                        dt = "pnc4_date";
                     } else if (pncNo == 5) {
                        dt = "pnc5_date";
                     }


                     // Same pregnancy-row lookup as in the delivery section. With no row, the
                     // earlier _id and ec_id are reused.
                     Cursor cd = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());
                     if (cd != null && cd.getCount() > 0 && cd.moveToFirst()) {
                        case_no1 = cd.getInt(cd.getColumnIndex("case_no"));
                        _id = cd.getString(cd.getColumnIndex("_id"));
                        ec_id = cd.getString(cd.getColumnIndex("ec_no"));
                     }
                     if (cd != null) cd.close();


                     if (dto != null && dto.getHashCode() != null && dto.getHashCode().length() > 0) {


                        if (stateCode.length() == 1) {
                           stateCode = "0" + stateCode;
                        }
                        String id = "1" + stateCode;
                        String regNo = dto.getRegistration_no();

                        // Same twelve-character, "1"-plus-state rule as the EC section.
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        try {
                           // The visit date and death date keep only their date part, and a
                           // missing value stays null.
                           String visitdate[] = new String[2];
                           if (dto.getPNC_Date() != null && dto.getPNC_Date().length() > 0) {
                              visitdate = dto.getPNC_Date().split(" ");
                           } else {
                              visitdate[0] = null;
                           }
                           String death_date[] = new String[2];
                           if (dto.getMother_Death_Date() != null && dto.getMother_Death_Date().length() > 0) {
                              death_date = dto.getMother_Death_Date().split(" ");
                           } else {
                              death_date[0] = null;
                           }
                           // When no mother PNC row exists for _id and this PNC type,
                           // updateInsertPnc adds one. Otherwise updatePnc rewrites the existing
                           // row.
                           if (_id != null && !mydb.ismotherpncvisitexist(_id, dto.getPNC_Type())) {

                              mydb.updateInsertPnc(dto.getASHA_ID(), _id, dto.getVillage_Code(), dto.getANM_ID(), dto.getRegistration_no(), "", dto.getPNC_Type(), dto.getPNC_No(), visitdate[0], dto.getNo_of_IFA_Tabs_given_to_mother(), dto.getPPC(), dto.getOtherPPC_Method(), dto.getDangerSign_Mother(), dto.getDangerSign_Mother_Other(), dto.getReferralFacility_Mother(), dto.getReferralLoationOther_Mother(), dto.getMother_Death(), death_date[0], dto.getMother_Death_Reason(), dto.getMother_Death_Reason_Other(), dto.getPlace_of_death(), dto.getRemarks(), "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                           } else
                              mydb.updatePnc(dto.getASHA_ID(), _id, dto.getVillage_Code(), dto.getANM_ID(), dto.getRegistration_no(), "", dto.getPNC_Type(), dto.getPNC_No(), visitdate[0], dto.getNo_of_IFA_Tabs_given_to_mother(), dto.getPPC(), dto.getOtherPPC_Method(), dto.getDangerSign_Mother(), dto.getDangerSign_Mother_Other(), dto.getReferralFacility_Mother(), dto.getReferralLoationOther_Mother(), dto.getMother_Death(), death_date[0], dto.getMother_Death_Reason(), dto.getMother_Death_Reason_Other(), dto.getPlace_of_death(), dto.getRemarks(), "", dto.getHashCode(),dto.isIs_ili_symptom(),dto.isIs_contact_covid(),dto.isCovid_test_done(),dto.isCovid_test_result());

                           // The number of mother_pnc rows for _id is passed to ServerPNC together
                           // with the column name chosen above.
                           Cursor cursor = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                           int totalPnc = 0;
                           if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                              totalPnc = cursor.getInt(0);
                           }
                           if (cursor != null) {
                              cursor.close();
                           }


                           mydb.ServerPNC(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), String.valueOf(totalPnc), dt, dto.getPNC_Type(), visitdate[0], dto.getNo_of_IFA_Tabs_given_to_mother(), dto.getDangerSign_Mother(), dto.getDangerSign_Mother_Other(), dto.getReferralFacility_Mother(), dto.getPPC(), dto.getOtherPPC_Method(), dto.getMother_Death(), dto.getPlace_of_death(), death_date[0], dto.getMother_Death_Reason(), dto.getMother_Death_Reason_Other(), "", "", "", "", "", dto.getRemarks(), anm, dto.getASHA_ID(), dto.getMobile_ID(), dto.getCase_no(), dto.getHashCode());

                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }

               }
            }
         }

         if (resultStringNDHM != null) {
            // The NDHM section sits inside one try, so a parse failure skips all NDHM records.
            ArrayList<NDHMDetailsPOJO> list = new ArrayList<>();
            try {


               BeneficiaryNDHMRegPojo beneficiaryNdhmRegPojo = new Gson().fromJson(resultStringNDHM, BeneficiaryNDHMRegPojo.class);

               if (beneficiaryNdhmRegPojo.getBeneficiaryNDHMRegChild().getStatusCode() != null) {
                  list = beneficiaryNdhmRegPojo.getBeneficiaryNDHMRegChild().getRecords();

                  NDHMDetailsPOJO dto;

                  for (int i = 0; i < list.size(); i++) {
                     dto = list.get(i);

                     if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {

                        try {
                           // For a hash code that is already stored, the registration number is
                           // filled in only when the stored RCH ID is "0". An unknown hash code is
                           // inserted as a new record with the fixed values "F", "2" and
                           // "Success".
                           if (mydb.getCountFromNDHM(dto.getHashCode()) > 0) {
                              if (mydb.getRCHIDFromNDHM(dto.getHashCode()).equalsIgnoreCase("0")) {
                                 mydb.updateRCHIDByHashcode(dto.getHashCode(), dto.getRegistration_no());
                              }
                           } else {
                              mydb.insertHealthIdFTDData(dto.getName_PW(), "F", dto.getHealthIdNumber(), dto.getBirth_Date(), dto.getState_Code(), dto.getDistrict_Code(), dto.getHealthId(), dto.getMobile_No(), "", "", dto.getRegistration_no(), dto.getHashCode(), "", dto.getCreated_On(), "", "", "2", "Success", "");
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

         //update all Infant after download them
         if (resultStringInfantReg != null) {
            // Infant registration section, parsed without a surrounding try.
            BeneficiaryInfantRegPOJO beneficiaryInfantRegPOJO = new Gson().fromJson(resultStringInfantReg, BeneficiaryInfantRegPOJO.class);
            if (beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getStatusCode() != null) {

               ArrayList<InfentRegistrationDto> list = beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getRecords();


               InfentRegistrationDto dto;
               // The list is emptied and then replaced by a new one, so it holds only infants from
               // this download.
               if (childRCHIDList != null && childRCHIDList.size() > 0) {
                  childRCHIDList.clear();
               }
               childRCHIDList = new ArrayList<>();

               for (int i = 0; i < list.size(); i++) {
                  dto = list.get(i);
                  if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {

                     if (stateCode.length() == 1) {
                        stateCode = "0" + stateCode;
                     }
                     String id = "1" + stateCode;
                     // Infant ids follow the same rule as registration numbers, with "2" instead
                     // of "1" in front of the state code.
                     String idChild = "2" + stateCode;
                     String regNo = dto.getRegistration_no();
                     // The deletion flag removes the infant details for the mother's registration
                     // number through deleteInfantDetails.
                     if (dto.getDel_Update_Date() != null && !dto.getDel_Update_Date().isEmpty() && !dto.getDel_Update_Date().equals("null")) {
                        mydb.deleteInfantDetails(regNo);
                     } else {
                        // regNoChild keeps the server's infant id from before the prefix check. It
                        // is the key for the existence count further down.
                        String regNoChild = dto.getInfant_Id();
                        if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
                           String firstThreeChar = regNo.substring(0, 3);
                           if (regNo.length() <= 12 && firstThreeChar.equals(id)) {
                           } else {
                              dto.setRegistration_no("");
                           }
                        }

                        if (!TextUtils.isEmpty(regNoChild) && !regNoChild.equals("0")) {
                           String firstThreeChar = regNoChild.substring(0, 3);
                           if (regNoChild.length() <= 12 && firstThreeChar.equals(idChild)) {
                           } else {
                              dto.setInfant_Id("");
                           }
                        }
                        try {
                           String opvD[] = new String[2];
                           String bcgD[] = new String[2];
                           String hepD[] = new String[2];
                           String vitkD[] = new String[2];
                           // Vaccine dates keep only their date part. A missing date, or one whose
                           // first part is empty, ends up null.
                           if (dto.getOPV_Date() != null) {
                              opvD = dto.getOPV_Date().split(" ");
                           }
                           if (dto.getBCG_Date() != null) {
                              bcgD = dto.getBCG_Date().split(" ");
                           }
                           if (dto.getHEP_B_Date() != null) {
                              hepD = dto.getHEP_B_Date().split(" ");
                           }
                           if (dto.getVit_K_Date() != null) {
                              vitkD = dto.getVit_K_Date().split(" ");
                           }

                           if (opvD[0] == null || opvD[0].equalsIgnoreCase("")) {
                              opvD[0] = null;
                           }
                           if (bcgD[0] == null || bcgD[0].equalsIgnoreCase("")) {
                              bcgD[0] = null;
                           }
                           if (hepD[0] == null || hepD[0].equalsIgnoreCase("")) {
                              hepD[0] = null;
                           }
                           if (vitkD[0] == null || vitkD[0].equalsIgnoreCase("")) {
                              vitkD[0] = null;
                           }
                           // Records the infant id after its prefix check, so a blanked id is
                           // added as an empty string.
                           childRCHIDList.add(dto.getInfant_Id());
                           // Looks up the pregnancy row by mother registration number and case
                           // number. With no row, the earlier _id and ec_id are reused.
                           Cursor cd = mydb.getBeneficiaryIdANC(dto.getRegistration_no(), dto.getCase_no());


                           if (cd.moveToFirst()) {
                              case_no1 = cd.getInt(cd.getColumnIndex("case_no"));
                              _id = cd.getString(cd.getColumnIndex("_id"));
                              ec_id = cd.getString(cd.getColumnIndex("ec_no"));
                           }


                           cd.close();
                             // The server-side copy receives _id followed by the infant number as
                             // a single string; for example, "121" and "1" give "1211".
                             mydb.ServerInfant(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(), dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(), dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), dto.getFinancial_Yr(), dto.getFinancial_Year(), dto.getInfant_No(), dto.getInfant_Id(), dto.getInfant_Name(), dto.getInfant_Term(), dto.getBaby_Cried_Immediately_At_Birth(), dto.getResucitation_Done(), dto.getAny_Defect_Seen_At_Birth(), dto.getGender_Infant(), dto.getWeight(), dto.getBreast_Feeding(), opvD[0], bcgD[0], hepD[0], vitkD[0], dto.getANM_ID(), dto.getASHA_ID(), dto.getInj_Corticosteriods_Given(), dto.getMobile_ID(), _id + dto.getInfant_No(), dto.getCase_no(), dto.getHashCode());


                              //insert the infant only when it is not stored locally yet, otherwise update it
                           if (mydb.getInfantDetailCount(regNoChild) < 1) {

                                 mydb.insertInfantDetails(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getInfant_Id(), dto.getVillage_Code(), dto.getANM_ID(), dto.getInfant_Term(), dto.getInj_Corticosteriods_Given(), dto.getGender_Infant(), dto.getBaby_Cried_Immediately_At_Birth(), dto.getResucitation_Done(), dto.getHigher_Facility(), dto.getAny_Defect_Seen_At_Birth(), "", dto.getWeight(), dto.getBreast_Feeding(), opvD[0], bcgD[0], hepD[0], vitkD[0], dto.getInfant_Name(), dto.getInfant_No(), dto.getHashCode(), "");

                           } else {

                                 mydb.UpdateInfantDetails(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getInfant_Id(), dto.getVillage_Code(), dto.getANM_ID(), dto.getInfant_Term(), dto.getInj_Corticosteriods_Given(), dto.getGender_Infant(), dto.getBaby_Cried_Immediately_At_Birth(), dto.getResucitation_Done(), dto.getHigher_Facility(), dto.getAny_Defect_Seen_At_Birth(), "", dto.getWeight(), dto.getBreast_Feeding(), opvD[0], bcgD[0], hepD[0], vitkD[0], dto.getInfant_Name(), dto.getInfant_No(), dto.getHashCode(), "");

                           }
                        } catch (Exception e) {
                           e.printStackTrace();
                        }
                     }
                  }
               }

            }
         }


         // Reached only when all nine downloads succeeded. The chain continues with PregregSatus
         // even if some individual records failed to save.
         new PregregSatus().execute();

      } else {
         // Failure path. All nine flags are cleared so that the next tap starts clean, and the
         // chain stops here with an alert.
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
     * Called by ChildTracking on success to continue the chain with ChildPcvQrcode.
     */
    private void updateAllDataOfChild() {
        new ChildPcvQrcode().execute();
    }

    /**
     * Shows msg in a dialog titled with the app name. The OK button only closes the dialog.
     */
    public void showAlert(String msg) {

        new AlertDialog.Builder(UpdateBeneficiaryDataFromRch.this).setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    @Override
    protected void loadInfoViews(String s) {
    }

    @Override
    protected void loadInfotoViews(String s, int i) {
    }

    @Override
    protected void onCreation() {
    }

    /**
     * Last step, labelled 13 of 13, with no network call. Each local immunisation row from
     * getImmuDetails is mapped from its code to a vaccine column name and written through
     * ServerimmuWithHashCode. When it finishes, it stores today as lastDoubleHopDate and reruns
     * findDiffLastDoubleHop, which disables the update button, then reports success.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void>
    {
        /**
         * Created when the task is constructed, on the UI thread that calls execute.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;
        int totalCount = 100;
        TextView tv_villageName;
        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1_label = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("13" + " / " + "13");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1_label.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Rows are read one at a time. An error on one row is logged, and the loop moves on to
            // the next row.
            Cursor cur = mydb.getImmuDetails();
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    try {
                        do {
                            try {
                                int immu_code = cur.getInt(cur.getColumnIndex("immu_code"));
                                String immu_date = cur.getString(cur.getColumnIndex("immu_date"));
                                cur.getString(cur.getColumnIndex("crch_id"));
                                String hashcode = cur.getString(cur.getColumnIndex("hashcode"));
                                String closure_reason = cur.getString(cur.getColumnIndex("clouser_reason"));
                                // Map the local immunisation code to the vaccine column name
                                immu_name = null;
                                // Codes 0, 32, 34, 36 and anything above 44 have no mapping, so
                                // immu_name stays null for them.
                                if (immu_code == 1) {
                                    immu_name = "bcg0";
                                } else if (immu_code == 2) {
                                    immu_name = "opv0";
                                } else if (immu_code == 3) {
                                    immu_name = "opv1";
                                } else if (immu_code == 4) {
                                    immu_name = "opv2";
                                } else if (immu_code == 5) {
                                    immu_name = "opv3";
                                } else if (immu_code == 6) {
                                    immu_name = "pbooster1";
                                } else if (immu_code == 7) {
                                    immu_name = "dpt1";
                                } else if (immu_code == 8) {
                                    immu_name = "dpt2";
                                } else if (immu_code == 9) {
                                    immu_name = "dpt3";
                                } else if (immu_code == 10) {
                                    immu_name = "dbooster1";
                                } else if (immu_code == 11) {
                                    immu_name = "dbooster2";
                                } else if (immu_code == 12) {
                                    immu_name = "hepb0";
                                } else if (immu_code == 13) {
                                    immu_name = "hepb1";
                                } else if (immu_code == 14) {
                                    immu_name = "hepb2";
                                } else if (immu_code == 15) {
                                    immu_name = "hepb3";
                                } else if (immu_code == 16) {
                                    immu_name = "pentavelent1";
                                } else if (immu_code == 17) {
                                    immu_name = "pentavalent2";
                                } else if (immu_code == 18) {
                                    immu_name = "pentavalent3";
                                } else if (immu_code == 19) {
                                    immu_name = "khasra";
                                } else if (immu_code == 20) {
                                    immu_name = "khasra2";
                                } else if (immu_code == 21) {
                                    immu_name = "tt10";
                                } else if (immu_code == 22) {
                                    immu_name = "tt16";
                                } else if (immu_code == 23) {
                                    immu_name = "vitamina";
                                } else if (immu_code == 24) {
                                    immu_name = "vitamina2";
                                } else if (immu_code == 25) {
                                    immu_name = "vitamina3";
                                } else if (immu_code == 26) {
                                    immu_name = "vitamina4";
                                } else if (immu_code == 27) {
                                    immu_name = "vitamina5";
                                } else if (immu_code == 28) {
                                    immu_name = "vitamina6";
                                } else if (immu_code == 29) {
                                    immu_name = "vitamina7";
                                } else if (immu_code == 30) {
                                    immu_name = "vitamina8";
                                } else if (immu_code == 31) {
                                    immu_name = "vitamina9";
                                } else if (immu_code == 35) {
                                    immu_name = "rota1";
                                } else if (immu_code == 37) {
                                    immu_name = "rota2";
                                } else if (immu_code == 38) {
                                    immu_name = "rota3";
                                } else if (immu_code == 39) {
                                    immu_name = "ipv1";
                                } else if (immu_code == 40) {
                                    immu_name = "ipv2";
                                } else if (immu_code == 33) {
                                    immu_name = "mr2";
                                } else if (immu_code == 44) {
                                    immu_name = "mr1";
                                }else if (immu_code == 41) {
                                    immu_name = "pcv1";
                                }else if (immu_code == 42) {
                                    immu_name = "pcv2";
                                }else if (immu_code == 43) {
                                    immu_name = "pcv_b";
                                }
                                // Passes the hash code, column name, date and closure reason. A
                                // null immu_name is passed on unchanged.
                                mydb.ServerimmuWithHashCode(hashcode,immu_name,immu_date,closure_reason);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } while (cur.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (cur != null) {
                cur.close();
            }
            // Views may only be touched on the UI thread, hence runOnUiThread. The bar jumps
            // straight to full once every row has been handled.
            runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });


            return null;
        }

        /**
         * Records today whatever happened to individual rows. commit writes synchronously, so
         * findDiffLastDoubleHop reads the new date at once and, seeing a gap of zero days,
         * disables the update button.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            SharedPreferences last7DaysDoubleHopDate = getSharedPreferences("last7DaysDoubleHopDate", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = last7DaysDoubleHopDate.edit();
            editor.putString("lastDoubleHopDate", DateFormat.format("yyyy-MM-dd", new Date()).toString());
            editor.commit();
            try {
                findDiffLastDoubleHop();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            showAlert(getResources().getString(R.string.update_beneficiary_successfully_label));
        }
    }
    /**
     * Step labelled 12 of 13. It downloads child immunisation visits for the range and writes each
     * one into the local immunisation table, and for the three PCV codes also into the child's PCV
     * QR columns. A non-200 status skips parsing but leaves messageChildTrack2012 null, so the
     * chain still moves on to ChildPcvQrcode.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {

        ProgressDialog dlc = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp =0;
        int totalCount = 0;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dlc.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1_label = (TextView) dlc.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dlc.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dlc.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dlc.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12" + " / " + "13");
            // The progress maximum is the local vaccination count. This task does not advance the
            // bar.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1_label.setText(getResources().getString(R.string.lb_ma_lct));
            dlc.show();
        }

        @Override
        protected Void doInBackground(Void... args) {

            Request request = null;
            try {

                request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDTRACKING,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                Response response = null;
                try {
                    // Creates a new default OkHttpClient for this call. execute blocks this
                    // background thread until the response arrives.
                    OkHttpClient client = new OkHttpClient();
                    response = client.newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // The body can be read only once, so it is kept in the field and
                                // also logged through insertServerResonse with its status code
                                // under the tag DH7DAYS.
                                resultStringChildTracking = response.body().string();

                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDTRACKING,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS",
                                        AppUtils.bodyToString(request), response.code() + "\n" + resultStringChildTracking);
                            } else
                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDTRACKING,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS",
                                        AppUtils.bodyToString(request), response.code() + "");
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    if (response != null && response.code() == 200 && resultStringChildTracking != null) {
                        BeneficiaryChildTrackingPOJO resp = new Gson().fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);
                        // Both the wrapper object and its status code must be present before any
                        // record is read.
                        if (resp.getBeneficiaryChildTrackingChild() != null && resp.getBeneficiaryChildTrackingChild().getStatusCode() != null)
                        {
                            List<ChildTrackingDto> childTacking = resp.getBeneficiaryChildTrackingChild().getRecords();
                            for (ChildTrackingDto ChildTrackingValue : childTacking) {



                                // Date part of the immunisation date, or null when the date is
                                // missing.
                                String[] immuDate = {null, null};
                                if (ChildTrackingValue.getImmu_date() != null && ChildTrackingValue.getImmu_date().length() > 0) {

                                    immuDate = ChildTrackingValue.getImmu_date().split(" ");
                                }
                                // Looks up the child row by hash code to get _id, case_no1 and
                                // infant_no. With no row, the values from the previous record are
                                // used.
                                Cursor cur = mydb.getChildHashCodefromId(ChildTrackingValue.getHashCode());
                                if (cur.moveToFirst()) {

                                    case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
                                    _id = cur.getString(cur.getColumnIndex("_id"));
                                    infant_no = cur.getString(cur.getColumnIndex("infant_no"));
                                }
                                cur.close();

                                if (ChildTrackingValue.getHashCode() != null) {
                                    if(stateCode.length() == 1){
                                        stateCode = "0" + stateCode;
                                    }
                                    String strState = "2" + stateCode;

                                    String strReg_No = ChildTrackingValue.getRegistration_no();
                                    // The deletion flag removes the local immunisation row for
                                    // this hash code, registration number and immunisation code
                                    // instead of writing one.
                                    if(ChildTrackingValue.getDel_Update_Date() != null && !ChildTrackingValue.getDel_Update_Date().isEmpty() && (!ChildTrackingValue.getDel_Update_Date().equals("null"))){
                                        mydb.deleteImnciWithImmueCode(ChildTrackingValue.getHashCode(),strReg_No,ChildTrackingValue.getImmu_code());

                                    }else {


                                        // Drop registration numbers that are too long or lack this state's prefix
                                        if (!TextUtils.isEmpty(strReg_No) && !strReg_No.equals("0")) {
                                            String strState1 = strReg_No.substring(0, 3);
                                            if (strReg_No.length() > 12 || !strState1.equals(strState)) {
                                                ChildTrackingValue.setRegistration_no("");
                                            }
                                        }
                                        // A new row is inserted only when no row yet exists for
                                        // this registration number and immu code.
                                        if (mydb.getChildTrackingCount(ChildTrackingValue.getRegistration_no(), ChildTrackingValue.getImmu_code()) < 1) {
                                            // The batch code fills three consecutive parameters of
                                            // the insert.
                                            mydb.InsertImnciUpdate(ChildTrackingValue.getASHA_ID(), _id, ChildTrackingValue.getAEFI_Serious(), ChildTrackingValue.getSerious_Reason(), ChildTrackingValue.getVac_Name(), ChildTrackingValue.getVac_batch(),
                                                    ChildTrackingValue.getVac_exp_date(), ChildTrackingValue.getVac_manuf(), ChildTrackingValue.getReason_closure(), ChildTrackingValue.getDeathDate(), ChildTrackingValue.getDeath_reason(), infant_no, ChildTrackingValue.getANM_ID(), "", ChildTrackingValue.getRegistration_no(), ChildTrackingValue.getImmu_code(), immuDate[0], "", ChildTrackingValue.getHashCode(), ChildTrackingValue.getImmu_batchcode(),ChildTrackingValue.getImmu_batchcode(),ChildTrackingValue.getImmu_batchcode(), ChildTrackingValue.isIs_ili_symptom(),ChildTrackingValue.isIs_contact_covid(),ChildTrackingValue.isCovid_test_done(),ChildTrackingValue.isCovid_test_result());

                                        } else {
                                            mydb.UpdateImnci(ChildTrackingValue.getASHA_ID(), _id, ChildTrackingValue.getAEFI_Serious(), ChildTrackingValue.getSerious_Reason(), ChildTrackingValue.getVac_Name(), ChildTrackingValue.getVac_batch(),
                                                    ChildTrackingValue.getVac_exp_date(), ChildTrackingValue.getVac_manuf(), ChildTrackingValue.getReason_closure(), ChildTrackingValue.getDeathDate(), ChildTrackingValue.getDeath_reason(), infant_no, ChildTrackingValue.getANM_ID(), "", ChildTrackingValue.getRegistration_no(), ChildTrackingValue.getImmu_code(), immuDate[0], "", ChildTrackingValue.getHashCode(), ChildTrackingValue.getImmu_batchcode(), ChildTrackingValue.getImmu_batchcode(),ChildTrackingValue.getImmu_batchcode(), ChildTrackingValue.isIs_ili_symptom(),ChildTrackingValue.isIs_contact_covid(),ChildTrackingValue.isCovid_test_done(),ChildTrackingValue.isCovid_test_result());
                                        }

                                        // Codes 41, 42 and 43 are the codes that ChildTracking1
                                        // maps to pcv1, pcv2 and pcv_b. For these codes, the batch
                                        // code and date are also stored in the child's PCV QR
                                        // columns.
                                        if (ChildTrackingValue.getImmu_code() != null  && ChildTrackingValue.getImmu_code().equalsIgnoreCase("41")) {

                                            mydb.updateChildPcv1QrCode(ChildTrackingValue.getHashCode(),ChildTrackingValue.getImmu_batchcode(),immuDate[0]);
                                        } else   if (ChildTrackingValue.getImmu_code() != null  && ChildTrackingValue.getImmu_code().equalsIgnoreCase("42")) {

                                            mydb.updateChildPcv2QrCode(ChildTrackingValue.getHashCode(),ChildTrackingValue.getImmu_batchcode(),immuDate[0]);
                                        }else    if (ChildTrackingValue.getImmu_code() != null  && ChildTrackingValue.getImmu_code().equalsIgnoreCase("43")) {

                                            mydb.updateChildPcvBQrCode(ChildTrackingValue.getHashCode(),ChildTrackingValue.getImmu_batchcode(),immuDate[0]);
                                        }
                                    }



                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    // Any exception while fetching or saving sets the error flag, and
                    // onPostExecute then stops the chain.
                    e.printStackTrace();
                    messageChildTrack2012 = "Exception";
                }
            } catch (Exception e) {
                    e.printStackTrace();
                    messageChildTrack2012 = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            // The chain continues only while the dialog is still showing. An error shows the
            // generic alert and clears the flag for the next attempt.
            if (dlc.isShowing()) {
                dlc.dismiss();
                if(messageChildTrack2012 == null){
                    updateAllDataOfChild();
                }else {

                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageChildTrack2012 = null;
                }
            }
        }
    }

    /**
     * Step labelled 11 of 13. It downloads child registrations, inserts or updates both the
     * server-side and the local child records, and deletes those flagged as removed. On success it
     * marks every received registration number through updateDownloadStatusPendWeb before starting
     * ChildTracking.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog childRegProgressDialog = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 0;
        /**
         * Holds every registration number seen in the response, whether deleted or not and taken
         * before the prefix check, with no duplicates. onPostExecute empties it.
         */
        ArrayList<String> deletedRecordRCHID = new ArrayList<String>();

        @Override
        protected void onPreExecute() {

            childRegProgressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_progress = (TextView) childRegProgressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) childRegProgressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) childRegProgressDialog.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) childRegProgressDialog.findViewById(R.id.textView_service_count);

            textView_service_count.setText("11 / 13");

            // The progress maximum is the local child registration count.
            totalCount = mydb.getAllChildRegCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_progress.setText(getResources().getString(R.string.lb_ma_lcrd));

            childRegProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDREG, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get()
                        .build();
                // A failing call throws out to the outer catch, which sets messageChild.
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            resultStringChildReg = response.body().string();
                            mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringChildReg);
                        } else {
                            mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A non-200 status skips every record without setting messageChild, so the chain
                // still moves on.
                if (response != null) {
                    if (response.code() == 200) {
                        if (resultStringChildReg != null) {
                            BeneficiaryChildRegPOJO beneficiaryChildRegChild = new Gson().fromJson(resultStringChildReg, BeneficiaryChildRegPOJO.class);


                            if (beneficiaryChildRegChild.getBeneficiaryChildRegChild() != null) {
                                if (beneficiaryChildRegChild.getBeneficiaryChildRegChild().getStatusCode() != null) {

                                    for (ChildRegistrationDto dto : beneficiaryChildRegChild.getBeneficiaryChildRegChild().getRecords()) {
                                        if (dto.getHashCode() != null) {
                                            if (stateCode.length() == 1) {
                                                stateCode = "0" + stateCode;
                                            }
                                            // Valid RCH ids start with a type digit followed by the state code
                                            String motherStart = "1" + stateCode;
                                            String childStart = "2" + stateCode;
                                            String mother_Reg_no = dto.getMother_Reg_no();
                                            String registration_no = dto.getRegistration_no();
                                            if (!deletedRecordRCHID.contains(registration_no)) {
                                                deletedRecordRCHID.add(registration_no);
                                            }
                                            // Records without a usable deletion date are written.
                                            // The else branch at the end of this block handles
                                            // deletions.
                                            if (dto.getDel_Update_Date() == null || dto.getDel_Update_Date().isEmpty() || dto.getDel_Update_Date().equals("null")) {

                                                // Mother numbers must have at most twelve characters
                                                // and begin with "1" followed by the state code, or
                                                // they are blanked. With state "05", a number
                                                // starting with "205" is blanked.
                                                boolean check = TextUtils.isEmpty(mother_Reg_no);
                                                if (!check) {
                                                    if (!mother_Reg_no.equals("0")) {
                                                        String substring = mother_Reg_no.substring(0, 3);
                                                        if (mother_Reg_no.length() > 12 || !substring.equals(motherStart)) {

                                                            dto.setMother_Reg_no("");
                                                        }
                                                    }
                                                }

                                                // Child numbers follow the same rule with "2" in
                                                // front of the state code.
                                                if (!TextUtils.isEmpty(registration_no) && !registration_no.equals("0")) {
                                                    String substring = registration_no.substring(0, 3);
                                                    if (registration_no.length() > 12 || !substring.equals(childStart)) {

                                                        dto.setRegistration_no("");
                                                    }
                                                }
                                                // A failure while saving one record is logged and the next record is processed
                                                try {
                                                    String[] birth_Date = new String[2];
                                                    String[] registration_Date = new String[2];
                                                    String[] created_On = new String[2];

                                                    if (dto.getBirth_Date() != null) {
                                                        birth_Date = dto.getBirth_Date().split(" ");
                                                    } else {
                                                        birth_Date[0] = null;
                                                    }

                                                    if (dto.getRegistration_Date() != null) {
                                                        registration_Date = dto.getRegistration_Date().split(" ");
                                                    } else {
                                                        registration_Date[0] = null;
                                                    }


                                                    if (dto.getCreated_On() != null) {
                                                        created_On = dto.getCreated_On().split(" ");
                                                    } else {
                                                        created_On[0] = null;
                                                    }


                                                    // getCheckChildExist returns a count in its first
                                                    // column. A value above zero sends the record to
                                                    // ServerBirthReg, and zero or no row sends it to
                                                    // ServerInsertBirthReg.
                                                    Cursor getid = mydb.getCheckChildExist(dto.getHashCode(), dto.getRegistration_no());
                                                    boolean exists = false;
                                                    if (getid.moveToFirst()) {
                                                        if (Integer.valueOf(getid.getInt(0)) > 0) {
                                                            exists = true;
                                                        }
                                                    }
                                                    getid.close();
                                                    // First lookup, by registration number. The lookup
                                                    // by hash code after the write below can overwrite
                                                    // these values, and that second lookup also finds a
                                                    // row that was inserted just now.
                                                    Cursor cursor1 = mydb.getChildHashCodefromId(dto.getRegistration_no());
                                                    if (cursor1.moveToFirst()) {
                                                        case_no1 = cursor1.getInt(cursor1.getColumnIndex("case_no"));
                                                        _id = cursor1.getString(cursor1.getColumnIndex("_id"));
                                                        infant_no = cursor1.getString(cursor1.getColumnIndex("infant_no"));
                                                    }
                                                    cursor1.close();

                                                    // A null Delete_mother throws here, and the catch
                                                    // below skips the rest of this record.
                                                    if (dto.getDelete_mother().equalsIgnoreCase("1")) {
                                                        String ch_del_mother_rch_id = dto.getRegistration_no();
                                                        deleted_CHBeneficiaryList.add(ch_del_mother_rch_id);

                                                    }
                                                    if (exists) {
                                                        Log.e("Child id Present", "Child id Presnet");
                                                        mydb.ServerBirthReg(
                                                                dto.getRegister_srno(),
                                                                dto.getState_Code(),
                                                                dto.getDistrict_Code(),
                                                                dto.getRural_Urban(),
                                                                dto.getHealthBlock_Code(),
                                                                dto.getTaluka_Code(),
                                                                dto.getHealthFacility_Type(),
                                                                dto.getHealthFacility_Code(),
                                                                dto.getHealthSubFacility_Code(),
                                                                dto.getVillage_Code(),
                                                                dto.getRegistration_no(),
                                                                dto.getFinancial_Yr(),
                                                                dto.getFinancial_Year(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getMother_Reg_no(),
                                                                dto.getMother_ID_No(),
                                                                dto.getID_No(),
                                                                dto.getName_Mother(),
                                                                dto.getMobile_no(),
                                                                dto.getAddress(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                dto.getANM_ID(),
                                                                dto.getASHA_ID(),
                                                                dto.getName_Father(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getWeight(),
                                                                dto.getMobile_ID(),
                                                                dto.getChild_Aadhar_No(),
                                                                dto.getBirth_CertificateNo(),
                                                                birth_Date[0],
                                                                dto.getBirth_place(),
                                                                created_On[0],
                                                                dto.getDelete_mother(),
                                                                dto.getHashCode()
                                                        );
                                                    } else {
                                                        // ServerInsertBirthReg takes the registration number
                                                        // twice: once among the location fields and once
                                                        // just before the delete flag.
                                                        mydb.ServerInsertBirthReg(
                                                                dto.getRegister_srno(),
                                                                dto.getState_Code(),
                                                                dto.getDistrict_Code(),
                                                                dto.getRural_Urban(),
                                                                dto.getHealthBlock_Code(),
                                                                dto.getTaluka_Code(),
                                                                dto.getHealthFacility_Type(),
                                                                dto.getHealthFacility_Code(),
                                                                dto.getHealthSubFacility_Code(),
                                                                dto.getVillage_Code(),
                                                                dto.getRegistration_no(),
                                                                dto.getFinancial_Yr(),
                                                                dto.getFinancial_Year(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getMother_Reg_no(),
                                                                dto.getMother_ID_No(),
                                                                dto.getID_No(),
                                                                dto.getName_Mother(),
                                                                dto.getMobile_no(),
                                                                dto.getAddress(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                dto.getANM_ID(),
                                                                dto.getASHA_ID(),
                                                                dto.getName_Father(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getWeight(),
                                                                dto.getMobile_ID(),
                                                                dto.getChild_Aadhar_No(),
                                                                dto.getBirth_CertificateNo(),
                                                                birth_Date[0],
                                                                dto.getBirth_place(),
                                                                created_On[0],
                                                                dto.getRegistration_no(),
                                                                dto.getDelete_mother(),
                                                                dto.getHashCode()

                                                        );
                                                    }

                                                    // Second lookup, by hash code, made after the
                                                    // server-side row has been written. Its _id is the
                                                    // one used for the local child row below.
                                                    Cursor cursor2 = mydb.getChildHashCodefromId(dto.getHashCode());
                                                    if (cursor2.moveToFirst()) {
                                                        case_no1 = cursor2.getInt(cursor2.getColumnIndex("case_no"));
                                                        _id = cursor2.getString(cursor2.getColumnIndex("_id"));
                                                        infant_no = cursor2.getString(cursor2.getColumnIndex("infant_no"));
                                                    }
                                                    cursor2.close();

                                                    // The extra delivery and certificate fields are
                                                    // packed into one JSON string under five fixed keys
                                                    // and passed to the local insert or update.
                                                    JSONObject jj = new JSONObject();
                                                    try {
                                                        jj.put("deliveryLocationId", dto.getDeliveryLocationID());
                                                        jj.put("deliveryLocation", dto.getDelivery_Location());
                                                        jj.put("childEidt", dto.getChild_EIDT());
                                                        jj.put("birthCert", dto.getBirth_CertificateNo());
                                                        jj.put("enNumber", dto.getChild_EID());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Existence is checked with the registration number
                                                    // as received, from before the prefix check. No row
                                                    // means an insert, and otherwise the row is updated.
                                                    if (mydb.getChildregCount(registration_no) < 1) {
                                                        mydb.insertBirtregUpdate(
                                                                dto.getASHA_ID(),
                                                                dto.getVillage_Code(),
                                                                _id,
                                                                dto.getMother_Reg_no(),
                                                                dto.getRegistration_no(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getName_Mother(),
                                                                dto.getName_Father(),
                                                                dto.getAddress(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getMobile_no(),
                                                                dto.getChild_Aadhar_No(),
                                                                birth_Date[0],
                                                                dto.getWeight(),
                                                                dto.getBirth_place(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                "1",
                                                                dto.getSNo(),
                                                                jj.toString(),
                                                                "",
                                                                dto.getHashCode(),
                                                                dto.isIs_ili_symptom(),
                                                                dto.isIs_contact_covid(),
                                                                dto.isCovid_test_done(),
                                                                dto.isCovid_test_result());
                                                    } else {
                                                        mydb.UpdateBirtreg(
                                                                dto.getASHA_ID(),
                                                                dto.getVillage_Code(),
                                                                _id,
                                                                dto.getMother_Reg_no(),
                                                                dto.getRegistration_no(),
                                                                dto.getRegister_srno(),
                                                                registration_Date[0],
                                                                dto.getName_Child(),
                                                                dto.getGender(),
                                                                dto.getName_Mother(),
                                                                dto.getName_Father(),
                                                                dto.getAddress(),
                                                                dto.getMobile_Relates_To(),
                                                                dto.getMobile_no(),
                                                                dto.getChild_Aadhar_No(),
                                                                birth_Date[0],
                                                                dto.getWeight(),
                                                                dto.getBirth_place(),
                                                                dto.getReligion_code(),
                                                                dto.getCaste(),
                                                                "1",
                                                                dto.getSNo(),
                                                                jj.toString(),
                                                                "",
                                                                dto.getHashCode(),
                                                                dto.isIs_ili_symptom(),
                                                                dto.isIs_contact_covid(),
                                                                dto.isCovid_test_done(),
                                                                dto.isCovid_test_result());
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // Records carrying a deletion date are removed locally
                                                mydb.deleteBirtreg(registration_no, mother_Reg_no);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception outside the per-record try sets messageChild, which stops the
                // chain in onPostExecute.
                e.printStackTrace();
                messageChild = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // On success, every collected registration number is passed to
            // updateDownloadStatusPendWeb before ChildTracking starts. On an error, the alert is
            // shown and the flag is reset. The list is cleared in both cases.
            if (childRegProgressDialog.isShowing()) {
                childRegProgressDialog.dismiss();
                if (messageChild == null) {
                    for (int i = 0; i < deletedRecordRCHID.size(); i++) {
                        mydb.updateDownloadStatusPendWeb(deletedRecordRCHID.get(i));
                    }

                    new ChildTracking().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageChild = null;
                }
                deletedRecordRCHID.clear();
            }
        }
    }

    /**
     * Step labelled 10 of 13. It downloads infant PNC visits and writes each one into the
     * server-side copy and the local infant PNC table, or deletes the local visit when the record
     * carries a deletion date. Building the request and running it have separate catches, and both
     * set messageInfantPnc and return early.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        int villageCount = 0;
        ProgressBar progressBar;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 13");

            // The progress maximum is the local infant PNC count.
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lcpd));
            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {
            Request request;
            Response response;
            try {
                Request.Builder builder = new Request.Builder();
                request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTPNC, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get().build();
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
                return null;
            }

            try {
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            resultStringChildPnc = response.body().string();
                            mydb.insertServerResonse(10, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTPNC, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "" + "\n" + resultStringChildPnc);
                        } else {
                            mydb.insertServerResonse(10, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTPNC, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Records are parsed only for a 200 status with a body. Any other status leaves
                // messageInfantPnc null, and the chain continues.
                if (response != null && response.code() == 200 && resultStringChildPnc != null) {
                    Gson gson = new Gson();
                    BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO = gson.fromJson(resultStringChildPnc, BeneficiaryInfantPNCPOJO.class);
                    if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() != null && beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() != null) {
                        for (InfantPncDto serverChildPnc : beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getRecords()) {
                            if (serverChildPnc.getHashCode() != null) {
                                {
                                    if (stateCode.length() == 1)
                                        stateCode = "0" + stateCode;
                                    // hr_No is the expected prefix for the mother registration
                                    // number Hr_No, which is "1" followed by the padded state
                                    // code.
                                    String hr_No = "1" + stateCode;

                                    String SNo = serverChildPnc.getSNo();
                                    String State_Code = serverChildPnc.getState_Code();
                                    String District_Code = serverChildPnc.getDistrict_Code();
                                    String Rural_Urban = serverChildPnc.getRural_Urban();
                                    String HealthBlock_Code = serverChildPnc.getHealthBlock_Code();
                                    String Taluka_Code = serverChildPnc.getTaluka_Code();
                                    String HealthFacility_Type = serverChildPnc.getHealthFacility_Type();
                                    String HealthFacility_Code = serverChildPnc.getHealthFacility_Code();
                                    String HealthSubFacility_Code = serverChildPnc.getHealthSubFacility_Code();

                                    String Village_Code = serverChildPnc.getVillage_Code();
                                    String Hr_No = serverChildPnc.getRegistration_no();
                                    String Financial_Yr = serverChildPnc.getFinancial_Yr();
                                    String Financial_Year = serverChildPnc.getFinancial_Year();
                                    String PNC_Date = serverChildPnc.getPNC_Date();
                                    String PNC_No = serverChildPnc.getPNC_No();
                                    String PNC_Type = serverChildPnc.getPNC_Type();

                                    // Reset to "0" for each record, and replaced by the infant
                                    // number from the lookup below when a row is found.
                                    String Infant_No = "0";
                                    String infant_Registration_No = serverChildPnc.getInfantRegistration();
                                    String infant_Weight = serverChildPnc.getInfant_Weight();
                                    String DangerSign_Infant = serverChildPnc.getDangerSign_Infant();
                                    String DangerSign_Infant_Other = serverChildPnc.getDangerSign_Infant_Other();
                                    String ReferralFacility_Infant = serverChildPnc.getReferralFacility_Infant();
                                    String RefLoationOther_Infant = serverChildPnc.getReferralLoationOther_Infant();
                                    String Infant_Death = serverChildPnc.getInfant_Death();
                                    String Place_of_death = serverChildPnc.getPlace_of_death();
                                    String Infant_Death_Date = serverChildPnc.getInfant_Death_Date();
                                    String Infant_death_Reason = serverChildPnc.getInfant_Death_Reason();
                                    String Infant_Death_Reason_Other = serverChildPnc.getInfant_Death_Reason_Other();
                                    String Remarks = serverChildPnc.getRemarks();

                                    String ANM_ID = serverChildPnc.getANM_ID();
                                    String ASHA_ID = serverChildPnc.getASHA_ID();
                                    String Mobile_ID = serverChildPnc.getMobile_ID();
                                    String HashCode = serverChildPnc.getHashCode();

                                    // The deletion flag removes the local visit that matches this
                                    // infant registration number and PNC number.
                                    if (serverChildPnc.getDel_Update_Date() != null && !serverChildPnc.getDel_Update_Date().isEmpty() && !serverChildPnc.getDel_Update_Date().equals("null")) {
                                        // Delete record
                                        mydb.deletePncInfantByCrchIdWithVisitNo(infant_Registration_No, PNC_No);
                                    } else {
                                        // Registration numbers must start with the type digit and the state code
                                        if (!TextUtils.isEmpty(Hr_No) && !Hr_No.equals("0")) {
                                            String stateIS = Hr_No.substring(0, 3);
                                            if (Hr_No.length() > 12 || !stateIS.equals(hr_No)) {
                                                serverChildPnc.setRegistration_no("");
                                            }
                                        }
                                        // Infant registration numbers must begin with "2" followed
                                        // by the state code and have at most twelve characters, or
                                        // they are blanked.
                                        if (!TextUtils.isEmpty(infant_Registration_No) && !infant_Registration_No.equals("0")) {
                                            String stateIS = infant_Registration_No.substring(0, 3);
                                            if (infant_Registration_No.length() > 12 || !stateIS.equals("2" + stateCode)) {
                                                serverChildPnc.setInfantRegistration("");
                                            }
                                        }
                                        try {
                                            // Looks up by mother registration number and case
                                            // number. _id, ec_id and case_no1 keep their earlier
                                            // values when there is no row.
                                            Cursor cr_Last_Reggie = mydb.getBeneficiaryIdANC(serverChildPnc.getRegistration_no(), serverChildPnc.getCase_no());
                                            if (cr_Last_Reggie.moveToFirst()) {
                                                case_no1 = cr_Last_Reggie.getInt(cr_Last_Reggie.getColumnIndex("case_no"));
                                                _id = cr_Last_Reggie.getString(cr_Last_Reggie.getColumnIndex("_id"));
                                                ec_id = cr_Last_Reggie.getString(cr_Last_Reggie.getColumnIndex("ec_no"));
                                                Infant_No = cr_Last_Reggie.getString(cr_Last_Reggie.getColumnIndex("infant_no"));
                                            }

                                            {
                                                // Date part of the PNC date, or null when the date
                                                // is missing or empty. The server-side copy receives
                                                // both the full text and this date part.
                                                String Pnc_Date = null;
                                                if (serverChildPnc.getPNC_Date() != null) {
                                                    if (serverChildPnc.getPNC_Date().length() > 0) {
                                                        String[] Date = serverChildPnc.getPNC_Date().split(" ");
                                                        Pnc_Date = Date[0];
                                                    }
                                                }
                                                mydb.ServerChildPncWithHashCode(SNo, State_Code, District_Code, Rural_Urban, HealthBlock_Code,
                                                        Taluka_Code, HealthFacility_Type, HealthFacility_Code, HealthSubFacility_Code,
                                                        Village_Code, serverChildPnc.getRegistration_no(), Financial_Yr, Financial_Year,
                                                        PNC_Date, PNC_No, PNC_Type, Pnc_Date, infant_Weight,
                                                        DangerSign_Infant, DangerSign_Infant_Other, ReferralFacility_Infant, RefLoationOther_Infant,
                                                        Infant_Death, Place_of_death, Infant_Death_Date, Infant_death_Reason, Infant_Death_Reason_Other, Remarks,
                                                        ANM_ID, ASHA_ID, Mobile_ID, HashCode);
                                                // updateInsertPncInfant runs first. A positive
                                                // return value makes the same values go through
                                                // updatePncInfant as well.
                                                if (mydb.updateInsertPncInfant(serverChildPnc.getASHA_ID(), _id, serverChildPnc.getVillage_Code(), serverChildPnc
                                                                .getANM_ID(), serverChildPnc.getRegistration_no(),
                                                        serverChildPnc.getInfantRegistration(), serverChildPnc.getPNC_Type(), serverChildPnc.getPNC_No(),
                                                        Pnc_Date, serverChildPnc.getInfant_Weight(), serverChildPnc.getDangerSign_Infant(), serverChildPnc.getDangerSign_Infant_Other(),
                                                        serverChildPnc.getReferralFacility_Infant(), serverChildPnc.getReferralLoationOther_Infant(),
                                                        serverChildPnc.getInfant_Death(), serverChildPnc.getInfant_Death_Date(), serverChildPnc.getInfant_Death_Reason(),
                                                        serverChildPnc.getInfant_Death_Reason_Other(), serverChildPnc.getPlace_of_death(), serverChildPnc.getRemarks(),
                                                        Infant_No, "", serverChildPnc.getHashCode()) > 0) {
                                                    mydb.updatePncInfant(serverChildPnc.getASHA_ID(), _id, serverChildPnc.getVillage_Code(), serverChildPnc
                                                                    .getANM_ID(), serverChildPnc.getRegistration_no(),
                                                            serverChildPnc.getInfantRegistration(), serverChildPnc.getPNC_Type(), serverChildPnc.getPNC_No(),
                                                            Pnc_Date, serverChildPnc.getInfant_Weight(), serverChildPnc.getDangerSign_Infant(), serverChildPnc.getDangerSign_Infant_Other(),
                                                            serverChildPnc.getReferralFacility_Infant(), serverChildPnc.getReferralLoationOther_Infant(),
                                                            serverChildPnc.getInfant_Death(), serverChildPnc.getInfant_Death_Date(), serverChildPnc.getInfant_Death_Reason(),
                                                            serverChildPnc.getInfant_Death_Reason_Other(), serverChildPnc.getPlace_of_death(), serverChildPnc.getRemarks(),
                                                            Infant_No, "", serverChildPnc.getHashCode());
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Continues with ChildReg only when the flag is null and the dialog was still showing.
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageInfantPnc == null) {
                    new ChildReg().execute();
                } else {

                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;

                }
            }
        }
    }

    /**
     * Step labelled 9 of 13, with no network call. It calls ECMaternalDeathStatus for each hash
     * code from getMaternalDeathList. onPostExecute then applies the collected deletion lists and
     * starts ChildPnc without checking any error flag or whether the dialog was still showing.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
        TextView tv_villageName;
        int totalCount = 100;
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 13");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // An empty cursor skips the loop, and the cursor is closed either way.
            Cursor cr = mydb.getMaternalDeathList();
            if (cr.moveToFirst()) {
                do {
                    String hashCode = cr.getString(cr.getColumnIndex("hashcode"));
                    mydb.ECMaternalDeathStatus(hashCode);
                }
                while (cr.moveToNext());
            }
            cr.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing())
                dl.dismiss();

            // Each pregnancy hash code collected by updateAllDataOfBeneficiary, and each child
            // registration number collected by ChildReg, is marked here on the UI thread.
            for (String x : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(x);
            }
            for (String x : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(x);
            }

            new ChildPnc().execute();
        }
    }

    /**
     * Step labelled 9 of 13, with no network call. For every row from
     * getRecordPregRegToUpdateStatus, it passes the row's hashcode and mcts_id to
     * pregRegStatusWithRCH1, then starts MaternalDeathcases if its dialog is still showing.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        TextView tv_villageName;
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 13");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Cursor cr = mydb.getRecordPregRegToUpdateStatus();
            if (cr.moveToFirst()) {
                do {
                    String hashcode = cr.getString(cr.getColumnIndex("hashcode"));
                    String mcts = cr.getString(cr.getColumnIndex("mcts_id"));

                    mydb.pregRegStatusWithRCH1(hashcode, mcts);
                }
                while (cr.moveToNext());

            }

            cr.close();
            // Fills the bar on the UI thread, but only while the dialog is still showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (dl != null) {
                        if (dl.isShowing()) {
                            progressBar.setProgress(totalCount);
                        }
                    }
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                new MaternalDeathcases().execute();
            }

        }
    }
    /**
     * Step labelled 8 of 13. It downloads infant registrations into resultStringInfantReg without
     * parsing them. On success it hands over to updateAllDataOfBeneficiary, which runs on the UI
     * thread and writes every mother-side download, this one included.
     */
    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_totalVillages = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8" + " / " + 13);

            // The progress maximum is the local infant count. This task does not advance the bar.
            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_totalVillages.setText(getResources().getString(R.string.lb_ma_lid));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Request request = null;
                Response response = null;
                request = new Request
                        .Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTREG, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get()
                        .build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringInfantReg = response.body().string();
                                mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringInfantReg);
                            } else {
                                mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_INFANTREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing response, or any status other than 200, counts as a failure.
                    if (response == null || response.code() != 200) {
                        messageInfant = "Exception";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfant = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfant = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();

                // The mother-side writes start only after the dialog has been dismissed, and they
                // run on the main thread.
                if (messageInfant == null) {
                    updateAllDataOfBeneficiary();
                } else {
                    showAlert( getString(R.string.lb_ma_more1));
                    messageInfant = null;
                }

            }

        }
    }

    /**
     * Step labelled 7 of 13. It downloads the NDHM records into resultStringNDHM and, like Infant,
     * only stores the body, which updateAllDataOfBeneficiary parses later. On success it starts
     * Infant.
     */
    class NDHM extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_totalVillages = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7" + " / " + 13);

            // The progress maximum comes from the local PNC count.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_totalVillages.setText("Loading NDHM Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {

                Request request = null;
                Response response = null;
                request = new Request
                        .Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_NDHM, anm_id, fromDateForDataSync, currentDateForDataSync))
                        .get()
                        .build();
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringNDHM = response.body().string();
                                // Logged with 9 as the first argument, the same value that PNC
                                // uses.
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_NDHM, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringNDHM);
                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_NDHM, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing response, or any status other than 200, counts as a failure.
                    if (response == null || response.code() != 200) {
                        messageNDHM = "Exception";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageNDHM = "Exception";
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageNDHM = "Exception";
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
                    showAlert( getString(R.string.lb_ma_more1));
                    messageNDHM = null;
                }

            }

        }
    }



    /**
     * Step labelled 12 of 13. It downloads the PCV QR code list and stores each batch code in the
     * child's PCV columns without a date. On success, and only while still online, it starts
     * ChildTracking1.
     */
    class ChildPcvQrcode extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        int totalInsertedCount;
        String pw_del_url;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_totalVillages = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("12" + " / " + 13);

            // With a maximum of 0, the bar stays empty for the whole step.
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_totalVillages.setText("Loading Pcv_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            Request request = null;
            Response response = null;
            String strResponse = null;
            try {
                // Logged before the URL is built, so this entry shows the previous value, which is
                // null on first use.
                Log.w("getPCVDetail", "BEFORE " + pw_del_url);

                pw_del_url = String.format(ApiEndPoint.GET_PCV_7_days_DOUBLE_HOP_QRCODE_LIST, anm_id, fromDateForDataSync, currentDateForDataSync);
                Log.w("getPCVDetail", "getPCVDetail " + pw_del_url);
                request = new Request
                        .Builder()
                        .url(pw_del_url)
                        .build();
                // A failure to build or run the request sets pcvQrCode and ends the task before
                // any parsing.
                response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
            } catch (Exception e) {
                e.printStackTrace();
                pcvQrCode = "Exception";
                return null;
            }

            // Failures while reading or logging the response are ignored; parsing still runs
            if (response != null) {
                try {
                    if (response.body() != null) {
                        strResponse = response.body().string();
                        mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + strResponse);
                    } else {
                        mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), "" + response.code());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // Parses only a 200 response with a non-empty body. The body is a JSON object
                // whose childtracking member holds the records, and a missing member throws and
                // sets pcvQrCode.
                if (response.code() == 200 && response.body() != null && strResponse != null && strResponse.length() > 0) {

                    JSONObject jsonObject = new JSONObject(strResponse);

                    ChildTrackingDto childTrackingDto = new Gson().fromJson(jsonObject.getJSONObject("childtracking").toString(), ChildTrackingDto.class);

                    if (childTrackingDto != null && childTrackingDto.getRecords() != null && childTrackingDto.getRecords().size() > 0) {
                        for (int i = 0; i < childTrackingDto.getRecords().size(); i++) {
                            String immuCode = childTrackingDto.getRecords().get(i).getImmu_code();
                            String batchNo = childTrackingDto.getRecords().get(i).getImmu_batchcode();

                            // Codes 41, 42 and 43 go to updateChildPcv1QrCode,
                            // updateChildPcv2QrCode and updateChildPcvBQrCode with a null date,
                            // and other codes are ignored. A null code throws, sets pcvQrCode and
                            // skips the remaining records.
                            if (immuCode.equalsIgnoreCase("41")) {
                                mydb.updateChildPcv1QrCode(childTrackingDto.getRecords().get(i).getHashCode(), batchNo, null);
                            }
                            else if (immuCode.equalsIgnoreCase("42")) {
                                mydb.updateChildPcv2QrCode(childTrackingDto.getRecords().get(i).getHashCode(), batchNo, null);
                            }
                            else if (immuCode.equalsIgnoreCase("43")) {
                                mydb.updateChildPcvBQrCode(childTrackingDto.getRecords().get(i).getHashCode(), batchNo, null);
                            }

                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                pcvQrCode = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the device is offline at this point, the connection alert is shown and the chain
            // stops without setting pcvQrCode.
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(UpdateBeneficiaryDataFromRch.this)) {

                    if (pcvQrCode == null) {
                        new ChildTracking1().execute();
                    } else {
                        showAlert(getString(R.string.lb_ma_more1));
                        pcvQrCode = null;
                    }
                } else {
                    AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }

        }
    }


    /**
     * Step labelled 6 of 13. It downloads MCP QR codes as a JSON array of registration number,
     * case number and code, and writes each code into both the mother record and the child record
     * for that pair. On success, and only while still online, it starts NDHM.
     */
    class McpQrcode extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;
        String pw_del_url;
        int totalInsertedCount;

        /**
         * The dialog is shown here, on the UI thread that constructs the task.
         */
        McpQrcode() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 13");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText("Loading Mcp_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            String result = null;
            try {
                // Logged before the URL is assigned, so the first entry shows null.
                Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                pw_del_url = String.format(ApiEndPoint.GET_MCP_7_days_DOUBLE_HOP_QRCODE_LIST, anm_id, fromDateForDataSync, currentDateForDataSync);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            result = response.body().string();
                            // Logged with 14 as the first argument, the same value that
                            // ChildPcvQrcode uses.
                            mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + result);
                        } else {
                            mydb.insertServerResonse(14, pw_del_url, "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // a missing response fails here and is reported as an exception
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (null != result) {
                            if (result.length()>0){
                                // JSON Object
                                Gson gson = new Gson();
                                // An empty array writes nothing. A body that is not a JSON array
                                // throws and sets mcpQrCode.
                                mcpqrDto = gson.fromJson(result, McpqrDto[].class);
                                if (mcpqrDto != null) {
                                    if (mcpqrDto.length > 0) {
                                        for (int i = 0; i < mcpqrDto.length; i++) {
                                            String registrationNo = mcpqrDto[i].getRegistrationNo();
                                            String mcpCode = mcpqrDto[i].getMCPCode();
                                            String caseNo = mcpqrDto[i].getCaseNo();
                                            // Each entry updates both the mother record and the
                                            // child record for the same registration number and
                                            // case number.
                                            mydb.updateMother_mcpqrcode(registrationNo, caseNo, mcpCode);
                                            mydb.update_Child_mcpqrcode(registrationNo, caseNo, mcpCode);
                                        }
                                    }
                                }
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
            if (dl != null) {
                if (dl.isShowing()) {
                    dl.dismiss();
                    // The connectivity check is repeated here, so losing the connection during the
                    // step stops the chain with the connection alert.
                    if (AppUtils.isOnline(UpdateBeneficiaryDataFromRch.this)) {
                        if(mcpQrCode==null) {
                            new NDHM().execute();
                        }else{
                            showAlert(getString(R.string.lb_ma_more1));
                            mcpQrCode=null;
                        }
                    } else {
                        AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this,getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }
    }

    /**
     * Step labelled 6 of 13. It downloads mother PNC records into resultStringPnc without parsing
     * them. On success it starts McpQrcode.
     */
    class PNC extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;

        PNC() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("6 / 13");

            // The progress maximum is the local PNC count. This task does not advance the bar.
            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText(getString(R.string.lb_ma_lpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PNC,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resultStringPnc = response.body().string();
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PNC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPnc);
                            } else {
                                mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PNC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // No response, or any status other than 200, flags a failure.
                    if (response == null || response.code() != 200) {
                        messagePnc = "Exception";// when Exceiption occured
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    messagePnc = "Exception";// when Exceiption occured
                }
            }catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";// when Exceiption occured
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if(messagePnc==null) {
                    new McpQrcode().execute(); // fetching data from server in background
                }else{
                    showAlert(getString(R.string.lb_ma_more1));
                    messagePnc=null;
                }
            }
        }
    }

    /**
     * Step labelled 5 of 13. It downloads delivery records into resultStringDelivery without
     * parsing them. On success it starts PNC.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;

        Delivery() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 13");
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText(getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_DELIVERY,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resultStringDelivery = response.body().string();
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_DELIVERY,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringDelivery);
                            } else {
                                mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_DELIVERY,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // No response, or any status other than 200, flags a failure.
                    if (response == null || response.code() != 200) {
                        messageDelivery = "Exception";// when Exceiption occured
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    messageDelivery = "Exception";// when Exceiption occured
                }
            }catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";// when Exceiption occured
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if(messageDelivery==null) {
                    new PNC().execute(); // fetching data from server in background
                }else{
                    showAlert(getString(R.string.lb_ma_more1));
                    messageDelivery=null;
                }
            }
        }
    }

    /**
     * Step labelled 4 of 13. It downloads ANC records into resultStringAnc without parsing them.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        int totalCount;
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        int villageCount, villageCountTemp;

        ANC() {
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
            villageCount = 0;
            villageCountTemp = 0;
            totalCount = 0;
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 13");

            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            text.setText(getString(R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ANC,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                resultStringAnc = response.body().string();
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ANC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringAnc);
                            } else {
                                mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ANC,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // No response, or any status other than 200, sets messageANC, which only
                    // updateAllDataOfBeneficiary reads.
                    if (response == null || response.code() != 200) {
                        messageANC = "Exception";// when Exceiption occured
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";// when Exceiption occured
                }
            }catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";// when Exceiption occured
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Starts Delivery whether or not messageANC was set. A failure is reported only when
            // updateAllDataOfBeneficiary checks the flag after the last download.
            if (dl.isShowing()) {
                dl.dismiss();
                new Delivery().execute(); // fetching delivery data in background
            }
        }
    }

    /**
     * Step labelled 1 of 13, started by the update button. It downloads eligible-couple
     * registrations into resultStringEC without parsing them. On success it calls
     * updateDownloadStatusPendWeb with rchID and starts ECTracking.
     */
    class ECReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;


        public ECReg() {
            super();
            // The dialog is shown in the constructor, which runs on the UI thread in the button's
            // click handler.
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 13");
            // The progress maximum is the local EC registration count. This task does not advance
            // the bar.
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(getString(R.string.lb_ma_lecd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECREG, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringEC = response.body().string();

                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringEC);
                            } else {
                                mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECREG, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // No response, or any status other than 200, flags a failure.
                    if (response == null || response.code() != 200) {
                        messageEC = "Exception";
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    messageEC = "Exception";
                }

            } catch (Exception e1) {
                e1.printStackTrace();
                messageEC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if ((dl != null) && dl.isShowing()) {
                dl.dismiss();
                if (messageEC == null) {
                    // Runs before ECTracking starts, with rchID exactly as the field holds it.
                    mydb.updateDownloadStatusPendWeb(rchID);
                    new ECTracking().execute();
                } else {
                    showAlert(getString(R.string.lb_ma_more1));
                    messageEC = null;
                }
            }
        }


    }

    /**
     * Step labelled 3 of 13. It downloads pregnancy registrations and then the mothers' medical
     * history in two independent requests, and the second request runs even if the first one
     * failed. The chain continues to ANC only when both succeeded, and both flags are cleared
     * after a failure alert.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String villageName = "";

        public PregReg() {
            super();
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 13");
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(getString(R.string.lb_ma_lprd));
            dl.show();

        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PW, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringPregReg = response.body().string();

                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PW, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringPregReg);
                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PW, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Pregnancy download result. A failure here does not stop the medical request
                    // below.
                    if (response == null || response.code() != 200) {
                        messagePregReg = "Exception";
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    messagePregReg = "Exception";
                }

            } catch (Exception e3) {
                e3.printStackTrace();
                messagePregReg = "Exception";
            }
            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PWMED, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringMotherMedical = response.body().string();

                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PWMED, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringMotherMedical);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_PWMED, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Medical history download result, checked together with messagePregReg in
                    // onPostExecute.
                    if (response == null || response.code() != 200) {
                        messageMedical = "Exception";
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    messageMedical = "Exception";
                }
            } catch (Exception e5) {
                e5.printStackTrace();
                messageMedical = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageMedical == null && messagePregReg == null) {
                    new ANC().execute();
                } else {
                    showAlert(getString(R.string.lb_ma_more1));
                    messageMedical = null;
                    messagePregReg = null;
                }
            }
        }

    }

    /**
     * Step labelled 2 of 13. It downloads EC tracking visits into resultStringECTacking without
     * parsing them. On success it starts PregReg.
     */
    class ECTracking extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = null;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;


        public ECTracking() {
            super();
            dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 13");
            totalCount = mydb.getAllECTrackingCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv.setText(getString(R.string.lb_ma_lectd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                Request.Builder builder = new Request.Builder();
                Request request = builder.url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECTRACKING, anm_id, fromDateForDataSync, currentDateForDataSync)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultStringECTacking = response.body().string();

                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECTRACKING, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "\n" + resultStringECTacking);
                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_ECTRACKING, anm_id, fromDateForDataSync, currentDateForDataSync), "DH7DAYS", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // No response, or any status other than 200, flags a failure.
                    if (response == null || response.code() != 200) {
                        messageECTracking = "Exception";
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    messageECTracking = "Exception";
                }

            } catch (Exception e2) {
                e2.printStackTrace();
                messageECTracking = "Exception";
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
                    showAlert(getString(R.string.lb_ma_more1));
                    messageECTracking = null;
                }
            }
        }

    }
}
