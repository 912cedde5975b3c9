package org.pelrevik.eanmapp;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that lists queued web-service submissions with their sync status, and lets the user
 * retry them or delete the last one.
 */
public class BeneficiarySync extends ParentActivity {
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    static boolean radio_on;
    private DBAdapter mydb;
    private Cursor c;
    String mobile_id;
     String case_no;
     String infant_no;
     String anm_id;
    private Context context;
    /**
     * Set to true by any row shown as pending. Nothing in this class resets it to false.
     */
    private boolean isPAnyRecrdPending = false;
    private Button sync_syncall1;
    boolean retryButtonVisibleOrNot = false;
    ArrayList<String> failedService = new ArrayList<>();

    /**
     * Adapter whose rows show one queued submission each. The fields below carry values from
     * binding over to the delete click.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter {
        String hashcode, visit_no, ancno, pncno, immucode;
        Context context;
        String serviceName = "", synckstatus = "";

        /**
         * Fills one row. i is the zero-based position, and the shown serial number is i + 1.
         * Status columns come from c, while the url, the row count and the delete data come from
         * the cursor passed in.
         */
        private void setDataOnAdapterChild(Cursor cursor,
                                           final int i, View view) {

            TextView titleForSrNo = (TextView) view
                    .findViewById(R.id.titleForSrNo);
            TextView titleForWebService = (TextView) view
                    .findViewById(R.id.titleForWebService);
            TextView titleForStatus = (TextView) view
                    .findViewById(R.id.titleForStatus);
            ImageView titleForDelete = (ImageView) view
                    .findViewById(R.id.titleForDelete);
            LinearLayout layout = (LinearLayout) view
                    .findViewById(R.id.layoutFirst);

            int aRow = i + 1;
            titleForSrNo.setText("" + aRow);

            serviceName = cursor.getString(cursor.getColumnIndex("url"))
                    .toString();

            // The replacements run in order on the raw url. "new" is removed anywhere it appears,
            // even inside a word. Example: "child_trackingnew" becomes "child tracking", which is
            // shown as "Child Tracking ".
            serviceName = serviceName.replace("_", " ");
            serviceName = serviceName.replace("new", "");
            serviceName = serviceName.replace("SetXml", "");
            serviceName = serviceName.replace("PWDirectData", "PW Direct Data\n");
            infant_no=cursor.getString(cursor.getColumnIndex("infant_no"));
            String[] list = serviceName.split(" ");
            StringBuilder data = new StringBuilder();

            // Capitalise the first letter of every word
            for (String item : list) {
                // Every word must be non-empty. A leading space or two spaces in a row give an
                // empty item, and substring(0, 1) on it throws. Every word, including the last, is
                // followed by a space, so the title always ends with one.
                data.append(item.substring(0, 1).toUpperCase()).append(item.substring(1)).append(" ");
            }

            String serviceTitle = data.toString();

            // The titles are trimmed before comparing because the capitalising loop leaves a
            // trailing space. equalsIgnoreCase also lets the capitalised form match the endpoint
            // constant.
            if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                titleForWebService.setText(R.string.lb_dar_ec);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                titleForWebService.setText(R.string.ecstracking);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
                titleForWebService.setText(R.string.mother_registration);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
                titleForWebService.setText(R.string.lb_update_mm);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
                titleForWebService.setText(R.string.mother_anc);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
                titleForWebService.setText(R.string.lb_ect_mpc);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
                titleForWebService.setText(R.string.mother_delivery);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {

                titleForWebService.setText(R.string.mother_infant);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
                titleForWebService.setText(R.string.lb_cpnc_ipnc);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                titleForWebService.setText(R.string.InfantTracking);
            } else if (serviceTitle.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                titleForWebService.setText(R.string.lb_child_tracking);
            } else {
                // An unknown service shows its capitalised title as is, trailing space included.
                titleForWebService.setText(serviceTitle);
            }

            // The PWDirectData replacement adds a newline, so that newline is removed before
            // comparing. Example: "PWDirectData_Entry" becomes "PWDirectData Entry", then "PW
            // Direct Data\n Entry", then the title "PW Direct Data\n Entry ", which matches once
            // the newline is removed and the title trimmed. This check runs after the chain above,
            // so it overrides whatever label that chain set.
            if(serviceTitle.replace("\n","").trim().equalsIgnoreCase("PW Direct Data Entry")){
                titleForWebService.setText(R.string.InfantTracking);

            }

            // Status columns are read from the activity's cursor
            if (c.getString(c.getColumnIndex("message")) != null) {
                titleForStatus.setTag(c.getString(c
                        .getColumnIndex("message")));
                titleForWebService.setTag(c.getString(c
                        .getColumnIndex("message")));

            }

            // The sent column is compared as text. "0" is pending or failed depending on message,
            // "1" is synced unless message holds an error, "2" is synced, and "3" is failed. Any
            // other value ends in the pending branch below.
            if (c.getString(c.getColumnIndex("sent")).equals("0")) {

                // A null or blank message means the row is still waiting. Only a non-blank
                // message, which is an error code, marks it failed.
                if (c.getString(c.getColumnIndex("message")) != null) {

                    if (c.getString(c.getColumnIndex("message"))
                            .trim().length() > 0) {

                        titleForStatus.setText(R.string.failed);

                        // The delete icon is shown only on the last row (aRow equals the row
                        // count). Every other pending or failed row hides it.
                        if (cursor.getCount() == aRow) {
                            titleForDelete.setVisibility(View.VISIBLE);
                        } else {
                            titleForDelete.setVisibility(View.GONE);
                        }

                        retryButtonVisibleOrNot = true;
                        // The retry button and retryButtonVisibleOrNot are shared by all rows.
                        // Each bound row overwrites them, so the row bound last decides their
                        // final state.
                        sync_syncall1.setVisibility(View.VISIBLE);
                        // The failed title is appended each time a failed row is bound. Nothing
                        // here removes entries.
                        failedService.add(data.toString());
                        titleForStatus.setBackgroundColor(context
                                .getResources().getColor(R.color.clrRed));
                    } else {

                        isPAnyRecrdPending = true;
                        titleForStatus.setText(R.string.lb_home_pending);
                        if (cursor.getCount() == aRow) {
                            titleForDelete.setVisibility(View.VISIBLE);
                        } else {
                            titleForDelete.setVisibility(View.GONE);
                        }

                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);
                        titleForStatus.setBackgroundColor(context
                                .getResources().getColor(
                                        R.color.clrYellow));
                    }

                } else {
                    isPAnyRecrdPending = true;
                    titleForStatus.setText(R.string.lb_home_pending);

                    if (cursor.getCount() == aRow) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);
                    }
                    titleForStatus.setBackgroundColor(context.getResources()
                            .getColor(R.color.clrYellow));
                }

            } else if (c.getString(c.getColumnIndex("sent")).equals("1")
                    && c.getString(c.getColumnIndex("message")) != null) {

                if (c.getString(c.getColumnIndex("message"))
                        .trim().length() > 0) {

                    titleForStatus.setText(R.string.failed);

                    if (cursor.getCount() == aRow) {

                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }

                    retryButtonVisibleOrNot = true;
                    sync_syncall1.setVisibility(View.VISIBLE);
                    failedService.add(data.toString());

                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                } else {
                    // download_status "1" marks a record that came from the server. It gets a
                    // label different from one synced from this device.
                    if (c.getString(c.getColumnIndex("download_status")).equals("1")) {
                        if (c.getString(c.getColumnIndex("sent")).equals("1") && c.getString(c.getColumnIndex("download_status")).equals("1")) {
                            titleForStatus.setText(R.string.download_from_server_label);
                            titleForStatus.setBackgroundColor(context
                                    .getResources().getColor(
                                            R.color.clrGreen));
                            // INVISIBLE rather than GONE keeps the icon's space, so synced rows
                            // stay aligned with rows that show it.
                            titleForDelete.setVisibility(View.INVISIBLE);

                            retryButtonVisibleOrNot = false;
                            sync_syncall1.setVisibility(View.GONE);
                        }
                    } else {
                        titleForStatus.setText(R.string.synced_at_ais);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                        titleForDelete.setVisibility(View.INVISIBLE);

                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);

                    }

                }
            } else if (c.getString(c.getColumnIndex("sent")).equals("1")
                    && !c.getString(c.getColumnIndex("download_status")).equals("1")) {

                titleForStatus.setText(R.string.synced_at_ais);
                titleForStatus.setBackgroundColor(context.getResources()
                        .getColor(R.color.clrGreen));
                titleForDelete.setVisibility(View.INVISIBLE);

                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (c.getString(c.getColumnIndex("sent")).equals(
                    "2")) {
                // A record with status "2" that came from the server is labelled as downloaded.
                // Otherwise it is labelled as synced.
                if (c.getString(c.getColumnIndex("download_status"))
                        .equals("1")) {

                    titleForStatus.setText(R.string.download_from_server_label);
                    titleForStatus.setBackgroundColor(context.getResources()
                            .getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);

                } else {
                    titleForStatus.setText(R.string.synced);
                    titleForStatus.setBackgroundColor(context.getResources()
                            .getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);

                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            } else if (c.getString(c.getColumnIndex("sent")).equals("3")
                    && !c.getString(c.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.failed);

                if (cursor.getCount() == aRow) {

                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                }

                retryButtonVisibleOrNot = true;
                sync_syncall1.setVisibility(View.VISIBLE);
                failedService.add(data.toString());

                titleForStatus.setBackgroundColor(context.getResources()
                        .getColor(R.color.clrRed));
            } else {

                isPAnyRecrdPending = true;
                titleForStatus.setText(R.string.lb_home_pending);

                if (cursor.getCount() == aRow) {

                    titleForDelete.setVisibility(View.VISIBLE);
                } else {

                    titleForDelete.setVisibility(View.GONE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
                titleForStatus.setBackgroundColor(context.getResources()
                        .getColor(R.color.clrYellow));
            }

            titleForWebService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null or empty tag shows nothing. An error code with no mapped text shows
                    // nothing as well.
                    if (((String) v.getTag()) != null) {
                        if (((String) v.getTag()).length() > 0) {
                            String msgTostring = null;
                            String getTagmsg = ((String) v.getTag());

                            ErrorCodeList error = new ErrorCodeList();
                            msgTostring = error
                                    .getMessageFromErrorCode(getTagmsg);

                            if (msgTostring != null) {
                                if (msgTostring.length() > 0) {
                                    showAlert(msgTostring);
                                }
                            }
                        }
                    }
                }
            });

            titleForStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (((String) v.getTag()) != null) {
                        if (((String) v.getTag()).length() > 0) {
                            String msgTostring = null;
                            String getTagmsg = ((String) v.getTag());

                            ErrorCodeList error = new ErrorCodeList();
                            msgTostring = error
                                    .getMessageFromErrorCode(getTagmsg);

                            if (msgTostring != null) {
                                if (msgTostring.length() > 0) {
                                    showAlert(msgTostring);

                                }
                            }

                        }
                    }
                }
            });

            // Deleting reads the sent status and keys from the cursor, then chooses between a
            // local delete, a server delete or a refusal, based on service and status.
            titleForDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JSONObject job = null;
                    // Walks every row; the values of the last row are kept
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            for (int i = 0; i < cursor.getCount(); i++) {

                                synckstatus = (cursor.getString(cursor
                                        .getColumnIndex("sent")));
                                hashcode = (cursor.getString(cursor
                                        .getColumnIndex("hashcode")));
                                visit_no = (cursor.getString(cursor
                                        .getColumnIndex("visit_no")));
                                case_no = (cursor.getString(cursor
                                        .getColumnIndex("case_no")));

                                // If msg is not valid JSON, job keeps the previous row's object,
                                // or stays null for the first row.
                                try {
                                    job = new JSONObject(
                                            cursor.getString(cursor
                                                    .getColumnIndex("msg")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // After the loop, the shared cursor is left positioned past its
                                // last row.
                                cursor.moveToNext();
                            }
                        }
                    }
                    // Every branch below fills the same keys (ancno, pncno, immucode, visitno), so
                    // Deleteapi always gets the same key set. If the service name matches no
                    // branch, the map is built but not sent.
                    Map<String, String> par = new HashMap<>();
                    par.put("anm_id", anm_id);
                    par.put("hash_code", hashcode);
                    // This default stays unless a branch that carries a visit number overwrites
                    // it.
                    par.put("visitno", "");

                    if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_EC_REG)) {

                        par.put("current_status", "EC");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");

                        // Status "0" was never sent, so only the local row is deleted and no
                        // network call is made.
                        if (synckstatus.equals("0")) {
                            mydb.DeleteECRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            // radio_on is static, so its value is shared by every instance. The
                            // server delete is only started when it is true. Otherwise the user
                            // only sees an alert.
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }

                        } else if (synckstatus.equals("2")) {
                            // Records with status "2" are never deleted from here. The user only
                            // gets a message.
                            AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    } else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                        try {
                            // The visit number is taken from NewDataSet.Records[0] of the last
                            // row's msg JSON. On a JSONException, visit_no keeps the value read
                            // from the cursor.
                            visit_no = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("Visit_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                        par.put("current_status", "ECTracking");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", visit_no);

                        if (synckstatus.equals("0")) {
                            // outerBeneficiarySync().mobile_id is the same field as mobile_id,
                            // reached through the explicit outer reference.
                            mydb.DeleteECTrackingRecord(
                                    outerBeneficiarySync().mobile_id, outerBeneficiarySync().mobile_id, outerBeneficiarySync().mobile_id, visit_no);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }

                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    } else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_PW_REG)) {

                        par.put("current_status", "PW");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");

                        if (synckstatus.equals("0")) {
                            mydb.DeletePWRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_PW_MEDICAL)) {

                        par.put("current_status", "PWMed");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");

                        if (synckstatus.equals("0")) {

                            mydb.DeletePWRecord(mobile_id);

                        } else if (synckstatus.equals("1") || synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                        }
                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_ANC_VISIT)) {

                        par.put("current_status", "ANC");
                        try {
                            // If ANC_No cannot be read, ancno keeps whatever value the field held
                            // before, because the field belongs to the adapter.
                            ancno = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("ANC_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", ancno);

                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {


                            mydb.DeleteANCRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }

                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_PNC_VISIT)) {

                        par.put("current_status", "PNC");
                        try {
                            pncno = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("PNC_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", pncno);
                        par.put("immucode", "");
                        par.put("visitno", "");

                        if (synckstatus.equals("0")) {
                            mydb.DeleteMotherPNCRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_DELIVERY)) {

                        par.put("current_status", "Delivery");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {
                            mydb.DeleteDeliveryRecord(mobile_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }
                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {

                        par.put("current_status", "InfantRegistration");

                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {

                            // Infant rows are deleted by the row's hashcode together with
                            // mobile_id.
                            mydb.DeleteInfantRecord(hashcode,
                                    outerBeneficiarySync().mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    } else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_INFANT_PNC)) {

                        par.put("current_status", "InfantPNC");
                        try {
                            pncno = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("PNC_No");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", pncno);
                        par.put("visitno", "");
                        par.put("immucode", "");

                        if (synckstatus.equals("0")) {

                            // mobile_id is split so that its last character is the infant id and
                            // the rest is the mother id. Example: "12345" gives mom_id "1234" and
                            // infant_id "5". An empty mobile_id makes length() - 1 negative, and
                            // substring then throws.
                            String mom_id = mobile_id.substring(0,
                                    mobile_id.length() - 1);
                            String infant_id = mobile_id.substring(mobile_id
                                    .length() - 1);
                            mydb.DeleteInfantPNCRecord(mom_id, infant_id);
                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_CHILD_REG)) {

                        par.put("current_status", "Child");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", "");
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {

                            mydb.DeleteChildRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {

                        par.put("current_status", "ChildTracking");
                        try {
                            // If Immu_code cannot be read, immucode keeps whatever value the
                            // adapter field held before.
                            immucode = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("Immu_code");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", immucode);
                        par.put("visitno", visit_no);
                        if (synckstatus.equals("0")) {

                            // visit_no here is the value from the cursor loop, because this branch
                            // does not re-read it from the JSON.
                            mydb.DeleteChildTrackingRecord(
                                    outerBeneficiarySync().mobile_id, visit_no,
                                    immucode);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) {

                        par.put("current_status", "ChildMedical");
                        try {
                            immucode = job.getJSONObject("NewDataSet")
                                    .getJSONArray("Records").getJSONObject(0)
                                    .getString("Immu_code");
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("immucode", immucode);
                        par.put("visitno", "");
                        if (synckstatus.equals("0")) {

                            mydb.DeleteChildTrackingMedicalRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    else if (serviceName.trim().equalsIgnoreCase(
                            ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA)) {

                        par.put("current_status", "ABHA");
                        par.put("ancno", "");
                        par.put("pncno", "");
                        par.put("visitno", "");
                        par.put("immucode", "");
                        // hash_code is put again with the same value, so the map is unchanged.
                        par.put("hash_code", hashcode);
                        if (synckstatus.equals("0")) {

                            mydb.deleteNdhmRecord(mobile_id);

                        } else if (synckstatus.equals("1")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        } else if (synckstatus.equals("2")) {
                            AppUtils.showAlertDialog(context, "Record already synced to RCH.");
                        } else if (synckstatus.equals("3")) {
                            if (radio_on) {
                                AppUtils.executeAsyncTask(new Deleteapi(par));
                            } else {
                                showAlert(getResources().getString(
                                        R.string.lb_wst_pcyi));
                            }
                        }

                    }

                    // Runs after every delete click, whatever branch ran, including one that only
                    // showed an alert.
                    fetchOrRefreshData();
                }

            });
        }

        /**
         * Gives the inner adapter an explicit reference to the enclosing activity.
         */
        final BeneficiarySync outerBeneficiarySync() {
            return BeneficiarySync.this;

        }
    }


}
