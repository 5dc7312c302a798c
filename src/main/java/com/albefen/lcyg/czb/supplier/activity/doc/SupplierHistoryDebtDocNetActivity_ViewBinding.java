/*
 * Connects the activity's find button, cancel button and search field to its handler methods, and
 * removes those connections again on unbind. The constructor looks up each view in the source
 * view, attaches a click listener or text watcher that calls the activity, and stores the views in
 * fields so unbind can detach them.
 */
package com.albefen.lcyg.czb.supplier.activity.doc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

/**
 * Holds the target and the bound views only until unbind clears them.
 */
public class SupplierHistoryDebtDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private SupplierHistoryDebtDocNetActivity target;

  private View findBtnView;

  private View cancelBtnView;

  private TextWatcher searchEtTextWatcher;

  private View searchEtView;

  @UiThread
  public SupplierHistoryDebtDocNetActivity_ViewBinding(final SupplierHistoryDebtDocNetActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, and the message names the
    // handler method that needed the view.
    view = Utils.findRequiredView(source, R.id.find_btn, "method 'onViewClicked'");
    findBtnView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so fast double
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "method 'onSearchEtTextChanged'");
    searchEtView = view;
    // Only afterTextChanged calls the activity; the other two callbacks are left empty on purpose.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchEtTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is set to null the first time.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the view fields are cleared, so the views no longer point at
    // the activity after unbind.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    ((TextView)searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;

    // The base class unbinds its own views last.
    super.unbind();
  }
}
