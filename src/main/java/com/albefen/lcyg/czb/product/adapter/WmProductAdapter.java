/*
 * Binds a Product to an item_wm_product row showing image, name, stock, sale mode, sale price, a
 * separate "价格" price, an enable badge and a visibility icon. The supply mode picks the stock text
 * and the sale mode picks the status and both price texts. The nullable Boolean flags are resolved
 * with fixed defaults through NullSafe. The price text, the badge and the visibility area are
 * child-click targets for the owning screen.
 */
package com.albefen.lcyg.czb.product.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class WmProductAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {
    public WmProductAdapter(BaseActivity activity, List<Product> data) {
        super(activity, R.layout.item_wm_product, data);
        setEmptyView(new EmptyViewBuilder(activity, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        GlideUtils.loadUrl(context, item.getImageUrl(), helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_name_tv, item.getProductName());
        PackagingType packagingType = PackagingType.of(item.getSupplyMode());
        if (packagingType == PackagingType.PACKAGE) {
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatCount(item.getInventoryCount()) + item.getProductUnitName());
        } else {
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatCount(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
        }
        ShipType shipType = ShipType.of(item.getSaleMode());
        if (shipType == ShipType.PACKAGE) {
            helper.setText(R.id.product_status_tv, "按" + item.getProductUnitName());
            // The label and value are split by a newline so they render on two lines. The price
            // uses precision argument 3 and is suffixed with "/" and the product's unit name.
            helper.setText(R.id.product_sale_price_tv, "销售价\n" + MoneyUtils.formatPrice(item.getPackagePrice(), 3) + "/" + item.getProductUnitName());
            // The Wm package price is formatted through NullSafe rather than MoneyUtils, with the
            // same argument 3 and no unit suffix.
            helper.setText(R.id.product_wm_price_tv, "价格\n" + NullSafe.doubleToFixedStringOrEmpty(item.getWmPackagePrice(), 3));
        } else if (shipType == ShipType.WEIGHT) {
            helper.setText(R.id.product_status_tv, "称重");
            // The weighed branch mirrors the packaged one but reads the weight prices and uses the
            // CommonUtils weight unit.
            helper.setText(R.id.product_sale_price_tv, "销售价\n" + MoneyUtils.formatPrice(item.getWeightPrice(), 3) + "/" + CommonUtils.getWeightUnit());
            helper.setText(R.id.product_wm_price_tv, "价格\n" + NullSafe.doubleToFixedStringOrEmpty(item.getWmWeightPrice(), 3));
        } else {
            // With an unrecognised sale mode, all three texts are cleared so a recycled row keeps
            // no earlier prices.
            helper.setText(R.id.product_status_tv, "");
            helper.setText(R.id.product_sale_price_tv, "");
            helper.setText(R.id.product_wm_price_tv, "");
        }
        // A null enable flag counts as enabled, giving "销售中" in colorPrimary; only an explicit
        // false shows "已下架" in textColor_999.
        if (NullSafe.booleanOrDefault(item.getWmEnableFlag(), true)) {
            helper.setText(R.id.enable_tv, "销售中");
            helper.setTextColor(R.id.enable_tv, context.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setText(R.id.enable_tv, "已下架");
            helper.setTextColor(R.id.enable_tv, context.getResources().getColor(R.color.textColor_999));
        }
        // A null hide flag counts as false and shows the unchecked icon; only true shows the
        // checked one.
        helper.setImageResource(R.id.visible_iv, NullSafe.booleanOrDefault(item.getWmHideFlag(), false) ? R.drawable.ic_wm_product_checked : R.drawable.ic_wm_product_uncheck);
        // visible_layout is the container around visible_iv, so a tap anywhere in that area is
        // reported with the container's id.
        helper.addOnClickListener(R.id.product_wm_price_tv, R.id.enable_tv, R.id.visible_layout);
    }
}
