/*
 * Shows one supplier's paged list of supply orders and related bills, loaded through a presenter
 * that gets this activity as its view and answers through the ListDataView2 callbacks. initData
 * reads the supplier, registers with EventBus and starts the first load. Each requestData call
 * sends the last row's id as a paging key, plus the date ranges and the month-mode flag. While
 * month mode is on, onPrepareData copies the ranges from the returned query into the fields and
 * date views. Picking a month or range by hand turns month mode off, and a document-handled event
 * turns it back on and reloads.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipShlsBinding;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierShlsAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplyDzPresenter;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;

import view.ListDataView2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

public class SupplierShlsActivity extends SimpleListDataActivity<SupplyOrder, SupplierShlsAdapter, ActivityVipShlsBinding> implements ListDataView2 {

    /**
     * Set from the SUPPLIER extra; when absent, initData shows an error dialog and returns before
     * presenter is created, so presenter stays null.
     */
    private Supplier supplier;
    private SupplyDzPresenter presenter;

    /**
     * Month window sent with every request, taken from the returned query's st and et in
     * onPrepareData while month mode is on.
     */
    private String queryStartDate;
    private String queryEndDate;

    /**
     * True until the user picks a month or date range, and set true again by a document-handled
     * event; only while true does onPrepareData overwrite the dates from the response.
     */
    private boolean monthQueryMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_shls;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the supplier check, so the early return still leaves it registered,
        // matching the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initYearMonthData();
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        if (supplier == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        presenter = new SupplyDzPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // extraKeyword is the paging cursor requestData sends: the id of the last loaded order, or
        // null when the list is empty.
        if (dataList.isEmpty()) {
            extraKeyword = null;
        } else {
            extraKeyword = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierShlsAdapter(this, dataList));
    }

    @OnClick(R.id.print_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.print_btn) {
            // 未加载全部记录时先加载全部再打印
            if (pageInfo.getRecordCount() != dataList.size()) {
                // With recordCount 10 and 4 rows loaded, this branch runs instead of printing the
                // partial list.
                presenter.loadAllDzRecords(supplier.getId(), startDate, endDate);
            } else {
                showOrderSummary(dataList, pageInfo);
            }
        }
    }

    /**
     * Static forwarder that only calls onViewClicked on the given activity; the join point
     * argument is unused.
     */
    static final void onViewClicked_aroundBody0(SupplierShlsActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Override
    public void showOrderSummary(List<SupplyOrder> supplies, StockSummary summary) {
        // An empty list shows a "no data" message instead of printing; otherwise the first and
        // last orders' creation times become the printed period, so list order decides which end
        // is the start.
        if (supplies.isEmpty()) {
            onError2("暂无数据");
        } else {
            PrintManager.getInstance().print(supplier, supplies, DateUtils.formatDateTime(supplies.get(0).getCreatedTime()), DateUtils.formatDateTime(supplies.get(supplies.size() - 1).getCreatedTime()));
        }
    }

    @Override
    protected void requestData() {
        if (monthQueryMode) {
            // Resets the filter label to the month-query text before each request made in month
            // mode.
            binding.searchFilterLayout.monthQueryTv.setText("按月查询");
        }
        presenter.loadDzRecords(extraKeyword, supplier.getId(), startDate, endDate, queryStartDate, queryEndDate, monthQueryMode, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions and null rows open nothing.
        if (position >= 0 && position < dataList.size()) {
            SupplyOrder order = dataList.get(position);
            if (order == null) { // 单据信息为空

            } else {
                // Types not listed here open nothing. A GSQK row opens the history-debt detail
                // with only its id, while JH/JT and GSSY/GSTY rows also pass the ordinal of
                // SHLS_TO_DETAIL as SKIP_MODE.
                switch (BillType.of(order.getDocumentType())) {
                    case JH:
                    case JT:
                        ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                                new Object[]{order.getId(), DetailTarget.SHLS_TO_DETAIL.ordinal()}, false);
                        break;
                    case GSJS:
                    case GSXDJS:
                    case GSYF:
                    case GSTK:
                        ActivityNavigator.startActivityWithExtras(this, SupplierSettlementDocNetDetailActivity.class, new String[]{"ID"}, new Object[]{order.getId()}, false);
                        break;
                    case GSQK:
                        ActivityNavigator.startActivityWithExtras(this, SupplierHistoryDebtDocNetDetailActivity.class, new String[]{"ID"}, new Object[]{order.getId()}, false);
                        break;
                    case GSSY:
                    case GSTY:
                        ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                                new Object[]{order.getId(), DetailTarget.SHLS_TO_DETAIL.ordinal()}, false);
                        break;
                }
            }
        }
    }

    @Override
    protected void onPrepareData() {
        binding.totalHeaderTv.setText("单数: " + pageInfo.getRecordCount());
        // The cast requires the base class's pageInfo to be a ReportQuery.
        ReportQuery query = (ReportQuery) pageInfo;
        if (monthQueryMode) {
            // Each pair is copied only when both ends are non-null, so a half-filled response
            // keeps the previous values.
            if (query.getSt() != null && query.getEt() != null) {
                queryStartDate = query.getSt();
                queryEndDate = query.getEt();
            }
            if (query.getStartTime() != null && query.getEndTime() != null) {
                // Start is normalised with startOfDay and end with formatEndDate before both are
                // shown in the date views.
                startDate = DateUtils.startOfDay(DateUtils.parseDate(query.getStartTime()));
                endDate = DateUtils.formatEndDate(DateUtils.parseDate(query.getEndTime()));
                startDateView.setText(DateUtils.formatDate(startDate));
                endDateView.setText(DateUtils.formatDate(endDate));
            }
        }
    }

    @Override
    protected void onDateRangeSelected(int year, int startMonth, int endMonth, String startDate, String endDate) {
        // Cleared before delegating so later onPrepareData calls keep the user's chosen dates
        // instead of replacing them from the response.
        monthQueryMode = false;
        super.onDateRangeSelected(year, startMonth, endMonth, startDate, endDate);
    }

    @Override
    protected void onMonthSelected(int startMonth, int endMonth, int year, View view) {
        monthQueryMode = false;
        super.onMonthSelected(startMonth, endMonth, year, view);
    }

    @Override
    protected void init() {
        super.init();
        // The lambda reads supplier, startDate and endDate when tapped, so the next screen gets
        // the range current at that moment.
        binding.toolbar.setTitleEndTvClick(view -> ActivityNavigator.startActivityWithExtras(this, SupplierZdlsActivity.class,
                new String[]{"SUPPLIER", "START_TIME", "END_TIME"}, new Object[]{supplier, startDate, endDate}, true));
        binding.searchFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchFilterLayout.monthQueryTv.setText("按月查询");
        binding.searchFilterLayout.monthQueryLayout.setOnClickListener(v -> showMonthPicker());
        binding.statIv.setVisibility(View.GONE);
    }

    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchFilterLayout.monthQueryTv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Only EVENT_HANDLE_DOC matters: month mode is restored and the list reloads from the
        // start.
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            monthQueryMode = true;
            reloadData();
        }
    }

    @Override
    protected boolean canToggleBottom() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showOrders(List<SupplyOrder> data, StockSummary summary) {
        // View callbacks: a first page arrives with a StockSummary, further pages without one.
        showSzPage(data, summary);
    }

    @Override
    public void showMoreOrders(List<SupplyOrder> data) {
        showSzList(data);
    }
}
