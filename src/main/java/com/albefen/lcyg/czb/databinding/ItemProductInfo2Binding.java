/*
 * Holds typed references to four views of a product info row, three EditText fields and one
 * ImageView. The subclass passes them in alphabetical field order, and the constructor stores them
 * for direct use.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProductInfo2Binding extends ViewDataBinding {
  @NonNull
  public final EditText productCodeEt;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final EditText productNameEt;

  /**
   * Typed as an EditText, so its text can be edited like the other two input fields.
   */
  @NonNull
  public final EditText productSpecTv;

  protected ItemProductInfo2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText productCodeEt, ImageView productImg, EditText productNameEt,
      EditText productSpecTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productCodeEt = productCodeEt;
    this.productImg = productImg;
    this.productNameEt = productNameEt;
    this.productSpecTv = productSpecTv;
  }
}
