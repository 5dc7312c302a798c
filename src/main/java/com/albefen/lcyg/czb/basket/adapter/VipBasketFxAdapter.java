/*
 * Lists basket statistics per VIP, one row each. A row shows the last basket date as month and
 * day, the VIP code and name, and the count and money of baskets held. It reuses the same row
 * layout as the supplier statistics adapter.
 */
package com.albefen.lcyg.czb.basket.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketVipStat;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipBasketFxAdapter extends ByBaseQuickAdapter<BasketVipStat, BaseViewHolder> {

    /**
     * Takes the data before the activity, like SupplyBasketFxAdapter.
     */
    public VipBasketFxAdapter(@Nullable List<BasketVipStat> data, BaseActivity activity) {
        super(activity, R.layout.item_vip_basket_fx, data);
        // The base adapter shows this placeholder when there are no VIP rows.
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketVipStat item) {
        helper.setText(R.id.time_tv, DateUtils.formatDate(item.getLastBasketTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY));
        helper.setText(R.id.code_tv, item.getVipCode());
        helper.setText(R.id.name_tv, item.getVipName());
        helper.setText(R.id.cl_count_tv, "存筐数量: " + MoneyUtils.formatCount(item.getBasketCount()));
        helper.setText(R.id.cl_money_tv, "存筐金额:" + MoneyUtils.formatMoney(item.getBasketMoney()));
    }
}
