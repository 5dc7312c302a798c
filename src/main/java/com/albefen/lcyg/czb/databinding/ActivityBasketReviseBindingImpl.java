/*
 * Builds the concrete binding for the basket-revise layout. The public constructor walks the root
 * view once with mapBindings and collects up to 14 views into an array. The private constructor
 * then casts the array slots into the typed fields of ActivityBasketReviseBinding. The layout has
 * no variables and no observed fields, so mDirtyFlags tracks a single bit: invalidateAll sets it,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityBasketReviseBindingImpl extends ActivityBasketReviseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0, 1 and 2 are not listed
        // here, so mapBindings fills the root, contentLayout and the keyboard slot without this id
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.select_layout, 4);
        sViewsWithIds.put(R.id.select_tv, 5);
        sViewsWithIds.put(R.id.vip_store_tv, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.radio_group, 8);
        sViewsWithIds.put(R.id.radio_wx, 9);
        sViewsWithIds.put(R.id.radio_ali, 10);
        sViewsWithIds.put(R.id.radio_xj, 11);
        sViewsWithIds.put(R.id.radio_sz, 12);
        sViewsWithIds.put(R.id.radio_union, 13);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Null when slot 2 of the bindings array is empty; otherwise it is a KeyboardBinding bound to
     * the view in that slot.
     */
    @Nullable
    private final KeyboardBinding mboundView2;

    public ActivityBasketReviseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the length of the bindings array: slots 0 to 13, where 13 is the highest index
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityBasketReviseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observed local fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The null check lets the binding be built even when slot 2 holds no view.
        this.mboundView2 = bindings[2] != null ? KeyboardBinding.bind((android.view.View) bindings[2]) : null;
        // Links root to this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last. By this point the field initializer has set mDirtyFlags to all ones, and this
        // call narrows it to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. With no child bindings, the answer depends on this flag alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and nothing is stored. A true
        // result does not mean a value was kept.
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
            // Clearing the flag is the whole pass, since there are no expressions or child
            // bindings. After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
