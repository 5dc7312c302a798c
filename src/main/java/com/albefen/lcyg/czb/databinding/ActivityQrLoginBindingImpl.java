/*
 * Binds the QR login layout. It resolves five views once, passes four named ones to the parent,
 * and keeps the ConstraintLayout root. No variables, expressions or includes exist, so the only
 * state is a dirty flag: invalidateAll sets it, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.albefen.lcyg.czb.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.fbj.R;

public class ActivityQrLoginBindingImpl extends ActivityQrLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The toolbar, image and buttons take slots 1 to 4 and the root takes 0, giving 5 for
    // mapBindings. The image is found by id iv1, not by a name matching its field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv1, 2);
    sViewsWithIds.put(R.id.login_btn, 3);
    sViewsWithIds.put(R.id.cancel_btn, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // umbrella dirty flag
  private long mDirtyFlags = -1;

  public ActivityQrLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityQrLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and parameter order differ: cancel button from 4, image from 2, login button from
    // 3, toolbar from 1. Field count 0 means no observers.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (com.albefen.lcyg.czb.core.ui.ByToolbar) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      // With nothing to evaluate, a pass only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
