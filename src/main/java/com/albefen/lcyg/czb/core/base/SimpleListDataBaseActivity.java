/*
 * Base for screens with a paged list, pull-to-refresh, load-more and an optional collapsible
 * totals bar. Subclasses supply requestData, and reloadData sets the page from the refreshing and
 * loadingMore flags before calling it. First-page results arrive through showSzPage or
 * showSalesPage, which replace dataList and extraList. Later pages arrive through showSzList or
 * appendSales, which append. Each of these collapses the bar and ends with onDataChanged. Failures
 * arrive through onTitleChanged, which rolls back a failed load-more page and switches the adapter
 * to an error or empty state.
 */
package com.albefen.lcyg.czb.core.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public abstract class SimpleListDataBaseActivity<T, AD extends ByBaseQuickAdapter, VD extends ViewDataBinding>
        extends BaseActivity<VD> {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected ViewGroup bottomLayout;
    protected TextView totalHeaderView;
    protected TextView totalContentView;
    protected ImageView statIcon;
    protected AD adapter;
    /**
     * Paging details from the last first page; once one is shown it is never null, because a
     * missing value is replaced by a new StockSummary.
     */
    protected StockSummary pageInfo;
    /**
     * 是否显示缺省图
     */
    protected boolean showEmptyView = true;
    /**
     * 是否显示加载状态和提示信息
     */
    protected boolean autoLoadEnabled = true;
    /**
     * 加载失败标记
     */
    protected boolean loadFailed = false;
    protected String keyword;
    protected String extraKeyword;
    /**
     * 刷新标记
     */
    protected boolean refreshing;
    /**
     * 加载更多标记
     */
    protected boolean loadingMore;
    /**
     * 加载页面数
     */
    protected int page = 1;
    /**
     * 数据列表
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * 辅助列表
     */
    protected List<MultiItem> extraList = new ArrayList<>();

    protected abstract void onDataChanged();

    /**
     * 加载数据
     */
    protected abstract void requestData();

    /**
     * 是否可以操作底部栏
     */
    protected boolean canToggleBottom() {
        return true;
    }

    /**
     * 展开或缩放底部栏
     */
    protected void setBottomExpanded(boolean expanded) {
        // Does nothing when the screen lacks the bar views, so subclasses without a bar can still
        // call it.
        if (totalContentView == null || statIcon == null) return;
        if (expanded) {
            totalContentView.setVisibility(View.VISIBLE);
            statIcon.setImageResource(R.drawable.ic_stat_collapse);
        } else {
            totalContentView.setVisibility(View.GONE);
            statIcon.setImageResource(R.drawable.ic_stat_expand);
        }
    }

    @Override
    protected void init() {
        initRecyclerView(findViewById(R.id.recycler_view));
        initSwipeRefreshLayout(findViewById(R.id.pull_to_refresh_layout));
        // 初始化底部状态栏
        initBottomLayout(findViewById(R.id.bottom_layout),
                findViewById(R.id.total_header_tv),
                findViewById(R.id.total_content_tv),
                findViewById(R.id.stat_iv));

        // Any scroll state change collapses the bar. The listener is added only when the bar and
        // its content view both exist.
        if (bottomLayout != null && totalContentView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    setBottomExpanded(false);
                }
            });
        }
        setupListeners();
    }

    protected abstract void setupListeners();

    protected void initRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void initSwipeRefreshLayout(@NonNull SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        RefreshHelper.styleRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off while page 1 is fetched again.
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            RefreshHelper.stopRefreshDefault(refreshLayout);
            // Setting refreshing and page first makes reloadData scroll to the top and request
            // page 1.
            refreshing = true;
            page = 1;
            reloadData();
        });
    }

    protected void initBottomLayout(ViewGroup bottomLayout, TextView headerView,
                                    TextView contentView, ImageView statIcon) {
        this.bottomLayout = bottomLayout;
        this.totalHeaderView = headerView;
        this.totalContentView = contentView;
        this.statIcon = statIcon;
        if (bottomLayout != null && contentView != null) {
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @NoFastClick
                @Override
                public void onClick(View v) {
                    if (!canToggleBottom()) return;
                    // Toggles from the current visibility: a hidden content view expands and a
                    // visible one collapses.
                    boolean shouldExpand = contentView.getVisibility() != View.VISIBLE;
                    setBottomExpanded(shouldExpand);
                }
            });
        }
    }

    protected void reloadData() {
        // Only an active load-more keeps the page number, and every other reload restarts at 1.
        // Example: load-more raises page from 2 to 3 and keeps it, while an error-view retry
        // resets it to 1 and scrolls to the top.
        if (!loadingMore) {
            page = 1;
        }
        if (page == 1 || refreshing) {
            recyclerView.scrollToPosition(0);
        }
        requestData();
        // Cleared right after requestData, so the flag affects only the request just made.
        refreshing = false;
    }

    @Override
    public void onItemAdded(ApiResponse response) {
        // Stops the pull-to-refresh spinner for any refused request.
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

    protected void setAdapter2(AD adapter) {
        // Shortcut for initAdapter with the empty view enabled.
        initAdapter(adapter, true);
    }

    public void showItems(List<MultiItem> items) {
        // Redraws the current lists after collapsing the bar and letting the subclass react
        // through onDataChanged.
        setBottomExpanded(false);
        onDataChanged();
        adapter.notifyDataSetChanged();
    }

    @NoFastClick
    protected abstract void getDetailData(int position);

    /**
     * 追加数据
     */
    public void showSzList(List<T> list) {
        loadingMore = false;
        // Appends to the rows already shown. updateLoadMore receives the size of this page, not
        // the total.
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMore(adapter, list.size());
        setBottomExpanded(false);
        onDataChanged();
    }

    /**
     * 显示首页数据
     *
     * @param list 数据
     * @param info 分页信息，为空时使用默认值
     */
    public void showSzPage(List<T> list, StockSummary info) {
        // A previous failure left the error view in place, so it is cleared first and the normal
        // empty view is put back when enabled.
        if (loadFailed) {
            adapter.clearEmptyView();
            loadFailed = false;
        }
        if (showEmptyView && adapter.getEmptyViewCount() == 0) {
            adapter.showDataEmptyView();
        }
        loadingMore = false;
        pageInfo = info != null ? info : new StockSummary();
        // onPrepareData runs before dataList is replaced, so it still sees the previous rows along
        // with the new pageInfo.
        onPrepareData();
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMore(adapter, list.size());
        refreshLayout.setRefreshing(false);
        // 缩起底部状态栏
        setBottomExpanded(false);
        onDataChanged();
    }

    /**
     * 追加数据及辅助列表
     */
    public void appendSales(List<MultiItem> extra, List<T> data) {
        loadingMore = false;
        dataList.addAll(data);
        // Rows and helper items are appended together, and the load-more count follows the rows
        // only.
        extraList.addAll(extra);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMore(adapter, data.size());
        setBottomExpanded(false);
        onDataChanged();
    }

    /**
     * 显示首页数据及辅助列表
     */
    public void showSalesPage(List<MultiItem> extra, List<T> data, StockSummary info) {
        // Same first-page sequence as showSzPage, with extraList replaced alongside dataList.
        if (loadFailed) {
            adapter.clearEmptyView();
            loadFailed = false;
        }
        if (showEmptyView && adapter.getEmptyViewCount() == 0) {
            adapter.showDataEmptyView();
        }
        loadingMore = false;
        pageInfo = info != null ? info : new StockSummary();
        onPrepareData();
        dataList.clear();
        dataList.addAll(data);
        extraList.clear();
        extraList.addAll(extra);
        adapter.notifyDataSetChanged();
        RecyclerViewHelper.updateLoadMore(adapter, data.size());
        refreshLayout.setRefreshing(false);
        setBottomExpanded(false);
        onDataChanged();
    }

    protected void beforeBindAdapter() {
    }

    protected abstract void onPrepareData();

    protected void initAdapter(AD adapter, boolean showEmpty) {
        this.showEmptyView = showEmpty;
        this.adapter = adapter;
        // The adapter is bound before the empty view and the listeners are attached, so
        // beforeBindAdapter runs with the adapter already bound.
        adapter.bindToRecyclerView(recyclerView);
        if (showEmpty) {
            this.adapter.showDataEmptyView();
        }
        beforeBindAdapter();

        this.adapter.setOnLoadMoreListener(() -> {
            // loadingMore and page change before reloadData, so it keeps the incremented page
            // instead of resetting to 1.
            loadingMore = true;
            page++;
            reloadData();
        }, recyclerView);

        // Tapping the empty or error view reloads from page 1, since loadingMore is normally false
        // at that point.
        this.adapter.setOnEmptyOrErrorClickListener(v -> reloadData());

        // Item taps pass the adapter position to getDetailData.
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> getDetailData(i));
    }

    @Override
    public void onMessage(String message) {
        showError(message);
    }

    @Override
    public void onRefresh() {
        // onRefresh, onClear and onError2 touch the loading dialog or the toast only while
        // autoLoadEnabled is set.
        if (autoLoadEnabled) {
            dismissLoading();
        }
    }

    @Override
    public void onClear() {
        if (autoLoadEnabled) {
            showLoadingDialog();
        }
    }

    @Override
    public void onError2(String message) {
        if (autoLoadEnabled) {
            showToast(message);
        }
    }

    @Override
    public void onTitleChanged(String errorMsg) {
        // Marks the failure so the next first-page result clears the error view before showing
        // rows.
        loadFailed = true;
        if (loadingMore) {
            // Rolls back the failed page: if page 3 fails it returns to 2, so the next load-more
            // asks for 3 again.
            page--;
            adapter.loadMoreFail();
        } else {
            // With no rows shown, the error view replaces the list. With rows already shown, they
            // stay and a toast reports the failure.
            if (dataList.isEmpty()) {
                adapter.showErrorView();
            } else {
                adapter.showDataEmptyView();
                onError2("加载失败，请检查网络");
            }
        }
        refreshLayout.setRefreshing(false);
        // Cleared on every failure, so the next reload starts from page 1.
        loadingMore = false;
    }
}
