/*
 * Connects DgActivity's annotated handlers to its views, and later disconnects them. The
 * constructor finds the search icon and the search field in the root view. Icon clicks go through
 * a debouncing click listener to onViewClicked, focus changes go to onSearchEtFocusChanged, and
 * each after-text-changed callback goes to onSearchEtTextChanged. unbind removes all three
 * listeners and drops the references; it can succeed only once.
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

public class DgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks this binding as already released.
   */
  private DgActivity target;

  private View viewFindImg;

  private View viewFindEt;

  /**
   * Kept because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher viewFindEtTextWatcher;

  @UiThread
  public DgActivity_ViewBinding(final DgActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the handlers that depend on this view.
    view = Utils.findRequiredView(source, R.id.find_img, "method 'onViewClicked'");
    viewFindImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_et, "method 'onSearchEtFocusChanged' and method 'onSearchEtTextChanged'");
    viewFindEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onSearchEtFocusChanged(hasFocus);
      }
    });
    viewFindEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onSearchEtTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(viewFindEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    DgActivity target = this.target;
    // A second call throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed while its view reference is still held, and only then is the
    // reference set to null.
    viewFindImg.setOnClickListener(null);
    viewFindImg = null;
    viewFindEt.setOnFocusChangeListener(null);
    ((TextView) viewFindEt).removeTextChangedListener(viewFindEtTextWatcher);
    viewFindEtTextWatcher = null;
    viewFindEt = null;
  }
}
