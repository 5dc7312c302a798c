/*
 * Concrete binding for the sale discount layout. The only bound content is the included
 * search-with-filter layout. mapBindings fills seven slots from the root: slot 0 is the root, slot
 * 1 is the child binding, and slots 2 to 6 are views. The private constructor hands the slots to
 * the parent and registers the child. After that, invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each act on this binding and then pass the same call to
 * searchLayout. The parent therefore counts as pending while either binding has work.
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

public class ActivitySaleDiscountBindingImpl extends ActivitySaleDiscountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include table is sized to the seven slots. setIncludes(0, ...) says the include sits
        // inside slot 0, the root, and its binding is stored in slot 1 using the named layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"common_search_with_filter_layout"},
                new int[]{1},
                new int[]{R.layout.common_search_with_filter_layout});
        // These ids cover the plain views in slots 2 to 6. Slots 0 and 1 are filled by the root
        // and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.bottom_layout, 5);
        sViewsWithIds.put(R.id.total_money_tv, 6);
    }

    // views
    @NonNull
    private final RelativeLayout boundRoot;

    public ActivitySaleDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once. It needs the slot count of 7 and both tables to place
        // every view and the child binding.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySaleDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the local field count, kept in step with onFieldChange, where local field
        // 0 is searchLayout.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
                , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        // The root is kept in its own field. Its tag is cleared once mapping is done.
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Registers searchLayout as a contained binding, so its rebind requests go through this
        // binding and it is bound as part of this binding's pass.
        setContainedBinding(this.searchLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit above the searchLayout flag (0x1) and marks a full rebind.
            mDirtyFlags = 0x2L;
        }
        // The child must also be invalidated, because it is bound only through executeBindingsOn
        // in this binding's pass.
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
        // Pending work in the child counts too. Without this check, a child change could wait
        // until something else dirtied the parent.
        if (searchLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed source, searchLayout. Any other id returns false, and
        // no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onSearchLayoutChanged((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSearchLayoutChanged(CommonSearchWithFilterLayoutBinding SearchLayout, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole included layout changed
            case 0: {
                synchronized (this) {
                    // Sets the searchLayout bit. Returning true tells the base class to schedule a
                    // rebind. Any other fieldId leaves the flags as they are.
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
        // The child gets the same owner, so anything it observes follows this screen's lifecycle.
        searchLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the child runs. A change that arrives
            // during the pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // Binds the child now, inside this pass, instead of waiting for its own scheduled frame.
        executeBindingsOn(searchLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchLayout
    flag mapping end*/
}
