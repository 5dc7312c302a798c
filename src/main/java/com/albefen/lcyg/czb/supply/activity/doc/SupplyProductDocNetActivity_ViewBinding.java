/*
 * Wires the start-time, end-time and bottom views of the product document screen to the activity's
 * onSimpleViewClicked overloads, and undoes that wiring on unbind. Each handler is a debouncing
 * listener, so rapid repeat taps are suppressed. unbind may run once; a second call throws.
 */
package com.albefen.lcyg.czb.supply.activity.doc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyProductDocNetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to reject a second release.
   */
  private SupplyProductDocNetActivity target;

  private View viewTimeStart;

  private View viewTimeEnd;

  private View viewBottomLayout;

  @UiThread
  public SupplyProductDocNetActivity_ViewBinding(final SupplyProductDocNetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent from the layout, so a layout mismatch surfaces
    // at bind time.
    view = Utils.findRequiredView(source, R.id.time_start_tv, "method 'onViewClicked'");
    viewTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both time views are cast to TextView, which picks the TextView overload; the bottom
        // layout below uses the ViewGroup one.
        target.onSimpleViewClicked((TextView) Utils.castParam(v, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.time_end_tv, "method 'onViewClicked'");
    viewTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked((TextView) Utils.castParam(v, "doClick", 0, "onViewClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    viewBottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSimpleViewClicked((ViewGroup) Utils.castParam(v, "doClick", 0, "onViewClicked", 0, ViewGroup.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here, before any view reference, by then null, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its reference is dropped, so the views no longer reach the
    // activity through their listeners.
    viewTimeStart.setOnClickListener(null);
    viewTimeStart = null;
    viewTimeEnd.setOnClickListener(null);
    viewTimeEnd = null;
    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;
  }
}
