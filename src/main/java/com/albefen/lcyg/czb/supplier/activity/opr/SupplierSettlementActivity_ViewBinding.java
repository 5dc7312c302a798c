/*
 * Connects SupplierSettlementActivity's views to its handlers. The pay_cbx_zh check box reports
 * only its new checked state to onCheckChanged, and comment_tv clicks go debounced to
 * onViewClicked. The three amount fields pay_money_et1, pay_money_et2 and ml_money_et share
 * onFocusChanged, and ml_money_et alone also sends text edits to onMlMoneyEtChanged. unbind
 * detaches each listener, nulls the view fields and throws if called twice.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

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

public class SupplierSettlementActivity_ViewBinding implements Unbinder {
  private SupplierSettlementActivity target;

  private View payCbxZhView;

  private View commentTvView;

  private View payMoneyEt1View;

  private View payMoneyEt2View;

  private View mlMoneyEtView;

  private TextWatcher mlMoneyEtTextWatcher;

  @UiThread
  public SupplierSettlementActivity_ViewBinding(SupplierSettlementActivity target, View source) {
    this.target = target;

    View view;
    CompoundButton checkBox;
    view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    payCbxZhView = view;
    // The cast is needed to set a checked-change listener; the button itself is dropped and only
    // the boolean is forwarded.
    checkBox = (CompoundButton) view;
    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onViewClicked'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_money_et1, "method 'onFocusChanged'");
    payMoneyEt1View = view;
    // Each focus listener also forwards the view, so the shared onFocusChanged receives which
    // field changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_money_et2, "method 'onFocusChanged'");
    payMoneyEt2View = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // This field gets two listeners, a focus listener and a text watcher, so unbind has to remove
    // both.
    view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onFocusChanged' and method 'onMlMoneyEtChanged'");
    mlMoneyEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    mlMoneyEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
      }

      @Override
      public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only after-change events reach the activity.
        target.onMlMoneyEtChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(mlMoneyEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) payCbxZhView).setOnCheckedChangeListener(null);
    payCbxZhView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    payMoneyEt1View.setOnFocusChangeListener(null);
    payMoneyEt1View = null;
    payMoneyEt2View.setOnFocusChangeListener(null);
    payMoneyEt2View = null;
    // The focus listener is cleared and the watcher stored at bind time is removed before the
    // field is nulled.
    mlMoneyEtView.setOnFocusChangeListener(null);
    ((TextView) mlMoneyEtView).removeTextChangedListener(mlMoneyEtTextWatcher);
    mlMoneyEtTextWatcher = null;
    mlMoneyEtView = null;
  }
}
