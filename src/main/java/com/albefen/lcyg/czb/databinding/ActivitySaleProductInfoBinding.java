/*
 * Holds the toolbar and the content container LinearLayout for the sale product info screen. The
 * implementation fills them once, and both are final and non-null.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySaleProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivitySaleProductInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }
}
