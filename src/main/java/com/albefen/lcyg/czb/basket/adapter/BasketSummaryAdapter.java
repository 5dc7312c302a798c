/*
 * Shows one summary row per basket type with its name, count and money, both formatted with the
 * flag set to true, striping rows by position.
 */
package com.albefen.lcyg.czb.basket.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class BasketSummaryAdapter extends ByBaseQuickAdapter<BasketItem, BaseViewHolder> {

    public BasketSummaryAdapter(@Nullable List<BasketItem> data, BaseActivity context) {
        super(context, R.layout.item_basket_summary, data);
        // Shown when there are no items.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BasketItem item) {
        holder.setText(R.id.basket_type_tv, item.getBasketTypeName());
        holder.setText(R.id.basket_count_tv, MoneyUtils.formatCountText(item.getBasketCount(), true));
        holder.setText(R.id.basket_money_tv, MoneyUtils.formatMoneyText(item.getBasketMoney(), true));
        // Uses the raw layout position with no header offset, so even positions are white and odd
        // ones color_f5.
        int backGroudColor = holder.getLayoutPosition() % 2 == 0 ?
                context.getResources().getColor(R.color.colorWhite)
                : context.getResources().getColor(R.color.color_f5);
        holder.itemView.setBackgroundColor(backGroudColor);
    }

}
