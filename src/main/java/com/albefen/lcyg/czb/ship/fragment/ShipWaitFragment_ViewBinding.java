/*
 * Wires ShipWaitFragment's search icon to onViewClicked through a debouncing listener and removes
 * it in unbind. The constructor keeps the view in view5 so that unbind can detach the listener
 * before the base bindings are cleared.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataFragment_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class ShipWaitFragment_ViewBinding extends SimpleListDataFragment_ViewBinding {
  private ShipWaitFragment target;

  private View view5;

  @UiThread
  public ShipWaitFragment_ViewBinding(final ShipWaitFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout lacks ship_find_img; the text names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.ship_find_img, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null on the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view5.setOnClickListener(null);
    view5 = null;

    super.unbind();
  }
}
