/*
 * Holds typed references to the views of a screen made of a title toolbar, a pull-to-refresh area
 * and twenty TextViews, printBtn among them. ActivityXsglBindingImpl finds the views and passes
 * them to the constructor, which stores each in a public final field. There are no binding
 * variables, so the text shown is set by other code.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityXsglBinding extends ViewDataBinding {
  @NonNull
  public final TextView fhyXsJeTv;

  @NonNull
  public final TextView fhyXsSlTv;

  @NonNull
  public final TextView hyXsJeTv;

  @NonNull
  public final TextView hyXsSlTv;

  @NonNull
  public final TextView jsHyslTv;

  @NonNull
  public final TextView jsTv;

  @NonNull
  public final TextView jsdtTv;

  @NonNull
  public final TextView jsmlTv;

  /**
   * A TextView rather than a Button, taken from slot 22, the last slot in the Impl table.
   */
  @NonNull
  public final TextView printBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView srDsTv;

  @NonNull
  public final TextView srTv;

  @NonNull
  public final TextView szTv;

  /**
   * Typed as the app's own ByToolbar, so the layout must use that class at title_bar or the Impl
   * cast fails.
   */
  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView wzfTv;

  @NonNull
  public final TextView xjTv;

  @NonNull
  public final TextView xsHyslTv;

  @NonNull
  public final TextView ylkTv;

  @NonNull
  public final TextView zcDsTv;

  @NonNull
  public final TextView zcTv;

  @NonNull
  public final TextView zfbTv;

  /**
   * Parameters come in alphabetical field order, which differs from slot order for printBtn only;
   * callers must keep each view in its matching position.
   */
  protected ActivityXsglBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fhyXsJeTv, TextView fhyXsSlTv, TextView hyXsJeTv, TextView hyXsSlTv,
      TextView jsHyslTv, TextView jsTv, TextView jsdtTv, TextView jsmlTv, TextView printBtn,
      SwipeRefreshLayout refreshLayout, TextView srDsTv, TextView srTv, TextView szTv,
      ByToolbar titleBar, TextView totalMoneyTv, TextView wzfTv, TextView xjTv, TextView xsHyslTv,
      TextView ylkTv, TextView zcDsTv, TextView zcTv, TextView zfbTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fhyXsJeTv = fhyXsJeTv;
    this.fhyXsSlTv = fhyXsSlTv;
    this.hyXsJeTv = hyXsJeTv;
    this.hyXsSlTv = hyXsSlTv;
    this.jsHyslTv = jsHyslTv;
    this.jsTv = jsTv;
    this.jsdtTv = jsdtTv;
    this.jsmlTv = jsmlTv;
    this.printBtn = printBtn;
    this.refreshLayout = refreshLayout;
    this.srDsTv = srDsTv;
    this.srTv = srTv;
    this.szTv = szTv;
    this.titleBar = titleBar;
    this.totalMoneyTv = totalMoneyTv;
    this.wzfTv = wzfTv;
    this.xjTv = xjTv;
    this.xsHyslTv = xsHyslTv;
    this.ylkTv = ylkTv;
    this.zcDsTv = zcDsTv;
    this.zcTv = zcTv;
    this.zfbTv = zfbTv;
  }
}
