/*
 * Shows the counselling menu and, when the device is online, refreshes the cached counselling
 * data. onCreate reads the state_code and language extras and sets a toggle button's background to
 * show connectivity. If online, it starts a background task that downloads four JSON files (video,
 * audio, e-book, e-tutorials) from one base URL. Each response body is stored in the default
 * shared preferences under its own key, and a progress dialog stays up until all four calls
 * finish. onClick starts the matching screen, passing state_code and/or arep_id as extras.
 * onResume only refreshes the connectivity background and does not download again.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import es.dmoral.toasty.Toasty;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/*
 * Counselling menu: loads the counselling JSON data and opens the
 * video, audio, e-book, e-tutorial and beneficiary screens.
 */
public class CounsellingMenu extends ParentActivity implements View.OnClickListener {
    LinearLayout btnvideo, btnaudio, btnebook, btnetutorials, btnusermanual, btnbeneficery;
    /**
     * Both fields start at -1 as an "unset" value; onClick sends literal arep_id values rather
     * than this field.
     */
    int rep_ind = -1, arep_id = -1;
    String state_code = "", language = "";
    /**
     * Static, so one value is shared by every instance of this screen; onCreate and onResume
     * overwrite it with the current connectivity check.
     */
    static boolean radio_on;
    ToggleButton internet_status;

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.counselling_menu);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getString returns null when the key is missing, which replaces the "" default; a
            // null state_code is then passed on as an extra.
            state_code = extras.getString("state_code");
            language = extras.getString("language");
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.councelling));

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // btn_internet2 marks online and btn_internet1 marks offline; the same mapping is repeated
        // in onResume.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        // When offline nothing is fetched, and the preference keys keep whatever was stored on an
        // earlier run, if anything.
        if (radio_on) {
            try {
                AppUtils.executeAsyncTask(new AsyncTask<Void, Void, Void>() {

                    @SuppressLint("StaticFieldLeak")
                    final ProgressDialog progressDialog = ProgressDialog.show(CounsellingMenu.this, "", "");

                    @Override
                    protected void onPreExecute() {
                        // The default dialog layout is replaced after showing. pro_textView1 must
                        // exist in progress_dialog, or textMsg is null and setText throws.
                        progressDialog.setContentView(R.layout.progress_dialog);

                        // display text message
                        TextView textMsg = (TextView) progressDialog
                                .findViewById(R.id.pro_textView1);

                        textMsg.setText(getResources().getString(R.string.counselling_data_loading));

                        progressDialog.show();
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The four downloads run one after another on the worker thread. Each call
                        // catches its own exceptions, so a failed file does not stop the files
                        // after it.
                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.VIDEO_JSON_FILE_NAME, ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME);
                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.AUDIO_JSON_FILE_NAME, ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME);
                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.EBOOK_JSON_FILE_NAME, ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME);
                        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.ETUTORIALS_JSON_FILE_NAME, ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Dismisses only if the dialog is still showing, which skips one that has
                        // already been closed.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        btnvideo = (LinearLayout) findViewById(R.id.btnvideo);
        btnaudio = (LinearLayout) findViewById(R.id.btnaudio);
        btnetutorials = (LinearLayout) findViewById(R.id.btnetutorials);
        btnebook = (LinearLayout) findViewById(R.id.btnebook);
        btnusermanual = (LinearLayout) findViewById(R.id.btnusermanual);
        btnbeneficery = (LinearLayout) findViewById(R.id.btnbeneficery);

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuperActivity.takeScreenshot(CounsellingMenu.this);

                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        btnvideo.setOnClickListener(this);
        btnaudio.setOnClickListener(this);
        btnetutorials.setOnClickListener(this);
        btnebook.setOnClickListener(this);
        btnusermanual.setOnClickListener(this);
        btnbeneficery.setOnClickListener(this);

    }

    /*
     * Downloads one counselling JSON file and stores it in the default
     * shared preferences under the given key.
     */
    private void loadAndStoreAllCounsellingJSONAPI(String baseUrl, String jsonFileName, String sharedPreferenceName) {
        SharedPreferences mPerfs = PreferenceManager
                .getDefaultSharedPreferences(this);

        try {
            // The full address is baseUrl plus jsonFileName, passed through AppUtils.serverUrl. A
            // malformed result throws and is caught by the outer catch.
            URL url = new URL(AppUtils.serverUrl(this, baseUrl + jsonFileName));

            Log.i("getUserDetail Url :", url.toString());

            // A new client with two-minute connect, read and write timeouts is built on every
            // call.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES).build();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = client.newCall(request).execute();

            int responseCode = response.code();
            Log.d("RESPONSE CODE: ", responseCode + "");
            String responseData = "";
            // Integer division keeps any 2xx code. For example, 200 / 100 = 2 is accepted, while
            // 304 / 100 = 3 and 404 / 100 = 4 take the toast branch.
            if (responseCode / 100 == 2 && response.body() != null) {
                try {
                    // string() reads and decodes the whole body into memory, and it can be read
                    // only once.
                    responseData = response.body().string(); // `String` version of response

                    // A body that is empty or only whitespace, as with a 204 reply, stores
                    // nothing, so an earlier cached copy under this key survives.
                    if (responseData.trim().length() > 0) {
                        // Log result
                        Log.d("responseData", responseData);

                        // Edit and apply
                        SharedPreferences.Editor editor = mPerfs.edit();
                        // The raw text is stored without JSON parsing, so a malformed body is
                        // saved as-is.
                        editor.putString(sharedPreferenceName, responseData);
                        // apply writes to disk in the background, but the in-memory preferences
                        // change at once.
                        editor.apply();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Reached for a non-2xx code or a missing body; any exception from showing the
                    // toast is printed and ignored.
                    Toasty.normal(CounsellingMenu.this, R.string.not_able_to_fetch_counslling_data, Toast.LENGTH_SHORT).
                            show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Closing the body releases the connection in both the success and failure branches.
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            // Timeouts and network errors end up here; they are only printed, and the preference
            // key is left unchanged.
            e.printStackTrace();
        }

    }

    /**
     * Converts InputStream to String
     */
    private static String streamToString(InputStream is) throws IOException {
        // Copies the stream one byte at a time until read returns -1; the result decodes the bytes
        // with the platform default charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedInputStream bis = new BufferedInputStream(is);

        for (int result = bis.read(); result != -1; result = bis.read()) {
            baos.write((byte) result);
        }

        return baos.toString();
    }

    @Override
    public void setLocale(String lang) {
        // The locale code comes from the application object's getLocale, so the lang argument does
        // not change the result.
        String mLangCode = ((GlobalVariable) getApplication())
                .getLocale();
        Locale myLocale = new Locale(mLangCode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Updates this activity's resources, so strings loaded after this call use the new locale.
        res.updateConfiguration(conf, dm);
    }


    @Override
    public void onClick(View v) {
        Intent i = null;
        // Dispatches on the clicked view's id. Each of the six buttons was registered with this
        // listener in onCreate, and other ids do nothing.
        switch (v.getId()) {
            case R.id.btnvideo:
                i = new Intent(getApplicationContext(), VideoList.class);
                i.putExtra("state_code", state_code);
                startActivity(i);
                break;

            case R.id.btnaudio:
                i = new Intent(getApplicationContext(), Audio_menu.class);
                i.putExtra("state_code", state_code);
                startActivity(i);
                break;

            case R.id.btnetutorials:
                // E-tutorials opens the same VideoList screen as the video button, but sends
                // arep_id 6 and no state_code.
                i = new Intent(getApplicationContext(), VideoList.class);
                i.putExtra("arep_id", 6);
                startActivity(i);
                break;

            case R.id.btnebook:
                i = new Intent(getApplicationContext(), Ebook.class);
                i.putExtra("state_code", state_code);
                // E-book sends both state_code and the literal arep_id 1.
                i.putExtra("arep_id", 1);
                startActivity(i);
                break;

            case R.id.btnusermanual:
                // The user manual button opens no screen and only shows the "shortly available"
                // message.
                showAlert(getResources().getString(R.string.shortly_available_msg));
                break;

            case R.id.btnbeneficery:
                i = new Intent(getApplicationContext(), HighRisk_menu.class);
                startActivity(i);
                break;

            default:
                break;
        }
    }

    public void showAlert(String msg) {

        // The OK listener does nothing; a positive button closes the dialog on its own when
        // clicked.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    }

    @Override
    public void Pback(View v) {
        this.finish();
    }

    @Override
    public void Phome(View v) {
        Intent mIntent = new Intent(getApplicationContext(), Home.class);
        mIntent.putExtra("finish_all", true);
        // With CLEAR_TOP and SINGLE_TOP, an existing Home in the task is brought forward and gets
        // the finish_all extra through onNewIntent. The activities above it are closed instead of
        // Home being recreated.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
    }

    @Override
    protected void onResume() {
        // Connectivity is checked again on each return to this screen, because it may have changed
        // while the user was elsewhere.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }
}
