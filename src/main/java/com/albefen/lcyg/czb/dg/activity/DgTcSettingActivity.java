/*
 * Shows a horizontal strip of product types and, below it, a paged list of the products of the
 * selected type. The user can flip a product's enableDg flag or open a detail dialog for it. At
 * start the types load first; showProductTypes then picks the selected type (the saved one, or
 * else the first) and loads page 1 of its products, which arrive in showProducts and, for later
 * pages, in appendProducts. A pull refresh follows the same path, types first and then products.
 * The inherited fields page, refreshing and loadingMore carry paging state between the listeners
 * and the presenters, and typeSwitched tells showProducts to scroll back to the top.
 */
package com.albefen.lcyg.czb.dg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.enums.BillingCalcMode;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivityDgTcSettingBinding;
import com.albefen.lcyg.czb.dg.adapter.DgTcSettingAdapter;
import com.albefen.lcyg.czb.dg.fragment.DgTcSettingDialogFragment;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import app.presenter.ProductDgPresenter;
import app.presenter.ProductListPresenter;
import app.presenter.ProductTypePresenter;

import view.ProductDgView;
import view.ProductListView;
import view.ProductTypeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DgTcSettingActivity extends SimpleListDataBaseActivity<Product, DgTcSettingAdapter, ActivityDgTcSettingBinding>
		implements ProductListView, ProductTypeView, ProductDgView {
	/**
	 * Cleared and refilled in place, never replaced, so the list object handed to
	 * productTypeAdapter at setup is the same one that showProductTypes refills.
	 */
	private final List<ProductType> productTypes = new ArrayList<>();
	/**
	 * Filter id sent with every product load; it is null when no types are loaded.
	 */
	private String selectedTypeId;
	private CommonProductTypeAdapter productTypeAdapter;
	private ProductListPresenter productPresenter;
	private ProductTypePresenter productTypePresenter;
	private ProductDgPresenter dgPresenter;
	/**
	 * Set when the user taps a different type, so the next showProducts scrolls the product list
	 * to the top and then clears the flag.
	 */
	private boolean typeSwitched = false;
	private boolean pendingScroll = false;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_dg_tc_setting;
	}
	/**
	 * Linear scan that returns the position and type of the first id match. For types [A, B, C]
	 * and id "B" it returns index 1 with B. Objects.equals makes a null id match a type whose id
	 * is null. It returns null for an empty list or when nothing matches.
	 */
	private IndexedItem<ProductType> findProductTypeIndex(String typeId) {
		if (productTypes == null || productTypes.isEmpty()) return null;
		for (int i = 0; i < productTypes.size(); i++) {
			ProductType pt = productTypes.get(i);
			if (Objects.equals(pt.getId(), typeId)) {
				return new IndexedItem<>(i, pt);
			}
		}
		return null;
	}
	private void initProductTypeAdapter() {
		productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, selectedTypeId);
		productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
		productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
			ProductType pt = productTypes.get(position);
			// Tapping the type that is already selected does nothing, so it triggers no reload.
			if (TextUtils.equals(selectedTypeId, pt.getId())) return;
			binding.productTypeRecyclerView.smoothScrollToPosition(position);
			typeSwitched = true;
			selectedTypeId = pt.getId();
			productTypeAdapter.setSelectedId(selectedTypeId);
			productTypeAdapter.notifyDataSetChanged();
			// A new type starts again at its first page, and refreshing is cleared so this load
			// doesn't count as a pull refresh.
			page = 1;
			refreshing = false;
			loadProducts();
		});
	}
	private void loadProducts() {
		// Asks for 10 products per page. refreshing is cleared straight after, so only the request
		// started by a pull refresh carries it.
		productPresenter.loadProducts(page, 10, selectedTypeId, true, refreshing, loadingMore);
		refreshing = false;
	}
	private void loadProductTypes() {
		productTypePresenter.loadProductTypes(refreshing);
		refreshing = false;
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		// This is only a starting choice. showProductTypes replaces it with the first type
		// when no loaded type has this id.
		selectedTypeId = ConfigPrefs.getString("lastProductType");
		// The presenters must exist before loadProductTypes, because showProductTypes goes on to
		// call loadProducts with productPresenter.
		productPresenter = new ProductListPresenter(this, this);
		productTypePresenter = new ProductTypePresenter(this, this);
		dgPresenter = new ProductDgPresenter(this, this);

		//加载商品类型列表
		loadProductTypes();
	}
	@Override
	public void onDgSaved(Product createdP) {
		// Reloads from page 1 so the list shows the saved flag.
		page = 1;
		loadProducts();
	}
	@Override
	public void onTypeChanged(ProductType pt) {

	}
	@Override
	protected void setupListeners() {
		initProductTypeAdapter();
		setAdapter2(new DgTcSettingAdapter(this, dataList));
		adapter.setOnItemChildClickListener((adapter, view, position) -> {
			Product p = dataList.get(position);
			BillingCalcMode mode = BillingCalcMode.of(p.getDgType());
			// Products whose dgType maps to NONE can't be toggled.
			if (mode == BillingCalcMode.NONE){
				return;
			}
			// A null enableDg counts as false, so the first tap turns it on. The product is
			// changed locally before the save request.
			p.setEnableDg(!NullSafe.booleanOrDefault(p.getEnableDg(), false));
			dgPresenter.saveDgProduct(p);
		});
		adapter.setOnLoadMoreListener(() -> {
			// For example, with page at 2 this asks for page 3 with loadingMore set.
			loadingMore = true;
			page++;
			loadProducts();
		}, binding.recyclerView);
	}
	@Override
	public void showProducts(List<Product> data, StockSummary summary) {
		// 商品空白视图
		adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
		// Paging and list filling are done by the base class; onPrepareData then updates the count
		// label.
		super.showSzPage(data, summary);
		if (pendingScroll) {
			binding.recyclerView.smoothScrollToPosition(0);
			pendingScroll = false;
		}
		if (typeSwitched) {
			binding.recyclerView.smoothScrollToPosition(0);
			typeSwitched = false;
		}
	}
	@Override
	public void appendProducts(List<Product> data) {
		showSzList(data);
	}
	@Override
	protected void requestData() {

	}
	@Override
	protected void initRecyclerView(RecyclerView rv) {
		super.initRecyclerView(rv);
		// Lays the type strip out horizontally with the centring layout manager.
		binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		//监听商品类型列表滚动
		binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (lm == null) return;
				// When scrolling stops, the left hint is hidden only if item 0 is fully visible,
				// and the right hint only if the last item is. With 8 types, a last fully visible
				// position of 7 hides the right hint. If no item is fully visible, both calls
				// return NO_POSITION and both hints show.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int first = lm.findFirstCompletelyVisibleItemPosition();
					int last = lm.findLastCompletelyVisibleItemPosition();
					int total = lm.getItemCount();
					if (first == 0) {
						binding.dragLeftTv.setVisibility(View.GONE);
					} else {
						binding.dragLeftTv.setVisibility(View.VISIBLE);
					}
					if (last == total - 1) {
						binding.dragRightTv.setVisibility(View.GONE);
					} else {
						binding.dragRightTv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	@Override
	protected void initSwipeRefreshLayout(@NonNull SwipeRefreshLayout swipe) {
		super.initSwipeRefreshLayout(swipe);
		binding.pullToRefreshLayout.setOnRefreshListener(() -> {
			// Load-more is turned off during a pull refresh. The refresh reloads the types first,
			// and the products follow from showProductTypes.
			if (adapter != null) adapter.setEnableLoadMore(false);
			RefreshHelper.stopRefreshDefault(binding.pullToRefreshLayout);
			refreshing = true;
			loadProductTypes();
		});
	}
	@Override
	protected void getDetailData(int position) {
		// Closing the dialog reloads page 1, whether or not anything changed.
		DgTcSettingDialogFragment dialog = DgTcSettingDialogFragment.newInstance(dataList.get(position))
				.setOnDismissListener(dialog1 -> {
					//更新商品
					page = 1;
					loadProducts();
				});
		SafeDialogUtils.showActivityDialog(this, dialog);
	}
	@Override
	protected void onDataChanged() {

	}
	@Override
	protected void onPrepareData() {
		binding.totalCountTv.setText("商品: " + pageInfo.getRecordCount());
	}
	@Override
	public void showProductTypes(List<ProductType> data) {
		productTypes.clear();
		productTypes.addAll(data);
		// If the saved id isn't among the loaded types, the first type is used instead. For
		// example, a saved "T9" with types [T1, T2] selects T1 and scrolls to position 0.
		IndexedItem<ProductType> found = findProductTypeIndex(selectedTypeId);
		if (found == null) {
			selectedTypeId = productTypes.isEmpty() ? null : productTypes.get(0).getId();
		}
		binding.productTypeRecyclerView.smoothScrollToPosition(found == null ? 0 : found.getIndex());
		productTypeAdapter.setSelectedId(selectedTypeId);
		productTypeAdapter.notifyDataSetChanged();
		// The app bar is taken out, then put back at index 0 only when types exist and the first
		// child isn't already an AppBarLayout. With no types it stays removed.
		binding.coordinatorLayout.removeView(binding.appBarLayout);
		if (!productTypes.isEmpty()) {
			View first = binding.coordinatorLayout.getChildAt(0);
			if (first != null && !(first instanceof AppBarLayout)) {
				binding.coordinatorLayout.addView(binding.appBarLayout, 0);
			}
		}
		//加载商品列表
		if (!productTypes.isEmpty()) {
			page = 1;
			loadProducts();
		} else {
			// With no types no product load starts, so the refresh spinner is stopped here.
			binding.pullToRefreshLayout.setRefreshing(false);
		}
		post(() -> binding.productTypeRecyclerView.smoothScrollToPosition(found == null ? 0 : found.getIndex()));
	}
}
