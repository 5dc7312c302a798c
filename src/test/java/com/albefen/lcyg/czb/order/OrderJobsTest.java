/*
 * Robolectric tests that drive the app's sale-side screens end to end through the Screens helper,
 * against a backend whose store the tests seed and read directly. Each test seeds rows into store
 * collections, signs in, presses views and then polls with Screens.await or awaitValue until the
 * UI or the store shows the effect, because loads and syncs finish asynchronously. After that it
 * asserts on shown texts and on the rows the backend stored. The main field holds the signed-in
 * main screen, and pending() and checkoutTwoBoxes read it. The voice-sale tests chain speak and
 * toSale. order, posted and state seed orders and read back what the backend holds.
 */
package com.albefen.lcyg.czb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import androidx.fragment.app.FragmentActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.main.fragment.SupplyFragment;
import com.albefen.lcyg.czb.order.fragment.WechatBindDialogFragment;
import app.order.NoticeOrderStore;
import com.albefen.lcyg.czb.sale.fragment.SaleGdDialogFragment;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import android.net.Uri;
import android.provider.MediaStore;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import org.robolectric.shadows.ShadowContentResolver;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.ai.activity.AiSaleActivity;
import com.albefen.lcyg.czb.ai.fragment.AiSaleDialogFragment;
import com.albefen.lcyg.czb.sale.activity.out.Sale4AiActivity;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.dg.activity.DgMiniProgramActivity;
import com.albefen.lcyg.czb.order.activity.OrderMiniProgramActivity;
import com.albefen.lcyg.czb.order.activity.OrderVipSelectedActivity;
import com.albefen.lcyg.czb.order.activity.VipWeChatActivity;
import com.albefen.lcyg.czb.order.fragment.VipWeChatAddressDialogFragment;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.NoticeOrderDetail;
import com.albefen.lcyg.czb.order.bean.OrderStatus;
import com.albefen.lcyg.czb.order.fragment.OrderPendingDialogFragment;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleDescDialogFragment;
import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.fbj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.sparkchain.core.asr.ASR;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Jobs on the sale side after a real login: online orders (the pending-orders dialog on the sale tab and the
 * order history), customer WeChat, recent-data picks and the voice sale.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone: the voice sale search's word must fit its field
public class OrderJobsTest {

    /**
     * Set by Screens.signIn in each test, or inside speak. pending() and checkoutTwoBoxes look
     * things up in it, so they only work after a sign-in.
     */
    private Activity main;

    /**
     * Runs before every test. It seeds customers v0 and v1 and the one sellable product p1, sold
     * by the box (saleMode 2) at 10. Later totals derive from that price: two boxes give 20.00,
     * and the spoken 3箱12元 gives 36 because the spoken price of 12 is used in place of 10.
     */
    @Before
    public void seedCatalog() throws Exception {
        Screens.seed("vips", "{id:'v0',vipCode:'0000',vipName:'散客',enableFlag:true,px:0}");
        Screens.seed("vips", "{id:'v1',vipCode:'0001',vipName:'张三',enableFlag:true,px:1}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
    }

    /**
     * The finally block empties the listed collections even when closeAll throws. Only these four
     * collections are cleared here. Rows seeded into products, notice-orders, suppliers or sales
     * are not removed by this method.
     */
    @After
    public void reset() throws Exception {
        try {
            Screens.closeAll();
        } finally { // the stand-in lives as long as this JVM: the next test starts without this one's WeChat users, links and recent picks
            // find with an empty filter returns every row of the collection, and each row is
            // removed by its id.
            for (String collection : new String[]{"tenant-wechats", "wechat-addresses", "r-vip-wechats", "recent-data"})
                for (JSONObject row : Screens.backend().store().find(collection, Map.of()))
                    Screens.backend().store().remove(collection, row.getString("id"));
        }
    }

    /**
     * Both mini-program code screens are opened: one from the menu, the other by the same intent
     * the menu adapter builds. On each, the share sheet is opened and the share ends in the
     * no-WeChat toast.
     */
    @Test
    public void miniProgramCodesShowAndShareToWeChat() throws Exception {
        main = Screens.signIn();
        Activity order = Screens.openMenu(main, "小程序", "小程序码");
        assertEquals(OrderMiniProgramActivity.class, order.getClass());
        Screens.await(() -> codeShown(order.findViewById(R.id.qr_image_view))); // fetched from the stand-in
        // Shows that loading the code also stored the generated image's address on the tenant,
        // under the backend's own base URL.
        assertEquals(Screens.backend().baseUrl() + "api/files/wxacode-1.png", Screens.backend().store().tenant().getString("wxacodeUrl"));
        Screens.click(order, R.id.title_image_view);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_qr_code_btn));
        // Lets the second sheet, opened by the share button, appear before getLatestDialog is read
        // again.
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wechat_btn));
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast())); // the WeChat SDK finds no WeChat on this device
        order.finish();
        Screens.back();

        // Clears the first screen's toast, so the await below can only pass on a toast raised by
        // the second screen.
        ShadowToast.reset();
        main.startActivity(new Intent(main, MenuItem.DG_MINI_PROGRAM.getClazz())); // as the menu adapter opens it
        Activity dg = Screens.awaitNext();
        assertEquals(DgMiniProgramActivity.class, dg.getClass());
        Screens.await(() -> codeShown(dg.findViewById(R.id.common_qr_iv)));
        Screens.click(dg, R.id.title_image_view);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_mini_program_btn));
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast()));
    }

    /** The mini-program code's image has loaded in place of the placeholder. */
    private static boolean codeShown(ImageView code) {
        // The instanceof check makes sure a bitmap is shown at all. A drawable created from
        // ic_default_qr_pic means the placeholder is still there, so only a loaded image passes.
        return code.getDrawable() instanceof BitmapDrawable
                && Shadows.shadowOf(code.getDrawable()).getCreatedFromResId() != R.drawable.ic_default_qr_pic;
    }

    /**
     * Seeds three pending orders. O3 is the newest, so the dialog starts at O3 with 新订单:3 and
     * counts down as each order is answered. Answers are checked in the backend: reject gives
     * state 0, approve gives 1, ignore-all gives 5. The history then lists all three, and a pushed
     * fourth order taken with operate_tv gives state 4 and puts its two boxes into the cart.
     */
    @Test
    public void pendingOrdersThenHistory() throws Exception {
        // order(i) dates each order 10 - i minutes ago: O1 is 9 minutes old and O3 is 7, so O3
        // sorts first.
        for (int i = 1; i <= 3; i++) order(i);
        main = Screens.signIn();
        View dialog = pendingDialogShowing("O3", "新订单:3");
        Screens.press(dialog.findViewById(R.id.rejected_btn));
        dialog = pendingDialogShowing("O2", "新订单:2");
        Screens.await(() -> state("o3") == 0); // the next order can show on an earlier sync, before the stand-in has this answer
        Screens.press(dialog.findViewById(R.id.approved_btn));
        dialog = pendingDialogShowing("O1", "新订单:1");
        // Approving is stored as state 1. The next step depends on this answer having reached the
        // backend.
        Screens.await(() -> state("o2") == 1);
        // ignoring takes every order of today still on the device: wait until the sync has taken the answered ones off
        Screens.await(() -> NoticeOrderStore.getInstance().findById("o2") == null && NoticeOrderStore.getInstance().findById("o3") == null);
        Screens.press(dialog.findViewById(R.id.all_ignore_tv));
        Screens.await(() -> pending() == null && state("o1") == 5); // the orders still on the device: the others left on their change

        Activity history = Screens.openMenu(main, "小程序", "在线订单"); // the menu opens while the cart is empty
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The history loads asynchronously, so the count 单数:3 is awaited before the rows are read.
        Screens.await(() -> Screens.text(history, R.id.total_tv).equals("单数:3"));
        // Newest first, each order's state shown through OrderStatus: rejected (0), accepted (1),
        // and O1's ignore (5) shown as still waiting.
        assertEquals(List.of("O3 已拒绝", "O2 已接收", "O1 待接收"), orders(list));
        history.finish();
        Screens.back();

        order(4); // a new order arrives by push
        // The count drops back to 1 because the first three orders are answered or ignored.
        Screens.press(pendingDialogShowing("O4", "新订单:1").findViewById(R.id.operate_tv));
        Screens.await(() -> state("o4") == 4);
        // The order's line, two boxes at 10, lands in the sale tab's cart: 数量: 2 and 金额: 20.00 = 2
        // × 10.
        Screens.await(() -> Screens.text(main, R.id.total_product_count_tv).contains("数量: 2"));
        assertTrue(Screens.text(main, R.id.total_product_count_tv).contains("金额: 20.00"));
        Screens.await(() -> pending() == null);
    }

    /**
     * Checks that an order the device already holds takes its new lines when the backend changes
     * it. The single line d1 is replaced by d11 and d12, and the dialog must list those and show
     * totals over both.
     */
    @Test
    public void orderSyncedAgainShowsItsOwnLines() throws Exception {
        order(1);
        main = Screens.signIn();
        View dialog = pendingDialogShowing("O1", "新订单:1");
        // Waits until the first load has finished, so the change seeded below can reach the device
        // only through the screen-on sync.
        Screens.await(Screens::noCallInFlight);

        // Screen off: the main screen stops, and so do MQTT and the timer, so the changed order comes only by the
        // screen-on sync, to a device that holds it already.
        ActivityController<?> screen = Screens.top();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivers the screen-off broadcast before the screen is paused and stopped.
        ShadowLooper.idleMainLooper();
        screen.pause().stop();
        // Reuses id o1, so the backend's order now carries the two lines 枇杷 and 山竹 in place of the
        // single 苹果 line.
        Screens.seed("notice-orders", "{id:'o1',productList:["
                + "{id:'d11',orderId:'o1',productName:'枇杷',productUnitName:'箱',productSaleMode:2,productCount:2,productPrice:23.5,productMoney:47},"
                + "{id:'d12',orderId:'o1',productName:'山竹',productUnitName:'箱',productSaleMode:2,productCount:1,productPrice:25,productMoney:25}]}");
        screen.restart().resume(); // screen on: the timer syncs
        TextView info = dialog.findViewById(R.id.order_info_tv);
        Screens.await(() -> info.getText().toString().contains("金额:")); // totals show once the order has more than one line
        RecyclerView lines = dialog.findViewById(R.id.product_rv);
        assertEquals(List.of("枇杷", "山竹"), ((BaseQuickAdapter<?, ?>) lines.getAdapter()).getData().stream()
                .map(line -> ((NoticeOrderDetail) line).getProductName()).collect(Collectors.toList()));
        // 2 + 1 boxes give 数量: 3.00箱, and 47 + 25 give 金额: 72.00.
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("数量: 3.00箱\n金额: 72.00"));
    }

    /**
     * Seeds two recent descriptions for customer v0 and one for v1. The checkout sells to v0, so
     * only v0's two entries are listed, numbered 1 and 2. Deleting one must also remove it from
     * the backend. Tapping the other fills the comment field and ends up as the posted sale's
     * description.
     */
    @Test
    public void recentDescriptionPickedAtCheckout() throws Exception {
        Screens.seed("recent-data", "{dataType:'XS_DESC',relationId:'v0',text:'送到后门'}");
        Screens.seed("recent-data", "{dataType:'XS_DESC',relationId:'v0',text:'下午取'}");
        Screens.seed("recent-data", "{dataType:'XS_DESC',relationId:'v1',text:'张三的备注'}");
        main = Screens.signIn();
        Activity submit = checkoutTwoBoxes();
        Screens.press(submit.findViewById(R.id.comment_tv));
        DialogFragment desc = Screens.awaitValue(() -> Screens.shown(submit, SaleDescDialogFragment.class));
        Screens.press(desc.requireView().findViewById(R.id.recent_iv));
        DialogFragment recent = Screens.awaitValue(() -> Screens.shown(submit, RecentDataDialogFragment.class));
        RecyclerView list = recent.requireView().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("1 送到后门", "2 下午取")));

        // Child 1 is the second row, 下午取, so 送到后门 stays as the only entry.
        Screens.press(list.getChildAt(1).findViewById(R.id.delete_iv));
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("1 送到后门")));
        // The deletion is checked in the backend store as well, not only in the list.
        assertEquals(List.of("送到后门"), Screens.backend().store().find("recent-data", Map.of("relationId", "v0")).stream().map(r -> r.getString("text")).collect(Collectors.toList()));
        Screens.tap(list, 0);
        assertEquals("送到后门", ((TextView) desc.requireView().findViewById(R.id.comment_et)).getText().toString());
        Screens.press(desc.requireView().findViewById(R.id.dialog_ok_btn));
        ShadowLooper.idleMainLooper();

        // Chooses the pay_cbx_xj payment before the OK submits the sale.
        Screens.press(submit.findViewById(R.id.pay_cbx_xj));
        Screens.pressOk(submit);
        JSONObject sale = posted(submit);
        assertEquals("送到后门", sale.getString("description"));
    }

    /**
     * The spoken words split into two lines: 苹果 at 3 boxes for 12, and 黑加仑 at 2 boxes and 10 斤 for
     * 28. p2 gives 黑加仑 a name but is disabled, so the line must be matched by search to p3, which
     * sells by weight (saleMode 1). With both tares of 1, the net is 10 - 2 - 1 = 7. The total is
     * 3 × 12 + 7 × 28 = 36 + 196 = 232.
     */
    @Test
    public void voiceSaleToCheckout() throws Exception {
        Screens.seed("products", "{id:'p2',productCode:'0002',productName:'黑加仑',productUnitId:'u1',saleMode:2,supplyMode:2,enableFlag:false}"); // named by the stand-in, not sold on the phone
        Screens.seed("products", "{id:'p3',productCode:'0003',productName:'进口黑加仑',pinYin:'JKHJL',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:1,supplyMode:1,packagePrice:30.0,weightPrice:0,enableFlag:true,multiFlag:false,inventoryCount:100,inventoryWeight:100,px:2}"); // sold by weight
        Screens.backend().store().setConfig(Map.of("ALLOW_PEEL", "1")); // tares on
        Activity ai = speak("苹果3箱12元黑加仑2箱10斤28元");
        RecyclerView rows = ai.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.count_weight_tv).size() == 2);
        assertEquals(List.of("3箱", "2箱10斤"), Screens.rows(rows, R.id.count_weight_tv)); // the unknown 黑加仑 with its spoken units
        Screens.tap(rows, 1); // the phone has no 黑加仑 for sale: its search lists the near names
        EditText find = Screens.awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.find_et));
        Screens.await(() -> find.length() > 0 && !find.isLayoutRequested()); // the spoken name typed in, laid out
        Rect underline = new Rect(); // the field's background keeps its line in its padding
        // getPadding fills the rect with the background's padding. Its top and bottom are the room
        // the field keeps around the text, and the line sits in the bottom part.
        find.getBackground().getPadding(underline);
        assertTrue(find.getHeight() + " px", find.getHeight() >= underline.top + find.getLayout().getHeight() + underline.bottom); // the spoken 黑加仑 shows above the line (before: 28 px high, a word of 27)
        Screens.pick("进口黑加仑");
        Activity info = Screens.awaitNext();
        Screens.click(info, R.id.peel_cbx); // the spoken 2箱10斤 at 28, both tares ticked: 2 peels (the count) of 1 typed by touch, and a second peel of 1
        Screens.click(info, R.id.peel_cbx2);
        // Each tare field is focused by a click before the key, so each '1' goes into its own
        // field.
        for (int field : new int[]{R.id.unit_peel_weight_et, R.id.peel_weight2_et}) {
            Screens.click(info, field);
            Screens.pressKey(info, '1');
        }
        // The first tare is per box: 1 × 2 boxes = 皮重2. The second tare is 二皮1, so the net is 10 -
        // 2 - 1 = 7.
        assertEquals("皮重2  二皮1  净重7", Screens.text(info, R.id.net_weight_tv));
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        // The searched line is now named after the picked product, 进口黑加仑, in place of the spoken
        // name.
        Screens.await(() -> Screens.rows(rows, R.id.product_name_tv).equals(List.of("苹果", "进口黑加仑")));
        Activity again = toSale(ai);
        // Reads the totals through the screen's binding field, which requires the cast to
        // Sale4AiActivity.
        TextView totals = ((Sale4AiActivity) again).binding.countTv;
        assertTrue(totals.getText().toString(), totals.getText().toString().contains("重量: 7  金额: 232.00")); // 36, and 7 at 28
        Screens.press(again.findViewById(R.id.submit_btn)); // opens the cart
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.awaitNext();
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        Screens.press(submit.findViewById(R.id.pay_cbx_xj));
        Screens.pressOk(submit);
        JSONObject sale = posted(submit);
        // 3 × 12 + 7 × 28 = 232.
        assertEquals(232.0, sale.getDoubleValue("totalMoney"), 0);
        JSONObject line = sale.getJSONArray("productList").getJSONObject(0);
        assertEquals("p1", line.getString("productId"));
        assertEquals(3.0, line.getDoubleValue("productCount"), 0);
        line = sale.getJSONArray("productList").getJSONObject(1);
        assertEquals("p3", line.getString("productId"));
        // The line keeps the spoken 2 boxes as its count, and its weight is the net of 7.
        assertEquals(2.0, line.getDoubleValue("productCount"), 0);
        assertEquals(7.0, line.getDoubleValue("productWeight"), 0); // net, as typed
    }

    /**
     * Same weighed line and tares as voiceSaleToCheckout. After the first tare (2 × 1) is deleted
     * from the AI-sale row, only the second peel of 1 may be subtracted: 10 - 1 = 9, and 9 × 28 =
     * 252.00.
     */
    @Test
    public void voiceSaleTareTakenOffIsNotSubtracted() throws Exception {
        Screens.seed("products", "{id:'p3',productCode:'0003',productName:'进口黑加仑',pinYin:'JKHJL',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:1,supplyMode:1,packagePrice:30.0,weightPrice:0,enableFlag:true,multiFlag:false,inventoryCount:100,inventoryWeight:100,px:2}");
        Screens.backend().store().setConfig(Map.of("ALLOW_PEEL", "1"));
        Activity ai = speak("进口黑加仑2箱10斤28元");
        RecyclerView rows = ai.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.product_name_tv).equals(List.of("进口黑加仑")));
        Screens.tap(rows, 0);
        Activity info = Screens.awaitNext();
        Screens.click(info, R.id.peel_cbx); // both tares: 2 peels of 1, and a second peel of 1
        Screens.click(info, R.id.peel_cbx2);
        for (int field : new int[]{R.id.unit_peel_weight_et, R.id.peel_weight2_et}) {
            Screens.click(info, field);
            Screens.pressKey(info, '1');
        }
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        // The row's peel layout is only shown once the tares picked on the info screen have come
        // back, so the delete button is pressed only after that.
        Screens.await(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.peel_layout).isShown());
        Screens.press(rows.getChildAt(0).findViewById(R.id.peel_del_iv)); // the first tare taken off again
        TextView totals = ((Sale4AiActivity) toSale(ai)).binding.countTv;
        assertTrue(totals.getText().toString(), totals.getText().toString().contains("重量: 9  金额: 252.00")); // 10 less the second peel only, at 28 (before: 7 and 196.00)
    }

    /**
     * The ten hidden followers come before 阿强, yet the shown list holds only 阿强. Its address
     * column gives the address count and the first address, 2 东门路1号, and the address dialog
     * numbers them 01 and 02. Linking 张三 through the customer picker stores an r-vip-wechats row
     * and raises 绑定 from 0 to 1. The title popup then switches the list to the hidden followers.
     */
    @Test
    public void customerWechatAddressesThenLinkCustomer() throws Exception {
        for (int i = 0; i < 10; i++) Screens.seed("tenant-wechats", "{nickName:'隐藏" + i + "',showFlag:false}"); // a page of hidden followers first
        Screens.seed("tenant-wechats", "{id:'w1',nickName:'阿强',wechatMobilePhone:'13911112222'}");
        Screens.seed("wechat-addresses", "{wechatId:'w1',address:'东门路1号'}");
        Screens.seed("wechat-addresses", "{wechatId:'w1',address:'西门路2号'}");
        main = Screens.signIn();
        Activity list = Screens.openMenu(main, "小程序", "客户微信");
        assertEquals(VipWeChatActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("阿强")));
        assertEquals(List.of("绑定客户资料名称"), Screens.rows(rows, R.id.vip_tv));
        assertEquals(List.of("2 东门路1号"), Screens.rows(rows, R.id.address_tv));
        assertEquals("绑定:0", Screens.text(list, R.id.total_count_tv));

        Screens.press(rows.getChildAt(0).findViewById(R.id.address_layout));
        DialogFragment addresses = Screens.awaitValue(() -> Screens.shown(list, VipWeChatAddressDialogFragment.class));
        RecyclerView addressRows = addresses.requireView().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(addressRows, R.id.address_tv).equals(List.of("01 东门路1号", "02 西门路2号")));
        Screens.press(addresses.requireView().findViewById(R.id.close_btn));
        Screens.await(() -> Screens.shown(list, VipWeChatAddressDialogFragment.class) == null);

        Screens.tap(rows, 0);
        Activity vips = Screens.awaitNext();
        assertEquals(OrderVipSelectedActivity.class, vips.getClass());
        RecyclerView vipRows = vips.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(vipRows, R.id.vip_name_tv).containsAll(List.of("散客", "张三")));
        ((TextView) vips.findViewById(R.id.find_edit_text)).setText("张");
        // The picker filters by the typed 张, leaving 张三 as the only row, so tap 0 selects v1.
        Screens.press(vips.findViewById(R.id.find_img)); // search
        Screens.await(() -> Screens.rows(vipRows, R.id.vip_name_tv).equals(List.of("张三")));
        Screens.tap(vipRows, 0);
        Screens.await(vips::isFinishing);
        // Robolectric does not route a finished activity's result back by itself. The request
        // intent, result code and result data are taken from the picker here, and receiveResult
        // hands them to the list screen.
        Intent asked = vips.getIntent();
        int code = Shadows.shadowOf(vips).getResultCode();
        Intent result = Shadows.shadowOf(vips).getResultIntent();
        Screens.back();
        Shadows.shadowOf(list).receiveResult(asked, code, result);
        // The link counts as saved only once the backend holds a row pairing v1 with w1.
        Screens.await(() -> !Screens.backend().store().find("r-vip-wechats", Map.of("vipId", "v1", "wechatId", "w1")).isEmpty());
        // A linked row shows the customer's code and name, 0001 张三, in place of the prompt
        // 绑定客户资料名称.
        Screens.await(() -> Screens.rows(rows, R.id.vip_tv).equals(List.of("0001 张三")));
        assertEquals("绑定:1", Screens.text(list, R.id.total_count_tv));
        Screens.seed("tenant-wechats", "{nickName:'阿明'}"); // follows the shop meanwhile
        Screens.press(list.findViewById(R.id.find_img)); // search again
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("阿明"));

        Screens.press(list.findViewById(R.id.title_popup_tv)); // the hidden followers
        // doc_type_tv1 is the popup's 隐藏 choice, as the title asserted below shows.
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv1)));
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("隐藏0") && !Screens.rows(rows, R.id.name_tv).contains("阿强"));
        assertEquals("隐藏", Screens.text(list, R.id.title_popup_tv));
    }

    /**
     * Turns 阿强's price and ordering switches off and checks that both settings survive a reload,
     * while a new follower keeps the on defaults. It then closes 阿强 through the row menu, which
     * moves 阿强 from the shown filter to the hidden one. Re-enabling 阿强 there empties the hidden
     * list, and the 显示 filter lists both followers again.
     */
    @Test
    public void customerWechatSwitchesAndClose() throws Exception {
        Screens.seed("tenant-wechats", "{nickName:'阿强'}");
        main = Screens.signIn();
        Activity list = Screens.openMenu(main, "小程序", "客户微信");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("阿强")));
        // The list's container's parent holds the whole screen. Each of its children other than
        // the list's own container must lack the three row controls.
        ViewGroup screen = (ViewGroup) rows.getParent().getParent(); // the rows' switches and menu stand in the rows only
        for (int i = 0; i < screen.getChildCount(); i++)
            for (int id : new int[]{R.id.price_enable_switch_btn, R.id.close_order_switch_btn, R.id.show_iv})
                assertTrue("a row's control below the list", screen.getChildAt(i) == rows.getParent() || screen.getChildAt(i).findViewById(id) == null);

        Screens.press(rows.getChildAt(0).findViewById(R.id.price_enable_switch_btn)); // 显示价格 off
        Screens.await(() -> Screens.rows(rows, R.id.show_price_tv).equals(List.of("隐藏价格")));
        Screens.press(rows.getChildAt(0).findViewById(R.id.close_order_switch_btn)); // 启用 off
        Screens.await(() -> Screens.rows(rows, R.id.chose_tv).equals(List.of("关闭下单")));
        Screens.seed("tenant-wechats", "{nickName:'阿明'}"); // follows the shop meanwhile
        Screens.press(list.findViewById(R.id.find_img)); // reloads the list
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("阿强", "阿明")));
        assertEquals(List.of("隐藏价格", "显示价格"), Screens.rows(rows, R.id.show_price_tv));
        assertEquals(List.of("关闭下单", "允许下单"), Screens.rows(rows, R.id.chose_tv));
        // The switch states come back unchecked from the reloaded data, not only as the texts.
        assertEquals(false, ((CompoundButton) rows.getChildAt(0).findViewById(R.id.price_enable_switch_btn)).isChecked());
        assertEquals(false, ((CompoundButton) rows.getChildAt(0).findViewById(R.id.close_order_switch_btn)).isChecked());

        Screens.press(rows.getChildAt(0).findViewById(R.id.show_iv));
        // In the row menu, tv0 is the action that moves a shown follower out of the shown list.
        Screens.press(Screens.<TextView>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv0))); // 关闭
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("阿明")));
        Screens.press(list.findViewById(R.id.title_popup_tv));
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv1))); // 隐藏
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("阿强")));
        Screens.press(rows.getChildAt(0).findViewById(R.id.show_iv));
        TextView show = Screens.awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv0));
        // For a hidden follower the same tv0 entry offers 启用 instead.
        assertEquals("启用", show.getText().toString());
        Screens.press(show);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).isEmpty());
        Screens.press(list.findViewById(R.id.title_popup_tv));
        Screens.press(Screens.<View>awaitValue(() -> ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv0))); // 显示
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).equals(List.of("阿强", "阿明")));
    }

    /**
     * A voice sale of 3 boxes at 12 is held from the cart's sale_gd_btn instead of checked out.
     * The backend's gd row must carry saleMoney 36 = 3 × 12 and the line count 3, and the app
     * returns to the main screen.
     */
    @Test
    public void voiceSaleToHold() throws Exception {
        Activity again = toSale(speak("苹果3箱12元"));
        Screens.press(again.findViewById(R.id.submit_btn)); // opens the cart
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.sale_gd_btn));
        DialogFragment hold = Screens.awaitValue(() -> Screens.shown(again, SaleGdDialogFragment.class));
        Screens.press(hold.getDialog().findViewById(R.id.dialog_ok_btn));
        JSONObject held = Screens.awaitValue(() -> Screens.backend().store().find("gd", Map.of()).stream().findFirst().orElse(null));
        assertEquals(36.0, held.getDoubleValue("saleMoney"), 0);
        assertEquals(3.0, held.getJSONArray("productList").getJSONObject(0).getDoubleValue("productCount"), 0);
        assertEquals(MainActivity.class, Screens.awaitNext().getClass()); // back to the main screen
    }

    /**
     * When the heard words name no stored product, the confirmation says so and the voice dialog
     * stays open. peekNextStartedActivity returning null shows that no sale screen was started.
     */
    @Test
    public void voiceNamingNoProductIsToldSo() throws Exception {
        main = Screens.signIn();
        onInternet();
        ASR.recognise("来点别的"); // names no stored product
        Screens.press(main.findViewById(R.id.ai_sale_btn));
        DialogFragment voice = Screens.awaitValue(() -> Screens.shown(main, AiSaleDialogFragment.class));
        TextView record = voice.requireView().findViewById(R.id.record_btn);
        Screens.press(record);
        Screens.await(() -> record.getText().toString().equals("说完了"));
        Screens.press(record);
        assertEquals("没有识别到商品", Screens.awaitValue(Screens::confirmation).getContentView().getText().toString());
        assertEquals(voice, Screens.shown(main, AiSaleDialogFragment.class)); // open to speak again; no sale screen
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * The r-vip-wechats row links customer v1 to follower w2, so 张三's row reads 关联微信: 1. The
     * bindings dialog lists 阿强 with the phone number, and its copy button puts that number on the
     * clipboard.
     */
    @Test
    public void customerWechatBindingsFromTheCustomerList() throws Exception {
        Screens.seed("tenant-wechats", "{id:'w2',nickName:'阿强',wechatMobilePhone:'13911112222'}");
        Screens.seed("r-vip-wechats", "{vipId:'v1',wechatId:'w2'}");
        main = Screens.signIn();
        Activity vips = Screens.openMenu(main, "客户", "客户资料");
        RecyclerView rows = vips.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.name_tv).contains("张三"));
        // The row is found by its name column, so the test does not depend on where 张三 sorts in
        // the list.
        View wechat = rows.getChildAt(Screens.rows(rows, R.id.name_tv).indexOf("张三")).findViewById(R.id.wechat_tv);
        assertEquals("关联微信: 1", ((TextView) wechat).getText().toString());
        Screens.press(wechat);
        DialogFragment bound = Screens.awaitValue(() -> Screens.shown(vips, WechatBindDialogFragment.class));
        RecyclerView users = bound.requireView().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(users, R.id.name_tv).equals(List.of("阿强")));
        assertEquals(List.of("13911112222"), Screens.rows(users, R.id.phone_tv));
        Screens.press(users.getChildAt(0).findViewById(R.id.copy_tv));
        assertEquals("复制成功", Screens.awaitValue(Screens::toast));
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("13911112222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The first save only asks for the storage permission, and that request is dismissed with the
     * negative button. After the permission is granted, each screen's save writes a picture to the
     * gallery. Decoding that picture must give the shop address built from the tenant's tenantId.
     */
    @Test
    public void miniProgramCodesSaveToTheGallery() throws Exception {
        main = Screens.signIn();
        Activity order = Screens.openMenu(main, "小程序", "小程序码");
        Screens.await(() -> codeShown(order.findViewById(R.id.qr_image_view)));
        Screens.click(order, R.id.title_image_view);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.press(sheet.findViewById(R.id.dialog_save_qr_code_btn)); // no storage permission yet: it is asked for first
        assertEquals("当前需要存储权限，用于保存图片", Screens.awaitValue(Screens::confirmation).getContentView().getText().toString());
        Screens.press(Screens.confirmation().getActionButton(DialogAction.NEGATIVE));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registered before the press, so the bytes the save writes land in picture.
        ByteArrayOutputStream picture = nextSavedPicture(order);
        Screens.press(sheet.findViewById(R.id.dialog_save_qr_code_btn));
        Screens.await(() -> "已保存到相册".equals(Screens.toast()));
        String shop = "https://mp.example/shop?tenantId=" + Screens.backend().store().tenant().getString("tenantId");
        assertEquals(shop, decode(picture)); // the saved code scans
        order.finish();
        Screens.back();

        ShadowToast.reset();
        main.startActivity(new Intent(main, MenuItem.DG_MINI_PROGRAM.getClazz())); // as the menu adapter opens it
        Activity dg = Screens.awaitNext();
        Screens.await(() -> codeShown(dg.findViewById(R.id.common_qr_iv)));
        Screens.click(dg, R.id.title_image_view);
        picture = nextSavedPicture(dg);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_qr_code_btn));
        Screens.await(() -> "已保存到相册".equals(Screens.toast()));
        assertEquals(shop, decode(picture));
    }

    /** Catches the picture the screen saves to the gallery next (the gallery numbers its pictures in the order they come). */
    private static ByteArrayOutputStream nextSavedPicture(Activity screen) {
        ShadowContentResolver gallery = Shadows.shadowOf(screen.getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (gallery.getInsertStatements().size() + 1)), picture);
        return picture;
    }

    /** The text of the QR code in the picture, read as a phone's scanner would. */
    private static String decode(ByteArrayOutputStream picture) throws Exception {
        // If the bytes are no image, ImageIO.read returns null and getWidth throws. If no code is
        // found, decode throws. Either way the test fails.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture.toByteArray()));
        int w = image.getWidth(), h = image.getHeight();
        // getRGB with offset 0 and scan width w gives the pixels row by row, the layout
        // RGBLuminanceSource expects for a w × h image.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w))))).getText();
    }

    /**
     * The backend holds one recent supplier, s2, and one recent sale description. The purchase
     * tab's list must show only the supplier as 0002 李记. Picking it closes the dialog, names 李记 as
     * the selection and shows the clear button.
     */
    @Test
    public void recentSupplierPickedOnThePurchaseTab() throws Exception {
        Screens.seed("suppliers", "{id:'s1',supplierCode:'0001',supplierName:'老王果业',enableFlag:true,didBalanceClear:true,accountBalance:0,px:1}");
        Screens.seed("suppliers", "{id:'s2',supplierCode:'0002',supplierName:'李记',enableFlag:true,didBalanceClear:true,accountBalance:0,px:2}");
        Screens.seed("recent-data", "{dataType:'JH_SUPPLIER',relationId:'s2'}");
        Screens.seed("recent-data", "{dataType:'XS_DESC',relationId:'v0',text:'送到后门'}");
        main = Screens.signIn();
        Screens.press(main.findViewById(R.id.tab_supply_tv));
        // get() throws if no SupplyFragment is attached, which fails the test before any press.
        View tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplyFragment).findFirst().get().requireView();
        Screens.await(tab::isShown);
        Screens.press(tab.findViewById(R.id.recent_supplier_iv));
        DialogFragment recent = Screens.awaitValue(() -> Screens.shown(main, RecentDataDialogFragment.class));
        RecyclerView list = recent.requireView().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("0002 李记")));
        Screens.tap(list, 0);
        Screens.await(() -> Screens.shown(main, RecentDataDialogFragment.class) == null);
        assertEquals("李记", ((TextView) tab.findViewById(R.id.select_tv)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.clear_select_btn).getVisibility()); // as after any other pick
    }

    /** From the main screen's AI-sale button: the words spoken; returns the AI-sale screen that lists their lines. */
    private Activity speak(String words) throws Exception {
        // Signs in itself, so the voice-sale tests need no separate signIn.
        main = Screens.signIn();
        onInternet();
        // Set before the record button is pressed, so the recognition started by that press
        // returns these words.
        ASR.recognise(words); // what the speech service hears
        Screens.press(main.findViewById(R.id.ai_sale_btn));
        DialogFragment voice = Screens.awaitValue(() -> Screens.shown(main, AiSaleDialogFragment.class));
        TextView record = voice.requireView().findViewById(R.id.record_btn);
        Screens.press(record); // start speaking
        // The button reads 说完了 once recording is under way, and only then does the second press
        // end it.
        Screens.await(() -> record.getText().toString().equals("说完了"));
        Screens.press(record); // done

        Activity ai = Screens.awaitNext();
        assertEquals(AiSaleActivity.class, ai.getClass());
        // The 已选: summary appears once the spoken lines are loaded, so callers can read the rows
        // right away.
        Screens.await(() -> Screens.text(ai, R.id.total_product_count_tv).startsWith("已选:"));
        return ai;
    }

    /** The AI-sale screen's lines taken on to the sale screen; returns that screen. */
    private Activity toSale(Activity ai) throws Exception {
        // The submit button carries the AI-sale lines on to Sale4AiActivity, which both voice-sale
        // tests read their totals from.
        Screens.press(ai.findViewById(R.id.submit_btn));
        Activity again = Screens.awaitNext();
        assertEquals(Sale4AiActivity.class, again.getClass());
        return again;
    }

    /** Waits for the checkout's completion dialog; returns the sale the stand-in stored last. */
    private static JSONObject posted(Activity submit) throws Exception {
        Screens.awaitValue(() -> Screens.shown(submit, SaleCompleteDialogFragment.class));
        // Takes the newest sale as the last row find returns. With no sale stored, get(-1) throws.
        List<JSONObject> sales = Screens.backend().store().find("sales", Map.of());
        return sales.get(sales.size() - 1);
    }

    /** The device's network has internet, as the speech recogniser checks before it starts. */
    private static void onInternet() {
        // Marks the active network as having internet, so the voice dialog's recognition can
        // start.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** From the sale tab: two boxes of 苹果 into the cart, then the cart's checkout; returns the checkout screen. */
    private Activity checkoutTwoBoxes() throws Exception {
        // p1 is the only product seedCatalog makes sellable, so the first row is 苹果. Two boxes at
        // 10 go into the cart before checkout.
        RecyclerView products = main.findViewById(R.id.product_recycler_view);
        View row = Screens.awaitValue(() -> products.getChildCount() > 0 ? products.getChildAt(0) : null);
        Screens.press(row.findViewById(R.id.layout1));
        Activity info = Screens.next(1);
        // Setting the count text directly skips typing. The OK then adds the two boxes to the
        // cart.
        info.<EditText>findViewById(R.id.count_et).setText("2");
        Screens.pressOk(info);
        Screens.await(info::isFinishing);
        Screens.back();
        Screens.press(main.findViewById(R.id.submit_btn)); // opens the cart
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        Activity submit = Screens.next(1);
        assertEquals(SaleSubmitActivity.class, submit.getClass());
        return submit;
    }

    /** A pending order for 张三, two boxes of 苹果 at 10, placed i minutes before the others' latest. */
    private static void order(int i) throws Exception {
        // The order is dated 10 - i minutes ago in local time: i = 1 is 9 minutes old and i = 4 is
        // 6 minutes old, so a higher i is always newer. Every order holds state 2, the state the
        // pending dialog shows, and one line of 2 × 10 = 20.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (10 - i) * 60_000L));
        Screens.seed("notice-orders", "{id:'o" + i + "',orderCode:'O" + i + "',state:2,vipId:'v1',nickName:'张三',createdTime:'" + time
                + "',productList:[{id:'d" + i + "',orderId:'o" + i + "',productId:'p1',productCode:'0001',productName:'苹果',"
                + "productUnitName:'箱',productSaleMode:2,productCount:2,productPrice:10,productMoney:20,productWeight:0}]}");
    }

    /** The orders the history list shows: code and state. */
    private static List<String> orders(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            Object data = ((MultiItem) row).getData();
            // Only rows of item type 2 carry a NoticeOrder. Rows of other types are skipped.
            if (((MultiItem) row).getItemType() == 2)
                out.add(((NoticeOrder) data).getOrderCode() + " " + OrderStatus.codeOf(((NoticeOrder) data).getState()).getState());
        }
        return out;
    }

    private static int state(String id) {
        // Reads the state the backend stored, which is where the dialog's answers end up.
        return Screens.backend().store().get("notice-orders", id).getIntValue("state");
    }

    /** Waits until the pending-orders dialog shows the order and count; returns its view. */
    private View pendingDialogShowing(String code, String count) throws Exception {
        // Returns the view only when both the order code and the count match, and null otherwise,
        // so awaitValue keeps waiting through earlier syncs that still show the previous order.
        return Screens.awaitValue(() -> {
            OrderPendingDialogFragment d = pending();
            View v = d == null ? null : d.getView();
            return v != null && ((TextView) v.findViewById(R.id.order_code_tv)).getText().toString().equals("订单号: " + code)
                    && ((TextView) v.findViewById(R.id.order_count_tv)).getText().toString().equals(count) ? v : null;
        });
    }

    /** The pending-orders dialog on screen, or null. */
    private OrderPendingDialogFragment pending() {
        // Looked up on main, so it only works after main is set by a sign-in.
        return Screens.shown(main, OrderPendingDialogFragment.class);
    }
}
