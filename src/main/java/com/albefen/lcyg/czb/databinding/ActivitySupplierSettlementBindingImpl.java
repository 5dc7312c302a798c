/*
 * Builds the supplier settlement binding from an inflated root view. The static block maps each
 * view id to a slot index. The public constructor has mapBindings fill an 18-slot array from the
 * root using that map, and the private constructor casts the slots into the parent's fields,
 * clears the tags on the root and body layouts, binds the optional keyboard section and requests a
 * first rebind. No variable is ever stored and no field is observed, so mDirtyFlags only records
 * whether that rebind is still outstanding.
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

public class ActivitySupplierSettlementBindingImpl extends ActivitySupplierSettlementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the casts in the private constructor: toolbar goes to
        // slot 3, balance_tv to 4, and so on up to comment_tv at 17. Slots 0 to 2 are not in this
        // map; the constructor reads them as the root layout, the body layout and the keyboard
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.balance_tv, 4);
        sViewsWithIds.put(R.id.pay_money_tv1, 5);
        sViewsWithIds.put(R.id.pay_money_et1, 6);
        sViewsWithIds.put(R.id.pay_money_layout, 7);
        sViewsWithIds.put(R.id.pay_money_tv2, 8);
        sViewsWithIds.put(R.id.pay_money_et2, 9);
        sViewsWithIds.put(R.id.pay_tip_tv, 10);
        sViewsWithIds.put(R.id.ml_money_et, 11);
        sViewsWithIds.put(R.id.pay_cbx_wx, 12);
        sViewsWithIds.put(R.id.pay_cbx_ali, 13);
        sViewsWithIds.put(R.id.pay_cbx_xj, 14);
        sViewsWithIds.put(R.id.pay_cbx_uni, 15);
        sViewsWithIds.put(R.id.pay_cbx_zh, 16);
        sViewsWithIds.put(R.id.comment_tv, 17);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout bodyLayout;
    @Nullable
    private final KeyboardBinding localboardBinding;

    public ActivitySupplierSettlementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 18 is one more than the highest slot index used, comment_tv at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierSettlementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means this binding observes nothing; this is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterTextView) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);
        // Slot 2 can be null. In that case no keyboard binding is created and localboardBinding
        // stays null, so any code that uses it has to check for null first.
        this.localboardBinding = bindings[2] != null ? KeyboardBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings has run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is written under the instance lock, matching the locked reads in
        // hasPendingBindings and executeBindings.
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
        // Reports every variable id as set and stores nothing, because this class has no variable
        // field to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the entire bind step here, because there are no binding
        // expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
