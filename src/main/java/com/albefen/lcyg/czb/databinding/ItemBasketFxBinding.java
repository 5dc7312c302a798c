/*
 * Exposes a row rooted at a CardView through getRoot, keeping no references to child views.
 */
package com.albefen.lcyg.czb.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemBasketFxBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
