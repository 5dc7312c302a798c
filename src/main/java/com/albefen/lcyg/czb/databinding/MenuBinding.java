/*
 * Exposes the views of a menu layout as final fields: a list, two text buttons, the tenant logo
 * and name, and three icons. Callers fill the list, set the tenant details and attach click
 * handlers to these references. A subclass supplies all eight views once, through the protected
 * constructor, in the order the fields are declared.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final ImageView notificationIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviseBtn;

  @NonNull
  public final ImageView scannerIv;

  @NonNull
  public final ImageView tenantLogoImage;

  @NonNull
  public final TextView tenantNameTv;

  @NonNull
  public final ImageView weChatIv;

  /**
   * Arguments arrive in alphabetical field order, which the subclass must match when it casts its
   * slots.
   */
  protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exitBtn, ImageView notificationIv, RecyclerView recyclerView, TextView reviseBtn,
      ImageView scannerIv, ImageView tenantLogoImage, TextView tenantNameTv, ImageView weChatIv) {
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
