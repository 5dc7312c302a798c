/*
 * Binds ShipperWeChatActivity's search button and search box to its handlers: find_img clicks go
 * to onViewClicked, and find_et focus changes and after-text changes go to onSearchEtFocusChanged
 * and onSearchEtTextChanged. The views and watcher are kept in fields so unbind can detach each
 * listener and drop the references.
 */
package com.albefen.lcyg.czb.ship.activity.info;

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

public class ShipperWeChatActivity_ViewBinding implements Unbinder {
  private ShipperWeChatActivity target;

  private View findImgView;

  private View findEtView;

  private TextWatcher findEtTextWatcher;

  @UiThread
  public ShipperWeChatActivity_ViewBinding(final ShipperWeChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    findImgView = view;
    // Butter Knife's debouncing listener sits in front of the activity's own aspect check on the
    // same click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(findEtTextWatcher);
    // The watcher is dropped only after the same instance has been removed, which is why it is
    // kept in a field.
    findEtTextWatcher = null;
    findEtView = null;
  }
}
