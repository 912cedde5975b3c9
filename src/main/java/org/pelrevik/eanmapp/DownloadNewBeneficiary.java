/*
 * Looks up one beneficiary on the server by a 12-character RCH ID, then downloads that person's
 * records into the local database through a chain of AsyncTasks, each started from the previous
 * task's onPostExecute. A mother search runs eligible-couple registration, tracking, pregnancy
 * registration, ANC, delivery, infant, mother PNC, MCP QR codes, infant PNC, child registration,
 * immunisation tracking, a local immunisation pass and a final status pass. A child search starts
 * at child registration. Steps share the searched ID, the state code and key fields held on the
 * activity, and each logs its raw server reply before parsing it.
 */
package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildTrackingDto;
import android.util.Log;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.BeneficiaryPNC.BeneficiaryPNCPOJO;
import org.pelrevik.model.InfantPncDto;
import org.pelrevik.model.MotherPncDto;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
import org.pelrevik.model.InfentRegistrationDto;
import java.util.Calendar;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.DeliveryDto;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.BeneficiaryANC.BeneficiaryANCPOJO;
import org.pelrevik.model.BeneficiaryPWMed.BeneficiaryPWMedPOJO;
import org.pelrevik.model.BeneficiaryPWReg.BeneficiaryPWPOJO;
import org.pelrevik.model.PWMedicalDto;
import org.pelrevik.model.PWRegistrationDto;
import org.pelrevik.model.ECTrackingDto;
import org.pelrevik.model.BeneficiaryECReg.BeneficiaryEcRegPojo;
import org.pelrevik.model.ECRegistration;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ToggleButton;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import org.pelrevik.model.McpqrDto;

public class DownloadNewBeneficiary extends SuperActivity {

    /**
     * The ID last submitted through the search button. Every download step formats its request URL
     * from its trimmed value, so editing the box without searching again does not change what gets
     * downloaded.
     */
    private String searchText = "";
    /**
     * Most steps' onPreExecute points these at the matching views of their own progress dialog, so
     * they refer to the dialog of whichever step last set them.
     */
    TextView  textView_time, textView_service_count;
    /**
     * Shared database helper taken from DBAdapter.getInstance in onCreate; every background step
     * reads and writes through it.
     */
    private DBAdapter mydb;
    /**
     * Body of the latest child-tracking reply. It is reset to null before each ID, so a reply
     * without a body is never parsed from the previous ID's text.
     */
    private String resultStringChildTracking;
    /**
     * Local keys of the beneficiary matched for the record being processed. Lookups assign them
     * only when a row is found, so after a miss they still hold the values set by an earlier
     * record or step.
     */
    String _id,infant_no;
    /**
     * State code sent with every request: taken from the launching intent, or from the ANM's
     * village row in onCreate when the intent has none.
     */
    String state_code;
    /**
     * Child IDs fed to the child registration and tracking steps. A child search puts only the
     * searched ID here; in the mother chain the infant step refills it with the infant IDs from
     * its own download.
     */
    ArrayList<String> childRCHIDList = new ArrayList<>();
    /**
     * Case number of the last matched local row; starts at 1 and is overwritten by each successful
     * lookup.
     */
    int case_no1=1;
    /**
     * Vaccine column name chosen for the current row of the local immunisation pass; reset to null
     * before each row.
     */
    String immu_name=null;
    /**
     * Set to "Exception" when the child-tracking step fails outside its per-ID loop; a non-null
     * value makes that step show the count summary instead of continuing.
     */
    String messageChildTrack;

    /**
     * Step 10: downloads the immunisation records of each child ID in childRCHIDList and writes
     * them locally, then starts the local immunisation pass on success.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {

        /**
         * ProgressDialog.show runs here, when the task object is built and before execute, so the
         * task must be constructed on the UI thread; the one shown construction is inside
         * ChildReg's onPostExecute.
         */
        ProgressDialog progressDialog = ProgressDialog.show(
                DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            // Swaps the default dialog content for the shared per-village progress layout, whose
            // views are looked up next.
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);

            TextView no_of_vill = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Fixed position label: this is step 10 of the 12-step download.
            textView_service_count.setText("10 / 12");
            // The bar maximum is the local vaccination count, read before anything is downloaded.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            no_of_vill.setText(getResources().getString(R.string.lb_ma_lct));
            progressDialog.show();


        }

        /**
         * Sends one GET per child ID, in list order. Each ID has its own try, so a network or
         * parse failure on one ID is printed and the loop moves on to the next; only an exception
         * outside that loop sets messageChildTrack.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {

                    // The URL is formatted from the current child ID and the state code, e.g. the
                    // searched ID itself in a child search.
                    Request childTracking_get_request = new Request.Builder()
                            .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING,childRCHIDList.get(i),state_code))
                            .get()
                            .build();

                    try {
                        // The call blocks this background thread until the reply arrives or fails;
                        // a failure is caught by the per-ID catch below.
                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(childTracking_get_request).execute();

                        resultStringChildTracking = null;
                        if (response != null) {
                            try {
                                if (response.body() != null) {
                                    resultStringChildTracking = response.body().string();
                                    // Logs the request and the status code followed by the body
                                    // before parsing. A response body can be read only once, so
                                    // the string kept here is what gets parsed below.
                                    mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(childTracking_get_request), response.code() + "\n" + resultStringChildTracking);
                                } else {
                                    // Without a body only the status code is logged and
                                    // resultStringChildTracking stays null, so nothing is parsed
                                    // for this ID.
                                    mydb.insertServerResonse(11, String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(childTracking_get_request), response.code() + "");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Only a 200 reply with a non-empty body is parsed; other statuses are
                        // logged and otherwise skipped.
                        if (response != null && response.code() == 200) {
                            if (resultStringChildTracking != null && resultStringChildTracking.length() > 0) {
                                BeneficiaryChildTrackingPOJO beneficiaryChildTrackingPOJO = new Gson().fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);

                                // A missing wrapper object or status code means no record of this
                                // ID is stored.
                                if(beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild() != null
                                        && beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getStatusCode() != null){

                                    for(ChildTrackingDto childTrackingDto: beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getRecords()){

                                        // Both slots start as null, so a missing or empty
                                        // immunisation date reaches the database as null.
                                        String[] immuDate = {null, null};

                                        if(childTrackingDto.getImmu_date() != null && childTrackingDto.getImmu_date().length() > 0) {
                                            // Splitting on a space keeps the part before the first
                                            // space in slot 0, so a date-time value keeps just its
                                            // date.
                                            immuDate = childTrackingDto.getImmu_date().split(" ");
                                        }

                                        // Finds the local child row by hash code to get its _id,
                                        // case number and infant number for the insert below; on a
                                        // miss those fields keep their earlier values.
                                        Cursor resultCaseNo = mydb.getChildHashCodefromId(childTrackingDto.getHashCode());
                                        if (resultCaseNo.moveToFirst()) {
                                            case_no1 = resultCaseNo.getInt(resultCaseNo
                                                    .getColumnIndex("case_no"));


                                            _id = resultCaseNo.getString(resultCaseNo
                                                    .getColumnIndex("_id"));

                                            infant_no = resultCaseNo.getString(resultCaseNo
                                                    .getColumnIndex("infant_no"));

                                        }
                                        resultCaseNo.close();

                                        // Writes the immunisation under the matched _id and infant
                                        // number with the date part from above; the batch code is
                                        // passed in three argument positions and the four COVID
                                        // flags come from the record.
                                        mydb.InsertImnciUpdate(childTrackingDto.getASHA_ID(),_id,
                                        childTrackingDto.getAEFI_Serious(),childTrackingDto.getSerious_Reason(),childTrackingDto.getVac_Name(),childTrackingDto.getVac_batch(),
                                        childTrackingDto.getVac_exp_date(),childTrackingDto.getVac_manuf(),childTrackingDto.getReason_closure(),
                                        childTrackingDto.getDeathDate(),childTrackingDto.getDeath_reason(), infant_no,
                                                childTrackingDto.getANM_ID(),"",
                                        childTrackingDto.getRegistration_no(),
                                        childTrackingDto.getImmu_code(),
                                        immuDate[0],"",
                                        childTrackingDto.getHashCode(),childTrackingDto.getImmu_batchcode(),
                                                childTrackingDto.getImmu_batchcode(),
                                                childTrackingDto.getImmu_batchcode(),
                                                childTrackingDto.isIs_ili_symptom(),
                                                childTrackingDto.isIs_contact_covid(),
                                                childTrackingDto.isCovid_test_done(),
                                                childTrackingDto.isCovid_test_result());

                                        // Codes 41, 42 and 43 also get their batch code and date
                                        // written to a per-dose QR column; the local pass in
                                        // ChildTracking1 maps the same codes to pcv1, pcv2 and
                                        // pcv_b.
                                        if(childTrackingDto.getImmu_code() != null
                                                && childTrackingDto.getImmu_code().equalsIgnoreCase("41")) {

                                            mydb.updateChildPcv1QrCode(childTrackingDto.getHashCode(), childTrackingDto.getImmu_batchcode(), immuDate[0]);

                                        }else if(childTrackingDto.getImmu_code() != null
                                                && childTrackingDto.getImmu_code().equalsIgnoreCase("42")) {

                                            mydb.updateChildPcv2QrCode(childTrackingDto.getHashCode(), childTrackingDto.getImmu_batchcode(), immuDate[0]);

                                        }else if(childTrackingDto.getImmu_code() != null
                                                && childTrackingDto.getImmu_code().equalsIgnoreCase("43")) {

                                            mydb.updateChildPcvBQrCode(childTrackingDto.getHashCode(), childTrackingDto.getImmu_batchcode(), immuDate[0]);

                                        }

                                    }

                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure for one ID is printed only; messageChildTrack is left as it
                        // was, so the chain still continues after this step.
                        e.printStackTrace();

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();

                // Only the first outer failure sets the flag; a later one leaves it unchanged.
                if (messageChildTrack == null)
                    messageChildTrack = "Exception";


            }
            return null;
        }

        /**
         * Runs on the UI thread. Without a failure flag it starts the local immunisation pass,
         * with no online check since that pass makes no request; otherwise it shows the count
         * summary and clears the flag so a later run is not stopped by it.
         */
        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


            if(messageChildTrack == null){
                new ChildTracking1().execute();

            }else {

                // Each count is the row count of a count cursor with zero shown as 1, the same
                // rule countOrOne applies in the other steps.
                int totalEcSynced = 0,totalPWSynced = 0,totalChildSynced = 0;

                Cursor resultEc = mydb.getTotalVillageBasedECCount("");
                totalEcSynced = resultEc.getCount();
                if(totalEcSynced ==0){
                    totalEcSynced = 1;
                }else {
                    totalEcSynced = resultEc.getCount();
                }
                resultEc.close();

                Cursor resultPw = mydb.getTotalVillageBasedPwCount("");
                totalPWSynced = resultPw.getCount();
                if(totalPWSynced ==0){
                    totalPWSynced = 1;
                }else {
                    totalPWSynced = resultPw.getCount();
                }
                resultPw.close();

                Cursor resultChild = mydb.getTotalVillageBasedChildCount("");
                totalChildSynced = resultChild.getCount();
                if(totalChildSynced ==0){
                    totalChildSynced = 1;
                }else{
                    totalChildSynced = resultChild.getCount();
                }
                resultChild.close();

                // The summary joins the string resources and the three counts, one per line.
                showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"
                       + getResources().getString(R.string.lb_ma_more1)+"\n"
                        +getResources().getString(R.string.lb_ma_more3)+totalEcSynced+"\n"
                        + getResources().getString(R.string.lb_ma_more4)+totalPWSynced+"\n"
                         + getResources().getString(R.string.lb_ma_more5)+totalChildSynced);

                messageChildTrack = null;
            }

        }

    }


    /**
     * Step 11, a local pass with no network call: it writes each stored immunisation into its
     * vaccine column by code, then updates the tracking state of every closed case, and always
     * moves on to the final status step.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog = ProgressDialog.show(
                DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        /**
         * Fixed maximum of 100; the bar jumps to 100 in one step when the pass ends.
         */
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);

            TextView no_of_vill = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Fixed position label for step 11 of 12.
            textView_service_count.setText("11 / 12");

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            no_of_vill.setText(getResources().getString(R.string.lb_ma_lrcs));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {


                // Each row carries a numeric code, a date, a hash code and a closure reason; the
                // code selects the vaccine column name below.
                Cursor immuDetails = mydb.getImmuDetails();
                if (immuDetails.moveToFirst()) {
                    do {
                        // The integer code is turned into text, e.g. 7 becomes "7", so it can be
                        // matched against the string cases below.
                        String immu_code = immuDetails.getInt(immuDetails.getColumnIndex("immu_code")) + "";
                        String immu_date = immuDetails.getString(immuDetails.getColumnIndex("immu_date"));
                        immuDetails.getString(immuDetails.getColumnIndex("crch_id"));
                        String hashCode = immuDetails.getString(immuDetails.getColumnIndex("hashcode"));
                        String reason = immuDetails.getString(immuDetails.getColumnIndex("clouser_reason"));

                        // Reset for each row so one row's name never carries over to the next.
                        immu_name = null;
                        // Map the numeric immunisation code to its vaccine name
                        if (immu_code.equalsIgnoreCase("1")) {
                            immu_name = "bcg0";
                        } else if (immu_code.equalsIgnoreCase("2")) {
                            immu_name = "opv0";
                        } else if (immu_code.equalsIgnoreCase("3")) {
                            immu_name = "opv1";
                        } else if (immu_code.equalsIgnoreCase("4")) {
                            immu_name = "opv2";
                        } else if (immu_code.equalsIgnoreCase("5")) {
                            immu_name = "opv3";
                        } else if (immu_code.equalsIgnoreCase("6")) {
                            immu_name = "pbooster1";
                        } else if (immu_code.equalsIgnoreCase("7")) {
                            immu_name = "dpt1";
                        } else if (immu_code.equalsIgnoreCase("8")) {
                            immu_name = "dpt2";
                        } else if (immu_code.equalsIgnoreCase("9")) {
                            immu_name = "dpt3";
                        } else if (immu_code.equalsIgnoreCase("10")) {
                            immu_name = "dbooster1";
                        } else if (immu_code.equalsIgnoreCase("11")) {
                            immu_name = "dbooster2";
                        } else if (immu_code.equalsIgnoreCase("12")) {
                            immu_name = "hepb0";
                        } else if (immu_code.equalsIgnoreCase("13")) {
                            immu_name = "hepb1";
                        } else if (immu_code.equalsIgnoreCase("14")) {
                            immu_name = "hepb2";
                        } else if (immu_code.equalsIgnoreCase("15")) {
                            immu_name = "hepb3";
                        } else if (immu_code.equalsIgnoreCase("16")) {
                            immu_name = "pentavelent1";
                        } else if (immu_code.equalsIgnoreCase("17")) {
                            immu_name = "pentavalent2";
                        } else if (immu_code.equalsIgnoreCase("18")) {
                            immu_name = "pentavalent3";
                        } else if (immu_code.equalsIgnoreCase("19")) {
                            immu_name = "khasra";
                        } else if (immu_code.equalsIgnoreCase("20")) {
                            immu_name = "khasra2";
                        } else if (immu_code.equalsIgnoreCase("21")) {
                            immu_name = "tt10";
                        } else if (immu_code.equalsIgnoreCase("22")) {
                            immu_name = "tt16";
                        } else if (immu_code.equalsIgnoreCase("23")) {
                            immu_name = "vitamina";
                        } else if (immu_code.equalsIgnoreCase("24")) {
                            immu_name = "vitamina2";
                        } else if (immu_code.equalsIgnoreCase("25")) {
                            immu_name = "vitamina3";
                        } else if (immu_code.equalsIgnoreCase("26")) {
                            immu_name = "vitamina4";
                        } else if (immu_code.equalsIgnoreCase("27")) {
                            immu_name = "vitamina5";
                        } else if (immu_code.equalsIgnoreCase("28")) {
                            immu_name = "vitamina6";
                        } else if (immu_code.equalsIgnoreCase("29")) {
                            immu_name = "vitamina7";
                        } else if (immu_code.equalsIgnoreCase("30")) {
                            immu_name = "vitamina8";
                        } else if (immu_code.equalsIgnoreCase("31")) {
                            immu_name = "vitamina9";
                        }else if (immu_code.equalsIgnoreCase("35")) {
                            immu_name = "rota1";
                        } else if (immu_code.equalsIgnoreCase("37")) {
                            immu_name = "rota2";
                        } else if (immu_code.equalsIgnoreCase("38")) {
                            immu_name = "rota3";
                        } else if (immu_code.equalsIgnoreCase("39")) {
                            immu_name = "ipv1";
                        } else if (immu_code.equalsIgnoreCase("40")) {
                            immu_name = "ipv2";
                        } else if (immu_code.equalsIgnoreCase("33")) {
                            immu_name = "mr2";
                        } else if (immu_code.equalsIgnoreCase("44")) {
                            immu_name = "mr1";
                        } else if (immu_code.equalsIgnoreCase("41")) {
                            immu_name = "pcv1";
                        } else if (immu_code.equalsIgnoreCase("42")) {
                            immu_name = "pcv2";
                        } else if (immu_code.equalsIgnoreCase("43")) {
                            immu_name = "pcv_b";
                        }

                        // Stores the date and closure reason under the chosen vaccine name for the
                        // child with this hash code. Codes 32, 34 and 36, and any code above 44,
                        // match no branch, so immu_name is null for them.
                        mydb.ServerimmuWithHashCode(hashCode, immu_name, immu_date, reason);

                    } while (immuDetails.moveToNext());

                }
                immuDetails.close();

                // Second part: each case-closure row names an infant hash code whose tracking
                // state is updated.
                Cursor caseCloserDetails = mydb.getCaseCloserDetails();
                if (caseCloserDetails.moveToFirst()) {
                    do {

                        String infant_hashCode = caseCloserDetails.getString(caseCloserDetails.getColumnIndex("infant_hashcode"));
                        mydb.childTrackingCstateUpdate(infant_hashCode);

                    } while (caseCloserDetails.moveToNext());

                }
                caseCloserDetails.close();

            } catch (Exception e) {
                // A failure anywhere in the pass is printed only; there is no flag, so the chain
                // still goes on.
                e.printStackTrace();
            }
            // Progress changes must run on the UI thread; this sets the bar to its full 100 once
            // both parts end.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    progressBar.setProgress(totalCount);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The final status step runs whether or not this pass succeeded.
            new PregregSatus().execute();

        }

    }
    /**
     * Registration numbers of downloaded children whose delete flag is "1"; in this class the list
     * is only ever appended to.
     */
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();
    /**
     * Failure flag of the child registration step.
     */
    String messageChild;


    /**
     * Step 9: downloads the registration of each child ID in childRCHIDList, updates or inserts
     * the child, then stores its birth-registration details. The mother chain reaches it after
     * infant PNC; the child chain starts here. On success it runs ChildTracking.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        TextView tv_villageName;
        /**
         * The dialog is shown when the task object is built, so construction must happen on the UI
         * thread, as it does in the button handler and in ChildPnc's onPostExecute.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            this.tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            this.progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            // Fixed position label for step 9 of 12.
            textView_service_count.setText("9 / 12");
            // The bar maximum is the local child registration count read before downloading.
            this.totalCount = mydb.getAllChildRegCount();
            this.progressBar.setMax(totalCount);
            this.progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lcrd));
            this.progressDialog.show();
        }

        /**
         * One GET per child ID with a per-ID try: a failure on one ID is printed and k still
         * advances, so the next ID is tried. Only an exception outside the loop sets messageChild.
         */
        protected Void doInBackground(Void... params) {
            try {
                int k = 0;
                while (k < childRCHIDList.size()) {
                    Request request = new Request.Builder()
                            .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, childRCHIDList.get(k), state_code))
                            .get().build();
                    try {
                        // Blocking call on this background thread through the shared AppUtils
                        // client.
                        Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                        String responseStr = null;
                        if (response != null) {
                            // Store the raw server response locally
                            try {
                                // With no body only the status code is logged and responseStr
                                // stays null.
                                if (response.body() == null) {
                                    mydb.insertServerResonse(10,
                                            String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, searchText.trim(), state_code),
                                            "DNB", AppUtils.bodyToString(request), "" + response.code());
                                } else {
                                    // The body is read once here and kept for both the log row and
                                    // the parse below.
                                    responseStr = response.body().string();
                                    try {
                                        mydb.insertServerResonse(10,
                                                String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, searchText.trim(), state_code),
                                                "DNB", AppUtils.bodyToString(request), response.code() + "\n" + responseStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only a 200 reply is parsed, and its wrapper status code must be non-null
                        // before the records are read.
                        if (response != null && response.code() == 200) {
                            BeneficiaryChildRegPOJO child = new Gson().fromJson(responseStr, BeneficiaryChildRegPOJO.class);
                            if (child.getBeneficiaryChildRegChild().getStatusCode() != null) {
                                List<ChildRegistrationDto> records = child.getBeneficiaryChildRegChild().getRecords();
                                for (ChildRegistrationDto rec : records
                                ) {
                                    try {
                                        // Length-2 arrays start as nulls; a present date is split
                                        // on a space so slot 0 holds the part before the first
                                        // space.
                                        String[] date = new String[2];
                                        String[] regDate = new String[2];
                                        String[] createdDate = new String[2];
                                        if (rec.getBirth_Date() != null) {
                                            date = rec.getBirth_Date().split(" ");
                                        } else {
                                            date[0] = null;
                                        }
                                        if (rec.getRegistration_Date() != null) {
                                            regDate = rec.getRegistration_Date().split(" ");
                                        } else {
                                            regDate[0] = null;
                                        }
                                        if (rec.getCreated_On() != null) {
                                            createdDate = rec.getCreated_On().split(" ");
                                        } else {
                                            createdDate[0] = null;
                                        }
                                        // Column 0 is the count of local children matching this
                                        // hash code and registration number; any count above zero
                                        // means the child is already stored.
                                        Cursor chchild = mydb.getCheckChildExist(rec.getHashCode(), rec.getRegistration_no());
                                        boolean childidexsit = false;
                                        if (chchild.moveToFirst()) {
                                            int cur_childcount = chchild.getInt(0);
                                            if (cur_childcount > 0) {
                                                childidexsit = true;
                                            } else {
                                                childidexsit = false;
                                            }
                                        }
                                        chchild.close();
                                        // Looked up before the write so the update branch can use
                                        // the stored row's keys.
                                        Cursor allchcidfromchid = mydb.getChildHashCodefromId(rec.getHashCode());
                                        if (allchcidfromchid.moveToFirst()) {
                                            case_no1 = allchcidfromchid.getInt(allchcidfromchid.getColumnIndex("case_no"));
                                            _id = allchcidfromchid.getString(allchcidfromchid.getColumnIndex("_id"));
                                            infant_no = allchcidfromchid.getString(allchcidfromchid.getColumnIndex("infant_no"));
                                        }
                                        allchcidfromchid.close();
                                        // Children flagged "1" for deletion are listed but still
                                        // stored below.
                                        if (rec.getDelete_mother().equalsIgnoreCase("1")) {
                                            deleted_CHBeneficiaryList.add(rec.getRegistration_no());
                                        }
                                        // An existing child is updated through ServerBirthReg; a
                                        // new one is inserted through ServerInsertBirthReg, which
                                        // also receives the registration number a second time.
                                        if (childidexsit) {
                                            Log.e("Child id Present", "Child id Presnet");
                                            mydb.ServerBirthReg(rec.getRegister_srno(), rec.getState_Code(), rec.getDistrict_Code(), rec.getRural_Urban(), rec.getHealthBlock_Code(),
                                                    rec.getTaluka_Code(), rec.getHealthFacility_Type(), rec.getHealthFacility_Code(),
                                                    rec.getHealthSubFacility_Code(), rec.getVillage_Code(), rec.getRegistration_no(),
                                                    rec.getFinancial_Yr(), rec.getFinancial_Year(), rec.getRegister_srno(), regDate[0],
                                                    rec.getName_Child(), rec.getGender(), rec.getMother_Reg_no(), rec.getMother_ID_No(), rec.getID_No(),
                                                    rec.getName_Mother(), rec.getMobile_no(), rec.getAddress(), rec.getReligion_code(),
                                                    rec.getCaste(), rec.getANM_ID(), rec.getASHA_ID(), rec.getName_Father(), rec.getMobile_Relates_To(),
                                                    rec.getWeight(), rec.getMobile_ID(), rec.getChild_Aadhar_No(), rec.getBirth_CertificateNo(),
                                                    date[0], rec.getBirth_place(), createdDate[0], rec.getDelete_mother(), rec.getHashCode());
                                        } else {
                                            mydb.ServerInsertBirthReg(rec.getRegister_srno(), rec.getState_Code(), rec.getDistrict_Code(), rec.getRural_Urban(), rec.getHealthBlock_Code(),
                                                    rec.getTaluka_Code(), rec.getHealthFacility_Type(), rec.getHealthFacility_Code(),
                                                    rec.getHealthSubFacility_Code(), rec.getVillage_Code(), rec.getRegistration_no(),
                                                    rec.getFinancial_Yr(), rec.getFinancial_Year(), rec.getRegister_srno(), regDate[0],
                                                    rec.getName_Child(), rec.getGender(), rec.getMother_Reg_no(), rec.getMother_ID_No(), rec.getID_No(),
                                                    rec.getName_Mother(), rec.getMobile_no(), rec.getAddress(), rec.getReligion_code(),
                                                    rec.getCaste(), rec.getANM_ID(), rec.getASHA_ID(), rec.getName_Father(), rec.getMobile_Relates_To(),
                                                    rec.getWeight(), rec.getMobile_ID(), rec.getChild_Aadhar_No(), rec.getBirth_CertificateNo(),
                                                    date[0], rec.getBirth_place(), createdDate[0], rec.getRegistration_no(), rec.getDelete_mother(), rec.getHashCode());
                                        }
                                        // Looked up again after the write, so _id and infant_no
                                        // point at the row a fresh insert has just created before
                                        // the details row below uses them.
                                        Cursor allchcidfromchid1 = mydb.getChildHashCodefromId(rec.getHashCode());
                                        if (allchcidfromchid1.moveToFirst()) {
                                            case_no1 = allchcidfromchid1.getInt(allchcidfromchid1.getColumnIndex("case_no"));
                                            _id = allchcidfromchid1.getString(allchcidfromchid1.getColumnIndex("_id"));
                                            infant_no = allchcidfromchid1.getString(allchcidfromchid1.getColumnIndex("infant_no"));
                                        }
                                        allchcidfromchid1.close();
                                        // Delivery location, birth certificate and the two child
                                        // EID values travel as one JSON string; a JSONException
                                        // only leaves later keys out and the details row is still
                                        // written.
                                        JSONObject birthRegOption = new JSONObject();

                                        try {
                                            birthRegOption.put("deliveryLocationId", rec.getDeliveryLocationID());
                                            birthRegOption.put("deliveryLocation", rec.getDelivery_Location());
                                            birthRegOption.put("childEidt", rec.getChild_EIDT());
                                            birthRegOption.put("birthCert", rec.getBirth_CertificateNo());
                                            birthRegOption.put("enNumber", rec.getChild_EID());


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // Stores the registration details under the matched _id
                                        // with the date parts from above; "1" and the empty string
                                        // are fixed arguments, and the four COVID flags come from
                                        // the record.
                                        mydb.insertBirtregUpdate(rec.getASHA_ID(), rec.getVillage_Code(), _id,
                                                rec.getMother_Reg_no(), rec.getRegistration_no(),
                                                rec.getRegister_srno(), regDate[0], rec.getName_Child(),
                                                rec.getGender(), rec.getName_Mother(), rec.getName_Father(),
                                                rec.getAddress(), rec.getMobile_Relates_To(),
                                                rec.getMobile_no(), rec.getChild_Aadhar_No(), date[0],
                                                rec.getWeight(), rec.getBirth_place(), rec.getReligion_code(),
                                                rec.getCaste(), "1", rec.getSNo(),
                                                birthRegOption.toString(), "", rec.getHashCode(),
                                                rec.isIs_ili_symptom(), rec.isIs_contact_covid(), rec.isCovid_test_done(), rec.isCovid_test_result());

                                    } catch (Exception ex) {
                                        // A failure on one record is printed and the loop goes on
                                        // to the next record.
                                        ex.printStackTrace();

                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    k++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception outside the per-ID loop reaches this catch.
                messageChild = "Exception";
            }
            return null;
        }

        /**
         * Continues to ChildTracking without an online check; on failure it shows the count
         * summary built with countOrOne and clears the flag.
         */
        protected void onPostExecute(Void result) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            if (messageChild == null) {
                new ChildTracking().execute();
            } else {
                int count_ec_tbl, count_pw_tbl, count_ch_tbl;

                count_ec_tbl = countOrOne(mydb.getTotalVillageBasedECCount(""));
                count_pw_tbl = countOrOne(mydb.getTotalVillageBasedPwCount(""));
                count_ch_tbl = countOrOne(mydb.getTotalVillageBasedChildCount(""));
                String country = "\n";
                String rowData = getResources().getString(R.string.lb_ma_more1) + country +
                        getResources().getString(R.string.lb_ma_more1) + country + getResources().getString(R.string.lb_ma_more3) + count_ec_tbl + country +
                        getResources().getString(R.string.lb_ma_more4) + count_pw_tbl + country +
                        getResources().getString(R.string.lb_ma_more5) + count_ch_tbl;
                showAlert(rowData);

                messageChild = null;
            }
        }
    }

    /**
     * Eligible-couple key of the last matched local row, shared by several steps.
     */
    String ec_id;


    /**
     * Failure flags of the mother PNC and infant PNC steps; each starts null and is cleared again
     * after its summary is shown.
     */
    String messagePnc = null, messageInfantPnc = null;

    /**
     * Step 8 of the mother chain: downloads the infant PNC visits for the searched ID, writes each
     * visit's server copy, and adds a local visit row when no visit with the same PNC number is
     * recorded for the mother. On success and while online it starts ChildReg.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {


        /**
         * Shown when the task is built; the McpQrcode step constructs it from its onPostExecute on
         * the UI thread.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;


        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            final TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);

            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);

            // Fixed position label; the QR code step before this one shows the same label.
            textView_service_count.setText("8 / 12");

            // The bar maximum is the local infant PNC count.
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lcpd));

            progressDialog.show();
        }


        /**
         * A reply is parsed only when it is a 200 with a body. A network failure is printed by the
         * inner catch without setting messageInfantPnc, so the chain still continues; only an
         * exception outside it sets the flag.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            /**
             * Download the infant PNC records for the searched registration and state.
             */

            Request requestSyncForEligible;
            try {
                requestSyncForEligible = new Request.Builder()

                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, searchText.trim(), state_code))
                        .get()   // default method
                        .build();

                try {
                    Response responseBeneficiaryInfantPnRef = AppUtils.getUnsafeOkHttpClient().newCall(requestSyncForEligible).execute();

                    String responseBeneficiaryStr = null;

                    try {
                        if (responseBeneficiaryInfantPnRef != null && responseBeneficiaryInfantPnRef.body() != null) {
                            responseBeneficiaryStr = responseBeneficiaryInfantPnRef.body().string();

                            // Logs the status code and body before parsing; the body is read once
                            // and the same string is parsed below.
                            mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryInfantPnRef.code() + "\n" + responseBeneficiaryStr);
                        } else if (responseBeneficiaryInfantPnRef != null) {
                            mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryInfantPnRef.code() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Any other status, or a missing body, skips parsing and stores nothing.
                    if (responseBeneficiaryInfantPnRef != null && responseBeneficiaryInfantPnRef.code() == 200 && responseBeneficiaryStr != null) {

                        Gson gson = new Gson();

                        BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO = gson.fromJson(responseBeneficiaryStr, BeneficiaryInfantPNCPOJO.class);


                        /**
                         * Store the infant PNC records and add visits missing locally
                         */

                        if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() != null &&
                                beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() != null) {

                            // Each record is handled in its own try, so one bad record is printed
                            // and the rest still load.
                            ArrayList<InfantPncDto> countInfantPNC = beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getRecords();

                            for (InfantPncDto infantPnc : countInfantPNC) {
                                try {
                                    // This local shadows the infant_no field and starts at "0";
                                    // the lookup below overwrites it only when a row matches, and
                                    // the field itself is left untouched.
                                    String infant_no = "0";
                                    /**
                                     * Look up the local beneficiary for this registration and case
                                     */
                                    try {

                                        // Finds the mother's local row by registration number and
                                        // case number; the row also supplies the infant number
                                        // used for the local visit row.
                                        Cursor cursor = mydb.getBeneficiaryIdANC(infantPnc.getRegistration_no(), infantPnc.getCase_no());

                                        if (cursor.moveToFirst()) {
                                            case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                            _id = cursor.getString(cursor.getColumnIndex("_id"));
                                            ec_id=cursor.getString(cursor.getColumnIndex("ec_no"));
                                            infant_no=cursor.getString(cursor.getColumnIndex("infant_no"));
                                        }
                                        cursor.close();


                                        // Slot 0 holds the part of the PNC date before the first
                                        // space, or null when the date is missing or empty.
                                        String[] juSplitDate = new String[2];
                                        if (infantPnc.getPNC_Date() != null && infantPnc.getPNC_Date().length() > 0) {
                                            juSplitDate = infantPnc.getPNC_Date().split(" ");
                                        } else {
                                            juSplitDate[0] = null;
                                        }


                                        // The server copy of the visit is written for every
                                        // record, before the presence check.
                                        mydb.ServerChildPncWithHashCode(infantPnc.getSNo(),
                                                infantPnc.getState_Code(),
                                                infantPnc.getDistrict_Code(),
                                                infantPnc.getRural_Urban(),
                                                infantPnc.getHealthBlock_Code(),
                                                infantPnc.getTaluka_Code(),
                                                infantPnc.getHealthFacility_Type(),
                                                infantPnc.getHealthFacility_Code(),
                                                infantPnc.getHealthSubFacility_Code(),
                                                infantPnc.getVillage_Code(),
                                                infantPnc.getRegistration_no(),
                                                infantPnc.getFinancial_Yr(),
                                                infantPnc.getFinancial_Year(),
                                                infantPnc.getInfantRegistration(),
                                                infantPnc.getPNC_No(),
                                                infantPnc.getPNC_Type(),
                                                juSplitDate[0],
                                                infantPnc.getInfant_Weight(),
                                                infantPnc.getDangerSign_Infant(),
                                                infantPnc.getDangerSign_Infant_Other(),
                                                infantPnc.getReferralFacility_Infant(),
                                                infantPnc.getReferralLoationOther_Infant(),
                                                infantPnc.getInfant_Death(),
                                                infantPnc.getPlace_of_death(),
                                                infantPnc.getInfant_Death_Date(),
                                                infantPnc.getInfant_Death_Reason(),
                                                infantPnc.getInfant_Death_Reason_Other(),
                                                infantPnc.getRemarks(),
                                                infantPnc.getANM_ID(),
                                                infantPnc.getASHA_ID(),
                                                infantPnc.getMobile_ID(),
                                                infantPnc.getHashCode());


                                        boolean present = false;

                                        // A visit counts as present when the matched _id already
                                        // has one with this PNC number; only visits this check
                                        // reports absent are added below.
                                        present = mydb.ispncvisitexist(_id, infantPnc.getPNC_No());


                                        if (!present) {

                                            // The local visit row uses the matched _id and the
                                            // local infant number, with an empty string in the
                                            // second-to-last position.
                                            mydb.updateInsertPncInfant(infantPnc.getASHA_ID(),
                                                    _id,
                                                    infantPnc.getVillage_Code(),
                                                    infantPnc.getANM_ID(),
                                                    infantPnc.getRegistration_no(),
                                                    infantPnc.getInfantRegistration(),
                                                    infantPnc.getPNC_Type(),
                                                    infantPnc.getPNC_No(),
                                                    juSplitDate[0],
                                                    infantPnc.getInfant_Weight(),
                                                    infantPnc.getDangerSign_Infant(),
                                                    infantPnc.getDangerSign_Infant_Other(),
                                                    infantPnc.getReferralFacility_Infant(),
                                                    infantPnc.getReferralLoationOther_Infant(),
                                                    infantPnc.getInfant_Death(),
                                                    infantPnc.getInfant_Death_Date(),
                                                    infantPnc.getInfant_Death_Reason(),
                                                    infantPnc.getInfant_Death_Reason_Other(),
                                                    infantPnc.getPlace_of_death(),
                                                    infantPnc.getRemarks(),
                                                    infant_no,
                                                    "",
                                                    infantPnc.getHashCode());

                                        }

                                    } catch (Exception all) {
                                        all.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }


                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageInfantPnc = "Exception";
            }


            return null;
        }

        /**
         * Continues to ChildReg only when online; offline shows a message and ends the chain. On
         * failure it shows the count summary and clears the flag.
         */
        @Override
        protected void onPostExecute(Void param) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (messageInfantPnc == null) {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new ChildReg().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed."

                    );
                }

            } else {
                int total_village_based_ec = 0, total_village_based_pw = 0, total_village_based_child = 0;

                total_village_based_ec = countOrOne(mydb.getTotalVillageBasedECCount(""));

                total_village_based_pw = countOrOne(mydb.getTotalVillageBasedPwCount(""));

                total_village_based_child = countOrOne(mydb.getTotalVillageBasedChildCount(""));
                showAlert(

                        getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more3) + total_village_based_ec
                                + "\n" + getResources().getString(R.string.lb_ma_more4) + total_village_based_pw
                                + "\n" + getResources().getString(R.string.lb_ma_more5) + total_village_based_child


                );

                messageInfantPnc = null;
            }

        }


    }

    /**
     * Step 7: downloads the mother PNC visits for the searched ID inside one database transaction,
     * adds visits missing locally, and writes each visit's server copy with its local visit count
     * and date column. On success and while online it starts McpQrcode.
     */
    class PNC extends AsyncTask<Void, Void, Void> {


        /**
         * Shown at construction; Infant's onPostExecute builds this task on the UI thread.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");


        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            final TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);

            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Fixed position label for step 7 of 12.
            textView_service_count.setText("7 / 12");
            // The bar maximum is the local mother PNC count.
            totalCount = mydb.getAllPncCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lpd));

            progressDialog.show();
        }


        @Override
        protected Void doInBackground(Void... voids) {

            /** Download the mother PNC records for the searched registration and state. */

            Request requestSyncForEligible;
            try {
                requestSyncForEligible = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, searchText.trim(), state_code))
                        .get()   // default method
                        .build();
                Response responseBeneficiaryPnc = null;
                try {
                    responseBeneficiaryPnc = AppUtils.getUnsafeOkHttpClient().newCall(requestSyncForEligible).execute();

                    String responseBeneficiaryStr = null;

                    try {
                        if (responseBeneficiaryPnc != null && responseBeneficiaryPnc.body() != null) {
                            responseBeneficiaryStr = responseBeneficiaryPnc.body().string();

                            // Logs status code and body before parsing; the same body string is
                            // parsed below.
                            mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryPnc.code() + "\n" + responseBeneficiaryStr);
                        } else if (responseBeneficiaryPnc != null) {
                            mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_PNC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(requestSyncForEligible), responseBeneficiaryPnc.code() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // A non-200 reply or no response sets messagePnc, which stops the chain at the
                    // summary; a 200 reply with a null status code stores nothing but lets the
                    // chain continue.
                    if (responseBeneficiaryPnc != null && responseBeneficiaryPnc.code() == 200) {

                        Gson gson = new Gson();

                        BeneficiaryPNCPOJO beneficiaryPNCPOJO = gson.fromJson(responseBeneficiaryStr, BeneficiaryPNCPOJO.class);
                        if (beneficiaryPNCPOJO.getBeneficiaryPNCChild().getStatusCode() != null) {

                            ArrayList<MotherPncDto> motherPncDtos = beneficiaryPNCPOJO.getBeneficiaryPNCChild().getRecords();
                            // Begun after the status check. successFullTransaction is reached only
                            // when the whole loop finishes, and endTransaction runs in the finally
                            // either way, so an exception in the loop ends the transaction without
                            // that call.
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                            try {

                            for (final MotherPncDto motherPncDto : motherPncDtos) {
                                String pnc_cat = null;
                                // A null or empty PNC number is treated as category 0.
                                pnc_cat = motherPncDto.getPNC_No() == null || motherPncDto.getPNC_No().equalsIgnoreCase("") ? "0" : motherPncDto.getPNC_No();

                                // Column of the PNC date matching this visit category; defaults to the first one
                                String used_field_name = "pnc1_date";
                                // A non-numeric PNC number throws here; the exception leaves the
                                // loop, is caught below and sets messagePnc.
                                Integer pnc_cat_int = Integer.parseInt(pnc_cat);

                                // Categories repeat every five: 1-5, 6-10 and 11-15 each map to
                                // pnc1_date through pnc5_date, e.g. category 7 gives pnc2_date.
                                // Category 0 and values above 15 keep pnc1_date.
                                if (pnc_cat_int == 1 || pnc_cat_int == 6 || pnc_cat_int == 11) {
                                    used_field_name = "pnc1_date";
                                } else if (pnc_cat_int == 2 || pnc_cat_int == 7 || pnc_cat_int == 12) {
                                    used_field_name = "pnc2_date";
                                } else if (pnc_cat_int == 3 || pnc_cat_int == 8 || pnc_cat_int == 13) {
                                    used_field_name = "pnc3_date";
                                } else if (pnc_cat_int == 4 || pnc_cat_int == 9 || pnc_cat_int == 14) {
                                    used_field_name = "pnc4_date";
                                } else if (pnc_cat_int == 5 || pnc_cat_int == 10 || pnc_cat_int == 15) {
                                    used_field_name = "pnc5_date";
                                }

                                /**
                                 * Look up the local beneficiary for this registration and case
                                 */
                                _id = null;
                                // _id was cleared just above, so a record with no local match
                                // leaves it null and skips the insert below instead of reusing the
                                // previous record's key.
                                Cursor cursor = mydb.getBeneficiaryIdANC(motherPncDto.getRegistration_no(), motherPncDto.getCase_no());
                                if (cursor != null && cursor.getCount() > 0
                                        && cursor.moveToFirst()) {
                                    case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                    _id = cursor.getString(cursor.getColumnIndex("_id"));
                                    ec_id=cursor.getString(cursor.getColumnIndex("ec_no"));
                                }
                                if (cursor != null)
                                    cursor.close();


                                // Slot 0 holds the date part of the PNC date, or null when it is
                                // missing or empty.
                                String[] juSplitDate = new String[2];
                                if (motherPncDto.getPNC_Date() != null && motherPncDto.getPNC_Date().length() > 0) {
                                    juSplitDate = motherPncDto.getPNC_Date().split(" ");
                                } else {
                                    juSplitDate[0] = null;
                                }


                                // The death date is split the same way, so only its date part is
                                // stored.
                                String[] motherJuSplitDate = new String[2];
                                if (motherPncDto.getMother_Death_Date() != null && motherPncDto.getMother_Death_Date().length() > 0) {
                                    motherJuSplitDate = motherPncDto.getMother_Death_Date().split(" ");
                                } else {
                                    motherJuSplitDate[0] = null;
                                }


                                // add the PNC visit locally if it is not there yet

                                if (_id != null) {

                                    boolean present = false;
                                    // Presence is checked by PNC type here, while the infant step
                                    // checks by PNC number; only a visit whose type is not yet
                                    // stored for this mother is inserted.
                                    present = mydb.ismotherpncvisitexist(_id, motherPncDto.getPNC_Type());

                                    if (!present) {

                                        // The local visit row gets the split PNC and death dates,
                                        // an empty string for the infant registration, and the
                                        // four COVID flags from the record.
                                        mydb.updateInsertPnc(motherPncDto.getASHA_ID(),
                                                _id,
                                                motherPncDto.getVillage_Code(),
                                                motherPncDto.getANM_ID(),
                                                motherPncDto.getRegistration_no(),
                                                "",
                                                motherPncDto.getPNC_Type(),
                                                motherPncDto.getPNC_No(),
                                                juSplitDate[0],
                                                motherPncDto.getNo_of_IFA_Tabs_given_to_mother(),
                                                motherPncDto.getPPC(),
                                                motherPncDto.getOtherPPC_Method(),
                                                motherPncDto.getDangerSign_Mother(),
                                                motherPncDto.getDangerSign_Mother_Other(),
                                                motherPncDto.getReferralFacility_Mother(),
                                                motherPncDto.getReferralLoationOther_Mother(),
                                                motherPncDto.getMother_Death(),
                                                motherJuSplitDate[0],
                                                motherPncDto.getMother_Death_Reason(),
                                                motherPncDto.getMother_Death_Reason_Other(),
                                                motherPncDto.getPlace_of_death(),
                                                motherPncDto.getRemarks(),
                                                "",
                                                motherPncDto.getHashCode(),
                                                motherPncDto.isIs_ili_symptom(),
                                                motherPncDto.isIs_contact_covid(),
                                                motherPncDto.isCovid_test_done(),
                                                motherPncDto.isCovid_test_result());

                                    }
                                }


                                /**
                                 * Count the PNC visits stored locally for this beneficiary
                                 */

                                int countMotherPncVisit = 0;

                                // Counts local visits for this mother after the insert above, so a
                                // newly added visit is included, e.g. two stored visits plus this
                                // one give 3. The count goes to ServerPNC as the visit number.
                                Cursor countCursor = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                                if (countCursor != null && countCursor.getCount() > 0
                                        && countCursor.moveToFirst()) {
                                    countMotherPncVisit = countCursor.getInt(0);
                                }
                                if (countCursor != null)
                                    countCursor.close();


                                // Only records with a hash code get a server copy, while the local
                                // visit above is added regardless of it.
                                if (motherPncDto.getHashCode() != null && motherPncDto.getHashCode().length() > 0) {
                                    // The server copy carries the local visit count, the date
                                    // column chosen from the category, the split dates, and five
                                    // fixed "0" values.
                                    mydb.ServerPNC(motherPncDto.getSNo(), motherPncDto.getState_Code(), motherPncDto.getDistrict_Code(), motherPncDto.getRural_Urban(), motherPncDto.getHealthBlock_Code(), motherPncDto.getTaluka_Code(), motherPncDto.getHealthFacility_Type(), motherPncDto.getHealthFacility_Code(), motherPncDto.getHealthSubFacility_Code(), motherPncDto.getVillage_Code(), motherPncDto.getRegistration_no(), motherPncDto.getFinancial_Yr(), motherPncDto.getFinancial_Year(), countMotherPncVisit + "", used_field_name, motherPncDto.getPNC_Type(), juSplitDate[0], motherPncDto.getNo_of_IFA_Tabs_given_to_mother(), motherPncDto.getDangerSign_Mother(),
                                            motherPncDto.getDangerSign_Mother_Other(),
                                            motherPncDto.getReferralFacility_Mother(),
                                            motherPncDto.getPPC(),
                                            motherPncDto.getOtherPPC_Method(),
                                            motherPncDto.getMother_Death(),
                                            motherPncDto.getPlace_of_death(),
                                            motherJuSplitDate[0],
                                            motherPncDto.getMother_Death_Reason(),
                                            motherPncDto.getMother_Death_Reason_Other(),
                                            "0",
                                            "0",
                                            "0",
                                            "0",
                                            "0",
                                            motherPncDto.getRemarks(),
                                            motherPncDto.getANM_ID(),
                                            motherPncDto.getASHA_ID(),
                                            motherPncDto.getMobile_ID(),
                                            motherPncDto.getCase_no(),
                                            motherPncDto.getHashCode());
                                }
                            }  //close for loop

                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            } finally {
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                            }
                        } //Close Pnc Status Code

                    } else {
                        // Any non-200 status, or no response at all, marks the step as failed.
                        messagePnc = "Exception";
                    }


                } catch (Exception all) {
                    // A network, parse or store failure also marks it, so the chain stops at the
                    // summary.
                    messagePnc = "Exception";
                    all.printStackTrace();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }

            return null;
        }


        /**
         * Continues to McpQrcode only when online; on failure it shows the count summary and
         * clears the flag.
         */
        @Override
        protected void onPostExecute(Void param) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (messagePnc == null) {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new McpQrcode().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(),
                            "Internet not connected.Beneficiary download not completed."
                    );
                }

            } else {

                int total_village_based_ec = 0, total_village_based_pw = 0, total_village_based_child = 0;

                total_village_based_ec = countOrOne(mydb.getTotalVillageBasedECCount(""));

                total_village_based_pw = countOrOne(mydb.getTotalVillageBasedPwCount(""));

                total_village_based_child = countOrOne(mydb.getTotalVillageBasedChildCount(""));
                showAlert(

                        getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more1)
                                + "\n" + getResources().getString(R.string.lb_ma_more3) + total_village_based_ec
                                + "\n" + getResources().getString(R.string.lb_ma_more4) + total_village_based_pw
                                + "\n" + getResources().getString(R.string.lb_ma_more5) + total_village_based_child


                );

                messagePnc = null;
            }


        }
    }
    /**
     * Failure flag of the infant step; set only when the network call itself fails.
     */
    String messageInfant;

    /**
     * Builds the client used by the infant step, its only caller in this class; a
     * GeneralSecurityException thrown here is caught there and sets messageInfant.
     */
    private OkHttpClient verifyingHttpClient() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default CA certificates.
        tmf.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        // Starts from the AppUtils client so its other settings carry over, then replaces the
        // socket factory and hostname verifier with platform defaults, so server certificates are
        // checked against the system trust store.
        return AppUtils.getUnsafeOkHttpClient().newBuilder()
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }

    /**
     * Step 6: downloads the infant registrations for the searched ID, stores each through
     * ServerInfant and insertInfantDetails, and rebuilds childRCHIDList from the downloaded infant
     * IDs for the child registration and tracking steps later in the chain. On success and while
     * online it starts PNC.
     */
    class Infant extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        Infant() {
            // The dialog is shown in the constructor, so the task must be created on the UI
            // thread.
            progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            // Replaces the default dialog content with the shared progress layout before its views
            // are looked up.
            this.progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView title = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
            // This is a fixed stage label for this step of the overall download.
            textView_service_count.setText("6 / 12");

            // The progress maximum is the infant count already in the local database, read before
            // this download.
            totalCount = mydb.getAllInfantCount();

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            title.setText(getResources().getString(R.string.lb_ma_lid));
            this.progressDialog.show();
        }

        /**
         * Unlike the other steps this one uses verifyingHttpClient. Parse and store failures are
         * printed only, so the chain still continues after them.
         */
        @Override
        protected Void doInBackground(Void... borg) {
            try {
                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, searchText.trim(), state_code))
                        .get()
                        .build();
                String response_body = null;
                Response response = null;
                try {
                    // Blocking call on this background thread.
                    response = verifyingHttpClient().newCall(request).execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failed call is marked in messageInfant and returns early without logging
                    // anything. onPostExecute then shows the summary instead of continuing.
                    messageInfant = "Exception";
                    return null;
                }

                // Log the server exchange before parsing it
                try {
                    if (response != null && response.body() != null) {
                        // The body can be read only once, so its text is kept in response_body and
                        // reused for both the log and the parse.
                        response_body = response.body().string();
                        // Logs the request and the status code followed by the body on a new line.
                        // A failure while logging is only printed, so parsing still goes ahead.
                        mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + response_body);
                    } else if (response != null) {
                        // With no body, only the status code is logged.
                        mydb.insertServerResonse(7, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Only a 200 response is parsed. Any other status is logged but stores
                    // nothing.
                    if (response != null && response.code() == 200) {
                        if (response_body != null) {

                            BeneficiaryInfantRegPOJO beneficiaryInfantRegPOJO = new Gson().fromJson(response_body, BeneficiaryInfantRegPOJO.class);
                            // A 200 body whose status code is null stores nothing and leaves
                            // childRCHIDList as it was, because the reset below sits inside this
                            // check.
                            if (beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getStatusCode() != null) {

                                // The records are read from the wrapper child; each one is handled
                                // in its own try below.
                                ArrayList<InfentRegistrationDto> registrationRecords = beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getRecords();

                                try {
                                    if (childRCHIDList != null && childRCHIDList.size() > 0)
                                        childRCHIDList.clear();

                                    // A fresh list each run means it holds only the infant IDs
                                    // from this download.
                                    childRCHIDList = new ArrayList<>();

                                    for (InfentRegistrationDto childReg : registrationRecords) {

                                        // Records without a hash code are skipped entirely. They
                                        // are not listed and not stored.
                                        if (childReg.getHashCode() == null || childReg.getHashCode().length() <= 0) {
                                            continue;
                                        }

                                        try {
                                            // Length-2 arrays start as nulls, so a missing date
                                            // stays null.
                                            String opd_dates[] = new String[2];
                                            String bcg_dates[] = new String[2];
                                            String hepb_dates[] = new String[2];
                                            String vitk_dates[] = new String[2];

                                            if (childReg.getOPV_Date() != null) {
                                                // Splitting on a space keeps only the text before
                                                // the first space, so a date-time value keeps just
                                                // its date part.
                                                opd_dates = childReg.getOPV_Date().split(" ");
                                            }
                                            if (childReg.getBCG_Date() != null) {
                                                bcg_dates = childReg.getBCG_Date().split(" ");
                                            }
                                            if (childReg.getHEP_B_Date() != null) {
                                                hepb_dates = childReg.getHEP_B_Date().split(" ");
                                            }
                                            if (childReg.getVit_K_Date() != null) {
                                                vitk_dates = childReg.getVit_K_Date().split(" ");
                                            }

                                            // An empty string splits to a single "" element. It is
                                            // turned into null so blank dates are stored as null,
                                            // not as "".
                                            if (opd_dates[0] == null || opd_dates[0].equalsIgnoreCase("")) {
                                                opd_dates[0] = null;
                                            }
                                            if (bcg_dates[0] == null || bcg_dates[0].equalsIgnoreCase("")) {
                                                bcg_dates[0] = null;
                                            }
                                            if (hepb_dates[0] == null || hepb_dates[0].equalsIgnoreCase("")) {
                                                hepb_dates[0] = null;
                                            }
                                            if (vitk_dates[0] == null || vitk_dates[0].equalsIgnoreCase("")) {
                                                vitk_dates[0] = null;
                                            }

                                            // The ID is added before the database writes, so it
                                            // stays listed even if storing this record fails.
                                            childRCHIDList.add(childReg.getInfant_Id());

                                            // Looks up the mother's local row by registration and
                                            // case number; its _id becomes both the prefix of the
                                            // infant key and the parent key of the details row. On
                                            // a miss, _id and ec_id keep earlier values.
                                            Cursor csrGetData = mydb.getBeneficiaryIdANC(childReg.getRegistration_no(), childReg.getCase_no());

                                            if (csrGetData.moveToFirst()) {

                                                case_no1 = csrGetData.getInt(csrGetData.getColumnIndex("case_no"));
                                                _id = csrGetData.getString(csrGetData.getColumnIndex("_id"));
                                                ec_id = csrGetData.getString(csrGetData.getColumnIndex("ec_no"));

                                            }
                                            csrGetData.close();

                                            // The local key is _id joined with the infant number
                                            // as text, e.g. _id "15" and infant number 2 give
                                            // "152".
                                            mydb.ServerInfant(childReg.getSNo(), childReg.getState_Code(), childReg.getDistrict_Code(), childReg.getRural_Urban(), childReg.getHealthBlock_Code(),
                                                    childReg.getTaluka_Code(), childReg.getHealthFacility_Type(), childReg.getHealthFacility_Code(), childReg.getHealthSubFacility_Code(),
                                                    childReg.getVillage_Code(), childReg.getRegistration_no(), childReg.getFinancial_Yr(), childReg.getFinancial_Year(), childReg.getInfant_No(), childReg.getInfant_Id(),
                                                    childReg.getInfant_Name(), childReg.getInfant_Term(), childReg.getBaby_Cried_Immediately_At_Birth(), childReg.getResucitation_Done(),
                                                    childReg.getAny_Defect_Seen_At_Birth(), childReg.getGender_Infant(), childReg.getWeight(),
                                                    childReg.getBreast_Feeding(), opd_dates[0], bcg_dates[0], hepb_dates[0], vitk_dates[0],
                                                    childReg.getANM_ID(), childReg.getASHA_ID(), childReg.getInj_Corticosteriods_Given(),
                                                    childReg.getMobile_ID(), _id + (childReg.getInfant_No()), childReg.getCase_no(), childReg.getHashCode());

                                            // Writes the local infant details row under the
                                            // mother's _id with the cleaned date parts;
                                            // Higher_Facility is passed here but not to
                                            // ServerInfant.
                                            mydb.insertInfantDetails
                                                    (childReg.getASHA_ID(), _id, childReg.getRegistration_no(), childReg.getInfant_Id(),
                                                            childReg.getVillage_Code(), childReg.getANM_ID(), childReg.getInfant_Term(),
                                                            childReg.getInj_Corticosteriods_Given(), childReg.getGender_Infant(), childReg.getBaby_Cried_Immediately_At_Birth(),
                                                            childReg.getResucitation_Done(), childReg.getHigher_Facility(), childReg.getAny_Defect_Seen_At_Birth(),
                                                            "", childReg.getWeight(), childReg.getBreast_Feeding(), opd_dates[0], bcg_dates[0], hepb_dates[0],
                                                            vitk_dates[0], childReg.getInfant_Name(), childReg.getInfant_No(), childReg.getHashCode(), "");

                                        } catch (Exception ex) {
                                            // A failure on one record is printed and the loop
                                            // moves on to the next record.
                                            ex.printStackTrace();
                                        }

                                    }   //end for loop of child
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            // With no pending message, the download chain moves on to PNC, but only when online.
            if (messageInfant == null) {

                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new PNC().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                }
            } else {
                int ec, pw, child;
                // A zero count is shown as 1.
                ec = countOrOne(mydb.getTotalVillageBasedECCount(""));
                pw = countOrOne(mydb.getTotalVillageBasedPwCount(""));
                child = countOrOne(mydb.getTotalVillageBasedChildCount(""));

                showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more1) + "\n" +
                        getResources().getString(R.string.lb_ma_more3) + ec + "\n" +
                        getResources().getString(R.string.lb_ma_more4) + pw + "\n" +
                        getResources().getString(R.string.lb_ma_more5) + child);
                // Cleared so the next run goes on to PNC instead of showing this summary again.
                messageInfant = null;
            }

        }
    }


	/**
	 * District, taluka, facility, sub-facility and block codes come from the launching intent; the
	 * delivery step passes them into the rows it stores. messageDelivery is that step's failure
	 * flag.
	 */
	String district_code, taluka_code, healthfacility_code, healthsubfacility_code, healthblock_code, messageDelivery;


	/**
	 * Step 5: downloads the delivery records for the searched ID, writes each server copy,
	 * replaces the local delivery and its child rows, and adds extra infant rows for multiple live
	 * births. On success and while online it starts Infant.
	 */
	class Delivery extends AsyncTask<Void, Void, Void> {
		/**
		 * Shown at construction; ANC's onPostExecute builds this task on the UI thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			 progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time = progressDialog.findViewById(R.id.textView_time);
			textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
			// Fixed position label for step 5 of 12.
			textView_service_count.setText("5 / 12");

			// The bar maximum is the local delivery count.
			totalCount = mydb.getAllDeliveryCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv1.setText(getResources().getString(R.string.lb_ma_ldd));
			progressDialog.show();
		}

		/**
		 * Only a failed network call sets messageDelivery. No response, a non-200 reply, a null
		 * status code or a parse failure returns quietly, so the chain still continues.
		 */
		@Override
		protected Void doInBackground(Void... arg0) {
			try {

				String responseStr =  null;
				Request request = new Request.Builder()
						.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY,searchText.trim(),state_code))
						.get()
						.build();
				Response response;
				try {
						response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
						if (response != null) {
							try {
								if (response.body() != null) {
									responseStr = response.body().string();
									// Logs status code and body before parsing; the same body
									// string is parsed below.
									mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, searchText.trim(),state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + responseStr);
								} else {
									mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, searchText.trim(),state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
				}catch (Exception e){
					e.printStackTrace();
					messageDelivery = "Exception";
					return null;
				}
				// No response ends the task without a flag.
				if(response == null){
					return null;
				}else if (response.code() == 200 && responseStr != null){
					// Parse and store failures end the task without marking the download as failed
					try {
						// A null wrapper child makes the next call throw; the catch below prints
						// it and ends the task without a flag.
						BeneficiaryDeliveryPOJO pojoData = new Gson().fromJson(responseStr,BeneficiaryDeliveryPOJO.class);
						if(pojoData.getBeneficiaryPWChild().getStatusCode()==null){
							return null;
						}else {
							List<DeliveryDto> incentivePojoList1 = pojoData.getBeneficiaryPWChild().getRecords();
							for (DeliveryDto delivery : incentivePojoList1) {
								// Matches the mother's local row by registration and case number
								// for the _id used by the writes below.
								Cursor cur = mydb.getBeneficiaryIdANC(delivery.getRegistration_no(),delivery.getCase_no());
								if (cur.moveToFirst()) {
									case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
									_id = cur.getString(cur
											.getColumnIndex("_id"));
									ec_id = cur.getString(cur
											.getColumnIndex("ec_no"));
								}
								cur.close();

									try {
										if(delivery.getHashCode()!=null && delivery.getHashCode().length()>0) {
											// Each date becomes an array whose slot 0 holds the
											// part before the first space, or a one-slot {null}
											// when the date is missing.
											String[] arr = (delivery.getDelivery_date()==null? new String[]{null}:delivery.getDelivery_date().split(" "));
											String[] dischargeArr = (delivery.getDischarge_Date()==null?new String[]{null}:delivery.getDischarge_Date().split(" "));
											String[] jsyArr = (delivery.getJSY_Paid_Date()==null?new String[]{null}:delivery.getJSY_Paid_Date().split(" "));

											try {
												// A missing re-registration flag becomes "2", so
												// only an explicit "0" calls updateReRegStatus.
												if(delivery.getReRegDone()==null){
													delivery.setReRegDone("2");
												}
												if (delivery.getReRegDone().equalsIgnoreCase("0")){
													mydb.updateReRegStatus(delivery.getRegistration_no(),delivery.getCase_no(),delivery.getHashCode());
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// Number of live births; stays 0 when the value is
											// missing or not a number, which also skips the twin
											// loop below.
											int childCount = 0;
											try {
												if(delivery.getLiveBirth()!=null && delivery.getLiveBirth().length()>0)
													childCount = Integer.parseInt(delivery.getLiveBirth());
											} catch (Exception e) {
												e.printStackTrace();
											}

											// Server copy of the delivery; the discharge and JSY
											// paid dates go in unsplit here, while insertDelivery
											// below gets their date parts.
											mydb.ServerDeliveryWithHashCode(
													delivery.getSNo(),
													delivery.getState_Code(),
													delivery.getDistrict_Code(),
													delivery.getRural_Urban(),
													delivery.getHealthBlock_Code(),
													delivery.getTaluka_Code(),
													delivery.getHealthFacility_Type(),
													delivery.getHealthFacility_Code(),
													delivery.getHealthSubFacility_Code(),
													delivery.getVillage_Code(),
													delivery.getRegistration_no(),
													arr[0],
													delivery.getDelivery_Place(),
													delivery.getDelivery_Location(),
													delivery.getDelivery_Conducted_By(),
													delivery.getDelivery_Conducted_Other(),
													delivery.getDelivery_Type(),
													delivery.getDelivery_Comp1(),
													delivery.getDelivery_Comp2(),
													delivery.getDelivery_Comp3(),
													delivery.getDelivery_Comp4(),
													delivery.getDeath_Cause(),
													delivery.getDeath_Other(),
													delivery.getDelivery_Outcomes(),
													delivery.getDischarge_Date(),
													delivery.getJSY_Benificiary(),
													delivery.getJSY_Paid_Date(),
													delivery.getJSY_Cheque_no(),
													delivery.getANM_ID(),
													delivery.getASHA_ID(),
													delivery.getDelivery_Time(),
													delivery.getDischarge_Time(),
													delivery.getLiveBirth(),
													delivery.getStillBirth(),
													delivery.getDelivery_Complication(),
													delivery.getMobile_ID(),
													delivery.getCase_no(),delivery.getHashCode());

											// deleteDelivery and deleteKids run before
											// insertDelivery, so the downloaded delivery is
											// written after whatever those calls clear for this
											// registration, case and hash code.
											mydb.deleteDelivery(delivery.getRegistration_no(),delivery.getHashCode());
											mydb.deleteKids(delivery.getRegistration_no(), delivery.getCase_no(), delivery.getHashCode());
											// The local delivery row uses the matched _id, the
											// intent's facility code, fixed "" and "0" values, and
											// the four COVID flags from the record.
											mydb.insertDelivery(delivery.getASHA_ID(),
													_id,
													delivery.getRegistration_no(),
													delivery.getVillage_Code(),
													delivery.getANM_ID(),
													arr[0],
													delivery.getDelivery_Time(),
													delivery.getDelivery_Place(),
													delivery.getDelivery_Location(),
													delivery.getDelivery_Conducted_By(),
													delivery.getDelivery_Conducted_Other(),
													delivery.getDelivery_Type(),
													delivery.getDelivery_Complication(),
													"",
													"0",
													delivery.getDeath_Cause(),
													delivery.getDelivery_Outcomes(),
													delivery.getLiveBirth(),
													delivery.getStillBirth(),
													dischargeArr[0],
													delivery.getDischarge_Time(),
													delivery.getJSY_Benificiary(),
													jsyArr[0],
													delivery.getJSY_Cheque_no(),
													delivery.getDeliveryLocationID(),
													healthfacility_code,
													"",
													delivery.getHashCode(),
													delivery.isIs_ili_symptom(),
													delivery.isIs_contact_covid(),
													delivery.isCovid_test_done(),
													delivery.isCovid_test_result());

											// Adds rows for the second and later live births: i
											// runs from 1 to childCount - 1 and each row gets
											// infant number i + 1, e.g. 3 live births try numbers
											// 2 and 3. A row is added only while
											// getMotherRowRecords for the mother is at most i.
											for (int i = 1; i < childCount; i++) {

												if (i < Integer.parseInt(delivery.getLiveBirth())) {
													if (mydb.getMotherRowRecords(delivery.getRegistration_no(),delivery.getCase_no()) <= i) {

														Log.d("DownloadNewBeneficiary", "doInBackground: " + i + "--" + delivery.getRegistration_no());
														// Today's date is stored as the row date; Calendar
														// months start at 0, so the month is raised by one,
														// e.g. index 0 prints as 01.
														final Calendar c = Calendar.getInstance();
														int mYear = c.get(Calendar.YEAR); // current year
														int mMonth = c.get(Calendar.MONTH); // current month
														int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

														String date = String.format("%04d-%02d-%02d", mYear, mMonth + 1, mDay);
														Log.d("TAG", "doInBackground: " + i + "--" + delivery.getRegistration_no());
														// Slots 0 to 5 of the parent details fill the twin
														// row; a list shorter than six makes get throw, and
														// the record's catch prints it.
														ArrayList<String> detailsList = mydb.getParentDetails(delivery.getRegistration_no());

														// The twin row takes the location codes from the
														// launching intent, the infant number i + 1 and the
														// record's case number, hash code and financial
														// year.
														mydb.insertTwins(delivery.getASHA_ID(),
																_id,
																detailsList.get(0),
																detailsList.get(1),
																detailsList.get(2),
																detailsList.get(3),
																detailsList.get(4),
																delivery.getDelivery_Place(),
																delivery.getDelivery_Type(),
																date,
																delivery.getLiveBirth(),
																(i + 1),
																delivery.getRegistration_no(),
																"0",
																"0",
																detailsList.get(5),
																state_code,
																district_code,
																healthblock_code,
																taluka_code,
																healthfacility_code,
																healthsubfacility_code,
																delivery.getHealthFacility_Type(),
																delivery.getANM_ID(),
																delivery.getVillage_Code(),
																"",
																delivery.getCase_no(),
																delivery.getHashCode(),
																delivery.getFinancial_Yr());

													}
												}
											}
										}

									} catch (Exception e) {
										// A failure on one record is printed and the loop goes on
										// to the next.
										e.printStackTrace();
									}

							}
						}
					} catch (Exception e) {
						// A parse or read failure returns without a flag.
						e.printStackTrace();
						return null;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageDelivery = "Exception";
			}
			return null;
		}

		/**
		 * The next step or the summary runs only inside the isShowing check, while this task's
		 * dialog is still up.
		 */
		@Override
		protected void onPostExecute(Void v) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				if(messageDelivery == null) {
					if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
						new Infant().execute();
					} else {
						AppUtils.showAlertDialog(getApplicationContext(),"Internet not connected.Beneficiary download not completed.");
					}
				}else {
					int eccount =  countOrOne(mydb.getTotalVillageBasedECCount(""));
					int pwcount =  countOrOne(mydb.getTotalVillageBasedPwCount("")) ;
					int kidscount =  countOrOne(mydb.getTotalVillageBasedChildCount(""));
					showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more3)+""+eccount+"\n"+getResources().getString(R.string.lb_ma_more4)+""+pwcount+"\n"+getResources().getString(R.string.lb_ma_more5)+""+kidscount);
					messageDelivery = null;
				}
			}
		}

	}
    /**
     * Failure flag of the ANC step. asha_id comes from the intent and is then overwritten with
     * each ANC record's ASHA ID.
     */
    String messageANC;
    private String asha_id;

    /**
     * Step 4: downloads the ANC visits for the searched ID, adds visits missing locally, and
     * writes each visit's server copy with a visit number and date column. On success and while
     * online it starts Delivery.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        /**
         * Shown at construction; PregReg's onPostExecute builds this task on the UI thread.
         */
        ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;
        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = progressDialog.findViewById(R.id.pro_textView2);
            progressBar = progressDialog.findViewById(R.id.progressBar1);
            textView_time = progressDialog.findViewById(R.id.textView_time);
            textView_service_count = progressDialog.findViewById(R.id.textView_service_count);

            // Fixed position label for step 4 of 12.
            textView_service_count.setText("4 / 12");
            // The bar maximum is the local ANC count.
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            pro_textView1.setText(getResources().getString(R.string.lb_ma_lancd));
            progressDialog.show();
        }

        /**
         * A network failure sets messageANC. A non-200 reply, a null status code or a parse
         * failure returns with no flag, so the chain still continues.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            try {
                /**GET REQUEST AND RECEIVED RESPONSE FROM SERVER**/
                Request request = new Request.Builder()
                        .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, searchText.trim(), state_code))
                        .get()
                        .build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String message_response = null;
                    try {
                        if (response != null) {
                            if (response.body() != null) {
                                message_response = response.body().string();
                                // Logs status code and body before parsing; the same body string
                                // is parsed below.
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + message_response);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.BENEFICIARY_SYNC_ANC, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (response != null && response.code() == 200) {
                        if (message_response != null) {
                            BeneficiaryANCPOJO beneficiaryANCModel;
                            ArrayList<ANCDto> ancRecords;
                            try {
                                beneficiaryANCModel = new Gson().fromJson(message_response, BeneficiaryANCPOJO.class);
                                if (beneficiaryANCModel.getBeneficiaryPWChild().getStatusCode() == null) {
                                    return null;
                                }
                                // The records are taken out before the loop, so a parse failure
                                // returns early without touching the database.
                                ancRecords = beneficiaryANCModel.getBeneficiaryPWChild().getRecords();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                            // a failure while reading the records stops the download of the remaining records
                            try {
                                for (int i = 0; i < ancRecords.size(); i++) {
                                    ANCDto beneficiaryANCDto = ancRecords.get(i);
                                    // Records without a hash code are skipped; every other record
                                    // has its own try.
                                    if (beneficiaryANCDto.getHashCode() != null && beneficiaryANCDto.getHashCode().length() > 0) {
                                        try {
                                            String ANC_DateTime[] = new String[2];
                                            // Slot 0 holds the ANC date part, or null when the
                                            // date is missing or empty.
                                            if (beneficiaryANCDto.getANC_Date() != null && beneficiaryANCDto.getANC_Date().length() > 0) {
                                                ANC_DateTime = beneficiaryANCDto.getANC_Date().split(" ");
                                            } else {
                                                ANC_DateTime[0] = null;
                                            }
                                            // The TT date goes to one of three slots picked by
                                            // TT_Code 13, 14 or 17; any other code leaves all
                                            // three null.
                                            String tt1[] = new String[2], tt2[] = new String[2], tt3[] = new String[2], tt_Code = "";
                                            tt_Code = beneficiaryANCDto.getTT_Code();
                                            if (beneficiaryANCDto.getTT_Date() != null && tt_Code != null) {
                                                if (tt_Code.equals("13")) {
                                                    tt1 = beneficiaryANCDto.getTT_Date().split(" ");
                                                }
                                            }
                                            if (beneficiaryANCDto.getTT_Date() != null && tt_Code != null){
                                            if (tt_Code.equals("14")) {
                                                tt2 = beneficiaryANCDto.getTT_Date().split(" ");
                                            }}
                                            if (beneficiaryANCDto.getTT_Date() != null && tt_Code != null){
                                            if (tt_Code.equals("17")) {
                                                tt3 = beneficiaryANCDto.getTT_Date().split(" ");
                                            }}
                                            // A missing maternal-death or abortion date gives an
                                            // empty string in slot 0, not null as for the other
                                            // dates.
                                            String[] maternal_Death;
                                            if (beneficiaryANCDto.getMaternal_Death() == null) {
                                                maternal_Death = new String[2];
                                                maternal_Death[0] = "";
                                            } else {
                                                maternal_Death = beneficiaryANCDto.getMaternal_Death().split(" ");
                                            }

                                            String[] Abortion_Date;
                                            if (beneficiaryANCDto.getAbortion_date() == null) {
                                                Abortion_Date = new String[2];
                                                Abortion_Date[0] = "";
                                            } else {
                                                Abortion_Date = beneficiaryANCDto.getAbortion_date().split(" ");
                                            }
                                            int ANC_Visits=0;
                                            // asha_id is replaced per record and then used as the
                                            // ASHA id of the visit-1 details row.
                                            asha_id = beneficiaryANCDto.getASHA_ID();
                                            // With no matching local row _id becomes an empty
                                            // string, which blocks the local insert below.
                                            Cursor c = mydb.getBeneficiaryIdANC(beneficiaryANCDto.getRegistration_no(),beneficiaryANCDto.getCase_no());
                                            if (c.moveToFirst()) {
                                                _id = c.getString(c.getColumnIndex("_id"));
                                                // anc_checkup of the matched row is the stored visit
                                                // count compared below.
                                                ANC_Visits=c.getInt(c.getColumnIndex("anc_checkup"));
                                            }
                                            else
                                                _id="";
                                            c.close();
                                            // An empty ANC number counts as visit 0; a non-numeric
                                            // or null value throws and the record's catch skips
                                            // it.
                                            int anc_visit= Integer.parseInt(beneficiaryANCDto.getANC_No().equalsIgnoreCase("")?"0":beneficiaryANCDto.getANC_No());
                                            Log.d("***** visitNumber",""+ANC_Visits);
                                            Log.d("***** anc_visit",""+anc_visit);
                                            Log.d("***** condition",""+(ANC_Visits<anc_visit));
                                            // The visit number kept is the larger of the stored
                                            // checkup count and this record's number, e.g. stored
                                            // 2 and record 3 give 3.
                                            if(ANC_Visits<anc_visit)
                                                ANC_Visits=anc_visit;
                                            // visits that match no group keep the first visit's date column
                                            String ancDate = "anc1_date";
                                            // Visit numbers repeat every seven: 1, 8 and 15 map to
                                            // anc1_date, 2, 9 and 16 to anc2_date, and so on up to
                                            // anc7_date; e.g. 9 gives anc2_date. Numbers outside
                                            // 1-21 keep anc1_date.
                                            if (anc_visit == 1 || anc_visit == 8 || anc_visit == 15) {
                                                ancDate = "anc1_date";
                                                // Only the first group also writes a visit-1 details
                                                // row; blood pressure is joined as
                                                // "systolic/diastolic" text, e.g. 120 and 80 give
                                                // "120/80".
                                                mydb.insertAncVisit1(asha_id, _id, beneficiaryANCDto.getWeight(), beneficiaryANCDto.getBP_Systolic()+"/"+beneficiaryANCDto.getBP_Distolic(), beneficiaryANCDto.getHb_gm(), beneficiaryANCDto.getUrine_Test(), beneficiaryANCDto.getIFA_Given(), "", beneficiaryANCDto.getHashCode());
                                            } else if (anc_visit == 2 || anc_visit == 9 || anc_visit == 16) {
                                                ancDate = "anc2_date";
                                            } else if (anc_visit == 3 || anc_visit == 10 || anc_visit == 17) {
                                                ancDate = "anc3_date";
                                            } else if (anc_visit == 4 || anc_visit == 11 || anc_visit == 18) {
                                                ancDate = "anc4_date";
                                            } else if (anc_visit == 5 || anc_visit == 12 || anc_visit == 19) {
                                                ancDate = "anc5_date";
                                            } else if (anc_visit == 6 || anc_visit == 13 || anc_visit == 20) {
                                                ancDate = "anc6_date";
                                            } else if (anc_visit == 7 || anc_visit == 14 || anc_visit == 21) {
                                                ancDate = "anc7_date";
                                            }
                                            // Inserts only when a local row matched and no visit
                                            // of this ANC type is stored for it.
                                            if (!_id.equals("") && !mydb.ismotherancvisitexist(_id, beneficiaryANCDto.getANC_Type())) {
                                                // The local row gets ANC_Visits before the recount
                                                // below, so it carries the larger of the stored
                                                // count and this record's number.
                                                mydb.insertANC(beneficiaryANCDto.getASHA_ID(),
                                                        _id, beneficiaryANCDto.getRegistration_no(),
                                                        beneficiaryANCDto.getVillage_Code(),
                                                        beneficiaryANCDto.getANM_ID(),
                                                        beneficiaryANCDto.getFacilityPlaceANCDone(),
                                                        ANC_DateTime[0],
                                                        String.valueOf(ANC_Visits),
                                                        "",
                                                        beneficiaryANCDto.getANC_Type(),
                                                        beneficiaryANCDto.getAbortion_IfAny(),
                                                        beneficiaryANCDto.getAbortion_Type(),
                                                        beneficiaryANCDto.getInduced_Indicate_Facility(),
                                                        Abortion_Date[0],
                                                        beneficiaryANCDto.getWeight(),
                                                        beneficiaryANCDto.getBP_Distolic(),
                                                        beneficiaryANCDto.getBP_Systolic(),
                                                        beneficiaryANCDto.getHb_gm(),
                                                        "0",
                                                        beneficiaryANCDto.getUrine_Albumin(),
                                                        beneficiaryANCDto.getBlood_Sugar_Fasting(),
                                                        beneficiaryANCDto.getBlood_Sugar_Post_Prandial(),
                                                        tt1[0], tt2[0], tt3[0],
                                                        beneficiaryANCDto.getFA_Given(),
                                                        beneficiaryANCDto.getIFA_Given(),
                                                        beneficiaryANCDto.getAbdoman_FH(),
                                                        beneficiaryANCDto.getAbdoman_FHS(),
                                                        beneficiaryANCDto.getAbdoman_FP(),
                                                        beneficiaryANCDto.getFoetal_Movements(),
                                                        beneficiaryANCDto.getSymptoms_High_Risk(),
                                                        "", beneficiaryANCDto.getReferral_facility(),
                                                        beneficiaryANCDto.getReferral_location(),
                                                        beneficiaryANCDto.getMaternal_Death(),
                                                        beneficiaryANCDto.getDeath_Reason(),
                                                        maternal_Death[0], "",
                                                        beneficiaryANCDto.getHashCode(),
                                                        beneficiaryANCDto.isIs_ili_symptom(),
                                                        beneficiaryANCDto.isIs_contact_covid(),
                                                        beneficiaryANCDto.isCovid_test_done(),
                                                        beneficiaryANCDto.isCovid_test_result());
                                            }

                                            /**check ANC visits from DB and use it for visit no**/
                                            Cursor cursor = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                                            // The visit number sent with the server copy is then
                                            // replaced by the count of local ANC rows for _id,
                                            // which includes a visit just inserted.
                                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
                                                ANC_Visits = cursor.getInt(0);
                                            if (cursor != null)
                                                cursor.close();
                                            // The server copy also gets the date column chosen
                                            // above, and the raw TT date and TT code alongside the
                                            // split slots.
                                            mydb.ServerANCWithHashCode(beneficiaryANCDto.getSNo(), beneficiaryANCDto.getState_Code(), beneficiaryANCDto.getDistrict_Code(),
                                                    beneficiaryANCDto.getRural_Urban(), beneficiaryANCDto.getHealthBlock_Code(), beneficiaryANCDto.getTaluka_Code(),
                                                    beneficiaryANCDto.getHealthFacility_Type(), beneficiaryANCDto.getHealthFacility_Code(), beneficiaryANCDto.getHealthSubFacility_Code(),
                                                    beneficiaryANCDto.getVillage_Code(), beneficiaryANCDto.getRegistration_no(), beneficiaryANCDto.getFinancial_Yr(),
                                                    beneficiaryANCDto.getFinancial_Year(), String.valueOf(ANC_Visits), beneficiaryANCDto.getANC_Type(),
                                                    ANC_DateTime[0], beneficiaryANCDto.getPregnancy_Month(), beneficiaryANCDto.getAbortion_IfAny(), beneficiaryANCDto.getAbortion_Type(),
                                                    beneficiaryANCDto.getAbortion_Preg_Weeks(), beneficiaryANCDto.getWeight(), beneficiaryANCDto.getBP_Systolic(), beneficiaryANCDto.getBP_Distolic(),
                                                    beneficiaryANCDto.getOdema_Feet(), beneficiaryANCDto.getHb_gm(), beneficiaryANCDto.getUrine_Albumin(), "0", beneficiaryANCDto.getBlood_Sugar_Fasting(), beneficiaryANCDto.getBlood_Sugar_Post_Prandial(),
                                                    tt1[0], tt2[0], tt3[0], beneficiaryANCDto.getFA_Given(), beneficiaryANCDto.getIFA_Given(), beneficiaryANCDto.getAbdoman_FH(), beneficiaryANCDto.getAbdoman_FHS(),
                                                    beneficiaryANCDto.getAbdoman_FP(), beneficiaryANCDto.getFoetal_Movements(), beneficiaryANCDto.getSymptoms_High_Risk(), beneficiaryANCDto.getReferral_Date(), beneficiaryANCDto.getReferral_facility(),
                                                    beneficiaryANCDto.getReferral_location(), beneficiaryANCDto.getMaternal_Death(), maternal_Death[0], beneficiaryANCDto.getDeath_Reason(), beneficiaryANCDto.getANM_ID(),
                                                    beneficiaryANCDto.getASHA_ID(), Abortion_Date[0], beneficiaryANCDto.getUrine_Test(), beneficiaryANCDto.getBloodSugar_Test(), beneficiaryANCDto.getTT_Date(), beneficiaryANCDto.getTT_Code(),
                                                    beneficiaryANCDto.getPPMC(), beneficiaryANCDto.getOther(), beneficiaryANCDto.getMobile_ID(), ancDate, beneficiaryANCDto.getCase_no(), beneficiaryANCDto.getHashCode());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageANC = "Exception";
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageANC = "Exception";
            }

            return null;
        }

        /**
         * On failure this step shows the not-connected message rather than the count summary, then
         * clears the flag.
         */
        @Override
        protected void onPostExecute(Void result) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (messageANC == null) {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new Delivery().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                }
            } else {
                AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                messageANC = null;
            }
        }
    }
    /**
     * Case number and EC id read from the local EC row in the pregnancy registration step.
     */
    String case_no;
    /**
     * Failure flags of the medical and registration halves of PregReg; either one stops the chain
     * at the summary.
     */
    String messageMedical;
    String messagePregReg;
    /**
     * Registration numbers the server flags with Delete_Mother "1"; in this class the list is only
     * appended to.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();

    /**
     * Downloads the pregnant women registrations and their medical records,
     * then continues with the ANC download.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {
        int totalCount = 0;
        TextView tv_villageName;
        String villageName = "";
        ProgressDialog progressDialog;
        ProgressBar progressBar;
        int villageCount = 0;
        int villageCountTemp = 0;


        /**
         * The dialog is shown when the task is built, so it must be created on the UI thread, as
         * ECTracking's onPostExecute does.
         */
        public PregReg() {
            progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);

            TextView tv_title = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
            textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // Fixed position label for step 3 of 12.
            textView_service_count.setText("3" + " / " + "12");
            // The bar maximum is the local pregnancy registration count.
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_title.setText(getResources().getString(R.string.lb_ma_lprd));
            progressDialog.show();
        }

        /**
         * Runs two downloads in order: registrations, then medical details. The medical half runs
         * even when the registration half failed, and a flag from either half stops the chain in
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... params) {

            String jsonString = null;

            try {
                Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, searchText.trim(), state_code)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                jsonString = response.body().string();
                                // Logs status code and body before parsing; the same body string
                                // is parsed below.
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + jsonString);
                            } else {
                                mydb.insertServerResonse(3, String.format(ApiEndPoint.BENEFICIARY_SYNC_PW, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                                jsonString = null;
                            }
                        } catch (Exception e) {
                            // the body read so far is kept even if logging the response fails
                            e.printStackTrace();
                        }
                    } else {
                        jsonString = null;
                    }
                    // Only a 200 reply with a body and a non-null status code is stored.
                    if (response != null && response.code() == 200) {
                        if (jsonString != null) {
                                BeneficiaryPWPOJO jsonRecords = new Gson().fromJson(jsonString, BeneficiaryPWPOJO.class);
                                if (jsonRecords.getBeneficiaryPWChild().getStatusCode() != null) {
                                    ArrayList<PWRegistrationDto> jr = jsonRecords.getBeneficiaryPWChild().getRecords();
                                    // The registration writes share one transaction, which the
                                    // finally below closes.
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                    for (int i = 0; i < jr.size(); i++) {
                                        PWRegistrationDto records = jr.get(i);
                                        // The EC row is found by registration number; its id
                                        // joined with the server case number as text gives _id,
                                        // e.g. id "25" and case 2 give "252". With no EC row all
                                        // three keys become null.
                                        Cursor cr = mydb.getEcId(records.getRegistration_no());
                                        if (cr.moveToFirst()) {
                                            case_no = cr.getString(cr.getColumnIndex("case_no"));
                                            ec_id = cr.getString(cr.getColumnIndex("id"));
                                            _id = ec_id + records.getCase_no();
                                        } else {
                                            case_no = null;
                                            ec_id = null;
                                            _id = null;
                                        }
                                        cr.close();
                                        String Registration_Date[] = new String[2];
                                        String Birth_Date[] = new String[2];

                                        // A record is stored only when it has a hash code and its
                                        // registration date is missing or not on 1990-01-01.
                                        if (records.getHashCode()!=null && records.getHashCode().length() > 0 && (records.getRegistration_Date() == null || (!records.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") && !records.getRegistration_Date().contains("1990-01-01")))) {

                                                // Slot 0 holds the registration date part, or null
                                                // when it is missing or empty; the birth date below
                                                // is split the same way.
                                                if (records.getRegistration_Date() != null && records.getRegistration_Date().length() > 0) {
                                                    Registration_Date = records.getRegistration_Date().split(" ");
                                                } else {
                                                    Registration_Date[0] = null;
                                                }

                                                if (records.getBirth_Date() != null && records.getBirth_Date().length() > 0) {
                                                    Birth_Date = records.getBirth_Date().split(" ");
                                                } else {
                                                    Birth_Date[0] = null;
                                                }
                                                // Deleted mothers are listed but still stored.
                                                if("1".equalsIgnoreCase(records.getDelete_Mother())){
                                                    deleted_PWBeneficiaryList.add(records.getRegistration_no());
                                                }

                                                // The server copy is written first, then the local
                                                // pregnancy row, both under the derived _id and EC
                                                // id.
                                                mydb.ServerPregReg(records.getRegister_srno(), records.getState_Code(), records.getDistrict_Code(), records.getRural_Urban(),
                                                        records.getHealthBlock_Code(), records.getTaluka_Code(), records.getHealthFacility_Type(),
                                                        records.getHealthFacility_Code(), records.getHealthSubFacility_Code(), records.getVillage_Code(),
                                                        records.getRegistration_no(), records.getFinancial_Yr(), records.getFinancial_Year(), records.getName_PW(),
                                                        records.getName_H(), records.getAddress(), Registration_Date[0], records.getMobile_No(), records.getMobile_Relates_To(),
                                                        records.getReligion_code(), records.getCaste(), records.getBPL_APL(), Birth_Date[0], records.getAge(),
                                                        records.getANM_ID(), records.getASHA_ID(), records.getJSY_Beneficiary(), records.getMobile_ID(), _id,
                                                        ec_id, records.getCase_no(), records.getHashCode(), records.getEntry_Type());

                                                // insertPregReg1 stores the local registration row;
                                                // insertPregReg2 in the medical half later receives
                                                // the medical details with the registration number
                                                // as its first argument.
                                                mydb.insertPregReg1(records.getASHA_ID(), _id, records.getRegistration_no(), Registration_Date[0], records.getRegister_srno(), records.getName_PW(),
                                                        records.getAge(), Birth_Date[0], records.getAddress(), records.getName_H(),
                                                        records.getReligion_code(), records.getCaste(), records.getMobile_Relates_To(),
                                                        records.getMobile_No(), records.getANM_ID(), records.getVillage_Code(), records.getBPL_APL(), records.getHashCode(), records.getEntry_Type());
                                        }
                                    }
                                }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure in the registration half sets messagePregReg, yet the medical half
                    // below still runs.
                    messagePregReg = "Exception";
                }
                mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mydb.endTransaction(mydb.getSQLiteDataBaseObject());
            }

            String jsonString_medical = null;
            try {
                Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, searchText.trim(), state_code)).get().build();
                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                jsonString_medical = response.body().string();
                                // Logs status code and body before parsing; the same body string
                                // is parsed below.
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + jsonString_medical);
                            } else {
                                mydb.insertServerResonse(4, String.format(ApiEndPoint.BENEFICIARY_SYNC_PWMED, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
                                jsonString_medical = null;
                            }
                        } catch (Exception e) {
                            // the body read so far is kept even if logging the response fails
                            e.printStackTrace();
                        }
                    } else {
                        jsonString_medical = null;
                    }
                    // No response or a non-200 reply returns here without a flag, so onPostExecute
                    // still moves on to ANC.
                    if (response == null || response.code() != 200) {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageMedical = "Exception";
                    return null;
                }
                try {
                    // The medical writes share their own transaction, closed in the finally below.
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    // A null body makes Gson return null and the next call throw; the catch prints
                    // it without a flag.
                    BeneficiaryPWMedPOJO jsonRecords = new Gson().fromJson(jsonString_medical, BeneficiaryPWMedPOJO.class);
                    if (jsonRecords.getBeneficiaryPWMedChild().getStatusCode() != null) {
                        ArrayList<PWMedicalDto> jr = jsonRecords.getBeneficiaryPWMedChild().getRecords();
                        for (int i = 0; i < jr.size(); i++) {
                            PWMedicalDto records = jr.get(i);
                            String LMP_Date[] = new String[2];
                            String EDD_Date[] = new String[2];
                            String HIVDate[] = new String[2];
                            String VDRLDate[] = new String[2];


                            // Each date's slot 0 holds its date part, or null when it is missing
                            // or empty.
                            if (records.getLMP_Date() != null && records.getLMP_Date().length() > 0) {
                                LMP_Date = records.getLMP_Date().split(" ");
                            } else {
                                LMP_Date[0] = null;
                            }

                            if (records.getEDD_Date() != null && records.getEDD_Date().length() > 0) {
                                EDD_Date = records.getEDD_Date().split(" ");
                            } else {
                                EDD_Date[0] = null;
                            }

                            if (records.getHIV_Date() != null && records.getHIV_Date().length() > 0) {
                                HIVDate = records.getHIV_Date().split(" ");
                            } else {
                                HIVDate[0] = null;
                            }
                            if (records.getVDRL_Date() != null && records.getVDRL_Date().length() > 0) {
                                VDRLDate = records.getVDRL_Date().split(" ");
                            } else {
                                VDRLDate[0] = null;
                            }

                            // Only records with a hash code are stored.
                            if (records.getHashCode() != null && records.getHashCode().length() > 0) {
                                // The server copy gets both the split VDRL date and the raw VDRL
                                // date.
                                mydb.NewServerMedicalWithHashCode(records.getSNo(), records.getState_Code(), records.getDistrict_Code(), records.getRural_Urban(),
                                        records.getHealthBlock_Code(), records.getTaluka_Code(), records.getHealthFacility_Type(), records.getHealthFacility_Code(), records.getHealthSubFacility_Code(), records.getVillage_Code(), records.getRegistration_no(),
                                        records.getFinancial_Yr(), records.getFinancial_Year(), LMP_Date[0], records.getReg_12Weeks(), EDD_Date[0], records.getBlood_Group(), records.getPast_Illness(), records.getOtherPast_Illness(), records.getNo_Of_Pregnancy(), records.getLast_Preg_Complication(), records.getOther_Last_Complication(), records.getOutcome_Last_Preg(), records.getL2L_Preg_Complication(), records.getOutcome_L2L_Preg(),
                                        records.getExpected_delivery_place(), records.getPlace_name(), VDRLDate[0], records.getVDRL_Date(), records.getVDRL_Result(), records.getHIV_Test(), HIVDate[0], records.getANM_ID(), records.getASHA_ID(), records.getHIV_Result(), records.getMobile_ID(), records.getBloodGroup_Test(), records.getCase_no(), records.getHashCode());
                                mydb.insertPregReg2(records.getRegistration_no(), LMP_Date[0], records.getReg_12Weeks(), EDD_Date[0], records.getPast_Illness(), records.getOtherPast_Illness(), records.getBlood_Group(), records.getNo_Of_Pregnancy(), records.getLast_Preg_Complication(), records.getOutcome_Last_Preg(), records.getOther_Last_Complication()
                                        , records.getL2L_Preg_Complication(), records.getOther_L2L_Complication(), records.getOutcome_L2L_Preg(), records.getExpected_delivery_place(), records.getVDRL_Date(), records.getVDRL_Result(), records.getHIV_Date(), records.getHIV_Result(), records.getANM_ID(), records.getVillage_Code(), records.getHashCode());
                                // These three EC updates use the ec_id and _id fields left by the
                                // registration half, not values looked up for this medical record.
                                mydb.ecUpdateEcs(ec_id, _id);
                                mydb.ecUpdatepend(ec_id, _id);
                                mydb.pregRegStatus(ec_id);
                            }

                            // A final copy of the index is needed for the inner Runnable, which
                            // shows it over villageCountTemp.
                            final int temp = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress views are touched only from this Runnable, on
                                    // the UI thread.
                                    progressBar.setProgress(villageCount);
                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(temp) + "/" + String.valueOf(villageCountTemp) + ")");
                                }
                            });
                        }
                    }
                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageMedical = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // A flag from either half shows the summary and clears both; otherwise ANC runs when
            // online.
            if (messageMedical != null || messagePregReg != null) {
                int eligible_couple = countOrOne(mydb.getTotalVillageBasedECCount(""));
                int pw = countOrOne(mydb.getTotalVillageBasedPwCount(""));
                int child = countOrOne(mydb.getTotalVillageBasedChildCount(""));
                showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more3) + eligible_couple + "\n" + getResources().getString(R.string.lb_ma_more4) + pw + "\n" + getResources().getString(R.string.lb_ma_more5) + child);
                messageMedical = null;
                messagePregReg = null;
            } else {
                if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    new ANC().execute();
                } else {
                    AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
                }
            }
        }
    }
	/**
	 * Failure flag of the eligible-couple tracking step.
	 */
	String messageECTracking;
	/**
	 * Step 2: downloads the eligible-couple tracking visits for the searched ID in one transaction
	 * and stores each visit's server copy and local tracking row, adjusting the stored pregnancy
	 * flag. On success and while online it starts PregReg.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {
		/**
		 * Shown at construction; ECReg's onPostExecute builds this task on the UI thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(
				DownloadNewBeneficiary.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		
		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog
					.findViewById(R.id.progressBar1);
			
			textView_time = (TextView) progressDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog
					.findViewById(R.id.textView_service_count);
			// Fixed position label for step 2 of 12.
			textView_service_count.setText("2"+" / "+"12");
			// The bar maximum is the local eligible-couple tracking count.
			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(villageCount);
			pro_textView1.setText(getResources().getString(R.string.lb_ma_lectd));
			progressDialog.show();
		}
		
		/**
		 * A network failure sets messageECTracking; parse and store failures are printed and reach
		 * the finally with no flag.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			
			Request request1 = new Request.Builder().url(String.format(
					ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, searchText.trim(), state_code)).get()
					.build();
			try {
				Response response = AppUtils.getUnsafeOkHttpClient()
						.newCall(request1).execute();
				String result = null;
				if (response != null) {
					try {
						if (response.body() == null) {
							mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request1), response.code()+"");
						} else {
							result = response.body().string();
							// Logs status code and body before parsing; the same body string is
							// parsed below.
							mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request1), response.code()+"\n"+result);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (response != null && response.code() == 200) {
					try {
						// The transaction opens before parsing; the success call runs only after
						// all records when the status code is 200, and endTransaction runs in the
						// finally either way.
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
						// The reply's "EcTracking" object is pulled out with org.json and handed
						// to Gson as its own JSON text.
						JSONObject filterResult = new JSONObject(result);
						ECTrackingDto ecTrackingDto = new Gson().fromJson(filterResult.getJSONObject("EcTracking").toString(),
								 ECTrackingDto.class);
						 // Here the status code is compared as the number 200, while the other
						 // steps only test it for null.
						 if(ecTrackingDto.getStatusCode() == 200){
							 for(int i=0; i< ecTrackingDto.getRecords().size(); i++){
								ECTrackingDto ecTracking=ecTrackingDto.getRecords().get(i);
								String[] visit_date = new String[2];
								// Slot 0 holds the visit date part, or null when it is missing or
								// empty.
								if(ecTracking.getVisitDate()!=null && ecTracking.getVisitDate().length()>0){
									visit_date = ecTracking.getVisitDate().split(" ");
								}else{
									visit_date[0]=null;
								}
								// preg_for_GeoTagging starts as the server's pregnancy flag and is
								// replaced by the local one when the EC row is found.
								String ec_no=null,ec_track_id=null, preg_for_GeoTagging = ecTracking.getPregnant();
								// Records without a hash code are skipped
								if(ecTracking.getHashCode()==null || ecTracking.getHashCode().length()<=0){
									continue;
								}
								try{
									// getEcId finds the local EC row for this registration; its
									// ec_no and id are the keys of the local tracking row.
									Cursor cursor=mydb.getEcId(ecTracking.getRegistration_no());
									if(cursor.moveToFirst()){
										ec_no=cursor.getString(cursor.getColumnIndex("ec_no"));
										ec_track_id=cursor.getString(cursor.getColumnIndex("id"));
										preg_for_GeoTagging=cursor.getString(cursor.getColumnIndex("pregnant"));
									}
									cursor.close();
									// A visit is kept only when its case number equals the locally
									// stored EC case number, ignoring case.
									String case_no_dB=mydb.getCaseNoFromEcs(ecTracking.getRegistration_no());
									// Records whose case number differs from the local one are skipped
									if(!case_no_dB.equalsIgnoreCase(ecTracking.getCase_no())){
										continue;
									}
									// A local flag "S" wins: the visit is stored with "S" and the
									// loop moves on, so the rules below do not apply. The EC
									// registration step stores "S" when a record's re-registration
									// flag is "0".
									if(preg_for_GeoTagging.equalsIgnoreCase("S")){
										mydb.ServerECTrackingWithHashCode(ecTracking.getState_Code(), ecTracking.getDistrict_Code(),ecTracking.getRural_Urban(),
												ecTracking.getHealthBlock_Code(), ecTracking.getTaluka_Code(),
												ecTracking.getHealthFacility_Type(), ecTracking.getHealthFacility_Code(),
												ecTracking.getHealthSubFacility_Code(), ecTracking.getVillage_Code(),
												ecTracking.getRegistration_no(),ecTracking.getFinancial_Yr(),ecTracking.getFinancial_Year(),
												"0", visit_date[0],
										ecTracking.getVisit_No(), ecTracking.getMethod(),ecTracking.getOther(),preg_for_GeoTagging,ecTracking.getMobile_ID(),ecTracking.getCase_no(),ecTracking.getHashCode());
										mydb.InsertEcsTracking(ec_no, ecTracking.getRegistration_no(), 
												ecTracking.getCase_no(), ec_track_id,visit_date[0],
												ecTracking.getPregnant(),
												 ecTracking.getPregnant_test(), ecTracking.getMethod(),ecTracking.getOther(),ecTracking.getVisit_No(),
												 ecTracking.getASHA_ID(),  ecTracking.getANM_ID(), ecTracking.getVillage_Code(),
												 ecTracking.getPregnant_test(), "", ecTracking.getHashCode(), ecTracking.getMethod_recd_date());
										continue;
									}else{
										// Otherwise the server's flag is used again for the rules
										// below.
										preg_for_GeoTagging = ecTracking.getPregnant();
									}
									// Pregnancy flag D or N with pregnancy test P is stored as
									// "Y"; flag Y with test N is stored as "N"; any other pair
									// keeps the server's flag. For example, D with P gives "Y".
									if(preg_for_GeoTagging!=null && ecTracking.getPregnant_test()!=null && ((ecTracking.getPregnant().equalsIgnoreCase("D") && ecTracking.getPregnant_test().equalsIgnoreCase("P")) || (ecTracking.getPregnant().equalsIgnoreCase("N") && ecTracking.getPregnant_test().equalsIgnoreCase("P")))){
										mydb.ServerECTrackingWithHashCode(ecTracking.getState_Code(), ecTracking.getDistrict_Code(),ecTracking.getRural_Urban(),
												ecTracking.getHealthBlock_Code(), ecTracking.getTaluka_Code(),
												ecTracking.getHealthFacility_Type(), ecTracking.getHealthFacility_Code(),
												ecTracking.getHealthSubFacility_Code(), ecTracking.getVillage_Code(),
												ecTracking.getRegistration_no(),ecTracking.getFinancial_Yr(),ecTracking.getFinancial_Year(),
												"0", visit_date[0],
										ecTracking.getVisit_No(), ecTracking.getMethod(),ecTracking.getOther(),"Y",ecTracking.getMobile_ID(),ecTracking.getCase_no(),ecTracking.getHashCode());
									}else if(ecTracking.getPregnant()!=null && ecTracking.getPregnant_test()!=null && ecTracking.getPregnant().equalsIgnoreCase("Y") && ecTracking.getPregnant_test().equalsIgnoreCase("N")){
										mydb.ServerECTrackingWithHashCode(ecTracking.getState_Code(), ecTracking.getDistrict_Code(),ecTracking.getRural_Urban(),
												ecTracking.getHealthBlock_Code(), ecTracking.getTaluka_Code(),
												ecTracking.getHealthFacility_Type(), ecTracking.getHealthFacility_Code(),
												ecTracking.getHealthSubFacility_Code(), ecTracking.getVillage_Code(),
												ecTracking.getRegistration_no(),ecTracking.getFinancial_Yr(),ecTracking.getFinancial_Year(),
												"0", visit_date[0],
										ecTracking.getVisit_No(), ecTracking.getMethod(),ecTracking.getOther(),"N",ecTracking.getMobile_ID(),ecTracking.getCase_no(),ecTracking.getHashCode());
									}
									else{
										mydb.ServerECTrackingWithHashCode(ecTracking.getState_Code(), ecTracking.getDistrict_Code(),ecTracking.getRural_Urban(),
												ecTracking.getHealthBlock_Code(), ecTracking.getTaluka_Code(),
												ecTracking.getHealthFacility_Type(), ecTracking.getHealthFacility_Code(),
												ecTracking.getHealthSubFacility_Code(), ecTracking.getVillage_Code(),
												ecTracking.getRegistration_no(),ecTracking.getFinancial_Yr(),ecTracking.getFinancial_Year(),
												"0", visit_date[0],
										ecTracking.getVisit_No(), ecTracking.getMethod(),ecTracking.getOther(),ecTracking.getPregnant(),ecTracking.getMobile_ID(),ecTracking.getCase_no(),ecTracking.getHashCode());
									}
									// The local tracking row gets the server's raw flag and test
									// values, whatever flag the server copy above received.
									mydb.InsertEcsTracking(ec_no, ecTracking.getRegistration_no(), 
											ecTracking.getCase_no(), ec_track_id,visit_date[0],
											ecTracking.getPregnant(),
											 ecTracking.getPregnant_test(), ecTracking.getMethod(),ecTracking.getOther(),ecTracking.getVisit_No(),
											 ecTracking.getASHA_ID(),  ecTracking.getANM_ID(), ecTracking.getVillage_Code(),
											 ecTracking.getPregnant_test(), "", ecTracking.getHashCode(), ecTracking.getMethod_recd_date());
								} catch (Exception e) {
									// A failure on one record is printed and the loop moves on.
									e.printStackTrace();
								}
							}
							mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}finally {
						mydb.endTransaction(mydb.getSQLiteDataBaseObject());
					}
					
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				messageECTracking = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Continues only inside the isShowing check; on success it starts PregReg when
				// online.
				if(messageECTracking==null){
					if(AppUtils.isOnline(DownloadNewBeneficiary.this)) {
						new PregReg().execute();
					}else{
						AppUtils.showAlertDialog(getApplicationContext(), "Internet not connected.Beneficiary download not completed.");
					}
				}else{
					int ecCount = 0;
					int pregCount = 0;
					int childCount = 0;
					ecCount = countOrOne(mydb.getTotalVillageBasedECCount(""));
					pregCount = countOrOne(mydb.getTotalVillageBasedPwCount(""));
					childCount = countOrOne(mydb.getTotalVillageBasedChildCount(""));
		            showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more3)+ecCount+"\n"+getResources().getString(R.string.lb_ma_more4)+pregCount+"\n"+getResources().getString(R.string.lb_ma_more5 )+childCount);
					messageECTracking = null;
				}
			}
		}
	}
    /**
     * ANM id from the intent or, when missing, from the "subid" preference; it forms part of each
     * new EC row's mobile id.
     */
    private String anm_id;
    /**
     * Failure flag of the EC registration step.
     */
    String messageEC;


    /**
     * Step 1 of the mother chain: downloads the eligible-couple registrations for the searched ID
     * inside one transaction, inserting new couples and updating stored ones when the server's
     * case number is not older. On success it refreshes the EC count status and starts ECTracking.
     */
    class ECReg extends AsyncTask<Void, Void, Void> {
        /**
         * Shown at construction, inside the download button's click handler on the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

            /** Dialog custom components **/
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Fixed position label for step 1 of 12.
            textView_service_count.setText("1" + " / " + "12");

            // The bar maximum is the local EC registration count.
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);

            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_lecd));
            dl.show();

        }

        /**
         * Only an exception outside the inner try, such as while building the request, sets
         * messageEC; network, parse and store failures are caught by the inner catch, printed, and
         * the chain still goes on.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // runs in background
            Response response = null;
            String responseData = null, url = null;
            Request request;
            try {

                // The same URL string is used for the request and for the log row.
                url = String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG, searchText.trim(), state_code);
                request = new Request.Builder().url(url).get().build();

                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                responseData = response.body().string();
                                // Logs status code and body before parsing; the same body string
                                // is parsed below.
                                mydb.insertServerResonse(1, url, "DNB", AppUtils.bodyToString(request), response.code() + "\n" + responseData);

                            } else
                                mydb.insertServerResonse(1, url, "DNB", AppUtils.bodyToString(request), response.code() + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response != null && response.code() == 200) {

                        // A 200 reply is parsed; a null status code stores nothing.
                        BeneficiaryEcRegPojo beneficiaryEcRegPojo = new Gson().fromJson(responseData, BeneficiaryEcRegPojo.class);
                        if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode() != null) {
                            ArrayList<ECRegistration> ecReg = beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();
                            // All record writes share one transaction, committed by the success
                            // call after the loop and closed in the finally.
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                     
                            for (int i = 0; i < ecReg.size(); i++) {
                                ECRegistration eCRegistration = ecReg.get(i);
                                String date = eCRegistration.getDate_regis();
                                // Slot 0 of the registration date is its date part. This split
                                // runs outside the per-record try, so a record without a date ends
                                // the loop and the transaction closes without the success call.
                                String[] parts = date.split(" ");
                                String reregdone = eCRegistration.getReRegDone();
                                // Records without a hash code are skipped; each other record is
                                // handled in its own try.
                                if (eCRegistration.getHashCode() != null && eCRegistration.getHashCode().length() > 0) {
                                    try {
                                        String old_ecs_case_no = mydb.getCaseNoFromEcs(eCRegistration.getRegistration_no());
                                        if (old_ecs_case_no.equalsIgnoreCase("0")) {// no case number stored yet for this registration
                                            // A new row's mobile id joins the app version, state
                                            // code, ANM id and the record's position plus one,
                                            // e.g. the first record ends in "1". A re-registration
                                            // flag of "0" stores "S" as the pregnancy flag.
                                            mydb.ServerECreg(String.valueOf(eCRegistration.getState_Code()), String.valueOf(eCRegistration.getDistrict_Code()), eCRegistration.getRural_Urban(),
                                                    String.valueOf(eCRegistration.getHealthBlock_Code()), String.valueOf(eCRegistration.getTaluka_Code()),
                                                    String.valueOf(eCRegistration.getHealthFacility_Type()),
                                                    String.valueOf(eCRegistration.getHealthFacility_Code())
                                                    , String.valueOf(eCRegistration.getHealthSubFacility_Code()), String.valueOf(eCRegistration.getVillage_Code()),
                                                    String.valueOf(eCRegistration.getRegistration_no()), eCRegistration.getFinancial_Yr(), eCRegistration.getFinancial_Year(),
                                                    String.valueOf(eCRegistration.getRegister_srno()),
                                                    eCRegistration.getName_wife(), eCRegistration.getName_husband(), eCRegistration.getWhose_mobile(),
                                                    eCRegistration.getMobile_no(), String.valueOf(eCRegistration.getWife_current_age()),
                                                    String.valueOf(eCRegistration.getWife_marry_age()), "0", "0", eCRegistration.getAddress(),
                                                    String.valueOf(eCRegistration.getReligion_Code()), eCRegistration.getCaste(),
                                                    eCRegistration.getMale_child_born(), eCRegistration.getFemale_child_born(),
                                                    eCRegistration.getMale_child_live(), eCRegistration.getFemale_child_live(),
                                                    eCRegistration.getYoung_child_gender(), eCRegistration.getYoung_child_age_month(),
                                                    eCRegistration.getYoung_child_age_year(), eCRegistration.getInfertility_status(),
                                                    eCRegistration.getInfertility_refer(), reregdone.equalsIgnoreCase("0") ? "S" : eCRegistration.getPregnant(),
                                                    eCRegistration.getPregnant_test(), String.valueOf(eCRegistration.getANM_ID()), String.valueOf(eCRegistration.getASHA_ID()),
                                                    eCRegistration.getAadhar_No(), eCRegistration.getBPL_APL(),eCRegistration.getHusbandAadhaar_no(), parts[0], AllConstants.getAppVersionForMobileId(DownloadNewBeneficiary.this)
                                                            + state_code + anm_id + String.valueOf(i + 1),
                                                    String.valueOf(eCRegistration.getCase_no()), eCRegistration.getDelete_Mother(), eCRegistration.getHashCode(), eCRegistration.getPW_BankID(), eCRegistration.getPW_BranchName(), eCRegistration.getPW_AccNo(), eCRegistration.getPW_IFSCCode(), eCRegistration.getHusband_BankID(),
                                                    eCRegistration.getHusband_BranchName(), eCRegistration.getHusband_AccNo(), eCRegistration.getHusband_IFSCCode(),
                                                    eCRegistration.getEntry_Type());
                                        } else {// a case number is already stored; update only if the server's is not older
                                            // Stored and server case numbers are compared as
                                            // integers, e.g. stored 2 and server 3 update, server
                                            // 1 leaves the row unchanged; equal numbers also
                                            // update.
                                            int old_ecs_case_no1 = Integer.parseInt(old_ecs_case_no.trim());
                                            int new_ecs_case_no1 = eCRegistration.getCase_no();
                                            if (new_ecs_case_no1 >= old_ecs_case_no1) {
                                                // UpdateECreg gets the whole record plus the date
                                                // part, with the same "S" rule for the pregnancy
                                                // flag as an insert.
                                                mydb.UpdateECreg(eCRegistration, "0", parts[0], reregdone.equalsIgnoreCase("0") ? "S" : eCRegistration.getPregnant());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }

            } catch (Exception e) {
                e.printStackTrace();
                messageEC = "Exception";

            }
            return null;
        }

        /**
         * Continues only inside the isShowing check; on success ec_regCountStatusUpdateAll runs
         * before ECTracking starts, with no online check at this step.
         */
        @Override
        protected void onPostExecute(Void result) {

            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageEC == null) {
                    mydb.ec_regCountStatusUpdateAll();
                    new ECTracking().execute();

                } else {
                    int verifiedEC_Count = countOrOne(mydb.getTotalVillageBasedECCount(""));
                    int verifiedPW_Count = countOrOne(mydb.getTotalVillageBasedPwCount(""));
                    int verifiedChild_Count = countOrOne(mydb.getTotalVillageBasedChildCount(""));
                    showAlert(getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more1) + "\n" + getResources().getString(R.string.lb_ma_more3) + verifiedEC_Count + "\n"
                            + getResources().getString(R.string.lb_ma_more4) + verifiedPW_Count + "\n"
                            + getResources().getString(R.string.lb_ma_more5) + verifiedChild_Count);
                    messageEC = null;
                }
            }
        }
    }
    /**
     * Set when the search reply is empty or cannot be parsed; onPostExecute shows an alert and
     * clears it.
     */
    private String messageError;

    /**
     * Download button, shown once a search finds a beneficiary and hidden again when the download
     * ends.
     */
    Button updateBeneficiary;
    LinearLayout linearLayout_not_in_katch_up_label,linearLayout_bottom;

    TextView textView_village,textView_block,textView_district,textView_sub_center,
            textView_block_label,textView_district_label,textView_village_label,textView_sub_center_label
            ,textView_husband_name,textView_husband_name_label,textView_name,textView_rch_id;

    /**
     * Location names from the ANM's village row, read in onCreate and shown for a found child.
     */
    String district_name,healthBlock_name,subCenter_name,village_name;



    /**
     * Fetches the searched ID as an eligible couple or as a child and fills the result panel on
     * the UI thread, revealing the download button. It writes nothing to the database and only
     * reads local name tables.
     */
    class SearchBeneficiaryAllData extends AsyncTask<Void, Void, Void> {

        boolean isMother;

        ProgressDialog progressDialog;
        String resultString = "";

        /**
         * isMother picks the endpoint: eligible-couple registration or child registration. The
         * dialog is shown here, on the UI thread.
         */
        public SearchBeneficiaryAllData(boolean isMother) {
            this.isMother = isMother;

            progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

        }

        @Override
        protected void onPreExecute() {
            progressDialog.setContentView(R.layout.progress_dialog);
            TextView progressText = progressDialog.findViewById(R.id.pro_textView1);
            progressText.setText(R.string.loading);

            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {


            try {
                String httpURL = "";
                String result = null;


                if (isMother) {
                    httpURL = String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG,searchText.trim(),state_code);
                } else {
                    httpURL = String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,searchText.trim(),state_code);
                }
                Request request = new Request.Builder().url(httpURL).get().build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    // A non-200 reply or no response returns with no flag, so the user sees no
                    // message.
                    if (response != null && response.code() == 200) {
                        result = response.body().string();
                    } else {
                        return null;
                    }
                    // An empty body counts as a failure and leads to the alert in onPostExecute.
                    if (result != null && result.length() > 0) {
                    } else {
                        messageError = "Exception";
                        return null;
                    }
                    if(!isMother){
                        BeneficiaryChildRegPOJO beneficiaryChildRegPOJO =new Gson().fromJson(result, BeneficiaryChildRegPOJO.class);
                        // For a child the status code must be the string "200"; anything else
                        // shows "RCHID not found.".
                        if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode()!=null && beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode().equalsIgnoreCase("200")) {
                            ArrayList<ChildRegistrationDto> records=beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getRecords();
                            if (records!=null && records.size() > 0) {
                                // Each record posts its own update to the same views, so with
                                // several records the panel ends up showing the last one posted.
                                for (ChildRegistrationDto childRegistrationDto:records) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {

                                            linearLayout_bottom.setVisibility(View.VISIBLE);
                                            linearLayout_not_in_katch_up_label.setVisibility(View.GONE);
                                            updateBeneficiary.setVisibility(View.VISIBLE);
                                            textView_husband_name_label.setText(childRegistrationDto.getName_Mother());
                                            textView_name.setText(childRegistrationDto.getName_Child());
                                            // The relation line joins the mother's and father's
                                            // names with " w/o ".
                                            textView_husband_name.setText(childRegistrationDto.getName_Mother() + " w/o " + childRegistrationDto.getName_Father());
                                            textView_rch_id.setText(childRegistrationDto.getRegistration_no());

                                            // The location fields show the ANM's own names read in
                                            // onCreate, not the child's codes.
                                            textView_district.setText(district_name);
                                            textView_block.setText(healthBlock_name);
                                            textView_sub_center.setText(subCenter_name);
                                            textView_village.setText(village_name);




                                        }
                                    });
                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A reply with no records shows the not-found message on
                                        // the UI thread.
                                        AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                    }
                                });


                            }



                        }else{
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                }
                            });
                        }
                        }

                    else{
                        new ArrayList<>();
                        // Parse errors on the eligible-couple response are reported through messageError
                        try {
                            // Any parse or read failure sets messageError here; the not-found
                            // messages on this path do not.
                            BeneficiaryEcRegPojo beneficiaryEcRegPojo = new Gson().fromJson(result, BeneficiaryEcRegPojo.class);
                            // For a couple only a non-null status code is required.
                            if (beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getStatusCode()!=null) {
                                ArrayList<ECRegistration> records=beneficiaryEcRegPojo.getBeneficiaryEcRegChild().getRecords();
                                if (records!=null && records.size() > 0) {
                                    for (int i = 0; i < records.size(); i++) {
                                        final ECRegistration ecRegistration = records.get(i);
                                        runOnUiThread(new Runnable() {
                                            public void run() {

                                                linearLayout_bottom.setVisibility(View.VISIBLE);
                                                linearLayout_not_in_katch_up_label.setVisibility(View.GONE);
                                                updateBeneficiary.setVisibility(View.VISIBLE);
                                                if (isMother) {
                                                    textView_name.setText(ecRegistration.getName_wife());
                                                    textView_husband_name.setText(ecRegistration.getName_husband());
                                                    textView_rch_id.setText(ecRegistration.getRegistration_no());

                                                    String districtCode = ecRegistration.getDistrict_Code();
                                                    String village_code = ecRegistration.getVillage_Code();
                                                    String blockCode = ecRegistration.getHealthBlock_Code();
                                                    String subCenterCode = ecRegistration.getHealthSubFacility_Code();


                                                    // Resolve names from local tables; fall back to showing the raw code
                                                    Cursor district = mydb.rawQuery("select Dist_Name from asha_dets_nic where District_Code=" + districtCode);

                                                    if (district != null && district.moveToFirst()) {
                                                        textView_district.setText(district.getString(0));
                                                    } else {
                                                        // On a miss the label changes to say the value is a
                                                        // code, and the code itself is shown.
                                                        textView_district_label.setText("District Code");
                                                        textView_district.setText("" + districtCode);
                                                    }


                                                    if (district != null) {
                                                        district.close();
                                                    }


                                                    // The block, sub-centre and village lookups follow
                                                    // the same pattern: a match shows the name, a miss
                                                    // relabels the field and shows the code.
                                                    Cursor block = mydb.rawQuery("select Block_Name from asha_dets_nic where HealthBlock_Code=" + blockCode);

                                                    if (block != null && block.moveToFirst()) {
                                                        textView_block.setText(block.getString(0));
                                                    } else {
                                                        textView_block_label.setText("Block Code");
                                                        textView_block.setText("" + blockCode);
                                                    }


                                                    if (block != null) {
                                                        block.close();
                                                    }


                                                    Cursor subCenter = mydb.rawQuery("select sub_center_name from village_dets where sub_center_code=" + subCenterCode);

                                                    if (subCenter != null && subCenter.moveToFirst()) {
                                                        textView_sub_center.setText(subCenter.getString(0));
                                                    } else {
                                                        textView_sub_center_label.setText("SubCenter Code");
                                                        textView_sub_center.setText("" + subCenterCode);
                                                    }


                                                    if (subCenter != null) {
                                                        subCenter.close();
                                                    }


                                                    Cursor village = mydb.rawQuery("select village_name from village_dets where village_code=" + village_code);

                                                    if (village != null && village.moveToFirst()) {
                                                        textView_village.setText(village.getString(0));
                                                    } else {
                                                        textView_village_label.setText("Village Code");
                                                        textView_village.setText("" + village_code);
                                                    }


                                                    if (village != null) {
                                                        village.close();
                                                    }


                                                }


                                            }
                                        });
                                    }

                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                        }
                                    });






                                }



                            }else{
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        AppUtils.showAlertDialog(DownloadNewBeneficiary.this, "RCHID not found.");
                                    }
                                });
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            messageError = "Exception";
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
                messageError = "Exception";
            }

            return null;
        }

        /**
         * The flag is cleared before the alert, so the next search starts without it.
         */
        @Override
        protected void onPostExecute(Void response) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            if (messageError != null) {
                messageError = null;
                showAlert(getString(R.string.lb_aspw_nbe));
            }
        }
    }

    // ---- screen set-up: the RCH ID search, the found-beneficiary panel and its download button

    EditText et_search;
    /**
     * isMotherSearch records the radio choice at the last search and decides which chain the
     * download button starts; mcpQrCode is the QR step's failure flag.
     */
    RadioButton rb_mother, rb_child;
    Button btn_search;
    private boolean isMotherSearch = true;
    String language, village_code;
    private String mcpQrCode;

    /**
     * Reads the launch extras, fills missing values from the local ANM row, shows the connection
     * state once, binds the views, and wires the search and download buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, so the title bar is removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_new_beneficiary);
        setLocale("");

        mydb = DBAdapter.getInstance(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        // Values missing from the extras stay null; the state code and ANM id get fallbacks below.
        if (extras != null) {
            asha_id = extras.getString("asha_id");
            anm_id = extras.getString("anm_id");
            language = extras.getString("language");
            state_code = extras.getString("state_code");
            district_code = extras.getString("district_code");
            healthblock_code = extras.getString("healthblock_code");
            healthfacility_code = extras.getString("healthfacility_code");
            healthsubfacility_code = extras.getString("healthsubfacility_code");
            village_code = extras.getString("village_code");
            taluka_code = extras.getString("taluka_code");
        }
        // The state code, ANM id and location names come from the ANM's own row when the caller
        // did not pass them.
        Cursor cursor1 = mydb.getVillageDetails1();
        // Only the first row is read.
        if (cursor1.moveToFirst()) {
            if (state_code == null || state_code.length() == 0) {
                state_code = cursor1.getString(cursor1.getColumnIndex("State_Code"));
            }
            // These four names are shown in the child result panel.
            district_name = cursor1.getString(cursor1.getColumnIndex("Dist_Name"));
            healthBlock_name = cursor1.getString(cursor1.getColumnIndex("Block_Name"));
            subCenter_name = cursor1.getString(cursor1.getColumnIndex("SubPhc_Name"));
            village_name = cursor1.getString(cursor1.getColumnIndex("Village_Name"));
        }
        cursor1.close();
        if (anm_id == null || anm_id.length() == 0) {
            // Falls back to an empty string when the preference is not set either.
            anm_id = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid", "");
        }

        ToggleButton internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // The connection icon is chosen once here and is not refreshed later on this screen.
        if (Connectivity.isConnectingToInternet(getApplicationContext())) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        et_search = (EditText) findViewById(R.id.et_search);
        rb_mother = (RadioButton) findViewById(R.id.rb_mother);
        rb_child = (RadioButton) findViewById(R.id.rb_child);
        btn_search = (Button) findViewById(R.id.btn_search);
        updateBeneficiary = (Button) findViewById(R.id.updateBeneficiary);
        linearLayout_not_in_katch_up_label = (LinearLayout) findViewById(R.id.linearLayout_not_in_katch_up_label);
        linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_husband_name_label = (TextView) findViewById(R.id.textView_husband_name_label);
        textView_husband_name = (TextView) findViewById(R.id.textView_husband_name);
        textView_rch_id = (TextView) findViewById(R.id.textView_rch_id);
        textView_district_label = (TextView) findViewById(R.id.textView_district_label);
        textView_district = (TextView) findViewById(R.id.textView_district);
        textView_block_label = (TextView) findViewById(R.id.textView_block_label);
        textView_block = (TextView) findViewById(R.id.textView_block);
        textView_sub_center_label = (TextView) findViewById(R.id.textView_sub_center_label);
        textView_sub_center = (TextView) findViewById(R.id.textView_sub_center);
        textView_village_label = (TextView) findViewById(R.id.textView_village_label);
        textView_village = (TextView) findViewById(R.id.textView_village);

        // The result panel and download button stay hidden until a search finds someone.
        linearLayout_bottom.setVisibility(View.GONE);
        updateBeneficiary.setVisibility(View.GONE);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText = et_search.getText().toString();
                // The trimmed ID must be exactly 12 characters, e.g. 11 or 13 characters show the
                // prompt and nothing is sent.
                if (searchText.trim().length() != 12) {
                    showAlert(getString(R.string.sa_enter_rch_id));
                    return;
                }
                // An offline search stops with a prompt before any request.
                if (!AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    showAlert(getString(R.string.lb_ma_pcyi));
                    return;
                }
                // The radio choice and the ID are fixed at search time, and the download button
                // later uses these values.
                isMotherSearch = rb_mother.isChecked();
                // Hides any earlier result before the new search fills the panel again.
                linearLayout_bottom.setVisibility(View.GONE);
                linearLayout_not_in_katch_up_label.setVisibility(View.VISIBLE);
                updateBeneficiary.setVisibility(View.GONE);
                // Each search runs a fresh task; the panel is shown again only if a record is
                // found.
                new SearchBeneficiaryAllData(isMotherSearch).execute();
            }
        });

        // The mother chain starts at the EC registration, the child chain at the child
        // registration; both end in PregregSatus.
        updateBeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                    showAlert(getString(R.string.lb_ma_pcyi));
                    return;
                }
                // Emptied so IDs from an earlier download do not carry into this one.
                childRCHIDList.clear();
                if (isMotherSearch) {
                    new ECReg().execute();
                } else {
                    // the child chain downloads the children listed here: the one searched for
                    childRCHIDList.add(searchText.trim());
                    // The child chain starts at step 9 and skips the mother steps.
                    new ChildReg().execute();
                }
            }
        });
    }

    /**
     * Left empty here; all set-up happens in onCreate.
     */
    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String nid) {

    }

    @Override
    protected void loadInfotoViews(String nid, int pos) {

    }

    // Row count of a count cursor, which is closed here; a zero count is shown as 1.
    private int countOrOne(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count == 0 ? 1 : count;
    }

    /**
     * Shows a message with the app name as title; the OK button has no action beyond closing the
     * dialog.
     */
    public void showAlert(String str) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(str)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    /**
     * MCP card QR codes of the searched beneficiary (mother and children), then the infant PNC
     * download.
     */
    class McpQrcode extends AsyncTask<Void, Void, Void> {
        TextView tv_villageName;
        ProgressBar progressBar;
        ProgressDialog dl;
        String pw_del_url;

        /**
         * The dialog is shown at construction, in PNC's onPostExecute on the UI thread.
         */
        McpQrcode() {
            dl = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView text = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            // Shows the same 8 / 12 label as the infant PNC step that follows.
            textView_service_count.setText("8 / 12");
            progressBar.setMax(0);
            progressBar.setProgress(0);
            text.setText("Loading Mcp_qrcode Data");
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... arg) {
            String result = null;
            try {
                // Formatted from the searched ID and state code; the request sets no method, so
                // OkHttp sends a GET.
                pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, searchText.trim(), state_code);
                Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);
                Request request = new Request.Builder()
                        .url(pw_del_url)
                        .build();
                Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                try {
                    if (response != null) {
                        if (response.body() != null) {
                            result = response.body().string();
                            // Logs status code and body before parsing; the same body string is
                            // parsed below.
                            mydb.insertServerResonse(14, pw_del_url, "DNB", AppUtils.bodyToString(request), response.code() + "\n" + result);
                        } else {
                            mydb.insertServerResonse(14, pw_del_url, "DNB", AppUtils.bodyToString(request), response.code() + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response.code() == 200 && result != null && result.length() > 0) {
                    // The body is a JSON array; each entry's MCP code is written to the mother row
                    // and the child row matching its registration and case number.
                    McpqrDto[] mcpqrDto = new Gson().fromJson(result, McpqrDto[].class);
                    if (mcpqrDto != null) {
                        for (int i = 0; i < mcpqrDto.length; i++) {
                            String registrationNo = mcpqrDto[i].getRegistrationNo();
                            String mcpCode = mcpqrDto[i].getMCPCode();
                            String caseNo = mcpqrDto[i].getCaseNo();
                            mydb.updateMother_mcpqrcode(registrationNo, caseNo, mcpCode);
                            mydb.update_Child_mcpqrcode(registrationNo, caseNo, mcpCode);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a parse error, sets the flag, which ends the chain with
                // an alert.
                mcpQrCode = "Exception";
            }
            return null;
        }

        /**
         * Checks the connection first: offline ends the chain with a prompt even after a failure.
         * Online it continues to ChildPnc or, on failure, shows an alert and clears the flag.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
            }
            if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
                if (mcpQrCode == null) {
                    new ChildPnc().execute();
                } else {
                    showAlert(getString(R.string.lb_ma_more1));
                    mcpQrCode = null;
                }
            } else {
                AppUtils.showAlertDialog(DownloadNewBeneficiary.this, getString(R.string.lb_ma_pcyi));
            }
        }
    }

    /**
     * Last step: the RCH status of the downloaded pregnancies, then the end-of-download message.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {
        TextView tv_villageName;
        /**
         * Shown at construction, in ChildTracking1's onPostExecute on the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
        ProgressBar progressBar;
        int totalCount = 100;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_screenName = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Fixed position label for the last step, 12 of 12.
            textView_service_count.setText("12 / 12");
            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_screenName.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each returned row gives a hash code and an MCTS id, passed to pregRegStatusWithRCH1
            // one row at a time; an empty result does nothing.
            Cursor cr = mydb.getRecordPregRegToUpdateStatus();
            if (cr.moveToFirst()) {
                do {
                    String hashcode = cr.getString(cr.getColumnIndex("hashcode"));
                    String mcts = cr.getString(cr.getColumnIndex("mcts_id"));
                    mydb.pregRegStatusWithRCH1(hashcode, mcts);
                }
                while (cr.moveToNext());
            }
            cr.close();

            // Fills the bar only when the dialog is still showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dl != null && dl.isShowing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }

        /**
         * The chain ends here with no check of any failure flag: the download button is hidden, so
         * a new search is needed before another download, and the success message is shown.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
            }
            updateBeneficiary.setVisibility(View.GONE);
            showAlert(getString(R.string.update_beneficiary_successfully_label));
        }
    }

}
