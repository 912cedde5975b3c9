/*
 * Binds the sw600dp variant of unlink_healthid_dialog, which declares no variables, so binding
 * amounts to locating views and tracking a single dirty flag. A static table gives the message and
 * the two buttons slots 1 to 3, and mapBindings fills a four-slot array from the inflated tree.
 * The private constructor passes slots 2, 3 and 1 to the superclass as No, Yes and message, and
 * keeps slot 0, the root LinearLayout.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * layout-sw600dp layout variant of unlink_healthid_dialog. The dialog has no variables; its views are found by id.
 */
public class UnlinkHealthidDialogBindingSw600dpImpl extends UnlinkHealthidDialogBinding {

    /**
     * Null because the dialog includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvUnlinkMessage, 1);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.btnUnlinkNo, 2);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.btnUnlinkYes, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UnlinkHealthidDialogBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnlinkHealthidDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind; executeBindings then only clears the flag, as
        // there is nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending. The initial all-ones value is replaced by 0x1 in
            // invalidateAll and cleared to 0 in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
