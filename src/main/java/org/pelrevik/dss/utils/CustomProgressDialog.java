/*
 * Builds a spinner-and-message layout in code and wraps it in a non-cancelable AlertDialog. It
 * shows the dialog, then shrinks its window to the content. The caller keeps the returned dialog
 * to dismiss it.
 */
package org.pelrevik.dss.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A non-cancelable "working" dialog: a spinner with a message. setProgressDialog shows it and
 * returns it, and the caller dismisses it when the call ends.
 */
public class CustomProgressDialog {

    public AlertDialog setProgressDialog(Context context, String message) {
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        int llPadding = 30;
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(llPadding, llPadding, llPadding, llPadding);
        ll.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This params object is set on both the row and the spinner; a fresh one is made below for
        // the text.
        llParam.gravity = Gravity.CENTER;
        ll.setLayoutParams(llParam);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Right padding keeps the text 30 px away from the spinner.
        progressBar.setPadding(0, 0, llPadding, 0);
        progressBar.setLayoutParams(llParam);

        llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        TextView tvText = new TextView(context);
        tvText.setText(message);
        tvText.setTextColor(Color.parseColor("#000000"));
        // The size is in sp, the default unit of setTextSize.
        tvText.setTextSize(20);
        tvText.setLayoutParams(llParam);

        ll.addView(progressBar);
        ll.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps do not close it, so only the caller's dismiss() does.
        builder.setCancelable(false);
        builder.setView(ll);

        AlertDialog dialog = builder.create();
        // Shown first; the width and height below are then applied to its window.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Copies the current attributes so only the width and height change, to WRAP_CONTENT.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(layoutParams);
        }
        return dialog;
    }
}
