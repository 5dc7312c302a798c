/*
 * Base for fragments that show a paged, pull-to-refresh list, optionally with a second list of
 * extras. prepareView wires the recycler and refresh layout, then calls initData; a subclass binds
 * its adapter through initAdapter or bindAdapter and implements fetchData. Reloads restart at page
 * 1 unless load-more has raised the page. Replies arrive through showListData or showSalesPage,
 * which replace the lists, or through appendListData or appendSales, which add to them; failures
 * go to onTitleChanged, and messages are shown as toasts.
 */
package com.albefen.lcyg.czb.core.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albefen.lcyg.czb.common.bean.MultiItem;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerViewHelper;

@SuppressWarnings("rawtypes")
public abstract class SimpleListDataBaseFragment<T, AD extends ByBaseQuickAdapter, VD extends ViewDataBinding>
        extends BaseFragment<VD> {
    /**
     * When false, onRefresh, onClear and onError2 skip the loading dialog and the failure toast.
     */
    protected boolean autoLoad = true;
    /**
     * Set on failure; the next showListData or showSalesPage clears the error view and resets this
     * flag.
     */
    protected boolean loadFailed = false;
    protected boolean emptyViewEnabled = true;
    protected boolean refreshing;
    protected boolean loadingMore;
    protected String pageTitle;
    /**
     * One-based page; load-more raises it before the fetch, and it is lowered again when that
     * load-more fails or is refused.
     */
    protected int page = 1;
    protected AD adapter;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected List<T> items = new ArrayList<>();
    /**
     * Kept beside items: showSalesPage replaces both lists and appendSales adds to both.
     */
    protected List<MultiItem> extras = new ArrayList<>();
    protected StockSummary statistics;

    @Override
    protected void prepareView() {
        // initRecyclerView must run before initData because bindAdapter binds to the stored
        // recycler view.
        initRecyclerView(rootView.findViewById(R.id.recycler_view));
        initSwipeRefresh(rootView.findViewById(R.id.pull_to_refresh_layout));
        initData();
    }

    protected void initAdapter(AD adapter) {
        bindAdapter(adapter, true);
    }

    protected void bindAdapter(AD adapter, boolean emptyViewEnabled) {
        this.emptyViewEnabled = emptyViewEnabled;
        this.adapter = adapter;
        adapter.bindToRecyclerView(recyclerView);
        if (emptyViewEnabled) {
            adapter.showDataEmptyView();
        }
        onAdapterBound();
        // loadingMore is set first so reloadData keeps the raised page; for example, page 1
        // becomes 2 and is fetched without scrolling back to the top.
        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            reloadData();
        }, recyclerView);
        adapter.setOnEmptyOrErrorClickListener(pos -> reloadData());
        adapter.setOnItemClickListener((ad, v, pos) -> getDetailData(pos));
    }

    protected void onAdapterBound() {

    }

    protected void initRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
    }

    protected void initSwipeRefresh(@NonNull SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        RefreshHelper.styleRefreshLayout(this.refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            // The adapter may not be bound yet; when it is, load-more is turned off while page 1
            // reloads.
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            RefreshHelper.stopRefreshDefault(refreshLayout);
            refreshing = true;
            page = 1;
            reloadData();
        });
    }

    protected void reloadData() {
        // Every reload that is not a load-more, including a tap on the empty or error view,
        // fetches page 1 again.
        if (!loadingMore) {
            page = 1;
        }
        if (page == 1 || refreshing) {
            recyclerView.scrollToPosition(0);
        }
        fetchData();
        // Reset right after fetchData returns, so refreshing only affects the scroll check above
        // and anything fetchData reads at once.
        refreshing = false;
    }

    protected abstract void onStatisticsUpdated();

    protected abstract void fetchData();

    protected abstract void onDataLoaded();

    /**
     * Hook run by appendSales after the new extras are added and before the adapter is notified.
     */
    protected void onExtrasAppended() {

    }

    @NoFastClick
    protected abstract void getDetailData(int pos);

    protected abstract void initData();

    @Override
    public void onRefresh() {
        if (autoLoad) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClear() {
        if (autoLoad) {
            showLoading();
        }
    }

    @Override
    public void onItemAdded(ApiResponse response) {
        refreshLayout.setRefreshing(false);
        // A refused load-more page ends as a failed one does in onTitleChanged, so the footer
        // offers a retry and the next reload starts from page 1.
        if (loadingMore) {
            page--;
            adapter.loadMoreFail();
            loadingMore = false;
        }
        showToast(response.getMessage());
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        showToast(response.getMessage());
    }

    /**
     * 显示分页列表数据，此方法显示的列表会重置为第一页，提供另一个方法用于显示分页中的后续数据
     *
     * @param list 显示的列表数据
     */
    public void showListData(List<T> list, StockSummary statistics) {
        // Clearing the error view and then restoring the data empty view if none is set makes an
        // empty result after a failure show as empty.
        if (loadFailed) {
            adapter.clearEmptyView();
            loadFailed = false;
        }
        if (emptyViewEnabled) {
            if (adapter.getEmptyViewCount() == 0) {
                adapter.showDataEmptyView();
            }
        }
        loadingMore = false;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMoreState(adapter, list.size());
        refreshLayout.setRefreshing(false);
        onDataLoaded();
        // Null statistics become a new StockSummary, so the field is not null when
        // onStatisticsUpdated runs.
        this.statistics = statistics == null ? new StockSummary() : statistics;
        onStatisticsUpdated();
    }

    /**
     * 添加分页的后续页数据，和另一个方法配合使用
     *
     * @param list 添加的后续页数据
     */
    public void appendListData(List<T> list) {
        // Appends only; loadFailed, the refresh indicator and statistics are left as they were.
        loadingMore = false;
        items.addAll(list);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMoreState(adapter, list.size());
        onDataLoaded();
    }

    /**
     * 显示分页列表数据，此方法显示的列表会重置为第一页，提供另一个方法用于显示分页中的后续数据
     *
     * @param list 显示的列表数据
     */
    public void showSalesPage(List<MultiItem> extras, List<T> list, StockSummary statistics) {
        if (loadFailed) {
            adapter.clearEmptyView();
            loadFailed = false;
        }
        if (emptyViewEnabled) {
            if (adapter.getEmptyViewCount() == 0) {
                adapter.showDataEmptyView();
            }
        }
        loadingMore = false;
        items.clear();
        items.addAll(list);
        this.extras.clear();
        this.extras.addAll(extras);
        adapter.notifyDataSetChanged();
        // Only list.size() is passed, so the number of extras does not affect the load-more state.
        RecyclerViewHelper.updateLoadMoreState(adapter, list.size());
        refreshLayout.setRefreshing(false);
        onDataLoaded();
        this.statistics = statistics == null ? new StockSummary() : statistics;
        onStatisticsUpdated();
    }

    /**
     * 添加分页的后续页数据，和另一个方法配合使用
     *
     * @param list 添加的后续页数据
     */
    public void appendSales(List<MultiItem> extras, List<T> list) {
        loadingMore = false;
        items.addAll(list);
        // Extras are added before onExtrasAppended and the notify, so both the hook and the
        // adapter see the full lists.
        this.extras.addAll(extras);
        onExtrasAppended();
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMoreState(adapter, list.size());
        onDataLoaded();
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onError2(String msg) {
        if (autoLoad) {
            showToastMessage(msg);
        }
    }

    @Override
    public void onTitleChanged(String err) {
        loadFailed = true;
        // Three outcomes: a failed load-more steps the page back and marks the footer failed; with
        // no items the error view shows; otherwise the empty view shows and onError2 raises a
        // failure toast.
        if (loadingMore) {
            page--;
            adapter.loadMoreFail();
        } else if (items.isEmpty()) {
            adapter.showErrorView();
        } else {
            adapter.showDataEmptyView();
            onError2("加载失败，请检查网络");
        }
        refreshLayout.setRefreshing(false);
        loadingMore = false;
    }
}
