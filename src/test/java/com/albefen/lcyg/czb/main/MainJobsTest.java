/*
 * Exercises main-screen flows after a full sign-in: tests seed the backend store where needed,
 * call signIn to reach MainActivity, then click through screens with Screens and wait on the
 * backend store, local DAOs, started intents or dialogs for the outcome. State outlives a test in
 * statics and in the backend store, so the @After hook closes screens, removes upgrade offers,
 * re-enables employees, resets AppConfig.skipResumeSync and empties FileProvider's root cache.
 * Private fields are read by reflection through field and getBoolean to watch sync and badge
 * state. The main field holds the current MainActivity.
 */
package com.albefen.lcyg.czb.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.activity.ClearDataActivity;
import com.albefen.lcyg.czb.common.activity.AccountErrorActivity;
import com.albefen.lcyg.czb.login.activity.EmployeeLoginActivity;
import config.AppConfig;
import java.net.HttpURLConnection;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.albefen.lcyg.czb.core.http.HttpEventBus;
import java.net.URL;
import com.albefen.lcyg.czb.common.activity.NoAccountActivity;
import com.albefen.lcyg.czb.common.activity.ScannerActivity;
import com.albefen.lcyg.czb.common.activity.UpgradeActivity;
import com.albefen.lcyg.czb.login.activity.QRLoginActivity;
import com.by.lcyg.lib_zxing.activity.CaptureFragment;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.fragment.ChangeEmployeeFragment;
import com.albefen.lcyg.czb.employee.bean.Employee;
import com.albefen.lcyg.czb.shift.bean.Shift;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.core.ui.NumImageView;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DataSyncManager;
import com.albefen.lcyg.czb.login.activity.AdminPhoneLoginActivity;
import com.albefen.lcyg.czb.main.fragment.SaleFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.notification.activity.NotificationActivity;
import com.albefen.lcyg.czb.main.fragment.SupplyFragment;
import com.albefen.lcyg.czb.main.fragment.SzFragment;
import com.albefen.lcyg.czb.main.fragment.VipFragment;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.db2.ProductDao;
import app.dao.ShiftManager;
import app.dao.TenantInfoDao;
import stubs.backend.Backend;
import stubs.printer.PrinterTransport;
import app.employee.EmployeeManager;
import app.vip.VipManager;

/** Main-screen jobs (tabs, menu, sync, shifts, notices, error screens, upgrade, printing, sharing) after a real sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Set by signIn and replaced after a recreate; the helpers shownTab and menuLabels read it, so
     * they need signIn to have run first.
     */
    private Activity main;

    @After
    public void reset() throws Exception {
        // Screens are closed before the backend store is cleaned, so no open screen is still
        // syncing while records change.
        Screens.closeAll();
        // Every offer is removed by its id, so the next test's upgrade check finds none unless
        // that test seeds one.
        for (JSONObject offer : Screens.backend().store().find("upgrades", Map.of())) { // a newer version stays offered otherwise
            Screens.backend().store().remove("upgrades", offer.getString("id"));
        }
        // enableFlag true is written back on every employee record, whether or not the test
        // changed it.
        for (JSONObject employee : Screens.backend().store().find("employees", Map.of())) { // a test may stop one
            Screens.backend().store().update("employees", employee.getString("id"), JSONObject.of("enableFlag", true));
        }
        AppConfig.skipResumeSync = false; // a WeChat share leaves it on; then the next test's screen-off would keep MQTT running
        // A new process knows no file-provider roots yet; a test's folders are not the next one's.
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
    }

    @Test
    public void tabsSwitchGatedMenuGroupsShowWhenOnAndSaleBackDateIsSet() throws Exception {
        signIn();
        // tabs and shown are parallel arrays indexed together; the sale tab comes last, so it is
        // the tab left showing for the rest of the test.
        int[] tabs = {R.id.tab_supply_tv, R.id.tab_vip_tv, R.id.tab_sz_tv, R.id.tab_sale_tv};
        Class<?>[] shown = {SupplyFragment.class, VipFragment.class, SzFragment.class, SaleFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Screens.click(main, tabs[i]);
            // Idling the main looper lets the tab's fragment transaction run before the shown
            // fragment is read.
            ShadowLooper.idleMainLooper();
            assertEquals(shown[i], shownTab().getClass());
        }

        // The menu group is hidden until the ALLOW_BASKET config is on; the test waits because the
        // config reaches the device asynchronously.
        assertFalse(menuLabels().contains("销售押筐"));
        Screens.backend().store().setConfig(Map.of("ALLOW_BASKET", "1")); // reaches the device by MQTT
        Screens.await(() -> menuLabels().contains("销售押筐"));

        Screens.tapMenu(main, "销售", "销售补单");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Picks yesterday in the back-date picker; %tF formats the same day as year-month-day, the
        // form expected both in the insertDate pref and after the 补单 prefix in the title.
        Screens.pickBackDate(yesterday);
        String date = String.format("%tF", yesterday);
        assertEquals(date, ConfigPrefs.getString3("insertDate"));
        assertEquals("补单" + date, Screens.text(main, R.id.title_text_tv));

        // Recreating the activity rebuilds its fragments; exactly one fragment in main_container
        // may be visible afterwards, and it must be the sale tab.
        Screens.top().recreate(); // as on a configuration change: each tab comes back once, the sale tab alone shown
        // The old activity instance is gone after recreate, so main is re-read from the top
        // screen.
        main = Screens.top().get();
        assertEquals(1, ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_container && !f.isHidden()).count());
        assertEquals(SaleFragment.class, shownTab().getClass());
    }

    @Test
    public void timerSyncAfterScreenOnThenMqttPushesDeleteAndClear() throws Exception {
        signIn();
        VipManager vips = VipManager.getInstance();
        // Seeds a customer and waits for it to reach the local store, which shows the push path is
        // live before the screen goes off.
        String kept = Screens.seed("vips", "{vipCode:'0001',vipName:'老王',enableFlag:true}").getString("id");
        Screens.await(() -> vips.findById(kept) != null);
        Screens.await(Screens::noCallInFlight); // no sync of the sign-in answers after the changes below

        // Screen off: MQTT and the timer stop, so changes made meanwhile come only by the incremental sync.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the screen-off broadcast's receiver on the main looper before the backend changes
        // below are made.
        ShadowLooper.idleMainLooper();
        // One removal and one addition are made while the device is off; neither should reach it
        // until the screen comes back on.
        Screens.backend().store().remove("vips", kept);
        String added = Screens.seed("vips", "{vipCode:'0002',vipName:'小李',enableFlag:true}").getString("id");
        Field releasing = field(DataSyncManager.class, "releasing");
        // The private releasing flag of DataSyncManager is polled until false, which the test
        // takes as the MQTT client having finished disconnecting.
        Screens.await(() -> !getBoolean(releasing, DataSyncManager.getInstance())); // the MQTT client has disconnected
        // Nothing added while off has reached the device yet, since pushes are stopped.
        assertNull(vips.findById(added));
        // Pausing then resuming main stands in for the screen coming back on and restarts the
        // timer.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main); // screen on: the timer starts
        // Both changes arrive together only through the incremental sync, because no push was sent
        // for them.
        Screens.await(() -> vips.findById(added) != null && vips.findById(kept) == null);
        assertEquals("小李", vips.findById(added).getVipName());
        // subscribed again, and each screen-on sync has answered (main screens left by earlier tests sync too): a later
        // answer would bring 小李2 before its push comes, or bring it back after its removal
        Screens.await(() -> Screens.backend().hasSubscriber() && Screens.noCallInFlight());

        // The MQTT push: a deletion, then the order to clear the device.
        Screens.await(() -> {
            // The update is repeated on every poll because a push sent before the client
            // reconnects is missed; once the new name shows locally, the push path is known to
            // work again.
            Screens.backend().store().update("vips", added, JSONObject.of("vipName", "小李2"));
            return "小李2".equals(vips.findById(added).getVipName()); // connected again
        });
        Screens.backend().store().remove("vips", added);
        // A backend removal is expected to delete the customer locally through its push.
        Screens.await(() -> vips.findById(added) == null);
        Screens.backend().clearDevices(null);
        // Clearing devices opens ClearDataActivity, and the local tenant record is already gone
        // when it shows.
        assertEquals(ClearDataActivity.class, Screens.awaitNext().getClass());
        assertNull(TenantInfoDao.create().findFirst());
        // Confirming the clear dialog leads to the admin phone login screen.
        Screens.press(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(AdminPhoneLoginActivity.class, Screens.awaitNext().getClass());
    }

    @Test
    public void switchEmployeeKeepsTheShiftAndExitHandsItOver() throws Exception {
        signIn();
        // The admin's id is read before the switch, since employeeID is expected to change once
        // the clerk logs in.
        String adminId = ConfigPrefs.getString3("employeeID");
        // Seeds a clerk and waits until it is synced, so the switch popup can list it.
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'李四',enableFlag:true}").getString("id");
        Screens.await(() -> EmployeeManager.getInstance().findByCode("0001") != null);

        Screens.openDrawer(main);
        Screens.click(main, R.id.revise_btn);
        ListView employees = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // A ListView's child i shows adapter position getFirstVisiblePosition() + i, so the
        // child's item is looked up at that offset before comparing ids.
        for (int i = 0; i < employees.getChildCount(); i++) { // the popup's row of the clerk
            if (((Employee) employees.getItemAtPosition(employees.getFirstVisiblePosition() + i)).getId().equals(clerkId)) {
                Screens.press(employees.getChildAt(i));
            }
        }
        // The password dialog is a fragment added asynchronously, so the test polls the fragment
        // manager until a ChangeEmployeeFragment appears.
        Fragment change = Screens.awaitValue(() -> ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChangeEmployeeFragment).findFirst().orElse(null));
        View dialog = change.getView();
        // Pressing login with an empty password must only show the empty-password toast.
        Screens.press(dialog.findViewById(R.id.login_btn));
        ShadowLooper.idleMainLooper();
        assertEquals("密码不能为空", Screens.toast());
        ((TextView) dialog.findViewById(R.id.login_password_et)).setText("888888");
        assertTrue(((TextView) dialog.findViewById(R.id.login_password_et)).getTransformationMethod() instanceof PasswordTransformationMethod); // dots
        Screens.press(dialog.findViewById(R.id.login_btn));
        // The switch is done when employeeCode in the prefs turns to 0001; the drawer button then
        // shows the clerk's name.
        Screens.await(() -> "0001".equals(ConfigPrefs.getString3("employeeCode")));
        assertEquals("李四", Screens.text(main, R.id.revise_btn));
        // get(0) needs at least one stored shift; the first one is expected to still be the
        // admin's.
        Shift adminShift = ShiftManager.getInstance().getAll().get(0); // the admin's shift is kept on the device
        assertEquals(adminId, adminShift.getCreatedUser());

        Screens.click(main, R.id.exit_btn);
        // Confirming exit is expected to post a shift to the backend under the clerk's id and then
        // finish main.
        Screens.press(Screens.confirmation().getActionButton(DialogAction.POSITIVE));
        JSONObject handedOver = Screens.awaitValue(() -> Screens.backend().store().find("shifts", Map.of()).stream().findFirst().orElse(null));
        assertEquals(clerkId, handedOver.getString("employeeId"));
        Screens.await(main::isFinishing);
    }

    @Test
    public void unreadAnnouncementsPutAPointOnTheMenuButtonUntilRead() throws Exception {
        // Announcements are seeded before sign-in, so the sign-in's fetch already finds two
        // unread.
        Screens.seed("announcements", "{content:'系统将于今晚升级',createdTime:'2026-01-02 08:00:00'}");
        Screens.seed("announcements", "{content:'新功能上线',createdTime:'2026-01-03 09:30:00'}");
        signIn();
        NumImageView menuButton = main.findViewById(R.id.title_back_btn);
        Field point = field(NumImageView.class, "showPoint");
        // showPoint is private in NumImageView, so the badge is read by reflection until it turns
        // on.
        Screens.await(() -> getBoolean(point, menuButton));

        Screens.openDrawer(main);
        Screens.click(main, R.id.notification_iv);
        Activity notices = Screens.awaitNext();
        assertEquals(NotificationActivity.class, notices.getClass());
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // Waits for more than one row, so both seeded announcements are loaded before their texts
        // are compared in order.
        Screens.await(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(List.of("系统将于今晚升级", "新功能上线"), Screens.rows(list, R.id.doc_content_tv));
        notices.finish();
        Screens.back();
        // After the notices screen closes and main resumes, the badge point is expected to turn
        // off.
        Screens.await(() -> !getBoolean(point, menuButton));
    }

    @Test
    public void saleReceiptReachesTheChosenPrinterInGbk() throws Exception {
        // Seeds a walk-in customer, a unit, a type and one product sold by package at 10.0 with
        // 100 in stock.
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        // The printer is paired before sign-in, so the device list in print settings shows it.
        Screens.pairPrinter();
        signIn();

        // The printer is chosen in the print settings.
        Activity settings = Screens.openMenu(main, "设置", "打印设置");
        Screens.click(settings, R.id.print_select_layout);
        Activity devices = Screens.awaitNext();
        RecyclerView list = devices.findViewById(R.id.recycler_view);
        assertEquals(List.of("XP-58"), Screens.rows(list, R.id.print_device_name));
        // Tapping the only listed device connects to it; the connection toast is awaited because
        // connecting is asynchronous.
        Screens.tap(list, 0);
        assertEquals("打印机连接成功", Screens.awaitValue(Screens::toast));
        devices.finish();
        Screens.back();
        settings.finish();
        Screens.back();
        // Each opened screen is finished and backed out of, and the drawer closed, so taps reach
        // the sale tab again.
        Screens.closeDrawer(main); // the side menu is still open over the sale tab

        // A sale paid in cash prints its receipt.
        RecyclerView products = main.findViewById(R.id.product_recycler_view);
        // Waits for the first product row to be laid out, then presses its layout1 area to open
        // the count screen.
        Screens.press(Screens.awaitValue(() -> products.getChildCount() > 0 ? products.getChildAt(0) : null).findViewById(R.id.layout1));
        Activity count = Screens.next(1);
        // 3 packages at 10.0 each make the 30.00 the receipt is later expected to show.
        count.<EditText>findViewById(R.id.count_et).setText("3");
        Screens.pressOk(count);
        Screens.await(count::isFinishing);
        Screens.back();
        Screens.click(main, R.id.submit_btn);
        ShadowLooper.idleMainLooper();
        // The cart dialog's own submit button opens the payment screen, where cash is chosen and
        // confirmed.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.next(1);
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        // The printer's received bytes are decoded as GBK on each poll until the amount line
        // appears, because the receipt may still be arriving.
        String receipt = Screens.awaitValue(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("金额:30.00") ? text : null;
        });
        // The whole receipt is passed as the failure message, so a mismatch shows what was
        // printed.
        assertTrue(receipt, receipt.contains("测试商行") && receipt.contains("客户:散客"));
    }

    @Test
    public void newerVersionDownloadsAndOpensTheInstaller() throws Exception {
        signIn();
        // Waits for in-flight calls to end, so the sign-in's upgrade check cannot answer after the
        // new offer is seeded and hide it.
        Screens.await(Screens::noCallInFlight); // the sign-in's upgrade check is answered before the newer version is offered
        // These bytes are the whole downloaded file; the test later compares the saved file
        // against them byte for byte.
        byte[] apk = "PK new version 2.6.8".getBytes(StandardCharsets.UTF_8);
        // The file's content is sent Base64-encoded in the seed JSON, so it decodes back to the
        // exact bytes above.
        Screens.seed("files", "{name:'lcyg-2.6.8.apk',content:'" + Base64.getEncoder().encodeToString(apk) + "'}");
        // appPath points at the seeded file on the backend's files route, so the download has an
        // apk to fetch.
        Screens.seed("upgrades", "{appType:'A',versionCode:268,versionName:'2.6.8',description:'修复问题',appPath:'"
                + Screens.backend().baseUrl() + "api/files/lcyg-2.6.8.apk'}"); // the stand-in now offers it
        Activity about = Screens.openMenu(main, "设置", "关于我们");
        // The about screen's tip text changes once the upgrade check finds version 268.
        Screens.await(() -> "有新版本，现在更新".equals(Screens.text(about, R.id.version_tip_tv)));
        Screens.click(about, R.id.version_layout);
        Activity upgrade = Screens.awaitNext();
        assertEquals(UpgradeActivity.class, upgrade.getClass());
        MaterialDialog offer = Screens.awaitValue(Screens::confirmation);
        assertEquals("2.6.8", ((TextView) offer.getCustomView().findViewById(R.id.version_name)).getText().toString());
        // Accepting the offer starts the download and the install flow.
        Screens.press(offer.getActionButton(DialogAction.POSITIVE));

        // Installing needs the permission to install unknown apps: its settings page opens first.
        Intent settings = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The first activity started is the unknown-app-sources settings page, since installing is
        // not yet allowed.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Allows package installs on the shadow package manager, then returns from the settings
        // page with RESULT_CANCELED; the test expects the install to go ahead anyway.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Shadows.shadowOf(upgrade).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Intent install = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The install intent carries the apk MIME type, and the downloaded file sits under the
        // app's external Downloads folder with the offered name.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "lcyg-2.6.8.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        // The upgrade screen finishes once the installer is started.
        assertTrue(upgrade.isFinishing());

        // The system's download-complete notice opens the installer on the same package.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // A later download-complete broadcast is expected to start the installer again on the same
        // content URI.
        Intent again = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(install.getData(), again.getData());
    }

    @Test
    public void newerVersionWithoutAnApkAddressLeavesItsPage() throws Exception {
        signIn();
        Screens.await(Screens::noCallInFlight);
        // appPath ends in download rather than an apk file, so nothing installable is offered.
        Screens.seed("upgrades", "{appType:'A',versionCode:268,versionName:'2.6.8',description:'修复问题',appPath:'"
                + Screens.backend().baseUrl() + "download'}"); // a download page, not an apk
        Activity about = Screens.openMenu(main, "设置", "关于我们");
        Screens.await(() -> "有新版本，现在更新".equals(Screens.text(about, R.id.version_tip_tv)));
        Screens.click(about, R.id.version_layout);
        Activity upgrade = Screens.awaitNext();
        assertEquals(UpgradeActivity.class, upgrade.getClass());
        // Accepting the offer must finish the upgrade screen rather than leave it open.
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(upgrade::isFinishing); // (before: a blank page that back does not leave)
    }

    @Test
    public void webConsoleLoginByScannedQrCode() throws Exception {
        signIn();
        // Grants the camera permission up front, so the scanner screen opens its capture fragment.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Screens.openDrawer(main);
        Screens.click(main, R.id.scanner_iv);
        Activity scanner = Screens.awaitNext();
        assertEquals(ScannerActivity.class, scanner.getClass());
        // The capture fragment is added asynchronously, so the test polls the scanner's fragment
        // manager for it.
        CaptureFragment camera = Screens.awaitValue(() -> ((FragmentActivity) scanner).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CaptureFragment).map(f -> (CaptureFragment) f).findFirst().orElse(null));
        // Feeds the scanned text to the fragment directly; its tk parameter is the ticket later
        // expected in the backend's qr-logins record.
        camera.scan("https://app.example/login?t=l&tk=T-1001&tt=2&u=" + Backend.PHONE); // the console's code
        Activity confirm = Screens.awaitNext();
        assertEquals(QRLoginActivity.class, confirm.getClass());
        // The scanner finishes once it hands off to the confirmation screen.
        assertTrue(scanner.isFinishing());
        Screens.click(confirm, R.id.login_btn); // 确认登录
        // Confirming writes one qr-logins record, carrying the ticket and the signed-in employee's
        // code 0000.
        JSONObject login = Screens.awaitValue(() -> Screens.backend().store().find("qr-logins", Map.of()).stream().findFirst().orElse(null));
        assertEquals("T-1001", login.getString("ticket"));
        assertEquals("0000", login.getString("employeeCode"));
        Screens.await(confirm::isFinishing);
    }

    @Test
    public void saleDocumentImageAndMiniProgramCardReachWeChat() throws Exception {
        // Installs WeChat and seeds one cash sale, so the sale detail list has a document to
        // share.
        Screens.installWeChat();
        Screens.seed("sales", "{id:'s-share',delFlag:false,saleCode:'202612170009',documentType:'XS',state:1,vipId:'v0',vipCode:'0000',"
                + "createdTimestamp:" + System.currentTimeMillis() + ",totalCount:3,totalSaleMoney:30,totalMoney:30,realMoney:30,"
                + "payList:[{payMode:'XJ',money:30}],productList:[{productId:'p1',productName:'苹果',productUnitName:'箱',productCount:3,"
                + "productPrice:10,saleMoney:30,saleMode:2,unpackFlag:false}]}");
        signIn();

        // A sale document as a long image: written to the cache, handed to WeChat by a content link.
        Activity docs = Screens.openMenu(main, "销售", "销售明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // Waits for a document header row and taps that row's position.
        Screens.tap(list, Screens.awaitValue(() -> firstDocument(list)));
        Activity detail = Screens.awaitNext();
        // The share button is pressed only once the detail list has an adapter, which the test
        // takes as the document being loaded.
        Screens.await(() -> detail.<RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null); // the document is loaded
        Screens.click(detail, R.id.share_btn);
        // The share is sent as an intent to WeChat's entry activity; its extras are decoded back
        // into a SendMessageToWX.Req.
        Intent image = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", image.getComponent().getClassName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(image.getExtras());
        // The message must go to a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String link = ((WXImageObject) req.message.mediaObject).imagePath;
        // The image goes as a content URI under the app's file provider share_file path; its last
        // segment names the cache file, which must be non-empty.
        assertTrue(link, link.startsWith("content://com.albefen.lcyg.fbj.file_provider/share_file/"));
        File shared = new File(RuntimeEnvironment.getApplication().getCacheDir(), "share_file/" + Uri.parse(link).getLastPathSegment());
        assertTrue(shared.length() > 0);
        detail.finish();
        // The detail and list screens are finished and backed out of before the next menu is
        // opened.
        Screens.back();
        docs.finish();
        Screens.back();

        // The shop's mini-program card, opening the shop's page.
        Activity code = Screens.openMenu(main, "小程序", "小程序码");
        Screens.click(code, R.id.share_btn);
        Intent card = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        req = new SendMessageToWX.Req();
        req.fromBundle(card.getExtras());
        WXMiniProgramObject program = (WXMiniProgramObject) req.message.mediaObject;
        // The mini-program path ends in the tenant's openId, read from the backend store's tenant
        // record.
        assertEquals("/pages/index/index.html?scene=" + Screens.backend().store().tenant().getString("openId"), program.path); // the SDK adds .html
        assertEquals("店铺【测试商行】邀您预约下单", req.message.title);
        assertTrue(req.message.thumbData.length > 0); // the card's picture
    }

    @Test
    public void lostSessionOfAStoppedEmployeeShowsAccountErrorThenEmployeeLogin() throws Exception {
        // Clears earlier tests' listeners and the bus's guard before signing in, so the refused
        // call below reaches this test's App.
        onlyThisAppHearsHttpErrors();
        signIn();
        // The sign-in's own calls finish first, so only calls made after the backend changes meet
        // the refusal.
        Screens.await(Screens::noCallInFlight); // the sign-in's own calls are not the ones refused
        String admin = ConfigPrefs.getString3("employeeID");
        // Disables the signed-in admin on the backend, then ends its session by calling logout
        // with the app's token header.
        Screens.backend().store().update("employees", admin, JSONObject.of("enableFlag", false)); // stopped on the console
        HttpURLConnection logout = (HttpURLConnection) new URL(Screens.backend().baseUrl() + "api/tenant/logout").openConnection();
        logout.setRequestProperty("token", AppConfig.token); // and its session ended there
        // The logout call must succeed before the app's next call is made.
        assertEquals(200, logout.getResponseCode());

        // Opening account info makes a call that fails, is retried with a new sign-in, and is
        // refused for the disabled admin.
        Screens.openMenu(main, "设置", "账号信息"); // its next call signs in again, and is refused
        assertEquals(AccountErrorActivity.class, Screens.awaitNext().getClass());
        MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号信息已失效 请重新登录", notice.getContentView().getText().toString());
        // Confirming the account error notice leads to the employee login screen.
        Screens.press(notice.getActionButton(DialogAction.POSITIVE));
        assertEquals(EmployeeLoginActivity.class, Screens.awaitNext().getClass());
        Screens.await(Screens::noCallInFlight); // its refused calls end here, not in the next test's sign-in
    }

    @Test
    public void reopeningACustomersLastSaleSyncsOnDemandFirst() throws Exception {
        // Seeds one customer, two products, tares switched on and a past sale for that customer: 2
        // apples at 10, and bananas at net weight 6 at 5.
        Screens.seed("vips", "{id:'v1',vipCode:'0001',vipName:'张三',enableFlag:true,allowCredit:false,px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',saleMode:2,supplyMode:2,enableFlag:true,inventoryCount:100,px:1}");
        Screens.seed("products", "{id:'p2',productCode:'0002',productName:'香蕉',saleMode:1,supplyMode:1,weightPrice:5,enableFlag:true,inventoryWeight:100,px:2}");
        // ALLOW_PEEL turns on tares, so the bananas' peel fields are used when the sale is
        // reopened.
        Screens.backend().store().setConfig(Map.of("ALLOW_PEEL", "1")); // tares on
        JSONObject last = Screens.seed("sales", "{saleCode:'202612170010',documentType:'XS',state:1,vipId:'v1',vipCode:'0001',createdTimestamp:"
                + System.currentTimeMillis() + ",productList:[{productId:'p1',productName:'苹果',productCount:2,productPrice:10,saleMode:2,unpackFlag:false},"
                + "{productId:'p2',productName:'香蕉',productWeight:6,productPrice:5,saleMode:1,supplyMode:1,peelFlag:true,peelCount:2,unitPeelWeight:1,"
                + "peelWeight:2,peelFlag2:true,peelWeight2:1,unpackFlag:false}]}"); // bananas weighed at 9 with 2 × 1 peel and 1 second peel, stored at their net 6
        signIn();
        Screens.click(main, R.id.select_layout); // the sale tab's customer
        Activity pick = Screens.awaitNext();
        RecyclerView vips = pick.findViewById(R.id.recycler_view);
        // Waits for more than one customer row, then taps each row named 张三; the seeded walk-in
        // customer is among the rows.
        List<?> customers = Screens.awaitValue(() -> vips.getAdapter() != null && vips.getAdapter().getItemCount() > 1
                ? ((BaseQuickAdapter<?, ?>) vips.getAdapter()).getData() : null);
        for (int i = 0; i < customers.size(); i++) {
            if ("张三".equals(((Vip) customers.get(i)).getVipName())) Screens.tap(vips, i);
        }
        Screens.await(pick::isFinishing);
        // The picker's result code and intent are read off its shadow and handed to main by
        // receiveResult with the picker's own launch intent, so main handles them as an activity
        // result.
        int code = Shadows.shadowOf(pick).getResultCode();
        Intent picked = Shadows.shadowOf(pick).getResultIntent();
        Screens.back();
        Shadows.shadowOf(main).receiveResult(pick.getIntent(), code, picked);
        assertEquals("张三", Screens.text(main, R.id.select_tv));
        View window = main.getWindow().getDecorView(); // 复用 dragged in one move past the tab's bottom left corner stays whole on the tab
        // Drags the reuse button by minus the window's width and plus its height from its centre,
        // so it goes past the bottom-left corner in a single move.
        drag(main.findViewById(R.id.sale_reuse_layout), -window.getWidth(), window.getHeight());

        // Screen off: pushes and the timer stop, so the product stopped meanwhile reaches the device only by a sync.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Field releasing = field(DataSyncManager.class, "releasing");
        // Waits for the MQTT client to disconnect, so the product change below can only arrive by
        // a sync.
        Screens.await(() -> !getBoolean(releasing, DataSyncManager.getInstance()));
        // Disables the apple product on the backend while pushes are stopped.
        Screens.backend().store().update("products", "p1", JSONObject.of("enableFlag", false));
        // Reopening the last sale is expected to sync first, so the disabled apple blocks it with
        // a dialog naming the product.
        Screens.click(main, R.id.sale_reuse_layout); // the customer's last sale again
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "[苹果]被禁用，不能继续".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        // The local product row is disabled too, which shows the on-demand sync has run before the
        // check.
        assertFalse(ProductDao.create().findById("p1").getEnableFlag());

        Screens.press(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Re-enables the apple, so the next reuse can load the whole sale.
        Screens.backend().store().update("products", "p1", JSONObject.of("enableFlag", true)); // sold again
        Screens.click(main, R.id.sale_reuse_layout);
        // Expected total: apples 2 × 10 = 20 plus bananas 6 × 5 = 30 gives 50.00; the weight shows
        // 6 because the stored bananas are net, weighed at 9 less 2 × 1 peel and 1 second peel.
        Screens.await(() -> Screens.text(main, R.id.total_product_count_tv).contains("重量: 6  金额: 50.00")); // the bananas at their net weight, as sold
        Screens.click(main, R.id.submit_btn); // opens the cart
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        Screens.click(submit, R.id.pay_cbx_xj);
        Screens.pressOk(submit);
        // The new sale is found as the customer's sale whose id differs from the seeded one.
        JSONObject again = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("vipId", "v1")).stream()
                .filter(sale -> !sale.getString("id").equals(last.getString("id"))).findFirst().orElse(null));
        // The second product line keeps the bananas at net 6.0, with zero tolerance.
        assertEquals(6.0, again.getJSONArray("productList").getJSONObject(1).getDoubleValue("productWeight"), 0);
        // The sale-complete dialog must show on the payment screen.
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void deletedAccountScreenClearsTheDeviceAndLeadsToLogin() throws Exception {
        signIn();
        // Publishes a DELETE message, which is expected to open NoAccountActivity with the local
        // tenant already cleared.
        Screens.backend().publish(JSONObject.of("DELETE", "")); // the backend removed the tenant
        assertEquals(NoAccountActivity.class, Screens.awaitNext().getClass());
        assertNull(TenantInfoDao.create().findFirst());
        // Confirming the notice leads to the admin phone login screen.
        Screens.press(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(AdminPhoneLoginActivity.class, Screens.awaitNext().getClass());
    }

    // ---- helpers ----

    /**
     * The HTTP error bus is a static that each test's App subscribes to; a new process has one App. The
     * earlier tests' Apps stop listening, and the bus's one-second guard starts free, as in a new process.
     */
    @SuppressWarnings("unchecked")
    private static void onlyThisAppHearsHttpErrors() throws Exception {
        // The bus's LiveData is cast to Object so any observer can be removed from it.
        LiveData<Object> bus = (LiveData<Object>) (LiveData<?>) HttpEventBus.getInstance().getEvent();
        List<Observer<Object>> all = new ArrayList<>();
        // mObservers is LiveData's private observer map, read by reflection; each entry's key is
        // collected in iteration order.
        for (Map.Entry<Observer<Object>, ?> e : (Iterable<Map.Entry<Observer<Object>, ?>>) field(LiveData.class, "mObservers").get(bus)) {
            all.add(e.getKey());
        }
        // Keeps only the last collected observer, taken as the current App's; with no observers,
        // subList(0, -1) throws IllegalArgumentException.
        for (Observer<Object> earlier : all.subList(0, all.size() - 1)) bus.removeObserver(earlier);
        // Clears the private busy guard, so the next error is not held back by the one-second
        // window.
        field(HttpEventBus.class, "busy").setBoolean(HttpEventBus.getInstance(), false);
    }

    /** The list position of the first document's header row, or null while none is listed. */
    private static Integer firstDocument(RecyclerView list) {
        // A missing adapter counts as an empty list, so polling returns null until rows load.
        List<?> rows = list.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Returns the first position whose item type is 101, or null if none is listed yet.
            if (((MultiItem) rows.get(i)).getItemType() == 101) return i;
        }
        return null;
    }

    private void signIn() throws Exception {
        // Every test that needs main calls this first; it fails unless sign-in lands on
        // MainActivity.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    /** Drags the view from its centre by dx, dy in one quick move of a finger, through its window. */
    private static void drag(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates: a view at (100, 200) sized 80 × 40 gives
        // (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP share one down time and come 50 ms apart, so the move reads as one
        // quick gesture.
        for (MotionEvent event : new MotionEvent[]{MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0),
                MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0)}) {
            // Dispatching through the root view lets parents see and intercept the touch as a
            // finger would; each event is recycled after use.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Advances the main looper by one second, so animations and posted work from the drag
        // finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** True when none of the app's HTTP calls is on its way (their answers come back on other threads). */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField looks only at the given class, not its superclasses; setAccessible
        // opens a private field to the reads and writes above.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static boolean getBoolean(Field field, Object owner) {
        // Wraps the checked IllegalAccessException, so this can be called inside the lambdas
        // passed to Screens.await.
        try {
            return field.getBoolean(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Fragment shownTab() {
        // Returns the first fragment in main_container that is not hidden, or null if every such
        // fragment is hidden.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) return f;
        }
        return null;
    }

    private List<String> menuLabels() {
        List<String> labels = new ArrayList<>();
        // Opens the drawer on every call and reads its rows; each row must be a GroupItem or a
        // MenuItem, and any other type throws ClassCastException.
        for (Object row : ((BaseQuickAdapter<?, ?>) Screens.openDrawer(main).getAdapter()).getData()) {
            labels.add(row instanceof GroupItem ? ((GroupItem) row).getGroupName() : ((MenuItem) row).getMenuName());
        }
        return labels;
    }
}
