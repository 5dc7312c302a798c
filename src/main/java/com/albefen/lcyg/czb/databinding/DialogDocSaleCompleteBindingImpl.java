/*
 * Fills DialogDocSaleCompleteBinding's twenty-five fields from an inflated tree. mapBindings
 * returns twenty-six slots: slot 0 holds the root LinearLayout, and slots 1 to 25 hold the views
 * whose ids sViewsWithIds registers. The private constructor casts each slot to the declared field
 * type, so a listed id carried by a view of another type fails with ClassCastException. Rebind
 * state is one dirty bit shared by invalidateAll, hasPendingBindings and executeBindings under the
 * instance lock.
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

public class DialogDocSaleCompleteBindingImpl extends DialogDocSaleCompleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_basket_row, 1);
        sViewsWithIds.put(R.id.back_basket_tv, 2);
        sViewsWithIds.put(R.id.discount_row, 3);
        sViewsWithIds.put(R.id.discount_tv, 4);
        sViewsWithIds.put(R.id.extra_label, 5);
        sViewsWithIds.put(R.id.extra_row, 6);
        sViewsWithIds.put(R.id.extra_tv, 7);
        sViewsWithIds.put(R.id.product_basket_row, 8);
        sViewsWithIds.put(R.id.product_basket_tv, 9);
        sViewsWithIds.put(R.id.real_money_label, 10);
        sViewsWithIds.put(R.id.real_money_row, 11);
        sViewsWithIds.put(R.id.real_money_tv, 12);
        sViewsWithIds.put(R.id.received_row, 13);
        sViewsWithIds.put(R.id.received_tv, 14);
        sViewsWithIds.put(R.id.status_tv, 15);
        sViewsWithIds.put(R.id.store_name_layout, 16);
        sViewsWithIds.put(R.id.store_name_tv, 17);
        sViewsWithIds.put(R.id.sz_row, 18);
        sViewsWithIds.put(R.id.sz_tv, 19);
        sViewsWithIds.put(R.id.total_tv, 20);
        sViewsWithIds.put(R.id.vip_name_tv, 21);
        // The three buttons and the title are registered last, in slots 22 to 25, even though
        // their fields sit among the others; the constructor below picks them out by slot number.
        sViewsWithIds.put(R.id.cancel_btn, 22);
        sViewsWithIds.put(R.id.print_btn, 23);
        sViewsWithIds.put(R.id.share_btn, 24);
        sViewsWithIds.put(R.id.title_tv, 25);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogDocSaleCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the highest registered slot, 25, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DialogDocSaleCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the third argument, cancelBtn, reads slot 22 because cancel_btn was
        // registered there, and the twenty-third argument, titleTv, reads slot 25.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried after inflation; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings is true from
        // construction until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is stored, and every variable id is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the base class was told of zero local fields, so there is nothing to
        // observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The locked clear pairs with invalidateAll's locked write, while requestRebind itself
            // runs outside the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
