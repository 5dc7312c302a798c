/*
 * Wires click handling for ShipVipItemEditActivity by looking up ten required views under source
 * and sending their clicks to three activity methods. onViewClicked handles the three
 * province/city views and the save button, onCarNoCbxClicked handles the three car-number boxes,
 * and onAddressCbxClicked handles the three address boxes. Each view is kept in a field so that
 * unbind can later detach its listener. A binding can be cleared only once: unbind runs after
 * construction, and a second call throws.
 */
package com.albefen.lcyg.czb.ship.activity.opr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class ShipVipItemEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the flag that makes a second unbind
   * fail.
   */
  private ShipVipItemEditActivity activity;

  private View provinceCityTv;

  private View provinceCityTv1;

  private View provinceCityTv2;

  private View saveBtn;

  private View carNoCbx;

  private View carNoCbx1;

  private View carNoCbx2;

  private View addressCbx;

  private View addressCbx1;

  private View addressCbx2;

  @UiThread
  public ShipVipItemEditActivity_ViewBinding(@NonNull final ShipVipItemEditActivity activity,
      @NonNull View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // handler in that error message.
    view = Utils.findRequiredView(source, R.id.province_city_tv, "method 'onViewClicked'");
    provinceCityTv = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending re-enable, so a rapid double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.province_city_tv1, "method 'onViewClicked'");
    provinceCityTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.province_city_tv2, "method 'onViewClicked'");
    provinceCityTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The save button goes to the same onViewClicked as the three province/city views, with the
    // clicked view passed as its argument.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The three car-number boxes share onCarNoCbxClicked, and each passes itself as v.
    view = Utils.findRequiredView(source, R.id.car_no_cbx, "method 'onCarNoCbxClicked'");
    carNoCbx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onCarNoCbxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_no_cbx1, "method 'onCarNoCbxClicked'");
    carNoCbx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onCarNoCbxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_no_cbx2, "method 'onCarNoCbxClicked'");
    carNoCbx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onCarNoCbxClicked(v);
      }
    });
    // The three address boxes share onAddressCbxClicked in the same way, and each passes itself as
    // v.
    view = Utils.findRequiredView(source, R.id.address_cbx, "method 'onAddressCbxClicked'");
    addressCbx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddressCbxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_cbx1, "method 'onAddressCbxClicked'");
    addressCbx1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddressCbxClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_cbx2, "method 'onAddressCbxClicked'");
    addressCbx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddressCbxClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fields are nulled below, so without this guard a second unbind would fail with a
    // NullPointerException instead of this clear message.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Removing each listener drops the anonymous class that holds the activity captured in the
    // constructor, and the view field is then nulled.
    provinceCityTv.setOnClickListener(null);
    provinceCityTv = null;
    provinceCityTv1.setOnClickListener(null);
    provinceCityTv1 = null;
    provinceCityTv2.setOnClickListener(null);
    provinceCityTv2 = null;
    saveBtn.setOnClickListener(null);
    saveBtn = null;
    carNoCbx.setOnClickListener(null);
    carNoCbx = null;
    carNoCbx1.setOnClickListener(null);
    carNoCbx1 = null;
    carNoCbx2.setOnClickListener(null);
    carNoCbx2 = null;
    addressCbx.setOnClickListener(null);
    addressCbx = null;
    addressCbx1.setOnClickListener(null);
    addressCbx1 = null;
    addressCbx2.setOnClickListener(null);
    addressCbx2 = null;
  }
}
