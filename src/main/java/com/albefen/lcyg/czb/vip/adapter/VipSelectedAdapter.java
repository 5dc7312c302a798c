/*
 * Binds the customers in a selection list: name with an optional branch count, phone, amount owed,
 * and one recent-activity time. Which time is shown depends on the route the screen was opened
 * for. The screen sets that route as a SelectRoute ordinal through setSelectMode, and convert
 * reads it on every bind, so it should be set before rows are bound.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipSelectedAdapter extends ByBaseQuickAdapter<Vip, BaseViewHolder> {

    /**
     * Compared with SelectRoute ordinals in convert; any value that matches neither basket route
     * selects the last-purchase time.
     */
    private int selectMode;

    public VipSelectedAdapter(BaseActivity context, List<Vip> data) {
        super(context, R.layout.item_vip_supplier_selected, data);

        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Vip item) {
        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        spanBuilder.append(item.getVipName());
        if (NullSafe.booleanOrDefault(item.getEnableMultiStore(), false)) {
            int storeCount = NullSafe.intOrZero(item.getStoreCount());
            // A store count of -1 is shown as 2 and null as 0; for example, -1 yields "(分店2)".
            spanBuilder.append("(分店" + (storeCount == -1 ? 2 : storeCount) + ")");
        }
        helper.setText(R.id.name_tv, spanBuilder.build());
        helper.setText(R.id.phone_tv, item.getMobilePhone());
        // The phone view is hidden when the number is empty.
        helper.setGone(R.id.phone_tv, !TextUtils.isEmpty(item.getMobilePhone()));
        // The balance is negated before formatting, so an account balance of -150 is passed as
        // 150.
        helper.setText(R.id.account_balance_tv, "应收欠款: " + MoneyUtils.formatMoney(-item.getAccountBalance()));
        if (this.selectMode == SelectRoute.BASKET_TO_SELECT.ordinal()) {
            helper.setText(R.id.time_tv, "最近押筐: " + DateUtils.formatDateTime(item.getLastYkTime()));
        } else if (this.selectMode == SelectRoute.BASKET_RETURN_TO_SELECT.ordinal()) {
            helper.setText(R.id.time_tv, "最近退筐: " + DateUtils.formatDateTime(item.getLastTkTime()));
        } else {
            helper.setText(R.id.time_tv, "最近购货: " + DateUtils.formatDateTime(item.getLastBoughtTime()));
        }
    }

    /**
     * Only stores the value; rows already bound keep their old time label until the adapter is
     * notified to rebind them.
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
