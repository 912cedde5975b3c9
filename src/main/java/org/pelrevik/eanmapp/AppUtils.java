/*
 * Static helpers shared across the app: status bar setup, running AsyncTasks on a thread pool,
 * toasts and a single reusable alert dialog, server address substitution, a connectivity check,
 * financial-year labels, day and minute differences, locale switching, and building an
 * OkHttpClient. The methods do not call one another, except for the overloads of executeAsyncTask,
 * the financial-year pair, and executeAsyncTask taking its pool from getExecutor. showAlertDialog
 * keeps its last dialog in the static mAlertDialog between calls.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

public class AppUtils {
    /**
     * Last dialog shown by showAlertDialog, dismissed before the next one is built, so at most one
     * from that method is open.
     */
    public static AlertDialog mAlertDialog;
    public static boolean isVersionUpdated;

    public static String EMAIL = "email";
    public static String PASSWORD = "password";
    public static String FTD_REPORT_SUBMIT = "ftd_report_submit";
    public static String VERSION_UPDATE = "version_update";
    public static String ndhmAuthToken = "";

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void makeStatusBarTranslucent(AppCompatActivity activity, int accentColor) {
        Window w = activity.getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect, and
        // clearing the translucent flag lets the chosen colour show.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            w.setStatusBarColor(accentColor);
        }

        // These flags lay the content out behind the status bar and keep that layout stable when
        // system bars change.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static <P, T extends AsyncTask<P, ?, ?>> void executeAsyncTask(T asyncTask) {
        // Passes null as the params array, for tasks that take no input.
        executeAsyncTask(asyncTask, null);
    }

    @SuppressLint("NewApi")
    public static <P, T extends AsyncTask<P, ?, ?>> void executeAsyncTask(T asyncTask, P... params) {
        // Before Honeycomb, execute is the only path; from then on the task runs on the pool from
        // getExecutor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncTask.executeOnExecutor(getExecutor(), params);
        } else {
            asyncTask.execute(params);
        }
    }

    /**
     * Every call builds a new pool, so tasks started through executeAsyncTask share neither
     * threads nor a queue.
     */
    private static Executor getExecutor() {
        int corePoolSize = 60;
        int maximumPoolSize = 80;

        BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(80);
        // Allows up to 60 core threads and 80 at most, and holds up to 80 queued tasks before
        // threads beyond the core are made; a task past that is rejected with an exception.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 10L, TimeUnit.SECONDS, poolWorkQueue);
        // With core timeout on, even core threads exit after 10 idle seconds, so a finished pool
        // keeps no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void showToast(Context context, String msg) {
        Toasty.normal(context, msg, Toasty.LENGTH_SHORT).show();
    }

    public static void showAlertDialog(Context mContext, String s) {
        // A null context returns without showing anything.
        if (mContext == null) {
            return;
        }
        try {
            if (mAlertDialog != null)
                mAlertDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.anmol_title).setMessage(s)
                    .setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            mAlertDialog = builder.show();
        } catch (Exception e) {
            // Failures while building or showing the dialog are printed and swallowed, so callers
            // see no error.
            e.printStackTrace();
        }
    }

    /**
     * The one server setting: "server_url" in the "server" prefs (scheme://host:port, e.g. http://127.0.0.1:8089).
     * When set it replaces scheme://host:port of url; an smtp:// url gets its host and the port after its port.
     * Unset, url stands.
     */
    public static String serverUrl(Context context, String url) {
        String server = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server_url", "");
        // An empty url is returned unchanged, even when a server is set.
        if (server.length() == 0 || url.length() == 0) {
            return url;
        }
        if (url.startsWith("smtp://")) {
            Uri uri = Uri.parse(server);
            return "smtp://" + uri.getHost() + ":" + (uri.getPort() + 1);
        }
        return url.replaceFirst("^[A-Za-z]+://[^/]*", server);
    }

    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnected();
    }

    public static List<String> getFinancialYearList() {
        return getFinancialYearFromcurrentYear();
    }

    public static List<String> getFinancialYearFromcurrentYear() {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);
        int firstYear;
        // Calendar counts months from 0, so adding 1 gives 1 for January and makes the April test
        // read as a month number.
        currentMonth = currentMonth + 1;
        // A financial year runs April to March: in January to March of year Y the current one is
        // (Y-1) to Y, and from April on it is Y to Y+1.
        if (currentMonth < 4) {
            firstYear = currentYear - 1;
        } else {
            firstYear = currentYear;
            currentYear = currentYear + 1;
        }
        List<String> ff = new ArrayList<String>();
        // Ten entries in all: "All" first, then nine ranges from the current one backwards, each
        // labelled with the full start year and the last two digits of the end year, such as
        // 2023-24.
        for (int i = 0; i < 10; i++) {
            if (i == 0) {
                ff.add("All");
            } else if (i == 1) {
                String split = String.valueOf(currentYear);
                ff.add(String.valueOf(firstYear) + "-" + split.substring(split.length() - 2));
            } else {
                // From the third entry on, both years step back by one before the label is built.
                firstYear = firstYear - 1;
                currentYear = currentYear - 1;
                String split = String.valueOf(currentYear);
                ff.add(String.valueOf(firstYear) + "-" + split.substring(split.length() - 2));
            }

        }
        return ff;
    }

    public static String getStackTrace(final Exception e) {
        final Writer writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            // The body is written into an okio Buffer and read back as UTF-8 text.
            return buffer.readUtf8();
        } catch (final Exception e) {
            // Any failure, including a request without a body, yields an empty string instead of
            // an exception.
            return "";
        }
    }

    public static int getCountOfDays(String createdDateString, String expireDateString) {
        int diffInDays = 0;
        // Both strings must be in yyyy-MM-dd form; parsing in UTC keeps daylight-saving shifts
        // from adding or removing an hour between them.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date createdConvertedDate = null, expireCovertedDate = null;
        try {
            createdConvertedDate = sdf.parse(createdDateString);
            expireCovertedDate = sdf.parse(expireDateString);

            long diff = expireCovertedDate.getTime() - createdConvertedDate.getTime();
            // convert truncates toward zero, so two dates 30 days apart give 30 and an expiry
            // before creation gives a negative count.
            diffInDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            // A parse failure leaves diffInDays at 0, the same result as two equal dates.
            e.printStackTrace();
        }
        return diffInDays;
    }

    public static void setApplicationLanguage(Context context, String strLang) {
        Context baseContext = context;
        Resources baseResources = baseContext.getResources();
        Configuration baseConfig = baseResources.getConfiguration();
        Locale mLocale = new Locale(strLang);
        // The locale is set on the given context's resources and again on the application
        // context's, so strings loaded through either follow the new language.
        baseConfig.setLocale(mLocale);
        baseResources.updateConfiguration(baseConfig, baseResources.getDisplayMetrics());

        Context appContext = context.getApplicationContext();
        Resources appResources = appContext.getResources();
        Configuration appConfig = appResources.getConfiguration();
        appConfig.setLocale(mLocale);
        appResources.updateConfiguration(appConfig, appResources.getDisplayMetrics());
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // Create a trust manager that validates certificate chains against the system trust store
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            tmf.init((KeyStore) null);
            final X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            // Every check here is passed straight to the default trust manager, so chains are
            // judged as the platform would judge them.
            final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            }};

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the trust manager alongside the factory; this is the same one the
            // SSLContext was initialised with.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Host names are checked by the platform's default HttpsURLConnection
                    // verifier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // BASIC logs one line per request and per response, without headers or bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Connecting may take up to 3 minutes, while each read or write waits at most 60
            // seconds.
            OkHttpClient okHttpClient = builder.connectTimeout(3, TimeUnit.MINUTES).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).addInterceptor(interceptor).build();
            return okHttpClient;
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so callers need no checked-exception
            // handling.
            throw new RuntimeException(e);
        }
    }


    /**
     * Only the time of day counts and the dates are ignored. The result is the minutes from
     * endDate's time forward to startDate's, wrapping past midnight, so it lies between 0 and
     * 1439; equal times give 0.
     */
    public static int getDiffinMinutes(Date startDate, Date endDate) {
        int minutes;
        int mainHours, mainMinutes;
        // minutes is -1 when an hour has to be borrowed for the minute difference
        if (startDate.getMinutes() >= endDate.getMinutes()) {
            minutes = 0;
            mainMinutes = startDate.getMinutes() - endDate.getMinutes();
        } else {
            minutes = -1;
            mainMinutes = 60 - endDate.getMinutes();
            mainMinutes = startDate.getMinutes() + mainMinutes;
        }
        // Example: start 10:05 and end 09:50 borrow an hour, giving 15 minutes; then 10-1 >= 9
        // gives mainHours 1 and a result of 15 + (-1+1)*60 = 15.
        if (startDate.getHours() + minutes >= endDate.getHours()) {
            mainHours = startDate.getHours() - endDate.getHours();
        } else {
            // Wraps past midnight: start 01:00 and end 23:00 give 24-23+1 = 2 hours, so 120
            // minutes.
            mainHours = 24 - endDate.getHours();
            mainHours = startDate.getHours() + mainHours;
        }
        // The -1 borrow is subtracted here, once the whole hours are known.
        return mainMinutes + ((minutes + mainHours) * 60);
    }
}
