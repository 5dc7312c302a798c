/*
 * Exposes one layout's views as public final fields: a toolbar, ten text views, a bottom row and
 * the binding of an included loading-or-error layout. A subclass maps the views and passes them to
 * the protected constructor, which stores each in its field. The included layout's own views are
 * reached through that nested binding, not through this class.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySzDocNetDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView antiBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView commentAntiTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView employeeTv;

  /**
   * This is a binding object, not a view. The subclass registers it as contained and forwards
   * invalidation, pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final LayoutLoadingOrErrorBinding loadingOrErrorLayout;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView payModeTv;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final TextView szTypeTv;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * Hands the root and local field count to ViewDataBinding, then assigns each argument to the
   * field of the same name.
   */
  protected ActivitySzDocNetDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView antiBtn, LinearLayout bottomLayout, TextView codeTv,
      TextView commentAntiTv, TextView commentTv, TextView dateTv, TextView employeeTv,
      LayoutLoadingOrErrorBinding loadingOrErrorLayout, TextView moneyTv, TextView payModeTv,
      TextView printBtn, TextView szTypeTv, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.antiBtn = antiBtn;
    this.bottomLayout = bottomLayout;
    this.codeTv = codeTv;
    this.commentAntiTv = commentAntiTv;
    this.commentTv = commentTv;
    this.dateTv = dateTv;
    this.employeeTv = employeeTv;
    this.loadingOrErrorLayout = loadingOrErrorLayout;
    this.moneyTv = moneyTv;
    this.payModeTv = payModeTv;
    this.printBtn = printBtn;
    this.szTypeTv = szTypeTv;
    this.toolbar = toolbar;
  }
}
