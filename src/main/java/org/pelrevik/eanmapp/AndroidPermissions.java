/*
 * Checks and requests Android runtime permissions for one activity, either for location or for
 * camera plus external storage. Each public request method sets requiredPermissions and lets
 * checkPermissions collect the ones not yet granted. If any are missing it shows a yes/no dialog:
 * yes passes the collected list to the system permission request, and no shows a toast. The
 * system's answer arrives in the activity's permission result callback under one of the two
 * request codes, where areAllRequiredPermissionsGranted can judge the grant results.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class AndroidPermissions {
    /**
     * Request codes handed to requestPermissions; the activity compares them in its result
     * callback to tell which request finished.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION_SERVICES = 5;
    public static final int PERMISSIONS_REQUEST_CAMERA_AND_READ_WRITE_GALLERY = 3;
    /**
     * Replaced by each public request method before checkPermissions reads it; it is null until
     * one of them has run.
     */
    private String[] requiredPermissions;
    /**
     * Filled by checkPermissions and read later by requestPermissions when the user taps yes, so
     * another check run in between changes what gets requested.
     */
    private List<String> mPermissionsToRequest = new ArrayList<>();
    private AppCompatActivity activity;
    /**
     * Lets the anonymous click listeners reach this instance and its activity.
     */
    private final AndroidPermissions androidPermissions = this;

    public AndroidPermissions(AppCompatActivity activity) {
        this.activity = activity;
    }

    private boolean checkPermissions() {
        mPermissionsToRequest.clear();
        for (String requiredPermission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, requiredPermission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsToRequest.add(requiredPermission);
            }
        }
        // True only when every required permission is already granted, leaving nothing to request.
        return mPermissionsToRequest.isEmpty();
    }

    private void requestPermissions(int requestCode) {
        // Only the permissions found missing are requested, not the whole requiredPermissions
        // array.
        String[] permissions = mPermissionsToRequest.toArray(new String[mPermissionsToRequest.size()]);
        StringBuilder permissionsList = new StringBuilder();
        permissionsList.append("Requesting permissions:\n");
        for (String permission : permissions) {
            permissionsList.append(permission).append("\n");
        }
        Log.i(getClass().getSimpleName(), permissionsList.toString());

        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Null or empty results give false; otherwise a single denied entry is enough for false, e.g.
     * {GRANTED, DENIED} gives false and {GRANTED, GRANTED} gives true.
     */
    public boolean areAllRequiredPermissionsGranted(int[] grantResults) {
        if (grantResults != null && grantResults.length != 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public boolean requestLocationPermission() {
        requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // Below Android M permissions are granted at install time, so the check is skipped and
        // true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissions()) {
                //bring alert here
                final YVDialog dialog = new YVDialog(activity);
                YVDialogUtility.showAlert(dialog, activity.getString(R.string.alert), R.drawable.iconbutton_delete, activity.getString(R.string.permission_allow_location_service), false,
                        R.string.yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                androidPermissions.requestPermissions(PERMISSIONS_REQUEST_LOCATION_SERVICES);

                            }
                        }, R.string.no, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toasty.normal(androidPermissions.activity, R.string.permission_denied_location_services, Toasty.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        }
                );
                // False means the dialog is showing and the outcome comes later through the result
                // callback, not through this return value.
                return false;
            }
        }
        return true;
    }

    public boolean requestCameraAndGalleryPermission() {
        // All three permissions must be granted for true; any one missing leads to the dialog.
        requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean canOpenCameraAndGallery = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissions()) {
                //bring alert here
                final YVDialog dialog = new YVDialog(activity);
                YVDialogUtility.showAlert(dialog, activity.getString(R.string.alert), R.drawable.iconbutton_delete, activity.getString(R.string.permission_allow_camera_external_storage_read_write_gallery), false,
                        R.string.yes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                androidPermissions.requestPermissions(PERMISSIONS_REQUEST_CAMERA_AND_READ_WRITE_GALLERY);
                            }
                        }, R.string.no, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toasty.normal(androidPermissions.activity, R.string.permission_denied_camera_external_storage_read_write_gallery, Toasty.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        }
                );
                // As in the location method, false means the dialog now decides; true comes only
                // when all three are granted or on devices below M.
                canOpenCameraAndGallery = false;
            }
        }
        return canOpenCameraAndGallery;
    }
}
