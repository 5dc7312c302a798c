/*
 * Builds the binding for a refreshable list screen with two included sub-layouts. mapBindings
 * fills a 6-slot array: slot 0 is the root, slots 1 and 2 come from the include table as the
 * search bar and bottom bar bindings, and slots 3 to 5 come from the id map. The constructor casts
 * these into the parent's fields, makes this binding the container of both nested bindings and
 * requests a first rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings are each forwarded to both nested bindings, and mDirtyFlags records which part
 * needs a rebind.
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

public class ActivitySupplyDocNetBindingImpl extends ActivitySupplyDocNetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table size of 6 matches the slot count passed to mapBindings. The includes hang off
        // slot 0 and fill slot 1 with the search bar and slot 2 with the bottom bar, in the order
        // of the name array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_search_with_filter_layout,
                R.layout.common_bottom_stat_layout});
        sViewsWithIds = new SparseIntArray();
        // These slots continue after the two include slots: toolbar at 3, the refresh layout at 4
        // and the list at 5.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySupplyDocNetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyDocNetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 2 as the local field count gives one observed field to each nested binding,
        // matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering both nested bindings as contained ones ties their rebinds and change reports
        // to this binding.
        setContainedBinding(this.commonBottomStatLayout);
        setContainedBinding(this.commonSearchWithFilterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for the whole screen. The nested bindings are invalidated right
                // after, so they rebind in the same pass.
                mDirtyFlags = 0x4L;
        }
        commonSearchWithFilterLayout.invalidateAll();
        commonBottomStatLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen stays pending while either nested binding has work left, even after this
        // binding's own flags reach 0.
        if (commonSearchWithFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (commonBottomStatLayout.hasPendingBindings()) {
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
        // Keeps the nested bindings on the same lifecycle as the parent, so they observe with it.
        commonSearchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        commonBottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by localFieldId: 0 is the bottom bar and 1 is the search bar. Any other
        // id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCommonSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBottomStatLayout(CommonBottomStatLayoutBinding CommonBottomStatLayout, int fieldId) {
        // Only fieldId 0 counts. It ORs in 0x1, so flags of 0x2 become 0x3, and it returns true so
        // that a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonSearchWithFilterLayout(CommonSearchWithFilterLayoutBinding CommonSearchWithFilterLayout, int fieldId) {
        // The same rule as the bottom bar, using bit 0x2 for the search bar.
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
        // The flags are cleared before the nested bindings execute, so a change reported during
        // their execution keeps its new bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonSearchWithFilterLayout);
        executeBindingsOn(commonBottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBottomStatLayout
        flag 1 (0x2L): commonSearchWithFilterLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
