/*
 * Holds the one ImageView of its layout, commonQrIv, in a final field that the constructor sets
 * once for a subclass that finds the view.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShipperMiniProgramBinding extends ViewDataBinding {
  @NonNull
  public final ImageView commonQrIv;

  protected ActivityShipperMiniProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView commonQrIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonQrIv = commonQrIv;
  }
}
