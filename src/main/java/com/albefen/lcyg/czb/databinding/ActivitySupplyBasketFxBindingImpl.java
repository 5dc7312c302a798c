/*
 * Builds the list screen's binding and keeps its two included sub-layouts in step with it.
 * mapBindings uses the include table and the id map to fill a 10-slot array: slot 0 is the root,
 * slots 1 and 2 hold the nested bindings, and slots 3 to 9 hold plain views. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to both nested bindings,
 * so the parent's state covers the whole screen. A change reported by a nested binding sets that
 * binding's bit in mDirtyFlags, and executeBindings clears the bits and then runs both nested
 * bindings.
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

public class ActivitySupplyBasketFxBindingImpl extends ActivitySupplyBasketFxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the 10 slots. setIncludes(0, …) attaches the includes to
        // the view in slot 0, with common_search_with_filter_layout bound into slot 1 and
        // common_bottom_stat_layout into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_search_with_filter_layout", "common_bottom_stat_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_search_with_filter_layout,
                R.layout.common_bottom_stat_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.relative_layout, 5);
        sViewsWithIds.put(R.id.find_et, 6);
        sViewsWithIds.put(R.id.find_img, 7);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivitySupplyBasketFxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyBasketFxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves one observed field for each nested binding; these
        // are the localFieldId values 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[1]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of each nested binding, so their rebind work is driven
        // through this one.
        setContainedBinding(this.commonBottomStatLayout);
        setContainedBinding(this.commonSearchWithFilterLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for the whole layout; bits 0x1 and 0x2 are only set by the
                // nested-binding change callbacks. Both nested bindings are then invalidated as
                // well, so a single call marks the entire screen dirty.
                mDirtyFlags = 0x4L;
        }
        commonSearchWithFilterLayout.invalidateAll();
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
        // Pending work in either nested binding counts as pending for the screen, even when this
        // binding's own flags are 0.
        if (commonSearchWithFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (commonBottomStatLayout.hasPendingBindings()) {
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
        // The owner is passed down so both nested bindings observe with the same lifecycle as the
        // parent.
        super.setLifecycleOwner(lifecycleOwner);
        commonSearchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
        commonBottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the bottom bar and 1 is the search bar; any other id changes nothing
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCommonSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonBottomStatLayout(CommonBottomStatLayoutBinding CommonBottomStatLayout, int fieldId) {
        // Only fieldId 0 marks the bottom bar dirty. For example, if the flags are 0, this call
        // makes them 0x1 and returns true, which leads to a rebind. Any other fieldId returns
        // false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonSearchWithFilterLayout(CommonSearchWithFilterLayoutBinding CommonSearchWithFilterLayout, int fieldId) {
        // Same rule as the bottom bar, but this one sets bit 0x2 for the search bar.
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
        // The flags are cleared under the lock before the nested bindings run. A change that
        // arrives while they are executing therefore sets a new bit that stays set, instead of
        // being cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonSearchWithFilterLayout);
        executeBindingsOn(commonBottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonBottomStatLayout
        flag 1 (0x2L): commonSearchWithFilterLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
