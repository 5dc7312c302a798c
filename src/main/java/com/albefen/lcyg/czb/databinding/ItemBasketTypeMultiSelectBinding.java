/*
 * Keeps the ConstraintLayout at the root of one item layout and hands it back from getRoot under
 * the ViewBinding interface.
 */
package com.albefen.lcyg.czb.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBasketTypeMultiSelectBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
