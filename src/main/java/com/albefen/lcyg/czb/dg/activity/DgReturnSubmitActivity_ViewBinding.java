/*
 * Binds four views of DgReturnSubmitActivity to its handler methods. The constructor must run with
 * the inflated root view; it finds each view by id and attaches a listener that forwards to the
 * activity. unbind detaches every listener and clears every reference, and the binding is unusable
 * after that call.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class DgReturnSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that receives callbacks until unbind, whose null value marks the binding as
   * already cleared.
   */
  private DgReturnSubmitActivity target;

  private View payCbx;

  private View eraseBtn;

  private View commentTv;

  private View mlMoneyEt;

  /**
   * The watcher is kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher mlMoneyTextWatcher;

  @UiThread
  public DgReturnSubmitActivity_ViewBinding(DgReturnSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent from the layout. The quoted method name
    // is used only in that failure message.
    view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    payCbx = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'");
    eraseBtn = view;
    // A debouncing listener drops taps that arrive before the previous one has been handled. The
    // erase and comment buttons both call onClicked, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'");
    commentTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
    mlMoneyEt = view;
    mlMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onMlMoneyEtChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(mlMoneyTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    DgReturnSubmitActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) payCbx).setOnCheckedChangeListener(null);
    payCbx = null;
    eraseBtn.setOnClickListener(null);
    eraseBtn = null;
    commentTv.setOnClickListener(null);
    commentTv = null;
    ((TextView) mlMoneyEt).removeTextChangedListener(mlMoneyTextWatcher);
    mlMoneyTextWatcher = null;
    mlMoneyEt = null;
  }
}
