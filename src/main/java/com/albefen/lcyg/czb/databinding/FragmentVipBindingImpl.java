/*
 * Fills the view fields of FragmentVipBinding from a view tree that is already laid out, and
 * supplies the rebind bookkeeping the base class calls. A static table maps each view id to a slot
 * in the array that mapBindings fills, and the private constructor casts each slot to its field's
 * type. The layout binds no variables or expressions, so a dirty flag is the only state.
 * invalidateAll raises the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;
import com.albefen.lcyg.czb.core.ui.NumImageView;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;
import com.albefen.lcyg.fbj.R;

public class FragmentVipBindingImpl extends FragmentVipBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot 0 is kept for the root and the ids take slots 1 to 17, which is why mapBindings
        // below asks for 18 entries.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.title_back_btn, 2);
        sparseIntArray.put(R.id.title_debug_tv, 3);
        sparseIntArray.put(R.id.title_text_tv, 4);
        sparseIntArray.put(R.id.title_image_view, 5);
        sparseIntArray.put(R.id.title_end_tv, 6);
        sparseIntArray.put(R.id.relative_layout, 7);
        sparseIntArray.put(R.id.find_et, 8);
        sparseIntArray.put(R.id.find_img, 9);
        // The sort_tv id fills slot 10, which the constructor casts to SortUpDownView for the
        // sortUpDownView field.
        sparseIntArray.put(R.id.sort_tv, 10);
        sparseIntArray.put(butterknife.R.id.line1, 11);
        sparseIntArray.put(R.id.pull_to_refresh_layout, 12);
        sparseIntArray.put(R.id.recycler_view, 13);
        sparseIntArray.put(R.id.bottom_layout, 14);
        sparseIntArray.put(R.id.total_count_tv, 15);
        sparseIntArray.put(R.id.total_balance_tv, 16);
        sparseIntArray.put(R.id.search_key_recycler_view, 17);
    }

    public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once. It puts the root at slot 0 and each view
        // whose id is in sViewsWithIds at its mapped slot; no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type, so a view of another type at that id throws
        // ClassCastException. A slot whose id is not found stays null, and so does its field.
        super(bindingComponent, root, 0, (LinearLayout) bindings[14], (CustomHintEditText) bindings[8],
                (ImageView) bindings[9], (View) bindings[11], (SwipeRefreshLayout) bindings[12],
                (RecyclerView) bindings[13], (RelativeLayout) bindings[7], (RecyclerView) bindings[17],
                (SortUpDownView) bindings[10], (NumImageView) bindings[2], (TextView) bindings[3],
                (AppCompatTextView) bindings[6], (ImageView) bindings[5], (TextView) bindings[4],
                (ConstraintLayout) bindings[1], (TextView) bindings[16], (TextView) bindings[15]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, so the binding
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag. It locks on the
        // same monitor as invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // There are zero local fields, so nothing is observed and no change ever marks the binding
        // dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any variable id and value without storing either, so setting a variable
        // has no effect on the views.
        return true;
    }
}
