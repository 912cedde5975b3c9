/*
 * Binds the activity_create_health_id layout to typed fields, one final field per view the layout
 * identifies, plus a nested binding for the included header and a nullable presenter of type
 * CreateHealthIdActivity. A concrete subclass fills every field through the protected constructor
 * and implements setPresenter. The static inflate and bind methods pass the layout resource and a
 * binding component to the ViewDataBinding helpers, which build or attach that subclass. A caller
 * gets an instance from inflate, for a new view tree, or from bind, for an existing one, and then
 * calls setPresenter so that click handlers have a target.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;

/**
 * Abstract so that a subclass can own the dirty-flag tracking and the click dispatch, while
 * callers see only this type.
 */
public abstract class ActivityCreateHealthIdBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView addressScore;

  @NonNull
  public final MyTextView birthYearScore;

  @NonNull
  public final MaterialCheckBox checkboxConsent;

  @NonNull
  public final TextInputEditText etAadhar;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final MyTextView genderScore;

  /**
   * Not a view but the binding of the included header layout, so its own views are reached through
   * this field.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MyTextView healthId;

  @NonNull
  public final CardView healthIdNumberExistCV;

  @NonNull
  public final LinearLayout healthIdNumberExistLL;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBirthYear;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llIndividualConsent;

  @NonNull
  public final LinearLayout llMatched;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final LinearLayout llSendOtp;

  @NonNull
  public final MyTextView nameScore;

  @NonNull
  public final MyTextView ndhmAddress;

  @NonNull
  public final MyTextView ndhmBirthYear;

  @NonNull
  public final MyTextView ndhmGender;

  @NonNull
  public final MyTextView ndhmName;

  @NonNull
  public final MyTextView rchAddress;

  @NonNull
  public final MyTextView rchBirthYear;

  @NonNull
  public final MyTextView rchGender;

  @NonNull
  public final MyTextView rchId;

  @NonNull
  public final MyTextView rchName;

  @NonNull
  public final TextInputLayout tiAadhar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownloadHealthId;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final TextView tvLinkRchId;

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

  @NonNull
  public final MyTextView txtMatched;

  /**
   * Written by the subclass's setPresenter and read by getPresenter; it stays null until a
   * presenter is set.
   */
  @Bindable
  protected CreateHealthIdActivity mPresenter;

  /**
   * The view arguments arrive in the same order as the fields and are stored unchanged.
   * _localFieldCount tells the base class how many observed local objects it must track; the
   * subclass in this document passes 1, for header.
   */
  protected ActivityCreateHealthIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView addressScore, MyTextView birthYearScore, MaterialCheckBox checkboxConsent,
      TextInputEditText etAadhar, EditText etOTP, MyTextView genderScore, HeaderBinding header,
      MyTextView healthId, CardView healthIdNumberExistCV, LinearLayout healthIdNumberExistLL,
      LinearLayout llAddress, LinearLayout llBirthYear, LinearLayout llConsent,
      LinearLayout llDetails, LinearLayout llGender, LinearLayout llIndividualConsent,
      LinearLayout llMatched, LinearLayout llName, LinearLayout llOtpData, LinearLayout llSendOtp,
      MyTextView nameScore, MyTextView ndhmAddress, MyTextView ndhmBirthYear,
      MyTextView ndhmGender, MyTextView ndhmName, MyTextView rchAddress, MyTextView rchBirthYear,
      MyTextView rchGender, MyTextView rchId, MyTextView rchName, TextInputLayout tiAadhar,
      TextView tvCancel, TextView tvDownloadHealthId, TextView tvGetData, TextView tvLinkRchId,
      MyTextView tvName, TextView tvOtplbl, TextView tvRchId, TextView tvResendOTP,
      TextView tvSendOtp, MyTextView txtMatched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressScore = addressScore;
    this.birthYearScore = birthYearScore;
    this.checkboxConsent = checkboxConsent;
    this.etAadhar = etAadhar;
    this.etOTP = etOTP;
    this.genderScore = genderScore;
    this.header = header;
    this.healthId = healthId;
    this.healthIdNumberExistCV = healthIdNumberExistCV;
    this.healthIdNumberExistLL = healthIdNumberExistLL;
    this.llAddress = llAddress;
    this.llBirthYear = llBirthYear;
    this.llConsent = llConsent;
    this.llDetails = llDetails;
    this.llGender = llGender;
    this.llIndividualConsent = llIndividualConsent;
    this.llMatched = llMatched;
    this.llName = llName;
    this.llOtpData = llOtpData;
    this.llSendOtp = llSendOtp;
    this.nameScore = nameScore;
    this.ndhmAddress = ndhmAddress;
    this.ndhmBirthYear = ndhmBirthYear;
    this.ndhmGender = ndhmGender;
    this.ndhmName = ndhmName;
    this.rchAddress = rchAddress;
    this.rchBirthYear = rchBirthYear;
    this.rchGender = rchGender;
    this.rchId = rchId;
    this.rchName = rchName;
    this.tiAadhar = tiAadhar;
    this.tvCancel = tvCancel;
    this.tvDownloadHealthId = tvDownloadHealthId;
    this.tvGetData = tvGetData;
    this.tvLinkRchId = tvLinkRchId;
    this.tvName = tvName;
    this.tvOtplbl = tvOtplbl;
    this.tvRchId = tvRchId;
    this.tvResendOTP = tvResendOTP;
    this.tvSendOtp = tvSendOtp;
    this.txtMatched = txtMatched;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies observers of property id 1 and
   * requests a rebind.
   */
  public abstract void setPresenter(@Nullable CreateHealthIdActivity presenter);

  /**
   * Returns null until setPresenter has been called, and again after it is called with null.
   */
  @Nullable
  public CreateHealthIdActivity getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; root and attachToRoot have their LayoutInflater meaning,
   * so with attachToRoot true the new tree is added to root.
   */
  @NonNull
  public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding cast to this
    // type.
    return ViewDataBinding.<ActivityCreateHealthIdBinding>inflateInternal(inflater, R.layout.activity_create_health_id, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached to anything.
   */
  @NonNull
  public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the returned tree must be added to a parent by the
    // caller.
    return ViewDataBinding.<ActivityCreateHealthIdBinding>inflateInternal(inflater, R.layout.activity_create_health_id, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating a new one, using the default component.
   */
  public static ActivityCreateHealthIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateHealthIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id, and the cast narrows it to
    // this type.
    return (ActivityCreateHealthIdBinding)bind(component, view, R.layout.activity_create_health_id);
  }
}
