package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPeelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText peelCountEt;

  @NonNull
  public final EditText unitPeelWeightEt;

  protected ItemPeelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText peelCountEt, EditText unitPeelWeightEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peelCountEt = peelCountEt;
    this.unitPeelWeightEt = unitPeelWeightEt;
  }
}
