/*
 * Binds a per-sale document list, with a title row (type 101) carrying a SaleRecord and product
 * rows (types 104 and 113) carrying a SaleDetail. The two product types use different layouts but
 * share one binding branch. That branch builds the count text from count and weight in the order
 * set by the ship mode, or from unpack values for unpacked items. It then sets price and real
 * money. Numbers here go through MoneyUtils.formatNumber.
 */
package com.albefen.lcyg.czb.sale.adapter.doc;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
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
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleProductDocNetAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    public SaleProductDocNetAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(113, R.layout.item_c_sale_content_last);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        switch (helper.getItemViewType()){
            case 101:{
                SaleRecord sale = (SaleRecord) item.getData();
                // The document type code is turned into a BillType and its short description is
                // shown.
                helper.setText(R.id.doc_type_tv, BillType.of(sale.getDocumentType()).getShortDesc());
                // The time text is built from both the created and recorded times of the sale.
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(activity, sale.getCreatedTime(), sale.getRecordedTime()));
                helper.setText(R.id.common_tv, "客户:" + sale.getVipName());
                TextView commonTv = helper.getView(R.id.common_tv);
                // Clears any drawables the layout places around the customer text, on every bind
                // of a title row.
                commonTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            }
            // Type 113 falls through to the 104 branch, so both render from the same SaleDetail
            // fields; only their layouts differ.
            case 113 :
            case 104 :{
                SaleDetail product = (SaleDetail) item.getData();
                // A null unpack flag is treated as false.
                Boolean unpackFlag = NullSafe.booleanOrDefault(product.getUnpackFlag(),false);
                if(!unpackFlag){
                    ShipType shipType = ShipType.of(product.getSaleMode());
                    SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                    // PACKAGE mode lists count then weight, and other modes list weight then
                    // count. Zero values after NullSafe.doubleOrZero are skipped, so count 5 and
                    // weight 0 in PACKAGE mode show only the count with its unit name.
                    if(shipType == ShipType.PACKAGE){
                        if(NullSafe.doubleOrZero(product.getProductCount()) != 0d){
                            countBuilder.append2(MoneyUtils.formatNumber(product.getProductCount()) + product.getProductUnitName());
                        }
                        if(NullSafe.doubleOrZero(product.getProductWeight()) != 0d){
                            countBuilder.append2(MoneyUtils.formatNumber(product.getProductWeight()) + CommonUtils.getWeightUnit());
                        }
                    }else {
                        if(NullSafe.doubleOrZero(product.getProductWeight()) != 0d){
                            countBuilder.append2(MoneyUtils.formatNumber(product.getProductWeight()) + CommonUtils.getWeightUnit());
                        }
                        if(NullSafe.doubleOrZero(product.getProductCount()) != 0d){
                            countBuilder.append2(MoneyUtils.formatNumber(product.getProductCount()) + product.getProductUnitName());
                        }
                    }
                    helper.setText(R.id.count_tv, countBuilder.build());
                    helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                            .append2(product.getProductName())
                            .append2(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                            .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                }else {
                    SaleUnitType type = SaleUnitType.of(product.getUnpackMode());
                    // For unpacked items the red "拆分" marker comes before the product name,
                    // followed by the spec in parentheses when it is non-empty.
                    helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                            .append2("拆分")
                            .foregroundColor(activity.getResources().getColor(R.color.colorRed))
                            .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .append2(product.getProductName())
                            .append2(StringUtils.ifEmptyElse(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                            .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                            .build());
                    // A PACKAGE unpack mode shows unpack count and weight with the unit name,
                    // trimmed. A WEIGHT mode shows the unpack weight with the weight unit.
                    if(type == SaleUnitType.PACKAGE){
                        helper.setText(R.id.count_tv, CommonUtils.formatCountAndWeightWithUnit(product.getUnpackCount(),product.getUnpackWeight(),product.getProductUnitName()).trim());
                    }else if(type == SaleUnitType.WEIGHT){
                        helper.setText(R.id.count_tv, MoneyUtils.formatNumber(product.getUnpackWeight()) + CommonUtils.getWeightUnit());
                    }
                }
                // Price uses a scale argument of 3, and the money column shows the real money
                // rather than the sale money.
                helper.setText(R.id.price_tv, MoneyUtils.formatWithScale(product.getProductPrice(),3));
                helper.setText(R.id.money_tv, MoneyUtils.formatMoney(product.getRealMoney()));
                break;
            }
        }
    }
}
