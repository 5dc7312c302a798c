/*
 * Shows each historical debt record as a read-only row with document type, date, customer name and
 * the bill's real amount, and hides the detail link so nothing on the row is tappable.
 */
package com.albefen.lcyg.czb.vip.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipHistoryDebtDocNetAdapter extends ByBaseQuickAdapter<SaleRecord, BaseViewHolder> {

    public VipHistoryDebtDocNetAdapter(BaseActivity context, List<SaleRecord> data) {
        super(context, R.layout.item_vip_jsmx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRecord item) {
        BillType billType = BillType.of(item.getDocumentType());
        CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), billType.getShortDesc());
        helper.setText(R.id.doc_time_tv, CommonUtils.buildDateSpan(item.getCreatedTime()));
        helper.setText(R.id.doc_vip_tv, "客户: " + item.getVipName());
        // The amount is labelled with the bill's own short description, as in "<short desc>: <real
        // money>".
        helper.setText(R.id.doc_pay_type_tv, billType.getShortDesc() + ": " +
                MoneyUtils.formatMoney(item.getRealMoney()));
        // setGone with false hides the detail link on every row.
        helper.setGone(R.id.doc_detail_tv, false);
    }

}
