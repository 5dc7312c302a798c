/*
 * Binds one WeChat user record per row: time, nickname, phone, linked customer, the
 * price-visibility and ordering switches, and an address summary. The switches and their labels
 * read the same flags, and clicks on the switches, the show icon and the address area are passed
 * to the adapter's child-click listener for handling outside this file.
 */
package com.albefen.lcyg.czb.order.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * vip 对应微信用户adapter
 *
 */
public class VipWeChatAdapter extends ByBaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public VipWeChatAdapter(BaseActivity activity, List<OrderRecord> users) {
        super(activity, R.layout.item_order_wechat, users);
        //设置展位图
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderRecord item) {
        // A null show-price or enable flag counts as true, so the label text and the switch state
        // always agree for the same record.
        helper.setText(R.id.time_tv, DateUtils.formatDateTime(item.getCreatedTime()))
                .setText(R.id.name_tv, item.getNickName())
                .setText(R.id.phone_tv, "微信手机:" + StringUtils.nullToEmpty(item.getWechatMobilePhone()))
                .setText(R.id.vip_tv, item.getVipId() == null ? "绑定客户资料名称" : item.getVipCode() + " " + item.getVipName())
                .setText(R.id.show_price_tv, NullSafe.booleanOrDefault(item.getShowPrice(), true) ? "显示价格" : "隐藏价格")
                .setText(R.id.chose_tv, NullSafe.booleanOrDefault(item.getEnableFlag(), true) ? "允许下单" : "关闭下单")
                .setChecked(R.id.price_enable_switch_btn, NullSafe.booleanOrDefault(item.getShowPrice(), true))
                .setChecked(R.id.close_order_switch_btn, NullSafe.booleanOrDefault(item.getEnableFlag(), true));
        // The count prefix appears only for a non-zero count. For example, a count of 2 with
        // address "A" gives "2 A", and a count of 3 with no address gives "3 ", which trim reduces
        // to "3".
        String addressText = "";
        if (NullSafe.intOrZero(item.getAddressCount()) != 0) {
            addressText = item.getAddressCount().toString() + " ";
        }
        helper.setText(R.id.address_tv, (!TextUtils.isEmpty(item.getAddress()) ? addressText + item.getAddress() : addressText).trim());
        // Registering these ids makes taps on them reach the child-click listener instead of the
        // row click.
        helper.addOnClickListener(R.id.price_enable_switch_btn, R.id.close_order_switch_btn, R.id.show_iv, R.id.address_layout);
    }
}
