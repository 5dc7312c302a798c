/*
 * Builds the binding for the 34-view sale dialog. The static table gives each view id a slot from
 * 1 to 34, and mapBindings walks the inflated tree into a 35-entry array with the root
 * LinearLayout at slot 0. The private constructor casts each slot and hands it to the base class
 * in slot order. The layout has no variables, so invalidateAll, hasPendingBindings and
 * executeBindings only raise, read and clear a single dirty bit.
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

public class DialogSaleMlBindingImpl extends DialogSaleMlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the base class's field order exactly, so slot n becomes the nth constructor
        // argument; check_box1 is slot 1 and ml_sb slot 34.
        sViewsWithIds.put(R.id.check_box1, 1);
        sViewsWithIds.put(R.id.check_box2, 2);
        sViewsWithIds.put(R.id.check_box3, 3);
        sViewsWithIds.put(R.id.check_box4, 4);
        sViewsWithIds.put(R.id.check_box5, 5);
        sViewsWithIds.put(R.id.check_box6, 6);
        sViewsWithIds.put(R.id.check_box7, 7);
        sViewsWithIds.put(R.id.check_box8, 8);
        // From here ids come in threes, base view, check box, then text view, so ml_cf, ml_cf_cbx
        // and ml_cf_tv take 9, 10 and 11.
        sViewsWithIds.put(R.id.ml_cf, 9);
        sViewsWithIds.put(R.id.ml_cf_cbx, 10);
        sViewsWithIds.put(R.id.ml_cf_tv, 11);
        sViewsWithIds.put(R.id.ml_cjf, 12);
        sViewsWithIds.put(R.id.ml_cjf_cbx, 13);
        sViewsWithIds.put(R.id.ml_cjf_tv, 14);
        sViewsWithIds.put(R.id.ml_cyjf, 15);
        sViewsWithIds.put(R.id.ml_cyjf_cbx, 16);
        sViewsWithIds.put(R.id.ml_cyjf_tv, 17);
        sViewsWithIds.put(R.id.ml_mf, 18);
        sViewsWithIds.put(R.id.ml_mf_cbx, 19);
        sViewsWithIds.put(R.id.ml_mf_tv, 20);
        sViewsWithIds.put(R.id.ml_mjf, 21);
        sViewsWithIds.put(R.id.ml_mjf_cbx, 22);
        sViewsWithIds.put(R.id.ml_mjf_tv, 23);
        sViewsWithIds.put(R.id.ml_msyjf, 24);
        sViewsWithIds.put(R.id.ml_msyjf_cbx, 25);
        sViewsWithIds.put(R.id.ml_msyjf_tv, 26);
        sViewsWithIds.put(R.id.ml_mwyjf, 27);
        sViewsWithIds.put(R.id.ml_mwyjf_cbx, 28);
        sViewsWithIds.put(R.id.ml_mwyjf_tv, 29);
        sViewsWithIds.put(R.id.ml_myjf, 30);
        sViewsWithIds.put(R.id.ml_myjf_cbx, 31);
        sViewsWithIds.put(R.id.ml_myjf_tv, 32);
        sViewsWithIds.put(R.id.ml_not_tv, 33);
        sViewsWithIds.put(R.id.ml_sb, 34);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSaleMlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the 34 mapped ids plus slot 0 for the root; adding a view means raising this count
        // and adding a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private DialogSaleMlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[34]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag and stores this binding on the root with setRootTag before
        // invalidateAll requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Reports pending work whenever any flag bit is set; the field starts with all bits
            // set and invalidateAll leaves only 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and ignores the value; nothing here holds a bound variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 passed to super means no observables were registered, so no
        // change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The binding pass only clears the flags; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
