/*
 * Holds the root RelativeLayout of one item layout and returns it from getRoot, as ViewBinding
 * requires.
 */
package com.albefen.lcyg.czb.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCSaleSzContentBinding implements ViewBinding {

  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
