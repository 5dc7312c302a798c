/*
 * Binds a form layout with code, name, car number, phone, email, address and comment inputs, a
 * switch and a save button. A static table gives each view id a slot, mapBindings fills a 15-slot
 * array from the inflated root, and the constructor hands those slots to the superclass fields.
 * There are no variables or observed fields, so the dirty flag only records that a rebind was
 * requested, and executeBindings just clears it.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albefen.lcyg.fbj.R;

public class ActivityTransferInfoBindingImpl extends ActivityTransferInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so a rebind counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // Maps view ids to array slots. Slot 0 is the root, so the 14 ids take slots 1 to 14 and
        // mapBindings needs 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch_btn, 2);
        sViewsWithIds.put(R.id.code_et, 3);
        sViewsWithIds.put(R.id.name_et, 4);
        sViewsWithIds.put(R.id.car_no_et, 5);
        sViewsWithIds.put(R.id.phone_et, 6);
        sViewsWithIds.put(R.id.pinyin_tv, 7);
        sViewsWithIds.put(R.id.chose_tv, 8);
        sViewsWithIds.put(R.id.layout, 9);
        sViewsWithIds.put(R.id.email_et, 10);
        sViewsWithIds.put(R.id.address_et, 11);
        sViewsWithIds.put(R.id.comment_et, 12);
        sViewsWithIds.put(R.id.bottom_layout, 13);
        sViewsWithIds.put(R.id.save_btn, 14);
    }

    public ActivityTransferInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityTransferInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed. The arguments follow field order, not slot
        // order: slot 11 (address_et) comes first and slot 1 (toolbar) comes last. A slot holding
        // a view of another class throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[11]
                , (android.widget.RelativeLayout) bindings[13]
                , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[3]
                , (android.widget.EditText) bindings[12]
                , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[4]
                , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[6]
                , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[7]
                , (android.widget.Button) bindings[14]
                , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[2]
                , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
                );
        // Slot 0 is the root view. Its tag is cleared, then setRootTag attaches this binding to
        // the root view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flags, including the initial -1. False only once
            // executeBindings has stored 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
