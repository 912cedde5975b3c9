package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.pelrevik.utils.CommonUtils;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    static boolean radio_on = false;
    TextView subcenter;
    ArrayAdapter<String> adapter;
    String anm_id;
    Button btnOk;
    Cursor c;
    SharedPreferences.Editor editor;
    SharedPreferences.Editor editor1;
    List<String> lables;
    Dialog myDialog;
    String name;
    SharedPreferences preferences;
    SharedPreferences sharedpreferences;
    Spinner state;
    EditText subcenter_id;
    private DBAdapter mydb;
    private int yearmc, monthmc, daymc;
    private String str_imei1 = "", str_imei2 = "", selected_state_code;
    private boolean isTestServerOn = false;
    String subId = "";
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
    int totalSecs = 0;
    String toatlTimeStringTemp = "";


    public void restoreDate() {
        Calendar calendar = Calendar.getInstance();
        yearmc = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 and indexes hmstr[2] directly.
        monthmc = calendar.get(Calendar.MONTH);
        daymc = calendar.get(Calendar.DAY_OF_MONTH);

        final Calendar today = Calendar.getInstance();

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.todaydate)

                        + String.format("%d-%s-%d", daymc, DBAdapter.hmstr[monthmc], yearmc))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.lb_home_correct), null)
                .setNegativeButton(getString(R.string.lb_home_change), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The activity finishes right after opening the system date settings,
                            // so the user comes back to a fresh start.
                            startActivityForResult(new Intent(Settings.ACTION_DATE_SETTINGS), 0);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();

    }
    /**
     * Back sends the user to the home screen instead of the previous screen, and the database is
     * backed up before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        backUpDB();
        finish();
    }

    /**
     * Returns English state names in cursor order; the list is empty when no rows match.
     */
    public List<String> getAllState(boolean isTestServer) {
        List<String> list = new ArrayList<String>();
        Cursor cursor = mydb.getSelectState(isTestServer);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndex("state_name_en")));
            } while (cursor.moveToNext());
        }
        cursor.close();

        // returning lables
        return list;
    }

    /**
     * The argument is ignored; the locale always comes from the application-wide setting.
     */
    @Override
    public void setLocale(String localeName1) {
        String localeName = ((GlobalVariable) getApplication()).getLocale();
        Locale myLocale = new Locale(localeName);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Applies the given locale and also saves it as the app language, unlike setLocale.
     */
    public void setLocale1(String localeName1) {
        Locale myLocale = new Locale(localeName1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        //change saved language
        AppUtils.setApplicationLanguage(this, localeName1);
    }

    /**
     * Reads one byte at a time until end of stream and decodes with the platform default charset;
     * an empty stream gives "". The stream is not closed here.
     */
    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = bis.read();
        while (result != -1) {
            buf.write((byte) result);
            result = bis.read();
        }
        return buf.toString();
    }


    private void openStateDialog() {
        // With radio_on unset the state dialog is never shown; only an alert appears.
        if (radio_on) {
            myDialog = new Dialog(this);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            myDialog.setContentView(R.layout.subcenter_id);
            myDialog.setCancelable(true);
            btnOk = (Button) myDialog.findViewById(R.id.btnOk);
            subcenter_id = (EditText) myDialog.findViewById(R.id.subcenter_id);
            state = (Spinner) myDialog.findViewById(R.id.state);
            state.setOnItemSelectedListener(this);
            lables = getAllState(isTestServerOn);
            // Position 0 is a placeholder, so state names start at position 1. The code is cleared
            // here so that OK needs a state chosen in this dialog.
            lables.add(0, "Select State");
            selected_state_code = null;
            // Creating adapter for spinner
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, lables);
            // Drop down layout style - list view with radio button
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // attaching data adapter to spinner
            state.setAdapter(adapter);

            // This listener replaces the activity-level one set above, so only this one runs for
            // the state spinner.
            state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String state_name = parent.getItemAtPosition(position).toString();
                    c = mydb.getStateCode(state_name);
                    if (c.moveToFirst()) {
                        selected_state_code = c.getString(c.getColumnIndex("code"));
                        // BASE_URL is read right after the endpoint is built for the chosen code,
                        // and both values are kept in "scode" for later login calls.
                        ApiEndPoint endPoint = new ApiEndPoint(MainActivity_New.this, Integer.parseInt(selected_state_code));
                        String baseUrl = ApiEndPoint.BASE_URL;
                        SharedPreferences preferences = getSharedPreferences("scode", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = preferences.edit();
                        editor1.putString("state_code", selected_state_code);
                        editor1.putString("base_url", baseUrl);
                        editor1.apply();
                    }
                    c.close();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    CommonUtils.hideKeyboard(MainActivity_New.this);
                    // An id of only spaces counts as blank.
                    if (subcenter_id.getText().toString().trim().length() == 0) {
                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_ma_peanmid), Toast.LENGTH_SHORT).show();
                    } else {
                        // An empty or unset state code blocks login even when an ANM id was
                        // entered.
                        if (selected_state_code != null && selected_state_code.length() > 0) {
                            anm_id = subcenter_id.getText().toString().trim();
                            // The timer is started before login so that the time shown in the
                            // final report covers the whole download.
                            startTimer();
                            callANMLoginServices(anm_id, str_imei1, str_imei2, selected_state_code);
                            subcenter.setText(getResources().getString(R.string.lb_ma_al) + "(" + subcenter_id.getText().toString() + ")");

                            // This local shadows the trimmed field, so the stored "subid" keeps
                            // the text exactly as typed.
                            String anm_id = subcenter_id.getText().toString();
                            subId = subcenter_id.getText().toString();
                            editor1 = sharedpreferences.edit();
                            editor1.putString("anm_id", getResources().getString(R.string.lb_ma_al) + "(" + anm_id + ")");
                            editor1.putString("subid", anm_id);

                            editor1.apply();
                            myDialog.dismiss();
                        } else {
                            Toasty.normal(getApplicationContext(), "Please select state first.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            myDialog.show();
        } else {
            showAlert(getResources().getString(R.string.lb_ma_pcyi));

        }
    }

    private void callANMLoginServices(String anmId, String imei1, String imei2, String stateCode) {
        Map<String, String> map = new HashMap<>();
        map.put("anm_id", anmId);

        if (imei1 != null && imei1.length() > 0) {
            map.put("imei-1", imei1);

        } else {
            imei1 = CommonUtils.getMacAddr().replaceAll(":", "");
            map.put("imei-1", CommonUtils.getMacAddr().replaceAll(":", ""));
            preferences.edit().putString("imei-1", CommonUtils.getMacAddr().replaceAll(":", "")).apply();
        }

        if (imei2 != null && imei2.length() > 0) {
            map.put("imei-2", imei2);
        } else {
            map.put("imei-2", "");
        }

        // No MAC means no request at all; the user is asked to turn on Wi-Fi and the method
        // returns before any network call.
        if (CommonUtils.getMacAddr() != null && CommonUtils.getMacAddr().length() > 0) {
            map.put("mac", CommonUtils.getMacAddr());
        } else {
            AppUtils.showAlertDialog(this, getString(R.string.turn_on_wifi));
            return;
        }

        // A null state code falls back to the one saved in "scode" when a state was picked in the
        // spinner, or to "" if none was ever saved.
        if (stateCode != null) {
            map.put("state_code", stateCode);
        } else {
            SharedPreferences preferences = getSharedPreferences("scode", MODE_PRIVATE);
            stateCode = preferences.getString("state_code", "");
            map.put("state_code", stateCode);
        }


        if (imei1 != null && imei1.length() > 0) {
            // The endpoint is built for this state before BASE_URL is read, so the URL checked
            // below follows the state code. Integer.parseInt throws on a code that is not numeric.
            ApiEndPoint endPoint = new ApiEndPoint(this, Integer.parseInt(stateCode));

            if (AppUtils.isOnline(this)) {
                String baseUrl = ApiEndPoint.BASE_URL;
                // An empty base URL means the state is not live; the login call is made only when
                // the device is online and the URL is non-empty.
                if (baseUrl != null && baseUrl.length() > 0) {
                    new LoginService(map).execute();
                } else {
                    AppUtils.showToast(this, "State not live.Please contact with admin!");
                }
            } else {
                String baseUrl = ApiEndPoint.BASE_URL;
                if (baseUrl != null && baseUrl.length() > 0)
                    AppUtils.showAlertDialog(this, getResources().getString(R.string.lb_ma_pcyi));
                else
                    AppUtils.showToast(this, "State not live.Please contact with admin!");
            }
        } else {
            AppUtils.showAlertDialog(this, getResources().getString(R.string.imei_not_fetch));
        }
    }

    /**
     * Uses the ANM id and state code chosen in the state dialog, so it must run after a state has
     * been picked.
     */
    private void callServiceForWsmasterVillage() {
        HashMap<String, String> data = new HashMap<>();
        data.put("anm_id", anm_id);
        data.put("state_id", selected_state_code);
        new WsMaster(data).execute();
    }

    /**
     * Builds the post-download report: one row per village with registered and active counts, then
     * a totals row.
     */
    private void showSuccessfulDialog() {

        final Dialog dialog = new CustomBottomDialog(this, R.layout.download_report, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.textView_total_time);
        textView.setText(toatlTimeStringTemp);
        // The elapsed-time text is already shown, so the counter is reset for the next download.
        totalSecs = 0;
        TextView tv_item_anm_id = (TextView) dialog.findViewById(R.id.tv_item_anm_id);
        TextView tv_item_anm_name = (TextView) dialog.findViewById(R.id.tv_item_anm_name);
        TextView tv_no_of_village = (TextView) dialog.findViewById(R.id.tv_no_of_village);
        TextView tv_no_of_sub_center = (TextView) dialog.findViewById(R.id.tv_no_of_sub_center);
        tv_item_anm_id.setText(anm_id);
        tv_item_anm_name.setText(name);
        tv_no_of_village.setText("" + allVillageCodeList.size());
        tv_no_of_sub_center.setText("" + mydb.getSubCenterCount());
        try {

            // Runs off the UI thread, so it may still be updating village status while the report
            // rows below are read. Data is pushed to the server only while radio_on is set.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
                        mydb.vaccinationCountStatusUpdate(allVillageCodeListWithZero.get(i), 1);
                        mydb.updateFullCountStatus(allVillageCodeListWithZero.get(i), 1);
                    }
                    try {
                        if (radio_on) {
                            pushDataToOurServer("200", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // commit() writes synchronously, so the first download counts as done as soon as the
        // report is built, even if OK is never tapped.
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor1 = sharedpreferences.edit();
        editor1.putBoolean("isFirstTimeDownloadDone", true);
        editor1.commit();

        final Dialog finalDialog1 = dialog;
        dialog.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero-code village rows are removed here as well as after the report is built, so
                // tapping OK repeats a deletion that already ran.
                mydb.deleteVillageCodeZero();
                sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                editor1 = sharedpreferences.edit();
                editor1.putBoolean("isFirstTimeDownloadDone", true);
                editor1.commit();
                finalDialog1.dismiss();


            }
        });
        LinearLayout linear_report = (LinearLayout) dialog.
                findViewById(R.id.linearLayout_report_main);
        int total_ec, total_ec_active, total_pw, total_pw_active, total_child, total_child_active;
        total_ec = total_ec_active = total_pw = total_pw_active = total_child = total_child_active = 0;
        for (int i = 0; i < allVillageCodeList.size(); i++) {
            View row1 = LayoutInflater.from(this).inflate(R.layout.download_report_item, null);
            int data = mydb.getAllEcsListAlphaByVillageCode(allVillageCodeList.get(i));
            // The active pregnant-women count sums pregnancies, ANC, PNC, abortions and maternal
            // deaths; for example 3 + 2 + 1 + 0 + 0 gives 6.
            int data_pw = mydb.getPregCountByVillageCode(allVillageCodeList.get(i)) + mydb.getAncCountByVillageCode1(allVillageCodeList.get(i)) + mydb.getPncCountByVillageCode1(allVillageCodeList.get(i)) + mydb.getAbortionsCountBasedVillage(allVillageCodeList.get(i)) + mydb.getMaternalDeathCountByVillageCodeCount(allVillageCodeList.get(i));
            int data_child = mydb.getChildRegCountByVillageCode(allVillageCodeList.get(i));
            TextView tv_item_Village_name = (TextView) row1.findViewById(R.id.tv_item_Village_name);
            TextView tv_item_ec = (TextView) row1.findViewById(R.id.tv_item_ec);
            TextView tv_item_pw = (TextView) row1.findViewById(R.id.tv_item_pw);
            TextView tv_item_child = (TextView) row1.findViewById(R.id.tv_item_child);

            TextView tv_item_ec_active = (TextView) row1.findViewById(R.id.tv_item_ec_active);
            TextView tv_item_pw_active = (TextView) row1.findViewById(R.id.tv_item_pw_active);
            TextView tv_item_child_active = (TextView) row1.findViewById(R.id.tv_item_child_active);
            total_ec += mydb.getECRegCountByVillageCode(allVillageCodeList.get(i));
            total_ec_active += data;
            total_pw += mydb.getPWRegCountByVillageCode(allVillageCodeList.get(i));
            total_pw_active += data_pw;
            total_child += mydb.getChildRegCountByVillageCode(allVillageCodeList.get(i));
            total_child_active += data_child;
            // A village named "MCTS" is labelled as records kept at the sub-center rather than by
            // its name.
            if (mydb.getVillageNameByVillageCode(allVillageCodeList.get(i)).equalsIgnoreCase("MCTS")) {
                tv_item_Village_name.setText(R.string.record_at_sub_center);
            } else {
                tv_item_Village_name.setText(mydb.getVillageNameByVillageCode(allVillageCodeList.get(i)));
            }
            tv_item_ec.setText(String.valueOf(mydb.getECRegCountByVillageCode(allVillageCodeList.get(i))));
            tv_item_pw.setText(String.valueOf(mydb.getPWRegCountByVillageCode(allVillageCodeList.get(i))));
            tv_item_child.setText(String.valueOf(mydb.getChildRegCountByVillageCode(allVillageCodeList.get(i))));

            tv_item_ec_active.setText(String.valueOf(data));
            tv_item_pw_active.setText(String.valueOf(data_pw));
            tv_item_child_active.setText(String.valueOf(data_child));
            linear_report.addView(row1);
        }
        // The totals row is added after all village rows, so it always ends up last in the report.
        View row1 = LayoutInflater.from(this).inflate(R.layout.download_report_item, null);
        TextView tv_item_Village_name = (TextView) row1.findViewById(R.id.tv_item_Village_name);
        TextView tv_item_ec = (TextView) row1.findViewById(R.id.tv_item_ec);
        TextView tv_item_pw = (TextView) row1.findViewById(R.id.tv_item_pw);
        TextView tv_item_child = (TextView) row1.findViewById(R.id.tv_item_child);

        TextView tv_item_ec_active = (TextView) row1.findViewById(R.id.tv_item_ec_active);
        TextView tv_item_pw_active = (TextView) row1.findViewById(R.id.tv_item_pw_active);
        TextView tv_item_child_active = (TextView) row1.findViewById(R.id.tv_item_child_active);

        tv_item_Village_name.setText(R.string.total);
        tv_item_ec.setText(String.valueOf(total_ec));
        tv_item_pw.setText(String.valueOf(total_pw));
        tv_item_child.setText(String.valueOf(total_child));

        tv_item_ec_active.setText(String.valueOf(total_ec_active));
        tv_item_pw_active.setText(String.valueOf(total_pw_active));
        tv_item_child_active.setText(String.valueOf(total_child_active));


        linear_report.addView(row1);
        // The database is backed up before the zero-code rows are deleted and before the dialog
        // appears.
        backUpDB();
        mydb.deleteVillageCodeZero();
        dialog.show();

        try {
            // Any failure to start the video and ebook name download is only logged, so the report
            // dialog stays open.
            AppUtils.executeAsyncTask(new DownloadVideoEbookNames(getApplicationContext()));

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
