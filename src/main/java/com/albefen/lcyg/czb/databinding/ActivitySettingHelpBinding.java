/*
 * Keeps two views of its layout, an ImageView and a second view typed only as View, as public
 * final fields filled once by a subclass constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingHelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View settingInfo01;

  protected ActivitySettingHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View settingInfo01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.settingInfo01 = settingInfo01;
  }
}
