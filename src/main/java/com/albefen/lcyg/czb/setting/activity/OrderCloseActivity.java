/*
 * Shows a twelve-month grid for one year and lets the user open a close or reopen dialog for
 * months whose state allows it. initData builds the year list and the date range, then asks the
 * presenter for closed months; the presenter's answer arrives in showStats. showStats resets every
 * month cell, tags it with a CurrentMonth holding a state flag, and then sets flags from the
 * latest closed month, the current date and the tenant creation date. The flag decides what
 * onViewClicked does: cells flagged 1 or 2 open the dialog, and closing the dialog runs the query
 * again. Picking a year in the title picker changes the range and reloads the grid.
 */
package com.albefen.lcyg.czb.setting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.ui.DrawableCenterTextView;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityOrderCloseBinding;
import com.albefen.lcyg.czb.setting.fragment.OrderCloseDialogFragment;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.dao.TenantConfigDao;
import app.model.ClosedMonth;
import app.model.CurrentMonth;
import app.tenant.ClosedOrderListPresenter;
import org.aspectj.lang.JoinPoint;
import tenantview.TenantStatView;

public class OrderCloseActivity extends BaseActivity<ActivityOrderCloseBinding> implements TenantStatView {

    /**
     * Created in initData after initYears. refreshRange must not run before this is set.
     */
    private ClosedOrderListPresenter presenter;

    /*数据
    -----------------------------------------------------------------*/
    private String startDate;

    private String endDate;

    /*年
    -----------------------------------------------------------------*/
    protected List<Integer> years;

    protected int yearIndex;

    /**
     * The latest closed month from the most recent showStats call, or null. onViewClicked compares
     * against it so that reopening starts from the latest month.
     */
    private Date selectedDate;

    /*方法
    -----------------------------------------------------------------*/
    private void refreshRange() {
        presenter.loadClosedOrders(startDate, endDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_close;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initYears must run first, because it sets the range used by refreshRange and the years
        // list read by showStats.
        initYears();
        presenter = new ClosedOrderListPresenter(this, this);
        refreshRange();
    }

    @Override
    public void showStats(List<ClosedMonth> months, Date latestMonth) {
        // 1. 初始化日历到指定年份的1月1日
        final Calendar current = Calendar.getInstance();
        current.set(Calendar.YEAR, years.get(yearIndex));
        // The day is set to 1 before any month is set. Otherwise a current date on the 31st
        // combined with February would roll over into March when getTime runs. Each cell's date is
        // therefore the first of its month at midnight.
        current.set(Calendar.DATE, 1);
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        for (int i = 1; i <= 12; i++) {
            // 2. 设置当前月份
            current.set(Calendar.MONTH, i - 1);
            // 3. 获取月份容器布局并重置背景色为透明
            final RelativeLayout layout = findViewById(
                    getResources().getIdentifier("month_" + i + "_layout", "id",
                            getPackageName()));
            layout.setBackgroundColor(0);
            // 4. 重置月份标题文字颜色为正常色
            final TextView label = findViewById(
                    getResources().getIdentifier("title_month_" + i + "_tv", "id",
                            getPackageName()));
            label.setTextColor(getColor(R.color.textColor));

            // 5. 清空月份管理按钮状态
            final DrawableCenterTextView btn = findViewById(
                    getResources().getIdentifier("month_" + i + "_tv", "id",
                            getPackageName()));
            btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            btn.setText("");
            // 6. 保存月份数据到容器标签
            final CurrentMonth data = new CurrentMonth();
            data.setOprFlag(-1);
            data.setCurrentMonth(current.getTime());
            layout.setTag(data);
        }
        // 更新当前最新月份
        selectedDate = latestMonth;
        // 处理最新月份逻辑
        if (latestMonth != null) {
            // 获取系统当前年月
            final Calendar now = Calendar.getInstance();
            int nowYear = now.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // 解析最新月份
            now.setTime(latestMonth);
            int closingYear = now.get(Calendar.YEAR);
            final int closingMonth = now.get(Calendar.MONTH) + 1;

            final int currentY = years.get(yearIndex);

            // If the selected year is earlier than the latest closed year, all twelve months are
            // greyed with flag 0.
            if (currentY < closingYear) {
                for (int i = 1; i <= 12; i++) {
                    final RelativeLayout layout = findViewById(
                            getResources().getIdentifier("month_" + i + "_layout", "id",
                                    getPackageName()));
                    layout.setBackgroundColor(getColor(R.color.colorGray));

                    final CurrentMonth data = (CurrentMonth) layout.getTag();
                    if (data != null) {
                        data.setOprFlag(0);
                    }
                }
            } else if (currentY == closingYear) {
                for (int i = 1; i <= 12; i++) {
                    if (i <= closingMonth) {
                        // 所选年份即封账年份，且月份不晚于封账月份，置灰不可操作
                        final RelativeLayout layout = findViewById(
                                getResources().getIdentifier("month_" + i + "_layout", "id",
                                        getPackageName()));
                        layout.setBackgroundColor(getColor(R.color.colorGray));

                        final CurrentMonth data = (CurrentMonth) layout.getTag();
                        if (data != null) {
                            data.setOprFlag(0);
                        }
                    } else if (nowYear == currentY) {
                        if (i < nowMonth) {
                            final DrawableCenterTextView layout = findViewById(
                                    getResources().getIdentifier("month_" + i + "_tv", "id",
                                            getPackageName()));
                            layout.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more, 0,
                                    0, 0);

                            final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                                    getResources().getIdentifier("month_" + i + "_layout", "id",
                                            getPackageName()))).getTag();
                            if (data != null) {
                                data.setOprFlag(1);
                            }
                        }
                    } else {
                        final DrawableCenterTextView layout = findViewById(
                                getResources().getIdentifier("month_" + i + "_tv", "id",
                                        getPackageName()));
                        layout.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more, 0,
                                0, 0);

                        final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                                getResources().getIdentifier("month_" + i + "_layout", "id",
                                        getPackageName()))).getTag();
                        if (data != null) {
                            data.setOprFlag(1);
                        }
                    }
                }
            } else {
                for (int i = 1; i <= 12; i++) {
                    if (nowYear == currentY) {
                        if (i < nowMonth) {
                            final DrawableCenterTextView btn = findViewById(
                                    getResources().getIdentifier("month_" + i + "_tv", "id",
                                            getPackageName()));
                            btn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more, 0, 0,
                                    0);

                            final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                                    getResources().getIdentifier("month_" + i + "_layout", "id",
                                            getPackageName()))).getTag();
                            if (data != null) {
                                data.setOprFlag(1);
                            }
                        }
                    } else {
                        final DrawableCenterTextView btn = findViewById(
                                getResources().getIdentifier("month_" + i + "_tv", "id",
                                        getPackageName()));
                        btn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more, 0, 0,
                                0);

                        final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                                getResources().getIdentifier("month_" + i + "_layout", "id",
                                        getPackageName()))).getTag();
                        if (data != null) {
                            data.setOprFlag(1);
                        }
                    }
                }
            }
            // 更新已封账数据
            if (months != null && !months.isEmpty()) {
                for (ClosedMonth closedMonth : months) {
                    Date date = closedMonth.getClosedMonth();
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    final int month = calendar.get(Calendar.MONTH) + 1;

                    final DrawableCenterTextView btn = findViewById(
                            getResources().getIdentifier("month_" + month + "_tv", "id",
                                    getPackageName()));
                    btn.setText("已封账");

                    final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                            getResources().getIdentifier("month_" + month + "_layout", "id",
                                    getPackageName()))).getTag();
                    if (data != null) {
                        data.setId(closedMonth.getId());
                        data.setOprFlag(2);
                    }
                }
            }
        } else { // 无封账记录，当前月之前的月份可封账
            final Calendar now = Calendar.getInstance();
            int nowYear = now.get(Calendar.YEAR);
            int nowMonth = now.get(Calendar.MONTH) + 1;
            if (years.get(yearIndex) < nowYear) {
                for (int i = 1; i <= 12; i++) {
                    final DrawableCenterTextView layout = findViewById(
                            getResources().getIdentifier("month_" + i + "_tv", "id",
                                    getPackageName()));
                    layout.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more, 0, 0, 0);

                    final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                            getResources().getIdentifier("month_" + i + "_layout", "id",
                                    getPackageName()))).getTag();
                    if (data != null) {
                        data.setOprFlag(1);
                    }
                }
            } else {
                for (int i = 1; i < nowMonth; i++) {
                    final DrawableCenterTextView layout = findViewById(
                            getResources().getIdentifier("month_" + i + "_tv", "id",
                                    getPackageName()));
                    layout.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more, 0, 0, 0);

                    final CurrentMonth data = (CurrentMonth) ((RelativeLayout) findViewById(
                            getResources().getIdentifier("month_" + i + "_layout", "id",
                                    getPackageName()))).getTag();
                    if (data != null) {
                        data.setOprFlag(1);
                    }
                }
            }
        }

        // A missing or empty creation date falls back to "1970-01-01". With that value the
        // selected year never equals the creation year, so the pass below changes nothing.
        String saveCreateDate = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.CREATE_DATE.name(), "1970-01-01");
        if (TextUtils.isEmpty(saveCreateDate)) {
            saveCreateDate = "1970-01-01";
        }
        final Date createDate = DateUtils.parseDate(saveCreateDate, DateUtils.DateFormatType.ONLY_DAY);
        // 所选年份为创建年份时，创建月份之前的月份置灰且不可操作
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(createDate);
        final int createYear = calendar.get(Calendar.YEAR);
        final int createMonth = calendar.get(Calendar.MONTH) + 1;
        // Example: if the tenant was created in May of the selected year, January to April get
        // grey titles, lose their icon, get a grey background and get flag 0. This happens even if
        // an earlier pass set them to 1 or 2.
        if (years.get(yearIndex) == createYear) {
            for (int i = 1; i < createMonth; i++) {
                // 月份标题文字置灰
                final TextView label = findViewById(
                        getResources().getIdentifier("title_month_" + i + "_tv", "id",
                                getPackageName()));
                label.setTextColor(getColor(R.color.textColor_999));

                final DrawableCenterTextView btn = findViewById(
                        getResources().getIdentifier("month_" + i + "_tv", "id",
                                getPackageName()));
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

                final RelativeLayout layout = findViewById(
                        getResources().getIdentifier("month_" + i + "_layout", "id",
                                getPackageName()));
                layout.setBackgroundColor(getColor(R.color.colorGray));

                final CurrentMonth data = (CurrentMonth) layout.getTag();
                if (data != null) {
                    data.setOprFlag(0);
                }
            }
        }
    }

    /**
     * 初始化年份列表：从创建日期所在年份（未配置时为当前年份往前 50 年）到当前年份，
     * 并将 {@link #yearIndex} 定位到当前年份，查询范围设为当前年 1 月至 12 月。
     */
    protected void initYears() {
        years = new ArrayList<>();
        final Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // With no creation date saved, the list covers 51 years, and yearIndex ends at 50. With a
        // creation date in the current year, the list has one entry at index 0.
        int startYear = currentYear - 50;
        final String saveCreateDate = TenantConfigDao.create().getValue(TenantSettingKey.CREATE_DATE.name());
        if (!TextUtils.isEmpty(saveCreateDate)) {
            final Date createDate = DateUtils.parseDate(saveCreateDate, DateUtils.DateFormatType.ONLY_DAY);
            calendar.setTime(createDate);
            startYear = calendar.get(Calendar.YEAR);
        }
        int index = 0;
        // Because the loop stops at currentYear, yearIndex always ends on the last entry whenever
        // the list is not empty.
        for (int i = startYear; i <= currentYear; i++) {
            years.add(i);
            if (i == currentYear) {
                yearIndex = index;
            }
            index++;
        }
        // The initial range always covers the current year, which matches the year text set in
        // init.
        startDate = DateUtils.formatMonthBoundary(currentYear, 1, true);
        endDate = DateUtils.formatMonthBoundary(currentYear, 12, false);
    }

    /**
     * 年份选中回调：更新所选年份、标题及查询范围后重新查询。
     *
     * @param options1 第一层选项索引（此处为年份索引）
     * @param options2 第二层选项索引（未使用）
     * @param options3 第三层选项索引（未使用）
     * @param v        触发事件的视图
     */
    protected void onYearPicked(int options1, int options2, int options3, View v) {
        // options1 indexes years in the order it was given to the picker, so it can be used
        // directly as yearIndex.
        this.yearIndex = options1;
        final int year = years.get(options1);
        binding.titleBar.setTitlePopupTvText(year + "年");
        startDate = DateUtils.formatMonthBoundary(year, 1, true);
        endDate = DateUtils.formatMonthBoundary(year, 12, false);
        refreshRange();
    }

    /**
     * 显示单列年份选择器，选中结果回调给 {@link #onYearPicked(int, int, int, View)}。
     */
    protected void showYearPicker() {
        OptionsPickerView pickerView = new OptionsPickerView.OptionsPickerBuilder(this).setTitleText("按年查询")
                .setTitleColor(Color.BLACK).setButtonColor(Color.BLACK).setContentTextSize(20).setLineSpacingMultiplier(2.0F)
                .setOnOptionsSelectListener(this::onYearPicked).build();
        // A single column only. It starts on the current yearIndex, so reopening the picker shows
        // the last choice.
        pickerView.setPicker(years, null, null);
        pickerView.setSelectOptions(yearIndex, 0, 0);
        pickerView.show();
    }

    @Override
    protected void init() {
        binding.titleBar.getTitleTv()
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_notes, 0);
        // Tapping the title opens a notes dialog with fixed text about month closing.
        binding.titleBar.setTitleClick(v -> SafeDialogUtils.show(this, CommonNotesDialogFragment.newInstance("封账冻结单据修改作废补单操作\n"
                + "当前月/封上月及以上的账\n"
                + "需要解封先解封最近的封账节点")));
        // 下拉年份选择
        binding.titleBar.getTitlePopupTv()
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
        binding.titleBar.setTitlePopupTvClick(v -> showYearPicker());
        // The popup's first text is the current year, which matches the range initYears sets.
        binding.titleBar.setTitlePopupTvText(DateUtils.formatCurrentYear(DateUtils.DateFormatType.ONLY_YEAR));
    }

    @NoFastClick
    @OnClick({R.id.month_1_layout, R.id.month_2_layout, R.id.month_3_layout, R.id.month_4_layout
            , R.id.month_5_layout, R.id.month_6_layout, R.id.month_7_layout, R.id.month_8_layout
            , R.id.month_9_layout, R.id.month_10_layout, R.id.month_11_layout, R.id.month_12_layout})
    public void onViewClicked(final View view) {
        // Only RelativeLayout month cells can get here. The flag check lets through only 1 (can be
        // closed) and 2 (already closed); -1, 0 or a missing tag return with no action.
        if (view instanceof RelativeLayout) {
            CurrentMonth currentMonth = (CurrentMonth) view.getTag();
            if (currentMonth == null || currentMonth.getOprFlag() == -1
                    || !(currentMonth.getOprFlag() == 1 || currentMonth.getOprFlag() == 2)) {
                return;
            }
            // 已封账月份只能从最近的封账月份开始解封
            if (currentMonth.getOprFlag() == 2 && selectedDate != null && selectedDate.getTime() > currentMonth.getCurrentMonth().getTime()) {
                showError("先解封最近月份封账");
                return;
            }
            // The dialog gets the cell's CurrentMonth. When it is dismissed, the range is queried
            // again so the grid is rebuilt with fresh flags.
            SafeDialogUtils.show(this, OrderCloseDialogFragment.newInstance(currentMonth)
                    .setOnDismissListener(di -> refreshRange()));
        }
    }

    /**
     * Calls onViewClicked on the given activity with the view; the JoinPoint argument is not used.
     */
    static final void onViewClicked_aroundBody0(OrderCloseActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }
}
