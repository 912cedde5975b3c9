package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryDelivery.BeneficiaryDeliveryPOJO;
import org.pelrevik.model.DeliveryDto;

public class DownloadNewBeneficiary extends SuperActivity {

	TextView textView_time,textView_service_count;


	String district_code,state_code,taluka_code,healthfacility_code,healthsubfacility_code,healthblock_code,_id,ec_id,messageDelivery;
	private String searchText = "";
	private DBAdapter mydb;




	int case_no1 = 1;


	class Delivery extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			 progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time = progressDialog.findViewById(R.id.textView_time);
			textView_service_count = progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("5 / 12");

			totalCount = mydb.getAllDeliveryCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv1.setText(getResources().getString(R.string.lb_ma_ldd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {

				String responseStr =  null;
				Request request = new Request.Builder()
						.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY,searchText.trim(),state_code))
						.get()
						.build();
				Response response;
				try {
						response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
						if (response != null) {
							try {
								if (response.body() != null) {
									responseStr = response.body().string();
									mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, searchText.trim(),state_code), "DNB", AppUtils.bodyToString(request), response.code() + "\n" + responseStr);
								} else {
									mydb.insertServerResonse(6, String.format(ApiEndPoint.BENEFICIARY_SYNC_DELIVERY, searchText.trim(),state_code), "DNB", AppUtils.bodyToString(request), response.code() + "");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
				}catch (Exception e){
					e.printStackTrace();
					messageDelivery = "Exception";
					return null;
				}
				if(response == null){
					return null;
				}else if (response.code() == 200 && responseStr != null){
					// Parse and store failures end the task without marking the download as failed
					try {
						BeneficiaryDeliveryPOJO pojoData = new Gson().fromJson(responseStr,BeneficiaryDeliveryPOJO.class);
						if(pojoData.getBeneficiaryPWChild().getStatusCode()==null){
							return null;
						}else {
							List<DeliveryDto> incentivePojoList1 = pojoData.getBeneficiaryPWChild().getRecords();
							for (DeliveryDto delivery : incentivePojoList1) {
								Cursor cur = mydb.getBeneficiaryIdANC(delivery.getRegistration_no(),delivery.getCase_no());
								if (cur.moveToFirst()) {
									case_no1 = cur.getInt(cur.getColumnIndex("case_no"));
									_id = cur.getString(cur
											.getColumnIndex("_id"));
									ec_id = cur.getString(cur
											.getColumnIndex("ec_no"));
								}
								cur.close();

									try {
										if(delivery.getHashCode()!=null && delivery.getHashCode().length()>0) {
											String[] arr = (delivery.getDelivery_date()==null? new String[]{null}:delivery.getDelivery_date().split(" "));
											String[] dischargeArr = (delivery.getDischarge_Date()==null?new String[]{null}:delivery.getDischarge_Date().split(" "));
											String[] jsyArr = (delivery.getJSY_Paid_Date()==null?new String[]{null}:delivery.getJSY_Paid_Date().split(" "));

											try {
												if(delivery.getReRegDone()==null){
													delivery.setReRegDone("2");
												}
												if (delivery.getReRegDone().equalsIgnoreCase("0")){
													mydb.updateReRegStatus(delivery.getRegistration_no(),delivery.getCase_no(),delivery.getHashCode());
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											int childCount = 0;
											try {
												if(delivery.getLiveBirth()!=null && delivery.getLiveBirth().length()>0)
													childCount = Integer.parseInt(delivery.getLiveBirth());
											} catch (Exception e) {
												e.printStackTrace();
											}

											mydb.ServerDeliveryWithHashCode(
													delivery.getSNo(),
													delivery.getState_Code(),
													delivery.getDistrict_Code(),
													delivery.getRural_Urban(),
													delivery.getHealthBlock_Code(),
													delivery.getTaluka_Code(),
													delivery.getHealthFacility_Type(),
													delivery.getHealthFacility_Code(),
													delivery.getHealthSubFacility_Code(),
													delivery.getVillage_Code(),
													delivery.getRegistration_no(),
													arr[0],
													delivery.getDelivery_Place(),
													delivery.getDelivery_Location(),
													delivery.getDelivery_Conducted_By(),
													delivery.getDelivery_Conducted_Other(),
													delivery.getDelivery_Type(),
													delivery.getDelivery_Comp1(),
													delivery.getDelivery_Comp2(),
													delivery.getDelivery_Comp3(),
													delivery.getDelivery_Comp4(),
													delivery.getDeath_Cause(),
													delivery.getDeath_Other(),
													delivery.getDelivery_Outcomes(),
													delivery.getDischarge_Date(),
													delivery.getJSY_Benificiary(),
													delivery.getJSY_Paid_Date(),
													delivery.getJSY_Cheque_no(),
													delivery.getANM_ID(),
													delivery.getASHA_ID(),
													delivery.getDelivery_Time(),
													delivery.getDischarge_Time(),
													delivery.getLiveBirth(),
													delivery.getStillBirth(),
													delivery.getDelivery_Complication(),
													delivery.getMobile_ID(),
													delivery.getCase_no(),delivery.getHashCode());

											mydb.deleteDelivery(delivery.getRegistration_no(),delivery.getHashCode());
											mydb.deleteKids(delivery.getRegistration_no(), delivery.getCase_no(), delivery.getHashCode());
											mydb.insertDelivery(delivery.getASHA_ID(),
													_id,
													delivery.getRegistration_no(),
													delivery.getVillage_Code(),
													delivery.getANM_ID(),
													arr[0],
													delivery.getDelivery_Time(),
													delivery.getDelivery_Place(),
													delivery.getDelivery_Location(),
													delivery.getDelivery_Conducted_By(),
													delivery.getDelivery_Conducted_Other(),
													delivery.getDelivery_Type(),
													delivery.getDelivery_Complication(),
													"",
													"0",
													delivery.getDeath_Cause(),
													delivery.getDelivery_Outcomes(),
													delivery.getLiveBirth(),
													delivery.getStillBirth(),
													dischargeArr[0],
													delivery.getDischarge_Time(),
													delivery.getJSY_Benificiary(),
													jsyArr[0],
													delivery.getJSY_Cheque_no(),
													delivery.getDeliveryLocationID(),
													healthfacility_code,
													"",
													delivery.getHashCode(),
													delivery.isIs_ili_symptom(),
													delivery.isIs_contact_covid(),
													delivery.isCovid_test_done(),
													delivery.isCovid_test_result());

											for (int i = 1; i < childCount; i++) {

												if (i < Integer.parseInt(delivery.getLiveBirth())) {
													if (mydb.getMotherRowRecords(delivery.getRegistration_no(),delivery.getCase_no()) <= i) {

														Log.d("DownloadNewBeneficiary", "doInBackground: " + i + "--" + delivery.getRegistration_no());
														final Calendar c = Calendar.getInstance();
														int mYear = c.get(Calendar.YEAR); // current year
														int mMonth = c.get(Calendar.MONTH); // current month
														int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

														String date = String.format("%04d-%02d-%02d", mYear, mMonth + 1, mDay);
														Log.d("TAG", "doInBackground: " + i + "--" + delivery.getRegistration_no());
														ArrayList<String> detailsList = mydb.getParentDetails(delivery.getRegistration_no());

														mydb.insertTwins(delivery.getASHA_ID(),
																_id,
																detailsList.get(0),
																detailsList.get(1),
																detailsList.get(2),
																detailsList.get(3),
																detailsList.get(4),
																delivery.getDelivery_Place(),
																delivery.getDelivery_Type(),
																date,
																delivery.getLiveBirth(),
																(i + 1),
																delivery.getRegistration_no(),
																"0",
																"0",
																detailsList.get(5),
																state_code,
																district_code,
																healthblock_code,
																taluka_code,
																healthfacility_code,
																healthsubfacility_code,
																delivery.getHealthFacility_Type(),
																delivery.getANM_ID(),
																delivery.getVillage_Code(),
																"",
																delivery.getCase_no(),
																delivery.getHashCode(),
																delivery.getFinancial_Yr());

													}
												}
											}
										}

									} catch (Exception e) {
										e.printStackTrace();
									}

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageDelivery = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
				if(messageDelivery == null) {
					if (AppUtils.isOnline(DownloadNewBeneficiary.this)) {
						new Infant().execute();
					} else {
						AppUtils.showAlertDialog(getApplicationContext(),"Internet not connected.Beneficiary download not completed.");
					}
				}else {
					int eccount =  mydb.getTotalVillageBasedECCount("").getCount()==0 ? 1:mydb.getTotalVillageBasedECCount("").getCount();
					int pwcount =  mydb.getTotalVillageBasedPwCount("").getCount()==0 ? 1:mydb.getTotalVillageBasedPwCount("").getCount() ;
					int kidscount =  mydb.getTotalVillageBasedChildCount("").getCount()==0 ? 1:mydb.getTotalVillageBasedChildCount("").getCount();
					showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more3)+""+eccount+"\n"+getResources().getString(R.string.lb_ma_more4)+""+pwcount+"\n"+getResources().getString(R.string.lb_ma_more5)+""+kidscount);
					messageDelivery = null;
				}
			}
		}

	}





}
