/*
 * Base activity that applies the application's stored locale on create and on resume. It supplies
 * default click handlers for back, home and screenshot buttons. Subclasses such as
 * NotificationsActivity override the back and home handlers.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class ParentActivity extends AppCompatActivity {

    /**
     * Default back button handler, which only closes this screen.
     */
    public void Pback(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLocale("");
    }

    public void Phome(View view) {
        Intent i = new Intent(getApplicationContext(), Home.class);
        i.putExtra("finish_all", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and closes the activities
        // above it. The intent is then delivered to that Home rather than creating a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    public void captureScreen(View view) {
        SuperActivity.takeScreenshot(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on resume, so a locale changed on another screen takes effect when the user
        // returns here.
        setLocale("");
    }

    public void setLocale(String lang) {
        // The argument is always replaced by the application's stored locale, so the value a
        // caller passes has no effect.
        lang = ((GlobalVariable) getApplication()).getLocale();

        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, metrics);
    }
}
