/*
 * Renders a grouped list of sales waiting for delivery assignment, with four item types. A header
 * per sale shows the customer, the end of the sale code, the time and a ship button. Product rows
 * and a totals row share one layout, and a footer shows the receiving car number with an address
 * picker. Every part greys its text once the ship state is anything other than NOT_ASSIGN. The
 * clicks on ship_tv and address_select_tv are only registered here and handled by whoever sets the
 * adapter's child click listener.
 */
package com.albefen.lcyg.czb.ship.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.ShipStatus;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils.DateFormatType;
import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class ShipZpAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    public ShipZpAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        addItemType(2, R.layout.item_ship_zp_title);
        // Types 3 and 7 inflate the same layout. Because RecyclerView pools holders per view type,
        // a totals row never reuses a product row's holder, so views that type 7 leaves untouched
        // keep their layout defaults.
        addItemType(3, R.layout.item_ship_doc_content);
        addItemType(7, R.layout.item_ship_doc_content);
        addItemType(19, R.layout.item_ship_zp_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 2:
                SaleRecord title = (SaleRecord) item.getData();
                helper.setText(R.id.name_tv, "客户: " + title.getVipName());
                // last four characters of the sale code
                helper.setText(R.id.code_tv, title.getSaleCode().substring(title.getSaleCode().length() - 4));
                // When created and recorded times differ, only the month and day of the created
                // time are shown. When they are equal, the created time is shown down to the
                // second.
                helper.setText(R.id.time_tv, !Objects.equals(title.getCreatedTime(), title.getRecordedTime()) ? DateUtils.formatDate(title.getCreatedTime(), DateFormatType.ONLY_MONTH_DAY)
                        : DateUtils.formatDate(title.getCreatedTime(), DateFormatType.ONLY_MONTH_SEC));
                // Taps on ship_tv are routed to the adapter's item child click listener rather
                // than handled here.
                helper.addOnClickListener(R.id.ship_tv);

                // Any state other than NOT_ASSIGN greys all four header texts. The else branch
                // restores normal colours and puts ship_tv back in the primary colour, which
                // recycled headers need.
                if (ShipStatus.of(title.getShipState()) != ShipStatus.NOT_ASSIGN) {
                    helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor_999));
                    helper.setTextColor(R.id.code_tv, context.getResources().getColor(R.color.textColor_999));
                    helper.setTextColor(R.id.time_tv, context.getResources().getColor(R.color.textColor_999));
                    helper.setTextColor(R.id.ship_tv, context.getResources().getColor(R.color.textColor_999));
                } else {
                    helper.setTextColor(R.id.name_tv, context.getResources().getColor(R.color.textColor));
                    helper.setTextColor(R.id.code_tv, context.getResources().getColor(R.color.textColor));
                    helper.setTextColor(R.id.time_tv, context.getResources().getColor(R.color.textColor));
                    helper.setTextColor(R.id.ship_tv, context.getResources().getColor(R.color.colorPrimary));
                }
                break;
            case 3:
                SaleDetail dtl = (SaleDetail) item.getData();
                // The same greying rule applies per detail using the detail's own ship state.
                // Unassigned rows show the unpack marker in red.
                if (ShipStatus.of(dtl.getShipState()) != ShipStatus.NOT_ASSIGN) {
                    helper.setTextColor(R.id.unpack_flag_tv, context.getResources().getColor(R.color.textColor_999));
                    helper.setTextColor(R.id.product_name_tv, context.getResources().getColor(R.color.textColor_999));
                    helper.setTextColor(R.id.product_count_tv, context.getResources().getColor(R.color.textColor_999));
                } else {
                    helper.setTextColor(R.id.unpack_flag_tv, context.getResources().getColor(R.color.colorRed));
                    helper.setTextColor(R.id.product_name_tv, context.getResources().getColor(R.color.textColor));
                    helper.setTextColor(R.id.product_count_tv, context.getResources().getColor(R.color.textColor));
                }

                SpannableFactory.SpanBuilder spannableBuilder = SpannableFactory.createEmpty();
                // With BRVAH's setGone, false means GONE. Both views are hidden first and shown
                // again only for split details, so a recycled row never keeps them visible.
                helper.setGone(R.id.position_tv, false);
                helper.setGone(R.id.unpack_flag_tv, false);
                if (NullSafe.booleanOrDefault(dtl.getUnpackFlag(), false)) {
                    helper.setGone(R.id.position_tv, true);
                    helper.setGone(R.id.unpack_flag_tv, true);
                    SaleUnitType.of(dtl.getUnpackMode());
                    spannableBuilder.append("拆分");
                }
                // The position text is set on every row, even when position_tv is hidden.
                helper.setText(R.id.position_tv, dtl.getPosition() + "");
                helper.setText(R.id.unpack_flag_tv, spannableBuilder.build());
                helper.setText(R.id.product_name_tv, dtl.getPosition() + dtl.getProductName());

                SpannableFactory.SpanBuilder spannableBuilder2 = SpannableFactory.createEmpty();
                // Unsplit details follow the same ordering as in the other list. Package mode puts
                // count before weight, other modes put weight first, and null or zero amounts are
                // left out.
                if (!NullSafe.booleanOrDefault(dtl.getUnpackFlag(), false)) {
                    ShipType type = ShipType.of(dtl.getSaleMode());
                    if (type == ShipType.PACKAGE) {
                        if (NullSafe.doubleOrZero(dtl.getProductCount()) != 0) {
                            spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getProductCount()) + dtl.getProductUnitName());
                        }
                        if (NullSafe.doubleOrZero(dtl.getProductWeight()) != 0) {
                            spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getProductWeight()) + CommonUtils.getWeightUnit());
                        }
                    } else {
                        if (NullSafe.doubleOrZero(dtl.getProductWeight()) != 0) {
                            spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getProductWeight()) + CommonUtils.getWeightUnit());
                        }
                        if (NullSafe.doubleOrZero(dtl.getProductCount()) != 0) {
                            spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getProductCount()) + dtl.getProductUnitName());
                        }
                    }
                } else {
                    SaleUnitType unpackType = SaleUnitType.of(dtl.getUnpackMode());
                    // Split details show the unpack count always and the unpack weight only if
                    // non-zero for package mode, only the unpack weight for weight mode, and
                    // nothing for other modes.
                    if (unpackType == SaleUnitType.PACKAGE) {
                        spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getUnpackCount()) + dtl.getProductUnitName());
                        if (NullSafe.doubleOrZero(dtl.getUnpackWeight()) != 0) {
                            spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getUnpackWeight()) + CommonUtils.getWeightUnit());
                        }
                    } else if (unpackType == SaleUnitType.WEIGHT) {
                        spannableBuilder2.append(MoneyUtils.formatQuantity(dtl.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }
                }

                // The quantity text is followed by "×", the unit price with three decimals, "="
                // and the formatted sale money. For example, count 2 at price 12.5 reads as the
                // count, ×, 12.500 and = before the formatted sale money.
                spannableBuilder2.append("×").append(MoneyUtils.formatDecimal(dtl.getProductPrice(), 3)).append("=");
                spannableBuilder2.append(MoneyUtils.formatMoney(dtl.getSaleMoney()));
                helper.setText(R.id.product_count_tv, spannableBuilder2.build());
                break;
            case 7:
                SaleRecord title2 = (SaleRecord) item.getData();
                // The totals row passes whole and unpacked totals for both count and weight to
                // CommonUtils.formatQuantityAndWeight, then appends the formatted real money.
                helper.setText(R.id.product_count_tv, CommonUtils.formatQuantityAndWeight(
                        title2.getTotalCount(), title2.getUnpackTotalCount(), title2.getTotalWeight(), title2.getUnpackTotalWeight(), title2.getProductUnitName()) + MoneyUtils.formatMoney(title2.getRealMoney()));
                if (ShipStatus.of(title2.getShipState()) != ShipStatus.NOT_ASSIGN) {
                    helper.setTextColor(R.id.product_count_tv, context.getResources().getColor(R.color.textColor_999));
                } else {
                    helper.setTextColor(R.id.product_count_tv, context.getResources().getColor(R.color.textColor));
                }
                break;
            case 19:
                SaleRecord bottom = (SaleRecord) item.getData();
                // Taps on the address picker go to the adapter's item child click listener.
                helper.addOnClickListener(R.id.address_select_tv);
                helper.setText(R.id.car_no_tv, StringUtils.nullToEmpty(bottom.getReceiveCarNo()));
                helper.setText(R.id.address_tv, StringUtils.nullToEmpty(bottom.getReceiveAddress()));
                // nullToEmpty keeps the text non-null, and the address line is hidden whenever the
                // address is null or empty.
                helper.setGone(R.id.address_tv, !TextUtils.isEmpty(bottom.getReceiveAddress()));

                TextView tv = helper.getView(R.id.address_select_tv);
                // The right-arrow icon is tinted to match the picker's text colour: grey once
                // assigned, blue while unassigned. It is then set as the end-side compound
                // drawable.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_arrow_right_thin);

                Drawable newDrawable;
                if (ShipStatus.of(bottom.getShipState()) != ShipStatus.NOT_ASSIGN) {
                    tv.setTextColor(context.getResources().getColor(R.color.textColor_999));
                    newDrawable = DrawableTinter.tint(drawable, context.getResources().getColor(R.color.textColor_999));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.colorBlue));
                    newDrawable = DrawableTinter.tint(drawable, context.getResources().getColor(R.color.colorBlue));
                }
                tv.setCompoundDrawablesRelative(null, null, newDrawable, null);
                // The car number and address follow the same greying rule, again with both
                // branches set so recycled footers are reset.
                if (ShipStatus.of(bottom.getShipState()) != ShipStatus.NOT_ASSIGN) {
                    helper.setTextColor(R.id.car_no_tv, context.getResources().getColor(R.color.textColor_999));
                    helper.setTextColor(R.id.address_tv, context.getResources().getColor(R.color.textColor_999));
                } else {
                    helper.setTextColor(R.id.car_no_tv, context.getResources().getColor(R.color.textColor));
                    helper.setTextColor(R.id.address_tv, context.getResources().getColor(R.color.textColor));
                }
                break;
        }
    }
}
