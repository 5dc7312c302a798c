/*
 * Shows a list of profit rows and a profit total for a date range, loaded through ProfitPresenter,
 * which reports back through the ProfitView callbacks implemented here. The range starts as
 * today's bounds and is replaced either from the date dialog or from the month picker. Each change
 * writes startDate and endDate, updates the two time labels and calls loadData. The forceRefresh
 * flag is set to true only by pull-to-refresh; the date dialog, month picker and empty-view click
 * set it false before loading. onDataLoaded fills the list the adapter was built on and keeps the
 * summary that the bottom statistics popup needs.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.optionspicker.view.OptionsPickerView;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.databinding.ActivityTenantProfitBinding;
import com.albefen.lcyg.czb.inventory.adapter.TenantProfitAdapter;
import com.albefen.lcyg.czb.report.presenter.ProfitPresenter;
import com.albefen.lcyg.czb.report.view.ProfitView;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.support.util.LoadingRefreshHelper;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 商户利润页面
 */
public class TenantProfitActivity extends BaseActivity<ActivityTenantProfitBinding> implements
    ProfitView {

  /* 是否强制刷新 */
  private boolean forceRefresh = false;
  /* 汇总对象 */
  private StockSummary summary;

  Drawable arrowUp;
  Drawable arrowDown;

  /**
   * This is the same list instance handed to the adapter, so it is changed in place with clear and
   * addAll; assigning a new list would leave the adapter showing the old rows.
   */
  private List<MultiItem> items = new ArrayList<>();
  /**
   * years holds the 51 years from fifty years ago up to the current year, and months holds 1 to
   * 12; both feed the two picker columns.
   */
  private List<Integer> years = new ArrayList<>();
  private List<Integer> months = new ArrayList<>();

  private TenantProfitAdapter adapter;
  private ProfitPresenter presenter;
  private DateDialogFragment dateDialog;

  /**
   * Range strings built by DateFormatter; they are passed to the presenter, the date dialog and
   * the statistics popup.
   */
  private String startDate;
  private String endDate;

  /**
   * Positions in years and months of the last picker selection, so reopening the picker preselects
   * it; they start at the current year and month.
   */
  private int yearIndex;
  private int monthIndex;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tenant_profit;
  }

  @Override
  protected void init() {
    arrowUp = getResources().getDrawable(R.drawable.ic_arrow_top);
    arrowDown = getResources().getDrawable(R.drawable.ic_arrow_bottom);

    binding.searchLayout.monthQueryLayout.setVisibility(View.VISIBLE);
    binding.searchLayout.monthQueryTv.setText("按月查询");
    binding.searchLayout.monthQueryLayout.setOnClickListener(v -> showMonthPicker());

    LoadingRefreshHelper.setup(binding.pullToRefreshLayout);
    // Pull-to-refresh is the only path that loads with forceRefresh set to true.
    binding.pullToRefreshLayout.setOnRefreshListener(() -> {
      LoadingRefreshHelper.onRefresh(binding.pullToRefreshLayout);
      forceRefresh = true;
      this.loadData();
    });
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    setupAdapter();
  }

  /**
   * 初始化列表适配器
   */
  private void setupAdapter() {
    adapter = new TenantProfitAdapter(this, items);
    adapter.bindToRecyclerView(binding.recyclerView);
    adapter.showEmptyView();
    // Tapping the empty or error view retries the load without forcing a refresh.
    adapter.setOnEmptyOrErrorClickListener(v -> {
      forceRefresh = false;
      this.loadData();
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // 初始化年、月选择器列表数据
    initYearMonthOptions();
    Date today = new Date();
    startDate = DateFormatter.startOf(today);
    endDate = DateFormatter.endOf(today);
    binding.searchLayout.startTimeTv.setText(DateFormatter.toDisplay(startDate));
    binding.searchLayout.endTimeTv.setText(DateFormatter.toDisplay(endDate));

    // loadData dereferences presenter, so it must be created before the first load here.
    presenter = new ProfitPresenter(this, this);
    this.loadData();
  }

  /**
   * 初始化年月下拉列表
   */
  private void initYearMonthOptions() {
    Calendar calendar = Calendar.getInstance();
    int curYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, matching the values stored in
    // months.
    int curMonth = calendar.get(Calendar.MONTH) + 1;

    int yearIdx = 0;
    int monthIdx = 0;
    // With current year Y this adds Y-50 through Y, 51 entries, and yearIndex ends at 50, the last
    // position.
    for (int i = curYear - 50; i <= curYear; i++) {
      years.add(i);
      if (i == curYear) {
        yearIndex = yearIdx;
      }
      yearIdx++;
    }
    // The month value is its index plus one, so March (3) sets monthIndex to 2.
    for (int i = 1; i <= 12; i++) {
      months.add(i);
      if (i == curMonth) {
        monthIndex = monthIdx;
      }
      monthIdx++;
    }
  }

  /**
   * 加载界面数据
   */
  private void loadData() {
    presenter.loadProfit(startDate, endDate, forceRefresh);
  }

  @OnClick({R.id.time_start_tv, R.id.time_end_tv, R.id.bottom_layout})
  public void onViewClicked(View view) {
    // 过滤重复点击
    if (NoFastClickAspect.aspectOf().isRepeatClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.time_start_tv:
        this.showDateDialog(true);
        break;

      case R.id.time_end_tv:
        this.showDateDialog(false);
        break;

      case R.id.bottom_layout:
        // summary stays null until the first successful load, so tapping the bottom bar before
        // then does nothing.
        if (null == summary) {
          return;
        }

        // The popup is anchored to the bottom bar and is given the current summary and range.
        BasePopupView popupView = new XPopup.Builder(TenantProfitActivity.this)
            .hasShadowBg(false)
            .atView(binding.bottomLayout)
            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
            .setPopupCallback(new StatisticsPopupListener(TenantProfitActivity.this))
            .asCustom(new DocStatisticsPopup(this, summary, startDate, endDate, DocStatType.PROFIT));
        popupView.show();
        break;

      default:
    }
  }

  /**
   * 显示按日期查询对话框
   */
  private void showDateDialog(boolean isStart) {
    // The dialog is created once and reused; later opens only pass new arguments through setArgs,
    // so the callback registered on first creation stays in effect.
    if (this.dateDialog == null) {
      dateDialog = DateDialogFragment.newInstance(isStart, startDate, endDate);
      // Only the start and end strings are used; the year and month arguments are ignored.
      dateDialog.setOnDateSetCallback((startYear, startMonth, endYear, start, end) -> {
        binding.searchLayout.startTimeTv.setText(DateFormatter.toDisplay(start));
        binding.searchLayout.endTimeTv.setText(DateFormatter.toDisplay(end));
        this.startDate = start;
        this.endDate = end;
        // 重新加载数据
        forceRefresh = false;
        this.loadData();
      });
    } else {
      dateDialog.setArgs(isStart, startDate, endDate);
    }
    // 显示日期选择框
    SafeDialogUtils.show(this, dateDialog);
  }

  /**
   * 显示按月查询对话框
   */
  private void showMonthPicker() {
    OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this);
    builder.setTitle("按月查询");
    builder.setTitleColor(Color.BLACK);
    builder.setSubmitColor(Color.BLACK);
    builder.setContentTextSize(20);
    builder.setLineSpacingMultiplier(2.0F);
    // The two saved positions are what setSelectOptions restores the next time the picker opens;
    // option3 is unused because the picker has only two columns.
    builder.setOnSelectListener((yearPos, monthPos, option3, view) -> {
      yearIndex = yearPos;
      monthIndex = monthPos;

      int year = years.get(yearPos);
      int month = months.get(monthPos);
      // 重新加载数据
      startDate = DateFormatter.monthBound(year, month, true);
      endDate = DateFormatter.monthBound(year, month, false);
      binding.searchLayout.startTimeTv.setText(DateFormatter.toDisplay(startDate));
      binding.searchLayout.endTimeTv.setText(DateFormatter.toDisplay(endDate));
      forceRefresh = false;
      this.loadData();
    });
    OptionsPickerView picker = builder.build();
    // Passing null as the third list leaves the picker with just the year and month columns.
    picker.setPicker(years, months, null);
    picker.setSelectOptions(yearIndex, monthIndex, 0);
    picker.show();
  }

  @Override
  public void onLoadStart() {
    showLoading();
  }

  @Override
  public void onRetry() {
    // A retry only closes the loading indicator; loading itself is started elsewhere.
    dismissLoading();
  }

  @Override
  public void onLoadError(String error) {
    // With no rows, the error view replaces the list and its click retries; if rows exist, they
    // stay and a toast reports the failure. In both cases the bottom bar is hidden.
    if (items.isEmpty()) {
      adapter.showErrorView();
    } else {
      adapter.showEmptyView();
      showToast("加载失败，请检查网络");
    }
    binding.pullToRefreshLayout.setRefreshing(false);
    binding.bottomLayout.setVisibility(View.GONE);
  }

  @Override
  public void showToast(String msg) {
    super.showToast(msg);
  }

  @Override
  public void onEvent(ApiResponse event) {

  }

  @Override
  public void onDataLoaded(List<MultiItem> items, StockSummary summary) {
    // The rows are replaced in the adapter's own list, then notifyDataSetChanged redraws it.
    this.items.clear();
    this.items.addAll(items);
    adapter.showEmptyView();
    adapter.notifyDataSetChanged();
    binding.pullToRefreshLayout.setRefreshing(false);
    binding.bottomLayout.setVisibility(View.VISIBLE);
    // The summary is kept for the bottom-bar popup, and its profit is written in the deep red
    // color into profitTv.
    this.summary = summary;
    TextColorHelper.setColoredText(binding.profitTv, "利润: ",
        MoneyFormatter.format(summary.getProfit()), R.color.colorRedDeep);
  }
}
