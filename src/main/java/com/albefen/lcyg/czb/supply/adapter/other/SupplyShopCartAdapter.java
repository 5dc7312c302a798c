/*
 * Renders each Product in the wholesale cart popup from its temporary supply fields. Each row
 * shows the name with its spec, the unit price, the line total, the quantities, and an optional
 * basket deposit line. The bill operation passed in at construction only switches the wording of
 * the basket line between return and deposit. Clicks on the product and basket delete icons are
 * forwarded to the adapter's child-click listener for the host to handle.
 */
package com.albefen.lcyg.czb.supply.adapter.other;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.PackagingType;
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

/****
 * 批发购物车adapter
 */
public class SupplyShopCartAdapter extends ByBaseQuickAdapter<Product, BaseViewHolder> {

    /**
     * Holds the bill operation fixed at construction. When it is SUPPLY_RETURN or
     * SUPPLY_RETURN_REVISE the basket line starts with "退筐"; any other value, including null,
     * gives "押筐".
     */
    private final BillOperation supplyType;

    public SupplyShopCartAdapter(BaseActivity context, List<Product> products, BillOperation supplyType) {
        super(context, R.layout.popup_item_supply_shop_cart, products);
        this.supplyType = supplyType;
        EmptyViewBuilder emptyViewBuilder = new EmptyViewBuilder(context, EmptyViewBuilder.EmptyViewType.PRODUCT);
        setEmptyView(emptyViewBuilder.build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        // 设置商品名称和规格
        SpannableFactory.SpanBuilder nameBuilder = SpannableFactory.createEmpty();
        // The spec is appended through StringUtils.wrapOrDefault, with "(" + spec + ")" as the
        // wrapped form and "" as the fallback. The absolute size is then set to the 12sp
        // dimension, converted to pixels.
        nameBuilder.append(item.getProductName())
                .append(StringUtils.wrapOrDefault(item.getProductSpec(), "", "(" + item.getProductSpec() + ")"))
                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
        helper.setText(R.id.product_name_tv, nameBuilder.build());
        // 产品单价
        helper.setText(R.id.product_price_tv, MoneyUtils.formatPrice(item.getTempSupplyPrice(), 3));
        // 商品的总金额
        helper.setText(R.id.product_total_money_tv, MoneyUtils.formatMoney(item.getTempTotalPrice()));
        // 按件商品先显示件数再显示重量，称重商品先显示重量再显示件数
        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
        // Unlike SupplyProductAdapter, this compares the raw supply mode with
        // PackagingType.PACKAGE.getV() rather than going through PackagingType.of. Null or zero
        // quantities are left out. For example, a package item with count 3 and weight 0 shows
        // only "3" plus its unit name. If both are zero, the text is empty.
        if (item.getSupplyMode() == PackagingType.PACKAGE.getV()) {
            if (NullSafe.doubleOrZero(item.getTempSupplyCount()) != 0) {
                countBuilder.append(MoneyUtils.formatQuantity(item.getTempSupplyCount()) + item.getProductUnitName());
            }
            if (NullSafe.doubleOrZero(item.getTempSupplyWeight()) != 0) {
                countBuilder.append(MoneyUtils.formatQuantity(item.getTempSupplyWeight()) + CommonUtils.getWeightUnit());
            }
        } else {
            // Weighed items list weight before count, using the same rule that skips null or zero
            // values.
            if (NullSafe.doubleOrZero(item.getTempSupplyWeight()) != 0) {
                countBuilder.append(MoneyUtils.formatQuantity(item.getTempSupplyWeight()) + CommonUtils.getWeightUnit());
            }
            if (NullSafe.doubleOrZero(item.getTempSupplyCount()) != 0) {
                countBuilder.append(MoneyUtils.formatQuantity(item.getTempSupplyCount()) + item.getProductUnitName());
            }
        }
        // The two appends have no separator between them, so a package item with both a count and
        // a weight shows the two figures side by side.
        helper.setText(R.id.product_count_tv, countBuilder.build());
        // 如果启用了押筐，则显示篓子内容
        helper.setGone(R.id.basket_layout, NullSafe.booleanOrDefault(item.getEnableSupplyBasket(), false));
        // ... 篓子数量*单价=总金额
        helper.setText(R.id.basket_tip_tv, new StringBuilder()
                .append(supplyType == BillOperation.SUPPLY_RETURN || supplyType == BillOperation.SUPPLY_RETURN_REVISE ? "退筐" : "押筐")
                .append(item.getBasketTypeName()).append("  ")
                .append(MoneyUtils.formatCount(item.getBasketCount(), true)).append("×")
                .append(MoneyUtils.formatPrice(item.getUnitSupplyBasketPrice(), 3))
                .append("=")
                .append(MoneyUtils.formatBasketMoney(item.getBasketMoney(), true))
                .toString());
        // Both delete icons are registered for child clicks. The basket tip text above is always
        // filled in, even when setGone hides basket_layout because supply baskets are off or unset
        // for the product.
        helper.addOnClickListener(R.id.product_del_iv, R.id.basket_del_iv);
    }

}
