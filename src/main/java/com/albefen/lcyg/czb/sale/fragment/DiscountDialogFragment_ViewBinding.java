/*
 * Connects DiscountDialogFragment to its layout. The constructor looks up twelve clickable views
 * and the discount field in the source view. It forwards clicks to onViewClicked and finished text
 * edits to afterTextChanged. Every view is kept in a field so unbind can detach its listener
 * again. Clicks pass through ButterKnife's DebouncingOnClickListener before reaching the fragment.
 * The constructor must run on the UI thread, and unbind may be called only once.
 */
package com.albefen.lcyg.czb.sale.fragment;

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

public class DiscountDialogFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first; a null target marks the binding as already released.
   */
  private DiscountDialogFragment target;

  /**
   * Kept so unbind can remove its click listener; each of the view fields below serves the same
   * purpose.
   */
  private View dialogOkBtn;

  private View discount9Btn;

  private View discount99Btn;

  private View discount8Btn;

  private View discount98Btn;

  private View discount7Btn;

  private View discount97Btn;

  private View discount6Btn;

  private View discount96Btn;

  private View discount5Btn;

  private View discount95Btn;

  private View freeBtn;

  private View discountEt;

  /**
   * Kept so the same watcher instance can be removed in unbind.
   */
  private TextWatcher discountEtTextWatcher;

  @UiThread
  public DiscountDialogFragment_ViewBinding(final DiscountDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the method if the layout lacks this id, so every
    // id bound here must exist in dialog_discount.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onViewClicked'");
    dialogOkBtn = view;
    // All twelve buttons forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_9_btn, "method 'onViewClicked'");
    discount9Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_9_9_btn, "method 'onViewClicked'");
    discount99Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_8_btn, "method 'onViewClicked'");
    discount8Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_9_8_btn, "method 'onViewClicked'");
    discount98Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_7_btn, "method 'onViewClicked'");
    discount7Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_9_7_btn, "method 'onViewClicked'");
    discount97Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_6_btn, "method 'onViewClicked'");
    discount6Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_9_6_btn, "method 'onViewClicked'");
    discount96Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_5_btn, "method 'onViewClicked'");
    discount5Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_discount_9_5_btn, "method 'onViewClicked'");
    discount95Btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // free_btn is bound like the rate buttons; the fragment reads its value from its hint.
    view = Utils.findRequiredView(source, R.id.free_btn, "method 'onViewClicked'");
    freeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is found as a plain View and cast to TextView only when the watcher is added.
    view = Utils.findRequiredView(source, R.id.dialog_discount_et, "method 'afterTextChanged'");
    discountEt = view;
    discountEtTextWatcher = new TextWatcher() {
      // Only afterTextChanged forwards anything; the other two callbacks are empty because the
      // fragment reacts only to finished edits.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(discountEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener and dropping each view reference stops released views from calling
    // into the fragment.
    dialogOkBtn.setOnClickListener(null);
    dialogOkBtn = null;
    discount9Btn.setOnClickListener(null);
    discount9Btn = null;
    discount99Btn.setOnClickListener(null);
    discount99Btn = null;
    discount8Btn.setOnClickListener(null);
    discount8Btn = null;
    discount98Btn.setOnClickListener(null);
    discount98Btn = null;
    discount7Btn.setOnClickListener(null);
    discount7Btn = null;
    discount97Btn.setOnClickListener(null);
    discount97Btn = null;
    discount6Btn.setOnClickListener(null);
    discount6Btn = null;
    discount96Btn.setOnClickListener(null);
    discount96Btn = null;
    discount5Btn.setOnClickListener(null);
    discount5Btn = null;
    discount95Btn.setOnClickListener(null);
    discount95Btn = null;
    freeBtn.setOnClickListener(null);
    freeBtn = null;
    ((TextView) discountEt).removeTextChangedListener(discountEtTextWatcher);
    discountEtTextWatcher = null;
    discountEt = null;
  }
}
