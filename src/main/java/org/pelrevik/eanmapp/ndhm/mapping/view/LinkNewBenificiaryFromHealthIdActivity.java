/*
 * Walks a user through linking an ABHA to a beneficiary. The radio group decides whether the field
 * takes a health ID or a dashed number of up to 17 characters. sendOTPData first checks the local
 * database for a duplicate; searchByHealthId then asks the server whether the ID is already linked
 * and, if not, searches it. When the search offers AADHAAR_OTP, initAdharOTP stores txnId,
 * submitOtpData trades the OTP for token, and getProfileData fetches the profile, going through
 * getPhrAddress when it has no health ID, before showDetails fills the result panel. The steps
 * chain through callbacks and pass plainText, decryptedString, txnId, token and responseData
 * through fields, so they only work in this order; every response is written to the local service
 * log under its own step code.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;

import javax.crypto.NoSuchPaddingException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.dss.restservices.ApiClient;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.ApiEndPoint;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.SuperActivity;
import org.pelrevik.eanmapp.databinding.ActivityLinkNewBenificiaryFromHealthIdBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkSearchByHealthId;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkNewBenificiaryFromHealthIdActivity extends AppCompatActivity {

    Context mContext;
    CryptLib cryptLib;
    /**
     * plainText holds the ID as typed and fills two log columns in every step; decryptedString is
     * the value sent to the server; txnId comes from initAdharOTP and token from submitOtpData;
     * responseData keeps the profile JSON for the result intent; currentDate, ipAddress and anmId
     * are fixed at creation and copied into each log row.
     */
    String decryptedString, plainText = "", txnId, encryptedString, maskedTest = "", ipAddress = "", anmId = "", token, currentDate, responseData;
    DBAdapter mydb;
    ResponseLinkProfile responseLinkProfile;
    ActivityLinkNewBenificiaryFromHealthIdBinding mBinding;
    /**
     * Static, so it is shared by every instance and reflects whichever instance ran onResume last.
     */
    static boolean radio_on; // online offline variable

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLinkNewBenificiaryFromHealthIdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Hands this activity to the binding as its presenter, so the layout can reach the public
        // methods such as the radio handler and the submit actions.
        mBinding.setPresenter(this);

        mContext = this;
        mydb = DBAdapter.getInstance(this);
        // If CryptLib cannot be built, cryptLib stays null; searchByHealthId then fails inside its
        // try block, and decryptedString keeps whatever value it had before.
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            ipAddress = CommonUtils.networkDetect(LinkNewBenificiaryFromHealthIdActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Defaults to an empty string. Every log call later runs Integer.parseInt on it, so a
            // missing or non-numeric value makes those calls throw; the surrounding catch blocks
            // swallow the error and no log row is written.
            anmId = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called for its side effect: it sets the currentDate field that each service log row
        // records.
        getCurrentDate();
        mBinding.header.tvheading.setText(getResources().getString(R.string.link_abha));

        /*Enable button when consent is checked*/
        mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.updateBeneficiary.setEnabled(true);
                    mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.green_800));
                } else {
                    mBinding.updateBeneficiary.setEnabled(false);
                    mBinding.updateBeneficiary.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                }
            }
        });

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

        mBinding.etHealthId.setHintTextColor(Color.BLACK);

        // Applies the same field setup as onRadioButtonClicked for whichever button the layout
        // checks at start. If no button is checked, the id is -1, no case matches and the field
        // keeps its layout settings.
        switch (mBinding.healthIdOptionRG.getCheckedRadioButtonId()) {
            case R.id.health_id_RB:
                mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
                mBinding.etHealthId.setText("");
                mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
                mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);
                // setFilters replaces the whole array, so this call, not the one two lines above,
                // decides the active filters: the character filter plus a cap of 20 characters.
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter, new InputFilter.LengthFilter(20)});
                mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case R.id.health_id_number_RB:
                mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
                mBinding.etHealthId.setText("");
                mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
                // The dash watcher is attached only in number mode and removed again in health-ID
                // mode, since a health ID can contain letters and needs no dashes.
                mBinding.etHealthId.addTextChangedListener(dashTextWatcher);
                // The cap of 17 is 14 digits plus the three dashes the watcher inserts, as in
                // 12-3456-7890-1234.
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(17)});
                mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }

    }

    /**
     * Runs when a radio button is tapped and reconfigures the input field for that ID type. It
     * only acts when the button is now checked.
     */
    public void onRadioButtonClicked(@NonNull View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.health_id_RB:
                if (checked) {
                    mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
                    // The field is cleared first because input filters only check new edits; text
                    // typed under the other format would otherwise stay in place unchecked.
                    mBinding.etHealthId.setText("");
                    mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
                    mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter, new InputFilter.LengthFilter(20)});
                    mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
                break;
            case R.id.health_id_number_RB:
                if (checked) {
                    mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
                    mBinding.etHealthId.setText("");
                    mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
                    // Registers the dash watcher for number entry; the health-ID branch removes
                    // it.
                    mBinding.etHealthId.addTextChangedListener(dashTextWatcher);
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(17)});
                    mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
        }
    }

    /**
     * Accepts letters, digits, '@' and '-'. Anything else is dropped by returning an empty string
     * in place of the inserted text.
     */
    private InputFilter healthIdFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A deletion reaches the filter with an empty source, so it passes through unchanged
            // and backspace keeps working.
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                // Only the first inserted character is tested, so a pasted string is kept or
                // dropped as a whole depending on its first character; for example, "a#b" is kept
                // and "#ab" is dropped.
                Character character = source.charAt(0);
                if (Character.isLetterOrDigit(character) || character.toString().equals("@") || character.toString().equals("-")) {
                    return source;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }
    };

    /**
     * Same pattern as healthIdFilter, but only digits and '-' pass, for the numeric ABHA number.
     */
    private InputFilter healthIdNumberFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                Character character = source.charAt(0);
                if (Character.isDigit(character) || character.toString().equals("-")) {
                    return source;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }
    };

    /**
     * Shared between the key listener and the watcher: it is set to 1 when a delete key arrives,
     * so the next text change skips dash insertion instead of re-adding a dash the user just
     * erased.
     */
    int keyDel = 0;

    /* Inserts a dash after the 2nd, 6th and 10th digit of the ABHA number unless the user is deleting */
    TextWatcher dashTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A new key listener replaces the previous one on every text change; it returns false,
            // so the delete key still performs the deletion.
            mBinding.etHealthId.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        keyDel = 1;
                    }
                    return false;
                }
            });
            if (keyDel == 0) {
                int len = mBinding.etHealthId.getText().length();
                // The length counts dashes already inserted. For example, after "12" the length is
                // 2 and the field becomes "12-"; four more digits give length 7 and "12-3456-";
                // four more give length 12 and "12-3456-7890-".
                if (len == 2 || len == 7 || len == 12) {
                    // setText fires this watcher again, but the new length (3, 8 or 13) matches no
                    // case, so there is no loop; setSelection puts the cursor back at the end,
                    // which setText would otherwise reset.
                    mBinding.etHealthId.setText(mBinding.etHealthId.getText() + "-");
                    mBinding.etHealthId.setSelection(mBinding.etHealthId.getText().length());
                }
            } else {
                // Only the single change that followed a delete key is skipped; the flag is
                // cleared so later typing inserts dashes again.
                keyDel = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is re-checked on every resume, so the header indicator updates after the
        // user returns from settings or another screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * Finishes without calling setResult, so the launching activity receives RESULT_CANCELED.
     */
    public void Pback(View view) {
        finish();
    }

    public void Phome(View view) {
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and closes the activities
        // above it instead of stacking a new Home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void captureScreen(View v) {
        SuperActivity.takeScreenshot(LinkNewBenificiaryFromHealthIdActivity.this);
    }

    /**
     * Entry point for the send-OTP action. It validates the input, stops if the ID is already
     * stored locally, and only then starts the server lookup.
     */
    public void sendOTPData() {
        // The empty-field message matches the selected mode; if neither button is checked, the
        // method returns without any message.
        if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id));
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id_number));
            }
            return;
        }
        boolean isHealthIdExist = false;
        // The typed value goes in the second argument for a health ID and in the first argument
        // for a number; the other argument is an empty string.
        if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
            isHealthIdExist = mydb.getCountNdhmRecordByHealthIdNumber("", mBinding.etHealthId.getText().toString());
        } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
            isHealthIdExist = mydb.getCountNdhmRecordByHealthIdNumber(mBinding.etHealthId.getText().toString(), "");
        }
        // A local match shows the "already exists" card and stops here; otherwise the card is
        // hidden in case an earlier attempt left it visible.
        if (isHealthIdExist) {
            mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
            return;
        } else {
            mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
        }
        searchByHealthId();
    }

    @SuppressLint("SimpleDateFormat")
    public void searchByHealthId() {
        if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter ABHA");
            return;
        }
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        // The dialog stays up until a callback dismisses it. On the path that goes on to
        // searchHealthId, the outer callback leaves it open and the inner callback closes it.
        AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

        NDHMApiInterface mNdhmApiInterface;
        // Two clients are in use: this auth client carries the search request, while the existence
        // check below uses the client built for ApiEndPoint.BASE_URL.
        mNdhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> data = new HashMap();
        try {
            // Stored in a field because every later step, including the OTP and profile callbacks,
            // writes this value into its log row.
            plainText = mBinding.etHealthId.getText().toString();
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
                // maskedTest gets a '*'-masked copy from CommonUtils.maskString: from index 3 to
                // the end for a health ID, or indices 0 to 13 for a number.
                maskedTest = CommonUtils.maskString(plainText, 3, plainText.length(), '*');
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
                maskedTest = CommonUtils.maskString(plainText, 0, 13, '*');
            }

            mBinding.etHealthId.setText(plainText);
            // The input goes through an encrypt and decrypt round trip with the same key.
            // decryptedString, the output of that round trip, is what both requests below send. If
            // either step throws, data has no healthId entry.
            encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, "ENCRYPTION_KEY_PLACEHOLDER");
            decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, "ENCRYPTION_KEY_PLACEHOLDER");
            data.put("healthId", decryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NDHMApiInterface ndhmAISAPI = ApiClient.getNDHMAISAPI(ApiEndPoint.BASE_URL).create(NDHMApiInterface.class);
        Call<Object> call1 = ndhmAISAPI.isHealthIdExist(decryptedString);
        call1.enqueue(new Callback<Object>() {
            // Captured when the callback object is created, just before enqueue, so findDifference
            // measures the round trip. The format has one-second resolution.
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(final Call<Object> call, final Response<Object> response) {

                final long findDifference;
                // Logging sits inside the dialog null check, so it runs only when
                // setProgressDialog returned a dialog; it does not dismiss the dialog.
                if (alertDialog != null) {
                    try {
                        String apiUrl = call.request().url().toString();
                        Request request = call.request();
                        final String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
                        findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                        if (response != null) {
                            if (response.body() != null) {
                                mydb.insertNdhmServiceLog(13, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", "");
                            } else {
                                mydb.insertNdhmServiceLog(13, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // Only HTTP 200 goes on. Any other code just closes the dialog, with no message to
                // the user.
                if (response.code() == 200) {
                    try {
                        // The body is typed Object, so it is written back to JSON with Gson and
                        // read with JSONObject to reach the Message field.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        String message = jsonObject.getString("Message");
                        // A substring test: any Message containing "false" starts the search.
                        // Every other Message is treated as meaning the ID is already linked to a
                        // beneficiary.
                        if (message.contains("false")) {
                            Call<Object> call2 = mNdhmApiInterface.searchHealthId(data);
                            call2.enqueue(new Callback<Object>() {
                                // This inner timestamp shadows the outer one, so the search call
                                // is timed on its own.
                                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

                                @Override
                                public void onResponse(Call<Object> call2, Response<Object> response) {

                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                    final String apiUrl = call2.request().url().toString();
                                    Request request = call2.request();
                                    final String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
                                    long findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                                    try {
                                        // Only successful responses are logged in this block.
                                        // Error responses are logged below once their error body
                                        // has been parsed.
                                        if (response.isSuccessful()) {
                                            if (response != null) {
                                                if (response.body() != null) {
                                                    mydb.insertNdhmServiceLog(2, 0, "0", "", plainText,
                                                            plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                                            Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", "");
                                                } else {
                                                    mydb.insertNdhmServiceLog(2, 0, "0", "", plainText,
                                                            plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                                            Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "");
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (response.isSuccessful()) {
                                        try {
                                            Gson gson = new Gson();
                                            String str = gson.toJson(response.body());

                                            ResponseLinkSearchByHealthId responseLinkSearchByHealthId = gson.fromJson(str, new TypeToken<ResponseLinkSearchByHealthId>() {
                                            }.getType());
                                            // The search result decides the next step: the Aadhaar
                                            // OTP flow starts only if the server lists AADHAAR_OTP
                                            // as an allowed auth method; otherwise the ABHA is
                                            // reported as invalid.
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
                                            Gson gson = new Gson();
                                            // The error body can be read only once, so it is kept
                                            // in errorStr for both the log row and the parse. An
                                            // empty details list, or a non-numeric anmId, throws
                                            // here and the user sees the generic message instead.
                                            String errorStr = response.errorBody().string();
                                            NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorStr, new TypeToken<NDHMErrorPojo>() {
                                            }.getType());
                                            if (ndhmErrorPojo != null) {
                                                mydb.insertNdhmServiceLog(2, 0, "0", "", plainText,
                                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), errorStr,
                                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");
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
                                public void onFailure(Call<Object> call2, Throwable t) {
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                    // Only this inner failure shows a network error; a failure of
                                    // the outer existence check closes the dialog silently.
                                    AppUtils.showAlertDialog(mContext, "Network Error :: " + t.getLocalizedMessage());
                                }
                            });
                        } else {
                            // Reached when Message has no "false"; the dialog is closed after the
                            // alert is shown.
                            AppUtils.showAlertDialog(mContext, getResources().getString(R.string.health_id_link_with_beneficiary));
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                } else {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }


            }

            @Override
            public void onFailure(Call<Object> call1, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public void initAdharOTP() {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

        NDHMApiInterface mNdhmApiInterface;
        mNdhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> data = new HashMap();
        data.put("authMethod", "AADHAAR_OTP");
        try {
            // The key here is "healthid" in lower case, unlike the "healthId" key of the search
            // request.
            data.put("healthid", decryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<Object> call2 = mNdhmApiInterface.authInit(data);
        call2.enqueue(new Callback<Object>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<Object> call2, Response<Object> response) {

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                final String apiUrl = call2.request().url().toString();
                Request request = call2.request();
                final String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
                long findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                try {
                    if (response.isSuccessful()) {
                        if (response != null) {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                String str = gson.toJson(response.body());
                                JSONObject jsonObject = new JSONObject(str);
                                // txnId is read before the log call so that this log row already
                                // carries the new transaction id.
                                txnId = jsonObject.getString("txnId");

                                mydb.insertNdhmServiceLog(3, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", "");
                            } else {
                                mydb.insertNdhmServiceLog(3, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String str = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(str);
                        txnId = jsonObject.getString("txnId");
                        // On a non-empty txnId, the OTP panel replaces the send button and the ID
                        // field is locked, so the ID cannot change while this transaction is open.
                        if (txnId != null && txnId.length() > 0) {
                            mBinding.llOtpData.setVisibility(View.VISIBLE);
                            mBinding.btSendOtp.setVisibility(View.GONE);
                            mBinding.etHealthId.setEnabled(false);

                            // When the response has no mobileNumber, the label is formatted with
                            // an empty string rather than left with its previous text.
                            if (jsonObject.has("mobileNumber")) {
                                String mobileNumber = jsonObject.getString("mobileNumber");
                                if (mobileNumber != null) {
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNumber));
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
                        Gson gson = new Gson();
                        String errorStr = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorStr, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(3, 0, "0", "", plainText,
                                    plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), errorStr,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");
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
            public void onFailure(Call<Object> call2, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public void submitOtpData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter OTP");
            return;
        }
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, "Verifying OTP...");

        NDHMApiInterface mNdhmApiInterface;
        mNdhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> data = new HashMap();
        data.put("otp", mBinding.etOTP.getText().toString());
        // The OTP panel only becomes visible after initAdharOTP has stored a non-empty txnId, so
        // this value comes from that step.
        data.put("txnId", txnId);
        Call<Object> call2 = mNdhmApiInterface.confirmAadharOtp(data);
        call2.enqueue(new Callback<Object>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<Object> call2, Response<Object> response) {

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                final String apiUrl = call2.request().url().toString();
                Request request = call2.request();
                final String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
                long findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                try {
                    if (response.isSuccessful()) {
                        if (response != null) {
                            if (response.body() != null) {
                                mydb.insertNdhmServiceLog(4, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", "");
                            } else {
                                mydb.insertNdhmServiceLog(4, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String str = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(str);
                        // getString throws if there is no token field; that JSONException is only
                        // printed and no alert is shown.
                        token = jsonObject.getString("token");
                        if (token != null && token.length() > 0) {
                            getProfileData();
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorStr = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorStr, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(4, 0, "0", "", plainText,
                                    plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), errorStr,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");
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
            public void onFailure(Call<Object> call2, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    public void getProfileData() {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, "Verifying OTP...");

        NDHMApiInterface mNdhmApiInterface;
        mNdhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        Call<Object> call2 = mNdhmApiInterface.getProfileData(token);
        call2.enqueue(new Callback<Object>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<Object> call2, Response<Object> response) {

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                final String apiUrl = call2.request().url().toString();
                Request request = call2.request();
                final String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
                long findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                try {
                    if (response.isSuccessful()) {
                        if (response != null) {
                            if (response.body() != null) {
                                Gson gson = new Gson();
                                String str = gson.toJson(response.body());

                                responseLinkProfile = gson.fromJson(str, new TypeToken<ResponseLinkProfile>() {
                                }.getType());
                                // The log row uses profile values here, with "0" in place of empty
                                // ones. For example, an empty state code logs 0 and "9" logs 9; a
                                // non-numeric state code makes parseInt throw, and no row is
                                // written.
                                String health_id_state_code = (responseLinkProfile.getStateCode());
                                String health_id = (responseLinkProfile.getHealthId());
                                String health_id_number = (responseLinkProfile.getHealthIdNumber());
                                // isNewId is recorded as "1" or "0" in the log's new/existing
                                // column.
                                String new_existing_id = responseLinkProfile.isNewId() ? "1" : "0";
                                mydb.insertNdhmServiceLog(5, Integer.parseInt(TextUtils.isEmpty(health_id_state_code) ? "0" : health_id_state_code), "0", "", TextUtils.isEmpty(health_id) ? "0" : health_id,
                                        TextUtils.isEmpty(health_id_number) ? "0" : health_id_number,
                                        wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", new_existing_id, txnId, 3, 0, 0,
                                        response.body().toString(), "", "");
                            } else {
                                mydb.insertNdhmServiceLog(5, 0, "0", "", plainText,
                                        plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", "");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    // Kept as a JSON string so updateBenficiciaryData can return the full profile
                    // to the caller.
                    responseData = gson.toJson(response.body());

                    responseLinkProfile = gson.fromJson(responseData, new TypeToken<ResponseLinkProfile>() {
                    }.getType());
                    if (responseLinkProfile != null) {
                        // With no health ID in the profile, the address is fetched by health ID
                        // number first; otherwise the details are shown at once.
                        if (TextUtils.isEmpty(responseLinkProfile.getHealthId())) {
                            getPhrAddress(responseLinkProfile.getHealthIdNumber(), responseLinkProfile);
                        } else {
                            showDetails(responseLinkProfile.getHealthId(), responseLinkProfile);
                        }
                    } else {
                        AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorStr = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorStr, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(5, 0, "0", "", plainText,
                                    plainText, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), errorStr,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "");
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
            public void onFailure(Call<Object> call2, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hides the OTP panel, fills the detail views from the profile, and then picks the update
     * panel or the wrong-data panel based on gender and age.
     */
    private void showDetails(String phrAddress, ResponseLinkProfile responseLinkProfile) {
        mBinding.llOtpData.setVisibility(View.GONE);

        mBinding.textViewName.setText((responseLinkProfile.getName()));
        // The profile gives no husband name, so the field is blanked; the returned "hname" extra
        // is therefore empty.
        mBinding.textViewHusbandName.setText("");
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // The DOB view actually shows an age: the current year minus yearOfBirth, so a birth year
        // 30 years back shows 30. A missing or non-numeric year throws here.
        mBinding.textViewDob.setText((year - Integer.parseInt(responseLinkProfile.getYearOfBirth()))+"");
        if (TextUtils.isEmpty(responseLinkProfile.getMobile())) {
            mBinding.textViewMobile.setText("");
        }else{
            mBinding.textViewMobile.setText(responseLinkProfile.getMobile());
        }
        mBinding.textViewGender.setText(responseLinkProfile.getGender());
        mBinding.textViewAddress.setText(responseLinkProfile.getAddress());

        // The age is read back from the view, so it always equals the value just computed.
        int age=Integer.parseInt(mBinding.textViewDob.getText().toString());
        // Only gender "F" with an age from 14 to 60 inclusive can be linked. For example, a woman
        // aged 60 qualifies, while one aged 61, or any male profile, gets the wrong-data panel.
        if(responseLinkProfile.getGender().equals("F") && age>=14 && age<=60) {
            mBinding.llUpdateData.setVisibility(View.VISIBLE);
            mBinding.llWrongData.setVisibility(View.GONE);
        }
        else{
            mBinding.llWrongData.setVisibility(View.VISIBLE);
            mBinding.llUpdateData.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the displayed details into the result intent and closes the screen with RESULT_OK; the
     * values are read from the views, so they match what the user saw.
     */
    public void updateBenficiciaryData() {
        Intent returnIntent = new Intent();

        returnIntent.putExtra("name", mBinding.textViewName.getText().toString());
        returnIntent.putExtra("hname", mBinding.textViewHusbandName.getText().toString());
        returnIntent.putExtra("age", mBinding.textViewDob.getText().toString());
        returnIntent.putExtra("mobile", mBinding.textViewMobile.getText().toString());
        // Taken from the input field, so an ABHA number keeps its dashes, as in 12-3456-7890-1234.
        returnIntent.putExtra("healthId", mBinding.etHealthId.getText().toString());
        returnIntent.putExtra("address", mBinding.textViewAddress.getText().toString());
        returnIntent.putExtra("responseData_LHI", responseData);
        // hi_type is a fixed 2 for results returned by this screen.
        returnIntent.putExtra("hi_type", 2);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @SuppressLint("SimpleDateFormat")
    public String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. There is no zero padding, so the fifth of
        // March gives "<year>-3-5".
        currentDate = (year + "-" + (month + 1) + "-" + date);

        return currentDate;
    }

    @SuppressLint("SimpleDateFormat")
    public void getPhrAddress(String etABHANumber, ResponseLinkProfile responseLinkProfile) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog();
        AlertDialog alertDialog = customProgressDialog.setProgressDialog(mContext, getString(R.string.please_wait));

        NDHMApiInterface mNdhmApiInterface;
        mNdhmApiInterface = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> data = new HashMap();
        data.put("healthIdNumber", etABHANumber);
        // Typed as Call<String>, so the body is the address string itself and is not parsed
        // through Gson.
        Call<String> call2 = mNdhmApiInterface.getPhrAddress(data);
        call2.enqueue(new Callback<String>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();

            @Override
            public void onResponse(Call<String> call2, Response<String> response) {

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                final String apiUrl = call2.request().url().toString();
                Request request = call2.request();
                final String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new java.util.Date()).toString();
                long findDifference = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            String phrAddress = response.body();
                            // The returned address takes the log column that other steps fill with
                            // plainText, and the number goes in the next column; the last argument
                            // is "0" here, where the other steps pass an empty string.
                            mydb.insertNdhmServiceLog(14, 0, "0", "", phrAddress,
                                    etABHANumber, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", "0");
                        } else {
                            mydb.insertNdhmServiceLog(14, 0, "0", "", "",
                                    etABHANumber, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    String phrAddress = response.body();
                    // responseLinkProfile here is the method parameter, which shadows the field of
                    // the same name.
                    showDetails(phrAddress, responseLinkProfile);
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorStr = response.errorBody().string();
                        NDHMErrorPojo ndhmErrorPojo = gson.fromJson(errorStr, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (ndhmErrorPojo != null) {
                            mydb.insertNdhmServiceLog(14, 0, "0", "", "",
                                    etABHANumber, wsCallDateTime, response.code(), String.valueOf(findDifference), AppUtils.bodyToString(request), errorStr,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, ndhmErrorPojo.getDetails().get(0).getMessage(), "", "0");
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
            public void onFailure(Call<String> call2, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Unlike the other OTP steps, a failure here tells the user about the network
                // error.
                AppUtils.showAlertDialog(LinkNewBenificiaryFromHealthIdActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }
}
