/*
 * Binds a layout that includes the search-with-filter layout and keeps the included binding in
 * step with this one. The static tables place the include at slot 1 and seven view ids at slots 2
 * to 8. The constructor registers the included binding as contained, and invalidation, pending
 * checks, the lifecycle owner and rebinds are each forwarded to it. The included binding is the
 * one observed local field; a change in it with field id 0 sets dirty bit 0x1.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.albefen.lcyg.fbj.R;

public class ActivityVipAllDzBindingImpl extends ActivityVipAllDzBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        // 9 is the slot count. setIncludes(0, ...) says the root view in slot 0 holds the include
        // whose binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
                , new String[] {"common_search_with_filter_layout"}
                , new int[] {1}
                , new int[] {R.layout.common_search_with_filter_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.total_count_tv, 6);
        sViewsWithIds.put(R.id.total_money_tv, 7);
        sViewsWithIds.put(R.id.share_btn, 8);
    }

    public ActivityVipAllDzBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityVipAllDzBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the included search binding, which is
        // the case onFieldChange handles.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
                , (android.widget.Button) bindings[8]
                , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the included binding to this one so that it is rebound from this binding's
        // executeBindings.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidate bit. It is separate from 0x1, which marks a change
            // reported by the included binding; with both set, the flags read 0x3.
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
        // Pending work in the included binding also counts, even when this binding's own flags are
        // 0.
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
        super.setLifecycleOwner(lifecycleOwner);
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearch((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearch(com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding Search, int fieldId) {
        // Only field id 0 marks this binding dirty. Any other id is ignored and returns false.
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
        // The flags are cleared first, then the included binding runs its own pending bindings.
        executeBindingsOn(searchLayout);
    }
}
