/*
 * Connects the product-sale fragment layout to typed view references and keeps four included
 * sub-layouts in step with it. The static tables tell mapBindings which of 30 slots each tagged
 * view, include or id-found view fills. The private constructor casts those slots into the fields
 * of FragmentProductSaleBinding, registers the includes as children and schedules a first bind.
 * After that, a change reported by an include sets one bit in mDirtyFlags, and hasPendingBindings
 * reads those bits and then the children's state. executeBindings clears the bits and pushes the
 * pass down to each include, since the layout has no expressions of its own.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProductSaleBindingImpl extends FragmentProductSaleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 30 binding slots. The include entries sit under slot 1, the LinearLayout,
        // and put the four included layouts' bindings in slots 4 to 7, with tag names and layout
        // ids given in matching order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"item_basket_layout", "item_extra_layout", "item_peel_layout", "item_peel_layout2"},
            new int[] {4, 5, 6, 7},
            new int[] {com.albefen.lcyg.fbj.R.layout.item_basket_layout, com.albefen.lcyg.fbj.R.layout.item_extra_layout,
                com.albefen.lcyg.fbj.R.layout.item_peel_layout, com.albefen.lcyg.fbj.R.layout.item_peel_layout2});
        // Views found by id rather than by tag, each mapped to its slot. For example,
        // avg_weight_tv goes to slot 22, which the constructor then passes as the first view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.vip_name_tv, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.other_layout, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.basket_cbx, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.extra_cbx, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.peel_cbx, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.peel_cbx2, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_layout, 14);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tv2, 15);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.weight_et, 16);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.mul_2_tv, 17);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.net_weight_tv, 18);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.count_layout, 19);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tv1, 20);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.count_et, 21);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.avg_weight_tv, 22);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.package_weight_tv, 23);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.price_layout, 24);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.price_et, 25);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.money_layout, 26);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.tv3, 27);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.money_et, 28);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_money_tv, 29);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Nullable because it is built only when slot 3 holds a view.
     */
    @Nullable
    private final com.albefen.lcyg.czb.databinding.KeyboardBinding mboundView3;

    public FragmentProductSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tables use indices up to 29, so the slot array needs 30 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentProductSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed objects, one per include, matching localFieldId 0 to 3
        // in onFieldChange. Each argument is a slot cast to the type the base class declares, in
        // the base constructor's parameter order. Reordering either side would hand a field the
        // wrong view or throw ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[22]
            , (android.widget.CheckBox) bindings[10]
            , (com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.CheckBox) bindings[11]
            , (com.albefen.lcyg.czb.databinding.ItemExtraLayoutBinding) bindings[5]
            , (android.widget.EditText) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding) bindings[6]
            , (com.albefen.lcyg.czb.databinding.ItemPeelLayout2Binding) bindings[7]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // Makes the include a child of this binding so that its rebinds and lifecycle are handled
        // together with this one. The same is done for each of the four includes.
        setContainedBinding(this.basketLayoutBinding);
        // Slots 0 to 2 were located by tag rather than by id, and the tags are cleared once the
        // view is captured.
        this.frameLayout.setTag(null);
        setContainedBinding(this.extraLayoutBinding);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 3 is wrapped with KeyboardBinding.bind instead of going through the include table,
        // and the field stays null when no view was mapped there.
        this.mboundView3 = (bindings[3] != null) ? com.albefen.lcyg.czb.databinding.KeyboardBinding.bind((android.view.View) bindings[3]) : null;
        setContainedBinding(this.peelLayoutBinding);
        setContainedBinding(this.peelLayout2Binding);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Marks everything dirty so that the first frame after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, the bit that belongs to no include, so it stands for a full
                // rebind. Assigning rather than OR-ing replaces the all-ones starting value of the
                // field.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated too, because a full rebind here only forwards to the
        // children.
        basketLayoutBinding.invalidateAll();
        extraLayoutBinding.invalidateAll();
        peelLayoutBinding.invalidateAll();
        peelLayout2Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first. Then each include is asked in turn, and
            // the first one with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (basketLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (extraLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (peelLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (peelLayout2Binding.hasPendingBindings()) {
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
        this.basketLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.extraLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.peelLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.peelLayout2Binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the include: 0 basket, 1 peel, 2 extra, 3 peel2. Any other id is
        // ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onBasketLayoutChanged((com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) object, fieldId);
            case 1 :
                return onPeelLayoutChanged((com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding) object, fieldId);
            case 2 :
                return onExtraLayoutChanged((com.albefen.lcyg.czb.databinding.ItemExtraLayoutBinding) object, fieldId);
            case 3 :
                return onPeelLayout2Changed((com.albefen.lcyg.czb.databinding.ItemPeelLayout2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onBasketLayoutChanged(com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding BasketLayout, int fieldId) {
        // fieldId 0 means the whole object changed. Only then is bit 0x1 set and true returned so
        // that a rebind is requested; changes to a single field are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPeelLayoutChanged(com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding PeelLayout, int fieldId) {
        // Same pattern as the basket handler, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onExtraLayoutChanged(com.albefen.lcyg.czb.databinding.ItemExtraLayoutBinding ExtraLayout, int fieldId) {
        // Same pattern as the basket handler, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPeelLayout2Changed(com.albefen.lcyg.czb.databinding.ItemPeelLayout2Binding PeelLayout2, int fieldId) {
        // Same pattern as the basket handler, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the children run, so a change reported while they execute
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions of its own: executeBindingsOn runs each include's pending bindings, in
        // this fixed order.
        androidx.databinding.ViewDataBinding.executeBindingsOn(basketLayoutBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(extraLayoutBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(peelLayoutBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(peelLayout2Binding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basketLayout
        flag 1 (0x2L): peelLayout
        flag 2 (0x4L): extraLayout
        flag 3 (0x8L): peelLayout2
        flag 4 (0x10L): null
    flag mapping end*/
}
