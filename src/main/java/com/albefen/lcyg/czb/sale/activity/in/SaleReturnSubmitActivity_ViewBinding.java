/*
 * Wires SaleReturnSubmitActivity's callbacks to views under source: a checked-change listener on
 * cbCombo, debounced clicks on four views forwarded to onClicked, and a text watcher on
 * sale_discount_money_et that passes every edit to onMlMoneyEtChanged. unbind removes all three
 * kinds of listener again and may run only once.
 */
package com.albefen.lcyg.czb.sale.activity.in;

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

/**
 * Connects SaleReturnSubmitActivity's annotated methods: the combined-pay check box (cbCombo) to
 * onCheckChanged, the four click targets to onClicked, and the rounding field to onMlMoneyEtChanged.
 */
public class SaleReturnSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The ids shared by the constructor and unbind.
   */
  private static final int[] CLICKS = {R.id.erase_btn, R.id.total_sale_money_tv, R.id.title_back_btn, R.id.comment_tv};

  private SaleReturnSubmitActivity target;
  private View source;
  /**
   * Kept so that unbind can remove exactly this watcher from the field.
   */
  private TextWatcher mlMoneyWatcher;

  @UiThread
  public SaleReturnSubmitActivity_ViewBinding(final SaleReturnSubmitActivity target, View source) {
    this.target = target;
    this.source = source;
    ((CompoundButton) Utils.findRequiredView(source, R.id.cbCombo, "method 'onCheckChanged'"))
        .setOnCheckedChangeListener((button, isChecked) -> target.onCheckChanged(isChecked));
    for (int id : CLICKS) {
      // Debouncing drops rapid repeat taps. Each click passes the tapped view, so onClicked can
      // tell the four apart.
      Utils.findRequiredView(source, id, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicked(v);
        }
      });
    }
    // Only afterTextChanged forwards, so the activity receives the Editable after every change.
    mlMoneyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onMlMoneyEtChanged(editable);
      }
    };
    ((TextView) Utils.findRequiredView(source, R.id.sale_discount_money_et, "method 'onMlMoneyEtChanged'")).addTextChangedListener(mlMoneyWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Throws on a second call; target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    ((CompoundButton) source.findViewById(R.id.cbCombo)).setOnCheckedChangeListener(null);
    for (int id : CLICKS) source.findViewById(id).setOnClickListener(null);
    ((TextView) source.findViewById(R.id.sale_discount_money_et)).removeTextChangedListener(mlMoneyWatcher);
    // The watcher reference is dropped only after it has been removed from the field.
    mlMoneyWatcher = null;
    source = null;
  }
}
