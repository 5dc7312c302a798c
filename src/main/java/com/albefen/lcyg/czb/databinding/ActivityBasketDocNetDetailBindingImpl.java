/*
 * Builds the detail screen binding from an inflated tree that has one included layout. The child
 * binding in slot 1 becomes loadLayout and is linked as a child of this binding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on that child. A change
 * on the child with field id 0 sets bit 0x1, while bit 0x2 marks a full invalidation. Executing
 * clears both bits and then runs the child's bindings.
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

public class ActivityBasketDocNetDetailBindingImpl extends ActivityBasketDocNetDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses 21 slots: the root at 0, the single include at 1, and nineteen id-mapped views at 2
        // to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The include is attached to the root at slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_or_error"},
            new int[] {1},
            new int[] {R.layout.layout_loading_or_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.anti_btn, 2);
        sViewsWithIds.put(R.id.basket_tv, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.code_tv, 5);
        sViewsWithIds.put(R.id.count_tv, 6);
        sViewsWithIds.put(R.id.date_tv, 7);
        sViewsWithIds.put(R.id.desc_layout, 8);
        sViewsWithIds.put(R.id.desc_tv, 9);
        sViewsWithIds.put(R.id.employee_tv, 10);
        sViewsWithIds.put(R.id.money_tv, 11);
        sViewsWithIds.put(R.id.pay_mode_tv, 12);
        sViewsWithIds.put(R.id.rejected_desc_tv, 13);
        sViewsWithIds.put(R.id.rejected_layout, 14);
        sViewsWithIds.put(R.id.rejected_tv, 15);
        sViewsWithIds.put(R.id.revise_btn, 16);
        sViewsWithIds.put(R.id.share_btn, 17);
        sViewsWithIds.put(R.id.supplier_tv, 18);
        sViewsWithIds.put(R.id.title_bar, 19);
        sViewsWithIds.put(R.id.print_btn, 20);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBasketDocNetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-element array that the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBasketDocNetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 registers one local field, the included binding, matching the single case in
        // onFieldChange. loadLayout comes from bindings[1] and printBtn from bindings[20].
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[19]
            );
        // Links loadLayout to this binding as its container, so rebind requests from it go through
        // here.
        setContainedBinding(this.loadLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once its slot is known. setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. The child's bit is not needed because the child is
                // invalidated directly next.
                mDirtyFlags = 0x2L;
        }
        loadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child keeps this binding pending even when its own flags are 0.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is dropped, since no variable field exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included layout receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadLayout(LayoutLoadingOrErrorBinding LoadLayout, int fieldId) {
        // A field id of 0 sets bit 0x1 and returns true so a rebind is requested. For example,
        // flags of 0 become 0x1.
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
            // Clearing before the child runs means a change raised during the child's execution
            // leaves a bit set rather than being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
