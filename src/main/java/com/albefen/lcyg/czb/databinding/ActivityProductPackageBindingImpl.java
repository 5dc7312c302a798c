/*
 * Binds the product package layout. It resolves five views once, passes the four named ones to the
 * parent, and keeps the root. With no variables, expressions or included layouts, its only state
 * is a dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports it.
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

public class ActivityProductPackageBindingImpl extends ActivityProductPackageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0 and the four id-mapped views take slots 1 to 4, hence the 5 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.bottom_layout, 3);
    sViewsWithIds.put(R.id.total_count_tv, 4);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // umbrella dirty flag
  private long mDirtyFlags = -1;

  public ActivityProductPackageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityProductPackageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count is 0 because no observable fields are watched. For the same reason,
    // onFieldChange reports every change as unhandled.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x1, replacing the initial -1, and schedules a pass.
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
      // There are no expressions to evaluate, so a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
