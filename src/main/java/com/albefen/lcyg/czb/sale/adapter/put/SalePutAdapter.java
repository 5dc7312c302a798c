/*
 * Lists put records, one per row on item_sale_put, with the default empty view. Each row shows
 * labelled lines for the record code, the formatted creation time, the customer, the employee and
 * the description.
 */
package com.albefen.lcyg.czb.sale.adapter.put;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.support.util.MoneyParser;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SalePutAdapter extends BaseQuickAdapter<SalePut, BaseViewHolder> {

    private BaseActivity mContext;

    public SalePutAdapter(BaseActivity context, List<SalePut> list) {
        super(R.layout.item_sale_put, list);
        setEmptyView(new EmptyViewBuilder(
                context).create());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SalePut put) {
        holder.setText(R.id.number_tv, "单号:" + put.getSalePutCode());
        holder.setText(R.id.time_tv, "时间:" + DateFormatter.format(put.getCreatedTime()));
        // The customer and employee names pass through MoneyParser.text before display, while the
        // code and the description are concatenated as they are.
        holder.setText(R.id.vip_tv, "客户:" + MoneyParser.text(put.getVipName()));
        holder.setText(R.id.employee_tv, "职员:" + MoneyParser.text(put.getEmployeeName()));
        holder.setText(R.id.comment_tv, "备注:" + put.getDescription());
        // The description line is shown only when the description is non-null and non-empty, so a
        // record without one gets no empty labelled line.
        holder.setGone(R.id.comment_tv, !TextUtils.isEmpty(put.getDescription()));
    }
}
