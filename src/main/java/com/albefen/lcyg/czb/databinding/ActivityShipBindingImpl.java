/*
 * Fills the shipping screen's view fields from its inflated layout. The static table maps view ids
 * to slots 1 through 17 of an 18-slot array, and slot 0 holds the root LinearLayout. mapBindings
 * fills the array in one walk of the tree, and the private constructor casts each slot into the
 * matching parent field. The layout has no variables, no observed fields and no includes, so a
 * binding pass only clears the dirty mask, in which bit 0x1 marks a refresh request.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShipBindingImpl extends ActivityShipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so no include table is needed.
        sIncludes = null;
        // The highest index used is 17 (recycler_view), and one more slot for the root gives the
        // array size of 18 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 1);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.back_btn, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_text_tv, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.mini_program_iv, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.vip_search_tv, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.sale_code_search_tv, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.shipper_recycler_view, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.filter_left_layout, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.filter_left_tv, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.time_layout, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.time_start_tv, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.split_line, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.time_end_tv, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.filter_right_layout, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.filter_right_tv, 15);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.pull_to_refresh_layout, 16);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.recycler_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityShipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityShipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Arguments go in the parent's alphabetical
        // field order, not slot order: back_btn from slot 2 comes first, then filter_left_layout
        // from slot 8.
        super(bindingComponent, root, 0
            , (com.albefen.lcyg.czb.core.ui.NumImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[5]
            );
        // Slot 0 is the layout's root. If the layout's root were not a LinearLayout, this cast
        // would throw ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A refresh needs only bit 0x1, because there are no observed fields.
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
        // There is no child binding to check, so the dirty mask alone decides the result.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set and nothing is stored, because the layout binds
            // no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, because no view here has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
