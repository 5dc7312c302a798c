/*
 * Binds one 配货 operation line per SaleDetail and shows two rows of figures. The first row of
 * count, price and money comes from the primary fields, and the second row comes from the fields
 * ending in 2. For each row, the unpack flag chooses the source: split lines use the unpack mode
 * and the unpack count and weight, while other lines use the sale mode and the product count and
 * weight. Price visibility comes from a tenant setting that is read once when the adapter is
 * built. Taps on more_iv and ph_tv go to the item-child click listener.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

import androidx.annotation.Nullable;

import app.dao.TenantConfigDao;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SalePhOprAdapter extends ByBaseQuickAdapter<SaleDetail, BaseViewHolder> {

    /**
     * Read once per adapter from the tenant config. Only the stored value "1" shows prices, and a
     * missing key falls back to "0", which hides them. A setting changed later only takes effect
     * in a newly built adapter.
     */
    private boolean showPrice = TenantConfigDao.create()
            .getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0")
            .equals("1");

    public SalePhOprAdapter(BaseActivity activity, @Nullable List<SaleDetail> data) {
        super(activity, R.layout.item_sale_ph_opr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetail detail) {
        // This first text is always replaced below, either by the split label span or by the plain
        // name.
        helper.setText(R.id.product_name_tv, detail.getProductName());

        SpannableFactory.SpanBuilder nameBuilder = SpannableFactory.createEmpty();
        // A null unpack flag counts as not split.
        if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
            SaleUnitType.of(detail.getUnpackMode());
            nameBuilder.append("拆分");
            // The red color and size_sp_10 calls are chained right after 拆分 is appended and before
            // the product name follows.
            nameBuilder.foregroundColor(context.getResources().getColor(R.color.colorRed))
                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_10));
            nameBuilder.append(detail.getProductName());
            helper.setText(R.id.product_name_tv, nameBuilder.build());
        } else {
            helper.setText(R.id.product_name_tv, detail.getProductName());
        }

        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
        if(!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)){
            ShipType saleUnitType = ShipType.of(detail.getSaleMode());
            // Package lines always show the count in the primary color, even when it is zero. A
            // weight follows only when a per-package weight is set. That weight is derived from
            // the count and the package weight through MoneyUtils.multiplyWeight rather than taken
            // from the stored weight.
            if (saleUnitType == ShipType.PACKAGE) {
                countBuilder.appendLine(MoneyUtils.formatAmount(detail.getProductCount()) + detail.getProductUnitName())
                        .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                if (NullSafe.doubleOrZero(detail.getPackageWeight()) != 0d) {
                    countBuilder.append(MoneyUtils.multiplyWeight(detail.getProductCount(), detail.getPackageWeight())
                            + CommonUtils.getWeightUnit());
                }
            } else {
                // Non-package lines always lead with the stored weight and add the count only when
                // it is non-zero.
                countBuilder.appendLine(MoneyUtils.formatAmount(detail.getProductWeight()) + CommonUtils.getWeightUnit())
                        .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                if (NullSafe.doubleOrZero(detail.getProductCount()) != 0d) {
                    countBuilder.append(MoneyUtils.formatAmount(detail.getProductCount()) + detail.getProductUnitName());
                }
            }
        }else{
            SaleUnitType saleUnitType = SaleUnitType.of(detail.getUnpackMode());
            // Split package lines show the unpack count and add the unpack weight only when it is
            // non-zero. Other split modes show just the unpack weight.
            if (saleUnitType == SaleUnitType.PACKAGE) {
                countBuilder.appendLine(MoneyUtils.formatAmount(detail.getUnpackCount()) + detail.getProductUnitName())
                        .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                if (NullSafe.doubleOrZero(detail.getUnpackWeight()) != 0d) {
                    countBuilder.append(MoneyUtils.formatAmount(detail.getUnpackWeight())
                            + CommonUtils.getWeightUnit());
                }
            } else {
                countBuilder.append(MoneyUtils.formatAmount(detail.getUnpackWeight()) + CommonUtils.getWeightUnit())
                        .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        helper.setText(R.id.product_count_tv, countBuilder.build());
        // The primary price keeps three decimals through priceWithScale. Both price and money are
        // replaced by "***" when the setting hides them.
        helper.setText(R.id.product_price_tv, showPrice ?
                MoneyUtils.priceWithScale(detail.getProductPrice(), 3) : "***");
        helper.setText(R.id.product_money_tv, showPrice ?
                MoneyUtils.moneyText(detail.getSaleMoney()) : "***");
        SpannableFactory.SpanBuilder countBuilder2 = SpannableFactory.createEmpty();
        // The second row mirrors the first using the fields ending in 2, but every figure is
        // optional. A zero or null count or weight leaves its part out, so a line with no second
        // figures shows an empty row.
        if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
            SaleUnitType saleUnitType = SaleUnitType.of(detail.getUnpackMode());
            if (saleUnitType == SaleUnitType.PACKAGE) {
                if (NullSafe.doubleOrZero(detail.getUnpackCount2()) != 0d) {
                    countBuilder2.appendLine(MoneyUtils.formatAmount(detail.getUnpackCount2()) + detail.getProductUnitName());
                    countBuilder2.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
                if (NullSafe.doubleOrZero(detail.getUnpackWeight2()) != 0d) {
                    countBuilder2.append(MoneyUtils.formatAmount(detail.getUnpackWeight2()) + CommonUtils.getWeightUnit());
                }
            } else {
                if (NullSafe.doubleOrZero(detail.getUnpackWeight2()) != 0d) {
                    countBuilder2.append(MoneyUtils.formatAmount(detail.getUnpackWeight2()) + CommonUtils.getWeightUnit());
                    countBuilder2.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
        } else {
            ShipType shipType = ShipType.of(detail.getSaleMode());
            if (shipType == ShipType.PACKAGE) {
                if (NullSafe.doubleOrZero(detail.getProductCount2()) != 0d) {
                    countBuilder2.appendLine(MoneyUtils.formatAmount(detail.getProductCount2()) + detail.getProductUnitName())
                            .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
                // The derived weight needs both a non-zero Count2 and a non-zero package weight.
                // With Count2 at 0, the whole package part of the second row stays empty.
                if (NullSafe.doubleOrZero(detail.getProductCount2()) != 0d
                        && NullSafe.doubleOrZero(detail.getPackageWeight()) != 0) {
                    countBuilder2.append(MoneyUtils.multiplyWeight(detail.getProductCount2(), detail.getPackageWeight()) + CommonUtils.getWeightUnit());
                }
            } else {
                if (NullSafe.doubleOrZero(detail.getProductWeight2()) != 0d) {
                    countBuilder2.appendLine(MoneyUtils.formatAmount(detail.getProductWeight2()) + CommonUtils.getWeightUnit())
                            .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                }
                if (NullSafe.doubleOrZero(detail.getProductCount2()) != 0d) {
                    countBuilder2.append(MoneyUtils.formatAmount(detail.getProductCount2()) + detail.getProductUnitName());
                }
            }
        }

        helper.setText(R.id.product_count_tv2, countBuilder2.build());
        // When prices are hidden, a zero or null second price shows blank instead of "***", so an
        // unset second row stays empty. When prices are shown, the value has three decimals or is
        // empty.
        helper.setText(R.id.product_price_tv2, showPrice ?
                NullSafe.doubleToFixedStringOrEmpty(detail.getProductPrice2(), 3) :
                NullSafe.doubleOrZero(detail.getProductPrice2()) == 0 ? "" : "***");
        // The second money figure follows the same masking rule and has no fixed scale when shown.
        helper.setText(R.id.product_money_tv2, showPrice ?
                NullSafe.doubleToStringOrEmpty(detail.getSaleMoney2()) :
                NullSafe.doubleOrZero(detail.getSaleMoney2()) == 0 ? "" : "***");

        // Both views are child click targets, so the host receives their taps through the
        // adapter's item-child click listener together with this row's position.
        helper.addOnClickListener(R.id.more_iv, R.id.ph_tv);
    }
}
