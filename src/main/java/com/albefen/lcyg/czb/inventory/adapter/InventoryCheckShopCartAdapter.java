/*
 * Renders the stock-check cart. Each Product row shows a numbered name with its spec, followed by
 * one line giving the stock before the check, the counted stock after it, and the signed
 * difference. For weight products the after count is compared with inventory weight, shown in the
 * weight unit. Every other mode compares it with inventory count, shown in the product unit. The
 * delete icon is registered as a child click so the host can remove the row.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @className: InventoryCheckShopCartAdapter
 * @description: 盘点购物车Adapter
 */
public class InventoryCheckShopCartAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {


    public InventoryCheckShopCartAdapter(BaseActivity context, List<Product> data) {
        super(context, R.layout.popup_item_inventory_check_shop_cart, data);
        setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        // The row number is the layout position plus one. The spec is added in parentheses only
        // when it is non-empty, and the text is sized with the 12sp dimension.
        helper.setText(R.id.product_name_tv, SpannableFactory.createEmpty()
                .append2(helper.getLayoutPosition() + 1 + "  " + item.getProductName())
                .append2(StringUtils.defaultIfEmpty(item.getProductSpec(), "", "(" + item.getProductSpec() + ")"))
                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                .build());
        String inventoryText;
        if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
            // The sign of the difference picks its text. A positive value gets a + before its
            // formatted number, a negative value is printed as formatted, and exactly zero prints
            // 0.
            double difference = MoneyUtils.difference(item.getAfterInventoryCount(), item.getInventoryWeight());
            inventoryText = "盘前:" + MoneyUtils.formatNumber(item.getInventoryWeight()) + CommonUtils.getWeightUnit()
                    + "  盘后:" + MoneyUtils.formatNumber(item.getAfterInventoryCount()) + CommonUtils.getWeightUnit()
                    + "  正负差:" + (difference > 0 ? "+" + MoneyUtils.formatNumber(difference) : (difference < 0 ? MoneyUtils.formatNumber(difference) : "0")) + CommonUtils.getWeightUnit();
        } else {
            // Every mode other than weight lands here, unknown ones included, and uses the count
            // and the product unit name.
            double difference = MoneyUtils.difference(item.getAfterInventoryCount(), item.getInventoryCount());
            inventoryText = "盘前:" + MoneyUtils.formatNumber(item.getInventoryCount()) + item.getProductUnitName()
                    + "  盘后:" + MoneyUtils.formatNumber(item.getAfterInventoryCount()) + item.getProductUnitName()
                    + "  正负差:" + (difference > 0 ? "+" + MoneyUtils.formatNumber(difference) : (difference < 0 ? MoneyUtils.formatNumber(difference) : "0")) + item.getProductUnitName();
        }
        helper.setText(R.id.product_inventory_tv, inventoryText);
        // Registering product_del_iv lets the adapter's child click listener receive taps on this
        // row's delete icon.
        helper.addOnClickListener(R.id.product_del_iv);
    }

}
