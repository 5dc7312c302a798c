/*
 * Builds ActivitySaleGdRevisePriceBinding from an eight-slot map of a root ConstraintLayout, six
 * views with ids and an included layout_loading_or_error binding. The constructor links the
 * included binding and requests a first full rebind. mDirtyFlags, guarded by the instance lock,
 * records a full rebind (0x2) or a change in the included layout (0x1). executeBindings clears the
 * flags and then runs the included binding, because this layout evaluates no expressions of its
 * own.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySaleGdRevisePriceBindingImpl extends ActivitySaleGdRevisePriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches the slot count given to mapBindings. The include sits inside slot 0 (the
        // root), and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_or_error"},
            new int[] {1},
            new int[] {com.albefen.lcyg.fbj.R.layout.layout_loading_or_error});
        // Maps each id to its slot, from 2 to 7. The private constructor's casts read the same
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.recycler_view, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.cancel_btn, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.save_btn, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.submit_btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySaleGdRevisePriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySaleGdRevisePriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one observed local field, the included layout, which onFieldChange matches as
        // local field 0. Arguments follow the superclass order, for example slot 4 becomes
        // bottomLayout and slot 2 becomes toolbar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            , (com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
            );
        // This must follow super, which assigns loadingOrErrorLayout. It marks the included
        // binding as contained, so executeBindingsOn here drives it.
        setContainedBinding(this.loadingOrErrorLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used on the root. setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind bit and invalidates the included
                // binding as well, so both rebind together.
                mDirtyFlags = 0x2L;
        }
        loadingOrErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the included binding is dirty, even if this binding's flags
        // are 0.
        if (loadingOrErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout. The arguments are not read, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        loadingOrErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding LoadingLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1. For example, flags of 0 become 0x1 and the method returns
        // true, while any other fieldId changes nothing.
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
            // Clearing happens before executeBindingsOn, so a change reported while the included
            // binding runs leaves a new bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingOrErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
