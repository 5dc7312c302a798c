/*
 * Builds the concrete binding for that layout. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree into a 16-slot array, and the private constructor casts each
 * slot into the matching superclass field. No variables or observable fields are bound, so the
 * rebind cycle tracks a single dirty flag: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set. Every read and
 * write of the flag happens while holding this object's lock.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivityVipSqzdBindingImpl extends ActivityVipSqzdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 15 are the array indices the constructor reads. Slot 0 has no entry because it
     * holds the root layout, which is why the array is sized 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.select_all_btn, 3);
        sViewsWithIds.put(R.id.time_layout, 4);
        sViewsWithIds.put(R.id.time_start_tv, 5);
        sViewsWithIds.put(R.id.split_line, 6);
        sViewsWithIds.put(R.id.time_end_tv, 7);
        sViewsWithIds.put(R.id.sort_tv, 8);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.bottom_layout, 11);
        sViewsWithIds.put(R.id.total_count_tv, 12);
        sViewsWithIds.put(R.id.total_money_tv, 13);
        sViewsWithIds.put(R.id.share_btn, 14);
        sViewsWithIds.put(R.id.submit_btn, 15);
    }
    /**
     * Starts with every bit set, so hasPendingBindings answers true from construction until the
     * first executeBindings, even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityVipSqzdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 16 covers slots 0 through 15. A view id added to the table needs this count
        // raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVipSqzdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[11]
            , (SwipeRefreshLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (Button) bindings[15]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[5]
            , (ByToolbar) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag the tree walk used to recognise the root layout. setRootTag then stores
        // this binding on the root, so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first scheduled pass runs executeBindings and
        // clears the flag.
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
}
