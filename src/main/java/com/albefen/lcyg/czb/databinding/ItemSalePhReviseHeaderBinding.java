/*
 * Holds direct references to two header text views, docCodeText and docVipText, and passes the
 * root view and local field count on to ViewDataBinding; both fields are set once in the
 * constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSalePhReviseHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView docCodeText;

  @NonNull
  public final TextView docVipText;

  protected ItemSalePhReviseHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView docCodeText, TextView docVipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docCodeText = docCodeText;
    this.docVipText = docVipText;
  }
}
