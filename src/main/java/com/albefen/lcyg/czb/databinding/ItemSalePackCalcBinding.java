/*
 * Holds direct references to the seven views of a row: two EditTexts, an ImageView, three text
 * views and one CustomHintTextView. It passes the root view and local field count on to
 * ViewDataBinding. Each field is final and is set exactly once in the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.CustomHintTextView;

public abstract class ItemSalePackCalcBinding extends ViewDataBinding {
  @NonNull
  public final EditText countTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final EditText packageWeightTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final CustomHintTextView weightTv;

  /**
   * Each parameter is assigned to the field of the same name; the subclass decides which mapped
   * view reaches each parameter.
   */
  protected ItemSalePackCalcBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText countTv, ImageView moreIv, EditText packageWeightTv, TextView positionTv,
      TextView productNameTv, TextView unitTv, CustomHintTextView weightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.moreIv = moreIv;
    this.packageWeightTv = packageWeightTv;
    this.positionTv = positionTv;
    this.productNameTv = productNameTv;
    this.unitTv = unitTv;
    this.weightTv = weightTv;
  }
}
