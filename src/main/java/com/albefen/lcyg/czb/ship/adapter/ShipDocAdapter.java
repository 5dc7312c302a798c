/*
 * Binds the rows of one shipment document in a multi-type list: a header row and a footer row from
 * a ShipOrder, and one row per SaleDetail in between. The view type registered in the constructor
 * picks the layout, and convert switches on that same type to decide how to cast the row's data
 * and fill the views. Conditional views are first reset to a default state and then changed by the
 * branches, because holders are recycled between rows and would otherwise keep the previous row's
 * state. Clicks on the header's more icon, complete button and three picture slots go to the
 * adapter's child click listeners.
 */
package com.albefen.lcyg.czb.ship.adapter;

import app.ship.ShipOrder;
import app.ship.TraceRecord;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipOperation;
import com.albefen.lcyg.czb.common.enums.ShipStatus;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class ShipDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Maps each view type to its layout. The numbers must match the cases in convert, because the
     * cast of item.getData() there depends on the type. Type 111 has no case in convert, so its
     * rows show the inflated layout with no data bound.
     */
    public ShipDocAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        addItemType(2, R.layout.item_ship_doc_title);
        addItemType(3, R.layout.item_ship_doc_product);
        addItemType(19, R.layout.item_ship_doc_bottom);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Cases 2 and 19 cast the data to ShipOrder and case 3 to SaleDetail, so a MultiItem whose
        // type and data disagree fails at the cast.
        switch (helper.getItemViewType()) {

            // 头部标题
            case 2: {
                ShipOrder shipOrder = (ShipOrder) item.getData();
                SaleRecord sale = shipOrder.getSale();
                ShipStatus status = ShipStatus.of(shipOrder.getShipState());
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
                spanBuilder.append2("销售: ");
                // A sale created today shows only its time of day; any other sale shows the full
                // date and time.
                if (DateUtils.isToday(sale.getCreatedTime())) {
                    spanBuilder.append2(DateUtils.format(sale.getCreatedTime(), DateUtils.DateFormatType.ONLY_TIME));
                }
                else {
                    spanBuilder.append2(DateUtils.formatDateTime(sale.getCreatedTime()));
                }

                // The "(撤回)" marker is added only when the cancel-complete flag is true and the
                // status is ASSIGN; a null flag counts as false.
                if (NullSafe.booleanOrDefault(shipOrder.getDidCancelComplete(), false)
                        && status == ShipStatus.ASSIGN) {
                    spanBuilder.append2("(撤回)");
                }
                spanBuilder.appendNewline();
                spanBuilder.appendLine("单号: " + sale.getSaleCode());
                helper.setText(R.id.doc_content_tv, spanBuilder.build());
                SpannableFactory.SpanBuilder vipSpanBuilder = SpannableFactory.createEmpty();
                vipSpanBuilder.append2("客户: " + sale.getVipName());
                if (!TextUtils.isEmpty(sale.getVipStoreName())) {
                    vipSpanBuilder.append2("(" + sale.getVipStoreName() + ")");
                }
                if (!TextUtils.isEmpty(sale.getVipMobilePhone())) {
                    vipSpanBuilder.append2(" " + sale.getVipMobilePhone());
                }
                helper.setText(R.id.vip_content_tv, vipSpanBuilder.build());
                // Hides the completion, content and picture views, disables all three picture
                // slots and clears the content text before the status branches. This keeps a
                // recycled holder from showing pictures or a delivery time left over from another
                // order.
                helper.setGone(R.id.ship_complete_tv, false);
                helper.setGone(R.id.ship_content_tv, false);
                helper.setGone(R.id.ship_pic_layout, false);
                helper.setEnabled(R.id.pic_iv1, false);
                helper.setEnabled(R.id.pic_iv2, false);
                helper.setEnabled(R.id.pic_iv3, false);
                helper.setText(R.id.ship_content_tv, "");
                TextView shipCompleteBtn = helper.getView(R.id.ship_complete_tv);
                // With the wm flag set, the complete button is red and disabled; otherwise it uses
                // the normal colour and is enabled. The unchecked icon is set here for every
                // status, and only COMPLETE swaps in the checked one.
                if (NullSafe.booleanOrDefault(shipOrder.getWmFlag(), false)) {
                    shipCompleteBtn.setTextColor(context.getResources().getColor(R.color.colorRed));
                    shipCompleteBtn.setEnabled(false);
                }
                else {
                    shipCompleteBtn.setTextColor(context.getResources().getColor(R.color.textColor));
                    shipCompleteBtn.setEnabled(true);
                }
                shipCompleteBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, R.drawable.ic_product_weight_uncheck, 0);
                // The more icon is visible by default and only REJECTED hides it.
                helper.setGone(R.id.more_iv, true);

                // ASSIGN shows the complete button only when the wm flag is false or null.
                // COMPLETE shows it with the checked icon, the pictures and the delivery time. Any
                // other status leaves it hidden from the reset above.
                if (status == ShipStatus.ASSIGN) {
                    helper.setGone(R.id.ship_complete_tv, !NullSafe.booleanOrDefault(shipOrder.getWmFlag(), false));
                }
                else if (status == ShipStatus.COMPLETE) {
                    helper.setGone(R.id.ship_complete_tv, true);
                    shipCompleteBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, R.drawable.ic_product_weight_checked, 0);
                    if (shipOrder.getShipFileList() != null
                            && !shipOrder.getShipFileList().isEmpty()) {
                        helper.setGone(R.id.ship_pic_layout, true);
                        // The cases fall through, so the file count enables that many slots
                        // counting up from pic_iv1: 3 files enable pic_iv3, pic_iv2 and pic_iv1,
                        // and 1 file enables only pic_iv1. A list of more than three matches no
                        // case, so the picture layout is shown with all slots left disabled.
                        switch (shipOrder.getShipFileList().size()) {
                            case 3: {
                                helper.setEnabled(R.id.pic_iv3, true);
                            }
                            case 2: {
                                helper.setEnabled(R.id.pic_iv2, true);
                            }
                            case 1: {
                                helper.setEnabled(R.id.pic_iv1, true);
                            }
                        }
                    }
                    helper.setGone(R.id.ship_content_tv, true);
                    helper.setText(R.id.ship_content_tv, "送货: " + DateUtils.formatDateTime(shipOrder.getCompleteTime()));
                }
                else if (status == ShipStatus.REJECTED) {
                    helper.setGone(R.id.more_iv, false);
                }

                // The listeners are registered for every status. Whether each view can actually be
                // tapped depends on the visibility and enabled state set above.
                helper.addOnClickListener(R.id.more_iv, R.id.ship_complete_tv,
                        R.id.pic_iv1, R.id.pic_iv2, R.id.pic_iv3);
                break;
            }
            // 销售内容
            case 3: {
                // Concatenating the position with "" passes text to setText. A bare int would be
                // read as a string resource id.
                SaleDetail detail = (SaleDetail) item.getData();

                // 位置
                helper.setText(R.id.position_tv, detail.getPosition() + "");

                // 商品名称
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
                // The optional spec follows the name after a space and is styled at 12sp in the
                // grey text colour.
                spanBuilder.append2(detail.getProductName());
                if (!TextUtils.isEmpty(detail.getProductSpec())) {
                    spanBuilder.append2(" " + detail.getProductSpec())
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .foregroundColor(context.getResources().getColor(R.color.textColor_999));
                }
                helper.setText(R.id.product_tv, spanBuilder.build());

                // 数量和毛重
                SpannableFactory.SpanBuilder sb = SpannableFactory.createEmpty();
                // For lines that are not unpacked, the order depends on the sale mode: PACKAGE
                // puts the count before the weight, and any other mode puts the weight first. Zero
                // or null amounts are skipped, so a line with both at zero leaves the column
                // empty. For example, a PACKAGE line with count 5 and weight 12 shows the
                // formatted 5 with the unit name, then 12 with the weight unit.
                if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                    if (ShipType.of(detail.getSaleMode()) == ShipType.PACKAGE) {
                        // 包装数量
                        if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(detail.getProductCount()) + detail.getProductUnitName());
                        }

                        // 散装商品
                        if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                        }

                    }
                    else {
                        // 按重量
                        // 散装商品
                        if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                        }

                        // 包装数量
                        if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(detail.getProductCount()) + detail.getProductUnitName());
                        }
                    }
                }
                else {
                    // 拆分
                    sb.append2("拆").foregroundColor(context.getResources().getColor(R.color.colorRed));
                    // Unpacked lines start with a red "拆". PACKAGE mode then always shows the
                    // unpack count, even when it is zero, and the unpack weight only when it is
                    // nonzero. WEIGHT mode shows only the unpack weight. Any other mode leaves
                    // just the marker.
                    SaleUnitType unpackMode = SaleUnitType.of(detail.getUnpackMode());
                    if (unpackMode == SaleUnitType.PACKAGE) {
                        sb.append2(MoneyUtils.formatNumber(detail.getUnpackCount()) + detail.getProductUnitName());
                        if (NullSafe.doubleOrZero(detail.getUnpackWeight()) != 0) {
                            sb.append2(MoneyUtils.formatNumber(detail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                        }
                    }
                    else if (unpackMode == SaleUnitType.WEIGHT) {
                        sb.append2(MoneyUtils.formatNumber(detail.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }
                }

                helper.setText(R.id.count_tv, sb.build());

                // 售价
                helper.setText(R.id.price_tv, MoneyUtils.formatDecimal(detail.getProductPrice(), 3));

                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(detail.getSaleMoney()));
                break;
            }
            // 底部订单
            case 19: {
                ShipOrder shipOrder = (ShipOrder) item.getData();
                SaleRecord sale = shipOrder.getSale();

                // The totals are hidden and cleared first, then shown only when the sale has more
                // than one product line. A null list or a single line keeps them hidden.
                helper.setGone(R.id.total_layout, false);
                helper.setText(R.id.total_count_tv, "");
                helper.setText(R.id.total_money_tv, "");
                if (sale.getProductList() != null && sale.getProductList().size() > 1) {
                    helper.setGone(R.id.total_layout, true);
                    String totalCount = CommonUtils.formatQuantityAndWeight(
                            sale.getTotalCount(),
                            sale.getUnpackTotalCount(),
                            sale.getTotalWeight(),
                            sale.getUnpackTotalWeight(),
                            sale.getProductUnitName()
                    );
                    helper.setText(R.id.total_count_tv, totalCount);
                    helper.setText(R.id.total_money_tv, MoneyUtils.formatMoney(sale.getRealMoney()));
                }

                // In the order block, the delivery mode and address labels are always written,
                // even when their values are empty, while the order note line is added only when
                // it is nonempty. The sale note comes after the order block.
                SpannableFactory.SpanBuilder desc = SpannableFactory.createEmpty();
                helper.setGone(R.id.desc_layout, false);
                helper.setGone(R.id.opt_desc_layout, false);
                OrderInfo orderInfo = sale.getNoticeOrder();
                if (orderInfo != null) {
                    desc.appendLine("订单日期: " + DateUtils.formatDateTime(orderInfo.getCreatedTime())
                            + "  订单: " + orderInfo.getOrderCode());
                    desc.append2("配送方式: ");
                    if (!TextUtils.isEmpty(orderInfo.getDeliveryModeText())) {
                        desc.append2(orderInfo.getDeliveryModeText());
                    }
                    desc.appendNewline();
                    desc.append2("收货地址: ");
                    if (!TextUtils.isEmpty(orderInfo.getAddress())) {
                        desc.append2(orderInfo.getAddress());
                    }
                    desc.appendNewline();
                    if (!TextUtils.isEmpty(orderInfo.getDescription())) {
                        desc.appendLine("订单备注: " + orderInfo.getDescription());
                    }
                }
                if (!TextUtils.isEmpty(sale.getDescription())) {
                    desc.appendLine("销售备注: " + sale.getDescription());
                }
                // The description layout is visible exactly when one of the two conditions that
                // added text holds: order info exists or the sale note is nonempty.
                helper.setGone(R.id.desc_layout, orderInfo != null
                        || !TextUtils.isEmpty(sale.getDescription()));
                helper.setText(R.id.desc_tv, desc.build());

                List<TraceRecord> traceRecordList = shipOrder.getTraceList();
                // The trace section appears only for a nonempty list. When the list is empty,
                // opt_desc_tv may still hold an earlier row's text, but its layout stays hidden
                // from the reset above.
                if (traceRecordList != null && !traceRecordList.isEmpty()) {
                    SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                    helper.setGone(R.id.opt_desc_layout, true);
                    for (TraceRecord recored : traceRecordList) {
                        // A SHIP_REJECT record is labelled "作废" and any other operation "修改". Each
                        // label is followed by the employee name and modified time, one line per
                        // record in list order.
                        if (ShipOperation.of(recored.getOptType()) == ShipOperation.SHIP_REJECT) {
                            builder.append2("作废: ");
                        }
                        else {
                            builder.append2("修改: ");
                        }
                        builder.appendLine(recored.getEmployeeName() + " "
                                + DateUtils.formatDateTime(recored.getModifiedTime()));
                    }
                    helper.setText(R.id.opt_desc_tv, builder.build());
                }


                break;
            }
        }
    }

}
