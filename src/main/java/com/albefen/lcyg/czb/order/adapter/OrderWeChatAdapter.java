/*
 * Renders each order record as one row showing the nickname, linked customer, address and two
 * switches for price display and ordering. The base adapter calls convert for every row it shows.
 * Switch taps are only registered here, through the base adapter's child-click hook, so whoever
 * listens on the adapter decides what changes. The adapter never writes to the record itself.
 */
package com.albefen.lcyg.czb.order.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.MoneyParser;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.order.bean.OrderRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * Binds one OrderRecord per row. Rows are recycled, so every field, switch state and colour is set
 * on each bind.
 */
public class OrderWeChatAdapter extends BaseQuickAdapter<OrderRecord, BaseViewHolder> {

    /**
     * Held only so convert can pass a context to TextColorHelper.
     */
    private BaseActivity mContext;

    public OrderWeChatAdapter(BaseActivity context, List<OrderRecord> orders) {
        super(R.layout.item_order_wechat, orders);
        // BaseQuickAdapter shows this view in place of rows whenever the list is empty.
        setEmptyView(new EmptyViewBuilder(context).create());
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OrderRecord item) {
        // A null vip id shows a fixed placeholder label instead of "code name". Both flags go
        // through toBooleanOrDefault with true as the fallback, and each label and switch read the
        // same value, so they always agree.
        holder.setText(R.id.name_tv, item.getNickName())
                .setText(R.id.vip_tv, item.getVipId() == null ? "绑定客户资料的名称" :
                        item.getVipCode() + " " + item.getVipName())
                .setText(R.id.address_tv, "收货地址:" + MoneyParser.normalize(item.getAddress()))
                .setText(R.id.show_price_tv, NumberUtils.toBooleanOrDefault(item.getShowPrice(), true) ? "显示价格" : "隐藏价格")
                .setText(R.id.chose_tv, NumberUtils.toBooleanOrDefault(item.getEnableFlag(), true) ? "允许下单" : "关闭下单")
                .setChecked(R.id.price_enable_switch_btn, NumberUtils.toBooleanOrDefault(item.getShowPrice(), true))
                .setChecked(R.id.close_order_switch_btn, NumberUtils.toBooleanOrDefault(item.getEnableFlag(), true));
        // Taps on the two switches reach the host's item-child click listener with the row
        // position.
        holder.addOnClickListener(R.id.price_enable_switch_btn, R.id.close_order_switch_btn);

        TextColorHelper.applyColors(mContext, holder.getView(R.id.name_tv), holder.getView(R.id.vip_tv), holder.getView(R.id.address_tv));
    }


}
