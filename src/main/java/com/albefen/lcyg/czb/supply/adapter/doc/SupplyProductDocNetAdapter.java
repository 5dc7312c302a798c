/*
 * Lists supply records for one product as flat rows using a single layout, and shows an
 * empty-state view when the list has no data. Each row shows the bill type, time, supplier,
 * product name with spec, price and money. It also shows a quantity span whose order depends on
 * the packaging mode. Unlike the document adapters, it reads fields straight from SupplyRecord and
 * colours the second quantity segment with textColor instead of colouring the first with
 * colorPrimary.
 */
package com.albefen.lcyg.czb.supply.adapter.doc;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 进货联网商品单据列表适配器
 */
public class SupplyProductDocNetAdapter extends ByBaseQuickAdapter<SupplyRecord, BaseViewHolder> {

    public SupplyProductDocNetAdapter(@Nullable List<SupplyRecord> data, BaseActivity activity) {
        super(activity, R.layout.item_supply_product_doc, data);
        // The empty view is built once here from the activity and shown whenever the list has no
        // items.
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(BaseViewHolder holder, SupplyRecord item) {
        // BillType.of maps the stored document type code to its short label. Its result is
        // dereferenced directly, so the code must resolve to a BillType.
        holder.setText(R.id.doc_type_tv, BillType.of(item.getDocumentType()).getShortDesc())
                .setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, item.getCreatedTime(), item.getRecordedTime()))
                .setText(R.id.common_tv, "供商:" + item.getSupplierName())
                .setText(R.id.name_tv,
                        SpannableFactory.createEmpty()
                                .append(item.getProductName())
                                .append(StringUtils.orDefault(item.getProductSpec(), "", "(" + item.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build())
                .setText(R.id.price_tv, MoneyUtils.formatPrice(item.getSupplyPrice(), 3))
                .setText(R.id.money_tv, MoneyUtils.formatMoney(item.getRealMoney()));

        PackagingType saleMode = PackagingType.of(item.getSupplyMode());
        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
        boolean packaged = saleMode == PackagingType.PACKAGE;
        // For packaged goods with count 2 and weight 8, the count segment comes first and the
        // weight segment follows in textColor. Otherwise weight comes first and the count follows
        // in textColor. A value equal to 0.0 drops its segment along with its colour.
        if (packaged) {
            if (NullSafe.doubleOrDefault(item.getProductCount(), 0.0) != 0.0) {
                builder.append(MoneyUtils.formatQuantity(item.getProductCount()) + item.getProductUnitName());
            }
            if (NullSafe.doubleOrDefault(item.getSupplyWeight(), 0.0) != 0.0) {
                builder.append(MoneyUtils.formatQuantity(item.getSupplyWeight()) + CommonUtils.getWeightUnit());
                builder.foregroundColor(context.getResources().getColor(R.color.textColor));
            }
        } else {
            if (NullSafe.doubleOrDefault(item.getSupplyWeight(), 0.0) != 0.0) {
                builder.append(MoneyUtils.formatQuantity(item.getSupplyWeight()) + CommonUtils.getWeightUnit());
            }
            if (NullSafe.doubleOrDefault(item.getProductCount(), 0.0) != 0.0) {
                builder.append(MoneyUtils.formatQuantity(item.getProductCount()) + item.getProductUnitName());
                builder.foregroundColor(context.getResources().getColor(R.color.textColor));
            }
        }

        // If both quantities are 0.0, the count view gets an empty span.
        holder.setText(R.id.count_tv, builder.build());
    }
}
