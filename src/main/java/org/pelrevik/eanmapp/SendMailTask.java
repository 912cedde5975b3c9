/*
 * Sends one mail over SMTP off the UI thread. onPreExecute shows a non-cancelable progress dialog
 * on the given activity, doInBackground builds a multipart message from the arguments and sends it
 * through an authenticated STARTTLS session, and onPostExecute closes the dialog. doInBackground
 * returns null on success and the caught exception on any failure, so a long toast appears only
 * when sending failed.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one mail through SMTP with JavaMail. execute takes, in this order: the sender address,
 * the sender password, the list of recipient addresses, the subject, the body and the
 * attachment paths joined by commas ("" for none).
 */
public class SendMailTask extends AsyncTask<Object, Object, Object> {

    /**
     * SMTP server used for every mail. A server-setting change points this at another host.
     */
    public static String SMTP_HOST = "smtp.sender.example";
    public static String SMTP_PORT = "587";

    private ProgressDialog statusDialog;
    private Activity sendMailActivity;

    public SendMailTask(Activity activity) {
        sendMailActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        try {
            // If building the dialog throws, the exception is only printed and statusDialog may
            // stay null, which cancelProgressDialog allows for.
            statusDialog = new ProgressDialog(sendMailActivity);
            statusDialog.setMessage(sendMailActivity.getResources().getString(R.string.please_wait));
            statusDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            statusDialog.setCancelable(false);
            statusDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        try {
            Log.i("SendMailTask", "About to send mail");
            // Arguments 0 to 4 are required: too few arguments, a null one, or a recipient
            // argument that is not a List throws, and the catch below turns that into the result.
            final String fromEmail = args[0].toString();
            final String fromPassword = args[1].toString();
            List toEmailList = (List) args[2];
            String emailSubject = args[3].toString();
            String emailBody = args[4].toString();
            // The attachment argument is optional; missing or null both mean no attachments.
            String filesPath = args.length > 5 && args[5] != null ? args[5].toString() : "";

            Properties emailProperties = new Properties();
            Uri smtp = Uri.parse(AppUtils.serverUrl(sendMailActivity, "smtp://" + SMTP_HOST + ":" + SMTP_PORT));
            emailProperties.put("mail.smtp.host", smtp.getHost());
            emailProperties.put("mail.smtp.port", String.valueOf(smtp.getPort()));
            // auth makes JavaMail ask the Authenticator below for the sender credentials;
            // starttls.enable lets the connection switch to TLS when the server offers it.
            emailProperties.put("mail.smtp.auth", "true");
            emailProperties.put("mail.smtp.starttls.enable", "true");

            Session mailSession = Session.getInstance(emailProperties, new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(fromEmail, fromPassword);
                }
            });

            MimeMessage emailMessage = new MimeMessage(mailSession);
            emailMessage.setFrom(new InternetAddress(fromEmail, fromEmail));
            // Each element becomes an address through toString; one that cannot be parsed throws,
            // and then no mail is sent to anyone.
            for (Object toEmail : toEmailList) {
                Log.i("SendMailTask", "toEmail: " + toEmail);
                emailMessage.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail.toString()));
            }
            emailMessage.setSubject(emailSubject);

            Multipart multipart = new MimeMultipart();
            MimeBodyPart textPart = new MimeBodyPart();
            textPart.setText(emailBody);
            multipart.addBodyPart(textPart);

            // Each comma-separated path becomes one attachment named after its file.
            if (filesPath.trim().length() > 0) {
                // For "a.pdf, ,b.jpg" the blank middle piece is skipped and a.pdf and b.jpg are
                // attached.
                for (String path : filesPath.split(",")) {
                    if (path.trim().length() == 0) {
                        continue;
                    }
                    File file = new File(path.trim());
                    MimeBodyPart attachmentPart = new MimeBodyPart();
                    DataSource source = new FileDataSource(file);
                    attachmentPart.setDataHandler(new DataHandler(source));
                    attachmentPart.setFileName(file.getName());
                    multipart.addBodyPart(attachmentPart);
                }
            }
            emailMessage.setContent(multipart);

            Transport.send(emailMessage);
            Log.i("SendMailTask", "Email sent successfully.");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SendMailTask", e.getMessage(), e);
            // Returning the exception instead of rethrowing hands it to onPostExecute on the UI
            // thread.
            return e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        cancelProgressDialog();
        if (result instanceof Exception) {
            // The toast text is the exception's toString, its class name followed by its message.
            Toast.makeText(sendMailActivity, result.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes the progress dialog if it is still showing.
     */
    public void cancelProgressDialog() {
        try {
            // The null check covers a failed onPreExecute; isShowing skips the dismiss when the
            // dialog is already closed, for example after an earlier call to this public method.
            if (statusDialog != null && statusDialog.isShowing()) {
                statusDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
