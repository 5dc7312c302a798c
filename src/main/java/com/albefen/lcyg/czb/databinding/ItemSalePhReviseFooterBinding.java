/*
 * Holds direct references to four views of a footer row: commentText and phTv as text views,
 * moreIv as an image, and layout typed only as View. It passes the root view and local field count
 * on to ViewDataBinding. Each field is final and set once in the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSalePhReviseFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentText;

  @NonNull
  public final View layout;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView phTv;

  protected ItemSalePhReviseFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentText, View layout,
      ImageView moreIv, TextView phTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.layout = layout;
    this.moreIv = moreIv;
    this.phTv = phTv;
  }
}
