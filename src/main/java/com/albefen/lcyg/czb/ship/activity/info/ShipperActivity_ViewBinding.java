/*
 * Wires ShipperActivity's search views. Clicks on find_img go to onViewClick through a debouncing
 * listener, and focus and after-text events on find_et go to onSearchEtFocusChanged and
 * onSearchEtTextChanged. unbind detaches these same listeners, clears the references, and may run
 * only once.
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

public class ShipperActivity_ViewBinding implements Unbinder {
  private ShipperActivity target;

  private View findImgView;

  private View findEtView;

  /**
   * Kept so that unbind can remove this exact watcher instance.
   */
  private TextWatcher findEtTextWatcher;

  @UiThread
  public ShipperActivity_ViewBinding(final ShipperActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the bound method
    // for that error.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
    findImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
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
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
    findEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEtView = null;
  }
}
