/*
 * Binds a detail footer whose root LinearLayout holds fourteen named views. mapBindings walks the
 * tree once and returns them by slot. The private constructor casts slots 1 to 14 into the base
 * fields, keeps slot 0 as the root, then clears the root's tag and records the binding on it. No
 * variables or observable fields are bound. invalidateAll and executeBindings only set and clear
 * mDirtyFlags, and hasPendingBindings reads it under the same lock.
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

public class ItemSupplyDocDetailFooterBindingImpl extends ItemSupplyDocDetailFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 14 in the same order as the base constructor's parameters, so
        // bindings[n] feeds the nth view parameter; for example, slot 8 becomes rejectedLayout.
        sViewsWithIds.put(R.id.back_basket_text, 1);
        sViewsWithIds.put(R.id.basket_divider, 2);
        sViewsWithIds.put(R.id.ml_money_text, 3);
        sViewsWithIds.put(R.id.pay_mode_text, 4);
        sViewsWithIds.put(R.id.product_basket_text, 5);
        sViewsWithIds.put(R.id.real_money_text, 6);
        sViewsWithIds.put(R.id.rejected_desc_text, 7);
        sViewsWithIds.put(R.id.rejected_layout, 8);
        sViewsWithIds.put(R.id.rejected_text, 9);
        sViewsWithIds.put(R.id.remark_layout, 10);
        sViewsWithIds.put(R.id.remark_text, 11);
        sViewsWithIds.put(R.id.total_count_text, 12);
        sViewsWithIds.put(R.id.total_money_text, 13);
        sViewsWithIds.put(R.id.total_real_money_text, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemSupplyDocDetailFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 18 exceeds the highest slot, 14; slots 15 to 17 are not read by this constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemSupplyDocDetailFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three casts are not to TextView: slot 2 goes to View, and slots 8 and 10 go to
        // LinearLayout. A view of another type under those ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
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
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This runs after mapBindings, so the root's tag is cleared only once the tree has been
        // walked.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be retrieved from the view alone.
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

    /**
     * Accepts any variable id and value, stores neither, and reports true.
     */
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
