/*
 * Binds ShipCompleteFragment's search icon (ship_find_img) to its onViewClicked method through a
 * debouncing click listener, on top of the bindings made by SimpleListDataFragment_ViewBinding.
 * unbind removes that listener and then clears the base class bindings.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataFragment_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class ShipCompleteFragment_ViewBinding extends SimpleListDataFragment_ViewBinding {
  private ShipCompleteFragment target;

  private View shipFindView;

  @UiThread
  public ShipCompleteFragment_ViewBinding(final ShipCompleteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at once if the layout has no ship_find_img view.
    view = Utils.findRequiredView(source, R.id.ship_find_img, "method 'onViewClicked'");
    shipFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, since target is already null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the fragment.
    shipFindView.setOnClickListener(null);
    shipFindView = null;

    super.unbind();
  }
}
