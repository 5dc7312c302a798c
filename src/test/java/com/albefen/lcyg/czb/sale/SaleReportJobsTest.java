/*
 * Robolectric tests that open the app's sales report screens from the side menu, against a backend
 * seeded through Screens, and check the figures shown, the records stored and the GBK text sent to
 * a paired printer. The @Before method seeds two customers, a unit, a product type and product p1.
 * Most tests then sign in, either directly or through choosePrinter, and seed sales with seedSale
 * or seedSales. They open a screen and poll with Screens.await or awaitValue until its
 * asynchronous loads settle. The backend and the printer's received bytes carry over between
 * tests, so @After deletes sales and weigh-order documents, and print checks look for a marker or
 * read only newly added bytes.
 */
package com.albefen.lcyg.czb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.bean.ReportItem;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SalePackCalcDocActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleProductDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.other.SaleOverviewActivity;
import com.albefen.lcyg.czb.sale.activity.other.SalePackCalcActivity;
import com.albefen.lcyg.czb.sale.activity.other.SaleSummaryActivity;
import com.albefen.lcyg.czb.sale.activity.other.XsglActivity;
import com.albefen.lcyg.czb.sale.adapter.other.SalePackCalcAdapter;
import com.albefen.lcyg.czb.sale.adapter.other.SaleSummaryAdapter;
import com.albefen.lcyg.czb.sale.bean.ProductSaleSummary;
import com.albefen.lcyg.czb.sale.bean.SaleBillProduct;
import com.albefen.lcyg.czb.sale.bean.SaleStatItem2;
import com.albefen.lcyg.czb.sale.bean.SaleStatistic;
import com.albefen.lcyg.czb.sale.bean.SaleSummary;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.printer.PrinterTransport;

/** Sale report jobs from the side menu (overview, per-product and per-employee summaries, truck loading), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SaleReportJobsTest {

    /**
     * MainActivity returned by signIn; openMenu, openBudget, choosePrinter and appleDocs all start
     * from it, so a test must sign in before opening any report screen.
     */
    private Activity main;

    @Before
    public void seedShop() throws Exception {
        // v0 is the customer code 0000 that seedSales uses for the unregistered sales, and v1 is
        // the customer whose sale the overview counts in its 登记客户 row.
        Screens.seed("vips", "{id:'v0',vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("vips", "{id:'v1',vipCode:'0001',vipName:'张三',enableFlag:true}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        // p1 sells at package price 10 with cost 6; seedSale always prices a box at 10, and the
        // overview's profit check relies on the cost, 5 boxes × (10 − 6) = 20.
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,costPrice:6,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
    }

    @After
    public void reset() throws Exception {
        // Closes every screen the test left open before its documents are removed, so the next
        // test starts again from sign-in.
        Screens.closeAll();
        for (String documents : new String[]{"sales", "weigh-order"}) { // the stand-in lives on for the next test (seeds undelete)
            // The empty filter is used here to list every document of the collection; each one is
            // then removed by its id.
            for (JSONObject doc : Screens.backend().store().find(documents, Map.of())) {
                Screens.backend().store().remove(documents, doc.getString("id"));
            }
        }
    }

    @Test
    public void overviewChartsSumTodaysSalesByPayModeCustomerAndVoids() throws Exception {
        signIn();
        seedSales();
        // The HYJS document carries no productList, only a payList of 15 + 10; the overview
        // reports it in a SaleSummary row of its own rather than adding it to the sales row.
        Screens.seed("sales", "{id:'j1',delFlag:false,saleCode:'202612170009',documentType:'HYJS',state:1,vipId:'v1',vipCode:'0001',"
                + "totalMoney:25,realMoney:25,payList:[{payMode:'XJ',money:15},{payMode:'WZF',money:10}]}"); // 张三 settles part of his debt
        Activity overview = Screens.openMenu(main, "销售", "销售总览");
        assertEquals(SaleOverviewActivity.class, overview.getClass());
        // Each adapter row is a ReportItem wrapper; row() unwraps getData() before testing the
        // predicate.
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) overview.findViewById(R.id.recycler_view)).getAdapter()).getData();
        // Polls until some SaleSummary has a nonzero total, so the assertions run only after the
        // sums have loaded.
        SaleSummary sales = Screens.awaitValue(() -> this.<SaleSummary>row(rows, d -> d instanceof SaleSummary && ((SaleSummary) d).getTotal() != 0));
        assertEquals("销售", sales.getName());
        assertEquals(30.0, sales.getXj(), 0.001); // the walk-in sale paid in cash
        assertEquals(20.0, sales.getWzf(), 0.001);
        assertEquals(30.0, sales.getSz(), 0.001); // the customer's credit part
        // 80 = XJ 30 + WZF 20 + SZ 30 from the two state-1 sales; neither the voided 40 nor the
        // settlement's 25 is included.
        assertEquals(80.0, sales.getTotal(), 0.001);
        SaleSummary settled = Screens.awaitValue(() -> this.<SaleSummary>row(rows, d -> d instanceof SaleSummary && "HYJS".equals(((SaleSummary) d).getDocumentType())));
        assertEquals(15.0, settled.getXj(), 0.001); // the settlement, summed apart from the sales
        assertEquals(25.0, settled.getTotal(), 0.001);
        SaleStatItem2 registered = Screens.awaitValue(() -> this.<SaleStatItem2>row(rows,
                d -> d instanceof SaleStatItem2 && "登记客户".equals(((SaleStatItem2) d).getName()) && ((SaleStatItem2) d).getRecordCount() > 0));
        assertEquals(50.0, registered.getSaleMoney(), 0.001);
        assertEquals(20.0, registered.getProfit(), 0.001); // 50 less 5 boxes at cost 6
        // 62.5 is the registered customer's share in percent: 50 / 80 × 100.
        assertEquals(62.5, registered.getScale(), 0.001); // of the 80 sold
        SaleStatistic voided = Screens.awaitValue(() -> this.<SaleStatistic>row(rows,
                d -> d instanceof SaleStatistic && "作废单据".equals(((SaleStatistic) d).getName()) && ((SaleStatistic) d).getRecordCount() > 0));
        // 40 is the state-0 sale: 4 boxes × 10.
        assertEquals(40.0, voided.getSaleMoney(), 0.001);
    }

    @Test
    public void perProductSummaryOpensTheProductsSalesAndPrintsThem() throws Exception {
        choosePrinter();
        seedSales();
        Activity summary = Screens.openMenu(main, "销售", "销售汇总");
        assertEquals(SaleSummaryActivity.class, summary.getClass());
        RecyclerView list = summary.findViewById(R.id.recycler_view);
        // Every seeded sale sells only p1, so the per-product summary has exactly one row.
        Screens.await(() -> productNames(list).equals(List.of("苹果")));
        String totals = Screens.text(summary, R.id.summary_tv);
        // Quantity 8 = 3 + 5 boxes from the two state-1 sales; the voided 4 boxes are left out.
        assertTrue(totals, totals.contains("数量: 8") && totals.contains("金额: 80.00")); // the two live sales, not the voided one
        // Tapping the product row opens the list of documents that sold it.
        Screens.tap(list, 0);

        Activity docs = Screens.awaitNext();
        assertEquals(SaleProductDocNetActivity.class, docs.getClass());
        // The document count of 2 matches the two state-1 sales carrying p1.
        Screens.await(() -> Screens.text(docs, R.id.summary_tv).contains("单数: 2"));
        Screens.await(() -> Screens.texts(docs.findViewById(R.id.recycler_view)).contains("苹果")); // the list shows its rows
        // Lets main-thread tasks scheduled within the next second run before the toolbar press.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The toolbar's title-end text starts printing the product's documents.
        Screens.press(((ByToolbar) docs.findViewById(R.id.toolbar)).getTitleEndTv());
        String printed = Screens.awaitValue(() -> {
            // The printer's bytes are decoded as GBK, the charset these checks read the slips in;
            // the whole buffer is searched for the marker.
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("金额:80.00") ? text : null; // the printer keeps what earlier tests printed
        });
        // Both state-1 sale codes appear on the slip; the voided sale's code is not checked.
        assertTrue(printed, printed.contains("销售汇总") && printed.contains("202612170001") && printed.contains("202612170002"));
    }

    @Test
    public void employeeSummaryShowsTodaysSalesAndPrintsIt() throws Exception {
        choosePrinter();
        seedSales();
        Activity xsgl = Screens.openMenu(main, "销售", "销售概览");
        assertEquals(XsglActivity.class, xsgl.getClass());
        Screens.await(() -> Screens.text(xsgl, R.id.total_money_tv).equals("50.00")); // paid: 30 cash and 20 by WeChat
        // fhy_xs_je_tv shows the walk-in sale of 30 and hy_xs_je_tv shows the registered
        // customer's sale of 50.
        assertEquals("30.00", Screens.text(xsgl, R.id.fhy_xs_je_tv));
        assertEquals("50.00", Screens.text(xsgl, R.id.hy_xs_je_tv));
        // Only one registered customer (v1) bought today.
        assertEquals("1人", Screens.text(xsgl, R.id.xs_hysl_tv));
        // sz_tv shows the 30 carried in the SZ pay entry of the registered customer's sale.
        assertEquals("30.00", Screens.text(xsgl, R.id.sz_tv));
        Screens.click(xsgl, R.id.print_btn);
        String printed = Screens.awaitValue(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("销售管理") ? text : null;
        });
        // The slip repeats the screen: total 50, one registered-customer document of 50, and 30 in
        // the SZ line.
        assertTrue(printed, printed.contains("合计:50.00") && printed.contains("客户销售:1单  1人  50.00") && printed.contains("赊账:30.00"));
    }

    @Test
    public void truckLoadingIsWorkedOutSavedAndListed() throws Exception {
        signIn();
        Activity calc = openBudget();
        assertEquals(SalePackCalcActivity.class, calc.getClass());
        RecyclerView list = calc.findViewById(R.id.recycler_view);
        // Waits for the calculator's three starting rows, in this order, before anything is
        // entered.
        Screens.await(() -> names(list).equals(List.of("土豆", "萝卜", "白菜")));
        // Submitting stays disabled while no count has been entered.
        assertTrue(!calc.findViewById(R.id.submit_btn).isEnabled());
        // Each pair is a row's box count and package weight, in row order.
        String[][] entered = {{"10", "20"}, {"5", "30"}, {"2", "15"}};
        for (int i = 0; i < entered.length; i++) {
            // A row's ViewHolder is only available once it is laid out, so each row is scrolled in
            // and the looper idled before findViewHolderForAdapterPosition is called.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            ((EditText) row.itemView.findViewById(R.id.count_tv)).setText(entered[i][0]);
            ((EditText) row.itemView.findViewById(R.id.package_weight_tv)).setText(entered[i][1]);
        }
        // Submitting becomes possible once every row has been filled in.
        Screens.await(() -> calc.findViewById(R.id.submit_btn).isEnabled());
        // 17 = 10 + 5 + 2 boxes.
        assertEquals("17", Screens.text(calc, R.id.total_count_tv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.click(calc, R.id.submit_btn);
        // Takes the first weigh-order document; @After clears that collection, so this test's
        // saved record is the one expected.
        JSONObject saved = Screens.awaitValue(() -> Screens.backend().store().find("weigh-order", Map.of()).stream().findFirst().orElse(null));
        assertEquals(17.0, saved.getDoubleValue("totalCount"), 0.001);
        assertEquals(380.0, saved.getDoubleValue("totalWeight"), 0.001); // 10×20 + 5×30 + 2×15
        assertEquals(3, saved.getJSONArray("productList").size());

        // doc_tv opens the list of saved loading records.
        Screens.click(calc, R.id.doc_tv);
        Activity docs = Screens.awaitNext();
        assertEquals(SalePackCalcDocActivity.class, docs.getClass());
        Screens.await(() -> Screens.text(docs, R.id.title_tv).equals("记录条数: 1"));

        // The record's menu deletes it, once confirmed.
        RecyclerView records = docs.findViewById(R.id.recycler_view);
        // Each record row's more_iv opens a dialog of actions for that record.
        Screens.press(Screens.awaitValue(() -> records.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.more_iv));
        // ShadowDialog keeps every dialog shown during the run, so the search returns the delete
        // button of a dialog that is still showing.
        Screens.press(Screens.<View>awaitValue(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.delete_btn) != null) return dialog.findViewById(R.id.delete_btn);
            }
            return null;
        }));
        // Deleting asks for confirmation; the positive button goes ahead with it.
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.text(docs, R.id.title_tv).equals("记录条数: 0"));
        // The deletion reaches the backend, not only the list on screen.
        assertTrue(Screens.backend().store().find("weigh-order", Map.of()).isEmpty());
    }

    // ---- rules the reports rest on ----

    @Test
    public void theAdminSwitchesTheEmployeeSummaryToAnotherEmployeeOrToAll() throws Exception {
        // A second employee; @After does not remove employees, so e2 stays seeded for later tests.
        Screens.seed("employees", "{id:'e2',employeeCode:'0002',employeeName:'小李',enableFlag:true}");
        signIn();
        seedSales();
        // e2's sale: 2 boxes for 20, paid under XJ.
        seedSale("202612170004", 1, "v0", "0000", "e2", 2, "[{payMode:'XJ',money:20}]");
        Activity xsgl = Screens.openMenu(main, "销售", "销售概览");
        Screens.await(() -> Screens.text(xsgl, R.id.total_money_tv).equals("50.00")); // the admin's own sales
        ByToolbar title = xsgl.findViewById(R.id.title_bar);
        Screens.await(() -> !ReflectionHelpers.<List<?>>getField(xsgl, "employees").isEmpty()); // the popup's employees come apart from the summary
        Screens.press(title.getTitlePopupTv());
        Screens.pick("小李");
        // After choosing e2, only e2's 20 is counted.
        Screens.await(() -> Screens.text(xsgl, R.id.total_money_tv).equals("20.00"));
        assertEquals("小李", title.getTitlePopupTv().getText().toString());
        assertEquals("1单", Screens.text(xsgl, R.id.fhy_xs_sl_tv));
        // Lets main-thread tasks scheduled within the next second run before the popup is opened
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(title.getTitlePopupTv());
        Screens.pick("全部销售概览");
        // The all-employees view adds both: 50 for the admin + 20 for e2 = 70.
        Screens.await(() -> Screens.text(xsgl, R.id.total_money_tv).equals("70.00"));
    }

    @Test
    public void productSummaryNarrowsToTheChosenProductType() throws Exception {
        // A second type t2 with its own product p2, so the summary has two types to choose
        // between.
        Screens.seed("product-types", "{id:'t2',productTypeName:'蔬菜',px:2}");
        Screens.seed("products", "{id:'p2',productCode:'0002',productName:'白菜',pinYin:'BC',productTypeId:'t2',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:5.0,costPrice:3,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:50,inventoryWeight:0,px:2}");
        signIn();
        seedSales();
        // s5 sells 2 boxes of p2 at 5, for 10, under type t2.
        Screens.seed("sales", "{id:'s5',delFlag:false,saleCode:'202612170005',documentType:'XS',state:1,vipId:'v0',vipCode:'0000',totalSaleMoney:10,realMoney:10,"
                + "payList:[{payMode:'XJ',money:10}],productList:[{productId:'p2',productName:'白菜',productCount:2,productPrice:5,saleMoney:10,saleMode:2,unpackFlag:false}]}");
        Activity summary = Screens.openMenu(main, "销售", "销售汇总");
        RecyclerView list = summary.findViewById(R.id.recycler_view);
        // Rows come in the order p1, p2.
        Screens.await(() -> productNames(list).equals(List.of("苹果", "白菜")));
        // doc_type_layout opens the product-type choice that narrows the rows.
        Screens.click(summary, R.id.doc_type_layout);
        Screens.pick("水果");
        Screens.await(() -> productNames(list).equals(List.of("苹果")));
        assertEquals("水果", Screens.text(summary, R.id.doc_type_tv));
        String totals = Screens.text(summary, R.id.summary_tv);
        // With only type t1 left, the amount falls back to p1's 80, leaving out p2's 10.
        assertTrue(totals, totals.contains("金额: 80.00"));
    }

    @Test
    public void theProductsSlipPrintsItsAmountInEachDocumentAddingUpToItsTotal() throws Exception {
        choosePrinter();
        // The signed-in employee's id, looked up by code 0000, is used as createdUser so that the
        // sales count as that employee's.
        String admin = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("id");
        // The first document sells 3 p1 boxes for 30 plus 2 of a product p9 for 38 (document total
        // 68); the second sells 5 p1 boxes at 9 for 45.
        for (String[] sale : new String[][]{{"202612170004", "68", "[{productId:'p1',productName:'苹果',productUnitName:'箱',productCount:3,productPrice:10,saleMoney:30,saleMode:2,unpackFlag:false},"
                + "{productId:'p9',productName:'梨',productUnitName:'箱',productCount:2,productPrice:19,saleMoney:38,saleMode:2,unpackFlag:false}]"},
                {"202612170005", "45", "[{productId:'p1',productName:'苹果',productUnitName:'箱',productCount:5,productPrice:9,saleMoney:45,saleMode:2,unpackFlag:false}]"}}) {
            // Each document's total is passed as text, so the same string fills totalMoney,
            // realMoney and its single XJ payment.
            Screens.seed("sales", "{id:'" + sale[0] + "',delFlag:false,saleCode:'" + sale[0] + "',documentType:'XS',state:1,vipId:'v0',vipCode:'0000',createdUser:'" + admin
                    + "',createdTimestamp:" + System.currentTimeMillis() + ",totalMoney:" + sale[1] + ",realMoney:" + sale[1] + ",payList:[{payMode:'XJ',money:" + sale[1] + "}],productList:" + sale[2] + "}");
        }
        // The per-product list for p1 must count both documents before the print is started.
        Activity docs = appleDocs("2");
        // Bytes already received from earlier prints are skipped, so only this slip's text is
        // decoded.
        int printedBefore = PrinterTransport.received(Screens.PRINTER).length;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(((ByToolbar) docs.findViewById(R.id.toolbar)).getTitleEndTv());
        String slip = Screens.awaitValue(() -> {
            byte[] printed = PrinterTransport.received(Screens.PRINTER);
            String text = new String(printed, printedBefore, printed.length - printedBefore, Charset.forName("GBK"));
            // 75 = 30 + 45, the p1 amounts of the two documents.
            return text.contains("金额:75.00") ? text : null;
        });
        double lines = 0; // each document's line ends with the apples' amount in it: 30.00 and 45.00, not the documents' 68.00 and 45.00
        // Only the two document lines contain the shared code prefix; each line's last
        // space-separated field is parsed as an amount and summed.
        for (String line : slip.split("\n")) if (line.contains("20261217000")) lines += Double.parseDouble(line.substring(line.lastIndexOf(' ') + 1).trim());
        assertEquals(slip, 75.0, lines, 0.001);
    }

    @Test
    public void printingAProductsSalesFetchesThoseNotYetPagedIn() throws Exception {
        choosePrinter();
        String admin = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("id");
        // Twelve state-1 sales with codes ending 10 to 21, each 1 box of p1 for 10, under the XJ
        // pay mode.
        for (int i = 10; i < 22; i++) seedSale("2026121701" + i, 1, "v0", "0000", admin, 1, "[{payMode:'XJ',money:10}]");
        // All twelve documents are counted in the totals, even though the list itself loads them
        // in pages.
        Activity docs = appleDocs("12");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(((ByToolbar) docs.findViewById(R.id.toolbar)).getTitleEndTv()); // 10 of 12 shown: all are fetched first
        String printed = Screens.awaitValue(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            // 120 = 12 documents × 10.
            return text.contains("金额:120.00") ? text : null;
        });
        // Every one of the twelve codes must be on the slip, including those never shown in the
        // list.
        for (int i = 10; i < 22; i++) assertTrue(printed, printed.contains("2026121701" + i));
    }

    @Test
    public void anOlderTruckRecordIsTakenUpAgainFromTheRecords() throws Exception {
        long now = System.currentTimeMillis();
        // w1 is a minute older than w2, so w2 is the newest record.
        Screens.seed("weigh-order", "{id:'w1',createdTimestamp:" + (now - 60_000) + ",totalCount:4,totalWeight:100,"
                + "productList:[{productName:'西瓜',productCount:4,packageWeight:25,productWeight:100}]}");
        Screens.seed("weigh-order", "{id:'w2',createdTimestamp:" + now + ",totalCount:2,totalWeight:20,"
                + "productList:[{productName:'南瓜',productCount:2,packageWeight:10,productWeight:20}]}");
        signIn();
        Activity calc = openBudget();
        RecyclerView list = calc.findViewById(R.id.recycler_view);
        Screens.await(() -> names(list).equals(List.of("南瓜"))); // the newest record's lines, to fill in again
        Screens.click(calc, R.id.doc_tv);
        Activity docs = Screens.awaitNext();
        // Both seeded records are listed.
        Screens.await(() -> Screens.text(docs, R.id.title_tv).equals("记录条数: 2"));
        RecyclerView records = docs.findViewById(R.id.recycler_view);
        records.scrollToPosition(4); // the older record's title row: after the newer one's title, line, total and foot rows
        // The older record's more_iv opens its action dialog.
        Screens.press(Screens.awaitValue(() -> records.findViewHolderForAdapterPosition(4)).itemView.findViewById(R.id.more_iv));
        // Searches the shown dialogs for the one offering reuse_btn.
        Screens.press(Screens.<View>awaitValue(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.reuse_btn) != null) return dialog.findViewById(R.id.reuse_btn);
            }
            return null;
        }));
        // Choosing reuse closes the records screen.
        Screens.await(docs::isFinishing);
        // Returns to the calculator, which then shows the reused record's lines.
        Screens.back();
        Screens.await(() -> names(list).equals(List.of("西瓜")));
        SaleBillProduct line = ((SalePackCalcAdapter) list.getAdapter()).getData().get(0);
        assertEquals(25.0, line.getPackageWeight(), 0.001); // kept; the count is only a hint
        assertEquals(4.0, line.getHintProductCount(), 0.001);
        // The count is left empty, so the row has to be filled in again before submitting.
        assertEquals(null, line.getProductCount());
        ShadowLooper.idleMainLooper();
        // Submitting stays disabled until that count is entered.
        assertTrue(!calc.findViewById(R.id.submit_btn).isEnabled());
    }

    // ---- helpers ----

    private void signIn() throws Exception {
        // Keeps the signed-in MainActivity in main for the menu helpers.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    /** A Bluetooth printer is paired, the device signs in and chooses it in the print settings. */
    private void choosePrinter() throws Exception {
        // The printer is paired before sign-in; choosePrinter then selects it from main.
        Screens.pairPrinter();
        signIn();
        Screens.choosePrinter(main);
    }

    /**
     * Today's sales by employee 0000: 3 boxes to the walk-in customer paid in cash (30), 5 boxes to 张三
     * paid 20 by WeChat with 30 on credit (50), and a voided sale of 4 boxes (40).
     */
    private static void seedSales() throws Exception {
        // Looks up the employee with code 0000 and uses its id as createdUser, so that the sales
        // count as that employee's.
        String admin = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("id");
        seedSale("202612170001", 1, "v0", "0000", admin, 3, "[{payMode:'XJ',money:30}]");
        seedSale("202612170002", 1, "v1", "0001", admin, 5, "[{payMode:'WZF',money:20},{payMode:'SZ',money:30}]");
        // State 0 marks the voided sale; it still pays 40 under XJ but is left out of the live
        // totals.
        seedSale("202612170003", 0, "v0", "0000", admin, 4, "[{payMode:'XJ',money:40}]");
    }

    /**
     * Builds a one-line XS sale of p1 at 10 a box: money = boxes × 10, and the same value fills
     * totalSaleMoney, totalMoney, realMoney and the line's saleMoney; 5 boxes gives 50. The pays
     * JSON is inserted verbatim, so callers must make its amounts add up to money themselves, as
     * in 20 + 30 = 50.
     */
    private static void seedSale(String code, int state, String vipId, String vipCode, String user, int boxes, String pays) throws Exception {
        int money = boxes * 10;
        Screens.seed("sales", "{id:'" + code + "',delFlag:false,saleCode:'" + code + "',documentType:'XS',state:" + state + ",vipId:'" + vipId + "',vipCode:'" + vipCode
                + "',createdUser:'" + user + "',createdTimestamp:" + System.currentTimeMillis()
                + ",totalCount:" + boxes + ",totalSaleMoney:" + money + ",totalMoney:" + money + ",realMoney:" + money + ",payList:" + pays
                + ",productList:[{productId:'p1',productName:'苹果',productUnitName:'箱',productCount:" + boxes + ",productPrice:10,saleMoney:" + money
                + ",saleMode:2,unpackFlag:false}]}");
    }

    /** The product names of the per-product summary's rows. */
    private static List<String> productNames(RecyclerView list) {
        // Returns the names in adapter order, so comparisons with List.of check both the content
        // and the order of the rows.
        return ((SaleSummaryAdapter) list.getAdapter()).getData().stream().map(ProductSaleSummary::getProductName).toList();
    }

    /** The product names of the truck-loading rows. */
    private static List<String> names(RecyclerView list) {
        return ((SalePackCalcAdapter) list.getAdapter()).getData().stream().map(SaleBillProduct::getProductName).toList();
    }

    /** The data of the first row that matches, or null. */
    @SuppressWarnings("unchecked")
    private <T> T row(List<?> rows, java.util.function.Predicate<Object> matches) {
        // Every row must be a ReportItem, or the cast throws.
        for (Object row : rows.toArray()) {
            Object data = ((ReportItem) row).getData();
            if (matches.test(data)) return (T) data;
        }
        // Null when nothing matches yet; the awaitValue callers keep polling until a row shows up.
        return null;
    }

    /** Opens the side menu and taps its budget group, which opens the truck-loading calculator. */
    private Activity openBudget() throws Exception {
        // openDrawer returns the menu's RecyclerView, whose rows mix group items with other
        // entries.
        RecyclerView menu = Screens.openDrawer(main);
        List<?> rows = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Taps each GroupItem named 预算; the test expects that tap to open the calculator.
            if (rows.get(i) instanceof GroupItem && "预算".equals(((GroupItem) rows.get(i)).getGroupName())) {
                Screens.tap(menu, i);
            }
        }
        // The calculator is the next activity started after the tap.
        return Screens.awaitNext();
    }

    /** 销售汇总's only product, 苹果, opened to its documents once the totals count them. */
    private Activity appleDocs(String count) throws Exception {
        Activity summary = Screens.openMenu(main, "销售", "销售汇总");
        RecyclerView list = summary.findViewById(R.id.recycler_view);
        // The per-product summary must show p1 as its only row before it is tapped.
        Screens.await(() -> productNames(list).equals(List.of("苹果")));
        Screens.tap(list, 0);
        Activity docs = Screens.awaitNext();
        // count is matched as text against the document total, so the helper returns only after
        // every expected document is counted.
        Screens.await(() -> Screens.text(docs, R.id.summary_tv).contains("单数: " + count));
        return docs;
    }

    @Test
    public void aRefusedNextPageOfTheProductSummaryCanBeTriedAgain() throws Exception {
        signIn();
        String admin = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("id");
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 11; i++) { // one product more than a page
            // Products q1 to q11 get codes 0111 to 0121 and px 11 to 21, so they sort after p1.
            Screens.seed("products", "{id:'q" + i + "',productCode:'01" + (10 + i) + "',productName:'货" + i + "',pinYin:'H',productTypeId:'t1',"
                    + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,costPrice:6,weightPrice:0,enableFlag:true,"
                    + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:" + (10 + i) + "}");
            // One sale line per product, 1 box for 10 each, with commas between the entries.
            lines.append(i > 1 ? "," : "").append("{productId:'q").append(i).append("',productName:'货").append(i)
                    .append("',productUnitName:'箱',productCount:1,productPrice:10,saleMoney:10,saleMode:2,unpackFlag:false}");
        }
        // The finally block removes the q products, which @After leaves in place, even when an
        // assertion fails.
        try {
            // One sale carrying all eleven lines, 11 × 10 = 110 paid under XJ, so the summary
            // needs more than one page.
            Screens.seed("sales", "{id:'202612170011',delFlag:false,saleCode:'202612170011',documentType:'XS',state:1,vipId:'v0',vipCode:'0000',createdUser:'" + admin
                    + "',createdTimestamp:" + System.currentTimeMillis() + ",totalMoney:110,realMoney:110,payList:[{payMode:'XJ',money:110}],productList:[" + lines + "]}");
            Activity summary = Screens.openMenu(main, "销售", "销售汇总");
            RecyclerView list = summary.findViewById(R.id.recycler_view);
            // The first page holds ten rows, leaving q11 for the next page.
            Screens.await(() -> productNames(list).size() == 10);
            // a sale the stand-in cannot read: it answers the next page with a business error
            Screens.seed("sales", "{id:'202612170012',delFlag:false,saleCode:'202612170012',documentType:'XS',state:1,vipId:'v0',vipCode:'0000',createdUser:'" + admin
                    + "',createdTimestamp:" + System.currentTimeMillis() + ",productList:[{productId:'q1',productName:'货1',productCount:'many',saleMode:2,unpackFlag:false}]}");
            TextView retry = Screens.loadMoreRow(list, "加载失败，请点我重试"); // not left loading for good
            Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE)); // the server's message
            // Removing the unreadable sale lets the retried page load normally.
            Screens.backend().store().remove("sales", "202612170012");
            Screens.press(retry);
            // The retry adds the eleventh row.
            Screens.await(() -> productNames(list).size() == 11);
            // Checks that the retry added no row twice.
            assertEquals(11, productNames(list).stream().distinct().count());
        } finally {
            // Removes the eleven extra products so that later tests see only the products seeded
            // elsewhere.
            for (int i = 1; i <= 11; i++) Screens.backend().store().remove("products", "q" + i);
        }
    }
}
