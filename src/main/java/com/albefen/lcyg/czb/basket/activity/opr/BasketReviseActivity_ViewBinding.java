/*
 * Binds a BasketReviseActivity to four radio views in its layout, sending each click to
 * onRadioViewClicked. The views are kept in fields so unbind can detach their listeners. Binding
 * fails at once if any id is missing, and unbind may run only once.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class BasketReviseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as a sign it already ran.
   */
  private BasketReviseActivity target;

  private View radioXjView;

  private View radioWxView;

  private View radioAliView;

  private View radioUnionView;

  @UiThread
  public BasketReviseActivity_ViewBinding(final BasketReviseActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted text in the message if radio_xj is not found under source.
    view = Utils.findRequiredView(source, R.id.radio_xj, "method 'onRadioViewClicked'");
    radioXjView = view;
    // Debounced so rapid repeat taps yield one call. The handler gets the clicked view, which is
    // how the four radios are told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_wx, "method 'onRadioViewClicked'");
    radioWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_ali, "method 'onRadioViewClicked'");
    radioAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_union, "method 'onRadioViewClicked'");
    radioUnionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated call throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the captured constructor parameter, not the field, so removing them is
    // what frees the activity from these views.
    radioXjView.setOnClickListener(null);
    radioXjView = null;
    radioWxView.setOnClickListener(null);
    radioWxView = null;
    radioAliView.setOnClickListener(null);
    radioAliView = null;
    radioUnionView.setOnClickListener(null);
    radioUnionView = null;
  }
}
