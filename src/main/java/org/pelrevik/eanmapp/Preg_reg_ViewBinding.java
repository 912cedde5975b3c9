/*
 * Looks up four views of a Preg_reg screen into its fields and later clears them. The one-argument
 * constructor searches from the window's decor view, so the content must already be set. unbind
 * may run only once, and it releases the target.
 */
package org.pelrevik.eanmapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Preg_reg_ViewBinding implements Unbinder {
    private Preg_reg target;

    @UiThread
    public Preg_reg_ViewBinding(Preg_reg target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Preg_reg_ViewBinding(Preg_reg target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.acc_detailsy = Utils.findRequiredViewAsType(source, R.id.acc_detailsy, "field 'acc_detailsy'", RadioButton.class);
        target.acc_detailsn = Utils.findRequiredViewAsType(source, R.id.acc_detailsn, "field 'acc_detailsn'", RadioButton.class);
        target.llBanklayout = Utils.findRequiredViewAsType(source, R.id.llBanklayout, "field 'llBanklayout'", LinearLayout.class);
        target.ll_bankDetails = Utils.findRequiredViewAsType(source, R.id.ll_bankDetails, "field 'll_bankDetails'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Preg_reg target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.acc_detailsy = null;
        target.acc_detailsn = null;
        target.llBanklayout = null;
        target.ll_bankDetails = null;
    }
}
