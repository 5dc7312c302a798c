package com.albefen.lcyg.czb.supplier;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierAddActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierEditActivity;
import com.albefen.lcyg.czb.vip.VipJobsTest;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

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
        VipJobsTest.click(add, R.id.save_btn);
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
        VipJobsTest.click(edit, R.id.save_btn);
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
}
