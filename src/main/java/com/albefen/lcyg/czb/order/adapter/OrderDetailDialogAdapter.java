/*
 * Lists the products of one order in a dialog using the same text layout as the product rows of
 * OrderAdapter: name with a grey specification, then quantity, unit price and amount. Unlike that
 * adapter, it numbers rows by their adapter position and applies no background stripe.
 */
package com.albefen.lcyg.czb.order.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 订单详情弹窗adapter
 *
 */
public class OrderDetailDialogAdapter extends BaseQuickAdapter<NoticeOrderDetail, BaseViewHolder> {

    public OrderDetailDialogAdapter(@Nullable List<NoticeOrderDetail> data) {
        super(R.layout.dialog_item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeOrderDetail item) {
        //设置数据
        helper.setText(R.id.position_tv, String.valueOf(helper.getLayoutPosition() + 1));
        SpannableFactory.SpanBuilder contentBuilder = SpannableFactory.createEmpty();
        contentBuilder.append2(item.getProductName());
        if (!TextUtils.isEmpty(item.getProductSpec())) {
            contentBuilder.append2(" " + item.getProductSpec())
                    .absoluteSize(mContext.getResources().getDimensionPixelSize(R.dimen.size_sp_16))
                    .foregroundColor(mContext.getResources().getColor(R.color.textColor_999));
        }
        contentBuilder.appendNewline();
        contentBuilder.append2("数量: ");
        // Package sale mode lists the count before the weight, and other modes list the weight
        // first. Null or zero parts are omitted, so both being zero leaves the quantity label
        // bare.
        if (ShipType.of(item.getProductSaleMode()) == ShipType.PACKAGE) {
            if (NullSafe.doubleOrZero(item.getProductCount()) != 0) {
                contentBuilder.append2(MoneyUtils.formatNumber(item.getProductCount()) + item.getProductUnitName());
            }
            if (NullSafe.doubleOrZero(item.getProductWeight()) != 0) {
                contentBuilder.append2(MoneyUtils.formatNumber(item.getProductWeight()) + CommonUtils.getWeightUnit());
            }
        } else {
            if (NullSafe.doubleOrZero(item.getProductWeight()) != 0) {
                contentBuilder.append2(MoneyUtils.formatNumber(item.getProductWeight()) + CommonUtils.getWeightUnit());
            }
            if (NullSafe.doubleOrZero(item.getProductCount()) != 0) {
                contentBuilder.append2(MoneyUtils.formatNumber(item.getProductCount()) + item.getProductUnitName());
            }
        }
        contentBuilder.appendNewline();
        // The unit price uses three fixed decimals, while the amount uses the plain conversion.
        contentBuilder.appendLine("单价: " + NullSafe.doubleToFixedStringOrEmpty(item.getProductPrice(), 3));
        contentBuilder.appendLine("金额: " + NullSafe.doubleToStringOrEmpty(item.getProductMoney()));
        helper.setText(R.id.content_tv, contentBuilder.build());
    }
}
