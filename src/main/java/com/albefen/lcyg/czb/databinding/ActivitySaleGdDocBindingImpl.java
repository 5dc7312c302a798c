/*
 * Binds a screen whose root RelativeLayout holds a toolbar, a SwipeRefreshLayout, a RecyclerView
 * and an included common_bottom_stat_layout binding. The constructor maps the view tree into a
 * five-slot array, passes the slots to the superclass and links the included binding. After that,
 * invalidateAll, onChangeBottomStat and executeBindings share mDirtyFlags under the instance lock.
 * No expressions are evaluated here, so a rebind only clears the flags and then runs the included
 * binding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySaleGdDocBindingImpl extends ActivitySaleGdDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 5 matches the slot count given to mapBindings. The include entry says the view in
        // slot 0 (the root) contains common_bottom_stat_layout, and its binding is stored in slot
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"common_bottom_stat_layout"},
            new int[] {1},
            new int[] {com.albefen.lcyg.fbj.R.layout.common_bottom_stat_layout});
        // These views have ids but no expressions. Each id maps to its slot: toolbar 2,
        // pull_to_refresh_layout 3, recycler_view 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySaleGdDocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySaleGdDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; local field 0 is the included layout,
        // handled by case 0 in onFieldChange. Each cast must match the slot given in the tables
        // above, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
            );
        // This must come after super, which is what assigns commonBottomStatLayout. It marks the
        // included binding as contained, so it is executed from this binding through
        // executeBindingsOn.
        setContainedBinding(this.commonBottomStatLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is replaced by the
                // full-rebind bit 0x2. The included binding is invalidated as well, so both
                // layouts rebind.
                mDirtyFlags = 0x2L;
        }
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
        // Work counts as pending if either this binding's flags or the included binding's own
        // state is dirty.
        if (commonBottomStatLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout. The id and the value are never read, and true is
        // returned for any call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle as this one.
        commonBottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStat((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomStat(com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding BottomStat, int fieldId) {
        // Only fieldId 0 marks the included layout dirty. For example, flags of 0x2 become 0x3.
        // Any other id returns false and leaves the flags unchanged.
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
            // The flags are cleared before executeBindingsOn runs, so a change reported during
            // that call sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonBottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomStat
        flag 1 (0x2L): null
    flag mapping end*/
}
