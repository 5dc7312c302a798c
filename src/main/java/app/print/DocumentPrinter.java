/*
 * Lays out receipts and statements on an ESC/POS ticket builder whose line width follows the
 * paper: 32 characters for 58 mm, otherwise 48. Single documents loop printCount times. Each copy
 * prints the header (tenant and document type with state), the cashier block (code, dates,
 * employee), the body, and then the footer addRowStyled, which adds the remark, void details,
 * tenant lines and optional QR codes and calls finish to send that copy. Statements and summaries
 * print once and call finish themselves. All text goes through the one builder, so each copy must
 * be finished before the next one starts.
 */
package app.print;

import android.text.TextUtils;

import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSummary2;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;

import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;
import print.PrintManager;

import java.util.Date;
import java.util.List;

/**
 * Receipt printer on ESC/POS: owns the ticket builder, the layout primitives (title, header,
 * cashier lines, footer) and the documents ReceiptPrinter does not lay out itself. The footer ends
 * each copy and sends it to the printer.
 */
public abstract class DocumentPrinter extends BasePrinter {

    /**
     * Shared by every layout method; content builds up until finish sends it, so within one copy
     * the calls must run in the order header, body, footer.
     */
    protected final EscPosBuilder builder;

    protected DocumentPrinter() {
        super();
        // Characters per line: 32 on 58 mm paper, 48 otherwise; printSize is read after super()
        // returns, so the base constructor must already have set it.
        this.builder = new EscPosBuilder(printSize == PrintManager.SIZE_58MM ? 32 : 48);
    }

    @Override
    protected int getPaperWidth() {
        // Dots across the paper, matching the character widths: 384/32 and 576/48 both give 12
        // dots per character.
        return printSize == PrintManager.SIZE_58MM ? 384 : 576;
    }

    // ---- layout primitives ----

    @Override
    protected void addTitleStyled(String content, boolean center) {
        // Centres only when asked, but the builder is set back to left at the end, so the lines
        // that follow are left-aligned either way.
        if (center) {
            builder.alignCenter();
        }
        if (tenantInfo != null && !TextUtils.isEmpty(tenantInfo.getTenantName())) {
            builder.printLine(tenantInfo.getTenantName());
        }
        // Large mode is turned off right after the title so it does not carry over into later
        // lines.
        builder.large(true).appendLine(content).large(false);
        builder.alignLeft();
    }

    @Override
    protected void addLineStyled(String content, boolean bold) {
        // Bold is reset after every line so the style does not leak into the next one.
        builder.bold(bold).printLine(content);
        builder.bold(false);
    }

    /**
     * Tenant name and the document type with its state, "(销售作废单)" for a voided sale.
     */
    protected void printHeader(String documentType, Integer state) {
        builder.alignCenter();
        // The tenant name is printed large only when tenant info exists and the name is not empty.
        if (tenantInfo != null && !TextUtils.isEmpty(tenantInfo.getTenantName())) {
            builder.large(true).appendLine(tenantInfo.getTenantName()).large(false);
        }
        // A null state is treated as NORMAL; the text comes from getSaleStateText, using the bill
        // type that BillType.of finds for the document type.
        builder.appendLine(getSaleStateText(BillType.of(documentType), state == null ? OrderStatus.NORMAL.code() : state));
        builder.alignLeft();
    }

    /**
     * Code, date (and the booking date when it differs) and the employee who made the document.
     */
    @Override
    protected void addDateRangeStyled(String code, Date createdTime, Date recordedTime, String employeeName, boolean alignCenter) {
        if (alignCenter) {
            builder.alignCenter();
        }
        // Missing text prints as blank rather than "null".
        builder.printLine("单号:" + nonNull(code));
        builder.printLine("日期:" + (createdTime == null ? "" : formatDate(createdTime)));
        // The booking line appears only when both dates exist and fall on different days, compared
        // as day-only strings. A sale created late one evening and recorded the next morning
        // prints it; two times on the same day do not.
        if (recordedTime != null && createdTime != null
                && !DateUtils.format(recordedTime, DateUtils.DateFormatType.ONLY_DAY).equals(DateUtils.format(createdTime, DateUtils.DateFormatType.ONLY_DAY))) {
            builder.printLine("记账:" + DateUtils.format(recordedTime, DateUtils.DateFormatType.ONLY_DAY));
        }
        builder.printLine("开单:" + nonNull(employeeName));
        // Alignment is restored only when this method changed it.
        if (alignCenter) {
            builder.alignLeft();
        }
    }

    protected void printCashierInfo(String code, Date createdTime, Date recordedTime, String employeeName, boolean alignCenter) {
        addDateRangeStyled(code, createdTime, recordedTime, employeeName, alignCenter);
    }

    /**
     * Remark, the void details of a voided document, the market and tenant lines, the QR codes when
     * showQrCodes is set; then the copy is sent.
     */
    @Override
    protected void addRowStyled(int state, String description, String rejectedDescription, Date rejectedTime, String rejectedEmployeeName, boolean showQrCodes) {
        // Footer order: remark, void block, market info, contact lines, QR codes, then finish.
        if (!TextUtils.isEmpty(description)) {
            builder.printDivider();
            builder.append("备注:").appendLine(description);
        }
        // Void details print only for the REJECTED state; the reason line is left out when it is
        // empty.
        if (state == OrderStatus.REJECTED.code()) {
            builder.printDivider();
            builder.printLine("作废:" + nonNull(rejectedEmployeeName) + " " + (rejectedTime == null ? "" : DateUtils.format(rejectedTime)));
            if (!TextUtils.isEmpty(rejectedDescription)) {
                builder.printLine("原因:" + rejectedDescription);
            }
        }
        if (tenantInfo != null) {
            // Market info needs both the showMarketExtraInfo flag and a non-empty value.
            if (showMarketExtraInfo && !TextUtils.isEmpty(tenantInfo.getMarketExtraInfo())) {
                builder.printDivider();
                builder.printLine(tenantInfo.getMarketExtraInfo());
            }
            boolean phone = showTenantPhone && !TextUtils.isEmpty(tenantInfo.getMobilePhone());
            boolean tel = showTenantTel && !TextUtils.isEmpty(tenantInfo.getTelPhone());
            boolean address = showTenantAddress && !TextUtils.isEmpty(tenantInfo.getAddress());
            // One divider goes above the contact group, and only when at least one of the three
            // lines will follow.
            if (phone || tel || address) {
                builder.printDivider();
            }
            if (phone) {
                builder.printLine("手机:" + tenantInfo.getMobilePhone());
            }
            if (tel) {
                builder.printLine("电话:" + tenantInfo.getTelPhone());
            }
            if (address) {
                builder.printLine("地址:" + tenantInfo.getAddress());
            }
        }
        if (showQrCodes) {
            // QR bitmaps are loaded only when QR codes are requested; printRowStyledEnd always
            // passes false, so it never loads them.
            loadQrCodes();
            // Each code needs its own flag and a loaded bitmap; the image is centred, and
            // alignment is then set back to left.
            if (showMiniProgramQr && miniProgramQrBitmap != null) {
                builder.printDivider();
                builder.printLine("店铺小程序");
                builder.alignCenter();
                builder.printImage(miniProgramQrBitmap);
                builder.alignLeft();
                builder.newLine();
            }
            if (showPayQr && payQrBitmap != null) {
                builder.printDivider();
                builder.printLine("店铺收款码");
                builder.alignCenter();
                builder.printImage(payQrBitmap);
                builder.alignLeft();
                builder.newLine();
            }
        }
        // Ends this copy and sends it; each per-copy loop reaches this through the footer once per
        // pass.
        builder.finish();
    }

    protected void printFooter(Integer state, String description, String rejectedDescription, Date rejectedTime, String rejectedEmployeeName, boolean showQrCodes) {
        // A null state becomes NORMAL, so the int overload can compare it with REJECTED.
        addRowStyled(state == null ? OrderStatus.NORMAL.code() : state, description, rejectedDescription, rejectedTime, rejectedEmployeeName, showQrCodes);
    }

    protected void printRowStyledEnd(Integer state, String description, String rejectedDescription, Date rejectedTime, String rejectedEmployeeName) {
        // Every document layout in this class ends here, so none of them prints QR codes.
        printFooter(state, description, rejectedDescription, rejectedTime, rejectedEmployeeName, false);
    }

    /**
     * The footer of a sale, preceded by its online order and its shipper when it has them.
     */
    protected void addRowStyled(Integer state, String description, String rejectedDescription, Date rejectedTime, String rejectedEmployeeName, OrderInfo order, String shipperName, boolean showQrCodes) {
        // The order lines come before the shipper and the footer; delivery mode and address are
        // skipped when they are empty.
        if (order != null) {
            builder.printDivider();
            builder.printLine("订单:" + nonNull(order.getOrderCode()));
            if (!TextUtils.isEmpty(order.getDeliveryModeText())) {
                builder.printLine("配送方式:" + order.getDeliveryModeText());
            }
            if (!TextUtils.isEmpty(order.getAddress())) {
                builder.printLine("收货地址:" + order.getAddress());
            }
        }
        if (!TextUtils.isEmpty(shipperName)) {
            builder.printLine("送货:" + shipperName);
        }
        printFooter(state, description, rejectedDescription, rejectedTime, rejectedEmployeeName, showQrCodes);
    }

    // ---- documents ----

    @Override
    protected void onPrintSz(SzRecord r) {
        // One complete ticket per copy, each closed by the footer's finish.
        for (int i = 0; i < printCount; i++) {
            printHeader(r.getDocumentType(), r.getState());
            printCashierInfo(r.getSzCode(), r.getCreatedTime(), r.getRecordedTime(), r.getEmployeeName(), false);
            builder.printDivider();
            builder.printLine("类型:" + nonNull(r.getSzTypeName()));
            builder.printLine("金额:" + MoneyUtils.formatMoney(r.getPayMoney()));
            printPayModes(r.getPayList());
            printRowStyledEnd(r.getState(), r.getDescription(), r.getRejectedDescription(), r.getRejectedTime(), r.getRejectedEmployeeName());
        }
    }

    @Override
    protected void onPrintVipHistory(SaleRecord r, String extra) {
        // All five customer money documents share this one layout.
        printVipMoneyDoc(r);
    }

    @Override
    protected void onPrintVipSettlement(SaleRecord r, String extra) {
        printVipMoneyDoc(r);
    }

    @Override
    protected void onPrintVipSettlementList(SaleRecord r, String extra) {
        printVipMoneyDoc(r);
    }

    @Override
    protected void onPrintVipReturn(SaleRecord r, String extra) {
        printVipMoneyDoc(r);
    }

    @Override
    protected void onPrintVipRecharge(SaleRecord r, String extra) {
        printVipMoneyDoc(r);
    }

    @Override
    protected void onPrintSupplierHistory(SupplyOrder r, String extra) {
        // All five supplier money documents share one layout, the mirror of the customer one.
        printSupplierMoneyDoc(r);
    }

    @Override
    protected void onPrintSupplierSettlement(SupplyOrder r, String extra) {
        printSupplierMoneyDoc(r);
    }

    @Override
    protected void onPrintSupplierSettlementList(SupplyOrder r, String extra) {
        printSupplierMoneyDoc(r);
    }

    @Override
    protected void onPrintSupplierReturn(SupplyOrder r, String extra) {
        printSupplierMoneyDoc(r);
    }

    @Override
    protected void onPrintSupplierRecharge(SupplyOrder r, String extra) {
        printSupplierMoneyDoc(r);
    }

    /**
     * Settlement, recharge, refund and history-debt documents of a customer: the money, the way it
     * was paid and, for a settlement, the documents it settled.
     */
    private void printVipMoneyDoc(SaleRecord r) {
        for (int i = 0; i < printCount; i++) {
            printHeader(r.getDocumentType(), r.getState());
            builder.printLine("客户:" + nonNull(r.getVipName()));
            printCashierInfo(r.getSaleCode(), r.getCreatedTime(), r.getRecordedTime(), r.getEmployeeName(), false);
            builder.printDivider();
            List<SaleRecord> list = r.getSaleList();
            // Lists the settled documents, one line each with code and real money; the closing
            // divider prints only when any were listed.
            if (list != null) {
                for (SaleRecord item : list) {
                    builder.printLine(nonNull(item.getSaleCode()) + "  " + MoneyUtils.formatMoney(item.getRealMoney()));
                }
                if (!list.isEmpty()) {
                    builder.printDivider();
                }
            }
            builder.printLine("金额:" + MoneyUtils.formatMoney(r.getRealMoney()));
            printDiscount(r.getPayDiscountMoney());
            printPayModes(r.getPayList());
            if (r.getBalanceAfter() != null) {
                // The customer balance is printed negated: a stored -120 prints as 120 receivable.
                builder.printLine("应收欠款:" + MoneyUtils.formatMoney(-r.getBalanceAfter()));
            }
            printRowStyledEnd(r.getState(), r.getDescription(), r.getRejectedDescription(), r.getRejectedTime(), r.getRejectedEmployeeName());
        }
    }

    private void printSupplierMoneyDoc(SupplyOrder r) {
        for (int i = 0; i < printCount; i++) {
            printHeader(r.getDocumentType(), r.getState());
            builder.printLine("供商:" + nonNull(r.getSupplierName()));
            printCashierInfo(r.getSupplyCode(), r.getCreatedTime(), r.getRecordedTime(), r.getEmployeeName(), false);
            builder.printDivider();
            List<SupplyOrder> list = r.getSupplyList();
            if (list != null) {
                for (SupplyOrder item : list) {
                    builder.printLine(nonNull(item.getSupplyCode()) + "  " + MoneyUtils.formatMoney(item.getRealMoney()));
                }
                if (!list.isEmpty()) {
                    builder.printDivider();
                }
            }
            builder.printLine("金额:" + MoneyUtils.formatMoney(r.getRealMoney()));
            printDiscount(r.getPayDiscountMoney());
            printPayModes(r.getPayList());
            if (r.getBalanceAfter() != null) {
                // The supplier balance is printed as stored, without the negation used on the
                // customer side.
                builder.printLine("应付欠款:" + MoneyUtils.formatMoney(r.getBalanceAfter()));
            }
            printRowStyledEnd(r.getState(), r.getDescription(), r.getRejectedDescription(), r.getRejectedTime(), r.getRejectedEmployeeName());
        }
    }

    @Override
    protected void onPrintBasket(SaleRecord r, String extra) {
        // Basket documents share the basket table, after the customer or supplier line.
        for (int i = 0; i < printCount; i++) {
            printHeader(r.getDocumentType(), r.getState());
            builder.printLine("客户:" + nonNull(r.getVipName()));
            printCashierInfo(r.getSaleCode(), r.getCreatedTime(), r.getRecordedTime(), r.getEmployeeName(), false);
            printBasketItems(r.getBasketItemList());
            printRowStyledEnd(r.getState(), r.getDescription(), r.getRejectedDescription(), r.getRejectedTime(), r.getRejectedEmployeeName());
        }
    }

    @Override
    protected void onPrintSupplyBasket(SupplyOrder r, String extra) {
        for (int i = 0; i < printCount; i++) {
            printHeader(r.getDocumentType(), r.getState());
            builder.printLine("供商:" + nonNull(r.getSupplierName()));
            printCashierInfo(r.getSupplyCode(), r.getCreatedTime(), r.getRecordedTime(), r.getEmployeeName(), false);
            printBasketItems(r.getBasketItemList());
            printRowStyledEnd(r.getState(), r.getDescription(), r.getRejectedDescription(), r.getRejectedTime(), r.getRejectedEmployeeName());
        }
    }

    private void printBasketItems(List<BasketItem> items) {
        builder.printDivider();
        builder.printRow("筐", "数量", "单价", "金额");
        // Totals are summed through MoneyUtils.add; a null list gives a header with zero totals.
        double count = 0;
        double money = 0;
        if (items != null) {
            for (BasketItem item : items) {
                builder.printRow(item.getBasketTypeName(), MoneyUtils.formatNumber(item.getBasketCount()),
                        MoneyUtils.formatNumber(item.getUnitBasketPrice()), MoneyUtils.formatMoney(item.getBasketMoney()));
                count = MoneyUtils.add(count, item.getBasketCount());
                money = MoneyUtils.add(money, item.getBasketMoney());
            }
        }
        builder.printDivider();
        builder.printLine("数量:" + MoneyUtils.formatNumber(count) + "  金额:" + MoneyUtils.formatMoney(money));
    }

    /**
     * The delivery slip: customer, address and goods, without prices.
     */
    @Override
    protected void onPrintShip(SaleRecord r) {
        // Each copy lists quantity, unit and weight for every product, with no prices.
        for (int i = 0; i < printCount; i++) {
            addTitle("送货单");
            builder.printLine("客户:" + nonNull(r.getVipName()));
            if (!TextUtils.isEmpty(r.getVipMobilePhone())) {
                builder.printLine("手机:" + r.getVipMobilePhone());
            }
            if (!TextUtils.isEmpty(r.getReceiveAddress())) {
                builder.printLine("地址:" + r.getReceiveAddress());
            }
            if (!TextUtils.isEmpty(r.getShipperName())) {
                builder.printLine("送货:" + r.getShipperName());
            }
            printCashierInfo(r.getSaleCode(), r.getCreatedTime(), r.getRecordedTime(), r.getEmployeeName(), false);
            builder.printDivider();
            List<SaleDetail> products = r.getProductList();
            if (products != null) {
                for (SaleDetail d : products) {
                    builder.printLine(nonNull(d.getProductName()) + "  " + MoneyUtils.formatNumber(d.getProductCount()) + nonNull(d.getProductUnitName())
                            + "  " + MoneyUtils.formatNumber(d.getProductWeight()));
                }
            }
            printRowStyledEnd(r.getState(), r.getDescription(), r.getRejectedDescription(), r.getRejectedTime(), r.getRejectedEmployeeName());
        }
    }

    @Override
    protected void onPrintSaleSummary(List<SaleRecord> records, StockSummary summary, String startDate, String endDate) {
        // Printed once rather than per copy, and closed by finish directly instead of the footer,
        // so there is no remark, tenant or void block.
        addTitle("销售汇总");
        printRange(startDate, endDate);
        for (SaleRecord r : records) { // the product's amount in each document, as the drill-down lists it
            // Records without a product list are skipped; each product prints one line with its
            // document's date, type, code and that product's own real money.
            if (r.getProductList() == null) continue;
            for (SaleDetail d : r.getProductList()) {
                builder.printLine(formatDate(r.getCreatedTime()) + " " + BillType.of(r.getDocumentType()).getShortDesc()
                        + " " + nonNull(r.getSaleCode()) + " " + MoneyUtils.formatMoney(d.getRealMoney()));
            }
        }
        builder.printDivider();
        // The total prints only when a summary is given.
        if (summary != null) {
            builder.printLine("金额:" + MoneyUtils.formatMoney(summary.getTotalMoney()));
        }
        builder.finish();
    }

    @Override
    protected void onPrintVipDz(Vip vip, List<SaleRecord> list, StockSummary summary, double xj, double yh, double ys, String startDate, String endDate) {
        addTitle("客户对账单");
        builder.printLine("客户:" + nonNull(vip.getVipName()));
        printRange(startDate, endDate);
        printSaleList(list);
        // Customer figures are negated for printing, so a stored -50 shows as 50 owed; the
        // supplier statement prints its figures unchanged.
        builder.printLine("期初欠款:" + MoneyUtils.formatMoney(-xj) + "  欠款:" + MoneyUtils.formatMoney(-yh));
        builder.printLine("应收欠款:" + MoneyUtils.formatMoney(-ys));
        builder.finish();
    }

    @Override
    protected void onPrintVipShls(Vip vip, List<SaleRecord> list, String startDate, String endDate) {
        addTitle("客户流水");
        builder.printLine("客户:" + nonNull(vip.getVipName()));
        printRange(startDate, endDate);
        printSaleList(list);
        builder.finish();
    }

    @Override
    protected void onPrintVipQbzd(Vip vip, List<SaleRecord> list, StockSummary summary, String startDate, String endDate) {
        addTitle("客户账单");
        builder.printLine("客户:" + nonNull(vip.getVipName()));
        printRange(startDate, endDate);
        printSaleList(list);
        if (summary != null) {
            builder.printLine("欠款:" + MoneyUtils.formatMoney(summary.getQkMoney()));
        }
        builder.finish();
    }

    @Override
    protected void onPrintVipSqzd(Vip vip, List<SaleRecord> list, StockSummary summary, double sumDebt, String startDate, String endDate) {
        addTitle("客户欠款单");
        builder.printLine("客户:" + nonNull(vip.getVipName()));
        printRange(startDate, endDate);
        printSaleList(list);
        // The debt total is printed exactly as passed in.
        builder.printLine("欠款合计:" + MoneyUtils.formatMoney(sumDebt));
        builder.finish();
    }

    @Override
    protected void onPrintSupplierDz(Supplier supplier, List<SupplyOrder> list, StockSummary summary, double xj, double yh, double ys, String startDate, String endDate) {
        addTitle("供商对账单");
        builder.printLine("供商:" + nonNull(supplier.getSupplierName()));
        printRange(startDate, endDate);
        printSupplyList(list);
        // Supplier figures are printed as passed, with no sign change.
        builder.printLine("期初欠款:" + MoneyUtils.formatMoney(xj) + "  欠款:" + MoneyUtils.formatMoney(yh));
        builder.printLine("应付欠款:" + MoneyUtils.formatMoney(ys));
        builder.finish();
    }

    @Override
    protected void onPrintSupplierShls(Supplier supplier, List<SupplyOrder> list, String startDate, String endDate) {
        addTitle("供商流水");
        builder.printLine("供商:" + nonNull(supplier.getSupplierName()));
        printRange(startDate, endDate);
        printSupplyList(list);
        builder.finish();
    }

    @Override
    protected void onPrintSupplierQbzd(Supplier supplier, List<SupplyOrder> list, StockSummary summary, String startDate, String endDate) {
        addTitle("供商账单");
        builder.printLine("供商:" + nonNull(supplier.getSupplierName()));
        printRange(startDate, endDate);
        printSupplyList(list);
        if (summary != null) {
            builder.printLine("欠款:" + MoneyUtils.formatMoney(summary.getQkMoney()));
        }
        builder.finish();
    }

    @Override
    protected void onPrintSupplierSqzd(Supplier supplier, List<SupplyOrder> list, StockSummary summary, double sumDebt, String startDate, String endDate) {
        addTitle("供商欠款单");
        builder.printLine("供商:" + nonNull(supplier.getSupplierName()));
        printRange(startDate, endDate);
        printSupplyList(list);
        builder.printLine("欠款合计:" + MoneyUtils.formatMoney(sumDebt));
        builder.finish();
    }

    @Override
    protected void onPrintXsgl(SaleSummary2 summary, Employee employee) {
        addTitle("销售管理");
        if (employee != null) {
            builder.printLine("员工:" + nonNull(employee.getEmployeeName()));
        }
        // The date is the time of printing, not a range.
        builder.printLine("日期:" + DateUtils.format(new Date()));
        builder.printDivider();
        builder.printLine("合计:" + MoneyUtils.formatMoney(summary.getTotalMoney()));
        builder.printLine("微信:" + MoneyUtils.formatMoney(summary.getWzf()) + "  支付宝:" + MoneyUtils.formatMoney(summary.getZfb()));
        builder.printLine("现金:" + MoneyUtils.formatMoney(summary.getXj()) + "  银联卡:" + MoneyUtils.formatMoney(summary.getYlk()));
        builder.printDivider();
        // Counts are joined in as raw numbers; only the amounts go through formatMoney.
        builder.printLine("散客销售:" + summary.getFhyXsSl() + "单  " + MoneyUtils.formatMoney(summary.getFhyXsJe()));
        builder.printLine("客户销售:" + summary.getHyXsSl() + "单  " + summary.getXsHysl() + "人  " + MoneyUtils.formatMoney(summary.getHyXsJe()));
        builder.printLine("结算:" + summary.getJsHysl() + "人  " + MoneyUtils.formatMoney(summary.getJs()));
        builder.printLine("收入:" + summary.getSrDs() + "单  " + MoneyUtils.formatMoney(summary.getSr()));
        builder.printLine("支出:" + summary.getZcDs() + "单  " + MoneyUtils.formatMoney(summary.getZc()));
        builder.printLine("赊账:" + MoneyUtils.formatMoney(summary.getSz()));
        builder.finish();
    }

    @Override
    protected void onPrintInventory(InventoryCheckOrder order) {
        for (int i = 0; i < printCount; i++) {
            addTitle("盘点单");
            // An inventory slip has no booking date, so null leaves out that line.
            printCashierInfo(order.getInventoryCode(), order.getCreatedTime(), null, order.getEmployeeName(), false);
            builder.printDivider();
            builder.printRow("商品名称", "盘前", "盘后", "盈亏");
            List<InventoryCheckItem> items = order.getProductList();
            if (items != null) {
                for (InventoryCheckItem item : items) {
                    // One row per item: before, after and change, all formatted as plain numbers.
                    builder.printRow(item.getProductName(), MoneyUtils.formatNumber(item.getInventoryBefore()),
                            MoneyUtils.formatNumber(item.getInventoryAfter()), MoneyUtils.formatNumber(item.getChangedCount()));
                }
            }
            builder.printDivider();
            builder.printLine("盈亏金额:" + MoneyUtils.formatMoney(order.getProfitLoss()));
            // The state is always NORMAL, so the void block never prints on an inventory slip.
            printRowStyledEnd(OrderStatus.NORMAL.code(), order.getDescription(), null, null, null);
        }
    }

    private void printRange(String startDate, String endDate) {
        // Null bounds print as empty strings, and a divider always follows.
        builder.printLine("日期:" + nonNull(startDate) + " 至 " + nonNull(endDate));
        builder.printDivider();
    }

    private void printSaleList(List<SaleRecord> list) {
        if (list != null) {
            for (SaleRecord r : list) {
                // One line per document: date, short type name, code and real money; a divider
                // follows even for an empty or null list.
                builder.printLine(formatDate(r.getCreatedTime()) + " " + BillType.of(r.getDocumentType()).getShortDesc()
                        + " " + nonNull(r.getSaleCode()) + " " + MoneyUtils.formatMoney(r.getRealMoney()));
            }
        }
        builder.printDivider();
    }

    private void printSupplyList(List<SupplyOrder> list) {
        if (list != null) {
            for (SupplyOrder r : list) {
                builder.printLine(formatDate(r.getCreatedTime()) + " " + BillType.of(r.getDocumentType()).getShortDesc()
                        + " " + nonNull(r.getSupplyCode()) + " " + MoneyUtils.formatMoney(r.getRealMoney()));
            }
        }
        builder.printDivider();
    }

    private void printDiscount(Double discount) {
        // Null and zero discounts are both skipped; the null check runs first, so the zero
        // comparison never unboxes null.
        if (discount != null && discount != 0) {
            builder.printLine("优惠:" + MoneyUtils.formatMoney(discount));
        }
    }

    private void printPayModes(List<PayRecord> payList) {
        // Skipped for a null or empty list; the joined text comes from formatPayModesPlain.
        if (payList != null && !payList.isEmpty()) {
            builder.printLine("支付方式:" + formatPayModesPlain(payList));
        }
    }

    private static String nonNull(String s) {
        // String concatenation would print a null as "null", so every optional text passes through
        // here first.
        return s == null ? "" : s;
    }
}
