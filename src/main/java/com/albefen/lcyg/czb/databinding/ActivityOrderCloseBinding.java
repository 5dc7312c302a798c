package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderCloseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout month10Layout;

  @NonNull
  public final LinearLayout month11Layout;

  @NonNull
  public final LinearLayout month12Layout;

  @NonNull
  public final LinearLayout month1Layout;

  @NonNull
  public final LinearLayout month2Layout;

  @NonNull
  public final LinearLayout month3Layout;

  @NonNull
  public final LinearLayout month4Layout;

  @NonNull
  public final LinearLayout month5Layout;

  @NonNull
  public final LinearLayout month6Layout;

  @NonNull
  public final LinearLayout month7Layout;

  @NonNull
  public final LinearLayout month8Layout;

  @NonNull
  public final LinearLayout month9Layout;

  @NonNull
  public final ByToolbar titleBar;

  protected ActivityOrderCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout month10Layout, LinearLayout month11Layout, LinearLayout month12Layout,
      LinearLayout month1Layout, LinearLayout month2Layout, LinearLayout month3Layout,
      LinearLayout month4Layout, LinearLayout month5Layout, LinearLayout month6Layout,
      LinearLayout month7Layout, LinearLayout month8Layout, LinearLayout month9Layout,
      ByToolbar titleBar) {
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
