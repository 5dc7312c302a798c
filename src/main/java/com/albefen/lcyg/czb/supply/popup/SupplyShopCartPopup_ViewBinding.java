/*
 * Connects four views in the shop cart popup's layout to the popup's onViewClicked handler, and
 * later detaches them. The constructor finds each required view by id in source, keeps a reference
 * to it, and installs a debouncing click listener that passes the clicked view to
 * target.onViewClicked. The same handler serves all four views, so the popup must tell them apart
 * by view id. unbind may run only once: it clears target and every listener, so the views no
 * longer point back to the popup.
 */
package com.albefen.lcyg.czb.supply.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

/**
 * 类描述：购物车弹出窗口的视图绑定
 */
public class SupplyShopCartPopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value also marks the bindings as already released.
   */
  private SupplyShopCartPopup target;

  /**
   * Each view reference is kept only so that unbind can remove its listener later.
   */
  private View viewTransferTv;

  private View viewRecentTransferIv;

  private View viewSubmitBtn;

  private View viewBottomLayout;

  @UiThread
  public SupplyShopCartPopup_ViewBinding(SupplyShopCartPopup target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id; the description text is used in that failure's
    // message.
    view = Utils.findRequiredView(source, R.id.transfer_tv, "method 'onViewClicked'");
    viewTransferTv = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_transfer_iv, "method 'onViewClicked'");
    viewRecentTransferIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    viewBottomLayout = view;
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
    // A second call throws instead of running silently on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTransferTv.setOnClickListener(null);
    viewTransferTv = null;
    viewRecentTransferIv.setOnClickListener(null);
    viewRecentTransferIv = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewBottomLayout.setOnClickListener(null);
    viewBottomLayout = null;
  }
}
