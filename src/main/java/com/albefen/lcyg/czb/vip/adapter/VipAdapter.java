/*
 * Binds customer records to list rows in one of two layouts. The short constructor leaves
 * showDetail false and shows the vip code and linked WeChat count. The detail constructor shows
 * the last purchase time and a more button instead. Tapping the phone number dials it, while the
 * more and WeChat views are registered as child clicks so the hosting screen handles them.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PhoneUtils2;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipAdapter extends ByBaseQuickAdapter<Vip, BaseViewHolder> {
    /**
     * Set once per adapter and false unless the three-argument constructor passes true; it selects
     * which half of convert runs.
     */
    private boolean showDetail;

    public VipAdapter(BaseActivity context, List<Vip> data) {
        super(context, R.layout.item_vip, data);
        this.setEmptyView(new EmptyViewBuilder(context).build());
    }

    public VipAdapter(BaseActivity context, List<Vip> data, boolean showDetail) {
        super(context, R.layout.item_vip_4_fragment, data);
        this.setEmptyView(new EmptyViewBuilder(context).build());
        this.showDetail = showDetail;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Vip item) {
        helper.setText(R.id.name_tv, item.getVipName());
        helper.setText(R.id.phone_tv, item.getMobilePhone());
        // setGone with a true flag keeps the view visible, so the phone field only shows when a
        // number exists.
        helper.setGone(R.id.phone_tv, !TextUtils.isEmpty(item.getMobilePhone()));
        helper.getView(R.id.phone_tv).setOnClickListener((v -> {
            // Rows with vip code "0000" never dial, even if they carry a number.
            if (TextUtils.equals(item.getVipCode(), "0000")) {
                return;
            }
            if (TextUtils.isEmpty(item.getMobilePhone())) {
                return;
            }
            PhoneUtils2.callPhone(context, item.getMobilePhone());
        }));

        // The balance is negated before formatting, so a stored -150 shows as 150 owed.
        helper.setText(R.id.account_balance_tv,
                "应收欠款: " + MoneyUtils.formatMoney(Double.valueOf(-item.getAccountBalance().doubleValue())));
        if (showDetail) {
            helper.setText(R.id.time_tv, "最近购货: " + DateUtils.formatDate(item.getLastBoughtTime()));
            if (TextUtils.equals(item.getVipCode(), "0000")) {
                helper.setText(R.id.more_tv, "明细");
            } else {
                helper.setText(R.id.more_tv, "更多");
            }
            // Registered as a child click, so the owning screen receives the tap through the
            // adapter's child-click listener.
            helper.addOnClickListener(R.id.more_tv);
        } else {
            helper.setText(R.id.code_tv, item.getVipCode());
            if (!NullSafe.isNullOrZero(item.getWechatCount())) {
                helper.setText(R.id.wechat_tv, "关联微信: " + item.getWechatCount());
            } else {
                // Cleared explicitly because row views are recycled and may still hold a previous
                // customer's count.
                helper.setText(R.id.wechat_tv, "");
            }
            helper.addOnClickListener(R.id.wechat_tv);
        }
    }

}
