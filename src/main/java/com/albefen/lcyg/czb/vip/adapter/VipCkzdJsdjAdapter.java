/*
 * Renders each sale record as a selectable row. Each row shows the document type, the date, a
 * one-line summary of payments and discount, a link to related documents and a checkbox icon.
 * Selection state lives on the record's isChoose flag. Taps on the related-documents view are
 * passed on as child clicks.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class VipCkzdJsdjAdapter extends ByBaseQuickAdapter<SaleRecord, BaseViewHolder> {

    public VipCkzdJsdjAdapter(BaseActivity context, @Nullable List<SaleRecord> data) {
        super(context, R.layout.item_vip_ckzd_jsdj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRecord item) {
        BillType billType = BillType.of(item.getDocumentType());
        CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), billType.getShortDesc());
        helper.setText(R.id.doc_time_tv, CommonUtils.buildDateSpan(item.getCreatedTime()));

        SpannableFactory.SpanBuilder paySpan = SpannableFactory.createEmpty();
        // Builds entries like "<mode>: <amount>" separated by two spaces; entries whose pay mode
        // equals PayType.YH's name are left out.
        if (item.getPayList() != null) {
            List<PayRecord> payRecords = item.getPayList();
            int payRecordCount = payRecords.size();
            for (int i = 0; i < payRecordCount; i++) {
                PayRecord payRecord = payRecords.get(i);
                if (Objects.equals(payRecord.getPayMode(), PayType.YH.name())) {
                    continue;
                }
                paySpan.append2(CommonUtils.getPayModeText(payRecord.getPayMode()) + ": " + MoneyUtils.formatMoney(payRecord.getMoney()));

                // The separator test uses the raw index, so the two spaces are skipped only after
                // the list's last record.
                if (i != payRecordCount - 1) {
                    paySpan.append2("  ");
                }
            }
            // With a non-zero discount and more than two pay records (skipped YH ones included),
            // the discount moves to a new line; with three records and a discount of 5, the
            // discount text starts on line two.
            if (!NullSafe.isNullOrZero(item.getPayDiscountMoney()) && payRecords.size() > 2) {
                paySpan.appendNewline();
            }
        }
        if (!NullSafe.isNullOrZero(item.getPayDiscountMoney())) {
            paySpan.append2("  " + "优惠: " + MoneyUtils.formatMoney(item.getPayDiscountMoney()));
        }
        helper.setText(R.id.doc_pay_type_tv, paySpan.build());

        TextView detailTv = helper.getView(R.id.doc_detail_tv);
        if (item.getPayCount() != 0) {
            detailTv.setText("关联" + item.getPayCount() + "单");
            detailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            // Text and arrow are both cleared for a zero count so a recycled view does not keep
            // the previous row's link.
            detailTv.setText("");
            detailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        helper.setImageResource(R.id.choose_iv, item.isChoose() ?
                R.drawable.ic_product_weight_checked : R.drawable.ic_product_weight_uncheck);
        // Registered on every row, even when the link text is empty.
        helper.addOnClickListener(R.id.doc_detail_tv);
    }

}
