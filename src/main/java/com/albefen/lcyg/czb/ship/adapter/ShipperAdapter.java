/*
 * Lists shippers with a shared empty view. Each card shows name, code and phone, with a tap on the
 * phone to dial it. It also shows a pay-rate line chosen by the shipper's PerformanceCalcMode and
 * a count of linked WeChat accounts, whose view is registered for child clicks.
 */
package com.albefen.lcyg.czb.ship.adapter;

import app.ship.Shipper;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PerformanceCalcMode;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipperAdapter extends ByBaseQuickAdapter<Shipper, BaseViewHolder> {
    public ShipperAdapter(BaseActivity context, List<Shipper> data) {
        super(context, R.layout.item_shipper, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, Shipper item) {
        helper.setText(R.id.name_tv, item.getShipperName());
        helper.setText(R.id.code_tv, item.getShipperCode());
        helper.setText(R.id.phone_tv, item.getMobilePhone());
        // The listener is set again on every bind and captures the current item, so a recycled
        // view dials the shipper now shown. An empty or null phone makes the tap do nothing.
        helper.getView(R.id.phone_tv).setOnClickListener(v -> {
            if (TextUtils.isEmpty(item.getMobilePhone())){
                return;
            }
            PhoneUtils.call(context, item.getMobilePhone());
        });

        // tc_tv is cleared first, so the rate line stays blank when the matching rate is null or
        // zero or the mode is not handled, rather than showing a recycled value.
        helper.setText(R.id.tc_tv, "");

        // The mode's description is followed by the matching rate. A weight-mode shipper with
        // weight price 0.5 shows the description, the formatted 0.5, then "元/" and the configured
        // weight unit.
        PerformanceCalcMode type = PerformanceCalcMode.of(item.getShipYjType());
        switch (type) {
            case COUNT:
                if (!NullSafe.isNullOrZero(item.getPackagePrice())) {
                    helper.setText(R.id.tc_tv, type.getDesc() + MoneyUtils.formatQuantity(item.getPackagePrice()) + "元/件");
                }
                break;
            case WEIGHT:
                if (!NullSafe.isNullOrZero(item.getWeightPrice())) {
                    helper.setText(R.id.tc_tv, type.getDesc() + MoneyUtils.formatQuantity(item.getWeightPrice()) + "元/" + CommonUtils.getWeightUnit());
                }
                break;
            case MONEY:
                if (!NullSafe.isNullOrZero(item.getMoneyRatio())) {
                    helper.setText(R.id.tc_tv, type.getDesc() + MoneyUtils.formatQuantity(item.getMoneyRatio()) + "%");
                }
                break;
        }

        // A null or zero WeChat count blanks the view. The view stays registered for clicks either
        // way.
        if (!NullSafe.isNullOrZero(item.getWechatCount())) {
            helper.setText(R.id.wechat_tv, "关联微信: " + item.getWechatCount());
        } else {
            helper.setText(R.id.wechat_tv, "");
        }
        helper.addOnClickListener(R.id.wechat_tv);
    }
}
