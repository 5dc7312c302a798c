/*
 * Finds each view the edit screen handles by id, which fails if one is missing, and attaches
 * listeners that forward to the activity. Clicks go to onViewClicked, the split check box goes to
 * onSplitCheckedChanged, and text edits go to one of five per-field handlers. The views and
 * watchers it attached are kept, so unbind can take exactly those off again, and a second unbind
 * is refused.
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

/**
 * Connects the views of ProductEditActivity to its handler methods (its @OnClick, @OnCheckedChanged
 * and @OnTextChanged), as ButterKnife's processor would. unbind() detaches every listener it set.
 */
public class ProductEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and doubles as the marker that the bindings are still in place.
   */
  private ProductEditActivity target;

  private final int[] clickIds = {R.id.product_img, R.id.product_type_tv, R.id.product_cost_price_tv,
      R.id.product_unit_tv, R.id.product_address_tv, R.id.delete_tv, R.id.save_tv};

  /**
   * Same index as clickIds, so clickViews[i] is the view found for clickIds[i].
   */
  private final View[] clickViews = new View[clickIds.length];

  private View splitCb;

  private final int[] textIds = {R.id.product_max_inventory_count_et, R.id.product_min_inventory_count_et,
      R.id.package_weight_tv, R.id.split_et, R.id.product_name_et};

  private final View[] textViews = new View[textIds.length];

  /**
   * Indexed like textViews and kept so unbind can remove the very watcher it added;
   * removeTextChangedListener needs the same instance.
   */
  private final TextWatcher[] textWatchers = new TextWatcher[textIds.length];

  @UiThread
  public ProductEditActivity_ViewBinding(ProductEditActivity target, View source) {
    this.target = target;

    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // A separate debouncing listener per view, all calling the same onViewClicked, which tells
      // the views apart by the View it receives.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    splitCb = Utils.findRequiredView(source, R.id.split_cb, "method 'onSplitCheckedChanged'");
    ((CompoundButton) splitCb).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSplitCheckedChanged(isChecked);
      }
    });
    for (int i = 0; i < textIds.length; i++) {
      // Copied into a final local so each watcher keeps its own id after the loop moves on.
      final int which = textIds[i];
      textViews[i] = Utils.findRequiredView(source, which, "method 'afterTextChanged'");
      textWatchers[i] = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
          // Example: an edit in split_et matches the fourth test and calls
          // productSplitEtAfterTextChanged. Any id not matched by the first four falls to the name
          // handler, which in textIds is only product_name_et.
          if (which == R.id.product_max_inventory_count_et) target.productMaxInventoryCountEtAfterTextChanged(editable);
          else if (which == R.id.product_min_inventory_count_et) target.productMinInventoryCountEtAfterTextChanged(editable);
          else if (which == R.id.package_weight_tv) target.productPackageWeightAfterTextChanged(editable);
          else if (which == R.id.split_et) target.productSplitEtAfterTextChanged(editable);
          else target.productNameEtAfterTextChanged(editable);
        }
      };
      ((TextView) textViews[i]).addTextChangedListener(textWatchers[i]);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws here rather than reaching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    ((CompoundButton) splitCb).setOnCheckedChangeListener(null);
    splitCb = null;
    // Each watcher is removed from the view it was added to, pairing textViews[i] with
    // textWatchers[i].
    for (int i = 0; i < textViews.length; i++) {
      ((TextView) textViews[i]).removeTextChangedListener(textWatchers[i]);
      textWatchers[i] = null;
      textViews[i] = null;
    }
  }
}
