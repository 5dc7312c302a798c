package com.albefen.lcyg.czb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderCloseBinding extends ViewDataBinding {
  @NonNull
  public final View month10Layout;

  @NonNull
  public final View month11Layout;

  @NonNull
  public final View month12Layout;

  @NonNull
  public final View month1Layout;

  @NonNull
  public final View month2Layout;

  @NonNull
  public final View month3Layout;

  @NonNull
  public final View month4Layout;

  @NonNull
  public final View month5Layout;

  @NonNull
  public final View month6Layout;

  @NonNull
  public final View month7Layout;

  @NonNull
  public final View month8Layout;

  @NonNull
  public final View month9Layout;

  @NonNull
  public final ByToolbar titleBar;

  protected ActivityOrderCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View month10Layout, View month11Layout, View month12Layout, View month1Layout,
      View month2Layout, View month3Layout, View month4Layout, View month5Layout, View month6Layout,
      View month7Layout, View month8Layout, View month9Layout, ByToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.month10Layout = month10Layout;
    this.month11Layout = month11Layout;
    this.month12Layout = month12Layout;
    this.month1Layout = month1Layout;
    this.month2Layout = month2Layout;
    this.month3Layout = month3Layout;
    this.month4Layout = month4Layout;
    this.month5Layout = month5Layout;
    this.month6Layout = month6Layout;
    this.month7Layout = month7Layout;
    this.month8Layout = month8Layout;
    this.month9Layout = month9Layout;
    this.titleBar = titleBar;
  }
}
