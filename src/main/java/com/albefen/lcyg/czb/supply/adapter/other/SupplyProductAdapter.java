/*
 * Renders a mixed list of purchase documents grouped by day. Each list entry wraps a payload whose
 * type depends on its view type. Day rows hold a value shown as text, document and total rows hold
 * a SupplyOrder, and detail rows hold a SupplyProductItem. Document rows get a status badge chosen
 * by a fixed precedence. Detail rows show price, line total and a count text built from whichever
 * of count and weight is non-zero.
 */
package com.albefen.lcyg.czb.supply.adapter.other;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 进货单据分类商品
 */
public class SupplyProductAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Each view type is tied to its layout here. The view type read back in convert must match one
     * of these.
     */
    public SupplyProductAdapter(BaseActivity mContext, List<MultiItem> data) {
        super(mContext, data);
        addItemType(MultiItem.DAY_TYPE, R.layout.item_doc_day); // 日期
        addItemType(MultiItem.NORMAL_TYPE, R.layout.item_sale_doc_xs); // 单据
        addItemType(MultiItem.DETAIL_TYPE, R.layout.item_sale_doc_net_xsmx); // 明细
        addItemType(MultiItem.TOTAL_TYPE, R.layout.item_sale_doc_net_total); // 合计
        // Line rows have no case in convert, so they show their layout as inflated.
        addItemType(MultiItem.LINE_TYPE, R.layout.item_sale_doc_net_line);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItem item) {
        switch (holder.getItemViewType()) {
            case MultiItem.DAY_TYPE: {
                // 时间
                holder.setText(R.id.doc_day_tv, String.valueOf(item.getData()));
                break;
            }
            case MultiItem.NORMAL_TYPE: {
                SupplyOrder doc = (SupplyOrder) item.getData();
                // The badge is chosen in a fixed order: voided first, then modified, then
                // backfilled, and only then the plain bill type. A voided document shows the void
                // badge even if it also has a modified time.
                if (doc.getState().intValue() == OrderStatus.REJECTED.code()) {
                    holder.setText(R.id.doc_type_tv, "作废").setBackgroundRes(R.id.doc_type_tv, R.drawable.shape_oval_red);
                } else {
                    // Any non-null modified time marks the document as edited, whatever its
                    // created and recorded times are.
                    if (doc.getModifiedTime() != null) {
                        holder.setText(R.id.doc_type_tv, "改");
                        holder.setBackgroundRes(R.id.doc_type_tv, R.drawable.shape_oval_red);
                    } else if (doc.getCreatedTime() != null && doc.getRecordedTime() != null &&
                            doc.getCreatedTime().getTime() != doc.getRecordedTime().getTime()) {
                        holder.setText(R.id.doc_type_tv, "补");
                        holder.setBackgroundRes(R.id.doc_type_tv, R.drawable.shape_oval_orange);
                    } else {
                        // This is reached only when the document is not voided, not modified, and
                        // either has a missing time or has equal created and recorded times. Both
                        // badge text and background then come from the bill type.
                        BillType docType = BillType.of(doc.getDocumentType());
                        holder.setText(R.id.doc_type_tv, docType.getShortDesc());
                        holder.setBackgroundRes(R.id.doc_type_tv, docType.getResId());
                    }
                }
                // The time column always shows the created time, even for backfilled documents
                // whose recorded time differs.
                holder.setText(R.id.doc_time_tv, DateFormatter.format(doc.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));
                holder.setText(R.id.doc_code_tv, doc.getSupplyCode());
                break;
            }
            case MultiItem.DETAIL_TYPE: {
                SupplyProductItem productItem = (SupplyProductItem) item.getData();
                holder.setText(R.id.product_name_tv, productItem.getProductName());
                holder.setText(R.id.product_price_tv, MoneyFormatter.formatMoney(productItem.getSupplyPrice()));
                // Weight-mode lines total weight × price. Every other mode totals piece count ×
                // price, so price 5 with count 3 shows the total of 3 × 5.
                if (PackagingType.of(productItem.getSupplyMode()) == PackagingType.WEIGHT)
                    holder.setText(R.id.product_prime_price_tv, MoneyFormatter.formatTotal(productItem.getSupplyWeight(), productItem.getSupplyPrice()));
                else
                    holder.setText(R.id.product_prime_price_tv, MoneyFormatter.formatTotal(productItem.getProductCount(), productItem.getSupplyPrice()));
                String countText = "";
                // Null count or weight counts as zero. With count 3 and weight 12.5 the text is
                // "3/12.5" with no units. With only count 3 it is "3件", and with only weight 12.5
                // it is 12.5 plus the weight unit.
                if (NumberUtils.getOrDefault(productItem.getProductCount(), 0.0) != 0.0 &&
                        NumberUtils.getOrDefault(productItem.getSupplyWeight(), 0.0) != 0.0) {
                    countText = MoneyFormatter.formatNumber(productItem.getProductCount()) + "/" +
                            MoneyFormatter.formatNumber(productItem.getSupplyWeight());
                } else if (NumberUtils.getOrDefault(productItem.getProductCount(), 0.0) != 0.0) {
                    countText = MoneyFormatter.formatNumber(productItem.getProductCount()) + "件";
                } else if (NumberUtils.getOrDefault(productItem.getSupplyWeight(), 0.0) != 0.0) {
                    countText = MoneyFormatter.formatNumber(productItem.getSupplyWeight()) + UnitHelper.getWeightUnit();
                }
                // When both are zero the text stays empty. Setting it still clears any text left
                // in a recycled row.
                holder.setText(R.id.product_count_tv, countText);
                break;
            }
            case MultiItem.TOTAL_TYPE:
                // Total rows carry the whole SupplyOrder, from which the supplier name and the
                // document's total money are shown.
                SupplyOrder doc = (SupplyOrder) item.getData();
                holder.setText(R.id.doc_name_tv, "供商: " + doc.getSupplierName());
                holder.setText(R.id.product_total_price_tv, MoneyFormatter.formatMoney(doc.getTotalMoney()));
                break;
        }
    }
}
