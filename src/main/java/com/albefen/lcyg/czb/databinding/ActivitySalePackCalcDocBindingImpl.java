/*
 * Binds a screen rooted in a LinearLayout that includes common_search_with_find_layout. The static
 * tables give mapBindings a seven-slot map: root, nested search binding, then five views by id.
 * The private constructor passes those slots to the parent in its parameter order. mDirtyFlags,
 * changed only under synchronized(this), records pending work; invalidateAll sets it,
 * onChangeSearchLayout ORs into it and executeBindings clears it. Refreshing, the pending-work
 * check and the lifecycle owner are each passed on to the nested search binding.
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

public class ActivitySalePackCalcDocBindingImpl extends ActivitySalePackCalcDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root at 0, the search binding at 1, and root_layout through title_tv at 2
        // to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The search layout is included directly under the root (slot 0), and its binding is
        // stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_find_layout"},
            new int[] {1},
            new int[] {R.layout.common_search_with_find_layout});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts below. For example, root_layout at slot 2 is cast
        // to RelativeLayout and is the first view argument.
        sViewsWithIds.put(R.id.root_layout, 2);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySalePackCalcDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the slot array in one pass over the view tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySalePackCalcDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed local field 0, the slot onFieldChange maps to the search
        // binding. The nested binding is the fourth argument here because of the parent's
        // parameter order.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings has already consumed.
        this.mboundView0.setTag(null);
        // Must come before invalidateAll, which calls into searchLayout.
        setContainedBinding(this.searchLayout);
        // Makes this binding retrievable from the root view.
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment wipes any pending 0x1 bit; the nested binding is then invalidated
                // directly.
                mDirtyFlags = 0x2L;
        }
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero own flag settles the answer before the nested binding is consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchLayout.hasPendingBindings()) {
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
        // Keeps the nested search layout's observers on the same owner as this screen.
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only one registered, so other ids return false.
            case 0 :
                return onChangeSearchLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFindLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchLayout(CommonSearchWithFindLayoutBinding SearchLayout, int fieldId) {
        // fieldId 0 means the whole nested object changed. Example: flags of 0x0 become 0x1, so
        // the next pass reruns the nested bindings.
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
            // Clearing first, under the lock, lets a change raised mid-pass set new bits for
            // another pass.
            mDirtyFlags = 0;
        }
        // The only binding work here is running the nested search binding's pending updates.
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
