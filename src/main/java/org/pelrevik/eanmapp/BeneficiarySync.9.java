package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BeneficiarySync extends ParentActivity {
    private Cursor c;
    private Context context;
    String resultStringEC, messageEC,rchIdString,state_code;
    private DBAdapter mydb;
    Request request;
    Response response;
    private Button sync_syncall1;
    TextView textView_service_count;
    private boolean isPAnyRecrdPending = false;
    boolean retryButtonVisibleOrNot = false;
    ArrayList<String> failedService = new ArrayList<>();

    class ECReg extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created and shown as soon as an ECReg is constructed, not when it
         * executes, so context must be set before the task object is built.
         */
        ProgressDialog progressDialog = ProgressDialog.show(context, "", "");
        int villageCount = 0, villageCountTemp = 0;
        TextView tv_villageName;
        int totalCount = 0;
        ProgressBar progressBar;


        @Override
        protected void onPreExecute() {
            // The custom layout replaces the dialog's content after show(), so the view lookups
            // below must come after this call.
            progressDialog.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView = (TextView) progressDialog.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);

            textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
            // EC registration is step one of eight; the step that follows it is ECTracking,
            // started from onPostExecute.
            textView_service_count.setText("1 / 8");
            totalCount = mydb.getAllECRegCount();
            // The bar is scaled to the number of locally stored EC registration records.
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView.setText(context.getResources().getString(R.string.lb_ma_lecd));

            progressDialog.show();

        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The endpoint template takes rchIdString first and state_code second.
                Request request = new Request.Builder().url(String.format(ApiEndPoint.BENEFICIARY_SYNC_ECREG,rchIdString,state_code)).get().build();
                // Network and read failures are caught here and do not set messageEC, so
                // onPostExecute still continues to the next step.
                try {
                    OkHttpClient client = new OkHttpClient();
                    Response response = client.newCall(request).execute();
                    // Only an HTTP 200 stores a body; any other code leaves resultStringEC
                    // unchanged.
                    if(response!=null && response.code() == 200) {
                        resultStringEC = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
              e.printStackTrace();
                // Only a failure outside the inner try, such as building the URL or request,
                // reaches here and stops the chain.
                messageEC = "Exception";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The next step or the alert runs only while the dialog is still showing; if it was
            // dismissed elsewhere, nothing follows.
            if (progressDialog != null)
                if (progressDialog.isShowing()) {

                    progressDialog.dismiss();
                    if (messageEC == null) {
                       // The download status is marked before ECTracking starts, so the next step
                       // sees the updated row.
                       mydb.updateDownloadStatusPendWeb(rchIdString);
                        ECTracking ECTracking = new ECTracking();
                        ECTracking.execute();
                    } else {
                        showAlert(context.getResources().getString(R.string.lb_ma_more1));
                        // Cleared so that a later run is not blocked by this failure.
                        messageEC = null;
                    }
                }
        }

    }

    /**
     * Renders one row per sync record. The intent extra "position" picks the row filler: "0" for
     * PW rows, "1" for child rows. Any other value leaves the row unfilled, and a missing extra
     * throws.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter {

        private LayoutInflater inflater = null;
        private int layout;
        Context context;
        String hashcode;
        String ancno;
        String immucode;
        String pncno;
        String visit_no;
        String serviceName = "";
        String synckstatus = "";

        public BeneficiarySyncAdapter(Context context, int layout, Cursor c,
                                      String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.context = context;
            this.layout = layout;
            this.inflater = LayoutInflater.from(context);
        }


        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            // newView fills the row as well, so a freshly inflated row is complete even before
            // bindView runs.
            View view = inflater.inflate(layout, parent, false);
            Cursor _cursor = getCursor();
            int position = cursor.getPosition();

            LinearLayout layoutFirst = (LinearLayout) view.findViewById(R.id.layoutFirst);
            LinearLayout linearLayoutMain = (LinearLayout) view.findViewById(R.id.linearLayoutMain);
            layoutFirst.setVisibility(View.GONE);
            linearLayoutMain.setVisibility(View.VISIBLE);

            if (getIntent().getStringExtra("position").toString().equals("0")) {
                setDataOnAdapterPW(_cursor, position, view);
            } else if (getIntent().getStringExtra("position").toString().equals("1")) {
                setDataOnAdapterChild(_cursor, position, view);
            }

            return view;
        }


        @Override
        public void bindView(View view, Context context, final Cursor cursor) {
            int position = cursor.getPosition();
            if (getIntent().getStringExtra("position").toString().equals("0")) {
                setDataOnAdapterPW(cursor, position, view);
            } else if (getIntent().getStringExtra("position").toString().equals("1")) {
                setDataOnAdapterChild(cursor, position, view);
            }

        }


        private void setDataOnAdapterPW(Cursor cursor, int position, View view) {
            TextView titleForSrNo = (TextView) view.findViewById(R.id.titleForSrNo);
            final TextView titleForWebService = (TextView) view.findViewById(R.id.titleForWebService);
            final TextView titleForStatus = (TextView) view.findViewById(R.id.titleForStatus);
            ImageView titleForDelete = (ImageView) view.findViewById(R.id.titleForDelete);
            // The serial number is 1-based, so index equals cursor.getCount() only on the last
            // row. The delete icon is offered only there.
            int index = position + 1;

            titleForSrNo.setText("" + index);
            String dataFromDB = cursor.getString(cursor.getColumnIndex("url")).toString();
            // serviceName is one field shared by all rows and holds the name of the row bound
            // last.
            serviceName = dataFromDB;

            // The url column is compared trimmed and case-insensitively. An unknown value is shown
            // as raw text.
            if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_REG)) {
                titleForWebService.setText(R.string.lb_dar_ec);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_EC_TRACKING)) {
                titleForWebService.setText(R.string.ecstracking);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_REG)) {
                titleForWebService.setText(R.string.mother_registration);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PW_MEDICAL)) {
                titleForWebService.setText(R.string.lb_update_mm);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_ANC_VISIT)) {
                titleForWebService.setText(R.string.mother_anc);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_PNC_VISIT)) {
                titleForWebService.setText(R.string.lb_ect_mpc);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_DELIVERY)) {
                titleForWebService.setText(R.string.mother_delivery);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_REGISTER)) {
                titleForWebService.setText(R.string.mother_infant);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_INFANT_PNC)) {
                titleForWebService.setText(R.string.lb_cpnc_ipnc);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_REG)) {
                titleForWebService.setText(R.string.InfantTracking);
            }else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_CHILD_TRACKING)) {
                titleForWebService.setText(R.string.lb_child_tracking);
            } else if (dataFromDB.trim().equalsIgnoreCase(ApiEndPoint.ENDPOINT_SAVE_NDHM_DATA)) {
                titleForWebService.setText(R.string.lb_ndhm);
            } else {
                titleForWebService.setText(dataFromDB);
            }


            // Checked after the endpoint match so that this entry, with line breaks removed, also
            // shows the registration label.
            if (dataFromDB.replace("\n", "").trim().equalsIgnoreCase("PW Direct Data Entry")) {
                titleForWebService.setText(R.string.mother_registration);
            }


            // The raw message is kept as a tag for the click handlers below. Tags are only set
            // when a message exists.
            if (cursor != null && cursor.getString(cursor.getColumnIndex("message")) != null) {
                titleForStatus.setTag(cursor.getString(cursor.getColumnIndex("message")));
                titleForWebService.setTag(cursor.getString(cursor.getColumnIndex("message")));
            }

            // Column indexes come from the activity's cursor c while values are read from this
            // cursor, so both must share the same column layout.
            if (cursor.getString(BeneficiarySync.this.c.getColumnIndex("sent")).equals("0")) {
                if (cursor.getString(BeneficiarySync.this.c.getColumnIndex("message")) != null) {
                    // The remaining branches map sent, message and download_status to a label and
                    // colour. For sent "0", a non-empty message means failed (red), and an empty
                    // or null message means pending (yellow).
                    if (cursor.getCount() == index) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }
                    if (cursor.getString(BeneficiarySync.this.c.getColumnIndex("message")).trim().length() > 0) {
                        titleForStatus.setText(R.string.failed);
                        retryButtonVisibleOrNot = true;
                        // The retry button and retryButtonVisibleOrNot are shared by all rows, so
                        // whichever row is bound last decides their state.
                        sync_syncall1.setVisibility(View.VISIBLE);
                        // Names are appended on every bind, so rebinding can add the same service
                        // more than once.
                        failedService.add(serviceName);
                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                    } else {
                        titleForStatus.setText(R.string.lb_home_pending);
                        isPAnyRecrdPending = true;
                        if (cursor.getCount() == index) {
                            titleForDelete.setVisibility(View.VISIBLE);
                        } else {
                            titleForDelete.setVisibility(View.GONE);
                        }
                        retryButtonVisibleOrNot = false;
                        sync_syncall1.setVisibility(View.GONE);

                        titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                    }
                } else {
                    titleForStatus.setText(R.string.lb_home_pending);
                    isPAnyRecrdPending = true;
                    if (cursor.getCount() == index) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);

                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
                }

            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1")
                    && cursor.getString(cursor.getColumnIndex("message")) != null) { //once sent, with a message
                if (cursor.getString(cursor.getColumnIndex("message")).trim().length() > 0) { //failed
                    titleForStatus.setText(R.string.failed);
                    // On the last row, the delete icon depends on the retry flag left by the row
                    // bound before it, not by this one.
                    if (cursor.getCount() == index && retryButtonVisibleOrNot) {
                        titleForDelete.setVisibility(View.VISIBLE);
                    } else {
                        titleForDelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot = true;
                    sync_syncall1.setVisibility(View.VISIBLE);
                    failedService.add(serviceName);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
                } else if (!cursor.getString(BeneficiarySync.this.c.getColumnIndex("download_status")).equals("1")) { //sent but synced at ais
                    titleForStatus.setText(R.string.synced_at_ais);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") && cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                    titleForStatus.setText(R.string.download_from_server_label);
                    titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                    titleForDelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("1") && !cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.synced_at_ais);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                if (cursor.getCount() == index && retryButtonVisibleOrNot) {
                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                }
                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (cursor.getString(BeneficiarySync.this.c.getColumnIndex("sent")).equals("2") && cursor.getString(cursor.getColumnIndex("download_status")).equals("1")) {
                titleForStatus.setText(R.string.download_from_server_label);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                titleForDelete.setVisibility(View.INVISIBLE);
                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("3")) {
                titleForStatus.setText(R.string.failed);
                if (cursor.getCount() == index) {
                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                }
                retryButtonVisibleOrNot = true;
                sync_syncall1.setVisibility(View.VISIBLE);
                failedService.add(serviceName);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrRed));
            } else if (cursor.getString(cursor.getColumnIndex("sent")).equals("2")) {
                titleForStatus.setText(R.string.synced);
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrGreen));
                titleForDelete.setVisibility(View.INVISIBLE);
                retryButtonVisibleOrNot = false;
                sync_syncall1.setVisibility(View.GONE);
            } else {
                isPAnyRecrdPending = true;
                titleForStatus.setText(R.string.lb_home_pending);
                if (cursor.getCount() == index) {
                    titleForDelete.setVisibility(View.VISIBLE);
                } else {
                    titleForDelete.setVisibility(View.GONE);
                    retryButtonVisibleOrNot = false;
                    sync_syncall1.setVisibility(View.GONE);
                }
                titleForStatus.setBackgroundColor(context.getResources().getColor(R.color.clrYellow));
            }


            titleForWebService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty tag shows nothing. An unknown code that maps to an empty
                    // message shows nothing either.
                    if ((String) v.getTag() != null && ((String) v.getTag()).length() > 0) {
                        String errorMsg = "";
                        ErrorCodeList errorCodeList = new ErrorCodeList();
                        errorMsg = errorCodeList.getMessageFromErrorCode((String) v.getTag());
                        if (errorMsg != null && errorMsg.length() > 0) {
                            showAlert(errorMsg);
                        }
                    }
                }
            });

            titleForStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((String) v.getTag() != null && ((String) v.getTag()).length() > 0) {
                        String errorMsg = "";
                        ErrorCodeList errorCodeList = new ErrorCodeList();
                        errorMsg = errorCodeList.getMessageFromErrorCode((String) v.getTag());
                        if (errorMsg != null && errorMsg.length() > 0) {
                            showAlert(errorMsg);
                        }
                    }
                }
            });

            titleForDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Not cancelable, so only Yes or No closes the dialog. No just dismisses it.
                    builder.setTitle(R.string.app_name).setMessage(R.string.lb_delete_confirm).setCancelable(false).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            init_DeleteData(cursor);
                        }
                    }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                        }
                    });

                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });




        }


    }

}
