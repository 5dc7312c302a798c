/*
 * Holds final references to an entry form's views: a custom toolbar, count, price and weight
 * inputs with their labels, a package-info text, a total-money text and a weight row. A subclass
 * finds each of them and passes them in once through the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySalePhConfirmBinding extends ViewDataBinding {
  /**
   * The count input is a CustomHintEditText, while price and weight use plain EditText, so only
   * countEt offers that class's own members.
   */
  @NonNull
  public final CustomHintEditText countEt;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView moneyLabel;

  @NonNull
  public final TextView packageInfoView;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalMoneyView;

  @NonNull
  public final EditText weightEt;

  @NonNull
  public final TextView weightLabel;

  /**
   * Held as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View weightRow;

  protected ActivitySalePhConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomHintEditText countEt, TextView countLabel, TextView moneyLabel,
      TextView packageInfoView, EditText priceEt, TextView priceLabel, ByToolbar titleBar,
      TextView totalMoneyView, EditText weightEt, TextView weightLabel, View weightRow) {
    // _localFieldCount is forwarded to ViewDataBinding; ActivitySalePhConfirmBindingImpl passes 0,
    // so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.countEt = countEt;
    this.countLabel = countLabel;
    this.moneyLabel = moneyLabel;
    this.packageInfoView = packageInfoView;
    this.priceEt = priceEt;
    this.priceLabel = priceLabel;
    this.titleBar = titleBar;
    this.totalMoneyView = totalMoneyView;
    this.weightEt = weightEt;
    this.weightLabel = weightLabel;
    this.weightRow = weightRow;
  }
}
