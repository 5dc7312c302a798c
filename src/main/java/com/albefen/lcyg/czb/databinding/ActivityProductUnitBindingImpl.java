/*
 * Binds the product unit layout. It looks up six views once, gives five named ones to the parent,
 * and keeps the root. With no variables, expressions or included layouts, the dirty flag is its
 * only state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings checks it.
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

public class ActivityProductUnitBindingImpl extends ActivityProductUnitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root and ids fill slots 1 to 5, which gives the count of 6 passed to
    // mapBindings.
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

  public ActivityProductUnitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityProductUnitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow slots, not parameter order: slot 4 is the bottom layout, 2 the swipe-refresh
    // container, 3 the list, 1 the toolbar and 5 the count label. A field count of 0 keeps no
    // observers.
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
    // Overwrites the starting -1 with bit 0x1 and requests the first pass.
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
      // With nothing to bind, a pass only marks the binding clean again.
      mDirtyFlags = 0;
    }
  }
}
