/*
 * Wires a 44-slot activity layout, including one nested header binding, to a
 * CreateLinkHealthIdForEcActivity presenter. The constructor maps the views, passes them to the
 * base binding, and builds five click listeners, each given a source id from 1 to 5. invalidateAll
 * sets dirty bit 0x4, so the next executeBindings attaches those listeners to the send-OTP,
 * resend-OTP, get-data, update and download controls. A click comes back through
 * _internalCallbackOnClick, which calls the presenter method chosen by that source id. mDirtyFlags
 * is shared across threads and is only read or written inside synchronized(this).
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the Listener callback so every OnClickListener built here reports its clicks back to
 * this one object by number, with no separate listener class per control.
 */
public class ActivityCreateLinkHealthIdForEcBindingTvdpiImpl extends ActivityCreateLinkHealthIdForEcBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes the include in slot 0: the root layout holds the layout named header in slot 6,
     * which mapBindings binds as its own HeaderBinding. It is sized for 44 slots, the same count
     * passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 43 for views found by id. Slots 0 to 5 are not listed here; they
     * are the views the binding locates by tag, and the constructor clears those tags.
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
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings walks the view tree under root and returns a 44-entry array whose indexes match
     * the slots in sIncludes and sViewsWithIds; the private constructor then unpacks it.
     */
    public ActivityCreateLinkHealthIdForEcBindingTvdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLinkHealthIdForEcBindingTvdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is header, which onFieldChange
        // handles as local field 0. The other arguments are array entries cast to the types the
        // base class expects, so a view of another type at a slot fails here with
        // ClassCastException.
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
        // Clears the tags on the slot 0 to 5 views that mapBindings used to find them, leaving
        // those tags free.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Registers header as a child binding so its changes reach onFieldChange and its pending
        // work runs from executeBindings.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Associates this binding with root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback27 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        // The second argument is the source id that _internalCallbackOnClick switches on; for
        // example, this listener with id 5 is set on downloadBeneficiary and leads to
        // downloadHealthId.
        mCallback28 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback24 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback25 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback26 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners are created, because the first executeBindings it
        // schedules sets them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any header or presenter bits are dropped and only
                // 0x4 remains, the bit listed as null in the flag mapping. That bit is what makes
                // executeBindings attach the click listeners.
                mDirtyFlags = 0x4L;
        }
        // The header binding keeps its own dirty state, so it is invalidated separately.
        header.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set here or the included header has unbound changes;
     * both must be clear for false.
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
     * Only variable id 1, the presenter, is known here. Any other id leaves the binding unchanged
     * and returns false, so the caller can tell it was not accepted. A non-null object of another
     * type for id 1 throws ClassCastException from the cast.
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
     * executeBindings does not read the presenter, so setting it marks bit 0x2 and schedules a
     * pass but changes no view. The click handler reads mPresenter at click time, so a new
     * presenter, or null, takes effect on the next click.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells registered property observers that field 1, the presenter, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the header binding so the included layout follows the same lifecycle
     * as the outer one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header binding. Any other id is ignored and returns false, which means
     * no rebind is needed.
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
     * Only fieldId 0, meaning all of the header changed, sets bit 0x1 and returns true to request
     * a rebind. A change to one specific header field returns false here.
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
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being bound sets fresh bits and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x4 is set, which happens through invalidateAll. A
        // pass started only by a presenter or header change skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btGetData.setOnClickListener(mCallback26);
            this.btSendOtp.setOnClickListener(mCallback24);
            this.downloadBeneficiary.setOnClickListener(mCallback28);
            this.tvResendOTP.setOnClickListener(mCallback25);
            this.updateBeneficiary.setOnClickListener(mCallback27);
        }
        // Runs the header's own pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with: 1 from btSendOtp, 2 from
        // tvResendOTP, 3 from btGetData, 4 from updateBeneficiary and 5 from downloadBeneficiary.
        // An id outside 1 to 5 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // The presenter is read once into a local, so a concurrent setPresenter(null)
                // between the check and the call cannot cause a NullPointerException. A click
                // while no presenter is set is ignored.
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            // Comes from the resend control, yet calls the same sendOtp as case 1.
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
