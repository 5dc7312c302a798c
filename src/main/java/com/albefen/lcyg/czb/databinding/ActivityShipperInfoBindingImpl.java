/*
 * Finds the thirteen named views of a layout with a LinearLayout root and hands them to the
 * abstract binding that exposes them; no data expressions are bound. The static table assigns each
 * view id an array slot, mapBindings fills the array from the view tree, and the private
 * constructor casts each slot to its field type. The dirty flag, read and written under this
 * object's lock, tracks only whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, and executeBindings clears it.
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

public class ActivityShipperInfoBindingImpl extends ActivityShipperInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 follow this table's order, not the field order; save_btn is listed last
        // and lands in slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.money_cbx, 1);
        sViewsWithIds.put(R.id.money_unit_et, 2);
        sViewsWithIds.put(R.id.package_cbx, 3);
        sViewsWithIds.put(R.id.package_unit_et, 4);
        sViewsWithIds.put(R.id.shipper_code_et, 5);
        sViewsWithIds.put(R.id.shipper_name_et, 6);
        sViewsWithIds.put(R.id.shipper_phone_et, 7);
        sViewsWithIds.put(R.id.shipper_pinyin_et, 8);
        sViewsWithIds.put(R.id.switch_btn, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.weight_cbx, 11);
        sViewsWithIds.put(R.id.weight_unit_et, 12);
        sViewsWithIds.put(R.id.save_btn, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityShipperInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are one for the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityShipperInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base lists its views alphabetically, so saveBtn is the fifth view argument but is
        // read from slot 13, and shipperCodeEt follows it from slot 5. A wrong slot here would
        // fail the cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.EditText) bindings[12]
            );
        // Slot 0 is always the root, so it is cast to the root's LinearLayout type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so the binding can later be fetched from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single 0x1 bit; requestRebind
                // then schedules executeBindings rather than running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock invalidateAll and executeBindings use, so a flag set on
            // another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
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
            // With no expressions to apply, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
