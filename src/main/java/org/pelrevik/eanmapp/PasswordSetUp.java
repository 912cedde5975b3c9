/*
 * On launch, either sends a logged-in session to LoginScreen or asks for a new password in a
 * dialog that outside touches cannot close. The setup button checks that both fields are filled
 * and equal. It then stores the password through SessionManager.createLoginSession and opens Home.
 * A checkbox switches both fields between masked and plain text.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import es.dmoral.toasty.Toasty;

public class PasswordSetUp extends AppCompatActivity {
    Dialog passsetup_dialog;
    /**
     * Set only when the setup button is pressed; they keep the last entered values between
     * presses.
     */
    String NEWPASS = "", CPASS = "";
    Button cancel;
    SessionManager session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank);
        session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        String defpass = user.get("pass");

        // With a logged-in session, no dialog is built, and this activity stays behind LoginScreen
        // on its blank layout.
        if (session.isLoggedIn()) {
            Intent i = new Intent(PasswordSetUp.this, LoginScreen.class);
            startActivity(i);
        } else {
            Toasty.normal(getApplicationContext(),defpass,Toast.LENGTH_LONG).show();
            passsetup_dialog = new Dialog(PasswordSetUp.this);
            passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only outside touches are blocked; the back key can still cancel the dialog, since it
            // stays cancelable.
            passsetup_dialog.setCanceledOnTouchOutside(false);
            passsetup_dialog.setContentView(R.layout.password_setup);
            final EditText pass = passsetup_dialog.findViewById(R.id.login_newpass);
            final EditText cpass = passsetup_dialog.findViewById(R.id.login_confirmnewpass);
            Button setup = passsetup_dialog.findViewById(R.id.set_setup);
            Button setcancel = passsetup_dialog.findViewById(R.id.set_cancel);
            final CheckBox show_pass = passsetup_dialog.findViewById(R.id.set_def_show);
            show_pass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecked masks both fields and shows the show label. Checked reveals plain
                    // text and shows the hide label.
                    if (isChecked == false) {
                        show_pass.setText(getResources().getString(R.string.lb_ls_show));
                        pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else if (isChecked == true) {
                        show_pass.setText(getResources().getString(R.string.lb_ls_hide));
                        pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                }
            });
            setup.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The new password is kept as typed, while the confirmation is trimmed. For
                    // example, "abc " against "abc " compares "abc " with "abc" and shows the
                    // mismatch message.
                    NEWPASS = pass.getText().toString().toString();
                    // Checks run in order: empty new password, then empty confirmation, then
                    // mismatch. Only the first failing check shows its message.
                    if (NEWPASS.length() == 0) {
                        Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_psu_penp),Toast.LENGTH_SHORT).show();
                    } else {
                        CPASS = cpass.getText().toString().toString().trim();
                        if (CPASS.length() == 0) {
                            Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_psu_pcnp),Toast.LENGTH_SHORT).show();
                        } else {
                            if (NEWPASS.equals(CPASS)) {
                                // The confirmed value is saved through the session with a fixed
                                // second argument, and Home is then started.
                                session.createLoginSession(CPASS, "1234");
                                Intent i = new Intent(PasswordSetUp.this, Home.class);
                                startActivity(i);
                            }else {
                                Toasty.normal(getApplicationContext(),getResources().getString(R.string.lb_psu_notmatched),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });

            setcancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            passsetup_dialog.show();
        }
    }
}
