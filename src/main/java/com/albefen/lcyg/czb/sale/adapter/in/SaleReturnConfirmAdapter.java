/*
 * Binds return-confirmation rows on the item_sale_confirm layout, one product per row, with a
 * product-type empty view. For each product, convert adds the pending return amount back to stock,
 * stores the result on the product and shows it. It then fills in the name, price, count, weight,
 * image and a sale-mode label, and registers the delete icon for the adapter's child-click
 * callback.
 */
package com.albefen.lcyg.czb.sale.adapter.in;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.support.util.ImageLoader;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleReturnConfirmAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    private BaseActivity mContext;

    public SaleReturnConfirmAdapter(BaseActivity context, List<Product> list) {
        super(R.layout.item_sale_confirm, list);
        setEmptyView(new EmptyViewBuilder(
                context, EmptyViewBuilder.EmptyViewType.PRODUCT).create());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Product product) {
        // Weight-supplied products are counted by weight and shown with the configured weight
        // unit, while every other supply mode is counted in pieces. The sum starts from the stored
        // inventory on every bind, so rebinding a row never adds twice: an inventory of 10 with a
        // pending weight of 2.5 gives 12.5, and a null pending amount counts as 0.
        if(PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT) {
            product.setTempInventoryWeight(product.getInventoryWeight() + NumberUtils.valueOrDefault(product.getTempSaleWeight(), 0d));
            holder.setText(R.id.product_inventory_tv, MoneyFormatter.formatNumber(product.getTempInventoryWeight()) + UnitHelper.getWeightUnit());
        } else {
            product.setTempInventoryCount(product.getInventoryCount() + NumberUtils.valueOrDefault(product.getTempSaleCount(), 0d));
            holder.setText(R.id.product_inventory_tv, MoneyFormatter.formatNumber(product.getTempInventoryCount()) + "件");
        }

        holder.setText(R.id.product_name_tv, product.getProductName())
                .setText(R.id.product_price_tv, MoneyFormatter.formatPrice(product.getTempSalePrice()))
                .setText(R.id.product_count_tv, MoneyFormatter.formatNumber(product.getTempSaleCount()))
                .setText(R.id.product_weight_tv, MoneyFormatter.formatNumber(product.getTempSaleWeight()))
                .setGone(R.id.product_weight_tv, NumberUtils.valueOrDefault(product.getTempSaleWeight(), 0d) != 0)
                .setGone(R.id.line, NumberUtils.valueOrDefault(product.getTempSaleWeight(), 0d) != 0);

        ImageLoader.load(mContext, product.getImageUrl(), holder.getView(R.id.product_img_iv));

        // Only the weight and package modes set a status label. Other modes clear the label.
        ShipType saleMode = ShipType.of(product.getSaleMode());
        if (saleMode == ShipType.WEIGHT) {
            holder.setText(R.id.product_status_tv, "称重价");
        } else if (saleMode == ShipType.PACKAGE) {
            holder.setText(R.id.product_status_tv, "按件价");
        } else {
            // Setting empty text matters because holders are recycled and would otherwise keep a
            // label from an earlier row.
            holder.setText(R.id.product_status_tv, "");
        }

        holder.addOnClickListener(R.id.product_del_iv);
    }
}
