package org.pelrevik.eanmapp;
import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists records waiting to sync and lets the user delete them locally or on the server, depending
 * on how far their sync has progressed.
 */
public class BeneficiarySync extends ParentActivity {

    /**
     * Static, so one value is shared by every instance and decides whether server deletes are
     * attempted.
     */
    static boolean radio_on;
    String anm_id;
    String case_no;
    String mobile_id;

    private DBAdapter mydb;
    private Context context;

    /**
     * Cursor adapter whose delete handler picks the request details from the record's endpoint and
     * sync status.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter
    {
        Context context;
        /**
         * These fields live on the adapter and keep their values between calls. serviceName and
         * synckstatus start as "", and the others start as null.
         */
        String serviceName="",hashcode, visit_no, immucode, pncno, ancno;
        String synckstatus="";

        /*
         * Reads the pending record from the cursor and, depending on its service type and sync
         * status, deletes it locally, asks the server to delete it, or tells the user why it can't.
         */
        private void init_DeleteData(Cursor cursor) {

            JSONObject msg = null;
            if (cursor != null && cursor.moveToFirst())
            {

                // The loop overwrites the same fields on every row, so when the cursor holds
                // several rows only the last row's values reach the branches below.
                for (int i = 0; i < cursor.getCount(); i++) {
                    // The "sent" column holds the sync status as a string, compared below against
                    // "0" to "3".
                    synckstatus = cursor.getString(cursor.getColumnIndex("sent"));
                    visit_no = cursor.getString(cursor.getColumnIndex("visit_no"));
                    hashcode = cursor.getString(cursor.getColumnIndex("hashcode"));
                    case_no = cursor.getString(cursor.getColumnIndex("case_no"));
                    // The "url" column holds the endpoint name that decides which record type this
                    // is.
                    serviceName = cursor.getString(cursor.getColumnIndex("url"));
                    String str_msg = cursor.getString(cursor.getColumnIndex("msg"));
                    try {
                        // A message that is not valid JSON is only logged. msg then keeps its
                        // previous value, which is null if no row has parsed.
                        msg = new JSONObject(str_msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    cursor.moveToNext();

                }
            }
            // Every request carries anm_id and an empty visitno. Each branch then adds its own
            // keys, and a later put with the same key replaces the earlier value.
            Map<String, String> map_objects = new HashMap<>();

            map_objects.put("anm_id",anm_id);
            map_objects.put("visitno","");


            // The branch is chosen by the trimmed "url" column compared case-insensitively with
            // the endpoint constants. If the cursor was empty, serviceName keeps its value from
            // the last call (initially ""), so no branch may match and only the refresh at the end
            // runs.
            if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                map_objects.put("current_status","EC");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("hash_code",hashcode);

                map_objects.put("immucode","");
                // Status codes as handled here: "0" is deleted locally only, "1" and "3" go to the
                // server delete request when radio_on is set, and "2" only shows a message because
                // the record already reached RCH.
                if (synckstatus.equals("0")) {
                    // mobile_id is the outer activity's field and is not read from the cursor, so
                    // it must already identify this record before the method runs.
                    mydb.DeleteECRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    // radio_on gates every server delete. Without it the record stays untouched
                    // and the user is only shown the lb_wst_pcyi message.
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                try {
                    // Replaces the visit number read from the cursor with the first entry of
                    // NewDataSet.Records in the stored message. If any step of that path throws
                    // JSONException, visit_no keeps the cursor's value.
                    visit_no = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("Visit_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Tracking deletes also send the visit number, so the request identifies a single
                // visit.
                map_objects.put("current_status","ECTracking");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                map_objects.put("visitno",visit_no);
                if (synckstatus.equals("0")) {
                    mydb.DeleteECTrackingRecord(mobile_id, mobile_id, mobile_id, visit_no);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
                map_objects.put("current_status","PW");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                // This branch has no case for status "2", so such a record gets no message and is
                // not deleted.
                if (synckstatus.equals("0")) {
                    mydb.DeletePWRecord(mobile_id);

                }
                else if (synckstatus.equals("1") || synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
                map_objects.put("current_status","PWMed");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                // As with PW registration, status "2" falls through with no message and nothing is
                // deleted.
                if (synckstatus.equals("0")) {
                    mydb.DeletePWRecord(mobile_id);

                }
                else if (synckstatus.equals("1") || synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }  else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
                map_objects.put("current_status","ANC");
                try {
                    // The ANC number comes from the first record of the stored message. If parsing
                    // fails, ancno keeps whatever it held from an earlier call, or null.
                    ancno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("ANC_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno",ancno);
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteANCRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
                map_objects.put("current_status","PNC");
                try {
                    // The PNC number comes from the first record of the stored message. If parsing
                    // fails, pncno keeps its earlier value.
                    pncno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("PNC_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno",pncno);
                map_objects.put("hash_code",hashcode);
                map_objects.put("immucode","");

                // This check comes before the status checks, so while dependent child records are
                // pending or rejected the user gets this message whatever the sync status, even
                // "2".
                if(mydb.isChildRecordsPendingOrRejected(hashcode))
                {
                    showAlert(getResources().getString(R.string.delete_child_record_first));
                }
               else  if (synckstatus.equals("0")) {
                    mydb.DeleteMotherPNCRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
                map_objects.put("current_status","Delivery");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                // visitno is put again with the same empty value that was set before the branch.
                map_objects.put("visitno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);

                // A delivery cannot be removed while linked child records are pending or rejected.
                // This is checked before the sync status.
                if(mydb.isChildRecordsPendingOrRejected(hashcode))
                {
                    showAlert(getResources().getString(R.string.delete_child_record_first));
                }

               else if (synckstatus.equals("0")) {
                    mydb.DeleteDeliveryRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }


            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                map_objects.put("current_status","InfantRegistration");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);

                // Infant registration is blocked by child records linked either through the plain
                // hash code or through the infant hash code.
                if(mydb.isChildRecordsPendingOrRejected(hashcode)||mydb.isChildRecordsPendingOrRejectedWithInfantHashCode(hashcode))
                {
                    showAlert(getResources().getString(R.string.delete_child_record_first));
                }

              else   if (synckstatus.equals("0")) {
                    // Unlike the other local deletes, this one also passes the hash code.
                    mydb.DeleteInfantRecord(hashcode, mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }


            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
                map_objects.put("current_status","InfantPNC");
                try {
                    pncno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("PNC_No");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno",pncno);
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    // mobile_id holds the mother id followed by a one-character child id
                    String m_id = mobile_id.substring(0, mobile_id.length() - 1);
                    String c_id = mobile_id.substring(mobile_id.length() - 1);

                    // For a mobile_id of "48213", m_id is "4821" and c_id is "3". A mobile_id
                    // shorter than one character makes substring throw
                    // StringIndexOutOfBoundsException.
                    mydb.DeleteInfantPNCRecord(m_id, c_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }



            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                map_objects.put("current_status","Child");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteChildRecord(mobile_id);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                map_objects.put("current_status","ChildTracking");
                try {
                    pncno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("Immu_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode",immucode);
                map_objects.put("visitno",visit_no);
                if (synckstatus.equals("0")) {
                    mydb.DeleteChildTrackingRecord(mobile_id,visit_no,immucode);

                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }else if (serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) {
                map_objects.put("current_status","ChildMedical");
                try {
                    pncno = msg.getJSONObject("NewDataSet").getJSONArray("Records").getJSONObject(0).getString("Immu_code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("immucode",immucode);
                map_objects.put("hash_code",hashcode);
                if (synckstatus.equals("0")) {
                    mydb.DeleteChildTrackingMedicalRecord(mobile_id);
                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }

            }else if(serviceName.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA)){
                // NDHM records are sent with the status label "ABHA".
                map_objects.put("current_status","ABHA");
                map_objects.put("ancno","");
                map_objects.put("pncno","");
                map_objects.put("visitno","");
                map_objects.put("immucode","");
                map_objects.put("hash_code",hashcode);

                if (synckstatus.equals("0")) {
                    mydb.deleteNdhmRecord(mobile_id);
                }
                else if (synckstatus.equals("1")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
                else if (synckstatus.equals("2")) {
                    AppUtils.showAlertDialog(context,"Record already synced to RCH.");
                } else if (synckstatus.equals("3")) {
                    if (radio_on) {
                        AppUtils.executeAsyncTask(new Deleteapi(map_objects));
                    } else {
                        showAlert(getResources().getString(R.string.lb_wst_pcyi));
                    }

                }
            }
            // Runs on every path, whichever branch was taken and also when none matched.
            fetchOrRefreshData();
        }
    }
}
