/*
 * Renders a supplier's basket documents as a flattened list of title, footer and basket-line rows
 * keyed by item types 101, 102 and 107. Title and footer rows cast their data to SupplyOrder and
 * basket rows to BasketItem, so the list builder must pair each type with that class. Unlike
 * SupplyBasketDocNetAdapter, it always hides the common label and uses plain count and money
 * formatting. Its footer shows the document's stored basket count and money instead of supplier
 * and subtotal.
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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplyBasketFxDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplyBasketFxDocAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(107, R.layout.item_c_basket_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 101:
                SupplyOrder order = (SupplyOrder) item.getData();
                BillType type = BillType.of(order.getDocumentType());
                CommonUtils.setTextWithLineBreak((TextView) helper.getView(R.id.doc_type_tv),type.getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, order.getCreatedTime(), order.getRecordedTime()));
                // False is passed on every bind, so the common label stays hidden even on recycled
                // views.
                helper.setGone(R.id.common_tv, false);
                break;
            case 102:
                SupplyOrder order1 = (SupplyOrder) item.getData();
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
                // Builds the footer as two labelled figures, calling foregroundColor with
                // colorPrimary after each formatted value.
                spanBuilder.append("存筐数量:").append(MoneyUtils.formatCount(order1.getClCount()))
                            .foregroundColor(context.getResources().getColor(R.color.colorPrimary))
                        .append("   存筐金额:").append(MoneyUtils.formatMoney(order1.getClMoney()))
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
