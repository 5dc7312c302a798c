/*
 * Binds a SupplyBasketActivity to eight views in its layout. Taps on four radio views call
 * onRadioViewClicked, and taps on select_layout, clear_select_btn and comment_tv call
 * onViewClicked. Text changes in select_tv call afterTextChanged once each edit is complete. Every
 * view and the watcher are kept in fields so unbind can undo each attachment. unbind must be
 * called at most once after the constructor.
 */
package com.albefen.lcyg.czb.basket.activity.opr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplyBasketActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: set by the constructor, nulled by the first unbind.
   */
  private SupplyBasketActivity target;

  private View radioXjView;

  private View radioWxView;

  private View radioAliView;

  private View radioUnionView;

  private View selectLayoutView;

  private View clearSelectBtnView;

  private View commentTvView;

  private View selectTvView;

  /**
   * Kept because removing a text watcher needs the very instance that was added.
   */
  private TextWatcher selectTvTextWatcher;

  @UiThread
  public SupplyBasketActivity_ViewBinding(final SupplyBasketActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with the handler text in the message, so layout mismatches surface
    // when binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.radio_xj, "method 'onRadioViewClicked'");
    radioXjView = view;
    // Debouncing suppresses clicks that arrive while a previous one is still pending, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four radio views call the same method, passing themselves so it can branch on which
        // one was tapped.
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
    // The three non-radio views share onViewClicked, which also receives the tapped view.
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'onViewClicked'");
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_select_btn, "method 'onViewClicked'");
    clearSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onViewClicked'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The watcher is attached through a TextView cast, so select_tv must be a TextView or
    // subclass.
    view = Utils.findRequiredView(source, R.id.select_tv, "method 'afterTextChanged'");
    selectTvView = view;
    // beforeTextChanged and onTextChanged do nothing; only afterTextChanged reaches the activity.
    selectTvTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(selectTvTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners captured the constructor's target parameter, so detaching them, not nulling
    // the field, is what lets the activity be released.
    radioXjView.setOnClickListener(null);
    radioXjView = null;
    radioWxView.setOnClickListener(null);
    radioWxView = null;
    radioAliView.setOnClickListener(null);
    radioAliView = null;
    radioUnionView.setOnClickListener(null);
    radioUnionView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
    clearSelectBtnView.setOnClickListener(null);
    clearSelectBtnView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    ((TextView) selectTvView).removeTextChangedListener(selectTvTextWatcher);
    // Nulled only after the removal above, which needed this instance.
    selectTvTextWatcher = null;
    selectTvView = null;
  }
}
