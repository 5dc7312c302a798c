package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipTodayReconciliationBinding extends ViewDataBinding {
  @NonNull
  public final TextView docCountTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final View shareBtn;

  @NonNull
  public final ByToolbar titleBar;

  protected ActivityVipTodayReconciliationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView docCountTv, TextView moneyTv, View shareBtn,
      ByToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docCountTv = docCountTv;
    this.moneyTv = moneyTv;
    this.shareBtn = shareBtn;
    this.titleBar = titleBar;
  }
}
