/*
 * Binds a read-only detail list of 配货 documents in which each MultiItem holds a DocItem. Type 101
 * is a header with the time, the document type and a cashier mark, type 104 is a product line
 * built from the detail's fields ending in 2, and type 102 is a footer with the customer and
 * subtotal. Type 111 maps to a separator layout but has no case in convert, so it is shown exactly
 * as inflated. There is no price masking: prices and money are always bound.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SalePhMxAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SalePhMxAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        // Type codes are tied to layouts here and must match the cases in convert to receive any
        // text.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row's data is cast to DocItem, including type 111 rows, which are otherwise left
        // unbound.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                // The creation time is formatted as plain text with the ONLY_MONTH_SEC pattern.
                helper.setText(R.id.time_tv, DateUtils.formatDate(docItem.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));
                helper.setText(R.id.doc_type_tv, "配货");
                // "已收银" shows only when the state equals OrderStatus.CASHIER's code, and the field
                // is emptied otherwise so recycled headers do not keep it. getState() is unboxed
                // here, so it must be non-null.
                helper.setText(R.id.common_tv, docItem.getState().intValue() == OrderStatus.CASHIER.code() ? "已收银" : "");
                break;
            case 104:
                if (docItem.getSaleProduct() != null) {
                    SaleDetail detail = docItem.getSaleProduct();

                    // A null unpack flag is treated as false.
                    if (!NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        ShipType saleUnitType = ShipType.of(detail.getSaleMode());
                        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                        // Figures come from Count2 and Weight2. Package sales list the count and
                        // then the weight, other modes list the weight and then the count, and
                        // zero or null figures are skipped. For example, a non-package row with
                        // Weight2 0 and Count2 3 shows only the formatted 3 and the unit name.
                        if (saleUnitType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(detail.getProductCount2()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductCount2()) + detail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductWeight2()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductWeight2()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(detail.getProductWeight2()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductWeight2()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductCount2()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductCount2()) + detail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, builder.build());
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append(docItem.getDzName())
                                .append(StringUtils.wrapIfPresent(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                    } else {
                        SaleUnitType.of(detail.getUnpackMode());
                        // Split rows put the red 拆分 label in front of the product name and spec,
                        // and their count comes from the DocItem's DzCount.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append(detail.getProductName())
                                .append(StringUtils.wrapIfPresent(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }

                } else {
                    // Both fields are cleared when there is no detail, otherwise a recycled view
                    // would show the previous row's text.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Set for every content row, with or without a SaleDetail, and never masked.
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            case 102:
                helper.setText(R.id.bottom_left_tv, "客户:" + docItem.getDzName());
                // The subtotal appears only when DzMoney is non-null; otherwise the right-hand
                // text is emptied.
                helper.setText(R.id.bottom_right_tv, docItem.getDzMoney() != null ? "小计:" + docItem.getDzMoney() : "");
                break;
        }
    }

}
