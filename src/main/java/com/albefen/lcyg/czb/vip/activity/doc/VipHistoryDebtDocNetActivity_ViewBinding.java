/*
 * Connects VipHistoryDebtDocNetActivity's views to its handlers with ButterKnife. The constructor
 * looks up find_btn, cancel_btn and search_et in the source view, routes both buttons to
 * onViewClicked, and routes the text box's afterTextChanged to onSearchEtTextChanged. The views
 * and the watcher are kept in fields so unbind can detach exactly what was attached.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.SimpleListDataActivity_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class VipHistoryDebtDocNetActivity_ViewBinding extends SimpleListDataActivity_ViewBinding {
  private VipHistoryDebtDocNetActivity target;

  private View findBtn;

  private View cancelBtn;

  private View searchEt;

  private TextWatcher searchEtTextWatcher;

  @UiThread
  public VipHistoryDebtDocNetActivity_ViewBinding(final VipHistoryDebtDocNetActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the view is absent, and its message names the method that
    // needed it; DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view = Utils.findRequiredView(source, R.id.find_btn, "method 'onViewClicked'");
    findBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et, "method 'onSearchEtTextChanged'");
    searchEt = view;
    // Only afterTextChanged forwards; the other two callbacks do nothing.
    searchEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    // A second unbind throws, because the first one clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared and fields nulled so the views no longer hold the activity; the text
    // watcher is removed using the same instance that was added.
    findBtn.setOnClickListener(null);
    findBtn = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    ((TextView) searchEt).removeTextChangedListener(searchEtTextWatcher);
    searchEtTextWatcher = null;
    searchEt = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}
