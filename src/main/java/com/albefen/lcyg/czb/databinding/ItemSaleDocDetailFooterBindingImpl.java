/*
 * Builds the footer binding by walking the inflated tree once with mapBindings. The root goes to
 * slot 0, and every view whose id is in the static table goes to its assigned slot. The private
 * constructor then casts seventy-four of those slots to their field types and passes them to the
 * base constructor in field order, which is not slot order for priceTv. No expressions are bound:
 * invalidateAll marks one dirty bit and schedules a pass, and executeBindings only clears the bits
 * again.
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

public class ItemSaleDocDetailFooterBindingImpl extends ItemSaleDocDetailFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table maps view ids to slots 1 through 73 in field order, then price_tv to 75; slot
        // 74 is not assigned.
        sViewsWithIds = new SparseIntArray();
        // Example: account_layout goes to slot 1, and the private constructor reads bindings[1] as
        // the accountLayout argument.
        sViewsWithIds.put(R.id.account_layout, 1);
        sViewsWithIds.put(R.id.account_money_layout, 2);
        sViewsWithIds.put(R.id.arrears_tv, 3);
        sViewsWithIds.put(R.id.back_basket_total_tv, 4);
        sViewsWithIds.put(R.id.basket_back_tv, 5);
        sViewsWithIds.put(R.id.basket_total_tv, 6);
        sViewsWithIds.put(R.id.basket_tv, 7);
        sViewsWithIds.put(R.id.change_layout, 8);
        sViewsWithIds.put(R.id.count_weight_tv, 9);
        sViewsWithIds.put(R.id.credit_layout, 10);
        sViewsWithIds.put(R.id.debt_tv, 11);
        sViewsWithIds.put(R.id.deposit_tv, 12);
        sViewsWithIds.put(R.id.desc_layout, 13);
        sViewsWithIds.put(R.id.desc_tv, 14);
        sViewsWithIds.put(R.id.dg_order_tv, 15);
        sViewsWithIds.put(R.id.dg_tv, 16);
        sViewsWithIds.put(R.id.discount_tv, 17);
        sViewsWithIds.put(R.id.extra_money_tv, 18);
        sViewsWithIds.put(R.id.extra_split_line, 19);
        sViewsWithIds.put(R.id.extra_total_tv, 20);
        sViewsWithIds.put(R.id.fee_bottom_line, 21);
        sViewsWithIds.put(R.id.fee_line, 22);
        sViewsWithIds.put(R.id.fee_summary_line, 23);
        sViewsWithIds.put(R.id.fee_top_line, 24);
        sViewsWithIds.put(R.id.gross_weight_tv, 25);
        sViewsWithIds.put(R.id.layout_bottom, 26);
        sViewsWithIds.put(R.id.layout_footer, 27);
        sViewsWithIds.put(R.id.layout_header, 28);
        sViewsWithIds.put(R.id.layout_line, 29);
        sViewsWithIds.put(R.id.layout_row1, 30);
        sViewsWithIds.put(R.id.layout_sign, 31);
        sViewsWithIds.put(R.id.layout_stamp, 32);
        sViewsWithIds.put(R.id.layout_title, 33);
        sViewsWithIds.put(R.id.layout_top, 34);
        sViewsWithIds.put(R.id.layout_total, 35);
        sViewsWithIds.put(R.id.ml_money_tv, 36);
        sViewsWithIds.put(R.id.money_tv, 37);
        sViewsWithIds.put(R.id.note_layout, 38);
        sViewsWithIds.put(R.id.note_tv, 39);
        sViewsWithIds.put(R.id.notes_layout, 40);
        sViewsWithIds.put(R.id.notes_tv, 41);
        sViewsWithIds.put(R.id.notice_layout, 42);
        sViewsWithIds.put(R.id.notice_order_layout, 43);
        sViewsWithIds.put(R.id.notice_order_tv, 44);
        sViewsWithIds.put(R.id.notice_tv, 45);
        sViewsWithIds.put(R.id.order_layout, 46);
        sViewsWithIds.put(R.id.order_tv, 47);
        sViewsWithIds.put(R.id.paid_tv, 48);
        sViewsWithIds.put(R.id.pay_mode_tv, 49);
        sViewsWithIds.put(R.id.peel_tv, 50);
        sViewsWithIds.put(R.id.ph_tv, 51);
        sViewsWithIds.put(R.id.points_layout, 52);
        sViewsWithIds.put(R.id.real_money_layout, 53);
        sViewsWithIds.put(R.id.real_money_tv, 54);
        sViewsWithIds.put(R.id.reject_info_tv, 55);
        sViewsWithIds.put(R.id.reject_layout, 56);
        sViewsWithIds.put(R.id.reject_note_tv, 57);
        sViewsWithIds.put(R.id.reject_remark_tv, 58);
        sViewsWithIds.put(R.id.reject_tv, 59);
        sViewsWithIds.put(R.id.remark_layout, 60);
        sViewsWithIds.put(R.id.remark_tv, 61);
        sViewsWithIds.put(R.id.return_basket_tv, 62);
        sViewsWithIds.put(R.id.revoke_btn, 63);
        sViewsWithIds.put(R.id.revoke_layout, 64);
        sViewsWithIds.put(R.id.sale_money_tv, 65);
        sViewsWithIds.put(R.id.settle_layout, 66);
        sViewsWithIds.put(R.id.summary_tv, 67);
        sViewsWithIds.put(R.id.sz_total_tv, 68);
        sViewsWithIds.put(R.id.total_count_tv, 69);
        sViewsWithIds.put(R.id.total_money_tv, 70);
        sViewsWithIds.put(R.id.total_quantity_tv, 71);
        sViewsWithIds.put(R.id.total_real_money_tv, 72);
        sViewsWithIds.put(R.id.total_tv, 73);
        // price_tv takes slot 75, outside the contiguous run from 1 to 73. Its constructor
        // argument reads bindings[75] even though priceTv falls between pointsLayout (slot 52) and
        // realMoneyLayout (slot 53) in parameter order.
        sViewsWithIds.put(R.id.price_tv, 75);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSaleDocDetailFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 79 must exceed the largest slot read, 75, or bindings[75] would throw
        // ArrayIndexOutOfBoundsException. Slots 74 and 76 to 78 are not assigned by this id table,
        // and no argument reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    private ItemSaleDocDetailFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch. Each slot is cast to
        // its parameter type, so a view of another class under a listed id throws
        // ClassCastException here. View-typed slots accept any widget.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[75]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            );
        // Slot 0 is the root, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read to find the root, leaving the tag free for
        // other use.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags happen under this object's monitor, so
        // invalidateAll, hasPendingBindings and executeBindings see a consistent value across
        // threads.
        synchronized(this) {
                // 0x1 is the only flag this class defines. It replaces the all-ones initial value
                // during construction, because field initializers run before the constructor body
                // calls invalidateAll.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later pass rather than binding now, so several invalidations
        // before that pass collapse into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass runs, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so both arguments are ignored and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no observable reaches this method, and returning
        // false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, a pass only clears the dirty bits, and hasPendingBindings
        // returns false until the next invalidateAll.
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
