/*
 * Holds direct references to five text views of a document detail header: carrierText, dateText,
 * docCodeText, employeeText and supplierText. It passes the root view and local field count on to
 * ViewDataBinding. Each field is final and assigned once in the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSupplyDocDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView carrierText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView docCodeText;

  @NonNull
  public final TextView employeeText;

  @NonNull
  public final TextView supplierText;

  protected ItemSupplyDocDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carrierText, TextView dateText, TextView docCodeText,
      TextView employeeText, TextView supplierText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carrierText = carrierText;
    this.dateText = dateText;
    this.docCodeText = docCodeText;
    this.employeeText = employeeText;
    this.supplierText = supplierText;
  }
}
