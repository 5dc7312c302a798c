/*
 * Ties the settlement document detail screen's views to typed fields and keeps an included
 * loading-or-error layout in step with it. The static tables tell mapBindings where each view goes
 * in a 15-slot array. The private constructor casts those slots into the parent's fields,
 * registers the include as a child binding, and marks everything dirty. Dirty state is a bitmask
 * guarded by this object's monitor. Bit 0x1 is set when the child reports a change and bit 0x2
 * asks for a full refresh; executeBindings clears both and runs the child's pending work.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettlementDocNetDetailBindingImpl extends ActivitySettlementDocNetDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 is the total slot count and matches the size passed to mapBindings below.
        // setIncludes(0, ...) says the include sits inside the root at slot 0 and that its binding
        // lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_or_error"},
            new int[] {1},
            new int[] {com.albefen.lcyg.fbj.R.layout.layout_loading_or_error});
        // Each id found in the view tree is stored at the given index, and the constructor reads
        // the views back by the same indexes. Changing a number here means changing the matching
        // cast below, or a view lands in the wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.toolbar, 2);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.detail_time_tv, 3);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.detail_number_tv, 4);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.detail_employee_tv, 5);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.detail_name_tv, 6);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.settlement_money_tv, 7);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.settlement_discount_money_tv, 8);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.pay_type_tv, 9);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.comment_tv, 10);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.comment_anti_tv, 11);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.bottom_layout, 12);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.anti_btn, 13);
        sViewsWithIds.put(com.albefen.lcyg.fbj.R.id.print_btn, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySettlementDocNetDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns the slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySettlementDocNetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is the included layout, which
        // onFieldChange handles as local id 0. Arguments follow the parent's parameter order, not
        // slot order; for example bindings[13] is the view registered as anti_btn.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (LayoutLoadingOrErrorBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding so the
        // binding can be found from the view.
        this.rootLayout.setTag(null);
        // Registering the include as a contained binding lets lifecycle and rebind passes reach
        // it.
        setContainedBinding(this.loadingOrErrorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit is set. The child is invalidated as well so both rebind,
                // and requestRebind schedules the pass.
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
        // Pending work in the child counts as pending work here, even when this binding's own
        // flags are clear.
        if (loadingOrErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id is reported as set and nothing is stored, because this binding holds
            // no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included layout, is observed; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onLoadingLayoutChanged((LayoutLoadingOrErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingLayoutChanged(LayoutLoadingOrErrorBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change with field id 0 from the child sets bit 0x1, and returning true
                        // makes the base class schedule a rebind; other field ids are ignored.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The child gets the same lifecycle owner, so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingOrErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change arriving mid-pass
            // sets bits again and is not lost. Nothing in this layout has bound expressions, so
            // the only work left is the child's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingOrErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingOrErrorLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
