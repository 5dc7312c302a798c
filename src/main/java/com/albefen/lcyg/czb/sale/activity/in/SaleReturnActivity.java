/*
 * Runs a sales-return screen: a category strip and product list, a customer picker, and a cart
 * popup that collects return rows before they go on to SaleReturnSubmitActivity. Tapping a product
 * builds a pending Product, posts it as a sticky EventBus event and opens a detail screen; that
 * screen answers with an EVENT_HANDLE_PRODUCT Result2, which adds the row to cartProducts and
 * rebuilds the per-product totals held in cartProductMap. The presenters deliver categories,
 * products and totals back through setProductTypes, renderProducts and showSummary. cartProducts,
 * cartProductMap and displayedProducts are shared state that the add, delete and clear paths
 * update together. The EventBus registration made in initData is dropped in onDestroy.
 */
package com.albefen.lcyg.czb.sale.activity.in;

import android.annotation.SuppressLint;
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

import callback.OnShopCartDataChangedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.InsertDocFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySaleReturnBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.in.SaleReturnAdapter;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
import com.albefen.lcyg.czb.sale.presenter.VipMonthPresenter;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dao.TenantConfigDao;

import app.vip.VipManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import recycler.RecyclerViewHelper;

import com.albefen.lcyg.czb.sale.view.ProductListView;
import com.albefen.lcyg.czb.sale.view.SaleView;

import config.AppConfig;

public class SaleReturnActivity extends BaseActivity<ActivitySaleReturnBinding> implements SaleView, ProductListView {

    /**
     * Categories shown in the strip; filled by setProductTypes and also passed to calculateSummary
     * together with the cart.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Ids of productTypes in the same order, used to find the strip position of currentTypeId.
     */
    private final List<String> productTypeIds = new ArrayList<>();
    /**
     * Products of the current category or search and the backing list of saleReturnAdapter;
     * renderProducts replaces its whole content.
     */
    private final List<Product> displayedProducts = new ArrayList<>();
    /**
     * Cart rows in insertion order. A row id is either a product's base id or that id with
     * AppConfig.UNPACK_SUFFIX for an unpack row, and multi-flag products may have several rows
     * with the same id.
     */
    private final List<Product> cartProducts = new ArrayList<>();

    /**
     * Per-product aggregate keyed by base id (the id up to the first "-"), holding inventory and
     * the summed count, weight and unpack count of all cart rows for that product. Its values are
     * copied onto displayed and pending products so other screens see what the cart already holds.
     */
    private final Map<String, Product> cartProductMap = new HashMap<>();

    private VipMonthPresenter vipPresenter;
    private SaleSummaryPresenter productPresenter;
    private CommonProductTypeAdapter productTypeAdapter;
    private SaleReturnAdapter saleReturnAdapter;
    private SaleShopCartPopup shopCartPopup;

    /**
     * Customer for this return; null until one is picked or until the first cart row makes
     * refreshCartState fall back to defaultVip.
     */
    private Vip selectedVip;
    private Vip defaultVip;

    /**
     * Selected category id, or null when no categories are known; handed to the presenter's
     * showProducts calls.
     */
    private String currentTypeId;
    /**
     * Set by a category tap and cleared by renderProducts after it scrolls the new list to the top
     * once.
     */
    private boolean pendingScrollToTop = false;
    /**
     * Active search text; null or empty means no filter. While set, the second title icon becomes
     * a clear icon.
     */
    private String searchKeyword;
    /**
     * Selected customer's last balance clear time as text, passed to the insert-document dialog;
     * reset to null together with the customer.
     */
    private String balanceClearDate;

    /**
     * Return total from the latest StockSummary; submit is refused when it is below 0 or above
     * 9999999.99.
     */
    private double saleMoney;
    /**
     * Basket money from the latest StockSummary, forwarded to the submit screen next to saleMoney.
     */
    private double basketTotalMoney;

    private boolean allowBasket;      // 允许使用提篮
    private boolean allowPeel;      // 允许使用剥皮

    private boolean allowUnpack;      // 允许拆零

    /**
     * Optional observer that refreshCartState tells whether the cart is empty.
     */
    private OnShopCartDataChangedListener shopCartListener;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The stored last category may be replaced by initProductTypeList or setProductTypes once
        // the real list is known.
        defaultVip = VipManager.getInstance().getDefaultVip();
        currentTypeId = ConfigPrefs.getString3("lastProductType");

        // Paired with unregister in onDestroy; the two @Subscribe methods below receive clear,
        // date, sync, product and customer events.
        EventBus.getDefault().register(this);
        // Tenant flags are stored as strings: only "1" enables a feature, and a missing key counts
        // as "0". loadPermissions re-reads these two plus the unpack flag.
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");

        productPresenter = new SaleSummaryPresenter(this, this);
        vipPresenter = new VipMonthPresenter(this, this);

        // Run on the empty cart so showSummary fills the stat line and money fields before any row
        // exists.
        productPresenter.calculateSummary(cartProducts, productTypes);
    }

    @Override
    protected void init() {
        // Leaving is blocked while the cart has rows; ensureNoPendingTrade shows the reason.
        binding.titleBar.setBackClick(false, v -> {
            if (!ensureNoPendingTrade()) return;
            finish();
        });
        binding.titleBar.setTitleClick(v -> {
            // Index 2 is the right-hand compound drawable, which refreshTitle sets only while
            // insertState is true. A click then drops both back-dating preferences, so
            // refreshTitle falls back to the current day's title.
            if (binding.titleBar.getTitleTv().getCompoundDrawables()[2] != null) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
                refreshTitle();
            }
        });

        binding.titleBar.setTitleImageClick(v -> {
            // Back-dating needs the BD permission; without it the dialog is not opened.
            if (!PermissionChecker.checkPermissionWithToast(PermissionType.BD)) return;
            showInsertDocDialog();
        });
        binding.titleBar.setTitleSecondImageClick(v -> {
            // The second title icon toggles: with a keyword active it clears the search and
            // reloads the category, otherwise it opens the search popup.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                productPresenter.showProducts(currentTypeId, cartProducts.isEmpty(), null);
                binding.titleBar.setTitleSecondImageIcon(R.drawable.ic_search);
                binding.titleBar.setTitleSecondImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                // An empty keyword from the popup leaves the current filter and icon as they are.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                searchKeyword = keyword;
                productPresenter.showProducts(currentTypeId, cartProducts.isEmpty(), keyword);
                binding.titleBar.setTitleSecondImageIcon(R.drawable.ic_search_clear);
                binding.titleBar.setTitleSecondImageTintColor(Color.WHITE);
            });
        });

        // 商品类型列表
        binding.productTypeRv.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // When scrolling stops, the arrows show whether more categories lie off-screen: the left
        // arrow hides once item 0 is fully visible, the right one once the last item is. Example:
        // with 8 types and items 2 to 6 fully visible, maxItem is 7, so both arrows stay visible.
        binding.productTypeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                // The cast yields null when no layout manager is attached; nothing is updated
                // then.
                if (layoutManager == null) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int maxItem = layoutManager.getItemCount() - 1;
                    if (firstVisibleItem == 0) {
                        binding.leftArrowIv.setVisibility(View.GONE);
                    } else {
                        binding.leftArrowIv.setVisibility(View.VISIBLE);
                    }
                    if (lastVisibleItem == maxItem) {
                        binding.rightArrowIv.setVisibility(View.GONE);
                    } else {
                        binding.rightArrowIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.productRv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.productRv);

        // These set up the title, category adapter, product adapter and cart popup that the
        // presenter callbacks and event handlers below write into.
        refreshTitle();
        initProductTypeList();
        initProductList();
        initShopCartPopup();
    }

    /**
     * Shows the normal title and the insert-document icon when the stored insert date equals
     * today, a missing date counting as today. Any other stored day gives the back-dating title
     * with that day appended, in red at a smaller size, and hides the icon.
     */
    private void refreshTitle() {
        TextView tv = binding.titleBar.getTitleTv();
        String insertDate = ConfigPrefs.getString2("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY));
        if (insertDate.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY))) {
            tv.setText("销售退货");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            tv.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.titleBar.setTitleImageVisibility(true);
        } else {
            tv.setText("退货补单" + insertDate);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv.setTextColor(getResources().getColor(R.color.colorRed));
            binding.titleBar.setTitleImageVisibility(false);
        }
        // The right-hand drawable is what the title click handler checks before it resets
        // back-dating.
        boolean insertState = ConfigPrefs.getBoolean2("insertState", false);
        if (insertState) {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_change_date_checked), null);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Puts the customer area back to its placeholder and forgets both the customer and the balance
     * clear date; refreshCartState calls it when the cart becomes empty.
     */
    private void clearSelectedVip() {
        binding.vipNameTv.setText("选择客户");
        binding.clearSelectBtn.setVisibility(View.GONE);
        binding.vipStoreTv.setText("");
        binding.vipStoreTv.setVisibility(View.GONE);
        binding.vipMonthTv.setText("");
        binding.vipMonthTv.setVisibility(View.GONE);
        selectedVip = null;
        balanceClearDate = null;
    }

    /**
     * Maps a cart id back to its row in displayedProducts by cutting it at the first "-": for
     * "A12-x" it searches for "A12". Returns the index with the product so one adapter row can be
     * redrawn, or null when the product is not in the current category or search.
     */
    private IndexedItem<Product> findDisplayedProduct(String productId) {
        if (productId.contains("-")) {
            productId = productId.split("-")[0];
        }
        for (int i = 0; i < displayedProducts.size(); i++) {
            Product product = displayedProducts.get(i);
            if (product.getId().equals(productId)) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * Exact id match, first hit. A plain row and its unpack row have different ids, so each is
     * found separately.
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
     * Same match as findCartProduct but also returns the position; reverse scans from the end,
     * which only differs when several rows share the id, as multi-flag products can.
     */
    private IndexedItem<Product> findCartProductEntry(String productId, boolean reverse) {
        if (reverse) {
            for (int i = cartProducts.size() - 1; i >= 0; i--) {
                Product product = cartProducts.get(i);
                if (Objects.equals(productId, product.getId())) {
                    return new IndexedItem<>(i, product);
                }
            }
        } else {
            for (int i = 0; i < cartProducts.size(); i++) {
                Product product = cartProducts.get(i);
                if (Objects.equals(productId, product.getId())) {
                    return new IndexedItem<>(i, product);
                }
            }
        }
        return null;
    }

    /**
     * Prepares the row that SaleProductInfoActivity will edit and opens that screen.
     */
    private void openProductInfo(Product product) {

        Product pendingProduct;
        // Non-multi products reuse their existing cart row so the detail screen edits it in place;
        // multi-flag products always start from a fresh clone, which the result handler appends as
        // another row.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            pendingProduct = findCartProduct(product.getId());
        } else {
            pendingProduct = null;
        }

        if (pendingProduct == null) {
            // A new row starts at the list price for the product's sale mode: the weight price in
            // weight mode, the package price otherwise.
            pendingProduct = product.clone();
            if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                pendingProduct.setTempSalePrice(product.getWeightPrice());
            } else {
                pendingProduct.setTempSalePrice(product.getPackagePrice());
            }
        }

        // When the product is already in the cart, inventory and running totals come from the
        // aggregate so the detail screen sees quantities taken by other rows. Otherwise only the
        // product's own inventory is copied.
        Product cartCount = cartProductMap.get(product.getId());
        if (cartCount != null) {
            pendingProduct.setInventoryCount(cartCount.getInventoryCount());
            pendingProduct.setInventoryWeight(cartCount.getInventoryWeight());
            pendingProduct.setTempTotalSaleCount(cartCount.getTempTotalSaleCount());
            pendingProduct.setTempTotalSaleWeight(cartCount.getTempTotalSaleWeight());
            pendingProduct.setTempTotalUnpackCount(cartCount.getTempTotalUnpackCount());
        } else {
            pendingProduct.setInventoryCount(product.getInventoryCount());
            pendingProduct.setInventoryWeight(product.getInventoryWeight());
        }

        pendingProduct.setProductUnitId(product.getProductUnitId());
        pendingProduct.setProductUnitName(product.getProductUnitName());
        VoiceSpeaker.getInstance().speak(product.getProductName());
        // Posted sticky before the activity starts, so the detail screen can still read it after
        // it subscribes.
        EventBus.getDefault().postSticky(pendingProduct);

        String[] keys = new String[]{"VIP", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_ALLOW_PEEL"};
        // Falls back to defaultVip when no customer is chosen yet; SKIP_MODE carries the
        // BillOperation value itself here.
        Object[] values = new Object[]{selectedVip == null ? defaultVip : selectedVip, BillOperation.SALE_RETURN, allowBasket, allowPeel};
        ActivityNavigator.startActivityWithExtras(this, SaleProductInfoActivity.class, keys, values, false);
    }

    private void openUnpackConfirm(Product product) {

        // Unpack rows use the base id plus AppConfig.UNPACK_SUFFIX, so a product can have a plain
        // row and an unpack row side by side; both roll up into the same aggregate.
        String key = product.getId() + AppConfig.UNPACK_SUFFIX;

        Product pendingUnpackProduct;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            pendingUnpackProduct = findCartProduct(key);
        } else {
            pendingUnpackProduct = null;
        }

        if (pendingUnpackProduct == null) {
            pendingUnpackProduct = product.clone();
            pendingUnpackProduct.setId(key);
            // A new unpack row starts at the product's custom unpack price.
            pendingUnpackProduct.setTempSalePrice(product.getCustomUnpackPrice());
        }

        // The aggregate is looked up by the plain product id, not by the suffixed key.
        Product cartProductCount = cartProductMap.get(product.getId());
        if (cartProductCount != null) {
            pendingUnpackProduct.setInventoryCount(cartProductCount.getInventoryCount());
            pendingUnpackProduct.setInventoryWeight(cartProductCount.getInventoryWeight());
            pendingUnpackProduct.setTempTotalSaleCount(cartProductCount.getTempTotalSaleCount());
            pendingUnpackProduct.setTempTotalSaleWeight(cartProductCount.getTempTotalSaleWeight());
            pendingUnpackProduct.setTempTotalUnpackCount(cartProductCount.getTempTotalUnpackCount());
        } else {
            pendingUnpackProduct.setInventoryCount(product.getInventoryCount());
            pendingUnpackProduct.setInventoryWeight(product.getInventoryWeight());
        }

        pendingUnpackProduct.setProductUnitId(product.getProductUnitId());
        pendingUnpackProduct.setProductUnitName(product.getProductUnitName());
        VoiceSpeaker.getInstance().speak(pendingUnpackProduct.getProductName());
        EventBus.getDefault().postSticky(pendingUnpackProduct);
        String[] keys = new String[]{"VIP", "SKIP_MODE"};
        // The unpack screen receives the operation as an ordinal and gets no basket or peel flags.
        Object[] values = new Object[]{selectedVip == null ? defaultVip : selectedVip, BillOperation.SALE_RETURN.ordinal()};
        ActivityNavigator.startActivityWithExtras(this, SaleProductUnpackConfirmActivity.class, keys, values, false);
    }

    /**
     * Takes the first known type id, or null while no types are loaded; setProductTypes later
     * keeps the id if it is in the list and otherwise falls back to the first type.
     */
    private void initProductTypeList() {
        currentTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, currentTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRv);
        // Tapping the type that is already selected does nothing. Otherwise pendingScrollToTop is
        // set before loading, so renderProducts scrolls the new list to the top once.
        productTypeAdapter.setOnItemClickListener((a, v, p) -> {
            ProductType type = productTypes.get(p);
            if (TextUtils.equals(currentTypeId, type.getId())) {
                return;
            }
            // 滑动商品类型
            binding.productTypeRv.smoothScrollToPosition(p);
            // 加载商品
            pendingScrollToTop = true;
            currentTypeId = type.getId();
            // The adapter learns the selection only through setSelectedId; the full redraw moves
            // the highlight.
            productTypeAdapter.setSelectedId(currentTypeId);
            productTypeAdapter.notifyDataSetChanged();
            // An active search keyword stays applied when the category changes.
            productPresenter.showProducts(currentTypeId, cartProducts.size() == 0, searchKeyword);
        });
    }

    /**
     * Binds the product list and routes taps on a row's click areas to the detail or unpack
     * screens.
     */
    private void initProductList() {
        saleReturnAdapter = new SaleReturnAdapter(this, displayedProducts);
        saleReturnAdapter.bindToRecyclerView(binding.productRv);
        saleReturnAdapter.setOnItemChildClickListener((a, v, p) -> {
            Product product = displayedProducts.get(p);
            // Products whose sale mode maps to ShipType.NONE have no price and are refused before
            // any click area is handled.
            if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                showError("商品价格未设置 不能退货");
                return;
            }
            switch (v.getId()) {
                case R.id.layout:
                    // The main area opens the unpack screen only when the tenant allows unpacking
                    // and the product enables it; otherwise, and for layout1 in every case, the
                    // normal detail screen opens.
                    if (allowUnpack && NullSafe.booleanOrDefault(product.getEnableUnpack(), false)) {
                        openUnpackConfirm(product);
                    } else {
                        openProductInfo(product);
                    }
                    break;

                case R.id.layout1:
                    openProductInfo(product);
                    break;

                // The image area only shows an error here instead of opening anything.
                case R.id.product_img_iv:
                    showError("请至销售模式操作！");
                    break;
            }
        });
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void initShopCartPopup() {
        // Built once with the cart list and the SALE_RETURN operation; each time it opens, onShow
        // refreshes its content and sets both extra buttons to not gone.
        shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        shopCartPopup.refresh();
                        shopCartPopup.setGdBtnGone(false);
                        shopCartPopup.setPhBtnGone(false);
                    }
                })
                .asCustom(new SaleShopCartPopup(this, cartProducts, BillOperation.SALE_RETURN).setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {

                    @Override
                    public void onSubmit() {
                        // Same three checks as the submit button in onClick: empty cart, negative
                        // total, total above 9999999.99.
                        if (cartProducts.size() == 0) {
                            showToast("请选择商品");
                        } else if (saleMoney < 0) {
                            onError2("金额不能小于0");
                        } else if (saleMoney > 9999999.99) {
                            showToast("数值过大，请分步操作！");
                        } else {
                            // 进入退货提交页面
                            EventBus.getDefault().postSticky(cartProducts);
                            ActivityNavigator.startActivityWithExtras(SaleReturnActivity.this, SaleReturnSubmitActivity.class, new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY"}, new Object[]{selectedVip, saleMoney, basketTotalMoney}, false);
                        }
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onItemDelete(View v, BaseQuickAdapter a, int p) {
                        // Ignores a delete that arrives after the cart has already been emptied.
                        if (cartProducts.isEmpty()) return;
                        // The row is read before removal so its own quantities can still be
                        // subtracted from the aggregate below.
                        Product product = cartProducts.get(p);
                        if (v.getId() == R.id.product_del_iv) {
                            a.remove(p);
                            refreshCartState();
                            // 更新已售数量
                            productPresenter.calculateSummary(cartProducts, productTypes);
                            // 根据商品Id 去重更新 总售重 或 总售件
                            String productId = product.getId();
                            // The aggregate is keyed by base id, so the unpack suffix is cut off
                            // first.
                            if (productId.contains("-")) {
                                productId = productId.split("-")[0];
                            }
                            // Here the aggregate is reduced by the removed row's own quantities
                            // instead of being rebuilt from the remaining rows. Unpack rows only
                            // touch the unpack count; other rows touch count or weight, by supply
                            // mode, as they were added.
                            Product finalCartProductCount = cartProductMap.get(productId);
                            // Example: an aggregate package count of 5 minus a removed package row
                            // of 2 leaves 3. Weight rows subtract the sale weight combined with
                            // both peel weights through MoneyUtils.totalWeight.
                            if (finalCartProductCount != null) {
                                if (product.isUnpackSale()) {
                                    finalCartProductCount.setTempTotalUnpackCount(MoneyUtils.subtract(finalCartProductCount.getTempTotalUnpackCount(), product.getTempUnpackCount()));
                                } else if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                                    finalCartProductCount.setTempTotalSaleCount(MoneyUtils.subtract(finalCartProductCount.getTempTotalSaleCount(), product.getTempSaleCount()));
                                } else {
                                    finalCartProductCount.setTempTotalSaleWeight(MoneyUtils.subtract(finalCartProductCount.getTempTotalSaleWeight(), MoneyUtils.totalWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                                }
                            }
                            // Counts cart rows that still share the base id, split into unpack and
                            // other rows; only when both are zero does the product leave the cart.
                            int packageCount = 0;
                            int unpackCount = 0;
                            for (Product p1 : cartProducts) {
                                if (p1.getId().split("-")[0].equals(productId)) {
                                    if (p1.isUnpackSale()) {
                                        unpackCount += 1;
                                    } else {
                                        packageCount += 1;
                                    }
                                }
                            }
                            IndexedItem<Product> displayedProductEntry = findDisplayedProduct(product.getId());
                            // With no rows left the aggregate is dropped and the displayed product
                            // loses its temporary quantity, price, unpack and total fields and its
                            // selection, so its list row looks untouched again.
                            if (packageCount < 1 && unpackCount < 1) {
                                cartProductMap.remove(productId);
                                if (displayedProductEntry != null) {
                                    Product displayedProduct = displayedProductEntry.getObj();
                                    displayedProduct.setShowInventoryFloatWarning(true);
                                    displayedProduct.setShowInventoryWarning(true);
                                    displayedProduct.setTempSaleCount(null);
                                    displayedProduct.setTempSaleWeight(null);
                                    displayedProduct.setTempSalePrice(null);
                                    displayedProduct.setTempTotalPrice(null);
                                    displayedProduct.setSel(false);
                                    displayedProduct.setUnpackSale(false);
                                    displayedProduct.setTempUnpackCount(null);
                                    displayedProduct.setTempUnpackWeight(null);
                                    displayedProduct.setTempUnpackWholeCount(null);
                                    displayedProduct.setTempTotalSaleCount(null);
                                    displayedProduct.setTempTotalSaleWeight(null);
                                    displayedProduct.setTempTotalUnpackCount(null);
                                    displayedProduct.setTempTotalUnpackWholeCount(null);
                                    displayedProduct.setTempUnpackInventoryCount(null);
                                    // 更新商品已售重量、已售件数
                                    saleReturnAdapter.notifyItemChanged(displayedProductEntry.getIndex());
                                }
                            } else if (displayedProductEntry != null) {
                                // Rows remain, so the displayed product takes the reduced totals
                                // from the aggregate.
                                Product displayedProduct = displayedProductEntry.getObj();
                                // 更新商品已售重量、已售件数
                                if (finalCartProductCount != null) {
                                    displayedProduct.setTempTotalSaleCount(finalCartProductCount.getTempTotalSaleCount());
                                    displayedProduct.setTempTotalSaleWeight(finalCartProductCount.getTempTotalSaleWeight());
                                    displayedProduct.setTempTotalUnpackCount(finalCartProductCount.getTempTotalUnpackCount());
                                }
                                saleReturnAdapter.notifyItemChanged(displayedProductEntry.getIndex());
                            }
                        } else if (v.getId() == R.id.extra_del_iv) {
                            // Removing an extra or basket line leaves rows and aggregates alone;
                            // only the summary is recomputed.
                            productPresenter.calculateSummary(cartProducts, productTypes);
                        } else if (v.getId() == R.id.basket_del_iv) {
                            productPresenter.calculateSummary(cartProducts, productTypes);
                        }
                    }

                    @SuppressLint({"DefaultLocale"})
                    @Override
                    public void onItemClick(Product product) {
                        String productId = product.getId();
                        if (productId.contains("-")) {
                            productId = productId.split("-")[0];
                        }
                        Product finalCartProductCount = cartProductMap.get(productId);
                        if (finalCartProductCount != null) {
                            product.setInventoryCount(finalCartProductCount.getInventoryCount());
                            product.setInventoryWeight(finalCartProductCount.getInventoryWeight());
                            product.setTempTotalSaleCount(finalCartProductCount.getTempTotalSaleCount());
                            product.setTempTotalSaleWeight(finalCartProductCount.getTempTotalSaleWeight());
                            product.setTempTotalUnpackCount(finalCartProductCount.getTempTotalUnpackCount());
                        }
                        EventBus.getDefault().postSticky(product);
                        if (product.isUnpackSale()) {
                            ActivityNavigator.startActivityWithExtras(SaleReturnActivity.this, SaleProductUnpackConfirmActivity.class, new String[]{"VIP", "SKIP_MODE", "IS_FROM_SHOP_LIST"}, new Object[]{selectedVip, BillOperation.SALE_RETURN.ordinal(), true}, false);
                        } else {
                            ActivityNavigator.startActivityWithExtras(SaleReturnActivity.this, SaleProductInfoActivity.class, new String[]{"VIP", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST"}, new Object[]{selectedVip, BillOperation.SALE_RETURN, allowBasket, allowPeel, true}, false);
                        }
                    }

                    @Override
                    public void onClear() {
                        // The aggregate map must be cleared together with the cart, or stale
                        // totals would be copied back onto products by renderProducts.
                        cartProductMap.clear();
                        cartProducts.clear();
                        refreshCartState();
                        // 更新已售数量
                        productPresenter.calculateSummary(cartProducts, productTypes);
                    }
                }));
    }

    /**
     * Brings the screen in line with the cart after rows are added, deleted or cleared.
     */
    public void refreshCartState() {
        boolean isCartEmpty = cartProducts.isEmpty();
        // An empty cart resets the customer, re-reads tenant flags and reloads categories and
        // products.
        if (isCartEmpty) {
            clearSelectedVip();
            loadPermissions();
            productPresenter.showProductTypes();
            productPresenter.showProducts(currentTypeId, true, searchKeyword);
        } else {
            // The first row sets defaultVip as customer when none is picked, showing its name
            // without the clear button.
            if (selectedVip == null) {
                selectedVip = defaultVip;
                binding.vipNameTv.setText(selectedVip.getVipName());
                binding.clearSelectBtn.setVisibility(View.GONE);
                binding.vipStoreTv.setText("");
                binding.vipStoreTv.setVisibility(View.GONE);
                binding.vipMonthTv.setText("");
                binding.vipMonthTv.setVisibility(View.GONE);
            }
        }
        // The listener receives the same emptiness flag computed at the top.
        if (shopCartListener != null) {
            shopCartListener.onChanged(isCartEmpty);
        }
    }

    /**
     * Re-reads tenant flags; SHOW_INVENTORY defaults to shown ("1"), the others to off. The
     * adapter gets the unpack and inventory flags and is fully redrawn, while basket and peel
     * flags are only passed on when a detail screen opens.
     */
    private void loadPermissions() {
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");

        boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        // Guards calls made before initProductList has created the adapter.
        if (saleReturnAdapter != null) {
            saleReturnAdapter.setAllowUnpack(allowUnpack);
            saleReturnAdapter.setShowInventory(showInventory);
            saleReturnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            Vip vip = (Vip) data.getSerializableExtra("VIP");
            // A missing customer in the extra leaves the current one unchanged.
            if (vip == null) return;
            selectedVip = vip;
            binding.vipNameTv.setText(vip.getVipName());
            binding.clearSelectBtn.setVisibility(View.VISIBLE);
            binding.vipStoreTv.setText("");
            binding.vipStoreTv.setVisibility(View.GONE);

            saleReturnAdapter.notifyDataSetChanged();
            // The clear time is kept for showInsertDocDialog and also handed to DateGuard with the
            // newly chosen customer.
            balanceClearDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
            DateGuard.isInsertDateBlocked(this, selectedVip.getLastBalanceClearTime());
            VoiceSpeaker.getInstance().speak("客户:" + selectedVip.getVipName());
            // Month statistics are requested only for customers whose code is not "0000"; the
            // answer arrives in showVip.
            if (!selectedVip.getVipCode().equals("0000")) {
                vipPresenter.loadVipMonth(vip.getId());
            }
        } else if (resultCode == 101) {
            productPresenter.showProducts(currentTypeId, false, searchKeyword);
            productPresenter.calculateSummary(cartProducts, productTypes);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_return;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setProductTypes(List<ProductType> types) {
        productTypeIds.clear();
        for (ProductType t : types) {
            productTypeIds.add(t.getId());
        }
        productTypes.clear();
        productTypes.addAll(types);
        int idx = productTypeIds.indexOf(currentTypeId);
        if (idx == -1) {
            currentTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
            idx = 0;
        }
        binding.productTypeRv.smoothScrollToPosition(idx);
        productTypeAdapter.setSelectedId(currentTypeId);
        productTypeAdapter.notifyDataSetChanged();
        // With no categories the app bar is taken out of contentLayout; when categories come back
        // it is inserted at position 0 unless the first child already is an AppBarLayout, so it is
        // not added a second time.
        if (productTypes.isEmpty()) {
            binding.contentLayout.removeView(binding.appBarLayout);
        } else {
            View view = binding.contentLayout.getChildAt(0);
            if (view != null && !(view instanceof AppBarLayout)) {
                binding.contentLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Override
    public void showProductCount(long num, int totalTimes) {
    }

    @Override
    public void showProducts(List<Product> products) {
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void showSummary(StockSummary stockSummary) {
        saleMoney = stockSummary.getSaleMoney();
        basketTotalMoney = stockSummary.getBasketTotalMoney();
        productTypeAdapter.notifyDataSetChanged(); // 刷新已售数量显示
        String summary = "已选: " + cartProducts.size() + "  ";
        // A nonzero unpack count is shown in parentheses after the count; when both counts are
        // zero the count part is left out.
        if (stockSummary.getUnpackSaleCount() != 0.0) {
            summary += "数量: " + MoneyUtils.formatNumber(stockSummary.getSaleCount()) + "(" + MoneyUtils.formatNumber(stockSummary.getUnpackSaleCount()) + ")  ";
        } else if (stockSummary.getSaleCount() != 0.0) {
            summary += "数量: " + MoneyUtils.formatNumber(stockSummary.getSaleCount()) + "  ";
        }
        // Weight appears when either the plain or the unpack weight is nonzero, followed by the
        // unit from CommonUtils.
        if (stockSummary.getSaleWeight() != 0.0 || stockSummary.getUnpackSaleWeight() != 0.0) {
            summary += "重量: " + MoneyUtils.formatWeight(stockSummary.getSaleWeight(), stockSummary.getUnpackSaleWeight()) + CommonUtils.getWeightUnit() + "  ";
        }
        // The money part is always present, built from the sale and basket totals.
        summary += "金额: " + MoneyUtils.formatMoney(saleMoney, basketTotalMoney) + "  ";

        if (shopCartPopup != null) {
            shopCartPopup.setStat(summary + "▼");
        }
        binding.statTv.setText(summary + "▲");
    }

    @Override
    public void showVip(Vip vip) {
        binding.vipMonthTv.setText("本月第" + NullSafe.intOrZero(vip.getMonthBoughtTimes()) + "次 累计第" + NullSafe.intOrZero(vip.getYearBoughtTimes()) + "次");
        binding.vipMonthTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderProducts(List<Product> products) {
        for (Product product : products) {
            Product cartCount = cartProductMap.get(product.getId());
            if (cartCount != null) {
                product.setInventoryCount(cartCount.getInventoryCount());
                product.setInventoryWeight(cartCount.getInventoryWeight());
                product.setUnpackInventory(cartCount.getUnpackInventory());
                product.setTempTotalSaleCount(cartCount.getTempTotalSaleCount());
                product.setTempTotalSaleWeight(cartCount.getTempTotalSaleWeight());
                product.setTempTotalUnpackCount(cartCount.getTempTotalUnpackCount());
                product.setSel(true);
            }
        }

        displayedProducts.clear();
        displayedProducts.addAll(products);
        saleReturnAdapter.notifyDataSetChanged();

        // Scrolls to the top only after a category switch, not on reloads caused by cart changes
        // or sync events.
        if (pendingScrollToTop) {
            binding.productRv.smoothScrollToPosition(0);
            pendingScrollToTop = false;
        }

    }

    @OnClick({R.id.select_layout, R.id.submit_btn, R.id.clear_select_btn, R.id.bottom_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_layout:
                // Opens the customer picker with request code 100 and the sale-return route;
                // customers are accepted back through onActivityResult and through Result2 events
                // whose code equals this route's ordinal.
                ActivityNavigator.startActivityForResultWithExtras(this, VipSelectedActivity.class, new String[]{"SKIP_MODE"}, new Object[]{SelectRoute.SALE_RETURN_TO_SELECT.ordinal()}, false, 100);
                break;

            case R.id.clear_select_btn:
                // With an empty cart the customer is removed; with rows present it falls back to
                // defaultVip instead, as refreshCartState does for a cart with rows.
                if (cartProducts.isEmpty()) {
                    clearSelectedVip();
                } else {
                    selectedVip = defaultVip;
                    binding.vipNameTv.setText(selectedVip.getVipName());
                    binding.clearSelectBtn.setVisibility(View.GONE);
                    binding.vipStoreTv.setText("");
                    binding.vipStoreTv.setVisibility(View.GONE);
                    binding.vipMonthTv.setText("");
                    binding.vipMonthTv.setVisibility(View.GONE);
                    saleReturnAdapter.notifyDataSetChanged();
                    balanceClearDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
                    VoiceSpeaker.getInstance().speak("客户:" + selectedVip.getVipName());
                }
                break;

            // No break after the checks: a valid cart falls through into the bottom_layout case
            // and opens the popup, whose own submit repeats the checks.
            case R.id.submit_btn:
                if (cartProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                if (saleMoney < 0) {
                    onError2("金额不能小于0");
                    return;
                }
                if (saleMoney > 9999999.99) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                // 校验通过后打开购物车
            case R.id.bottom_layout:
                if (shopCartPopup == null) return;
                // Calling show again while the popup is visible is avoided.
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType action) {
        if (action == EventType.EVENT_PRODUCT_CLEAR) {
            cartProductMap.clear();
            cartProducts.clear();
            refreshCartState();
            // 更新已售数量
            productPresenter.calculateSummary(cartProducts, productTypes);
        } else if (action == EventType.EVENT_CHANGE_INSERT_DATE) {
            refreshTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                // 购物车为空时才刷新
                if (cartProducts.size() != 0) {
                    return;
                }
                productPresenter.showProductTypes();
                productPresenter.showProducts(currentTypeId, true, searchKeyword);
                break;

            case EVENT_SYNC_PRODUCT:
                if (cartProducts.size() != 0) {
                    return;
                }
                productPresenter.showProducts(currentTypeId, true, searchKeyword);
                break;

            case EVENT_SYNC_TENANT_CONFIG:
                if (cartProducts.size() != 0) {
                    return;
                }
                // Tenant settings are re-read only when this screen is also the top activity.
                if (!ActivityStack.isTopActivity(this.getClass())) {
                    return;
                }
                loadPermissions();
                break;

            case EVENT_HANDLE_PRODUCT:
                // Product results meant for other bill operations are ignored by comparing the
                // code with the SALE_RETURN ordinal.
                if (result.code != BillOperation.SALE_RETURN.ordinal()) return;
                Product second = (Product) result.data;

                // Products with the multi flag may appear in the cart several times, and a new row
                // is added unless result.success is true. Other products get at most one row per id.
                // Their existing row is the very object opened by openProductInfo or
                // openUnpackConfirm, so it is not added again.
                if (NullSafe.booleanOrDefault(second.getMultiFlag(), false)) {
                    if (!result.success) {
                        cartProducts.add(second);
                    }
                } else {
                    if (findCartProductEntry(second.getId(), false) == null) {
                        cartProducts.add(second);
                    }
                }

                // Rows of one product are grouped under the id up to the first "-".
                String productId = second.getId();
                if (second.getId().contains("-")) {
                    productId = second.getId().split("-")[0];
                }
                Product cartCount = cartProductMap.get(productId);
                // The aggregate is created with the first row of a product and seeded from that
                // row's inventory, unpack inventory and unpack spec; later rows do not change
                // those values.
                if (cartCount == null) {
                    cartCount = new Product();
                    cartCount.setId(productId);
                    cartCount.setInventoryCount(second.getInventoryCount());
                    cartCount.setInventoryWeight(second.getInventoryWeight());
                    cartCount.setUnpackInventory(second.getUnpackInventory());
                    cartCount.setUnpackSpec(second.getUnpackSpec());
                }

                // Putting an existing entry again stores the same object under the same key.
                cartProductMap.put(productId, cartCount);

                // m1 sums package counts, m2 weights (sale weight plus both peel weights), m3
                // unpack counts, over the rows with this base id, so totals are rebuilt rather
                // than adjusted. Example: two package rows of 3 and 2 plus an unpack row of 4 give
                // m1 = 5, m2 = 0, m3 = 4.
                double m1 = 0;
                double m2 = 0;
                double m3 = 0;
                for (Product p : cartProducts) {
                    // Base-id match: this picks up both the plain row and its suffixed unpack row,
                    // since both cut to the base id at the first "-".
                    if (p.getId().split("-")[0].equals(productId)) {
                        if (p.isUnpackSale()) {
                            m3 = MoneyUtils.add(m3, p.getTempUnpackCount());
                        } else if (PackagingType.of(p.getSupplyMode()) == PackagingType.PACKAGE) {
                            m1 = MoneyUtils.add(m1, p.getTempSaleCount());
                        } else {
                            m2 = MoneyUtils.add(m2, MoneyUtils.totalWeight(p.getTempSaleWeight(), p.getPeelWeight(), p.getPeelWeight2()));
                        }
                    }
                }

                cartCount.setTempTotalUnpackCount(m3);
                cartCount.setTempTotalSaleCount(m1);
                cartCount.setTempTotalSaleWeight(m2);

                // The displayed product, if in the current list, takes the new totals and is
                // marked selected before the full redraw below.
                IndexedItem<Product> displayedProductEntry = findDisplayedProduct(second.getId());
                if (displayedProductEntry != null) {
                    Product displayedProduct = displayedProductEntry.getObj();
                    displayedProduct.setTempTotalSaleCount(m1);
                    displayedProduct.setTempTotalSaleWeight(m2);
                    displayedProduct.setTempTotalUnpackCount(m3);
                    displayedProduct.setSel(true);
                }
                // refreshCartState may assign defaultVip here when this is the first row and no
                // customer is picked.
                refreshCartState();
                productPresenter.calculateSummary(cartProducts, productTypes);
                saleReturnAdapter.notifyDataSetChanged();
                break;

            case EVENT_SEND_VIP_DATA:
            case EVENT_VIP_ADD_OR_EDIT:
                // Customer events from other routes are ignored by comparing the code with this
                // screen's route ordinal.
                if (result.code != SelectRoute.SALE_RETURN_TO_SELECT.ordinal()) return;
                Vip vip = (Vip) result.data;
                if (vip == null) return;
                selectedVip = vip;
                binding.vipNameTv.setText(vip.getVipName());
                binding.clearSelectBtn.setVisibility(View.VISIBLE);
                // The store line shows only for customers with a store and is cleared otherwise.
                if (vip.getVipStore() != null) {
                    binding.vipStoreTv.setText(vip.getVipStore().getVipStoreName());
                    binding.vipStoreTv.setVisibility(View.VISIBLE);
                } else {
                    binding.vipStoreTv.setText("");
                    binding.vipStoreTv.setVisibility(View.GONE);
                }
                saleReturnAdapter.notifyDataSetChanged();
                balanceClearDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(this, selectedVip.getLastBalanceClearTime());
                // The spoken text adds the store name after a comma when the customer has one.
                String str = "客户:" + selectedVip.getVipName();
                if (vip.getVipStore() != null) {
                    str += "," + vip.getVipStore().getVipStoreName();
                }
                VoiceSpeaker.getInstance().speak(str);
                if (!selectedVip.getVipCode().equals("0000")) {
                    vipPresenter.loadVipMonth(vip.getId());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cartProducts.size() == 0) {
            loadPermissions();
            productPresenter.showProductTypes();
            productPresenter.showProducts(currentTypeId, true, searchKeyword);
        }
    }

    @Override
    protected void onDestroy() {
        // Besides unregistering, the back-dating preferences are removed, so the next visit starts
        // with the current day's title.
        EventBus.getDefault().unregister(this);
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
        super.onDestroy();
    }

    /**
     * Opens the back-dating dialog for this bill type with the customer's balance clear date, null
     * when no customer is set; a change made in the dialog redraws the title.
     */
    private void showInsertDocDialog() {
        InsertDocFragment insertFragment = InsertDocFragment.newInstance(BillType.XT.name(), balanceClearDate);
        insertFragment.setOnInsertChangeListener(this::refreshTitle);
        SafeDialogUtils.showActivityDialog(this, insertFragment);
    }

    /**
     * The listener is called from refreshCartState with whether the cart is empty.
     */
    public void setOnShopCartDataChangedListener(OnShopCartDataChangedListener listener) {
        this.shopCartListener = listener;
    }

    /**
     * Returns false with a toast while the cart has rows, so neither the title-bar back button nor
     * handleBack leaves with an unfinished return.
     */
    private boolean ensureNoPendingTrade() {
        if (cartProducts.size() != 0) {
            showToast("当前交易未完成");
            return false;
        }
        return true;
    }

    @Override
    public void handleBack() {
        if (!ensureNoPendingTrade()) return;
        super.handleBack();
    }
}
