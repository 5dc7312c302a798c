/*
 * Holds typed, non-null references to the views of the product info screen, including four nested
 * bindings for included item layouts, so callers reach those views without looking them up by id.
 * A subclass locates the views and passes them to the protected constructor, which stores each one
 * once in a final field that never changes afterward.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView advTv;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView choseTv;

  @NonNull
  public final TextView deleteTv;

  /**
   * Nested bindings for included item layouts. Each keeps its own views and pending-binding state,
   * and the subclass forwards refresh, lifecycle and execution calls to it.
   */
  @NonNull
  public final ItemProductInfo1Binding productInfo1;

  @NonNull
  public final ItemProductInfo2Binding productInfo2;

  @NonNull
  public final ItemProductInfo4Binding productInfo4;

  @NonNull
  public final ItemProductInfo5Binding productInfo5;

  @NonNull
  public final EditText packageWeightEt;

  @NonNull
  public final TextView productTypeTv;

  @NonNull
  public final TextView productUnitTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Takes every view already resolved by the subclass. The local field count goes to the base
   * class, which sizes its change-observer slots from it.
   */
  protected ActivityProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advTv, RelativeLayout bottomLayout, TextView choseTv, TextView deleteTv,
      ItemProductInfo1Binding productInfo1, ItemProductInfo2Binding productInfo2,
      ItemProductInfo4Binding productInfo4, ItemProductInfo5Binding productInfo5,
      EditText packageWeightEt, TextView productTypeTv, TextView productUnitTv, TextView saveTv,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advTv = advTv;
    this.bottomLayout = bottomLayout;
    this.choseTv = choseTv;
    this.deleteTv = deleteTv;
    this.productInfo1 = productInfo1;
    this.productInfo2 = productInfo2;
    this.productInfo4 = productInfo4;
    this.productInfo5 = productInfo5;
    this.packageWeightEt = packageWeightEt;
    this.productTypeTv = productTypeTv;
    this.productUnitTv = productUnitTv;
    this.saveTv = saveTv;
    this.toolbar = toolbar;
  }
}
