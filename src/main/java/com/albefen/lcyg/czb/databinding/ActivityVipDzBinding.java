package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipDzBinding extends ViewDataBinding {
  @NonNull
  public final View balanceMoneyTv;

  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final View dialogCancelBtn;

  @NonNull
  public final View dialogShareWechatBtn;

  @NonNull
  public final View printBtn;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchWithFilterLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivityVipDzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View balanceMoneyTv, CommonBottomStatLayoutBinding bottomStatLayout, View dialogCancelBtn,
      View dialogShareWechatBtn, View printBtn,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, View timeEndTv, View timeStartTv,
      ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceMoneyTv = balanceMoneyTv;
    this.bottomStatLayout = bottomStatLayout;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogShareWechatBtn = dialogShareWechatBtn;
    this.printBtn = printBtn;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
  }
}
