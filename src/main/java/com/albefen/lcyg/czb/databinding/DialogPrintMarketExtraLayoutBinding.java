/*
 * Exposes four views of a layout as public final fields, an EditText and three TextViews, located
 * by the subclass and handed to the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPrintMarketExtraLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final EditText infoEt;

  @NonNull
  public final TextView submitBtn;

  /**
   * Parameters follow field-name order, cancelBtn first, so the subclass reorders its slots to
   * match.
   */
  protected DialogPrintMarketExtraLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, TextView countTv, EditText infoEt,
      TextView submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.countTv = countTv;
    this.infoEt = infoEt;
    this.submitBtn = submitBtn;
  }
}
