/*
 * Fills ActivityDgInfoBinding from an inflated view. mapBindings places the root RelativeLayout at
 * slot 0 and the ten id'd views at slots 1 to 10 as the static table assigns, and the private
 * constructor casts those slots into the base fields in alphabetical order. There are no variables
 * or observed fields, so the rebind cycle only sets and clears one dirty bit.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.CustomHintTextView;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.fbj.R;

public class ActivityDgInfoBindingImpl extends ActivityDgInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order follows this table, not the field order. For example, switch_btn is slot 2
        // but is passed eighth, as switchBtn.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch_btn, 2);
        sViewsWithIds.put(R.id.code_et, 3);
        sViewsWithIds.put(R.id.name_et, 4);
        sViewsWithIds.put(R.id.phone_et, 5);
        sViewsWithIds.put(R.id.pinyin_et, 6);
        sViewsWithIds.put(R.id.vip_cbx, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.delete_tv, 9);
        sViewsWithIds.put(R.id.save_btn, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDgInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDgInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed fields, onFieldChange has no case to handle and always returns false.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[8]
            , (CustomHintEditText) bindings[3]
            , (TextView) bindings[9]
            , (CustomHintEditText) bindings[4]
            , (CustomHintEditText) bindings[5]
            , (CustomHintTextView) bindings[6]
            , (Button) bindings[10]
            , (DrawableCenterCheckBox) bindings[2]
            , (ByToolbar) bindings[1]
            , (CheckBox) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so the first scheduled rebind runs executeBindings
        // once and clears the flags.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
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
}
