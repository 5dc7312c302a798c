/*
 * Connects VipAllBillActivity's search controls. A click on find_img calls onViewClicked with no
 * arguments, while find_et reports focus changes to onSearchEtFocusChanged and finished text edits
 * to onSearchEtTextChanged. The constructor attaches these listeners, and unbind removes them
 * once, throwing if it is called again.
 */
package com.albefen.lcyg.czb.vip.activity.other;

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

public class VipAllBillActivity_ViewBinding implements Unbinder {
  private VipAllBillActivity target;

  private View findImg;

  private View findEt;

  private TextWatcher findEtTextWatcher;

  @UiThread
  public VipAllBillActivity_ViewBinding(final VipAllBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    findImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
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
    // Only afterTextChanged forwards to the activity, so the activity sees the final Editable once
    // per edit. The watcher is kept in a field because removeTextChangedListener needs the same
    // instance that was added.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findImg.setOnClickListener(null);
    findImg = null;
    // The focus listener is cleared by setting null, but the text watcher has to be removed by
    // reference before the watcher and view fields are dropped.
    findEt.setOnFocusChangeListener(null);
    ((TextView) findEt).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEt = null;
  }
}
