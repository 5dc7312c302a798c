/*
 * Shows basket rows of a supply record in one of two layouts. Item type 1 wraps a Product and
 * lists its baskets with a deposit or return prefix chosen by bottleDeposit. Type 2 wraps a
 * BasketItem and shows a returned basket with a delete button the caller can listen to. In the
 * non-linear layout the list is capped at six rows.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.supply.bean.SupplyMultiItem;
import com.albefen.lcyg.fbj.R;

import java.text.MessageFormat;
import java.util.List;

public class SupplyOtherDataAdapter extends ByBaseMultiItemQuickAdapter<SupplyMultiItem, BaseViewHolder> {

    private boolean bottleDeposit;
    private boolean linearLayout;

    public SupplyOtherDataAdapter(BaseActivity activity, @Nullable List<SupplyMultiItem> data, boolean bottleDeposit, boolean linearLayout) {
        super(activity, data);
        // Both item types share one layout choice, the linear variant or the other one, picked by
        // the same flag.
        addItemType(1, linearLayout ? R.layout.item_sale_other_data_linear : R.layout.item_sale_other_data);
        addItemType(2, !linearLayout ? R.layout.item_sale_other_data : R.layout.item_sale_other_data_linear);
        this.linearLayout = linearLayout;
        this.bottleDeposit = bottleDeposit;
    }

    @Override
    public int getItemCount() {
        // e.g. nine items show as nine rows in the linear layout but only six otherwise.
        return linearLayout ? super.getItemCount() : Math.min(super.getItemCount(), 6);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyMultiItem item) {
        switch (item.getItemType()) {
            case 1: {
                Product product = (Product) item.getData();
                // MessageFormat fills in basket type name, count, unit price at 3 places and total
                // money.
                String basketContentFormat = (bottleDeposit ? "押筐" : "退筐")
                        + "{0}: {1}×{2}={3}";
                helper.setText(R.id.content_tv, MessageFormat.format(basketContentFormat,
                        product.getBasketTypeName(),
                        MoneyUtils.formatNumber(product.getBasketCount()),
                        MoneyUtils.formatPrice(product.getUnitSupplyBasketPrice(), 3),
                        MoneyUtils.formatMoney(product.getBasketMoney())));
                // Product rows never show the delete button.
                helper.setGone(R.id.delete_btn, false);
                break;
            }
            case 2: {
                BasketItem basketItem = (BasketItem) item.getData();
                String basketContentFormat = "退筐{0}: {1}×{2}={3}";
                helper.setText(R.id.content_tv, MessageFormat.format(basketContentFormat,
                        basketItem.getBasketTypeName(),
                        MoneyUtils.formatNumber(-basketItem.getBasketCount()),
                        MoneyUtils.formatPrice(basketItem.getUnitBasketPrice(), 3),
                        MoneyUtils.formatMoney(-basketItem.getBasketMoney())));
                // Delete shows only when the item allows it; the click listener is still
                // registered on every type 2 row.
                helper.setGone(R.id.delete_btn, item.isCanDelete());
                helper.addOnClickListener(R.id.delete_btn);
                break;
            }
        }
    }
}
