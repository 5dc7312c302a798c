/*
 * Renders distribution detail lines as typed rows: product content (104), description (105), other
 * charges (112) and a line row (111). Each MultiItem carries a DocItem that convert casts and
 * reads according to the item's type. Content rows build quantity text from the sale detail's
 * primary count and weight fields, or show a red "拆分" tag with the doc item's count string for
 * unpacked rows. Price and amount on content rows are masked as "***" unless the tenant's
 * SHOW_PH_PRICE setting is "1". That setting is read once, in the constructor, into a final field
 * shared by every bind.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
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

import app.dao.TenantConfigDao;

/**
 * 配货明细Adapter,未开启显示配货价格时价格与金额显示为***
 */
public class SalePhKdDetailAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. A change to the tenant setting shows only in an adapter
     * built after it.
     */
    private final boolean showPhPrice;

    public SalePhKdDetailAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(104, R.layout.item_sale_doc_detail_content);
        addItemType(105, R.layout.item_sale_doc_detail_peel);
        addItemType(112, R.layout.item_sale_doc_detail_other);
        // The line row reuses the document-list line layout. These codes must match the itemType
        // values given to each MultiItem.
        addItemType(111, R.layout.item_sale_doc_line);
        TenantConfigDao tenantConfigDao = TenantConfigDao.create();
        // A missing setting defaults to "0", so prices stay masked unless the stored value is
        // exactly "1".
        showPhPrice = tenantConfigDao.getValueOrDefault(TenantSettingKey.SHOW_PH_PRICE.name(), "0").equals("1");
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        // Every row must carry a DocItem, since the cast runs before the type switch.
        DocItem item = (DocItem) multiItem.getData();
        switch (multiItem.getItemType()) {
            case 104:
                if (item.getSaleProduct() != null) {
                    SaleDetail saleProduct = item.getSaleProduct();
                    // A null unpack flag counts as not unpacked.
                    if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                        ShipType shipType = ShipType.of(saleProduct.getSaleMode());
                        SpannableFactory.SpanBuilder countSpanBuilder = SpannableFactory.createEmpty();
                        // Package mode lists count then weight; other modes list weight then
                        // count. Zero or null parts are skipped. A weight-mode row with weight 0
                        // and count 4 shows only "4" with the unit name.
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(saleProduct.getProductCount()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductCount(), true) + saleProduct.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(saleProduct.getProductWeight()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductWeight(), true) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(saleProduct.getProductWeight()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductWeight(), true) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(saleProduct.getProductCount()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumberTrimmed(saleProduct.getProductCount(), true) + saleProduct.getProductUnitName());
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
                        // Unpacked rows use the sale detail's product name after a red "拆分"
                        // prefix.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(saleProduct.getProductName())
                                .append2(StringUtils.selectString(saleProduct.getProductSpec(), "", "(" + saleProduct.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        // The unpacked quantity comes from the doc item's DzCount string, not the
                        // numeric fields.
                        helper.setText(R.id.count_tv, item.getDzCount());
                    }
                } else {
                    // Without a sale detail, both labels are cleared so a recycled view keeps no
                    // old text.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and amount are masked together, so neither value shows while the setting
                // is off. The amount uses RealMoney.
                helper.setText(R.id.price_tv, showPhPrice ? item.getDzPrice() : "***");
                helper.setText(R.id.money_tv,  showPhPrice ? item.getRealMoney() : "***");
                break;
            case 105:
                // Description rows show only the doc item's description.
                helper.setText(R.id.content_tv, item.getDesc());
                break;
            case 112:
                // Without count and price, the line is name then amount, for example "运费  20".
                // Otherwise it is written as count×price=amount. Charge rows ignore the
                // price-masking setting.
                if(TextUtils.isEmpty(item.getDzCount()) && TextUtils.isEmpty(item.getDzPrice())){
                    helper.setText(R.id.content_tv, item.getDzName() + "  " + item.getDzMoney());
                }else {
                    helper.setText(R.id.content_tv, item.getDzName() + "  " + item.getDzCount()+"×" +item.getDzPrice()+"="+item.getDzMoney());
                }
                // The amount already sits in the content text, so the money column is blanked.
                helper.setText(R.id.money_tv, "");
                break;
        }
    }
}
