package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderBinding extends ViewDataBinding {
  @NonNull
  public final View timeEndTv;

  @NonNull
  public final View timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalTv;

  protected ActivityOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View timeEndTv, View timeStartTv, ByToolbar toolbar, TextView totalTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalTv = totalTv;
  }
}
