/*
 * Binds the rows of a 配货 document list in which each MultiItem carries a DocItem. Type 101 is a
 * header with the creation time and a tappable ph_tv, type 104 is one product line, and type 102
 * is a footer with customer, employee and subtotal. The adapter's only own state is priceVisible,
 * which masks the price and money fields. setPriceVisible only stores the flag, so rows that are
 * already bound keep their old text until they are bound again.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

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

public class SalePhKdDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    /**
     * When false, content rows show "***" for price and money, and the footer leaves the subtotal
     * blank. It is read at bind time, so a change only affects rows bound after it.
     */
    private boolean priceVisible;

    public SalePhKdDocAdapter(BaseActivity activity, @Nullable List<MultiItem> data, boolean priceVisible) {
        super(activity, data);
        this.priceVisible = priceVisible;
        // Each view type code is tied to a layout here, and convert switches on the same codes. A
        // code added here gets no text unless convert also handles it.
        addItemType(101, R.layout.item_ph_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_ph_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // Every row's data is cast to DocItem before the switch, so any other payload throws
        // ClassCastException.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                helper.setText(R.id.time_tv, CommonUtils.buildDateSpan(docItem.getCreatedTime()));
                helper.setText(R.id.doc_type_tv, "配货");
                // Registers ph_tv as a child click target, so taps reach the adapter's item-child
                // click listener rather than the row click.
                helper.addOnClickListener(R.id.ph_tv);
                break;
            case 104:
                if (docItem.getSaleProduct() != null) {
                    SaleDetail detail = docItem.getSaleProduct();
                    // A null unpack flag counts as false, so rows without it take the whole-unit
                    // path.
                    if (!NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        ShipType saleUnitType = ShipType.of(detail.getSaleMode());
                        SpannableFactory.SpanBuilder builder = SpannableFactory.createEmpty();
                        // Package sales list the count before the weight, and every other ship
                        // type lists the weight first. A figure that NullSafe.doubleOrZero reports
                        // as zero is left out. For example, count 2 with weight 0 shows only the
                        // formatted 2 and the unit name, and if both are zero count_tv is empty.
                        if (saleUnitType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductCount()) + detail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(detail.getProductWeight()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductWeight()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(detail.getProductCount()) != 0d) {
                                builder.append(MoneyUtils.formatAmount(detail.getProductCount()) + detail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, builder.build());
                        // Whole-unit rows show the DzName plus the product spec in parentheses
                        // through StringUtils.wrapIfPresent, sized with size_sp_12.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append(docItem.getDzName())
                                .append(StringUtils.wrapIfPresent(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());

                    } else {
                        SaleUnitType.of(detail.getUnpackMode());
                        // Split rows put the 拆分 label, with red and size calls chained after it,
                        // before the product name and spec. Their count text comes straight from
                        // the DocItem instead of being built from the detail.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append(detail.getProductName())
                                .append(StringUtils.wrapIfPresent(detail.getProductSpec(), "", "(" + detail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }

                } else {
                    // With no SaleDetail, both text fields are cleared so that a recycled view
                    // does not keep another row's name and count.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and money are set outside the detail check, so they are bound even when
                // the row has no SaleDetail.
                helper.setText(R.id.price_tv, priceVisible ? docItem.getDzPrice() : "***");
                helper.setText(R.id.money_tv, priceVisible ? docItem.getDzMoney() : "***");
                break;
            case 102:
                helper.setText(R.id.bottom_left_tv, "客户:" + docItem.getDzName() + "  职员:" + docItem.getEmployeeName());
                // The subtotal needs priceVisible. When it is hidden, the right side is blanked
                // rather than masked with "***".
                helper.setText(R.id.bottom_right_tv, priceVisible ? "小计:" + docItem.getDzMoney() : "");
                break;
        }
    }

    /**
     * Only stores the flag. Existing rows change once they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setPriceVisible(boolean priceVisible) {
        this.priceVisible = priceVisible;
    }
}
