/*
 * Lists members with outstanding balances, one row each, showing the total owed and linking to a
 * detail screen. Share taps go through the adapter's child-click callback for the hosting screen
 * to handle. Taps on the bill label open a screen chosen by the record's balance-clear flag.
 */
package com.albefen.lcyg.czb.vip.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.vip.activity.other.VipAllBillSqzdActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipAllDzActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipBillAdapter extends ByBaseQuickAdapter<VipBalanceRecord, BaseViewHolder> {

    public VipBillAdapter(BaseActivity activity, List<VipBalanceRecord> data) {
        super(activity, R.layout.item_vip_bill, data);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder holder, VipBalanceRecord item) {
        holder.setText(R.id.vip_tv, item.getVipCode() + " " + item.getVipName());
        holder.setText(R.id.bill_tv, "全部赊欠");
        // The balance is negated for display, so an account balance of -120 shows as 120.
        holder.setText(R.id.debt_money_tv, "总赊欠:" + MoneyFormatter.format(Double.valueOf(-item.getAccountBalance().doubleValue())));
        // Registered as a child click, so the listener set on the adapter receives the tap
        // together with the row position.
        holder.addOnClickListener(R.id.share_tv);
        holder.getView(R.id.bill_tv).setOnClickListener((v) -> {
            // Only id, name and code are copied into a fresh Vip, and the record's id becomes the
            // Vip id.
            Vip vip = new Vip();
            vip.setId(item.getId());
            vip.setVipName(item.getVipName());
            vip.setVipCode(item.getVipCode());
            // When the flag is set, the tap opens VipAllBillSqzdActivity; otherwise it opens
            // VipAllDzActivity. Both receive the Vip under the "VIP" key.
            if (item.getDidBalanceClear()) {
                BaseActivity activity = (BaseActivity) this.mContext;
                ActivityNavigator.start(activity, VipAllBillSqzdActivity.class, new String[]{"VIP"}, new Object[]{vip}, false);
                return;
            }
            BaseActivity activity = (BaseActivity) this.mContext;
            ActivityNavigator.start(activity, VipAllDzActivity.class, new String[]{"VIP"}, new Object[]{vip}, false);
        });
    }
}
