/*
 * Exposes the views of the health-ID layout as final fields, plus one bindable presenter, and
 * offers static factories that either inflate that layout or bind a root that is already inflated.
 * Every inflate and bind path ends in the data binding library. The library builds the concrete
 * layout-variant subclass, which fills the fields through the protected constructor and implements
 * setPresenter. Callers inflate first and then call setPresenter, so the clickable text views have
 * a target.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity;

/**
 * Holds the views of activity_view_health_id and the presenter; subclasses locate the views and wire the clicks.
 */
public abstract class ActivityViewHealthIdBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once, in the constructor, from the view array that the
   * subclass mapped, and is final afterwards.
   */
  @NonNull
  public final EditText etOTP;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final LinearLayout llSendOtp;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final MyTextView tvHealthId;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final TextView tvOtplbl;

  @NonNull
  public final TextView tvRchId;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final TextView tvSendOtp;

  /**
   * Written only by a subclass's setPresenter and null until then; in the subclasses shown, a null
   * presenter makes every click do nothing.
   */
  @Bindable
  protected ViewHealthIdActivity mPresenter;

  /**
   * _localFieldCount tells the base binding how many observed fields it tracks; the subclasses
   * shown pass 1, for the included header.
   */
  protected ActivityViewHealthIdBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etOTP, HeaderBinding header, LinearLayout llOtpData, LinearLayout llSendOtp, TextView tvGetData, MyTextView tvHealthId, MyTextView tvName, TextView tvOtplbl, TextView tvRchId, TextView tvResendOTP, TextView tvSendOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOTP = etOTP;
    this.header = header;
    this.llOtpData = llOtpData;
    this.llSendOtp = llSendOtp;
    this.tvGetData = tvGetData;
    this.tvHealthId = tvHealthId;
    this.tvName = tvName;
    this.tvOtplbl = tvOtplbl;
    this.tvRchId = tvRchId;
    this.tvResendOTP = tvResendOTP;
    this.tvSendOtp = tvSendOtp;
  }

  /**
   * Implementations store the presenter and schedule a rebind; null is accepted and turns click
   * handling into a no-op.
   */
  public abstract void setPresenter(@Nullable ViewHealthIdActivity presenter);

  @Nullable
  public ViewHealthIdActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewHealthIdBinding>inflateInternal(inflater, R.layout.activity_view_health_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViewHealthIdBinding>inflateInternal(inflater, R.layout.activity_view_health_id, null, false, component);
  }

  /**
   * The view passed in should be the root of a activity_view_health_id layout.
   */
  public static ActivityViewHealthIdBinding bind(@NonNull View view) {
    // Reuses the views already present under the given root instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewHealthIdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityViewHealthIdBinding)bind(component, view, R.layout.activity_view_health_id);
  }
}
