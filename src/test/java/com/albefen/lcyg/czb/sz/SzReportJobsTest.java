/*
 * Robolectric tests that sign in, open the expense summary from the side menu and check what it
 * shows against documents seeded into the backend store that Screens.backend() exposes. The first
 * test reads the summary's totals line, its grouped rows and the pie chart in the list's header.
 * The second changes the month through the picker dialog's number wheels and expects an empty
 * summary. Both seed "sz-types" and "sz-orders", and the @After hook closes every screen and
 * empties "sz-orders", because the store outlives each test.
 */
package com.albefen.lcyg.czb.sz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sz.activity.info.SzSummaryActivity;
import com.albefen.lcyg.czb.sz.bean.SzTypeSummary;
import com.albefen.lcyg.fbj.R;
import com.alibaba.fastjson2.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Income/expense report jobs from the side menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SzReportJobsTest {

    @After
    public void reset() throws Exception {
        Screens.closeAll();
        // Only sz-orders are removed: the seeded sz-types stay, and the tests give them different
        // ids (11 to 13, then 14), so a later seed does not reuse an earlier id.
        for (JSONObject doc : Screens.backend().store().find("sz-orders", Map.of())) { // the stand-in lives on for the next test
            Screens.backend().store().remove("sz-orders", doc.getString("id"));
        }
    }

    @Test
    public void expenseSummaryChartSharesThisMonthsExpensesByName() throws Exception {
        // Two ZC types and one SR type. The SR type shares code 01 with 房租, so it would show up as
        // a third row if the summary did not filter by document type.
        Screens.seed("sz-types", "{id:'11',szTypeCode:'01',szTypeName:'房租',documentType:'ZC',enableFlag:true}");
        Screens.seed("sz-types", "{id:'12',szTypeCode:'02',szTypeName:'水电',documentType:'ZC',enableFlag:true}");
        Screens.seed("sz-types", "{id:'13',szTypeCode:'01',szTypeName:'租金收入',documentType:'SR',enableFlag:true}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'11',szTypeName:'房租',payMoney:60,state:1}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'11',szTypeName:'房租',payMoney:40,state:1}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'12',szTypeName:'水电',payMoney:50,state:1}");
        // state 0 leaves this 30 out of every sum below; the SR order of 500 is left out by its
        // document type.
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'12',szTypeName:'水电',payMoney:30,state:0}"); // voided
        Screens.seed("sz-orders", "{documentType:'SR',szTypeId:'13',szTypeName:'租金收入',payMoney:500,state:1}");
        Activity main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());

        Activity summary = Screens.openMenu(main, "支出", "支出汇总");
        assertEquals(SzSummaryActivity.class, summary.getClass());
        // Worked totals: 房租 60 + 40 = 100 and 水电 50 give two names and 150.00. The voided 30 and
        // the SR 500 are not counted.
        Screens.await(() -> Screens.text(summary, R.id.total_count_text_view).equals("名称:2  金额:150.00"));
        List<String> rows = new ArrayList<>();
        // Reads the adapter's data rather than the rows on screen, so rows below the edge count
        // too. Each item is a MultiItem that wraps a SzTypeSummary.
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) summary.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            SzTypeSummary type = (SzTypeSummary) ((MultiItem) row).getData();
            rows.add(type.getSzOrderSize() + " " + type.getSzTypeName() + " " + type.getRecordCount() + " " + type.getTotalMoney());
        }
        // Each string is code, name, record count and total: 房租 has two orders (60 and 40), 水电 has
        // one (the voided one is not counted).
        assertEquals(List.of("01 房租 2 100.0", "02 水电 1 50.0"), rows);
        RecyclerView list = summary.findViewById(R.id.recycler_view);
        // The pie chart sits in the view holder at position 0. Scrolling there and idling the
        // looper for a second binds it before it is read, otherwise
        // findViewHolderForAdapterPosition could give null.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PieData chart = ((PieChart) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pie_chart)).getData(); // the list's header
        List<String> slices = new ArrayList<>();
        for (PieEntry slice : chart.getDataSet().getEntries()) slices.add(slice.getLabel() + " " + slice.getValue());
        // Shares of the 150 total: 100 / 150 = 66.67 and 50 / 150 = 33.33, with the labels taken
        // from the type names.
        assertEquals(List.of("房租 66.67", "水电 33.33"), slices);
    }

    @Test
    public void theMonthPickerNarrowsTheSummaryToThatMonth() throws Exception {
        Screens.seed("sz-types", "{id:'14',szTypeCode:'03',szTypeName:'运费',documentType:'ZC',enableFlag:true}");
        // The only order lies in the current month, so the first load shows one name and 25.00,
        // and moving back a year must drop it.
        Screens.seed("sz-orders", "{id:'z9',delFlag:false,documentType:'ZC',szTypeId:'14',szTypeName:'运费',payMoney:25,state:1}");
        Activity main = Screens.signIn();
        Activity summary = Screens.openMenu(main, "支出", "支出汇总");
        Screens.await(() -> Screens.text(summary, R.id.total_count_text_view).equals("名称:1  金额:25.00")); // this month's expenses
        Screens.press(summary.findViewById(R.id.month_query_tv));
        // The picker is an AlertDialog opened by the tap. awaitValue keeps trying until the latest
        // dialog is that type and is showing, and gets null until then.
        AlertDialog picker = Screens.awaitValue(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        // firstWheel takes the first NumberPicker found in the dialog's views; lowering its value
        // by one gives the same month one year earlier.
        NumberPicker year = firstWheel(picker.getWindow().getDecorView());
        year.setValue(year.getValue() - 1); // the same month a year ago
        Screens.press(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // No orders lie in that month, so the footer drops to zero and the adapter holds no rows.
        Screens.await(() -> Screens.text(summary, R.id.total_count_text_view).equals("名称:0  金额:0.00"));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) summary.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    /** The first wheel of the picker (the year). */
    private static NumberPicker firstWheel(View view) {
        // Depth-first, pre-order: a NumberPicker view is returned at once, and a group's children
        // are searched in order, so the first wheel in layout order wins.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Reached for a view that is neither a picker nor a group holding one. The caller then
        // gets null and fails on first use.
        return null;
    }
}
