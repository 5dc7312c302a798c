/*
 * Turns an inflated change-phone layout into a typed binding. One tree walk fills seven slots, the
 * private constructor casts six of them into the parent's fields and keeps slot 0 as the root, and
 * then a single rebind is scheduled. No variables or observed fields are bound, so a rebind only
 * clears the dirty flag.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.fbj.R;

public class ActivitySettingAccountChangePhoneBindingImpl extends ActivitySettingAccountChangePhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 6. The constructor below reads views back by these slot numbers,
        // not by the order of fields in the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.account_pwd_tv, 2);
        sViewsWithIds.put(R.id.account_new_phone_tv, 3);
        sViewsWithIds.put(R.id.account_code_tv, 4);
        sViewsWithIds.put(R.id.code_btn, 5);
        sViewsWithIds.put(R.id.submit_btn, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingAccountChangePhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySettingAccountChangePhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 3 (account_new_phone_tv) is passed second and so becomes
        // accountNewPhoneInput. Each cast must match the widget type in the layout.
        super(bindingComponent, root, 0
                , (CustomHintEditText) bindings[4]
                , (CustomHintEditText) bindings[3]
                , (CustomHintEditText) bindings[2]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ByToolbar) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, since the constructor ends by
            // setting the flag to 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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

    // dirty flag
    private long mDirtyFlags = -1;

}
