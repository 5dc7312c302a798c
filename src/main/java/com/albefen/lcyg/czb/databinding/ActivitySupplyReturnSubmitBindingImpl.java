/*
 * Fills the thirty-five view fields of its base class from a single mapBindings walk sized for
 * thirty-six slots, with the root LinearLayout taking slot 0. The layout has no variables or
 * observed fields: setVariable keeps nothing, onFieldChange always returns false, and each binding
 * pass only clears mDirtyFlags. Construction ends with invalidateAll, so one pass is queued on
 * creation.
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

public class ActivitySupplyReturnSubmitBindingImpl extends ActivitySupplyReturnSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 32 follow alphabetical id order, and cb_combination_pay, pay_cbx_zh and swt
        // come after them as 33, 34 and 35, so the highest slot is 35 and the array size passed
        // below is 36.
        sViewsWithIds.put(R.id.basket_layout, 1);
        sViewsWithIds.put(R.id.combination_tip_tv, 2);
        sViewsWithIds.put(R.id.comment_tv, 3);
        sViewsWithIds.put(R.id.erase_btn, 4);
        sViewsWithIds.put(R.id.et_remit_money, 5);
        sViewsWithIds.put(R.id.extra_layout, 6);
        sViewsWithIds.put(R.id.first_money_et, 7);
        sViewsWithIds.put(R.id.first_pay_mode_tv, 8);
        sViewsWithIds.put(R.id.ml_money_et, 9);
        sViewsWithIds.put(R.id.money_detail_tv, 10);
        sViewsWithIds.put(R.id.pay_cbx_ali, 11);
        sViewsWithIds.put(R.id.pay_cbx_sz, 12);
        sViewsWithIds.put(R.id.pay_cbx_uni, 13);
        sViewsWithIds.put(R.id.pay_cbx_wx, 14);
        sViewsWithIds.put(R.id.pay_cbx_xj, 15);
        sViewsWithIds.put(R.id.pay_money_et1, 16);
        sViewsWithIds.put(R.id.pay_money_et2, 17);
        sViewsWithIds.put(R.id.pay_money_layout, 18);
        sViewsWithIds.put(R.id.pay_money_tv1, 19);
        sViewsWithIds.put(R.id.pay_money_tv2, 20);
        sViewsWithIds.put(R.id.pay_tip_tv, 21);
        sViewsWithIds.put(R.id.second_money_et, 22);
        sViewsWithIds.put(R.id.second_pay_layout, 23);
        sViewsWithIds.put(R.id.second_pay_mode_tv, 24);
        sViewsWithIds.put(R.id.sz_cb, 25);
        sViewsWithIds.put(R.id.title_bar, 26);
        sViewsWithIds.put(R.id.total_money_tv, 27);
        sViewsWithIds.put(R.id.total_sale_money_tv, 28);
        sViewsWithIds.put(R.id.wzf_cb, 29);
        sViewsWithIds.put(R.id.xj_cb, 30);
        sViewsWithIds.put(R.id.ylk_cb, 31);
        sViewsWithIds.put(R.id.zfb_cb, 32);
        // These three ids sit outside the alphabetical run; a further id would take slot 36 and
        // need the size passed to mapBindings raised to 37.
        sViewsWithIds.put(R.id.cb_combination_pay, 33);
        sViewsWithIds.put(R.id.pay_cbx_zh, 34);
        sViewsWithIds.put(R.id.swt, 35);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySupplyReturnSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyReturnSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field-name order: the second, cbCombinationPay,
        // is bindings[33], the seventeenth, payCbxZh, is bindings[34], and the twenty-seventh,
        // swt, is bindings[35], cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[34]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[35]
            , (android.widget.CheckBox) bindings[25]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.CheckBox) bindings[32]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag mapBindings relied on to locate the root.
        this.mboundView0.setTag(null);
        // Ties this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag in the map below, so assigning it rather than OR-ing
                // loses no other bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from creation until the first pass, because the field starts as all ones and
            // the constructor then leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is dropped, since this binding has no variable fields
        // to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observable ever reaches this callback with a
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting under the lock shared with invalidateAll and hasPendingBindings keeps their
        // reads and writes of the flag ordered; no view is written.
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
