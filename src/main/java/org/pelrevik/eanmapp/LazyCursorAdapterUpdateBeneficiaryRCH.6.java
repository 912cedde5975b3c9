package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import org.pelrevik.model.ChildTrackingDto;
import org.pelrevik.model.McpqrDto;

/**
 * Background tasks that fetch child PCV and MCP QR codes, infant registration
 * data and NDHM data, store them, and start the next step of the sync.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
	
	private Context context;
	private int layout;
	DBAdapter mydb;
	String pcvQrCode;
	String rchID = "";
	String resultStringNDHM,resultStringInfantReg,resultStringPnc,messageNDHM,messageInfant,mcpQrCode;
	TextView textView_service_count;
	String state_code;
	ArrayList<String>childRCHIDList = new ArrayList<String>();
	private McpqrDto[] mcpqrDto;

	class ChildPcvQrcode extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		String pw_del_url ;
		int villageCount = 0, villageCountTemp = 0, totalInsertedCount,totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;


		public ChildPcvQrcode() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3"+" / "+"4");
			totalCount=0;
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Pcv_qrcode Data");
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				for(int i=0;i<childRCHIDList.size();i++) {
					Log.w("getPCVDetail", "BEFORE " + pw_del_url);
					pw_del_url = String.format(ApiEndPoint.GET_PCV_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i),state_code);
					Log.w("getPCVDetail", "getPCVDetail " + pw_del_url);

					Request request = new Request.Builder()
							.url(pw_del_url)
							.build();
					Response response;

					String responseBody = null;

					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					if(response!=null) {
						try {
							if (response.body() != null) {
								responseBody = response.body().string();

								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + responseBody);

							} else {
								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					if (response.code() == 200) {

						if(response.body() != null && responseBody != null && responseBody.length() > 0) {

							JSONObject json = new JSONObject(responseBody);

							json.getJSONObject("childtracking");

							ChildTrackingDto childTrackingDto = new Gson().fromJson(json.getJSONObject("childtracking").toString(),ChildTrackingDto.class);

							if(childTrackingDto!=null && childTrackingDto.getRecords()!=null && childTrackingDto.getRecords().size()>0) {

								for(int k=0;k<childTrackingDto.getRecords().size();k++) {
									childTrackingDto.getRecords().get(k).getRegistration_no();
									String immu_code = childTrackingDto.getRecords().get(k).getImmu_code();
									String getImmu_batchcode = childTrackingDto.getRecords().get(k).getImmu_batchcode();

									// immunization codes 41, 42 and 43 map to the PCV1, PCV2 and PCV booster QR codes
									if(immu_code.equalsIgnoreCase("41")){
										mydb.updateChildPcv1QrCode(childTrackingDto.getRecords().get(k).getHashCode(),getImmu_batchcode,null);
									}else if(immu_code.equalsIgnoreCase("42")){
										mydb.updateChildPcv2QrCode(childTrackingDto.getRecords().get(k).getHashCode(),getImmu_batchcode,null);
									}else if(immu_code.equalsIgnoreCase("43")){
										mydb.updateChildPcvBQrCode(childTrackingDto.getRecords().get(k).getHashCode(),getImmu_batchcode,null);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				pcvQrCode = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();

				if (AppUtils.isOnline(context)) {

					if(pcvQrCode==null){
						new ChildTracking1().execute();

					}else{
						showAlert(context.getResources().getString(R.string.lb_ma_more1));
						pcvQrCode=null;
					}
				} else {
					AppUtils.showAlertDialog(context,context.getResources().getString(R.string.lb_ma_pcyi));
				}

			}

		}
	}

	class ChildMcpQrcode extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		String pw_del_url ;
		int villageCount = 0, villageCountTemp = 0, totalInsertedCount,totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;


		public ChildMcpQrcode() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3"+" / "+"4");
			totalCount=0;
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			pro_textView1.setText("Loading Mcp_qrcode Data");
			dl.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				for(int i=0;i<childRCHIDList.size();i++) {
					Log.w("getMcpDetail", "BEFORE " + pw_del_url);
					pw_del_url = String.format(ApiEndPoint.GET_MCP_DOUBLE_HOP_QRCODE_LIST, childRCHIDList.get(i),state_code);
					Log.w("getMcpDetail", "getMcpDetail " + pw_del_url);

					Request request = new Request.Builder()
							.url(pw_del_url)
							.build();
					Response response;

					String responseBody = null;

					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
					if(response!=null) {
						try {
							if (response.body() != null) {
								responseBody = response.body().string();

								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "\n" + responseBody);

							} else {
								mydb.insertServerResonse(14, pw_del_url, "DH", AppUtils.bodyToString(request), response.code() + "");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					if (response.code() == 200) {

						if(response.body() != null && responseBody != null && responseBody.length() > 0) {
							mcpqrDto = new Gson().fromJson(responseBody,McpqrDto[].class);
							if(mcpqrDto!=null && mcpqrDto.length>0){
								for(int k=0;k<mcpqrDto.length;k++) {

									String RegistrationNo = mcpqrDto[k].getRegistrationNo();
									String mcpCode = mcpqrDto[k].getMCPCode();
									String CaseNo = mcpqrDto[k].getCaseNo();

									mydb.updateMother_mcpqrcode(RegistrationNo,CaseNo,mcpCode);
									mydb.update_Child_mcpqrcode(RegistrationNo,CaseNo,mcpCode);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				mcpQrCode = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();

				if (AppUtils.isOnline(context)) {

					if(mcpQrCode==null){
						new ChildPcvQrcode().execute();

					}else{
						showAlert(context.getResources().getString(R.string.lb_ma_more1));
						mcpQrCode=null;
					}
				} else {
					AppUtils.showAlertDialog(context,context.getResources().getString(R.string.lb_ma_pcyi));
				}

			}

		}
	}

	class NDHM extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		int villageCount = 0, villageCountTemp = 0, totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;

		public NDHM() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 9");
			totalCount=mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading NDHM Data");
			dl.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Request request = new Request.Builder()
						.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM,rchID,state_code))
						.get()
						.build();

				Response response = null;
				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(response!=null) {
					try {
						if (response.body() != null) {
							resultStringNDHM = response.body().string();
							mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM,rchID,state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringNDHM);

						} else {
							mydb.insertServerResonse(9, String.format(ApiEndPoint.BENEFICIARY_SYNC_NDHM,rchID,state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				if (response == null || response.code() != 200) {
					messageNDHM = "Exception";
				}

			} catch (Exception ex) {
				messageNDHM = "Exception";
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				if(messageNDHM==null){
					new Infant().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageNDHM = null;
				}
			}

		}

	}

	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl;
		int villageCount = 0, villageCountTemp = 0, totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;

		public Infant() {
			dl = ProgressDialog.show(context,"","");
		}
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("8 / 9");
			totalCount=mydb.getAllInfantCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText(context.getResources().getString(R.string.lb_ma_lid));
			dl.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Request request = new Request.Builder()
						.url(String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG,rchID,state_code))
						.get()
						.build();

				Response response = null;
				try {
					response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(response!=null) {
					try {
						if (response.body() != null) {
							resultStringInfantReg = response.body().string();
							mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "\n" + resultStringInfantReg);

						} else {
							mydb.insertServerResonse(8, String.format(ApiEndPoint.BENEFICIARY_SYNC_INFANTREG, rchID, state_code), "DH", AppUtils.bodyToString(request), response.code() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				if (response == null || response.code() != 200) {
					messageInfant = "Exception";
				}

			} catch (Exception ex) {
				messageInfant = "Exception";
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				if(messageInfant==null){
					updateAllDataOfBeneficiary();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageInfant = null;
				}
			}

		}

	}


}
