/*
 * Connects a LinearLayout-rooted login layout with six views with ids and no includes to
 * ActivityEmployeeLoginBinding. The constructor maps seven slots, passes slots 1 to 6 to the
 * parent, and then marks the binding dirty. With no observed fields and no variables, only the
 * dirty flag changes.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityEmployeeLoginBindingImpl extends ActivityEmployeeLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 are assigned by id and slot 0 is the root, which gives the seven slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.employee_spinner, 2);
        sViewsWithIds.put(R.id.login_password_edit_text, 3);
        sViewsWithIds.put(R.id.login_btn, 4);
        sViewsWithIds.put(R.id.root_layout, 5);
        sViewsWithIds.put(R.id.forget_password_btn, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityEmployeeLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout comes from slot 5, while the binding's root is slot 0, so the two are
        // different views. Each cast must fit the view type found in its slot.
        super(bindingComponent, root, 0
            , (Spinner) bindings[2]
            , (TextView) bindings[6]
            , (Button) bindings[4]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[5]
            , (ScrollView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, which hasPendingBindings sees until executeBindings clears it.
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
        // Reports success for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no values are pushed to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
