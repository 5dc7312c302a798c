/*
 * Binds each Product to an item_product row with its image, name, stock text and sale-mode label.
 * convert looks up the supply mode and the sale mode through each enum's of method and picks the
 * text for each from that. A mode it doesn't recognise sets an empty string rather than skipping
 * the view. Rows are reused, so skipping would leave the previous item's text in place. A
 * product-type empty view is attached for when the list has no items.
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
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ProductAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {

    public ProductAdapter(BaseActivity activity, List<Product> data) {
        super(activity, R.layout.item_product, data);
        setEmptyView(new EmptyViewBuilder(activity, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        GlideUtils.loadUrl(context, item.getImageUrl(), helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_name_tv, item.getProductName());
        // Packaged supply shows the item count followed directly by the product's own unit name.
        // Weighed supply shows the inventory weight followed by the weight unit from CommonUtils.
        PackagingType packagingType = PackagingType.of(item.getSupplyMode());
        if (packagingType == PackagingType.PACKAGE) {
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatCount(item.getInventoryCount()) + item.getProductUnitName());
        } else if (packagingType == PackagingType.WEIGHT) {
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatCount(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
        } else {
            // The empty text clears stock left over from a recycled row whose item had a known
            // supply mode.
            helper.setText(R.id.product_inventory_tv, "");
        }
        // The two known sale modes set the status text: "按" plus the unit name, or "称重"; any other mode clears it.
        ShipType shipType = ShipType.of(item.getSaleMode());
        if (shipType == ShipType.PACKAGE) {
            helper.setText(R.id.product_status_tv, "按" + item.getProductUnitName());
        } else if (shipType == ShipType.WEIGHT) {
            helper.setText(R.id.product_status_tv, "称重");
        } else {
            helper.setText(R.id.product_status_tv, "");
        }
    }
}
