/*
 * Finds the views of a popup with a RelativeLayout root and passes them to
 * PopupSupplyShopCartBinding. The public constructor runs mapBindings into a 12-slot array: slot 0
 * is the root and slots 1 to 11 come from the ids in sViewsWithIds. The private constructor casts
 * each slot into the matching field. mDirtyFlags, guarded by the object lock, marks a pending
 * rebind, and executeBindings only resets it to zero.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class PopupSupplyShopCartBindingImpl extends PopupSupplyShopCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a bindings slot; for example R.id.transfer_et goes to slot 4 and
        // R.id.transfer_phone_et to slot 7, which become transferEt and transferPhoneEt.
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.transfer_layout, 2);
        sViewsWithIds.put(R.id.transfer_tv, 3);
        sViewsWithIds.put(R.id.transfer_et, 4);
        sViewsWithIds.put(R.id.recent_transfer_iv, 5);
        sViewsWithIds.put(R.id.transfer_phone_tv, 6);
        sViewsWithIds.put(R.id.transfer_phone_et, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.total_product_count_tv, 10);
        sViewsWithIds.put(R.id.submit_btn, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PopupSupplyShopCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root plus eleven mapped ids; the count must stay above the largest
        // index, here 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PopupSupplyShopCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root RelativeLayout; its tag is cleared and setRootTag stores this binding
        // on root.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All accesses to mDirtyFlags after construction hold this lock, keeping reads and resets
        // consistent across threads.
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
        // Returns true for every id and stores nothing, so no view reacts to the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered in the super call, so no field change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero ends the pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
    /**
     * Nonzero means a rebind is pending; the all-ones start is replaced with 0x1 by invalidateAll
     * during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
