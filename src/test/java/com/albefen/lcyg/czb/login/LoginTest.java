package com.albefen.lcyg.czb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.LauncherActivity;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SyncTimer;
import com.albefen.lcyg.czb.login.activity.AdminPasswordLoginActivity;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.czb.login.activity.EmployeeLoginActivity;
import com.albefen.lcyg.czb.login.activity.ForgetPasswordActivity;
import com.albefen.lcyg.czb.main.MainActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.dao.TenantInfoDao;
import app.employee.EmployeeManager;
import app.vip.VipManager;
import stubs.backend.Backend;

/** Start-up and sign-in jobs, each from LauncherActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
    }

    @Test
    public void newDeviceSmsLoginSyncsThenAdminOpensMain() throws Exception {
        Activity employeeLogin = setUpDevice();
        assertEquals(EmployeeLoginActivity.class, employeeLogin.getClass());
        assertNotNull(TenantInfoDao.create().findFirst());
        assertNotNull(EmployeeManager.getInstance().findByCode("0000"));
        assertEquals(MainActivity.class, logInAdmin(employeeLogin).getClass());

        // A customer added on the backend reaches the device's store through the MQTT push (the timer's
        // incremental sync is stopped).
        SyncTimer.stop();
        JSONObject vip = new JSONObject();
        vip.put("vipCode", "0001");
        vip.put("vipName", "张三");
        String id = backend.store().insert("vips", vip).getString("id");
        await(() -> VipManager.getInstance().findById(id) != null);
        assertEquals("张三", VipManager.getInstance().findById(id).getVipName());
    }

    @Test
    public void setUpDeviceLogsEmployeeInAutomatically() throws Exception {
        logInAdmin(setUpDevice());
        launch();
        assertEquals(MainActivity.class, awaitNext().getClass());
    }

    @Test
    public void expiredAdminResetsForgottenPasswordAndLogsInByPassword() throws Exception {
        logInAdmin(setUpDevice());
        Date longAgo = new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        ConfigPrefs.putValue("lastAdminLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(longAgo));
        launch();
        Activity login = next(3);
        assertEquals(AdminPasswordLoginActivity.class, login.getClass());

        login.findViewById(R.id.forget_password_btn).performClick();
        Activity forget = next(0);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        ((TextView) forget.findViewById(R.id.phone_et)).setText(Backend.PHONE);
        forget.findViewById(R.id.verify_code_btn).performClick();
        await(() -> !forget.findViewById(R.id.verify_code_btn).isEnabled());
        ((TextView) forget.findViewById(R.id.verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((TextView) forget.findViewById(R.id.password_et)).setText("new456");
        ((TextView) forget.findViewById(R.id.enter_password_et)).setText("new456");
        forget.findViewById(R.id.submit_btn).performClick();
        await(forget::isFinishing);
        back();
        assertEquals("密码重置成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        ((TextView) login.findViewById(R.id.login_user_et)).setText(Backend.PHONE);
        ((TextView) login.findViewById(R.id.login_password_et)).setText("new456");
        ((CheckBox) login.findViewById(R.id.cbx_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(EmployeeLoginActivity.class, awaitNext().getClass());
        assertNotNull(EmployeeManager.getInstance().findByCode("0000"));
    }

    /** A new device: admin login by SMS code (setting the password), then the first sync; returns employee login. */
    private Activity setUpDevice() throws Exception {
        launch();
        Activity login = next(3);
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(Backend.PHONE);
        login.findViewById(R.id.verify_code_btn).performClick();
        await(() -> !login.findViewById(R.id.verify_code_btn).isEnabled());
        ((TextView) login.findViewById(R.id.login_verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((CheckBox) login.findViewById(R.id.cbx_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();

        Activity next = awaitNext();
        assertEquals(CompletePasswordActivity.class, next.getClass());
        ((TextView) next.findViewById(R.id.password_et)).setText("abc123");
        ((TextView) next.findViewById(R.id.enter_password_et)).setText("abc123");
        next.findViewById(R.id.submit_btn).performClick();
        return awaitNext();
    }

    /** Logs in as the admin employee "0000" (its first login sets its password); returns the next screen. */
    private Activity logInAdmin(Activity employeeLogin) throws Exception {
        ((TextView) employeeLogin.findViewById(R.id.login_password_edit_text)).setText("123456");
        employeeLogin.findViewById(R.id.login_btn).performClick();
        return awaitNext();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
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

    private Activity launch() throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
    }

    /** Lets the given seconds pass, then opens the screen started meanwhile. */
    private Activity next(long seconds) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        return open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Waits for a screen to be started, then opens it. */
    private Activity awaitNext() throws Exception {
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(0);
    }

    /** Closes the top screen, which finished, and brings back the one under it. */
    private void back() {
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).restart().resume();
    }
}
