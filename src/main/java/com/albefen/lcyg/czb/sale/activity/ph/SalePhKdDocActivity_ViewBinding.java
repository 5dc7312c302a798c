/*
 * Connects the three title views of SalePhKdDocActivity to its onViewClicked, each through a
 * DebouncingOnClickListener that passes the tapped view along, and keeps the views so unbind can
 * detach them. The constructor fails if any of the three ids is absent from the source layout.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhKdDocActivity_ViewBinding implements Unbinder {
  private SalePhKdDocActivity target;

  private View titleBackView;

  private View titleVisibleView;

  private View titleEndView;

  @UiThread
  public SalePhKdDocActivity_ViewBinding(final SalePhKdDocActivity target, View source) {
    this.target = target;

    View view;
    // The string only describes the binding in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_visible_tv, "method 'onViewClicked'");
    titleVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_end_tv, "method 'onViewClicked'");
    titleEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings already released, so a second unbind throws; otherwise the
    // listeners are removed and the references dropped so the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleVisibleView.setOnClickListener(null);
    titleVisibleView = null;
    titleEndView.setOnClickListener(null);
    titleEndView = null;
  }
}
