package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.SortUpDownView;

public abstract class ActivityVipWechatBinding extends ViewDataBinding {
  @NonNull
  public final View addressLayout;

  @NonNull
  public final View closeOrderSwitchBtn;

  @NonNull
  public final EditText findEt;

  @NonNull
  public final View findImg;

  @NonNull
  public final View priceEnableSwitchBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View showIv;

  @NonNull
  public final SortUpDownView sortUpDownView;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalRecordCountTv;

  protected ActivityVipWechatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addressLayout, View closeOrderSwitchBtn, EditText findEt, View findImg,
      View priceEnableSwitchBtn, RecyclerView recyclerView, View showIv,
      SortUpDownView sortUpDownView, ByToolbar toolbar, TextView totalCountTv,
      TextView totalRecordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.closeOrderSwitchBtn = closeOrderSwitchBtn;
    this.findEt = findEt;
    this.findImg = findImg;
    this.priceEnableSwitchBtn = priceEnableSwitchBtn;
    this.recyclerView = recyclerView;
    this.showIv = showIv;
    this.sortUpDownView = sortUpDownView;
    this.toolbar = toolbar;
    this.totalCountTv = totalCountTv;
    this.totalRecordCountTv = totalRecordCountTv;
  }
}
