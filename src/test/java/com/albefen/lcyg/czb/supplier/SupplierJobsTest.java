package com.albefen.lcyg.czb.supplier;

import static com.albefen.lcyg.czb.vip.VipJobsTest.texts;
import static com.albefen.lcyg.czb.vip.VipJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson2.JSONObject;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierAddActivity;
import com.albefen.lcyg.czb.vip.VipJobsTest;
import com.albefen.lcyg.fbj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.supplier.SupplierCache;
import stubs.backend.Backend;

/** Supplier jobs; logged in through the app's own login screens (VipJobsTest.loginAsAdmin). */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {

    private Backend backend;

    @Before
    public void login() throws Exception {
        backend = VipJobsTest.loginAsAdmin();
    }

    @After
    public void clear() {
        VipJobsTest.wipe(backend);
    }

    @Test
    public void addListAndSearchSuppliers() throws Exception {
        JSONObject seeded = new JSONObject();
        seeded.put("supplierCode", "0001");
        seeded.put("supplierName", "老周果园");
        seeded.put("px", 1);
        seeded.put("enableFlag", true);
        seeded.put("accountBalance", 0);
        backend.store().insert("suppliers", seeded);
        Activity suppliers = Robolectric.buildActivity(SupplierActivity.class).setup().get();
        waitFor(() -> texts(suppliers).contains("老周果园"));
        assertTrue(texts(suppliers).toString(), texts(suppliers).contains("老周果园"));

        ((ByToolbar) suppliers.findViewById(R.id.toolbar)).getTitleImageView().performClick();
        Activity add = Screens.next(suppliers, 0);
        assertEquals(SupplierAddActivity.class, add.getClass());
        EditText code = add.findViewById(R.id.supplier_code_et);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("0002", code.getText().toString());
        ((EditText) add.findViewById(R.id.supplier_name_et)).setText("红星蔬菜");
        add.findViewById(R.id.save_btn).performClick();
        waitFor(add::isFinishing);
        assertTrue(add.isFinishing());
        JSONObject saved = backend.store().find("suppliers", Map.of("supplierName", "红星蔬菜")).get(0);
        assertEquals("0002", saved.getString("supplierCode"));
        assertEquals("红星蔬菜", SupplierCache.getInstance().getById(saved.getString("id")).getSupplierName());
        waitFor(() -> texts(suppliers).contains("红星蔬菜"));
        assertTrue(texts(suppliers).toString(), texts(suppliers).containsAll(java.util.List.of("老周果园", "红星蔬菜")));

        ((EditText) suppliers.findViewById(R.id.find_et)).setText("红星");
        waitFor(() -> !texts(suppliers).contains("老周果园"));
        assertTrue(texts(suppliers).contains("红星蔬菜"));
        assertFalse(texts(suppliers).contains("老周果园"));
    }
}
