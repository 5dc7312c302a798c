/*
 * Connects a second item layout to its views through the data binding library. It uses the same
 * scheme as the basket row: an id table with eleven entries, a constructor that maps the views
 * into slots and passes them to the parent, and one flag word for pending rebinds. No variables or
 * expressions are bound, so a rebind only clears the flag.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.fbj.R;

public class ItemExtraLayoutBindingImpl extends ItemExtraLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set, so a rebind counts as pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers must match the indexes cast in the private constructor, because slot 0 is
        // kept for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.extra_tv, 1);
        sViewsWithIds.put(R.id.extra_clear_iv, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.extra_count_et, 4);
        sViewsWithIds.put(R.id.hint_tv4, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.extra_unit_price_et, 7);
        sViewsWithIds.put(R.id.hint_tv5, 8);
        sViewsWithIds.put(R.id.tv3, 9);
        sViewsWithIds.put(R.id.extra_money_et, 10);
        sViewsWithIds.put(R.id.hint_tv6, 11);
    }

    public ItemExtraLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots in all: index 0 for the root, then indexes 1 to 11 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemExtraLayoutBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Zero observable fields. The argument order must follow the parent constructor, and a
        // wrong cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (CustomHintEditText) bindings[4]
                , (CustomHintEditText) bindings[10]
                , (TextView) bindings[1]
                , (CustomHintEditText) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapping has found it.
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
        // Queues executeBindings for a later pass rather than running it now.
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
        // Accepts any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero makes hasPendingBindings false until invalidateAll sets the bit
            // again.
            mDirtyFlags = 0;
        }
    }

}
