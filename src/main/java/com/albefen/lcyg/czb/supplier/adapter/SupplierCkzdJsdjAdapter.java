/*
 * Binds each SupplyOrder to an item_vip_ckzd_jsdj row showing its document type, its creation
 * date, a one-line summary of its payment records plus any 抹零 amount, a linked-document count and
 * a check icon. The selection state is read from the order's own isChoose flag, so a caller that
 * toggles it must refresh the row. Taps on doc_detail_tv go to the adapter's child-click listener.
 */
package com.albefen.lcyg.czb.supplier.adapter;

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
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class SupplierCkzdJsdjAdapter extends ByBaseQuickAdapter<SupplyOrder, BaseViewHolder> {

    public SupplierCkzdJsdjAdapter(BaseActivity context, @Nullable List<SupplyOrder> data) {
        super(context, R.layout.item_vip_ckzd_jsdj, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyOrder item) {
        final BillType billType = BillType.of(item.getDocumentType());

        TextView docTypeTv = helper.getView(R.id.doc_type_tv);
        CommonUtils.setTextWithLineBreak(docTypeTv, billType.getShortDesc());
        helper.setText(R.id.doc_time_tv, CommonUtils.buildDateSpan(item.getCreatedTime()));

        SpanBuilder spanBuilder = SpannableFactory.createEmpty();

        // When the pay list is null, the record summary is skipped, but a nonzero discount is
        // still appended below it.
        if (item.getPayList() != null) {
            List<PayRecord> payRecords = item.getPayList();
            int size = payRecords.size();

            for (int i = 0; i < size; i++) {
                PayRecord record = payRecords.get(i);
                // Records whose pay mode equals PayType.YH's name are left out of the summary.
                if (Objects.equals(record.getPayMode(), PayType.YH.name())) {
                    continue;
                }

                spanBuilder.append(CommonUtils.getPayModeText(record.getPayMode()) + ": " + MoneyUtils.formatMoney(record.getMoney()));
                // Two spaces follow each listed record except the one at the last index of the
                // list.
                if (i != size - 1) {
                    spanBuilder.append("  ");
                }
            }

            // 有抹零
            if (!NullSafe.isNullOrZero(item.getPayDiscountMoney()) && payRecords.size() > 2) {
                spanBuilder.appendNewline();
            }
        }

        if (!NullSafe.isNullOrZero(item.getPayDiscountMoney())) {
            spanBuilder.append("  抹零: " + MoneyUtils.formatMoney(item.getPayDiscountMoney()));
        }

        helper.setText(R.id.doc_pay_type_tv, spanBuilder.build());

        TextView docDetailTv = helper.getView(R.id.doc_detail_tv);
        // Both branches set the text and the drawable, so a recycled row never keeps a stale
        // "关联N单" count or arrow.
        if (item.getPayCount() != 0) {
            docDetailTv.setText("关联" + item.getPayCount() + "单");
            docDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        } else {
            docDetailTv.setText("");
            docDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        helper.setImageResource(R.id.choose_iv, item.isChoose() ? R.drawable.ic_product_weight_checked : R.drawable.ic_product_weight_uncheck);
        helper.addOnClickListener(R.id.doc_detail_tv);
    }

}
