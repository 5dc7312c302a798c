/*
 * Keeps a spinner layout's TextView root in rootView and returns it through ViewBinding getRoot.
 */
package com.albefen.lcyg.czb.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SpinnerPersonalBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
