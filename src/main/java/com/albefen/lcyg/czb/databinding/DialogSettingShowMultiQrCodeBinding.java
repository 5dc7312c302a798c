/*
 * Exposes ten views of one dialog layout as typed final fields: a CheckBox, three ImageViews
 * (leftIv, qrIv, rightIv) and six TextViews, which are the page and title labels, the close and
 * delete buttons, and the album and camera buttons.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSettingShowMultiQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbx;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView dialogImageAlbumBtn;

  @NonNull
  public final TextView dialogImageCameraBtn;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView pageTv;

  @NonNull
  public final ImageView qrIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters arrive in alphabetical order of field name, so a subclass must pass each view in
   * that position, and each one is stored once and never reassigned; ViewDataBinding receives the
   * root and field count first.
   */
  protected DialogSettingShowMultiQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbx, TextView closeBtn, TextView deleteBtn,
      TextView dialogImageAlbumBtn, TextView dialogImageCameraBtn, ImageView leftIv,
      TextView pageTv, ImageView qrIv, ImageView rightIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbx = cbx;
    this.closeBtn = closeBtn;
    this.deleteBtn = deleteBtn;
    this.dialogImageAlbumBtn = dialogImageAlbumBtn;
    this.dialogImageCameraBtn = dialogImageCameraBtn;
    this.leftIv = leftIv;
    this.pageTv = pageTv;
    this.qrIv = qrIv;
    this.rightIv = rightIv;
    this.titleTv = titleTv;
  }
}
