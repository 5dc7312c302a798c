/*
 * Renders a list of distribution (配货) documents as a flat sequence of typed rows: a title row
 * (101), product content rows (104), a bottom summary row (102) and a line row (111). Every
 * MultiItem carries a DocItem, which convert casts and reads differently for each row type. A
 * content row either builds its quantity text from the sale detail's second count and weight
 * fields, ordered by sale mode, or, for unpacked rows, shows a red "拆分" tag with the doc item's
 * ready-made count string. Line rows have a registered layout but no case in convert, so they show
 * their layout unchanged.
 */
package com.albefen.lcyg.czb.sale.adapter.ph;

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
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.fbj.R;

import java.util.List;

/**
 * 配货单据Adapter
 */
public class SalePhDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public SalePhDocAdapter(BaseActivity context, @Nullable List<MultiItem> data) {
        super(context, data);
        // These type codes must match the itemType values set on each MultiItem by the code that
        // builds the list.
        addItemType(101, R.layout.item_c_doc_title);
        addItemType(102, R.layout.item_c_doc_bottom);
        addItemType(104, R.layout.item_c_sale_content);
        addItemType(111, R.layout.item_sale_doc_line);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // The cast runs before the switch, so every row, line rows included, must carry a DocItem.
        // Any other payload throws ClassCastException.
        DocItem docItem = (DocItem) item.getData();
        switch (helper.getItemViewType()) {
            case 101:
                helper.setText(R.id.time_tv, DateUtils.formatDate(docItem.getCreatedTime(), DateUtils.DateFormatType.ONLY_MONTH_SEC));
                helper.setText(R.id.doc_type_tv, "配货");
                // The status reads "已收银" only when the state equals the CASHIER code, and is blank
                // otherwise.
                helper.setText(R.id.common_tv, docItem.getState() == OrderStatus.CASHIER.code() ? "已收银" : "");
                TextView comTv = helper.getView(R.id.common_tv);
                // Removes every compound drawable, so the status text shows without an icon on all
                // four sides.
                comTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 104:
                if (docItem.getSaleProduct() != null) {
                    SaleDetail saleDetail = docItem.getSaleProduct();
                    // A null unpack flag is treated as not unpacked.
                    if (!NullSafe.booleanOrDefault(docItem.getUnpackFlag(), false)) {
                        SpannableFactory.SpanBuilder countSpanBuilder = SpannableFactory.createEmpty();
                        ShipType shipType = ShipType.of(saleDetail.getSaleMode());
                        // Package mode lists count before weight, while other modes list weight
                        // first. Each part is added only when non-zero. Package mode with count 3
                        // and weight 0 gives just "3" plus the unit name. Weight mode with weight
                        // 12.5 and count 2 gives the weight with the weight unit, then "2" with
                        // the unit name. If both are zero, the count cell is empty.
                        if (shipType == ShipType.PACKAGE) {
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumber(saleDetail.getProductCount2()) + saleDetail.getProductUnitName());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumber(saleDetail.getProductWeight2()) + CommonUtils.getWeightUnit());
                            }
                        } else {
                            if (NullSafe.doubleOrZero(saleDetail.getProductWeight2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumber(saleDetail.getProductWeight2()) + CommonUtils.getWeightUnit());
                            }
                            if (NullSafe.doubleOrZero(saleDetail.getProductCount2()) != 0) {
                                countSpanBuilder.append2(MoneyUtils.formatNumber(saleDetail.getProductCount2()) + saleDetail.getProductUnitName());
                            }
                        }
                        helper.setText(R.id.count_tv, countSpanBuilder.build());
                        // Normal rows are named from the doc item's DzName, with the spec appended
                        // through StringUtils.selectString.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2(docItem.getDzName())
                                .append2(StringUtils.selectString(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                    } else {
                        SaleUnitType saleUnitType = SaleUnitType.of(saleDetail.getUnpackMode());
                        // Unpacked rows are named from the sale detail's product name after a red
                        // "拆分" prefix. Their count comes from the doc item's DzCount string
                        // instead of the numeric fields.
                        helper.setText(R.id.name_tv, SpannableFactory.createEmpty()
                                .append2("拆分")
                                .foregroundColor(context.getResources().getColor(R.color.colorRed))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .append2(saleDetail.getProductName())
                                .append2(StringUtils.selectString(saleDetail.getProductSpec(), "", "(" + saleDetail.getProductSpec() + ")"))
                                .absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12))
                                .build());
                        helper.setText(R.id.count_tv, docItem.getDzCount());
                    }
                } else {
                    // Both labels are cleared so a recycled view does not keep the previous row's
                    // text.
                    helper.setText(R.id.name_tv, "");
                    helper.setText(R.id.count_tv, "");
                }
                // Price and amount come from the doc item on every content row, whichever branch
                // ran above.
                helper.setText(R.id.price_tv, docItem.getDzPrice());
                helper.setText(R.id.money_tv, docItem.getDzMoney());
                break;
            case 102:
                // The customer comes from DzName and the staff member from the employee name on
                // the same doc item.
                helper.setText(R.id.bottom_left_tv, "客户:" + docItem.getDzName() + "  职员:" + docItem.getEmployeeName());
                // The subtotal label is blank when DzMoney is null.
                helper.setText(R.id.bottom_right_tv, (docItem.getDzMoney() == null ? "" : "小计:" + docItem.getDzMoney()));
                break;
        }
    }
}
