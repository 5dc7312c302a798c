/*
 * Binds the hold, submit and total views of the sale confirmation screen to
 * SaleConfirmActivity.onViewClicked through ButterKnife's debouncing listener, and detaches them
 * again in unbind.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleConfirmActivity_ViewBinding implements Unbinder {

  private SaleConfirmActivity target;

  private View view2131297362;

  private View view2131297103;

  private View view2131297251;

  /**
   * findRequiredView throws when an id is missing from source, so all three views must exist for
   * binding to succeed.
   */
  @UiThread
  public SaleConfirmActivity_ViewBinding(final SaleConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.put_up_btn, "method 'onViewClicked'");
    view2131297362 = view;
    // Each click reaches onViewClicked, where NoFastClickAspect applies its own fast-click check
    // on top of the debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131297251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_number_tv, "method 'onViewClicked'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws. The listeners capture the final target parameter, so clearing each
   * view's listener is what stops clicks from reaching the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297251.setOnClickListener(null);
    view2131297251 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
  }
}
