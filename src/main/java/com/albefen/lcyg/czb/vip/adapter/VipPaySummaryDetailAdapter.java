/*
 * Lists sale records as rows showing a running number, the document type and time, the code, and
 * the amount paid with how it was paid. The document type parsed from each record chooses both
 * which amount field is shown and how the payment breakdown is built. An empty-state view is
 * installed at construction for empty lists.
 */
package com.albefen.lcyg.czb.vip.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipPaySummaryDetailAdapter extends ByBaseQuickAdapter<SaleRecord, BaseViewHolder> {

    public VipPaySummaryDetailAdapter(BaseActivity context, @Nullable List<SaleRecord> data) {
        super(context, R.layout.item_vip_pay_summary_detail, data);
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRecord item) {
        BillType docType = BillType.of(item.getDocumentType());

        // Numbering is 1-based from the layout position, so the first row shows 1.
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        // The type's print label plus 单, two spaces, then the formatted creation time.
        helper.setText(R.id.time_tv, docType.getPrintShortDesc() + "单" + "  " + DateUtils.formatDateTime(item.getCreatedTime()));
        helper.setText(R.id.code_tv, "单据编号: " + item.getSaleCode());

        SpannableFactory.SpanBuilder payMoneyBuilder = SpannableFactory.createEmpty();
        // HYJS, HYXDJS and HYTK show the received money; every other type shows the total real
        // money.
        switch (docType) {
            case HYJS:
            case HYXDJS:
            case HYTK:
                payMoneyBuilder.append(MoneyUtils.formatMoney(item.getReceivedMoney()));
                // The list size that switches to per-record amounts depends on the discount.
                // Without a discount, two or more records show amounts; with one, it takes three
                // or more. For example, two records with a discount still fall back to the
                // pay-mode names.
                if (NullSafe.isNullOrZero(item.getPayDiscountMoney())) {
                    if (item.getPayList() != null && item.getPayList().size() > 1) {
                        payMoneyBuilder.append("(" + CommonUtils.formatPayRecordAmounts(item.getPayList(), false) + ")");
                    } else {
                        payMoneyBuilder.append("(" + CommonUtils.formatPayModes(item.getPayModes()) + ")");
                    }
                } else {
                    // 有减免
                    if (item.getPayList() != null && item.getPayList().size() > 2) {
                        payMoneyBuilder.append("(" + CommonUtils.formatPayRecordAmounts(item.getPayList(), false) + ")");
                    } else {
                        payMoneyBuilder.append("(" + CommonUtils.formatPayModes(item.getPayModes()) + ")");
                    }
                }
                break;
            default:
                payMoneyBuilder.append(MoneyUtils.formatMoney(item.getTotalRealMoney()));
                // Other types switch to per-record amounts at two or more records and pass true to
                // the formatter. A single record or a null list goes to formatPayRecords instead.
                if (item.getPayList() != null && item.getPayList().size() > 1) {
                    payMoneyBuilder.append("(" + CommonUtils.formatPayRecordAmounts(item.getPayList(), true) + ")");
                } else {
                    payMoneyBuilder.append("(" + CommonUtils.formatPayRecords(item.getPayList()) + ")");
                }
        }
        helper.setText(R.id.pay_money_tv, payMoneyBuilder.build());
    }
}
