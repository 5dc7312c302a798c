/*
 * Locates the supplier form's eighteen views under a RelativeLayout root and passes them to
 * ActivitySupplierInfoBinding. The public constructor has mapBindings scan the root once into a
 * nineteen-slot array using sViewsWithIds. The private constructor then casts each slot to the
 * parent's field type. The form has no variables or observed fields, so the rebind cycle is just
 * one dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySupplierInfoBindingImpl extends ActivitySupplierInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout IDs do not always match field names. For example, supplier_code_et fills slot 3,
        // which becomes codeEt, and supplier_debt_et fills slot 7, which becomes debtTv, a
        // TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch_btn, 2);
        sViewsWithIds.put(R.id.supplier_code_et, 3);
        sViewsWithIds.put(R.id.supplier_name_et, 4);
        sViewsWithIds.put(R.id.suppler_phone_tv, 5);
        sViewsWithIds.put(R.id.supplier_phone_et, 6);
        sViewsWithIds.put(R.id.supplier_debt_et, 7);
        sViewsWithIds.put(R.id.chose_tv, 8);
        sViewsWithIds.put(R.id.layout, 9);
        sViewsWithIds.put(R.id.supplier_rebate_et, 10);
        sViewsWithIds.put(R.id.supplier_tag_et, 11);
        sViewsWithIds.put(R.id.supplier_pinyin_et, 12);
        sViewsWithIds.put(R.id.supplier_qq_et, 13);
        sViewsWithIds.put(R.id.supplier_email_et, 14);
        sViewsWithIds.put(R.id.supplier_address_et, 15);
        sViewsWithIds.put(R.id.supplier_comment_et, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.save_btn, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivitySupplierInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 mapped IDs plus the root in slot 0. A new view ID means raising this
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySupplierInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the real view class in the layout, or construction fails with
        // a ClassCastException. For example, slot 12 (supplier_pinyin_et) is cast to
        // CustomHintTextView for pinyinTv.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[15]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[3]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[14]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[4]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[6]
            , (com.albefen.lcyg.czb.core.ui.CustomHintTextView) bindings[12]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[10]
            , (com.albefen.lcyg.czb.core.ui.CustomHintEditText) bindings[11]
            , (com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox) bindings[2]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass, so hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value, or any earlier value, with the single
                // flag 0x1.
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so every change report returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no expressions. Clearing the flag under the same lock that invalidateAll
        // uses is all it does.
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
