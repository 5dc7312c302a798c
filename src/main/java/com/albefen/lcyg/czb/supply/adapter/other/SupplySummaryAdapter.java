/*
 * Binds each SupplyProductSummary to a row of the wholesale bill's product list. The row shows
 * image, name, weight, count, real money, average price and the 抹零 amount. The average price is
 * taken per weight unit for weighed products and per product unit otherwise. TextViewHelper is run
 * last, after all the text is set, over four of the text views.
 */
package com.albefen.lcyg.czb.supply.adapter.other;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.supply.bean.SupplyProductSummary;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 批发账单商品列表的adapter
 */
public class SupplySummaryAdapter extends ByBaseQuickAdapter<SupplyProductSummary, BaseViewHolder> {

    public SupplySummaryAdapter(BaseActivity context, List<SupplyProductSummary> products) {
        super(context, R.layout.item_supply_summary, products);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplyProductSummary item) {
        GlideUtils.loadUrl(context, item.getImageUrl(), helper.getView(R.id.product_img_iv));
        helper.setText(R.id.product_name_tv, item.getProductName());
        // 填充组件
        double totalWeightValue = NullSafe.doubleOrZero(item.getTotalWeight());
        // A null or zero total weight leaves the field blank instead of printing "重量: 0". The same
        // rule applies to the count below.
        helper.setText(R.id.summary_weight_tv, totalWeightValue == 0 ?
                "" : "重量: " + MoneyUtils.formatQuantity(item.getTotalWeight()));

        helper.setText(R.id.summary_count_tv, NullSafe.doubleOrZero(item.getTotalCount()) == 0 ? "" :
                "数量: " + MoneyUtils.formatQuantity(item.getTotalCount()));

        helper.setText(R.id.summary_money_tv, "金额: " + MoneyUtils.formatMoney(item.getTotalRealMoney()));
        // 如果是称重包装的话
        if (PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT) {
            // For weighed products, MoneyUtils.formatAvgPrice gets the total real money and the
            // total weight with 3 as its last argument. The suffix is the app's weight unit.
            helper.setText(R.id.summary_avg_price_tv, "均价: " +
                    MoneyUtils.formatAvgPrice(item.getTotalRealMoney(), item.getTotalWeight(), 3) +
                    "/" + CommonUtils.getWeightUnit());
        } else {
            // Every mode other than WEIGHT uses the total count and the product's unit name.
            helper.setText(R.id.summary_avg_price_tv, "均价: " +
                    MoneyUtils.formatAvgPrice(item.getTotalRealMoney(), item.getTotalCount(), 3) +
                    "/" + item.getProductUnitName());
        }
        // NullSafe.doubleToStringOrEmpty turns a null 抹零 amount into an empty string after the
        // label.
        helper.setText(R.id.summary_ml_money_tv, "抹零: " + NullSafe.doubleToStringOrEmpty(item.getMlMoney()));
        // This runs after every setText so that it works on the final text of the count, weight,
        // money and 抹零 views. The average price view is not passed.
        TextViewHelper.showEllipsisContent(context, helper.getView(R.id.summary_count_tv),
                helper.getView(R.id.summary_weight_tv), helper.getView(R.id.summary_money_tv),
                helper.getView(R.id.summary_ml_money_tv));
    }
}
