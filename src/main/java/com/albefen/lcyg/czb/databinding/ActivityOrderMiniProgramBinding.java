package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivityOrderMiniProgramBinding extends ViewDataBinding {
  @NonNull
  public final View dialogCancelBtn;

  @NonNull
  public final View dialogSaveQrCodeBtn;

  @NonNull
  public final View dialogShareMiniProgramBtn;

  @NonNull
  public final View dialogShareQrCodeBtn;

  @NonNull
  public final ImageView qrImageView;

  @NonNull
  public final View shareBtn;

  @NonNull
  public final ByToolbar toolbar;

  protected ActivityOrderMiniProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dialogCancelBtn, View dialogSaveQrCodeBtn,
      View dialogShareMiniProgramBtn, View dialogShareQrCodeBtn, ImageView qrImageView,
      View shareBtn, ByToolbar toolbar) {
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
