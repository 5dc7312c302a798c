/*
 * Lists today's rows per member. The label and debt figures switch on the record's balance-clear
 * flag, and the share link is colored by whether today's bill was shared. Share taps reach the
 * host through the adapter's child-click callback. Taps on the bill label open today's
 * reconciliation screen with the record itself.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.DrawableTintUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.vip.activity.other.VipTodayReconciliationActivity;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipTodayBillAdapter extends ByBaseQuickAdapter<VipBalanceRecord, BaseViewHolder> {

    public VipTodayBillAdapter(BaseActivity activity, List<VipBalanceRecord> data) {
        super(activity, R.layout.item_vip_bill, data);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder holder, VipBalanceRecord item) {
        holder.setText(R.id.vip_tv, item.getVipCode() + " " + item.getVipName());
        // When the flag is set, the row shows the today-debt label and both debt figures.
        // Otherwise it reads as a plain bill, and the figures become invisible but keep their
        // space.
        if (item.getDidBalanceClear()) {
            holder.setText(R.id.bill_tv, "今日赊欠");
            holder.setVisible(R.id.debt_money_tv, true);
            holder.setVisible(R.id.total_debt_money_tv, true);
        } else {
            holder.setText(R.id.bill_tv, "今日账单");
            holder.setVisible(R.id.debt_money_tv, false);
            holder.setVisible(R.id.total_debt_money_tv, false);
        }
        TextView shareTv = holder.getView(R.id.share_tv);
        // Index 2 of the relative drawables is the end slot. The layout's arrow is reused, and
        // ic_arrow_right is loaded when the slot is empty.
        Drawable arrowDrawable = shareTv.getCompoundDrawablesRelative()[2];
        if (arrowDrawable == null) {
            arrowDrawable = this.mContext.getResources().getDrawable(R.drawable.ic_arrow_right);
        }
        // The text and the arrow always take the same color: the shared-after color when shared
        // today, and the primary color otherwise.
        if (item.getShareToday()) {
            holder.setTextColor(R.id.share_tv, this.mContext.getResources().getColor(R.color.color_share_after));
            arrowDrawable = DrawableTintUtils.tint(arrowDrawable, this.mContext.getResources().getColor(R.color.color_share_after));
        } else {
            holder.setTextColor(R.id.share_tv, this.mContext.getResources().getColor(R.color.colorPrimary));
            arrowDrawable = DrawableTintUtils.tint(arrowDrawable, this.mContext.getResources().getColor(R.color.colorPrimary));
        }
        shareTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null);
        // A zero balance shows an empty string. Other values are negated, so a day balance of -30
        // reads as 30. The total on the next line follows the same rule.
        holder.setText(R.id.debt_money_tv, item.getDayBalance().doubleValue() == 0.0d ? "" : "赊欠:" + MoneyFormatter.format(Double.valueOf(-item.getDayBalance().doubleValue())));
        holder.setText(R.id.total_debt_money_tv, item.getAccountBalance().doubleValue() == 0.0d ? "" : "总赊欠:" + MoneyFormatter.format(Double.valueOf(-item.getAccountBalance().doubleValue())));
        holder.addOnClickListener(R.id.share_tv);
        holder.getView(R.id.bill_tv).setOnClickListener((v) -> {
            BaseActivity activity = (BaseActivity) this.mContext;
            // The whole VipBalanceRecord is passed under "VIP", whereas VipBillAdapter builds a
            // separate Vip.
            ActivityNavigator.start(activity, VipTodayReconciliationActivity.class, new String[]{"VIP"}, new Object[]{item}, false);
        });
    }
}
