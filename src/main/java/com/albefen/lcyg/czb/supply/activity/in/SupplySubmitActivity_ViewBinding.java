/*
 * Wires views of a SupplySubmitActivity layout to its handler methods and undoes the wiring on
 * unbind. The constructor finds each required view by id. It then sets a checked-change listener
 * on the pay checkbox, debounced click listeners on four views that all route to one onClicked,
 * and a text watcher on the ml money field. unbind may run only once; it clears every listener and
 * reference so the views stop pointing at the activity.
 */
package com.albefen.lcyg.czb.supply.activity.in;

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

public class SupplySubmitActivity_ViewBinding implements Unbinder {

  private SupplySubmitActivity target;
  private View payCheckBox;
  private View totalSaleMoneyView;
  private View basketView;
  private View eraseView;
  private View commentView;
  private View mlMoneyEditText;

  /**
   * The watcher is kept in a field because removeTextChangedListener in unbind needs this same
   * instance.
   */
  private TextWatcher mlMoneyWatcher;

  @UiThread
  public SupplySubmitActivity_ViewBinding(final SupplySubmitActivity target, View source) {

    this.target = target;

    // findRequiredView fails with an error if the id is absent from the layout; the string only
    // describes the bound method in that error.
    payCheckBox = Utils.findRequiredView(source, R.id.pay_cbx_zh, "method 'onCheckChanged'");
    ((CompoundButton) payCheckBox).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state reaches the activity; the button argument is dropped.
        target.onCheckChanged(p1);
      }
    });

    totalSaleMoneyView = Utils.findRequiredView(source, R.id.total_sale_money_tv, "method 'onClicked'");
    // Butter Knife's DebouncingOnClickListener drops a click that follows another debounced click
    // too closely. Because all four views call the same onClicked, it must tell them apart by the
    // view it receives.
    totalSaleMoneyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });

    basketView = Utils.findRequiredView(source, R.id.basket_tv, "method 'onClicked'");
    basketView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });

    eraseView = Utils.findRequiredView(source, R.id.erase_btn, "method 'onClicked'");
    eraseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });

    commentView = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClicked'");
    commentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });

    mlMoneyEditText = Utils.findRequiredView(source, R.id.ml_money_et, "method 'onMlMoneyEtChanged'");
    mlMoneyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the finished text is forwarded after each edit; the before and during callbacks do
        // nothing.
        target.onMlMoneyEtChanged(p0);
      }
    };
    ((TextView) mlMoneyEditText).addTextChangedListener(mlMoneyWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) payCheckBox).setOnCheckedChangeListener(null);
    payCheckBox = null;

    totalSaleMoneyView.setOnClickListener(null);
    totalSaleMoneyView = null;

    basketView.setOnClickListener(null);
    basketView = null;

    eraseView.setOnClickListener(null);
    eraseView = null;

    commentView.setOnClickListener(null);
    commentView = null;

    ((TextView) mlMoneyEditText).removeTextChangedListener(mlMoneyWatcher);
    mlMoneyWatcher = null;
    mlMoneyEditText = null;
  }
}
