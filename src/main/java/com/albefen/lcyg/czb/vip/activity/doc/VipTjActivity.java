/*
 * Shows per-customer sales statistics for a month range or a single year, using
 * SimpleListDataActivity's list handling with load-more turned off. initData builds the year and
 * month lists, sets the range to the current month and the year to the current year, then reloads.
 * requestData sends startDate, endDate and selectedYearText to VipStatisticsPresenter, which
 * answers through showVipStatistics. The start and end labels open a two-level year/month picker,
 * the year button opens a one-level year picker, and each confirmed choice updates the fields and
 * reloads. Clicks pass through NoFastClickAspect before onViewClickedBody runs.
 */
package com.albefen.lcyg.czb.vip.activity.doc;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipTjBinding;
import com.albefen.lcyg.czb.vip.adapter.VipTjAdapter;
import com.albefen.lcyg.czb.vip.bean.VipSalesStats;
import com.albefen.lcyg.czb.vip.presenter.VipStatisticsPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import views.StatisticsView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 客户统计
 */
public class VipTjActivity extends SimpleListDataActivity<VipSalesStats, VipTjAdapter, ActivityVipTjBinding> implements StatisticsView {

    /**
     * Join point description for onViewClicked's execution; it is built once at class load and
     * reused for each click.
     */
    private static JoinPoint.StaticPart viewClickedStaticPart;

    // 为 true 时选择的是开始时间
    private boolean isEndTime;

    // 年/月
    private List<Integer> years;
    /**
     * Month values 1 to 12; both pickers index into years and months.
     */
    private List<Integer> months;
    // 所选年月下标
    private int selectedYearIndex;
    /**
     * onMonthSelected updates both indexes, so the next picker opens at the last choice;
     * onYearSelected changes only selectedYearIndex.
     */
    private int selectedMonthIndex;
    // 所选年份
    private String selectedYearText;

    /**
     * requestData dereferences this, so initData creates it before the first reloadData.
     */
    private VipStatisticsPresenter presenter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VipTjActivity.java", VipTjActivity.class);
        viewClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.vip.activity.doc.VipTjActivity",
                        "android.view.View", "view", "", "void"), 71);
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_tj;
    }

    @Override
    public void showVipStatistics(List<VipSalesStats> data, StockSummary summary) {
        super.showSzPage(data, summary);

        // 禁用上拉加载更多
        adapter.setEnableLoadMore(false);
    }

    @Override
    protected void getDetailData(int position) {

    }

    @Override
    protected void onPrepareData() {
        // The record count from pageInfo is shown as the customer count.
        binding.vipCountTv.setText("客户: " + pageInfo.getRecordCount());
    }

    @Override
    protected void requestData() {
        presenter.loadVipStatistics(startDate, endDate, selectedYearText, refreshing);
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipTjAdapter(this, dataList));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initYearMonthData();
        initDefaultDate();
        presenter = new VipStatisticsPresenter(this, this);

        reloadData();
    }

    /**
     * 初始化当前月开始结束时间
     */
    private void initDefaultDate() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;

        // Both bounds come from the same year and month, so the first query covers the whole
        // current month.
        startDate = DateUtils.formatMonthBoundary(year, month, true);
        endDate = DateUtils.formatMonthBoundary(year, month, false);

        binding.timeStartTv.setText(DateUtils.normalizeMonth(startDate));
        binding.timeEndTv.setText(DateUtils.normalizeMonth(endDate));

        // The year filter starts at the current year and is sent with every request alongside the
        // month range.
        selectedYearText = String.valueOf(year);
        binding.yearTv.setText(selectedYearText);
    }

    // 点击经 NoFastClickAspect 过滤后再执行 onViewClickedBody
    @OnClick({R.id.time_start_tv, R.id.time_end_tv, R.id.year_search_btn})
    public void onViewClicked(View view) {
        try {
            // Built per click with this as both this and target and the view as the only argument.
            JoinPoint point = Factory.makeJP(viewClickedStaticPart, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundJoinPoint(new VipTjViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice are rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onViewClickedBody(VipTjActivity activity, View view, JoinPoint point) {
        int id = view.getId();
        // The start label sets isEndTime to true and the end label sets it to false;
        // onMonthSelected reads that flag to decide which bound to change.
        if (id == R.id.time_start_tv) {
            activity.isEndTime = true;
            activity.showMonthPicker();
        } else if (id == R.id.time_end_tv) {
            activity.isEndTime = false;
            activity.showMonthPicker();
        } else if (id == R.id.year_search_btn) {
            activity.showYearPicker();
        }
    }

    @Override
    protected void initYearMonthData() {
        years = new ArrayList<>();
        months = new ArrayList<>();

        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;

        // 年份：从50年前到当前年
        for (int i = currentYear - 50, h = 0; i <= currentYear; i++, h++) {
            years.add(i);

            // 如果是当前年份，记录下标
            if (i == currentYear) {
                selectedYearIndex = h;
            }
        }

        // 月份：1-12月
        for (int i = 1, h = 0; i <= 12; i++, h++) {
            months.add(i);

            // 如果是当前月，记录下标
            if (i == currentMonth) {
                selectedMonthIndex = h;
            }
        }
    }

    @Override
    protected void onMonthSelected(int options1, int options2, int options3, View v) {
        // 更新选中的年月下标
        selectedYearIndex = options1;
        selectedMonthIndex = options2;

        // The picker returns positions, so they are mapped back to actual year and month values
        // through the lists.
        int year = years.get(options1);
        int month = months.get(options2);

        // Only one bound changes per selection; the other keeps its earlier value.
        if (isEndTime) {
            startDate = DateUtils.formatMonthBoundary(year, month, true);
            // 点击后设置显示文本
            binding.timeStartTv.setText(DateUtils.normalizeMonth(startDate));
        }

        if (!isEndTime) {
            endDate = DateUtils.formatMonthBoundary(year, month, false);
            binding.timeEndTv.setText(DateUtils.normalizeMonth(endDate));
        }

        // An invalid range stops the reload, but the changed bound and its label have already been
        // updated.
        if (!DateUtils.checkDateRange(this, startDate, endDate)) {
            return;
        }

        reloadData();
    }

    @Override
    protected void showMonthPicker() {
        // 创建两级选择器：年份 + 月份
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this).setTitleText("按月查询")
                                                                    .setTitleColor(0xFF000000)
                                                                    .setCenterTextColor(0xFF000000)
                                                                    .setContentTextSize(20)
                                                                    .setLineSpacingMultiplier(2f)
                                                                    .setOnOptionsSelectListener((o1, o2, o3, v)->onMonthSelected(o1, o2, o3, v))
                                                                    .build();

        // A null third list makes this a two-level picker.
        pvOptions.setPicker(years, months, null);

        // 设置当前选中值
        pvOptions.setSelectOptions(selectedYearIndex, selectedMonthIndex, 0);

        // 显示
        pvOptions.show();
    }

    protected void onYearSelected(int options1, int options2, int options3, View v) {
        // 更新选中的年份下标
        selectedYearIndex = options1;
        // The month range is left unchanged; the new year text is sent with the existing startDate
        // and endDate on reload.
        selectedYearText = String.valueOf(years.get(options1));

        // 设置显示
        binding.yearTv.setText(selectedYearText);
        reloadData();
    }

    protected void showYearPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.OptionsPickerBuilder(this).setTitleText("按年查询")
                                                                    .setTitleColor(0xFF000000)
                                                                    .setCenterTextColor(0xFF000000)
                                                                    .setContentTextSize(20)
                                                                    .setLineSpacingMultiplier(2f)
                                                                    .setOnOptionsSelectListener((o1, o2, o3, v)->onYearSelected(o1, o2, o3, v))
                                                                    .build();

        // Passing only years gives a single-level picker.
        pvOptions.setPicker(years, null, null);

        // 设置当前选中值
        pvOptions.setSelectOptions(selectedYearIndex, selectedMonthIndex, 0);

        // 显示
        pvOptions.show();
    }

    /**
     * T is inferred as RuntimeException where it is called, so checked throwables pass without a
     * throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
