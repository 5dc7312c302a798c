/*
 * Holds final typed references to four views of a debt screen: a comment text, a money input and
 * before and after amount texts, with no data variables and no included layouts.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVipHistoryDebtBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentTv;

  @NonNull
  public final EditText moneyEt;

  @NonNull
  public final TextView rechargeAfterTv;

  @NonNull
  public final TextView rechargeBeforeTv;

  /**
   * Receives views that were already located rather than finding them, and passes the local field
   * count to ViewDataBinding unchanged.
   */
  protected ActivityVipHistoryDebtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentTv, EditText moneyEt, TextView rechargeAfterTv,
      TextView rechargeBeforeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentTv = commentTv;
    this.moneyEt = moneyEt;
    this.rechargeAfterTv = rechargeAfterTv;
    this.rechargeBeforeTv = rechargeBeforeTv;
  }
}
