package com.albefen.lcyg.czb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.main.fragment.VipFragment;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import app.dao.TenantConfigDao;
import app.db2.ProductDao;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocOptActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.activity.in.SaleReturnActivity;
import com.albefen.lcyg.czb.sale.activity.in.SaleReturnAgainActivity;
import com.albefen.lcyg.czb.sale.activity.in.SaleReturnSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleAgainActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.revise.SaleReturnReviseActivity;
import com.albefen.lcyg.czb.sale.activity.revise.SaleReturnReviseSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.revise.SaleReviseActivity;
import com.albefen.lcyg.czb.sale.activity.sz.SaleSzDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.revise.SaleReviseSubmitActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDocActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Revising, re-entering and returning sales, and the changed and expense document lists, after a real login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone: a long totals text pushes 提交 off the revise screen
public class SaleReviseJobsTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        for (int i = 2; i <= 10; i++) { // more products than the re-entry screen's window holds
            Screens.seed("products", "{id:'p" + i + "',productName:'梨" + i + "',productTypeId:'t1',productUnitId:'u1',saleMode:2,supplyMode:2,"
                    + "packagePrice:10.0,enableFlag:true,multiFlag:false,inventoryCount:100,px:" + i + "}");
        }
        Screens.backend().store().setConfig(Map.of("ALLOW_HYZC", "1", "ALLOW_FREE_PRICE", "1", "ALLOW_PEEL", "1", "ALLOW_BASKET", "0")); // customer expenses and tares are on, list prices may be changed, baskets off (a test may turn them on)
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void reviseSaleAfterServerCheck() throws Exception {
        Screens.seed("products", "{id:'p2',saleMode:1,supplyMode:1,weightPrice:4,inventoryWeight:100}"); // pears by weight at 4 (the next test seeds them back)
        Screens.await(() -> ProductDao.create().findById("p2") != null && ProductDao.create().findById("p2").getSaleMode() == 1); // pushed to the device
        JSONObject sale = seedSale("202612178001", "XS");
        JSONObject bigBasket = Screens.seed("basket-type", "{basketTypeCode:'01',basketTypeName:'大筐',basketUnitPrice:5,enableFlag:true}");
        Screens.backend().store().update("sales", sale.getString("id"), JSON.parseObject("{basketItemList:[{basketTypeId:'" + bigBasket.getString("id")
                + "',basketTypeName:'大筐',basketCount:-2,unitBasketPrice:5,basketMoney:-10}],backBasketCount:-2,backBasketMoney:-10,"
                + "productList:[{productId:'p1',productName:'苹果',productCode:'0001',productCount:3,productWeight:0,productPrice:10,saleMoney:30,saleMode:2,supplyMode:2,unpackFlag:false},"
                + "{productId:'p2',productName:'梨2',productCount:0,productWeight:5,productPrice:4,saleMoney:20,saleMode:1,supplyMode:1,unpackFlag:false}],"
                + "totalSaleMoney:50,totalMoney:40,totalRealMoney:40,payList:[{payMode:'XJ',money:40}]}", JSONReader.Feature.AllowUnQuotedFieldNames)); // a weighed line (5 of pears at 4), and 2 big baskets returned, stored as posted (negated)
        Activity submit = reviseFirstCount(openDocument("202612178001"), "5");
        assertEquals("60.00", Screens.text(submit, R.id.total_sale_money_tv)); // 50 and the pears' 20, less the 10 of the returned baskets
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        JSONObject revised = Screens.awaitValue(() -> Screens.backend().store()
                .find("sales", Map.of("originalId", sale.getString("id"))).stream().findFirst().orElse(null));
        assertEquals("202612178001", revised.getString("saleCode")); // the same document, revised
        assertEquals(60.0, revised.getDoubleValue("totalMoney"), 0);
        assertEquals(60.0, revised.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        assertEquals("XJ", revised.getJSONArray("payList").getJSONObject(0).getString("payMode")); // paid in cash
        JSONObject basket = revised.getJSONArray("basketItemList").getJSONObject(0); // the returned baskets keep their sign
        assertEquals(-2.0, basket.getDoubleValue("basketCount"), 0);
        assertEquals(-10.0, basket.getDoubleValue("basketMoney"), 0);
        assertEquals(5.0, revised.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);
        assertEquals(9, Screens.backend().store().get("sales", sale.getString("id")).getIntValue("state")); // kept as revised
        Activity docs = Screens.awaitNext(); // back to the list the document was opened from
        assertEquals(SaleDocNetActivity.class, docs.getClass());
        Screens.tap(docs.findViewById(R.id.recycler_view), Screens.awaitValue(() -> headerOf(docs.findViewById(R.id.recycler_view), "202612178001")));
        Activity shown = Screens.awaitNext();
        assertEquals(SaleDocNetDetailActivity.class, shown.getClass());
        RecyclerView lines = shown.findViewById(R.id.recycler_view);
        Screens.await(() -> { // its footer, scrolled to, shows the revised sale's total
            if (lines.getAdapter() != null) lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
            return Screens.texts(lines).contains("金额: 70.00") && Screens.texts(lines).contains("总额: 60.00");
        });
    }

    @Test
    public void reviseSaleFromCustomerHistory() throws Exception {
        JSONObject sale = seedSale("202612178101", "XS");
        JSONObject other = Screens.seed("vips", "{vipCode:'0001',vipName:'张三',enableFlag:true,px:1}"); // another customer's sale
        Screens.backend().store().update("sales", seedSale("202612178102", "XS").getString("id"), JSONObject.of("vipId", other.getString("id"), "vipCode", "0001", "vipName", "张三"));
        Screens.click(main, R.id.tab_vip_tv); // the walk-in customer's row opens its history
        RecyclerView vips = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipFragment).findFirst().get().requireView().findViewById(R.id.recycler_view);
        View walkIn = Screens.awaitValue(() -> vips.getChildCount() > 0 && Screens.texts(vips.getChildAt(0)).contains("散客") ? vips.getChildAt(0) : null);
        Screens.press(walkIn.findViewById(R.id.more_tv));
        Activity history = Screens.awaitNext();
        assertEquals(VipHistoryDocActivity.class, history.getClass());
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        Screens.tap(rows, Screens.awaitValue(() -> headerOf(rows, "202612178101")));
        Activity detail = Screens.awaitNext();
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        Activity submit = reviseFirstCount(detail, "5"); // 5 boxes of apples instead of 3
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);

        Activity back = Screens.awaitNext();
        RecyclerView shown = back.findViewById(R.id.recycler_view);
        String revised = Screens.backend().store().find("sales", Map.of("originalId", sale.getString("id"))).get(0).getString("id");
        Screens.awaitValue(() -> Screens.docRow(shown, revised, 101)); // the sale as its new version
        assertEquals(null, headerOf(shown, "202612178102")); // no other customer's sale
        assertEquals(history, back); // the same customer's history, kept
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream().filter(m -> ((MultiItem) m).getItemType() == 101
                && "202612178101".equals(((DocItem) ((MultiItem) m).getData()).getDocCode())).count()); // and once
        String footer = Screens.text(history, R.id.summary_tv);
        Screens.back();
        Screens.press(walkIn.findViewById(R.id.more_tv)); // opened again: the same footer, as the backend sums it
        Activity again = Screens.awaitNext();
        Screens.awaitValue(() -> headerOf(again.findViewById(R.id.recycler_view), "202612178101"));
        assertEquals(footer, Screens.text(again, R.id.summary_tv));
    }

    @Test
    public void voidSaleAndEnterItAgain() throws Exception {
        JSONObject sale = addTaredPears(seedSale("202612179001", "XS"));
        Activity detail = openDocument("202612179001");
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEUTRAL)); // 作废并重录
        Activity again = Screens.awaitNext();
        assertEquals(SaleAgainActivity.class, again.getClass());
        assertEquals(0, Screens.backend().store().get("sales", sale.getString("id")).getIntValue("state"));
        RecyclerView products = again.findViewById(R.id.first_recycler);
        Screens.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 10); // longer than the window
        Screens.click(again, R.id.submit_btn); // opens the cart, holding the voided sale's lines
        TextView totals = ((SaleAgainActivity) again).binding.countTv;
        assertTrue(totals.getText().toString(), totals.getGlobalVisibleRect(new Rect()) && totals.getText().toString().contains("重量: 6  金额: 60.00")); // on the window; the pears at their net weight, as sold
        String cart = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(cart, cart.contains("苹果") && cart.contains("数量: 3") && cart.contains("30.00") && cart.contains("梨2"));
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        JSONObject entered = newDocument("XS", sale);
        assertEquals(60.0, entered.getDoubleValue("totalMoney"), 0);
        assertEquals(3.0, entered.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);
        assertEquals(6.0, entered.getJSONArray("productList").getJSONObject(1).getDoubleValue("productWeight"), 0); // net, as sold
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class)); // offers reprint and sharing
    }

    @Test
    public void returnGoodsFromMenu() throws Exception {
        JSONObject before = Screens.seed("marks", "{}"); // documents stored later have higher ids
        Activity goods = Screens.openMenu(main, "销售", "销售退货");
        assertEquals(SaleReturnActivity.class, goods.getClass());
        RecyclerView products = goods.findViewById(R.id.product_rv);
        Screens.press(Screens.awaitValue(() -> products.getChildCount() > 0 ? products.getChildAt(0) : null).findViewById(R.id.layout1));
        Activity info = Screens.awaitNext();
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        assertEquals(List.of("数量", "单价"), controls(info.findViewById(R.id.content_container), new ArrayList<>())); // its own fields, none of the other return entries' check boxes or fields
        retype(info, R.id.count_et, "2"); // its count, typed by touch
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();

        Screens.click(goods, R.id.submit_btn); // opens the cart
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleReturnSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.cbCombo); // two ways to pay: beside 微信, cash takes its own amount
        Screens.click(submit, R.id.pay_type_xj_cb);
        assertTrue(submit.findViewById(R.id.re_pay_money_et).isShown());
        Screens.click(submit, R.id.cbCombo); // back to one way
        Screens.click(submit, R.id.pay_type_xj_cb);
        Screens.pressOk(submit);
        JSONObject back = newDocument("XT", before);
        assertEquals(-20.0, back.getDoubleValue("totalMoney"), 0);
        assertEquals(-2.0, back.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class)); // offers reprint and sharing
    }

    @Test
    public void reviseReturnAfterServerCheck() throws Exception {
        weighPears();
        Screens.seed("basket-type", "{id:'b2',basketTypeCode:'02',basketTypeName:'小筐',enableFlag:true}");
        Screens.backend().store().setConfig(Map.of("ALLOW_BASKET", "1")); // the entry offers 退筐
        Screens.await(() -> "1".equals(TenantConfigDao.create().getValueOrDefault("ALLOW_BASKET", "0")));
        JSONObject before = Screens.seed("marks", "{}");
        Activity goods = Screens.openMenu(main, "销售", "销售退货"); // returned in the app: 3 boxes of apples at 10 and tared pears with baskets
        RecyclerView list = goods.findViewById(R.id.product_rv);
        Screens.press(Screens.awaitValue(() -> list.getChildCount() > 1 ? list.getChildAt(0) : null).findViewById(R.id.layout1));
        Activity entry = Screens.awaitNext();
        retype(entry, R.id.count_et, "3");
        Screens.pressOk(entry);
        Screens.await(entry::isFinishing);
        Screens.back();
        Screens.press(list.getChildAt(1).findViewById(R.id.layout1));
        entry = Screens.awaitNext();
        retype(entry, R.id.weight_et, "9"); // gross 9, 2 × 1 peel and 1 second peel: net 6
        Screens.click(entry, R.id.peel_cb);
        retype(entry, R.id.peel_count_et, "2");
        retype(entry, R.id.unit_peel_weight_et, "1");
        Screens.click(entry, R.id.peel2_cb);
        retype(entry, R.id.peel_weight2_et, "1");
        Screens.click(entry, R.id.basket_cb); // and 退筐: 2 small baskets at 4
        Screens.click(entry, R.id.basket_type_layout);
        Screens.pickRow(Screens.awaitNext(), "02  小筐");
        retype(entry, R.id.basket_count_et, "2");
        retype(entry, R.id.basket_unit_price_et, "4");
        Screens.assertWordBefore(entry.findViewById(R.id.hint_tv3), entry.findViewById(R.id.basket_type_et)); // 选择退筐名称
        Screens.assertWordBefore(entry.findViewById(R.id.hint_tv4), entry.findViewById(R.id.basket_count_et)); // 退筐个数
        Screens.assertWordBefore(entry.findViewById(R.id.hint_tv5), entry.findViewById(R.id.basket_unit_price_et)); // 退筐单价
        Screens.assertWordBefore(entry.findViewById(R.id.hint_tv6), entry.findViewById(R.id.basket_money_et)); // 退筐金额
        String basketWords = Screens.texts(entry.findViewById(R.id.basket_layout)).toString();
        assertTrue(basketWords, !basketWords.contains("押筐")); // the picker row reads 选择退筐名称 too
        retype(entry, R.id.price_et, "5"); // reached above the basket and both tare rows
        View price = entry.findViewById(R.id.price_et);
        Rect seen = new Rect();
        price.getGlobalVisibleRect(seen);
        assertEquals(price.getHeight(), seen.height()); // 单价 shown whole
        Screens.pressOk(entry);
        Screens.await(entry::isFinishing);
        Screens.back();
        Screens.click(goods, R.id.submit_btn);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity paid = Screens.awaitNext();
        Screens.click(paid, R.id.pay_type_xj_cb);
        Screens.pressOk(paid);
        JSONObject back = newDocument("XT", before);
        JSONObject pears = back.getJSONArray("productList").getJSONObject(1); // the baskets go back on the pears' line
        assertEquals("b2", pears.getString("basketTypeId"));
        assertEquals(-2.0, pears.getDoubleValue("basketCount"), 0);
        assertEquals(4.0, pears.getDoubleValue("unitBasketPrice"), 0);
        assertEquals(-8.0, back.getDoubleValue("productBasketMoney"), 0);
        assertEquals(-68.0, back.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0); // 60.00 of goods and 8.00 of baskets refunded
        Screens.press(Screens.awaitValue(() -> Screens.shown(paid, SaleCompleteDialogFragment.class)).getDialog().findViewById(R.id.cancel_btn));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the main screen, started clear-top
        while (Screens.back() != main) { // the screens above it close
        }
        Screens.closeDrawer(main);
        Screens.tap(Screens.openDrawer(main), 0); // 销售, left open by 销售退货, closes
        Activity detail = openDocument(back.getString("saleCode"));
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SaleReturnReviseActivity.class, revise.getClass());

        RecyclerView products = revise.findViewById(R.id.product_rv);
        Screens.press(Screens.awaitValue(() -> products.getChildCount() > 1 ? products.getChildAt(1) : null).findViewById(R.id.layout1));
        Activity line = Screens.awaitNext(); // the pears: 3 baskets typed, the second peel emptied, refused, left unsaved
        retype(line, R.id.basket_count_et, "3");
        retype(line, R.id.peel_weight2_et, "");
        Screens.pressOk(line);
        assertEquals("请填写二皮皮重", Screens.awaitValue(Screens::toast));
        Screens.back(); // the line keeps its 2 baskets (the total below)
        Screens.press(products.getChildAt(0).findViewById(R.id.layout1));
        Activity info = Screens.awaitNext();
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        assertEquals(List.of("退筐", "数量", "单价"), controls(info.findViewById(R.id.content_container), new ArrayList<>())); // its own 退筐, count and price, none of the other return entries' twins
        retype(info, R.id.input_sale_count, "4"); // its count, typed by touch
        retype(info, R.id.input_price, "12"); // and its price
        assertEquals("48.00", Screens.text(info, R.id.output_total_price));
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();

        View submitBtn = revise.findViewById(R.id.submit_btn), totals = revise.findViewById(R.id.stat_tv);
        assertTrue(submitBtn.getGlobalVisibleRect(seen) && seen.width() == submitBtn.getWidth() && totals.getGlobalVisibleRect(seen) && seen.width() == totals.getWidth()); // 提交 whole on the window beside the whole totals
        Screens.click(revise, R.id.submit_btn); // opens the cart
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleReturnReviseSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.pay_type_xj_cb);
        Screens.pressOk(submit);
        JSONObject revised = Screens.awaitValue(() -> Screens.backend().store()
                .find("sales", Map.of("originalId", back.getString("id"))).stream().findFirst().orElse(null));
        assertEquals(back.getString("saleCode"), revised.getString("saleCode"));
        assertEquals(-86.0, revised.getDoubleValue("totalMoney"), 0); // and the pears' 30 and their baskets' 8
        assertEquals(-4.0, revised.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);
        assertEquals(-6.0, revised.getJSONArray("productList").getJSONObject(1).getDoubleValue("productWeight"), 0); // net, as returned
        assertEquals(9, Screens.backend().store().get("sales", back.getString("id")).getIntValue("state"));
    }

    @Test
    public void voidReturnAndEnterItAgain() throws Exception {
        JSONObject back = addTaredPears(seedSale("202612179101", "XT"));
        Activity detail = openDocument("202612179101");
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEUTRAL)); // 作废并重录
        Activity again = Screens.awaitNext();
        assertEquals(SaleReturnAgainActivity.class, again.getClass());
        assertEquals(0, Screens.backend().store().get("sales", back.getString("id")).getIntValue("state"));

        Screens.click(again, R.id.submit_btn); // opens the cart, holding the voided return's lines
        String cart = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(cart, cart.contains("苹果") && cart.contains("数量: 3"));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 0); // the boxed line opens its entry again
        Activity info = Screens.awaitNext();
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        assertEquals(List.of("数量", "单价"), controls(info.findViewById(R.id.content_container), new ArrayList<>())); // its own count and price: no other entry's check boxes, no ×2 on a boxed line, no blank field
        retype(info, R.id.sale_count_ed, "4"); // its count, typed by touch
        retype(info, R.id.unit_price_ed, "12"); // and its price
        assertEquals("48", Screens.text(info, R.id.total_price_tv));
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleReturnSubmitActivity.class, submit.getClass());
        Screens.click(submit, R.id.pay_type_xj_cb);
        Screens.pressOk(submit);
        JSONObject entered = newDocument("XT", back);
        assertEquals(-78.0, entered.getDoubleValue("totalMoney"), 0); // and the pears' 30
        assertEquals(-4.0, entered.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);
        assertEquals(-6.0, entered.getJSONArray("productList").getJSONObject(1).getDoubleValue("productWeight"), 0); // net, as returned
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class)); // offers reprint and sharing
    }

    @Test
    public void returnedProductIsOpenedAgainBesideOneWhoseIdBeginsWithIts() throws Exception {
        JSONObject back = seedSale("202612179102", "XT");
        back.getJSONArray("productList").add(JSON.parseObject("{productId:'p10',productName:'梨10',productCount:-1,productWeight:0,productPrice:10,"
                + "saleMoney:-10,saleMode:2,supplyMode:2,unpackFlag:false}", JSONReader.Feature.AllowUnQuotedFieldNames));
        Screens.backend().store().update("sales", back.getString("id"), JSONObject.of("productList", back.getJSONArray("productList"),
                "totalSaleMoney", -40, "totalMoney", -40, "realMoney", -40, "payList", JSON.parseArray("[{payMode:'XJ',money:-40}]", JSONReader.Feature.AllowUnQuotedFieldNames)));
        Activity detail = openDocument("202612179102");
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEUTRAL)); // 作废并重录
        Activity again = Screens.awaitNext();
        assertEquals(SaleReturnAgainActivity.class, again.getClass());
        RecyclerView products = again.findViewById(R.id.first_recycler);
        Screens.await(() -> products.findViewHolderForAdapterPosition(0) != null && Screens.texts(products).contains("苹果"));
        Screens.press(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout1)); // 苹果 (p1) has one line; 梨10 (p10) is another product
        assertEquals(SaleProductInfoActivity.class, Screens.awaitNext().getClass());
    }

    @Test
    public void listChangedDocuments() throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String yesterday = time.format(new java.util.Date(System.currentTimeMillis() - 86_400_000L)).substring(0, 10);
        JSONObject late = seedSale("202612170001", "XS");
        Screens.backend().store().update("sales", late.getString("id"), JSONObject.of("createdTime", yesterday + " 23:59:59",
                "recordedTime", time.format(new java.util.Date()))); // entered today for yesterday
        JSONObject onTime = seedSale("202612170002", "XS");
        Screens.backend().store().update("sales", onTime.getString("id"), JSONObject.of("recordedTime", onTime.getString("createdTime")));
        JSONObject voided = seedSale("202612170003", "XS");
        Screens.backend().store().voidDoc("sales", voided.getString("id"), null);

        Activity changed = Screens.openMenu(main, "销售", "变动单据");
        assertEquals(SaleDocOptActivity.class, changed.getClass());
        RecyclerView list = changed.findViewById(R.id.recycler_view);
        Screens.awaitValue(() -> headerOf(list, "202612170001")); // the supplemented sale
        Screens.await(() -> Screens.texts(list).contains("苹果")); // its row is shown
        assertEquals(null, headerOf(list, "202612170002"));
        android.widget.TextView filter = changed.findViewById(R.id.common_search_with_filter_layout).findViewById(R.id.doc_type_tv);
        assertEquals("补单单据", filter.getText().toString());

        Screens.press(filter); // the voided documents
        Screens.press(Screens.<android.view.View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv1)));
        Screens.awaitValue(() -> headerOf(list, "202612170003"));
        assertEquals(null, headerOf(list, "202612170001"));
    }

    @Test
    public void listCustomerExpenses() throws Exception {
        JSONObject type = Screens.seed("sz-types", "{szTypeName:'运费',enableFlag:true}");
        JSONObject sale = seedSale("202612171201", "XS");
        Screens.backend().store().update("sales", sale.getString("id"),
                JSONObject.of("szList", JSON.parseArray("[{szTypeId:'" + type.getString("id") + "',szMoney:5}]", JSONReader.Feature.AllowUnQuotedFieldNames)));
        seedSale("202612171202", "XS"); // no expense

        Activity expenses = Screens.openMenu(main, "客户", "客户支出");
        assertEquals(SaleSzDocNetActivity.class, expenses.getClass());
        RecyclerView list = expenses.findViewById(R.id.recycler_view);
        List<String> shown = Screens.awaitValue(() -> {
            List<String> texts = Screens.texts(list);
            return texts.contains("运费") ? texts : null;
        });
        assertTrue(shown.toString(), shown.contains("客户: 散客") && shown.contains("5.00"));
        assertEquals(1, java.util.Collections.frequency(shown, "运费")); // one document: the other sale has no expense
    }

    /** The words of the controls a screen shows, in order: each field's hint, each check box's or pressed text's text. */
    private static List<String> controls(View view, List<String> words) {
        if (!view.isShown()) return words;
        if (view instanceof EditText) words.add(String.valueOf(((EditText) view).getHint()).trim());
        else if (view instanceof TextView && view.isClickable()) words.add(((TextView) view).getText().toString());
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i), words);
        return words;
    }

    /** Taps the field, clears it on the number keyboard and types the digits there, as a finger does. */
    private static void retype(Activity info, int field, String digits) {
        Screens.click(info, field);
        Screens.pressKey(info, 67); // 清空
        for (char digit : digits.toCharArray()) Screens.pressKey(info, digit);
    }

    /**
     * Pears by weight (weighPears), and a line of them on the stored document as the stand-in stores a sale's: gross 9
     * weighed with 2 × 1 peel and 1 second peel, net 6 at 5 (negated on a return).
     */
    private static JSONObject addTaredPears(JSONObject doc) throws Exception {
        weighPears();
        int sign = "XT".equals(doc.getString("documentType")) ? -1 : 1;
        doc.getJSONArray("productList").add(JSON.parseObject("{productId:'p2',productName:'梨2',productCount:0,productWeight:" + 6 * sign
                + ",productPrice:5,saleMoney:" + 30 * sign + ",saleMode:1,supplyMode:1,unpackFlag:false,peelFlag:true,peelCount:" + 2 * sign
                + ",unitPeelWeight:1,peelWeight:" + 2 * sign + ",peelFlag2:true,peelWeight2:" + sign + "}", JSONReader.Feature.AllowUnQuotedFieldNames));
        return Screens.backend().store().update("sales", doc.getString("id"), JSONObject.of("productList", doc.getJSONArray("productList"),
                "totalSaleMoney", 60 * sign, "totalMoney", 60 * sign, "realMoney", 60 * sign, "payList", JSON.parseArray("[{payMode:'XJ',money:" + 60 * sign + "}]", JSONReader.Feature.AllowUnQuotedFieldNames)));
    }

    /** Pears by weight at 5 on the device (the next test seeds them back). */
    private static void weighPears() throws Exception {
        Screens.seed("products", "{id:'p2',saleMode:1,supplyMode:1,weightPrice:5,inventoryWeight:100}");
        Screens.await(() -> ProductDao.create().findById("p2") != null && ProductDao.create().findById("p2").getSaleMode() == 1); // pushed to the device
    }

    /**
     * Revises the document its detail shows: the revise's first line opened, its count typed anew by touch, then the
     * cart's 提交; returns the revise's checkout.
     */
    private static Activity reviseFirstCount(Activity detail, String count) throws Exception {
        Screens.click(detail, R.id.revise_btn);
        Activity revise = Screens.awaitNext();
        assertEquals(SaleReviseActivity.class, revise.getClass());
        RecyclerView products = revise.findViewById(R.id.product_recycler_view);
        Screens.press(Screens.awaitValue(() -> products.getChildCount() > 0 ? products.getChildAt(0) : null).findViewById(R.id.layout1));
        Activity info = Screens.awaitNext();
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        retype(info, R.id.count_et, count);
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        Screens.click(revise, R.id.submit_btn); // opens the cart
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleReviseSubmitActivity.class, submit.getClass());
        return submit;
    }

    /** A stored sale of one line (3 apples at 10, paid in cash) to the walk-in customer. */
    private static JSONObject seedSale(String code, String type) throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long made = System.currentTimeMillis() - 1000L;
        JSONObject vip = Screens.backend().store().find("vips", Map.of("vipCode", "0000")).get(0);
        int sign = "XT".equals(type) ? -1 : 1;
        return Screens.seed("sales", "{saleCode:'" + code + "',documentType:'" + type + "',state:1"
                + ",vipId:'" + vip.getString("id") + "',vipCode:'0000',vipName:'散客',createdTimestamp:" + made
                + ",createdTime:'" + time.format(new java.util.Date(made)) + "'"
                + ",totalSaleMoney:" + 30 * sign + ",totalMoney:" + 30 * sign + ",realMoney:" + 30 * sign
                + ",payList:[{payMode:'XJ',money:" + 30 * sign + "}]"
                + ",productList:[{productId:'p1',productName:'苹果',productCode:'0001',productCount:" + 3 * sign
                + ",productWeight:0,productPrice:10,saleMoney:" + 30 * sign + ",saleMode:2,supplyMode:2,unpackFlag:false}]}");
    }

    @Test
    public void reviseRefusedWhenVoidedMeanwhile() throws Exception {
        JSONObject sale = seedSale("202612178201", "XS");
        Activity detail = openDocument("202612178201");
        Screens.backend().store().voidDoc("sales", sale.getString("id"), null); // on another device
        Screens.click(detail, R.id.revise_btn);
        MaterialDialog told = Screens.awaitValue(Screens::confirmation);
        assertEquals("单据已作废", told.getContentView().getText().toString());
        Screens.press(told.getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing); // the voided document's screen closes, no revise screen opens
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Waits for a live document of that type posted after the given one (the stand-in lives as long as the JVM). */
    private static JSONObject newDocument(String type, JSONObject after) throws Exception {
        long from = after == null ? 0 : Long.parseLong(after.getString("id"));
        return Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("state", "1", "documentType", type)).stream()
                .filter(d -> d.getString("createdUser") != null && Long.parseLong(d.getString("id")) > from)
                .reduce((a, b) -> b).orElse(null));
    }

    /** Opens 销售明细 from the menu and the document of that code. */
    private Activity openDocument(String code) throws Exception {
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        int row = Screens.awaitValue(() -> headerOf(list, code));
        Screens.tap(list, row);
        Activity detail = Screens.awaitNext();
        assertEquals(SaleDocNetDetailActivity.class, detail.getClass());
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        return detail;
    }

    /** The list position of the document's header row, or null while it isn't listed. */
    private static Integer headerOf(RecyclerView list, String code) {
        if (list.getAdapter() == null) return null;
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            MultiItem item = (MultiItem) rows.get(i);
            if (item.getItemType() == 101 && code.equals(((DocItem) item.getData()).getDocCode())) return i;
        }
        return null;
    }

    @Test
    public void returnedBasketsKeepTheirSignWhenTheCheckoutIsMadeAgain() throws Exception {
        JSONObject sale = seedSale("202612178301", "XS");
        JSONObject bigBasket = Screens.seed("basket-type", "{basketTypeCode:'01',basketTypeName:'大筐',basketUnitPrice:5,enableFlag:true}");
        Screens.backend().store().update("sales", sale.getString("id"), JSON.parseObject("{basketItemList:[{basketTypeId:'" + bigBasket.getString("id")
                + "',basketTypeName:'大筐',basketCount:-2,unitBasketPrice:5,basketMoney:-10}],backBasketCount:-2,backBasketMoney:-10,"
                + "totalMoney:20,totalRealMoney:20,payList:[{payMode:'XJ',money:20}]}", JSONReader.Feature.AllowUnQuotedFieldNames)); // 2 big baskets returned, stored as posted (negated)
        Activity submit = reviseFirstCount(openDocument("202612178301"), "5");
        assertEquals("40.00", Screens.text(submit, R.id.total_sale_money_tv)); // 50, less the 10 of the returned baskets
        Screens.top().recreate(); // as on rotation: the document is delivered again
        Activity turned = Screens.top().get();
        assertEquals("40.00", Screens.text(turned, R.id.total_sale_money_tv)); // (before: 60.00, the baskets' signs turned twice)
        Screens.back(); // and the revise screen's 提交 again
        Activity revise = Screens.top().get();
        Screens.click(revise, R.id.submit_btn);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity again = Screens.awaitNext();
        assertEquals(SaleReviseSubmitActivity.class, again.getClass());
        assertEquals("40.00", Screens.text(again, R.id.total_sale_money_tv));
        Screens.click(again, R.id.pay_cbx_xj);
        Screens.pressOk(again);
        JSONObject revised = Screens.awaitValue(() -> Screens.backend().store()
                .find("sales", Map.of("originalId", sale.getString("id"))).stream().findFirst().orElse(null));
        assertEquals(40.0, revised.getDoubleValue("totalMoney"), 0);
        JSONObject basket = revised.getJSONArray("basketItemList").getJSONObject(0); // the returned baskets keep their sign
        assertEquals(-2.0, basket.getDoubleValue("basketCount"), 0);
        assertEquals(-10.0, basket.getDoubleValue("basketMoney"), 0);
        Screens.backend().store().remove("basket-type", bigBasket.getString("id")); // the next test picks its own
    }
}
