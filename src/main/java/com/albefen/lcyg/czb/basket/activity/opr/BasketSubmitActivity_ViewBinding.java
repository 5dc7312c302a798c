/*
 * Binds BasketSubmitActivity's views with the same ids and wiring as the refund screen. Checked
 * changes of pay_cbx_zh go to onCheckChanged, and comment_tv clicks go through a debouncing
 * listener to onViewClicked. Both views must exist in the layout or findRequiredView fails. unbind
 * is allowed once: it detaches both listeners and drops the references, and a repeat call throws
 * IllegalStateException.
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

public class BasketSubmitActivity_ViewBinding implements Unbinder {
  private BasketSubmitActivity target;

  private View payCombinedView;

  private View commentView;

  @UiThread
  public BasketSubmitActivity_ViewBinding(final BasketSubmitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    payCombinedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
