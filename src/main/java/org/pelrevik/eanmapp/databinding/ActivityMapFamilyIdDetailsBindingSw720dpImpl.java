/*
 * Binds one variant of the family-ID details screen to its views and forwards taps on two buttons
 * to a MapFamilyIdDetailsActivity presenter. The public constructor has mapBindings walk the
 * inflated tree into a 31-slot array, takes the included header binding and the two buttons from
 * it, and ends by calling invalidateAll. A long bit mask, mDirtyFlags, changed only while
 * synchronized on this, records what needs rebinding: 0x1 for header changes, 0x2 for a new
 * presenter and 0x4 for a full refresh. executeBindings clears the mask and attaches the click
 * listeners only on a full refresh, and the listeners read the presenter at tap time.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMapFamilyIdDetailsBindingSw720dpImpl extends ActivityMapFamilyIdDetailsBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Include table, built once in the static block and shared by every instance; it is passed to
     * mapBindings so the header layout is bound as its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root LinearLayout) includes the header layout, whose binding goes to slot 3;
        // 31 is the slot count and must equal the size later given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {3},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Maps each view id to its fixed slot, 4 to 30; the buttons in slots 1 and 2 are not
        // listed here, and their tags are cleared in the constructor after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etFamilyId, 4);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llFamilyListData, 5);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.list_header, 6);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.member_list, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llBottom, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name_label, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name_label, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id_label, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob_label, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile_label, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender_label, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_district_label, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_district, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_block_label, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_block, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_sub_center_label, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_sub_center, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_village_label, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_village, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_bottom, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_not_in_katch_up_label, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    /**
     * Both listeners are built once in the constructor and never replaced: mCallback0 carries
     * source id 1 and mCallback1 source id 2, which _internalCallbackOnClick uses to choose the
     * presenter method.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Maps the views under root into a 31-entry array and hands it to the private constructor,
     * which casts each slot to the type the base class expects.
     */
    public ActivityMapFamilyIdDetailsBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMapFamilyIdDetailsBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that this binding watches one local field, the header, as
        // local field 0 (see onFieldChange); the casts must follow the base constructor's
        // parameter order, so a wrong slot index gives the wrong view or a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ListView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (org.pelrevik.control.MyTextView) bindings[23]
            , (org.pelrevik.control.MyTextView) bindings[22]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (org.pelrevik.control.MyTextView) bindings[16]
            , (org.pelrevik.control.MyTextView) bindings[15]
            , (org.pelrevik.control.MyTextView) bindings[20]
            , (org.pelrevik.control.MyTextView) bindings[19]
            , (org.pelrevik.control.MyTextView) bindings[12]
            , (org.pelrevik.control.MyTextView) bindings[11]
            , (org.pelrevik.control.MyTextView) bindings[18]
            , (org.pelrevik.control.MyTextView) bindings[17]
            , (org.pelrevik.control.MyTextView) bindings[10]
            , (org.pelrevik.control.MyTextView) bindings[9]
            , (org.pelrevik.control.MyTextView) bindings[14]
            , (org.pelrevik.control.MyTextView) bindings[13]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[27]
            , (android.widget.Button) bindings[2]
            );
        // Registers the header as a binding contained in this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapping relied on for the root and the two buttons.
        this.mboundView0.setTag(null);
        this.rchRegSubmit.setTag(null);
        this.updateBeneficiary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Source id 1 belongs to rchRegSubmit and id 2 to updateBeneficiary, as wired in
        // executeBindings.
        mCallback0 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, the only point at which the click listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: pending 0x1 or 0x2 bits are dropped because 0x4 alone
                // makes executeBindings redo all it binds; during construction this also replaces
                // the all-ones initial value.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty state, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this mask has any bit set, or else if the header reports work; for example,
        // mask 0 with a dirty header still yields true.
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
     * Accepts only variable id 1; any other id returns false, so the caller learns the variable
     * does not belong to this layout, and a non-null value of another type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1: presenter
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.MapFamilyIdDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter without touching views; flag 0x2 is set but executeBindings acts only
     * on 0x4, so a new presenter takes effect because each click reads mPresenter when it happens.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.MapFamilyIdDetailsActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding know that variable 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner, so both bindings follow one lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; events for any other local field id are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 and returns true so the base class knows a rebind is needed; other field ids are
     * not tracked and return false.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // field id 0: any property of the included binding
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
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so bits set by another thread after this
        // point survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh reattaches listeners; a presenter change (0x2) or header change
        // (0x1) alone skips this, as the listener objects never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rchRegSubmit.setOnClickListener(mCallback0);
            this.updateBeneficiary.setOnClickListener(mCallback1);
        }
        // The header's pending bindings run on every pass, whichever bits were set.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that fired: 1 from rchRegSubmit, 2 from
        // updateBeneficiary; any other id does nothing, and the clicked view is unused.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.MapFamilyIdDetailsActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // With no presenter set, the tap is ignored rather than throwing a
                // NullPointerException.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.searchFamilyId();
                }
                break;
            }
            // Reads mPresenter afresh, so a presenter swapped between taps is used.
            case 2: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.MapFamilyIdDetailsActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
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
        flag 2 (0x4L): null
    flag mapping end*/
}
