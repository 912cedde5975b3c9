/*
 * Application subclass that keeps a static handle to itself, a set of in-memory session values
 * with plain getters and setters, and helpers shared by the screens. attachBaseContext installs
 * MultiDex, stores the instance and opens the "report" preferences, which getLocale reads to turn
 * a saved language name into a locale code. The other helpers briefly relax StrictMode disk-read
 * checks around a task, build dialog cancel listeners that clear a date field or notify a
 * callback, and show a one-button alert.
 */
package org.pelrevik.eanmapp;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.multidex.MultiDex;

public class GlobalVariable extends Application{

    private String name;
    private String email;
    private String subcenter;
    private String village;
    private String asha;
    private String webserviceId;
    private String webservicePwd;
    private SharedPreferences prefs;

    /**
     * Callback for screens that need more than clearing a single text field when a date dialog is
     * cancelled.
     */
    public interface DateCancelListener {
        void onDateCancelListener();
    }

    private static GlobalVariable sInstance;
    /**
     * Read and written through getMax and setMax; it is 0 until setMax is called.
     */
    private int MAXIMUM;

    /**
     * Returns null until attachBaseContext has run for the application object.
     */
    public static GlobalVariable getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed this early, before any class from a secondary dex file is
        // loaded.
        MultiDex.install(this);
        sInstance = this;
        prefs = getSharedPreferences("report", Context.MODE_PRIVATE);
    }


    @Override
    public void onCreate() {
        super.onCreate();
  }

    public static void allowDiskReads(Runnable runnable) {
        // The original policy is saved so that only the calling thread's disk-read rule changes,
        // and only for the duration of the runnable.
        StrictMode.ThreadPolicy originalPolicy =
                StrictMode.getThreadPolicy();

        StrictMode.setThreadPolicy(
                new StrictMode.ThreadPolicy.Builder(originalPolicy)
                        .permitDiskReads()
                        .build()
        );

        // The runnable runs synchronously on the calling thread, which is the thread whose policy
        // was relaxed.
        runnable.run();

        if (originalPolicy != null) {
            StrictMode.setThreadPolicy(originalPolicy);
        }
    }

    /**
     * Returns a listener that empties the given field when its date dialog is cancelled, so no
     * half-chosen date stays behind.
     */
    public DialogInterface.OnCancelListener clearDateField(final EditText view) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                view.setText("");
            }
        };
    }

    /**
     * Variant that hands the cancel event to the caller's callback instead of clearing a field.
     */
    public DialogInterface.OnCancelListener clearDateField(final DateCancelListener listener) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onDateCancelListener();
            }
        };
    }
    public DialogInterface.OnCancelListener clearDateField(final TextView view) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                view.setText("");
            }
        };
    }

   public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getMax() {
        return MAXIMUM;
    }

    public void setMax(int max) {
        MAXIMUM = max;
    }

    public String getSubcenter() {
        return subcenter;
    }

    public void setSubcenter(String subcenter) {
        this.subcenter = subcenter;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getAsha() {
        return asha;
    }

    public void setAsha(String asha) {
        this.asha = asha;
    }

    public String getWebserviceId() {
        return webserviceId;
    }

    public void setWebserviceId(String webserviceId) {
        this.webserviceId = webserviceId;
    }

    public String getWebservicePwd() {
        return webservicePwd;
    }

    public void setWebservicePwd(String webservicePwd) {
        this.webservicePwd = webservicePwd;
    }

    /**
     * Maps the language name saved under "name" in the "report" preferences to a locale code,
     * falling back to "en".
     */
    public String getLocale() {

        String value = "en";
        // Reopens the preferences if they were not set in attachBaseContext.
        if (prefs == null) {
            prefs = getApplicationContext().getSharedPreferences("report", Context.MODE_PRIVATE);
        }

        String language = prefs.getString("name", null);
        // Missing, empty or literal "null" values keep the default "en"; for example a saved
        // "हिंदी" returns "hi", and an unknown name also returns "en".
        if (language == null || language.isEmpty() || language.equals("null")) {

        } else if (language.equalsIgnoreCase("हिंदी")) {
            value = "hi";
        } else if (language.equalsIgnoreCase("English")) {
            value = "en";

        } else if (language.equalsIgnoreCase("ಕನ್ನಡ")) {
            value = "kn";
        }

        return value;
    }

    /**
     * Takes a string resource id for the message, unlike the String-based alert in the feedback
     * screen.
     */
    public static void showAlert(Context mContext, int msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle(mContext.getResources().getString(R.string.app_name));
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton(mContext.getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

}
