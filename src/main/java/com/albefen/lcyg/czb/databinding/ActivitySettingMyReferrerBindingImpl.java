/*
 * Binds a layout that has a RelativeLayout root, exposes three views by id and declares no
 * variables. The public constructor has mapBindings collect the views into a slot array. The
 * private constructor casts each slot into the base class fields. A dirty-flag long records
 * whether a rebind is pending, and because nothing is bound, executeBindings only clears that
 * flag.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivitySettingMyReferrerBindingImpl extends ActivitySettingMyReferrerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.pull_to_refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }
  // dirty flags, all set until the first rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivitySettingMyReferrerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 covers the root at slot 0 plus the three ids numbered 1 to 3 in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySettingMyReferrerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base parameter order differs from the slot order: pull-to-refresh is slot 2, the list is
    // slot 3 and the toolbar is slot 1. A view whose class differs from its cast throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Resets the flags to a single bit and schedules a rebind. The constructor calls this so that
    // executeBindings runs once before the screen is first used.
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
