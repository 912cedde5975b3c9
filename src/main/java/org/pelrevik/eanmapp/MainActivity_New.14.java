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
import java.util.ArrayList;
import java.util.List;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;
import org.pelrevik.model.PWRegistrationDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener 
{
    TextView tv_villageName;

    ArrayAdapter<String> adapter;

    int villageCount = 0;
    int villageCountTemp = 0;
    String case_no, ec_id, _id;
    private String selected_state_code;
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();

    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

    private String villageName;
	String messagePregReg, messageECTracking;
    private PWRegistrationDto pwRegistrationDto;
    private TextView pro_textView1;

    TextView textView_time;
    private DBAdapter mydb;
    int totalCount = 0;

    private TextView textView_service_count;

    private int currentpage = 0;
    private int pagesize = 1000;

    /************************************
     * PREGNANCY REGISTRATION
     *********************************/

    class PwRegistration extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            final int PW_REG = 1;
            int currentPosition = 0;

            // set resume position
            currentPosition = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForPwReg(allVillageCodeListWithZero));

            //if current position is -1 than make current position to 0
            if (currentPosition==-1) {
                currentPosition = 0;
            } else {
                villageCount = mydb.getLoadedCountsForPwReg(allVillageCodeListWithZero);
            }

            for (int i = currentPosition; i < allVillageCodeListWithZero.size(); i++) {

                currentpage = 0;
                totalInsertedCount = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));

                if (villageName.equals("0") || villageName.equals("")) {
                    villageName = "MCTS";
                }

                villageCountTemp = mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                villageCount = villageCount + mydb.getPWRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp)+")");
                    }
                });

                pw_reg_url = String.format(ApiEndPoint.GET_PW_REG_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);

                Log.w("getMotherDetail", "pw_reg_url " + pw_reg_url);

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                Request request;
                request = new Request.Builder().url(pw_reg_url).build();

                Response response = null;

                try
                {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String resTest = null;

                    if (response != null) {
                        try {
                            if (response.body() != null) {
                                resTest = response.body().string();
                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(request), "" + response.code() + "\n" + resTest);
                            } else {
                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(request), "" + response.code());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    JSONObject jsonObj = new JSONObject(resTest);

                    pwRegistrationDto = new Gson().fromJson(jsonObj.getJSONObject("PwRegistration").toString(), PWRegistrationDto.class);

                    if(pwRegistrationDto.getStatusCode()!=200) {
                        messagePregReg = "Exception";
                        sendFTDReportToServer(response,null);
                        continue;
                    }

                    List<PWRegistrationDto> pwRegRecords = pwRegistrationDto.getRecords();

                    if(pwRegRecords!=null)
                    {
                        if (pwRegRecords.size() <=0)
                            continue;

                        mydb.pwRegCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(pwRegistrationDto.getCount()));

                        try {
                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                            for (int j = 0; j < pwRegistrationDto.getRecords().size(); j++) {

                                PWRegistrationDto pwRegDto = pwRegistrationDto.getRecords().get(j);

                                if (pwRegDto.getHashCode()!=null && pwRegDto.getHashCode().length()>0)
                                {
                                    if (stateCode.length() == 1) {
                                        stateCode = "0" + stateCode;
                                    }

                                    String ownID = "1"+stateCode;
                                    String mcpID = pwRegDto.getRegistration_no();

                                    String village_chcCode = "";


                                    if (!TextUtils.isEmpty(mcpID)) {
                                        if (!mcpID.equals("0")) {

                                            village_chcCode = mcpID.substring(0, 3);

                                        }
                                    }

                                    Cursor getEcIdCursor;

                                    if (pwRegDto.getRegistration_no() != null && pwRegDto.getRegistration_no().equalsIgnoreCase("0")) {
                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegDto.getHashCode());
                                    } else {
                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegDto.getHashCode(), pwRegDto.getRegistration_no());
                                    }
                                    if (getEcIdCursor.moveToFirst()) {
                                        case_no = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("case_no"));

                                        ec_id = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("id"));

                                        _id = ec_id + pwRegDto.getCase_no();

                                        getEcIdCursor.close();

                                    } else {

                                        // no eligible couple found for this record: skip it
                                        getEcIdCursor.close();
                                        continue;
                                    }

                                    if (pwRegDto.getRegistration_Date() == null ||
                                            pwRegDto.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") || pwRegDto.getRegistration_Date().equalsIgnoreCase("1990-01-01"))
                                    {

                                    }
                                    else {
                                        String[] pwDateToTime = new String[2];
                                        String[] pwBirthDate = new String[2];

                                        if(pwRegDto.getRegistration_Date()!=null && pwRegDto.getRegistration_Date().length()>0) {
                                            pwDateToTime = pwRegDto.getRegistration_Date().split(" ");


                                        } else {
                                            pwDateToTime[0] = null;
                                        }

                                        if(pwRegDto.getBirth_Date()!=null && pwRegDto.getBirth_Date().length()>0) {
                                            pwBirthDate = pwRegDto.getBirth_Date().split(" ");
                                        } else {
                                            pwBirthDate[0] = null;
                                        }

                                        mydb.ServerPregReg(pwRegDto.getRegister_srno(), pwRegDto.getState_Code(),pwRegDto.getDistrict_Code(),pwRegDto.getRural_Urban(),pwRegDto.getHealthBlock_Code(),
                                                pwRegDto.getTaluka_Code(), pwRegDto.getHealthFacility_Type(), pwRegDto.getHealthFacility_Code(), pwRegDto.getHealthSubFacility_Code(), pwRegDto.getVillage_Code(),
                                                pwRegDto.getRegistration_no(), pwRegDto.getFinancial_Yr(), pwRegDto.getFinancial_Year(), pwRegDto.getName_PW(), pwRegDto.getName_H(),pwRegDto.getAddress(),
                                                pwDateToTime[0], pwRegDto.getMobile_No(), pwRegDto.getMobile_Relates_To(), pwRegDto.getReligion_code(), pwRegDto.getCaste(), pwRegDto.getBPL_APL(),
                                                pwBirthDate[0], pwRegDto.getAge(), pwRegDto.getANM_ID(), pwRegDto.getASHA_ID(), pwRegDto.getJSY_Beneficiary(), pwRegDto.getMobile_ID(),
                                                _id, ec_id, pwRegDto.getCase_no(), pwRegDto.getHashCode(),pwRegDto.getEntry_Type());

                                        //-----------------------insertPregReg1 --------------------------

                                        mydb.insertPregReg1(pwRegDto.getASHA_ID(), _id, pwRegDto.getRegistration_no(), pwDateToTime[0], pwRegDto.getRegister_srno(), pwRegDto.getName_PW(),
                                                pwRegDto.getAge(), pwBirthDate[0], pwRegDto.getAddress(), pwRegDto.getName_H(), pwRegDto.getReligion_code(), pwRegDto.getCaste(),
                                                pwRegDto.getMobile_Relates_To(), pwRegDto.getMobile_No(), pwRegDto.getANM_ID(), pwRegDto.getVillage_Code(), pwRegDto.getBPL_APL(),pwRegDto.getHashCode(),pwRegDto.getEntry_Type());
                                    }

                                    totalInsertedCount++;

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressBar.setMax(pwRegistrationDto.getCount());
                                            progressBar.setProgress(totalInsertedCount);
                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwRegistrationDto.getCount())+")");
                                        }
                                    });
                                }
                            }
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                        } catch (Exception e) {
                            e.printStackTrace();

                            messagePregReg = "Exception";

                            sendFTDReportToServer(response,e);

                        } finally {
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        }
                        // the server holds more records than the first page: fetch the remaining pages
                        if(pwRegistrationDto.getCount() > pwRegistrationDto.getRecords().size())
                        {
                            int loop = (pwRegistrationDto.getCount() / pwRegistrationDto.getRecords().size());

                            for(int k=0; k<loop; k++)
                            {
                                currentpage++;

                                pw_reg_url = String.format(ApiEndPoint.GET_PW_REG_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);

                                Log.w("getMotherDetail", "pw_reg_url " + pw_reg_url);

                                Request requestNew;
                                requestNew = new Request.Builder().url(pw_reg_url).build();
                                try {
                                    response = AppUtils.getUnsafeOkHttpClient().newCall(requestNew).execute();
                                    if (response != null) {
                                        try {
                                            if (response.body() != null) {
                                                resTest = response.body().string();
                                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(requestNew), "" + response.code() + "\n" + resTest);
                                            } else {
                                                mydb.insertServerResonse(PW_REG, pw_reg_url, "PW", AppUtils.bodyToString(requestNew), "" + response.code());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Log.d("API-1: StateList:- ", resTest);

                                    JSONObject jsonObjECT = new JSONObject(resTest);

                                    pwRegistrationDto = new Gson().fromJson(jsonObjECT.getJSONObject("PwRegistration").toString(), PWRegistrationDto.class);

                                    if(pwRegistrationDto.getStatusCode()!=200) {
                                        messagePregReg = "Exception";
                                        sendFTDReportToServer(response,null);
                                        continue;
                                    }

                                    List<PWRegistrationDto> pwNewRegRecords = pwRegistrationDto.getRecords();

                                    if(pwNewRegRecords!=null)
                                    {
                                        if (pwNewRegRecords.size() <=0)
                                            continue;

                                        try {
                                            mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

                                            for (int j = 0; j < pwRegistrationDto.getRecords().size(); j++) {

                                                PWRegistrationDto pwRegNewDto = pwRegistrationDto.getRecords().get(j);

                                                if (pwRegNewDto.getHashCode()!=null && pwRegNewDto.getHashCode().length()>0)
                                                {
                                                    if (stateCode.length() == 1) {
                                                        stateCode = "0" + stateCode;
                                                    }

                                                    String ownID = "1"+stateCode;
                                                    String mcpID = pwRegNewDto.getRegistration_no();

                                                    String village_chcCode = "";


                                                    if (!TextUtils.isEmpty(mcpID)) {
                                                        if (!mcpID.equals("0")) {

                                                            village_chcCode = mcpID.substring(0, 3);

                                                        }
                                                    }

                                                    Cursor getEcIdCursor;

                                                    if (pwRegNewDto.getRegistration_no() != null && pwRegNewDto.getRegistration_no().equalsIgnoreCase("0")) {
                                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegNewDto.getHashCode());
                                                    } else {
                                                        getEcIdCursor = mydb.getEcIdFromHashCode(pwRegNewDto.getHashCode(), pwRegNewDto.getRegistration_no());
                                                    }
                                                    if (getEcIdCursor.moveToFirst()) {
                                                        case_no = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("case_no"));

                                                        ec_id = getEcIdCursor.getString(getEcIdCursor.getColumnIndex("id"));

                                                        _id = ec_id + pwRegNewDto.getCase_no();

                                                        getEcIdCursor.close();

                                                    } else {
                                                        getEcIdCursor.close();
                                                        continue;
                                                    }

                                                    if (pwRegNewDto.getRegistration_Date() == null ||
                                                            pwRegNewDto.getRegistration_Date().equalsIgnoreCase("1990-01-01 00:00:00+05:30") || pwRegNewDto.getRegistration_Date().equalsIgnoreCase("1990-01-01"))
                                                    {

                                                    }
                                                    else {

                                                        String[] pwDateToTime = new String[2];
                                                        String[] pwBirthDate = new String[2];

                                                        if(pwRegNewDto.getRegistration_Date()!=null && pwRegNewDto.getRegistration_Date().length()>0) {
                                                            pwDateToTime = pwRegNewDto.getRegistration_Date().split(" ");
                                                        } else {
                                                            pwDateToTime[0] = null;
                                                        }

                                                        if(pwRegNewDto.getBirth_Date()!=null && pwRegNewDto.getBirth_Date().length()>0) {
                                                            pwBirthDate = pwRegNewDto.getBirth_Date().split(" ");
                                                        } else {
                                                            pwBirthDate[0] = null;
                                                        }

                                                        mydb.ServerPregReg(pwRegNewDto.getRegister_srno(), pwRegNewDto.getState_Code(),pwRegNewDto.getDistrict_Code(),pwRegNewDto.getRural_Urban(),pwRegNewDto.getHealthBlock_Code(),
                                                                pwRegNewDto.getTaluka_Code(), pwRegNewDto.getHealthFacility_Type(), pwRegNewDto.getHealthFacility_Code(), pwRegNewDto.getHealthSubFacility_Code(), pwRegNewDto.getVillage_Code(),
                                                                pwRegNewDto.getRegistration_no(), pwRegNewDto.getFinancial_Yr(), pwRegNewDto.getFinancial_Year(), pwRegNewDto.getName_PW(), pwRegNewDto.getName_H(),pwRegNewDto.getAddress(),
                                                                pwDateToTime[0], pwRegNewDto.getMobile_No(), pwRegNewDto.getMobile_Relates_To(), pwRegNewDto.getReligion_code(), pwRegNewDto.getCaste(), pwRegNewDto.getBPL_APL(),
                                                                pwBirthDate[0], pwRegNewDto.getAge(), pwRegNewDto.getANM_ID(), pwRegNewDto.getASHA_ID(), pwRegNewDto.getJSY_Beneficiary(), pwRegNewDto.getMobile_ID(),
                                                                _id, ec_id, pwRegNewDto.getCase_no(), pwRegNewDto.getHashCode(),pwRegNewDto.getEntry_Type());

                                                        //-----------------------insertPregReg1 --------------------------

                                                        mydb.insertPregReg1(pwRegNewDto.getASHA_ID(), _id, pwRegNewDto.getRegistration_no(), pwDateToTime[0], pwRegNewDto.getRegister_srno(), pwRegNewDto.getName_PW(),
                                                                pwRegNewDto.getAge(), pwBirthDate[0], pwRegNewDto.getAddress(), pwRegNewDto.getName_H(), pwRegNewDto.getReligion_code(), pwRegNewDto.getCaste(),
                                                                pwRegNewDto.getMobile_Relates_To(), pwRegNewDto.getMobile_No(), pwRegNewDto.getANM_ID(), pwRegNewDto.getVillage_Code(), pwRegNewDto.getBPL_APL(),pwRegNewDto.getHashCode(),pwRegNewDto.getEntry_Type());
                                                    }

                                                    totalInsertedCount++;

                                                    runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            progressBar.setMax(pwRegistrationDto.getCount());
                                                            progressBar.setProgress(totalInsertedCount);
                                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(pwRegistrationDto.getCount())+")");
                                                        }
                                                    });
                                                }
                                            }
                                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            messagePregReg = "Exception";
                                            sendFTDReportToServer(response,e);
                                        }
                                        finally {
                                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    messagePregReg = "Exception";
                                    sendFTDReportToServer(response,e);
                                }
                            }
                        }

                        mydb.pwRegCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messagePregReg = "Exception";
                    sendFTDReportToServer(response,e);
                }
            }
            return null;
        }

        int totalInsertedCount;
        ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
        ProgressBar progressBar;
        String pw_reg_url;

        TextView tv_villageName;

        int villageCount = 0;
        int villageCountTemp = 0;
        String stateCode = "";

        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog!=null)
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                    if(messagePregReg!=null && messagePregReg.equalsIgnoreCase("Exception"))
                    {
                        AppUtils.showAlertDialog(MainActivity_New.this,getResources().getString(R.string.could_not_connect));
                    } else {
                        if (AppUtils.isOnline(MainActivity_New.this)) {
                            new PwMedical().execute();
                        } else {
                            AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
                        }
                    }
                }
        }
    }

    /************************************
     * EC TRACKING
     *********************************/

    class EcTracking extends AsyncTask<Void, Void, Void>
    {
        String ec_Tlist_url;
        SharedPreferences prfs;
        ProgressBar progressBar;
        int totalInsertedCount;
        TextView tv_villageName;
        ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;
        String stateCode = "";

        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView proTextView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_time = (TextView) dl.findViewById(R.id.textView_time);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("4 / 21");
            messageECTracking = "";
            totalCount = mydb.getAllECRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            proTextView1.setText("Loading Ec Tracking Data");
            prfs = getSharedPreferences("scode", 0);
            stateCode = prfs.getString("state_code", "");
            dl.show();
        }
    }
}
