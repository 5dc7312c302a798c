/*
 * Binds a layout made of a toolbar, a pull-to-refresh list and an included search-with-filter
 * layout, and keeps the included binding in step. The static tables put the include at slot 1 and
 * the other ids at slots 2 to 4, giving mapBindings 5 slots with the root at 0. Invalidation,
 * pending checks, the lifecycle owner and rebinds are each passed on to the included binding,
 * which is also the single observed local field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.albefen.lcyg.fbj.R;

public class ActivityVipBasketDocBindingImpl extends ActivityVipBasketDocBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 means everything is dirty until the constructor's invalidateAll sets 0x2. onChangeSearch
     * may add 0x1, and executeBindings resets the flags to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"common_search_with_filter_layout"}
                , new int[] {1}
                , new int[] {R.layout.common_search_with_filter_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public ActivityVipBasketDocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityVipBasketDocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order differs from slot order: slot 3 becomes pullToRefreshLayout, slot 1 becomes
        // the included binding and slot 2 becomes the toolbar.
        super(bindingComponent, root, 1
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
                , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the included binding part of this one, so it is rebound from this binding's
        // executeBindings.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        searchLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both bindings get the same owner, so the included layout observes under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding. No other id exists because the local field count
        // is 1.
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding Search, int fieldId) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are reset, so the included binding's own pending work is flushed as
        // part of this rebind.
        executeBindingsOn(searchLayout);
    }
}
