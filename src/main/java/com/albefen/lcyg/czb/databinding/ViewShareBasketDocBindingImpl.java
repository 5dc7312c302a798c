/*
 * Binds a shared document layout by mapping twelve ids to slots 1 to 12 and casting each slot to a
 * TextView for the abstract binding. The root LinearLayout, in slot 0, is kept in its own field.
 * The ids are put in the same alphabetical order as the constructor arguments, so slot n feeds
 * argument n. One dirty bit set by invalidateAll and cleared by executeBindings is the only rebind
 * state, since no variables or observed fields are bound.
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

public class ViewShareBasketDocBindingImpl extends ViewShareBasketDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in the same order as the fields, so balance_before_tv is slot 1 and title_tv
        // is slot 12.
        sViewsWithIds.put(R.id.balance_before_tv, 1);
        sViewsWithIds.put(R.id.balance_tv, 2);
        sViewsWithIds.put(R.id.basket_balance_tv, 3);
        sViewsWithIds.put(R.id.basket_tv, 4);
        sViewsWithIds.put(R.id.doc_info_tv, 5);
        sViewsWithIds.put(R.id.market_name_tv, 6);
        sViewsWithIds.put(R.id.money_tv, 7);
        sViewsWithIds.put(R.id.pay_tv, 8);
        sViewsWithIds.put(R.id.remark_tv, 9);
        sViewsWithIds.put(R.id.store_name_tv, 10);
        sViewsWithIds.put(R.id.tenant_info_tv, 11);
        sViewsWithIds.put(R.id.title_tv, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ViewShareBasketDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewShareBasketDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot n goes to argument n here; if a put above is reordered, the matching index must
        // change too, or a TextView lands in the wrong field without any cast error.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // The root must be a LinearLayout for this cast; its tag is cleared before setRootTag
        // records the binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pass as pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so this single value means the whole binding is dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id without storing it.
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
            // With nothing to evaluate, resetting the flag completes the pass and ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
