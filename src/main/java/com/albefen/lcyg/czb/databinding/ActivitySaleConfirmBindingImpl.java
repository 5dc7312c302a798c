/*
 * Builds the confirmation binding from an inflated view tree. mapBindings fills a 7-slot array
 * from the id table, and the private constructor casts the slots into the superclass, clears the
 * root's tag, attaches the binding to the root and marks it dirty. The lock-guarded dirty long is
 * set by invalidateAll, checked by hasPendingBindings and zeroed by executeBindings, which writes
 * to no view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivitySaleConfirmBindingImpl extends ActivitySaleConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 hold the views that have ids, and slot 0, the root, is found apart from
        // this table; for example submit_btn maps to slot 6 and becomes submitBtn.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.bottom_layout, 3);
        sViewsWithIds.put(R.id.total_number_tv, 4);
        sViewsWithIds.put(R.id.put_up_btn, 5);
        sViewsWithIds.put(R.id.submit_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySaleConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySaleConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 since nothing is observed; the two Button casts at slots 5 and 6
        // must stay in this order to reach putUpBtn and submitBtn respectively.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // The root was located by tag, so its tag is cleared before setRootTag attaches this
        // binding to it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty under the lock, then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock ends the pending state; no view is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
