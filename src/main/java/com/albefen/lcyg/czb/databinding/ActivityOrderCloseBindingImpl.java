/*
 * Resolves a title bar and twelve month layouts into a 14-slot array through mapBindings, then
 * passes them to the base class in its sorted parameter order. The slot numbers follow the same
 * sorted order, so the casts read slots 2 to 13 in sequence and the title bar from slot 1 last.
 * Nothing is observed; the binding cycle only sets and clears one dirty flag under the binding's
 * lock.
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

public class ActivityOrderCloseBindingImpl extends ActivityOrderCloseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar takes slot 1, ahead of the months, but is the last constructor argument.
        sViewsWithIds.put(R.id.title_bar, 1);
        // Month slots follow sorted id order: months 10 to 12 take slots 2 to 4, and months 1 to 9
        // take slots 5 to 13; month n for n from 1 to 9 is therefore slot n + 4.
        sViewsWithIds.put(R.id.month_10_layout, 2);
        sViewsWithIds.put(R.id.month_11_layout, 3);
        sViewsWithIds.put(R.id.month_12_layout, 4);
        sViewsWithIds.put(R.id.month_1_layout, 5);
        sViewsWithIds.put(R.id.month_2_layout, 6);
        sViewsWithIds.put(R.id.month_3_layout, 7);
        sViewsWithIds.put(R.id.month_4_layout, 8);
        sViewsWithIds.put(R.id.month_5_layout, 9);
        sViewsWithIds.put(R.id.month_6_layout, 10);
        sViewsWithIds.put(R.id.month_7_layout, 11);
        sViewsWithIds.put(R.id.month_8_layout, 12);
        sViewsWithIds.put(R.id.month_9_layout, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOrderCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, the title bar and twelve month layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOrderCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because slot and parameter orders agree for the months, the arguments read slots 2 to 13
        // in a row; for example month1Layout is the fourth argument and comes from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            );
        // Root is cast to LinearLayout, so a different root element in the layout would fail here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag bit is enough because nothing is tracked per field.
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
        // No variable is held; any id and value return true without effect.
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
            // The pass only resets the flags; the month layouts and title bar get no bound values.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
