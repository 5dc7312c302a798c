/*
 * Renders a flattened supply document list in which each MultiItem is a document title, a footer
 * or a basket line, chosen by item type 101, 102 or 107. The constructor maps each type to its
 * layout. convert casts the data to SupplyOrder for title and footer rows and to BasketItem for
 * basket rows. showCommon is fixed at construction and controls the title's common label, while
 * hideDecimals can change later and controls decimals in counts and money.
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
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplyBasketDocNetAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    private boolean hideDecimals;
    private boolean showCommon;

    public SupplyBasketDocNetAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        // Defaults showCommon to false, which hides the common label on title rows.
        this(activity, data, false);
    }

    public SupplyBasketDocNetAdapter(BaseActivity activity, @Nullable List<MultiItem> data, boolean showCommon) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(107, R.layout.item_c_basket_content);
        this.showCommon = showCommon;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        switch (holder.getItemViewType()) {
            case 101:
                SupplyOrder order = (SupplyOrder) item.getData();
                BillType type = BillType.of(order.getDocumentType());
                CommonUtils.setTextWithLineBreak((TextView) holder.getView(R.id.doc_type_tv), type.getShortDesc());
                holder.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, order.getCreatedTime(), order.getRecordedTime()));
                // This is set on every bind so a recycled view never keeps an old visibility; the
                // label is visible only when showCommon is true.
                holder.setGone(R.id.common_tv, showCommon);
                break;
            case 102:
                SupplyOrder order1 = (SupplyOrder) item.getData();
                holder.setText(R.id.bottom_left_tv, "供商:" + order1.getSupplierName());
                // The flag is inverted: hideDecimals false asks formatMoneyOptional to keep
                // decimals, and false is the default.
                holder.setText(R.id.bottom_right_tv, "小计:" + MoneyUtils.formatMoneyOptional(order1.getTotalMoney(), !hideDecimals));
                break;
            case 107:
                BasketItem cl = (BasketItem) item.getData();
                holder.setText(R.id.content_tv, cl.getBasketTypeName() + "  " + MoneyUtils.formatCountOptional(cl.getBasketCount(), !hideDecimals) + "×" +
                        MoneyUtils.formatPrice(cl.getUnitBasketPrice(), 3));
                holder.setText(R.id.money_tv, MoneyUtils.formatMoneyOptional(cl.getBasketMoney(), !hideDecimals));
                break;
            default:
                break;
        }
    }

    /**
     * Only rows bound after this call use the new value; rows already on screen keep their text
     * until they are rebound.
     */
    public void setHideDecimals(boolean hideDecimals) {
        this.hideDecimals = hideDecimals;
    }
}
