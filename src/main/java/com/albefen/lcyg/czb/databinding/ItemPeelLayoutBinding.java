/*
 * Holds typed references to four views of one row: an ImageView, two EditText inputs and a
 * TextView. The subclass finds each by id and hands them over in this constructor's parameter
 * order, which is alphabetical by field name. The constructor stores them so callers can use them
 * directly.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPeelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView peelClearIv;

  @NonNull
  public final EditText peelCountEt;

  @NonNull
  public final TextView peelTv;

  @NonNull
  public final EditText unitPeelWeightEt;

  protected ItemPeelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView peelClearIv, EditText peelCountEt, TextView peelTv, EditText unitPeelWeightEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peelClearIv = peelClearIv;
    this.peelCountEt = peelCountEt;
    this.peelTv = peelTv;
    this.unitPeelWeightEt = unitPeelWeightEt;
  }
}
