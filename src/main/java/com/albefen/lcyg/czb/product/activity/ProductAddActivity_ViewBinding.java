/*
 * Connects views in the product-add layout to handler methods on ProductAddActivity. One checkbox
 * reports its checked state, five views share a single debounced click handler, and five text
 * fields each forward their afterTextChanged to their own method. Each view and TextWatcher is
 * kept in a field so unbind can detach exactly the instances it attached, and the fields are then
 * cleared. unbind may run only once per binding.
 */
package com.albefen.lcyg.czb.product.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.lcyg.fbj.R;

public class ProductAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there to detect a second call.
   */
  private ProductAddActivity target;

  /**
   * Kept only so that unbind can detach the listener set on it.
   */
  private View splitCbx;

  private View productTypeTv;

  private View productImg;

  private View productAddressTv;

  private View productUnitTv;

  private View saveTv;

  private View productNameEt;

  /**
   * The watcher instance is stored because removeTextChangedListener only removes the same object
   * that was added.
   */
  private TextWatcher productNameEtTextWatcher;

  private View packageWeightTv;

  private TextWatcher packageWeightTvTextWatcher;

  private View productMaxInventoryCountEt;

  private TextWatcher productMaxInventoryCountEtTextWatcher;

  private View productMinInventoryCountEt;

  private TextWatcher productMinInventoryCountEtTextWatcher;

  private View splitEt;

  private TextWatcher splitEtTextWatcher;

  @UiThread
  public ProductAddActivity_ViewBinding(ProductAddActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the layout. The quoted
    // method name only appears in that error. split_cb must be a CompoundButton for the cast to
    // work.
    view = Utils.findRequiredView(source, R.id.split_cb, "method 'onSplitCheckedChanged'");
    splitCbx = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSplitCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_type_tv, "method 'onViewClick'");
    productTypeTv = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the click being handled
    // has been dispatched, which keeps a quick double tap from running onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five click views go to the same onViewClick, which receives the clicked view and
        // tells the views apart by it.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_img, "method 'onViewClick'");
    productImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_address_tv, "method 'onViewClick'");
    productAddressTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_unit_tv, "method 'onViewClick'");
    productUnitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClick'");
    saveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_name_et, "method 'productNameEtAfterTextChanged'");
    productNameEt = view;
    productNameEtTextWatcher = new TextWatcher() {
      // Only afterTextChanged is forwarded; the two other watcher callbacks are left empty.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        target.productNameEtAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(productNameEtTextWatcher);
    // The id is named like a TextView, and the cast only needs the view to be a TextView or a
    // subclass of one, which is also what unbind's cast expects.
    view = Utils.findRequiredView(source, R.id.package_weight_tv, "method 'productPackageWeightAfterTextChanged'");
    packageWeightTv = view;
    packageWeightTvTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        target.productPackageWeightAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(packageWeightTvTextWatcher);
    view = Utils.findRequiredView(source, R.id.product_max_inventory_count_et, "method 'productMaxInventoryCountEtAfterTextChanged'");
    productMaxInventoryCountEt = view;
    productMaxInventoryCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        target.productMaxInventoryCountEtAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(productMaxInventoryCountEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.product_min_inventory_count_et, "method 'productMinInventoryCountEtAfterTextChanged'");
    productMinInventoryCountEt = view;
    productMinInventoryCountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        target.productMinInventoryCountEtAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(productMinInventoryCountEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.split_et, "method 'productSplitEtAfterTextChanged'");
    splitEt = view;
    splitEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable editable) {
        target.productSplitEtAfterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(splitEtTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field does not stop the listeners, because they captured the constructor's
    // target parameter rather than this field. Detaching them below is what stops calls from
    // reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) splitCbx).setOnCheckedChangeListener(null);
    splitCbx = null;
    productTypeTv.setOnClickListener(null);
    productTypeTv = null;
    productImg.setOnClickListener(null);
    productImg = null;
    productAddressTv.setOnClickListener(null);
    productAddressTv = null;
    productUnitTv.setOnClickListener(null);
    productUnitTv = null;
    saveTv.setOnClickListener(null);
    saveTv = null;
    ((TextView) productNameEt).removeTextChangedListener(productNameEtTextWatcher);
    productNameEtTextWatcher = null;
    productNameEt = null;
    ((TextView) packageWeightTv).removeTextChangedListener(packageWeightTvTextWatcher);
    packageWeightTvTextWatcher = null;
    packageWeightTv = null;
    ((TextView) productMaxInventoryCountEt).removeTextChangedListener(productMaxInventoryCountEtTextWatcher);
    productMaxInventoryCountEtTextWatcher = null;
    productMaxInventoryCountEt = null;
    ((TextView) productMinInventoryCountEt).removeTextChangedListener(productMinInventoryCountEtTextWatcher);
    productMinInventoryCountEtTextWatcher = null;
    productMinInventoryCountEt = null;
    ((TextView) splitEt).removeTextChangedListener(splitEtTextWatcher);
    splitEtTextWatcher = null;
    splitEt = null;
  }
}
