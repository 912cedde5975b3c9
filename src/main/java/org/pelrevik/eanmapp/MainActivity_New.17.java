package org.pelrevik.eanmapp;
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
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.ECRegistration;

public class MainActivity_New extends SuperActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener {

    int ServiceRecordCount;
    int ServiceRecordadded;
    private DBAdapter mydb;
    private ECRegistration ecRegistration;
    String messageEC;
    private int  currentpage=0;
    private int  pagesize=1000;
    String state_code,anm_id;
    TextView tv_villageName;
    private String villageName;
    int  villageCount=0,villageCountTemp=0;
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
    ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();

    private String selected_state_code;
    ArrayAdapter<String> adapter;
    class EcList extends AsyncTask<Void, Void, Void> {

        ProgressBar progressBar;
        int villageCount=0,totalInsertedCount,villageCountTemp=0;
        TextView tv_villageName;
        String stateCode="";

        @Override
        protected Void doInBackground(Void... params) {

            String ec_list_url = "";

            // resume from the village where the last download stopped
            int startIndex = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForEcReg(allVillageCodeListWithZero));
            if (startIndex == -1)
                startIndex = 0;
            else{
                villageCount=mydb.getLoadedCountsForEcReg(allVillageCodeListWithZero);
            }

            int id =0;
            Cursor ecno = mydb.rawQuery("select MAX(ec_no) from ecs");
            if (ecno != null ) {
                try {
                    if  (ecno.getCount()>0) {
                        if (ecno.moveToFirst()) {
                            String ecno_checker = ecno.getString(0);
                            if (ecno_checker!=null) {
                                String test_check = ecno_checker.replace(AllConstants.getAppVersionForMobileId(MainActivity_New.this)+state_code+ anm_id,"");
                                id = Integer.parseInt(test_check.substring(0, (test_check.length() - 1)));

                            }
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (ecno != null) {
                        ecno.close();
                    }
                }

            }

            for(int i=startIndex;i<allVillageCodeListWithZero.size();i++){
                totalInsertedCount=0;
                currentpage = 0;
                villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
                if (villageName.equals("0") || villageName.equals("")){
                    villageName = "MCTS";
                }
                villageCountTemp = mydb.getECRegCountByVillageCode(allVillageCodeListWithZero.get(i));
                villageCount+=mydb.getECRegCountByVillageCode(allVillageCodeListWithZero.get(i));

                runOnUiThread(new Runnable() {
                    public void run() {
                        tv_villageName.setText(getString(R.string.for_village)+villageName +
                                    " (0/"
                                    + String.valueOf(villageCountTemp) + ")");

                    }
                });

                 ec_list_url = String.format(ApiEndPoint.GET_EC_LIST, allVillageCodeListWithZero.get(i),allSubCenterCodeListWithZero.get(i),currentpage, pagesize, selected_state_code);
                Log.w("getMotherDetail", "ec_list_url " + ec_list_url);

                Request request=new Request.Builder().url(ec_list_url).build();
                Response response = null;
                try
                {
                    response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
                    String res = null;
                    try {
                        if (response != null) {
                            if (response.body() == null){
                                mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request), response.code() + "");

                            }else {
                                res = response.body().string();

                                mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request), response.code() + "\n" + res);

                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    JSONObject mother = new JSONObject(res);  //get Object with string Data
                    ecRegistration = new Gson().fromJson(mother.getJSONObject("ECRegistration").toString(), ECRegistration.class);  //Model Set from Gson Object
                    if (ecRegistration.getStatusCode() != 200) {
                        messageEC="Exception";
                        sendFTDReportToServer(response, null);
                        continue;
                    }else if (ecRegistration.getRecords() != null && ecRegistration.getRecords().size() > 0) {
                        mydb.ec_regCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),String.valueOf(ecRegistration.getCount()));
                        ServiceRecordCount= ecRegistration.getCount();
                        ServiceRecordadded= ecRegistration.getRecords().size();
                        mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                        try {
                            for (int z = 0; z < ecRegistration.getRecords().size(); z++)
                            {
                                ECRegistration e = ecRegistration.getRecords().get(z);
                                if (e.getHashCode() != null && e.getHashCode().length() > 0)
                                {
                                    if (stateCode.length() == 1)
                                        stateCode = "0" + stateCode;
                                    String serial = "1" + stateCode;
                                    String ec_case_no = e.getRegistration_no();
                                    if (TextUtils.isEmpty(ec_case_no) || ec_case_no.equals("0")) {

                                    } else {
                                        ec_case_no = ec_case_no.substring(0, 3);

                                    }
                                    String dateRegis[] = new String[2];
                                    if (e.getDate_regis() != null) {
                                        dateRegis = e.getDate_regis().split(" ");


                                    } else {
                                        dateRegis[0] = null;


                                    }
                                    String ReRegDone,Delete_Mother;
                                    if (e.getReRegDone() != null) {
                                        ReRegDone = e.getReRegDone();
                                    } else {
                                        ReRegDone = "2";

                                    }
                                    if (e.getDelete_Mother() != null) {
                                        Delete_Mother = e.getDelete_Mother();
                                    } else {
                                        Delete_Mother = "0";

                                    }
                                    id++;
                                    try {
                                        String tempCase = mydb.getCaseNoFromECSFromHashCode(e.getHashCode());
                                        Log.d("wife_name ", e.getName_wife());

                                        if (tempCase.equalsIgnoreCase("0"))
                                        {
                                            mydb.ServerECreg(String.valueOf(e.getState_Code()), String.valueOf(e.getDistrict_Code()), e.getRural_Urban(), String.valueOf(e.getHealthBlock_Code()),
                                                    String.valueOf(e.getTaluka_Code()), String.valueOf(e.getHealthFacility_Type()), String.valueOf(e.getHealthFacility_Code()), String.valueOf(e.getHealthSubFacility_Code()),
                                                    String.valueOf(e.getVillage_Code()), String.valueOf(e.getRegistration_no()),  e.getFinancial_Yr(), e.getFinancial_Year(),
                                                    String.valueOf(e.getRegister_srno()),  e.getName_wife(), e.getName_husband(), e.getWhose_mobile(), e.getMobile_no(),
                                                    String.valueOf(e.getWife_current_age()), String.valueOf(e.getWife_marry_age()), "0", "0", e.getAddress(), String.valueOf(e.getReligion_Code()),
                                                    e.getCaste(), e.getMale_child_born(),e.getFemale_child_born(),e.getMale_child_live(), e.getFemale_child_live(), e.getYoung_child_gender(), e.getYoung_child_age_month(),
                                                    e.getYoung_child_age_year(), e.getInfertility_status(), e.getInfertility_refer(), ReRegDone.equalsIgnoreCase("0") ? "S" : e.getPregnant(), e.getPregnant_test(), String.valueOf(e.getANM_ID()), String.valueOf(e.getASHA_ID()),e.getAadhar_No(),  e.getBPL_APL(),e.getHusbandAadhaar_no(), dateRegis[0], AllConstants.getAppVersionForMobileId(MainActivity_New.this) + state_code + anm_id + id, String.valueOf(e.getCase_no()),Delete_Mother,
                                                    e.getHashCode(), e.getPW_BankID(), e.getPW_BranchName(), e.getPW_AccNo(),  e.getPW_IFSCCode(),e.getHusband_BankID(),e.getHusband_BranchName(), e.getHusband_AccNo(), e.getHusband_IFSCCode(),e.getEntry_Type());
                                        }
                                        else {
                                            int tempCase_no = Integer.parseInt(tempCase.trim());
                                            if (e.getCase_no() >= tempCase_no) {
                                                mydb.updateCaseNoEcs(e.getRegistration_no(), String.valueOf(e.getCase_no()), ReRegDone.equalsIgnoreCase("0") ? "S" : e.getPregnant(), dateRegis[0], Delete_Mother,e.getHashCode());
                                            }
                                        }

                                    }catch (Exception e1){
                                        e1.printStackTrace();
                                    }
                                    totalInsertedCount=z+1;
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressBar.setMax(ecRegistration.getCount());
                                            progressBar.setProgress(totalInsertedCount);
                                            tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount)
                                                    + "/" + String.valueOf(ecRegistration.getCount()) + ")");

                                        }
                                    });

                                }
                            }
                        }
                        catch (Exception e2)
                        {
                            messageEC="Exception";
                            e2.printStackTrace();

                        }
                        finally
                        {
                            mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                            mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                        }
                    }

                    if (ecRegistration.getCount() <= ecRegistration.getRecords().size())
                    {
                        mydb.ec_regCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);
                        continue;
                    }

                    // fetch the remaining pages of this village
                    int pagecount = ecRegistration.getCount()/ecRegistration.getRecords().size();
                    for (int j = 0; j <pagecount; j++) {
                        currentpage+=1;
                        Log.w("MainActivity_New", "doInBackground: ec_list_url count" + pagecount +"---"+currentpage );
                        ec_list_url = String.format(ApiEndPoint.GET_EC_LIST, allVillageCodeListWithZero.get(i),
                                allSubCenterCodeListWithZero.get(i),currentpage, pagesize, selected_state_code);
                        Log.w("getMotherDetail", "ec_list_url " + ec_list_url);

                        Request request_call=new Request.Builder().url(ec_list_url).build();

                        try {
                            response = AppUtils.getUnsafeOkHttpClient().newCall(request_call).execute();
                            try {
                                if (response != null) {
                                    if (response.body() == null){
                                        mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request_call), response.code() + "");

                                    }else {
                                        res = response.body().string();

                                        mydb.insertServerResonse(1, ec_list_url, "EC", AppUtils.bodyToString(request_call), response.code() + "\n" + res);

                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            mother = new JSONObject(res);  //get Object with string Data
                            ecRegistration = new Gson().fromJson(mother.getJSONObject("ECRegistration").toString(), ECRegistration.class);  //Model Set from Gson Object
                            if (ecRegistration.getStatusCode() != 200) {
                                messageEC="Exception";
                                sendFTDReportToServer(response, null);
                            } else if (ecRegistration.getRecords() != null && ecRegistration.getRecords().size() > 0) {
                                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                                try {
                                    for (int z = 0; z < ecRegistration.getRecords().size(); z++)
                                    {
                                        ECRegistration e_new = ecRegistration.getRecords().get(z);
                                        if (e_new.getHashCode() != null && e_new.getHashCode().length() > 0)
                                        {
                                            if (stateCode.length() == 1)
                                                stateCode = "0" + stateCode;
                                            String serial = "1" + stateCode;
                                            String ec_case_no_new = e_new.getRegistration_no();
                                            if (TextUtils.isEmpty(ec_case_no_new) || ec_case_no_new.equals("0")) {

                                            } else {
                                                ec_case_no_new = ec_case_no_new.substring(0, 3);

                                            }
                                            String dateRegis[] = new String[2];
                                            if (e_new.getDate_regis() != null) {
                                                dateRegis = e_new.getDate_regis().split(" ");


                                            } else {
                                                dateRegis[0] = null;


                                            }
                                            String ReRegDone,Delete_Mother;
                                            if (e_new.getReRegDone() != null) {
                                                ReRegDone = e_new.getReRegDone();
                                            } else {
                                                ReRegDone = "2";

                                            }
                                            if (e_new.getDelete_Mother() != null) {
                                                Delete_Mother = e_new.getDelete_Mother();
                                            } else {
                                                Delete_Mother = "0";

                                            }
                                            id=id+1;
                                            try {
                                                String tempCase = mydb.getCaseNoFromECSFromHashCode(e_new.getHashCode());
                                                if (tempCase.equalsIgnoreCase("0"))
                                                {
                                                    mydb.ServerECreg(String.valueOf(e_new.getState_Code()), String.valueOf(e_new.getDistrict_Code()), e_new.getRural_Urban(), String.valueOf(e_new.getHealthBlock_Code()),
                                                            String.valueOf(e_new.getTaluka_Code()), String.valueOf(e_new.getHealthFacility_Type()), String.valueOf(e_new.getHealthFacility_Code()), String.valueOf(e_new.getHealthSubFacility_Code()),
                                                            String.valueOf(e_new.getVillage_Code()), String.valueOf(e_new.getRegistration_no()),  e_new.getFinancial_Yr(), e_new.getFinancial_Year(),
                                                            String.valueOf(e_new.getRegister_srno()),  e_new.getName_wife(), e_new.getName_husband(), e_new.getWhose_mobile(), e_new.getMobile_no(),
                                                            String.valueOf(e_new.getWife_current_age()), String.valueOf(e_new.getWife_marry_age()), "0", "0", e_new.getAddress(), String.valueOf(e_new.getReligion_Code()),
                                                            e_new.getCaste(), e_new.getMale_child_born(),e_new.getFemale_child_born(),e_new.getMale_child_live(), e_new.getFemale_child_live(), e_new.getYoung_child_gender(), e_new.getYoung_child_age_month(),
                                                            e_new.getYoung_child_age_year(), e_new.getInfertility_status(), e_new.getInfertility_refer(), ReRegDone.equalsIgnoreCase("0") ? "S" : e_new.getPregnant(), e_new.getPregnant_test(), String.valueOf(e_new.getANM_ID()), String.valueOf(e_new.getASHA_ID()),e_new.getAadhar_No(),  e_new.getBPL_APL(),e_new.getHusbandAadhaar_no(), dateRegis[0], AllConstants.getAppVersionForMobileId(MainActivity_New.this) + state_code + anm_id + id, String.valueOf(e_new.getCase_no()),Delete_Mother,
                                                            e_new.getHashCode(), e_new.getPW_BankID(), e_new.getPW_BranchName(), e_new.getPW_AccNo(),  e_new.getPW_IFSCCode(),e_new.getHusband_BankID(),e_new.getHusband_BranchName(), e_new.getHusband_AccNo(), e_new.getHusband_IFSCCode(),e_new.getEntry_Type());
                                                }
                                                else {
                                                    int tempCase_no = Integer.parseInt(tempCase.trim());
                                                    if (e_new.getCase_no() >= tempCase_no) {
                                                        mydb.updateCaseNoEcs(e_new.getRegistration_no(), String.valueOf(e_new.getCase_no()), ReRegDone.equalsIgnoreCase("0") ? "S" : e_new.getPregnant(), dateRegis[0], Delete_Mother,e_new.getHashCode());
                                                    }
                                                }

                                            }catch (Exception e1){
                                                e1.printStackTrace();
                                            }
                                            totalInsertedCount=totalInsertedCount+1;
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    progressBar.setMax(ecRegistration.getCount());
                                                    progressBar.setProgress(totalInsertedCount);
                                                    tv_villageName.setText(getString(R.string.for_village) + villageName + " ("
                                                            + String.valueOf(totalInsertedCount) + "/" + String.valueOf(ecRegistration.getCount()) + ")");

                                                }
                                            });

                                        }
                                    }
                                }
                                catch (Exception e2)
                                {
                                    messageEC="Exception";
                                    e2.printStackTrace();

                                }
                                finally
                                {
                                    mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                                }
                            }
                        }catch (Exception e)
                        {e.printStackTrace();
                            messageEC="Exception";
                            sendFTDReportToServer(response, e);

                        }

                    }
                    mydb.ec_regCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)),1);

                }catch (Exception e)
                {e.printStackTrace();
                    messageEC="Exception";
                    sendFTDReportToServer(response, e);

                }
            }

            return null;
        }
    }
}
