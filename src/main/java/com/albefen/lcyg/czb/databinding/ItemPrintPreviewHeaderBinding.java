/*
 * Exposes seven views of a print preview header as typed fields: six TextViews and one
 * LinearLayout container. The subclass finds each view by id and passes it in, and the constructor
 * stores it in a public final field that callers reach without view lookups.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPrintPreviewHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView employeeTv;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final TextView marketNameTv;

  @NonNull
  public final TextView tenantNameTv;

  @NonNull
  public final TextView vipTv;

  /**
   * Parameters run in alphabetical field order, and the subclass's casts must follow that order.
   */
  protected ItemPrintPreviewHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeTv, TextView dateTv, TextView employeeTv,
      LinearLayout logoLayout, TextView marketNameTv, TextView tenantNameTv, TextView vipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeTv = codeTv;
    this.dateTv = dateTv;
    this.employeeTv = employeeTv;
    this.logoLayout = logoLayout;
    this.marketNameTv = marketNameTv;
    this.tenantNameTv = tenantNameTv;
    this.vipTv = vipTv;
  }
}
