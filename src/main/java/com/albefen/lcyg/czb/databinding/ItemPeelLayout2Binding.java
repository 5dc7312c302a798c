/*
 * Holds typed references to an ImageView, a TextView and an EditText of one row, so callers use
 * them without view lookups. The concrete subclass finds all three by id and passes them to the
 * constructor, which stores each in a public final field.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPeelLayout2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView peel2ClearIv;

  @NonNull
  public final TextView peelTv2;

  @NonNull
  public final EditText peelWeight2Et;

  protected ItemPeelLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView peel2ClearIv, TextView peelTv2, EditText peelWeight2Et) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peel2ClearIv = peel2ClearIv;
    this.peelTv2 = peelTv2;
    this.peelWeight2Et = peelWeight2Et;
  }
}
