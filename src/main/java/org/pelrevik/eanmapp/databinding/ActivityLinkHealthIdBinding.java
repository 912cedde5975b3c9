/*
 * Declares the typed handle for the activity_link_health_id layout. It has one final field per
 * view with an id, plus the HeaderBinding of the included header, and the constructor assigns them
 * all once from views the subclass has already looked up. The only bindable variable is the
 * presenter, kept in mPresenter and changed through the abstract setPresenter. The static inflate
 * and bind methods go through ViewDataBinding and DataBindingUtil, which resolve the concrete
 * subclass for the layout variant that was actually inflated.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.checkbox.MaterialCheckBox;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity;

/**
 * Holds the views of activity_link_health_id and the presenter; subclasses locate the views and wire the clicks.
 */
public abstract class ActivityLinkHealthIdBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView birthYearScore;

  @NonNull
  public final MaterialCheckBox checkboxConsent;

  @NonNull
  public final EditText etHealthId;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final MyTextView genderScore;

  /**
   * This is a binding object, not a view. It wraps the included header layout, and the subclass
   * binds it together with this one.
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
  public final RadioButton healthIdNumberRB;

  @NonNull
  public final RadioGroup healthIdOptionRG;

  @NonNull
  public final RadioButton healthIdRB;

  @NonNull
  public final LinearLayout llBirthYear;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llGender;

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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final MyTextView tvHealthId;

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

  @Bindable
  protected LinkHealthIdActivity mPresenter;

  /**
   * _localFieldCount is the number of observed local fields; the shown subclasses pass 1, for the
   * header. Arguments are assigned by position with no null check, so a subclass must pass them in
   * exactly this order. Swapping two views of the same type would still compile but bind the wrong
   * view.
   */
  protected ActivityLinkHealthIdBinding(Object _bindingComponent, View _root, int _localFieldCount, MyTextView birthYearScore, MaterialCheckBox checkboxConsent, EditText etHealthId, EditText etOTP, MyTextView genderScore, HeaderBinding header, MyTextView healthId, CardView healthIdNumberExistCV, LinearLayout healthIdNumberExistLL, RadioButton healthIdNumberRB, RadioGroup healthIdOptionRG, RadioButton healthIdRB, LinearLayout llBirthYear, LinearLayout llConsent, LinearLayout llDetails, LinearLayout llGender, LinearLayout llMatched, LinearLayout llName, LinearLayout llOtpData, LinearLayout llSendOtp, MyTextView nameScore, MyTextView ndhmAddress, MyTextView ndhmBirthYear, MyTextView ndhmGender, MyTextView ndhmName, MyTextView rchAddress, MyTextView rchBirthYear, MyTextView rchGender, MyTextView rchId, MyTextView rchName, TextView tvCancel, TextView tvGetData, MyTextView tvHealthId, TextView tvLinkRchId, MyTextView tvName, TextView tvOtplbl, TextView tvRchId, TextView tvResendOTP, TextView tvSendOtp, MyTextView txtMatched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthYearScore = birthYearScore;
    this.checkboxConsent = checkboxConsent;
    this.etHealthId = etHealthId;
    this.etOTP = etOTP;
    this.genderScore = genderScore;
    this.header = header;
    this.healthId = healthId;
    this.healthIdNumberExistCV = healthIdNumberExistCV;
    this.healthIdNumberExistLL = healthIdNumberExistLL;
    this.healthIdNumberRB = healthIdNumberRB;
    this.healthIdOptionRG = healthIdOptionRG;
    this.healthIdRB = healthIdRB;
    this.llBirthYear = llBirthYear;
    this.llConsent = llConsent;
    this.llDetails = llDetails;
    this.llGender = llGender;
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
    this.tvCancel = tvCancel;
    this.tvGetData = tvGetData;
    this.tvHealthId = tvHealthId;
    this.tvLinkRchId = tvLinkRchId;
    this.tvName = tvName;
    this.tvOtplbl = tvOtplbl;
    this.tvRchId = tvRchId;
    this.tvResendOTP = tvResendOTP;
    this.tvSendOtp = tvSendOtp;
    this.txtMatched = txtMatched;
  }

  /**
   * The shown implementations store the value, mark it dirty and request a rebind. Null is
   * accepted, and with a null presenter their click handlers do nothing.
   */
  public abstract void setPresenter(@Nullable LinkHealthIdActivity presenter);

  @Nullable
  public LinkHealthIdActivity getPresenter() {
    // Returns the value last passed to setPresenter, or null if none was passed.
    return mPresenter;
  }

  @NonNull
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and wraps it. With attachToRoot true the new view is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityLinkHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_health_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must place getRoot() itself, for
    // example with setContentView.
    return ViewDataBinding.<ActivityLinkHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_health_id, null, false, component);
  }

  /**
   * The view passed in should be the root of a activity_link_health_id layout.
   */
  public static ActivityLinkHealthIdBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkHealthIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type for the variant the
    // view came from.
    return (ActivityLinkHealthIdBinding)bind(component, view, R.layout.activity_link_health_id);
  }
}
