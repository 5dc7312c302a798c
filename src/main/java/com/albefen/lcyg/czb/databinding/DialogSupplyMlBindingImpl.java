/*
 * Supplies DialogSupplyMlBinding with its eleven views and tracks a single dirty bit, since the
 * layout has no variables. mapBindings fills a twelve-slot array from the static table. The
 * private constructor casts slots into fields and keeps slot 0 as the root LinearLayout, then
 * invalidateAll schedules a rebind whose executeBindings only clears the bit.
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

public class DialogSupplyMlBindingImpl extends DialogSupplyMlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Check boxes take slots 1 to 5, their text views 6 to 10, and ml_not_tv 11, so the two
        // members of each pair sit five slots apart.
        sViewsWithIds.put(R.id.ml_mf_cbx, 1);
        sViewsWithIds.put(R.id.ml_mjf_cbx, 2);
        sViewsWithIds.put(R.id.ml_msyjf_cbx, 3);
        sViewsWithIds.put(R.id.ml_mwyjf_cbx, 4);
        sViewsWithIds.put(R.id.ml_myjf_cbx, 5);
        sViewsWithIds.put(R.id.ml_mf_tv, 6);
        sViewsWithIds.put(R.id.ml_mjf_tv, 7);
        sViewsWithIds.put(R.id.ml_msyjf_tv, 8);
        sViewsWithIds.put(R.id.ml_mwyjf_tv, 9);
        sViewsWithIds.put(R.id.ml_myjf_tv, 10);
        sViewsWithIds.put(R.id.ml_not_tv, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSupplyMlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 and the eleven ids at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogSupplyMlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants each pair together, so the reads interleave the two ranges: 1
        // and 6 for mlMfCbx and mlMfTv, 2 and 7 for the next pair, up to 5 and 10, then 11 for
        // mlNotTv.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones initial flag becomes 0x1L only after every field is set.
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
        // Reading under the same lock as the writes in invalidateAll and executeBindings means the
        // check sees a completed flag value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
