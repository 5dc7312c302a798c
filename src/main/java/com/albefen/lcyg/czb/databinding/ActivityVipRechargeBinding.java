/*
 * Holds public final references to the views of the VIP recharge screen. These are a money input,
 * labels for comment, pay type and the before/after amounts, and four radio views. The subclass
 * finds them and passes them to the constructor, which stores each after the ViewDataBinding
 * setup.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentTv;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final TextView payTypeTv;

  /**
   * The four radio fields are typed as plain View, so any RadioButton or Checkable behaviour needs
   * a cast by the caller.
   */
  @NonNull
  public final View radioAli;

  @NonNull
  public final View radioUnion;

  @NonNull
  public final View radioWx;

  @NonNull
  public final View radioXj;

  @NonNull
  public final TextView rechargeAfterTv;

  @NonNull
  public final TextView rechargeBeforeTv;

  /**
   * Parameter order is the contract with the subclass, which passes the radio views from slots 6
   * to 9 before the after and before labels from slots 4 and 5.
   */
  protected ActivityVipRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentTv, EditText moneyEt, TextView payTypeTv, View radioAli, View radioUnion,
      View radioWx, View radioXj, TextView rechargeAfterTv, TextView rechargeBeforeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentTv = commentTv;
    this.moneyEt = moneyEt;
    this.payTypeTv = payTypeTv;
    this.radioAli = radioAli;
    this.radioUnion = radioUnion;
    this.radioWx = radioWx;
    this.radioXj = radioXj;
    this.rechargeAfterTv = rechargeAfterTv;
    this.rechargeBeforeTv = rechargeBeforeTv;
  }
}
