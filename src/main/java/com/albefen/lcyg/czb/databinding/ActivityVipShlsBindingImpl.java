/*
 * Binds a LinearLayout-rooted screen to the view fields it inherits, including one included
 * search-and-filter layout whose own binding is nested inside this one. The public constructor has
 * mapBindings collect the views into a ten-slot array, and the private constructor casts them into
 * the superclass fields. mDirtyFlags is guarded by synchronizing on this object and records what
 * needs rebinding. Invalidation, pending checks, the lifecycle owner and binding execution are all
 * passed on to the nested binding, so the outer screen and the included layout refresh together.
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

public class ActivityVipShlsBindingImpl extends ActivityVipShlsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, whose include of common_search_with_filter_layout fills slot 1 with
        // that layout's own binding object. The size 10 matches the slot count later passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout"},
            new int[] {1},
            new int[] {R.layout.common_search_with_filter_layout});
        // Maps each view id to its slot in the bindings array, covering slots 2 through 9, so
        // mapBindings can place these views by id; for example R.id.toolbar lands in bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stat_iv, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.total_header_tv, 4);
        sViewsWithIds.put(R.id.print_btn, 5);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.time_end_tv, 8);
        sViewsWithIds.put(R.id.time_start_tv, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVipShlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the filled array, using sIncludes for
        // the nested layout and sViewsWithIds for the plain views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVipShlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, here the included binding, which
        // onFieldChange sees as localFieldId 0. Casts follow the superclass parameter order, not
        // the slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's existing tag so that setRootTag below can store this binding on it
        // instead.
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so that changes it reports arrive in
        // onFieldChange.
        setContainedBinding(this.searchFilterLayout);
        setRootTag(root);
        // Runs once at construction, so the first pass binds both this layout and the nested one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 stands for a full rebind, which also covers any
                // pending 0x1 from the included layout.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated directly, because executeBindings here only flushes it
        // and does not mark it dirty.
        searchFilterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since this binding's
        // executeBindings is what flushes it.
        if (searchFilterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so any id is accepted and ignored, and the
        // result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding runs under the same lifecycle owner as this one.
        searchFilterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the included search layout, is handled. Any other id returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchFilterLayout(CommonSearchWithFilterLayoutBinding SearchFilterLayout, int fieldId) {
        // Only fieldId 0, meaning a change to the whole included binding, sets bit 0x1 and returns
        // true to schedule a rebind; for example, flags of 0 become 0x1.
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
            // Flags are cleared before the work, so a change reported during the pass sets fresh
            // bits and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // Flushes the included binding's pending work in this same pass rather than waiting for
        // its own scheduled rebind.
        executeBindingsOn(searchFilterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchFilterLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
