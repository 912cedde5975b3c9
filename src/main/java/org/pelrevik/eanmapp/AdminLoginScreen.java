/*
 * Shows an admin password screen that works in one of two modes, depending on whether AdminSession
 * already holds a saved admin password. With a saved password, the login button checks the typed
 * password against it, writes a log row through DBAdapter and opens Home. In that mode a forgot
 * link opens a dialog that replaces the saved password once the default password is typed. Without
 * a saved password, a setup dialog opens at once and saves a confirmed new password before going
 * to MainActivity_New. The session values are read once in onCreate, and subId from the launching
 * intent is stored as the admin id.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AdminLoginScreen extends AppCompatActivity {

    private DBAdapter mydb;
    Locale myLocale;
    EditText anmid, anmpass;
    TextView forget, tooltip, login_label1, tooltip_anm1, tooltip_anm2;
    Button login, cancel;
    /**
     * Static, so it is shared by every instance; onCreate overwrites it each time from the current
     * connectivity.
     */
    static boolean radio_on;
    /**
     * Copies of the stored id and password taken in onCreate; a later password change here does
     * not refresh them.
     */
    String AdminID, ADMINPASS;
    Dialog admin_dialog;
    AdminSession session_manager;
    String subId = "", cdate, language;
    /**
     * anm_mobile keeps "0" when the village table has no row.
     */
    String ANMID = "", ANMPASS = "", NEWPASS = "", DefaultPassword = "", anm_mobile = "0";
    String CPASS = "";
    String DEFAULT_PASS = "", NEW_PASS = "", CNEW_PASS = "";
    /**
     * Default password that both dialogs require before a new one is saved; the dialogs compare it
     * ignoring case.
     */
    String ADMIN_DEFAULT_PASS = "anmol123";
    Cursor c;
    String internet_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login_screen);
        // Applies the app-wide locale to the resources before the getString calls below read
        // labels.
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        // With no extras, subId stays "" and cdate and language stay null.
        if (extras != null) {
            subId = extras.getString("subId");
            cdate = extras.getString("cdate");
            language = extras.getString("language");
        }

        /* Get ANM Contact Number */
        c = mydb.getVillageDetails1();
        // Only the first row's Contact_no is read, and the cursor is closed straight after.
        if (c.moveToFirst()) {
            anm_mobile = c.getString(c.getColumnIndex("Contact_no"));
        }
        c.close();
        /* Get Network Connection Status */
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        // Stored as the string "1" or "0" because that is the form passed to insertAnmLog on a
        // successful login.
        if (radio_on) {
            internet_status = "1";
        } else {
            internet_status = "0";
        }

        forget = (TextView) findViewById(R.id.login_forget);
        forget.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tooltip = (TextView) findViewById(R.id.tooltip);
        tooltip.setVisibility(View.GONE);
        anmid = (EditText) findViewById(R.id.login_anamid);
        anmid.setText(getResources().getString(R.string.lb_als_admin));
        login_label1 = (TextView) findViewById(R.id.login_label1);
        login_label1.setText(getResources().getString(R.string.lb_als_welcome));
        anmpass = (EditText) findViewById(R.id.login_pass);
        login = (Button) findViewById(R.id.login_submit);
        session_manager = new AdminSession(getApplicationContext());
        HashMap<String, String> user = session_manager.getUserDetails();
        AdminID = user.get(AdminSession.KEY_ANMID);
        ADMINPASS = user.get(AdminSession.KEY_PASS);
        // True only after createLoginSession has run, so it means an admin password has been set;
        // it picks login mode or first-time setup mode.
        if (session_manager.isLoggedIn()) {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id checked here is the subId extra, not the text in the anmid field.
                    ANMID = subId.trim();
                    ANMPASS = anmpass.getText().toString().trim();
                    // The branches are tested in order and only the first match acts; for example,
                    // an empty subId with an empty password shows the alert, not the password
                    // tooltip.
                    if (ANMID.length() == 0 && ANMPASS.length() == 0) {
                        showAlert(getResources().getString(R.string.lb_als_afam));
                        Toasty.normal(getApplication(),getResources().getString(R.string.lb_als_afam),Toast.LENGTH_SHORT).show();
                    } else if (ANMID.length() == 0) {
                        showAlert(getResources().getString(R.string.lb_als_eai));
                        Toasty.normal(getApplication(),getResources().getString(R.string.lb_als_alip),Toast.LENGTH_SHORT).show();
                    } else if (ANMPASS.length() == 0) {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_als_eanmp));
                        Toasty.normal(getApplication(),getResources().getString(R.string.lb_als_eanmp),Toast.LENGTH_SHORT).show();
                    } else if (ANMPASS.length() == 0) {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_als_pep));
                        Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pep),Toast.LENGTH_SHORT).show();
                    } else if (ADMINPASS.equals(ANMPASS)) {
                        // The timestamp uses hh, a 12-hour clock with no AM/PM marker, so 14:05:09
                        // is logged as 02:05:09. The pending and total record counts come from
                        // DBAdapter at the moment of login.
                        mydb.insertAnmLog(DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString(), internet_status, mydb.getTotalPendingCount(), "1", subId, mydb.getTotalRecordCount());
                        Intent in = new Intent(AdminLoginScreen.this, Home.class);
                        in.putExtra("subId", subId);
                        in.putExtra("cdate", cdate);
                        in.putExtra("language", language);
                        in.putExtra("login", "2");
                        // Cont.Login_Type is set to the same "2" that is sent in the login extra.
                        Cont.Login_Type = "2";
                        // Reapplies the locale before Home starts, using the app-wide setting.
                        setLocale(language);
                        startActivity(in);
                    } else {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltip.setText(getResources().getString(R.string.lb_als_ecp));
                        Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pnm),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            forget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fresh dialog is built on each click, and touching outside does not close
                    // it.
                    final Dialog passsetup_dialog = new Dialog(AdminLoginScreen.this);
                    passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    passsetup_dialog.setCanceledOnTouchOutside(false);
                    passsetup_dialog.setContentView(R.layout.password_setup);
                    final EditText npass = (EditText) passsetup_dialog.findViewById(R.id.login_newpass);
                    final EditText cpass = (EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
                    final EditText dpass = (EditText) passsetup_dialog.findViewById(R.id.login_default);
                    Button settup = (Button) passsetup_dialog.findViewById(R.id.set_setup);
                    Button cancel = (Button) passsetup_dialog.findViewById(R.id.set_cancel);
                    tooltip_anm1 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm1);
                    tooltip_anm2 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm2);
                    final CheckBox box = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);
                    // One checkbox shows or masks all three password fields together and swaps its
                    // own label.
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (!isChecked) {
                                box.setText(getResources().getString(R.string.lb_ls_show));
                                dpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                npass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            } else {
                                box.setText(getResources().getString(R.string.lb_ls_hide));
                                dpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                npass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            }
                        }
                    });
                    settup.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The new password is trimmed. The default password on the next line
                            // is not, so spaces around it make the default check fail.
                            NEWPASS = npass.getText().toString().toString().trim();
                            DefaultPassword = dpass.getText().toString().toString();
                            if (DefaultPassword.length() == 0) {
                                Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pedp),Toast.LENGTH_SHORT).show();
                            } else {
                                // The default check runs before the new password is looked at; a
                                // wrong default shows only the ecp toast.
                                if (DefaultPassword.equalsIgnoreCase(ADMIN_DEFAULT_PASS)) {
                                    if (NEWPASS.length() == 0) {
                                        tooltip_anm2.setVisibility(View.VISIBLE);
                                        tooltip_anm2.setText(getResources().getString(R.string.lb_als_penp));
                                        Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_penp),Toast.LENGTH_SHORT).show();
                                    } else {
                                        CPASS = cpass.getText().toString().toString().trim();
                                        // Each error path shows one tooltip and hides the other,
                                        // so only one message shows under the fields at a time.
                                        if (CPASS.length() == 0) {
                                            tooltip_anm2.setVisibility(View.GONE);
                                            tooltip_anm1.setVisibility(View.VISIBLE);
                                            tooltip_anm1.setText(getResources().getString(R.string.lb_als_pcnp));
                                            Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pcnp),Toast.LENGTH_SHORT).show();
                                        } else if (NEWPASS.equals(CPASS)) {
                                            Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pcs),Toast.LENGTH_SHORT).show();
                                            // Overwrites the stored id and password and sets the
                                            // logged-in flag; the ADMINPASS field is left as it
                                            // was.
                                            session_manager.createLoginSession(subId, CPASS);
                                            anmid.setText(subId);
                                            passsetup_dialog.dismiss();
                                            Intent in = new Intent(AdminLoginScreen.this, MainActivity_New.class);
                                            in.putExtra("finish_all", true);
                                            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity_New
                                            // already in the task and removes the activities above
                                            // it, this one included.
                                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(in);
                                        } else {
                                            tooltip_anm2.setVisibility(View.GONE);
                                            tooltip_anm1.setVisibility(View.VISIBLE);
                                            tooltip_anm1.setText(getResources().getString(R.string.lb_als_pnm));
                                            Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_nm),Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_ecp),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            passsetup_dialog.dismiss();
                        }
                    });
                    passsetup_dialog.show();
                }
            });
        } else {
            // First-time setup: the dialog opens as soon as the activity is created, and touching
            // outside does not close it.
            admin_dialog = new Dialog(AdminLoginScreen.this);
            admin_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            admin_dialog.setCanceledOnTouchOutside(false);
            admin_dialog.setContentView(R.layout.admin_password_setup);
            final EditText set_def = (EditText) admin_dialog.findViewById(R.id.set_default);
            final EditText set_new_pass = (EditText) admin_dialog.findViewById(R.id.set_newpass);
            final EditText set_cnew_pass = (EditText) admin_dialog.findViewById(R.id.set_confirmnewpass);
            Button setup = (Button) admin_dialog.findViewById(R.id.set_setup);
            Button reset = (Button) admin_dialog.findViewById(R.id.set_reset);
            Button cancel = (Button) admin_dialog.findViewById(R.id.set_cancel);
            final CheckBox show_pass = (CheckBox) admin_dialog.findViewById(R.id.set_def_show);
            // Same show or hide toggle as the forgot dialog, applied to this dialog's three
            // fields.
            show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked) {
                        show_pass.setText(getResources().getString(R.string.lb_ls_show));
                        set_def.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        set_new_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        set_cnew_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        show_pass.setText(getResources().getString(R.string.lb_ls_hide));
                        set_def.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        set_new_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        set_cnew_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
            });
            // Goes to MainActivity_New without clearing flags, so this activity stays on the back
            // stack and no password is saved.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    admin_dialog.dismiss();
                    Intent in = new Intent(AdminLoginScreen.this, MainActivity_New.class);
                    startActivity(in);
                    admin_dialog.dismiss();
                }
            });
            // Empties all three fields; the masking state is left as it is.
            reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    set_def.setText("");
                    set_new_pass.setText("");
                    set_cnew_pass.setText("");
                }
            });
            // Checks run in this order: default, new and confirm must each be non-empty after
            // trimming; then the default must match ignoring case; then new must equal confirm.
            // For example, a correct default with new "abc" and confirm "abd" gives the npnm
            // toast.
            setup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DEFAULT_PASS = set_def.getText().toString().trim();
                    if (DEFAULT_PASS.length() <= 0) {
                        Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pedp),Toast.LENGTH_SHORT).show();
                    } else {
                        NEW_PASS = set_new_pass.getText().toString().trim();
                        if (NEW_PASS.length() <= 0) {
                            Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_penp),Toast.LENGTH_SHORT).show();
                        } else {
                            CNEW_PASS = set_cnew_pass.getText().toString().trim();
                            if (CNEW_PASS.length() <= 0) {
                                Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pcnp),Toast.LENGTH_SHORT).show();
                            } else if (ADMIN_DEFAULT_PASS.equalsIgnoreCase(DEFAULT_PASS)) {
                                if (NEW_PASS.equals(CNEW_PASS)) {
                                    Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_pcs),Toast.LENGTH_SHORT).show();
                                    // The subId extra becomes the stored admin id, and the
                                    // confirmed value becomes the password.
                                    session_manager.createLoginSession(subId, CNEW_PASS);
                                    admin_dialog.dismiss();
                                    Intent in = new Intent(AdminLoginScreen.this, MainActivity_New.class);
                                    in.putExtra("finish_all", true);
                                    // Same navigation as after a password change in the forgot
                                    // dialog: an existing MainActivity_New is brought forward and
                                    // the activities above it are cleared.
                                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(in);
                                } else {
                                    Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_npnm),Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_als_dpnm),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
            admin_dialog.show();
        }
    }

    /**
     * The locale comes from GlobalVariable's stored value, not from the argument.
     * updateConfiguration changes the shared Resources configuration, so later string lookups use
     * that language.
     */
    public void setLocale(String lang) {
        GlobalVariable global = (GlobalVariable) getApplication();
        String lang1 = global.getLocale();
        Locale myLocale = new Locale(lang1);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Reapplies the app-wide locale each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        String lang1 = "";
        setLocale(lang1);
    }

    /**
     * Modal message with the app name as its title; the OK button only closes it.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(AdminLoginScreen.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_als_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).show();
    }
}
