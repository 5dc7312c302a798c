package com.albefen.lcyg.czb.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.basket.fragment.PrintBasketSettingDialogFragment;
import com.albefen.lcyg.czb.basket.fragment.BasketTypeInfoDialogFragment;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetActivity;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import stubs.printer.PrinterTransport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Basket jobs from the side menu's basket groups, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone: a pay choice's word that wraps is cut off
public class BasketJobsTest {

    /**
     * The activity signIn ended on; every test opens its screens from here through openMenu.
     */
    private Activity main;

    /**
     * Runs before each test. The store's config and seed data go in before signIn, so the app
     * finds them when it loads after login.
     */
    @Before
    public void logIn() throws Exception {
        // Both basket flags are set to "1" here; the tests below open screens under both the
        // customer and the supplier basket groups.
        Screens.backend().store().setConfig(Map.of("ALLOW_BASKET", "1", "ALLOW_SUPPLY_BASKET", "1"));
        // The walk-in customer v0 is at px 0 and v1 at px 1. v1 is the customer the deposit and
        // document tests pick and seed against.
        Screens.seed("vips", "{id:'v0',vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("vips", "{id:'v1',vipCode:'0001',vipName:'张三',pinYin:'ZS',enableFlag:true,didBalanceClear:true,allowCredit:true,accountBalance:0,px:1}");
        Screens.seed("suppliers", "{id:'p1',supplierCode:'0001',supplierName:'老周果园',enableFlag:true,didBalanceClear:true,accountBalance:0,px:1}");
        Screens.seed("basket-type", "{id:'b1',basketTypeCode:'0001',basketTypeName:'大筐',basketTypeModel:'60',enableFlag:true}");
        // signIn returns the screen it reached; the next line requires that to be MainActivity
        // before any test runs.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    /**
     * Runs after each test. It undoes only what seeded lists: the records added by seedDoc and the
     * b5 type.
     */
    @After
    public void reset() throws Exception {
        // The seed calls in logIn and the k1/k2/g1/g2 documents are not listed in seeded, so they
        // stay in the store for later tests.
        for (String[] doc : seeded) Screens.backend().store().remove(doc[0], doc[1]); // the stand-in outlives the test
        seeded.clear();
        // Closes every screen left open, so the next test's signIn starts from an empty activity
        // stack.
        Screens.closeAll();
    }

    /**
     * Adds, edits and deletes a basket type through its info dialog, checking the store after each
     * step, then flips the print-balance switch.
     */
    @Test
    public void basketTypesAddEditDeleteAndPrintSwitch() throws Exception {
        Activity types = Screens.openMenu(main, "销售押筐", "押筐名称");
        RecyclerView list = types.findViewById(R.id.recycler_view);
        // The seeded type b1 must be on screen first; otherwise the add below could race the
        // initial load.
        Screens.await(() -> row(list, "大筐") >= 0);

        Screens.press(types.findViewById(R.id.title_image_view)); // add
        // awaitValue receives the dialog fragment once the screen shows it. Its view holds the
        // form fields.
        DialogFragment add = Screens.awaitValue(() -> Screens.shown(types, BasketTypeInfoDialogFragment.class));
        View form = add.requireView();
        // The lambda returns null while the code field is still empty, and the field's text once
        // it fills in. With only code 0001 seeded, the form is expected to propose 0002.
        assertEquals("0002", Screens.awaitValue(() -> text(form, R.id.code_et).isEmpty() ? null : text(form, R.id.code_et)));
        ((TextView) form.findViewById(R.id.name_et)).setText("小筐");
        Screens.press(form.findViewById(R.id.dialog_ok_btn));
        JSONObject small = Screens.awaitValue(() -> stored("basket-type", "basketTypeName", "小筐"));
        assertEquals("0002", small.getString("basketTypeCode"));
        Screens.await(() -> row(list, "小筐") >= 0);

        Screens.tap(list, row(list, "小筐")); // edit
        View edit = Screens.awaitValue(() -> Screens.shown(types, BasketTypeInfoDialogFragment.class)).requireView();
        assertEquals("小筐", text(edit, R.id.name_et));
        ((TextView) edit.findViewById(R.id.name_et)).setText("中筐");
        Screens.press(edit.findViewById(R.id.dialog_ok_btn));
        // The lookup is by the id saved from the add, so this passes only if the same record was
        // renamed, not if a second one was created.
        Screens.await(() -> "中筐".equals(Screens.backend().store().get("basket-type", small.getString("id")).getString("basketTypeName")));
        Screens.await(() -> row(list, "中筐") >= 0);

        Screens.tap(list, row(list, "中筐")); // delete
        // The delete button in the edit dialog asks for confirmation first. The next line presses
        // that confirmation's positive button.
        Screens.press(Screens.awaitValue(() -> Screens.shown(types, BasketTypeInfoDialogFragment.class)).requireView().findViewById(R.id.dialog_delete_btn));
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.backend().store().get("basket-type", small.getString("id")).getBooleanValue("delFlag"));
        Screens.await(() -> row(list, "中筐") < 0);

        Screens.press(types.findViewById(R.id.print_basket_setting_tv)); // print basket balance
        View setting = Screens.awaitValue(() -> Screens.shown(types, PrintBasketSettingDialogFragment.class)).requireView();
        Screens.press(setting.findViewById(R.id.switch_btn));
        Screens.await(() -> "1".equals(Screens.backend().store().config("PRINT_BASKET_BALANCE_VIP")));
    }

    /**
     * Makes a customer deposit. Pressing OK with no count is refused with a toast and saves
     * nothing. After the count is filled in, the deposit is saved with card payment and printed.
     */
    @Test
    public void customerBasketDepositPrintedWithItsCountMissingFirst() throws Exception {
        // The printer is paired and chosen before the deposit, so the print at the end can reach
        // Screens.PRINTER.
        choosePrinter();
        Activity basket = Screens.openMenu(main, "销售押筐", "押筐");
        Screens.press(basket.findViewById(R.id.select_layout)); // the customer
        // The customer picker is a new activity. picked below waits for it to finish and delivers
        // its result to the basket screen.
        Activity vips = Screens.awaitNext();
        RecyclerView vipList = vips.findViewById(R.id.recycler_view);
        Screens.await(() -> row(vipList, "张三") >= 0);
        Screens.tap(vipList, row(vipList, "张三"));
        basket = picked(vips);
        // total_text on the basket screen shows the picked customer's name.
        assertEquals("张三", Screens.text(basket, R.id.total_text));

        Screens.press(basket.findViewById(R.id.title_end_tv)); // the basket types
        Activity types = Screens.awaitNext();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        Screens.await(() -> row(typeList, "大筐") >= 0);
        Screens.tap(typeList, row(typeList, "大筐"));
        Screens.press(types.findViewById(R.id.submit_btn));
        basket = picked(types);

        RecyclerView lines = basket.findViewById(R.id.recycler_view);
        // One line per type picked, read from the name_tv of each row.
        assertEquals(List.of("大筐"), Screens.rows(lines, R.id.name_tv));
        int stored = Screens.backend().store().find("baskets", Map.of()).size();
        View line = lines.getChildAt(1); // under the header
        Screens.press(line.findViewById(R.id.count_et)); // the number keyboard takes this field
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the keyboard comes up
        // OK is pressed while the count field is still empty, to check the refusal.
        Screens.pressOk(basket);
        assertEquals("请填写数量", Screens.awaitValue(Screens::toast)); // nothing is saved without a count
        // The number of stored baskets is unchanged after the refused OK.
        assertEquals(stored, Screens.backend().store().find("baskets", Map.of()).size());

        ((TextView) line.findViewById(R.id.count_et)).setText("3");
        Screens.click(basket, R.id.radio_union); // paid by bank card
        // With NATIVE graphics the radio button's label is measured as on a phone. whole fails if
        // any part of the button is cut off.
        whole(basket.findViewById(R.id.radio_union));
        Screens.press(line.findViewById(R.id.price_et));
        ((TextView) line.findViewById(R.id.price_et)).setText("10");
        // The line now has count 3 at price 10.
        Screens.pressOk(basket);
        // The first document past the earlier count is the one this save created. The lambda
        // returns null until it exists.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("baskets", Map.of()).stream().skip(stored).findFirst().orElse(null));
        assertEquals("SY", doc.getString("documentType"));
        assertEquals("v1", doc.getString("vipId"));
        assertEquals(30.0, doc.getDoubleValue("totalMoney"), 0);
        assertEquals("YLK", doc.getString("payModes"));
        Activity done = basket;
        Screens.awaitValue(() -> Screens.shown(done, SaleCompleteDialogFragment.class));
        Screens.await(() -> { // the deposit went to the printer
            // Decodes every byte the printer transport received as GBK. The check passes once both
            // the customer's name and the type's name appear in that text.
            String printed = new String(PrinterTransport.received(Screens.PRINTER), java.nio.charset.Charset.forName("GBK"));
            return printed.contains("张三") && printed.contains("大筐");
        });
    }

    /**
     * Voids one seeded customer basket document with a reason, revises the other's count and
     * payment, then filters the list to voided documents.
     */
    @Test
    public void customerBasketDocumentsOpenVoidAndRevise() throws Exception {
        // A one-line item template. Both %s slots take the count, then the money.
        String line = "{basketTypeId:'b1',basketTypeCode:'0001',basketTypeName:'大筐',basketCount:%s,unitBasketPrice:10,basketMoney:%s}";
        // k1 has 2 baskets and k2 has 4. Each entry gives the id, the basketCode and the count.
        for (String[] d : new String[][]{{"k1", "202601010001", "2"}, {"k2", "202601010002", "4"}}) {
            int n = Integer.parseInt(d[2]);
            // Money is n × 10, so k1 totals 20 and k2 totals 40. createdTimestamp adds n
            // milliseconds to the current time, so k2 is stamped 2 ms after k1.
            Screens.seed("baskets", "{id:'" + d[0] + "',basketCode:'" + d[1] + "',documentType:'SY',state:1,vipId:'v1',vipCode:'0001',"
                    + "vipName:'张三',employeeName:'管理员',payModes:'WZF',payList:[{payMode:'WZF',money:" + n * 10 + "}],"
                    + "totalCount:" + n + ",totalMoney:" + n * 10 + ",createdTimestamp:" + (System.currentTimeMillis() + n)
                    + ",basketItemList:[" + String.format(line, n, n * 10) + "]}");
        }
        Activity docs = Screens.openMenu(main, "销售押筐", "押筐明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // Waits until both documents are listed, found by their money text: 20 for k1 and 40 for
        // k2.
        Screens.await(() -> position(list, R.id.money_tv, "20") >= 0 && position(list, R.id.money_tv, "40") >= 0);

        Screens.tap(list, position(list, R.id.money_tv, "20")); // void the first
        Activity detail = Screens.awaitNext();
        Screens.await(() -> Screens.text(detail, R.id.code_tv).contains("202601010001"));
        Screens.press(detail.findViewById(R.id.anti_btn));
        // The void confirmation has a text input. Whatever is typed there is expected in
        // rejectedDescription on the stored document.
        MaterialDialog ask = Screens.awaitValue(Screens::confirmation);
        ask.getInputEditText().setText("客户不要了");
        Screens.press(ask.getActionButton(DialogAction.POSITIVE));
        // The detail screen finishing means the void has gone through. Only then is the store
        // read.
        Screens.await(detail::isFinishing);
        JSONObject voided = Screens.backend().store().get("baskets", "k1");
        assertEquals(0, voided.getIntValue("state"));
        assertEquals("客户不要了", voided.getString("rejectedDescription"));
        // Goes back to the list screen. The voided 20 document must then drop out of it.
        Screens.back();
        Screens.await(() -> position(list, R.id.money_tv, "20") < 0); // it leaves the list

        Screens.tap(list, position(list, R.id.money_tv, "40")); // revise the second
        Activity second = Screens.awaitNext();
        Screens.await(() -> Screens.text(second, R.id.code_tv).contains("202601010002"));
        Screens.press(second.findViewById(R.id.revise_btn));
        Activity revise = Screens.awaitNext();
        RecyclerView lines = revise.findViewById(R.id.recycler_view);
        // Row 0 of the revise list is the header, so the lambda waits until a second child, the
        // first item line, exists.
        View row = Screens.awaitValue(() -> lines.getChildCount() > 1 ? lines.getChildAt(1) : null);
        Screens.press(row.findViewById(R.id.count_et)); // the number keyboard takes this field
        ((TextView) row.findViewById(R.id.count_et)).setText("5");
        Screens.click(revise, R.id.radio_ali); // paid by Alipay now
        whole(revise.findViewById(R.id.radio_ali));
        Screens.pressOk(revise);
        // The revised count of 5 at price 10 gives 50. The check waits on the stored total, then
        // checks the line count and the new pay mode ZFB.
        Screens.await(() -> Screens.backend().store().get("baskets", "k2").getDoubleValue("totalMoney") == 50);
        assertEquals(5, Screens.backend().store().get("baskets", "k2").getJSONArray("basketItemList").getJSONObject(0).getIntValue("basketCount"));
        assertEquals("ZFB", Screens.backend().store().get("baskets", "k2").getString("payModes"));
        // After saving, the next screen is a BasketDocNetActivity, the document list.
        assertEquals(BasketDocNetActivity.class, Screens.awaitNext().getClass()); // back to the list

        View filter = docs.findViewById(R.id.search_with_filter_layout);
        Screens.press(filter.findViewById(R.id.doc_type_layout)); // the voided documents
        // The filter opens a dialog. doc_type_tv1 in the latest dialog is the option pressed for
        // voided documents.
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv1)));
        // The voided k1 (20) is now shown. The revised k2, now 50, is not, since it was not
        // voided.
        Screens.await(() -> position(list, R.id.money_tv, "20") >= 0 && position(list, R.id.money_tv, "50") < 0);
        assertEquals("作废单据", ((TextView) filter.findViewById(R.id.doc_type_tv)).getText().toString());
    }

    /**
     * Makes a supplier basket return of 2 baskets at 15, refunded by Alipay. The stored document
     * carries negative count and money.
     */
    @Test
    public void supplierBasketReturn() throws Exception {
        Activity basket = Screens.openMenu(main, "进货押筐", "退筐");
        // Before anything is picked, the radio_wx pay choice is already checked.
        assertTrue(((android.widget.RadioButton) basket.findViewById(R.id.radio_wx)).isChecked()); // the default pay choice shows
        Screens.press(basket.findViewById(R.id.select_layout)); // the supplier
        Activity suppliers = Screens.awaitNext();
        RecyclerView supplierList = suppliers.findViewById(R.id.recycler_view);
        Screens.await(() -> row(supplierList, "老周果园") >= 0);
        Screens.tap(supplierList, row(supplierList, "老周果园"));
        basket = picked(suppliers);

        Screens.press(basket.findViewById(R.id.title_end_tv)); // the basket types
        Activity types = Screens.awaitNext();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        Screens.await(() -> row(typeList, "大筐") >= 0);
        Screens.tap(typeList, row(typeList, "大筐"));
        Screens.press(types.findViewById(R.id.submit_btn));
        basket = picked(types);

        RecyclerView lines = basket.findViewById(R.id.recycler_view);
        View line = Screens.awaitValue(() -> lines.getChildCount() > 1 ? lines.getChildAt(1) : null); // under the header
        Screens.press(line.findViewById(R.id.count_et)); // the number keyboard takes this field
        ((TextView) line.findViewById(R.id.count_et)).setText("2");
        Screens.press(line.findViewById(R.id.price_et));
        ((TextView) line.findViewById(R.id.price_et)).setText("15");
        Screens.click(basket, R.id.radio_ali); // refunded by Alipay
        // Counts the supplier baskets before saving, as in the customer deposit test.
        int before = Screens.backend().store().find("supply-baskets", Map.of()).size();
        Screens.pressOk(basket);
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("supply-baskets", Map.of()).stream().skip(before).findFirst().orElse(null));
        assertEquals("GSTY", doc.getString("documentType"));
        // A return is stored as negative: count −2, and money 2 × 15 = −30.
        assertEquals(-2, doc.getIntValue("totalCount"));
        assertEquals(-30.0, doc.getDoubleValue("totalMoney"), 0);
        assertEquals("ZFB", doc.getString("payModes"));
        // The lambda calls confirmation() twice: once to wait for the dialog, once to read its
        // message text.
        assertEquals("退筐成功", Screens.awaitValue(() -> Screens.confirmation() == null ? null : Screens.confirmation().getContentView().getText().toString()));
    }

    /**
     * The supplier version of the void-and-revise test, on GSSY documents g1 (2 baskets, 20) and
     * g2 (4 baskets, 40).
     */
    @Test
    public void supplierBasketDocumentsOpenVoidAndRevise() throws Exception {
        String line = "{basketTypeId:'b1',basketTypeCode:'0001',basketTypeName:'大筐',basketCount:%s,unitBasketPrice:10,basketMoney:%s}";
        for (String[] d : new String[][]{{"g1", "202601010001", "2"}, {"g2", "202601010002", "4"}}) {
            int n = Integer.parseInt(d[2]);
            Screens.seed("supply-baskets", "{id:'" + d[0] + "',basketCode:'" + d[1] + "',documentType:'GSSY',state:1,supplierId:'p1',"
                    + "supplierCode:'0001',supplierName:'老周果园',employeeName:'管理员',payModes:'WZF',payList:[{payMode:'WZF',money:" + n * 10 + "}],"
                    + "totalCount:" + n + ",totalMoney:" + n * 10 + ",createdTimestamp:" + (System.currentTimeMillis() + n)
                    + ",basketItemList:[" + String.format(line, n, n * 10) + "]}");
        }
        Activity docs = Screens.openMenu(main, "进货押筐", "押筐明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> position(list, R.id.money_tv, "20") >= 0 && position(list, R.id.money_tv, "40") >= 0);

        Screens.tap(list, position(list, R.id.money_tv, "20")); // void the first
        Activity detail = Screens.awaitNext();
        Screens.await(() -> Screens.text(detail, R.id.code_tv).contains("202601010001"));
        Screens.press(detail.findViewById(R.id.anti_btn));
        MaterialDialog ask = Screens.awaitValue(Screens::confirmation);
        ask.getInputEditText().setText("退错了");
        Screens.press(ask.getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing);
        JSONObject voided = Screens.backend().store().get("supply-baskets", "g1");
        assertEquals(0, voided.getIntValue("state"));
        assertEquals("退错了", voided.getString("rejectedDescription"));
        Screens.back();
        Screens.await(() -> position(list, R.id.money_tv, "20") < 0); // it leaves the list

        Screens.tap(list, position(list, R.id.money_tv, "40")); // revise the second
        Activity second = Screens.awaitNext();
        Screens.await(() -> Screens.text(second, R.id.code_tv).contains("202601010002"));
        // reviseFirstLine sets g2's only line to 5, so the expected total is 5 × 10 = 50.
        reviseFirstLine(second, "5");
        Screens.await(() -> Screens.backend().store().get("supply-baskets", "g2").getDoubleValue("totalMoney") == 50);
        assertEquals(5, Screens.backend().store().get("supply-baskets", "g2").getJSONArray("basketItemList").getJSONObject(0).getIntValue("basketCount"));
    }

    /**
     * Checks the per-type summaries against seedDoc documents. The customer summary counts
     * deposits only; the supplier summary shows the return.
     */
    @Test
    public void basketSummariesByTypeWithTheirDocuments() throws Exception {
        String[] type = {"b8", "中号筐"}; // a type of its own: the stand-in keeps the other tests' documents
        // m1 and m2 are deposits of 2 and 4, so the summary expects 6 baskets and 60.00. The −1
        // return m3 is left out of both.
        seedDoc("baskets", "m1", "SY", 2, ZS, type);
        seedDoc("baskets", "m2", "SY", 4, ZS, type);
        seedDoc("baskets", "m3", "TY", -1, ZS, type);
        seedDoc("supply-baskets", "n1", "GSTY", -3, LZ, type);
        Activity summary = Screens.openMenu(main, "销售押筐", "押筐汇总");
        RecyclerView list = summary.findViewById(R.id.recycler_view);
        Screens.await(() -> position(list, R.id.basket_type_tv, "中号筐") >= 0);
        assertEquals("6", cell(list, R.id.basket_type_tv, "中号筐", R.id.basket_count_tv)); // the return is not in it
        assertEquals("60.00", cell(list, R.id.basket_type_tv, "中号筐", R.id.basket_money_tv));
        Screens.tap(list, position(list, R.id.basket_type_tv, "中号筐"));
        RecyclerView docs = Screens.awaitNext().findViewById(R.id.recycler_view);
        Screens.await(() -> position(docs, R.id.money_tv, "40") >= 0 && position(docs, R.id.money_tv, "20") >= 0);
        // Goes back twice: first from the type's documents, then from the summary, before opening
        // the supplier group.
        Screens.back();
        Screens.back();

        Activity supplySummary = Screens.openMenu(main, "进货押筐", "退筐汇总");
        RecyclerView supplyList = supplySummary.findViewById(R.id.recycler_view);
        Screens.await(() -> position(supplyList, R.id.basket_type_tv, "中号筐") >= 0);
        assertEquals("3", cell(supplyList, R.id.basket_type_tv, "中号筐", R.id.basket_count_tv));
        Screens.tap(supplyList, position(supplyList, R.id.basket_type_tv, "中号筐"));
        RecyclerView supplyDocs = Screens.awaitNext().findViewById(R.id.recycler_view);
        // position matches by substring, so "30" finds a money text of −30.00 as well as 30.00.
        Screens.await(() -> position(supplyDocs, R.id.money_tv, "30") >= 0);
    }

    /**
     * Checks the deposit-and-return analysis for one type: the differences between baskets out and
     * baskets back, and the order of the row's texts top to bottom.
     */
    @Test
    public void depositAndReturnAnalysisWithTheDaysDocuments() throws Exception {
        String[] type = {"b9", "周转筐"};
        seedDoc("baskets", "a1", "SY", 5, ZS, type);
        seedDoc("baskets", "a2", "TY", -2, ZS, type);
        Activity fx = Screens.openMenu(main, "销售押筐", "押退分析");
        RecyclerView list = fx.findViewById(R.id.recycler_view);
        Screens.await(() -> position(list, R.id.name_tv, "周转筐") >= 0);
        assertEquals("数量差: 3", cell(list, R.id.name_tv, "周转筐", R.id.count_dif_tv)); // 5 out, 2 back
        assertEquals("金额差: 30.00", cell(list, R.id.name_tv, "周转筐", R.id.money_dif_tv));
        View row = list.findViewHolderForAdapterPosition(position(list, R.id.name_tv, "周转筐")).itemView; // read line by line
        // top returns window y positions. Name above doc content above count difference means the
        // row reads line by line rather than side by side.
        assertTrue(top(row, R.id.name_tv) < top(row, R.id.doc_content_tv) && top(row, R.id.doc_content_tv) < top(row, R.id.count_dif_tv));
        Screens.tap(list, position(list, R.id.name_tv, "周转筐"));
        RecyclerView docs = Screens.awaitNext().findViewById(R.id.recycler_view);
        // The type's documents include the deposit of 5 (50) and the return of −2 (20, matched
        // inside −20.00).
        Screens.await(() -> position(docs, R.id.money_tv, "50") >= 0 && position(docs, R.id.money_tv, "20") >= 0);
    }

    /**
     * Checks baskets held per customer and per supplier, including search and summary totals. It
     * then revises a supplier document from that supplier's list and checks the way back.
     */
    @Test
    public void basketsHeldPerCustomerAndPerSupplierWithTheirDocuments() throws Exception {
        // v2 and p2 are seeded here only. Neither is added to seeded, so both stay in the store
        // after this test.
        Screens.seed("vips", "{id:'v2',vipCode:'0002',vipName:'李雷',enableFlag:true,didBalanceClear:true,accountBalance:0,px:2}");
        Screens.seed("suppliers", "{id:'p2',supplierCode:'0002',supplierName:'王记菜行',enableFlag:true,didBalanceClear:true,accountBalance:0,px:2}");
        // Party fragments for seedDoc, in the same shape as ZS and LZ.
        String li = "vipId:'v2',vipCode:'0002',vipName:'李雷'", wang = "supplierId:'p2',supplierCode:'0002',supplierName:'王记菜行'";
        String[] type = {"b1", "大筐"};
        seedDoc("baskets", "h1", "SY", 5, li, type);
        seedDoc("baskets", "h2", "TY", -2, li, type);
        seedDoc("baskets", "h3", "SY", 7, li, type);
        // h3's 7 baskets would make v2 hold 10. After the void, v2 is expected to hold 5 − 2 = 3.
        Screens.backend().store().voidDoc("baskets", "h3", null); // a void document holds nothing
        seedDoc("baskets", "h4", "SY", 1, ZS, type);
        seedDoc("supply-baskets", "j1", "GSSY", 4, wang, type);
        Activity vips = Screens.openMenu(main, "销售押筐", "客户押筐");
        RecyclerView vipList = vips.findViewById(R.id.recycler_view);
        // Both customers must be listed before the search, so the search visibly removes v1.
        Screens.await(() -> position(vipList, R.id.name_tv, "李雷") >= 0 && position(vipList, R.id.name_tv, "张三") >= 0);
        Screens.press(vips.findViewById(R.id.find_et)); // search
        ((TextView) vips.findViewById(R.id.find_et)).setText("李雷");
        Screens.press(vips.findViewById(R.id.find_img));
        Screens.await(() -> position(vipList, R.id.name_tv, "张三") < 0 && Screens.text(vips, R.id.summary_tv).startsWith("客户: 1")
                && Screens.noCallInFlight()); // the typed text searches too: both answers in before the tap
        whole(vips.findViewById(R.id.summary_tv)); // the totals under the list
        // summary_tv holds three lines: the customer count 1, baskets 3, and money 3 × 10 = 30.00.
        assertEquals("客户: 1\n存筐数量: 3\n存筐金额: 30.00", Screens.text(vips, R.id.summary_tv)); // 李雷's alone, not with 张三's
        assertEquals("存筐数量: 3", cell(vipList, R.id.name_tv, "李雷", R.id.cl_count_tv));
        Screens.tap(vipList, position(vipList, R.id.name_tv, "李雷"));
        RecyclerView vipDocs = Screens.awaitNext().findViewById(R.id.recycler_view);
        Screens.await(() -> position(vipDocs, R.id.money_tv, "50") >= 0 && position(vipDocs, R.id.money_tv, "-20") >= 0);
        assertEquals(-1, position(vipDocs, R.id.money_tv, "70"));
        Screens.back();
        Screens.back();

        Activity suppliers = Screens.openMenu(main, "进货押筐", "供商押筐");
        RecyclerView supplierList = suppliers.findViewById(R.id.recycler_view);
        // p2 holds the 4 baskets from j1.
        Screens.await(() -> position(supplierList, R.id.name_tv, "王记菜行") >= 0 && Screens.noCallInFlight());
        assertEquals("存筐数量: 4", cell(supplierList, R.id.name_tv, "王记菜行", R.id.cl_count_tv));
        Screens.tap(supplierList, position(supplierList, R.id.name_tv, "王记菜行"));
        Activity drill = Screens.awaitNext();
        RecyclerView supplierDocs = drill.findViewById(R.id.recycler_view);
        Screens.await(() -> position(supplierDocs, R.id.money_tv, "40") >= 0 && Screens.noCallInFlight()); // loaded: the tap lands on a still list
        Screens.tap(supplierDocs, position(supplierDocs, R.id.money_tv, "40")); // revise it to 6 baskets
        Activity detail = Screens.awaitNext();
        // seedDoc builds the basketCode from a fixed prefix plus the id, so this waits until j1's
        // detail is loaded.
        Screens.await(() -> Screens.text(detail, R.id.code_tv).contains("20260101j1"));
        // Revises j1's only line to 6 baskets, so the expected total is 6 × 10 = 60.
        reviseFirstLine(detail, "6");
        Screens.await(() -> Screens.backend().store().get("supply-baskets", "j1").getDoubleValue("totalMoney") == 60);
        assertEquals(drill, Screens.awaitNext()); // back to the same supplier's documents
        Screens.await(() -> position(supplierDocs, R.id.money_tv, "60") >= 0 && Screens.noCallInFlight());
        // rows reads every money_tv in the list. Exactly one 60.00 and no 40.00 means the revised
        // document replaced the old one instead of joining it.
        assertEquals(List.of("60.00"), Screens.rows(supplierDocs, R.id.money_tv)); // the new version, once, not the old
        Screens.click(drill, R.id.title_back_btn);
        Screens.await(drill::isFinishing);
        assertEquals(suppliers, Screens.back()); // then 供商押筐
    }

    /** The documents seedDoc stored: collection and id. */
    private static final List<String[]> seeded = new java.util.ArrayList<>();

    /**
     * Party field fragments spliced into seedDoc's JSON: ZS for customer v1, LZ for supplier p1.
     */
    private static final String ZS = "vipId:'v1',vipCode:'0001',vipName:'张三'", LZ = "supplierId:'p1',supplierCode:'0001',supplierName:'老周果园'";

    /** Stores a basket document with the party's fields and one line of n baskets of the type (id, name) at 10 each. */
    private static void seedDoc(String collection, String id, String docType, int n, String party, String[] type) throws Exception {
        // Recorded before the seed call, so reset removes this id even if seeding fails partway.
        seeded.add(new String[]{collection, id});
        // For example, id m2 with n 4 gives a basketCode ending in m2, totalCount 4, one line of 4
        // baskets, and 40 for totalMoney, the pay entry and the line money. A negative n gives
        // negative money too.
        Screens.seed(collection, "{id:'" + id + "',basketCode:'20260101" + id + "',documentType:'" + docType + "',state:1," + party
                + ",employeeName:'管理员',payModes:'WZF',payList:[{payMode:'WZF',money:" + n * 10 + "}],totalCount:" + n + ",totalMoney:" + n * 10
                + ",createdTimestamp:" + (System.currentTimeMillis() + n) + ",basketItemList:[{basketTypeId:'" + type[0] + "',"
                + "basketTypeName:'" + type[1] + "',basketCount:" + n + ",unitBasketPrice:10,basketMoney:" + n * 10 + "}]}");
    }

    /** The text of one view in the row whose name view shows the name. */
    private static String cell(RecyclerView list, int nameId, String name, int id) {
        // position has already scrolled the row into view, so its view holder exists. If the name
        // is missing, position returns −1 and the holder lookup gives null, which fails here.
        return ((TextView) list.findViewHolderForAdapterPosition(position(list, nameId, name)).itemView.findViewById(id)).getText().toString();
    }

    /** The view shows whole: neither the window nor its parents cut any of it off. */
    private static void whole(View view) {
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing of the view shows. When something does, the
        // visible rect must match the view's full width and height, so any clipping fails the
        // assertion.
        assertTrue(view.getGlobalVisibleRect(seen) && seen.width() == view.getWidth() && seen.height() == view.getHeight());
    }

    /** Where the view of that id in the row starts from the window's top. */
    private static int top(View row, int id) {
        // getLocationInWindow fills x at index 0 and y at index 1. Only y is returned.
        int[] at = new int[2];
        row.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /** A paired Bluetooth printer, chosen in the print settings. */
    private void choosePrinter() throws Exception {
        // Pairing must come first, so the printer is available when it is chosen in settings from
        // the main screen.
        Screens.pairPrinter();
        Screens.choosePrinter(main);
    }

    /** Closes a picker that finished with its result and hands the result to the screen below. */
    private static Activity picked(Activity picker) throws Exception {
        // The picker has to have finished, so its result code and result intent are already set.
        Screens.await(picker::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Activity below = Screens.back();
        // The result is not delivered on its own, so it is passed by hand. The picker's starting
        // intent lets the lower activity match it to its request.
        Shadows.shadowOf(below).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Runs the main-looper work that handling the result queued, so the returned screen
        // already shows the picked item.
        ShadowLooper.idleMainLooper();
        return below;
    }

    /** The dialog fragment the screen shows under that tag. */
    /** The position of the first row whose name shows the text, or -1. */
    private static int row(RecyclerView list, String text) {
        // Looks rows up by their name_tv text.
        return position(list, R.id.name_tv, text);
    }

    /** The adapter position of the first row whose view with that id shows the text, or -1 (scrolling the list through). */
    private static int position(RecyclerView list, int id, String text) {
        // Gives pending adapter updates and loads a second of main-looper time before the scan.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Stops at once if the list has no adapter yet. In that case the result is −1.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder == null) {
                // Positions that are not laid out have no view holder. Scrolling to one and idling
                // lays it out for a second lookup.
                list.scrollToPosition(p);
                ShadowLooper.idleMainLooper();
                holder = list.findViewHolderForAdapterPosition(p);
            }
            TextView view = holder == null ? null : holder.itemView.findViewById(id);
            // The match is by substring, not equality: "20" also finds 20.00, −20.00 or 120.00.
            // The first match in adapter order wins.
            if (view != null && view.getText().toString().contains(text)) return p;
        }
        return -1;
    }

    /**
     * Returns the first record in the collection whose field equals the value, or null when none
     * does, so it can serve directly as an awaitValue lambda.
     */
    private static JSONObject stored(String collection, String field, String value) {
        List<JSONObject> rows = Screens.backend().store().find(collection, Map.of(field, value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Reads a field inside a dialog view rather than an activity. Throws if the id is not a
     * TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Presses 修改 on a basket document, types the count of its first line and presses 确定. */
    private static void reviseFirstLine(Activity detail, String count) throws Exception {
        // Must be called on a detail screen that has finished loading, as the callers ensure by
        // waiting on code_tv first.
        Screens.press(detail.findViewById(R.id.revise_btn));
        Activity revise = Screens.awaitNext();
        RecyclerView lines = revise.findViewById(R.id.recycler_view);
        // Child 0 is the header, so this waits until the first item line exists.
        View line = Screens.awaitValue(() -> lines.getChildCount() > 1 ? lines.getChildAt(1) : null);
        Screens.press(line.findViewById(R.id.count_et)); // the number keyboard takes this field
        ((TextView) line.findViewById(R.id.count_et)).setText(count);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the keyboard comes up
        Screens.pressOk(revise);
    }

    /**
     * A type picked earlier and then deleted in the store stays on the deposit when another type
     * is added from a fresh picker.
     */
    @Test
    public void basketTypeDeletedElsewhereStaysOnTheDepositWhenAnotherIsPicked() throws Exception {
        // b5 is listed in seeded by hand, since Screens.seed does not record it for reset.
        Screens.seed("basket-type", "{id:'b5',basketTypeCode:'0005',basketTypeName:'旧筐',enableFlag:true}");
        seeded.add(new String[]{"basket-type", "b5"});
        Activity basket = Screens.openMenu(main, "销售押筐", "押筐");
        Screens.press(basket.findViewById(R.id.title_end_tv)); // the basket types
        Activity types = Screens.awaitNext();
        RecyclerView typeList = types.findViewById(R.id.recycler_view);
        Screens.await(() -> row(typeList, "旧筐") >= 0);
        Screens.tap(typeList, row(typeList, "旧筐"));
        Screens.press(types.findViewById(R.id.submit_btn));
        basket = picked(types);

        Screens.backend().store().remove("basket-type", "b5"); // deleted on another phone: the picker no longer lists it
        Screens.press(basket.findViewById(R.id.title_end_tv));
        Activity more = Screens.awaitNext();
        RecyclerView moreList = more.findViewById(R.id.recycler_view);
        Screens.await(() -> row(moreList, "大筐") >= 0);
        Screens.tap(moreList, row(moreList, "大筐"));
        Screens.press(more.findViewById(R.id.submit_btn));
        basket = picked(more);
        // Both lines are kept, in the order they were picked: the deleted type first, then b1.
        assertEquals(List.of("旧筐", "大筐"), Screens.rows(basket.findViewById(R.id.recycler_view), R.id.name_tv));
    }
}
