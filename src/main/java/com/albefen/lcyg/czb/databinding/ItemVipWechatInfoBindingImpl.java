/*
 * Binds a row layout by mapping three ids to slots and casting each slot to the type of its field:
 * flcCb, wechatCountTv and wechatInfoLl. The root LinearLayout sits in slot 0 and is kept
 * separately. A one-bit dirty flag set by invalidateAll and cleared by executeBindings is all the
 * rebind state, since no variables or observable fields exist.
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

public class ItemVipWechatInfoBindingImpl extends ItemVipWechatInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow the order the ids are put here, and the private constructor reads
        // them in that same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flc_cb, 1);
        sViewsWithIds.put(R.id.wechat_count_tv, 2);
        sViewsWithIds.put(R.id.wechat_info_ll, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemVipWechatInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots are needed: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVipWechatInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A CheckBox is expected in slot 1; any other view type fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root is held separately from the public fields and its tag is cleared, then
        // setRootTag attaches this binding to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so a pass is pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Synchronized, so a concurrent executeBindings cannot interleave with this write.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; the flag only ever holds 0 or 0x1 after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and none is kept.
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
            // With no bound expressions, resetting the flag is all that a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
