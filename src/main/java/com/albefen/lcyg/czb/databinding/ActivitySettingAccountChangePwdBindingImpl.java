/*
 * Creates the change-password binding from an inflated layout. The root and five id-bearing views
 * are gathered in one pass over the view tree, the five are cast and handed to the parent, and a
 * rebind is requested. A rebind does nothing but clear the dirty flag, since the class binds no
 * variables or observable fields.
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

public class ActivitySettingAccountChangePwdBindingImpl extends ActivitySettingAccountChangePwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.account_old_pwd_tv, 2);
        sViewsWithIds.put(R.id.account_new_pwd_tv, 3);
        sViewsWithIds.put(R.id.account_renew_pwd_tv, 4);
        sViewsWithIds.put(R.id.submit_btn, 5);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySettingAccountChangePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 and the five mapped ids at 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySettingAccountChangePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (account_new_pwd_tv) goes first and slot 2 (account_old_pwd_tv) second, matching
        // the parent's parameter order, which lists the new-password input before the old one.
        super(bindingComponent, root, 0
                , (CustomHintEditText) bindings[3]
                , (CustomHintEditText) bindings[2]
                , (CustomHintEditText) bindings[4]
                , (Button) bindings[5]
                , (ByToolbar) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it is bound, and the next line records this binding on the
        // root via setRootTag.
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
