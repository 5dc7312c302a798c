/*
 * Lets the user revise an existing supply order. The order arrives as the "SUPPLY" intent extra,
 * and its items are rebuilt into cart products. The user browses products by type and keyword
 * through the presenter, which calls back into setProductTypes, renderProducts and showStatistics.
 * Single items are edited in SupplyProductInfoActivity, and the edited product returns as an
 * EVENT_HANDLE_PRODUCT event. The finished cart and order go to SupplyReviseSubmitActivity as
 * sticky EventBus posts, followed by extras for the totals, transfer info and skip mode.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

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
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.DetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySupplyReviseBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.SupplyProductInfoActivity;
import com.albefen.lcyg.czb.supply.adapter.in.SupplyProductAdapter;
import com.albefen.lcyg.czb.supply.bean.SupplyOrder;
import com.albefen.lcyg.czb.supply.bean.SupplyProductItem;
import com.albefen.lcyg.czb.supply.popup.SupplyShopCartPopup;
import com.albefen.lcyg.czb.supply.presenter.SupplyStatisticsPresenter;
import com.albefen.lcyg.fbj.R;

import com.albefen.lcyg.czb.supply.view.SupplyReturnReviseView;

import app.db2.ProductDao;
import app.supplier.SupplierCache;
import app.dao.TenantConfigDao;
import org.aspectj.lang.JoinPoint;
import ship.ShipInfo;
import com.lxj.xpopup.interfaces.SimpleCallback;
import recycler.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SupplyReviseActivity extends BaseActivity<ActivitySupplyReviseBinding> implements SupplyReturnReviseView {
    /**
     * Type list and their ids are kept in the same order, so an index found in typeIds is also a
     * position in productTypes and in the type adapter.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    private final List<String> typeIds = new ArrayList<>();
    /**
     * Products currently shown, owned by productAdapter; it is refilled in place by
     * renderProducts.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * Products selected for the revised order. They start as the order's items, and cart
     * membership is decided by id alone.
     */
    private final List<Product> cartProducts = new ArrayList<>();
    /**
     * Id lookup of the cart as built from the original order in initData. Later adds and removes
     * are not reflected here, so its inventory figures remain those reduced by the original order
     * quantities.
     */
    private final Map<String, Product> cartProductMap = new HashMap<>();
    private Supplier currentSupplier;
    private CommonProductTypeAdapter productTypeAdapter;
    private SupplyProductAdapter productAdapter;
    private SupplyShopCartPopup shopCartPopup;
    private SupplyStatisticsPresenter presenter;
    /**
     * Set when the user picks a new type, and consumed and reset by the next renderProducts, which
     * then scrolls the list to the top.
     */
    private boolean scrollToTop = false;
    private SupplyOrder supplyDoc;
    private String currentTypeId;
    private int skipMode;
    /**
     * Cached from the last showStatistics; both submit paths reject totalMoney above 9.99999999E6.
     */
    private double totalMoney, totalBasketMoney;
    private boolean allowBasket;
    private String searchKeyword;

    /**
     * Linear search by id, using Objects.equals so that a null id matches a cart product whose id
     * is also null. Returns null when there is no match.
     */
    private Product findCartProduct(String id) {
        for (Product p : cartProducts) {
            if (Objects.equals(id, p.getId())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Opens the editor for a tapped list product. A product already in the cart is reused, so that
     * cart entry is what gets edited. Otherwise a JSON round-trip copy is made, so the edits don't
     * touch the displayed list item. The copy's last supply price is then set again explicitly.
     * Inventory comes from cartProductMap when the product was in the original order; for example,
     * stock 50 with 10 on the order shows as 40.
     */
    @NoFastClick
    private void adapterItemClick(int position) {
        Product product = products.get(position);
        boolean isFromShopList;
        Product supplyProduct = findCartProduct(product.getId());
        if (supplyProduct == null) {
            isFromShopList = false;
            supplyProduct = JsonUtils.parseBean(JsonUtils.toJsonString(product), Product.class);
            supplyProduct.setLastSupplyPrice(product.getLastSupplyPrice());
        } else {
            isFromShopList = true;
        }
        Product shopProduct = cartProductMap.get(product.getId());
        if (shopProduct != null) {
            supplyProduct.setInventoryCount(shopProduct.getInventoryCount());
            supplyProduct.setInventoryWeight(shopProduct.getInventoryWeight());
        } else {
            supplyProduct.setInventoryCount(product.getInventoryCount());
            supplyProduct.setInventoryWeight(product.getInventoryWeight());
        }
        supplyProduct.setProductUnitId(product.getProductUnitId());
        supplyProduct.setProductUnitName(product.getProductUnitName());
        // The product goes out as a sticky post before the activity starts, so
        // SupplyProductInfoActivity can pick it up after it registers.
        EventBus.getDefault().postSticky(supplyProduct);
        ActivityNavigator.startActivityWithExtras(this, SupplyProductInfoActivity.class,
                new String[]{"SUPPLIER", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_FROM_SHOP_LIST"},
                new Object[]{extraSupplier, BillOperation.SUPPLY_REVISE, allowBasket, isFromShopList},
                false
        );
    }

    /**
     * Static entry that calls adapterItemClick on the given activity for the given position.
     */
    static final void adapterItemClick_aroundBody0(SupplyReviseActivity activity, int position, JoinPoint joinPoint) {
        activity.adapterItemClick(position);
    }

    /**
     * Returns the list position together with the product for the given id, or null if the id
     * isn't in the current list. Callers need both in order to update the item in place.
     */
    private IndexedItem<Product> findProductWithIndex(String id) {
        for (int i = 0; i < products.size(); i++) {
            Product p = products.get(i);
            if (p.getId().equals(id)) {
                return new IndexedItem<>(i, p);
            }
        }
        return null;
    }

    /**
     * Same as findProductWithIndex but over the cart, with null-tolerant id comparison.
     */
    private IndexedItem<Product> findCartProductWithIndex(String id) {
        for (int i = 0; i < cartProducts.size(); i++) {
            Product p = cartProducts.get(i);
            if (Objects.equals(id, p.getId())) {
                return new IndexedItem<>(i, p);
            }
        }
        return null;
    }

    /**
     * The adapter wraps the products list itself, so the in-place clear and addAll in
     * renderProducts plus notifyDataSetChanged keep it in sync.
     */
    private void initProductAdapter() {
        productAdapter = new SupplyProductAdapter(this, products);
        productAdapter.bindToRecyclerView(binding.productRecyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
    }

    /**
     * Starts with the first type selected, or none when there are no types yet. setProductTypes
     * corrects the selection once the presenter supplies the real types.
     */
    private void initProductTypeAdapter() {
        currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, currentTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType c = productTypes.get(position);
            // Tapping the type that is already selected does nothing, so the product list is not
            // reloaded again.
            if (TextUtils.equals(currentTypeId, c.getId())) {
                return;
            }
            binding.productTypeRecyclerView.smoothScrollToPosition(position);
            scrollToTop = true;
            currentTypeId = c.getId();
            productTypeAdapter.setSelectedId(currentTypeId);
            productTypeAdapter.notifyDataSetChanged();
            presenter.showProducts(currentTypeId, cartProducts.isEmpty(), searchKeyword);
        });
    }

    /**
     * Builds the cart popup over the shared cartProducts list. Its callbacks drive submission, row
     * removal and reopening an item for editing.
     */
    private void initShopCartPopup() {
        shopCartPopup = (SupplyShopCartPopup) new XPopup.Builder(this).moveUpToKeyboard(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView basePopupView) {
                        super.beforeShow(basePopupView);
                        // Refreshes the popup's list right before each show, so the popup reflects
                        // cart changes made while it was hidden.
                        shopCartPopup.refreshAdapter();
                    }
                }).asCustom(new SupplyShopCartPopup(this, cartProducts, BillOperation.SUPPLY)
                        .setListener(new SupplyShopCartPopup.SupplyShopCartListener() {
                            @Override
                            public void onSubmit() {
                                // Same guards as the submit button: the cart must not be empty,
                                // and the total must not exceed 9.99999999E6.
                                if (cartProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                }
                                if (totalMoney > 9.99999999E6) {
                                    onError2("数值过大，请分步操作");
                                    return;
                                }
                                // Cart and order are posted sticky before navigation, so the
                                // submit screen can read them on startup. The totals go as extras
                                // taken from the last statistics run.
                                EventBus.getDefault().postSticky(cartProducts);
                                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_SUPPLY_DOC_REVISE, supplyDoc));
                                ActivityNavigator.startActivityWithExtras(SupplyReviseActivity.this, SupplyReviseSubmitActivity.class,
                                        new String[]{"TOTAL_MONEY", "TOTAL_BASKET_MONEY", "INFO", "SKIP_MODE"},
                                        new Object[]{totalMoney, totalBasketMoney, shopCartPopup.getTransfer(), skipMode},
                                        false
                                );
                            }

                            @Override
                            public void onChildRemove(View view, BaseQuickAdapter adapter2, int position) {
                                // An empty cart has no row to act on, so the event is ignored.
                                if (cartProducts.isEmpty()) {
                                    return;
                                }
                                if (view.getId() == R.id.product_del_iv) {
                                    // The product is read before the row is removed, so its id is
                                    // still available afterwards.
                                    Product product = cartProducts.get(position);
                                    adapter2.remove(position);
                                    // If the removed product is in the visible list, its
                                    // selection, warning flags and all temporary quantities,
                                    // prices and basket values are reset, so the row shows as
                                    // unselected.
                                    IndexedItem<Product> indexedItem = findProductWithIndex(product.getId());
                                    if (indexedItem != null) {
                                        Product p = indexedItem.getObj();
                                        p.setShowInventoryWarning(true);
                                        p.setShowZeroPriceWarning(true);
                                        p.setSel(false);
                                        p.setTempSupplyCount(null);
                                        p.setTempSupplyWeight(null);
                                        p.setTempSupplyPrice(null);
                                        p.setTempTotalPrice(null);
                                        p.setBasketMoney(null);
                                        p.setBasketCount(null);
                                    }
                                    refreshCartState();
                                    presenter.calculateStatistics(cartProducts, productTypes);
                                    productAdapter.notifyDataSetChanged();
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    presenter.calculateStatistics(cartProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product selected) {
                                EventBus.getDefault().postSticky(selected);
                                ActivityNavigator.startActivityWithExtras(SupplyReviseActivity.this, SupplyProductInfoActivity.class,
                                        new String[]{"SUPPLIER", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_FROM_SHOP_LIST"},
                                        new Object[]{extraSupplier, BillOperation.SUPPLY_REVISE, allowBasket, true},
                                        false
                                );
                            }
                        }));
    }

    /**
     * Basket support is on only when the tenant setting is exactly "1"; a missing setting defaults
     * to "0", which means off.
     */
    private void loadAllowBasketConfig() {
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
    }

    @Override
    public void showProductCount(long time, int distanceDay) {
    }

    @Override
    public void setProductTypes(List<ProductType> productTypes) {
        typeIds.clear();
        for (ProductType productType : productTypes) {
            typeIds.add(productType.getId());
        }
        this.productTypes.clear();
        this.productTypes.addAll(productTypes);
        int index = typeIds.indexOf(currentTypeId);
        if (index == -1) {
            currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
            index = 0;
        }
        binding.productTypeRecyclerView.smoothScrollToPosition(index);
        productTypeAdapter.setSelectedId(currentTypeId);
        productTypeAdapter.notifyDataSetChanged();
        // With no types, the app bar holding the type strip is removed. It is re-added at position
        // 0 only when the first child is not already an AppBarLayout and is not null.
        if (this.productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            View view = binding.coordinatorLayout.getChildAt(0);
            if (view == null || view instanceof AppBarLayout) {
                return;
            }
            binding.coordinatorLayout.addView(binding.appBarLayout, 0);
        }
    }

    @Override
    public void renderProducts(List<Product> products) {
        for (Product product : products) {
            Product sp = cartProductMap.get(product.getId());
            if (sp != null) {
                product.setInventoryCount(sp.getInventoryCount());
                product.setInventoryWeight(sp.getInventoryWeight());
            }
            product.setSel(findCartProductWithIndex(product.getId()) != null);
        }
        this.products.clear();
        this.products.addAll(products);
        productAdapter.notifyDataSetChanged();
        if (scrollToTop) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }

    @Override
    public void showStatistics(StockSummary cartSummary) {
        totalMoney = cartSummary.getTotalMoney();
        totalBasketMoney = cartSummary.getBasketTotalMoney();
        productTypeAdapter.notifyDataSetChanged();
        StringBuilder tip = new StringBuilder();
        tip.append("已选: ").append(cartProducts.size()).append("  ");
        if (cartSummary.getSupplyCount().doubleValue() != 0.0) {
            tip.append("数量: ").append(MoneyUtils.formatDecimal(cartSummary.getSupplyCount())).append("  ");
        }
        if (cartSummary.getSupplyWeight().doubleValue() != 0.0) {
            tip.append("重量: ").append(MoneyUtils.formatDecimal(cartSummary.getSupplyWeight())).append("  ");
        }
        tip.append("金额: ").append(MoneyUtils.add(cartSummary.getTotalMoney(), cartSummary.getBasketTotalMoney())).append("  ");
        if (shopCartPopup != null) {
            // The popup's copy ends in a down arrow and the bottom bar's copy in an up arrow,
            // matching the direction in which each one toggles the cart.
            shopCartPopup.setStat(tip + "▼");
        }
        binding.totalProductCountTv.setText(tip + "▲");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for events first, so sticky product and sync events posted earlier are
        // delivered to this screen.
        EventBus.getDefault().register(this);
        skipMode = getIntent().getIntExtra("SKIP_MODE", DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal());
        supplyDoc = (SupplyOrder) getIntent().getSerializableExtra("SUPPLY");
        // Without an order nothing can be revised, so an error dialog is shown and the rest of
        // setup, including the presenter, is skipped.
        if (supplyDoc == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        currentTypeId = ConfigPrefs.getString3("lastProductType");
        //获取租户配置,是否允许开启采购筐
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
        presenter = new SupplyStatisticsPresenter(this, this);
        presenter.showProductTypes();
        presenter.showProducts(currentTypeId, true, searchKeyword);
        loadAllowBasketConfig();
        //选择供应商按钮赋默认值
        binding.selectTv.setText(supplyDoc.getSupplierName());
        // This supplier carries only the order's supplier name and is passed as the SUPPLIER extra
        // to the item editor.
        extraSupplier = new Supplier();
        extraSupplier.setSupplierName(supplyDoc.getSupplierName());
        ShipInfo shipInfo = new ShipInfo();
        shipInfo.setId(supplyDoc.getShipId());
        shipInfo.setShipId(supplyDoc.getShipId());
        shipInfo.setCarNo(supplyDoc.getCarNo());
        shipInfo.setMobilePhone(supplyDoc.getShipCarPhone());
        // Transfer details are only handed over if the popup already exists at this point.
        if (shopCartPopup != null) {
            shopCartPopup.setTransfer(shipInfo);
        }
        cartProducts.clear();
        // Rebuilds each order item as a selected cart product. A basket is enabled when the basket
        // count is non-zero, with a null count treated as zero.
        for (SupplyProductItem item : supplyDoc.getProductList()) {
            Product product = new Product();
            product.setId(item.getProductId());
            product.setProductName(item.getProductName());
            product.setProductCode(item.getProductCode());
            product.setProductUnitName(item.getProductUnitName());
            product.setProductSpec(item.getProductSpec());
            product.setTempSupplyCount(item.getProductCount());
            product.setTempSupplyWeight(item.getSupplyWeight());
            product.setTempSupplyPrice(item.getSupplyPrice());
            product.setPackageWeight(item.getPackageWeight());
            product.setSupplyMode(item.getSupplyMode());
            product.setTempTotalPrice(item.getSupplyMoney());
            product.setEnableSupplyBasket(NullSafe.doubleOrZero(item.getBasketCount()) != 0);
            product.setSel(true);
            // Type, inventory, basket defaults, last price and stock limits come from the local
            // product record when it exists.
            Product sp = ProductDao.create().findById(item.getProductId());
            if (sp != null) {
                product.setProductTypeId(sp.getProductTypeId());
                product.setInventoryWeight(sp.getInventoryWeight());
                product.setInventoryCount(sp.getInventoryCount());
                product.setSupplyBasketTypeId(sp.getSupplyBasketTypeId());
                product.setUnitSupplyBasketPrice(sp.getUnitSupplyBasketPrice());
                product.setLastSupplyPrice(sp.getLastSupplyPrice());
                product.setMaxInventoryCount(sp.getMaxInventoryCount());
                product.setMinInventoryCount(sp.getMinInventoryCount());
            }
            // For basket items, the order's own basket type, count and unit price override the
            // local defaults. The basket money is recomputed as count times price; for example, 4
            // baskets at 2.5 gives 10.
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                product.setSupplyBasketTypeId(item.getBasketTypeId());
                product.setBasketTypeName(item.getBasketTypeName());
                product.setBasketCount(item.getBasketCount());
                product.setUnitSupplyBasketPrice(item.getUnitBasketPrice());
                product.setBasketMoney(MoneyUtils.multiply(item.getBasketCount(), item.getUnitBasketPrice()));
            }
            // Subtracts the order's own quantity from stock, so stock excludes what this order
            // supplied. PACKAGE mode reduces the count, for example from 30 down to 25 with 5
            // ordered. Any other mode reduces the weight instead.
            if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                product.setInventoryCount(MoneyUtils.subtract(product.getInventoryCount(), product.getTempSupplyCount()));
            } else {
                product.setInventoryWeight(MoneyUtils.subtract(product.getInventoryWeight(), product.getTempSupplyWeight()));
            }
            cartProducts.add(product);
        }
        // The snapshot map is filled only after every item is built, so its inventory values are
        // the reduced ones.
        cartProductMap.clear();
        for (Product product : cartProducts) {
            cartProductMap.put(product.getId(), product);
        }
        presenter.showProducts(currentTypeId, cartProducts.isEmpty(), searchKeyword);
        refreshCartState();
        presenter.calculateStatistics(cartProducts, productTypes);
    }

    /**
     * With an empty cart, the type list, the products and the basket setting are all reloaded.
     * Otherwise only the products are reloaded, with the empty flag set to false.
     */
    public void refreshCartState() {
        if (cartProducts.isEmpty()) {
            presenter.showProductTypes();
            presenter.showProducts(currentTypeId, true, searchKeyword);
            loadAllowBasketConfig();
        } else {
            //购物车非空时
            presenter.showProducts(currentTypeId, false, searchKeyword);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_revise;
    }

    @Override
    protected void init() {
        binding.toolbar.setBackClick(false, v -> {
            MaterialDialog dialog = new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据？").positiveText("确定").onPositive((d, w) -> finish()).negativeText("取消").build();
            dialog.show();
        });
        binding.toolbar.setTitleImageClick(v -> {
            // The title icon toggles the search. With a keyword active, a tap clears it, reloads
            // the products and restores the search icon. Otherwise it opens the search popup.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.showProducts(currentTypeId, cartProducts.isEmpty(), null);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleSecondImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(SupplyReviseActivity.this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                // An empty keyword from the popup is ignored, so the current filter stays as it
                // is.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                searchKeyword = keyword;
                presenter.showProducts(currentTypeId, cartProducts.isEmpty(), searchKeyword);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleSecondImageTintColor(Color.WHITE);
            });
        });
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Once scrolling stops, each drag hint is hidden only when the first or last type
                // is fully visible at its edge.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (firstPos == 0) {
                        binding.dragLeftTv.setVisibility(View.GONE);
                    } else {
                        binding.dragLeftTv.setVisibility(View.VISIBLE);
                    }
                    if (lastPos == itemCount - 1) {
                        binding.dragRightTv.setVisibility(View.GONE);
                    } else {
                        binding.dragRightTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.productRecyclerView);
        initProductTypeAdapter();
        initProductAdapter();
        initShopCartPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so events no longer reach this finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType message) {
        switch (message) {
            // Clearing the cart leaves cartProductMap unchanged. It reloads through
            // refreshCartState, recomputes the statistics and clears the popup's transfer details.
            case EVENT_PRODUCT_CLEAR:
                cartProducts.clear();
                refreshCartState();
                presenter.calculateStatistics(cartProducts, productTypes);
                if (shopCartPopup != null) {
                    shopCartPopup.clearTransfer();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        switch (message.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                // Product, type and config sync events are ignored while the cart has items, so a
                // reload does not replace the data being revised.
                if (cartProducts.size() != 0) {
                    return;
                }
                presenter.showProductTypes();
                presenter.showProducts(currentTypeId, true, searchKeyword);
                break;
            case EVENT_SYNC_PRODUCT:
                if (cartProducts.size() != 0) {
                    return;
                }
                presenter.showProducts(currentTypeId, true, searchKeyword);
                break;
            case EVENT_SYNC_SUPPLIER:
                // A supplier refresh applies only when a current supplier is set, and is dropped
                // if that supplier is missing from the cache or disabled. The fresh supplier is
                // re-posted to other subscribers.
                if (currentSupplier != null) {
                    Supplier supplier = SupplierCache.getInstance().get(currentSupplier.getId());
                    if (supplier == null || !supplier.getEnableFlag()) {
                        return;
                    }
                    currentSupplier = supplier;
                    binding.selectTv.setText(currentSupplier.getSupplierName());
                    EventBus.getDefault().post(currentSupplier);
                }
                break;
            case EVENT_SYNC_TENANT_CONFIG:
                if (cartProducts.size() != 0) {
                    return;
                }
                loadAllowBasketConfig();
                break;
            case EVENT_HANDLE_PRODUCT:
                // Only product edits tagged with the SUPPLY_REVISE ordinal belong to this screen;
                // edits for other operations are ignored.
                if (message.code != BillOperation.SUPPLY_REVISE.ordinal()) {
                    return;
                }
                Product product = (Product) message.data;
                IndexedItem<Product> cp = findCartProductWithIndex(product.getId());
                // The product is added only when its id is absent from the cart; an existing entry
                // with the same id is left in place. The matching list item is then marked
                // selected.
                if (cp == null) {
                    cartProducts.add(product);
                }
                IndexedItem<Product> p = findProductWithIndex(product.getId());
                if (p != null) {
                    p.getObj().setSel(true);
                }
                refreshCartState();
                presenter.calculateStatistics(cartProducts, productTypes);
                productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleBack() {
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据？").positiveText("确定").onPositive((d, w) -> finish()).negativeText("取消").build();
        dialog.show();
    }

    @OnClick({R.id.submit_btn, R.id.bottom_layout})
    @NoFastClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When the checks pass, the submit button has no break and falls through to the bottom
            // bar case. So it opens the cart popup, and the actual submission happens from the
            // popup's onSubmit.
            case R.id.submit_btn:
                if (cartProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                if (totalMoney > 9.99999999E6) {
                    onError2("数值过大，请分步操作");
                    return;
                }
            case R.id.bottom_layout:
                if (shopCartPopup == null) {
                    return;
                }
                // Shows the popup only when it is hidden, so repeated taps don't show it again.
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
        }
    }

    /**
     * Static entry that calls onViewClicked on the given activity with the given view.
     */
    static final void onViewClicked_aroundBody2(SupplyReviseActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    private Supplier extraSupplier;
}
