/*
 * Shows customers as code, name and WeChat binding status in a list, and attaches an empty-state
 * view from EmptyViewBuilder for when the list has no rows.
 */
package com.albefen.lcyg.czb.order.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * vip 列表 adapter
 *
 */
public class OrderVipAdapter extends BaseQuickAdapter<Vip, BaseViewHolder> {

    public OrderVipAdapter(BaseActivity activity, List<Vip> vips) {
        super(R.layout.item_order_vip, vips);
        //设置展位图
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Vip item) {
        helper.setText(R.id.vip_code_tv, item.getVipCode());
        helper.setText(R.id.vip_name_tv, item.getVipName());
        // A WeChat count of 0 shows "待绑定"; any other count, for example 3, shows "已绑定:3".
        helper.setText(R.id.vip_bind_tv, item.getWechatCount() != 0 ? "已绑定:" + item.getWechatCount() : "待绑定");
    }
}
