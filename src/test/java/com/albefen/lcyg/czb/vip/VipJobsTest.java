/*
 * Robolectric tests of the customer screens, driven through the Screens helpers after a real
 * sign-in: the customer list and its search, adding, editing and deleting, branch stores, customer
 * and store pickers, settlements, bills and statements, sharing, printing and reports. Each test
 * seeds customers with seedVip and documents with creditSale or Screens.seed, works the screens
 * the way a person would, and then checks both the views and the documents the backend store
 * holds. The helpers row, vipTab, vipMenu, data and clickIn idle the main looper before they read
 * views, so that pending loads and layouts have landed. After each test every screen is closed and
 * the customer, store, sales and WeChat-binding collections are emptied, because the store lives
 * on in the JVM.
 */
package com.albefen.lcyg.czb.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import java.io.File;
import org.robolectric.annotation.GraphicsMode;
import java.nio.charset.Charset;
import stubs.printer.PrinterTransport;
import com.albefen.lcyg.czb.vip.activity.other.VipZdAllActivity;
import org.robolectric.shadows.ShadowToast;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import java.util.Calendar;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.main.fragment.VipFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.vip.activity.opr.VipSettlementActivity;
import com.albefen.lcyg.czb.vip.fragment.VipOprDialogFragment;
import com.albefen.lcyg.czb.vip.activity.other.VipShlsActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipAllDzActivity;
import static org.junit.Assert.assertNull;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.albefen.lcyg.czb.vip.activity.other.VipDzActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDocActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipPaySummaryActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipPaySummaryDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipTjActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdShareActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdTodayActivity;
import org.robolectric.shadows.ShadowDialog;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import app.share.ShareViewFactory;
import com.albefen.lcyg.czb.vip.activity.other.VipCkzdJsdjActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipJsdjSaleDocActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipZdlsActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.vip.activity.opr.VipHistoryDebtActivity;
import com.albefen.lcyg.czb.vip.fragment.VipMoreFunctionDialogFragment;
import com.albefen.lcyg.czb.vip.fragment.VipRefundDialogFragment;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.vip.activity.other.VipSqzdActivity;
import com.albefen.lcyg.czb.vip.activity.other.VipSqzdSubmitActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.vip.fragment.VipStoreEditDialogFragment;
import com.albefen.lcyg.czb.vip.fragment.VipStoreAddDialogFragment;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.main.fragment.SaleFragment;
import com.albefen.lcyg.czb.vip.activity.info.VipActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipAddActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.lcyg.czb.vip.activity.info.VipEditActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipStoreActivity;
import com.albefen.lcyg.czb.vip.activity.info.VipStoreSelectedActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.vip.VipManager;

/** Customer jobs, from the main screen's side menu (客户 / 客户资料) after a real login, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // shared pictures are drawn for real (one sandbox for the class: the store's native library loads once)
public class VipJobsTest {

    /**
     * The main screen from logIn. vipTab, vipMenu and the drawer and menu helpers start from it,
     * so it must be set before any test body runs.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        // Signs in anew before each test; the assert stops a test early if sign-in lands on any
        // screen other than MainActivity.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        // try/finally: the collections are still emptied when closing the screens throws, so one
        // failing test does not leave rows behind for the next.
        try {
            Screens.closeAll();
        } finally { // the stand-in lives as long as this JVM: the next test starts without this one's customers and documents
            // Only these four collections are emptied. Other state a test changes, such as the
            // ALLOW_BASKET config, is reset inside that test.
            for (String collection : new String[]{"vips", "vip-store", "sales", "r-vip-wechats"})
                for (JSONObject row : Screens.backend().store().find(collection, Map.of()))
                    Screens.backend().store().remove(collection, row.getString("id"));
        }
    }

    private static String seedVip(String code, String name, double balance) throws Exception {
        // px is the code read as an int, so "0006" gives 6 and a non-numeric code throws
        // NumberFormatException. A negative balance is a debt: seeding -120 makes the list's
        // footer read 欠款: 120.00.
        return seedVip("{vipCode:'" + code + "',vipName:'" + name + "',px:" + Integer.parseInt(code)
                + ",enableFlag:true,allowCredit:true,maxCredit:0,accountBalance:" + balance + "}");
    }

    /** Adds a customer on the stand-in, as another device does, and waits until its push has brought it to this one (its lists' rows no longer reload under the finger). */
    private static String seedVip(String json) throws Exception {
        // The id comes from the backend's answer to the seed; the customer's code and name in the
        // JSON are kept as given.
        String id = Screens.seed("vips", json).getString("id");
        // Returning before VipManager knows the customer would let the lists reload while a test
        // is tapping them, so the seed waits for the push to arrive.
        Screens.await(() -> VipManager.getInstance().getVip(id) != null);
        return id;
    }

    private Activity openVips() throws Exception {
        Activity vips = Screens.openMenu(main, "客户", "客户资料");
        // The menu entry must open VipActivity; any other screen fails here, before a test reads a
        // list that is not there.
        assertEquals(VipActivity.class, vips.getClass());
        return vips;
    }

    private static List<String> names(Activity vips) {
        return names((RecyclerView) vips.findViewById(R.id.recycler_view));
    }

    /** The customers a list holds (rows below the screen's edge included). */
    private static List<String> names(RecyclerView list) {
        // Idling for up to a second lets queued loads and adapter updates land before the data is
        // read, so the names reflect what the screen would show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Every item is cast to Vip, so this serves only lists whose adapter holds customers; the
        // store and document lists use Screens.rows or data instead.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().map(v -> ((Vip) v).getVipName()).collect(Collectors.toList());
    }

    @Test
    public void browseAndSearchCustomers() throws Exception {
        seedVip("0001", "张三", -120);
        seedVip("0002", "李四", 0);
        Activity vips = openVips();
        // The list fills in asynchronously: it waits for one seeded name, then checks the other
        // with the names in the failure message.
        Screens.await(() -> names(vips).contains("李四"));
        assertTrue(names(vips).toString(), names(vips).contains("张三"));
        // \d+ allows any count of customers, but the debt is fixed: 张三's -120 shows as 120.00 and
        // 李四's 0 adds nothing.
        assertTrue(Screens.texts(vips.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("客户: \\d+  欠款: 120.00")));

        type(vips.<EditText>findViewById(R.id.find_et), "李");
        // Typing 李 narrows the list to the one name that contains it.
        Screens.await(() -> names(vips).equals(List.of("李四")));
    }

    @Test
    public void disabledCustomersListedThroughTheSpinner() throws Exception {
        seedVip("0019", "许二", -40);
        // enableFlag false marks 何三 as disabled, so the default list, which shows enabled
        // customers, leaves it out.
        seedVip("{vipCode:'0020',vipName:'何三',px:20,enableFlag:false,allowCredit:true,maxCredit:0,accountBalance:-70}");
        Activity vips = openVips();
        // Waiting for no call in flight keeps a late answer to the first load from overwriting the
        // disabled list read below.
        Screens.await(() -> names(vips).contains("许二") && Screens.noCallInFlight());
        Screens.click(vips, R.id.title_spinner);
        // The spinner's entries are read from the latest popup window's ListView, since they are
        // not part of the activity's views.
        android.widget.ListView entries = (android.widget.ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("启用", ((TextView) entries.getChildAt(0)).getText().toString());
        assertEquals("禁用", ((TextView) entries.getChildAt(1)).getText().toString());
        Screens.press(entries.getChildAt(1));
        Screens.await(() -> names(vips).equals(List.of("何三")) && Screens.noCallInFlight()); // the disabled one only
        // The footer counts the disabled list alone: one customer, and 何三's balance of -70 shown
        // as 70.00 of debt, with 许二's 40 left out.
        assertEquals("客户: 1  欠款: 70.00", Screens.text(vips, R.id.total_balance_tv)); // its own debt
    }

    @Test
    public void addCustomerRefusesEmptyName() throws Exception {
        Activity vips = openVips();
        // The toolbar's title image opens the add form.
        Screens.press(((ByToolbar) vips.findViewById(R.id.toolbar)).getTitleImageView());
        Activity add = Screens.awaitNext();
        assertEquals(VipAddActivity.class, add.getClass());
        // The add form hides the enable box and the delete button, which belong to the edit form.
        assertFalse(add.findViewById(R.id.enable_flag_cb).isShown() || add.findViewById(R.id.delete_tv).isShown()); // not 编辑客户's 启用 and 删除
        EditText code = add.findViewById(R.id.vip_code_et);
        // The form fills in a customer code by itself; the test keeps it and expects the saved
        // customer to carry the same code.
        Screens.await(() -> code.getText().length() > 0);
        String shown = code.getText().toString();

        // Saving with an empty name gives the toast and writes nothing: no stored customer has the
        // code the form showed.
        Screens.click(add, R.id.save_btn);
        assertEquals("客户名称不能为空！", Screens.toast());
        assertTrue(Screens.backend().store().find("vips", Map.of("vipCode", shown)).isEmpty());

        type(add.<EditText>findViewById(R.id.vip_name_et), "王五");
        type(add.<EditText>findViewById(R.id.vip_mobile_et), "13900000001");
        // While allowing credit stays ticked, the credit field shows its 授信额度 hint; 500 typed into
        // it is saved as maxCredit.
        assertEquals("授信额度", add.<EditText>findViewById(R.id.vip_top_et).getHint().toString()); // 允许赊欠 starts ticked
        type(add.<EditText>findViewById(R.id.vip_top_et), "500");
        Screens.click(add, R.id.save_btn);
        // The form finishes only after the save; the assertions below then read the store and
        // VipManager for the new customer.
        Screens.await(add::isFinishing);
        JSONObject saved = Screens.backend().store().find("vips", Map.of("vipName", "王五")).get(0);
        assertEquals(shown, saved.getString("vipCode"));
        assertEquals("13900000001", saved.getString("mobilePhone"));
        assertEquals(500, saved.getDoubleValue("maxCredit"), 0);
        assertEquals("王五", VipManager.getInstance().getById(saved.getString("id")).getVipName());
        Activity back = Screens.back();
        // Going back returns to the list, which must pick up the new customer.
        Screens.await(() -> names(back).contains("王五"));
    }

    @Test
    public void editAndDeleteCustomer() throws Exception {
        String id = seedVip("0003", "赵六", 0);
        // One binding row for the customer, which the edit form counts as 绑定微信: 1.
        Screens.seed("r-vip-wechats", "{vipId:'" + id + "',wechatId:'w1'}"); // a WeChat user bound to the customer
        Activity vips = openVips();
        RecyclerView list = vips.findViewById(R.id.recycler_view);
        Screens.await(() -> names(vips).contains("赵六"));
        // Tapping a row opens the edit form for that customer. indexOf is taken from the adapter
        // data, so the name must already be listed.
        Screens.tap(list, names(vips).indexOf("赵六"));
        Activity edit = Screens.awaitNext();
        assertEquals(VipEditActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.vip_name_et);
        Screens.await(() -> name.getText().length() > 0);
        assertEquals("赵六", name.getText().toString());
        // assertNull: the edit layout has no start-time view at all.
        assertNull(edit.findViewById(R.id.start_time_tv)); // no document filter strip on the form
        assertFalse(edit.findViewById(R.id.vip_enable_switch).isShown()); // 新增客户's 启用 box stays off this form
        assertEquals("绑定微信: 1", Screens.text(edit, R.id.wechat_count_tv));
        assertTrue(edit.findViewById(R.id.wechat_count_tv).isShown());
        assertEquals("flc", Screens.text(edit, R.id.flc_cb));
        // Ticking flc before saving: the stored customer must hold flc true as well as the new
        // name.
        Screens.click(edit, R.id.flc_cb);

        type(name, "赵六一");
        Screens.click(edit, R.id.save_btn);
        // The save is asynchronous; the 保存成功 toast is the sign it has been written, and the store
        // is read only after it.
        Screens.await(() -> "保存成功".equals(Screens.toast()));
        assertEquals("赵六一", Screens.backend().store().get("vips", id).getString("vipName"));
        assertTrue(Screens.backend().store().get("vips", id).getBooleanValue("flc"));

        // Deleting goes through a confirmation dialog. The store keeps the customer with delFlag
        // set, and VipManager stops returning it by id.
        Screens.click(edit, R.id.delete_tv);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE));
        Screens.await(() -> Screens.backend().store().get("vips", id).getBooleanValue("delFlag"));
        Screens.await(edit::isFinishing);
        Screens.await(() -> VipManager.getInstance().getById(id) == null);
    }

    @Test
    public void closedCustomerFormHearsNoMoreEvents() throws Exception {
        seedVip("0004", "钱七", 0);
        Activity vips = openVips();
        Screens.await(() -> names(vips).contains("钱七"));
        Screens.tap(vips.findViewById(R.id.recycler_view), names(vips).indexOf("钱七"));
        Activity edit = Screens.awaitNext();
        assertEquals(VipEditActivity.class, edit.getClass());
        // Closed with the back button in the title bar, without saving, so no save path runs.
        Screens.click(edit, R.id.title_back_btn); // closed without saving
        Screens.await(edit::isFinishing);
        Screens.back();
        // Once the form has finished and the screen below is back in front, the form must no
        // longer be registered on the default EventBus, or it would keep receiving events.
        assertFalse(EventBus.getDefault().isRegistered(edit)); // before: it stayed on the bus, and leaked
    }

    @Test
    public void branchStoresAddEditDelete() throws Exception {
        seedVip("0004", "钱七", 0);
        Activity vips = openVips();
        Screens.await(() -> names(vips).contains("钱七"));
        Screens.tap(vips.findViewById(R.id.recycler_view), names(vips).indexOf("钱七"));
        Activity edit = Screens.awaitNext();
        Screens.await(() -> Screens.text(edit, R.id.vip_name_et).length() > 0);
        Screens.click(edit, R.id.store_setting_tv);
        Activity stores = Screens.awaitNext();
        assertEquals(VipStoreActivity.class, stores.getClass());

        Screens.click(stores, R.id.add_btn);
        // The add dialog is a fragment; requireView gives its root, inside which clickIn presses
        // its OK button.
        View add = Screens.awaitValue(() -> Screens.shown(stores, VipStoreAddDialogFragment.class)).requireView();
        clickIn(add, R.id.dialog_ok_btn);
        // An empty store name is refused with a toast before anything is saved.
        assertEquals("分店名称不能为空！", Screens.toast());
        type(add.<EditText>findViewById(R.id.second_edit_text), "东门店");
        type(add.<EditText>findViewById(R.id.third_edit_text), "13900000002");
        clickIn(add, R.id.dialog_ok_btn);
        // The store is looked up by name in the backend; it must also carry the phone typed in the
        // third field.
        JSONObject store = Screens.awaitValue(() -> Screens.backend().store().find("vip-store", Map.of("vipStoreName", "东门店")).stream().findFirst().orElse(null));
        assertEquals("13900000002", store.getString("vipStorePhone"));
        RecyclerView list = stores.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("东门店")));

        // getChildAt(0) is the only row, since the customer has just the one store.
        Screens.press(list.getChildAt(0).findViewById(R.id.edit_tv));
        View editDialog = Screens.awaitValue(() -> Screens.shown(stores, VipStoreEditDialogFragment.class)).requireView();
        EditText name = editDialog.findViewById(R.id.second_edit_text);
        // The edit dialog fills in the stored name asynchronously; typing over it before then
        // could be overwritten.
        Screens.await(() -> name.getText().length() > 0);
        type(name, "西门店");
        clickIn(editDialog, R.id.dialog_ok_btn);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("西门店")));
        assertEquals("西门店", Screens.backend().store().get("vip-store", store.getString("id")).getString("vipStoreName"));

        Screens.press(list.getChildAt(0).findViewById(R.id.edit_tv));
        // Deleting from the edit dialog sets delFlag on the stored row, and the list drops it.
        clickIn(Screens.awaitValue(() -> Screens.shown(stores, VipStoreEditDialogFragment.class)).requireView(), R.id.dialog_delete_btn);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).isEmpty());
        assertTrue(Screens.backend().store().get("vip-store", store.getString("id")).getBooleanValue("delFlag"));
    }

    @Test
    public void pickCustomerAndStoreForSale() throws Exception {
        // enableMultiStore makes picking the customer lead on to its store picker.
        String id = seedVip("{vipCode:'0005',vipName:'孙八',px:5,enableFlag:true,allowCredit:true,maxCredit:0,"
                + "accountBalance:0,enableMultiStore:true,didBalanceClear:true}");
        Screens.seed("vip-store", "{vipId:'" + id + "',vipStoreName:'南门店',address:'南大街1号'}");
        Screens.seed("sales", "{documentType:'XS',state:1,vipId:'" + id + "'}");
        // One counted sale and one voided: the sale tab's line reads first of the month and first
        // overall, so state 0 is not counted.
        Screens.seed("sales", "{documentType:'XS',state:0,vipId:'" + id + "'}"); // voided: not counted
        // The sale tab is the SaleFragment among the main screen's fragments; its view holds the
        // customer choice.
        View sale = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleFragment).findFirst().get().getView();
        clickIn(sale, R.id.select_layout);
        Activity pick = Screens.awaitNext();
        assertEquals(VipSelectedActivity.class, pick.getClass());
        RecyclerView vips = pick.findViewById(R.id.recycler_view);
        Screens.await(() -> names(vips).contains("孙八"));
        Screens.tap(vips, names(vips).indexOf("孙八"));
        Activity storePick = Screens.awaitNext();
        assertEquals(VipStoreSelectedActivity.class, storePick.getClass());
        RecyclerView stores = storePick.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(stores, R.id.name_tv).equals(List.of("南门店")));
        Screens.tap(stores, 0);
        // Picking the store closes the picker and writes both the customer's name and the store's
        // name onto the sale tab.
        Screens.await(storePick::isFinishing);
        assertEquals("孙八", ((TextView) sale.findViewById(R.id.select_tv)).getText().toString());
        assertEquals("南门店", ((TextView) sale.findViewById(R.id.vip_store_tv)).getText().toString());
        Screens.await(() -> "本月第1次 累计第1次".equals(((TextView) sale.findViewById(R.id.vip_tj_count_tv)).getText().toString()));
    }

    @Test
    public void lastSaleDepositAndReturnShowOnTheTabAndInThePickers() throws Exception {
        String id = seedVip("{vipCode:'0009',vipName:'吴十',px:9,enableFlag:true,allowCredit:true,maxCredit:0,"
                + "accountBalance:0,enableMultiStore:true,didBalanceClear:true}");
        // The shared start of every document below: the customer's id and its one store's id. Each
        // call appends its document type, or its type and time, and closes the brace.
        String doc = "{vipId:'" + id + "',vipStoreId:'" + Screens.seed("vip-store", "{vipId:'" + id + "',vipStoreName:'北门店'}").getString("id") + "',";
        // Posted through the API so the backend sets createdTime; the returned time is the text
        // the picker must show.
        String sale = Screens.post("api/tenant/sales", doc + "documentType:'XS'}").getString("createdTime");
        // %1$tF %1$tT gives date and time (yyyy-MM-dd HH:mm:ss) for 86,400,000 ms, one day, before
        // now; the return 172,800,000 ms back is two days.
        String deposit = Screens.post("api/tenant/baskets", doc + "documentType:'SY',createdTime:'" + String.format("%1$tF %1$tT", System.currentTimeMillis() - 86_400_000L) + "'}").getString("createdTime"); // a day back
        String back = Screens.post("api/tenant/baskets", doc + "documentType:'TY',createdTime:'" + String.format("%1$tF %1$tT", System.currentTimeMillis() - 172_800_000L) + "'}").getString("createdTime"); // two days back
        View saleTab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleFragment).findFirst().get().getView();
        // The expected texts of a customer row and its store row; only the last-activity line
        // differs between the sale, deposit and return screens.
        java.util.function.Function<String, List<List<String>>> rows = t -> List.of(List.of("吴十(分店1)", "应收欠款: 0.00", t), List.of("北门店", "地址: ", t)); // the name first
        assertEquals(rows.apply("最近购货: " + sale), pickerRows(saleTab, "吴十"));
        // pickerRows leaves both pickers open, so two backs return to the main screen.
        Screens.back();
        Screens.back();
        // The customer tab's row shows the same last-sale time as the picker.
        assertEquals("最近购货: " + sale, row(vipTab("吴十"), "吴十").<TextView>findViewById(R.id.time_tv).getText().toString());
        // ALLOW_BASKET 1 brings the basket menus; the finally block sets 0 again so later tests in
        // this JVM don't see them.
        Screens.backend().store().setConfig(Map.of("ALLOW_BASKET", "1")); // the basket menus
        try {
            // The config reaches the app by a push, so the drawer is reopened until the 销售押筐 group
            // appears.
            Screens.await(() -> data(Screens.openDrawer(main)).stream().anyMatch(g -> g instanceof GroupItem && "销售押筐".equals(((GroupItem) g).getGroupName()))); // pushed by MQTT
            assertEquals(rows.apply("最近押筐: " + deposit), pickerRows(Screens.openMenu(main, "销售押筐", "押筐").getWindow().getDecorView(), "吴十"));
            // Three backs: the store picker, the customer picker and the 押筐 screen.
            for (int i = 0; i < 3; i++) Screens.back();
            assertEquals(rows.apply("最近退筐: " + back), pickerRows(Screens.openMenu(main, "销售押筐", "退筐").getWindow().getDecorView(), "吴十"));
        } finally {
            Screens.backend().store().setConfig(Map.of("ALLOW_BASKET", "0"));
        }
    }

    /** Opens the customer picker from the screen's choice of customer, reads the texts the customer's row shows, taps it and reads its store's row's; both pickers stay open. Each row has room above its name, apart from the row above. */
    private static List<List<String>> pickerRows(View screen, String name) throws Exception {
        clickIn(screen, R.id.select_layout);
        RecyclerView vips = Screens.awaitNext().findViewById(R.id.recycler_view);
        // Waiting for no call in flight keeps a late reload from replacing the rows read below.
        Screens.await(() -> names(vips).contains(name) && Screens.noCallInFlight());
        View vip = row(vips, name);
        // A top above 0 means the name has space above it inside its row, so it does not butt
        // against the row before.
        assertTrue("flush with the row above", vip.findViewById(R.id.name_tv).getTop() > 0);
        List<String> shown = Screens.texts(vip);
        Screens.tap(vips, names(vips).indexOf(name));
        RecyclerView stores = Screens.awaitNext().findViewById(R.id.recycler_view);
        // The store picker must list exactly one store, the customer's only one.
        Screens.await(() -> Screens.rows(stores, R.id.time_tv).size() == 1 && Screens.noCallInFlight());
        assertTrue("flush with the row above", stores.getChildAt(0).findViewById(R.id.name_tv).getTop() > 0);
        return List.of(shown, Screens.texts(stores.getChildAt(0)));
    }

    /** The list's row of the customer, scrolled into view. */
    private static View row(RecyclerView list, String name) {
        // The name must be listed: indexOf would give -1 otherwise, and the lookup below would
        // fail.
        int at = names(list).indexOf(name);
        list.scrollToPosition(at);
        // Scrolling alone does not bind the holder; idling the looper lays out the row so
        // findViewHolderForAdapterPosition finds it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The customer tab of the main screen, searched for the customer until it is listed. */
    private RecyclerView vipTab(String name) throws Exception {
        // Switches the main screen to its customer tab and lets the tab's fragment come up.
        Screens.click(main, R.id.tab_vip_tv);
        ShadowLooper.idleMainLooper();
        View tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipFragment).findFirst().get().requireView();
        // Waiting for the tab's own first load: its answer arriving after the search's would
        // replace the searched rows.
        Screens.await(() -> tab.<TextView>findViewById(R.id.total_count_tv).length() > 0); // the tab's own load has come: a later answer would overwrite the search's
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // A copy of the rows before the search. The wait below needs a row absent from this copy,
        // so rows left over from the tab's first load do not pass.
        List<?> shown = List.copyOf(data(list)); // the search's answer brings rows of its own, even for a name already shown
        type(tab.<EditText>findViewById(R.id.find_et), name);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Passes only once a newly delivered row carries the name, i.e. the search's answer has
        // arrived.
        Screens.await(() -> data(list).stream().anyMatch(v -> !shown.contains(v) && name.equals(((Vip) v).getVipName())));
        return list;
    }

    /** Taps the row's more button on the customer tab and then the entry of the customer's menu. */
    private void vipMenu(String name, int entry) throws Exception {
        vipMore(name);
        // The more button opens VipOprDialogFragment; entry is a view id inside it, such as
        // R.id.js_btn or R.id.more_btn.
        View opr = Screens.awaitValue(() -> Screens.shown(main, VipOprDialogFragment.class)).requireView();
        clickIn(opr, entry);
    }

    /** Taps the customer's more button on the customer tab. */
    private void vipMore(String name) throws Exception {
        // row scrolls the customer's row into view so that its more button can be pressed.
        Screens.press(row(vipTab(name), name).findViewById(R.id.more_tv));
    }

    @Test
    public void settleCustomerDebtFromRowMenu() throws Exception {
        String id = seedVip("0006", "周九", -80);
        vipMenu("周九", R.id.js_btn);
        Activity settle = Screens.awaitNext();
        assertEquals(VipSettlementActivity.class, settle.getClass());
        // The payment field is filled with the whole debt: a balance of -80 gives 80.00.
        Screens.await(() -> "80.00".equals(Screens.text(settle, R.id.pay_money_et1)));
        Screens.pressOk(settle);
        // Confirming writes one HYJS document for the customer, with a single WZF payment of the
        // full 80.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("documentType", "HYJS")).stream().findFirst().orElse(null));
        assertEquals(id, doc.getString("vipId"));
        assertEquals("WZF", doc.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(80.0, doc.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        // Settling the whole debt brings the balance from -80 to 0.
        assertEquals(0.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
        Screens.awaitValue(() -> Screens.shown(settle, SaleCompleteDialogFragment.class)); // printed, offers reprint and sharing
    }

    @Test
    public void settleChosenDocuments() throws Exception {
        // The balance of -80 matches the two credit sales below, 50 + 30; didBalanceClear true
        // makes the row menu open VipSqzdActivity.
        String id = seedVip("{vipCode:'0007',vipName:'吴十',px:7,enableFlag:true,allowCredit:true,maxCredit:0,"
                + "accountBalance:-80,didBalanceClear:true}");
        String first = creditSale(id, 50), second = creditSale(id, 30);
        vipMenu("吴十", R.id.sqzd_btn);
        Activity bill = Screens.awaitNext();
        assertEquals(VipSqzdActivity.class, bill.getClass());
        RecyclerView list = bill.findViewById(R.id.recycler_view);
        // docRow gives the adapter position of the document's row, or null while it is not listed,
        // so awaitValue waits for it.
        int row = Screens.awaitValue(() -> Screens.docRow(list, first, 102));
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.choose_iv));
        assertEquals("赊欠金额: 50.00", Screens.text(bill, R.id.total_money_tv));
        int other = Screens.docRow(list, second, 102);
        // Ticking and unticking the second document must leave the sum at the first document's
        // 50.00.
        for (int i = 0; i < 2; i++) { // the second ticked and unticked again: the first alone is left
            list.scrollToPosition(other);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Screens.press(list.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.choose_iv));
        }
        assertEquals("赊欠金额: 50.00", Screens.text(bill, R.id.total_money_tv)); // before: 110.00

        // Submit carries only the ticked document on: the submit screen's payment field starts at
        // 50.00.
        Screens.click(bill, R.id.submit_btn);
        Activity submit = Screens.awaitNext();
        assertEquals(VipSqzdSubmitActivity.class, submit.getClass());
        assertEquals("50.00", Screens.text(submit, R.id.pay_money_et1));
        // Tapping a field before confirming, as a person would, brings up the number keyboard.
        Screens.press(submit.findViewById(R.id.ml_money_et)); // a field brings up the number keyboard
        Screens.pressOk(submit);
        // The HYXDJS document lists the chosen sale. That sale is marked paid 50 and the other 0,
        // and the balance moves from -80 to -30.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("documentType", "HYXDJS")).stream().findFirst().orElse(null));
        assertEquals(first, doc.getJSONArray("saleList").getJSONObject(0).getString("id"));
        assertEquals(50.0, Screens.backend().store().get("sales", first).getDoubleValue("qkPaidMoney"), 0);
        assertEquals(0.0, Screens.backend().store().get("sales", second).getDoubleValue("qkPaidMoney"), 0);
        assertEquals(-30.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void settleAllDocumentsOfAChosenDateRange() throws Exception {
        String id = seedVip("{vipCode:'0019',vipName:'何二',px:19,enableFlag:true,allowCredit:true,maxCredit:0,"
                + "accountBalance:-80,didBalanceClear:true}");
        // Three days ago at 09:00, both as text and as a timestamp, so the later start-date filter
        // of today leaves this sale out.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DATE, -3);
        String old = Screens.seed("sales", "{vipId:'" + id + "',documentType:'XS',state:1,saleCode:'" + System.nanoTime() + "',qkMoney:50,"
                + "totalRealMoney:50,payModes:'SZ',createdTime:'" + String.format("%tF 09:00:00", before) + "',createdTimestamp:"
                + before.getTimeInMillis() + "}").getString("id");
        String recent = creditSale(id, 30);
        vipMenu("何二", R.id.sqzd_btn);
        Activity bill = Screens.awaitNext();
        assertEquals(VipSqzdActivity.class, bill.getClass());
        RecyclerView list = bill.findViewById(R.id.recycler_view);
        // Both documents must be listed first, so that the filter below is seen to remove one.
        Screens.await(() -> Screens.docRow(list, recent, 102) != null && Screens.docRow(list, old, 102) != null);

        Screens.click(bill, R.id.time_start_tv); // from today on
        DatePickerDialog picker = (DatePickerDialog) Screens.awaitValue(() -> Screens.shown(bill, DateDialogFragment.class)).getDialog();
        Calendar today = Calendar.getInstance();
        // Setting the dialog's date to today and confirming makes the list start today: the recent
        // sale stays, the old one goes.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.await(() -> Screens.docRow(list, recent, 102) != null && Screens.docRow(list, old, 102) == null);

        // Select-all ticks only the listed document: the button turns to 全不选 and the sum is the
        // recent 30.00.
        Screens.click(bill, R.id.select_all_btn);
        assertEquals("全不选", Screens.text(bill, R.id.select_all_btn));
        assertEquals("赊欠金额: 30.00", Screens.text(bill, R.id.total_money_tv));
        Screens.click(bill, R.id.submit_btn);
        Activity submit = Screens.awaitNext();
        assertEquals(VipSqzdSubmitActivity.class, submit.getClass());
        assertEquals("30.00", Screens.text(submit, R.id.pay_money_et1));
        Screens.press(submit.findViewById(R.id.ml_money_et)); // a field brings up the number keyboard
        Screens.pressOk(submit);
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("documentType", "HYXDJS", "vipId", id)).stream().findFirst().orElse(null));
        // A range settlement carries no saleList. The recent sale is paid 30, the old one 0, and
        // the balance moves from -80 to -50.
        assertNull(doc.get("saleList")); // the range, not a list of documents
        assertEquals(30.0, Screens.backend().store().get("sales", recent).getDoubleValue("qkPaidMoney"), 0);
        assertEquals(0.0, Screens.backend().store().get("sales", old).getDoubleValue("qkPaidMoney"), 0);
        assertEquals(-50.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    @Test
    public void shareWholeBillOfCustomerWhoClearedBalance() throws Exception {
        String id = seedVip("{vipCode:'0020',vipName:'吕三',px:20,enableFlag:true,allowCredit:true,maxCredit:0,"
                + "accountBalance:-40,didBalanceClear:true}");
        // A sale of 4 boxes of apples at 10, 40 in all, all on credit, so the bill has a document
        // with product lines to draw.
        String sale = Screens.seed("sales", "{vipId:'" + id + "',documentType:'XS',state:1,saleCode:'" + System.nanoTime() + "',qkMoney:40,"
                + "totalRealMoney:40,totalCount:4,payModes:'SZ',createdTimestamp:" + System.currentTimeMillis() + ",productList:[{productName:'苹果',"
                + "productUnitName:'箱',saleMode:2,productCount:4,productWeight:0,salePrice:10,saleMoney:40}]}").getString("id");
        // The customer tab's title-end button opens the bills screen with a row for each customer.
        Screens.click(main, R.id.tab_vip_tv);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VipFragment)
                .findFirst().get().requireView().findViewById(R.id.title_end_tv));
        Activity bills = Screens.awaitNext();
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.vip_tv).contains("吕三"));
        Screens.press(list.getChildAt(Screens.rows(list, R.id.vip_tv).indexOf("吕三")).findViewById(R.id.bill_tv));
        Activity all = Screens.awaitNext();
        // With didBalanceClear true the bill button opens VipZdAllActivity; in
        // shareBillsFromCustomerTab, without it, the same button opens VipAllDzActivity.
        assertEquals(VipZdAllActivity.class, all.getClass()); // the bill since the balance was last cleared
        RecyclerView docs = all.findViewById(R.id.recycler_view);
        // docRow with 110 finds the document's title row in this list; its share button sends that
        // one document.
        int title = Screens.awaitValue(() -> Screens.docRow(docs, sale, 110));

        docs.scrollToPosition(title); // one document as an image
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(docs.findViewHolderForAdapterPosition(title).itemView.findViewById(R.id.share_tv));
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // no WeChat on this device
        // Clears the toasts so the next await must see a new 未安装微信 toast, not this one.
        ShadowToast.reset();

        Screens.click(all, R.id.share_btn); // the whole bill as a link
        // The share dialog's WeChat button; the link is made before WeChat is looked for, which
        // lastShareDate on the customer shows.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_btn));
        Screens.await(() -> Screens.backend().store().get("vips", id).getString("lastShareDate") != null); // the link was made
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast()));

        Screens.installWeChat(); // now there is: the document goes to a WeChat chat as a JPEG, its text dark on white
        Screens.press(docs.findViewHolderForAdapterPosition(title).itemView.findViewById(R.id.share_tv));
        // With WeChat present, the share starts an activity whose component lies in the
        // com.tencent.mm package.
        Intent share = Screens.awaitValue(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the intent's extras; its image path names the JPEG, which is
        // read back from the app's cache under share_file.
        req.fromBundle(share.getExtras());
        String sent = Uri.parse(((WXImageObject) req.message.mediaObject).imagePath).getLastPathSegment();
        Bitmap image = BitmapFactory.decodeFile(new File(all.getCacheDir(), "share_file/" + sent).getPath());
        // Sorts pixels by summed RGB: above 720 (240 per channel) counts as white, below 480 (160
        // per channel) as dark; the shades between count as neither.
        int white = 0, dark = 0, pixels = image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int pixel = image.getPixel(x, y), light = Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
                if (light > 3 * 240) white++;
                else if (light < 3 * 160) dark++; // the text's grey and black
            }
        }
        // More than half white for the background and at least one dark pixel for the text.
        assertTrue(white + " white of " + pixels, white > pixels / 2);
        assertTrue("no dark text", dark > 0);
    }

    @Test
    public void recordHistoricalDebt() throws Exception {
        String id = seedVip("0008", "郑一", -20);
        // A printer is paired and chosen so the debt slip is printed; closing the drawer frees the
        // customer tab.
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        vipMenu("郑一", R.id.more_btn);
        // tv1 in the more-functions dialog opens the history debt form.
        clickIn(Screens.awaitValue(() -> Screens.shown(main, VipMoreFunctionDialogFragment.class)).requireView(), R.id.tv1);
        Activity debt = Screens.awaitNext();
        assertEquals(VipHistoryDebtActivity.class, debt.getClass());
        Screens.pressOk(debt);
        // Confirming without an amount is refused with a toast before any document is written.
        assertEquals("请输入欠款金额", Screens.toast());

        type(debt.<EditText>findViewById(R.id.money_et), "100");
        // The balance after is the present debt 20 plus 100 typed: 120.00.
        assertEquals("120.00", Screens.text(debt, R.id.recharge_after_tv));
        Screens.pressOk(debt);
        // Confirming writes an HYQK document for the customer and takes the balance from -20 to
        // -120.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("documentType", "HYQK")).stream().findFirst().orElse(null));
        assertEquals(id, doc.getString("vipId"));
        assertEquals(-120.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
        Screens.await(() -> "客户历史欠款录入成功！".equals(Screens.toast()));
        Screens.await(debt::isFinishing);
        // The printed slip shows the amount recorded; slip returns the text from the last line
        // naming this customer.
        assertTrue(slip("郑一"), slip("郑一").contains("\n金额:100.00\n")); // the debt it records (before: 金额:0.00)
        Screens.back();
        // The sales detail counts the history debt apart: 历史欠款 100.00 while its 金额 stays 0.00.
        Activity sales = Screens.openMenu(main, "销售", "销售明细"); // listed as a history debt, not as sales
        Screens.await(() -> Screens.text(sales, R.id.summary_tv).contains("历史欠款: 100.00"));
        assertTrue(Screens.text(sales, R.id.summary_tv), Screens.text(sales, R.id.summary_tv).contains("金额: 0.00"));
    }

    @Test
    public void refundBalanceAfterPasswordCheck() throws Exception {
        // A positive balance of 60 is what the refund pays out.
        String id = seedVip("0009", "王二", 60);
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        vipMenu("王二", R.id.more_btn);
        // tv0 in the more-functions dialog asks for the account's password before any refund.
        clickIn(Screens.awaitValue(() -> Screens.shown(main, VipMoreFunctionDialogFragment.class)).requireView(), R.id.tv0);
        MaterialDialog password = Screens.awaitValue(Screens::confirmation);
        type(password.getInputEditText(), "wrong1");
        Screens.press(password.getActionButton(DialogAction.POSITIVE));
        // A wrong password gives the toast and writes no HYTK document; the same dialog then takes
        // the right one.
        Screens.await(() -> "账号密码有误，请重新输入".equals(Screens.toast()));
        assertTrue(Screens.backend().store().find("sales", Map.of("documentType", "HYTK")).isEmpty());

        type(password.getInputEditText(), "123456");
        Screens.press(password.getActionButton(DialogAction.POSITIVE));
        VipRefundDialogFragment refund = Screens.awaitValue(() -> Screens.shown(main, VipRefundDialogFragment.class));
        Screens.press(refund.getDialog().findViewById(R.id.spinner)); // the pay types
        // The pay types are the popup's list entries; the third, 现金, is stored as XJ.
        android.widget.ListView types = (android.widget.ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("微支付", "支付宝", "现金", "银联卡"), Screens.texts(types));
        Screens.press(types.getChildAt(2)); // 现金
        Screens.press(((MaterialDialog) refund.getDialog()).getActionButton(DialogAction.POSITIVE));
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("documentType", "HYTK")).stream().findFirst().orElse(null));
        assertEquals("XJ", doc.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        // Refunding the whole 60 leaves a balance of 0 and prints 金额:-60.00.
        assertEquals(0.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
        Screens.await(() -> "退款成功!".equals(Screens.toast()));
        assertTrue(slip("王二"), slip("王二").contains("\n金额:-60.00\n")); // paid out, as a supplier's refund (before: 金额:0.00)
    }

    /** The printed slip of that customer, from its customer line on (earlier tests' slips stay in the printer). */
    private static String slip(String name) throws Exception {
        return Screens.awaitValue(() -> {
            // Everything the printer has received so far, decoded as GBK, the encoding the slips
            // are printed in.
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            // Gives null until the customer's line is there, so awaitValue keeps trying; cutting
            // at the last match skips earlier slips for the same name.
            return text.contains("客户:" + name) ? text.substring(text.lastIndexOf("客户:" + name)) : null;
        });
    }

    @Test
    public void billHistoryPrintsAndDrillsDownToSettlementAndItsDocuments() throws Exception {
        String id = seedVip("0010", "冯三", 0);
        String sale = creditSale(id, 50);
        // A settlement of 50 by WZF; the update below links the credit sale to it, as a settlement
        // would have left it.
        String pay = Screens.seed("sales", "{vipId:'" + id + "',documentType:'HYXDJS',state:1,saleCode:'" + System.nanoTime()
                + "',payList:[{payMode:'WZF',money:50}],payModes:'WZF',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
        Screens.backend().store().update("sales", sale, JSONObject.of("qkPaidMoney", 50, "payId", pay)); // as the settlement left it
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        vipMenu("冯三", R.id.all_zd_btn);
        Activity history = Screens.awaitNext();
        assertEquals(VipZdlsActivity.class, history.getClass());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // docRow with 101 finds the sale's row in the bill history once it is listed.
        int row = Screens.awaitValue(() -> Screens.docRow(list, sale, 101));
        Screens.press(history.findViewById(R.id.search_with_filter_layout).findViewById(R.id.print_layout)); // the bill history printed
        Screens.await(() -> new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK")).contains("冯三"));
        // The byte count after the history is printed; the list's printing below must add to it.
        int printed = PrinterTransport.received(Screens.PRINTER).length;
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The row's common button opens the settlements that paid this document.
        Screens.press(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.common_tv));

        Activity settlements = Screens.awaitNext();
        assertEquals(VipCkzdJsdjActivity.class, settlements.getClass());
        RecyclerView pays = settlements.findViewById(R.id.recycler_view);
        Screens.await(() -> data(pays).size() == 1);
        // Exactly one settlement is listed, the one whose id the sale's payId points to.
        assertEquals(pay, ((SaleRecord) data(pays).get(0)).getId());
        Screens.press(pays.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doc_detail_tv));

        Activity paid = Screens.awaitNext();
        assertEquals(VipJsdjSaleDocActivity.class, paid.getClass());
        RecyclerView docs = paid.findViewById(R.id.recycler_view);
        // The settlement's documents list wraps each document as a MultiItem around a DocItem; the
        // credit sale must be among them.
        Screens.await(() -> data(docs).stream().anyMatch(m -> m instanceof MultiItem && ((MultiItem) m).getData() instanceof DocItem
                && sale.equals(((DocItem) ((MultiItem) m).getData()).getId())));
        // Each drilled screen is finished and the Screens stack stepped back, so the history
        // screen is in front again.
        paid.finish();
        Screens.back();
        settlements.finish();
        Screens.back();

        Screens.press(((ByToolbar) history.findViewById(R.id.toolbar)).getTitleEndTv()); // the documents as a list
        Activity documents = Screens.awaitNext();
        assertEquals(VipShlsActivity.class, documents.getClass());
        RecyclerView rows = documents.findViewById(R.id.recycler_view);
        // The list view of the same history holds the sale and the settlement, two documents,
        // which its header counts.
        Screens.await(() -> data(rows).stream().map(d -> ((SaleRecord) d).getId()).collect(Collectors.toSet()).equals(java.util.Set.of(sale, pay)));
        assertEquals("单数: 2", Screens.text(documents, R.id.total_header_tv));
        Screens.click(documents, R.id.print_btn); // the list printed too
        Screens.await(() -> PrinterTransport.received(Screens.PRINTER).length > printed);
    }

    private static List<?> data(RecyclerView list) {
        // Idles first so pending updates are in the adapter; vipTab copies the result before it
        // compares.
        ShadowLooper.idleMainLooper();
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void walkInCustomersPurchaseHistoryFromCustomerTab() throws Exception {
        // The walk-in customer has code 0000 and no credit settings; its row's more button opens
        // the history directly instead of the row menu.
        String walkIn = seedVip("{vipCode:'0000',vipName:'散客',px:0,enableFlag:true,accountBalance:0}");
        String other = seedVip("0001", "张三", -50);
        String sale = Screens.seed("sales", "{vipId:'" + walkIn + "',documentType:'XS',state:1,saleCode:'202612170001',totalRealMoney:30,"
                + "payModes:'XJ',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
        String debt = Screens.seed("sales", "{vipId:'" + walkIn + "',documentType:'HYQK',state:1,saleCode:'" + System.nanoTime() + "',qkMoney:20,realMoney:20,"
                + "payList:[{payMode:'SZ',money:20}],payModes:'SZ',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
        // 张三's credit sale must not appear in the walk-in customer's history.
        creditSale(other, 50);
        vipMore("散客"); // the walk-in customer's row goes straight to its history
        Activity history = Screens.awaitNext();
        assertEquals(VipHistoryDocActivity.class, history.getClass());
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Only MultiItems wrapping a DocItem are documents; the other rows are left out of the
        // comparison.
        Screens.await(() -> data(rows).stream().filter(d -> ((MultiItem) d).getData() instanceof DocItem)
                .map(d -> ((DocItem) ((MultiItem) d).getData()).getId()).collect(Collectors.toSet()).equals(java.util.Set.of(sale, debt))); // its documents only
        // The HYQK document's title row must show its two-line type word whole.
        typeWordShowsWhole(rows, Screens.docRow(rows, debt, 101)); // 历史欠款 on two lines beside the large date
    }

    @Test
    public void shareBillsFromCustomerTab() throws Exception {
        String id = seedVip("0011", "卫四", -80);
        String sale = creditSale(id, 80);
        // A settlement of 35 cash and 5 off, taken as YH; its row's subtotal reads 40.00.
        String pay = Screens.seed("sales", "{vipId:'" + id + "',documentType:'HYJS',state:1,saleCode:'" + System.nanoTime() + "',receivedMoney:35,payDiscountMoney:5,"
                + "payList:[{payMode:'YH',money:5},{payMode:'XJ',money:35}],payModes:'YH,XJ',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
        Screens.click(main, R.id.tab_vip_tv);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VipFragment)
                .findFirst().get().requireView().findViewById(R.id.title_end_tv));
        Activity bills = Screens.awaitNext();
        assertEquals(VipZdShareActivity.class, bills.getClass());
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.vip_tv).contains("卫四"));
        View row = list.getChildAt(Screens.rows(list, R.id.vip_tv).indexOf("卫四"));
        // Both figures read 80.00: the seeded balance of -80 and the one credit sale of 80 made
        // today.
        assertEquals("总赊欠:80.00", ((TextView) row.findViewById(R.id.total_debt_money_tv)).getText().toString());
        assertEquals("今日赊欠:80.00", ((TextView) row.findViewById(R.id.debt_money_tv)).getText().toString());

        Screens.press(row.findViewById(R.id.share_tv));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Sharing from the row makes the link, seen as lastShareDate on the customer, then finds
        // no WeChat.
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_btn));
        Screens.await(() -> Screens.backend().store().get("vips", id).getString("lastShareDate") != null); // the link was made
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // no WeChat on this device

        Screens.press(row.findViewById(R.id.today_bill_tv));
        Activity today = Screens.awaitNext();
        assertEquals(VipZdTodayActivity.class, today.getClass());
        RecyclerView docs = today.findViewById(R.id.recycler_view);
        Screens.awaitValue(() -> Screens.docRow(docs, sale, 101));
        // docRow with 102 finds the settlement's row in the today screen.
        int settled = Screens.awaitValue(() -> Screens.docRow(docs, pay, 102));
        docs.scrollToPosition(settled);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The settlement's subtotal adds received and discount: 35 + 5 = 40.00.
        assertEquals("小计:40.00", ((TextView) docs.findViewHolderForAdapterPosition(settled).itemView.findViewById(R.id.bottom_right_tv)).getText().toString()); // a settlement: received and discount
        today.finish();
        Screens.back();

        Screens.press(list.getChildAt(Screens.rows(list, R.id.vip_tv).indexOf("卫四")).findViewById(R.id.bill_tv)); // the whole bill
        Activity all = Screens.awaitNext();
        // The whole-bill button opens VipAllDzActivity here, where the customer is not marked
        // didBalanceClear.
        assertEquals(VipAllDzActivity.class, all.getClass());
        Screens.awaitValue(() -> Screens.docRow(all.findViewById(R.id.recycler_view), sale, 101));
    }

    @Test
    public void customerReportsFromMenu() throws Exception {
        String id = seedVip("0012", "陈五", -50);
        // The sale splits 70 into 20 cash (XJ) and 50 on credit (SZ); the HYJS settlement below
        // pays 30 by WZF.
        String sale = Screens.seed("sales", "{vipId:'" + id + "',documentType:'XS',state:1,saleCode:'" + System.nanoTime() + "',qkMoney:50,"
                + "totalRealMoney:70,payList:[{payMode:'XJ',money:20},{payMode:'SZ',money:50}],createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
        String pay = Screens.seed("sales", "{vipId:'" + id + "',vipName:'陈五',documentType:'HYJS',state:1,saleCode:'" + System.nanoTime()
                + "',receivedMoney:30,payList:[{payMode:'WZF',money:30}],payModes:'WZF',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");

        Activity summary = Screens.openMenu(main, "客户", "收款明细");
        assertEquals(VipPaySummaryActivity.class, summary.getClass());
        RecyclerView rows = summary.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.vip_tv).contains("陈五"));
        View sales = rows.getChildAt(Screens.rows(rows, R.id.vip_tv).indexOf("陈五"));
        // The customer's sale row holds the document's cash and credit amounts; the row right
        // after it holds the settlement's WZF 30.00.
        assertEquals("20.00", ((TextView) sales.findViewById(R.id.doc_xj_tv)).getText().toString());
        assertEquals("50.00", ((TextView) sales.findViewById(R.id.doc_sz_tv)).getText().toString());
        assertEquals("30.00", ((TextView) rows.getChildAt(Screens.rows(rows, R.id.vip_tv).indexOf("陈五") + 1).findViewById(R.id.js_wzf_tv)).getText().toString());
        ViewGroup header = summary.findViewById(R.id.table_scroll_view); // a word over each column
        assertEquals(List.of("序号", "客户", "赊账", "现金", "支付宝", "微支付", "银联卡"), Screens.texts(header));
        int[] cells = {R.id.position_tv, R.id.vip_tv, R.id.doc_sz_tv, R.id.doc_xj_tv, R.id.doc_zfb_tv, R.id.doc_wzf_tv, R.id.doc_ylk_tv};
        // end is the right edge of the cell before. Each cell must start at or after it and
        // overlap its header word, which keeps the columns in order and each amount under its
        // word.
        for (int i = 0, end = 0; i < cells.length; i++) { // number, customer, amounts side by side, each under its word
            int[] cell = span(sales.findViewById(cells[i])), word = span(header.getChildAt(i));
            assertTrue(cell[0] >= end && cell[0] < word[1] && word[0] < cell[1]);
            end = cell[1];
        }
        int[] settled = span(rows.getChildAt(Screens.rows(rows, R.id.vip_tv).indexOf("陈五") + 1).findViewById(R.id.js_wzf_tv));
        // The settlement row's 微支付 amount lies under the sixth header word.
        assertTrue(settled[0] < span(header.getChildAt(5))[1] && span(header.getChildAt(5))[0] < settled[1]); // the settlement's 微支付
        Screens.press(sales.findViewById(R.id.vip_tv));
        Activity detail = Screens.awaitNext();
        assertEquals(VipPaySummaryDetailActivity.class, detail.getClass());
        RecyclerView docs = detail.findViewById(R.id.recycler_view);
        // Tapping the customer's name opens the detail, which lists both of its documents.
        Screens.await(() -> data(docs).stream().map(d -> ((SaleRecord) d).getId()).collect(Collectors.toSet()).equals(java.util.Set.of(sale, pay)));
        detail.finish();
        Screens.back();
        summary.finish();
        Screens.back();

        Activity totals = Screens.openMenu(main, "客户", "客户统计");
        assertEquals(VipTjActivity.class, totals.getClass());
        RecyclerView vips = totals.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(vips, R.id.vip_tv).equals(List.of("陈五")));
        // The month's money is the sale's total of 70.00; the settlement adds nothing.
        assertEquals("70.00", ((TextView) vips.getChildAt(0).findViewById(R.id.month_money_tv)).getText().toString());
        totals.finish();
        Screens.back();

        Activity settlements = Screens.openMenu(main, "客户", "结算明细");
        assertEquals(VipSettlementDocNetActivity.class, settlements.getClass());
        RecyclerView list = settlements.findViewById(R.id.recycler_view);
        // The settlement list holds only the HYJS document, not the sale.
        Screens.await(() -> data(list).stream().map(d -> ((SaleRecord) d).getId()).collect(Collectors.toList()).equals(List.of(pay)));
    }

    /** Where the view lies across the window: its left and right edges. */
    private static int[] span(View view) {
        int[] at = new int[2];
        // Window coordinates, so cells and header words in different rows compare on the same
        // axis.
        view.getLocationInWindow(at);
        // Right edge is the left plus the width: a view at 100 with width 80 spans 100 to 180.
        return new int[]{at[0], at[0] + view.getWidth()};
    }

    @Test
    public void historicalDebtDocumentOpenPrintAndVoid() throws Exception {
        String id = seedVip("0013", "褚六", -100);
        String doc = Screens.seed("sales", "{vipId:'" + id + "',vipName:'褚六',documentType:'HYQK',state:1,saleCode:'" + System.nanoTime()
                + "',qkMoney:100,realMoney:100,payList:[{payMode:'SZ',money:100}],payModes:'SZ',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
        vipMenu("褚六", R.id.more_btn);
        // tv2 in the more-functions dialog opens the customer's history debt documents.
        clickIn(Screens.awaitValue(() -> Screens.shown(main, VipMoreFunctionDialogFragment.class)).requireView(), R.id.tv2);
        Activity debts = Screens.awaitNext();
        assertEquals(VipHistoryDebtDocNetActivity.class, debts.getClass());
        RecyclerView list = debts.findViewById(R.id.recycler_view);
        Screens.await(() -> data(list).stream().anyMatch(d -> doc.equals(((SaleRecord) d).getId())));
        // The expected footer amount is the sum of realMoney over the rows listed, formatted %.2f.
        double debt = data(list).stream().mapToDouble(d -> ((SaleRecord) d).getRealMoney()).sum();
        assertTrue(Screens.text(debts, R.id.summary_tv), Screens.text(debts, R.id.summary_tv).contains(String.format("金额: %.2f", debt))); // the listed debts' sum (before: 金额: 0.00)
        Screens.tap(list, data(list).stream().map(d -> ((SaleRecord) d).getId()).collect(Collectors.toList()).indexOf(doc));
        Activity detail = Screens.awaitNext();
        assertEquals(VipHistoryDebtDocNetDetailActivity.class, detail.getClass());
        Screens.await(() -> Screens.text(detail, R.id.vip_tv).contains("褚六"));
        // No printer has been chosen in this test; pressing print must not stop the void below.
        Screens.click(detail, R.id.print_btn); // no printer set: the job goes on

        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // Voiding sets the document's state to 0 after a confirmation.
        Screens.await(() -> Screens.backend().store().get("sales", doc).getIntValue("state") == 0);
        // The form finishes only after the answer, by which time the balance is written too;
        // reading it earlier could see -100.
        Screens.await(detail::isFinishing); // the answer has come: the stand-in writes the balance after the state
        // Voiding the 100 debt takes the balance from -100 to 0.
        assertEquals(0.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
    }

    @Test
    public void settlementDocumentOpenPrintAndVoid() throws Exception {
        // didBalanceClear true makes the row menu open the settle-documents screen; -40 matches
        // the one credit sale of 40.
        String id = seedVip("{vipCode:'0014',vipName:'蒋七',px:14,enableFlag:true,allowCredit:true,maxCredit:0,accountBalance:-40,didBalanceClear:true}");
        String sale = creditSale(id, 40);
        // An earlier settlement: 20 cash and 5 off. It is the second row of the settlement list.
        Screens.seed("sales", "{vipId:'" + id + "',vipName:'蒋七',documentType:'HYJS',state:1,saleCode:'" + System.nanoTime() + "',receivedMoney:20,"
                + "payDiscountMoney:5,payList:[{payMode:'YH',money:5},{payMode:'XJ',money:20}],payModes:'XJ',createdTimestamp:" + System.currentTimeMillis() + "}");
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        vipMenu("蒋七", R.id.sqzd_btn); // the sale settled by touch: 优惠 5.80, the rest 微支付
        Activity bill = Screens.awaitNext();
        RecyclerView docs = bill.findViewById(R.id.recycler_view);
        int row = Screens.awaitValue(() -> Screens.docRow(docs, sale, 102));
        docs.scrollToPosition(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(docs.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.choose_iv));
        Screens.click(bill, R.id.submit_btn);
        Activity submit = Screens.awaitNext();
        Screens.press(submit.findViewById(R.id.ml_money_et));
        // Discount typed key by key on the number keyboard: 40 - 5.80 leaves 34.20 to pay.
        for (char key : "5.8".toCharArray()) Screens.pressKey(submit, key);
        assertEquals("34.20", Screens.text(submit, R.id.pay_money_et1));
        Screens.pressOk(submit);
        // Cancel closes the complete dialog without reprinting or sharing; the new HYXDJS is the
        // only one in the store.
        Screens.press(Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class)).requireView().findViewById(R.id.cancel_btn));
        String pay = Screens.backend().store().find("sales", Map.of("documentType", "HYXDJS")).get(0).getString("id");
        Screens.back(); // the settlement closed the bill too
        Screens.back();
        vipMenu("蒋七", R.id.js_mx_btn);
        Activity settlements = Screens.awaitNext();
        assertEquals(VipSettlementDocNetActivity.class, settlements.getClass());
        RecyclerView list = settlements.findViewById(R.id.recycler_view);
        Screens.await(() -> data(list).size() == 2);
        // Row texts: the new settlement's 34.20 by 微支付 with 5.80 off, and the earlier 20.00 cash
        // with 5.00 off.
        assertEquals(java.util.Set.of("微支付: 34.20  优惠: 5.80", "现金: 20.00  优惠: 5.00"), java.util.Set.copyOf(Screens.rows(list, R.id.doc_pay_type_tv))); // the rows
        // Footer sums: two documents, 34.20 + 20.00 = 54.20 paid and 5.80 + 5.00 = 10.80 off.
        assertEquals("单数:2\n金额:54.20\n优惠:10.80", Screens.text(settlements, R.id.summary_tv)); // the footer: both settlements
        int at = data(list).stream().map(d -> ((SaleRecord) d).getId()).collect(Collectors.toList()).indexOf(pay);
        TextView share = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.doc_share_tv);
        // The share button is labelled 分享 for this settlement, which paid a debt.
        assertEquals("分享", share.getText().toString()); // it had a debt before it
        Screens.press(share);
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // the share was built before WeChat was looked for
        // Builds the same share view directly: it shows the settled 40.00 and no debt left after.
        View shared = new ShareViewFactory(settlements, (SaleRecord) data(list).get(at), ShareViewFactory.ViewType.VIP_JS).createView(); // what it shows
        assertEquals("赊欠金额: 40.00", ((TextView) shared.findViewById(R.id.tv_qk_money)).getText().toString());
        assertEquals("欠款金额: 0.00", ((TextView) shared.findViewById(R.id.tv_debt_money)).getText().toString());
        Screens.tap(list, at);
        Activity detail = Screens.awaitNext();
        assertEquals(VipSettlementDocNetDetailActivity.class, detail.getClass());
        Screens.await(() -> Screens.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("蒋七")));
        // Bytes printed so far; the slip is taken from the bytes after this count.
        int printed = PrinterTransport.received(Screens.PRINTER).length;
        Screens.click(detail, R.id.print_btn);
        String slip = Screens.awaitValue(() -> {
            byte[] all = PrinterTransport.received(Screens.PRINTER);
            String text = new String(java.util.Arrays.copyOfRange(all, printed, all.length), Charset.forName("GBK"));
            return text.contains("客户:蒋七") ? text : null;
        });
        // The slip shows the debt settled, 40.00, of which 5.80 was off.
        assertTrue(slip, slip.contains("金额:40.00\n优惠:5.80")); // the debt it settled: 34.20 paid and 5.80 off

        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.backend().store().get("sales", pay).getIntValue("state") == 0);
        // Waiting for the form to finish means the balance and the settled sale have been written
        // back as well.
        Screens.await(detail::isFinishing); // the answer has come: the stand-in writes the balance and the settled document after the state
        // Voiding returns the balance to -40 and reopens the sale with nothing paid.
        assertEquals(-40.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0); // the debt it paid is back
        assertEquals(0.0, Screens.backend().store().get("sales", sale).getDoubleValue("qkPaidMoney"), 0); // the document it settled is open again
        // The list screen comes back to the front and its footer counts only the earlier
        // settlement.
        assertEquals("单数:1\n金额:20.00\n优惠:5.00", Screens.text(Screens.back(), R.id.summary_tv)); // the footer less the voided one
    }

    @Test
    public void statementPrintAndShare() throws Exception {
        String id = seedVip("{vipCode:'0015',vipName:'韩八',px:15,enableFlag:true,allowCredit:true,maxCredit:0,"
                + "accountBalance:-198.6,didBalanceClear:false}"); // 38.60 owed before its documents
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String debt = Screens.seed("sales", "{vipId:'" + id + "',vipName:'韩八',documentType:'HYQK',state:1,saleCode:'" + System.nanoTime()
                + "',qkMoney:100,realMoney:100,payList:[{payMode:'SZ',money:100}],payModes:'SZ',createdTime:'" + String.format("%tF 09:00:00", yesterday) + "'}").getString("id");
        String sale = creditSale(id, 60);
        // Nine cash sales of 5 give eleven documents with the two above, more than one page of 10.
        for (int i = 0; i < 9; i++) // paid in cash: with them, more than a page (10)
            Screens.seed("sales", "{vipId:'" + id + "',documentType:'XS',state:1,saleCode:'" + System.nanoTime() + "',qkMoney:0,totalRealMoney:5,payModes:'XJ',createdTimestamp:" + System.currentTimeMillis() + "}");
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        // didBalanceClear false makes the row menu open the statement, VipDzActivity.
        vipMenu("韩八", R.id.sqzd_btn); // balance never cleared: the statement
        Activity statement = Screens.awaitNext();
        assertEquals(VipDzActivity.class, statement.getClass());
        Screens.awaitValue(() -> Screens.docRow(statement.findViewById(R.id.recycler_view), sale, 101));
        String totals = Screens.text(statement, R.id.summary_tv); // the totals a person reads
        // 金额 sums the sales, 60 + 9 × 5 = 105.00; the history debt shows apart as 100.00.
        assertTrue(totals, totals.contains("金额: 105.00") && totals.contains("历史欠款: 100.00"));
        typeWordShowsWhole(statement.findViewById(R.id.recycler_view), Screens.docRow(statement.findViewById(R.id.recycler_view), debt, 101));
        // The date strip runs from the earliest document's day, yesterday, to today.
        assertEquals(String.format("%tF", yesterday), Screens.text(statement, R.id.time_start_tv)); // the dates of what it lists (before: today)
        assertEquals(String.format("%tF", Calendar.getInstance()), Screens.text(statement, R.id.time_end_tv));
        Screens.press(statement.findViewById(R.id.search_with_filter_layout).findViewById(R.id.print_layout));
        String slip = Screens.awaitValue(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("客户对账单") && text.contains("韩八") ? text : null;
        });
        // The printed statement shows the opening 38.60 and the 198.60 owed in all.
        assertTrue(slip, slip.contains("期初欠款:38.60  欠款:198.60\n应收欠款:198.60")); // the debt before its documents (before: 0.00)

        // The toolbar's title-end button opens the share dialog for the statement link.
        Screens.press(((ByToolbar) statement.findViewById(R.id.toolbar)).getTitleEndTv());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_btn));
        Screens.await(() -> Screens.backend().store().get("vips", id).getString("lastShareDate") != null); // the link was made
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // no WeChat on this device
    }

    @Test
    public void customerMenuRefusesWhatThereIsNothingFor() throws Exception {
        seedVip("0016", "杨九", 0);
        // With a balance of 0 the settle entry opens an error dialog instead of the settlement
        // screen.
        vipMenu("杨九", R.id.js_btn); // no debt: nothing to settle
        MaterialDialog error = Screens.awaitValue(Screens::confirmation);
        assertEquals("客户无【欠款】 无需结算", error.getContentView().getText().toString());
        Screens.press(error.getActionButton(DialogAction.POSITIVE)); // 确定
        vipMenu("杨九", R.id.more_btn);
        // With no positive balance the refund entry gives a toast and asks for no password.
        clickIn(Screens.awaitValue(() -> Screens.shown(main, VipMoreFunctionDialogFragment.class)).requireView(), R.id.tv0); // no balance: nothing to refund
        Screens.await(() -> "暂无余额，无需退款！".equals(Screens.toast()));

        String id = seedVip("0017", "朱十", -30);
        String sale = creditSale(id, 30);
        vipMenu("朱十", R.id.sqzd_btn);
        Activity bill = Screens.awaitNext();
        Screens.awaitValue(() -> Screens.docRow(bill.findViewById(R.id.recycler_view), sale, 102));
        // Submitting with nothing ticked gives the toast, starts no activity and writes no HYXDJS
        // document.
        Screens.click(bill, R.id.submit_btn); // no document chosen
        assertEquals("请勾选需要结算的单据", Screens.toast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(Screens.backend().store().find("sales", Map.of("documentType", "HYXDJS")).isEmpty());
    }

    @Test
    public void settlementDiscountIsCheckedAndSettlesDebtToo() throws Exception {
        String id = seedVip("0018", "秦一", -80);
        vipMenu("秦一", R.id.js_btn);
        Activity settle = Screens.awaitNext();
        Screens.await(() -> "80.00".equals(Screens.text(settle, R.id.pay_money_et1)));
        // A discount of 100 is above the 80 owed, so an error dialog opens.
        type(settle.<EditText>findViewById(R.id.ml_money_et), "100"); // more than the debt
        MaterialDialog error = Screens.awaitValue(Screens::confirmation);
        assertEquals("优惠金额不能大于欠款", error.getContentView().getText().toString());
        Screens.press(error.getActionButton(DialogAction.POSITIVE)); // 确定
        // After the error, the discount is set to the whole 80.00 and the payment to 0.00.
        assertEquals("80.00", Screens.text(settle, R.id.ml_money_et));
        assertEquals("0.00", Screens.text(settle, R.id.pay_money_et1));
        Screens.pressOk(settle);
        // Confirming with nothing left to pay is refused with a toast that ends in 金额不能为0.
        assertTrue(Screens.toast(), Screens.toast().endsWith("金额不能为0"));

        type(settle.<EditText>findViewById(R.id.ml_money_et), "10");
        // A discount of 10 leaves 80 - 10 = 70.00 to pay.
        assertEquals("70.00", Screens.text(settle, R.id.pay_money_et1));
        Screens.pressOk(settle);
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sales", Map.of("documentType", "HYJS")).stream().findFirst().orElse(null));
        // The payment list puts the YH discount of 10 first and the 70 paid second; the balance
        // ends at 0.
        assertEquals("YH", doc.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(10.0, doc.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        assertEquals(70.0, doc.getJSONArray("payList").getJSONObject(1).getDoubleValue("money"), 0);
        assertEquals(0.0, Screens.backend().store().get("vips", id).getDoubleValue("accountBalance"), 0);
        Screens.awaitValue(() -> Screens.shown(settle, SaleCompleteDialogFragment.class));
    }

    /** A sale to the customer on credit (its whole amount owed); returns its id. */
    private static String creditSale(String vipId, double money) throws Exception {
        // qkMoney equals totalRealMoney, so the whole amount is owed; nanoTime gives each sale its
        // own saleCode.
        return Screens.seed("sales", "{vipId:'" + vipId + "',documentType:'XS',state:1,saleCode:'" + System.nanoTime()
                + "',qkMoney:" + money + ",totalRealMoney:" + money + ",payModes:'SZ',createdTimestamp:" + System.currentTimeMillis() + "}").getString("id");
    }


    /** The history debt's type word, broken onto two lines, shows whole in its title row: all of doc_type_tv lies inside its row and the window, and holds both lines. */
    private static void typeWordShowsWhole(RecyclerView list, int at) {
        list.scrollToPosition(at);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The row must be bound, hence the scroll and idle first, or the holder lookup can give
        // null.
        TextView type = list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.doc_type_tv);
        // The type word is broken onto two lines in its text.
        assertEquals("历史\n欠款", type.getText().toString());
        android.graphics.Rect shown = new android.graphics.Rect();
        type.getGlobalVisibleRect(shown);
        // Fully shown when the visible height equals the view's height, and tall enough when that
        // height holds every line at the line height, e.g. 2 lines × 40 px needs at least 80 px.
        assertTrue(shown.height() + " of " + type.getHeight() + " px shown", shown.height() == type.getHeight() && type.getHeight() >= type.getLineCount() * type.getLineHeight());
    }

    /** Touches the field, as a person does to type into it, and types the text. */
    private static void type(TextView field, String text) {
        // Pressing first gives the field focus and brings up any keyboard, as a touch would;
        // setText then fires the field's text listeners.
        Screens.press(field);
        field.setText(text);
    }

    /** Presses the view of that id inside a dialog fragment's view. */
    private static void clickIn(View view, int id) {
        // Idling first lets the dialog's view lay out, so the pressed view is in place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(view.findViewById(id));
        // Idling after the press runs the work the click queued, so callers see its result.
        ShadowLooper.idleMainLooper();
    }
}
