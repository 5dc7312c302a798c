package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final View accountAlipayLayout;

  @NonNull
  public final View accountPhoneLayout;

  @NonNull
  public final View accountPwdLayout;

  @NonNull
  public final View accountUnionpayLayout;

  @NonNull
  public final View accountWechatpayLayout;

  @NonNull
  public final View alipayCodeView;

  @NonNull
  public final View cancellationAccountLayout;

  @NonNull
  public final View clearDataLayout;

  @NonNull
  public final View dialogImageAlbumBtn;

  @NonNull
  public final View dialogImageCameraBtn;

  @NonNull
  public final View dialogShowQrCodeBtn;

  @NonNull
  public final View orderCloseLayout;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final View tv0;

  @NonNull
  public final View tv1;

  @NonNull
  public final View tv2;

  @NonNull
  public final View unionpayCodeView;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final View wechatpayCodeView;

  @NonNull
  public final TextView wmLinkCodeTv;

  protected ActivitySettingAccountManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View accountAlipayLayout, View accountPhoneLayout,
      View accountPwdLayout, View accountUnionpayLayout, View accountWechatpayLayout,
      View alipayCodeView, View cancellationAccountLayout, View clearDataLayout,
      View dialogImageAlbumBtn, View dialogImageCameraBtn, View dialogShowQrCodeBtn,
      View orderCloseLayout, TextView phoneTv, View tv0, View tv1, View tv2, View unionpayCodeView,
      TextView usernameTv, View wechatpayCodeView, TextView wmLinkCodeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAlipayLayout = accountAlipayLayout;
    this.accountPhoneLayout = accountPhoneLayout;
    this.accountPwdLayout = accountPwdLayout;
    this.accountUnionpayLayout = accountUnionpayLayout;
    this.accountWechatpayLayout = accountWechatpayLayout;
    this.alipayCodeView = alipayCodeView;
    this.cancellationAccountLayout = cancellationAccountLayout;
    this.clearDataLayout = clearDataLayout;
    this.dialogImageAlbumBtn = dialogImageAlbumBtn;
    this.dialogImageCameraBtn = dialogImageCameraBtn;
    this.dialogShowQrCodeBtn = dialogShowQrCodeBtn;
    this.orderCloseLayout = orderCloseLayout;
    this.phoneTv = phoneTv;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.unionpayCodeView = unionpayCodeView;
    this.usernameTv = usernameTv;
    this.wechatpayCodeView = wechatpayCodeView;
    this.wmLinkCodeTv = wmLinkCodeTv;
  }
}
