/*
 * Shows a supplier's reconciliation statement: a paged list of that supplier's documents within a
 * date and time range, with a balance and totals bar and a print button. Each request sends
 * extraKeyword, which onDataChanged sets to the last loaded order's id, so the next page continues
 * from there. onPrepareData reads the page's ReportQuery summary; while resetQuery is true, the
 * server's range replaces the local one, and the balances and totals fill the bottom bar. Picking
 * a date range turns resetQuery off so the user's range is kept, while result code 113 or an
 * EVENT_HANDLE_DOC event turns it back on and reloads from page one. The EventBus registration
 * made in initData is removed in onDestroy.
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
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.ToastUtils;
import com.albefen.lcyg.czb.databinding.ActivitySupplierDzBinding;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierDzAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supplier.presenter.ReconciliationPresenter;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.fbj.R;

import print.PrintManager;
import view.ReconciliationView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应商对账
 */
public class SupplierDzActivity extends SimpleListDataActivity<SupplyOrder,
        SupplierDzAdapter, ActivitySupplierDzBinding> implements ReconciliationView {

    private ReconciliationPresenter presenter;
    private Supplier supplier;
    /**
     * True while the query range is taken from the server's response; false once the user picks a
     * range, and true again on any reload after a document change.
     */
    private boolean resetQuery = true;
    /**
     * Parsed from the summary's extra map; a value keeps its previous number when its key is
     * missing or cannot be parsed.
     */
    private double accountBalance, timeAccountBalance;

    /**
     * Time-of-day bounds copied from the summary's st and et fields and sent back with each
     * request.
     */
    private String startTimeText, endTimeText;

    @Override
    public void showReconciliation(List<SupplyOrder> billItems, StockSummary pageInfo, double lastMoney, double accountBalance, double timeAccountBalance) {
        // An empty list shows an error instead of printing; otherwise the printed span runs from
        // the first item's creation time to the last item's, in list order as given.
        if (billItems.isEmpty()) {
            onError2("暂无数据");
            return;
        }
        PrintManager.getInstance().printSupplierBill(supplier, billItems,
                pageInfo, lastMoney, accountBalance, timeAccountBalance, DateUtils.formatDateTime(billItems.get(0).getCreatedTime()),
                DateUtils.formatDateTime(billItems.get(billItems.size() - 1).getCreatedTime()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /*注册EventBus*/
        EventBus.getDefault().register(this);
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");
        presenter = new ReconciliationPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {
        // Paging cursor: the last loaded order's id, or null so the next request starts from the
        // beginning.
        if (dataList.isEmpty()) {
            extraKeyword = null;
        } else {
            extraKeyword = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    protected void setupListeners() {
        // The adapter shows extraList, the mixed row items, so getDetailData indexes extraList,
        // not dataList.
        setAdapter2(new SupplierDzAdapter(this, extraList));

    }

    @Override
    protected void requestData() {
        presenter.loadReconciliationItems(extraKeyword, supplier.getId(),
                startDate, endDate, startTimeText, endTimeText, refreshing, resetQuery, loadingMore);
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions, and rows whose data is not a DocItem carrying an order, do
        // nothing.
        if (position >= 0 && position < extraList.size()) {
            MultiItem item = extraList.get(position);
            SupplyOrder supply = null;
            if (item.getData() instanceof DocItem) {
                DocItem docItem = (DocItem) item.getData();
                supply = docItem.getSupply();
            }
            if (supply == null)
                return;

            // The document type selects the detail screen: JH and JT open
            // SupplyDocNetDetailActivity in DZ_TO_DETAIL mode, GSTK, GSYF, GSJS and GSXDJS open
            // the settlement detail, GSQK opens the history debt detail, GSSY and GSTY open the
            // basket detail in DZ_TO_DETAIL mode, and any other type does nothing.
            BillType billType = BillType.of(supply.getDocumentType());
            switch (billType) {
                case JH:
                case JT:
                    // 进货单单据明细
                    ActivityNavigator.startActivityWithExtras(this, SupplyDocNetDetailActivity.class, new String[]{"ID", "SKIP_MODE"},
                            new Object[]{supply.getId(), DetailTarget.DZ_TO_DETAIL.ordinal()}, false);
                    break;
                case GSTK:
                case GSYF:
                case GSJS:
                case GSXDJS:

                    ActivityNavigator.startActivityWithExtras(this, SupplierSettlementDocNetDetailActivity.class,
                            new String[]{"ID"}, new Object[]{supply.getId()}, false);
                    break;
                case GSQK:
                    ActivityNavigator.startActivityWithExtras(this, SupplierHistoryDebtDocNetDetailActivity.class,
                            new String[]{"ID"}, new Object[]{supply.getId()}, false);
                    break;
                case GSSY:
                case GSTY:
                    ActivityNavigator.startActivityWithExtras(this, SupplyBasketDocNetDetailActivity.class,
                            new String[]{"ID", "SKIP_MODE"}, new Object[]{supply.getId(), DetailTarget.DZ_TO_DETAIL.ordinal()}, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPrepareData() {
        // Nothing is updated until a summary has arrived; the summary is then read as a
        // ReportQuery.
        if (pageInfo == null)
            return;
        ReportQuery billPageInfo = (ReportQuery) pageInfo;
        // Only the first summary after a reset sets the range. Each pair (st/et and
        // startTime/endTime) is applied only when both ends are present; startDate becomes the
        // start of its day and endDate goes through formatEndDate.
        if (resetQuery) {
            if (null != billPageInfo.getSt() && null != billPageInfo.getEt()) {
                startTimeText = billPageInfo.getSt();
                endTimeText = billPageInfo.getEt();
            }
            if (null != billPageInfo.getStartTime() && null != billPageInfo.getEndTime()) {
                startDate = DateUtils.startOfDay(DateUtils.parseDate(billPageInfo.getStartTime()));
                endDate = DateUtils.formatEndDate(DateUtils.parseDate(billPageInfo.getEndTime()));
                startDateView.setText(DateUtils.formatDay(billPageInfo.getStartTime()));
                endDateView.setText(DateUtils.formatDay(billPageInfo.getEndTime()));
            }
        }
        if (null != billPageInfo.getOthers()) {
            if (null != billPageInfo.getOthers().get("accountBalance")) {
                try {
                    // Going through toString means both numbers and numeric strings parse; a
                    // failure shows "数据异常" and keeps the previous balance.
                    accountBalance = Double.parseDouble(billPageInfo.getOthers().get("accountBalance").toString());
                } catch (Exception e) {
                    ToastUtils.showShort("数据异常");
                }
            }
            if (null != billPageInfo.getOthers().get("timeAccountBalance")) {
                try {
                    timeAccountBalance = Double.parseDouble(billPageInfo.getOthers().get("timeAccountBalance").toString());
                } catch (Exception e) {
                    ToastUtils.showShort("数据异常");
                }
            }

        }
        /*移除数量、金额为0的单据情况*/
        boolean hasSyData = !((NullSafe.doubleOrDefault(billPageInfo.getSyCount(), 0d) == 0)
                && NullSafe.doubleOrDefault(billPageInfo.getSyMoney(), 0d) == 0);
        boolean hasTyData = !((NullSafe.doubleOrDefault(billPageInfo.getTyCount(), 0d) == 0)
                && NullSafe.doubleOrDefault(billPageInfo.getTyMoney(), 0d) == 0);
        binding.bottomStatLayout.debtTv.setText("欠款: " + MoneyUtils.formatMoney(accountBalance));
        // Hidden parts are passed as empty strings; "总额" appears only when at least one basket
        // part does, and the returned-basket money is shown negated.
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans("欠款: " + MoneyUtils.formatMoney(accountBalance),
                "单数: " + billPageInfo.getRecordCount(), "数量: " + MoneyUtils.formatNumber(billPageInfo.getSupplyCount()),
                "重量: " + MoneyUtils.formatNumber(billPageInfo.getSupplyWeight()), "金额: " + MoneyUtils.formatMoney(billPageInfo.getRealMoney()),
                hasSyData ? "押筐: " + MoneyUtils.formatNumber(billPageInfo.getSyCount()) + "/" + MoneyUtils.formatMoney(billPageInfo.getSyMoney()) : "",
                hasTyData ? "退筐: " + MoneyUtils.formatNumber(billPageInfo.getTyCount()) + "/" + MoneyUtils.formatMoney(-NullSafe.doubleOrZero(billPageInfo.getTyMoney())) : "",
                (hasSyData || hasTyData) ? "总额: " + MoneyUtils.formatMoney(billPageInfo.getTotalRealMoney()) : ""));
    }

    @Override
    protected void init() {
        super.init();
        binding.searchWithFilterLayout.printLayout.setVisibility(View.VISIBLE);
        binding.searchWithFilterLayout.printTv.setText("打印");
        // If fewer rows are loaded than the summary's record count, the full statement is
        // requested from the presenter instead of printing a partial list; for example, 50 of 120
        // loaded triggers loadReconciliation. Otherwise the loaded list prints with a last money
        // of 0.
        binding.searchWithFilterLayout.printLayout.setOnClickListener(e -> {
            if (pageInfo == null)
                return;
            if (pageInfo.getRecordCount() != dataList.size()) {
                presenter.loadReconciliation(supplier.getId(),
                        startDate, endDate, resetQuery);
                return;
            }
            showReconciliation(dataList, pageInfo, 0, accountBalance, timeAccountBalance);
        });
    }

    @Override
    protected void onDateRangeSelected(int type, int startIndex, int endIndex, String startText, String endText) {
        // Cleared before delegating, so the next summary does not replace the user's chosen range
        // with the server's.
        resetQuery = false;
        super.onDateRangeSelected(type, startIndex, endIndex, startText, endText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 113 from a child screen reloads from page one and again takes the range from
        // the server.
        if (resultCode == 113) {
            page = 1;
            resetQuery = true;
            reloadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // Another screen changed a document (the void screen posts this event), so the list
        // restarts at page one with the server's range.
        if (result.status == EventType.EVENT_HANDLE_DOC) {
            page = 1;
            resetQuery = true;
            reloadData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_dz;
    }

    @Override
    public void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary summary) {
        showSalesPage(items, orders, summary);
    }

    @Override
    public void showItemList(List<MultiItem> items, List<SupplyOrder> orders) {
        appendSales(items, orders);
    }
}
