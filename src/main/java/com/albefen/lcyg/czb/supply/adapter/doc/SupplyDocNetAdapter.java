/*
 * Binds a supply document's mixed rows into one list: a header (101), product lines (104), other
 * charges (112), basket lines (107), settlement text (108), a footer (102) and a divider (111).
 * The constructor maps each type code to a layout, and convert switches on the holder's view type
 * to fill that layout from the DocItem in MultiItem.getData(). Every row shares that cast, so each
 * MultiItem must carry a DocItem. Type 111 has no case in convert, so its layout keeps its
 * inflated content.
 */
package com.albefen.lcyg.czb.supply.adapter.doc;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 进货联网单据适配器
 */
public class SupplyDocNetAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplyDocNetAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        // Each code here must match a case in convert and the item type the list builder gives
        // each MultiItem.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        DocItem data = (DocItem) item.getData();
        switch (holder.getItemViewType()) {
            case 101:
                holder.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, data.getCreatedTime(), data.getRecordedTime()));
                holder.setText(R.id.name_tv, "供商:" + data.getDzName());
                CommonUtils.setTextWithLineBreak((TextView) holder.getView(R.id.doc_type_tv), data.getDocType().getShortDesc());
                // The line view is visible for every document type except GSQK and gone for GSQK.
                holder.setGone(R.id.line, data.getDocType() != BillType.GSQK);
                break;
            case 102:
                // getSupply() is dereferenced without a check, so footer rows need a SupplyOrder
                // attached.
                SupplyOrder supply = data.getSupply();
                // An empty car number gives a blank label rather than a bare "承运单位:" prefix.
                holder.setText(R.id.bottom_left_tv,
                        TextUtils.isEmpty(supply.getCarNo()) ? "" : "承运单位:" + supply.getCarNo());
                // A null total leaves the right footer blank; otherwise the formatted total goes
                // after "小计:".
                holder.setText(R.id.bottom_right_tv,
                        data.getTotalMoney() != null ? "小计:" + MoneyUtils.formatMoney(data.getTotalMoney()) : "");
                break;
            case 104:
                // This is the same DocItem as data, fetched again, and its SupplyProductItem must
                // be non-null because spec and unit name are read from it.
                SupplyProductItem info = ((DocItem) item.getData()).getSupplyProduct();
                holder.setText(R.id.name_tv,
                        SpannableFactory.createEmpty()
                                .append(data.getDzName())
                                .append(StringUtils.orDefault(info.getProductSpec(), "", "(" + info.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                // The packaging mode picks which quantity comes first and is highlighted. For
                // packaged goods with count 3 and weight 12.5, the count plus unit comes first in
                // colorPrimary, then the weight plus weight unit. For non-packaged goods the order
                // is reversed.
                PackagingType saleMode = PackagingType.of(data.getSupplyMode());
                SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                boolean packaged = saleMode == PackagingType.PACKAGE;
                if (packaged) {
                    // A count or weight equal to 0.0 after doubleOrDefault is left out, so a row
                    // with only a weight shows just that one segment.
                    if (NullSafe.doubleOrDefault(data.getCount(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantity(data.getCount()) + info.getProductUnitName());
                        // The colour call follows its own append so that only the leading segment
                        // is highlighted.
                        builder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.doubleOrDefault(data.getWeight(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantity(data.getWeight()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    if (NullSafe.doubleOrDefault(data.getWeight(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantity(data.getWeight()) + CommonUtils.getWeightUnit());
                        builder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.doubleOrDefault(data.getCount(), 0.0) != 0.0) {
                        builder.append(MoneyUtils.formatQuantity(data.getCount()) + info.getProductUnitName());
                    }
                }

                holder.setText(R.id.count_tv, builder.build());
                // Price and money come as precomputed Dz fields and are shown without further
                // formatting.
                holder.setText(R.id.price_tv, data.getDzPrice());
                holder.setText(R.id.money_tv, data.getDzMoney());
                break;
            case 112:
                // Other charges fit on one line as "name: count×price=money", so this layout has
                // no separate money view.
                holder.setText(R.id.content_tv, data.getDzName() + ": " + data.getDzCount() + "×" + data.getDzPrice() + "=" + data.getDzMoney());
                break;
            case 107:
                // Basket rows put name, count and price in the content view (name followed by two
                // spaces), with money in its own column.
                holder.setText(R.id.content_tv, data.getDzName() + "  " + data.getDzCount() + "×" + data.getDzPrice());
                holder.setText(R.id.money_tv, data.getDzMoney());
                break;
            case 108:
                // Settlement rows show only the DocItem's description.
                holder.setText(R.id.pay_money_tv, data.getDesc());
                break;
        }
    }

}
