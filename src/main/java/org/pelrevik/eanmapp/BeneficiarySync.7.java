package org.pelrevik.eanmapp;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.ChildTrackingDto;
import org.pelrevik.model.InfantPncDto;
import org.pelrevik.model.McpqrDto;

public class BeneficiarySync extends ParentActivity {

    private DBAdapter mydb;
    private Context context;
    String rchIdString, ec_id;
    Request request;
    Response response;
    String state_code;
    String resultStringChildPnc;
    String messageInfantPnc;
    String pcvQrCode, mcpQrCode;

    private McpqrDto[] mcpqrDto;

    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();
    TextView textView_service_count;

    ArrayList<String> childRCHIDList = new ArrayList<>();

    private Cursor c;
    String _id;
    int case_no1 = 1;


    class ChildPnc extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("1 / 4");
            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText(context.getResources().getString(R.string.lb_ma_lcpd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Request request1;
            // Only a failure while building the request is reported to the user
            try {
                Request.Builder builder = new Request.Builder();
                request1 = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchIdString, state_code)).get().build();
            } catch (Exception e) {
                e.printStackTrace();

                messageInfantPnc = "Exception";
                return null;
            }

            try {
                BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO;
                Response response1 = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();

                if (response1 == null || response1.code() != 200) {
                    return null;
                }

                resultStringChildPnc = response1.body().string();

                if (resultStringChildPnc == null) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    beneficiaryInfantPNCPOJO = gson.fromJson(resultStringChildPnc, BeneficiaryInfantPNCPOJO.class);
                    if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() == null) {
                        return null;
                    }else if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() == null) {
                        return null;
                    }
                }

                try {
                    for (int i = 0; i < childRCHIDList.size(); i++) {
                        mydb.deletePncInfantByCrchId(childRCHIDList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                for (InfantPncDto infantPncDto : beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getRecords()) {
                    int hash_code = 0;
                    String infant_no = "0";

                    if (infantPncDto.getHashCode() != null) {
                        hash_code = infantPncDto.getHashCode().length();
                    }

                    try {

                        c = mydb.getBeneficiaryIdANC(infantPncDto.getRegistration_no(), infantPncDto.getCase_no());

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                            infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }

                        String getPNC_Date[] = new String[2];
                        if (infantPncDto.getPNC_Date() != null && infantPncDto.getPNC_Date().length() > 0) {
                            getPNC_Date = infantPncDto.getPNC_Date().split(" ");
                        } else {
                            getPNC_Date[0] = null;
                        }

                        mydb.ServerChildPncWithHashCode(infantPncDto.getSNo(), infantPncDto.getState_Code(),
                                infantPncDto.getDistrict_Code(), infantPncDto.getRural_Urban(), infantPncDto.getHealthBlock_Code(),
                                infantPncDto.getTaluka_Code(), infantPncDto.getHealthFacility_Type(), infantPncDto.getHealthFacility_Code(),
                                infantPncDto.getHealthSubFacility_Code(), infantPncDto.getVillage_Code(),
                                infantPncDto.getRegistration_no(), infantPncDto.getFinancial_Yr(), infantPncDto.getFinancial_Year(),
                                infantPncDto.getPNC_Date(), infantPncDto.getPNC_No(), infantPncDto.getPNC_Type(), getPNC_Date[0], infantPncDto.getInfant_Weight(),
                                infantPncDto.getDangerSign_Infant(), infantPncDto.getDangerSign_Infant_Other(), infantPncDto.getReferralFacility_Infant(),
                                infantPncDto.getReferralLoationOther_Infant(), infantPncDto.getInfant_Death(), infantPncDto.getPlace_of_death(), infantPncDto.getInfant_Death_Date(),
                                infantPncDto.getInfant_Death_Reason(), infantPncDto.getInfant_Death_Reason_Other(), infantPncDto.getRemarks(), infantPncDto.getANM_ID(), infantPncDto.getASHA_ID(),
                                infantPncDto.getMobile_ID(), infantPncDto.getHashCode());

                        mydb.updateInsertPncInfant(infantPncDto.getANM_ID(), _id, infantPncDto.getVillage_Code(), infantPncDto.getANM_ID(),
                                infantPncDto.getRegistration_no(), infantPncDto.getInfantRegistration(), infantPncDto.getPNC_Type(),
                                infantPncDto.getPNC_No(), getPNC_Date[0], infantPncDto.getInfant_Weight(), infantPncDto.getDangerSign_Infant(), infantPncDto.getDangerSign_Infant_Other(),
                                infantPncDto.getReferralFacility_Infant(), infantPncDto.getReferralLoationOther_Infant(), infantPncDto.getInfant_Death(),
                                infantPncDto.getInfant_Death_Date(), infantPncDto.getInfant_Death_Reason(),
                                infantPncDto.getInfant_Death_Reason_Other(), infantPncDto.getPlace_of_death(), infantPncDto.getRemarks(), infant_no, "", infantPncDto.getHashCode());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                if (messageInfantPnc == null) {
                    new ChildReg().execute();

                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;
                }

            }
        }
    }

    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int totalCount = 100;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 8");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String hashCode = null;
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {
                    hashCode = c.getString(c.getColumnIndex("hashcode"));
                    mydb.ECMaternalDeathStatus(hashCode);
                } while (c.moveToNext());
            }
            c.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
            }

            for (String pw_del_hashcode : deleted_PWBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_PW(pw_del_hashcode);
            }

            for (String pw_del_hashcode : deleted_CHBeneficiaryList) {
                mydb.updateDeleteBeneficiaryState_CH(pw_del_hashcode);
            }

            new ChildPnc().execute();

        }
    }


    class PregregSatus extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int totalCount = 100;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("8 / 8");
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText(context.getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String hashCode = null;
            c = mydb.getRecordPregRegToUpdateStatus();
            if (c.moveToFirst()) {
                do {
                    hashCode = c.getString(c.getColumnIndex("hashcode"));
                    mydb.pregRegStatus1(hashCode);
                } while (c.moveToNext());
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dl != null && dl.isShowing()) {
                        progressBar.setProgress(totalCount);
                    }
                }
            });
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if (dl.isShowing()) {
                dl.dismiss();
                new MaternalDeathcases().execute();
            }
        }
    }

    class ChildPcvQrcode extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalInsertedCount;
        String pw_del_url;
        int totalCount = 0;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText("Loading Pcv_qrcode Data");

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {
                    Log.w("getPCVDetail", "BEFORE " + pw_del_url);
                    pw_del_url = String.format(ApiEndPoint.GET_PCV_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i), state_code);
                    Log.w("getPCVDetail", "getPCVDetail " + pw_del_url);

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    Request request = new Request.Builder().url(pw_del_url).build();
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response.code() == 200) {
                        if (response.body() == null) {
                            continue;
                        } else {
                            String data = response.body().string();
                            if (data != null && data.length() > 0) {
                                JSONObject jObject = new JSONObject(data);
                                JSONObject jsonObject = jObject.getJSONObject("childtracking");
                                Gson gson = new Gson();
                                ChildTrackingDto dataResponse = gson.fromJson(jObject.getJSONObject("childtracking").toString(), ChildTrackingDto.class);
                                if (dataResponse != null) {

                                    if (dataResponse != null && dataResponse.getRecords() != null && dataResponse.getRecords().size() > 0) {

                                        for (int j = 0; j < dataResponse.getRecords().size(); j++) {
                                            String childRegister = dataResponse.getRecords().get(j).getRegistration_no();
                                            String pcv_childcode = dataResponse.getRecords().get(j).getImmu_code();
                                            String pcv_qrcode = dataResponse.getRecords().get(j).getImmu_batchcode();
                                            if (pcv_childcode.equalsIgnoreCase("41")) {
                                                mydb.updateChildPcv1QrCode(dataResponse.getRecords().get(j).getHashCode(), pcv_qrcode, null);
                                            } else if (pcv_childcode.equalsIgnoreCase("42")) {
                                                mydb.updateChildPcv2QrCode(dataResponse.getRecords().get(j).getHashCode(), pcv_qrcode, null);
                                            } else if (pcv_childcode.equalsIgnoreCase("43")) {
                                                mydb.updateChildPcvBQrCode(dataResponse.getRecords().get(j).getHashCode(), pcv_qrcode, null);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

                pcvQrCode = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(context)) {
                if (pcvQrCode == null) {
                    new ChildTracking1().execute();

                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    pcvQrCode = null;
                }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        }
    }

    class ChildMcpQrcode extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0;
        int totalInsertedCount;
        String pw_del_url;
        int totalCount = 0;
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_message = dl.findViewById(R.id.pro_textView1);
            tv_villageName = dl.findViewById(R.id.pro_textView2);
            progressBar = dl.findViewById(R.id.progressBar1);
            textView_service_count = dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("3 / 4");
            totalCount = 0;
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_message.setText("Loading Mcp_qrcode Data");

            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                for (int i = 0; i < childRCHIDList.size(); i++) {
                    Log.w("getMcpDetail", "BEFORE " + pw_del_url);
                    pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i), state_code);
                    Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);

                    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                    Request request = new Request.Builder().url(pw_del_url).build();
                    Response response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    if (response.code() == 200) {
                        if (response.body() == null) {
                            continue;
                        } else {
                            String data = response.body().string();
                            if (data != null && data.length() > 0) {

                                Gson gson = new Gson();
                                mcpqrDto = gson.fromJson(data, McpqrDto[].class);
                                if (mcpQrCode != null && mcpQrCode.length() > 0) {

                                    for (int j = 0; j < mcpqrDto.length; j++) {
                                        String registrationNo = mcpqrDto[j].getRegistrationNo();
                                        String mcpcode = mcpqrDto[j].getMCPCode();
                                        String caseNo = mcpqrDto[j].getCaseNo();
                                        mydb.updateMother_mcpqrcode(registrationNo,caseNo,mcpcode);
                                        mydb.update_Child_mcpqrcode(registrationNo,caseNo,mcpcode);
                                    }
                                }

                            }
                        }

                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

                mcpQrCode = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (AppUtils.isOnline(context)) {
                if (mcpQrCode == null) {
                    new ChildPcvQrcode().execute();

                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    mcpQrCode = null;
                }
                } else {
                    AppUtils.showAlertDialog(context, context.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        }
    }


}
