/*
 * Declares the base binding type for a layout that exposes no named views, passing the binding
 * component, root view and field count to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTenantMiniProgramBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass always passes 0.
   */
  protected DialogTenantMiniProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
