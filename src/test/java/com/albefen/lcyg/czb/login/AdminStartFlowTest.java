package com.albefen.lcyg.czb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.czb.login.activity.EmployeeLoginActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.fbj.R;

import com.alibaba.fastjson2.JSONObject;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.dao.TenantInfoDao;
import app.employee.EmployeeManager;
import app.vip.VipManager;
import stubs.backend.Backend;

/** The start flow of a new device: admin SMS login, first sync, admin employee login, main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdminStartFlowTest {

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
    public void smsLoginSyncsThenAdminLogsInToMain() throws Exception {
        Activity login = Screens.next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), 3);
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(Backend.PHONE);
        login.findViewById(R.id.verify_code_btn).performClick();
        await(() -> !login.findViewById(R.id.verify_code_btn).isEnabled());
        ((TextView) login.findViewById(R.id.login_verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((CheckBox) login.findViewById(R.id.cbx_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();

        Activity next = awaitNext(login);
        if (next instanceof CompletePasswordActivity) {
            ((TextView) next.findViewById(R.id.password_et)).setText("abc123");
            ((TextView) next.findViewById(R.id.enter_password_et)).setText("abc123");
            next.findViewById(R.id.submit_btn).performClick();
            next = awaitNext(next);
        }
        assertEquals(EmployeeLoginActivity.class, next.getClass());
        assertNotNull(TenantInfoDao.create().findFirst());
        assertNotNull(EmployeeManager.getInstance().findByCode("0000"));

        ((TextView) next.findViewById(R.id.login_password_edit_text)).setText("123456");
        next.findViewById(R.id.login_btn).performClick();
        assertEquals(MainActivity.class, awaitNext(next).getClass());

        // A customer added on the backend reaches the device's store through the MQTT push.
        JSONObject vip = new JSONObject();
        vip.put("vipCode", "0001");
        vip.put("vipName", "张三");
        String id = backend.store().insert("vips", vip).getString("id");
        await(() -> VipManager.getInstance().findById(id) != null);
        assertEquals("张三", VipManager.getInstance().findById(id).getVipName());
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another screen, then opens it. */
    static Activity awaitNext(Activity activity) throws Exception {
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Screens.next(activity, 1);
    }
}
