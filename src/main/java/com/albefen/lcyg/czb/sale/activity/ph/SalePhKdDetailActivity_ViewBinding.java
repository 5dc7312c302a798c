/*
 * Connects the void, revise and print buttons inside the root view to the activity's onClick, each
 * through a DebouncingOnClickListener that drops rapid repeat clicks. These are the same three ids
 * as in onClick's @OnClick list, so every route ends in its switch on view id. The three view
 * fields exist so that unbind can remove the listeners, and unbind throws if called a second time.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SalePhKdDetailActivity_ViewBinding implements Unbinder {
  private SalePhKdDetailActivity target;

  private View viewAnti;

  private View viewRevise;

  private View viewPrint;

  @UiThread
  public SalePhKdDetailActivity_ViewBinding(final SalePhKdDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if anti_btn is missing from the layout; the text names onClick in
    // that error.
    view = Utils.findRequiredView(source, R.id.anti_btn, "method 'onClick'");
    viewAnti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.revise_btn, "method 'onClick'");
    viewRevise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_btn, "method 'onClick'");
    viewPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of calling setOnClickListener on the fields already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener releases the captured activity, so the buttons no longer keep it
    // alive.
    viewAnti.setOnClickListener(null);
    viewAnti = null;
    viewRevise.setOnClickListener(null);
    viewRevise = null;
    viewPrint.setOnClickListener(null);
    viewPrint = null;
  }
}
