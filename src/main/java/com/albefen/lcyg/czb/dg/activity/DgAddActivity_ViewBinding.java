/*
 * Connects DgAddActivity's save button and name field to its handlers, and later disconnects them.
 * Save clicks go through a debouncing click listener to onViewClicked. Each after-text-changed
 * callback on the name field goes to onDgNameTextChanged, while the other two watcher callbacks do
 * nothing. unbind clears the listener and the watcher, drops the references, and throws if it is
 * called a second time.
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

public class DgAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks this binding as already released.
   */
  private DgAddActivity target;

  private View viewSaveBtn;

  private View viewNameEt;

  /**
   * Kept so that unbind can remove this exact watcher instance.
   */
  private TextWatcher viewNameEtTextWatcher;

  @UiThread
  public DgAddActivity_ViewBinding(final DgAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The description string names the handler that depends on this view.
    view = Utils.findRequiredView(source, R.id.name_et, "method 'onDgNameTextChanged'");
    viewNameEt = view;
    viewNameEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onDgNameTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewNameEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    DgAddActivity target = this.target;
    // A second call throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed while its view reference is still held, and only then is the
    // reference set to null.
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
    ((TextView) viewNameEt).removeTextChangedListener(viewNameEtTextWatcher);
    viewNameEtTextWatcher = null;
    viewNameEt = null;
  }
}
