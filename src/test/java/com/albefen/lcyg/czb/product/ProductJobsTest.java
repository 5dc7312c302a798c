/*
 * Drives the signed-in app through Robolectric, screen by screen, to exercise product, type, unit,
 * online-shop, stock-count, stock and employee jobs against the backend Store reached by
 * Screens.backend(). It then checks both what the screens show and what the Store holds. Each test
 * seeds rows through Screens.seed or the small helpers at the bottom, signs in, and opens a
 * side-menu entry with Screens.openMenu. From there it steps through activities and dialogs with
 * awaitNext, press, tap, click and back. Loading and saving finish asynchronously on the looper,
 * so every check of a result goes through Screens.await or awaitValue instead of reading at once.
 */
package com.albefen.lcyg.czb.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import java.nio.charset.Charset;
import stubs.printer.PrinterTransport;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.core.utils.CryptoUtils;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.fragment.WmProductPriceDialogFragment;
import com.albefen.lcyg.czb.product.fragment.WmProductShipModeDialogFragment;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.backend.Store;

/** Products, stock and employees, each job from the side menu of a signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /** The stand-in lives for the whole class: what an earlier test stored is deleted (all but employee 0000). */
    @Before
    public void forgetEarlierTests() {
        // Each test starts from this Store. The loops below leave only the 0000 employee behind,
        // so assertions such as 职员: 1 or an empty products find can count exact sizes.
        Store store = Screens.backend().store();
        // Restoring 30 here undoes the limit of 2 set in productTypesAddWithinTheLimitAndDelete,
        // so the other tests can add types.
        store.setConfig(Map.of("MAX_PRODUCT_TYPE_COUNT", "30")); // a test may lower it
        // The collections any test here writes to. A collection left out of this list would carry
        // its rows into the next test.
        for (String collection : List.of("products", "product-types", "product-units", "employees", "inventories", "tenant-wechats", "r-employee-wechats")) {
            // An empty filter map is used throughout as every row of the collection; product()
            // counts products the same way.
            for (JSONObject row : store.find(collection, Map.of())) {
                // Rows without an employeeCode, which covers every collection but employees, give
                // null. The null-safe equals on the literal then sends them to removal, so the
                // admin row is the only one kept, and tests that expect 管理员 rely on it.
                if (!"0000".equals(row.getString("employeeCode"))) {
                    // Rows are removed by their own id field.
                    store.remove(collection, row.getString("id"));
                }
            }
        }
    }

    @After
    public void reset() throws Exception {
        // JUnit runs @After whether the test passed or failed, so Screens.closeAll is called after
        // every test.
        Screens.closeAll();
    }

    @Test
    public void browseProductsByType() throws Exception {
        // Type px values 1 and 2 set the type order, so 水果 is at position 0 and 蔬菜 at position 1,
        // which the tap on index 1 below depends on.
        String fruit = type("水果", 1), veg = type("蔬菜", 2);
        // product() gives these px 0, 1 and 2 from the running count, so 苹果 lists before 香蕉.
        product("苹果", fruit);
        product("香蕉", fruit);
        product("白菜", veg);
        // The product list opens on the first type, so only its two products show and the total
        // reads 2 rather than 3.
        Activity products = Screens.openMenu(Screens.signIn(), "商品", "商品资料");
        RecyclerView list = products.findViewById(R.id.product_recycler_view);
        assertEquals(List.of("苹果", "香蕉"), names(list));
        assertEquals("商品: 2", Screens.text(products, R.id.total_count_text_view));

        // Tapping type row 1 switches to 蔬菜. The same RecyclerView is read again, so its contents
        // are refilled in place.
        Screens.tap(products.findViewById(R.id.product_type_recycler_view), 1);
        assertEquals(List.of("白菜"), names(list));
        assertEquals("商品: 1", Screens.text(products, R.id.total_count_text_view));
    }

    @Test
    public void addProductRefusesEmptyNameThenSaves() throws Exception {
        // A type must exist for the new product. It is the only one, which is why the edit screen
        // later shows 水果 without any pick.
        type("水果", 1);
        // One seeded unit gives the unit picker a row at position 0 to tap.
        Screens.seed("product-units", "{productUnitName:'箱'}");
        Activity products = Screens.openMenu(Screens.signIn(), "商品", "商品资料");
        // The title image opens the add screen, and awaitNext returns the activity started next.
        Screens.press(products.findViewById(R.id.title_image_view));
        Activity add = Screens.awaitNext();
        Screens.await(() -> Screens.text(add, R.id.product_code_et).length() == 4); // the next free code arrives
        ((TextView) add.findViewById(R.id.product_spec_tv)).setText("10斤");
        // The unit picker is its own activity. Tapping a row records the choice, and back returns
        // to the add screen with 箱 filled in.
        Screens.press(add.findViewById(R.id.product_unit_tv));
        RecyclerView units = Screens.awaitNext().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(units, R.id.unit_name_tv).contains("箱")); // not the empty view the list shows while it loads
        Screens.tap(units, 0);
        Screens.back();
        assertEquals("箱", Screens.text(add, R.id.product_unit_tv));
        ((TextView) add.findViewById(R.id.package_weight_tv)).setText("05.125"); // pasted: the zero and a third decimal go
        // The weight field rewrites the pasted 05.125 to 5.12: the leading zero is dropped and
        // only two decimals are kept.
        assertEquals("5.12", Screens.text(add, R.id.package_weight_tv));
        ((TextView) add.findViewById(R.id.package_weight_tv)).setText("20"); // the weight of a box

        // Saving with the name still blank must stop at the toast and write nothing, which the
        // empty products find then confirms.
        Screens.press(add.findViewById(R.id.save_tv));
        Screens.await(() -> "请填写商品名称".equals(Screens.toast()));
        assertTrue(Screens.backend().store().find("products", Map.of()).isEmpty());

        ((TextView) add.findViewById(R.id.product_name_et)).setText("雪梨");
        // Lets queued and delayed main-thread work of up to one second run before save is pressed
        // the second time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(add.findViewById(R.id.save_tv));
        // The add screen finishing marks the save as returned, and back then brings the product
        // list forward.
        Screens.await(add::isFinishing);
        Screens.back();
        // get(0) takes the single product saved here, since @Before emptied products.
        JSONObject pear = Screens.backend().store().find("products", Map.of("productName", "雪梨")).get(0);
        assertEquals("10斤", pear.getString("productSpec"));
        // packageWeight holds 20, the last value typed, not the 5.12 from the paste.
        assertEquals(20.0, pear.getDoubleValue("packageWeight"), 0);
        Screens.await(() -> names(products.findViewById(R.id.product_recycler_view)).contains("雪梨")); // synced back

        // Waits until no backend call is pending, so the list tap below acts on the refreshed
        // rows.
        Screens.await(Screens::noCallInFlight);
        Screens.tap(products.findViewById(R.id.product_recycler_view), 0);
        Activity edit = Screens.awaitNext();
        // The edit screen loads the product asynchronously. The name field turning to 雪梨 marks the
        // load as done.
        Screens.await(() -> Screens.text(edit, R.id.product_name_et).equals("雪梨"));
        assertEquals("水果 箱", Screens.text(edit, R.id.product_type_tv) + " " + Screens.text(edit, R.id.product_unit_tv)); // as picked
        ((TextView) edit.findViewById(R.id.product_name_et)).setText("香梨");
        Screens.press(edit.findViewById(R.id.save_tv));
        Screens.await(edit::isFinishing);
        // The rename must change the same row, found by its id, rather than add a second product.
        assertEquals("香梨", Screens.backend().store().get("products", pear.getString("id")).getString("productName"));
    }

    @Test
    public void addProductOfAnotherTypeSplitByThePieceWithAPhoto() throws Exception {
        // A second type gives the type picker two rows; 蔬菜 at index 1 is the one chosen below.
        type("水果", 1);
        String veg = type("蔬菜", 2);
        Screens.seed("product-units", "{productUnitName:'箱'}");
        Activity products = Screens.openMenu(Screens.signIn(), "商品", "商品资料");
        Screens.press(products.findViewById(R.id.title_image_view));
        Activity add = Screens.awaitNext();
        Screens.await(() -> Screens.text(add, R.id.product_code_et).length() == 4);
        ((TextView) add.findViewById(R.id.product_name_et)).setText("土豆");
        ((TextView) add.findViewById(R.id.product_spec_tv)).setText("20斤");
        Screens.click(add, R.id.product_type_tv);
        // The type picker is an activity whose rows follow px order, checked as 水果 then 蔬菜 before
        // the tap.
        Activity types = Screens.awaitNext();
        RecyclerView typeRows = types.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(typeRows, R.id.type_tv).equals(List.of("水果", "蔬菜")));
        Screens.tap(typeRows, 1);
        // Picking a type finishes the picker by itself, yet back is still called to bring the add
        // screen forward.
        Screens.await(types::isFinishing);
        Screens.back();
        assertEquals("蔬菜", Screens.text(add, R.id.product_type_tv));
        Screens.click(add, R.id.product_unit_tv);
        RecyclerView units = Screens.awaitNext().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(units, R.id.unit_name_tv).contains("箱")); // not the empty view the list shows while it loads
        Screens.tap(units, 0);
        Screens.back();

        Screens.press(add.findViewById(R.id.split_cb)); // sold by the piece too
        // Saving with splitting on but no split rule chosen must be refused. awaitValue waits for
        // the toast and returns its text.
        Screens.click(add, R.id.save_tv);
        assertEquals("请选择拆分规则", Screens.awaitValue(Screens::toast));
        // The package split rule with a count of 10 is what yields unpackMode PACKAGE and
        // unpackSpec 10 in the saved row.
        Screens.press(add.findViewById(R.id.split_package_rbtn));
        ((TextView) add.findViewById(R.id.split_et)).setText("10");
        Screens.assertWordBefore(add.findViewById(R.id.split_label_tv), add.findViewById(R.id.split_et)); // 1大箱= [10] /箱
        // The image view opens a dialog offering the camera, and its camera button starts the
        // camera activity.
        Screens.click(add, R.id.product_img);
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_image_camera_btn));
        Activity camera = Screens.awaitNext(); // the picker's stand-in camera answers at once
        Screens.await(camera::isFinishing);
        // The add screen only sees the photo once returnResult hands it the camera's result code
        // and intent.
        returnResult(add, camera);

        Screens.click(add, R.id.save_tv);
        Screens.await(add::isFinishing);
        Screens.back();
        JSONObject saved = Screens.backend().store().find("products", Map.of("productName", "土豆")).get(0);
        assertEquals(veg, saved.getString("productTypeId"));
        assertTrue(saved.getBooleanValue("enableUnpack"));
        assertEquals(SaleUnitType.PACKAGE.getV(), saved.getIntValue("unpackMode"));
        assertEquals(10.0, saved.getDoubleValue("unpackSpec"), 0);
        // The stored URL must begin with the backend's files path. The URL itself is passed as the
        // failure message so a mismatch shows it.
        assertTrue(saved.getString("imageUrl"), saved.getString("imageUrl").startsWith(Screens.backend().baseUrl() + "api/files/"));
    }

    @Test
    public void editProductChangeCostPriceThenDelete() throws Exception {
        String fruit = type("水果", 1);
        String unit = Screens.seed("product-units", "{productUnitName:'箱'}").getString("id");
        // The product is seeded with type and unit ids and names so the edit screen can show them.
        // costPrice 5 is the value changed below.
        String id = Screens.seed("products", "{productCode:'0001',productName:'苹果',productTypeId:'" + fruit + "',productTypeName:'水果',"
                + "productUnitId:'" + unit + "',productUnitName:'箱',productSpec:'10斤',supplyMode:2,saleMode:2,costPrice:5,enableFlag:true,px:0}")
                .getString("id");
        Activity products = Screens.openMenu(Screens.signIn(), "商品", "商品资料");
        RecyclerView list = products.findViewById(R.id.product_recycler_view);
        Screens.tap(list, 0);
        Activity edit = Screens.awaitNext();
        Screens.await(() -> Screens.text(edit, R.id.product_name_et).equals("苹果"));

        // Pressing the cost price opens a MaterialDialog. Idling the looper lets it show before
        // Screens.confirmation fetches it.
        Screens.press(edit.findViewById(R.id.product_cost_price_tv));
        ShadowLooper.idleMainLooper();
        MaterialDialog cost = Screens.confirmation();
        ((TextView) cost.getCustomView().findViewById(R.id.after_cost_price_et)).setText("6.5");
        // Confirming writes the cost to the Store before save is ever pressed, as the costPrice
        // check of 6.5 shows.
        Screens.press(cost.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> !cost.isShowing());
        assertEquals("6.5", Screens.text(edit, R.id.product_cost_price_tv));
        assertEquals(6.5, Screens.backend().store().get("products", id).getDoubleValue("costPrice"), 0);

        ((TextView) edit.findViewById(R.id.product_name_et)).setText("红富士");
        Screens.press(edit.findViewById(R.id.save_tv));
        Screens.await(edit::isFinishing);
        Screens.back();
        assertEquals("红富士", Screens.backend().store().get("products", id).getString("productName"));
        Screens.await(() -> names(list).equals(List.of("红富士"))); // synced back

        Screens.tap(list, 0);
        Activity again = Screens.awaitNext();
        Screens.await(() -> Screens.text(again, R.id.product_name_et).equals("红富士"));
        // Delete asks first. After confirming, the product leaves the list while its row stays in
        // the Store.
        Screens.press(again.findViewById(R.id.delete_tv));
        ShadowLooper.idleMainLooper();
        Screens.press(Screens.confirmation().getActionButton(DialogAction.POSITIVE));
        Screens.await(again::isFinishing);
        Screens.back();
        // get by id still finds the deleted product with delFlag true, so deletion here marks the
        // row rather than removing it.
        assertTrue(Screens.backend().store().get("products", id).getBooleanValue("delFlag"));
        Screens.await(() -> names(list).isEmpty());
    }

    @Test
    public void productTypesAddWithinTheLimitAndDelete() throws Exception {
        // A limit of 2 lets one type be added next to 水果 and refuses the third.
        Screens.backend().store().setConfig(Map.of("MAX_PRODUCT_TYPE_COUNT", "2"));
        String fruit = type("水果", 1);
        product("苹果", fruit);
        Activity types = Screens.openMenu(Screens.signIn(), "商品", "商品分类");
        RecyclerView list = types.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.type_tv).equals(List.of("水果")));
        // The enabled-product count for 水果 comes from 苹果, which product() seeds with enableFlag
        // true.
        assertEquals(List.of("启用商品: 1"), Screens.rows(list, R.id.product_enable_count_tv));

        Screens.press(types.findViewById(R.id.title_image_view));
        // The add button opens an input dialog; awaitValue waits until Screens.confirmation
        // returns it.
        MaterialDialog add = Screens.awaitValue(Screens::confirmation);
        add.getInputEditText().setText("蔬菜");
        Screens.press(add.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.rows(list, R.id.type_tv).equals(List.of("水果", "蔬菜")));
        assertEquals("类别: 2", Screens.text(types, R.id.total_count_tv));
        assertEquals(1, Screens.backend().store().find("product-types", Map.of("productTypeName", "蔬菜")).size());

        Screens.press(types.findViewById(R.id.title_image_view));
        // At the limit the add button only shows a toast and opens no dialog, so confirmation
        // returns null.
        assertEquals("最多只能添加2个商品分类", Screens.awaitValue(Screens::toast));
        assertNull(Screens.confirmation());

        // Tapping a type opens its edit dialog. Its neutral button asks for deletion in a second
        // dialog.
        Screens.tap(list, 1);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.NEUTRAL));
        ShadowLooper.idleMainLooper();
        MaterialDialog delete = (MaterialDialog) ShadowDialog.getLatestDialog(); // over the edit dialog
        assertEquals("确认删除该商品分类？", delete.getContentView().getText().toString());
        Screens.press(delete.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.rows(list, R.id.type_tv).equals(List.of("水果")));
        // After the delete, find by name returns nothing for 蔬菜.
        assertTrue(Screens.backend().store().find("product-types", Map.of("productTypeName", "蔬菜")).isEmpty());
    }

    @Test
    public void unitsAddRenameAndPickForANewProduct() throws Exception {
        type("水果", 1);
        // The seeded 箱 is kept by id so the rename below can be checked on the same row.
        String box = Screens.seed("product-units", "{productUnitName:'箱'}").getString("id");
        Activity products = Screens.openMenu(Screens.signIn(), "商品", "商品资料");
        Screens.press(products.findViewById(R.id.title_image_view));
        Activity add = Screens.awaitNext();
        Screens.press(add.findViewById(R.id.product_unit_tv));
        Activity units = Screens.awaitNext();
        RecyclerView list = units.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.unit_name_tv).equals(List.of("箱", "件"))); // and the default unit

        // Adding 袋 appends it after the two rows already listed.
        Screens.press(units.findViewById(R.id.title_image_view));
        MaterialDialog dialog = Screens.awaitValue(Screens::confirmation);
        dialog.getInputEditText().setText("袋");
        Screens.press(dialog.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.rows(list, R.id.unit_name_tv).equals(List.of("箱", "件", "袋")));
        assertEquals(1, Screens.backend().store().find("product-units", Map.of("productUnitName", "袋")).size());

        // The edit icon on row 0 renames 箱 in place; its position and id stay the same.
        Screens.press(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.unit_edit_iv));
        MaterialDialog edit = Screens.awaitValue(Screens::confirmation);
        edit.getInputEditText().setText("筐");
        Screens.press(edit.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.rows(list, R.id.unit_name_tv).equals(List.of("筐", "件", "袋")));
        assertEquals("筐", Screens.backend().store().get("product-units", box).getString("productUnitName"));

        // Tapping row 2 picks 袋 and finishes the unit screen, and the add screen shows it after
        // back.
        Screens.tap(list, 2);
        Screens.await(units::isFinishing);
        Screens.back();
        assertEquals("袋", Screens.text(add, R.id.product_unit_tv));
    }

    @Test
    public void onlineShopPriceOnSaleAndDeliveryModes() throws Exception {
        String fruit = type("水果", 1);
        // The product has a regular packagePrice of 10 and a shop price wmPackagePrice of 12. The
        // list shows the latter with two decimals.
        String id = Screens.seed("products", "{productName:'苹果',productTypeId:'" + fruit + "',productUnitName:'箱',saleMode:2,supplyMode:2,"
                + "packagePrice:10,wmPackagePrice:12,wmEnableFlag:true,wmHideFlag:false,enableFlag:true,px:0}").getString("id");
        Activity shop = Screens.openMenu(Screens.signIn(), "商品", "订单商品");
        RecyclerView list = shop.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.product_name_tv).equals(List.of("苹果")));
        assertEquals(List.of("价格\n12.00"), Screens.rows(list, R.id.product_wm_price_tv));

        Screens.press(list.getChildAt(0).findViewById(R.id.product_wm_price_tv));
        // Screens.shown returns the dialog fragment once it is on screen, and requireView gives
        // its root view for the lookups.
        View price = Screens.awaitValue(() -> Screens.shown(shop, WmProductPriceDialogFragment.class)).requireView();
        Screens.press(price.findViewById(R.id.edit_iv)); // the shop's price back to the regular one
        assertEquals("10.00", ((TextView) price.findViewById(R.id.price_et)).getText().toString());
        ((TextView) price.findViewById(R.id.price_et)).setText("0");
        Screens.press(price.findViewById(R.id.submit_btn));
        MaterialDialog error = Screens.awaitValue(Screens::confirmation);
        assertEquals("价格不能为0", error.getContentView().getText().toString());
        Screens.press(error.getActionButton(DialogAction.POSITIVE));
        ((TextView) price.findViewById(R.id.price_et)).setText("13.5");
        Screens.press(price.findViewById(R.id.submit_btn));
        // 13.5 is shown as 13.50 and stored as wmPackagePrice.
        Screens.await(() -> Screens.rows(list, R.id.product_wm_price_tv).equals(List.of("价格\n13.50")));
        assertEquals(13.5, Screens.backend().store().get("products", id).getDoubleValue("wmPackagePrice"), 0);

        // The enable label changes to 已下架 and wmEnableFlag becomes false. getBoolean is compared
        // with false, so a missing field giving null would fail the check.
        Screens.press(list.getChildAt(0).findViewById(R.id.enable_tv));
        Screens.await(() -> Screens.rows(list, R.id.enable_tv).equals(List.of("已下架")));
        assertEquals(false, Screens.backend().store().get("products", id).getBoolean("wmEnableFlag"));

        Screens.press(list.getChildAt(0).findViewById(R.id.visible_layout)); // hidden in the shop
        // Boolean.TRUE.equals keeps a still-missing flag, read as null, from throwing while the
        // call is under way.
        Screens.await(() -> Boolean.TRUE.equals(Screens.backend().store().get("products", id).getBoolean("wmHideFlag")));

        Screens.press(shop.findViewById(R.id.setting_tv));
        View modes = Screens.awaitValue(() -> Screens.shown(shop, WmProductShipModeDialogFragment.class)).requireView();
        // Unticking the second box rewrites the DELIVERY_MODE config to the two remaining codes.
        Screens.press(modes.findViewById(R.id.cbx2)); // no longer by 货拉拉
        Screens.await(() -> "MFZQ,SJSH".equals(Screens.backend().store().config("DELIVERY_MODE")));
        Screens.press(modes.findViewById(R.id.close_btn));
        Screens.await(() -> Screens.shown(shop, WmProductShipModeDialogFragment.class) == null);

        CompoundButton allow = shop.findViewById(R.id.title_switch_btn);
        assertTrue(allow.isChecked()); // 允许下单, as stored (allowed until turned off)
        Screens.press(allow);
        // Turning the switch off stores ALLOW_WM_XD as 0 in the config.
        Screens.await(() -> "0".equals(Screens.backend().store().config("ALLOW_WM_XD")));
        assertFalse(allow.isChecked());
    }

    @Test
    public void takeInventoryAndSubmitTheCount() throws Exception {
        String fruit = type("水果", 1);
        // 苹果 is sold by the package, with 10 in stock and a weight of 80. Its id is kept to check
        // the count after submit.
        String id = Screens.seed("products", "{productName:'苹果',productTypeId:'" + fruit + "',productUnitName:'箱',saleMode:2,supplyMode:2,"
                + "inventoryCount:10,inventoryWeight:80,lastSupplyPrice:5,costPrice:5,enableFlag:true,px:0}").getString("id");
        Screens.seed("products", "{productName:'香蕉',productTypeId:'" + fruit + "',productUnitName:'箱',saleMode:2,supplyMode:2,"
                + "inventoryCount:4,lastSupplyPrice:3,costPrice:3,enableFlag:true,px:1}");
        Screens.seed("products", "{productName:'牛腱',productTypeId:'" + fruit + "',saleMode:1,supplyMode:1," // weighed
                + "inventoryCount:3,inventoryWeight:37.5,lastSupplyPrice:20,costPrice:20,enableFlag:true,px:2}");
        // A printer is paired before sign-in and chosen on the main screen, so the count slip can
        // reach Screens.PRINTER.
        Screens.pairPrinter();
        Activity main = Screens.signIn();
        Screens.choosePrinter(main);
        Activity check = Screens.openMenu(main, "库存", "库存盘点");
        RecyclerView list = check.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.product_name_tv).equals(List.of("苹果", "香蕉", "牛腱")));

        for (int row = 0; row < 3; row++) { // 苹果 counted 8, 香蕉 3, 牛腱 39.25
            Screens.tap(list, row);
            MaterialDialog count = Screens.awaitValue(Screens::confirmation);
            TextView counted = count.getCustomView().findViewById(R.id.inventory_after_edit);
            // The array picks the count for each row index: 8, then 3, then 39.25.
            counted.setText(new String[]{"8", "3", "39.25"}[row]);
            Screens.assertWordBefore(counted, count.getCustomView().findViewById(R.id.product_weight_unit_tv)); // the count, then its unit on its line
            Screens.press(count.getActionButton(DialogAction.POSITIVE));
            String chosen = "已选商品: " + (row + 1);
            // The total line counts chosen products, 1 then 2 then 3. Waiting on it keeps each tap
            // from landing while the previous dialog is still closing.
            Screens.await(() -> Screens.text(check, R.id.total_tv).startsWith(chosen));
        }

        Screens.press(check.findViewById(R.id.submit_btn)); // the selection
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The sheet is the parent of the dialog's list. Its visible rect must cover the activity's
        // bottom bar, and its background must be opaque.
        View sheet = (View) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view).getParent();
        Rect over = new Rect(), bar = new Rect();
        sheet.getGlobalVisibleRect(over);
        check.findViewById(R.id.bottom_layout).getGlobalVisibleRect(bar);
        assertTrue(over + " " + bar, over.contains(bar) && sheet.getBackground() != null
                && sheet.getBackground().getOpacity() == PixelFormat.OPAQUE); // it hides the list and the bar under it
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Row 1 is 香蕉; removing it leaves 苹果 and 牛腱 for the order.
        Screens.press(lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.product_del_iv)); // 香蕉 taken out
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn));
        ShadowLooper.idleMainLooper();
        MaterialDialog submit = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("库存盘点提交后将不可撤销！", submit.getContentView().getText().toString());
        submit.getInputEditText().setText("月底盘点");
        // The byte count already in the printer is recorded, so only bytes printed by this submit
        // are decoded below.
        int printed = PrinterTransport.received(Screens.PRINTER).length; // an earlier test's slips stay in the printer
        Screens.press(submit.getActionButton(DialogAction.POSITIVE));
        // The first inventories row is the order this submit created, since @Before removed older
        // ones.
        JSONObject order = Screens.awaitValue(() -> Screens.backend().store().find("inventories", Map.of()).stream().findFirst().orElse(null));
        assertEquals("月底盘点", order.getString("description"));
        assertEquals(2, order.getJSONArray("productList").size()); // 苹果 and 牛腱
        // Index 0 is 苹果, whose count drops from 10 to 8, and the product's own inventoryCount
        // follows.
        assertEquals(8.0, order.getJSONArray("productList").getJSONObject(0).getDoubleValue("inventoryAfter"), 0);
        assertEquals(8.0, Screens.backend().store().get("products", id).getDoubleValue("inventoryCount"), 0);
        String slip = Screens.awaitValue(() -> {
            byte[] all = PrinterTransport.received(Screens.PRINTER);
            // GBK decodes the printer bytes from the recorded offset onward. The wait repeats
            // until the totals line has arrived.
            String text = new String(all, printed, all.length - printed, Charset.forName("GBK"));
            return text.contains("盈亏金额") ? text : null;
        });
        assertTrue(slip, slip.contains(order.getString("inventoryCode")) && slip.contains("苹果"));
        // -10 for 苹果 plus +35 for 牛腱 gives 25.00. 香蕉 was taken out, so its count of 3 against 4
        // adds nothing.
        assertTrue(slip, slip.contains("开单:管理员") && slip.contains("盈亏金额:25.00")); // 2 short at a cost of 5, 1.75 over at 20
        // Each poll reads the latest dialog and returns it only when it is a MaterialDialog whose
        // text is 盘点成功.
        MaterialDialog done = Screens.awaitValue(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "盘点成功".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString())
                ? (MaterialDialog) ShadowDialog.getLatestDialog() : null);
        Screens.press(done.getActionButton(DialogAction.POSITIVE));
        // Confirming success starts MainActivity afresh, which the class check below proves.
        Activity main2 = Screens.awaitNext();
        assertEquals(MainActivity.class, main2.getClass());
        Activity stock = Screens.openMenu(main2, "库存", "库存查询");
        RecyclerView stockRows = stock.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(stockRows, R.id.product_name_tv).size() == 3);
        // 香蕉 keeps 4 because it was not submitted. 牛腱 shows its weight of 39.25 with no unit.
        assertEquals(List.of("8箱", "4箱", "39.25"), Screens.rows(stockRows, R.id.product_inventory_tv));
        // 数量 15 is 8 + 4 + 3, and 重量 119.25 is 80 + 39.25.
        assertEquals("商品:3\n数量:15\n重量:119.25/0.0596\n金额:0.000", Screens.text(stock, R.id.stat_detail_text)); // 牛腱's 3 pieces and 苹果's weight of 80 kept
    }

    @Test
    public void stockCountDocumentsListFilterOpenAndReprint() throws Exception {
        String fruit = type("水果", 1), veg = type("蔬菜", 2);
        String apple = product("苹果", fruit), cabbage = product("白菜", veg);
        // Two orders are seeded: 0001 for 苹果 with profitLoss -10 stamped now, and 0002 for 白菜 with
        // +6 stamped a second earlier.
        Screens.seed("inventories", "{inventoryCode:'202612170001',createdTimestamp:" + System.currentTimeMillis() + ",employeeName:'管理员',"
                + "optDevice:'D1',profitLoss:-10,productList:[{productId:'" + apple + "',productName:'苹果',inventoryBefore:10,inventoryAfter:8,supplyMode:2}]}");
        Screens.seed("inventories", "{inventoryCode:'202612170002',createdTimestamp:" + (System.currentTimeMillis() - 1000) + ",employeeName:'管理员',"
                + "optDevice:'D1',profitLoss:6,productList:[{productId:'" + cabbage + "',productName:'白菜',inventoryBefore:1,inventoryAfter:3,supplyMode:2}]}");
        Screens.pairPrinter();
        Activity main = Screens.signIn();
        Screens.choosePrinter(main);
        Activity docs = Screens.openMenu(main, "库存", "盘点明细");
        View screen = docs.getWindow().getDecorView();
        Screens.await(() -> Screens.texts(screen).contains("单数: 2")); // the totals bar
        // -10 + 6 gives the -4.00 total across both orders.
        assertEquals("盈亏金额: -4.00", Screens.text(docs, R.id.profit_loss_tv));

        Screens.press(docs.findViewById(R.id.doc_type_layout)); // the product type filter
        RecyclerView types = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        Screens.await(() -> types.getChildCount() > 0);
        TextView chosen = (TextView) types.getChildAt(0);
        assertEquals("全部分类", chosen.getText().toString());
        // The selected 全部分类 row must be drawn in a colour unlike the sheet background.
        assertNotEquals(((ColorDrawable) ((View) types.getParent()).getBackground()).getColor(), chosen.getCurrentTextColor());
        // Filtering to 水果 keeps only the 苹果 order, so the count is 1 and the total is its own
        // -10.00.
        Screens.pick("水果");
        Screens.await(() -> Screens.texts(screen).contains("单数: 1"));
        assertTrue(Screens.texts(screen).contains("苹果"));
        assertTrue(!Screens.texts(screen).contains("白菜"));
        assertEquals("盈亏金额: -10.00", Screens.text(docs, R.id.profit_loss_tv));

        Screens.tap(docs.findViewById(R.id.recycler_view), 0);
        Activity detail = Screens.awaitNext();
        Screens.await(() -> Screens.texts(detail.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("202612170001")));
        // Idling a second lets the detail screen settle before its root's last child is taken as
        // the reprint button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup screenRoot = (ViewGroup) detail.findViewById(R.id.recycler_view).getParent();
        Screens.press(screenRoot.getChildAt(screenRoot.getChildCount() - 1)); // reprint (the list's footer holds another view of that id)
        // The whole printer buffer is decoded here, with no offset, and the check looks for this
        // order's code.
        Screens.await(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("盘点单") && text.contains("202612170001");
        });
    }

    @Test
    public void employeesListAndDeleteButNotTheSuperAdmin() throws Exception {
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',enableFlag:true}").getString("id");
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        // The list holds two rows: the kept admin 0000 and the seeded 张三.
        Screens.await(() -> Screens.rows(list, R.id.name_tv).size() == 2);
        assertEquals(List.of("管理员", "张三"), Screens.rows(list, R.id.name_tv));
        assertEquals("职员: 2", Screens.text(employees, R.id.total_count_text));

        Screens.longPress(list.getChildAt(0)); // 0000
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Long-pressing the admin row opens no delete dialog, so confirmation returns null.
        assertNull(Screens.confirmation());
        Screens.longPress(list.getChildAt(1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(Screens.confirmation().getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("管理员")));
        assertEquals("职员: 1", Screens.text(employees, R.id.total_count_text));
        // Deleting an employee sets delFlag, and the row can still be read by id.
        assertTrue(Screens.backend().store().get("employees", clerkId).getBooleanValue("delFlag"));
    }

    @Test
    public void employeesSearchedByName() throws Exception {
        Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',enableFlag:true}");
        Screens.seed("employees", "{employeeCode:'0002',employeeName:'李四',enableFlag:true}");
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).size() == 3);
        EditText find = employees.findViewById(R.id.find_et);
        find.setText("李"); // typing searches
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("李四")));
        assertEquals("职员: 1", Screens.text(employees, R.id.total_count_text));

        find.setText("张"); // a second search at once after the short page, with the search key
        find.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for no call in flight as well as for 张三 means the assertion below sees the list
        // after every search reply has landed.
        Screens.await(() -> Screens.rows(list, R.id.name_tv).contains("张三") && Screens.noCallInFlight());
        assertEquals(List.of("张三"), Screens.rows(list, R.id.name_tv));
    }

    @Test
    public void addEmployee() throws Exception {
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        // Only the admin is listed before adding, so the next free code is 0001.
        Screens.await(() -> Screens.rows(list, R.id.name_tv).size() == 1);
        Screens.press(employees.findViewById(R.id.title_image_view));
        Activity add = Screens.awaitNext();
        Screens.await(() -> Screens.text(add, R.id.code_edit_text).equals("0001")); // the next free code arrives
        ((TextView) add.findViewById(R.id.name_et)).setText("李四");
        ((TextView) add.findViewById(R.id.password_et)).setText("123456");
        ((TextView) add.findViewById(R.id.phone_edit_text)).setText("13900000001");
        Screens.press(add.findViewById(R.id.save_btn));
        Screens.await(add::isFinishing);
        Screens.back();
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("管理员", "李四")));
        JSONObject saved = Screens.backend().store().find("employees", Map.of("employeeCode", "0001")).get(0);
        assertEquals("13900000001", saved.getString("mobilePhone"));
        // The stored pinyin is the name in upper-case romanised letters, LISI for 李四.
        assertEquals("LISI", saved.getString("pinyin"));
    }

    @Test
    public void editEmployeeRefusesABadPhoneThenSaves() throws Exception {
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',mobilePhone:'13900000001',enableFlag:true}").getString("id");
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).size() == 2);
        Screens.tap(list, 1);
        Activity edit = Screens.awaitNext();
        assertEquals("张三", Screens.text(edit, R.id.name_et));

        ((TextView) edit.findViewById(R.id.name_et)).setText("张三丰");
        ((TextView) edit.findViewById(R.id.phone_edit_text)).setText("1390000");
        Screens.press(edit.findViewById(R.id.save_btn));
        assertEquals("请输入正确手机号！", Screens.awaitValue(Screens::toast));
        Screens.press(edit.findViewById(R.id.password_et)); // a new password, then on to the phone
        ((TextView) edit.findViewById(R.id.password_et)).setText("654321");
        Screens.press(edit.findViewById(R.id.phone_edit_text));
        ((TextView) edit.findViewById(R.id.phone_edit_text)).setText("13900000002");
        Screens.press(edit.findViewById(R.id.save_btn));
        Screens.await(edit::isFinishing);
        // The edit screen's result goes back to the list, which then reloads with the new name.
        returnResult(employees, edit);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("管理员", "张三丰")));
        JSONObject saved = Screens.backend().store().get("employees", clerkId);
        assertEquals("13900000002", saved.getString("mobilePhone"));
        assertEquals("ZHANGSANFENG", saved.getString("pinyin"));
        // The stored password equals CryptoUtils.encrypt of the typed text, so the test compares
        // the encrypted forms.
        assertEquals(CryptoUtils.encrypt("654321"), saved.getString("password"));
    }

    @Test
    public void employeePermissionsSwitchedOnAndSaved() throws Exception {
        // 张三 starts with the single permission sale.
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',permission:'sale',enableFlag:true}").getString("id");
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).size() == 2);
        Screens.press(list.getChildAt(1).findViewById(R.id.more_tv));
        Activity permissions = Screens.awaitNext();
        RecyclerView items = permissions.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(items, R.id.title).contains("收银"));
        assertTrue(((CompoundButton) items.getChildAt(1).findViewById(R.id.switch_btn)).isChecked()); // 收银, after the group's line
        // rows lists only title texts, so adding 1 turns its index into a child position, matching
        // 收银 at child 1 after the group's line.
        int zf = Screens.rows(items, R.id.title).indexOf("作废单据") + 1;
        Screens.press(items.getChildAt(zf).findViewById(R.id.switch_btn));

        Screens.press(permissions.findViewById(R.id.title_back_btn)); // saves what changed
        Screens.await(permissions::isFinishing);
        // The switched-on permission is appended: sale stays first and zf follows after a comma.
        assertEquals("sale,zf", Screens.backend().store().get("employees", clerkId).getString("permission"));
    }

    @Test
    public void employeeLinkedToAWeChatFollowerThenUnlinked() throws Exception {
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',enableFlag:true}").getString("id");
        Screens.seed("tenant-wechats", "{id:'wx-1',nickName:'小张',wechatMobilePhone:'13900000009',enableFlag:true}");
        Activity wechat = Screens.openMenu(Screens.signIn(), "职员", "职员微信");
        RecyclerView list = wechat.findViewById(R.id.recycler_view);
        // Both employees show the bind prompt before any link is made, hence 绑定:0.
        Screens.await(() -> Screens.rows(list, R.id.bind_tv).equals(List.of("绑定职员微信", "绑定职员微信")));
        assertEquals("绑定:0", Screens.text(wechat, R.id.total_record_count_tv));

        // Row 1 is 张三, since the admin is listed first.
        Screens.tap(list, 1);
        Activity followers = Screens.awaitNext();
        RecyclerView rows = followers.findViewById(R.id.recycler_view);
        // The follower list shows wx-1 as waiting for a link. Tapping it links the follower and
        // finishes the screen.
        Screens.await(() -> Screens.rows(rows, R.id.bind_tv).equals(List.of("待绑定")));
        Screens.tap(rows, 0);
        Screens.await(followers::isFinishing);
        returnResult(wechat, followers);
        // The bound row shows the nickname and phone together.
        Screens.await(() -> Screens.rows(list, R.id.bind_tv).equals(List.of("绑定职员微信", "小张13900000009")));
        assertEquals("绑定:1", Screens.text(wechat, R.id.total_record_count_tv));
        assertEquals("wx-1", Screens.backend().store().find("r-employee-wechats", Map.of("employeeId", clerkId)).get(0).getString("wechatId"));

        Screens.tap(list, 1);
        Activity again = Screens.awaitNext();
        RecyclerView header = again.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.texts(header).contains("解除绑定微信(小张)"));
        Screens.press(((ViewGroup) header.getChildAt(0)).getChildAt(0)); // the list's header
        Screens.await(again::isFinishing);
        Screens.back();
        Screens.await(() -> Screens.rows(list, R.id.bind_tv).equals(List.of("绑定职员微信", "绑定职员微信")));
        // Unlinking removes the link row rather than flagging it.
        assertTrue(Screens.backend().store().find("r-employee-wechats", Map.of("employeeId", clerkId)).isEmpty());
    }

    @Test
    public void aFollowerLinkedToAnotherEmployeeCannotBePicked() throws Exception {
        Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',enableFlag:true}");
        String adminId = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0).getString("id");
        Screens.seed("tenant-wechats", "{id:'wx-2',nickName:'老板',wechatMobilePhone:'13800000000',enableFlag:true}");
        // wx-2 is linked to the admin before sign-in, so it shows as already taken.
        Screens.seed("r-employee-wechats", "{employeeId:'" + adminId + "',wechatId:'wx-2'}");
        Activity wechat = Screens.openMenu(Screens.signIn(), "职员", "职员微信");
        RecyclerView list = wechat.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.bind_tv).equals(List.of("老板13800000000", "绑定职员微信")));
        assertEquals("绑定:1", Screens.text(wechat, R.id.total_record_count_tv));

        Screens.tap(list, 1);
        Activity followers = Screens.awaitNext();
        RecyclerView rows = followers.findViewById(R.id.recycler_view);
        // The follower row shows the code and name of the employee who holds it, instead of 待绑定.
        Screens.await(() -> Screens.rows(rows, R.id.bind_tv).equals(List.of("0000  管理员")));
        Screens.tap(rows, 0);
        // Tapping a taken follower leaves the screen open and adds no second link row.
        assertTrue(!followers.isFinishing());
        assertEquals(1, Screens.backend().store().find("r-employee-wechats", Map.of("wechatId", "wx-2")).size());
    }

    @Test
    public void staffMiniProgramCode() throws Exception {
        Activity code = Screens.openMenu(Screens.signIn(), "职员", "小程序码");
        // The code counts as loaded once the image view holds a BitmapDrawable at least 200 pixels
        // wide.
        ImageView qr = code.findViewById(R.id.qr_image_view);
        // the shop has no stored code yet: a fresh one is asked for
        Screens.await(() -> qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() >= 200);
    }

    @Test
    public void permissionChangesLeftBySystemBackAreAskedAboutAndDiscarded() throws Exception {
        String clerkId = Screens.seed("employees", "{employeeCode:'0001',employeeName:'张三',permission:'sale',enableFlag:true}").getString("id");
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).size() == 2);
        Screens.press(list.getChildAt(1).findViewById(R.id.more_tv));
        Activity permissions = Screens.awaitNext();
        RecyclerView items = permissions.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(items, R.id.title).contains("收银"));
        Screens.press(items.getChildAt(1).findViewById(R.id.switch_btn)); // 收银 off

        // System back with an unsaved change asks before leaving.
        permissions.onBackPressed();
        MaterialDialog ask = Screens.awaitValue(Screens::confirmation);
        assertEquals("当前设置未保存\n是否保存", ask.getContentView().getText().toString());
        // The negative button discards the change, so the stored permission stays sale.
        Screens.press(ask.getActionButton(DialogAction.NEGATIVE));
        Screens.await(permissions::isFinishing);
        assertEquals("sale", Screens.backend().store().get("employees", clerkId).getString("permission"));
    }

    @Test
    public void superAdminIsReadOnlyAndKeepsEveryPermission() throws Exception {
        Activity employees = Screens.openMenu(Screens.signIn(), "职员", "职员资料");
        RecyclerView list = employees.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.name_tv).equals(List.of("管理员")));
        Screens.tap(list, 0);
        Activity edit = Screens.awaitNext();
        // The admin's name field is disabled. Save finishes the screen at once, so no wait is
        // needed before the check.
        assertTrue(!edit.findViewById(R.id.name_et).isEnabled());
        Screens.press(edit.findViewById(R.id.save_btn)); // only closes
        assertTrue(edit.isFinishing());
        Screens.back();

        Screens.press(list.getChildAt(0).findViewById(R.id.more_tv));
        Activity permissions = Screens.awaitNext();
        RecyclerView items = permissions.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(items, R.id.title).contains("收银"));
        // Every child with a switch must be on and disabled. Group lines have no switch, give null
        // and are skipped.
        for (int i = 0; i < items.getChildCount(); i++) {
            CompoundButton on = items.getChildAt(i).findViewById(R.id.switch_btn);
            assertTrue(on == null || (on.isChecked() && !on.isEnabled())); // the signed-in employee's own
        }
        Screens.press(permissions.findViewById(R.id.title_back_btn)); // nothing changed: nothing saved
        assertTrue(permissions.isFinishing());
        JSONObject admin = Screens.backend().store().find("employees", Map.of("employeeCode", "0000")).get(0);
        assertEquals("管理员", admin.getString("employeeName"));
        // No permission was ever stored for the admin, so getString gives null even though every
        // switch shows on.
        assertNull(admin.getString("permission"));
    }

    @Test
    public void stockWithTotals() throws Exception {
        String fruit = type("水果", 1), veg = type("蔬菜", 2);
        // stock() sets the count and remainCost, so 苹果 holds 10 worth 50.5 and 香蕉 holds 5 worth
        // 20.
        stock(product("苹果", fruit), 10, 50.5);
        stock(product("香蕉", fruit), 5, 20);
        stock(product("白菜", veg), 3, 9);
        Activity stock = Screens.openMenu(Screens.signIn(), "库存", "库存查询");
        RecyclerView list = stock.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.product_name_tv).size() == 2);
        assertEquals(List.of("苹果", "香蕉"), Screens.rows(list, R.id.product_name_tv));
        assertEquals(List.of("10箱", "5箱"), Screens.rows(list, R.id.product_inventory_tv));
        assertEquals("商品:2", Screens.text(stock, R.id.record_count_text));
        // 数量 15 is 10 + 5, and 金额 70.500 is 50.5 + 20. 重量 is 0 because no inventoryWeight was set.
        assertEquals("商品:2\n数量:15\n重量:0\n金额:70.500", Screens.text(stock, R.id.stat_detail_text)); // the first type's totals

        Screens.tap(stock.findViewById(R.id.type_recycler_view), 1); // the second type
        Screens.await(() -> Screens.rows(list, R.id.product_name_tv).equals(List.of("白菜")));
        assertEquals(List.of("3箱"), Screens.rows(list, R.id.product_inventory_tv));
    }

    /** Closes the finished screen and hands its result to the one below, as the system does. */
    private static void returnResult(Activity below, Activity finished) {
        // The result code and intent are read from the finished activity before Screens.back
        // closes it.
        int result = Shadows.shadowOf(finished).getResultCode();
        Intent data = Shadows.shadowOf(finished).getResultIntent();
        Screens.back();
        // receiveResult is given the finished screen's own starting intent, which Robolectric uses
        // to match the request pending on the screen below.
        Shadows.shadowOf(below).receiveResult(finished.getIntent(), result, data);
    }

    /**
     * Writes stock fields onto one product through Store.update. count becomes inventoryCount, and
     * money becomes remainCost, the figure summed as 金额 in the stock totals.
     */
    private static void stock(String productId, double count, double money) {
        JSONObject stock = new JSONObject();
        stock.put("inventoryCount", count);
        stock.put("remainCost", money);
        stock.put("supplyMode", 2); // by the package
        // The unit name gives labels such as 10箱 in the stock list.
        stock.put("productUnitName", "箱");
        Screens.backend().store().update("products", productId, stock);
    }

    /**
     * Seeds a product type and returns its id. px sets the order, so lower values are listed
     * first, as 水果 at 1 before 蔬菜 at 2.
     */
    private static String type(String name, int px) throws Exception {
        return Screens.seed("product-types", "{productTypeName:'" + name + "',px:" + px + "}").getString("id");
    }

    /**
     * Seeds an enabled product under a type and returns its id.
     */
    private static String product(String name, String typeId) throws Exception {
        // px is the number of products already stored, so products get 0, 1, 2 in the order they
        // are made. This holds because @Before emptied products first.
        int px = Screens.backend().store().find("products", Map.of()).size();
        return Screens.seed("products", "{productName:'" + name + "',productTypeId:'" + typeId + "',enableFlag:true,px:" + px + "}").getString("id");
    }

    /** The names a product list shows. */
    private static List<String> names(RecyclerView list) {
        // Returns the texts of the product name view, row by row, in list order.
        return Screens.rows(list, R.id.product_name_tv);
    }
}
