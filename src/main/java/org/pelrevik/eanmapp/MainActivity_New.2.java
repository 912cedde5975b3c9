package org.pelrevik.eanmapp;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    TextView subcenter;
    String state_code;
    String district_code;
    String healthblock_code;
    String taluka_code;
    String healthfacility_code;
    String healthsubfacility_code;
    private DBAdapter mydb;
    static boolean radio_on;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;


    TextView textView_time;

    String cdate, date, financial_year, financial_yr;

    Timer timer;
    TimerTask timerTask;

    private int count = 0;
    private long startMillis = 0;

    String anm_id;
    String webserviceId;
    String webservicePwd;

    private boolean isTestServerOn = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if(action == MotionEvent.ACTION_UP) {
            long now = System.currentTimeMillis();
            if ((startMillis == 0) || (now - startMillis > 3000)) {
                //first tap of a new series
                startMillis = now;
                count = 1;
            } else {
                count++;
            }
            if (count == 5){
                isTestServerOn = true;
            }
            if (count < 5){
                isTestServerOn = false;
            }
            return true;
        }
        return false;
    }

    String subId = "";

    private String selected_state_code;
    String lang = "en";
    ArrayList<String> allVillageCodeList = new ArrayList<>();
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();


    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private void fetchFireBaseData(boolean isClick){
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("MainActivity_New", "Fetch and activate succeeded");
                            Log.d("MainActivity_New", "Config params updated: " + updated);
                        } else {
                            Log.d("MainActivity_New", "Fetch failed");
                        }
                        if(sharedpreferences.getBoolean("isFirstTimeDownloadDone", false)){
                            displayNotificationMessage(isClick);
                        }

                    }
                });
    }

    private void displayNotificationMessage(boolean isClick) {
        Log.d("fire Version_Code = ", mFirebaseRemoteConfig.getString("Version_Code"));
        Log.d("fire Version_Name = ", mFirebaseRemoteConfig.getString("Version_Name"));
        Log.d("fire Version_Type = ", mFirebaseRemoteConfig.getString("Version_Type"));
        Log.d("fire Version_Message = ", mFirebaseRemoteConfig.getString("Version_Message"));
        Log.d("fire LOWER_VERSION = ", mFirebaseRemoteConfig.getString("lower_version"));
        Log.d("fire STATE_CODE = ", mFirebaseRemoteConfig.getString("state_code"));
        Log.d("fire DISTRICT_CODE = ", mFirebaseRemoteConfig.getString("district_code"));
        Log.d("fire BLOCK_CODE = ", mFirebaseRemoteConfig.getString("block_code"));
        Log.d("fire NOTIFICATION = ", mFirebaseRemoteConfig.getString("notification_message"));
        try {

            int currentVersion = getApplicationVersionCode();
            //Current app version code
           if(mFirebaseRemoteConfig.getString("Version_Code") != null && mFirebaseRemoteConfig.getString("lower_version") != null) {
               int newVersion = Integer.parseInt(mFirebaseRemoteConfig.getString("Version_Code"));
               int  lower_version = Integer.parseInt(mFirebaseRemoteConfig.getString("lower_version"));
               if(mFirebaseRemoteConfig.getString("Version_Message") != null) {
                   if (newVersion != currentVersion) {
                       Log.d("force update condi=", String.valueOf(lower_version >= currentVersion));
                       if (lower_version >= currentVersion) {
                           if (mFirebaseRemoteConfig.getString("Version_Message").length() > 0) {
                               {
                                   showForceUpdateDialog(mFirebaseRemoteConfig.getString("Version_Message"));
                               }

                           }
                       } else {
                               if (mFirebaseRemoteConfig.getString("Version_Message").length() > 0 && isClick) {
                                   {
                                       showPartialUpdateDialog(mFirebaseRemoteConfig.getString("Version_Message"));
                                   }
                               }
                       }
                   }
               }
           }
        } catch(Exception e){
            e.printStackTrace();
        }
        try {
            int state_code = 0, district_code = 0, block_code = 0;
            String user_state_code = null, user_district_code = null, user_block_code = null;
            //Check for condition for sending notifications according to State, Districct and Block
            Cursor cursor = mydb.getVillageDetails1();
            if (cursor.moveToFirst()) {
                do {
                    user_state_code = cursor.getString(cursor.getColumnIndex("State_Code"));
                    user_district_code = cursor.getString(cursor.getColumnIndex("District_Code"));
                    user_block_code = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
                    break;
                } while (cursor.moveToNext());
            }
            cursor.close();
            if (user_state_code != null && mFirebaseRemoteConfig.getString("state_code") != null && mFirebaseRemoteConfig.getString("district_code") != null && mFirebaseRemoteConfig.getString("block_code") != null) {
                state_code = Integer.parseInt(mFirebaseRemoteConfig.getString("state_code"));
                district_code = Integer.parseInt(mFirebaseRemoteConfig.getString("district_code"));
                block_code = Integer.parseInt(mFirebaseRemoteConfig.getString("block_code"));

                if(mFirebaseRemoteConfig.getString("notification_message") != null) {
                    if (state_code == 0) {
                        //If all state notifications are intended to sent
                        if (mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                            {

                                showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                            }
                        }
                    } else if (state_code != 0 && district_code == 0) {
                        //If all districts under that state notifications are intended to sent
                        if ((String.valueOf(state_code)).equals(user_state_code)) {

                            if (mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                                {

                                    showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                                }
                            }
                        }
                    } else if (state_code != 0 && district_code != 0 && block_code == 0) {
                        //If all block notifications are intended to sent
                        if ((String.valueOf(state_code)).equals(user_state_code) && ((String.valueOf(district_code)).equals(user_district_code))) {

                            if (mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                                {
                                    showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                                }
                            }
                        }
                    } else if (state_code != 0 && district_code != 0 && block_code != 0) {
                        //If only particular block notifications is intended to sent
                        if ((String.valueOf(block_code)).equals(user_block_code) && mFirebaseRemoteConfig.getString("notification_message").length() > 0 && isClick) {
                            showNotificationDialog(mFirebaseRemoteConfig.getString("notification_message"));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //Update Dialog Box
    public void showForceUpdateDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + "in.gov.rch.anmolais" + "&hl=en")));
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    //Update Dialog Box
    public void showPartialUpdateDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + "in.gov.rch.anmolais" + "&hl=en")));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    public void showNotificationDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onClick(View view) {


        if (view == subcenter) {
            mydb = DBAdapter.getInstance(getApplicationContext());

            radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

            backUpDB();

            try {
                if (sharedpreferences.contains("anm_id")) {
                    anm_id = subId = sharedpreferences.getString("subid", "");
                    subcenter.setText(sharedpreferences.getString("anm_id", ""));
                }
                if (subId.equalsIgnoreCase("") || subId == null) {
                    if (getImeiId()) {
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            new StateListService().execute();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }
                    }
                } else {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("plogin", date);
                    editor.commit();
                    allVillageCodeList.clear();
                    allVillageCodeList = getAllVillageList();
                    allVillageCodeListWithZero = getAllVillageList();

                    sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

                    if (sharedpreferences.contains("anm_id")) {
                        anm_id = subId = sharedpreferences.getString("subid", "");
                        subcenter.setText(sharedpreferences.getString("anm_id", ""));
                    }

                    // Get the location details of the user from the local database
                    Cursor vCursor = mydb.getVillageDetails1();

                    if (vCursor != null) {
                        if (vCursor.moveToFirst()) {
                            state_code = vCursor.getString(vCursor.getColumnIndex("State_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("State_Code"));
                            district_code = vCursor.getString(vCursor.getColumnIndex("District_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("District_Code"));
                            healthblock_code = vCursor.getString(vCursor.getColumnIndex("HealthBlock_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("HealthBlock_Code"));
                            taluka_code = vCursor.getString(vCursor.getColumnIndex("Taluka_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("Taluka_Code"));
                            healthfacility_code = vCursor.getString(vCursor.getColumnIndex("HealthFacilityCode")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("HealthFacilityCode"));
                            healthsubfacility_code = vCursor.getString(vCursor.getColumnIndex("HealthSubFacility_Code")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("HealthSubFacility_Code"));
                            webserviceId = vCursor.getString(vCursor.getColumnIndex("user_name")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("user_name"));
                            webservicePwd = vCursor.getString(vCursor.getColumnIndex("pwd")) == null ? "0"
                                    : vCursor.getString(vCursor.getColumnIndex("pwd"));
                        }
                    }
                    vCursor.close();
                    // Start the first download when no master data is on the device yet
                    if (mydb.getNHM_recordCount() == 0 || mydb.getVillage_recordCount() == 0) {

                        if (radio_on) {
                            if (getImeiId()) {
                                    new StateListService().execute();
                            }

                        } else {
                            showAlert(getResources().getString(R.string.lb_ma_pcyi));
                        }
                    } else if (mydb.getFullDownloadStatusForAllVillageAndAllService(allVillageCodeList)) {
                        {
                            Intent intent = new Intent(getApplicationContext(), LoginScreen.class);
                            intent.putExtra("subId", subId);
                            intent.putExtra("cdate", cdate);
                            intent.putExtra("financial_year", financial_year);
                            intent.putExtra("language", lang);
                            intent.putExtra("financial_yr", financial_yr);
                            setLocale(lang);// setting langauge
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        //Check network availability
                        if (radio_on) {
                            //If ec details not downloaded then download it
                           if (mydb.getDownloadStatusForEcReg(allVillageCodeList)) {

                                if (mydb.getDownloadStatusForEcTracking(allVillageCodeList)) {

                                    // If pw details not downloaded then download it
                                    if (mydb.getDownloadStatusForPwReg(allVillageCodeList)) {

                                        //If pw medical details not downloaded then download it
                                        if (mydb.getDownloadStatusForPwMedReg(allVillageCodeList)) {

                                            //If ANC details not downloaded then download it
                                            if (mydb.getDownloadStatusForAnc(allVillageCodeList)) {

                                                //If delivery details not downloaded then download it
                                                if (mydb.getDownloadStatusForDelivery(allVillageCodeList)) {

                                                    //If Mother PNC details not downloaded then download it
                                                    if (mydb.getDownloadStatusForPnc(allVillageCodeList)) {

                                                        // if infant details not downloaded then download it
                                                        if (mydb.getDownloadStatusForInfant(allVillageCodeList)) {

                                                            //if infant PNC details not downloaded then download it
                                                            if (mydb.getDownloadStatusForInfantPnc(allVillageCodeList)) {

                                                                if (mydb.getDownloadStatusForChildReg(allVillageCodeList)) {

                                                                    if (mydb.getDownloadStatusForVaccination(allVillageCodeList)) {
                                                                        if (mydb.getDownloadStatusForQRCode(allVillageCodeList)) {
                                                                            if (mydb.getDownloadStatusForMotherQueue(allVillageCodeList)) {
                                                                                if (!mydb.getDownloadStatusForChildQueue(allVillageCodeList)) {
                                                                                    startTimer();
                                                                                    new MainActivity_New.ChildQueueRecordsAsync().execute();
                                                                                }
                                                                            } else {
                                                                                startTimer();
                                                                                new MainActivity_New.MotherQueueRecordsAsync().execute();
                                                                            }
                                                                        } else {
                                                                            startTimer();
                                                                            new McpQrcode().execute();
                                                                        }
                                                                    } else {

                                                                        startTimer();
                                                                        new ChildTracking().execute();
                                                                    }
                                                                } else {
                                                                    //Call ChildRegistration list service
                                                                    startTimer();
                                                                    new ChildRegistration().execute();
                                                                }
                                                            } else {
                                                                startTimer();
                                                                new InfantPnc().execute();
                                                            }
                                                        } else {
                                                            startTimer();
                                                            new InfantRegistrationList().execute();
                                                        }
                                                    } else {
                                                        startTimer();
                                                        new MotherPnc().execute();
                                                    }
                                                } else {
                                                    startTimer();
                                                    new DeliveryList().execute();
                                                }
                                            } else {
                                                startTimer();
                                                new AncList().execute();
                                            }
                                        } else {
                                            startTimer();
                                            new PwMedical().execute();
                                        }
                                    } else {
                                        startTimer();
                                        new PwRegistration().execute();
                                    }
                                } else {
                                    startTimer();
                                    new EcTracking().execute();
                                }
                            } else {
                                startTimer();
                                new EcList().execute();
                            }

                        } else {
                            showAlert(getResources().getString(R.string.lb_ma_pcyi));
                        }

                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void backUpDB()  {
        try {

            String pkgName = getApplicationContext().getPackageName();
            File sd = Environment.getExternalStorageDirectory();

            if (sd.canWrite()) {
                String backupDBPath = subId + "_anmol.db";
                File data = getDatabasePath("appnic.db");
                File currentDB = new File(data.getParentFile(), "appnic.db");

                File currentDB1 = new File(sd, backupDBPath);
                File currentDB2 = new File(sd  + backupDBPath);

                if(currentDB2.exists()){
                    currentDB2.delete();
                }
                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(currentDB1).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();

                }

                File sharedPrefs= new File(this.getFilesDir(),"../shared_prefs/");
                File prefs = new File(sharedPrefs, pkgName + "_preferences.xml");
                File backup = new File(sd, "prefs.xml");
                FileChannel src = new FileInputStream(prefs).getChannel();
                FileChannel dst = new FileOutputStream(backup).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreDB()  {
            File sd = Environment.getExternalStorageDirectory();

            if (sd.canWrite()) {
                // Get the data directory path on the device
                File dataDirectory = getDatabasePath("appnic.db");
                /*store the data base in current database*/
                final File currentDB = new File(dataDirectory.getParentFile(), "appnic.db");
                Log.d("MainActivity_New", "backUpDB: "+ currentDB.getAbsolutePath());

                final File backupDB = new File(sd, "alex_test.db");

                if (backupDB.exists()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Do you want to restore ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {

                                        FileChannel src = new FileOutputStream(currentDB).getChannel();
                                        FileChannel dst = new FileInputStream(backupDB).getChannel();
                                        src.transferFrom(dst, 0, dst.size());
                                        dst.close();
                                        src.close();
                                        backupDB.delete();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    }

                              })
                            .setNegativeButton("No", null);
                    builder.show();
                }
            }



    }

    public int getApplicationVersionCode() {

        int version = 27;
        Context mContext = getApplicationContext();

        try {
            String packageName = mContext.getPackageName();
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            version = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;

    }

    public void startTimer() {
        timer = new Timer();

        initializeTimerTask();

        timer.schedule(timerTask, 0, 1000);
    }

    public void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        toatlTimeStringTemp = toatlTimeString;
        totalSecs = 0;
        toatlTimeString = "";
    }

    int totalSecs = 0;
    String toatlTimeString = "";
    String toatlTimeStringTemp = "";

    public void initializeTimerTask() {

        timerTask = new TimerTask() {
            public void run() {

                handler.post(new Runnable() {
                    public void run() {
                        totalSecs = totalSecs + 1;
                        int hours = totalSecs / 3600;
                        int minutes = (totalSecs % 3600) / 60;
                        int seconds = totalSecs % 60;
                        toatlTimeString = String.format("%02d:%02d:%02d", hours,
                                minutes, seconds);
                        runOnUiThread(new Runnable() {

                            public void run() {
                                if (textView_time != null) {
                                    textView_time
                                            .setText(toatlTimeString);
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    final Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();

        setLocale(lang);

        SharedPreferences shre = getSharedPreferences("scode", MODE_PRIVATE);
        selected_state_code = shre.getString("state_code", "");
        shre.getString("base_url", "");
        fetchFireBaseData(false);
    }


    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);


        builder.setTitle(getResources().getString(R.string.lb_logistic_al))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_logistic_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        builder.show();

    }

}
