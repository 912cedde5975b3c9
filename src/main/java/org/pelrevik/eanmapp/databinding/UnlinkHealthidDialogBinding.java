/*
 * Holds the three views of unlink_healthid_dialog (the message TextView and the No and Yes
 * buttons) and offers static inflate and bind methods that pass R.layout.unlink_healthid_dialog to
 * ViewDataBinding. The overloads without a component fetch the default DataBindingComponent and
 * delegate to the deprecated ones, which do the inflating or binding. MapHealthIdWithRchId
 * inflates it with no parent and sets both button listeners itself.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.eanmapp.R;

/**
 * Holds the views of unlink_healthid_dialog: the question and the two answers.
 */
public abstract class UnlinkHealthidDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnUnlinkNo;

  @NonNull
  public final Button btnUnlinkYes;

  @NonNull
  public final TextView tvUnlinkMessage;

  /**
   * Each field is set once from the views a subclass found; the component, root and local field
   * count go to ViewDataBinding.
   */
  protected UnlinkHealthidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnUnlinkNo, Button btnUnlinkYes, TextView tvUnlinkMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnlinkNo = btnUnlinkNo;
    this.btnUnlinkYes = btnUnlinkYes;
    this.tvUnlinkMessage = tvUnlinkMessage;
  }

  @NonNull
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UnlinkHealthidDialogBinding>inflateInternal(inflater, R.layout.unlink_healthid_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which suits a dialog's content view.
    return ViewDataBinding.<UnlinkHealthidDialogBinding>inflateInternal(inflater, R.layout.unlink_healthid_dialog, null, false, component);
  }

  /**
   * The view passed in should be the root of a unlink_healthid_dialog layout.
   */
  public static UnlinkHealthidDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnlinkHealthidDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an unlink_healthid_dialog variant.
    return (UnlinkHealthidDialogBinding)bind(component, view, R.layout.unlink_healthid_dialog);
  }
}
