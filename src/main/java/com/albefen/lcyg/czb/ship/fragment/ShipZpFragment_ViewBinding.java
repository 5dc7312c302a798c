/*
 * Wires ShipZpFragment's ship_ys_tv and ship_find_img views to the same onViewClicked, each
 * through its own debouncing listener, and removes both in unbind. Each view is kept in a field so
 * that unbind can detach its listener before the base bindings are cleared.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataFragment_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class ShipZpFragment_ViewBinding extends SimpleListDataFragment_ViewBinding {
  private ShipZpFragment target;

  private View view6;

  private View view5;

  @UiThread
  public ShipZpFragment_ViewBinding(final ShipZpFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails if the layout lacks this id; the text names the bound method for that error.
    view = Utils.findRequiredView(source, R.id.ship_ys_tv, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onViewClicked dispatches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_find_img, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null on the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view6.setOnClickListener(null);
    view6 = null;
    view5.setOnClickListener(null);
    view5 = null;

    super.unbind();
  }
}
