/*
 * Binds a detail screen rooted in a LinearLayout that includes layout_loading_or_error.
 * mapBindings fills twelve slots: the root, the nested binding and ten id-tagged views. The
 * private constructor casts them into the parent's eleven fields in the parent's parameter order.
 * mDirtyFlags, changed only under synchronized(this), is set by invalidateAll, ORed by
 * onChangeLoadingOrError and cleared by executeBindings. Each of these steps, with
 * hasPendingBindings and setLifecycleOwner, also covers the nested loading-or-error binding.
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

public class ActivitySalePhDocDetailBindingImpl extends ActivitySalePhDocDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: root at 0, the loading-or-error binding at 1, and ten views at 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include hangs under the root, slot 0, and its binding is stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading_or_error"},
            new int[] {1},
            new int[] {R.layout.layout_loading_or_error});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts below. For example, title_text_tv is slot 10 and
        // title_back_btn slot 11, yet 11 is passed before 10 because titleBackBtn comes first
        // among the parent's parameters.
        sViewsWithIds.put(R.id.anti_btn, 2);
        sViewsWithIds.put(R.id.bottom_layout, 3);
        sViewsWithIds.put(R.id.copy_tv, 4);
        sViewsWithIds.put(R.id.notes_tv, 5);
        sViewsWithIds.put(R.id.print_btn, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.revise_btn, 8);
        sViewsWithIds.put(R.id.submit_btn, 9);
        sViewsWithIds.put(R.id.title_text_tv, 10);
        sViewsWithIds.put(R.id.title_back_btn, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySalePhDocDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings makes one pass over the tree under root and returns the twelve filled slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySalePhDocDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed local field 0, the slot onFieldChange maps to loadingOrError.
        // Slot 1 is the fourth argument here because of the parent's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Links the nested binding before invalidateAll below calls into it.
        setContainedBinding(this.loadingOrError);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Tags the root view so this binding can be retrieved from it.
        setRootTag(root);
        // Swaps the all-ones initial value for 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, so a pending 0x1 is dropped; loadingOrError is invalidated
                // directly on the next line.
                mDirtyFlags = 0x2L;
        }
        loadingOrError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any own bit answers true before the nested binding is consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingOrError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested loading layout's observers follow the same owner as this screen.
        loadingOrError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 is registered; any other id returns false.
            case 0 :
                return onChangeLoadingOrError((com.albefen.lcyg.czb.databinding.LayoutLoadingOrErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingOrError(LayoutLoadingOrErrorBinding LoadingOrError, int fieldId) {
        // fieldId 0 signals a change to the whole nested object. Example: after a pass the flags
        // are 0x0, and they become 0x1 here, so hasPendingBindings turns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock before the work keeps a change made during the pass for the
            // next one.
            mDirtyFlags = 0;
        }
        // No expressions belong to this layout; the pass only flushes the nested loading binding.
        executeBindingsOn(loadingOrError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingOrError
        flag 1 (0x2L): null
    flag mapping end*/
}
