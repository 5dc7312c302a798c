/*
 * Gives callers direct access to one ImageView of a bound layout, so they need no view lookup; the
 * Impl subclass supplies that view when the layout is bound.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityEmployeeMiniProgramBinding extends ViewDataBinding {
  @NonNull
  public final ImageView qrImageView;

  protected ActivityEmployeeMiniProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView qrImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrImageView = qrImageView;
  }
}
