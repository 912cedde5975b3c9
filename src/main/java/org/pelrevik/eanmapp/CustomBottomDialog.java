package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows a layout at the bottom of the screen, full width and with the given height
 * (a pixel value or WindowManager.LayoutParams.WRAP_CONTENT / MATCH_PARENT).
 */
public class CustomBottomDialog extends Dialog {

    public CustomBottomDialog(Context context, int layoutId, int height) {
        super(context);
        init(layoutId, height);
    }

    public CustomBottomDialog(int layoutId, int height, Context context) {
        this(context, layoutId, height);
    }

    private void init(int layoutId, int height) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
