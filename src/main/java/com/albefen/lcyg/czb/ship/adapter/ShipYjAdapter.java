/*
 * Renders a grouped list of delivered sales, with a header per sale, one row per sold line and a
 * footer per sale. The header shows when the sale was completed and which shipper delivered it.
 * Each row shows quantity or weight, product name, real money and the ShipYjMoney figure. The row
 * also colours the figure that matches the detail's PerformanceCalcMode: count, weight or money.
 * The list builder must pair each item type with the right data class: a SaleRecord for types 2
 * and 19 and a SaleDetail for type 3, or the casts in convert throw ClassCastException.
 */
package com.albefen.lcyg.czb.ship.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.PerformanceCalcMode;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils.DateFormatType;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipYjAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    /**
     * The type numbers registered here must match the item types of the MultiItem list and the
     * case labels in convert, which switches on the same three values.
     */
    public ShipYjAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        addItemType(2, R.layout.item_ship_yj_title);
        addItemType(3, R.layout.item_ship_yj_content);
        addItemType(19, R.layout.item_ship_yj_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 2:
                SaleRecord title = (SaleRecord) item.getData();
                // The month and day are drawn large, black and bold, followed by a space and the
                // time of day in the default style.
                helper.setText(R.id.time_tv, SpannableFactory.createEmpty()
                        .append(DateUtils.formatDate(title.getCompleteTime(), DateFormatType.ONLY_MONTH_DAY))
                        .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_24))
                        .foregroundColor(Color.BLACK).bold()
                        .append(" " + DateUtils.formatDate(title.getCompleteTime(), DateFormatType.ONLY_TIME)).build());
                helper.setText(R.id.shipper_tv, "送货工:" + title.getShipperName());
                break;
            case 3:
                SaleDetail dtl = (SaleDetail) item.getData();
                // The mode is read once per row and decides below which figure gets the primary
                // colour: the count, the weight or the price.
                PerformanceCalcMode calcMode = PerformanceCalcMode.of(dtl.getShipYjType());

                // A null unpack flag counts as false, so such a detail is shown as a whole,
                // unsplit line.
                if (!NullSafe.booleanOrDefault(dtl.getUnpackFlag(), false)) {
                    ShipType type = ShipType.of(dtl.getSaleMode());
                    SpannableFactory.SpanBuilder spannableBuilder1 = SpannableFactory.createEmpty();

                    // The order depends on the sale mode. A package sale shows count then weight,
                    // and any other mode shows weight then count. A null or zero amount is
                    // skipped, so a detail with both at zero leaves count_tv empty. For example, a
                    // package sale with count 3 and weight 0 shows only the count with its unit
                    // name.
                    if (type == ShipType.PACKAGE) {
                        if (NullSafe.doubleOrZero(dtl.getProductCount()) != 0) {
                            spannableBuilder1.append(MoneyUtils.formatQuantity(dtl.getProductCount()) + dtl.getProductUnitName());
                            if (calcMode == PerformanceCalcMode.COUNT) {
                                spannableBuilder1.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                            }
                        }
                        if (NullSafe.doubleOrZero(dtl.getProductWeight()) != 0) {
                            spannableBuilder1.append(MoneyUtils.formatQuantity(dtl.getProductWeight()) + CommonUtils.getWeightUnit());
                            if (calcMode == PerformanceCalcMode.WEIGHT) {
                                spannableBuilder1.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                            }
                        }
                    } else {
                        if (NullSafe.doubleOrZero(dtl.getProductWeight()) != 0) {
                            spannableBuilder1.append(MoneyUtils.formatQuantity(dtl.getProductWeight()) + CommonUtils.getWeightUnit());
                            if (calcMode == PerformanceCalcMode.WEIGHT) {
                                spannableBuilder1.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                            }
                        }
                        if (NullSafe.doubleOrZero(dtl.getProductCount()) != 0) {
                            spannableBuilder1.append(MoneyUtils.formatQuantity(dtl.getProductCount()) + dtl.getProductUnitName());
                            if (calcMode == PerformanceCalcMode.COUNT) {
                                spannableBuilder1.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                            }
                        }
                    }

                    // count_tv is set on every bind in both branches, so a recycled row never
                    // keeps the previous detail's quantity text.
                    helper.setText(R.id.count_tv, spannableBuilder1.build());

                    // StringUtils.ifEmpty chooses between an empty string and the spec wrapped in
                    // parentheses, and that part is drawn at the small 12sp size.
                    helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append(dtl.getProductName())
                            .append(StringUtils.ifEmpty(dtl.getProductSpec(), "", "(" + dtl.getProductSpec() + ")"))
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12)).build());
                } else {
                    SaleUnitType unpackType = SaleUnitType.of(dtl.getUnpackMode());
                    // Split lines get a red "拆分" marker after the product name, ahead of the spec.
                    helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append(dtl.getProductName())
                            .append("拆分").foregroundColor(context.getResources().getColor(R.color.colorRed))
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .append(StringUtils.ifEmpty(dtl.getProductSpec(), "", "(" + dtl.getProductSpec() + ")"))
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12)).build());

                    SpannableFactory.SpanBuilder spannableBuilder2 = SpannableFactory.createEmpty();
                    // For a package-mode split, the unpack count is appended without a zero check,
                    // and the unpack weight only when it is non-zero. For example, unpack count 2
                    // with weight 0 shows just the count and unit name.
                    if (unpackType == SaleUnitType.PACKAGE) {
                        spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getUnpackCount()) + dtl.getProductUnitName());
                        if (calcMode == PerformanceCalcMode.COUNT) {
                            spannableBuilder2.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                        if (NullSafe.doubleOrZero(dtl.getUnpackWeight()) != 0) {
                            spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getUnpackWeight()) + CommonUtils.getWeightUnit());
                            if (calcMode == PerformanceCalcMode.WEIGHT) {
                                spannableBuilder2.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                            }
                        }
                    } else if (unpackType == SaleUnitType.WEIGHT) {
                        // A weight-mode split shows only the unpack weight. Any other unpack mode
                        // appends nothing and leaves count_tv empty.
                        spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getUnpackWeight()) + CommonUtils.getWeightUnit());
                        if (calcMode == PerformanceCalcMode.WEIGHT) {
                            spannableBuilder2.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                        }
                    }
                    helper.setText(R.id.count_tv, spannableBuilder2.build());
                }

                // The colour is set in both branches because recycled views keep their last text
                // colour. Without the else branch, a money-mode row's highlight would leak into
                // later rows.
                helper.setText(R.id.price_tv, MoneyUtils.formatMoney(dtl.getRealMoney()));
                if (calcMode == PerformanceCalcMode.MONEY) {
                    helper.setTextColor(R.id.price_tv, context.getResources().getColor(R.color.colorPrimary));
                } else {
                    helper.setTextColor(R.id.price_tv, context.getResources().getColor(R.color.textColor));
                }
                // The ShipYjMoney value is only formatted here, not computed.
                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(dtl.getShipYjMoney()));
                break;
            case 19:
                SaleRecord bottom = (SaleRecord) item.getData();
                // The footer shows only the customer name, prefixed with "客户:".
                helper.setText(R.id.vip_tv, "客户:" + bottom.getVipName());
                break;
        }
    }
}
