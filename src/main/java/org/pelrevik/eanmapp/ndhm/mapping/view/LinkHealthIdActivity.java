/*
 * Links a beneficiary record, whose details arrive as intent extras, to a health ID that the user
 * types and then confirms by OTP. The chain is sendOTPData, searchByHealthId, initAdharOTP,
 * submitOtpData, getProfileData, then showDetails, with getPhrAddress run first when the profile
 * has no health ID; each step starts the next from its success callback. Fields carry state
 * between steps: decryptedString holds the entered ID, txnId the OTP transaction, token the
 * verified session and responseLinkProfile the fetched profile. When showDetails finds a match it
 * reveals the consent box, and checking that box enables linkHealthIdWithRchId, which saves and
 * queues the link.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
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
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBinding;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.AuthRequest;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMAuthResponse;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkSearchByHealthId;
import org.pelrevik.model.NDHM.NdhmDetails;
import org.pelrevik.model.NDHM.NdhmPOJO;
import org.pelrevik.model.NDHM.NdhmXml;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;
import org.pelrevik.utils.MatchUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most network methods follow the same pattern: show a CustomProgressDialog, enqueue a Retrofit
 * call, dismiss the dialog in the callback, write a log row through mydb, then branch on
 * response.isSuccessful(). Bodies are typed Object, so Gson writes them back to JSON text that
 * org.json or Gson then reads field by field. Error bodies are parsed as NDHMErrorPojo, and the
 * message of the first detail is shown to the user.
 */
public class LinkHealthIdActivity extends AppCompatActivity {
    ActivityLinkHealthIdBinding mBinding;
    DBAdapter mydb;
    Context mContext;
    /**
     * Filled from the intent extras in onCreate, and a key that is missing from the extras leaves
     * its field null. showDetails parses age as a whole number of years and compares gender with
     * the profile. hashcode is passed to each insertNdhmServiceLog row, and _id is passed to the
     * records that are saved after a link.
     */
    String rchId, mobile, age, gender, hashcode, _id;
    /**
     * Set by getProfileData from the profile reply, and read by showDetails and
     * linkHealthIdWithRchId. Linking therefore uses whichever profile was fetched last.
     */
    ResponseLinkProfile responseLinkProfile;
    CryptLib cryptLib;
    /**
     * The ID value sent by sendOTPData, searchByHealthId and initAdharOTP. It is whatever
     * cryptLib's decrypt returns for the cipher text it has just made from plainText with the same
     * passphrase. If either cryptLib call throws, the field keeps its earlier value, which may be
     * null.
     */
    String decryptedString;
    String encryptedString;
    /**
     * Name-match score written by showDetails. A score of 80 or more counts as a name match, and
     * linkHealthIdWithRchId saves the score with the linked record.
     */
    double similarity = 0;
    /**
     * Set from the token field of the OTP confirmation in submitOtpData. getProfileData sends it,
     * and linkHealthIdWithRchId puts it in the link request as the user token.
     */
    String token;
    /**
     * Read from shared preferences in onCreate and parsed with Integer.parseInt in every
     * insertNdhmServiceLog call. While it is empty the parse throws, so the surrounding catch
     * skips that log row. In the error branches the catch then shows the generic error in place of
     * the server's message.
     */
    String anmId = "";
    /**
     * Static, so all instances share it. onResume refreshes it, and in the shown code it drives
     * only the header's internet indicator.
     */
    static boolean radio_on;
    /**
     * plainText is the ID exactly as typed, captured by sendOTPData and searchByHealthId and
     * written into the log rows. ipAddress comes from CommonUtils.networkDetect and stays empty if
     * that throws. currentDate is set by getCurrentDate and serves as the log date, the consent
     * date and the created-on date.
     */
    String plainText = "", maskedTest = "", ipAddress = "", currentDate;
    String name;
    String address;
    String linkStatus;
    String linkMessage;
    /**
     * These extras are shadowed by locals of the same names inside the link and profile callbacks.
     * Those locals hold the profile's codes, so the codes in the saved records come from the
     * profile and not from these fields.
     */
    String stateCode;
    String districtCode;
    String motherDob;
    /**
     * Taken from mydb.getStateCode() in onCreate. Unlike stateCode, this value goes into the link
     * request and into the queued save call.
     */
    String state_code;
    String webserviceId;
    String webservicePwd;
    /**
     * Location codes read from the extras. They are passed only to insertDataInNDHM_Aadhar_Exists
     * after a successful link, and a missing extra arrives there as null.
     */
    String healthfacility_code, healthblock_code, taluka_code, village_code, healthsubfacility_code, healthId;
    /**
     * Character filter for text-ID mode. It accepts an inserted chunk when the chunk's first
     * character is a letter, a digit, '@' or '-', and drops the whole chunk otherwise. Only that
     * first character is checked, so typing "a" passes, "#" is dropped, and a pasted "a#b" passes
     * whole.
     */
    private InputFilter healthIdFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A deletion arrives as an empty source, and returning it lets the deletion go
            // through. An empty source that is not a String fails this equals check, charAt(0)
            // then throws, and the catch returns "", which has the same effect.
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                Character character = source.charAt(0);
                if (Character.isLetterOrDigit(character) || character.toString().equals("@") || character.toString().equals("-"))
                    return source;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };
    /**
     * Same shape as healthIdFilter, but only digits and '-' pass. The dashes that dashTextWatcher
     * adds still get through: its setText of "12-" starts with a digit, so the whole string is
     * accepted.
     */
    private InputFilter healthIdNumberFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals("")) { // for backspace
                return source;
            }
            try {
                Character character = source.charAt(0);
                if (Character.isDigit(character) || character.toString().equals("-"))
                    return source;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    };
    /**
     * Set by initAdharOTP from the txnId field of the auth-init reply. submitOtpData sends it with
     * the OTP, and it is also written into the log rows of the OTP steps.
     */
    String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPresenter(this) gives the layout's data-binding expressions access to this activity's
        // public methods.
        mBinding = ActivityLinkHealthIdBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.setPresenter(this);
        mBinding.header.tvheading.setText(getString(R.string.link_healthId_rchId));
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // Each extra is read only when present, so the field for a missing key stays null.
        // showDetails parses age, so the comparison screen needs that extra to hold a whole
        // number.
        if (extras != null) {
            if (extras.containsKey("name"))
                name = extras.getString("name");
            if (extras.containsKey("rch_id"))
                rchId = extras.getString("rch_id");
            if (extras.containsKey("mobile"))
                mobile = extras.getString("mobile");
            if (extras.containsKey("age"))
                age = extras.getString("age");
            if (extras.containsKey("gender"))
                gender = extras.getString("gender");
            if (extras.containsKey("address"))
                address = extras.getString("address");
            if (extras.containsKey("hashcode"))
                hashcode = extras.getString("hashcode");
            if (extras.containsKey("_id"))
                _id = extras.getString("_id");
            if (extras.containsKey("linkStatus"))
                linkStatus = extras.getString("linkStatus");
            if (extras.containsKey("linkMessage"))
                linkMessage = extras.getString("linkMessage");
            if (extras.containsKey("stateCode"))
                stateCode = extras.getString("stateCode");
            if (extras.containsKey("districtCode"))
                districtCode = extras.getString("districtCode");
            if (extras.containsKey("motherDob"))
                motherDob = extras.getString("motherDob");
            if (extras.containsKey("healthblock_code"))
                healthblock_code = extras.getString("healthblock_code");
            if (extras.containsKey("taluka_code"))
                taluka_code = extras.getString("taluka_code");
            if (extras.containsKey("healthfacility_code"))
                healthfacility_code = extras.getString("healthfacility_code");
            if (extras.containsKey("healthsubfacility_code"))
                healthsubfacility_code = extras.getString("healthsubfacility_code");
            if (extras.containsKey("village_code"))
                village_code = extras.getString("village_code");
        }
        // If the cipher cannot be created, cryptLib stays null. The encrypt calls in sendOTPData
        // and searchByHealthId then throw inside their try blocks, and no healthId is put into the
        // request map.
        try {
            cryptLib = new CryptLib();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            // If networkDetect throws, ipAddress stays empty and the log rows record empty strings
            // in both of their IP columns.
            ipAddress = CommonUtils.networkDetect(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The subid entry of MyPrefs becomes anmId, and a missing key yields "".
            SharedPreferences sharedPreferences = this.getSharedPreferences(
                    "MyPrefs", Context.MODE_PRIVATE);
            anmId = sharedPreferences.getString("subid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before any request can start, because currentDate feeds every log row and every
        // saved record.
        getCurrentDate();
        mBinding.tvName.setText(name);
        mBinding.tvRchId.setText(rchId);
        mydb = DBAdapter.getInstance(mContext);
        // The "" prefix turns whatever getStateCode returns into a String.
        state_code = ""+mydb.getStateCode();
        // Checking consent gives the link button its active background and enables it, and
        // unchecking greys it out and disables it. linkHealthIdWithRchId checks the box again
        // itself, so reaching it without consent only shows a toast.
        mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_1));
                    mBinding.tvLinkRchId.setEnabled(true);
                } else {
                    mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_grey));
                    mBinding.tvLinkRchId.setEnabled(false);
                }
            }
        });
// this is for back button
        mBinding.header.tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pback(view);
            }
        }); // capturescreen listner
        mBinding.header.homeScreenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureScreen(view);
            }
        });

// this if for home button cklik
        mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Phome(view);
            }
        });
        mBinding.etHealthId.setHintTextColor(Color.BLACK);
        // Sets up the ID field for whichever radio button the layout starts with checked, doing
        // the same work as onRadioButtonClicked. If neither button is checked,
        // getCheckedRadioButtonId returns -1 and the field keeps its layout setup.
        switch (mBinding.healthIdOptionRG.getCheckedRadioButtonId()) {
            case R.id.health_id_RB:
                mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
                mBinding.etHealthId.setText("");
                mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
                // Text-ID mode must not insert dashes automatically, so the dash watcher is
                // detached. Removing a watcher that was never added has no effect.
                mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);
                // The length filter is set together with the character filter in one array.
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter, new InputFilter.LengthFilter(20)});
                mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                break;
            case R.id.health_id_number_RB:
                mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
                mBinding.etHealthId.setText("");
                mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
                // In number mode the watcher adds dashes after the 2nd, 6th and 10th digits.
                // Fourteen digits plus three dashes make 17 characters, which matches the length
                // filter below.
                mBinding.etHealthId.addTextChangedListener(dashTextWatcher);
                mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(17)});
                // Digits come from the number keyboard, and the dashes come from the watcher.
                mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }

    }

    /**
     * Runs for a click on either radio button. Only a button that is now checked reconfigures the
     * field: it clears any typed text and swaps the label, hint, filters, keyboard type and dash
     * watcher to match the mode. A click that leaves a button unchecked changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.health_id_RB:
                if (checked) {
                    mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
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
                    mBinding.etHealthId.addTextChangedListener(dashTextWatcher);
                    mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(17)});
                    mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Last step of the chain. It sends the link request for rchId with the token from
     * submitOtpData and the state code from the database. When the reply's status is "linked", it
     * writes a queued server save, a health ID row marked Pending and a location record, then
     * shows a dialog whose OK closes the screen. It reads responseLinkProfile and similarity, so
     * getProfileData and showDetails must have run before it.
     */
    public void linkHealthIdWithRchId() {
        if (!mBinding.checkboxConsent.isChecked()) {
            AppUtils.showToast(mContext, "Please accept consent first.");
            return;
        }
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
        LinkRCHIDRequestPojo linkRCHIDRequestPojo = new LinkRCHIDRequestPojo();
        linkRCHIDRequestPojo.setStateCode(state_code);
        linkRCHIDRequestPojo.setUserToken(token);
        linkRCHIDRequestPojo.setValidity("");
        linkRCHIDRequestPojo.setBenefitName("Sickle Cell");
        linkRCHIDRequestPojo.setBenefitId(rchId);
        ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class).linkHealthId(linkRCHIDRequestPojo).enqueue(new Callback<Object>() {
            // Captured when the callback object is built, which is when the call is enqueued, so
            // the duration computed in onResponse covers the whole round trip. Both timestamps use
            // the same dd-MM-yyyy HH:mm:ss pattern before being handed to
            // CommonUtils.findDifference.
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String url = call.request().url().toString();
                Request request = call.request();

                String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                try {
                    // Here only a successful response writes the log row, and the error branch
                    // further down writes its own. Profile codes default to "0" so that
                    // Integer.parseInt gets a number: a blank state code is logged as 0. A
                    // non-numeric code throws, and the catch skips the row.
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null) {
                            String stateCode = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getStateCode()))
                                stateCode = responseLinkProfile.getStateCode();

                            String healthId = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getHealthId()))
                                healthId = responseLinkProfile.getHealthId();

                            String healthIdNumber = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getHealthIdNumber()))
                                healthIdNumber = responseLinkProfile.getHealthIdNumber();

                            // newIdFlag is "1" when the profile reports a new ID and "0"
                            // otherwise, and the same string is logged and later parsed back to an
                            // int.
                            String newIdFlag = 0 + "";
                            if (responseLinkProfile.isNewId())
                                newIdFlag = 1 + "";

                            mydb.insertNdhmServiceLog(6, Integer.parseInt(stateCode), rchId, "", healthId, healthIdNumber,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", newIdFlag, "", 3, 0, 0,
                                    response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(6, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                    String.valueOf(response.code()), "", hashcode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (response.isSuccessful()) {
                    try {
                        // The body arrives as a generic Object, so Gson writes it back to JSON
                        // text for org.json to read. A reply without a "status" field makes
                        // getString throw a JSONException, which is only printed. The progress
                        // dialog is already gone by then, so nothing is left on screen.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        // Only the status "linked", in any letter case, counts as success. Any
                        // other status shows abha_not_linked, and nothing is saved.
                        if (jsonObject.getString("status").equalsIgnoreCase("linked")) {
                            // Month and day are parsed and padded to two digits. Year "1990",
                            // month "3" and day "7" give "1990-03-07". A missing or non-numeric
                            // month or day is kept as given.
                            String dobStr = responseLinkProfile.getYearOfBirth() + "-" + padDatePart(responseLinkProfile.getMonthOfBirth()) + "-" + padDatePart(responseLinkProfile.getDayOfBirth());
                            String newIdFlag = 0 + "";
                            if (responseLinkProfile.isNewId())
                                newIdFlag = 1 + "";
                            // These locals shadow the stateCode and districtCode fields, so the
                            // saved records carry the profile's codes, with "0" in place of a
                            // blank. The pincode falls back to "0" in the same way.
                            String stateCode = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getStateCode()))
                                stateCode = responseLinkProfile.getStateCode();
                            String districtCode = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getDistrictCode()))
                                districtCode = responseLinkProfile.getDistrictCode();
                            String pincode;
                            if (!TextUtils.isEmpty(responseLinkProfile.getPincode()))
                                pincode = responseLinkProfile.getPincode();
                            else
                                pincode = "0";
                            String address = responseLinkProfile.getAddress();
                            String mobile = responseLinkProfile.getMobile();
                            // Null name parts become "" so that the saved JSON carries empty
                            // strings. Gson leaves null fields out of its output by default.
                            String firstName = responseLinkProfile.getFirstName();
                            if (firstName == null)
                                firstName = "";

                            String middleName = responseLinkProfile.getMiddleName();
                            if (middleName == null)
                                middleName = "";

                            String lastName = responseLinkProfile.getLastName();
                            if (lastName == null)
                                lastName = "";
                            NdhmXml ndhmXml = new NdhmXml();
                            // The arguments fill NdhmDetails by position. "0" is the
                            // pre-registration ID, similarity becomes the name match score and "1"
                            // marks consent as given. "E" fills the created-existing flag, rchId
                            // also fills rch_id, and newIdFlag goes into the aadhaar-existing
                            // slot.
                            ndhmXml.setNdhmDetails(getNdhmDetailsList(stateCode, districtCode, rchId, "0", responseLinkProfile.getHealthIdNumber(),
                                    responseLinkProfile.getHealthId(), responseLinkProfile.getName(), dobStr, responseLinkProfile.getGender(),
                                    mobile, pincode, address, "", "", String.valueOf(similarity), "", "1", currentDate, ipAddress,
                                    currentDate, "", "E", rchId, hashcode, _id, newIdFlag, firstName, middleName, lastName));
                            NdhmPOJO ndhmPOJO = new NdhmPOJO();
                            ndhmPOJO.setNdhmXml(ndhmXml);
                            // The one-entry details array is wrapped as NdhmXml inside NdhmPOJO
                            // and serialized with Gson. sendGPRSNICregNew receives that JSON text
                            // together with ENDPOINT_SAVE_NDHM_DATA.
                            String ndhmString = new Gson().toJson(ndhmPOJO);
                            System.out.println("ndhmString Link: " + ndhmString);

                            mydb.sendGPRSNICregNew(ndhmString, null, 0, _id, rchId, ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA,
                                    "62", state_code, hashcode, "", null);

                            // The last two arguments are the beneficiary record's own name and
                            // address. LinkHealthIdActivity.this.address is needed because the
                            // local address above holds the profile's address. The new row starts
                            // with the status "Pending".
                            mydb.insertHealthIdData(null, responseLinkProfile, rchId, hashcode, mBinding.checkboxConsent.isChecked(), currentDate, currentDate, similarity,
                                    _id, "0", "Pending", stateCode, districtCode, name, dobStr, LinkHealthIdActivity.this.address);
                            // Integer.parseInt turns the "0" or "1" flag back into a number. The
                            // location codes come straight from the extras.
                            mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, responseLinkProfile.healthIdNumber, Integer.parseInt(newIdFlag), currentDate, ipAddress, 3, healthblock_code,
                                    taluka_code, healthfacility_code, healthsubfacility_code, village_code);

                            // The dialog cannot be cancelled, so the only way out is OK, which
                            // finishes the activity and returns to the screen that opened it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
                            builder.setTitle(R.string.anmol_title)
                                    .setMessage(getResources().getString(R.string.abha_linked))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            finish();
                                        }
                                    });
                            builder.show();

                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.abha_not_linked));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An error body can be read only once, so it is kept in errorBodyString and
                    // used both for parsing and for the log. If the body parses but its details
                    // list is empty or null, get(0) throws and the catch shows
                    // some_error_occurred.
                    try {
                        Gson gson = new Gson();
                        String errorBodyString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(errorBodyString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(6, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), errorBodyString,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                    errorResponse.getDetails().get(0).getMessage(), "", hashcode);
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        } else
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            // A network failure only closes the progress dialog; nothing is logged or shown to the
            // user.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Copies its arguments one to one into a single NdhmDetails and returns it in a one-element
     * array. The name and address parameters shadow the fields, so Name and Home_Address get the
     * profile's values while this.name and this.address supply the record's values. dob fills both
     * DOB and Dob_As_Rch.
     */
    private NdhmDetails[] getNdhmDetailsList(String stateCode, String districtCode, String rchId, String preRegistrationId,
                                             String healthIdNumber, String healthId, String name, String dob, String gender, String mobile,
                                             String pincode, String address, String changeAddressFlag, String serviceData,
                                             String nameMatchScore, String sourceBeneficiaryFlag, String consentGiven,
                                             String consentDate, String ipAddress, String createdOn, String verifiedStatus,
                                             String createdExisting, String rchId1, String hashcode, String _id, String aadhaarExisting,
                                             String firstName, String middleName, String lastName) {
        NdhmDetails[] ndhmDetailsList = new NdhmDetails[1];
        NdhmDetails ndhmDetails = new NdhmDetails();
        ndhmDetails.setState_Code(stateCode);
        ndhmDetails.setDistrict_code(districtCode);
        ndhmDetails.setRegistration_No(rchId);
        ndhmDetails.setPre_Registration_ID(preRegistrationId);
        ndhmDetails.setHealthIdNumber(healthIdNumber);
        // A null or empty healthId is stored as "", so the field is never serialized as null.
        if (healthId != null && !healthId.equals("")) {
            ndhmDetails.setHealthId(healthId);
        } else {
            ndhmDetails.setHealthId("");
        }

        ndhmDetails.setName(name);
        ndhmDetails.setDOB(dob);
        ndhmDetails.setGender(gender);
        ndhmDetails.setMobile_no(mobile);
        ndhmDetails.setPinCode(pincode);
        ndhmDetails.setHome_Address(address);
        ndhmDetails.setChange_Address_flag(changeAddressFlag);
        ndhmDetails.setService_data(serviceData);
        ndhmDetails.setName_match_score(nameMatchScore);
        ndhmDetails.setSource_Beneficiary_Flag(sourceBeneficiaryFlag);
        ndhmDetails.setIs_Consent_given(consentGiven);
        ndhmDetails.setConsent_date(consentDate);
        ndhmDetails.setIP_Address(ipAddress);
        ndhmDetails.setCreated_On(createdOn);
        ndhmDetails.setVerified_Status(verifiedStatus);
        ndhmDetails.setCreated_Existing(createdExisting);
        ndhmDetails.setRch_id(rchId1);
        ndhmDetails.setHashcode(hashcode);
        ndhmDetails.set_id(_id);
        ndhmDetails.setAadhaar_Existing(aadhaarExisting);

        ndhmDetails.setFirstName(firstName);
        ndhmDetails.setMiddleName(middleName);
        ndhmDetails.setLastName(lastName);
        ndhmDetails.setName_As_Rch(this.name);
        ndhmDetails.setDob_As_Rch(dob);
        ndhmDetails.setAddress_As_Rch(this.address);
        // The consent text and the consent user ID are always sent empty.
        ndhmDetails.setConsent("");
        ndhmDetails.setConsent_UserId("");
        ndhmDetailsList[0] = ndhmDetails;
        return ndhmDetailsList;
    }

    /**
     * Requests an auth session with client credentials and logs the reply under code 50 with the
     * label "sessions". When offline, it only shows internet_not_avbl in this activity's own
     * dialog.
     */
    public void initAuthProcess() {
        if (!AppUtils.isOnline(this)) {
            showAlertDialog(getString(R.string.internet_not_avbl));
        } else {
            final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(this, getString(R.string.please_wait));
            NDHMApiInterface apiService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            AuthRequest authRequest = new AuthRequest();
            authRequest.setClientId("YOUR_CLIENT_ID");
            authRequest.setClientSecret("YOUR_CLIENT_SECRET");
            final Call<Object> call = apiService.initNDHMAuth(authRequest);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    String url = call.request().url().toString();
                    Request request = call.request();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                mydb.insertServerResonse(50, url, "sessions", AppUtils.bodyToString(request), response.code() + "\n" + response.body().toString());
                            } else
                                mydb.insertServerResonse(50, url, "sessions", AppUtils.bodyToString(request), response.code() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only a failed response carries an error body. For a successful one, Retrofit
                    // returns null from errorBody(), the parse below throws and the catch absorbs
                    // it, so the handling ends after logging. If a parsed error body contains an
                    // error object, its message is shown.
                    try {
                        System.out.println("URL: " + url);
                        System.out.println("response.toString(): " + response.toString());
                        System.out.println("URL Response Code: " + response.code());
                        System.out.println("URL Response Body: " + response.body());
                        Gson gson = new Gson();
                        NDHMAuthResponse ndhmAuthResponse = gson.fromJson(response.errorBody().charStream(), new TypeToken<NDHMAuthResponse>() {
                        }.getType());

                        if (ndhmAuthResponse.getError() != null) {
                            System.out.println("Error Code: " + ndhmAuthResponse.getError().getCode());
                            System.out.println("Error Message: " + ndhmAuthResponse.getError().getMessage());
                            AppUtils.showAlertDialog(LinkHealthIdActivity.this, ndhmAuthResponse.getError().getMessage());

                        }
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Shows a dialog titled with the app name that cannot be cancelled; OK only closes it. In the
     * shown code it is used only for the offline message, and the other messages go through
     * AppUtils.showAlertDialog.
     */
    public void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the header icon shows the current connectivity:
        // btn_internet2 when connected, btn_internet1 otherwise.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
        }
    }

    /**
     * First step of the chain. It checks the typed ID with validateHealthId and, when the reply's
     * status is true, calls searchByHealthId. An empty field stops with a prompt before any call.
     * The method also sets plainText, maskedTest and decryptedString.
     */
    public void sendOTPData() {
        if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter ABHA");
            return;
        }
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
        NDHMApiInterface apiService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
        HashMap<String, String> sendData = new HashMap<>();
        try {
            plainText = mBinding.etHealthId.getText().toString();
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {       // Health Id
                // For a text ID, the range from index 3 to the end goes to maskString. For a
                // number, the range 0 to 13 is passed.
                maskedTest = CommonUtils.maskString(plainText, 3, (plainText).length(), '*');
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {  // Health Id Number
                maskedTest = CommonUtils.maskString(plainText, 0, 13, '*');
            }
            // Writing the captured text back leaves the content as it was. In number mode the dash
            // watcher runs again, but it appends a dash only when the length is 2, 7 or 12.
            mBinding.etHealthId.setText(plainText);
            encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, "YOUR_PASSPHRASE");
            decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, "YOUR_PASSPHRASE");
            // If any step above throws, the map stays empty and validateHealthId is still called
            // with it.
            sendData.put("healthId", decryptedString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Call<Object> call = apiService.validateHealthId(sendData);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String url = call.request().url().toString();
                Request request = call.request();
                // Logged under code 55 with the label existsByHealthId whether or not the call
                // succeeded. An empty body logs only the HTTP code.
                if (response != null) {
                    try {
                        if (response.body() != null) {
                            mydb.insertServerResonse(55, url, "existsByHealthId", AppUtils.bodyToString(request), response.code() + "\n" + response.body().toString());
                        } else {
                            mydb.insertServerResonse(55, url, "existsByHealthId", AppUtils.bodyToString(request), response.code() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        // getBoolean throws a JSONException when status is missing or not boolean.
                        // That exception is only printed, so the user sees no message.
                        if (jsonObject.getBoolean("status")) {
                            searchByHealthId();
                        } else {
                            AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        Gson gson = new Gson();
                        // The error body is consumed here. An empty or null details list makes
                        // get(0) throw, and the catch then shows some_error_occurred.
                        NDHMErrorPojo errorResponse = gson.fromJson(response.errorBody().string(), new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        } else
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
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


    /**
     * Second step of the chain. With the field non-empty, it first looks the ID up in the local
     * database by passing it as the health ID or the number, depending on the mode, with "" for
     * the other. If the ID is found, it shows healthIdNumberExistCV and stops. Otherwise it asks
     * the server at BASE_URL whether the ID is already in use, then calls searchHealthId and
     * starts initAdharOTP when AADHAAR_OTP is among the reply's auth methods.
     */
    public void searchByHealthId() {
        if (!(TextUtils.isEmpty(mBinding.etHealthId.getText()))) {
            boolean healthIdNumberExist = false;
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {//Health Id
                String healthId = mBinding.etHealthId.getText().toString();
                healthIdNumberExist = mydb.getCountNdhmRecordByHealthIdNumber("", healthId);
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {//Health Id Number
                String healthIdNumber = mBinding.etHealthId.getText().toString();
                healthIdNumberExist = mydb.getCountNdhmRecordByHealthIdNumber(healthIdNumber, "");
            }

            if (healthIdNumberExist)
                mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
            else {
                mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
                // One progress dialog spans both nested calls. Each exit from the outer callback
                // either dismisses it or leaves it to the inner searchHealthId callback, which
                // dismisses it.
                final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
                NDHMApiInterface apiService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
                HashMap<String, String> sendData = new HashMap<>();
                try {
                    plainText = mBinding.etHealthId.getText().toString();
                    if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {       // Health Id
                        maskedTest = CommonUtils.maskString(plainText, 3, (plainText).length(), '*');
                    } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {  // Health Id Number
                        maskedTest = CommonUtils.maskString(plainText, 0, 13, '*');
                    }
                    mBinding.etHealthId.setText(plainText);
                    encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, "YOUR_PASSPHRASE");
                    decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, "YOUR_PASSPHRASE");
                    sendData.put("healthId", decryptedString);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The existence check goes through a separate client built on
                // ApiEndPoint.BASE_URL, not the auth client behind apiService. The ID is passed as
                // a call argument rather than through sendData.
                NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAISAPI(ApiEndPoint.BASE_URL).create(NDHMApiInterface.class);
                ndhmApiInterface.isHealthIdExist(decryptedString).enqueue(new Callback<Object>() {

                    final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        // The row uses code 13 and records the typed ID in both ID columns. An
                        // empty body logs only the HTTP code.
                        if (alertDialog != null) {
                            try {
                                String url = call.request().url().toString();
                                Request request = call.request();

                                String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                                long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);


                                if (response != null) {
                                    if (response.body() != null) {
                                        mydb.insertNdhmServiceLog(13, 0, rchId, "", plainText, plainText,
                                                wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                                Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                                response.body().toString(), "", hashcode);
                                    } else {
                                        mydb.insertNdhmServiceLog(13, 0, rchId, "", plainText, plainText,
                                                wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                                Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                                String.valueOf(response.code()), "", hashcode);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only HTTP 200 lets the search continue. Any other code closes the dialog
                        // without a message.
                        if (response.code() == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                                String message = jsonObject.getString("Message");
                                // Message is read as text, and only one containing "false", such
                                // as "false" itself, lets the search continue. Any other text
                                // shows health_id_link_with_beneficiary and ends the chain.
                                if (message.contains("false")) {
                                    // Reuses the auth-client apiService and the sendData map
                                    // filled above, so the search sends the same healthId value as
                                    // the earlier steps.
                                    final Call<Object> call1 = apiService.searchHealthId(sendData);
                                    call1.enqueue(new Callback<Object>() {
                                        final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                                        @Override
                                        public void onResponse(Call<Object> call, Response<Object> response) {
                                            if (alertDialog != null) {
                                                alertDialog.dismiss();
                                            }
                                            String url = call.request().url().toString();
                                            Request request = call.request();

                                            String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                                            long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                                            try {
                                                if (response != null && response.isSuccessful()) {
                                                    if (response.body() != null) {
                                                        mydb.insertNdhmServiceLog(2, 0, rchId, "", plainText, plainText,
                                                                wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                                                Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                                                response.body().toString(), "", hashcode);
                                                    } else {
                                                        mydb.insertNdhmServiceLog(2, 0, rchId, "", plainText, plainText,
                                                                wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                                                Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                                                String.valueOf(response.code()), "", hashcode);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            if (response.isSuccessful()) {
                                                try {
                                                    Gson gson = new Gson();
                                                    String jsonResponse = gson.toJson(response.body());
                                                    Gson gson1 = new Gson();
                                                    ResponseLinkSearchByHealthId responseLinkSearchByHealthId = gson1.fromJson(jsonResponse, new TypeToken<ResponseLinkSearchByHealthId>() {
                                                    }.getType());
                                                    // The reply's auth methods must include AADHAAR_OTP
                                                    // for the OTP step to start. Any exception while
                                                    // parsing or checking is only printed, and the
                                                    // dialog is already dismissed by then.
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
                                                    String errorBodyString = response.errorBody().string();
                                                    NDHMErrorPojo errorResponse = gson.fromJson(errorBodyString, new TypeToken<NDHMErrorPojo>() {
                                                    }.getType());
                                                    if (errorResponse != null) {
                                                        mydb.insertNdhmServiceLog(2, 0, rchId, "", plainText, plainText,
                                                                wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), errorBodyString,
                                                                Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                                                errorResponse.getDetails().get(0).getMessage(), "", hashcode);
                                                        AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                                                    } else
                                                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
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
                                            // Unlike the outer failure path, a network failure
                                            // here shows the exception's message to the user.
                                            AppUtils.showAlertDialog(mContext, "Network Error :: " + t.getLocalizedMessage());
                                        }
                                    });
                                } else {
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
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });

            }
        } else {
            if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id));
            } else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
                AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id_number));
            }
        }
    }


    /**
     * Third step of the chain. It asks authInit to start an AADHAAR_OTP authentication for
     * decryptedString and keeps the returned txnId for submitOtpData. On success it shows the OTP
     * panel, labelled with the reply's mobileNumber, hides the send panel and disables the ID
     * field so the ID cannot change mid-transaction.
     */
    public void initAdharOTP() {
            final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
            NDHMApiInterface apiService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
            HashMap<String, String> sendData = new HashMap<>();
            sendData.put("authMethod", "AADHAAR_OTP");
            try {
                // This key is spelled "healthid", while the earlier requests use "healthId".
                sendData.put("healthid", decryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final Call<Object> call = apiService.authInit(sendData);
            call.enqueue(new Callback<Object>() {
                final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    String url = call.request().url().toString();
                    Request request = call.request();
                    String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                    long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                    try {
                        if (response != null && response.isSuccessful()) {
                            if (response.body() != null) {
                                // txnId is parsed before the log call, so the row records it. A
                                // reply without txnId makes getString throw, and the catch skips
                                // the row.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                                txnId = jsonObject.getString("txnId");
                                mydb.insertNdhmServiceLog(3, 0, rchId, "", plainText, plainText,
                                        wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                            } else {
                                mydb.insertNdhmServiceLog(3, 0, rchId, "", plainText, plainText,
                                        wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                            txnId = jsonObject.getString("txnId");
                            // An empty txnId shows invalid_abha and leaves the send panel in
                            // place, so the user can try again.
                            if (txnId != null && txnId.length() > 0) {
                                if (jsonObject.has("mobileNumber")) {
                                    String mobileNo = jsonObject.getString("mobileNumber");
                                    if (mobileNo != null) {
                                        mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobileNo));
                                    }
                                } else {
                                    // Without a mobileNumber field, the label is formatted with an
                                    // empty string in that position.
                                    mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
                                }
                                mBinding.llOtpData.setVisibility(View.VISIBLE);
                                mBinding.llSendOtp.setVisibility(View.GONE);
                                // Disabling the field keeps decryptedString and the txnId tied to
                                // the same ID until the screen is left.
                                mBinding.etHealthId.setEnabled(false);
                            } else {
                                AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Gson gson = new Gson();
                            String errorBodyString = response.errorBody().string();
                            NDHMErrorPojo errorResponse = gson.fromJson(errorBodyString, new TypeToken<NDHMErrorPojo>() {
                            }.getType());
                            if (errorResponse != null) {
                                mydb.insertNdhmServiceLog(3, 0, rchId, "", plainText, plainText,
                                        wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), errorBodyString,
                                        Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0,
                                        errorResponse.getDetails().get(0).getMessage(), "", hashcode);
                                AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                            } else
                                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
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

    /**
     * Fourth step of the chain. It sends the typed OTP together with txnId to confirmAadharOtp,
     * stores the token from the reply and then calls getProfileData. An empty OTP field stops with
     * a prompt before any call is made.
     */
    public void submitOtpData() {
        if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
            AppUtils.showAlertDialog(mContext, "Please enter OTP");
            return;
        }
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, "Verifying OTP...");
        NDHMApiInterface apiService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);
        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("otp", mBinding.etOTP.getText().toString());
        sendData.put("txnId", txnId);
        final Call<Object> call = apiService.confirmAadharOtp(sendData);
        call.enqueue(new Callback<Object>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String url = call.request().url().toString();
                Request request = call.request();

                String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);
                try {
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null) {
                            mydb.insertNdhmServiceLog(4, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(4, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        // getString throws a JSONException when token is missing, and that
                        // exception is only printed. An empty token shows invalid_abha.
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
                        String errorBodyString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(errorBodyString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(4, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), errorBodyString,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0,
                                    errorResponse.getDetails().get(0).getMessage(), "", hashcode);
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        } else
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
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
                // Unlike most of the other calls, a network failure here shows the generic error
                // message.
                AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
            }
        });
    }

    /**
     * Fifth step of the chain. It fetches the profile with token, stores it in responseLinkProfile
     * and logs it under code 5 with the profile's state code and IDs. It then moves on to
     * showDetails, calling getPhrAddress first when the profile's health ID is empty.
     */
    public void getProfileData() {
        final AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, "Verifying OTP...");
        ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class).getProfileData(token).enqueue(new Callback<Object>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                String url = call.request().url().toString();
                Request request = call.request();
                String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);

                try {
                    if (response != null && response.isSuccessful()) {
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            String jsonResponse = gson.toJson(response.body());

                            responseLinkProfile = gson.fromJson(jsonResponse, new TypeToken<ResponseLinkProfile>() {
                            }.getType());

                            // The same "0" defaults as in the link callback, so a blank code still
                            // parses, while a non-numeric code throws and the catch skips the log
                            // row.
                            String stateCode = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getStateCode()))
                                stateCode = responseLinkProfile.getStateCode();

                            String healthId = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getHealthId()))
                                healthId = responseLinkProfile.getHealthId();

                            String healthIdNumber = "0";
                            if (!TextUtils.isEmpty(responseLinkProfile.getHealthIdNumber()))
                                healthIdNumber = responseLinkProfile.getHealthIdNumber();

                            String newIdFlag = 0 + "";
                            if (responseLinkProfile.isNewId())
                                newIdFlag = 1 + "";

                            mydb.insertNdhmServiceLog(5, Integer.parseInt(stateCode), rchId, "", healthId, healthIdNumber,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", newIdFlag, txnId, 3, 0, 0, response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(5, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String jsonResponse = gson.toJson(response.body());

                    // The same body is parsed again here, so this branch does not depend on the
                    // logging block above having finished. A JSON null body makes Gson return
                    // null, which leads to invalid_abha below.
                    responseLinkProfile = gson.fromJson(jsonResponse, new TypeToken<ResponseLinkProfile>() {
                    }.getType());

                    if (responseLinkProfile != null) {
                        // An empty health ID means the profile carries only a number, so
                        // getPhrAddress looks the ID up before the details are shown.
                        if(TextUtils.isEmpty(responseLinkProfile.getHealthId())){
                            getPhrAddress(responseLinkProfile.getHealthIdNumber(), responseLinkProfile);
                        }else {
                            showDetails(responseLinkProfile.getHealthId(), responseLinkProfile);
                        }


                    } else {
                        AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
                    }
                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBodyString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(errorBodyString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {
                            mydb.insertNdhmServiceLog(5, 0, rchId, "", plainText, plainText,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), errorBodyString,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", txnId, 3, 0, 0,
                                    errorResponse.getDetails().get(0).getMessage(), "", hashcode);
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        } else
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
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

    /**
     * Fills both columns of the comparison view and scores three checks: gender equal ignoring
     * case, birth years within two of each other, and a name score of at least 80. Only when all
     * three pass is the result marked as matched and the consent box and link button shown.
     * Otherwise both are hidden and the cancel button reads "Close".
     */
    private void showDetails(String healthId, ResponseLinkProfile responseLinkProfile){

        mBinding.llDetails.setVisibility(View.VISIBLE);
        mBinding.llOtpData.setVisibility(View.GONE);
        mBinding.rchId.setText(rchId);
        mBinding.healthId.setText(responseLinkProfile.getHealthIdNumber());
        mBinding.rchName.setText(name);
        mBinding.ndhmName.setText(responseLinkProfile.getName());

        // The record has only an age, so its birth year is the current year minus age: if the
        // current year were 2000, an age of 30 would give 1970. A missing or non-numeric age makes
        // parseInt throw.
        mBinding.rchBirthYear.setText("" + (Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(age)));
        mBinding.ndhmBirthYear.setText(responseLinkProfile.getYearOfBirth());
        mBinding.ndhmGender.setText(responseLinkProfile.getGender());
        mBinding.rchAddress.setText("" + address);
        mBinding.ndhmAddress.setText(responseLinkProfile.getAddress());

        mBinding.rchGender.setText(gender);
        boolean checkDeatils = false;

        // equalsIgnoreCase returns false for a null gender extra, so a missing gender scores 0%.
        if (responseLinkProfile.getGender().equalsIgnoreCase(gender)) {
            mBinding.genderScore.setText("100%");
            mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lgreen));
        } else {
            mBinding.genderScore.setText("0%");
            mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lred));
        }


        // birth years within two years of each other count as a match
        String rch = mBinding.rchBirthYear.getText().toString();
        // With a record year of 1990, profile years 1988 to 1992 match, giving differences from 2
        // down to -2, while 1993 gives -3 and fails. Only this check sets checkDeatils.
        if ((Integer.parseInt(rch) - Integer.parseInt(responseLinkProfile.getYearOfBirth())) <= 2
                && (Integer.parseInt(rch) - Integer.parseInt(responseLinkProfile.getYearOfBirth())) >= -2) {
            mBinding.birthYearScore.setText("100%");
            mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lgreen));
            checkDeatils = true;
        } else {
            mBinding.birthYearScore.setText("0%");
            mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lred));
        }
        // MatchUtility.findSimilarity is tried first on the lowercased names. When it scores under
        // 80, jaro_distance replaces the score, and its result is kept even if it is lower.
        similarity = MatchUtility.findSimilarity(mBinding.rchName.getText().toString().toLowerCase(), responseLinkProfile.getName().toLowerCase());

        if (similarity < 80) {
            similarity = MatchUtility.jaro_distance(mBinding.rchName.getText().toString().toLowerCase(), responseLinkProfile.getName().toLowerCase());
        }
        // The profile name is split on newline, comma, period and space. Consecutive separators
        // give empty parts, which the length check below skips.
        String strArray[] = responseLinkProfile.getName().toLowerCase().split("[\n,. ]");
        boolean NameMatchedFlag = false;
        if (similarity < 80) {
            // fall back to a partial match on any name part longer than two characters
            String rchCommonName = mBinding.rchName.getText().toString().toLowerCase().toLowerCase();
            // A profile part matches when any part of the record name contains it. Profile "Sita
            // Devi" against record "sitadevi k" matches on "sita", while profile parts of two
            // letters or fewer are never tried. Any match sets similarity to exactly 80.
            for (String str : strArray) {
                if (str.length() > 2) {
                    String[] rchCommonNameArray = rchCommonName.toLowerCase().split("[\n,. ]");
                    for (String strRchName : rchCommonNameArray) {
                        if (strRchName.contains(str)) {
                            NameMatchedFlag = true;
                            break;
                        }
                    }
                }
                if (NameMatchedFlag)
                    break;
            }
            if (NameMatchedFlag)
                similarity = 80;
        }
        if (similarity >= 80)
            mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
        else
            mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));

        // %.2f prints two decimals in the device's default locale, so a score of 80 shows as
        // "80.00%".
        mBinding.nameScore.setText(String.format("%.2f", similarity) + "%");
        // gender is compared again here rather than through a flag, so all three checks must hold
        // for the match to pass.
        if (similarity >= 80 && checkDeatils && responseLinkProfile.getGender().equalsIgnoreCase(gender)) {
            mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
            mBinding.txtMatched.setText(getResources().getString(R.string.matched));
            mBinding.llConsent.setVisibility(View.VISIBLE);
            mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
        } else {
            mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
            mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
            mBinding.llConsent.setVisibility(View.GONE);
            mBinding.tvLinkRchId.setVisibility(View.GONE);
            mBinding.tvCancel.setText("Close");
        }

    }


//back click
    public void Pback(View view) {
        finish();
    }

    // Home Screen
    public void Phome(View view) {
        // CLEAR_TOP together with SINGLE_TOP brings back an existing Home instance and removes the
        // activities above it. That instance receives this intent, with finish_all set, instead of
        // a new Home being started.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void captureScreen(View view) {
        SuperActivity.takeScreenshot(this);
    }

    //Commom textwatcher for health id number
    int keyDel = 0;
    /**
     * Inserts dashes while digits are typed in number mode. When the field reaches 2, 7 or 12
     * characters, a dash is appended and the cursor moved to the end, so typing 12345678901234
     * shows 12-3456-7890-1234. keyDel skips one insertion after the delete key, so deleting back
     * to one of those lengths does not put the dash back.
     */
    TextWatcher dashTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The key listener is installed again on every text change. It only records a delete
            // press and returns false, so the field still handles the key itself.
            mBinding.etHealthId.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL)
                        keyDel = 1;
                    return false;
                }
            });
            if (keyDel == 0) {
                int len = mBinding.etHealthId.getText().length();
                if (len == 2 || len == 7 || len == 12) {
                    // setText runs onTextChanged again with a length one past the trigger, so no
                    // second dash is added. The new text passes healthIdNumberFilter because its
                    // first character is a digit.
                    mBinding.etHealthId.setText(mBinding.etHealthId.getText() + "-");
                    // setText moves the cursor back to the start, so the selection is set to the
                    // end to keep typing in order.
                    mBinding.etHealthId.setSelection(mBinding.etHealthId.getText().length());
                }
            } else {
                keyDel = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public void closeScreen() {
        finish();
    }

    public String getCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. The parts are not zero-padded, so the
        // seventh of March gives the year followed by "-3-7".
        currentDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE);
        return currentDate;
    }

    private String padDatePart(String part) {
        // Null becomes "", and blank or non-digit text is returned unchanged.
        if (TextUtils.isEmpty(part) || !TextUtils.isDigitsOnly(part))
            return part == null ? "" : part;
        // Digit strings are parsed and padded to two places, so "3" becomes "03", "12" stays "12"
        // and "007" becomes "07". A digit string too long for an int makes parseInt throw.
        return String.format("%02d", Integer.parseInt(part));
    }

    /**
     * Looks up the health ID for a profile that carries only a number, logs the reply under code
     * 14, and on success shows the comparison view with the profile it was given. The reply body
     * is a plain String, and it is logged directly as the health ID.
     */
    public void getPhrAddress(String healthIdNumber, ResponseLinkProfile responseLinkProfile) {
        // The dialog is held in a one-element final array, which the anonymous callback reads.
        final AlertDialog[] alertDialog = {new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait))};
        NDHMApiInterface apiService = ApiClient.getNDHMAuthClient().create(NDHMApiInterface.class);

        HashMap<String, String> sendData = new HashMap<>();
        sendData.put("healthIdNumber", healthIdNumber);

        final Call<String> call = apiService.getPhrAddress(sendData);
        call.enqueue(new Callback<String>() {
            final String wsCallDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (alertDialog[0] != null) {
                    alertDialog[0].dismiss();
                }
                String url = call.request().url().toString();
                Request request = call.request();
                String wsResponseDateTime = DateFormat.format("dd-MM-yyyy HH:mm:ss", new Date()).toString();
                long duration = CommonUtils.findDifference(wsCallDateTime, wsResponseDateTime);


                if (response != null) {
                    try {
                        if (response.body() != null) {
                            String healthId = response.body();
                            mydb.insertNdhmServiceLog(14, 0, rchId, "", healthId, healthIdNumber,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), response.body().toString(),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, response.body().toString(), "", hashcode);
                        } else {
                            mydb.insertNdhmServiceLog(14, 0, rchId, "", "", healthIdNumber,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), String.valueOf(response.code()),
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0, String.valueOf(response.code()), "", hashcode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (response.isSuccessful()) {
                    String healthId = response.body();
                    showDetails(healthId, responseLinkProfile);

                } else {
                    try {
                        Gson gson = new Gson();
                        String errorBodyString = response.errorBody().string();
                        NDHMErrorPojo errorResponse = gson.fromJson(errorBodyString, new TypeToken<NDHMErrorPojo>() {
                        }.getType());
                        if (errorResponse != null) {

                            // The ID column is logged as empty because no health ID was obtained.
                            mydb.insertNdhmServiceLog(14, 0, rchId, "", "", healthIdNumber,
                                    wsCallDateTime, response.code(), String.valueOf(duration), AppUtils.bodyToString(request), errorBodyString,
                                    Integer.parseInt(anmId), currentDate, ipAddress, ipAddress, "E", "0", "", 3, 0, 0,
                                    errorResponse.getDetails().get(0).getMessage(), "", hashcode);
                            AppUtils.showAlertDialog(mContext, errorResponse.getDetails().get(0).getMessage());
                        } else
                            AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (alertDialog[0] != null) {
                    alertDialog[0].dismiss();
                }
                // Unlike most other calls, a network failure here also shows the exception message
                // to the user.
                AppUtils.showAlertDialog(LinkHealthIdActivity.this, "Network Error :: " + t.getLocalizedMessage());
            }
        });
    }
}
