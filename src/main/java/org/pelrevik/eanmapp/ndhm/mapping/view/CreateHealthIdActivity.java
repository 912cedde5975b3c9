/*
 * Runs a beneficiary through creating and linking a remote health ID, starting from details passed
 * in the launching intent. sendOtp posts the entered 12-digit number and keeps the returned txnId.
 * getData sends that txnId with the typed OTP and stores the parsed reply in
 * responseHealthIdWithAadhaar. If that reply carries no healthId, getPhrAddress fetches one first;
 * showDetails then compares name, birth year and gender with the intent values and sets
 * accesstoken. linkHealthIdWithRchId and downloadHealthId read the stored reply and token, so they
 * depend on the earlier steps having succeeded, and every call writes its outcome to the local
 * service log through mydb.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.NoSuchPaddingException;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.dss.restservices.ApiClient;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.ApiEndPoint;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;
import org.pelrevik.eanmapp.Utilities;
import org.pelrevik.eanmapp.databinding.ActivityCreateHealthIdBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.create.RequestHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;
import org.pelrevik.model.NDHM.NdhmDetails;
import org.pelrevik.model.NDHM.NdhmPOJO;
import org.pelrevik.model.NDHM.NdhmXml;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;
import org.pelrevik.utils.MatchUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateHealthIdActivity extends AppCompatActivity {
    private static final String TAG = CreateHealthIdActivity.class.getSimpleName();
    /**
     * Set to this activity in onCreate, before any click handler or callback can use it; dialogs,
     * toasts and the PDF viewer intent all go through it.
     */
    Context mContext;
    /**
     * Copied from the launching intent's extras in onCreate and left null for any missing key.
     * showDetails later parses age with Integer.parseInt and compares gender, name and address
     * against the server's record, so those extras must be present for the comparison to run.
     */
    String name, rchId, mobile, age, gender, address, hashcode;
    /**
     * _id and hashcode are written into log rows and the upload record. districtCode and the codes
     * on the next lines feed insertDataInNDHM_Aadhar_Exists in getData. Several callbacks declare
     * a local stateCode or districtCode that hides these fields inside their bodies.
     */
    String _id, linkStatus, linkMessage, stateCode, districtCode, motherDob;
    /**
     * Name-match percentage from 0 to 100, computed in showDetails and later sent as the name
     * match score and stored by insertHealthIdData when linking; it stays 0.0 until showDetails
     * runs.
     */
    double similarity = 0.0;
    int keyDel = 0;
    /**
     * Built in onCreate; if its constructor throws, it stays null and the encryption step in
     * sendOtp throws inside its own try block.
     */
    CryptLib cryptLib;
    /**
     * Filled from the successful reply in getData and read afterwards by downloadHealthId,
     * linkHealthIdWithRchId and showDetails, so those steps only have data once the OTP has been
     * verified.
     */
    ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
    String encryptedString, decryptedString;
    /**
     * currentDate is set by getCurrentDate in onCreate and stamped on every log and database row;
     * txnId comes from the sendOtp reply and must be present before getData sends the OTP.
     */
    String currentDate, txnId;
    String adharStar = "";
    String adharValue = "";
    String plainText = "";
    /**
     * Filled by CommonUtils.networkDetect in onCreate and stays empty if that throws; each log row
     * writes it into two columns.
     */
    String ipAddress = "";
    ActivityCreateHealthIdBinding mBinding;
    DBAdapter mydb;
    /**
     * anmId is read from the "subid" preference and parsed with Integer.parseInt by every log
     * call, so when it is empty or not numeric that parse throws and the log row is not written.
     * state_code comes from the local database and is what the link request sends.
     */
    String anmId = "", state_code;
    /**
     * Token taken from the server reply in showDetails; the link and download calls send it, so it
     * is null until showDetails has run.
     */
    String accesstoken;
    String healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated and given this activity as presenter before any view is touched,
        // since every later step reads views through mBinding.
        super.onCreate(savedInstanceState);
        mBinding = ActivityCreateHealthIdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.setPresenter(this);

        Bundle bundle = getIntent().getExtras();

        // Each extra is only copied when its key is present, so a missing key leaves the field
        // null rather than overwriting it.
        if (null != bundle) {

            if (bundle.containsKey("name")) {
                name = bundle.getString("name");
            }

            if (bundle.containsKey("rch_id")) {
                rchId = bundle.getString("rch_id");
            }

            if (bundle.containsKey("mobile")) {
                mobile = bundle.getString("mobile");
            }

            if (bundle.containsKey("age")) {
                age = bundle.getString("age");
            }

            if (bundle.containsKey("gender")) {
                gender = bundle.getString("gender");
            }

            if (bundle.containsKey("address")) {
                address = bundle.getString("address");
            }

            if (bundle.containsKey("hashcode")) {
                hashcode = bundle.getString("hashcode");
            }

            if (bundle.containsKey("_id")) {
                _id = bundle.getString("_id");
            }

            if (bundle.containsKey("linkStatus")) {
                linkStatus = bundle.getString("linkStatus");
            }
            if (bundle.containsKey("linkMessage")) {
                linkMessage = bundle.getString("linkMessage");
            }
            if (bundle.containsKey("stateCode")) {
                stateCode = bundle.getString("stateCode");
            }
            if (bundle.containsKey("districtCode")) {
                districtCode = bundle.getString("districtCode");
            }
            if (bundle.containsKey("motherDob")) {
                motherDob = bundle.getString("motherDob");
            }
            if (bundle.containsKey("healthblock_code")) {
                healthblock_code = bundle.getString("healthblock_code");
            }
            if (bundle.containsKey("taluka_code")) {
                taluka_code = bundle.getString("taluka_code");
            }
            if (bundle.containsKey("healthfacility_code")) {
                healthfacility_code = bundle.getString("healthfacility_code");
            }
            if (bundle.containsKey("healthsubfacility_code")) {
                healthsubfacility_code = bundle.getString("healthsubfacility_code");
            }
            if (bundle.containsKey("village_code")) {
                village_code = bundle.getString("village_code");
            }

        }
        // Both crypto exceptions are only printed; the activity keeps running with cryptLib left
        // null.
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Preferences are read in a try block so a failure just leaves anmId as the empty string.
        try {
            SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anmId = preferences.getString("subid", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Must run before any remote call, because every log and database row written by the
        // callbacks uses currentDate.
        getCurrentDate();
        mContext = CreateHealthIdActivity.this;
        mBinding.tvName.setText(name);
        mBinding.tvRchId.setText(rchId);
        // mydb comes from DBAdapter.getInstance, and state_code is built by concatenating onto an
        // empty string so the stored code becomes text for the link request.
        mydb = DBAdapter.getInstance(mContext);
        state_code = "" + mydb.getStateCode();

        mBinding.header.tvheading.setText(getString(R.string.create_and_link_abha));
        // The watcher only ever clears the field's error, once the text is null or exactly 12
        // characters long; it never sets one, so sendOtp's error check depends on an error set
        // from elsewhere.
        mBinding.etAadhar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    mBinding.etAadhar.setError(null);
                } else if (s.toString().length() == 12) {
                    mBinding.etAadhar.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Consent gates both actions: checking enables the send-OTP and link buttons and gives
        // them the active drawable; unchecking greys and disables both.
        mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.tvSendOtp.setBackground(getResources().getDrawable(R.drawable.button_round_1));
                    mBinding.tvSendOtp.setEnabled(true);
                    mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_1));
                    mBinding.tvLinkRchId.setEnabled(true);
                } else {
                    mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_grey));
                    mBinding.tvLinkRchId.setEnabled(false);
                    mBinding.tvSendOtp.setBackground(getResources().getDrawable(R.drawable.button_round_grey));
                    mBinding.tvSendOtp.setEnabled(false);
                }
            }
        });

        // The header's back, screenshot and home buttons are wired here to the public handlers
        // below.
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
     * Static, so it is shared by every instance of this activity; onResume refreshes it each time
     * the screen comes to the front.
     */
    static boolean radio_on;

    @Override
    protected void onResume() {
        super.onResume();

        // Connectivity is checked on each resume so the header icon reflects the current state,
        // not the state at creation.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {

            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);

        } else {

            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);

        }

    }

    /**
     * Closes this screen and returns to whatever started it.
     */
    public void Pback(View v) {

        finish();

    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing Home in the task and removes the activities
     * above it, and the finish_all extra is passed along for Home to read.
     */
    public void Phome(View v) {

        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Delegates the screenshot to SuperActivity, passing this activity as the screen to capture.
     */
    public void captureScreen(View v) {
        SuperActivity.takeScreenshot(CreateHealthIdActivity.this);

    }


    /**
     * Ends the activity the same way Pback does, but without needing a view argument.
     */
    public void closeScreen() {
        finish();
    }

    /**
     * Second step of the flow: needs the OTP typed by the user and the txnId saved by sendOtp. An
     * empty OTP field only shows a toast and sends nothing.
     */
    public void getData() {

        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showToast(mContext, "Please enter OTP first.");
        } else {
            RequestHealthIdWithAadhaar requestHealthIdWithAadhaar = new RequestHealthIdWithAadhaar();
            requestHealthIdWithAadhaar.setAutoGeneratedBenefitId(true);
            requestHealthIdWithAadhaar.setBenefitId(rchId);
            requestHealthIdWithAadhaar.setBenefitName("RCH");
            requestHealthIdWithAadhaar.setConsentHealthId(true);
            requestHealthIdWithAadhaar.setMobileNumber(mobile);
            requestHealthIdWithAadhaar.setOtp(mBinding.etOTP.getText().toString());
            requestHealthIdWithAadhaar.setValidity("");
            requestHealthIdWithAadhaar.setTxnId(txnId);

            CustomProgressDialog progressDialog = new CustomProgressDialog();
            // The progress dialog stays up until onResponse or onFailure dismisses it.
            AlertDialog alertDialog = progressDialog.setProgressDialog(mContext, "Verifying OTP...");

            NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            Call<Object> call = apiInterface.createHealthId(requestHealthIdWithAadhaar);

            call.enqueue(new Callback<Object>() {
                // Captured when the callback object is built, just before enqueue, so the
                // difference computed in onResponse is the round trip measured at whole-second
                // precision.
                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    HttpUrl url = call.request().url();
                    final String tag = url.toString();
                    Request request = call.request();

                    String completionDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    // The difference between start and end is written into the log row as the
                    // call's duration.
                    long difference = CommonUtils.findDifference(wsCallDateTime, completionDateTime);

                    try {
                        if (response.isSuccessful() && response != null) {
                            if (response.body() != null) {
                                // The body is declared as Object, so it is turned back into JSON
                                // and then parsed into ResponseHealthIdWithAadhaar to get typed
                                // getters.
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                responseHealthIdWithAadhaar = gson.fromJson(json,
                                        new TypeToken<ResponseHealthIdWithAadhaar>() {
                                        }.getType());
                                // An empty state code, healthId or number is replaced with "0", so
                                // the Integer.parseInt on stateCode below does not fail when the
                                // server omits the field.
                                String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                String healthId = responseHealthIdWithAadhaar.getHealthId();
                                if (TextUtils.isEmpty(healthId)) {
                                    healthId = "0";
                                }
                                String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumber)) {
                                    healthIdNumber = "0";
                                }
                                String existingFlag = "0";
                                // Only a reply flagged isNewl writes the existence row here, with
                                // flag 1; linkHealthIdWithRchId writes the same kind of row with
                                // flag 0 for the other case.
                                if (responseHealthIdWithAadhaar.isNewl()) {
                                    existingFlag = "1";
                                    mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, healthIdNumber, Integer.parseInt(existingFlag), currentDate, ipAddress, 3, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code);
                                }
                                // The row is logged under service code 8 with status "C", keeping
                                // the request body, the response body and the txnId together with
                                // the device and user details.
                                mydb.insertNdhmServiceLog(8, Integer.parseInt(stateCode), rchId, "",
                                        healthId, healthIdNumber, wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C",
                                        existingFlag, txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                            } else {
                                // With an empty body, the HTTP status code stands in for both the
                                // response text and the message column.
                                mydb.insertNdhmServiceLog(8, 0, rchId, "", "", "",
                                        wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                        "C", "0", txnId, 3, 0, 0,
                                        String.valueOf(response.code()), "", hashcode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());
                        // The reply is parsed again here because this branch runs whether or not
                        // the logging block above succeeded.
                        responseHealthIdWithAadhaar = gson.fromJson(json,
                                new TypeToken<ResponseHealthIdWithAadhaar>() {
                                }.getType());

                        if (responseHealthIdWithAadhaar != null) {
                            //check if health id exists against healthId number
                            if (TextUtils.isEmpty(responseHealthIdWithAadhaar.getHealthId())) {
                                getPhrAddress(responseHealthIdWithAadhaar.getHealthIdNumber(), responseHealthIdWithAadhaar);
                            } else {
                                showDetails(responseHealthIdWithAadhaar.getHealthId(), responseHealthIdWithAadhaar);
                            }

                        }
                    } else {
                        // The error body is parsed into NDHMErrorPojo, and its first detail
                        // message is logged and shown; if there is no detail list, or it is empty,
                        // the exception lands in the catch and a generic message is shown instead.
                        try {
                            Gson gson = new Gson();
                            String error = response.errorBody().string();
                            NDHMErrorPojo errorPojo = gson.fromJson(error,
                                    new TypeToken<NDHMErrorPojo>() {
                                    }.getType());
                            if (errorPojo != null) {
                                mydb.insertNdhmServiceLog(8, 0, rchId, "", "", "",
                                        wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), error,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                        "C", "0", txnId, 3, 0, 0,
                                        errorPojo.getDetails().get(0).getMessage(), "", hashcode);
                                AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }

                    }

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    // A transport failure, such as no network, only closes the progress dialog and
                    // shows a connection message; nothing is logged.
                    AppUtils.showAlertDialog(mContext, "Could not connect to Server");
                }
            });
        }
    }

    /**
     * Fetches the health ID card as a base64-encoded image, wraps it in a one-page PDF under
     * Documents and opens it in a PDF viewer. It needs accesstoken and responseHealthIdWithAadhaar
     * from the earlier steps, and uses getNDHMAuthClient1 because the reply is read as a plain
     * String.
     */
    public void downloadHealthId() {

        NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient1().create(NDHMApiInterface.class);

        CustomProgressDialog progressDialog = new CustomProgressDialog();
        AlertDialog alertDialog = progressDialog.setProgressDialog(mContext, "Downloading ABHA...");

        Call<String> call = apiInterface.downloadHealthId(accesstoken);
        call.enqueue(new Callback<String>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                HttpUrl url = call.request().url();
                final String tag = url.toString();
                Request request = call.request();

                String completionDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long difference = CommonUtils.findDifference(wsCallDateTime, completionDateTime);

                try {
                    if (response.isSuccessful() && response != null) {
                        if (response.body() != null) {
                            // Log columns come from the reply stored by getData, not from this
                            // response; if that field is null, the exception is caught below and
                            // no row is written.
                            String stateCode = responseHealthIdWithAadhaar.getStateCode();
                            if (TextUtils.isEmpty(stateCode)) {
                                stateCode = "0";
                            }
                            String healthId = responseHealthIdWithAadhaar.getHealthId();
                            if (TextUtils.isEmpty(healthId)) {
                                healthId = "0";
                            }
                            String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                            if (TextUtils.isEmpty(healthIdNumber)) {
                                healthIdNumber = "0";
                            }
                            // Logged under service code 10 with status "P"; the image body itself
                            // goes into the response columns.
                            mydb.insertNdhmServiceLog(10, Integer.parseInt(stateCode), rchId, "", healthId, healthIdNumber,
                                    wsCallDateTime, response.code(),
                                    String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                    "P", "0", txnId, 3, 0, 0,
                                    response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "",
                                    wsCallDateTime, response.code(),
                                    String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                    "P", "0", txnId, 3, 0, 0,
                                    String.valueOf(response.code()), "", hashcode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    String result = response.body();
                    // The file name comes from the health id number that showDetails put in the
                    // view, with hyphens stripped, so a displayed "12-34-56" becomes "123456".
                    String healthIdNumber = mBinding.healthId.getText().toString();
                    healthIdNumber = healthIdNumber.replaceAll("-", "");

                    // From Android Q on, the file is created through MediaStore under Documents
                    // and opened through the content URI MediaStore returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File projDir = new File(dirPath);
                        if (!projDir.exists()) {
                            projDir.mkdirs();
                        }

                        String fileName = healthIdNumber;
                        ContentValues values = new ContentValues();
                        // On this path the display name has no ".pdf" suffix; the MIME type and
                        // the Documents relative path tell MediaStore what kind of file it is and
                        // where it goes.
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);

                        ContentResolver resolver = getContentResolver();
                        // insert returns null when MediaStore cannot create the entry, and that
                        // leaves myUri null so the failure toast below is shown.
                        Uri myUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                        if (myUri != null) {
                            OutputStream out = null;
                            try {
                                out = resolver.openOutputStream(myUri);

                                // PDF created
                                Document document = new Document();
                                // The writer is bound to the stream before open so that everything
                                // the document writes goes into the MediaStore entry.
                                PdfWriter.getInstance(document, out);
                                // Open to write
                                document.open();
                                //get Bitmap
                                byte file[] = Base64.decode(result, Base64.DEFAULT);
                                // decodeByteArray returns null for bytes that are not an image;
                                // the resulting exception in addImage reaches the catch below,
                                // which removes the entry.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
                                addImage(document, bitmap);

                                // Closing the document also closes the stream.
                                document.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The document was not closed, so its stream is closed here and
                                // the broken entry is removed; the failure toast below is shown.
                                Utilities.closeQuietly(out);
                                resolver.delete(myUri, null, null);
                                myUri = null;
                            }

                        }
                        // myUri is still set only when the entry was created and the whole PDF was
                        // written.
                        if (myUri != null) {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("plain/text");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            i.putExtra(Intent.EXTRA_SUBJECT, healthIdNumber);
                            i.putExtra(Intent.EXTRA_TEXT, "");
                            Uri myUri1 = myUri;
                            i.putExtra(Intent.EXTRA_STREAM, myUri1);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            // NO_HISTORY keeps the viewer off the back stack, and the read grant
                            // lets the viewer open this app's content URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(myUri1, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(intent);
                        } else {
                            AppUtils.showToast(mContext, "File Could not be downloaded.");
                        }
                    } else {
                        // Before Q the PDF is written straight into the shared Documents
                        // directory, which is created if it does not yet exist.
                        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File projDir = new File(dirPath);
                        if (!projDir.exists()) {
                            projDir.mkdirs();
                        }

                        // Unlike the Q path, the ".pdf" suffix is part of the file name here, and
                        // that full name is what the existence check below looks for.
                        String fileName = healthIdNumber + ".pdf";
                        File myFile = new File(projDir, fileName);

                        // Any earlier file with the same name is deleted first, so the new
                        // download fully replaces it.
                        if (myFile.exists())
                            myFile.delete();
                        FileOutputStream fileOut = null;
                        try {

                            // PDF created
                            Document document = new Document();
                            fileOut = new FileOutputStream(myFile);
                            PdfWriter.getInstance(document, fileOut);


                            // Open to write
                            document.open();
                            //get Bitmap
                            byte file[] = Base64.decode(result, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);

                            addImage(document, bitmap);
                            document.close();

                        } catch (Exception e) {

                            e.printStackTrace();
                            // The unfinished file is closed and removed, so the failure toast is
                            // shown instead of an empty PDF.
                            Utilities.closeQuietly(fileOut);
                            myFile.delete();

                        }
                        // This path names the same file as myFile, so its existence tells whether
                        // the write above kept the file or the catch deleted it.
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + healthIdNumber + ".pdf";
                        File fileWithinMyDir = new File(path);
                        if (fileWithinMyDir.exists()) {

                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("plain/text");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            i.putExtra(Intent.EXTRA_SUBJECT, healthIdNumber);
                            i.putExtra(Intent.EXTRA_TEXT, "");
                            // FileProvider.getUriForFile throws IllegalArgumentException unless
                            // this authority is declared with paths covering the Documents
                            // directory, so both must stay in step with the manifest.
                            Uri myUri1 = FileProvider.getUriForFile(mContext, "androidx.multidex.provider", fileWithinMyDir);
                            i.putExtra(Intent.EXTRA_STREAM, myUri1);
                            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(myUri1, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(intent);
                        } else {
                            AppUtils.showToast(mContext, "File Could not be downloaded.");
                        }
                    }
                } else {
                    // Same error handling as the other calls: the first detail message is logged
                    // and shown, and any failure while doing so falls back to the generic message.
                    try {
                        Gson gson = new Gson();
                        String error = response.errorBody().string();
                        NDHMErrorPojo errorPojo = gson.fromJson(error,
                                new TypeToken<NDHMErrorPojo>() {
                                }.getType());
                        if (errorPojo != null) {
                            mydb.insertNdhmServiceLog(10, 0, rchId, "", "", "",
                                    wsCallDateTime, response.code(),
                                    String.valueOf(difference), AppUtils.bodyToString(request), error,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                    "P", "0", txnId, 3, 0, 0,
                                    errorPojo.getDetails().get(0).getMessage(), "", hashcode);
                            AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure only closes the progress dialog; no message is shown and
                // nothing is logged.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Add Image into PDF
     *
     * @param document target PDF document
     * @param mBitmap  image to add, recycled afterwards
     */
    private static void addImage(Document document, Bitmap mBitmap) {
        // The bitmap is compressed to PNG bytes because iText builds its Image from encoded image
        // data, not from an Android Bitmap.
        Image mImage = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, out);
            byte[] bmpByte = out.toByteArray();
            // Recycling frees the bitmap's pixels once the bytes are copied; the caller must not
            // use the bitmap after this.
            mBitmap.recycle();
            // Image.getInstance parses the PNG bytes; if it throws, the exception is only printed
            // and mImage stays null.
            mImage = Image.getInstance(bmpByte);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The image is forced to 450 by 250 points whatever its own aspect ratio; a null mImage
        // throws here and that exception reaches the caller's catch.
        mImage.scaleAbsolute(450f, 250f);
        try {
            // A DocumentException from add is only printed, so the caller still closes the
            // document, which may then be empty.
            document.add(mImage);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }

    /**
     * First step of the flow. An empty field or a field showing an error only produces a toast;
     * otherwise the number is posted and the reply's txnId unlocks the OTP section.
     */
    public void sendOtp() {
        if (TextUtils.isEmpty(mBinding.etAadhar.getText())) {
            AppUtils.showToast(mContext, getString(R.string.enter_aadhaar_number_first));
        } else if (!TextUtils.isEmpty(mBinding.etAadhar.getError())) {
            AppUtils.showToast(mContext, getString(R.string.invalid_aadhaar_number));
        } else {
            // Cleared first so a txnId left over from an earlier attempt is not reused if this
            // request fails.
            txnId = null;
            CustomProgressDialog progressDialog = new CustomProgressDialog();
            // The progress dialog is shown before the request is built and is dismissed by either
            // callback.
            AlertDialog alertDialog = progressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

            HashMap<String, String> requestBody = new HashMap<>();
            try {
                plainText = mBinding.etAadhar.getText().toString();
                CommonUtils.maskString(plainText, 0, 8, '*');

                mBinding.etAadhar.setText(plainText);

                String key = "CRYPT_KEY_PLACEHOLDER";

                encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, key);
                decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, key);
                requestBody.put("aadhaar", decryptedString);
            } catch (Exception e) {
                // Any exception here only prints and leaves requestBody without the "aadhaar"
                // entry, and the request below is still sent.
                e.printStackTrace();
            }

            NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            Call<Object> call = apiInterface.generateOtp(requestBody);

            call.enqueue(new Callback<Object>() {
                // Start time for the round-trip duration written to the log, captured just before
                // enqueue.
                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    HttpUrl url = call.request().url();
                    final String tag = url.toString();
                    Request request = call.request();

                    String completionDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    long difference = CommonUtils.findDifference(wsCallDateTime, completionDateTime);

                    try {
                        if (response.isSuccessful() && response != null) {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                String json = gson.toJson(response.body());
                                JSONObject jsonObject = new JSONObject(json);
                                // getString throws JSONException when the reply has no txnId; the
                                // catch below then swallows it and no log row is written.
                                txnId = jsonObject.getString("txnId");
                                mydb.insertNdhmServiceLog(7, 0, rchId, "",
                                        "", "", wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C",
                                        "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                            } else {
                                // With an empty body, the log row gets an empty txnId and the HTTP
                                // status code as its response text.
                                mydb.insertNdhmServiceLog(7, 0, rchId, "",
                                        "", "", wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                        "C", "0", "", 3, 0, 0,
                                        String.valueOf(response.code()), "", hashcode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(json);
                            // txnId is read again here so that it is set even when the logging
                            // block above threw before reaching its own read.
                            txnId = jsonObject.getString("txnId");

                            // The OTP label is filled from the otp_mobile format string with the
                            // number the server returned, or with an empty string when the reply
                            // has no mobileNumber.
                            if (jsonObject.has("mobileNumber")) {
                                String mobileNumber = jsonObject.getString("mobileNumber");
                                if (mobileNumber != null) {
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNumber));
                                }
                            } else {
                                mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
                            }
                            // Only with a txnId are the sections swapped and the number field
                            // locked, which keeps the number fixed while its OTP is pending.
                            if (txnId != null) {
                                mBinding.llOtpData.setVisibility(View.VISIBLE);
                                mBinding.llSendOtp.setVisibility(View.GONE);
                                mBinding.etAadhar.setEnabled(false);
                            }
                        } catch (JSONException exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            String error = response.errorBody().string();
                            NDHMErrorPojo errorPojo = gson.fromJson(error,
                                    new TypeToken<NDHMErrorPojo>() {
                                    }.getType());
                            if (errorPojo != null) {
                                mydb.insertNdhmServiceLog(7, 0, rchId, "",
                                        "", "", wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), error,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "C",
                                        "0", txnId, 3, 0, 0,
                                        errorPojo.getDetails().get(0).getMessage(), "", hashcode);
                                AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    }

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // A transport failure only closes the progress dialog; no message or log row
                    // follows.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Returns a percentage from 0 to 100 based on edit distance. Null or empty input gives 0 and
     * equal strings give 100 at once. Otherwise the distance is divided by the longer length:
     * "kitten" against "sitting" has distance 3 and longer length 7, so the result is (1 - 3/7) *
     * 100 = 57.14.
     */
    public static double findSimilarity(String str2, String str1) {
        double result = 0;
        if (str2 != null && str1 != null && str2.length() != 0 && str1.length() != 0) {
            if (str2.equals(str1)) {
                return 100.0;
            }
            // Dividing by the longer length keeps the ratio between 0 and 1, because the distance
            // can never exceed the length of the longer string.
            double maxLength = str2.length() > str1.length() ? str2.length() : str1.length();
            result = (1.0 - (double) getLevenshteinDistance(str2, str1) / maxLength) * 100;
        }
        return result;
    }

    /**
     * Classic dynamic-programming edit distance: cell [i][j] holds the fewest single-character
     * inserts, deletes or substitutions that turn the first i characters of s into the first j
     * characters of t. Neither argument may be null, and the table needs (m+1)*(n+1) ints.
     */
    public static int getLevenshteinDistance(String s, String t) {
        int m = s.length();
        int n = t.length();
        int[][] distance = new int[m + 1][n + 1];
        // Row and column zero hold the cost of building a prefix from or to the empty string,
        // which is just its length.
        for (int i = 1; i <= m; i++)
            distance[i][0] = i;
        for (int j = 1; j <= n; j++)
            distance[0][j] = j;

        // Each cell takes the cheapest of a delete from above, an insert from the left, or a
        // diagonal step that costs 0 on matching characters and 1 otherwise; "ab" against "b" ends
        // at distance 1.
        for (int i = 1; i <= m; i++)
            for (int j = 1; j <= n; j++)
                distance[i][j] = Math.min(Math.min(
                        distance[i - 1][j] + 1,
                        distance[i][j - 1] + 1),
                        distance[i - 1][j - 1] + ((s.charAt(i - 1) == t.charAt(j - 1)) ? 0 : 1));

        return distance[m][n];
    }

    /**
     * Final step: only runs with consent ticked. It sends accesstoken and rchId, and on a "linked"
     * status stores the pairing locally, queues an upload record and finishes the screen after the
     * user confirms.
     */
    public void linkHealthIdWithRchId() {
        if (!mBinding.checkboxConsent.isChecked()) {
            AppUtils.showToast(mContext, "Please accept consent first.");
        } else {

            CustomProgressDialog progressDialog = new CustomProgressDialog();
            AlertDialog alertDialog = progressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

            LinkRCHIDRequestPojo linkRCHIDRequest = new LinkRCHIDRequestPojo();
            // The state code sent here is the one read from the local database in onCreate, not
            // the one in the server reply.
            linkRCHIDRequest.setStateCode(state_code);
            linkRCHIDRequest.setUserToken(accesstoken);
            linkRCHIDRequest.setValidity("");
            linkRCHIDRequest.setBenefitName("RCH");
            linkRCHIDRequest.setBenefitId(rchId);

            NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            Call<Object> call = apiInterface.linkHealthId(linkRCHIDRequest);

            call.enqueue(new Callback<Object>() {
                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    HttpUrl url = call.request().url();
                    final String tag = url.toString();
                    Request request = call.request();

                    String completionDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    long difference = CommonUtils.findDifference(wsCallDateTime, completionDateTime);

                    try {
                        if (response.isSuccessful() && response != null) {
                            if (response.body() != null) {
                                // Log columns are taken from the reply stored by getData; the row
                                // is written under service code 6 with status "E".
                                String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                String healthId = responseHealthIdWithAadhaar.getHealthId();
                                if (TextUtils.isEmpty(healthId)) {
                                    healthId = "0";
                                }
                                String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
                                if (TextUtils.isEmpty(healthIdNumber)) {
                                    healthIdNumber = "0";
                                }
                                mydb.insertNdhmServiceLog(6, Integer.parseInt(stateCode), rchId, "",
                                        healthId, healthIdNumber, wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E",
                                        "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                            } else {
                                mydb.insertNdhmServiceLog(6, 0, rchId, "",
                                        "", "", wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                        "E", "0", txnId, 3, 0, 0,
                                        String.valueOf(response.code()), "", hashcode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(json);
                            // A reply without a status key throws JSONException, which is only
                            // printed, so the user sees no dialog in that case.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("linked")) {

                                // Despite its name, this holds year, month and day of birth joined
                                // with hyphens, exactly as the getters return them.
                                String yearOfBirth = responseHealthIdWithAadhaar.getYearOfBirth() + "-" + responseHealthIdWithAadhaar.getMonthOfBirth() + "-" + responseHealthIdWithAadhaar.getDayOfBirth();
                                String sourceIdFlag = "0";
                                // sourceIdFlag is "1" for a record the server marks as new and "0"
                                // otherwise; it travels as the upload's Aadhaar_Existing value.
                                if (responseHealthIdWithAadhaar.isNewl()) {
                                    sourceIdFlag = "1";
                                }

                                //====================== Xml Data ==============================//
                                String stateCode = responseHealthIdWithAadhaar.getStateCode();
                                if (TextUtils.isEmpty(stateCode)) {
                                    stateCode = "0";
                                }
                                String districtCode = responseHealthIdWithAadhaar.getDistrictCode();
                                if (TextUtils.isEmpty(districtCode)) {
                                    districtCode = "0";
                                }
                                String pincode = responseHealthIdWithAadhaar.getPincode();
                                if (TextUtils.isEmpty(pincode)) {
                                    pincode = "0";
                                }
                                String address = responseHealthIdWithAadhaar.getAddress();
                                String changeAddressFlag = "";
                                String serviceData = "";
                                String sourceBeneficiaryFlag = "";
                                String isConsentGiven = "1";
                                String verifiedStatus = "";
                                String createdExisting = "C";
                                String preRegistrationId = rchId;
                                // Null name parts become empty strings so the upload record holds
                                // text rather than null.
                                String fName = responseHealthIdWithAadhaar.getFirstName();
                                if (fName == null) {
                                    fName = "";
                                }
                                String mName = responseHealthIdWithAadhaar.getMiddleName();
                                if (mName == null) {
                                    mName = "";
                                }
                                String lName = responseHealthIdWithAadhaar.getLastName();
                                if (lName == null) {
                                    lName = "";
                                }
                                NdhmXml ndhmXml = new NdhmXml();
                                // rchId is passed as registrationNo and again, through the local
                                // preRegistrationId, into the id parameter that setRch_id stores,
                                // while the method's own preRegistrationId parameter receives "0".
                                NdhmDetails[] ndhmDetails = getNdhmDetailsList(stateCode, districtCode, rchId, "0",
                                        responseHealthIdWithAadhaar.getHealthIdNumber(), responseHealthIdWithAadhaar.getHealthId(), responseHealthIdWithAadhaar.getName(),
                                        yearOfBirth, responseHealthIdWithAadhaar.getGender(), responseHealthIdWithAadhaar.getMobile(),
                                        pincode, address, changeAddressFlag, serviceData,
                                        String.valueOf(similarity), sourceBeneficiaryFlag, isConsentGiven,
                                        currentDate, ipAddress, currentDate, verifiedStatus,
                                        createdExisting, preRegistrationId, hashcode, _id, sourceIdFlag,
                                        fName, mName, lName);
                                ndhmXml.setNdhmDetails(ndhmDetails);
                                NdhmPOJO ndhmPOJO = new NdhmPOJO();
                                ndhmPOJO.setNdhmXml(ndhmXml);
                                // The record is wrapped as NdhmPOJO holding NdhmXml holding the
                                // one-element details array, then serialized with Gson into the
                                // string handed to sendGPRSNICregNew below.
                                String ndhmStringLink = new Gson().toJson(ndhmPOJO);
                                System.out.println("ndhmString Link: " + ndhmStringLink);
                                mydb.sendGPRSNICregNew(ndhmStringLink, null, 0, _id, rchId, ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA, "62", state_code, hashcode, "", null);
                                // The local copy is saved with status "Pending", and the
                                // activity's own name and address fields are passed; this.address
                                // is written out because a local variable named address hides the
                                // field here.
                                mydb.insertHealthIdData(responseHealthIdWithAadhaar, null, rchId, hashcode,
                                        mBinding.checkboxConsent.isChecked(), currentDate, currentDate, similarity, _id, "0", "Pending",
                                        stateCode, districtCode, name, yearOfBirth, CreateHealthIdActivity.this.address);

                                // Writes the existence row, with flag 0, only for records that
                                // were not new; getData writes it, with flag 1, for new ones.
                                if (sourceIdFlag.equals("0")) {
                                    mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, responseHealthIdWithAadhaar.healthIdNumber, Integer.parseInt(sourceIdFlag), currentDate, ipAddress, 3, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code);
                                }

                                // The dialog cannot be cancelled, so the user must press OK, which
                                // finishes the activity.
                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                                alertDialogBuilder
                                        .setTitle(R.string.anmol_title)
                                        .setMessage(getResources().getString(R.string.abha_linked))
                                        .setCancelable(false)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();
                                            }
                                        });
                                alertDialogBuilder.show();
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.abha_not_linked));
                            }
                        } catch (JSONException exp) {
                            exp.printStackTrace();
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            String error = response.errorBody().string();
                            NDHMErrorPojo errorPojo = gson.fromJson(error,
                                    new TypeToken<NDHMErrorPojo>() {
                                    }.getType());
                            if (errorPojo != null) {
                                mydb.insertNdhmServiceLog(6, 0, rchId, "",
                                        "", "", wsCallDateTime, response.code(),
                                        String.valueOf(difference), AppUtils.bodyToString(request), error,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                        "E", "0", txnId, 3, 0, 0,
                                        errorPojo.getDetails().get(0).getMessage(), "", hashcode);
                                AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            });

        }
    }

    private NdhmDetails[] getNdhmDetailsList(String stateCode, String districtCode, String registrationNo, String preRegistrationId, String healthIdNumber, String healthId, String ndhmName,
                                             String dob, String gender, String mobileNumber, String pincode, String homeAddress,
                                             String changeAddressFlag, String serviceData, String nameMatchScore, String sourceBeneficiaryFlag,
                                             String isConsentGiven, String consentDate, String ipAddress, String createdOn,
                                             String verifiedStatus, String createdExisting, String id, String hashcode, String _id,
                                             String aadhaarExisting, String firstName, String middleName, String lastName) {
        // Always returns an array holding exactly one filled NdhmDetails.
        NdhmDetails[] ndhmDetails = new NdhmDetails[1];
        NdhmDetails ndhmDetails1 = new NdhmDetails();
        ndhmDetails1.setState_Code(stateCode);
        ndhmDetails1.setDistrict_code(districtCode);
        ndhmDetails1.setRegistration_No(registrationNo);
        ndhmDetails1.setPre_Registration_ID(preRegistrationId);
        ndhmDetails1.setHealthIdNumber(healthIdNumber);
        // A null or empty healthId is stored as an empty string.
        if (healthId != null && !healthId.equals(""))
            ndhmDetails1.setHealthId(healthId);
        else
            ndhmDetails1.setHealthId("");

        ndhmDetails1.setName(ndhmName);
        ndhmDetails1.setDOB(dob);
        ndhmDetails1.setGender(gender);
        ndhmDetails1.setMobile_no(mobileNumber);
        ndhmDetails1.setPinCode(pincode);
        ndhmDetails1.setHome_Address(homeAddress);
        ndhmDetails1.setChange_Address_flag(changeAddressFlag);
        ndhmDetails1.setService_data(serviceData);
        ndhmDetails1.setName_match_score(nameMatchScore);
        ndhmDetails1.setSource_Beneficiary_Flag(sourceBeneficiaryFlag);
        ndhmDetails1.setIs_Consent_given(isConsentGiven);
        ndhmDetails1.setConsent_date(consentDate);
        ndhmDetails1.setIP_Address(ipAddress);
        ndhmDetails1.setCreated_On(createdOn);
        ndhmDetails1.setVerified_Status(verifiedStatus);
        ndhmDetails1.setCreated_Existing(createdExisting);
        ndhmDetails1.setRch_id(id);
        ndhmDetails1.setHashcode(hashcode);
        ndhmDetails1.set_id(_id);

        ndhmDetails1.setAadhaar_Existing(aadhaarExisting);

        ndhmDetails1.setFirstName(firstName);
        ndhmDetails1.setMiddleName(middleName);
        ndhmDetails1.setLastName(lastName);


        // The "_As_Rch" fields take the activity's own name and address fields, while the RCH date
        // of birth reuses the dob argument.
        ndhmDetails1.setName_As_Rch(name);
        ndhmDetails1.setDob_As_Rch(dob);
        ndhmDetails1.setAddress_As_Rch(address);
        // Consent and its user id are always sent as empty strings.
        ndhmDetails1.setConsent("");
        ndhmDetails1.setConsent_UserId("");
        ndhmDetails[0] = ndhmDetails1;
        return ndhmDetails;
    }

    /**
     * Builds year-month-day with the month shifted from Calendar's zero-based value and no zero
     * padding, so month 3 and day 5 appear as "-3-5". It stores the result in currentDate as well
     * as returning it.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        month = month + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        currentDate = year + "-" + month + "-" + day;

        return currentDate;
    }

    /**
     * Asks the server for the health ID that belongs to a health id number, used when getData's
     * reply carried only the number. The responseHealthIdWithAadhaar parameter hides the field of
     * the same name and is passed through to showDetails.
     */
    public void getPhrAddress(String healthIdNumber, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar) {

        final CustomProgressDialog progressDialog = new CustomProgressDialog();
        AlertDialog alertDialog = progressDialog.setProgressDialog(mContext, getString(R.string.please_wait));
        NDHMApiInterface apiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("healthIdNumber", healthIdNumber);
        Call<String> call = apiInterface.getPhrAddress(hashMap);
        call.enqueue(new Callback<String>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                HttpUrl url = call.request().url();
                final String tag = url.toString();
                Request request = call.request();

                String completionDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long difference = CommonUtils.findDifference(wsCallDateTime, completionDateTime);

                try {
                    // The body, which is the health ID text, is logged under service code 14 with
                    // status "E"; unlike the other calls, these rows end with _id where the others
                    // put hashcode.
                    if (response != null) {
                        if (response.body() != null) {
                            String success = response.body();
                            String stateCode = responseHealthIdWithAadhaar.getStateCode();
                            if (TextUtils.isEmpty(stateCode)) {
                                stateCode = "0";
                            }
                            String sourceIdFlag = "0";
                            if (responseHealthIdWithAadhaar.isNewl()) {
                                sourceIdFlag = "1";
                            }
                            mydb.insertNdhmServiceLog(14, Integer.parseInt(stateCode), rchId, "",
                                    success, healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E",
                                    sourceIdFlag, txnId, 3, 0, 0, response.body().toString(), "", _id);
                        } else {
                            mydb.insertNdhmServiceLog(14, 0, rchId, "",
                                    "", healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                    "E", "0", txnId, 3, 0, 0,
                                    String.valueOf(response.code()), "", _id);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A successful body is the health ID itself and is passed as showDetails'
                // healthId, which it uses in the local record lookup.
                if (response.isSuccessful()) {
                    String result = response.body();
                    System.out.println("Your Health ID: " + result);
                    showDetails(result, responseHealthIdWithAadhaar);
                } else {
                    try {
                        Gson gson = new Gson();
                        String error = response.errorBody().string();
                        NDHMErrorPojo errorPojo = gson.fromJson(error,
                                new TypeToken<NDHMErrorPojo>() {
                                }.getType());
                        if (errorPojo != null) {
                            mydb.insertNdhmServiceLog(14, 0, rchId, "",
                                    "", healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), AppUtils.bodyToString(request), error,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress,
                                    "E", "0", txnId, 3, 0, 0,
                                    errorPojo.getDetails().get(0).getMessage(), "", _id);
                            AppUtils.showAlertDialog(mContext, errorPojo.getDetails().get(0).getMessage());
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Unlike the other calls, a transport failure here shows the exception's localized
                // message.
                AppUtils.showAlertDialog(CreateHealthIdActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Shows the comparison section and scores the server record against the intent data. It sets
     * accesstoken, which the link and download calls need. Link is offered only when name, birth
     * year and gender all match and no local record has this health ID yet.
     */
    private void showDetails(String healthId, ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar) {
        mBinding.llDetails.setVisibility(View.VISIBLE);
        mBinding.llOtpData.setVisibility(View.GONE);

        accesstoken = responseHealthIdWithAadhaar.getToken();

        mBinding.rchId.setText(rchId);
        mBinding.healthId.setText(responseHealthIdWithAadhaar.getHealthIdNumber());
        mBinding.rchName.setText(name);
        mBinding.ndhmName.setText(responseHealthIdWithAadhaar.getName());

        // The birth year is derived as the current year minus the age extra; this throws
        // NumberFormatException if that extra is missing or not numeric.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int age = currentYear - Integer.parseInt(this.age);
        mBinding.rchBirthYear.setText(age + "");

        mBinding.ndhmBirthYear.setText(responseHealthIdWithAadhaar.getYearOfBirth());


        mBinding.ndhmGender.setText(responseHealthIdWithAadhaar.getGender());
        mBinding.rchGender.setText(gender);

        mBinding.ndhmAddress.setText(responseHealthIdWithAadhaar.getAddress());
        mBinding.rchAddress.setText(address + "");

        boolean yearResult = false;

        // Gender matches ignoring case; a null gender from the server would throw here.
        if (responseHealthIdWithAadhaar.getGender().equalsIgnoreCase(gender)) {
            mBinding.genderScore.setText("100%");
            mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lgreen));
        } else {
            mBinding.genderScore.setText("0%");
            mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lred));
        }

        // The RCH birth year is read back from the view set just above, so the two values cannot
        // drift apart.
        int rchBirthYrInt = Integer.parseInt(mBinding.rchBirthYear.getText().toString());
        int ndhmBirthYrInt = Integer.parseInt(responseHealthIdWithAadhaar.getYearOfBirth());

        int diff = rchBirthYrInt - ndhmBirthYrInt;
        // Years within two of each other count as a match: a difference of 2 or -2 passes, a
        // difference of 3 fails.
        if ((diff <= 2) && (diff >= -2)) {
            yearResult = true;
            mBinding.birthYearScore.setText("100%");
            mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lgreen));
        } else {
            mBinding.birthYearScore.setText("0%");
            mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lred));

        }

        // Name scoring runs in three stages on lower-cased names: Levenshtein similarity first,
        // then MatchUtility's Jaro score when that is below 80, then a token check.
        similarity = MatchUtility.findSimilarity(mBinding.rchName.getText().toString().toLowerCase(), responseHealthIdWithAadhaar.getName().toLowerCase());        //find Levenshtein similarity
        if (similarity < 80) {
            similarity = MatchUtility.jaro_distance(mBinding.rchName.getText().toString().toLowerCase(), responseHealthIdWithAadhaar.getName().toLowerCase());
            if (similarity < 80) {
                // The server name is split on newline, comma, period and space into tokens.
                String[] ndhmStr = responseHealthIdWithAadhaar.getName().toLowerCase().split("[\n,. ]");

                String rchStrTemp = mBinding.rchName.getText().toString().toLowerCase() + "";
                rchStrTemp = rchStrTemp.toLowerCase();
                boolean isMatched = false;

                // A server token longer than two characters that appears inside any RCH token sets
                // the score to exactly 80: with server name "abc xy" and RCH name "abcd", "abc"
                // lies inside "abcd" and passes, while "xy" is too short to count.
                for (String str : ndhmStr) {
                    if (str.length() > 2) {
                        String[] rchStrArr = rchStrTemp.toLowerCase().split("[\n,. ]");
                        for (String str1 : rchStrArr) {
                            if (str1.contains(str)) {
                                isMatched = true;
                                break;
                            }
                        }
                        if (isMatched) {
                            break;
                        }
                    }
                }
                if (isMatched) {
                    similarity = 80.0;
                }
            }
        }

        // 80 is the pass mark for the name, matching the threshold used in the cascade above.
        if (similarity >= 80) {
            mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
        } else {
            mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));
        }
        // The score is shown with two decimals followed by a percent sign.
        mBinding.nameScore.setText(String.format("%.2f", similarity) + "%");

        String healthIdNumber = responseHealthIdWithAadhaar.getHealthIdNumber();
        // Looks for a local record with this health id number and healthId, passing an empty
        // string when healthId is null; when one exists, the "already exists" card replaces the
        // link button.
        boolean isRecordExist = mydb.getCountNdhmRecordByHealthIdNumber(healthIdNumber, healthId != null ? healthId : "");

        // All three checks must pass for a match. The link button is first hidden and then shown
        // again only if no local record exists, and the download button stays hidden in both
        // branches.
        if (similarity >= 80 && yearResult && responseHealthIdWithAadhaar.getGender().equalsIgnoreCase(gender)) {
            mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
            mBinding.txtMatched.setText(getResources().getString(R.string.matched));
            mBinding.llConsent.setVisibility(View.GONE);
            mBinding.tvLinkRchId.setVisibility(View.GONE);
            mBinding.tvDownloadHealthId.setVisibility(View.GONE);
            if (isRecordExist) {
                mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
                mBinding.tvLinkRchId.setVisibility(View.GONE);
            } else {
                mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
            }
        } else {
            // On a mismatch, linking is never offered and the cancel button is relabelled "Close".
            mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
            mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
            mBinding.llConsent.setVisibility(View.GONE);
            mBinding.tvLinkRchId.setVisibility(View.GONE);
            mBinding.tvDownloadHealthId.setVisibility(View.GONE);
            mBinding.tvCancel.setText("Close");
            if (isRecordExist) {
                mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
            } else {
                mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
            }
        }

        // Whichever branch ran, the created-ID message is shown last.
        AppUtils.showAlertDialog(mContext, getString(R.string.abha_created));

    }


}
