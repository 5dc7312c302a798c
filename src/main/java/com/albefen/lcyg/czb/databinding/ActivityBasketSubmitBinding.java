/*
 * Holds direct references to the views of a basket payment submission screen, so callers never
 * look them up by id: a content layout, a comment view, six payment-method check boxes, two amount
 * inputs with their labels and layout, a toolbar, and total and header text views. A concrete
 * subclass locates each view and passes it to the protected constructor, which stores it in a
 * public final field. Because the class is abstract, instances only come from such a subclass.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.DrawableCenterCheckBox;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;

public abstract class ActivityBasketSubmitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DrawableCenterTextView commentTv;

  /**
   * The payment check boxes come in this parameter order, which differs from the order of their
   * ids in the subclass's lookup table, so each one must be matched by name rather than by
   * position.
   */
  @NonNull
  public final DrawableCenterCheckBox payAliCbx;

  @NonNull
  public final DrawableCenterCheckBox paySzCbx;

  @NonNull
  public final DrawableCenterCheckBox payUniCbx;

  @NonNull
  public final DrawableCenterCheckBox payWxCbx;

  @NonNull
  public final DrawableCenterCheckBox payXjCbx;

  @NonNull
  public final DrawableCenterCheckBox payZhCbx;

  @NonNull
  public final EditText payMoneyEt1;

  @NonNull
  public final EditText payMoneyEt2;

  @NonNull
  public final RelativeLayout payMoneyLayout;

  @NonNull
  public final TextView payMoneyTv1;

  @NonNull
  public final TextView payMoneyTv2;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView headerTv;

  protected ActivityBasketSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, DrawableCenterTextView commentTv,
      DrawableCenterCheckBox payAliCbx, DrawableCenterCheckBox paySzCbx,
      DrawableCenterCheckBox payUniCbx, DrawableCenterCheckBox payWxCbx,
      DrawableCenterCheckBox payXjCbx, DrawableCenterCheckBox payZhCbx, EditText payMoneyEt1,
      EditText payMoneyEt2, RelativeLayout payMoneyLayout, TextView payMoneyTv1,
      TextView payMoneyTv2, ByToolbar toolbar, TextView totalMoneyTv, TextView headerTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.commentTv = commentTv;
    this.payAliCbx = payAliCbx;
    this.paySzCbx = paySzCbx;
    this.payUniCbx = payUniCbx;
    this.payWxCbx = payWxCbx;
    this.payXjCbx = payXjCbx;
    this.payZhCbx = payZhCbx;
    this.payMoneyEt1 = payMoneyEt1;
    this.payMoneyEt2 = payMoneyEt2;
    this.payMoneyLayout = payMoneyLayout;
    this.payMoneyTv1 = payMoneyTv1;
    this.payMoneyTv2 = payMoneyTv2;
    this.toolbar = toolbar;
    this.totalMoneyTv = totalMoneyTv;
    this.headerTv = headerTv;
  }
}
