/*
 * Keeps a popup's root LinearLayout in a private field and exposes it through the ViewBinding
 * getRoot contract.
 */
package com.albefen.lcyg.czb.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PopupShareOprBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
