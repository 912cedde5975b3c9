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

public class UpdateBeneficiaryDataFromRch extends SuperActivity {
    LinearLayout linearLayout_ec_section, linearLayout_child_section;
    private Cursor cursorEc, cursorChild;
    private ListView ecList, childList;
    InputMethodManager imm = null;
    private String searchText = "";
    ImageView search_button;
    String anm_id, village_name, mcpQrCode, pcvQrCode, fromDateForDataSync, currentDateForDataSync;
    private Button advance_search;
    Button update_seven_days_records;
    EditText search;
    String stateCode = "", rchID = "", crchID = "";
    String state_code, district_code, taluka_code, healthblock_code, healthfacility_code, healthsubfacility_code, case_no, _id, ec_id, infant_no;
    int case_no1 = 1;
    SharedPreferences prfs;
    String immu_name = null;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
    ArrayList<String> childRCHIDList = new ArrayList<String>();
    ToggleButton internet_status;
    static boolean radio_on;
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String URL1 = "https://rchrpt.nhm.gov.in/TRCH/webservice.asmx";
    String resultStringEC, resultStringChildReg, resultStringChildPnc, resultStringChildTracking, resultStringPregReg, resultStringInfantReg, resultStringDelivery,
            resultStringAnc, resultStringECTacking, resultStringNDHM,resultStringPnc,resultStringMotherMedical;

    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    String webserviceId, webservicePwd, messageEC, messageChild,messageChildTrack2012, messagePregReg, messageInfant, messageDelivery, messageANC, messagePnc,messageMedical, messageECTracking, messageNDHM,messageInfantPnc;
    SharedPreferences prfsLast7DaysDoubleHop;
    public static final String STATECODEPREF = "scode";
    private McpqrDto[] mcpqrDto;
    private DBAdapter mydb;
    TextView textView_service_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_beneficiary_rch);
        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            anm_id = extras.getString("anm_id");
            village_name = extras.getString("village_name");
        }
        prfs = getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
        stateCode = prfs.getString("state_code", "");
        linearLayout_ec_section =  findViewById(R.id.linearLayout_ec_section);
        linearLayout_child_section =  findViewById(R.id.linearLayout_child_section);
        // Assigned before findDiffLastDoubleHop, which changes this button's state.
        update_seven_days_records = findViewById(R.id.update_seven_days_records);
        try {
            // Must run before findDiffLastDoubleHop because both use the same preference file;
            // swapping them would let a stored date shorten the window.
            SharedPrefrenceClearTest();
            // The preference file is cleared just above, so the stored date read here is always
            // empty and the sync window falls back to the full seven days.
            findDiffLastDoubleHop();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Must run before the listeners below, because search_button and advance_search are
        // assigned inside findIds.
        findIds();

        update_seven_days_records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the download only when online; otherwise it shows an alert and nothing
                // is queued.
                if (AppUtils.isOnline(UpdateBeneficiaryDataFromRch.this)) {
                    new ECReg().execute();
                } else {
                    AppUtils.showAlertDialog(UpdateBeneficiaryDataFromRch.this, getString(R.string.lb_ma_pcyi));

                }
            }
        });
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = search.getText().toString();
                // An empty string lists every record, because bindEcData and bindChildData send ""
                // when the text has no length.
                if (searchText != null) {
                    // The search applies to whichever section is currently visible.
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
        advance_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this resource flag is true, the download screen is blocked and only a
                // warning is shown.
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
     * Drops every value in the "last7DaysDoubleHopDate" file, including lastDoubleHopDate.
     */
    private void SharedPrefrenceClearTest() {
        SharedPreferences sharedPreferencesClearPref = UpdateBeneficiaryDataFromRch.this.getSharedPreferences("last7DaysDoubleHopDate", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesClearPref.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Sets fromDateForDataSync to at most seven days before today and enables the update button
     * only when at least one whole day separates now from the reference date.
     */
    private void findDiffLastDoubleHop() throws ParseException {
        Date date;
        Date date1;
        currentDateForDataSync = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastDoubleHopDate = UpdateBeneficiaryDataFromRch.this.getSharedPreferences("last7DaysDoubleHopDate", Context.MODE_PRIVATE).getString("lastDoubleHopDate", "");
        // With no stored date, the reference is today's midnight minus seven days, so the
        // difference is always at least seven days and the seven-day branch is taken.
        if (lastDoubleHopDate.equalsIgnoreCase("")) {
            date = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(currentDateForDataSync).getTime() - 7L * 24 * 60 * 60 * 1000);
        } else {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(lastDoubleHopDate);
        }
        date1 = new Date();
        // Math.abs makes a stored date in the future count the same as one in the past.
        long diff = Math.abs(date.getTime() - date1.getTime());
        // Truncates to whole days. For example, a stored date three days back, read at 10:00,
        // gives 3 days 10 hours, so diffDays is 3 and the start date is today minus three days.
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        try {
            if (diffDays < 7) {
                // diffDays is a long, so this product cannot overflow int.
                Date convertDate = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(currentDateForDataSync).getTime() - diffDays * 24 * 60 * 60 * 1000);
                fromDateForDataSync = new SimpleDateFormat("yyyy-MM-dd").format(convertDate);
            } else {
                Date convertDate = new Date(new SimpleDateFormat("yyyy-MM-dd").parse(currentDateForDataSync).getTime() - 7L * 24 * 60 * 60 * 1000);
                fromDateForDataSync = new SimpleDateFormat("yyyy-MM-dd").format(convertDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A stored date of today gives less than a day, so diffDays is 0 and the button is
        // disabled.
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

    private void findIds() {
        final LinearLayout layout_ec =  findViewById(R.id.layout_ec);
        final LinearLayout layout_child =  findViewById(R.id.layout_child);
        View viewEC =  findViewById(R.id.viewEC);
        View viewChild =  findViewById(R.id.viewChild);

        // Switching tabs clears the search first so the newly shown section lists all records, not
        // the old filter.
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
        ecList = (ListView) findViewById(R.id.ecList);
        childList = (ListView) findViewById(R.id.childList);
        search =  findViewById(R.id.rch_reg_edit);
        search_button = findViewById(R.id.rch_reg_submit);
        advance_search = findViewById(R.id.advance_search);
        internet_status =  findViewById(R.id.internet_status);

        // radio_on is static, so every instance of this activity shares the last result.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView dialog_heading = (TextView) findViewById(R.id.tvheading);
        dialog_heading.setText(R.string.update_beneficiary_from_rch);
        advance_search.setText(R.string.download_new_beneficiary);
        // The EC section is the one loaded first.
        bindAllECData();
    }

    /**
     * Loads cursorEc off the UI thread and binds it to ecList afterwards; cursorEc is read only in
     * onPostExecute, after the background query has assigned it.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllECData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                // Created and shown while the task is constructed on the UI thread; onPreExecute
                // then swaps in the custom layout.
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
                    bindEcData(false, searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // An empty result clears the old adapter so stale rows are not left on screen.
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
     * Same flow as bindAllECData, but for cursorChild and childList.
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
                    if (cursorChild.getCount() > 0) {

                        // Only "_id" is mapped for children, although three target views are
                        // passed.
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
     * allData true asks the database for all rows with the flag set. Otherwise a non-empty
     * searchText filters and an empty one lists with the flag cleared. Both callers here pass
     * false.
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

    @Override
    public void Pback(View v) {
        finish();
    }

    @Override
    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing Home and drops the activities stacked above
        // it, and finish_all is passed along with it.
        Intent it = new Intent(getApplicationContext(), Home.class);
        it.putExtra("finish_all", true);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume because connectivity may change while the activity is in
        // the background.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        // Reapplied on resume so a locale change made on another screen takes effect here.
        setLocale("");
    }
}
