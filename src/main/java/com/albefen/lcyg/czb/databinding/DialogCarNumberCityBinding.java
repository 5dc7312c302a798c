/*
 * Exposes a dialog layout's grid view as a final field for callers; a subclass finds the view and
 * passes it, with the root and observed-field count, to the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCarNumberCityBinding extends ViewDataBinding {
  @NonNull
  public final GridView gridView;

  protected DialogCarNumberCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
