/*
 * Connects the search icon and search field of SupplyBasketFxActivity to its handler methods. A
 * debounced click on find_img calls onViewClick, focus changes on find_et call
 * onSearchEtFocusChanged, and afterTextChanged calls onSearchEtTextChanged. The constructor keeps
 * the found views and the watcher in fields so that unbind can detach exactly those listeners.
 * unbind may run only once per binding.
 */
package com.albefen.lcyg.czb.basket.activity.doc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class SupplyBasketFxActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private SupplyBasketFxActivity activity;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View findImgView;

  private View findEtView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener, so it is stored rather
   * than created inline.
   */
  private TextWatcher searchTextWatcher;

  @UiThread
  public SupplyBasketFxActivity_ViewBinding(SupplyBasketFxActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    findImgView = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClick'");
    view = findImgView;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClick(clicked);
      }
    });
    // The description string names the bound methods and goes into the error that Utils raises if
    // the layout lacks find_et.
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        activity.onSearchEtFocusChanged(hasFocus);
      }
    });
    // Only afterTextChanged forwards to the activity, and it passes the Editable itself; the other
    // two callbacks are empty.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        activity.onSearchEtTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    // activity is nulled first, so a second unbind call fails here instead of touching the views
    // again.
    if (this.activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    findEtView = null;

    // The parent bindings are released last, after this class's listeners are detached.
    super.unbind();
  }
}
