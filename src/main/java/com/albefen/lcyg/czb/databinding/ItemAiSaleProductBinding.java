/*
 * Holds direct references to the views of one product row rooted at a LinearLayout. These are a
 * product image, texts for name, spec, price, address, stock and status, an error text, and
 * layouts for basket, extra and two peel entries, each paired with a delete image. The static bind
 * method is the only way to create one. It looks up every child view by id in a fixed order, then
 * either returns a complete binding or throws on the first id it cannot find. Nothing changes
 * after construction.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;
import com.albefen.lcyg.czb.core.ui.RoundImageView;
import com.albefen.lcyg.fbj.R;

/**
 * Final and created only by bind, so every instance has all 25 child views found.
 */
public final class ItemAiSaleProductBinding implements ViewBinding {
  @NonNull
  public final ImageView basketDelIv;

  @NonNull
  public final RelativeLayout basketLayout;

  @NonNull
  public final TextView basketTv;

  @NonNull
  public final TextView countWeightTv;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final DrawableCenterTextView errTv;

  @NonNull
  public final ImageView extraDelIv;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final TextView extraNameTv;

  /**
   * Filled from the id iv, not from an id named icon.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Filled from the id layout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Filled from the id layout1.
   */
  @NonNull
  public final LinearLayout subLayout;

  @NonNull
  public final ImageView peel2DelIv;

  @NonNull
  public final ImageView peelDelIv;

  @NonNull
  public final RelativeLayout peelLayout;

  @NonNull
  public final RelativeLayout peelLayout2;

  @NonNull
  public final TextView peelTv;

  @NonNull
  public final TextView peelTv2;

  @NonNull
  public final TextView productAddressTv;

  @NonNull
  public final RoundImageView productImgIv;

  @NonNull
  public final TextView productInventoryTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView productPriceTv;

  @NonNull
  public final TextView productSpecTv;

  @NonNull
  public final TextView productStatusTv;

  /**
   * This is the view passed to bind, cast to LinearLayout. It is the row itself and is never
   * searched for by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so only bind can call it, and only after its null checks; each argument is stored
   * unchanged.
   */
  private ItemAiSaleProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView basketDelIv,
      @NonNull RelativeLayout basketLayout, @NonNull TextView basketTv,
      @NonNull TextView countWeightTv, @NonNull ImageView deleteBtn,
      @NonNull DrawableCenterTextView errTv, @NonNull ImageView extraDelIv,
      @NonNull RelativeLayout extraLayout, @NonNull TextView extraNameTv, @NonNull ImageView icon,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout subLayout,
      @NonNull ImageView peel2DelIv, @NonNull ImageView peelDelIv,
      @NonNull RelativeLayout peelLayout, @NonNull RelativeLayout peelLayout2,
      @NonNull TextView peelTv, @NonNull TextView peelTv2, @NonNull TextView productAddressTv,
      @NonNull RoundImageView productImgIv, @NonNull TextView productInventoryTv,
      @NonNull TextView productNameTv, @NonNull TextView productPriceTv,
      @NonNull TextView productSpecTv, @NonNull TextView productStatusTv) {
    this.rootView = rootView;
    this.basketDelIv = basketDelIv;
    this.basketLayout = basketLayout;
    this.basketTv = basketTv;
    this.countWeightTv = countWeightTv;
    this.deleteBtn = deleteBtn;
    this.errTv = errTv;
    this.extraDelIv = extraDelIv;
    this.extraLayout = extraLayout;
    this.extraNameTv = extraNameTv;
    this.icon = icon;
    this.mainLayout = mainLayout;
    this.subLayout = subLayout;
    this.peel2DelIv = peel2DelIv;
    this.peelDelIv = peelDelIv;
    this.peelLayout = peelLayout;
    this.peelLayout2 = peelLayout2;
    this.peelTv = peelTv;
    this.peelTv2 = peelTv2;
    this.productAddressTv = productAddressTv;
    this.productImgIv = productImgIv;
    this.productInventoryTv = productInventoryTv;
    this.productNameTv = productNameTv;
    this.productPriceTv = productPriceTv;
    this.productSpecTv = productSpecTv;
    this.productStatusTv = productStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received.
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id. Throws ClassCastException if a found
   * view has a different type, or if rootView is not a LinearLayout.
   */
  @NonNull
  public static ItemAiSaleProductBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below; only
    // a run in which all 25 lookups succeed reaches the return.
    missingId: {
      id = R.id.basket_del_iv;
      // Searches the children of rootView rather than the whole window, so each row resolves its
      // own views.
      ImageView basketDelIv = ViewBindings.findChildViewById(rootView, id);
      if (basketDelIv == null) {
        break missingId;
      }

      id = R.id.basket_layout;
      RelativeLayout basketLayout = ViewBindings.findChildViewById(rootView, id);
      if (basketLayout == null) {
        break missingId;
      }

      id = R.id.basket_tv;
      TextView basketTv = ViewBindings.findChildViewById(rootView, id);
      if (basketTv == null) {
        break missingId;
      }

      id = R.id.count_weight_tv;
      TextView countWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (countWeightTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.err_tv;
      DrawableCenterTextView errTv = ViewBindings.findChildViewById(rootView, id);
      if (errTv == null) {
        break missingId;
      }

      id = R.id.extra_del_iv;
      ImageView extraDelIv = ViewBindings.findChildViewById(rootView, id);
      if (extraDelIv == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      RelativeLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.extra_name_tv;
      TextView extraNameTv = ViewBindings.findChildViewById(rootView, id);
      if (extraNameTv == null) {
        break missingId;
      }

      // The same iv id also serves as the icon in the search row binding.
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.peel2_del_iv;
      ImageView peel2DelIv = ViewBindings.findChildViewById(rootView, id);
      if (peel2DelIv == null) {
        break missingId;
      }

      id = R.id.peel_del_iv;
      ImageView peelDelIv = ViewBindings.findChildViewById(rootView, id);
      if (peelDelIv == null) {
        break missingId;
      }

      id = R.id.peel_layout;
      RelativeLayout peelLayout = ViewBindings.findChildViewById(rootView, id);
      if (peelLayout == null) {
        break missingId;
      }

      id = R.id.peel_layout2;
      RelativeLayout peelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (peelLayout2 == null) {
        break missingId;
      }

      id = R.id.peel_tv;
      TextView peelTv = ViewBindings.findChildViewById(rootView, id);
      if (peelTv == null) {
        break missingId;
      }

      id = R.id.peel_tv2;
      TextView peelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (peelTv2 == null) {
        break missingId;
      }

      id = R.id.product_address_tv;
      TextView productAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (productAddressTv == null) {
        break missingId;
      }

      id = R.id.product_img_iv;
      RoundImageView productImgIv = ViewBindings.findChildViewById(rootView, id);
      if (productImgIv == null) {
        break missingId;
      }

      id = R.id.product_inventory_tv;
      TextView productInventoryTv = ViewBindings.findChildViewById(rootView, id);
      if (productInventoryTv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      TextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.product_spec_tv;
      TextView productSpecTv = ViewBindings.findChildViewById(rootView, id);
      if (productSpecTv == null) {
        break missingId;
      }

      id = R.id.product_status_tv;
      TextView productStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (productStatusTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast only here, so a wrong
      // root type fails only after all children were found.
      return new ItemAiSaleProductBinding((LinearLayout) rootView, basketDelIv, basketLayout,
          basketTv, countWeightTv, deleteBtn, errTv, extraDelIv, extraLayout, extraNameTv, icon,
          mainLayout, subLayout, peel2DelIv, peelDelIv, peelLayout, peelLayout2, peelTv, peelTv2,
          productAddressTv, productImgIv, productInventoryTv, productNameTv, productPriceTv,
          productSpecTv, productStatusTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a row
    // lacking the price text, for example, reports the product_price_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a thrown exception rather than a null return, so callers need no null check but
    // must supply a layout that contains every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
