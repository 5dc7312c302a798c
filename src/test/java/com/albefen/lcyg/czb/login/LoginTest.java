/*
 * Drives the app's first start-up and sign-in flows end to end under Robolectric, using the
 * Screens helper to launch activities, click views and wait on conditions while Backend answers
 * the app's calls. Every test begins with Screens.setUpDevice and then checks which activity opens
 * next and what the local stores hold. The first test also checks that a record inserted in the
 * backend store reaches the device by push. The @After hook closes every screen, so each test
 * begins with none open.
 */
package com.albefen.lcyg.czb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.SyncTimer;
import com.albefen.lcyg.czb.login.activity.AdminPasswordLoginActivity;
import com.albefen.lcyg.czb.login.activity.EmployeeLoginActivity;
import com.albefen.lcyg.czb.login.activity.ForgetPasswordActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.fbj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dao.TenantInfoDao;
import app.employee.EmployeeManager;
import app.vip.VipManager;
import stubs.backend.Backend;

/** Start-up and sign-in jobs, each from LauncherActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void reset() throws Exception {
        // Closes every screen left open, so the next test's setup and launch start with no
        // activity stacked above them.
        Screens.closeAll();
    }

    @Test
    public void newDeviceSmsLoginSyncsThenAdminOpensMain() throws Exception {
        // setUpDevice returns the screen the device lands on after setup; the test expects the
        // employee login screen, a stored tenant record and an employee with code 0000 already
        // synced in.
        Activity employeeLogin = Screens.setUpDevice();
        assertEquals(EmployeeLoginActivity.class, employeeLogin.getClass());
        assertNotNull(TenantInfoDao.create().findFirst());
        assertNotNull(EmployeeManager.getInstance().findByCode("0000"));
        assertEquals(MainActivity.class, Screens.logInAdmin(employeeLogin).getClass());

        // A customer added on the backend reaches the device's store through the MQTT push (the timer's
        // incremental sync is stopped).
        SyncTimer.stop();
        JSONObject vip = new JSONObject();
        vip.put("vipCode", "0001");
        vip.put("vipName", "张三");
        // Waits until the device has subscribed, so the insert below is pushed to it; with the
        // timer stopped, a push sent before that would have no subscriber to reach.
        Screens.await(Screens.backend()::hasSubscriber);
        // The store's insert returns the saved record with its generated id, and the local
        // VipManager is then polled for that id.
        String id = Screens.backend().store().insert("vips", vip).getString("id");
        Screens.await(() -> VipManager.getInstance().findById(id) != null);
        assertEquals("张三", VipManager.getInstance().findById(id).getVipName());
    }

    @Test
    public void setUpDeviceLogsEmployeeInAutomatically() throws Exception {
        // A second launch, on a device whose admin has already logged in, is expected to skip both
        // login screens and open MainActivity.
        Screens.logInAdmin(Screens.setUpDevice());
        Screens.launch();
        assertEquals(MainActivity.class, Screens.awaitNext().getClass());
    }

    @Test
    public void expiredAdminResetsForgottenPasswordAndLogsInByPassword() throws Exception {
        Screens.logInAdmin(Screens.setUpDevice());
        // The 31L keeps the product in long arithmetic: 31 × 24 × 3600 × 1000 = 2,678,400,000 ms,
        // which is past int's 2,147,483,647, so in int the product would wrap to a negative
        // number.
        Date longAgo = new Date(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        // Back-dates the stored last admin login, written in the pattern the app reads, so the
        // next launch is expected to ask for the admin password.
        ConfigPrefs.putValue("lastAdminLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(longAgo));
        Screens.launch();
        Activity login = Screens.next(3);
        assertEquals(AdminPasswordLoginActivity.class, login.getClass());

        Screens.click(login, R.id.forget_password_btn);
        Activity forget = Screens.next(0);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        ((TextView) forget.findViewById(R.id.phone_et)).setText(Backend.PHONE);
        Screens.click(forget, R.id.verify_code_btn);
        // The verify button turning disabled marks that the code request has gone out; only then
        // is the last code sent to that phone read from the backend.
        Screens.await(() -> !forget.findViewById(R.id.verify_code_btn).isEnabled());
        ((TextView) forget.findViewById(R.id.verify_code_et)).setText(Screens.backend().lastSmsCode(Backend.PHONE));
        ((TextView) forget.findViewById(R.id.password_et)).setText("new456");
        ((TextView) forget.findViewById(R.id.enter_password_et)).setText("new456");
        Screens.click(forget, R.id.submit_btn);
        // Submitting finishes the reset screen; after going back, the success toast is checked
        // from the password login screen.
        Screens.await(forget::isFinishing);
        Screens.back();
        assertEquals("密码重置成功", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        ((TextView) login.findViewById(R.id.login_user_et)).setText(Backend.PHONE);
        ((TextView) login.findViewById(R.id.login_password_et)).setText("new456");
        Screens.click(login, R.id.cbx_privacy);
        // A login with the phone and the new password is expected to lead to the employee login
        // screen, with employee 0000 synced again.
        Screens.click(login, R.id.login_btn);
        assertEquals(EmployeeLoginActivity.class, Screens.awaitNext().getClass());
        assertNotNull(EmployeeManager.getInstance().findByCode("0000"));
    }
}
