/*
 * Binds nine views of DgSubmitActivity to its handlers. The checkbox forwards its checked state,
 * seven views forward taps to one onClicked method, and the money field forwards its edited text.
 * The constructor finds each view by id and attaches a listener, keeping every view so that unbind
 * can detach its listener. Only unbind releases these references, and it can be called once.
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

public class DgSubmitActivity_ViewBinding implements Unbinder {
  /**
   * While set, this activity receives every callback; unbind clears it, and a null value then
   * marks the binding as already cleared.
   */
  private DgSubmitActivity target;

  private View payCbx;

  private View eraseBtn;

  private View commentTv;

  private View freeModeTv;

  private View shipCbxTipIv;

  private View shipSelectTipIv;

  private View shipCbx;

  private View shipTv;

  private View mlMoneyEt;

  /**
   * The watcher is kept because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher mlMoneyTextWatcher;

  @UiThread
  public DgSubmitActivity_ViewBinding(DgSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the layout lacks the id. The quoted method name
    // appears only in that failure message.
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
    // Each debouncing listener ignores taps that arrive before the previous one is handled. All
    // seven views share onClicked, which must branch on the view passed in.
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
    view = Utils.findRequiredView(source, R.id.free_mode_tv, "method 'onClicked'");
    freeModeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_cbx_tip_iv, "method 'onClicked'");
    shipCbxTipIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_select_tip_iv, "method 'onClicked'");
    shipSelectTipIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // ship_cbx takes a click listener, not a checked-change listener, so its handler gets the view
    // and must read the checked state itself.
    view = Utils.findRequiredView(source, R.id.ship_cbx, "method 'onClicked'");
    shipCbx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_tv, "method 'onClicked'");
    shipTv = view;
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
    DgSubmitActivity target = this.target;
    // Calling unbind twice throws, because target is already null on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) payCbx).setOnCheckedChangeListener(null);
    payCbx = null;
    eraseBtn.setOnClickListener(null);
    eraseBtn = null;
    commentTv.setOnClickListener(null);
    commentTv = null;
    freeModeTv.setOnClickListener(null);
    freeModeTv = null;
    shipCbxTipIv.setOnClickListener(null);
    shipCbxTipIv = null;
    shipSelectTipIv.setOnClickListener(null);
    shipSelectTipIv = null;
    shipCbx.setOnClickListener(null);
    shipCbx = null;
    shipTv.setOnClickListener(null);
    shipTv = null;
    ((TextView) mlMoneyEt).removeTextChangedListener(mlMoneyTextWatcher);
    mlMoneyTextWatcher = null;
    mlMoneyEt = null;
  }
}
