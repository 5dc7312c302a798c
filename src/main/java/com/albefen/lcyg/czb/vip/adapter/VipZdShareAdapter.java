/*
 * Lists VIP balance records for sharing bills. Each row's two bill buttons and its share button
 * are coloured by whether a bill was shared on the system day, and the row shows the day and total
 * amounts owed. The system day comes from the stored sysTime preference, reduced to day precision,
 * and is compared with each record's last-share dates. Clicks on both bill buttons and the share
 * button are forwarded to the hosting screen.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class VipZdShareAdapter extends ByBaseQuickAdapter<VipBalanceRecord, BaseViewHolder> {
    public VipZdShareAdapter(BaseActivity context, List<VipBalanceRecord> data) {
        super(context, R.layout.item_vip_zd_share, data);
        showEmptyView(EmptyViewBuilder.EmptyViewType.VIP_BILL);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBalanceRecord item) {
        helper.setText(R.id.vip_tv, item.getVipName());
        // This is read on every bind, so the comparison day follows whatever getString3 returns at
        // that moment.
        String sysTime = ConfigPrefs.getString3("sysTime");
        String nowDate = DateUtils.convertFormat(sysTime, DateUtils.DateFormatType.ALL_TIME, DateUtils.DateFormatType.ONLY_DAY);
        // highlighted when a bill was already shared today
        boolean hasShare = false;
        if(item.getLastShareToday() != null && Objects.equals(DateUtils.format(item.getLastShareToday(), DateUtils.DateFormatType.ONLY_DAY), nowDate)){
            helper.setTextColor(R.id.today_bill_tv, context.getResources().getColor(R.color.colorOrange));
            hasShare = true;
        }else{
            // With no share today, the today button is primary-coloured when the day balance is
            // nonzero and grey when it is zero or null.
            if(NullSafe.doubleOrZero(item.getDayBalance()) != 0){
                helper.setTextColor(R.id.today_bill_tv, context.getResources().getColor(R.color.colorPrimary));
            }else {
                helper.setTextColor(R.id.today_bill_tv, context.getResources().getColor(R.color.textColor_999));
            }
        }
        if(item.getLastShareDate() != null && Objects.equals(DateUtils.format(item.getLastShareDate(), DateUtils.DateFormatType.ONLY_DAY), nowDate)){
            helper.setTextColor(R.id.bill_tv, context.getResources().getColor(R.color.colorOrange));
            hasShare = true;
        }else{
            helper.setTextColor(R.id.bill_tv, context.getResources().getColor(R.color.colorPrimary));
        }
        TextView shareTv = helper.getView(R.id.share_tv);

        Drawable rightDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        // The share button turns orange if either bill was shared today, and the arrow drawable is
        // tinted to match so the text and icon colours agree.
        if(hasShare){
            shareTv.setTextColor(context.getResources().getColor(R.color.colorOrange));
            rightDrawable = DrawableTinter.tint(rightDrawable, context.getResources().getColor(R.color.colorOrange));
        }else {
            shareTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            rightDrawable = DrawableTinter.tint(rightDrawable, context.getResources().getColor(R.color.colorPrimary));
        }
        shareTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);

        // Balances are negated for display, so a day balance of -50 shows a formatted 50 after the
        // label. Each amount view is shown only when its balance is nonzero, via setGone(id,
        // visible).
        helper.setText(R.id.debt_money_tv, "今日赊欠:" + MoneyUtils.formatMoney(Double.valueOf(-item.getDayBalance())));
        helper.setGone(R.id.debt_money_tv, item.getDayBalance() != 0);
        helper.setText(R.id.total_debt_money_tv, "总赊欠:" + MoneyUtils.formatMoney(Double.valueOf(-item.getAccountBalance())));
        helper.setGone(R.id.total_debt_money_tv, item.getAccountBalance() != 0);

        helper.addOnClickListener(R.id.today_bill_tv, R.id.bill_tv, R.id.share_tv);
    }
}
