/*
 * Binds each supplier settlement document row: a short bill-type label, the recorded time, the
 * supplier name, a one- or two-line payment summary and a related-documents link. The payment text
 * is built in a SpannableFactory builder from the order's pay records and its rounding discount.
 * The link view is registered as a child click target, so the hosting screen handles the tap.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;
import com.albefen.lcyg.czb.core.utils.DateUtils;

/**
 * Desc  供应商单据往来Adapter
 */
public class SupplierSettlementDocNetAdapter extends ByBaseQuickAdapter<SupplyOrder, BaseViewHolder> {

    public SupplierSettlementDocNetAdapter(BaseActivity activity, List<SupplyOrder> data) {
        super(activity, R.layout.item_vip_jsmx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyOrder item) {
        BillType docType = BillType.of(item.getDocumentType());
        TextView docTypeTv = (TextView) helper.getView(R.id.doc_type_tv);
        CommonUtils.setDocTypeText(docTypeTv, docType.getShortDesc());

        helper.setText(R.id.doc_time_tv, DateUtils.formatTime(item.getRecordedTime()));
        helper.setText(R.id.doc_vip_tv, "供商:" + item.getSupplierName());
        //显示支付方式、优惠信息；如果有现金收款、优惠，显示多行
        SpannableFactory.SpanBuilder sb = SpannableFactory.createEmpty();
        // A null pay list skips the loop, leaving only the rounding amount if there is one.
        if (item.getPayList() != null) {
            List<PayRecord> payInfos = item.getPayList();
            int size = payInfos.size();
            for (int i = 0; i < size; i++) {
                PayRecord info = payInfos.get(i);
                //不显示'优惠'
                if (Objects.equals(info.getPayMode(), PayType.YH.name())) continue;
                sb.append(CommonUtils.getPayModeText(info.getPayMode()) + ": " + MoneyUtils.formatMoney(info.getMoney()));
                if (i != size -1) sb.append("  ");
            }
            // The rounding amount moves to its own line only when it is non-zero and the list
            // holds more than two records, skipped discounts included. For example, two records
            // plus 0.5 rounding stay on one line, while a third record pushes the rounding down.
            if (!NullSafe.isZero(item.getPayDiscountMoney()) && payInfos.size() > 2) sb.appendNewline();
        }
        if (!NullSafe.isZero(item.getPayDiscountMoney())) {
            sb.append("  抹零: " + MoneyUtils.formatMoney(item.getPayDiscountMoney()));
        }
        helper.setText(R.id.doc_pay_type_tv, sb.build());

        // Zero related documents gives empty text, no arrow and grey color, so the link looks
        // inactive. A count of 3 shows 关联3单 with a right arrow in colorPrimary.
        helper.setText(R.id.doc_detail_tv, item.getPayCount() != 0 ? "关联"+item.getPayCount()+"单" : "");
        TextView queryTv = (TextView) helper.getView(R.id.doc_detail_tv);
        if (item.getPayCount() != 0) {
            queryTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            queryTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        helper.setTextColor(R.id.doc_detail_tv, context.getResources().getColor(item.getPayCount() == 0 ? R.color.textColor_999 : R.color.colorPrimary));
        helper.addOnClickListener(R.id.doc_detail_tv);
    }
}
