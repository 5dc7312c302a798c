/*
 * Holds non-null references to the QR login screen's two buttons, image and toolbar. A subclass
 * resolves them and the protected constructor stores each one once.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityQrLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final ByToolbar toolbar;

  /**
   * qrCodeImage holds whatever ImageView the subclass passes; the shown subclass takes it from id
   * iv1.
   */
  protected ActivityQrLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, ImageView qrCodeImage, Button loginBtn, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.qrCodeImage = qrCodeImage;
    this.loginBtn = loginBtn;
    this.toolbar = toolbar;
  }
}
