/*
 * Binds SupplierRechargeActivity's comment_tv clicks to onClick through a
 * DebouncingOnClickListener and its money_et edits to afterTextChanged through a TextWatcher.
 * unbind reverses both and clears all references.
 */
package com.albefen.lcyg.czb.supplier.activity.opr;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class SupplierRechargeActivity_ViewBinding implements Unbinder {
  private SupplierRechargeActivity target;

  private View commentTvView;

  private TextWatcher moneyEtTextWatcher;

  private View moneyEtView;

  @UiThread
  public SupplierRechargeActivity_ViewBinding(SupplierRechargeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an error that names the bound method from the quoted text.
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    commentTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_et, "method 'afterTextChanged'");
    moneyEtView = view;
    // The watcher is kept in a field because unbind must pass the same instance to
    // removeTextChangedListener.
    moneyEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
      }

      @Override
      public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(moneyEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound marker: once it is nulled, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached first, while the view fields still hold the views.
    commentTvView.setOnClickListener(null);
    commentTvView = null;
    ((TextView) moneyEtView).removeTextChangedListener(moneyEtTextWatcher);
    moneyEtTextWatcher = null;
    moneyEtView = null;
  }
}
