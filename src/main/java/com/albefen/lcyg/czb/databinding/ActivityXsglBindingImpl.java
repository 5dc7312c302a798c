/*
 * Builds an ActivityXsglBinding from an inflated view tree. A static table maps 22 view ids to
 * slots 1 to 22, and mapBindings fills a 23-slot array in one walk of the tree, with the root
 * LinearLayout in slot 0. The private constructor then casts each slot and passes it on in field
 * order. The layout has no variables or expressions, so a rebind only clears a dirty flag and
 * never touches a view.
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

public class ActivityXsglBindingImpl extends ActivityXsglBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay unique and smaller than the 23 passed to mapBindings; adding an
        // id means raising that size too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fhy_xs_je_tv, 1);
        sViewsWithIds.put(R.id.fhy_xs_sl_tv, 2);
        sViewsWithIds.put(R.id.hy_xs_je_tv, 3);
        sViewsWithIds.put(R.id.hy_xs_sl_tv, 4);
        sViewsWithIds.put(R.id.js_hysl_tv, 5);
        sViewsWithIds.put(R.id.js_tv, 6);
        sViewsWithIds.put(R.id.jsdt_tv, 7);
        sViewsWithIds.put(R.id.jsml_tv, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.sr_ds_tv, 10);
        sViewsWithIds.put(R.id.sr_tv, 11);
        sViewsWithIds.put(R.id.sz_tv, 12);
        sViewsWithIds.put(R.id.title_bar, 13);
        sViewsWithIds.put(R.id.total_money_tv, 14);
        sViewsWithIds.put(R.id.wzf_tv, 15);
        sViewsWithIds.put(R.id.xj_tv, 16);
        sViewsWithIds.put(R.id.xs_hysl_tv, 17);
        sViewsWithIds.put(R.id.ylk_tv, 18);
        sViewsWithIds.put(R.id.zc_ds_tv, 19);
        sViewsWithIds.put(R.id.zc_tv, 20);
        sViewsWithIds.put(R.id.zfb_tv, 21);
        // The print button gets the highest slot although its field comes ninth, so its argument
        // below reads slot 22 between slots 8 and 9.
        sViewsWithIds.put(R.id.print_btn, 22);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityXsglBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled slot array that the private
        // constructor reads; no view lookups happen after this.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityXsglBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class no longer matches its cast throws ClassCastException here; for
        // example, titleBar expects slot 13 to hold a ByToolbar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout put on the root, and setRootTag then links this binding to the
        // root view.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a rebind requested on another thread is seen.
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
