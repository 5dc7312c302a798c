/*
 * Binds the rows of a shared supplier credit statement: a header per document, product lines,
 * one-line text entries and a subtotal, each chosen by the item's view type. convert casts the
 * payload to DocItem before the switch, so every item must carry a DocItem whatever its type.
 * Types 3 and 9 share one layout, but type 3 builds its quantity from the raw count and weight,
 * while type 9 uses the preformatted dz count.
 */
package com.albefen.lcyg.czb.core.share.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SupplierSqzdShareAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplierSqzdShareAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(2, R.layout.view_share_item_supplier_sqzd_title);
        addItemType(19, R.layout.view_share_item_supplier_sqzd_bottom);
        addItemType(3, R.layout.view_share_item_sale_doc);
        addItemType(20, R.layout.view_share_item_sale_other_doc);
        addItemType(9, R.layout.view_share_item_sale_doc);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        DocItem data = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 2: {
                // Entries stored as a bare date show month and day only. Entries with a time of
                // day use the longer month-to-seconds format.
                String timeStr = DateUtils.isDateOnly(data.getCreatedTime())
                        ? DateUtils.format(data.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_DAY)
                        : DateUtils.format(data.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC);
                helper.setText(R.id.time_tv, "● " + data.getDocType().getShortDesc() + " " + timeStr);
                // The outstanding credit is the total credit minus what has been paid. For
                // example, 500 owed with 200 paid shows 300 after formatting.
                helper.setText(R.id.content_tv, "赊欠" + MoneyUtils.formatMoney(MoneyUtils.subtract(data.getQkMoney(), data.getQkPaidMoney())));
                break;
            }
            case 3: {
                SupplyProductItem supplyProduct = data.getSupplyProduct();
                helper.setText(R.id.product_tv, data.getDzName());

                // The supply mode decides which measure comes first: package mode lists count then
                // weight, and any other mode lists weight then count.
                PackagingType packagingType = PackagingType.of(data.getSupplyMode());
                SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                if (packagingType == PackagingType.PACKAGE) {
                    // A null and a zero both read as 0 here, so a missing or zero measure is left
                    // out, and with both zero the count cell is empty. For example, package mode
                    // with count 2 and weight 0 shows only the formatted 2 followed by the product
                    // unit.
                    if (NullSafe.doubleOrDefault(data.getCount(), 0.0) != 0) {
                        // The unit comes from the linked supply product, which must be present
                        // whenever the count is non-zero.
                        builder.append2(MoneyUtils.formatAmount(data.getCount()) + supplyProduct.getProductUnitName());
                    }
                    if (NullSafe.doubleOrDefault(data.getWeight(), 0.0) != 0) {
                        builder.append2(MoneyUtils.formatAmount(data.getWeight()) + CommonUtils.getWeightUnit());
                    }

                } else {
                    if (NullSafe.doubleOrDefault(data.getWeight(), 0.0) != 0) {
                        builder.append2(MoneyUtils.formatAmount(data.getWeight()) + CommonUtils.getWeightUnit());
                    }
                    if (NullSafe.doubleOrDefault(data.getCount(), 0.0) != 0) {
                        builder.append2(MoneyUtils.formatAmount(data.getCount()) + supplyProduct.getProductUnitName());
                    }
                }

                helper.setText(R.id.count_tv, builder.build());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            }
            case 20: {
                // Joins the preformatted dz strings on one line, so name, count 3, price 5 and
                // money 15 read as "name: 3×5=15".
                helper.setText(R.id.content_tv, data.getDzName() + ": " + data.getDzCount() + "×" + data.getDzPrice() + "=" + data.getDzMoney());
                break;
            }
            case 9: {
                helper.setText(R.id.product_tv, data.getDzName());
                helper.setText(R.id.count_tv, data.getDzCount());
                helper.setText(R.id.price_tv, data.getDzPrice());
                helper.setText(R.id.money_tv, data.getDzMoney());
                break;
            }
            case 19: {
                // The subtotal line shows this DocItem's dz money.
                helper.setText(R.id.content_tv, "小计: " + data.getDzMoney());
                break;
            }
        }
    }
}
