/*
 * Resolves the ActivityDgMiniProgramBinding views. mapBindings fills a five-slot array, with the
 * root LinearLayout at slot 0 and four id'd views at slots 1 to 4, and the constructor casts them
 * into the base fields. With no variables or observed fields, binding only sets and clears one
 * dirty bit.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.fbj.R;

public class ActivityDgMiniProgramBindingImpl extends ActivityDgMiniProgramBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The field names differ from the ids: tv fills titleTv, common_qr_iv fills qrImage and
        // tv01 fills subtitleTv, as the casts below show.
        sViewsWithIds.put(R.id.tv, 2);
        sViewsWithIds.put(R.id.common_qr_iv, 3);
        sViewsWithIds.put(R.id.tv01, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityDgMiniProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDgMiniProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes first because qrImage is the first view parameter of the base constructor.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ByToolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start with all bits set, become 0x1 here, and reach zero after the first
        // executeBindings.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
