/*
 * Binds a LinearLayout-rooted entry form with no includes and no variables. mapBindings fills
 * twelve slots, the root plus eleven id-tagged views, and the constructor passes slots 1 to 11 to
 * the parent in order. One dirty bit, guarded by synchronized(this), is set by invalidateAll and
 * cleared by executeBindings, with no nested binding to forward to.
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

public class ActivitySalePhConfirmBindingImpl extends ActivitySalePhConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is included, so slots hold only plain views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow the parent's parameter order exactly, from count_et to weight_row;
        // the root takes slot 0.
        sViewsWithIds.put(R.id.count_et, 1);
        sViewsWithIds.put(R.id.count_label, 2);
        sViewsWithIds.put(R.id.money_label, 3);
        sViewsWithIds.put(R.id.package_info_view, 4);
        sViewsWithIds.put(R.id.price_et, 5);
        sViewsWithIds.put(R.id.price_label, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.total_money_view, 8);
        sViewsWithIds.put(R.id.weight_et, 9);
        sViewsWithIds.put(R.id.weight_label, 10);
        sViewsWithIds.put(R.id.weight_row, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySalePhConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven views mapped above; a smaller count would make the casts
        // below index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySalePhConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that mapBindings has already read.
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from its root view.
        setRootTag(root);
        // Overwrites the all-ones initializer with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x1 bit is the full dirty state, since nothing is nested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The answer depends on this binding's own bit alone.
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
        // No field is registered here, so no notice can set a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no expressions to evaluate; it only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
