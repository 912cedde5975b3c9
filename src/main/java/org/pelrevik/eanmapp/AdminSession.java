/*
 * Saves the admin id and password in a private SharedPreferences file, together with a flag that
 * marks a password as set. AdminLoginScreen reads isLoggedIn to choose between login and
 * first-time setup.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AdminSession {
    SharedPreferences pref;
    /**
     * One editor is created in the constructor and reused by every write.
     */
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "adminpref";
    private static final String IS_LOGIN = "LoginIN";
    public static final String KEY_ANMID = "id";
    public static final String KEY_PASS = "pass";

    public AdminSession(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit writes synchronously, so the values are saved before the caller moves to another
     * screen.
     */
    public void createLoginSession(String name, String pass) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_ANMID, name);
        editor.putString(KEY_PASS, pass);

        editor.commit();
    }

    /**
     * Each value is null if nothing has been saved yet.
     */
    public HashMap<String, String> getUserDetails() {

        HashMap<String, String> user = new HashMap<String, String>();

        user.put(KEY_ANMID, pref.getString(KEY_ANMID, null));
        user.put(KEY_PASS, pref.getString(KEY_PASS, null));
        return user;
    }

    /**
     * clear removes every key, the flag included, so isLoggedIn returns false afterwards.
     */
    public void logoutUser() {

        editor.clear();
        editor.commit();

        // After logout return to MainActivity_New
        Intent i = new Intent(_context, MainActivity_New.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed because _context may not be an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }
}
