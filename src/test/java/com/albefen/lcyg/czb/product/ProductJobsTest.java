package com.albefen.lcyg.czb.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.R;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.czb.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** Products, stock and employees, each job from the menu of a signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("lcyg.backend", backend.baseUrl());
        // The system binds the app's MQTT service as it would on a device.
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void browseProductsByType() throws Exception {
        String fruit = type("水果", 1), veg = type("蔬菜", 2);
        product("苹果", fruit, true);
        product("香蕉", fruit, true);
        product("白菜", veg, true);
        Activity products = openMenu(signIn(), "商品", "商品资料");
        RecyclerView list = products.findViewById(R.id.product_recycler_view);
        assertEquals(List.of("苹果", "香蕉"), names(list));
        assertEquals("商品: 2", text(products, R.id.total_count_text_view));

        tap(products.findViewById(R.id.product_type_recycler_view), 1);
        assertEquals(List.of("白菜"), names(list));
        assertEquals("商品: 1", text(products, R.id.total_count_text_view));
    }

    private String type(String name, int px) {
        JSONObject type = new JSONObject();
        type.put("productTypeName", name);
        type.put("px", px);
        return backend.store().insert("product-types", type).getString("id");
    }

    private String product(String name, String typeId, boolean enabled) {
        JSONObject product = new JSONObject();
        product.put("productName", name);
        product.put("productTypeId", typeId);
        product.put("enableFlag", enabled);
        product.put("px", backend.store().find("products", Map.of()).size());
        return backend.store().insert("products", product).getString("id");
    }

    /** Opens the side menu from the sale tab, then the group and the entry, as a user taps them. */
    private static Activity openMenu(Activity main, String group, String entry) throws Exception {
        main.findViewById(R.id.title_back_btn).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) { // the drawer slides as frames are drawn
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(canvas);
        }
        RecyclerView menu = main.findViewById(R.id.menu_container).findViewById(R.id.recycler_view);
        for (String name : new String[]{group, entry}) {
            List<?> rows = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
            int at = -1;
            for (int i = 0; i < rows.size(); i++) {
                Object row = rows.get(i);
                String label = row instanceof GroupItem ? ((GroupItem) row).getGroupName() : ((MenuItem) row).getMenuName();
                if (name.equals(label)) at = i;
            }
            tap(menu, at);
        }
        return awaitNext(main);
    }

    /** Scrolls the list to the row and taps it. */
    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The names a product list shows. */
    private static List<String> names(RecyclerView list) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.product_name_tv));
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** From LauncherActivity: admin phone login with the SMS code, first sync, employee 0000 login. */
    private Activity signIn() throws Exception {
        Activity phoneLogin = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), 3);
        ((TextView) phoneLogin.findViewById(R.id.login_phone_et)).setText(Backend.PHONE);
        phoneLogin.findViewById(R.id.verify_code_btn).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        ((TextView) phoneLogin.findViewById(R.id.login_verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((android.widget.CheckBox) phoneLogin.findViewById(R.id.cbx_privacy)).setChecked(true);
        phoneLogin.findViewById(R.id.login_btn).performClick();
        Activity next = awaitNext(phoneLogin);
        if (next instanceof CompletePasswordActivity) { // a new device sets the shop's password first
            ((TextView) next.findViewById(R.id.password_et)).setText("abc123");
            ((TextView) next.findViewById(R.id.enter_password_et)).setText("abc123");
            next.findViewById(R.id.submit_btn).performClick();
            next = awaitNext(next);
        }
        Activity employeeLogin = next;
        ((TextView) employeeLogin.findViewById(R.id.login_password_edit_text)).setText("123456");
        employeeLogin.findViewById(R.id.login_btn).performClick();
        return awaitNext(employeeLogin);
    }

    /** Waits for the activity to start another screen, then opens it. */
    private static Activity awaitNext(Activity activity) throws Exception {
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Screens.next(activity, 1);
    }

    /** The text of the last toast (ToastUtils shows its text in a custom view). */
    private static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Runs the main looper until the condition holds (background calls finish in real time). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + toast());
    }
}
