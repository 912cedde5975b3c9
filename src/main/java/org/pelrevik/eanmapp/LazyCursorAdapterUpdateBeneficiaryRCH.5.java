package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.BeneficiaryInfantPNC.BeneficiaryInfantPNCPOJO;
import org.pelrevik.model.InfantPncDto;

public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {

	private Context context;
	private int layout;
	Cursor c;
	DBAdapter mydb;
	TextView textView_service_count;
	String stateCode = "";

	String resultStringChildPnc;
	String messageInfantPnc;
	String rchID = "";
	String state_code;

    int case_no1 = 1;
	String _id;
	String ec_id;



	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
	ArrayList<String> childRCHIDList = new ArrayList<String>();

	class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 9");
			progressBar.setMax(100);
			progressBar.setProgress(0);
			textView1.setText(context.getResources().getString(R.string.lb_ma_lrcs));
			dl.show();

		}

		protected Void doInBackground(Void... params) {
			c = mydb.getMaternalDeathList();
			if (c.moveToFirst()) {
				do {
					String hashcode = c.getString(c.getColumnIndex("hashcode"));
					mydb.ECMaternalDeathStatus(hashcode);
				} while (c.moveToNext());
			}
			c.close();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing()) {

				dl.dismiss();
			}
			for (String rch_id : deleted_PWBeneficiaryList) {
				mydb.updateDeleteBeneficiaryState_PW(rch_id);
			}
			for (String rch_id : deleted_CHBeneficiaryList) {
				mydb.updateDeleteBeneficiaryState_CH(rch_id);
			}
			new ChildPnc().execute();
		}

	}

	class PregregSatus extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("9 / 9");
			progressBar.setMax(100);
			progressBar.setProgress(0);
			textView1.setText(context.getResources().getString(R.string.lb_ma_lrcs));
			dl.show();

		}

		protected Void doInBackground(Void... params) {
			c = mydb.getRecordPregRegToUpdateStatus();
			if (c.moveToFirst()) {
				do {
						String he_register_hashcode = c.getString(c.getColumnIndex("hashcode"));
						mydb.pregRegStatus1(he_register_hashcode);
				} while (c.moveToNext());

			}

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (dl != null) {
						if (dl.isShowing()) {
							progressBar.setProgress(totalCount);

						}
					}
				}
			});
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing()) {

				dl.dismiss();
				new MaternalDeathcases().execute();
			}

		}
	}
	class ChildPnc extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 4");
			totalCount = mydb.getAllInfantPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			textView1.setText(context.getResources().getString(R.string.lb_ma_lcpd));
			dl.show();

		}

		protected Void doInBackground(Void... params) {
			Request request = null;
			Response response;
			try {
				Request.Builder builder = new Request.Builder();

				request = builder.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchID, state_code)).get().build();

				response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();

				if (response != null) {
					try {
						if (response.body() != null) {

							resultStringChildPnc = response.body().string();
							mydb.insertServerResonse(10,
									String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchID, state_code), "DH",
									AppUtils.bodyToString(request), response.code() + "\n" + resultStringChildPnc);
						} else {
							mydb.insertServerResonse(10,
									String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTPNC, rchID, state_code), "DH",
									AppUtils.bodyToString(request), response.code() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (response != null && response.code() == 200) {

					if (resultStringChildPnc != null) {
						Gson gson = new Gson();
						BeneficiaryInfantPNCPOJO beneficiaryInfantPNCPOJO = gson.fromJson(resultStringChildPnc, BeneficiaryInfantPNCPOJO.class);
						if (beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild() != null
								&& beneficiaryInfantPNCPOJO.getBeneficiaryInfantPNCChild().getStatusCode() != null) {


							try {
								for (int j = 0; j < childRCHIDList.size(); j++) {

									mydb.deletePncInfantByCrchId(childRCHIDList.get(j));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							for (InfantPncDto beneficiaryElem : beneficiaryInfantPNCPOJO
									.getBeneficiaryInfantPNCChild().getRecords()) {
								String state_code = "0";
								if (beneficiaryElem.getHashCode() != null	) {

									if (stateCode.length() == 1) {
										stateCode =  "0"+ stateCode;

									}
									String regiNo = "1" + stateCode;
									String infantRegNo = "2" + stateCode;
									String registrationNo = beneficiaryElem.getRegistration_no();
									String infantRegistration = beneficiaryElem.getInfantRegistration();
									// Registration numbers must start with the type digit and the state code
									if (!TextUtils.isEmpty(registrationNo) && !registrationNo.equals("0")) {
										String motherRegNo = registrationNo.substring(0, 3);
										if (registrationNo.length() > 12 || !motherRegNo.equals(regiNo)) {
											beneficiaryElem.setRegistration_no("");
										}
									}
									if (!TextUtils.isEmpty(infantRegistration) && !infantRegistration.equals("0")) {
										String infantRegNumber = infantRegistration.substring(0, 3);
										if (infantRegistration.length() > 12 || !infantRegNumber.equals(infantRegNo)) {
											beneficiaryElem.setInfantRegistration("");
										}
									}
									try {
										c = mydb.getBeneficiaryIdANC(beneficiaryElem.getRegistration_no(), beneficiaryElem.getCase_no());
										if (c.moveToFirst()) {
											case_no1 = c.getInt(c.getColumnIndex("case_no"));
											_id = c.getString(c.getColumnIndex("_id"));
											ec_id = c.getString(c.getColumnIndex("ec_no"));
											state_code = c.getString(c.getColumnIndex("infant_no"));
										}
										String pncDate[] = new String[2];
										if (beneficiaryElem.getPNC_Date() != null &&  beneficiaryElem.getPNC_Date().length() > 0) {
											pncDate = beneficiaryElem.getPNC_Date().split(" ");
										}else{
											pncDate[0] = null;
										}

										mydb.ServerChildPncWithHashCode(beneficiaryElem.getSNo(),beneficiaryElem.getState_Code(), beneficiaryElem.getDistrict_Code(),beneficiaryElem.getRural_Urban(), beneficiaryElem.getHealthBlock_Code(),beneficiaryElem.getTaluka_Code(), beneficiaryElem.getHealthFacility_Type(),beneficiaryElem.getHealthFacility_Code(), beneficiaryElem.getHealthSubFacility_Code(),beneficiaryElem.getVillage_Code(), beneficiaryElem.getRegistration_no(),beneficiaryElem.getFinancial_Yr(), beneficiaryElem.getFinancial_Year(),beneficiaryElem.getPNC_Date(), beneficiaryElem.getPNC_No(),beneficiaryElem.getPNC_Type(), pncDate[0], beneficiaryElem.getInfant_Weight(),beneficiaryElem.getDangerSign_Infant(), beneficiaryElem.getDangerSign_Infant_Other(),beneficiaryElem.getReferralFacility_Infant(), beneficiaryElem.getReferralLoationOther_Infant(),beneficiaryElem.getInfant_Death(), beneficiaryElem.getPlace_of_death(),beneficiaryElem.getInfant_Death_Date(), beneficiaryElem.getInfant_Death_Reason(),beneficiaryElem.getInfant_Death_Reason_Other(), beneficiaryElem.getRemarks(),beneficiaryElem.getANM_ID(), beneficiaryElem.getASHA_ID(),beneficiaryElem.getMobile_ID(), beneficiaryElem.getHashCode());
										mydb.updateInsertPncInfant( beneficiaryElem.getANM_ID(),_id, beneficiaryElem.getVillage_Code(),beneficiaryElem.getANM_ID(),beneficiaryElem.getRegistration_no(),beneficiaryElem.getInfantRegistration(),beneficiaryElem.getPNC_Type(),beneficiaryElem.getPNC_No(),  pncDate[0], beneficiaryElem.getInfant_Weight(), beneficiaryElem.getDangerSign_Infant(),beneficiaryElem.getDangerSign_Infant_Other(), beneficiaryElem.getReferralFacility_Infant(),beneficiaryElem.getReferralLoationOther_Infant(), beneficiaryElem.getInfant_Death(),beneficiaryElem.getInfant_Death_Date(), beneficiaryElem.getInfant_Death_Reason(),beneficiaryElem.getInfant_Death_Reason_Other(),beneficiaryElem.getPlace_of_death(), beneficiaryElem.getRemarks(),state_code,"", beneficiaryElem.getHashCode());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							return null;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				messageInfantPnc = "Exception";
				return null;
			}
			return null;
		}

		protected void onPostExecute(Void result) {

			if (dl.isShowing()) {
				dl.dismiss();
				if (messageInfantPnc == null) {
					new ChildReg().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageInfantPnc = null;
				}
			}
		}

	}
}
