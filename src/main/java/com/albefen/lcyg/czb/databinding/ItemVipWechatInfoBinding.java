/*
 * Exposes a row's CheckBox, count TextView and inner LinearLayout as final fields, so callers can
 * read or change check state, text and clicks without id lookups. A subclass supplies the three
 * views once, through the protected constructor.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVipWechatInfoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox flcCb;

  @NonNull
  public final TextView wechatCountTv;

  @NonNull
  public final LinearLayout wechatInfoLl;

  protected ItemVipWechatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox flcCb, TextView wechatCountTv, LinearLayout wechatInfoLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flcCb = flcCb;
    this.wechatCountTv = wechatCountTv;
    this.wechatInfoLl = wechatInfoLl;
  }
}
