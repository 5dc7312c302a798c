/*
 * Adds a date-range filter to the paged list screen, made up of start and end date views, a
 * reusable date dialog and an optional year and month picker. The range begins as today. Each new
 * range, whether it comes from the dialog or from the month picker, is stored in startDate and
 * endDate, shown in the views, and followed by a reload from page 1. init fills the range before
 * handing over to the base setup.
 */
package com.albefen.lcyg.czb.core.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.aspectj.lang.JoinPoint;

public abstract class SimpleListDataActivity<T, AD extends ByBaseQuickAdapter, VD extends ViewDataBinding> extends SimpleListDataBaseActivity<T, AD, VD> {

    /**
     * 起始日期
     */
    protected String startDate;
    /**
     * 终止日期
     */
    protected String endDate;

    protected TextView startDateView;
    protected TextView endDateView;
    protected TextView monthQueryView;
    protected DateDialogFragment dateDialog;

    /**
     * 年、月列表
     */
    private List<Integer> years;
    private List<Integer> months;
    /**
     * Positions of the last chosen year and month in the lists, used to preselect the picker.
     */
    private int yearIndex, monthIndex;

    @Override
    protected void init() {
        prepareViews();
        setDateViews(findViewById(R.id.time_start_tv), findViewById(R.id.time_end_tv));
        super.init();
    }

    /**
     * Hook that runs before the date views are bound. It is empty by default.
     */
    protected void prepareViews() {
    }

    /**
     * Must run before showMonthPicker, which reads these lists. Years run from 50 years back up to
     * the current year, 51 entries, so yearIndex ends at 50. Calendar counts months from 0, hence
     * the +1, so in March monthIndex becomes 2.
     */
    protected void initYearMonthData() {
        years = new ArrayList<>();
        months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        int startYear = maxYear - 50;

        int index = 0;
        for (int i = startYear; i <= maxYear; i++) {
            years.add(i);
            if (i == maxYear) {
                yearIndex = index;
            }
            index++;
        }
        index = 0;
        for (int i = 1; i <= 12; i++) {
            months.add(i);
            if (i == month) {
                monthIndex = index;
            }
            index++;
        }
    }

    protected void setMonthQueryView(@NonNull TextView queryView) {
        this.monthQueryView = queryView;
    }

    protected void setDateViews(@NonNull TextView startDateView, @NonNull TextView endDateView) {
        this.startDateView = startDateView;
        this.endDateView = endDateView;

        // Both ends default to the current day, formatted by the DateUtils start and end
        // formatters.
        Date now = new Date(System.currentTimeMillis());
        startDate = DateUtils.formatStartDate(now);
        endDate = DateUtils.formatEndDate(now);
        startDateView.setText(DateUtils.toDisplayDate(startDate));
        endDateView.setText(DateUtils.toDisplayDate(endDate));
    }

    @OnClick({R.id.time_start_tv, R.id.time_end_tv})
    public void onSimpleViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_start_tv:
                showDatePicker(true);
                break;

            case R.id.time_end_tv:
                showDatePicker(false);
                break;
        }
    }

    static final void onSimpleViewClicked_aroundBody0(SimpleListDataActivity activity, View view, JoinPoint joinPoint) {
        activity.onSimpleViewClicked(view);
    }

    protected void onDateRangeSelected(int year, int month, int dayOfMonth, String startDate, String endDate) {
        // An empty value leaves its view unchanged, but it is still stored in the field below.
        if (!TextUtils.isEmpty(startDate)) {
            this.startDateView.setText(DateUtils.toDisplayDate(startDate));
        }
        if (!TextUtils.isEmpty(endDate)) {
            this.endDateView.setText(DateUtils.toDisplayDate(endDate));
        }
        this.startDate = startDate;
        this.endDate = endDate;
        // page is reset before reloadData so the new range loads from the first page.
        this.page = 1;
        reloadData();
        // 将按月查询还原
        if (monthQueryView != null) {
            monthQueryView.setText("按月查询");
        }
    }

    /**
     * options1 and option2 index years and months. For example, 50 and 2 give the current year and
     * month 3, with DateUtils.formatMonthDate building the start (true) and the end (false), and
     * the label becomes "3月".
     */
    protected void onMonthSelected(int options1, int option2, int options3, View view) {
        yearIndex = options1;
        monthIndex = option2;
        int year = years.get(options1);
        int month = months.get(option2);
        startDate = DateUtils.formatMonthDate(year, month, true);
        endDate = DateUtils.formatMonthDate(year, month, false);
        startDateView.setText(DateUtils.toDisplayDate(startDate));
        endDateView.setText(DateUtils.toDisplayDate(endDate));
        if (monthQueryView != null) {
            monthQueryView.setText(month + "月");
        }

        this.page = 1;
        reloadData();
    }

    protected void showMonthPicker() {
        OptionsPickerView pvCustomOptions = new OptionsPickerView.OptionsPickerBuilder(this)
                .setTitleText("按月查询")
                .setTitleColor(0xFF000000)
                .setCenterTextColor(0xFF000000)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0F)
                .setOnOptionsSelectListener(this::onMonthSelected)
                .build();

        // A null third column leaves a two-column picker, and the stored indices preselect the
        // last choice.
        pvCustomOptions.setPicker(years, months, null);
        pvCustomOptions.setSelectOptions(yearIndex, monthIndex, 0);
        pvCustomOptions.show();
    }

    protected void showDatePicker(boolean isStartDate) {
        // Created once and reused. setArgs refreshes which end is edited and the current range
        // before each show.
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstance(isStartDate, startDate, endDate);
            dateDialog.setOnDateSetCallback(this::onDateRangeSelected);
        } else {
            dateDialog.setArgs(isStartDate, startDate, endDate);
        }
        SafeDialogUtils.showActivityDialog(this, dateDialog);
    }
}
