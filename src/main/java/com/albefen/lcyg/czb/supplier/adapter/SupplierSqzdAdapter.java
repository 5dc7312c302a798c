/*
 * Renders a supplier's bill application as a flat list of mixed rows. These are a document title,
 * product, other-fee, basket and settlement lines, a divider, and a bottom row with the
 * outstanding credit and a select toggle. Each view type number registered in the constructor is
 * tied to a layout, and convert switches on the same numbers, so a new row type needs both. Every
 * MultiItem must carry a DocItem, since convert casts its data before looking at the type.
 */
package com.albefen.lcyg.czb.supplier.adapter;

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
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 供应商—申请账单adapter
 */
public class SupplierSqzdAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SupplierSqzdAdapter(BaseActivity activity, List<MultiItem> data) {
        super(activity, data);
        // Type 111 has a layout but no case in convert, so its rows show the layout unchanged.
        addItemType(110, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_sqzd_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        DocItem item = (DocItem) multiItem.getData();
        switch (helper.getItemViewType()) {
            case 110:
                TextView docTypeTv = (TextView) helper.getView(R.id.doc_type_tv);
                CommonUtils.setDocTypeText(docTypeTv, item.getDocType().getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpan(context, item.getCreatedTime(), item.getRecordedTime()));
                // The divider line is shown for every document type except the five listed, which
                // are hidden entirely as GONE.
                helper.setGone(R.id.line, item.getDocType() != BillType.GSTK
                        && item.getDocType() != BillType.GSYF
                        && item.getDocType() != BillType.GSQK
                        && item.getDocType() != BillType.GSJS
                        && item.getDocType() != BillType.GSXDJS);
                break;
            case 102:
                // Outstanding credit is the owed amount minus what has already been paid. For
                // example, 100 owed with 30 paid shows 70 after money formatting.
                TextViewHelper.appendColoredText((TextView) helper.getView(R.id.bottom_left_tv), "赊欠:",
                        MoneyUtils.formatMoney(MoneyUtils.subtract(item.getQkMoney(), item.getQkPaidMoney())), R.color.colorPrimary);
                // The icon only reflects isChoose. The click goes to the hosting screen's
                // child-click listener, which has to update the item and refresh the row for the
                // icon to change.
                helper.setImageResource(R.id.choose_iv, item.isChoose() ? R.drawable.ic_product_weight_checked: R.drawable.ic_product_weight_uncheck);
                helper.addOnClickListener(R.id.choose_iv);
                helper.setText(R.id.bottom_right_tv, "小计: " + item.getDzMoney());
                break;
            case 104:
                SupplyProductItem baseItem = item.getSupplyProduct();
                // The name is followed by the product spec through StringUtils.ifEmpty, which
                // picks between empty text and the parenthesised spec. An absolute size from the
                // 12sp dimension is then applied through the builder.
                helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append(item.getDzName()).append(StringUtils.ifEmpty(baseItem.getProductSpec() ,"", "(" + baseItem.getProductSpec() + ")")).absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12)).build());
                // 显示商品数量、重量
                PackagingType packagingType = PackagingType.of(item.getSupplyMode());
                SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                // Packaged goods list the count first, tinted colorPrimary, then the weight; other
                // modes lead with the tinted weight, then the count. Null or zero values are
                // skipped, so count 5 with weight 0 yields only the count and its unit, and an
                // item with neither shows empty text.
                if (packagingType == PackagingType.PACKAGE) {
                    if (NullSafe.orDefault(item.getCount(), 0.0D) != 0) {
                        // 有商品数量
                        countBuilder.append(MoneyUtils.formatNumber(item.getCount())+baseItem.getProductUnitName());
                        countBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.orDefault(item.getWeight(), 0.0D) != 0) {
                        // 有重量
                        countBuilder.append(MoneyUtils.formatNumber(item.getWeight()) + CommonUtils.getWeightUnit());
                    }
                } else {
                    if (NullSafe.orDefault(item.getWeight(), 0.0D) != 0) {
                        // 有重量
                        countBuilder.append(MoneyUtils.formatNumber(item.getWeight()) + CommonUtils.getWeightUnit());
                        countBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    if (NullSafe.orDefault(item.getCount(), 0.0D) != 0) {
                        // 有商品数量
                        countBuilder.append(MoneyUtils.formatNumber(item.getCount())+baseItem.getProductUnitName());
                    }
                }
                helper.setText(R.id.count_tv, countBuilder.build());
                helper.setText(R.id.price_tv, item.getDzPrice());
                helper.setText(R.id.money_tv, item.getDzMoney());
                break;
            case 107:
                // Basket rows show name, count and price as name  count×price with the money in a
                // separate view. Type 112 instead packs all four values into one name:
                // count×price=money string.
                helper.setText(R.id.content_tv, item.getDzName()+"  "+item.getDzCount()+"×"+item.getDzPrice());
                helper.setText(R.id.money_tv, item.getDzMoney());
                break;
            case 112:
                helper.setText(R.id.content_tv, item.getDzName()+": "+item.getDzCount()+"×"+item.getDzPrice()+"="+item.getDzMoney());
                break;
            case 108:
                helper.setText(R.id.pay_money_tv, item.getDesc());
                break;
            default:
                break;
        }
    }
}
