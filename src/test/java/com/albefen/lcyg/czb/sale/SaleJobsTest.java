package com.albefen.lcyg.czb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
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
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetActivity;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDetailActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDocActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;


/** Sale jobs from the sale tab, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void putProductIntoCartThenCheckOut() throws Exception {
        Activity info = openProduct();
        pressOk(info);
        assertEquals("请填写数量", Screens.awaitValue(Screens::toast));
        assertTrue(!info.isFinishing()); // the screen stays for the count

        enterCount(info, "3");
        String cart = main.<TextView>findViewById(R.id.total_product_count_tv).getText().toString();
        assertTrue(cart, cart.contains("数量: 3") && cart.contains("金额: 30.00"));

        main.findViewById(R.id.submit_btn).performClick(); // opens the cart
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        Activity submit = Screens.next(1);
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        submit.findViewById(R.id.pay_cbx_xj).performClick();
        pressOk(submit);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        assertEquals(30.0, sale.getDoubleValue("totalMoney"), 0);
        assertEquals("XJ", sale.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void holdOrderThenListOpenAndPayIt() throws Exception {
        enterCount(openProduct(), "3");
        main.findViewById(R.id.submit_btn).performClick(); // opens the cart
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.sale_gd_btn).performClick();
        DialogFragment hold = Screens.awaitValue(() -> Screens.shown(main, SaleGdDialogFragment.class));
        hold.getDialog().findViewById(R.id.dialog_ok_btn).performClick();
        JSONObject held = Screens.awaitValue(() -> Screens.backend().store().find("gd", Map.of()).stream().findFirst().orElse(null));
        assertEquals(30.0, held.getDoubleValue("saleMoney"), 0);

        TextView count = main.findViewById(R.id.sale_gd_count_tv);
        Screens.await(() -> count.getVisibility() == View.VISIBLE);
        Screens.await(() -> { // once the held order has left the cart
            Screens.click(main, R.id.sale_gd_count_tv);
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity list = Screens.awaitNext();
        assertEquals(SaleGdDocActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("苹果"));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SaleGdDetailActivity.class, detail.getClass());
        Screens.click(detail, R.id.print_btn); // no printer set: nothing to wait for
        Screens.click(detail, R.id.submit_btn);
        Activity pay = Screens.awaitNext();
        assertEquals(SaleGdSubmitActivity.class, pay.getClass());
        pay.findViewById(R.id.pay_cbx_xj).performClick();
        pressOk(pay);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("gdId", held.getString("id"))).stream().findFirst().orElse(null));
        assertEquals(30.0, sale.getDoubleValue("totalMoney"), 0);
        Screens.await(() -> Screens.backend().store().find("gd", Map.of("state", "1")).isEmpty()); // no longer held
        Screens.awaitValue(() -> Screens.shown(pay, SaleCompleteDialogFragment.class)); // offers reprint and sharing
    }

    @Test
    public void listSaleDocumentsFilteredByState() throws Exception {
        seedSale("202612176001", "XS", 1, 3);
        seedSale("202612176002", "XT", 1, 2);
        seedSale("202612176003", "XS", 0, 1);
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        assertEquals(SaleDocNetActivity.class, docs.getClass());
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        List<String> shown = Screens.awaitValue(() -> codesShown(list, "202612176001"));
        assertTrue(shown.toString(), shown.contains("202612176002") && !shown.contains("202612176003"));

        // the default filter, valid documents of every sale type: the voided sale is left out
        View filter = docs.findViewById(R.id.common_search_with_filter_layout);
        assertEquals("有效单据", ((TextView) filter.findViewById(R.id.doc_type_tv)).getText().toString());
    }

    @Test
    public void openSaleDocumentPrintShareAndVoidIt() throws Exception {
        JSONObject sale = seedSale("202612177001", "XS", 1, 1);
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        int at = Screens.awaitValue(() -> codesShown(list, "202612177001")).indexOf("202612177001");
        Screens.tap(list, headerPosition(list, at));
        Activity detail = Screens.awaitNext();
        assertEquals(SaleDocNetDetailActivity.class, detail.getClass());
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        Screens.await(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);

        detail.findViewById(R.id.print_btn).performClick(); // no printer set: the job goes on
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        detail.findViewById(R.id.share_btn).performClick();
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        detail.findViewById(R.id.anti_btn).performClick();
        Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.await(detail::isFinishing);
        assertEquals(0, Screens.backend().store().get("sales", sale.getString("id")).getIntValue("state"));
        Screens.back();
        Screens.await(() -> !codes(list).contains("202612177001"));
    }

    /** A stored sale of one line (3 apples at 10) to the walk-in customer, made the given seconds ago. */
    private static JSONObject seedSale(String code, String type, int state, int secondsAgo) throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long made = System.currentTimeMillis() - secondsAgo * 1000L;
        JSONObject vip = Screens.backend().store().find("vips", Map.of("vipCode", "0000")).get(0);
        int sign = "XT".equals(type) ? -1 : 1;
        return Screens.seed("sales", "{saleCode:'" + code + "',documentType:'" + type + "',state:" + state
                + ",vipId:'" + vip.getString("id") + "',vipCode:'0000',vipName:'散客',createdTimestamp:" + made
                + ",createdTime:'" + time.format(new java.util.Date(made)) + "'"
                + ",totalSaleMoney:" + 30 * sign + ",totalMoney:" + 30 * sign + ",realMoney:" + 30 * sign
                + ",productList:[{productId:'p1',productName:'苹果',productCount:" + 3 * sign + ",productPrice:10,saleMoney:" + 30 * sign
                + ",saleMode:2,unpackFlag:false}]}");
    }

    /** The document codes of the list's rows once they hold the given one. */
    private static List<String> codesShown(RecyclerView list, String code) {
        List<String> codes = codes(list);
        return codes.contains(code) ? codes : null;
    }

    private static List<String> codes(RecyclerView list) {
        List<String> codes = new ArrayList<>();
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
            if (((MultiItem) rows.get(i)).getItemType() == 101 && n-- == 0) return i;
        }
        return -1;
    }

    /** The dialog fragment of that class shown by the screen or one of its fragments. */
    private void enterCount(Activity info, String count) throws Exception {
        info.<EditText>findViewById(R.id.count_et).setText(count);
        pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
    }

    /** Taps the product's row on the sale tab and opens the entry screen it starts. */
    private Activity openProduct() throws Exception {
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        View row = Screens.awaitValue(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        row.findViewById(R.id.layout1).performClick();
        Activity info = Screens.next(1);
        assertEquals(SaleProductInfoActivity.class, info.getClass());
        return info;
    }

    /** Presses the number keyboard's OK key. */
    private static void pressOk(Activity activity) throws Exception {
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(Keyboard.KEYCODE_DONE, null);
        ShadowLooper.idleMainLooper();
    }
}
