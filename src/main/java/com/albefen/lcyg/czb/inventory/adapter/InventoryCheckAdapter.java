/*
 * Binds Products to item_inventory_check rows, where the user picks items for a stock check. Each
 * row shows the name, stock, image, spec and origin, plus a marker for the selected state. The
 * stock text follows the supply mode, using either the weight unit or the package unit, and is
 * blank for any other mode.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class InventoryCheckAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {

    public InventoryCheckAdapter(BaseActivity context, List<Product> data) {
        super(context, R.layout.item_inventory_check, data);
        // This adapter uses the product-type empty view, not the inventory one.
        setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.product_name_tv, item.getProductName());
        // setGone shows a view when its flag is true. The check icon therefore appears only for
        // selected products and the other icon only for unselected ones. Both are set on every
        // bind so recycled rows are reset.
        helper.setGone(R.id.product_check_iv, item.isSel());
        helper.setGone(R.id.iv, !item.isSel());
        switch (PackagingType.of(item.getSupplyMode())) {
            case WEIGHT:
                helper.setText(R.id.product_inventory_tv, MoneyUtils.formatNumber(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
                break;
            case PACKAGE:
                helper.setText(R.id.product_inventory_tv, MoneyUtils.formatNumber(item.getInventoryCount()) + item.getProductUnitName());
                break;
            default:
                // The inventory list shows "0" for an unknown supply mode, but here the stock text
                // is left empty.
                helper.setText(R.id.product_inventory_tv, "");
                break;
        }
        GlideUtils.loadUrl(context, item.getImageUrl(), (ImageView) helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_package_tv, item.getProductSpec())
                .setText(R.id.product_address_tv, item.getProduceAddress());
        // Address and spec views are collapsed when their text is empty, so blank fields take no
        // space.
        helper.setGone(R.id.product_address_tv, !TextUtils.isEmpty(item.getProduceAddress()))
                .setGone(R.id.product_package_tv, !TextUtils.isEmpty(item.getProductSpec()));
    }


}
