/*
 * Maps the views of a product-sale layout that has no included item layouts onto the fields of
 * FragmentProductSalePhKdBinding. mapBindings fills 18 slots from tags and from the id table, and
 * the private constructor casts them into the base class fields. From then on the binding has
 * nothing to observe. A single dirty bit records that a bind was requested, and executeBindings
 * just clears it.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProductSalePhKdBindingImpl extends FragmentProductSalePhKdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include table. The ids fill slots 3 to 17, while slots 0 to 2 come from
        // tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.vip_name_tv, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_layout, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tv2, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_et, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.mul_2_tv, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.count_layout, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tv1, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.count_et, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.avg_weight_tv, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.package_weight_tv, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.price_layout, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.price_et, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.money_layout, 15);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tv3, 16);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.money_et, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.albefen.lcyg.czb.databinding.KeyboardBinding mboundView2;

    public FragmentProductSalePhKdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover indices 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentProductSalePhKdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed objects, onFieldChange has no field to route and returns false.
        // Arguments follow the base constructor's order; for example, slot 11 (avg_weight_tv)
        // comes first and slot 1 (the FrameLayout) second.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.frameLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 becomes a KeyboardBinding only when a view was mapped there; otherwise the field
        // stays null.
        this.mboundView2 = (bindings[2] != null) ? com.albefen.lcyg.czb.databinding.KeyboardBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind. It overwrites the all-ones
                // value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no includes, pending work is only this binding's own bit.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the layout, so executing only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
