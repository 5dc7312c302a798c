/*
 * Fills the horizontal print-preview list with one row per sale detail: product name, a
 * quantity/weight text, unit price and amount. Three show/hide switches are read from preferences
 * once, when the adapter is built, and `convert` uses them to swap any hidden column for the mask
 * "***". `convert` always fills all four text views, so a recycled row keeps nothing from a
 * previous item.
 */
package com.albefen.lcyg.czb.setting.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class PrintHorPreviewAdapter extends BaseQuickAdapter<SaleDetail, BaseViewHolder> {

    /**
     * Copies of the print switches, taken when the adapter is created, so a later change to the
     * preferences shows up only in a new adapter.
     */
    private boolean showWeight;
    private boolean showPrice;
    private boolean showMoney;

    public PrintHorPreviewAdapter(@Nullable List<SaleDetail> data) {
        super(R.layout.item_print_hor_preview, data);

        // Each switch defaults to true, so a switch that has never been saved shows its column.
        this.showWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        this.showPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        this.showMoney = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetail item) {
        helper.setText(R.id.product_name_tv, item.getProductName());

        // 数量重量
        String countStr = "";
        // The sale mode decides the order: PACKAGE lists count then weight, any other mode lists
        // weight then count. For example, count 3 and weight 12.5 in PACKAGE mode give the count
        // text followed by the weight text. A value that is zero after doubleOrDefault is left
        // out, so an item with both at zero shows an empty string.
        if(ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
            if(NumberUtils.doubleOrDefault(item.getProductCount(), 0D) != 0D) {
                countStr += MoneyUtils.formatPlainAbs(item.getProductCount(), true);
                countStr += item.getProductUnitName();
            }
            if(NumberUtils.doubleOrDefault(item.getProductWeight(), 0D) != 0D) {
                countStr += MoneyUtils.formatPlainAbs(item.getProductWeight(), true);
                countStr += CommonUtils.getWeightUnit();
            }
        }else {
            if(NumberUtils.doubleOrDefault(item.getProductWeight(), 0D) != 0D) {
                countStr += MoneyUtils.formatPlainAbs(item.getProductWeight(), true);
                countStr += CommonUtils.getWeightUnit();
            }
            if(NumberUtils.doubleOrDefault(item.getProductCount(), 0D) != 0D) {
                countStr += MoneyUtils.formatPlainAbs(item.getProductCount(), true);
                countStr += item.getProductUnitName();
            }
        }
        // The weight switch masks the whole count-and-weight text, not only the weight part.
        String count = showWeight ? countStr : "***";
        helper.setText(R.id.product_count_tv, count);
        // 单价
        String price = showPrice ? MoneyUtils.formatScaled(item.getProductPrice(), 3) : "***";
        helper.setText(R.id.product_price_tv, price);
        // 金额
        String money = showMoney ? MoneyUtils.formatMoney(item.getRealMoney()) : "***";
        helper.setText(R.id.product_prime_price_tv, money);

    }

}
