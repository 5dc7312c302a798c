/*
 * Binds a layout whose root is a FrameLayout, returning that root from the ViewBinding getRoot
 * method.
 */
package com.albefen.lcyg.czb.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScannerCameraBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
