/*
 * Shows a list of sales report items for a chosen date range, starting with today's start and end
 * times. The range can be changed in two ways: the start and end time views open a shared date
 * dialog, and the month button opens a year and month picker. Either way, the new range is written
 * to the two labels and to startDate and endDate, and then loadOverview passes it to the
 * presenter. Results come back through the SaleOverviewView callbacks, and showItems refills the
 * adapter's list.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.bean.ReportItem;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleOverviewBinding;
import com.albefen.lcyg.czb.sale.adapter.other.SaleOverviewAdapter;
import com.albefen.lcyg.czb.sale.presenter.SaleStatsPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.albefen.lcyg.czb.sale.view.SaleOverviewView;
import org.aspectj.lang.JoinPoint;

/**
 * Class: SaleOverviewActivity
 * Description: 销售概览界面
 */
public class SaleOverviewActivity extends BaseActivity<ActivitySaleOverviewBinding> implements SaleOverviewView {
    // 查询起止时间
    private String startDate;
    private String endDate;
    // 日期选择弹窗
    private DateDialogFragment dateDialog;
    // 刷新控制
    private boolean refreshing = false;
    // 过滤参数
    private int yearIndex;
    /**
     * Positions in years and months that the month picker preselects. They start at the current
     * year and month, and each confirmed pick updates them.
     */
    private int monthIndex;
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();

    private SaleStatsPresenter presenter;

    private SaleOverviewAdapter adapter;
    private List<ReportItem> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_overview;
    }

    @Override
    protected void init() {
        // 显示标题栏的功能按钮
        binding.searchLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchLayout.monthQueryTv.setText("按月查询");
        binding.searchLayout.monthQueryLayout.setOnClickListener(v -> showPickerView());

        // 初始化刷新控件
        RefreshHelper.init(binding.swipeRefreshLayout);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // The indicator is scheduled to close after a delay of 3, whether or not the load has
            // finished.
            RefreshHelper.finishRefreshDelayed(binding.swipeRefreshLayout, 3L);
            // Only a swipe sets this to true; the date dialog and the month picker reset it to
            // false, so the presenter can tell a pull to refresh from a new query.
            refreshing = true;
            loadOverview();
        });

        // 初始化列表控件
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initDateOptions();

        Date date = new Date();
        startDate = DateUtils.getStartTime(date);
        endDate = DateUtils.getEndTime(date);

        binding.searchLayout.startTimeTv.setText(DateUtils.formatDisplay(startDate));
        binding.searchLayout.endTimeTv.setText(DateUtils.formatDisplay(endDate));

        // The presenter is created here, so loadOverview must not run before initData.
        presenter = new SaleStatsPresenter(this, this);
        presenter.buildAllItems();

        loadOverview();
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter(){
        // The adapter is given the records list itself, which is why showItems refills that
        // list rather than replacing it.
        adapter = new SaleOverviewAdapter(records, this);
        adapter.bindToRecyclerView(binding.recyclerView);
    }

    /**
     * 初始化过滤条件
     */
    private void initDateOptions() {
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based. For March it returns 2, so currMonth is 3, and the loop
        // below sets monthIndex to position 2.
        int currMonth = calendar.get(Calendar.MONTH) + 1;
        int yearPosition = 0;
        int monthPosition = 0;

        // Builds 51 years, from 50 years ago up to this year. The current year is the last one, so
        // yearIndex ends at 50.
        for (int year = currYear - 50; year <= currYear; year++) {
            years.add(year);
            if (year == currYear) {
                yearIndex = yearPosition;
            }
            yearPosition++;
        }
        for (int month = 1; month <= 12; month++) {
            months.add(month);
            if (month == currMonth) {
                monthIndex = monthPosition;
            }
            monthPosition++;
        }
    }

    // 执行时由 NoFastClickAspect 切面包裹
    @OnClick({R.id.time_start_tv, R.id.time_end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_tv:
                showTimeDialog(true);
                break;
            case R.id.time_end_tv:
                showTimeDialog(false);
                break;
        }
    }

    /**
     * Forwards the click to onViewClicked on the given activity instance.
     */
    static final void onViewClicked_aroundBody0(SaleOverviewActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    /**
     * 显示日期选择器
     *
     * @param isStart 是否选择开始时间
     */
    private void showTimeDialog(boolean isStart) {
        // The dialog and its callback are built only on the first call. Later calls only pass the
        // current range and the isStart flag again, so a range set by the month picker still shows
        // when the dialog is reopened.
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstance(isStart, startDate, endDate);
            dateDialog.setOnDateSetCallback((startYear, startMonth, startDay, startTime, endTime) -> {
                binding.searchLayout.startTimeTv.setText(DateUtils.formatDisplay(startTime));
                binding.searchLayout.endTimeTv.setText(DateUtils.formatDisplay(endTime));

                startDate = startTime;
                endDate = endTime;

                refreshing = false;
                loadOverview();
            });
        } else {
            dateDialog.setArgs(isStart, startDate, endDate);
        }
        SafeDialogUtils.showActivityDialog(this, dateDialog);
    }

    /**
     * 显示过滤界面
     */
    private void showPickerView() {
        OptionsPickerView filterPickerView = new OptionsPickerView.Builder(this)
                .setTitleText("按月查询")
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .setOnOptionsSelectListener((options1, options2, options3, v) -> {
                    // The picked indices are saved so that the next picker opens on this choice.
                    // They are then mapped to actual year and month values, which give the first
                    // and last moments of that month.
                    yearIndex = options1;
                    monthIndex = options2;
                    int year = years.get(options1);
                    int month = months.get(options2);

                    startDate = DateUtils.getMonthTime(year, month, true);
                    endDate = DateUtils.getMonthTime(year, month, false);

                    binding.searchLayout.startTimeTv.setText(DateUtils.formatDisplay(startDate));
                    binding.searchLayout.endTimeTv.setText(DateUtils.formatDisplay(endDate));

                    refreshing = false;
                    loadOverview();
                })
                .build();

        // Only two columns are used, so the third list is null and its selection is 0.
        filterPickerView.setPicker(years, months, null);
        filterPickerView.setSelectOptions(yearIndex, monthIndex, 0);
        filterPickerView.show();
    }

    /**
     * 加载销售概览
     */
    private void loadOverview() {
        presenter.loadOverview(startDate, endDate, refreshing);
    }

    @Override
    public void onRefresh() {
        // Implements the view callback that closes the loading dialog.
        dismissLoading();
    }

    @Override
    public void onClear() {
        // Implements the view callback that shows the loading dialog.
        showLoadingDialog();
    }

    @Override
    public void showItems(List<ReportItem> records) {
        // The parameter hides the field, so this.records is the list the adapter holds. It is
        // emptied and refilled in place so the adapter keeps its reference.
        this.records.clear();
        this.records.addAll(records);
        adapter.notifyDataSetChanged();
    }
}
