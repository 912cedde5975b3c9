/*
 * Binds a layout's views into the fields of ActivityCreateLinkHealthIdForEcBinding and sends
 * button clicks to a CreateLinkHealthIdForEcActivity presenter. mapBindings fills 44 slots from
 * sIncludes and sViewsWithIds. The private constructor casts them into the superclass, links the
 * header binding, builds five click listeners with source ids 1 to 5 and calls invalidateAll.
 * mDirtyFlags holds 0x1 after a header change, 0x2 after a new presenter and 0x4 after full
 * invalidation. executeBindings attaches listeners only when 0x4 is present and always runs the
 * header. _internalCallbackOnClick maps the source id to a presenter call, skipping it when no
 * presenter is set.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateLinkHealthIdForEcBindingSw720dpImpl extends ActivityCreateLinkHealthIdForEcBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Include table covering slots 0 to 43, matching the 44 given to mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(44);
        // The root at slot 0 contains one include tagged "header"; its binding is placed in slot 6
        // and built from R.layout.header, which is why bindings[6] is cast to HeaderBinding below.
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Maps resource ids to slots 7 to 43 for views found by id; slots 1 to 5 are the tagged
        // clickable views, and slot 0 is the root layout.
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
    private final android.widget.LinearLayout rootLinearLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallbackResendOtp;
    /**
     * Source id 4, attached to updateBeneficiary; fields are declared out of id order, but pairing
     * depends only on the id passed at construction.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackUpdateBeneficiary;
    /**
     * Source id 3, attached to btGetData.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackGetData;
    /**
     * Source id 5, attached to downloadBeneficiary.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackDownloadBeneficiary;
    /**
     * Source id 1, attached to btSendOtp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallbackSendOtp;

    /**
     * mapBindings scans the root view and returns an array whose index n holds whatever the tables
     * assign to slot n; the private constructor consumes it.
     */
    public ActivityCreateLinkHealthIdForEcBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLinkHealthIdForEcBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the view class at its slot, or a ClassCastException is thrown
        // here; the 1 is the number of observed local fields, only the header, which is local
        // field id 0.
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
        // Removes the binding tags mapBindings used to find these views, now that they are stored
        // in fields.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Makes the header a contained binding, so executeBindingsOn below drives its bindings
        // within this binding's pass.
        setContainedBinding(this.header);
        // Slot 0 is the root LinearLayout, which has no superclass field and is kept here.
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallbackResendOtp = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallbackGetData = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallbackUpdateBeneficiary = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallbackDownloadBeneficiary = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallbackSendOtp = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Must follow all field assignments, because it schedules the first executeBindings, which
        // reads the buttons and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops the all-ones start value and leaves exactly 0x4, the bit
                // that makes executeBindings set listeners.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so it recomputes in the same pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True when any local bit is set under the lock, or when the header still has pending
        // work.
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
        // Only id 1, the presenter, is accepted; for example setVariable(7, x) returns false and
        // stores nothing. Passing a non-null object of the wrong type makes the cast throw.
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
        // Stored before the dirty bit, so a rebind sees it. No listener depends on 0x2, because
        // click handlers read mPresenter when the click happens; a null presenter silences later
        // clicks.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 matches the variable id used by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, the single observed field declared in the constructor;
        // other ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // Field id 0, data binding's id for a change to all properties, sets 0x1 and returns true;
        // any other header property id sets no bit and returns false.
        switch (fieldId) {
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
        // Snapshot and reset under the lock, so bits set while bindings run stay for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only full invalidation wires listeners. A pass with dirtyFlags 0x2, from setPresenter,
        // or 0x1, from a header change, skips this block and only runs the header.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btGetData.setOnClickListener(mCallbackGetData);
            this.btSendOtp.setOnClickListener(mCallbackSendOtp);
            this.downloadBeneficiary.setOnClickListener(mCallbackDownloadBeneficiary);
            this.tvResendOTP.setOnClickListener(mCallbackResendOtp);
            this.updateBeneficiary.setOnClickListener(mCallbackUpdateBeneficiary);
        }
        // The header's bindings run on every pass, independent of the bits checked above.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatch by source id: 1 btSendOtp and 2 tvResendOTP call sendOtp, 3 btGetData calls
        // getData, 4 updateBeneficiary calls updateBenficiciaryData, 5 downloadBeneficiary calls
        // downloadHealthId. Any other id does nothing, and the view argument is unused.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                // mPresenter is read once into a local, so a concurrent setPresenter(null) cannot
                // make the call fail after the check; a null presenter means the click is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.sendOtp();

                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Resend triggers the same sendOtp as the send button.
                    presenter.sendOtp();

                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Id 4 reaches updateBenficiciaryData only when a presenter is set.
                    presenter.updateBenficiciaryData();

                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Id 3 from btGetData; this listener exists only after the first 0x4 pass
                    // attached it.
                    presenter.getData();

                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    // Id 5 from downloadBeneficiary calls downloadHealthId, with the same null
                    // guard as the other cases.
                    presenter.downloadHealthId();

                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
