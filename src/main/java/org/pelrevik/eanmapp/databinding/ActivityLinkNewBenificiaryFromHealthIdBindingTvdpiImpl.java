/*
 * Binds this screen variant's layout to a presenter activity so that four clickable views trigger
 * sending an OTP, submitting it, or updating beneficiary data. The constructor unpacks a 37-slot
 * view array into the superclass, registers the header include as a child binding, builds
 * callbacks with ids 1 to 4, and calls invalidateAll. mDirtyFlags, read and written under the
 * instance lock, records 0x1 for a header change, 0x2 for a new presenter and 0x4 for a full
 * reset. Only 0x4 causes executeBindings to attach listeners, and each click resolves the
 * presenter when it happens.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * As the callback Listener, this class receives every click from the four OnClickListener
 * instances, identified by id.
 */
public class ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl extends ActivityLinkNewBenificiaryFromHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes one include inside slot 0: the "header" layout, whose binding occupies slot 5.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource ids for views without binding tags, mapped to slots 6 through 36.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The size 37 matches the count given to mapBindings and covers slots 0 to 36.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(
                0, new String[]{"header"},
                new int[]{5},
                new int[]{org.pelrevik.eanmapp.R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_option_RG, 6);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_RB, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_number_RB, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvHealthId, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etHealthId, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name_label, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name_label, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id_label, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob_label, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile_label, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender_label, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address_label, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongData, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongBenificiary, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llUpdateData, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_bottom, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_not_in_katch_up_label, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 36);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    /**
     * Each listener carries one id from 1 to 4, and that id alone decides which presenter method a
     * click calls.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * Maps the whole view tree in one pass, then delegates to the private constructor with the
     * resulting array.
     */
    public ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ActivityLinkNewBenificiaryFromHealthIdBindingTvdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, which onFieldChange treats as the header.
        // Slot 5 is the header binding and slot 0 is the root.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[1]
                , (android.widget.CheckBox) bindings[36]
                , (android.widget.EditText) bindings[10]
                , (android.widget.EditText) bindings[15]
                , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RadioButton) bindings[8]
                , (android.widget.RadioGroup) bindings[6]
                , (android.widget.RadioButton) bindings[7]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[13]
                , (androidx.cardview.widget.CardView) bindings[32]
                , (android.widget.LinearLayout) bindings[31]
                , (androidx.cardview.widget.CardView) bindings[30]
                , (org.pelrevik.control.MyTextView) bindings[29]
                , (org.pelrevik.control.MyTextView) bindings[28]
                , (org.pelrevik.control.MyTextView) bindings[23]
                , (org.pelrevik.control.MyTextView) bindings[22]
                , (org.pelrevik.control.MyTextView) bindings[27]
                , (org.pelrevik.control.MyTextView) bindings[26]
                , (org.pelrevik.control.MyTextView) bindings[19]
                , (org.pelrevik.control.MyTextView) bindings[18]
                , (org.pelrevik.control.MyTextView) bindings[25]
                , (org.pelrevik.control.MyTextView) bindings[24]
                , (org.pelrevik.control.MyTextView) bindings[17]
                , (org.pelrevik.control.MyTextView) bindings[16]
                , (org.pelrevik.control.MyTextView) bindings[21]
                , (org.pelrevik.control.MyTextView) bindings[20]
                , (org.pelrevik.control.MyTextView) bindings[9]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[4]
        );
        // Clears the tag mapBindings used to locate this view.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        // Makes the header a child of this binding; the lifecycle, invalidation, pending-check and
        // execute methods below forward to it.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        mCallback80 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Pairing used in executeBindings: id 1 goes to btSendOtp, 2 to tvResendOTP, 3 to
        // btGetData and 4 to updateBeneficiary.
        mCallback83 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback81 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback82 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Overwrites the all-ones initial flags with 0x4 so the first pass sets every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 discards any 0x1 or 0x2 already set, which is harmless because only
            // 0x4 drives work in executeBindings.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the header as well makes the included layout rebind.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. Otherwise the header is asked, and that call is made
        // outside the lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 maps to setPresenter; other ids return false. Passing an object of another
        // type under id 1 fails the cast with ClassCastException.
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity Presenter) {
        // Set without the lock, and read later by the click handler without the lock too.
        this.mPresenter = Presenter;
        synchronized (this) {
            // executeBindings does not test 0x2, because the presenter is looked up when a click
            // fires rather than at bind time.
            mDirtyFlags |= 0x2L;
        }
        // Announces the change on id 1, the presenter's id in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner so its observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderObj, int fieldId) {
        // Only field id 0 marks 0x1, and returning true requests a rebind. Other ids return false
        // and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps changes made mid-pass for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Requires 0x4. A pass triggered only by 0x1 or 0x2, such as flags of 0x3, leaves the
        // listeners untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btGetData.setOnClickListener(mCallback82);
            this.btSendOtp.setOnClickListener(mCallback80);
            this.tvResendOTP.setOnClickListener(mCallback81);
            this.updateBeneficiary.setOnClickListener(mCallback83);
        }
        // The header's bindings run on every pass regardless of this binding's flags.
        executeBindingsOn(header);
    }

    /**
     * Id 1 from btSendOtp and id 2 from tvResendOTP both call sendOTPData, id 3 calls
     * submitOtpData and id 4 calls updateBenficiciaryData.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            case 1: {
                // Reading mPresenter once into a local keeps the null check and the call on the
                // same reference, so a concurrent setPresenter(null) cannot cause a
                // NullPointerException. A null presenter ignores the click.
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            // Resend from tvResendOTP makes the same call as id 1.
            case 2: {
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            // From btGetData.
            case 3: {
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitOtpData();
                }
                break;
            }
            // From updateBeneficiary.
            case 4: {
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.updateBenficiciaryData();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
