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
import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.model.ChildRegistrationDto;

public class MainActivity_New extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	TextView tv_villageName;

	private TextView pro_textView1;
	private DBAdapter mydb;
	ArrayAdapter<String> adapter;
	TextView textView_time;

	private ChildRegistrationDto childRegistrationDto;

	String messageChild, messageInfantPnc;
	int villageCount = 0;
	int villageCountTemp = 0;

	int totalCount = 0;
	private int currentpage = 0;
	private int pagesize = 1000;

	private String selected_state_code;
	private TextView textView_service_count;
	int case_no1 = 1;
	String _id, infant_no;
	private String villageName;

	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();

	class ChildRegistration extends AsyncTask<Void, Void, Void> {
		ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalInsertedCount;
		int villageCount = 0;
		int villageCountTemp = 0;
		String stateCode = "";
		String pw_child_reg_url;

		@Override
		protected Void doInBackground(Void... params) {
			// resume from the village where an earlier download stopped
			int startVillageCode = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForChildReg(allVillageCodeListWithZero));
			if (startVillageCode == -1) {
				startVillageCode = 0;
			} else {
				villageCount = mydb.getLoadedCountsForChildReg(allVillageCodeListWithZero);
			}
			for (int i = startVillageCode; i < allVillageCodeListWithZero.size(); i++) {
				currentpage = 0;
				totalInsertedCount = 0;
				villageName = mydb.getVillageNameByVillageCode(allVillageCodeListWithZero.get(i));
				if (villageName.equals("0") || villageName.equals("")) {
					villageName = "MCTS";
				}
				villageCountTemp = mydb.getChildRegCountByVillageCode(allVillageCodeListWithZero.get(i));
				villageCount += mydb.getChildRegCountByVillageCode(allVillageCodeListWithZero.get(i));
				runOnUiThread(new Runnable() {
					public void run() {
						tv_villageName.setText(getString(R.string.for_village) + villageName + " (0/" + String.valueOf(villageCountTemp) + ")");
					}
				});
				pw_child_reg_url = String.format(ApiEndPoint.GET_CHILD_REGISTRATION_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
				Log.w("getChildDetail", "pw_child_reg_url " + pw_child_reg_url);
				Request request = new Request.Builder().url(pw_child_reg_url).build();
				Response response = null;
				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					String value = null;
					if (response != null) {
						try {
							if (response.body() != null) {
								value = response.body().string();
								mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request), response.code() + "\n" + value);
							} else {
								mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request), "" + response.code());
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					JSONObject jsonObj = new JSONObject(value);
					childRegistrationDto = new Gson().fromJson(jsonObj.getJSONObject("ChildRegistration").toString(), ChildRegistrationDto.class);
					if (childRegistrationDto.getStatusCode() == 200) {
						if (childRegistrationDto.getRecords() != null && childRegistrationDto.getRecords().size() > 0) {
							mydb.childRegCountUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), String.valueOf(childRegistrationDto.getCount()));
							try {
								mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
								for (int j = 0; j < childRegistrationDto.getRecords().size(); j++) {
									ChildRegistrationDto childRegistrationDtonew = childRegistrationDto.getRecords().get(j);
									final String hashCode = childRegistrationDtonew.getHashCode();
									if (!TextUtils.isEmpty(hashCode) && hashCode.length() > 0) {
										if (stateCode.length() == 1) {
											stateCode = "0" + stateCode;
										}
										final String mother_Reg_no = childRegistrationDtonew.getMother_Reg_no();
										final String registration_no = childRegistrationDtonew.getRegistration_no();
										final String mainRegNo = "1" + stateCode;
										final String mainRegNo2 = "2" + stateCode;

										if (!TextUtils.isEmpty(mother_Reg_no)) {
											if (!mother_Reg_no.equals("0")) {
												mother_Reg_no.substring(0, 3);
											}
										}

										if (!TextUtils.isEmpty(registration_no)) {
											if (!registration_no.equals("0")) {
												registration_no.substring(0, 3);
											}
										}

										try {
											String[] birthDateArray = new String[2], regDateArray = new String[2], createDateArray = new String[2];
											if (childRegistrationDtonew.getBirth_Date() != null)
												birthDateArray = childRegistrationDtonew.getBirth_Date().split(" ");
											else
												birthDateArray[0] = null;

											if (childRegistrationDtonew.getRegistration_Date() != null)
												regDateArray = childRegistrationDtonew.getRegistration_Date().split(" ");
											else
												regDateArray[0] = null;

											if (childRegistrationDtonew.getCreated_On() != null)
												createDateArray = childRegistrationDtonew.getCreated_On().split(" ");
											else
												createDateArray[0] = null;

											boolean isChildExists = false;

											Cursor checkCount = mydb.getCheckChildExist(childRegistrationDtonew.getHashCode(), childRegistrationDtonew.getRegistration_no());
											if (checkCount.moveToFirst()) {
												isChildExists = (Integer.valueOf(checkCount.getInt(0)) > 0);
											}
											checkCount.close();

											Cursor cursor = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
											if (cursor.moveToFirst()) {
												case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
												_id = cursor.getString(cursor.getColumnIndex("_id"));
												infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
											}

											if (cursor != null) {
												cursor.close();
											}

											if (isChildExists) {
												mydb.ServerBirthReg(
														childRegistrationDtonew.getRegister_srno(),
														childRegistrationDtonew.getState_Code(),
														childRegistrationDtonew.getDistrict_Code(),
														childRegistrationDtonew.getRural_Urban(),
														childRegistrationDtonew.getHealthBlock_Code(),
														childRegistrationDtonew.getTaluka_Code(),
														childRegistrationDtonew.getHealthFacility_Type(),
														childRegistrationDtonew.getHealthFacility_Code(),
														childRegistrationDtonew.getHealthSubFacility_Code(),
														childRegistrationDtonew.getVillage_Code(),
														childRegistrationDtonew.getRegistration_no(),
														childRegistrationDtonew.getFinancial_Yr(),
														childRegistrationDtonew.getFinancial_Year(),
														childRegistrationDtonew.getRegister_srno(), regDateArray[0],
														childRegistrationDtonew.getName_Child(),
														childRegistrationDtonew.getGender(), mother_Reg_no,
														childRegistrationDtonew.getMother_ID_No(),
														childRegistrationDtonew.getID_No(),
														childRegistrationDtonew.getName_Mother(),
														childRegistrationDtonew.getMobile_no(),
														childRegistrationDtonew.getAddress(),
														childRegistrationDtonew.getReligion_code(),
														childRegistrationDtonew.getCaste(),
														childRegistrationDtonew.getANM_ID(),
														childRegistrationDtonew.getASHA_ID(),
														childRegistrationDtonew.getName_Father(),
														childRegistrationDtonew.getMobile_Relates_To(),
														childRegistrationDtonew.getWeight(),
														childRegistrationDtonew.getMobile_ID(),
														childRegistrationDtonew.getChild_Aadhar_No(),
														childRegistrationDtonew.getBirth_CertificateNo(),
														birthDateArray[0], childRegistrationDtonew.getBirth_place(),
														createDateArray[0], childRegistrationDtonew
																.getDelete_mother(), childRegistrationDtonew.getHashCode());
											} else {
												mydb.ServerInsertBirthReg(
														childRegistrationDtonew.getRegister_srno(),
														childRegistrationDtonew.getState_Code(),
														childRegistrationDtonew.getDistrict_Code(),
														childRegistrationDtonew.getRural_Urban(),
														childRegistrationDtonew.getHealthBlock_Code(),
														childRegistrationDtonew.getTaluka_Code(),
														childRegistrationDtonew.getHealthFacility_Type(),
														childRegistrationDtonew.getHealthFacility_Code(),
														childRegistrationDtonew.getHealthSubFacility_Code(),
														childRegistrationDtonew.getVillage_Code(),
														childRegistrationDtonew.getRegistration_no(),
														childRegistrationDtonew.getFinancial_Yr(),
														childRegistrationDtonew.getFinancial_Year(),
														childRegistrationDtonew.getRegister_srno(), regDateArray[0],
														childRegistrationDtonew.getName_Child(),
														childRegistrationDtonew.getGender(), mother_Reg_no,
														childRegistrationDtonew.getMother_ID_No(),
														childRegistrationDtonew.getID_No(),
														childRegistrationDtonew.getName_Mother(),
														childRegistrationDtonew.getMobile_no(),
														childRegistrationDtonew.getAddress(),
														childRegistrationDtonew.getReligion_code(),
														childRegistrationDtonew.getCaste(),
														childRegistrationDtonew.getANM_ID(),
														childRegistrationDtonew.getASHA_ID(),
														childRegistrationDtonew.getName_Father(),
														childRegistrationDtonew.getMobile_Relates_To(),
														childRegistrationDtonew.getWeight(),
														childRegistrationDtonew.getMobile_ID(),
														childRegistrationDtonew.getChild_Aadhar_No(),
														childRegistrationDtonew.getBirth_CertificateNo(),
														birthDateArray[0], childRegistrationDtonew.getBirth_place(),
														createDateArray[0], registration_no,
														childRegistrationDtonew.getDelete_mother(), childRegistrationDtonew.getHashCode());
											}

											Cursor cursor1 = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
											if (cursor1.moveToFirst()) {
												case_no1 = cursor1.getInt(cursor1.getColumnIndex("case_no"));
												_id = cursor1.getString(cursor1.getColumnIndex("_id"));
												infant_no = cursor1.getString(cursor1.getColumnIndex("infant_no"));
											}

											cursor1.close();

											JSONObject jsonObject = new JSONObject();
											try {
												jsonObject.put("deliveryLocationId", childRegistrationDtonew.getDeliveryLocationID());
												jsonObject.put("deliveryLocation", childRegistrationDtonew.getDelivery_Location());
												jsonObject.put("childEidt",	childRegistrationDtonew.getChild_EIDT());
												jsonObject.put("birthCert",	childRegistrationDtonew.getBirth_CertificateNo());
												jsonObject.put("enNumber", childRegistrationDtonew.getChild_EID());
											} catch (JSONException e) {
												e.printStackTrace();
											}

											mydb.insertBirtregUpdate(
													childRegistrationDtonew.getASHA_ID(),
													childRegistrationDtonew.getVillage_Code(),
													_id,
													mother_Reg_no,
													childRegistrationDtonew.getRegistration_no(),
													childRegistrationDtonew.getRegister_srno(),
													regDateArray[0],
													childRegistrationDtonew.getName_Child(),
													childRegistrationDtonew.getGender(),
													childRegistrationDtonew.getName_Mother(),
													childRegistrationDtonew.getName_Father(),
													childRegistrationDtonew.getAddress(),
													childRegistrationDtonew.getMobile_Relates_To(),
													childRegistrationDtonew.getMobile_no(),
													childRegistrationDtonew.getChild_Aadhar_No(),
													birthDateArray[0],
													childRegistrationDtonew.getWeight(),
													childRegistrationDtonew.getBirth_place(),
													childRegistrationDtonew.getReligion_code(),
													childRegistrationDtonew.getCaste(),
													"1",
													childRegistrationDtonew.getSNo(),
													jsonObject.toString(),
													"",
													childRegistrationDtonew.getHashCode(),
													childRegistrationDtonew.isIs_ili_symptom(),
													childRegistrationDtonew.isIs_contact_covid(),
													childRegistrationDtonew.isCovid_test_done(),
													childRegistrationDtonew
															.isCovid_test_result());
										} catch (Exception e) {
											e.printStackTrace();
										}
										totalInsertedCount += 1;
										runOnUiThread(new Runnable() {
											public void run() {
												progressBar.setMax(childRegistrationDto.getCount());
												progressBar.setProgress(totalInsertedCount);
												tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childRegistrationDto.getCount()) + ")");
											}
										});
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
								messageChild = "Exception";
								sendFTDReportToServer(response, e);
							} finally {
								mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}

							int responseCount = (childRegistrationDto.getCount() / childRegistrationDto.getRecords().size());

							// fetch the remaining pages of this village
							if (childRegistrationDto.getCount() > childRegistrationDto.getRecords().size()) {
								for (int j = 0; j < responseCount; j++) {
									currentpage = currentpage + 1;
									pw_child_reg_url = String.format(ApiEndPoint.GET_CHILD_REGISTRATION_LIST, allVillageCodeListWithZero.get(i), allSubCenterCodeListWithZero.get(i), currentpage, pagesize, selected_state_code);
									Log.w("getMotherDetail", "pw_IPnc_url " + pw_child_reg_url);
									Request request1 = new Request.Builder().url(pw_child_reg_url).build();
									try {
										response = AppUtils.getUnsafeOkHttpClient().newCall(request1).execute();
										if (response != null) {
											try {
												if (response.body() != null) {
													value = response.body().string();
													mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request1), response.code() + "\n" + value);
												} else {
													mydb.insertServerResonse(1, pw_child_reg_url, "CR", AppUtils.bodyToString(request1), "" + response.code());
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										JSONObject jsonObj1 = new JSONObject(value);
										childRegistrationDto = new Gson().fromJson(jsonObj1.getJSONObject("ChildRegistration").toString(), ChildRegistrationDto.class);
										if (childRegistrationDto.getStatusCode() == 200) {
											if (childRegistrationDto.getRecords() != null && childRegistrationDto.getRecords().size() > 0) {
												try {
													mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
													for (int j1 = 0; j1 < childRegistrationDto.getRecords().size(); j1++) {
														ChildRegistrationDto childRegistrationDtonew = childRegistrationDto.getRecords().get(j1);
														final String hashCode = childRegistrationDtonew.getHashCode();
														if (!TextUtils.isEmpty(hashCode) && hashCode.length() > 0) {
															if (stateCode.length() == 1) {
																stateCode = "0" + stateCode;
															}
															String mother_Reg_no = childRegistrationDtonew.getMother_Reg_no();
															String registration_no = childRegistrationDtonew.getRegistration_no();
															final String mainRegNo = "1" + stateCode;
															final String mainRegNo2 = "2" + stateCode;

															if (!TextUtils.isEmpty(mother_Reg_no)) {
																if (!mother_Reg_no.equals("0")) {
																	mother_Reg_no.substring(0, 3);
																}
															}

															if (!TextUtils.isEmpty(registration_no)) {
																if (!registration_no.equals("0")) {
																	registration_no.substring(0, 3);
																}
															}

															try {
																String[] birthDateArray = new String[2], regDateArray = new String[2], createDateArray = new String[2];
																if (childRegistrationDtonew.getBirth_Date() != null)
																	birthDateArray = childRegistrationDtonew.getBirth_Date().split(" ");
																else
																	birthDateArray[0] = null;

																if (childRegistrationDtonew.getRegistration_Date() != null)
																	regDateArray = childRegistrationDtonew.getRegistration_Date().split(" ");
																else
																	regDateArray[0] = null;

																if (childRegistrationDtonew.getCreated_On() != null)
																	createDateArray = childRegistrationDtonew.getCreated_On().split(" ");
																else
																	createDateArray[0] = null;

																boolean isChildExists = false;

																Cursor checkCount = mydb.getCheckChildExist(childRegistrationDtonew.getHashCode(), childRegistrationDtonew.getRegistration_no());
																if (checkCount.moveToFirst()) {
																	isChildExists = (Integer.valueOf(checkCount.getInt(0)) > 0);
																}
																checkCount.close();

																Cursor cursor = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
																if (cursor.moveToFirst()) {
																	case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
																	_id = cursor.getString(cursor.getColumnIndex("_id"));
																	infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
																}

																cursor.close();

																if (isChildExists) {
																	mydb.ServerBirthReg(
																			childRegistrationDtonew.getRegister_srno(),
																			childRegistrationDtonew.getState_Code(),
																			childRegistrationDtonew.getDistrict_Code(),
																			childRegistrationDtonew.getRural_Urban(),
																			childRegistrationDtonew.getHealthBlock_Code(),
																			childRegistrationDtonew.getTaluka_Code(),
																			childRegistrationDtonew.getHealthFacility_Type(),
																			childRegistrationDtonew.getHealthFacility_Code(),
																			childRegistrationDtonew.getHealthSubFacility_Code(),
																			childRegistrationDtonew.getVillage_Code(),
																			childRegistrationDtonew.getRegistration_no(),
																			childRegistrationDtonew.getFinancial_Yr(),
																			childRegistrationDtonew.getFinancial_Year(),
																			childRegistrationDtonew.getRegister_srno(), regDateArray[0],
																			childRegistrationDtonew.getName_Child(),
																			childRegistrationDtonew.getGender(), mother_Reg_no,
																			childRegistrationDtonew.getMother_ID_No(),
																			childRegistrationDtonew.getID_No(),
																			childRegistrationDtonew.getName_Mother(),
																			childRegistrationDtonew.getMobile_no(),
																			childRegistrationDtonew.getAddress(),
																			childRegistrationDtonew.getReligion_code(),
																			childRegistrationDtonew.getCaste(),
																			childRegistrationDtonew.getANM_ID(),
																			childRegistrationDtonew.getASHA_ID(),
																			childRegistrationDtonew.getName_Father(),
																			childRegistrationDtonew.getMobile_Relates_To(),
																			childRegistrationDtonew.getWeight(),
																			childRegistrationDtonew.getMobile_ID(),
																			childRegistrationDtonew.getChild_Aadhar_No(),
																			childRegistrationDtonew.getBirth_CertificateNo(),
																			birthDateArray[0], childRegistrationDtonew.getBirth_place(),
																			createDateArray[0], childRegistrationDtonew
																					.getDelete_mother(), childRegistrationDtonew.getHashCode());
																} else {
																	mydb.ServerInsertBirthReg(
																			childRegistrationDtonew.getRegister_srno(),
																			childRegistrationDtonew.getState_Code(),
																			childRegistrationDtonew.getDistrict_Code(),
																			childRegistrationDtonew.getRural_Urban(),
																			childRegistrationDtonew.getHealthBlock_Code(),
																			childRegistrationDtonew.getTaluka_Code(),
																			childRegistrationDtonew.getHealthFacility_Type(),
																			childRegistrationDtonew.getHealthFacility_Code(),
																			childRegistrationDtonew.getHealthSubFacility_Code(),
																			childRegistrationDtonew.getVillage_Code(),
																			childRegistrationDtonew.getRegistration_no(),
																			childRegistrationDtonew.getFinancial_Yr(),
																			childRegistrationDtonew.getFinancial_Year(),
																			childRegistrationDtonew.getRegister_srno(), regDateArray[0],
																			childRegistrationDtonew.getName_Child(),
																			childRegistrationDtonew.getGender(), mother_Reg_no,
																			childRegistrationDtonew.getMother_ID_No(),
																			childRegistrationDtonew.getID_No(),
																			childRegistrationDtonew.getName_Mother(),
																			childRegistrationDtonew.getMobile_no(),
																			childRegistrationDtonew.getAddress(),
																			childRegistrationDtonew.getReligion_code(),
																			childRegistrationDtonew.getCaste(),
																			childRegistrationDtonew.getANM_ID(),
																			childRegistrationDtonew.getASHA_ID(),
																			childRegistrationDtonew.getName_Father(),
																			childRegistrationDtonew.getMobile_Relates_To(),
																			childRegistrationDtonew.getWeight(),
																			childRegistrationDtonew.getMobile_ID(),
																			childRegistrationDtonew.getChild_Aadhar_No(),
																			childRegistrationDtonew.getBirth_CertificateNo(),
																			birthDateArray[0], childRegistrationDtonew.getBirth_place(),
																			createDateArray[0], registration_no,
																			childRegistrationDtonew.getDelete_mother(), childRegistrationDtonew.getHashCode());
																}

																Cursor cursor1 = mydb.getChildHashCodefromId(childRegistrationDtonew.getHashCode());
																if (cursor1.moveToFirst()) {
																	case_no1 = cursor1.getInt(cursor1.getColumnIndex("case_no"));
																	_id = cursor1.getString(cursor1.getColumnIndex("_id"));
																	infant_no = cursor1.getString(cursor1.getColumnIndex("infant_no"));
																}

																cursor1.close();

																JSONObject jsonObject = new JSONObject();
																try {
																	jsonObject.put("deliveryLocationId", childRegistrationDtonew.getDeliveryLocationID());
																	jsonObject.put("deliveryLocation", childRegistrationDtonew.getDelivery_Location());
																	jsonObject.put("childEidt",	childRegistrationDtonew.getChild_EIDT());
																	jsonObject.put("birthCert",	childRegistrationDtonew.getBirth_CertificateNo());
																	jsonObject.put("enNumber", childRegistrationDtonew.getChild_EID());
																} catch (JSONException e) {
																	e.printStackTrace();
																}

																mydb.insertBirtregUpdate(
																		childRegistrationDtonew.getASHA_ID(),
																		childRegistrationDtonew.getVillage_Code(),
																		_id,
																		mother_Reg_no,
																		childRegistrationDtonew.getRegistration_no(),
																		childRegistrationDtonew.getRegister_srno(),
																		regDateArray[0],
																		childRegistrationDtonew.getName_Child(),
																		childRegistrationDtonew.getGender(),
																		childRegistrationDtonew.getName_Mother(),
																		childRegistrationDtonew.getName_Father(),
																		childRegistrationDtonew.getAddress(),
																		childRegistrationDtonew.getMobile_Relates_To(),
																		childRegistrationDtonew.getMobile_no(),
																		childRegistrationDtonew.getChild_Aadhar_No(),
																		birthDateArray[0],
																		childRegistrationDtonew.getWeight(),
																		childRegistrationDtonew.getBirth_place(),
																		childRegistrationDtonew.getReligion_code(),
																		childRegistrationDtonew.getCaste(),
																		"1",
																		childRegistrationDtonew.getSNo(),
																		jsonObject.toString(),
																		"",
																		childRegistrationDtonew.getHashCode(),
																		childRegistrationDtonew.isIs_ili_symptom(),
																		childRegistrationDtonew.isIs_contact_covid(),
																		childRegistrationDtonew.isCovid_test_done(),
																		childRegistrationDtonew
																				.isCovid_test_result());
															} catch (Exception e) {
																e.printStackTrace();
															}
															totalInsertedCount = totalInsertedCount + 1;
															runOnUiThread(new Runnable() {
																public void run() {
																	progressBar.setMax(childRegistrationDto.getCount());
																	progressBar.setProgress(totalInsertedCount);
																	tv_villageName.setText(getString(R.string.for_village) + villageName + " (" + String.valueOf(totalInsertedCount) + "/" + String.valueOf(childRegistrationDto.getCount()) + ")");
																}
															});
														}
													}
												} catch (Exception e) {
													e.printStackTrace();
												} finally {
													mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
													mydb.endTransaction(mydb.getSQLiteDataBaseObject());
												}
											}
										} else {
											messageChild = "Exception";
											sendFTDReportToServer(response, null);
										}
									} catch (Exception e) {
										e.printStackTrace();
										messageChild = "Exception";
										sendFTDReportToServer(response, e);
									}
								}
							}
							mydb.childRegCountStatusUpdate(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
						}
					} else {
						messageChild = "Exception";
						sendFTDReportToServer(response, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageChild = "Exception";
					sendFTDReportToServer(response, e);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				if (messageChild != null && messageChild.equalsIgnoreCase("Exception")) {
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.could_not_connect));
				} else {
					if (AppUtils.isOnline(MainActivity_New.this)) {
						new ChildTracking().execute();
					} else {
						AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));
					}

				}
			}
		}
	}

	class InfantPnc extends AsyncTask<Void, Void, Void> {
		ProgressDialog loadingDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalInsertedCount;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String pw_IPnc_url, stateCode = "";
		SharedPreferences scodePreferences;

		@Override
		protected void onPreExecute() {
			loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView titleView = (TextView) loadingDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) loadingDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar1);
			textView_time = (TextView) loadingDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("11 / 21");
			totalCount = 0;
			messageInfantPnc = "";
			progressBar.setMax(0);
			progressBar.setProgress(0);
			titleView.setText("Loading Infant PNC Data");
			scodePreferences = getSharedPreferences("scode", MODE_PRIVATE);
			stateCode = scodePreferences.getString("state_code", "");
			loadingDialog.show();
		}

	}
}
