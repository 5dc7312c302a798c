package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleProductDocNetBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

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

  @NonNull
  public final View totalMoneyTv;

  protected ActivitySaleProductDocNetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonBottomStatLayoutBinding bottomStatLayout, View printBtn,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, View timeEndTv, View timeStartTv,
      ByToolbar toolbar, View totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.printBtn = printBtn;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalMoneyTv = totalMoneyTv;
  }
}
