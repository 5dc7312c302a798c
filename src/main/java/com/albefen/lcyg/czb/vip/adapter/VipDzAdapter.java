/*
 * Renders a statement as a flat list of typed rows whose data is a DocItem. Each row's view type
 * picks one of eight registered layouts: document titles, footers, product lines, peel notes,
 * extra charges, baskets and settlements. convert casts the data once, then fills only the views
 * of the layout matching the row's type. Type 111 has a layout but no case, so those rows are not
 * bound. Product rows choose between a whole-sale and an unpacked presentation from the item's
 * unpack flag.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipDzAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Each addItemType pairs a view type number with its layout; the numbers must match the cases
     * in convert.
     */
    public VipDzAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        // The cast requires every item's data to be a DocItem, whatever its type, or it throws
        // ClassCastException.
        DocItem docItem = (DocItem) multiItem.getData();
        switch (helper.getItemViewType()) {
            case 101: {
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), docItem.getDocType().getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(
                        context, docItem.getCreatedTime(), docItem.getRecordedTime()));
                // The separator line is visible except for the five listed bill types, where
                // setGone with false hides it.
                helper.setGone(R.id.line,
                        docItem.getDocType() != BillType.HYQK
                                && docItem.getDocType() != BillType.HYTK
                                && docItem.getDocType() != BillType.HYCZ
                                && docItem.getDocType() != BillType.HYJS
                                && docItem.getDocType() != BillType.HYXDJS);
                break;
            }
            case 102: {
                TextView bottomLeftTv = helper.getView(R.id.bottom_left_tv);
                // The accumulated value from getLj is shown in the primary colour after the debt
                // label.
                TextViewHelper.appendColoredText(bottomLeftTv, "应收欠款: ", docItem.getLj(), R.color.colorPrimary);
                // The subtotal is printed as the raw string from getDzMoney and left blank when no
                // amount is set.
                helper.setText(R.id.bottom_right_tv, docItem.getDzMoney() != null ? "" + "小计:" + docItem.getDzMoney() : "");
                break;
            }
            case 104: {
                SaleDetail saleDetail = docItem.getSaleProduct();
                if (saleDetail != null) {
                    // 是否拆分
                    if (!NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        // For whole sales, the quantity text lists piece count and weight, each
                        // only when non-zero; PACKAGE mode puts count first and any other mode
                        // puts weight first. Example: PACKAGE with count 2, unit 箱 and weight 10.5
                        // gives "2箱" followed by "10.5" and the weight unit.
                        ShipType shipType = ShipType.of(saleDetail.getSaleMode());
                        SpannableFactory.SpanBuilder countSpan = SpannableFactory.createEmpty();
                        // 整件按件卖
                        if (shipType == ShipType.PACKAGE) {
                            // 件数
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                                countSpan.append2(MoneyUtils.formatNumber(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }

                            // 重量
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                                countSpan.append2(MoneyUtils.formatNumber(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            // 重量
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                                countSpan.append2(MoneyUtils.formatNumber(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            // 件数
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                                countSpan.append2(MoneyUtils.formatNumber(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countSpan.build());

                        // The name uses the statement's display name, followed by the spec in
                        // brackets when one is set.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(docItem.getDzName())
                                .append2(StringUtils.defaultIfEmpty(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    } else {
                        SaleUnitType.of(saleDetail.getUnpackMode());
                        // Unpacked lines show the product name with a red "拆分" tag. Their quantity
                        // comes from the statement's preformatted count string instead of the
                        // detail's count and weight.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(saleDetail.getProductName())
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(StringUtils.defaultIfEmpty(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }
                } else {
                    // Without a sale detail both fields are cleared, so a recycled row shows no
                    // stale product.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and amount are set for every product row, with or without a detail.
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            }
            case 112: {
                // With a count or price, extra charges read "name: count×price=money", e.g.
                // "Freight: 2×5=10"; otherwise only "name: money".
                if (!TextUtils.isEmpty(docItem.getDzCount()) || !TextUtils.isEmpty(docItem.getDzPrice())) {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                } else {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzMoney());
                }
                break;
            }
            case 105: {
                helper.setText(R.id.content_tv, docItem.getDesc());
                break;
            }
            case 107: {
                // Basket lines put name, count and unit price together, with the amount in its own
                // view.
                helper.setText(R.id.content_tv, docItem.getDzName() + "  " + docItem.getDzCount() + "×" + docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            }
            case 108: {
                // Settlement rows show only the item's description text.
                helper.setText(R.id.pay_money_tv, docItem.getDesc());
                break;
            }
        }
    }
}
