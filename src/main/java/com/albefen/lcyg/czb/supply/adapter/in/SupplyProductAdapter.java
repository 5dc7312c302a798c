/*
 * Binds each Product to one item_supply row in the wholesale product list. Each row shows the
 * product image and name, a stock figure and a selling-mode label, and a tinted arrow icon. The
 * product's supply mode decides whether stock is counted in product units or by weight. The arrow
 * is tinted yellow when the item is selected. When the list is empty, a product-type empty view is
 * shown.
 */
package com.albefen.lcyg.czb.supply.adapter.in;

import android.content.res.ColorStateList;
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

/**
 * 批发界面商品的adapter
 */
public class SupplyProductAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {

    public SupplyProductAdapter(BaseActivity context, List<Product> products) {
        super(context, R.layout.item_supply, products);
        // The empty view is built and attached once, here, so it covers every later empty state of
        // the list.
        EmptyViewBuilder builder = new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT);
        setEmptyView(builder.build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        GlideUtils.loadUrl(context, item.getImageUrl(), helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_name_tv, item.getProductName());
        // 填充组件
        if (PackagingType.of(item.getSupplyMode()) == PackagingType.PACKAGE) {
            // In package mode, stock comes from the inventory count plus the product's own unit
            // name, and the label reads "按" plus that unit name.
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatQuantity(item.getInventoryCount()) + item.getProductUnitName());
            helper.setText(R.id.product_status_tv, "按" + item.getProductUnitName());
        } else {
            // Any mode other than PACKAGE falls here and is treated as weighed. Stock then comes
            // from the inventory weight, with the app-wide weight unit from CommonUtils.
            helper.setText(R.id.product_inventory_tv, MoneyUtils.formatQuantity(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
            helper.setText(R.id.product_status_tv, "称重");
        }
        ImageView selImg = helper.getView(R.id.go_iv);
        // The tint is re-applied on every bind, because recycled rows would otherwise keep the
        // previous item's colour.
        selImg.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(item.isSel() ? R.color.colorYellow : R.color.textColor_999)));
    }
}
