/*
 * Finds the sz add screen's views and exposes them through the superclass fields, with no data
 * bound to them. A static table maps 18 view ids to slots 3 to 20 of a 21-entry array, which
 * mapBindings fills from the root. The private constructor then casts each slot into place. Slots
 * 0 and 1 are the outer layouts, and the optional slot 2 is wrapped as a keyboard binding. Nothing
 * is observed, so the only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivitySzAddBindingImpl extends ActivitySzAddBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no layout here is tracked as a nested binding.
        sIncludes = null;
        // Slots 0 to 2 are absent from this table; they are located through the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.time_layout, 4);
        sViewsWithIds.put(R.id.title_time_tv, 5);
        sViewsWithIds.put(R.id.insert_cbx, 6);
        sViewsWithIds.put(R.id.linear_layout0, 7);
        sViewsWithIds.put(R.id.sz_type_name_tv, 8);
        sViewsWithIds.put(R.id.sz_type_name_et, 9);
        sViewsWithIds.put(R.id.recent_iv, 10);
        sViewsWithIds.put(R.id.linear_layout1, 11);
        sViewsWithIds.put(R.id.sz_money_tv, 12);
        sViewsWithIds.put(R.id.sz_money_et, 13);
        sViewsWithIds.put(R.id.radio_group, 14);
        sViewsWithIds.put(R.id.radio_wx, 15);
        sViewsWithIds.put(R.id.radio_ali, 16);
        sViewsWithIds.put(R.id.radio_xj, 17);
        sViewsWithIds.put(R.id.radio_union, 18);
        sViewsWithIds.put(R.id.comment_tv, 19);
        sViewsWithIds.put(R.id.description_tv, 20);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner layout in slot 1 is kept privately and has no public field.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Null when the layout has no view in slot 2.
     */
    @Nullable
    private final com.albefen.lcyg.czb.databinding.KeyboardBinding mboundView2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The count 21 covers slot indices 0 through 20, the highest being 20 for description_tv.
     */
    public ActivitySzAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySzAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, slot 7 (linear_layout0)
        // becomes firstLayout and slot 11 (linear_layout1) becomes secondLayout. A local field
        // count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[16]
            , (android.widget.RadioGroup) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[18]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[15]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterRadioButton) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // The tags on slots 0 and 1 were only needed to find them, so they are cleared once the
        // fields hold the views.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // A missing slot 2 leaves mboundView2 null instead of passing null to bind.
        this.mboundView2 = bindings[2] != null ? com.albefen.lcyg.czb.databinding.KeyboardBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Runs last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single "everything" bit, since there are no variables or includes. It
                // replaces the all-ones starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to 0.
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
        // Clearing the flags is the whole bind step, because no expressions exist.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
