/*
 * Butter Knife binding that connects find_btn and cancel_btn clicks, and search_et text changes,
 * to the activity. The constructor looks up each required view and attaches debounced click
 * listeners that call onViewClicked. It also attaches a TextWatcher that forwards only
 * afterTextChanged. unbind drops the target, detaches every listener it added, then lets the
 * parent clear its own bindings.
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

public class SupplierSettlementDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private SupplierSettlementDocNetActivity target;

  private View findBtnView;

  private View cancelBtnView;

  private View searchEtView;

  private TextWatcher searchEtTextWatcher;

  @UiThread
  public SupplierSettlementDocNetActivity_ViewBinding(SupplierSettlementDocNetActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.find_btn, "method 'onViewClicked'");
    findBtnView = view;
    // The debouncing listener drops extra clicks that arrive before a pending one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "method 'onSearchEtTextChanged'");
    searchEtView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback it
    // declared. The other two callbacks are empty.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchEtTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(searchEtTextWatcher);
  }

  @Override
  public void unbind() {
    SupplierSettlementDocNetActivity target = this.target;
    // A second call to unbind throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    findBtnView.setOnClickListener(null);
    findBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    ((TextView) searchEtView).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEtView = null;

    super.unbind();
  }
}
