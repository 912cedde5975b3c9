/*
 * Declares the view fields and the presenter slot for bindings of the family-id-details layout,
 * plus static methods that inflate that layout or attach to an existing view of it. A concrete
 * subclass supplies every view through the protected constructor and implements setPresenter. Each
 * inflate overload ends in inflateInternal with activity_map_family_id_details, and each bind
 * overload ends in ViewDataBinding.bind for the same layout. The overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.MapFamilyIdDetailsActivity;

public abstract class ActivityMapFamilyIdDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etFamilyId;

  /**
   * Holds the binding of the included header layout rather than a plain view; the shown subclass
   * registers it as a contained binding and rebinds it on every pass.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final LinearLayout linearLayoutNotInKatchUpLabel;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Container for the family list; its content is not filled here.
   */
  @NonNull
  public final LinearLayout llFamilyListData;

  @NonNull
  public final ListView memberList;

  /**
   * One of the two buttons the shown subclass wires to the presenter; it triggers searchFamilyId.
   */
  @NonNull
  public final Button rchRegSubmit;

  @NonNull
  public final MyTextView textViewBlock;

  @NonNull
  public final MyTextView textViewBlockLabel;

  @NonNull
  public final MyTextView textViewDistrict;

  @NonNull
  public final MyTextView textViewDistrictLabel;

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
  public final MyTextView textViewSubCenter;

  @NonNull
  public final MyTextView textViewSubCenterLabel;

  @NonNull
  public final MyTextView textViewVillage;

  @NonNull
  public final MyTextView textViewVillageLabel;

  /**
   * The second wired button; it triggers updateBenficiciaryData.
   */
  @NonNull
  public final Button updateBeneficiary;

  /**
   * Protected so that subclasses can assign it in setPresenter and read it when dispatching
   * clicks; it stays null until a presenter is set.
   */
  @Bindable
  protected MapFamilyIdDetailsActivity mPresenter;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields, and
   * the shown subclass passes 1 for the header. Each view argument is stored as given, with no
   * null check.
   */
  protected ActivityMapFamilyIdDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etFamilyId, HeaderBinding header,
      LinearLayout linearLayoutBottom, LinearLayout linearLayoutNotInKatchUpLabel,
      LinearLayout listHeader, LinearLayout llBottom, LinearLayout llFamilyListData,
      ListView memberList, Button rchRegSubmit, MyTextView textViewBlock,
      MyTextView textViewBlockLabel, MyTextView textViewDistrict, MyTextView textViewDistrictLabel,
      MyTextView textViewDob, MyTextView textViewDobLabel, MyTextView textViewGender,
      MyTextView textViewGenderLabel, MyTextView textViewHusbandName,
      MyTextView textViewHusbandNameLabel, MyTextView textViewMobile,
      MyTextView textViewMobileLabel, MyTextView textViewName, MyTextView textViewNameLabel,
      MyTextView textViewRchId, MyTextView textViewRchIdLabel, MyTextView textViewSubCenter,
      MyTextView textViewSubCenterLabel, MyTextView textViewVillage,
      MyTextView textViewVillageLabel, Button updateBeneficiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFamilyId = etFamilyId;
    this.header = header;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearLayoutNotInKatchUpLabel = linearLayoutNotInKatchUpLabel;
    this.listHeader = listHeader;
    this.llBottom = llBottom;
    this.llFamilyListData = llFamilyListData;
    this.memberList = memberList;
    this.rchRegSubmit = rchRegSubmit;
    this.textViewBlock = textViewBlock;
    this.textViewBlockLabel = textViewBlockLabel;
    this.textViewDistrict = textViewDistrict;
    this.textViewDistrictLabel = textViewDistrictLabel;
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
    this.textViewSubCenter = textViewSubCenter;
    this.textViewSubCenterLabel = textViewSubCenterLabel;
    this.textViewVillage = textViewVillage;
    this.textViewVillageLabel = textViewVillageLabel;
    this.updateBeneficiary = updateBeneficiary;
  }

  /**
   * The shown implementation stores the presenter, marks the binding dirty and requests a rebind;
   * null is accepted and makes click dispatch do nothing.
   */
  public abstract void setPresenter(@Nullable MapFamilyIdDetailsActivity presenter);

  @Nullable
  public MapFamilyIdDetailsActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMapFamilyIdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapFamilyIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; a null root leaves it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapFamilyIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null root and the false attachToRoot make this equivalent to the parent-less overload
    // above, but with a caller-supplied component.
    return ViewDataBinding.<ActivityMapFamilyIdDetailsBinding>inflateInternal(inflater, org.pelrevik.eanmapp.R.layout.activity_map_family_id_details, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMapFamilyIdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // All inflate paths meet here, and the layout resource is fixed to
    // activity_map_family_id_details.
    return ViewDataBinding.<ActivityMapFamilyIdDetailsBinding>inflateInternal(inflater, org.pelrevik.eanmapp.R.layout.activity_map_family_id_details, root, attachToRoot, bindingComponent);
  }

  /**
   * view should be the root of an inflated activity_map_family_id_details layout, because the
   * result is cast to this binding type.
   */
  public static ActivityMapFamilyIdDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapFamilyIdDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast fails with ClassCastException if the binding found or created for the view is of
    // another type.
    return (ActivityMapFamilyIdDetailsBinding)bind(bindingComponent, view, org.pelrevik.eanmapp.R.layout.activity_map_family_id_details);
  }
}
