/*
 * Wires SupplierSelectedActivity to its find_img and find_et views. Clicks reach onViewClick
 * through a debouncing listener, focus changes reach onSearchEtFocusChanged, and each finished
 * text edit reaches onSearchEtTextChanged. unbind detaches all of these and may be called only
 * once.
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

public class SupplierSelectedActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, and its null state marks that bindings are
   * cleared.
   */
  private SupplierSelectedActivity target;

  private View findImgView;

  private View findEtView;

  private TextWatcher searchTextWatcher;

  @UiThread
  public SupplierSelectedActivity_ViewBinding(SupplierSelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the view is missing from source, and the description names the
    // bound methods in that failure.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
    findImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onSearchEtFocusChanged(hasFocus);
      }
    });
    // The watcher is kept in a field so that unbind can remove this same instance. Only
    // afterTextChanged forwards to the activity.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchEtTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierSelectedActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null before detaching
    // anything.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears every listener set in the constructor and drops the view references, so the views no
    // longer call into the activity.
    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    findEtView = null;
  }
}
