/*
 * Connects the seventeen-view binding to a LinearLayout-rooted tree. The public constructor
 * gathers every view in one mapBindings walk into an eighteen-slot array. The private constructor
 * casts each slot to its field type and reorders the slots to the base constructor's parameter
 * order, then tags the root and schedules a first rebind. Nothing is bound or observed, so that
 * rebind only clears one dirty bit under the object's lock.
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

public class DialogProductPriceBindingImpl extends DialogProductPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 17 in this listing order, with slot 0 for the root, which is why
        // mapBindings is asked for 18 slots.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.last_supply_price_tv, 2);
        sViewsWithIds.put(R.id.multi_cb, 3);
        sViewsWithIds.put(R.id.name_tv, 4);
        sViewsWithIds.put(R.id.opr_rg, 5);
        sViewsWithIds.put(R.id.package_price_title, 6);
        sViewsWithIds.put(R.id.package_weight_img, 7);
        sViewsWithIds.put(R.id.package_weight_title, 8);
        sViewsWithIds.put(R.id.product_package_price_et, 9);
        sViewsWithIds.put(R.id.product_package_weight_et, 10);
        sViewsWithIds.put(R.id.product_weight_price_et, 11);
        sViewsWithIds.put(R.id.stock_tv, 12);
        sViewsWithIds.put(R.id.weight_r_btn, 13);
        sViewsWithIds.put(R.id.cancel_btn, 14);
        sViewsWithIds.put(R.id.package_r_btn, 15);
        sViewsWithIds.put(R.id.sale_dk_tips_iv, 16);
        sViewsWithIds.put(R.id.submit_btn, 17);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogProductPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogProductPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the constructor's name order: cancel_btn at slot 14 is the first
        // argument, divider at 1 the second, and package_r_btn at 15 lands eighth, between
        // package_price_title at 6 and package_weight_img at 7.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[9]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RadioButton) bindings[13]
            );
        // Slot 0 is the root, which mapBindings found through its layout tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the root is held.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so 0x1 marks every binding stale and replaces the
                // all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so the value is ignored and true is returned for any
        // id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view carries an expression, so a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
