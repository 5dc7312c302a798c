/*
 * Builds an ActivitySettingTenantManagerBinding from an inflated layout. A static table maps
 * fifteen view ids to slots 1 through 15, mapBindings fills a 16-slot array from the root, and the
 * private constructor casts each slot into the superclass's positional parameters. There are no
 * variables or expressions, so the single dirty bit only marks whether a bind pass is pending.
 * executeBindings clears it without touching any view.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySettingTenantManagerBindingImpl extends ActivitySettingTenantManagerBinding  {

    /**
     * No layouts are included, so mapBindings is given null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is taken by the root LinearLayout, and the highest index, 15, gives the array
        // length of 16 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.account_name_layout, 2);
        sViewsWithIds.put(R.id.account_name_tv, 3);
        sViewsWithIds.put(R.id.account_industry_layout, 4);
        sViewsWithIds.put(R.id.account_industry_name_tv, 5);
        sViewsWithIds.put(R.id.account_tel_layout, 6);
        sViewsWithIds.put(R.id.account_tel_tv, 7);
        sViewsWithIds.put(R.id.account_logo_layout, 8);
        sViewsWithIds.put(R.id.account_logo_bind_tv, 9);
        sViewsWithIds.put(R.id.account_description_layout, 10);
        sViewsWithIds.put(R.id.account_description_tv, 11);
        sViewsWithIds.put(R.id.market_name_layout, 12);
        sViewsWithIds.put(R.id.market_name_tv, 13);
        sViewsWithIds.put(R.id.account_address_layout, 14);
        sViewsWithIds.put(R.id.account_address_tv, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingTenantManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingTenantManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.account_address_layout maps to 14, so bindings[14] is cast to
        // RelativeLayout and passed first, landing in accountAddressLayout. The toolbar in slot 1
        // is passed last. The 0 registers no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            );
        
        
        // Clears the root's plain tag left from mapping, then tags the root with this binding and
        // schedules the first pass.
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single whole-layout bit, under
                // the same lock executeBindings uses.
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
        // Accepts any id without storing anything, since this layout has no variable field.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no change can arrive that needs a flag.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all a pass does here, because no view values depend on
            // variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
