/*
 * Lists sale records grouped by day. DAY_TYPE items show the day label held in their data, and
 * NORMAL_TYPE items show one SaleRecord's bill type, time of day and customer.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleDiscountAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * DAY_TYPE maps to the day header layout and NORMAL_TYPE to the record row layout; convert
     * binds nothing for other types.
     */
    public SaleDiscountAdapter(List<MultiItem> data, BaseActivity activity) {
        super(data);
        addItemType(MultiItem.DAY_TYPE, R.layout.item_doc_day);
        addItemType(MultiItem.NORMAL_TYPE, R.layout.item_vip_jsmx);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case MultiItem.DAY_TYPE:
                helper.setText(R.id.doc_day_tv, String.valueOf(item.getData()));
                break;
            case MultiItem.NORMAL_TYPE:
                // NORMAL_TYPE data must be a SaleRecord, or this cast throws ClassCastException.
                SaleRecord saleDiscount = (SaleRecord) item.getData();
                // The short text comes from the BillType matching the record's document type, and
                // the time is shown without the date, which the day row above gives.
                helper.setText(R.id.doc_type_tv, BillType.of(saleDiscount.getDocumentType()).getShortDesc())
                        .setText(R.id.doc_time_tv, DateUtils.format(saleDiscount.getCreatedTime(), DateUtils.DateFormatType.ONLY_TIME))
                        .setText(R.id.doc_vip_tv, "客户: " + saleDiscount.getVipName());
                break;
        }
    }
}
