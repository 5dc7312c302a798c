/*
 * Builds a CommonSearchWithFilterLayoutBinding from an inflated view tree. The static table
 * assigns twelve ids to slots 1 to 12, and mapBindings fills a 13-slot array with the root
 * LinearLayout at slot 0. The private constructor casts the slots and passes them in field order.
 * Nothing is bound to variables or expressions, so a rebind only clears the dirty flag.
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

public class CommonSearchWithFilterLayoutBindingImpl extends CommonSearchWithFilterLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order here is not field order: anchor_view gets slot 12 yet is the first
        // constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doc_type_tv, 1);
        sViewsWithIds.put(R.id.employee_tv, 2);
        sViewsWithIds.put(R.id.print_tv, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.doc_type_layout, 5);
        sViewsWithIds.put(R.id.employee_layout, 6);
        sViewsWithIds.put(R.id.end_time_tv, 7);
        sViewsWithIds.put(R.id.start_time_tv, 8);
        sViewsWithIds.put(R.id.month_query_layout, 9);
        sViewsWithIds.put(R.id.month_query_tv, 10);
        sViewsWithIds.put(R.id.print_layout, 11);
        sViewsWithIds.put(R.id.anchor_view, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public CommonSearchWithFilterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CommonSearchWithFilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; for example, docTypeLayout reads slot
        // 5 and expects a LinearLayout, while docTypeTv reads slot 1 and expects a TextView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout's tag on the root before setRootTag attaches this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, so apart from its initial all-ones value the flag is
                // either 0 after executeBindings or 0x1 after this call.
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
            // Clearing the flag is the whole rebind, because no view here gets a value from the
            // binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
