package com.albefen.lcyg.czb.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.core.utils.ClickThrottle;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** Products, stock and employees, each job from the side menu of a signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    private Backend backend;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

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
    public void stopBackend() throws Exception {
        if (!screens.isEmpty()) {
            screens.remove(screens.size() - 1).pause().stop();
        }
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
        // The app's own reset (the store and the MQTT client live in statics, which outlive the test's app).
        CommonUtils.clearAppData();
        ConfigPrefs.clear();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        backend.stop();
        // The next test's clock starts again from zero, as a new process's would; so does the app's click throttle.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    @Test
    public void browseProductsByType() throws Exception {
        String fruit = type("水果", 1), veg = type("蔬菜", 2);
        product("苹果", fruit);
        product("香蕉", fruit);
        product("白菜", veg);
        Activity products = openMenu(signIn(), "商品", "商品资料");
        RecyclerView list = products.findViewById(R.id.product_recycler_view);
        assertEquals(List.of("苹果", "香蕉"), names(list));
        assertEquals("商品: 2", text(products, R.id.total_count_text_view));

        tap(products.findViewById(R.id.product_type_recycler_view), 1);
        assertEquals(List.of("白菜"), names(list));
        assertEquals("商品: 1", text(products, R.id.total_count_text_view));
    }

    @Test
    public void addProductRefusesEmptyNameThenSaves() throws Exception {
        type("水果", 1);
        JSONObject unit = new JSONObject();
        unit.put("productUnitName", "箱");
        backend.store().insert("product-units", unit);
        Activity products = openMenu(signIn(), "商品", "商品资料");
        products.findViewById(R.id.title_image_view).performClick();
        Activity add = awaitNext();
        await(() -> text(add, R.id.product_code_et).length() == 4); // the next free code arrives
        ((TextView) add.findViewById(R.id.product_spec_tv)).setText("10斤");
        add.findViewById(R.id.product_unit_tv).performClick();
        RecyclerView units = awaitNext().findViewById(R.id.recycler_view);
        await(() -> units.getAdapter().getItemCount() > 0);
        tap(units, 0);
        back();
        assertEquals("箱", text(add, R.id.product_unit_tv));

        add.findViewById(R.id.save_tv).performClick();
        await(() -> "请填写商品名称".equals(toast()));
        assertTrue(backend.store().find("products", Map.of()).isEmpty());

        ((TextView) add.findViewById(R.id.product_name_et)).setText("雪梨");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        add.findViewById(R.id.save_tv).performClick();
        await(add::isFinishing);
        back();
        assertEquals("10斤", backend.store().find("products", Map.of("productName", "雪梨")).get(0).getString("productSpec"));
        await(() -> names(products.findViewById(R.id.product_recycler_view)).contains("雪梨")); // synced back
    }

    @Test
    public void employeesListAndDeleteButNotTheSuperAdmin() throws Exception {
        JSONObject clerk = new JSONObject();
        clerk.put("employeeCode", "0001");
        clerk.put("employeeName", "张三");
        clerk.put("enableFlag", true);
        String clerkId = backend.store().insert("employees", clerk).getString("id");
        Activity employees = openMenu(signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        await(() -> rows(list, R.id.name_tv).size() == 2);
        assertEquals(List.of("管理员", "张三"), rows(list, R.id.name_tv));
        assertEquals("职员: 2", text(employees, R.id.total_count_text));

        list.getChildAt(0).performLongClick(); // 0000
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, confirmation());
        list.getChildAt(1).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        confirmation().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> rows(list, R.id.name_tv).equals(List.of("管理员")));
        assertEquals("职员: 1", text(employees, R.id.total_count_text));
        assertTrue(backend.store().get("employees", clerkId).getBooleanValue("delFlag"));
    }

    @Test
    public void addEmployee() throws Exception {
        Activity employees = openMenu(signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        await(() -> rows(list, R.id.name_tv).size() == 1);
        employees.findViewById(R.id.title_image_view).performClick();
        Activity add = awaitNext();
        await(() -> text(add, R.id.code_edit_text).equals("0001")); // the next free code arrives
        ((TextView) add.findViewById(R.id.name_et)).setText("李四");
        ((TextView) add.findViewById(R.id.password_et)).setText("123456");
        ((TextView) add.findViewById(R.id.phone_edit_text)).setText("13900000001");
        add.findViewById(R.id.save_btn).performClick();
        await(add::isFinishing);
        back();
        await(() -> rows(list, R.id.name_tv).equals(List.of("管理员", "李四")));
        JSONObject saved = backend.store().find("employees", Map.of("employeeCode", "0001")).get(0);
        assertEquals("13900000001", saved.getString("mobilePhone"));
        assertEquals("LISI", saved.getString("pinyin"));
    }

    @Test
    public void stockWithTotals() throws Exception {
        String fruit = type("水果", 1), veg = type("蔬菜", 2);
        stock(product("苹果", fruit), 10, 50.5);
        stock(product("香蕉", fruit), 5, 20);
        stock(product("白菜", veg), 3, 9);
        Activity stock = openMenu(signIn(), "库存", "库存查询");
        RecyclerView list = stock.findViewById(R.id.recycler_view);
        await(() -> rows(list, R.id.product_name_tv).size() == 2);
        assertEquals(List.of("苹果", "香蕉"), rows(list, R.id.product_name_tv));
        assertEquals(List.of("10箱", "5箱"), rows(list, R.id.product_inventory_tv));
        assertEquals("商品:2", text(stock, R.id.record_count_text));
        assertEquals("商品:2\n数量:15\n重量:0\n金额:70.500", text(stock, R.id.stat_detail_text)); // the first type's totals
    }

    private void stock(String productId, double count, double money) {
        JSONObject stock = new JSONObject();
        stock.put("inventoryCount", count);
        stock.put("remainCost", money);
        stock.put("supplyMode", 2); // by the package
        stock.put("productUnitName", "箱");
        backend.store().update("products", productId, stock);
    }

    private String type(String name, int px) {
        JSONObject type = new JSONObject();
        type.put("productTypeName", name);
        type.put("px", px);
        return backend.store().insert("product-types", type).getString("id");
    }

    private String product(String name, String typeId) {
        JSONObject product = new JSONObject();
        product.put("productName", name);
        product.put("productTypeId", typeId);
        product.put("enableFlag", true);
        product.put("px", backend.store().find("products", Map.of()).size());
        return backend.store().insert("products", product).getString("id");
    }

    /** From LauncherActivity: admin SMS login (a new device sets its password), first sync, employee 0000. */
    private Activity signIn() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity login = awaitNext();
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(Backend.PHONE);
        login.findViewById(R.id.verify_code_btn).performClick();
        await(() -> !login.findViewById(R.id.verify_code_btn).isEnabled());
        ((TextView) login.findViewById(R.id.login_verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((CheckBox) login.findViewById(R.id.cbx_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        Activity password = awaitNext();
        assertEquals(CompletePasswordActivity.class, password.getClass());
        ((TextView) password.findViewById(R.id.password_et)).setText("abc123");
        ((TextView) password.findViewById(R.id.enter_password_et)).setText("abc123");
        password.findViewById(R.id.submit_btn).performClick();
        Activity employeeLogin = awaitNext();
        ((TextView) employeeLogin.findViewById(R.id.login_password_edit_text)).setText("123456");
        employeeLogin.findViewById(R.id.login_btn).performClick();
        Activity main = awaitNext();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** Opens the side menu from the sale tab, then the group and the entry, as a user taps them. */
    private Activity openMenu(Activity main, String group, String entry) throws Exception {
        main.findViewById(R.id.title_back_btn).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) { // it slides as frames are drawn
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
        return awaitNext();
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
        return rows(list, R.id.product_name_tv);
    }

    /** The texts of one view in each row a list shows. */
    private static List<String> rows(RecyclerView list, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) { // not the empty view
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The confirmation dialog on screen, if any. */
    private static MaterialDialog confirmation() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    /** The text of the last toast (ToastUtils shows its text in a view of its own). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Opens a screen as the system would: the one on top is paused and stopped. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for a screen to be started, then opens it. */
    private Activity awaitNext() throws Exception {
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Closes the top screen, which finished, and brings back the one under it. */
    private void back() {
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).restart().resume();
    }
}
