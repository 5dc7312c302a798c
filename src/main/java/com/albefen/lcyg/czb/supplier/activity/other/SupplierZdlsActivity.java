/*
 * Shows a supplier's orders as a paged list with a bottom totals bar, opens the matching detail
 * screen for a tapped order, and prints a statement for the loaded range. initData reads the
 * supplier, builds the presenter and starts the first load. requestData sends the dates, the last
 * loaded id and the query flags to the presenter, and results come back through showItems,
 * showItemList and showOrdersWithTotal. monthQueryMode is shared state: it starts true, is cleared
 * when the user picks a date range or month, and is set again before reloads caused by result code
 * 113 or a handled-document event.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albefen.lcyg.czb.basket.activity.doc.SupplyBasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.MultiItem;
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
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivityVipZdlsBinding;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierZdlsAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.SupplierStatementPresenter;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import view.ListQueryCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierZdlsActivity extends SimpleListDataActivity<SupplyOrder, SupplierZdlsAdapter, ActivityVipZdlsBinding> implements ListQueryCallback {
    
    
    /**
     * Read from the SUPPLIER intent extra. requestData, the print button and the toolbar link all
     * dereference it, so it must be set before the first load.
     */
    private Supplier supplier;
    private SupplierStatementPresenter presenter;
    /**
     * Hold the st and et values copied from the last month-mode query result. requestData sends
     * them to the presenter alongside startDate and endDate.
     */
    private String startDateStr;
    private String endDateStr;
    /**
     * Passed to the presenter on every request and to loadStatement. While it is true,
     * onPrepareData refreshes the date fields and views from the query result; while false, the
     * user's picked dates stay as they are.
     */
    private boolean monthQueryMode = true;
    
    
    /**
     * Sy and Ty parts appear when either their count or their money is non-zero. The Qk part
     * appears only when its money is non-zero, and the total appears only if Sy or Ty is shown.
     * For example, SyCount 0 with SyMoney 5 still shows the Sy part, and a TyMoney of 12 goes to
     * formatMoney as -12.
     */
    @Override
    protected void onPrepareData() {
        //根据押筐、退筐、欠款情况判断,底部不同项目是否显示
        boolean syShow = (NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0.0) != 0.0) || (NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0.0) != 0.0);
        boolean tyShow = (NullSafe.doubleOrDefault(pageInfo.getTyCount(), 0.0) != 0.0) || (NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0.0) != 0.0);
        boolean qkShow = NullSafe.doubleOrDefault(pageInfo.getQkMoney(), 0.0) != 0.0;
        
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatPlain(pageInfo.getSupplyCount()),
                "重量: " + MoneyUtils.formatPlain(pageInfo.getSupplyWeight()),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                syShow ? ("押筐: " + MoneyUtils.formatPlain(pageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(pageInfo.getSyMoney())) : "",
                tyShow ? ("退筐: " + MoneyUtils.formatPlain(pageInfo.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(pageInfo.getTyMoney()))) : "",
                qkShow ? ("历史欠款: " + MoneyUtils.formatMoney(pageInfo.getQkMoney())) : "",
                ((syShow || tyShow) ? "总额: " + MoneyUtils.formatMoney(pageInfo.getTotalRealMoney()) : "")));
        
        // pageInfo must be a ReportQuery at runtime, or this cast throws.
        ReportQuery query = (ReportQuery) pageInfo;
        
        // Dates are taken over from the query only in month mode, and only as complete pairs, so a
        // pair with a null side leaves the previous values. startTime and endTime are widened to
        // whole days before being shown in the two date views.
        if (monthQueryMode) {
            //根据月份查询才会设置startDate,endDate
            if (query.getSt() != null && query.getEt() != null) {
                startDateStr = query.getSt();
                endDateStr = query.getEt();
            }
            
            if (query.getStartTime() != null && query.getEndTime() != null) {
                startDate = DateUtils.startOfDayString(DateUtils.parseDateTime(query.getStartTime()));
                endDate = DateUtils.endOfDayString(DateUtils.parseDateTime(query.getEndTime()));
                startDateView.setText(DateUtils.toDayString(startDate));
                endDateView.setText(DateUtils.toDayString(endDate));
            }
        }
    }
    
    
    @Override
    protected void onDateRangeSelected(int startYear, int startMonth, int startDay, String startDate, String endDate) {
        // Cleared before calling super so that requests made after this pick pass monthQueryMode
        // false.
        this.monthQueryMode = false;//按日期查询
        super.onDateRangeSelected(startYear, startMonth, startDay, startDate, endDate);
    }
    
    
    @Override
    protected void onMonthSelected(int startMonth, int startYear, int endMonth, View view) {
        this.monthQueryMode = false;
        super.onMonthSelected(startMonth, startYear, endMonth, view);
    }
    
    
    @Override
    protected void requestData() {//查询数据
        // In month mode the query label is reset to its default text before loading.
        if (monthQueryMode) {
            binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
        }
        
        // extraKeyword is the id of the last loaded order, kept by onDataChanged, and is null
        // while the list is empty.
        presenter.loadDetail(extraKeyword, supplier.getId(), startDate, endDate, startDateStr, endDateStr, refreshing, monthQueryMode, loadingMore);
    }
    
    
    @Override
    public void showOrdersWithTotal(List<SupplyOrder> orders, StockSummary summary, double openingBalance) {
        // An empty list only shows a toast. Otherwise the printed range runs from the first
        // order's creation time to the last one's, so the list order decides the dates shown.
        if (orders.isEmpty()) {
            showToast("暂无数据");
            return;
        }
        PrintManager.getInstance().printSupplierStatement(supplier, orders, summary, DateUtils.formatDateTime(orders.get(0).getCreatedTime()), DateUtils.formatDateTime(orders.get(orders.size() - 1).getCreatedTime()));
    }
    
    
    @Override
    protected void setupListeners() {
        setAdapter2(new SupplierZdlsAdapter(this, extraList));
        
        // 给RecyclerView设置点击事件，适用于adapter的子view也要监听事件的情况
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MultiItem target = extraList.get(position);
            DocItem item = (DocItem) target.getData();
            SupplyOrder order = item.getSupply();
            
            if (view.getId() == R.id.common_tv) {
                if (item.getQkPaidMoney() == 0) return;
    
                String[] keys = { "SUPPLY" };
                Object[] values = { order };
                ActivityNavigator.startActivityWithExtras(this, SupplierCkzdJsdjActivity.class, keys, values, false);
            }
        });
    }
    
    
    /**
     * 有数据时才允许展开/收起底部合计
     */
    @Override
    protected boolean canToggleBottom() {
        // A null pageInfo or zero records keeps the bottom totals fixed.
        return pageInfo != null && pageInfo.getRecordCount() != 0;
    }
    
    
    @Override
    protected void getDetailData(int position) {
        // Positions out of range, rows whose data is not a DocItem, and items with no order are
        // ignored.
        if (position < 0 || position >= extraList.size()) return;
        
        MultiItem target = extraList.get(position);
        SupplyOrder order = null;
        
        //查看单据详情
        if (target.getData() instanceof DocItem) {
            DocItem item = (DocItem) target.getData();
            order = item.getSupply();
        }
        
        if (order == null) return;
        
        // The document type picks the detail screen. JH and JT go to SupplyDocNetDetailActivity,
        // and GSSY and GSTY go to SupplyBasketDocNetDetailActivity, both with SKIP_MODE set to the
        // ZDLS_TO_DETAIL ordinal. The four GS settlement types and GSQK pass only the ID, and any
        // other type does nothing.
        BillType type = BillType.of(order.getDocumentType());
        
        switch (type) {
            case JH:
            case JT:
                String[] keys1 = { "ID", "SKIP_MODE" };
                Object[] values1 = { order.getId(), DetailTarget.ZDLS_TO_DETAIL.ordinal() };
                ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, keys1, values1, false);
                break;
            case GSTK:
            case GSYF:
            case GSJS:
            case GSXDJS:
                String[] keys2 = { "ID" };
                Object[] values2 = { order.getId() };
                
                ActivityNavigator.startActivityWithExtras(this, SupplierSettlementDocNetDetailActivity.class, keys2, values2, false);
                break;
            case GSQK:
                String[] keys4 = { "ID" };
                Object[] values4 = { order.getId() };
                ActivityNavigator.startActivityWithExtras(this, SupplierHistoryDebtDocNetDetailActivity.class, keys4, values4, false);
                break;
            case GSSY:
            case GSTY:
                String[] keys3 = { "ID", "SKIP_MODE" };
                Object[] values3 = { order.getId(), DetailTarget.ZDLS_TO_DETAIL.ordinal() };
                
                ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class, keys3, values3, false);
                break;
            
            default:
                break;
        }
    }
    
    
    @Override
    protected void init() {
        super.init();
        
        // The toolbar's end text opens SupplierShlsActivity with the same supplier and the current
        // startDate and endDate.
        binding.toolbar.setTitleEndTvClick(view -> {
            String[] keys = { "SUPPLIER", "START_TIME", "END_TIME" };
            Object[] values = { supplier, startDate, endDate };
            ActivityNavigator.startActivityWithExtras(this, SupplierShlsActivity.class, keys, values, true);
        });
        
        {
            binding.searchWithFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
            binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
            binding.searchWithFilterLayout.monthQueryLayout.setOnClickListener(v -> showMonthPicker());
        }
        
        {
            binding.searchWithFilterLayout.printLayout.setVisibility(View.VISIBLE);
            binding.searchWithFilterLayout.printTv.setText("打印");
            // When the loaded list already holds every record, it is printed directly, with
            // pageInfo as the summary and 0 as the opening balance. Otherwise the presenter loads
            // the full statement; for example, 50 records with 20 loaded calls loadStatement.
            binding.searchWithFilterLayout.printLayout.setOnClickListener(v -> {
                if (pageInfo == null) return;
                if (pageInfo.getRecordCount() == dataList.size()) showOrdersWithTotal(dataList, pageInfo, 0);
                else presenter.loadStatement(supplier.getId(), startDate, endDate, monthQueryMode);
            });
        }
    }
    
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus registers before the supplier check, so the unregister in onDestroy matches
        // even when the activity stops early.
        initYearMonthData();
        EventBus.getDefault().register(this);
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        
        // Without a supplier, the error dialog is shown and neither the presenter nor a load is
        // started.
        if (supplier == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        
        presenter = new SupplierStatementPresenter(this, this);
        reloadData();
    }
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_zdls;
    }
    
    
    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchWithFilterLayout.monthQueryTv);
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 113 returns the screen to month mode and reloads.
        if (resultCode == 113) {
            this.monthQueryMode = true;
            reloadData();
        }
    }
    
    
    /**
     * A handled-document event restores month mode and reloads on the main thread. It can arrive
     * as the bare enum here or as a Result2 status in the handler below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            this.monthQueryMode = true;
            reloadData();
        }
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            this.monthQueryMode = true;
            reloadData();
        }
    }
    
    
    /**
     * Keeps extraKeyword in step with the list, so the next requestData sends the id of the last
     * shown order.
     */
    @Override
    protected void onDataChanged() {
        //列表为空时lastId为null,否则取最后一条的id
        extraKeyword = dataList.isEmpty() ? null : dataList.get(dataList.size() - 1).getId();
    }

    /**
     * First-page results pass the summary on to showSalesPage. Later pages go through showItemList
     * to appendSales without a summary.
     */
    @Override
    public void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary summary) {
        showSalesPage(items, orders, summary);
    }

    @Override
    public void showItemList(List<MultiItem> items, List<SupplyOrder> orders) {
        appendSales(items, orders);
    }
}
