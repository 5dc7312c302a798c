/*
 * Renders one sales summary row per product: the name, an optional inventory line and a multi-line
 * text of sold quantity, money and average price. The product's supply mode picks the layout.
 * Weight-mode products get one block. Every other mode gets package, weight and unpacked blocks,
 * one for each kind of sale with a nonzero order count. Blocks are put together with a
 * SpannableFactory builder. Inventory visibility is adapter-wide state set through
 * setInventoryVisible.
 */
package com.albefen.lcyg.czb.sale.adapter.other;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.ByBaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SpannableFactory;
import com.albefen.lcyg.czb.sale.bean.ProductSaleSummary;
import com.albefen.lcyg.fbj.R;

import java.util.List;

public class SaleSummaryAdapter extends ByBaseQuickAdapter<ProductSaleSummary, BaseViewHolder> {
    private boolean inventoryVisible = true;

    public SaleSummaryAdapter(@Nullable List<ProductSaleSummary> data, BaseActivity activity) {
        super(activity, R.layout.item_sale_summary, data);
        setEmptyView(new EmptyViewBuilder(activity).build());
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSaleSummary item) {
        helper.setText(R.id.product_name_tv, item.getProductName());
        PackagingType packagingType = PackagingType.of(item.getSupplyMode());
        // Package products show inventory as a count in the product's unit; all others show it as
        // a weight in the app's weight unit.
        if (packagingType == PackagingType.PACKAGE) {
            helper.setText(R.id.inventory_count_tv, "库存: " + MoneyUtils.formatNumber(item.getInventoryCount()) + item.getProductUnitName());
        } else {
            helper.setText(R.id.inventory_count_tv, "库存: " + MoneyUtils.formatNumber(item.getInventoryWeight()) + CommonUtils.getWeightUnit());
        }
        // BaseQuickAdapter's setGone shows the view when the flag is true and hides it as GONE
        // when false.
        helper.setGone(R.id.inventory_count_tv, inventoryVisible);

        SpannableFactory.SpanBuilder spanBuilder = SpannableFactory.createEmpty();
        // Only WEIGHT takes this branch; any other packaging type, PACKAGE included, takes the
        // multi-block branch below.
        if (packagingType == PackagingType.WEIGHT) {
            // With no sale orders, nothing is appended and the content view gets empty text.
            if (item.getSaleOrderCount() != 0) {
                String weightQtyStr = "";
                // A backslash is the placeholder for an average that can't be computed.
                String unitPrice = "\\";
                if (item.getWeightSaleCount() != 0 || item.getWeightSaleWeight() != 0) {
                    // Weight is listed before count here, while the weight block of the other
                    // branch lists count first.
                    if (item.getWeightSaleWeight() != 0) {
                        weightQtyStr += MoneyUtils.formatNumber(item.getWeightSaleWeight()) + CommonUtils.getWeightUnit();
                    }
                    if (item.getWeightSaleCount() != 0) {
                        weightQtyStr += MoneyUtils.formatNumber(item.getWeightSaleCount()) + item.getProductUnitName();
                    }
                } else {
                    weightQtyStr = "\\";
                }
                if (item.getWeightSaleWeight() != 0 && item.getWeightRealMoney() != 0) {
                    // The average is money over weight at scale 3; e.g. money 150 and weight 50
                    // give divideScale(150, 50, 3), shown as 3 per weight unit.
                    unitPrice = MoneyUtils.divideScale(item.getWeightRealMoney(), item.getWeightSaleWeight(), 3) + "/" + CommonUtils.getWeightUnit();
                }
                spanBuilder.appendLine("销售: " + weightQtyStr);
                spanBuilder.appendLine("金额: " + MoneyUtils.formatMoney(item.getWeightRealMoney()));
                // The last line uses append with no newline, so any block that follows must start
                // with newLine.
                spanBuilder.append("均价: " + unitPrice);
            }
        } else {
            if (item.getSaleOrderCount() != 0) {
                // Package block: count in product units, with the weight in parentheses when it is
                // nonzero.
                if (item.getPackageSaleOrderCount() != 0) {
                    String result = "";
                    if (item.getPackageSaleCount() != 0) {
                        result += MoneyUtils.formatNumber(item.getPackageSaleCount()) + item.getProductUnitName();
                    }
                    if (item.getPackageSaleWeight() != 0) {
                        result += "(" + MoneyUtils.formatNumber(item.getPackageSaleWeight()) + CommonUtils.getWeightUnit() + ")";
                    }
                    String unitPrice = "\\";
                    // Package average is money per piece, not per weight; it needs both the count
                    // and the money to be nonzero.
                    if (item.getPackageSaleCount() != 0 && item.getPackageRealMoney() != 0) {
                        unitPrice = MoneyUtils.divideScale(item.getPackageRealMoney(), item.getPackageSaleCount(), 3) + "/" + item.getProductUnitName();
                    }
                    spanBuilder.appendLine("销售: " + result);
                    spanBuilder.appendLine("金额: " + MoneyUtils.formatMoney(item.getPackageRealMoney()));
                    spanBuilder.append("均价: " + unitPrice);
                }
                if (item.getWeightSaleOrderCount() != 0) {
                    // A separator is added only when the package block has already written text.
                    if (item.getPackageSaleOrderCount() != 0) {
                        spanBuilder.newLine();
                    }
                    String weightQtyStr = "";
                    String unitPrice = "\\";
                    if (item.getWeightSaleCount() != 0 || item.getWeightSaleWeight() != 0) {
                        if (item.getWeightSaleCount() != 0) {
                            weightQtyStr += MoneyUtils.formatNumber(item.getWeightSaleCount()) + item.getProductUnitName();
                        }
                        if (item.getWeightSaleWeight() != 0) {
                            weightQtyStr += MoneyUtils.formatNumber(item.getWeightSaleWeight()) + CommonUtils.getWeightUnit();
                        }
                    } else {
                        weightQtyStr = "\\";
                    }
                    if (item.getWeightSaleWeight() != 0 && item.getWeightRealMoney() != 0) {
                        unitPrice = MoneyUtils.divideScale(item.getWeightRealMoney(), item.getWeightSaleWeight(), 3) + "/" + CommonUtils.getWeightUnit();
                    }
                    spanBuilder.appendLine("销售: " + weightQtyStr);
                    spanBuilder.appendLine("金额: " + MoneyUtils.formatMoney(item.getWeightRealMoney()));
                    spanBuilder.append("均价: " + unitPrice);
                }
                // Unpacked package sales and unpacked weight sales are exclusive here: when both
                // have orders, only the package one is shown.
                if (item.getPackageUnpackSaleOrderCount() != 0) {
                    String result = "";
                    if (item.getPackageUnpackSaleCount() != 0 || item.getPackageUnpackSaleWeight() != 0) {
                        if (item.getPackageUnpackSaleCount() != 0) {
                            // The unpacked count is wrapped in parentheses before the unit name,
                            // and its average is labelled per unit with a prefix character.
                            result += "(" + MoneyUtils.formatNumber(item.getPackageUnpackSaleCount()) + ")" + item.getProductUnitName();
                        }
                        if (item.getPackageUnpackSaleWeight() != 0) {
                            result += MoneyUtils.formatNumber(item.getPackageUnpackSaleWeight()) + CommonUtils.getWeightUnit();
                        }
                    } else {
                        result = "\\";
                    }
                    String unitPrice = "\\";
                    if (item.getPackageUnpackSaleCount() != 0 && item.getPackageUnpackRealMoney() != 0) {
                        unitPrice = MoneyUtils.divideScale(item.getPackageUnpackRealMoney(), item.getPackageUnpackSaleCount(), 3) + "/小" + item.getProductUnitName();
                    }
                    // This block always starts on a new line, wherever the earlier blocks ended.
                    spanBuilder.newLine();
                    spanBuilder.appendLine("销售: " + result);
                    spanBuilder.appendLine("金额: " + MoneyUtils.formatMoney(item.getPackageUnpackRealMoney()));
                    spanBuilder.append("均价: " + unitPrice);
                } else if (item.getWeightUnpackSaleOrderCount() != 0) {
                    String result = "";
                    // If the weight is zero, the quantity stays empty rather than showing the
                    // backslash placeholder used by the other blocks.
                    if (item.getWeightUnpackSaleWeight() != 0) {
                        result += MoneyUtils.formatNumber(item.getWeightUnpackSaleWeight()) + CommonUtils.getWeightUnit();
                    }
                    String unitPrice = "\\";
                    if (item.getWeightUnpackSaleWeight() != 0 && item.getWeightUnpackRealMoney() != 0) {
                        unitPrice = MoneyUtils.divideScale(item.getWeightUnpackRealMoney(), item.getWeightUnpackSaleWeight(), 3) + "/" + CommonUtils.getWeightUnit();
                    }
                    spanBuilder.newLine();
                    spanBuilder.appendLine("销售: " + result);
                    spanBuilder.appendLine("金额: " + MoneyUtils.formatMoney(item.getWeightUnpackRealMoney()));
                    spanBuilder.append("均价: " + unitPrice);
                }
            }
        }
        helper.setText(R.id.sale_content_tv, spanBuilder.build());
    }

    /**
     * Only read during convert, so rows that are already bound change only after the adapter is
     * refreshed.
     */
    public void setInventoryVisible(boolean inventoryVisible) {
        this.inventoryVisible = inventoryVisible;
    }
}
