/*
 * Butter Knife view binding for SyncAll: the constructor finds tvTrainingWarning in the given view
 * and assigns it, using the window's decor view by default. unbind clears that reference.
 */
package org.pelrevik.eanmapp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SyncAll_ViewBinding implements Unbinder {
  private SyncAll target;

  @UiThread
  public SyncAll_ViewBinding(SyncAll target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncAll_ViewBinding(SyncAll target, View source) {
    this.target = target;

    target.tvTrainingWarning = Utils.findRequiredViewAsType(source, R.id.tvTrainingWarning, "field 'tvTrainingWarning'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SyncAll target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrainingWarning = null;
  }
}
