/*
 * Builds the ActivityDgDocBinding views from a layout that includes two other layouts, and keeps
 * the parent and both child bindings in step. Both children are registered as contained bindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * children, while onFieldChange turns a change reported by a child into a bit in mDirtyFlags.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivityDgDocBindingImpl extends ActivityDgDocBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 covers the root, the two includes and three id'd views. The includes are
        // declared under slot 0, the root, and the three arrays are parallel: tag name, slot and
        // layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_search_with_filter_layout,
                R.layout.common_bottom_stat_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDgDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDgDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields. Field 0 is the bottom stat binding and field 1
        // the search binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (CommonBottomStatLayoutBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (CommonSearchWithFilterLayoutBinding) bindings[1]
            , (ByToolbar) bindings[3]
            );
        setContainedBinding(this.bottomStatLayout);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.searchWithFilterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the child bits 0x1 (bottom stat) and 0x2 (search), which the
                // onChange methods OR in.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too so their own views rebind. requestRebind then schedules the
        // parent pass, which runs both children through executeBindingsOn.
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
        // The parent reports pending work while either child has unbound changes, even when its
        // own flags are zero.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStatLayout((CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSearchWithFilterLayout((CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomStatLayout(CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // Only field id 0 marks the parent dirty. Any other field id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchWithFilterLayout(CommonSearchWithFilterLayoutBinding SearchWithFilterLayout, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // The children's bindings run after the parent flags are cleared, so both children are
        // updated in the same pass.
        executeBindingsOn(searchWithFilterLayout);
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
