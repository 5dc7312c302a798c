/*
 * Renders a single document as mixed rows: a title with times, a fixed type label and a cashier
 * action; sale content rows with quantity, name, price and money; and a bottom row with a
 * subtotal. convert switches on the view type registered in the constructor and reads each row's
 * fields from the DocItem that every row carries. Taps on the cashier label are only registered as
 * child clicks, for the host screen to handle.
 */
package com.albefen.lcyg.czb.dg.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DrawableTinter;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * @Description: 导购单据详情适配器
 */
public class DgDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * Ties each view type that convert handles to its layout; the bottom and sale content rows use
     * shared item_c_ layouts.
     */
    public DgDocAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        //单据标题
        addItemType(MultiItem.C_DOC_TITLE, R.layout.item_dg_doc_title);
        //单据底部
        addItemType(MultiItem.C_DOC_BOTTOM, R.layout.item_c_doc_bottom);
        //销售明细条目
        addItemType(MultiItem.C_SALE_CONTENT, R.layout.item_c_sale_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {

        // The cast runs before the switch, so every item, even one that falls to default, must
        // carry a DocItem. A null data object passes the cast but fails at the first getter.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            //单据标题
            case MultiItem.C_DOC_TITLE:
                helper.setText(R.id.time_tv, CommonUtils.buildDateTimeSpanWithSeconds(context, docItem.getCreatedTime(), docItem.getRecordedTime()));
                CommonUtils.setTextWithLineBreak(helper.getView(R.id.doc_type_tv), "\u5bfc\u8d2d");
                /**
                 * 为收银按钮加箭头
                 */
                TextView countTv = helper.getView(R.id.common_tv);
                // The arrow is loaded fresh on each bind and tinted in the same colour as the
                // text, so both follow the current state.
                Drawable arrowDrawable = context.getResources().getDrawable(R.drawable.ic_arrow_right_thin);
                // Only CASHIER gets the grey, finished look; every other state code gets the
                // primary-coloured one. Both branches set text, colour and tint so a recycled row
                // keeps nothing from the previous document.
                if (OrderStatus.fromCode(docItem.getState()) == OrderStatus.CASHIER) {
                    countTv.setText("\u5df2\u6536\u94f6");
                    helper.setTextColor(R.id.common_tv, context.getResources().getColor(R.color.textColor_999));
                    arrowDrawable = DrawableTinter.tint(arrowDrawable, context.getResources().getColor(R.color.textColor_999));
                } else {
                    countTv.setText("\u6536\u94f6");
                    helper.setTextColor(R.id.common_tv, context.getResources().getColor(R.color.colorPrimary));
                    arrowDrawable = DrawableTinter.tint(arrowDrawable, context.getResources().getColor(R.color.colorPrimary));
                }
                countTv.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
                // Makes common_tv a child-click target, so taps reach the adapter's
                // item-child-click listener.
                helper.addOnClickListener(R.id.common_tv);
                break;
            //导购底部
            case MultiItem.C_DOC_BOTTOM:
                // A null total yields an empty right text rather than a label without an amount,
                // which also clears any value left from a recycled row.
                helper.setText(R.id.bottom_left_tv, docItem.getDzName());
                //合计金额
                helper.setText(R.id.bottom_right_tv, docItem.getTotalMoney() != null ? "\u5c0f\u8ba1:" + MoneyUtils.formatMoneyWithSymbol(docItem.getTotalMoney()) : "");
                break;
            //销售内容明细
            case MultiItem.C_SALE_CONTENT:
                // With no sale product, name and count are set to empty strings so a recycled row
                // does not show another product's values.
                if(docItem.getSaleProduct() != null) {
                    SaleDetail saleDetail = docItem.getSaleProduct();
                    //非拆分商品
                    if(!NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        ShipType shipType = ShipType.of(saleDetail.getSaleMode());
                        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                        // PACKAGE puts count before weight; other modes put weight first. Each
                        // part is appended only when its value, read through doubleOrZero, is
                        // non-zero. So count 2 with weight 0 shows just the count and unit name,
                        // and both 0 leaves the count empty.
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                                builder.append2(MoneyUtils.formatMoney(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                                builder.append2(MoneyUtils.formatMoney(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight()) != 0) {
                                builder.append2(MoneyUtils.formatMoney(saleDetail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount()) != 0) {
                                builder.append2(MoneyUtils.formatMoney(saleDetail.getProductCount()) + saleDetail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, builder.build());
                        //名称
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(docItem.getDzName())
                                .append2(StringUtils.selectText(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    }else{
                        //拆分
                        SaleUnitType.of(saleDetail.getUnpackMode());
                        // The unpack path prefixes a fixed red label sized to the 12sp dimension
                        // and takes the name from getProductName(), not getDzName() as the regular
                        // path does, then appends the spec in parentheses through selectText.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2("\u62c6\u5206")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(saleDetail.getProductName())
                                .append2(StringUtils.selectText(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        // Unpacked rows show getDzCount() as is instead of a text built from count
                        // and weight.
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }
                }else{
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getRealMoney());
                break;
            default:
                break;
        }
    }
}
