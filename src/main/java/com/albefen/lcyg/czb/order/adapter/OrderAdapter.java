/*
 * Binds one flat, mixed list in which each order appears as a header row (type 2, a NoticeOrder),
 * product rows (type 3, a NoticeOrderDetail) and a footer row (type 19, a NoticeOrder again).
 * convert switches on the view type and casts item.getData() to the bean for that type, so whoever
 * builds the list must pair each type number with the matching data class or the cast fails. Every
 * branch resets or sets all the views it touches, because view holders are reused between rows.
 * The background stripe is chosen from an order-level position, not the row index.
 */
package com.albefen.lcyg.czb.order.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.application.App;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.order.bean.OrderStatus;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 微信用户单据adapter
 *
 */
public class OrderAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * The numbers 2, 3 and 19 must equal the item types carried by the MultiItem entries, since
     * convert uses the same numbers to pick the cast.
     */
    public OrderAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        addItemType(2, R.layout.item_order_normal);
        addItemType(3, R.layout.item_order_detail);
        addItemType(19, R.layout.item_order_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()) {
            case 2: {
                NoticeOrder data = (NoticeOrder) item.getData();
                // The month-day part is appended first and styled by the absoluteSize and bold
                // calls that follow it; the time of day is appended after with a leading space, so
                // it keeps the default style.
                helper.setText(R.id.time_tv, SpannableFactory.createEmpty()
                        .append2(DateUtils.formatDate(data.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY))
                        .absoluteSize(App.getInstance().getResources().getDimensionPixelSize(R.dimen.size_sp_24))
                        .bold()
                        .append2(" " + DateUtils.formatDate(data.getCreatedTime(), DateUtils.DateFormatType.ONLY_TIME)).build());
                // A null vip code and the literal "0000" are both handled as "no linked customer",
                // so the name falls back to the alias name, then the nick name, then an empty
                // string.
                if (data.getVipCode() != null && !data.getVipCode().equals("0000")) {
                    helper.setText(R.id.vip_tv, "客户: " + data.getVipName());
                } else {
                    helper.setText(R.id.vip_tv, "客户: " + StringUtils.defaultIfEmpty(data.getAliasName(), StringUtils.nullToEmpty(data.getNickName())));
                }
                helper.setText(R.id.code_tv, "订单: " + data.getOrderCode());
                //状态
                helper.setTextColor(R.id.state_tv, context.getResources().getColor(R.color.colorWhite));
                helper.setBackgroundColor(R.id.state_tv, 0);
                helper.setText(R.id.state_tv, "");
                OrderStatus state = OrderStatus.codeOf(data.getState());
                if (state != null) {
                    helper.setText(R.id.state_tv, state.getState());
                    // Invalid and cancelled states swap the white text for the normal text colour;
                    // every known state then gets the background colour supplied by its enum
                    // constant.
                    if (state == OrderStatus.INVALID || state == OrderStatus.CANCEL) {
                        helper.setTextColor(R.id.state_tv, context.getResources().getColor(R.color.textColor));
                    }
                    helper.setBackgroundColor(R.id.state_tv, context.getResources().getColor(state.getColor()));
                }
                // Even positions are white and odd ones are color_f5, so position 0 is white and
                // position 1 is grey.
                helper.itemView.setBackgroundColor(context.getResources().getColor(data.getPosition() % 2 == 0 ? R.color.colorWhite : R.color.color_f5));
                break;
            }
            case 3: {
                NoticeOrderDetail data = (NoticeOrderDetail) item.getData();
                //设置数据
                helper.setText(R.id.position_tv, String.valueOf(data.getPosition()));
                SpannableFactory.SpanBuilder contentBuilder = SpannableFactory.createEmpty();
                contentBuilder.append2(data.getProductName());
                // The specification follows the name with a space and is drawn smaller and grey;
                // when it is empty, nothing is appended.
                if (!TextUtils.isEmpty(data.getProductSpec())) {
                    contentBuilder.append2(" " + data.getProductSpec())
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_16))
                            .foregroundColor(context.getResources().getColor(R.color.textColor_999));
                }
                contentBuilder.appendNewline();
                contentBuilder.append2("数量: ");
                // Package sale mode shows the count first and then the weight, and other modes
                // reverse the order. A null or zero value is skipped, so a row with both empty
                // shows only "数量: ". Parts are joined with no separator.
                if (ShipType.of(data.getProductSaleMode()) == ShipType.PACKAGE) {
                    if (NullSafe.doubleOrZero(data.getProductCount()) != 0) {
                        contentBuilder.append2(MoneyUtils.formatNumber(data.getProductCount()) + data.getProductUnitName());
                    }
                    if (NullSafe.doubleOrZero(data.getProductWeight()) != 0) {
                        contentBuilder.append2(MoneyUtils.formatNumber(data.getProductWeight()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    if (NullSafe.doubleOrZero(data.getProductWeight()) != 0) {
                        contentBuilder.append2(MoneyUtils.formatNumber(data.getProductWeight()) + CommonUtils.getWeightUnit());
                    }
                    if (NullSafe.doubleOrZero(data.getProductCount()) != 0) {
                        contentBuilder.append2(MoneyUtils.formatNumber(data.getProductCount()) + data.getProductUnitName());
                    }
                }
                contentBuilder.appendNewline();
                // The price is formatted to three fixed decimals, while the amount uses the plain
                // conversion; each ends its own line.
                contentBuilder.appendLine("单价: " + NullSafe.doubleToFixedStringOrEmpty(data.getProductPrice(), 3));
                contentBuilder.appendLine("金额: " + NullSafe.doubleToStringOrEmpty(data.getProductMoney()));
                helper.setText(R.id.content_tv, contentBuilder.build());
                // getOrderPosition is used here, unlike the header's getPosition, so that product
                // rows take the stripe of the order they belong to.
                helper.itemView.setBackgroundColor(context.getResources().getColor(data.getOrderPosition() % 2 == 0 ? R.color.colorWhite : R.color.color_f5));
                break;
            }
            case 19: {
                NoticeOrder data = (NoticeOrder) item.getData();
                SpannableFactory.SpanBuilder contentBuilder = SpannableFactory.createEmpty();
                //配送信息
                if (data.getProductList().size() > 1) {
                    contentBuilder.appendLine("数量: " + CommonUtils.formatCountAndWeightWithUnit(data.getProductCount(), data.getProductWeight(), data.getProductUnitName()));
                    contentBuilder.appendLine("金额: " + MoneyUtils.formatMoney(data.getProductMoney()));
                }
                // The delivery and address labels are always written, even when the value is
                // empty, so the footer keeps a fixed layout.
                contentBuilder.append2("配送方式: ");
                if (!TextUtils.isEmpty(data.getDeliveryModeText())) {
                    contentBuilder.append2(data.getDeliveryModeText());
                }
                contentBuilder.appendNewline();
                contentBuilder.append2("收货地址: ");
                if (!TextUtils.isEmpty(data.getAddress())) {
                    contentBuilder.append2(data.getAddress());
                }
                contentBuilder.appendNewline();
                // The remark line is added only when a description exists.
                if (!TextUtils.isEmpty(data.getDescription())) {
                    contentBuilder.appendLine("备注: " + data.getDescription());
                }
                helper.setText(R.id.content_tv, contentBuilder.build());
                helper.itemView.setBackgroundColor(context.getResources().getColor(data.getPosition() % 2 == 0 ? R.color.colorWhite : R.color.color_f5));
                break;
            }
        }
    }
}
