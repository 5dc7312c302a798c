/*
 * Wires the dialog's views to ShipAddressDialogFragment. The constructor looks up each required
 * view and attaches debounced click listeners that all forward to onViewClicked, plus text
 * watchers whose afterTextChanged forwards to one of the four text handlers. Each view and watcher
 * is kept in a field so unbind can detach exactly what was attached. The superclass binding runs
 * first in the constructor and last in unbind.
 */
package com.albefen.lcyg.czb.ship.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.czb.core.base.CarNoBaseDialogFragment_ViewBinding;
import com.albefen.lcyg.fbj.R;

public class ShipAddressDialogFragment_ViewBinding extends CarNoBaseDialogFragment_ViewBinding {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private ShipAddressDialogFragment target3;

  private View titleTv;

  /**
   * Held so unbind can remove this same watcher instance, since removeTextChangedListener matches
   * by object.
   */
  private TextWatcher defaultCarNoWatcher;

  private View defaultCarNoTv;

  private TextWatcher carNoWatcher;

  private View carNoTv;

  private View tv3;

  private TextWatcher defaultAddressWatcher;

  private View defaultAddressTv;

  private TextWatcher addressWatcher;

  private View addressTv;

  private View recentDefaultCarNoIv;

  private View recentCarNoIv;

  private View tv1;

  private View recentDefaultAddressIv;

  private View recentAddressIv;

  private View cancelBtn;

  private View submitBtn;

  /**
   * findRequiredView throws when an id is missing from the source view; the string names the
   * method that needed it, for that error message.
   */
  @UiThread
  public ShipAddressDialogFragment_ViewBinding(final ShipAddressDialogFragment target,
      View source) {
    super(target, source);
    target3 = target;

    View view;
    // Assigned straight to the field instead of through the shared view local; the result is the
    // same.
    titleTv = Utils.findRequiredView(source, R.id.title_tv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on submit reaches onViewClicked once.
    titleTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    tv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_default_car_no_iv, "method 'onViewClicked'");
    recentDefaultCarNoIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_car_no_iv, "method 'onViewClicked'");
    recentCarNoIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    tv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_default_address_iv, "method 'onViewClicked'");
    recentDefaultAddressIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recent_address_iv, "method 'onViewClicked'");
    recentAddressIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // default_car_no_tv maps to onTextChanged, not to a numbered variant, so edits here lock the
    // typed car-number controls.
    view = Utils.findRequiredView(source, R.id.default_car_no_tv, "method 'onTextChanged'");
    defaultCarNoTv = view;
    // Only afterTextChanged does work; the other two callbacks are left empty.
    defaultCarNoWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(defaultCarNoWatcher);
    // car_no_tv maps to onTextChanged1, which toggles the default car-number picker.
    view = Utils.findRequiredView(source, R.id.car_no_tv, "method 'onTextChanged1'");
    carNoTv = view;
    carNoWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged1(editable);
      }
    };
    ((TextView) view).addTextChangedListener(carNoWatcher);
    // default_address_tv maps to onTextChanged2, which locks the typed address controls.
    view = Utils.findRequiredView(source, R.id.default_address_tv, "method 'onTextChanged2'");
    defaultAddressTv = view;
    defaultAddressWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged2(editable);
      }
    };
    ((TextView) view).addTextChangedListener(defaultAddressWatcher);
    // address_tv maps to onTextChanged3, which locks the default address controls.
    view = Utils.findRequiredView(source, R.id.address_tv, "method 'onTextChanged3'");
    addressTv = view;
    addressWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged3(editable);
      }
    };
    ((TextView) view).addTextChangedListener(addressWatcher);
  }

  @Override
  public void unbind() {
    // A second call fails here because target3 is already null.
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    target3 = null;

    // Detaching each listener and clearing each field stops the views from keeping references to
    // the fragment after unbind.
    titleTv.setOnClickListener(null);
    titleTv = null;
    tv1.setOnClickListener(null);
    tv1 = null;
    recentDefaultCarNoIv.setOnClickListener(null);
    recentDefaultCarNoIv = null;
    recentCarNoIv.setOnClickListener(null);
    recentCarNoIv = null;
    tv3.setOnClickListener(null);
    tv3 = null;
    recentDefaultAddressIv.setOnClickListener(null);
    recentDefaultAddressIv = null;
    recentAddressIv.setOnClickListener(null);
    recentAddressIv = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    submitBtn.setOnClickListener(null);
    submitBtn = null;
    ((TextView) defaultCarNoTv).removeTextChangedListener(defaultCarNoWatcher);
    // The watcher is removed before its field is nulled, because removal needs the same instance.
    defaultCarNoWatcher = null;
    defaultCarNoTv = null;
    ((TextView) carNoTv).removeTextChangedListener(carNoWatcher);
    carNoWatcher = null;
    carNoTv = null;
    ((TextView) defaultAddressTv).removeTextChangedListener(defaultAddressWatcher);
    defaultAddressWatcher = null;
    defaultAddressTv = null;
    ((TextView) addressTv).removeTextChangedListener(addressWatcher);
    addressWatcher = null;
    addressTv = null;

    // The superclass unbind runs last, after this class's listeners are detached.
    super.unbind();
  }
}
