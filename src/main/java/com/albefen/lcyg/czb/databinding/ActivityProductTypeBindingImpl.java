/*
 * Binds the product type layout. It resolves six views once, hands five named ones to the parent,
 * and keeps the root. It has no variables, expressions or included layouts, so its whole state is
 * one dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads
 * it.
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

public class ActivityProductTypeBindingImpl extends ActivityProductTypeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0 and the five id-mapped views take slots 1 to 5, which is why
    // mapBindings is given 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.pull_to_refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.bottom_layout, 4);
    sViewsWithIds.put(R.id.total_count_tv, 5);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // umbrella dirty flag
  private long mDirtyFlags = -1;

  public ActivityProductTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityProductTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are cast by slot, not by parameter order: bottom layout from 4, swipe-refresh
    // container from 2, list from 3, toolbar from 1, count label from 5. Field count 0 means no
    // observers are kept.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with bit 0x1 and schedules the first pass.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass only resets the flag to clean.
      mDirtyFlags = 0;
    }
  }
}
