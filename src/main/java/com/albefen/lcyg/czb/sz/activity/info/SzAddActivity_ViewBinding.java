/*
 * Connects an SzAddActivity's views to its handlers: five views pass debounced clicks to
 * onViewClicked, and the money field passes each afterTextChanged to the activity's
 * afterTextChanged. The constructor runs on the UI thread with the activity's root view. Each
 * bound view is kept in a field so unbind can detach exactly the listeners attached here and drop
 * every reference, after which the object cannot be reused.
 */
package com.albefen.lcyg.czb.sz.activity.info;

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

public class SzAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so null marks this binding as already
   * released.
   */
  private SzAddActivity target;

  private View typeNameView;

  private View commentView;

  private View descriptionView;

  private View titleTimeView;

  private View recentView;

  private View moneyView;

  private TextWatcher moneyTextWatcher;

  @UiThread
  public SzAddActivity_ViewBinding(SzAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method when the id is missing from the
    // layout, so removing one of these ids from the layout fails at bind time rather than on
    // click.
    view = Utils.findRequiredView(source, R.id.sz_type_name_et, "method 'onViewClicked'");
    typeNameView = view;
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    view = Utils.findRequiredView(source, R.id.description_tv, "method 'onViewClicked'");
    descriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_time_tv, "method 'onViewClicked'");
    titleTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_iv, "method 'onViewClicked'");
    recentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz_money_et, "method 'afterTextChanged'");
    moneyView = view;
    // The watcher is stored so unbind can pass the same instance to removeTextChangedListener.
    // Only the after-change callback forwards to the activity; the other two are left empty.
    moneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(moneyTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    typeNameView.setOnClickListener(null);
    typeNameView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    descriptionView.setOnClickListener(null);
    descriptionView = null;
    titleTimeView.setOnClickListener(null);
    titleTimeView = null;
    recentView.setOnClickListener(null);
    recentView = null;
    ((TextView) moneyView).removeTextChangedListener(moneyTextWatcher);
    moneyTextWatcher = null;
    moneyView = null;
  }
}
