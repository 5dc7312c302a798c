/*
 * Binds sale records as rows of balance movements: a 1-based number, document type, day-only date,
 * added and subtracted money, and the balance after the record.
 */
package com.albefen.lcyg.czb.vip.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipShlsAdapter extends ByBaseQuickAdapter<SaleRecord, BaseViewHolder> {

    public VipShlsAdapter(BaseActivity context, @Nullable List<SaleRecord> data) {
        super(context, R.layout.item_vip_shls, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRecord item) {
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.doc_type_tv, BillType.of(item.getDocumentType()).getShortDesc());
        helper.setText(R.id.date_tv, DateUtils.format(item.getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY));
        // The added and subtracted amounts go through NullSafe.doubleToString rather than money
        // formatting.
        helper.setText(R.id.add_money_tv, NullSafe.doubleToString(item.getPlusMoney()));
        helper.setText(R.id.sub_money_tv, NullSafe.doubleToString(item.getMinusMoney()));
        // The balance after the record is negated before formatting, so -80 is passed as 80.
        helper.setText(R.id.dif_money_tv, MoneyUtils.formatMoney(-item.getBalanceAfter()));
    }
}
