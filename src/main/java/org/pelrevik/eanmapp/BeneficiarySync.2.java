package org.pelrevik.eanmapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import java.util.Date;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeneficiarySync extends ParentActivity {

	Response response;
	SharedPreferences preferences;
	Request request;
    String state_code;

	private DBAdapter mydb;
	String errorMsg;
	String resultString;

	// Asks the server for the sync status of each stored record and applies the results to the local database.
	private void callStatusapi(String hashcode_Valu) {

		Cursor cursor = mydb.getAisSyncedData(hashcode_Valu);
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BODY);

		if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() && !getResources().getBoolean(R.bool.isGenerateRCHIDManually)) {
		do {

			String hashcode = cursor.getString(cursor.getColumnIndex("hashcode"));

			if (hashcode == null || hashcode.length() <= 0) {
				continue;
			}

			int rtype = Integer.parseInt(cursor.getString(cursor.getColumnIndex("rtype")));
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String own_url= cursor.getString(cursor.getColumnIndex("url"));

			String url = "";
			Request request = null;
			try {
				Log.d("STATUS_API_URL:- ", String.format(ApiEndPoint.GET_STATUS_URL, hashcode,state_code));
                if(rtype == 14){
                    continue;
                }
				else if(rtype < 9){
					url = String.format(ApiEndPoint.GET_STATUS_URL, hashcode,state_code);
				}else if (rtype == 61 || rtype == 62){
					url = String.format(ApiEndPoint.GET_NDHM_STATUS_URL,hashcode,state_code);
				} else{
					url = String.format(ApiEndPoint.GET_CHILD_STATUS_URL, hashcode,state_code);
				}
				request = new Request.Builder().url(url).build();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (request != null) {
			try {
				response = AppUtils.getUnsafeOkHttpClient().newCall(request).execute();
				if (response != null && response.code() == 200) {

				resultString = response.body().string();

				try {
					if (response != null && response.body() != null) {
						mydb.insertServerResonse(5, url, "STATUS",AppUtils.bodyToString(request), response.code() + "\n" + resultString);
					}			}catch (Exception e){
					e.printStackTrace();
				}



				JSONObject jsonObject = new JSONObject(resultString);
				Log.d("STATUS_API_CALL:- ", jsonObject.toString());

				JSONArray responseArray = jsonObject.getJSONArray("Records");
				if (responseArray.length() > 0) {

					for (int i = 0; i < responseArray.length(); i++) {

						// For success cases in Status check API response
						if (responseArray.getJSONObject(i).getString("rch_sync_status")
								.equalsIgnoreCase("Success")) {

                            String str = "";
                            if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || responseArray.getJSONObject(i).getString("mode").equals("ANC"))
                            {
                                str = responseArray.getJSONObject(i).getString("anc_no");
                            }
                            else if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || responseArray.getJSONObject(i).getString("mode").equals("PNC") || responseArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                            {
                                str = responseArray.getJSONObject(i).getString("pnc_no");
                            }
                            else
                            {
                                str = responseArray.getJSONObject(i).getString("visit_no");
							}
                            mydb.updateSyncStatusInDb(id,
									Integer.parseInt(responseArray.getJSONObject(i).getString("priority")),
									hashcode,
									responseArray.getJSONObject(i).getString("rch_sync_status"),
									responseArray.getJSONObject(i).getString("message"),str);

                            if(rtype == 61 || rtype == 62)
                            {	mydb.updateNDHMRCHId(responseArray.getJSONObject(i).getString("registration_no"), hashcode);
								mydb.updateNDHMStatus("Success", hashcode);
							}
							else if(rtype <= 8)
							{
								mydb.updateMotherRCHId(responseArray.getJSONObject(i).getString("registration_no"), hashcode);
							}
                            else
							{
								mydb.updateChildRCHId(responseArray.getJSONObject(i).getString("child_registration_no"), hashcode);
							}
						} else {

							// For rejected cases in Status check API response
							if (responseArray.getJSONObject(i)
									.getString("rch_sync_status")
									.equalsIgnoreCase("Rejected")) {

								if(rtype == 61 || rtype == 62)
								{	mydb.updateNDHMStatus("Rejected", hashcode);}

								errorMsg = responseArray
										.getJSONObject(i)
										.getString("message");

								if (!errorMsg.equalsIgnoreCase("0")) {

									// Rejected with one of these codes: mark the record as a duplicate entry
									if (errorMsg.equals("25")
											|| errorMsg.equals("35")
											|| errorMsg.equals("45")
											|| errorMsg.equals("55")
											|| errorMsg.equals("65")
											|| errorMsg.equals("75")
											|| errorMsg.equals("85")
											|| errorMsg.equals("95")
											|| errorMsg.equals("105")
											|| errorMsg.equals("115")
											|| errorMsg.equals("125")
											) {
										mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
									}else if (errorMsg.equalsIgnoreCase("15")) {
										mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
									} else if (errorMsg.equalsIgnoreCase("90")) {
										mydb.UpdateSyncInCaseDuplicate(String.valueOf(id));
									}   else if (responseArray.getJSONObject(i).getString("message").equalsIgnoreCase("501")) {
										// Delete status is set by the record's own endpoint
                                        if (own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL) ||own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG) ||
                                                own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)
                                                || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
											try {
												mydb.updateDeleteStatus_ECS("1",hashcode_Valu,hashcode);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
											try {
												mydb.updateDeleteStatus_PW("1",hashcode_Valu,hashcode);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
										}else if (own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER) || own_url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
											try {
												mydb.updateDeleteStatus_CR("1",hashcode_Valu,hashcode);
											} catch (Exception e1) {
												e1.printStackTrace();
											}
										}

										mydb.setIncrementalError(hashcode, 0L,
												errorMsg);
										mydb.updateSyncDate(hashcode_Valu,DateFormat.format("dd-MM-yyyy hh:mm:ss",new Date()).toString());

										int retryCount = mydb.getRetryCount(responseArray.getJSONObject(i).getString("mobile_id"));
										mydb.updateRetryCount(responseArray.getJSONObject(i).getString("mobile_id"),retryCount+1);
									} else {
                                        String str = "";
                                        if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || responseArray.getJSONObject(i).getString("mode").equals("ANC"))
                                        {
                                            str = responseArray.getJSONObject(i).getString("anc_no");
                                        }
                                        else if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || responseArray.getJSONObject(i).getString("mode").equals("PNC") || responseArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                        {
                                            str = responseArray.getJSONObject(i).getString("pnc_no");
                                        }
                                        else
                                        {
                                            str = responseArray.getJSONObject(i).getString("visit_no");
                                        }
										mydb.updateSyncStatusInDb(id,
												Integer.parseInt(responseArray.getJSONObject(i).getString("priority")),
												hashcode,
												responseArray.getJSONObject(i).getString("rch_sync_status"),
												responseArray.getJSONObject(i).getString("message"),str);
									}
								}
							} else {

                                String str = "";
                                if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT) || responseArray.getJSONObject(i).getString("mode").equals("ANC"))
                                {
                                    str = responseArray.getJSONObject(i).getString("anc_no");
                                }
                                else if(url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT) || url.equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC) || responseArray.getJSONObject(i).getString("mode").equals("PNC") || responseArray.getJSONObject(i).getString("mode").equals("InfantPNC"))
                                {
                                    str = responseArray.getJSONObject(i).getString("pnc_no");
                                }
                                else
                                {
                                    str = responseArray.getJSONObject(i).getString("visit_no");
                                }

								mydb.updateNDHMStatus(responseArray.getJSONObject(i).getString("rch_sync_status"), hashcode);

								mydb.updateSyncStatusInDb(
										id,
										Integer.parseInt(responseArray.getJSONObject(i).getString("priority")),
										hashcode,
										responseArray.getJSONObject(i).getString("rch_sync_status"),
										responseArray.getJSONObject(i).getString("message"), str);
							}
						}
					}

				}else
                {
					mydb.updateAllRecordsinPendWebNic(hashcode);
				}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			}

			if (preferences == null)
			preferences = getSharedPreferences("Prefs", MODE_PRIVATE);


			preferences.edit().putString("lastsync",DateFormat.format("dd-MM-yyyy hh:mm:ss",new Date()).toString()).commit();

		} while (cursor.moveToNext());
         }
		if (cursor != null) {
			cursor.close();
		}


	}

	public void showAlert(String message) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getResources().getString(R.string.anmol_title))
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {

							}
						});
		alertDialog.show();

	}

	@Override
	public void Pback(View v) {
		finish();
	}

	@Override
	public void Phome(View v) {
		Intent homeIntent = new Intent(getApplicationContext(), Home.class);
		homeIntent.putExtra("finish_all", true);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(homeIntent);
	}
}
