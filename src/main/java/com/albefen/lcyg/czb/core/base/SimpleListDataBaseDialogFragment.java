/*
 * Base for dialog fragments that show a paged, pull-to-refresh list. initView wires the recycler
 * and refresh layout, then calls initData; a subclass binds its adapter through initAdapter or
 * bindAdapter and implements fetchData. Reloads restart at page 1 unless load-more has raised the
 * page first. Replies arrive through showPagedItems, which replaces items, or showItems, which
 * appends; a failed load lands in onTitleChanged, which rolls the page back.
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
public abstract class SimpleListDataBaseDialogFragment<T, AD extends ByBaseQuickAdapter, VD extends ViewDataBinding>
        extends BaseDialogFragment<VD> {
    /**
     * When false, onRefresh, onClear and onError2 skip the loading dialog and the toast.
     */
    protected boolean autoLoad = true;
    /**
     * Set by onTitleChanged so the next showPagedItems first clears the error view.
     */
    protected boolean loadFailed = false;
    protected boolean emptyViewEnabled = true;
    protected boolean refreshing;
    protected boolean loadingMore;
    /**
     * One-based page; load-more raises it before fetching, and a failed or refused load-more
     * lowers it again.
     */
    protected int page = 1;
    protected AD adapter;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected List<T> items = new ArrayList<>();
    protected List<MultiItem> extras = new ArrayList<>();
    protected StockSummary statistics;

    @Override
    protected void initView() {
        // The recycler view is stored before initData runs because bindAdapter binds the adapter
        // to it.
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
            this.adapter.showDataEmptyView();
        }
        onAdapterBound();
        // loadingMore is set before reloadData so the raised page is kept: page 2 becomes 3 and is
        // fetched without scrolling to the top.
        this.adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            reloadData();
        }, recyclerView);
        this.adapter.setOnEmptyOrErrorClickListener(pos -> reloadData());
        this.adapter.setOnItemClickListener((ad, v, pos) -> getDetailData(pos));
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
            // Load-more is turned off so no page append starts while page 1 reloads.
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
        // Any reload that is not a load-more, such as a click on the empty or error view, starts
        // over at page 1.
        if (!loadingMore) {
            page = 1;
        }
        if (page == 1 || refreshing) {
            recyclerView.scrollToPosition(0);
        }
        fetchData();
        // Cleared as soon as fetchData returns, so refreshing only affects the scroll above and
        // whatever fetchData reads at once.
        refreshing = false;
    }

    protected abstract void onStatisticsUpdated();

    protected abstract void fetchData();

    protected abstract void onDataLoaded();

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
        showError(response.getMessage());
    }

    @Override
    public void onItemRemoved(ApiResponse response) {
        showError(response.getMessage());
    }

    /**
     * 显示分页列表数据，此方法显示的列表会重置为第一页，提供另一个方法用于显示分页中的后续数据
     *
     * @param list 显示的列表数据
     */
    public void showPagedItems(List<T> list, StockSummary statistics) {
        // After a failure the error view is removed and the data empty view is restored if none is
        // set, so an empty result shows as empty and not as an error.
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
        // Null statistics become a new StockSummary, so onStatisticsUpdated does not read null
        // here.
        this.statistics = statistics == null ? new StockSummary() : statistics;
        onStatisticsUpdated();
    }

    /**
     * 添加分页的后续页数据，和另一个方法配合使用
     *
     * @param list 添加的后续页数据
     */
    public void showItems(List<T> list) {
        // Unlike showPagedItems, this leaves loadFailed, the refresh indicator and statistics
        // untouched.
        loadingMore = false;
        items.addAll(list);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMoreState(adapter, list.size());
        onDataLoaded();
    }

    @Override
    public void onMessage(String msg) {
        showError(msg);
    }

    @Override
    public void onError2(String msg) {
        if (autoLoad) {
            showToast(msg);
        }
    }

    @Override
    public void onTitleChanged(String err) {
        loadFailed = true;
        // A failed load-more only steps the page back and marks the footer failed; a failed load
        // with no items shows the error view; otherwise the empty view shows and onError2 raises a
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
