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
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.InfentRegistrationDto;

public class MainActivity_New extends SuperActivity  implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private DBAdapter mydb;
	ArrayAdapter<String> adapter;
	int villageCount = 0;
	int villageCountTemp = 0;
	int totalCount = 0;
	private TextView pro_textView1;
	private TextView textView_service_count;
	TextView textView_time;
	TextView tv_villageName;
	private int currentpage = 0;
	private int pagesize = 1000;
	int case_no1 = 1;
	String _id, ec_id,messagePregReg,messageInfant,messageDelivery;
	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();
	private String villageName;
	private InfentRegistrationDto infentRegistrationDto;
	private String selected_state_code;

	class InfantRegistrationList extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
		int villageCount = 0;
		int villageCountTemp = 0;
		String stateCode = "";
		ProgressBar progressBar;
		TextView tv_villageName;
		String pw_infant_url;
		int totalInsertedCount;
		@Override
		protected Void doInBackground(Void... params) {
			int resume = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForInfant(allVillageCodeListWithZero));
			if(resume==-1){
				resume=0;
			}else{
				villageCount = mydb.getLoadedCountsForInfant(allVillageCodeListWithZero);
			}

			for (int newvil = resume; newvil < allVillageCodeListWithZero.size(); newvil++){

				totalInsertedCount = 0;

				villageName=mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(newvil));

				if(villageName.equals("0")||villageName.equals(""))
					villageName="MCTS";
				villageCountTemp = mydb.getInfantCountByVillageCode(allVillageCodeListWithZero.get(newvil));
				villageCount = villageCount+mydb.getInfantCountByVillageCode(allVillageCodeListWithZero.get(newvil));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						tv_villageName.setText(getString(R.string.for_village)+villageName+" (0/"+String.valueOf(villageCountTemp)+")");
					}
				});
				pw_infant_url=String.format(ApiEndPoint.GET_INFENT_REGISTRATION_LIST,allVillageCodeListWithZero.get(newvil),allSubCenterCodeListWithZero.get(newvil),currentpage,pagesize,selected_state_code);
				Log.w("getMotherDetail","pw_infant_url "+pw_infant_url);
				Request request = new Request.Builder().url(pw_infant_url).build();
				Response response = null;

				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					String result = null;
					if(response!=null) {
						try {
							if(response.body()!=null) {
								result = response.body().string();
								mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), response.code() + "\n" + result);
							}
							else{
								mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), "" + response.code());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					JSONObject jo = new JSONObject(result);
					infentRegistrationDto = new Gson().fromJson(jo.getJSONObject("InfantRegistration").toString(), InfentRegistrationDto.class);
					if (infentRegistrationDto.getStatusCode() == 200) {

						if (infentRegistrationDto.getRecords() != null && infentRegistrationDto.getRecords().size() >0) {
							try{

								mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
								for (int i = 0; i < infentRegistrationDto.getRecords().size(); i++) {
									InfentRegistrationDto obj = infentRegistrationDto.getRecords().get(i);

									if(obj.getHashCode()!=null&&obj.getHashCode().length()>0) {
										if (stateCode.length() == 1) {
											stateCode = "0" + stateCode;
										}
										String stateHead1 = "1" + stateCode, stateHead2 = "2" + stateCode;

										String registrationNumber = obj.getRegistration_no(), infantID = obj.getInfant_Id();

										// a value shorter than three characters throws and ends the batch
										if (!TextUtils.isEmpty(registrationNumber) && !registrationNumber.equals("0")) {
											registrationNumber.substring(0, 3);
										}
										if (!TextUtils.isEmpty(infantID) && !infantID.equals("0")) {
											infantID.substring(0, 3);
										}

										try {
											String[] OPV_Datess = {"",""},
												BCG_Datess = {"",""},
												HEP_B_Datess = {"","",""},
												VIT_K_Datess = {"",""};

											if (obj.getOPV_Date() != null) {
												OPV_Datess = obj.getOPV_Date().split(" ");
											}
											if (obj.getBCG_Date() != null) {
												BCG_Datess = obj.getBCG_Date().split(" ");
											}
											if (obj.getHEP_B_Date() != null) {
												HEP_B_Datess = obj.getHEP_B_Date().split(" ");
											}
											if (obj.getVit_K_Date() != null) {
												VIT_K_Datess = obj.getVit_K_Date().split(" ");
											}

											if ((OPV_Datess[0]) == null || (OPV_Datess[0]).equalsIgnoreCase("")) {
												OPV_Datess[0] = null;
											}
											if ((BCG_Datess[0]) == null || (BCG_Datess[0]).equalsIgnoreCase("")) {
												BCG_Datess[0] = null;
											}
											if ((HEP_B_Datess[0]) == null || (HEP_B_Datess[0]).equalsIgnoreCase("")) {
												HEP_B_Datess[0] = null;
											}
											if ((VIT_K_Datess[0]) == null || (VIT_K_Datess[0]).equalsIgnoreCase("")) {
												VIT_K_Datess[0] = null;
											}

											Cursor mother = mydb.getBeneficiaryIdANC(obj.getRegistration_no(), obj.getCase_no());
											if (mother.moveToFirst()) {
												case_no1 = mother.getInt(mother.getColumnIndex("case_no"));
												_id = mother.getString(mother.getColumnIndex("_id"));
												ec_id = mother.getString(mother.getColumnIndex("ec_no"));
												mother.close();
												mydb.ServerInfant(obj.getSNo(), obj.getState_Code(), obj.getDistrict_Code(), obj.getRural_Urban(),
														obj.getHealthBlock_Code(), obj.getTaluka_Code(), obj.getHealthFacility_Type(), obj.getHealthFacility_Code(),
														obj.getHealthSubFacility_Code(), obj.getVillage_Code(), obj.getRegistration_no(), obj.getFinancial_Yr(),
														obj.getFinancial_Year(), obj.getInfant_No(), obj.getInfant_Id(), obj.getInfant_Name(), obj.getInfant_Term(),
														obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(), obj.getAny_Defect_Seen_At_Birth(),
														obj.getGender_Infant(), obj.getWeight(), obj.getBreast_Feeding(), OPV_Datess[0], BCG_Datess[0], HEP_B_Datess[0],
														VIT_K_Datess[0], obj.getANM_ID(), obj.getASHA_ID(), obj.getInj_Corticosteriods_Given(), obj.getMobile_ID(), _id + obj.getInfant_No(), obj.getCase_no(), obj.getHashCode());
												mydb.insertInfantDetails(obj.getASHA_ID(), _id, obj.getRegistration_no(),obj.getInfant_Id(), obj.getVillage_Code(), obj.getANM_ID(), obj.getInfant_Term(),
														obj.getInj_Corticosteriods_Given(), obj.getGender_Infant(), obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(),
														obj.getHigher_Facility(), obj.getAny_Defect_Seen_At_Birth(), "", obj.getWeight(), obj.getBreast_Feeding(),
														OPV_Datess[0], BCG_Datess[0], HEP_B_Datess[0], VIT_K_Datess[0], obj.getInfant_Name(), obj.getInfant_No(), obj.getHashCode(),"");


											}
											else{
												mother.close();
												continue;
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										totalInsertedCount++;
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												progressBar.setMax(infentRegistrationDto.getCount());
												progressBar.setProgress(totalInsertedCount);
												tv_villageName.setText(getString(R.string.for_village)+villageName+" ("+String.valueOf(totalInsertedCount)+"/"+String.valueOf(infentRegistrationDto.getCount())+")");
											}
										});
									}
								}
							}catch (Exception e) {
								e.printStackTrace();
								messagePregReg="Exception";
								sendFTDReportToServer(response, e);
							} finally {
								mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}

							if(infentRegistrationDto.getCount() > infentRegistrationDto.getRecords().size()){
								int count1 =  0, limit = infentRegistrationDto.getCount();
								count1 = (limit/ infentRegistrationDto.getRecords().size());
								for(int i=0; i<count1; i++) {
									currentpage++;
									pw_infant_url = String.format(ApiEndPoint.GET_INFENT_REGISTRATION_LIST, allVillageCodeListWithZero.get(newvil), allSubCenterCodeListWithZero.get(newvil), currentpage, pagesize, selected_state_code);
									Log.w("getMotherDetail", "pw_infant_url " + pw_infant_url);
									request = new Request.Builder().url(pw_infant_url).build();

									try {
										response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
										if (response != null) {
											try {
												if (response.body() != null) {
													result = response.body().string();
													mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), response.code() + "\n" + result);
												} else {
													mydb.insertServerResonse(1, pw_infant_url, "INFANT", AppUtils.bodyToString(request), "" + response.code());
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										jo = new JSONObject(result);
										infentRegistrationDto = new Gson().fromJson(jo.getJSONObject("InfantRegistration").toString(), InfentRegistrationDto.class);
										if (infentRegistrationDto.getStatusCode() == 200) {
											if (infentRegistrationDto.getRecords() != null && infentRegistrationDto.getRecords().size() >0) {
												try{

													mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
													for (int it = 0; it < infentRegistrationDto.getRecords().size(); it++) {
														InfentRegistrationDto obj = infentRegistrationDto.getRecords().get(it);

														if(obj.getHashCode()!=null&&obj.getHashCode().length()>0) {
															if (stateCode.length() == 1) {
																stateCode = "0" + stateCode;
															}
															String stateHead1 = "1" + stateCode, stateHead2 = "2" + stateCode;

															String registrationNumber = obj.getRegistration_no(), infantID = obj.getInfant_Id();

															// a value shorter than three characters throws and ends the batch
															if (!TextUtils.isEmpty(registrationNumber) && !registrationNumber.equals("0")) {
																registrationNumber.substring(0, 3);
															}
															if (!TextUtils.isEmpty(infantID) && !infantID.equals("0")) {
																infantID.substring(0, 3);
															}

															try {
																String[] OPV_Dates = {"",""},
																		BCG_Dates = {"",""},
																		HEP_B_Dates = {"","",""},
																		VIT_K_Dates = {"",""};

																if (obj.getOPV_Date() != null) {
																	OPV_Dates = obj.getOPV_Date().split(" ");

																}
																if (obj.getBCG_Date() != null) {
																	BCG_Dates = obj.getBCG_Date().split(" ");
																}
																if (obj.getHEP_B_Date() != null) {
																	HEP_B_Dates = obj.getHEP_B_Date().split(" ");
																}
																if (obj.getVit_K_Date() != null) {
																	VIT_K_Dates = obj.getVit_K_Date().split(" ");
																}

																if ((OPV_Dates[0]) == null || (OPV_Dates[0]).equalsIgnoreCase("")) {
																	OPV_Dates[0] = null;
																}
																if ((BCG_Dates[0]) == null || (BCG_Dates[0]).equalsIgnoreCase("")) {
																	BCG_Dates[0] = null;
																}
																if ((HEP_B_Dates[0]) == null || (HEP_B_Dates[0]).equalsIgnoreCase("")) {
																	HEP_B_Dates[0] = null;
																}
																if ((VIT_K_Dates[0]) == null || (VIT_K_Dates[0]).equalsIgnoreCase("")) {
																	VIT_K_Dates[0] = null;
																}

																Cursor mother = mydb.getBeneficiaryIdANC(obj.getRegistration_no(), obj.getCase_no());
																if (mother.moveToFirst()) {
																	case_no1 = mother.getInt(mother.getColumnIndex("case_no"));
																	_id = mother.getString(mother.getColumnIndex("_id"));
																	ec_id = mother.getString(mother.getColumnIndex("ec_no"));
																	mother.close();
																	mydb.ServerInfant(obj.getSNo(), obj.getState_Code(), obj.getDistrict_Code(), obj.getRural_Urban(),
																			obj.getHealthBlock_Code(), obj.getTaluka_Code(), obj.getHealthFacility_Type(), obj.getHealthFacility_Code(),
																			obj.getHealthSubFacility_Code(), obj.getVillage_Code(), obj.getRegistration_no(), obj.getFinancial_Yr(),
																			obj.getFinancial_Year(), obj.getInfant_No(), obj.getInfant_Id(), obj.getInfant_Name(), obj.getInfant_Term(),
																			obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(), obj.getAny_Defect_Seen_At_Birth(),
																			obj.getGender_Infant(), obj.getWeight(), obj.getBreast_Feeding(), OPV_Dates[0], BCG_Dates[0], HEP_B_Dates[0],
																			VIT_K_Dates[0], obj.getANM_ID(), obj.getASHA_ID(), obj.getInj_Corticosteriods_Given(), obj.getMobile_ID(), _id + obj.getInfant_No(), obj.getCase_no(), obj.getHashCode());
																	mydb.insertInfantDetails(obj.getASHA_ID(), _id, obj.getRegistration_no(),obj.getInfant_Id(), obj.getVillage_Code(), obj.getANM_ID(), obj.getInfant_Term(),
																			obj.getInj_Corticosteriods_Given(), obj.getGender_Infant(), obj.getBaby_Cried_Immediately_At_Birth(), obj.getResucitation_Done(),
																			obj.getHigher_Facility(), obj.getAny_Defect_Seen_At_Birth(), "", obj.getWeight(), obj.getBreast_Feeding(),
																			OPV_Dates[0], BCG_Dates[0], HEP_B_Dates[0], VIT_K_Dates[0], obj.getInfant_Name(), obj.getInfant_No(), obj.getHashCode(),"");


																}else {
																	mother.close();
																	continue;
																}
															} catch (Exception e) {
																e.printStackTrace();
															}
															totalInsertedCount++;
															runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	progressBar.setMax(infentRegistrationDto.getCount());
																	progressBar.setProgress(totalInsertedCount);
																	tv_villageName.setText(getString(R.string.for_village)+villageName+" ("+String.valueOf(totalInsertedCount)+"/"+String.valueOf(infentRegistrationDto.getCount())+")");
																}
															});
														}
													}
												}catch (Exception e) {
													e.printStackTrace();
												} finally {
													mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
													mydb.endTransaction(mydb.getSQLiteDataBaseObject());
												}

											}
										}else{
											messageInfant="Exception";
											sendFTDReportToServer(response, null);
										}
									} catch (Exception e) {
										e.printStackTrace();
										messageInfant="Exception";
										sendFTDReportToServer(response, e);
									}
								}
							}
							mydb.infantCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(newvil)),1);

						}
					}else{
						messageInfant="Exception";
						sendFTDReportToServer(response, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageInfant="Exception";
					sendFTDReportToServer(response, e);
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(dl!=null && dl.isShowing()){
				dl.dismiss();

				if(messageInfant!=null&&messageInfant.equalsIgnoreCase("Exception")){
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(
							R.string.could_not_connect));
				}
				else{
					if (AppUtils.isOnline(MainActivity_New.this)) {
						new MotherPnc().execute();
					}else{
						AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
					}
				}
			}

		}

	}

	class DeliveryList extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String stateCode = "";
		ProgressBar progressBar;
		TextView tv_villageName;
		String pw_del_url;
		int totalInsertedCount;
		SharedPreferences prfs;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView)dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_time = (TextView) dl.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText(8+" / "+21);

			totalCount = 0;
			messageDelivery = "";
			progressBar.setMax(0);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Delivery Data");
			prfs = getSharedPreferences("scode", MODE_PRIVATE);
			stateCode = prfs.getString("state_code", "");
			dl.show();
		}

	}

}
