/*
 * Builds the product-supply layout's binding. mapBindings fills 17 slots from tags, the include
 * table and the id table, and the private constructor casts them into
 * FragmentProductSupplyBinding's fields. The single included basket layout is watched as local
 * field 0: its change sets bit 0x1, while bit 0x2 stands for a full rebind. executeBindings clears
 * the bits and forwards the pass to the basket binding, since the layout binds no expressions
 * itself.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProductSupplyBindingImpl extends FragmentProductSupplyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds the basket include, whose binding goes to slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"item_basket_layout"},
            new int[] {4},
            new int[] {com.albefen.lcyg.fbj.R.layout.item_basket_layout});
        // Views found by id take slots 5 to 16, while slots 0 to 3 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.supplier_name_tv, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.other_layout, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.basket_cbx, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_layout, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_et, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.layout, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tip_tv, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.count_et, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.avg_weight_tv, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.package_unit_tv, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.price_et, 15);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.money_et, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.albefen.lcyg.czb.databinding.KeyboardBinding mboundView3;

    public FragmentProductSupplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentProductSupplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the basket include. Arguments follow the base constructor's order:
        // for example, slot 13 (avg_weight_tv) comes first, and slot 10 (the view with id layout)
        // becomes contentLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[7]
            , (com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Registers the basket binding as a child so it is rebound and given a lifecycle owner
        // through this binding.
        setContainedBinding(this.basketLayoutBinding);
        // The tags used to find slots 0 to 2 are cleared once each view is captured.
        this.frameLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The keyboard slot is bound directly, and the field is left null when slot 3 holds no
        // view.
        this.mboundView3 = (bindings[3] != null) ? com.albefen.lcyg.czb.databinding.KeyboardBinding.bind((android.view.View) bindings[3]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and assigning it drops the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The basket include is invalidated alongside, since a full rebind here amounts to
        // rebinding it.
        basketLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work exists if this binding's own bits are set or the basket binding reports
        // pending work.
        if (basketLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the include observes with it too.
        this.basketLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the basket include, exists here; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onBasketLayoutChanged((com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBasketLayoutChanged(com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding BasketLayout, int fieldId) {
        // fieldId 0 is a whole-object change: bit 0x1 is set and true is returned to request a
        // rebind. Changes to a single field are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared first so that changes reported while the basket binding runs set new bits.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(basketLayoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basketLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
