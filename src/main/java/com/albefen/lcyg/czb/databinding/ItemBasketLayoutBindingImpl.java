/*
 * Connects one item layout to its views through the data binding library. A static table assigns
 * fifteen view ids to fixed slots. The constructor fills those slots from the root view and passes
 * the views to the parent class. One flag word records whether a rebind is pending, and a rebind
 * only clears it because no variables or expressions are bound.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.fbj.R;

public class ItemBasketLayoutBindingImpl extends ItemBasketLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Each slot number here must match the bindings index cast in the private constructor,
        // because slot 0 is kept for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basket_tv, 1);
        sViewsWithIds.put(R.id.basket_clear_iv, 2);
        sViewsWithIds.put(R.id.basket_type_layout, 3);
        sViewsWithIds.put(R.id.basket_type_tv, 4);
        sViewsWithIds.put(R.id.basket_type_et, 5);
        sViewsWithIds.put(R.id.hint_tv3, 6);
        sViewsWithIds.put(R.id.basket_info_tv, 7);
        sViewsWithIds.put(R.id.basket_count_et, 8);
        sViewsWithIds.put(R.id.hint_tv4, 9);
        sViewsWithIds.put(R.id.basket_price_info_tv, 10);
        sViewsWithIds.put(R.id.basket_unit_price_et, 11);
        sViewsWithIds.put(R.id.hint_tv5, 12);
        sViewsWithIds.put(R.id.tv3, 13);
        sViewsWithIds.put(R.id.basket_money_et, 14);
        sViewsWithIds.put(R.id.hint_tv6, 15);
    }

    public ItemBasketLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots in all: index 0 for the root, then indexes 1 to 15 from the id table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemBasketLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the parent there are no observable fields to watch. Each cast must match
        // the view's real class or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (CustomHintEditText) bindings[8]
                , (TextView) bindings[7]
                , (CustomHintEditText) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[1]
                , (CustomHintEditText) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[4]
                , (CustomHintEditText) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root LinearLayout once mapping has found it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
