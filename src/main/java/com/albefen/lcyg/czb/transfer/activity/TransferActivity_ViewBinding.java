/*
 * Connects the search views to TransferActivity's handlers: a debounced click on find_img calls
 * onViewClicked, and find_edit_text's focus changes and after-text-changed events call
 * onSearchEtFocusChanged and onSearchEtTextChanged. The constructor needs a root view that
 * contains both ids. unbind undoes each listener and clears every reference, and it throws if it
 * is called twice.
 */
package com.albefen.lcyg.czb.transfer.activity;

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

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View findImgView;

  private View findEtView;

  /**
   * Kept so that unbind can remove exactly this watcher.
   */
  private TextWatcher findEtTextWatcher;

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the methods that depend on the
    // view.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    findImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_edit_text, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    findEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Passes only the focus flag, which the activity uses to switch between immediate and
        // debounced loading.
        target.onSearchEtFocusChanged(p1);
      }
    });
    findEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onSearchEtTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(findEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A cleared target marks an earlier unbind, so a second call fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    findImgView.setOnClickListener(null);
    findImgView = null;
    findEtView.setOnFocusChangeListener(null);
    ((TextView) findEtView).removeTextChangedListener(findEtTextWatcher);
    findEtTextWatcher = null;
    findEtView = null;
  }
}
