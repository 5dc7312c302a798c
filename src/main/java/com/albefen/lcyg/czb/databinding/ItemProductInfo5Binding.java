/*
 * Holds final references to seven views of one item layout: a check box, an edit text, two text
 * views, and a radio group with two radio buttons. A concrete subclass finds each view in the
 * inflated tree and passes it in once at construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProductInfo5Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox splitCb;

  @NonNull
  public final EditText splitEt;

  @NonNull
  public final TextView splitLabelTv;

  @NonNull
  public final RadioButton splitPackageRbtn;

  @NonNull
  public final RadioGroup splitRg;

  @NonNull
  public final TextView splitUnitTv;

  @NonNull
  public final RadioButton splitWeightRbtn;

  /**
   * Takes views the subclass has already found. The first three arguments go unchanged to
   * ViewDataBinding, and _localFieldCount sets how many observable fields it can track.
   */
  protected ItemProductInfo5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox splitCb, EditText splitEt, TextView splitLabelTv, RadioButton splitPackageRbtn,
      RadioGroup splitRg, TextView splitUnitTv, RadioButton splitWeightRbtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splitCb = splitCb;
    this.splitEt = splitEt;
    this.splitLabelTv = splitLabelTv;
    this.splitPackageRbtn = splitPackageRbtn;
    this.splitRg = splitRg;
    this.splitUnitTv = splitUnitTv;
    this.splitWeightRbtn = splitWeightRbtn;
  }
}
