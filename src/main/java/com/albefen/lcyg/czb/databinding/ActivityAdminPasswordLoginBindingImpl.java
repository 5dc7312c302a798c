/*
 * Binds activity_admin_password_login: ten view ids are mapped to array slots, mapBindings fills
 * an eleven-slot array from the inflated tree, and the constructor passes each slot to the
 * matching parent field. With no variables in the layout, the dirty flag only tracks whether a
 * rebind is pending, and executeBindings just clears it.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivityAdminPasswordLoginBindingImpl extends ActivityAdminPasswordLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 10; slot 0 is kept for the root, so mapBindings is asked for 11.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.login_user_et, 3);
        sViewsWithIds.put(R.id.clear_btn, 4);
        sViewsWithIds.put(R.id.login_password_et, 5);
        sViewsWithIds.put(R.id.cbx_privacy, 6);
        sViewsWithIds.put(R.id.login_btn, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.forget_password_btn, 9);
        sViewsWithIds.put(R.id.mode_change_btn, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAdminPasswordLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAdminPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot mapped above: bottomLayout, first in the parent's order, comes
        // from slot 8 because bottom_layout maps to 8. A mismatched number gives a
        // ClassCastException or the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (CheckBox) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[9]
            , (Button) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (TextView) bindings[10]
            , (ScrollView) bindings[2]
            , (ByToolbar) bindings[1]
            );
        // The root must be a LinearLayout or this cast fails.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be fetched from the view again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 replaces the all-ones start value. Any nonzero value means a rebind is
                // due, and requestRebind schedules executeBindings.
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
        // Stores nothing; every id is answered with true.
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
