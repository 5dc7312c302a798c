/*
 * Renders a grouped summary list of two row kinds keyed by item type: title rows carry an
 * SzSummary and show the bill type's short label, while content rows carry an SzTypeSummary and
 * show the type name, record count and total money. Content rows alternate background colours and
 * report taps as child clicks, and an empty view covers the no-data case.
 */
package com.albefen.lcyg.czb.sz.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.sz.bean.SzSummary;
import com.albefen.lcyg.czb.sz.bean.SzTypeSummary;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SzSummaryAdapter extends BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SzSummaryAdapter(BaseActivity context, List<MultiItem> data) {
        super(data);
        setEmptyView(new EmptyViewBuilder(context).build());
        // 2: document type title row, 3: type summary row
        addItemType(2, R.layout.item_sz_summary_title);
        addItemType(3, R.layout.item_sz_summary_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        // Dispatching on the holder's view type assumes each MultiItem's data matches it; a
        // mismatched pair would fail the cast below.
        switch (holder.getItemViewType()) {
            case 2:
                SzSummary szSummary = (SzSummary) item.getData();
                holder.setText(R.id.sz_summary_name_tv, BillType.of(szSummary.getDocumentType()).getShortDesc());
                break;
            case 3:
                SzTypeSummary typeSummary = (SzTypeSummary) item.getData();
                holder.setText(R.id.sz_summary_name_tv, typeSummary.getSzTypeName());
                // The count gets the 单 suffix, so a count of 3 shows as "3单".
                holder.setText(R.id.sz_summary_count_tv, typeSummary.getRecordCount() + "单");
                holder.setText(R.id.sz_summary_money_tv, MoneyUtils.formatMoney(typeSummary.getTotalMoney(), true));
                // Registering the row's own id routes a tap on the whole row to the adapter's
                // child-click listener.
                holder.addOnClickListener(holder.itemView.getId());
                // Striping uses the layout position, so a row at position 2 gets split_line_eee
                // and one at 3 gets white; title rows also count toward the position.
                holder.itemView.setBackgroundResource(
                        holder.getLayoutPosition() % 2 == 0 ? R.color.split_line_eee : R.color.colorWhite);
                break;
        }
    }
}
