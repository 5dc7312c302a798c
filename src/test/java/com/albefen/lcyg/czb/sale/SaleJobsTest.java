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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDetailActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdDocActivity;
import com.albefen.lcyg.czb.sale.activity.gd.SaleGdSubmitActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleGdDialogFragment;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Map;


/** Sale jobs from the sale tab, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true}");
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
        FragmentManager fragments = ((FragmentActivity) submit).getSupportFragmentManager();
        Screens.awaitValue(() -> fragments.getFragments().stream().filter(f -> f instanceof SaleCompleteDialogFragment).findFirst().orElse(null));
    }

    @Test
    public void holdOrderThenListOpenAndPayIt() throws Exception {
        enterCount(openProduct(), "3");
        main.findViewById(R.id.submit_btn).performClick(); // opens the cart
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.sale_gd_btn).performClick();
        DialogFragment hold = Screens.awaitValue(() -> shown(main, SaleGdDialogFragment.class));
        hold.getDialog().findViewById(R.id.dialog_ok_btn).performClick();
        JSONObject held = Screens.awaitValue(() -> Screens.backend().store().find("gd", Map.of()).stream().findFirst().orElse(null));
        assertEquals(30.0, held.getDoubleValue("saleMoney"), 0);

        TextView count = main.findViewById(R.id.sale_gd_count_tv);
        Screens.await(() -> count.getVisibility() == View.VISIBLE);
        count.performClick();
        Activity list = Screens.awaitNext();
        assertEquals(SaleGdDocActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows).contains("苹果"));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SaleGdDetailActivity.class, detail.getClass());
        detail.findViewById(R.id.print_btn).performClick(); // no printer set: nothing to wait for
        detail.findViewById(R.id.submit_btn).performClick();
        Activity pay = Screens.awaitNext();
        assertEquals(SaleGdSubmitActivity.class, pay.getClass());
        pay.findViewById(R.id.pay_cbx_xj).performClick();
        pressOk(pay);
        JSONObject sale = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of()).stream().findFirst().orElse(null));
        assertEquals(held.getString("id"), sale.getString("gdId"));
        assertEquals(30.0, sale.getDoubleValue("totalMoney"), 0);
        Screens.await(() -> Screens.backend().store().find("gd", Map.of("state", "1")).isEmpty()); // no longer held
    }

    /** The dialog fragment of that class shown by the screen or one of its fragments. */
    private static <T extends DialogFragment> T shown(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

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
