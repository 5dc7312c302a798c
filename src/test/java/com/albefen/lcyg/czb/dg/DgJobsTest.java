/*
 * Drives the guide screens end to end under Robolectric against a seeded backend store. Each test
 * seeds records, signs in, opens a screen from the main activity and then presses views. It waits
 * on list rows, toasts and stored records. Screens holds the shared state: the backend store, the
 * activities started so far and the main looper, so every test depends on logIn before it and
 * reset after it. When a screen finishes with a result, the test pops it with Screens.back and
 * hands its result to the caller itself.
 */
package com.albefen.lcyg.czb.dg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.dg.activity.DgAddActivity;
import com.albefen.lcyg.czb.dg.activity.DgEditActivity;
import com.albefen.lcyg.czb.dg.activity.DgWechatSelectedActivity;
import com.albefen.lcyg.czb.dg.fragment.DgTcSettingDialogFragment;
import com.albefen.lcyg.czb.dg.bean.Dg;
import com.albefen.lcyg.fbj.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.dg.DgManager;
import stubs.backend.Store;

/**
 * Shopping-guide jobs after a real login. The side menu of the first commit has no 导购 group (MenuFragment
 * builds none, though MenuItem names its screens), so these screens are opened as the menu adapter opens an
 * entry: MenuItem's screen, no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DgJobsTest {

    /**
     * The activity left on top after signing in; openEntry starts every screen from it, so it must
     * be set before a test body runs.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        // Records are seeded before signing in. The tests refer to guide g1 by its name and by
        // code 01, and to product p1 by its id.
        Screens.seed("dgs", "{id:'g1',dgCode:'01',dgName:'小王',mobilePhone:'13900000001',enableFlag:true,delFlag:false}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        main = Screens.signIn();
    }

    @After
    public void reset() throws Exception {
        // JUnit runs this after every test, even a failing one, so screens a test leaves open do
        // not carry into the next.
        Screens.closeAll();
    }

    @Test
    public void listAddEditDeleteGuides() throws Exception {
        // Only g1 is seeded, so the list must show exactly one name before anything is added.
        Activity list = openEntry(MenuItem.DG);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("小王")));

        Screens.press(list.findViewById(R.id.title_image_view));
        Activity add = Screens.awaitNext();
        assertEquals(DgAddActivity.class, add.getClass());
        // The add form proposes the next code: with 01 taken it offers 02, which stored("02")
        // later looks up.
        Screens.await(() -> Screens.text(add, R.id.code_et).equals("02"));
        add.<TextView>findViewById(R.id.phone_et).setText("13900000002");
        // Saving with a phone but no name must be refused with a toast, and the form stays open
        // for the retry.
        Screens.press(add.findViewById(R.id.save_btn));
        assertEquals("名称不能为空！", Screens.awaitValue(Screens::toast));
        add.<TextView>findViewById(R.id.name_et).setText("小李");
        Screens.press(add.findViewById(R.id.save_btn));
        Screens.await(add::isFinishing);
        // Popping the finished add screen returns to the list, which must then show both names;
        // unlike the edit step, no result is handed back here.
        Screens.back();
        assertEquals("小李", stored("02").getString("dgName"));
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).containsAll(List.of("小王", "小李")));

        // Rows are found by name, not position, because the list order after adding is not
        // asserted.
        Screens.tap(rows, Screens.rows(rows, R.id.name_tv).indexOf("小王"));
        Activity edit = Screens.awaitNext();
        assertEquals(DgEditActivity.class, edit.getClass());
        Screens.await(() -> Screens.text(edit, R.id.name_et).equals("小王"));
        edit.<TextView>findViewById(R.id.name_et).setText("王五");
        Screens.press(edit.findViewById(R.id.save_btn));
        Screens.await(() -> "保存成功".equals(Screens.toast()));
        assertEquals("王五", stored("01").getString("dgName"));
        Screens.await(edit::isFinishing); // with its result, the list reloads the row
        // Screens.back returns the list activity, and its shadow receives the edit screen's launch
        // intent, result code and result intent.
        Shadows.shadowOf(Screens.back()).receiveResult(edit.getIntent(), Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("王五"));

        Screens.tap(rows, Screens.rows(rows, R.id.name_tv).indexOf("王五"));
        Activity again = Screens.awaitNext();
        Screens.await(() -> Screens.text(again, R.id.name_et).equals("王五"));
        // Deleting asks for confirmation first, and only the dialog's positive button commits it.
        Screens.press(again.findViewById(R.id.delete_tv));
        Screens.press(Screens.confirmation().getActionButton(DialogAction.POSITIVE));
        Screens.await(again::isFinishing);
        Screens.back();
        // The lookup still uses code 01 because the edit renamed the guide without changing its
        // code.
        assertEquals(null, stored("01"));
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("小李")));
    }

    @Test
    public void commissionPerProduct() throws Exception {
        // p1 is the only seeded product, so the commission list has a single row.
        Activity setting = openEntry(MenuItem.DG_UNIT);
        RecyclerView rows = setting.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.product_name_tv).equals(List.of("苹果")));
        Screens.tap(rows, 0);
        // awaitValue keeps polling until the dialog fragment exists and has a view, because
        // pressing inside it needs that view.
        DialogFragment dialog = Screens.awaitValue(() -> ((FragmentActivity) setting).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DgTcSettingDialogFragment && f.getView() != null).map(f -> (DialogFragment) f).findFirst().orElse(null));
        // Confirming with the amount empty must be refused with a toast before anything is stored.
        Screens.press(dialog.requireView().findViewById(R.id.dialog_ok_btn));
        assertEquals("请填写导购提成单价", Screens.awaitValue(Screens::toast));
        ((TextView) dialog.requireView().findViewById(R.id.unit_et)).setText("1.5");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // typing takes longer than the button's repeat guard
        Screens.press(dialog.requireView().findViewById(R.id.dialog_ok_btn));
        // A per-piece amount sets the product's mode to 1 and puts 1.5 in dgPackagePrice. The test
        // waits on the mode first so it does not read the price before the update lands.
        Screens.await(() -> Screens.backend().store().get("products", "p1").getIntValue("dgType") == 1);
        assertEquals(1.5, Screens.backend().store().get("products", "p1").getDoubleValue("dgPackagePrice"), 0);
        Screens.await(() -> Screens.rows(rows, R.id.dg_type_tv).equals(List.of("按件数")));

        Screens.tap(rows, 0); // the mode switched to a share of the money
        DialogFragment again = Screens.awaitValue(() -> Screens.shown(setting, DgTcSettingDialogFragment.class));
        // Pressing the mode label opens a picker dialog, and its second option switches the form
        // to a share of the money.
        Screens.press(again.requireView().findViewById(R.id.dg_type_tv));
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv2)));
        // Lets the choice settle on the main looper before the label is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("按金额计算业绩", ((TextView) again.requireView().findViewById(R.id.dg_type_tv)).getText().toString());
        ((TextView) again.requireView().findViewById(R.id.unit_et)).setText("5");
        Screens.press(again.requireView().findViewById(R.id.dialog_ok_btn));
        // In the money-share mode the entered 5 goes to dgMoneyRatio and the mode becomes 3.
        Screens.await(() -> Screens.backend().store().get("products", "p1").getIntValue("dgType") == 3);
        assertEquals(5.0, Screens.backend().store().get("products", "p1").getDoubleValue("dgMoneyRatio"), 0);
        Screens.await(() -> Screens.rows(rows, R.id.dg_type_tv).equals(List.of("按金额")));
    }

    @Test
    public void performanceOfAllGuidesThenOne() throws Exception {
        // A second guide, g3, makes the total for all guides differ from the total for one guide.
        Screens.seed("dgs", "{id:'g3',dgCode:'03',dgName:'小赵',enableFlag:true,delFlag:false}");
        // Commission 2 goes through g1 and 3 through g3, and the third sale has no guide. The
        // report therefore counts two sales and sums 2 + 3 = 5.
        guideSale("XS0001", "g1", "小王", 2, 20, 2);
        guideSale("XS0002", "g3", "小赵", 3, 30, 3);
        guideSale("XS0003", null, null, 5, 50, 0); // sold without a guide
        // Waits until the shared guide list includes g3, which the guide picker below must offer.
        Screens.await(() -> DgManager.getInstance().getAll().stream().anyMatch(g -> "小赵".equals(g.getDgName())));
        Activity yj = openEntry(MenuItem.DG_YJ);
        RecyclerView rows = yj.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.text(yj, R.id.record_count_tv).equals("单数:2"));
        assertTrue(Screens.text(yj, R.id.summary_tv), Screens.text(yj, R.id.summary_tv).contains("业绩: 5.00"));
        assertEquals(List.of("导购:小赵", "导购:小王"), Screens.rows(rows, R.id.common_tv)); // newest first
        Screens.await(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).isLoading()); // its next page has come (empty)

        // The filter label sits inside the search layout, and its starting text covers every
        // guide.
        TextView guide = yj.findViewById(R.id.search_with_filter_layout).findViewById(R.id.doc_type_tv);
        assertEquals("全部导购", guide.getText().toString());
        Screens.press(guide); // pick one
        // Polls until a dialog exists and holds a RecyclerView, since the picker may not be up
        // right after the press.
        RecyclerView guides = Screens.awaitValue(() -> ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().<RecyclerView>findViewById(R.id.recycler_view));
        List<?> offered = ((BaseQuickAdapter<?, ?>) guides.getAdapter()).getData();
        // The picker's order is not asserted, so g3's index is found by name in the adapter data.
        Screens.tap(guides, offered.indexOf(offered.stream().filter(g -> "小赵".equals(((Dg) g).getDgName())).findFirst().orElse(null)));
        // Filtering to g3 leaves one sale, with commission 3.
        Screens.await(() -> Screens.text(yj, R.id.record_count_tv).equals("单数:1"));
        assertEquals("小赵", guide.getText().toString());
        assertTrue(Screens.text(yj, R.id.summary_tv).contains("业绩: 3.00"));
        assertEquals(List.of("导购:小赵"), Screens.rows(rows, R.id.common_tv));
    }

    @Test
    public void linkGuideToWechatUserThenUnlink() throws Exception {
        // A single enabled user to bind; its nickname and phone are checked in both the picker and
        // the bound row.
        Screens.seed("tenant-wechats", "{id:'w1',nickName:'阿强',wechatMobilePhone:'13911112222',enableFlag:true}");
        Activity list = openEntry(MenuItem.DG_WECHAT);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("小王"));
        int at = Screens.rows(rows, R.id.name_tv).indexOf("小王");
        // Before any link, the row shows the bind prompt and the bound count reads 0.
        assertEquals("绑定导购微信", Screens.rows(rows, R.id.bind_tv).get(at));
        assertEquals("绑定:0", Screens.text(list, R.id.total_count_tv));

        Activity users = pickWechat(rows, at);
        RecyclerView wechats = users.findViewById(R.id.recycler_view);
        // The picker row joins the nickname and phone with two spaces.
        Screens.await(() -> Screens.rows(wechats, R.id.name_tv).equals(List.of("阿强  13911112222")));
        Screens.tap(wechats, 0);
        // Choosing the user finishes the picker, and its result is passed to the list by hand.
        answer(users, list);
        // The link is looked up in the backend by the pair of guide id and user id.
        Screens.await(() -> !Screens.backend().store().find("r-dg-wechats", Map.of("dgId", "g1", "wechatId", "w1")).isEmpty());
        // The bound row shows the nickname and phone run together, unlike the picker row.
        Screens.await(() -> Screens.rows(rows, R.id.bind_tv).get(at).equals("阿强13911112222"));

        Activity again = pickWechat(rows, at);
        Screens.await(() -> !Screens.rows(again.findViewById(R.id.recycler_view), R.id.name_tv).isEmpty()); // loaded: the header shows, not the empty view
        View header = Screens.awaitValue(() -> again.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0));
        View unlink = ((android.view.ViewGroup) header).getChildAt(0); // the adapter's header holds it
        assertEquals("解除绑定微信【阿强】", ((TextView) unlink).getText().toString());
        // Unlinking finishes the picker. No result is handed back, yet after back the list must
        // show the bind prompt again.
        Screens.press(unlink);
        Screens.await(again::isFinishing);
        Screens.back();
        // An empty filter matches every link, so the store must hold none after unlinking.
        assertTrue(Screens.backend().store().find("r-dg-wechats", Map.of()).isEmpty());
        Screens.await(() -> Screens.rows(rows, R.id.bind_tv).get(at).equals("绑定导购微信"));
    }

    /** Taps the guide's row: the WeChat users to pick from open. */
    private static Activity pickWechat(RecyclerView rows, int at) throws Exception {
        Screens.tap(rows, at);
        Activity users = Screens.awaitNext();
        assertEquals(DgWechatSelectedActivity.class, users.getClass());
        return users;
    }

    /** Once the screen on top finishes, its result goes back to the screen that started it. */
    private static void answer(Activity top, Activity caller) throws Exception {
        Screens.await(top::isFinishing);
        Intent asked = top.getIntent();
        int code = Shadows.shadowOf(top).getResultCode();
        Intent result = Shadows.shadowOf(top).getResultIntent();
        Screens.back();
        Shadows.shadowOf(caller).receiveResult(asked, code, result);
    }

    /** A sale of apples made now (through the guide, if any) as the backend holds it, with the guide's commission. */
    private static void guideSale(String code, String dgId, String dgName, int boxes, int money, int commission) throws Exception {
        Thread.sleep(1000); // created one after another (the time is kept to the second)
        // The JSON is built by concatenation. A null guide id leaves out dgId and dgName, so the
        // sale counts as having no guide. Its one line carries dgType 1 with the given commission
        // as dgMoney.
        Screens.seed("sales", "{saleCode:'" + code + "',documentType:'XS',state:1," + (dgId == null ? "" : "dgId:'" + dgId + "',dgName:'" + dgName + "',")
                + "vipName:'散客',realMoney:" + money + ",createdTime:'" + Store.now() + "',createdTimestamp:" + System.currentTimeMillis()
                + ",productList:[{productId:'p1',productName:'苹果',productCount:" + boxes + ",productUnitName:'箱',realMoney:" + money
                + ",dgType:1,dgMoney:" + commission + "}]}");
    }

    /** Opens a side-menu entry's screen as MenuAdapter does for entries without extras. */
    private Activity openEntry(MenuItem entry) throws Exception {
        // The intent carries no extras, the same as an entry opened from the menu.
        main.startActivity(new Intent(main, entry.getClazz()));
        return Screens.awaitNext();
    }

    /**
     * Returns the first guide stored under this code, or null once it is gone, which the delete
     * step asserts.
     */
    private static JSONObject stored(String dgCode) {
        return Screens.backend().store().find("dgs", Map.of("dgCode", dgCode)).stream().findFirst().orElse(null);
    }
}
