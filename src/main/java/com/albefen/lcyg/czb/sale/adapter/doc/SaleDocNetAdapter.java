/*
 * Multi-type adapter that renders a sale document fetched from the network. Each MultiItem carries
 * a DocItem, and the registered view type decides which layout is used and which DocItem fields
 * fill it: title, customer and subtotal footer, product line, peel text, other fees, basket,
 * settlement text or a plain separator. Setting vipClickable turns the customer label into a child
 * click target.
 */
package com.albefen.lcyg.czb.sale.adapter.doc;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.List;
import java.util.Objects;

/**
 * 销售单据-网络数据源适配器
 */
public class SaleDocNetAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {
    /**
     * When true, the customer label in the footer becomes a clickable child view; the vip code
     * "0000" is the one exception.
     */
    private final boolean vipClickable;

    public SaleDocNetAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        // Keeps the customer label non-clickable by default.
        this(context, data, false);
    }

    public SaleDocNetAdapter(BaseActivity context, @Nullable List<MultiItem> data, boolean vipClickable) {
        super(context, data);
        // Each code pairs a view type with its layout, and convert switches on the same codes, so
        // adding a row type means registering it here and handling it there.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_sale_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(105, R.layout.item_c_sale_peel);
        addItemType(112, R.layout.item_c_sale_other);
        addItemType(107, R.layout.item_c_basket_content);
        addItemType(108, R.layout.item_c_settlement_content);
        addItemType(111, R.layout.item_sale_doc_line);
        this.vipClickable = vipClickable;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem multiItem) {
        // Every row's data is cast to DocItem, the separator rows included, so data of any other
        // non-null type throws ClassCastException.
        DocItem item = (DocItem) multiItem.getData();
        switch (helper.getItemViewType()) {
            case 101:
                // The time text is built from both the created and recorded times and includes
                // seconds.
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, item.getCreatedTime(), item.getRecordedTime()));
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), item.getDocType().getShortDesc());

                // The title's divider is shown for every document type except HYQK.
                helper.setGone(R.id.line, item.getDocType() != BillType.HYQK);
                break;
            case 102:
                // The customer name comes first, and the store name is appended in parentheses
                // only when it is not empty.
                SpannableFactory.SpanBuilder leftBuilder = SpannableFactory.createEmpty().append2("客户:" + item.getDzName());
                if (!TextUtils.isEmpty(item.getVipStoreName())) {
                    leftBuilder.append2("(" + item.getVipStoreName() + ")");
                }

                helper.setText(R.id.bottom_left_tv, leftBuilder.build());
                if (vipClickable) {
                    SaleRecord sale = item.getSale();
                    TextView leftTv = helper.getView(R.id.bottom_left_tv);
                    // A vip code of "0000" disables the label and removes its arrow; any other
                    // code enables it and shows a right arrow.
                    if (Objects.equals(sale.getVipCode(), "0000")) {
                        leftTv.setEnabled(false);
                        leftTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        leftTv.setEnabled(true);
                        leftTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
                    }
                    // The listener is registered in both cases, but in Android a disabled view
                    // does not fire clicks, so the "0000" label stays inert.
                    helper.addOnClickListener(R.id.bottom_left_tv);
                }
                // A null total leaves the right side blank rather than showing a zero subtotal.
                helper.setText(R.id.bottom_right_tv, item.getTotalMoney() == null ? "" : "小计:" + MoneyUtils.formatMoney(item.getTotalMoney()));
                break;
            case 107:
                // 押筐
                helper.setText(R.id.content_tv, item.getDzName() + "  " + item.getDzCount() + "×" + item.getDzPrice());
                // Basket money is shown as the DocItem's preformatted string.
                helper.setText(R.id.money_tv, item.getDzMoney());
                break;
            case 104:
                // Without a SaleDetail, name and count are cleared, yet price and money below are
                // still filled from the DocItem.
                if (item.getSaleProduct() != null) {
                    SaleDetail saleDetail = item.getSaleProduct();
                    // Non-unpacked lines list count then weight for PACKAGE shipping and weight
                    // then count otherwise, skipping any null or zero part. For example, a package
                    // line with count 2 and weight 0 shows just "2" plus the unit name.
                    if (!NullSafe.booleanOrDefault(item.getUnpackFlag(), false)) {
                        ShipType shipType = ShipType.of(saleDetail.getSaleMode());
                        SpannableFactory.SpanBuilder countBuilder = SpannableFactory.createEmpty();
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0d) {
                                countBuilder.append2(MoneyUtils.formatNumber(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }

                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0d) {
                                countBuilder.append2(new StringBuilder().append(MoneyUtils.formatNumber(saleDetail.getProductWeight())).append(CommonUtils.getWeightUnit()).toString());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0d) {
                                countBuilder.append2(new StringBuilder().append(MoneyUtils.formatNumber(saleDetail.getProductWeight())).append(CommonUtils.getWeightUnit()).toString());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0d) {
                                countBuilder.append2(MoneyUtils.formatNumber(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countBuilder.build());
                        // The name comes from the DocItem's dzName, with the spec in parentheses
                        // only when one exists.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(item.getDzName())
                                .append2(StringUtils.ifEmptyElse(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    } else {
                        SaleUnitType.of(saleDetail.getUnpackMode());
                        // Unpacked lines take their name from the SaleDetail, add the red marker
                        // and spec, and use the DocItem's preformatted dzCount as the quantity
                        // text.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty().append2(saleDetail.getProductName())
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(StringUtils.ifEmptyElse(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                        helper.setText(R.id.count_tv, item.getDzCount());
                    }
                } else {
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }

                // Price and money are set for every product row, whether or not it has a
                // SaleDetail.
                helper.setText(R.id.price_tv, item.getDzPrice());
                helper.setText(R.id.money_tv, item.getDzMoney());
                break;
            case 105:
                // Peel rows show only the DocItem's description text.
                helper.setText(R.id.content_tv, item.getDesc());
                break;
            case 108:
                // Settlement rows show the description in the payment field.
                helper.setText(R.id.pay_money_tv, item.getDesc());
                break;
            // The separator layout has no fields to fill.
            case 111:
                // do nothing
                break;
            case 112:
                // When both count and price are empty, the row reads "name: money"; otherwise it
                // reads "name: count×price=money", e.g. name "Fee", count "2", price "3", money
                // "6" gives "Fee: 2×3=6".
                if (TextUtils.isEmpty(item.getDzCount()) && TextUtils.isEmpty(item.getDzPrice())) {
                    helper.setText(R.id.content_tv, new StringBuilder().append(item.getDzName()).append(": ").append(item.getDzMoney()).toString());
                } else {
                    helper.setText(R.id.content_tv, new StringBuilder().append(item.getDzName()).append(": ").append(item.getDzCount()).append("×").append(item.getDzPrice())
                            .append("=").append(item.getDzMoney()).toString());
                }
                break;
        }
    }
}
