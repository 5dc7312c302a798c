/*
 * Runs the app's shipping screens end to end under Robolectric. Each test seeds documents into the
 * backend store, opens a screen through the side menu, a main tab, the sale tab's ship button or
 * an intent, and acts on it through the Screens helpers. It then polls the store or the views
 * until the expected state shows. The static seeded list is the state the tests share: the local
 * seed fills it and reset empties it, removing those documents, while documents written straight
 * through Screens.seed are not tracked. The private helpers wrap repeated gestures, and several of
 * them first wait for loading to end so a press does not land in the middle of a reload.
 */
package com.albefen.lcyg.czb.ship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import com.albefen.lcyg.czb.dg.activity.DgDocActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleShipContentDialogFragment;
import com.albefen.lcyg.czb.ship.fragment.LastCarNoOrAddressDialogFragment;
import com.albefen.lcyg.czb.ship.fragment.LastShipItemDialogFragment;
import com.albefen.lcyg.czb.ship.fragment.ShipAddressDialogFragment;
import com.albefen.lcyg.czb.ship.fragment.ShipZpFragment;
import com.albefen.lcyg.czb.ship.fragment.ShipCompleteFragment;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.ship.activity.opr.ShipVipItemActivity;
import app.vip.VipManager;
import org.robolectric.RuntimeEnvironment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.main.fragment.SaleFragment;
import com.albefen.lcyg.czb.main.fragment.SupplyFragment;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.albefen.lcyg.czb.sale.fragment.SaleShipperSelectDialogFragment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Shipping jobs from the side menu's 送货 group, against the backend stand-in, after a real login. */
@RunWith(RobolectricTestRunner.class)
public class ShipJobsTest {

    /**
     * The MainActivity reached by signing in; board() and the tab-driven tests start from it and
     * cast it to MainActivity or FragmentActivity.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        // Written before signing in, so the config the app reads while signing in already holds
        // ALLOW_SHIP set to "1".
        Screens.backend().store().setConfig(Map.of("ALLOW_SHIP", "1"));
        // Written through Screens.seed, not the local seed, so reset does not remove it; later
        // steps depend on its id s1, its code 01 (the add form proposes 02 next, the binding row
        // reads "01 李四") and px 1.
        Screens.seed("shipper", "{id:'s1',shipperCode:'01',shipperName:'李四',mobilePhone:'13900000001',enableFlag:true,px:1}");
        // Each test starts from the activity signIn returns; the assert fails the test early if
        // sign-in stopped on another screen.
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        // Only documents recorded by the local seed are removed, keyed by collection and id; the
        // store is cleared before closeAll shuts the screens.
        for (String[] doc : seeded) Screens.backend().store().remove(doc[0], doc[1]); // the stand-in outlives the test
        seeded.clear();
        Screens.closeAll();
    }

    /** The documents seed stored: collection and id. */
    private static final List<String[]> seeded = new java.util.ArrayList<>();

    /** Seeds a document that is removed after the test. */
    private static JSONObject seed(String collection, String json) throws Exception {
        // Screens.seed returns the stored document, so its id is read back from there; this covers
        // documents seeded without an id, such as guideOrder's and the dispatch-tab ones, which
        // still get removed.
        JSONObject doc = Screens.seed(collection, json);
        seeded.add(new String[]{collection, doc.getString("id")});
        return doc;
    }

    /**
     * Runs add, edit and delete against the shipper list, checking each step in the store rather
     * than only on screen.
     */
    @Test
    public void shippersAddEditAndDelete() throws Exception {
        // The shipper list opens from the side menu's 送货 group; position scrolls the whole list,
        // so the seeded shipper is found even if it is not in view.
        Activity shippers = Screens.openMenu(main, "送货", "送货资料");
        RecyclerView list = shippers.findViewById(R.id.recycler_view);
        Screens.await(() -> position(list, "李四") >= 0);

        Screens.press(shippers.findViewById(R.id.title_image_view)); // add
        Activity add = Screens.awaitNext();
        // The add form fills in the next code after the existing 01; waiting for "02" also means
        // the form has finished loading before its fields are typed into.
        Screens.await(() -> "02".equals(Screens.text(add, R.id.shipper_code_et)));
        ((TextView) add.findViewById(R.id.shipper_name_et)).setText("王五");
        Screens.press(add.findViewById(R.id.save_btn));
        // A save with a name but no phone is refused with a toast, and nothing is stored yet.
        assertEquals("请输入手机号！", Screens.awaitValue(Screens::toast)); // a phone is needed
        ((TextView) add.findViewById(R.id.shipper_phone_et)).setText("13900000002");
        Screens.press(add.findViewById(R.id.save_btn));
        // stored polls the shipper collection by name and returns null until the save lands, so
        // awaitValue keeps retrying until then.
        JSONObject stored = Screens.awaitValue(() -> stored("shipperName", "王五"));
        assertEquals("02", stored.getString("shipperCode"));
        assertEquals("13900000002", stored.getString("mobilePhone"));

        // Returns to the list before tapping a row.
        Screens.back();
        // Tapping the row opens the edit screen for that shipper.
        Screens.tap(list, position(list, "李四")); // edit
        Activity edit = Screens.awaitNext();
        Screens.await(() -> "李四".equals(Screens.text(edit, R.id.shipper_name_et)));
        ((TextView) edit.findViewById(R.id.shipper_name_et)).setText("赵六");
        Screens.press(edit.findViewById(R.id.save_btn));
        // The edit overwrites the same document s1 rather than creating a new one.
        Screens.await(() -> "赵六".equals(Screens.backend().store().get("shipper", "s1").getString("shipperName")));
        Screens.await(edit::isFinishing);
        // The finished editor's result code and intent are handed to the list screen by hand, as
        // picked does, so the list sees the result and reloads.
        ShadowActivity result = Shadows.shadowOf(edit);
        Shadows.shadowOf(Screens.back()).receiveResult(edit.getIntent(), result.getResultCode(), result.getResultIntent());

        Screens.await(() -> position(list, "赵六") >= 0);
        // The long press goes to the holder's itemView at the renamed row's adapter position,
        // which position has just scrolled into view.
        Screens.longPress(list.findViewHolderForAdapterPosition(position(list, "赵六")).itemView); // delete
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // Deletion is soft: document s1 stays in the store with delFlag true.
        Screens.await(() -> Screens.backend().store().get("shipper", "s1").getBooleanValue("delFlag"));
    }

    /**
     * Runs add, search, edit and delete on the carrier list, with enough rows that the list must
     * scroll.
     */
    @Test
    public void carriersSearchAddEditAndDelete() throws Exception {
        // t1 and t2 go through Screens.seed, so reset does not remove them; the seven from the
        // loop below are tracked.
        Screens.seed("supply-ship", "{id:'t1',dwCode:'0001',dwName:'顺风物流',carNo:'粤A12345',mobilePhone:'13900000003',enableFlag:true}");
        Screens.seed("supply-ship", "{id:'t2',dwCode:'0002',dwName:'江南货运',carNo:'粤B54321',mobilePhone:'13900000004',enableFlag:true}");
        // i runs from 3 to 9, so codes 0003 to 0009 join 0001 and 0002; the phones are 1390000001
        // followed by i, eleven digits.
        for (int i = 3; i <= 9; i++) // nine listed: the title bar stays on the window above them
            seed("supply-ship", "{id:'c" + i + "',dwCode:'000" + i + "',dwName:'货运" + i + "',carNo:'粤C1000" + i + "',mobilePhone:'1390000001" + i + "',enableFlag:true}");
        // Carriers sit under the 进货 group, not 送货.
        Activity carriers = Screens.openMenu(main, "进货", "承运单位");
        RecyclerView list = carriers.findViewById(R.id.recycler_view);
        Screens.await(() -> position(list, "顺风物流") >= 0 && position(list, "货运9") >= 0);

        Screens.press(carriers.findViewById(R.id.title_image_view)); // add, with nine listed
        Activity add = Screens.awaitNext();
        // With carriers coded 0001 to 0009 listed, the form proposes 0010; waiting for it shows
        // the form has loaded.
        Screens.await(() -> "0010".equals(Screens.text(add, R.id.code_et)));
        ((TextView) add.findViewById(R.id.name_et)).setText("北方运输");
        ((TextView) add.findViewById(R.id.car_no_et)).setText("京C11111");
        Screens.press(add.findViewById(R.id.save_btn));
        // A save with no phone is refused with this toast.
        assertEquals("请输入正确手机号！", Screens.awaitValue(Screens::toast));
        ((TextView) add.findViewById(R.id.phone_et)).setText("13900000005");
        Screens.press(add.findViewById(R.id.save_btn));
        // first returns null until the new carrier is stored, so the wait ends only once the save
        // reaches the backend.
        JSONObject added = Screens.awaitValue(() -> first("supply-ship", "dwName", "北方运输"));
        assertEquals("0010", added.getString("dwCode"));
        assertEquals("京C11111", added.getString("carNo"));
        Screens.await(add::isFinishing);
        // Returns to the list, which reloads so that both the new and the older carriers appear.
        Screens.back();

        Screens.await(() -> position(list, "北方运输") >= 0 && position(list, "江南货运") >= 0); // the list reloaded
        TextView find = carriers.findViewById(R.id.find_edit_text);
        // Any page load still running is allowed to finish first, so its rows do not land after
        // the search results.
        settled(list);
        Screens.press(find);
        find.setText("江南");
        // Calling onEditorAction with the search action runs the field's editor listener, as the
        // keyboard's search key would.
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // search
        Screens.await(() -> position(list, "顺风物流") < 0 && position(list, "江南货运") >= 0);
        Screens.tap(list, position(list, "江南货运")); // edit
        Activity edit = Screens.awaitNext();
        Screens.await(() -> "江南货运".equals(Screens.text(edit, R.id.name_et)));
        ((TextView) edit.findViewById(R.id.name_et)).setText("江南快运");
        Screens.press(edit.findViewById(R.id.save_btn));
        // The edit renames t2 in place.
        Screens.await(() -> "江南快运".equals(Screens.backend().store().get("supply-ship", "t2").getString("dwName")));
        Screens.await(edit::isFinishing);
        ShadowActivity result = Shadows.shadowOf(edit);
        // The editor's result goes back to the list by hand, as in the shipper test.
        Shadows.shadowOf(Screens.back()).receiveResult(edit.getIntent(), result.getResultCode(), result.getResultIntent());

        Screens.await(() -> position(list, "江南快运") >= 0);
        Screens.longPress(list.findViewHolderForAdapterPosition(position(list, "江南快运")).itemView); // delete
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // The delete is soft: t2 stays with delFlag true, and the row then leaves the list.
        Screens.await(() -> Screens.backend().store().get("supply-ship", "t2").getBooleanValue("delFlag"));
        Screens.await(() -> position(list, "江南快运") < 0);
    }

    /**
     * Builds a purchase on the supply tab, picks a carrier from the cart and checks the stored
     * purchase carries that carrier.
     */
    @Test
    public void carrierPickedForAPurchase() throws Exception {
        // All five documents go through the local seed, so reset removes them.
        seed("supply-ship", "{id:'t9',dwCode:'0009',dwName:'快捷物流',carNo:'粤A12345',mobilePhone:'13900000003',enableFlag:true}");
        seed("suppliers", "{id:'p9',supplierCode:'0009',supplierName:'老王果业',enableFlag:true,didBalanceClear:true,accountBalance:0,px:1}");
        seed("product-units", "{id:'u9',productUnitName:'箱'}");
        seed("product-types", "{id:'pt9',productTypeName:'水果',px:1}");
        seed("products", "{id:'901',productCode:'0009',productName:'苹果',pinYin:'PG',productTypeId:'pt9',productUnitId:'u9',saleMode:2,"
                + "supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,multiFlag:false,inventoryCount:100,inventoryWeight:0,lastSupplyPrice:8,px:1}");
        ((MainActivity) main).showTab(MainActivity.TAB_SUPPLY);
        // Waits until the supply tab's fragment has a view; a SupplyFragment without one is
        // skipped.
        View tab = Screens.awaitValue(() -> ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplyFragment && f.getView() != null).findFirst().map(Fragment::getView).orElse(null));
        RecyclerView products = tab.findViewById(R.id.product_recycler_view);
        // Presses the first row once its texts include the seeded product, so the press does not
        // fall on an empty or stale list.
        Screens.press(Screens.awaitValue(() -> products.getChildCount() > 0 && Screens.texts(products.getChildAt(0)).stream().anyMatch(t -> t.contains("苹果"))
                ? products.getChildAt(0) : null)); // the pushed product
        Activity line = Screens.awaitNext();
        ((TextView) line.findViewById(R.id.count_et)).setText("5");
        ((TextView) line.findViewById(R.id.price_et)).setText("8");
        // pressOk confirms the count and price typed into the line editor.
        Screens.pressOk(line);
        Screens.await(line::isFinishing);
        Screens.back();
        // The supplier picker opens from the tab's select layout; picked then hands its choice
        // back to the main screen.
        Screens.press(tab.findViewById(R.id.select_layout)); // the supplier
        Activity suppliers = Screens.awaitNext();
        RecyclerView supplierList = suppliers.findViewById(R.id.recycler_view);
        Screens.await(() -> position(supplierList, "老王果业") >= 0);
        Screens.tap(supplierList, position(supplierList, "老王果业"));
        picked(suppliers);

        // The submit button opens the cart dialog, found as the latest dialog that holds
        // transfer_tv.
        Screens.press(tab.findViewById(R.id.submit_btn)); // the cart
        android.app.Dialog cart = Screens.awaitValue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.transfer_tv) != null
                ? ShadowDialog.getLatestDialog() : null);
        // transfer_tv opens the carrier list; tapping a carrier finishes it, and back returns to
        // the cart.
        Screens.press(cart.findViewById(R.id.transfer_tv));
        Activity carriers = Screens.awaitNext();
        RecyclerView list = carriers.findViewById(R.id.recycler_view);
        Screens.await(() -> position(list, "快捷物流") >= 0);
        Screens.tap(list, position(list, "快捷物流"));
        Screens.await(carriers::isFinishing);
        Screens.back();
        TextView car = cart.findViewById(R.id.transfer_et);
        // The car number arrives in the cart from the picked carrier, and the phone arrives with
        // it.
        Screens.await(() -> "粤A12345".equals(car.getText().toString()));
        assertFalse(car.isEnabled()); // a carrier on file is taken as it is
        assertEquals("13900000003", ((TextView) cart.findViewById(R.id.transfer_phone_et)).getText().toString());

        // The cart's submit opens the payment screen, which starts with a confirmation.
        Screens.press(cart.findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEGATIVE)); // 是否赊账？ 否
        Screens.press(submit.findViewById(R.id.ml_money_et)); // the keyboard, put away by the credit question, comes back
        // pressOk on the payment screen submits the purchase.
        Screens.pressOk(submit);
        // The purchase is looked up by supplier p9; it must hold the carrier's id t9, its car
        // number and its phone.
        JSONObject purchase = Screens.awaitValue(() -> first("supplies", "supplierId", "p9"));
        assertEquals("t9", purchase.getString("shipId"));
        assertEquals("粤A12345", purchase.getString("carNo"));
        assertEquals("13900000003", purchase.getString("shipCarPhone"));
    }

    /**
     * Opens the shipping mini-program code screen and checks that an image arrived.
     */
    @Test
    public void shippingMiniProgramCode() throws Exception {
        Activity code = Screens.openMenu(main, "送货", "小程序码");
        ImageView qr = code.findViewById(R.id.common_qr_iv);
        // A BitmapDrawable at least 200 pixels wide is the condition waited for.
        Screens.await(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() >= 200); // the code the stand-in drew, not the placeholder
    }

    /**
     * Checks the performance screen counts only completed shipments and sums their per-line ship
     * amounts.
     */
    @Test
    public void shipperPerformanceFromCompletedShipments() throws Exception {
        // sa1's lines carry shipYjMoney 5 and 1, and sa2's single line carries 3.
        Screens.seed("sales", "{id:'sa1',saleCode:'202601010001',vipId:'v1',vipName:'张三',state:1,totalMoney:130,"
                + "productList:[{productId:'p1',productName:'苹果',saleCount:10,realMoney:100,shipYjMoney:5},"
                + "{productId:'p3',productName:'梨',saleCount:3,realMoney:30,shipYjMoney:1}]}");
        Screens.seed("sales", "{id:'sa2',saleCode:'202601010002',vipId:'v1',vipName:'张三',state:1,totalMoney:80,"
                + "productList:[{productId:'p2',productName:'香蕉',saleCount:8,realMoney:80,shipYjMoney:3}]}");
        // The completion time is the current moment in the store's yyyy-MM-dd HH:mm:ss form.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // sh1 is state 3 with a completion time, so its sale sa1 counts.
        Screens.seed("ship", "{id:'sh1',saleId:'sa1',shipperId:'s1',shipState:3,completeTime:'" + now + "'}");
        Screens.seed("ship", "{id:'sh2',saleId:'sa2',shipperId:'s1',shipState:2}"); // not delivered yet
        Activity yj = Screens.openMenu(main, "送货", "送货业绩");
        RecyclerView list = yj.findViewById(R.id.recycler_view);
        // rows lists the shipper_tv texts, so the shipper's header is found by its label.
        Screens.await(() -> Screens.rows(list, R.id.shipper_tv).contains("送货工:李四"));
        assertTrue(Screens.texts(list).containsAll(List.of("苹果", "梨")));
        assertTrue(Screens.rows(list, R.id.vip_tv).contains("客户:张三")); // the whole shipment on the screen, its customer under its lines
        assertFalse(Screens.texts(list).contains("香蕉")); // the shipment still on its way is not counted
        // Only sa1 counts: 5 + 1 gives 6.00, and sa2's 3 would have made 9.00.
        Screens.await(() -> Screens.text(yj, R.id.total_money_tv).equals("提成金额: 6.00"));
    }

    /**
     * Binds a WeChat entry to a shipper, unbinds it, then switches the list filter to show hidden
     * entries.
     */
    @Test
    public void bindAndUnbindAShippersWeChat() throws Exception {
        Screens.seed("tenant-wechats", "{id:'w1',nickName:'小李',openId:'o1'}");
        Screens.seed("tenant-wechats", "{id:'w2',nickName:'老王',openId:'o2',showFlag:false}"); // hidden: listed under 全部 only
        Activity wechats = Screens.openMenu(main, "送货", "送货微信");
        RecyclerView list = wechats.findViewById(R.id.recycler_view);
        // Only the shown entry is in the default list, so the hidden one is not awaited here.
        Screens.await(() -> position(list, "小李") >= 0);
        Screens.tap(list, position(list, "小李"));
        Activity shippers = Screens.awaitNext();
        RecyclerView shipperList = shippers.findViewById(R.id.recycler_view);
        Screens.await(() -> position(shipperList, "李四") >= 0);
        Screens.tap(shipperList, position(shipperList, "李四"));
        // The shipper picker's result goes back to the WeChat list, which then stores the link.
        picked(shippers);
        // The binding is a separate r-shipper-wechats document linking wechatId w1 to shipperId
        // s1.
        JSONObject link = Screens.awaitValue(() -> first("r-shipper-wechats", "wechatId", "w1"));
        assertEquals("s1", link.getString("shipperId"));
        // The row's bind text becomes the shipper's code and name.
        Screens.await(() -> Screens.rows(list, R.id.bind_tv).equals(List.of("01 李四")));

        // Tapping a bound entry opens the same picker, now headed by an unbind row.
        Screens.tap(list, position(list, "小李")); // unbind
        Activity again = Screens.awaitNext();
        RecyclerView againList = again.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.texts(againList).contains("解除绑定送货工(01  李四)")); // the header shows once the list has loaded
        // The header is the first child of the list's first row, read once the list has children.
        TextView unbind = Screens.awaitValue(() -> againList.getChildCount() > 0 ? (TextView) ((ViewGroup) againList.getChildAt(0)).getChildAt(0) : null); // the list's header
        assertEquals("解除绑定送货工(01  李四)", unbind.getText().toString());
        Screens.press(unbind);
        // The unbind finishes the picker too; its result must be handed back the same way.
        picked(again);
        // Unbinding deletes the link document rather than flagging it.
        Screens.await(() -> first("r-shipper-wechats", "wechatId", "w1") == null);
        Screens.await(() -> Screens.rows(list, R.id.bind_tv).equals(List.of("绑定送货工资料名称")));

        // The title popup's doc_type_tv2 entry switches the filter; after it, both the hidden and
        // the shown entries are listed.
        Screens.press(wechats.findViewById(R.id.title_popup_tv));
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv2)));
        Screens.await(() -> position(list, "老王") >= 0 && position(list, "小李") >= 0);
        assertEquals("全部", Screens.text(wechats, R.id.title_popup_tv));
    }

    /**
     * Completes a shipment from the dispatch board and checks it leaves the list.
     */
    @Test
    public void dispatchBoardCompletesAShipment() throws Exception {
        Screens.seed("sales", "{id:'sa1',saleCode:'202601010001',vipId:'v1',vipName:'张三',state:1,totalMoney:100,productList:[]}");
        Screens.seed("ship", "{id:'sh1',saleId:'sa1',shipperId:'s1',shipState:2}");
        // The sale tab is the SaleFragment that has a view; its title bar holds the ship button.
        Fragment sale = Screens.awaitValue(() -> ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleFragment && f.getView() != null).findFirst().orElse(null));
        Screens.press(sale.requireView().findViewById(R.id.title_ship_image_view)); // the sale tab's ship button
        Activity board = Screens.awaitNext();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        // Walks the visible rows for one that has a complete button and shows the seeded customer,
        // returning null until it has loaded.
        View row = Screens.awaitValue(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (list.getChildAt(i).findViewById(R.id.ship_complete_tv) != null && Screens.texts(list.getChildAt(i)).contains("客户: 张三")) return list.getChildAt(i);
            return null;
        });
        Screens.press(row.findViewById(R.id.ship_complete_tv));
        // Completing sets shipState from 2 to 3 in the store.
        Screens.await(() -> Screens.backend().store().get("ship", "sh1").getIntValue("shipState") == 3);
        Screens.await(() -> !Screens.texts(list).contains("客户: 张三")); // it leaves the shipments still to deliver
    }

    /**
     * Runs the board's withdraw, void and hand-over operations, then checks each state filter and
     * each shipper's list.
     */
    @Test
    public void dispatchBoardWithdrawsVoidsAndHandsOverShipments() throws Exception {
        // A second shipper with px 2, listed after the first, to hand a shipment over to.
        seed("shipper", "{id:'s7',shipperCode:'07',shipperName:'钱七',mobilePhone:'13900000002',enableFlag:true,px:2}");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // The three sales' createdTimestamp values rise by 1000 ms each, one second apart.
        seed("sales", "{id:'sa21',createdTimestamp:1767225600000,saleCode:'202601010001',vipId:'v1',vipName:'周一',state:1,totalMoney:100,productList:[]}");
        seed("sales", "{id:'sa22',createdTimestamp:1767225601000,saleCode:'202601010002',vipId:'v2',vipName:'吴二',state:1,totalMoney:80,productList:[]}");
        seed("sales", "{id:'sa23',createdTimestamp:1767225602000,saleCode:'202601010003',vipId:'v3',vipName:'郑三',state:1,totalMoney:60,productList:[]}");
        // sh21 starts delivered, sh22 and sh23 start to deliver, all with the first shipper.
        seed("ship", "{id:'sh21',saleId:'sa21',shipperId:'s1',shipState:3,completeTime:'" + now + "'}");
        seed("ship", "{id:'sh22',saleId:'sa22',shipperId:'s1',shipState:2}");
        seed("ship", "{id:'sh23',saleId:'sa23',shipperId:'s1',shipState:2}");
        seed("sales", "{id:'sa24',createdTimestamp:1767225603000,saleCode:'202601010004',vipId:'v4',vipName:'冯四',state:1,totalMoney:40,productList:[]}");
        seed("ship", "{id:'sh24',saleId:'sa24',shipperId:'s7',shipState:2}"); // the other shipper's, never changed
        // board() waits for the shipper list, so the first shipper's list is the one showing.
        Activity board = board();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        Screens.awaitValue(() -> shipment(list, "吴二"));
        Screens.awaitValue(() -> shipment(list, "郑三"));
        // sh21 is delivered, so it is absent from the default to-deliver list.
        assertEquals(null, shipment(list, "周一")); // the first shipper's shipments still to deliver

        state(board, R.id.doc_type_tv1); // delivered
        // The withdraw entry is offered on the delivered shipment.
        operate(Screens.awaitValue(() -> shipment(list, "周一")), R.id.doc_type_tv0); // withdraw
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // Withdrawing moves shipState from 3 back to 2, so the row leaves the delivered list.
        Screens.await(() -> Screens.backend().store().get("ship", "sh21").getIntValue("shipState") == 2);
        Screens.await(() -> shipment(list, "周一") == null);
        state(board, R.id.doc_type_tv0); // to deliver: it is back, marked as taken back
        View back = Screens.awaitValue(() -> shipment(list, "周一"));
        // The doc content line marks a withdrawn shipment.
        assertTrue(((TextView) back.findViewById(R.id.doc_content_tv)).getText().toString().contains("(撤回)"));

        // Voiding sets shipState to 0 and the row leaves the to-deliver list.
        operate(shipment(list, "吴二"), R.id.doc_type_tv1); // void
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.backend().store().get("ship", "sh22").getIntValue("shipState") == 0);
        Screens.await(() -> shipment(list, "吴二") == null);

        operate(shipment(list, "郑三"), R.id.doc_type_tv2); // hand over to another shipper
        // Hand-over opens the shipper select dialog; pressing the second shipper's row there
        // reassigns sh23.
        DialogFragment pick = Screens.awaitValue(() -> Screens.shown(board, SaleShipperSelectDialogFragment.class));
        RecyclerView pickList = pick.getDialog().findViewById(R.id.recycler_view);
        Screens.press(Screens.awaitValue(() -> row(pickList, R.id.name_tv, "钱七")));
        // Reassignment changes only shipperId of sh23, which then leaves the first shipper's list.
        Screens.await(() -> "s7".equals(Screens.backend().store().get("ship", "sh23").getString("shipperId")));
        Screens.await(() -> shipment(list, "郑三") == null);
        // The board's shipper strip switches whose shipments are listed; the list is settled first
        // so a page load does not mix into the switch.
        RecyclerView shippers = board.findViewById(R.id.shipper_recycler_view);
        settled(list);
        Screens.press(Screens.awaitValue(() -> row(shippers, R.id.name_tv, "钱七")));
        Screens.awaitValue(() -> shipment(list, "郑三")); // now on the other shipper's list

        settled(list);
        // Switching back shows the first shipper's list again, with the withdrawn shipment in it.
        Screens.press(Screens.awaitValue(() -> row(shippers, R.id.name_tv, "李四")));
        Screens.awaitValue(() -> shipment(list, "周一")); // the first shipper's list is back
        state(board, R.id.doc_type_tv2); // voided
        Screens.awaitValue(() -> shipment(list, "吴二"));
        // The voided filter lists sh22 with the operator who voided it.
        Screens.awaitValue(() -> row(list, R.id.opt_desc_tv, "作废: 管理员")); // who voided it

        settled(list);
        // The second shipper has no voided shipments; the filter is then set back to to-deliver.
        Screens.press(Screens.awaitValue(() -> row(shippers, R.id.name_tv, "钱七"))); // the other shipper: none voided
        state(board, R.id.doc_type_tv0); // their shipments to deliver
        Screens.awaitValue(() -> shipment(list, "冯四"));
        View voided = row(list, R.id.opt_desc_tv, "作废"); // a recycled row may still hold the voided one's line, hidden
        // Passes whether the search finds no row or only a recycled row whose operator line is
        // hidden.
        assertTrue(voided == null || !voided.findViewById(R.id.opt_desc_tv).isShown()); // no row shows it
    }

    /**
     * Checks the board marks which photo slots hold a delivery photo and opens a tapped one full
     * size.
     */
    @Test
    public void dispatchBoardShowsTheDeliveryPhotosFullSize() throws Exception {
        // the shipper's mini-program put two photos of the delivery on the backend, each with its thumbnail
        String files = Screens.backend().baseUrl() + "api/files/";
        // Full photos are 300x100 and 100x300, and each thumbnail is 60x60; only the shapes tell
        // them apart in the viewer.
        photo("ship-f1.png", 300, 100);
        photo("thumb_ship-f1.png", 60, 60);
        photo("ship-f2.png", 100, 300);
        photo("thumb_ship-f2.png", 60, 60);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        seed("sales", "{id:'sa31',createdTimestamp:1767225600000,saleCode:'202601010001',vipId:'v1',vipName:'孙五',state:1,totalMoney:100,productList:[]}");
        // The shipment lists only the thumbnail URLs; the full photos are reached from them.
        seed("ship", "{id:'sh31',saleId:'sa31',shipperId:'s1',shipState:3,completeTime:'" + now + "',shipFileList:["
                + "{id:'f1',shipFileUrl:'" + files + "thumb_ship-f1.png'},{id:'f2',shipFileUrl:'" + files + "thumb_ship-f2.png'}]}");
        Activity board = board();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        state(board, R.id.doc_type_tv1); // delivered
        View row = Screens.awaitValue(() -> shipment(list, "孙五"));
        // With two files the picture layout shows and slots 1 and 2 are enabled, while slot 3 is
        // not.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ship_pic_layout).getVisibility());
        assertTrue(row.findViewById(R.id.pic_iv1).isEnabled() && row.findViewById(R.id.pic_iv2).isEnabled());
        assertFalse(row.findViewById(R.id.pic_iv3).isEnabled()); // two photos
        // colour samples the centre pixel of each slot's current drawable; the two slots must
        // differ from each other.
        assertEquals("ff43a047", colour(row.findViewById(R.id.pic_iv2))); // a photo to open
        assertEquals("ffbdbdbd", colour(row.findViewById(R.id.pic_iv3))); // none behind it: greyed

        // Pressing slot 2 opens a viewer dialog, whose decor view is searched for its texts and
        // images.
        Screens.press(row.findViewById(R.id.pic_iv2));
        View viewer = Screens.awaitValue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        Screens.await(() -> Screens.texts(viewer).contains("2/2")); // opened at the second photo
        // the second photo itself, not its thumbnail nor the first: three times as tall as wide (fitted to the screen)
        Screens.await(() -> images(viewer).stream().anyMatch(b -> b.getHeight() > 2 * b.getWidth()));
    }

    /**
     * Hosts the assign tab on the board's window, pulls it to reload, and checks its preset button
     * stays reachable.
     */
    @Test
    public void dispatchTabReloadsOnAPullAndKeepsItsPresetsReachable() throws Exception {
        // Nine shipments with shipState 1, no id and no shipper, all created now; reset removes
        // them through the ids the store gave them.
        for (int i = 1; i <= 9; i++) // more than fill the window
            seed("ship", "{saleCode:'20260101000" + i + "',vipName:'客户" + i + "',shipState:1,createdTimestamp:" + System.currentTimeMillis() + "}");
        Activity board = board();
        // The board's content view is emptied and the tab is added in its place with commitNow, so
        // its view exists on the next line.
        ShipZpFragment tab = new ShipZpFragment(); // the board's assign tab: no screen of the program hosts it, so it takes the board's window
        ((ViewGroup) board.findViewById(android.R.id.content)).removeAllViews();
        ((FragmentActivity) board).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        // Waiting for the ninth customer makes row scroll the whole list, so the first page has
        // fully loaded.
        Screens.awaitValue(() -> row(list, R.id.name_tv, "客户: 客户9"));
        seed("ship", "{saleCode:'202601010010',vipName:'新客户',shipState:1,createdTimestamp:" + System.currentTimeMillis() + "}"); // added after the tab loaded
        // The pull only starts from the top, so the list is scrolled back first.
        list.scrollToPosition(0);
        pull(list);
        // The new shipment only shows if the pull reloaded the list.
        Screens.awaitValue(() -> row(list, R.id.name_tv, "客户: 新客户")); // the pull reloaded the list

        // The preset button is pressed while the list is still full.
        Screens.press(tab.requireView().findViewById(R.id.ship_ys_tv)); // 预设送货, below the full list
        assertEquals(ShipVipItemActivity.class, Screens.awaitNext().getClass());
    }

    /**
     * Checks the delivery form fills from the customer's presets and that the sale stores the
     * picked car number, address and shipper.
     */
    @Test
    public void saleDeliveryCarNoAndAddressFromTheCustomersPresets() throws Exception {
        // shipItemType 1 holds car numbers and 2 addresses; the car entry has defaultFlag true,
        // and the two addresses have px 1 and 2.
        Screens.seed("vips", "{id:'v1',vipCode:'0001',vipName:'张三',enableFlag:true,allowCredit:false,shipItemList:["
                + "{shipItemType:1,shipItemContent:'粤A12345',defaultFlag:true,px:1},"
                + "{shipItemType:2,shipItemContent:'东门市场3号',defaultFlag:false,px:1},{shipItemType:2,shipItemContent:'西门仓库',px:2}]}");
        // The customer must be in VipManager's cache before the checkout reads it.
        Screens.await(() -> VipManager.getInstance().findById("v1") != null);
        JSONObject order = guideOrder("v1", "张三");
        // checkout returns once saleShipInfo is set, so the ship button below has the defaults to
        // hand on.
        Activity submit = checkout();
        Screens.click(submit, R.id.ship_tv);
        Activity select = Screens.awaitNext();
        RecyclerView shippers = select.findViewById(R.id.recycler_view);
        Screens.await(() -> position(shippers, "李四") >= 0);
        View form = deliveryForm(select);
        // The default car preset shows in the form without any pick.
        Screens.await(() -> "粤A12345".equals(((TextView) form.findViewById(R.id.default_car_no_tv)).getText().toString())); // the default preset
        Screens.press(form.findViewById(R.id.recent_default_address_iv));
        DialogFragment picks = Screens.awaitValue(() -> Screens.shown(select, LastShipItemDialogFragment.class));
        RecyclerView pickList = picks.getDialog().findViewById(R.id.recycler_view);
        // Only type-2 entries are listed, ordered by px.
        Screens.await(() -> Screens.rows(pickList, R.id.name_tv).equals(List.of("东门市场3号", "西门仓库"))); // the addresses only, in order
        // Index 1 is the px-2 address; the tap fills the form's address at once.
        Screens.tap(pickList, 1);
        assertEquals("西门仓库", ((TextView) form.findViewById(R.id.default_address_tv)).getText().toString());
        Screens.press(form.findViewById(R.id.submit_btn));
        // The form's submit copies both values onto the shipper selection screen.
        Screens.await(() -> "粤A12345".equals(Screens.text(select, R.id.car_no_tv)) && "西门仓库".equals(Screens.text(select, R.id.address_tv)));

        // A shipper must be chosen before the selection screen's submit; picked then returns it to
        // the payment screen.
        Screens.press(Screens.awaitValue(() -> row(shippers, R.id.name_tv, "李四")));
        Screens.click(select, R.id.submit_btn);
        picked(select);
        // The ship content dialog shown on the payment screen is confirmed through its own submit
        // button.
        Screens.press(Screens.awaitValue(() -> Screens.shown(submit, SaleShipContentDialogFragment.class)).getDialog().findViewById(R.id.submit_btn));
        Screens.press(submit.findViewById(R.id.pay_cbx_xj));
        Screens.press(submit.findViewById(R.id.ml_money_et)); // the keyboard, put away by the pay choice, comes back
        Screens.pressOk(submit); // the keyboard's OK
        // The sale is found by dgOrderId, the id the store gave the guide's order.
        JSONObject sale = Screens.awaitValue(() -> first("sales", "dgOrderId", order.getString("id")));
        assertEquals("粤A12345", sale.getString("receiveCarNo"));
        assertEquals("西门仓库", sale.getString("receiveAddress"));
        assertEquals("s1", sale.getString("shipperId"));
        // The sale-complete dialog shows after a successful submit.
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
    }

    /**
     * Checks the form's recent lists: car numbers from this customer's past sales, addresses from
     * any customer's.
     */
    @Test
    public void saleDeliveryCarNoAndAddressFromRecentSales() throws Exception {
        // This customer has no presets, so the form's values come from the recent lists only.
        seed("vips", "{id:'v8',vipCode:'0008',vipName:'李雷',enableFlag:true,allowCredit:false}"); // no presets
        seed("sales", "{vipId:'v8',vipName:'李雷',state:1,receiveCarNo:'粤B54321',receiveAddress:'南门菜场',createdTime:'2026-01-01 08:00:00'}");
        seed("sales", "{vipId:'v8',vipName:'李雷',state:1,receiveCarNo:'粤C11111',receiveAddress:'北站仓库',createdTime:'2026-01-02 08:00:00'}");
        // A sale for another customer, newest of the three; its address shows in the recent
        // addresses but not among the car numbers.
        seed("sales", "{vipId:'v9',vipName:'王二',state:1,receiveCarNo:'京A99999',receiveAddress:'东郊冷库',createdTime:'2026-01-03 08:00:00'}");
        Screens.await(() -> VipManager.getInstance().findById("v8") != null);
        guideOrder("v8", "李雷");
        Screens.click(checkout(), R.id.ship_tv);
        Activity select = Screens.awaitNext();
        View form = deliveryForm(select);

        Screens.press(form.findViewById(R.id.recent_car_no_iv)); // the customer's last car numbers
        RecyclerView cars = recentPicks(select);
        // The customer's two car numbers are listed newest createdTime first.
        Screens.await(() -> Screens.rows(cars, R.id.name_tv).equals(List.of("粤C11111", "粤B54321")));
        Screens.tap(cars, 1);
        // Picking the second entry, 粤B54321, splits it into a two-character prefix "粤B" and the
        // rest "54321".
        assertEquals("粤B", ((TextView) form.findViewById(R.id.province_city_tv)).getText().toString());
        assertEquals("54321", ((TextView) form.findViewById(R.id.car_no_tv)).getText().toString());
        // The picks dialog closes once an entry is picked.
        Screens.await(() -> Screens.shown(select, LastCarNoOrAddressDialogFragment.class) == null);

        Screens.press(form.findViewById(R.id.recent_address_iv)); // the last addresses delivered to, any customer's
        RecyclerView addresses = recentPicks(select);
        // containsAll only, since addresses left by earlier tests may also be listed.
        Screens.await(() -> Screens.rows(addresses, R.id.name_tv).containsAll(List.of("东郊冷库", "北站仓库", "南门菜场")));
        Screens.tap(addresses, position(addresses, "南门菜场"));
        assertEquals("南门菜场", ((TextView) form.findViewById(R.id.address_tv)).getText().toString());
        Screens.press(form.findViewById(R.id.submit_btn));
        // The selection screen shows the prefix and number joined again.
        Screens.await(() -> "粤B54321".equals(Screens.text(select, R.id.car_no_tv)) && "南门菜场".equals(Screens.text(select, R.id.address_tv)));
    }

    /** Opens the dispatch board with the sale tab's ship button. */
    private Activity board() throws Exception {
        // The sale tab must have a view before its ship button can be found.
        Fragment sale = Screens.awaitValue(() -> ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleFragment && f.getView() != null).findFirst().orElse(null));
        Screens.press(sale.requireView().findViewById(R.id.title_ship_image_view));
        Activity board = Screens.awaitNext();
        // its shippers come first, then the first one's list loads: a filter picked before would see its popup covered by that load's dialog
        Screens.awaitValue(() -> row(board.findViewById(R.id.shipper_recycler_view), R.id.name_tv, "李四"));
        return board;
    }

    /** A guide's order for the customer, to check out with delivery. */
    private static JSONObject guideOrder(String vipId, String vipName) throws Exception {
        // The order has one line of 3 boxes at 10, so saleMoney and totalMoney are both 30; it
        // goes through the local seed and is removed after the test.
        return seed("dg-wm", "{saleCode:'202612170101',state:1,dgName:'小李',vipId:'" + vipId + "',vipName:'" + vipName + "',"
                + "createdTimestamp:" + System.currentTimeMillis() + ",saleMoney:30,totalMoney:30,productList:[{id:'l1',"
                + "productId:'p1',productName:'苹果',productUnitName:'箱',saleMode:2,unpackFlag:false,productCount:3,productPrice:10,saleMoney:30}]}");
    }

    /** Opens the check-out of the guide's order. */
    private static Activity checkout() throws Exception {
        // the checkout that offers delivery is the guide order's; its list has no entry in the program: opened as its entry would
        Activity orders = Screens.open(new Intent(RuntimeEnvironment.getApplication(), DgDocActivity.class));
        RecyclerView rows = orders.findViewById(R.id.recycler_view);
        // Waits for more than one adapter item before pressing row 0's common_tv, which opens the
        // checkout.
        Screens.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        Screens.press(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.common_tv));
        Activity submit = Screens.awaitNext();
        // saleShipInfo is a private field of the checkout, read by reflection.
        Screens.await(() -> ReflectionHelpers.getField(submit, "saleShipInfo") != null); // the customer's default delivery, which the ship button hands on
        return submit;
    }

    /** Opens the delivery form (car number and address) of the shipper selection; returns its content. */
    private static View deliveryForm(Activity select) throws Exception {
        // address_select_tv opens ShipAddressDialogFragment; its content view holds the car number
        // and address fields.
        Screens.click(select, R.id.address_select_tv);
        DialogFragment address = Screens.awaitValue(() -> Screens.shown(select, ShipAddressDialogFragment.class));
        return address.getDialog().findViewById(android.R.id.content);
    }

    /** The list of the recent-picks dialog showing on the screen. */
    private static RecyclerView recentPicks(Activity screen) throws Exception {
        // Returns the list of the LastCarNoOrAddressDialogFragment once it is shown.
        DialogFragment picks = Screens.awaitValue(() -> Screens.shown(screen, LastCarNoOrAddressDialogFragment.class));
        return picks.getDialog().findViewById(R.id.recycler_view);
    }

    /** Picks the board's state filter entry (to deliver, delivered, voided). */
    private static void state(Activity board, int entry) throws Exception {
        settled(board.findViewById(R.id.recycler_view)); // a reload while more rows load would go on from them
        // loadingDialog is declared on BaseActivity, so the field is looked up there and made
        // accessible.
        java.lang.reflect.Field loading = com.albefen.lcyg.czb.core.base.BaseActivity.class.getDeclaredField("loadingDialog");
        loading.setAccessible(true);
        Screens.await(() -> { // nor while the list is still loading
            try {
                // A null dialog counts as not loading.
                return loading.get(board) == null || !((android.app.Dialog) loading.get(board)).isShowing();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // The filter popup's entry is found in the latest showing dialog, then pressed.
        Screens.press(board.findViewById(R.id.filter_left_layout));
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(entry) : null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the popup closes, then the list reloads
    }

    /** Pulls the list down from its top as a finger does, through its window, and lets its pull-to-refresh spinner land. */
    private static void pull(View list) {
        // Lets earlier work finish before the gesture begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // step is 30 dp in pixels: at density 2 that is 60 px, so the last move sits 540 px below
        // the start, which is 10 px inside the list's top.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10, step = 30 * list.getResources().getDisplayMetrics().density;
        long start = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) { // down, nine moves of 30 dp, up
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            // Math.min keeps the up event at the last move's position, so lifting does not add
            // distance.
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(), action, x, y + Math.min(i, 9) * step, 0);
            // Dispatched from the root view, so parent layouts such as the pull-to-refresh one can
            // intercept the moves as they would a real finger.
            list.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
            // 16 ms of main-looper time passes between events, about one frame.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        // Robolectric never ends the pull-to-refresh spinner's animation (robolectric#5375), whose end calls the refresh
        // listener on a device; it is ended here: it refreshes only if the pull above set it refreshing
        View refresh = list.getRootView().findViewById(R.id.pull_to_refresh_layout);
        ReflectionHelpers.<android.view.animation.Animation.AnimationListener>getField(refresh, "mRefreshListener").onAnimationEnd(null);
        // Runs the refresh that the listener posted.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the list loads no more rows (scrolling to its end asks for them). */
    private static void settled(RecyclerView list) throws Exception {
        // The cast assumes the adapter is a BaseQuickAdapter, whose isLoading is true while a
        // load-more page is pending.
        Screens.await(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
    }

    /** Opens a shipment's operations and picks one (withdraw, void, hand over). */
    private static void operate(View shipment, int entry) throws Exception {
        // A shipment row's parent is the list itself, so its loading is settled before the menu
        // opens.
        settled((RecyclerView) shipment.getParent());
        Screens.press(shipment.findViewById(R.id.more_iv));
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().findViewById(entry) : null));
        // Gives the popup time to close and the operation's confirmation or dialog time to appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The head row of the board's shipment for the customer, or null. */
    private static View shipment(RecyclerView list, String vip) {
        // Matches by substring, so "客户: " plus the name also matches a longer name that starts
        // with it.
        return row(list, R.id.vip_content_tv, "客户: " + vip);
    }

    /** The row whose shown view with that id holds the text, or null (scrolling the list through). */
    private static View row(RecyclerView list, int id, String text) {
        // Idles first so rows from a pending reload are bound before the search.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // A holder absent for an off-screen position is bound by scrolling to it; with no
            // holder even then, the position is skipped.
            if (holder == null) {
                list.scrollToPosition(p);
                ShadowLooper.idleMainLooper();
                holder = list.findViewHolderForAdapterPosition(p);
            }
            View view = holder == null ? null : holder.itemView.findViewById(id);
            // Returns the whole itemView when any text under the view with that id contains the
            // text; the first match by adapter position wins.
            if (view != null && Screens.texts(view).stream().anyMatch(t -> t.contains(text))) return holder.itemView;
        }
        // Also null when the list has no adapter yet.
        return null;
    }

    /** Puts a PNG of that size on the stand-in, as a file it serves. */
    private static void photo(String name, int width, int height) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An RGB BufferedImage of that size, encoded as PNG into memory.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // Stored as a files document, name plus Base64 content.
        Screens.backend().store().insert("files", JSONObject.of("name", name, "content", java.util.Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    /** The bitmaps the image views under the view show. */
    private static List<android.graphics.Bitmap> images(View view) {
        // Collects depth first, the view itself before its children.
        List<android.graphics.Bitmap> found = new java.util.ArrayList<>();
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable)
            found.add(((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(images(((ViewGroup) view).getChildAt(i)));
        return found;
    }

    /** The colour (ARGB hex) at the centre of the picture an image view shows in its state. */
    private static String colour(View image) {
        // getCurrent takes the drawable the view's state selects, and that drawable must be a
        // BitmapDrawable.
        android.graphics.Bitmap shown = ((BitmapDrawable) ((ImageView) image).getDrawable().getCurrent()).getBitmap();
        // toHexString of the ARGB int drops no digits when alpha is ff, giving eight hex
        // characters.
        return Integer.toHexString(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Closes a picker that finished with its result and hands the result to the screen below. */
    private static void picked(Activity picker) throws Exception {
        // A picker that sets its result and finishes must first be finishing before the result is
        // read.
        Screens.await(picker::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(picker);
        Shadows.shadowOf(Screens.back()).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Runs whatever the receiving screen posts once it gets the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The first stored document whose field equals the value, or null when none match.
     */
    private static JSONObject first(String collection, String field, String value) {
        List<JSONObject> rows = Screens.backend().store().find(collection, Map.of(field, value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * As first, fixed to the shipper collection.
     */
    private static JSONObject stored(String field, String value) {
        List<JSONObject> rows = Screens.backend().store().find("shipper", Map.of(field, value));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The adapter position of the first row whose name shows the text, or -1 (scrolling the list through). */
    private static int position(RecyclerView list, String text) {
        // Searches name_tv only; -1 when no row shows the text even after scrolling the list
        // through.
        View row = row(list, R.id.name_tv, text);
        return row == null ? -1 : list.getChildAdapterPosition(row);
    }

    /**
     * Checks a sale made today shows its time of day on the board.
     */
    @Test
    public void dispatchBoardShowsTheTimeOfASaleMadeToday() throws Exception {
        // The one Date feeds both the stored createdTime and the expected text, so they cannot
        // drift apart.
        java.util.Date made = new java.util.Date();
        seed("sales", "{id:'sa41',saleCode:'202601010041',vipId:'v1',vipName:'陈九',state:1,totalMoney:100,productList:[],createdTime:'"
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(made) + "'}");
        seed("ship", "{id:'sh41',saleId:'sa41',shipperId:'s1',shipState:2}");
        RecyclerView list = board().findViewById(R.id.recycler_view);
        View row = Screens.awaitValue(() -> shipment(list, "陈九"));
        // The doc content line begins with 销售: and the HH:mm:ss part of that time.
        assertTrue(((TextView) row.findViewById(R.id.doc_content_tv)).getText().toString()
                .startsWith("销售: " + new java.text.SimpleDateFormat("HH:mm:ss").format(made))); // made today: its time of day
    }

    /**
     * Checks the completed-shipments tab recovers after a failed next page, with no duplicate rows
     * once retried.
     */
    @Test
    public void aRefusedNextPageOfCompletedShipmentsCanBeTriedAgain() throws Exception {
        // Shipment i completes i x 5 seconds before now, so shipment 1 is the newest and 11 the
        // oldest.
        long now = System.currentTimeMillis();
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 1; i <= 11; i++) // one more than a page
            seed("ship", "{id:'sh5" + i + "',saleCode:'2026010100" + (50 + i) + "',vipName:'客户" + i + "',shipperId:'s1',shipState:3,completeTime:'"
                    + time.format(new java.util.Date(now - i * 5_000L)) + "'}");
        Activity board = board();
        // As with the assign tab, the board's content is replaced and commitNow makes the view
        // ready at once.
        ShipCompleteFragment tab = new ShipCompleteFragment(); // the completed-shipments tab: no screen of the program hosts it, so it takes the board's window
        ((ViewGroup) board.findViewById(android.R.id.content)).removeAllViews();
        ((FragmentActivity) board).getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        // The tab's private items list is read by reflection; the same list object is polled
        // below.
        List<?> items = ReflectionHelpers.getField(tab, "items");
        // The first page holds ten of the eleven.
        Screens.await(() -> items.size() == 10);
        seed("ship", "{id:'sh5x',shipState:3,completeTime:'99999999999999999999'}"); // a time the stand-in cannot read: it answers the next page with a business error
        // loadMoreRow waits for the load-more footer to show that text and returns it.
        TextView retry = Screens.loadMoreRow(list, "加载失败，请点我重试"); // not left loading for good
        // The unreadable document is removed before the retry, so the retried page is answered
        // normally.
        Screens.backend().store().remove("ship", "sh5x");
        Screens.press(retry);
        Screens.await(() -> items.size() > 10); // the next page, after the first (earlier tests may have left completed shipments too)
        // Ids are compared by count: a distinct count equal to the size means the retry appended
        // no row twice.
        assertEquals(items.size(), items.stream().map(o -> ((SaleRecord) o).getId()).distinct().count());
    }
}
