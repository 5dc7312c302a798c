package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSalePackCalcFooterBinding extends ViewDataBinding {
  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final EditText commentEditText;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final TextView docTv;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final Button notesBtn;

  @NonNull
  public final ImageView recentDescImage;

  @NonNull
  public final ImageView recentDescIv;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final TextView titleTv;

  protected ItemSalePackCalcFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addBtn, Button backBtn, EditText commentEditText,
      Button deleteBtn, TextView docTv, Button editBtn, Button notesBtn, ImageView recentDescImage,
      ImageView recentDescIv, Button submitBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.backBtn = backBtn;
    this.commentEditText = commentEditText;
    this.deleteBtn = deleteBtn;
    this.docTv = docTv;
    this.editBtn = editBtn;
    this.notesBtn = notesBtn;
    this.recentDescImage = recentDescImage;
    this.recentDescIv = recentDescIv;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
  }
}
