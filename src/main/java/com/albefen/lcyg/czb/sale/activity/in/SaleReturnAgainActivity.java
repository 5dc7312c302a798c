/*
 * Lets the user re-enter a sale return from an existing sale record passed in the intent under
 * "SALE". Each detail becomes a cart line with its quantities and amounts negated, and per-product
 * totals are kept in cartProductMap, keyed by base id. SaleSummaryPresenter feeds the screen
 * through the overridden callbacks setProductTypes, showProducts, renderProducts and showSummary.
 * Editing a line posts it as a sticky EventBus event and opens an info or unpack screen; the
 * edited line comes back as a Result2 EVENT_HANDLE_PRODUCT event that updates the cart, the totals
 * and the listed row. Submitting posts the cart as a sticky event and opens
 * SaleReturnSubmitActivity.
 */
package com.albefen.lcyg.czb.sale.activity.in;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.albefen.lcyg.czb.common.adapter.CommonProductTypeAdapter;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.SaleKind;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.DateOnceDialogFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.DateUtils.DateFormatType;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySaleAgainBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.in.SaleReturnAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.fbj.R;

import app.dao.TenantConfigDao;
import app.vip.VipManager;
import com.lxj.xpopup.interfaces.SimpleCallback;
import recycler.RecyclerViewHelper;
import com.albefen.lcyg.czb.sale.view.SaleView;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售管理-重录退货
 */
public class SaleReturnAgainActivity extends BaseActivity<ActivitySaleAgainBinding> implements SaleView {

    /**
     * Product types in display order, shared with productTypeAdapter. productTypeIds holds their
     * ids in the same order, so an index found in one list addresses the other.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Rebuilt together with productTypes in setProductTypes, where indexOf on it locates the saved
     * selection.
     */
    private final List<String> productTypeIds = new ArrayList<>();
    /**
     * Products of the selected type as shown in the main list. renderProducts replaces the whole
     * list.
     */
    private final List<Product> displayedProducts = new ArrayList<>();
    /**
     * The cart lines shown in the cart popup and handed to the submit screen. Normal lines carry
     * the product id and unpack lines carry it plus AppConfig.UNPACK_SUFFIX. Wherever a base id is
     * needed, the code takes the part before the first "-". Lines built from the sale record hold
     * negated quantities and amounts.
     */
    private final List<Product> cartProducts = new ArrayList<>();
    /**
     * The latest inventory snapshot keyed by product id. It is filled by showProducts and used to
     * refuse edits to lines whose product has changed.
     */
    private final Map<String, Product> stockProductMap = new HashMap<>();
    /**
     * One aggregate Product per base id. It holds the summed temp totals (sale count, net sale
     * weight, unpack count) of every cart line of that product, plus the inventory figures copied
     * when it was created. Edit screens and listed rows read their totals from here, and an entry
     * is dropped once no line of its product remains.
     */
    private final Map<String, Product> cartProductMap = new HashMap<>();

    /**
     * The sale record being re-entered. initData shows a data error dialog and stops when the
     * extra is missing; loadSaleData reads its customer, store and details.
     */
    private SaleRecord saleData;
    /**
     * The customer for the return. It is null after resetVipSelection, and the places that need a
     * customer fall back to defaultVip.
     */
    private Vip vip;
    /**
     * Fetched once from VipManager in initData. It is used when the record's customer cannot be
     * found, or when the selection is cleared while lines remain.
     */
    private Vip defaultVip;
    /**
     * Tenant setting flags: each is on only when its setting equals "1", and the "0" default
     * leaves it off. allowBasket and allowPeel are passed to SaleProductInfoActivity; allowUnpack
     * decides whether tapping a row opens the unpack screen.
     */
    private boolean allowBasket;
    private boolean allowPeel;
    private boolean allowUnpack;
    /**
     * Set when another type is picked, so the next renderProducts scrolls the list to the top
     * once.
     */
    private boolean scrollToTop = false;
    /**
     * Selected product type id. It is restored from the "lastProductType" preference and written
     * back in setProductTypes each time the type list arrives.
     */
    private String productTypeId;
    /**
     * Formatted last balance clear time of the current customer. It is the minimum date offered by
     * the insert date dialog and is null when no customer is chosen.
     */
    private String lastBalanceClearTime;
    /**
     * Active search text; null or empty means no filter. It is passed to every loadProducts call,
     * so type changes and reloads keep the filter.
     */
    private String searchKeyword;

    private SaleSummaryPresenter presenter;
    private CommonProductTypeAdapter productTypeAdapter;
    private SaleReturnAdapter saleAdapter;
    /**
     * Built once in initCartPopup over the cartProducts list itself, so after a refresh the popup
     * shows whatever that list then holds.
     */
    private SaleShopCartPopup cartPopup;
    /**
     * Totals from the latest showSummary call. The submit checks and the extras for
     * SaleReturnSubmitActivity use these values, so they are only as current as that call.
     */
    private double saleMoney;
    private double basketTotalMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_again;
    }

    /**
     * Registers for EventBus first so edited lines and sync events reach this screen; onDestroy
     * unregisters. Without a "SALE" record it shows the data error dialog and returns before any
     * loading. Otherwise it restores the type, reads settings, resets and loads through the
     * presenter, then turns the record into cart lines with loadSaleData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        this.presenter = new SaleSummaryPresenter(this, this);
        this.saleData = (SaleRecord) getIntent().getSerializableExtra("SALE");
        if (this.saleData == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        this.productTypeId = ConfigPrefs.getString("lastProductType");
        this.allowBasket = TenantConfigDao.create().getValueOrDefault(
                TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        this.allowPeel = TenantConfigDao.create().getValueOrDefault(
                TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        this.defaultVip = VipManager.getInstance().getDefaultVip();
        refreshSettings();
        this.presenter.reset();
        this.presenter.loadProducts(this.productTypeId, true, this.searchKeyword);
        this.presenter.loadSaleData();
        loadSaleData();
    }

    /**
     * Sets the title, colour and submit label, wires the toolbar actions, and builds the type
     * strip, the product list and the cart popup.
     */
    @Override
    protected void init() {
        binding.toolbar.setTitleText("重录退货");
        binding.toolbar.getTitleTv().setTextColor(getResources().getColor(R.color.colorRed));
        binding.submitBtn.setText("退款");
        // Toolbar back is guarded by checkTradeCompleted, like system back in handleBack, so the
        // screen cannot be left while the cart holds lines.
        binding.toolbar.setBackClick(false, v -> {
            if (!checkTradeCompleted()) {
                return;
            }
            finish();
        });
        // Tapping the title changes the insert date, but only when PermissionChecker grants
        // PermissionType.BD.
        binding.toolbar.setTitleClick(v -> {
            if (!PermissionChecker.checkPermission(false, PermissionType.BD)) {
                return;
            }
            showInsertDocDialog();
        });
        // The title image toggles search. With a keyword set, a tap clears it, reloads unfiltered
        // and restores the search icon. Otherwise it opens SearchPopup; non-empty input is stored,
        // the list reloads filtered and the icon switches to the clear icon. An empty entry
        // changes nothing.
        binding.toolbar.setTitleImageClick(v -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.loadProducts(productTypeId, cartProducts.isEmpty(), null);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            } else {
                SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                    if (TextUtils.isEmpty(keyword)) {
                        return;
                    }
                    searchKeyword = keyword;
                    presenter.loadProducts(productTypeId, cartProducts.isEmpty(), keyword);
                    binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                    binding.toolbar.setTitleImageTintColor(Color.WHITE);
                });
            }
        });
        binding.secondRecycler.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.secondRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Runs only when scrolling stops. secondImage is hidden only when item 0 is
                // completely visible, and thirdImage only when the last item is completely
                // visible. Each image therefore shows while types remain beyond that edge,
                // including when no item is completely visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    int last2 = layoutManager.getItemCount() - 1;
                    if (first == 0) {
                        binding.secondImage.setVisibility(View.GONE);
                    } else {
                        binding.secondImage.setVisibility(View.VISIBLE);
                    }
                    if (last == last2) {
                        binding.thirdImage.setVisibility(View.GONE);
                    } else {
                        binding.thirdImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.firstRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.firstRecycler);
        // The adapters and the popup are created here. refreshSettings checks saleAdapter for
        // null, so calling it before this point does not fail.
        initProductTypeAdapter();
        initSaleAdapter();
        initCartPopup();
    }

    private void initProductTypeAdapter() {
        // Starts on the first known type, or null before any types are loaded. setProductTypes
        // later corrects the selection.
        this.productTypeId = this.productTypeIds.isEmpty() ? null : this.productTypeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, this.productTypeId);
        productTypeAdapter.bindToRecyclerView(binding.secondRecycler);
        // Picking the type that is already selected does nothing. Otherwise the strip scrolls to
        // the item and scrollToTop is set. The id is stored and highlighted, and products reload
        // for it with the current keyword; renderProducts then consumes scrollToTop.
        productTypeAdapter.setOnItemClickListener((adapter, view, index) -> {
            ProductType productType = productTypes.get(index);
            if (TextUtils.equals(this.productTypeId, productType.getId())) {
                return;
            }
            binding.secondRecycler.smoothScrollToPosition(index);
            this.scrollToTop = true;
            this.productTypeId = productType.getId();
            productTypeAdapter.setSelectedId(this.productTypeId);
            productTypeAdapter.notifyDataSetChanged();
            presenter.loadProducts(this.productTypeId, cartProducts.size() == 0, this.searchKeyword);
        });
    }

    /**
     * Row child clicks drive editing. A product whose sale mode maps to ShipType.NONE is refused
     * for every child view. The image only shows an error. The main layout opens the unpack screen
     * when both the tenant and the product allow unpacking (a null enableUnpack counts as false),
     * and the info screen otherwise. layout1 always opens the info screen.
     */
    private void initSaleAdapter() {
        saleAdapter = new SaleReturnAdapter(this, displayedProducts);
        saleAdapter.bindToRecyclerView(binding.firstRecycler);
        saleAdapter.setOnItemChildClickListener((adapter, view, index) -> {
            Product product = displayedProducts.get(index);
            if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                showError("商品价格未设置 不能退货");
                return;
            }
            switch (view.getId()) {
                case R.id.product_img_iv:
                    showError("请至销售模式操作！");
                    break;
                case R.id.layout:
                    if (this.allowUnpack && NullSafe.booleanOrDefault(product.getEnableUnpack(), false)) {
                        openUnpackConfirm(product);
                    } else {
                        openProductInfo(product);
                    }
                    break;
                case R.id.layout1:
                    openProductInfo(product);
                    break;
            }
        });
    }

    /**
     * Builds the cart popup over cartProducts with the SALE_RETURN operation. Each time it shows,
     * it refreshes its content and calls setGdBtnGone(false) and setPhBtnGone(false).
     */
    private void initCartPopup() {
        this.cartPopup = (SaleShopCartPopup) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        cartPopup.refresh();
                        cartPopup.setGdBtnGone(false);
                        cartPopup.setPhBtnGone(false);
                    }
                })
                .asCustom(new SaleShopCartPopup(this, cartProducts, BillOperation.SALE_RETURN)
                        .setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {
                            @Override
                            public void onSubmit() {
                                // These are the same checks as the submit button. An empty cart, a
                                // saleMoney below 0 and a saleMoney above 9,999,999.99 are all
                                // rejected. saleMoney is the value last delivered by
                                // showSummary.
                                if (cartProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                } else if (saleMoney < 0) {
                                    showToast("金额不能小于0");
                                    return;
                                } else if (saleMoney > 9999999.99) {
                                    showToast("数值过大，请分步操作！");
                                    return;
                                }
                                // The cart travels as a sticky event. The customer, both totals
                                // and SALE_AGAIN's ordinal go as intent extras to
                                // SaleReturnSubmitActivity.
                                EventBus.getDefault().postSticky(cartProducts);
                                ActivityNavigator.startActivityWithExtras(SaleReturnAgainActivity.this,
                                        SaleReturnSubmitActivity.class,
                                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "SKIP_MODE"},
                                        new Object[]{vip, saleMoney, basketTotalMoney, SaleKind.SALE_AGAIN.ordinal()},
                                        false);
                            }

                            @Override
                            public void onItemDelete(View view, BaseQuickAdapter adapter, int index) {
                                if (cartProducts.isEmpty()) {
                                    return;
                                }
                                Product product = cartProducts.get(index);
                                if (view.getId() == R.id.product_del_iv) {
                                    // Removal happens before refreshCartState, so a cart emptied
                                    // by this delete resets the customer and reloads the screen.
                                    adapter.remove(index);
                                    refreshCartState();
                                    presenter.calculateSummary(cartProducts, productTypes);
                                    // An id such as "A-1" yields the base id "A"; an id without
                                    // "-" is used as it is.
                                    String id = product.getId();
                                    if (id.contains("-")) {
                                        id = id.split("-")[0];
                                    }
                                    // The removed line's quantities come off the aggregate. An
                                    // unpack line reduces the unpack count; a normal line reduces
                                    // the sale count or the net sale weight, by supply mode.
                                    Product cartProduct = cartProductMap.get(id);
                                    if (cartProduct != null) {
                                        // Worked example: an aggregate sale count of -5, after
                                        // removing a line of -2, becomes subtract(-5, -2) = -3.
                                        if (product.isUnpackSale()) {
                                            cartProduct.setTempTotalUnpackCount(MoneyUtils.subtract(cartProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
                                        } else if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                                            cartProduct.setTempTotalSaleCount(MoneyUtils.subtract(cartProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
                                        } else {
                                            cartProduct.setTempTotalSaleWeight(MoneyUtils.subtract(cartProduct.getTempTotalSaleWeight(), MoneyUtils.calcNetWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                                        }
                                    }
                                    // Counts the lines of this product still in the cart. Any line
                                    // whose base id equals this base id counts.
                                    int cartNum = 0;
                                    int cartUnpackNum = 0;
                                    for (Product cartLine : cartProducts) {
                                        if (cartLine.getId().split("-")[0].equals(id)) {
                                            if (cartLine.isUnpackSale()) {
                                                cartUnpackNum++;
                                            } else {
                                                cartNum++;
                                            }
                                        }
                                    }
                                    IndexedItem<Product> listProductWrap = findDisplayedEntry(product.getId());
                                    // With no line of the product left, the aggregate is removed
                                    // and the listed row returns to its unselected state: warnings
                                    // back on and every temp quantity, price and total cleared.
                                    // Otherwise the row takes the updated totals from the
                                    // aggregate. Only a row present in the current list is
                                    // touched.
                                    if (cartNum < 1 && cartUnpackNum < 1) {
                                        cartProductMap.remove(id);
                                        if (listProductWrap != null) {
                                            Product listProduct = listProductWrap.getObj();
                                            listProduct.setShowInventoryFloatWarning(true);
                                            listProduct.setShowInventoryWarning(true);
                                            listProduct.setTempSaleCount(null);
                                            listProduct.setTempSaleWeight(null);
                                            listProduct.setTempSalePrice(null);
                                            listProduct.setTempTotalPrice(null);
                                            listProduct.setSel(false);
                                            listProduct.setUnpackSale(false);
                                            listProduct.setTempUnpackCount(null);
                                            listProduct.setTempUnpackWeight(null);
                                            listProduct.setTempUnpackWholeCount(null);
                                            listProduct.setTempTotalSaleCount(null);
                                            listProduct.setTempTotalSaleWeight(null);
                                            listProduct.setTempTotalUnpackCount(null);
                                            listProduct.setTempTotalUnpackWholeCount(null);
                                            listProduct.setTempUnpackInventoryCount(null);
                                            saleAdapter.notifyItemChanged(listProductWrap.getIndex());
                                        }
                                    } else {
                                        if (listProductWrap != null) {
                                            Product listProduct = listProductWrap.getObj();
                                            if (cartProduct != null) {
                                                listProduct.setTempTotalSaleCount(cartProduct.getTempTotalSaleCount());
                                                listProduct.setTempTotalSaleWeight(cartProduct.getTempTotalSaleWeight());
                                                listProduct.setTempTotalUnpackCount(cartProduct.getTempTotalUnpackCount());
                                            }
                                            saleAdapter.notifyItemChanged(listProductWrap.getIndex());
                                        }
                                    }
                                } else if (view.getId() == R.id.extra_del_iv) {
                                    presenter.calculateSummary(cartProducts, productTypes);
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    presenter.calculateSummary(cartProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product p) {
                                String id = p.getId();
                                if (id.contains("-")) {
                                    id = id.split("-")[0];
                                }
                                Product targetProduct = stockProductMap.get(id);
                                if (targetProduct == null) {
                                    return;
                                }
                                if (!Objects.equals(p.getEnableFlag(), targetProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(targetProduct.getEnableFlag(), true)) {
                                    showError("该商品已禁用");
                                    return;
                                }
                                if (!p.isUnpackSale()) {
                                    if (!Objects.equals(p.getSaleMode(), targetProduct.getSaleMode())) {
                                        showError("销售模式已改变");
                                        return;
                                    }
                                    if (ShipType.of(p.getSaleMode()) == ShipType.PACKAGE && NullSafe.doubleOrZero(p.getPackageWeight()) != NullSafe.doubleOrZero(targetProduct.getPackageWeight())) {
                                        showError("商品重量已改变");
                                        return;
                                    }
                                } else if (SaleUnitType.of(p.getUnpackMode()) == SaleUnitType.PACKAGE && NullSafe.doubleOrZero(p.getPackageWeight()) != NullSafe.doubleOrZero(targetProduct.getPackageWeight())) {
                                    showError("商品重量已改变");
                                    return;
                                }
                                // The line takes the aggregate's inventory and totals, so the edit
                                // screen sees figures for all lines of the product, not just this
                                // one.
                                Product cartProduct = cartProductMap.get(id);
                                if (cartProduct != null) {
                                    p.setInventoryCount(cartProduct.getInventoryCount());
                                    p.setInventoryWeight(cartProduct.getInventoryWeight());
                                    p.setUnpackInventory(cartProduct.getUnpackInventory());
                                    p.setTempTotalSaleCount(cartProduct.getTempTotalSaleCount());
                                    p.setTempTotalSaleWeight(cartProduct.getTempTotalSaleWeight());
                                    p.setTempTotalUnpackCount(cartProduct.getTempTotalUnpackCount());
                                    p.setTempTotalUnpackWholeCount(cartProduct.getTempTotalUnpackWholeCount());
                                    p.setTempUnpackInventoryCount(cartProduct.getTempUnpackInventoryCount());
                                }
                                // The line object itself is posted sticky before the screen
                                // starts. IS_FROM_SHOP_LIST is passed as true only on this path.
                                // The unpack screen receives the operation's ordinal and the info
                                // screen receives the enum value.
                                EventBus.getDefault().postSticky(p);
                                if (p.isUnpackSale()) {
                                    ActivityNavigator.startActivityWithExtras(SaleReturnAgainActivity.this,
                                            SaleProductUnpackConfirmActivity.class,
                                            new String[]{"VIP", "SKIP_MODE", "IS_FROM_SHOP_LIST"},
                                            new Object[]{vip, BillOperation.SALE_RETURN_AGAIN.ordinal(), true},
                                            false);
                                } else {
                                    ActivityNavigator.startActivityWithExtras(SaleReturnAgainActivity.this,
                                            SaleProductInfoActivity.class,
                                            new String[]{"VIP", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST"},
                                            new Object[]{vip, BillOperation.SALE_RETURN_AGAIN, allowBasket, allowPeel, true},
                                            false);
                                }
                            }

                            @Override
                            public void onClear() {
                                cartProductMap.clear();
                                cartProducts.clear();
                                refreshCartState();
                                presenter.calculateSummary(cartProducts, productTypes);
                            }
                        }));
    }

    /**
     * Replaces the stock snapshot with the presenter's product data; the visible list is refreshed
     * separately by renderProducts. When ids repeat, the last product wins.
     */
    @Override
    public void showProducts(List<Product> data) {
        stockProductMap.clear();
        for (Product d : data) {
            stockProductMap.put(d.getId(), d);
        }
    }

    /**
     * Rebuilds the cart from the sale record. It sets the title date, resolves the customer and
     * store, and turns each detail into a negated cart line while updating the per-product
     * aggregates. It then reloads products, refreshes the cart state and asks for a summary. The
     * popup opens on a later main-thread turn.
     */
    private void loadSaleData() {
        // 客户信息
        String date = DateUtils.formatDate(this.saleData.getCreatedTime(), DateFormatType.ONLY_DAY);
        binding.toolbar.setTitleText("重录退货" + date);
        String nowDate = DateUtils.formatNow(DateFormatType.ONLY_DAY);
        // A record from an earlier day stores that day as "insertDate"; a record from today leaves
        // the preference untouched.
        if (!date.equals(nowDate)) {
            ConfigPrefs.putValue("insertDate", date);
        }
        // An unknown vipId falls back to defaultVip, which the lines below read without a null
        // check.
        this.vip = VipManager.getInstance().getVip(this.saleData.getVipId());
        if (vip == null) {
            vip = this.defaultVip;
        }
        binding.titleTv.setText(vip.getVipName());
        binding.firstImage.setVisibility(Objects.equals(vip.getVipCode(), "0000") ? View.GONE : View.VISIBLE);
        lastBalanceClearTime = NullSafe.dateToString(vip.getLastBalanceClearTime());
        // 客户门店
        if (!TextUtils.isEmpty(this.saleData.getVipStoreName()) && !Objects.equals(vip.getVipCode(), "0000")) {
            binding.totalTv.setText(this.saleData.getVipStoreName());
            binding.totalTv.setVisibility(View.VISIBLE);
            VipStore vipStore = new VipStore();
            vipStore.setId(this.saleData.getVipStoreId());
            vipStore.setVipStoreName(this.saleData.getVipStoreName());
            vip.setVipStore(vipStore);
        }
        // 销售记录
        for (SaleDetail saleDetail : this.saleData.getProductList()) {
            // BeanCopyUtils fills a fresh Product from the detail, then the id and the fields
            // whose names differ are set explicitly. Every line rebuilt here is enabled, flagged
            // as revised and selected.
            Product product = new Product();
            BeanCopyUtils.copy(product, saleDetail);
            product.setId(saleDetail.getProductId());
            product.setProductName(saleDetail.getProductName());
            product.setProductCode(saleDetail.getProductCode());
            product.setSaleMode(saleDetail.getSaleMode());
            product.setUnpackSale(saleDetail.getUnpackFlag());
            product.setUnpackSpec(saleDetail.getProductUnpackSpec());
            product.setEnableFlag(true);
            product.setReviseData(true);
            product.setSel(true);
            // Inventory, prices, supply mode, basket type, extra price and unit peel weight come
            // from the stock snapshot when it already holds the product. Otherwise these fields
            // keep whatever the copy set.
            Product tempProduct = this.stockProductMap.get(saleDetail.getProductId());
            if (tempProduct != null) {
                product.setInventoryWeight(tempProduct.getInventoryWeight());
                product.setInventoryCount(tempProduct.getInventoryCount());
                product.setUnpackInventory(tempProduct.getUnpackInventory());
                product.setPackageWeight(tempProduct.getPackageWeight());
                product.setPackagePrice(tempProduct.getPackagePrice());
                product.setWeightPrice(tempProduct.getWeightPrice());
                product.setSupplyMode(tempProduct.getSupplyMode());
                product.setBasketTypeId(tempProduct.getBasketTypeId());
                product.setUnitBasketPrice(tempProduct.getUnitBasketPrice());
                product.setExtraPrice(tempProduct.getExtraPrice());
                product.setUnitPeelWeight(tempProduct.getUnitPeelWeight());
            }
            // Normal lines. A sale mode that maps to ShipType.NONE is skipped entirely and adds
            // neither a line nor an aggregate. Quantities are negated, so productCount 3 becomes
            // tempSaleCount -3.
            if (!NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                    continue;
                }
                product.setTempSaleCount(-saleDetail.getProductCount());
                // Peel count and second peel weight are negated only when their flags are on, and
                // the peel weight is peel count times unit peel weight. The total price is the
                // negated product of weight and price: weight 10 at price 2 gives -20.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    product.setEnablePeel(saleDetail.getPeelFlag());
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                        product.setPeelCount(-saleDetail.getPeelCount());
                        product.setUnitPeelWeight(saleDetail.getUnitPeelWeight());
                        product.setPeelWeight(MoneyUtils.multiply(product.getPeelCount(), product.getUnitPeelWeight()));
                    }
                    product.setEnablePeel2(saleDetail.getPeelFlag2());
                    if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        product.setPeelWeight2(-saleDetail.getPeelWeight2());
                    }
                    product.setTempSalePrice(saleDetail.getProductPrice());
                    product.setTempTotalPrice(-MoneyUtils.multiply(saleDetail.getProductWeight(), saleDetail.getProductPrice()));
                    // The gross sale weight from the detail's net and peel weights, negated like
                    // the other amounts.
                    product.setTempSaleWeight(-MoneyUtils.addAll(saleDetail.getProductWeight(), saleDetail.getPeelWeight(), saleDetail.getPeelWeight2()));
                } else if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                    product.setTempSalePrice(saleDetail.getProductPrice());
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempSaleCount(), product.getTempSalePrice()));
                    product.setTempSaleWeight(MoneyUtils.multiply(product.getTempSaleCount(), product.getPackageWeight()));
                }
                // Basket and extra charges follow the same pattern: count and money are negated
                // while the unit price stays as recorded. A basket count of 2 at 4 becomes count
                // -2 and money -8.
                product.setEnableBasket(saleDetail.getBasketFlag());
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    product.setBasketTypeId(saleDetail.getBasketTypeId());
                    product.setBasketTypeName(saleDetail.getBasketTypeName());
                    product.setBasketCount(-saleDetail.getBasketCount());
                    product.setUnitBasketPrice(saleDetail.getUnitBasketPrice());
                    product.setBasketMoney(-MoneyUtils.multiply(saleDetail.getBasketCount(), saleDetail.getUnitBasketPrice()));
                }
                product.setEnableExtra(saleDetail.getExtraFlag());
                if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                    product.setExtraCount(-saleDetail.getExtraCount());
                    product.setExtraPrice(saleDetail.getExtraPrice());
                    product.setExtraMoney(-MoneyUtils.multiply(saleDetail.getExtraCount(), saleDetail.getExtraPrice()));
                }
                this.cartProducts.add(product);
            } else {
                // Unpack lines get the unpack suffix so they are told apart from the normal line
                // of the same product. In WEIGHT unit mode the total is weight times price.
                // Otherwise the weight is the count divided by unpackSpec, times the package
                // weight, rounded by toFixedWeight, and the total is count times price.
                product.setId(product.getId() + AppConfig.UNPACK_SUFFIX);
                product.setTempUnpackCount(-saleDetail.getUnpackCount());
                product.setTempUnpackWeight(-saleDetail.getUnpackWeight());
                product.setTempSalePrice(saleDetail.getProductPrice());
                product.setUnpackMode(saleDetail.getUnpackMode());
                product.setUnpackSale(true);
                if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackWeight(), product.getTempSalePrice()));
                } else {
                    product.setTempUnpackWeight(MoneyUtils.toFixedWeight(product.getTempUnpackCount() / product.getUnpackSpec() * product.getPackageWeight()));
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackCount(), product.getTempSalePrice()));
                }
                this.cartProducts.add(product);
            }
            // The aggregate is keyed by the detail's productId and created once per product, with
            // the first line's inventory, supply mode and unpack spec. Unpack lines add to the
            // unpack count. Normal lines add their count for PACKAGE supply mode, and otherwise
            // their net weight after both peel weights.
            Product cartProduct = cartProductMap.get(saleDetail.getProductId());
            if (cartProduct == null) {
                cartProduct = new Product();
                cartProduct.setId(saleDetail.getProductId());
                cartProduct.setSupplyMode(product.getSupplyMode());
                cartProduct.setInventoryCount(product.getInventoryCount());
                cartProduct.setInventoryWeight(product.getInventoryWeight());
                cartProduct.setUnpackInventory(product.getUnpackInventory());
                cartProduct.setUnpackSpec(product.getUnpackSpec());
            }
            cartProductMap.put(saleDetail.getProductId(), cartProduct);
            if (product.isUnpackSale()) {
                cartProduct.setTempTotalUnpackCount(MoneyUtils.add(cartProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
            } else {
                if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                    cartProduct.setTempTotalSaleCount(MoneyUtils.add(cartProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
                } else {
                    cartProduct.setTempTotalSaleWeight(MoneyUtils.add(cartProduct.getTempTotalSaleWeight(), MoneyUtils.calcNetWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                }
            }
        }
        // Once the record has produced lines, this reload passes false for the empty-cart
        // argument.
        this.presenter.loadProducts(this.productTypeId, cartProducts.isEmpty(), this.searchKeyword);
        refreshCartState();
        this.presenter.calculateSummary(this.cartProducts, this.productTypes);
        // Posted to the handler so the popup opens after the current work has finished. The null
        // check covers a popup that has not been built.
        handler.post(() -> {
            if (cartPopup == null) {
                return;
            }
            if (!cartPopup.isShow()) {
                cartPopup.show();
            }
        });
    }

    /**
     * Removes both insert preferences, including the date loadSaleData or the dialog may have
     * stored, and stops the EventBus delivery registered in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConfigPrefs.remove("insertDate");
        ConfigPrefs.remove("insertState");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the presenter's totals for the submit checks, then builds one status line in this
     * order: the line count, then the quantity, then the weight, then the money. The quantity
     * shows the unpack count in parentheses when that count is nonzero, and otherwise shows the
     * sale count only when it is nonzero. The weight appears when either weight is nonzero; the
     * money is always appended. The popup shows the line with ▼ and the bottom bar shows it with
     * ▲.
     */
    @Override
    public void showSummary(StockSummary stockSummary) {
        this.saleMoney = stockSummary.getSaleMoney();
        this.basketTotalMoney = stockSummary.getBasketTotalMoney();
        productTypeAdapter.notifyDataSetChanged();
        StringBuilder et = new StringBuilder().append("已选: ").append(cartProducts.size()).append("  ");
        if (stockSummary.getUnpackSaleCount() != 0) {
            et.append("数量: ").append(MoneyUtils.formatNumber(stockSummary.getSaleCount())).append("(").append(MoneyUtils.formatNumber(stockSummary.getUnpackSaleCount())).append(")").append("  ");
        } else {
            if (stockSummary.getSaleCount() != 0) {
                et.append("数量: ").append(MoneyUtils.formatNumber(stockSummary.getSaleCount())).append("  ");
            }
        }
        if (stockSummary.getSaleWeight() != 0 || stockSummary.getUnpackSaleWeight() != 0) {
            et.append("重量: ").append(MoneyUtils.formatWeightSum(stockSummary.getSaleWeight(), stockSummary.getUnpackSaleWeight())).append(CommonUtils.getWeightUnit()).append("  ");
        }
        et.append("金额: ").append(MoneyUtils.formatMoney(this.saleMoney, this.basketTotalMoney)).append("  ");
        if (cartPopup != null) {
            cartPopup.setStat(et.toString() + "▼");
        }
        binding.countTv.setText(et.toString() + "▲");
    }

    /**
     * Offers a date that starts from the stored insert date, or today when none is stored, and is
     * bounded below by the customer's last balance clear time. A picked date goes into the title
     * and the preference. Picking today removes both insert keys, so a stored insert date is never
     * today.
     */
    private void showInsertDocDialog() {
        String insertData = ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatNow(DateFormatType.ONLY_DAY));
        DateOnceDialogFragment dateDialog = DateOnceDialogFragment.newInstanceWithMinDate(insertData, lastBalanceClearTime);
        dateDialog.setOnDateSetListener((year, month, day, date) -> {
            binding.toolbar.setTitleText("重录退货" + date);
            ConfigPrefs.putValue("insertDate", date);
            if (date.equals(DateUtils.formatNow(DateFormatType.ONLY_DAY))) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
            }
        });
        SafeDialogUtils.showActivityDialog(this, dateDialog);
    }

    /**
     * Opens the info screen for a listed product. Without multiFlag, more than one normal line of
     * the product blocks the open. When both a cart line and a snapshot exist, a changed flag with
     * a disabled snapshot blocks it. Unless the snapshot has multiFlag, a changed sale mode also
     * blocks it, and so does a changed package weight for PACKAGE.
     */
    private void openProductInfo(Product product) {
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false) && hasMultipleCartItems(product.getId(), true)) {
            showError("多开模式已关闭");
            return;
        }
        Product listProduct = findCartProduct(product.getId());
        Product targetProduct = stockProductMap.get(product.getId());
        if (listProduct != null && targetProduct != null) {
            if (!Objects.equals(listProduct.getEnableFlag(), targetProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(targetProduct.getEnableFlag(), true)) {
                showError("该商品已禁用");
                return;
            }
            if (!NullSafe.booleanOrDefault(targetProduct.getMultiFlag(), false)) {
                if (!Objects.equals(listProduct.getSaleMode(), targetProduct.getSaleMode())) {
                    showError("销售模式已改变");
                    return;
                }
                if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE && NullSafe.doubleOrZero(listProduct.getPackageWeight()) != NullSafe.doubleOrZero(targetProduct.getPackageWeight())) {
                    showError("商品重量已改变");
                    return;
                }
            }
        }
        // Without multiFlag, the existing cart line with the same id is edited. Otherwise, or when
        // no such line exists, a clone starts a new line, priced at the weight price for WEIGHT
        // sale mode and at the package price for any other mode.
        Product cartLine = null;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            cartLine = findCartProduct(product.getId());
        }
        if (cartLine == null) {
            cartLine = product.clone();
            if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                cartLine.setTempSalePrice(product.getWeightPrice());
            } else {
                cartLine.setTempSalePrice(product.getPackagePrice());
            }
        }
        // Aggregate inventory and totals take priority; a product with no cart lines uses its own
        // listed inventory.
        Product cartProduct = cartProductMap.get(product.getId());
        if (cartProduct != null) {
            cartLine.setInventoryCount(cartProduct.getInventoryCount());
            cartLine.setInventoryWeight(cartProduct.getInventoryWeight());
            cartLine.setTempTotalSaleCount(cartProduct.getTempTotalSaleCount());
            cartLine.setTempTotalSaleWeight(cartProduct.getTempTotalSaleWeight());
            cartLine.setTempTotalUnpackCount(cartProduct.getTempTotalUnpackCount());
        } else {
            cartLine.setInventoryCount(product.getInventoryCount());
            cartLine.setInventoryWeight(product.getInventoryWeight());
        }
        cartLine.setProductUnitId(product.getProductUnitId());
        cartLine.setProductUnitName(product.getProductUnitName());
        // The name is spoken and the line posted sticky. The screen then opens with the current
        // customer, or defaultVip when none is set.
        VoiceSpeaker.getInstance().speak(product.getProductName());
        EventBus.getDefault().postSticky(cartLine);
        ActivityNavigator.startActivityWithExtras(this,
                SaleProductInfoActivity.class,
                new String[]{"VIP", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_ALLOW_PEEL"},
                new Object[]{this.vip == null ? this.defaultVip : this.vip, BillOperation.SALE_RETURN_AGAIN, allowBasket, allowPeel},
                false);
    }

    /**
     * Follows openProductInfo for an unpack line: the line is keyed by the product id plus the
     * unpack suffix and priced at the custom unpack price. It runs neither the multi-line check
     * nor the snapshot checks.
     */
    private void openUnpackConfirm(Product product) {
        String unpackId = product.getId() + AppConfig.UNPACK_SUFFIX;
        Product cartLine = null;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            cartLine = findCartProduct(unpackId);
        }
        if (cartLine == null) {
            cartLine = product.clone();
            cartLine.setId(unpackId);
            cartLine.setTempSalePrice(product.getCustomUnpackPrice());
        }
        Product cartProduct = cartProductMap.get(product.getId());
        if (cartProduct != null) {
            cartLine.setInventoryCount(cartProduct.getInventoryCount());
            cartLine.setInventoryWeight(cartProduct.getInventoryWeight());
            cartLine.setTempTotalSaleCount(cartProduct.getTempTotalSaleCount());
            cartLine.setTempTotalSaleWeight(cartProduct.getTempTotalSaleWeight());
            cartLine.setTempTotalUnpackCount(cartProduct.getTempTotalUnpackCount());
        } else {
            cartLine.setInventoryCount(product.getInventoryCount());
            cartLine.setInventoryWeight(product.getInventoryWeight());
        }
        cartLine.setProductUnitId(product.getProductUnitId());
        cartLine.setProductUnitName(product.getProductUnitName());
        VoiceSpeaker.getInstance().speak(cartLine.getProductName());
        EventBus.getDefault().postSticky(cartLine);
        ActivityNavigator.startActivityWithExtras(this,
                SaleProductUnpackConfirmActivity.class,
                new String[]{"VIP", "SKIP_MODE"},
                new Object[]{vip == null ? this.defaultVip : this.vip, BillOperation.SALE_RETURN_AGAIN.ordinal()},
                false);
    }

    /**
     * An empty cart returns the screen to its starting state: the customer is cleared, settings
     * are re-read, and the presenter is reset and reloaded. A non-empty cart only makes sure a
     * customer is set, taking defaultVip and hiding the store label when none is.
     */
    public void refreshCartState() {
        if (cartProducts.isEmpty()) {
            resetVipSelection();
            refreshSettings();
            presenter.reset();
            presenter.loadProducts(this.productTypeId, true, this.searchKeyword);
            presenter.loadSaleData();
        } else {
            if (vip == null) {
                vip = this.defaultVip;
                binding.titleTv.setText(vip.getVipName());
                binding.firstImage.setVisibility(View.GONE);
                binding.totalTv.setText("");
                binding.totalTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the customer and the balance clear time, shows the prompt title, hides the store
     * label and redraws the rows.
     */
    private void resetVipSelection() {
        binding.titleTv.setText("选择客户");
        binding.firstImage.setVisibility(View.GONE);
        binding.totalTv.setText("");
        binding.totalTv.setVisibility(View.GONE);
        this.vip = null;
        this.lastBalanceClearTime = null;
        saleAdapter.notifyDataSetChanged();
    }

    /**
     * Reads four tenant settings, each on only for "1". allowBasket, allowPeel and allowUnpack
     * default to off, and showInventory defaults to on. When the adapter exists, it receives the
     * unpack and inventory flags and is redrawn.
     */
    private void refreshSettings() {
        this.allowBasket = TenantConfigDao.create().getValueOrDefault(
                TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        this.allowPeel = TenantConfigDao.create().getValueOrDefault(
                TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        this.allowUnpack = TenantConfigDao.create().getValueOrDefault(
                TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        boolean showInventory = TenantConfigDao.create().getValueOrDefault(
                TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        if (saleAdapter != null) {
            saleAdapter.setAllowUnpack(allowUnpack);
            saleAdapter.setShowInventory(showInventory);
            saleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only for an empty cart. Otherwise it shows a toast and returns false, which the
     * back handlers use to stay on the screen.
     */
    private boolean checkTradeCompleted() {
        if (cartProducts.size() != 0) {
            showToast("当前交易未完成");
            return false;
        }
        return true;
    }

    /**
     * Returns the first cart line whose id equals productId exactly, or null. A suffixed unpack
     * line does not match its base id.
     */
    private Product findCartProduct(String productId) {
        for (Product product : this.cartProducts) {
            if (Objects.equals(productId, product.getId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * Returns the matching line together with its index, or null. With reverse set it searches
     * from the end, so the last of several equal ids is found; otherwise the first.
     */
    private IndexedItem<Product> findCartEntry(String productId, boolean reverse) {
        if (reverse) {
            for (int index = this.cartProducts.size() - 1; index >= 0; index--) {
                Product product = this.cartProducts.get(index);
                if (Objects.equals(productId, product.getId())) {
                    return new IndexedItem<>(index, product);
                }
            }
            return null;
        }
        for (int index = 0; index < this.cartProducts.size(); index++) {
            Product product = this.cartProducts.get(index);
            if (Objects.equals(productId, product.getId())) {
                return new IndexedItem<>(index, product);
            }
        }
        return null;
    }

    /**
     * Matches by base id. With normal set it counts normal lines; otherwise it counts unpack
     * lines. It is true only for more than one line.
     */
    private boolean hasMultipleCartItems(String productId, boolean normal) {
        int normalCount = 0;
        int unpackCount = 0;
        for (Product product : this.cartProducts) {
            // Example: for base id "A" with two normal lines and one unpack line, normal=true
            // gives true and normal=false gives false.
            if (product.getId().split("-")[0].equals(productId)) {
                if (product.isUnpackSale()) {
                    unpackCount++;
                } else {
                    normalCount++;
                }
            }
        }
        return normal ? normalCount > 1 : unpackCount > 1;
    }

    /**
     * Strips everything from the first "-" and finds the listed row for that base id, with its
     * index for notifyItemChanged. Returns null when the product is not in the current list, for
     * example under another type or search.
     */
    private IndexedItem<Product> findDisplayedEntry(String productId) {
        if (productId.contains("-")) {
            productId = productId.split("-")[0];
        }
        for (int index = 0; index < displayedProducts.size(); index++) {
            Product product = displayedProducts.get(index);
            if (product.getId().equals(productId)) {
                return new IndexedItem<>(index, product);
            }
        }
        return null;
    }

    /**
     * A result code of 100 carries the chosen customer under "VIP"; a null customer is ignored.
     * The store label is cleared, the balance clear time is taken from the new customer and passed
     * to DateGuard, and the name is spoken.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            Vip vip = (Vip) data.getSerializableExtra("VIP");
            if (vip == null) {
                return;
            }
            this.vip = vip;
            binding.titleTv.setText(vip.getVipName());
            binding.firstImage.setVisibility(View.VISIBLE);
            binding.totalTv.setText("");
            binding.totalTv.setVisibility(View.GONE);
            saleAdapter.notifyDataSetChanged();
            lastBalanceClearTime = NullSafe.dateToString(this.vip.getLastBalanceClearTime());
            DateGuard.isInsertDateBlocked(this, this.vip.getLastBalanceClearTime());
            VoiceSpeaker.getInstance().speak("客户:" + vip.getVipName());
        }
    }

    /**
     * Regaining focus with an empty cart re-reads settings and reloads everything. While the cart
     * holds lines, nothing is reloaded.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && cartProducts.size() == 0) {
            refreshSettings();
            presenter.reset();
            presenter.loadProducts(this.productTypeId, true, this.searchKeyword);
            presenter.loadSaleData();
        }
    }

    /**
     * Runs on the main thread. The product and customer cases act only when the event code matches
     * this screen's operation or route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_HANDLE_PRODUCT: {
                if (result.code != BillOperation.SALE_RETURN_AGAIN.ordinal()) {
                    return;
                }
                Product product = (Product) result.data;
                // A multiFlag line is appended only when result.success is false. Any other line
                // is appended only when no line with its id exists yet, so re-editing an existing
                // line does not add it twice.
                if (NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
                    if (!result.success) {
                        cartProducts.add(product);
                    }
                } else if (findCartEntry(product.getId(), false) == null) {
                    cartProducts.add(product);
                }
                String productId = product.getId();
                if (product.getId().contains("-")) {
                    productId = product.getId().split("-")[0];
                }
                Product cartProduct = cartProductMap.get(productId);
                if (cartProduct == null) {
                    cartProduct = new Product();
                    cartProduct.setId(productId);
                    cartProduct.setInventoryCount(product.getInventoryCount());
                    cartProduct.setInventoryWeight(product.getInventoryWeight());
                    cartProduct.setUnpackInventory(product.getUnpackInventory());
                    cartProduct.setUnpackSpec(product.getUnpackSpec());
                }
                cartProductMap.put(productId, cartProduct);
                // Totals are recomputed over every line of the base id rather than adjusted, so a
                // re-edited line is counted once. Example: PACKAGE lines of -2 and -3 give a sale
                // count of -5.
                double tempTotalSaleCount = 0;
                double tempTotalSaleWeight = 0;
                double tempTotalUnpackCount = 0;
                for (Product cartLine : this.cartProducts) {
                    if (cartLine.getId().split("-")[0].equals(productId)) {
                        if (cartLine.isUnpackSale()) {
                            tempTotalUnpackCount = MoneyUtils.add(tempTotalUnpackCount, cartLine.getTempUnpackCount());
                        } else {
                            if (PackagingType.of(cartLine.getSupplyMode()) == PackagingType.PACKAGE) {
                                tempTotalSaleCount = MoneyUtils.add(tempTotalSaleCount, cartLine.getTempSaleCount());
                            } else {
                                tempTotalSaleWeight = MoneyUtils.add(tempTotalSaleWeight,
                                        MoneyUtils.calcNetWeight(cartLine.getTempSaleWeight(), cartLine.getPeelWeight(), cartLine.getPeelWeight2()));
                            }
                        }
                    }
                }
                cartProduct.setTempTotalUnpackCount(tempTotalUnpackCount);
                cartProduct.setTempTotalSaleCount(tempTotalSaleCount);
                cartProduct.setTempTotalSaleWeight(tempTotalSaleWeight);
                // The listed product receives the sale count, weight and unpack count.
                IndexedItem<Product> index = findDisplayedEntry(product.getId());
                if (index != null) {
                    Product target = index.getObj();
                    target.setTempTotalSaleCount(tempTotalSaleCount);
                    target.setTempTotalSaleWeight(tempTotalSaleWeight);
                    target.setTempTotalUnpackCount(tempTotalUnpackCount);
                    target.setSel(true);
                }
                refreshCartState();
                presenter.calculateSummary(cartProducts, productTypes);
                saleAdapter.notifyDataSetChanged();
                break;
            }
            // Product and type syncs reload only while the cart is empty; the type sync also
            // resets the presenter first.
            case EVENT_SYNC_PRODUCT:
                if (cartProducts.size() != 0) {
                    return;
                }
                presenter.loadProducts(this.productTypeId, true, this.searchKeyword);
                presenter.loadSaleData();
                break;
            case EVENT_SYNC_PRODUCT_TYPE:
                if (cartProducts.size() != 0) {
                    return;
                }
                presenter.reset();
                presenter.loadProducts(this.productTypeId, true, this.searchKeyword);
                presenter.loadSaleData();
                break;
            // Settings are re-read only when the cart is empty and this activity is on top of the
            // stack.
            case EVENT_SYNC_TENANT_CONFIG:
                if (cartProducts.size() == 0 && ActivityStack.isTopActivity(getClass())) {
                    refreshSettings();
                }
                break;
            // Customer updates apply only when routed with SALE_AGAIN_TO_SELECT. The store label
            // and the spoken text include the store when the customer has one, and the label is
            // cleared otherwise.
            case EVENT_VIP_ADD_OR_EDIT:
            case EVENT_SEND_VIP_DATA: {
                if (result.code != SelectRoute.SALE_AGAIN_TO_SELECT.ordinal()) {
                    return;
                }
                Vip vip = (Vip) result.data;
                if (vip == null) {
                    return;
                }
                this.vip = vip;
                binding.titleTv.setText(vip.getVipName());
                binding.firstImage.setVisibility(View.VISIBLE);
                if (vip.getVipStore() != null) {
                    binding.totalTv.setText(vip.getVipStore().getVipStoreName());
                    binding.totalTv.setVisibility(View.VISIBLE);
                } else {
                    binding.totalTv.setText("");
                    binding.totalTv.setVisibility(View.GONE);
                }
                saleAdapter.notifyDataSetChanged();
                lastBalanceClearTime = NullSafe.dateToString(this.vip.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(this, this.vip.getLastBalanceClearTime());
                String text = "客户:" + vip.getVipName();
                if (vip.getVipStore() != null) {
                    text += "," + vip.getVipStore().getVipStoreName();
                }
                VoiceSpeaker.getInstance().speak(text);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // EVENT_PRODUCT_CLEAR empties lines and aggregates in the same order as the popup's clear
        // action.
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            cartProductMap.clear();
            cartProducts.clear();
            refreshCartState();
            presenter.calculateSummary(cartProducts, productTypes);
        }
    }

    /**
     * System back is refused with a toast while the cart holds lines.
     */
    @Override
    public void handleBack() {
        if (checkTradeCompleted()) {
            super.handleBack();
        }
    }

    @Override
    public void showProductCount(long millisUntilFinished, int minutes) {
    }

    /**
     * submit_btn applies the same bounds as the popup's submit. When they pass, it only opens the
     * cart popup, whose submit performs the hand-off.
     */
    @OnClick({R.id.clear_select_btn, R.id.select_layout, R.id.bottom_layout, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                if (cartProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                } else if (saleMoney < 0) {
                    showToast("金额不能小于0");
                    return;
                } else if (saleMoney > 9999999.99) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                // falls through: a valid submit opens the cart popup
            case R.id.bottom_layout:
                if (cartPopup == null) {
                    return;
                }
                if (!cartPopup.isShow()) {
                    cartPopup.show();
                }
                return;
            // With an empty cart the customer is cleared to the prompt. With lines present it
            // switches to defaultVip instead, hides the store label and speaks the name.
            case R.id.clear_select_btn:
                if (cartProducts.isEmpty()) {
                    resetVipSelection();
                } else {
                    this.vip = this.defaultVip;
                    binding.titleTv.setText(vip.getVipName());
                    binding.firstImage.setVisibility(View.GONE);
                    binding.totalTv.setText("");
                    binding.totalTv.setVisibility(View.GONE);
                    saleAdapter.notifyDataSetChanged();
                    lastBalanceClearTime = NullSafe.dateToString(this.vip.getLastBalanceClearTime());
                    VoiceSpeaker.getInstance().speak("客户:" + vip.getVipName());
                }
                return;
            // The route ordinal lets onEventMessage recognise customer events meant for this
            // screen; the activity result itself arrives in onActivityResult under request 100.
            case R.id.select_layout:
                ActivityNavigator.startActivityForResultWithExtras(SaleReturnAgainActivity.this,
                        VipSelectedActivity.class,
                        new String[]{"SKIP_MODE"},
                        new Object[]{SelectRoute.SALE_AGAIN_TO_SELECT.ordinal()},
                        false, 100);
                return;
        }
    }

    /**
     * Rebuilds both type lists. The current type is kept when it is still present; otherwise the
     * first type is selected, or null for an empty list. The strip then scrolls to the selection,
     * which is saved as "lastProductType". Example: types a, b, c with b selected keep b at index
     * 1; if b has gone, a is selected at index 0.
     */
    @Override
    public void setProductTypes(List<ProductType> data) {
        this.productTypeIds.clear();
        for (ProductType productType : data) {
            this.productTypeIds.add(productType.getId());
        }
        this.productTypes.clear();
        this.productTypes.addAll(data);
        int index = this.productTypeIds.indexOf(this.productTypeId);
        if (index == -1) {
            this.productTypeId = this.productTypeIds.isEmpty() ? null : this.productTypeIds.get(0);
            index = 0;
        }
        productTypeAdapter.setSelectedId(this.productTypeId);
        productTypeAdapter.notifyDataSetChanged();
        binding.secondRecycler.smoothScrollToPosition(index);
        ConfigPrefs.putValue("lastProductType", this.productTypeId);
        // With no types the app bar is removed. When types return, it is put back at position 0
        // only if the first child exists and is not already an AppBarLayout, so it is not added
        // twice.
        if (productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            View child = binding.coordinatorLayout.getChildAt(0);
            if (child != null && !(child instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    /**
     * Overlays the cart aggregates onto the incoming rows, so products with lines show their
     * totals, inventory and selection. It then replaces the displayed list and redraws it.
     * scrollToTop is acted on once and cleared.
     */
    @Override
    public void renderProducts(List<Product> data) {
        for (Product product : data) {
            Product cartProduct = cartProductMap.get(product.getId());
            if (cartProduct != null) {
                product.setInventoryCount(cartProduct.getInventoryCount());
                product.setInventoryWeight(cartProduct.getInventoryWeight());
                product.setUnpackInventory(cartProduct.getUnpackInventory());
                product.setTempTotalSaleCount(cartProduct.getTempTotalSaleCount());
                product.setTempTotalSaleWeight(cartProduct.getTempTotalSaleWeight());
                product.setTempTotalUnpackCount(cartProduct.getTempTotalUnpackCount());
                product.setSel(true);
            }
        }
        this.displayedProducts.clear();
        this.displayedProducts.addAll(data);
        saleAdapter.notifyDataSetChanged();
        if (scrollToTop) {
            binding.firstRecycler.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }
}
