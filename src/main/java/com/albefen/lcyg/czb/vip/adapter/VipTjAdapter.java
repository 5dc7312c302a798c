/*
 * Shows one row of VIP sales statistics per entry: a one-based rank, the VIP name, and count and
 * money figures for the month and in total, formatted through NullSafe and MoneyUtils.
 */
package com.albefen.lcyg.czb.vip.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.vip.bean.VipSalesStats;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipTjAdapter extends ByBaseQuickAdapter<VipSalesStats, BaseViewHolder> {
    public VipTjAdapter(BaseActivity context, List<VipSalesStats> data) {
        super(context, R.layout.item_vip_tj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipSalesStats item) {
        // The rank is the zero-based layout position plus one, without padding, so the first row
        // shows 1 and the tenth shows 10.
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.vip_tv, item.getVipName());
        helper.setText(R.id.month_count_tv, NullSafe.toCountText(item.getMonthCount()));
        helper.setText(R.id.month_money_tv, MoneyUtils.formatMoney(item.getMonthMoney()));
        helper.setText(R.id.total_count_tv, NullSafe.toCountText(item.getTotalCount()));
        helper.setText(R.id.total_money_tv, MoneyUtils.formatMoney(item.getTotalMoney()));
    }
}
