/*
 * Builds the binding for the item layout whose views carry the split_ ids. It walks the inflated
 * tree once and hands seven found views to the base class. The static id table picks the array
 * slot for each id, and the root lands in slot 0. No expressions are bound, so the dirty flag only
 * records that a pass was requested, and executeBindings just clears it.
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

public class ItemProductInfo5BindingImpl extends ItemProductInfo5Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, split_rg goes to slot
        // 6, so the private constructor reads bindings[6] as the RadioGroup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.split_cb, 1);
        sViewsWithIds.put(R.id.split_et, 2);
        sViewsWithIds.put(R.id.split_package_rbtn, 3);
        sViewsWithIds.put(R.id.split_weight_rbtn, 4);
        sViewsWithIds.put(R.id.split_unit_tv, 5);
        sViewsWithIds.put(R.id.split_rg, 6);
        sViewsWithIds.put(R.id.split_label_tv, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemProductInfo5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers the root at slot 0 plus the seven mapped slots 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemProductInfo5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical parameter order, so slots are read out of
        // sequence: splitLabelTv comes from bindings[7] and splitRg from bindings[6].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RadioButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, then attaches this binding to
        // the root. The final invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
