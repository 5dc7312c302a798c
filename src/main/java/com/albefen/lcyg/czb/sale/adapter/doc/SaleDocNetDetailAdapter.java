/*
 * Binds the rows of a sale document detail list, where each row's data is a DocItem wrapped in a
 * MultiItem. The constructor maps view types 104, 105, 112 and 111 to layouts, and convert fills
 * each view by type. A type 104 row formats count and weight from its SaleDetail, or shows the
 * preformatted DocItem count when the item is unpacked. Type 105 shows a description, and type 112
 * packs name, count, price and money into one text. Type 111 has a layout but no branch in
 * convert, so its rows show the layout as inflated.
 */
package com.albefen.lcyg.czb.sale.adapter.doc;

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

public class SaleDocNetDetailAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    public SaleDocNetDetailAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(104, R.layout.item_sale_doc_detail_content);
        addItemType(105, R.layout.item_sale_doc_detail_peel);
        addItemType(112, R.layout.item_sale_doc_detail_other);
        addItemType(111, R.layout.item_sale_doc_detail_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // The cast runs before the switch for every row type, so every MultiItem in this adapter
        // must carry a DocItem, including type 111 and 105 rows.
        DocItem saleItem = (DocItem) item.getData();
        switch (item.getItemType()){
            case 104 :
                if(saleItem.getSaleProduct() != null){
                    SaleDetail product = saleItem.getSaleProduct();
                    // A null unpack flag counts as false, so such an item takes the normal
                    // count-and-weight path.
                    Boolean unpackFlag = NullSafe.booleanOrDefault(saleItem.getUnpackFlag(),false);
                    if(!unpackFlag){
                        ShipType shipType = ShipType.of(product.getSaleMode());
                        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                        // The order of the two parts depends on the ship mode. PACKAGE lists count
                        // then weight, and every other mode lists weight then count. A part whose
                        // value is zero after NullSafe.doubleOrZero is left out. For example, a
                        // package row with count 3 and weight 0 shows only the count with its unit
                        // name.
                        if(shipType == ShipType.PACKAGE){
                            if(NullSafe.doubleOrZero(product.getProductCount()) != 0d){
                                countBuilder.append2(MoneyUtils.formatDecimal(product.getProductCount(),true) + product.getProductUnitName());
                            }
                            if(NullSafe.doubleOrZero(product.getProductWeight()) != 0d){
                                countBuilder.append2(MoneyUtils.formatDecimal(product.getProductWeight(),true) + CommonUtils.getWeightUnit());
                            }
                        }else {
                            if(NullSafe.doubleOrZero(product.getProductWeight()) != 0d){
                                countBuilder.append2(MoneyUtils.formatDecimal(product.getProductWeight(),true) + CommonUtils.getWeightUnit());
                            }
                            if(NullSafe.doubleOrZero(product.getProductCount()) != 0d){
                                countBuilder.append2(MoneyUtils.formatDecimal(product.getProductCount(),true) + product.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countBuilder.build());
                        // The name comes from the DocItem's dzName, not the product name. The spec
                        // is added in parentheses only when it is non-empty, so a spec "5kg" gives
                        // "(5kg)".
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(saleItem.getDzName())
                                .append2(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                                .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    }else {
                        SaleUnitType type = SaleUnitType.of(product.getUnpackMode());
                        // Unpacked items show the product name followed by the red "拆分" marker,
                        // then the spec in parentheses when it is non-empty.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(product.getProductName())
                                .append2("拆分")
                                .foregroundColor(activity.getResources().getColor(R.color.colorRed))
                                .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                                .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        // The count for unpacked items is taken as the DocItem's already formatted
                        // dzCount string rather than rebuilt from the product fields.
                        helper.setText(R.id.count_tv, saleItem.getDzCount());
                    }
                }else{
                    // Rows without a SaleDetail clear name and count so a recycled view does not
                    // keep the previous row's text.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }

                // Price and money are set from the DocItem's strings on both branches above,
                // including rows with no product.
                helper.setText(R.id.price_tv,saleItem.getDzPrice());
                helper.setText(R.id.money_tv, saleItem.getDzMoney());
                break;
            case 105:
                helper.setText(R.id.content_tv,saleItem.getDesc());
                break;
            case 112:
                // When both count and price are empty, the row shows "name  money". Otherwise it
                // shows "name  count×price=money", so name Freight, count 2, price 5 and money 10
                // give "Freight  2×5=10".
                if(TextUtils.isEmpty(saleItem.getDzCount()) && TextUtils.isEmpty(saleItem.getDzPrice())){
                    helper.setText(R.id.content_tv,saleItem.getDzName() + "  " + saleItem.getDzMoney());
                }else {
                    helper.setText(R.id.content_tv, saleItem.getDzName() + "  " + saleItem.getDzCount() + "×" + saleItem.getDzPrice() + "=" + saleItem.getDzMoney());
                }
                // The money column is blanked because the money already appears inside the content
                // text.
                helper.setText(R.id.money_tv, "");
                break;
        }
    }
}
