/*
 * Connects ShipperWeChatSelectedActivity's search box: focus changes go to onSearchEtFocusChanged
 * and finished text edits to onSearchEtTextChanged. The view and watcher stay in fields so unbind
 * can remove exactly those listeners, and unbind throws if called a second time.
 */
package com.albefen.lcyg.czb.ship.activity.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class ShipperWeChatSelectedActivity_ViewBinding implements Unbinder {
  private ShipperWeChatSelectedActivity target;

  private View findEtView;

  private TextWatcher findEtTextWatcher;

  @UiThread
  public ShipperWeChatSelectedActivity_ViewBinding(final ShipperWeChatSelectedActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSearchEtFocusChanged(p1);
      }
    });
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on the
    // target method.
    findEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchEtTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(findEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners are removed before the references are dropped; the watcher must be the same
    // instance that was added.
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEtView = null;
  }
}
