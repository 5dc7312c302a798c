/*
 * Finds the sz doc net views and two included layouts, and keeps the nested bindings in step with
 * this one. mapBindings fills six slots. The include table supplies the nested bindings in slots 1
 * and 2, and the id table supplies slots 3 to 5. Invalidation, pending checks, execution and the
 * lifecycle owner are passed on to both nested bindings. onFieldChange turns a change one of them
 * reports into a dirty bit here.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivitySzDocNetBindingImpl extends ActivitySzDocNetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to six slots. The includes sit under the root at index 0: the
        // search/filter layout in slot 1 and the bottom stat layout in slot 2. The three arrays
        // pair up by position.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_search_with_filter_layout, R.layout.common_bottom_stat_layout});
        // Plain ids begin at slot 3, after the root and the two include slots.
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
    public ActivitySzDocNetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySzDocNetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are tracked. Here localFieldId 0 is the search bar and 1 is the bottom
        // stat bar, matching the flag mapping below.
        super(bindingComponent, root, 2
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // Registers this binding as the container of each nested binding, so their rebind requests
        // go through it.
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
                // 0x4 is one bit above the per-include flags 0x1 and 0x2 and marks a full
                // invalidation.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated before requestRebind, so the next pass also redoes
        // them.
        searchWithFilterLayout.invalidateAll();
        bottomStatLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or either nested binding still has work.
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
        // Ids other than 0 and 1 fall through to false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchWithFilterLayout(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding SearchWithFilterLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 for the search bar. Any other field id returns false.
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
    private boolean onChangeBottomStatLayout(com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x2 for the bottom stat bar.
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
            // The flags are reset before the nested bindings execute, so a change raised during
            // that work sets a new bit that the next pass will see.
            mDirtyFlags = 0;
        }
        // The nested bindings run in order, search bar then bottom stat bar.
        executeBindingsOn(searchWithFilterLayout);
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchWithFilterLayout
        flag 1 (0x2L): bottomStatLayout
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both nested bindings get the same owner, so their observers follow this binding's
        // lifecycle.
        searchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }
}
