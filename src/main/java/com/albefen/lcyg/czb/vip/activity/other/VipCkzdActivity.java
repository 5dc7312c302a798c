/*
 * Shows a VIP's documents as a paged list, with a total, a statistics popup, printing and a month
 * query. initData registers with EventBus, prepares the month data, reads the Vip from the "VIP"
 * extra, builds a SaleDzPresenter2 and reloads. requestData sends extraKeyword (the id of the last
 * loaded document) as the cursor, together with the VIP id, the dates and isMonthQuery.
 * onPrepareData picks the total's label from the page summary. Printing either uses the loaded
 * list or has the presenter fetch the full set, and both paths end in onSalesLoaded; item taps
 * open a detail screen by bill type, and handled-document events reload.
 */
package com.albefen.lcyg.czb.vip.activity.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.basket.activity.doc.BasketDocNetDetailActivity;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import print.PrintManager;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdBinding;
import com.albefen.lcyg.czb.vip.presenter.SaleDzPresenter2;
import views.SaleListPrinter;
import com.albefen.lcyg.czb.sale.activity.doc.SaleDocNetDetailActivity;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.vip.activity.doc.VipHistoryDebtDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.activity.doc.VipSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.vip.adapter.VipCkzdAdapter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCkzdActivity extends SimpleListDataActivity<SaleRecord, VipCkzdAdapter, ActivityVipCkzdBinding> implements SaleListPrinter {

    private Vip vip;
    private SaleDzPresenter2 presenter;

    Drawable upArrow;
    Drawable downArrow;
    /**
     * Sent with each list request and each print load, and cleared as soon as a page arrives in
     * showSalesPage.
     */
    private boolean isMonthQuery = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_ckzd;
    }


    @Override
    protected void setupListeners() {
        setAdapter2(new VipCkzdAdapter(this, extraList));
        // A tap on an item's common_tv opens VipCkzdJsdjActivity with the item's SaleRecord as
        // "SALE", unless its QkPaidMoney is exactly zero, in which case nothing happens.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.common_tv) {
                DocItem item = (DocItem) extraList.get(position).getData();
                if (item.getQkPaidMoney().doubleValue() == 0.0) {
                    return;
                }
                SaleRecord sale = item.getSale();
                ActivityNavigator.start(this, VipCkzdJsdjActivity.class, new String[]{"SALE"}, new Object[]{sale}, false);
            }
        });
    }

    @Override
    protected void onPrepareData() {
        // Without a summary the total label keeps its previous text.
        if (pageInfo == null) return;
        boolean syIsEmpty = NumberUtils.toDouble(pageInfo.getSyCount(), 0D) == 0 && NumberUtils.toDouble(pageInfo.getSyMoney(), 0D) == 0;
        boolean tyIsEmpty = NumberUtils.toDouble(pageInfo.getTyCount(), 0D) == 0 && NumberUtils.toDouble(pageInfo.getTyMoney(), 0D) == 0;
        boolean szIsEmpty = NumberUtils.toDouble(pageInfo.getSzMoney(), 0D) == 0;
        boolean extraIsEmpty = NumberUtils.toDouble(pageInfo.getExtraMoney(), 0D) == 0;
        boolean isEmpty = NumberUtils.toDouble(pageInfo.getQkMoney(), 0D) == 0;
        // The first label with RealMoney is used only when all five checks are empty; any nonzero
        // value switches to the second label with TotalRealMoney. For example QkMoney 0 but
        // SyMoney 5 makes syIsEmpty false and selects TotalRealMoney.
        if (extraIsEmpty && syIsEmpty && tyIsEmpty && szIsEmpty && isEmpty) {
            TextColorHelper.setColorText(binding.totalMoneyTv, "金额: ", MoneyFormatter.format(pageInfo.getRealMoney()), R.color.colorRedDeep);
        } else {
            TextColorHelper.setColorText(binding.totalMoneyTv, "总额: ", MoneyFormatter.format(pageInfo.getTotalRealMoney()), R.color.colorRedDeep);
        }

    }

    @Override
    protected void requestData() {
        presenter.loadDzDetails(extraKeyword, vip.getId(), startDate, endDate, null, null, refreshing, isMonthQuery, loadingMore);
    }

    @Override
    protected void init() {
        super.init();
        upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_top, null);
        downArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_bottom, null);
        binding.titleBar.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.titleBar.monthQueryTv.setText("按月查询");
        // The title bar's right button runs showMonthPicker.
        binding.titleBar.monthQueryLayout.setOnClickListener(view -> showMonthPicker());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the Vip check, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        initYearMonthData();
        vip = (Vip) getIntent().getSerializableExtra("VIP");
        if (vip == null) {
            UnitHelper.handleMissingData(this);
            return;
        }
        presenter = new SaleDzPresenter2(this, this);
        reloadData();
    }

    @OnClick({R.id.total_money_tv, R.id.print_btn})
    public void onViewClicked(View view) {
        // ignore repeated fast clicks
        if (NoFastClickAspect.aspectOf().isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.total_money_tv:
                showStatistics();
                break;
            case R.id.print_btn:
                // Printing does nothing until a summary has arrived.
                if (pageInfo == null) break;
                // When fewer records are loaded than the summary counts, the presenter fetches all
                // sales for the range. For example 35 counted with 20 loaded triggers
                // loadVipSales, while 20 counted with 20 loaded prints the loaded list directly,
                // with par 0.
                if (pageInfo.getRecordCount() != dataList.size()) {
                    presenter.loadVipSales(vip.getId(), startDate, endDate, isMonthQuery);
                } else {
                    onSalesLoaded(dataList, pageInfo, 0);
                }
                break;
        }
    }

    private void showStatistics() {
        // The popup receives the current summary, the Vip and the dates under the VIP_CKZD
        // statistics type.
        DocStatisticsPopup.showWithExtra(this, binding.anchorView, pageInfo, vip, startDate, endDate, DocStatType.VIP_CKZD, new StatisticsCallback(this));
    }

    @Override
    public void showSalesPage(List<MultiItem> data, List<SaleRecord> list, StockSummary statistics) {
        super.showSalesPage(data, list, statistics);
        // Resetting after every page means a month query applies to one load only.
        isMonthQuery = false;
    }

    @Override
    public void onSalesLoaded(List<SaleRecord> list, StockSummary statistics, double par) {
        // An empty list shows a toast and prints nothing.
        if (list.isEmpty()) {
            showToast("暂无数据");
            return;
        }
        // The printed range comes from the created times of the first and the last record in the
        // list, not from the selected dates.
        PrintManager.getInstance().printVipCkzd(vip, list, statistics, DateFormatter.formatDateTime(list.get(0).getCreatedTime()), DateFormatter.formatDateTime(list.get(list.size() - 1).getCreatedTime()));
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions and items without DocItem are ignored.
        if (position < 0 || position >= extraList.size()) return;
        SaleRecord doc = null;
        MultiItem item = extraList.get(position);
        if (item.getData() instanceof DocItem) {
            doc = ((DocItem) item.getData()).getSale();
        }
        if (doc == null) return;
        // Same routing as in the bill list, but SKIP_MODE carries the ordinal of CKZD_TO_DETAIL;
        // unlisted types open nothing.
        switch (BillType.of(doc.getDocumentType())) {
            case SY:
            case TY:
                ActivityNavigator.start(this, BasketDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), DocDetailTarget.CKZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case XS:
            case XT:
                ActivityNavigator.start(this, SaleDocNetDetailActivity.class,
                        new String[]{"ID", "SKIP_MODE"},
                        new Object[]{doc.getId(), DocDetailTarget.CKZD_TO_DETAIL.ordinal()},
                        false);
                break;
            case HYJS:
            case HYTK:
            case HYCZ:
            case HYXDJS:
                ActivityNavigator.start(this, VipSettlementDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
            case HYQK:
                ActivityNavigator.start(this, VipHistoryDebtDocNetDetailActivity.class,
                        new String[]{"ID"},
                        new Object[]{doc.getId()},
                        false);
                break;
        }
    }

    /**
     * Here the paging cursor is the id of the last loaded document, stored in extraKeyword, not
     * a timestamp. It is null when nothing is loaded.
     */
    @Override
    protected void onDataChanged() {
        if (dataList.isEmpty()) {
            extraKeyword = null;
        } else {
            extraKeyword = dataList.get(dataList.size() - 1).getId();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, balancing the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        // A handled-document event refreshes the list, whether it arrives as a bare EventType or
        // inside a Result2.
        if (event == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        if (event.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }
}
