/*
 * Finds the supply-summary views and two included layouts, and keeps the nested bindings in step
 * with this one. mapBindings fills six slots from the root. Slots 1 and 2 come from the include
 * table as nested bindings, and slots 3 to 5 come from the id table. Invalidation, pending checks,
 * execution and the lifecycle owner are each passed on to both nested bindings. A change a nested
 * binding reports sets a dirty bit here through onFieldChange.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivitySupplySummaryBindingImpl extends ActivitySupplySummaryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the six slots. setIncludes(0, ...) places both includes under the
        // root at index 0, with the search/filter layout in slot 1 and the bottom stat layout in
        // slot 2. The name, slot and layout arrays must match by position.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_search_with_filter_layout, R.layout.common_bottom_stat_layout});
        // Plain ids start at slot 3, after the root and the two include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The count 6 covers slot indices 0 through 5.
     */
    public ActivitySupplySummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySupplySummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one watched field per nested binding. onFieldChange
        // numbers them 0 for the bottom stat bar and 1 for the search bar.
        super(bindingComponent, root, 2
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // Makes this binding the container of each nested binding, so their rebind requests go
        // through this binding.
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
                // 0x4 is the bit just above the per-include flags 0x1 and 0x2 in the flag mapping.
                // It marks a full invalidation rather than a change in one include.
                mDirtyFlags = 0x4L;
        }
        // Both nested bindings are invalidated before the rebind is requested, so the coming pass
        // refreshes them too.
        searchWithFilterLayout.invalidateAll();
        bottomStatLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding has dirty bits or either nested binding has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bottom stat bar and 1 is the search bar. Any other id returns
        // false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomStatLayout(com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSearchWithFilterLayout(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding SearchWithFilterLayout, int fieldId) {
        // As with the bottom bar, only fieldId 0 counts here, and it sets bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested bindings run. A change that arrives while
            // they run then sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the nested bindings' pending work now, search bar first and then bottom stat bar.
        executeBindingsOn(searchWithFilterLayout);
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomStatLayout
        flag 1 (0x2L): searchWithFilterLayout
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner to both nested bindings keeps their observers tied to the same
        // lifecycle as this one.
        searchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }
}
