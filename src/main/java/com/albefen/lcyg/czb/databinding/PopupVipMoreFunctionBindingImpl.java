/*
 * Finds four views of a popup with a LinearLayout root and passes them to
 * PopupVipMoreFunctionBinding. mapBindings fills a 5-slot array, with slot 0 as the root and slots
 * 1 to 4 from sViewsWithIds. The private constructor casts those slots to lineView, tv0, tv1 and
 * tv2. mDirtyFlags, read and written under the object lock, marks a pending rebind, and
 * executeBindings clears it without setting view values.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class PopupVipMoreFunctionBindingImpl extends PopupVipMoreFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers line up with field order; for example R.id.tv1 fills slot 3, which the
        // constructor casts to the TextView tv1.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.tv0, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PopupVipMoreFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the root plus four mapped ids; the count must exceed the largest index in
        // sViewsWithIds, here 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupVipMoreFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared, then setRootTag records this
        // binding on root.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Treats every variable id as set and stores nothing.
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
            // A zero value makes hasPendingBindings return false until invalidateAll marks the
            // binding again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones and is set to 0x1 by the constructor's invalidateAll; any nonzero value
     * means bindings are pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
