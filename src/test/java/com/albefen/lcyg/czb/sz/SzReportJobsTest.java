package com.albefen.lcyg.czb.sz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.albefen.lcyg.czb.Screens;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.sz.activity.info.SzSummaryActivity;
import com.albefen.lcyg.czb.sz.bean.SzTypeSummary;
import com.albefen.lcyg.fbj.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Income/expense report jobs from the side menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SzReportJobsTest {

    @After
    public void reset() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void expenseSummaryChartSharesThisMonthsExpensesByName() throws Exception {
        Screens.seed("sz-types", "{id:'11',szTypeCode:'01',szTypeName:'房租',documentType:'ZC',enableFlag:true}");
        Screens.seed("sz-types", "{id:'12',szTypeCode:'02',szTypeName:'水电',documentType:'ZC',enableFlag:true}");
        Screens.seed("sz-types", "{id:'13',szTypeCode:'01',szTypeName:'租金收入',documentType:'SR',enableFlag:true}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'11',szTypeName:'房租',payMoney:60,state:1}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'11',szTypeName:'房租',payMoney:40,state:1}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'12',szTypeName:'水电',payMoney:50,state:1}");
        Screens.seed("sz-orders", "{documentType:'ZC',szTypeId:'12',szTypeName:'水电',payMoney:30,state:0}"); // voided
        Screens.seed("sz-orders", "{documentType:'SR',szTypeId:'13',szTypeName:'租金收入',payMoney:500,state:1}");
        Activity main = Screens.signIn();
        assertEquals(MainActivity.class, main.getClass());

        Activity summary = Screens.openMenu(main, "支出", "支出汇总");
        assertEquals(SzSummaryActivity.class, summary.getClass());
        Screens.await(() -> Screens.text(summary, R.id.total_count_text_view).equals("名称:2  金额:150.00"));
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) summary.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            SzTypeSummary type = (SzTypeSummary) ((MultiItem) row).getData();
            rows.add(type.getSzOrderSize() + " " + type.getSzTypeName() + " " + type.getRecordCount() + " " + type.getTotalMoney());
        }
        assertEquals(List.of("01 房租 2 100.0", "02 水电 1 50.0"), rows);
        RecyclerView list = summary.findViewById(R.id.recycler_view);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PieData chart = ((PieChart) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pie_chart)).getData(); // the list's header
        List<String> slices = new ArrayList<>();
        for (PieEntry slice : chart.getDataSet().getEntries()) slices.add(slice.getLabel() + " " + slice.getValue());
        assertEquals(List.of("房租 66.67", "水电 33.33"), slices);
    }
}
