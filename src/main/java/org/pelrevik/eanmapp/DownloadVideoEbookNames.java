/*
 * Downloads four JSON documents off the main thread and caches each one's raw text in the app's
 * default shared preferences under its own key. All four requests use the same base path plus a
 * different file name, resolved through AppUtils.serverUrl. They run one after another inside
 * doInBackground. Every fetch catches its own exceptions, so a failed or empty download leaves
 * that key's earlier value untouched and does not stop the rest.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadVideoEbookNames extends AsyncTask {


    /**
     * Needed both for the shared preferences lookup and for building the server URL.
     */
    private Context mContext;

    public DownloadVideoEbookNames(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The calls are sequential and blocking; the task finishes only after the fourth request
        // completes or fails.
        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.VIDEO_JSON_FILE_NAME, ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME);
        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.AUDIO_JSON_FILE_NAME, ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME);
        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.EBOOK_JSON_FILE_NAME, ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME);
        loadAndStoreAllCounsellingJSONAPI(ConstantsUrls.COUNSELLING_URL, ConstantsUrls.ETUTORIALS_JSON_FILE_NAME, ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME);
        return null;
    }

    /**
     * Does a synchronous OkHttp request and writes the body under shared_prefrence_name only on a
     * 2xx status with non-blank text. Network and parsing errors are printed and swallowed, so
     * callers get no failure signal.
     */
    private void loadAndStoreAllCounsellingJSONAPI(String path, String file_name, String shared_prefrence_name) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        try {
            Request.Builder builder = new Request.Builder();
            Request request = builder.url(AppUtils.serverUrl(mContext, path + file_name))
                    .build();
            OkHttpClient client = new OkHttpClient();
            Call call = client.newCall(request);
            Response response = call.execute();
            int httpStatusCode = response.code();
            Log.d("RESPONSE CODE: ", httpStatusCode + "");
            // Integer division keeps only the status class: for example 204 / 100 is 2 and is
            // accepted, while 304 / 100 is 3 and is ignored.
            if (httpStatusCode / 100 == 2) {
                if (response.body() != null) {
                    try {
                        String responseData = response.body().string();
                        // Whitespace-only bodies are skipped, so a blank reply cannot overwrite
                        // previously cached data.
                        if (responseData.trim().length() > 0) {
                            Log.d("responseData", responseData);
                            SharedPreferences.Editor preferencesEditor = sharedPreference.edit();
                            preferencesEditor.putString(shared_prefrence_name, responseData);
                            // apply() commits to memory at once and writes to disk asynchronously.
                            preferencesEditor.apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
            // Closes the body on every status, including non-2xx responses whose body was never
            // read, so the connection is released.
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads the stream one byte at a time until end of stream. It then decodes the collected bytes
     * with the platform default charset through ByteArrayOutputStream.toString().
     */
    private static String streamToString(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);

        ByteArrayOutputStream buf = new ByteArrayOutputStream();

        // read() returns -1 only at end of stream; otherwise it returns a value from 0 to 255,
        // which is narrowed back to a byte.
        for (int result = bis.read(); result != -1; result = bis.read()) {
            buf.write((byte) result);

        }

        return buf.toString();
    }
}
