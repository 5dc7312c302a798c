/*
 * Shows income or spending totals for a date range as a pie-chart header above a list of per-type
 * rows. initData sets the range to the current month, reads the document type from the intent and
 * asks the OrderListPresenter for data. The presenter answers through the SzOverviewView
 * callbacks, and showOverview refills the shared listItems, redraws the chart and updates the
 * name/amount line. Pull-to-refresh, the month picker and the start/end date dialog each rewrite
 * startDate, endDate or forceRefresh and call requestData again. Tapping a type row opens
 * SzDocNetActivity for that type and range.
 */
package com.albefen.lcyg.czb.sz.activity.info;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivitySzSummaryBinding;
import com.albefen.lcyg.czb.sz.activity.doc.SzDocNetActivity;
import com.albefen.lcyg.czb.sz.adapter.SzSummaryAdapter;
import com.albefen.lcyg.czb.sz.bean.SzSummary;
import com.albefen.lcyg.czb.sz.bean.SzTypeSummary;
import com.albefen.lcyg.fbj.R;

import app.sz.presenter.OrderListPresenter;

import app.sz.view.SzOverviewView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import org.aspectj.lang.JoinPoint;

public class SzSummaryActivity extends BaseActivity<ActivitySzSummaryBinding> implements SzOverviewView {
  private OrderListPresenter presenter;

  private SzSummaryAdapter summaryAdapter;
  private PieChart pieChart;
  private View headerView;
  /**
   * documentType comes from the DOCUMENT_TYPE extra, and showOverview only fills the totals when
   * it is "SR" or "ZC". startDate and endDate are the query range used by every request and passed
   * on to the detail screen.
   */
  private String documentType, startDate, endDate;
  /**
   * Positions within years and months. They start at the current year and month and then follow
   * the last month-picker choice, so reopening the picker shows that choice.
   */
  private int startYearIndex, startMonthIndex;

  private StockSummary summaryStat;
  private List<MultiItem> listItems = new ArrayList<>();

  /**
   * Written by the loops in showOverview and updateChart. After a loop it holds the last summary,
   * which the per-type chart branch reads to choose income or spending.
   */
  private SzSummary currentSummary;
  private DateDialogFragment dateDialog;

  /**
   * True only after a pull-to-refresh; the month picker and the date dialog set it back to false.
   * It is passed unchanged to the presenter.
   */
  private boolean forceRefresh = false;

  private List<Integer> years = new ArrayList<>();
  private List<Integer> months = new ArrayList<>();

  /**
   * Fills years with the 51 values from currentYear-50 to currentYear, so startYearIndex always
   * ends at 50, and fills months with 1..12. Calendar.MONTH is zero-based, so a value of 2 becomes
   * month 3 and startMonthIndex ends at 2.
   */
  private void initDateOptions() {
    Calendar calendar = Calendar.getInstance();
    int currentYear = calendar.get(Calendar.YEAR);
    int currentMonth = calendar.get(Calendar.MONTH) + 1;

    int yearIndex = 0;
    for (int i = currentYear - 50; i <= currentYear; i++) {
      years.add(i);
      if (i == currentYear) {
        startYearIndex = yearIndex;
      }
      yearIndex++;
    }

    int monthIndex = 0;
    for (int i = 1; i <= 12; i++) {
      months.add(i);
      if (i == currentMonth) {
        startMonthIndex = monthIndex;
      }
      monthIndex++;
    }
  }

  private void initChart() {
    // Inflated against the recycler view without attaching it, so it can be added later as the
    // adapter's header when the first result arrives.
    headerView = LayoutInflater.from(this)
        .inflate(R.layout.item_sz_summary_chart, binding.recyclerView, false);
    pieChart = headerView.findViewById(R.id.pie_chart);
    pieChart.getDescription().setEnabled(false);
    pieChart.setDrawEntryLabels(false);
    pieChart.setEntryLabelColor(getResources().getColor(R.color.textColor));
    pieChart.setEntryLabelTextSize(11);

    pieChart.setDrawHoleEnabled(false);
    pieChart.setDrawCenterText(false);
    // This text is only drawn when updateChart turns setDrawCenterText on, which happens when
    // there is nothing to slice.
    pieChart.setCenterText("暂无数据");

    pieChart.setExtraOffsets(20, 5, 20, 5);
    pieChart.setRotationAngle(90);
    pieChart.setRotationEnabled(false);
    pieChart.setHighlightPerTapEnabled(true);

    Legend legend = pieChart.getLegend();
    legend.setTextSize(11);
    legend.setTextColor(getResources().getColor(R.color.textColor));
    legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
    legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
    legend.setOrientation(Legend.LegendOrientation.VERTICAL);
    legend.setDrawInside(true);
    legend.setEnabled(true);
  }

  private void requestData() {
    presenter.loadOrderList(documentType, startDate, endDate, forceRefresh);
  }

  /**
   * Only rows whose data is an SzTypeSummary navigate. The type id is sent as a string together
   * with the document type and the current range, so the next screen covers the same period.
   */
  @NoFastClick
  private void adapterItemClick(int position) {
    Object entity = listItems.get(position).getData();
    if (entity instanceof SzTypeSummary) {
      SzTypeSummary summary = (SzTypeSummary) entity;
      ActivityNavigator.startActivityWithExtras(
          this,
          SzDocNetActivity.class,
          new String[]{"ID", "DOCUMENT_TYPE", "START_TIME", "END_TIME"},
          new Object[]{String.valueOf(summary.getSzTypeId()), summary.getDocumentType(), startDate, endDate},
          false
      );
    }
  }

  /**
   * Static forwarder that takes the activity and position explicitly and calls adapterItemClick.
   */
  static final void adapterItemClick_aroundBody2(SzSummaryActivity activity, int position, JoinPoint joinPoint) {
    activity.adapterItemClick(position);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sz_summary;
  }

  @Override
  protected void init() {
    binding.searchLayoutBinding.monthQueryLayout.setVisibility(View.VISIBLE);
    binding.searchLayoutBinding.monthQueryTv.setText("按月查询");
    binding.searchLayoutBinding.monthQueryTv.setOnClickListener(v -> {
      showMonthPicker();
    });

    RefreshHelper.styleRefreshLayout(binding.pullToRefreshLayout);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    initChart();
    // The helper stops the spinner at once. forceRefresh is set before the request, so this is the
    // path that asks the presenter for a forced reload.
    binding.pullToRefreshLayout.setOnRefreshListener(
        () -> {
          RefreshHelper.stopRefreshDefault(binding.pullToRefreshLayout);
          forceRefresh = true;
          requestData();
        }
    );
  }

  /**
   * Builds the picker lists before anything can open the picker. The presenter is created and the
   * first request sent only after documentType is read, because both the title and requestData
   * depend on it.
   */
  @Override
  protected void initData(Bundle savedInstanceState) {
    initDateOptions();
    Date currentDate = new Date();
    startDate = DateUtils.firstDayOfMonth(currentDate);
    endDate = DateUtils.lastDayOfMonth(currentDate);
    binding.searchLayoutBinding.startTimeTv.setText(DateUtils.formatDisplayDate(startDate));
    binding.searchLayoutBinding.endTimeTv.setText(DateUtils.formatDisplayDate(endDate));

    documentType = getIntent().getStringExtra("DOCUMENT_TYPE");
    binding.toolbar.setTitleText(BillType.of(documentType).getShortDesc() + "汇总");
    presenter = new OrderListPresenter(this, this);
    requestData();
  }

  /**
   * Presenter callbacks: onClear shows the loading dialog and onRefresh dismisses it.
   */
  @Override
  public void onRefresh() {
    dismissLoading();
  }

  @Override
  public void onClear() {
    showLoadingDialog();
  }

  @Override
  public void showOverview(List<MultiItem> listItems, List<SzSummary> summaries,
                           List<SzTypeSummary> typeSummaries) {
    binding.pullToRefreshLayout.setRefreshing(false);

    // The rows are copied into this activity's own list, which the adapter holds. Later calls
    // clear and refill that same list, so they only need notifyDataSetChanged.
    this.listItems.clear();
    this.listItems.addAll(listItems);

    // The adapter, its chart header and its click listener are set up once, on the first result.
    if (summaryAdapter == null) {
      summaryAdapter = new SzSummaryAdapter(this, this.listItems);
      summaryAdapter.bindToRecyclerView(binding.recyclerView);
      summaryAdapter.addHeaderView(headerView);
      summaryAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
    } else {
      summaryAdapter.notifyDataSetChanged();
    }

    updateChart(summaries, typeSummaries);

    summaryStat = new StockSummary();
    // 收入笔数
    int incomeCount = 0;
    // 支出笔数
    int spendingCount = 0;
    // 总收入
    double totalIncome = 0d;
    // 总支出
    double totalSpending = 0d;

    // Keeps the last SR and the last ZC summary seen, and makes spending positive with Math.abs.
    // For example, an SR summary of 500 with 4 records and a ZC summary of -200 with 3 records
    // give totalIncome 500, incomeCount 4, totalSpending 200 and spendingCount 3.
    for (SzSummary summary : summaries) {
      currentSummary = summary;
      switch (BillType.of(currentSummary.getDocumentType())) {
        case SR:
          totalIncome = currentSummary.getTotalMoney();
          incomeCount = currentSummary.getRecordCount();
          break;
        case ZC:
          totalSpending = Math.abs(currentSummary.getTotalMoney());
          spendingCount = currentSummary.getRecordCount();
          break;
      }
    }

    // Only the side matching this screen's type is shown. totalCount is that side's record count,
    // recordCount is the number of type rows, and totalMoney is that side's total. With the
    // example above and documentType "ZC", these are 3, typeSummaries.size() and 200.
    switch (documentType) {
      case "SR":
        summaryStat.setTotalCount(incomeCount);
        summaryStat.setRecordCount(typeSummaries.size());
        summaryStat.setTotalMoney(totalIncome);
        break;
      case "ZC":
        summaryStat.setTotalCount(spendingCount);
        summaryStat.setRecordCount(typeSummaries.size());
        summaryStat.setTotalMoney(totalSpending);
        break;
    }

    updateSummaryText();
  }

  /**
   * With more than one summary it draws two slices, each side's percentage of income plus
   * spending. Otherwise it draws one slice per type row as a percentage of that side's total, and
   * it picks the side from currentSummary, the last summary the loop saw.
   */
  private void updateChart(List<SzSummary> summaries, List<SzTypeSummary> typeSummaries) {
    final List<PieEntry> entries = new ArrayList<>();
    final List<Integer> colors = new ArrayList<>();
    // 总金额
    double totalMoney;
    // 总收入
    double totalIncome = 0d;
    // 总支出
    double totalSpending = 0d;
    // 收支费用汇总
    for (SzSummary szSummary : summaries) {
      currentSummary = szSummary;
      switch (BillType.of(currentSummary.getDocumentType())) {
        case SR:
          totalIncome = currentSummary.getTotalMoney();
          break;
        case ZC:
          totalSpending = Math.abs(currentSummary.getTotalMoney());
          break;
      }
    }
    // 合计收支总金额
    totalMoney = MoneyUtils.sumOf(totalIncome, totalSpending);
    // For example, income 300 and spending 100 give totalMoney 400, so the slices are 0.75 × 100
    // and 0.25 × 100, and the formatter labels them 75.00% and 25.00%. The center text is enabled
    // only when both sides are zero.
    if (summaries.size() > 1) {
      if (totalIncome == 0 && totalSpending == 0)
        pieChart.setDrawCenterText(true);
      else
        pieChart.setDrawCenterText(false);

      // 收入
      entries.add(new PieEntry(
          (float) MoneyUtils.multiply(MoneyUtils.divide(totalIncome, totalMoney, 4), 100d),
          "收入")
      );
      // 支出
      entries.add(new PieEntry(
          (float) MoneyUtils.multiply(MoneyUtils.divide(totalSpending, totalMoney, 4), 100d),
          "支出")
      );

      // Fixed colors, one per slice, in the same order as the income and spending entries.
      colors.add(Color.parseColor("#2ec7c9"));
      colors.add(Color.parseColor("#b6a2de"));
    } else {
      // With no type rows the center text is shown; the case branches turn it off as soon as a row
      // is added.
      pieChart.setDrawCenterText(typeSummaries.isEmpty());
      for (SzTypeSummary typeSummary : typeSummaries) {
        switch (BillType.of(currentSummary.getDocumentType())) {
          /**
           * 按照收入类型设置饼状图
           * 每一条的百分比 = 单条金额 / 收入总金额 * 100d;
           */
          case SR:
            if (totalIncome == 0 && typeSummaries.size() == 0)
              pieChart.setDrawCenterText(true);
            else
              pieChart.setDrawCenterText(false);

            // For example, a type with 150 against a totalIncome of 600 gives 0.25 × 100 = 25.
            entries.add(new PieEntry(
                (float) MoneyUtils.multiply(
                    MoneyUtils.divide(typeSummary.getTotalMoney(), totalIncome, 4),
                    100d),
                typeSummary.getSzTypeName())
            );
            // 随机不透明颜色
            colors.add(new Random().nextInt(16777215) | 0xff000000);
            break;

          /**
           * 按照支出类型设置饼状图
           * 每一条的百分比 = 单条金额 / 支出总金额 * 100d;
           */
          case ZC:
            if (totalSpending == 0 && typeSummaries.size() == 0)
              pieChart.setDrawCenterText(true);
            else
              pieChart.setDrawCenterText(false);

            // Type amounts are made positive like totalSpending, so a row of -50 against a total
            // spending of 200 yields 25.
            entries.add(new PieEntry(
                (float) MoneyUtils.multiply(
                    MoneyUtils.divide(Math.abs(typeSummary.getTotalMoney()), totalSpending, 4),
                    100d),
                typeSummary.getSzTypeName())
            );
            // 随机不透明颜色
            colors.add(new Random().nextInt(16777215) | 0xff000000);
            break;
        }
      }
    }

    PieDataSet dataSet = new PieDataSet(entries, "");
    dataSet.setSliceSpace(3f);
    dataSet.setSelectionShift(5f);
    dataSet.setColors(colors);
    dataSet.setValueLinePart1OffsetPercentage(80f);
    dataSet.setValueLinePart1Length(0.7f);
    dataSet.setValueLinePart2Length(0.7f);
    // Values are drawn outside the slices on two-part lines, because initChart disables entry
    // labels inside the slices.
    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

    PieData data = new PieData(dataSet);
    data.setValueFormatter(new ValueFormatter() {
      @Override
      public String getPieLabel(float value, PieEntry pieEntry) {
        // The slice value is already a percentage. "##0.00" keeps two decimals, so 33.3333 shows
        // as 33.33%.
        DecimalFormat format = new DecimalFormat("##0.00");
        return format.format(value) + "%";
      }
    });
    data.setValueTextSize(11f);
    data.setValueTextColor(getResources().getColor(R.color.textColor));
    pieChart.setData(data);
    // Clears any earlier tap highlight before the new data animates in.
    pieChart.highlightValues(null);
    pieChart.animateY(1400, Easing.EaseInOutQuad);
    pieChart.invalidate();
  }

  private void updateSummaryText() {
    // recordCount here is the number of type rows, not the number of bills.
    binding.totalCountTextView.setText("名称:" + summaryStat.getRecordCount().toString() + "  " +
        "金额:" + MoneyUtils.formatMoney(summaryStat.getTotalMoney()));
  }

  /**
   * The picker opens on the last chosen indices. A choice maps the indices back through years and
   * months, sets startDate and endDate from getMonthBoundary (true for the start, false for the
   * end), updates both labels and requests without forcing a refresh.
   */
  private void showMonthPicker() {
    OptionsPickerView pvr = new OptionsPickerView.OptionsPickerBuilder(this)
        .setTitleText("按月查询")
        .setTitleColor(Color.BLACK)
        .setSubmitColor(Color.BLACK)
        .setContentTextSize(20)
        .setLineSpacingMultiplier(2)
        .setOnOptionsSelectListener((options1, options2, options3, v) -> {
          startYearIndex = options1;
          startMonthIndex = options2;

          int year = years.get(options1);
          int month = months.get(options2);
          startDate = DateUtils.getMonthBoundary(year, month, true);
          endDate = DateUtils.getMonthBoundary(year, month, false);

          binding.searchLayoutBinding.startTimeTv.setText(DateUtils.formatDisplayDate(startDate));
          binding.searchLayoutBinding.endTimeTv.setText(DateUtils.formatDisplayDate(endDate));

          forceRefresh = false;
          requestData();
        })
        .build();
    pvr.setPicker(years, months, null);
    pvr.setSelectOptions(startYearIndex, startMonthIndex, 0);
    pvr.show();
  }

  private void showDateDialog(boolean isStart) {
    // The dialog is created once, together with its callback. Later calls only reset its arguments
    // to the current range and the end being edited, so the callback set here stays in effect. The
    // callback's startDate and endDate parameters shadow the fields, which is why the assignments
    // use this.
    if (dateDialog == null) {
      dateDialog = DateDialogFragment.newInstanceWithRange(isStart, startDate, endDate, 12);
      dateDialog.setOnDateSetCallback((year, month, day, startDate, endDate) -> {
        binding.searchLayoutBinding.startTimeTv.setText(DateUtils.formatDisplayDate(startDate));
        binding.searchLayoutBinding.endTimeTv.setText(DateUtils.formatDisplayDate(endDate));

        this.startDate = startDate;
        this.endDate = endDate;

        forceRefresh = false;
        requestData();
      });
    } else {
      dateDialog.setArgsWithRange(isStart, startDate, endDate, 12);
    }
    SafeDialogUtils.showActivityDialog(this, dateDialog);
  }

  @NoFastClick
  @OnClick({R.id.time_start_tv, R.id.time_end_tv})
  public void onViewClicked(View view) {
    // Both ids open the same dialog; the flag tells it whether the start or the end is being
    // picked.
    switch (view.getId()) {
      case R.id.time_start_tv:
        showDateDialog(true);
        break;
      case R.id.time_end_tv:
        showDateDialog(false);
        break;
    }
  }

  /**
   * Static forwarder that takes the activity and view explicitly and calls onViewClicked.
   */
  static final void onViewClicked_aroundBody0(SzSummaryActivity activity, View view, JoinPoint joinPoint) {
    activity.onViewClicked(view);
  }
}
