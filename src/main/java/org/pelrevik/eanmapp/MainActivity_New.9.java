package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.Gson;
import java.security.KeyStore;
import java.util.ArrayList;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.MotherPncDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    String _id;
    ArrayAdapter<String> adapter;
    String ec_id;
    private String selected_state_code;
    private MotherPncDto motherPncDto;
    private DBAdapter mydb;
    private TextView pro_textView1;
    private TextView textView_service_count;
    TextView textView_time;
    TextView tv_villageName;
    private String villageName;
    String messagePnc;
    String messageInfant;
    int villageCount = 0;
    int villageCountTemp = 0;
    int totalCount = 0;
    int case_no1 = 1;
    /**
     * Indexed in step with allSubCenterCodeListWithZero; the entry at the same index of both lists
     * goes into one request.
     */
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();

    /**
     * pagesize is sent with every request. currentpage holds the page currently being requested.
     */
    private int pagesize = 1000, currentpage = 0;

    /**
     * Loads PNC records village by village into the local database, resuming at the last village
     * it stopped on. For each village it fetches page 0, then any further pages, and marks the
     * village loaded.
     */
    class MotherPnc extends AsyncTask<Void, Void, Void> {
        String pw_mPnc_url;
        /**
         * The dialog is created when the task object is constructed, so the task has to be created
         * on the main thread. It is dismissed in onPostExecute.
         */
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        /**
         * These fields shadow the activity's fields of the same name. Code inside this task,
         * including its Runnables, reads and writes these copies, not the activity's.
         */
        int villageCount = 0, villageCountTemp = 0;

        String stateCode = "";

        ProgressBar progressBar;
        TextView tv_villageName;
        int totalInsertedCount;

        /**
         * Builds a client that uses the platform's default trust anchors, since init with a null
         * KeyStore means that, and OkHttp's default hostname verifier. newBuilder keeps the base
         * client's other settings.
         */
        private OkHttpClient verifiedHttpClient() throws Exception {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return AppUtils.getUnsafeOkHttpClient().newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier(new OkHttpClient().hostnameVerifier())
                    .build();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            OkHttpClient client;
            int pageSizeTemp;
            int currentLoadPage = -1;
            // Resume from the village where a previous load stopped
            String lastLoadedVillageCode = mydb.getResumeVillageCodeForPnc(allVillageCodeListWithZero);

            // indexOf gives -1 when the resume code is not in the list. Otherwise the loop
            // restarts at that village itself, so it is fetched again.
            currentLoadPage = allVillageCodeListWithZero.indexOf(lastLoadedVillageCode);

            if (currentLoadPage == -1) {
                currentLoadPage = 0;
            } else {

                // Seeds the running total with counts already loaded for earlier villages, so it
                // continues from there instead of starting at zero.
                villageCount = mydb.getLoadedCountsForPnc(allVillageCodeListWithZero);
            }

            for (int i = currentLoadPage; i < allVillageCodeListWithZero.size(); i++) {
                // currentpage is an activity field shared by every village. It is reset here so
                // each village's first request asks for page 0.
                currentpage = 0;

                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                // villageName must not be null here, or equals throws. A name of "0" or empty is
                // shown as "MCTS".
                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }
                // Shown as the village total before any record of it is loaded.
                villageCountTemp = mydb.getPncCountByVillageCode(allVillageCodeListWithZero.get(i));

                villageCount = villageCount + mydb.getPncCountByVillageCode(allVillageCodeListWithZero.get(i));

                // doInBackground runs off the main thread, so view updates are posted through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + 0 + "/" + villageCountTemp + ")");
                    }
                });

                // The village and sub-center lists are read at the same index i, so they must be
                // parallel and of equal length.
                pw_mPnc_url = String.format(ApiEndPoint.GET_MOTHER_PNC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "pw_mPnc_url " + pw_mPnc_url);
                Request request = new Request.Builder().url(pw_mPnc_url).build();
                Response response = null;
                int count = 0;

                try {
                    // A fresh client is built for every request.
                    client = verifiedHttpClient();
                    response = client.newCall(request).execute();

                    String responseString = null;
                    if (response != null) {
                        try {
                            // Every response is stored through insertServerResonse with its HTTP
                            // code, plus the body text when there is one, before any parsing
                            // happens.
                            if (response.body() == null) {
                                mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "");
                            } else {
                                // body().string() consumes the body, so the text is kept in
                                // responseString and reused for both logging and parsing.
                                responseString = response.body().string();
                                mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "\n" + responseString);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                    try {
                        // When no body text was read, responseString is still null and this parse
                        // throws. The catch below then sets messagePnc and reports the error.
                        JSONObject jsonObject = new JSONObject(responseString);

                        // The list payload sits under the "Pnc" key of the JSON object.
                        motherPncDto = new Gson().fromJson(jsonObject.getJSONObject("Pnc").toString(), MotherPncDto.class);

                        // Success is decided by the status code inside the payload, not by the
                        // HTTP status of the response.
                        if (motherPncDto.getStatusCode() == 200) {


                            // A 200 status with no records neither inserts anything nor calls
                            // pncCountStatusUpdate, so this village is not marked loaded.
                            if (motherPncDto.getRecords() != null && motherPncDto.getRecords().size() > 0) {
                                try {

                                    // All writes for one page sit between beginTransaction and
                                    // endTransaction. successFullTransaction is reached only when
                                    // the record loop finishes without throwing out of it.
                                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());


                                    for (int k = 0; k < motherPncDto.getRecords().size(); k++) {
                                        MotherPncDto index = motherPncDto.getRecords().get(k);
                                        // Records without a hash code are skipped entirely and do
                                        // not advance the progress counter.
                                        if (index.getHashCode() != null && index.getHashCode().length() > 0) {
                                            count = stateCode.length();
                                            String hashString = "";
                                            if (count == 1) {
                                                hashString = stateCode = 0 + stateCode;
                                                hashString = 1 + stateCode;
                                            } else {
                                                hashString = 1 + stateCode;
                                            }

                                            if (!TextUtils.isEmpty(index.getRegistration_no())) {
                                                if (!index.getRegistration_no().equals("0")) {
                                                    String regCode = index.getRegistration_no().substring(0, 3);
                                                }
                                            }

                                            String pncGiven = "pnc1_date";
                                            Integer pnc_no = 0;
                                            // An empty PNC_No counts as 0, and 0 % 5 == 0 maps it
                                            // to pnc5_date. A non-numeric value throws
                                            // NumberFormatException, which lands in the page-level
                                            // catch and ends the loop over this page's records.
                                            pnc_no = Integer.parseInt(index.getPNC_No().equalsIgnoreCase("") ? "0" : index.getPNC_No());

                                            // Visit numbers cycle every five: 7 % 5 == 2 gives
                                            // pnc2_date, 11 % 5 == 1 gives pnc1_date. A negative
                                            // number leaves a negative remainder, matches no
                                            // branch and keeps pnc1_date.
                                            if (pnc_no % 5 == 1) {
                                                pncGiven = "pnc1_date";
                                            } else if (pnc_no % 5 == 2) {
                                                pncGiven = "pnc2_date";
                                            } else if (pnc_no % 5 == 3) {
                                                pncGiven = "pnc3_date";
                                            } else if (pnc_no % 5 == 4) {
                                                pncGiven = "pnc4_date";
                                            } else if (pnc_no % 5 == 0) {
                                                pncGiven = "pnc5_date";
                                            }
                                            // A record whose hash code and case number match no
                                            // local beneficiary is skipped and not counted toward
                                            // progress.
                                            Cursor benicursor = mydb.getBeneficiaryIdANCFromHashCode(index.getHashCode(), index.getCase_no());
                                            if (benicursor == null || benicursor.getCount() <= 0 || !benicursor.moveToFirst()) {
                                                benicursor.close();
                                                continue;
                                            }
                                            // case_no1, _id and ec_id are activity fields,
                                            // overwritten by every matched record.
                                            case_no1 = benicursor.getInt
                                                    (benicursor.getColumnIndex("case_no"));
                                            _id = benicursor.getString(benicursor.getColumnIndex("_id"));
                                            ec_id = benicursor.getString(benicursor.getColumnIndex("ec_no"));
                                            benicursor.close();

                                            try {
                                                // Only the part before the first space of the date
                                                // is stored. When the date is absent or empty, null
                                                // is passed instead.
                                                String strPNCDate[] = new String[2];
                                                if (index.getPNC_Date() != null && index.getPNC_Date().length() > 0) {
                                                    strPNCDate = index.getPNC_Date().split(" ");
                                                } else {
                                                    strPNCDate[0] = null;
                                                }
                                                String mDeathstrPNCDate[] = new String[2];
                                                if (index.getMother_Death_Date() != null && index.getMother_Death_Date().length() > 0) {
                                                    mDeathstrPNCDate = index.getMother_Death_Date().split(" ");
                                                } else {
                                                    mDeathstrPNCDate[0] = null;
                                                }
                                                // A local visit is added only when none exists yet
                                                // for this beneficiary and PNC type, so loading the
                                                // same data again adds no duplicate visit.
                                                if (_id != null) {
                                                    if (!mydb.ismotherpncvisitexist(_id, index.getPNC_Type()))
                                                        mydb.updateInsertPnc(index.getASHA_ID(), _id, index.getVillage_Code(), index.getANM_ID(), index.getRegistration_no(), "", index.getPNC_Type(), index.getPNC_No(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getPPC(), index.getOtherPPC_Method(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getReferralLoationOther_Mother(), index.getMother_Death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), index.getPlace_of_death(), index.getRemarks(), "", index.getHashCode(), index.isIs_ili_symptom(), index.isIs_contact_covid(), index.isCovid_test_done(), index.isCovid_test_result());
                                                }

                                                // After the possible insert, the number of
                                                // mother_pnc rows for this mobile id is passed to
                                                // ServerPNC as a string.
                                                int visiCount = 0;
                                                Cursor cc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                                                if (cc != null) {
                                                    if (cc.getCount() > 0) {
                                                        if (cc.moveToFirst()) {
                                                            visiCount = cc.getInt(0);
                                                        }
                                                    }
                                                }
                                                if (cc != null) {
                                                    cc.close();
                                                }

                                                mydb.ServerPNC(index.getSNo(), index.getState_Code(), index.getDistrict_Code(), index.getRural_Urban(), index.getHealthBlock_Code(), index.getTaluka_Code(), index.getHealthFacility_Type(), index.getHealthFacility_Code(), index.getHealthSubFacility_Code(), index.getVillage_Code(), index.getRegistration_no(), index.getFinancial_Yr(), index.getFinancial_Year(), String.valueOf(visiCount), pncGiven, index.getPNC_Type(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getPPC(), index.getOtherPPC_Method(), index.getMother_Death(), index.getPlace_of_death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), "0", "0", "0", "0", "0", index.getRemarks(), index.getANM_ID(), index.getASHA_ID(), index.getMobile_ID(), index.getCase_no(), index.getHashCode());
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                            // Incremented even when the record's insert threw
                                            // inside the try above, so the progress counter counts
                                            // records handled, not rows written.
                                            totalInsertedCount++;
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    // The maximum is the server's total for the village.
                                                    // totalInsertedCount is reset only per village, so
                                                    // the progress keeps adding up across that village's
                                                    // pages.
                                                    progressBar.setMax(motherPncDto.getCount());
                                                    progressBar.setProgress(totalInsertedCount);
                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(motherPncDto.getCount()) + ")");
                                                }
                                            });
                                        }
                                    }
                                    // Skipped when anything in the record loop throws, so the
                                    // page's writes are then closed without it.
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messagePnc = "Exception";
                                    sendFTDReportToServer(response, e);
                                } finally {
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }
                                // When page 0 already holds every record, the village is marked
                                // loaded and the outer loop moves to the next village without any
                                // more paging.
                                if (motherPncDto.getCount() <= motherPncDto.getRecords().size()) {
                                    mydb.pncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                                    continue;
                                }
                                // Number of extra pages after page 0 is the server total divided
                                // by the size of the first page, using integer division. For
                                // example, 2500 records with 1000 on page 0 gives 2, so pages 1
                                // and 2 are fetched. For 2000 records the result is also 2, and
                                // page 2 comes back empty, which the empty-records check simply
                                // skips.
                                pageSizeTemp = (motherPncDto.getCount() / motherPncDto.getRecords().size());

                                // Fetch the remaining pages of this village
                                for (int j = 0; j < pageSizeTemp; j++) {
                                    // Incremented before the URL is built, so the first extra
                                    // request is page 1.
                                    currentpage++;
                                    pw_mPnc_url = String.format(ApiEndPoint.GET_MOTHER_PNC_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
                                    Log.w("getMotherDetail", "pw_mPnc_url " + pw_mPnc_url);
                                    request = new Request.Builder().url(pw_mPnc_url).build();
                                    try {
                                        client = verifiedHttpClient();
                                        response = client.newCall(request).execute();


                                        if (response != null) {
                                            try {
                                                if (response.body() != null) {
                                                    responseString = response.body().string();
                                                    mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                                                } else {
                                                    mydb.insertServerResonse(1, pw_mPnc_url, "MPNC", AppUtils.bodyToString(request), response.code() + "\n" + responseString);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        try {
                                            JSONObject jsonObject1 = new JSONObject(responseString);

                                            motherPncDto = new Gson().fromJson(jsonObject1.getJSONObject("Pnc").toString(), MotherPncDto.class);

                                            if (motherPncDto.getStatusCode() == 200) {

                                                if (motherPncDto.getRecords() != null && motherPncDto.getRecords().size() > 0) {
                                                    try {


                                                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());


                                                        for (int k = 0; k < motherPncDto.getRecords().size(); k++) {
                                                            MotherPncDto index = motherPncDto.getRecords().get(k);

                                                            if (index.getHashCode() != null && index.getHashCode().length() > 0) {
                                                                count = stateCode.length();
                                                                String hashString = "";
                                                                if (count == 1) {
                                                                    hashString = stateCode = 0 + stateCode;
                                                                    hashString = 1 + stateCode;
                                                                } else {
                                                                    hashString = 1 + stateCode;
                                                                }


                                                                if (!TextUtils.isEmpty(index.getRegistration_no())) {
                                                                    if (!index.getRegistration_no().equals("0")) {
                                                                        String regCode = index.getRegistration_no().substring(0, 3);
                                                                    }
                                                                }

                                                                String pncGiven = "pnc1_date";
                                                                Integer pnc_no = 0;
                                                                pnc_no = Integer.parseInt(index.getPNC_No().equalsIgnoreCase("") ? "0" : index.getPNC_No());

                                                                // Only visit numbers 1 to 15 are listed here. Any
                                                                // other value, including 0 and 20, falls to the
                                                                // default and gives pnc1_date, whereas the modulo
                                                                // mapping used for page 0 sends those to pnc5_date.
                                                                switch (pnc_no) {
                                                                    case 1:
                                                                    case 6:
                                                                    case 11:
                                                                        pncGiven = "pnc1_date";
                                                                        break;
                                                                    case 2:
                                                                    case 7:
                                                                    case 12:
                                                                        pncGiven = "pnc2_date";
                                                                        break;
                                                                    case 3:
                                                                    case 8:
                                                                    case 13:
                                                                        pncGiven = "pnc3_date";
                                                                        break;
                                                                    case 4:
                                                                    case 9:
                                                                    case 14:
                                                                        pncGiven = "pnc4_date";
                                                                        break;
                                                                    case 5:
                                                                    case 10:
                                                                    case 15:
                                                                        pncGiven = "pnc5_date";
                                                                        break;
                                                                    default:
                                                                        pncGiven = "pnc1_date";
                                                                        break;
                                                                }

                                                                Cursor benicursor = mydb.getBeneficiaryIdANCFromHashCode(index.getHashCode(), index.getCase_no());
                                                                if (benicursor.moveToFirst()) {
                                                                    case_no1 = benicursor.getInt
                                                                            (benicursor.getColumnIndex("case_no"));
                                                                    _id = benicursor.getString(benicursor.getColumnIndex("_id"));
                                                                    ec_id = benicursor.getString(benicursor.getColumnIndex("ec_no"));
                                                                    benicursor.close();
                                                                } else {
                                                                    benicursor.close();
                                                                    continue;
                                                                }
                                                                try {
                                                                    String strPNCDate[] = new String[2];
                                                                    if (index.getPNC_Date() != null && index.getPNC_Date().length() > 0) {
                                                                        strPNCDate = index.getPNC_Date().split(" ");
                                                                    } else {
                                                                        strPNCDate[0] = null;
                                                                    }
                                                                    String mDeathstrPNCDate[] = new String[2];
                                                                    if (index.getMother_Death_Date() != null && index.getMother_Death_Date().length() > 0) {
                                                                        mDeathstrPNCDate = index.getMother_Death_Date().split(" ");
                                                                    } else {
                                                                        mDeathstrPNCDate[0] = null;
                                                                    }
                                                                    if (_id != null) {
                                                                        if (!mydb.ismotherpncvisitexist(_id, index.getPNC_Type()))
                                                                            mydb.updateInsertPnc(index.getASHA_ID(), _id, index.getVillage_Code(), index.getANM_ID(), index.getRegistration_no(), "", index.getPNC_Type(), index.getPNC_No(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getPPC(), index.getOtherPPC_Method(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getReferralLoationOther_Mother(), index.getMother_Death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), index.getPlace_of_death(), index.getRemarks(), "", index.getHashCode(), index.isIs_ili_symptom(), index.isIs_contact_covid(), index.isCovid_test_done(), index.isCovid_test_result());
                                                                    }


                                                                    int count1 = 0;

                                                                    Cursor c = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='" + _id + "'");
                                                                    if (c != null) {
                                                                        if (c.getCount() > 0) {
                                                                            if (c.moveToFirst()) {
                                                                                count1 = c.getInt(0);
                                                                            }
                                                                        }
                                                                    }
                                                                    if (c != null) {
                                                                        c.close();
                                                                    }
                                                                    mydb.ServerPNC(index.getSNo(), index.getState_Code(), index.getDistrict_Code(), index.getRural_Urban(), index.getHealthBlock_Code(), index.getTaluka_Code(), index.getHealthFacility_Type(), index.getHealthFacility_Code(), index.getHealthSubFacility_Code(), index.getVillage_Code(), index.getRegistration_no(), index.getFinancial_Yr(), index.getFinancial_Year(), String.valueOf(count1), pncGiven, index.getPNC_Type(), strPNCDate[0], index.getNo_of_IFA_Tabs_given_to_mother(), index.getDangerSign_Mother(), index.getDangerSign_Mother_Other(), index.getReferralFacility_Mother(), index.getPPC(), index.getOtherPPC_Method(), index.getMother_Death(), index.getPlace_of_death(), mDeathstrPNCDate[0], index.getMother_Death_Reason(), index.getMother_Death_Reason_Other(), "0", "0", "0", "0", "0", index.getRemarks(), index.getANM_ID(), index.getASHA_ID(), index.getMobile_ID(), index.getCase_no(), index.getHashCode());
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }


                                                                totalInsertedCount++;
                                                                runOnUiThread(new Runnable() {
                                                                    public void run() {
                                                                        progressBar.setMax(motherPncDto.getCount());
                                                                        progressBar.setProgress(totalInsertedCount);
                                                                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(motherPncDto.getCount()) + ")");
                                                                    }
                                                                });
                                                            }
                                                        }
                                                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());


                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        messagePnc = "Exception";
                                                        sendFTDReportToServer(response, e);
                                                    } finally {
                                                        // A failure while ending the transaction is reported
                                                        // like the other errors instead of escaping the page
                                                        // loop.
                                                        try {
                                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            messagePnc = "Exception";
                                                            sendFTDReportToServer(response, e);
                                                        }
                                                    }
                                                }
                                            } else {
                                                // A non-200 status on an extra page flags the error
                                                // but still lets the remaining pages be fetched.
                                                messagePnc = "Exception";
                                                sendFTDReportToServer(response, null);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messagePnc = "Exception";
                                            sendFTDReportToServer(response, e);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        messagePnc = "Exception";
                                        sendFTDReportToServer(response, e);
                                    }
                                }
                                // Marks the village loaded once every extra page has been tried,
                                // even when some of them failed. Those failures are only recorded
                                // through messagePnc.
                                mydb.pncCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);


                            }

                        } else {

                            // A non-200 status on page 0 flags the error and leaves the village
                            // unmarked, so it is not marked loaded.
                            messagePnc = "Exception";
                            sendFTDReportToServer(response, null);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        messagePnc = "Exception";
                        sendFTDReportToServer(response, e);
                    }


                } catch (Exception e) {
                    // This catch covers building the client and the network call for page 0. The
                    // outer loop then continues with the next village.
                    e.printStackTrace();
                    messagePnc = "Exception";
                    sendFTDReportToServer(response, e);
                }
            }


            // messagePnc is never cleared inside this task. Once set, it decides what
            // onPostExecute does.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing happens unless the dialog is still showing.
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                // Any error flagged during the run shows the connection alert, and the infant load
                // is not started.
                if (messagePnc != null && messagePnc.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {

                    // The next load, InfantPnc, starts only after an error-free run and only while
                    // the device is online.
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        new InfantPnc().execute();
                    } else {
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                    }
                }
            }
        }

    }

    /**
     * Prepares the progress dialog for the infant registration load.
     */
    class InfantRegistrationList extends AsyncTask<Void, Void, Void> {
        SharedPreferences prfs;
        String pw_infant_url;
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        String stateCode = "";
        TextView tv_villageName;
        ProgressBar progressBar;
        int totalInsertedCount;

        @Override
        protected void onPreExecute() {
            // Replaces the dialog's contents with the village-wise layout; the views below are
            // looked up in that layout.
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            // textView_time and textView_service_count are activity fields, so these lookups
            // rebind the activity's references too.
            textView_time = (TextView) dl.findViewById(R.id.textView_time);

            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("9 / 21");
            totalCount = 0;
            // Cleared so an error message from an earlier run does not carry over.
            messageInfant = "";

            // The bar starts empty, with a maximum of 0.
            progressBar.setMax(0);
            progressBar.setProgress(0);
            textView.setText("Loading Infant Data");
            prfs = getSharedPreferences("scode", getApplicationContext().MODE_PRIVATE);
            // The state code comes from the "scode" preferences, and is empty when it was never
            // stored.
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }
    }
}
