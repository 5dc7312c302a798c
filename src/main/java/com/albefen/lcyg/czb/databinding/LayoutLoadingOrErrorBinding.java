/*
 * Exposes the error image, the loading container and the tip text of a loading-or-error layout as
 * final fields. Callers can then switch between states by changing visibility, image or text. A
 * subclass supplies the three views through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLoadingOrErrorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView tipTv;

  protected LayoutLoadingOrErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorIv, LinearLayout loadingLayout, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIv = errorIv;
    this.loadingLayout = loadingLayout;
    this.tipTv = tipTv;
  }
}
