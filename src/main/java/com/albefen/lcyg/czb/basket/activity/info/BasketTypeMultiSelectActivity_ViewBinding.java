/*
 * Connects BasketTypeMultiSelectActivity's handlers to its views. Clicks on all_tv and submit_btn
 * go to onViewClicked, and find_et's focus changes and finished edits go to onSearchEtFocusChanged
 * and onSearchEtTextChanged. The constructor keeps each view and the text watcher in fields, so
 * unbind can detach exactly what was attached and then drop the references.
 */
package com.albefen.lcyg.czb.basket.activity.info;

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

public class BasketTypeMultiSelectActivity_ViewBinding implements Unbinder {
  private BasketTypeMultiSelectActivity target;

  private View allTvView;

  private View submitBtnView;

  private View findEtView;

  private TextWatcher findEtTextWatcher;

  @UiThread
  public BasketTypeMultiSelectActivity_ViewBinding(final BasketTypeMultiSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the missing view and its handler if the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.all_tv, "method 'onViewClicked'");
    allTvView = view;
    // DebouncingOnClickListener ignores further clicks, on any view bound this way, until the main
    // thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSearchEtFocusChanged(hasFocus);
      }
    });
    // The watcher is kept in a field because removeTextChangedListener in unbind needs the same
    // instance.
    findEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onSearchEtTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(findEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the fields are nulled, so the views stop calling into the
    // activity and neither keeps the other reachable.
    allTvView.setOnClickListener(null);
    allTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEtView = null;
  }
}
