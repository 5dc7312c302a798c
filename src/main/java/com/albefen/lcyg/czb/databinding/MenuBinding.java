package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuBinding extends ViewDataBinding {
  @NonNull
  public final View exitBtn;

  @NonNull
  public final View notificationIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviseBtn;

  @NonNull
  public final View scannerIv;

  @NonNull
  public final ImageView tenantLogoImage;

  @NonNull
  public final TextView tenantNameTv;

  @NonNull
  public final View weChatIv;

  protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount, View exitBtn,
      View notificationIv, RecyclerView recyclerView, TextView reviseBtn, View scannerIv,
      ImageView tenantLogoImage, TextView tenantNameTv, View weChatIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitBtn = exitBtn;
    this.notificationIv = notificationIv;
    this.recyclerView = recyclerView;
    this.reviseBtn = reviseBtn;
    this.scannerIv = scannerIv;
    this.tenantLogoImage = tenantLogoImage;
    this.tenantNameTv = tenantNameTv;
    this.weChatIv = weChatIv;
  }
}
