package com.albefen.lcyg.czb.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.http.ApiClient;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.core.utils.DataSyncManager;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipAddActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipEditActivity;
import com.albefen.lcyg.fbj.R;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.db.BoxStoreHolder;
import app.vip.VipManager;
import stubs.backend.Backend;

/** Customer jobs: browse and search, add, edit and delete; logged in through the app's own login screens. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    private Backend backend;

    @Before
    public void login() throws Exception {
        backend = loginAsAdmin();
    }

    /** Starts the stand-in and logs in as a user would: admin phone and SMS code, first sync, employee 0000. */
    public static Backend loginAsAdmin() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("lcyg.backend", backend.baseUrl());
        // the system would bind the app's MQTT service; Robolectric binds what it is given
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.buildService(MqttService.class).create().get().onBind(new Intent()));
        Activity phone = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), 3);
        ((EditText) phone.findViewById(R.id.login_phone_et)).setText(Backend.PHONE);
        phone.findViewById(R.id.verify_code_btn).performClick();
        waitFor(() -> "验证码已发送".equals(toast()));
        ((EditText) phone.findViewById(R.id.login_verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((CheckBox) phone.findViewById(R.id.cbx_privacy)).setChecked(true);
        phone.findViewById(R.id.login_btn).performClick();
        waitFor(() -> Shadows.shadowOf(phone).peekNextStartedActivity() != null);
        Activity employee = Screens.next(phone, 0);
        ((EditText) employee.findViewById(R.id.login_password_edit_text)).setText("0000");
        employee.findViewById(R.id.login_btn).performClick();
        waitFor(() -> Shadows.shadowOf(employee).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(employee).getNextStartedActivity().getComponent().getClassName());
        return backend;
    }

    /**
     * Wipes the device's data so the next test starts at the admin login; the JVM keeps the app's
     * singletons and their open store, so the app's settings stay those of this build.
     */
    @After
    public void clear() {
        wipe(backend);
    }

    public static void wipe(Backend backend) {
        DataSyncManager.getInstance().release();
        BoxStoreHolder.getBoxStore().removeAllObjects();
        ConfigPrefs.clear();
        ConfigPrefs.putValue("requestUrl", ApiClient.BASE_URL);
        backend.stop();
    }

    /** Lets the main looper and the app's network threads run (real time) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    private JSONObject seedVip(String code, String name, double balance) {
        JSONObject vip = new JSONObject();
        vip.put("vipCode", code);
        vip.put("vipName", name);
        vip.put("px", Integer.parseInt(code));
        vip.put("enableFlag", true);
        vip.put("allowCredit", true);
        vip.put("maxCredit", 0);
        vip.put("accountBalance", balance);
        return backend.store().insert("vips", vip);
    }

    /** The text of the app's latest toast (its own TextView). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    public static List<String> texts(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void browseAndSearchCustomers() throws Exception {
        seedVip("0001", "张三", -120);
        seedVip("0002", "李四", 0);
        Activity vips = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> texts(vips).contains("李四"));
        assertTrue(texts(vips).toString(), texts(vips).containsAll(List.of("张三", "李四", "客户: 2  欠款: 120.00")));

        ((EditText) vips.findViewById(R.id.find_et)).setText("李");
        waitFor(() -> !texts(vips).contains("张三"));
        assertTrue(texts(vips).toString(), texts(vips).contains("李四") && !texts(vips).contains("张三"));
    }

    @Test
    public void addCustomerRefusesEmptyName() throws Exception {
        Activity vips = Robolectric.buildActivity(VipActivity.class).setup().get();
        ((ByToolbar) vips.findViewById(R.id.toolbar)).getTitleImageView().performClick();
        Activity add = Screens.next(vips, 0);
        assertEquals(VipAddActivity.class, add.getClass());
        EditText code = add.findViewById(R.id.vip_code_et);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("0001", code.getText().toString());

        add.findViewById(R.id.save_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("客户名称不能为空！", toast());
        assertTrue(backend.store().find("vips", Map.of()).isEmpty());

        ((EditText) add.findViewById(R.id.vip_name_et)).setText("王五");
        ((EditText) add.findViewById(R.id.vip_mobile_et)).setText("13900000001");
        add.findViewById(R.id.save_btn).performClick();
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        JSONObject saved = backend.store().find("vips", Map.of("vipName", "王五")).get(0);
        assertEquals("0001", saved.getString("vipCode"));
        assertEquals("13900000001", saved.getString("mobilePhone"));
        assertEquals("王五", VipManager.getInstance().getById(saved.getString("id")).getVipName());
        waitFor(() -> texts(vips).contains("王五"));
        assertTrue(texts(vips).toString(), texts(vips).contains("王五"));
    }

    @Test
    public void editAndDeleteCustomer() throws Exception {
        String id = seedVip("0001", "张三", 0).getString("id");
        Activity vips = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView list = vips.findViewById(R.id.recycler_view);
        waitFor(() -> texts(vips).contains("张三"));
        list.getChildAt(0).performClick();
        Activity edit = Screens.next(vips, 0);
        assertEquals(VipEditActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.vip_name_et);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());

        name.setText("张三丰");
        edit.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "张三丰".equals(backend.store().get("vips", id).getString("vipName")));
        assertEquals("张三丰", backend.store().get("vips", id).getString("vipName"));

        edit.findViewById(R.id.delete_tv).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive).performClick();
        waitFor(edit::isFinishing);
        assertTrue(backend.store().get("vips", id).getBooleanValue("delFlag"));
        assertNull(VipManager.getInstance().getById(id));
    }
}
