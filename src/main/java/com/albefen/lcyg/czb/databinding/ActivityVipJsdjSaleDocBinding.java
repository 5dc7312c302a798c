/*
 * Holds public final references to the views of a sale-document screen: a toolbar, a start/end
 * time pair, a print control and a record count label. The subclass finds these views and passes
 * them in, and the constructor stores each one after the ViewDataBinding setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityVipJsdjSaleDocBinding extends ViewDataBinding {
  @NonNull
  public final TextView printBtn;

  @NonNull
  public final TextView timeEndTv;

  @NonNull
  public final TextView timeStartTv;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalRecordCount;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the only subclass shown passes 0.
   */
  protected ActivityVipJsdjSaleDocBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView printBtn, TextView timeEndTv, TextView timeStartTv,
      ByToolbar toolbar, TextView totalRecordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.printBtn = printBtn;
    this.timeEndTv = timeEndTv;
    this.timeStartTv = timeStartTv;
    this.toolbar = toolbar;
    this.totalRecordCount = totalRecordCount;
  }
}
