/*
 * Renders a supplier statement as a flat list of MultiItem rows, each wrapping a DocItem. The
 * row's view type picks one of seven layouts: document header, footer, product line, other charge,
 * basket line, settlement text and separator. convert reads the type from the view holder and
 * fills only the views of that layout. Rows are drawn in list order, so the list's builder decides
 * how headers, lines and footers group into documents. Type 111 has no branch, so separator rows
 * keep their layout unchanged.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.SpannableFactory.SpanBuilder;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierDzAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplierDzAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        // These numeric ids are the only view types this adapter maps to layouts, and they must
        // match the item types set on the MultiItem rows.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row's data must be a DocItem, separator rows included, because the cast runs
        // before the switch.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101: {
                final TextView docTypeTv = helper.getView(R.id.doc_type_tv);
                CommonUtils.setTextWithLineBreak(docTypeTv, docItem.getDocType().getShortDesc());

                final CharSequence time = CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime());
                helper.setText(R.id.time_tv, time);
                // With setGone's flag meaning visible, the header's common_tv is always hidden on
                // this screen.
                helper.setGone(R.id.common_tv, false);
                // The header's line stays visible unless the document type is GSTK, GSYF, GSQK,
                // GSJS or GSXDJS.
                helper.setGone(R.id.line, docItem.getDocType() != BillType.GSTK &&
                        docItem.getDocType() != BillType.GSYF &&
                        docItem.getDocType() != BillType.GSQK &&
                        docItem.getDocType() != BillType.GSJS &&
                        docItem.getDocType() != BillType.GSXDJS
                );
                break;
            }
            case 102: {
                // The left side shows the running payable amount from getLj, and the right side
                // shows the statement amount as a subtotal.
                helper.setText(R.id.bottom_left_tv, "应付欠款: " + docItem.getLj());
                // A null statement amount leaves the subtotal blank.
                helper.setText(R.id.bottom_right_tv, docItem.getDzMoney() != null ? "小计:" + docItem.getDzMoney() : "");
                break;
            }
            case 108: {
                helper.setText(R.id.pay_money_tv, docItem.getDesc());
                break;
            }
            case 104: {
                final SupplyProductItem product = docItem.getSupplyProduct();
                // The spec is added in parentheses only when it is non-empty. For example, name
                // "A" with spec "5kg" becomes "A(5kg)", and an empty spec leaves "A".
                helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                        .append(docItem.getDzName())
                        .append(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                        .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                        .build()
                );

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
            case 112: {
                // Other charges go into one string as name: count×price=amount, built from the
                // already formatted statement fields.
                helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                break;
            }
            case 107: {
                // Basket lines put the name, count and price in content_tv and the amount in
                // money_tv.
                helper.setText(R.id.content_tv, docItem.getDzName() + "  " + docItem.getDzCount() + "×" + docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            }
        }
    }

}
