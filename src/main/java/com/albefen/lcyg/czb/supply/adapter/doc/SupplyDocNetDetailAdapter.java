/*
 * Binds the detail view of a supply document. It has only three row types: product lines (104),
 * other charges (112) and a divider (111). Its product rows follow the same rules as
 * SupplyDocNetAdapter: highlighted first segment and zero quantities skipped. Quantities are
 * formatted with formatQuantityOpt(value, true) instead of formatQuantity. It also dispatches on
 * the MultiItem's own item type instead of the holder's view type.
 */
package com.albefen.lcyg.czb.supply.adapter.doc;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 进货联网单据详情适配器
 */
public class SupplyDocNetDetailAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {


    public SupplyDocNetDetailAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        // These codes match the ones used by SupplyDocNetAdapter, so the same MultiItem lists can
        // feed either adapter, using the detail layouts.
        addItemType(104, R.layout.item_sale_doc_detail_content);
        addItemType(112, R.layout.item_sale_doc_detail_other);
        addItemType(111, R.layout.item_sale_doc_detail_line);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        DocItem data = (DocItem) item.getData();
        // Because this switches on item.getItemType(), each item's type must equal the type it was
        // registered and inflated with. Type 111 falls through with nothing bound.
        switch (item.getItemType()) {
            case 104:
                // The product item is read from the same DocItem as data and must be non-null for
                // the spec and unit lookups below.
                SupplyProductItem info = ((DocItem) item.getData()).getSupplyProduct();
                holder.setText(R.id.name_tv,
                        SpannableFactory.createEmpty()
                                .append(data.getDzName())
                                .append(StringUtils.orDefault(info.getProductSpec(), "", "(" + info.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                PackagingType saleMode = PackagingType.of(data.getSupplyMode());
                SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                boolean packaged = saleMode == PackagingType.PACKAGE;
                // Packaged goods lead with count, others with weight, and whichever leads is
                // coloured colorPrimary. If the leading value is 0.0, the remaining segment is
                // shown uncoloured.
                if (packaged) {
                    if (NullSafe.doubleOrDefault(data.getCount(), 0.0) != 0.0) {
                        // The true flag is passed to formatQuantityOpt on all four quantity paths.
                        builder.append(MoneyUtils.formatQuantityOpt(data.getCount(), true) + info.getProductUnitName());
                        builder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.doubleOrDefault(data.getWeight(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantityOpt(data.getWeight(), true) + CommonUtils.getWeightUnit());
                    }
                } else {
                    if (NullSafe.doubleOrDefault(data.getWeight(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantityOpt(data.getWeight(), true) + CommonUtils.getWeightUnit());
                        builder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.doubleOrDefault(data.getCount(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantityOpt(data.getCount(), true) + info.getProductUnitName());
                    }
                }

                holder.setText(R.id.count_tv, builder.build());
                holder.setText(R.id.price_tv, data.getDzPrice());
                holder.setText(R.id.money_tv, data.getDzMoney());
                break;
            case 112:
                // The whole equation goes into content_tv with two spaces after the name.
                holder.setText(R.id.content_tv, data.getDzName() + "  " + data.getDzCount() + "×" + data.getDzPrice() + "=" + data.getDzMoney());
                // money_tv is cleared explicitly so the charge row shows no amount in the money
                // column.
                holder.setText(R.id.money_tv, "");
                break;
        }
    }
}
