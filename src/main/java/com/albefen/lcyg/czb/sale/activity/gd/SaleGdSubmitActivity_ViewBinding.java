/*
 * Attaches the submit screen's listeners and takes them off again. The check box forwards only its
 * new state. Each of the ten ids gets its own debouncing click listener that calls onClicked with
 * the view, and ml_money_et gets one watcher that passes on the text after each edit. Only the
 * root view and the watcher are kept, and unbind looks the views up again by id.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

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
 * Connects SaleGdSubmitActivity as its sister submit screens on the same layout: the combined-pay
 * check box (pay_cbx_zh) to onCheckChanged, the ten click targets to onClicked, and ml_money_et
 * to onMlMoneyEtChanged.
 */
public class SaleGdSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The constructor and unbind both walk this array, so an id added here is bound and released
   * alike.
   */
  private static final int[] CLICKS = {R.id.order_tv, R.id.total_sale_money_tv, R.id.free_mode_tv, R.id.comment_tv,
      R.id.erase_btn, R.id.sz_tv, R.id.basket_tv, R.id.ship_select_tv, R.id.title_back_btn, R.id.title_text_tv};

  private SaleGdSubmitActivity target;
  /**
   * Kept so unbind can find the views again by id instead of holding each one.
   */
  private View source;
  private TextWatcher mlMoneyWatcher;

  @UiThread
  public SaleGdSubmitActivity_ViewBinding(final SaleGdSubmitActivity target, View source) {
    this.target = target;
    this.source = source;
    ((CompoundButton) Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'"))
        .setOnCheckedChangeListener((button, isChecked) -> target.onCheckChanged(isChecked));
    for (int id : CLICKS) {
      Utils.findRequiredView(source, id, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClicked(v);
        }
      });
    }
    // Kept in a field because removing a text watcher needs the same instance that was added.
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
    ((TextView) Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'")).addTextChangedListener(mlMoneyWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    ((CompoundButton) source.findViewById(R.id.pay_cbx_zh)).setOnCheckedChangeListener(null);
    for (int id : CLICKS) source.findViewById(id).setOnClickListener(null);
    ((TextView) source.findViewById(R.id.ml_money_et)).removeTextChangedListener(mlMoneyWatcher);
    mlMoneyWatcher = null;
    source = null;
  }
}
