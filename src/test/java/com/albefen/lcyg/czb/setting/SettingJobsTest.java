/*
 * Robolectric tests that drive the settings and account screens of the app, starting from a real
 * sign-in. Each test walks a menu path from the main screen, fills and presses views, and then
 * checks both what the screens show and what the backend store now holds. The @Before method
 * records the tenant row and signs in, leaving the main screen in the shared field. The @After
 * method closes every screen and puts the tenant, the admin's password and the upgrade list back,
 * because the store outlives each test. Private helpers cover repeated steps: reaching the account
 * manager, handing an activity's result back to its caller, uploading a payment code, asking for
 * an SMS code and bonding a Bluetooth printer.
 */
package com.albefen.lcyg.czb.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ImageSpan;
import android.widget.NumberPicker;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;
import com.albefen.lcyg.czb.common.fragment.ChangeEmployeeFragment;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.enums.PrintSwitch;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.pay.activity.AccountAnnualFeeActivity;
import com.albefen.lcyg.czb.pay.activity.AccountPayActivity;
import com.albefen.lcyg.czb.recommend.activity.RecommendListActivity;
import com.albefen.lcyg.czb.recommend.activity.RecommendSubmitActivity;
import com.albefen.lcyg.czb.setting.activity.OrderCloseActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAccountDeleteActivity;
import com.albefen.lcyg.czb.setting.activity.SettingClearDataActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAboutUsActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAccountActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAccountChangePhoneActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAccountChangePwdActivity;
import com.albefen.lcyg.czb.setting.activity.SettingAccountManagerActivity;
import com.albefen.lcyg.czb.setting.activity.SettingPrintActivity;
import com.albefen.lcyg.czb.setting.activity.SettingPrintDevicesActivity;
import com.albefen.lcyg.czb.setting.activity.SettingSystemActivity;
import com.albefen.lcyg.czb.setting.activity.SettingTenantManagerActivity;
import com.albefen.lcyg.czb.setting.fragment.OrderCloseDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingChangeMsgPhoneDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingShowMultiQrCodeDialogFragment;
import com.albefen.lcyg.czb.setting.fragment.SettingWeChatQrDialogFragment;
import com.albefen.lcyg.czb.setting.activity.SettingGuideActivity;
import com.albefen.lcyg.czb.setting.activity.SettingHelpActivity;
import com.albefen.lcyg.czb.setting.activity.TenantMiniProgramActivity;
import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.setting.fragment.PrintPreviewDialogFragment;
import com.albefen.lcyg.fbj.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.employee.EmployeeManager;
import app.model.CurrentMonth;
import print.PrintManager;
import stubs.backend.Backend;
import stubs.printer.PrinterTransport;

/** Settings and account jobs from the side menu's 设置 group, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    /**
     * The main activity returned by sign-in. Every test starts its menu walk from here, and
     * switchEmployee also works in its side menu.
     */
    private Activity main;
    /**
     * A copy of the tenant row taken before the test changes anything. reset uses it to undo field
     * changes such as shop name, phones and fee money.
     */
    private JSONObject tenant;

    @Before
    public void logIn() throws Exception {
        // Taken before signIn and before any test step, so the copy holds the values the next test
        // expects.
        tenant = Screens.backend().store().tenant();
        // Stored before sign-in so the account screen's SMS top-up button has a link to open when
        // a test presses it.
        Screens.backend().store().setParam("msg_recharge_url", "https://pay.example/sms/recharge.html");
        main = Screens.signIn();
        // If sign-in landed anywhere else, every menu path in the tests would fail, so the test
        // stops here.
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        // Screens are closed first so that no screen is still talking to the store while its rows
        // are being put back.
        Screens.closeAll();
        // The stand-in lives as long as the JVM: the account goes back to how the next test expects it.
        JSONObject back = tenant.clone();
        // putIfAbsent keeps the snapshot's value for every key it already has and adds null for a
        // key only the current row has. For example, feeMoney set to 365 by a test becomes null if
        // the snapshot lacked it, and updateTenant then clears it.
        Screens.backend().store().tenant().keySet().forEach(k -> back.putIfAbsent(k, null));
        Screens.backend().store().updateTenant(back);
        JSONObject firstLogin = new JSONObject();
        firstLogin.put("password", null); // the admin's next login sets it again
        // The admin is found by employee code 0000. get(0) throws if the store has no such
        // employee, so that row must exist.
        String admin = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("id");
        Screens.backend().store().update("employees", admin, firstLogin);
        // Upgrade rows seeded by a test are removed so the next sign-in finds no newer version to
        // offer.
        Screens.backend().store().find("upgrades", Map.of()).forEach(u -> Screens.backend().store().remove("upgrades", u.getString("id")));
    }

    @Test
    public void businessSwitchAndNotificationPhone() throws Exception {
        // The two words are the side menu's group and the item within it.
        Activity system = Screens.openMenu(main, "设置", "系统设置");
        assertEquals(SettingSystemActivity.class, system.getClass());
        // Turning the switch on should store "1" under the config key, and the toast confirms that
        // the save was answered.
        Screens.click(system, R.id.allow_negative_inventory_switch_btn);
        Screens.await(() -> "1".equals(Screens.backend().store().config("ALLOW_NEGATIVE_INVENTORY")));
        Screens.await(() -> "设置成功".equals(Screens.toast()));

        assertEquals("消息接收号码", ((TextView) system.findViewById(R.id.phone_tv)).getHint().toString()); // no number yet: the row's word
        // With no number stored, the row shows only its hint, checked just above; tapping it opens
        // the change dialog.
        Screens.click(system, R.id.phone_tv);
        Fragment dialog = Screens.awaitValue(() -> Screens.shown(system, SettingChangeMsgPhoneDialogFragment.class));
        View v = dialog.requireView();
        this.<TextView>in(v, R.id.account_pwd_et).setText("123456");
        this.<TextView>in(v, R.id.account_new_phone_et).setText("13900000001");
        // The code is requested first. lastSmsCode has nothing for this number until the press
        // sends one.
        Screens.press(v.findViewById(R.id.code_btn));
        String code = Screens.awaitValue(() -> Screens.backend().lastSmsCode("13900000001"));
        this.<TextView>in(v, R.id.account_code_et).setText(code);
        Screens.press(v.findViewById(R.id.submit_btn));
        // The store is checked before the row, so a failure shows whether the save or only the
        // screen refresh went wrong.
        Screens.await(() -> "13900000001".equals(Screens.backend().store().tenant().getString("msgPhone")));
        Screens.await(() -> "13900000001".equals(Screens.text(system, R.id.phone_tv)));
    }

    @Test
    public void notificationPhoneTypedWithATrailingSpace() throws Exception {
        Activity system = Screens.openMenu(main, "设置", "系统设置");
        Screens.click(system, R.id.phone_tv);
        View v = Screens.awaitValue(() -> Screens.shown(system, SettingChangeMsgPhoneDialogFragment.class)).requireView();
        this.<TextView>in(v, R.id.account_pwd_et).setText("123456");
        this.<TextView>in(v, R.id.account_new_phone_et).setText("13900000003 "); // the code goes to the number without the space
        Screens.press(v.findViewById(R.id.code_btn));
        // The code is looked up under the number without the space. If the app sent to the untyped
        // form, this wait would never be satisfied.
        this.<TextView>in(v, R.id.account_code_et).setText(Screens.awaitValue(() -> Screens.backend().lastSmsCode("13900000003")));
        Screens.press(v.findViewById(R.id.submit_btn));
        // The saved phone must also be the trimmed number.
        Screens.await(() -> "13900000003".equals(Screens.backend().store().tenant().getString("msgPhone")));
    }

    @Test
    public void changePasswordRefusesWrongOldOne() throws Exception {
        Activity manager = accountManager();
        Screens.click(manager, R.id.account_pwd_layout);
        Activity pwd = Screens.awaitNext();
        assertEquals(SettingAccountChangePwdActivity.class, pwd.getClass());
        // A wrong old password. Both new fields agree, so the only reason to refuse is the old
        // one.
        fill(pwd, R.id.account_old_pwd_tv, "999999");
        fill(pwd, R.id.account_new_pwd_tv, "abc456");
        fill(pwd, R.id.account_renew_pwd_tv, "abc456");
        Screens.click(pwd, R.id.submit_btn);
        // The refusal comes as a dialog whose content text is compared next.
        MaterialDialog refused = Screens.awaitValue(Screens::confirmation);
        assertEquals("原密码错误", refused.getContentView().getText().toString());
        // The dialog is dismissed so the second submit below is not hidden behind it.
        Screens.press(refused.getActionButton(DialogAction.POSITIVE));

        // Only the old password changes on the second try. The new and repeated fields still hold
        // abc456.
        fill(pwd, R.id.account_old_pwd_tv, "abc123");
        Screens.click(pwd, R.id.submit_btn);
        Screens.await(pwd::isFinishing);
        assertEquals("密码修改成功", Screens.toast());
        String stored = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("password");
        // This comparison holds only because CryptoUtils.encrypt returns the same output for the
        // same input, so the store keeps the encrypted new password.
        assertEquals(CryptoUtils.encrypt("abc456"), stored);
        // The local employee cache must hold the same stored form as the backend.
        assertEquals(stored, EmployeeManager.getInstance().findByCode("0000").getPassword());
    }

    @Test
    public void printerSettingsPaperAndSwitches() throws Exception {
        Activity print = Screens.openMenu(main, "设置", "打印设置");
        assertEquals(SettingPrintActivity.class, print.getClass());
        Screens.click(print, R.id.cbx_print_price);
        // The default passed is true, so reading false proves the click turned the price switch
        // off.
        assertFalse(ConfigPrefs.getBoolean2(PrintSwitch.SALE_PRICE.getSpKey(), true));
        Screens.click(print, R.id.radio_58mm);
        // The default 0 differs from the size constant, so the assertion proves the radio button
        // wrote it.
        assertEquals(PrintManager.SIZE_58MM, ConfigPrefs.getInt2("printSize", 0));
        // With the 58 mm paper chosen, the horizontal direction is not offered.
        assertFalse(print.findViewById(R.id.direction_horizontal_radio).isEnabled());
        Screens.click(print, R.id.print_preview_layout);
        View preview = Screens.awaitValue(() -> Screens.shown(print, PrintPreviewDialogFragment.class)).requireView();
        // The preview's texts go into the message so a failure shows what the preview held.
        assertTrue(Screens.texts(preview).toString(), Screens.texts(preview).contains("单号:XS000001"));
    }

    @Test
    public void chooseBondedBluetoothPrinter() throws Exception {
        // Both a printer and a phone are bonded. The device list must keep only the printer.
        String address = bondPrinter("XP-58", "00:11:22:33:44:55");
        Activity print = Screens.openMenu(main, "设置", "打印设置");
        Screens.click(print, R.id.print_select_layout);
        Activity devices = Screens.awaitNext();
        assertEquals(SettingPrintDevicesActivity.class, devices.getClass());
        RecyclerView list = devices.findViewById(R.id.recycler_view);
        assertEquals(List.of("XP-58"), Screens.rows(list, R.id.print_device_name)); // the phone is left out
        // Row 0 is the only row, the printer named XP-58.
        Screens.tap(list, 0);
        assertEquals("打印机连接成功", Screens.awaitValue(Screens::toast));
        assertEquals(address, ConfigPrefs.getString("blueToothAddress"));
        // The tick on the chosen row shows that the address saved just above is the selected one.
        assertTrue(list.getChildAt(0).<CheckBox>findViewById(R.id.print_device_cbx).isChecked());
        // The device list is finished and popped so the following click lands on the print
        // settings screen.
        devices.finish();
        Screens.back();
        Screens.click(print, R.id.print_test_layout); // the test print reaches the printer
        // The bytes sent to the printer are decoded as GBK so the Chinese marker of the test print
        // can be compared as text.
        Screens.await(() -> new String(PrinterTransport.received(address), Charset.forName("GBK")).contains("(测试单)"));
    }

    @Test
    public void testPrintCarriesTheShopTelephone() throws Exception {
        // The printer is bonded under the shared printer address.
        bondPrinter("XP-58", Screens.PRINTER);
        // choosePrinter selects it from the main screen, so the test print below has somewhere to
        // go.
        Screens.choosePrinter(main);
        Activity print = Screens.openMenu(main, "设置", "打印设置");
        Screens.click(print, R.id.print_test_layout); // the telephone switch is on, as by default
        // The shop telephone line appears in the bytes the printer receives.
        Screens.await(() -> new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK")).contains("电话:0888-88888888"));
    }

    @Test
    public void helpGuideAndStaticQrScreens() throws Exception {
        Activity help = Screens.openMenu(main, "设置", "使用帮助");
        assertEquals(SettingHelpActivity.class, help.getClass());
        assertTrue(help.<ImageView>findViewById(R.id.image_view).getDrawable() != null); // the QR's placeholder
        assertEquals("使用指南", Screens.text(help, R.id.setting_info01));
        // The first info row opens the guide screen.
        Screens.click(help, R.id.setting_info01);
        Activity guide = Screens.awaitNext();
        assertEquals(SettingGuideActivity.class, guide.getClass());
        Spanned info = (Spanned) guide.<TextView>findViewById(R.id.info_text).getText();
        assertTrue(info.toString(), info.toString().contains("打开菜单"));
        assertEquals(1, info.getSpans(0, info.length(), ImageSpan.class).length); // the menu icon in place of its '#'
        // Each screen is finished and popped in turn, so the next menu walk starts from the main
        // screen.
        guide.finish();
        Screens.back();
        help.finish();
        Screens.back();

        Activity tenantQr = Screens.openMenu(main, "设置", "协同设备");
        assertEquals(TenantMiniProgramActivity.class, tenantQr.getClass());
        // Only the presence of an image is checked, not its content.
        assertTrue(tenantQr.<ImageView>findViewById(R.id.common_qr_iv).getDrawable() != null);
        tenantQr.finish();
        Screens.back();

        Screens.click(main, R.id.weChat_iv); // in the open side menu
        SettingWeChatQrDialogFragment qr = Screens.awaitValue(() -> Screens.shown(main, SettingWeChatQrDialogFragment.class));
        assertTrue(qr.requireView().<ImageView>findViewById(R.id.qr_iv).getDrawable() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the close button's click guard
        Screens.press(qr.requireView().findViewById(R.id.close_btn));
        // The dialog counts as closed once the screen no longer shows this fragment type.
        Screens.await(() -> Screens.shown(main, SettingWeChatQrDialogFragment.class) == null);
    }

    @Test
    public void annualFeeDuePaymentReachesAlipayWhichAnswersUnpaid() throws Exception {
        // Fee money of 365 is set before the account screen opens, so the screen reads it on load.
        // reset clears it afterwards.
        Screens.backend().store().updateTenant(JSONObject.of("feeMoney", 365));
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        // The fee text is filled in after the screen loads, so the test waits for its prefix
        // before comparing the whole text.
        Screens.await(() -> Screens.text(account, R.id.pay_free_info_tv).startsWith("去交费"));
        // The amount has two decimals, and ×1 follows it.
        assertEquals("去交费365.00×1", Screens.text(account, R.id.pay_free_info_tv));
        Screens.click(account, R.id.pay_free_info_tv);
        Activity fee = Screens.awaitNext();
        assertEquals(AccountAnnualFeeActivity.class, fee.getClass());
        assertEquals("365.00", Screens.text(fee, R.id.money_tip_tv));
        Screens.click(fee, R.id.submit_btn);
        // The submit press should create one fee order. The first found is taken and its total
        // must be 365.
        JSONObject order = Screens.awaitValue(() -> Screens.backend().store().find("fee-orders", Map.of()).stream().findFirst().orElse(null));
        assertEquals(365, order.getIntValue("totalAmount"));
        Activity back = Screens.awaitNext(); // Alipay's answer leads back to the fee dialog
        assertEquals("未支付", Screens.toast());
        assertEquals(AccountPayActivity.class, back.getClass());
        // The order read earlier must still show paid as false, matching the unpaid answer.
        assertFalse(order.getBooleanValue("paid"));
    }

    @Test
    public void referralWithPhotosSubmittedThenListed() throws Exception {
        // A platform tenant that the referral form can look up by its username. The three address
        // codes become the area text checked below.
        Screens.seed("platform-tenants", "{username:'13900000009',tenantName:'鲜果铺',marketName:'江南市场',tenantType:1,"
                + "firstAddress:'110000',secondAddress:'110100',thirdAddress:'110101',fourthAddress:'江南路8号'}");
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        Screens.click(account, R.id.sq_free_tv);
        Activity submit = Screens.awaitNext();
        assertEquals(RecommendSubmitActivity.class, submit.getClass());
        fill(submit, R.id.recommend_account_et, "13900000009");
        Screens.click(submit, R.id.ok_btn);
        // The lookup fills the form asynchronously, so the test waits for the name before reading
        // the other rows.
        Screens.await(() -> "鲜果铺".equals(Screens.text(submit, R.id.tenant_name_tv)));
        assertEquals("江南市场", Screens.text(submit, R.id.market_name_tv));
        assertEquals("北京市北京市东城区", Screens.text(submit, R.id.market_address_tv)); // the market's area
        assertEquals("江南路8号", Screens.text(submit, R.id.address_tv));

        // A slot's text turns the primary colour once its photo is uploaded. The wait in the loop
        // compares against this value.
        int picked = submit.getColor(R.color.colorPrimary);
        // Each of the four photo slots goes through the same steps: open the image dialog, choose
        // the camera, hand back the picture, and wait for the colour change.
        for (int slot : new int[]{R.id.submit_info_01, R.id.submit_info_02, R.id.submit_info_03, R.id.submit_info_04}) {
            Screens.click(submit, slot);
            Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_camera_btn));
            takePicture(submit);
            Screens.await(() -> submit.<TextView>findViewById(slot).getCurrentTextColor() == picked); // uploaded
        }
        Screens.click(submit, R.id.select_relation_tv);
        // tv0 is the dialog's first entry, and it must fill the relation row with 朋友.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.tv0));
        Screens.await(() -> "朋友".equals(Screens.text(submit, R.id.relation_tv)));
        Screens.click(submit, R.id.submit_btn);
        Screens.await(submit::isFinishing);
        // The first stored referral is taken, since only one is submitted in this test.
        JSONObject stored = Screens.backend().store().find("recommends", Map.of()).get(0);
        assertEquals("鲜果铺", stored.getString("targetTenantName"));
        assertEquals("朋友", stored.getString("relationship"));
        // All four photo fields must hold links under the backend's recommend- file prefix, so
        // every slot's upload reached the referral.
        for (String photo : new String[]{"marketImageUrl", "tenantImageUrl", "deviceImageUrl", "accountImageUrl"})
            assertTrue(photo, stored.getString(photo).startsWith(Screens.backend().baseUrl() + "api/files/recommend-"));
        // The submit screen has finished. back returns to the account screen for the list below.
        Screens.back();

        Screens.click(account, R.id.my_recommend_tv);
        Activity list = Screens.awaitNext();
        assertEquals(RecommendListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list loads asynchronously. Its name column prefixes the shop name with 店铺.
        Screens.await(() -> Screens.rows(rows, R.id.tenant_name_tv).equals(List.of("店铺: 鲜果铺")));
        // A fresh referral shows the reviewing state.
        assertEquals(List.of("审核中"), Screens.rows(rows, R.id.state_tv));
    }

    @Test
    public void accountOverviewSmsTopUpAndLogOut() throws Exception {
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        assertEquals("测试商行", Screens.text(account, R.id.account_shop_name_tv));
        // The account's phone is shown as signed in.
        assertEquals(Backend.PHONE, Screens.text(account, R.id.account_shop_phone_tv));

        Screens.click(account, R.id.recharge_msg_btn);
        // getNextStartedActivity removes the intent it returns, so it is read only once here.
        Intent browser = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link opens in a browser through ACTION_VIEW and carries a t= parameter after the
        // page name.
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://pay.example/sms/recharge-a.html?t="));

        // submit_btn on this screen starts log out, which asks for the password first.
        Screens.click(account, R.id.submit_btn);
        MaterialDialog ask = Screens.awaitValue(Screens::confirmation);
        ask.getInputEditText().setText("123456");
        Screens.press(ask.getActionButton(DialogAction.POSITIVE));
        // The lambda skips the password dialog itself and any dialog without content text, so only
        // the final notice is taken.
        MaterialDialog done = Screens.awaitValue(() -> {
            MaterialDialog d = Screens.confirmation();
            return d != null && d != ask && d.getContentView() != null ? d : null;
        });
        assertEquals("退出成功 请重新登录", done.getContentView().getText().toString());
        // A normal log out records one shift handover. logOutWithNoShiftStored checks the opposite
        // case.
        assertEquals(1, Screens.backend().store().find("shifts", Map.of()).size());
        Screens.press(done.getActionButton(DialogAction.POSITIVE));
        // Pressing the notice's button leads to the admin phone login screen.
        assertEquals(AdminPhoneLoginActivity.class, Screens.awaitNext().getClass());
    }

    @Test
    public void shopDetailsNameAndLogo() throws Exception {
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        Screens.click(account, R.id.account_tenant_tv);
        Activity shop = Screens.awaitNext();
        assertEquals(SettingTenantManagerActivity.class, shop.getClass());
        // The shop screen loads its details, so the test waits for the current name before
        // editing.
        Screens.await(() -> "测试商行".equals(Screens.text(shop, R.id.account_name_tv)));

        Screens.click(shop, R.id.account_name_layout);
        MaterialDialog name = Screens.awaitValue(Screens::confirmation);
        name.getInputEditText().setText("鲜果行");
        Screens.press(name.getActionButton(DialogAction.POSITIVE));
        // The name is saved in the store first, and then the screen shows it.
        Screens.await(() -> "鲜果行".equals(Screens.backend().store().tenant().getString("tenantName")));
        Screens.await(() -> "鲜果行".equals(Screens.text(shop, R.id.account_name_tv)));

        Screens.click(shop, R.id.account_logo_layout);
        // The logo row opens the same image dialog used for photos, and its camera button is
        // pressed.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_camera_btn));
        takePicture(shop);
        // awaitValue waits here until the tenant row has a logo link, which must sit under the
        // tenant- file prefix.
        String logo = Screens.awaitValue(() -> Screens.backend().store().tenant().getString("avatarLinkUrl"));
        assertTrue(logo, logo.startsWith(Screens.backend().baseUrl() + "api/files/tenant-"));
        Screens.await(() -> "上传完成".equals(Screens.toast()));
    }

    @Test
    public void ownIndustryNameIsAskedForBeforeTheDialogCloses() throws Exception {
        // Two industry entries are seeded. 其他, with dictValue 0 and index 1, becomes the second
        // popup row pressed below.
        String fruit = Screens.seed("dicts", "{dictCode:'industry',dictValue:'1',dictName:'水果',index:0}").getString("id");
        String own = Screens.seed("dicts", "{dictCode:'industry',dictValue:'0',dictName:'其他',index:1}").getString("id");
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        Screens.click(account, R.id.account_tenant_tv);
        Activity shop = Screens.awaitNext();
        // The shop name appears only after the industries have loaded, so the dialog then has
        // entries to show.
        Screens.await(() -> "测试商行".equals(Screens.text(shop, R.id.account_name_tv))); // after the industries
        Screens.click(shop, R.id.account_industry_layout);
        MaterialDialog industry = Screens.awaitValue(Screens::confirmation);
        // The industry field inside the dialog's custom view opens a popup list.
        Screens.press(in(industry.getCustomView(), R.id.account_industry_tv));
        ListView entries = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.press(entries.getChildAt(1)); // 其他: the shop names its own industry
        TextView name = in(industry.getCustomView(), R.id.account_industry_name_et);
        // Choosing 其他 reveals the name field. The test waits for it before pressing OK.
        Screens.await(name::isShown);
        Screens.press(industry.getActionButton(DialogAction.POSITIVE)); // not named yet
        assertEquals("请填写所属行业", Screens.toast());
        assertTrue(industry.isShowing()); // the choice stays, to be named
        name.setText("干货");
        Screens.press(industry.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> "干货".equals(Screens.backend().store().tenant().getString("industryName")));
        // The seeded dictionary rows are removed here because reset does not touch dicts.
        Screens.backend().store().remove("dicts", fruit);
        Screens.backend().store().remove("dicts", own);
    }

    @Test
    public void shopDetailsAreForTheSuperAdminOnly() throws Exception {
        // A second employee who holds all permissions. Even so, the account screen must be refused
        // to him.
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'李四',allPermission:1,enableFlag:true}").getString("id");
        // The local employee cache must know the new employee before the switch popup can list
        // him.
        Screens.await(() -> EmployeeManager.getInstance().findByCode("0001") != null);
        switchEmployee(clerkId, "888888");
        // tapMenu only taps, with no screen expected, since the tap should be refused.
        Screens.tapMenu(main, "设置", "账号信息"); // the account and its shop details are the super admin's
        MaterialDialog refused = Screens.awaitValue(Screens::confirmation);
        assertEquals("当前用户无操作权限", refused.getContentView().getText().toString());
        Screens.press(refused.getActionButton(DialogAction.POSITIVE));
        Screens.click(main, R.id.tenant_name_tv); // the shop's name at the menu's top
        // One second of main-looper time lets any pending click handler run before the test checks
        // that nothing was started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // peekNextStartedActivity leaves the queue as it is. null means the shop name click opened
        // no screen.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void paymentQrCodesUploadEnableReplaceDelete() throws Exception {
        Activity manager = accountManager();
        Screens.click(manager, R.id.account_alipay_layout);
        Fragment codes = Screens.awaitValue(() -> Screens.shown(manager, SettingShowMultiQrCodeDialogFragment.class));
        View page = codes.requireView();
        assertEquals("支付宝收款码", this.<TextView>in(page, R.id.title_tv).getText().toString());

        // The first upload on an empty page. px 1 is the value the stored code must carry.
        String first = uploadCode(manager, page, 1);
        Screens.press(page.findViewById(R.id.cbx)); // the page's code becomes the shop's Alipay code
        Screens.await(() -> first.equals(Screens.backend().store().tenant().getString("personalAlipayCodeLinkUrl")));
        assertTrue(this.<CheckBox>in(page, R.id.cbx).isChecked());

        String second = uploadCode(manager, page, 1); // replaces the page's code
        // A new upload gives a new file link.
        assertTrue(!second.equals(first));

        // The dialog is closed and opened again so the page is built from the store rather than
        // from the previous view.
        View reopened = reopenCodes(manager, (DialogFragment) codes).requireView();
        Screens.press(reopened.findViewById(R.id.qr_iv));
        // The latest dialog, opened by the image press, holds the delete button.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn));
        Screens.await(() -> alipayCodes().isEmpty());
        // With no code on the page, the enable checkbox can no longer be ticked.
        Screens.await(() -> !this.<CheckBox>in(reopened, R.id.cbx).isEnabled());

        TextView channel = manager.findViewById(R.id.wm_link_code_tv); // no channel chosen yet: the row shows its hint
        assertEquals("", channel.getText().toString());
        assertEquals("线上订单收款方式", String.valueOf(channel.getHint()));
        Screens.click(manager, R.id.wm_link_code_tv); // the channel online orders are paid through
        // The channel dialog is shown asynchronously, so the test waits for its Alipay button to
        // exist before pressing it.
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pay_zfb_btn)));
        // Choosing Alipay stores 1 as the tenant's online order channel, and the row then shows
        // 支付宝.
        Screens.await(() -> Screens.backend().store().tenant().getIntValue("wmLinkCode") == 1);
        Screens.await(() -> "支付宝".equals(Screens.text(manager, R.id.wm_link_code_tv)));
    }

    @Test
    public void changeLoginPhone() throws Exception {
        Activity manager = accountManager();
        Screens.click(manager, R.id.account_phone_layout);
        Activity phone = Screens.awaitNext();
        assertEquals(SettingAccountChangePhoneActivity.class, phone.getClass());
        fill(phone, R.id.account_pwd_tv, "123456");
        fill(phone, R.id.account_new_phone_tv, "13900000002");
        Screens.click(phone, R.id.code_btn);
        // The code is looked up under the new number, the one it was sent to.
        fill(phone, R.id.account_code_tv, Screens.awaitValue(() -> Screens.backend().lastSmsCode("13900000002")));
        Screens.click(phone, R.id.submit_btn);
        Screens.await(() -> "13900000002".equals(Screens.backend().store().tenant().getString("mobilePhone")));
        // The phone screen's result is handed back to the manager screen, which then shows the new
        // login phone.
        answer(phone, manager);
        assertEquals("13900000002", Screens.text(manager, R.id.phone_tv));
    }

    @Test
    public void employeeSwitchedOffIsListedThroughTheSpinnerAndSwitchedBackOn() throws Exception {
        // A second employee, enabled, who is switched off and back on below. The test removes him
        // at its end.
        String clerkId = Screens.seed("employees", "{employeeCode:'0009',employeeName:'张三',mobilePhone:'13900000009',enableFlag:true}").getString("id");
        Activity employees = Screens.openMenu(main, "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).contains("张三") && Screens.noCallInFlight()); // the spinner's first reload has come too
        // The admin's stored last login time comes from this test's sign-in.
        String login = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("lastLoginTime"); // this test's sign-in
        String shown = Screens.rows(list, R.id.last_login_time_tv).get(Screens.rows(list, R.id.name_tv).indexOf("管理员"));
        // The list shows a shortened form that must begin the stored value. String.valueOf turns a
        // missing time into the word null, so that case fails the assertion instead of throwing.
        assertTrue(shown + " of " + login, !shown.isEmpty() && String.valueOf(login).startsWith(shown));
        Screens.tap(list, Screens.rows(list, R.id.name_tv).indexOf("张三"));
        Activity edit = Screens.awaitNext();
        Screens.press(edit.findViewById(R.id.switch_button)); // 启用 off
        Screens.press(edit.findViewById(R.id.save_btn));
        // The edit screen's result goes back to the list, which reloads with the status filter
        // still set to enabled.
        answer(edit, employees);
        Screens.await(() -> !Screens.rows(list, R.id.name_tv).contains("张三")); // the enabled ones
        // The store now holds the flag as false.
        assertFalse(Screens.backend().store().get("employees", clerkId).getBooleanValue("enableFlag"));

        pickStatus(employees, "禁用");
        // With the disabled filter chosen, the list must hold only this employee, and no reload
        // may still be running.
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("张三")) && Screens.noCallInFlight()); // the disabled ones
        Screens.tap(list, 0);
        Activity again = Screens.awaitNext();
        Screens.press(again.findViewById(R.id.switch_button)); // 启用 on
        Screens.press(again.findViewById(R.id.save_btn));
        // The second save switches him back on. The list is then set back to enabled, and he must
        // appear again.
        answer(again, employees);
        Screens.await(() -> Screens.backend().store().get("employees", clerkId).getBooleanValue("enableFlag"));
        pickStatus(employees, "启用");
        Screens.await(() -> Screens.rows(list, R.id.name_tv).contains("张三"));
        // The seeded employee is removed here because reset does not clear employees.
        Screens.backend().store().remove("employees", clerkId);
    }

    /** Opens the title bar's status spinner and touches the entry with that word. */
    private static void pickStatus(Activity screen, String word) {
        // The spinner's entries appear in a popup window.
        Screens.click(screen, R.id.title_spinner);
        ListView entries = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the popup's laid-out children are searched, each of them a TextView holding one
        // entry's word.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (word.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                Screens.press(entries.getChildAt(i));
                return;
            }
        }
        // Reached when no child holds the word. The test fails with that message instead of
        // waiting.
        throw new AssertionError(word + " is not in the spinner");
    }

    @Test
    public void closeAndReopenMonth() throws Exception {
        // Worked example: run in March, the calendar moves to February, Calendar.MONTH gives 1,
        // and month becomes 2. Run in January, it moves to December of the year before, and month
        // becomes 12.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        int month = last.get(Calendar.MONTH) + 1; // last month, 1-based
        // The month string compared with the stored closed month below, in the form year-month.
        String closed = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(last.getTime());
        Activity manager = accountManager();
        Screens.click(manager, R.id.order_close_layout);
        Activity close = Screens.awaitNext();
        assertEquals(OrderCloseActivity.class, close.getClass());
        // The month's row and state view are looked up by built names, such as month_2_layout and
        // month_2_tv when month is 2.
        View monthRow = close.findViewById(close.getResources().getIdentifier("month_" + month + "_layout", "id", close.getPackageName()));
        TextView monthState = close.findViewById(close.getResources().getIdentifier("month_" + month + "_tv", "id", close.getPackageName()));
        Screens.await(() -> monthRow.getTag() != null); // this year's grid is shown, its months in order
        // Months 9 and 10 are laid out one above the other, not side by side.
        assertTrue(close.findViewById(R.id.month_9_layout).getBottom() <= close.findViewById(R.id.month_10_layout).getTop());
        Screens.click(close, R.id.title_popup_tv); // the title's year picker: last month's year (in January last year's grid)
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The year picker is reached through the dialog's custom frame: its first child, then that
        // child's first child.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        // Only when last month is December, that is when the test runs in January, is the picker
        // stepped back one year.
        if (month == 12) year.setValue(year.getValue() - 1);
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The title now names last month's year.
        assertEquals(last.get(Calendar.YEAR) + "年", Screens.text(close, R.id.title_popup_tv));

        // An operation flag of 1 on the row's tag marks the month as one that can be closed. The
        // wait also covers the grid reload after the year change.
        Screens.await(() -> monthRow.getTag() != null && ((CurrentMonth) monthRow.getTag()).getOprFlag() == 1);
        confirmMonth(close, monthRow);
        JSONObject row = Screens.awaitValue(() -> Screens.backend().store().find("order-close", Map.of()).stream().findFirst().orElse(null));
        // Only the first seven characters, year and month, are compared.
        assertEquals(closed, row.getString("closedMonth").substring(0, 7));
        Screens.await(() -> "已封账".equals(monthState.getText().toString()));

        // The same steps on a closed month reopen it. The row is removed from the store and the
        // state text empties.
        confirmMonth(close, monthRow);
        Screens.await(() -> Screens.backend().store().find("order-close", Map.of()).isEmpty());
        Screens.await(() -> monthState.getText().length() == 0);
    }

    @Test
    public void clearSalesAfterPasswordAndSmsChecks() throws Exception {
        // One sale so the clear has something to remove.
        Screens.seed("sales", "{saleCode:'XS0001',totalMoney:10}");
        Activity manager = accountManager();
        Screens.click(manager, R.id.clear_data_layout);
        Activity clear = Screens.awaitNext();
        assertEquals(SettingClearDataActivity.class, clear.getClass());
        fill(clear, R.id.password_edit, "123456");
        // newCode presses the code button and returns the fresh code sent to the account phone.
        fill(clear, R.id.captcha_edit, newCode(clear.findViewById(R.id.code_btn)));
        Screens.click(clear, R.id.submit_btn);
        // Only the dialog titled 确定清空数据 is taken, so earlier dialogs cannot be pressed by mistake.
        MaterialDialog confirm = Screens.awaitValue(() -> {
            MaterialDialog d = Screens.confirmation();
            return d != null && "确定清空数据".equals(d.getTitleView().getText().toString()) ? d : null;
        });
        for (int i = 0; i < 3; i++) { // it asks three times
            // Each press goes to the same dialog object, so that dialog must come back for each of
            // the three confirmations.
            Screens.press(confirm.getActionButton(DialogAction.POSITIVE));
        }
        Activity cleared = Screens.awaitNext();
        assertEquals(ClearDataActivity.class, cleared.getClass());
        // The seeded sale is gone from the store.
        assertTrue(Screens.backend().store().find("sales", Map.of()).isEmpty());
        // The clear screen ends with a notice that leads to login again.
        MaterialDialog notice = Screens.awaitValue(Screens::confirmation);
        assertEquals("账号已清空 请重新登录", notice.getContentView().getText().toString());
        Screens.press(notice.getActionButton(DialogAction.POSITIVE));
        assertEquals(AdminPhoneLoginActivity.class, Screens.awaitNext().getClass());
    }

    @Test
    public void clearSalesWithThePasswordTypedWithATrailingSpace() throws Exception {
        Screens.seed("sales", "{saleCode:'XS0002',totalMoney:10}");
        Activity manager = accountManager();
        Screens.click(manager, R.id.clear_data_layout);
        Activity clear = Screens.awaitNext();
        fill(clear, R.id.password_edit, "123456 "); // checked without the space, and sent so
        fill(clear, R.id.captcha_edit, newCode(clear.findViewById(R.id.code_btn)));
        Screens.click(clear, R.id.submit_btn);
        MaterialDialog confirm = Screens.awaitValue(() -> {
            MaterialDialog d = Screens.confirmation();
            return d != null && "确定清空数据".equals(d.getTitleView().getText().toString()) ? d : null;
        });
        for (int i = 0; i < 3; i++) {
            Screens.press(confirm.getActionButton(DialogAction.POSITIVE));
        }
        assertEquals(ClearDataActivity.class, Screens.awaitNext().getClass());
        // The clear still goes through, so the password with its trailing space was accepted.
        assertTrue(Screens.backend().store().find("sales", Map.of()).isEmpty());
    }

    @Test
    public void deleteAccountAfterPasswordAndSmsChecks() throws Exception {
        Activity manager = accountManager();
        Screens.click(manager, R.id.cancellation_account_layout);
        Activity delete = Screens.awaitNext();
        assertEquals(SettingAccountDeleteActivity.class, delete.getClass());
        fill(delete, R.id.first_edit_text, "123456");
        fill(delete, R.id.second_edit_text, newCode(delete.findViewById(R.id.code_btn)));
        Screens.click(delete, R.id.submit_btn); // the code is checked
        // After the code check, the second button counts down the presses still needed, starting
        // at 3.
        Screens.await(() -> Screens.text(delete, R.id.second_button).equals("确  定  3"));
        for (int i = 0; i < 2; i++) { // two more presses
            Screens.click(delete, R.id.submit_btn);
            ShadowLooper.idleMainLooper(); // the click guard lets the next one through
        }
        MaterialDialog last = Screens.awaitValue(Screens::confirmation);
        assertEquals("注销账号不可找回 谨慎操作!", last.getContentView().getText().toString());
        Screens.press(last.getActionButton(DialogAction.POSITIVE));
        // The last confirmation leads to the screen shown when there is no account.
        assertEquals(NoAccountActivity.class, Screens.awaitNext().getClass());
        // The tenant is marked deleted in the store.
        assertTrue(Screens.backend().store().tenant().getBooleanValue("delFlag"));
    }

    @Test
    public void aboutVersionCheckAppQrCodeAndShare() throws Exception {
        Activity about = Screens.openMenu(main, "设置", "关于我们");
        assertEquals(SettingAboutUsActivity.class, about.getClass());
        // Opening the page checks for a version; with no upgrade rows stored, the toast reports
        // the latest version.
        Screens.await(() -> "当前为最新版本".equals(Screens.toast()));
        Screens.await(Screens::noCallInFlight); // the sign-in's upgrade check is answered before the newer version is offered
        // A newer version seeded after that check. reset removes it for later tests.
        Screens.seed("upgrades", "{appType:'A',versionCode:268,versionName:'2.6.8',description:'修复问题'}");
        Screens.click(about, R.id.version_layout);
        // The version row, pressed again, now offers the update.
        Screens.await(() -> "有新版本，现在更新".equals(Screens.text(about, R.id.version_tip_tv)));

        ImageView qr = about.findViewById(R.id.app_qr_iv);
        // The QR image counts as ready once a bitmap at least 200 pixels wide is shown.
        Screens.await(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() >= 200);
        // Storage permission is granted first so saving the picture can proceed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(about, R.id.save_app_qr_tv);
        Screens.await(() -> "已保存到相册".equals(Screens.toast()));

        Screens.click(about, R.id.share_app_qr_tv);
        // The looper is idled so the share dialog is shown before its WeChat button is looked up.
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_btn));
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // no WeChat on this device

        Screens.installWeChat(); // now there is: the code's picture goes to a WeChat chat
        Screens.click(about, R.id.share_app_qr_tv);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_btn));
        // The share must start an activity in the WeChat package.
        Intent share = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the intent's extras with the SDK's own fromBundle, and its
        // fields are then checked.
        req.fromBundle(share.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The shared message carries an image with bytes in it.
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
    }

    /** Switches to another employee from the side menu's employee list (the menu stays open). */
    private void switchEmployee(String employeeId, String password) throws Exception {
        // The drawer holds the revise button that opens the employee popup.
        Screens.openDrawer(main);
        Screens.click(main, R.id.revise_btn);
        // The latest list popup window is the one the revise button opened.
        ListView employees = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        for (int i = 0; i < employees.getChildCount(); i++) { // the popup's row of the employee
            // Child i shows adapter position firstVisible plus i, so the offset matches a child to
            // its employee. The loop does not break, and if no row matches, nothing is pressed.
            if (((Employee) employees.getItemAtPosition(employees.getFirstVisiblePosition() + i)).getId().equals(employeeId)) {
                Screens.press(employees.getChildAt(i));
            }
        }
        // The change dialog is a ChangeEmployeeFragment. Its view is taken once the activity's
        // fragment manager holds it.
        View change = Screens.awaitValue(() -> ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChangeEmployeeFragment).findFirst().map(Fragment::getView).orElse(null));
        ((TextView) change.findViewById(R.id.login_password_et)).setText(password);
        Screens.press(change.findViewById(R.id.login_btn));
        // The switch counts as done when preferences hold the new employee's id.
        Screens.await(() -> employeeId.equals(ConfigPrefs.getString3("employeeID")));
    }

    /** Taps the button that asks for an SMS code to the account's phone; returns the new code. */
    private static String newCode(View button) throws Exception {
        // The last code already sent to this phone, possibly null. It lets the wait below tell a
        // new code from an old one.
        String before = Screens.backend().lastSmsCode(Backend.PHONE);
        Screens.press(button);
        return Screens.awaitValue(() -> {
            String code = Screens.backend().lastSmsCode(Backend.PHONE);
            // A new code must be non-null and differ from the earlier one. If before is null,
            // equals returns false and any code counts.
            return code != null && !code.equals(before) ? code : null;
        });
    }

    /** Taps the month and confirms closing or reopening it with the employee's password. */
    private void confirmMonth(Activity close, View monthRow) throws Exception {
        // Pressing the month row opens the password dialog, whether the month is being closed or
        // reopened.
        Screens.press(monthRow);
        View dialog = Screens.awaitValue(() -> Screens.shown(close, OrderCloseDialogFragment.class)).requireView();
        this.<TextView>in(dialog, R.id.password_et).setText("123456");
        assertTrue(this.<TextView>in(dialog, R.id.password_et).getTransformationMethod() instanceof PasswordTransformationMethod); // dots
        Screens.press(dialog.findViewById(R.id.dialog_ok_btn));
        // The wait ends only when no OrderCloseDialogFragment remains, so a second call finds a
        // fresh dialog rather than this one.
        Screens.await(() -> ((FragmentActivity) close).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof OrderCloseDialogFragment));
    }

    /** Takes a picture for the shown page's code and waits until the stand-in holds it there; returns its link. */
    private String uploadCode(Activity manager, View page, int px) throws Exception {
        Screens.press(page.findViewById(R.id.qr_iv));
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_camera_btn));
        // The codes held before the picture, so the wait below can tell when the upload has
        // changed them.
        List<JSONObject> before = alipayCodes();
        takePicture(manager);
        JSONObject code = Screens.awaitValue(() -> {
            List<JSONObject> now = alipayCodes();
            // Exactly one Alipay code must be stored, and it must differ from the earlier list. A
            // replacement therefore leaves a single row.
            return now.size() == 1 && !now.equals(before) ? now.get(0) : null;
        });
        // px is the value the caller expects the stored code to carry.
        assertEquals(px, code.getIntValue("px"));
        Screens.await(() -> this.<CheckBox>in(page, R.id.cbx).isEnabled() && Screens.noCallInFlight()); // the stand-in stores the code before it answers
        // The link is what the tenant row holds once this code becomes the shop's code.
        return code.getString("fileLinkUrl");
    }

    private static List<JSONObject> alipayCodes() {
        // Alipay codes are the tenant-files rows whose fileType is ALIPAY_CODE.
        return Screens.backend().store().find("tenant-files", Map.of("fileType", "ALIPAY_CODE"));
    }

    /** Closes the codes and opens them again from the account screen (the codes are loaded anew). */
    private Fragment reopenCodes(Activity manager, DialogFragment codes) throws Exception {
        Screens.press(codes.requireView().findViewById(R.id.close_btn)); // 关闭
        // The fragment's view is null once the dialog has gone, so the reopen below builds a new
        // one.
        Screens.await(() -> codes.getView() == null);
        Screens.click(manager, R.id.account_alipay_layout);
        return Screens.awaitValue(() -> Screens.shown(manager, SettingShowMultiQrCodeDialogFragment.class));
    }

    /** The picker's stand-in camera answers at once; its picture goes back to the screen that asked. */
    private static void takePicture(Activity caller) throws Exception {
        // The camera is the next activity started. Its result is handed to the caller the same way
        // as any other screen's.
        answer(Screens.awaitNext(), caller);
    }

    /** Once the screen on top finishes, its result goes back to the screen that started it. */
    private static void answer(Activity top, Activity caller) throws Exception {
        // The result code and intent are final only once the top screen is finishing.
        Screens.await(top::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(top);
        // The intent, code and result are read before back pops the screen.
        Intent asked = top.getIntent();
        int code = shadow.getResultCode();
        Intent result = shadow.getResultIntent();
        Screens.back();
        // receiveResult gives the caller its activity result for the intent that started the top
        // screen.
        Shadows.shadowOf(caller).receiveResult(asked, code, result);
    }

    /** A bonded Bluetooth printer on an enabled adapter, beside a bonded phone; returns the printer's address. */
    private static String bondPrinter(String name, String address) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Bluetooth connect and scan permissions are granted so the app may list bonded devices.
        app.grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        // getRemoteDevice gives a device for the address, which is named and classed below.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        Shadows.shadowOf(device).setName(name);
        // BluetoothClass is built from a parcel holding one int. setDataPosition(0) rewinds so
        // createFromParcel reads that int back.
        Parcel printerClass = Parcel.obtain();
        printerClass.writeInt(1664); // a printer
        printerClass.setDataPosition(0);
        Shadows.shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(printerClass));
        BluetoothDevice phone = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        Shadows.shadowOf(phone).setName("手机");
        Parcel phoneClass = Parcel.obtain();
        phoneClass.writeInt(524); // a smartphone
        phoneClass.setDataPosition(0);
        Shadows.shadowOf(phone).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(phoneClass));
        // Both devices are bonded, so the device list's filtering by class is what keeps the phone
        // out.
        Shadows.shadowOf(adapter).setBondedDevices(new HashSet<>(List.of(device, phone)));
        return address;
    }

    /** 设置 › 账号信息 › 账号管理, as the super admin. */
    private Activity accountManager() throws Exception {
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        assertEquals(SettingAccountActivity.class, account.getClass());
        Screens.click(account, R.id.account_manager_tv);
        Activity manager = Screens.awaitNext();
        assertEquals(SettingAccountManagerActivity.class, manager.getClass());
        // The username row shows the account phone once the manager screen has loaded.
        Screens.await(() -> Backend.PHONE.equals(Screens.text(manager, R.id.username_tv)));
        return manager;
    }

    private static void fill(Activity screen, int id, String text) {
        // Sets text directly on the view, without simulated typing.
        screen.<TextView>findViewById(id).setText(text);
    }

    /** The dialog fragment of this type the screen shows, once it is there. */
    private <T extends View> T in(View root, int id) {
        // The result type comes from the call site. A view of another type makes that call throw
        // ClassCastException, and a missing id gives null.
        return root.findViewById(id);
    }

    @Test
    public void deleteAccountCodeButtonCountsDownOnceACodeIsSent() throws Exception {
        Activity manager = accountManager();
        Screens.click(manager, R.id.cancellation_account_layout);
        Activity delete = Screens.awaitNext();
        fill(delete, R.id.first_edit_text, "123456");
        TextView code = delete.findViewById(R.id.code_btn);
        // newCode waits for the code to reach the store before returning.
        newCode(code);
        Screens.await(() -> "验证码已发送至您的手机".equals(Screens.toast()));
        ShadowLooper.idleMainLooper(); // the countdown's first tick
        assertFalse(code.isEnabled()); // no second code until the minute is over
        // The button text ends in seconds while the countdown runs.
        assertTrue(code.getText().toString(), code.getText().toString().endsWith("秒"));
    }

    @Test
    public void logOutWithNoShiftStored() throws Exception {
        Activity account = Screens.openMenu(main, "设置", "账号信息");
        ConfigPrefs.remove("handoverStartTime"); // as after an employee login that brought no handover start time
        ConfigPrefs.remove("handoverEndTime");
        // The shift count before log out. With no handover times stored, the count must stay the
        // same.
        int shifts = Screens.backend().store().find("shifts", Map.of()).size();
        Screens.click(account, R.id.submit_btn);
        MaterialDialog ask = Screens.awaitValue(Screens::confirmation);
        ask.getInputEditText().setText("123456");
        Screens.press(ask.getActionButton(DialogAction.POSITIVE));
        // The same filter as in the normal log out: the password dialog and dialogs without
        // content text are skipped.
        MaterialDialog done = Screens.awaitValue(() -> { // (before: nothing happened)
            MaterialDialog d = Screens.confirmation();
            return d != null && d != ask && d.getContentView() != null ? d : null;
        });
        assertEquals("退出成功 请重新登录", done.getContentView().getText().toString());
        assertEquals(shifts, Screens.backend().store().find("shifts", Map.of()).size()); // no shift to hand over
        Screens.press(done.getActionButton(DialogAction.POSITIVE));
        assertEquals(AdminPhoneLoginActivity.class, Screens.awaitNext().getClass());
    }

    @Test
    public void paymentQrCodeReplacedThenEnabledAndDeletedWithoutReopening() throws Exception {
        Activity manager = accountManager();
        Screens.click(manager, R.id.account_alipay_layout);
        View page = Screens.awaitValue(() -> Screens.shown(manager, SettingShowMultiQrCodeDialogFragment.class)).requireView();
        // The first code is uploaded and ticked, so it becomes the shop's Alipay code.
        String first = uploadCode(manager, page, 1);
        Screens.press(page.findViewById(R.id.cbx));
        Screens.await(() -> first.equals(Screens.backend().store().tenant().getString("personalAlipayCodeLinkUrl")));

        String second = uploadCode(manager, page, 1); // replaces the page's code
        Screens.await(() -> !this.<CheckBox>in(page, R.id.cbx).isChecked()); // the page shows the new code, not the shop's yet (before: the replaced one, ticked)
        Screens.press(page.findViewById(R.id.cbx));
        // Ticking the new code makes it the shop's code in place of the replaced one.
        Screens.await(() -> second.equals(Screens.backend().store().tenant().getString("personalAlipayCodeLinkUrl")));
        Screens.press(page.findViewById(R.id.qr_iv));
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn)); // the page's code, the one uploaded last
        // Deleting the last uploaded code leaves no Alipay codes in the store, without the dialog
        // being closed and opened again.
        Screens.await(() -> alipayCodes().isEmpty());
    }
}
