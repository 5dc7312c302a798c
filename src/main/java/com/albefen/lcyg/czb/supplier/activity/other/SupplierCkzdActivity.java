/*
 * Paged supplier statement screen. It reads the supplier from the intent, asks
 * SupplierStatementPresenter for pages of supply orders between startDate and endDate, and gets
 * results back through the ListQueryCallback methods. onDataChanged turns the last loaded order id
 * into the cursor that requestData sends with the next load. Tapping a row opens a detail screen
 * chosen by document type, and tapping a row's amount opens a settlement screen. The print button
 * either prints the loaded orders or first asks the presenter for the whole statement, and
 * EventBus messages about handled documents trigger a reload.
 */
package com.albefen.lcyg.czb.supplier.activity.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import butterknife.OnClick;

import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import print.PrintManager;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.support.util.UnitHelper;
import com.albefen.lcyg.czb.common.bean.DocItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.databinding.ActivityVipCkzdBinding;
import com.albefen.lcyg.czb.supplier.presenter.SupplierStatementPresenter;
import view.ListQueryCallback;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supplier.activity.doc.SupplierSettlementDocNetDetailActivity;
import com.albefen.lcyg.czb.supplier.adapter.SupplierCkzdAdapter;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetDetailActivity;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplierCkzdActivity extends SimpleListDataActivity<SupplyOrder, SupplierCkzdAdapter, ActivityVipCkzdBinding> implements ListQueryCallback {
    private Supplier supplier;
    private SupplierStatementPresenter presenter;
    Drawable arrowUpDrawable;
    Drawable arrowDownDrawable;

    /**
     * Passed unchanged to both presenter calls; nothing in this class changes it.
     */
    private boolean printFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_ckzd;
    }

    @Override
    protected void init() {
        super.init();
        //初始化图标
        arrowUpDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_top, null);
        arrowDownDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_bottom, null);

        // Shows the title bar's month query entry, and a tap on it opens the month picker.
        binding.titleBar.monthQueryLayout.setVisibility(View.VISIBLE);
        binding.titleBar.monthQueryTv.setText("按月查询");
        binding.titleBar.monthQueryLayout.setOnClickListener(btn->showMonthPicker());
    }

    @Override
    protected void setupListeners() {
        // 设置适配器
        setAdapter2(new SupplierCkzdAdapter(this, extraList));
        // Only taps on a row's common_tv react. The row data is cast to DocItem, so every row in
        // extraList is expected to carry one.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() != R.id.common_tv) return;
            DocItem docItemData = (DocItem) extraList.get(position).getData();
            // 金额为0：不可点击
            if(docItemData.getQkPaidMoney().doubleValue() == 0d){
                return;
            }
            SupplyOrder doc = docItemData.getSupply();
            String[] keys = new String[]{"SUPPLY"};
            ActivityNavigator.navigate(this, SupplierCkzdJsdjActivity.class, keys, new Object[]{doc}, false);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registering before the supplier check keeps onDestroy's unregister matched, even when
        // the screen stops early.
        EventBus.getDefault().register(this);
        initYearMonthData();
        supplier = (Supplier) getIntent().getSerializableExtra("SUPPLIER");

        // Without a supplier the presenter is never created and no load starts.
        if(supplier == null){
            UnitHelper.showError(this);
            return ;
        }
        presenter = new SupplierStatementPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both subscribers reload on EVENT_HANDLE_DOC: this one receives the bare enum, and the other
     * receives a Result2 whose status carries it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType event) {
        if(event == EventType.EVENT_HANDLE_DOC){
            reloadData();
        }
    }

    @Override
    protected void getDetailData(int itemPosition) {
        // Out-of-range positions are ignored, and so are rows without a DocItem or a supply order.
        if(itemPosition < 0 || itemPosition >= extraList.size()) return;
        MultiItem item = extraList.get(itemPosition);
        SupplyOrder doc = item.getData() instanceof DocItem ? ((DocItem) item.getData()).getSupply() : null;
        if(doc == null) return;

        String[] keys;
        BillType docType = BillType.of(doc.getDocumentType());
        // JH and JT open the supply document detail with the CKZD_TO_DETAIL ordinal as SKIP_MODE.
        // The four GS types open the settlement detail with only the ID. Any other type opens
        // nothing.
        switch (docType){
            case JH:
            case JT:
                keys = new String[]{"ID", "SKIP_MODE"};
                ActivityNavigator.navigate(this, SupplyDocNetDetailActivity.class, keys,
                        new Object[]{doc.getId(), DetailTarget.CKZD_TO_DETAIL.ordinal()}, false);
                break;
            case GSTK:
            case GSYF:
            case GSJS:
            case GSXDJS:
                keys = new String[]{"ID"};
                ActivityNavigator.navigate(this, SupplierSettlementDocNetDetailActivity.class, keys,
                        new Object[]{doc.getId()}, false);
                break;
        }
    }

    /**
     * 展示统计信息
     */
    private void showStatistics() {
        // Hands over the current pageInfo, the supplier and the date range, plus a listener built
        // on this activity.
        DocStatisticsPopup.showWithExtra(this, binding.rootLayout,
                pageInfo, supplier, startDate, endDate, DocStatType.SUPPLIER_CKZD, new SupplierCkzdStatisticsListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        if(event.status == EventType.EVENT_HANDLE_DOC){
            reloadData();
        }
    }

    @Override
    protected void onPrepareData() {
        // Shows the label followed by pageInfo's real money, formatted and drawn in colorRedDeep.
        TextColorHelper.setColoredText(
                binding.totalMoneyTv,
                "金额: ",
                MoneyFormatter.format(pageInfo.getRealMoney()),
                R.color.colorRedDeep
        );
    }

    @Override
    protected void requestData() {
        // The cursor set in onDataChanged goes first. The two null arguments are passed as they
        // are, and refreshing and loadingMore come from the base class state.
        presenter.loadDetail(extraKeyword, supplier.getId(), startDate, endDate, null, null, refreshing, printFlag, loadingMore);
    }

    @Override
    protected void onDataChanged() {
        // extraKeyword is the paging cursor for requestData. Null restarts from the first page.
        if(dataList.isEmpty()){
            extraKeyword = null;
        }
        else {
            extraKeyword = dataList.get(dataList.size() - 1).getId();
        }
    }

    @OnClick({R.id.total_money_tv, R.id.print_btn})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before either branch runs.
        if (NoFastClickAspect.getInstance().isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.total_money_tv:
                // 统计信息
                showStatistics();
                break;

            case R.id.print_btn:
                // If the reported record count exceeds the loaded list, for example 45 against 20,
                // the full statement is requested instead of printing. When the two match, say 20
                // and 20, the loaded list prints at once with a zero opening balance.
                if (pageInfo.getRecordCount() != dataList.size()) {
                    // 未加载所有数据，重新加载
                    presenter.loadStatement(supplier.getId(), startDate,
                            endDate, printFlag);
                }
                else {
                    // 打印单据
                    showOrdersWithTotal(dataList, pageInfo, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrdersWithTotal(List<SupplyOrder> docs, StockSummary statistics, double openingBalance) {
        // Empty lists only show a tip. The openingBalance argument is never used.
        if(docs.isEmpty()){
           showToast("暂无数据");
           return;
        }
        // The printed period runs from the first order's creation time to the last order's, so it
        // depends on the order of the list.
        PrintManager.getInstance().printDocuments(
                supplier,
                docs,
                statistics,
                DateFormatter.format(docs.get(0).getCreatedTime()),
                DateFormatter.format(docs.get(docs.size() - 1).getCreatedTime())
        );
    }

    @Override
    public void showItems(List<MultiItem> items, List<SupplyOrder> orders, StockSummary summary) {
        // Presenter callbacks go to the base class: showItems calls showSalesPage with the
        // summary, and showItemList calls appendSales without one.
        showSalesPage(items, orders, summary);
    }

    @Override
    public void showItemList(List<MultiItem> items, List<SupplyOrder> orders) {
        appendSales(items, orders);
    }
}
