package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPeelLayout2Binding extends ViewDataBinding {
  @NonNull
  public final EditText peelWeight2Et;

  protected ItemPeelLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText peelWeight2Et) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peelWeight2Et = peelWeight2Et;
  }
}
