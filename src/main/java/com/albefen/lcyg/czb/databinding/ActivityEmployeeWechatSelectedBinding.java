package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityEmployeeWechatSelectedBinding extends ViewDataBinding {
  @NonNull
  public final View backBtn;

  @NonNull
  public final View findImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText titleSearchEt;

  @NonNull
  public final View titleTextTv;

  @NonNull
  public final TextView totalRecordCountTv;

  protected ActivityEmployeeWechatSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backBtn, View findImg, RecyclerView recyclerView,
      EditText titleSearchEt, View titleTextTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.findImg = findImg;
    this.recyclerView = recyclerView;
    this.titleSearchEt = titleSearchEt;
    this.titleTextTv = titleTextTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
