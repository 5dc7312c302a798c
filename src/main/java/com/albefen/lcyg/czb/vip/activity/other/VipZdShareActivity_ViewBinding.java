/*
 * Connects VipZdShareActivity's annotated handlers to its views. Clicks on find_img and sort_iv
 * reach onViewClicked through debouncing listeners, and focus changes and after-text events on
 * find_et reach onSearchEtFocusChanged and onSearchEtTextChanged. Each bound view and the text
 * watcher are kept in fields so that unbind can detach exactly those listeners.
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

public class VipZdShareActivity_ViewBinding implements Unbinder {
  private VipZdShareActivity target;

  private View viewFindImg;

  private View viewSortIv;

  private View viewFindEt;

  private TextWatcher viewFindEtTextWatcher;

  @UiThread
  public VipZdShareActivity_ViewBinding(final VipZdShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description names the
    // handlers for that error message.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    viewFindImg = view;
    // The debouncing listener drops clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_iv, "method 'onViewClicked'");
    viewSortIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    viewFindEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onSearchEtFocusChanged(hasFocus);
      }
    });
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    viewFindEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchEtTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewFindEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipZdShareActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewFindImg.setOnClickListener(null);
    viewFindImg = null;
    viewSortIv.setOnClickListener(null);
    viewSortIv = null;
    viewFindEt.setOnFocusChangeListener(null);
    ((TextView) viewFindEt).removeTextChangedListener(viewFindEtTextWatcher);
    viewFindEtTextWatcher = null;
    viewFindEt = null;
  }
}
