/*
 * Fills the vertical print-preview list with labelled, styled lines for each sale detail:
 * quantity/weight, unit price and amount. The three show/hide switches are read from preferences
 * once, in the constructor. `convert` assembles each line with a SpannableFactory span builder, so
 * parts of it can be sized separately. A hidden value is replaced by "***" after its label. Every
 * row but the last shows a divider.
 */
package com.albefen.lcyg.czb.setting.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PrintVerPreviewAdapter extends ByBaseQuickAdapter<SaleDetail, BaseViewHolder> {

    /**
     * These are fixed at construction, so a preference change shows up only in a newly built
     * adapter.
     */
    private final boolean showWeight;
    private final boolean showPrice;
    private final boolean showMoney;

    public PrintVerPreviewAdapter(BaseActivity context, @Nullable List<SaleDetail> data) {
        super(context, R.layout.item_print_ver_preview, data);

        // Each switch defaults to true when no value has been saved.
        this.showWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        this.showPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        this.showMoney = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);

    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetail item) {
        helper.setText(R.id.product_name_tv, item.getProductName());
        // 数量重量
        SpannableFactory.SpanBuilder countSpanBuilder = SpannableFactory.createEmpty().append2("数量:");
        // When the weight switch is off, only the mask is appended, and count and weight are both
        // hidden.
        if (this.showWeight) {
            // PACKAGE mode puts the count first and other modes put the weight first. Only the
            // leading number is followed by an absoluteSize call (size_sp_20), so the leading
            // figure is the one set at the larger size. A value that is zero after doubleOrDefault
            // is skipped, which can leave just the label.
            if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                if(NumberUtils.doubleOrDefault(item.getProductCount(), 0D) != 0D) {
                    countSpanBuilder.append2(MoneyUtils.formatPlain(item.getProductCount()))
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_20))
                            .append2(item.getProductUnitName());
                }
                if(NumberUtils.doubleOrDefault(item.getProductWeight(), 0D) != 0D) {
                    countSpanBuilder.append2(MoneyUtils.formatPlain(item.getProductWeight()))
                            .append2(CommonUtils.getWeightUnit());
                }
            }else {
                if(NumberUtils.doubleOrDefault(item.getProductWeight(), 0D) != 0D) {
                    countSpanBuilder.append2(MoneyUtils.formatPlain(item.getProductWeight()))
                            .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_20))
                            .append2(CommonUtils.getWeightUnit());
                }
                if(NumberUtils.doubleOrDefault(item.getProductCount(), 0D) != 0D) {
                    countSpanBuilder.append2(MoneyUtils.formatPlain(item.getProductCount()))
                            .append2(item.getProductUnitName());
                }
            }
        }else {
            countSpanBuilder.append2("***");
        }
        helper.setText(R.id.product_count_tv, countSpanBuilder.build());
        // 单价
        SpannableFactory.SpanBuilder priceSpanBuilder = SpannableFactory.createEmpty().append2("单价:");
        if(this.showPrice) {
            // Unlike the horizontal preview, which uses three-decimal scaling, the price here uses
            // formatMoneyAbs.
            priceSpanBuilder.append2(MoneyUtils.formatMoneyAbs(item.getProductPrice(), true));
        }else {
            priceSpanBuilder.append2("***");
        }
        helper.setText(R.id.product_price_tv, priceSpanBuilder.build());
        // 金额
        SpannableFactory.SpanBuilder moneySpanBuilder = SpannableFactory.createEmpty().append2("金额:");
        if(this.showMoney) {
            // The amount is set at the larger size_sp_20 size.
            moneySpanBuilder.append2(MoneyUtils.formatMoney(item.getRealMoney()))
                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_20));
        }else {
            moneySpanBuilder.append2("***");
        }
        helper.setText(R.id.product_prime_price_tv, moneySpanBuilder.build());
        // 最后一个隐藏分割线
        helper.setGone(R.id.line, helper.getLayoutPosition() - getHeaderLayoutCount() != getData().size() - 1);
    }

}
