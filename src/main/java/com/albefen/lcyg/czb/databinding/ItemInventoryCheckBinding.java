/*
 * Holds the root CardView of one item layout and returns it from getRoot, as ViewBinding requires.
 */
package com.albefen.lcyg.czb.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemInventoryCheckBinding implements ViewBinding {

  @NonNull
  private CardView rootView;

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
