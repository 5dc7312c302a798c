/*
 * Wires AccountPayActivity's four clickable views. The constructor looks up close_btn, pay_btn,
 * recommend_btn and exit_tv, and gives each a Butter Knife debouncing listener that forwards to
 * onViewClicked, whose switch tells them apart by id. unbind reverses this: it clears the target
 * and each listener so the views stop holding the activity.
 */
package com.albefen.lcyg.czb.pay.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class AccountPayActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null target marks the bindings as already released.
   */
  private AccountPayActivity target;

  private View viewCloseBtn;

  private View viewPayBtn;

  private View viewRecommendBtn;

  private View viewExitTv;

  @UiThread
  public AccountPayActivity_ViewBinding(final AccountPayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout, so a layout that drops one of these
    // views fails when binding.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    viewCloseBtn = view;
    // All four listeners call the same method, and the view passed in carries the id that picks
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_btn, "method 'onViewClicked'");
    viewRecommendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'onViewClicked'");
    viewExitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Calling unbind twice throws rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is set to null, so no view keeps a reference to
    // the activity through its listener.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewRecommendBtn.setOnClickListener(null);
    viewRecommendBtn = null;
    viewExitTv.setOnClickListener(null);
    viewExitTv = null;
  }
}
