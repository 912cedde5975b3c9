/*
 * Lists the counselling audio items from a JSON array kept in the default shared preferences and
 * shows download progress for them. onCreate builds the views, registers a local broadcast
 * receiver and loads the list into a DataAdapterAudio. The receiver then moves the progress bar
 * and label and locks the list while a download runs, and refreshes the adapter once progress
 * reaches 100. onDestroy unregisters the receiver, and onResume repaints the connection toggle.
 */
package org.pelrevik.eanmapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.pelrevik.counsling.CounsellingVideosApi;
import org.pelrevik.counsling.DataAdapterAudio;
import org.pelrevik.counsling.Download;

/**
 * Counselling audio catalogue: the audio JSON CounsellingMenu stores in the default shared
 * preferences, listed with DataAdapterAudio (download, then play and share the stored file).
 * Download progress arrives as a local broadcast with action MESSAGE_PROGRESS carrying a
 * Download under "download", as on the e-book screen.
 */
public class Audio_menu extends ParentActivity {

    /**
     * The receiver filters on this action, so a sender must use exactly this string for progress
     * to show.
     */
    public static final String MESSAGE_PROGRESS = "audio_progress";

    /**
     * Static, so the last connection check is shared by every instance of this activity.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    /**
     * Replaced by the intent's state_code extra when any extras exist, which gives null if that
     * key is absent.
     */
    String state_code = "";
    private RecyclerView recyclerView;
    private DataAdapterAudio adapter;
    private ProgressBar progressBar;
    private TextView progressTextView;
    Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.counselling_media_list);
        gson = new Gson();

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Only the toggle's background depends on this result; the same check repeats in onResume.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        String audioText = getString(R.string.lb_com_audio);
        ((TextView) findViewById(R.id.tvheading)).setText(audioText);
        ((TextView) findViewById(R.id.counsellingHeading)).setText(audioText);

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperActivity.takeScreenshot(Audio_menu.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            state_code = extras.getString("state_code");
        }

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressTextView = (TextView) findViewById(R.id.progressTextView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Both progress views stay hidden until the first broadcast below 100 arrives.
        progressBar.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);

        LocalBroadcastManager bManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        // Registered before the list loads and kept until onDestroy, so broadcasts arriving at any
        // point in the screen's life update these views.
        bManager.registerReceiver(broadcastReceiver, intentFilter);

        ArrayList<CounsellingVideosApi> audioList = new ArrayList<CounsellingVideosApi>();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The empty default makes new JSONArray throw, and the catch swallows it, leaving
            // audioList empty so the empty text shows.
            String json = prefs.getString(ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME, "");
            JSONArray audioJsonArray = new JSONArray(json);
            // Gson parses the array text into CounsellingVideosApi objects; a parse failure also
            // ends in the catch with an empty list.
            List<CounsellingVideosApi> list = gson.fromJson(audioJsonArray.toString(),
                    new TypeToken<List<CounsellingVideosApi>>() {
                    }.getType());
            if (list != null) {
                audioList.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is still set on an empty list, so later notifyDataSetChanged calls have a
        // target.
        if (audioList.size() == 0) {
            findViewById(R.id.emptyTextView).setVisibility(View.VISIBLE);
        }
        adapter = new DataAdapterAudio(audioList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * LocalBroadcastManager delivers on the main thread, so the receiver can change views
     * directly.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_PROGRESS.equals(intent.getAction())) {
                Download download = intent.getParcelableExtra("download");
                // A broadcast without the parcel is ignored rather than being read as zero
                // progress.
                if (download == null) {
                    return;
                }
                progressBar.setProgress(download.getProgress());
                // Only exactly 100 counts as done: the list is enabled again, the views are hidden
                // and the rows redraw; 99 keeps the list disabled.
                if (download.getProgress() == 100) {
                    recyclerView.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // The sizes are printed as Download reports them; for example 3 and 12 give
                    // "Downloading (3/12) MB".
                    progressTextView.setText(String.format("Downloading (%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                    // The RecyclerView stays disabled for as long as progress is below 100.
                    recyclerView.setEnabled(false);
                    progressBar.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no later progress broadcast reaches the views of
        // a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Checked again on each resume because the connection may have changed while the screen
        // was hidden.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }
}
