/*
 * Shows the extra lines attached to a sale as one-line text rows: extra fees, basket deposits or
 * returns, separate basket-return entries and income/expense items. All four item types share one
 * layout, chosen by expanded when the adapter is built. When collapsed, the row count is capped.
 * The deposit flag sets both the cap and the label used for BASKET_TYPE rows.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleOtherDataAdapter extends ByBaseMultiItemQuickAdapter<SaleListItem, BaseViewHolder> {
    private boolean expanded;
    private boolean deposit;

    public SaleOtherDataAdapter(BaseActivity activity, @Nullable List<SaleListItem> data, boolean deposit, boolean expanded) {
        super(activity, data);
        // The layout is fixed at construction, and the stored expanded value is later used only
        // for the row cap.
        addItemType(SaleListItem.EXTRA_TYPE, expanded ? R.layout.item_sale_other_data_linear : R.layout.item_sale_other_data);
        addItemType(SaleListItem.BASKET_TYPE, expanded ? R.layout.item_sale_other_data_linear : R.layout.item_sale_other_data);
        addItemType(SaleListItem.SZ_TYPE, expanded ? R.layout.item_sale_other_data_linear : R.layout.item_sale_other_data);
        addItemType(SaleListItem.BASKET_RETURN_TYPE, expanded ? R.layout.item_sale_other_data_linear : R.layout.item_sale_other_data);
        this.expanded = expanded;
        this.deposit = deposit;
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            return super.getItemCount();
        } else {
            // For example, 9 items collapsed in deposit mode show 4 rows, or 6 when not in deposit
            // mode. The remaining items stay in the data but are never bound.
            return Math.min(super.getItemCount(), deposit ? 4 : 6);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleListItem saleListItem) {
        switch (saleListItem.getItemType()) {
            case SaleListItem.BASKET_RETURN_TYPE: {
                BasketItem item = (BasketItem) saleListItem.getData();
                // Count and money are shown with their sign flipped, so a stored count of -3
                // displays as 3.
                helper.setText(R.id.content_tv, "退筐" + item.getBasketTypeName() + ": " + MoneyUtils.formatQuantity(-item.getBasketCount()) + "×" + MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3) +
                        "=" + MoneyUtils.formatMoney(-item.getBasketMoney()));
                // The delete button appears only on items marked deletable, and its taps go to the
                // child-click listener.
                helper.setGone(R.id.delete_btn, saleListItem.isCanDelete());
                helper.addOnClickListener(R.id.delete_btn);
                break;
            }
            case SaleListItem.EXTRA_TYPE: {
                //额外费用
                Product item = (Product) saleListItem.getData();
                helper.setText(R.id.content_tv, CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatQuantity(item.getExtraCount()) + "×" + MoneyUtils.formatPrice(item.getExtraPrice(), 3) + "=" + MoneyUtils.formatMoney(item.getExtraMoney()));
                // Extra-fee rows never offer deletion here.
                helper.setGone(R.id.delete_btn, false);
                break;
            }
            case SaleListItem.BASKET_TYPE: {
                //押筐或退筐
                Product item = (Product) saleListItem.getData();
                // The same item type reads as a deposit or a return depending on the adapter's
                // deposit flag.
                helper.setText(R.id.content_tv, (deposit ? "押筐" : "退筐") + item.getBasketTypeName() + ": " + MoneyUtils.formatQuantity(item.getBasketCount()) + "×" + MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3) + "=" + MoneyUtils.formatMoney(item.getBasketMoney()));
                helper.setGone(R.id.delete_btn, false);
                break;
            }
            case SaleListItem.SZ_TYPE: {
                //收支项目数据
                SaleSzItem item = (SaleSzItem) saleListItem.getData();
                SpannableFactory.SpanBuilder contentBuilder = SpannableFactory.createEmpty();
                contentBuilder.append2(item.getSzTypeName() + ": " + MoneyUtils.formatMoney(item.getSzMoney()));
                // A checked item gets a check mark after its amount, coloured with the primary
                // colour.
                if (item.isChecked()) {
                    contentBuilder.append2("√").foregroundColor(activity.getResources().getColor(R.color.colorPrimary));
                }
                helper.setText(R.id.content_tv, contentBuilder.build());
                helper.setGone(R.id.delete_btn, saleListItem.isCanDelete());
                helper.addOnClickListener(R.id.delete_btn);
                break;
            }
        }
    }
}
