/*
 * Binds one row per supply order in a running ledger: a sequence number, the short bill type, the
 * creation day, the amount added, the amount subtracted and the balance after the order.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierShlsAdapter extends ByBaseQuickAdapter<SupplyOrder, BaseViewHolder> {
    public SupplierShlsAdapter(BaseActivity activity, @Nullable List<SupplyOrder> data) {
        super(activity, R.layout.item_vip_shls, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyOrder item) {
        // The number is the 1-based layout position, so the first row reads 1.
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition()+1));
        helper.setText(R.id.doc_type_tv, BillType.of(item.getDocumentType()).getShortDesc());
        helper.setText(R.id.date_tv, DateUtils.format(item.getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY));
        // Added and subtracted amounts go through NullSafe.toText while the balance uses money
        // formatting, so these columns can render numbers differently.
        helper.setText(R.id.add_money_tv, NullSafe.toText(item.getPlusMoney()));
        helper.setText(R.id.sub_money_tv, NullSafe.toText(item.getMinusMoney()));
        helper.setText(R.id.dif_money_tv, MoneyUtils.formatMoney(item.getBalanceAfter()));
    }
}
