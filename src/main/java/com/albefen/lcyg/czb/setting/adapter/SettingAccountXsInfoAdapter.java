/*
 * Lists one row per day with that day's sales-order count and a check mark on days that reach 30
 * orders.
 */
package com.albefen.lcyg.czb.setting.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.model.DailyXsCount;

public class SettingAccountXsInfoAdapter extends ByBaseQuickAdapter<DailyXsCount, BaseViewHolder> {

    public SettingAccountXsInfoAdapter(BaseActivity context, @Nullable List<DailyXsCount> data) {
        super(context, R.layout.popup_item_setting_account_xs_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyXsCount item) {
        helper.setText(R.id.time_tv, item.getDate());
        // A null count leaves the count text empty, so no lone unit suffix is shown.
        helper.setText(R.id.count_tv, item.getXsCount() == null ? "" :
                item.getXsCount() + "单");
        // A null count becomes 0 through intOrZero, so it gets no mark. For example, 30 shows the
        // check mark and 29 shows none.
        helper.setText(R.id.state_tv, NumberUtils.intOrZero(item.getXsCount()) >= 30 ? "√" : "");
    }
}
