/*
 * Drives the income and expense screens of a signed-in app under Robolectric and checks both what
 * the screens show and what reaches the backend store and the paired printer. Each test seeds
 * rows, moves through the activities and dialogs through the Screens helpers, and then reads the
 * stored documents back. Since the store outlives single tests, the setup method empties the three
 * collections in use, and the teardown closes every open screen. The static counter and the
 * document helper give seeded documents timestamps that rise in seeding order, and the list-order
 * assertions rely on this.
 */
package com.albefen.lcyg.czb.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.main.fragment.SzFragment;
import com.albefen.lcyg.czb.sz.fragment.SzDescAddDialogFragment;
import com.albefen.lcyg.czb.sz.fragment.SzDescDialogFragment;
import com.albefen.lcyg.czb.sz.fragment.SzTypeInfoDialogFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.backend.Store;
import stubs.printer.PrinterTransport;

/** Income and expense, each job from the income/expense tab or the side menu of a signed-in app. */
@RunWith(RobolectricTestRunner.class)
public class SzJobsTest {

    /**
     * Number of documents seeded so far; the helper turns it into whole seconds added to each
     * timestamp, so later seeds sort as newer. It is static and never reset, so it keeps counting
     * across tests.
     */
    private static int seeded;

    /** The stand-in lives for the whole class: what an earlier test stored is deleted. */
    @Before
    public void forgetEarlierTests() {
        // A single store object is fetched once and reused for every collection below.
        Store store = Screens.backend().store();
        // These are the only collections the tests write, so emptying them gives each test a store
        // with no types, notes or documents.
        for (String collection : List.of("sz-types", "sz-orders", "sz-descs")) {
            for (JSONObject row : store.find(collection, Map.of())) {
                // Rows are removed one by one by their id, after find with an empty filter has
                // listed them.
                store.remove(collection, row.getString("id"));
            }
        }
    }

    @After
    public void reset() throws Exception {
        // Runs after every test, so no activity or dialog from one test is still open when the
        // next signs in.
        Screens.closeAll();
    }

    @Test
    public void backDatedExpenseWithTypeAndNotePrints() throws Exception {
        Screens.seed("sz-types", "{szTypeCode:'01',szTypeName:'房租',documentType:'ZC',enableFlag:true}");
        Screens.seed("sz-descs", "{documentType:'ZC',description:'三月房租'}");
        Screens.pairPrinter();
        Activity main = Screens.signIn();
        Screens.choosePrinter(main);
        Screens.closeDrawer(main);
        Screens.press(main.findViewById(R.id.tab_sz_tv));
        Screens.press(main.findViewById(R.id.zc_tv));
        Activity add = Screens.awaitNext();

        // Pressing OK on an empty form is refused with the amount message first; the type is
        // checked only after an amount is present, as the next two steps show.
        Screens.pressOk(add);
        assertEquals("请填写金额", Screens.awaitValue(Screens::toast));
        ((TextView) add.findViewById(R.id.sz_money_et)).setText("50");
        Screens.pressOk(add);
        Screens.await(() -> "请选择收支种类".equals(Screens.toast()));

        // Opening the type field starts another activity; its list has to hold the seeded name
        // before row 0 is tapped.
        Screens.click(add, R.id.sz_type_name_et);
        RecyclerView types = Screens.awaitNext().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(types, R.id.sz_type_name_tv).equals(List.of("房租")));
        Screens.tap(types, 0);
        // Going back returns to the form, which now shows the chosen type name.
        Screens.back();
        assertEquals("房租", Screens.text(add, R.id.sz_type_name_et));

        Screens.click(add, R.id.description_tv);
        View notes = Screens.awaitValue(() -> Screens.shown(add, SzDescDialogFragment.class)).requireView();
        RecyclerView stored = notes.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(stored, R.id.content_tv).equals(List.of("三月房租")));
        // Tapping a stored note's submit button puts that note into the form.
        Screens.press(stored.getChildAt(0).findViewById(R.id.submit_btn));
        // Runs the queued main-thread work so the note chosen in the dialog reaches the form
        // before its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("三月房租", Screens.text(add, R.id.description_tv));

        Screens.click(add, R.id.title_time_tv); // back-dated to yesterday
        // The click has just opened the date picker, so the latest dialog is that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The Calendar month is zero-based, the same numbering updateDate expects, so the fields
        // pass straight through.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        // %tF formats the calendar as year-month-day with dashes, the form the title shows and the
        // start of the stored createdTime.
        String day = String.format("%tF", yesterday);
        assertEquals(day, Screens.text(add, R.id.title_time_tv));

        Screens.pressOk(add);
        // The first stored order is taken because it is the only one so far; the lambda returns
        // null until the save has landed.
        JSONObject doc = Screens.awaitValue(() -> Screens.backend().store().find("sz-orders", Map.of()).stream().findFirst().orElse(null));
        assertEquals("ZC", doc.getString("documentType"));
        assertEquals(50.0, doc.getDoubleValue("payMoney"), 0);
        // The pay line holds the amount as a negative number for an expense, the same sign rule
        // the document helper follows.
        assertEquals(-50.0, doc.getJSONArray("payList").getJSONObject(0).getDoubleValue("money"), 0);
        assertEquals("三月房租", doc.getString("description"));
        // The stored bd field is 1 for this entry made on a past day.
        assertEquals(1, doc.getIntValue("bd"));
        // Only the date part is compared, because the time of day in createdTime is not fixed by
        // the test.
        assertTrue(doc.getString("createdTime"), doc.getString("createdTime").startsWith(day));
        String receipt = Screens.awaitValue(() -> {
            // The printer's bytes are read as GBK text, and the lambda returns null until the
            // amount line appears, so a half-sent receipt is not taken.
            String text = new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK"));
            return text.contains("金额:50.00") ? text : null;
        });
        // The receipt must name the type and carry the code the backend gave the document.
        assertTrue(receipt, receipt.contains("类型:房租") && receipt.contains(doc.getString("szCode")));

        // The success dialog only shows up after the save; confirming it closes the form.
        MaterialDialog done = Screens.awaitValue(Screens::confirmation);
        assertEquals("支出成功", done.getContentView().getText().toString());
        Screens.press(done.getActionButton(DialogAction.POSITIVE));
        // After the form closes, the next screen is the main activity again, which the second
        // expense starts from.
        Activity back = Screens.awaitNext();
        assertEquals(MainActivity.class, back.getClass());

        Screens.press(back.findViewById(R.id.tab_sz_tv)); // a second expense, paid in cash
        Screens.press(back.findViewById(R.id.zc_tv));
        Activity again = Screens.awaitNext();
        Screens.click(again, R.id.radio_xj);
        Screens.click(again, R.id.sz_type_name_et);
        RecyclerView types2 = Screens.awaitNext().findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(types2, R.id.sz_type_name_tv).equals(List.of("房租")));
        Screens.tap(types2, 0);
        Screens.back();
        ((TextView) again.findViewById(R.id.sz_money_et)).setText("30");
        Screens.pressOk(again);
        // The first expense of 50 is still in the store, so the filter on 30 picks out the second
        // document.
        JSONObject cash = Screens.awaitValue(() -> Screens.backend().store().find("sz-orders", Map.of()).stream()
                .filter(d -> d.getDoubleValue("payMoney") == 30).findFirst().orElse(null));
        assertEquals("XJ", cash.getJSONArray("payList").getJSONObject(0).getString("payMode"));
    }

    @Test
    public void backDatedEntriesInARowKeepTheDayAndClearTheForm() throws Exception {
        Screens.seed("sz-types", "{szTypeCode:'0001',szTypeName:'货款',documentType:'SR',enableFlag:true}");
        Activity main = Screens.signIn();
        Screens.press(main.findViewById(R.id.tab_sz_tv));
        Screens.press(main.findViewById(R.id.sr_tv));
        Activity add = Screens.awaitNext();
        assertEquals(View.GONE, add.findViewById(R.id.insert_cbx).getVisibility()); // today: no back-dating
        Screens.click(add, R.id.title_time_tv);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar before = Calendar.getInstance();
        // Two days back, so the day is earlier than today.
        before.add(Calendar.DATE, -2);
        picker.updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        Screens.press(add.findViewById(R.id.insert_cbx)); // more back-dated entries follow

        // Two entries in a row on the same form: 100 and then 20.
        for (String money : new String[]{"100", "20"}) {
            Screens.click(add, R.id.sz_type_name_et);
            RecyclerView types = Screens.awaitNext().findViewById(R.id.recycler_view);
            // A single SR type was seeded, so a list with one item means it has loaded.
            Screens.await(() -> types.getAdapter().getItemCount() == 1);
            // The type has to be chosen again on each pass, because the form clears it after every
            // save.
            Screens.tap(types, 0);
            Screens.back();
            ((TextView) add.findViewById(R.id.sz_money_et)).setText(money);
            Screens.pressOk(add);
            MaterialDialog done = Screens.awaitValue(Screens::confirmation);
            assertEquals("收入成功", done.getContentView().getText().toString());
            Screens.press(done.getActionButton(DialogAction.POSITIVE));
            ShadowLooper.idleMainLooper();
            assertEquals("", Screens.text(add, R.id.sz_money_et)); // ready for the next entry
            assertEquals("", Screens.text(add, R.id.sz_type_name_et));
        }
        // Filtering on SR gives exactly the two documents this loop saved.
        List<JSONObject> docs = Screens.backend().store().find("sz-orders", Map.of("documentType", "SR"));
        assertEquals(2, docs.size());
        for (JSONObject doc : docs) {
            assertTrue(doc.getString("createdTime"), doc.getString("createdTime").startsWith(String.format("%tF", before)));
        }
    }

    @Test
    public void notesAddedRefusedWhenEmptyAndDeleted() throws Exception {
        Screens.seed("sz-descs", "{documentType:'ZC',description:'三月房租'}");
        Activity main = Screens.signIn();
        Screens.press(main.findViewById(R.id.tab_sz_tv));
        Screens.press(main.findViewById(R.id.zc_tv));
        Activity add = Screens.awaitNext();
        Screens.click(add, R.id.description_tv);
        View notes = Screens.awaitValue(() -> Screens.shown(add, SzDescDialogFragment.class)).requireView();
        RecyclerView stored = notes.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(stored, R.id.content_tv).equals(List.of("三月房租")));

        Screens.press(notes.findViewById(R.id.add_btn));
        View note = Screens.awaitValue(() -> Screens.shown(add, SzDescAddDialogFragment.class)).requireView();
        // OK on an empty note is refused with a confirmation dialog, not a toast, and that dialog
        // has to be closed before typing.
        Screens.press(note.findViewById(R.id.dialog_ok_btn));
        MaterialDialog empty = Screens.awaitValue(Screens::confirmation);
        assertEquals("请填写备注", empty.getContentView().getText().toString());
        Screens.press(empty.getActionButton(DialogAction.POSITIVE));
        ((TextView) note.findViewById(R.id.desc_et)).setText("水电押金");
        Screens.press(note.findViewById(R.id.dialog_ok_btn));
        // The new note is added after the seeded one, so the list reads the seeded note and then
        // the new one.
        Screens.await(() -> Screens.rows(stored, R.id.content_tv).equals(List.of("三月房租", "水电押金")));

        // Deleting row 0 takes out the seeded note; the store query then shows the removal reached
        // the backend and not only the list.
        Screens.press(stored.getChildAt(0).findViewById(R.id.delete_btn));
        Screens.await(() -> Screens.rows(stored, R.id.content_tv).equals(List.of("水电押金")));
        List<JSONObject> left = Screens.backend().store().find("sz-descs", Map.of("documentType", "ZC"));
        assertEquals(List.of("水电押金"), left.stream().map(d -> d.getString("description")).toList());
    }

    @Test
    public void expenseDocumentsOpenReprintAndVoid() throws Exception {
        // Each helper call takes one second more of timestamp, so here the rent is oldest, then
        // the electricity expense, the income and the voided old entry.
        String rent = document("ZC", "房租", 50, 1).getString("id");
        String rentCode = Screens.backend().store().get("sz-orders", rent).getString("szCode");
        document("ZC", "电费", 20, 1);
        document("SR", "货款", 100, 1);
        // State 0 makes this document voided, so the default list of valid documents leaves it
        // out.
        document("ZC", "旧账", 5, 0);
        Screens.pairPrinter();
        Activity main = Screens.signIn();
        Screens.choosePrinter(main);
        Activity docs = Screens.openMenu(main, "支出", "支出明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        // Only valid ZC documents are listed: the SR income is left out by type and the old entry
        // by state. The electricity expense was seeded one second after the rent, so it comes
        // first.
        Screens.await(() -> Screens.rows(list, R.id.doc_detail_tv).equals(List.of("电费: 20.00", "房租: 50.00"))); // newest first
        assertEquals("单数: 2", Screens.text(docs, R.id.record_count_tv));

        // Row 1 is the rent document, the older of the two listed.
        Screens.tap(list, 1);
        Activity detail = Screens.awaitNext();
        // The detail loads on its own, so the code is waited for before the amount is read.
        Screens.await(() -> ("单号: " + rentCode).equals(Screens.text(detail, R.id.code_tv)));
        assertEquals("支出金额: 50.00", Screens.text(detail, R.id.money_tv));
        Screens.click(detail, R.id.print_btn); // reprint
        Screens.await(() -> new String(PrinterTransport.received(Screens.PRINTER), Charset.forName("GBK")).contains("类型:房租"));

        // The void button asks for a confirmation that has a text input.
        Screens.click(detail, R.id.anti_btn);
        MaterialDialog confirm = Screens.awaitValue(Screens::confirmation);
        assertEquals("确认作废支出单据？", confirm.getContentView().getText().toString());
        confirm.getInputEditText().setText("录错");
        Screens.press(confirm.getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing);
        Screens.back();
        // A voided document leaves the valid list, and the count goes from 2 to 1.
        Screens.await(() -> Screens.rows(list, R.id.doc_detail_tv).equals(List.of("电费: 20.00")));
        assertEquals("单数: 1", Screens.text(docs, R.id.record_count_tv));
        JSONObject voided = Screens.backend().store().get("sz-orders", rent);
        // Voiding sets state to 0 and does not delete the document.
        assertEquals(0, voided.getIntValue("state"));
        assertEquals("录错", voided.getString("rejectedDescription"));

        // The view with id employee_layout opens the state filter here; doc_type_tv1 in its dialog
        // picks voided documents.
        Screens.press(docs.findViewById(R.id.employee_layout)); // the state filter
        ShadowLooper.idleMainLooper();
        Screens.press(ShadowDialog.getLatestDialog().findViewById(R.id.doc_type_tv1));
        // With the voided filter the old entry, seeded fourth and newest, comes before the rent
        // voided above.
        Screens.await(() -> Screens.rows(list, R.id.doc_detail_tv).equals(List.of("旧账: 5.00", "房租: 50.00")));
        assertEquals("作废单据", Screens.text(docs, R.id.employee_tv));
    }

    @Test
    public void incomeExpenseTabListsValidDocumentsWithTodayAndMonthTotals() throws Exception {
        document("SR", "货款", 100, 1);
        document("ZC", "房租", 30, 1);
        document("ZC", "电费", 5, 0); // voided
        JSONObject old = document("ZC", "旧账", 7, 1);
        // 40 days is 3,456,000,000 ms, beyond the int range, so the long literal 40L is needed. 40
        // days back also falls outside the current month, since no month has more than 31 days.
        long before = System.currentTimeMillis() - 40L * 24 * 3600 * 1000; // last month or earlier
        JSONObject back = new JSONObject();
        // %tF %<tT formats one millisecond value as date and time; %< reuses the same argument for
        // the second part.
        back.put("createdTime", String.format("%tF %<tT", before));
        back.put("createdTimestamp", before);
        // Only the two time fields are overwritten, so the old entry stays a valid ZC of 7 but
        // moves out of this month.
        Screens.backend().store().update("sz-orders", old.getString("id"), back);
        Activity main = Screens.signIn();
        Screens.press(main.findViewById(R.id.tab_sz_tv));
        // The list belongs to the SzFragment in the main activity, found among the fragments of
        // the support fragment manager.
        RecyclerView list = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SzFragment).findFirst().get().requireView().findViewById(R.id.recycler_view);
        // The voided electricity expense is left out. The rent was seeded after the income, so it
        // is newer and listed first, and the moved old entry comes last.
        Screens.await(() -> Screens.rows(list, R.id.doc_money_tv).equals(List.of("房租: 30.00", "货款: 100.00", "旧账: 7.00")));
        // Today's income is the 100 of goods money; today's expense is 30, because the voided 5
        // and the moved 7 both fall out.
        Screens.await(() -> "本天: 100.00".equals(Screens.text(main, R.id.sr_day_tv)));
        assertEquals("本天: 30.00", Screens.text(main, R.id.zc_day_tv));
        Screens.await(() -> "本月: 100.00".equals(Screens.text(main, R.id.sr_month_tv))); // the month's totals come in an answer of their own
        assertEquals("本月: 30.00", Screens.text(main, R.id.zc_month_tv));
    }

    @Test
    public void expenseNamesAddRefusesAnEmptyNameThenRenames() throws Exception {
        Screens.seed("sz-types", "{szTypeCode:'0001',szTypeName:'房租',documentType:'ZC',enableFlag:true}");
        Activity names = Screens.openMenu(Screens.signIn(), "支出", "支出名称");
        RecyclerView list = names.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.sz_type_name_tv).equals(List.of("房租")));

        NameSyncs syncs = new NameSyncs();
        EventBus.getDefault().register(syncs);
        Screens.press(names.findViewById(R.id.title_image_view));
        View add = Screens.awaitValue(() -> Screens.shown(names, SzTypeInfoDialogFragment.class)).requireView();
        // The seeded name holds code 0001, so the dialog proposes 0002.
        Screens.await(() -> "0002".equals(((TextView) add.findViewById(R.id.code_et)).getText().toString())); // the next free code
        Screens.press(add.findViewById(R.id.dialog_ok_btn));
        assertEquals("支出名称不能为空！", Screens.awaitValue(Screens::toast));
        ((TextView) add.findViewById(R.id.name_et)).setText("水电");
        // Runs main-looper tasks due within one second after the name is typed and before OK is
        // pressed.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screens.press(add.findViewById(R.id.dialog_ok_btn));
        Screens.await(() -> Screens.rows(list, R.id.sz_type_name_tv).equals(List.of("房租", "水电")));
        // The proposed code is the one stored with the new name.
        assertEquals("0002", Screens.backend().store().find("sz-types", Map.of("szTypeName", "水电")).get(0).getString("szTypeCode"));
        // the dialog's reload and the push's have come: the list stands still under the finger
        Screens.await(() -> syncs.count == 1 && Screens.shown(names, SzTypeInfoDialogFragment.class) == null && Screens.noCallInFlight());

        // Row 0 is the seeded name; renaming it keeps its place, so the list reads the new name
        // and then the added one.
        Screens.tap(list, 0);
        View edit = Screens.awaitValue(() -> Screens.shown(names, SzTypeInfoDialogFragment.class)).requireView();
        ((TextView) edit.findViewById(R.id.name_et)).setText("店租");
        Screens.press(edit.findViewById(R.id.dialog_ok_btn));
        Screens.await(() -> Screens.rows(list, R.id.sz_type_name_tv).equals(List.of("店租", "水电")));
        // The count shown is the total number of names, still 2 after the rename.
        assertEquals("名称: 2", Screens.text(names, R.id.total_count_text_view));
        // The count goes from 1 to 2: one sync for the add and one for the rename.
        Screens.await(() -> syncs.count == 2 && Screens.shown(names, SzTypeInfoDialogFragment.class) == null && Screens.noCallInFlight());
        // Unregistering keeps the subscriber out of the default bus for later tests.
        EventBus.getDefault().unregister(syncs);

        Screens.tap(list, 1);
        // Tapping the second row opens the same info dialog, which also has a delete button.
        View delete = Screens.awaitValue(() -> Screens.shown(names, SzTypeInfoDialogFragment.class)).requireView();
        Screens.press(delete.findViewById(R.id.dialog_delete_btn));
        MaterialDialog sure = Screens.awaitValue(Screens::confirmation);
        assertEquals("确认删除该名称？", sure.getContentView().getText().toString());
        Screens.press(sure.getActionButton(DialogAction.POSITIVE));
        Screens.await(() -> Screens.rows(list, R.id.sz_type_name_tv).equals(List.of("店租")));
        // The delete removes the name from the backend as well as from the list.
        assertTrue(Screens.backend().store().find("sz-types", Map.of("szTypeName", "水电")).isEmpty());
    }

    /** Counts the device's syncs of names: each change on the stand-in is pushed, and the open list reloads once more. */
    public static final class NameSyncs {
        /**
         * Only changed on the main thread by the subscriber; volatile lets the waiting check read
         * the latest value.
         */
        volatile int count;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMessage(Result2 result) {
            // Other event statuses on the bus are ignored, so only name syncs are counted.
            if (result.status == EventType.EVENT_SYNC_SZ_TYPE) count++;
        }
    }

    @Test
    public void customerExpenseNameAddedFromTheCustomerExpenseList() throws Exception {
        // Set before signing in, so the session starts with ALLOW_HYZC on.
        Screens.backend().store().setConfig(Map.of("ALLOW_HYZC", "1")); // the shop pays for its customers
        Activity docs = Screens.openMenu(Screens.signIn(), "客户", "客户支出");
        // The title's end button on the customer expense list opens its list of names.
        Screens.press(docs.findViewById(R.id.title_end_tv));
        Activity names = Screens.awaitNext();
        RecyclerView list = names.findViewById(R.id.recycler_view);
        Screens.press(names.findViewById(R.id.title_image_view));
        View add = Screens.awaitValue(() -> Screens.shown(names, SzTypeInfoDialogFragment.class)).requireView();
        // This list starts empty, so the first proposed code is 0001.
        Screens.await(() -> "0001".equals(((TextView) add.findViewById(R.id.code_et)).getText().toString()));
        ((TextView) add.findViewById(R.id.name_et)).setText("垫付运费");
        Screens.press(add.findViewById(R.id.dialog_ok_btn));
        Screens.await(() -> Screens.rows(list, R.id.sz_type_name_tv).equals(List.of("垫付运费")));
        // Names added from this list are stored with documentType HYXSZC, not ZC.
        assertEquals("HYXSZC", Screens.backend().store().find("sz-types", Map.of("szTypeName", "垫付运费")).get(0).getString("documentType"));
    }

    @Test
    public void documentVoidedElsewhereIsToldWhenOpenedAndLeavesTheList() throws Exception {
        String rent = document("ZC", "房租", 50, 1).getString("id");
        Activity docs = Screens.openMenu(Screens.signIn(), "支出", "支出明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.doc_detail_tv).equals(List.of("房租: 50.00")));
        // Voided straight in the store after the list has loaded, so the list still shows the
        // document when it is tapped.
        Screens.backend().store().voidDoc("sz-orders", rent, "另一台设备作废"); // meanwhile, on another device

        Screens.tap(list, 0);
        Activity detail = Screens.awaitNext();
        MaterialDialog told = Screens.awaitValue(Screens::confirmation);
        assertEquals("该单据已作废", told.getContentView().getText().toString());
        // Opening a voided document hides the void button and shows a message.
        assertEquals(View.GONE, detail.findViewById(R.id.anti_btn).getVisibility());
        Screens.press(told.getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing);
        Screens.back();
        // Coming back to the list, the voided document is gone and the count is 0.
        assertTrue(Screens.rows(list, R.id.doc_detail_tv).isEmpty());
        assertEquals("单数: 0", Screens.text(docs, R.id.record_count_tv));
    }

    @Test
    public void voidingADocumentVoidedMeanwhileIsToldAndLeavesTheList() throws Exception {
        String rent = document("ZC", "房租", 50, 1).getString("id");
        Activity docs = Screens.openMenu(Screens.signIn(), "支出", "支出明细");
        RecyclerView list = docs.findViewById(R.id.recycler_view);
        Screens.await(() -> Screens.rows(list, R.id.doc_detail_tv).equals(List.of("房租: 50.00")));
        Screens.tap(list, 0);
        Activity detail = Screens.awaitNext();
        Screens.await(() -> Screens.text(detail, R.id.money_tv).equals("支出金额: 50.00"));
        // Voided with no reason while the detail is open, so the app learns of it only when it
        // tries to void.
        Screens.backend().store().voidDoc("sz-orders", rent, null); // meanwhile, on another device

        Screens.click(detail, R.id.anti_btn);
        Screens.press(Screens.awaitValue(Screens::confirmation).getActionButton(DialogAction.POSITIVE));
        // The first confirmation may still be the latest dialog, so the lambda waits for the one
        // whose text reports the void.
        MaterialDialog told = Screens.awaitValue(() -> {
            MaterialDialog d = Screens.confirmation();
            return d != null && "单据已作废".equals(d.getContentView().getText().toString()) ? d : null;
        });
        Screens.press(told.getActionButton(DialogAction.POSITIVE));
        Screens.await(detail::isFinishing);
        Screens.back();
        assertTrue(Screens.rows(list, R.id.doc_detail_tv).isEmpty());
        assertEquals("单数: 0", Screens.text(docs, R.id.record_count_tv));
    }

    /** Stores an income/expense document of today (state 1 valid, 0 voided); money counts minus for an expense. */
    private static JSONObject document(String type, String name, double money, int state) throws Exception {
        // The backend gives the document code for the given type.
        String code = Screens.backend().store().docNumber(type);
        double signed = "ZC".equals(type) ? -money : money;
        // The timestamp starts one minute before now and adds one second for each earlier seed:
        // the first seed is at now minus 60 s, the second at now minus 59 s.
        return Screens.seed("sz-orders", "{documentType:'" + type + "',szCode:'" + code + "',szTypeName:'" + name + "',payMoney:" + money
                + ",payModes:'XJ',payList:[{payMode:'XJ',money:" + signed + "}],state:" + state
                + ",employeeName:'管理员',createdTimestamp:" + (System.currentTimeMillis() - 60_000 + 1000 * seeded++) + "}");
    }

    @Test
    public void withNoBackDatingDaysLeftThePickerStopsAtToday() throws Exception {
        Store store = Screens.backend().store();
        // REJECT_TIME is the backend parameter behind the earliest date the picker allows.
        store.setParam("REJECT_TIME", "0"); // the shop allows no back-dated entries
        try {
            Activity main = Screens.signIn();
            Screens.press(main.findViewById(R.id.tab_sz_tv));
            Screens.press(main.findViewById(R.id.sr_tv));
            Activity add = Screens.awaitNext();
            Screens.click(add, R.id.title_time_tv);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar earliest = Calendar.getInstance();
            // With the parameter at 0, the picker's minimum date falls on today.
            earliest.setTimeInMillis(picker.getDatePicker().getMinDate());
            assertEquals(String.format("%tF", Calendar.getInstance()), String.format("%tF", earliest));
        } finally {
            // The store outlives this test, so the parameter is set back even when an assertion
            // fails.
            store.setParam("REJECT_TIME", "90"); // the app's own default, for the tests after this one
        }
    }
}
