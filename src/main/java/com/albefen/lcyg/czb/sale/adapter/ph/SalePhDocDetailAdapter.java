/*
 * Renders the lines of one distribution document as typed rows: product content (104), a
 * description row (105), other-charge rows (112) and a line row (111). Each MultiItem carries a
 * DocItem that convert casts and reads according to the item's type. Content rows build quantity
 * text from the sale detail's second count and weight fields, or show a red "拆分" tag for unpacked
 * rows. Their amount comes from the real money value. Line rows have a layout but no case in
 * convert.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 配货单据明细Adapter
 */
public class SalePhDocDetailAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * The type codes must match the itemType values given to each MultiItem when the list is
     * built.
     */
    public SalePhDocDetailAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(104, R.layout.item_sale_doc_detail_content);
        addItemType(105, R.layout.item_sale_doc_detail_peel);
        addItemType(112, R.layout.item_sale_doc_detail_other);
        addItemType(111, R.layout.item_sale_doc_detail_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        // Every row's data must be a DocItem, because the cast comes before the type switch.
        DocItem item = (DocItem) multiItem.getData();
        // Dispatches on the data item's own type.
        switch (multiItem.getItemType()) {
            case 104:
                if (item.getSaleProduct() != null) {
                    SaleDetail saleProduct = item.getSaleProduct();
                    // A null unpack flag counts as not unpacked.
                    if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                        ShipType shipType = ShipType.of(saleProduct.getSaleMode());
                        SpannableFactory.SpanBuilder countSpanBuilder = SpannableFactory.createEmpty();
                        // In package mode the count is listed before the weight; in other modes
                        // the weight comes first. Zero or null parts are skipped, so count 2 with
                        // weight 0 shows only "2" and the unit name.
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(saleProduct.getProductCount2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductCount2(), true) + saleProduct.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(saleProduct.getProductWeight2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductWeight2(), true) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(saleProduct.getProductWeight2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductWeight2(), true) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(saleProduct.getProductCount2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductCount2(), true) + saleProduct.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countSpanBuilder.build());
                        // Normal rows are named from the doc item's DzName, with the spec added
                        // through StringUtils.selectString.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(item.getDzName())
                                .append2(StringUtils.selectString(saleProduct.getProductSpec(), "", "(" + saleProduct.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    } else {
                        SaleUnitType saleUnitType = SaleUnitType.of(saleProduct.getUnpackMode());
                        // Unpacked rows use the sale detail's product name behind a red "拆分"
                        // prefix.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(saleProduct.getProductName())
                                .append2(StringUtils.selectString(saleProduct.getProductSpec(), "", "(" + saleProduct.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        // The unpacked quantity is the doc item's prepared DzCount string, not the
                        // numeric fields.
                        helper.setText(R.id.count_tv, item.getDzCount());
                    }
                } else {
                    // Without a sale detail, both labels are cleared so recycled views do not show
                    // stale text.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                helper.setText(R.id.price_tv, item.getDzPrice());
                // The amount column uses RealMoney rather than DzMoney.
                helper.setText(R.id.money_tv, item.getRealMoney());
                break;
            case 105:
                // Description rows show only the doc item's description text.
                helper.setText(R.id.content_tv, item.getDesc());
                break;
            case 112:
                // Without count and price, the line reads name then amount, for example "运费  20".
                // Otherwise it reads as a formula, for example "运费  2×10=20".
                if(TextUtils.isEmpty(item.getDzCount()) && TextUtils.isEmpty(item.getDzPrice())){
                    helper.setText(R.id.content_tv, item.getDzName() + "  " + item.getDzMoney());
                }else {
                    helper.setText(R.id.content_tv, item.getDzName() + "  " + item.getDzCount()+"×" +item.getDzPrice()+"="+item.getDzMoney());
                }
                // The amount is already inside the content text, so the separate money column is
                // blanked.
                helper.setText(R.id.money_tv, "");
                break;
        }
    }
}
