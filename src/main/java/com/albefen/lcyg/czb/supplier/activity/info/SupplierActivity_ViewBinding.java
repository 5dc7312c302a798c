/*
 * Connects the supplier screen's search views to SupplierActivity. A debounced click on the search
 * image calls onViewClick with the view, focus changes on the search field call
 * onSearchEtFocusChanged, and each finished edit of its text calls onSearchEtTextChanged. The
 * constructor attaches these listeners, and unbind detaches them and drops every reference, so
 * unbind may run only once.
 */
package com.albefen.lcyg.czb.supplier.activity.info;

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

public class SupplierActivity_ViewBinding implements Unbinder {
  private SupplierActivity target;

  private View findImg;

  private View findEt;

  /**
   * Held so unbind can remove this exact watcher instance from the search field.
   */
  private TextWatcher findEtTextWatcher;

  @UiThread
  public SupplierActivity_ViewBinding(SupplierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the text names the
    // handler for its error message.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
    findImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSearchEtFocusChanged(hasFocus);
      }
    });
    // Only afterTextChanged forwards, so the activity gets the whole Editable once per edit rather
    // than the partial change details.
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
    // A null target marks the bindings as already released, so a second call fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findImg.setOnClickListener(null);
    findImg = null;
    findEt.setOnFocusChangeListener(null);
    ((TextView) findEt).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEt = null;
  }
}
