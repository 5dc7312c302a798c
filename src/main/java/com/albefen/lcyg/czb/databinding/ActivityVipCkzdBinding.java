package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipCkzdBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final View commonTv;

  @NonNull
  public final View printBtn;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding titleBar;

  @NonNull
  public final TextView totalMoneyTv;

  protected ActivityVipCkzdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorView, View commonTv, View printBtn, LinearLayout rootLayout, View timeEndTv,
      View timeStartTv, CommonSearchWithFilterLayoutBinding titleBar, TextView totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.commonTv = commonTv;
    this.printBtn = printBtn;
    this.rootLayout = rootLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.titleBar = titleBar;
    this.totalMoneyTv = totalMoneyTv;
  }
}
