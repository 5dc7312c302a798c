/*
 * Builds the basket submission binding from an inflated view tree. The public constructor has
 * mapBindings walk the tree into a 17-slot array, using the static id table for views that have
 * ids, and the private constructor casts each slot to its field's type and hands it to the
 * superclass. It then clears the tags on the root and content layouts, records the binding on the
 * root view and marks it dirty. One long, guarded by the instance lock, holds the dirty state:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it without
 * writing to any view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivityBasketSubmitBindingImpl extends ActivityBasketSubmitBinding  {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 the content
        // layout, and neither is in this table, so ids start at 2; for example R.id.pay_cbx_ali
        // lands in slot 12, which the private constructor passes on as payAliCbx.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv0, 3);
        sViewsWithIds.put(R.id.total_money_tv, 4);
        sViewsWithIds.put(R.id.pay_money_tv1, 5);
        sViewsWithIds.put(R.id.pay_money_et1, 6);
        sViewsWithIds.put(R.id.pay_money_layout, 7);
        sViewsWithIds.put(R.id.pay_money_tv2, 8);
        sViewsWithIds.put(R.id.pay_money_et2, 9);
        sViewsWithIds.put(R.id.pay_cbx_xj, 10);
        sViewsWithIds.put(R.id.pay_cbx_wx, 11);
        sViewsWithIds.put(R.id.pay_cbx_ali, 12);
        sViewsWithIds.put(R.id.pay_cbx_uni, 13);
        sViewsWithIds.put(R.id.pay_cbx_sz, 14);
        sViewsWithIds.put(R.id.pay_cbx_zh, 15);
        sViewsWithIds.put(R.id.comment_tv, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityBasketSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 must exceed the highest slot used, 16 for comment_tv, or that view
        // would have no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBasketSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; each cast must match the view's real
        // type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[16]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[12]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[11]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The content and root layouts were located by tag rather than by table id, so their tags
        // are cleared once mapping is done.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, and invalidateAll then schedules the first
        // rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit under the lock so the write is ordered with
                // hasPendingBindings and executeBindings; requestRebind then schedules
                // executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock so hasPendingBindings returns false
        // afterwards; no view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
