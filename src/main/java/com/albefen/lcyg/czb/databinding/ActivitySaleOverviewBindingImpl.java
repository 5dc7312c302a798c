/*
 * Builds ActivitySaleOverviewBinding from a five-slot map of a root RelativeLayout, three views
 * with ids and an included common_search_with_filter_layout binding. The constructor fills the
 * superclass fields, links the included binding and schedules a full rebind. mDirtyFlags, guarded
 * by the instance lock, holds 0x2 for a full rebind and 0x1 for a change in the search layout.
 * executeBindings clears it and runs only the included binding, since this layout has no
 * expressions.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySaleOverviewBindingImpl extends ActivitySaleOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches mapBindings. The include lives inside slot 0 (the root), and its binding
        // is put in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout"},
            new int[] {1},
            new int[] {com.albefen.lcyg.fbj.R.layout.common_search_with_filter_layout});
        // Id-to-slot table: toolbar 2, pull_to_refresh_layout 3, recycler_view 4. The
        // constructor's casts rely on these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySaleOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySaleOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the search layout, is handled as case 0 in onFieldChange. Slot
        // 3 (pull_to_refresh_layout) becomes swipeRefreshLayout.
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after super has assigned searchLayout. It marks that binding as contained, so
        // executeBindingsOn here runs it.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the full-rebind bit and invalidates searchLayout,
                // so the whole screen rebinds.
                mDirtyFlags = 0x2L;
        }
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the search layout also counts as pending here.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout. The arguments go unread, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The search layout receives the same lifecycle owner as this binding.
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding SearchLayout, int fieldId) {
        // Only fieldId 0 marks the search layout dirty. For example, flags of 0x2 become 0x3, and
        // any other id returns false with no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the included binding runs, so a change reported during that
            // run is kept as a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
