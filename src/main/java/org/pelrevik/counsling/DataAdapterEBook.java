/*
 * Binds a list of CounsellingVideosApi items to e-book rows in a RecyclerView and lets each row
 * download, open or share its file. Each bind fills the row's texts and then scans the uploadFiles
 * folder under the public Downloads directory; a stored file whose name matches the item's path
 * segment switches the row from the download button to watch and share. Click handlers first copy
 * the item's path, title and brief into static fields, then start DownloadServiceEBook, send a PDF
 * view intent, or start a share chooser. Opening and sharing use a FileProvider content URI on API
 * 24 and later, and a plain file URI below that.
 */
package org.pelrevik.counsling;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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

public class DataAdapterEBook extends RecyclerView.Adapter<DataAdapterEBook.ViewHolder> {

    /**
     * Stored as given, not copied; getItemCount and every row lookup read this same list.
     */
    private ArrayList<CounsellingVideosApi> videos;
    /**
     * Static, so every adapter instance shares it, and both clicks and binds that find stored
     * files overwrite it. It holds the raw file_path; the handlers take its third slash-separated
     * segment as the file name, so "a/b/c.pdf" gives "c.pdf".
     */
    public static String strFileName = "";
    /**
     * Static like strFileName and set in the same clicks; the brief falls back to "Video" when the
     * item's brief is null or empty.
     */
    static String strVideoTitle = "";
    static String strVideoBrief = "";
    /**
     * Last file name segment computed during the stored-file scan in onBindViewHolder.
     */
    String strName;
    /**
     * Assigned at the end of each onBindViewHolder, always to Downloads/uploadFiles; the watch
     * handler reads it only when clicked, so it is set by then.
     */
    File sdCardRoot;
    /**
     * The share handler casts this to Activity, so the adapter must be built with an Activity
     * context for sharing to work.
     */
    private Context context;

    public DataAdapterEBook(ArrayList<CounsellingVideosApi> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.counselling_row, parent, false);
        ViewHolder vh = new ViewHolder(rowItem);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder myViewHolder, final int position) {

        // The brief line shows "Video" when the item has no brief, the same fallback the click
        // handlers store.
        myViewHolder.tv_name.setText(videos.get(position).getFile_name());
        if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
            myViewHolder.tv_api_level.setText("Video");
        }else{
            myViewHolder.tv_api_level.setText(videos.get(position).getBrief());
        }
        // Shows a 1-based index, so position 0 displays "1".
        myViewHolder.textView_count.setText((position + 1)+"");
        myViewHolder.iv_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // The network is checked before the path; offline clicks only show a toast and
                    // never reach the path checks.
                    if (Utilities.isNetworkAvailable(context)) {
                        if (videos.get(position).getFile_path() != null) {
                            // A path equal to the literal text "null" counts as missing, the same
                            // as null or empty, and shows the unavailable alert.
                            if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                                strFileName = videos.get(position).getFile_path().toString();
                                strVideoTitle = videos.get(position).getFile_name().toString();
                                if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
                                    strVideoBrief = "Video";
                                }else{
                                    strVideoBrief = videos.get(position).getBrief().toString();
                                }
                                // The service is started only after the static fields above are
                                // filled, because the intent itself carries no extras.
                                startDownload();
                            }else{
                                showAlert(context.getResources().getString(R.string.media_not_available));
                            }
                        }else{
                            showAlert(context.getResources().getString(R.string.media_not_available));
                        }
                    } else {
                        Toasty.normal(context.getApplicationContext(), R.string.lb_ma_pcyi, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any failure in this handler is only logged; the user sees nothing.
                    e.printStackTrace();
                }
            }
        });

        myViewHolder.shareImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videos.get(position).getFile_path() != null) {
                    if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                        strFileName = videos.get(position).getFile_path().toString();
                        strVideoTitle = videos.get(position).getFile_name().toString();
                        if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
                            strVideoBrief = "Video";
                        }else{
                            strVideoBrief = videos.get(position).getBrief().toString();
                        }
                        
                          // Toast text is "Watch" followed directly by the raw path, with no
                          // separator.
                          Toasty.normal(context, "Watch"+strFileName, Toast.LENGTH_SHORT).show();
                        Log.e("Path 1", strFileName);
                        // The path must have at least three slash-separated segments; index 2 is
                        // used as the local file name.
                        String strFName = strFileName.split("/")[2];
                        // Rebuilds the same Downloads/uploadFiles location the bind scan checks,
                        // so only files found there can be shared.
                        String strFilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles").toString()+"/"+strFName;
                        File itemToPlay = new File(strFilePath);
                        Uri videoURI;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The authority string has to match a FileProvider declared for the
                            // app, or getUriForFile throws.
                            videoURI = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.demo.provider", itemToPlay);
                        } else {
                            videoURI = Uri.fromFile(itemToPlay);
                        }

                        // The share chooser always declares the type application/pdf, whatever the
                        // file's extension.
                        ShareCompat.IntentBuilder
                                .from((Activity) context)
                                .setStream(videoURI)
                                .setType("application/pdf")
                                .setChooserTitle("Share file...")
                                .startChooser();

                    } else {
                        showAlert(context.getResources().getString(R.string.media_not_available));
                    }
                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            }
        });
        myViewHolder.iv_watch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (videos.get(position).getFile_path() != null) {
                    if (!videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                        strFileName = videos.get(position).getFile_path().toString();
                        strVideoTitle = videos.get(position).getFile_name().toString();
                        if (videos.get(position).getBrief() == null || videos.get(position).getBrief().equals("")) {
                            strVideoBrief = "Video";
                        }else{
                            strVideoBrief = videos.get(position).getBrief().toString();
                        }
                        String strFName = strFileName.split("/")[2];
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Uses the folder from the last bind rather than rebuilding it, so the
                        // result is the same path the share handler builds.
                        File file = new File(sdCardRoot + "/" + strFName);
                        Uri path;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            path = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.demo.provider", file);
                            intent.setDataAndType(path, "application/pdf");
                            // Each activity that can handle the PDF intent gets read and write
                            // access to the URI up front, because the chooser may pass it to any
                            // of them.
                            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                context.grantUriPermission(packageName, path, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        } else {
                            path = Uri.fromFile(file);
                        }
                        // The flags and data are set after both branches so that pre-24 file URIs
                        // and content URIs end up on the same intent.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(path, "application/pdf");
                        // With NO_HISTORY the viewer does not stay in the back stack after the
                        // user leaves it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        Intent pdfIntent = Intent.createChooser(intent, "Open File");
                        try {
                            // If no app can open the chooser target, the user is sent first to a
                            // store page for a PDF reader through the market scheme, and then to
                            // the store's web page if nothing handles that scheme.
                            context.startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            // No PDF viewer available: send the user to the store page of a reader
                            Uri urii = Uri.parse("market://details?id=com.adobe.reader&hl=en");
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, urii);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(intent1);
                            } catch (ActivityNotFoundException anfe) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=com.adobe.reader&hl=en" )));
                            }
                        } catch (Exception e) {
                            // Other launch failures are only logged.
                            e.printStackTrace();
                        }
                    } else {
                        showAlert(context.getResources().getString(R.string.media_not_available));
                    }
                } else {
                    showAlert(context.getResources().getString(R.string.media_not_available));
                }
            }
        });

        // mkdir creates only the last directory level, so this relies on external storage
        // existing.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Download");
        if (!folder.exists()) {
            folder.mkdir();
        }

        // Reassigned on every bind; the click handlers read this field later.
        sdCardRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "uploadFiles");
        File dir = sdCardRoot;

        if (!dir.exists()) {
            dir.mkdir();
        }
        // Already downloaded files show the watch and share buttons instead of download
        if (dir.listFiles() != null && dir.listFiles().length > 0) {
            for (File child : dir.listFiles()) {
                if (child.isFile()) {
                    String s11 = child.toString();
                    Log.e("path:", s11);
                    // The name after the last slash is compared, so only the file name matters,
                    // not its folder.
                    int posAt2 = s11.lastIndexOf("/");
                    // Items without a usable path are skipped, so their rows never switch to watch
                    // and share.
                    if (videos.get(position).getFile_path() != null && !videos.get(position).getFile_path().equals("") && !videos.get(position).getFile_path().equals("null")) {
                        String subString1 = s11.substring(posAt2 + 1, s11.length());
                        // This overwrites the shared strFileName during binding, so its value
                        // after scrolling is the path of the most recently bound item that reached
                        // this step.
                        strFileName = videos.get(position).getFile_path();
                        strName = strFileName.split("/")[2];
                        // The comparison ignores case, so "Book.PDF" on disk matches a path ending
                        // in "book.pdf".
                        if (subString1.equalsIgnoreCase(strName)) {
                            Log.e("eBook V:", subString1 + " - " + videos.get(position).getFile_path().toString());
                            myViewHolder.iv_download.setVisibility(View.GONE);
                            myViewHolder.iv_watch.setVisibility(View.VISIBLE);
                            myViewHolder.shareImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return videos.size();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position and visibility changes made for one row do not carry over to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Starts the service with an intent that has no extras.
     */
    private void startDownload() {
        Intent intent = new Intent(context, DownloadServiceEBook.class);
        context.startService(intent);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_api_level;
        private ImageView iv_download;
        private ImageView iv_watch;
        private ImageView imageViewFileType;
        private ImageView shareImageView;
        TextView textView_count;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            tv_name = (TextView) itemLayoutView.findViewById(R.id.tv_name);
            textView_count = (TextView) itemLayoutView.findViewById(R.id.textView_count);
            tv_api_level = (TextView) itemLayoutView.findViewById(R.id.tv_api_level);
            iv_download = (ImageView) itemLayoutView.findViewById(R.id.downloadImageView);
            iv_watch = (ImageView) itemLayoutView.findViewById(R.id.watchImageView);
            imageViewFileType = (ImageView) itemLayoutView.findViewById(R.id.imageViewFileType);
            shareImageView = (ImageView) itemLayoutView.findViewById(R.id.shareImageView);
            // Every row gets the e-book icon no matter what file type the item has.
            imageViewFileType.setBackgroundResource(R.drawable.coun_ebook);
        }
    }

    /**
     * Shows a cancelable dialog with a title and an OK button that only closes it.
     */
    public void showAlert(String strMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(context.getResources().getString(R.string.lb_logistic_al))
                .setMessage(strMsg)
                .setPositiveButton(context.getResources().getString(R.string.lb_logistic_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                }).show();
    }

}
