/*
 * Connects BasketTypeSelectActivity's handlers to its views: find_img clicks go to onViewClicked,
 * and find_et's focus changes and finished edits go to the two search handlers. Each view and the
 * text watcher are kept in fields so unbind can detach them and drop the references.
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

public class BasketTypeSelectActivity_ViewBinding implements Unbinder {
  private BasketTypeSelectActivity target;

  private View findImgView;

  private View findEtView;

  private TextWatcher findEtTextWatcher;

  @UiThread
  public BasketTypeSelectActivity_ViewBinding(final BasketTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the missing view and its handler if the id is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    findImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one.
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
    // The watcher is kept in a field because unbind must remove the same instance.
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
    // activity.
    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEtView = null;
  }
}
