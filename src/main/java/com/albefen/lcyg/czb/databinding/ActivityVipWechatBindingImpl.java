/*
 * Fills the view fields of ActivityVipWechatBinding from a LinearLayout-rooted layout that has no
 * includes and no bound expressions. The public constructor has mapBindings place the views into
 * nine slots, and the private constructor casts them into the superclass fields. A single dirty
 * bit in mDirtyFlags, read and written under a lock on this object, records whether a rebind is
 * pending.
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

public class ActivityVipWechatBindingImpl extends ActivityVipWechatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings builds no nested bindings.
        sIncludes = null;
        // Maps ids to slots 1 through 8. For example, the search icon goes to slot 7 and the
        // refresh layout to slot 8. Root slot 0 brings the total to nine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.find_et, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.sort_up_down_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.total_count_tv, 5);
        sViewsWithIds.put(R.id.total_record_count_tv, 6);
        sViewsWithIds.put(R.id.find_img, 7);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVipWechatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVipWechatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields. The casts follow the superclass parameter order, so slot
        // numbers here appear out of sequence.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.SortUpDownView) bindings[3]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the sole full-rebind bit, overwriting the all-ones starting value on the
                // first call from the constructor.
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
        // No variables are declared for this layout, so every id is accepted, the value is ignored
        // and true is returned.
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
            // The pass only resets the flag, since no expressions write to these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
