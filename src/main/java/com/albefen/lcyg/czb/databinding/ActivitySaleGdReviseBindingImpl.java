/*
 * Builds ActivitySaleGdReviseBinding by mapping a root RelativeLayout and fifteen views with ids
 * into a sixteen-slot array, then passing them to the superclass in its argument order. The layout
 * has no includes, no observed fields and no expressions, so the only state is mDirtyFlags.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySaleGdReviseBindingImpl extends ActivitySaleGdReviseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps each id to a slot from 1 to 15; slot 0 is the root. mapBindings fills the array
        // from this table, so these numbers must stay in step with the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 1);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.select_layout, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.select_tv, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.clear_select_btn, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.vip_store_tv, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.coordinator_layout, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.app_bar_layout, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.product_type_recycler_view, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.drag_left_tv, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.drag_right_tv, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.product_recycler_view, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_product_count_tv, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.save_btn, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.submit_btn, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySaleGdReviseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus the fifteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySaleGdReviseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. Each slot is cast to the type
        // its field expects; for example, slot 7 (app_bar_layout) becomes appBarLayout and slot 1
        // becomes toolbar.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[15]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag after mapping. setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included bindings, pending work depends on mDirtyFlags alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported as handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind consists only of clearing the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
