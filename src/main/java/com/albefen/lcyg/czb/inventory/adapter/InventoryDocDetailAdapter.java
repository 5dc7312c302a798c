/*
 * Binds each InventoryCheckItem of a check document to a detail row. The row shows the name with
 * an optional spec, then the before, after and changed quantities in a single unit, and the profit
 * or loss amount. Unlike the other adapters here, it extends BaseQuickAdapter directly and reads
 * resources through mContext. A divider appears under every row except the last data row.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.inventory.InventoryCheckItem;

/**
 * @className: InventoryDocDetailAdapter
 * @description: 盘点单据明细
 */
public class InventoryDocDetailAdapter extends BaseQuickAdapter<InventoryCheckItem, BaseViewHolder> {

    public InventoryDocDetailAdapter(List<InventoryCheckItem> data) {
        super(R.layout.item_inventory_doc_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryCheckItem item) {
        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        spanBuilder.append2(item.getProductName());
        // The spec is appended in parentheses only when it is non-empty. The whole name span is
        // sized with the 12sp dimension.
        spanBuilder.append2(StringUtils.defaultIfEmpty(item.getProductSpec(), "", "(" + item.getProductSpec() + ")"));
        spanBuilder.absoluteSize(mContext.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
        helper.setText(R.id.product_name_tv, spanBuilder.build());

        SpannableFactory.SpanBuilder inventorySpanBuilder = SpannableFactory.createEmpty();

        String unitName;
        // The unit choice applies to all three quantities: the weight unit for weight mode,
        // otherwise the product unit name.
        if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
            unitName = CommonUtils.getWeightUnit();
        } else {
            unitName = item.getProductUnitName();
        }
        //盘前
        inventorySpanBuilder.append2("盘前: ");
        inventorySpanBuilder.append2(MoneyUtils.formatNumber(item.getInventoryBefore()) + unitName);
        inventorySpanBuilder.foregroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        //盘后
        inventorySpanBuilder.append2("  盘后: ");
        inventorySpanBuilder.append2(MoneyUtils.formatNumber(item.getInventoryAfter()) + unitName);
        inventorySpanBuilder.foregroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        //正负差
        inventorySpanBuilder.append2("  正负差: ");
        // A + is shown only for a strictly positive change. Zero and negative values appear as
        // formatted.
        inventorySpanBuilder.append2((item.getChangedCount().doubleValue() > 0 ? "+" : "") + MoneyUtils.formatNumber(item.getChangedCount()) + unitName);
        inventorySpanBuilder.foregroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        inventorySpanBuilder.appendNewline();
        //正负金额
        inventorySpanBuilder.append2("正负金额: ");
        // A null profit or loss is treated as zero for the sign check, so it gets no + prefix.
        inventorySpanBuilder.append2((NullSafe.doubleOrZero(item.getProfitLoss()) > 0 ? "+" : "") + MoneyUtils.formatMoney(item.getProfitLoss()));
        inventorySpanBuilder.foregroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        inventorySpanBuilder.appendNewline();
        helper.setText(R.id.product_inventory_tv, inventorySpanBuilder.build());
        // Subtracting the header count from the layout position gives the index in getData. The
        // divider is therefore hidden only on the last item. With three items and no header, rows
        // 0 and 1 keep it and row 2 hides it.
        helper.setGone(R.id.line, helper.getLayoutPosition() - getHeaderLayoutCount() != getData().size() - 1);
    }

}
