/*
 * Builds a custom Dialog from the yv_dialog layout, looks up its child views once in the
 * constructor and keeps them in fields for the setters to fill. A transparent window background
 * replaces the default frame, and the window spans the full screen width while its height wraps
 * the content.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Alert dialog of the app (layout yv_dialog): an icon, a title, a message and up to two buttons.
 * YVDialogUtility fills and shows it.
 */
public class YVDialog extends Dialog {

    ImageView imageViewIcon;
    TextView textViewTitle;
    TextView textViewMessage;
    Button buttonPositive;
    Button buttonNegative;

    public YVDialog(Context context) {
        super(context);
        // This is requested before setContentView, because a feature request made after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.yv_dialog);
        imageViewIcon = (ImageView) findViewById(R.id.yv_dialog_icon);
        textViewTitle = (TextView) findViewById(R.id.yv_dialog_title);
        textViewMessage = (TextView) findViewById(R.id.yv_dialog_message);
        buttonPositive = (Button) findViewById(R.id.yv_dialog_positive);
        buttonNegative = (Button) findViewById(R.id.yv_dialog_negative);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 0 is never a valid resource id, so it stands for "no icon". GONE also removes the space the
     * icon would take in the layout.
     */
    public void setIcon(int iconRes) {
        if (iconRes == 0) {
            imageViewIcon.setVisibility(View.GONE);
        } else {
            imageViewIcon.setVisibility(View.VISIBLE);
            imageViewIcon.setImageResource(iconRes);
        }
    }

    /**
     * This overrides Dialog.setTitle so the text goes into the layout's own TextView, because the
     * window title bar was removed.
     */
    public void setTitle(CharSequence title) {
        textViewTitle.setText(title);
    }

    public void setMessage(CharSequence message) {
        textViewMessage.setText(message);
    }

    /**
     * Shows the positive button with the text; a 0 text hides it.
     */
    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        setButton(buttonPositive, textRes, listener);
    }

    /**
     * Shows the negative button with the text; a 0 text hides it.
     */
    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        setButton(buttonNegative, textRes, listener);
    }

    /**
     * Hiding a button leaves its old text and listener in place, so showing it again needs a new
     * call with a non-zero text. A null listener gives a visible button that does nothing when
     * tapped.
     */
    private void setButton(Button button, int textRes, View.OnClickListener listener) {
        if (textRes == 0) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(textRes);
        button.setOnClickListener(listener);
    }
}
