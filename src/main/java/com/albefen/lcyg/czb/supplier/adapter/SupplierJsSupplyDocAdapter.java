/*
 * Renders a supplier settlement as a flat list of MultiItem rows, each wrapping a DocItem, with
 * layouts chosen by view type as in the statement adapter. The document header also carries a
 * status badge in common_tv: "已结清" in large bold primary-coloured text when the document counts as
 * settled, or otherwise the amount paid so far. The footer hides its left text and shows only the
 * subtotal. Because badge styling changes per row and views are recycled, the header resets the
 * badge style on every bind before choosing it.
 */
package com.albefen.lcyg.czb.supplier.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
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

public class SupplierJsSupplyDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplierJsSupplyDocAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        // Type 111 has no branch in convert, so separator rows keep their layout as defined.
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row's data must be a DocItem, because the cast happens before the switch.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101: {
                final TextView docTypeTv = helper.getView(R.id.doc_type_tv);
                CommonUtils.setTextWithLineBreak(docTypeTv, docItem.getDocType().getShortDesc());

                final CharSequence time = CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime());
                helper.setText(R.id.time_tv, time);

                final TextView commonTv = helper.getView(R.id.common_tv);
                // The settled branch enlarges, recolours and bolds the text, so the drawable,
                // visibility, colour, weight and 16sp size are restored first. Without this, a
                // recycled row could keep the settled style on an unsettled document.
                commonTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                commonTv.setVisibility(View.VISIBLE);
                commonTv.setTextColor(context.getResources().getColor(R.color.textColor));
                commonTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                commonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_16));

                // JT and GSTY documents always get the settled badge, without comparing amounts.
                if (docItem.getDocType() == BillType.JT || docItem.getDocType() == BillType.GSTY) {
                    commonTv.setText("已结清");
                    commonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
                    commonTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    commonTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    // Other types compare the owed amount with the paid amount as doubles. For
                    // example, owed 100 and paid 100 shows "已结清", while owed 100 and paid 40 shows
                    // a "已结" money span built from 40 in the default style.
                    if (docItem.getQkMoney().doubleValue() == docItem.getQkPaidMoney().doubleValue()) {
                        commonTv.setText("已结清");
                        commonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
                        commonTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        commonTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        commonTv.setText(CommonUtils.buildMoneySpan(context, "已结", docItem.getQkPaidMoney()));
                    }
                }

                // The header line stays visible unless the type is GSTK, GSYF, GSJS, GSQK or
                // GSXDJS.
                helper.setGone(R.id.line, docItem.getDocType() != BillType.GSTK &&
                        docItem.getDocType() != BillType.GSYF &&
                        docItem.getDocType() != BillType.GSJS &&
                        docItem.getDocType() != BillType.GSQK &&
                        docItem.getDocType() != BillType.GSXDJS
                );
                break;
            }
            case 102: {
                // The footer hides the left text entirely, so no running payable amount appears on
                // settlement rows.
                helper.setGone(R.id.bottom_left_tv, false);
                helper.setText(R.id.bottom_right_tv, "小计: " + docItem.getDzMoney());
                break;
            }
            case 108: {
                // Settlement rows show a description already prepared in the DocItem.
                helper.setText(R.id.pay_money_tv, docItem.getDesc());
                break;
            }
            case 104: {
                final SupplyProductItem product = docItem.getSupplyProduct();
                // The spec is added in parentheses only when it is non-empty, so "A" with spec
                // "5kg" becomes "A(5kg)".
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
            case 112:
                // Other charges are rendered as name: count×price=amount in a single view.
                helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                break;
            case 107:
                // Basket lines show the name, count and price together, with the amount in its own
                // view.
                helper.setText(R.id.content_tv, docItem.getDzName() + "  " + docItem.getDzCount() + "×" + docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
        }
    }

}
