/*
 * Builds the static About screen. It sets the connectivity icon once, hooks the header's capture
 * icon to SuperActivity.takeScreenshot with a toast, and shows the app name with the installed
 * versionName read from the PackageManager. Unlike the other screens here, it has no onResume, so
 * the icon is not refreshed on return.
 */
package org.pelrevik.eanmapp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import es.dmoral.toasty.Toasty;

/**
 * About screen opened from the Home drawer: shows the app name and the installed version.
 */
public class About extends ParentActivity {

    static boolean radio_on;
    ToggleButton internet_status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_screen);

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        ((TextView) findViewById(R.id.tvheading)).setText(getString(R.string.lb_mnact_about));

        ((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this activity's screen; the toast is shown once takeScreenshot returns.
                SuperActivity.takeScreenshot(About.this);
                Toasty.normal(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            }
        });

        ((TextView) findViewById(R.id.about_app_name)).setText(getString(R.string.app_name));

        // Stays "" if the package lookup fails, so the label then shows only the version prefix
        // and a space.
        String versionName = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.sb_version) + " " + versionName);
    }
}
