/*
 * Locates the fifteen id'd views of the settlement layout and its root LinearLayout, then passes
 * them to ActivityVipSettlementBinding. The layout has no variables and no observed fields, so
 * nothing is written to the views during binding. The cycle only keeps mDirtyFlags: invalidateAll
 * sets bit 0x1, hasPendingBindings reports whether it is non-zero, and executeBindings resets it
 * to 0.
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

public class ActivityVipSettlementBindingImpl extends ActivityVipSettlementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags, so mapBindings uses only the id table.
        sIncludes = null;
        // Slots 1 to 15 follow the superclass parameter order, so the constructor's casts read the
        // array from bindings[1] to bindings[15] in sequence.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance_tv, 1);
        sViewsWithIds.put(R.id.comment_tv, 2);
        sViewsWithIds.put(R.id.ml_money_et, 3);
        sViewsWithIds.put(R.id.pay_cbx_ali, 4);
        sViewsWithIds.put(R.id.pay_cbx_uni, 5);
        sViewsWithIds.put(R.id.pay_cbx_wx, 6);
        sViewsWithIds.put(R.id.pay_cbx_xj, 7);
        sViewsWithIds.put(R.id.pay_cbx_zh, 8);
        sViewsWithIds.put(R.id.pay_money_et1, 9);
        sViewsWithIds.put(R.id.pay_money_et2, 10);
        sViewsWithIds.put(R.id.pay_money_layout, 11);
        sViewsWithIds.put(R.id.pay_money_tv1, 12);
        sViewsWithIds.put(R.id.pay_money_tv2, 13);
        sViewsWithIds.put(R.id.pay_tip_tv, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVipSettlementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 and the fifteen id'd views at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVipSettlementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots 2 and 8 are cast to the custom DrawableCenterTextView and
        // DrawableCenterCheckBox, so the layout must use those classes for comment_tv and
        // pay_cbx_zh, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[15]
            );
        // Root LinearLayout from slot 0; its tag is cleared after mapBindings has read it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can be looked up from the view.
        setRootTag(root);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x1 and requests the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x1, the only flag, so repeated calls leave the same state.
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
        // Returns true for any variableId, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock; there are no view updates to follow.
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
