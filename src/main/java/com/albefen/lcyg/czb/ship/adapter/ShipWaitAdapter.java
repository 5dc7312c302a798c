/*
 * Binds the rows of the waiting-for-shipment list, which uses four types: a header (2), detail
 * lines (3), a totals row (7) and a footer (19). Types 2, 7 and 19 cast their data to SaleRecord,
 * and type 3 casts to SaleDetail. Types 3 and 7 share one layout, and type 7 fills only its
 * product_count_tv. Taps on the header's operation and print views go to the adapter's child click
 * listeners.
 */
package com.albefen.lcyg.czb.ship.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

public class ShipWaitAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public ShipWaitAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        addItemType(2, R.layout.item_ship_wait_title);
        addItemType(3, R.layout.item_ship_doc_content);
        addItemType(7, R.layout.item_ship_doc_content);
        addItemType(19, R.layout.item_ship_wait_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {

            case 2: {
                SaleRecord sale = (SaleRecord) item.getData();
                helper.setText(R.id.vip_tv, "客户: " + sale.getVipName());
                helper.setText(R.id.shipper_tv, "送货工: " + sale.getShipperCode()
                        + sale.getShipperName());
                // Shows the last four characters of the sale code, so the code must be at least
                // four characters long or substring throws. When the created and recorded times
                // differ, including when only one is null, the date shows month and day only. When
                // they are equal, it shows month through seconds.
                helper.setText(R.id.time_tv, sale.getSaleCode().substring(
                        sale.getSaleCode().length() - 4) + "  "
                        + (!Objects.equals(sale.getCreatedTime(), sale.getRecordedTime())
                            ? DateUtils.format(sale.getCreatedTime(),
                                DateUtils.DateFormatType.ONLY_MONTH_DAY)
                            : DateUtils.format(sale.getCreatedTime(),
                                DateUtils.DateFormatType.ONLY_MONTH_SEC)
                ));

                // Left-pads the ship sequence with zeros to four digits: 7 becomes "0007", 42
                // becomes "0042" and 123 becomes "0123". Values of four or more digits are
                // unchanged, and the empty string returned for null stays empty.
                String pxString = NullSafe.intToStringOrEmpty(sale.getShipPx());

                if (pxString.length() == 1) {
                    pxString = "000" + pxString;
                }
                else if (pxString.length() == 2) {
                    pxString = "00" + pxString;
                }
                else if (pxString.length() == 3) {
                    pxString = "0" + pxString;
                }

                helper.setText(R.id.time_tv2, SpannableFactory.createEmpty()
                        .append2(pxString)
                        .append2(" " + DateUtils.format(sale.getAssignTime(),
                                DateUtils.DateFormatType.ONLY_MONTH_SEC))
                        .build());

                helper.addOnClickListener(R.id.opr_tv, R.id.print_tv);

                break;
            }

            case 7: {
                SaleRecord saleRecord = (SaleRecord) item.getData();
                // The count and weight summary is followed directly by the formatted real money,
                // with no separator added.
                helper.setText(R.id.product_count_tv,
                        CommonUtils.formatQuantityAndWeight(
                                saleRecord.getTotalCount(),
                                saleRecord.getUnpackTotalCount(),
                                saleRecord.getTotalWeight(),
                                saleRecord.getUnpackTotalWeight(),
                                saleRecord.getProductUnitName()
                        )
                        + MoneyUtils.formatMoney(saleRecord.getRealMoney()));
                break;
            }

            case 3: {
                SaleDetail saleDetail = (SaleDetail) item.getData();
                SpannableFactory.SpanBuilder unpackSb = SpannableFactory.createEmpty();
                // The position and unpack marker are hidden by default and shown only for unpacked
                // lines, which resets recycled holders.
                helper.setGone(R.id.position_tv, false);
                helper.setGone(R.id.unpack_flag_tv, false);
                // 拆分
                if (NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                    helper.setGone(R.id.position_tv, true);
                    helper.setGone(R.id.unpack_flag_tv, true);
                    SaleUnitType.of(saleDetail.getUnpackMode());
                    unpackSb.append2("拆分");
                    unpackSb.foregroundColor(context.getResources().getColor(R.color.colorRed));
                }

                // position_tv gets its text even while hidden, so it is already correct whenever
                // an unpacked line shows it.
                helper.setText(R.id.position_tv, "" + saleDetail.getPosition());
                helper.setText(R.id.unpack_flag_tv, unpackSb.build());
                helper.setText(R.id.product_name_tv, saleDetail.getPosition()
                        + saleDetail.getProductName());

                SpannableFactory.SpanBuilder sb = SpannableFactory.createEmpty();
                // Uses the same count and weight ordering as the product rows in ShipDocAdapter.
                // Here unpacked lines get no inline "拆", because unpack_flag_tv shows the "拆分"
                // marker instead.
                if (!NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                    if (ShipType.of(saleDetail.getSaleMode()) == ShipType.PACKAGE) {
                        // 包装数量
                        if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                        }

                        // 散装商品
                        if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                        }

                    }
                    else {
                        // 按重量
                        // 散装商品
                        if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                        }

                        // 包装数量
                        if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                        }
                    }
                }
                else {
                    // 拆分
                    SaleUnitType unpackMode = SaleUnitType.of(saleDetail.getUnpackMode());
                    if (unpackMode == SaleUnitType.PACKAGE) {
                        sb.append2(MoneyUtils.formatNumber(saleDetail.getUnpackCount()) + saleDetail.getProductUnitName());
                        if (NullSafe.doubleOrZero(saleDetail.getUnpackWeight()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(saleDetail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                        }
                    }
                    else if (unpackMode == SaleUnitType.WEIGHT) {
                        sb.append2(MoneyUtils.formatNumber(saleDetail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }
                }
                // The quantity text is followed by "×", the price formatted with formatDecimal and
                // 3, "=", and the sale money, all in one view.
                sb.append2("×").append2(MoneyUtils.formatDecimal(saleDetail.getProductPrice(), 3)).append2("=")
                        .append2(MoneyUtils.formatMoney(saleDetail.getSaleMoney()));

                helper.setText(R.id.product_count_tv, sb.build());

                break;
            }

            case 19: {
                SaleRecord saleRecord = (SaleRecord) item.getData();
                // Puts the car number and the address on separate lines, then trims the result.
                // With no car number, the text is "\n" plus the address, which trims to the
                // address alone; with both missing, the text is empty.
                helper.setText(R.id.address_tv,
                        (StringUtils.nullToEmpty(saleRecord.getReceiveCarNo())
                        + "\n"
                        + StringUtils.nullToEmpty(saleRecord.getReceiveAddress()))
                        .trim());

                // The divider is visible when either the car number or the address is nonempty.
                helper.setGone(R.id.line, !TextUtils.isEmpty(saleRecord.getReceiveCarNo())
                        || !TextUtils.isEmpty(saleRecord.getReceiveAddress()));

                // This is the same condition as the divider above, written in negated form, so the
                // address view and divider always show or hide together.
                helper.setGone(R.id.address_tv, !(TextUtils.isEmpty(saleRecord.getReceiveCarNo())
                        && TextUtils.isEmpty(saleRecord.getReceiveAddress())));
                break;
            }

        }
    }

}
