/*
 * Exposes three views of one layout, an EditText and two TextViews, as public final typed fields
 * so callers reach them directly; a subclass finds the views and hands them to the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogInventoryCheckBinding extends ViewDataBinding {
  @NonNull
  public final EditText inventoryAfterEdit;

  @NonNull
  public final TextView inventoryBeforeTv;

  @NonNull
  public final TextView productWeightUnitTv;

  /**
   * Each view is assigned once, after the base ViewDataBinding is set up, and because the fields
   * are final the binding never switches to other views.
   */
  protected DialogInventoryCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inventoryAfterEdit, TextView inventoryBeforeTv, TextView productWeightUnitTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inventoryAfterEdit = inventoryAfterEdit;
    this.inventoryBeforeTv = inventoryBeforeTv;
    this.productWeightUnitTv = productWeightUnitTv;
  }
}
