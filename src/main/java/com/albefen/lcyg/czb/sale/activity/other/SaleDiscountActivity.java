/*
 * Shows a paged list of sale discount entries for a chosen date range, with a footer total and a
 * statistics popup. initData sets today's range, creates the presenter and loads page 1. The view
 * callbacks then fill the list: showData replaces the items and creates the adapter on first use,
 * and showSummaryList appends a later page. The pageIndex, refreshing and date fields are shared
 * by every load path. Pull-to-refresh and date changes reset pageIndex to 1, while the adapter's
 * load-more listener advances it.
 */
package com.albefen.lcyg.czb.sale.activity.other;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.support.util.DateFormatter;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.support.util.LoadingRefreshHelper;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.common.fragment.DateDialogFragment;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.recyclerview.RecyclerViewUtils;
import com.albefen.lcyg.czb.databinding.ActivitySaleDiscountBinding;
import com.albefen.lcyg.czb.mvp.presenter.SaleDiscountPresenter;
import com.albefen.lcyg.czb.sale.view.SaleDiscountView;
import com.albefen.lcyg.czb.sale.adapter.other.SaleDiscountAdapter;
import com.albefen.lcyg.czb.sale.popup.StatisticsPopupCallback;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SaleDiscountActivity extends BaseActivity<ActivitySaleDiscountBinding> implements SaleDiscountView {

    private String startDate;
    private String endDate;
    private DateDialogFragment dateDialog;
    private SaleDiscountPresenter presenter;
    private SaleDiscountAdapter adapter;
    private StockSummary summary;
    /**
     * Status filter sent with every load, fixed to the normal order status code as a string.
     */
    private String statusCode = String.valueOf(OrderStatus.NORMAL.code());
    /**
     * Page number is 1-based, so page 1 is the first page.
     */
    private int pageIndex = 1;
    /**
     * This list is never reassigned; showData clears and refills it and showSummaryList appends to
     * it before notifying the adapter.
     */
    private List<MultiItem> items = new ArrayList<>();

    /**
     * True only for loads started by pull-to-refresh. Date changes and load-more set it back to
     * false before loading.
     */
    private boolean refreshing = false;

    /**
     * The start and end date fields open the date dialog for that boundary, and the footer opens
     * the statistics popup.
     */
    @OnClick({R.id.time_start_tv, R.id.time_end_tv, R.id.bottom_layout})
    public void onViewClicked(View view) {
        // ignore repeated clicks
        if (NoFastClickAspect.aspectOf().isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.time_start_tv:
                showDateDialog(true);
                break;
            case R.id.time_end_tv:
                showDateDialog(false);
                break;
            case R.id.bottom_layout:
                // No summary has arrived yet, so there is nothing for the popup to show.
                if (summary == null)
                    return;
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.hasShadowBg(false);
                builder.atView(binding.bottomLayout);
                builder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
                builder.setPopupCallback(new StatisticsPopupCallback(this));
                // The popup receives the current summary and date range, so it reflects the most
                // recent load.
                BasePopupView popupView = new DocStatisticsPopup(this, summary, startDate, endDate, DocStatType.SALE_DISCOUNT);
                builder.asCustom(popupView);
                popupView.show();
                break;
        }
    }

    Drawable arrowTopDrawable;
    Drawable arrowBottomDrawable;

    @Override
    protected void init() {
        arrowTopDrawable = getResources().getDrawable(R.drawable.ic_arrow_top);
        arrowBottomDrawable = getResources().getDrawable(R.drawable.ic_arrow_bottom);

        LoadingRefreshHelper.setup(binding.pullToRefreshLayout);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is disabled first so a page request cannot start while the list restarts from
        // page 1.
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            LoadingRefreshHelper.startRefreshing(binding.pullToRefreshLayout);
            refreshing = true;
            pageIndex = 1;
            loadData();
        });
    }

    /**
     * The dialog is created once and then reused. Its callback is attached only at creation, and
     * later calls just pass the clicked boundary and the current range through setArgs.
     */
    private void showDateDialog(boolean start) {
        if (dateDialog == null) {
            dateDialog = DateDialogFragment.newInstance(start, startDate, endDate);
            // The callback receives both range ends, so one pick can update both labels. It then
            // restarts paging at page 1 and reloads.
            dateDialog.setOnDateSetCallback((year, month, day, start1, end) -> {
                binding.searchLayout.startTimeTv.setText(DateFormatter.toDisplayText(start1));
                binding.searchLayout.endTimeTv.setText(DateFormatter.toDisplayText(end));
                this.startDate = start1;
                this.endDate = end;
                this.pageIndex = 1;
                this.refreshing = false;
                loadData();
            });
        } else {
            dateDialog.setArgs(start, startDate, endDate);
        }
        SafeDialogUtils.showActivityDialog(this, dateDialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The default range is the start and end of the current day.
        Date date = new Date();
        startDate = DateFormatter.toStartTime(date);
        endDate = DateFormatter.toEndTime(date);
        binding.searchLayout.startTimeTv.setText(DateFormatter.toDisplayText(startDate));
        binding.searchLayout.endTimeTv.setText(DateFormatter.toDisplayText(endDate));
        presenter = new SaleDiscountPresenter(this, this);
        loadData();
    }

    /**
     * Requests 10 rows per page for the current status, the fixed document type string, the date
     * range and the refresh flag.
     */
    private void loadData() {
        presenter.loadDiscountList(
                pageIndex,
                10,
                statusCode,
                "XS,XT",
                startDate,
                endDate,
                refreshing
        );
    }

    /**
     * Stores the summary for the footer popup. A null summary shows a total of zero and leaves the
     * popup disabled.
     */
    private void showSummary(StockSummary summary) {
        this.summary = summary;
        if (summary != null) {
            TextColorHelper.setColoredValue(binding.totalMoneyTv, "\u6298\u8ba9: ", MoneyFormatter.format(summary.getPayDiscountMoney()), R.color.colorRedDeep);
        } else {
            TextColorHelper.setColoredValue(binding.totalMoneyTv, "\u6298\u8ba9: ", MoneyFormatter.format(0.0), R.color.colorRedDeep);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_discount;
    }

    /**
     * Replaces the whole list with the first page. The adapter is built on the first call, and its
     * load-more and item-click listeners are attached only then.
     */
    @Override
    public void showData(List<MultiItem> data, int pageIndex, StockSummary summary) {
        showSummary(summary);
        items.clear();
        items.addAll(data);
        if (adapter == null) {
            adapter = new SaleDiscountAdapter(items, this);
            adapter.bindToRecyclerView(binding.recyclerView);
            // Load-more requests the next page, for example page 2 after page 1, as a non-refresh
            // load.
            adapter.setOnLoadMoreListener(() -> {
                refreshing = false;
                this.pageIndex += 1;
                loadData();
            }, binding.recyclerView);
            adapter.setOnItemClickListener((a, v, position) -> getDetailData(position));
        } else {
            adapter.notifyDataSetChanged();
        }
        RecyclerViewUtils.finishLoadMore(adapter, pageIndex);
        // Stops the pull-to-refresh spinner once data is shown.
        binding.pullToRefreshLayout.setRefreshing(false);
    }

    /**
     * Appends a later page. This relies on showData having already created the adapter.
     */
    @Override
    public void showSummaryList(List<MultiItem> moreData, int pageIndex, StockSummary summary) {
        showSummary(summary);
        items.addAll(moreData);
        // A new page can start with a day header that the previous page already showed, so
        // repeated headers are removed before the list is redrawn.
        removeDuplicateHeaders();
        adapter.notifyDataSetChanged();
        RecyclerViewUtils.finishLoadMore(adapter, pageIndex);
    }

    /**
     * Walks the list while remembering the date of the last day header seen. Any header whose date
     * equals that one is removed, and non-header rows are skipped. For example, headers A, A, B
     * among rows leave A, B.
     */
    private void removeDuplicateHeaders() {
        Iterator<MultiItem> iterator = items.iterator();
        String date = "";
        while (iterator.hasNext()) {
            MultiItem next = iterator.next();
            if (next.getItemType() == MultiItem.DAY_TYPE) {
                String currentDate = (String) next.getData();
                if (date.equals(currentDate))
                    iterator.remove();
                date = currentDate;
            }
        }
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Day headers carry a String and are not clickable. A SaleRecord opens the detail screen with
     * its id under "ID", and any other data passes a null id.
     */
    private void getDetailData(int position) {
        // repeated-click guard; item clicks pass no view
        if (NoFastClickAspect.aspectOf().isFastClick(null))
            return;
        Object data = items.get(position).getData();
        if (data instanceof String)
            return;
        String docId = null;
        if (data instanceof SaleRecord) {
            SaleRecord doc = (SaleRecord) data;
            docId = doc.getId();
        }
        ActivityNavigator.start(this, SaleDiscountDetailActivity.class, new String[]{"ID"}, new Object[]{docId}, false);
    }
}
