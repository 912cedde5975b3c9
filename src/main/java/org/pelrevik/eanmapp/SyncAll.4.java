package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.gson.Gson;

import j$.time.LocalDate;
import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.pelrevik.model.AncVisit.AncVisitPOJO;
import org.pelrevik.model.ChildMedicalModel.ChildMedicalPOJO;
import org.pelrevik.model.ChildReg.ChlidRegPOJO;
import org.pelrevik.model.ChildTrackingModel.ChildTrackingPOJO;
import org.pelrevik.model.Delivery.DeliveryPOJO;
import org.pelrevik.model.ECTracking.EcTrackingPOJO;
import org.pelrevik.model.EcRegister.ECRegisterPOJO;
import org.pelrevik.model.InfantPncModel.InfantPncPOJO;
import org.pelrevik.model.InfantReg.InfantRegPOJO;
import org.pelrevik.model.MasterDataDto;
import org.pelrevik.model.NDHM.LogNdhmDetails;
import org.pelrevik.model.NDHM.NdhmAadhaarExist;
import org.pelrevik.model.PncVisit.PncVisitPOJO;
import org.pelrevik.model.pw.PWPOJO;
import org.pelrevik.model.pwmed.PwMedPojo;

public class SyncAll extends ParentActivity implements View.OnClickListener{
	
	private DBAdapter mydb;

	Response response;
	String resultString;
	
	String state_code;
	String currentDate;
	JSONObject jsonObject;
	Request request;

	MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	public void showAlert(String Message) {

		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(Message)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

							}
						}).show();
	}

	private void insertMasterVillageData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterVillage("0", "0", "0", (dataDtos.get(i).getSid() + ""), (dataDtos.get(i).getId() + ""), dataDtos.get(i).getName());
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	private void insertMasterSubCenterData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterSubcenter(String.valueOf(dataDtos.get(i).getId()), dataDtos.get(i).getName(), String.valueOf(dataDtos.get(i).getFacilityid()), "0", "0");
				mydb.updateSubCenterAgainstCode(String.valueOf(dataDtos.get(i).getId()), dataDtos.get(i).getName());
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	private void insertMasterPHCData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterFacility(String.valueOf(dataDtos.get(i).getHealthfacilityId()), dataDtos.get(i).getHealthFacilityName(), dataDtos.get(i).getDcode(), dataDtos.get(i).getDistrictId(), dataDtos.get(i).getTalukaId() + "", dataDtos.get(0).getHealthBlockId() + "", dataDtos.get(i).getHealthFacilityType() + "");
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	private void insertMasterCHCData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterFacility(String.valueOf(dataDtos.get(i).getHealthfacilityId()), dataDtos.get(i).getHealthFacilityName(), dataDtos.get(i).getDcode(), dataDtos.get(i).getDistrictId(), dataDtos.get(i).getTalukaId() + "", dataDtos.get(0).getHealthBlockId() + "", dataDtos.get(i).getHealthFacilityType() + "");
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	private void insertMasterHealthBlockData(ArrayList<MasterDataDto> dataDtos) {
		try {
			mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
			for (int i = 0; i < dataDtos.size(); i++) {
				mydb.InsertMasterBlock(String.valueOf(dataDtos.get(i).getId()), dataDtos.get(i).getName(), "0", "0", String.valueOf(dataDtos.get(i).getDcode()));
			}
			mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mydb.endTransaction(mydb.getSQLiteDataBaseObject());
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void UpdateNameDOB(String data) {
		try {

			org.json.JSONObject jsonObject = new org.json.JSONObject(data);
			// Extract the NdhmXml object
			org.json.JSONObject ndhmXml = jsonObject.getJSONObject("NdhmXml");
			// Extract the NdhmDetails array
			JSONArray ndhmDetails = ndhmXml.getJSONArray("NdhmDetails");
			// Extract the first item in the NdhmDetails array
			org.json.JSONObject detailsObject = ndhmDetails.getJSONObject(0);
			// Extract individual values
			String rchId = detailsObject.getString("rch_id");
			// Required field: fails the update when missing
			detailsObject.getString("Registration_No");
			String name = detailsObject.getString("Name");
			String dob = detailsObject.getString("DOB");
			String mobileNo = detailsObject.getString("Mobile_no");
			String Address = detailsObject.getString("Home_Address");

				if (!rchId.equalsIgnoreCase("")) {
					long ageEC = 0;

					DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
					if(TextUtils.isEmpty(getCurrentABHADate())==false && TextUtils.isEmpty(dob)==false) {
						LocalDate currentDateAbha = LocalDate.parse(getCurrentABHADate(), formatter);
						LocalDate dobDate = LocalDate.parse(dob, formatter);

						// Calculate the difference in years
						ageEC = ChronoUnit.YEARS.between(dobDate, currentDateAbha);

						System.out.println("ageEC: " + ageEC);
					}

					mydb.updateEcsTableData(rchId,name,ageEC,mobileNo,Address,dob);
					mydb.updateEcPwPregRegTableData(rchId,name,ageEC,dob);

				}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void UpdateApp() {
		AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
		appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
			if (appUpdateInfo.updateAvailability()
					== UpdateAvailability.UPDATE_AVAILABLE) {
				ContextThemeWrapper context = new ContextThemeWrapper(this, R.style.AppTheme);
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
				builder.setTitle("Update Example App");
				builder.setCancelable(false);
				builder.setMessage("Fitness Trainer recommends that you update to the latest version for a seamless & enhanced performance of the app.");
				builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
						}
					}
				});
				builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		});
	}




	public String getCurrentDate() {

		final Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);


		currentDate = String.valueOf(
						+ Year + "-"
						+ (Month + 1) + "-"
						+ day);
		return currentDate;
	}

	public String getCurrentABHADate() {

		final Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);


		currentDate = String.valueOf(
				+ Year + "-"
						+ String.format("%02d", (Month + 1)) + "-"
						+ String.format("%02d", day));
		return currentDate;
	}

	private NdhmAadhaarExist[] getNdhmAadharExistingList(String state_code, String registration_no, String healthidnumber, String aadhar_existing,
																						  String ip_address,String district_code,String health_block_code,String taluka_code,String health_facility_code,String health_sub_facility_code,String village_code) {

		NdhmAadhaarExist[] ndhmAadhaarExist = new NdhmAadhaarExist[1];
		NdhmAadhaarExist ndhmAadhaarTransfer = new NdhmAadhaarExist();


		ndhmAadhaarTransfer.setState_Code(state_code);
		ndhmAadhaarTransfer.setDistrict_code(district_code);
		ndhmAadhaarTransfer.setRegistration_No(registration_no);
		ndhmAadhaarTransfer.setHealthIdNumber(healthidnumber);
		ndhmAadhaarTransfer.setAadhaar_Existing(aadhar_existing);
		ndhmAadhaarTransfer.setIP_Address(ip_address);
		ndhmAadhaarTransfer.setHealth_Block_Code(health_block_code);
		ndhmAadhaarTransfer.setTaluka_Code(taluka_code);
		ndhmAadhaarTransfer.setHealth_Facility_Code(health_facility_code);
		ndhmAadhaarTransfer.setHealth_Sub_Facility_Code(health_sub_facility_code);
		ndhmAadhaarTransfer.setVillage_Code(village_code);


		ndhmAadhaarExist[0] = ndhmAadhaarTransfer;

		return ndhmAadhaarExist;
	}


	private LogNdhmDetails[] getNdhmLogList(String webservice_id, String state_code, String created_on, String health_id, String healthidnumber, String registration_no,
											String pre_registration_id,String ws_call_datetime,String ws_responsecode,String ws_response_time_ms,String ws_request_message,
											String ws_response_message,String created_by,String ip_address,String xforward_ip,String created_existing,String aadhar_existing,
											String hashcode,String token_id){

		LogNdhmDetails[] logNdhmDetailsTransfer = new LogNdhmDetails[1];
		LogNdhmDetails logNdhmDetails=new LogNdhmDetails();

		logNdhmDetails.setWebservice_id(webservice_id);
		logNdhmDetails.setState_code(state_code);
		logNdhmDetails.setCreated_on(created_on);
		logNdhmDetails.setHealth_id(health_id);
		logNdhmDetails.setHealthidnumber(healthidnumber);
		logNdhmDetails.setRegistration_no(registration_no);
		logNdhmDetails.setPre_registration_id(pre_registration_id);
		logNdhmDetails.setWs_call_datetime(ws_call_datetime);
		logNdhmDetails.setWs_responsecode(ws_responsecode);
		logNdhmDetails.setWs_response_time_ms(ws_response_time_ms);
		logNdhmDetails.setWs_request_message(ws_request_message);
		logNdhmDetails.setWs_response_message(ws_response_message);
		logNdhmDetails.setCreated_by(created_by);
		logNdhmDetails.setIp_address(ip_address);
		logNdhmDetails.setXforward_ip(xforward_ip);
		logNdhmDetails.setCreated_existing(created_existing);
		logNdhmDetails.setAadhar_existing(aadhar_existing);
		logNdhmDetails.setHashcode(hashcode);
		logNdhmDetails.setToken_id(token_id);

		logNdhmDetailsTransfer[0] = logNdhmDetails;
		return logNdhmDetailsTransfer;
	}



	class GetHashCodeForEmpty extends AsyncTask<Void, Void, Void> {
		String service = null;
		ProgressDialog progressDialog = ProgressDialog.show(
				SyncAll.this, "", "");

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv.setText("Re-Syncing failed records...");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			Cursor cur = mydb.emptyHashcode();
			Gson gson = new Gson();
			if (cur != null) {
				JSONArray jsonArray = new JSONArray();
				try {
					String case_no = "";
					while (cur.moveToNext()) {
						int rTypeId = Integer.parseInt(cur.getString(cur.getColumnIndex("rtype")));
						String message = cur.getString(cur.getColumnIndex("msg"));
						String endpoint = cur.getString(cur.getColumnIndex("url"));
						// Fails the run on a malformed stored message
						new JSONObject(cur.getString(cur.getColumnIndex("msg")));
						if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
							case_no = gson.fromJson(message, ECRegisterPOJO.class).getEcxml().getCoupleEntryList()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
							case_no = gson.fromJson(message, EcTrackingPOJO.class).getNewDataSet().getECTrackingRecord()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
							case_no = gson.fromJson(message, PWPOJO.class).getMRXml().getPwRegistrationDtos()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
							case_no = gson.fromJson(message, PwMedPojo.class).getMDXml().getMotherRegistration()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
							case_no = gson.fromJson(message, AncVisitPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
							case_no = gson.fromJson(message, DeliveryPOJO.class).getMDXml().getMotherDelivery()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
							case_no = gson.fromJson(message, PncVisitPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
							case_no = gson.fromJson(message, InfantRegPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
							case_no = gson.fromJson(message, InfantPncPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
							case_no = gson.fromJson(message, ChlidRegPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
							case_no = gson.fromJson(message, ChildTrackingPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						} else if (endpoint.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_MEDICAL)) {
							case_no = gson.fromJson(message, ChildMedicalPOJO.class).getNewDataSet().getRecords()[0].getCase_no();
						}

						String registrationno = cur.getString(cur.getColumnIndex("rch_id"));
						JSONObject obj = new JSONObject();
						if (rTypeId <= 8) {
							obj.put("mode", "mother");
						} else {
							obj.put("mode", "child");
						}

						obj.put("registrationNo", registrationno);
						obj.put("caseNo", case_no);
						obj.put("hashCode", "");
						jsonArray.put(obj);
						Request request = new Request.Builder()
								.url(String.format(ApiEndPoint.MISSING_HASHCODE, state_code))
								.post(RequestBody.create(JSON, jsonArray.toString()))
								.build();
						response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
						try {
							if (response != null) {
								if (response.body() != null) {
									resultString = response.body().string();
									mydb.insertServerResonse(100, String.format(ApiEndPoint.MISSING_HASHCODE, state_code), "STATUS", AppUtils.bodyToString(request), response.code() + "\n" + resultString);
								} else {
									mydb.insertServerResonse(100, String.format(ApiEndPoint.MISSING_HASHCODE, state_code), "STATUS", AppUtils.bodyToString(request), response.code() + "");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (response != null && response.code() == 200) {
							jsonArray = new JSONArray(resultString);
							for (int i = 0; i < jsonArray.length(); i++) {
								mydb.updateHashCode(jsonArray.getJSONObject(i).getString("registrationNo"),
										jsonArray.getJSONObject(i).getString("hashCode"), jsonArray.getJSONObject(i).getString("caseNo"));
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				cur.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			setCountData();
		}
	}

	class ReSyncFailedTask extends AsyncTask<Void, Void, Void> {
		String service = null;
		ProgressDialog progressDialog = ProgressDialog.show(
				SyncAll.this, "", "");

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv.setText("Re-Syncing failed records...");
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}


}
