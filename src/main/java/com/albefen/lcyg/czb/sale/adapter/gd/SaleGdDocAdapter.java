/*
 * Binds the rows of a pending-order document list. Each row carries a view type number that picks
 * one of six layouts registered in the constructor, and its data is a DocItem. convert casts that
 * data before switching on the type, so every item must hold a DocItem. Product rows (104) choose
 * between a packaged layout and an unpacked layout using the item's unpack flag and sale mode.
 * Header taps on the cashier action reach the adapter's child-click listener.
 */
package com.albefen.lcyg.czb.sale.adapter.gd;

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

public class SaleGdDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SaleGdDocAdapter(BaseActivity activity, @Nullable List<MultiItem> data) {
        super(activity, data);
        // These numbers must match the item types the MultiItem entries report. Type 111 has a
        // layout but no case in convert, so its layout is shown as inflated.
        addItemType(101, R.layout.item_gd_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // The cast runs before the switch for every row type, including default, so any
        // non-DocItem data throws ClassCastException here.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                helper.setText(R.id.time_tv, CommonUtils.buildDateSpan(docItem.getCreatedTime()));
                helper.setText(R.id.doc_type_tv, "挂单");
                helper.setText(R.id.common_tv, "收银");
                helper.setTextColor(R.id.common_tv, activity.getResources().getColor(R.color.colorPrimary));
                // Registering the view routes its taps to the adapter's item-child click listener
                // instead of the row click.
                helper.addOnClickListener(R.id.common_tv);
                break;
            case 102:
                helper.setText(R.id.bottom_left_tv, "客户:" + docItem.getDzName() + "  职员:" + docItem.getEmployeeName());
                // Without this null check, string concatenation would show "小计:null".
                helper.setText(R.id.bottom_right_tv, docItem.getDzMoney() == null ? "" : "小计:" + docItem.getDzMoney());
                break;
            case 104: {
                if (docItem.getSaleProduct() != null) {
                    SaleDetail product = docItem.getSaleProduct();
                    // A null unpack flag counts as false, so rows without the flag take the
                    // packaged branch.
                    if (!NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        ShipType shipType = ShipType.of(product.getSaleMode());
                        SpannableFactory.SpanBuilder countSpanBuilder = SpannableFactory.createEmpty();
                        // Package mode lists count before weight, and other modes list weight
                        // first. A null or zero quantity is skipped. For example, count 2 with
                        // weight 0 shows only "2" plus the unit name, and if both are zero the
                        // count text is empty.
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(product.getProductCount()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatQuantity(product.getProductCount()) + product.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(product.getProductWeight()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatQuantity(product.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(product.getProductWeight()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatQuantity(product.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(product.getProductCount()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatQuantity(product.getProductCount()) + product.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countSpanBuilder.build());
                        // The name line is built from the document item's name plus the product
                        // spec, and is sized at 12sp.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append2(docItem.getDzName())
                                .append2(StringUtils.wrapOrDefault(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                                .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    } else {
                        SaleUnitType.of(product.getUnpackMode());
                        // Unpacked rows show the product name, a red "拆分" marker and the spec.
                        // Their count comes from the document item's ready-made count string
                        // rather than the product quantities.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append2(product.getProductName())
                                .append2("拆分")
                                .foregroundColor(activity.getResources().getColor(R.color.colorRed))
                                .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(StringUtils.wrapOrDefault(product.getProductSpec(), "", "(" + product.getProductSpec() + ")"))
                                .absoluteSize(activity.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }
                } else {
                    // Both fields are cleared so a recycled view does not keep the previous row's
                    // name or count.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and money are bound for every product row, whether or not a sale product
                // is present.
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            }
            case 105:
                helper.setText(R.id.content_tv, docItem.getDesc());
                break;
            case 112: {
                // TextUtils.isEmpty treats null and "" alike. For example, count "2", price "3"
                // and money "6" give "name: 2×3=6", while empty count and price give "name: 6".
                if (TextUtils.isEmpty(docItem.getDzCount()) && TextUtils.isEmpty(docItem.getDzPrice())) {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzMoney());
                } else {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                }
                break;
            }
            default:
                break;
        }
    }
}
