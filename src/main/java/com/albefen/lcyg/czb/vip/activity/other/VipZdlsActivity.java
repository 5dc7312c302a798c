/*
 * Shows a paged list of one member's sale records, with a summary footer, drill-down into document
 * detail screens and printing. initData reads the member from the "VIP" extra and creates
 * SaleDzPresenter2. requestData hands the presenter a paging cursor (extraKeyword, the id of the
 * last loaded record) along with the selected and server-supplied date ranges. The monthQuery flag
 * is shared by all these steps: it starts true, is set back to true by document events and result
 * code 113, and is cleared when the user picks a date range or a month. While it is true,
 * onPrepareData copies the server's ranges into the query state and the date views.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.ReportQuery;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.databinding.ActivityVipZdlsBinding;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipZdlsAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.presenter.SaleDzPresenter2;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import print.PrintManager;

import views.SaleListPrinter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipZdlsActivity extends SimpleListDataActivity<SaleRecord, VipZdlsAdapter, ActivityVipZdlsBinding> implements SaleListPrinter {

    /**
     * Read from the "VIP" intent extra; when it is null an error dialog is shown and the presenter
     * is never created.
     */
    private Vip vip;

    private SaleDzPresenter2 vipPresenter;

    /**
     * The server-supplied range (st/et) captured in month mode and sent back with every
     * loadDzDetails call.
     */
    private String queryStartDate, queryEndDate;

    /**
     * True means the range is chosen by the server; onPrepareData then overwrites startDate and
     * endDate with that range.
     */
    private boolean monthQuery = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_zdls;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initYearMonthData();
        // Registered before the null check on vip because onDestroy always unregisters, so the two
        // calls stay paired even when the screen exits early.
        EventBus.getDefault().register(this);
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        vipPresenter = new SaleDzPresenter2(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // Maintains the paging cursor: after 20 records load, the next page is requested after the
        // 20th record's id, and an empty list clears the cursor so loading starts again from the
        // beginning.
        if (dataList.isEmpty()) {
            extraKeyword = null;
        } else {
            extraKeyword = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    protected void setupListeners() {
        setAdapter2(new VipZdlsAdapter(this, extraList));
        // Only taps on common_tv react; the item's data is cast to DocItem without a type check,
        // and entries with no paid arrears (qkPaidMoney == 0) are ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DocItem docItem = (DocItem) extraList.get(position).getData();
            SaleRecord sale = docItem.getSale();
            if (view.getId() == R.id.common_tv) {
                if (docItem.getQkPaidMoney() == 0) {
                    return;
                }
                ActivityNavigator.startActivityWithExtras(this, VipCkzdJsdjActivity.class, new String[] {"SALE"}, new Object[] {sale}, false);
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // Opens the member's detail list for the member and date range currently shown.
        binding.toolbar.setTitleEndTvClick(v -> {
            ActivityNavigator.startActivityWithExtras(this, VipShlsActivity.class, new String[] {"VIP", "START_TIME", "END_TIME"}, new Object[] {vip, startDate, endDate}, true);
        });
        binding.searchWithFilterLayout.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
        binding.searchWithFilterLayout.monthQueryLayout.setOnClickListener(v -> {
            showMonthPicker();
        });

        binding.searchWithFilterLayout.printLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.printTv.setText("打印");
        binding.searchWithFilterLayout.printLayout.setOnClickListener(v -> {
            // Load every record before printing unless all of them are already loaded
            if (pageInfo == null) return;
            // Compares the total count reported by the server with the number of records loaded to
            // decide whether a full fetch is needed first.
            if (pageInfo.getRecordCount() != dataList.size()) {
                // Not all records are loaded yet, so they are fetched before printing. This
                // activity's onSalesLoaded does the printing.
                vipPresenter.loadVipSales(vip.getId(), startDate, endDate, monthQuery);
            } else {
                // onSalesLoaded never reads its weight argument, so 0 is passed here.
                onSalesLoaded(dataList, pageInfo, 0);
            }
        });
    }

    @Override
    protected void prepareViews() {
        setMonthQueryView(binding.searchWithFilterLayout.monthQueryTv);
    }

    @Override
    protected void requestData() {
        // In month mode the picker label is reset to its default text before each request.
        if (monthQuery) {
            binding.searchWithFilterLayout.monthQueryTv.setText("按月查询");
        }
        vipPresenter.loadDzDetails(extraKeyword, vip.getId(), startDate, endDate, queryStartDate, queryEndDate, refreshing, monthQuery, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions, entries that are not DocItem and documents with no sale are
        // ignored.
        if (position < 0 || position >= extraList.size()) return;
        MultiItem item = extraList.get(position);
        SaleRecord sale = null;
        if (item.getData() instanceof DocItem) {
            DocItem docItem = (DocItem) item.getData();
            sale = docItem.getSale();
        }
        if (sale == null) return;

        // Chooses the detail screen by bill type: XS/XT go to sale detail, SY/TY go to basket
        // detail, the four HY settlement types go to settlement detail and HYQK goes to history
        // debt detail; any other type does nothing.
        switch (BillType.of(sale.getDocumentType())) {
            case XS:
            case XT:
                ActivityNavigator.startActivityWithExtras(this, SaleDocNetDetailActivity.class,
                        new String[] {"ID", "SKIP_MODE"},
                        new Object[] {sale.getId(), DocDetailTarget.ZDLS_TO_DETAIL.ordinal()}, false);
                break;
            case SY:
            case TY:
                ActivityNavigator.startActivityWithExtras(this, BasketDocNetDetailActivity.class,
                        new String[] {"ID", "SKIP_MODE"},
                        new Object[] {sale.getId(), DocDetailTarget.ZDLS_TO_DETAIL.ordinal()}, false);
                break;
            case HYTK:
            case HYCZ:
            case HYJS:
            case HYXDJS:
                ActivityNavigator.startActivityWithExtras(this, VipSettlementDocNetDetailActivity.class,
                        new String[] {"ID"}, new Object[] {sale.getId()}, false);
                break;
            case HYQK:
                ActivityNavigator.startActivityWithExtras(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[] {"ID"}, new Object[] {sale.getId()}, false);
                break;
        }
    }

    /**
     * Both the bare EventType and the Result2 forms trigger the same reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // A handled-document event drops any manually picked range and reloads in month mode.
        if (eventType == EventType.EVENT_HANDLE_DOC) {
            monthQuery = true;
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            monthQuery = true;
            reloadData();
        }
    }

    @Override
    protected void onPrepareData() {
        if (pageInfo == null) return;
        // Each optional section appears when its count or money is non-zero, with null read as 0;
        // for example syCount 0 and syMoney 12.5 still show the deposit section.
        boolean existSy = NullSafe.doubleOrDefault(pageInfo.getSyCount(), 0) != 0 || NullSafe.doubleOrDefault(pageInfo.getSyMoney(), 0) != 0;
        boolean existTy = NullSafe.doubleOrDefault(pageInfo.getTyCount(), 0) != 0 || NullSafe.doubleOrDefault(pageInfo.getTyMoney(), 0) != 0;
        boolean existSz = NullSafe.doubleOrDefault(pageInfo.getSzMoney(), 0) != 0;
        boolean existExtra = NullSafe.doubleOrDefault(pageInfo.getExtraMoney(), 0) != 0;
        boolean existQk = NullSafe.doubleOrDefault(pageInfo.getQkMoney(), 0) != 0;
        binding.bottomStatLayout.recordCountTv.setText("单数:" + pageInfo.getRecordCount());
        // The weight shown combines the packed and unpacked sale weights.
        double weight = MoneyUtils.totalWeight(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        // Hidden sections contribute empty strings; the unpacked count is appended in parentheses
        // only when it is non-zero, the return-basket money is shown with its sign flipped, and
        // the grand total appears only when at least one optional section is present.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(new String[] {
                "单数: " + pageInfo.getRecordCount(),
                "数量: " + MoneyUtils.formatCount(pageInfo.getSaleCount())
                        + (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0) == 0 ? "" : "(" + MoneyUtils.formatCount(pageInfo.getUnpackSaleCount()) + ")"),
                "重量: " + MoneyUtils.formatCount(weight),
                "金额: " + MoneyUtils.formatMoney(pageInfo.getRealMoney()),
                existExtra ? CommonUtils.getExtraFeeName() + ": " + MoneyUtils.formatMoney(pageInfo.getExtraMoney()) : "",
                existSy ? "押筐: " + MoneyUtils.formatCount(pageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(pageInfo.getSyMoney()) : "",
                existTy ? "退筐: " + MoneyUtils.formatCount(pageInfo.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(pageInfo.getTyMoney())) : "",
                existSz ? "支出: " + MoneyUtils.formatMoney(pageInfo.getSzMoney()) : "",
                existQk ? "历史欠款: " + MoneyUtils.formatMoney(pageInfo.getQkMoney()) : "",
                existExtra || existSy || existTy || existSz || existQk
                        ? "总额: " + MoneyUtils.formatMoney(pageInfo.getTotalRealMoney()) : ""}));
        // Assumes pageInfo is a ReportQuery so that the server's date fields can be read.
        ReportQuery query = (ReportQuery) pageInfo;
        if (monthQuery) {
            // Each pair is copied only when both ends are non-null, so a half-filled response
            // leaves the previous range unchanged.
            if (query.getSt() != null && query.getEt() != null) {
                queryStartDate = query.getSt();
                queryEndDate = query.getEt();
            }
            if (query.getStartTime() != null && query.getEndTime() != null) {
                // Normalises the server times to whole days (start of the first day, end of the
                // last) before storing and displaying them.
                startDate = DateUtils.startOfDayString(DateUtils.parseDate(query.getStartTime()));
                endDate = DateUtils.endOfDayString(DateUtils.parseDate(query.getEndTime()));
                startDateView.setText(DateUtils.toDisplayDate(startDate));
                endDateView.setText(DateUtils.toDisplayDate(endDate));
            }
        }
    }

    @Override
    protected void onDateRangeSelected(int year, int month, int dayOfMonth, String startDate, String endDate) {
        // Leaves month mode so the picked range is sent as is and onPrepareData stops overwriting
        // it.
        monthQuery = false;
        super.onDateRangeSelected(year, month, dayOfMonth, startDate, endDate);
    }

    @Override
    protected void onMonthSelected(int year, int startMonth, int endMonth, View v) {
        // Picking a month also leaves server-range mode, so the chosen months are kept rather than
        // replaced by the server's range.
        monthQuery = false;
        super.onMonthSelected(year, startMonth, endMonth, v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen returning result code 113 restores month mode and reloads the list.
        if (resultCode == 113) {
            monthQuery = true;
            reloadData();
        }
    }

    @Override
    public void onSalesLoaded(List<SaleRecord> saleList, StockSummary query, double saleWeight) {
        // An empty result shows a "no data" message and prints nothing.
        if (saleList.isEmpty()) {
            onError2("暂无数据");
            return;
        }
        // The printout's time span runs from the first record's creation time to the last
        // record's, in list order.
        PrintManager.getInstance().printVipSales(vip, saleList, query, DateUtils.formatDateTime(saleList.get(0).getCreatedTime()),
                DateUtils.formatDateTime(saleList.get(saleList.size() - 1).getCreatedTime()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
