/*
 * Links a beneficiary's health ID through a chain of asynchronous Retrofit calls, each started
 * from the success branch of the one before: validate the ID, search it, start Aadhaar OTP
 * authentication, confirm the OTP, then download the ID card. Instance fields carry state between
 * the steps: txnId from the auth-init response goes into the OTP confirmation, and token from the
 * confirmation goes into the download. Every call after validation writes a service-log row
 * through DBAdapter.insertNdhmServiceLog, using the identifiers, anmId, ipAddress and currentDate
 * prepared in onCreate. The downloaded Base64 image is drawn into a one-page iText PDF, saved
 * under Documents and opened in a PDF viewer.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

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
import org.pelrevik.eanmapp.databinding.ActivityViewHealthIdBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkSearchByHealthId;
import org.pelrevik.utils.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the intent extras and the results of each request in instance fields. Retrofit's enqueue
 * delivers callbacks on the Android main thread, so the callbacks below read and write these
 * fields and touch the views directly.
 */
public class ViewHealthIdActivity extends AppCompatActivity {
    Context mContext;
    /**
     * Static, so it holds whatever the most recent onResume of any instance computed; in this
     * class it only selects the internet-status icon.
     */
    static boolean radio_on;
    String ipAddress = "";
    /**
     * Only anmId starts as an empty string; the other four stay null until onCreate copies the
     * matching extra, and they remain null when that extra is missing.
     */
    String name, rchId, healthIdNumber, healthId, hashcode, anmId = "";
    DBAdapter mydb;
    ActivityViewHealthIdBinding mBinding;
    ResponseLinkProfile responseLinkProfile;
    /**
     * Transaction id from the auth-init response; submitOtpData sends it with the OTP, so it is
     * null until initAdharOTP has received a body carrying txnId.
     */
    String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityViewHealthIdBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        // Sets the binding's presenter variable to this activity, so expressions in the layout can
        // reach its public methods.
        mBinding.setPresenter(this);
        mBinding.header.tvheading.setText(getString(R.string.link_healthId_rchId));
        mContext = this;
        // Each extra is read only when its key is present, so a missing key leaves the field null;
        // TextView.setText shows null as empty text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("name")) {
                name = bundle.getString("name");
            }

            if (bundle.containsKey("rch_id")) {
                rchId = bundle.getString("rch_id");
            }

            if (bundle.containsKey("healthId_num")) {
                healthIdNumber = bundle.getString("healthId_num");
            }

            if (bundle.containsKey("healthId")) {
                healthId = bundle.getString("healthId");
            }

            if (bundle.containsKey("hashcode")) {
                hashcode = bundle.getString("hashcode");
            }
        }

        try {
            // If network detection throws, ipAddress keeps its empty default, and that empty
            // string is what every log row then records in both IP columns.
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // anmId comes from the "subid" preference and defaults to empty. Each log call later
            // parses it with Integer.parseInt, so an empty or non-numeric value throws inside the
            // log's try block: that row is not written, but the response handling still goes on.
            SharedPreferences preferences_1 = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            anmId = preferences_1.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Has to run before any response arrives, because currentDate is set only here and every
        // insertNdhmServiceLog call passes it.
        getCurrentDate();
        mBinding.tvName.setText(name);
        mBinding.tvRchId.setText(rchId);
        // The health ID view is filled from the healthId_num extra; every request below reads the
        // number back from this view, not from the healthIdNumber field.
        mBinding.tvHealthId.setText(healthIdNumber);
        // mydb is used only inside response callbacks, which run after onCreate returns, so
        // assigning it after the views are set up is early enough.
        mydb = DBAdapter.getInstance(ViewHealthIdActivity.this);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume only, so the icon shows connectivity as of returning to this
        // screen, not changes that happen while it is visible.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }
    }
    /**
     * First step of the chain. It rejects an empty health ID, shows a progress dialog and posts
     * {"healthId": value} to validateHealthId; only a body whose status is true leads on to
     * searchByHealthId. Unlike the later steps, this call writes no service-log row.
     */
    public void sendOTPData(){
        if (TextUtils.isEmpty(mBinding.tvHealthId.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter ABHA");
        } else {
            // The dialog is created before enqueue and captured by the callback, which dismisses
            // it in both onResponse and onFailure, so it never outlives the request.
            AlertDialog mProgressDialog = new CustomProgressDialog().setProgressDialog(ViewHealthIdActivity.this, getString(R.string.please_wait));
            NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            HashMap<String, String> objBody = new HashMap<>();
            objBody.put("healthId", mBinding.tvHealthId.getText().toString());

            Call<Object> responseCall = ndhmApiInterface.validateHealthId(objBody);
            responseCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        try {
                            // The body is typed Object, so Gson has produced generic maps;
                            // serialising it again with Gson and parsing with JSONObject gives
                            // keyed access. A missing or non-boolean "status" makes getBoolean
                            // throw JSONException, which is only printed, so the dialog closes and
                            // nothing is shown.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            if (jsonObject.getBoolean("status")) {
                                searchByHealthId();
                            } else {
                                AppUtils.showAlertDialog(mContext,getString(R.string.invalid_abha));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // The error body is parsed as NDHMErrorPojo and its first detail
                            // message is shown. An empty body makes fromJson return null and
                            // selects the generic message; a malformed body, a null errorBody or
                            // an empty details list throws and reaches the same generic message
                            // through the catch.
                            Type type = new TypeToken<NDHMErrorPojo>() {
                            }.getType();

                            NDHMErrorPojo ndhmErrorPojo = new Gson().fromJson(response.errorBody().string(), type);

                            if (ndhmErrorPojo != null) {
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

                // On a transport failure such as no connection or a timeout, only the dialog is
                // closed; no message is shown.
                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }
    /**
     * Second step, called after a successful validation. It posts the same {"healthId"} body to
     * searchHealthId, logs the response with a first argument of 2, and calls initAdharOTP only
     * when the returned authMethods list contains "AADHAAR_OTP".
     */
    public void searchByHealthId() {
        if (TextUtils.isEmpty(mBinding.tvHealthId.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter ABHA");
        } else {
            AlertDialog mProgressDialog = new CustomProgressDialog().setProgressDialog(ViewHealthIdActivity.this, getString(R.string.please_wait));
            NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            HashMap<String, String> objBody = new HashMap<>();
            objBody.put("healthId", mBinding.tvHealthId.getText().toString());

            Call<Object> responseCall = ndhmApiInterface.searchHealthId(objBody);
            responseCall.enqueue(new Callback<Object>() {
                // Time at which the request was started
                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    String request_url = call.request().url().toString();
                    Request request = call.request();
                    String apiCallDateTime1 = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    // Elapsed time between the two timestamps as computed by
                    // CommonUtils.findDifference; both strings have one-second resolution, so the
                    // logged duration can be no finer than that.
                    long difference = CommonUtils.findDifference(
                            wsCallDateTime, apiCallDateTime1);
                    if (response != null) {
                        try {
                            // Logging has its own try so that a failing log, for example parseInt
                            // on an empty anmId, never stops the handling below. The row stores
                            // the body's toString when there is a body, and otherwise the HTTP
                            // status code as text in both response columns.
                            String req_url = AppUtils.bodyToString(request);
                            if (response.body() != null) {
                                mydb.insertNdhmServiceLog(2, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                        String.valueOf(difference), req_url, response.body().toString(), Integer.parseInt(anmId),
                                        currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", hashcode);
                            } else {
                                mydb.insertNdhmServiceLog(2, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                        String.valueOf(difference), req_url, String.valueOf(response.code()), Integer.parseInt(anmId),
                                        currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            // Same Gson round trip, here straight into
                            // ResponseLinkSearchByHealthId. If authMethods is null, contains
                            // throws NullPointerException, which is caught and printed, so the
                            // user sees no message.
                            ResponseLinkSearchByHealthId responseLinkSearchByHealthId = gson.fromJson(gson.toJson(response.body()), new TypeToken<ResponseLinkSearchByHealthId>() {
                            }.getType());
                            if (responseLinkSearchByHealthId.getAuthMethods().contains("AADHAAR_OTP")) {
                                initAdharOTP();
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Type type = new TypeToken<NDHMErrorPojo>() {
                            }.getType();

                            NDHMErrorPojo ndhmErrorPojo = new Gson().fromJson(response.errorBody().string(), type);

                            if (ndhmErrorPojo != null) {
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

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }
    /**
     * Third step. It posts authMethod AADHAAR_OTP with the health ID to authInit, stores txnId,
     * and on success replaces the send-OTP panel with the OTP-entry panel. It has no empty-field
     * check of its own; in this class it is called only from searchByHealthId, after that method's
     * check.
     */
    public void initAdharOTP() {
        AlertDialog mProgressDialog = new CustomProgressDialog().setProgressDialog(ViewHealthIdActivity.this, getString(R.string.please_wait));
        NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
        HashMap<String, String> objBody = new HashMap<>();
        objBody.put("authMethod", "AADHAAR_OTP");
        objBody.put("healthid", mBinding.tvHealthId.getText().toString());

        Call<Object> responseCall = ndhmApiInterface.authInit(objBody);
        responseCall.enqueue(new Callback<Object>() {
            // Time at which the request was started
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                String request_url = call.request().url().toString();
                Request request = call.request();
                String apiCallDateTime1 = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long difference = CommonUtils.findDifference(
                        wsCallDateTime, apiCallDateTime1);
                if (response != null) {
                    try {
                        String req_url = AppUtils.bodyToString(request);
                        if (response.body() != null) {
                            // txnId is parsed here as well as in the success branch so that the
                            // log row carries it. If the body has no txnId, getString throws, this
                            // row is skipped, and the success branch then fails with the same
                            // JSONException and shows nothing.
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            txnId = jsonObject.getString("txnId");
                            mydb.insertNdhmServiceLog(3, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), req_url, response.body().toString(), Integer.parseInt(anmId),
                                    currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(3, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), req_url, String.valueOf(response.code()), Integer.parseInt(anmId),
                                    currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        txnId = jsonObject.getString("txnId");
                        // JSONObject.getString never returns null, so the length check is what
                        // decides: an empty txnId shows the invalid-ABHA alert instead of the OTP
                        // panel.
                        if (txnId != null && txnId.length() > 0) {
                            mBinding.llOtpData.setVisibility(View.VISIBLE);
                            mBinding.llSendOtp.setVisibility(View.GONE);
                            // Disabling the ID field stops the number used for auth init from
                            // being changed before the OTP is confirmed against the same txnId.
                            mBinding.tvHealthId.setEnabled(false);
                            // The label always gets the otp_mobile format string; when the
                            // response has no mobileNumber key, its placeholder is filled with an
                            // empty string.
                            if (jsonObject.has("mobileNumber")) {
                                String mob_no = jsonObject.getString("mobileNumber");
                                if (mob_no != null) {
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mob_no));
                                }
                            } else {
                                mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
                            }
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Type type = new TypeToken<NDHMErrorPojo>() {
                        }.getType();

                        NDHMErrorPojo ndhmErrorPojo = new Gson().fromJson(response.errorBody().string(), type);

                        if (ndhmErrorPojo != null) {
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

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fourth step. It requires a non-empty OTP, posts it with the stored txnId to
     * confirmAadharOtp, logs with a first argument of 4, and on a non-empty token stores it and
     * calls downloadHealthId. If initAdharOTP has not succeeded, txnId is null and the map carries
     * a null value for it.
     */
    public void submitOtpData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter OTP");
        } else {
            AlertDialog mProgressDialog = new CustomProgressDialog().setProgressDialog(ViewHealthIdActivity.this, "Verifying OTP...");
            NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            HashMap<String, String> objBody = new HashMap<>();
            objBody.put("otp", mBinding.etOTP.getText().toString());
            objBody.put("txnId", txnId);

            Call<Object> responseCall = ndhmApiInterface.confirmAadharOtp(objBody);
            responseCall.enqueue(new Callback<Object>() {
                // Time at which the request was started
                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    String request_url = call.request().url().toString();
                    Request request = call.request();
                    String apiCallDateTime1 = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    long difference = CommonUtils.findDifference(
                            wsCallDateTime, apiCallDateTime1);
                    if (response != null) {
                        try {
                            String req_url = AppUtils.bodyToString(request);
                            if (response.body() != null) {
                                mydb.insertNdhmServiceLog(4, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                        String.valueOf(difference), req_url, response.body().toString(), Integer.parseInt(anmId),
                                        currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                            } else {
                                mydb.insertNdhmServiceLog(4, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                        String.valueOf(difference), req_url, String.valueOf(response.code()), Integer.parseInt(anmId),
                                        currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            // Stored in a field because downloadHealthId takes no parameters and
                            // reads the token from there.
                            token = jsonObject.getString("token");
                            if (token != null && token.length() > 0) {
                                downloadHealthId();
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Type type = new TypeToken<NDHMErrorPojo>() {
                            }.getType();

                            NDHMErrorPojo ndhmErrorPojo = new Gson().fromJson(response.errorBody().string(), type);

                            if (ndhmErrorPojo != null) {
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

                @Override
                public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * token is written by submitOtpData and read by downloadHealthId; currentDate is set by
     * getCurrentDate during onCreate and passed to every log row.
     */
    String token, currentDate;

    /**
     * Last step. It uses the second client, getNDHMAuthClient1, with a String response type, so
     * the body arrives as raw text that is decoded below as Base64 image bytes. It logs with a
     * first argument of 10 and then writes a one-page PDF with that image under Documents: through
     * MediaStore on Android 10 (Q) and later, through a plain file before that. After a successful
     * write it opens a PDF viewer on the result.
     */
    public void downloadHealthId() {
        NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient1().create(NDHMApiInterface.class);
        AlertDialog mProgressDialog = new CustomProgressDialog().setProgressDialog(ViewHealthIdActivity.this, "Downloading ABHA...");
        Call<String> responseCall = ndhmApiInterface.downloadHealthId(token);
        responseCall.enqueue(new Callback<String>() {
            // Time at which the request was started
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                String request_url = call.request().url().toString();
                Request request = call.request();
                String apiCallDateTime1 = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long difference = CommonUtils.findDifference(
                        wsCallDateTime, apiCallDateTime1);
                if (response != null) {
                    try {
                        String req_url = AppUtils.bodyToString(request);
                        if (response.body() != null) {
                            mydb.insertNdhmServiceLog(10, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), req_url, response.body().toString(), Integer.parseInt(anmId),
                                    currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(10, 0, rchId, "", healthId, healthIdNumber, wsCallDateTime, response.code(),
                                    String.valueOf(difference), req_url, String.valueOf(response.code()), Integer.parseInt(anmId),
                                    currentDate, ipAddress, ipAddress, "P", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    String pdfData = response.body();
                    // The name is the health ID with its hyphens removed, e.g. "12-3456-7890-1234"
                    // becomes "12345678901234".
                    String filename = "" + mBinding.tvHealthId.getText().toString().replaceAll("-", "");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File dir = new File(targetPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Downloads.DISPLAY_NAME, filename);
                        values.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
                        values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                        ContentResolver resolver = getContentResolver();
                        // The insert returns null if MediaStore refuses the row. In that case no
                        // PDF is written and the failure toast below is shown.
                        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
                        // Becomes true only after document.close has run, which finishes the PDF
                        // and closes the stream. Any exception before that leaves it false, and
                        // the MediaStore row already inserted is then deleted.
                        boolean written = false;
                        if (uri != null) {
                            OutputStream fOutputStream = null;
                            try {
                                fOutputStream = resolver.openOutputStream(uri);
                                Document document = new Document();
                                // The writer has to be attached before document.open, and the
                                // image can only be added between open and close.
                                PdfWriter.getInstance(document, fOutputStream);
                                document.open();
                                // A flag of 0 is Base64.DEFAULT. If the bytes are not a decodable
                                // image, decodeByteArray returns null and addImage throws
                                // NullPointerException on compress, which lands in the catch and
                                // leaves written false.
                                byte[] decodedBytes = Base64.decode(pdfData, 0);
                                Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                                addImage(document, bmp);
                                document.close();
                                written = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Closing the document closes the stream; here it was not reached.
                                Utilities.closeQuietly(fOutputStream);
                            }
                            if (!written) {
                                resolver.delete(uri, null, null);
                            }
                        }
                        // The PDF was written through MediaStore, and the viewer opens it through
                        // the content URI MediaStore returned; otherwise a toast is shown.
                        if (written) {
                            Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
                            share_intent.setType("plain/text");
                            share_intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, filename);
                            share_intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                            // The content URI comes from MediaStore, so no FileProvider is
                            // needed here.
                            Uri fileUri = uri;
                            share_intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // setFlags replaces any earlier flags, so the read grant is added
                            // after it. NO_HISTORY keeps the viewer out of the back stack once the
                            // user leaves it, and the read grant lets the receiving app open the
                            // URI.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(fileUri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(intent);

                        } else {
                            AppUtils.showToast(mContext, "File Could not be downloaded.");
                        }
                    } else {
                        // Before Q the PDF is written directly into the Documents folder on
                        // external storage, and any existing file with the same name is deleted
                        // first so the new PDF replaces it.
                        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS;
                        File rootPath = new File(targetPath);
                        if (!rootPath.exists()) {
                            rootPath.mkdirs();
                        }
                        final File file_pdf = new File(rootPath, "" + filename + ".pdf");
                        if (file_pdf.exists()) {
                            file_pdf.delete();
                        }
                        FileOutputStream pdfOutputStream = null;
                        // Same pattern as the MediaStore branch: it turns true only after close,
                        // and on failure the stream is closed quietly and the partial file is
                        // removed.
                        boolean pdfWritten = false;
                        try {
                            Document document = new Document();
                            pdfOutputStream = new FileOutputStream(file_pdf);
                            PdfWriter.getInstance(document, pdfOutputStream);
                            document.open();
                            byte[] decodedBytes = Base64.decode(pdfData, 0);
                            Bitmap bmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                            addImage(document, bmp);
                            document.close();
                            pdfWritten = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utilities.closeQuietly(pdfOutputStream);
                        }
                        if (!pdfWritten && file_pdf.exists()) {
                            file_pdf.delete();
                        }
                        // Builds the same path as file_pdf, so after a failed write, where the
                        // file was deleted just above, the toast is shown instead of the viewer.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + filename + ".pdf");
                        if (file.exists()) {
                            Intent share_intent = new Intent(android.content.Intent.ACTION_SEND);
                            share_intent.setType("plain/text");
                            share_intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
                            share_intent.putExtra(android.content.Intent.EXTRA_SUBJECT, filename);
                            share_intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                            // The authority string has to match a FileProvider declared for this
                            // app, and getUriForFile throws IllegalArgumentException for a file
                            // outside that provider's configured paths.
                            Uri fileUri = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.demo.provider", file);
                            share_intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(fileUri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(intent);

                        } else {
                            AppUtils.showToast(mContext, "File Could not be downloaded.");
                        }
                    }

                } else {
                    // Error handling is the same as in the earlier steps: the first detail message
                    // from NDHMErrorPojo, or the generic message when parsing fails or finds
                    // nothing.
                    try {
                        Type type = new TypeToken<NDHMErrorPojo>() {
                        }.getType();

                        NDHMErrorPojo ndhmErrorPojo = new Gson().fromJson(response.errorBody().string(), type);

                        if (ndhmErrorPojo != null) {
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

            // As in the other steps, a transport failure only closes the dialog; no file is
            // written and no message is shown.
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Decodes base64String and writes the raw bytes to Download/<fileName>.pdf on external
     * storage, creating the folder with mkdir when it is missing. Null or empty input writes
     * nothing, and any exception is printed and swallowed. Nothing is rendered here, so the
     * decoded bytes must already be a PDF to open as one.
     */
    private void downloadPdfFile(String fileName, String base64String) {
        try {
            fileName += ".pdf";

            if (base64String != null && !base64String.isEmpty()) {
                byte[] pdfBytes = Base64.decode(base64String, Base64.DEFAULT);
                File sd = Environment.getExternalStorageDirectory();
                File dest_file = new File(sd.getAbsolutePath() + "/Download/");
                if (!dest_file.exists()) {
                    dest_file.mkdir();
                }
                File outputFile = new File(dest_file, fileName);

                ByteArrayInputStream bais = new ByteArrayInputStream(pdfBytes);
                DataInputStream in = new DataInputStream(bais);
                // The buffer is exactly as long as the stream, so readFully fills it completely
                // and finalBuf ends up with the same bytes as pdfBytes.
                byte[] finalBuf = new byte[pdfBytes.length];
                in.readFully(finalBuf);
                in.close();

                DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(outputFile));
                outputStream.write(finalBuf);
                outputStream.flush();
                outputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the bitmap into PNG bytes for iText's Image and adds it at a fixed 450 by 250 points,
     * whatever the bitmap's aspect ratio. The bitmap is recycled once compressed, so callers must
     * not use it afterwards. If Image.getInstance throws, image stays null and scaleAbsolute
     * throws NullPointerException out to the caller, whose catch marks the write as failed.
     */
    private static void addImage(Document document, Bitmap bitmap) {
        Image image = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            bitmap.recycle();
            image = Image.getInstance(byteArray);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        image.scaleAbsolute(450f, 250f);
        try {
            document.add(image);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes only this activity, returning to whatever started it.
     */
    public void Pback(View v) {
        finish();
    }


    /**
     * If Home is already in the task, CLEAR_TOP finishes the activities above it and SINGLE_TOP
     * delivers this intent to that instance instead of creating a new one; the finish_all extra is
     * left for Home to read.
     */
    public void Phome(View v) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void captureScreen(View v) {
        SuperActivity.takeScreenshot(this);
    }

    /**
     * Builds year-month-day without zero padding: Calendar.MONTH is zero-based, hence the +1, so a
     * MONTH of 0 with day 9 gives "<year>-1-9". The result is also stored in currentDate, which is
     * the value the log calls pass.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        month = month + 1;

        currentDate = year + "-" + month + "-" + day;

        return currentDate;
    }

}
