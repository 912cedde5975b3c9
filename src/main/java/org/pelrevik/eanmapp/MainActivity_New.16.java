package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity_New extends SuperActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	private DBAdapter mydb;
	private TextView pro_textView1;
	private TextView textView_service_count;
	TextView textView_time;
	TextView tv_villageName;

	String messageEC;

	String messageECTracking;


	class EcTracking extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is created when the task object is constructed, not in onPreExecute, so it
		 * appears as soon as the task is built.
		 */
		ProgressDialog dl = ProgressDialog.show(MainActivity_New.this, "", "");

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null) {
				// Follow-up runs only while the dialog is still showing; if it was dismissed
				// elsewhere, neither the alert nor PwRegistration happens.
				if (dl.isShowing()) {
					dl.dismiss();
					// Only "Exception", in any case, counts as a failed connection; null moves on.
					if (messageECTracking != null && messageECTracking.equalsIgnoreCase("Exception")) {
						AppUtils.showAlertDialog(MainActivity_New.this,
								getResources().getString(R.string.could_not_connect));

					} else {
						if (AppUtils.isOnline(MainActivity_New.this)) {
							new PwRegistration().execute();

						} else {
							AppUtils.showAlertDialog(MainActivity_New.this,
									getResources().getString(R.string.lb_ma_pcyi));
						}
					}

				}
			}
		}
	}

	int totalCount = 0;

	class EcList extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = null;
		ProgressBar progressBar;
		TextView tv_villageName;
		/**
		 * This totalCount shadows the activity's field, which stays unchanged.
		 */
		int villageCount = 0, villageCountTemp = 0, totalCount = 0,
				totalInsertedCount;
		String stateCode = "";
		SharedPreferences prfs;

		@Override
		protected void onPreExecute() {

			if (dl != null) {
				if (dl.isShowing()) {
					dl.dismiss();
				}
			}

			dl = ProgressDialog.show(MainActivity_New.this, "", "");

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			// These assign activity fields, which afterwards point at views inside this dialog.
			textView_time = (TextView) dl.findViewById(R.id.textView_time);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 21");
			messageEC = "";
			totalCount = mydb.getAllECRegCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText("Loading Ec Data");

			prfs = getSharedPreferences("scode", MODE_PRIVATE);
			// Empty when no state code was saved.
			stateCode = prfs.getString("state_code", "");
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}

}
