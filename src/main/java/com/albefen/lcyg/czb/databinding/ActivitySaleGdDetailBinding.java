package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleGdDetailBinding extends ViewDataBinding {
  @NonNull
  public final View antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LayoutLoadingOrErrorBinding loadingLayout;

  @NonNull
  public final View printBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View reviseBtn;

  @NonNull
  public final View submitBtn;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySaleGdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View antiBtn, LinearLayout bottomLayout, LayoutLoadingOrErrorBinding loadingLayout,
      View printBtn, RecyclerView recyclerView, View reviseBtn, View submitBtn, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.loadingLayout = loadingLayout;
    this.printBtn = printBtn;
    this.recyclerView = recyclerView;
    this.reviseBtn = reviseBtn;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }
}
