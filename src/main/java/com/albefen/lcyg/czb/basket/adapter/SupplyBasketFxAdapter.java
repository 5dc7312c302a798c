/*
 * Lists basket statistics per supplier, one row each. A row shows the last basket date as month
 * and day, the supplier code and name, and the count and money of baskets held.
 */
package com.albefen.lcyg.czb.basket.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketSupplierStat;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplyBasketFxAdapter extends ByBaseQuickAdapter<BasketSupplierStat, BaseViewHolder> {

    /**
     * Takes the data before the activity, the reverse of the select and popup adapters'
     * constructors.
     */
    public SupplyBasketFxAdapter(@Nullable List<BasketSupplierStat> data, BaseActivity activity) {
        super(activity, R.layout.item_vip_basket_fx, data);
        // The base adapter shows this placeholder when there are no supplier rows.
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketSupplierStat item) {
        helper.setText(R.id.time_tv, DateUtils.formatDate(item.getLastBasketTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY));
        helper.setText(R.id.code_tv, item.getSupplierCode());
        helper.setText(R.id.name_tv, item.getSupplierName());
        helper.setText(R.id.cl_count_tv, "存筐数量: " + MoneyUtils.formatCount(item.getBasketCount()));
        helper.setText(R.id.cl_money_tv, "存筐金额:" + MoneyUtils.formatMoney(item.getBasketMoney()));
    }
}
