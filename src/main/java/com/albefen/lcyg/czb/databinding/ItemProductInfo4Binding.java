/*
 * Exposes six views of a product info section as typed fields: a CustomHintTextView, three
 * TextViews and two EditText inputs. The subclass locates each by id and hands them to the
 * constructor. The constructor stores them in public final fields, so callers can read or fill
 * them without lookups.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintTextView;

public abstract class ItemProductInfo4Binding extends ViewDataBinding {
  /**
   * Typed as the app's CustomHintTextView rather than a plain TextView, so callers reach its own
   * methods without a cast.
   */
  @NonNull
  public final CustomHintTextView productAddressTv;

  @NonNull
  public final TextView productCostPriceTv;

  @NonNull
  public final TextView productInventoryWeightTv;

  @NonNull
  public final EditText productMaxInventoryCountEt;

  @NonNull
  public final EditText productMinInventoryCountEt;

  @NonNull
  public final TextView productPinyinTv;

  protected ItemProductInfo4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomHintTextView productAddressTv, TextView productCostPriceTv,
      TextView productInventoryWeightTv, EditText productMaxInventoryCountEt,
      EditText productMinInventoryCountEt, TextView productPinyinTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productAddressTv = productAddressTv;
    this.productCostPriceTv = productCostPriceTv;
    this.productInventoryWeightTv = productInventoryWeightTv;
    this.productMaxInventoryCountEt = productMaxInventoryCountEt;
    this.productMinInventoryCountEt = productMinInventoryCountEt;
    this.productPinyinTv = productPinyinTv;
  }
}
