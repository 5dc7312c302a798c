/*
 * Fills a list screen's view fields and keeps an included search-and-filter layout in step with
 * it. The include table sends that layout's binding to slot 1, and the id table fills slots 2
 * through 7 of an 8-slot array, with the root in slot 0. The private constructor casts the slots,
 * registers the include as a child, and marks everything dirty. The dirty mask is guarded by this
 * object's monitor. Bit 0x1 is set by changes in the child and bit 0x2 asks for a refresh, and
 * executeBindings clears both and forwards the pass to the child.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShipYjBindingImpl extends ActivityShipYjBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the slot count given to mapBindings; the include sits in the root at slot
        // 0 and its binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout"},
            new int[] {1},
            new int[] {com.albefen.lcyg.fbj.R.layout.common_search_with_filter_layout});
        // Views go to slots 2 through 7 because slot 1 is already taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.recycler_view, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_record_count_tv, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.total_money_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityShipYjBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityShipYjBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one observed local field, the filter binding at local id 0. Arguments
        // follow the parent's alphabetical order; for example totalMoneyTv from slot 7 comes
        // before totalRecordCountTv from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the filter binding as contained lets rebind passes and lifecycle changes
        // reach it.
        setContainedBinding(this.filterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit is set. The child is invalidated too so its views refresh
                // in the same pass.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work inside the filter layout makes this binding report pending work as well.
        if (filterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is reported as set and nothing is stored, because this binding has no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the filter binding; any other id returns false and schedules
                // nothing.
                return onFilterLayoutChanged((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFilterLayoutChanged(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding FilterLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 from the child sets bit 0x1, and returning true makes the
                        // base class schedule a rebind; other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child is given the same lifecycle owner so both follow one lifecycle.
        filterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock first, so a change that arrives during the pass sets
        // bits again and is not lost. The child's pending bindings are the only work left.
        executeBindingsOn(filterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
