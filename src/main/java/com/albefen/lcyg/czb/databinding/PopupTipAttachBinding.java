/*
 * Binds a popup layout whose root is a ConstraintLayout, exposing that root through the
 * ViewBinding getRoot method.
 */
package com.albefen.lcyg.czb.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopupTipAttachBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
