/*
 * Fills the edit form's view fields from its inflated layout. Nineteen view ids map to slots 1
 * through 19 of a 20-slot array, with the root RelativeLayout in slot 0. The private constructor
 * casts each slot into the parent's fields and requests an initial pass. There are no variables,
 * observed fields or includes, so the pass only clears the dirty mask; bit 0x1 marks a refresh.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShipVipItemEditBindingImpl extends ActivityShipVipItemEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Indexes follow the rows' order: the second car number row uses 6 for its checkbox, 7 for
        // its province-city label and 8 for its input, and address rows pair checkbox and input,
        // for example 14 and 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 1);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.switch_btn, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.car_no_cbx, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.province_city_tv, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.car_no_tv, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.car_no_cbx1, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.province_city_tv1, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.car_no_tv1, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.car_no_cbx2, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.province_city_tv2, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.car_no_tv2, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.address_cbx, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.address_tv, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.address_cbx1, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.address_tv1, 15);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.address_cbx2, 16);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.address_tv2, 17);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 18);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.save_btn, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityShipVipItemEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen ids plus the root at slot 0 give the array size of 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityShipVipItemEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical order, not slot order: addressCbx, the first
        // argument, comes from slot 12, and toolbar, the last, from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[16]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[15]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[9]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[5]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[8]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[19]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            );
        // The cast requires the layout's root to be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A refresh sets only bit 0x1, because no fields are observed.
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
            // Any id is accepted and nothing is stored, because the form binds no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask completes the pass, because no view has a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
