/*
 * Connects the sale revise submit screen to its activity. The constructor looks up twelve required
 * views: a check box whose state goes to onCheckChanged, ten views whose debounced taps all go to
 * the one onClicked method, and the ml_money_et edit text, whose finished edits go to
 * onMlMoneyEtChanged. Each view and the text watcher are stored so that unbind, which may be
 * called at most once, can remove those same listeners before dropping the references.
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

public class SaleReviseSubmitActivity_ViewBinding implements Unbinder {
  private SaleReviseSubmitActivity target;

  private View payCbxZhView;

  private View titleBackBtnView;

  private View orderTvView;

  private View shipSelectTvView;

  private View totalSaleMoneyTvView;

  private View szTvView;

  private View basketTvView;

  private View eraseBtnView;

  private View titleTextTvView;

  private View commentTvView;

  private View freeModeTvView;

  private View mlMoneyEtView;

  /**
   * Kept as a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher mlMoneyEtTextWatcher;

  @UiThread
  public SaleReviseSubmitActivity_ViewBinding(final SaleReviseSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Only isChecked reaches the activity. The button argument is dropped, so the check box state
    // is the only input onCheckChanged gets.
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
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread. A quick double tap on the back button therefore reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // order_tv, ship_select_tv, total_sale_money_tv, sz_tv, basket_tv, erase_btn, title_text_tv,
    // comment_tv and free_mode_tv follow the same pattern as the back button. Each new tappable
    // view needs one lookup here and one matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.order_tv, "method 'onClicked'");
    orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_select_tv, "method 'onClicked'");
    shipSelectTvView = view;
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
    view = Utils.findRequiredView(source, R.id.sz_tv, "method 'onClicked'");
    szTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basket_tv, "method 'onClicked'");
    basketTvView = view;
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
    view = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onClicked'");
    titleTextTvView = view;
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
    view = Utils.findRequiredView(source, R.id.free_mode_tv, "method 'onClicked'");
    freeModeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Unlike the return variant, this binding uses the ml_money_et id, and findRequiredView throws
    // if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
    mlMoneyEtView = view;
    // Only afterTextChanged forwards, handing over the full Editable after each change. The other
    // two callbacks are empty, so change ranges are never reported.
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
    // target acts as the bound flag, so a second unbind throws before any view field that is
    // already null could be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) payCbxZhView).setOnCheckedChangeListener(null);
    payCbxZhView = null;
    titleBackBtnView.setOnClickListener(null);
    titleBackBtnView = null;
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    shipSelectTvView.setOnClickListener(null);
    shipSelectTvView = null;
    totalSaleMoneyTvView.setOnClickListener(null);
    totalSaleMoneyTvView = null;
    szTvView.setOnClickListener(null);
    szTvView = null;
    basketTvView.setOnClickListener(null);
    basketTvView = null;
    eraseBtnView.setOnClickListener(null);
    eraseBtnView = null;
    titleTextTvView.setOnClickListener(null);
    titleTextTvView = null;
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    freeModeTvView.setOnClickListener(null);
    freeModeTvView = null;
    ((TextView) mlMoneyEtView).removeTextChangedListener(mlMoneyEtTextWatcher);
    mlMoneyEtTextWatcher = null;
    mlMoneyEtView = null;
  }
}
