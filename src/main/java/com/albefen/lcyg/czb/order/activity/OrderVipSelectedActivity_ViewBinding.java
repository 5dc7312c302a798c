/*
 * Connects the activity's search views to its handler methods. Clicks on the search image go to
 * onClick through a debouncing listener, while the search field's focus changes and after-text
 * changes go to onSearchEtFocusChanged and onSearchEtTextChanged. The constructor keeps both views
 * and the text watcher in fields so unbind can detach exactly those listeners.
 */
package com.albefen.lcyg.czb.order.activity;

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

public class OrderVipSelectedActivity_ViewBinding implements Unbinder {
  private OrderVipSelectedActivity target;

  private View view2131296803;

  private View view2131296802;

  private TextWatcher view2131296802TextWatcher;

  @UiThread
  public OrderVipSelectedActivity_ViewBinding(final OrderVipSelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id; the text names the bound methods for its
    // error message.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onClick'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    view2131296802 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSearchEtFocusChanged(p1);
      }
    });
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    view2131296802TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296802TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296802.setOnFocusChangeListener(null);
    ((TextView) view2131296802).removeTextChangedListener(view2131296802TextWatcher);
    view2131296802TextWatcher = null;
    view2131296802 = null;
  }
}
