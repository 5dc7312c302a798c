/*
 * Drives the distribution screens end to end under Robolectric through the Screens helper: it taps
 * views, waits on conditions and reads back documents from Screens.backend().store(). Every test
 * starts from the main screen after a real sign-in over a seeded catalogue, with apples first and
 * watermelons, which can be sold split, second. Most tests build a bill from the cart with
 * billFromCart, then walk list, detail, pick, revise, void or pay screens and assert the stored
 * money, counts and states that result. Printed output is checked by byte offset through printed,
 * so each test compares only what it sent itself.
 */
package com.albefen.lcyg.czb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.dg.activity.DgDocActivity;
import com.albefen.lcyg.czb.dg.activity.DgSubmitActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.other.SaleShipperSelectedActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhDocActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhDocDetailActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDetailActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhKdDocActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhKdReviseActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhMxActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhReviseActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhReviseConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.ph.SalePhUnpackReviseConfirmActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SalePhDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleShipContentDialogFragment;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.printer.PrinterTransport;

/** Distribution jobs (KD bills, picking and its documents) against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SalePhJobsTest {

    /**
     * The main screen returned by sign-in; billFromCart and the split test drive its product list
     * and cart from here.
     */
    private Activity main;

    /**
     * Seeds run before Screens.signIn, so the session that opens already holds the walk-in
     * customer, the unit, the type, both products and the split setting.
     */
    @Before
    public void logIn() throws Exception {
        // Customer code 0000 is the one reviseFirstLineToFour and the delivery test later find by
        // vipCode to take its stored id.
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        // The tests expect apples at row 0 of the main product list (billFromCart takes child 0)
        // at 10 a box, so every apple figure below is a count times 10.
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        // Watermelon is the only product with enableUnpack; the split test scrolls to position 1
        // for it, and its customUnpackPrice of 4 gives every weighed figure, such as 5 kg to 20.
        Screens.seed("products", "{id:'p2',productCode:'0002',productName:'西瓜',pinYin:'XG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:50.0,weightPrice:0,enableFlag:true,multiFlag:false,"
                + "enableUnpack:true,unpackMode:21,unpackSpec:20,customUnpackPrice:4,inventoryCount:100,inventoryWeight:0,px:2}");
        Screens.backend().store().setConfig(Map.of("ALLOW_UNPACK", "1")); // products may be sold split (by weight here)
        main = Screens.signIn();
        // Fails fast if sign-in landed anywhere but the main screen, since every test starts
        // there.
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        // Closes the screens each test opened so the next one starts fresh from logIn.
        Screens.closeAll();
    }

    /**
     * Covers the bill's whole life: made from the cart, listed, price toggle saved, printed
     * without a printer, revised from 3 to 5 boxes and then voided.
     */
    @Test
    public void billFromCartThenListOpenPrintReviseAndVoidIt() throws Exception {
        JSONObject kd = billFromCart("3");
        // 3 boxes at 10.00 give 30.00 on the stored bill.
        assertEquals(30.0, kd.getDoubleValue("saleMoney"), 0);
        assertEquals(3.0, kd.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);

        // the bill list has no entry on the main screen: the app opens it only after a save that finds its bill gone
        Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SalePhKdDocActivity.class));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for more than one item; the same threshold is what the void check at the end
        // expects to fall back to once the only bill is gone.
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("苹果"));
        // the price toggle in the title is saved for the shop; the list then shows the bills' money
        assertTrue(Screens.text(list, R.id.summary_tv), !Screens.text(list, R.id.summary_tv).contains("金额"));
        Screens.click(list, R.id.title_visible_tv);
        // The toggle must reach the store as SHOW_PH_PRICE "1" before the list's text is checked.
        Screens.await(() -> "1".equals(Screens.backend().store().config("SHOW_PH_PRICE")));
        Screens.await(() -> Screens.text(list, R.id.summary_tv).contains("金额: 30.00"));
        assertEquals("显示", Screens.text(list, R.id.visible_tv));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SalePhKdDetailActivity.class, detail.getClass());
        Screens.click(detail, R.id.print_btn); // no printer set: the job goes on

        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SalePhKdReviseActivity.class, revise.getClass());
        // the bill's line is in the cart; the product's row opens it again for a new count
        RecyclerView products = revise.findViewById(R.id.product_recycler_view);
        View row = Screens.awaitValue(() -> products.getChildCount() > 0 ? products.getChildAt(0) : null);
        // Pressing layout1 on the cart's first line reopens the product screen with the bill's
        // line, where enterCount types the new count.
        Screens.press(row.findViewById(R.id.layout1));
        Activity info = Screens.next(1);
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        enterCount(info, "5");
        Screens.click(revise, R.id.submit_btn); // opens the cart
        // The latest dialog is the cart; its submit_btn leads to the save dialog, whereas from the
        // main screen sale_ph_btn is used instead.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        DialogFragment save = Screens.awaitValue(() -> Screens.shown(revise, SalePhDialogFragment.class));
        Screens.press(save.getDialog().findViewById(R.id.dialog_ok_btn));
        // 5 boxes at 10 give 50; polling the store shows the revised bill was saved under the same
        // id.
        Screens.await(() -> Screens.backend().store().get("ph-kd", kd.getString("id")).getDoubleValue("saleMoney") == 50.0);

        // After saving the revision the bill list opens again, and the void is done from that
        // fresh list.
        Activity back = Screens.awaitNext(); // the bill list again
        assertEquals(SalePhKdDocActivity.class, back.getClass());
        RecyclerView again = back.findViewById(R.id.recycler_view);
        Screens.await(() -> again.getAdapter() != null && again.getAdapter().getItemCount() > 1);
        Screens.tap(again, 0);
        Activity reopened = Screens.awaitNext();
        // anti_btn asks for confirmation; only the positive button voids, and the detail screen
        // finishes after it.
        Screens.click(reopened, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(reopened::isFinishing);
        // A voided bill is kept in the store with state 0 rather than removed.
        assertEquals(0, Screens.backend().store().get("ph-kd", kd.getString("id")).getIntValue("state"));
        Screens.back();
        Screens.await(() -> again.getAdapter().getItemCount() <= 1); // the voided bill left the list
    }

    /**
     * Follows a bill through picking, submitting, reprinting and payment, with a printer chosen
     * first so both printouts can be counted.
     */
    @Test
    public void pickBillSubmitListOpenPrintAndPayIt() throws Exception {
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        // Bytes already received, for instance from pairing, are skipped by printed(from) so only
        // this test's output is searched.
        int from = PrinterTransport.received(Screens.PRINTER).length;
        JSONObject kd = billFromCart("3");
        Activity bills = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SalePhKdDocActivity.class));
        RecyclerView rows = bills.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        Screens.press(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ph_tv)); // 配货
        Activity pick = Screens.awaitNext();
        assertEquals(SalePhActivity.class, pick.getClass());
        // Lets the picking screen settle so the enabled state of submit_btn is read after it is
        // set up.
        ShadowLooper.idleMainLooper();
        assertTrue(!pick.findViewById(R.id.submit_btn).isEnabled()); // nothing picked yet

        RecyclerView lines = pick.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.findViewHolderForAdapterPosition(1) != null);
        Screens.press(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ph_tv)); // the line, under the header
        Activity confirm = Screens.awaitNext();
        assertEquals(SalePhConfirmActivity.class, confirm.getClass());
        // Picks 2 of the 3 boxes on the bill.
        confirm.<EditText>findViewById(R.id.count_et).setText("2");
        Screens.pressOk(confirm);
        Screens.await(confirm::isFinishing);
        JSONObject picked = Screens.backend().store().get("ph-kd", kd.getString("id")).getJSONArray("productList").getJSONObject(0);
        assertEquals(2.0, picked.getDoubleValue("productCount2"), 0);
        assertEquals(20.0, picked.getDoubleValue("saleMoney2"), 0); // the picked amount: 2 at 10.00
        Screens.back();
        Screens.click(pick, R.id.submit_btn);
        JSONObject ph = Screens.awaitValue(() -> Screens.backend().store().find("ph", Map.of("kdId", kd.getString("id"))).stream().findFirst().orElse(null));
        assertEquals(20.0, ph.getDoubleValue("saleMoney2"), 0); // 2 picked at the bill's price
        // Submitting the picking moves the bill to state 3 and creates a ph document linked by
        // kdId.
        assertEquals(3, Screens.backend().store().get("ph-kd", kd.getString("id")).getIntValue("state")); // the bill is done
        Screens.await(() -> printed(from).contains("配货单")); // the picking slip, printed on submitting

        Screens.back(); // to the bill list, whose title opens the picked documents
        Screens.click(bills, R.id.title_end_tv);
        Activity docs = Screens.awaitNext();
        assertEquals(SalePhDocActivity.class, docs.getClass());
        RecyclerView docRows = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> docRows.getAdapter() != null && docRows.getAdapter().getItemCount() > 1);
        assertTrue(Screens.texts(docRows).toString(), Screens.texts(docRows).contains("苹果"));
        Screens.tap(docRows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SalePhDocDetailActivity.class, detail.getClass());
        RecyclerView detailLines = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> detailLines.getAdapter() != null && detailLines.getAdapter().getItemCount() > 0);
        Screens.click(detail, R.id.print_btn);
        // With the -1 limit trailing empty parts are kept, so two occurrences always split into 3
        // parts: one slip from submitting, one from this print.
        Screens.await(() -> printed(from).split("配货单", -1).length == 3); // the picking slip again
        assertTrue(printed(from), !printed(from).contains("挂单")); // neither the bill nor the picking printed as a held order
        Screens.click(detail, R.id.submit_btn);
        Activity pay = Screens.awaitNext();
        assertEquals(SalePhSubmitActivity.class, pay.getClass());
        // Cash is chosen as the payment before confirming.
        Screens.click(pay, R.id.pay_cbx_xj);
        Screens.pressOk(pay);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("phId", ph.getString("id"))).stream().findFirst().orElse(null));
        // The sale carries the picked amount, 20.00, not the bill's 30.00.
        assertEquals(20.0, sale.getDoubleValue("totalMoney"), 0);
        Screens.await(() -> Screens.backend().store().get("ph", ph.getString("id")).getIntValue("state") == 2); // cashiered (marked after the sale is stored)
        Screens.awaitValue(() -> Screens.shown(pay, SaleCompleteDialogFragment.class)); // offers reprint and sharing
    }

    /**
     * Same flow for a line sold split by weight: the watermelon is billed by weight, picked with
     * an empty then a real weight, submitted, then the picked document is revised.
     */
    @Test
    public void pickSplitLineOfBillSubmitThenReviseIt() throws Exception {
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Scrolling makes sure the second row has a view holder to press.
        list.scrollToPosition(1);
        Screens.press(Screens.awaitValue(() -> list.findViewHolderForAdapterPosition(1)).itemView.findViewById(R.id.layout)); // the watermelon's row: sold split, by weight
        Activity split = Screens.next(1);
        split.<EditText>findViewById(R.id.count_et).setText("5"); // 5 kg at the split price 4
        Screens.pressOk(split);
        Screens.await(split::isFinishing);
        Screens.back();
        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        // On the main screen's cart the bill is made with sale_ph_btn, which opens the save
        // dialog.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.sale_ph_btn));
        DialogFragment bill = Screens.awaitValue(() -> Screens.shown(main, SalePhDialogFragment.class));
        Screens.press(bill.getDialog().findViewById(R.id.dialog_ok_btn));
        JSONObject kd = Screens.awaitValue(() -> Screens.backend().store().find("ph-kd", Map.of("state", "1")).stream().findFirst().orElse(null));
        // 5 kg at 4 give 20.00.
        assertEquals(20.0, kd.getDoubleValue("saleMoney"), 0);

        Activity bills = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SalePhKdDocActivity.class));
        RecyclerView rows = bills.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        Screens.press(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ph_tv)); // 配货
        Activity pick = Screens.awaitNext();
        RecyclerView lines = pick.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.findViewHolderForAdapterPosition(1) != null);
        Screens.press(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ph_tv));
        Activity confirm = Screens.awaitNext();
        // A split line opens SalePhUnpackConfirmActivity, not the SalePhConfirmActivity used for
        // whole boxes.
        assertEquals(SalePhUnpackConfirmActivity.class, confirm.getClass());
        // An empty weight must be refused with the "请填写重量" toast and nothing saved.
        confirm.<EditText>findViewById(R.id.count_et).setText("");
        Screens.pressOk(confirm);
        assertEquals("请填写重量", Screens.awaitValue(Screens::toast));
        confirm.<EditText>findViewById(R.id.count_et).setText("6"); // 6 kg weighed out
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the click throttle
        Screens.pressOk(confirm);
        Screens.await(confirm::isFinishing);
        // The weight picked is stored on the bill's line as unpackWeight2.
        assertEquals(6.0, Screens.backend().store().get("ph-kd", kd.getString("id")).getJSONArray("productList")
                .getJSONObject(0).getDoubleValue("unpackWeight2"), 0);
        Screens.back();
        // Idles past the click throttle again so the submit press is not swallowed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screens.click(pick, R.id.submit_btn);
        JSONObject ph = Screens.awaitValue(() -> Screens.backend().store().find("ph", Map.of("kdId", kd.getString("id"))).stream().findFirst().orElse(null));
        assertEquals(24.0, ph.getDoubleValue("saleMoney2"), 0); // 6 kg at 4
        assertEquals(6.0, ph.getDoubleValue("unpackTotalWeight2"), 0);

        // the picked document's split line revised
        Activity docs = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SalePhMxActivity.class));
        RecyclerView docRows = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> docRows.getAdapter() != null && docRows.getAdapter().getItemCount() > 1);
        Screens.tap(docRows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SalePhDocDetailActivity.class, detail.getClass());
        // The revise button is pressed only after the document has loaded, so the revise screen
        // gets its lines.
        awaitDocument(detail);
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SalePhReviseActivity.class, revise.getClass());
        RecyclerView revised = revise.findViewById(R.id.recycler_view);
        Screens.await(() -> revised.findViewHolderForAdapterPosition(1) != null);
        Screens.press(revised.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout)); // the line, under the header
        Activity weigh = Screens.awaitNext();
        // Revising a split line opens the weight screen SalePhUnpackReviseConfirmActivity.
        assertEquals(SalePhUnpackReviseConfirmActivity.class, weigh.getClass());
        weigh.<EditText>findViewById(R.id.count_et).setText("7");
        Screens.pressOk(weigh);
        Screens.await(weigh::isFinishing);
        Screens.back();
        Screens.click(revise, R.id.submit_btn);
        Screens.await(() -> Screens.backend().store().get("ph", ph.getString("id")).getDoubleValue("saleMoney2") == 28.0); // 7 kg at 4
    }

    /**
     * Revises a seeded picking whose line carries zero split fields, then voids it from the list
     * it returns to.
     */
    @Test
    public void pickingListReviseThenVoidIt() throws Exception {
        // The split fields are given as explicit zeros, unlike
        // pickedWholeLineWithoutSplitCountsIsRevised which passes none.
        JSONObject ph = reviseFirstLineToFour("202612170001", ",productWeight2:0,unpackCount2:0,unpackWeight2:0");

        // Saving the revision reopens the picking list, from which the same document is tapped
        // again.
        Activity again = Screens.awaitNext(); // back at the picking list
        assertEquals(SalePhMxActivity.class, again.getClass());
        RecyclerView rowsAgain = again.findViewById(R.id.recycler_view);
        Screens.await(() -> rowsAgain.getAdapter() != null && rowsAgain.getAdapter().getItemCount() > 1);
        Screens.tap(rowsAgain, 0);
        Activity reopened = Screens.awaitNext();
        awaitDocument(reopened);
        Screens.click(reopened, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // A voided picking is kept with state 0.
        Screens.await(() -> Screens.backend().store().get("ph", ph.getString("id")).getIntValue("state") == 0);
    }

    /**
     * Checks that a line with no split fields at all can still be revised to 4, giving 40.00 as in
     * the helper.
     */
    @Test
    public void pickedWholeLineWithoutSplitCountsIsRevised() throws Exception {
        reviseFirstLineToFour("202612170002", ""); // a whole line as picking sends it: no split count or weight
    }

    /** Seeds a picking bill of 2 boxes of apples at 10 (the line's split fields as given), opens it from 配货明细 and revises its count to 4. */
    private JSONObject reviseFirstLineToFour(String saleCode, String splitFields) throws Exception {
        // The picking must name the stored customer id, which is only known after logIn seeded it.
        JSONObject vip = Screens.backend().store().find("vips", Map.of("vipCode", "0000")).get(0);
        // One timestamp serves both creation fields.
        long made = System.currentTimeMillis();
        // splitFields is spliced right after productCount2:2, so when not empty it must begin with
        // a comma to stay valid JSON.
        JSONObject ph = Screens.seed("ph", "{saleCode:'" + saleCode + "',state:1,vipId:'" + vip.getString("id") + "',vipName:'散客',"
                + "employeeName:'管理员',employeeName2:'管理员',createdTimestamp:" + made + ",createdTimestamp2:" + made + ",lockVersion:0,"
                + "totalCount2:2,saleMoney2:20,productList:[{id:'l1',productId:'p1',productName:'苹果',productUnitName:'箱',saleMode:2,"
                + "supplyMode:2,unpackFlag:false,productCount:2,productPrice:10,saleMoney:20,productCount2:2" + splitFields + ",productPrice2:10,saleMoney2:20}]}");
        // its menu entry (配货明细) is not among those the side menu builds: the list is opened as that entry would
        Activity docs = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SalePhMxActivity.class));
        assertEquals(SalePhMxActivity.class, docs.getClass());
        RecyclerView rows = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // The detail is opened only after the apple line has been shown, which proves the seeded
        // document is listed.
        rows.scrollToPosition(1); // the document's product line, under its title row
        Screens.await(() -> Screens.texts(rows).contains("苹果"));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SalePhDocDetailActivity.class, detail.getClass());
        awaitDocument(detail);
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SalePhReviseActivity.class, revise.getClass());
        RecyclerView lines = revise.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.findViewHolderForAdapterPosition(1) != null);
        Screens.press(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout)); // the line, under the header
        Activity confirm = Screens.awaitNext();
        assertEquals(SalePhReviseConfirmActivity.class, confirm.getClass());
        // 4 boxes at the line's price of 10 give the 40.00 awaited below.
        confirm.<EditText>findViewById(R.id.count_et).setText("4");
        Screens.pressOk(confirm);
        Screens.await(confirm::isFinishing);
        Screens.back();
        Screens.click(revise, R.id.submit_btn);
        // Returns the seeded document so callers can go on to void it by its id.
        Screens.await(() -> Screens.backend().store().get("ph", ph.getString("id")).getDoubleValue("saleMoney2") == 40.0);
        return ph;
    }

    /**
     * A guide order is paid with delivery: a shipper is chosen, the delivery content confirmed,
     * and the stored sale must carry that shipper.
     */
    @Test
    public void chooseDeliveryWorkerForGuideOrderSale() throws Exception {
        JSONObject vip = Screens.backend().store().find("vips", Map.of("vipCode", "0000")).get(0);
        // The list must later show this shipper as "01  老王", its code and name joined by two
        // spaces.
        JSONObject shipper = Screens.seed("shipper", "{shipperCode:'01',shipperName:'老王',enableFlag:true,px:1}");
        JSONObject order = Screens.seed("dg-wm", "{saleCode:'202612170101',state:1,dgName:'小李',vipId:'" + vip.getString("id") + "',"
                + "vipName:'散客',createdTimestamp:" + System.currentTimeMillis() + ",saleMoney:30,totalMoney:30,productList:[{id:'l1',"
                + "productId:'p1',productName:'苹果',productUnitName:'箱',saleMode:2,unpackFlag:false,productCount:3,productPrice:10,saleMoney:30}]}");
        // Delivery must be on before DgSubmitActivity opens, or the delivery controls used below
        // are not offered.
        Screens.backend().store().setConfig(Map.of("ALLOW_SHIP", "1")); // delivery is on: the sale screen offers it
        // The store's config reaches the app asynchronously; this polls the app's own config, read
        // with default "0", until it reports "1".
        Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_SHIP", "0")));
        // the guide-order list has no entry in the program: it is opened as its entry would
        Activity orders = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DgDocActivity.class));
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // common_tv on the first order row opens the payment screen for that order.
        Screens.press(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.common_tv));
        Activity submit = Screens.awaitNext();
        assertEquals(DgSubmitActivity.class, submit.getClass());
        // The private field saleShipInfo is read by reflection; a rename of that field breaks this
        // wait.
        Screens.await(() -> ReflectionHelpers.getField(submit, "saleShipInfo") != null); // the customer's delivery defaults have come

        Screens.click(submit, R.id.ship_tv);
        Activity select = Screens.awaitNext();
        assertEquals(SaleShipperSelectedActivity.class, select.getClass());
        RecyclerView shippers = select.findViewById(R.id.recycler_view);
        Screens.await(() -> shippers.getAdapter() != null && shippers.getAdapter().getItemCount() > 0
                && Screens.texts(shippers).contains("01  老王"));
        Screens.tap(shippers, 0);
        Screens.click(select, R.id.submit_btn);
        Screens.await(select::isFinishing);
        // Result code and intent are read from the selector's shadow after it finished and before
        // going back, while they are still there.
        int code = Shadows.shadowOf(select).getResultCode();
        Intent result = Shadows.shadowOf(select).getResultIntent();
        Screens.back(); // the system hands the choice back to the sale screen
        // Robolectric does not deliver results by itself: the choice is passed to the sale screen
        // with the intent it started for a result, so the right request is matched.
        Shadows.shadowOf(submit).receiveResult(Shadows.shadowOf(submit).getNextStartedActivityForResult().intent, code, result);
        DialogFragment content = Screens.awaitValue(() -> Screens.shown(submit, SaleShipContentDialogFragment.class));
        // Confirming the delivery content dialog ticks ship_cbx, which the next wait checks.
        Screens.press(content.getDialog().findViewById(R.id.submit_btn));
        Screens.await(() -> ((CheckBox) submit.findViewById(R.id.ship_cbx)).isChecked());

        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.press(submit.findViewById(R.id.ml_money_et)); // the keyboard, put away by the pay choice, comes back
        Screens.pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("dgOrderId", order.getString("id"))).stream().findFirst().orElse(null));
        // The stored sale must name the chosen shipper and have delivery on.
        assertEquals(shipper.getString("id"), sale.getString("shipperId"));
        assertTrue(sale.getBooleanValue("enableShip"));
        Screens.await(() -> Screens.backend().store().get("dg-wm", order.getString("id")).getIntValue("state") == 2); // the guide order is closed (after the sale is stored)
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    /**
     * Checks two refusals: a count that is missing or 0 is never sent, and saving the revision of
     * a bill voided meanwhile shows "单据不存在" and leaves it voided.
     */
    @Test
    public void pickingAsksForTheCountAndABillVoidedMeanwhileIsNotRevised() throws Exception {
        JSONObject kd = billFromCart("3");
        Activity bills = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SalePhKdDocActivity.class));
        RecyclerView rows = bills.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        Screens.press(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ph_tv));
        Activity pick = Screens.awaitNext();
        RecyclerView lines = pick.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.findViewHolderForAdapterPosition(1) != null);
        Screens.press(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ph_tv));
        Activity confirm = Screens.awaitNext();
        Screens.pressOk(confirm); // no count typed
        // Pressing OK with an empty count only shows the toast; the screen stays open.
        assertEquals("请填写数量", Screens.awaitValue(Screens::toast));
        // 0 is refused with its own toast even after the throttle has passed.
        confirm.<EditText>findViewById(R.id.count_et).setText("0");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the click throttle
        Screens.pressOk(confirm);
        assertEquals("数量不能为0", Screens.awaitValue(Screens::toast));
        assertTrue(!confirm.isFinishing());
        // A missing productCount2 on the stored line shows that neither refused entry was saved.
        assertTrue(Screens.backend().store().get("ph-kd", kd.getString("id")).getJSONArray("productList")
                .getJSONObject(0).get("productCount2") == null); // nothing was sent
        Screens.back();
        // The first back closes the still-open confirm screen, the second the picking screen,
        // returning to the bill list whose rows are tapped next.
        Screens.back();

        // another device voids the bill while it is being revised here
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        // The bill is voided in the store after the revise screen has loaded it, so only the save
        // finds it gone.
        Screens.backend().store().voidDoc("ph-kd", kd.getString("id"), null);
        Screens.click(revise, R.id.submit_btn); // opens the cart
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        DialogFragment save = Screens.awaitValue(() -> Screens.shown(revise, SalePhDialogFragment.class));
        Screens.press(save.getDialog().findViewById(R.id.dialog_ok_btn));
        com.afollestad.materialdialogs.MaterialDialog gone = Screens.awaitValue(Screens::confirmation);
        assertEquals("单据不存在", gone.getContentView().getText().toString());
        Screens.press(gone.getActionButton(DialogAction.POSITIVE));
        // Confirming the message returns to the bill list, and the bill keeps state 0 from the
        // void.
        assertEquals(SalePhKdDocActivity.class, Screens.awaitNext().getClass()); // back to the bill list
        assertEquals(0, Screens.backend().store().get("ph-kd", kd.getString("id")).getIntValue("state"));
    }

    /** Puts count apples into the cart, makes a distribution bill of it from the cart, and returns the stored bill. */
    private JSONObject billFromCart(String count) throws Exception {
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        View row = Screens.awaitValue(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        Screens.press(row.findViewById(R.id.layout1));
        Activity info = Screens.next(1);
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        enterCount(info, count);
        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.sale_ph_btn));
        DialogFragment bill = Screens.awaitValue(() -> Screens.shown(main, SalePhDialogFragment.class));
        Screens.press(bill.getDialog().findViewById(R.id.dialog_ok_btn));
        // Takes the first bill in state 1; each test makes at most one such bill before this
        // look-up, so the match is the bill just saved.
        return Screens.awaitValue(() -> Screens.backend().store().find("ph-kd", Map.of("state", "1")).stream().findFirst().orElse(null));
    }

    /** What the printer received after the given count of bytes. */
    private static String printed(int from) {
        byte[] bytes = PrinterTransport.received(Screens.PRINTER);
        return new String(bytes, from, bytes.length - from, Charset.forName("GBK"));
    }

    /**
     * Types the count on the product screen, confirms, waits for it to finish, then steps back
     * once more so the caller continues on the screen that opened it.
     */
    private static void enterCount(Activity info, String count) throws Exception {
        info.<EditText>findViewById(R.id.count_et).setText(count);
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
    }

    /** Waits until the picked document's screen shows its document (the header row comes with it). */
    private static void awaitDocument(Activity detail) throws InterruptedException {
        // The time view is null-checked first because the screen may not have inflated it yet when
        // polling starts.
        Screens.await(() -> detail.findViewById(R.id.time_tv) != null && Screens.text(detail, R.id.time_tv).startsWith("日期"));
    }
}
