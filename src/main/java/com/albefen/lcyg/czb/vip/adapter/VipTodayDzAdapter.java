/*
 * Binds the document rows of one member's bills for today, sharing layouts and most bindings with
 * the other document adapters. The balance record given at construction decides, for every footer
 * row, whether the per-document debt appears. Each branch returns directly after binding, and
 * types 103 and 106 bind nothing.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.vip.bean.VipBalanceRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * Today's document rows for one member. The member's VipBalanceRecord decides whether each
 * document's debt is shown.
 */
public class VipTodayDzAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    /**
     * Read on every footer bind, so it must be non-null whenever type 102 rows exist.
     */
    private VipBalanceRecord vip;

    public VipTodayDzAdapter(BaseActivity activity, List<MultiItem> data, VipBalanceRecord vip) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(103, R.layout.item_c_sale_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(106, R.layout.item_c_basket_title);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        // No setter exists in this class, so every bind uses the record given here.
        this.vip = vip;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, MultiItem item) {
        DocItem data = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                // Title rows show only the type, background and time. Unlike the other title
                // bindings, no debt figure appears here.
                UnitHelper.setDocTypeText(helper.getView(R.id.doc_type_tv), data.getDocType().getShortDesc());
                helper.setBackgroundRes(R.id.doc_type_tv, data.getDocType().getResId());
                helper.setText(R.id.time_tv, UnitHelper.formatDocTime(data.getCreatedTime()));
                return;
            case 102:
                // The debt is owed minus paid. For example, 80 owed with 30 paid shows 50. The
                // text is written before the visibility check, so it is current whenever the view
                // is shown.
                TextColorHelper.setColoredText(helper.getView(R.id.bottom_left_tv), "赊欠:", MoneyFormatter.format(Double.valueOf(MoneyFormatter.subtract(data.getQkMoney(), data.getQkPaidMoney()))), R.color.colorPrimary);
                // The left text is shown only for members flagged as balance-clear and is removed
                // from the layout otherwise.
                if (this.vip.getDidBalanceClear()) {
                    helper.setGone(R.id.bottom_left_tv, true);
                } else {
                    helper.setGone(R.id.bottom_left_tv, false);
                }
                helper.setText(R.id.bottom_right_tv, "小计:" + data.getDzMoney());
                return;
            case 104:
                helper.setText(R.id.name_tv, data.getDzName());
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                TextView countTv = helper.getView(R.id.count_tv);
                // Both branches set the drawable, so recycled count views drop a stale unpack
                // icon. The flag defaults to false.
                if (NumberUtils.toBoolean(data.getUnpackFlag(), false)) {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(UnitHelper.getUnpackDrawable(this.mContext), null, null, null);
                    return;
                } else {
                    countTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    return;
                }
            case 105:
                helper.setText(R.id.common_tv, data.getDesc());
                return;
            case 107:
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                return;
            case 108:
                helper.setText(R.id.pay_money_tv, data.getPayMode() + ": " + data.getDzMoney());
                // The discount line is invisible at exactly zero, but its text is still written.
                helper.setVisible(R.id.discount_money_tv, data.getDiscountMoney().doubleValue() != 0.0d);
                helper.setText(R.id.discount_money_tv, "优惠: " + MoneyFormatter.format(data.getDiscountMoney()));
                return;
            // Types 103, 106 and any unregistered type return without binding.
            default:
                return;
        }
    }
}
