/*
 * Connects the v21 variant of the link-health-id screen layout to its view fields and its click
 * handling. mapBindings fills a 41-slot array from the view tree, the superclass receives the
 * slots as typed fields, and five click listeners with source ids 1 to 5 are created before the
 * first rebind is scheduled. mDirtyFlags, read and written under synchronized(this), records what
 * changed: the setters and the header set bits, and executeBindings takes a snapshot and clears
 * them. Each click goes through _internalCallbackOnClick to the presenter read at that moment. The
 * included header is a child binding that receives this binding's invalidation, pending checks,
 * lifecycle owner and binding passes.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout-v21 layout variant of activity_link_health_id. Five clickable text views go to the presenter; the included header is bound with this binding.
 */
public class ActivityLinkHealthIdBindingV21Impl extends ActivityLinkHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * The root, slot 0, includes a single layout named "header", placed in slot 6 and inflated
     * from R.layout.header.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives mapBindings the slots 7 to 40 for views known only by ID; the five bound text views in
     * slots 1 to 5 are found by their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 slots: the root at 0, the clickable text views at 1 to 5, the header at 6 and the
        // ID-only views at 7 to 40; the count must exceed the highest index, 40, by one.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // These indices must agree with the casts in the private constructor, or a view lands in
        // the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvName, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvRchId, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_option_RG, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_RB, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_number_RB, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvHealthId, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etHealthId, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llSendOtp, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llDetails, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchId, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthId, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llName, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchName, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmName, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.nameScore, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llGender, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchGender, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmGender, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.genderScore, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llBirthYear, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchBirthYear, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmBirthYear, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.birthYearScore, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchAddress, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmAddress, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llMatched, 37);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.txtMatched, 38);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 39);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    /**
     * mCallback50 to mCallback54 are final and created once; the number each was built with (1 to
     * 5) is the sourceId that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;

    /**
     * Delegates with the slot array from mapBindings so the private constructor can assign every
     * final field from it.
     */
    public ActivityLinkHealthIdBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityLinkHealthIdBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields (the header, id 0 in onFieldChange); each
        // cast must match the view type in the v21 layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (org.pelrevik.control.MyTextView) bindings[34]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[40]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[19]
            , (org.pelrevik.control.MyTextView) bindings[30]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[6]
            , (org.pelrevik.control.MyTextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[36]
            , (org.pelrevik.control.MyTextView) bindings[33]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[35]
            , (org.pelrevik.control.MyTextView) bindings[32]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (org.pelrevik.control.MyTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (org.pelrevik.control.MyTextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (org.pelrevik.control.MyTextView) bindings[38]
            );
        // Makes the header a child binding so its changes reach onFieldChange and it is rebound
        // with this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views in the slot array are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Stores this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        mCallback50 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Source ids and views, as wired in executeBindings: 1 is tvSendOtp, 2 is tvResendOTP, 3
        // is tvGetData, 4 is tvCancel and 5 is tvLinkRchId.
        mCallback51 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback52 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback53 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback54 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        // Called after every field is assigned; it leaves bit 0x4, which is what attaches the
        // listeners on the first pass.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, since that bit alone drives all view updates here; the
     * header is also invalidated, so it fully rebinds in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * True while any local bit remains (including the initial all-ones value) or while the header
     * has unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Accepts only BR.presenter and returns false for any other id; a value that is not a
     * LinkHealthIdActivity throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (org.pelrevik.eanmapp.BR.presenter == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is not checked in executeBindings, so no view is touched; clicks still see the new
     * value because they read mPresenter at click time.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(org.pelrevik.eanmapp.BR.presenter);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the header's lifecycle-aware bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header, is observed; true means a rebind is needed and any other id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is set only when all header properties change (BR._all); a change to a single
     * property returns false.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        if (fieldId == org.pelrevik.eanmapp.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change made during this pass sets new bits
        // and is handled next time rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners read the presenter when clicked, so they are set once, on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {

            // After invalidateAll the snapshot is 0x4 and the five listeners are attached; a pass
            // started by setPresenter alone sees 0x2 and leaves them as they are.
            this.tvCancel.setOnClickListener(mCallback53);
            this.tvGetData.setOnClickListener(mCallback52);
            this.tvLinkRchId.setOnClickListener(mCallback54);
            this.tvResendOTP.setOnClickListener(mCallback51);
            this.tvSendOtp.setOnClickListener(mCallback50);
        }
        // The header runs its own pending bindings on every pass, after this binding's work.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);

        // When mPresenter is null, every case skips its call, so clicks before setPresenter do
        // nothing.
        switch(sourceId) {
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.sendOTPData();
                }
                break;
            }
            // Resend (id 2) uses the same sendOTPData call as send (id 1).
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
            // Cancel (id 4) asks the presenter to close the screen.
            case 4: {
                if (presenterJavaLangObjectNull) {
                    presenter.closeScreen();
                }
                break;
            }
            // Id 5 comes from tvLinkRchId and links the health ID with the RCH ID through the
            // presenter.
            case 5: {
                if (presenterJavaLangObjectNull) {
                    presenter.linkHealthIdWithRchId();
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
