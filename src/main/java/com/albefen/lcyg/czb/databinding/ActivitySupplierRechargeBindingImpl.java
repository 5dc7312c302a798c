/*
 * Builds the recharge form binding on a LinearLayout root. mapBindings scans the root into a
 * fifteen-slot array: slot 0 is the root, slot 1 an inner content LinearLayout, slot 2 the
 * keyboard view, and slots 3 to 14 the views listed in sViewsWithIds. Slots 1 and 2 stay private
 * to this class, and the keyboard view is wrapped in its own KeyboardBinding when it is present.
 * With no variables or observed fields, a rebind only sets and clears one dirty bit.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySupplierRechargeBindingImpl extends ActivitySupplierRechargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Numbering starts at 3 because slots 1 and 2 are not found through this ID table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.before_layout, 4);
        sViewsWithIds.put(R.id.recharge_before_tv, 5);
        sViewsWithIds.put(R.id.pay_type_tv, 6);
        sViewsWithIds.put(R.id.money_et, 7);
        sViewsWithIds.put(R.id.recharge_after_tv, 8);
        sViewsWithIds.put(R.id.radio_group, 9);
        sViewsWithIds.put(R.id.radio_wx, 10);
        sViewsWithIds.put(R.id.radio_ali, 11);
        sViewsWithIds.put(R.id.radio_xj, 12);
        sViewsWithIds.put(R.id.radio_union, 13);
        sViewsWithIds.put(R.id.comment_tv, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    /**
     * Null when slot 2 comes back empty, so any code that uses it must check for null first.
     */
    @Nullable
    private final com.albefen.lcyg.czb.databinding.KeyboardBinding keyboard;

    public ActivitySupplierRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root, the two tagged views and the twelve views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from slot order. For example, radioAli reads slot
        // 11, while radioWx reads slot 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // The content layout's tag is cleared in the same way as the root's.
        this.contentLayout.setTag(null);
        // The keyboard is bound with KeyboardBinding.bind rather than as an include.
        // invalidateAll, hasPendingBindings and executeBindings here never reach it.
        this.keyboard = bindings[2] != null ? com.albefen.lcyg.czb.databinding.KeyboardBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 replaces the all-ones starting value. The rebind request
                // that follows leads to executeBindings, which clears it.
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
        // Accepts any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. No view values are written, and the keyboard binding is left
        // untouched.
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
