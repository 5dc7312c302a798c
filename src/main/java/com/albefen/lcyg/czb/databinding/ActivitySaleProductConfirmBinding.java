/*
 * Holds typed references to a product confirmation form's views: a toolbar, a header, a content
 * layout, a number input, three label and input pairs, and two value text views. The protected
 * constructor runs the ViewDataBinding setup, then stores each view a subclass passes in a public
 * final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class ActivitySaleProductConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerTv;

  @NonNull
  public final CustomHintEditText inputEt1;

  @NonNull
  public final TextView labelTv1;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText numberEt;

  @NonNull
  public final TextView labelTv2;

  @NonNull
  public final CustomHintEditText inputEt2;

  @NonNull
  public final TextView valueTv1;

  @NonNull
  public final TextView valueTv2;

  @NonNull
  public final ByToolbar toolbar;

  @NonNull
  public final TextView labelTv3;

  @NonNull
  public final CustomHintEditText inputEt3;

  /**
   * Parameters are not grouped by role: labels, inputs and values are interleaved, and same-typed
   * arguments such as the three CustomHintEditTexts compile in any order, so a subclass must
   * follow this sequence exactly.
   */
  protected ActivitySaleProductConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerTv, CustomHintEditText inputEt1, TextView labelTv1,
      LinearLayout contentLayout, EditText numberEt, TextView labelTv2,
      CustomHintEditText inputEt2, TextView valueTv1, TextView valueTv2, ByToolbar toolbar,
      TextView labelTv3, CustomHintEditText inputEt3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTv = headerTv;
    this.inputEt1 = inputEt1;
    this.labelTv1 = labelTv1;
    this.contentLayout = contentLayout;
    this.numberEt = numberEt;
    this.labelTv2 = labelTv2;
    this.inputEt2 = inputEt2;
    this.valueTv1 = valueTv1;
    this.valueTv2 = valueTv2;
    this.toolbar = toolbar;
    this.labelTv3 = labelTv3;
    this.inputEt3 = inputEt3;
  }
}
