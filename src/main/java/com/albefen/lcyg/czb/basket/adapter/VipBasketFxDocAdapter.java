/*
 * Renders a VIP's basket documents as a flattened list of title, footer and basket-line rows keyed
 * by item types 101, 102 and 107. Title and footer rows cast their data to SaleRecord and basket
 * rows to BasketItem, so any other pairing throws ClassCastException at bind time. The binding
 * matches SupplyBasketFxDocAdapter except for the record class. The common label is always hidden,
 * and the footer shows the stored basket count and money.
 */
package com.albefen.lcyg.czb.basket.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipBasketFxDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public VipBasketFxDocAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(107, R.layout.item_c_basket_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 101:
                SaleRecord record = (SaleRecord) item.getData();
                // The record's document type code is mapped through BillType.of, and its short
                // description goes to setTextWithLineBreak for the title.
                BillType type = BillType.of(record.getDocumentType());
                CommonUtils.setTextWithLineBreak((TextView) helper.getView(R.id.doc_type_tv),type.getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, record.getCreatedTime(), record.getRecordedTime()));
                helper.setGone(R.id.common_tv, false);
                break;
            case 102:
                SaleRecord record1 = (SaleRecord) item.getData();
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
                // Builds the footer as two labelled figures, calling foregroundColor with
                // colorPrimary after each formatted value.
                spanBuilder.append("存筐数量:").append(MoneyUtils.formatCount(record1.getClCount()))
                            .foregroundColor(context.getResources().getColor(R.color.colorPrimary))
                        .append("   存筐金额:").append(MoneyUtils.formatMoney(record1.getClMoney()))
                            .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                helper.setText(R.id.bottom_left_tv, spanBuilder.build());
                break;
            case 107:
                BasketItem cl = (BasketItem) item.getData();
                // The basket line is the name, two spaces, the formatted count, "×", then the unit
                // price formatted with 3 as the second argument.
                helper.setText(R.id.content_tv, cl.getBasketTypeName()  + "  "  + MoneyUtils.formatCount(cl.getBasketCount()) + "×" +
                        MoneyUtils.formatPrice(cl.getUnitBasketPrice(), 3));
                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(cl.getBasketMoney()));
                break;
            default:
                break;
        }
    }
}
