/*
 * Lets the user revise an existing supply-return document. The document passed in the intent
 * becomes a list of cart lines, the catalogue is browsed by category and keyword, and the changed
 * lines are handed to a submit screen. The presenter loads categories, products and totals and
 * reports back through setProductTypes, renderProducts and showStatistics, which refill the lists
 * and the totals line. A single product is edited in SupplyProductInfoActivity, which receives the
 * product as a sticky event; the result comes back as an EVENT_HANDLE_PRODUCT event. The shop-cart
 * popup is built over cartProducts, and EventBus registration in initData is paired with
 * unregistration in onDestroy.
 */
package com.albefen.lcyg.czb.supply.activity.revise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.dao.TenantConfigDao;

import app.db2.ProductDao;

import app.supplier.SupplierCache;

import ship.ShipInfo;

import com.albefen.lcyg.czb.supply.view.SupplyReturnReviseView;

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
import org.aspectj.lang.JoinPoint;

public class SupplyReturnReviseActivity extends BaseActivity<ActivitySupplyReviseBinding> implements SupplyReturnReviseView {

    /**
     * 商品类别
     */
    private final List<ProductType> productTypes = new ArrayList<>();

    /**
     * Ids of productTypes in the same order, rebuilt together in setProductTypes, so an index
     * found here is also the position in productTypes and in the category list.
     */
    private final List<String> typeIds = new ArrayList<>();

    /**
     * 供货单商品数据集合
     */
    private final List<Product> products = new ArrayList<>();

    /**
     * 购买的商品信息
     */
    private final List<Product> cartProducts = new ArrayList<>();

    /**
     * Cart lines keyed by product id, filled only in initData from the document's lines. Their
     * inventory values, already reduced by the returned amounts, take the place of the catalogue's
     * values in renderProducts and adapterItemClick.
     */
    private final Map<String, Product> cartProductMap = new HashMap<>();

    private SupplyProductAdapter productAdapter;
    private CommonProductTypeAdapter productTypeAdapter;

    /**
     * Loads categories, products and statistics; its results arrive through this class's view
     * callbacks, not as return values.
     */
    private SupplyStatisticsPresenter presenter;

    /**
     * Null until initShopCartPopup runs, so each use outside the popup's own callbacks checks it
     * first.
     */
    @Nullable
    private SupplyShopCartPopup shopCartPopup;

    /**
     * Current search text; null or empty means no filter, and the toolbar search icon either sets
     * it or clears it.
     */
    @Nullable
    private String keyword;
    /**
     * Id of the selected category, passed to every showProducts call; null when no category
     * applies.
     */
    @Nullable
    private String currentTypeId;

    /**
     * 允许购物篮供货
     */
    private boolean allowBasket;

    /**
     * 界面跳转模式
     */
    private int skipMode;

    /**
     * Read from the "SUPPLY" extra; when it is missing, initData shows a data-error dialog and
     * stops, so nothing else is loaded. It is passed on to the submit screen.
     */
    @Nullable
    private SupplyOrder supplyDoc;

    /**
     * Carries only the document's supplier name and is sent as the "SUPPLIER" extra to the product
     * info screen.
     */
    @Nullable
    private Supplier supplier;

    /**
     * 已选供应商
     */
    private Supplier selectedSupplier;

    /**
     * 应返金额
     */
    private double totalMoney;
    /**
     * Basket part of the totals, set together with totalMoney in showStatistics and passed as
     * "TOTAL_BASKET_MONEY" on submit.
     */
    private double basketTotalMoney;

    private boolean typeScrolling = false;

    /**
     * Linear scan of the displayed products that returns the position and the item, or null when
     * no product matches; the match compares each listed product's id with equals.
     */
    @Nullable
    private IndexedItem<Product> findProductWithIndex(String id) {
        for (int i = 0; i < products.size(); i++) {
            Product next = products.get(i);
            if (next.getId().equals(id)) {
                return new IndexedItem<>(i, next);
            }
        }
        return null;
    }

    /**
     * Returns the cart line with this id, or null; Objects.equals also lets a null id match a line
     * whose id is null.
     */
    private Product findCartProduct(String productId) {
        for (Product product : cartProducts) {
            if (Objects.equals(productId, product.getId())) {
                return product;
            }
        }

        return null;
    }

    /**
     * Same search as findCartProduct but also returns the position; callers such as renderProducts
     * use it only to test whether the id is in the cart.
     */
    @Nullable
    private IndexedItem<Product> findCartProductWithIndex(String id) {
        for (int i = 0; i < cartProducts.size(); i++) {
            Product next = cartProducts.get(i);
            if (Objects.equals(id, next.getId())) {
                return new IndexedItem<>(i, next);
            }
        }
        return null;
    }

    /**
     * 初始化商品适配器
     */
    private void initAdapter() {
        // The adapter gets the products list itself, so later code refills that list in place and
        // calls notifyDataSetChanged instead of passing a new list.
        productAdapter = new SupplyProductAdapter(this, products);
        productAdapter.bindToRecyclerView(binding.productRecyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
    }

    /**
     * Opens the product info screen for a tapped row. If the product is already in the cart, its
     * cart line is sent and IS_FROM_SHOP_LIST is true. Otherwise a separate copy is made through a
     * JSON round trip, so the displayed row is not changed, and lastSupplyPrice is set on the copy
     * again.
     */
    @NoFastClick
    private void adapterItemClick(int position) {
        Product product = products.get(position);
        Product cp = findCartProduct(product.getId());
        boolean isFromShopList = true;
        if (cp == null) {
            cp = JsonUtils.parseBean(JsonUtils.toJsonString(product), Product.class);
            cp.setLastSupplyPrice(product.getLastSupplyPrice());
            isFromShopList = false;
        }

        // Inventory comes from the document's line when there is one, because initData reduced
        // that value by the returned amount. Example: catalogue count 100 with 10 on the document
        // sends 90.
        Product item = cartProductMap.get(product.getId());
        if (item != null) {
            cp.setInventoryCount(item.getInventoryCount());
            cp.setInventoryWeight(item.getInventoryWeight());
        } else {
            cp.setInventoryCount(product.getInventoryCount());
            cp.setInventoryWeight(product.getInventoryWeight());
        }

        // Unit id and name always come from the displayed product, even when the cart line is
        // sent.
        cp.setProductUnitId(product.getProductUnitId());
        cp.setProductUnitName(product.getProductUnitName());
        // Posted as sticky before the activity starts, so the new screen can still read it when it
        // subscribes.
        EventBus.getDefault().postSticky(cp);
        ActivityNavigator.startActivityWithExtras(
                this, SupplyProductInfoActivity.class,
                new String[]{"SUPPLIER", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_FROM_SHOP_LIST"},
                new Object[]{supplier, BillOperation.SUPPLY_RETURN_REVISE, allowBasket, isFromShopList}, false);
    }

    /**
     * Calls adapterItemClick on the given activity with the same position; the join point argument
     * is not read.
     */
    static final void adapterItemClick_aroundBody0(SupplyReturnReviseActivity activity, int position, JoinPoint joinPoint) {
        activity.adapterItemClick(position);
    }

    /**
     * 初始化商品种类适配器
     */
    private void initProductTypeAdapter() {
        // Selects the first known category, or null when no category has loaded yet.
        currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, currentTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType productType = productTypes.get(position);
            // Tapping the category that is already selected does nothing, so the list is not
            // reloaded.
            if (TextUtils.equals(currentTypeId, productType.getId())) {
                return;
            }
            binding.productTypeRecyclerView.smoothScrollToPosition(position);
            // Set here and read by renderProducts, which scrolls the product list back to the
            // top once after the new category loads.
            typeScrolling = true;

            currentTypeId = productType.getId();
            productTypeAdapter.setSelectedId(currentTypeId);
            productTypeAdapter.notifyDataSetChanged();
            // The second argument is true only while the cart is empty; refreshCartState describes
            // that case as a full reload and the other case as a reload from the cache.
            presenter.showProducts(currentTypeId, cartProducts.isEmpty(), keyword);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // Falls back to the SUPPLY_DOC_TO_DETAIL ordinal when the extra is absent; the value goes
        // to the submit screen unchanged.
        skipMode = intent.getIntExtra("SKIP_MODE", DetailTarget.SUPPLY_DOC_TO_DETAIL.ordinal());
        supplyDoc = (SupplyOrder) intent.getSerializableExtra("SUPPLY");
        if (supplyDoc == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        // Starts from the last used category. setProductTypes falls back to the first
        // category if this id is not in the list.
        currentTypeId = ConfigPrefs.getString3("lastProductType");
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
        presenter = new SupplyStatisticsPresenter(this, this);
        // These first loads run before the cart is filled, so they always pass true; products load
        // again below once cart lines exist.
        presenter.showProductTypes();
        presenter.showProducts(currentTypeId, true, keyword);
        loadAllowBasketConfig();
        binding.selectTv.setText(supplyDoc.getSupplierName());
        supplier = new Supplier();
        supplier.setSupplierName(supplyDoc.getSupplierName());
        // Shipping info is rebuilt from the document, with its ship id used as both id and ship
        // id. It reaches the popup only if the popup already exists at this point.
        ShipInfo si = new ShipInfo();
        si.setId(supplyDoc.getShipId());
        si.setShipId(supplyDoc.getShipId());
        si.setCarNo(supplyDoc.getCarNo());
        si.setMobilePhone(supplyDoc.getShipCarPhone());
        if (shopCartPopup != null) {
            shopCartPopup.setTransfer(si);
        }

        // 缓存已购买的物资
        cartProducts.clear();
        // Each document line becomes a selected cart line. Count, weight, line total and basket
        // amounts are rounded through MoneyUtils.roundValue, and the price is kept as stored.
        for (SupplyProductItem item : supplyDoc.getProductList()) {
            Product product = new Product();
            product.setId(item.getProductId());
            product.setProductName(item.getProductName());
            product.setProductCode(item.getProductCode());
            product.setProductUnitName(item.getProductUnitName());
            product.setProductSpec(item.getProductSpec());
            product.setTempSupplyCount(MoneyUtils.roundValue(item.getProductCount()));
            product.setTempSupplyWeight(MoneyUtils.roundValue(item.getSupplyWeight()));
            product.setTempSupplyPrice(item.getSupplyPrice());
            product.setPackageWeight(item.getPackageWeight());
            product.setSupplyMode(item.getSupplyMode());
            product.setTempTotalPrice(MoneyUtils.roundValue(item.getSupplyMoney()));
            product.setSel(true);
            // Category, inventory, basket defaults, last price and inventory limits come from the
            // local product record; when no record exists for the id, these fields stay unset.
            Product p = ProductDao.create().findById(item.getProductId());
            if (p != null) {
                product.setProductTypeId(p.getProductTypeId());
                product.setInventoryWeight(p.getInventoryWeight());
                product.setInventoryCount(p.getInventoryCount());
                product.setSupplyBasketTypeId(p.getSupplyBasketTypeId());
                product.setUnitSupplyBasketPrice(p.getUnitSupplyBasketPrice());
                product.setLastSupplyPrice(p.getLastSupplyPrice());
                product.setMaxInventoryCount(p.getMaxInventoryCount());
                product.setMinInventoryCount(p.getMinInventoryCount());
            }

            // A line counts as basket supply when its basket type id is not empty, and its own
            // basket fields then replace the defaults taken from the product record.
            product.setEnableSupplyBasket(!TextUtils.isEmpty(item.getBasketTypeId()));
            if (NullSafe.booleanOrDefault(product.getEnableSupplyBasket(), false)) {
                product.setSupplyBasketTypeId(item.getBasketTypeId());
                product.setBasketTypeName(item.getBasketTypeName());
                product.setBasketCount(MoneyUtils.roundValue(item.getBasketCount()));
                product.setUnitSupplyBasketPrice(item.getUnitBasketPrice());
                product.setBasketMoney(MoneyUtils.roundValue(item.getBasketMoney()));
            }

            // Stock is reduced by the amount already on the document: the count for packaged
            // goods, otherwise the weight. Example: a packaged product with 50 in stock and 8 on
            // the document keeps 42.
            if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                product.setInventoryCount(MoneyUtils.subtract(product.getInventoryCount(), product.getTempSupplyCount()));
            } else {
                product.setInventoryWeight(MoneyUtils.subtract(product.getInventoryWeight(), product.getTempSupplyWeight()));
            }

            cartProducts.add(product);
        }

        // Built after the list is complete; a product id that appears twice keeps its later line.
        cartProductMap.clear();
        for (Product cartProduct : cartProducts) {
            cartProductMap.put(cartProduct.getId(), cartProduct);
        }

        // Runs with the cart filled, so it passes false, and renderProducts marks the rows that
        // match cart lines; refreshCartState then issues the same load again.
        presenter.showProducts(currentTypeId, cartProducts.isEmpty(), keyword);
        refreshCartState();
        // Totals come back through showStatistics, which sets totalMoney and basketTotalMoney for
        // the submit checks.
        presenter.calculateStatistics(cartProducts, productTypes);
    }

    /**
     * With an empty cart, categories, products and the basket setting are all reloaded. Otherwise
     * only the product list is reloaded, from the cache.
     */
    public void refreshCartState() {
        if (cartProducts.isEmpty()) {
            presenter.showProductTypes();
            presenter.showProducts(currentTypeId, true, keyword);
            loadAllowBasketConfig();
        } else {
            presenter.showProducts(currentTypeId, false, keyword);
        }
    }

    /**
     * 是否启用购物篮供货
     */
    private void loadAllowBasketConfig() {
        // Only the exact string "1" enables basket supply; a tenant without the setting gets "0",
        // which disables it.
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
    }

    @Override
    protected void init() {
        // 标题栏
        binding.toolbar.setTitleText("退货修改");
        // The toolbar back button asks for the same confirmation as onBackPressedSupport, and
        // confirming finishes without saving.
        binding.toolbar.setBackClick(false, v -> {
            new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据？")
                    .positiveText("确定").onPositive((dialog, which) -> finish())
                    .negativeText("取消").build().show();
        });

        binding.toolbar.setTitleImageClick(v -> {
            // The search icon works as a toggle. While a keyword is set, a tap clears it, reloads
            // the list and restores the search icon instead of opening the search popup.
            if (!TextUtils.isEmpty(keyword)) {
                keyword = null;
                presenter.showProducts(currentTypeId, cartProducts.isEmpty(), null);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleSecondImageTintColor(-1);
                return;
            }

            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, keyword, kw -> {
                // An empty entry from the search popup leaves the current keyword and list
                // unchanged.
                if (TextUtils.isEmpty(kw)) {
                    return;
                }
                this.keyword = kw;
                presenter.showProducts(currentTypeId, cartProducts.isEmpty(), kw);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleSecondImageTintColor(-1);
            });
        });

        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) return;

                // Edge hints change only when scrolling stops, and they use fully visible
                // positions. Example: with 10 categories, first 0 and last 9 hide both hints; last
                // 6 shows the right hint.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = lm.findFirstCompletelyVisibleItemPosition();
                    int lastPosition = lm.findLastCompletelyVisibleItemPosition();

                    // 判断是否已经滚动到最左端
                    boolean scrolledToLeftEdge = (firstPosition == 0);
                    if (scrolledToLeftEdge) {
                        binding.dragLeftTv.setVisibility(View.GONE);
                    } else {
                        binding.dragLeftTv.setVisibility(View.VISIBLE);
                    }

                    // 判断是否已经滚动到最右端
                    int totalItems = lm.getItemCount();
                    boolean scrolledToRightEdge = (lastPosition == totalItems - 1);
                    if (scrolledToRightEdge) {
                        binding.dragRightTv.setVisibility(View.GONE);
                    } else {
                        binding.dragRightTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.apply(binding.productRecyclerView);

        // 初始化种类适配器
        initProductTypeAdapter();
        // 初始化物品列表适配器
        initAdapter();

        // Created after both adapters; until then shopCartPopup is null.
        initShopCartPopup();
    }

    /**
     * 初始化购物车弹窗
     */
    private void initShopCartPopup() {
        // The popup is built for BillOperation.SUPPLY_RETURN over cartProducts, and its adapter is
        // refreshed each time it shows, so lines changed since it was last open appear.
        shopCartPopup = (SupplyShopCartPopup) new XPopup.Builder(this).moveUpToKeyboard(Boolean.FALSE)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        shopCartPopup.refreshAdapter();
                    }
                }).asCustom(new SupplyShopCartPopup(this, cartProducts, BillOperation.SUPPLY_RETURN)
                        .setListener(new SupplyShopCartPopup.SupplyShopCartListener() {
                            @Override
                            public void onSubmit() {
                                // Submission needs at least one line and a totalMoney, taken from
                                // the last showStatistics, of at most 9999999.99. Example:
                                // 10000000.00 is rejected.
                                if (cartProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                }

                                if (totalMoney > 9999999.99D) {
                                    onError2("数值过大，请分步操作");
                                    return;
                                }

                                // Both sticky events are posted before the submit screen starts.
                                // The document travels wrapped in a Result2 with
                                // EVENT_SUPPLY_DOC_REVISE, and the totals, the popup's shipping
                                // info and skipMode go as extras.
                                EventBus.getDefault().postSticky(cartProducts);
                                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_SUPPLY_DOC_REVISE, supplyDoc));
                                ActivityNavigator.startActivityWithExtras(
                                        SupplyReturnReviseActivity.this, SupplyReturnReviseSubmitActivity.class,
                                        new String[]{"SUPPLY", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "INFO", "SKIP_MODE"},
                                        new Object[]{supplyDoc, totalMoney, basketTotalMoney, shopCartPopup.getTransfer(), skipMode}, false);
                            }

                            @Override
                            public void onChildRemove(View child, BaseQuickAdapter adapter, int position) {
                                if (cartProducts.isEmpty()) {
                                    return;
                                }

                                // Deleting a line removes it through the popup's adapter. The
                                // matching displayed product then loses its selection and its
                                // temporary quantities, prices and basket values, and both
                                // warnings are turned on again.
                                if (child.getId() == R.id.product_del_iv) {
                                    Product product = cartProducts.get(position);
                                    adapter.remove(position);
                                    IndexedItem<Product> indexedProduct = findProductWithIndex(product.getId());
                                    if (indexedProduct != null) {
                                        Product p = indexedProduct.getObj();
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
                                    // If the cart is now empty, this reloads categories, products
                                    // and the basket setting; otherwise it reloads only the
                                    // product list.
                                    refreshCartState();
                                    presenter.calculateStatistics(cartProducts, productTypes);
                                    productAdapter.notifyDataSetChanged();
                                } else if (child.getId() == R.id.basket_del_iv) {
                                    presenter.calculateStatistics(cartProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product product) {
                                EventBus.getDefault().postSticky(product);
                                ActivityNavigator.startActivityWithExtras(
                                        SupplyReturnReviseActivity.this, SupplyProductInfoActivity.class,
                                        new String[]{"SUPPLIER", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_FROM_SHOP_LIST"},
                                        new Object[]{supplier, BillOperation.SUPPLY_RETURN_REVISE, allowBasket, true}, false);
                            }
                        }));
    }

    @Override
    public void setProductTypes(List<ProductType> productTypeArr) {
        // typeIds is rebuilt before productTypes and in the same order, so indexOf below gives a
        // valid list position.
        typeIds.clear();
        for (ProductType productType : productTypeArr) {
            typeIds.add(productType.getId());
        }

        productTypes.clear();
        productTypes.addAll(productTypeArr);
        // Keeps the current category if it is still present; otherwise it falls back to the first
        // category, or null when there are none. Example: a saved id not among ["a","b"] gives
        // index 0 and "a".
        int index = typeIds.indexOf(currentTypeId);
        if (index == -1) {
            index = 0;
            currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        }

        binding.productTypeRecyclerView.smoothScrollToPosition(index);
        productTypeAdapter.setSelectedId(currentTypeId);
        productTypeAdapter.notifyDataSetChanged();

        // With no categories, the app bar holding the category list is removed. When categories
        // come back, it is put back at index 0, unless the first child is already an AppBarLayout
        // or the layout has no children, so it is never added twice.
        if (productTypes.isEmpty()) {
            // 隐藏种类列表
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            // 种类列表已移除时重新加入
            if (binding.coordinatorLayout.getChildAt(0) == null || binding.coordinatorLayout.getChildAt(0) instanceof AppBarLayout) {
                return;
            }

            binding.coordinatorLayout.addView(binding.appBarLayout, 0);
        }
    }

    @Override
    public void renderProducts(List<Product> productArr) {
        // Each loaded product takes the inventory of its document line when there is one, and it
        // is marked selected when its id is in the cart; only then does the list replace the
        // displayed products.
        for (Product product : productArr) {
            Product item = cartProductMap.get(product.getId());
            if (item != null) {
                product.setInventoryCount(item.getInventoryCount());
                product.setInventoryWeight(item.getInventoryWeight());
            }
            product.setSel(findCartProductWithIndex(product.getId()) != null);
        }

        products.clear();
        products.addAll(productArr);
        productAdapter.notifyDataSetChanged();
        // Runs once after a category change and then resets the flag, so later reloads keep the
        // scroll position.
        if (typeScrolling) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            typeScrolling = false;
        }
    }

    @Override
    public void showStatistics(StockSummary summary) {
        // Stored for the submit checks in onSubmit and onViewClicked.
        totalMoney = summary.getTotalMoney();
        basketTotalMoney = summary.getBasketTotalMoney();
        productTypeAdapter.notifyDataSetChanged();
        // Count and weight are shown only when they are not zero; the money part is always shown.
        // Example: 3 lines with count 5 and weight 0 give "已选: 3  数量: " with the formatted 5,
        // followed by the money part. The popup's copy ends with ▼ and the bottom bar's copy with
        // ▲.
        String statistics = "已选: " + cartProducts.size() + "  ";
        if (summary.getSupplyCount().doubleValue() != 0) {
            statistics += "数量: " + MoneyUtils.formatNumber(summary.getSupplyCount()) + "  ";
        }

        if (summary.getSupplyWeight().doubleValue() != 0) {
            statistics += "重量: " + MoneyUtils.formatNumber(summary.getSupplyWeight()) + "  ";
        }
        statistics += "金额: " + MoneyUtils.formatTotalMoney(summary.getTotalMoney(), summary.getBasketTotalMoney()) + "  ";
        if (shopCartPopup != null) {
            shopCartPopup.setStat(statistics + "▼");
        }
        binding.totalProductCountTv.setText(statistics + "▲");
    }

    @Override
    public void showProductCount(long date, int billCount) {
        /*
         * do nothing
         */
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.bottom_layout, R.id.submit_btn})
    @NoFastClick
    public void onViewClicked(View view) {
        // Both ids share one path. A tap on the bottom bar only opens the popup. The submit button
        // first applies the same checks as the popup's onSubmit and opens the popup only if they
        // pass; submission itself starts from the popup.
        switch (view.getId()) {
            case R.id.bottom_layout:
            case R.id.submit_btn:
                if (view.getId() == R.id.submit_btn) {
                    if (cartProducts.size() == 0) {
                        showToast("请选择商品");
                        break;
                    }

                    if (totalMoney > 9999999.99D) {
                        onError2("数值过大，请分步操作");
                        break;
                    }
                }
                if (shopCartPopup == null) {
                    break;
                }

                // Nothing happens when the popup is already visible.
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
        }
    }

    /**
     * Calls onViewClicked on the given activity with the same view; the join point argument is not
     * read.
     */
    static final void onViewClicked_aroundBody2(SupplyReturnReviseActivity activity, View view, JoinPoint joinPoint) {
        activity.onViewClicked(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        switch (eventType) {
            case EVENT_PRODUCT_CLEAR:
                // Clearing the cart also clears the popup's shipping info; with the cart empty,
                // refreshCartState reloads categories, products and the basket setting.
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
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_HANDLE_PRODUCT:
                // Only product edits from the return-revision flow are handled; events with any
                // other code are ignored.
                if (result.code != BillOperation.SUPPLY_RETURN_REVISE.ordinal()) {
                    return;
                }

                Product product = (Product) result.data;
                // The received product is added only when no cart line has its id, so an existing
                // line is not replaced or duplicated.
                if (findCartProductWithIndex(product.getId()) == null) {
                    cartProducts.add(product);
                }
                IndexedItem<Product> indexedProduct = findProductWithIndex(product.getId());
                if (indexedProduct != null) {
                    indexedProduct.getObj().setSel(true);
                }
                refreshCartState();
                presenter.calculateStatistics(cartProducts, productTypes);
                productAdapter.notifyDataSetChanged();
                break;

            case EVENT_SYNC_TENANT_CONFIG:
                // Config, category and product syncs are applied only while the cart is empty;
                // with lines in the cart they are ignored and the current values stay.
                if (cartProducts.size() != 0) {
                    return;
                }
                loadAllowBasketConfig();
                break;

            case EVENT_SYNC_PRODUCT_TYPE:
                if (cartProducts.size() != 0) {
                    return;
                }
                presenter.showProductTypes();
                presenter.showProducts(currentTypeId, true, keyword);
                break;

            case EVENT_SYNC_SUPPLIER:
                if (selectedSupplier == null) {
                    return;
                }

                // The supplier is refreshed from the cache only when the cached entry exists and
                // is enabled, and the updated supplier is posted again as a non-sticky event.
                Supplier cachedSupplier = SupplierCache.getInstance().findById(selectedSupplier.getId());
                if (cachedSupplier != null && cachedSupplier.getEnableFlag()) {
                    selectedSupplier = cachedSupplier;
                    binding.selectTv.setText(cachedSupplier.getSupplierName());
                    EventBus.getDefault().post(selectedSupplier);
                }
                break;

            case EVENT_SYNC_PRODUCT:
                if (cartProducts.size() != 0) {
                    return;
                }
                presenter.showProducts(currentTypeId, true, keyword);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The same confirmation as the toolbar back button; cancelling keeps the screen open.
        new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据？")
                .positiveText("确定").onPositive((dialog, which) -> finish())
                .negativeText("取消").build().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_revise;
    }
}
