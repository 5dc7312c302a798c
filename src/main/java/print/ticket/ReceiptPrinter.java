/*
 * Prints business documents as narrow text receipts by overriding the print hooks of
 * DocumentPrinter and writing labels, four-column rows, dividers and images into the inherited
 * builder. The documents are customer orders, sale records in several layouts, supply orders and a
 * test slip. Most hooks read their weight, price and amount print switches once, then write
 * printCount full copies into the same builder. Each copy has a header, a product table with
 * optional peel, extra-fee and basket lines, totals, payment and balance sections, and a footer
 * helper. A switched-off value is printed as "***" rather than left out, so rows keep all four
 * cells. Tenant settings read through TenantConfigDao decide whether basket balances and
 * picking-slip prices appear.
 */
package print.ticket;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.basket.bean.BasketType;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.OrderChannel;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.vip.bean.Vip;

import app.dao.TenantConfigDao;

import app.print.DocumentPrinter;

import app.supplier.SupplierCache;

import app.vip.VipManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 小票打印工具
 */
public class ReceiptPrinter extends DocumentPrinter {

    /**
     * Prints a single copy of an order, with no printCount loop. The header has the date, the
     * order code, and either the channel with the customer's alias or nickname or the customer's
     * name and phone. A four-column table follows, then totals only for orders with more than one
     * line, then delivery mode, address and an optional remark, and finally builder.finish().
     */
    @Override
    protected void onPrintOrder(NoticeOrder order) {
        // Each switch is read with true as the default argument. A false switch replaces its
        // column with "***" in every row and in the totals, so the row still has four cells and
        // the layout stays aligned.
        boolean printWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean printPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        boolean printAmount = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);

        addTitle("订单");

        builder.printLine("日期:" + DateUtils.formatDateTime(order.getCreatedTime()));
        builder.printLine("单号:" + order.getOrderCode());
        // A null VIP code or the exact code "0000" takes this branch. The line shows the channel
        // description of getDevice(), then the alias name, falling back to the nickname;
        // nullToEmpty turns a null nickname into an empty string. Any other code prints the VIP
        // name, and a phone line only when the phone is non-empty.
        if (order.getVipCode() == null || order.getVipCode().equals("0000")) {
            builder.printLine(OrderChannel.getDescOf(order.getDevice()) + "微信:" + StringUtils.firstNonEmpty(order.getAliasName(), StringUtils.nullToEmpty(order.getNickName())));
        } else {
            builder.printLine("客户:" + order.getVipName());
            if (!TextUtils.isEmpty(order.getVipMobilePhone())) {
                builder.printLine("手机:" + order.getVipMobilePhone());
            }
        }
        builder.printDivider();

        // 表头
        builder.printRow("商品", "数量", "单价", "金额");
        // Collects the distinct unit names of lines that have a non-zero count. The totals section
        // later checks whether exactly one unit was seen, which decides whether the total count
        // can carry that unit name.
        List<String> units = new ArrayList<>();
        // 明细列表
        List<NoticeOrderDetail> productList = order.getProductList();
        // getProductList is used without a null check, so it must return a list. An empty list
        // prints only the header row and the dividers.
        for (int i = 0; i < productList.size(); i++) {
            NoticeOrderDetail productItem = productList.get(i);
            String weightCount;
            // Weight-mode lines always start with the weight, even when it is zero, and add the
            // count only when it is non-zero. Every other mode always starts with the count and
            // adds a non-zero weight. For example, a weight-mode line with weight 12.5 and count 2
            // shows the formatted 12.5 with the weight unit, followed directly by the formatted 2
            // with the unit name and no separator.
            if (ShipType.of(productItem.getProductSaleMode()) == ShipType.WEIGHT) {
                // 按重包销的商品
                // 重量
                weightCount = MoneyUtils.formatNumber(productItem.getProductWeight()) + CommonUtils.weightUnit();
                // 数量
                if (NullSafe.toDouble(productItem.getProductCount()) != 0) {
                    weightCount += MoneyUtils.formatNumber(productItem.getProductCount()) + productItem.getProductUnitName();
                }
            } else {
                // 按件包销的商品，数量在前，重量在后
                weightCount = MoneyUtils.formatNumber(productItem.getProductCount()) + productItem.getProductUnitName();
                if (NullSafe.toDouble(productItem.getProductWeight()) != 0) {
                    weightCount += MoneyUtils.formatNumber(productItem.getProductWeight()) + CommonUtils.weightUnit();
                }
            }

            // Lines with a zero or null count add no unit, so weighed-only lines mixed with lines
            // in a single counted unit still give one unit. The contains check keeps duplicates
            // out: two lines both counted in the same unit add that unit once.
            if (!NullSafe.isZero(productItem.getProductCount()) && !units.contains(productItem.getProductUnitName())) {
                units.add(productItem.getProductUnitName());
            }

            // Price is formatted with NullSafe.formatDecimal(…, 3) and amount with
            // NullSafe.formatMoney. The sale hooks below use MoneyUtils.formatPrice and
            // formatAmount instead.
            builder.printRow(productItem.getProductName(),
                    printWeight ? weightCount : "***",
                    printPrice ? NullSafe.formatDecimal(productItem.getProductPrice(), 3) : "***",
                    printAmount ? NullSafe.formatMoney(productItem.getProductMoney()) : "***");
        }
        // The totals block after this divider appears only when the order has more than one line,
        // so a single-line order goes straight to the delivery section.
        builder.printDivider();

        // 小计 - 多于一个商品时才显示
        if (productList.size() > 1){
            // 合计数量和重量
            builder.append("数量:");
            if (printWeight){
                // A size other than 1 covers two cases: no line had a count, or lines used several
                // units. Only then is the unitless formatTotal used. Lines counted in 箱 and 袋 give
                // size 2 and a total without a unit; two lines both in 箱 give size 1, and the
                // total carries 箱.
                if (units.size() != 1){
                    builder.appendValue(CommonUtils.formatTotal(order.getProductCount(), order.getProductWeight()));
                } else {
                    builder.appendValue(CommonUtils.formatTotalWithUnit(order.getProductCount(), order.getProductWeight(), units.get(0)));
                }
            } else {
                builder.appendValue("***");
            }
            builder.newLine();
            // 合计金额
            builder.append("金额:");
            // Only the amount switch masks the amount total. The weight switch masks the count and
            // weight total above as a whole.
            if (printAmount){
                builder.appendLine(MoneyUtils.formatMoney(order.getProductMoney()));
            } else {
                builder.appendLine("***");
            }
        }

        // 配送方式信息
        builder.append("配送方式:");
        // The delivery-mode and address labels are always printed, and the value is appended only
        // when non-empty. An order without an address therefore still shows the address label on
        // its own line.
        if (!TextUtils.isEmpty(order.getDeliveryModeText())){
            builder.appendValue(order.getDeliveryModeText());
        }
        builder.newLine();

        //收货地址
        builder.append("收货地址:");
        if (!TextUtils.isEmpty(order.getAddress())){
            builder.appendValue(order.getAddress());
        }
        builder.newLine();

        //备注
        if (!TextUtils.isEmpty(order.getDescription())){
            // The remark label and text are skipped together when the description is null or
            // empty.
            builder.append("备注:")
                    .appendLine(order.getDescription());
        }

        // finish is called once, after the single copy. The sale and supply hooks instead end each
        // copy with a footer helper.
        builder.finish();
    }

    /**
     * Prints printCount copies of a sale-type record. vipBalance is an optional balance given as a
     * string; when it is non-empty, it replaces the balance on the looked-up customer before the
     * arrears line is printed.
     */
    @Override
    protected void onPrintSale(SaleRecord rc, String vipBalance) {
        boolean printWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean printPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        boolean printAmount = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
        // showBalance masks only the arrears amount. isSale is true only for BillType.XS. It
        // selects the basket wording, the sign the rounding must have to be shown, and the flag
        // passed to formatAmount for returned baskets and the grand total.
        boolean showBalance = ConfigPrefs.getBoolean2(PrintSwitch.SALE_QK.getSpKey(), true);
        boolean isSale = BillType.of(rc.getDocumentType()) == BillType.XS;
        // Basket arrears print only when the tenant setting PRINT_BASKET_BALANCE_VIP is exactly
        // the string "1". When the setting is missing, the "0" default hides them.
        boolean printBasketBalance = TenantConfigDao.getInstance().getString(TenantSettingKey.PRINT_BASKET_BALANCE_VIP.name(), "0").equals("1");
        // Every iteration writes a complete copy into the same builder. The switches and tenant
        // settings read above therefore apply the same way to all copies.
        for (int i = 0; i < printCount; i++) {
            // 单据头
            printHeader(rc.getDocumentType(), rc.getState());

            // 制单信息
            builder.append("客户:")
                    .appendLine(rc.getVipName());
            if (!TextUtils.isEmpty(rc.getVipStoreName())) {
                builder.printLine("分店:" + rc.getVipStoreName());
            }
            printCashierInfo(rc.getSaleCode(), rc.getCreatedTime(), rc.getRecordedTime(), rc.getEmployeeName(), false);
            builder.printDivider();
            // 表头
            builder.printRow("商品名称", "数量", "单价", "金额");
            // 明细列表
            List<SaleDetail> productList = rc.getProductList();
            for (int j = 0; j < productList.size(); j++) {
                SaleDetail productItem = productList.get(j);

                // weightCount starts empty and is built up in parts. The quantity cell stays empty
                // when neither count nor weight is non-zero, or when an unpacked line has a mode
                // that is neither PACKAGE nor WEIGHT.
                String weightCount = "";
                // A null unpack flag counts as not unpacked, so such lines use the sale-mode
                // layout.
                boolean isUnpack = NullSafe.getBoolean(productItem.getUnpackFlag(), false);
                if (printWeight) {
                    // For lines that are not unpacked, the sale mode picks the order: PACKAGE puts
                    // count before weight, and any other mode puts weight first. Unlike in
                    // onPrintOrder, each part is added only when non-zero. A package line with
                    // count 3 and weight 0 shows only the 3 with its unit name.
                    if (!isUnpack) {
                        // 未拆包
                        if (ShipType.of(productItem.getSaleMode()) == ShipType.PACKAGE) {
                            // 按件包销的商品，数量和重量一起
                            if (NullSafe.getDouble(productItem.getProductCount(), 0) != 0) {
                                weightCount += MoneyUtils.formatQuantity(productItem.getProductCount(), true) + productItem.getProductUnitName();
                            }
                            if (NullSafe.getDouble(productItem.getProductWeight(), 0) != 0) {
                                weightCount += MoneyUtils.formatQuantity(productItem.getProductWeight(), true) + CommonUtils.weightUnit();
                            }
                        } else {
                            // 按重包销的商品，重量在前，数量在后面
                            if (NullSafe.getDouble(productItem.getProductWeight(), 0) != 0) {
                                weightCount += MoneyUtils.formatQuantity(productItem.getProductWeight(), true) + CommonUtils.weightUnit();
                            }
                            if (NullSafe.getDouble(productItem.getProductCount(), 0) != 0) {
                                weightCount += MoneyUtils.formatQuantity(productItem.getProductCount(), true) + productItem.getProductUnitName();
                            }
                        }
                    } else {
                        // 拆包
                        SaleUnitType saleUnitType = SaleUnitType.of(productItem.getUnpackMode());
                        // Unpacked quantities carry the "拆" prefix. PACKAGE mode formats the
                        // unpack count, the unpack weight and the unit name through
                        // CommonUtils.formatUnpack. WEIGHT mode shows only the unpack weight with
                        // the weight unit.
                        if (saleUnitType == SaleUnitType.PACKAGE) {
                            weightCount = "拆" + CommonUtils.formatUnpack(productItem.getUnpackCount(), productItem.getUnpackWeight(), productItem.getProductUnitName(), true);
                        } else if (saleUnitType == SaleUnitType.WEIGHT) {
                            weightCount = "拆" + MoneyUtils.formatQuantity(productItem.getUnpackWeight(), true) + CommonUtils.weightUnit();
                        }
                    }
                } else {
                    // With the weight switch off, the unpack marker still shows. An unpacked line
                    // reads "拆***" and any other line reads "***".
                    if (isUnpack) {
                        weightCount += "拆";
                    }
                    weightCount += "***";
                }

                // The price and amount cells follow their own switches, independent of the weight
                // switch. The row amount is the line's saleMoney.
                builder.printRow(productItem.getProductName(),
                        weightCount,
                        printPrice ? MoneyUtils.formatPrice(productItem.getProductPrice(), 3) : "***",
                        printAmount ? MoneyUtils.formatAmount(productItem.getSaleMoney(), true) : "***");

                // 皮重
                if (NullSafe.getBoolean(productItem.getPeelFlag(), false) || NullSafe.getBoolean(productItem.getPeelFlag2(), false)) {
                    // The peel line appears when either peel flag is set. Gross weight is the sum
                    // of the net product weight, the first peel weight and the second peel weight:
                    // net 20, peel 2 and second peel 0.5 give a gross of 22.5.
                    String peelInfo;
                    if (printWeight) {
                        // 合计毛重
                        peelInfo = "毛重:" + MoneyUtils.formatQuantity(MoneyUtils.sum(productItem.getProductWeight(), productItem.getPeelWeight(), productItem.getPeelWeight2()), true);
                        // 皮重信息
                        if (NullSafe.getBoolean(productItem.getPeelFlag(), false)) {
                            // The first peel part shows peel count × unit peel weight = the stored
                            // peel weight, for example 4×0.5=2. The figure after "=" comes from
                            // getPeelWeight, not from multiplying the two factors shown.
                            peelInfo += " 皮重:" + MoneyUtils.formatQuantity(productItem.getPeelCount(), true) +
                                    "×" + MoneyUtils.formatNumber(productItem.getUnitPeelWeight()) + "=" +
                                    MoneyUtils.formatQuantity(productItem.getPeelWeight(), true);
                        }
                        if (NullSafe.getBoolean(productItem.getPeelFlag2(), false)) {
                            peelInfo += " 二皮:" + MoneyUtils.formatQuantity(productItem.getPeelWeight2(), true);
                        }
                    } else {
                        // With weights masked, the labels still print followed by "***". The peel
                        // and second-peel labels appear only for the flags that are set.
                        peelInfo = "毛重:***";
                        if (NullSafe.getBoolean(productItem.getPeelFlag(), false)) {
                            peelInfo += " 皮重:***";
                        }
                        if (NullSafe.getBoolean(productItem.getPeelFlag2(), false)) {
                            peelInfo += " 二皮:***";
                        }
                    }
                    builder.printLine(peelInfo);
                }
                // 额外费用
                if (NullSafe.getBoolean(productItem.getExtraFlag(), false)) {
                    // The extra-fee line takes its label from CommonUtils.extraFeeName and shows
                    // count × price = the stored extra money.
                    builder.printLine(CommonUtils.extraFeeName() + ":" + MoneyUtils.formatQuantity(productItem.getExtraCount(), true) +
                            "×" + MoneyUtils.formatPrice(productItem.getExtraPrice(), 3) + "=" +
                            MoneyUtils.formatAmount(productItem.getExtraMoney(), true));
                }
                // 退/押筐
                if (NullSafe.getBoolean(productItem.getBasketFlag(), false)) {
                    // The label of the per-line basket depends on the bill type: XS bills print
                    // "押筐" and all other types print "退筐", followed by the basket type name and
                    // count × unit price = money.
                    builder.printLine((isSale ? "押筐" : "退筐") + productItem.getBasketTypeName() + ":" + MoneyUtils.formatQuantity(productItem.getBasketCount(), true) +
                            "×" + MoneyUtils.formatPrice(productItem.getUnitBasketPrice(), 3) + "=" +
                            MoneyUtils.formatAmount(productItem.getBasketMoney(), true));
                }
            }

            // 如果有收支或退筐
            if ((rc.getSzList() != null && !rc.getSzList().isEmpty()) ||
                    (NullSafe.getDouble(rc.getBackBasketCount(), 0.0) != 0.0)) {
                // A thin divider separates the table from the income/expense and returned-basket
                // lines. It is printed only when the sz list is non-empty or the back-basket count
                // is non-zero.
                builder.printThinDivider();
            }
            List<SaleSzItem> szList = rc.getSzList();
            if (szList != null && !szList.isEmpty()) {
                for (SaleSzItem szItem : szList) {
                    builder.printLine(szItem.getSzTypeName() + ":" + MoneyUtils.formatAmount(szItem.getSzMoney(), true));
                }
            }
            // 其它筐
            List<BasketItem> basketList = rc.getBasketItemList();
            // Only basket items with a null product id are listed here; items that carry a product
            // id are skipped. These lines use formatNumber and formatMoney instead of
            // formatQuantity and formatAmount.
            if (basketList != null && !basketList.isEmpty()) {
                for (BasketItem item : basketList) {
                    if (item.getProductId() != null) {
                        continue;
                    }
                    builder.printLine("退筐" + item.getBasketTypeName() + ":" + MoneyUtils.formatNumber(item.getBasketCount()) +
                            "×" + MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3) + "=" + MoneyUtils.formatMoney(item.getBasketMoney()));
                }
            }
            builder.printDivider();

            // 小计 - 多于一个商品时才显示
            if (productList.size() > 1) {
                // 合计数量和重量
                if ((NullSafe.getDouble(rc.getTotalCount(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0)) {
                    // The count part appears when either the total count or the unpack total count
                    // is non-zero. A non-zero unpack count follows in parentheses: a total count
                    // of 10 with an unpack count of 3 prints as 10(3).
                    builder.append("数量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalCount(), true));
                        if (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0) {
                            builder.appendValue("(" + MoneyUtils.formatQuantity(rc.getUnpackTotalCount(), true) + ")");
                        }
                    } else {
                        builder.appendValue("***");
                    }
                    builder.append("  ");
                }
                if ((NullSafe.getDouble(rc.getTotalWeight(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalWeight(), 0.0) != 0.0)) {
                    builder.append("重量:");
                    if (printWeight) {
                        // The weight total adds the total weight and the unpack total weight, so
                        // 50 and 5 print as 55. Unlike the count, the unpacked part is not shown
                        // separately.
                        builder.appendValue(MoneyUtils.formatQuantity(MoneyUtils.add(rc.getTotalWeight(), rc.getUnpackTotalWeight()), true));
                    } else {
                        builder.appendValue("***");
                    }
                }
                // newLine is called for every multi-product bill, even when neither the count part
                // nor the weight part was appended.
                builder.newLine();
            }
            // 合计金额和抹零
            if ((isSale && NullSafe.toDouble(rc.getMlMoney()) > 0) || (!isSale && NullSafe.toDouble(rc.getMlMoney()) < 0)) {
                // The pre-rounding amount and the rounding line print only when the rounding has
                // the sign expected for the bill: positive on XS bills, negative on all others. An
                // XS bill with mlMoney 0.5 prints saleMoney, then 0.5, then realMoney. A zero
                // rounding, or one with the other sign, prints only realMoney.
                builder.append("金额:");
                if (printAmount) {
                    builder.appendLine(MoneyUtils.formatAmount(rc.getSaleMoney(), true));
                } else {
                    builder.appendLine("***");
                }
                builder.append("抹零:");
                if (printAmount) {
                    builder.appendLine(MoneyUtils.formatAmount(rc.getMlMoney(), true));
                } else {
                    builder.appendLine("***");
                }
            }
            // The realMoney amount line is always printed. When the rounding block above ran, the
            // copy therefore carries two amount lines: the first before rounding and this one
            // after it.
            builder.append("金额:");
            if (printAmount) {
                builder.appendLine(MoneyUtils.formatAmount(rc.getRealMoney(), true));
            } else {
                builder.appendLine("***");
            }
            // 合计皮重
            if (productList.size() > 1 && ((NullSafe.getDouble(rc.getPeelTotalWeight(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getPeelTotalWeight2(), 0.0) != 0.0))) {
                // The combined gross and peel line needs more than one product and a non-zero peel
                // total. Gross is summed again here over peeled lines only: a peeled line with net
                // 20 and peel 2, plus an unpeeled line of 30, gives 22, not 52.
                if (printWeight) {
                    double totalWeight = 0.0;
                    for (SaleDetail item : rc.getProductList()) {
                        if (NullSafe.getBoolean(item.getPeelFlag(), false) || NullSafe.getBoolean(item.getPeelFlag2(), false)) {
                            totalWeight = MoneyUtils.sum(item.getProductWeight(), item.getPeelWeight(), item.getPeelWeight2(), totalWeight);
                        }
                    }
                    builder.append("毛重:").appendValue(MoneyUtils.formatQuantity(totalWeight, true));
                    // Each peel total is appended only when it is non-zero. The gross figure above
                    // is always shown once this block runs.
                    if (NullSafe.toDouble(rc.getPeelTotalWeight()) != 0) {
                        builder.append(" 皮重:").appendValue(MoneyUtils.formatQuantity(rc.getPeelTotalWeight(), true));
                    }
                    if (NullSafe.toDouble(rc.getPeelTotalWeight2()) != 0) {
                        builder.append(" 二皮:").appendValue(MoneyUtils.formatQuantity(rc.getPeelTotalWeight2(), true));
                    }
                } else {
                    builder.append("毛重:").appendValue("***");
                    if (NullSafe.toDouble(rc.getPeelTotalWeight()) != 0) {
                        builder.append(" 皮重:").appendValue("***");
                    }
                    if (NullSafe.toDouble(rc.getPeelTotalWeight2()) != 0) {
                        builder.append(" 二皮:").appendValue("***");
                    }
                }
                builder.newLine();
            }
            // 合计总额
            boolean showTotal = NullSafe.getDouble(rc.getExtraTotalMoney(), 0.0) != 0.0;
            // showTotal turns on when any of these is present: non-zero extra total money, a
            // product basket count, a back-basket count, or a non-empty sz list. Otherwise no
            // grand-total block is written.
            if (NullSafe.getDouble(rc.getProductBasketCount(), 0.0) != 0.0) showTotal = true;
            if (NullSafe.getDouble(rc.getBackBasketCount(), 0.0) != 0.0) showTotal = true;
            if (rc.getSzList() != null && !rc.getSzList().isEmpty()) showTotal = true;
            if (showTotal) {
                // The itemised breakdown appears only on multi-product bills. A single-product
                // bill with, for example, a basket deposit goes straight to the thin divider and
                // the grand total.
                if (productList.size() > 1) {
                    builder.printThinDivider();
                    if (NullSafe.getDouble(rc.getExtraTotalMoney(), 0.0) != 0.0) {
                        builder.append(CommonUtils.extraFeeName() + ":")
                                .appendLine(MoneyUtils.formatAmount(rc.getExtraTotalMoney(), true));
                    }
                    if (NullSafe.getDouble(rc.getProductBasketCount(), 0.0) != 0.0) {
                        builder.append(isSale ? "押筐:" : "退筐:")
                                .appendValue(MoneyUtils.formatQuantity(rc.getProductBasketCount(), true));
                        builder.append("  金额:")
                                .appendLine(MoneyUtils.formatAmount(rc.getProductBasketMoney(), true));
                    }
                    // Returned baskets pass !isSale to formatAmount, while product baskets pass
                    // true. The flag therefore differs between XS bills and all other bills.
                    if (NullSafe.getDouble(rc.getBackBasketCount(), 0.0) != 0.0) {
                        builder.append("退筐:")
                                .appendValue(MoneyUtils.formatQuantity(rc.getBackBasketCount(), true));
                        builder.append("  金额:")
                                .appendLine(MoneyUtils.formatAmount( rc.getBackBasketMoney(), !isSale));
                    }
                    // The expense line depends on szTotalMoney being non-zero, while showTotal
                    // depends on the sz list being non-empty. A list that sums to zero opens the
                    // total block without this line.
                    if (NullSafe.getDouble(rc.getSzTotalMoney(), 0.0) != 0.0) {
                        builder.append("支出:")
                                .appendLine(MoneyUtils.formatAmount(rc.getSzTotalMoney(), true));
                    }
                }
                builder.printThinDivider();
                builder.append("总额:");
                if (printAmount) {
                    // The grand total is totalRealMoney, formatted with the !isSale flag. It is
                    // masked with "***" when amounts are hidden.
                    builder.appendLine(MoneyUtils.formatAmount(rc.getTotalRealMoney(), !isSale));
                } else {
                    builder.appendLine("***");
                }
            }
            // 支付方式
            builder.append("支付方式:")
                    .appendLine(formatPayModes(rc.getPayList(), printAmount));

            // 欠款信息
            Vip vip = VipManager.getInstance().getById(rc.getVipId());
            // A customer whose code is exactly "0000" gets no arrears section and no
            // basket-balance section. All other customers get both sections, subject to the
            // conditions below.
            if (!vip.getVipCode().equals("0000")) {
                if (!TextUtils.isEmpty(vipBalance)) {
                    // A non-empty vipBalance is parsed with Double.parseDouble and set on the
                    // returned Vip; non-numeric text throws NumberFormatException. This runs once
                    // per copy, so every copy prints the same value.
                    vip.setAccountBalance(Double.parseDouble(vipBalance));
                }
                builder.printDivider();
                builder.append("应收欠款:");
                if (showBalance) {
                    // The balance is printed negated: an account balance of -120 appears as 120
                    // under 应收欠款.
                    builder.appendLine(MoneyUtils.formatMoney(-vip.getAccountBalance()));
                } else {
                    builder.appendLine("***");
                }
                // 欠筐信息
                List<BasketType> basketArr = rc.getBasketTypeInfoList();
                // Basket arrears need four things: the tenant switch, a non-empty basket type
                // list, and basket movement on this bill, meaning a non-zero product or
                // back-basket count. A bill that moves no baskets shows no basket arrears.
                if (printBasketBalance && basketArr != null && !basketArr.isEmpty() && (!NullSafe.isZero(rc.getProductBasketCount()) || !NullSafe.isZero(rc.getBackBasketCount()))) {
                    double basketCount = 0;
                    builder.printDivider();
                    builder.append("欠筐:");
                    for (BasketType basket : basketArr) {
                        // Counts are summed with MoneyUtils.add, and each type prints its name,
                        // then its count, then two spaces. A subtotal follows only when there is
                        // more than one type: types holding 3 and 2 print both, then 小计5.
                        basketCount = MoneyUtils.add(basketCount, basket.getBasketCount());
                        builder.append(String.format("%s%s", basket.getBasketTypeName(), MoneyUtils.formatNumber(basket.getBasketCount())));
                        builder.append("  ");
                    }
                    if (basketArr.size() > 1) {
                        builder.append("小计" + MoneyUtils.formatNumber(basketCount));
                    }
                    builder.newLine();
                }
            }
            // 导购&配货
            if (!TextUtils.isEmpty(rc.getDgId()) || (!TextUtils.isEmpty(rc.getDgOrderId())) || (!TextUtils.isEmpty(rc.getPhCode()))) {
                // One divider precedes the guide and picking lines when any of the guide id, the
                // guide order id or the picking code is non-empty.
                builder.printDivider();
            }
            // A guide order id takes precedence: its code and creation time print in ALL_TIME
            // format. The plain guide code appears only when there is no guide order id.
            if (!TextUtils.isEmpty(rc.getDgOrderId())) {
                // 导购订单
                builder.printLine("导购:" + rc.getDgOrderCode() + "  " + DateUtils.format(rc.getDgOrderCreatedTime(), DateUtils.DateFormatType.ALL_TIME));
            } else if (!TextUtils.isEmpty(rc.getDgId())) {
                builder.printLine("导购:" + rc.getDgCode());
            }
            if (!TextUtils.isEmpty(rc.getPhCode())) {
                // The picking line shows the picking employee code first, then the picking code.
                builder.printLine("配货:" + rc.getPhEmployeeCode() + "  " + rc.getPhCode());
            }

            // 单据尾部
            addRowStyled(rc.getState(), rc.getDescription(), rc.getRejectedDescription(), rc.getRejectedTime(), rc.getRejectedEmployeeName(), rc.getNoticeOrder(), rc.getShipperName(), true);
        }
    }

    /**
     * Prints printCount copies under the title 挂单, using the same table and peel logic as
     * onPrintSale. There are no income/expense, loose-basket, rounding, payment or balance
     * sections, and the grand total depends only on extra fees and baskets.
     */
    @Override
    protected void onPrintSaleGd(SaleRecord rc) {
        // There is no balance switch here, because this layout has no arrears section.
        boolean printWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean printPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        boolean printAmount = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
        for (int i = 0; i < printCount; i++) {
            // 单据头
            addTitle("挂单");

            // 制单信息
            builder.append("客户:")
                    .appendLine(rc.getVipName());
            if (!TextUtils.isEmpty(rc.getVipStoreName())) {
                builder.printLine("分店:" + rc.getVipStoreName());
            }
            printCashierInfo(rc.getSaleCode(), rc.getCreatedTime(), rc.getRecordedTime(), rc.getEmployeeName(), false);
            builder.printDivider();
            // 表头
            builder.printRow("商品名称", "数量", "单价", "金额");
            // 明细列表
            List<SaleDetail> prodList = rc.getProductList();
            for (int j = 0; j < prodList.size(); j++) {
                SaleDetail item = prodList.get(j);
                String weightCount = "";
                // Unpack and sale-mode handling match onPrintSale: PACKAGE puts count first, other
                // modes put weight first, and unpacked lines get the "拆" prefix.
                boolean isUnpack = NullSafe.getBoolean(item.getUnpackFlag(), false);
                if (printWeight) {
                    if (!isUnpack) {
                        // 未拆包
                        if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                            // 按件包销的商品，数量和重量一起
                            if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                            }
                            if (NullSafe.getDouble(item.getProductWeight(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductWeight(), true) + CommonUtils.weightUnit();
                            }
                        } else {
                            // 按重包销的商品，重量在前，数量在后面
                            if (NullSafe.getDouble(item.getProductWeight(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductWeight(), true) + CommonUtils.weightUnit();
                            }
                            if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                            }
                        }
                    } else {
                        // 拆包
                        SaleUnitType saleUnitType = SaleUnitType.of(item.getUnpackMode());
                        if (saleUnitType == SaleUnitType.PACKAGE) {
                            weightCount = "拆" + CommonUtils.formatUnpack(item.getUnpackCount(), item.getUnpackWeight(), item.getProductUnitName(), true);
                        } else if (saleUnitType == SaleUnitType.WEIGHT) {
                            weightCount = "拆" + MoneyUtils.formatQuantity(item.getUnpackWeight(), true) + CommonUtils.weightUnit();
                        }
                    }
                } else {
                    if (isUnpack) {
                        weightCount += "拆";
                    }
                    weightCount += "***";
                }
                // The row amount is the line's saleMoney. The price is masked by the price switch
                // and the amount by the amount switch.
                builder.printRow(item.getProductName(),
                        weightCount,
                        printPrice ? MoneyUtils.formatPrice(item.getProductPrice(), 3) : "***",
                        printAmount ? MoneyUtils.formatAmount(item.getSaleMoney(), true) : "***");

                // 皮重
                if (NullSafe.getBoolean(item.getPeelFlag(), false) ||
                        NullSafe.getBoolean(item.getPeelFlag2(), false)) {
                    String peelInfo;
                    if (printWeight) {
                        // 合计毛重
                        peelInfo = "毛重:" + MoneyUtils.formatQuantity(MoneyUtils.sum(item.getProductWeight(), item.getPeelWeight(), item.getPeelWeight2()), true);
                        // 皮重信息
                        if (NullSafe.getBoolean(item.getPeelFlag(), false)) {
                            peelInfo += " 皮重:" + MoneyUtils.formatQuantity(item.getPeelCount(), true) + "×" + MoneyUtils.formatNumber(item.getUnitPeelWeight()) + "=" + MoneyUtils.formatQuantity(item.getPeelWeight(), true);
                        }
                        if (NullSafe.getBoolean(item.getPeelFlag2(), false)) {
                            peelInfo += " 二皮:" + MoneyUtils.formatQuantity(item.getPeelWeight2(), true);
                        }
                    } else {
                        peelInfo = "毛重:***";
                        if (NullSafe.getBoolean(item.getPeelFlag(), false)) {
                            peelInfo += " 皮重:***";
                        }
                        if (NullSafe.getBoolean(item.getPeelFlag2(), false)) {
                            peelInfo += " 二皮:***";
                        }
                    }
                    builder.printLine(peelInfo);
                }
                // 额外费用
                if (NullSafe.getBoolean(item.getExtraFlag(), false)) {
                    builder.printLine(CommonUtils.extraFeeName() + ":" + MoneyUtils.formatQuantity(item.getExtraCount(), true) +
                            "×" + MoneyUtils.formatPrice(item.getExtraPrice(), 3) + "=" +
                            MoneyUtils.formatAmount(item.getExtraMoney(), true));
                }
                // 押筐
                if (NullSafe.getBoolean(item.getBasketFlag(), false)) {
                    // Unlike in onPrintSale, the basket label here is always "押筐", whatever the
                    // bill type.
                    builder.printLine("押筐" + item.getBasketTypeName() + ":" + MoneyUtils.formatQuantity(item.getBasketCount(), true) + "×" + MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3) + "=" + MoneyUtils.formatAmount(item.getBasketMoney(), true));
                }
            }
            builder.printDivider();

            // 小计：多于一个商品时显示
            if (prodList.size() > 1) {
                // 合计数量和重量
                if ((NullSafe.getDouble(rc.getTotalCount(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0)) {
                    builder.append("数量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalCount(), true));
                        if (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0) {
                            builder.appendValue("(" + MoneyUtils.formatQuantity(rc.getUnpackTotalCount(), true) + ")");
                        }
                    } else {
                        builder.appendValue("***");
                    }
                    builder.append("  ");
                }
                if ((NullSafe.getDouble(rc.getTotalWeight(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalWeight(), 0.0) != 0.0)) {
                    builder.append("重量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(MoneyUtils.add(rc.getTotalWeight(), rc.getUnpackTotalWeight()), true));
                    } else {
                        builder.appendValue("***");
                    }
                }
                builder.newLine();
            }
            // 合计金额
            builder.append("金额:");
            if (printAmount) {
                // The amount line uses saleMoney directly, with no rounding step before it.
                builder.appendLine(MoneyUtils.formatAmount(rc.getSaleMoney(), true));
            } else {
                builder.appendLine("***");
            }
            // 合计皮重
            if (prodList.size() > 1 && ((NullSafe.getDouble(rc.getPeelTotalWeight(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getPeelTotalWeight2(), 0.0) != 0.0))) {
                if (printWeight) {
                    double totalWeight = 0.0;
                    for (SaleDetail item : rc.getProductList()) {
                        if (NullSafe.getBoolean(item.getPeelFlag(), false) || NullSafe.getBoolean(item.getPeelFlag2(), false)) {
                            totalWeight = MoneyUtils.sum(item.getProductWeight(), item.getPeelWeight(), item.getPeelWeight2(), totalWeight);
                        }
                    }
                    builder.append("毛重:").appendValue(MoneyUtils.formatQuantity(totalWeight, true));
                    if (NullSafe.toDouble(rc.getPeelTotalWeight()) != 0) {
                        builder.append(" 皮重:").appendValue(MoneyUtils.formatQuantity(rc.getPeelTotalWeight(), true));
                    }
                    if (NullSafe.toDouble(rc.getPeelTotalWeight2()) != 0) {
                        builder.append(" 二皮:").appendValue(MoneyUtils.formatQuantity(rc.getPeelTotalWeight2(), true));
                    }
                } else {
                    builder.append("毛重:").appendValue("***");
                    if (NullSafe.toDouble(rc.getPeelTotalWeight()) != 0) {
                        builder.append(" 皮重:").appendValue("***");
                    }
                    if (NullSafe.toDouble(rc.getPeelTotalWeight2()) != 0) {
                        builder.append(" 二皮:").appendValue("***");
                    }
                }
                builder.newLine();
            }
            // 合计总额
            boolean showTotal = NullSafe.getDouble(rc.getExtraTotalMoney(), 0.0) != 0.0;
            // Here showTotal depends only on extra total money and the basket total count.
            if (NullSafe.getDouble(rc.getBasketTotalCount(), 0.0) != 0.0)
                showTotal = true;
            if (showTotal) {
                if (prodList.size() > 1) {
                    builder.printThinDivider();
                    if (NullSafe.getDouble(rc.getExtraTotalMoney(), 0.0) != 0.0) {
                        builder.append(CommonUtils.extraFeeName() + ":").appendLine(MoneyUtils.formatAmount(rc.getExtraTotalMoney(), true));
                    }
                    if (NullSafe.getDouble(rc.getBasketTotalCount(), 0.0) != 0.0) {
                        builder.append("押筐:").appendValue(MoneyUtils.formatQuantity(rc.getBasketTotalCount(), true));
                        builder.append("  金额:").appendLine(MoneyUtils.formatAmount(rc.getBasketTotalMoney(), true));
                    }
                }
                builder.printThinDivider();
                builder.append("总额:");
                if (printAmount) {
                    // The grand total uses totalSaleMoney. The formatAmount flag is true for every
                    // bill type except XS, the same as !isSale in onPrintSale.
                    builder.appendLine(MoneyUtils.formatAmount(rc.getTotalSaleMoney(), BillType.of(rc.getDocumentType()) != BillType.XS));
                } else {
                    builder.appendLine("***");
                }
            }
            // 单据尾部
            addRowStyled(rc.getState(), rc.getDescription(), rc.getRejectedDescription(), rc.getRejectedTime(), rc.getRejectedEmployeeName(), rc.getNoticeOrder(), rc.getShipperName(), true);
        }
    }

    /**
     * Prints printCount picking copies from the record's second set of fields: the Count2,
     * Weight2, Price2 and SaleMoney2 values, the totals ending in 2, and Description2. Both the
     * issuing employee and the picking employee are named.
     */
    @Override
    protected void onPrintSalePh(SaleRecord rc) {
        boolean printWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean printPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        boolean printAmount = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
        for (int i = 0; i < printCount; i++) {
            // 单据头
            addTitle("配货单");

            // 日期&单号
            if (!Objects.equals(rc.getCreatedTime(), rc.getRecordedTime())) {
                // When the created and recorded times differ, only the creation day is printed.
                // When they are equal, the full date and time is printed; Objects.equals also
                // treats two nulls as equal.
                builder.printLine("日期:" + DateUtils.format(rc.getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY));
            } else {
                builder.printLine("日期:" + DateUtils.formatDateTime(rc.getCreatedTime()));
            }
            builder.printLine("单号:" + rc.getSaleCode());
            builder.printLine("开单:" + rc.getEmployeeName());
            // getEmployeeName2 is printed under 配货 and getEmployeeName under 开单.
            builder.printLine("配货:" + rc.getEmployeeName2());
            builder.printLine("客户:" + rc.getVipName());
            builder.printDivider();
            // 表头
            builder.printRow("商品名称", "数量", "单价", "金额");
            // 明细列表
            List<SaleDetail> prodList = rc.getProductList();
            for (int j = 0; j < prodList.size(); j++) {
                SaleDetail item = prodList.get(j);
                String weightCount = "";
                boolean isUnpack = NullSafe.getBoolean(item.getUnpackFlag(), false);
                // PACKAGE lines put the second count before the second weight, and other modes
                // reverse the order. Each part is added only when non-zero.
                if (printWeight) {
                    if (!isUnpack) {
                        // 未拆包
                        if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                            // 按件包销的商品，数量和重量一起
                            if (NullSafe.getDouble(item.getProductCount2(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductCount2(), true) + item.getProductUnitName();
                            }
                            if (NullSafe.getDouble(item.getProductWeight2(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductWeight2(), true) + CommonUtils.weightUnit();
                            }
                        } else {
                            // 按重包销的商品，重量在前，数量在后面
                            if (NullSafe.getDouble(item.getProductWeight2(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductWeight2(), true) + CommonUtils.weightUnit();
                            }
                            if (NullSafe.getDouble(item.getProductCount2(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductCount2(), true) + item.getProductUnitName();
                            }
                        }
                    } else {
                        // 拆包
                        SaleUnitType saleUnitType = SaleUnitType.of(item.getUnpackMode());
                        if (saleUnitType == SaleUnitType.PACKAGE) {
                            // Unpacked picking lines use the second unpack count and the second
                            // unpack weight.
                            weightCount = "拆" + CommonUtils.formatUnpack(item.getUnpackCount2(), item.getUnpackWeight2(), item.getProductUnitName(), true);
                        } else if (saleUnitType == SaleUnitType.WEIGHT) {
                            weightCount = "拆" + MoneyUtils.formatQuantity(item.getUnpackWeight2(), true) + CommonUtils.weightUnit();
                        }
                    }
                } else {
                    if (isUnpack) {
                        weightCount += "拆";
                    }
                    weightCount += "***";
                }
                builder.printRow(item.getProductName(),
                        weightCount,
                        printPrice ? MoneyUtils.formatPrice(item.getProductPrice2(), 3) : "***",
                        printAmount ? MoneyUtils.formatAmount(item.getSaleMoney2(), true) : "***");

                // A divider follows every product row, so this layout has no separate divider
                // between the table and the totals.
                builder.printDivider();
            }
            // 小计 - 多于一个商品时才显示
            if (prodList.size() > 1) {
                // 合计数量和重量
                if ((NullSafe.getDouble(rc.getTotalCount2(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalCount2(), 0.0) != 0.0)) {
                    builder.append("数量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalCount2(), true));
                        if (NullSafe.getDouble(rc.getUnpackTotalCount2(), 0.0) != 0.0) {
                            builder.appendValue("(" + MoneyUtils.formatQuantity(rc.getUnpackTotalCount2(), true) + ")");
                        }
                    } else {
                        builder.appendValue("***");
                    }
                    builder.append("  ");
                }
                if ((NullSafe.getDouble(rc.getTotalWeight2(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalWeight2(), 0.0) != 0.0)) {
                    builder.append("重量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(MoneyUtils.add(rc.getTotalWeight2(), rc.getUnpackTotalWeight2()), true));
                    } else {
                        builder.appendValue("***");
                    }
                }
                builder.newLine();
            }
            // 合计金额
            builder.append("金额:");
            // The amount line uses saleMoney2. The footer receives description2 rather than the
            // primary description.
            if (printAmount) {
                builder.appendLine(MoneyUtils.formatAmount(rc.getSaleMoney2(), true));
            } else {
                builder.appendLine("***");
            }

            // 单据尾部
            printFooter(rc.getState(), rc.getDescription2(), rc.getRejectedDescription(), rc.getRejectedTime(), rc.getRejectedEmployeeName(), true);
        }
    }

    /**
     * Prints printCount picking copies from the primary fields under the title 配货. The date, code
     * and employee block comes from addDateRangeStyled, and prices and amounts are further gated
     * by a tenant setting.
     */
    @Override
    protected void onPrintSalePhKd(SaleRecord rc) {
        // Prices and amounts show only when the tenant setting SHOW_PH_PRICE is "1" and the
        // matching local switch is on. With the setting at its "0" default, both columns and the
        // amount total read "***" whatever the switches say. The weight switch is not affected by
        // this setting.
        boolean showAmount = TenantConfigDao.getInstance().getString(TenantSettingKey.SHOW_PH_PRICE.name(), "0").equals("1");
        boolean printWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean printPrice = showAmount && ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        boolean printAmount = showAmount && ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
        for (int i = 0; i < printCount; i++) {
            // 单据头
            addTitle("配货");
            //日期和单号
            addDateRangeStyled(rc.getSaleCode(), rc.getCreatedTime(), rc.getRecordedTime(), rc.getEmployeeName(), false);
            // 客户
            builder.printLine("客户:" + rc.getVipName());
            builder.printDivider();
            // 表头
            builder.printRow("商品名称", "数量", "单价", "金额");
            // 明细列表
            List<SaleDetail> prodList = rc.getProductList();
            for (int j = 0; j < prodList.size(); j++) {
                SaleDetail item = prodList.get(j);
                String weightCount = "";
                boolean isUnpack = NullSafe.getBoolean(item.getUnpackFlag(), false);
                if (printWeight) {
                    if (!isUnpack) {
                        // 未拆包
                        if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                            // 按件包销的商品，数量和重量一起
                            if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                            }
                            if (NullSafe.getDouble(item.getProductWeight(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductWeight(), true) + CommonUtils.weightUnit();
                            }
                        } else {
                            // 按重包销的商品，重量在前，数量在后面
                            if (NullSafe.getDouble(item.getProductWeight(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductWeight(), true) + CommonUtils.weightUnit();
                            }
                            if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                                weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                            }
                        }
                    } else {
                        // 拆包
                        SaleUnitType saleUnitType = SaleUnitType.of(item.getUnpackMode());
                        if (saleUnitType == SaleUnitType.PACKAGE) {
                            weightCount = "拆" + CommonUtils.formatUnpack(item.getUnpackCount(), item.getUnpackWeight(), item.getProductUnitName(), true);
                        } else if (saleUnitType == SaleUnitType.WEIGHT) {
                            weightCount = "拆" + MoneyUtils.formatQuantity(item.getUnpackWeight(), true) + CommonUtils.weightUnit();
                        }
                    }
                } else {
                    if (isUnpack) {
                        weightCount += "拆";
                    }
                    weightCount += "***";
                }
                builder.printRow(item.getProductName(),
                        weightCount,
                        printPrice ? MoneyUtils.formatPrice(item.getProductPrice(), 3) : "***",
                        printAmount ? MoneyUtils.formatAmount(item.getSaleMoney(), true) : "***");

                // Every row is followed by a newLine and a divider.
                builder.newLine();
                builder.printDivider();
            }
            // 小计 - 多于一个商品时才显示
            if (prodList.size() > 1) {
                // 合计数量和重量
                if ((NullSafe.getDouble(rc.getTotalCount(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0)) {
                    builder.append("数量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalCount(), true));
                        if (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0) {
                            builder.appendValue("(" + MoneyUtils.formatQuantity(rc.getUnpackTotalCount(), true) + ")");
                        }
                    } else {
                        builder.appendValue("***");
                    }
                    builder.append("  ");
                }
                if ((NullSafe.getDouble(rc.getTotalWeight(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalWeight(), 0.0) != 0.0)) {
                    builder.append("重量:");
                    if (printWeight) {
                        builder.appendValue(MoneyUtils.formatQuantity(MoneyUtils.add(rc.getTotalWeight(), rc.getUnpackTotalWeight()), true));
                    } else {
                        builder.appendValue("***");
                    }
                }
                builder.newLine();
            }
            // 合计金额
            builder.append("金额:");
            if (printAmount) {
                builder.appendLine(MoneyUtils.formatAmount(rc.getSaleMoney(), true));
            } else {
                builder.appendLine("***");
            }
            // 单据尾部
            printFooter(rc.getState(), rc.getDescription(), rc.getRejectedDescription(), rc.getRejectedTime(), rc.getRejectedEmployeeName(), true);
        }
    }

    /**
     * Prints printCount supply-order copies with no masking switches: weights, prices and amounts
     * are always shown, and the table uses printWideRow.
     */
    @Override
    protected void onPrintSupply(SupplyOrder rc, String supplierAccountBalance) {
        // Basket arrears for suppliers use the separate tenant key PRINT_BASKET_BALANCE_SUPPLIER,
        // which must be exactly "1".
        boolean printBasketBalance = TenantConfigDao.getInstance().getString(TenantSettingKey.PRINT_BASKET_BALANCE_SUPPLIER.name(), "0").equals("1");
        for (int i = 0; i < printCount; i++) {
            // 单据头
            printHeader(rc.getDocumentType(), rc.getState());

            // 单号
            addDateRangeStyled(rc.getSupplyCode(), rc.getCreatedTime(), rc.getRecordedTime(), rc.getEmployeeName(), false);
            builder.printLine("供商:" + rc.getSupplierName());
            // The carrier line joins car number and ship phone with "/" when both are present. It
            // shows whichever one exists otherwise, and is left out when both are empty.
            if (!TextUtils.isEmpty(rc.getCarNo()) && !TextUtils.isEmpty(rc.getShipCarPhone())) {
                builder.printLine("承运单位:" + rc.getCarNo() + "/" + rc.getShipCarPhone());
            } else if (!TextUtils.isEmpty(rc.getCarNo())) {
                builder.printLine("承运单位:" + rc.getCarNo());
            } else if (!TextUtils.isEmpty(rc.getShipCarPhone())) {
                builder.printLine("承运单位:" + rc.getShipCarPhone());
            }
            builder.printDivider();
            // 表头
            builder.printWideRow("商品名称", "数量", "单价", "金额");
            // 明细列表
            List<SupplyProductItem> prodList = rc.getProductList();
            for (int j = 0; j < prodList.size(); j++) {
                SupplyProductItem item = prodList.get(j);
                // The order follows the PackagingType of the supply mode: PACKAGE shows count then
                // supply weight, and every other mode shows weight then count. Each part is added
                // only when non-zero.
                String weightCount = "";
                // 添加重量
                if (PackagingType.of(item.getSupplyMode()) == PackagingType.PACKAGE) {
                    //按件配销
                    if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                        weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                    }
                    if (NullSafe.getDouble(item.getSupplyWeight(), 0.0) != 0.0) {
                        weightCount += MoneyUtils.formatQuantity(item.getSupplyWeight(), true) + CommonUtils.weightUnit();
                    }
                } else {
                    //按重配销
                    if (NullSafe.getDouble(item.getSupplyWeight(), 0.0) != 0.0) {
                        weightCount += MoneyUtils.formatQuantity(item.getSupplyWeight(), true) + CommonUtils.weightUnit();
                    }
                    if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                        weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                    }
                }
                builder.printWideRow(item.getProductName(),
                        weightCount,
                        MoneyUtils.formatPrice(item.getSupplyPrice(), 3),
                        MoneyUtils.formatAmount(item.getSupplyMoney(), true));
                // A basket line appears when the item has a non-empty basket type id. JH bills
                // label it "押筐" and all other types "退筐".
                if (!TextUtils.isEmpty(item.getBasketTypeId())) {
                    builder.printLine((BillType.of(rc.getDocumentType()) == BillType.JH ? "押筐" : "退筐") + item.getBasketTypeName() + ":" + MoneyUtils.formatQuantity(item.getBasketCount(), true) +
                            "×" + MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3) + "=" +
                            MoneyUtils.formatAmount(item.getBasketMoney(), true));
                }
            }
            // 如果有退筐
            if (NullSafe.getDouble(rc.getBackBasketCount(), 0.0) != 0.0) {
                // The thin divider here depends only on the back-basket count.
                builder.printThinDivider();
            }
            // 其它筐
            List<BasketItem> basketList = rc.getBasketItemList();
            if (basketList != null && !basketList.isEmpty()) {
                for (BasketItem item : basketList) {
                    if (item.getProductId() != null) {
                        continue;
                    }
                    builder.printLine("退筐" + item.getBasketTypeName() + ":" + MoneyUtils.formatNumber(item.getBasketCount()) +
                            "×" + MoneyUtils.formatPrice(item.getUnitBasketPrice(), 3) + "=" + MoneyUtils.formatMoney(item.getBasketMoney()));
                }
            }
            builder.printDivider();
            // 合计
            if (prodList.size() > 1) {
                // 合计数量和重量
                if (NullSafe.getDouble(rc.getTotalCount(), 0.0) != 0.0) {
                    // Supply subtotals use only the total count and total weight, with no unpack
                    // parts. newLine runs for every multi-product order.
                    builder.append("数量:");
                    builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalCount(), true));
                    builder.append("  ");
                }
                if (NullSafe.getDouble(rc.getTotalWeight(), 0.0) != 0.0) {
                    builder.append("重量:");
                    builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalWeight(), true));
                }
                builder.newLine();
            }
            // 合计金额
            builder.append("金额:")
                    .appendLine(MoneyUtils.formatAmount(rc.getTotalMoney(), true));
            // A non-zero rounding, of either sign, adds the rounding line and then a second amount
            // line with realMoney after the totalMoney line. For example, totalMoney 100.3 with
            // mlMoney 0.3 prints 100.3, then 0.3, then the realMoney value.
            double mlMoney = NullSafe.getDouble(rc.getMlMoney(), 0.0);
            if (mlMoney != 0.0){
                // 抹零
                builder.append("抹零:").appendLine(MoneyUtils.formatAmount(mlMoney,true));
                // 实收金额
                builder.append("金额:");
                builder.appendLine(MoneyUtils.formatAmount(rc.getRealMoney(), true));
            }
            // 合计筐
            boolean showTotal = NullSafe.getDouble(rc.getProductBasketCount(), 0.0) != 0.0;
            if (NullSafe.getDouble(rc.getBackBasketCount(), 0.0) != 0.0)
                showTotal = true;
            if (showTotal) {
                // isJt is true only for BillType.JT. It picks "退筐" or "押筐" for product baskets,
                // and it is the formatAmount flag for returned baskets and for the grand total.
                boolean isJt = BillType.of(rc.getDocumentType()) == BillType.JT;
                if (prodList.size() > 1) {
                    builder.printThinDivider();

                    if (NullSafe.getDouble(rc.getProductBasketCount(), 0.0) != 0.0) {
                        builder.append(isJt ? "退筐:" : "押筐:")
                                .appendValue(MoneyUtils.formatQuantity(rc.getProductBasketCount(), true));
                        builder.append("  金额:")
                                .appendLine(MoneyUtils.formatAmount(rc.getProductBasketMoney(), true));
                    }
                    if (NullSafe.getDouble(rc.getBackBasketCount(), 0.0) != 0.0) {
                        builder.append("退筐:")
                                .appendValue(MoneyUtils.formatQuantity(rc.getBackBasketCount(), true));
                        builder.append("  金额:")
                                .appendLine(MoneyUtils.formatAmount(rc.getBackBasketMoney(), isJt));
                    }
                }
                builder.printThinDivider();
                builder.append("总额:");
                // The grand total uses totalRealMoney and is never masked.
                builder.appendLine(MoneyUtils.formatAmount(rc.getTotalRealMoney(), isJt));
            }

            // 支付方式
            builder.append("支付方式:")
                    .appendLine(formatPayModes(rc.getPayList(), true));

            // 欠款信息
            Supplier supplier = SupplierCache.getInstance().getById(rc.getSupplierId());
            // A supplier whose code is exactly "0000" gets no arrears section. Otherwise a
            // non-empty supplierAccountBalance is parsed and set on the returned Supplier;
            // non-numeric text throws NumberFormatException.
            if (!supplier.getSupplierCode().equals("0000")) {
                if (!TextUtils.isEmpty(supplierAccountBalance)) {
                    supplier.setAccountBalance(Double.parseDouble(supplierAccountBalance));
                }
                builder.printDivider();
                builder.append("应付欠款:");
                // The supplier balance is printed as stored, not negated as the customer balance
                // is in onPrintSale.
                builder.appendLine(MoneyUtils.formatMoney(supplier.getAccountBalance()));
                // 欠筐信息
                List<BasketType> basketArr = rc.getBasketTypeInfoList();
                // The conditions and the subtotal rule are the same as on sale bills: the switch,
                // a non-empty list, and basket movement on this order. The subtotal appears only
                // when there is more than one basket type.
                if (printBasketBalance && basketArr != null && !basketArr.isEmpty() && (!NullSafe.isZero(rc.getProductBasketCount()) || !NullSafe.isZero(rc.getBackBasketCount()))) {
                    double basketCount = 0;
                    builder.printDivider();
                    builder.append("欠筐:");
                    for (BasketType basket : basketArr) {
                        basketCount = MoneyUtils.add(basketCount, basket.getBasketCount());
                        builder.append(String.format("%s%s", basket.getBasketTypeName(), MoneyUtils.formatNumber(basket.getBasketCount())));
                        builder.append("  ");
                    }
                    if (basketArr.size() > 1) {
                        builder.append("小计" + MoneyUtils.formatNumber(basketCount));
                    }
                    builder.newLine();
                }
            }
            // This footer helper receives the state, the description and the rejection details,
            // but not the notice-order or shipper arguments that addRowStyled takes.
            printRowStyledEnd(rc.getState(), rc.getDescription(), rc.getRejectedDescription(), rc.getRejectedTime(), rc.getRejectedEmployeeName());
        }
    }

    /**
     * Prints one copy of a sample receipt built from the given record. Fixed literals stand in the
     * arrears and contact lines. Every optional market, contact and QR section enabled by the
     * inherited show flags is included, and the method ends with finish.
     */
    @Override
    protected void onPrintTest(SaleRecord rc) {
        boolean printWeight = ConfigPrefs.getBoolean2(PrintSwitch.SALE_WEIGHT.getSpKey(), true);
        boolean printPrice = ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true);
        boolean printAmount = ConfigPrefs.getBoolean2(PrintSwitch.SALE_MONEY.getSpKey(), true);
        boolean showBalance = ConfigPrefs.getBoolean2(PrintSwitch.SALE_QK.getSpKey(), true);

        // The title block is centred: the market name appears only when non-empty, then the
        // literal title, then a newLine before left alignment resumes for the body.
        builder.alignCenter();
        if (!TextUtils.isEmpty(tenantInfo.getMarketName())) {
            builder.printLine(tenantInfo.getMarketName());
        }
        builder.appendLine("菜管家(测试单)");
        builder.newLine();
        builder.alignLeft();

        builder.append("客户:")
                .appendLine(rc.getVipName());
        printCashierInfo(rc.getSaleCode(), rc.getCreatedTime(), rc.getRecordedTime(), rc.getEmployeeName(), false);
        builder.printDivider();
        // 表头
        builder.printRow("商品名称", "数量", "单价", "金额");
        List<SaleDetail> prodList = rc.getProductList();
        for (int j = 0; j < prodList.size(); j++) {
            SaleDetail item = prodList.get(j);

            String weightCount = "";
            boolean isUnpack = NullSafe.getBoolean(item.getUnpackFlag(), false);
            if (printWeight) {
                if (!isUnpack) {
                    // 未拆包
                    if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE) {
                        // 按件包销的商品，数量和重量一起
                        if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                            weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                        }
                        if (NullSafe.getDouble(item.getProductWeight(), 0.0) != 0.0) {
                            weightCount += MoneyUtils.formatQuantity(item.getProductWeight(), true) + CommonUtils.weightUnit();
                        }
                    } else {
                        // 按重包销的商品，重量在前，数量在后面
                        if (NullSafe.getDouble(item.getProductWeight(), 0.0) != 0.0) {
                            weightCount += MoneyUtils.formatQuantity(item.getProductWeight(), true) + CommonUtils.weightUnit();
                        }
                        if (NullSafe.getDouble(item.getProductCount(), 0.0) != 0.0) {
                            weightCount += MoneyUtils.formatQuantity(item.getProductCount(), true) + item.getProductUnitName();
                        }
                    }
                } else {
                    // 拆包
                    SaleUnitType saleUnitType = SaleUnitType.of(item.getUnpackMode());
                    if (saleUnitType == SaleUnitType.PACKAGE) {
                        weightCount = "拆" + CommonUtils.formatUnpack(item.getUnpackCount(), item.getUnpackWeight(), item.getProductUnitName(), true);
                    } else if (saleUnitType == SaleUnitType.WEIGHT) {
                        weightCount = "拆" + MoneyUtils.formatQuantity(item.getUnpackWeight(), true) + CommonUtils.weightUnit();
                    }
                }
            } else {
                if (isUnpack) {
                    weightCount += "拆";
                }
                weightCount += "***";
            }

            // The row amount here is the item's realMoney, whereas onPrintSale uses saleMoney.
            builder.printRow(item.getProductName(),
                    weightCount,
                    printPrice ? MoneyUtils.formatPrice(item.getProductPrice(), 3) : "***",
                    printAmount ? MoneyUtils.formatAmount(item.getRealMoney(), true) : "***");
        }

        builder.printDivider();

        // 合计数量和重量
        if ((NullSafe.getDouble(rc.getTotalCount(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0)) {
            // These totals print whatever the number of products. The newLine below runs even when
            // neither part was appended.
            builder.append("数量:");
            if (printWeight) {
                builder.appendValue(MoneyUtils.formatQuantity(rc.getTotalCount(), true));
                if (NullSafe.getDouble(rc.getUnpackTotalCount(), 0.0) != 0.0) {
                    builder.appendValue("(" + MoneyUtils.formatQuantity(rc.getUnpackTotalCount(), true) + ")");
                }
            } else {
                builder.appendValue("***");
            }
            builder.append("  ");
        }
        if ((NullSafe.getDouble(rc.getTotalWeight(), 0.0) != 0.0) || (NullSafe.getDouble(rc.getUnpackTotalWeight(), 0.0) != 0.0)) {
            builder.append("重量:");
            if (printWeight) {
                builder.appendValue(MoneyUtils.formatQuantity(MoneyUtils.add(rc.getTotalWeight(), rc.getUnpackTotalWeight()), true));
            } else {
                builder.appendValue("***");
            }
        }
        builder.newLine();
        // 合计金额
        builder.append("金额:");
        if (printAmount) {
            // The realMoney amount comes first. A rounding line follows only when mlMoney is
            // non-zero, with either sign accepted.
            builder.appendLine(MoneyUtils.formatAmount(rc.getRealMoney(), true));
        } else {
            builder.appendLine("***");
        }
        // 合计抹零
        double mlMoney = NullSafe.getDouble(rc.getMlMoney(), 0.0);
        if (mlMoney != 0.0) {
            builder.append("抹零:");
            if (printAmount) {
                builder.appendLine(MoneyUtils.formatAmount(mlMoney, true));
            } else {
                builder.appendLine("***");
            }
        }
        // 支付方式
        builder.append("支付方式:")
                .appendLine(formatPayModes(rc.getPayList(), printAmount));

        builder.printDivider();
        builder.append("应收欠款:");
        if (showBalance) {
            // The arrears amount is the literal 5555.55 rather than any record balance.
            // showBalance can still mask it.
            builder.appendLine(MoneyUtils.formatAmount(5555.55, true));
        } else {
            builder.appendLine("***");
        }
        // 备注
        builder.printDivider();
        // The remark line is always printed, even when the description is empty.
        builder.append("备注:")
                .appendLine(rc.getDescription());
        // The market extra-info section needs both the showMarketExtraInfo flag and non-empty
        // text.
        if (showMarketExtraInfo && !TextUtils.isEmpty(tenantInfo.getMarketExtraInfo())) {
            builder.printDivider();
            builder.printLine(tenantInfo.getMarketExtraInfo());
        }

        // One divider precedes the contact lines if any contact flag is set. Each enabled line
        // then prints a fixed literal value.
        if (showTenantPhone || showTenantTel || showTenantAddress) {
            builder.printDivider();
        }

        if (showTenantPhone) {
            builder.printLine("手机:13888888888");
        }
        if (showTenantTel) {
            builder.printLine("电话:0888-88888888");
        }
        if (showTenantAddress) {
            builder.printLine("地址:示例省示例市示例路1号");
        }

        // 二维码
        if (showMiniProgramQr) {
            // Each QR section prints a divider, a caption, a blank line, and then the centred
            // bitmap. Left alignment is restored afterwards so that the lines that follow are not
            // centred.
            builder.printDivider();
            builder.printLine("店铺小程序");
            builder.newLine();
            builder.alignCenter();
            builder.printImage(miniProgramQrBitmap);
            builder.alignLeft();
            builder.newLine();
        }
        if (showPayQr) {
            builder.printDivider();
            builder.printLine("店铺收款码");
            builder.newLine();
            builder.alignCenter();
            builder.printImage(payQrBitmap);
            builder.alignLeft();
            builder.newLine();
        }
        // finish closes the single test copy, as in onPrintOrder.
        builder.finish();
    }
}
