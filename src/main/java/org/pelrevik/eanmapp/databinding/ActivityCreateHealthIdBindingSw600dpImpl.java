/*
 * Concrete binding for the create-health-id layout that resolves 42 view slots, connects six
 * TextViews to click listeners and tracks pending work in a bit mask. The constructor maps the
 * views, clears their lookup tags, builds the listeners and then calls invalidateAll, so the first
 * executeBindings attaches the listeners. setPresenter and header changes set other bits in the
 * mask. Each click reaches _internalCallbackOnClick with a numeric source id, reads mPresenter at
 * that moment and calls one presenter method, or does nothing while the presenter is null.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCreateHealthIdBindingSw600dpImpl extends ActivityCreateHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, includes the header layout, and its binding goes into slot 7 of the
     * 42-entry array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {7},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Maps view ids to array slots 8 through 41, for example R.id.tvName to 8, so bindings[8]
        // becomes tvName in the super call. Slots 0 to 6 are absent because the root and the six
        // clickable TextViews are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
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
    private final View.OnClickListener mCallback30;
    /**
     * The number in each field name does not match the source id it carries: mCallback30 carries
     * id 2 for tvResendOTP, mCallback32 id 4 for tvCancel, mCallback31 id 3, mCallback33 id 5,
     * mCallback29 id 1 and mCallback34 id 6.
     */
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback31;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback29;
    @Nullable
    private final View.OnClickListener mCallback34;
    // dirty flag bits: 0x1 header, 0x2 presenter, 0x4 initial listener setup
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and returns the 42-slot array, using sIncludes
     * and sViewsWithIds to decide each view's slot.
     */
    public ActivityCreateHealthIdBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityCreateHealthIdBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because header is the only observed object, tracked as local
        // field 0, which onFieldChange handles. The casts follow the base constructor's parameter
        // order, for example bindings[37] to addressScore and bindings[1] to tvSendOtp.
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
        // Registers header as a binding contained in this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tags by which mapBindings found these views, leaving each view's tag
        // empty.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDownloadHealthId.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Stores this binding on the root view so that the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback30 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Each listener holds this binding and a source id, and a click hands that id back to
        // _internalCallbackOnClick.
        mCallback32 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback31 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback33 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback29 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback34 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 6);
        // Runs after the listeners exist, because the rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the listener-setup bit, so the
                // mask goes from 0xffffffffffffffff to 0x4.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means some bit of this binding is still set or the header has work of its own.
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
        boolean variableSet = true;
        // Id 1 is the presenter, the same id setPresenter passes to notifyPropertyChanged. Any
        // other id leaves the state unchanged and returns false.
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity Presenter) {
        // A null presenter is stored as well; the click handlers read this field when a click
        // happens, so a new value applies without attaching the listeners again.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 1, the presenter, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included header binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is header, the only tracked object, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // Field id 0 stands for a change to the header object as a whole; changes to single
        // properties are ignored here.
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
        // The mask is copied and cleared under the lock, so a flag set during this pass is kept
        // for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x4 is set, which happens only in invalidateAll; a
        // setPresenter alone sets 0x2 and skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCancel.setOnClickListener(mCallback32);
            this.tvDownloadHealthId.setOnClickListener(mCallback34);
            this.tvGetData.setOnClickListener(mCallback31);
            this.tvLinkRchId.setOnClickListener(mCallback33);
            this.tvResendOTP.setOnClickListener(mCallback30);
            this.tvSendOtp.setOnClickListener(mCallback29);
        }
        // Runs the header's pending bindings on every pass, whatever flags this binding has.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to views as 1 tvSendOtp, 2 tvResendOTP, 3 tvGetData, 4 tvCancel, 5
        // tvLinkRchId and 6 tvDownloadHealthId. An id outside 1 to 6 does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                // The presenter is read once per click, so a click before setPresenter, or after
                // setPresenter(null), is ignored.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.sendOtp();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // The resend control calls the same presenter method as the send control in
                    // case 1.
                    presenter.sendOtp();
                }
                break;
            }
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // tvGetData, id 3, asks the presenter to fetch data.
                    presenter.getData();
                }
                break;
            }
            case 4: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // tvCancel, id 4, closes the screen through the presenter.
                    presenter.closeScreen();
                }
                break;
            }
            case 5: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // tvLinkRchId, id 5, starts linking the health id with the RCH id.
                    presenter.linkHealthIdWithRchId();
                }
                break;
            }
            case 6: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // tvDownloadHealthId, id 6, the last source id, starts the download through
                    // the presenter.
                    presenter.downloadHealthId();
                }
                break;
            }
        }
    }
}
