/*
 * Builds the concrete binding for that list layout. Four view ids map to slots 1 to 4, mapBindings
 * fills a five-slot array from the inflated tree, and the private constructor casts those slots
 * into the superclass fields while keeping slot 0 as the root layout. The dirty flag, guarded by
 * this object's lock, is set by invalidateAll and cleared by executeBindings. No variables or
 * observable fields are bound.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivityVipStoreBindingImpl extends ActivityVipStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Example: the add_btn id maps to 4, so the constructor reads bindings[4] and casts it to
     * Button for addBtn.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.add_btn, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityVipStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root in slot 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVipStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (SwipeRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (ByToolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the tree walk used on the root layout before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
