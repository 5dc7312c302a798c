/*
 * Declares the typed view handles for the sale put detail screen: two delete buttons, a product
 * delete image, cancel and submit text views, a bottom LinearLayout, a RecyclerView, the title bar
 * and text views for the total money and total number. Every field is final and non-null.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.core.ui.ByToolbar;

public abstract class ActivitySalePutDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button basketDeleteBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final Button extraDeleteBtn;

  @NonNull
  public final ImageView productDelIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final ByToolbar titleBar;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final TextView totalNumberTv;

  protected ActivitySalePutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button basketDeleteBtn, LinearLayout bottomLayout, TextView cancelBtn, Button extraDeleteBtn,
      ImageView productDelIv, RecyclerView recyclerView, TextView submitBtn, ByToolbar titleBar,
      TextView totalMoneyTv, TextView totalNumberTv) {
    // The local field count goes to the base class, and then the ten views are stored once in
    // parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.basketDeleteBtn = basketDeleteBtn;
    this.bottomLayout = bottomLayout;
    this.cancelBtn = cancelBtn;
    this.extraDeleteBtn = extraDeleteBtn;
    this.productDelIv = productDelIv;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.titleBar = titleBar;
    this.totalMoneyTv = totalMoneyTv;
    this.totalNumberTv = totalNumberTv;
  }
}
