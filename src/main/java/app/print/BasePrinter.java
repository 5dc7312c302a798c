/*
 * Gates print requests by document mode and a per-document print switch, then queues the matching
 * rendering hook on one single-thread executor that every instance shares. Each public print
 * method checks the switch on the calling thread, except the combined sale-and-ship method, and
 * then submits a job that calls an abstract onPrint hook. Subclasses supply the rendering: the
 * document hooks, the row, line, date-range and title primitives, and the paper width. Printer
 * settings and display flags are read once, in the constructor. The helpers at the end load QR
 * images and scale them to the paper width, and format state labels, dates and payment modes as
 * text.
 */
package app.print;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.sale.bean.SaleSummary2;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.sz.bean.SzRecord;
import com.albefen.lcyg.czb.vip.bean.Vip;

import app.dao.TenantInfoDao;
import app.inventory.InventoryCheckOrder;
import print.PrintManager;
import bluetooth.BluetoothHelper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BasePrinter {

    /**
     * Read once when the printer is built; settings changed later are not seen by an existing
     * instance.
     */
    protected TenantInfo tenantInfo;
    /**
     * printSize, printDirection and printCount come from preferences with defaults; printCount
     * falls back to 1 when nothing is stored.
     */
    protected int printSize;
    protected int printDirection;
    protected int printCount;
    /**
     * Display flags for header and footer content, each read from its PrintSwitch key and
     * defaulting to true, so a feature is shown unless it was turned off.
     */
    protected boolean showTenantPhone;
    protected boolean showTenantTel;
    protected boolean showTenantAddress;
    protected boolean showMiniProgramQr;
    protected boolean showPayQr;
    protected boolean showMarketExtraInfo;

    /**
     * Both bitmaps stay null until loadQrCodes sets them, and stay null when their switch is off,
     * the path is empty or the image cannot be decoded.
     */
    protected Bitmap miniProgramQrBitmap;
    protected Bitmap payQrBitmap;
    /**
     * Static, so every printer instance and subclass uses the same single worker thread. Jobs run
     * one at a time in submission order, and documents never interleave on the printer.
     */
    private static final ExecutorService SHARED_EXECUTOR = Executors.newSingleThreadExecutor();
    private final ExecutorService executor;

    protected BasePrinter() {
        this.tenantInfo = TenantInfoDao.create().findFirst();
        this.printSize = ConfigPrefs.getInt("printSize", PrintManager.DEFAULT_PRINT_SIZE);
        this.printDirection = ConfigPrefs.getInt("printDirection", PrintManager.DEFAULT_PRINT_DIRECTION);
        this.printCount = ConfigPrefs.getInt("printCount", 1);
        this.showTenantPhone = ConfigPrefs.getBoolean(PrintSwitch.TENANT_PHONE.getSpKey(), true);
        this.showTenantTel = ConfigPrefs.getBoolean(PrintSwitch.TENANT_TEL.getSpKey(), true);
        this.showTenantAddress = ConfigPrefs.getBoolean(PrintSwitch.TENANT_ADDRESS.getSpKey(), true);
        this.showMiniProgramQr = ConfigPrefs.getBoolean(PrintSwitch.TENANT_MINI_PROGRAM_QR_CODE.getSpKey(), true);
        this.showPayQr = ConfigPrefs.getBoolean(PrintSwitch.TENANT_PAY_QR_CODE.getSpKey(), true);
        this.showMarketExtraInfo = ConfigPrefs.getBoolean(PrintSwitch.MARKET_EXTRA_INFO.getSpKey(), true);
        // Every instance stores the shared executor, so the submissions below all go to one queue.
        this.executor = SHARED_EXECUTOR;
    }

    /**
     * Central gate for one document kind in the given mode. All enable logic lives in
     * BluetoothHelper.isPrintEnabled.
     */
    private static boolean canPrint(DocumentMode mode, PrintSwitch printSwitch) {
        return BluetoothHelper.isPrintEnabled(mode, printSwitch);
    }

    /**
     * Summary, statement and order printouts have no switch of their own; they use the CUSTOM mode
     * with a null switch instead.
     */
    private static boolean isCustomPrint() {
        return canPrint(DocumentMode.CUSTOM, null);
    }

    /**
     * The switch is checked on the caller's thread at submission time. If it is turned off after
     * this point, the queued job still prints.
     */
    public void printSaleDoc(SaleRecord record, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SALE)) {
            return;
        }
        // The lambda holds the same record reference rather than a copy, so changes the caller
        // makes before the job runs appear in the printout.
        executor.execute(() -> onPrintSale(record, headTitle));
    }

    public void printSaleDoc(SaleRecord record, String headTitle, boolean printShip, DocumentMode mode) {
        // Both switches are checked on the print thread
        executor.execute(() -> {
            // The sale slip is printed before the ship slip, and both run in one job, so no other
            // queued document can come between them.
            if (canPrint(mode, PrintSwitch.SALE)) {
                onPrintSale(record, headTitle);
            }
            // When printShip is false, the SHIP switch is never consulted.
            if (printShip && canPrint(mode, PrintSwitch.SHIP)) {
                onPrintShip(record);
            }
        });
    }

    public void printSaleGdDoc(SaleRecord record, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SALE_GD)) {
            return;
        }
        executor.execute(() -> onPrintSaleGd(record));
    }

    public void printSalePhDoc(SaleRecord record, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SALE_PH)) {
            return;
        }
        executor.execute(() -> onPrintSalePh(record));
    }

    public void printSalePhKdDoc(SaleRecord record, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SALE_PH_KD)) {
            return;
        }
        executor.execute(() -> onPrintSalePhKd(record));
    }

    public void printShipDoc(SaleRecord record, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SHIP)) {
            return;
        }
        executor.execute(() -> onPrintShip(record));
    }

    public void printSzDoc(SzRecord szRecord, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SZ)) {
            return;
        }
        executor.execute(() -> onPrintSz(szRecord));
    }

    /**
     * Lists and summaries are passed by reference to the worker thread; the caller should leave
     * them unchanged until printing finishes.
     */
    public void printSaleSummaryXsList(List<SaleRecord> saleRecordList, StockSummary saleStockSummary, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintSaleSummary(saleRecordList, saleStockSummary, startDate, endDate));
    }

    /**
     * xj, yh and ys are passed unchanged to the hook; this class does no arithmetic on them.
     */
    public void printSupplierDz(Supplier supplier, List<SupplyOrder> dzList, StockSummary saleStockSummary, double xj, double yh, double ys, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintSupplierDz(supplier, dzList, saleStockSummary, xj, yh, ys, startDate, endDate));
    }

    public void printSupplierShls(Supplier supplier, List<SupplyOrder> orderList, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintSupplierShls(supplier, orderList, startDate, endDate));
    }

    public void printSupplierQbzd(Supplier supplier, List<SupplyOrder> orderList, StockSummary saleStockSummary, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintSupplierQbzd(supplier, orderList, saleStockSummary, startDate, endDate));
    }

    public void printSupplierSqzd(Supplier supplier, List<SupplyOrder> orderList, StockSummary saleStockSummary, double sumPurDebt, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintSupplierSqzd(supplier, orderList, saleStockSummary, sumPurDebt, startDate, endDate));
    }

    public void printVipDz(Vip vip, List<SaleRecord> dzList, StockSummary saleStockSummary, double xj, double yh, double ys, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintVipDz(vip, dzList, saleStockSummary, xj, yh, ys, startDate, endDate));
    }

    public void printVipShls(Vip vip, List<SaleRecord> saleRecordList, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintVipShls(vip, saleRecordList, startDate, endDate));
    }

    public void printVipQbzd(Vip vip, List<SaleRecord> saleRecordList, StockSummary saleStockSummary, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintVipQbzd(vip, saleRecordList, saleStockSummary, startDate, endDate));
    }

    public void printVipSqzd(Vip vip, List<SaleRecord> saleRecordList, StockSummary saleStockSummary, double sumPurDebt, String startDate, String endDate) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintVipSqzd(vip, saleRecordList, saleStockSummary, sumPurDebt, startDate, endDate));
    }

    public void printOrderData(NoticeOrder data) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintOrder(data));
    }

    public void printSupplyDoc(SupplyOrder supplyRecord, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.SUPPLY)) {
            return;
        }
        executor.execute(() -> onPrintSupply(supplyRecord, headTitle));
    }

    /**
     * The JS switch controls all settlement, history-debt, return and recharge documents for both
     * vips and suppliers, so turning it off stops all ten.
     */
    public void printVipSettlementDoc(SaleRecord recharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintVipSettlement(recharge, headTitle));
    }

    public void printVipSettlementListDoc(SaleRecord recharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintVipSettlementList(recharge, headTitle));
    }

    public void printSupplierSettlementDoc(SupplyOrder purRecharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintSupplierSettlement(purRecharge, headTitle));
    }

    public void printSupplierSettlementListDoc(SupplyOrder purRecharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintSupplierSettlementList(purRecharge, headTitle));
    }

    public void printVipHistoryDebtDoc(SaleRecord debt, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintVipHistory(debt, headTitle));
    }

    public void printVipReturnDoc(SaleRecord recharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintVipReturn(recharge, headTitle));
    }

    public void printSupplierHistoryDebtDoc(SupplyOrder rechargeDebt, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintSupplierHistory(rechargeDebt, headTitle));
    }

    public void printSupplierReturnDoc(SupplyOrder purRecharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintSupplierReturn(purRecharge, headTitle));
    }

    public void printVipRechargeDoc(SaleRecord recharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintVipRecharge(recharge, headTitle));
    }

    public void printSupplierRechargeDoc(SupplyOrder purRecharge, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.JS)) {
            return;
        }
        executor.execute(() -> onPrintSupplierRecharge(purRecharge, headTitle));
    }

    /**
     * Sale baskets and supply baskets share the BASKET switch.
     */
    public void printBasketDoc(SaleRecord basketRecord, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.BASKET)) {
            return;
        }
        executor.execute(() -> onPrintBasket(basketRecord, headTitle));
    }

    public void printSupplyBasketDoc(SupplyOrder basketRecord, String headTitle, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.BASKET)) {
            return;
        }
        executor.execute(() -> onPrintSupplyBasket(basketRecord, headTitle));
    }

    public void printXsgl(SaleSummary2 summaryData, Employee employee, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.XSGL)) {
            return;
        }
        executor.execute(() -> onPrintXsgl(summaryData, employee));
    }

    public void printInventoryDoc(InventoryCheckOrder checkOrder, DocumentMode mode) {
        if (!canPrint(mode, PrintSwitch.PD)) {
            return;
        }
        executor.execute(() -> onPrintInventory(checkOrder));
    }

    /**
     * The test print goes through the CUSTOM gate like the summary reports, so it is skipped when
     * that mode is disabled.
     */
    public void printTest(SaleRecord saleRecord) {
        if (!isCustomPrint()) {
            return;
        }
        executor.execute(() -> onPrintTest(saleRecord));
    }

    /**
     * The print methods above call each hook below from a job on the shared executor, so
     * implementations run on that worker thread. They may block on printer I/O without holding up
     * the caller.
     */
    protected abstract void onPrintOrder(NoticeOrder data);

    protected abstract void onPrintVipHistory(SaleRecord debt, String headTitle);

    protected abstract void onPrintSupplierHistory(SupplyOrder rechargeDebt, String headTitle);

    protected abstract void onPrintVipSettlement(SaleRecord recharge, String headTitle);

    protected abstract void onPrintVipSettlementList(SaleRecord recharge, String headTitle);

    protected abstract void onPrintSupplierSettlement(SupplyOrder purRecharge, String headTitle);

    protected abstract void onPrintSupplierSettlementList(SupplyOrder purRecharge, String headTitle);

    protected abstract void onPrintVipReturn(SaleRecord recharge, String headTitle);

    protected abstract void onPrintVipRecharge(SaleRecord recharge, String headTitle);

    protected abstract void onPrintSupplierReturn(SupplyOrder purRecharge, String headTitle);

    protected abstract void onPrintSupplierRecharge(SupplyOrder purRecharge, String headTitle);

    protected abstract void onPrintXsgl(SaleSummary2 summaryData, Employee employee);

    protected abstract void onPrintInventory(InventoryCheckOrder checkOrder);

    protected abstract void onPrintTest(SaleRecord saleRecord);

    protected abstract void onPrintBasket(SaleRecord basketRecord, String headTitle);

    protected abstract void onPrintSupplyBasket(SupplyOrder basketRecord, String headTitle);

    protected abstract void onPrintSale(SaleRecord saleRecord, String headTitle);

    protected abstract void onPrintSz(SzRecord szRecord);

    protected abstract void onPrintSaleGd(SaleRecord saleRecord);

    protected abstract void onPrintSalePh(SaleRecord saleRecord);

    protected abstract void onPrintSalePhKd(SaleRecord saleRecord);

    protected abstract void onPrintSaleSummary(List<SaleRecord> saleRecordList, StockSummary saleStockSummary, String startDate, String endDate);

    protected abstract void onPrintSupply(SupplyOrder supplyOrder, String headTitle);

    protected abstract void onPrintSupplierDz(Supplier supplier, List<SupplyOrder> dzList, StockSummary purchaseStockSummary, double xj, double yh, double ys, String startDate, String endDate);

    protected abstract void onPrintSupplierShls(Supplier supplier, List<SupplyOrder> orderList, String startDate, String endDate);

    protected abstract void onPrintSupplierQbzd(Supplier supplier, List<SupplyOrder> orderList, StockSummary purchaseStockSummary, String startDate, String endDate);

    protected abstract void onPrintSupplierSqzd(Supplier supplier, List<SupplyOrder> orderList, StockSummary purchaseStockSummary, double sumPurDebt, String startDate, String endDate);

    protected abstract void onPrintVipDz(Vip vip, List<SaleRecord> dzList, StockSummary saleStockSummary, double xj, double yh, double ys, String startDate, String endDate);

    /**
     * Called from both printShipDoc and the combined sale-and-ship printSaleDoc.
     */
    protected abstract void onPrintShip(SaleRecord saleRecord);

    protected abstract void onPrintVipShls(Vip vip, List<SaleRecord> saleRecordList, String startDate, String endDate);

    protected abstract void onPrintVipQbzd(Vip vip, List<SaleRecord> saleRecordList, StockSummary saleStockSummary, String startDate, String endDate);

    protected abstract void onPrintVipSqzd(Vip vip, List<SaleRecord> saleRecordList, StockSummary saleStockSummary, double sumSaleDebt, String startDate, String endDate);

    /**
     * Shorthand for addRowStyled with showQrCodes off.
     */
    protected void addRow(int state, String description, String rejectedDescription, Date rejectedTime, String rejectedEmployeeName) {
        // Passes false for showQrCodes.
        addRowStyled(state, description, rejectedDescription, rejectedTime, rejectedEmployeeName, false);
    }

    protected abstract void addRowStyled(int state, String description, String rejectedDescription, Date rejectedTime, String rejectedEmployeeName, boolean showQrCodes);

    protected void addLine(String content) {
        // Passes false for bold.
        addLineStyled(content, false);
    }

    protected abstract void addLineStyled(String content, boolean bold);

    protected void addDateRange(String code, Date createdTime, Date recordedTime, String employeeName) {
        // Passes true for alignCenter.
        addDateRangeStyled(code, createdTime, recordedTime, employeeName, true);
    }

    protected abstract void addDateRangeStyled(String code, Date createdTime, Date recordedTime, String employeeName, boolean alignCenter);

    protected void addTitle(String content) {
        // Passes true for center.
        addTitleStyled(content, true);
    }

    protected abstract void addTitleStyled(String content, boolean center);

    /**
     * Target width for QR images. scaleBitmap treats it as a pixel width, and a negative value
     * leaves images at their decoded size.
     */
    protected abstract int getPaperWidth();

    /**
     * Must be called, normally before rendering, for the QR bitmaps to be set. A disabled or
     * empty-path image leaves its field as it was. A failed load stores null.
     */
    protected void loadQrCodes() {
        String miniQrPath = ConfigPrefs.getString("miniProgramQrPath");
        if (showMiniProgramQr && !TextUtils.isEmpty(miniQrPath)) {
            // Loading goes through getPaperWidth, so the subclass must be ready to report its
            // width when this runs.
            this.miniProgramQrBitmap = loadBitmap(miniQrPath);
        }
        String payQrPath = ConfigPrefs.getString("payQrPath");
        if (showPayQr && !TextUtils.isEmpty(payQrPath)) {
            this.payQrBitmap = loadBitmap(payQrPath);
        }
    }

    /**
     * Returns null when the size probe fails, when decoding throws an Exception or
     * OutOfMemoryError, or when scaling fails. Callers must handle a null image.
     */
    private Bitmap loadBitmap(String path) {
        Bitmap bitmap;
        try {
            // 先读取尺寸，尺寸无效则放弃
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels. A missing or unreadable file leaves these at zero or below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int w = options.outWidth;
            int h = options.outHeight;
            if (w <= 0 || h <= 0) {
                return null;
            }

            // The same options object is reused for the real decode, so the bounds-only flag must
            // be cleared first, or the second decode would also return no pixels.
            options.inJustDecodeBounds = false;
            // ARGB_8888 uses 4 bytes per pixel. A 1000×1000 image takes about 4 MB before scaling,
            // which is why OutOfMemoryError is caught.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
        return scaleBitmap(bitmap, getPaperWidth());
    }

    /**
     * Scales by the same factor in both directions, so the aspect ratio is kept. For example, a
     * 200×300 image and width 384 give a scale of 1.92 and a 384×576 result. A 768-wide image is
     * halved instead.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            try {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                float scale = 1.0F;
                // A negative width keeps the scale at 1.0, which produces a same-size copy.
                if (width >= 0 && w != 0) {
                    scale = (float) width / w;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // The true argument turns on bilinear filtering, which smooths the scaled QR
                // edges.
                return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            } catch(OutOfMemoryError e) {
                return null;
            }
        }
        return null;
    }

    /**
     * NONE gives an empty string, so nothing is printed. Otherwise the short description is
     * wrapped in parentheses, and state 0 adds "作废" before "单)". For a short description "X",
     * this gives "(X作废单)" for state 0 and "(X单)" for any other state.
     */
    protected String getSaleStateText(BillType billType, int state) {
        if (billType == BillType.NONE) {
            return "";
        }
        // The state is compared with OrderStatus.REJECTED.code(); any other state value gets the
        // plain suffix.
        return "(" + billType.getPrintShortDesc() + (state == OrderStatus.REJECTED.code() ? "作废单)" : "单)");
    }

    /**
     * DateUtils.useMonthDayFormat picks between the month-day form and the month-to-second form;
     * this method adds no rule of its own.
     */
    protected String formatDate(Date date) {
        if (DateUtils.useMonthDayFormat(date)) {
            return DateUtils.format(date, DateUtils.DateFormatType.ONLY_MONTH_DAY);
        }
        return DateUtils.format(date, DateUtils.DateFormatType.ONLY_MONTH_SEC);
    }
    /**
     * Joins the mode texts with "+". An empty list gives "". Amounts are added only when there are
     * two or more records and showMoney is true. One cash record gives just its mode text. Two
     * records give each mode text followed by its formatted amount, such as modeA+amountA joined
     * by "+" to modeB+amountB.
     */
    protected String formatPayModes(List<PayRecord> payRecords, boolean showMoney) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < payRecords.size(); i++) {
            PayRecord pr = payRecords.get(i);
            result.append(CommonUtils.getPayModeText(pr.getPayMode()));
            if (payRecords.size() > 1 && showMoney) {
                result.append(MoneyUtils.formatMoney(pr.getMoney(), true));
            }
            // The "+" goes between entries only, so the result has no trailing separator.
            if (i != payRecords.size() - 1) {
                result.append("+");
            }
        }
        return result.toString();
    }

    /**
     * Unlike formatPayModes, this always appends the amount, even for a single record, so one
     * record gives its mode text followed directly by its formatted money.
     */
    protected String formatPayModesPlain(List<PayRecord> payRecords) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < payRecords.size(); i++) {
            PayRecord pr = payRecords.get(i);
            result.append(CommonUtils.getPayModeText(pr.getPayMode()));
            result.append(MoneyUtils.formatMoney(pr.getMoney(), true));
            if (i != payRecords.size() - 1) {
                result.append("+");
            }
        }
        return result.toString();
    }

}
