/*
 * Holds the single TextView of its layout as a public final, non-null field, set once by a
 * subclass constructor after the base binding is set up.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoText;

  protected ActivitySettingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
  }
}
