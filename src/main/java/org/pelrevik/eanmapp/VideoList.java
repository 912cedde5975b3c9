/*
 * Builds a two-column grid of counselling items from JSON cached in the default shared
 * preferences. A tapped item is played by handing its server URL to an external video player
 * through a chooser. onCreate reads the intent extras, uses arep_id to pick the heading and the
 * preference key, parses the JSON with Gson into CounsellingVideosApi objects and passes them to
 * the inner adapter; any parse failure leaves the list empty and shows the empty-state view. The
 * adapter's click listeners call back into the activity's playVideo, which checks the path and the
 * network before building the URL. onCreate and onResume both repaint the connectivity toggle from
 * Connectivity.
 */
package org.pelrevik.eanmapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.pelrevik.counsling.CounsellingVideosApi;
import org.pelrevik.vhnd.MyConstant;

/**
 * Counselling video catalogue in a two-column grid. arep_id 6 shows the e-tutorials catalogue,
 * any other value the video catalogue; both are the JSON CounsellingMenu stores in the default
 * shared preferences. Tapping an item plays it from the counselling server in a video player.
 */
public class VideoList extends ParentActivity {

    /**
     * Static, so the last reading taken in onCreate or onResume is shared by every instance. Here
     * it only drives the toggle's background.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    /**
     * Stays 0 when no extras arrive, which selects the video catalogue rather than e-tutorials.
     */
    int arep_id;
    String state_code = "";
    private RecyclerView recyclerView;
    Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.counselling_media_list);
        gson = new Gson();

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // btn_internet2 shows when connected and btn_internet1 when not. onResume repeats this so
        // the icon follows connectivity changes made while the screen was away.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuperActivity.takeScreenshot(VideoList.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Callers put arep_id as an int.
            arep_id = extras.getInt("arep_id");
            state_code = extras.getString("state_code");
        }

        String heading = arep_id == 6 ? getString(R.string.lb_com_etutorials) : getString(R.string.lb_com_video);
        ((TextView) findViewById(R.id.tvheading)).setText(heading);
        ((TextView) findViewById(R.id.counsellingHeading)).setText(heading);

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        // Two columns; the same span count goes to the spacing decoration so its column arithmetic
        // matches this layout.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // dpToPx(10) converts 10 dp to pixels for the screen density, for example 20 px at density
        // 2.0. includeEdge true gives the outer edges spacing as well.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        String key = arep_id == 6 ? ConstantsUrls.ETUTORIALS_SHARED_PREFERENCE_NAME : ConstantsUrls.VIDEO_SHARED_PREFERENCE_NAME;
        ArrayList<CounsellingVideosApi> videos = new ArrayList<CounsellingVideosApi>();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // A missing key yields the empty string, which JSONArray rejects with a JSONException.
            // The catch then leaves videos empty, so a catalogue that was never stored shows the
            // empty view instead of crashing.
            String json = prefs.getString(key, "");
            // Parsing through JSONArray first checks that the text is a JSON array; Gson then maps
            // each element by field name onto CounsellingVideosApi.
            JSONArray jsonArray = new JSONArray(json);
            List<CounsellingVideosApi> list = gson.fromJson(jsonArray.toString(),
                    new TypeToken<List<CounsellingVideosApi>>() {
                    }.getType());
            if (list != null) {
                videos.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty view is only ever made visible, never hidden again, because the list is built
        // once per onCreate.
        if (videos.size() == 0) {
            findViewById(R.id.emptyTextView).setVisibility(View.VISIBLE);
        }
        recyclerView.setAdapter(new VideoAdapter(videos, this));
    }

    /**
     * Opens the item's file on the counselling server in a video player. Rows without a path
     * (null, "" or "null") only show the media-not-available alert.
     */
    void playVideo(CounsellingVideosApi video) {
        String path = video.getFile_path();
        if (path == null || path.equals("") || path.equals("null")) {
            showAlert(getString(R.string.media_not_available));
            return;
        }
        // The network is checked after the path, so a row without media shows its alert even when
        // offline.
        if (!Utilities.isNetworkAvailable(this)) {
            Toasty.normal(getApplicationContext(), R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
            return;
        }
        // One leading slash is dropped before the path is appended to COUNSELLING_URL, so
        // /media/a.mp4 and media/a.mp4 give the same URL.
        String url = ConstantsUrls.COUNSELLING_URL + (path.startsWith("/") ? path.substring(1) : path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(AppUtils.serverUrl(this, url)), "video/*");
        try {
            // The chooser asks the user for a player every time. If no activity can handle the
            // intent, ActivityNotFoundException leads to the same not-available alert as a missing
            // path.
            startActivity(Intent.createChooser(intent, getString(R.string.sb_play_with)));
        } catch (ActivityNotFoundException e) {
            showAlert(getString(R.string.media_not_available));
        }
    }

    /**
     * A cancelable alert whose OK listener does nothing, so both tapping OK and cancelling just
     * dismiss it.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getResources().getString(R.string.lb_logistic_al))
                .setMessage(message)
                .setPositiveButton(getResources().getString(R.string.lb_logistic_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        super.onResume();
    }

    /**
     * applyDimension gives a float pixel value and Math.round turns it into the nearest int: 10 dp
     * at density 1.5 gives 15.0, so 15.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Rows of the catalogue, on the counselling_row layout: title, brief and a play icon.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

        /**
         * The adapter holds a reference to the list built in onCreate and never changes it, so
         * getItemCount stays fixed.
         */
        private ArrayList<CounsellingVideosApi> videos;
        private Context context;

        VideoAdapter(ArrayList<CounsellingVideosApi> videos, Context context) {
            this.videos = videos;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.counselling_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final CounsellingVideosApi video = videos.get(position);
            // The background resource comes from MyConstant.getHeterogenousValue for the position,
            // so a row's background follows its index rather than its content.
            holder.linearLayoutBackground.setBackgroundResource(MyConstant.getHeterogenousValue(position));
            holder.tv_name.setText(video.getFile_name());
            // A null or empty brief falls back to the generic sb_video label.
            if (video.getBrief() == null || video.getBrief().equals("")) {
                holder.tv_api_level.setText(context.getString(R.string.sb_video));
            } else {
                holder.tv_api_level.setText(video.getBrief());
            }
            // The visible number starts at one: position 0 shows 1.
            holder.textView_count.setText("" + (position + 1));
            // One listener is shared by the play icon and the whole row, so either tap calls
            // playVideo with the item captured at bind time.
            View.OnClickListener play = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVideo(video);
                }
            };
            holder.iv_watch.setOnClickListener(play);
            holder.itemView.setOnClickListener(play);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * Looks up each row's views once, when the row is inflated. The constructor also fixes the
         * file-type icon to counsel_video.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, textView_count, tv_api_level;
            ImageView iv_watch;
            LinearLayout linearLayoutBackground;

            ViewHolder(View view) {
                super(view);
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                textView_count = (TextView) view.findViewById(R.id.textView_count);
                tv_api_level = (TextView) view.findViewById(R.id.tv_api_level);
                iv_watch = (ImageView) view.findViewById(R.id.watchImageView);
                linearLayoutBackground = (LinearLayout) view.findViewById(R.id.linearLayoutBackground);
                ((ImageView) view.findViewById(R.id.imageViewFileType)).setImageResource(R.drawable.counsel_video);
                // Videos are played from the server, so the download and share icons are not used.
                view.findViewById(R.id.downloadImageView).setVisibility(View.GONE);
                view.findViewById(R.id.shareImageView).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Equal spacing around the cells of a grid with spanCount columns; with includeEdge the outer
     * edges get the same spacing as the gaps between cells.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column index from the position: with 2 columns, position 5 is column 1.
            int column = position % spanCount;

            if (includeEdge) {
                // Left shrinks and right grows across the columns, so the gap between any two
                // cells is exactly spacing. With spanCount 2 and spacing 20, column 0 gets left 20
                // and right 10, and column 1 gets left 10 and right 20.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets a top inset while every row gets a bottom one, so
                // vertical gaps also equal spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the outer borders get 0 and each inner gap still totals spacing.
                // With spanCount 2 and spacing 20, column 0 gets left 0 and right 10, and column 1
                // gets left 10 and right 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets a top inset, so vertical spacing falls only
                // between rows.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
