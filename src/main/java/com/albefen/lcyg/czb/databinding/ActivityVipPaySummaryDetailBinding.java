package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipPaySummaryDetailBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivityVipPaySummaryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLayout, RecyclerView recyclerView, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
