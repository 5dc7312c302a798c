/*
 * Holds the root LinearLayout of one item layout and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.albefen.lcyg.czb.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBasketSummaryBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
