/*
 * Holds final references to an image view, a toolbar, a share text view and four text views for a
 * dialog (cancel, save QR code, share mini program, share QR code), set once by a subclass
 * constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderMiniProgramBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogSaveQrCodeBtn;

  @NonNull
  public final TextView dialogShareMiniProgramBtn;

  @NonNull
  public final TextView dialogShareQrCodeBtn;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final TextView shareBtn;

  /**
   * Typed as ByToolbar, so the subclass must cast its slot to this class.
   */
  @NonNull
  public final ByToolbar toolbar;

  /**
   * The four dialog texts come first and the toolbar last, which does not follow slot order; the
   * subclass reorders the slots to fit.
   */
  protected ActivityOrderMiniProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogCancelBtn, TextView dialogSaveQrCodeBtn,
      TextView dialogShareMiniProgramBtn, TextView dialogShareQrCodeBtn, ImageView qrImageView,
      TextView shareBtn, ByToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogSaveQrCodeBtn = dialogSaveQrCodeBtn;
    this.dialogShareMiniProgramBtn = dialogShareMiniProgramBtn;
    this.dialogShareQrCodeBtn = dialogShareQrCodeBtn;
    this.qrImageView = qrImageView;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
  }
}
