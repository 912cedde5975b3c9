package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.BeneficiaryChildReg.BeneficiaryChildRegPOJO;
import org.pelrevik.model.ChildRegistrationDto;

public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
	
    private Context context;
	private int layout;
	TextView textView_service_count;
	Cursor c;
	String stateCode = "";
	DBAdapter mydb;

	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
	ArrayList<String> childRCHIDList = new ArrayList<String>();
	
	String rchID = "",_id,infant_no;
	int case_no1 =1;
	String state_code;
	
	String resultStringChildReg,messageChild;
    
	 class ChildReg extends AsyncTask<Void, Void, Void>{
		 ProgressDialog dl;
		 TextView tv_villageName;
		 ProgressBar progressBar;
		 int villageCount =0;
		 int villageCountTemp = 0;
		 int totalCount = 0;

         public ChildReg(){
        	
			dl = ProgressDialog.show(context, "", "");
		}	
		
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textview_1 =(TextView) dl.findViewById(R.id.pro_textView1);
			 tv_villageName =(TextView) dl.findViewById(R.id.pro_textView2);
			 progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			
			 textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			 textView_service_count.setText("2 / 4");
			    totalCount = mydb.getAllChildRegCount();
			 progressBar.setMax(totalCount);
	 	     progressBar.setProgress(0);
	 	     
	 	     pro_textview_1.setText(context.getResources().getString(R.string.lb_ma_lcrd));
			
			dl.show();
			
		}
		
		@Override
		protected Void doInBackground(Void... voids) {
			 for (int i = 0; i < childRCHIDList.size(); i++) {
				Request request1;
				try {
					request1 = new Request.Builder()
					 .url(String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,childRCHIDList.get(i),state_code)).get()
			         .build();
				} catch (Exception e) {
					e.printStackTrace();
					messageChild="Exception";
					return null;
				}
				try {
					Response response1 = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();
					if (response1 != null) {
						try {
							if (response1.body() != null ) {
								
								resultStringChildReg = response1.body().string();

								mydb.insertServerResonse(11,String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,childRCHIDList.get(i),state_code),"DH",AppUtils.bodyToString(request1),response1.code()+"\n"+resultStringChildReg);
							} else {
								mydb.insertServerResonse(11,String.format(ApiEndPoint.BENEFICIARY_SYNC_CHILDREG,childRCHIDList.get(i),state_code),"DH",AppUtils.bodyToString(request1),""+response1.code());
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					if (response1 != null) {
						if (response1.code() == 200 && resultStringChildReg!=null) {
							
								BeneficiaryChildRegPOJO beneficiaryChildRegPOJO = new Gson().fromJson(resultStringChildReg, BeneficiaryChildRegPOJO.class);
								if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild() != null) {
									if (beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getStatusCode() != null) {

										mydb.deleteBirtreg(rchID,childRCHIDList.get(i));
										for (ChildRegistrationDto seg : beneficiaryChildRegPOJO.getBeneficiaryChildRegChild().getRecords()) {
											if (seg.getHashCode() != null) {
										    	int registration_child_count =0;
										    	
										    	if(stateCode.length()==1)
												{
													stateCode = "0"+stateCode;
												}
												String stateCodeMother1 = "1"+stateCode;
												String stateCodeChild2 = "2"+stateCode;
												
												String mother_id = seg.getMother_Reg_no();
												String id_no = seg.getRegistration_no();
												
												/*
												 * Clear IDs that are too long or do not start with the expected state prefix.
												 */
												if(!TextUtils.isEmpty(mother_id) && !mother_id.equals("0")){
													String mother_id_head = mother_id.substring(0,3);
													if(mother_id.length() > 12 || !mother_id_head.equals(stateCodeMother1)) {
														seg.setMother_Reg_no("");
													}
												}
												
												if(!TextUtils.isEmpty(id_no) && !id_no.equals("0")){
													String id_head = id_no.substring(0,3);
													if(id_no.length() > 12 || !id_head.equals(stateCodeChild2)) {
														seg.setRegistration_no("");
													}
												}
												try {
												String[] separated = new String[2];
												 String[] separated1 = new String[2];
												 String[] separated2 = new String[2];
												 if (seg.getBirth_Date() != null) {
												  separated = seg.getBirth_Date().split(" ");
												 } else {
												  separated[0] = null;
												 }
												 
												 if (seg.getRegistration_Date() != null) {
												  separated1 = seg.getRegistration_Date().split(" ");
												 } else {
												  separated1[0] = null;
												 }
												 
												 if (seg.getCreated_On() != null) {
												  separated2 = seg.getCreated_On().split(" ");
												 } else {
												  separated2[0] = null;
												 }
											
												c = mydb.getCheckChildExist(seg.getHashCode(),seg.getRegistration_no());
												
												if(c.moveToFirst() && Integer.valueOf(c.getInt(0)) > 0){
													registration_child_count = 1;
												}
												
												/*
												 * For fetching case_no,_id and infant_no from registration number.
												 */
												c = mydb.getChildHashCodefromId(seg.getRegistration_no());
												if (c.moveToFirst()) {
													case_no1 = c.getInt(c.getColumnIndex("case_no"));
													_id = c.getString(c.getColumnIndex("_id"));
													infant_no = c.getString(c.getColumnIndex("infant_no"));
												}
												
												/*
												 * Mapping list of delte_mother flag with registration_No
												 */
												
												if (seg.getDelete_mother().equalsIgnoreCase("1")) {
													deleted_CHBeneficiaryList.add(seg.getRegistration_no());
												}
												
												if (registration_child_count == 1) {
													Log.e("Child id Present", "Child id Presnet");
													mydb.ServerBirthReg(seg.getRegister_srno(),seg.getState_Code(),seg.getDistrict_Code(), seg.getRural_Urban(),
															seg.getHealthBlock_Code(), seg.getTaluka_Code(),seg.getHealthFacility_Type(), seg.getHealthFacility_Code(),seg.getHealthSubFacility_Code(),
															seg.getVillage_Code(), seg.getRegistration_no(),seg.getFinancial_Yr(), seg.getFinancial_Year(), 
															seg.getRegister_srno(),separated1[0], seg.getName_Child(),seg.getGender(),  
															seg.getMother_Reg_no(), seg.getMother_ID_No() , seg.getID_No(), seg.getName_Mother(), 
															seg.getMobile_no(), seg.getAddress(),seg.getReligion_code(), seg.getCaste(), seg.getANM_ID(), 
															seg.getASHA_ID(), seg.getName_Father(),seg.getMobile_Relates_To(), 
															seg.getWeight(), seg.getMobile_ID(),seg.getChild_Aadhar_No(), 
															seg.getBirth_CertificateNo(), separated[0], seg.getBirth_place(), separated2[0],seg.getDelete_mother(),seg.getHashCode());
												}else{
													mydb.ServerInsertBirthReg(seg.getRegister_srno(),seg.getState_Code(),seg.getDistrict_Code(), seg.getRural_Urban(),
															seg.getHealthBlock_Code(), seg.getTaluka_Code(),seg.getHealthFacility_Type(), seg.getHealthFacility_Code(),seg.getHealthSubFacility_Code(),
															seg.getVillage_Code(), seg.getRegistration_no(),seg.getFinancial_Yr(), seg.getFinancial_Year(), 
															seg.getRegister_srno(),separated1[0], seg.getName_Child(),seg.getGender(),  
															seg.getMother_Reg_no(), seg.getMother_ID_No() , seg.getID_No(), seg.getName_Mother(), 
															seg.getMobile_no(), seg.getAddress(),seg.getReligion_code(), seg.getCaste(), seg.getANM_ID(), 
															seg.getASHA_ID(), seg.getName_Father(),seg.getMobile_Relates_To(), 
															seg.getWeight(), seg.getMobile_ID(),seg.getChild_Aadhar_No(), 
															seg.getBirth_CertificateNo(), separated[0], seg.getBirth_place(), separated2[0],seg.getRegistration_no(),
															seg.getDelete_mother(),seg.getHashCode());
												}
												
												/*
												 * For fetching case_no,_id and infant_no from hashCode. 
												 */
												c = mydb.getChildHashCodefromId(seg.getHashCode());
												if (c.moveToFirst()) {
													case_no1 = c.getInt(c.getColumnIndex("case_no"));
													_id = c.getString(c.getColumnIndex("_id"));
													infant_no = c.getString(c.getColumnIndex("infant_no"));
												}
												
												
												JSONObject jjDownloadBen= new JSONObject();
												try {
													jjDownloadBen.put("deliveryLocationId",seg.getDeliveryLocationID());
													jjDownloadBen.put("deliveryLocation",seg.getDelivery_Location());
													jjDownloadBen.put("childEidt",seg.getChild_EIDT());
													jjDownloadBen.put("birthCert",seg.getBirth_CertificateNo());
													jjDownloadBen.put("enNumber",seg.getChild_EID());
												} catch (JSONException e) {
													e.printStackTrace();
												}
												
												mydb.insertBirtregUpdate(seg.getASHA_ID(),seg.getVillage_Code(),_id,seg.getMother_Reg_no(),
															     seg.getRegistration_no(),seg.getRegister_srno(),separated1[0], seg.getName_Child(),
															     seg.getGender(),  seg.getName_Mother(),seg.getName_Father(),
															    
															     seg.getAddress(),seg.getMobile_Relates_To(), seg.getMobile_no(), seg.getChild_Aadhar_No(),separated[0],
															     seg.getWeight(),  seg.getBirth_place(), seg.getReligion_code(), seg.getCaste(),"1",seg.getSNo(), 
															     jjDownloadBen.toString(), "", seg.getHashCode(),seg.isIs_ili_symptom(),seg.isIs_contact_covid(),
													             seg.isCovid_test_done(),seg.isCovid_test_result());
												} catch (Exception e) {
													e.printStackTrace();
												}
																		
											}
										}

									 } 
								}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageChild="Exception";
				}
			  }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(dl.isShowing()){
				dl.dismiss();
				
				if (messageChild==null) {
					
					for (int i = 0; i < childRCHIDList.size(); i++) {
						mydb.updateDownloadStatusPendWeb(childRCHIDList.get(i));
					}

					new ChildTracking().execute();
					
				} else {
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageChild = null;
				}
				
			}
		}
		
			   }

}
