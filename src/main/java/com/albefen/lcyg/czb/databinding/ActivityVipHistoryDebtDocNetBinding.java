package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipHistoryDebtDocNetBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final View cancelBtn;

  @NonNull
  public final View findBtn;

  @NonNull
  public final View searchEt;

  @NonNull
  public final CommonSearchWithFindLayoutBinding searchWithFindLayout;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  protected ActivityVipHistoryDebtDocNetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomStatLayoutBinding bottomStatLayout, View cancelBtn,
      View findBtn, View searchEt, CommonSearchWithFindLayoutBinding searchWithFindLayout,
      View timeEndTv, View timeStartTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.cancelBtn = cancelBtn;
    this.findBtn = findBtn;
    this.searchEt = searchEt;
    this.searchWithFindLayout = searchWithFindLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
  }
}
