/*
 * Connects DgWechatSelectedActivity's handlers to its views. Three click targets call
 * onViewClicked, and the search field forwards focus changes and finished text edits. Each view
 * and the text watcher are kept in fields, so unbind can detach exactly what was attached and drop
 * the activity reference.
 */
package com.albefen.lcyg.czb.dg.activity;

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

public class DgWechatSelectedActivity_ViewBinding implements Unbinder {
  private DgWechatSelectedActivity target;

  private View backBtnView;

  private View titleTextView;

  private View findImgView;

  private View searchEtView;

  private TextWatcher searchEtTextWatcher;

  @UiThread
  public DgWechatSelectedActivity_ViewBinding(final DgWechatSelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The string only names the binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onViewClicked'");
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    findImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view must be a TextView, because the watcher below is added through a cast.
    view = Utils.findRequiredView(source, R.id.title_search_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    searchEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSearchEtFocusChanged(p1);
      }
    });
    // Only afterTextChanged forwards. The other two callbacks are required by TextWatcher and do
    // nothing.
    searchEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from calling into the activity after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    findImgView.setOnClickListener(null);
    findImgView = null;
    // The watcher is removed through its saved instance, since only that same object can be
    // detached.
    searchEtView.setOnFocusChangeListener(null);
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;
  }
}
