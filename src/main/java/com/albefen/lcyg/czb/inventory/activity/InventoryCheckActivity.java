/*
 * Runs the stock-count screen. A horizontal category list drives presenter.queryProducts, whose
 * results come back through showProducts into allProducts. Tapping a product opens a count dialog,
 * and a confirmed product joins selectedProducts, which survives category switches and searches
 * because each reload re-applies its state by id. The selected-items popup lists the selection and
 * submits it: submitInventory builds the order, saveInventory stores it, onOrderSaved reloads it
 * by id, and showOrderDetail prints it. Refreshes caused by resume or sync events are skipped
 * while anything is selected.
 */
package com.albefen.lcyg.czb.inventory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivityInventoryCheckBinding;
import com.albefen.lcyg.czb.inventory.adapter.InventoryCheckAdapter;
import com.albefen.lcyg.czb.inventory.fragment.InventoryCheckDialogFragment;
import com.albefen.lcyg.czb.inventory.popup.InventoryCheckPopup;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import print.PrintManager;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.inventory.InventoryCheckItem;
import app.inventory.InventoryCheckOrder;
import app.presenter2.InventoryPresenter;
import app.presenter2.InventorySavePresenter;
import app.presenter2.ProductTypePresenter;
import productview.OrderDetailView;
import productview.OrderEditView;
import productview.RefreshableView;
import recycler.RecyclerViewHelper;
import org.aspectj.lang.JoinPoint;

/**
 * 库存盘点
 */
public class InventoryCheckActivity extends BaseActivity<ActivityInventoryCheckBinding> implements RefreshableView, OrderEditView, OrderDetailView {

    /**
     * 商品分类列表
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * 商品分类ID列表
     */
    private final List<String> typeIds = new ArrayList<>();
    /**
     * 当前商品分类ID
     */
    private String currentType;
    /**
     * 全部商品
     */
    private final List<Product> allProducts = new ArrayList<>();
    /**
     * 已选商品
     */
    private final List<Product> selectedProducts = new ArrayList<>();

    /**
     * 商品类型适配器
     */
    private CommonProductTypeAdapter typeAdapter;
    /**
     * 商品分类数据仓储
     */
    private ProductTypePresenter presenter;

    /**
     * 商品数据适配器
     */
    private InventoryCheckAdapter productAdapter;

    /**
     * 是否要置顶
     */
    private boolean pendingScrollToTop = false;

    /**
     * Holds the submit dialog's remark text. It prefills the input on the next opening and becomes
     * the order description.
     */
    private String remark;
    /**
     * 盘点提交
     */
    private InventorySavePresenter submitPresenter;

    /**
     * 盘点成功提示
     * @param inventoryCheckOrder 盘点单
     */
    @Override
    public void showOrderDetail(InventoryCheckOrder inventoryCheckOrder) {

        // Printing is started before the success dialog is built.
        PrintManager.getInstance().printInventoryCheck(inventoryCheckOrder, DocumentMode.NORMAL);

        // The dialog cannot be cancelled, so the only way out is the positive button, which
        // navigates to MainActivity through the clear-top helper.
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("盘点成功")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                })
                .cancelable(false)
                .build().show();
    }

    /**
     * Reloads a saved check order by id in onOrderSaved.
     */
    private InventoryPresenter docPresenter;
    /**
     * The active search text, or null when no search is active. Every queryProducts call passes
     * it, so switching category keeps the filter.
     */
    private String searchKeyword;

    @Override
    public void onOrderSaved(InventoryCheckOrder order) {
        // The order is fetched again by its id rather than used straight from the save callback.
        docPresenter.loadInventories(order.getId());
    }


    /**
     * 在全部商品中按ID查找
     * @param productName 商品ID，"-" 之后的部分会被忽略
     */
    private IndexedItem<Product> findProductInAll(String productName) {
        // Only the part before the first "-" is compared. For example, "P001-2" is looked up as
        // "P001".
        if (productName.contains("-")) {
            productName = productName.split("-")[0];
        }
        // Returns the row index as well as the product so the caller can refresh that row. Returns
        // null when the product is not in the current category or search result.
        for (int i = 0; i < allProducts.size(); i++) {
            Product product = allProducts.get(i);
            if (product.getId().equals(productName)) {
                return new IndexedItem<>(i, product);
            }
        }

        return null;
    }

    /**
     * Objects.equals lets a null id match a product whose id is also null, without throwing.
     */
    private Product findSelectedProduct(String productId) {
        for (Product product : selectedProducts) {
            if (Objects.equals(productId, product.getId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * Used on confirm only to test whether the product is already selected.
     */
    private IndexedItem<Product> findSelectedProductWithIndex(String productId) {
        for (int index = 0; index < selectedProducts.size(); index++) {
            Product p = selectedProducts.get(index);
            if (Objects.equals(productId, p.getId())) {
                return new IndexedItem<>(index, p);
            }
        }
        return null;
    }

    /**
     * 盘点商品初始化
     */
    private void initAdapter() {
        // showProducts refills allProducts in place and then notifies this adapter, so positions
        // here index allProducts.
        productAdapter = new InventoryCheckAdapter(this, allProducts);
        productAdapter.bindToRecyclerView(binding.recyclerView);

        productAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is the row index in allProducts.
            Product product = allProducts.get(position);

            // 未进货的商品不能盘点
            if (product.getLastSupplyPrice() == null) {
                // A product with no last supply price is blocked with a non-cancellable notice,
                // and no count dialog opens.
                new MaterialDialog.Builder(this)
                        .title("系统提示").content("[" + product.getProductName() + "]未进货不能盘点").positiveText("确定").cancelable(false).build()
                        .show();
                return;
            }


            // On confirm the product is added only if its id is not yet selected, so counting the
            // same product again updates it without adding a duplicate.
            SafeDialogUtils.showActivityDialog(this, InventoryCheckDialogFragment.newInstance(product).setOnConfirmListener(p -> {
                if (findSelectedProductWithIndex(p.getId()) == null) {
                    selectedProducts.add(p);
                }
                updateSelectedCount();
                // Called after every change to selectedProducts, giving the presenter the current
                // selection and the type list.
                presenter.countProductsByType(selectedProducts, productTypes);
                // Only the tapped row is redrawn.
                adapter.notifyItemChanged(position);
            }));
        });
    }

    @Override
    public void showProductTypes(List<ProductType> types) {
        // typeIds runs parallel to productTypes so that indexOf can find the current type's
        // position.
        typeIds.clear();
        for (ProductType type : types) {
            typeIds.add(type.getId());
        }

        productTypes.clear();
        productTypes.addAll(types);

        // Example: currentType "A" in ["A","B"] gives position 0. If the type is gone or null, the
        // first id is taken with position 0, and an empty list leaves currentType null.
        int position = typeIds.indexOf(currentType);
        if (position == -1) {
            currentType = typeIds.isEmpty() ? null : typeIds.get(0);
            position = 0;
        }
        binding.productRecyclerView.smoothScrollToPosition(position);
        // The selected id is set after the fallback, so the highlight matches the type used for
        // queries.
        typeAdapter.setSelectedId(currentType);
        typeAdapter.notifyDataSetChanged();

        // With no categories the app bar is removed from the layout. When categories return, it is
        // re-added at index 0 only if child 0 is not already an AppBarLayout, which avoids a
        // second copy.
        if (productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            // 首个子视图不是 AppBarLayout 时重新加入
            View appBarLayout = binding.coordinatorLayout.getChildAt(0);
            if (appBarLayout != null && !(appBarLayout instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }

        }
    }

    /**
     * 商品分类初始化
     */
    private void initProductTypeAdapter() {
        typeAdapter = new CommonProductTypeAdapter(this, productTypes, currentType);
        typeAdapter.bindToRecyclerView(binding.productRecyclerView);
        // The listener reads productTypes, which showProductTypes refills in place.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType type = productTypes.get(position);
            // Tapping the category that is already selected does nothing, so no reload and no
            // scroll.
            if (TextUtils.equals(currentType, type.getId())) {
                return;
            }
            binding.productRecyclerView.smoothScrollToPosition(position);

            // showProducts consumes this flag, so only category switches jump the product list
            // back to the top.
            this.pendingScrollToTop = true;
            currentType = type.getId();
            typeAdapter.setSelectedId(currentType);
            typeAdapter.notifyDataSetChanged();

            // 切换商品
            presenter.queryProducts(currentType, selectedProducts.size() == 0 , searchKeyword);
        });
    }

    @Override
    public void refresh() {
        // refresh can arrive before init has built typeAdapter, hence the null check.
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showProducts(List<Product> products) {
        // 回显已选商品的状态
        for (Product p : products) {
            // Reloaded products are matched by id against the selection. A match takes the stored
            // selected flag and counted quantity, and every other product is reset so state from
            // an earlier list does not show.
            Product selectedProduct = findSelectedProduct(p.getId());
            if (selectedProduct != null) {
                // 之前选过，恢复选中状态和盘点数量
                p.setSel(selectedProduct.isSel());
                p.setAfterInventoryCount(selectedProduct.getAfterInventoryCount());
            } else {
                // 没找到，说明之前没选过
                p.setSel(false);
                p.setAfterInventoryCount(null);
            }
        }

        // allProducts is cleared and refilled rather than replaced, because the adapter was built
        // with this list.
        allProducts.clear();
        allProducts.addAll(products);
        productAdapter.notifyDataSetChanged();

        if (pendingScrollToTop) {
            binding.recyclerView.smoothScrollToPosition(0);
            pendingScrollToTop = false;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // 事件绑定
        EventBus.getDefault().register(this);

        // This may be null, in which case showProductTypes falls back to the first category.
        currentType = getIntent().getStringExtra("CURRENT_TYPE");

        // Each presenter receives this activity as its view for callbacks.
        presenter = new ProductTypePresenter(this, this);
        submitPresenter = new InventorySavePresenter(this, this);
        docPresenter = new InventoryPresenter(this, this);
        // Sets the bottom bar text to "已选商品: 0" before any data arrives.
        updateSelectedCount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 triggers a reload. Unlike the other reloads, it passes false and
        // runs even when products are selected.
        if (resultCode == 101) {
            presenter.queryProducts(currentType, false, searchKeyword);
            updateSelectedCount();
        }
    }

    private InventoryCheckPopup checkPopup;

    /**
     * Writes the same count to the popup header (▼) and the bottom bar (▲). The popup stays null
     * until initPopup has run.
     */
    public void updateSelectedCount() {
        if (this.checkPopup != null) {
            this.checkPopup.setStat("已选商品: " + selectedProducts.size() + "  ▼");
        }

        binding.totalTv.setText("已选商品: " + selectedProducts.size() + "  ▲");
    }

    private void initPopup() {
        // 已选商品弹窗
        this.checkPopup = (InventoryCheckPopup) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        checkPopup.notifyAdapterChanged();
                    }
                }).asCustom(new InventoryCheckPopup(this, selectedProducts).setListener(new InventoryCheckPopup.InventoryCheckPopupListener() {
                    @Override
                    public void onSubmit() {

                        // An empty selection stops before the confirm dialog appears.
                        if (selectedProducts.size() == 0) {
                            showToast("请选择商品");
                            return;
                        }

                        // alwaysCallInputCallback fires the input callback on every text change,
                        // so remark follows the typed text (0 to 30 characters). The positive
                        // button then submits using it.
                        new MaterialDialog.Builder(InventoryCheckActivity.this)
                                .title("系统提示")
                                .content("库存盘点提交后将不可撤销！")
                                .inputRange(0, 30)
                                .positiveText("确定")
                                .onPositive((dialog, which) -> submitInventory())
                                .negativeText("取消")
                                .alwaysCallInputCallback().input("备注", remark, (dialog, input) -> {
                                    remark = input.toString();
                                })
                                .build()
                                .show();

                    }

                    @Override
                    public void onChildClick(View view, BaseQuickAdapter adapter, int position) {

                        // The click position indexes selectedProducts.
                        if (selectedProducts.isEmpty()) {
                            return;
                        }

                        Product selectedProduct = selectedProducts.get(position);
                        // The product is reset in the main list only if it is there. It may be
                        // missing when another category or search is showing.
                        IndexedItem<Product> item = findProductInAll(selectedProduct.getId());
                        if (item != null) {
                            Product product = item.getObj();
                            product.setSel(false);
                            product.setAfterInventoryCount(null);
                            productAdapter.notifyItemChanged(item.getIndex());
                        }
                        // The row is removed through the popup's adapter, not through
                        // selectedProducts directly.
                        adapter.remove(position);
                        updateSelectedCount();
                        presenter.countProductsByType(selectedProducts, productTypes);
                    }

                    @Override
                    public void onItemClick(Product item) {
                        // Editing a count from the popup redraws only the popup, not the main list
                        // row.
                        SafeDialogUtils.showActivityDialog(InventoryCheckActivity.this, InventoryCheckDialogFragment.newInstance(item).setOnConfirmListener(p -> {
                            checkPopup.notifyAdapterChanged();
                        }));
                    }

                    @Override
                    public void onClearConfirmed() {
                        // After clearing, the list is reloaded with true so that no row keeps its
                        // selected look.
                        selectedProducts.clear();
                        updateSelectedCount();
                        presenter.countProductsByType(selectedProducts, productTypes);
                        presenter.queryProducts(currentType, true, searchKeyword);
                    }
                }));

    }

    /**
     * 提交商品盘点
     */
    private void submitInventory() {

        // Each selected product becomes one item, in selection order.
        InventoryCheckOrder order = new InventoryCheckOrder();
        order.setDescription(this.remark);
        List<InventoryCheckItem> items = new ArrayList<>();

        for (Product selectedProduct : selectedProducts) {

            InventoryCheckItem item = new InventoryCheckItem();
            item.setProductId(selectedProduct.getId());
            // 记录一下商品的盘点前库存
            if (PackagingType.of(selectedProduct.getSupplyMode()) == PackagingType.WEIGHT) {
                item.setInventoryBefore(selectedProduct.getInventoryWeight());
            } else {
                item.setInventoryBefore(selectedProduct.getInventoryCount());
            }
            item.setInventoryAfter(selectedProduct.getAfterInventoryCount());
            item.setProductName(selectedProduct.getProductName());
            item.setSupplyMode(selectedProduct.getSupplyMode());

            items.add(item);
        }
        order.setProductList(items);
        // If this save succeeds, the flow continues in onOrderSaved with the saved order.
        submitPresenter.saveInventory(order);
    }

    /**
     * 进度条
     */
    public void onSyncProgress(long count, int progress) {
        // 啥也不干吧
    }

    @Override
    public void onItemRemoved(ApiResponse result) {
        // The three sync error codes show a dialog that posts EVENT_PRODUCT_CLEAR and then
        // finishes. Because this activity subscribes on the main thread, it clears its own
        // selection too. Any other error shows only its message.
        ErrorCode errorCode = ErrorCode.of(result.getCode());

        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("操作失败 请重新操作")
                    .positiveText("确定")
                    .onPositive((dialog, which) -> {
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                        finish();
                    }).cancelable(false).build()
                    .show();
        } else {
            showError(result.getMessage());
        }


    }

    @Override
    protected void onResume() {
        // The selection starts empty, so the first resume also performs the initial load of
        // categories and products.
        super.onResume();
        // 没有选中的商品时才刷新
        if (selectedProducts.size() == 0) {
            // 刷新类型列表
            presenter.loadProductTypes();
            // 刷新商品列表
            presenter.queryProducts(currentType, true, searchKeyword);
        }
    }
    @Override
    protected void init() {

        // The toolbar's end text gets a right arrow and opens the check-document list.
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_thin, 0);

        binding.toolbar.setTitleEndTvClick(v -> {
            ActivityNavigator.startActivity(this, InventoryDocActivity.class, false);
        });

        // The search icon toggles. With a keyword active, a tap clears it and reloads. Otherwise
        // it opens the search popup, ignores empty input, and swaps the icon to the clear icon.
        binding.toolbar.setTitleImageClick(v -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.queryProducts(currentType, selectedProducts.isEmpty(), null);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, e -> {
                if (TextUtils.isEmpty(e)) {
                    return;
                }
                searchKeyword = e;

                presenter.queryProducts(currentType, selectedProducts.isEmpty(), searchKeyword);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });

        // Lays out the category list horizontally.
        binding.productRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        binding.productRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // When scrolling stops, each arrow shows only if its end item is not fully
                // visible. Example: with 10 types and items 0–4 fully visible, the top arrow is
                // hidden and the bottom arrow is shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (firstVisibleItemPosition == 0) {
                        binding.imageTop.setVisibility(View.GONE);
                    } else {
                        binding.imageTop.setVisibility(View.VISIBLE);
                    }
                    if (lastVisibleItemPosition == (itemCount - 1)) {
                        binding.imageBottom.setVisibility(View.GONE);
                    } else {
                        binding.imageBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.recyclerView);

        // The adapters are built before the popup. typeAdapter must exist before showProductTypes
        // uses it.
        initProductTypeAdapter();
        initAdapter();

        initPopup();
    }

    /**
     * Handles EVENT_PRODUCT_CLEAR from any poster, including the error dialog in onItemRemoved:
     * the selection is emptied and the list reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType message) {
        if (message == EventType.EVENT_PRODUCT_CLEAR) {
            selectedProducts.clear();
            updateSelectedCount();
            presenter.queryProducts(currentType, true, searchKeyword);
        }
    }

    /**
     * Sync reloads are skipped while products are selected, so counted quantities are not
     * disturbed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 payload) {
        switch (payload.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                // 商品类型重新加载 只在没选择情况
                if (selectedProducts.size() != 0) {
                    return;
                }
                presenter.loadProductTypes();
                presenter.queryProducts(currentType, true, searchKeyword);
                break;
            case EVENT_SYNC_PRODUCT:
                if (selectedProducts.size() != 0) {
                    return;
                }
                // 商品重新加载
                presenter.queryProducts(currentType, true, searchKeyword);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_check;
    }

    /**
     * bottom_layout always opens the popup, while submit_btn opens it only when products are
     * selected. An already open popup is not shown again.
     */
    @OnClick({R.id.submit_btn, R.id.bottom_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.bottom_layout) {
            if (id != R.id.submit_btn) {
                return;
            }
            if (selectedProducts.size() == 0) {
                showToast("请选择商品");
                return;
            }
        }
        if (checkPopup == null) {
            return;
        }
        // 弹窗未显示时才打开
        if (!checkPopup.isShow()) {
            checkPopup.show();
        }
    }

    /**
     * Forwards the view to the activity's onViewClicked.
     */
    static final void onViewClicked_aroundBody0(InventoryCheckActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

}
