/*
 * Connects a 44-slot activity layout and its nested header binding to a
 * CreateLinkHealthIdForEcActivity presenter. Construction maps the views, hands them to the base
 * binding, and creates five click listeners numbered 1 to 5. Because invalidateAll leaves bit 0x4
 * set, the first executeBindings puts those listeners on the send-OTP, resend-OTP, get-data,
 * update and download controls. Each click returns through _internalCallbackOnClick, which picks a
 * presenter method by its number. All access to mDirtyFlags is inside synchronized(this), since
 * rebinding and changes can come from different threads.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * As the Listener for every OnClickListener made here, this one object receives all five controls'
 * clicks and tells them apart by number.
 */
public class ActivityCreateLinkHealthIdForEcBindingV21Impl extends ActivityCreateLinkHealthIdForEcBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, contains the layout named header in slot 6, which mapBindings binds as a
     * separate HeaderBinding. The size of 44 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 7 to 43 to views located by id. Slots 0 to 5 are absent because those views
     * are found by tag, and the constructor later clears those tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etAadhar, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name_label, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name_label, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id_label, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob_label, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile_label, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender_label, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_healthId_label, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_healthId, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_district_label, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_district, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_block_label, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_block, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_sub_center_label, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_sub_center, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_village_label, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_village, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address_label, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongData, 37);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongBenificiary, 38);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llUpdateData, 39);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_bottom, 40);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 41);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 42);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llIndividualConsent, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;

    /**
     * mapBindings collects the views under root into a 44-entry array indexed by the slot numbers
     * in sIncludes and sViewsWithIds, which the private constructor unpacks.
     */
    public ActivityCreateLinkHealthIdForEcBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLinkHealthIdForEcBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the number of observed local fields; header is that field, handled as local
        // field 0 in onFieldChange. Each array entry is cast to the view type the base class
        // expects, so a mismatched view type at any slot throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (org.pelrevik.control.MyTextView) bindings[34]
            , (org.pelrevik.control.MyTextView) bindings[33]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[27]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[18]
            , (org.pelrevik.control.MyTextView) bindings[17]
            , (org.pelrevik.control.MyTextView) bindings[22]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (org.pelrevik.control.MyTextView) bindings[23]
            , (org.pelrevik.control.MyTextView) bindings[14]
            , (org.pelrevik.control.MyTextView) bindings[13]
            , (org.pelrevik.control.MyTextView) bindings[20]
            , (org.pelrevik.control.MyTextView) bindings[19]
            , (org.pelrevik.control.MyTextView) bindings[12]
            , (org.pelrevik.control.MyTextView) bindings[11]
            , (org.pelrevik.control.MyTextView) bindings[16]
            , (org.pelrevik.control.MyTextView) bindings[15]
            , (org.pelrevik.control.MyTextView) bindings[30]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.control.MyTextView) bindings[32]
            , (org.pelrevik.control.MyTextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // Removes the tags from the slot 0 to 5 views once mapBindings has found them through
        // those tags.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Makes header a child binding, so its change notices arrive at onFieldChange and its
        // bindings run from executeBindings.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Links root back to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback87 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        // The number passed second is the case _internalCallbackOnClick runs; this one, id 3, goes
        // on btGetData and ends in getData.
        mCallback86 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback88 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback84 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback85 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Placed after the listeners exist, because the first executeBindings it schedules reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, clearing any header or presenter bits and leaving
                // just 0x4, the bit listed as null in the flag mapping; executeBindings attaches
                // listeners only when that bit is set.
                mDirtyFlags = 0x4L;
        }
        // Header dirty state is separate from this binding's flags and needs its own invalidation.
        header.invalidateAll();
        // Queues a binding pass instead of binding immediately.
        requestRebind();
    }

    /**
     * False only when no dirty bit is set here and the header reports nothing pending.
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
     * Accepts only id 1, the presenter. For any other id nothing changes and false is returned so
     * callers can detect the unknown id. Passing a non-null object of the wrong type for id 1
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the presenter variable
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No view depends on the presenter, so this sets bit 0x2 and queues a pass that changes
     * nothing visible. Clicks read mPresenter when they happen, so a replaced or cleared presenter
     * applies from the next click.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers that field 1, the presenter, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The included header gets the same lifecycle owner so it is observed on the same lifecycle as
     * this layout.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header, is handled; any other id returns false and causes no rebind.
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
     * Sets bit 0x1 and asks for a rebind only for fieldId 0, which stands for all header fields; a
     * change to any single field id returns false.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // 0 means all fields changed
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
        // Taking and zeroing the flags together under the lock means a change arriving mid-bind
        // sets new bits for the following pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when bit 0x4 is set, that is after invalidateAll; passes triggered just by the
        // presenter or header skip the listener setup.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btGetData.setOnClickListener(mCallback86);
            this.btSendOtp.setOnClickListener(mCallback84);
            this.downloadBeneficiary.setOnClickListener(mCallback88);
            this.tvResendOTP.setOnClickListener(mCallback85);
            this.updateBeneficiary.setOnClickListener(mCallback87);
        }
        // Header bindings are executed on each pass regardless of this binding's bits.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The id comes from the listener's construction: 1 btSendOtp, 2 tvResendOTP, 3 btGetData,
        // 4 updateBeneficiary, 5 downloadBeneficiary. Any other id falls through every case and
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // Reading mPresenter once into a local keeps the null check and the call on the
                // same object even if another thread clears it; with no presenter the click does
                // nothing.
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            // The resend control's id, routed to the same sendOtp call as case 1.
            case 2: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.getData();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.updateBenficiciaryData();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.downloadHealthId();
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
        flag 2 (0x4L): null
    flag mapping end*/
}
