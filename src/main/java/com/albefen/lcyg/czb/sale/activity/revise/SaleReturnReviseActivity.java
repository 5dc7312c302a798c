/*
 * Lets the user edit an existing sale-return document. Each line of the SaleRecord passed in is
 * rebuilt as a selected Product with its quantities and money negated, and the product list, cart
 * popup and summary then work on those lines. For each base product id, totalsMap holds the stock
 * as adjusted by the document and the summed line quantities. Before an entry screen starts, these
 * are copied onto the product that is posted as a sticky EventBus event. A Result2 of type
 * EVENT_HANDLE_PRODUCT tagged with this operation adds the returned line, recomputes that
 * product's totals and refreshes its row and the summary. The summary's money total gates
 * submission, which posts the lines and the document to the submit screen.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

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
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySaleReviseBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.in.SaleReturnAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
import com.albefen.lcyg.czb.sale.presenter.VipMonthPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import recycler.RecyclerViewHelper;

import com.albefen.lcyg.czb.sale.view.SaleView;
import com.albefen.lcyg.czb.sale.view.ProductListView;

import app.dao.TenantConfigDao;

import app.vip.VipManager;

import config.AppConfig;

/**
 * The presenters are built with this activity as their view, and the overridden view methods below
 * (setProductTypes, showProducts, renderProducts, showVip, showSummary) take their results.
 */
public class SaleReturnReviseActivity extends BaseActivity<ActivitySaleReviseBinding> implements SaleView, ProductListView {

    /**
     * Product categories for the horizontal type strip. The same list object goes to
     * CommonProductTypeAdapter and to calculateSummary, so it is refilled in place and never
     * replaced.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Ids of productTypes in the same order. setProductTypes uses indexOf on it to find the
     * selected type's position, and -1 means the remembered type no longer exists.
     */
    private final List<String> typeIds = new ArrayList<>();
    /**
     * Rows shown in the product list. SaleReturnAdapter is built over this same list, so
     * renderProducts clears and refills it instead of assigning a new one.
     */
    private final List<Product> displayProducts = new ArrayList<>();
    /**
     * The document's lines, one Product per line. A product may appear more than once when
     * multi-entry is on, and its unpack line has AppConfig.UNPACK_SUFFIX appended to its id. The
     * list is handed to the cart popup and posted on submit, so it is only ever changed in place.
     */
    private final List<Product> selectedProducts = new ArrayList<>();
    /**
     * Products from the latest showProducts call, keyed by id. Used to check that a line's enable
     * flag, sale mode and package weight still match the live product before the line is edited.
     */
    private final Map<String, Product> originalProductMap = new HashMap<>();
    /**
     * Per base product id: the stock with this document's quantities taken back out, plus the
     * summed sale count, net sale weight and unpack count of that product's lines. An entry is
     * removed when the product's last line is deleted, and the map is emptied when the whole
     * selection is cleared.
     */
    private final Map<String, Product> totalsMap = new HashMap<>();
    /**
     * Copies of the totalsMap entries, made once in initData.
     */
    private final Map<String, Product> snapshotMap = new HashMap<>();
    /**
     * Set when a different type is tapped, so that the next renderProducts scrolls the list back
     * to the top; it is reset there.
     */
    private boolean scrollToTopPending = false;
    /**
     * Tenant settings read through TenantConfigDao; each one is true only when its stored value is
     * "1".
     */
    private boolean allowBasket;
    private boolean allowPeel;
    /**
     * Read only in refreshTenantFlags, so it stays false until that method runs. It gates the
     * unpack path in the row click handler.
     */
    private boolean allowUnpack;
    /**
     * The document's customer, found in initData. It is still null if initData stopped early;
     * refreshSelectionState then falls back to defaultVip once lines exist.
     */
    private Vip vip;
    private Vip defaultVip;
    /**
     * Sale money of the latest summary. onSubmit and the submit button refuse it when it is below
     * zero or above 9,999,999.99.
     */
    private double totalMoney;
    private double basketTotalMoney;
    /**
     * Where the revision was opened from, as a DocDetailTarget ordinal. It is only passed on to
     * the submit screen.
     */
    private int skipMode;
    /**
     * Id of the selected product type, or null when there are no types. setProductTypes stores it
     * under "lastProductType".
     */
    private String currentTypeId;
    private SaleRecord saleDoc;
    /**
     * Active search text, or null when the list isn't filtered. Every product reload passes it
     * along.
     */
    private String searchKeyword;
    private SaleSummaryPresenter presenter;
    private CommonProductTypeAdapter productTypeAdapter;
    private SaleReturnAdapter saleReturnAdapter;
    private SaleShopCartPopup shopCartPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_revise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before either early return, so the unregister in onDestroy always has a
        // matching registration.
        EventBus.getDefault().register(this);

        presenter = new SaleSummaryPresenter(this, this);

        // Falls back to the SALE_DOC_TO_DETAIL ordinal when the caller sent no SKIP_MODE.
        skipMode = getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal());
        saleDoc = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // Without the document nothing can be rebuilt. The data error dialog is shown and the rest
        // of setup is skipped, which leaves vip null and selectedProducts empty.
        if (saleDoc == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // The document's customer must still resolve through VipManager; an unknown vip id is
        // treated the same as a missing document.
        Vip vip = VipManager.getInstance().getVipById(saleDoc.getVipId());
        if (vip == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        // Starts from the type used last time; setProductTypes falls back to the first type if
        // that one is gone.
        currentTypeId = ConfigPrefs.getString3("lastProductType");
        // ALLOW_BASKET and ALLOW_PEEL are read here and again in refreshTenantFlags; ALLOW_UNPACK
        // and SHOW_INVENTORY are read only there.
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        defaultVip = VipManager.getInstance().getDefaultVip();
        VipMonthPresenter vipMonthPresenter = new VipMonthPresenter(this, this);
        refreshTenantFlags();
        // The same reset-and-reload sequence as in refreshSelectionState, onStart and the sync
        // events, used while nothing is selected.
        presenter.clearSaleData();
        // The flag is true here because no line has been rebuilt yet. Later calls pass whether
        // selectedProducts is empty.
        presenter.loadProductsByType(currentTypeId, true, searchKeyword);
        presenter.loadSaleData();

        this.vip = vip;
        binding.vipNameTv.setText(vip.getVipName());
        if (!TextUtils.isEmpty(saleDoc.getVipStoreName())) {
            binding.vipStoreNameTv.setText(saleDoc.getVipStoreName());
            binding.vipStoreNameTv.setVisibility(View.VISIBLE);
        }

        // Month statistics are not loaded for the customer whose code is "0000".
        if (!Objects.equals(this.vip.getVipCode(), "0000")) {
            vipMonthPresenter.loadVipMonth(this.vip.getId());
        }

        // Each stored detail becomes one selected Product marked as revise data. Its quantities,
        // weights and money are negated, so a return line is kept as a negative sale line.
        for (SaleDetail detail : saleDoc.getProductList()) {
            Product selection = new Product();
            // The detail is copied into the new Product first, so the explicit setters that follow
            // take precedence over anything it copied.
            BeanCopyUtils.copyFields(selection, detail);
            selection.setId(detail.getProductId());
            selection.setProductName(detail.getProductName());
            selection.setProductCode(detail.getProductCode());
            selection.setSaleMode(detail.getSaleMode());
            selection.setUnpackSale(detail.getUnpackFlag());
            selection.setUnpackSpec(detail.getProductUnpackSpec());
            selection.setPackageWeight(detail.getPackageWeight());
            selection.setEnableFlag(true);
            selection.setReviseData(true);
            selection.setSel(true);

            // Current stock, prices and type are taken from the live product when showProducts has
            // already supplied it. Otherwise the line keeps only what the document stored.
            Product original = originalProductMap.get(detail.getProductId());
            if (original != null) {
                selection.setProductTypeId(original.getProductTypeId());
                selection.setInventoryWeight(original.getInventoryWeight());
                selection.setInventoryCount(original.getInventoryCount());
                selection.setUnpackInventory(original.getUnpackInventory());
                selection.setPackagePrice(original.getPackagePrice());
                selection.setWeightPrice(original.getWeightPrice());
                selection.setSupplyMode(original.getSupplyMode());
                selection.setBasketTypeId(original.getBasketTypeId());
                selection.setUnitBasketPrice(original.getUnitBasketPrice());
                selection.setExtraPrice(original.getExtraPrice());
                selection.setUnitPeelWeight(original.getUnitPeelWeight());
            }

            // A detail without the unpack flag is a whole-unit line. If its sale mode maps to
            // ShipType.NONE, it is dropped and adds nothing to totalsMap either.
            if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                if (ShipType.of(selection.getSaleMode()) == ShipType.NONE) {
                    continue;
                }
                // Example: a detail with count 3 gives tempSaleCount -3.
                selection.setTempSaleCount(-detail.getProductCount());
                if (ShipType.of(selection.getSaleMode()) == ShipType.WEIGHT) {
                    selection.setEnablePeel(detail.getPeelFlag());
                    if (NullSafe.booleanOrDefault(selection.getEnablePeel(), false)) {
                        // The peel weight is rebuilt as count times unit weight. For example, peel
                        // count 2 at unit weight 0.5 gives peelCount -2 and peelWeight -1.
                        selection.setPeelCount(-detail.getPeelCount());
                        selection.setUnitPeelWeight(detail.getUnitPeelWeight());
                        selection.setPeelWeight(MoneyUtils.multiply(selection.getPeelCount(), selection.getUnitPeelWeight()));
                    }
                    selection.setEnablePeel2(detail.getPeelFlag2());
                    if (NullSafe.booleanOrDefault(selection.getEnablePeel2(), false)) {
                        selection.setPeelWeight2(-detail.getPeelWeight2());
                    }
                    selection.setTempSalePrice(detail.getProductPrice());
                    // Money is based on the stored net weight: net 10 at price 4 gives -40.
                    selection.setTempTotalPrice(-MoneyUtils.multiply(detail.getProductWeight(), detail.getProductPrice()));
                    // The stored weight is net: the entry's weight is the gross, net plus both
                    // stored peel weights, then negated.
                    selection.setTempSaleWeight(-MoneyUtils.addAll(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2()));
                } else if (ShipType.of(selection.getSaleMode()) == ShipType.PACKAGE) {
                    selection.setTempSalePrice(detail.getProductPrice());
                    // Package lines are priced by count: 3 at 20 gives -60. The stored weight is
                    // only negated.
                    selection.setTempTotalPrice(-MoneyUtils.multiply(detail.getProductCount(), detail.getProductPrice()));
                    selection.setTempSaleWeight(-detail.getProductWeight());
                }
                // Basket and extra charges apply to both weight and package lines. Each is negated
                // and priced as count times unit price, so 2 baskets at 5 give basketCount -2 and
                // basketMoney -10.
                selection.setEnableBasket(detail.getBasketFlag());
                if (NullSafe.booleanOrDefault(selection.getEnableBasket(), false)) {
                    selection.setBasketTypeId(detail.getBasketTypeId());
                    selection.setBasketTypeName(detail.getBasketTypeName());
                    selection.setBasketCount(-detail.getBasketCount());
                    selection.setUnitBasketPrice(detail.getUnitBasketPrice());
                    selection.setBasketMoney(-MoneyUtils.multiply(detail.getBasketCount(), detail.getUnitBasketPrice()));
                }
                selection.setEnableExtra(detail.getExtraFlag());
                if (NullSafe.booleanOrDefault(selection.getEnableExtra(), false)) {
                    selection.setExtraCount(-detail.getExtraCount());
                    selection.setExtraPrice(detail.getExtraPrice());
                    selection.setExtraMoney(-MoneyUtils.multiply(detail.getExtraCount(), detail.getExtraPrice()));
                }

                selectedProducts.add(selection);
            } else {
                // The unpack line gets a suffixed id so it can sit beside the product's whole-unit
                // line. Lookups elsewhere cut an id at its first "-" to get back to the base id.
                selection.setId(selection.getId() + AppConfig.UNPACK_SUFFIX);
                selection.setTempUnpackCount(-detail.getUnpackCount());
                selection.setTempUnpackWeight(-detail.getUnpackWeight());
                selection.setTempSalePrice(detail.getProductPrice());
                selection.setUnpackMode(detail.getUnpackMode());
                selection.setUnpackSale(true);

                // By weight, the money is the negated unpack weight times the price, so it comes
                // out negative without a further sign change.
                if (SaleUnitType.of(detail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                    selection.setTempTotalPrice(MoneyUtils.multiply(selection.getTempUnpackWeight(), selection.getTempSalePrice()));
                } else {
                    // A counted unpack line gets its weight from the pack. Count -6 with spec 12
                    // and package weight 24 gives -6 / 12 * 24 = -12 before roundWeight, and the
                    // money is -6 times the price.
                    selection.setTempUnpackWeight(MoneyUtils.roundWeight(selection.getTempUnpackCount() / selection.getUnpackSpec() * selection.getPackageWeight()));
                    selection.setTempTotalPrice(MoneyUtils.multiply(selection.getTempUnpackCount(), selection.getTempSalePrice()));
                }

                selectedProducts.add(selection);
            }

            // One total per base product id, shared by the product's whole-unit and unpack lines.
            // Its stock fields come from the first line seen for that product.
            Product total = totalsMap.get(detail.getProductId());
            if (total == null) {
                total = new Product();
                total.setId(detail.getProductId());
                total.setSupplyMode(selection.getSupplyMode());
                total.setInventoryCount(selection.getInventoryCount());
                total.setInventoryWeight(selection.getInventoryWeight());
                total.setUnpackInventory(selection.getUnpackInventory());
                total.setUnpackSpec(selection.getUnpackSpec());
            }
            totalsMap.put(detail.getProductId(), total);
            // Unpack quantities are kept apart from whole-unit ones and are converted into packs
            // after this loop.
            if (selection.isUnpackSale()) {
                total.setTempTotalUnpackCount(MoneyUtils.add(total.getTempTotalUnpackCount(), selection.getTempUnpackCount()));
                continue;
            }
            // The supply mode decides the total's unit. Packaged supply sums counts; any other
            // mode sums the net weight that calcSaleWeight gets from the weight and the two peel
            // weights.
            if (PackagingType.of(selection.getSupplyMode()) == PackagingType.PACKAGE) {
                total.setTempTotalSaleCount(MoneyUtils.add(total.getTempTotalSaleCount(), selection.getTempSaleCount()));
            } else {
                total.setTempTotalSaleWeight(MoneyUtils.add(total.getTempTotalSaleWeight(), MoneyUtils.calcSaleWeight(selection.getTempSaleWeight(), selection.getPeelWeight(), selection.getPeelWeight2())));
            }
        }

        // Convert unpacked quantities into whole packs and remaining loose inventory
        for (Product total : totalsMap.values()) {
            // Runs only when there is an unpack quantity and a non-zero spec; Java's % keeps the
            // sign of the dividend. Example with total 7, spec 5 and loose stock 1: remainder is 2
            // and sealedPacks is ceil(5 / 5) = 1. Loose stock 1 - 2 = -1 borrows one more pack and
            // becomes 4, so inventoryCount drops by 2.
            if (NullSafe.doubleOrZero(total.getTempTotalUnpackCount()) != 0 && NullSafe.doubleOrZero(total.getUnpackSpec()) != 0) {
                double unpackSpec = NullSafe.doubleOrZero(total.getUnpackSpec());
                double unpackTotal = NullSafe.doubleOrZero(total.getTempTotalUnpackCount());
                double remainder = unpackTotal % unpackSpec;
                double sealedPacks = unpackTotal > remainder ? Math.ceil(MoneyUtils.subtract(unpackTotal, remainder) / unpackSpec) : 0D;
                double adjustedUnpackInventory = MoneyUtils.subtract(total.getUnpackInventory(), remainder);
                if (adjustedUnpackInventory < 0) {
                    adjustedUnpackInventory = MoneyUtils.add(unpackSpec, adjustedUnpackInventory);
                    sealedPacks++;
                }
                total.setInventoryCount(MoneyUtils.subtract(total.getInventoryCount(), sealedPacks));
                total.setUnpackInventory(adjustedUnpackInventory);
            }
        }

        // Whole-unit totals are taken out of stock. With the negative return quantities this
        // raises the stock: count stock 10 minus -3 gives 13.
        for (Product total : totalsMap.values()) {
            if (PackagingType.of(total.getSupplyMode()) == PackagingType.PACKAGE) {
                total.setInventoryCount(MoneyUtils.subtract(total.getInventoryCount(), total.getTempTotalSaleCount()));
            } else {
                total.setInventoryWeight(MoneyUtils.subtract(total.getInventoryWeight(), total.getTempTotalSaleWeight()));
            }
        }

        // Keeps a copy of each product's inventory as adjusted by this document. The copy is
        // separate from totalsMap. It still applies in renderProducts after a product's total is
        // removed on delete or cleared by onClearAll.
        snapshotMap.clear();
        for (Product p : totalsMap.values()) {
            Product snap = BeanCopyUtils.copyFields(new Product(), p);
            snapshotMap.put(p.getId(), snap);
        }

        // Loaded again now that totalsMap and snapshotMap are built, so that renderProducts can
        // lay the adjusted figures over the list.
        presenter.loadProductsByType(currentTypeId, selectedProducts.isEmpty(), searchKeyword);

        // With lines rebuilt, this only makes sure a customer is set. An empty document instead
        // reloads the tenant flags and product data.
        refreshSelectionState();
        presenter.calculateSummary(selectedProducts, productTypes);
    }

    @Override
    protected void init() {
        binding.toolbar.setTitleText("退货修改");
        // The toolbar back button asks for confirmation and finishes only on the positive button,
        // as handleBack does.
        binding.toolbar.setBackClick(false, v -> new MaterialDialog.Builder(SaleReturnReviseActivity.this)
                .title("系统提示")
                .content("是否放弃修改单据")
                .positiveText("确定").onPositive((dialog, which) -> finish())
                .negativeText("取消").build().show());
        // The title icon toggles search. With a keyword active, it clears the keyword, reloads the
        // list and restores the search icon; otherwise it opens the search popup.
        binding.toolbar.setTitleImageClick(v -> {
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.loadProductsByType(currentTypeId, selectedProducts.isEmpty(), null);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(SaleReturnReviseActivity.this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                // An empty entry leaves the current keyword, list and icon unchanged.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                searchKeyword = keyword;
                presenter.loadProductsByType(currentTypeId, selectedProducts.isEmpty(), keyword);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });
        binding.productTypeRv.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Shows the left and right arrow hints only while the type strip can scroll further that
        // way, checked each time scrolling stops.
        binding.productTypeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalCount = layoutManager.getItemCount();

                    // If position 0 is fully visible, nothing is hidden on the left; the same test
                    // against the last index decides the right arrow.
                    if (firstVisiblePosition == 0) {
                        binding.typeLeftIv.setVisibility(View.GONE);
                    } else {
                        binding.typeLeftIv.setVisibility(View.VISIBLE);
                    }

                    if (lastVisiblePosition == totalCount - 1) {
                        binding.typeRightIv.setVisibility(View.GONE);
                    } else {
                        binding.typeRightIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.coordinatorLayout.setVisibility(View.GONE); // the sale revision's product panel
        binding.productRv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.configure(binding.productRv);

        initProductTypeAdapter();
        initSaleAdapter();
        initShopCartPopup();
    }

    private void initProductTypeAdapter() {
        // Picks the first known type, or null while typeIds is still empty; setProductTypes
        // corrects it once the types arrive.
        currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(SaleReturnReviseActivity.this, productTypes, currentTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRv);
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType productType = productTypes.get(position);
            // Tapping the selected type does nothing. Otherwise the next renderProducts scrolls
            // the product list back to the top.
            if (TextUtils.equals(currentTypeId, productType.getId())) {
                return;
            }
            binding.productTypeRv.smoothScrollToPosition(position);
            scrollToTopPending = true;
            currentTypeId = productType.getId();
            productTypeAdapter.setSelectedId(currentTypeId);
            productTypeAdapter.notifyDataSetChanged();
            // Reloads with the current search text. The flag is true only while nothing is
            // selected.
            presenter.loadProductsByType(currentTypeId, selectedProducts.size() == 0, searchKeyword);
        });
    }

    private void initSaleAdapter() {
        saleReturnAdapter = new SaleReturnAdapter(SaleReturnReviseActivity.this, displayProducts);
        saleReturnAdapter.bindToRecyclerView(binding.productRv);
        // Handles child clicks on a product row. A product whose sale mode maps to NONE has no
        // price and can't be returned, whichever part was tapped.
        saleReturnAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product product = displayProducts.get(position);
            if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                showError("商品价格未设置 不能退货");
                return;
            }
            switch (view.getId()) {
                // Image taps are refused with a message pointing the user to sale mode.
                case R.id.product_img_iv:
                    showError("请至销售模式操作！");
                    break;
                case R.id.layout:
                    // The row body opens the unpack screen only when the tenant allows unpacking
                    // and the product has it enabled, and a document with a non-empty getDgId()
                    // refuses it. Otherwise, and always from layout1, the product info screen
                    // opens.
                    if (allowUnpack && NullSafe.booleanOrDefault(product.getEnableUnpack(), false)) {
                        if (!TextUtils.isEmpty(saleDoc.getDgId())) {
                            showError("导购销售单据修改不能拆包操作");
                            return;
                        }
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

    private void openProductInfo(Product product) {
        // With multi-entry off, a product that already has more than one whole-unit line can't be
        // opened again.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false) && hasMultipleEntries(product.getId(), true)) {
            showError("多开模式已关闭");
            return;
        }

        // Compares the first existing line with the live product. Editing stops if the product has
        // been disabled since the document was made. Unless the live product allows multiple
        // lines, it also stops on a changed sale mode, or on a changed package weight for a
        // package-mode product.
        Product selected = findSelectedProduct(product.getId());
        Product original = originalProductMap.get(product.getId());

        if (selected != null && original != null) {
            if (!Objects.equals(selected.getEnableFlag(), original.getEnableFlag()) &&
                    !NullSafe.booleanOrDefault(original.getEnableFlag(), true)) {
                showError("该商品已禁用");
                return;
            }
            if (!NullSafe.booleanOrDefault(original.getMultiFlag(), false)) {
                if (!Objects.equals(selected.getSaleMode(), original.getSaleMode())) {
                    showError("销售模式已改变");
                    return;
                }
                if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE &&
                        NullSafe.doubleOrZero(selected.getPackageWeight()) != NullSafe.doubleOrZero(original.getPackageWeight())) {
                    showError("商品重量已改变");
                    return;
                }
            }
        }

        // With multi-entry off, the existing line itself is posted and the screen is told it comes
        // from the cart. Otherwise a clone of the row is posted, starting at the weight price or
        // the package price.
        Product addedProduct = null;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            addedProduct = findSelectedProduct(product.getId());
        }
        boolean fromShopList;
        if (addedProduct != null) {
            fromShopList = true;
        } else {
            fromShopList = false;
            addedProduct = product.clone();
            if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                addedProduct.setTempSalePrice(product.getWeightPrice());
            } else {
                addedProduct.setTempSalePrice(product.getPackagePrice());
            }
        }

        // When the product already has lines, the entry screen works from the document-adjusted
        // stock and running totals. A product with no lines uses the row's own stock.
        Product total = totalsMap.get(product.getId());
        if (total != null) {
            addedProduct.setInventoryCount(total.getInventoryCount());
            addedProduct.setInventoryWeight(total.getInventoryWeight());
            addedProduct.setUnpackInventory(total.getUnpackInventory());
            addedProduct.setTempTotalSaleCount(total.getTempTotalSaleCount());
            addedProduct.setTempTotalSaleWeight(total.getTempTotalSaleWeight());
            addedProduct.setTempTotalUnpackCount(total.getTempTotalUnpackCount());
        } else {
            addedProduct.setInventoryCount(product.getInventoryCount());
            addedProduct.setInventoryWeight(product.getInventoryWeight());
            addedProduct.setUnpackInventory(product.getUnpackInventory());
        }
        addedProduct.setProductUnitId(product.getProductUnitId());
        addedProduct.setProductUnitName(product.getProductUnitName());

        VoiceSpeaker.getInstance().speak(product.getProductName());
        // Posted sticky so SaleProductInfoActivity can pick it up once it starts; the vip falls
        // back to defaultVip when none is set.
        EventBus.getDefault().postSticky(addedProduct);
        ActivityNavigator.startActivityWithExtras(SaleReturnReviseActivity.this, SaleProductInfoActivity.class,
                new String[]{"VIP", "IS_FROM_SHOP_LIST", "IS_ALLOW_BASKET", "IS_ALLOW_PEEL", "SKIP_MODE"},
                new Object[]{vip == null ? defaultVip : vip, fromShopList, allowBasket, allowPeel, BillOperation.SALE_RETURN_REVISE}, false);
    }

    private void openUnpackConfirm(Product product) {
        // The same guard as in openProductInfo, but counting unpack lines instead of whole-unit
        // lines.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false) && hasMultipleEntries(product.getId(), false)) {
            showError("多开模式已关闭");
            return;
        }

        // A product's unpack line is found by its suffixed id. A new one is cloned under that id
        // and priced at the custom unpack price.
        String unpackId = product.getId() + AppConfig.UNPACK_SUFFIX;
        Product addedProduct = null;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            addedProduct = findSelectedProduct(unpackId);
        }
        if (addedProduct == null) {
            addedProduct = product.clone();
            addedProduct.setId(unpackId);
            addedProduct.setTempSalePrice(product.getCustomUnpackPrice());
        }

        Product total = totalsMap.get(product.getId());
        if (total != null) {
            addedProduct.setInventoryCount(total.getInventoryCount());
            addedProduct.setInventoryWeight(total.getInventoryWeight());
            addedProduct.setUnpackInventory(total.getUnpackInventory());
            addedProduct.setTempTotalSaleCount(total.getTempTotalSaleCount());
            addedProduct.setTempTotalSaleWeight(total.getTempTotalSaleWeight());
            addedProduct.setTempTotalUnpackCount(total.getTempTotalUnpackCount());
        } else {
            addedProduct.setInventoryCount(product.getInventoryCount());
            addedProduct.setInventoryWeight(product.getInventoryWeight());
            addedProduct.setUnpackInventory(product.getUnpackInventory());
        }
        addedProduct.setProductUnitId(product.getProductUnitId());
        addedProduct.setProductUnitName(product.getProductUnitName());

        VoiceSpeaker.getInstance().speak(addedProduct.getProductName());
        EventBus.getDefault().postSticky(addedProduct);
        // Only VIP and SKIP_MODE are passed, and SKIP_MODE carries the SALE_RETURN_REVISE ordinal.
        ActivityNavigator.startActivityWithExtras(SaleReturnReviseActivity.this, SaleProductUnpackConfirmActivity.class,
                new String[]{"VIP", "SKIP_MODE"},
                new Object[]{vip == null ? defaultVip : vip, BillOperation.SALE_RETURN_REVISE.ordinal()}, false);
    }

    /**
     * Finds a row by base id, cutting a line id at its first "-", and returns it with its position
     * for notifyItemChanged. Returns null when the row isn't in the current list, for example
     * after a type change or a search.
     */
    private IndexedItem<Product> findDisplayProduct(String productId) {
        if (productId.contains("-")) {
            productId = productId.split("-")[0];
        }
        for (int i = 0; i < displayProducts.size(); i++) {
            Product p = displayProducts.get(i);
            if (p.getId().equals(productId)) {
                return new IndexedItem<>(i, p);
            }
        }
        return null;
    }

    /**
     * Returns the first line whose id equals the given one exactly, so a plain id never matches
     * the product's suffixed unpack line. Returns null when there is no match.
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
     * tail sets the search direction: true returns the last matching line and false the first.
     * Returns null when there is no match.
     */
    private IndexedItem<Product> findSelectedIndex(String productId, boolean tail) {
        if (tail) {
            for (int i = selectedProducts.size() - 1; i >= 0; i--) {
                Product p = selectedProducts.get(i);
                if (Objects.equals(productId, p.getId())) {
                    return new IndexedItem<>(i, p);
                }
            }
        } else {
            for (int i = 0; i < selectedProducts.size(); i++) {
                Product p = selectedProducts.get(i);
                if (Objects.equals(productId, p.getId())) {
                    return new IndexedItem<>(i, p);
                }
            }
        }
        return null;
    }

    /**
     * Matches by base id, so a product's unpack line is counted under the same product.
     * isUnpackSale splits the two kinds. packageMode selects which count must exceed one.
     */
    private boolean hasMultipleEntries(String productId, boolean packageMode) {
        int unpackCount = 0;
        int saleCount = 0;
        for (Product p : selectedProducts) {
            if (p.getId().split("-")[0].equals(productId)) {
                if (p.isUnpackSale()) {
                    unpackCount++;
                } else {
                    saleCount++;
                }
            }
        }
        // Example: a product with one whole-unit line and two unpack lines gives false for
        // packageMode true and true for packageMode false.
        return packageMode ? saleCount > 1 : unpackCount > 1;
    }

    private void initShopCartPopup() {
        // Builds the cart popup over selectedProducts once. The listener callbacks below change
        // this activity's lines, totals and rows.
        shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(SaleReturnReviseActivity.this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // Each time it opens, the popup refreshes its list and clears the gone
                        // state of the two buttons named in the setters.
                        super.onShow(popupView);
                        shopCartPopup.refresh();
                        shopCartPopup.setGdBtnGone(false);
                        shopCartPopup.setPhBtnGone(false);
                    }
                })
                .asCustom(new SaleShopCartPopup(SaleReturnReviseActivity.this, selectedProducts, BillOperation.SALE_RETURN_REVISE)
                        .setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {
                            @Override
                            public void onSubmit() {
                                // Submission needs at least one line and a summary total from 0 to
                                // 9,999,999.99.
                                if (selectedProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                }
                                if (totalMoney < 0) {
                                    showToast("金额不能小于0");
                                    return;
                                }
                                if (totalMoney > 9.99999999E06) {
                                    showToast("数值过大，请分步操作！");
                                    return;
                                }
                                // The lines and the document go out as sticky events for the
                                // submit screen to read once it starts; the totals and skipMode go
                                // as extras.
                                EventBus.getDefault().postSticky(selectedProducts);
                                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_SALE_DOC_REVISE, saleDoc));
                                ActivityNavigator.startActivityWithExtras(SaleReturnReviseActivity.this, SaleReturnReviseSubmitActivity.class,
                                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "SKIP_MODE"},
                                        new Object[]{vip, totalMoney, basketTotalMoney, skipMode}, false);
                            }

                            @Override
                            public void onItemClick(Product product) {
                                // A cart entry may be an unpack line, so its id is cut to the base
                                // id before the live product is looked up. A product missing from
                                // the latest load is ignored without a message.
                                String productId = product.getId();
                                if (productId.contains("-")) {
                                    productId = productId.split("-")[0];
                                }
                                Product original = originalProductMap.get(productId);
                                if (original == null) {
                                    return;
                                }
                                if (!Objects.equals(product.getEnableFlag(), original.getEnableFlag()) &&
                                        !NullSafe.booleanOrDefault(original.getEnableFlag(), true)) {
                                    showError("该商品已禁用");
                                    return;
                                }
                                // Whole-unit lines are checked for a changed sale mode and, in
                                // package mode, a changed package weight. Unpack lines are checked
                                // only for package weight, and only when their unpack mode is by
                                // package.
                                if (!product.isUnpackSale()) {
                                    if (!Objects.equals(product.getSaleMode(), original.getSaleMode())) {
                                        showError("销售模式已改变");
                                        return;
                                    }
                                    if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE &&
                                            NullSafe.doubleOrZero(product.getPackageWeight()) != NullSafe.doubleOrZero(original.getPackageWeight())) {
                                        showError("商品重量已改变");
                                        return;
                                    }
                                } else {
                                    if (SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE &&
                                            NullSafe.doubleOrZero(product.getPackageWeight()) != NullSafe.doubleOrZero(original.getPackageWeight())) {
                                        showError("商品重量已改变");
                                        return;
                                    }
                                }
                                // The line itself, not a copy, receives the adjusted stock and
                                // totals and is then posted.
                                Product total = totalsMap.get(productId);
                                if (total != null) {
                                    product.setInventoryCount(total.getInventoryCount());
                                    product.setInventoryWeight(total.getInventoryWeight());
                                    product.setUnpackInventory(total.getUnpackInventory());
                                    product.setTempTotalSaleCount(total.getTempTotalSaleCount());
                                    product.setTempTotalSaleWeight(total.getTempTotalSaleWeight());
                                    product.setTempTotalUnpackCount(total.getTempTotalUnpackCount());
                                }
                                EventBus.getDefault().postSticky(product);
                                if (product.isUnpackSale()) {
                                    ActivityNavigator.startActivityWithExtras(SaleReturnReviseActivity.this, SaleProductUnpackConfirmActivity.class,
                                            new String[]{"VIP", "IS_FROM_SHOP_LIST", "SKIP_MODE"},
                                            new Object[]{vip, true, BillOperation.SALE_RETURN_REVISE.ordinal()}, false);
                                } else {
                                    ActivityNavigator.startActivityWithExtras(SaleReturnReviseActivity.this, SaleProductInfoActivity.class,
                                            new String[]{"VIP", "IS_ALLOW_BASKET", "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST", "SKIP_MODE"},
                                            new Object[]{vip, allowBasket, allowPeel, true, BillOperation.SALE_RETURN_REVISE}, false);
                                }
                            }

                            @Override
                            public void onItemDelete(View view, BaseQuickAdapter adapter, int position) {
                                if (selectedProducts.isEmpty()) {
                                    return;
                                }

                                // Taken before adapter.remove so the removed line's quantities are
                                // still available for the totals below.
                                Product productData = selectedProducts.get(position);

                                if (view.getId() == R.id.product_del_iv) {
                                    adapter.remove(position);
                                    // If that was the last line, refreshSelectionState reloads the
                                    // product data.
                                    refreshSelectionState();
                                    presenter.calculateSummary(selectedProducts, productTypes);

                                    String productId = productData.getId();
                                    if (productId.contains("-")) {
                                        productId = productId.split("-")[0];
                                    }
                                    // Takes the line's quantity back out of its product's total,
                                    // using the same unit rule as initData: unpack count, package
                                    // count or net weight.
                                    Product total = totalsMap.get(productId);
                                    if (total != null) {
                                        if (productData.isUnpackSale()) {
                                            total.setTempTotalUnpackCount(MoneyUtils.subtract(total.getTempTotalUnpackCount(), productData.getTempUnpackCount()));
                                        } else if (PackagingType.of(productData.getSupplyMode()) == PackagingType.PACKAGE) {
                                            total.setTempTotalSaleCount(MoneyUtils.subtract(total.getTempTotalSaleCount(), productData.getTempSaleCount()));
                                        } else {
                                            total.setTempTotalSaleWeight(MoneyUtils.subtract(total.getTempTotalSaleWeight(), MoneyUtils.calcSaleWeight(productData.getTempSaleWeight(), productData.getPeelWeight(), productData.getPeelWeight2())));
                                        }
                                    }

                                    // Counts the product's remaining lines to decide between
                                    // dropping the total and updating the row.
                                    int unpackCount = 0;
                                    int saleCount = 0;
                                    for (Product p : selectedProducts) {
                                        if (p.getId().split("-")[0].equals(productId)) {
                                            if (p.isUnpackSale()) {
                                                unpackCount++;
                                            } else {
                                                saleCount++;
                                            }
                                        }
                                    }

                                    IndexedItem<Product> indexed = findDisplayProduct(productData.getId());
                                    // With no lines left, the total is dropped and the row's
                                    // temporary sale fields are reset and the row unselected. The
                                    // row's stock fields are left as they were.
                                    if (saleCount < 1 && unpackCount < 1) {
                                        totalsMap.remove(productId);
                                        if (indexed != null) {
                                            Product display = indexed.getObj();
                                            display.setShowInventoryFloatWarning(true);
                                            display.setShowInventoryWarning(true);
                                            display.setTempSaleCount(null);
                                            display.setTempSaleWeight(null);
                                            display.setTempSalePrice(null);
                                            display.setTempTotalPrice(null);
                                            display.setSel(false);
                                            display.setUnpackSale(false);
                                            display.setTempUnpackCount(null);
                                            display.setTempUnpackWeight(null);
                                            display.setTempUnpackWholeCount(null);
                                            display.setTempTotalSaleCount(null);
                                            display.setTempTotalSaleWeight(null);
                                            display.setTempTotalUnpackCount(null);
                                            display.setTempTotalUnpackWholeCount(null);
                                            display.setTempUnpackInventoryCount(null);
                                            saleReturnAdapter.notifyItemChanged(indexed.getIndex());
                                        }
                                    } else {
                                        // Otherwise the row shows the reduced totals.
                                        if (indexed != null) {
                                            Product display = indexed.getObj();
                                            if (total != null) {
                                                display.setTempTotalSaleCount(total.getTempTotalSaleCount());
                                                display.setTempTotalSaleWeight(total.getTempTotalSaleWeight());
                                                display.setTempTotalUnpackCount(total.getTempTotalUnpackCount());
                                            }
                                            saleReturnAdapter.notifyItemChanged(indexed.getIndex());
                                        }
                                    }
                                } else if (view.getId() == R.id.extra_del_iv) {
                                    // Removing an extra or basket charge only changes money, so
                                    // only the summary is recomputed.
                                    presenter.calculateSummary(selectedProducts, productTypes);
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    presenter.calculateSummary(selectedProducts, productTypes);
                                }
                            }

                            @Override
                            public void onClear() {
                                // Totals are cleared before refreshSelectionState, which then
                                // finds an empty list and reloads.
                                totalsMap.clear();
                                selectedProducts.clear();
                                refreshSelectionState();
                                presenter.calculateSummary(selectedProducts, productTypes);
                            }
                        }));
    }

    @Override
    public void setProductTypes(List<ProductType> productTypes) {
        // Rebuilds typeIds and productTypes in place from the presenter's list.
        typeIds.clear();
        for (ProductType t : productTypes) {
            typeIds.add(t.getId());
        }
        this.productTypes.clear();
        this.productTypes.addAll(productTypes);
        // When the remembered type is missing, the first type is selected (or null if there are
        // none), and that choice is saved under "lastProductType".
        int index = typeIds.indexOf(currentTypeId);
        if (index == -1) {
            currentTypeId = typeIds.isEmpty() ? null : typeIds.get(0);
            index = 0;
        }
        productTypeAdapter.setSelectedId(currentTypeId);
        productTypeAdapter.notifyDataSetChanged();
        binding.productTypeRv.smoothScrollToPosition(index);
        ConfigPrefs.putValue("lastProductType", currentTypeId);

        // Without types, the app bar is taken out of contentLayout. Once types exist, it is put
        // back as the first child if it isn't already there.
        if (this.productTypes.isEmpty()) {
            binding.contentLayout.removeView(binding.appBarLayout);
        } else {
            View firstView = binding.contentLayout.getChildAt(0);
            if (firstView != null && !(firstView instanceof AppBarLayout)) {
                binding.contentLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Override
    public void showProducts(List<Product> products) {
        // Replaces the map of live products with the latest list. The rows are not touched here;
        // renderProducts fills them.
        originalProductMap.clear();
        for (Product p : products) {
            originalProductMap.put(p.getId(), p);
        }
    }

    /**
     * With nothing selected, this resets sale data and reloads the tenant flags, products and sale
     * data. With lines present, it only makes sure a customer is set, using defaultVip and hiding
     * the customer picker.
     */
    public void refreshSelectionState() {
        if (selectedProducts.isEmpty()) {
            refreshTenantFlags();
            presenter.clearSaleData();
            presenter.loadProductsByType(currentTypeId, true, searchKeyword);
            presenter.loadSaleData();
        } else {
            if (vip == null) {
                vip = defaultVip;
                binding.vipNameTv.setText(vip.getVipName());
                binding.vipSelectLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProductCount(long count, int index) {

    }

    @Override
    public void renderProducts(List<Product> products) {
        // Each incoming product first takes the snapshot stock from initData. If it still has a
        // total, that total then overrides the stock and sets the running totals and selection. A
        // product whose lines were all deleted therefore keeps the snapshot stock but shows no
        // totals.
        for (Product p : products) {
            Product snap = snapshotMap.get(p.getId());
            if (snap != null) {
                p.setInventoryCount(snap.getInventoryCount());
                p.setInventoryWeight(snap.getInventoryWeight());
                p.setUnpackInventory(snap.getUnpackInventory());
            }

            Product total = totalsMap.get(p.getId());
            if (total != null) {
                p.setInventoryCount(total.getInventoryCount());
                p.setInventoryWeight(total.getInventoryWeight());
                p.setUnpackInventory(total.getUnpackInventory());
                p.setTempTotalSaleCount(total.getTempTotalSaleCount());
                p.setTempTotalSaleWeight(total.getTempTotalSaleWeight());
                p.setTempTotalUnpackCount(total.getTempTotalUnpackCount());
                p.setSel(true);
            }
        }
        // Refills the adapter's list in place.
        displayProducts.clear();
        displayProducts.addAll(products);
        saleReturnAdapter.notifyDataSetChanged();
        if (scrollToTopPending) {
            binding.productRv.smoothScrollToPosition(0);
            scrollToTopPending = false;
        }
    }

    /**
     * Re-reads four tenant settings; SHOW_INVENTORY defaults to on and the other three to off. The
     * adapter is updated only when it already exists.
     */
    private void refreshTenantFlags() {
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        if (saleReturnAdapter != null) {
            saleReturnAdapter.setAllowUnpack(allowUnpack);
            saleReturnAdapter.setShowInventory(showInventory);
            saleReturnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showVip(Vip vipInfo) {
        // Shows this month's purchase count and the running total, treating null counts as 0.
        binding.vipBoughtTimesTv.setText("本月第" + NullSafe.intOrZero(vipInfo.getMonthBoughtTimes()) + "次 累计第" + NullSafe.intOrZero(vipInfo.getYearBoughtTimes()) + "次");
        binding.vipBoughtTimesTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSummary(StockSummary totalInfo) {
        // Keeps the money totals for the submit checks and builds the status line. The count part
        // shows the unpack count in brackets when it is non-zero, and the weight part appears only
        // when either weight is non-zero.
        totalMoney = totalInfo.getSaleMoney();
        basketTotalMoney = totalInfo.getBasketTotalMoney();
        productTypeAdapter.notifyDataSetChanged();
        String stat = "已选: " + selectedProducts.size() + "  ";
        if (totalInfo.getUnpackSaleCount() != 0) {
            stat += "数量: " + MoneyUtils.formatCount(totalInfo.getSaleCount()) + "(" + MoneyUtils.formatCount(totalInfo.getUnpackSaleCount()) + ")  ";
        } else if (totalInfo.getSaleCount() != 0) {
            stat += "数量: " + MoneyUtils.formatCount(totalInfo.getSaleCount()) + "  ";
        }
        if (totalInfo.getSaleWeight() != 0 ||
                totalInfo.getUnpackSaleWeight() != 0) {
            stat += "重量: " + MoneyUtils.formatWeight(totalInfo.getSaleWeight(), totalInfo.getUnpackSaleWeight()) + CommonUtils.getWeightUnit() + "  ";
        }
        stat += "金额: " + MoneyUtils.formatMoney(totalMoney, basketTotalMoney) + "  ";
        if (shopCartPopup != null) {
            // The popup's copy of the line ends in ▼ and the bottom bar's in ▲.
            shopCartPopup.setStat(stat + "▼");
        }
        binding.statTv.setText(stat + "▲");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to this screen with nothing selected reloads flags and product data; with
        // lines present, the list is left as it is.
        if (selectedProducts.size() == 0) {
            refreshTenantFlags();
            presenter.clearSaleData();
            presenter.loadProductsByType(currentTypeId, true, searchKeyword);
            presenter.loadSaleData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // A clear sent from elsewhere empties the lines and totals the same way as the cart's
        // clear.
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            totalsMap.clear();
            selectedProducts.clear();
            refreshSelectionState();
            presenter.calculateSummary(selectedProducts, productTypes);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 info) {
        // Product and type sync events reload data only while nothing is selected. A tenant-config
        // sync also requires this screen to be on top.
        switch (info.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                if (selectedProducts.size() != 0) {
                    return;
                }
                presenter.clearSaleData();
                presenter.loadProductsByType(currentTypeId, true, searchKeyword);
                presenter.loadSaleData();
                break;
            case EVENT_SYNC_PRODUCT:
                if (selectedProducts.size() != 0) {
                    return;
                }
                presenter.loadProductsByType(currentTypeId, true, searchKeyword);
                presenter.loadSaleData();
                break;
            case EVENT_SYNC_TENANT_CONFIG:
                if (selectedProducts.size() != 0 || !ActivityStack.isTopActivity(getClass())) {
                    return;
                }
                refreshTenantFlags();
                break;
            case EVENT_HANDLE_PRODUCT:
                // EVENT_HANDLE_PRODUCT is handled only when it is tagged with the
                // SALE_RETURN_REVISE ordinal.
                if (info.code != BillOperation.SALE_RETURN_REVISE.ordinal()) {
                    return;
                }
                Product newRecord = (Product) info.data;
                // With multi-entry on, the record is appended only when info.success is false.
                // With it off, the record is appended only when no line has its exact id, so an
                // existing line isn't added twice.
                boolean allowMultiple = NullSafe.booleanOrDefault(newRecord.getMultiFlag(), false);
                if (allowMultiple) {
                    if (!info.success) {
                        selectedProducts.add(newRecord);
                    }
                } else {
                    if (findSelectedIndex(newRecord.getId(), false) == null) {
                        selectedProducts.add(newRecord);
                    }
                }

                String baseId = newRecord.getId();
                if (newRecord.getId().contains("-")) {
                    baseId = newRecord.getId().split("-")[0];
                }
                // A product without a total gets one seeded from the record's stock fields and
                // unpack spec.
                Product total = totalsMap.get(baseId);
                if (total == null) {
                    total = new Product();
                    total.setId(baseId);
                    total.setInventoryCount(newRecord.getInventoryCount());
                    total.setInventoryWeight(newRecord.getInventoryWeight());
                    total.setUnpackInventory(newRecord.getUnpackInventory());
                    total.setUnpackSpec(newRecord.getUnpackSpec());
                }
                totalsMap.put(baseId, total);

                // Unlike initData, which adds line by line, this sums the product's totals again
                // from all its lines, so an edited line counts at its new values without
                // subtracting the old ones.
                double tempTotalUnpackCount = 0D;
                double tempTotalSaleCount = 0D;
                double tempTotalSaleWeight = 0D;
                for (Product p : selectedProducts) {
                    if (p.getId().split("-")[0].equals(baseId)) {
                        if (p.isUnpackSale()) {
                            tempTotalUnpackCount = MoneyUtils.add(tempTotalUnpackCount, p.getTempUnpackCount());
                        } else {
                            if (PackagingType.of(p.getSupplyMode()) == PackagingType.PACKAGE) {
                                tempTotalSaleCount = MoneyUtils.add(tempTotalSaleCount, p.getTempSaleCount());
                            } else {
                                tempTotalSaleWeight = MoneyUtils.add(tempTotalSaleWeight, MoneyUtils.calcSaleWeight(p.getTempSaleWeight(), p.getPeelWeight(), p.getPeelWeight2()));
                            }
                        }
                    }
                }
                total.setTempTotalUnpackCount(tempTotalUnpackCount);
                total.setTempTotalSaleCount(tempTotalSaleCount);
                total.setTempTotalSaleWeight(tempTotalSaleWeight);

                // The row is found by base id; nothing is copied when the row isn't in the current
                // list.
                IndexedItem<Product> display = findDisplayProduct(newRecord.getId());
                if (display != null) {
                    Product displayProduct = display.getObj();
                    // The sale count, weight and unpack total are copied to the row.
                    displayProduct.setTempTotalSaleCount(tempTotalSaleCount);
                    displayProduct.setTempTotalSaleWeight(tempTotalSaleWeight);
                    displayProduct.setTempTotalUnpackCount(tempTotalUnpackCount);
                    displayProduct.setSel(true);
                }

                refreshSelectionState();
                presenter.calculateSummary(selectedProducts, productTypes);
                saleReturnAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.submit_btn, R.id.bottom_layout})
    public void onViewClicked(View view) {
        // The submit button runs the same checks as the popup's onSubmit. With no break, it then
        // falls into the bottom bar case, which opens the cart popup; the actual submission
        // happens from the popup.
        switch (view.getId()) {
            case R.id.submit_btn:
                if (selectedProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                if (totalMoney < 0) {
                    showToast("金额不能小于0");
                    return;
                }
                if (totalMoney > 9.99999999E06) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
            case R.id.bottom_layout:
                if (shopCartPopup == null) {
                    return;
                }
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
        }
    }

    /**
     * Static form that calls onViewClicked on the given activity with the same view.
     */
    static final void onViewClicked_aroundBody0(SaleReturnReviseActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }


    @Override
    public void handleBack() {
        // The same confirmation as the toolbar back button; the activity finishes only on the
        // positive button.
        new MaterialDialog.Builder(SaleReturnReviseActivity.this)
                .title("系统提示")
                .content("是否放弃修改单据？")
                .positiveText("确定").onPositive((dialog, which) -> finish())
                .negativeText("取消").build().show();
    }
}
