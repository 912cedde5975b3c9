package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class BeneficiarySync extends ParentActivity{
	private DBAdapter mydb;
	private Cursor c;
	private TextView textNoData;
	private LinearLayout linearLayoutSync;
	private Button sync_syncall1;
	LinearLayout linearLayoutMain2;

	MediaType JSON = MediaType.parse("application/json; charset=utf-8");

	Response response;
	Request request;
	String resultString,mobile_id;

	BeneficiarySyncAdapter beneficiarySyncAdapter;
	ListView list;

	public void fetchOrRefreshData(){

		mydb = DBAdapter.getInstance(getApplicationContext());
		// Position "0" loads through getSinglePW and "1" through getSingleChild; any other value
		// leaves c as it already was.
		if(getIntent().getStringExtra("position").toString().equals("0"))
		{
			c = mydb.getSinglePW(getIntent().getStringExtra("mobile_id"),getIntent().getStringExtra("rch_id").toString(),getIntent().getStringExtra("hashcode"));
		}else if (getIntent().getStringExtra("position").toString().equals("1"))
		{
			c = mydb.getSingleChild(getIntent().getStringExtra("mobile_id"), getIntent().getStringExtra("rch_id").toString(), getIntent().getStringExtra("ec_no").toString(), getIntent().getStringExtra("hashcode").toString());
		}

		// Columns map in order onto the view ids: "_id" to titleForWebService, "url" to
		// titleForStatus.
		String[] fromFieldNames = new String [] {"_id","url"};

		int[] toViewIDs = new int[] {R.id.titleForWebService,R.id.titleForStatus};

		beneficiarySyncAdapter = new BeneficiarySyncAdapter(this,
				R.layout.sync_pending_updated_view,
				c,
				fromFieldNames,
				toViewIDs);



		list.setAdapter(beneficiarySyncAdapter);

		// With no pending rows, the list area and the sync controls are hidden and only the
		// no-data message shows.
		if(c.getCount()==0){
			textNoData = (TextView)findViewById(R.id.textNoData);
			textNoData.setVisibility(View.VISIBLE);
			linearLayoutMain2.setVisibility(View.GONE);
			linearLayoutSync.setVisibility(View.GONE);
			textNoData.setText(R.string.no_benificiary_pending_msg);

		}
	}

	@SuppressLint("StaticFieldLeak")
	private void retrySyncData(final String mobile_id, final String serviceName) {

		try {
			new AsyncTask<Void, Void, Void>() {
				private ProgressDialog progressDialog = ProgressDialog.show(
						BeneficiarySync.this, "", "");

				@Override
				protected void onPreExecute() {
					progressDialog.setContentView(R.layout.progress_dialog);

					TextView textView = (TextView) progressDialog
							.findViewById(R.id.pro_textView1);
					textView.setText(getResources().getString(R.string.lb_wst_lr));

					progressDialog.show();
				}

				@Override
				protected Void doInBackground(Void... arg0) {

					// Only the first matching row is sent on each call, so one retry handles at
					// most one queued record.
					Cursor webServiceCursor = mydb.getFailedRecordForRetry(
							mobile_id, serviceName);

					if (webServiceCursor != null
							&& webServiceCursor.getCount() > 0) {
						if (webServiceCursor.moveToFirst()) {

							int retryId = webServiceCursor
									.getInt(webServiceCursor
											.getColumnIndex("id"));
							String msg = webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("msg"));
							String url = webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("url"));
							webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("mobile_id"));
							webServiceCursor
									.getString(webServiceCursor.getColumnIndex("hashcode"));
							Integer.parseInt(webServiceCursor
									.getString(webServiceCursor
											.getColumnIndex("rtype")));

							Log.d("URL", url);
							Log.d("Msg", msg);

							try {

								OkHttpClient client = new OkHttpClient();
								RequestBody body = RequestBody.create(JSON, msg);
								Request request = new Request.Builder()
										.url(ApiEndPoint.BASE_URL + url)
										.post(body)
										.build();

								Response response = client.newCall(request).execute();
								// An OkHttp body can be read only once, so the text is kept here
								// for both the log entry and the JSON parsing below.
								resultString = response.body().string();

								try{
									if (response != null) {
										String saveURL = ApiEndPoint.BASE_URL + url;
										String saveString = url;
										String requestString = AppUtils.bodyToString(request);

										// Every reply is logged before it is interpreted, so the
										// log entry exists even if the JSON parsing later fails.
										mydb.insertServerResonse(5, saveURL,
												saveString, requestString, resultString);
									}
								}catch(Exception e){
									try{
										e.printStackTrace();
									}catch (Exception ex) {
										throw ex;
									}
								}

								// The server reply decides whether the queued record is dropped or marked as failed
								if (response != null
										&& response.code() == 200) {
									JSONObject json = new JSONObject(resultString);

									if(json.has("message")) {
										mydb.deleteWeb(retryId);
									} else if(json.has("error")) {

										// A duplicate means the server already holds the record,
										// so it is deleted like a success. The match ignores case.
										if (json.get("error").toString()
												.equalsIgnoreCase("Duplicate at AIS Server")) {
											mydb.deleteWeb(retryId);
										} else {
											mydb.setError(retryId, (String) json.get("error"));
										}
									}else if (json.has("errormsg")) {

											// A 200 reply with none of these keys leaves the
											// queued record untouched.
											mydb.setError(retryId, (String) json.get("errormsg"));
									}
								}else if(response.code()==400){

									JSONObject json = new JSONObject(response.body().string());

									if (json.has("errormsg")) {
										mydb.setError(retryId, json.get("errormsg").toString());
									}
									// If both "errormsg" and "error" are present, the later
									// setError call decides the stored error.
									if(json.has("error")) {

										if (json.get("error").toString()
												.equalsIgnoreCase("Duplicate at AIS Server")) {
											mydb.deleteWeb(retryId);
										} else {
											mydb.setError(retryId, (String) json.get("error"));
										}
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}

					// The cursor is closed whether or not it had rows.
					if(webServiceCursor != null) {
						webServiceCursor.close();
					}

					return null;
				}

				@Override
				protected void onPostExecute(final Void unused) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Re-querying makes deleted records drop out of the list. This runs on the UI
					// thread.
					fetchOrRefreshData();

					// Uses the activity's mobile_id, not the parameter. Only a count of exactly 5
					// switches the button to deletion.
					if(mydb.getRetryCount(BeneficiarySync.this.mobile_id) == 5){
						sync_syncall1.setText("Delete failed records");
					}else{
						sync_syncall1.setText("Manual Sync failed records");
					}

				}
			}.execute();

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whole days, truncated toward zero: 36 hours gives 1, and minus 36 hours gives -1.
	 */
	public long dateDifference(Date appntmntDate, Date curentDate)
	{
		long diff = curentDate.getTime() - appntmntDate.getTime();
		System.out.println ("startDate : " + appntmntDate);
		System.out.println ("endDate : "+ curentDate);
		System.out.println ("different : " + diff);
		long days = diff/(24 * 60 * 60 * 1000);
		diff-= days * (24 * 60 * 60 * 1000);
		System.out.printf("%d days,", days);
		return days;

	}

}
