/*
 * Turns an inflated, LinearLayout-rooted tree into an ActivitySaleReviseBinding. mapBindings fills
 * a 31-slot array, with the root in slot 0 and the 30 id-matched views in slots 1 to 30 as
 * sViewsWithIds directs. The private constructor casts every slot and hands the views to the
 * superclass in its field order. Binding state is one dirty bit guarded by this object's lock:
 * invalidateAll raises it, hasPendingBindings reads it and executeBindings clears it without
 * writing any view value.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySaleReviseBindingImpl extends ActivitySaleReviseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids 1 to 22 and ids 23 to 30 are each in id-name order. Each id maps to the index its
        // view takes in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.clear_select_btn, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.coordinator_layout, 4);
        sViewsWithIds.put(R.id.drag_left_tv, 5);
        sViewsWithIds.put(R.id.drag_right_tv, 6);
        sViewsWithIds.put(R.id.product_recycler_view, 7);
        sViewsWithIds.put(R.id.product_rv, 8);
        sViewsWithIds.put(R.id.product_type_recycler_view, 9);
        sViewsWithIds.put(R.id.product_type_rv, 10);
        sViewsWithIds.put(R.id.select_tv, 11);
        sViewsWithIds.put(R.id.stat_tv, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.total_product_count_tv, 14);
        sViewsWithIds.put(R.id.type_left_iv, 15);
        sViewsWithIds.put(R.id.type_right_iv, 16);
        sViewsWithIds.put(R.id.vip_bought_times_tv, 17);
        sViewsWithIds.put(R.id.vip_name_tv, 18);
        sViewsWithIds.put(R.id.vip_select_layout, 19);
        sViewsWithIds.put(R.id.vip_store_name_tv, 20);
        sViewsWithIds.put(R.id.vip_store_tv, 21);
        sViewsWithIds.put(R.id.vip_tj_count_tv, 22);
        sViewsWithIds.put(R.id.basket_del_iv, 23);
        sViewsWithIds.put(R.id.bottom_layout, 24);
        sViewsWithIds.put(R.id.extra_del_iv, 25);
        sViewsWithIds.put(R.id.layout, 26);
        sViewsWithIds.put(R.id.layout1, 27);
        sViewsWithIds.put(R.id.product_del_iv, 28);
        sViewsWithIds.put(R.id.product_img_iv, 29);
        sViewsWithIds.put(R.id.submit_btn, 30);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySaleReviseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the 30 ids above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySaleReviseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for one field: R.id.toolbar maps to slot 13, so bindings[13] is cast to ByToolbar
        // and passed as the twenty-first view, the toolbar parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // mapBindings puts the root in slot 0 itself, not through sViewsWithIds. The cast holds
        // only if the layout's root is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, down from the all-ones initial value, and asks for the first
        // rebind.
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
            // Any non-zero value counts, including the all-ones value present before the
            // constructor calls invalidateAll.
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
        // No observed fields are registered (the count is 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The lock pairs with invalidateAll. A flag set on another thread before this point is
        // cleared here, and one set after it stays for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
