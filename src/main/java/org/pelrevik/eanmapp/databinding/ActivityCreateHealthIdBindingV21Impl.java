/*
 * Binds the create-health-ID screen's layout to a CreateHealthIdActivity presenter. It holds an
 * included header binding and routes clicks on six text views to presenter methods. The static
 * tables map view ids and the included header to slots in the bindings array that the constructor
 * hands to the superclass. Changes are tracked in mDirtyFlags, and executeBindings consumes them
 * under the object lock: bit 0x1 marks a header change, 0x2 a new presenter and 0x4 a full
 * invalidate. Click listeners are attached only on a full invalidate and read the presenter at
 * click time, so swapping the presenter needs no rebinding of listeners.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.pelrevik.eanmapp.R;

/**
 * Implements the callback listener interface so that each shared OnClickListener instance reports
 * back through _internalCallbackOnClick with its own source id.
 */
public class ActivityCreateHealthIdBindingV21Impl extends ActivityCreateHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 42 is the size of the bindings array; every slot index used below and in the constructor
        // falls in 0 to 41.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // The header layout is included inside the root view (slot 0) and lands in slot 7, which
        // the constructor casts to HeaderBinding.
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{7}, new int[]{R.layout.header});
        // Views looked up by id get slots 8 to 41; slots 1 to 6 are not mapped here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvRchId, 9);
        sViewsWithIds.put(R.id.llConsent, 10);
        sViewsWithIds.put(R.id.checkbox_consent, 11);
        sViewsWithIds.put(R.id.llIndividualConsent, 12);
        sViewsWithIds.put(R.id.ti_aadhar, 13);
        sViewsWithIds.put(R.id.et_aadhar, 14);
        sViewsWithIds.put(R.id.llSendOtp, 15);
        sViewsWithIds.put(R.id.llOtpData, 16);
        sViewsWithIds.put(R.id.tvOtplbl, 17);
        sViewsWithIds.put(R.id.etOTP, 18);
        sViewsWithIds.put(R.id.llDetails, 19);
        sViewsWithIds.put(R.id.rchId, 20);
        sViewsWithIds.put(R.id.healthId, 21);
        sViewsWithIds.put(R.id.llName, 22);
        sViewsWithIds.put(R.id.rchName, 23);
        sViewsWithIds.put(R.id.ndhmName, 24);
        sViewsWithIds.put(R.id.nameScore, 25);
        sViewsWithIds.put(R.id.llGender, 26);
        sViewsWithIds.put(R.id.rchGender, 27);
        sViewsWithIds.put(R.id.ndhmGender, 28);
        sViewsWithIds.put(R.id.genderScore, 29);
        sViewsWithIds.put(R.id.llBirthYear, 30);
        sViewsWithIds.put(R.id.rchBirthYear, 31);
        sViewsWithIds.put(R.id.ndhmBirthYear, 32);
        sViewsWithIds.put(R.id.birthYearScore, 33);
        sViewsWithIds.put(R.id.llAddress, 34);
        sViewsWithIds.put(R.id.rchAddress, 35);
        sViewsWithIds.put(R.id.ndhmAddress, 36);
        sViewsWithIds.put(R.id.addressScore, 37);
        sViewsWithIds.put(R.id.llMatched, 38);
        sViewsWithIds.put(R.id.txtMatched, 39);
        sViewsWithIds.put(R.id.healthIdNumberExistCV, 40);
        sViewsWithIds.put(R.id.healthIdNumberExistLL, 41);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Six listeners, one per clickable text view, each carrying a source id from 1 to 6 that
     * _internalCallbackOnClick switches on. The numbers in the field names do not match those ids:
     * mCallback14 carries id 1, mCallback19 carries id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills a 42-slot array using the include and id tables, then the
     * private constructor takes the filled array.
     */
    public ActivityCreateHealthIdBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private ActivityCreateHealthIdBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for observing the included header
        // binding, which onFieldChange handles.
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
        // Links the header to this binding as its container before any binding pass runs.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the root and the six clickable views removes the placeholders
        // mapBindings used to find them; setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDownloadHealthId.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback19 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 6);
        mCallback16 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback17 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback14 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback18 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        // Sets the dirty flags to 0x4 and schedules the first bind, which is when the listeners
        // get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x4 alone makes executeBindings redo everything,
            // so pending 0x1 or 0x2 bits would add nothing.
            mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so it rebinds fully alongside this binding.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any local bit is set or the included header still has work; the
        // header is checked outside the lock.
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
        // Variable id 1 is the only one this binding accepts. Any other id leaves state unchanged
        // and returns false.
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity Presenter) {
        // The field is written before the flag is set, so a rebind triggered by the flag sees the
        // new presenter. executeBindings does nothing extra for bit 0x2, since clicks read
        // mPresenter directly.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of property 1, the same id that setVariable maps to the presenter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included header observes the same lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header reserved by the constructor's field count of 1; other ids
        // report no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderBinding, int fieldId) {
        // Field id 0 signals a change to the header as a whole; it sets 0x1 and returns true so a
        // rebind follows, while other field ids are ignored.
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
        // Flags are copied and reset in one locked step. A change arriving during the bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidate bit attaches listeners. For example, setPresenter after the
        // first bind leaves flags at 0x2, so this block is skipped and only the header is
        // executed.
        if ((dirtyFlags & 0x4L) != 0) {

            // Source ids by view: tvCancel 4 (closeScreen), tvDownloadHealthId 6, tvGetData 3,
            // tvLinkRchId 5, tvResendOTP 2, tvSendOtp 1.
            this.tvCancel.setOnClickListener(mCallback17);
            this.tvDownloadHealthId.setOnClickListener(mCallback19);
            this.tvGetData.setOnClickListener(mCallback16);
            this.tvLinkRchId.setOnClickListener(mCallback18);
            this.tvResendOTP.setOnClickListener(mCallback15);
            this.tvSendOtp.setOnClickListener(mCallback14);
        }
        // The header is executed on every pass, whatever bits were set.
        executeBindingsOn(header);
    }

    /**
     * Each case copies mPresenter into a local once, so a concurrent setPresenter cannot turn it
     * null between the check and the call. A null presenter makes the click a no-op, and an
     * unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull1 = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter1 = mPresenter;


                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {


                    presenter1.sendOtp();
                }
                break;
            }
            // Id 2 comes from tvResendOTP and calls the same sendOtp as id 1, so a resend repeats
            // the send.
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull2 = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter2 = mPresenter;


                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {


                    presenter2.sendOtp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull3 = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter3 = mPresenter;


                presenterJavaLangObjectNull3 = (presenter3) != (null);
                if (presenterJavaLangObjectNull3) {


                    presenter3.getData();
                }
                break;
            }
            // Id 4 comes from tvCancel.
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull4 = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter4 = mPresenter;


                presenterJavaLangObjectNull4 = (presenter4) != (null);
                if (presenterJavaLangObjectNull4) {


                    presenter4.closeScreen();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull5 = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter5 = mPresenter;


                presenterJavaLangObjectNull5 = (presenter5) != (null);
                if (presenterJavaLangObjectNull5) {


                    presenter5.linkHealthIdWithRchId();
                }
                break;
            }
            // Id 6 comes from tvDownloadHealthId.
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull6 = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter6 = mPresenter;


                presenterJavaLangObjectNull6 = (presenter6) != (null);
                if (presenterJavaLangObjectNull6) {


                    presenter6.downloadHealthId();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
