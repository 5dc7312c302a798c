/*
 * Builds the sale confirmation binding from an inflated tree, including three nested bindings for
 * included layouts, and keeps those children in step with the parent. mapBindings fills 26 slots
 * using both the include table and the id table, and the private constructor casts them into the
 * superclass and registers three observed local fields. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the extra, peel and basket bindings as
 * well. A change reported by a nested binding arrives in onFieldChange, which routes it by local
 * field id and sets that binding's bit in the shared dirty flags.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivitySaleNewProductConfirmBindingImpl extends ActivitySaleNewProductConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 matches the size of the array mapBindings builds. The includes are declared under
        // slot 1, the content layout, and land in slots 3, 4 and 5 in the order extra, peel,
        // basket, which is why the constructor reads the extra binding from slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1
            , new String[] {"item_extra_layout", "item_peel_layout", "item_basket_layout"}
            , new int[] {3, 4, 5}
            , new int[] {com.albefen.lcyg.fbj.R.layout.item_extra_layout,
                com.albefen.lcyg.fbj.R.layout.item_peel_layout,
                com.albefen.lcyg.fbj.R.layout.item_basket_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids use slots 6 to 25; slots 0 to 2 (root, content layout, frame layout) and
        // the three include slots are not in this table.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.other_layout, 7);
        sViewsWithIds.put(R.id.extra_cbx, 8);
        sViewsWithIds.put(R.id.peeled_cbx, 9);
        sViewsWithIds.put(R.id.basket_cbx, 10);
        sViewsWithIds.put(R.id.vip_name_tv, 11);
        sViewsWithIds.put(R.id.count_layout, 12);
        sViewsWithIds.put(R.id.count_et, 13);
        sViewsWithIds.put(R.id.avg_weight_tv, 14);
        sViewsWithIds.put(R.id.extra_money_tv, 15);
        sViewsWithIds.put(R.id.weight_layout, 16);
        sViewsWithIds.put(R.id.weight_et, 17);
        sViewsWithIds.put(R.id.mul_2_tv, 18);
        sViewsWithIds.put(R.id.net_weight_tv, 19);
        sViewsWithIds.put(R.id.price_layout, 20);
        sViewsWithIds.put(R.id.price_et, 21);
        sViewsWithIds.put(R.id.discount_ratio_tv, 22);
        sViewsWithIds.put(R.id.money_layout, 23);
        sViewsWithIds.put(R.id.money_et, 24);
        sViewsWithIds.put(R.id.basket_money_tv, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySaleNewProductConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 26 leaves room for the highest slot, 25 for basket_money_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySaleNewProductConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the ids 0, 1 and 2 that
        // onFieldChange handles for the basket, peel and extra bindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[14]
            , (android.widget.CheckBox) bindings[10]
            , (com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.FrameLayout) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.CheckBox) bindings[8]
            , (com.albefen.lcyg.czb.databinding.ItemExtraLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding) bindings[4]
            , (android.widget.CheckBox) bindings[9]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            );
        // The frame, root and content layouts were located by tag, so their tags are cleared; root
        // and content are held in private fields here because the superclass has no field for
        // them.
        this.frameLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full invalidation, while 0x1, 0x2 and 0x4 are set by the basket,
                // peel and extra change handlers. Each child is invalidated too, so
                // hasPendingBindings stays true until every child has rebound.
                mDirtyFlags = 0x8L;
        }
        extraLayoutBinding.invalidateAll();
        peelLayoutBinding.invalidateAll();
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
        // Checked after the parent's own flags and outside the lock; a single pending child is
        // enough to report true.
        if (extraLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (peelLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (basketLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner gives the included bindings the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        extraLayoutBinding.setLifecycleOwner(lifecycleOwner);
        peelLayoutBinding.setLifecycleOwner(lifecycleOwner);
        basketLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fieldId 0 counts as a change here and sets bit 0x4; any other id returns false and
     * leaves the flags untouched.
     */
    private boolean onExtraChanged(com.albefen.lcyg.czb.databinding.ItemExtraLayoutBinding ExtraLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule as the extra handler, using bit 0x2.
     */
    private boolean onPeelChanged(com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding PeelLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule again, using bit 0x1.
     */
    private boolean onBasketChanged(com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding BasketLayout, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: for example localFieldId 1 with fieldId 0 reaches
        // onPeelChanged, ORs 0x2 into the flags and returns true, while an id outside 0 to 2
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onBasketChanged((com.albefen.lcyg.czb.databinding.ItemBasketLayoutBinding) object, fieldId);
            case 1 :
                return onPeelChanged((com.albefen.lcyg.czb.databinding.ItemPeelLayoutBinding) object, fieldId);
            case 2 :
                return onExtraChanged((com.albefen.lcyg.czb.databinding.ItemExtraLayoutBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, then each nested binding runs its pending work
        // in the order extra, peel, basket; the parent itself writes to no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(extraLayoutBinding);
        executeBindingsOn(peelLayoutBinding);
        executeBindingsOn(basketLayoutBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
