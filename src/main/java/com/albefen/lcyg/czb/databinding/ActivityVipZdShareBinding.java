package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVipZdShareBinding extends ViewDataBinding {
  @NonNull
  public final View billTv;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final View findImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View shareTv;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final View todayBillTv;

  @NonNull
  public final TextView totalRecordCountTv;

  protected ActivityVipZdShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View billTv, EditText findEt, View findImg, RecyclerView recyclerView, View shareTv,
      ImageView sortIv, View todayBillTv, TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billTv = billTv;
    this.findEt = findEt;
    this.findImg = findImg;
    this.recyclerView = recyclerView;
    this.shareTv = shareTv;
    this.sortIv = sortIv;
    this.todayBillTv = todayBillTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
