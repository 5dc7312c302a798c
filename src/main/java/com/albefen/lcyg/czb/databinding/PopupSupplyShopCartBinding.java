/*
 * Declares eleven view references of a popup as public final fields of a ViewDataBinding. They are
 * a ConstraintLayout, a RelativeLayout, a LinearLayout, a RecyclerView, an ImageView, a Button,
 * two CustomHintEditText inputs and three TextViews. A subclass resolves these views and passes
 * them to the protected constructor, which hands the component, root and observable-field count to
 * ViewDataBinding.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.CustomHintEditText;

public abstract class PopupSupplyShopCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView recentTransferIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView totalProductCountTv;

  @NonNull
  public final CustomHintEditText transferEt;

  @NonNull
  public final RelativeLayout transferLayout;

  @NonNull
  public final CustomHintEditText transferPhoneEt;

  @NonNull
  public final TextView transferPhoneTv;

  @NonNull
  public final TextView transferTv;

  /**
   * View parameters follow the alphabetical order of the fields. transferEt and transferPhoneEt
   * share a type, as do the three TextViews, so a subclass that swaps arguments would compile yet
   * bind the wrong view.
   */
  protected PopupSupplyShopCartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, ImageView recentTransferIv,
      RecyclerView recyclerView, Button submitBtn, ConstraintLayout topLayout,
      TextView totalProductCountTv, CustomHintEditText transferEt, RelativeLayout transferLayout,
      CustomHintEditText transferPhoneEt, TextView transferPhoneTv, TextView transferTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.recentTransferIv = recentTransferIv;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.topLayout = topLayout;
    this.totalProductCountTv = totalProductCountTv;
    this.transferEt = transferEt;
    this.transferLayout = transferLayout;
    this.transferPhoneEt = transferPhoneEt;
    this.transferPhoneTv = transferPhoneTv;
    this.transferTv = transferTv;
  }
}
