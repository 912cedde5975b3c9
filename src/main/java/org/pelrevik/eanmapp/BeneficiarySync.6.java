package org.pelrevik.eanmapp;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.BeneficiaryChildTracking.BeneficiaryChildTrackingPOJO;
import org.pelrevik.model.ChildRegistrationDto;
import org.pelrevik.model.ChildTrackingDto;

public class BeneficiarySync extends ParentActivity {

  String _id;
  private Cursor c;
  private DBAdapter mydb;
  private Context context;
  String infant_no;
  String rchIdString;
  String state_code;
  Request request;
  Response response;
  TextView textView_service_count;
  ArrayList<String> childRCHIDList = new ArrayList<String>();
  ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
  int case_no1 = 1;
  String resultStringChildTracking;
  String resultStringChildReg;

  String messageChild;
  String messageChildTrack2012;

  class ChildReg extends AsyncTask<Void, Void, Void> {

    ProgressDialog dl = ProgressDialog.show(context, "", "");

    TextView tv_villageName;
    ProgressBar progressBar;
    int villageCount = 0, villageCountTemp = 0, totalCount = 0;

    @Override
    protected void onPreExecute() {

      dl.setContentView(R.layout.village_wise_progress_dialog);
      TextView tv_headingText = (TextView) dl.findViewById(R.id.pro_textView1);
      tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
      progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
      textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
      textView_service_count.setText("2 / 4");

      totalCount = mydb.getAllChildRegCount();
      progressBar.setMax(totalCount);
      progressBar.setProgress(0);
      tv_headingText.setText(context.getResources().getString(R.string.lb_ma_lcrd));

      dl.show();
    }

    @Override
    protected Void doInBackground(Void... args) {
      try {
        Response response = null;

        if (childRCHIDList == null || childRCHIDList.size() <= 0) {
          childRCHIDList.add(rchIdString);
        }

        /* Getting Child Registration */

        for (int i2 = 0; i2 < childRCHIDList.size(); i2++) {

          Request request = null;

          request = new Request.Builder()
              .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG, childRCHIDList.get(i2), state_code)).get().build();

          try {
            response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

            if (response != null && response.code() == 200) {
              resultStringChildReg = response.body().string();
              if (resultStringChildReg != null) {
                Gson gson = new Gson();
                BeneficiaryChildRegPOJO beneficiaryChildRegPOJO = gson.fromJson(resultStringChildReg, BeneficiaryChildRegPOJO.class);

                if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild() != null &&
                    beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode() != null) {
                  mydb.deleteBirtreg(rchIdString, childRCHIDList.get(i2));
                  for (ChildRegistrationDto childRegistrationDto : beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getRecords()) {
                    // make sure you have passed hashcode || avoided null exception
                    if (childRegistrationDto.getHashCode() != null && childRegistrationDto.getHashCode().length() > 0) {
                      // a record that fails is skipped, the remaining records are still stored
                      try {
                        String[] Birth_Date = new String[2], Reg_Date = new String[2], createdDate = new String[2];

                        if (childRegistrationDto.getBirth_Date() != null) {
                          Birth_Date = childRegistrationDto.getBirth_Date().split(" ");
                        } else {
                          Birth_Date[0] = null;
                        }

                        if (childRegistrationDto.getRegistration_Date() != null) {
                          Reg_Date = childRegistrationDto.getRegistration_Date().split(" ");
                        } else {
                          Reg_Date[0] = null;
                        }

                        if (childRegistrationDto.getCreated_On() != null) {
                          createdDate = childRegistrationDto.getCreated_On().split(" ");
                        } else {
                          createdDate[0] = null;
                        }

                        boolean check;
                        c = mydb.getCheckChildExist(childRegistrationDto.getHashCode(), childRegistrationDto.getRegistration_no());
                        if (c.moveToFirst() && Integer.valueOf(c.getInt(0)) > 0) {
                          check = true;
                        } else {
                          check = false;
                        }

                        c = mydb.getChildHashCodefromId(childRegistrationDto.getRegistration_no());
                        if (c.moveToFirst()) {
                          case_no1 = c.getInt(c.getColumnIndex("case_no"));
                          _id = c.getString(c.getColumnIndex("_id"));
                          infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }

                        if (childRegistrationDto.getDelete_mother().equalsIgnoreCase("1")) {
                          deleted_CHBeneficiaryList.add(childRegistrationDto.getRegistration_no());
                        }

                        if (check) {
                          Log.e("Child id Present", "Child id Presnet");
                          mydb.ServerBirthReg(
                              childRegistrationDto.getRegister_srno(), //1
                              childRegistrationDto.getState_Code(),//2
                              childRegistrationDto.getDistrict_Code(),//3
                              childRegistrationDto.getRural_Urban(),//4
                              childRegistrationDto.getHealthBlock_Code(),//5
                              childRegistrationDto.getTaluka_Code(),//6
                              childRegistrationDto.getHealthFacility_Type(),//7
                              childRegistrationDto.getHealthFacility_Code(),//8
                              childRegistrationDto.getHealthSubFacility_Code(),//9
                              childRegistrationDto.getVillage_Code(),//10
                              childRegistrationDto.getRegistration_no(),//11
                              childRegistrationDto.getFinancial_Yr(),//12
                              childRegistrationDto.getFinancial_Year(),//13
                              childRegistrationDto.getRegister_srno(),//14
                              Reg_Date[0], //15
                              childRegistrationDto.getName_Child(),//16
                              childRegistrationDto.getGender(),//17
                              childRegistrationDto.getMother_Reg_no(),//18
                              childRegistrationDto.getMother_ID_No(),//19
                              childRegistrationDto.getID_No(),//20
                              childRegistrationDto.getName_Mother(),//21
                              childRegistrationDto.getMobile_no(),//22
                              childRegistrationDto.getAddress(),//23
                              childRegistrationDto.getReligion_code(),//24
                              childRegistrationDto.getCaste(),//25
                              childRegistrationDto.getANM_ID(),//26
                              childRegistrationDto.getASHA_ID(),//27
                              childRegistrationDto.getName_Father(),//28
                              childRegistrationDto.getMobile_Relates_To(),//29
                              childRegistrationDto.getWeight(),//30
                              childRegistrationDto.getMobile_ID(),//31
                              childRegistrationDto.getChild_Aadhar_No(),//32
                              childRegistrationDto.getBirth_CertificateNo(),//33
                              Birth_Date[0],//34
                              childRegistrationDto.getBirth_place(),//35
                              createdDate[0],//36
                              childRegistrationDto.getDelete_mother(), //37
                              childRegistrationDto.getHashCode()
                          );

                        } else {
                          mydb.ServerInsertBirthReg(
                              childRegistrationDto.getRegister_srno(), //1
                              childRegistrationDto.getState_Code(),//2
                              childRegistrationDto.getDistrict_Code(),//3
                              childRegistrationDto.getRural_Urban(),//4
                              childRegistrationDto.getHealthBlock_Code(),//5
                              childRegistrationDto.getTaluka_Code(),//6
                              childRegistrationDto.getHealthFacility_Type(),//7
                              childRegistrationDto.getHealthFacility_Code(),//8
                              childRegistrationDto.getHealthSubFacility_Code(),//9
                              childRegistrationDto.getVillage_Code(),//10
                              childRegistrationDto.getRegistration_no(),//11
                              childRegistrationDto.getFinancial_Yr(),//12
                              childRegistrationDto.getFinancial_Year(),//13
                              childRegistrationDto.getRegister_srno(),//14
                              Reg_Date[0], //15
                              childRegistrationDto.getName_Child(),//16
                              childRegistrationDto.getGender(),//17
                              childRegistrationDto.getMother_Reg_no(),//18
                              childRegistrationDto.getMother_ID_No(),//19
                              childRegistrationDto.getID_No(),//20
                              childRegistrationDto.getName_Mother(),//21
                              childRegistrationDto.getMobile_no(),//22
                              childRegistrationDto.getAddress(),//23
                              childRegistrationDto.getReligion_code(),//24
                              childRegistrationDto.getCaste(),//25
                              childRegistrationDto.getANM_ID(),//26
                              childRegistrationDto.getASHA_ID(),//27
                              childRegistrationDto.getName_Father(),//28
                              childRegistrationDto.getMobile_Relates_To(),//29
                              childRegistrationDto.getWeight(),//30
                              childRegistrationDto.getMobile_ID(),//31
                              childRegistrationDto.getChild_Aadhar_No(),//32
                              childRegistrationDto.getBirth_CertificateNo(),//33
                              Birth_Date[0],//34
                              childRegistrationDto.getBirth_place(),//35
                              createdDate[0],//36
                              childRegistrationDto.getRegistration_no(),//37
                              childRegistrationDto.getDelete_mother(), //38
                              childRegistrationDto.getHashCode()
                          );
                        }

                        c = mydb.getChildHashCodefromId(childRegistrationDto.getHashCode());
                        if (c.moveToFirst()) {
                          case_no1 = c.getInt(c.getColumnIndex("case_no"));
                          _id = c.getString(c.getColumnIndex("_id"));
                          infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }

                        JSONObject jsonObject = new JSONObject();
                        try {
                          jsonObject.put("deliveryLocationId", childRegistrationDto.getDeliveryLocationID());
                          jsonObject.put("deliveryLocation", childRegistrationDto.getDelivery_Location());
                          jsonObject.put("childEidt", childRegistrationDto.getChild_EIDT());
                          jsonObject.put("birthCert", childRegistrationDto.getBirth_CertificateNo());
                          jsonObject.put("enNumber", childRegistrationDto.getChild_EID());
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }

                        mydb.insertBirtregUpdate(
                            childRegistrationDto.getASHA_ID(),
                            childRegistrationDto.getVillage_Code(),
                            _id,
                            childRegistrationDto.getMother_Reg_no(),
                            childRegistrationDto.getRegistration_no(),
                            childRegistrationDto.getRegister_srno(),
                            Reg_Date[0],
                            childRegistrationDto.getName_Child(),
                            childRegistrationDto.getGender(),
                            childRegistrationDto.getName_Mother(),
                            childRegistrationDto.getName_Father(),
                            childRegistrationDto.getAddress(),
                            childRegistrationDto.getMobile_Relates_To(),
                            childRegistrationDto.getMobile_no(),
                            childRegistrationDto.getChild_Aadhar_No(),
                            Birth_Date[0],
                            childRegistrationDto.getWeight(),
                            childRegistrationDto.getBirth_place(),
                            childRegistrationDto.getReligion_code(),
                            childRegistrationDto.getCaste(),
                            "1",
                            childRegistrationDto.getSNo(),
                            jsonObject.toString(),
                            "",
                            childRegistrationDto.getHashCode(),
                            childRegistrationDto.isIs_ili_symptom(),
                            childRegistrationDto.isIs_contact_covid(),
                            childRegistrationDto.isCovid_test_done(),
                            childRegistrationDto.isCovid_test_result()
                        );
                      } catch (Exception e) {
                        e.printStackTrace();
                      }
                    }
                  }
                }
              }

            }

          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      } catch (Exception e) {
        e.printStackTrace();
        messageChild = "Exception";
      }
      return null;
    }


    @Override
    protected void onPostExecute(Void result) {
      if (dl.isShowing()) {
        dl.dismiss();
        if (messageChild == null) {
          new ChildTracking().execute();
        } else {
          showAlert(context.getResources().getString(R.string.lb_ma_more1));
          messageChild = null;
        }
      }
    }
  }

  class ChildTracking extends AsyncTask<Void, Void, Void> {

    ProgressDialog progressDialog = ProgressDialog.show(context, "", "");

    TextView tv_villageName;
    ProgressBar progressBar;
    int villageCount = 0, villageCountTemp = 0, totalCount = 0;

    @Override
    protected void onPreExecute() {
      progressDialog.setContentView(R.layout.village_wise_progress_dialog);
      TextView tv_headingText = (TextView) progressDialog.findViewById(R.id.pro_textView1);
      tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
      progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
      textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
      textView_service_count.setText("3 / 4");

      totalCount = mydb.getAllVaccinationCount();
      progressBar.setMax(totalCount);
      progressBar.setProgress(0);
      tv_headingText.setText(context.getResources().getString(R.string.lb_ma_lct));

      progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
      try {

        Request request = null;
        Response response = null;


/* Getting Child Tracking */
        for (int i3 = 0; i3 < childRCHIDList.size(); i3++) {
          request = new Request.Builder()
              .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDTRACKING, childRCHIDList.get(i3), state_code)).get().build();

          try {
            response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
            if (response != null && response.code() == 200) {

              resultStringChildTracking = response.body().string();
              if (resultStringChildTracking != null) {
                Gson gson = new Gson();
                BeneficiaryChildTrackingPOJO beneficiaryChildTrackingPOJO = gson.fromJson(resultStringChildTracking, BeneficiaryChildTrackingPOJO.class);
                if (beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild() != null &&
                    beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getStatusCode() != null) {
                  mydb.deleteImnci(childRCHIDList.get(i3));
                  for (ChildTrackingDto childTrackingResponse : beneficiaryChildTrackingPOJO.getBeneficiaryChildTrackingChild().getRecords()) {

                    String[] vaccinationDate = new String[2];
                    if (childTrackingResponse.getImmu_date() != null && childTrackingResponse.getImmu_date().length() > 0) {
                      vaccinationDate = childTrackingResponse.getImmu_date().split(" ");
                    } else {
                      vaccinationDate[0] = null;
                    }

                    Cursor cursor = mydb.getChildHashCodefromId(childTrackingResponse.getHashCode());
                    if (cursor.moveToFirst()) {
                      case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
                      _id = cursor.getString(cursor.getColumnIndex("_id"));
                      infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
                    }
                    cursor.close();
                    // make sure you have passed hashcode || avoided null exception
                    if (childTrackingResponse.getHashCode() != null && childTrackingResponse.getHashCode().length() > 0) {

                      mydb.InsertImnciUpdate(childTrackingResponse.getASHA_ID(),
                          _id,
                          childTrackingResponse.getAEFI_Serious(),
                          childTrackingResponse.getSerious_Reason(),
                          childTrackingResponse.getVac_Name(),
                          childTrackingResponse.getVac_batch(),
                          childTrackingResponse.getVac_exp_date(),
                          childTrackingResponse.getVac_manuf(),
                          childTrackingResponse.getReason_closure(),
                          childTrackingResponse.getDeathDate(),
                          childTrackingResponse.getDeath_reason(),
                          infant_no,
                          childTrackingResponse.getANM_ID(),
                          "",
                          childTrackingResponse.getRegistration_no(),
                          childTrackingResponse.getImmu_code(),
                          vaccinationDate[0],
                          "",
                          childTrackingResponse.getHashCode(),
                          childTrackingResponse.getImmu_batchcode(),
                          childTrackingResponse.getImmu_batchcode(),
                          childTrackingResponse.getImmu_batchcode(),
                          childTrackingResponse.isIs_ili_symptom(),
                          childTrackingResponse.isIs_contact_covid(),
                          childTrackingResponse.isCovid_test_done(),
                          childTrackingResponse.isCovid_test_result()
                      );

                      // PCV QR CODE UPDATION

                      if (childTrackingResponse.getImmu_code() != null && childTrackingResponse.getImmu_code().equalsIgnoreCase("41")) {
                        mydb.updateChildPcv1QrCode(childTrackingResponse.getHashCode(), childTrackingResponse.getImmu_batchcode(), vaccinationDate[0]);
                      } else if (childTrackingResponse.getImmu_code() != null && childTrackingResponse.getImmu_code().equalsIgnoreCase("42")) {
                        mydb.updateChildPcv2QrCode(childTrackingResponse.getHashCode(), childTrackingResponse.getImmu_batchcode(), vaccinationDate[0]);
                      } else if (childTrackingResponse.getImmu_code() != null && childTrackingResponse.getImmu_code().equalsIgnoreCase("43")) {
                        mydb.updateChildPcvBQrCode(childTrackingResponse.getHashCode(), childTrackingResponse.getImmu_batchcode(), vaccinationDate[0]);
                      }
                    }
                  }
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        messageChildTrack2012 = "Exception";
      }
      return null;
    }


    @Override
    protected void onPostExecute(Void result) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
        if (messageChildTrack2012 == null) {
          updateAllDataOfChild();
        } else {
          showAlert(context.getResources().getString(R.string.lb_ma_more1));
          messageChildTrack2012 = null;
        }
      }
    }
  }
}
