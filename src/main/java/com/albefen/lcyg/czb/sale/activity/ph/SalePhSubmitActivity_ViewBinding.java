/*
 * Connects SalePhSubmitActivity's views to its handlers. The pay_cbx_zh checkbox reports its
 * checked state to onCheckChanged, nine views send clicks to the single onClicked method, and
 * ml_money_et forwards each applied edit to onMlMoneyEtChanged. Every view and the watcher are
 * stored so that unbind can detach exactly what the constructor attached.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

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

public class SalePhSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; calling unbind again finds it null and throws.
   */
  private SalePhSubmitActivity target;

  private View payZhCheckBox;
  private View titleBackView;
  private View totalSaleMoneyView;
  private View szView;
  private View basketView;
  private View eraseView;
  private View titleTextView;
  private View commentView;
  private View freeModeView;
  private View shipSelectView;
  private View mlMoneyView;
  private TextWatcher mlMoneyWatcher;

  @UiThread
  public SalePhSubmitActivity_ViewBinding(SalePhSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Only the checked state is forwarded, not the button, so the activity's handler serves just
    // this checkbox.
    payZhCheckBox = view = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(isChecked);
      }
    });
    titleBackView = view = Utils.findRequiredView(source, R.id.title_back_btn, "method 'onClicked'");
    // ButterKnife's debouncing listener drops clicks that follow another too quickly; doClick runs
    // only for the clicks it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click view calls the same method, so the activity must tell the nine sources apart
        // by the view it receives.
        target.onClicked(v);
      }
    });
    totalSaleMoneyView = view = Utils.findRequiredView(source, R.id.total_sale_money_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    szView = view = Utils.findRequiredView(source, R.id.sz_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    basketView = view = Utils.findRequiredView(source, R.id.basket_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    eraseView = view = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    titleTextView = view = Utils.findRequiredView(source, R.id.title_text_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    commentView = view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    freeModeView = view = Utils.findRequiredView(source, R.id.free_mode_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    shipSelectView = view = Utils.findRequiredView(source, R.id.ship_select_tv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // Unlike the others, this field gets no click or focus listener, only a text watcher kept in
    // mlMoneyWatcher.
    mlMoneyView = view = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
    mlMoneyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only the after-change callback forwards, so the activity receives the whole edited text
      // after each change.
      @Override
      public void afterTextChanged(Editable s) {
        target.onMlMoneyEtChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(mlMoneyWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first. Then each listener is set to null before its view reference is
    // dropped, so a view that outlives the binding cannot reach the released activity.
    target = null;

    ((CompoundButton) payZhCheckBox).setOnCheckedChangeListener(null);
    payZhCheckBox = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    totalSaleMoneyView.setOnClickListener(null);
    totalSaleMoneyView = null;
    szView.setOnClickListener(null);
    szView = null;
    basketView.setOnClickListener(null);
    basketView = null;
    eraseView.setOnClickListener(null);
    eraseView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    freeModeView.setOnClickListener(null);
    freeModeView = null;
    shipSelectView.setOnClickListener(null);
    shipSelectView = null;
    ((TextView) mlMoneyView).removeTextChangedListener(mlMoneyWatcher);
    // The watcher is removed by instance, which is why it was kept in a field.
    mlMoneyWatcher = null;
    mlMoneyView = null;
  }
}
