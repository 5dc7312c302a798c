/*
 * Pages through the sale records of one product, the ID extra, within a start and end time taken
 * from the launching intent, and shows count, quantity, weight and money totals in a bottom bar. A
 * tap on a row opens that sale's detail screen. The toolbar end button prints the records, loading
 * the full list through the presenter first when only some pages are loaded. A registered EventBus
 * subscriber reloads the list when a document-handled event arrives, and onDestroy unregisters it.
 */
package com.albefen.lcyg.czb.sale.activity.doc;

import android.os.Bundle;
import android.text.TextUtils;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.core.base.SimpleListDataActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.databinding.ActivitySaleProductDocNetBinding;
import com.albefen.lcyg.czb.sale.adapter.doc.SaleProductDocNetAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.presenter.ProductSalesPresenter;
import com.albefen.lcyg.fbj.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.SaleProductDocView;
import print.PrintManager;

/**
 * description : 商品零售明细界面
 */
public class SaleProductDocNetActivity extends SimpleListDataActivity<SaleRecord, SaleProductDocNetAdapter, ActivitySaleProductDocNetBinding> implements SaleProductDocView {

    /**
     * 商品ID
     */
    private String docId;

    private ProductSalesPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_product_doc_net;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration comes first, so the subscriber is registered even when the early return
        // below is taken; onDestroy unregisters it in both cases.
        EventBus.getDefault().register(this);

        docId = getIntent().getStringExtra("ID");

        // Without an ID the error dialog shows and no presenter is created, so no load starts.
        if (TextUtils.isEmpty(docId)) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        startDate = getIntent().getStringExtra("START_TIME");
        endDate = getIntent().getStringExtra("END_TIME");

        binding.searchWithFilterLayout.startTimeTv.setText(DateUtils.toShowDate(startDate));
        binding.searchWithFilterLayout.endTimeTv.setText(DateUtils.toShowDate(endDate));

        presenter = new ProductSalesPresenter(this, this);
        reloadData();
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void setupListeners() {
        setAdapter2(new SaleProductDocNetAdapter(this, extraList));
    }

    @Override
    public void onSalesLoaded(List<SaleRecord> sales, StockSummary summary) {
        // An empty result shows a message and prints nothing.
        if (sales.isEmpty()) {
            onError2("暂无数据");
            return;
        }

        // The creation time of the last record goes in as the first date and that of the first
        // record as the second.
        PrintManager.getInstance().printSaleDocs(sales, summary,
                DateUtils.toFullDate(sales.get(sales.size() - 1).getCreatedTime()),
                DateUtils.toFullDate(sales.get(0).getCreatedTime()));
    }

    @Override
    protected void requestData() {
        presenter.loadProductSalesPage(
                page,
                docId,
                startDate,
                endDate,
                refreshing,
                loadingMore
        );
    }

    @Override
    protected void getDetailData(int position) {
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= extraList.size()) {
            return;
        }
        MultiItem multiItem = extraList.get(position);
        String saleId = null;
        // A row can hold a whole sale record, whose own id is used, or a sale detail, whose saleId
        // points to its parent sale; any other row opens nothing.
        if (multiItem.getData() instanceof SaleRecord) {
            saleId = ((SaleRecord) multiItem.getData()).getId();
        } else if (multiItem.getData() instanceof SaleDetail) {
            saleId = ((SaleDetail) multiItem.getData()).getSaleId();
        }

        if (saleId == null) {
            return;
        }

        ActivityNavigator.startActivityWithExtras(
                this,
                SaleDocNetDetailActivity.class,
                new String[]{"ID", "SKIP_MODE"},
                new Object[]{saleId, DocDetailTarget.SALE_SUMMARY_TO_DETAIL.ordinal()},
                false
        );
    }

    @Override
    protected void onPrepareData() {
        binding.bottomStatLayout.recordCountTv.setText("单数"+":" + pageInfo.getRecordCount());
        // Displayed weight is the packed sale weight plus the unpacked sale weight, summed with
        // MoneyUtils.
        double realAmount = MoneyUtils.add(pageInfo.getSaleWeight(), pageInfo.getUnpackSaleWeight());
        binding.bottomStatLayout.summaryTv.setText(TextViewHelper.concatSpans(
                "单数" + ": " + pageInfo.getRecordCount(),
                "数量" + ": " + MoneyUtils.format(pageInfo.getSaleCount()) +
                        (NullSafe.doubleOrDefault(pageInfo.getUnpackSaleCount(), 0D) == 0 ? "" : "(" + MoneyUtils.format(pageInfo.getUnpackSaleCount()) + ")"),
                "重量" + ": " + MoneyUtils.format(realAmount),
                "金额" + ": " + MoneyUtils.formatMoney(pageInfo.getRealMoney())
        ));
    }

    @Override
    protected void init() {
        super.init();
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);
        binding.toolbar.setTitleEndTvClick(v -> {
            // Does nothing until a first page has produced pageInfo.
            if (pageInfo == null) return;
            // When fewer rows are loaded than the server reports, the presenter is asked for the
            // full record list; otherwise the loaded rows are printed at once, with pageInfo
            // passed as the summary.
            if (pageInfo.getRecordCount() != dataList.size()) {
                presenter.loadProductSales(docId, startDate, endDate);
            } else {
                onSalesLoaded(dataList, pageInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 msg) {
        // Only EVENT_HANDLE_DOC triggers a reload; other event types are ignored.
        if (msg.status == EventType.EVENT_HANDLE_DOC) {
            reloadData();
        }
    }
}
