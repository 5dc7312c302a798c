package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSalePhReviseFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final View layout;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView phTv;

  @NonNull
  public final Button submitBtn;

  protected ItemSalePhReviseFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentText, TextView countTv, Button deleteBtn, View layout,
      ImageView moreIv, TextView phTv, Button submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentText = commentText;
    this.countTv = countTv;
    this.deleteBtn = deleteBtn;
    this.layout = layout;
    this.moreIv = moreIv;
    this.phTv = phTv;
    this.submitBtn = submitBtn;
  }
}
