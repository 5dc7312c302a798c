/*
 * Binds settlement documents as rows showing type, date, customer, a share action, the payment
 * breakdown and a link to related documents. Both the share and detail views are registered as
 * child click targets, and their look signals which ones apply. Share gets a label and primary
 * tint only for HYJS and HYXDJS records with a non-zero prior balance. Detail gets text, an arrow
 * and primary color only when PayCount is non-zero. The hosting screen receives the taps through
 * the adapter's child-click callback.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class VipSettlementDocNetAdapter extends ByBaseQuickAdapter<SaleRecord, BaseViewHolder> {
    public VipSettlementDocNetAdapter(BaseActivity context, List<SaleRecord> data) {
        super(context, R.layout.item_vip_jsmx_with_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleRecord item) {
        BillType docType = BillType.of(item.getDocumentType());
        CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), docType.getShortDesc());

        helper.setText(R.id.doc_time_tv, CommonUtils.buildDateSpan(item.getRecordedTime()));

        helper.setText(R.id.doc_vip_tv, "客户: " + item.getVipName());

        TextView shareTV = helper.getView(R.id.doc_share_tv);
        Drawable rightIcon = context.getResources().getDrawable(R.drawable.ic_arrow_right_thin);
        Drawable tintIcon;
        // A null prior balance counts as zero, so such rows get the grey, unlabeled icon.
        if (((BillType.HYJS == docType) || (BillType.HYXDJS == docType)) &&
                (NullSafe.doubleOrZero(item.getBalanceBeforeMoment()) != 0)) {
            shareTV.setText("分享");
            tintIcon = DrawableTinter.tint(rightIcon, context.getResources().getColor(R.color.colorPrimary));
        } else {
            shareTV.setText("");
            tintIcon = DrawableTinter.tint(rightIcon, context.getResources().getColor(R.color.textColor_999));
        }
        // Relative placement puts the arrow on the end side, which flips in right-to-left layouts.
        shareTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tintIcon, null);

        SpannableFactory.SpanBuilder payTypeBuilder = SpannableFactory.createEmpty();
        if (item.getPayList() != null) {
            List<PayRecord> payList = item.getPayList();
            int size = payList.size();
            // Records with pay mode YH are skipped in the text. Every other record adds its mode
            // text and amount, followed by two spaces unless it sits at the last index.
            for (int i = 0; i < size; i++) {
                PayRecord record = payList.get(i);
                if (!Objects.equals(record.getPayMode(), PayType.YH.name())) {
                    payTypeBuilder.append(CommonUtils.getPayModeText(record.getPayMode()) + ": " + MoneyUtils.formatMoney(record.getMoney()));
                    if (i != size - 1) {
                        payTypeBuilder.append("  ");
                    }
                }
            }
            // When there is a discount and more than two records, the discount text starts on a
            // new line; for example, three records plus a discount put 优惠 (discount) on the second
            // line.
            if (!NullSafe.isNullOrZero(item.getPayDiscountMoney())) {
                if (payList.size() > 2) {
                    payTypeBuilder.appendNewline();
                }
            }

        }
        // The discount is appended after the records with two leading spaces, or on its own when
        // PayList is null.
        if (!NullSafe.isNullOrZero(item.getPayDiscountMoney())) {
            payTypeBuilder.append("  优惠: " + MoneyUtils.formatMoney(item.getPayDiscountMoney()));
        }
        helper.setText(R.id.doc_pay_type_tv, payTypeBuilder.build());

        // Shows 关联N单 for N related documents, for example 关联3单 for 3, and empty text for zero.
        helper.setText(R.id.doc_detail_tv,
                item.getPayCount() == 0 ? "" : "关联" + item.getPayCount() + "单");

        TextView detailTV = helper.getView(R.id.doc_detail_tv);
        if (item.getPayCount() != 0) {
            detailTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            detailTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        helper.setTextColor(R.id.doc_detail_tv, context.getResources()
                .getColor(item.getPayCount() == 0 ? R.color.textColor_999 : R.color.colorPrimary));

        helper.addOnClickListener(R.id.doc_detail_tv, R.id.doc_share_tv);
    }
}
