/*
 * Shows one card per recommended account: a 1-based position label, phone, shop name, address, and
 * the start-to-end date range. It also shows how many days have passed from the start date to the
 * start of today. Taps on the detail view are sent to the adapter's child-click listener.
 */
package com.albefen.lcyg.czb.setting.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import java.util.Calendar;
import java.util.List;

import app.model.TenantInfo2;

public class SettingAccountFreeAdapter extends ByBaseQuickAdapter<TenantInfo2, BaseViewHolder> {

    public SettingAccountFreeAdapter(BaseActivity context, List<TenantInfo2> data) {
        super(context, R.layout.item_setting_account_free, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenantInfo2 item) {
        // The label counts from the layout position plus one, so the first row reads 1. The layout
        // position includes any header rows.
        helper.setText(R.id.position_tv,"推荐账号 " + (helper.getLayoutPosition() + 1) + ": ");
        helper.setText(R.id.phone_tv, item.getMobilePhone());
        // A null name or address is shown as an empty string after the label, not as "null".
        helper.setText(R.id.name_tv, "店铺名称: " + StringUtils.nullToEmpty(item.getTenantName()));
        helper.setText(R.id.address_tv, "地址: " + StringUtils.nullToEmpty(item.getAddress()));
        helper.setText(R.id.date_tv, DateUtils.formatDate(item.getStartTime(), DateUtils.DateFormatType.ONLY_DAY_CHN) + "——" +
                DateUtils.formatDate(item.getEndTime(), DateUtils.DateFormatType.ONLY_DAY_CHN));
        // Hours, minutes and seconds are zeroed so the day count is measured up to the start of
        // the current day.
        Calendar cal = Calendar.getInstance(); // 当时的日期
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        helper.setText(R.id.lj_time_tv, "计时" + DateUtils.daysBetween(item.getStartTime(), cal.getTime()) + "天");
        helper.addOnClickListener(R.id.detail_tv);
    }

}
