/*
 * Binds each SupplyOrder to a compact item_vip_jsmx row showing its document type, its creation
 * date, "供商: " with the supplier name, and the real amount labelled with the type's short
 * description.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierHistoryDebtDocNetAdapter extends ByBaseQuickAdapter<SupplyOrder, BaseViewHolder> {

    public SupplierHistoryDebtDocNetAdapter(BaseActivity context, List<SupplyOrder> data) {
        super(context, R.layout.item_vip_jsmx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyOrder item) {
        final BillType billType = BillType.of(item.getDocumentType());

        // 单据类型
        TextView docTypeTv = helper.getView(R.id.doc_type_tv);
        CommonUtils.setTextWithLineBreak(docTypeTv, billType.getShortDesc());
        helper.setText(R.id.doc_time_tv, CommonUtils.buildDateSpan(item.getCreatedTime()));
        helper.setText(R.id.doc_vip_tv, "供商: " + item.getSupplierName());
        // The same short description shown in the type column is reused as the label before the
        // formatted real money.
        helper.setText(R.id.doc_pay_type_tv, billType.getShortDesc() + ": " + MoneyUtils.formatMoney(item.getRealMoney()));
        // The detail view is always hidden, so these rows offer no linked-document count or arrow.
        helper.setGone(R.id.doc_detail_tv, false);
    }

}
