/*
 * Connects DgEditActivity's annotated handlers to its views: the save and delete views call
 * onViewClicked through debouncing click listeners, and the name field calls onDgNameTextChanged
 * after each text change. The views and the watcher are kept in fields so unbind can detach
 * exactly what was attached and release the activity.
 */
package com.albefen.lcyg.czb.dg.activity;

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

public class DgEditActivity_ViewBinding implements Unbinder {
  private DgEditActivity target;

  private View saveBtnView;

  private View deleteTvView;

  private View nameEtView;

  private TextWatcher nameEtTextWatcher;

  @UiThread
  public DgEditActivity_ViewBinding(final DgEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string only labels that
    // error.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onViewClicked'");
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_et, "method 'onDgNameTextChanged'");
    nameEtView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    nameEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onDgNameTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(nameEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    DgEditActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    ((TextView) nameEtView).removeTextChangedListener(nameEtTextWatcher);
    nameEtTextWatcher = null;
    nameEtView = null;
  }
}
