/*
 * Runs the login screen. It reads the launch extras and a contact number from the local database,
 * checks connectivity once, and then branches on the saved session. With a session, it wires the
 * login and reset-password handlers. Without one, it shows a mandatory password-setup dialog
 * straight away. A matching password goes straight to Home or NotificationsActivity, unless the
 * update flag is set or the last hierarchy sync was on another day. In that case getImeiId and
 * callANMLoginServices gather device identifiers and post them through one of two AsyncTasks. Both
 * tasks rewrite the local hierarchy tables, record the sync date in MyPrefs and finish by opening
 * Home. Fields such as subId, state_code, language and the hierarchy strings are shared state
 * between onCreate, the click handlers and those tasks.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelrevik.model.LoginDto;
import org.pelrevik.utils.CommonUtils;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * The three abstract hooks inherited from SuperActivity are left empty, so every piece of setup
 * for this screen happens in onCreate and the listeners it installs.
 */
public class LoginScreen extends SuperActivity {

    Locale myLocale;

    SessionManager session;

    /**
     * Connectivity is sampled once in onCreate and cached in this static flag. The login handler
     * reads the cached value, so a network change after the screen opened is not seen until
     * onCreate runs again.
     */
    static boolean radio_on;

    EditText anmid, anmpass;

    Button login, cancel;

    Dialog passsetup_dialog;

    TextView forget, subcenter, tooltip, tooltip_anm1, tooltip_anm2;

    /**
     * These hierarchy values are filled from the village-code-zero entry of a server response and
     * then handed, in one call, to insertAnmDetails. They stay null until a sync runs.
     */
    String name, contact_no, adhar_no, aname, language, dist_name, block_name, phc_name, vill_name, healthfacility_code;
    String state_name, district_code, healthblock_code, taluka_code, taluka_name, subId, healthsubfacility_code, subphc_name, village_name, village_code, HealthFacility_Type;
    String asha_id, asha_name, rural_urban, internet_status, state_code, cdate;

    private DBAdapter mydb;

    Cursor c;
    SharedPreferences.Editor editor1;
    SharedPreferences preferences;

    /**
     * anm_mobile keeps "0" unless the first village-details row supplies Contact_no. The setup
     * dialog accepts a default password only when it equals this value, ignoring case. ANMID and
     * ANMPASS hold the trimmed login input.
     */
    String NEWPASS = "", DefaultPassword = "", anm_mobile = "0", CPASS = "", ANMID = "", ANMPASS = "";

    private TelephonyInfo telephonyInfo;
    /**
     * Filled by getImeiId and passed to callANMLoginServices. They start empty, and an empty first
     * id makes the request fall back to the MAC address.
     */
    private String str_imei1 = "", str_imei2 = "";

    /**
     * Name of the private preferences file that holds lastHierarchySync, the
     * AppUtils.VERSION_UPDATE flag and the imei-1/imei-2 keys. The fields sharedpreferences,
     * sharedPreferences and preferences all open this same file.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    SharedPreferences sharedpreferences, sharedPreferences;

    /**
     * Separate preferences file whose "state_code" entry is the fallback when the database reports
     * no state code.
     */
    public static final String STATECODEPREF = "scode";

    /**
     * Request code passed with the READ_PHONE_STATE permission request that getImeiId makes when
     * the permission is missing.
     */
    private static final int PERMISSION_REQUEST_CODE_TELEPHONYMANAGER = 303;
    private static final String TAG = "LoginScreen";
    /**
     * Content type used for the JSON request body that both AsyncTasks post.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Copied from the health-subfacility code and name of the village-code-zero entry during a
     * sync.
     */
    String subCenterID = "", subCenterName = "";

    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String layoutId) {

    }

    @Override
    protected void loadInfotoViews(String layoutId, int titleId) {

    }

    /**
     * Loads the layout and database, takes subId, cdate and language from the intent, and reads
     * the contact number. It then either installs login handlers or forces password setup,
     * depending on the session.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_screen);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // The argument is ignored: setLocale always applies the locale stored in GlobalVariable.
        setLocale("");

        // LOAD DB ADAPTER
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Without extras, subId, cdate and language stay null. The id field is then set to null,
        // which a TextView shows as empty text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            subId = bundle.getString("subId");
            cdate = bundle.getString("cdate");
            language = bundle.getString("language");
        }

        // Only the first row is read. When the query finds nothing, anm_mobile stays "0", and "0"
        // becomes the default password the setup dialog accepts.
        c = mydb.getVillageDetails1();
        if (c != null && c.moveToFirst()) {
            anm_mobile = c.getString(c.getColumnIndex("Contact_no"));
        }
        c.close();

        // Turned into "1" or "0" for internet_status, which every login-log insert records.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());

        if (radio_on) {
            internet_status = "1";
        } else {
            internet_status = "0";
        }

        // DECLARATION OF GUI WIDGETS
        forget = (TextView) findViewById(R.id.login_forget);
        forget.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tooltip = (TextView) findViewById(R.id.tooltip);
        // Hidden until a validation step needs to show a message.
        tooltip.setVisibility(View.GONE);
        anmid = (EditText) findViewById(R.id.login_anamid);
        anmid.setText(subId);
        anmpass = (EditText) findViewById(R.id.login_pass);
        login = (Button) findViewById(R.id.login_submit);

        // The typed password is checked against the value stored under "name". The setup dialogs
        // pass the new password as the first argument of createLoginSession.
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        String pass = user.get("name");

        // With a session, the user sees the login form plus a reset option. Without one, the else
        // branch opens the setup dialog immediately, and the login button gets no listener.
        if (session.isLoggedIn()) {
            login.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Runs on every tap, before any input is validated.
                    mydb.deleteVillageCodeZero();

                    ANMID = anmid.getText().toString().trim();
                    ANMPASS = anmpass.getText().toString().trim();

                    // Checks run in order: both fields empty, id empty, password empty. Only the
                    // first failing check shows its alert or tooltip and a toast, and nothing is
                    // sent.
                    if (ANMID.length() == 0 && ANMPASS.length() == 0) {
                        showAlert(getResources().getString(R.string.lb_ls_afam));

                        Toasty.normal(LoginScreen.this.getApplication(), getResources().getString(R.string.lb_ls_afam), Toast.LENGTH_SHORT).show();
                    } else if (ANMID.length() == 0) {
                        showAlert(getResources().getString(R.string.lb_ls_eai));

                        Toasty.normal(LoginScreen.this.getApplication(), getResources().getString(R.string.lb_ls_eai), Toast.LENGTH_SHORT).show();

                    } else if (ANMPASS.length() == 0) {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_ls_eap));
                        Toasty.normal(LoginScreen.this.getApplication(), getResources().getString(R.string.lb_ls_eap), Toast.LENGTH_SHORT).show();
                    } else if (ANMPASS.length() == 0) {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_ls_pep));
                        Toasty.normal(getApplicationContext(), getResources().getString(R.string.lb_ls_pep), Toast.LENGTH_SHORT).show();
                    } else {
                        // Case-insensitive match, so a stored "Abc" accepts a typed "aBC". The
                        // typed id itself is only checked for being non-empty.
                        if (pass.equalsIgnoreCase(ANMPASS)) {

                            // notifyMe chooses the route. With 0, login may sync before Home. With
                            // 1, login goes straight to NotificationsActivity. Any other value
                            // leaves the tap with no effect.
                            if (ConstantsUrls.notifyMe == 0) {

                                // Both dates use dd/MM/yyyy and are compared as strings. Any
                                // stored day other than today counts as "not synced today". The
                                // default "" also differs from today.
                                String notificationDate = sharedPreferences.getString("lastHierarchySync", "");

                                Date c = Calendar.getInstance().getTime();
                                SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
                                String currentDate = dateformat.format(c);
                                Log.d(TAG, "onClick: " + currentDate + "--" + notificationDate);

                                // VERSION_UPDATE defaults to true, so a fresh install or wiped
                                // preferences forces a sync. That sync needs connectivity,
                                // otherwise only an alert is shown.
                                if (sharedPreferences.getBoolean(AppUtils.VERSION_UPDATE, true)) {
                                    if (radio_on) {
                                        // The boolean result is ignored. If the permission was not
                                        // yet granted, the ids keep their earlier values
                                        // (initially empty) and the request substitutes the MAC
                                        // address.
                                        getImeiId();
                                        SharedPreferences scodepref = getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
                                        // getStateCode is concatenated to a string. A "0" result
                                        // is treated as missing and replaced from STATECODEPREF,
                                        // which yields "" when never stored.
                                        state_code = "" + mydb.getStateCode();
                                        if (state_code.equals("0")) {
                                            state_code = scodepref.getString("state_code", "");
                                        }
                                        callANMLoginServices(ANMID, str_imei1, str_imei2, state_code);
                                    } else {
                                        AppUtils.showAlertDialog(LoginScreen.this, getResources().getString(R.string.lb_ma_pcyi));
                                    }
                                } else if (radio_on && notificationDate != null && currentDate != null
                                        && !notificationDate.equalsIgnoreCase(currentDate)) {
                                    // Once-a-day refresh: this runs only when online and the
                                    // stored sync date differs from today. Otherwise the else
                                    // branch logs the login and opens Home without contacting the
                                    // server.
                                    getImeiId();
                                    SharedPreferences scodepref = getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
                                    state_code = "" + mydb.getStateCode();
                                    if (state_code.equals("0")) {
                                        state_code = scodepref.getString("state_code", "");
                                    }
                                    callANMLoginServices(ANMID, str_imei1, str_imei2, state_code);
                                } else {
                                    // Records the login time, using a 12-hour "hh" clock, with the
                                    // connectivity flag, pending and total record counts, the
                                    // literal "1" and subId.
                                    mydb.insertAnmLog(DateFormat.format(
                                            "dd-MM-yyyy hh:mm:ss",
                                            new java.util.Date()).toString(),
                                            internet_status, mydb.getTotalPendingCount(), "1",
                                            subId, mydb.getTotalRecordCount());
                                    Intent i = new Intent(LoginScreen.this,
                                            Home.class);
                                    i.putExtra("subId", subId);
                                    i.putExtra("cdate", cdate);
                                    i.putExtra("language", language);
                                    i.putExtra("login", "1");
                                    // Static login type set before Home starts, so Home can read
                                    // it on launch.
                                    Cont.Login_Type = "1";
                                    setLocale(language);
                                    startActivity(i);
                                    anmpass.setText("");
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from Home does not return here.
                                    LoginScreen.this.finish();
                                }

                            } else if (ConstantsUrls.notifyMe == 1) {

                                // Notification route: logs the login exactly as the Home route
                                // does, but never syncs, whatever the date or the update flag.
                                mydb.insertAnmLog(
                                        DateFormat.format("dd-MM-yyyy hh:mm:ss",
                                                new java.util.Date()).toString(),
                                        internet_status, mydb.getTotalPendingCount(),
                                        "1", subId, mydb.getTotalRecordCount());


                                Intent i = new Intent(LoginScreen.this, NotificationsActivity.class);
                                i.putExtra("subId", subId);
                                i.putExtra("cdate", cdate);
                                i.putExtra("language", language);
                                i.putExtra("login", "1");
                                Cont.Login_Type = "1";
                                setLocale(language);
                                startActivity(i);
                                anmpass.setText("");
                                LoginScreen.this.finish();

                            }

                        } else {
                            // Wrong password: the tooltip and the toast use two different string
                            // resources, and the fields are left as typed.
                            tooltip.setVisibility(View.VISIBLE);
                            tooltip.setText(getResources().getString(R.string.lb_ls_ecp));
                            Toasty.normal(getApplicationContext(),
                                    getResources()
                                            .getString(R.string.lb_ls_pnm),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

            // Reset flow for an existing user. Each tap builds a new dialog from the same
            // password_setup layout as the first-time setup, and the same checks apply.
            forget.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // ANM SETUP POPUPBOX WITH CHANGE PASSWORD FOR EXISTING
                    // USERS
                    passsetup_dialog = new Dialog(LoginScreen.this);
                    // With no title and not cancellable by an outside touch or Back, the dialog
                    // closes only through the set or cancel buttons.
                    passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    passsetup_dialog.setCanceledOnTouchOutside(false);
                    passsetup_dialog.setContentView(R.layout.password_setup);

                    // DECLARATION OF GUI WIDGETS
                    final EditText npass = (EditText) passsetup_dialog.findViewById(R.id.login_newpass);
                    final EditText cpass = (EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
                    final EditText dpass = (EditText) passsetup_dialog.findViewById(R.id.login_default);
                    final Button setupButton = (Button) passsetup_dialog.findViewById(R.id.set_setup);
                    final Button cancelButton = (Button) passsetup_dialog.findViewById(R.id.set_cancel);
                    Button clearButton = (Button) passsetup_dialog.findViewById(R.id.set_clear);
                    CheckBox show_pass = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);

                    tooltip_anm1 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm1);
                    tooltip_anm2 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm2);

                    passsetup_dialog.setCanceledOnTouchOutside(false);
                    passsetup_dialog.setCancelable(false);

                    // Accepts a new password only after the default password matches anm_mobile
                    // and the two new entries agree. On success the session is rewritten with the
                    // new password and subId.
                    setupButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {

                            NEWPASS = npass.getText().toString().toString();
                            DefaultPassword = dpass.getText().toString().toString();
                            // An empty default password is rejected first, before the new-password
                            // fields are looked at.
                            if (DefaultPassword.length() == 0) {
                                Toasty.normal(getApplicationContext(),
                                        getResources().getString(R.string.lb_ls_pedp),
                                        Toast.LENGTH_SHORT).show();

                            } else if (DefaultPassword
                                    .equalsIgnoreCase(anm_mobile)) {

                                // Reached only when the default password equals the stored contact
                                // number, ignoring case. Otherwise the final else shows an error
                                // toast.
                                if (NEWPASS.length() == 0) {

                                    tooltip_anm2.setVisibility(View.VISIBLE);
                                    tooltip_anm2.setText(getResources()
                                            .getString(R.string.lb_ls_penp));
                                    Toasty.normal(getApplicationContext(),
                                            getResources().getString(R.string.lb_ls_penp),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    CPASS = cpass.getText().toString()
                                            .toString().trim();
                                    // An empty confirmation hides the new-password tooltip and
                                    // shows the confirmation tooltip, so only one message is
                                    // visible at a time.
                                    if (CPASS.length() == 0) {

                                        tooltip_anm2.setVisibility(View.GONE);
                                        tooltip_anm1.setVisibility(View.VISIBLE);
                                        tooltip_anm1.setText(getResources()
                                                .getString(R.string.lb_ls_pcnp));
                                        Toasty.normal(getApplicationContext(),
                                                getResources().getString(R.string.lb_ls_pcnp),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    } else if (NEWPASS
                                            .equals(CPASS)) {
                                        // Unlike the default-password check, this comparison is
                                        // case-sensitive: "Pass1" and "pass1" do not match.
                                        Toasty
                                                .normal(
                                                        getApplicationContext(),
                                                        getResources().getString(R.string.lb_ls_pcs),
                                                        Toast.LENGTH_SHORT)
                                                .show();

                                        // The session now holds the new password, which later
                                        // logins compare against the user.get("name") value.
                                        session.createLoginSession(CPASS, subId);
                                        anmid.setText(subId);
                                        passsetup_dialog.dismiss();
                                        Intent intent = new Intent(
                                                LoginScreen.this,
                                                MainActivity_New.class);
                                        // finish_all plus CLEAR_TOP and SINGLE_TOP ask
                                        // MainActivity_New to come to the front, clearing
                                        // activities stacked above an existing instance.
                                        intent.putExtra("finish_all", true);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);

                                    } else {

                                        tooltip_anm2.setVisibility(View.GONE);
                                        tooltip_anm1.setVisibility(View.VISIBLE);
                                        tooltip_anm1.setText(getResources()
                                                .getString(R.string.lb_ls_pnm));
                                        Toasty.normal(getApplicationContext(),
                                                R.string.lb_ls_pnm,
                                                Toast.LENGTH_SHORT)
                                                .show();

                                    }
                                }
                            } else {
                                // Default password given but not equal to anm_mobile: only a toast
                                // is shown, and the dialog stays open.
                                Toasty.normal(
                                        getApplicationContext(),
                                        getResources().getString(R.string.lb_ls_ecp),
                                        Toast.LENGTH_SHORT)
                                        .show();

                            }

                        }
                    });

                    // Cancel leaves the session as it was and sends the user to MainActivity_New,
                    // the same way a successful setup does.
                    cancelButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            passsetup_dialog.dismiss();
                            Intent intent = new Intent(LoginScreen.this,
                                    MainActivity_New.class);
                            intent.putExtra("finish_all", true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    });

                    // Empties all three fields but leaves any visible tooltip as it is.
                    clearButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            npass.setText("");
                            cpass.setText("");
                            dpass.setText("");
                        }
                    });

                    // Applies one checkbox state to all three fields: PasswordTransformationMethod
                    // masks the text, HideReturnsTransformationMethod shows it in plain form.
                    show_pass
                            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                @Override
                                public void onCheckedChanged(CompoundButton buttonView,
                                                             boolean isChecked) {

                                    if (!isChecked) {
                                        show_pass
                                                .setText(getResources().getString(R.string.lb_ls_show));
                                        dpass.setTransformationMethod(PasswordTransformationMethod
                                                .getInstance());
                                        npass.setTransformationMethod(PasswordTransformationMethod
                                                .getInstance());
                                        cpass.setTransformationMethod(PasswordTransformationMethod
                                                .getInstance());
                                    } else {
                                        show_pass
                                                .setText(getResources().getString(R.string.lb_ls_hide));
                                        dpass.setTransformationMethod(HideReturnsTransformationMethod
                                                .getInstance());
                                        npass.setTransformationMethod(HideReturnsTransformationMethod
                                                .getInstance());
                                        cpass.setTransformationMethod(HideReturnsTransformationMethod
                                                .getInstance());
                                    }
                                }
                            });

                    passsetup_dialog.show();
                }
            });
        } else {
            // ANM PASSWORD SETUP POPUPBOX
            passsetup_dialog = new Dialog(LoginScreen.this);
            // First-time setup: the dialog opens during onCreate itself. Until a password is saved
            // or cancel is pressed, the login form behind it has no working button.
            passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passsetup_dialog.setCanceledOnTouchOutside(false);
            passsetup_dialog.setContentView(R.layout.password_setup);

            // DECLARATION OF GUI WIDGETS
            final EditText npass = (EditText) passsetup_dialog.findViewById(R.id.login_newpass);
            final EditText cpass = (EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
            final EditText dpass = (EditText) passsetup_dialog.findViewById(R.id.login_default);
            final Button setupButton = (Button) passsetup_dialog.findViewById(R.id.set_setup);
            final Button cancelButton = (Button) passsetup_dialog.findViewById(R.id.set_cancel);
            Button clearButton = (Button) passsetup_dialog.findViewById(R.id.set_clear);
            CheckBox show_pass = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);

            tooltip_anm1 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm1);
            tooltip_anm2 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm2);

            passsetup_dialog.setCanceledOnTouchOutside(false);
            // Not cancellable, so Back cannot dismiss it; the only ways out are its set and cancel
            // buttons.
            passsetup_dialog.setCancelable(false);

            // Same checks and order as the reset dialog, but every message comes from the lb_als_*
            // resources, passed to Toasty and setText as resource ids.
            setupButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    NEWPASS = npass.getText().toString().toString();
                    DefaultPassword = dpass.getText().toString().toString();
                    if (DefaultPassword.length() == 0) {
                        Toasty.normal(getApplicationContext(), R.string.lb_als_pedp,
                                Toast.LENGTH_SHORT).show();

                    } else if (DefaultPassword
                            .equalsIgnoreCase(anm_mobile)) {

                        // Reached only when the default password matches the stored contact
                        // number, ignoring case. An unreadable row leaves that number as "0".
                        if (NEWPASS.length() == 0) {

                            tooltip_anm2.setVisibility(View.VISIBLE);
                            tooltip_anm2.setText(R.string.lb_als_penp);
                            Toasty.normal(getApplicationContext(), R.string.lb_als_penp,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            CPASS = cpass.getText().toString()
                                    .toString().trim();
                            if (CPASS.length() == 0) {

                                tooltip_anm2.setVisibility(View.GONE);
                                tooltip_anm1.setVisibility(View.VISIBLE);
                                tooltip_anm1.setText(R.string.lb_als_pcnp);
                                Toasty.normal(getApplicationContext(), R.string.lb_als_pcnp,
                                        Toast.LENGTH_SHORT)
                                        .show();
                            } else if (NEWPASS
                                    .equals(CPASS)) {
                                Toasty.normal(getApplicationContext(), R.string.lb_als_pcs,
                                        Toast.LENGTH_SHORT).show();

                                // Creates the session for the first time. The next launch of this
                                // screen then takes the logged-in branch.
                                session.createLoginSession(CPASS, subId);
                                anmid.setText(subId);
                                passsetup_dialog.dismiss();
                                Intent intent = new Intent(LoginScreen.this,
                                        MainActivity_New.class);
                                intent.putExtra("finish_all", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);

                            } else {

                                tooltip_anm2.setVisibility(View.GONE);
                                tooltip_anm1.setVisibility(View.VISIBLE);
                                tooltip_anm1.setText(R.string.lb_als_pnm);
                                Toasty.normal(getApplicationContext(), R.string.lb_als_pnm,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toasty.normal(getApplicationContext(), R.string.lb_als_ecp,
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });

            // Skipping setup creates no session, so the next launch of this screen shows this
            // dialog again.
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    passsetup_dialog.dismiss();
                    Intent intent = new Intent(LoginScreen.this,
                            MainActivity_New.class);
                    intent.putExtra("finish_all", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    npass.setText("");
                    cpass.setText("");
                    dpass.setText("");
                }
            });

            // Same toggle as in the reset dialog, except the checkbox labels are fixed English
            // literals rather than resources.
            show_pass
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {

                            if (!isChecked) {
                                show_pass.setText("SHOW");
                                dpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                npass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                cpass.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                            } else {
                                show_pass.setText("HIDE");
                                dpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                npass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                                cpass.setTransformationMethod(HideReturnsTransformationMethod
                                        .getInstance());
                            }
                        }
                    });

            passsetup_dialog.show();

        }

    }

    /**
     * Reapplies the stored locale each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setLocale("");
    }

    /**
     * Ignores its parameter. It reads the locale string from GlobalVariable and writes it into the
     * shared Resources configuration, which changes strings looked up afterwards; views already
     * showing text keep it until they are set again.
     */
    @Override
    public void setLocale(String language) {
        String langPref = ((GlobalVariable) this.getApplication()).getLocale();
        Locale locale = new Locale(langPref);

        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Shows a dialog titled with the app name. The OK listener is empty, so tapping it only
     * dismisses the dialog. Building a dialog requires the main thread.
     */
    public void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
    }

    /**
     * Returns true when READ_PHONE_STATE is granted and the ids were filled, and false after
     * asking for the permission. Each granted path also saves both ids under imei-1 and imei-2 in
     * MyPrefs.
     */
    private boolean getImeiId() {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE) == PERMISSION_GRANTED) {

            // From Android 10 on, ordinary apps cannot read hardware identifiers, so ANDROID_ID
            // stands in for both ids.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                str_imei1 = Settings.Secure.getString(LoginScreen.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                str_imei2 = str_imei1;
                if (sharedpreferences == null) {
                    sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("imei-1", str_imei1);
                editor.putString("imei-2", str_imei2);
                editor.apply();
                return true;
            }
            // Below Android 10, the ids come from TelephonyInfo, one per SIM slot when the device
            // reports dual SIM.
            TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
            try {
                if (telephonyInfo.isDualSIM()) {
                    str_imei1 = telephonyInfo.getImeiSIM1();
                    str_imei2 = telephonyInfo.getImeiSIM2();
                    if (sharedpreferences == null) {
                        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("imei-1", str_imei1);
                    editor.putString("imei-2", str_imei2);
                    editor.apply();

                } else {
                    // Single SIM: both fields get the first slot's id, so the request sends the
                    // same value twice.
                    str_imei1 = telephonyInfo.getImeiSIM1();
                    str_imei2 = telephonyInfo.getImeiSIM1();

                    if (sharedpreferences == null) {
                        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("imei-1", str_imei1);
                    editor.putString("imei-2", str_imei2);
                    editor.apply();
                }

            } catch (Exception ex) {
                // Any failure while reading the telephony ids falls back to ANDROID_ID for both,
                // as on Android 10 and later.
                str_imei1 = Settings.Secure.getString(LoginScreen.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                str_imei2 = str_imei1;
                if (sharedpreferences == null) {
                    sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                }
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("imei-1", str_imei1);
                editor.putString("imei-2", str_imei2);
                editor.apply();
            }
            return true;
        } else {
            // The request is asynchronous and its answer is not awaited. The current login attempt
            // continues with whatever ids the fields already hold.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE_TELEPHONYMANAGER);
        }
        return false;
    }

    /**
     * Builds the request parameters anm_id, imei-1, imei-2, mac and state_code. It stops with an
     * alert when no MAC address is found or when the device is offline. Otherwise it starts the
     * full download if VERSION_UPDATE is set, or the hierarchy check if not.
     */
    private void callANMLoginServices(String anmId, String imei1, String imei2, String stateCode) {

        Map<String, String> params = new HashMap<>();
        params.put("anm_id", anmId);

        // Example of the fallback: with an empty first id and a MAC "aa:bb:cc:dd:ee:ff", imei-1
        // becomes "aabbccddeeff". That value is also saved in MyPrefs and reassigned to imei1 for
        // the later check.
        if (imei1 != null && imei1.length() > 0) {
            params.put("imei-1", imei1);
        } else {
            // Fall back to the MAC address when no device id is available
            imei1 = CommonUtils.getMacAddr().replaceAll(":", "");
            params.put("imei-1", CommonUtils.getMacAddr().replaceAll(":", ""));
            if (preferences == null) {
                preferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            }
            preferences.edit().putString("imei-1", CommonUtils.getMacAddr().replaceAll(":", "")).apply();
        }
        // The second id is always present as a key, as an empty string when unavailable.
        if (imei2 != null && imei2.length() > 0) {
            params.put("imei-2", imei2);
        } else {
            params.put("imei-2", "");
        }
        // The MAC goes into the request with its colons kept. If no MAC is found, an alert asks to
        // turn on Wi-Fi and nothing is sent.
        if (CommonUtils.getMacAddr() != null && CommonUtils.getMacAddr().length() > 0) {
            params.put("mac", CommonUtils.getMacAddr());
        } else {
            AppUtils.showAlertDialog(LoginScreen.this, getString(R.string.turn_on_wifi));
            return;
        }

        // A null state code is replaced from STATECODEPREF, so the parameter key is always
        // present, possibly as "".
        if (stateCode != null) {
            params.put("state_code", stateCode);
        } else {
            SharedPreferences scodepref = getSharedPreferences(STATECODEPREF, Context.MODE_PRIVATE);
            stateCode = scodepref.getString("state_code", "");
            params.put("state_code", stateCode);
        }
        // imei1 here is either the device id or the colon-stripped MAC from the fallback above.
        if (imei1 != null && imei1.length() > 0) {

            // ApiEndPoint is constructed with the numeric state code before any request. An empty
            // code skips this step, and a non-numeric code throws NumberFormatException here.
            if (stateCode.length() > 0)
                new ApiEndPoint(LoginScreen.this, Integer.parseInt(stateCode));
            // The online check is repeated here, on top of the cached radio_on check in the click
            // handler.
            if (AppUtils.isOnline(this)) {
                if (sharedPreferences.getBoolean(AppUtils.VERSION_UPDATE, true)) {
                    // The VERSION_UPDATE flag picks the task. The download task replaces the
                    // tables whenever the hierarchy has data, while ANMHierarchyAsync first
                    // compares the response with the stored one after blanking volatile fields.
                    AppUtils.executeAsyncTask(new DownloadVillageDataAsync(params));
                } else {
                    new ANMHierarchyAsync(params).execute();
                }
            } else {
                AppUtils.showAlertDialog(LoginScreen.this, getResources().getString(R.string.lb_ma_pcyi));
            }
        } else {
            AppUtils.showAlertDialog(LoginScreen.this, getString(R.string.imei_not_fetch));
        }
    }

    /**
     * Posts the request parameters and replaces the local hierarchy tables from the response.
     * Progress text is shown in a custom ProgressDialog. Every result it returns is "N", so it
     * always ends on the Home route.
     */
    class DownloadVillageDataAsync extends AsyncTask<String, String, String> {
        ProgressDialog dl;
        Map<String, String> params;
        int totalCount = 100;
        TextView tv;
        TextView tv_villageName;
        String errorMsg = "";
        boolean ResponseError;
        TextView textView_time;
        private TextView textView_service_count;
        ProgressBar progressBar;
        String mSubCenterId = "";
        String webServiceId = "";
        String webServicePwd = "";
        String stateId = "";

        /**
         * The ProgressDialog is shown here, in the constructor, so the task must be created on the
         * main thread. onPreExecute then replaces its content view.
         */
        DownloadVillageDataAsync(Map<String, String> params) {
            dl = ProgressDialog.show(LoginScreen.this, "", "");
            this.params = params;
        }

        @Override
        protected void onPreExecute() {

            // Swaps the empty progress dialog for the village_wise_progress_dialog layout and
            // looks up the views that later runOnUiThread updates will write to.
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 2");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading ANM Details");
            dl.show();
        }

        /**
         * Sends params as a JSON POST and records the exchange in the server-response log. It
         * parses the first array element into a LoginDto and loads the newest stored LOGIN
         * response to compare. If that comparison does not end the task, it wipes the hierarchy
         * and rewrites it row by row.
         */
        @Override
        protected String doInBackground(String... strings) {
            List<LoginDto> village_list = new ArrayList<>();
            Gson gson = new Gson();
            try {
                // Every parameter is a string, so the body is a flat JSON object, for example
                // {"anm_id":"…","imei-1":"…","mac":"…"}.
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                Request request = null;
                // The URL is formatted with the state_code field, set in the click handler, not
                // with the state_code entry in params.
                request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, state_code)).post(body).build();

                Response response = null;
                String objectString = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                objectString = response.body().string();
                                // The log row stores the status code, a newline, then the body,
                                // for example "200\n[{…}]". Without a body, only the code is
                                // stored.
                                mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, state_code),
                                        "LOGIN", AppUtils.bodyToString(request), response.code() + "\n" + objectString);
                            } else {
                                mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, state_code),
                                        "LOGIN", AppUtils.bodyToString(request), response.code() + "");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                    // A missing body leaves objectString null. The parse then throws, and the
                    // outer catch returns "N". Only element 0 of the array is used.
                    JSONArray jsonArray = new JSONArray(objectString);
                    JSONObject responseObject = new JSONObject(jsonArray.getJSONObject(0).toString());
                    LoginDto loginDto1 = new Gson().fromJson(responseObject.toString(), LoginDto.class);
                    if (loginDto1 != null) {
                        LoginDto dtoFromDB = null;
                        // Takes the LOGIN row with the highest sno, which is the newest recorded
                        // response.
                        Cursor cursor = mydb.executeQuery("SELECT response from ResponseData where endpoint = 'LOGIN' ORDER BY sno DESC");
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                String oldResponse = cursor.getString(0);
                                // Drops the three status-code digits: "200\n[{…}]" becomes
                                // "\n[{…}]". The JSON parser skips the leading newline.
                                oldResponse = oldResponse.substring(3, oldResponse.length());
                                JSONArray jsonArray1 = new JSONArray(oldResponse);
                                JSONObject arrayObject = new JSONObject(jsonArray1.getJSONObject(0).toString());
                                dtoFromDB = gson.fromJson(arrayObject.toString(), LoginDto.class);
                            }
                        } finally {
                            cursor.close();
                        }
                        // The sync date is written as soon as a response parses, even if the
                        // comparison below then skips the database update.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        Date today = Calendar.getInstance().getTime();
                        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
                        String currentDate = dateformat.format(today);
                        editor.putString("lastHierarchySync", currentDate);
                        editor.apply();
                        if (dtoFromDB != null) {

                            // Both objects are serialised with Gson and compared as strings,
                            // ignoring case. When they match and VERSION_UPDATE is already false,
                            // the tables are left untouched.
                            boolean values = gson.toJson(loginDto1).equalsIgnoreCase(gson.toJson(dtoFromDB));

                            if (values && !sharedPreferences.getBoolean(AppUtils.VERSION_UPDATE, true)) {
                                return "N";
                            }
                        }
                        // An empty or missing location_master returns "N" without deleting
                        // anything. Otherwise all hierarchy rows are deleted first and rebuilt
                        // from the response.
                        if (loginDto1 != null && loginDto1.getLocation_master() != null && loginDto1.getLocation_master().size() > 0) {

                            mydb.deleteNHM_record();
                            //store data
                            for (LoginDto loginDto2 : loginDto1.getLocation_master()) {
                                // Entries with a null village code are skipped and set
                                // ResponseError. Each non-null entry clears VERSION_UPDATE, so one
                                // valid row is enough to end forced downloads.
                                if (loginDto2.getVillage_Code() != null) {
                                    ResponseError = false;
                                    SharedPreferences.Editor editor2 = sharedPreferences.edit();
                                    editor2.putBoolean(AppUtils.VERSION_UPDATE, false);
                                    editor2.apply();
                                    // Village code 0 marks the user's own hierarchy record; any
                                    // other code is a village. A non-numeric code throws
                                    // NumberFormatException, which ends the loop in the catch
                                    // below with rows already written.
                                    if (Integer.parseInt(loginDto2.getVillage_Code()) == 0) {


                                        // String.valueOf turns a null getter result into the text
                                        // "null", and that text is what gets stored.
                                        state_name = String.valueOf(loginDto2.getStateName());
                                        state_code = String.valueOf(loginDto2.getState_Code());
                                        district_code = String.valueOf(loginDto2.getDistrict_Code());
                                        dist_name = String.valueOf(loginDto2.getDIST_NAME_ENG());
                                        healthblock_code = String.valueOf(loginDto2.getHealthBlock_Code());
                                        block_name = String.valueOf(loginDto2.getBlock_Name_E());
                                        healthfacility_code = String.valueOf(loginDto2.getHealthFacilty_Code());
                                        phc_name = String.valueOf(loginDto2.getPHC_NAME());
                                        String talukaCode = String.valueOf(loginDto2.getTaluka_Code());
                                        taluka_name = String.valueOf(loginDto2.getTaluka_Name());
                                        healthsubfacility_code = String.valueOf(loginDto2.getHealthSubFacility_Code());
                                        subphc_name = String.valueOf(loginDto2.getSUBPHC_NAME_E());
                                        village_code = String.valueOf(loginDto2.getVillage_Code());
                                        village_name = String.valueOf(loginDto2.getVillage_Name());
                                        name = String.valueOf(loginDto2.getANM_Name());
                                        contact_no = String.valueOf(loginDto2.getContact_No());
                                        adhar_no = String.valueOf(loginDto2.getAadhaar_No());
                                        rural_urban = String.valueOf(loginDto2.getRural_Urban());
                                        HealthFacility_Type = String.valueOf(loginDto2.getHealthFacility_Type());

                                        subCenterID = healthsubfacility_code;
                                        subCenterName = subphc_name;

                                        try {

                                            // doInBackground runs off the main thread, so progress
                                            // text changes are posted with runOnUiThread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (textView_service_count != null)
                                                        textView_service_count.setText("1 / 19");

                                                    tv.setText("Inserting ANM Details");
                                                }
                                            });
                                            // asha_name, asha_id, webServiceId and webServicePwd
                                            // are passed with whatever values they hold at this
                                            // point.
                                            mydb.insertAnmDetails(state_code, state_name, district_code, dist_name, healthblock_code, block_name, healthfacility_code
                                                    , phc_name, healthsubfacility_code, subphc_name, village_code, village_name, name, talukaCode
                                                    , taluka_name, contact_no, adhar_no, asha_name, asha_id, rural_urban, HealthFacility_Type, webServiceId, webServicePwd);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        } finally {
                                            // Reset the login when the stored ANM details are incomplete
                                            Cursor c = mydb.getVillageDetails1();
                                            // Runs even if the insert threw. It rereads the first
                                            // stored row and treats an empty Name or
                                            // HealthBlock_Code as an unusable record.
                                            if (c.moveToFirst()) {
                                                String villAshaTemp = c.getString(c.getColumnIndex("Name"));
                                                String villHealthBlockcode = c.getString(c.getColumnIndex("HealthBlock_Code"));
                                                // A blank name becomes "-" for display, so aname is
                                                // non-empty whenever a row exists.
                                                aname = (villAshaTemp.trim().length() == 0) ? "-" : villAshaTemp;

                                                // Incomplete record: the hierarchy is deleted again,
                                                // subId is cleared and an alert is posted.
                                                if (villAshaTemp.equals("") || villHealthBlockcode.equals("")) {
                                                    mydb.deleteNHM_record();
                                                    // clear() followed by commit() empties the whole
                                                    // MyPrefs file, removing lastHierarchySync and
                                                    // VERSION_UPDATE too, so the next login forces a new
                                                    // download.
                                                    editor.clear();
                                                    editor.commit();
                                                    subId = "";
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showAlert(getResources().getString(R.string.lb_ma_peclc));
                                                            if (subcenter != null)
                                                                subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                        }
                                                    });
                                                }
                                                if (aname == "" || aname == null) {
                                                    showAlert(getResources().getString(R.string.lb_ma_cp));
                                                    mydb.deleteNHM_record();
                                                    editor.clear();
                                                    editor.commit();

                                                    subId = "";
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                        }
                                                    });
                                                }

                                            }
                                            c.close();
                                        }

                                    } else if (Integer.parseInt(loginDto2.getVillage_Code()) != 0) {
                                        // A non-zero code is a village entry; only the progress
                                        // text changes here.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (textView_service_count != null)
                                                    textView_service_count.setText("1 /2");

                                                tv.setText("Inserting Village Details");
                                            }
                                        });
                                        try {
                                            // Village and ASHA rows are upserted per entry. A
                                            // failure on one entry is printed, and the loop moves
                                            // on to the next.
                                            mydb.insertOrUpdateVillageDetails(loginDto2, false);
                                            mydb.insertOrUpdateAshaDetails(loginDto2.getVillage_Code(), loginDto2.getAsha_Name(), loginDto2.getAsha_Mobile(), loginDto2.getAsha_Code());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    ResponseError = true;
                                }
                            }
                        } else {
                            return "N";

                        }
                    } else {
                        return "N";
                    }
                } catch (Exception e) {
                    // Any failure in the request, parsing or storing ends the task with "N", so
                    // the user still reaches Home with whatever the tables now hold.
                    e.printStackTrace();
                    ResponseError = true;
                    return "N";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "N";
            }
            // Completing the download also returns "N". onPostExecute therefore takes the Home
            // route after a full refresh, just as after a skipped one.
            return "N";
        }

        /**
         * Runs on the main thread with the result of doInBackground.
         */
        @Override
        protected void onPostExecute(String s) {
            // Dismisses only while the activity is alive, so a screen that finished during the
            // download does not dismiss a dialog attached to a gone window.
            if (dl != null && dl.isShowing() && !LoginScreen.this.isDestroyed() && !LoginScreen.this.isFinishing())
                dl.dismiss();
            // "N" path: logs the login as the direct route does, opens Home with subId, cdate,
            // language and login="1", then finishes this screen.
            if (s.equalsIgnoreCase("N")) {
                mydb.insertAnmLog(DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date())
                        .toString(), internet_status, mydb.getTotalPendingCount(), "1", subId, mydb.getTotalRecordCount());
                Intent i = new Intent(LoginScreen.this, Home.class);
                i.putExtra("subId", subId);
                i.putExtra("cdate", cdate);
                i.putExtra("language", language);
                i.putExtra("login", "1");
                Cont.Login_Type = "1";
                setLocale(language);
                startActivity(i);
                anmpass.setText("");
                LoginScreen.this.finish();
            } else {
                // Any other result warns about a hierarchy change. Only OK clears transactional
                // data, and Back dismisses the dialog without leaving the screen.
                new android.app.AlertDialog.Builder(LoginScreen.this)
                        .setTitle(R.string.app_name)
                        .setMessage(getResources().getString(R.string.warning_hierarchy_change))
                        .setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        mydb.deleteTransactionalTablesData();
                                        Intent i = new Intent(LoginScreen.this, Home.class);
                                        // The extras hold the task's id, password and state
                                        // fields, which remain empty strings in this task.
                                        i.putExtra("id", webServiceId);
                                        i.putExtra("password", webServicePwd);
                                        i.putExtra("stateid", stateId);
                                        startActivity(i);
                                    }
                                }).show();
            }


        }
    }

    /**
     * Hierarchy check used when VERSION_UPDATE is false. It fetches the same service and compares
     * the response with the previous one after blanking volatile fields. It returns "N" when they
     * match or on failure, and "Y" after storing a changed hierarchy, which triggers the change
     * warning.
     */
    class ANMHierarchyAsync extends AsyncTask<String, String, String> {
        ProgressDialog dl;
        Map<String, String> params;
        int totalCount = 100;
        TextView tv;
        TextView tv_villageName;
        String errorMsg = "";
        boolean ResponseError;
        TextView textView_time;
        private TextView textView_service_count;
        ProgressBar progressBar;
        String mSubCenterId = "";
        String webServiceId = "";
        String webServicePwd = "";
        String stateId = "";

        /**
         * As in the download task, the ProgressDialog is shown at construction, so the task must
         * be created on the main thread.
         */
        ANMHierarchyAsync(Map<String, String> params) {
            dl = ProgressDialog.show(LoginScreen.this, "", "");
            this.params = params;
        }

        /**
         * Same progress layout and view lookups as the download task.
         */
        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 2");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv.setText("Loading ANM Details");
            dl.show();
        }

        /**
         * Differs from the download task in order: the previous LOGIN response is read before the
         * new one is logged, so the comparison is against the last sync. VERSION_UPDATE is cleared
         * once before storing, and a completed store returns "Y".
         */
        @Override
        protected String doInBackground(String... strings) {
            List<LoginDto> village_list = new ArrayList<>();
            Gson gson = new Gson();
            try {
                // The body is the flat JSON object built from the string params map.
                JSONObject jsonObject = new JSONObject(params);
                RequestBody body = RequestBody.create(JSON, jsonObject.toString());
                Request request = null;
                request = new Request.Builder().url(String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, state_code)).post(body).build();

                Response response = null;
                LoginDto dtoFromDB = null;
                try {
                    // A network failure throws out of execute and lands in the catch that returns
                    // "N". Nothing is logged, and the sync date is not updated.
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String objectString = null;
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                objectString = response.body().string();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // A null body makes this parse throw, so the task ends with "N".
                    JSONArray jsonArray = new JSONArray(objectString);
                    JSONObject responseObject = new JSONObject(jsonArray.getJSONObject(0).toString());
                    LoginDto loginDto1 = new Gson().fromJson(responseObject.toString(), LoginDto.class);
                    // Gson returns null for a literal null element, in which case the task ends
                    // with "N".
                    if (loginDto1 == null) {
                        return "N";
                    }

                    // Read before this response is recorded below, so the newest LOGIN row still
                    // holds the previous sync.
                    Cursor cursor = mydb.executeQuery("SELECT response from ResponseData where endpoint = 'LOGIN' ORDER BY sno DESC");
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            String oldResponse = cursor.getString(0);
                            // Strips the three status-code digits stored in front of the body, as
                            // in "200\n[{…}]", leaving JSON that parses.
                            oldResponse = oldResponse.substring(3, oldResponse.length());
                            JSONArray jsonArray1 = new JSONArray(oldResponse);
                            JSONObject arrayObject = new JSONObject(jsonArray1.getJSONObject(0).toString());
                            dtoFromDB = gson.fromJson(arrayObject.toString(), LoginDto.class);
                        }
                    } finally {
                        cursor.close();
                    }

                    try {
                        // An empty body is logged as the status code alone, matching the format
                        // the substring(3) step above expects.
                        if (objectString != null && objectString.length() > 0) {
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, state_code),
                                    "LOGIN", AppUtils.bodyToString(request), response.code() + "\n" + objectString);
                        } else {
                            mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_ANM_DETAILS_SERVICES, state_code),
                                    "LOGIN", AppUtils.bodyToString(request), response.code() + "");
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Today's date is stored before comparing, so the click handler skips another
                    // sync today even when nothing changed.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Date today = Calendar.getInstance().getTime();
                    SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");
                    String currentDate = dateformat.format(today);
                    editor.putString("lastHierarchySync", currentDate);
                    editor.apply();

                    // Blank out the fields that are left out of the comparison with the stored hierarchy
                    LoginDto compareDto = gson.fromJson(responseObject.toString(), LoginDto.class);
                    // compareDto is a separate parse, so blanking these fields never touches
                    // loginDto1, which is what gets stored. A response without location_master
                    // makes this loop throw, and the catch returns "N".
                    for (LoginDto loginDto2 : compareDto.getLocation_master()) {
                        loginDto2.setSno("0");
                        loginDto2.setCreated_on("");
                        loginDto2.setPHC_LL("0");
                        loginDto2.setPHC_Mob("0");
                        loginDto2.setFRU_Name("0");
                        loginDto2.setFRU_LL("0");
                        loginDto2.setFRU_Mob("0");
                        loginDto2.setTrsprt_LL("0");
                        loginDto2.setTrsprt_Mob("0");
                        loginDto2.setUpdated_On("");
                    }

                    if (dtoFromDB != null) {
                        // The same fields are blanked in the stored copy, so a difference only in
                        // sno, dates, PHC or FRU contacts, FRU name or transport numbers still
                        // counts as unchanged.
                        for (LoginDto loginDto2 : dtoFromDB.getLocation_master()) {
                            loginDto2.setSno("0");
                            loginDto2.setCreated_on("");
                            loginDto2.setPHC_LL("0");
                            loginDto2.setPHC_Mob("0");
                            loginDto2.setFRU_Name("0");
                            loginDto2.setFRU_LL("0");
                            loginDto2.setFRU_Mob("0");
                            loginDto2.setTrsprt_LL("0");
                            loginDto2.setTrsprt_Mob("0");
                            loginDto2.setUpdated_On("");
                        }
                    }

                    // Example: if only Updated_On differs, both serialise to the same JSON, and
                    // with VERSION_UPDATE false the task returns "N", leaving the tables as they
                    // were. With no stored response, the task always goes on to store.
                    if (dtoFromDB != null) {
                        boolean values = gson.toJson(compareDto).equalsIgnoreCase(gson.toJson(dtoFromDB));

                        if (values && !sharedPreferences.getBoolean(AppUtils.VERSION_UPDATE, true)) {
                            return "N";
                        }
                    }

                    if (loginDto1 != null && loginDto1.getLocation_master() != null && loginDto1.getLocation_master().size() > 0) {

                        // The existing hierarchy is deleted before rebuilding, and VERSION_UPDATE
                        // is cleared once here rather than per row as in the download task.
                        mydb.deleteNHM_record();
                        SharedPreferences.Editor editor2 = sharedPreferences.edit();
                        editor2.putBoolean(AppUtils.VERSION_UPDATE, false);
                        editor2.apply();

                        for (LoginDto loginDto2 : loginDto1.getLocation_master()) {
                            if (loginDto2.getVillage_Code() != null) {
                                ResponseError = false;
                                // Code 0 is the user's own record, any other number is a village,
                                // and a non-numeric code throws and ends the task with "N".
                                if (Integer.parseInt(loginDto2.getVillage_Code()) == 0) {
                                    // Null getter values become the text "null" through
                                    // String.valueOf.
                                    state_name = String.valueOf(loginDto2.getStateName());
                                    state_code = String.valueOf(loginDto2.getState_Code());
                                    district_code = String.valueOf(loginDto2.getDistrict_Code());
                                    dist_name = String.valueOf(loginDto2.getDIST_NAME_ENG());
                                    healthblock_code = String.valueOf(loginDto2.getHealthBlock_Code());
                                    block_name = String.valueOf(loginDto2.getBlock_Name_E());
                                    healthfacility_code = String.valueOf(loginDto2.getHealthFacilty_Code());
                                    phc_name = String.valueOf(loginDto2.getPHC_NAME());
                                    String talukaCode = String.valueOf(loginDto2.getTaluka_Code());
                                    taluka_name = String.valueOf(loginDto2.getTaluka_Name());
                                    healthsubfacility_code = String.valueOf(loginDto2.getHealthSubFacility_Code());
                                    subphc_name = String.valueOf(loginDto2.getSUBPHC_NAME_E());
                                    village_code = String.valueOf(loginDto2.getVillage_Code());
                                    village_name = String.valueOf(loginDto2.getVillage_Name());
                                    name = String.valueOf(loginDto2.getANM_Name());
                                    contact_no = String.valueOf(loginDto2.getContact_No());
                                    adhar_no = String.valueOf(loginDto2.getAadhaar_No());
                                    rural_urban = String.valueOf(loginDto2.getRural_Urban());
                                    HealthFacility_Type = String.valueOf(loginDto2.getHealthFacility_Type());

                                    // Same mapping as in the download task: the subfacility code
                                    // and name become the subcenter id and name.
                                    subCenterID = healthsubfacility_code;
                                    subCenterName = subphc_name;

                                    try {

                                        // Progress text changes are posted to the main thread,
                                        // because this method runs in the background.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (textView_service_count != null)
                                                    textView_service_count.setText("1 / 19");

                                                tv.setText("Inserting ANM Details");
                                            }
                                        });
                                        // Stores the user's hierarchy record in one call. An
                                        // exception is printed, and the check in finally still
                                        // runs.
                                        mydb.insertAnmDetails(state_code, state_name, district_code, dist_name, healthblock_code, block_name, healthfacility_code, phc_name, healthsubfacility_code, subphc_name, village_code, village_name, name, talukaCode, taluka_name, contact_no, adhar_no, asha_name, asha_id, rural_urban, HealthFacility_Type, webServiceId, webServicePwd);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    } finally {
                                        // Reset the login when the stored ANM details are incomplete
                                        Cursor c = mydb.getVillageDetails1();
                                        // Rereads the first stored row. An empty Name or
                                        // HealthBlock_Code deletes the hierarchy, wipes every
                                        // MyPrefs key through clear()/commit(), clears subId and
                                        // posts an alert.
                                        if (c.moveToFirst()) {
                                            String villAshaTemp = c.getString(c.getColumnIndex("Name"));
                                            String villHealthBlockcode = c.getString(c.getColumnIndex("HealthBlock_Code"));
                                            aname = (villAshaTemp.trim().length() == 0) ? "-" : villAshaTemp;

                                            if (villAshaTemp.equals("") || villHealthBlockcode.equals("")) {
                                                mydb.deleteNHM_record();
                                                editor.clear();
                                                editor.commit();
                                                subId = "";
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showAlert(getResources().getString(R.string.lb_ma_peclc));
                                                        if (subcenter != null)
                                                            subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                    }
                                                });
                                            }
                                            if (aname == "" || aname == null) {
                                                showAlert(getResources().getString(R.string.lb_ma_cp));
                                                mydb.deleteNHM_record();
                                                editor.clear();
                                                editor.commit();

                                                subId = "";
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        subcenter.setText(getResources().getString(R.string.lb_ma_al));
                                                    }
                                                });
                                            }

                                        }
                                        c.close();
                                    }

                                } else if (Integer.parseInt(loginDto2.getVillage_Code()) != 0) {
                                    // Village entries only change the progress text before their
                                    // upsert.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (textView_service_count != null)
                                                textView_service_count.setText("1 /2");

                                            tv.setText("Inserting Village Details");
                                        }
                                    });
                                    try {
                                        // Each village's ASHA details are upserted alongside it. A
                                        // failure on one village does not stop the loop.
                                        mydb.insertOrUpdateVillageDetails(loginDto2, false);
                                        mydb.insertOrUpdateAshaDetails(loginDto2.getVillage_Code(), loginDto2.getAsha_Name(), loginDto2.getAsha_Mobile(), loginDto2.getAsha_Code());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                // Entries without a village code are skipped and only set
                                // ResponseError; the rest of the list is still stored.
                                ResponseError = true;
                            }
                        }
                    } else {
                        return "N";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ResponseError = true;
                    return "N";
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "N";
            }
            // Reached only after a changed or first-time hierarchy has been stored. onPostExecute
            // then shows the change warning.
            return "Y";
        }

        /**
         * Same guarded dismissal as in the download task, then the result decides between going
         * straight to Home and showing the warning first.
         */
        @Override
        protected void onPostExecute(String s) {
            if (dl != null && dl.isShowing() && !LoginScreen.this.isDestroyed() && !LoginScreen.this.isFinishing())
                dl.dismiss();
            // "N" means unchanged, or failed: the login is logged and Home opens exactly as in the
            // direct route.
            if (s.equalsIgnoreCase("N")) {
                mydb.insertAnmLog(DateFormat.format("dd-MM-yyyy hh:mm:ss", new java.util.Date())
                        .toString(), internet_status, mydb.getTotalPendingCount(), "1", subId, mydb.getTotalRecordCount());
                Intent i = new Intent(LoginScreen.this, Home.class);
                i.putExtra("subId", subId);
                i.putExtra("cdate", cdate);
                i.putExtra("language", language);
                i.putExtra("login", "1");
                Cont.Login_Type = "1";
                setLocale(language);
                startActivity(i);
                anmpass.setText("");
                LoginScreen.this.finish();
            } else {
                // "Y" means the hierarchy changed. Until OK is pressed, transactional data is kept
                // and the user stays here.
                new android.app.AlertDialog.Builder(LoginScreen.this)
                        .setTitle(R.string.app_name)
                        .setMessage(getResources().getString(R.string.warning_hierarchy_change))
                        .setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // On OK, transactional tables are cleared before Home
                                        // starts. Unlike the download task, the usual subId,
                                        // cdate, language and login extras are also sent and this
                                        // screen finishes.
                                        mydb.deleteTransactionalTablesData();
                                        Intent i = new Intent(LoginScreen.this, Home.class);
                                        i.putExtra("id", webServiceId);
                                        i.putExtra("password", webServicePwd);
                                        i.putExtra("stateid", stateId);
                                        i.putExtra("subId", subId);
                                        i.putExtra("cdate", cdate);
                                        i.putExtra("language", language);
                                        i.putExtra("login", "1");
                                        Cont.Login_Type = "1";
                                        setLocale(language);
                                        startActivity(i);
                                        anmpass.setText("");
                                        LoginScreen.this.finish();
                                    }
                                }).show();
            }
        }
    }

    /**
     * Returns the whole days from the first dd/MM/yyyy date to the second, or 0 if either fails to
     * parse.
     */
    public int getCountOfDays(String createdDateString, String expireDateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date createdConvertedDate = null, expireCovertedDate = null;
        int days = 0;
        try {

            // Parsing uses the default time zone, so both dates are local midnights.
            createdConvertedDate = dateFormat.parse(createdDateString);
            expireCovertedDate = dateFormat.parse(expireDateString);
            long diff = expireCovertedDate.getTime() - createdConvertedDate.getTime();
            // convert truncates toward zero. One day apart gives 86,400,000 ms, which is 1.
            // Reversed dates give a negative count, and a 23-hour gap across a clock change gives
            // 0.
            days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return days;
    }
}
