/*
 * Connects the views of the link-beneficiary-from-health-id layout to the fields of its abstract
 * binding, and forwards four clicks to a presenter activity. The static tables tell mapBindings to
 * fill a 37-slot array. The included header goes to slot 5, the id-bearing views go to slots 6
 * through 36, and slots 0 to 4 hold the root LinearLayout and the buttons and text view that get
 * click listeners. Dirty bits record header (0x1), presenter (0x2) and invalidate-all (0x4)
 * changes. executeBindings consumes them, attaches listeners only on the 0x4 bit, and rebinds the
 * header on every pass. Clicks arrive in _internalCallbackOnClick with a source id from 1 to 4,
 * and they reach the presenter only when one is set.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl extends ActivityLinkNewBenificiaryFromHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 37 must match the size passed to mapBindings in the public constructor,
        // because slot indexes up to 36 are read below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // Layout index 0, the root, contains one include tagged "header", whose binding is stored
        // in slot 5 using the header layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {5},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Each entry maps a view id in the layout to its slot in the bindings array, and the
        // constructor reads the same numbers, so a change here must be mirrored there. For
        // example, etHealthId lands in slot 10 and is passed as the fourth view argument.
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
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.view.View.OnClickListener mCallback92;
    @Nullable
    private final android.view.View.OnClickListener mCallback90;
    @Nullable
    private final android.view.View.OnClickListener mCallback91;

    /**
     * mapBindings walks the root view once and fills the array from the two static tables; the
     * private constructor then hands the slots out to the superclass fields.
     */
    public ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 before the views is the count of locally observed fields, whose only entry, index
        // 0, is the header handled in onFieldChange. Each cast must match the real view type in
        // that slot, or construction fails with ClassCastException.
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
        // Tags are cleared only on the views held in slots 0 to 4; the id-mapped views in slots 6
        // to 36 are left as they are.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        // Registers the included header binding as a child of this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Records this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback89 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback92 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback90 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback91 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with the invalidate-all bit and
        // schedules a rebind, which is what attaches the four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment, unlike an OR, drops any header or presenter bit set earlier; 0x4
                // alone is enough, because executeBindings does all its listener work under that
                // bit.
                mDirtyFlags = 0x4L;
        }
        // The included header is invalidated as well, so the scheduled rebind refreshes it
        // together with this layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the 0x2 bit left by setPresenter
            // alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also makes this binding report pending, because
        // executeBindings rebinds the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is recognised; any other id changes nothing and returns false. A
        // non-null object that is not a LinkNewBenificiaryFromHealthIdActivity fails the cast with
        // ClassCastException, while null is accepted and clears the presenter.
        boolean variableSet = true;
            // 1 is the id of the presenter variable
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
        // Click handling reads this field directly, so a new presenter takes effect on the next
        // click without any listener being reattached.
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings acts only on 0x4, so this bit just keeps hasPendingBindings true
            // until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same id that setVariable uses for the presenter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header does not receive the owner through the superclass call here, so it
        // is forwarded explicitly.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header registered in the constructor; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderBinding, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; a fieldId naming a single header property
        // returns false and leaves the flags unchanged.
        switch (fieldId) {
            // 0 means every property of the header changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a bit set while binding runs
        // survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the invalidate-all bit is present. For example, after
        // setPresenter alone dirtyFlags is 0x2 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            // btGetData gets source id 3 (submitOtpData), btSendOtp id 1 and tvResendOTP id 2
            // (both sendOTPData), and updateBeneficiary id 4 (updateBenficiciaryData).
            this.btGetData.setOnClickListener(mCallback91);
            this.btSendOtp.setOnClickListener(mCallback89);
            this.tvResendOTP.setOnClickListener(mCallback90);
            this.updateBeneficiary.setOnClickListener(mCallback92);
        }
        // Runs on every pass, whatever bits were set.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;



        // The null test is made once per click; while no presenter is set, every click is silently
        // ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        // Ids 1 and 2 both call sendOTPData, so the send and resend controls act alike; an id
        // outside 1 to 4 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            case 2: {
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            case 3: {
                if (presenterJavaLangObjectNull) {
                    presenter.submitOtpData();
                }
                break;
            }
            case 4: {
                if (presenterJavaLangObjectNull) {
                    presenter.updateBenficiciaryData();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
