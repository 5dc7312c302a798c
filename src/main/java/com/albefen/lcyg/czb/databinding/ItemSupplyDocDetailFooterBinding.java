/*
 * Holds direct references to the fourteen views of a document detail footer and passes the root
 * view and local field count on to ViewDataBinding. Eleven are text views, basketDivider is a
 * plain View, and rejectedLayout and remarkLayout are LinearLayouts. Each field is final, marked
 * non-null, and assigned exactly once in the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSupplyDocDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView backBasketText;

  /**
   * Typed only as View, so whatever view the layout uses for basketDivider fits.
   */
  @NonNull
  public final View basketDivider;

  @NonNull
  public final TextView mlMoneyText;

  @NonNull
  public final TextView payModeText;

  @NonNull
  public final TextView productBasketText;

  @NonNull
  public final TextView realMoneyText;

  @NonNull
  public final TextView rejectedDescText;

  /**
   * Typed as LinearLayout, so the subclass's cast requires a LinearLayout under this id in the
   * layout.
   */
  @NonNull
  public final LinearLayout rejectedLayout;

  @NonNull
  public final TextView rejectedText;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView totalMoneyText;

  @NonNull
  public final TextView totalRealMoneyText;

  /**
   * The fourteen view parameters are assigned one to one to the fields of the same name.
   */
  protected ItemSupplyDocDetailFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backBasketText, View basketDivider,
      TextView mlMoneyText, TextView payModeText, TextView productBasketText,
      TextView realMoneyText, TextView rejectedDescText, LinearLayout rejectedLayout,
      TextView rejectedText, LinearLayout remarkLayout, TextView remarkText,
      TextView totalCountText, TextView totalMoneyText, TextView totalRealMoneyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBasketText = backBasketText;
    this.basketDivider = basketDivider;
    this.mlMoneyText = mlMoneyText;
    this.payModeText = payModeText;
    this.productBasketText = productBasketText;
    this.realMoneyText = realMoneyText;
    this.rejectedDescText = rejectedDescText;
    this.rejectedLayout = rejectedLayout;
    this.rejectedText = rejectedText;
    this.remarkLayout = remarkLayout;
    this.remarkText = remarkText;
    this.totalCountText = totalCountText;
    this.totalMoneyText = totalMoneyText;
    this.totalRealMoneyText = totalRealMoneyText;
  }
}
