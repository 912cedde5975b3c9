/*
 * Shows a list of counselling audio entries, one row per CounsellingVideosApi item, each with
 * buttons to download, play or share the recording. A download click first checks for a network
 * and a usable file path. It then stores the item's path, title and brief in static fields and
 * starts DownloadServiceAudio. Play and share take the third '/'-separated segment of the item's
 * path as a file name in Downloads/uploadFiles and hand that file to another app. They use
 * FileProvider content URIs from Android N on and plain file URIs before that. Each bind also
 * scans that folder, and when a file there matches the item, it swaps the download button for play
 * and share.
 */
package org.pelrevik.counsling;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.Utilities;
import org.pelrevik.vhnd.MyConstant;

public class DataAdapterAudio extends RecyclerView.Adapter<DataAdapterAudio.ViewHolder> {

    /**
     * The caller's list is held by reference, so item count and every bind read its current
     * contents.
     */
    private ArrayList<CounsellingVideosApi> videos;
    private Context context;
    /**
     * Assigned on every bind to Downloads/uploadFiles and read later by the play listener, which
     * always runs after at least one bind.
     */
    File sdCardRoot;
    /**
     * Static, so shared by all adapter instances; each download, play or share click in any row
     * overwrites it with that row's server path.
     */
    public static String strFileName = "";
    static String strVideoBrief = "";
    static String strVideoTitle = "";
    /**
     * Scratch value for the already-downloaded check, overwritten on each pass of the file scan.
     */
    String strName;

    public DataAdapterAudio(ArrayList<CounsellingVideosApi> videos, Context context) {
        super();
        this.videos = videos;
        this.context = context;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.counselling_row, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Row background comes from MyConstant by position, so adjacent rows can differ.
        holder.linearLayoutBackground.setBackgroundResource(MyConstant.getHeterogenousValue(position));
        holder.tv_name.setText(videos.get(position).getFile_name());
        // A null or empty brief shows the placeholder "Video", the same fallback the click
        // handlers store in strVideoBrief.
        if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
            holder.tv_api_level.setText("Video");
        } else {
            holder.tv_api_level.setText(videos.get(position).getBrief());
        }
        // The counter is 1-based: position 0 shows "1".
        holder.textView_count.setText("" + (position + 1));

        // The listener keeps the position captured at bind time and reads that item when clicked.
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without a network, only a toast is shown and nothing is downloaded.
                    if (Utilities.isNetworkAvailable(context)) {
                        if (videos.get(position).getFile_path() != null) {
                            // The literal text "null" is rejected like an empty path, so both lead
                            // to the unavailable-media alert.
                            if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                                strFileName = videos.get(position).getFile_path().toString();
                        strVideoTitle = videos.get(position).getFile_name().toString();
                        if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
                            strVideoBrief = "Video";
                            //if it is null or empty
                        } else {
                            strVideoBrief = videos.get(position).getBrief().toString();
                            //if it is not null
                        }
                        // The static fields are filled before the service starts, so at that
                        // moment they hold this row's values.
                        startDownload();
                    } else {
                        showAlert(context.getResources().getString(R.string.media_not_available));
                    }
                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            } else {
                Toasty.normal(context.getApplicationContext(),R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    });

        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videos.get(position).getFile_path() != null) {
                if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                    strFileName = videos.get(position).getFile_path().toString();
                    strVideoTitle = videos.get(position).getFile_name().toString();
                    if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
                        strVideoBrief = "Video";
                        //if it is null or empty
                    } else {
                        strVideoBrief = videos.get(position).getBrief().toString();
                        //if it is not null
                    }
                    Toasty.normal(context, "Watch" + strFileName, Toast.LENGTH_SHORT).show();
                    Log.e("Path 1", strFileName);
                    String[] strFileNameTemp;
                    // Needs at least three segments; for example "/uploads/song.mp3" splits into
                    // "", "uploads" and "song.mp3", so index 2 gives "song.mp3".
                    strFileNameTemp = strFileName.split("/");
                    //to get the file name
                    String fileName = strFileNameTemp[2];
                    // This is the same public Downloads/uploadFiles folder that the bind-time scan
                    // checks.
                    String objFilePath = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS), "uploadFiles").toString() + "/" + fileName;
                    File objfile = new File(objFilePath);
                    Uri objuri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        objuri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.demo.provider", objfile);
                    } else {
                        objuri = Uri.fromFile(objfile);
                    }
                    // The share chooser needs an Activity, so the adapter must be built with an
                    // Activity context or this cast fails.
                    ShareCompat.IntentBuilder.from((Activity) context)
                            .setStream(objuri)
                            .setType("audio/*")
                            .setChooserTitle("Share audio...")
                            .startChooser();

                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            } else {
                showAlert(context.getResources().getString(R.string.media_not_available));
            }
        }
});


        holder.iv_watch.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videos.get(position).getFile_path() != null) {
                if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                    strFileName = videos.get(position).getFile_path().toString();
                    strVideoTitle = videos.get(position).getFile_name().toString();
                    if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
                        strVideoBrief = "Video";
                        //if it is null or empty
                    } else {
                        strVideoBrief = videos.get(position).getBrief().toString();
                        //if it is not null
                    }
                    // Same file-name extraction as share: index 2 of the '/'-split path.
                    String st[] = strFileName.split("/");
                    String fileName = st[2];
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri uri = null;
                    // Uses the sdCardRoot set during binding, which is the same uploadFiles
                    // folder.
                    File file = new File(sdCardRoot + "/" + fileName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.demo.provider", file);
                        intent.setDataAndType(uri, "audio/mp3");
                        // Read and write access is granted to every app that can open this intent,
                        // so whichever player the user picks can open the content URI.
                        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    // The flags also grant access to the activity that receives the intent.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "audio/mp3");
                    context.startActivity(intent);

                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            } else {
                showAlert(context.getResources().getString(R.string.media_not_available));
            }
        }
    });
        // mkdir creates only one directory level; this makes the Download folder under the
        // external storage root if it is missing.
        File folder = new File(Environment.getExternalStorageDirectory()
            + "/Download");

        if (!folder.exists()) {
        folder.mkdir();
    }
        // Reassigned on each bind; all rows share this one folder.
        sdCardRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");
        if (!sdCardRoot.exists()) {
        sdCardRoot.mkdir();
    }

        // an already downloaded file can be played and shared instead of downloaded
        File[] files = sdCardRoot.listFiles();
        // listFiles returns null when the folder can't be listed; an empty array then means no
        // match, and the row keeps its current buttons.
        if (files == null) {
            files = new File[0];
        }
        for (File file : files) {
        if (file.isFile()) {
            String path = file.toString();
            // Keeps the text after the last '/', so ".../uploadFiles/song.mp3" gives "song.mp3".
            String name = path.substring(path.lastIndexOf("/") + 1, path.length());
            if (videos.get(position).getFile_path() != null) {
                if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                    strName = videos.get(position).getFile_path().toString();
                    String[] names = strName.split("/");
                    strName = names[2];
                    // The match ignores case, so "Song.MP3" on disk matches "song.mp3". Only a
                    // match changes visibility; with no match, the layout's own visibility stays.
                    if (name.equalsIgnoreCase(strName)) {
                        holder.iv_download.setVisibility(View.GONE);
                        holder.iv_watch.setVisibility(View.VISIBLE);
                        holder.shareImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

/**
 * Looks up each row view once; the file-type icon is set to the audio drawable for every row.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;
    TextView textView_count;
    private TextView tv_api_level;
    private ImageView iv_download;
    private ImageView iv_watch;
    private ImageView imageViewFileType;
    private ImageView shareImageView;
    private LinearLayout linearLayoutBackground;

    public ViewHolder(View view) {
        super(view);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        textView_count = (TextView) view.findViewById(R.id.textView_count);
        tv_api_level = (TextView) view.findViewById(R.id.tv_api_level);
        iv_download = (ImageView) view.findViewById(R.id.downloadImageView);
        iv_watch = (ImageView) view.findViewById(R.id.watchImageView);
        imageViewFileType = (ImageView) view.findViewById(R.id.imageViewFileType);
        shareImageView = (ImageView) view.findViewById(R.id.shareImageView);
        linearLayoutBackground = (LinearLayout) view.findViewById(R.id.linearLayoutBackground);
        imageViewFileType.setBackgroundResource(R.drawable.coun_audio);
    }
}

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The intent carries no extras; the row's details are left in the static fields just before
     * this call.
     */
    private void startDownload() {

        Intent intent = new Intent(context, DownloadServiceAudio.class);
        context.startService(intent);
    }
    /**
     * A cancelable dialog whose OK listener does nothing, so OK only closes it; shown for a
     * missing or unusable media path.
     */
    public void showAlert(String message){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(context.getResources().getString(R.string.lb_logistic_al)).setMessage(message).setPositiveButton(context.getResources().getString(R.string.lb_logistic_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();

    }

/**
 * Each position gets its own view type, so RecyclerView only reuses a holder for that same
 * position, and visibility set by the file scan is never carried to another item.
 */
@Override
public int getItemViewType(int position) {
        return position;
        }

        }
