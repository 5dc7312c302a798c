/*
 * Runs the supply (purchase entry) screen, where the user picks a supplier and collects products
 * into a cart before submitting. A statistics presenter loads categories and products and calls
 * back setProductTypes, renderProducts and showStatistics. The selectedProducts list is shared
 * with the cart popup. Products join it when an EVENT_HANDLE_PRODUCT event comes back from the
 * product detail screen, and each add, remove or clear recalculates totals, which showStatistics
 * stores for submit. Submitting from the bottom button or the cart popup checks permission,
 * supplier, item fields and the total, then posts the list as a sticky event and opens the submit
 * screen. While the cart is non-empty, sync-driven reloads are skipped and navigation away is
 * refused; the title switches to a back-dated mode driven by the "insertDate" and "insertState"
 * prefs.
 */
package com.albefen.lcyg.czb.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import callback.FragmentHiddenListener;
import callback.OnShopCartDataChangedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.ShortcutType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.MenuItem;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.fragment.InsertDocFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseFragment;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.JsonUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.FragmentSupplyBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierSelectedActivity;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.SupplyProductInfoActivity;
import com.albefen.lcyg.czb.supply.activity.doc.SupplyDocNetActivity;
import com.albefen.lcyg.czb.supply.activity.in.SupplySubmitActivity;
import com.albefen.lcyg.czb.supply.adapter.in.SupplyProductAdapter;
import com.albefen.lcyg.czb.supply.popup.SupplyShopCartPopup;
import com.albefen.lcyg.czb.supply.presenter.SupplyStatisticsPresenter;
import com.albefen.lcyg.fbj.R;

import com.albefen.lcyg.czb.supply.view.SupplyReturnReviseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import recentview.RecentDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.dao.TenantConfigDao;
import bean.SupplyShipInfo;
import type.RecentDataType;
import recentpresenter.RecentDataPresenter;
import app.supplier.SupplierCache;
import recycler.RecyclerViewHelper;
import org.aspectj.lang.JoinPoint;

/**
 * Acts as the view for two presenters: the statistics presenter calls setProductTypes,
 * renderProducts, showStatistics and showProductCount, and the recent-data presenter calls
 * onRequestRecentDataResult.
 */
public class SupplyFragment extends BaseFragment<FragmentSupplyBinding>
        implements SupplyReturnReviseView, RecentDataView {

    /**
     * Built once in initShopCartPopup and given this fragment's own selectedProducts list, so the
     * cart shows whatever the fragment adds or clears.
     */
    private SupplyShopCartPopup shopCartPopup;
    private SupplyStatisticsPresenter presenter;
    private RecentDataPresenter recentDataPresenter;

    /**
     * Supplier's last balance-clear time, formatted; it is handed to the back-dating dialog and
     * reset to null with the supplier.
     */
    private String balanceClearDate;
    private Supplier supplier;
    /**
     * Final and refilled in place because the category adapter was constructed with this exact
     * list instance; replacing it would leave the adapter on stale data.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Ids of productTypes in the same order, so an indexOf here gives the adapter position of a
     * category id.
     */
    private final List<String> productTypeIds = new ArrayList<>();
    /**
     * Backing list of productAdapter, replaced wholesale by renderProducts on every presenter
     * load.
     */
    private final List<Product> displayedProducts = new ArrayList<>();
    /**
     * The cart. Non-empty means a trade is in progress: sync events skip reloads, back and
     * document navigation are refused, and the bottom bar is shown.
     */
    private final List<Product> selectedProducts = new ArrayList<>();
    
    // 适配器
    private CommonProductTypeAdapter productTypeAdapter;
    private SupplyProductAdapter productAdapter;
    
    // 商品列表滚动到顶部标志
    private boolean scrollToTopPending = false;
    
    // 当前选中的商品分类ID
    private String currentTypeId;
    
    // 搜索关键词
    private String searchKeyword;
    
    // 单据金额与商品篮设置
    private double totalMoney;
    /**
     * Totals last reported by showStatistics; submit checks totalMoney and passes both to the
     * submit screen.
     */
    private double basketTotalMoney;
    /**
     * True only when the tenant setting reads exactly "1"; forwarded to the product detail screen
     * as IS_ALLOW_BASKET.
     */
    private boolean allowBasket;
    
    // 状态变化监听器
    private FragmentHiddenListener hiddenChangedListener;
    /**
     * Told after each refreshSelectionState whether the cart is now empty.
     */
    private OnShopCartDataChangedListener shopCartListener;

    public static SupplyFragment newInstance() {
        return new SupplyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supply;
    }

    /**
     * The fragment takes no arguments, so there is nothing to read.
     */
    @Override
    protected void readArguments(Bundle args, Bundle saveInstanceState) {

    }

    /**
     * Product counts from the presenter are ignored on this screen.
     */
    @Override
    public void showProductCount(long value, int type) {

    }

    /**
     * Creates the presenters every other method relies on, so it must run before any presenter
     * call. Registering here also delivers any pending sticky Result2 to onEventMessageSticky
     * right away.
     */
    @Override
    public void initData(Bundle saveInstanceState) {
        // 恢复上次选择的商品分类
        currentTypeId = ConfigPrefs.getString3("lastProductType");

        loadAllowBasketConfig();

        // Paired with the unregister in onDestroy; without it the @Subscribe handlers never fire.
        EventBus.getDefault().register(this);

        presenter = new SupplyStatisticsPresenter(this, activity);
        // 初始化最近使用数据 Presenter
        recentDataPresenter = new RecentDataPresenter(this, activity);
    }

    /** 加载并设置“允许商品篮”开关（私有） */
    private void loadAllowBasketConfig() {
        // A missing setting falls back to "0", leaving the basket off; any value other than "1"
        // also means off.
        this.allowBasket = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0")
                .equals("1");
    }

    @Override
    public void prepareView() {
        // 初始化Toolbar
        binding.toolbar.setDebugVisibility(false);
        // The arrow marks the title-end text as a link to the supply document list opened below.
        binding.toolbar.getTitleEndTv().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_arrow_right_thin, 0);
        // The back button opens the menu through an EVENT_OPEN_MENU post, but only when the cart
        // is empty; otherwise checkNoPendingTrade shows a toast and stops.
        binding.toolbar.bindBackBtnClick(false,
               view -> {
                    // 检查是否有未完成的交易
                   if (!checkNoPendingTrade()) {
                       return;
                   }
                   EventBus.getDefault().post(EventType.EVENT_OPEN_MENU);
                }
        );
        binding.toolbar.setTitleClick(
               view -> {
                    if (binding.toolbar.getTitleTv().getCompoundDrawables().length > 0) {
                        // Removing both back-dating keys makes refreshTitle fall back to today's
                        // date, restoring the normal title.
                        ConfigPrefs.remove("insertDate");
                        ConfigPrefs.remove("insertState");
                        refreshTitle();
                    }
               }
        );
        binding.toolbar.setTitleEndTvClick(view -> {
            // 检查是否有未完成的交易
            if (!checkNoPendingTrade()) {
                return;
            }
            // 打开商品进货单据页面
            ActivityNavigator.startFragmentActivityWithExtras(this,
                    SupplyDocNetActivity.class,
                    new String[]{"SKIP_MODE"},
                    new Object[]{ShortcutType.SUPPLY.ordinal()}, false);
        });
        // Toggles search: with a keyword set, the tap clears it and reloads unfiltered; with none,
        // it opens the search popup. An empty keyword from the popup is ignored, so the icon stays
        // as the search icon.
        binding.toolbar.setTitleImageClick(view -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                // 清除搜索
                searchKeyword = null;
                // The second argument is whether the cart is empty, the same flag the other reload
                // calls pass.
                presenter.showProducts(currentTypeId, selectedProducts.isEmpty(), null);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleSecondImageTintColor(Color.WHITE);
            } else {
                // 显示搜索弹窗
                SearchPopup.show(activity, SearchPopup.SearchType.PRODUCT, 
                    searchKeyword, 
                    keyword -> {
                        if (!TextUtils.isEmpty(keyword)) {
                            searchKeyword = keyword;
                            presenter.showProducts(currentTypeId, selectedProducts.isEmpty(), searchKeyword);
                            binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search_clear);
                            binding.toolbar.setTitleSecondImageTintColor(Color.WHITE);
                        }
                    });
            }
        });


        // 初始化商品分类列表
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false));
        // Shows or hides the left and right drag arrows once scrolling stops. For example, with 10
        // categories, a first fully visible position of 0 hides the left arrow and a last fully
        // visible position of 9 hides the right one. When no item is fully visible, both calls
        // return RecyclerView.NO_POSITION (-1), so both arrows show.
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动状态变为 IDLE (静止) 时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取 LayoutManager
                    LinearLayoutManager layoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) return;

                    // 获取当前完全可见的第一项对应的位置
                    int firstVisibleItem =layoutManager.findFirstCompletelyVisibleItemPosition();
                    // 获取当前完全可见的最后一项对应的位置
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // 获取总项目数
                    int totalItemCount =layoutManager.getItemCount();

                    // 判断是否到了顶部
                    if (firstVisibleItem == 0) {
                        // 到了顶部，隐藏向左箭头
                        binding.dragLeftTv.setVisibility(View.GONE);

                    }else {
                        // 没到顶部，显示向左箭头
                        binding.dragLeftTv.setVisibility(View.VISIBLE);
                    }
                    // 判断是否到了底部
                    if (lastVisibleItem == totalItemCount - 1) {
                        // 到了底部，隐藏向右箭头
                        binding.dragRightTv.setVisibility(View.GONE);
                    }else {
                        // 没到底部，显示向右箭头
                        binding.dragRightTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // 初始化商品列表
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Divider lines between product rows.
        RecyclerViewHelper.addDivider(binding.productRecyclerView);


        refreshTitle();


        // Order matters: the adapters must exist before the presenter callbacks touch them, and
        // the popup is built last with the selectedProducts list.
        initProductTypeAdapter();
        initAdapter();
        initShopCartPopup();
    }

    @Override
    public void onStart() {
        // Reloads categories, products and the basket setting only when the cart is empty, so
        // coming back to this screen mid-trade keeps the current list and selections.
        super.onStart();
        if(selectedProducts.size() == 0){
            presenter.showProductTypes();
            presenter.showProducts(currentTypeId, true, searchKeyword);
            loadAllowBasketConfig();
        }
    }

    /**
     * 在已选商品中查找
     */
    private Product findSelectedProduct(String id) {
        // Linear scan by id returning the cart's own instance or null. Objects.equals lets a null
        // id match a product whose id is also null.
        for (Product product : selectedProducts) {
            if (Objects.equals(id, product.getId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * 在显示的商品列表中查找，返回位置和商品
     */
    private IndexedItem<Product> indexOfDisplayedProduct(String id) {
        // Same scan over the shown list, but returns the position together with the product so the
        // caller can update the row.
        for (int i = 0; i < displayedProducts.size(); i++) {
            Product product = displayedProducts.get(i);
            if (product.getId().equals(id)) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * 在已选商品中查找，返回位置和商品
     */
    private IndexedItem<Product> indexOfSelectedProduct(String id) {
        // Position-returning variant for the cart; null means the id is not in the cart yet.
        for (int i = 0; i < selectedProducts.size(); i++) {
            Product product = selectedProducts.get(i);
            if (Objects.equals(id, product.getId())) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * 初始化商品分类适配器
     */
    private void initProductTypeAdapter() {
        // Starts at the first known category, or null when no categories are loaded yet;
        // setProductTypes corrects this once data arrives.
        currentTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(activity, productTypes, currentTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType productType = productTypes.get(position);
            // A tap on the category already selected does nothing, avoiding a reload.
            if (TextUtils.equals(currentTypeId, productType.getId())) return;

            // 移动到当前点击项
            binding.productTypeRecyclerView.smoothScrollToPosition(position);
            // 标记滚动到顶部
            scrollToTopPending = true;
            currentTypeId = productType.getId();
            productTypeAdapter.setSelectedId(currentTypeId);
            productTypeAdapter.notifyDataSetChanged();
            
            // Loads the new category, keeping any active search keyword.
            presenter.showProducts(currentTypeId, selectedProducts.isEmpty(), searchKeyword);
        });
    }
    
    /**
     * 初始化商品列表适配器
     */
    private void initAdapter() {
        // The adapter reads displayedProducts directly, so renderProducts only needs to refill the
        // list and notify.
        productAdapter = new SupplyProductAdapter(activity, this.displayedProducts);
        productAdapter.bindToRecyclerView(binding.productRecyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
    }
    
    /**
     * 订单商品条目点击监听
     */
    @NoFastClick
    private void adapterItemClick(int position) {
        // A product already in the cart is edited in place. Otherwise a JSON round trip makes a
        // separate copy, so changes on the detail screen do not touch the shown row.
        // lastSupplyPrice is copied again after parsing.
        Product displayed = displayedProducts.get(position);
        Product cartItem = findSelectedProduct(displayed.getId());
        if (cartItem == null) {
            cartItem = JsonUtils.parseBean(JsonUtils.toJsonString(displayed), Product.class);
            cartItem.setLastSupplyPrice(displayed.getLastSupplyPrice());
        }
        // 更新单位和库存信息
        cartItem.setProductUnitId(displayed.getProductUnitId());
        cartItem.setProductUnitName(displayed.getProductUnitName());
        cartItem.setInventoryCount(displayed.getInventoryCount());
        cartItem.setInventoryWeight(displayed.getInventoryWeight());

        // Posted sticky so the product is still there for SupplyProductInfoActivity, which is
        // started right after.
        EventBus.getDefault().postSticky(cartItem);
        ActivityNavigator.startActivityWithExtras(activity, SupplyProductInfoActivity.class,
                new String[]{"SKIP_MODE", "SUPPLIER", "IS_ALLOW_BASKET"},
                new Object[]{BillOperation.SUPPLY, supplier, allowBasket}, false);
    }

    /**
     * Static entry that calls adapterItemClick on the given fragment; the join point is not used.
     */
    static final void adapterItemClick_aroundBody0(SupplyFragment fragment, int position, JoinPoint joinPoint) {
        fragment.adapterItemClick(position);
    }
    
    /**
     * 初始化购物车
     */
    private void initShopCartPopup() {
        // The show callback refreshes the popup's adapter every time it opens, so it reflects cart
        // changes made while it was closed.
        this.shopCartPopup = (SupplyShopCartPopup) new XPopup.Builder(activity)
                .moveUpToKeyboard(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView v) {
                        super.onShow(v);
                        shopCartPopup.refreshAdapter();
                    }
                })
                .asCustom(new SupplyShopCartPopup(activity, selectedProducts,BillOperation.SUPPLY)
                        .setListener(new SupplyShopCartPopup.SupplyShopCartListener() {
                            @Override
                            public void onSubmit() {
                                // Same checks, in the same order, as the submit button in onClick:
                                // permission, supplier, non-empty cart, per-item fields, then the
                                // total.
                                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLY)) {
                                    return;
                                }

                                if (supplier == null) {
                                    activity.showToast("请选择供货商");
                                    return;
                                }
                                if (selectedProducts.size() == 0) {
                                    activity.showToast("请选择商品");
                                    return;
                                }
                                
                                // 验证所有商品的进货数量、重量和单价（必须填写，数量和重量不能为0）
                                if (validateSelectedProducts()) {
                                    return;
                                }
                                
                                // 验证单据总金额（不能超过999万）
                                if (totalMoney > 9.99999999E06) {
                                    onError2("数值过大，请分步操作");
                                    return;
                                }
                                // The cart list is posted sticky for the submit screen, and
                                // supplier, both totals and the popup's transfer info go as
                                // extras.
                                EventBus.getDefault().postSticky(selectedProducts);
                                ActivityNavigator.startActivityWithExtras(activity, SupplySubmitActivity.class,
                                        new String[]{"SUPPLIER", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "INFO"},
                                        new Object[]{supplier,
                                                totalMoney,
                                                basketTotalMoney,
                                                shopCartPopup.getTransfer()}, false);
                            }

                            @Override
                            public void onChildRemove(View view, BaseQuickAdapter ad, int position) {
                                // Nothing to remove when the cart is already empty.
                                if (selectedProducts.isEmpty()) return;

                                // A product delete removes the item and resets its shown row; a
                                // basket delete only needs totals recalculated.
                                if (view.getId() == R.id.product_del_iv) {
                                    // The product is read before removal because ad.remove shifts
                                    // later positions.
                                    Product product = selectedProducts.get(position);
                                    ad.remove(position);
                                    
                                    // 更新商品列表中的选中状态
                                    IndexedItem<Product> displayed = indexOfDisplayedProduct(product.getId());
                                    if (displayed != null) {
                                        Product shown = displayed.getObj();
                                        // Turns warnings back on and clears every temporary supply
                                        // value, so selecting the product again starts from a
                                        // clean row.
                                        shown.setShowInventoryWarning(true);
                                        shown.setShowZeroPriceWarning(true);
                                        shown.setSel(false);
                                        shown.setTempSupplyCount(null);
                                        shown.setTempSupplyWeight(null);
                                        shown.setTempSupplyPrice(null);
                                        shown.setTempTotalPrice(null);
                                        shown.setBasketMoney(null);
                                        shown.setBasketCount(null);
                                    }
                                    
                                    // If this was the last item, refreshSelectionState also clears
                                    // the supplier and reloads lists before totals are
                                    // recalculated.
                                    refreshSelectionState();
                                    presenter.calculateStatistics(selectedProducts, productTypes);
                                    productAdapter.notifyDataSetChanged();
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    presenter.calculateStatistics(selectedProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product product) {
                                // 点击购物车项，跳转到商品详情
                                EventBus.getDefault().postSticky(product);
                                ActivityNavigator.startActivityWithExtras(activity, SupplyProductInfoActivity.class,
                                        new String[]{"SKIP_MODE", "SUPPLIER", "IS_ALLOW_BASKET"},
                                        new Object[]{BillOperation.SUPPLY, supplier, allowBasket}, false);
                            }
                        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode. 101 reloads products with the cart-empty flag false and
        // recomputes totals; 106 brings back a chosen supplier.
        switch (resultCode) {
            case 101:
                presenter.showProducts(currentTypeId, false, searchKeyword);
                presenter.calculateStatistics(selectedProducts, productTypes);
                break;
            case 106:
                // A missing supplier extra leaves the current selection unchanged.
                Supplier s = (Supplier) data.getSerializableExtra("SUPPLIER");
                if (s == null) return;

                supplier = s;
                binding.selectTv.setText(supplier.getSupplierName());
                // Shows the clear button and redraws product rows, which may depend on the
                // supplier.
                binding.clearSelectBtn.setVisibility(View.VISIBLE);
                productAdapter.notifyDataSetChanged();

                // 记录上一次结款日期
                balanceClearDate = NullSafe.formatDate(supplier.getLastBalanceClearTime());

                // 提示插单
                DateGuard.isInsertDateBlocked(activity, supplier.getLastBalanceClearTime());
                break;
            default:
                break;
        }
    }

    /**
     * 验证所有已选商品的进货数量、重量和单价
     * 注意：必须填写，数量和重量不能为0
     * @return true表示验证失败，false表示验证通过
     */
    private boolean validateSelectedProducts() {
        // Stops at the first bad product and shows one message. A PACKAGE-mode item needs a
        // non-null, non-zero count; every other mode needs a non-null, non-zero weight; every item
        // needs a price, though a price of 0 passes.
        for (int i = 0; i < selectedProducts.size(); i++) {
            Product product = selectedProducts.get(i);

            // 验证进货数量或重量（必须填写，不能为0）
            if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                // 按数量进货：必须填写数量
                if (product.getTempSupplyCount() == null) {
                    onError2("请填写进货数量");
                    return true;
                }
                // 检查数量是否为0
                if (NullSafe.doubleOrDefault(product.getTempSupplyCount(), 0D) == 0) {
                    onError2("进货数量不能为0");
                    return true;
                }
            } else {
                // 按重量进货：必须填写重量
                if (product.getTempSupplyWeight() == null) {
                    onError2("请填写进货重量");
                    return true;
                }
                // 检查重量是否为0
                if (NullSafe.doubleOrDefault(product.getTempSupplyWeight(), 0D) == 0) {
                    onError2("进货重量不能为0");
                    return true;
                }
            }
            
            // 验证进货单价（必须填写）
            if (product.getTempSupplyPrice() == null) {
                onError2("请填写进货单价");
                return true;
            }
        }
        return false;
    }
    
    @NoFastClick
    @OnClick({R.id.select_layout, R.id.clear_select_btn, R.id.bottom_layout, R.id.recent_supplier_iv, R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // After passing every check, there is no break, so control falls into bottom_layout
            // and opens the cart; the popup's onSubmit then does the real submit.
            case R.id.submit_btn:
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SUPPLY)) {
                    return;
                }
                if (supplier == null) {
                    activity.showToast("请选择供货商");
                    return;
                }
                if (selectedProducts.size() == 0) {
                    activity.showToast("请选择商品");
                    return;
                }
                if (validateSelectedProducts()) {
                    return;
                }
                if (totalMoney > 9.99999999E06) {
                    onError2("数值过大，请分步操作");
                    return;
                }
                // 校验通过后打开购物车
            case R.id.bottom_layout:
                if (shopCartPopup == null) return;

                // Skips show when the popup is already open, so it is not shown twice.
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
            case R.id.clear_select_btn:
                // Rows are redrawn after the supplier is cleared.
                clearSupplier();
                productAdapter.notifyDataSetChanged();
                break;
            case R.id.recent_supplier_iv:
                // 请求最近使用的供应商
                recentDataPresenter.requestRecentData(RecentDataType.JH_SUPPLIER);
                break;
            case R.id.select_layout:
                // Launched with request code 106; onActivityResult handles the returned supplier
                // under result code 106.
                ActivityNavigator.startFragmentForResultWithExtras(this, SupplierSelectedActivity.class,
                        new String[]{"SKIP_MODE"},
                        new Object[]{SelectRoute.SUPPLY_TO_SELECT.ordinal()}, false, 106);
                break;

            default:
                break;
        }
    }

    /**
     * Static entry that calls onClick on the given fragment; the join point is not used.
     */
    static final void onClick_aroundBody2(SupplyFragment fragment, View view, JoinPoint joinPoint) {
        fragment.onClick(view);
    }

    /**
     * 清除已选择的供货商
     */
    private void clearSupplier() {
        // Restores the placeholder label and hides the clear button; the balance-clear date goes
        // with the supplier.
        binding.selectTv.setText("选择供商");
        binding.clearSelectBtn.setVisibility(View.GONE);
        supplier = null;
        balanceClearDate = null;
    }

    @Override
    public void onDestroy() {
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * EventBus事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            // 清空所有商品和单据信息
            selectedProducts.clear();
            clearSupplier();
            // 重置统计信息
            refreshSelectionState();
            presenter.calculateStatistics(selectedProducts, productTypes);
            // 清空备注等单据信息
            if (shopCartPopup != null) {
                // Also drops the remarks and transfer info kept by the popup, so the next trade
                // starts blank.
                shopCartPopup.clearTransfer();
            }
        } else if (eventType == EventType.EVENT_CHANGE_INSERT_DATE) {
            // 重置进货插单日期（标题）
            refreshTitle();
        }
    }

    /**
     * EventBus事件处理（粘性事件）
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessageSticky(Result2 result) {
        // Only the SUPPLY_BD menu entry opens the back-dating dialog; other menu items and a null
        // item are ignored.
        if (result.status == EventType.EVENT_SHOW_INSERT_DATE) {
            MenuItem menuItem = (MenuItem) result.data;
            if (menuItem == null) return;

            if (menuItem != MenuItem.SUPPLY_BD) return;

            // The dialog is deferred through post so it is shown after the current event dispatch
            // rather than inside it.
            post(
                    () -> showInsertDocDialog()
            );
        }
    }

    /**
     * EventBus事件处理（普通事件）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                // 仅在未选择商品时才发起请求
                if (selectedProducts.size() != 0) return;

                presenter.showProductTypes();
                presenter.showProducts(currentTypeId, true, searchKeyword);
                break;
            case EVENT_SYNC_PRODUCT:
                // 仅在未选择商品时才发起请求
                if (selectedProducts.size() != 0) return;

                presenter.showProducts(currentTypeId, true, searchKeyword);
                break;
            case EVENT_SYNC_SUPPLIER:
                // 刷新供应商信息
                if (supplier != null) {
                    // Refreshes the selected supplier from the cache. A supplier that is missing
                    // or disabled keeps the old object, and an enabled one is re-posted on the
                    // bus.
                    Supplier s = SupplierCache.getInstance().findById(supplier.getId());
                    if (s != null) {
                        if (s.getEnableFlag()) {
                            supplier = s;
                            binding.selectTv.setText(supplier.getSupplierName());
                            EventBus.getDefault().post(supplier);
                        }
                    }
                }
                break;
            case EVENT_SYNC_TENANT_CONFIG:
                // 仅在未选择商品时才重新读取
                if (selectedProducts.size() != 0) return;

                // 重新读取供货是否允许商品篮的设置
                loadAllowBasketConfig();
                break;
            case EVENT_HANDLE_PRODUCT:
                // Hidden fragments and events for other bill operations are ignored, so only the
                // visible supply screen takes the product.
                if (isHidden()) return;

                if (result.code != BillOperation.SUPPLY.ordinal()) return;

                Product product = (Product) result.data;

                // 添加到已选列表
                IndexedItem<Product> selected = indexOfSelectedProduct(product.getId());
                // An id already in the cart leaves the list untouched, so a product is never added
                // twice.
                if (selected == null) {
                    selectedProducts.add(product);
                }

                // 更新商品列表中的选中状态
                IndexedItem<Product> displayed = indexOfDisplayedProduct(product.getId());
                if (displayed != null) {
                    // Marks the shown row as selected when the product is in the current list;
                    // otherwise only the cart changes.
                    displayed.getObj().setSel(true);
                }

                refreshSelectionState();
                
                // 重新计算统计信息
                presenter.calculateStatistics(selectedProducts, productTypes);
                productAdapter.notifyDataSetChanged();
                break;
                
            case EVENT_SUPPLIER_ADD_OR_EDIT:
                // Only suppliers added or edited from the supply selection route are taken; the
                // rest of this branch matches the 106 result path.
                if (result.code != SelectRoute.SUPPLY_TO_SELECT.ordinal()) return;

                Supplier s = (Supplier) result.data;
                if (s == null) return;

                supplier = s;
                binding.selectTv.setText(supplier.getSupplierName());
                binding.clearSelectBtn.setVisibility(View.VISIBLE);
                productAdapter.notifyDataSetChanged();

                // 记录上一次结款日期
                balanceClearDate = NullSafe.formatDate(supplier.getLastBalanceClearTime());

                // 提示插单
                DateGuard.isInsertDateBlocked(activity, supplier.getLastBalanceClearTime());
                break;
            default:
                break;
        }
    }


    @Override
    public void setProductTypes(List<ProductType> productTypes) {
        // Rebuilds the parallel id list first so the indexOf below can find the current category.
        // For example, if currentTypeId is B and the new ids are [A, C], it falls back to A at
        // position 0; with no ids it becomes null.
        productTypeIds.clear();
        for (ProductType productType: productTypes) {
            productTypeIds.add(productType.getId());
        }

        this.productTypes.clear();
        this.productTypes.addAll(productTypes);

        int i = this.productTypeIds.indexOf(currentTypeId);
        if (i == -1) {
            currentTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
            i = 0;
        }

        // 滚动到当前项
        binding.productTypeRecyclerView.smoothScrollToPosition(i);
        // 更新适配器
        productTypeAdapter.setSelectedId(currentTypeId);
        productTypeAdapter.notifyDataSetChanged();
        
        if (this.productTypes.isEmpty()) {
            // The category app bar is removed when there are no categories. It is re-added at
            // index 0 only when a first child exists and is not an AppBarLayout, so an empty
            // coordinator does not get it back.
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            View v = binding.coordinatorLayout.getChildAt(0);
            if (v != null && !(v instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Override
    public void renderProducts(List<Product> products) {
        // Replaces the shown rows in place because the product adapter holds this list.
        this.displayedProducts.clear();
        this.displayedProducts.addAll(products);
        productAdapter.notifyDataSetChanged();
        
        // 如果标记为需要滚动到顶部，则执行滚动
        if (scrollToTopPending) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            // 重置标志
            scrollToTopPending = false;
        }
    }

    @Override
    public void showStatistics(StockSummary summary) {
        // Stores the totals that submit checks and forwards, then redraws categories, which may
        // show per-category figures.
        this.totalMoney = summary.getTotalMoney();
        this.basketTotalMoney = summary.getBasketTotalMoney();
        productTypeAdapter.notifyDataSetChanged();
        
        // 只显示非0的统计信息
        String stat = "已选: " + selectedProducts.size() + "  ";

        // 仅当进货数量不为0时显示
        if (summary.getSupplyCount() != 0) {
            stat += "数量: " + MoneyUtils.formatQuantity(summary.getSupplyCount()) + "  ";
        }

        // 仅当进货重量不为0时显示
        if (summary.getSupplyWeight() != 0) {
            stat += "重量: " + MoneyUtils.formatQuantity(summary.getSupplyWeight()) + "  ";
        }
        
        // 金额总是显示
        stat += "金额: " + MoneyUtils.formatTotalMoney(summary.getTotalMoney(), summary.getBasketTotalMoney()) + "  ";
        
        if (shopCartPopup != null) {
            shopCartPopup.setStat(stat + "▼");
        }
        binding.totalProductCountTv.setText(stat + "▲");
    }


    /**
     * 更新标题
     */
    private void refreshTitle() {
        TextView titleTv = binding.toolbar.getTitleTv();
        // With no stored insertDate, the default is today, so the normal title shows. Any other
        // date gives the red, smaller back-dated title and hides the title image.
        String insertDate = ConfigPrefs.getString2("insertDate",
                DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY));
        if (insertDate.equals(DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY))) {
            titleTv.setText("商品进货");
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            titleTv.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.toolbar.setTitleImageVisibility(true);
        }
        else {
            titleTv.setText("进货补单" + insertDate);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            titleTv.setTextColor(getResources().getColor(R.color.colorRed));

            binding.toolbar.setTitleImageVisibility(false);
        }
        // insertState alone decides whether the checked change-date icon appears, independent of
        // the date test above.
        if (ConfigPrefs.getBoolean2("insertState", false)) {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.ic_change_date_checked), null);
        }
        else {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * 弹出确认插单日期的对话框
     */
    private void showInsertDocDialog() {
        // The dialog gets the bill type JH and the supplier's last balance-clear date. Each change
        // redraws the title.
        InsertDocFragment fragment = InsertDocFragment.newInstance(BillType.JH.name(), balanceClearDate);
        fragment.setOnInsertChangeListener(this::refreshTitle);
        fragment.setOnDismissListener(() -> {
            // On close, if a back-dating date is now stored, two events are posted to switch the
            // other screens.
            if (!TextUtils.isEmpty(
                    ConfigPrefs.getString3("insertDate"))) {
                // 已设置插单日期时，通知其他界面切换
                EventBus.getDefault().post(EventType.EVENT_SWITCH_SUPPLY);
                EventBus.getDefault().post(EventType.EVENT_BACK_SALES);
            }
        });
        SafeDialogUtils.showActivityDialog(activity, fragment);
    }



    /**
     * 检查是否有未完成的交易
     * 
     * @return true=没有未完成交易，可以继续；false=有未完成交易，已提示
     */
    public boolean checkNoPendingTrade() {
        // Returns false and shows a toast when the cart has items; callers stop their navigation
        // on false.
        if (selectedProducts.size() != 0) {
            activity.showToast("当前交易未完成");
            return false;
        }
        return true;
    }

    /**
     * 刷新选中状态
     */
    public void refreshSelectionState() {
        // An empty cart resets the screen as on first entry: the supplier is cleared, categories
        // and products are reloaded, and the basket setting is re-read.
        if (selectedProducts.isEmpty()) {
            clearSupplier();
            presenter.showProductTypes();
            presenter.showProducts(currentTypeId, true,
                    searchKeyword);

            // 重新读取供货是否允许商品篮的设置（与首次进入保持一致）
            loadAllowBasketConfig();
        }

        // 更新底部购物车的显示状态
        binding.bottomLayout.setVisibility(selectedProducts.size() == 0 ? View.GONE : View.VISIBLE);
        // 通知购物车是否为空
        if (shopCartListener != null) {
            shopCartListener.onShopCartDataChanged(selectedProducts.size() == 0);
        }
    }


    // ========== RecentDataView 接口实现 ==========

    @Override
    public void onRequestRecentDataResult(RecentDataType dataType, List<SupplyShipInfo> data) {
        // Only supplier recents open the picker; other data types are ignored here.
        if (dataType == RecentDataType.JH_SUPPLIER) {
            // 使用弹窗展示最近使用供应商
            RecentDataDialogFragment dialog = 
                    RecentDataDialogFragment.newInstance(data, dataType);
            dialog.setOnItemSelectedListener(selectedData -> {
                // A pick with no data or no supplier leaves the current selection as it was.
                if (selectedData == null) return;
                
                Supplier s = selectedData.getSupplier();
                if (s == null) return;
                
                // Applies the supplier the same way as result 106 and EVENT_SUPPLIER_ADD_OR_EDIT.
                supplier = s;
                binding.selectTv.setText(supplier.getSupplierName());
                binding.clearSelectBtn.setVisibility(View.VISIBLE);
                productAdapter.notifyDataSetChanged();

                // 记录上一次结款日期
                balanceClearDate = NullSafe.formatDate(supplier.getLastBalanceClearTime());

                // 提示插单
                DateGuard.isInsertDateBlocked(activity, supplier.getLastBalanceClearTime());
            });
            SafeDialogUtils.showFragmentDialog(this, dialog);
        }
    }

    /**
     * Fragment 隐藏状态改变时回调该方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding drops any back-dating so the screen returns in today mode. Showing again hands
        // the saved category index to the adapter's setOnItemClick, but only if that category is
        // still loaded.
        if (hidden) {
            // 清除插单日期与状态
            ConfigPrefs.remove("insertDate");
            ConfigPrefs.remove("insertState");
            // 刷新标题
            refreshTitle();
        } else {
            // 恢复上次选择的商品分类
            String typeId = ConfigPrefs.getString3("lastProductType");
            int index = productTypeIds.indexOf(typeId);
            if (index != -1) {
                productTypeAdapter.setOnItemClick(null, index);
            }
        }

        // 通知隐藏状态改变
        if (hiddenChangedListener != null) {
            // The listener is told in both directions, after the fragment's own handling.
            hiddenChangedListener.onHiddenChanged(hidden);
        }
    }

    /**
     * 设置 Fragment 隐藏状态改变监听器
     * 
     * @param listener 监听器
     */
    public void setOnFragmentHiddenChangedListener(FragmentHiddenListener listener) {
        // At most one listener is kept; a later call replaces it, and null turns notifications
        // off.
        this.hiddenChangedListener = listener;
    }

    /**
     * 设置购物车数据变化监听器
     * 
     * @param listener 监听器
     */
    public void setOnShopCartDataChangedListener(OnShopCartDataChangedListener listener) {
        // At most one listener is kept; it is called from refreshSelectionState with true when the
        // cart is empty.
        this.shopCartListener = listener;
    }

}
