/*
 * Connects five views of a SupplierSqzdSubmitActivity layout to the activity's handler methods,
 * and later detaches them. The constructor looks up each view by id and keeps it in a field. It
 * installs listeners that forward check changes, debounced clicks, focus changes and edited text
 * to the target. unbind must then run only once, because a second call throws. It clears the
 * target and removes every listener the constructor added, so the views no longer reach the
 * activity.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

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

public class SupplierSqzdSubmitActivity_ViewBinding implements Unbinder {
  private SupplierSqzdSubmitActivity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private TextWatcher view5TextWatcher;

  /**
   * Each lookup passes a description of the handler it wires, which findRequiredView uses when
   * reporting a missing view. The three money fields share one onFocusChanged handler, which gets
   * the focused View as its first argument.
   */
  @UiThread
  public SupplierSqzdSubmitActivity_ViewBinding(final SupplierSqzdSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    view1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_money_et1, "method 'onFocusChanged'");
    view3 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_money_et2, "method 'onFocusChanged'");
    view4 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // ml_money_et gets two listeners. The TextWatcher is kept in a field because
    // removeTextChangedListener in unbind needs the same instance.
    view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onFocusChanged' and method 'onMlMoneyEtChanged'");
    view5 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onMlMoneyEtChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view5TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierSqzdSubmitActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind fail at once instead of touching
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) view1).setOnCheckedChangeListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnFocusChangeListener(null);
    view3 = null;
    view4.setOnFocusChangeListener(null);
    view4 = null;
    view5.setOnFocusChangeListener(null);
    ((TextView) view5).removeTextChangedListener(view5TextWatcher);
    view5TextWatcher = null;
    view5 = null;
  }
}
