package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingDto;

/**
 * Pulls child immunisation records for anm_id between fromDateForDataSync and
 * currentDateForDataSync and writes them into the local database, then chains to ChildPcvQrcode.
 * The SuperActivity hooks below are left empty.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity
{
    private DBAdapter mydb;
    /**
     * stateCode starts as "" and is padded in place to two digits the first time a record is
     * checked, so the padding happens at most once per instance.
     */
    String resultStringChildTracking, currentDateForDataSync, fromDateForDataSync,anm_id, stateCode = "";
    int case_no1 = 1;
    String _id;
    String infant_no;
    String immu_name = null;
    String messageChildTrack2012;
    TextView textView_service_count;

    /**
     * Runs only after ChildTracking finishes without setting messageChildTrack2012.
     */
    private void updateAllDataOfChild() {
        new ChildPcvQrcode().execute();
    }

    public void showAlert(String msg) {

        new AlertDialog.Builder(UpdateBeneficiaryDataFromRch.this).setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();

    }

    @Override
    protected void loadInfoViews(String s) {
    }

    @Override
    protected void loadInfotoViews(String s, int i) {
    }

    @Override
    protected void onCreation() {
    }

    /**
     * Final step (13 of 13). It replays every local immunisation row into the server-side vaccine
     * fields by hash code, then records today as the last double-hop date.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void>
    {
        /**
         * The dialog is shown when the task object is built, so the task has to be constructed on
         * the UI thread. onPreExecute then swaps in the custom layout.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;
        int totalCount = 100;
        TextView tv_villageName;
        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1_label = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Step counter. ChildTracking shows "12 / 13" just before this.
            textView_service_count.setText("13" + " / " + "13");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1_label.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Cursor cur = mydb.getImmuDetails();
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    try {
                        do {
                            // The try inside the loop lets one bad row be logged and skipped
                            // without stopping the rest. The outer try covers cursor movement.
                            try {
                                int immu_code = cur.getInt(cur.getColumnIndex("immu_code"));
                                String immu_date = cur.getString(cur.getColumnIndex("immu_date"));
                                cur.getString(cur.getColumnIndex("crch_id"));
                                String hashcode = cur.getString(cur.getColumnIndex("hashcode"));
                                String closure_reason = cur.getString(cur.getColumnIndex("clouser_reason"));
                                // Map the local immunisation code to the vaccine column name
                                if (immu_code == 1) {
                                    immu_name = "bcg0";
                                } else if (immu_code == 2) {
                                    immu_name = "opv0";
                                } else if (immu_code == 3) {
                                    immu_name = "opv1";
                                } else if (immu_code == 4) {
                                    immu_name = "opv2";
                                } else if (immu_code == 5) {
                                    immu_name = "opv3";
                                } else if (immu_code == 6) {
                                    immu_name = "pbooster1";
                                } else if (immu_code == 7) {
                                    immu_name = "dpt1";
                                } else if (immu_code == 8) {
                                    immu_name = "dpt2";
                                } else if (immu_code == 9) {
                                    immu_name = "dpt3";
                                } else if (immu_code == 10) {
                                    immu_name = "dbooster1";
                                } else if (immu_code == 11) {
                                    immu_name = "dbooster2";
                                } else if (immu_code == 12) {
                                    immu_name = "hepb0";
                                } else if (immu_code == 13) {
                                    immu_name = "hepb1";
                                } else if (immu_code == 14) {
                                    immu_name = "hepb2";
                                } else if (immu_code == 15) {
                                    immu_name = "hepb3";
                                } else if (immu_code == 16) {
                                    immu_name = "pentavelent1";
                                } else if (immu_code == 17) {
                                    immu_name = "pentavalent2";
                                } else if (immu_code == 18) {
                                    immu_name = "pentavalent3";
                                } else if (immu_code == 19) {
                                    immu_name = "khasra";
                                } else if (immu_code == 20) {
                                    immu_name = "khasra2";
                                } else if (immu_code == 21) {
                                    immu_name = "tt10";
                                } else if (immu_code == 22) {
                                    immu_name = "tt16";
                                } else if (immu_code == 23) {
                                    immu_name = "vitamina";
                                } else if (immu_code == 24) {
                                    immu_name = "vitamina2";
                                } else if (immu_code == 25) {
                                    immu_name = "vitamina3";
                                } else if (immu_code == 26) {
                                    immu_name = "vitamina4";
                                } else if (immu_code == 27) {
                                    immu_name = "vitamina5";
                                } else if (immu_code == 28) {
                                    immu_name = "vitamina6";
                                } else if (immu_code == 29) {
                                    immu_name = "vitamina7";
                                } else if (immu_code == 30) {
                                    immu_name = "vitamina8";
                                } else if (immu_code == 31) {
                                    immu_name = "vitamina9";
                                } else if (immu_code == 35) {
                                    immu_name = "rota1";
                                } else if (immu_code == 37) {
                                    immu_name = "rota2";
                                } else if (immu_code == 38) {
                                    immu_name = "rota3";
                                } else if (immu_code == 39) {
                                    immu_name = "ipv1";
                                } else if (immu_code == 40) {
                                    immu_name = "ipv2";
                                } else if (immu_code == 33) {
                                    immu_name = "mr2";
                                } else if (immu_code == 44) {
                                    immu_name = "mr1";
                                }else if (immu_code == 41) {
                                    immu_name = "pcv1";
                                }else if (immu_code == 42) {
                                    immu_name = "pcv2";
                                }else if (immu_code == 43) {
                                    immu_name = "pcv_b";
                                }
                                // closure_reason is read from the "clouser_reason" column as
                                // spelled in the table.
                                mydb.ServerimmuWithHashCode(hashcode,immu_name,immu_date,closure_reason);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } while (cur.moveToNext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Closed only after the loop, on every path that got a cursor, including an empty one.
            if (cur != null) {
                cur.close();
            }
            // The progress bar belongs to the dialog's views, so it is updated on the UI thread.
            // It jumps straight to full, because no progress is posted per row.
            runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            // commit() writes synchronously, so the new date is stored before
            // findDiffLastDoubleHop runs.
            SharedPreferences last7DaysDoubleHopDate = getSharedPreferences("last7DaysDoubleHopDate", 0); // 0 - for private mode
            SharedPreferences.Editor editor = last7DaysDoubleHopDate.edit();
            // Stored as yyyy-MM-dd text, for example "2024-03-05" style, with no time part.
            editor.putString("lastDoubleHopDate", DateFormat.format("yyyy-MM-dd", new Date()).toString());
            editor.commit();
            try {
                findDiffLastDoubleHop();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            showAlert(getResources().getString(R.string.update_beneficiary_successfully_label));
        }
    }
    /**
     * Step 12 of 13. Fetches the server's child-tracking records and deletes, inserts or updates
     * the matching local rows.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {

        ProgressDialog dlc = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp =0;
        int totalCount = 0;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {
            dlc.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1_label = (TextView) dlc.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dlc.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dlc.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dlc.findViewById(R.id.textView_service_count);
            // The 12 matches the id passed to insertServerResonse below.
            textView_service_count.setText("12" + " / " + "13");
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1_label.setText(getResources().getString(R.string.lb_ma_lct));
            dlc.show();
        }

        @Override
        protected Void doInBackground(Void... args) {

            Request request = null;
            try {

                // The endpoint format takes anm_id, then the from date, then the current date, in
                // that order. The same format is rebuilt for the log calls, so any change must be
                // made in all three places.
                request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDTRACKING,anm_id,fromDateForDataSync,currentDateForDataSync))
                        .get()
                        .build();
                Response response = null;
                try {
                    OkHttpClient client = new OkHttpClient();
                    response = client.newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                // The body can be read only once, so it is kept in a field and
                                // used both for the log entry and for parsing below.
                                resultStringChildTracking = response.body().string();

                                // Every response is logged, including non-200 ones. The body is
                                // logged only when one is present.
                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDTRACKING,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS",
                                        AppUtils.bodyToString(request), response.code() + "\n" + resultStringChildTracking);
                            } else
                                mydb.insertServerResonse(12, String.format(ApiEndPoint.BENEFICIARY_7_days_SYNC_CHILDTRACKING,anm_id,fromDateForDataSync,currentDateForDataSync), "DH7DAYS",
                                        AppUtils.bodyToString(request), response.code() + "");
                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Only an HTTP 200 with a body is parsed. Anything else leaves the local data
                    // untouched, and the task still counts as a success.
                    if (response != null && response.code() == 200 && resultStringChildTracking != null) {
                        BeneficiaryChildTrackingPOJO resp = new Gson().fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);
                        // A missing child block or a null status code means nothing is applied.
                        if (resp.getBeneficiaryChildTrackingChild() != null && resp.getBeneficiaryChildTrackingChild().getStatusCode() != null)
                        {
                            List<ChildTrackingDto> childTacking = resp.getBeneficiaryChildTrackingChild().getRecords();
                            for (ChildTrackingDto ChildTrackingValue : childTacking) {



                                // Defaults to nulls so records without a date pass null on.
                                // Splitting on a space keeps only the part before the first space;
                                // for "D T" it gives "D".
                                String[] immuDate = {null, null};
                                if (ChildTrackingValue.getImmu_date() != null && ChildTrackingValue.getImmu_date().length() > 0) {

                                    immuDate = ChildTrackingValue.getImmu_date().split(" ");
                                }
                                // The child's local _id and infant_no are looked up by hash code
                                // before any write, because both are passed to the insert and
                                // update calls.
                                Cursor cur = mydb.getChildHashCodefromId(ChildTrackingValue.getHashCode());
                                if (cur.moveToFirst()) {

                                    case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
                                    _id = cur.getString(cur.getColumnIndex("_id"));
                                    infant_no = cur.getString(cur.getColumnIndex("infant_no"));
                                }
                                cur.close();

                                if (ChildTrackingValue.getHashCode() != null) {
                                    if(stateCode.length() == 1){
                                        stateCode = "0" + stateCode;
                                    }
                                    // The prefix is "2" plus the two-digit state code. For
                                    // example, state "9" becomes "09", giving "209".
                                    String strState = "2" + stateCode;

                                    String strReg_No = ChildTrackingValue.getRegistration_no();
                                    // A delete date that is non-empty and not the literal text
                                    // "null" marks a server-side deletion. The local row matched
                                    // by hash code, registration number and immu code is removed,
                                    // and no insert or update follows.
                                    if(ChildTrackingValue.getDel_Update_Date() != null && !ChildTrackingValue.getDel_Update_Date().isEmpty() && (!ChildTrackingValue.getDel_Update_Date().equals("null"))){
                                        mydb.deleteImnciWithImmueCode(ChildTrackingValue.getHashCode(),strReg_No,ChildTrackingValue.getImmu_code());

                                    }else {


                                        // Drop registration numbers that are too long or lack this state's prefix
                                        if (!TextUtils.isEmpty(strReg_No) && !strReg_No.equals("0")) {
                                            String strState1 = strReg_No.substring(0, 3);
                                            if (strReg_No.length() > 12 || !strState1.equals(strState)) {
                                                ChildTrackingValue.setRegistration_no("");
                                            }
                                        }
                                        // A new row is inserted only when there is no delete date
                                        // and no row yet exists for this registration number and
                                        // immu code. A delete date of "" or "null" falls through
                                        // to the update path.
                                        if (ChildTrackingValue.getDel_Update_Date() == null && mydb.getChildTrackingCount(ChildTrackingValue.getRegistration_no(), ChildTrackingValue.getImmu_code()) < 1) {
                                            // The batch code is passed three times. The order of
                                            // these arguments must match the parameter order of
                                            // InsertImnciUpdate and UpdateImnci.
                                            mydb.InsertImnciUpdate(ChildTrackingValue.getASHA_ID(), _id, ChildTrackingValue.getAEFI_Serious(), ChildTrackingValue.getSerious_Reason(), ChildTrackingValue.getVac_Name(), ChildTrackingValue.getVac_batch(),
                                                    ChildTrackingValue.getVac_exp_date(), ChildTrackingValue.getVac_manuf(), ChildTrackingValue.getReason_closure(), ChildTrackingValue.getDeathDate(), ChildTrackingValue.getDeath_reason(), infant_no, ChildTrackingValue.getANM_ID(), "", ChildTrackingValue.getRegistration_no(), ChildTrackingValue.getImmu_code(), immuDate[0], "", ChildTrackingValue.getHashCode(), ChildTrackingValue.getImmu_batchcode(),ChildTrackingValue.getImmu_batchcode(),ChildTrackingValue.getImmu_batchcode(), ChildTrackingValue.isIs_ili_symptom(),ChildTrackingValue.isIs_contact_covid(),ChildTrackingValue.isCovid_test_done(),ChildTrackingValue.isCovid_test_result());

                                        } else {
                                            mydb.UpdateImnci(ChildTrackingValue.getASHA_ID(), _id, ChildTrackingValue.getAEFI_Serious(), ChildTrackingValue.getSerious_Reason(), ChildTrackingValue.getVac_Name(), ChildTrackingValue.getVac_batch(),
                                                    ChildTrackingValue.getVac_exp_date(), ChildTrackingValue.getVac_manuf(), ChildTrackingValue.getReason_closure(), ChildTrackingValue.getDeathDate(), ChildTrackingValue.getDeath_reason(), infant_no, ChildTrackingValue.getANM_ID(), "", ChildTrackingValue.getRegistration_no(), ChildTrackingValue.getImmu_code(), immuDate[0], "", ChildTrackingValue.getHashCode(), ChildTrackingValue.getImmu_batchcode(), ChildTrackingValue.getImmu_batchcode(),ChildTrackingValue.getImmu_batchcode(), ChildTrackingValue.isIs_ili_symptom(),ChildTrackingValue.isIs_contact_covid(),ChildTrackingValue.isCovid_test_done(),ChildTrackingValue.isCovid_test_result());
                                        }

                                        // PCV doses (41, 42, 43) also copy the batch code and date
                                        // onto the child's own PCV QR fields.
                                        if (ChildTrackingValue.getImmu_code() != null  && ChildTrackingValue.getImmu_code().equalsIgnoreCase("41")) {

                                            mydb.updateChildPcv1QrCode(ChildTrackingValue.getHashCode(),ChildTrackingValue.getImmu_batchcode(),immuDate[0]);
                                        } else   if (ChildTrackingValue.getImmu_code() != null  && ChildTrackingValue.getImmu_code().equalsIgnoreCase("42")) {

                                            mydb.updateChildPcv2QrCode(ChildTrackingValue.getHashCode(),ChildTrackingValue.getImmu_batchcode(),immuDate[0]);
                                        }else    if (ChildTrackingValue.getImmu_code() != null  && ChildTrackingValue.getImmu_code().equalsIgnoreCase("43")) {

                                            mydb.updateChildPcvBQrCode(ChildTrackingValue.getHashCode(),ChildTrackingValue.getImmu_batchcode(),immuDate[0]);
                                        }
                                    }



                                }
                            }

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure marks the run, so onPostExecute shows the error alert instead of
                    // moving on to the next step.
                    messageChildTrack2012 = "Exception";
                }
            } catch (Exception e) {
                    e.printStackTrace();
                    messageChildTrack2012 = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            // Nothing further happens if the dialog was already gone.
            if (dlc.isShowing()) {
                dlc.dismiss();
                if(messageChildTrack2012 == null){
                    updateAllDataOfChild();
                }else {

                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    // Cleared so that the next run starts without a leftover failure.
                    messageChildTrack2012 = null;
                }
            }
        }
    }

}
