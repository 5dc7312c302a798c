/*
 * Binds a screen whose root LinearLayout holds two included layouts, a bottom statistics bar and a
 * search-with-filter bar, plus nine views found by id, among them a toolbar, a balance text,
 * cancel, share and print buttons, a swipe-refresh list and start and end time texts. The
 * constructor resolves every view in one pass and hands them to the parent class. No variables are
 * bound here, so the dirty flags only track the two includes plus one full-rebind bit. Each bind
 * pass clears the flags and forwards execution to both includes.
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

public class ActivityVipDzBindingImpl extends ActivityVipDzBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is one slot per binding: index 0 is the root, 1 and 2 are the includes, and 3 to
        // 11 are the id-mapped views, 12 in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit under slot 0, the root, and their bindings land at slots 1 and 2, in
        // the same order as the names and layout ids given here.
        sIncludes.setIncludes(0, 
            new String[] {"common_bottom_stat_layout", "common_search_with_filter_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_bottom_stat_layout, R.layout.common_search_with_filter_layout});
        // Maps each view id to its slot in the bindings array; the private constructor reads the
        // same slot numbers back, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.balance_money_tv, 4);
        sViewsWithIds.put(R.id.dialog_cancel_btn, 5);
        sViewsWithIds.put(R.id.dialog_share_wechat_btn, 6);
        sViewsWithIds.put(R.id.print_btn, 7);
        sViewsWithIds.put(R.id.pull_to_refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.time_end_tv, 10);
        sViewsWithIds.put(R.id.time_start_tv, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVipDzBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 12-slot array that the
        // private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityVipDzBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, one per included binding; onFieldChange
        // knows them as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[3]
            );
        // Marking each include as contained routes its rebind requests through this binding.
        setContainedBinding(this.bottomStatLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.searchWithFilterLayout);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit tied to no include, so it marks a full rebind on its own; the
                // include bits 0x1 and 0x2 stay clear until a change is reported.
                mDirtyFlags = 0x4L;
        }
        bottomStatLayout.invalidateAll();
        searchWithFilterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each include in turn; pending work
            // anywhere makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomStatLayout.hasPendingBindings()) {
            return true;
        }
        if (searchWithFilterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments, stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the same owner to both includes so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomStatLayout.setLifecycleOwner(lifecycleOwner);
        searchWithFilterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bottom stat binding and 1 the search-with-filter binding; any other
        // id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomStatLayout((com.albefen.lcyg.czb.databinding.CommonBottomStatLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSearchWithFilterLayout((com.albefen.lcyg.czb.databinding.CommonSearchWithFilterLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomStatLayout(CommonBottomStatLayoutBinding BottomStatLayout, int fieldId) {
        // Only field id 0 is acted on: it sets bit 0x1 and returns true so a rebind follows, e.g.
        // flags 0x0 become 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchWithFilterLayout(CommonSearchWithFilterLayoutBinding SearchWithFilterLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; the pass only runs the includes, bottom bar
        // first.
        executeBindingsOn(bottomStatLayout);
        executeBindingsOn(searchWithFilterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomStatLayout
        flag 1 (0x2L): searchWithFilterLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
