/*
 * Binds each Vip to one row of a customer picker. The row shows the code and name, the mobile
 * phone, the usual car number and the usual address. Null phone, car and address values print as
 * empty text after their labels, so every label stays visible.
 */
package com.albefen.lcyg.czb.ship.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipVipItemAdapter extends ByBaseQuickAdapter<Vip, BaseViewHolder> {

    public ShipVipItemAdapter(BaseActivity context, List<Vip> data) {
        super(context, R.layout.item_ship_vip_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Vip vip) {
        helper.setText(R.id.name_tv, vip.getVipCode() + " " + vip.getVipName());
        helper.setText(R.id.phone_tv, "手机号码: " + StringUtils.nullToEmpty(vip.getMobilePhone()));
        helper.setText(R.id.car_no_tv, "常用车号: " + StringUtils.nullToEmpty(vip.getDefaultShipCarNo()));
        helper.setText(R.id.address_tv, "常用地址: " + StringUtils.nullToEmpty(vip.getDefaultShipAddress()));
    }

}
