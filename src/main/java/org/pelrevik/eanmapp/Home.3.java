package org.pelrevik.eanmapp;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AlertDialog;
import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.control.MyTextView;

public class Home extends SuperActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
    /**
     * This is static, so it holds the connectivity seen at the most recent onResume of any Home
     * instance.
     */
    static boolean radio_on;
    private static int TAKE_PICTURE;
    ToggleButton internet_status;
    MyTextView mobile;
    MyTextView rchID;
    MyTextView subcenter;
    ImageView bimage;
    String subId;
    String district_code;
    String healthblock_code;
    String healthfacility_code;
    String healthsubfacility_code;
    String village_code;
    String taluka_code;
    String anm_log_id;
    String previous_record;
    String pending_records;
    SessionManager session;
    MyTextView sent;
    MyTextView remain;
    MyTextView totalInfor;
    MyTextView village;
    MyTextView block;
    private DBAdapter mydb;
    Cursor c;
    SharedPreferences.Editor editor;
    Locale myLocale1;
    MyTextView bname;
    AdminSession ad_session;
    String contact_no;
    String state_code;
    String language;
    String state_Name;
    String district_Name;
    String healthfacility_Name;
    String healthblock_Name;
    String healthsubfacility_Name;
    String taluka_Name;
    Request request;
    Response response;
    String asha_id;
    String HealthFacility_Type;


    /**
     * This runs the profile push off the main thread, always with status "200" and an empty error
     * message.
     */
    public class pushFtdAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            pushDataToOurServer("200", "");
            return null;
        }
    }

    /**
     * Callers always get isFromVHND and isFromWorkPlan set to false and rep_ind set to 0. arep_id
     * travels as a String, and the locale is reapplied before the activity starts.
     */
    private void putIntentValuesINfantList(Intent intent, int arep_id) {
        intent.putExtra("asha_id", asha_id);
        intent.putExtra("chc", healthfacility_Name);
        intent.putExtra("subcenter", healthsubfacility_Name);
        intent.putExtra("block", healthblock_Name);
        intent.putExtra("distt", district_Name);
        intent.putExtra("anm_id", subId);
        intent.putExtra("arep_id", String.valueOf(arep_id));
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
        intent.putExtra("isFromVHND", false);
        intent.putExtra("isFromWorkPlan", false);
        intent.putExtra("rep_ind", 0);
        setLocale(language);
        startActivity(intent);
    }

    /**
     * The OK button has no action beyond the dialog closing.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(message).
                setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();

    }

    public void showLogOutDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name)).setMessage(message)
                .setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_mnact_logout),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both sessions are logged out and the database is deleted before the
                        // preferences are cleared and the app restarts at MainActivity_New.
                        ad_session.logoutUser();
                        session.logoutUser();
                        mydb.delete();
                        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs", MODE_PRIVATE).edit();
                        editor.clear();
                        // commit writes synchronously, so the cleared preferences are stored
                        // before System.exit below ends the process.
                        editor.commit();
                        Intent i1 = new Intent(Home.this, MainActivity_New.class);
                        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i1);
                        finish();
                        System.exit(0);
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // The backup runs before the dialog is shown, so it happens even when the user answers No.
        backUpDB();

        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.msgExit))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            c = mydb.getAnmLog();
                            if (c.moveToFirst()) {
                                anm_log_id =
                                        c.getString(c.getColumnIndex("id"));
                                pending_records =
                                        c.getString(c.getColumnIndex("pending_records"));
                                previous_record =
                                        c.getString(c.getColumnIndex("previous_record"));
                            }
                            // curr_record is the number of records added since previous_record was
                            // logged, and pen_record carries the logged pending count forward.
                            // Example: total 50, previous 40 gives curr 10; logged pending 3 plus
                            // 10 minus current pending 5 gives 8. If the log cursor is empty, the
                            // fields keep earlier values. A null or non-numeric count makes
                            // parseInt throw, the catch skips updateAnmLog, and the exit still
                            // goes ahead.
                            String curr_record = String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(previous_record));
                            String pen_record = String.valueOf(Integer.parseInt(pending_records) + Integer.parseInt(curr_record) - Integer.parseInt(mydb.getTotalPendingCount()));
                            String date = DateFormat.format("dd-MM-yyyy hh:mm:ss", new
                                    java.util.Date()).toString();
                            mydb.updateAnmLog(anm_log_id, curr_record, pen_record, date);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        Intent myIntent = new
                                Intent(Home.this, MainActivity_New.class);
                        myIntent.putExtra("finish_all", true);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // setFlags replaces any flags, then addFlags adds to them. NEW_TASK with
                        // CLEAR_TASK empties the task, so MainActivity_New starts as its root and
                        // finish_all goes to that fresh instance.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(myIntent);
                        finish();


                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null)
                .show();


    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        String subcen = adapterView.getItemAtPosition(pos).toString();
        // The fields are assigned only when the selected subcenter has a matching row; otherwise
        // they keep their previous values.
        if ((c = mydb.getVillageDetails(subcen)).moveToFirst()) {

            block.setText(getResources().getString(R.string.lb_vp_bk) + c.getString(
                    c.getColumnIndex("Block_Name")));
            subcenter.setText(getResources().getString(R.string.subcenter) + c.getString(
                    c.getColumnIndex("SubPhc_Name")));
            bname.setText(c.getString(
                    c.getColumnIndex("Name")));
            mobile.setText(getResources().getString(R.string.lb_av_mobile) + c.getString(
                    c.getColumnIndex("Contact_no")));
            contact_no = c.getString(
                    c.getColumnIndex("Contact_no"));
            rchID.setText(getResources().getString(R.string.anm_id) + subId);
            state_code = c.getString(
                    c.getColumnIndex("State_Code"));
            district_code = c.getString(
                    c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(
                    c.getColumnIndex("HealthBlock_Code"));
            healthfacility_code = c.getString(
                    c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = c.getString(
                    c.getColumnIndex("HealthSubFacility_Code"));
            village_code = c.getString(
                    c.getColumnIndex("Village_Code"));
            taluka_code = c.getString(
                    c.getColumnIndex("Taluka_Code"));
            asha_id = c.getString(
                    c.getColumnIndex("asha_id"));
            HealthFacility_Type = c.getString(c.getColumnIndex("HealthFacility_Type"));

            state_Name = c.getString(
                    c.getColumnIndex("StateName"));
            district_Name = c.getString(
                    c.getColumnIndex("Dist_Name"));
            healthblock_Name = c.getString(
                    c.getColumnIndex("Block_Name"));
            healthfacility_Name = c.getString(
                    c.getColumnIndex("Phc_Name"));
            healthsubfacility_Name = c.getString(
                    c.getColumnIndex("SubPhc_Name"));
            taluka_Name = c.getString(
                    c.getColumnIndex("Taluka_Name"));
            asha_id = c.getString(
                    c.getColumnIndex("asha_id"));


        }
    }

    /**
     * The dialog shows the same drawable object as the given view rather than loading the image
     * again.
     */
    private void loadPhoto(ImageView imageView, int width, int height) {
        AlertDialog.Builder bld = new AlertDialog.Builder(Home.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        image.setImageDrawable(imageView.getDrawable());
        bld.setView(layout);
        bld.setPositiveButton(getResources().getString(R.string.lb_bw_ok), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void
                    onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        bld.create();
        bld.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/Download/" + subId + ".jpg");
            if (imgFile.exists()) {
                // decodeFile returns null for a file it cannot decode, which leaves the image view
                // empty.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                bimage.setImageBitmap(myBitmap);
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only the positive button acts, by opening the location settings; the negative button
        // just lets the dialog close.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE: {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {

                break;
            }
        }
    }

    /**
     * This updates the resource configuration in place. It does not recreate the activity, so text
     * already set on views stays in the old language until it is set again.
     */
    @Override
    public void setLocale(String lang) {
        // the locale comes from the application, not from the argument
        String lang12 = ((GlobalVariable) getApplication()).getLocale();
        Locale myLocale1 = new Locale(lang12);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale1;
        res.updateConfiguration(conf, dm);
    }

    /**
     * This starts a new Home carrying subId and language without finishing this one, then stores
     * the language through AppUtils.
     */
    public void setLocale1(String lang) {
        myLocale1 = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = myLocale1;
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(this, Home.class);
        refresh.putExtra("subId", subId);
        refresh.putExtra("language", language);

        startActivity(refresh);
        AppUtils.setApplicationLanguage(Home.this, lang);
    }

    @TargetApi(19)
    public void pushDataToOurServer(String statusCode, String errorMessage) {
        SharedPreferences sharedPreferences = getSharedPreferences("report", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Once a 201 reply has set FTD_REPORT_SUBMIT in the "report" preferences, every later call
        // returns here, so the profile is posted until the server first accepts it. Logout clears
        // only "MyPrefs", so this flag outlives it.
        if (sharedPreferences.getBoolean(AppUtils.FTD_REPORT_SUBMIT, false)) {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only the first row is used. With no row, every field stays an empty string and imei is
        // never read.
        Cursor c1 = mydb.getVillageDetails1();
        String KEY_Aadhar_no = "", KEY_SubPhc_Name = "", KEY_CONTACT = "", KEY_Name = ""
                , KEY_TALUKA_CODE = "", KEY_HEALTHBLOCK_CODE = "", KEY_HEALTHFACILITY_CODE = "", KEY_HEALTHFACILITY_TYPE = "", KEY_HEALTHSUBFACILITY_CODE = ""
                , Key_STATE_NAME = "", Key_DIST_NAME = "", Key_Block_Name = "", Key_Phc_Name = "", KEY_TALUKA_NAME = "", imei = "";
        if (c1.moveToFirst()) {
            KEY_Name = c1.getString(
                    c1.getColumnIndex("Name"));
            KEY_HEALTHBLOCK_CODE = c1.getString(
                    c1.getColumnIndex("HealthBlock_Code"));
            KEY_TALUKA_CODE = c1.getString(
                    c1.getColumnIndex("Taluka_Code"));
            KEY_HEALTHFACILITY_CODE = c1.getString(
                    c1.getColumnIndex("HealthFacilityCode"));
            KEY_HEALTHFACILITY_TYPE = c1.getString(
                    c1.getColumnIndex("HealthFacility_Type"));
            KEY_HEALTHSUBFACILITY_CODE = c1.getString(
                    c1.getColumnIndex("HealthSubFacility_Code"));
            Key_STATE_NAME = c1.getString(
                    c1.getColumnIndex("StateName"));
            Key_DIST_NAME = c1.getString(
                    c1.getColumnIndex("Dist_Name"));
            Key_Block_Name = c1.getString(
                    c1.getColumnIndex("Block_Name"));
            KEY_TALUKA_NAME = c1.getString(
                    c1.getColumnIndex("Taluka_Name"));
            Key_Phc_Name = c1.getString(
                    c1.getColumnIndex("Phc_Name"));
            KEY_SubPhc_Name = c1.getString(
                    c1.getColumnIndex("SubPhc_Name"));
            KEY_CONTACT = c1.getString(
                    c1.getColumnIndex("Contact_no"));
            KEY_Aadhar_no = c1.getString(
                    c1.getColumnIndex("Aadhar_no"));
            imei = getImeiNumberSim1();
        }
        c1.close();
        try {
            JSONObject requestObject = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("anm_id", subId);
            jsonObject.put("is_ftd", true);
            jsonObject.put("StateCode", state_code);
            jsonObject.put("DistrictCode", district_code);
            jsonObject.put("TalukaCode", KEY_HEALTHBLOCK_CODE);
            jsonObject.put("BlockCode", KEY_TALUKA_CODE);
            jsonObject.put("HealthFacilityCode", KEY_HEALTHFACILITY_CODE);
            jsonObject.put("HealthFacilityType", KEY_HEALTHFACILITY_TYPE);
            jsonObject.put("HealthSubFacilityCode", KEY_HEALTHSUBFACILITY_CODE);
            jsonObject.put("MobileNo", KEY_CONTACT);
            jsonObject.put("AadharNo", KEY_Aadhar_no);
            jsonObject.put("ImeiCode", imei);
            jsonObject.put("apk_version", AllConstants.getCurrentAppVersion(this));
            jsonObject.put("LastLogin", simpleDateFormat.format(new Date()));
            jsonObject.put("versionCode", AllConstants.getCurrentAppVersionCode(this));
            jsonObject.put("initiateFlag", "1");
            jsonObject.put("ANMName", KEY_Name);
            jsonObject.put("StateName", Key_STATE_NAME);
            jsonObject.put("DistrictName", Key_DIST_NAME);
            jsonObject.put("TalukaName", KEY_TALUKA_NAME);
            jsonObject.put("BlockName", Key_Block_Name);
            jsonObject.put("HealthFacilityName", Key_Phc_Name);
            jsonObject.put("HealthSubFacilityName", KEY_SubPhc_Name);
            jsonObject.put("errormessage", errorMessage);
            jsonObject.put("start_time", sharedPreferences.getString("ftd_start_time", ""));
            jsonObject.put("end_time", sharedPreferences.getString("ftd_end_time", ""));
            jsonObject.put("api_status_code", "200");
            jsonObject.put("total_time", "");
            jsonObject.put("api_url", ApiEndPoint.BASE_URL);

            requestObject.put("ANMProfile", jsonObject);
            Log.d("request", requestObject.toString());
            // The posted body is the inner profile object; the ANMProfile wrapper built above goes
            // only to the log.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            // The state code fills the format placeholder of PUSH_FTD_DETAILS, so an empty
            // state_code still yields a URL.
            Request request = new Request.Builder().url(String.format(ApiEndPoint.PUSH_FTD_DETAILS, state_code)).post(requestBody).build();
            Log.d("Home", "pushDataToOurServer: " + jsonObject.toString());
            try {
                // execute() blocks the calling thread, which is why this method is reached through
                // pushFtdAsync rather than from the main thread.
                Response response = withDefaultTls(AppUtils.getUnsafeOkHttpClient()).newCall(request).execute();
                String response1_body = null;
                Log.d("API-1: StateList:- ", String.valueOf(response1_body));
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            // A response body can be read only once, so the text is kept in
                            // response1_body for the success log below instead of being read a
                            // second time.
                            response1_body = response.body().string();
                            mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS,"FTD", AppUtils.bodyToString(request),response.code()+"\n"+response1_body);
                        } else {
                            mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS,"FTD", AppUtils.bodyToString(request),response.code()+"");
                        }
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
                // Only a 201 status sets the flag; a 200 or any other code leaves it unset, and
                // the next onResume posts again.
                if (response != null && response.code() == 201) {

                    editor.putBoolean(AppUtils.FTD_REPORT_SUBMIT, true);
                    editor.apply();

                    Log.d("Home", "pushDataToOurServer: " + response1_body);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns a copy of the given client whose TLS uses the platform default trust store (init
     * with a null KeyStore selects it) and the default HTTPS hostname verifier, replacing the
     * socket factory and verifier the client came with. The first X509TrustManager found is used.
     * If there is none, GeneralSecurityException is thrown; pushDataToOurServer catches it, and
     * nothing is sent.
     */
    private static OkHttpClient withDefaultTls(OkHttpClient client) throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        X509TrustManager trustManager = null;
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                trustManager = (X509TrustManager) tm;
                break;
            }
        }
        if (trustManager == null) {
            throw new GeneralSecurityException("No X509TrustManager available");
        }
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        return client.newBuilder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences ashaPref = getSharedPreferences("scode", MODE_PRIVATE);
        // A stored code of 0 means none is in the database, so the "scode" preference is used
        // instead. An empty result skips the ApiEndPoint setup, and a non-numeric value makes
        // parseInt throw.
        state_code = mydb.getStateCode() + "";
        if (state_code.equals("0"))
            state_code = ashaPref.getString("state_code", "");

        if (state_code != null && state_code.length() > 0) {
            new ApiEndPoint(Home.this, Integer.parseInt(state_code));
        }
        AppUtils.executeAsyncTask(new pushFtdAsync());
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        subId = prefs.getString("subid", "");

        radio_on = (boolean) Connectivity.isConnectingToInternet(this
                .getApplicationContext());
        if (radio_on == true) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);

        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        // The argument is ignored, because setLocale reads the locale from the application.
        setLocale("");
        GlobalVariable gotoast = (GlobalVariable) getApplicationContext();
        if (gotoast.getSubcenter() != null) {
            subcenter.setText(gotoast.getSubcenter());
            village.setText(gotoast.getVillage());
        }
        mydb = DBAdapter.getInstance(getApplicationContext());
        try {
            totalInfor.setText(mydb.getTotalRecordCount());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // Sent is total minus pending, e.g. 50 total with 5 pending shows 45. Each count has
            // its own try, so one failure leaves the other labels intact.
            sent.setText(String.valueOf(Integer.parseInt(mydb.getTotalRecordCount()) - Integer.parseInt(mydb.getTotalPendingCount())));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            remain.setText(mydb.getTotalPendingCount());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            callAllCountsForLandingPage();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

}
