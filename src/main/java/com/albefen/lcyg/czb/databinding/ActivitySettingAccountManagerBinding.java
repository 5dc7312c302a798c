/*
 * Stores twenty views of one layout as public final fields: eight LinearLayout, six TextView and
 * six typed only as View. A subclass sets them once through the protected constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding first. Callers
 * read the fields directly; no listener or content is attached here.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountAlipayLayout;

  @NonNull
  public final LinearLayout accountPhoneLayout;

  @NonNull
  public final LinearLayout accountPwdLayout;

  @NonNull
  public final LinearLayout accountUnionpayLayout;

  @NonNull
  public final LinearLayout accountWechatpayLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast; any view type from the
   * layout can be stored here.
   */
  @NonNull
  public final View alipayCodeView;

  @NonNull
  public final LinearLayout cancellationAccountLayout;

  @NonNull
  public final LinearLayout clearDataLayout;

  /**
   * A TextView, not a Button, despite the suffix; Button is a TextView subclass, so a Button
   * passed in still fits.
   */
  @NonNull
  public final TextView dialogImageAlbumBtn;

  @NonNull
  public final TextView dialogImageCameraBtn;

  @NonNull
  public final TextView dialogShowQrCodeBtn;

  @NonNull
  public final LinearLayout orderCloseLayout;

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

  /**
   * Parameters bind by position. With eight LinearLayout, six TextView and six View parameters,
   * swapping two of one type in a caller still compiles yet wires the wrong views.
   */
  protected ActivitySettingAccountManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountAlipayLayout, LinearLayout accountPhoneLayout,
      LinearLayout accountPwdLayout, LinearLayout accountUnionpayLayout,
      LinearLayout accountWechatpayLayout, View alipayCodeView,
      LinearLayout cancellationAccountLayout, LinearLayout clearDataLayout,
      TextView dialogImageAlbumBtn, TextView dialogImageCameraBtn, TextView dialogShowQrCodeBtn,
      LinearLayout orderCloseLayout, TextView phoneTv, View tv0, View tv1, View tv2,
      View unionpayCodeView, TextView usernameTv, View wechatpayCodeView, TextView wmLinkCodeTv) {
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
