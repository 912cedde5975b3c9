/*
 * Shows one text field for a weight and returns the typed text to the caller as the activity
 * result. The only check is that the text is not empty, so the value goes back exactly as entered,
 * without parsing or conversion.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import org.pelrevik.control.MyTextView;

/**
 * Weight entry opened for a result by Preg_reg's scale button. The weight typed in kilograms
 * goes back with RESULT_OK under the extra "weight"; back returns RESULT_CANCELED.
 */
public class Weight extends SuperActivity {

    MyTextView tvheading;
    EditText weight;
    Button save;

    @Override
    protected void loadInfoViews(String infoUniqueId) {

    }

    @Override
    protected void loadInfotoViews(String infoType, int infoIndex) {

    }

    @Override
    protected void onCreation() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weight_entry);
        setLocale("");

        tvheading = findViewById(R.id.tvheading);
        tvheading.setText(getResources().getString(R.string.sa_weight_title));
        weight = findViewById(R.id.weight);
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = weight.getText().toString();
                // On empty input the field shows an error and the activity stays open with no
                // result set. For example, "72.5" passes and goes back as that exact string.
                if (TextUtils.isEmpty(value)) {
                    weight.setError(getResources().getString(R.string.sa_enter_weight));
                    return;
                }
                Intent data = new Intent();
                data.putExtra("weight", value);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * It is public with a single View parameter, which is the form an android:onClick handler
     * needs.
     */
    public void Pback(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
