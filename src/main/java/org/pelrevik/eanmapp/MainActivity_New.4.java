package org.pelrevik.eanmapp;
import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.MasterDataDto;
import org.pelrevik.model.NdhmServiceLog.NdhmServiceLogFields;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    String district_code, state_code;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor, editor1;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private DBAdapter mydb;

    private SharedPreferences prefs;
    private TelephonyInfo telephonyInfo;

    private String str_imei1 = "", str_imei2 = "";

    String subId = "";
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
    private String prefName = "report";


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void pushDataToOurServer(String exceptionsName, String exceptionMessage) {
        prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        // commit() writes synchronously, so the end time is stored before the blocking network
        // call. The same value is read back into "end_time" below.
        String ftd_end_time = DateFormat.format("yyyy-MM-dd'T'HH:mm:ssZ", new java.util.Date()).toString();
        editor.putString("ftd_end_time", ftd_end_time);
        editor.commit();
        SimpleDateFormat simpleDateForamt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String anmName = "", TalukaCode = "", HealthBlockCode = "", HealthFacilityCode = "", healthFacilityType = "", HealthSubFacilityCode = "", stateName1 = "",
                districtName = "", blockName = "", talukaName = "", phcName = "", subPhcName = "", mobileNo1 = "", aadharNo1 = "", imeiNo = "";
        Cursor cursor = mydb.getVillageDetails1();
        // Only the first row is used. With no rows, every profile field goes out as "" and imeiNo
        // stays "" instead of "0".
        if (cursor.moveToFirst()) {
            anmName = cursor.getString(cursor.getColumnIndex("Name"));
            TalukaCode = cursor.getString(cursor.getColumnIndex("HealthBlock_Code"));
            HealthBlockCode = cursor.getString(cursor.getColumnIndex("Taluka_Code"));
            HealthFacilityCode = cursor.getString(cursor.getColumnIndex("HealthFacilityCode"));
            healthFacilityType = cursor.getString(cursor.getColumnIndex("HealthFacility_Type"));
            HealthSubFacilityCode = cursor.getString(cursor.getColumnIndex("HealthSubFacility_Code"));
            stateName1 = cursor.getString(cursor.getColumnIndex("StateName"));
            districtName = cursor.getString(cursor.getColumnIndex("Dist_Name"));
            blockName = cursor.getString(cursor.getColumnIndex("Block_Name"));
            talukaName = cursor.getString(cursor.getColumnIndex("Taluka_Name"));
            phcName = cursor.getString(cursor.getColumnIndex("Phc_Name"));
            subPhcName = cursor.getString(cursor.getColumnIndex("SubPhc_Name"));
            mobileNo1 = cursor.getString(cursor.getColumnIndex("Contact_no"));
            aadharNo1 = cursor.getString(cursor.getColumnIndex("Aadhar_no"));
            imeiNo = getImeiNumberSim1();
        }
        cursor.close();

        String currentDateTimeString = DateFormat.format("dd-MM-yyyyThh:mm:ss", new java.util.Date()).toString();
        getSharedPreferences("lastsyncSSP", Context.MODE_PRIVATE).getString("lastSyncSSP", currentDateTimeString);


        Request request;
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("anm_id", subId);
            jsonObject1.put("is_ftd", true);
            jsonObject1.put("StateCode", state_code);
            jsonObject1.put("DistrictCode", district_code);
            jsonObject1.put("TalukaCode", TalukaCode);
            jsonObject1.put("BlockCode", HealthBlockCode);
            jsonObject1.put("HealthFacilityCode", HealthFacilityCode);
            jsonObject1.put("HealthFacilityType", healthFacilityType);
            jsonObject1.put("HealthSubFacilityCode", HealthSubFacilityCode);
            jsonObject1.put("MobileNo", mobileNo1);
            jsonObject1.put("AadharNo", aadharNo1);
            jsonObject1.put("ImeiCode", imeiNo);
            jsonObject1.put("apk_version", AllConstants.getCurrentAppVersion(this));
            jsonObject1.put("LastLogin", simpleDateForamt.format(new Date()));
            jsonObject1.put("versionCode", AllConstants.getCurrentAppVersionCode(this));
            jsonObject1.put("initiateFlag", "1");
            jsonObject1.put("ANMName", anmName);
            jsonObject1.put("StateName", stateName1);
            jsonObject1.put("DistrictName", districtName);
            jsonObject1.put("TalukaName", talukaName);
            jsonObject1.put("BlockName", blockName);
            jsonObject1.put("HealthFacilityName", phcName);
            jsonObject1.put("HealthSubFacilityName", subPhcName);
            jsonObject1.put("errormessage", exceptionMessage);
            // "ftd_start_time" is read from the same "report" file. If it was never written, an
            // empty string is sent.
            jsonObject1.put("start_time", prefs.getString("ftd_start_time", ""));
            jsonObject1.put("end_time", prefs.getString("ftd_end_time", ""));
            jsonObject1.put("api_status_code", "200");
            jsonObject1.put("total_time", "");
            jsonObject1.put("api_url", ApiEndPoint.BASE_URL);

            jsonObject.put("ANMProfile", jsonObject1);
            Log.d("request", jsonObject.toString());
            // The posted body is the flat profile object. The "ANMProfile" wrapper built above
            // only appears in the debug log.
            RequestBody requestBody = RequestBody.create(JSON, jsonObject1.toString());

            request = new Request.Builder()
                    .url(String.format(ApiEndPoint.PUSH_FTD_DETAILS, state_code))
                    .post(requestBody)
                    .build();
            Log.d("MainActivity_New", "pushDataToOurServer: " + jsonObject1.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            // execute() is a blocking call, so this method has to run off the main thread; Android
            // rejects network calls on the UI thread.
            Response response = okHttpClient.newCall(request).execute();
            String responseMessage = null;
            if (response != null) {
                // The response body can be read only once. The text captured here is the one
                // logged below. A failure while logging is caught here, so it cannot skip the 201
                // check that follows.
                try {
                    if (response.body() != null) {
                        responseMessage = response.body().string();
                        String body = AppUtils.bodyToString(request);
                        mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS, "FTD", body, response.code() + "\n" + responseMessage);
                    } else {
                        String body = AppUtils.bodyToString(request);
                        mydb.insertServerResonse(15, ApiEndPoint.PUSH_FTD_DETAILS, "FTD", body, response.code() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only HTTP 201 sets FTD_REPORT_SUBMIT in the "report" prefs. Any other code,
            // including 200, or a missing response leaves the flag untouched.
            if (response != null && response.code() == 201) {
                SharedPreferences.Editor prefs = this.prefs.edit();
                prefs.putBoolean(AppUtils.FTD_REPORT_SUBMIT, true);
                prefs.apply();
                Log.d("MainActivity_New", "pushDataToOurServer: " + responseMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList<String> getAllVillageList() {
        ArrayList<String> allVillageCodeList = new ArrayList<String>();
        Cursor cursor = mydb.getSelectVillage();
        // The sub-center list is refilled as a side effect in the same row order. Index i in both
        // lists refers to the same village row. The list is cleared even when the cursor is null,
        // so both lists then come back empty.
        allSubCenterCodeListWithZero.clear();
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
                        allVillageCodeList.add(villageCode);
                        String subCenterCodeWithZero = cursor.getString(cursor.getColumnIndex("sub_center_code"));
                        allSubCenterCodeListWithZero.add(subCenterCodeWithZero);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return allVillageCodeList;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                String title = intent.getStringExtra("NotificationTitle");
                String message = intent.getStringExtra("NotificationMessage");
                String imageURL = intent.getStringExtra("NotificationImage");
                String NotifyOn = intent.getStringExtra("NotificationDate");
                // NotifyMe is stored in the static ConstantsUrls.notifyMe and is 0 when the extra
                // is absent.
                ConstantsUrls.notifyMe = intent.getIntExtra("NotifyMe", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns "2" only when TelephonyInfo reports dual SIM. It returns "1" otherwise, including
     * when the lookup throws.
     */
    private String getNumberOfImei() {
        String cuntimei = "1";
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

            String imeiSIM1 = telephonyInfo.getImeiSIM1();
            String imeiSIM2 = telephonyInfo.getImeiSIM2();

            boolean isSIM1Ready = telephonyInfo.isSIM1Ready();
            boolean isSIM2Ready = telephonyInfo.isSIM2Ready();

            boolean isDualSIM = telephonyInfo.isDualSIM();

            if (isDualSIM) {
                cuntimei = "2";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cuntimei;
    }


    /**
     * From Android 10, ANDROID_ID is returned instead of an IMEI. Below that, "0" is returned when
     * SIM1's value is null or the lookup throws.
     */
    private String getImeiNumberSim1() {
        String imei1 = "0";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);

                imei1 = telephonyInfo.getImeiSIM1();
                if (imei1 == null) {
                    imei1 = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imei1;
        }
    }


    /**
     * Looks only at the "wlan0" interface. Returns "" when that interface is absent, has no
     * hardware address, or any error occurs.
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is written as lowercase hex without zero padding, so bytes 0x0A,
                    // 0x1B give "a:1b".
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                // Drops the trailing colon added after the last byte.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }


    private void uninstallAnmolHindi() {
        if (appInstalledOrNot("org.pelrevik.eanmapp.hindi")) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                // The dialog cannot be dismissed, so the only way out is OK, which opens the
                // system uninstall screen.
                builder.setCancelable(false);
                builder.setMessage(R.string.hindi_app_unistall_msg);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:org.pelrevik.eanmapp.hindi"));
                        startActivity(intent);
                        sendBroadcast(intent);
                    }
                });
                builder.show();

            } catch (Exception ex) {
            }
        }
    }


    private void uninstallAnmolAIS() {
        if (appInstalledOrNot("in.gov.rch.anmol")) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.ais_app_unistall_msg);
                // This dialog can be dismissed with back, so the uninstall prompt may be skipped.
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                        intent.setData(Uri.parse("package:org.pelrevik.eanmapp.demo"));
                        startActivity(intent);
                        sendBroadcast(intent);
                    }
                });
                builder.show();

            } catch (Exception ex) {
            }
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; that case
     * is the only one mapped to false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // 303 matches the request made in getImeiId. On a grant below Android 10, only
            // telephonyInfo is refreshed; the stored IDs are not re-read here.
            case 303:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        telephonyInfo = TelephonyInfo.getInstance(this);

                    }
                }
                else {
                    // The rationale dialog appears only while the system still allows asking
                    // again. It does not appear once the user has chosen not to be asked.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity_New.this,
                            Manifest.permission.READ_PHONE_STATE)) {
                        new AlertDialog.Builder(this).setTitle("Permission Denied").setMessage("Without this permission the app will wont work.Are you sure you want to deny this permission?")
                                .setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns false and asks for READ_PHONE_STATE with request code 303 when it is missing. The
     * IDs are not read on that call. The answer arrives in onRequestPermissionsResult.
     */
    private boolean getImeiId() {

        if (ContextCompat.checkSelfPermission(MainActivity_New.this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity_New.this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    303);
            return false;
        } else {
            // From Android 10, ordinary apps cannot read the IMEI, so ANDROID_ID fills both slots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                str_imei1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                str_imei2 = str_imei1;
                // This branch does not initialise sharedpreferences, so it must already be set
                // before this runs.
                SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                sharedEditor.putString("imei-1", str_imei1);
                sharedEditor.putString("imei-2", str_imei2);
                sharedEditor.apply();
            } else {
                telephonyInfo = TelephonyInfo.getInstance(this);
                try {
                    if (telephonyInfo.isDualSIM()) {
                        str_imei1 = telephonyInfo.getImeiSIM1();
                        str_imei2 = telephonyInfo.getImeiSIM2();
                        if (sharedpreferences == null)
                            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                        sharedEditor.putString("imei-1", str_imei1);
                        sharedEditor.putString("imei-2", str_imei2);
                        sharedEditor.apply();

                    } else {
                        str_imei1 = telephonyInfo.getImeiSIM1();
                        str_imei2 = telephonyInfo.getImeiSIM1();
                        if (sharedpreferences == null)
                            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                        sharedEditor.putString("imei-1", str_imei1);
                        sharedEditor.putString("imei-2", str_imei2);
                        sharedEditor.apply();
                    }
                } catch (Exception e) {
                    str_imei1 = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    str_imei2 = str_imei1;
                    if (sharedpreferences == null)
                        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedEditor = sharedpreferences.edit();
                    sharedEditor.putString("imei-1", str_imei1);
                    sharedEditor.putString("imei-2", str_imei2);
                    sharedEditor.apply();


                }
            }
            return true;
        }
    }

    private void insertMasterVillageData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            // successFullTransaction is reached only when every insert returns without throwing.
            // endTransaction in finally always runs, including on empty input, which gives an
            // empty transaction.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            for (int i = 0; i < masterDataDto.size(); i++) {

                // Village rows are stored with "0" for the first three columns. Only sid, id and
                // name come from the server data.
                mydb.InsertMasterVillage("0", "0", "0", String.valueOf(masterDataDto.get(i).getSid()), String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName());


            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    private void insertMasterSubCenterData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            // Each sub-center is inserted and then also updated by its code. The second call keeps
            // the name in step with a row that may already exist.
            for (int i = 0; i < masterDataDto.size(); i++) {
                mydb.InsertMasterSubcenter(String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName(), String.valueOf(masterDataDto.get(i).getFacilityid()), "0", "0");
                mydb.updateSubCenterAgainstCode(String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName());
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    private void insertMasterPHCData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            // Each row has its own try here. A row that throws is skipped and the transaction
            // still reaches successFullTransaction for the rest.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            for (int i = 0; i < masterDataDto.size(); i++) {
                try {
                    mydb.InsertMasterFacility(String.valueOf(masterDataDto.get(i).getHealthfacilityId()), masterDataDto.get(i).getHealthFacilityName(), masterDataDto.get(i).getDcode(), masterDataDto.get(i).getDistrictId(), String.valueOf(masterDataDto.get(i).getTalukaId()), String.valueOf(masterDataDto.get(0).getHealthBlockId()), String.valueOf(masterDataDto.get(i).getHealthFacilityType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }


    private void insertMasterCHCData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            // Unlike the PHC insert, one failing row here jumps straight to the outer catch.
            // successFullTransaction is then never reached for the whole batch.
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            for (int i = 0; i < masterDataDto.size(); i++) {
                mydb.InsertMasterFacility(String.valueOf(masterDataDto.get(i).getHealthfacilityId()), masterDataDto.get(i).getHealthFacilityName(), masterDataDto.get(i).getDcode(), masterDataDto.get(i).getDistrictId(), String.valueOf(masterDataDto.get(i).getTalukaId()), String.valueOf(masterDataDto.get(0).getHealthBlockId()), String.valueOf(masterDataDto.get(i).getHealthFacilityType()));
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    private void insertMasterHealthBlockData(ArrayList<MasterDataDto> masterDataDto) {
        try {
            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
            for (int i = 0; i < masterDataDto.size(); i++) {
                mydb.InsertMasterBlock(String.valueOf(masterDataDto.get(i).getId()), masterDataDto.get(i).getName(), "0", "0", String.valueOf(masterDataDto.get(i).getDcode()));
            }
            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
        } catch
        (Exception e) {
            e.printStackTrace();
        } finally {
            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
        }

    }

    /**
     * Wraps a single log entry in a one-element array, with every field passed straight to its
     * setter.
     */
    private NdhmServiceLogFields[] getNdhmServiceLogFields(String Webservice_id, String State_code, String Registration_no, String Pre_registration_id,
                                                           String Health_id, String Healthidnumber, String Ws_call_datetime, String Ws_responsecode, String Ws_response_time_ms,
                                                           String Ws_request_message, String Ws_response_message, String Created_by, String Created_on, String Ip_address,
                                                           String Xforward_ip, String Created_existing, String Aadhar_existing, String Token_id, String Hashcode) {
        NdhmServiceLogFields[] serviceLogFields = new NdhmServiceLogFields[1];
        NdhmServiceLogFields fields = new NdhmServiceLogFields();
        fields.setWebservice_id(Webservice_id);
        fields.setState_code(State_code);
        fields.setRegistration_no(Registration_no);
        fields.setPre_registration_id(Pre_registration_id);
        fields.setHealth_id(Health_id);
        fields.setHealthidnumber(Healthidnumber);
        fields.setWs_call_datetime(Ws_call_datetime);
        fields.setWs_responsecode(Ws_responsecode);
        fields.setWs_response_time_ms(Ws_response_time_ms);
        fields.setWs_request_message(Ws_request_message);
        fields.setWs_response_message(Ws_response_message);
        fields.setCreated_by(Created_by);
        fields.setCreated_on(Created_on);
        fields.setIp_address(Ip_address);
        fields.setXforward_ip(Xforward_ip);
        fields.setCreated_existing(Created_existing);
        fields.setAadhar_existing(Aadhar_existing);
        fields.setToken_id(Token_id);
        fields.setHashcode(Hashcode);
        serviceLogFields[0] = fields;
        return serviceLogFields;
    }
}
