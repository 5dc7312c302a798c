/*
 * Binds each SalePut row to its code, creation time, customer, employee and description, each
 * behind a fixed label.
 */
package com.albefen.lcyg.czb.sale.adapter.gd;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.fbj.R;

public class SalePutAdapter extends BaseQuickAdapter<SalePut, BaseViewHolder> {
    protected SalePutAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalePut item) {
        helper.setText(R.id.number_tv, "单号:" + item.getSalePutCode());
        helper.setText(R.id.time_tv, "时间:" + DateUtils.formatDateTime(item.getCreatedTime()));
        // Customer and employee names go through StringUtils.nullToEmpty before the label is
        // joined on, unlike the description.
        helper.setText(R.id.vip_tv, "客户:" + StringUtils.nullToEmpty(item.getVipName()));
        helper.setText(R.id.employee_tv, "职员:" + StringUtils.nullToEmpty(item.getEmployeeName()));
        helper.setText(R.id.comment_tv, "备注:" + item.getDescription());
        // The description row is GONE when the description is null or empty, so the text a null
        // description would produce is never seen.
        helper.setGone(R.id.comment_tv, !TextUtils.isEmpty(item.getDescription()));
    }
}
