/*
 * Base binding for a layout that exposes no child views; it only forwards the component, root and
 * field count to ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogOrderBinding extends ViewDataBinding {
  protected DialogOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
