package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryInfantRegistration.BeneficiaryInfantRegPOJO;
import org.pelrevik.model.InfentRegistrationDto;

public class DownloadNewBeneficiary extends SuperActivity {
    int case_no1 = 1;

    ArrayList<String> childRCHIDList = new ArrayList<>();

    private DBAdapter mydb;
    private String searchText = "";
    String state_code;
    String _id, ec_id;
    String messageInfant;

    TextView textView_time, textView_service_count;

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
                    response = verifyingHttpClient().newCall(request).execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failed call returns early without logging anything. onPostExecute still
                    // runs, so the chain continues as if the download had finished.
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
                            if (beneficiaryInfantRegPOJO.getBeneficiaryInfantRegChild().getStatusCode() != null) {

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
                ec = mydb.getTotalVillageBasedECCount("").getCount() == 0 ? 1 : mydb.getTotalVillageBasedECCount("").getCount();
                pw = mydb.getTotalVillageBasedPwCount("").getCount() == 0 ? 1 : mydb.getTotalVillageBasedPwCount("").getCount();
                child = mydb.getTotalVillageBasedChildCount("").getCount() == 0 ? 1 : mydb.getTotalVillageBasedChildCount("").getCount();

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
}
