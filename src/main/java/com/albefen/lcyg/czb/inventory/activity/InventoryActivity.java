/*
 * Shows a paged stock list of products filtered by a horizontal bar of product types, plus a
 * collapsible stock summary. The ProductPresenter answers loadProductTypes with showProductTypes.
 * That call rebuilds the type lists, keeps or resets the selected type and requests page 1 of
 * products, which arrive through showSzPage. Picking a type, loading more and pulling to refresh
 * all go through the shared page, refreshing and selectedTypeId fields, so those must be set
 * before loadProducts or loadProductTypes runs.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.TextViewHelper;
import com.albefen.lcyg.czb.core.utils.WeightFormatter;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivityInventoryBinding;
import com.albefen.lcyg.czb.inventory.adapter.InventoryAdapter;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.presenter2.ProductPresenter;
import productview.ProductView;

public class InventoryActivity extends SimpleListDataBaseActivity<Product, InventoryAdapter, ActivityInventoryBinding> implements ProductView {

    private ProductPresenter presenter;
    /**
     * Kept in step with typeIds by index: showProductTypes refills both from the same list, so
     * position i in one matches position i in the other.
     */
    private List<ProductType> productTypes = new ArrayList<>();
    private List<String> typeIds = new ArrayList<>();
    private CommonProductTypeAdapter productTypeAdapter;
    /**
     * Null when no types are known; passed as the type filter on every product request.
     */
    private String selectedTypeId;
    /**
     * Set when the user picks a new type and cleared in showSzPage after the product list scrolls
     * back to its first row.
     */
    private boolean scrollToTopPending = false;

    private void initTypeAdapter() {
        // Selects the first known type id, or null when no types have arrived yet.
        selectedTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, selectedTypeId);
        productTypeAdapter.bindToRecyclerView(binding.typeRecyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType type = productTypes.get(position);
            // Tapping the already selected type does nothing, so no duplicate request is sent.
            if (TextUtils.equals(selectedTypeId, type.getId())) return;
            binding.typeRecyclerView.smoothScrollToPosition(position);
            scrollToTopPending = true;
            selectedTypeId = type.getId();
            productTypeAdapter.setSelectedId(selectedTypeId);
            productTypeAdapter.notifyDataSetChanged();
            page = 1;
            // A type switch is a fresh first-page load, not a pull-to-refresh, so the refresh flag
            // is cleared before the request.
            refreshing = false;
            loadProducts();
        });
    }

    private void loadProducts() {
        // Requests a fixed page size of 10 for the current page and selected type.
        presenter.loadProducts(page, 10, "", "", selectedTypeId, refreshing);
        // Clears the flag right after use, so only the first request after a pull-to-refresh
        // carries it.
        refreshing = false;
    }

    private void loadProductTypes() {
        presenter.loadProductTypes(refreshing);
        refreshing = false;
    }

    @Override
    protected void getDetailData(int id) {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new ProductPresenter(this, this);
        loadProductTypes();
    }

    @Override
    protected void setupListeners() {
        initTypeAdapter();
        setAdapter2(new InventoryAdapter(this, dataList));
        // The page number is raised before the request, so page 1 is followed by page 2, 3 and so
        // on.
        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            loadProducts();
        }, binding.productRecyclerView);
    }

    @Override
    public void showSzPage(List<Product> list, StockSummary summary) {
        super.showSzPage(list, summary);
        if (scrollToTopPending) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollToTopPending = false;
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        binding.typeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.typeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llm == null) return;
                // Arrows update only when scrolling stops. Example with 5 types all fully visible:
                // first is 0 and last is 4, which equals total minus 1, so both arrows hide. If no
                // item is completely visible, both positions are -1 and both arrows stay shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = llm.findFirstCompletelyVisibleItemPosition();
                    int last = llm.findLastCompletelyVisibleItemPosition();
                    int total = llm.getItemCount();
                    if (first == 0) {
                        binding.leftArrow.setVisibility(View.GONE);
                    } else {
                        binding.leftArrow.setVisibility(View.VISIBLE);
                    }
                    if (last == total - 1) {
                        binding.rightArrow.setVisibility(View.GONE);
                    } else {
                        binding.rightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state on the product list collapses the summary details.
                setBottomExpanded(false);
            }
        });
    }

    @Override
    protected void initSwipeRefreshLayout(@NonNull SwipeRefreshLayout swipeRefreshLayout) {
        super.initSwipeRefreshLayout(swipeRefreshLayout);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off while a refresh runs, so a page request cannot overlap the
            // reload.
            if (null != adapter) adapter.setEnableLoadMore(false);
            RefreshHelper.stopRefreshDefault(binding.swipeRefreshLayout);
            // The refresh reloads the types first. showProductTypes then reloads page 1 of
            // products, which carries this flag.
            refreshing = true;
            loadProductTypes();
        });
    }

    @Override
    protected boolean canToggleBottom() {
        // The summary can expand only when the current result has at least one record.
        return pageInfo.getRecordCount() != 0;
    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void onPrepareData() {
        binding.recordCountText.setText("商品:" + pageInfo.getRecordCount());
        // Joins the count, quantity, weight and money figures into one detail line.
        binding.statDetailText.setText(TextViewHelper.concatSpans(
                "商品:" + pageInfo.getRecordCount(),
                "数量:" + MoneyUtils.formatLong(pageInfo.getInventoryCount()),
                "重量:" + MoneyUtils.formatLong(pageInfo.getInventoryWeight()) + CommonUtils.getWeightUnit() +
                        (NullSafe.doubleOrZero(pageInfo.getInventoryWeight()) != 0.0 ? "/" + WeightFormatter.format(pageInfo.getInventoryWeight()) : ""),
                "金额:" + new DecimalFormat("0.000").format(NullSafe.doubleOrZero(pageInfo.getInventoryMoney()))
        ));
    }

    @Override
    protected void init() {
        super.init();
        binding.statToggle.setOnClickListener(new SummaryToggleListener(this));

        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Pull-to-refresh works only while the app bar is fully expanded (offset 0).
            // Collapsing gives negative offsets, which turns it off so the pull does not clash
            // with collapsing the bar.
            if (verticalOffset >= 0) {
                binding.swipeRefreshLayout.setEnabled(true);
            } else {
                binding.swipeRefreshLayout.setEnabled(false);
            }
        });
    }

    @Override
    protected void setBottomExpanded(boolean expand) {
        // Expanding shows the detail line with the collapse icon; collapsing hides it and shows
        // the expand icon.
        if (expand) {
            binding.statDetailText.setVisibility(View.VISIBLE);
            binding.statToggleIcon.setImageResource(R.drawable.ic_stat_collapse);
        } else {
            binding.statDetailText.setVisibility(View.GONE);
            binding.statToggleIcon.setImageResource(R.drawable.ic_stat_expand);
        }
    }

    @Override
    public void showProductTypes(List<ProductType> list) {
        typeIds.clear();
        for (ProductType pt : list) {
            typeIds.add(pt.getId());
        }
        productTypes.clear();
        productTypes.addAll(list);
        // Keeps the current selection if its id is still present. Example: if the selected id is
        // now at index 2, position is 2. If it has gone, indexOf gives -1 and the first id is
        // chosen at position 0, or null when the list is empty.
        int position = typeIds.indexOf(selectedTypeId);
        if (position == -1) {
            selectedTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
            position = 0;
        }
        binding.typeRecyclerView.smoothScrollToPosition(position);
        productTypeAdapter.setSelectedId(selectedTypeId);
        productTypeAdapter.notifyDataSetChanged();
        // The type bar is only shown when there are product types
        binding.contentLayout.removeView(binding.appBarLayout);
        // The bar is removed first and added back at index 0 only when types exist and no
        // AppBarLayout is already first, so it is never added twice.
        if (!productTypes.isEmpty()) {
            View firstChild = binding.contentLayout.getChildAt(0);
            if (firstChild != null && !(firstChild instanceof AppBarLayout)) {
                binding.contentLayout.addView(binding.appBarLayout, 0);
            }
        }
        // With no types, no product request is made and only the refresh spinner is stopped.
        if (!productTypes.isEmpty()) {
            page = 1;
            loadProducts();
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
