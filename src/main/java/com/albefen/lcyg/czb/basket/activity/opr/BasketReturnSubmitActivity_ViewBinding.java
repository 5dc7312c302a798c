/*
 * Binds BasketReturnSubmitActivity's views: every checked change of the combined-pay box
 * pay_cbx_zh goes to onCheckChanged, and comment_tv clicks reach onViewClicked through a
 * debouncing listener. findRequiredView fails when either view is missing from the layout. unbind
 * may run once: it removes both listeners so no callback reaches the activity afterwards, and a
 * second call throws.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class BasketReturnSubmitActivity_ViewBinding implements Unbinder {
  private BasketReturnSubmitActivity target;

  private View payCombinedView;

  private View commentView;

  @UiThread
  public BasketReturnSubmitActivity_ViewBinding(final BasketReturnSubmitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    payCombinedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for setChecked calls as well as taps, with the new checked state.
        target.onCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onViewClicked'");
    commentView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) payCombinedView).setOnCheckedChangeListener(null);
    payCombinedView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
