/*
 * Connects ActivitySalePhKdDocBinding to a LinearLayout-rooted layout that includes
 * common_bottom_stat_layout. The public constructor gathers nine slots through mapBindings. The
 * private one casts them into the parent's fields, registers the include and requests a first full
 * rebind. After that, each dirty check, invalidation, lifecycle-owner change and binding run
 * handles this object's flag word first and then forwards to bottomStatLayout.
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

public class ActivitySalePhKdDocBindingImpl extends ActivitySalePhKdDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: 0 is the root, 1 is the included layout, and 2 to 8 are the views
        // with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"common_bottom_stat_layout"},
            new int[] {1},
            new int[] {R.layout.common_bottom_stat_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.visible_tv, 2);
        sViewsWithIds.put(R.id.ph_tv, 3);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.title_back_btn, 6);
        sViewsWithIds.put(R.id.title_end_tv, 7);
        sViewsWithIds.put(R.id.title_visible_tv, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySalePhKdDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySalePhKdDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: visibleTv, the last argument, reads slot 2, and
        // phTv reads slot 3. Swapping two casts of the same type would bind the wrong view without
        // any error.
        super(bindingComponent, root, 1
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the include as owned by this binding, so its rebinds are scheduled through
        // this one.
        setContainedBinding(this.bottomStatLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 replaces any earlier bits. The include is invalidated separately
                // because its flags belong to it.
                mDirtyFlags = 0x2L;
        }
        bottomStatLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A fully bound parent can still report pending work when only the include is dirty.
        if (bottomStatLayout.hasPendingBindings()) {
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
        // Keeps the include observing the same lifecycle owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the include sets bit 0x1 and counts as handled; other ids return false.
     */
    private boolean onChangeBottomStatLayout(CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomStatLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomStatLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
