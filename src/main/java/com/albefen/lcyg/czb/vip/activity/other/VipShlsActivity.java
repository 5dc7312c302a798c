/*
 * Shows a paged list of one member's documents for a date range, and opens or prints them.
 * initData reads the member, builds the presenter and loads. requestData sends the last loaded id
 * and both date ranges to the presenter. While the default range is active, onPrepareData copies
 * the range held in pageInfo back into the date fields. Picking a month or range turns the default
 * off, and a document-handled event turns it back on and reloads.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.databinding.ActivityVipShlsBinding;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipShlsAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.VipDzPresenter2;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import views.ListPrintView;

import print.PrintManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员单据流水列表页
 */
public class VipShlsActivity extends SimpleListDataActivity<SaleRecord, VipShlsAdapter, ActivityVipShlsBinding> implements ListPrintView {
    /**
     * Read from the "VIP" intent extra and also passed to the print call and to VipZdlsActivity.
     */
    private Vip vip;

    /**
     * Stays null when the VIP extra is missing, because initData returns before creating it.
     */
    private VipDzPresenter2 presenter;

    /**
     * Filled from pageInfo's st and et in onPrepareData, and sent with startDate and endDate in
     * requestData.
     */
    private String queryStartDate;
    private String queryEndDate;
    /**
     * True until the user picks a month or a date range, and set back by an EVENT_HANDLE_DOC
     * event. While true, onPrepareData lets the response overwrite the dates.
     */
    private boolean useDefaultDateRange = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        initYearMonthData();
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        // Without a member there is nothing to query, so an error dialog is shown and neither the
        // presenter nor the first load is started.
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        presenter = new VipDzPresenter2(this, this);

        reloadData();
    }

    @Override
    protected void init() {
        super.init();
        // The dates are read on each click, so the opened screen gets the range that is current
        // then.
        binding.toolbar.setTitleEndTvClick(v -> ActivityNavigator.startActivityWithExtras(this, VipZdlsActivity.class,
                new String[]{"VIP", "START_TIME", "END_TIME"},
                new Object[]{vip, startDate, endDate},
                true
        ));

        binding.searchFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchFilterLayout.monthQueryTv.setText("按月查询");
        binding.searchFilterLayout.monthQueryLayout.setOnClickListener(v -> showMonthPicker());
        binding.statIv.setVisibility(View.GONE);
    }

    /**
     * 布局id
     *
     * @return 返回布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_shls;
    }

    @Override
    protected boolean canToggleBottom() {
        return false;
    }

    @Override
    protected void onDataChanged() {
        // extraKeyword is the first argument of loadFilteredSales and holds the id of the last
        // loaded record. An empty list clears it.
        if (dataList.isEmpty()) {
            this.extraKeyword = null;
        } else {
            this.extraKeyword = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipShlsAdapter(this, dataList));
    }

    @Override
    public void printList(List<SaleRecord> saleRecordList, StockSummary stockSummary) {
        // The empty check also guards the get(0) below.
        if (saleRecordList.isEmpty()) {
            onError2("暂无数据");
            return;
        }
        // The printed span runs from the first record's createdTime to the last record's, in list
        // order.
        PrintManager.getInstance().printVipShls(
                vip,
                saleRecordList,
                DateUtils.formatDateTime(saleRecordList.get(0).getCreatedTime()),
                DateUtils.formatDateTime(saleRecordList.get(saleRecordList.size() - 1).getCreatedTime())
        );
    }

    @Override
    protected void requestData() {
        // Restores the month label when no user range is set, so an earlier month pick does not
        // linger after a reset.
        if (useDefaultDateRange) binding.searchFilterLayout.monthQueryTv.setText("按月查询");
        presenter.loadFilteredSales(extraKeyword, vip.getId(), startDate, endDate,
                queryStartDate, queryEndDate, useDefaultDateRange, refreshing, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        if (position < 0 || position >= dataList.size()) return;
        SaleRecord saleRecord = dataList.get(position);
        if (saleRecord == null) return;
        // Chooses the detail screen by document type. XS, XT, SY and TY also pass SKIP_MODE as the
        // SHLS_TO_DETAIL ordinal. The settlement types and HYQK pass only the id, and other types
        // open nothing.
        switch (BillType.of(saleRecord.getDocumentType())) {
            case XS:
            case XT:
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{saleRecord.getId(), DocDetailTarget.SHLS_TO_DETAIL.ordinal()},
                        false);
                break;
            case HYCZ:
            case HYXDJS:
            case HYTK:
            case HYJS:
                ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{saleRecord.getId()},
                        false);
                break;
            case HYQK:
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{saleRecord.getId()},
                        false);
                break;
            case SY:
            case TY:
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{saleRecord.getId(), DocDetailTarget.SHLS_TO_DETAIL.ordinal()},
                        false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPrepareData() {
        // Counts every record reported by pageInfo, not just the rows loaded so far.
        binding.totalHeaderTv.setText("单数: " + this.pageInfo.getRecordCount());

        // The cast requires pageInfo to be a ReportQuery. A user-chosen range is never overwritten
        // here.
        ReportQuery pageInfo = (ReportQuery) this.pageInfo;
        if (useDefaultDateRange) {
            if (pageInfo.getSt() != null && pageInfo.getEt() != null) {
                queryStartDate = pageInfo.getSt();
                queryEndDate = pageInfo.getEt();
            }

            if (pageInfo.getStartTime() != null && pageInfo.getEndTime() != null) {
                // The start moves to the start of its day and the end to getDayEnd of its day
                // before both are shown.
                startDate = DateUtils.startOfDay(DateUtils.parse(pageInfo.getStartTime()));
                endDate = DateUtils.getDayEnd(DateUtils.parse(pageInfo.getEndTime()));
                startDateView.setText(DateUtils.formatDate(startDate));
                endDateView.setText(DateUtils.formatDate(endDate));
            }
        }
    }

    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchFilterLayout.monthQueryTv);
    }

    @Override
    protected void onDateRangeSelected(int year, int month, int day, String startTime, String endTime) {
        // The flag is cleared before delegating, so anything the parent does with the new range
        // already sees a user range.
        useDefaultDateRange = false;
        super.onDateRangeSelected(year, month, day, startTime, endTime);
    }

    @Override
    protected void onMonthSelected(int year, int month, int day, View v) {
        useDefaultDateRange = false;
        super.onMonthSelected(year, month, day, v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        // Any document handled elsewhere drops the user range and reloads with the default.
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            useDefaultDateRange = true;
            reloadData();
        }
    }

    @OnClick({R.id.print_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.print_btn) {
            // 未加载完全部数据时先请求全部数据再打印
            if (pageInfo.getRecordCount() != this.dataList.size()) {
                // The presenter was built with this activity as its view, and this class supplies
                // printList.
                presenter.loadSalesRecords(vip.getId(), startDate, endDate);
            } else {
                // pageInfo serves as the StockSummary argument.
                printList(dataList, pageInfo);
            }
        }
    }

    /**
     * Ignores the join point and calls onViewClicked on the given activity.
     */
    static final void onViewClicked_aroundBody0(VipShlsActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }
}
