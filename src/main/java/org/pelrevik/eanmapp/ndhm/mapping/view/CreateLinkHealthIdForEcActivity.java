/*
 * Runs a multi-step flow that creates a health ID from an Aadhaar number, shows the returned
 * profile, and then lets the worker hand it back to the caller, link it to the RCH benefit, or
 * save its card as a PDF. sendOtp posts the number and keeps the returned txnId. getData sends
 * that txnId with the typed OTP, then either goes straight to showDetails or first fetches an
 * address through getPhrAddress. showDetails stores the access token that downloadHealthId and
 * linkHealthIdWithRchId send later. Each onResponse handler tries to write a service-log row
 * through DBAdapter, with the call's elapsed time, before it updates the screen. Instance fields
 * carry txnId, the token and the parsed response from one step to the next.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.NoSuchPaddingException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.dss.restservices.ApiClient;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;
import org.pelrevik.eanmapp.Utilities;
import org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.create.RequestHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State passes between steps through instance fields rather than method arguments, so the order of
 * user actions matters. getData must have parsed a response, and showDetails must have stored its
 * token, before the download or link buttons are used. Until then responseHealthIdWithAadhaar and
 * accesstoken are still null.
 */
public class CreateLinkHealthIdForEcActivity extends AppCompatActivity {

    /**
     * The same object as this, kept as a Context for the toast, dialog and progress helpers called
     * from inside the anonymous Retrofit callbacks.
     */
    private Context mContext;

    /**
     * The view binding inflated in onCreate. Every widget read or write in this class goes through
     * it, including those made from callbacks after the response arrives.
     */
    ActivityCreateLinkHealthIdForEcBinding mBinding;


    /**
     * Built in onCreate. It stays null if the constructor throws; the encryption call in sendOtp
     * then throws inside its try, and the OTP request goes out without an aadhaar entry.
     */
    CryptLib cryptLib;
    /**
     * The raw Aadhaar text read from the input field in sendOtp.
     */
    String plainText = "";
    /**
     * Results of the CryptLib round trip in sendOtp. The decrypted value is what goes into the OTP
     * request map.
     */
    String encryptedString, decryptedString;

    /**
     * stateCode and districtCode come from the village-details row. txnId is cleared by sendOtp,
     * set from the OTP response, sent with the OTP in getData, and written into the log rows of
     * getData, downloadHealthId, getPhrAddress and linkHealthIdWithRchId. A successful link
     * response overwrites it again.
     */
    String stateCode, districtCode, txnId;

    /**
     * The typed create-ID response parsed in getData. downloadHealthId and linkHealthIdWithRchId
     * read its state code and IDs for their log rows, so while it is null those log writes throw
     * and are skipped by their catch.
     */
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
    /**
     * Static, so every instance of this activity shares it. onResume refreshes it from the
     * connectivity check each time the screen comes to the front.
     */
    static boolean radio_on;
    /**
     * The shared adapter from DBAdapter.getInstance. It serves the village lookup, the service
     * log, the new-ID insert and the duplicate check in showDetails.
     */
    DBAdapter mydb;
    /**
     * Set once in onCreate by getCurrentDate and reused as the date column of every database
     * write. A screen left open past midnight keeps writing the earlier day.
     */
    String currentDate;

    /**
     * The token from the create-ID response, stored by showDetails. downloadHealthId passes it as
     * the call argument, and linkHealthIdWithRchId puts it in the request as the user token.
     */
    String accesstoken;
    /**
     * Raw JSON of the last successful create-ID response. updateBenficiciaryData returns it to the
     * caller under responseData_CLHI.
     */
    String responseData;

    /**
     * Location codes from the village-details row. getData writes them with a newly created ID.
     */
    String healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code;

    String healthId, healthIdNumber;
    /**
     * webserviceId and webservicePwd are read from the village row. ipAddress comes from
     * CommonUtils.networkDetect and anmId from preferences; both start as "" so a failed lookup
     * leaves an empty string rather than null. Every log call passes anmId through
     * Integer.parseInt, so an empty or non-numeric value makes each log write throw and be skipped
     * by its catch.
     */
    String webserviceId, webservicePwd, ipAddress = "", anmId = "";


    /**
     * Sets up the binding, loads the stored user id, network address, credentials and location
     * codes, and wires the consent checkbox and header buttons. No network call starts here; the
     * flow begins when sendOtp is invoked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before any listener below can
        // reach its widgets.
        mBinding = ActivityCreateLinkHealthIdForEcBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Hands this activity to the generated binding as its presenter variable, through which
        // layout expressions can reach public methods such as sendOtp and getData.
        mBinding.setPresenter(this);
        mContext = this;

        // Obtained before the cursor lookup below, which depends on it.
        mydb = DBAdapter.getInstance(this);
        // A failure here only prints the stack trace. The screen still opens, with cryptLib left
        // null.
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // Lookup failures are swallowed, so ipAddress stays "" and the log rows record an empty
        // address.
        try {
            ipAddress = CommonUtils.networkDetect(CreateLinkHealthIdForEcActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads the id saved under "subid" in the MyPrefs file. The empty default leads to the
            // parseInt failure described at the anmId field.
            SharedPreferences lastSyncPreferences1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anmId = lastSyncPreferences1.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fills currentDate before any callback can need it.
        getCurrentDate();

        // Only the first row is read. If the cursor has no rows, every credential and location
        // field stays null, and later inserts and log rows receive those nulls.
        Cursor cur = mydb.getVillageDetails1();
        if (cur.moveToFirst()) {
            webserviceId = cur.getString(cur.getColumnIndex("user_name"));
            webservicePwd = cur.getString(cur.getColumnIndex("pwd"));
            stateCode = cur.getString(cur.getColumnIndex("State_Code"));
            districtCode = cur.getString(cur.getColumnIndex("District_Code"));
            healthblock_code = cur.getString(cur.getColumnIndex("HealthBlock_Code"));
            taluka_code = cur.getString(cur.getColumnIndex("Taluka_Code"));
            healthfacility_code = cur.getString(cur.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code = cur.getString(cur.getColumnIndex("HealthSubFacility_Code"));
            village_code = cur.getString(cur.getColumnIndex("Village_Code"));
        }
        // Closes the cursor once the first row's values have been copied into fields.
        if (cur != null) {
            cur.close();
        }

        mBinding.header.tvheading.setText(getString(R.string.create_and_link_abha));

        // The update and download buttons are usable only while consent is ticked. Checking
        // enables them and paints them green; unchecking disables them and greys them. Their state
        // before the first toggle comes from the layout.
        mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two buttons are always switched together, so neither can be enabled without
                // the other.
                if (b) {
                    mBinding.updateBeneficiary.setEnabled(true);
                    mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.green_800));

                    mBinding.downloadBeneficiary.setEnabled(true);
                    mBinding.downloadBeneficiary.setBackgroundColor(getResources().getColor(R.color.green_800));
                } else {
                    mBinding.updateBeneficiary.setEnabled(false);
                    mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.dark_grey));

                    mBinding.downloadBeneficiary.setEnabled(false);
                    mBinding.downloadBeneficiary.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                }
            }
        });

        // Header back arrow, home icon and screenshot icon delegate to the public handlers below.
        mBinding.header.tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pback(v);
            }
        });

        mBinding.header.homeScreenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureScreen(v);
            }
        });

        mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Phome(v);
            }
        });
    }

    /**
     * Runs on first show and on each return to the screen, so the header's internet indicator
     * picks up connectivity changes made while the user was elsewhere. Only the drawable changes;
     * none of the network methods consult radio_on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Finishes without calling setResult, so a caller waiting for a result receives
     * RESULT_CANCELED.
     */
    public void Pback(View view) {
        finish();
    }

    /**
     * Returns to Home. CLEAR_TOP removes the activities stacked above an existing Home, and
     * SINGLE_TOP reuses that instance instead of creating a new one; the finish_all extra travels
     * with the intent.
     */
    public void Phome(View view) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Delegates to SuperActivity's static screenshot helper with this activity.
     */
    public void captureScreen(View view) {
        SuperActivity.takeScreenshot(this);
    }

    /**
     * Second step of the flow: sends the typed OTP with the txnId from sendOtp to createHealthId.
     * An empty OTP stops with a toast and no call. If sendOtp never succeeded, txnId is null in
     * the request.
     */
    public void getData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showToast(mContext, "Please enter OTP first.");
            return;
        }
        RequestHealthIdWithAadhaar requestHealthIdWithAadhaar = new RequestHealthIdWithAadhaar();
        // Only the OTP and txnId vary. Benefit id, mobile and validity are empty, consent is true,
        // and the benefit name is the fixed constant.
        requestHealthIdWithAadhaar.setAutoGeneratedBenefitId(false);
        requestHealthIdWithAadhaar.setBenefitId("");
        requestHealthIdWithAadhaar.setBenefitName("Sickle Cell");
        requestHealthIdWithAadhaar.setConsentHealthId(true);
        requestHealthIdWithAadhaar.setMobileNumber("");
        requestHealthIdWithAadhaar.setOtp(mBinding.etOTP.getText().toString());
        requestHealthIdWithAadhaar.setValidity("");
        requestHealthIdWithAadhaar.setTxnId(txnId);

        // Shown before the call. Both onResponse and onFailure dismiss it, so it never outlives
        // the request.
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, "Verifying OTP...");
        // createHealthId is declared with Object, so Gson yields a generic map body. The code
        // below re-serializes it and parses the JSON into the typed POJO.
        NDHMApiInterface getDataService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        Call<Object> call = getDataService.createHealthId(requestHealthIdWithAadhaar);
        call.enqueue(new Callback<Object>() {
                         // A field initializer of the anonymous callback, so this timestamp is
                         // taken when the callback is built, just before enqueue. onResponse
                         // subtracts it from its own timestamp to get the logged elapsed time,
                         // with one-second resolution from the pattern.
                         String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

                         @Override
                         public void onResponse(Call<Object> call, final Response<Object> response) {

                             if (alertDialog != null) {
                                 alertDialog.dismiss();
                             }
                             call.request().url().toString();

                             Request request = call.request();

                             String wsResponseDateTime = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                             // Both strings use the same dd-MM-yyyy HH:mm:ss pattern, which
                             // findDifference receives as is. The result is stored as text in the
                             // log row.
                             long difference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                             // Logging block. It runs only for a successful status, and any
                             // exception inside it is printed and swallowed, so the UI handling
                             // after it always runs.
                             try {
                                 if (response.isSuccessful() && response != null) {
                                     if (response.body() != null) {

                                         Gson gson = new Gson();
                                         // Turns the generic map body back into JSON text so Gson
                                         // can bind it to ResponseHealthIdWithAadhaar. The UI
                                         // branch below parses it the same way, so both blocks see
                                         // equal data.
                                         String ResponseHealthIdString = gson.toJson(response.body());

                                         Type type = new TypeToken<ResponseHealthIdWithAadhaar>() {
                                         }.getType();
                                         responseHealthIdWithAadhaar = gson.fromJson(ResponseHealthIdString, type);


                                         // Flag "0" marks an existing ID; it becomes "1" only when
                                         // the response says the ID is new.
                                         String shrdnewFlag = "0";

                                         // Empty values become "0" so every log column is filled
                                         // and Integer.parseInt on the state code gets a number.
                                         // An empty state code is logged as state 0; a non-numeric
                                         // one throws and skips the log row.
                                         String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                         if (TextUtils.isEmpty(stateCode)) {
                                             stateCode = "0";
                                         }

                                         String responseHealthId = responseHealthIdWithAadhaar.getHealthId();
                                         if (TextUtils.isEmpty(responseHealthId)) {
                                             responseHealthId = "0";
                                         }

                                         String responseHealthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                                         if (TextUtils.isEmpty(responseHealthIdNumber)) {
                                             responseHealthIdNumber = "0";
                                         }

                                         // A new ID (isNewl true) sets flag "1" and also inserts a
                                         // local record with the health ID number, the fixed
                                         // values 1 and 3, the current date, the address and the
                                         // location codes. An ID that already existed inserts
                                         // nothing here.
                                         if (responseHealthIdWithAadhaar.isNewl()) {
                                             shrdnewFlag = "1";

                                             mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, "0", responseHealthIdNumber, Integer.parseInt("1"), currentDate, ipAddress, 3,
                                                     healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code);
                                         }

                                         // Log type 8 marks rows from this call. The body's
                                         // toString goes into both the response and message
                                         // columns, and txnId links the row to the OTP request.
                                         mydb.insertNdhmServiceLog(8, Integer.parseInt(stateCode), "0", "", responseHealthId, responseHealthIdNumber, wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", shrdnewFlag, txnId, 3, 0, 0, response.body().toString(), "", "");

                                     } else {

                                         // A successful status with an empty body writes the
                                         // status code into both the response and message columns.
                                         mydb.insertNdhmServiceLog(8, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "");
                                     }
                                 }
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }


                             // UI branch, independent of whether the logging above succeeded.
                             if (response.isSuccessful()) {
                                 alertDialog.dismiss();

                                 Gson gson = new Gson();
                                 // Kept in the field so updateBenficiciaryData can hand the raw
                                 // JSON back to the caller.
                                 responseData = gson.toJson(response.body());

                                 Type type = new TypeToken<ResponseHealthIdWithAadhaar>() {
                                 }.getType();
                                 responseHealthIdWithAadhaar = gson.fromJson(responseData, type);

                                 // When the response has no health ID, the address is fetched by
                                 // health ID number first. Otherwise the returned health ID is
                                 // passed straight to showDetails as the address. Either path ends
                                 // in showDetails.
                                 if (responseHealthIdWithAadhaar != null) {

                                     if (TextUtils.isEmpty(responseHealthIdWithAadhaar.getHealthId())) {
                                         getPhrAddress(responseHealthIdWithAadhaar.getHealthIdNumber(), responseHealthIdWithAadhaar);
                                     } else {
                                         showDetails(responseHealthIdWithAadhaar.getHealthId(), responseHealthIdWithAadhaar);
                                     }
                                 }
                             } else {
                                 // The error body is parsed as NDHMErrorPojo, and its first detail
                                 // message is logged and shown. A missing error body or an empty
                                 // or absent details list throws, and the catch shows the generic
                                 // error text with no log row.
                                 try {
                                     Gson gson = new Gson();
                                     String errorResponse = response.errorBody().string();
                                     Type type = new TypeToken<NDHMErrorPojo>() {
                                     }.getType();
                                     NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorResponse, type);
                                     if (ndhmErrorPojo != null) {

                                         mydb.insertNdhmServiceLog(8, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), errorResponse, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");

                                         AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                                     } else {
                                         AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                 }

                             }
                         }

                         // Transport failure with no HTTP response: the dialog closes and a fixed
                         // message appears, with no log row.
                         @Override
                         public void onFailure(Call<Object> call, Throwable t) {
                             if (alertDialog != null) {
                                 alertDialog.dismiss();
                             }
                             AppUtils.showAlertDialog(mContext, "Could not connect to Server");
                         }
                     }

        );
    }

    /**
     * Fetches the card image for accesstoken and saves it as a one-image PDF named after the
     * displayed health ID number, then opens it in a PDF viewer. It uses getNDHMAuthClient1 and a
     * String body, unlike the other calls in this class.
     */
    public void downloadHealthId() {
        NDHMApiInterface getCardService = ApiClient.getNDHMAuthClient1().create(NDHMApiInterface.class);
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, "Downloading ABHA...");
        // Before showDetails has run, accesstoken is null and is passed to the call as null.
        getCardService.downloadHealthId(accesstoken).enqueue(new Callback<String>() {

            // Captured when the callback is created, as in getData, to time the request.
            String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

                                                                 @Override
                                                                 public void onResponse(Call<String> call, final Response<String> response) {
                                                                     if (alertDialog != null) {
                                                                         alertDialog.dismiss();
                                                                     }
                                                                     call.request().url().toString();

                                                                     Request request = call.request();

                                                                     String wsResponseDateTime = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();


                                                                     long difference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                                                                     try {
                                                                         if (response.isSuccessful() && response != null) {
                                                                             if (response.body() != null) {

                                                                                 // Log type 10. The state code and IDs come from the
                                                                                 // earlier create-ID response held in the field, not
                                                                                 // from this body, which is Base64 image text.
                                                                                 String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                                                                 if (TextUtils.isEmpty(stateCode)) {
                                                                                     stateCode = "0";
                                                                                 }

                                                                                 String responseHealthId = responseHealthIdWithAadhaar.getHealthId();
                                                                                 if (TextUtils.isEmpty(responseHealthId)) {
                                                                                     responseHealthId = "0";
                                                                                 }

                                                                                 String responseHealthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                                                                                 if (TextUtils.isEmpty(responseHealthIdNumber)) {
                                                                                     responseHealthIdNumber = "0";
                                                                                 }


                                                                                 // The whole Base64 body is written into the response
                                                                                 // and message columns, so these rows can be large.
                                                                                 mydb.insertNdhmServiceLog(10, Integer.parseInt(stateCode), "0", "", responseHealthId, responseHealthIdNumber, wsCallDateTime, response.code(),
                                                                                         String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, response.body().toString(), "", "");
                                                                             } else {

                                                                                 mydb.insertNdhmServiceLog(10, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                                                         String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "");
                                                                             }
                                                                         }
                                                                     } catch (Exception e) {
                                                                         e.printStackTrace();
                                                                     }

                                                                     if (response.isSuccessful()) {

                                                                         // The success body is the Base64 text of the card
                                                                         // image, decoded below for both storage paths.
                                                                         String imageData = response.body();

                                                                         // File name is the on-screen health ID number with
                                                                         // every dash removed, e.g. "12-34-56" becomes
                                                                         // "123456". If that view is empty, the name is empty
                                                                         // too.
                                                                         String fileName = mBinding.textViewHealthId.getText().toString().replaceAll("-", "");

                                                                         // Android 10 and later write through MediaStore into
                                                                         // the shared Documents collection. Earlier versions
                                                                         // write a plain file into the external Documents
                                                                         // directory.
                                                                         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                             // Ensures the external Documents directory exists.
                                                                             // The MediaStore entry below is placed by
                                                                             // RELATIVE_PATH.
                                                                             String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                                                                             File dir = new File(path);
                                                                             if (!dir.exists()) {
                                                                                 dir.mkdirs();
                                                                             }

                                                                             ContentValues values = new ContentValues();
                                                                             // DISPLAY_NAME carries no ".pdf" suffix; MediaStore
                                                                             // names the file from it and the MIME type.
                                                                             values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
                                                                             values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
                                                                             values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                                                                             ContentResolver resolver = getContentResolver();

                                                                             // insert returns null if the provider refuses the
                                                                             // entry. Then nothing is written, and the toast
                                                                             // below reports the failure.
                                                                             Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);


                                                                             if (uri != null) {
                                                                                 OutputStream outputStream = null;
                                                                                 try {
                                                                                     // The PDF writer streams straight into the
                                                                                     // MediaStore entry. pdfDocument.close finishes the
                                                                                     // document, and iText's writer closes the stream
                                                                                     // with it.
                                                                                     outputStream = resolver.openOutputStream(uri);


                                                                                     // A default iText Document. The single image added
                                                                                     // below sits at its current position within the
                                                                                     // default margins.
                                                                                     Document pdfDocument = new Document();
                                                                                     PdfWriter.getInstance(pdfDocument, outputStream);
                                                                                     pdfDocument.open();


                                                                                     // Base64.DEFAULT accepts the standard alphabet with
                                                                                     // line breaks. Malformed input throws
                                                                                     // IllegalArgumentException, which the catch below
                                                                                     // handles like any other write failure.
                                                                                     byte[] decodedString = Base64.decode(imageData, Base64.DEFAULT);
                                                                                     // decodeByteArray returns null when the bytes are
                                                                                     // not a decodable image. addImage then throws, and
                                                                                     // the catch below removes the unfinished entry.
                                                                                     Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                                                                                     addImage(pdfDocument, decodedByte);


                                                                                     pdfDocument.close();

                                                                                 } catch (Exception e) {
                                                                                     e.printStackTrace();
                                                                                     Utilities.closeQuietly(outputStream);
                                                                                     resolver.delete(uri, null, null);
                                                                                     uri = null;
                                                                                 }
                                                                             }


                                                                             // The viewer opens the PDF just written, through the
                                                                             // MediaStore uri; it is null when writing failed.
                                                                             if (uri != null) {


                                                                                 Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                                                 shareIntent.setType("plain/text");
                                                                                 shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                                                                                 shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
                                                                                 shareIntent.putExtra(Intent.EXTRA_TEXT, "");


                                                                                 Uri path1 = uri;
                                                                                 shareIntent.putExtra(Intent.EXTRA_STREAM, path1);
                                                                                 shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                                                                                 // Opens the file with whichever app handles
                                                                                 // application/pdf. The read grant lets that app open
                                                                                 // the content uri, and NO_HISTORY keeps the viewer
                                                                                 // out of the back stack once the user leaves it.
                                                                                 Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                                                                                 viewIntent.setDataAndType(path1, "application/pdf");
                                                                                 viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                                                 viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                                 mContext.startActivity(viewIntent);


                                                                             } else {
                                                                                 // Reached when the MediaStore insert returned null
                                                                                 // or the write failed and the entry was removed.
                                                                                 AppUtils.showToast(mContext, "File Could not be downloaded.");
                                                                             }
                                                                         } else {

                                                                             // Pre-Android-10 path: a direct file under external
                                                                             // storage, which on these versions needs storage
                                                                             // write access.
                                                                             String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                                                                             File dir = new File(path);
                                                                             if (!dir.exists()) {
                                                                                 dir.mkdirs();
                                                                             }


                                                                             // Unlike the MediaStore branch, the ".pdf" suffix is
                                                                             // added here. An earlier file with the same name is
                                                                             // deleted first, so the new card replaces it.
                                                                             File file = new File(dir, fileName + ".pdf");
                                                                             FileOutputStream fileOutputStream = null;

                                                                             if (file.exists()) {
                                                                                 file.delete();
                                                                             }


                                                                             try {


                                                                                 Document pdfDocument = new Document();
                                                                                 // Opened inside the try so that a failure to create
                                                                                 // the file is handled by the same catch as a failed
                                                                                 // write.
                                                                                 fileOutputStream = new FileOutputStream(file);
                                                                                 PdfWriter.getInstance(pdfDocument, fileOutputStream);
                                                                                 pdfDocument.open();


                                                                                 byte[] decodedString = Base64.decode(imageData, Base64.DEFAULT);
                                                                                 Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);


                                                                                 addImage(pdfDocument, decodedByte);


                                                                                 pdfDocument.close();


                                                                             } catch (Exception e) {
                                                                                 // On failure the stream is closed and the partial
                                                                                 // file deleted, so the existence check below fails
                                                                                 // and the toast appears.
                                                                                 e.printStackTrace();
                                                                                 Utilities.closeQuietly(fileOutputStream);
                                                                                 file.delete();
                                                                             }


                                                                             // Rebuilds the same path as file. Its existence is
                                                                             // this branch's only success signal.
                                                                             File file1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + fileName + ".pdf");


                                                                             if (file1.exists()) {


                                                                                 Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                                                 shareIntent.setType("plain/text");
                                                                                 shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                                                                                 shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileName);
                                                                                 shareIntent.putExtra(Intent.EXTRA_TEXT, "");


                                                                                 // Plain file URIs cannot be handed to other apps, so
                                                                                 // the file is exposed through FileProvider under
                                                                                 // this authority. The authority must match a
                                                                                 // provider declared in the app's manifest.
                                                                                 Uri path1 = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.demo.provider", file1);
                                                                                 shareIntent.putExtra(Intent.EXTRA_STREAM, path1);
                                                                                 shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                                                                                 // Same viewer launch as on the MediaStore branch,
                                                                                 // using the provider uri and a temporary read grant.
                                                                                 Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                                                                                 viewIntent.setDataAndType(path1, "application/pdf");
                                                                                 viewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                                                 viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                                                 mContext.startActivity(viewIntent);


                                                                             } else {
                                                                                 AppUtils.showToast(mContext, "File Could not be downloaded.");
                                                                             }
                                                                         }


                                                                     } else {
                                                                         // Same error handling as in getData: the first
                                                                         // detail message is logged as type 10 and shown,
                                                                         // with the generic text as fallback.
                                                                         try {
                                                                             Gson gson = new Gson();
                                                                             String errorResponse = response.errorBody().string();
                                                                             Type type = new TypeToken<NDHMErrorPojo>() {
                                                                             }.getType();
                                                                             NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorResponse, type);
                                                                             if (ndhmErrorPojo != null) {

                                                                                 mydb.insertNdhmServiceLog(10, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                                                         String.valueOf(difference), AppUtils.bodyToString(request), errorResponse, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");

                                                                                 AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                                                                             } else {
                                                                                 AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                                                             }
                                                                         } catch (Exception e) {
                                                                             e.printStackTrace();
                                                                             AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                                                         }
                                                                     }
                                                                 }

                                                                 // Transport failure only closes the dialog; the user
                                                                 // gets no message and no log row is written.
                                                                 @Override
                                                                 public void onFailure(Call<String> call, Throwable t) {
                                                                     if (alertDialog != null) {
                                                                         alertDialog.dismiss();
                                                                     }

                                                                 }
                                                             }

        );
    }

    // Method to add a bitmap image to the PDF document
    private static void addImage(Document document, Bitmap bitmap) {
        // Converts the bitmap to PNG bytes for iText, scales the image to 450 by 250 points, and
        // adds it at the document's current position. The caller owns opening and closing the
        // document.
        Image image = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so quality 100 does not change the output. After the bytes are
            // taken, the bitmap is recycled and must not be used again by the caller.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            bitmap.recycle();
            // Image.getInstance detects the PNG format from the bytes themselves.
            image = Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The size is fixed whatever the source, so a 900x500 bitmap and a 300x300 one both end up
        // 450x250 and a square image is stretched wide.
        image.scaleAbsolute(450, 250);
        try {
            document.add(image);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the flow: validates the Aadhaar field, starts a new transaction and requests
     * an OTP. On success it reveals the OTP section for getData. Nothing is sent when the field is
     * empty or already carries error text.
     */
    public void sendOtp() {

        if (TextUtils.isEmpty(mBinding.etAadhar.getText())) {
            AppUtils.showToast(mContext, getString(R.string.enter_aadhaar_number_first));
            return;
        }

        // Any error text already on the field blocks the request. This method does no format check
        // of its own.
        if (!TextUtils.isEmpty(mBinding.etAadhar.getError())) {
            AppUtils.showToast(mContext, getString(R.string.invalid_aadhaar_number));
            return;
        }

        // Clears the previous transaction, so if this request fails getData sends a null txnId
        // instead of a stale one.
        txnId = null;

        // The dialog's lifetime ends in onResponse or onFailure, as in getData.
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));


        HashMap<String, String> otpRequest = new HashMap<>();
        try {
            // If anything in this block throws, the map is sent without an aadhaar entry rather
            // than stopping the request.
            plainText = mBinding.etAadhar.getText().toString();

            CommonUtils.maskString(plainText, 0, 8, '*');

            mBinding.etAadhar.setText(plainText);

            // The value sent is the text after an encrypt and decrypt with a random IV, which
            // equals plainText when both steps succeed.
            encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, "YOUR_ENCRYPTION_KEY");
            decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, "YOUR_ENCRYPTION_KEY");

            otpRequest.put("aadhaar", decryptedString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        NDHMApiInterface getDataService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        // generateOtp takes the map as its body, so the request JSON carries the single key
        // "aadhaar".
        Call<Object> call = getDataService.generateOtp(otpRequest);
        call.enqueue(new Callback<Object>() {
                         String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

                         @Override
                         public void onResponse(Call<Object> call, final Response<Object> response) {
                             if (alertDialog != null) {
                                 alertDialog.dismiss();
                             }
                             call.request().url().toString();

                             Request request = call.request();

                             String wsResponseDateTime = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();


                             long difference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                             try {
                                 // Log type 7. The txnId parsed here is the one written to this
                                 // row, so a body without txnId throws and skips the row.
                                 if (response.isSuccessful() && response != null) {
                                     if (response.body() != null) {
                                         Gson gson = new Gson();
                                         String otpResponseString = gson.toJson(response.body());


                                         JSONObject jsonObject = new JSONObject(otpResponseString);
                                         txnId = jsonObject.getString("txnId");

                                         mydb.insertNdhmServiceLog(7, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", txnId, 3, 0, 0, response.body().toString(), "", "");

                                     } else {

                                         // A successful status with an empty body logs the status
                                         // code and an empty txnId.
                                         mydb.insertNdhmServiceLog(7, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "");
                                     }
                                 }
                             } catch (Exception ex) {
                                 ex.printStackTrace();
                             }

                             // On success the same body is parsed again for the UI. Missing txnId
                             // or mobileNumber throws JSONException, which leaves the OTP section
                             // hidden and the send button in place.
                             if (response.isSuccessful()) {
                                 try {
                                     Gson gson = new Gson();
                                     String otpResponseString = gson.toJson(response.body());

                                     JSONObject jsonObject = new JSONObject(otpResponseString);
                                     txnId = jsonObject.getString("txnId");

                                     String mobileNumber = jsonObject.getString("mobileNumber");
                                     // Fills the OTP label template with the mobile number from
                                     // the response.
                                     mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNumber));

                                     // Swaps the send button for the OTP section and locks the
                                     // Aadhaar field, so the number cannot change while this txnId
                                     // is in use.
                                     if (txnId != null) {
                                         mBinding.llOtpData.setVisibility(View.VISIBLE);
                                         mBinding.btSendOtp.setVisibility(View.GONE);
                                         mBinding.etAadhar.setEnabled(false);
                                     }

                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 // Error handling as in getData, logged as type 7 with an empty
                                 // txnId.
                                 try {
                                     Gson gson = new Gson();
                                     String errorResponse = response.errorBody().string();
                                     Type type = new TypeToken<NDHMErrorPojo>() {
                                     }.getType();
                                     NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorResponse, type);
                                     if (ndhmErrorPojo != null) {

                                         mydb.insertNdhmServiceLog(7, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), errorResponse, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C", "0", "", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");

                                         AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                                     } else {
                                         AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                 }
                             }
                         }

                         // A transport failure only closes the dialog; no message and no log row.
                         @Override
                         public void onFailure(Call<Object> call, Throwable t) {
                             if (alertDialog != null) {
                                 alertDialog.dismiss();
                             }
                         }
                     }

        );
    }

    /**
     * Returns the shown profile to the activity that started this one, then closes it. The extras
     * come from the text views, so they reflect what showDetails last wrote. "age" carries the
     * computed age in years, not a birth date, and hname is always empty.
     */
    public void updateBenficiciaryData() {
        Intent intent = new Intent();
        intent.putExtra("name", mBinding.textViewName.getText().toString());
        intent.putExtra("hname", "");
        intent.putExtra("age", mBinding.textViewDob.getText().toString());
        intent.putExtra("mobile", mBinding.textViewMobile.getText().toString());
        intent.putExtra("healthId", mBinding.textViewHealthId.getText().toString());
        intent.putExtra("address", mBinding.textViewAddress.getText().toString());
        intent.putExtra("responseData_CLHI", responseData);
        // hi_type 1 travels with the result alongside the raw response JSON.
        intent.putExtra("hi_type", 1);

        // setResult must come before finish for the caller to receive RESULT_OK with these extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Links the created ID to the RCH benefit using the token stored by showDetails. Unlike the
     * other calls, its log block runs for any non-null response, so an error status can write a
     * status-only row there and a detailed row in the error branch.
     */
    public void linkHealthIdWithRchId() {
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
        LinkRCHIDRequestPojo linkRCHIDRequestPojo = new LinkRCHIDRequestPojo();
        // Only the user token varies. State code, validity and benefit id are empty, and the
        // benefit name is "RCH".
        linkRCHIDRequestPojo.setStateCode("");
        linkRCHIDRequestPojo.setUserToken(accesstoken);
        linkRCHIDRequestPojo.setValidity("");
        linkRCHIDRequestPojo.setBenefitName("RCH");
        linkRCHIDRequestPojo.setBenefitId("");

        NDHMApiInterface getDataService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        Call<Object> call = getDataService.linkHealthId(linkRCHIDRequestPojo);
        call.enqueue(new Callback<Object>() {
                         String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

                         @Override
                         public void onResponse(Call<Object> call, final Response<Object> response) {
                             if (alertDialog != null) {
                                 alertDialog.dismiss();
                             }
                             call.request().url().toString();

                             Request request = call.request();

                             String wsResponseDateTime = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();


                             long difference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);


                             if (response != null) {
                                 try {
                                     // An error response has a null body, so it takes the else
                                     // branch and logs the status code.
                                     if (response.body() != null) {


                                         String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                         if (TextUtils.isEmpty(stateCode)) {
                                             stateCode = "0";
                                         }

                                         String responseHealthId = responseHealthIdWithAadhaar.getHealthId();
                                         if (TextUtils.isEmpty(responseHealthId)) {
                                             responseHealthId = "0";
                                         }

                                         String responseHealthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                                         if (TextUtils.isEmpty(responseHealthIdNumber)) {
                                             responseHealthIdNumber = "0";
                                         }


                                         // Log type 6. The state code and IDs come from the
                                         // create-ID response held in the field.
                                         mydb.insertNdhmServiceLog(6, Integer.parseInt(stateCode), "0", "", responseHealthId, responseHealthIdNumber, wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", "");

                                     } else {

                                         mydb.insertNdhmServiceLog(6, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "");
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }

                             // A successful link response is read for txnId and mobileNumber. They
                             // overwrite the stored txnId and the OTP label, and a missing key
                             // only prints the exception.
                             if (response.isSuccessful()) {
                                 try {
                                     Gson gson = new Gson();
                                     String otpResponseString = gson.toJson(response.body());

                                     JSONObject jsonObject = new JSONObject(otpResponseString);
                                     txnId = jsonObject.getString("txnId");

                                     String mobileNumber = jsonObject.getString("mobileNumber");
                                     mBinding.tvOtplbl.setText(String.format("%s", mobileNumber));
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             } else {
                                 try {
                                     Gson gson = new Gson();
                                     String errorResponse = response.errorBody().string();
                                     Type type = new TypeToken<NDHMErrorPojo>() {
                                     }.getType();
                                     NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorResponse, type);
                                     if (ndhmErrorPojo != null) {

                                         // The detailed error row here uses an empty txnId, unlike
                                         // the status-only row above.
                                         mydb.insertNdhmServiceLog(6, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                 String.valueOf(difference), AppUtils.bodyToString(request), errorResponse, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");

                                         AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                                     } else {
                                         AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                     AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                 }
                             }
                         }

                         // Transport failure only closes the dialog.
                         @Override
                         public void onFailure(Call<Object> call, Throwable t) {
                             if (alertDialog != null) {
                                 alertDialog.dismiss();
                             }
                         }
                     }
        );
    }

    /**
     * Builds year-month-day without zero padding. Calendar months start at 0, hence the +1, so
     * month index 2 and day 5 give "<year>-3-5". Stores the result in currentDate and returns it.
     */
    public String getCurrentDate() {
        final Calendar c = Calendar.getInstance();
        currentDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        return currentDate;
    }

    /**
     * Looks up the address for a health ID number when create-ID returned none, then shows the
     * details with it. The response object is passed in, so the callback logs and displays the
     * same data getData parsed.
     */
    public void getPhrAddress(final String healthidnumber, final ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar) {
        AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));

        NDHMApiInterface getPhraAddress = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> input = new HashMap<>();
        // The request body is a single-key map named healthIdNumber.
        input.put("healthIdNumber", healthidnumber);

        Call<String> callPhrAddress = getPhraAddress.getPhrAddress(input);
        callPhrAddress.enqueue(new Callback<String>() {
                                   String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

                                   @Override
                                   public void onResponse(Call<String> call, Response<String> response) {
                                       if (alertDialog != null) {
                                           alertDialog.dismiss();
                                       }
                                       call.request().url().toString();

                                       Request request = call.request();

                                       String wsResponseDateTime = android.text.format.DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();


                                       long difference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                                       if (response != null) {
                                           try {
                                               if (response.body() != null) {

                                                   // The body string is the address itself. It goes
                                                   // into the health ID column next to the number
                                                   // passed in, under log type 14, with flag "1" for
                                                   // newly created IDs as in getData.
                                                   String response_PhraAddress = response.body();

                                                   String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                                   if (TextUtils.isEmpty(stateCode)) {
                                                       stateCode = "0";
                                                   }

                                                   String shrdnewFlag = "0";
                                                   if (responseHealthIdWithAadhaar.isNewl()) {
                                                       shrdnewFlag = "1";
                                                   }

                                                   mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCode), "0", "", response_PhraAddress, healthidnumber, wsCallDateTime, response.code(),
                                                           String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", shrdnewFlag, txnId, 3, 0, 0, response.body().toString(), "", "0");

                                               } else {

                                                   // A successful status with an empty body logs the
                                                   // status code in place of the address.
                                                   mydb.insertNdhmServiceLog(14, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                           String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()), Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "0");
                                               }
                                           } catch (Exception e) {
                                               e.printStackTrace();
                                           }
                                       }

                                       // A successful status with a null body still reaches
                                       // showDetails, which then treats the address as "".
                                       if (response.isSuccessful()) {
                                           String response_PhraAddress = response.body();
                                           showDetails(response_PhraAddress, responseHealthIdWithAadhaar);
                                       } else {
                                           try {
                                               Gson gson = new Gson();
                                               String errorResponse = response.errorBody().string();
                                               Type type = new TypeToken<NDHMErrorPojo>() {
                                               }.getType();
                                               NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorResponse, type);
                                               if (ndhmErrorPojo != null) {

                                                   // Error handling as in getData, logged as type 14
                                                   // with the last column "0" like the other rows of
                                                   // this call.
                                                   mydb.insertNdhmServiceLog(14, 0, "0", "", "", "", wsCallDateTime, response.code(),
                                                           String.valueOf(difference), AppUtils.bodyToString(request), errorResponse, Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "0");

                                                   AppUtils.showAlertDialog(mContext, ndhmErrorPojo.getDetails().get(0).getMessage());
                                               } else {
                                                   AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                               }
                                           } catch (Exception e) {
                                               e.printStackTrace();
                                               AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                                           }

                                       }
                                   }

                                   // Unlike the other failure handlers, this one shows the
                                   // exception's localized message after a fixed prefix.
                                   @Override
                                   public void onFailure(Call<String> call, Throwable t) {
                                       if (alertDialog != null) {
                                           alertDialog.dismiss();
                                       }
                                       AppUtils.showAlertDialog(CreateLinkHealthIdForEcActivity.this, "Network Error :: " + t.getLocalizedMessage());
                                   }
                               }
        );
    }

    /**
     * Fills the result panel from the create-ID response, stores its token for the download and
     * link calls, and picks the follow-up panel. It is called from Retrofit callbacks, which
     * Retrofit delivers on the main thread on Android, so the view updates are allowed.
     */
    private void showDetails(String responseData_PhraAddress, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar) {
        // Hides OTP entry once the ID is known, so the same OTP cannot be resubmitted from this
        // screen.
        mBinding.llOtpData.setVisibility(View.GONE);
        accesstoken = responseHealthIdWithAadhaar.getToken();
        mBinding.textViewHealthId.setText(responseHealthIdWithAadhaar.getHealthIdNumber());
        mBinding.textViewName.setText(responseHealthIdWithAadhaar.getName());
        // Age is the current year minus the birth year only, ignoring month and day, so someone
        // born late in the year counts a year older until the birthday. A missing or non-numeric
        // birth year makes parseInt throw here.
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(responseHealthIdWithAadhaar.getYearOfBirth());
        mBinding.textViewDob.setText(age + "");
        mBinding.textViewGender.setText(responseHealthIdWithAadhaar.getGender());

        // An empty mobile shows as a blank field, so the returned extra is "" rather than null.
        if (TextUtils.isEmpty(responseHealthIdWithAadhaar.getMobile())) mBinding.textViewMobile.setText("");
        else mBinding.textViewMobile.setText(responseHealthIdWithAadhaar.getMobile());
        mBinding.textViewAddress.setText(responseHealthIdWithAadhaar.getAddress());

        // Reads the age back from the text just set, so it equals age above.
        int convertedAge = Integer.parseInt(mBinding.textViewDob.getText().toString());
        String phr = responseData_PhraAddress;
        // A null address is replaced by "" before the duplicate lookup.
        if (responseData_PhraAddress == null) phr = "";
        // An existing local record for this number and address shows the exists card and leaves
        // the update and wrong-data panels as they were.
        if (mydb.getCountNdhmRecordByHealthIdNumber(responseHealthIdWithAadhaar.getHealthIdNumber(), phr)) {
            mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
        } else {
            mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
            // Only gender exactly "F" with an age from 14 to 60 inclusive gets the update panel.
            // Ages 14 and 60 qualify; 13, 61 or gender "M" show the wrong-data panel instead. A
            // null gender throws here.
            if (responseHealthIdWithAadhaar.getGender().equals("F") && convertedAge >= 14 && convertedAge <= 60) {
                mBinding.llUpdateData.setVisibility(View.VISIBLE);
                mBinding.llWrongData.setVisibility(View.GONE);
            } else {
                mBinding.llWrongData.setVisibility(View.VISIBLE);
                mBinding.llUpdateData.setVisibility(View.GONE);
            }
        }

        // The success dialog appears in every path, including when the ID already exists locally.
        AppUtils.showAlertDialog(mContext, getString(R.string.abha_created));
    }

}
