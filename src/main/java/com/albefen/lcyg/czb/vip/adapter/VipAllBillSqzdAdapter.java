/*
 * Binds a flat list of document rows (title, line items, peel notes, basket lines, settlement and
 * subtotal footer). Each MultiItem carries a DocItem, and its item type chooses both the layout
 * and the branch in convert. Title rows are registered here under type 110. Types 103 and 106 get
 * layouts but no binding, so they show their layout text unchanged.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipAllBillSqzdAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {


    public VipAllBillSqzdAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);

        // Each id must match the item type set on the MultiItem for that row.
        addItemType(110, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(103, R.layout.item_c_sale_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(106, R.layout.item_c_basket_title);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row's data is cast to DocItem, so a MultiItem holding another type fails here.
        DocItem data = (DocItem) item.getData();

        switch (helper.getItemViewType()) {
            case 110: {
                UnitHelper.setDocTypeText(helper.getView(R.id.doc_type_tv), data.getDocType().getShortDesc());
                helper.setBackgroundRes(R.id.doc_type_tv, data.getDocType().getResId());
                helper.setText(R.id.time_tv, UnitHelper.formatDocTime(data.getCreatedTime()));
                // The outstanding amount is owed minus paid. For example, 50 owed with 20 paid
                // leaves 30.
                double balanceLeft = MoneyFormatter.subtract(data.getQkMoney(), data.getQkPaidMoney());
                String moneyTypeDesc = "欠";
                // The prefix switches to "退" for XT and TY documents or for a negative remainder.
                // For example, 20 owed with 50 paid gives -30.
                if (data.getDocType() == BillType.XT || data.getDocType() == BillType.TY || balanceLeft < 0) {
                    moneyTypeDesc = "退";
                }
                helper.setText(R.id.common_tv, UnitHelper.formatPrefixedMoney(mContext, moneyTypeDesc, balanceLeft));
                break;
            }
            case 102: {
                // setGone with false removes the left text from the layout, so this footer shows
                // only the subtotal.
                helper.setGone(R.id.bottom_left_tv, false);
                helper.setText(R.id.bottom_right_tv, "小计: " + data.getDzMoney());
                break;
            }
            case 104: {
                helper.setText(R.id.name_tv, data.getDzName());
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());

                TextView countTv = helper.getView(R.id.count_tv);
                // Both branches set the drawable because a recycled view keeps the previous row's
                // icon. A flag that cannot be read counts as false.
                if (NumberUtils.toBoolean(data.getUnpackFlag(), false)) {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(UnitHelper.getUnpackDrawable(mContext), null, null, null);
                } else {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                break;
            }
            case 105: {
                helper.setText(R.id.common_tv, data.getDesc());
                break;
            }
            case 107: {
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            }
            case 108: {
                helper.setText(R.id.pay_money_tv, data.getPayMode() + ": " + data.getDzMoney());
                // The view is invisible but still takes space when the discount is exactly zero.
                // The text is written either way.
                helper.setVisible(R.id.discount_money_tv, data.getDiscountMoney().doubleValue() == 0.0 ? false : true);
                helper.setText(R.id.discount_money_tv, "优惠: " + MoneyFormatter.format(data.getDiscountMoney()));
                break;
            }
        }
    }
}
