/*
 * Builds ActivitySalePackCalcBinding by mapping a root RelativeLayout and thirteen views with ids
 * into a fourteen-slot array, then passing them in the superclass argument order. There are no
 * includes, observed fields or expressions. mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySalePackCalcBindingImpl extends ActivitySalePackCalcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist, so no nested bindings are created.
        sIncludes = null;
        // Maps each id to a slot from 1 to 13; slot 0 is the root. These numbers must match the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 1);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.back_btn, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.add_btn, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_tv, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.notes_btn, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.doc_tv, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.recycler_view, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.count_tv, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_count_tv, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_tv, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_weight_tv, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.submit_btn, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySalePackCalcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus thirteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySalePackCalcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. For example, slot 2 (back_btn)
        // is cast to NumImageView for backBtn, and slot 1 (toolbar) to RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.albefen.lcyg.czb.core.ui.NumImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag after mapping. setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, meaning a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Without included bindings, only mDirtyFlags decides whether work is pending.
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
        // No fields are observed, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
