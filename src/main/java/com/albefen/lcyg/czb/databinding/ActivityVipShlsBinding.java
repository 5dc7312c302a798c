package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipShlsBinding extends ViewDataBinding {
  @NonNull
  public final View printBtn;

  @NonNull
  public final CommonSearchWithFilterLayoutBinding searchFilterLayout;

  @NonNull
  public final ImageView statIv;

  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalHeaderTv;

  protected ActivityVipShlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View printBtn, CommonSearchWithFilterLayoutBinding searchFilterLayout, ImageView statIv,
      View timeEndTv, View timeStartTv, ByToolbar toolbar, TextView totalHeaderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printBtn = printBtn;
    this.searchFilterLayout = searchFilterLayout;
    this.statIv = statIv;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalHeaderTv = totalHeaderTv;
  }
}
