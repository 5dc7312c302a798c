/*
 * Binds the sale return revise submit screen to its activity. One check box reports its state to
 * onCheckChanged, four views send debounced taps to the shared onClicked, and an edit text reports
 * each finished edit to onMlMoneyEtChanged. Each view and the text watcher are stored so that
 * unbind can detach exactly what the constructor attached, and unbind may run only once per
 * binding.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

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

public class SaleReturnReviseSubmitActivity_ViewBinding implements Unbinder {
  private SaleReturnReviseSubmitActivity target;

  private View payCbxZhView;

  private View titleBackBtnView;

  private View eraseBtnView;

  private View totalSaleMoneyTvView;

  private View commentTvView;

  private TextWatcher mlMoneyEtTextWatcher;

  private View mlMoneyEtView;

  @UiThread
  public SaleReturnReviseSubmitActivity_ViewBinding(final SaleReturnReviseSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // Only the boolean isChecked is forwarded, not the button that changed.
    view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    payCbxZhView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onClicked'");
    titleBackBtnView = view;
    // title_back_btn, total_sale_money_tv, erase_btn and comment_tv all call onClicked with the
    // tapped View, so that View is all that separates them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_sale_money_tv, "method 'onClicked'");
    totalSaleMoneyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'");
    eraseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Here the field named mlMoneyEtView holds the view with id sale_discount_money_et.
    view = Utils.findRequiredView(source, R.id.sale_discount_money_et, "method 'onMlMoneyEtChanged'");
    mlMoneyEtView = view;
    // Only afterTextChanged forwards, so onMlMoneyEtChanged gets the whole Editable after each
    // change. Typing 12 calls it twice, first with 1 and then with 12.
    mlMoneyEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onMlMoneyEtChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mlMoneyEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) payCbxZhView).setOnCheckedChangeListener(null);
    payCbxZhView = null;
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
    totalSaleMoneyTvView.setOnClickListener(null);
    totalSaleMoneyTvView = null;
    eraseBtnView.setOnClickListener(null);
    eraseBtnView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    ((TextView) mlMoneyEtView).removeTextChangedListener(mlMoneyEtTextWatcher);
    mlMoneyEtTextWatcher = null;
    mlMoneyEtView = null;
  }
}
