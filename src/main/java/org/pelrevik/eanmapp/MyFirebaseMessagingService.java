/*
 * Handles incoming Firebase Cloud Messaging messages by reading title, message, image URL and a
 * status flag from the data payload. It downloads the image synchronously and formats today's
 * date, then posts a notification that opens MainActivity_New with those values as extras. Finally
 * it stores the message in the local database. onMessageReceived fills instance fields first, and
 * sendNotification reads them, so that order is required.
 */
package org.pelrevik.eanmapp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";
    private static final String CHANNEL_ID = "push_notifications";
    /**
     * Filled by onMessageReceived; sendNotification takes its intent extras from these fields and
     * formattedDate rather than from its own parameters.
     */
    String strTitle = "";
    String strMessage = "";
    String strImageURI = "";
    String strTrueOrFalse = "";
    Bitmap bitmap;
    private String formattedDate;
    DBAdapter mydb;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        mydb = DBAdapter.getInstance(getApplicationContext());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // A key missing from the data payload gives null here, even when the message has a
        // notification payload.
        strTitle = remoteMessage.getData().get("title");
        strMessage = remoteMessage.getData().get("message");
        strImageURI = remoteMessage.getData().get("image");
        strTrueOrFalse = remoteMessage.getData().get("PushNotifyActivity");
        Log.e("strImageURI", strTitle + "-" + strImageURI + "-" + strMessage + "-" + strTrueOrFalse);
        // The download blocks this callback, so the notification is posted only after the image
        // has loaded or failed.
        bitmap = getBitmapfromUrl(strImageURI);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        // Pattern gives a two-digit day, abbreviated month name and four-digit year, joined by
        // hyphens.
        formattedDate = df.format(calendar.getTime());

        // Also if you intend on generating your own notifications as a result of a received FCM
        // message, here is where that should be initiated.
        sendNotification(strTitle, strMessage, bitmap, strTrueOrFalse, strImageURI);

        getSharedPreferences("MyPrefs",
                MODE_PRIVATE);
        // Concatenating with "" turns a missing value into the text "null" before it is stored.
        mydb.insertNotifications("" + strTitle, "" + strMessage, "" + strImageURI, formattedDate);


    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageTitle FCM message title received.
     */
    private void sendNotification(String messageTitle, String messageBody, Bitmap image, String strTrueOrFalse, String strImageURI) {

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

        // String.valueOf on a null String yields "null", so a missing PushNotifyActivity key
        // reaches the activity as that text.
        String value = String.valueOf(strTrueOrFalse);
        Intent intent = new Intent(getApplicationContext(), MainActivity_New.class);

        intent.putExtra("NotificationTitle", strTitle);
        intent.putExtra("NotificationMessage", strMessage);
        intent.putExtra("NotificationImage", strImageURI);
        intent.putExtra("NotificationDate", formattedDate);
        intent.putExtra("NotificationStatus", String.valueOf(value));
        intent.putExtra("NotifyMe", 1);

        // The message is inserted only after this call returns, so the count does not yet include
        // it; it serves as the pending intent's request code.
        int notifyId = mydb.getAllNotificationCount();

        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
        // request code; FLAG_IMMUTABLE is required for pending intents on newer Android versions.
        PendingIntent
                contentIntent =
                PendingIntent.getActivity(this, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID).setLargeIcon(icon)
                        .setSubText(messageBody).setSmallIcon(R.drawable.ic_launcher).
                                setContentTitle(messageTitle).setContentText(messageBody)
                        .setStyle(
                                new NotificationCompat.BigPictureStyle()
                                        .bigPicture(image)).setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification must belong to an existing channel; repeating the call with
        // the same id does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 0 means each new notification replaces the previous one in the shade.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Fetches and decodes the image at the given URL; a null or malformed URL, network failure or
     * other exception returns the launcher icon instead.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {

        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                // The stream is closed by try-with-resources and the connection by the finally
                // block, whether decoding succeeds or throws.
                try (InputStream input = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    return bitmap;
                }
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            return icon;
        }

    }
}
