/*
 * Shows the Wm product list: a horizontal strip of product types above a paged list of products of
 * the selected type, with per-product enable and hide toggles, a price dialog and a tenant-wide
 * ALLOW_WM_XD switch. Loading runs in a fixed chain: refreshProducts asks the type presenter for
 * types, showProductTypes picks the selected type and calls loadProducts, and the list presenter
 * answers through showPagedProducts. The inherited fields page, refreshing and loadingMore are
 * shared by every load path, while selectedTypeId and searchKeyword filter each request. Header
 * clicks pass through NoFastClickAspect by way of WmProductClickClosure before
 * onViewClicked_aroundBody0 handles them.
 */
package com.albefen.lcyg.czb.product.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.CommonNotesDialogFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.base.SimpleListDataBaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.ui.EmptyViewBuilder;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.RefreshHelper;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivityWmProductBinding;
import com.albefen.lcyg.czb.product.adapter.WmProductAdapter;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.product.fragment.WmProductPriceDialogFragment;
import com.albefen.lcyg.czb.product.fragment.WmProductShipModeDialogFragment;
import com.albefen.lcyg.fbj.R;

import app.db2.ProductDao;

import app.presenter.ProductListPresenter2;
import app.presenter.ProductPricePresenter;
import app.presenter.ProductTypePresenter;

import app.view.ProductListView;
import view.ProductPriceView;
import view.ProductTypeView;

import app.tenant.TenantConfigPresenter;

import tenantview.TenantSettingView;

import app.dao.TenantConfigDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WmProductActivity extends SimpleListDataBaseActivity<Product, WmProductAdapter, ActivityWmProductBinding>
        implements ProductListView, ProductTypeView, ProductPriceView, TenantSettingView {

    /**
     * Static description of the onViewClicked execution. It is built once and combined with this,
     * the view and the target into a runtime join point on every click.
     */
    private static JoinPoint.StaticPart onViewClickedJoinPoint;

    static {
        // Must run before any click, because onViewClicked reads onViewClickedJoinPoint.
        initJoinPoints();
    }

    /**
     * Backing list shared with productTypeAdapter. showProductTypes clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    private CommonProductTypeAdapter productTypeAdapter;
    private TenantConfigPresenter settingPresenter;
    private ProductListPresenter2 productListPresenter;
    private ProductTypePresenter productTypePresenter;
    private ProductPricePresenter productVisibilityPresenter;
    /**
     * Id of the type whose products are listed, or null when there are no types. It starts from
     * the saved lastProductType preference and is replaced by the first type's id when that id is
     * not among the loaded types.
     */
    @Nullable
    private String selectedTypeId;
    /**
     * Search text sent with each product request; null or empty means no search. The title image
     * switches between opening a search and clearing it based on this value.
     */
    @Nullable
    private String searchKeyword;
    /**
     * Set when a new type is picked so the next page result scrolls the product list back to its
     * top; it is cleared once that scroll is issued.
     */
    private boolean scrollToTopPending = false;

    private static void initJoinPoints() {
        Factory factory = new Factory("WmProductActivity.java", WmProductActivity.class);
        // Signature arguments are modifiers "1" (public), the method name, the declaring type, the
        // parameter type and name, no exceptions and a void return.
        onViewClickedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.product.activity.WmProductActivity",
                        "android.view.View", "view", "", "void"), 228);
    }

    /**
     * Linear search of the loaded rows by id. It returns the product with its position, or null
     * when the list is null, empty or has no match; Objects.equals lets a null id match a product
     * whose id is null.
     */
    private IndexedItem<Product> findProductWithIndex(String productId) {
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                Product product = dataList.get(i);
                if (Objects.equals(product.getId(), productId)) {
                    return new IndexedItem<>(i, product);
                }
            }
        }
        return null;
    }

    /**
     * Same search over the type strip. With a null typeId, only a type whose id is null can match.
     */
    private IndexedItem<ProductType> findProductTypeWithIndex(String typeId) {
        if (productTypes != null && !productTypes.isEmpty()) {
            for (int i = 0; i < productTypes.size(); i++) {
                ProductType productType = productTypes.get(i);
                if (Objects.equals(productType.getId(), typeId)) {
                    return new IndexedItem<>(i, productType);
                }
            }
        }
        return null;
    }

    private void initProductTypeAdapter() {
        // The adapter holds the same productTypes list, so later refills only need setSelectedId
        // and notifyDataSetChanged.
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, selectedTypeId);
        productTypeAdapter.bindToRecyclerView(binding.recyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType productType = productTypes.get(position);
            // Tapping the type that is already selected does nothing, so no reload happens.
            if (TextUtils.equals(selectedTypeId, productType.getId()))
                return;
            binding.recyclerView.smoothScrollToPosition(position);
            // Defers scrolling the product list until the new page arrives in showPagedProducts.
            scrollToTopPending = true;
            selectedTypeId = productType.getId();
            productTypeAdapter.setSelectedId(selectedTypeId);
            productTypeAdapter.notifyDataSetChanged();
            // Restarts paging at the first page and clears refreshing, so the presenter receives
            // false for it on this load.
            page = 1;
            refreshing = false;
            loadProducts();
        });
    }

    private void loadProducts() {
        // Page size is fixed at 10. refreshing is reset after the call so only the one request
        // made during a pull carries it; loadingMore is passed as it stands.
        productListPresenter.loadProducts(page, 10, searchKeyword, selectedTypeId, refreshing, loadingMore);
        refreshing = false;
    }

    private void refreshProducts() {
        // Loads types first; products follow only when showProductTypes receives them. refreshing
        // is cleared afterwards, so only this type request carries a pull-to-refresh.
        productTypePresenter.loadProductTypesByChannel(true, refreshing);
        refreshing = false;
    }

    /**
     * 按配置刷新 ALLOW_WM_XD 开关
     */
    private void refreshXdSwitch() {
        // A missing setting defaults to "1", so the switch is on unless a stored value other than
        // "1" exists.
        boolean xd = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_WM_XD.name(), "1").equals("1");
        binding.titleSwitchBtn.setChecked(xd);
    }

    /**************************** implements *********************************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wm_product;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; onEventMessage receives events in between.
        EventBus.getDefault().register(this);
        // Restores the last chosen type; showProductTypes falls back to the first type if this id
        // is absent.
        selectedTypeId = ConfigPrefs.getString("lastProductType");
        productListPresenter = new ProductListPresenter2(this, this);
        productTypePresenter = new ProductTypePresenter(this, this);
        productVisibilityPresenter = new ProductPricePresenter(this, this);
        settingPresenter = new TenantConfigPresenter(this, this);
        // Starts the chain that loads types and then products.
        refreshProducts();
    }

    @Override
    public void onPriceSaved(ProductPricing price) {
        // Ignored when the list or adapter is not set up.
        if (dataList == null || adapter == null) {
            return;
        }
        // Only a product on the already loaded pages is updated; otherwise the result is dropped.
        IndexedItem<Product> enabledProduct = findProductWithIndex(price.getId());
        if (enabledProduct == null) {
            return;
        }
        // Merges the saved pricing into the listed product object and redraws the rows in place,
        // without reloading.
        BeanCopyUtils.copyFields(enabledProduct.getObj(), price);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置项状态回调
     *
     * @param key   设置项
     * @param value 设置值
     */
    @Override
    public void showStatus(TenantSettingKey key, boolean value) {
        // Only ALLOW_WM_XD is handled. The switch state is reread from TenantConfigDao rather than
        // taken from value.
        if (key == TenantSettingKey.ALLOW_WM_XD) {
            refreshXdSwitch();
        }
    }

    @Override
    public void showSettings(Map<String, String> settings) {

    }

    @Override
    protected void setupListeners() {
        initProductTypeAdapter();
        setAdapter2(new WmProductAdapter(this, dataList));
        // Each load-more call marks loadingMore, moves to the next page and requests it;
        // secondRecyclerView is the list whose end triggers it.
        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            loadProducts();
        }, binding.secondRecyclerView);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the shared dataList that the adapter shows.
            Product product = dataList.get(position);
            switch (view.getId()) {
                case R.id.enable_tv: {
                    ProductPricing pricing = new ProductPricing();
                    pricing.setId(product.getId());
                    // Sends the opposite of the current enable flag, with a null flag counted as
                    // true, so null becomes false. The row changes when onPriceSaved reports back.
                    pricing.setWmEnableFlag(!NullSafe.booleanOrDefault(product.getWmEnableFlag(), true));
                    productVisibilityPresenter.saveWmProductPrice(pricing);
                    break;
                }
                case R.id.product_wm_price_tv: {
                    WmProductPriceDialogFragment dialog = WmProductPriceDialogFragment.newInstance(product);
                    dialog.setOnProductOprListener(savedProduct -> {
                        // Merges the dialog's saved product into the row object, redraws the list
                        // and persists the product locally with mergeAndSave.
                        BeanCopyUtils.copyFields(product, savedProduct);
                        adapter.notifyDataSetChanged();
                        ProductDao.create().mergeAndSave(product);
                    });
                    SafeDialogUtils.showActivityDialog(this, dialog);
                    break;
                }
                case R.id.visible_layout: {
                    ProductPricing pricing = new ProductPricing();
                    pricing.setId(product.getId());
                    // Same toggle for the hide flag: a null flag counts as true, so the first tap
                    // sends false.
                    pricing.setWmHideFlag(!NullSafe.booleanOrDefault(product.getWmHideFlag(), true));
                    productVisibilityPresenter.saveWmProductPrice(pricing);
                    break;
                }
            }
        });
    }

    @Override
    public void showProducts(List<Product> records) {
        showSzList(records);
    }

    @Override
    public void showPagedProducts(List<Product> records, StockSummary summary) {
        // The product empty view is installed here, once a page result has arrived.
        adapter.setEmptyView(new EmptyViewBuilder(this, EmptyViewBuilder.EmptyViewType.PRODUCT).build());
        super.showSzPage(records, summary);
        // The scroll happens only after the rows for the newly picked type are shown, so it
        // targets the new rows.
        if (scrollToTopPending) {
            binding.secondRecyclerView.smoothScrollToPosition(0);
            scrollToTopPending = false;
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void getDetailData(int position) {
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // The type strip scrolls horizontally; smoothScrollToPosition on this manager is used
        // whenever a type is selected.
        binding.recyclerView.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                // The edge images update only once scrolling stops. imageView hides when item 0 is
                // fully visible, and secondImageView hides when the last item is; with 5 types all
                // fully visible, both are hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPostion = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPostion = layoutManager.findLastCompletelyVisibleItemPosition();
                    int lastItemPostion = layoutManager.getItemCount() - 1;
                    if (firstVisibleItemPostion == 0) {
                        binding.imageView.setVisibility(View.GONE);
                    } else {
                        binding.imageView.setVisibility(View.VISIBLE);
                    }
                    if (lastVisibleItemPostion == lastItemPostion) {
                        binding.secondImageView.setVisibility(View.GONE);
                    } else {
                        binding.secondImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initSwipeRefreshLayout(@NonNull SwipeRefreshLayout refreshLayout) {
        super.initSwipeRefreshLayout(refreshLayout);
        binding.pullToRefreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off so it cannot fire while the list is being reloaded.
            if (adapter != null) {
                adapter.setEnableLoadMore(false);
            }
            // The spinner is stopped right away; the reload itself continues through
            // refreshProducts with refreshing set.
            RefreshHelper.stopRefreshDefault(binding.pullToRefreshLayout);
            refreshing = true;
            refreshProducts();
        });
    }


    @Override
    protected void onDataChanged() {
    }

    @Override
    protected void onPrepareData() {
        // Shows the total record count from pageInfo, not the number of rows loaded so far.
        binding.thirdTextView.setText("商品: " + pageInfo.getRecordCount());
    }

    @Override
    protected void init() {
        super.init();
        // Pull-to-refresh works only while the app bar is fully expanded at offset 0. Any collapse
        // makes the offset negative and disables it, so scrolling the list back down is not taken
        // as a refresh.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            binding.pullToRefreshLayout.setEnabled(verticalOffset >= 0);
        });
        refreshXdSwitch();
    }

    /**************************** 页面方法 *********************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**************************** lisenter *********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        // A tenant config sync may change ALLOW_WM_XD, so the switch is reread.
        if (result.status == EventType.EVENT_SYNC_TENANT_CONFIG) {
            refreshXdSwitch();
        }
    }

    // 点击先经 NoFastClickAspect 过滤，再执行 onViewClicked_aroundBody0
    @OnClick({R.id.back_btn, R.id.title_text_tv, R.id.title_switch_btn, R.id.title_image_view,
            R.id.setting_tv})
    public void onViewClicked(View view) {
        try {
            // The join point records this as both caller and target, and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedJoinPoint, this, this, view);
            NoFastClickAspect aspect = NoFastClickAspect.aspectOf();
            // Order matters: WmProductClickClosure.run reads index 0 as the activity, 1 as the
            // view and 2 as the join point.
            Object[] state = {this, view, joinPoint};
            // The aspect decides whether to invoke the closure; only if it does does
            // onViewClicked_aroundBody0 handle the click.
            aspect.aroundJoinPoint(new WmProductClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked or not, without wrapping; sneakyThrow never returns,
            // and the throw keyword only satisfies Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the activity passed in; all state is reached through
     * that argument.
     */
    static final void onViewClicked_aroundBody0(WmProductActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.back_btn:
                activity.finish();
                break;
            case R.id.title_text_tv:
                String note = "●商品销售价格与平台订单价格，平台可调高调低，销售端修改了商品价格平台端同步价格。\n" +
                        "●销售中客户端正常下单、已下架客户端不能操作下单、隐藏商品后客户端不显示该商品。";
                SafeDialogUtils.showActivityDialog(activity, CommonNotesDialogFragment.newInstance(note));
                break;
            case R.id.title_switch_btn:
                // Sends the switch's current checked state as "1" or "0"; the presenter's
                // showStatus callback then rereads the stored value.
                activity.settingPresenter.saveConfigs(new String[]{TenantSettingKey.ALLOW_WM_XD.name()},
                        new String[]{activity.binding.titleSwitchBtn.isChecked() ? "1" : "0"}, TenantSettingKey.ALLOW_WM_XD);
                break;
            case R.id.setting_tv:
                WmProductShipModeDialogFragment settingDialog = WmProductShipModeDialogFragment.newInstance();
                SafeDialogUtils.showActivityDialog(activity, settingDialog);
                break;
            case R.id.title_image_view:
                // With a keyword active, the tap clears the search and reloads page 1; otherwise
                // it opens the search popup.
                if (!TextUtils.isEmpty(activity.searchKeyword)) {
                    activity.searchKeyword = null;
                    activity.page = 1;
                    activity.loadProducts();
                    activity.binding.secondNumImageView.setImageResource(R.drawable.ic_search);
                } else {
                    SearchPopup.showWithResultListener(activity, SearchPopup.SearchType.PRODUCT, activity.searchKeyword,
                            null, it -> {
                                // An empty result leaves the current search unchanged.
                                if (TextUtils.isEmpty(it))
                                    return;
                                activity.searchKeyword = it;
                                activity.page = 1;
                                activity.loadProducts();
                                activity.binding.secondNumImageView.setImageResource(R.drawable.ic_search_clear);
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showProductTypes(List<ProductType> types) {
        // Refilled in place so that productTypeAdapter, which holds this list, sees the new types.
        productTypes.clear();
        productTypes.addAll(types);
        IndexedItem<ProductType> selectedType = findProductTypeWithIndex(selectedTypeId);
        // When the saved type is gone, falls back to the first type, or to null when there are no
        // types.
        if (selectedType == null) {
            selectedTypeId = productTypes.isEmpty() ? null : productTypes.get(0).getId();
        }
        // Scrolls now and again from a posted task, so the scroll also applies once the new items
        // are laid out.
        binding.recyclerView.smoothScrollToPosition(selectedType == null ? 0 : selectedType.getIndex());
        productTypeAdapter.setSelectedId(selectedTypeId);
        productTypeAdapter.notifyDataSetChanged();
        // The app bar is always removed, then put back at index 0 only when types exist and the
        // first remaining child is not an AppBarLayout, so the header shows only with types.
        binding.coordinatorLayout.removeView(binding.appBarLayout);
        if (!productTypes.isEmpty()) {
            View targetView = binding.coordinatorLayout.getChildAt(0);
            if (targetView != null) {
                if (!(targetView instanceof AppBarLayout)) {
                    binding.coordinatorLayout.addView(binding.appBarLayout, 0);
                }
            }
        }
        if (!productTypes.isEmpty()) {
            this.page = 1;
            loadProducts();
        } else {
            // With no types no product request is made, so the refresh spinner is stopped here.
            binding.pullToRefreshLayout.setRefreshing(false);
        }
        handler.post(() -> {
            binding.recyclerView.smoothScrollToPosition(selectedType == null ? 0 : selectedType.getIndex());
        });
    }

    @Override
    public void onTypeChanged(ProductType type) {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
