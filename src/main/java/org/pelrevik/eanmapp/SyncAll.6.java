package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.MasterDataDto;

public class SyncAll extends ParentActivity implements View.OnClickListener {

    static boolean radio_on = false;
    Context mContext;
    private DBAdapter mydb;
    SharedPreferences prfs;
    String anm_id,state_code;
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    JSONObject jsonObject;
    String resultString;
    Request request;
    RequestBody requestBody;
    Response response;
    TextView textView_service_count, textView_time;

    class ReSyncFailedTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl != null && dl.isShowing()) {
                dl.cancel();
            }

            setCountData();
            AppUtils.executeAsyncTask(new GetHashCodeForEmpty());
        }

    }

    private class CheckAuthorization extends AsyncTask<String, String, String> {
        ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
        boolean isAuthorized = false;
        boolean isResponseReceived = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dl.setContentView(R.layout.progress_dialog);
            ((TextView) dl.findViewById(R.id.pro_textView1)).setText("Authorizing Tablet Details..");
            dl.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                SharedPreferences prfs = mContext.getSharedPreferences("MyPrefs", 0);

                jsonObject = new JSONObject();
                jsonObject.put("anm_id", prfs.getString("subid", ""));
                jsonObject.put("apk_version", AllConstants.getCurrentVersion(mContext));
                jsonObject.put("db_version", mydb.getDatabaseVersion());
                jsonObject.put("imei-1", prfs.getString("imei-1", ""));

                requestBody = RequestBody.create(JSON, jsonObject.toString());

                request = new Request.Builder()
                        .url(String.format(ApiEndPoint.AUTHORIZATION_CHECK, state_code))
                        .post(requestBody)
                        .build();

                try {
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultString = response.body().string();

                                mydb.insertServerResonse(5, String.format(ApiEndPoint.AUTHORIZATION_CHECK, state_code), "Authorization", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
                            } else {
                                mydb.insertServerResonse(5, String.format(ApiEndPoint.AUTHORIZATION_CHECK, state_code), "Authorization", AppUtils.bodyToString(request), response.code() + "");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (response != null && response.code() == 200) {

                        isResponseReceived = true;
                        if (resultString != null && resultString.length() > 0) {

                            JSONObject jsonObject = new JSONObject(resultString);
                            if (jsonObject.has("authorized")) {
                                String authorizeString = jsonObject.getString("authorized");
                                if (authorizeString != null && authorizeString.equalsIgnoreCase("false"))
                                    isAuthorized = false;
                                else
                                    isAuthorized = true;
                            }
                        }

                    } else {
                        isResponseReceived = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isResponseReceived = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isResponseReceived = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);

            if (dl != null && dl.isShowing())
                dl.cancel();

            if (!isResponseReceived)
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.could_not_connect));
            else if (!isAuthorized)
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.invalid_anm_message));
            else if (radio_on) {

                AppUtils.executeAsyncTask(new PregregSatus());

            } else {
                AppUtils.showAlertDialog(mContext, mContext.getResources().getString(R.string.home_offline_label2));
            }
        }
    }

    class UploadLocationMasters extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;
        TextView tv_villageName;
        String masterVillageError = null;
        ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
        int totalCount = 100;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_name = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);

            textView_service_count.setText("3 / 6");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_name.setText(R.string.loading_master_data);

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                JsonObject json = new JsonObject();
                json.addProperty("anm_id", anm_id);
                json.addProperty("state_id", state_code);

                String jsonString = json.toString();

                requestBody = RequestBody.create(JSON, jsonString);

                request = new Request.Builder()
                        .url(String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code))
                        .post(requestBody)
                        .build();

                String resultJSON = null;
                try {

                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resultJSON = response.body().string();

                                mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code), "WSMASTER", AppUtils.bodyToString(request), response.code() + "\n" + resultJSON);

                            } else
                                mydb.insertServerResonse(1, String.format(ApiEndPoint.GET_WSMASTER_DETAILS_SERVICES, state_code), "WSMASTER", AppUtils.bodyToString(request), response.code() + "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (response != null && response.code() == 200) {

                        Log.d("API-3: WsMaster:- ", resultJSON);

                        MasterDataDto masterDataDto = new Gson().fromJson(resultJSON, MasterDataDto.class);
                        if (masterDataDto.getVillages() != null && masterDataDto.getVillages().size() > 0) {
                            mydb.deleteMasterVillage();
                            insertMasterVillageData(masterDataDto.getVillages());
                        }

                        if (masterDataDto.getSubcenter() != null && masterDataDto.getSubcenter().size() > 0) {
                            mydb.deleteMasterSubcenter();
                            insertMasterSubCenterData(masterDataDto.getSubcenter());
                        }
                        if (masterDataDto.getPHC() != null && masterDataDto.getPHC().size() > 0) {
                            mydb.deleteMasterFacility();
                            insertMasterPHCData(masterDataDto.getPHC());
                        }
                        if (masterDataDto.getCHC() != null && masterDataDto.getCHC().size() > 0) {
                            insertMasterCHCData(masterDataDto.getCHC());
                        }
                        if (masterDataDto.getMCW() != null && masterDataDto.getMCW().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMCW());
                        }

                        if (masterDataDto.getAYUSH_D() != null && masterDataDto.getAYUSH_D().size() > 0) {
                            insertMasterCHCData(masterDataDto.getAYUSH_D());
                        }
                        if (masterDataDto.getDH() != null && masterDataDto.getDH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getDH());
                        }
                        if (masterDataDto.getLessThen100Bedded_H() != null && masterDataDto.getLessThen100Bedded_H().size() > 0) {
                            insertMasterCHCData(masterDataDto.getLessThen100Bedded_H());
                        }
                        if (masterDataDto.getCH() != null && masterDataDto.getCH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getCH());
                        }
                        if (masterDataDto.getHundrededto500Bedded_H() != null && masterDataDto.getHundrededto500Bedded_H().size() > 0) {
                            insertMasterCHCData(masterDataDto.getHundrededto500Bedded_H());
                        }
                        if (masterDataDto.getDISPENSARY() != null && masterDataDto.getDISPENSARY().size() > 0) {
                            insertMasterCHCData(masterDataDto.getDISPENSARY());
                        }
                        if (masterDataDto.getMorethen500Baded_h() != null && masterDataDto.getMorethen500Baded_h().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMorethen500Baded_h());
                        }
                        if (masterDataDto.getUHC() != null && masterDataDto.getUHC().size() > 0) {
                            insertMasterCHCData(masterDataDto.getUHC());
                        }
                        if (masterDataDto.getOTHER_FACILITY() != null && masterDataDto.getOTHER_FACILITY().size() > 0) {
                            insertMasterCHCData(masterDataDto.getOTHER_FACILITY());
                        }
                        if (masterDataDto.getWH() != null && masterDataDto.getWH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getWH());
                        }
                        if (masterDataDto.getMCH() != null && masterDataDto.getMCH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMCH());
                        }
                        if (masterDataDto.getPPU() != null && masterDataDto.getPPU().size() > 0) {
                            insertMasterCHCData(masterDataDto.getPPU());
                        }
                        if (masterDataDto.getSDH() != null && masterDataDto.getSDH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getSDH());
                        }
                        if (masterDataDto.getRH() != null && masterDataDto.getRH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getRH());
                        }
                        if (masterDataDto.getMH() != null && masterDataDto.getMH().size() > 0) {
                            insertMasterCHCData(masterDataDto.getMH());
                        }
                        if (masterDataDto.getUHP() != null && masterDataDto.getUHP().size() > 0) {
                            insertMasterCHCData(masterDataDto.getUHP());
                        }
                        if (masterDataDto.getHealthBlock() != null && masterDataDto.getHealthBlock().size() > 0) {
                            mydb.deleteMasterBlock();
                            insertMasterHealthBlockData(masterDataDto.getHealthBlock());
                        }
                    }
                    else
                    {
                        masterVillageError = "Exception";
                        return null;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                masterVillageError = "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl.isShowing())
                dl.dismiss();

            if (masterVillageError == null)
                Toasty.normal(SyncAll.this, R.string.location_master_updated, Toast.LENGTH_LONG).show();
            else
                Toasty.normal(SyncAll.this, R.string.lb_ma_more1, Toast.LENGTH_LONG).show();
        }

    }

    class PregregSatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog d1;
        SharedPreferences prfs;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            if (d1 != null && d1.isShowing())
                d1.dismiss();

            d1 = ProgressDialog.show(SyncAll.this, "", "");
            d1.setContentView(R.layout.progress_dialog);
            TextView tv_name = (TextView) d1.findViewById(R.id.pro_textView1);
            tv_name.setText(getResources().getString(R.string.lb_wst_lr));

            prfs = getSharedPreferences("scode", 0);
            stateCode = prfs.getString("state_code", "");
        }
    }
}
