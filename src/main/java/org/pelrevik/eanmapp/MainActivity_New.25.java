package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MainActivity_New extends SuperActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener{

	private DBAdapter mydb;
	private TextView pro_textView1;
	private TextView textView_service_count;
	TextView textView_time;
	int totalCount=0;
	String immu_name=null;


	class PregregSatus  extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is shown when the task is constructed, before onPreExecute runs, so the task
		 * must be created on the UI thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		/**
		 * Shadows the outer totalCount. It is used only as the bar's maximum, and the bar goes
		 * straight from 0 to this value when the work ends.
		 */
		int totalCount=100;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			// This writes the outer activity's fields, so each task in the chain repoints them at
			// its own dialog's views.
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("20 / 21");
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText("Updating Records");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

				try {
					Cursor pregnentList = mydb.getRecordPregRegToUpdateStatus();

					if (pregnentList.moveToFirst()) {
						do {

							String hashCode = pregnentList.getString(pregnentList.getColumnIndex("hashcode"));
							mydb.pregRegStatus1(hashCode);



						} while (pregnentList.moveToNext());
					}
					pregnentList.close();
				} catch (Exception e)
				{
					e.printStackTrace();
				}


			} catch (Exception e){
				e.printStackTrace();
			} finally {
				// This runs in finally, so rows updated before an exception are still committed
				// when the transaction ends.
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());

			}
			// doInBackground runs off the UI thread, so the bar must be updated through the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});

			return null;
		}

		/**
		 * The next step starts only if this dialog is still showing. If it was dismissed
		 * elsewhere, or the device is offline, the chain stops here.
		 */
		protected void onPostExecute(Void unused) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
				if(AppUtils.isOnline(MainActivity_New.this)){

					// This is the step after "20 / 21" in the chain. ChildTracking1 runs first and
					// then starts this task.
					new MaternalDeathcases().execute();

				}else {
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));

				}
			}
		}
	}


	class ChildTracking1  extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is shown when the task is constructed, before onPreExecute runs.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(MainActivity_New.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalCount=100;

		@Override
		protected void onPreExecute() {
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			// This is the step's position in the chain. The task after it shows "20 / 21".
			textView_service_count.setText("19 / 21");
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText("Updating Records");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

				Cursor immuDetails = mydb.getImmuDetails();

				if (immuDetails.moveToFirst()) {
					do {

						Integer immu_code = immuDetails.getInt(immuDetails.getColumnIndex("immu_code"));
						String immu_date = immuDetails.getString(immuDetails.getColumnIndex("immu_date"));
						String crch_id = immuDetails.getString(immuDetails.getColumnIndex("crch_id"));
						String hashCode = immuDetails.getString(immuDetails.getColumnIndex("hashcode"));
						String clouser_reason = immuDetails.getString(immuDetails.getColumnIndex("clouser_reason"));
						// map the immunization code to its server name
						immu_name="";
						if(immu_code == 1){
							immu_name="bcg0";
						}else if(immu_code == 2){
							immu_name="opv0";
						}else if(immu_code == 3){
							immu_name="opv1";
						}else if(immu_code == 4){
							immu_name="opv2";
						}else if(immu_code == 5){
							immu_name="opv3";
						}else if(immu_code == 6){
							immu_name="pbooster1";
						}else if(immu_code == 7){
							immu_name="dpt1";
						}else if(immu_code == 8){
							immu_name="dpt2";
						}else if(immu_code == 9){
							immu_name="dpt3";
						}else if(immu_code == 10){
							immu_name="dbooster1";
						}else if(immu_code == 11){
							immu_name="dbooster2";
						}else if(immu_code == 12){
							immu_name="hepb0";
						}else if(immu_code == 13){
							immu_name="hepb1";
						}else if(immu_code == 14){
							immu_name="hepb2";
						}else if(immu_code == 15){
							immu_name="hepb3";
						}else if(immu_code == 16){
							immu_name="pentavelent1";
						}else if(immu_code == 17){
							immu_name="pentavalent2";
						}else if(immu_code == 18){
							immu_name="pentavalent3";
						}
						else if(immu_code == 19){
							immu_name="khasra";
						}
						else if(immu_code == 20){
							immu_name="khasra2";
						}
						else if(immu_code == 21){
							immu_name="tt10";
						}
						else if(immu_code == 22){
							immu_name="tt16";
						}else if(immu_code == 23){
							immu_name="vitamina";
						}
						else if(immu_code == 24){
							immu_name="vitamina2";
						}
						else if(immu_code == 25){
							immu_name="vitamina3";
						}
						else if(immu_code == 26){
							immu_name="vitamina4";
						}
						else if(immu_code == 27){
							immu_name="vitamina5";
						}
						else if(immu_code == 28){
							immu_name="vitamina6";
						}
						else if(immu_code == 29){
							immu_name="vitamina7";
						}
						else if(immu_code == 30){
							immu_name="vitamina8";
						}
						else if(immu_code == 31){
							immu_name="vitamina9";
						}
						else if(immu_code == 35){
							immu_name="rota1";
						}
						else if(immu_code == 37){
							immu_name="rota2";
						}
						else if(immu_code == 38){
							immu_name="rota3";
						}
						else if(immu_code == 39){
							immu_name="ipv1";
						}
						else if(immu_code == 40){
							immu_name="ipv2";
						}
						else if(immu_code == 33){

							immu_name="mr2";
						}
						else if(immu_code == 44){

							immu_name="mr1";
						}
						else if(immu_code == 41){
							immu_name="pcv1";
						}
						else if(immu_code == 42){
							immu_name="pcv2";
						}
						else if(immu_code == 43){
							immu_name="pcv_b";
						}
						mydb.ServerimmuWithHashCode(hashCode,immu_name,immu_date,clouser_reason);

					} while (immuDetails.moveToNext());
				}

				immuDetails.close();
				// This runs only after every immunization row has been written, inside the same
				// transaction.
				Cursor cursor1 = mydb.getCaseCloserDetails();
				if (cursor1.moveToFirst()) {
					do {

						String hashCode1 = cursor1.getString(cursor1.getColumnIndex("hashcode"));
						mydb.childTrackingCstateUpdate(hashCode1);


					} while (cursor1.moveToNext());
				}
				cursor1.close();


			} catch (Exception e){
				e.printStackTrace();
			} finally {
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());

			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});

			return null;
		}

		protected void onPostExecute(Void unused) {
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
				if(AppUtils.isOnline(MainActivity_New.this)){

					// This always starts a new PregregSatus, which builds its own dialog.
					new PregregSatus().execute();

				}else {
					AppUtils.showAlertDialog(MainActivity_New.this, getResources().getString(R.string.lb_ma_pcyi));

				}
			}
		}
	}
}
