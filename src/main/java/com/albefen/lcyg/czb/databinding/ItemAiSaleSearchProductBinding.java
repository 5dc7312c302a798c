/*
 * Holds the views of a product search row rooted at a CardView: an icon, an inner layout, the
 * product image, and texts for name, spec, price, address, stock and status. The static bind
 * method finds the nine child views by id in a fixed order. It returns a complete binding, or
 * throws naming the first id it cannot find.
 */
package com.albefen.lcyg.czb.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.albefen.lcyg.czb.core.ui.RoundImageView;
import com.albefen.lcyg.fbj.R;

/**
 * Uses the ids iv, layout and the product text ids also found in the sale product row, but has no
 * delete, basket, extra or peel views.
 */
public final class ItemAiSaleSearchProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the id iv.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layout;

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
   * Private, so only bind calls it, once every lookup has succeeded.
   */
  private ItemAiSaleSearchProductBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull LinearLayout layout, @NonNull TextView productAddressTv,
      @NonNull RoundImageView productImgIv, @NonNull TextView productInventoryTv,
      @NonNull TextView productNameTv, @NonNull TextView productPriceTv,
      @NonNull TextView productSpecTv, @NonNull TextView productStatusTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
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
  public CardView getRoot() {
    // Returns the CardView that bind was given.
    return rootView;
  }

  /**
   * Throws NullPointerException for the first absent id, and ClassCastException if the root or a
   * found view has an unexpected type.
   */
  @NonNull
  public static ItemAiSaleSearchProductBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A break skips the return and drops to the throw after the block.
    missingId: {
      id = R.id.iv;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      // The root is cast to CardView only here, after all nine children were found.
      return new ItemAiSaleSearchProductBinding((CardView) rootView, icon, layout, productAddressTv,
          productImgIv, productInventoryTv, productNameTv, productPriceTv, productSpecTv,
          productStatusTv);
    }
    // A row without the status text, for example, fails here with the resource name of
    // product_status_tv in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
