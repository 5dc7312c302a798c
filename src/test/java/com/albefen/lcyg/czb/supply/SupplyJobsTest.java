/*
 * Drives the purchase flows end to end on Robolectric. Each test goes through the app's real
 * screens via the Screens helper, after logIn seeds a supplier, a unit, a type and two products
 * into the backend store and signs in. A test reaches a flow from the purchase tab or the drawer
 * menu, fills product entry screens, picks the supplier, checks out through the cart dialog, then
 * polls the store for the posted or revised document and checks its fields. The store outlives
 * each test, so new documents are found by a car number no other test uses, and revised ones by
 * their id. The basket tests switch the ALLOW_SUPPLY_BASKET setting on and set it back to "0" in
 * finally, so later tests see no basket rows.
 */
package com.albefen.lcyg.czb.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.main.fragment.SupplyFragment;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierSelectedActivity;
import com.albefen.lcyg.czb.supply.activity.SupplyProductInfoActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyProductDocNetActivity;
import com.albefen.lcyg.czb.supply.activity.in.SupplySubmitActivity;
import com.albefen.lcyg.czb.supply.activity.other.SupplySummaryActivity;
import com.albefen.lcyg.czb.supply.activity.out.SupplyReturnActivity;
import com.albefen.lcyg.czb.supply.activity.revise.SupplyReturnReviseActivity;
import com.albefen.lcyg.czb.supply.activity.revise.SupplyReturnReviseSubmitActivity;
import com.albefen.lcyg.czb.supply.activity.revise.SupplyReviseActivity;
import com.albefen.lcyg.czb.supply.activity.revise.SupplyReviseSubmitActivity;
import com.albefen.lcyg.czb.supply.activity.out.SupplyReturnSubmitActivity;
import com.albefen.lcyg.czb.supply.activity.other.SupplySubmitOtherActivity;
import com.albefen.lcyg.czb.supply.fragment.SupplyMlDialogFragment;
import com.albefen.lcyg.czb.supply.fragment.SupplyOtherDataDialogFragment;
import com.albefen.lcyg.czb.basket.activity.info.BasketTypeSelectActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dao.TenantConfigDao;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.printer.PrinterTransport;

/** Purchase jobs from the purchase tab and the side menu, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SupplyJobsTest {

    /**
     * The signed-in main screen, set in logIn. Tests open the drawer and menus through it, and
     * reset reads its fragments to unregister the purchase tab from the event bus.
     */
    private Activity main;
    /**
     * Found once in logIn and searched directly, so an id lookup lands in the purchase tab rather
     * than whichever tab's view of that id the activity would find first.
     */
    private View tab; // the purchase tab's view (the sale tab under it has views of the same ids)

    @Before
    public void logIn() throws Exception {
        // Each seeded supplier row is what pickSupplier taps as the first row; its balance of 0 is
        // the base that revisePurchaseAfterCheck expects to grow to 48 on credit.
        Screens.seed("suppliers", "{id:'s1',supplierCode:'0001',supplierName:'老王果业',pinYin:'LWGY',enableFlag:true,"
                + "didBalanceClear:true,accountBalance:0,px:1}");
        // The unit and type ids seeded here are the ones the products below name in productUnitId
        // and productTypeId.
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        // The tests treat list row 0 as this product (apples) and row 1 as the next one. Apples
        // are entered at 8, the same as lastSupplyPrice; only the test that types 8.5 meets a
        // price confirmation.
        Screens.seed("products", "{id:'101',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,lastSupplyPrice:8,px:1}");
        // Row 1 in the product list; purchaseWithBasketsAndExtraData buys 2 at 10 here to bring
        // the goods to 5×8 + 2×10 = 60.00.
        Screens.seed("products", "{id:'103',productCode:'0003',productName:'香蕉',pinYin:'XJ',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:12.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,lastSupplyPrice:10,px:2}");
        // The class check fails fast if sign-in stopped on some other screen, before any test
        // relies on the tab.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
        ((MainActivity) main).showTab(MainActivity.TAB_SUPPLY);
        // get() throws if no SupplyFragment is attached, and requireView throws if its view is not
        // yet created, so a missing tab fails here rather than in a test.
        tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplyFragment).findFirst().get().requireView();
    }

    /**
     * Unregistering reads main's fragment manager, so it runs before closeAll closes the screens.
     */
    @After
    public void reset() throws Exception {
        // The main screen left on top is only stopped, and its purchase tab would stay subscribed to the app's
        // event bus (a static) into the next test, showing the next 进货补单's date dialog on this stopped screen.
        ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplyFragment && EventBus.getDefault().isRegistered(f)).forEach(EventBus.getDefault()::unregister);
        Screens.closeAll();
    }

    /**
     * Back-dated purchase: the date is picked from the drawer menu, then 5 apples at 8 give 40.00,
     * paid in full with no credit.
     */
    @Test
    public void recordBackDatedPurchaseFromTheTab() throws Exception {
        // The back date is chosen through the drawer entry; the title then carries the chosen day,
        // which the stored createdTime must match.
        Screens.openDrawer(main);
        Screens.tapMenu(main, "进货", "进货补单");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        Screens.pickBackDate(yesterday);
        Screens.closeDrawer(main);
        // %tF formats as year-month-day, ten characters, which is why createdTime is cut to its
        // first 10 characters below.
        String day = String.format("%tF", yesterday);
        assertTrue(tab.isShown()); // still on the purchase tab, which shows the day
        assertEquals("进货补单" + day, ((TextView) tab.findViewById(R.id.title_text_tv)).getText().toString());

        // 5 × 8 = 40.00, the totalMoney checked on the stored document.
        enterProduct(tab.findViewById(R.id.product_recycler_view), "5", "8");

        // Submitting before a supplier is chosen stops with a toast and opens no cart, which is
        // why pickSupplier follows.
        Screens.press(tab.findViewById(R.id.submit_btn));
        assertEquals("请选择供货商", Screens.awaitValue(Screens::toast));

        pickSupplier(tab);
        assertEquals("老王果业", ((TextView) tab.findViewById(R.id.select_tv)).getText().toString());

        Activity submit = checkOut(tab, "京A12345");
        assertEquals(SupplySubmitActivity.class, submit.getClass());
        // Declining credit leaves the whole amount in the first pay field, stored as the payList's
        // first entry with mode WZF.
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEGATIVE)); // 是否赊账？ 否
        Screens.press(submit.findViewById(R.id.ml_money_et)); // the keyboard, put away by the credit question, comes back
        Screens.pressOk(submit);
        // Matched on the car number as well as the type, since JH documents from earlier tests
        // stay in the store.
        JSONObject supply = awaitDoc(Map.of("documentType", "JH", "carNo", "京A12345"));
        assertEquals(40.0, supply.getDoubleValue("totalMoney"), 0);
        assertEquals("s1", supply.getString("supplierId"));
        assertEquals("京A12345", supply.getString("carNo"));
        assertEquals("WZF", supply.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(day, supply.getString("createdTime").substring(0, 10)); // recorded on the picked day
        awaitDialog("进货成功");
    }

    @Test
    public void returnGoodsToSupplier() throws Exception {
        // Switched on in the backend; the app picks it up only once the local tenant config shows
        // "1", hence the wait before using the return screen.
        Screens.backend().store().setConfig(Map.of("ALLOW_SUPPLY_BASKET", "1")); // the entry offers 退筐
        try {
            Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_SUPPLY_BASKET", "0")));
            // The basket type is seeded after the config is in place, and the basket picker below
            // shows it as its code, two spaces and its name.
            Screens.seed("basket-type", "{id:'b1',basketTypeCode:'0001',basketTypeName:'大筐',basketTypeModel:'60',enableFlag:true}");
            Activity screen = Screens.openMenu(main, "进货", "进货退货");
            assertEquals(SupplyReturnActivity.class, screen.getClass());
            View view = screen.getWindow().getDecorView();
            // 2 apples at 8 make 16.00 of goods; the basket check box and fields sit on this same
            // entry screen, so the screen stays open after typing.
            Activity info = typeProduct(view.findViewById(R.id.product_recycler_view), 0, "2", "8");
            Screens.click(info, R.id.basket_cbx); // 退筐: 2 big baskets at 10, more than half the goods
            Screens.click(info, R.id.basket_type_layout);
            Screens.pickRow(Screens.awaitNext(), "0001  大筐");
            Screens.click(info, R.id.basket_count_et);
            info.<EditText>findViewById(R.id.basket_count_et).setText("2");
            Screens.click(info, R.id.basket_unit_price_et);
            info.<EditText>findViewById(R.id.basket_unit_price_et).setText("10");
            Screens.assertWordBefore(info.findViewById(R.id.hint_tv3), info.findViewById(R.id.basket_type_et)); // 选择退筐名称
            Screens.assertWordBefore(info.findViewById(R.id.hint_tv4), info.findViewById(R.id.basket_count_et)); // 退筐个数
            Screens.assertWordBefore(info.findViewById(R.id.hint_tv5), info.findViewById(R.id.basket_unit_price_et)); // 退筐单价
            Screens.assertWordBefore(info.findViewById(R.id.hint_tv6), info.findViewById(R.id.basket_money_et)); // 退筐金额
            String basketWords = Screens.texts(info.findViewById(R.id.basket_layout_binding)).toString();
            assertTrue(basketWords, !basketWords.contains("押筐")); // no 押筐 row
            Screens.pressOk(info);
            // OK closes the entry screen; once it finishes, back returns to the return screen so
            // its supplier row can be pressed.
            Screens.await(info::isFinishing);
            Screens.back();
            // The decor view is passed because this flow is its own activity, not the tab.
            pickSupplier(view);
            Activity submit = checkOut(view, "京B54321");
            assertEquals(SupplyReturnSubmitActivity.class, submit.getClass());
            // Goods 2 × 8 = 16.00 plus baskets 2 × 10 = 20.00 gives 36.00, all put in the first
            // pay field.
            assertEquals("货款16.00+20.00", Screens.text(submit, R.id.total_sale_money_tv));
            assertEquals("36.00", Screens.text(submit, R.id.pay_money_et1)); // the supplier refunds the goods and the baskets
            Screens.click(submit, R.id.pay_cbx_zh); // the refund split: WeChat and cash
            Screens.click(submit, R.id.pay_cbx_xj);
            // Typing 16 in the second field leaves 36.00 − 16.00 = 20.00 in the first, which the
            // next line checks.
            submit.<EditText>findViewById(R.id.pay_money_et2).setText("16");
            assertEquals("20.00", Screens.text(submit, R.id.pay_money_et1));
            Screens.pressOk(submit);
            JSONObject back = awaitDoc(Map.of("documentType", "JT", "carNo", "京B54321"));
            assertEquals("s1", back.getString("supplierId"));
            assertEquals(-2.0, back.getDoubleValue("totalCount"), 0); // a return goes with negative counts
            assertEquals(-36.0, back.getDoubleValue("totalMoney"), 0); // 16.00 of goods and 20.00 of baskets
            // The payList keeps the fields' order: the first field's 20.00, then the second's
            // 16.00, both negative on a return.
            assertEquals(-20.0, back.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
            assertEquals(-16.0, back.getJSONArray("payList").getJSONObject(1).getDoubleValue("money"), 0);
            JSONObject line = back.getJSONArray("productList").getJSONObject(0); // the baskets go back on the apples' line
            assertEquals("b1", line.getString("basketTypeId"));
            assertEquals(-2.0, line.getDoubleValue("basketCount"), 0);
            assertEquals(10.0, line.getDoubleValue("unitBasketPrice"), 0);
            assertEquals(-20.0, back.getDoubleValue("productBasketMoney"), 0);
            awaitDialog("退货成功");
        } finally {
            // Restored even when an assertion fails, so tests after this one see no basket
            // options.
            Screens.backend().store().setConfig(Map.of("ALLOW_SUPPLY_BASKET", "0"));
        }
    }

    /**
     * Return with rounding: 2 at 8.25 is 16.50; dropping the jiao and fen leaves 16.00 refunded
     * and 0.50 rounded off.
     */
    @Test
    public void returnGoodsWithRounding() throws Exception {
        Activity screen = Screens.openMenu(main, "进货", "进货退货");
        View view = screen.getWindow().getDecorView();
        enterProduct(view.findViewById(R.id.product_recycler_view), "2", "8.25"); // 16.50 back
        pickSupplier(view);
        Activity submit = checkOut(view, "京G55555");
        assertEquals(SupplyReturnSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.erase_btn); // rounding: drop the jiao and fen
        View rounding = Screens.awaitValue(() -> Screens.shown(submit, SupplyMlDialogFragment.class)).requireView();
        Screens.press(rounding.findViewById(R.id.ml_mjf_tv));
        // Lets the rounding choice reach the submit screen's fields before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals("0.50", Screens.text(submit, R.id.ml_money_et));
        assertEquals("16.00", Screens.text(submit, R.id.pay_money_et1));
        Screens.pressOk(submit);
        JSONObject back = awaitDoc(Map.of("documentType", "JT", "carNo", "京G55555"));
        // The rounded-off amount is stored negative on a return, the opposite sign of the purchase
        // case, where 0.5 is stored.
        assertEquals(-0.5, back.getDoubleValue("mlMoney"), 0);
        assertEquals(-16.0, back.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        awaitDialog("退货成功");
    }

    /**
     * A seeded purchase is opened from the purchase list, reprinted to a paired printer and voided
     * with a reason.
     */
    @Test
    public void browseOpenReprintAndVoidPurchase() throws Exception {
        JSONObject doc = seedPurchase("101", "苹果");
        // The printer is paired and chosen before the list opens so the reprint has somewhere to
        // go; its bytes are read back through PrinterTransport.
        Screens.pairPrinter();
        Screens.openDrawer(main);
        Screens.choosePrinter(main);
        Activity list = Screens.openMenu(main, "进货", "进货明细");
        assertEquals(SupplyDocNetActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("供商:老王果业"));
        Screens.tap(rows, 0);
        Activity detail = Screens.next(1);
        assertEquals(SupplyDocNetDetailActivity.class, detail.getClass());
        Screens.await(() -> Screens.texts(detail.findViewById(R.id.recycler_view)).contains("苹果"));
        Screens.click(detail, R.id.print_btn); // reprint
        // The bytes are decoded as GBK and polled until the slip carries this document's
        // supplyCode.
        Screens.await(() -> new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK")).contains(doc.getString("supplyCode")));

        Screens.click(detail, R.id.anti_btn);
        MaterialDialog ask = Screens.awaitValue(Screens::confirmation);
        assertEquals("确认作废进货单据？", ask.getContentView().getText().toString());
        // The void dialog takes a reason; it is stored as rejectedDescription.
        ask.getInputEditText().setText("录错了");
        Screens.press(ask.getActionButton(DialogAction.POSITIVE));
        // Polls the stored document by id until its state reads 0, the mark the void leaves.
        JSONObject voided = Screens.awaitValue(() -> {
            JSONObject d = Screens.backend().store().get("supplies", doc.getString("id"));
            return d.getIntValue("state") == 0 ? d : null;
        });
        assertEquals("录错了", voided.getString("rejectedDescription"));
        // The detail screen closes itself once the void is done.
        Screens.await(detail::isFinishing);
    }

    /**
     * A seeded purchase of 5 at 8 is revised to 6 at 8 and put on credit.
     */
    @Test
    public void revisePurchaseAfterCheck() throws Exception {
        JSONObject doc = seedPurchase("101", "苹果");
        Activity list = Screens.openMenu(main, "进货", "进货明细");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("供商:老王果业"));
        Screens.tap(rows, 0);
        Activity detail = Screens.next(1);
        Screens.await(() -> Screens.texts(detail.findViewById(R.id.recycler_view)).contains("苹果"));
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SupplyReviseActivity.class, revise.getClass());

        View view = revise.getWindow().getDecorView();
        // The revision screen opens on the existing lines; the stored total of exactly 6 after
        // saving shows the count typed here replaces the old 5.
        enterProduct(view.findViewById(R.id.product_recycler_view), "6", "8");
        Activity submit = checkOut(view, "京C11111");
        assertEquals(SupplyReviseSubmitActivity.class, submit.getClass());
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE)); // 是否赊账？ 赊账
        Screens.press(submit.findViewById(R.id.ml_money_et)); // the keyboard, put away by the credit choice, comes back
        Screens.pressOk(submit);
        // Polled by id until totalCount reaches 6; the unchanged supplyCode then shows the same
        // document was edited, not a new one created.
        JSONObject revised = Screens.awaitValue(() -> {
            JSONObject d = Screens.backend().store().get("supplies", doc.getString("id"));
            return d.getDoubleValue("totalCount") == 6 ? d : null;
        });
        assertEquals(doc.getString("supplyCode"), revised.getString("supplyCode"));
        assertEquals(48.0, revised.getDoubleValue("totalMoney"), 0);
        // Taking credit (positive button) puts the whole 6 × 8 = 48.00 on the supplier, whose
        // seeded balance was 0.
        assertEquals(48.0, Screens.backend().store().get("suppliers", "s1").getDoubleValue("accountBalance"), 0); // the credit is owed
    }

    @Test
    public void reviseReturnAfterCheck() throws Exception {
        // The nanoTime suffix keeps each seeded return's code apart from those other tests leave
        // in the store; counts and money are negative, as a stored return keeps them.
        JSONObject doc = Screens.seed("supplies", "{supplyCode:'JT" + System.nanoTime() + "',documentType:'JT',state:1,supplierId:'s1',"
                + "supplierCode:'0001',supplierName:'老王果业',employeeCode:'0000',totalCount:-2,totalWeight:0,totalMoney:-16,realMoney:-16,"
                + "totalRealMoney:-16,mlMoney:0,qkMoney:0,payModes:'XJ',payList:[{payMode:'XJ',money:-16}],basketItemList:[],"
                + "productList:[{productId:'101',productName:'苹果',productUnitName:'箱',supplyMode:2,productCount:-2,supplyWeight:0,"
                + "supplyPrice:8,supplyMoney:-16,documentType:'JT'}]}");
        Activity list = Screens.openMenu(main, "进货", "进货明细");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("供商:老王果业"));
        Screens.tap(rows, 0); // the newest: the return
        Activity detail = Screens.next(1);
        Screens.await(() -> Screens.texts(detail.findViewById(R.id.recycler_view)).contains("苹果"));
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SupplyReturnReviseActivity.class, revise.getClass());

        View view = revise.getWindow().getDecorView();
        // 3 at 8 is 24.00, stored as −24 with a count of −3.
        enterProduct(view.findViewById(R.id.product_recycler_view), "3", "8");
        Activity submit = checkOut(view, "京F44444");
        assertEquals(SupplyReturnReviseSubmitActivity.class, submit.getClass());
        // Unlike the purchase revision, no credit question is answered before OK here.
        Screens.pressOk(submit);
        JSONObject revised = Screens.awaitValue(() -> {
            JSONObject d = Screens.backend().store().get("supplies", doc.getString("id"));
            return d.getDoubleValue("totalCount") == -3 ? d : null;
        });
        assertEquals(doc.getString("supplyCode"), revised.getString("supplyCode"));
        assertEquals("JT", revised.getString("documentType"));
        assertEquals(-24.0, revised.getDoubleValue("totalMoney"), 0);
        // The car number typed at checkout replaces the seeded document's, which had none.
        assertEquals("京F44444", revised.getString("carNo"));
    }

    @Test
    public void reviseReturnWithRounding() throws Exception {
        // Same seeded return as reviseReturnAfterCheck, revised here to a rounded amount.
        JSONObject doc = Screens.seed("supplies", "{supplyCode:'JT" + System.nanoTime() + "',documentType:'JT',state:1,supplierId:'s1',"
                + "supplierCode:'0001',supplierName:'老王果业',employeeCode:'0000',totalCount:-2,totalWeight:0,totalMoney:-16,realMoney:-16,"
                + "totalRealMoney:-16,mlMoney:0,qkMoney:0,payModes:'XJ',payList:[{payMode:'XJ',money:-16}],basketItemList:[],"
                + "productList:[{productId:'101',productName:'苹果',productUnitName:'箱',supplyMode:2,productCount:-2,supplyWeight:0,"
                + "supplyPrice:8,supplyMoney:-16,documentType:'JT'}]}");
        Activity list = Screens.openMenu(main, "进货", "进货明细");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("供商:老王果业"));
        Screens.tap(rows, 0); // the newest: the return
        Activity detail = Screens.next(1);
        Screens.await(() -> Screens.texts(detail.findViewById(R.id.recycler_view)).contains("苹果"));
        Screens.click(detail, R.id.revise_btn);
        View view = Screens.awaitNext().getWindow().getDecorView();
        // On the return revision the rounding shows in et_remit_money, not the ml_money_et of the
        // other submit screens.
        enterProduct(view.findViewById(R.id.product_recycler_view), "2", "8.25"); // 16.50 back
        Activity submit = checkOut(view, "京H66666");
        assertEquals(SupplyReturnReviseSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.erase_btn); // rounding: drop the jiao and fen
        View rounding = Screens.awaitValue(() -> Screens.shown(submit, SupplyMlDialogFragment.class)).requireView();
        Screens.press(rounding.findViewById(R.id.ml_mjf_tv));
        ShadowLooper.idleMainLooper();
        // 16.50 with jiao and fen dropped gives 0.50 rounded off.
        assertEquals("0.50", Screens.text(submit, R.id.et_remit_money));
        Screens.pressOk(submit);
        // Polled by id until the rounding, stored negative, reaches −0.5; realMoney then holds the
        // remaining −16.00.
        JSONObject revised = Screens.awaitValue(() -> {
            JSONObject d = Screens.backend().store().get("supplies", doc.getString("id"));
            return d.getDoubleValue("mlMoney") == -0.5 ? d : null;
        });
        assertEquals(-16.0, revised.getDoubleValue("realMoney"), 0);
    }

    /**
     * Two seeded pear purchases of 40.00 each appear in the summary as one row of 80.00, and
     * tapping it lists both documents.
     */
    @Test
    public void purchaseSummaryDrillsDownToDocuments() throws Exception {
        seedPurchase("102", "梨");
        seedPurchase("102", "梨");
        Activity summary = Screens.openMenu(main, "进货", "进货汇总");
        assertEquals(SupplySummaryActivity.class, summary.getClass());
        assertNull(summary.findViewById(R.id.flc_cb)); // the customer form's check box is not on a document list's filter strip
        RecyclerView products = summary.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(products, R.id.product_name_tv).contains("梨"));
        // The pear row is looked up by name rather than assumed at 0, because the store keeps
        // documents of other products from earlier tests.
        int pear = Screens.rows(products, R.id.product_name_tv).indexOf("梨");
        assertEquals("金额: 80.00", Screens.rows(products, R.id.summary_money_tv).get(pear));
        Screens.tap(products, pear);
        Activity docs = Screens.next(1);
        assertEquals(SupplyProductDocNetActivity.class, docs.getClass());
        RecyclerView lines = docs.findViewById(R.id.recycler_view);
        // Waits until exactly the two pear documents are listed before reading their amounts.
        Screens.await(() -> Screens.rows(lines, R.id.common_tv).size() == 2);
        assertEquals(List.of("40.00", "40.00"), Screens.rows(lines, R.id.money_tv));
        assertEquals(List.of("供商:老王果业", "供商:老王果业"), Screens.rows(lines, R.id.common_tv));
    }

    /**
     * A purchase of 5 at 8.5 is rounded, split between two pay modes, given a remark, printed and
     * then seen in the summary's rounding total.
     */
    @Test
    public void purchaseWithPhoneRoundingMixedPayAndRemarkPrints() throws Exception {
        Screens.pairPrinter();
        Screens.openDrawer(main);
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        RecyclerView products = tab.findViewById(R.id.product_recycler_view);
        // Waits for a laid-out, idle list so the tap lands on the first row.
        Screens.await(() -> products.getChildCount() > 0 && products.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        Screens.tap(products, 0);
        Activity info = Screens.next(1);
        info.<EditText>findViewById(R.id.count_et).setText("5");
        Screens.press(info.findViewById(R.id.price_et));
        // 8.5 differs from the apples' lastSupplyPrice of 8, which is what brings up the price
        // warning on OK.
        info.<EditText>findViewById(R.id.price_et).setText("8.5");
        Screens.pressOk(info);
        MaterialDialog priceChanged = Screens.awaitValue(Screens::confirmation);
        assertTrue(priceChanged.getContentView().getText().toString().startsWith("商品进货价异常"));
        // Accepting the warning keeps 8.5, and the entry screen then closes.
        Screens.press(priceChanged.getActionButton(DialogAction.POSITIVE));
        Screens.await(info::isFinishing);
        Screens.back();
        pickSupplier(tab);
        // The cart is filled by hand here rather than by checkOut, to also type the phone number
        // stored as shipCarPhone.
        Screens.press(tab.findViewById(R.id.submit_btn));
        ShadowLooper.idleMainLooper();
        Dialog cart = ShadowDialog.getLatestDialog();
        cart.<EditText>findViewById(R.id.transfer_et).setText("京D22222");
        cart.<EditText>findViewById(R.id.transfer_phone_et).setText("13800000003");
        Screens.press(cart.findViewById(R.id.submit_btn));
        Activity submit = Screens.next(1);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEGATIVE)); // 是否赊账？ 否
        // 5 × 8.5 = 42.50, all in the first pay field after declining credit.
        assertEquals("42.50", Screens.text(submit, R.id.pay_money_et1));

        Screens.click(submit, R.id.erase_btn); // rounding: drop the jiao and fen
        View rounding = Screens.awaitValue(() -> Screens.shown(submit, SupplyMlDialogFragment.class)).requireView();
        Screens.press(rounding.findViewById(R.id.ml_mjf_tv));
        ShadowLooper.idleMainLooper();
        assertEquals("0.50", Screens.text(submit, R.id.ml_money_et));
        // Dropping jiao and fen: 42.50 − 0.50 = 42.00.
        assertEquals("42.00", Screens.text(submit, R.id.pay_money_et1));

        Screens.click(submit, R.id.pay_cbx_zh); // mixed pay: WeChat and cash
        Screens.click(submit, R.id.pay_cbx_xj);
        submit.<EditText>findViewById(R.id.pay_money_et2).setText("12");
        // 12 typed in the second field leaves 42.00 − 12.00 = 30.00 in the first; stored as WZF 30
        // then XJ 12.
        assertEquals("30.00", Screens.text(submit, R.id.pay_money_et1));

        Screens.click(submit, R.id.comment_tv);
        MaterialDialog remark = Screens.awaitValue(Screens::confirmation);
        remark.getInputEditText().setText("早市到货");
        Screens.press(remark.getActionButton(DialogAction.POSITIVE));
        // Lets the remark reach the submit screen before OK.
        ShadowLooper.idleMainLooper();

        Screens.pressOk(submit);
        JSONObject supply = awaitDoc(Map.of("documentType", "JH", "carNo", "京D22222"));
        assertEquals("13800000003", supply.getString("shipCarPhone"));
        assertEquals("早市到货", supply.getString("description"));
        assertEquals(0.5, supply.getDoubleValue("mlMoney"), 0);
        assertEquals("WZF", supply.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(30.0, supply.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        assertEquals("XJ", supply.getJSONArray("payList").getJSONObject(1).getString("payMode"));
        assertEquals(12.0, supply.getJSONArray("payList").getJSONObject(1).getDoubleValue("money"), 0);
        awaitDialog("进货成功");
        Screens.await(() -> new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK")).contains(supply.getString("supplyCode")));
        // The printer's bytes may hold earlier slips, so the check reads from the last place this
        // supplyCode appears.
        String slip = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
        assertTrue(slip, slip.substring(slip.lastIndexOf(supply.getString("supplyCode"))).contains("开单:管理员")); // the signed-in employee made it

        Screens.press(Screens.confirmation().getActionButton(DialogAction.POSITIVE)); // 确定: back to the main screen
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // its clear-top start
        Screens.back();
        Activity summary = Screens.openMenu(main, "进货", "进货汇总"); // today's: the rounding taken off is in its footer
        // Polled until the summary footer shows the 0.50 rounded off today.
        Screens.await(() -> Screens.text(summary, R.id.summary_tv).contains("抹零:0.50"));
    }

    /**
     * With baskets enabled, 60.00 of goods less 2 returned baskets at 10 is paid as 40.00, and the
     * stored and shown document carry the baskets.
     */
    @Test
    public void purchaseWithBasketsAndExtraData() throws Exception {
        Screens.backend().store().setConfig(Map.of("ALLOW_SUPPLY_BASKET", "1")); // pushed to the signed-in device
        try {
            Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_SUPPLY_BASKET", "0")));
            Screens.seed("basket-type", "{id:'b1',basketTypeCode:'0001',basketTypeName:'大筐',basketTypeModel:'60',enableFlag:true}");
            // 5 × 8 = 40.00 of apples, then 2 × 10 = 20.00 of the second product on row 1.
            enterProduct(tab.findViewById(R.id.product_recycler_view), "5", "8");
            enterProduct(tab.findViewById(R.id.product_recycler_view), 1, "2", "10"); // 60.00 of goods
            pickSupplier(tab);
            Activity submit = checkOut(tab, "京E33333");
            Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEGATIVE)); // 是否赊账？ 否
            // The basket row is shown on the submit screen only because the setting was switched
            // on above.
            assertEquals(View.VISIBLE, submit.findViewById(R.id.basket_layout).getVisibility());

            Screens.click(submit, R.id.basket_tv); // returned baskets: 2 big baskets at 10, refunded by the supplier
            Activity baskets = Screens.awaitNext();
            assertEquals(SupplySubmitOtherActivity.class, baskets.getClass());
            Screens.click(baskets, R.id.add_basket_btn);
            Activity types = Screens.awaitNext();
            assertEquals(BasketTypeSelectActivity.class, types.getClass());
            // Picking a type returns to the basket screen, which adds a row for it.
            Screens.pickRow(types, "0001  大筐");
            RecyclerView rows = baskets.findViewById(R.id.recycler_view);
            View row = Screens.awaitValue(() -> rows.getChildCount() > 1 ? rows.getChildAt(1) : null); // under the header
            Screens.press(row.findViewById(R.id.basket_count_et));
            row.<EditText>findViewById(R.id.basket_count_et).setText("2");
            Screens.press(row.findViewById(R.id.basket_price_et));
            row.<EditText>findViewById(R.id.basket_price_et).setText("10");
            // Leaving through the toolbar's back button hands the basket rows back to the submit
            // screen, which then takes them off the amount due.
            Screens.press(((ByToolbar) baskets.findViewById(R.id.toolbar)).findViewById(R.id.title_back_btn));
            Screens.await(baskets::isFinishing);
            Screens.back();
            // 60.00 − 2 × 10.00 = 40.00.
            assertEquals("40.00", Screens.text(submit, R.id.pay_money_et1)); // the goods less the returned baskets
            assertEquals("货款60.00-20.00", Screens.text(submit, R.id.total_sale_money_tv));

            Screens.click(submit, R.id.total_sale_money_tv); // the extra data: the baskets taken with the goods
            SupplyOtherDataDialogFragment extra = Screens.awaitValue(() -> Screens.shown(submit, SupplyOtherDataDialogFragment.class));
            // The extra data lists exactly one row, and dismissing it leaves the amount due
            // unchanged, as the next checks show.
            assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) extra.requireView().findViewById(R.id.recycler_view)).getAdapter()).getData().size());
            extra.dismiss();
            ShadowLooper.idleMainLooper();
            assertEquals("40.00", Screens.text(submit, R.id.pay_money_et1));

            Screens.press(submit.findViewById(R.id.ml_money_et)); // the keyboard, put away by the basket screen, comes back
            Screens.pressOk(submit);
            JSONObject supply = awaitDoc(Map.of("documentType", "JH", "carNo", "京E33333"));
            assertEquals(40.0, supply.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
            JSONObject basket = supply.getJSONArray("basketItemList").getJSONObject(0);
            assertEquals("b1", basket.getString("basketTypeId"));
            // The returned baskets are stored with negative count and money, on the basket list
            // and in the document totals alike.
            assertEquals(-2.0, basket.getDoubleValue("basketCount"), 0);
            assertEquals(-20.0, basket.getDoubleValue("basketMoney"), 0);
            assertEquals(40.0, supply.getDoubleValue("totalMoney"), 0); // stored as paid
            assertEquals(-2.0, supply.getDoubleValue("backBasketCount"), 0);
            assertEquals(-20.0, supply.getDoubleValue("backBasketMoney"), 0);
            awaitDialog("进货成功");
            Screens.press(Screens.confirmation().getActionButton(DialogAction.POSITIVE)); // 确定: back to the main screen, the cart emptied
            assertEquals(MainActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertEquals(main, Screens.back()); // the screens above the main one close, as its clear-top start does
            Activity list = Screens.openMenu(main, "进货", "进货明细");
            RecyclerView docs = list.findViewById(R.id.recycler_view);
            Screens.await(() -> Screens.rows(docs, R.id.name_tv).contains("供商:老王果业"));
            Screens.tap(docs, 0); // the newest: this purchase
            // The newest document is the top row; its detail lists the lines, the employee and, at
            // the bottom, the totals.
            RecyclerView detail = Screens.next(1).findViewById(R.id.recycler_view);
            Screens.await(() -> Screens.texts(detail).contains("苹果"));
            assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("职员: 管理员")); // who bought it
            // The totals are at the list's end and may not be bound until scrolled to, so the list
            // is scrolled before waiting on them.
            detail.scrollToPosition(detail.getAdapter().getItemCount() - 1); // down to the totals
            Screens.await(() -> Screens.texts(detail).contains("金额: 40.00")); // 60.00 of goods less 20.00 of baskets
            List<String> texts = Screens.texts(detail);
            // Both the basket line (2 × 10.00 = 20.00, negative) and the basket total must be
            // shown.
            assertTrue(texts.toString(), texts.contains("退筐大筐:  -2×10.00=-20.00") && texts.contains("退筐: 2  金额: -20.00"));
        } finally {
            // Restored even on failure, as in returnGoodsToSupplier.
            Screens.backend().store().setConfig(Map.of("ALLOW_SUPPLY_BASKET", "0"));
        }
    }

    /** Stores a purchase of 5 of the product at 8 from the supplier, as the stand-in keeps a posted one. */
    private static JSONObject seedPurchase(String productId, String productName) throws Exception {
        // Every call stores the same supplyCode and no car number, so tests find the returned
        // document again by its id; 5 × 8 = 40.00 matches its totals and its single pay entry.
        return Screens.seed("supplies", "{supplyCode:'202612170001',documentType:'JH',state:1,supplierId:'s1',supplierCode:'0001',"
                + "supplierName:'老王果业',employeeCode:'0000',totalCount:5,totalWeight:0,totalMoney:40,realMoney:40,totalRealMoney:40,"
                + "mlMoney:0,qkMoney:0,payModes:'XJ',payList:[{payMode:'XJ',money:40}],basketItemList:[],"
                + "productList:[{productId:'" + productId + "',productName:'" + productName + "',productUnitName:'箱',supplyMode:2,"
                + "productCount:5,supplyWeight:0,supplyPrice:8,supplyMoney:40,documentType:'JH'}]}");
    }

    /** Taps the first product's row, types count and price on the entry screen it starts and confirms; back to the list. */
    private void enterProduct(RecyclerView list, String count, String price) throws Exception {
        // Row 0 is the apples in the seeded order.
        enterProduct(list, 0, count, price);
    }

    /**
     * Waits for the entry screen to finish after OK before going back, so the next press lands on
     * the list screen rather than on the closing entry screen.
     */
    private void enterProduct(RecyclerView list, int row, String count, String price) throws Exception {
        Activity info = typeProduct(list, row, count, price);
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
    }

    /** Taps the product's row and types count and price on the entry screen it starts; returns that screen. */
    private Activity typeProduct(RecyclerView list, int row, String count, String price) throws Exception {
        // Waits until the wanted row exists and the list has stopped scrolling, so the tap hits a
        // laid-out row.
        Screens.await(() -> list.getChildCount() > row && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        Screens.tap(list, row);
        Activity info = Screens.next(1);
        assertEquals(SupplyProductInfoActivity.class, info.getClass());
        info.<EditText>findViewById(R.id.count_et).setText(count);
        // The price field is pressed before typing, giving it focus as a user's tap would; the
        // count field is typed without a press.
        Screens.press(info.findViewById(R.id.price_et));
        info.<EditText>findViewById(R.id.price_et).setText(price);
        return info;
    }

    /** Opens the supplier picker from the screen's select row and picks the first supplier. */
    private void pickSupplier(View screen) throws Exception {
        // The picker is started for a result; returnResult below delivers it so the calling screen
        // shows the supplier.
        Screens.press(screen.findViewById(R.id.select_layout));
        Activity pick = Screens.next(1);
        assertEquals(SupplierSelectedActivity.class, pick.getClass());
        RecyclerView suppliers = pick.findViewById(R.id.recycler_view);
        // Waits until the first row's name view is bound, not just created, before tapping it.
        Screens.await(() -> suppliers.getChildCount() > 0 && suppliers.getChildAt(0).findViewById(R.id.name_tv) != null);
        Screens.tap(suppliers, 0);
        returnResult(pick);
    }

    /** Opens the cart, types the transfer car and submits it; returns the screen it opens. */
    private Activity checkOut(View screen, String carNo) throws Exception {
        Screens.press(screen.findViewById(R.id.submit_btn));
        // Runs the main looper so the cart dialog is shown before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        Dialog cart = ShadowDialog.getLatestDialog();
        // The car field is pressed before typing, as a user would, then the cart's own submit
        // starts the next screen, which is returned.
        Screens.press(cart.findViewById(R.id.transfer_et));
        cart.<EditText>findViewById(R.id.transfer_et).setText(carNo);
        Screens.press(cart.findViewById(R.id.submit_btn));
        return Screens.next(1);
    }

    /** The stored document with these fields (the stand-in lives as long as the JVM, so earlier tests' documents stay). */
    private static JSONObject awaitDoc(Map<String, String> fields) throws Exception {
        // Yields null while nothing matches, which the polling lambdas in this class use to mean
        // not yet; with several matches the first found is taken.
        return Screens.awaitValue(() -> Screens.backend().store().find("supplies", fields).stream().findFirst().orElse(null));
    }

    /**
     * Waits until the current confirmation dialog shows exactly this text; the null check covers
     * the time before any dialog appears.
     */
    private static void awaitDialog(String content) throws Exception {
        Screens.await(() -> Screens.confirmation() != null && content.equals(Screens.confirmation().getContentView().getText().toString()));
    }

    /** Closes a screen that set its result and hands the result to the screen below, as the system does. */
    private static void returnResult(Activity finished) {
        ShadowActivity shadow = Shadows.shadowOf(finished);
        // The picked screen must already have finished on its own after setting its result.
        assertTrue(finished.isFinishing());
        Activity below = Screens.back();
        // The result is passed with the finished screen's own intent, code and result intent; the
        // looper is then run so the screen below has handled it before the caller goes on.
        Shadows.shadowOf(below).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

}
