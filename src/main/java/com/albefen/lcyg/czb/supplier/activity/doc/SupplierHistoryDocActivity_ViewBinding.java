/*
 * Binder that attaches debounced click listeners to three views of the given source, each calling
 * the activity's onSimpleViewClicked, and detaches them in unbind. The constructor must run before
 * any click reaches the activity. unbind works only once, because it clears target first and a
 * second call then throws.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierHistoryDocActivity_ViewBinding implements Unbinder {
  private SupplierHistoryDocActivity target;

  private View timeStartView;

  private View timeEndView;

  private View bottomLayoutView;


  @UiThread
  public SupplierHistoryDocActivity_ViewBinding(final SupplierHistoryDocActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout, and the string is used only in
    // that failure message. The view is stored so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClick'");
    timeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClick'");
    timeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClick'");
    bottomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimpleViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the listeners makes any later unbind call end at this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    timeStartView.setOnClickListener(null);
    timeStartView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
