package com.albefen.lcyg.czb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.Supplier;

import app.db.BoxStoreHolder;
import stubs.backend.Backend;

/** Sale jobs from the sale tab, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobsTest {

    /** One stand-in for the class: the app's HTTP client keeps the address it was first given. */
    private static Backend backend;
    private Activity main;

    @Before
    public void logIn() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            System.setProperty("lcyg.backend", backend.baseUrl());
            seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true}");
            seed("product-units", "{id:'u1',productUnitName:'箱'}");
            seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
            seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                    + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                    + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        }
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
        Activity login = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), 3);
        login.<TextView>findViewById(R.id.login_phone_et).setText(Backend.PHONE);
        login.findViewById(R.id.verify_code_btn).performClick();
        await(() -> "验证码已发送".equals(toast()) ? true : null);
        login.<TextView>findViewById(R.id.login_verify_code_et).setText(backend.lastSmsCode(Backend.PHONE));
        login.<CheckBox>findViewById(R.id.cbx_privacy).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        Activity employee = await(() -> next(login));
        if (employee instanceof CompletePasswordActivity) { // a new device sets the tenant password
            employee.<TextView>findViewById(R.id.password_et).setText("abc123");
            employee.<TextView>findViewById(R.id.enter_password_et).setText("abc123");
            Activity complete = employee;
            complete.findViewById(R.id.submit_btn).performClick();
            employee = await(() -> next(complete));
        }
        employee.<TextView>findViewById(R.id.login_password_edit_text).setText("0000");
        employee.findViewById(R.id.login_btn).performClick();
        Activity employeeLogin = employee;
        main = await(() -> next(employeeLogin));
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void clearDevice() {
        // The store and the settings outlive the test's app. The install marks stay, or the next
        // launch would close the store under the managers that hold its boxes.
        BoxStoreHolder.getBoxStore().removeAllObjects();
        String requestUrl = ConfigPrefs.getString3("requestUrl");
        int versionCode = ConfigPrefs.getInt2("versionCode", 0);
        ConfigPrefs.clear();
        ConfigPrefs.putValue("requestUrl", requestUrl);
        ConfigPrefs.putValue("versionCode", versionCode);
    }

    /** Both sale jobs in one run: a second login in the same JVM meets the store the first one left. */
    @Test
    public void putProductIntoCartThenCheckOut() throws Exception {
        Activity info = openProduct();
        pressOk(info);
        assertEquals("请填写数量", await(SaleJobsTest::toast));
        assertTrue(!info.isFinishing()); // the screen stays for the count

        enterCount(info, "3");
        String cart = main.<TextView>findViewById(R.id.total_product_count_tv).getText().toString();
        assertTrue(cart, cart.contains("数量: 3") && cart.contains("金额: 30.00"));

        main.findViewById(R.id.submit_btn).performClick(); // opens the cart
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
        Activity submit = Screens.next(main, 1);
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        submit.findViewById(R.id.pay_cbx_xj).performClick();
        pressOk(submit);
        JSONObject sale = await(() -> backend.store().find("sales", Map.of()).stream().findFirst().orElse(null));
        assertEquals(30.0, sale.getDoubleValue("totalMoney"), 0);
        assertEquals("XJ", sale.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        FragmentManager fragments = ((FragmentActivity) submit).getSupportFragmentManager();
        await(() -> fragments.getFragments().stream().filter(f -> f instanceof SaleCompleteDialogFragment).findFirst().orElse(null));
    }

    private void enterCount(Activity info, String count) throws Exception {
        info.<EditText>findViewById(R.id.count_et).setText(count);
        pressOk(info);
        await(() -> info.isFinishing() ? true : null);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the product's row on the sale tab and opens the entry screen it starts. */
    private Activity openProduct() throws Exception {
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        View row = await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        row.findViewById(R.id.layout1).performClick();
        Activity info = Screens.next(main, 1);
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

    private static void seed(String collection, String json) {
        backend.store().insert(collection, JSON.parseObject(json, JSONReader.Feature.AllowUnQuotedFieldNames));
    }

    /** The text of the last toast (the app's toasts are a text view). */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static Activity next(Activity activity) {
        try {
            return Screens.next(activity, 0);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the value is there (calls to the stand-in run on other threads). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
