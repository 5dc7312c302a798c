/*
 * Connects ActivitySaleReturnSubmitBinding to an inflated tree rooted at a LinearLayout. The
 * public constructor has mapBindings collect the root into slot 0 and 25 id-matched views into
 * slots 1 to 25. The private constructor casts each slot to its field's type and passes the views
 * in the superclass's order. The dirty flag has one bit: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it without touching any view.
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

public class ActivitySaleReturnSubmitBindingImpl extends ActivitySaleReturnSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 and 18 to 25 each follow id-name order, so the table comes in two runs
        // rather than in field order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basket_money_tv, 1);
        sViewsWithIds.put(R.id.cash_rp_money_et, 2);
        sViewsWithIds.put(R.id.comment_tv, 3);
        sViewsWithIds.put(R.id.discount_mode_tv, 4);
        sViewsWithIds.put(R.id.discount_money_tv, 5);
        sViewsWithIds.put(R.id.ml_money_tv, 6);
        sViewsWithIds.put(R.id.pay_mode_tv, 7);
        sViewsWithIds.put(R.id.pay_type_sz_cb, 8);
        sViewsWithIds.put(R.id.pay_type_wzf_cb, 9);
        sViewsWithIds.put(R.id.pay_type_xj_cb, 10);
        sViewsWithIds.put(R.id.pay_type_ylk_cb, 11);
        sViewsWithIds.put(R.id.pay_type_zfb_cb, 12);
        sViewsWithIds.put(R.id.re_pay_mode_tv, 13);
        sViewsWithIds.put(R.id.re_pay_money_et, 14);
        sViewsWithIds.put(R.id.re_pay_money_panel, 15);
        sViewsWithIds.put(R.id.re_pay_panel, 16);
        sViewsWithIds.put(R.id.sale_discount_money_et, 17);
        sViewsWithIds.put(R.id.cbCombo, 18);
        sViewsWithIds.put(R.id.erase_btn, 19);
        sViewsWithIds.put(R.id.erase_et, 20);
        sViewsWithIds.put(R.id.mixed_pay_check, 21);
        sViewsWithIds.put(R.id.ml_money_et, 22);
        sViewsWithIds.put(R.id.pay_cbx_zh, 23);
        sViewsWithIds.put(R.id.title_back_btn, 24);
        sViewsWithIds.put(R.id.total_sale_money_tv, 25);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySaleReturnSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 covers slots 0 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySaleReturnSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: cbCombo is the superclass's third parameter but sits in slot
        // 18, so bindings[18] is cast to CheckBox and passed third. mixed_pay_check, in slot 21,
        // is passed as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root view. It is kept here because the superclass has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, once every field is set. It lowers the all-ones initial flags to 0x1 and
        // starts the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, which is flag 0 in the mapping below.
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
        // Every variable id, known or not, is accepted, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change here.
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
