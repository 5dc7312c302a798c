/*
 * Lays out sale search results as grouped blocks: a header row with a document type label and the
 * record's time span, content rows for each income/expense entry, and a footer row with the
 * customer name and total. convert chooses its bindings from the holder's view type and casts
 * getData to match. The list must therefore pair types 101 and 102 with SaleRecord2 data and type
 * 110 with SaleSzItem data.
 */
package com.albefen.lcyg.czb.sale.adapter.sz;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord2;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 零售单据网络搜索 适配器
 */
public class SaleSzDocNetAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SaleSzDocNetAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);

        // These raw type codes must equal the codes carried by the MultiItem entries; convert
        // switches on the same numbers.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(110, R.layout.item_c_sale_sz_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        // Switches on the holder's view type, which matches the item's type because the holder was
        // created for it; any other code binds nothing.
        switch (helper.getItemViewType()) {
            case 101: {
                SaleRecord2 saleRecord2 = (SaleRecord2) multiItem.getData();
                CommonUtils.setTextWithLineBreak((TextView) helper.getView(R.id.doc_type_tv), "销售");
                // The time text is built by CommonUtils from both the created and recorded times,
                // including seconds.
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(
                        context, saleRecord2.getCreatedTime(), saleRecord2.getRecordedTime()));
                break;
            }
            case 102: {
                SaleRecord2 saleRecord2 = (SaleRecord2) multiItem.getData();
                helper.setText(R.id.bottom_left_tv, "客户: " + saleRecord2.getVipName());
                helper.setText(R.id.bottom_right_tv, "小计: " + MoneyUtils.formatMoney(saleRecord2.getTotalMoney()));
                break;
            }
            case 110: {
                SaleSzItem item = (SaleSzItem) multiItem.getData();
                helper.setText(R.id.name_tv, item.getSzTypeName());
                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(item.getSzMoney()));
                break;
            }
        }
    }

}
