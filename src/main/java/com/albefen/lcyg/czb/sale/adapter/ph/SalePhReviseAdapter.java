/*
 * Binds the lines of a 配货 order under revision, one SaleDetail per row. Count, price and money are
 * built only from the fields ending in 2. The name and count text depend on the unpack flag. The
 * row layout and the delete button are registered as child click targets for the host to handle.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 配货订单子修改适配器
 */
public class SalePhReviseAdapter extends ByBaseQuickAdapter<SaleDetail, BaseViewHolder> {
    public SalePhReviseAdapter(BaseActivity activity, @Nullable List<SaleDetail> data) {
        super(activity, R.layout.item_sale_ph_revise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleDetail detail) {
        // A single builder makes the name. Split lines start with the 拆分 label, with red and
        // size_sp_16 calls chained after it. Every line then appends the product name and the spec
        // in parentheses when present, followed by a size_sp_12 call.
        SpannableFactory.SpanBuilder nameBuilder = SpannableFactory.createEmpty();
        if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
            SaleUnitType.of(detail.getUnpackMode());
            nameBuilder.append("拆分");
            nameBuilder.foregroundColor(context.getResources().getColor(R.color.colorRed))
                    .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_16));
        }
        nameBuilder.append(detail.getProductName())
                .append(StringUtils.wrapIfPresent(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
        helper.setText(R.id.product_name_tv, nameBuilder.build());

        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
        // A null unpack flag counts as not split.
        if (NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
            SaleUnitType saleUnitType = SaleUnitType.of(detail.getUnpackMode());
            // Split package lines always show UnpackCount2, even when it is zero, and add
            // UnpackWeight2 only when it is non-zero. Other split modes show only UnpackWeight2.
            if (saleUnitType == SaleUnitType.PACKAGE) {
                countBuilder.append(MoneyUtils.formatAmount(detail.getUnpackCount2()) + detail.getProductUnitName());
                countBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                if (NullSafe.doubleOrZero(detail.getUnpackWeight2()) != 0d) {
                    countBuilder.append(MoneyUtils.formatAmount(detail.getUnpackWeight2()) + CommonUtils.getWeightUnit());
                }
            } else {
                countBuilder.append(MoneyUtils.formatAmount(detail.getUnpackWeight2()) + CommonUtils.getWeightUnit());
                countBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {

            ShipType shipType = ShipType.of(detail.getSaleMode());
            // Package lines always show Count2. When a per-package weight is set, they add a
            // weight computed from Count2 and that package weight with MoneyUtils.multiplyWeight,
            // rather than the stored Weight2.
            if (shipType == ShipType.PACKAGE) {
                countBuilder.append(MoneyUtils.formatAmount(detail.getProductCount2()) + detail.getProductUnitName())
                        .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                if (NullSafe.doubleOrZero(detail.getPackageWeight()) != 0d) {
                    countBuilder.append(MoneyUtils.multiplyWeight(detail.getProductCount2(), detail.getPackageWeight())
                            + CommonUtils.getWeightUnit());
                }
            } else {
                // Other ship types always show Weight2 and add Count2 only when it is non-zero.
                countBuilder.append(MoneyUtils.formatAmount(detail.getProductWeight2()) + CommonUtils.getWeightUnit())
                        .foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                if (NullSafe.doubleOrZero(detail.getProductCount2()) != 0d) {
                    countBuilder.append(MoneyUtils.formatAmount(detail.getProductCount2())
                            + detail.getProductUnitName());
                }
            }
        }
        helper.setText(R.id.product_count_tv, countBuilder.build());

        // The price is shown with three decimals and the money through moneyText. Neither is
        // masked, because this adapter reads no price setting.
        helper.setText(R.id.product_price_tv, MoneyUtils.priceWithScale(detail.getProductPrice2(), 3));
        helper.setText(R.id.product_total_money_tv, MoneyUtils.moneyText(detail.getSaleMoney2()));

        // Both views route their taps to the adapter's item-child click listener with this row's
        // position.
        helper.addOnClickListener(R.id.layout, R.id.delete_btn);
    }
}
