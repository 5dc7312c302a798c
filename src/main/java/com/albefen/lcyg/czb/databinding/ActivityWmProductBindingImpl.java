/*
 * Builds an ActivityWmProductBinding from an inflated view tree. A static table maps each view id
 * to a slot, mapBindings fills a 19-slot array from the tree in one walk, and the private
 * constructor hands the slots to the base class in field order. Slot 0 holds the root LinearLayout
 * and slots 1 to 18 hold the views with ids. With no variables or expressions to evaluate, the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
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

public class ActivityWmProductBindingImpl extends ActivityWmProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be distinct and below the array size given to mapBindings: 18 ids plus
        // the root slot make the 19 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 5);
        // The type strip; the product list is the recycler_view the list base class binds.
        sViewsWithIds.put(R.id.product_type_recycler_view, 6);
        sViewsWithIds.put(R.id.second_image_view, 7);
        sViewsWithIds.put(R.id.second_num_image_view, 8);
        // This id feeds secondRecyclerView, while slot 6 above feeds recyclerView.
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.third_text_view, 10);
        sViewsWithIds.put(R.id.back_btn, 11);
        sViewsWithIds.put(R.id.enable_tv, 12);
        sViewsWithIds.put(R.id.product_wm_price_tv, 13);
        sViewsWithIds.put(R.id.setting_tv, 14);
        sViewsWithIds.put(R.id.title_image_view, 15);
        sViewsWithIds.put(R.id.title_switch_btn, 16);
        sViewsWithIds.put(R.id.title_text_tv, 17);
        sViewsWithIds.put(R.id.visible_layout, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWmProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityWmProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order: backBtn, the second
        // argument, comes from slot 11 and checkBox from slot 2. A view whose type no longer
        // matches its cast throws ClassCastException here, and an id absent from the layout leaves
        // its slot null.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout left on the root view; setRootTag then attaches this binding
        // to the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings has run.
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
        return false;
    }

    @Override
    protected void executeBindings() {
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
