/*
 * Binds the v21 variant of the health-ID layout. The constructor maps twelve views, including the
 * header's own binding, into the base fields and wraps three click listeners that route back into
 * this object by source id. State is held in a long of dirty flags guarded by this object's lock:
 * invalidateAll, setPresenter and header changes set bits, and executeBindings takes and clears
 * them. Every pass forwards work to the header. Clicks read the presenter when they happen, so
 * setPresenter may come before or after the first pass.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout-v21 layout variant of activity_view_health_id. Three clickable text views go to the presenter; the included header is bound with this binding.
 */
public class ActivityViewHealthIdBindingV21Impl extends ActivityViewHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * The root, slot 0, includes the header layout, whose binding is stored in slot 4 of the
     * twelve-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Places views that have ids but no expressions in slots 5 through 11; slots 1 to 3 are the
     * clickable views, which are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {4},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvName, 5);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvRchId, 6);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvHealthId, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llSendOtp, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;

    /**
     * mapBindings walks the inflated tree once and fills a twelve-slot array; the private
     * constructor casts it into typed fields, so slot order must match the static tables.
     */
    public ActivityViewHealthIdBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityViewHealthIdBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[11]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (org.pelrevik.control.MyTextView) bindings[7]
            , (org.pelrevik.control.MyTextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the header as local field 0, so its change reports arrive through
        // onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetData.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback64 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 select the branch in _internalCallbackOnClick; they are set on
        // tvSendOtp, tvResendOTP and tvGetData.
        mCallback65 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback66 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the header and presenter bits, because a full
                // pass covers both; the header is invalidated too.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * For example, with the flags at 0 but the header still pending, this returns true.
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
     * Only BR.presenter is accepted; any other id returns false and changes nothing, and a value
     * of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (org.pelrevik.eanmapp.BR.presenter == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings clears this bit without touching any view; the new presenter takes
            // effect because clicks read mPresenter directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(org.pelrevik.eanmapp.BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) sets the header bit and requests a rebind; a change
        // to a single header property returns false.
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a bit set during the pass
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listeners read the presenter when clicked, so they are set once, on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvGetData.setOnClickListener(mCallback66);
            this.tvResendOTP.setOnClickListener(mCallback65);
            this.tvSendOtp.setOnClickListener(mCallback64);
        }
        // Runs on every pass, whatever bits were set, so pending header work is applied along with
        // this binding.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);

        // Example: tapping tvResendOTP fires mCallback65 with id 2, which calls sendOTPData just
        // as id 1 from tvSendOtp does; id 3 alone calls submitOtpData.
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
