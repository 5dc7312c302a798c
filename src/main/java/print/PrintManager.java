/*
 * Keeps one receipt printer for the app and maps the many names that screens call onto a few
 * BasePrinter document methods. getInstance builds a string from the stored print settings,
 * compares it with the string the cached printer was built from, and builds a new printer when
 * they differ. Records that come with a text are routed by the BillType of their document type,
 * with one switch for customer records and one for supplier records. Most other overloads pass
 * straight to one BasePrinter method. The boolean overloads turn their flag into a DocumentMode
 * through modeOf, and a held sale is first copied into a SaleRecord.
 */
package print;

import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.czb.sale.bean.SalePutDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSummary2;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;

import app.inventory.InventoryCheckOrder;
import app.print.BasePrinter;

import print.ticket.ReceiptPrinter;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt printer callers print through. Besides the BasePrinter methods it answers to the
 * names callers use; a record passed with a text and a mode goes to the BasePrinter method of its
 * document type. The printer reads its settings when built, so it is built again once they change.
 */
public class PrintManager extends ReceiptPrinter {

    /**
     * Paper widths are in millimetres, and the constants below them are layout directions.
     * VERTICAL is another name for DIRECTION_VERTICAL. The defaults, 80 and vertical, are the
     * fallback values that readSettings passes to ConfigPrefs.
     */
    public static final int SIZE_58MM = 58;
    public static final int SIZE_80MM = 80;
    public static final int DIRECTION_VERTICAL = 0;
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int VERTICAL = DIRECTION_VERTICAL;
    public static final int DEFAULT_PRINT_SIZE = SIZE_80MM;
    public static final int DEFAULT_PRINT_DIRECTION = DIRECTION_VERTICAL;

    /**
     * The cached printer and the settings string it was built from. getInstance reads and writes
     * both while holding the class lock, so concurrent callers never see a printer paired with
     * another printer's settings.
     */
    private static PrintManager instance;
    private static String instanceSettings;

    private PrintManager() {
        super();
    }

    /**
     * The settings are read on every call, so a change to any stored setting is picked up at the
     * next call. A caller that kept an older instance goes on printing with the old settings,
     * because only the cached reference is replaced.
     */
    public static synchronized PrintManager getInstance() {
        String settings = readSettings();
        if (instance == null || !settings.equals(instanceSettings)) {
            instance = new PrintManager();
            instanceSettings = settings;
        }
        return instance;
    }

    /**
     * Returns the same instance as getInstance, typed as BasePrinter for callers that need only
     * those methods.
     */
    public static BasePrinter getPrinter() {
        return getInstance();
    }

    /**
     * Joins print size, direction and count, then one boolean per PrintSwitch in enum order,
     * separated by commas. With defaults for everything and three switches, the result is
     * 80,0,1,true,true,true. The string serves only as a key for comparison, so a new setting that
     * affects printing has to be appended here, or a change to it will not rebuild the printer.
     */
    private static String readSettings() {
        StringBuilder sb = new StringBuilder();
        sb.append(ConfigPrefs.getInt("printSize", DEFAULT_PRINT_SIZE)).append(',')
                .append(ConfigPrefs.getInt("printDirection", DEFAULT_PRINT_DIRECTION)).append(',')
                .append(ConfigPrefs.getInt("printCount", 1));
        for (PrintSwitch s : PrintSwitch.values()) {
            sb.append(',').append(ConfigPrefs.getBoolean(s.getSpKey(), true));
        }
        return sb.toString();
    }

    // ---- a customer-side record with a text: by its document type ----

    public void print(SaleRecord record, String text, DocumentMode mode) {
        // Five customer bill types each have their own document method, and four types share the
        // basket document. Every other type prints through printSaleDoc.
        switch (BillType.of(record.getDocumentType())) {
            case HYJS:
                printVipSettlementDoc(record, text, mode);
                break;
            case HYXDJS:
                printVipSettlementListDoc(record, text, mode);
                break;
            case HYCZ:
                printVipRechargeDoc(record, text, mode);
                break;
            case HYQK:
                printVipHistoryDebtDoc(record, text, mode);
                break;
            case HYTK:
                printVipReturnDoc(record, text, mode);
                break;
            case SY:
            case TY:
            case XSSY:
            case XTTY:
                printBasketDoc(record, text, mode);
                break;
            default:
                printSaleDoc(record, text, mode);
                break;
        }
    }

    /**
     * The seven names from here to printSettlementDoc all go through print, so the document
     * depends on the record's type and not on the name used. For example, printRefundDoc on a
     * record of another type prints that type's document.
     */
    public void printSale(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    public void printDoc(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    public void printDocument(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    public void printRecord(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    public void printRechargeDoc(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    public void printRefundDoc(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    public void printSettlementDoc(SaleRecord record, String text, DocumentMode mode) {
        print(record, text, mode);
    }

    /**
     * With the printShip flag, the record skips the type switch and always goes to printSaleDoc,
     * whatever its document type.
     */
    public void printSale(SaleRecord record, String text, boolean printShip, DocumentMode mode) {
        printSaleDoc(record, text, printShip, mode);
    }

    // ---- sale records without a text ----

    /** The pending (挂单) document. */
    public void printSale(SaleRecord record, DocumentMode mode) {
        printSaleGdDoc(record, mode);
    }

    /**
     * Prints the pending document in the same way as printSale(record, mode).
     */
    public void saveRecord(SaleRecord record, DocumentMode mode) {
        printSaleGdDoc(record, mode);
    }

    /** The picking (配货) order. */
    public void print(SaleRecord record, DocumentMode mode) {
        printSalePhKdDoc(record, mode);
    }

    /**
     * printCustom gives the same output as print(record, mode). printNormal, below, uses
     * printSalePhDoc instead.
     */
    public void printCustom(SaleRecord record, DocumentMode mode) {
        printSalePhKdDoc(record, mode);
    }

    public void printNormal(SaleRecord record, DocumentMode mode) {
        printSalePhDoc(record, mode);
    }

    // ---- a supplier-side record with a text: by its document type ----

    public void print(SupplyOrder order, String text, DocumentMode mode) {
        // Mirrors the customer switch: five supplier bill types have their own methods, four share
        // the supply basket document, and any other type prints through printSupplyDoc.
        switch (BillType.of(order.getDocumentType())) {
            case GSJS:
                printSupplierSettlementDoc(order, text, mode);
                break;
            case GSXDJS:
                printSupplierSettlementListDoc(order, text, mode);
                break;
            case GSYF:
                printSupplierRechargeDoc(order, text, mode);
                break;
            case GSQK:
                printSupplierHistoryDebtDoc(order, text, mode);
                break;
            case GSTK:
                printSupplierReturnDoc(order, text, mode);
                break;
            case GSSY:
            case GSTY:
            case JHSY:
            case JTTY:
                printSupplyBasketDoc(order, text, mode);
                break;
            default:
                printSupplyDoc(order, text, mode);
                break;
        }
    }

    /**
     * The ten names from here to recordDocResult all go to the supplier switch. A call such as
     * printPrepay on an order of another type therefore prints that type's document.
     */
    public void printDocument(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printOrder(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printSupply(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printSupplyOrder(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printSettlement(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printPurchase(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printPrepay(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printReturn(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void printHistoryDebt(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    public void recordDocResult(SupplyOrder order, String text, DocumentMode mode) {
        print(order, text, mode);
    }

    // ---- other documents and lists ----

    public void print(SzRecord record, DocumentMode mode) {
        printSzDoc(record, mode);
    }

    public void printSz(SzRecord record, DocumentMode mode) {
        printSzDoc(record, mode);
    }

    public void printInventoryCheck(InventoryCheckOrder order, DocumentMode mode) {
        printInventoryDoc(order, mode);
    }

    public void printSaleSummary(SaleSummary2 summary, Employee employee, DocumentMode mode) {
        printXsgl(summary, employee, mode);
    }

    /**
     * The list and statement methods below pass their arguments straight through, in the same
     * order, with the date strings unchanged.
     */
    public void printSaleDocs(List<SaleRecord> records, StockSummary summary, String startDate, String endDate) {
        printSaleSummaryXsList(records, summary, startDate, endDate);
    }

    public void print(Supplier supplier, List<SupplyOrder> orders, String startDate, String endDate) {
        printSupplierShls(supplier, orders, startDate, endDate);
    }

    public void printSupplierStatement(Supplier supplier, List<SupplyOrder> orders, StockSummary summary, String startDate, String endDate) {
        printSupplierQbzd(supplier, orders, summary, startDate, endDate);
    }

    /**
     * xj, yh and ys are passed unchanged to printSupplierDz, as they are to printVipDz below.
     */
    public void printSupplierBill(Supplier supplier, List<SupplyOrder> orders, StockSummary summary, double xj, double yh, double ys, String startDate, String endDate) {
        printSupplierDz(supplier, orders, summary, xj, yh, ys, startDate, endDate);
    }

    public void printVipSaleDocs(Vip vip, List<SaleRecord> records, StockSummary summary, double xj, double yh, double ys, String startDate, String endDate) {
        printVipDz(vip, records, summary, xj, yh, ys, startDate, endDate);
    }

    public void printVipSales(Vip vip, List<SaleRecord> records, StockSummary summary, String startDate, String endDate) {
        printVipQbzd(vip, records, summary, startDate, endDate);
    }

    // ---- the document-notice names: a flag for the mode, true printing as a normal document ----

    private static DocumentMode modeOf(boolean normal) {
        // true selects NORMAL and false selects CUSTOM. The notice names below then route like the
        // overloads that take a mode.
        return normal ? DocumentMode.NORMAL : DocumentMode.CUSTOM;
    }

    public void notifyDoc(SaleRecord record, String text, boolean normal) {
        print(record, text, modeOf(normal));
    }

    public void showDocResult(SaleRecord record, String text, boolean normal) {
        print(record, text, modeOf(normal));
    }

    public void notifyDoc(SupplyOrder order, String text, boolean normal) {
        print(order, text, modeOf(normal));
    }

    public void sendSupplyNotice(SupplyOrder order, String text, boolean normal) {
        print(order, text, modeOf(normal));
    }

    /**
     * Inventory checks have no type switch and go straight to printInventoryDoc.
     */
    public void notifyDoc(InventoryCheckOrder order, boolean normal) {
        printInventoryDoc(order, modeOf(normal));
    }

    /**
     * printVipCkzd is a second name for printVipSales, and printDocuments is a second name for
     * printSupplierStatement.
     */
    public void printVipCkzd(Vip vip, List<SaleRecord> records, StockSummary summary, String startDate, String endDate) {
        printVipQbzd(vip, records, summary, startDate, endDate);
    }

    public void printDocuments(Supplier supplier, List<SupplyOrder> orders, StockSummary summary, String startDate, String endDate) {
        printSupplierQbzd(supplier, orders, summary, startDate, endDate);
    }

    /**
     * A held sale (挂单) prints as a sale slip of its customer, lines and totals.
     */
    public void notifyDoc(SalePut put, boolean normal) {
        // The copy is given the type XS, which no case of the customer switch names, so it prints
        // through printSaleDoc with no text.
        SaleRecord record = new SaleRecord();
        record.setDocumentType(BillType.XS.name());
        record.setSaleCode(put.getSalePutCode());
        record.setVipId(put.getVipId());
        record.setVipName(put.getVipName());
        record.setEmployeeName(put.getEmployeeName());
        record.setCreatedTime(put.getCreatedTime());
        record.setDescription(put.getDescription());
        record.setTotalCount(put.getTotalCount());
        record.setTotalWeight(put.getTotalWeight());
        // Sale money and real money both take the held total, so the two amounts are equal on the
        // copy: a held total of 120 gives 120 for both.
        record.setSaleMoney(put.getTotalPrice());
        record.setRealMoney(put.getTotalPrice());
        List<SaleDetail> details = new ArrayList<>();
        // Each held line becomes one sale line, taking its temporary sale price, count and weight,
        // and using its total price as the line's real money. The lines keep the order of
        // salePutDetailToMany.
        for (SalePutDetail line : put.salePutDetailToMany) {
            SaleDetail detail = new SaleDetail();
            detail.setProductId(line.getProductId());
            detail.setProductName(line.getProductName());
            detail.setProductPrice(line.getTempSalePrice());
            detail.setProductCount(line.getTempSaleCount());
            detail.setProductWeight(line.getTempSaleWeight());
            detail.setRealMoney(line.getTotalPrice());
            detail.setSaleMode(line.getSaleMode());
            details.add(detail);
        }
        record.setProductList(details);
        print(record, null, modeOf(normal));
    }
}
