/*
 * Base list activity that gives layouts click handlers for going back, returning to Home and
 * taking a screenshot.
 */
package org.pelrevik.eanmapp;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;

public class SuperListActivity extends ListActivity {
    public void Pback(View v) {
        finish();
    }

    public void Phome(View v) {
        Intent restartApp = new Intent(getApplicationContext(), Home.class);
        restartApp.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing Home forward and hands it this intent.
        restartApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(restartApp);
    }

    public void captureScreen(View view) {
        SuperActivity.takeScreenshot(this);
    }

}
