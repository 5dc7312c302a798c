/*
 * Binds the settlement document list layout, which includes two sub-layouts whose bindings are
 * created during mapping and then driven from this one. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to both child bindings, so one call on the
 * parent covers all three. Three dirty bits are kept. 0x1 and 0x2 record changes reported by the
 * bottom statistics and search bindings, and 0x4 records a full invalidation.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySettlementDocNetBindingImpl extends ActivitySettlementDocNetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 matches the slot count passed to mapBindings. setIncludes declares that the view
        // in slot 0 holds two included layouts, whose bindings go to slots 1 and 2 in the same
        // order as the names and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_find_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {com.albefen.lcyg.fbj.R.layout.common_search_with_find_layout,
                com.albefen.lcyg.fbj.R.layout.common_bottom_stat_layout});
        // Plain views start at slot 3, after the root and the two included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySettlementDocNetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySettlementDocNetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves one local field per included binding, matching localFieldId 0 and 1 in
        // onFieldChange. Slots 1 and 2 hold binding objects, not views, so they are cast to the
        // binding types.
        super(bindingComponent, root, 2
            , (CommonBottomStatLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (CommonSearchWithFindLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // Links the child to this binding so that a rebind the child requests is routed through
        // the parent.
        setContainedBinding(this.bottomStatLayout);
        
        
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(this.searchWithFindLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone discards any child bits, because a full invalidation covers
                // them. Both children are then invalidated as well.
                mDirtyFlags = 0x4L;
        }
        searchWithFindLayout.invalidateAll();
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
        // Children are checked after the parent's own flags, so a child with pending work keeps
        // the parent pending even when the parent's bits are zero.
        if (searchWithFindLayout.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner, so their LiveData observation follows the same lifecycle as
        // the parent's.
        searchWithFindLayout.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 return false and leave the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStatLayout((CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSearchWithFindLayout((CommonSearchWithFindLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomStatLayout(CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    private boolean onChangeSearchWithFindLayout(CommonSearchWithFindLayoutBinding SearchWithFindLayout, int fieldId) {
        // Same rule as the bottom layout, but sets 0x2. Example: fieldId 0 from the search binding
        // turns flags 0x0 into 0x2 and returns true, which prompts ViewDataBinding to request a
        // rebind.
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
            // Flags are cleared before the children run. A change reported during their pass then
            // sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings immediately, search first and then bottom statistics.
        executeBindingsOn(searchWithFindLayout);
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomStatLayout
        flag 1 (0x2L): searchWithFindLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
