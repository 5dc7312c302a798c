/*
 * Connects the layout to its binding. A static table maps each view id to a slot, the base class's
 * mapBindings fills a 9-slot array from the inflated tree, and the private constructor casts each
 * slot into its field. The included search layout sits in slot 1 and is the only object observed
 * here, so invalidation, pending-binding checks, the lifecycle owner and execution are all passed
 * on to it. One dirty-flag word, read and written under the binding's own lock, records whether a
 * rebind is due.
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

public class ActivityInventoryDocBindingImpl extends ActivityInventoryDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 is the slot count: slot 0 is the root, slot 1 the include, and slots 2 to 8 the seven
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include lives inside the view in slot 0, and its binding is stored in slot 1, built
        // from common_search_with_find_layout.
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_find_layout"},
            new int[] {1},
            new int[] {R.layout.common_search_with_find_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_tv, 2);
        sViewsWithIds.put(R.id.date_layout, 3);
        sViewsWithIds.put(R.id.profit_loss_tv, 4);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.time_end_tv, 7);
        sViewsWithIds.put(R.id.time_start_tv, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityInventoryDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor, because the super call needs the
        // views already resolved as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInventoryDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single case in onFieldChange. Arguments
        // follow the base constructor's order, not slot order, so countTv takes slot 2 while
        // filterLayout takes slot 1.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Links the included binding to this one, so the include's rebind requests are handled
        // through this binding.
        setContainedBinding(this.filterLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root view; the lookup is already done by
        // this point.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag with no field behind it. Setting it is enough to make
                // hasPendingBindings return true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, or its views would keep their old bound state.
        filterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked as well, so pending work there counts even when this binding's
        // own flags are clear.
        if (filterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: any id and value are ignored, and the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe under one lifecycle.
        filterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Observed field 0 is the include, the only one registered here; any other id
                // falls through to false.
                return onChangeFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterLayout(CommonSearchWithFindLayoutBinding FilterLayout, int fieldId) {
        // Only field id 0 sets flag 0x1 and returns true. Any other id leaves the flags unchanged
        // and returns false, so no rebind follows.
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
            // The flags are cleared before the include runs, so a change that arrives during its
            // execution sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the include in this same pass.
        executeBindingsOn(filterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
