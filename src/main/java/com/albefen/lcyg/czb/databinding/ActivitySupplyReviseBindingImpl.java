/*
 * Fills the thirteen base class fields from one mapBindings walk of fourteen slots, with the root
 * at slot 0, and binds no data, so its passes only reset mDirtyFlags. Construction sets the single
 * dirty bit and schedules the first pass. After that, only invalidateAll can make the binding
 * pending again, because setVariable and onFieldChange never set a flag.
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

public class ActivitySupplyReviseBindingImpl extends ActivitySupplyReviseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 and 10 to 13 are two alphabetical id runs; the highest slot, 13, makes the
        // array size 14.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.drag_left_tv, 3);
        sViewsWithIds.put(R.id.drag_right_tv, 4);
        sViewsWithIds.put(R.id.product_recycler_view, 5);
        sViewsWithIds.put(R.id.product_type_recycler_view, 6);
        sViewsWithIds.put(R.id.select_tv, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.total_product_count_tv, 9);
        sViewsWithIds.put(R.id.basket_del_iv, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.product_del_iv, 12);
        sViewsWithIds.put(R.id.submit_btn, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySupplyReviseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyReviseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments track the base constructor, not slot order: basketDelIv is bindings[10],
        // bottomLayout is bindings[11], and submitBtn is bindings[13].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag used to find the root during the walk.
        this.mboundView0.setTag(null);
        // Registers this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value; 0x1 is the only bit this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a pass running elsewhere is seen either
            // before or after its reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the call reports true for every id.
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
            // Reached only through requestRebind's scheduling or an explicit
            // executePendingBindings; no view changes here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
