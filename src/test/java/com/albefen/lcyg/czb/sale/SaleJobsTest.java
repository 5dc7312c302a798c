/*
 * These tests drive the sale screens end to end under Robolectric and check what lands in the
 * backend's store, the texts on screen, and the bytes sent to a paired printer. Every test starts
 * from the signed-in main screen that logIn builds: a walk-in customer, one unit, one type, boxed
 * apples (p1) at 10 and boxed bananas (p2) that may be sold split. Each test body taps through the
 * catalogue, cart, checkout, held-order and document screens with the Screens helpers, then polls
 * the store. reset closes every screen and empties the sales and held-order collections, so a
 * later test's findFirst lookups meet only its own documents.
 */
package com.albefen.lcyg.czb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdRevisePriceActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdReviseActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleGd4RevisePriceDialogFragment;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDetailActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDocActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSzActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSzTypeSelectActivity;
import com.albefen.lcyg.czb.sale.fragment.ProductPriceDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleDescDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleShipperSelectDialogFragment;
import app.dao.TenantConfigDao;
import app.vip.VipManager;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleGdDialogFragment;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import stubs.printer.PrinterTransport;


/** Sale jobs from the sale tab, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone: the held-order revise's totals wrap beside 保存/提交
public class SaleJobsTest {

    /**
     * The MainActivity reached by signing in. openProduct, checkOut, cartText and the badge
     * helpers all read views from it, so logIn must have set it before any test body or helper
     * runs.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        // The customer with code 0000 is the one seedSale looks up by that code and attaches to
        // every seeded sale; the walk-in row the history test opens is this one.
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        // Apples are boxed at 10 with 100 in stock and px 1, which puts them first in the
        // catalogue; openProduct taps row 0 on that basis, and 3 boxes make the 30.00 many tests
        // expect.
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        // Bananas come second (px 2) at 20 a box and may be split into 10 small boxes priced 1.5
        // each, so the split test's 5 small boxes come to 7.50 and its 8 come to 12.00.
        Screens.seed("products", "{id:'p2',productCode:'0002',productName:'香蕉',pinYin:'XJ',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:20.0,weightPrice:0,enableFlag:true,multiFlag:false,"
                + "enableUnpack:true,unpackMode:22,unpackSpec:10,customUnpackPrice:1.5,inventoryCount:100,inventoryWeight:0,px:2}");
        // Tests that need more switches set their own config and then wait for the device to read
        // it back through TenantConfigDao before they open a screen that depends on it.
        Screens.backend().store().setConfig(Map.of("ALLOW_UNPACK", "1")); // products may be sold split
        // signIn returns the screen the login lands on; the assertion stops every test early if
        // that is not the main screen.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        // Screens close first so that no screen still waiting on a call writes into the
        // collections being emptied below.
        Screens.closeAll();
        for (String documents : new String[]{"sales", "gd"}) { // the stand-in lives on for the next test, which looks for its own
            // Each document found with an empty filter is removed by its own id, one call per
            // document.
            for (JSONObject doc : Screens.backend().store().find(documents, Map.of())) {
                Screens.backend().store().remove(documents, doc.getString("id"));
            }
        }
    }

    @Test
    public void putProductIntoCartThenCheckOutOnAPickedDay() throws Exception {
        // From here on the sale tab's entries carry the picked back date, which the checkout
        // stamps onto the stored sale.
        Screens.tapMenu(main, "销售", "销售补单"); // the sale tab's back date: yesterday
        // Yesterday is taken in the device's default zone; the stored timestamp is checked against
        // it as a yyyy-MM-dd day below.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DATE, -1);
        Screens.pickBackDate(yesterday);
        Activity info = openProduct();
        // Pressing OK with no count typed must only warn: the toast is read and the entry screen
        // is still open for the count.
        Screens.pressOk(info);
        assertEquals("请填写数量", Screens.awaitValue(Screens::toast));
        assertTrue(!info.isFinishing()); // the screen stays for the count

        // 3 boxes at 10 make 30.00, which the main screen's cart label shows at once beside the
        // count.
        enterCount(info, "3");
        String cart = main.<TextView>findViewById(R.id.total_product_count_tv).getText().toString();
        assertTrue(cart, cart.contains("数量: 3") && cart.contains("金额: 30.00"));

        Screens.click(main, R.id.submit_btn); // opens the cart
        // Idling the main looper lets the cart dialog be built and shown, so getLatestDialog
        // returns it rather than an earlier one.
        ShadowLooper.idleMainLooper();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The cart's list fills asynchronously; it must hold exactly the one apple line before its
        // texts are read.
        Screens.await(() -> lines.getChildCount() == 1);
        String line = Screens.texts(lines.getChildAt(0)).toString();
        assertTrue(line, line.contains("苹果") && !line.contains("押筐") && !line.contains("附加费")); // no basket or extra fee on this line
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_layout)); // 收起 closes the cart
        Screens.click(main, R.id.submit_btn); // it opens again
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A back press is sent as a down then an up event, the pair a real key produces, straight
        // to the cart window.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) { // the back key closes it
            sheet.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        Screens.click(main, R.id.submit_btn); // and it opens again
        // The cart's own submit button is its 收款; Screens.next(1) takes the screen it starts.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.next(1);
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        for (String box : List.of("现金", "支付宝", "银联卡")) { // one box of each pay mode, the one the sale reads (微支付, the default, also shows as the pay mode)
            assertEquals(box, 1, Collections.frequency(Screens.texts(submit.getWindow().getDecorView()), box));
        }
        // Cash is ticked on top of the default pay mode; the stored sale lists XJ first, as
        // asserted below.
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        // The sale is posted asynchronously, so the store is polled until a document appears;
        // reset leaves it as the only sale.
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        assertEquals(30.0, sale.getDoubleValue("totalMoney"), 0);
        assertEquals("XJ", sale.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        // The stored timestamp is read as a day in GMT+8, and %tF prints the picked Calendar as
        // yyyy-MM-dd, so the two strings match only when the sale was stamped on that day.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        assertEquals(String.format("%tF", yesterday), day.format(new java.util.Date(sale.getLongValue("createdTimestamp")))); // stamped on the picked day, as lists page by it
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void checkOutWithExpenseAndBasketLinesRoundingRemarkDeliveryWorkerAndTwoPayModesThenShare() throws Exception {
        // Each seed returns the stored document, whose generated id the later assertions compare
        // with the ids the sale refers to.
        JSONObject freight = Screens.seed("sz-types", "{szTypeCode:'01',szTypeName:'运费',documentType:'HYXSZC',enableFlag:true,px:1}");
        JSONObject shipper = Screens.seed("shipper", "{shipperCode:'01',shipperName:'老王',enableFlag:true,px:1}");
        JSONObject bigBasket = Screens.seed("basket-type", "{basketTypeCode:'01',basketTypeName:'大筐',basketUnitPrice:5,enableFlag:true}");
        // Customer expenses (HYZC), delivery (SHIP) and baskets reach the device asynchronously,
        // so the test waits until all three read back as 1 before opening the checkout that shows
        // their controls.
        Screens.backend().store().setConfig(Map.of("ALLOW_HYZC", "1", "ALLOW_SHIP", "1", "ALLOW_BASKET", "1")); // customer expenses, baskets and delivery are on
        Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_SHIP", "0"))
                && "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_HYZC", "0"))
                && "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_BASKET", "0")));
        // A printer is paired and chosen so that saving the sale prints a slip; the count of bytes
        // already received marks where this sale's slip begins.
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        int printedBefore = PrinterTransport.received(Screens.PRINTER).length;
        enterCount(openProduct(), "3");
        Activity submit = checkOut();

        // The expense screen starts empty; its title icon opens the expense-type list, and the
        // picked type becomes a line whose money field is typed.
        Screens.click(submit, R.id.sz_tv); // an expense line: freight 2.50
        Activity expenses = Screens.awaitNext();
        assertEquals(SaleSzActivity.class, expenses.getClass());
        Screens.press(((ByToolbar) expenses.findViewById(R.id.toolbar)).getTitleImageView());
        Activity types = Screens.awaitNext();
        assertEquals(SaleSzTypeSelectActivity.class, types.getClass());
        RecyclerView typeRows = types.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.texts(typeRows).toString().contains("运费"));
        // Tapping the first row picks freight, the only type seeded; the chooser closes itself and
        // Screens.back pops it.
        Screens.tap(typeRows, 0);
        Screens.await(types::isFinishing);
        Screens.back();
        RecyclerView szRows = expenses.findViewById(R.id.recycler_view);
        // The line appears only once the chosen type has come back, so the money field is polled
        // for rather than looked up at once.
        EditText szMoney = Screens.awaitValue(() -> szRows.getChildCount() > 0 ? szRows.getChildAt(0).findViewById(R.id.sz_money_et) : null);
        // The field is pressed before its text is set, as a user would focus it first.
        Screens.press(szMoney);
        szMoney.setText("2.5");
        Screens.press(((ByToolbar) expenses.findViewById(R.id.toolbar)).getBackBtn()); // back keeps the lines
        Screens.await(expenses::isFinishing);
        Screens.back();
        // 30 for the apples plus the 2.50 freight makes 32.50, shown once the expense screen has
        // closed.
        Screens.await(() -> Screens.text(submit, R.id.total_sale_money_tv).contains("32.50"));

        returnTwoBigBaskets(submit); // refunded
        Screens.await(() -> Screens.text(submit, R.id.total_sale_money_tv).contains("22.50")); // 30 + 2.50 - 10

        // The jiao and fen option takes 0.50 off 22.50, leaving 22.00 to pay; the rounding field
        // and the pay field are both checked.
        Screens.click(submit, R.id.erase_btn); // rounding: the jiao and fen are taken off
        DialogFragment rounding = Screens.awaitValue(() -> Screens.shown(submit, SaleMlDialogFragment.class));
        Screens.press(rounding.getDialog().findViewById(R.id.ml_mjf_tv));
        Screens.await(() -> Screens.text(submit, R.id.ml_money_et).equals("0.50"));
        assertEquals("22.00", Screens.text(submit, R.id.pay_money_et));

        // The remark dialog's text is pressed, typed, and confirmed; it is stored as the sale's
        // description.
        Screens.click(submit, R.id.comment_tv);
        DialogFragment remark = Screens.awaitValue(() -> Screens.shown(submit, SaleDescDialogFragment.class));
        Screens.press(remark.getDialog().findViewById(R.id.comment_et));
        remark.getDialog().<EditText>findViewById(R.id.comment_et).setText("放门口");
        Screens.press(remark.getDialog().findViewById(R.id.dialog_ok_btn));

        Screens.click(submit, R.id.ship_select_tv);
        DialogFragment shippers = Screens.awaitValue(() -> Screens.shown(submit, SaleShipperSelectDialogFragment.class));
        RecyclerView shipperRows = shippers.getDialog().findViewById(R.id.recycler_view);
        // The shipper list loads asynchronously; tapping before 老王's row exists would hit the
        // empty view.
        Screens.await(() -> Screens.texts(shipperRows).toString().contains("老王")); // not the empty view shown while loading
        Screens.tap(shipperRows, 0);
        Screens.await(() -> Screens.text(submit, R.id.shipper_tv).contains("老王"));

        // Ticking cash as well splits the 22.00 between two fields: typing 12 into the second
        // leaves 22 - 12 = 10.00 in the first.
        Screens.click(submit, R.id.pay_cbx_zh); // two pay modes: WeChat (the default) and cash
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.click(submit, R.id.pay_money_et2);
        submit.<EditText>findViewById(R.id.pay_money_et2).setText("12");
        Screens.await(() -> Screens.text(submit, R.id.pay_money_et).equals("10.00"));
        Screens.pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        // The rounding is stored apart from the money paid, as mlMoney 0.5.
        assertEquals(0.5, sale.getDoubleValue("mlMoney"), 0);
        // Each pay entry is rendered as mode=money in list order, so the expected string pins both
        // the split and its order: WeChat's 10 first, then cash 12.
        assertEquals("[WZF=10.0, XJ=12.0]", sale.getJSONArray("payList").stream()
                .map(o -> ((JSONObject) o).getString("payMode") + "=" + ((JSONObject) o).getDoubleValue("money")).toList().toString());
        assertEquals(freight.getString("id"), sale.getJSONArray("szList").getJSONObject(0).getString("szTypeId"));
        assertEquals(2.5, sale.getJSONArray("szList").getJSONObject(0).getDoubleValue("szMoney"), 0);
        // The returned baskets are stored as one basket item of the seeded big-basket type, 2 × 5
        // with both numbers negative.
        JSONObject basket = sale.getJSONArray("basketItemList").getJSONObject(0);
        assertEquals(bigBasket.getString("id"), basket.getString("basketTypeId"));
        assertEquals(-2.0, basket.getDoubleValue("basketCount"), 0); // sent with the sign flipped
        assertEquals(-10.0, basket.getDoubleValue("basketMoney"), 0);
        assertEquals("放门口", sale.getString("description"));
        assertEquals(shipper.getString("id"), sale.getString("shipperId"));

        // The completion dialog sums the sale as 30 + 2.50 - 10 - 0.50 = 22.00.
        DialogFragment done = Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
        assertEquals("合计 22.00 元", done.getDialog().<TextView>findViewById(R.id.total_tv).getText().toString());
        assertEquals("2.50", done.getDialog().<TextView>findViewById(R.id.sz_tv).getText().toString()); // the expense row
        assertEquals("-10.00", done.getDialog().<TextView>findViewById(R.id.back_basket_tv).getText().toString()); // the returned baskets' row, taken off the total
        // Only the bytes after printedBefore are decoded, as GBK; the lambda returns null until
        // the slip's total has arrived, so awaitValue keeps polling.
        String slip = Screens.awaitValue(() -> { // the sale as stored, printed on saving
            byte[] printed = PrinterTransport.received(Screens.PRINTER);
            String text = new String(printed, printedBefore, printed.length - printedBefore, Charset.forName("GBK"));
            return text.contains("总额:22.00") ? text : null;
        });
        assertTrue(slip, slip.contains("金额:30.00") && slip.contains("抹零:0.50") && slip.contains("运费:2.50") && slip.contains("退筐大筐:"));
        assertTrue(slip, slip.contains("开单:管理员")); // the signed-in employee made it
        // Printing again is pressed, and then sharing after the throttle; with no WeChat installed
        // sharing ends in that toast, which is the only effect the test can see.
        Screens.press(done.getDialog().findViewById(R.id.print_btn)); // printed again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        Screens.press(done.getDialog().findViewById(R.id.share_btn));
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast()));
    }

    @Test
    public void returnedBasketsAreEnteredWithCustomerExpensesOff() throws Exception {
        JSONObject bigBasket = Screens.seed("basket-type", "{basketTypeCode:'01',basketTypeName:'大筐',basketUnitPrice:5,enableFlag:true}");
        // Baskets stay on while customer expenses are off, so the checkout must hide the 加收
        // section but still offer the returned-basket entry.
        Screens.backend().store().setConfig(Map.of("ALLOW_HYZC", "0", "ALLOW_BASKET", "1")); // baskets on, customer expenses off
        Screens.await(() -> "0".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_HYZC", "0"))
                && "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_BASKET", "0")));
        enterCount(openProduct(), "3");
        Activity submit = checkOut();
        assertEquals(View.GONE, submit.findViewById(R.id.hyzc_layout).getVisibility()); // no 加收

        returnTwoBigBaskets(submit);
        // The returned 2 × 5 comes off the 30 for the apples, leaving 20.00.
        Screens.await(() -> Screens.text(submit, R.id.total_sale_money_tv).contains("20.00")); // 30 - 10

        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        // Cash is the only pay entry and it carries the whole 20.
        assertEquals("[XJ=20.0]", sale.getJSONArray("payList").stream()
                .map(o -> ((JSONObject) o).getString("payMode") + "=" + ((JSONObject) o).getDoubleValue("money")).toList().toString());
        JSONObject basket = sale.getJSONArray("basketItemList").getJSONObject(0);
        assertEquals(-2.0, basket.getDoubleValue("basketCount"), 0); // sent with the sign flipped
        assertEquals(-10.0, basket.getDoubleValue("basketMoney"), 0);
        DialogFragment done = Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
        assertEquals("合计 20.00 元", done.getDialog().<TextView>findViewById(R.id.total_tv).getText().toString());
        // The basket type is removed here because reset empties only sales and held orders.
        Screens.backend().store().remove("basket-type", bigBasket.getString("id")); // the next test picks its own
    }

    @Test
    public void weighedLineWithBothTaresAndAnExtraFeeTypedByTouchIsSoldAtItsNetWeightWithTheFee() throws Exception {
        // Both tares and extra fees are switched on; the weighed entry screen shows their tick
        // boxes only once the device has read them.
        Screens.backend().store().setConfig(Map.of("ALLOW_PEEL", "1", "ALLOW_EXTRA", "1")); // tares and extra fees on
        // The apples are reseeded by weight at 5 with 100 in stock and may take several cart
        // lines; logIn seeds the full boxed record again before the next test.
        Screens.seed("products", "{id:'p1',saleMode:1,supplyMode:1,weightPrice:5,inventoryWeight:100,multiFlag:true}"); // apples by weight at 5, in many lines (the next test seeds them back)
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        // The wait also covers the catalogue refreshing: row 0 must show the weighed price before
        // the apples are opened, or the boxed entry screen would open.
        Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_PEEL", "0"))
                && "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_EXTRA", "0"))
                && list.getChildCount() > 0 && Screens.texts(list.getChildAt(0)).contains("称重价"));
        Activity info = openProduct();
        typeWeightWithBothTares(info);
        // Gross 9 less peel 2 × 1 and second peel 1 leaves a net of 6, and 6 × 5 makes the 30.00
        // in the money field.
        assertEquals("皮重2  二皮1  净重6", Screens.text(info, R.id.net_weight_tv)); // 9 less 2 × 1 and 1
        assertEquals("30.00", Screens.text(info, R.id.money_et)); // at 5
        // The fee is 5 × 0.6 = 3, entered by taps on the screen's own number keyboard rather than
        // by setText.
        Screens.click(info, R.id.extra_cbx); // 附加费 5 × 0.6, each tapped, then typed on the number keyboard
        View fee = info.findViewById(R.id.extra_layout_binding);
        Screens.press(fee.findViewById(R.id.extra_count_et));
        Screens.pressKey(info, '5');
        Screens.press(fee.findViewById(R.id.extra_unit_price_et));
        for (char key : "0.6".toCharArray()) Screens.pressKey(info, key);
        // Each pair holds a label's id and the field it must stand before.
        int[][] words = {{R.id.hint_tv4, R.id.extra_count_et}, {R.id.hint_tv5, R.id.extra_unit_price_et}, {R.id.hint_tv6, R.id.extra_money_et}};
        for (int[] word : words) { // 附加费个数, 附加费单价, 附加费金额 each on its own field's line, before it
            Screens.assertWordBefore(fee.findViewById(word[0]), fee.findViewById(word[1]));
        }
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        // The second line takes another 6 off stock; deleting it in the cart must hand that weight
        // back.
        Activity second = openProduct(); // a second line of apples, tared the same, then taken off again
        typeWeightWithBothTares(second);
        Screens.pressOk(second);
        Screens.await(second::isFinishing);
        Screens.back();
        // Two lines of net 6 take 12 off the 100 in stock, so the apples' row starts with 88.
        Screens.await(() -> Screens.rows(list, R.id.product_inventory_tv).get(0).startsWith("88")); // 100 less twice the net 6
        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getChildCount() == 2);
        // The view holder at adapter position 1 is the second line; its delete icon removes it
        // from the cart.
        Screens.press(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_del_iv));
        // Only the deleted line's 6 returns: 88 + 6 = 94.
        Screens.await(() -> Screens.rows(list, R.id.product_inventory_tv).get(0).startsWith("94")); // its net weight is back in stock
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.next(1);
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        JSONObject line = sale.getJSONArray("productList").getJSONObject(0);
        assertEquals(1, sale.getJSONArray("productList").size());
        // The stored weight is the net 6, not the gross 9, and the line's money of 30 plus the
        // fee's 3 makes the total of 33.
        assertEquals(6.0, line.getDoubleValue("productWeight"), 0); // the net weight
        assertEquals("true 5.0 0.6 3.0", line.getBooleanValue("extraFlag") + " " + line.getDoubleValue("extraCount") + " "
                + line.getDoubleValue("extraPrice") + " " + line.getDoubleValue("extraMoney")); // the fee on the line
        assertEquals(33.0, sale.getDoubleValue("totalMoney"), 0);
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void priceTypedInThePriceDialogIsSavedAndShown() throws Exception {
        // With sale mode 0 the apples' row asks for a price (填写价格) instead of offering a sale.
        Screens.seed("products", "{id:'p1',saleMode:0}"); // the apples have no sale mode yet (the next test seeds them back)
        Screens.closeDrawer(main);
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        View row = Screens.awaitValue(() -> list.getChildCount() > 0 && Screens.texts(list.getChildAt(0)).contains("填写价格") ? list.getChildAt(0) : null);
        Screens.press(row.findViewById(R.id.product_img_iv)); // the apples' picture opens their price dialog
        // The price dialog's window root is kept, so key events can be sent to it and its views
        // found.
        View card = Screens.awaitValue(() -> Screens.shown(main, ProductPriceDialogFragment.class)).getDialog().getWindow().getDecorView();
        Screens.press(card.findViewById(R.id.package_r_btn)); // sold by the box
        EditText price = card.findViewById(R.id.product_package_price_et);
        Screens.press(price); // the box price, 10.00: deleted on the keyboard, then 12.5 typed
        int[] digits = {KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5};
        // The loop starts at minus the field's length, so DELETE is sent once per existing
        // character before the digits: for 10.00, i runs -5..-1 deleting five characters, then
        // 0..3 types 1, 2, . and 5.
        for (int i = -price.length(); i < digits.length; i++) {
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                card.dispatchKeyEvent(new KeyEvent(action, i < 0 ? KeyEvent.KEYCODE_DEL : digits[i]));
            }
        }
        Screens.press(card.findViewById(R.id.submit_btn));
        // The dialog closes only after the save has gone through, so the store is read only after
        // that.
        Screens.await(() -> Screens.shown(main, ProductPriceDialogFragment.class) == null); // closed once saved
        assertEquals(12.5, Screens.backend().store().get("products", "p1").getDoubleValue("packagePrice"), 0);
        assertEquals(2, Screens.backend().store().get("products", "p1").getIntValue("saleMode")); // ShipType.PACKAGE
        Screens.await(() -> Screens.texts(list.getChildAt(0)).contains("12.50")); // the sale tab shows the new price
    }

    @Test
    public void splitLineIntoCartThenEditAndDeleteLinesInTheCart() throws Exception {
        enterCount(openProduct(), "3"); // a whole line of apples, 30
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        // The adapter must hold more than one item before row 1 can be scrolled to and bound.
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The row's layout area, not layout1, opens the split-sale screen for the bananas.
        Screens.press(Screens.awaitValue(() -> list.findViewHolderForAdapterPosition(1)).itemView.findViewById(R.id.layout)); // the banana's row: sold split
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity split = Screens.awaitNext();
        assertEquals(SaleProductUnpackConfirmActivity.class, split.getClass());
        Screens.pressOk(split);
        assertEquals("请填写小箱", Screens.awaitValue(Screens::toast)); // no count typed
        // 5 small boxes at the split price of 1.5 make 7.50; with the apples' 30 the cart shows
        // 37.50.
        split.<EditText>findViewById(R.id.count_et).setText("5"); // 5 small boxes at the split price 1.5
        // Without waiting past the throttle, the second OK press would be ignored.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        Screens.pressOk(split);
        Screens.await(split::isFinishing);
        Screens.back();
        Screens.await(() -> cartText().contains("金额: 37.50"));

        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getChildCount() == 2);
        // Tapping the split line in the cart opens the split screen again, filled with that line's
        // 5.
        Screens.tap(lines, 1); // the split line opens its entry screen again
        Activity again = Screens.awaitNext();
        assertEquals(SaleProductUnpackConfirmActivity.class, again.getClass());
        assertEquals(5.0, Double.parseDouble(again.<EditText>findViewById(R.id.count_et).getText().toString()), 0);
        // 8 small boxes at 1.5 make 12.00, so the cart becomes 30 + 12 = 42.00.
        again.<EditText>findViewById(R.id.count_et).setText("8");
        Screens.pressOk(again);
        Screens.await(again::isFinishing);
        Screens.back();
        Screens.await(() -> cartText().contains("金额: 42.00"));
        // Removing the apples' line leaves only the split bananas' 12.00.
        Screens.press(lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_del_iv)); // the apples leave the cart
        Screens.await(() -> cartText().contains("金额: 12.00"));

        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        assertEquals(12.0, sale.getDoubleValue("totalMoney"), 0);
        JSONObject line = sale.getJSONArray("productList").getJSONObject(0);
        assertEquals(1, sale.getJSONArray("productList").size());
        // The one remaining line is the bananas, stored as split with its 8 small boxes.
        assertEquals("p2", line.getString("productId"));
        assertTrue(line.getBooleanValue("unpackFlag"));
        assertEquals(8.0, line.getDoubleValue("unpackCount"), 0);
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void basketOfTheSecondLineShowsWithItInTheCartAndItsSquareTakesItOff() throws Exception {
        // A second basket type, priced 6, to deposit with the bananas.
        JSONObject yellow = Screens.seed("basket-type", "{basketTypeCode:'02',basketTypeName:'黄胶筐',basketUnitPrice:6,enableFlag:true}");
        Screens.backend().store().setConfig(Map.of("ALLOW_BASKET", "1"));
        Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_BASKET", "0")));
        enterCount(openProduct(), "3"); // apples, 30
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        // layout1 on the bananas' row opens the whole-box entry screen, not the split one.
        Screens.press(Screens.awaitValue(() -> list.findViewHolderForAdapterPosition(1)).itemView.findViewById(R.id.layout1)); // bananas, whole
        Activity info = Screens.next(1);
        // 2 boxes at 20 make 40; the deposit is 2 × 6 = 12, so the cart shows 30 + 40 + 12 =
        // 82.00.
        info.<EditText>findViewById(R.id.count_et).setText("2");
        Screens.click(info, R.id.basket_cbx); // 押筐 黄胶筐 2 × 6.00
        Screens.click(info, R.id.basket_type_layout);
        // pickRow chooses the row showing that code and name on the basket-type screen that
        // opened.
        Screens.pickRow(Screens.awaitNext(), "02  黄胶筐");
        Screens.click(info, R.id.basket_unit_price_et);
        info.<EditText>findViewById(R.id.basket_unit_price_et).setText("6");
        assertEquals("押筐", Screens.text(info, R.id.basket_tv)); // the section's word
        Screens.assertWordBefore(info.findViewById(R.id.hint_tv3), info.findViewById(R.id.basket_type_et)); // 选择押筐名称
        Screens.assertWordBefore(info.findViewById(R.id.hint_tv4), info.findViewById(R.id.basket_count_et)); // 押筐个数
        Screens.assertWordBefore(info.findViewById(R.id.hint_tv5), info.findViewById(R.id.basket_unit_price_et)); // 押筐单价
        Screens.assertWordBefore(info.findViewById(R.id.hint_tv6), info.findViewById(R.id.basket_money_et)); // 押筐金额
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        Screens.await(() -> cartText().contains("金额: 82.00"));

        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getChildCount() == 2);
        View bananas = lines.findViewHolderForAdapterPosition(1).itemView;
        View basket = bananas.findViewById(R.id.basket_layout);
        // The basket row shows its name, count, unit price and money, e.g. 押筐黄胶筐 2×6.0=12.00; the
        // regex allows extra spaces and trailing zeros.
        assertTrue(Screens.texts(basket).toString(), Screens.texts(basket).toString().matches(".*押筐黄胶筐 +2×6\\.0+=12\\.00.*"));
        int[] counts = new int[2], basketAt = new int[2];
        // Window y positions are compared: the basket block's top must lie at or below the bottom
        // of the bananas' count row.
        bananas.findViewById(R.id.product_count_tv).getLocationInWindow(counts);
        basket.getLocationInWindow(basketAt);
        assertTrue(basketAt[1] + " under " + counts[1], basketAt[1] >= counts[1] + bananas.findViewById(R.id.product_count_tv).getHeight()); // after the bananas' own rows (before: above their name)
        // The square's delete icon drops only the basket: 82 - 12 = 70, and the basket block is
        // hidden.
        Screens.press(basket.findViewById(R.id.basket_del_iv));
        Screens.await(() -> cartText().contains("金额: 70.00")); // 30 + 40, the basket's 12 gone
        assertEquals(View.GONE, lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.basket_layout).getVisibility());

        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn)); // 收款: the sale posts the lines as the cart holds them
        Activity submit = Screens.next(1);
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        assertEquals(70.0, sale.getDoubleValue("totalMoney"), 0);
        // The bananas are the second stored line, and their line carries no basket.
        assertEquals("p2", sale.getJSONArray("productList").getJSONObject(1).getString("productId"));
        assertTrue(!sale.getJSONArray("productList").getJSONObject(1).getBooleanValue("basketFlag")); // the basket is off the bananas' line
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
        Screens.backend().store().remove("basket-type", yellow.getString("id")); // the next test picks its own
    }

    @Test
    public void heldOrderRevisedInPriceThenInLinesThenVoided() throws Exception {
        Screens.backend().store().setConfig(Map.of("ALLOW_PEEL", "1", "ALLOW_EXTRA", "1")); // tares and extra fees on
        // The bananas are reseeded by weight at 5; logIn seeds them back as boxes for the next
        // test.
        Screens.seed("products", "{id:'p2',saleMode:1,supplyMode:1,weightPrice:5,inventoryWeight:100}"); // bananas by weight at 5 (the next test seeds them back)
        RecyclerView catalogue = main.findViewById(R.id.product_recycler_view);
        Screens.closeDrawer(main);
        // Row 1 must show the weighed price before it is tapped, or the boxed entry screen opens
        // instead.
        Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_PEEL", "0"))
                && "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_EXTRA", "0"))
                && catalogue.getChildCount() > 1 && Screens.texts(catalogue.getChildAt(1)).contains("称重价"));
        Screens.press(catalogue.getChildAt(1).findViewById(R.id.layout1));
        Activity weighed = Screens.next(1);
        typeWeightWithBothTares(weighed); // net 6, 30
        Screens.pressOk(weighed);
        Screens.await(weighed::isFinishing);
        Screens.back();
        // The cart then holds the tared bananas (30) and the 3 apples (30), and both are held
        // together.
        JSONObject held = holdThreeApples();
        Activity detail = openHeld();
        RecyclerView detailRows = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.texts(detailRows).contains("职员: 管理员"));
        List<String> shown = Screens.texts(detailRows);
        // The detail lists the line's tares as typed (2×1=2) and, in a separate row, the order's
        // tares.
        assertTrue(shown.toString(), shown.contains("毛重: 9  皮重: 2×1=2  二皮: 1") && shown.contains("毛重: 9  皮重: 2  二皮: 1")); // the tared line as typed, and the order's tares
        Screens.press(((ByToolbar) detail.findViewById(R.id.toolbar)).getTitleEndTv()); // 改价
        Activity prices = Screens.awaitNext();
        assertEquals(SaleGdRevisePriceActivity.class, prices.getClass());
        RecyclerView priceRows = prices.findViewById(R.id.recycler_view);
        // The first row holding a price field is used; rows without one are skipped, and null
        // keeps awaitValue polling until the rows are bound.
        EditText price = Screens.awaitValue(() -> {
            for (int i = 0; i < priceRows.getChildCount(); i++) {
                EditText field = priceRows.getChildAt(i).findViewById(R.id.price_tv);
                if (field != null) return field;
            }
            return null;
        });
        Screens.press(price);
        price.setText("12");
        Screens.click(prices, R.id.save_btn);
        DialogFragment save = Screens.awaitValue(() -> Screens.shown(prices, SaleGd4RevisePriceDialogFragment.class));
        Screens.press(save.getDialog().findViewById(R.id.dialog_ok_btn));
        Screens.await(() -> Screens.backend().store().get("gd", held.getString("id")).getDoubleValue("saleMoney") == 102.0); // the first line, the bananas, at 12: 72, and the apples' 30

        // Saving the new price returns to the held-order list, which is reopened to reach the
        // revised order.
        Activity list = Screens.awaitNext(); // the held orders again
        assertEquals(SaleGdDocActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && Screens.texts(rows).contains("苹果"));
        Screens.tap(rows, 0);
        detail = Screens.awaitNext();
        // The pause lets the click throttle pass before revise is pressed on the new detail
        // screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SaleGdReviseActivity.class, revise.getClass());
        RecyclerView products = revise.findViewById(R.id.product_recycler_view);
        // Waiting for no call in flight keeps a late load from rebinding rows while they are
        // tapped.
        Screens.await(() -> products.getChildCount() > 1 && Screens.noCallInFlight());
        Screens.press(products.getChildAt(1).findViewById(R.id.layout1)); // the tared bananas
        Activity info = Screens.awaitNext();
        // While revising, the line's total field stays empty until something besides the sale
        // money, such as a fee, is added.
        assertEquals("", Screens.text(info, R.id.total_money_tv)); // the line's total, the sale money alone, hidden
        Screens.press(((ByToolbar) info.findViewById(R.id.toolbar)).getBackBtn());
        Screens.await(info::isFinishing);
        Screens.back();
        Screens.press(products.getChildAt(0).findViewById(R.id.layout1));
        info = Screens.awaitNext();
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        // 5 apples at 10 make 50; the fee is 5 × 1.1 = 5.50, taking its count from the line, so
        // the total shows 55.50.
        info.<EditText>findViewById(R.id.count_et).setText("5");
        assertEquals("", Screens.text(info, R.id.total_money_tv)); // a plain line: hidden too
        Screens.click(info, R.id.extra_cbx); // 附加费 5 × 1.1, its count the line's
        Screens.press(info.findViewById(R.id.extra_unit_price_et));
        for (char key : "1.1".toCharArray()) Screens.pressKey(info, key);
        assertEquals("55.50", Screens.text(info, R.id.total_money_tv)); // 50 and the fee's 5.50
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        ShadowLooper.idleMainLooper();
        TextView totals = revise.findViewById(R.id.total_product_count_tv); // beside 保存/提交, its lines shown whole (before: 3 lines of 59 px in 40)
        // 55.50 for the apples and the bananas' 72 make 127.50; the text layout must fit inside
        // the view's height, i.e. no wrapped line cut off.
        assertTrue(totals.getText().toString(), totals.getText().toString().contains("金额: 127.50") && totals.getLayout().getHeight() <= totals.getHeight());
        // The revise screen's save button opens its cart, whose own save button then asks to hold
        // the order again.
        Screens.click(revise, R.id.save_btn); // opens the cart
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.save_btn));
        DialogFragment hold = Screens.awaitValue(() -> Screens.shown(revise, SaleGdDialogFragment.class));
        Screens.press(hold.getDialog().findViewById(R.id.dialog_ok_btn));
        // The apples are the held order's second line; their count of 5 shows the revision has
        // been stored.
        Screens.await(() -> Screens.backend().store().get("gd", held.getString("id")).getJSONArray("productList")
                .getJSONObject(1).getDoubleValue("productCount") == 5.0);
        // The stored sale money, 50 + 72 = 122, leaves out the fee's 5.50 that the screen total of
        // 127.50 included.
        assertEquals(122.0, Screens.backend().store().get("gd", held.getString("id")).getDoubleValue("saleMoney"), 0); // 5 apples at 10 and the bananas' 72, kept

        list = Screens.awaitNext();
        assertEquals(SaleGdDocActivity.class, list.getClass());
        RecyclerView rowsAgain = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rowsAgain.getAdapter() != null && Screens.texts(rowsAgain).contains("苹果"));
        Screens.tap(rowsAgain, 0);
        detail = Screens.awaitNext();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The void button asks for confirmation; its positive action sets the held order's state
        // to 0.
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.backend().store().get("gd", held.getString("id")).getIntValue("state") == 0);
    }

    @Test
    public void holdOrderThenListOpenAndPayIt() throws Exception {
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        enterCount(openProduct(), "3");
        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        // The cart's hold button opens the hold dialog, whose description is stored with the held
        // order.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.sale_gd_btn));
        DialogFragment hold = Screens.awaitValue(() -> Screens.shown(main, SaleGdDialogFragment.class));
        Screens.press(hold.getDialog().findViewById(R.id.description));
        hold.getDialog().<EditText>findViewById(R.id.description).setText("明早来取");
        Screens.press(hold.getDialog().findViewById(R.id.dialog_ok_btn));
        JSONObject held = Screens.awaitValue(() -> Screens.backend().store().find("gd", Map.of()).stream().findFirst().orElse(null));
        assertEquals(30.0, held.getDoubleValue("saleMoney"), 0);
        assertEquals("明早来取", held.getString("description"));

        TextView count = main.findViewById(R.id.sale_gd_count_tv);
        Screens.await(() -> count.getVisibility() == View.VISIBLE);
        // The badge is clicked again until a start is queued; peekNextStartedActivity does not
        // consume it, so awaitNext still gets the list.
        Screens.await(() -> { // once the held order has left the cart
            Screens.click(main, R.id.sale_gd_count_tv);
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity list = Screens.awaitNext();
        assertEquals(SaleGdDocActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && Screens.texts(rows).contains("苹果")); // not the empty view shown while loading
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("苹果"));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SaleGdDetailActivity.class, detail.getClass());
        Screens.await(() -> Screens.texts(detail.findViewById(R.id.recycler_view)).contains("职员: 管理员")); // who held it
        List<String> shown = Screens.texts(detail.findViewById(R.id.recycler_view));
        // The detail shows the held order's recordedTime exactly as stored.
        assertTrue(shown.toString(), shown.contains("日期: " + held.getString("recordedTime"))); // when it was held
        // Bytes already received are skipped, so only the held order's slip is searched for the
        // employee's name.
        int printedBefore = PrinterTransport.received(Screens.PRINTER).length;
        Screens.click(detail, R.id.print_btn);
        Screens.await(() -> { // the held order's slip names who held it
            byte[] printed = PrinterTransport.received(Screens.PRINTER);
            return new String(printed, printedBefore, printed.length - printedBefore, Charset.forName("GBK")).contains("开单:管理员");
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        Screens.click(detail, R.id.submit_btn);
        Activity pay = Screens.awaitNext();
        assertEquals(SaleGdSubmitActivity.class, pay.getClass());
        // Alipay is ticked; the stored sale records it as ZFB.
        Screens.click(pay, R.id.pay_cbx_ali);
        Screens.pressOk(pay);
        // The paid sale is found by the held order's id, which links it to the order it settled.
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("gdId", held.getString("id"))).stream().findFirst().orElse(null));
        assertEquals(30.0, sale.getDoubleValue("totalMoney"), 0);
        assertEquals("ZFB", sale.getJSONArray("payList").getJSONObject(0).getString("payMode")); // paid by Alipay
        // No held order with state 1 remains once the sale is stored.
        Screens.await(() -> Screens.backend().store().find("gd", Map.of("state", "1")).isEmpty()); // no longer held
        DialogFragment done = Screens.awaitValue(() -> Screens.shown(pay, SaleCompleteDialogFragment.class)); // offers reprint and sharing

        Screens.press(done.getDialog().findViewById(R.id.cancel_btn)); // back to the main screen
        // getNextStartedActivity consumes the queued intent for MainActivity; the loop then pops
        // screens until main is on top again.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        while (Screens.back() != main) { // the screens above it close, as its clear-top start does
        }
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        RecyclerView saleRows = docs.findViewById(R.id.recycler_view);
        // The list loads asynchronously; the code must appear before the summary is read.
        Screens.await(() -> codesShown(saleRows, sale.getString("saleCode")) != null);
        String totals = Screens.text(docs, R.id.summary_tv);
        assertTrue(totals, totals.contains("单数: 1") && totals.contains("数量: 3")); // the boxes sold
        // headerPosition maps the first document to its adapter position, skipping rows of other
        // item types.
        Screens.tap(saleRows, headerPosition(saleRows, 0));
        Activity saleDetail = Screens.awaitNext();
        assertEquals(SaleDocNetDetailActivity.class, saleDetail.getClass());
        Screens.await(() -> Screens.texts(saleDetail.findViewById(R.id.recycler_view)).contains("职员: 管理员")); // who sold it
    }

    @Test
    public void listSaleDocumentsFilteredByState() throws Exception {
        // Three documents: a sale, a return (XT, stored with negative money and count) and a
        // voided sale (state 0).
        seedSale("202612176001", "XS", 1, 3);
        seedSale("202612176002", "XT", 1, 2);
        seedSale("202612176003", "XS", 0, 1);
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        assertEquals(SaleDocNetActivity.class, docs.getClass());
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // awaitValue polls until the first code is listed, then the list must also hold the return
        // but not the voided sale.
        List<String> shown = Screens.awaitValue(() -> codesShown(list, "202612176001"));
        assertTrue(shown.toString(), shown.contains("202612176002") && !shown.contains("202612176003"));

        // the default filter, valid documents of every sale type: the voided sale is left out
        View filter = docs.findViewById(R.id.common_search_with_filter_layout);
        assertEquals("有效单据", ((TextView) filter.findViewById(R.id.doc_type_tv)).getText().toString());
    }

    @Test
    public void saleListFootersAddUpTheListedDocuments() throws Exception {
        // the walk-in customer's sales of 3 apples at 10 as the checkout stores them, and a history debt
        JSONObject rounded = amend(seedSale("202612178001", "XS", 1, 4), "{mlMoney:0.5,realMoney:29.5,totalRealMoney:29.5}"); // 0.50 taken off (抹零)
        amend(seedSale("202612178002", "XS", 1, 3), "{productBasketCount:3,productBasketMoney:15,"
                + "backBasketCount:-2,backBasketMoney:-10,totalMoney:35,totalRealMoney:35}"); // 3 baskets deposited at 5, 2 returned
        amend(seedSale("202612178003", "XS", 1, 2), "{szTotalMoney:2.5,extraTotalMoney:3,totalMoney:35.5,totalRealMoney:35.5}"); // a customer expense and an extra fee
        amend(seedSale("202612178004", "HYQK", 1, 1), "{productList:[],totalSaleMoney:0,totalMoney:0,realMoney:18.6,qkMoney:18.6}");
        // The footer lines shared by both views; 总额 adds them to the money: 89.50 + 3 + 15 - 10 +
        // 2.50 + 18.60 = 118.60.
        String sums = "附加费: 3.00\n押筐: 3/15.00\n退筐: 2/-10.00\n支出: 2.50\n历史欠款: 18.60\n总额: ";

        Screens.click(main, R.id.tab_vip_tv); // the walk-in customer's row opens its history
        // The customer tab's fragment is found by type in the main screen's fragment manager, and
        // its list read from its view.
        RecyclerView vips = ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.albefen.lcyg.czb.main.fragment.VipFragment).findFirst().get().requireView().findViewById(R.id.recycler_view);
        View walkIn = Screens.awaitValue(() -> vips.getChildCount() > 0 && Screens.texts(vips.getChildAt(0)).contains("散客") ? vips.getChildAt(0) : null);
        Screens.press(walkIn.findViewById(R.id.more_tv));
        Activity history = Screens.awaitNext();
        // The footer is polled until all 4 documents are counted, so a partly loaded list is never
        // checked.
        String historyFooter = Screens.awaitValue(() -> Screens.text(history, R.id.summary_tv).startsWith("单数: 4") ? Screens.text(history, R.id.summary_tv) : null);
        assertTrue(historyFooter, historyFooter.endsWith("金额: 89.50\n抹零: 0.50\n" + sums + "118.60")); // (before: 金额: 89.50, 历史欠款: 18.60, 总额: 0.00)
        RecyclerView rows = history.findViewById(R.id.recycler_view); // the rounded sale voided there
        // docRow finds the row of item type 101 holding that document's id; tapping it opens the
        // rounded sale's detail.
        Screens.tap(rows, Screens.awaitValue(() -> Screens.docRow(rows, rounded.getString("id"), 101)));
        Activity detail = Screens.awaitNext();
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // Voiding sets the stored sale's state to 0; the detail then closes itself.
        Screens.await(() -> Screens.backend().store().get("sales", rounded.getString("id")).getIntValue("state") == 0);
        Screens.await(detail::isFinishing);
        Screens.back();
        // With the rounded sale gone, 金额 drops by its 30 to 60.00, the rounding line goes, and 60
        // + 3 + 15 - 10 + 2.50 + 18.60 = 89.10.
        String left = "金额: 60.00\n" + sums + "89.10"; // what is still listed
        assertTrue(Screens.text(history, R.id.summary_tv), Screens.text(history, R.id.summary_tv).endsWith(left)); // (before: 抹零: -0.50 taken off twice)
        Screens.back();
        Screens.press(walkIn.findViewById(R.id.more_tv)); // opened again: the voided sale neither listed nor counted
        Activity again = Screens.awaitNext();
        String againFooter = Screens.awaitValue(() -> Screens.text(again, R.id.summary_tv).startsWith("单数: ") ? Screens.text(again, R.id.summary_tv) : null);
        // Reopening reloads from the store: 3 documents and the same sums, and no row for the
        // voided sale.
        assertTrue(againFooter, againFooter.startsWith("单数: 3") && againFooter.endsWith(left)); // (before: 单数: 4, 抹零: 0.50, 总额: 118.60)
        assertNull(Screens.docRow(again.findViewById(R.id.recycler_view), rounded.getString("id"), 101));
        Screens.back();

        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        Screens.awaitValue(() -> codesShown(list, "202612178002"));
        // The sale list over the same documents must end with the same footer as the customer
        // history.
        assertTrue(Screens.text(docs, R.id.summary_tv), Screens.text(docs, R.id.summary_tv).endsWith(left)); // the same documents, the same sums
    }

    @Test
    public void openSaleDocumentPrintShareAndVoidIt() throws Exception {
        JSONObject sale = seedSale("202612177001", "XS", 1, 1);
        JSONObject vip = Screens.seed("vips", "{vipCode:'0001',vipName:'张三',enableFlag:true,px:1}"); // a registered customer's sale
        // The new customer must have reached the device before the sale is pointed at it, so the
        // detail and its share image can find the customer.
        Screens.await(() -> VipManager.getInstance().findById(vip.getString("id")) != null); // pushed to the device
        Screens.backend().store().update("sales", sale.getString("id"), JSONObject.of("vipId", vip.getString("id"), "vipCode", "0001", "vipName", "张三"));
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // The position among document codes becomes an adapter position through headerPosition.
        int at = Screens.awaitValue(() -> codesShown(list, "202612177001")).indexOf("202612177001");
        Screens.tap(list, headerPosition(list, at));
        Activity detail = Screens.awaitNext();
        assertEquals(SaleDocNetDetailActivity.class, detail.getClass());
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);

        // With no printer chosen, printing must not stop the screen; the later share and void
        // steps prove it.
        Screens.click(detail, R.id.print_btn); // no printer set: the job goes on
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        Screens.click(detail, R.id.share_btn);
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // the image was built (with the balances) before WeChat was looked for
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing);
        assertEquals(0, Screens.backend().store().get("sales", sale.getString("id")).getIntValue("state"));
        Screens.back();
        // Once voided, the sale's code drops from the list the detail returned to.
        Screens.await(() -> !codes(list).contains("202612177001"));
    }

    /** Types gross 9, peel 2 × 1 and second peel 1 into the weighed line's entry screen by touch, both tares ticked. */
    private static void typeWeightWithBothTares(Activity info) {
        // Both tare boxes are ticked first, so their fields are shown before they are typed into.
        Screens.click(info, R.id.peel_cbx);
        Screens.click(info, R.id.peel_cbx2);
        // Each pair holds a field id and the one key typed into it: gross 9, peel count 2, peel
        // weight 1, second peel 1.
        int[][] typed = {{R.id.weight_et, '9'}, {R.id.peel_count_et, '2'}, {R.id.unit_peel_weight_et, '1'}, {R.id.peel_weight2_et, '1'}};
        for (int[] field : typed) { // each field tapped, then its digit on the number keyboard
            Screens.click(info, field[0]);
            Screens.pressKey(info, field[1]);
        }
    }

    /** Puts 3 apples into the cart and holds them; returns the stored held order. */
    private JSONObject holdThreeApples() throws Exception {
        // Any lines already in the cart are held along with the apples.
        enterCount(openProduct(), "3");
        Screens.click(main, R.id.submit_btn); // opens the cart
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.sale_gd_btn));
        DialogFragment hold = Screens.awaitValue(() -> Screens.shown(main, SaleGdDialogFragment.class));
        Screens.press(hold.getDialog().findViewById(R.id.dialog_ok_btn));
        // The held order is read back with state 1, the state the other tests treat as held.
        return Screens.awaitValue(() -> Screens.backend().store().find("gd", Map.of("state", "1")).stream().findFirst().orElse(null));
    }

    /** Opens the held-order list from the sale tab's badge and the first held order. */
    private Activity openHeld() throws Exception {
        TextView count = main.findViewById(R.id.sale_gd_count_tv);
        // The badge shows only once a held order exists, and clicks are retried until one starts
        // the list.
        Screens.await(() -> count.getVisibility() == View.VISIBLE);
        Screens.await(() -> { // once the held order has left the cart
            Screens.click(main, R.id.sale_gd_count_tv);
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity list = Screens.awaitNext();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list is polled until the apples' text appears, so the tap hits a loaded row, not the
        // empty view.
        Screens.await(() -> rows.getAdapter() != null && Screens.texts(rows).contains("苹果"));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SaleGdDetailActivity.class, detail.getClass());
        return detail;
    }

    private String cartText() {
        // The main screen's cart label, used to wait on cart sums such as 金额: 37.50.
        return main.<TextView>findViewById(R.id.total_product_count_tv).getText().toString();
    }

    /** A stored sale of one line (3 apples at 10) to the walk-in customer, made the given seconds ago. */
    private static JSONObject seedSale(String code, String type, int state, int secondsAgo) throws Exception {
        // Times are written in GMT+8, as the sale tests read them.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // secondsAgo sets the creation time back by that many seconds, so each seeded sale gets
        // its own time.
        long made = System.currentTimeMillis() - secondsAgo * 1000L;
        JSONObject vip = Screens.backend().store().find("vips", Map.of("vipCode", "0000")).get(0);
        // A return (XT) gets sign -1, so its count and money are stored negative: 3 apples become
        // -3 and 30 becomes -30.
        int sign = "XT".equals(type) ? -1 : 1;
        return Screens.seed("sales", "{saleCode:'" + code + "',documentType:'" + type + "',state:" + state
                + ",vipId:'" + vip.getString("id") + "',vipCode:'0000',vipName:'散客',createdTimestamp:" + made
                + ",createdTime:'" + time.format(new java.util.Date(made)) + "'"
                + ",totalSaleMoney:" + 30 * sign + ",totalMoney:" + 30 * sign + ",realMoney:" + 30 * sign
                + ",productList:[{productId:'p1',productName:'苹果',productCount:" + 3 * sign + ",productPrice:10,saleMoney:" + 30 * sign
                + ",saleMode:2,unpackFlag:false}]}");
    }

    /** Puts the given fields (relaxed JSON) onto a stored sale document; returns it. */
    private static JSONObject amend(JSONObject sale, String fields) {
        // The unquoted-names feature lets callers pass fields like {mlMoney:0.5}; the store's
        // update result is returned.
        return Screens.backend().store().update("sales", sale.getString("id"),
                com.alibaba.fastjson2.JSON.parseObject(fields, com.alibaba.fastjson2.JSONReader.Feature.AllowUnQuotedFieldNames));
    }

    /** The document codes of the list's rows once they hold the given one. */
    private static List<String> codesShown(RecyclerView list, String code) {
        List<String> codes = codes(list);
        // null rather than an empty list keeps awaitValue polling until the code appears.
        return codes.contains(code) ? codes : null;
    }

    private static List<String> codes(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        // Only rows of item type 101 are kept; each carries a DocItem whose code is read, in list
        // order.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            MultiItem item = (MultiItem) row;
            if (item.getItemType() == 101) codes.add(((DocItem) item.getData()).getDocCode());
        }
        return codes;
    }

    /** The list position of the n-th document's header row. */
    private static int headerPosition(RecyclerView list, int n) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // n is decremented after each test against 0, so for n = 1 the first type-101 row
            // fails and the second matches; -1 means fewer than n + 1 documents are listed.
            if (((MultiItem) rows.get(i)).getItemType() == 101 && n-- == 0) return i;
        }
        return -1;
    }

    /** The dialog fragment of that class shown by the screen or one of its fragments. */
    private void enterCount(Activity info, String count) throws Exception {
        // The count is typed and OK pressed; the entry screen must finish, and Screens.back pops
        // it to show the screen below.
        info.<EditText>findViewById(R.id.count_et).setText(count);
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
    }

    /** Taps the product's row on the sale tab and opens the entry screen it starts. */
    private Activity openProduct() throws Exception {
        // The drawer is closed so it does not cover the catalogue before row 0 is tapped.
        Screens.closeDrawer(main);
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        View row = Screens.awaitValue(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        // layout1 on the first row opens the whole-line entry screen, which must be
        // SaleProductInfoActivity.
        Screens.press(row.findViewById(R.id.layout1));
        Activity info = Screens.next(1);
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        return info;
    }

    /** Opens the cart from the sale tab and presses its 收款: the checkout. */
    private Activity checkOut() throws Exception {
        Screens.click(main, R.id.submit_btn); // opens the cart
        // Idling lets the cart dialog show before its submit button is looked up.
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.next(1);
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        return submit;
    }

    /** From the checkout's 加篓: 2 big baskets returned at 5 on the basket screen, then back to the checkout. */
    private static void returnTwoBigBaskets(Activity submit) throws Exception {
        // The basket entry opens the same SaleSzActivity screen used for expenses, here listing
        // basket lines.
        Screens.click(submit, R.id.basket_tv);
        Activity baskets = Screens.awaitNext();
        assertEquals(SaleSzActivity.class, baskets.getClass());
        Screens.press(((ByToolbar) baskets.findViewById(R.id.toolbar)).getTitleImageView());
        Activity basketTypes = Screens.awaitNext();
        RecyclerView basketTypeRows = basketTypes.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.texts(basketTypeRows).toString().contains("大筐"));
        Screens.tap(basketTypeRows, 0);
        Screens.await(basketTypes::isFinishing);
        // The chooser's result code and intent are read from the finished chooser and delivered to
        // the basket screen with receiveResult, matched to the intent it started for a result.
        int code = Shadows.shadowOf(basketTypes).getResultCode();
        android.content.Intent chosen = Shadows.shadowOf(basketTypes).getResultIntent();
        Screens.back(); // the system hands the choice back
        Shadows.shadowOf(baskets).receiveResult(Shadows.shadowOf(baskets).getNextStartedActivityForResult().intent, code, chosen);
        RecyclerView basketRows = baskets.findViewById(R.id.recycler_view);
        // The line appears once the chosen type has been received; its count and price are typed
        // as 2 and 5, making 10.
        View basketRow = Screens.awaitValue(() -> basketRows.getChildCount() > 0 ? basketRows.getChildAt(0) : null);
        Screens.press(basketRow.findViewById(R.id.basket_count_et));
        basketRow.<EditText>findViewById(R.id.basket_count_et).setText("2");
        Screens.press(basketRow.findViewById(R.id.basket_price_et));
        basketRow.<EditText>findViewById(R.id.basket_price_et).setText("5");
        // Going back keeps the lines; the checkout then shows the 10 refunded.
        Screens.press(((ByToolbar) baskets.findViewById(R.id.toolbar)).getBackBtn());
        Screens.await(baskets::isFinishing);
        Screens.back();
    }
}
