package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.ECTrackingDto;

public class DownloadNewBeneficiary extends SuperActivity{
	private DBAdapter mydb;
	String messageECTracking;
	private String searchText="";
	String state_code;
	TextView textView_time;
	TextView textView_service_count;
	class ECTracking extends AsyncTask<Void, Void, Void> {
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
			textView_service_count.setText("2"+" / "+"12");
			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(villageCount);
			pro_textView1.setText(getResources().getString(R.string.lb_ma_lectd));
			progressDialog.show();
		}
		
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
							mydb.insertServerResonse(2, String.format(ApiEndPoint.BENEFICIARY_SYNC_ECTRACKING, searchText.trim(), state_code), "DNB", AppUtils.bodyToString(request1), response.code()+"\n"+result);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (response != null && response.code() == 200) {
					try {
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
						JSONObject filterResult = new JSONObject(result);
						ECTrackingDto ecTrackingDto = new Gson().fromJson(filterResult.getJSONObject("EcTracking").toString(),
								 ECTrackingDto.class);
						 if(ecTrackingDto.getStatusCode() == 200){
							 for(int i=0; i< ecTrackingDto.getRecords().size(); i++){
								ECTrackingDto ecTracking=ecTrackingDto.getRecords().get(i);
								String[] visit_date = new String[2];
								if(ecTracking.getVisitDate()!=null && ecTracking.getVisitDate().length()>0){
									visit_date = ecTracking.getVisitDate().split(" ");
								}else{
									visit_date[0]=null;
								}
								String ec_no=null,ec_track_id=null, preg_for_GeoTagging = ecTracking.getPregnant();
								// Records without a hash code are skipped
								if(ecTracking.getHashCode()==null || ecTracking.getHashCode().length()<=0){
									continue;
								}
								try{
									Cursor cursor=mydb.getEcId(ecTrackingDto.getRegistration_no());
									if(cursor.moveToFirst()){
										ec_no=cursor.getString(cursor.getColumnIndex("ec_no"));
										ec_track_id=cursor.getString(cursor.getColumnIndex("id"));
										preg_for_GeoTagging=cursor.getString(cursor.getColumnIndex("pregnant"));
									}
									cursor.close();
									String case_no_dB=mydb.getCaseNoFromEcs(ecTracking.getRegistration_no());
									// Records whose case number differs from the local one are skipped
									if(!case_no_dB.equalsIgnoreCase(ecTracking.getCase_no())){
										continue;
									}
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
										preg_for_GeoTagging = ecTracking.getPregnant();
									}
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
									mydb.InsertEcsTracking(ec_no, ecTracking.getRegistration_no(), 
											ecTracking.getCase_no(), ec_track_id,visit_date[0],
											ecTracking.getPregnant(),
											 ecTracking.getPregnant_test(), ecTracking.getMethod(),ecTracking.getOther(),ecTracking.getVisit_No(),
											 ecTracking.getASHA_ID(),  ecTracking.getANM_ID(), ecTracking.getVillage_Code(),
											 ecTracking.getPregnant_test(), "", ecTracking.getHashCode(), ecTracking.getMethod_recd_date());
								} catch (Exception e) {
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
					if(mydb.getTotalVillageBasedECCount("").getCount() == 0){
						ecCount = 1;
					}else{
						ecCount = mydb.getTotalVillageBasedECCount("").getCount();
					}
					if(mydb.getTotalVillageBasedPwCount("").getCount() == 0){
						pregCount = 1;
					}else{
						pregCount = mydb.getTotalVillageBasedPwCount("").getCount();
					}
					if(mydb.getTotalVillageBasedChildCount("").getCount() == 0){
						childCount = 1;
					}else{
						childCount = mydb.getTotalVillageBasedChildCount("").getCount();
					}
		            showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more3)+ecCount+"\n"+getResources().getString(R.string.lb_ma_more4)+pregCount+"\n"+getResources().getString(R.string.lb_ma_more5 )+childCount);
					messageECTracking = null;
				}
			}
		}
	}
}
