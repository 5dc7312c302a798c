/*
 * Connects the sale screen layout to FragmentSaleBinding. mapBindings fills 24 slots: slot 0 from
 * the root's tag and slots 1 to 23 from the id table. The private constructor casts each slot into
 * the base class field of matching type. The layout has no includes and no observed objects, so a
 * single dirty bit stands for a requested rebind and executeBindings only resets it.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSaleBindingImpl extends FragmentSaleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include table, so every named view is located by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots in the order listed, for example toolbar to 1 and sale_reuse_layout to
        // 23.
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 1);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_back_btn, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_ship_image_view, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_order_image_view, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_text_tv, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_image_view, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.title_end_tv, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.layout, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.select_layout, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.select_tv, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.clear_select_btn, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.sale_gd_count_tv, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.vip_store_tv, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.vip_tj_count_tv, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.coordinator_layout, 15);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.app_bar_layout, 16);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.product_type_recycler_view, 17);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.product_add_iv, 18);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.product_recycler_view, 19);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 20);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_product_count_tv, 21);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.submit_btn, 22);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.sale_reuse_layout, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indices 0 through 23, so an id mapped to a higher slot would need this
        // count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed objects. The casts follow the base constructor's order, not slot order:
        // slot 16 (app_bar_layout) comes first, and slot 1 (toolbar) is twentieth.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (com.albefen.lcyg.czb.core.ui.DragRelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[22]
            , (com.albefen.lcyg.czb.core.ui.NumImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0, the root ConstraintLayout, is found by tag, and the tag is cleared once the view
        // is captured.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind; it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's bit counts, since there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is declined with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, executing amounts to clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
