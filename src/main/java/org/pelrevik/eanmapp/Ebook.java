/*
 * Shows a two-column grid of items parsed from a JSON array kept in the default shared
 * preferences, and shows file-download progress sent as local broadcasts. onCreate lays out the
 * views, registers the receiver and then fills the adapter, and onDestroy unregisters the
 * receiver. Each broadcast with action MESSAGE_PROGRESS updates the progress bar. At exactly 100
 * the bar and text are hidden and the grid is re-enabled and refreshed; any other value shows the
 * sizes and disables the grid.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.pelrevik.control.MyTextView;
import org.pelrevik.counsling.CounsellingVideosApi;
import org.pelrevik.counsling.DataAdapterEBook;
import org.pelrevik.counsling.Download;

public class Ebook extends ParentActivity {
    MyTextView tvheading;


    static boolean radio_on;
    ToggleButton internet_status;

    String state_code="";
    URL url ;
    InputStream inputstream;
    int arep_id;
    ProgressDialog progressdialog;
    /**
     * Dialog id that onCreateDialog maps to the horizontal download dialog.
     */
    public static final int Progress_Dialog_Progress = 0;
    private RecyclerView recyclerView;
    private DataAdapterEBook adapter;
    private ProgressBar progressBar;
    private TextView progressTextView;
    /**
     * Action that progress senders must use for this receiver to react.
     */
    public static final String MESSAGE_PROGRESS = "ebook_progress";
    Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ebook_list);
        gson = new Gson();
        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        TextView tvHeading = findViewById(R.id.tvheading);
        TextView counsellingHeading = findViewById(R.id.counsellingHeading);
        String eBooksStringText = getString(R.string.lb_com_ebook);

        tvHeading.setText(eBooksStringText);
        counsellingHeading.setText(eBooksStringText);

        // Screen capture

        ImageView screenCapture =  findViewById(R.id.home_screen_capture);

        screenCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperActivity.takeScreenshot(Ebook.this);
                Toasty.normal(getApplicationContext(),R.string.screen_captured, Toast.LENGTH_SHORT)
                        .show();

            }
        });

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            arep_id = extras.getInt("arep_id");
            state_code = extras.getString("state_code");
        }

        // initViews must run before the receiver is registered, because the receiver touches
        // progressBar, progressTextView and recyclerView.
        initViews();
        registerReceiver();

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The default is an empty string, which JSONArray rejects. The exception is caught,
            // and no adapter is set.
            String newsJson0 = prefs.getString(ConstantsUrls.EBOOK_SHARED_PREFERENCE_NAME, "");
            newsJson0 = newsJson0.replace("\n", "");
            JSONArray ebookJsonArray = new JSONArray(newsJson0);
            // The parsed array is turned back into a string and handed to Gson. Gson builds an
            // ArrayList for a List type, which the cast below relies on.
            List<CounsellingVideosApi> ebookApiList = gson.fromJson(ebookJsonArray.toString(),
                    new TypeToken<List<CounsellingVideosApi>>() {
                    }.getType());
            adapter = new DataAdapterEBook((ArrayList<CounsellingVideosApi>) ebookApiList, this);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressTextView = (TextView) findViewById(R.id.progressTextView);

        // Two columns, with 10dp spacing converted to pixels for the item decoration.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new VideoList.GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The progress views stay hidden until the first progress broadcast arrives.
        progressBar.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);
    }


    private void registerReceiver() {

        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);

    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                Download download = intent.getParcelableExtra("download");
                progressBar.setProgress(download.getProgress());
                // Only a value of exactly 100 counts as finished; every other value, including
                // ones above 100, keeps the download view showing.
                if (download.getProgress() == 100) {

                    progressTextView.setText("File Download Complete");
                    recyclerView.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {

                    progressTextView.setText(String.format("Downloading (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                    // Disables the grid while a download is in progress, so no new item is started
                    // until the broadcast with 100 re-enables it.
                    recyclerView.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);

                }
            }
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {

            // Only id 0 builds a dialog. It cannot be cancelled and is shown right here; any other
            // id returns null.
            case Progress_Dialog_Progress: // we set this to 0

                progressdialog = new ProgressDialog(this);
                progressdialog.setMessage("Downloading PDF file From Server...");
                progressdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressdialog.setCancelable(false);
                progressdialog.show();
                return progressdialog;

            default:
                return null;
        }

    }

    @Override
    protected void onResume() {
        // Checks the connection again on every resume, so the indicator stays current after
        // leaving the screen.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if(radio_on){
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        }else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate, so progress broadcasts stop reaching this
        // finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Converts dp to whole pixels for the current density. For example, at density 2.0, 10dp
     * becomes 20px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
