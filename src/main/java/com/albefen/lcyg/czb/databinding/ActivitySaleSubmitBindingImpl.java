/*
 * Locates the 43 id-bearing views of its layout in one walk of the inflated tree and passes them,
 * cast to their field types, to the abstract constructor. The root LinearLayout is kept privately
 * in mboundView0. There are no variables, expressions or included bindings, so the dirty flag only
 * records that a rebind was requested, and executeBindings just clears it. hasPendingBindings
 * turns false once that happens.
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

public class ActivitySaleSubmitBindingImpl extends ActivitySaleSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot in the bindings array, and the constructor reads the view back
        // from that slot; slot 0 is the root. Slots mostly run in id-name order from basket_tv at
        // 1 to total_sale_money_tv at 42, then is_multi_pay, pay_cbx_zh, pay_sw and the two title
        // views take 43 to 47.
        sViewsWithIds.put(R.id.basket_tv, 1);
        sViewsWithIds.put(R.id.combo_pay_tip_tv, 2);
        sViewsWithIds.put(R.id.comment_tv, 3);
        sViewsWithIds.put(R.id.erase_btn, 4);
        sViewsWithIds.put(R.id.first_pay_mode_tv, 5);
        sViewsWithIds.put(R.id.first_pay_money_et, 6);
        sViewsWithIds.put(R.id.first_pay_type_tv, 7);
        sViewsWithIds.put(R.id.free_mode_tv, 8);
        sViewsWithIds.put(R.id.goods_money_tv, 9);
        sViewsWithIds.put(R.id.hyzc_layout, 10);
        sViewsWithIds.put(R.id.ml_money_et, 11);
        sViewsWithIds.put(R.id.money_detail_tv, 12);
        sViewsWithIds.put(R.id.multi_pay_tip_tv, 13);
        sViewsWithIds.put(R.id.order_tv, 14);
        sViewsWithIds.put(R.id.pay_cbx_ali, 15);
        sViewsWithIds.put(R.id.pay_cbx_sz, 17);
        sViewsWithIds.put(R.id.pay_cbx_uni, 18);
        sViewsWithIds.put(R.id.pay_cbx_wx, 19);
        sViewsWithIds.put(R.id.pay_cbx_xj, 21);
        sViewsWithIds.put(R.id.pay_mode_tv, 24);
        sViewsWithIds.put(R.id.pay_mode_tv2, 25);
        sViewsWithIds.put(R.id.pay_money_et, 26);
        sViewsWithIds.put(R.id.pay_money_et2, 27);
        sViewsWithIds.put(R.id.pay_tip_tv, 28);
        sViewsWithIds.put(R.id.round_money_tv, 29);
        sViewsWithIds.put(R.id.round_up_money_tv, 30);
        sViewsWithIds.put(R.id.round_up_tv, 31);
        sViewsWithIds.put(R.id.sale_money_detail_tv, 32);
        sViewsWithIds.put(R.id.second_pay_layout, 33);
        sViewsWithIds.put(R.id.second_pay_mode_tv, 34);
        sViewsWithIds.put(R.id.second_pay_money_et, 35);
        sViewsWithIds.put(R.id.second_pay_type_tv, 36);
        sViewsWithIds.put(R.id.ship_layout, 37);
        sViewsWithIds.put(R.id.ship_select_tv, 38);
        sViewsWithIds.put(R.id.shipper_tv, 39);
        sViewsWithIds.put(R.id.shipper_view, 40);
        sViewsWithIds.put(R.id.sz_tv, 41);
        sViewsWithIds.put(R.id.total_sale_money_tv, 42);
        // Ids put after total_sale_money_tv get slots above 42, which is why their casts appear
        // out of sequence in the constructor below.
        sViewsWithIds.put(R.id.is_multi_pay, 43);
        sViewsWithIds.put(R.id.pay_cbx_zh, 44);
        sViewsWithIds.put(R.id.pay_sw, 45);
        sViewsWithIds.put(R.id.title_back_btn, 46);
        sViewsWithIds.put(R.id.title_text_tv, 47);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySaleSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 covers slots 0 to 47, and the highest slot used is 47 (title_text_tv), so an id given
        // slot 48 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivitySaleSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the abstract constructor's parameter order, not slot order. For
        // example, the 11th argument, isMultiPay, reads slot 43, and the 21st, payCbxZh, reads
        // slot 44. A wrong slot holding the same widget type compiles and binds the wrong view,
        // while a wrong type throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[43]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[44]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.CheckBox) bindings[45]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.EditText) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[39]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[42]
            );
        // Slot 0 is the root view itself; it is kept here and not exposed publicly.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's marker tag from the root, so it does not stay on the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be looked up again from that view.
        setRootTag(root);
        // Leaves the binding dirty so the first rebind runs; until then hasPendingBindings returns
        // true.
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
        // No variables exist here, so nothing is stored and every id is reported as set.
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
            // Clearing the flag is the whole rebind, as there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
