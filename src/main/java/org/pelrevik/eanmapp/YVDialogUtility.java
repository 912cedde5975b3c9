package org.pelrevik.eanmapp;

import android.view.View;

/**
 * Fills a YVDialog and shows it.
 */
public class YVDialogUtility {

    /**
     * Shows dialog with the title, icon and message. cancelable decides whether the back key and a
     * touch outside close it. The buttons run the given listeners; they do not close the dialog by
     * themselves.
     */
    public static void showAlert(YVDialog dialog, String title, int iconRes, String message, boolean cancelable,
                                 int positiveTextRes, View.OnClickListener positiveListener,
                                 int negativeTextRes, View.OnClickListener negativeListener) {
        dialog.setTitle(title);
        dialog.setIcon(iconRes);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setPositiveButton(positiveTextRes, positiveListener);
        dialog.setNegativeButton(negativeTextRes, negativeListener);
        dialog.show();
    }
}
