package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySupplyProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final View contentContainer;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySupplyProductInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View contentContainer, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }
}
