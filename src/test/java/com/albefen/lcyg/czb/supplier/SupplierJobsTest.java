/*
 * Drives the supplier screens end to end under Robolectric: each test signs in, seeds supplier and
 * document records into the backend store, walks the screens through the Screens helpers, and then
 * checks both what the screens show and what the backend stored. The static Pushes subscriber is
 * registered on the default EventBus around each test and records the supplier sync events the
 * device receives. synced waits on those records so that a pushed update cannot redraw a row while
 * a test is pressing it. Records seeded into the backend outlive a test, so the helpers find
 * suppliers by searching their names, and some tests restore what they change in finally blocks.
 */
package com.albefen.lcyg.czb.supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.GroupItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierCkzdJsdjActivity;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierDzActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierJsSupplyDocActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierShlsActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierSqzdActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierSqzdSubmitActivity;
import com.albefen.lcyg.czb.supplier.activity.other.SupplierZdlsActivity;
import com.albefen.lcyg.czb.supplier.fragment.SupplierMoreFunctionDialogFragment;
import com.albefen.lcyg.czb.supplier.fragment.SupplierOprDialogFragment;
import com.albefen.lcyg.czb.supplier.fragment.SupplierRefundDialogFragment;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albefen.lcyg.czb.core.ui.ByToolbar;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.main.fragment.SupplyFragment;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDocActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierAddActivity;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierEditActivity;
import com.albefen.lcyg.czb.supplier.activity.opr.SupplierHistoryDebtActivity;
import com.albefen.lcyg.czb.supplier.activity.opr.SupplierSettlementActivity;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.supplier.SupplierCache;
import stubs.printer.PrinterTransport;

/** Supplier jobs, from the main screen's side menu (供商 / 供商资料) after a real login, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupplierJobsTest {

    /**
     * One instance is shared by every test and keeps its map between tests. It is registered in
     * logIn and unregistered in reset, so it only sees events while a test runs, but entries from
     * earlier tests stay in its map.
     */
    private static final Pushes PUSHES = new Pushes();
    /**
     * The screen that Screens.signIn returns. The tests open menus and tabs from it, and most
     * screens they reach return to it through Screens.back.
     */
    private Activity main;

    @Before
    public void logIn() throws Exception {
        // Signs in before the subscriber is registered. Sync events pushed during sign-in
        // therefore do not reach PUSHES.
        main = Screens.signIn();
        EventBus.getDefault().register(PUSHES);
        assertEquals(MainActivity.class, main.getClass());
    }

    @After
    public void reset() throws Exception {
        // Unregisters before the screens close, so no sync event from a closing screen lands in
        // the shared map. EventBus would also refuse a second register of the same object in the
        // next logIn if this step were skipped.
        EventBus.getDefault().unregister(PUSHES);
        Screens.closeAll();
    }

    /**
     * The name_tv texts of the supplier list's rows, in row order, as Screens.rows reads them from
     * the recycler_view.
     */
    private static List<String> names(Activity suppliers) {
        return Screens.rows(suppliers.findViewById(R.id.recycler_view), R.id.name_tv);
    }

    @Test
    public void addListAndSearchSuppliers() throws Exception {
        // Seeds 0001 so the add screen has a code to follow: it is expected to fill in 0002.
        Screens.seed("suppliers", "{supplierCode:'0001',supplierName:'老周果园',px:1,enableFlag:true,accountBalance:0}");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        assertEquals(SupplierActivity.class, suppliers.getClass());
        Screens.await(() -> names(suppliers).contains("老周果园"));

        Screens.press(((ByToolbar) suppliers.findViewById(R.id.toolbar)).getTitleImageView());
        Activity add = Screens.awaitNext();
        assertEquals(SupplierAddActivity.class, add.getClass());
        EditText code = add.findViewById(R.id.supplier_code_et);
        // The code is filled in after the screen opens, so the test waits for a non-empty field
        // before comparing it.
        Screens.await(() -> code.getText().length() > 0);
        assertEquals("0002", code.getText().toString());
        // The name field is pressed before its text is set, as a user would, so the screen's focus
        // handling runs.
        Screens.press(add.findViewById(R.id.supplier_name_et));
        add.<EditText>findViewById(R.id.supplier_name_et).setText("红星蔬菜");
        Screens.click(add, R.id.save_btn);
        Screens.await(add::isFinishing);
        // Reads the saved record back from the backend by name; get(0) throws if the save did not
        // reach it.
        JSONObject saved = Screens.backend().store().find("suppliers", Map.of("supplierName", "红星蔬菜")).get(0);
        assertEquals("0002", saved.getString("supplierCode"));
        // The new supplier must also be in the app's SupplierCache under the id the backend
        // assigned, not only in the backend.
        assertEquals("红星蔬菜", SupplierCache.getInstance().getById(saved.getString("id")).getSupplierName());
        Activity list = Screens.back();
        Screens.await(() -> names(list).containsAll(List.of("老周果园", "红星蔬菜")));

        Screens.press(list.findViewById(R.id.find_et));
        list.<EditText>findViewById(R.id.find_et).setText("红星");
        // Typing 红星 filters the list down to exactly the one matching supplier; 老周果园 must drop
        // out.
        Screens.await(() -> names(list).equals(List.of("红星蔬菜")));
    }

    @Test
    public void sortSuppliersByBalance() throws Exception {
        // Two balances of opposite sign, 9000 and -9000, make the lowest-first and highest-first
        // orders distinguishable by their first rows.
        String most = Screens.seed("suppliers", "{supplierCode:'0010',supplierName:'甲园',px:10,enableFlag:true,accountBalance:9000}").getString("id");
        String least = Screens.seed("suppliers", "{supplierCode:'0011',supplierName:'乙园',px:11,enableFlag:true,accountBalance:-9000}").getString("id");
        try {
            Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) suppliers.findViewById(R.id.recycler_view)).getAdapter();
            // Waits for rows and for the adapter to finish loading, so the total is read after
            // every page has arrived.
            Screens.await(() -> !names(suppliers).isEmpty() && !adapter.isLoading()); // the next page asked for has come too
            // Sums only positive balances over all stored suppliers, including those from other
            // tests. With just these two, 9000 counts and -9000 is clipped to 0, giving "欠款:
            // 9000.00".
            double owed = Screens.backend().store().find("suppliers", Map.of()).stream().mapToDouble(s -> Math.max(0, s.getDoubleValue("accountBalance"))).sum();
            assertTrue(Screens.text(suppliers, R.id.total_count_tv), Screens.text(suppliers, R.id.total_count_tv).endsWith(String.format("欠款: %.2f", owed))); // what the shop owes them, 乙园's prepayment not set against it
            Screens.click(suppliers, R.id.sort_tv); // balance, lowest first
            // The first press is expected to sort by balance ascending, putting 乙园 at -9000 first.
            // The second press reverses this, putting 甲园 at 9000 first.
            Screens.await(() -> !names(suppliers).isEmpty() && !adapter.isLoading() && names(suppliers).get(0).equals("乙园"));
            Screens.click(suppliers, R.id.sort_tv); // highest first
            Screens.await(() -> !names(suppliers).isEmpty() && !adapter.isLoading() && names(suppliers).get(0).equals("甲园"));
        } finally { // the stand-in outlives the test: the other tests' lists stay as they were
            Screens.backend().store().remove("suppliers", most);
            Screens.backend().store().remove("suppliers", least);
        }
    }

    @Test
    public void editAndDeleteSupplier() throws Exception {
        // Only the id is kept: the later checks read the record by id, because the name changes
        // during the test.
        String id = Screens.seed("suppliers", "{supplierCode:'0003',supplierName:'大河鱼行',px:3,enableFlag:true,accountBalance:0}").getString("id");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        Screens.await(() -> names(suppliers).contains("大河鱼行"));
        // Waits for the pushed copy to match before tapping, so that a late push does not rebind
        // the row being tapped.
        synced("大河鱼行");
        Screens.tap(list, names(suppliers).indexOf("大河鱼行"));
        Activity edit = Screens.awaitNext();
        assertEquals(SupplierEditActivity.class, edit.getClass());
        EditText name = edit.findViewById(R.id.supplier_name_et);
        Screens.await(() -> name.getText().length() > 0);
        Screens.press(name);
        name.setText("大河水产");
        Screens.click(edit, R.id.save_btn);
        // Success is judged on the backend record, not on the screen, because the edit screen
        // stays open after saving.
        Screens.await(() -> "大河水产".equals(Screens.backend().store().get("suppliers", id).getString("supplierName")));
        edit.onBackPressed();
        Activity back = Screens.back();
        Screens.await(() -> names(back).contains("大河水产"));
        synced("大河水产");

        RecyclerView rows = back.findViewById(R.id.recycler_view);
        // Long-pressing the renamed row asks for a delete confirmation, and the positive button
        // confirms it.
        Screens.longPress(rows.findViewHolderForAdapterPosition(names(back).indexOf("大河水产")).itemView);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // Deleting marks the record with delFlag rather than removing it from the store. The row
        // then disappears from the list.
        Screens.await(() -> Screens.backend().store().get("suppliers", id).getBooleanValue("delFlag"));
        Screens.await(() -> !names(back).contains("大河水产"));
    }

    @Test
    public void settleSupplierBalance() throws Exception {
        // didBalanceClear true with a balance of 80 should lead the settlement screen to prefill
        // 80.00 as the amount to pay.
        String id = Screens.seed("suppliers", "{supplierCode:'0004',supplierName:'山前菜园',px:4,enableFlag:true,accountBalance:80,"
                + "didBalanceClear:true}").getString("id");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        Screens.await(() -> names(suppliers).contains("山前菜园"));
        synced("山前菜园");
        Screens.press(list.findViewHolderForAdapterPosition(names(suppliers).indexOf("山前菜园")).itemView.findViewById(R.id.more_tv));
        FragmentManager fragments = ((FragmentActivity) suppliers).getSupportFragmentManager();
        // The row's operation dialog is found by its fragment tag. The lambda yields null until
        // the dialog has a view, and awaitValue waits for a non-null result.
        View opr = Screens.awaitValue(() -> {
            Fragment dialog = fragments.findFragmentByTag("SupplierOprDialogFragment");
            return dialog == null ? null : dialog.getView();
        });
        // Advances the main looper by one second so that work posted while the dialog opens runs
        // before its button is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(opr.findViewById(R.id.js_btn));
        Activity settle = Screens.awaitNext();
        assertEquals(SupplierSettlementActivity.class, settle.getClass());
        Screens.await(() -> "80.00".equals(Screens.text(settle, R.id.pay_money_et1)));
        Screens.pressOk(settle);
        // The GSJS document for this supplier is looked up in the backend. The expected values are
        // a WZF pay mode and the full 80.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("supplies", Map.of("documentType", "GSJS", "supplierId", id)).stream().findFirst().orElse(null));
        assertEquals(id, doc.getString("supplierId"));
        assertEquals("WZF", doc.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(80.0, doc.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        assertEquals("供商结算成功！", Screens.awaitValue(() -> "供商结算成功！".equals(Screens.toast()) ? Screens.toast() : null));
    }

    @Test
    public void statementReconcileSettleAndVoid() throws Exception {
        String id = Screens.seed("suppliers", "{supplierCode:'0005',supplierName:'东山果行',px:5,enableFlag:true,accountBalance:100,"
                + "didBalanceClear:true}").getString("id");
        // Purchases of 60 and 40 add up to the seeded balance of 100, which the later balance
        // checks rely on: 100 - 60 = 40 after settling, then back to 100 after voiding.
        String first = purchase(id, "JH0001", 60), second = purchase(id, "JH0002", 40);
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        Screens.await(() -> names(suppliers).contains("东山果行"));

        // The bill flow lists both purchases with what is owed on each; the audit flow lists them too.
        Activity zdls = opr(suppliers, "东山果行", R.id.all_zd_btn);
        assertEquals(SupplierZdlsActivity.class, zdls.getClass());
        RecyclerView bills = zdls.findViewById(R.id.recycler_view);
        // Both purchases are fully on credit, so each one's outstanding amount equals its total:
        // [60.0, 40.0] in list order.
        Screens.await(() -> owed(bills).equals(List.of(60.0, 40.0)));
        Screens.press(((ByToolbar) zdls.findViewById(R.id.toolbar)).getTitleEndTv());
        Activity shls = Screens.awaitNext();
        assertEquals(SupplierShlsActivity.class, shls.getClass());
        // The audit screen's adapter must hold both purchases; the check counts raw items, not
        // rows.
        Screens.await(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) shls.findViewById(R.id.recycler_view)).getAdapter()).getData().size() == 2);
        shls.finish();
        Screens.back();
        // Each Screens.back returns to the previous screen: once from the audit screen to the bill
        // flow, then to the supplier list.
        Activity list = Screens.back();

        // Reconciliation: tick the first purchase and settle just that one.
        Activity sqzd = opr(list, "东山果行", R.id.sqzd_btn);
        assertEquals(SupplierSqzdActivity.class, sqzd.getClass());
        RecyclerView docs = sqzd.findViewById(R.id.recycler_view);
        // rowOf is null until the first purchase's tick-box row is bound in the adapter.
        int row = Screens.awaitValue(() -> rowOf(docs, first));
        Screens.click(sqzd, R.id.share_btn); // the statement as a long image to WeChat, which this device lacks
        Screens.await(() -> "未安装微信，请安装后使用".equals(Screens.toast()));
        Screens.click(sqzd, R.id.submit_btn);
        // Submitting with nothing ticked must show this toast immediately and stay on the screen,
        // so no wait is needed.
        assertEquals("请勾选需要结算的单据", Screens.toast()); // nothing ticked yet
        // Scrolls the row into view and lets the looper run so that its view holder exists before
        // its tick box is pressed.
        docs.scrollToPosition(row);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.press(docs.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.choose_iv));
        Screens.click(sqzd, R.id.submit_btn);
        Activity submit = Screens.awaitNext();
        assertEquals(SupplierSqzdSubmitActivity.class, submit.getClass());
        // Only the ticked 60 purchase is prefilled as the amount to pay, not the full 100 balance.
        Screens.await(() -> "60.00".equals(Screens.text(submit, R.id.pay_money_et1)));
        Screens.press(submit.findViewById(R.id.ml_money_et)); // a field brings up the number keyboard
        Screens.pressOk(submit);
        JSONObject settlement = Screens.awaitValue(() -> Screens.backend().store().find("supplies", Map.of("documentType", "GSXDJS", "supplierId", id)).stream().findFirst().orElse(null));
        // The GSXDJS settlement must list exactly the first purchase in its supplyList.
        assertEquals(List.of(first), settlement.getJSONArray("supplyList").stream().map(d -> ((JSONObject) d).getString("id")).collect(Collectors.toList()));
        // The balance falls from 100 to 40 once the 60 is settled.
        Screens.await(() -> Screens.backend().store().get("suppliers", id).getDoubleValue("accountBalance") == 40);
        Screens.await(submit::isFinishing);
        Screens.back();
        Screens.await(sqzd::isFinishing);
        list = Screens.back();

        // The settled purchase opens the settlement that paid it, which can be voided: the balance comes back.
        Activity zdls2 = opr(list, "东山果行", R.id.all_zd_btn);
        RecyclerView bills2 = zdls2.findViewById(R.id.recycler_view);
        // The list now also holds the settlement itself, which carries no outstanding amount
        // (null). The settled purchase now owes 0.0 and the unsettled one still owes 40.0.
        Screens.await(() -> owed(bills2).equals(Arrays.asList(0.0, 40.0, null))); // the settlement owes nothing
        // Pressing the settled purchase's common_tv opens the settlement that paid it.
        Screens.press(bills2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.common_tv));
        Activity jsdj = Screens.awaitNext();
        assertEquals(SupplierCkzdJsdjActivity.class, jsdj.getClass());
        RecyclerView paid = jsdj.findViewById(R.id.recycler_view);
        Screens.await(() -> paid.getChildCount() == 1 && paid.findViewHolderForAdapterPosition(0) != null
                && paid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doc_detail_tv) != null); // the document's row, not the empty view
        Screens.press(paid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.doc_detail_tv));
        Activity paidDocs = Screens.awaitNext(); // the purchases that settlement paid
        assertEquals(SupplierJsSupplyDocActivity.class, paidDocs.getClass());
        // The settlement paid one purchase. The test then checks that the listed document is the
        // first purchase by walking the adapter item down to its SupplyOrder.
        Screens.await(() -> "单数: 1".equals(Screens.text(paidDocs, R.id.total_record_count)));
        assertEquals(first, ((SupplyOrder) ((DocItem) ((MultiItem) ((BaseQuickAdapter<?, ?>) ((RecyclerView) paidDocs.findViewById(R.id.recycler_view))
                .getAdapter()).getData().get(0)).getData()).getSupply()).getId());
        paidDocs.finish();
        Screens.back();
        // Tapping the settlement row selects it before the void button is pressed.
        Screens.tap(paid, 0);
        Screens.click(jsdj, R.id.anti_tv);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // Voiding sets the settlement's state to 0 and restores the balance: 40 + 60 = 100.
        Screens.await(() -> Screens.backend().store().get("supplies", settlement.getString("id")).getIntValue("state") == 0);
        Screens.await(() -> Screens.backend().store().get("suppliers", id).getDoubleValue("accountBalance") == 100);
        Screens.await(jsdj::isFinishing);
        // The second purchase is still stored under its own id, untouched by the void.
        assertEquals(second, Screens.backend().store().find("supplies", Map.of("supplyCode", "JH0002")).get(0).getString("id"));
    }

    @Test
    public void settlementDocumentsListReprintAndVoid() throws Exception {
        String id = Screens.seed("suppliers", "{supplierCode:'0006',supplierName:'西岭菜场',px:6,enableFlag:true,accountBalance:50}").getString("id");
        // Seeds two settlements: state 1 for a valid one of 30, and state 0 for a voided one of
        // 20. Only the first should be listed.
        String paid = settlement(id, "西岭菜场", "GSJS0001", 1, 30);
        settlement(id, "西岭菜场", "GSJS0002", 0, 20); // voided earlier: not a valid document
        Activity docs = Screens.openMenu(main, "供商", "结算明细"); // every supplier's settlements
        assertEquals(SupplierSettlementDocNetActivity.class, docs.getClass());
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.doc_vip_tv).contains("供商:西岭菜场"));
        assertEquals(1, Collections.frequency(Screens.rows(list, R.id.doc_vip_tv), "供商:西岭菜场")); // the voided one is not listed
        // The summary's numbers are read before the void so that the change can be checked as a
        // difference. Other tests' settlements may also be counted.
        List<Double> totals = numbers(Screens.text(docs, R.id.summary_tv));

        Screens.tap(list, Screens.rows(list, R.id.doc_vip_tv).indexOf("供商:西岭菜场"));
        Activity detail = Screens.awaitNext();
        assertEquals(SupplierSettlementDocNetDetailActivity.class, detail.getClass());
        Screens.await(() -> "单号: GSJS0001".equals(Screens.text(detail, R.id.detail_number_tv)));
        // The detail screen shows the seeded settlement, code GSJS0001 and amount 30.
        assertEquals("结算金额: 30.00", Screens.text(detail, R.id.settlement_money_tv));
        Screens.click(detail, R.id.print_btn); // no printer set: nothing to wait for
        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing);
        assertEquals(0, Screens.backend().store().get("supplies", paid).getIntValue("state"));
        // The supplier starts at 50. Voiding the 30 settlement adds it back: 50 + 30 = 80.
        assertEquals(80.0, Screens.backend().store().get("suppliers", id).getDoubleValue("accountBalance"), 0); // the payment is owed again
        Activity back = Screens.back();
        Screens.await(() -> !Screens.rows(back.findViewById(R.id.recycler_view), R.id.doc_vip_tv).contains("供商:西岭菜场"));
        // The summary must hold exactly three numbers in this order. For example, a summary of 5,
        // 200.00 and 0 becomes 4, 170.00 and 0 after the void: one fewer document, 30 less money,
        // and the rounding unchanged.
        assertEquals(List.of(totals.get(0) - 1, totals.get(1) - 30, totals.get(2)), numbers(Screens.text(back, R.id.summary_tv))); // count, money, rounding
    }

    @Test
    public void recordAndListOpeningDebt() throws Exception {
        String id = Screens.seed("suppliers", "{supplierCode:'0007',supplierName:'北坡农场',px:7,enableFlag:true,accountBalance:0}").getString("id");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        // tv1 in the row's more-functions menu is expected to open the opening-debt entry screen.
        Activity debt = opr(suppliers, "北坡农场", R.id.more_btn, R.id.tv1);
        assertEquals(SupplierHistoryDebtActivity.class, debt.getClass());
        Screens.pressOk(debt);
        assertEquals("请输入欠款金额", Screens.toast()); // nothing typed yet
        debt.<EditText>findViewById(R.id.money_et).setText("120");
        // The after-amount is computed as the text is typed: a balance of 0 plus 120 shows 120.00,
        // with no need to wait.
        assertEquals("120.00", Screens.text(debt, R.id.recharge_after_tv));
        Screens.pressOk(debt);
        // The entry is stored as a GSQK document with realMoney 120 and raises the supplier's
        // balance from 0 to 120.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("supplies", Map.of("documentType", "GSQK", "supplierId", id)).stream().findFirst().orElse(null));
        assertEquals(id, doc.getString("supplierId"));
        assertEquals(120.0, doc.getDoubleValue("realMoney"), 0);
        assertEquals(120.0, Screens.backend().store().get("suppliers", id).getDoubleValue("accountBalance"), 0);
        assertEquals("供商历史欠款录入成功！", Screens.awaitValue(() -> "供商历史欠款录入成功！".equals(Screens.toast()) ? Screens.toast() : null));
        Screens.await(debt::isFinishing);
        Activity list = Screens.back();

        // tv2 in the same menu opens the list of opening-debt documents, which must hold only this
        // supplier's single entry.
        Activity debts = opr(list, "北坡农场", R.id.more_btn, R.id.tv2);
        assertEquals(SupplierHistoryDebtDocNetActivity.class, debts.getClass());
        RecyclerView rows = debts.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(rows, R.id.doc_pay_type_tv).equals(List.of("历史欠款: 120.00")));
        assertEquals(List.of("供商: 北坡农场"), Screens.rows(rows, R.id.doc_vip_tv));
        Screens.tap(rows, 0);
        Activity detail = Screens.awaitNext();
        assertEquals(SupplierHistoryDebtDocNetDetailActivity.class, detail.getClass());
        Screens.await(() -> "历史欠款: 120.00".equals(Screens.text(detail, R.id.debt_tv)));
        assertEquals("供商: 北坡农场", Screens.text(detail, R.id.supplier_tv));
    }

    @Test
    public void refundSupplierBalanceAfterPasswordCheck() throws Exception {
        // A negative balance of -50 is what the refund screen later offers to return.
        String id = Screens.seed("suppliers", "{supplierCode:'0008',supplierName:'南湾果园',px:8,enableFlag:true,accountBalance:-50}").getString("id");
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        // The first attempt uses a wrong password. The refund dialog must not open, and the error
        // toast must come back.
        MaterialDialog password = refundPassword(suppliers, "南湾果园");
        password.getInputEditText().setText("654321");
        Screens.press(password.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> "账号密码有误，请重新输入".equals(Screens.toast())); // checked again against the stand-in's record
        assertEquals(null, Screens.shown(suppliers, SupplierRefundDialogFragment.class));

        password = refundPassword(suppliers, "南湾果园");
        // With the account's password, the refund dialog opens showing the full -50.00.
        password.getInputEditText().setText("123456");
        Screens.press(password.getActionButton(DialogAction.POSITIVE));
        SupplierRefundDialogFragment refund = Screens.awaitValue(() -> Screens.shown(suppliers, SupplierRefundDialogFragment.class));
        assertEquals(true, Screens.texts(refund.getDialog().getWindow().getDecorView()).contains("退还金额: -50.00"));
        Screens.press(refund.getDialog().findViewById(R.id.spinner)); // the pay types
        // The spinner's choices appear in the application's latest popup window, whose content is
        // a ListView.
        ListView types = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("微支付", "支付宝", "现金", "银联卡"), Screens.texts(types));
        // Index 3 of [微支付, 支付宝, 现金, 银联卡] is 银联卡, which is stored as payMode YLK.
        Screens.press(types.getChildAt(3)); // 银联卡
        Screens.press(((MaterialDialog) refund.getDialog()).getActionButton(DialogAction.POSITIVE));
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("supplies", Map.of("documentType", "GSTK", "supplierId", id)).stream().findFirst().orElse(null));
        assertEquals(id, doc.getString("supplierId"));
        assertEquals("YLK", doc.getJSONArray("payList").getJSONObject(0).getString("payMode"));
        assertEquals(-50.0, doc.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        // Refunding -50 brings the balance to 0.
        assertEquals(0.0, Screens.backend().store().get("suppliers", id).getDoubleValue("accountBalance"), 0);
        Screens.await(() -> "余额退还成功!".equals(Screens.toast()));
    }

    /** Opens the supplier's balance refund (more functions), which asks for the account password first. */
    private static MaterialDialog refundPassword(Activity suppliers, String name) throws Exception {
        // tv0 in the row's more-functions menu asks for the password.
        tapMenu(suppliers, name, R.id.more_btn, R.id.tv0);
        // Waits for a confirmation dialog that has an input field, so a plain confirmation without
        // one is not taken for the password prompt.
        return Screens.awaitValue(() -> Screens.confirmation() != null && Screens.confirmation().getInputEditText() != null ? Screens.confirmation() : null);
    }

    /** The numbers in a text, in order. */
    private static List<Double> numbers(String text) {
        // Finds signed decimals in order. For example, "单数: 2 金额: -30.50" gives [2.0, -30.5]. A
        // hyphen joining numbers counts as a minus sign, so "1-2" gives [1.0, -2.0].
        return Pattern.compile("-?\\d+(\\.\\d+)?").matcher(text).results().map(m -> Double.parseDouble(m.group())).collect(Collectors.toList());
    }

    /** A stored settlement of the supplier, paid by WeChat, as the stand-in keeps it. */
    private static String settlement(String supplierId, String name, String code, int state, double money) throws Exception {
        // The record is built by string concatenation, so the name and code must contain no quote.
        // balanceChange is the negated amount, so a 30 settlement stores -30.
        return Screens.seed("supplies", "{documentType:'GSJS',supplyCode:'" + code + "',supplierId:'" + supplierId + "',supplierName:'" + name
                + "',state:" + state + ",actualPaidMoney:" + money + ",payDiscountMoney:0,realMoney:" + money + ",totalRealMoney:" + money
                + ",balanceChange:" + (-money) + ",payModes:'WZF',payList:[{payMode:'WZF',money:" + money + "}]}").getString("id");
    }

    @Test
    public void reconcileWithSupplierThatNeverCleared() throws Exception {
        // didBalanceClear false sends the reconciliation button to the full statement screen. The
        // balance of 150 equals 30 + 60 + 10 × 6.
        String id = Screens.seed("suppliers", "{supplierCode:'0009',supplierName:'溪口茶园',px:9,enableFlag:true,accountBalance:150,"
                + "didBalanceClear:false}").getString("id");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String earlier = purchase(id, "JH0008", 30);
        // Seeds the same id again with only a createdTime of yesterday at 09:00, so this 30
        // purchase falls before today. %tF gives the date as yyyy-MM-dd.
        Screens.seed("supplies", "{id:'" + earlier + "',createdTime:'" + String.format("%tF 09:00:00", yesterday) + "'}");
        String bought = purchase(id, "JH0009", 60);
        // Twelve purchases in all: yesterday's 30, today's 60, and ten today of 6 each. This is
        // more than the page of 10 the statement loads at first.
        for (int i = 0; i < 10; i++) purchase(id, "JH001" + i, 6); // today's: more than a page (10)
        // A paired, chosen printer is needed for the statement slip that is checked later.
        Screens.pairPrinter();
        Screens.choosePrinter(main);
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        Activity dz = opr(suppliers, "溪口茶园", R.id.sqzd_btn); // no balance cleared yet: the whole reconciliation, no choosing
        assertEquals(SupplierDzActivity.class, dz.getClass());
        RecyclerView list = dz.findViewById(R.id.recycler_view);
        // The first page holds 10 documents, with yesterday's purchase first and the 60 purchase
        // second.
        Screens.await(() -> "欠款: 150.00".equals(Screens.text(dz, R.id.debt_tv)) && docs(list).size() == 10 && docs(list).get(1).equals(bought));
        assertEquals(String.format("%tF", yesterday), Screens.text(dz, R.id.time_start_tv)); // the dates of what it lists (before: today)
        assertEquals(String.format("%tF", Calendar.getInstance()), Screens.text(dz, R.id.time_end_tv));
        // Picking yesterday as the end date is expected to move the start date with it, so the
        // period covers yesterday alone.
        Screens.click(dz, R.id.time_end_tv); // the period up to yesterday (its start follows)
        DatePickerDialog picker = (DatePickerDialog) Screens.awaitValue(() -> Screens.shown(dz, DateDialogFragment.class)).getDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Once no call is in flight, only yesterday's purchase remains listed.
        Screens.await(() -> Screens.noCallInFlight() && docs(list).equals(List.of(earlier)));
        assertEquals(String.format("%tF", yesterday), Screens.text(dz, R.id.time_start_tv));
        assertEquals(String.format("%tF", yesterday), Screens.text(dz, R.id.time_end_tv));
        Screens.press(dz.findViewById(R.id.search_with_filter_layout).findViewById(R.id.print_layout)); // the statement slip
        // Decodes every byte the printer has received as GBK and waits until the text contains the
        // statement title and the supplier's name.
        String slip = Screens.awaitValue(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("供商对账单") && text.contains("溪口茶园") ? text : null;
        });
        // For the period ending yesterday, nothing was owed before it (0.00) and 30.00 was owed at
        // its end. 150.00 is the balance now.
        assertTrue(slip, slip.contains("期初欠款:0.00  欠款:150.00\n应付欠款:30.00")); // the balance now, then at the period's end

        // Picking today as the start date moves the end date along, so the period is today alone.
        Screens.click(dz, R.id.time_start_tv); // today (its end follows): yesterday's 30 left out, more than a page
        picker = (DatePickerDialog) Screens.awaitValue(() -> Screens.shown(dz, DateDialogFragment.class)).getDialog();
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Today's 11 purchases overflow the page: 10 are listed, and the 60 purchase is now first.
        Screens.await(() -> Screens.noCallInFlight() && docs(list).size() == 10 && docs(list).get(0).equals(bought));
        Screens.press(dz.findViewById(R.id.search_with_filter_layout).findViewById(R.id.print_layout));
        String paged = Screens.awaitValue(() -> {
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            // The received bytes include the first slip too. The test waits until 应付欠款 appears
            // twice, then keeps only the text from the last title onward.
            return text.indexOf("应付欠款") != text.lastIndexOf("应付欠款") ? text.substring(text.lastIndexOf("供商对账单")) : null;
        });
        // Yesterday's 30 now counts as debt before the period. At the period's end, 30 + 60 + 60 =
        // 150 is owed.
        assertTrue(paged, paged.contains("期初欠款:30.00  欠款:150.00\n应付欠款:150.00")); // the debt before the period (before: 0.00)
    }

    @Test
    public void walkInSuppliersPurchaseHistory() throws Exception {
        // Supplier code 0000, named 散户, is expected to be the walk-in supplier. Its row's more
        // button leads straight to its history instead of the operation dialog.
        String walkIn = Screens.seed("suppliers", "{supplierCode:'0000',supplierName:'散户',px:0,enableFlag:true,accountBalance:0}").getString("id");
        String other = Screens.seed("suppliers", "{supplierCode:'0010',supplierName:'东山果园',px:10,enableFlag:true,accountBalance:60}").getString("id");
        String bought = purchase(walkIn, "JH0000", 30);
        purchase(other, "JH0010", 60);
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        // The adapter must have finished loading as well, so that a later page does not rebind the
        // row before it is pressed.
        Screens.await(() -> names(suppliers).contains("散户") && !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
        synced("散户");
        Screens.press(Screens.awaitValue(() -> list.findViewHolderForAdapterPosition(names(suppliers).indexOf("散户"))).itemView.findViewById(R.id.more_tv));
        Activity history = Screens.awaitNext(); // the walk-in supplier's row goes straight to its history
        assertEquals(SupplierHistoryDocActivity.class, history.getClass());
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // Keeps only the adapter items whose data is a DocItem and compares the set of their ids.
        // Only the walk-in's purchase may appear, not the other supplier's 60 purchase.
        Screens.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().stream().filter(d -> ((MultiItem) d).getData() instanceof DocItem)
                .map(d -> ((DocItem) ((MultiItem) d).getData()).getId()).collect(Collectors.toSet()).equals(java.util.Set.of(bought))); // its purchase only
    }

    @Test
    public void lastPurchaseDepositAndReturnShowInThePicker() throws Exception {
        // A JSON prefix, left open, that each document below completes with its own fields.
        String doc = "{supplierId:'" + Screens.seed("suppliers", "{supplierCode:'0011',supplierName:'西山果园',px:11,enableFlag:true,didBalanceClear:true,accountBalance:0}").getString("id") + "',";
        String bought = Screens.post("api/tenant/supplies", doc + "documentType:'JH'}").getString("createdTime");
        // 86,400,000 ms is one day and 172,800,000 ms is two days. "%1$tF %1$tT" formats one
        // timestamp as yyyy-MM-dd HH:mm:ss.
        String deposit = Screens.post("api/tenant/supply/baskets", doc + "documentType:'GSSY',basketItemList:[],createdTime:'" + String.format("%1$tF %1$tT", System.currentTimeMillis() - 86_400_000L) + "'}").getString("createdTime"); // a day back
        String back = Screens.post("api/tenant/supply/baskets", doc + "documentType:'GSTY',basketItemList:[],createdTime:'" + String.format("%1$tF %1$tT", System.currentTimeMillis() - 172_800_000L) + "'}").getString("createdTime"); // two days back
        Screens.click(main, R.id.tab_supply_tv);
        // The supply tab's picker row shows the latest purchase, by the createdTime the backend
        // returned.
        assertEquals(List.of("西山果园", "应付欠款: 0.00", "最近购货: " + bought), pickerRow(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplyFragment).findFirst().get().requireView(), "西山果园"));
        Screens.back();
        // Turns on the basket menus in the backend's config. The finally block turns them off
        // again, because the backend outlives the test.
        Screens.backend().store().setConfig(Map.of("ALLOW_SUPPLY_BASKET", "1")); // the basket menus
        try {
            RecyclerView menu = Screens.openDrawer(main);
            Screens.await(() -> ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().stream().anyMatch(g -> g instanceof GroupItem && "进货押筐".equals(((GroupItem) g).getGroupName()))); // pushed by MQTT
            // Each basket screen's picker shows the latest document of its own type: the deposit
            // from a day back, then the return from two days back.
            assertEquals(List.of("西山果园", "应付欠款: 0.00", "最近押筐: " + deposit), pickerRow(Screens.openMenu(main, "进货押筐", "押筐").getWindow().getDecorView(), "西山果园"));
            Screens.back();
            // Two steps back: one out of the picker, then one out of the deposit screen, before
            // the return screen opens.
            Screens.back();
            assertEquals(List.of("西山果园", "应付欠款: 0.00", "最近退筐: " + back), pickerRow(Screens.openMenu(main, "进货押筐", "退筐").getWindow().getDecorView(), "西山果园"));
        } finally {
            Screens.backend().store().setConfig(Map.of("ALLOW_SUPPLY_BASKET", "0"));
        }
    }

    /** Opens the supplier picker from the screen's choice of supplier; the texts the supplier's row shows. */
    private static List<String> pickerRow(View screen, String name) throws Exception {
        // The screen's select_layout opens the picker as a new screen.
        Screens.press(screen.findViewById(R.id.select_layout));
        RecyclerView list = Screens.awaitNext().findViewById(R.id.recycler_view);
        // Waits for no call in flight, then finds the named supplier among the picker's adapter
        // data. Every item is cast to Supplier.
        Supplier supplier = Screens.awaitValue(() -> Screens.noCallInFlight() ? ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(Supplier.class::cast).filter(s -> name.equals(s.getSupplierName())).findFirst().orElse(null) : null);
        int at = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(supplier);
        // Scrolls the row into view and lets the looper lay it out, so that a view holder exists
        // at that position.
        list.scrollToPosition(at);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return Screens.texts(list.findViewHolderForAdapterPosition(at).itemView);
    }

    /** A stored purchase of the supplier, all on credit. */
    private static String purchase(String supplierId, String code, double money) throws Exception {
        // Credit purchases store the whole amount as qkMoney, under pay mode SZ. Each holds two of
        // one product at half the amount each; for example, 60 gives a supplyPrice of 30.0.
        return Screens.seed("supplies", "{documentType:'JH',supplyCode:'" + code + "',supplierId:'" + supplierId + "',state:1,qkMoney:" + money
                + ",realMoney:" + money + ",totalRealMoney:" + money + ",totalCount:2,totalWeight:0,payModes:'SZ',payList:[{payMode:'SZ',money:" + money
                + "}],productList:[{productName:'苹果',supplyMode:2,productCount:2,supplyPrice:" + money / 2 + ",supplyMoney:" + money + "}]}").getString("id");
    }

    /** Opens the supplier's row menu and taps one of its buttons (in its "more" menu when more is given); returns the screen it opens. */
    private static Activity opr(Activity suppliers, String name, int button, int... more) throws Exception {
        // Returns the screen that the pressed button starts. The press must start a new screen for
        // awaitNext to return it.
        tapMenu(suppliers, name, button, more);
        return Screens.awaitNext();
    }

    /**
     * The row is found through a search so that suppliers left over from other tests cannot push
     * it off screen.
     */
    private static void tapMenu(Activity suppliers, String name, int button, int... more) throws Exception {
        RecyclerView list = suppliers.findViewById(R.id.recycler_view);
        // Waits for the synced copy first, so that a push does not rebind the row while the menu
        // is being opened.
        synced(name);
        Screens.await(() -> !names(suppliers).isEmpty() && !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading()); // the list's own load has come: a later answer would overwrite the search's
        List<?> shown = List.copyOf(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()); // the search's answer brings rows of its own, even for a name already shown
        Screens.press(suppliers.findViewById(R.id.find_et));
        suppliers.<EditText>findViewById(R.id.find_et).setText(name); // the class's earlier suppliers stay in the stand-in
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the search runs a moment after typing
        // The new items must not be any of the ones snapshotted before typing. This tells the
        // search's answer apart from the list's earlier load of the same supplier.
        Screens.await(() -> Screens.noCallInFlight() && names(suppliers).equals(List.of(name)) && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().noneMatch(shown::contains)); // its answer has come
        Screens.press(list.findViewHolderForAdapterPosition(names(suppliers).indexOf(name)).itemView.findViewById(R.id.more_tv));
        SupplierOprDialogFragment dialog = Screens.awaitValue(() -> Screens.shown(suppliers, SupplierOprDialogFragment.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The button is looked up in the operation dialog's own view, after the looper has let it
        // finish showing.
        Screens.press(dialog.getView().findViewById(button));
        // Only the first id passed after button is used; it is pressed in the more-functions
        // dialog that button opens.
        if (more.length > 0) {
            SupplierMoreFunctionDialogFragment functions = Screens.awaitValue(() -> Screens.shown(suppliers, SupplierMoreFunctionDialogFragment.class));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Screens.press(functions.getView().findViewById(more[0]));
        }
    }

    /** Waits until the device's pushes have brought the supplier as the stand-in holds it: none updates its row under the finger then. */
    private static void synced(String name) throws Exception {
        // Takes the first stored supplier with this name; get(0) throws if there is none.
        JSONObject stored = Screens.backend().store().find("suppliers", Map.of("supplierName", name)).get(0);
        Screens.await(() -> {
            Supplier pushed = PUSHES.last.get(stored.getString("id"));
            // Compares the balance as an exact double, so the pushed copy must carry the stored
            // value unchanged.
            return pushed != null && name.equals(pushed.getSupplierName()) && pushed.getAccountBalance() == stored.getDoubleValue("accountBalance");
        });
    }

    /** The suppliers as the device's pushes last brought them: each change on the stand-in is pushed, and the open list updates that row. */
    public static final class Pushes {
        /**
         * Keyed by supplier id, holding the latest pushed copy; a later push of the same id
         * replaces it. It is written only on the main thread.
         */
        final Map<String, Supplier> last = new HashMap<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMessage(Result2 result) {
            // Other event types are ignored. For a supplier sync, data is taken to be a list of
            // Supplier objects, and each one is stored by its id.
            if (result.status == EventType.EVENT_SYNC_SUPPLIER) ((List<?>) result.data).forEach(s -> last.put(((Supplier) s).getId(), (Supplier) s));
        }
    }

    /** What is still owed on each document of a statement, in list order. */
    private static List<Double> owed(RecyclerView list) {
        // Keeps only items of type 101, one per listed document, and reads each document's
        // outstanding amount. Other rows, such as the type 102 rows that rowOf looks for, are
        // skipped.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().map(MultiItem.class::cast).filter(item -> item.getItemType() == 101)
                .map(item -> ((DocItem) item.getData()).getActualQkMoney()).collect(Collectors.toList());
    }

    /** The documents of a statement, in list order. */
    private static List<String> docs(RecyclerView list) {
        // Uses the same filter on type 101 as owed, but returns the document ids, in list order.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().map(MultiItem.class::cast).filter(item -> item.getItemType() == 101)
                .map(item -> ((DocItem) item.getData()).getId()).collect(Collectors.toList());
    }

    /** The adapter position of a document's bottom row (the one with the tick box), or null. */
    private static Integer rowOf(RecyclerView list, String docId) {
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Scans the adapter data linearly and returns the first match.
        for (int i = 0; i < items.size(); i++) {
            MultiItem item = (MultiItem) items.get(i);
            // Matches only the type 102 row of the document, the one holding the tick box that the
            // reconciliation test presses.
            if (item.getItemType() == 102 && docId.equals(((DocItem) item.getData()).getId())) return i;
        }
        return null;
    }

    @Test
    public void pickedSearchLetterIsHighlighted() throws Exception {
        Activity suppliers = Screens.openMenu(main, "供商", "供商资料");
        RecyclerView letters = suppliers.findViewById(R.id.search_key_recycler_view);
        // Position 2 of the letter list is expected to fill C into the search field.
        Screens.tap(letters, 2);
        Screens.await(() -> "C".equals(Screens.text(suppliers, R.id.find_et)));
        // Lets pending main-thread work run, so the letter list is rebound with its highlight
        // before the color is read.
        ShadowLooper.idleMainLooper();
        int primary = suppliers.getResources().getColor(R.color.colorPrimary);
        // The picked letter's text color must be the theme's colorPrimary.
        assertEquals(primary, ((TextView) letters.findViewHolderForAdapterPosition(2).itemView).getCurrentTextColor());
    }
}
