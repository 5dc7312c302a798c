/*
 * Renders a supplier's document history as a flat list of MultiItem rows, each wrapping a DocItem.
 * The row's view type chooses a layout: header with time and document type, footer with supplier
 * name and subtotal, product line, other charge, basket line or separator. Unlike the statement
 * adapters, the header leaves common_tv and line as the layout defines them, and the product name
 * has no spec suffix. Rows are drawn in list order, so document grouping comes from the list's
 * builder.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierHistoryDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplierHistoryDocAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(102, R.layout.item_c_doc_bottom);
        // Type 111 maps to item_sale_doc_detail_line here and has no branch in convert, so those
        // rows show that layout unchanged.
        addItemType(111, R.layout.item_sale_doc_detail_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row's data must be a DocItem, because the cast runs before the switch, even for
        // separator rows.
        final DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime()));

                TextView docTypeTv = helper.getView(R.id.doc_type_tv);
                CommonUtils.setTextWithLineBreak(docTypeTv, docItem.getDocType().getShortDesc());
                break;
            case 102:
                // The footer takes the supplier name from dzName, not from a separate supplier
                // field.
                helper.setText(R.id.bottom_left_tv, "供商:" + docItem.getDzName());
                // The subtotal is formatted from totalMoney and left blank when it is null.
                helper.setText(R.id.bottom_right_tv, docItem.getTotalMoney() == null ? "" : "小计:" + MoneyUtils.formatMoney(docItem.getTotalMoney()));
                break;
            case 104: {
                final SupplyProductItem product = docItem.getSupplyProduct();
                // Only the plain name is shown, so two items that differ only by spec look the
                // same here.
                helper.setText(R.id.name_tv, docItem.getDzName());
                final PackagingType type = PackagingType.of(docItem.getSupplyMode());
                final SpanBuilder sb = SpannableFactory.createEmpty();
                // 按包装卖
                if (type == PackagingType.PACKAGE) {
                    if (NullSafe.doubleOrDefault(docItem.getCount(), 0.0) != 0.0) {
                        sb.append(MoneyUtils.formatQuantity(docItem.getCount()) + product.getProductUnitName());
                        sb.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.doubleOrDefault(docItem.getWeight(), 0.0) != 0.0) {
                        sb.append(MoneyUtils.formatQuantity(docItem.getWeight()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    if (NullSafe.doubleOrDefault(docItem.getWeight(), 0.0) != 0.0) {
                        sb.append(MoneyUtils.formatQuantity(docItem.getWeight()) + CommonUtils.getWeightUnit());
                        sb.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.doubleOrDefault(docItem.getCount(), 0.0) != 0.0) {
                        sb.append(MoneyUtils.formatQuantity(docItem.getCount()) + product.getProductUnitName());
                    }
                }
                helper.setText(R.id.count_tv, sb.build());
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            }
            case 112:
                // Other charges go into one line as name: count×price=amount, built from the
                // already formatted fields.
                helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                break;
            case 107:
                // Basket lines split the name, count and price from the amount, which goes into
                // money_tv.
                helper.setText(R.id.content_tv, docItem.getDzName() + "  " + docItem.getDzCount() + "×" + docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            // Separator rows and any other type get no binding.
            default:
                break;
        }
    }

}
