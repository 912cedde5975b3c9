/*
 * Declares the typed view holder for the activity_create_link_health_id_for_ec layout. It has one
 * final field per bound view, the included header binding, and a bindable presenter of type
 * CreateLinkHealthIdForEcActivity. Concrete subclasses supply the views through the constructor
 * and must implement setPresenter, while getPresenter reads the stored field. Static inflate and
 * bind methods create or attach a binding for that layout. The short overloads resolve
 * DataBindingUtil's default component and delegate to the deprecated overloads.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;

/**
 * Callers hold this abstract type and use the public view fields directly; a subclass supplies
 * setPresenter and the binding logic.
 */
public abstract class ActivityCreateLinkHealthIdForEcBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and cannot be replaced for the binding's
     * lifetime.
     */
    @NonNull
    public final Button btGetData;
    @NonNull
    public final Button btSendOtp;
    @NonNull
    public final CheckBox checkboxConsent;
    @NonNull
    public final Button downloadBeneficiary;
    @NonNull
    public final EditText etAadhar;
    @NonNull
    public final EditText etOTP;
    /**
     * Nested binding for the included header layout, through which callers reach the header's
     * views.
     */
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final CardView healthIdNumberExistCV;
    @NonNull
    public final LinearLayout healthIdNumberExistLL;
    @NonNull
    public final LinearLayout linearLayoutBottom;
    @NonNull
    public final LinearLayout llConsent;
    @NonNull
    public final LinearLayout llIndividualConsent;
    @NonNull
    public final LinearLayout llOtpData;
    @NonNull
    public final CardView llUpdateData;
    @NonNull
    public final LinearLayout llWrongBenificiary;
    /**
     * llWrongData, llUpdateData and healthIdNumberExistCV are CardViews despite the ll prefix,
     * while the other ll fields are LinearLayouts.
     */
    @NonNull
    public final CardView llWrongData;
    /**
     * The textView fields come in value and label pairs, such as textViewName with
     * textViewNameLabel, all of them MyTextView.
     */
    @NonNull
    public final MyTextView textViewAddress;
    @NonNull
    public final MyTextView textViewAddressLabel;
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
    public final MyTextView textViewHealthId;
    @NonNull
    public final MyTextView textViewHealthIdLabel;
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
    @NonNull
    public final TextView tvOtplbl;
    @NonNull
    public final TextView tvResendOTP;
    @NonNull
    public final Button updateBeneficiary;
    @Bindable
    protected CreateLinkHealthIdForEcActivity mPresenter;

    /**
     * Each argument is stored as given, with no checks. A subclass must pass views that match the
     * layout and a _localFieldCount equal to the observable fields it tracks.
     */
    protected ActivityCreateLinkHealthIdForEcBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btGetData
            , Button btSendOtp
            , CheckBox checkboxConsent
            , Button downloadBeneficiary
            , EditText etAadhar
            , EditText etOTP
            , HeaderBinding header
            , CardView healthIdNumberExistCV
            , LinearLayout healthIdNumberExistLL
            , LinearLayout linearLayoutBottom
            , LinearLayout llConsent
            , LinearLayout llIndividualConsent
            , LinearLayout llOtpData
            , CardView llUpdateData
            , LinearLayout llWrongBenificiary
            , CardView llWrongData
            , MyTextView textViewAddress
            , MyTextView textViewAddressLabel
            , MyTextView textViewBlock
            , MyTextView textViewBlockLabel
            , MyTextView textViewDistrict
            , MyTextView textViewDistrictLabel
            , MyTextView textViewDob
            , MyTextView textViewDobLabel
            , MyTextView textViewGender
            , MyTextView textViewGenderLabel
            , MyTextView textViewHealthId
            , MyTextView textViewHealthIdLabel
            , MyTextView textViewHusbandName
            , MyTextView textViewHusbandNameLabel
            , MyTextView textViewMobile
            , MyTextView textViewMobileLabel
            , MyTextView textViewName
            , MyTextView textViewNameLabel
            , MyTextView textViewRchId
            , MyTextView textViewRchIdLabel
            , MyTextView textViewSubCenter
            , MyTextView textViewSubCenterLabel
            , MyTextView textViewVillage
            , MyTextView textViewVillageLabel
            , TextView tvOtplbl
            , TextView tvResendOTP
            , Button updateBeneficiary
    ) {
        // The base class keeps the component, root and local field count; the view fields are
        // assigned after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.btGetData = btGetData;
        this.btSendOtp = btSendOtp;
        this.checkboxConsent = checkboxConsent;
        this.downloadBeneficiary = downloadBeneficiary;
        this.etAadhar = etAadhar;
        this.etOTP = etOTP;
        this.header = header;
        this.healthIdNumberExistCV = healthIdNumberExistCV;
        this.healthIdNumberExistLL = healthIdNumberExistLL;
        this.linearLayoutBottom = linearLayoutBottom;
        this.llConsent = llConsent;
        this.llIndividualConsent = llIndividualConsent;
        this.llOtpData = llOtpData;
        this.llUpdateData = llUpdateData;
        this.llWrongBenificiary = llWrongBenificiary;
        this.llWrongData = llWrongData;
        this.textViewAddress = textViewAddress;
        this.textViewAddressLabel = textViewAddressLabel;
        this.textViewBlock = textViewBlock;
        this.textViewBlockLabel = textViewBlockLabel;
        this.textViewDistrict = textViewDistrict;
        this.textViewDistrictLabel = textViewDistrictLabel;
        this.textViewDob = textViewDob;
        this.textViewDobLabel = textViewDobLabel;
        this.textViewGender = textViewGender;
        this.textViewGenderLabel = textViewGenderLabel;
        this.textViewHealthId = textViewHealthId;
        this.textViewHealthIdLabel = textViewHealthIdLabel;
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
        this.tvOtplbl = tvOtplbl;
        this.tvResendOTP = tvResendOTP;
        this.updateBeneficiary = updateBeneficiary;
    }

    /**
     * Abstract because storing the presenter and marking bindings dirty belong to the concrete
     * binding; null is allowed per the annotation.
     */
    public abstract void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter);

    /**
     * Returns mPresenter as currently stored, which is null until a subclass writes it.
     */
    @Nullable
    public org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the default component from DataBindingUtil, which is null unless one was installed with
     * setDefaultComponent.
     */
    @NonNull
    public static org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that takes the component as Object; ViewDataBinding.inflateInternal
     * inflates the layout and the result is cast to this type.
     */
    @NonNull
    @Deprecated
    public static org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout resource resolves to this binding class; root and
        // attachToRoot are passed through unchanged.
        return (org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_link_health_id_for_ec, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root is detached.
     */
    @NonNull
    public static org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and a false attachToRoot make this the detached form of the four-argument
        // inflate, so layout parameters that depend on a parent are not applied until the view is
        // added to one.
        return (org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_link_health_id_for_ec, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of inflating one; the view must come from this layout
     * for the cast to succeed.
     */
    public static org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class bind resolves the binding for the view and layout id, and the cast
        // assumes that id maps to this class.
        return (org.pelrevik.eanmapp.databinding.ActivityCreateLinkHealthIdForEcBinding) bind(component, view, R.layout.activity_create_link_health_id_for_ec);
    }
}
