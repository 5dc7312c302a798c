package com.albefen.lcyg.czb;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.core.utils.ClickThrottle;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DataSyncManager;
import com.albefen.lcyg.czb.login.activity.CompletePasswordActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.OkHttpClient;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import config.AppConfig;
import stubs.backend.Backend;

/**
 * Test helper: runs the app's screens as the system would (the screen on top is paused and stopped when
 * another opens), signs a new device in through the backend stand-in, and reads texts and toasts.
 */
public final class Screens {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static Backend backend;

    private Screens() {
    }

    /** The stand-in for this JVM (the app's HTTP client keeps the address it was first given). */
    public static Backend backend() {
        if (backend == null) {
            try {
                backend = Backend.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("lcyg.backend", backend.baseUrl());
        }
        return backend;
    }

    /** Adds a record to the stand-in, written as relaxed JSON ({name:'x'}). */
    public static JSONObject seed(String collection, String json) throws Exception {
        return backend().store().insert(collection, JSON.parseObject(json, JSONReader.Feature.AllowUnQuotedFieldNames));
    }

    /** Posts a document to the stand-in as this device does (its token), written as relaxed JSON; returns the answer's data. */
    public static JSONObject post(String path, String json) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
        call.setRequestProperty("token", AppConfig.token);
        call.setDoOutput(true);
        call.getOutputStream().write(JSON.parseObject(json, JSONReader.Feature.AllowUnQuotedFieldNames).toJSONString().getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(call.getInputStream().readAllBytes()).getJSONObject("data");
    }

    /** Starts the stand-in and lets the system bind the app's MQTT service, as on a device. */
    public static void boot() throws Exception {
        backend();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.onBind(new Intent()));
    }

    /** Closes every screen and resets the device (the store and the MQTT client live in statics). */
    public static void closeAll() throws Exception {
        if (!screens.isEmpty()) {
            screens.remove(screens.size() - 1).pause().stop();
        }
        for (ActivityController<? extends Activity> screen : screens) {
            screen.destroy();
        }
        screens.clear();
        CommonUtils.clearAppData();
        ConfigPrefs.clear();
        await(() -> !ReflectionHelpers.<Boolean>getField(DataSyncManager.getInstance(), "releasing")); // the next sign-in skips MQTT while this client is let go
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The next test's clock starts again from zero, as a new process's would; so does the app's click throttle.
        Field lastClick = ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    /** A new device: admin login by SMS code (setting the password), the first sync, then employee 0000; returns the main screen once it listens for pushes. */
    public static Activity signIn() throws Exception {
        Activity main = logInAdmin(setUpDevice());
        await(backend::hasSubscriber); // pushes reach the device from here on
        await(Screens::noCallInFlight); // and the main screen's own first loads have come
        return main;
    }

    /** A new device: admin login by SMS code (setting the password), then the first sync; returns employee login. */
    public static Activity setUpDevice() throws Exception {
        boot();
        launch();
        Activity login = next(3);
        ((TextView) login.findViewById(R.id.login_phone_et)).setText(Backend.PHONE);
        press(login.findViewById(R.id.verify_code_btn));
        await(() -> !login.findViewById(R.id.verify_code_btn).isEnabled());
        ((TextView) login.findViewById(R.id.login_verify_code_et)).setText(backend.lastSmsCode(Backend.PHONE));
        ((CheckBox) login.findViewById(R.id.cbx_privacy)).setChecked(true);
        press(login.findViewById(R.id.login_btn));

        Activity next = awaitNext();
        if (next instanceof CompletePasswordActivity) {
            ((TextView) next.findViewById(R.id.password_et)).setText("abc123");
            ((TextView) next.findViewById(R.id.enter_password_et)).setText("abc123");
            press(next.findViewById(R.id.submit_btn));
            next = awaitNext();
        }
        return next;
    }

    /** Logs in as the admin employee "0000" (its first login sets its password); returns the next screen. */
    public static Activity logInAdmin(Activity employeeLogin) throws Exception {
        ((TextView) employeeLogin.findViewById(R.id.login_password_edit_text)).setText("123456");
        press(employeeLogin.findViewById(R.id.login_btn));
        return awaitNext();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        awaitValue(() -> condition.getAsBoolean() ? true : null);
    }

    /** Runs the main looper until the value is there. */
    public static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) {
                return v;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + toast());
            }
            Thread.sleep(20);
        }
    }

    /**
     * Opens a screen as the system would: the one on top is paused and stopped. A clear-top start closes the screens
     * above one of its kind lower down, which is kept and given the intent when it isn't of the standard launch mode or
     * the intent is single-top, and else is made anew.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        int at = screens.size() - 2;
        while (clearTop && at >= 0 && screens.get(at).get().getClass() != type) at--;
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        if (clearTop && at >= 0) {
            while (screens.size() > at + 1) screens.remove(screens.size() - 1).destroy();
            if (intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                return screens.get(at).newIntent(intent).restart().resume().get();
            }
            screens.remove(at).destroy();
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    public static Activity launch() throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
    }

    /** Lets the given seconds pass, then opens the screen started meanwhile, or returns null. */
    public static Activity next(long seconds) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Waits for a screen to be started, then opens it. */
    public static Activity awaitNext() throws Exception {
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(0);
    }

    /** The top screen's controller, to stop and restart it as the system does when the screen goes off and on. */
    public static ActivityController<? extends Activity> top() {
        return screens.get(screens.size() - 1);
    }

    /** Closes the top screen, which finished, and brings back the one under it. */
    public static Activity back() {
        screens.remove(screens.size() - 1).pause().stop().destroy();
        return screens.get(screens.size() - 1).restart().resume().get();
    }

    /** Opens the side menu of the main screen (as the title's menu button does) and returns its list. */
    public static RecyclerView openDrawer(Activity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            press(shownView(main.getWindow().getDecorView(), R.id.title_back_btn)); // the shown tab's own menu button
            Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.START); i++) { // it slides as frames are drawn
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                main.getWindow().getDecorView().draw(canvas);
            }
        }
        return main.findViewById(R.id.menu_container).findViewById(R.id.recycler_view);
    }

    /** The first view of that id in the tree that is shown, or null. */
    private static View shownView(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownView(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the side menu of the main screen, taps the group and then its entry; returns the screen it opens. */
    public static Activity openMenu(Activity main, String group, String entry) throws Exception {
        tapMenu(main, group, entry);
        return awaitNext();
    }

    /** Opens the side menu of the main screen and taps the group, unless it is open, and then its entry. */
    public static void tapMenu(Activity main, String group, String entry) throws Exception {
        RecyclerView menu = openDrawer(main);
        for (String name : new String[]{group, entry}) {
            List<?> rows = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
            int at = -1;
            for (int i = 0; i < rows.size(); i++) {
                Object row = rows.get(i);
                String label = row instanceof GroupItem ? ((GroupItem) row).getGroupName() : ((MenuItem) row).getMenuName();
                if (name.equals(label)) at = i;
            }
            if (at >= 0 && rows.get(at) instanceof GroupItem && ((GroupItem) rows.get(at)).isExpanded()) continue; // an open group stays open
            tap(menu, at);
        }
    }

    /** In the back-date dialog on screen (补单设置), picks the day on its date picker and confirms. */
    public static void pickBackDate(Calendar day) {
        MaterialDialog insertDoc = confirmation();
        press(insertDoc.getCustomView().findViewById(R.id.text));
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        press(insertDoc.getActionButton(DialogAction.POSITIVE));
        ShadowLooper.idleMainLooper();
    }

    /** No call of the app's HTTP client is on its way (all answers have come). */
    public static boolean noCallInFlight() {
        OkHttpClient client = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(Screens.class.getClassLoader(),
                "com.albefen.lcyg.czb.core.http.ApiClient$SharedClientHolder"), "CLIENT");
        return client.dispatcher().runningCallsCount() == 0;
    }

    /** WeChat on this device, signed as the WeChat SDK expects, supporting file and mini-program shares. */
    public static void installWeChat() throws ClassNotFoundException {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The address of the paired Bluetooth printer that pairPrinter makes known. */
    public static final String PRINTER = "00:11:22:33:44:55";

    /** Lets the device know a paired Bluetooth printer (before sign-in, as the system would). */
    public static void pairPrinter() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(bluetooth).setEnabled(true);
        BluetoothDevice printer = bluetooth.getRemoteDevice(PRINTER);
        Shadows.shadowOf(printer).setName("XP-58");
        Shadows.shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, 1664))); // a printer
        Shadows.shadowOf(bluetooth).setBondedDevices(Set.of(printer));
    }

    /** Chooses the paired printer in the print settings. */
    public static void choosePrinter(Activity main) throws Exception {
        Activity settings = openMenu(main, "设置", "打印设置");
        press(settings.findViewById(R.id.print_select_layout));
        Activity devices = awaitNext();
        tap(devices.findViewById(R.id.recycler_view), 0);
        if (!"打印机连接成功".equals(awaitValue(Screens::toast))) throw new AssertionError("printer not connected: " + toast());
        devices.finish();
        back();
        settings.finish();
        back();
    }

    /** Presses the number keyboard's OK key. */
    public static void pressOk(Activity activity) throws Exception {
        pressKey(activity, Keyboard.KEYCODE_DONE);
    }

    /** Touches the key of the number keyboard that sends the code, as a finger does. */
    public static void pressKey(Activity activity, int code) {
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                touch(keyboard, keyboard.getPaddingLeft() + key.x + key.width / 2, keyboard.getPaddingTop() + key.y + key.height / 2);
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** Taps the row of the showing popup's list that shows the label. */
    public static void pick(String label) throws Exception {
        RecyclerView rows = awaitValue(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View list = dialog.isShowing() ? dialog.findViewById(R.id.recycler_view) : null;
                if (list instanceof RecyclerView && ((RecyclerView) list).getChildCount() > 0) return (RecyclerView) list;
            }
            return null;
        });
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(label)) {
                tap(rows, rows.getChildAdapterPosition(rows.getChildAt(i)));
                return;
            }
        }
        throw new AssertionError(label + " not in " + texts(rows));
    }

    /**
     * Taps the row whose name reads so in a pick screen's list, then closes that screen and hands its answer to the
     * screen below, as the system does.
     */
    public static void pickRow(Activity list, String name) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows(rows, R.id.name_tv).contains(name));
        tap(rows, rows(rows, R.id.name_tv).indexOf(name));
        await(list::isFinishing);
        Shadows.shadowOf(back()).receiveResult(list.getIntent(), Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Presses the view of that id on the screen as a finger does (see press). */
    public static void click(Activity screen, int id) {
        press(screen.findViewById(id));
    }

    /** Once every answer has come (a list that reloads is still), scrolls the list to the row and taps it as a finger does. */
    public static void tap(RecyclerView list, int position) throws InterruptedException {
        await(Screens::noCallInFlight);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        press(awaitValue(() -> list.findViewHolderForAdapterPosition(position)).itemView);
    }

    /** The load-more row at the end of the list, scrolled to, once it shows the text. */
    public static TextView loadMoreRow(RecyclerView list, String text) throws InterruptedException {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        return awaitValue(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
            return row != null && row.itemView instanceof TextView && text.equals(((TextView) row.itemView).getText().toString()) ? (TextView) row.itemView : null;
        });
    }

    /** The position of the document's row of that type in a document list, or null. */
    public static Integer docRow(RecyclerView list, String saleId, int type) {
        ShadowLooper.idleMainLooper();
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            MultiItem row = (MultiItem) rows.get(i);
            if (row.getItemType() == type && saleId.equals(((DocItem) row.getData()).getId())) return i;
        }
        return null;
    }

    /**
     * Presses the view as a finger does, once every answer has come and the app's click throttle (500 ms, on the
     * looper's clock) has passed: a scroll view or list that holds it brings it into view, then a down and an up touch
     * at its centre go to its window. Fails when it is not shown, has no room, lies off the window or under another view.
     */
    public static void press(View view) {
        try {
            await(Screens::noCallInFlight);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        touch(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    /** Holds a finger on the view's centre past the long-press timeout, then lifts it. */
    public static void longPress(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        touch(view, view.getWidth() / 2, view.getHeight() / 2, ViewConfiguration.getLongPressTimeout() + 100);
    }

    /**
     * Lets the main screen's side menu slide shut (it moves as frames are drawn, and while it shows it takes the touches);
     * one left open is shut as a person does, by a tap on its shade beside it.
     */
    public static void closeDrawer(Activity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View window = main.getWindow().getDecorView();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent touch = MotionEvent.obtain(now, now, action, window.getWidth() - 5, window.getHeight() / 2f, 0);
                window.dispatchTouchEvent(touch);
                touch.recycle();
            }
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0, shut = 0; i < 100 && shut < 30; i++) { // frames past shut, until its frame no longer takes a touch
            shut = drawer.isDrawerVisible(GravityCompat.START) ? 0 : shut + 1;
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(canvas);
        }
        if (drawer.isDrawerVisible(GravityCompat.START)) throw new AssertionError("the side menu stays open");
    }

    private static void touch(View view, int x, int y) {
        touch(view, x, y, 150); // past the tap timeout, short of a long press
    }

    /** Touches the view at the point (in its own coordinates) by a down and, after the hold (ms), an up through its window. */
    private static void touch(View view, int x, int y, int hold) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect seen = new Rect();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || !seen.contains(at[0] + x, at[1] + y)) {
            throw new AssertionError(name + " is not on the window: " + seen + " at " + at[0] + "," + at[1]
                    + " size " + view.getWidth() + "x" + view.getHeight());
        }
        View window = view.getRootView();
        long start = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0);
        window.dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper(hold, TimeUnit.MILLISECONDS);
        boolean covered = view.isClickable() && !view.isPressed();
        MotionEvent up = MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
        if (covered) {
            throw new AssertionError(name + " did not get the touch: another view lies on it");
        }
    }

    /** Fails unless the word stands with its field as a person reads it: both shown, the word on the field's line and before it. */
    public static void assertWordBefore(TextView word, View field) {
        int[] w = new int[2], f = new int[2];
        word.getLocationInWindow(w);
        field.getLocationInWindow(f);
        int middle = w[1] + word.getHeight() / 2;
        if (word.getText().length() == 0 || !word.isShown() || !field.isShown() || w[0] + word.getWidth() > f[0] || middle < f[1] || middle > f[1] + field.getHeight()) {
            throw new AssertionError(word.getText() + " does not stand before its field: the word at " + w[0] + "," + w[1] + " size "
                    + word.getWidth() + "x" + word.getHeight() + ", the field at " + f[0] + "," + f[1] + " size " + field.getWidth() + "x" + field.getHeight());
        }
    }

    /** The texts of one view in each row a list shows. */
    public static List<String> rows(RecyclerView list, int id) {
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

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The confirmation dialog on screen, if any. */
    public static MaterialDialog confirmation() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    /** The dialog fragment of that type showing on the screen or in one of its fragments, or null. */
    public static <T extends DialogFragment> T shown(Activity screen, Class<T> type) {
        return shown(((FragmentActivity) screen).getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The text of the last toast (the app's toasts are a text view), or null. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
