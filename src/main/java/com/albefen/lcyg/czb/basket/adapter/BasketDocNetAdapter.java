/*
 * Renders document rows of three view types: 101 is a title with bill type and times, 107 a basket
 * line, and 102 a footer with customer and subtotal. Title and footer rows must carry a SaleRecord
 * and basket rows a BasketItem, or the casts in convert throw. simpleMode only inverts the flag
 * given to the number formatters.
 */
package com.albefen.lcyg.czb.basket.adapter;

import android.text.TextUtils;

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

public class BasketDocNetAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Passed straight to setGone for common_tv, so true shows it and false hides it; the
     * two-argument constructor uses false.
     */
    private final boolean commonVisible;

    private boolean simpleMode;

    public BasketDocNetAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        this(context, data, false);
    }

    public BasketDocNetAdapter(BaseActivity context, @Nullable List<MultiItem> data, boolean commonVisible) {
        super(context, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(107, R.layout.item_c_basket_content);
        this.commonVisible = commonVisible;
    }

    /**
     * Takes effect on the next bind only; nothing is refreshed here, so callers must notify the
     * adapter themselves.
     */
    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        // View types other than 101, 102 and 107 fall through and bind nothing.
        switch (holder.getItemViewType()) {
            case 101: {
                SaleRecord record = (SaleRecord) item.getData();
                BillType typeEnum = BillType.of(record.getDocumentType());
                CommonUtils.setTextWithLineBreak(holder.getView(R.id.doc_type_tv), typeEnum.getShortDesc());
                holder.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, record.getCreatedTime(), record.getRecordedTime()));
                holder.setGone(R.id.common_tv, commonVisible);
                break;
            }
            case 107: {
                BasketItem b = (BasketItem) item.getData();
                // Builds "<type name>  <count>×<unit price to 3 decimals>"; the count and money
                // flags are the inverse of simpleMode.
                holder.setText(R.id.content_tv, b.getBasketTypeName() + "  "
                        + MoneyUtils.formatCountText(b.getBasketCount(), !simpleMode)
                        + "×"
                        + MoneyUtils.formatDecimal(b.getUnitBasketPrice(), 3));
                holder.setText(R.id.money_tv, MoneyUtils.formatMoneyText(b.getBasketMoney(), !simpleMode));
                break;
            }
            case 102: {
                SaleRecord record = (SaleRecord) item.getData();
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty().append2("客户:" + record.getVipName());
                // Gives 客户:<vip name>(<store name>), with the parenthesised store part only when
                // the store name is non-empty.
                if (!TextUtils.isEmpty(record.getVipStoreName())) {
                    spanBuilder.append2("(" + record.getVipStoreName() + ")");
                }
                holder.setText(R.id.bottom_left_tv, spanBuilder.build());
                holder.setText(R.id.bottom_right_tv, "小计:" + MoneyUtils.formatMoneyText(record.getTotalMoney(), !simpleMode));
                break;
            }
        }
    }
}
