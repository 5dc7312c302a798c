/*
 * Binds the full VIP bill as a mixed list: each MultiItem carries a DocItem, and the holder's item
 * type picks the layout registered below and the branch in convert. It follows the same row scheme
 * as VipSqzdAdapter but uses a bottom layout without a selection checkbox and places the red split
 * tag after the product name. Only the title row's share button is forwarded as a child click;
 * every other row is display only.
 */
package com.albefen.lcyg.czb.vip.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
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
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class VipZdAllAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public VipZdAllAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        // A MultiItem whose type has no entry here has no layout. Type 111 has an entry but no
        // branch in convert, so its layout appears unbound.
        addItemType(110, R.layout.item_dz_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every item, separator rows included, must hold a DocItem, or this cast throws before the
        // switch.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 102:
                // The amount shown is QkMoney minus QkPaidMoney, for example 250 minus 250 gives
                // 0, coloured with the primary colour after the label.
                TextViewHelper.appendColoredText(
                        helper.getView(R.id.bottom_left_tv),
                        "赊欠:",
                        MoneyUtils.formatMoney(MoneyUtils.subtract(docItem.getQkMoney(), docItem.getQkPaidMoney())),
                        R.color.colorPrimary);
                helper.setText(R.id.bottom_right_tv, "小计: " + docItem.getDzMoney());
                break;
            case 104:

                // Missing product data clears name and count so recycled views lose stale text,
                // while price and money below are bound in both cases.
                if(docItem.getSaleProduct() != null) {
                    SaleDetail detail = docItem.getSaleProduct();
                    // A null unpack flag counts as false. Unpacked rows show the product name,
                    // then the red tag and the bracketed spec, and take the count text from the
                    // DocItem as is.
                    if (NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        SaleUnitType saleUnitType = SaleUnitType.of(detail.getUnpackMode());
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(detail.getProductName())
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(StringUtils.emptyOrElse(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    } else {
                        ShipType saleUnitType = ShipType.of(detail.getSaleMode());
                        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                        // Package mode puts the piece count first and the weight second, and other
                        // modes do the reverse. Zero or null parts are dropped, so a non-package
                        // sale with weight 2.5 and 0 pieces shows only the weight with the
                        // configured weight unit.
                        if (saleUnitType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(detail.getProductCount()) + detail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0) {
                                builder.append2(MoneyUtils.formatQuantity(detail.getProductCount()) + detail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, builder.build());
                        // Non-split rows take the name from getDzName and bracket the spec only
                        // when it is not empty.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(docItem.getDzName())
                                .append2(StringUtils.emptyOrElse(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                    }
                }else {
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }

                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            case 105:
                helper.setText(R.id.content_tv, docItem.getDesc());
                break;
            case 112:
                // The short name: money form is used only when both count and price are empty,
                // e.g. a fee with money 8 shows name: 8. Otherwise the count×price=money form
                // prints, even if one part is empty.
                if (TextUtils.isEmpty(docItem.getDzCount()) && TextUtils.isEmpty(docItem.getDzPrice())) {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzMoney());
                } else {
                    helper.setText(R.id.content_tv, docItem.getDzName() + ": " + docItem.getDzCount() + "×" + docItem.getDzPrice() + "=" + docItem.getDzMoney());
                }
                break;
            case 107:
                helper.setText(R.id.content_tv, docItem.getDzName() + "  " + docItem.getDzCount() + "×" + docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            case 108:
                helper.setText(R.id.pay_money_tv, docItem.getDesc());
                break;
            case 110:
                // The title combines the bill type's short description, split with line breaks,
                // with a time span built from the created and recorded times.
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), docItem.getDocType().getShortDesc());
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime()));
                // setGone takes a visible flag here, so the divider shows for all bill types
                // except HYQK, HYTK, HYCZ, HYJS and HYXDJS.
                helper.setGone(R.id.line, docItem.getDocType() != BillType.HYQK && docItem.getDocType() != BillType.HYTK && docItem.getDocType() != BillType.HYCZ && docItem.getDocType() != BillType.HYJS && docItem.getDocType() != BillType.HYXDJS);
                helper.addOnClickListener(R.id.share_tv);
                break;
        }
    }
}
