/*
 * Binds the Sw720dp variant of the create-health-ID layout. It locates 42 views plus one included
 * header binding, wires six click targets to a CreateHealthIdActivity presenter, and keeps the
 * header's bindings in step with its own. Construction maps the view tree into a slot array, hands
 * the typed views to the base class, creates the click listeners and marks everything dirty.
 * Setters and header changes record bits in mDirtyFlags and request a rebind; executeBindings
 * later reads and clears those bits. Clicks arrive at _internalCallbackOnClick with a numeric
 * source id, and the presenter is read only at click time.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateHealthIdBindingSw720dpImpl extends ActivityCreateHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Include table with 42 slots: slot 0, the root, contains one included layout tagged "header",
     * whose binding lands in slot 7 of the array that mapBindings returns.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to array slots 8 to 41 so mapBindings can place each view by its ID.
     * Slots 1 to 6 are absent here and reach the super call as TextViews.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 42 must equal the count passed to mapBindings in the public constructor and
        // must cover the highest slot used, 41.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {7},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot given here must match the cast used for the same index in the private
        // constructor. For example, slot 11 (checkbox_consent) is cast to MaterialCheckBox, so
        // pointing it at another view type would throw ClassCastException.
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvName, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvRchId, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llIndividualConsent, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ti_aadhar, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.et_aadhar, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llSendOtp, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llDetails, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchId, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthId, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llName, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchName, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmName, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.nameScore, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llGender, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchGender, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmGender, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.genderScore, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llBirthYear, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchBirthYear, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmBirthYear, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.birthYearScore, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llAddress, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchAddress, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmAddress, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.addressScore, 37);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llMatched, 38);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.txtMatched, 39);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 40);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mLinkRchIdCallback;
    /**
     * The six listener fields are final and created once in the constructor. Each carries a source
     * id that _internalCallbackOnClick switches on: send 1, resend 2, get data 3, cancel 4, link
     * 5, download 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mSendOtpCallback;
    @Nullable
    private final android.view.View.OnClickListener mResendOtpCallback;
    @Nullable
    private final android.view.View.OnClickListener mGetDataCallback;
    @Nullable
    private final android.view.View.OnClickListener mDownloadHealthIdCallback;
    @Nullable
    private final android.view.View.OnClickListener mCancelCallback;

    /**
     * Public entry point: mapBindings walks root once, filling a 42-entry array from the include
     * and ID tables, and the private constructor unpacks that array.
     */
    public ActivityCreateHealthIdBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityCreateHealthIdBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; only field 0, the
        // header, is used, matching the single case in onFieldChange. Each cast reads a fixed
        // slot, so the argument order must match the base class constructor exactly.
        super(bindingComponent, root, 1
            , (org.pelrevik.control.MyTextView) bindings[37]
            , (org.pelrevik.control.MyTextView) bindings[33]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[7]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[36]
            , (org.pelrevik.control.MyTextView) bindings[32]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (org.pelrevik.control.MyTextView) bindings[35]
            , (org.pelrevik.control.MyTextView) bindings[31]
            , (org.pelrevik.control.MyTextView) bindings[27]
            , (org.pelrevik.control.MyTextView) bindings[20]
            , (org.pelrevik.control.MyTextView) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (org.pelrevik.control.MyTextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (org.pelrevik.control.MyTextView) bindings[39]
            );
        // Registers the header binding as a child so that its changes are reported back through
        // onFieldChange as local field 0.
        setContainedBinding(this.header);
        // Slot 0 holds the root LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views. The six text views cleared below
        // are the same ones that receive click listeners in executeBindings.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDownloadHealthId.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mLinkRchIdCallback = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        // Source ids 1 and 2 both end in presenter.sendOtp, so send and resend act identically
        // here.
        mSendOtpCallback = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mResendOtpCallback = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mGetDataCallback = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mDownloadHealthIdCallback = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 6);
        mCancelCallback = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        // Marks the starting state dirty so the first executeBindings pass attaches the listeners
        // just created.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of the header.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any pending presenter or header bit is dropped
                // and 0x4 alone makes the next pass rewire every listener. This also replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty state, so it must be invalidated separately; this
        // binding's flags do not cover it.
        header.invalidateAll();
        // Schedules executeBindings instead of running it now, so repeated calls can be served by
        // one later pass.
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit set or the header has pending
     * bindings of its own. For example, own flags of 0 with a dirty header still return true.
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
     * Setter keyed by variable id; only id 1, the presenter, is known. Any other id leaves state
     * untouched and returns false. A value that is not a CreateHealthIdActivity throws
     * ClassCastException at the cast, while null is accepted and clears the presenter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, then sets flag 0x2 and requests a rebind. executeBindings has no
     * branch for 0x2 because the click handler reads mPresenter when a click arrives, so a new
     * presenter, or null, takes effect without rewiring listeners.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of property 1, the same id setVariable accepts, that the presenter
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the header so its bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called for tracked local fields; id 0 is the header registered by setContainedBinding. Any
     * other id returns false, which means no rebind.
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
     * Only a whole-object change (BR._all) counts here: it sets flag 0x1 and returns true.
     * Narrower field ids of the header return false and are left to the header's own binding.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use, so a change made while
        // this pass runs sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4, set by invalidateAll, attaches the listeners. After setPresenter alone the
        // snapshot is 0x2, this test gives 0 and listeners stay as they are; after invalidateAll
        // it is 0x4 and all six are set again.
        if ((dirtyFlags & 0x4L) != 0) {
            // batch finished
            this.tvCancel.setOnClickListener(mCancelCallback);
            this.tvDownloadHealthId.setOnClickListener(mDownloadHealthIdCallback);
            this.tvGetData.setOnClickListener(mGetDataCallback);
            this.tvLinkRchId.setOnClickListener(mLinkRchIdCallback);
            this.tvResendOTP.setOnClickListener(mResendOtpCallback);
            this.tvSendOtp.setOnClickListener(mSendOtpCallback);
        }
        // Runs whatever bits were set; the header decides from its own state whether it has
        // anything to apply, so flag 0x1 needs no test here.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id fixed for each listener in the constructor; an id outside 1
        // to 6 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                // The presenter was copied to a local first, so the null test and the call see the
                // same object even if setPresenter runs in between. With no presenter set, the
                // click is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            // Id 5 comes from the link listener; id 6 below comes from the download listener.
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.linkHealthIdWithRchId();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.downloadHealthId();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.getData();
                }
                break;
            }
            // Id 2 is resend, yet it calls the same sendOtp as id 1.
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            // Id 4 is the cancel listener and closes the screen through the presenter.
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.closeScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Header
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
