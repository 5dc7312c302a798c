/*
 * Renders each Product in the sale cart as one row. The name span marks unpacked sales in red and
 * adds the spec, the price is shown to three decimals, and the quantity text depends on unpack and
 * ship mode. Basket and extra-fee lines appear only when enabled. The bill operation chooses the
 * basket wording, and taps on the three delete icons go to the adapter's child click listener.
 */
package com.albefen.lcyg.czb.sale.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 销售购物车适配器
 */
public class SaleShopCartAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * SALE_RETURN and SALE_RETURN_REVISE give the return-basket label; any other operation, null
     * included, gives the deposit-basket label.
     */
    private final BillOperation operation;

    public SaleShopCartAdapter(BaseActivity context, List<Product> data, BillOperation operation) {
        super(context, R.layout.popup_item_sale_shop_cart, data);
        this.operation = operation;
        this.setEmptyView(new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
        builder.append2(item.getProductName());
        if (item.isUnpackSale()) {
            SaleUnitType.of(item.getUnpackMode());
            // Unpacked items get a smaller red marker right after the name.
            builder.append2("拆分")
                    .foregroundColor(context.getResources().getColor(R.color.colorRed))
                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
        }

        // StringUtils.ifEmptyElse picks between an empty string and the spec in parentheses, so a
        // blank spec adds nothing.
        builder.append2(StringUtils.ifEmptyElse(item.getProductSpec(), "", "(" + item.getProductSpec() + ")"))
                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));

        helper.setText(R.id.product_name_tv, builder.build());
        helper.setText(R.id.product_price_tv, MoneyUtils.formatWithScale(item.getTempSalePrice(), 3));
        helper.setText(R.id.product_total_money_tv, MoneyUtils.formatMoney(item.getTempTotalPrice()));

        // A fresh builder is needed for the quantity text so it does not continue the name span.
        builder = SpannableFactory.createEmpty();
        // Unpacked sales in PACKAGE unpack mode show the unpacked count with the unit name, plus
        // the unpacked weight only when it is non-zero. Any other unpack mode shows only the
        // unpacked weight.
        if (item.isUnpackSale()) {
            if (SaleUnitType.of(item.getUnpackMode()) == SaleUnitType.PACKAGE) {
                builder.append2(MoneyUtils.formatNumber(item.getTempUnpackCount()) + item.getProductUnitName());
                if (NullSafe.doubleOrZero(item.getTempUnpackWeight()) != 0d) {
                    builder.append2(MoneyUtils.formatNumber(item.getTempUnpackWeight()) + CommonUtils.getWeightUnit());
                }
            } else {
                builder.append2(MoneyUtils.formatNumber(item.getTempUnpackWeight()) + CommonUtils.getWeightUnit());
            }
        } else {
            // Whole-package shipping shows count and unit. The weight part comes from
            // MoneyUtils.multiplyWeight on the count and package weight and is added only when the
            // package weight is non-null and non-zero.
            if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                builder.append2(MoneyUtils.formatNumber(item.getTempSaleCount()) + item.getProductUnitName());
                if (NullSafe.doubleOrZero(item.getPackageWeight()) != 0d) {
                    builder.append2(MoneyUtils.multiplyWeight(item.getTempSaleCount(), item.getPackageWeight()) + CommonUtils.getWeightUnit());
                }
            } else {
                // For other ship modes the net weight comes from the sale weight and both peel
                // weights, followed by the count only when it is non-zero.
                builder.append2(MoneyUtils.netWeight(item.getTempSaleWeight(), item.getPeelWeight(), item.getPeelWeight2()) + CommonUtils.getWeightUnit());
                if (NullSafe.doubleOrZero(item.getTempSaleCount()) != 0d) {
                    builder.append2(MoneyUtils.formatNumber(item.getTempSaleCount()) + item.getProductUnitName());
                }
            }
        }

        helper.setText(R.id.product_count_tv, builder.build());

        // setGone shows the view when the flag is true: the basket line appears only if basket is
        // enabled (null counts as false) and the sale is not unpacked.
        helper.setGone(R.id.basket_layout, NullSafe.booleanOrDefault(item.getEnableBasket(), false) && !item.isUnpackSale());
        // The text is built even when the line is hidden: label, basket type name, count × unit
        // price to three decimals, then the amount from MoneyUtils.multiplyMoney.
        helper.setText(R.id.basket_tip_tv, new StringBuilder().append(operation == BillOperation.SALE_RETURN || operation == BillOperation.SALE_RETURN_REVISE ? "退筐" : "押筐").append(item.getBasketTypeName()).append("  ")
                .append(MoneyUtils.formatNumber(item.getBasketCount())).append("×").append(MoneyUtils.formatWithScale(item.getUnitBasketPrice(), 3)).append("=")
                .append(MoneyUtils.multiplyMoney(item.getBasketCount(), item.getUnitBasketPrice())).toString());

        // Same visibility rule as the basket line, using the extra-fee flag.
        helper.setGone(R.id.extra_layout, NullSafe.booleanOrDefault(item.getEnableExtra(), false) && !item.isUnpackSale());
        helper.setText(R.id.extra_name_tv, CommonUtils.getExtraFeeName() + "  " + MoneyUtils.formatNumber(item.getExtraCount()) + "×"
                + MoneyUtils.formatWithScale(item.getExtraPrice(), 3) + "=" + MoneyUtils.multiplyMoney(item.getExtraCount(), item.getExtraPrice()));

        // Registers the product, extra and basket delete icons as child clicks so the owning
        // screen can tell which one was tapped.
        helper.addOnClickListener(R.id.product_del_iv, R.id.extra_del_iv, R.id.basket_del_iv);
    }
}
