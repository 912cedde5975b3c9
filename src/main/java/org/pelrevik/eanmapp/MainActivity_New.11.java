package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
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
import java.util.ArrayList;
import java.util.Calendar;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;
import org.pelrevik.model.ANCDto;
import org.pelrevik.model.DeliveryDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    String _id;
    ArrayAdapter<String> adapter;
    String district_code;
    String ec_id;
    String healthblock_code;
    String healthfacility_code;
    private DBAdapter mydb;
    private String selected_state_code;
    String state_code;
    private TextView textView_service_count;
    TextView textView_time;
    TextView tv_villageName;
    private String villageName;
    int villageCount = 0;
    int villageCountTemp = 0;
    int totalCount = 0;

    private TextView pro_textView1;

    String messageANC, messageDelivery;

    private int currentpage = 0;
    private ANCDto ancDto;
    private DeliveryDto deliveryDto;

    private int pagesize = 1000;
    int case_no1 = 1;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();


    /**
     * Inner class to download all delivery list from server
     */

    class DeliveryList extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl;
        ProgressBar progressBar;
        TextView tv_villageName;
        String pw_del_url;


        int villageCount = 0;
        int villageCountTemp = 0;
        int totalInsertedCount;
        String stateCode = "";


        DeliveryList() {
            dl = ProgressDialog.show(MainActivity_New.this, "", "");
        }

        @Override
        protected Void doInBackground(Void... params) {

            // resume from the village where a previous delivery download stopped
            int currentIndex = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForDelivery(allVillageCodeListWithZero));
            if (currentIndex == -1) {
                currentIndex = 0;
            } else {
                villageCount = mydb.getLoadedCountsForDelivery(allVillageCodeListWithZero);
            }

            for (int currentVillageIndex = currentIndex; currentVillageIndex < allVillageCodeListWithZero.size(); currentVillageIndex++) {

                currentpage = 0;
                totalInsertedCount = 0;

                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(currentVillageIndex));
                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }

                villageCountTemp = mydb.getDeliveryCountByVillageCode(allVillageCodeListWithZero.get(currentVillageIndex));
                villageCount += mydb.getDeliveryCountByVillageCode(allVillageCodeListWithZero.get(currentVillageIndex));

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + "0" + "/" + String.valueOf(villageCountTemp) + ")");
                    }
                });

                pw_del_url = String.format(ApiEndPoint.GET_DELIVERY_LIST, allVillageCodeListWithZero.get(currentVillageIndex), allSubCenterCodeListWithZero.get(currentVillageIndex), currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "pw_del_url " + pw_del_url);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                Request request = new Request.Builder().url(pw_del_url).build();
                Response response = null;
                String sc = null;
                try {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                sc = response.body().string();
                                mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "\n" + sc);
                            } else
                                mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        JSONObject object = new JSONObject(sc);

                        Gson gson = new Gson();
                        deliveryDto = gson.fromJson(object.getJSONObject("Delivery").toString(), DeliveryDto.class);
                        if (deliveryDto.getStatusCode() == 200) {
                            if (deliveryDto.getRecords() != null && deliveryDto.getRecords().size() > 0) {

                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                try {
                                    for (int j = 0; j < deliveryDto.getRecords().size(); j++) {
                                        DeliveryDto dto = deliveryDto.getRecords().get(j);

                                        if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {
                                            if (stateCode.length() == 1) stateCode = "0" + stateCode;
                                            String stateCode_local = "1" + stateCode;

                                            String registration = dto.getRegistration_no();

                                            if (!TextUtils.isEmpty(registration) && !registration.equals("0")) {
                                                String mms = registration.substring(0, 3);
                                            }
                                            Cursor cursor = mydb.getBeneficiaryIdANCFromHashCode(dto.getHashCode(), dto.getCase_no());
                                            if (cursor.moveToFirst()) {
                                                case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));

                                            } else {
                                                cursor.close();
                                                continue;
                                            }
                                            cursor.close();

                                            String[] arrOfStr = dto.getDelivery_date() == null ? new String[]{null} : dto.getDelivery_date().split(" ");
                                            String[] arrOfStr1 = dto.getDischarge_Date() == null ? new String[]{null} : dto.getDischarge_Date().split(" ");
                                            String[] arrOfStr2 = dto.getJSY_Paid_Date() == null ? new String[]{null} : dto.getJSY_Paid_Date().split(" ");

                                            try {
                                                if (dto.getReRegDone() == null) {
                                                    dto.setReRegDone("2");
                                                }
                                                if (dto.getReRegDone() != null && dto.getReRegDone().equalsIgnoreCase("0")) {
                                                    mydb.updateReRegStatus(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            int loopCount = (dto.getDelivery_Outcomes() != null && dto.getDelivery_Outcomes().length() > 0) ? Integer.parseInt(dto.getDelivery_Outcomes()) : 0;


                                            try {


                                                mydb.ServerDeliveryWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(),
                                                        dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(),
                                                        dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), arrOfStr[0],
                                                        dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(),
                                                        dto.getDelivery_Type(), dto.getDelivery_Comp1(), dto.getDelivery_Comp2(), dto.getDelivery_Comp3(), dto.getDelivery_Comp4(), dto.getDeath_Cause(),
                                                        dto.getDeath_Other(), dto.getDelivery_Outcomes(), dto.getDischarge_Date(), dto.getJSY_Benificiary(), dto.getJSY_Paid_Date(), dto.getJSY_Cheque_no(), dto.getANM_ID(), dto.getASHA_ID(), dto.getDelivery_Time(),
                                                        dto.getDischarge_Time(), dto.getLiveBirth(), dto.getStillBirth(), dto.getDelivery_Complication(), dto.getMobile_ID(),
                                                        dto.getCase_no(), dto.getHashCode());

                                                mydb.deleteDelivery(dto.getRegistration_no(), dto.getHashCode());
                                                mydb.deleteKids(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());


                                                mydb.insertDelivery(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(),
                                                        arrOfStr[0], dto.getDelivery_Time(), dto.getDelivery_Place(),
                                                        dto.getDelivery_Location(), dto.getDelivery_Conducted_By(),
                                                        dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(),
                                                        dto.getDelivery_Complication(), "", "0", dto.getDeath_Cause(),
                                                        dto.getDelivery_Outcomes(), dto.getLiveBirth(), dto.getStillBirth(),
                                                        arrOfStr1[0], dto.getDischarge_Time(),
                                                        dto.getJSY_Benificiary(), arrOfStr2[0],
                                                        dto.getJSY_Cheque_no(), dto.getDeliveryLocationID(), healthfacility_code, "", dto.getHashCode(), dto.isIs_ili_symptom(), dto.isIs_contact_covid(), dto.isCovid_test_done(), dto.isCovid_test_result());

                                                if (loopCount > 0) {

                                                    for (int i = 1; i < loopCount; i++) {


                                                        if (i < Integer.parseInt(dto.getLiveBirth())) {

                                                            if (mydb.getMotherRowRecords(dto.getRegistration_no(), dto.getCase_no()) <= i) {
                                                                Log.d("MainActivity_New", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                Calendar calendar = Calendar.getInstance();

                                                                int year = calendar.get(Calendar.YEAR);
                                                                int month = calendar.get(Calendar.MONTH);
                                                                int day = calendar.get(Calendar.DAY_OF_MONTH);

                                                                String current_date = String.format("%04d-%02d-%02d", year, month + 1, day);

                                                                Log.d("TAG", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                ArrayList<String> motherList = mydb.getParentDetails(dto.getRegistration_no());

                                                                mydb.insertTwins(dto.getASHA_ID(), _id, motherList.get(0), motherList.get(1), motherList.get(2), motherList.get(3), motherList.get(4), dto.getDelivery_Place(), dto.getDelivery_Type(), current_date, dto.getLiveBirth(), i + 1, dto.getRegistration_no(), "0", "0", motherList.get(5), state_code, district_code, healthblock_code, dto.getTaluka_Code(), dto.getHealthFacility_Code(),
                                                                        dto.getHealthSubFacility_Code(), dto.getHealthFacility_Type(), dto.getANM_ID(), dto.getVillage_Code(), "", dto.getCase_no(), dto.getHashCode(), dto.getFinancial_Yr());
                                                            }
                                                        }


                                                    }
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            totalInsertedCount = j + 1;
                                            runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    progressBar.setMax(deliveryDto.getCount());
                                                    progressBar.setProgress(totalInsertedCount);
                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(deliveryDto.getCount()) + ")");

                                                }
                                            });
                                        }
                                    }
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                } finally {
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }

                                if (deliveryDto.getCount() > deliveryDto.getRecords().size()) {

                                    int iterCount = deliveryDto.getCount() / deliveryDto.getRecords().size();

                                    for (int page = 0; page < iterCount; page++) {

                                        currentpage = currentpage + 1;
                                        pw_del_url = String.format(ApiEndPoint.GET_DELIVERY_LIST, allVillageCodeListWithZero.get(currentVillageIndex), allSubCenterCodeListWithZero.get(currentVillageIndex), currentpage, pagesize, selected_state_code);

                                        Log.w("getMotherDetail", "pw_med_url " + pw_del_url);

                                        request = new Request.Builder().url(pw_del_url).build();

                                        try {
                                            response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

                                            if (response != null) {
                                                try {
                                                    if (response.body() != null) {
                                                        sc = response.body().string();
                                                        mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "\n" + sc);
                                                    } else
                                                        mydb.insertServerResonse(1, pw_del_url, "DLVRY", AppUtils.bodyToString(request), response.code() + "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            try {
                                                JSONObject pageObject = new JSONObject(sc);

                                                Gson pageGson = new Gson();
                                                deliveryDto = pageGson.fromJson(pageObject.getJSONObject("Delivery").toString(), DeliveryDto.class);
                                                if (deliveryDto.getStatusCode() == 200) {
                                                    if (deliveryDto.getRecords() != null && deliveryDto.getRecords().size() > 0) {


                                                        try {
                                                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                                            for (int j = 0; j < deliveryDto.getRecords().size(); j++) {
                                                                DeliveryDto dto = deliveryDto.getRecords().get(j);

                                                                if (dto.getHashCode() != null && dto.getHashCode().length() > 0) {
                                                                    if (stateCode.length() == 1)
                                                                        stateCode = "0" + stateCode;
                                                                    String stateCode_local = "1" + stateCode;
                                                                    String registration = dto.getRegistration_no();

                                                                    if (!TextUtils.isEmpty(registration) && !registration.equals("0")) {
                                                                        String mms = registration.substring(0, 3);
                                                                    }
                                                                    Cursor cursor = mydb.getBeneficiaryIdANCFromHashCode(dto.getHashCode(), dto.getCase_no());
                                                                    if (cursor.moveToFirst()) {
                                                                        case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                                                                        _id = cursor.getString(cursor.getColumnIndex("_id"));
                                                                        ec_id = cursor.getString(cursor.getColumnIndex("ec_no"));
                                                                    } else {
                                                                        cursor.close();
                                                                        continue;
                                                                    }
                                                                    cursor.close();

                                                                    try {
                                                                        String[] arrOfStr = dto.getDelivery_date() == null ? new String[]{null} : dto.getDelivery_date().split(" ");
                                                                        String[] arrOfStr1 = dto.getDischarge_Date() == null ? new String[]{null} : dto.getDischarge_Date().split(" ");
                                                                        String[] arrOfStr2 = dto.getJSY_Paid_Date() == null ? new String[]{null} : dto.getJSY_Paid_Date().split(" ");


                                                                        if (dto.getReRegDone() != null) {
                                                                            if (dto.getReRegDone().equalsIgnoreCase("0")) {
                                                                                mydb.updateReRegStatus(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());
                                                                            }
                                                                        }

                                                                        int loopCount = 0;
                                                                        try {
                                                                            loopCount = (dto.getDelivery_Outcomes() != null && dto.getDelivery_Outcomes().length() > 0) ? Integer.parseInt(dto.getDelivery_Outcomes()) : 0;
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        try {
                                                                            mydb.ServerDeliveryWithHashCode(dto.getSNo(), dto.getState_Code(), dto.getDistrict_Code(),
                                                                                    dto.getRural_Urban(), dto.getHealthBlock_Code(), dto.getTaluka_Code(), dto.getHealthFacility_Type(), dto.getHealthFacility_Code(),
                                                                                    dto.getHealthSubFacility_Code(), dto.getVillage_Code(), dto.getRegistration_no(), arrOfStr[0],
                                                                                    dto.getDelivery_Place(), dto.getDelivery_Location(), dto.getDelivery_Conducted_By(), dto.getDelivery_Conducted_Other(),
                                                                                    dto.getDelivery_Type(), dto.getDelivery_Comp1(), dto.getDelivery_Comp2(), dto.getDelivery_Comp3(), dto.getDelivery_Comp4(), dto.getDeath_Cause(),
                                                                                    dto.getDeath_Other(), dto.getDelivery_Outcomes(), dto.getDischarge_Date(), dto.getJSY_Benificiary(), dto.getJSY_Paid_Date(), dto.getJSY_Cheque_no(), dto.getANM_ID(), dto.getASHA_ID(), dto.getDelivery_Time(),
                                                                                    dto.getDischarge_Time(), dto.getLiveBirth(), dto.getStillBirth(), dto.getDelivery_Complication(), dto.getMobile_ID(),
                                                                                    dto.getCase_no(), dto.getHashCode());

                                                                            mydb.deleteDelivery(dto.getRegistration_no(), dto.getHashCode());
                                                                            mydb.deleteKids(dto.getRegistration_no(), dto.getCase_no(), dto.getHashCode());

                                                                            mydb.insertDelivery(dto.getASHA_ID(), _id, dto.getRegistration_no(), dto.getVillage_Code(), dto.getANM_ID(),
                                                                                    arrOfStr[0], dto.getDelivery_Time(), dto.getDelivery_Place(),
                                                                                    dto.getDelivery_Location(), dto.getDelivery_Conducted_By(),
                                                                                    dto.getDelivery_Conducted_Other(), dto.getDelivery_Type(),
                                                                                    dto.getDelivery_Complication(), "", "0", dto.getDeath_Cause(),
                                                                                    dto.getDelivery_Outcomes(), dto.getLiveBirth(), dto.getStillBirth(),
                                                                                    arrOfStr1[0], dto.getDischarge_Time(),
                                                                                    dto.getJSY_Benificiary(), arrOfStr2[0],
                                                                                    dto.getJSY_Cheque_no(), dto.getDeliveryLocationID(), healthfacility_code, "", dto.getHashCode(), dto.isIs_ili_symptom(), dto.isIs_contact_covid(), dto.isCovid_test_done(), dto.isCovid_test_result());

                                                                            if (loopCount > 0) {

                                                                                for (int i = 1; i < loopCount; i++) {

                                                                                    if (i < Integer.parseInt(dto.getLiveBirth())) {

                                                                                        if (mydb.getMotherRowRecords(dto.getRegistration_no(), dto.getCase_no()) <= i) {

                                                                                            Log.d("MainActivity_New", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                                            Calendar calendar = Calendar.getInstance();

                                                                                            int year = calendar.get(Calendar.YEAR);
                                                                                            int month = calendar.get(Calendar.MONTH);
                                                                                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                                                                                            String current_date = String.format("%04d-%02d-%02d", year, month + 1, day);

                                                                                            Log.d("TAG", "doInBackground: " + i + "--" + dto.getRegistration_no());

                                                                                            ArrayList<String> motherList = mydb.getParentDetails(dto.getRegistration_no());


                                                                                            mydb.insertTwins(dto.getASHA_ID(), _id, motherList.get(0), motherList.get(1), motherList.get(2), motherList.get(3), motherList.get(4), dto.getDelivery_Place(), dto.getDelivery_Type(), current_date, dto.getLiveBirth(), i + 1, dto.getRegistration_no(), "0", "0", motherList.get(5), state_code, district_code, healthblock_code, dto.getTaluka_Code(), dto.getHealthFacility_Code(),
                                                                                                    dto.getHealthSubFacility_Code(), dto.getHealthFacility_Type(), dto.getANM_ID(), dto.getVillage_Code(), "", dto.getCase_no(), dto.getHashCode(), dto.getFinancial_Yr());
                                                                                        }
                                                                                    }


                                                                                }
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    totalInsertedCount++;
                                                                    runOnUiThread(new Runnable() {

                                                                        @Override
                                                                        public void run() {
                                                                            progressBar.setMax(deliveryDto.getCount());
                                                                            progressBar.setProgress(totalInsertedCount);
                                                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(deliveryDto.getCount()) + ")");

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


                                                    }

                                                } else {
                                                    messageDelivery = "Exception";
                                                    sendFTDReportToServer(response, null);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                messageDelivery = "Exception";
                                                sendFTDReportToServer(response, e);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messageDelivery = "Exception";
                                            sendFTDReportToServer(response, e);
                                        }
                                    }
                                }
                                mydb.deliveryCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(currentVillageIndex)), 1);
                            }
                        } else {
                            messageDelivery = "Exception";
                            sendFTDReportToServer(response, null);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                        messageDelivery = "Exception";
                        sendFTDReportToServer(response, e);


                    }
                } catch (Exception e) {
                    e.printStackTrace();


                    messageDelivery = "Exception";
                    sendFTDReportToServer(response, e);

                }
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void params) {
            if (dl != null && dl.isShowing()) {
                dl.dismiss();
                if (messageDelivery != null && messageDelivery.equalsIgnoreCase("Exception")) {
                    AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
                } else {
                    if (AppUtils.isOnline(MainActivity_New.this)) {
                        AppUtils.executeAsyncTask(new InfantRegistrationList());
                    } else
                        AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                }
            }
        }
    }


    class AncList extends AsyncTask<Void, Void, Void> {
        String pw_anc_url;
        ProgressDialog dl;
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalInsertedCount;
        int totalCount = 0;
        SharedPreferences prfs;
        String stateCode = "";

        AncList() {
            dl = ProgressDialog.show(MainActivity_New.this, "", "");
        }

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("7 / 21");
            totalCount = 0;
            progressBar.setMax(0);
            progressBar.setProgress(0);
            messageANC = "";
            pro_textView1.setText("Loading ANC Data");
            prfs = getSharedPreferences("scode", Context.MODE_PRIVATE);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }
    }
}
