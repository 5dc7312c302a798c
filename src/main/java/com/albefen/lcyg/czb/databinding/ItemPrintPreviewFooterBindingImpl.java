/*
 * Binds a print preview footer row. mapBindings scans the inflated tree once, filling a
 * fifteen-slot array with the root LinearLayout at slot 0 and each of the fourteen listed ids at
 * its own slot. The private constructor then casts every slot into the base field of the same
 * type. The binding has no variables, so after construction its only state is one dirty flag that
 * invalidateAll sets and executeBindings clears.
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

public class ItemPrintPreviewFooterBindingImpl extends ItemPrintPreviewFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots here follow the same order as the base constructor's parameters, so slot n feeds
        // the nth view argument. For example, R.id.pay_qr_iv at slot 11 ends up in payQrIv.
        sViewsWithIds.put(R.id.address_tv, 1);
        sViewsWithIds.put(R.id.count_tv, 2);
        sViewsWithIds.put(R.id.debt_tv, 3);
        sViewsWithIds.put(R.id.desc_tv, 4);
        sViewsWithIds.put(R.id.market_extra_layout, 5);
        sViewsWithIds.put(R.id.market_extra_tv, 6);
        sViewsWithIds.put(R.id.mini_program_iv, 7);
        sViewsWithIds.put(R.id.mini_program_layout, 8);
        sViewsWithIds.put(R.id.money_tv, 9);
        sViewsWithIds.put(R.id.pay_mode_tv, 10);
        sViewsWithIds.put(R.id.pay_qr_iv, 11);
        sViewsWithIds.put(R.id.pay_qr_layout, 12);
        sViewsWithIds.put(R.id.phone_layout, 13);
        sViewsWithIds.put(R.id.phone_tv, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemPrintPreviewFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root plus fourteen ids, one slot each.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemPrintPreviewFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for any id and keeps nothing, since the footer has no bindable variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count passed up is 0, so
        // change callbacks never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; none of the fourteen views receives a value here, so nothing on
        // screen changes during a binding pass.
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
