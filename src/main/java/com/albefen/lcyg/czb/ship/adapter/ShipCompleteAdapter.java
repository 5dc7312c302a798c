/*
 * Renders a completed ship document as a flat list of MultiItem rows, where the view type picks
 * both the layout and the payload class. Type 2 is a SaleRecord header, 3 is a SaleDetail product
 * line, 7 is a SaleRecord total line, and 19 is a SaleRecord footer with car number, address and
 * photos. convert casts getData without checking, so each item's data must match its type. Taps on
 * opr_tv and on the three photo views are registered as child clicks for the hosting screen to
 * handle.
 */
package com.albefen.lcyg.czb.ship.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ship.ShipFile;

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
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

/**
 * 文件说明：发货单信息
 */
public class ShipCompleteAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public ShipCompleteAdapter(@NonNull BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);

        // 准备主体界面，商品详情，合计，底部界面样式
        this.addItemType(2, R.layout.item_ship_complete_title);
        // Types 3 and 7 share item_ship_doc_content but stay separate view types, so a recycled
        // holder never carries a product line's text into a total line.
        this.addItemType(3, R.layout.item_ship_doc_content);
        this.addItemType(7, R.layout.item_ship_doc_content);
        this.addItemType(19, R.layout.item_ship_complete_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Dispatches on the holder's view type, so a type missing from this switch leaves the row
        // unbound.
        switch (helper.getItemViewType()) {
            // 准备主体界面：客户信息 | 销售单号 | 打印信息
            case 2: {
                SaleRecord sr = (SaleRecord) item.getData();

                helper.setText(R.id.vip_tv, "客户: " + sr.getVipName());
                helper.setText(R.id.shipper_tv, "送货工: " + sr.getShipperCode() + sr.getShipperName());

                // 销售单尾部号码和日期时间
                String timeContent = sr.getSaleCode().substring(sr.getSaleCode().length() - 4) + "  ";
                // Shows the created time to the second when it equals the recorded time (including
                // both null), and otherwise shows only month and day.
                timeContent += Objects.equals(sr.getCreatedTime(), sr.getRecordedTime()) ?
                        DateUtils.format(sr.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC)
                        : DateUtils.format(sr.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY);
                helper.setText(R.id.time_tv, timeContent);

                // 准备序号： 尺寸为4
                String px = NullSafe.intToStringOrEmpty(sr.getShipPx());
                // Left-pads the ship sequence to four digits, so 7 becomes 0007 and 42 becomes
                // 0042; a value of length 0 or longer than 3 is left as is.
                if (px.length() == 1) {
                    px = "000" + px;
                } else if (px.length() == 2) {
                    px = "00" + px;
                } else if (px.length() == 3) {
                    px = "0" + px;
                }

                // 准备打印信息
                helper.setText(R.id.time_tv2, SpannableFactory.createEmpty()
                        .append2(px)
                        .append2(" " + DateUtils.format(sr.getAssignTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC)).build());
                // Registers opr_tv for child clicks each time a header row binds.
                helper.addOnClickListener(R.id.opr_tv);
                break;
            }
            // 准备商品详情
            case 3: {
                SaleDetail sd = (SaleDetail) item.getData();
                SpannableFactory.SpanBuilder unpackFlagBuilder = SpannableFactory.createEmpty();

                // Both views start hidden on every bind because holders are reused, and only an
                // unpacked line shows them again.
                helper.setGone(R.id.position_tv, false);
                helper.setGone(R.id.unpack_flag_tv, false);

                // 是否已拆分商品，如果拆分则显示拆分标记
                if (NullSafe.booleanOrDefault(sd.getUnpackFlag(), false)) {
                    helper.setGone(R.id.position_tv, true);
                    helper.setGone(R.id.unpack_flag_tv, true);

                    SaleUnitType.of(sd.getUnpackMode());
                    unpackFlagBuilder.append2("拆分");
                    unpackFlagBuilder.foregroundColor(context.getResources().getColor(R.color.colorRed));
                }

                helper.setText(R.id.position_tv, "" + sd.getPosition());
                helper.setText(R.id.unpack_flag_tv, unpackFlagBuilder.build());
                // The position is prefixed to the product name, so position 3 with name X gives
                // 3X.
                helper.setText(R.id.product_name_tv, sd.getPosition() + sd.getProductName());

                // 准备商品详细信息
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
                if (!NullSafe.booleanOrDefault(sd.getUnpackFlag(), false)) {

                    // 未拆分则这个计量方式
                    if (ShipType.of(sd.getSaleMode()) == ShipType.PACKAGE) {
                        if (NullSafe.doubleOrZero(sd.getProductCount()) != 0) {
                            spanBuilder.append2(MoneyUtils.formatNumber(sd.getProductCount()) + sd.getProductUnitName());
                        }

                        if (NullSafe.doubleOrZero(sd.getProductWeight()) != 0) {
                            spanBuilder.append2(MoneyUtils.formatNumber(sd.getProductWeight()) + CommonUtils.getWeightUnit());
                        }
                    } else {
                        if (NullSafe.doubleOrZero(sd.getProductWeight()) != 0) {
                            spanBuilder.append2(MoneyUtils.formatNumber(sd.getProductWeight()) + CommonUtils.getWeightUnit());
                        }

                        if (NullSafe.doubleOrZero(sd.getProductCount()) != 0) {
                            spanBuilder.append2(MoneyUtils.formatNumber(sd.getProductCount()) + sd.getProductUnitName());
                        }
                    }
                } else {

                    // 已拆分则：包拆分有 包 和 斤（零斤不显示）; 斤拆分有：斤
                    SaleUnitType saleUnitType = SaleUnitType.of(sd.getUnpackMode());
                    // Package unpacking always shows the unpack count, even when it is zero, and
                    // adds weight only when nonzero; weight unpacking shows weight only, and any
                    // other mode adds nothing before the price.
                    if (saleUnitType == SaleUnitType.PACKAGE) {
                        spanBuilder.append2(MoneyUtils.formatNumber(sd.getUnpackCount()) + sd.getProductUnitName());
                        if (NullSafe.doubleOrZero(sd.getUnpackWeight()) != 0) {
                            spanBuilder.append2(MoneyUtils.formatNumber(sd.getUnpackWeight()) + CommonUtils.getWeightUnit());
                        }
                    } else if (saleUnitType == SaleUnitType.WEIGHT) {
                        spanBuilder.append2(MoneyUtils.formatNumber(sd.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }
                }

                // 拼接价格和金额
                spanBuilder.append2("×").append2(MoneyUtils.formatFixed(sd.getProductPrice(), 3)).append2("=")
                        .append2(MoneyUtils.formatMoney(sd.getSaleMoney()));
                helper.setText(R.id.product_count_tv, spanBuilder.build());
                break;
            }
            // 准备商品合计信息：数量重量和实收金额
            case 7: {
                SaleRecord sr = (SaleRecord) item.getData();
                // The total quantity text from formatTotalQuantity is followed directly by the
                // real money received, with nothing in between.
                helper.setText(R.id.product_count_tv,
                        CommonUtils.formatTotalQuantity(sr.getTotalCount(), sr.getUnpackTotalCount(), sr.getTotalWeight(),
                                sr.getUnpackTotalWeight(), sr.getProductUnitName()) + MoneyUtils.formatMoney(sr.getRealMoney()));
                break;
            }
            // 准备打印信息的底部：车牌， 地址
            case 19: {
                SaleRecord sr = (SaleRecord) item.getData();

                // The car number and address views are shown only when their text is non-null and
                // non-empty.
                helper.setGone(R.id.car_no_tv, !TextUtils.isEmpty(sr.getReceiveCarNo()));
                helper.setText(R.id.car_no_tv, StringUtils.valueOrEmpty(sr.getReceiveCarNo()));

                helper.setGone(R.id.address_tv, !TextUtils.isEmpty(sr.getReceiveAddress()));
                helper.setText(R.id.address_tv, StringUtils.valueOrEmpty(sr.getReceiveAddress()));

                helper.setText(R.id.complete_time_tv, DateUtils.format(sr.getCompleteTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));

                // All photo views are hidden first so that a reused holder does not keep photos
                // from a previous record.
                helper.setGone(R.id.pic_layout, false);
                helper.setGone(R.id.pic_iv1, false);
                helper.setGone(R.id.pic_iv2, false);
                helper.setGone(R.id.pic_iv3, false);
                List<ShipFile> shipFiles = sr.getShipFileList();
                if (shipFiles != null && !shipFiles.isEmpty()) {
                    helper.setGone(R.id.pic_layout, true);
                    // Fall-through shows the first n image views for n photos: 3 shows iv1 to iv3,
                    // 2 shows iv1 and iv2, and 1 shows iv1. More than three photos matches no
                    // case, which leaves only the layout visible.
                    switch (shipFiles.size()) {
                        case 3:
                            helper.setGone(R.id.pic_iv3, true);
                            // 跳到case 2
                        case 2:
                            helper.setGone(R.id.pic_iv2, true);
                            // 跳到case 1
                        case 1:
                            helper.setGone(R.id.pic_iv1, true);
                            break;
                    }
                }

                // Listeners go on all three image views even when some are hidden, since a gone
                // view cannot be tapped anyway.
                helper.addOnClickListener(R.id.pic_iv1, R.id.pic_iv2, R.id.pic_iv3);
                break;
            }
        }
    }
}
