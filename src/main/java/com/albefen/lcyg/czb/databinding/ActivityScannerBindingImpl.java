/*
 * Binds the scanner screen's layout to typed view references. The constructor finds the toolbar
 * and the frame container under the root view, hands them to the parent class, and marks the
 * binding dirty so one rebind pass is scheduled. The layout has no variables or observed fields,
 * so each rebind only clears the dirty flag.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivityScannerBindingImpl extends ActivityScannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot that mapBindings fills for that view id. Slot 0 is kept for the
        // root, which is why the array is sized 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fl_my_container, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (ByToolbar) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point mDirtyFlags already holds -1 from its initializer; this call sets it to 1
        // and asks for a rebind.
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
