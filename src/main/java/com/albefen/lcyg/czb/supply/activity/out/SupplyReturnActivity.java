/*
 * Runs the screen for returning stock to a supplier: the presenter loads product categories and
 * products into two lists, and a tap on a product checks it can be returned and then opens
 * SupplyProductInfoActivity with that product posted as a sticky EventBus event. The edited
 * product comes back as a Result2 EVENT_HANDLE_PRODUCT event and joins selectedProducts, the cart
 * that the bottom bar and SupplyShopCartPopup show and that is posted sticky to
 * SupplyReturnSubmitActivity on submit. While the cart is not empty, leaving the screen is
 * refused, and resume or sync events do not reload the lists. The "insertDate" and "insertState"
 * preferences switch the title into a back-dated entry mode, and they are removed when the
 * activity is destroyed.
 */
package com.albefen.lcyg.czb.supply.activity.out;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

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
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.InsertDocFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
import com.albefen.lcyg.czb.core.base.BaseActivity;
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
import com.albefen.lcyg.czb.databinding.ActivitySupplyReturnBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.recent.fragment.RecentDataDialogFragment;
import com.albefen.lcyg.czb.supplier.activity.info.SupplierSelectedActivity;
import com.albefen.lcyg.czb.supplier.bean.Supplier;
import com.albefen.lcyg.czb.supply.activity.SupplyProductInfoActivity;
import com.albefen.lcyg.czb.supply.adapter.in.SupplyProductAdapter;
import com.albefen.lcyg.czb.supply.popup.SupplyShopCartPopup;
import com.albefen.lcyg.czb.supply.presenter.SupplyStatisticsPresenter;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.interfaces.SimpleCallback;
import bean.SupplyShipInfo;
import org.aspectj.lang.JoinPoint;
import type.RecentDataType;
import recentpresenter.RecentDataPresenter;
import recentview.RecentDataView;
import recycler.RecyclerViewHelper;
import app.supplier.SupplierCache;
import com.albefen.lcyg.czb.supply.view.SupplyReturnReviseView;
import app.dao.TenantConfigDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.lang.JoinPoint;

/**
 * 进货 - 退货
 */
public class SupplyReturnActivity extends BaseActivity<ActivitySupplyReturnBinding>
        implements SupplyReturnReviseView, RecentDataView {

    /**
     * Categories shown in the horizontal bar. setProductTypes replaces the contents in place, and
     * the list is also passed to every calculateStatistics call.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Ids of productTypes in the same order. setProductTypes uses it for an indexOf lookup of the
     * current category.
     */
    private final List<String> productTypeIds = new ArrayList<>();
    /**
     * Rows for the current category and keyword. The same list object is bound to productAdapter,
     * so renderProducts clears and refills it instead of assigning a new list.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * The cart. A non-empty cart means a return is in progress: it blocks back navigation and
     * suppresses the reloads in onResume, onRefreshIfIdle and the sync events.
     */
    private final List<Product> selectedProducts = new ArrayList<>();
    private SupplyStatisticsPresenter presenter;
    private RecentDataPresenter recentDataPresenter;
    private CommonProductTypeAdapter productTypeAdapter;
    private SupplyShopCartPopup shopCartPopup;
    private SupplyProductAdapter productAdapter;
    /**
     * Current category. It starts from the saved "lastProductType" preference and may be null
     * until setProductTypes picks a valid id.
     */
    private String productTypeId;
    private Supplier supplier;
    /**
     * Text form of the chosen supplier's last balance clear time, handed to InsertDocFragment. It
     * is cleared together with the supplier.
     */
    private String balanceClearDate;
    /**
     * Taken from the last showStatistics call. It is checked against the 9999999.99 limit on
     * submit and sent as TOTAL_MONEY.
     */
    private double totalMoney;
    private double basketTotalMoney;
    /**
     * Read once in initData. When it is false, a product whose relevant stock is zero or below
     * cannot be picked.
     */
    private boolean allowNegativeInventory;
    /**
     * Re-read by loadBasketSetting on each idle reload and sent to the info screen as
     * IS_ALLOW_BASKET.
     */
    private boolean allowSupplyBasket;
    private boolean scrollToTopPending = false;
    /**
     * Null or empty means no search filter. It is passed to every loadProducts call, so a category
     * switch keeps the current filter.
     */
    private String searchKeyword;

    /**
     * Looks up the cart copy of a product by id. A repeat tap then edits the existing cart entry
     * instead of creating a second one.
     */
    private Product findSelectedProduct(String productId) {
        for (Product p : selectedProducts) {
            if (Objects.equals(productId, p.getId())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Gives the list row that mirrors a cart entry, with its position, so its selection and
     * temporary values can be changed.
     */
    private IndexedItem<Product> findProductWithIndex(String productId) {
        for (int i = 0, size = products.size(); i < size; i++) {
            Product p = products.get(i);
            if (p.getId().equals(productId)) {
                return new IndexedItem<>(i, p);
            }
        }
        return null;
    }

    /**
     * Used to test cart membership before adding a returned product, so a repeated event does not
     * add the same id twice.
     */
    private IndexedItem<Product> findSelectedProductWithIndex(String productId) {
        for (int i = 0, size = selectedProducts.size(); i < size; i++) {
            Product p = selectedProducts.get(i);
            if (Objects.equals(productId, p.getId())) {
                return new IndexedItem<>(i, p);
            }
        }
        return null;
    }

    /**
     * The adapter shares the products list, so every refill of that list is followed by
     * notifyDataSetChanged.
     */
    private void initProductAdapter() {
        productAdapter = new SupplyProductAdapter(this, products);
        productAdapter.bindToRecyclerView(binding.productRecyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> adapterItemClick(position));
    }

    private void initProductTypeAdapter() {
        // Before types are loaded, this leaves no selection. setProductTypes later picks the
        // saved type or the first one.
        productTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, productTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        // Tapping the category that is already selected returns early, so no reload or scroll
        // happens.
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType productType = productTypes.get(position);
            if (TextUtils.equals(productTypeId, productType.getId())) {
                return;
            }
            binding.productTypeRecyclerView.smoothScrollToPosition(position);
            // The flag is consumed in renderProducts once the new category's products arrive. Only a
            // category switch scrolls the list back to the top.
            scrollToTopPending = true;
            productTypeId = productType.getId();
            productTypeAdapter.setSelectedId(productTypeId);
            productTypeAdapter.notifyDataSetChanged();
            // The second argument is true only when the cart is empty, matching the true passed by
            // the idle reloads.
            presenter.loadProducts(productTypeId, selectedProducts.isEmpty(), searchKeyword);
        });
    }

    private void initShopCartPopup() {
        // The popup is built once and reused. onShow refreshes its adapter so cart changes made
        // while it was hidden are visible when it opens.
        shopCartPopup = (SupplyShopCartPopup) new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        shopCartPopup.refreshAdapter();
                    }
                })
                .asCustom(new SupplyShopCartPopup(this, selectedProducts, BillOperation.SUPPLY_RETURN)
                        .setListener(new SupplyShopCartPopup.SupplyShopCartListener() {
                            @Override
                            public void onSubmit() {
                                // These are the same checks, in the same order, as the submit_btn
                                // branch of onClick: supplier first, then an empty cart, then the
                                // money limit.
                                if (supplier == null) {
                                    showToast("请选择供货商");
                                    return;
                                }
                                if (selectedProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                }
                                // For example, a total of 10000000.00 is above 9999999.99 and is
                                // refused, so the user has to split the return.
                                if (totalMoney > 9999999.99D) {
                                    showError("数值过大，请分步操作");
                                    return;
                                }
                                // The cart is posted as a sticky event before the submit screen
                                // starts, so it can be picked up there. Supplier, totals and the
                                // popup's transfer value go as extras under the four keys.
                                EventBus.getDefault().postSticky(selectedProducts);
                                ActivityNavigator.startActivityWithExtras(SupplyReturnActivity.this, SupplyReturnSubmitActivity.class,
                                        new String[]{"SUPPLIER", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "INFO"},
                                        new Object[]{supplier, totalMoney, basketTotalMoney, shopCartPopup.getTransfer()}, false);
                            }

                            @Override
                            public void onChildRemove(View view, BaseQuickAdapter adapter, int position) {
                                // With an empty cart there is no row to act on, so a click that
                                // arrives after the cart was cleared is ignored.
                                if (selectedProducts.isEmpty()) {
                                    return;
                                }
                                if (view.getId() == R.id.product_del_iv) {
                                    // 删除当前商品
                                    Product product = selectedProducts.get(position);
                                    adapter.remove(position);
                                    IndexedItem<Product> indexedProduct = findProductWithIndex(product.getId());
                                    // The matching list row is reset: warnings on again, not
                                    // selected, and every temporary quantity, price and basket
                                    // value nulled. Adding it again then starts from a blank
                                    // entry.
                                    if (indexedProduct != null) {
                                        Product p = indexedProduct.getObj();
                                        p.setShowInventoryWarning(true);
                                        p.setShowZeroPriceWarning(true);
                                        p.setSel(false);
                                        p.setTempSupplyCount(null); // 清空数量
                                        p.setTempSupplyWeight(null); // 清空重量
                                        p.setTempSupplyPrice(null); // 清空单价
                                        p.setTempTotalPrice(null); // 清空总额
                                        p.setBasketMoney(null); // 清空筐金额
                                        p.setBasketCount(null); // 清空筐数
                                    }
                                    // onRefreshIfIdle acts only if the cart is now empty; in that
                                    // case it also drops the supplier and reloads the lists.
                                    onRefreshIfIdle();
                                    presenter.calculateStatistics(selectedProducts, productTypes);
                                    productAdapter.notifyDataSetChanged();
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    // 清空筐信息
                                    presenter.calculateStatistics(selectedProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product product) {
                                // A cart row tap posts the cart instance itself, so edits on the
                                // info screen apply to that entry. A list tap instead goes through
                                // adapterItemClick.
                                EventBus.getDefault().postSticky(product);
                                ActivityNavigator.startActivityWithExtras(SupplyReturnActivity.this, SupplyProductInfoActivity.class,
                                        new String[]{"SKIP_MODE", "SUPPLIER", "IS_ALLOW_BASKET"},
                                        new Object[]{BillOperation.SUPPLY_RETURN, supplier, allowSupplyBasket}, false);
                            }
                        }));
    }

    /**
     * Clears balanceClearDate along with the supplier, so the insert-doc dialog never receives a
     * previous supplier's date.
     */
    private void clearSupplier() {
        binding.selectTv.setText("选择供商");
        binding.clearSelectBtn.setVisibility(View.GONE);
        supplier = null;
        balanceClearDate = null;
    }

    private void loadBasketSetting() {
        // Only the stored value "1" enables baskets. A missing setting defaults to "0" and so
        // disables them.
        allowSupplyBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
    }

    @Override
    public void renderProducts(List<Product> products) {
        // The list is filled in place because productAdapter holds this same list object.
        this.products.clear();
        this.products.addAll(products);
        productAdapter.notifyDataSetChanged();
        // 切换商品分类后，列表需要重新从第一个开始加载
        if (scrollToTopPending) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollToTopPending = false;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Negative inventory is read only here, while the basket setting is read again on every
        // idle reload.
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        allowSupplyBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SUPPLY_BASKET.name(), "0").equals("1");
        // The saved category may no longer exist. setProductTypes falls back to the first category
        // when it is not found.
        productTypeId = ConfigPrefs.getString("lastProductType");
        // Registering here lets this screen receive the EventType and Result2 events; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        presenter = new SupplyStatisticsPresenter(this, this);
        recentDataPresenter = new RecentDataPresenter(this, this);
        // This first calculation runs with empty lists, which fills the bottom bar text before any
        // product is chosen.
        presenter.calculateStatistics(selectedProducts, productTypes);
    }

    @Override
    protected void init() {
        binding.toolbar.setBackClick(false, v -> {
            // Back from the toolbar follows the same rule as handleBack: it is refused while the
            // cart holds products.
            if (!canLeaveTransaction()) return;
            finish();
        });
        binding.toolbar.setTitleClick(v -> {
            // 检测补单按钮是否显示
            if (binding.toolbar.getTitleTv().getCompoundDrawables()[2] != null) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
                refreshTitle();
            }
        });
        binding.toolbar.setTitleImageClick(v -> {
            // 检测补单权限
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.BD)) return;
            // 显示补单选择菜单
            showInsertDocDialog();
        });
        binding.toolbar.setTitleSecondImageClick(v -> {
            // The second icon toggles the search. With a keyword, a tap clears it, reloads
            // unfiltered and restores the search icon. Without one, it opens SearchPopup, and an
            // empty result leaves everything unchanged.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.loadProducts(productTypeId, selectedProducts.isEmpty(), null);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleSecondImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                if (TextUtils.isEmpty(keyword)) return;
                searchKeyword = keyword;
                presenter.loadProducts(productTypeId, selectedProducts.isEmpty(), keyword);
                binding.toolbar.setTitleSecondImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleSecondImageTintColor(Color.WHITE);
            });
        });
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                // The hints are updated only once scrolling stops. For example, with 5 categories
                // all fully visible, first is 0 and last is 4, which equals itemCount - 1, so both
                // hints are hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (first == 0) binding.dragLeftTv.setVisibility(View.GONE);
                    else binding.dragLeftTv.setVisibility(View.VISIBLE);
                    if (last == itemCount - 1) binding.dragRightTv.setVisibility(View.GONE);
                    else binding.dragRightTv.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.productRecyclerView);
        refreshTitle();
        initProductTypeAdapter();
        initProductAdapter();
        initShopCartPopup();
    }

    /**
     * The title is normal only when insertDate is missing or equals today's date. Any other stored
     * day shows "退货补单" plus that date in smaller red text and hides the insert-doc image, so a
     * back-dated mode cannot be reopened from the title.
     */
    private void refreshTitle() {
        TextView titleTv = binding.toolbar.getTitleTv();
        // 判断当前账单日期
        String insertDate = ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY));
        if (insertDate.equals(DateUtils.formatNow(DateUtils.DateFormatType.ONLY_DAY))) {
            titleTv.setText("进货退货");
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
            titleTv.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.toolbar.setTitleImageVisibility(true);
        } else {
            titleTv.setText("退货补单" + insertDate);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            titleTv.setTextColor(getResources().getColor(R.color.colorRed));
            binding.toolbar.setTitleImageVisibility(false);
        }
        // 判断当前补单状态
        boolean state = ConfigPrefs.getBoolean("insertState", false);
        if (state) {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_change_date_checked);
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            titleTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Does nothing while the cart holds products. Once it is empty, the supplier is dropped,
     * categories and products are reloaded, and the basket setting is read again.
     */
    public void onRefreshIfIdle() {
        if (selectedProducts.isEmpty()) {
            // 清空供应商
            clearSupplier();
            presenter.loadProductTypes();
            presenter.loadProducts(productTypeId, true, searchKeyword);
            loadBasketSetting();
        }
    }

    @Override
    public void showProductCount(long count, int transactionId) {
    }

    @Override
    public void showStatistics(StockSummary summary) {
        // Keeps the totals for the submit checks and the extras. Count and weight parts are left
        // out when zero. For example, with 3 items selected, a count of 5 and a weight of 0, the
        // text has the selected, count and money parts but no weight part. The popup gets a ▼
        // suffix and the bottom bar a ▲.
        productTypeAdapter.notifyDataSetChanged();
        totalMoney = summary.getTotalMoney();
        basketTotalMoney = summary.getBasketTotalMoney();
        String stat = "已选: " + selectedProducts.size() + "  ";
        if (summary.getSupplyCount().doubleValue() != 0) stat += "数量: " + MoneyUtils.formatAmount(summary.getSupplyCount()) + "  ";
        if (summary.getSupplyWeight().doubleValue() != 0) stat += "重量: " + MoneyUtils.formatAmount(summary.getSupplyWeight()) + "  ";
        stat += "金额: " + MoneyUtils.formatMoneyWithBasket(summary.getTotalMoney(), summary.getBasketTotalMoney()) + "  ";
        if (shopCartPopup != null) shopCartPopup.setStat(stat + "▼");
        binding.totalProductCountTv.setText(stat + "▲");
    }

    @Override
    public void onRequestRecentDataResult(RecentDataType type, List<SupplyShipInfo> infos) {
        // Only the JH_SUPPLIER type opens the picker; any other type is ignored. Picking a row
        // with no supplier leaves the current choice unchanged.
        if (type == RecentDataType.JH_SUPPLIER) SafeDialogUtils.showActivityDialog(this,
                RecentDataDialogFragment.newInstance(infos, type).setOnItemSelectedListener(data -> {
                    if (data == null) return;
                    Supplier supplier = data.getSupplier();
                    if (supplier == null) return;
                    this.supplier = supplier;
                    binding.selectTv.setText(supplier.getSupplierName());
                    binding.clearSelectBtn.setVisibility(View.VISIBLE);
                    productAdapter.notifyDataSetChanged();
                    // The clear date is stored for the insert-doc dialog and handed to DateGuard
                    // together with the new supplier. This same sequence is repeated for results
                    // 106 and EVENT_SUPPLIER_ADD_OR_EDIT.
                    balanceClearDate = NullSafe.dateToString(this.supplier.getLastBalanceClearTime());
                    DateGuard.isInsertDateBlocked(this, this.supplier.getLastBalanceClearTime());
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_return;
    }

    @NoFastClick
    private void adapterItemClick(int position) {
        // A product with no last supply price was never supplied, so its return is refused with a
        // dialog that cannot be dismissed by cancel.
        Product product = products.get(position);
        if (product.getLastSupplyPrice() == null) {
            new MaterialDialog.Builder(this)
                    .title("系统提示")
                    .content("[" + product.getProductName() + "]未进货不能退货")
                    .positiveText("确定")
                    .cancelable(false).build()
                    .show();
            return;
        }
        if (!allowNegativeInventory) {
            // 判断商品库存是否足够
            double inventory = PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT ?
                    product.getInventoryWeight().doubleValue() : product.getInventoryCount().doubleValue();
            if (inventory <= 0) {
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("账面库存不足")
                        .positiveText("确定")
                        .build()
                        .show();
                return;
            }
        }
        // An existing cart entry is reused so that earlier edits are kept. A new one is a JSON
        // round-trip copy, so editing it does not change the list row; the last supply price is
        // then set again on the copy.
        Product selectProduct = findSelectedProduct(product.getId());
        // 若已添加到购物车，则不重新创建对象
        if (selectProduct== null) {
            selectProduct = JsonUtils.parseBean(JsonUtils.toJsonString(product), Product.class);
            selectProduct.setLastSupplyPrice(product.getLastSupplyPrice());
        }
        // Unit and inventory are copied from the current row on every tap, because the row may
        // come from a newer reload than the cart entry.
        selectProduct.setProductUnitId(product.getProductUnitId());
        selectProduct.setProductUnitName(product.getProductUnitName());
        selectProduct.setInventoryCount(product.getInventoryCount());
        selectProduct.setInventoryWeight(product.getInventoryWeight());
        // The product is posted sticky before the info screen starts, so that screen can read it
        // when it opens.
        EventBus.getDefault().postSticky(selectProduct);
        ActivityNavigator.startActivityWithExtras(SupplyReturnActivity.this, SupplyProductInfoActivity.class,
                new String[]{"SKIP_MODE", "SUPPLIER", "IS_ALLOW_BASKET"},
                new Object[]{BillOperation.SUPPLY_RETURN, supplier, allowSupplyBasket}, false);
    }

    /**
     * Static form of adapterItemClick that takes the activity as an explicit argument and forwards
     * the position unchanged.
     */
    static final void adapterItemClick_aroundBody0(SupplyReturnActivity activity, int position, JoinPoint joinPoint) {
        activity.adapterItemClick(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result 101, products are reloaded with false as the second argument and the totals
        // are recalculated. Unlike the idle reloads, this runs while a cart exists.
        if (resultCode == 101) {
            presenter.loadProducts(productTypeId, false, searchKeyword);
            presenter.calculateStatistics(selectedProducts, productTypes);
        } else if (resultCode == 106) {
            // For result 106, the returned intent's SUPPLIER extra becomes the current supplier. A
            // missing supplier leaves the previous one in place.
            Supplier supplier = (Supplier) data.getSerializableExtra("SUPPLIER");
            if (supplier == null) return;
            this.supplier = supplier;
            binding.selectTv.setText(supplier.getSupplierName());
            binding.clearSelectBtn.setVisibility(View.VISIBLE);
            productAdapter.notifyDataSetChanged();
            balanceClearDate = NullSafe.dateToString(this.supplier.getLastBalanceClearTime());
            DateGuard.isInsertDateBlocked(this, this.supplier.getLastBalanceClearTime());
        }
    }

    @OnClick({R.id.recent_supplier_iv, R.id.select_layout, R.id.clear_select_btn, R.id.submit_btn, R.id.bottom_layout})
    @NoFastClick
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.recent_supplier_iv:
                recentDataPresenter.requestRecentData(RecentDataType.JH_SUPPLIER);
                break;
            case R.id.select_layout:
                // 106 is passed as the request code here, the same number that onActivityResult
                // tests to take the chosen supplier.
                ActivityNavigator.startActivityForResultWithExtras(this,
                        SupplierSelectedActivity.class,
                        new String[]{"SKIP_MODE"},
                        new Object[]{SelectRoute.SUPPLY_RETURN_TO_SELECT.ordinal()}, false, 106);
                break;
            case R.id.clear_select_btn:
                this.clearSupplier();
                productAdapter.notifyDataSetChanged();
                break;
            // This case has no break. Once all three checks pass, control falls into
            // bottom_layout, which opens the cart popup.
            case R.id.submit_btn:
                if (supplier == null) {
                    showToast("请选择供货商");
                    return;
                }
                if (selectedProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                if (totalMoney > 9999999.99D) {
                    showError("数值过大，请分步操作");
                    return;
                }
                // 校验通过后继续展开购物车弹窗
            case R.id.bottom_layout:
                // A tap on the bottom bar opens the cart without any checks. show is called only
                // when the popup is not already showing.
                if (shopCartPopup == null) return;
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
            default:
                break;
        }
    }

    static final void onClick_aroundBody2(SupplyReturnActivity activity, View view, JoinPoint joinPoint) {
        activity.onClick(view);
    }

    private void showInsertDocDialog() {
        // The dialog receives the JT bill type and the supplier's clear date. Its change listener
        // redraws the title so the new back-date mode shows immediately.
        InsertDocFragment fragment = InsertDocFragment.newInstance(BillType.JT.name(), balanceClearDate);
        fragment.setOnInsertChangeListener(this::refreshTitle);
        SafeDialogUtils.showActivityDialog(this, fragment);
    }

    private boolean canLeaveTransaction() {
        // Any product in the cart blocks leaving, whether the user goes through the toolbar or
        // through handleBack.
        if (selectedProducts.size() != 0) {
            showToast("当前交易未完成");
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // The cart is cleared before onRefreshIfIdle, because that method reloads the lists only
        // when the cart is empty. The popup's transfer is then cleared so the next return does not
        // send the old INFO value.
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            // 清空选择商品
            selectedProducts.clear();
            // 清空供应商
            this.clearSupplier();
            // 尝试刷新数据
            onRefreshIfIdle();
            presenter.calculateStatistics(selectedProducts, productTypes);
            if (shopCartPopup != null) {
                shopCartPopup.clearTransfer();
            }
        } else if (eventType == EventType.EVENT_CHANGE_INSERT_DATE) {
            refreshTitle();
        }
    }

    @Override
    public void handleBack() {
        if (canLeaveTransaction()) {
            super.handleBack();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing both preferences means the next time this screen opens, it starts in today's
        // normal mode.
        EventBus.getDefault().unregister(this);
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming with a cart, for example on return from the info screen, does not reload. This
        // keeps the selection flags set on the current rows.
        if (selectedProducts.size() == 0) {
            presenter.loadProductTypes();
            presenter.loadProducts(productTypeId, true, searchKeyword);
            loadBasketSetting();
        }
    }

    @Override
    public void setProductTypes(List<ProductType> productTypes) {
        // The ids are rebuilt before the lookup so indexOf sees the new categories. For example,
        // if the saved id is "A" and the new categories are [B, C], B is selected and the bar
        // scrolls to 0. With no categories, the selection becomes null.
        productTypeIds.clear();
        for (ProductType productType : productTypes) {
            productTypeIds.add(productType.getId());
        }
        this.productTypes.clear();
        this.productTypes.addAll(productTypes);
        int idx = productTypeIds.indexOf(productTypeId);
        if (idx == -1) {
            productTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
            idx = 0;
        }
        binding.productTypeRecyclerView.smoothScrollToPosition(idx);
        productTypeAdapter.setSelectedId(productTypeId);
        productTypeAdapter.notifyDataSetChanged();
        // 如果分类为空则隐藏AppBarLayout
        if (this.productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            // 未找到 AppBarLayout 则进行添加
            View view = binding.coordinatorLayout.getChildAt(0);
            if (view != null && !(view instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 eventMessage) {
        switch (eventMessage.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                // 单据编辑模式下不刷新列表
                if (selectedProducts.size() != 0) return;
                // 同步完成，加载数据
                presenter.loadProductTypes();
                presenter.loadProducts(productTypeId, true, searchKeyword);
                break;
            case EVENT_SYNC_PRODUCT:
                // 单据编辑模式下不刷新列表
                if (selectedProducts.size() != 0) return;
                // 同步完成，加载数据
                presenter.loadProducts(productTypeId, true, searchKeyword);
                break;
            case EVENT_SYNC_SUPPLIER:
                // 如果已选择供应商，则刷新数据
                if (supplier != null) {
                    // The chosen supplier is replaced by the cached copy only if that copy exists
                    // and is enabled. The refreshed supplier is then re-posted on EventBus.
                    Supplier supplier = SupplierCache.getInstance().getById(this.supplier.getId());
                    if (supplier != null && supplier.getEnableFlag()) {
                        this.supplier = supplier;
                        binding.selectTv.setText(this.supplier.getSupplierName());
                        EventBus.getDefault().post(this.supplier);
                    }
                }
                break;
            case EVENT_SYNC_TENANT_CONFIG:
                // 单据编辑模式下不刷新列表
                if (selectedProducts.size() != 0) return;
                loadBasketSetting();
                break;
            case EVENT_HANDLE_PRODUCT:
                // Product events carry the operation ordinal in code, so events for other
                // operations are ignored here.
                if (eventMessage.code != BillOperation.SUPPLY_RETURN.ordinal()) return;
                Product p = (Product) eventMessage.data;
                // Adds the product only if its id is not yet in the cart, then marks the matching
                // list row as selected.
                if (findSelectedProductWithIndex(p.getId()) == null) {
                    selectedProducts.add(p);
                }
                IndexedItem<Product> iip = findProductWithIndex(p.getId());
                if (iip != null) {
                    iip.getObj().setSel(true);
                }
                onRefreshIfIdle();
                presenter.calculateStatistics(selectedProducts, productTypes);
                productAdapter.notifyDataSetChanged();
                break;
            case EVENT_SUPPLIER_ADD_OR_EDIT:
                // Only supplier events tagged with the SUPPLY_RETURN_TO_SELECT route are handled;
                // events for other routes are ignored.
                if (eventMessage.code != SelectRoute.SUPPLY_RETURN_TO_SELECT.ordinal()) return;
                Supplier supplier = (Supplier) eventMessage.data;
                if (supplier == null) return;
                this.supplier = supplier;
                binding.selectTv.setText(this.supplier.getSupplierName());
                binding.clearSelectBtn.setVisibility(View.VISIBLE);
                productAdapter.notifyDataSetChanged();
                balanceClearDate = NullSafe.dateToString(this.supplier.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(this, this.supplier.getLastBalanceClearTime());
                break;
            default:
                break;
        }
    }

}
