/*
 * Holds direct references to five views of a header row: the EditTexts basketCountEt,
 * basketPriceEt and szMoneyEt, and the text views basketInfoTv and summaryTv. It passes the root
 * view and local field count on to ViewDataBinding. Each field is final and is assigned once in
 * the constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSaleSzHeaderBinding extends ViewDataBinding {
  @NonNull
  public final EditText basketCountEt;

  @NonNull
  public final TextView basketInfoTv;

  @NonNull
  public final EditText basketPriceEt;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final EditText szMoneyEt;

  protected ItemSaleSzHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText basketCountEt, TextView basketInfoTv, EditText basketPriceEt,
      TextView summaryTv, EditText szMoneyEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketCountEt = basketCountEt;
    this.basketInfoTv = basketInfoTv;
    this.basketPriceEt = basketPriceEt;
    this.summaryTv = summaryTv;
    this.szMoneyEt = szMoneyEt;
  }
}
