/*
 * Creates the basket-summary binding, which owns two child bindings for included layouts and
 * forwards invalidation, lifecycle and execution to them. mapBindings fills six slots, with the
 * includes at slots 1 and 2, and the constructor registers both children as contained bindings.
 * Bits 0x1 and 0x2 record changes to the search-filter child and the bottom-stat child, and 0x4 is
 * set by invalidateAll. executeBindings clears every bit and then runs the search-filter child
 * before the bottom-stat child.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityBasketSummaryBindingImpl extends ActivityBasketSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six is the length of the bindings array. setIncludes(0, ...) places both included
        // layouts inside the root at slot 0 and stores them at slots 1 and 2, in the order the
        // names and layout ids are given.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_search_with_filter_layout, R.layout.common_bottom_stat_layout});
        // Only views outside the includes are listed by id, at slots 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityBasketSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBasketSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 2, and onFieldChange handles local ids 0 and 1.
        super(bindingComponent, root, 2
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // Makes this binding the container of the child, so that a rebind requested by the child
        // goes through this binding.
        setContainedBinding(this.bottomStatLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.searchWithFilterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. The children are invalidated by their own invalidateAll calls
                // below, not through bits 0x1 or 0x2.
                mDirtyFlags = 0x4L;
        }
        searchWithFilterLayout.invalidateAll();
        bottomStatLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If either child has pending work, the parent reports pending too, even when mDirtyFlags
        // is 0.
        if (searchWithFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomStatLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner, so any observations they make follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        searchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the search-filter child and 1 is the bottom-stat child. Any other id
        // returns false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchWithFilterLayout(CommonSearchWithFilterLayoutBinding SearchWithFilterLayout, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomStatLayout(CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // For example, a change reported with fieldId 0 ORs in 0x2, so flags of 0x4 become 0x6.
        // Any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their pass
            // sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchWithFilterLayout);
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchWithFilterLayout
        flag 1 (0x2L): bottomStatLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
