/*
 * Connects the search views of VipWeChatActivity to its handlers. Clicks on find_img go to
 * onViewClicked, and find_et reports focus changes to onSearchEtFocusChanged and finished edits to
 * onSearchEtTextChanged. unbind detaches each listener added here and drops every reference. It
 * may run only once.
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

public class VipWeChatActivity_ViewBinding implements Unbinder {
  private VipWeChatActivity target;

  private View findImgView;

  private View findEtView;

  private TextWatcher searchTextWatcher;

  @UiThread
  public VipWeChatActivity_ViewBinding(final VipWeChatActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks the view. The description string only names the bound methods in
    // that error.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    findImgView = view;
    // Repeated rapid clicks are filtered here, before onViewClicked and its own NoFastClickAspect
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEtView = view;
    ((TextView) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onSearchEtFocusChanged(hasFocus);
      }
    });
    // Kept in a field so unbind can remove this exact watcher instance. Only afterTextChanged
    // forwards to the activity.
    searchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    findEtView = null;
  }
}
