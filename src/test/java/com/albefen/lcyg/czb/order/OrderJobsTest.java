package com.albefen.lcyg.czb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.order.bean.NoticeOrder;
import com.albefen.lcyg.czb.order.bean.OrderStatus;
import com.albefen.lcyg.czb.order.fragment.OrderPendingDialogFragment;
import com.albefen.lcyg.fbj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Online-order jobs after a real login: the pending-orders dialog on the sale tab and the order history. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        Screens.seed("vips", "{vipCode:'0000',vipName:'散客',enableFlag:true}");
        Screens.seed("vips", "{id:'v1',vipCode:'0001',vipName:'张三',enableFlag:true}");
        Screens.seed("product-units", "{id:'u1',productUnitName:'箱'}");
        Screens.seed("product-types", "{id:'t1',productTypeName:'水果',px:1}");
        Screens.seed("products", "{id:'p1',productCode:'0001',productName:'苹果',pinYin:'PG',productTypeId:'t1',"
                + "productUnitId:'u1',saleMode:2,supplyMode:2,packagePrice:10.0,weightPrice:0,enableFlag:true,"
                + "multiFlag:false,inventoryCount:100,inventoryWeight:0,px:1}");
        for (int i = 1; i <= 3; i++) order(i);
        main = Screens.signIn();
    }

    @After
    public void reset() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void pendingOrdersThenHistory() throws Exception {
        View dialog = pendingDialogShowing("O3", "新订单:3");
        dialog.findViewById(R.id.rejected_btn).performClick();
        dialog = pendingDialogShowing("O2", "新订单:2");
        assertEquals(0, state("o3"));
        dialog.findViewById(R.id.approved_btn).performClick();
        dialog = pendingDialogShowing("O1", "新订单:1");
        assertEquals(1, state("o2"));
        dialog.findViewById(R.id.all_ignore_tv).performClick();
        Screens.await(() -> pending() == null && state("o1") == 5); // the orders still on the device: the others left on their change

        Activity history = Screens.openMenu(main, "小程序", "在线订单"); // the menu opens while the cart is empty
        RecyclerView list = history.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.text(history, R.id.total_tv).equals("单数:3"));
        assertEquals(List.of("O3 已拒绝", "O2 已接收", "O1 待接收"), orders(list));
        history.finish();
        Screens.back();

        order(4); // a new order arrives by push
        pendingDialogShowing("O4", "新订单:1").findViewById(R.id.operate_tv).performClick();
        Screens.await(() -> state("o4") == 4);
        Screens.await(() -> Screens.text(main, R.id.total_product_count_tv).contains("数量: 2"));
        assertTrue(Screens.text(main, R.id.total_product_count_tv).contains("金额: 20.00"));
        Screens.await(() -> pending() == null);
    }

    /** A pending order for 张三, two boxes of 苹果 at 10, placed i minutes before the others' latest. */
    private static void order(int i) throws Exception {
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
            if (((MultiItem) row).getItemType() == 2)
                out.add(((NoticeOrder) data).getOrderCode() + " " + OrderStatus.codeOf(((NoticeOrder) data).getState()).getState());
        }
        return out;
    }

    private static int state(String id) {
        return Screens.backend().store().get("notice-orders", id).getIntValue("state");
    }

    /** Waits until the pending-orders dialog shows the order and count; returns its view. */
    private View pendingDialogShowing(String code, String count) throws Exception {
        return Screens.awaitValue(() -> {
            OrderPendingDialogFragment d = pending();
            View v = d == null ? null : d.getView();
            return v != null && ((TextView) v.findViewById(R.id.order_code_tv)).getText().toString().equals("订单号: " + code)
                    && ((TextView) v.findViewById(R.id.order_count_tv)).getText().toString().equals(count) ? v : null;
        });
    }

    /** The pending-orders dialog on screen, or null. */
    private OrderPendingDialogFragment pending() {
        return find(((FragmentActivity) main).getSupportFragmentManager());
    }

    private static OrderPendingDialogFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof OrderPendingDialogFragment && f.isAdded() && ((OrderPendingDialogFragment) f).getDialog() != null
                    && ((OrderPendingDialogFragment) f).getDialog().isShowing()) return (OrderPendingDialogFragment) f;
            OrderPendingDialogFragment child = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }
}
