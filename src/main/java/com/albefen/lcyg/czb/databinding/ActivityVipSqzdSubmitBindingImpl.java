/*
 * Builds the concrete binding for the form layout. The id table assigns slots 3 to 19, mapBindings
 * fills a 20-slot array from the inflated tree, and the private constructor casts those slots into
 * the superclass fields. Slots 0, 1 and 2 have no id entry and are read directly: the root, an
 * inner LinearLayout, and an optional included view wrapped as its own binding. One dirty flag,
 * guarded by this object's lock, drives the rebind cycle, and no variables or observable fields
 * are bound.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;
import com.albefen.lcyg.fbj.R;

public class ActivityVipSqzdSubmitBindingImpl extends ActivityVipSqzdSubmitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Numbering starts at 3 because the constructor reserves slots 0 to 2 for the root, the inner
     * layout and the included view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.total_count_tv, 4);
        sViewsWithIds.put(R.id.balance_tv, 5);
        sViewsWithIds.put(R.id.pay_money_tv1, 6);
        sViewsWithIds.put(R.id.pay_money_et1, 7);
        sViewsWithIds.put(R.id.pay_money_layout, 8);
        sViewsWithIds.put(R.id.pay_money_tv2, 9);
        sViewsWithIds.put(R.id.pay_money_et2, 10);
        sViewsWithIds.put(R.id.pay_tip_tv, 11);
        sViewsWithIds.put(R.id.discount_tip_tv, 12);
        sViewsWithIds.put(R.id.ml_money_et, 13);
        sViewsWithIds.put(R.id.pay_cbx_wx, 14);
        sViewsWithIds.put(R.id.pay_cbx_ali, 15);
        sViewsWithIds.put(R.id.pay_cbx_xj, 16);
        sViewsWithIds.put(R.id.pay_cbx_uni, 17);
        sViewsWithIds.put(R.id.pay_cbx_zh, 18);
        sViewsWithIds.put(R.id.comment_tv, 19);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout innerLayout;
    @Nullable
    private final KeyboardBinding keyboardBinding;

    public ActivityVipSqzdSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is one more than the highest slot, 19, so every table entry and the three reserved
        // slots fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityVipSqzdSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (DrawableCenterTextView) bindings[19]
            , (TextView) bindings[12]
            , (EditText) bindings[13]
            , (CheckBox) bindings[15]
            , (CheckBox) bindings[17]
            , (CheckBox) bindings[14]
            , (CheckBox) bindings[16]
            , (DrawableCenterCheckBox) bindings[18]
            , (EditText) bindings[7]
            , (EditText) bindings[10]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (ByToolbar) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        // Both layouts have their lookup tag cleared, and neither is exposed through the
        // superclass, so only this class holds them.
        this.innerLayout.setTag(null);
        // the included keyboard layout is optional
        this.keyboardBinding = (bindings[2]!=null) ? KeyboardBinding.bind((View) bindings[2]) : null;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps updates to the flag visible across
        // threads and never interleaved.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
