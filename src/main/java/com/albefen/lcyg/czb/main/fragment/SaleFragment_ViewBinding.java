/*
 * Binds seven views of the sale layout so each click calls SaleFragment.onViewClick, through
 * ButterKnife's DebouncingOnClickListener. The constructor looks each view up by id in source,
 * keeps it in a field and sets the listener. unbind later uses those fields to remove every
 * listener and drop every reference. Since all seven views call the same method, onViewClick must
 * tell them apart by the view it receives. unbind works once; target being null marks a binding
 * already cleared.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SaleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private SaleFragment target;

  /**
   * Each view field is kept only so unbind can remove that view's listener.
   */
  private View productAddView;

  private View selectLayout;

  private View clearSelectButton;

  private View submitButton;

  private View saleGdCountView;

  private View bottomLayout;

  private View saleReuseLayout;

  @UiThread
  public SaleFragment_ViewBinding(final SaleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming 'method onViewClick' in the message, if the id is absent, so
    // every id here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.product_add_iv, "method 'onViewClick'");
    productAddView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'onViewClick'");
    selectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_select_btn, "method 'onViewClick'");
    clearSelectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClick'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_gd_count_tv, "method 'onViewClick'");
    saleGdCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClick'");
    bottomLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_reuse_layout, "method 'onViewClick'");
    saleReuseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the captured fragment reference, and nulling the field releases
    // the view.
    productAddView.setOnClickListener(null);
    productAddView = null;
    selectLayout.setOnClickListener(null);
    selectLayout = null;
    clearSelectButton.setOnClickListener(null);
    clearSelectButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    saleGdCountView.setOnClickListener(null);
    saleGdCountView = null;
    bottomLayout.setOnClickListener(null);
    bottomLayout = null;
    saleReuseLayout.setOnClickListener(null);
    saleReuseLayout = null;
  }
}
