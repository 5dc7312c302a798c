/*
 * Lays out one stock-check document as a list with several row types. The title row shows the
 * creation time and the check bill type. There is one row per checked item, and a bottom row names
 * the employee and device. Each MultiItem carries its payload in getData, and the holder's view
 * type decides the cast: InventoryCheckOrder for title and bottom rows, InventoryCheckItem for
 * item rows. Item rows show before, after and changed quantities in one unit, then the profit or
 * loss amount.
 */
package com.albefen.lcyg.czb.inventory.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseMultiItemQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;

public class InventoryDocAdapter extends ByBaseMultiItemQuickAdapter<MultiItem, BaseViewHolder> {

    public InventoryDocAdapter(BaseActivity context, List<MultiItem> data) {
        super(context, data);
        addItemType(MultiItem.C_DOC_TITLE, R.layout.item_c_doc_title);
        addItemType(MultiItem.C_DOC_BOTTOM, R.layout.item_c_doc_bottom);
        // Item rows are registered under view type 3 instead of a MultiItem constant. The case 3
        // branch in convert must use the same value, or these rows bind nothing.
        addItemType(3, R.layout.item_inventory_doc);
        addItemType(MultiItem.C_LINE, R.layout.item_sale_doc_line);
        // The empty view uses the builder's default type.
        setEmptyView(new EmptyViewBuilder(context).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItem item) {
        // The switch keys on the view type registered above. Any type without a case, including
        // the line type, keeps its layout as inflated.
        switch (helper.getItemViewType()) {
            case MultiItem.C_DOC_TITLE: {
                InventoryCheckOrder data = (InventoryCheckOrder) item.getData();
                // The creation time is passed as both the start and end argument of the date-time
                // span helper.
                helper.setText(R.id.time_tv,
                        CommonUtils.buildDateTimeSpanWithSeconds(context,
                                data.getCreatedTime(),
                                data.getCreatedTime()));
                TextView typeTv = helper.getView(R.id.doc_type_tv);
                // The type label is the short description of the PD bill type, laid out by the
                // line-break helper.
                CommonUtils.setTextWithLineBreak(typeTv, BillType.PD.getShortDesc());
                break;
            }
            case 3: {
                InventoryCheckItem data = (InventoryCheckItem) item.getData();
                SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
                // The name gets the spec appended in parentheses only when the spec is non-empty.
                // The name and spec together take the 12sp size.
                spanBuilder.append2(data.getProductName());
                spanBuilder.append2(StringUtils.defaultIfEmpty(data.getProductSpec(), "", "(" + data.getProductSpec() + ")"));
                spanBuilder.absoluteSize(context.getResources().getDimensionPixelSize(R.dimen.size_sp_12));
                helper.setText(R.id.name_tv, spanBuilder.build());

                SpannableFactory.SpanBuilder inventorySpanBuilder = SpannableFactory.createEmpty();

                String unitName;
                // All three quantities use one unit: the app's weight unit for weight mode,
                // otherwise the product's own unit.
                if (PackagingType.of(data.getSupplyMode()) == PackagingType.WEIGHT) {
                    unitName = CommonUtils.getWeightUnit();
                } else {
                    unitName = data.getProductUnitName();
                }
                //盘前
                inventorySpanBuilder.append2("盘前: ");
                inventorySpanBuilder.append2(MoneyUtils.formatNumber(data.getInventoryBefore()) + unitName);
                // Each of the three quantity values is followed by a call to apply the primary
                // color.
                inventorySpanBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                //盘后
                inventorySpanBuilder.append2("  盘后: ");
                inventorySpanBuilder.append2(MoneyUtils.formatNumber(data.getInventoryAfter()) + unitName);
                inventorySpanBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                //正负差
                inventorySpanBuilder.append2("  正负差: ");
                // A + is added only when the change is strictly above zero. Zero and negative
                // values are printed exactly as formatted.
                inventorySpanBuilder.append2((data.getChangedCount().doubleValue() > 0 ? "+" : "") + MoneyUtils.formatNumber(data.getChangedCount()) + unitName);
                inventorySpanBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                inventorySpanBuilder.appendNewline();
                //正负金额
                inventorySpanBuilder.append2("正负金额: ");
                // For the sign test, a null profit or loss counts as zero, so a null amount gets
                // no + prefix.
                inventorySpanBuilder.append2((NullSafe.doubleOrZero(data.getProfitLoss()) > 0 ? "+" : "") + MoneyUtils.formatMoney(data.getProfitLoss()));
                inventorySpanBuilder.foregroundColor(context.getResources().getColor(R.color.colorPrimary));
                inventorySpanBuilder.appendNewline();
                helper.setText(R.id.content_tv, inventorySpanBuilder.build());
                break;
            }
            case MultiItem.C_DOC_BOTTOM: {
                InventoryCheckOrder data = (InventoryCheckOrder) item.getData();
                // The bottom row labels the employee who did the check and the device it was done
                // on.
                helper.setText(R.id.bottom_left_tv, "盘点人:" + data.getEmployeeName());
                helper.setText(R.id.bottom_right_tv, "设备:" + data.getOptDevice());
                break;
            }
            default:
                break;
        }
    }
}
