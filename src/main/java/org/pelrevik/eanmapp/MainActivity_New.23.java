package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Date;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.pelrevik.model.ChildMedicalModel.ChildMedicalPOJO;
import org.pelrevik.model.ChildQueuePOJO;
import org.pelrevik.model.ChildQueuePojoParent;
import org.pelrevik.model.ChildReg.ChlidRegPOJO;
import org.pelrevik.model.ChildTrackingModel.ChildTrackingPOJO;
import org.pelrevik.model.InfantPncModel.InfantPncPOJO;
import org.pelrevik.model.InfantReg.InfantRegPOJO;

public class MainActivity_New extends SuperActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	private String selected_state_code;
	String state_code;
	TextView textView_time;
	private TextView textView_service_count;

	private TextView pro_textView1;

	ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();
	ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();


	String messageChildQueue;
	String anm_id;

	ArrayAdapter<String> adapter;
	SharedPreferences preferences;

	private DBAdapter mydb;



	/**
	 * Records the time the pending-record step finished, under "MyPrefs" in the "Prefs" file.
	 */
	class PendWebStatus extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onPostExecute(Void result) {

			// The preferences field may not be set yet, so it is loaded on first use.
			if (preferences == null) {
				preferences = getSharedPreferences("Prefs", 0);
			}
			preferences
					.edit()
					.putString(
							"MyPrefs",
							DateFormat.format("dd-MM-yyyy hh:mm:ss",
									new Date()).toString()).commit();
		}

	}


	/**
	 * Runs the database null cleanup behind a modal loading dialog and dismisses the dialog when
	 * the cleanup is done.
	 */
	class deleteNull extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is shown when the task is constructed, so the task must be created on the UI
		 * thread.
		 */
		ProgressDialog loadingDialog = ProgressDialog.show(
				MainActivity_New.this, "", "");

		@Override
		protected void onPreExecute() {
			loadingDialog.setContentView(R.layout.progress_dialog);
			TextView pro_textView1 = (TextView) loadingDialog
					.findViewById(R.id.pro_textView1);

			// These calls rebind the activity's shared time and count views to this dialog's
			// views. Each task below does the same.
			textView_time = (TextView) loadingDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog
					.findViewById(R.id.textView_service_count);

			pro_textView1.setText(getResources().getString(
					R.string.lb_ma_loading));
			loadingDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			mydb.deleteNull();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

		}

	}

	/**
	 * Downloads each village's queued child records, stores them as pending web records, then
	 * starts NDHMQueueRecordsAsync, or shows an error if any village failed.
	 */
	private class ChildQueueRecordsAsync extends
			AsyncTask<String, String, String> {
		ProgressDialog loadingDialog = ProgressDialog.show(
				MainActivity_New.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;
		SharedPreferences scodePreferences;
		String stateCode="";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) loadingDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) loadingDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) loadingDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) loadingDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog
					.findViewById(R.id.textView_service_count);
			// This shows the step position in the overall download sequence. The next task shows
			// 18.
			textView_service_count.setText("17 / 21");

			// The flag is cleared before each run so that a failure from an earlier task does not
			// block this one.
			messageChildQueue = "";
			progressBar.setMax(100);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Pending Records");

			scodePreferences = getSharedPreferences("scode", Context.MODE_PRIVATE);
			stateCode = scodePreferences.getString("state_code", "");

			loadingDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// *** LOADS ALL CHILD QUEUE WISE WITH VILLAGE CODE

			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				// The village and sub-centre lists are read at the same index, so the sub-centre
				// list must be at least as long as the village list.
				String url = String.format(
						ApiEndPoint.ENDPOINT_CHILD_QUEUE_DATA, anm_id,
						allSubCenterCodeListWithZero.get(i),
						allVillageCodeListWithZero.get(i),selected_state_code);
				Log.w("MainActivity_New", "doInBackground: " + url);

				Request okRequest = new Request.Builder().url(url).build();
				String responseBody = null;
				Response response = null;
				try {

					OkHttpClient httpClient = new OkHttpClient();

					response = httpClient.newCall(okRequest).execute();

					if (response != null) {
						try {
							if (response.body() != null) {
								// The body can be read only once, so the string is kept and reused
								// both for the log row and for the Gson parse below.
								responseBody = response.body().string();

								mydb.insertServerResonse(1, url, "CQUEUE",
										AppUtils.bodyToString(okRequest),
										response.code() + "\n"
												+ responseBody);
							} else {
								mydb.insertServerResonse(1, url, "CQUEUE",
										AppUtils.bodyToString(okRequest),
										response.code() + "");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}


					// Any status other than 200 marks the whole run as failed, but the loop still
					// goes on to the next village.
					if (response.code() == 200) {

						ChildQueuePOJO records[] = null;

						Gson gson = new Gson();
						ChildQueuePojoParent model = gson.fromJson(
								responseBody, ChildQueuePojoParent.class);

						records = model.getRecords();

						if (records != null && records.length > 0) {

							mydb.beginTransaction(mydb
									.getSQLiteDataBaseObject());
							try {
								for (ChildQueuePOJO pojo : records) {

									ChildQueuePOJO final_record_pojo = null;
									int is_rejected = 0;

									// Rejected maps to 3 and Pending to 1; any other status is
									// stored as 0.
									if (pojo.getRch_sync_status()
											.equalsIgnoreCase("Rejected")) {
										is_rejected = 3;
									} else if (pojo.getRch_sync_status()
											.equalsIgnoreCase("Pending")) {
										is_rejected = 1;
									}

									final_record_pojo = pojo;

									String mobileNo = final_record_pojo
											.getMobile_id();
									String bank_account_head = final_record_pojo
											.getChild_registration_no();

									// The state code is padded to two digits before the prefixes
									// are built. For example, "9" becomes "09", giving "109" and
									// "209". Because the field keeps the padded value, this
									// happens only once per task.
									if (stateCode.length() == 1) {
										stateCode = "0" + stateCode;
									}
									String validRegNo = "1" + stateCode;
									String validRegNo2 = "2"
											+ stateCode;
									String regNo = final_record_pojo
											.getRegistration_no();
									String childRegNo = final_record_pojo
											.getChild_registration_no();
									String regStateCode = "";
									String childStateCode = "";
									if (!TextUtils.isEmpty(regNo) && !regNo.equals("0")) {
										// These are the first three characters of the number. An
										// empty value or "0" leaves the prefix as "".
										regStateCode = regNo.substring(0, 3);
									}
									if (!TextUtils.isEmpty(childRegNo) && !childRegNo.equals("0")) {
										childStateCode = childRegNo.substring(0, 3);
									}

									// When a local preg_reg row has the same infant hash code, its
									// child_mcts replaces the mobile id sent by the server.
									Cursor cursor = mydb
											.getSQLiteDataBaseObject()
											.rawQuery("select child_mcts from preg_reg where infant_hashcode=?",
													new String[] { String.valueOf(pojo.getChild_hash_code()) });
									if (cursor != null && cursor.getCount() > 0) {
										if (cursor.moveToFirst()) {
											mobileNo = cursor.getString(0);
										}
									}
									if (cursor != null) {
										cursor.close();
									}

									gson = new Gson();
									String mode;
									String visit_no = null;
									if (pojo.getMode()
											.equalsIgnoreCase(
													"InfantRegistration")) {
										mode = ApiEndPoint.ENDPOINT_INFANT_REGISTER;

										if (pojo.getJson_data() != null) {
											InfantRegPOJO infantModel = gson
													.fromJson(
															pojo.getJson_data(),
															InfantRegPOJO.class);
											// Only the first record in the data set gets the
											// mobile id. The JSON is then serialized again, so the
											// stored payload carries the local id.
											infantModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(infantModel));
										}

									} else if (pojo.getMode()
											.equalsIgnoreCase(
													"InfantPNC")) {
										mode = ApiEndPoint.ENDPOINT_INFANT_PNC;
										visit_no = pojo.getPnc_no();

										if (pojo.getJson_data() != null) {
											InfantPncPOJO infantModel = gson
													.fromJson(
															pojo.getJson_data(),
															InfantPncPOJO.class);
											infantModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(infantModel));
										}
									}

									else if (pojo.getMode()
											.equalsIgnoreCase(
													"ChildRegistration")) {
										mode = ApiEndPoint.ENDPOINT_CHILD_REG;

										if (pojo.getJson_data() != null) {
											ChlidRegPOJO childModel = gson
													.fromJson(
															pojo.getJson_data(),
															ChlidRegPOJO.class);
											childModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(childModel));
										}

									}

									else if (pojo.getMode()
											.equalsIgnoreCase(
													"ChildTracking")) {
										visit_no = pojo.getVisit_no();
										mode = ApiEndPoint.ENDPOINT_CHILD_TRACKING;

										if (pojo.getJson_data() != null) {
											ChildTrackingPOJO childModel = gson
													.fromJson(
															pojo.getJson_data(),
															ChildTrackingPOJO.class);
											childModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(childModel));
										}

									}

									else if (pojo.getMode()
											.equalsIgnoreCase(
													"ChildMedical")) {
										mode = ApiEndPoint.ENDPOINT_CHILD_MEDICAL;

										if (pojo.getJson_data() != null) {
											ChildMedicalPOJO childModel = gson
													.fromJson(
															pojo.getJson_data(),
															ChildMedicalPOJO.class);
											childModel
													.getNewDataSet()
													.getRecords()[0]
													.setMobile_ID(mobileNo);
											pojo.setJson_data(gson
													.toJson(childModel));
										}

									} else {
										// An unknown mode is stored with an empty mode, and its
										// JSON is left unchanged.
										mode = "";
									}

									mydb.insertPendingRecordInPendWebNic(
											pojo.getJson_data(),
											null,
											is_rejected,
											mobileNo,
											pojo.getChild_registration_no(),
											mode, pojo.getPriority(),
											state_code,
											pojo.getChild_hash_code(),
											"",
											visit_no, // pnc / tracking visit no
											pojo.getMessage());

								}
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								// records stored before a failure are committed as well
								mydb.successFullTransaction(mydb
										.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb
										.getSQLiteDataBaseObject());
							}

							// The village is marked done whether its records were stored or a
							// record failed partway through.
							mydb.ChildQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
							mydb.updateFullCountStatus(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
						}

						else {
							mydb.ChildQueueStatusUpdate(allVillageCodeListWithZero.get(i), 1);
							mydb.updateFullCountStatus(String.valueOf(allVillageCodeListWithZero.get(i)), 1);
						}
					} else { // here Code will not be 200

						// This flag is never cleared during the loop, so one failing village stops
						// the chain in onPostExecute.
						messageChildQueue = "Exception";
						sendFTDReportToServer(response, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
					messageChildQueue = "Exception";
					sendFTDReportToServer(response, e);

				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();

				// The next step starts only if this dialog was still showing. A dialog that was
				// already dismissed ends the chain without any alert.
				if (messageChildQueue != null
						&& messageChildQueue.equalsIgnoreCase("Exception")) {

					AppUtils.showAlertDialog(
							MainActivity_New.this,
							getResources()
									.getString(R.string.could_not_connect));
				} else {


					new NDHMQueueRecordsAsync().execute();
				}
			}
		}

	}

	/**
	 * Shows step 18 and then starts ChildTracking1 unless the flag is set. The background work
	 * returns without doing anything.
	 */
	private class NDHMQueueRecordsAsync extends AsyncTask<String, String, String> {
		ProgressDialog loadingDialog = ProgressDialog.show(
				MainActivity_New.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loadingDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_textView1 = (TextView) loadingDialog
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) loadingDialog
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) loadingDialog
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) loadingDialog
					.findViewById(R.id.textView_time);
			textView_service_count = (TextView) loadingDialog
					.findViewById(R.id.textView_service_count);

			textView_service_count.setText("18 / 21");

			// This resets the failure flag that onPostExecute checks before starting
			// ChildTracking1.
			messageChildQueue = "";
			progressBar.setMax(100);
			progressBar.setProgress(0);
			pro_textView1.setText("Loading Pending Records");
			loadingDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();

				if (messageChildQueue != null
						&& messageChildQueue.equalsIgnoreCase("Exception")) {

					AppUtils.showAlertDialog(
							MainActivity_New.this,
							getResources()
									.getString(R.string.could_not_connect));
				} else {
					new ChildTracking1().execute();
				}
			}

		}

	}
}
