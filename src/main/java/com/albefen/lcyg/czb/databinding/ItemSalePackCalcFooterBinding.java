/*
 * Holds direct references to a comment EditText and an ImageView from a footer row, and passes the
 * root view and local field count on to ViewDataBinding; both fields are set once in the
 * constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSalePackCalcFooterBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final ImageView recentDescImage;

  protected ItemSalePackCalcFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText commentEditText,
      ImageView recentDescImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentEditText = commentEditText;
    this.recentDescImage = recentDescImage;
  }
}
