/*
 * Binds activity_account_pay: a static table maps ten view ids to array slots, mapBindings walks
 * the inflated tree to fill an eleven-slot array, and the constructor hands the slots to the
 * parent's fields in the parent's alphabetical order. The layout declares no variables, so the
 * dirty flag only records whether a rebind is pending.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityAccountPayBindingImpl extends ActivityAccountPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 10; slot 0 is left for the root, which is why the array has 11
        // entries.
        sViewsWithIds.put(R.id.img_card_logo, 1);
        sViewsWithIds.put(R.id.tenant_name_tv, 2);
        sViewsWithIds.put(R.id.expire_date_tv, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.layout_lock_reminder, 5);
        sViewsWithIds.put(R.id.bottom_tv, 6);
        sViewsWithIds.put(R.id.pay_btn, 7);
        sViewsWithIds.put(R.id.recommend_btn, 8);
        sViewsWithIds.put(R.id.exit_tv, 9);
        sViewsWithIds.put(R.id.close_btn, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAccountPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAccountPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument reads the slot its id was given above: bottomTv is first in the parent's
        // list but comes from slot 6, because bottom_tv maps to 6.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ImageView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (TextView) bindings[2]
            );
        // Slot 0 holds the root LinearLayout; its tag is cleared once the lookup is done.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 replaces the all-ones start value; the lock keeps writes and reads of
                // the flag consistent across threads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; any id is answered with true.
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
