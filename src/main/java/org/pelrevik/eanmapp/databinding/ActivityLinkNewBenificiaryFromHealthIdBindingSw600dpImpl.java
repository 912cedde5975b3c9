/*
 * Concrete binding for the sw600dp variant of the health-ID linking layout. The static tables give
 * 37 binding slots: the header include sits at slot 5 under root slot 0, and view ids map to slots
 * 6 to 36. The constructor hands the array filled by mapBindings to the base class, builds four
 * click callbacks numbered 1 to 4, and calls invalidateAll. executeBindings attaches those
 * callbacks on a full pass, and _internalCallbackOnClick sends each number to a presenter method.
 * mDirtyFlags is the shared state and is only touched inside synchronized(this).
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl extends ActivityLinkNewBenificiaryFromHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 37 slots. setIncludes(0, ...) records that the view in slot 0 contains the
        // include named "header", stored in slot 5 and inflated from R.layout.header.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {5},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Maps each view id to its slot index so mapBindings can place the view it finds. Slots 0
        // to 4 (root, btSendOtp, tvResendOTP, btGetData, updateBeneficiary) have no entry here.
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
    /**
     * The root LinearLayout from slot 0. It is kept here because the base class has no field for
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each callback carries a source id, 4 here, which comes back to _internalCallbackOnClick. All
     * four are created once, in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object[37]. Passing the array to
        // the private constructor lets it be used in the super call and also after it, because
        // super must be the first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header, which is local field 0 in onFieldChange. The
        // slot indexes follow the base parameter order, for example btGetData from slot 3,
        // btSendOtp from slot 1, tvResendOTP from slot 2 and updateBeneficiary from slot 4.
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
        // Only the views in slots 0 to 4, which have no id entry, get their tags reset to null
        // after mapping.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        mCallback4 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback2 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback1 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation bit, so the first executeBindings attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR: 0x4 stands for everything, so any earlier
                // partial bits are dropped.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so its own views rebind in the same pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock. The header is asked outside it, and pending
        // work in either one counts.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 (presenter) is accepted. For example, setVariable(1, activity) calls
        // setPresenter and returns true, while any other id returns false and changes nothing.
        boolean variableSet = true;
        // variable id 1: presenter
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings acts only on 0x4, so this bit alone triggers no listener work. A new
            // presenter still takes effect because the callbacks read mPresenter at click time.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change observers that variable id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // field id 0: any property of the included layout
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. The callback objects are final, so
        // attaching them again installs the same instances.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btGetData.setOnClickListener(mCallback3);
            this.btSendOtp.setOnClickListener(mCallback1);
            this.tvResendOTP.setOnClickListener(mCallback2);
            this.updateBeneficiary.setOnClickListener(mCallback4);
        }
        // The header's bindings are executed on every pass, whatever the flags hold.
        executeBindingsOn(header);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 (btSendOtp) and 2 (tvResendOTP) both call sendOTPData, 3 (btGetData) calls
        // submitOtpData, and 4 (updateBeneficiary) calls updateBenficiciaryData. An unknown id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;

                // With no presenter set, the click is silently ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;

                // Same guard as case 1: the resend text triggers the same action as btSendOtp.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;

                // A null presenter skips submitOtpData, so the click has no effect.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitOtpData();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;

                // A null presenter skips updateBenficiciaryData.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.updateBenficiciaryData();
                }
                break;
            }
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
