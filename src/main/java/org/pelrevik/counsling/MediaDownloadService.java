/*
 * Runs on the IntentService worker thread. The subclass supplies the server path and the broadcast
 * action, the path's last segment becomes the local file name, and the response body is streamed
 * into a ".part" file beside the target. Once the whole body is read, any old file of that name is
 * deleted, the part file is renamed over it and a final broadcast with progress 100 goes out.
 * Broadcasts before that go out only when the whole percent changes, and only if the server states
 * the length.
 */
package org.pelrevik.counsling;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.ConstantsUrls;

/**
 * Downloads the media file its adapter chose (a server path such as "/uploadFiles/name") from
 * ConstantsUrls.COUNSELLING_URL into Downloads/uploadFiles, where the adapter opens it. Progress goes
 * out as local broadcasts with the screen's progress action and a Download parcel under "download"
 * (sizes in MB); progress 100 means the file is complete. A failed download is only logged.
 */
public abstract class MediaDownloadService extends IntentService {

    private final String name;

    protected MediaDownloadService(String name) {
        super(name);
        this.name = name;
    }

    /** The server path the adapter chose. */
    protected abstract String chosenPath();

    /** The action the listening screen's receiver is registered for. */
    protected abstract String progressAction();

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = chosenPath();
        // A null or empty path ends the job without any broadcast.
        if (path == null || path.length() == 0) {
            return;
        }
        String[] parts = path.split("/");
        // For "/uploadFiles/report.pdf" the split yields "", "uploadFiles" and "report.pdf", so
        // the file is saved as report.pdf.
        String fileName = parts[parts.length - 1];
        // A leading slash is dropped before appending, so "/uploadFiles/a.mp3" and
        // "uploadFiles/a.mp3" build the same URL.
        String url = AppUtils.serverUrl(this, ConstantsUrls.COUNSELLING_URL + (path.startsWith("/") ? path.substring(1) : path));

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File outputFile = new File(folder, fileName);
        // Writing into a separate .part file keeps a half-written download from replacing a
        // finished one under the final name.
        File partFile = new File(folder, fileName + ".part");

        Download download = new Download();
        ResponseBody body = null;
        OutputStream output = null;
        try {
            Request request = new Request.Builder().url(url).get().build();
            Response response = new OkHttpClient().newCall(request).execute();
            body = response.body();
            if (!response.isSuccessful() || body == null) {
                Log.e(name, "download failed " + response.code());
                if (body != null) {
                    body.close();
                }
                return;
            }
            // contentLength is -1 when the server sends no length; progress is then not broadcast
            // until the final 100.
            long fileSize = body.contentLength();
            InputStream input = body.byteStream();
            output = new FileOutputStream(partFile);
            byte[] data = new byte[8192];
            long total = 0;
            int lastProgress = -1;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                output.write(data, 0, count);
                if (fileSize > 0) {
                    // For example, 3,000,000 of 12,000,000 bytes gives 25. Multiplying in long
                    // before dividing avoids int overflow, and the result truncates down.
                    int progress = (int) (total * 100 / fileSize);
                    // Progress 100 is only sent once the file is in place.
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        // Sizes are whole MB rounded down, so a file under 1 MB reports 0.
                        download.setTotalFileSize((int) (fileSize / (1024 * 1024)));
                        download.setCurrentFileSize((int) (total / (1024 * 1024)));
                        download.setProgress(progress);
                        sendIntent(download);
                    }
                }
            }
            output.flush();
            output.close();
            input.close();
            // renameTo may not replace an existing file on every platform, so the old copy is
            // removed first.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            partFile.renameTo(outputFile);

            // The final sizes use the bytes actually read, which also works when the length was
            // unknown.
            download.setTotalFileSize((int) (total / (1024 * 1024)));
            download.setCurrentFileSize((int) (total / (1024 * 1024)));
            download.setProgress(100);
            sendIntent(download);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards the partial file.
            partFile.delete();
        } finally {
            // This closes the stream again in case an exception came before the normal close;
            // closing a FileOutputStream twice does no harm.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            if (body != null) {
                body.close();
            }
        }
    }

    private void sendIntent(Download download) {
        // The action must match the one the screen's receiver registered for, and
        // LocalBroadcastManager delivers only within this app's process.
        Intent intent = new Intent(progressAction());
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
