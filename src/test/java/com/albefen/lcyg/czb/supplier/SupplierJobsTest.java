package com.albefen.lcyg.czb.supplier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierAddActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierEditActivity;
import com.albefen.lcyg.czb.supplier.activity.opr.SupplierSettlementActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.supplier.SupplierCache;

/** Supplier jobs, from the main screen's side menu (供商 / 供商资料) after a real login, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {

    private Activity main;

    @Before
    public void logIn() throws Exception {
        main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        Screens.closeAll();
    }

    private static List<String> names(Activity suppliers) {
        return Screens.rows(suppliers.findViewById(R.id.recycler_view), R.id.name_tv);
    }

    @Test
    public void addListAndSearchSuppliers() throws Exception {
        Screens.seed("suppliers", "{supplierCode:'0001',supplierName:'老周果园',px:1,enableFlag:true,accountBalance:0}");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        assertEquals(SupplierActivity.class, suppliers.getClass());
        Screens.await(() -> names(suppliers).contains("老周果园"));

        ((ByToolbar) suppliers.findViewById(R.id.toolbar)).getTitleImageView().performClick();
        Activity add = Screens.awaitNext();
        assertEquals(SupplierAddActivity.class, add.getClass());
        EditText code = add.findViewById(R.id.supplier_code_et);
        Screens.await(() -> code.getText().length() > 0);
        assertEquals("0002", code.getText().toString());
        add.<EditText>findViewById(R.id.supplier_name_et).setText("红星蔬菜");
        Screens.click(add, R.id.save_btn);
        Screens.await(add::isFinishing);
        JSONObject saved = Screens.backend().store().find("suppliers", Map.of("supplierName", "红星蔬菜")).get(0);
        assertEquals("0002", saved.getString("supplierCode"));
        assertEquals("红星蔬菜", SupplierCache.getInstance().getById(saved.getString("id")).getSupplierName());
        Activity list = Screens.back();
        Screens.await(() -> names(list).containsAll(List.of("老周果园", "红星蔬菜")));

        list.<EditText>findViewById(R.id.find_et).setText("红星");
        Screens.await(() -> names(list).equals(List.of("红星蔬菜")));
    }

    @Test
    public void editAndDeleteSupplier() throws Exception {
        String id = Screens.seed("suppliers", "{supplierCode:'0003',supplierName:'大河鱼行',px:3,enableFlag:true,accountBalance:0}").getString("id");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        Screens.await(() -> names(suppliers).contains("大河鱼行"));
        Screens.tap(list, names(suppliers).indexOf("大河鱼行"));
        Activity edit = Screens.awaitNext();
        assertEquals(SupplierEditActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.supplier_name_et);
        Screens.await(() -> name.getText().length() > 0);
        name.setText("大河水产");
        Screens.click(edit, R.id.save_btn);
        Screens.await(() -> "大河水产".equals(Screens.backend().store().get("suppliers", id).getString("supplierName")));
        edit.onBackPressed();
        Activity back = Screens.back();
        Screens.await(() -> names(back).contains("大河水产"));

        RecyclerView rows = back.findViewById(R.id.recycler_view);
        rows.findViewHolderForAdapterPosition(names(back).indexOf("大河水产")).itemView.performLongClick();
        Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.await(() -> Screens.backend().store().get("suppliers", id).getBooleanValue("delFlag"));
        Screens.await(() -> !names(back).contains("大河水产"));
    }

    @Test
    public void settleSupplierBalance() throws Exception {
        String id = Screens.seed("suppliers", "{supplierCode:'0004',supplierName:'山前菜园',px:4,enableFlag:true,accountBalance:80,"
                + "didBalanceClear:true}").getString("id");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        Screens.await(() -> names(suppliers).contains("山前菜园"));
        list.findViewHolderForAdapterPosition(names(suppliers).indexOf("山前菜园")).itemView.findViewById(R.id.more_tv).performClick();
        FragmentManager fragments = ((FragmentActivity) suppliers).getSupportFragmentManager();
        View opr = Screens.awaitValue(() -> {
            Fragment dialog = fragments.findFragmentByTag("SupplierOprDialogFragment");
            return dialog == null ? null : dialog.getView();
        });
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        opr.findViewById(R.id.js_btn).performClick();
        Activity settle = Screens.awaitNext();
        assertEquals(SupplierSettlementActivity.class, settle.getClass());
        Screens.await(() -> "80.00".equals(Screens.text(settle, R.id.pay_money_et1)));
        pressOk(settle);
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("supplies", Map.of("documentType", "GSJS")).stream().findFirst().orElse(null));
        assertEquals(id, doc.getString("supplierId"));
        assertEquals("WZF", doc.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(80.0, doc.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        assertEquals("供商结算成功！", Screens.awaitValue(() -> "供商结算成功！".equals(Screens.toast()) ? Screens.toast() : null));
    }

    /** Presses the number keyboard's OK key. */
    private static void pressOk(Activity activity) throws Exception {
        KeyboardView keyboard = activity.findViewById(R.id.keyboard_view);
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(Keyboard.KEYCODE_DONE, null);
        ShadowLooper.idleMainLooper();
    }
}
