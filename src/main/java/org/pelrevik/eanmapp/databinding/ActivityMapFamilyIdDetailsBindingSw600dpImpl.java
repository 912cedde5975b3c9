/*
 * Binds the sw600dp variant of the family-id-details layout to the fields declared in
 * ActivityMapFamilyIdDetailsBinding, and routes two button clicks to a MapFamilyIdDetailsActivity
 * presenter. mapBindings fills a 31-slot array: slot 0 is the root, slots 1 and 2 are the two
 * buttons, slot 3 is the included header, and slots 4 to 30 are the views looked up by id. Dirty
 * bits track header (0x1), presenter (0x2) and invalidate-all (0x4). Only the last makes
 * executeBindings attach listeners, and every pass rebinds the header. Clicks reach
 * _internalCallbackOnClick as source id 1 or 2 and are dropped while no presenter is set.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMapFamilyIdDetailsBindingSw600dpImpl extends ActivityMapFamilyIdDetailsBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 matches the size passed to mapBindings in the public constructor and covers indexes 0
        // to 30 used below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The root holds a single include tagged "header", whose binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {3},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Slot numbers here must agree with the indexes the private constructor reads. For
        // example, etFamilyId goes to slot 4 and is the first view argument, matching the
        // etFamilyId parameter of the superclass constructor.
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
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;

    public ActivityMapFamilyIdDetailsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once using both static tables and returns the filled array, which
        // the private constructor then distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityMapFamilyIdDetailsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example,
        // textViewBlock comes from slot 24 and textViewBlockLabel from slot 23. rchRegSubmit comes
        // from slot 1 and updateBeneficiary from slot 2.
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
        // Registers the header, which the super call above already stored in the field, as a child
        // binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the two buttons, the views that sit in slots 0 to
        // 2.
        this.rchRegSubmit.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Records this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback67 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback68 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4, so the first pass attaches
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops any earlier header or presenter bit; 0x4 alone triggers the
                // full listener setup.
                mDirtyFlags = 0x4L;
        }
        // The included header is invalidated too, so the rebind refreshes it along with this
        // layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, even the 0x2 that executeBindings does not act
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending work also counts, because executeBindings always rebinds the
        // header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1, the presenter, is recognised; other ids return false. A non-null
        // object of another type fails the cast with ClassCastException.
        boolean variableSet = true;
            // 1 is the id of the presenter variable
            if (1 == variableId) {
                setPresenter((org.pelrevik.eanmapp.MapFamilyIdDetailsActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.MapFamilyIdDetailsActivity Presenter) {
        // Click dispatch reads this field directly, so a new presenter is used from the next click
        // on, with no listener reattached.
        this.mPresenter = Presenter;
        synchronized(this) {
            // This bit only keeps hasPendingBindings true until the next executeBindings pass
            // clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is given the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderBinding, int fieldId) {
        // Only field id 0, meaning every header property, sets bit 0x1 and returns true; other
        // field ids return false.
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
        // Copying and zeroing the flags under one lock keeps bits set during the pass for the next
        // run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setPresenter alone, dirtyFlags is 0x2, this block is skipped, and only
        // the header is rebound.
        if ((dirtyFlags & 0x4L) != 0) {

            // rchRegSubmit dispatches as source id 1 (searchFamilyId) and updateBeneficiary as
            // source id 2 (updateBenficiciaryData).
            this.rchRegSubmit.setOnClickListener(mCallback67);
            this.updateBeneficiary.setOnClickListener(mCallback68);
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
        org.pelrevik.eanmapp.MapFamilyIdDetailsActivity presenter = mPresenter;



        // The null test is made once per click; with no presenter set, both buttons do nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        // Any source id other than 1 or 2 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.searchFamilyId();
                }
                break;
            }
            case 2: {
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
