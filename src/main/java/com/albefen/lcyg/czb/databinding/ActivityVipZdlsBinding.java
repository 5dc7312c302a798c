package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipZdlsBinding extends ViewDataBinding {
  @NonNull
  public final CommonBottomStatLayoutBinding bottomStatLayout;

  @NonNull
  public final View commonTv;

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
  public final View totalLayout;

  @NonNull
  public final View totalMoneyTv;

  protected ActivityVipZdlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonBottomStatLayoutBinding bottomStatLayout, View commonTv, View printBtn,
      CommonSearchWithFilterLayoutBinding searchWithFilterLayout, View timeEndTv, View timeStartTv,
      ByToolbar toolbar, View totalLayout, View totalMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomStatLayout = bottomStatLayout;
    this.commonTv = commonTv;
    this.printBtn = printBtn;
    this.searchWithFilterLayout = searchWithFilterLayout;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalLayout = totalLayout;
    this.totalMoneyTv = totalMoneyTv;
  }
}
