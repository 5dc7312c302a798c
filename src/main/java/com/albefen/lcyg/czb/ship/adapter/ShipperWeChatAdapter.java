/*
 * Lists WeChat order records with creation time, nickname, WeChat phone and the bound shipper,
 * showing the shared empty view when there are none.
 */
package com.albefen.lcyg.czb.ship.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipperWeChatAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {
    public ShipperWeChatAdapter(BaseActivity context, List<OrderRecord> data) {
        super(context, R.layout.item_shipper_wechat, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderRecord item) {
        // A null WeChat phone shows as empty after its label. When getShipperWechatId is null the
        // row shows the fixed prompt "绑定送货工资料名称", otherwise the shipper code and name separated by
        // a space.
        holder.setText(R.id.time_tv, DateUtils.formatDateTime(item.getCreatedTime()))
                .setText(R.id.name_tv, item.getNickName())
                .setText(R.id.phone_tv, "微信手机:" + StringUtils.nullToEmpty(item.getWechatMobilePhone()))
                .setText(R.id.bind_tv, item.getShipperWechatId() == null ? "绑定送货工资料名称" : item.getShipperCode() + " " + item.getShipperName());
    }
}
