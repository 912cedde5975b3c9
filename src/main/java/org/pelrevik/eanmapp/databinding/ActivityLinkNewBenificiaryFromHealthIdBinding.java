/*
 * Generated data binding for the layout that links a beneficiary from a health ID. It holds one
 * final reference for each view that has an id, plus the binding of the included header layout,
 * and a bindable presenter. A concrete subclass maps the inflated views into the constructor and
 * implements setPresenter. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_link_new_benificiary_from_health_id. The non-deprecated overloads
 * pass DataBindingUtil.getDefaultComponent() to their deprecated twins.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;

public abstract class ActivityLinkNewBenificiaryFromHealthIdBinding extends ViewDataBinding {
  @NonNull
  public final Button btGetData;

  @NonNull
  public final Button btSendOtp;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final EditText etHealthId;

  @NonNull
  public final EditText etOTP;

  /**
   * This is the binding object of the included header layout, not a View. The sw600dp subclass
   * registers it with setContainedBinding, so the header is rebound together with this binding.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CardView healthIdNumberExistCV;

  @NonNull
  public final LinearLayout healthIdNumberExistLL;

  @NonNull
  public final RadioButton healthIdNumberRB;

  @NonNull
  public final RadioGroup healthIdOptionRG;

  @NonNull
  public final RadioButton healthIdRB;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final LinearLayout linearLayoutNotInKatchUpLabel;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final CardView llUpdateData;

  @NonNull
  public final LinearLayout llWrongBenificiary;

  @NonNull
  public final CardView llWrongData;

  @NonNull
  public final MyTextView textViewAddress;

  @NonNull
  public final MyTextView textViewAddressLabel;

  @NonNull
  public final MyTextView textViewDob;

  @NonNull
  public final MyTextView textViewDobLabel;

  @NonNull
  public final MyTextView textViewGender;

  @NonNull
  public final MyTextView textViewGenderLabel;

  @NonNull
  public final MyTextView textViewHusbandName;

  @NonNull
  public final MyTextView textViewHusbandNameLabel;

  @NonNull
  public final MyTextView textViewMobile;

  @NonNull
  public final MyTextView textViewMobileLabel;

  @NonNull
  public final MyTextView textViewName;

  @NonNull
  public final MyTextView textViewNameLabel;

  @NonNull
  public final MyTextView textViewRchId;

  @NonNull
  public final MyTextView textViewRchIdLabel;

  @NonNull
  public final MyTextView tvHealthId;

  @NonNull
  public final TextView tvOtplbl;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final Button updateBeneficiary;

  @Bindable
  protected LinkNewBenificiaryFromHealthIdActivity mPresenter;

  /**
   * Arguments are assigned in the same order as they are declared. Many neighbours share a type,
   * such as the run of MyTextView parameters. If a subclass passes two of them in swapped order,
   * it still compiles but binds the wrong view. _localFieldCount is the number of observable local
   * fields the base class tracks; the subclass shown passes 1, for the header.
   */
  protected ActivityLinkNewBenificiaryFromHealthIdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btGetData, Button btSendOtp, CheckBox checkboxConsent,
      EditText etHealthId, EditText etOTP, HeaderBinding header, CardView healthIdNumberExistCV,
      LinearLayout healthIdNumberExistLL, RadioButton healthIdNumberRB, RadioGroup healthIdOptionRG,
      RadioButton healthIdRB, LinearLayout linearLayoutBottom,
      LinearLayout linearLayoutNotInKatchUpLabel, LinearLayout llConsent, LinearLayout llOtpData,
      CardView llUpdateData, LinearLayout llWrongBenificiary, CardView llWrongData,
      MyTextView textViewAddress, MyTextView textViewAddressLabel, MyTextView textViewDob,
      MyTextView textViewDobLabel, MyTextView textViewGender, MyTextView textViewGenderLabel,
      MyTextView textViewHusbandName, MyTextView textViewHusbandNameLabel, MyTextView textViewMobile,
      MyTextView textViewMobileLabel, MyTextView textViewName, MyTextView textViewNameLabel,
      MyTextView textViewRchId, MyTextView textViewRchIdLabel, MyTextView tvHealthId, TextView tvOtplbl,
      TextView tvResendOTP, Button updateBeneficiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btGetData = btGetData;
    this.btSendOtp = btSendOtp;
    this.checkboxConsent = checkboxConsent;
    this.etHealthId = etHealthId;
    this.etOTP = etOTP;
    this.header = header;
    this.healthIdNumberExistCV = healthIdNumberExistCV;
    this.healthIdNumberExistLL = healthIdNumberExistLL;
    this.healthIdNumberRB = healthIdNumberRB;
    this.healthIdOptionRG = healthIdOptionRG;
    this.healthIdRB = healthIdRB;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearLayoutNotInKatchUpLabel = linearLayoutNotInKatchUpLabel;
    this.llConsent = llConsent;
    this.llOtpData = llOtpData;
    this.llUpdateData = llUpdateData;
    this.llWrongBenificiary = llWrongBenificiary;
    this.llWrongData = llWrongData;
    this.textViewAddress = textViewAddress;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewDob = textViewDob;
    this.textViewDobLabel = textViewDobLabel;
    this.textViewGender = textViewGender;
    this.textViewGenderLabel = textViewGenderLabel;
    this.textViewHusbandName = textViewHusbandName;
    this.textViewHusbandNameLabel = textViewHusbandNameLabel;
    this.textViewMobile = textViewMobile;
    this.textViewMobileLabel = textViewMobileLabel;
    this.textViewName = textViewName;
    this.textViewNameLabel = textViewNameLabel;
    this.textViewRchId = textViewRchId;
    this.textViewRchIdLabel = textViewRchIdLabel;
    this.tvHealthId = tvHealthId;
    this.tvOtplbl = tvOtplbl;
    this.tvResendOTP = tvResendOTP;
    this.updateBeneficiary = updateBeneficiary;
  }

  /**
   * Abstract so that each layout-specific subclass can set its own dirty bit and request a rebind
   * when the presenter changes.
   */
  public abstract void setPresenter(@Nullable LinkNewBenificiaryFromHealthIdActivity presenter);

  @Nullable
  public LinkNewBenificiaryFromHealthIdActivity getPresenter() {
    return mPresenter;
  }

  /**
   * root may be null. When attachToRoot is true, the inflated view is added to root.
   */
  @NonNull
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument only fixes the static return type. The layout id chooses which layout is
    // inflated and bound.
    return ViewDataBinding.<ActivityLinkNewBenificiaryFromHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_new_benificiary_from_health_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with a null parent and without
    // attaching. Layout params from a parent are therefore not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add binding.getRoot() to a parent
    // itself.
    return ViewDataBinding.<ActivityLinkNewBenificiaryFromHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_new_benificiary_from_health_id, null, false, component);
  }

  /**
   * view must be the root of a view tree already inflated from this layout. This wraps existing
   * views instead of inflating new ones.
   */
  public static ActivityLinkNewBenificiaryFromHealthIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkNewBenificiaryFromHealthIdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited static bind helper is declared to return a plain
    // ViewDataBinding.
    return (ActivityLinkNewBenificiaryFromHealthIdBinding)bind(component, view, R.layout.activity_link_new_benificiary_from_health_id);
  }
}
