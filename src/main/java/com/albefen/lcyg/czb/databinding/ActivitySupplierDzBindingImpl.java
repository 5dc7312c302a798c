/*
 * Builds the binding for a RelativeLayout screen that includes two child layouts, and relays each
 * rebind step to them. mapBindings fills a six-slot array: slot 0 holds the root, slots 1 and 2
 * hold the included search-with-filter and bottom stat bindings, and slots 3 to 5 hold the
 * toolbar, refresh layout and list. The two child bindings are observed as local fields 0 and 1,
 * and a change report from either sets its own dirty bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to both children, which keeps them in
 * step with this binding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySupplierDzBindingImpl extends ActivitySupplierDzBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the array length given to mapBindings. setIncludes says that the root
        // (slot 0) directly contains both includes, which are placed in slots 1 and 2 as bindings
        // of the named layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {com.albefen.lcyg.fbj.R.layout.common_search_with_filter_layout, com.albefen.lcyg.fbj.R.layout.common_bottom_stat_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 3 because the includes take slots 1 and 2.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySupplierDzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierDzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives one observed slot to each included binding. onFieldChange
        // uses the same numbers: 0 for bottomStatLayout and 1 for searchWithFilterLayout.
        super(bindingComponent, root, 2
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // Ties each child to this binding as its container. This has to follow super, which is
        // where the child fields are set.
        setContainedBinding(this.bottomStatLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.searchWithFilterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own flag. Bits 0x1 and 0x2 belong to the children, and
                // this assignment drops them along with the initial all-ones value.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind also refreshes the included layouts.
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
        // Pending work in either child counts as pending here, even when mDirtyFlags is 0.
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
        // Passing the owner down lets the included layouts observe under the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        searchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the order in which the children were registered as observed fields. Any
        // other id falls through to false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomStatLayout(com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true to ask for a rebind. The child's other
        // field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchWithFilterLayout(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding SearchWithFilterLayout, int fieldId) {
        // Same rule as the bottom bar, but it sets bit 0x2.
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
            // sets a bit again instead of being lost.
            mDirtyFlags = 0;
        }
        // The search bar runs first, then the bottom bar. Each child runs only its own pending
        // bindings.
        executeBindingsOn(searchWithFilterLayout);
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomStatLayout
        flag 1 (0x2L): searchWithFilterLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
