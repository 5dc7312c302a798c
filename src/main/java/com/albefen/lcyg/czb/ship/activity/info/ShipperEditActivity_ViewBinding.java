/*
 * Connects the edit screen's views to its annotated handlers. The constructor finds each view by
 * id in the source view. It then attaches a click listener or a text watcher that calls the
 * matching activity method. It keeps each view and each watcher in fields so that unbind can
 * detach exactly those objects. After unbind, the views no longer call into the activity, and
 * calling unbind a second time throws.
 */
package com.albefen.lcyg.czb.ship.activity.info;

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

public class ShipperEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives every forwarded event. unbind sets it to null, which marks the bindings
   * as cleared.
   */
  private ShipperEditActivity target;

  private View saveBtnView;

  private View packageCbxView;

  private View weightCbxView;

  private View moneyCbxView;

  private View shipperNameEtView;

  private TextWatcher shipperNameWatcher;

  private View packageUnitEtView;

  private TextWatcher packageUnitEtWatcher;

  private View weightUnitEtView;

  private TextWatcher weightUnitEtWatcher;

  private View moneyUnitEtView;

  private TextWatcher moneyUnitEtWatcher;

  @UiThread
  public ShipperEditActivity_ViewBinding(final ShipperEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so the
    // activity gets a second guard on top of its NoFastClick annotation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.package_cbx, "method 'onCbxClicked'");
    packageCbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three check boxes share onCbxClicked and pass the clicked view, which the handler
        // casts to CheckBox.
        target.onCbxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_cbx, "method 'onCbxClicked'");
    weightCbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_cbx, "method 'onCbxClicked'");
    moneyCbxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbxClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shipper_name_et, "method 'onShipperNameTextChanged'");
    shipperNameEtView = view;
    // Only afterTextChanged forwards to the activity, which matches the AFTER_TEXT_CHANGED
    // callback declared on the handler.
    shipperNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onShipperNameTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(shipperNameWatcher);
    view = Utils.findRequiredView(source, R.id.package_unit_et, "method 'onTextChanged'");
    packageUnitEtView = view;
    packageUnitEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Hands the live Editable to the activity, so the handler can change the text in place.
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(packageUnitEtWatcher);
    view = Utils.findRequiredView(source, R.id.weight_unit_et, "method 'onTextChanged1'");
    weightUnitEtView = view;
    weightUnitEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged1(p0);
      }
    };
    ((TextView) view).addTextChangedListener(weightUnitEtWatcher);
    view = Utils.findRequiredView(source, R.id.money_unit_et, "method 'onTextChanged2'");
    moneyUnitEtView = view;
    moneyUnitEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // onTextChanged2 may replace the text, which calls this watcher again.
        target.onTextChanged2(p0);
      }
    };
    ((TextView) view).addTextChangedListener(moneyUnitEtWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipperEditActivity target = this.target;
    // Reading the target and clearing it first makes a second call fail fast instead of touching
    // fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed from its view before that reference is dropped. Removing a watcher
    // needs the same instance that was added, which is why the watchers were stored.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    packageCbxView.setOnClickListener(null);
    packageCbxView = null;
    weightCbxView.setOnClickListener(null);
    weightCbxView = null;
    moneyCbxView.setOnClickListener(null);
    moneyCbxView = null;
    ((TextView) shipperNameEtView).removeTextChangedListener(shipperNameWatcher);
    shipperNameWatcher = null;
    shipperNameEtView = null;
    ((TextView) packageUnitEtView).removeTextChangedListener(packageUnitEtWatcher);
    packageUnitEtWatcher = null;
    packageUnitEtView = null;
    ((TextView) weightUnitEtView).removeTextChangedListener(weightUnitEtWatcher);
    weightUnitEtWatcher = null;
    weightUnitEtView = null;
    ((TextView) moneyUnitEtView).removeTextChangedListener(moneyUnitEtWatcher);
    moneyUnitEtWatcher = null;
    moneyUnitEtView = null;
  }
}
