/*
 * Connects the supply-submit screen's views to typed fields and binds no data to them. A static
 * table maps view ids to slots in a 25-entry array. The public constructor fills that array from
 * the root view through mapBindings, and the private constructor casts each slot into the
 * superclass fields. Nothing observable is tracked, so setVariable and onFieldChange do no work.
 * executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivitySupplySubmitBindingImpl extends ActivitySupplySubmitBinding {

    /**
     * Null because the screen has no included layouts with their own binding, so mapBindings
     * treats every slot as a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with the array index the private constructor reads back. For example,
        // R.id.erase_btn goes to slot 16, which becomes the TextView argument in that position.
        // Slots 0 to 2 are not listed here; they are found from the views' tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.basket_layout, 4);
        sViewsWithIds.put(R.id.basket_tv, 5);
        sViewsWithIds.put(R.id.tv0, 6);
        sViewsWithIds.put(R.id.total_sale_money_tv, 7);
        sViewsWithIds.put(R.id.total_money_tv, 8);
        sViewsWithIds.put(R.id.pay_money_tv1, 9);
        sViewsWithIds.put(R.id.pay_money_et1, 10);
        sViewsWithIds.put(R.id.pay_money_layout, 11);
        sViewsWithIds.put(R.id.pay_money_tv2, 12);
        sViewsWithIds.put(R.id.pay_money_et2, 13);
        sViewsWithIds.put(R.id.pay_tip_tv, 14);
        sViewsWithIds.put(R.id.ml_tv, 15);
        sViewsWithIds.put(R.id.erase_btn, 16);
        sViewsWithIds.put(R.id.ml_money_et, 17);
        sViewsWithIds.put(R.id.pay_cbx_wx, 18);
        sViewsWithIds.put(R.id.pay_cbx_ali, 19);
        sViewsWithIds.put(R.id.pay_cbx_xj, 20);
        sViewsWithIds.put(R.id.pay_cbx_sz, 21);
        sViewsWithIds.put(R.id.pay_cbx_uni, 22);
        sViewsWithIds.put(R.id.pay_cbx_zh, 23);
        sViewsWithIds.put(R.id.comment_tv, 24);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Null when slot 2 held no view; otherwise it wraps that view through KeyboardBinding.bind.
     */
    @Nullable
    private final com.albefen.lcyg.czb.databinding.KeyboardBinding mboundView2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The size 25 is one past the highest slot index used, 24 for comment_tv, so every index in
     * the id table fits.
     */
    public ActivitySupplySubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must line up with the superclass constructor's parameter order. Neighbours of the
     * same type, such as the six checkboxes, would be swapped silently if reordered. A local field
     * count of 0 means no observable objects are watched.
     */
    private ActivitySupplySubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[20]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[23]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Slots 1 and 0 were located by their tags. Once the views are held in fields the tags
        // have done their job and are cleared.
        this.linearLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // A missing slot 2 leaves mboundView2 null rather than failing inside bind.
        this.mboundView2 = bindings[2] != null ? com.albefen.lcyg.czb.databinding.KeyboardBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root view so lookups from that view return this instance.
        setRootTag(root);
        // Called last, after every field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The single bit 0x1 stands for "everything" because the layout has no variables. It
        // replaces the all-ones starting value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed. executeBindings clears the bits to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist. The arguments are ignored, and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change can ever request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flags, after which hasPendingBindings reports false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
