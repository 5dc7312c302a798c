/*
 * Loads a saved sale record back into a product-picking screen so the sale can be entered again,
 * then hands the cart on to the submit screen or to the Gd code flow. initData reads the record
 * from the intent, loads tenant switches and products through the presenter, and restoreSaleOrder
 * turns each detail line into a cart Product in selectedProducts while adding it to per-product
 * running totals in stockProductMap. The presenter answers through renderProducts, showProducts,
 * setProductTypes and showSummary. Edited products come back as EventBus events, and
 * onEventMessage rebuilds that product's totals from the cart. Cart ids are reduced to the text
 * before the first "-" before lookups in stockProductMap and the displayed list.
 */
package com.albefen.lcyg.czb.sale.activity.out;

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
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.ObjectType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.fragment.DateOnceDialogFragment;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.core.utils.ActivityStack;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.ConfigPrefs;
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySaleAgainBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.out.SaleAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.SaleGdDialogFragment;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipStore;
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

import app.presenter3.CodePresenter;
import app.dao.TenantConfigDao;
import app.vip.VipManager;
import com.lxj.xpopup.interfaces.SimpleCallback;
import recycler.RecyclerViewHelper;
import com.albefen.lcyg.czb.sale.view.SaleView;
import config.AppConfig;
import app.view.BaseDialogListener;

/**
 * 销售管理-重录销售：载入作废的销售单后重新录单
 */
public class SaleAgainActivity extends BaseActivity<ActivitySaleAgainBinding> implements SaleView, BaseDialogListener {

    /**
     * Tenant switches from TenantConfigDao, each true only when the stored value is "1"; an unset
     * switch defaults to off.
     */
    private boolean allowPeel;
    private boolean allowExtra;
    private boolean allowBasket;
    private boolean allowUnpack;
    private boolean allowNegativeInventory;
    /**
     * Current search text, null when there is no filter; passed to every loadProducts call and
     * cleared by the toolbar image when set.
     */
    private String searchKeyword;
    /**
     * Set when a category is picked, so that the next renderProducts scrolls the product list to
     * the top once and then clears it.
     */
    private boolean scrollToTopPending = false;
    /**
     * Record taken from the "SALE" intent extra; its detail lines seed the cart in
     * restoreSaleOrder.
     */
    private SaleRecord saleOrder;
    /**
     * The customer's last balance clear time as a string, passed as the lower bound whenever the
     * entry date is checked or picked; null while no customer is chosen.
     */
    private String saleDate;
    /**
     * Built in initShopCart; the handler post and the click handlers check it for null before use.
     */
    private SaleShopCartPopup shopCartPopup;
    /**
     * Selected category id. It starts from the saved "lastProductType" and falls back to the first
     * category when setProductTypes no longer lists it.
     */
    private String currentTypeId;
    /**
     * Fallback customer from VipManager, used when the record's customer is not found, after a
     * clear with cart lines, and when a non-empty cart has no customer.
     */
    private Vip defaultVip;
    /**
     * Null means no customer is chosen; openProductInfo and openUnpackConfirm then pass defaultVip
     * instead.
     */
    private Vip selectedVip;
    /**
     * Totals set only by showSummary. saleMoney must lie between 0 and 9.99999999E06 before a
     * submit or a Gd code is allowed.
     */
    private double saleMoney;
    private double basketMoney;
    private double extraMoney;
    /**
     * The list adapter works on displayedProducts, so renderProducts refills that list in place
     * instead of replacing it.
     */
    private SaleAdapter saleAdapter;
    private CommonProductTypeAdapter typeAdapter;
    // 商品列表
    private final List<Product> displayedProducts = new ArrayList<>();
    // 已选商品
    private final List<Product> selectedProducts = new ArrayList<>();
    /**
     * Kept in the same order as productTypeIds, both rebuilt together by setProductTypes.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    private final List<String> productTypeIds = new ArrayList<>();
    private SaleSummaryPresenter presenter;
    /**
     * Used only to generate the Gd code; showCode handles the SALE_GD result.
     */
    private CodePresenter<SaleAgainActivity> submitHelper;

    /**
     * Full product list from showProducts, keyed by id. It is the reference for detecting a
     * changed sale mode, package weight, unpack mode or enabled flag on cart lines.
     */
    private final Map<String, Product> serverProductMap = new HashMap<>();
    /**
     * Running totals per base product id, summed over the cart lines: sale count, weight after
     * peels, unpack count, whole packages opened, and the remainder of the open package. They are
     * copied onto list items and onto products before those are opened for editing, and an entry
     * is removed when its last cart line is deleted.
     */
    private final Map<String, Product> stockProductMap = new HashMap<>();

    /**
     * Opens the detail screen for a list item, but first refuses it when it cannot be added in
     * single mode: a second whole-package line, no stock left with negative stock off, or an
     * existing cart line whose sale mode, package weight or unpack mode no longer matches the
     * server product. In single mode it reuses the cart line with the same id; otherwise it clones
     * the item. It then copies stock totals and the unit, speaks the name and posts the product.
     */
    private void openProductInfo(Product selectedProduct) {
        boolean multiFlag = NullSafe.booleanOrDefault(selectedProduct.getMultiFlag(), false);
        // Counts plain lines by base id, so a single existing plain line passes and only two or
        // more block the item.
        if (!multiFlag && hasMultipleEntries(selectedProduct.getId(), true)) {
            showError("多开模式已关闭");
            return;
        }
        if (!multiFlag) {
            double allowWeight;
            // Remaining stock: for weight supply it is inventory weight minus the cart weight;
            // otherwise remainingAfter takes the inventory count, the cart count and the whole
            // packages opened for unpack lines.
            if (PackagingType.of(selectedProduct.getSupplyMode()) == PackagingType.WEIGHT) {
                allowWeight = MoneyUtils.subtract(selectedProduct.getInventoryWeight(), selectedProduct.getTempTotalSaleWeight());
            } else {
                allowWeight = MoneyUtils.remainingAfter(selectedProduct.getInventoryCount(), selectedProduct.getTempTotalSaleCount(), selectedProduct.getTempTotalUnpackWholeCount());
            }
            // Uses <= 0, so once the cart takes all the stock the item is refused. For example,
            // inventory 50 with 50 already in the cart gives 0. The cart path in onItemClick uses
            // < 0 instead.
            if (!allowNegativeInventory && allowWeight <= 0) {
                showError("不允许负库存销售");
                return;
            }
            String productId = selectedProduct.getId();
            Product cartProduct = findSelectedProduct(productId);
            // Server products are keyed by base id, so the text after the first "-" is dropped
            // here; cartProduct was already looked up with the full id.
            if (productId.contains("-")) {
                productId = productId.split("-")[0];
            }
            Product serverProduct = serverProductMap.get(productId);
            if (cartProduct != null && serverProduct != null) {
                if (!selectedProduct.isUnpackSale()) {
                    if (!Objects.equals(cartProduct.getSaleMode(), serverProduct.getSaleMode())) {
                        showError("销售模式已改变");
                        return;
                    }
                    // Package weights are compared as doubles with null counted as 0, and only for
                    // package sale mode.
                    if (ShipType.of(selectedProduct.getSaleMode()) == ShipType.PACKAGE && NullSafe.doubleOrZero(cartProduct.getPackageWeight()) != NullSafe.doubleOrZero(serverProduct.getPackageWeight())) {
                        showError("商品重量已改变");
                        return;
                    }
                } else if (!Objects.equals(cartProduct.getUnpackMode(), serverProduct.getUnpackMode())) {
                    showError("拆分方式已更改");
                    return;
                }
            }
        }
        // 如果不是多开，从已选择列表查找 [如果存在，替换新选择的商品]
        Product product = null;
        if (!multiFlag) {
            product = findSelectedProduct(selectedProduct.getId());
        }
        // A new line is a clone, so the list item itself stays unchanged. Its price starts at the
        // weight price for weight mode and at the package price for any other mode.
        if (product == null) {
            product = selectedProduct.clone();
            if (ShipType.of(selectedProduct.getSaleMode()) == ShipType.WEIGHT) {
                product.setTempSalePrice(selectedProduct.getWeightPrice());
            } else {
                product.setTempSalePrice(selectedProduct.getPackagePrice());
            }
        }
        // 加入属性
        Product stockProduct = stockProductMap.get(selectedProduct.getId());
        // Stock totals from earlier cart lines win, so the detail screen sees what the cart
        // already takes. Without an entry, only the item's own inventory values are copied and the
        // temporary totals stay as they were.
        if (stockProduct != null) {
            product.setInventoryCount(stockProduct.getInventoryCount());
            product.setInventoryWeight(stockProduct.getInventoryWeight());
            product.setUnpackInventory(stockProduct.getUnpackInventory());
            product.setTempTotalSaleCount(stockProduct.getTempTotalSaleCount());
            product.setTempTotalSaleWeight(stockProduct.getTempTotalSaleWeight());
            product.setTempTotalUnpackCount(stockProduct.getTempTotalUnpackCount());
            product.setTempTotalUnpackWholeCount(stockProduct.getTempTotalUnpackWholeCount());
        } else {
            product.setInventoryCount(selectedProduct.getInventoryCount());
            product.setInventoryWeight(selectedProduct.getInventoryWeight());
            product.setUnpackInventory(selectedProduct.getUnpackInventory());
        }
        product.setProductUnitId(selectedProduct.getProductUnitId());
        product.setProductUnitName(selectedProduct.getProductUnitName());
        VoiceSpeaker.getInstance().speak(selectedProduct.getProductName());
        // Posted sticky so the screen started next can still read it. onEventMessage accepts a
        // returned product only when its code equals SALE_AGAIN.ordinal().
        EventBus.getDefault().postSticky(product);
        // SKIP_MODE is passed here as the BillOperation value; the unpack screen receives its
        // ordinal.
        ActivityNavigator.startActivityWithExtras(
                this, SaleProductInfoActivity.class,
                new String[]{"VIP", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL", "SKIP_MODE"},
                new Object[]{selectedVip == null ? defaultVip : selectedVip, allowBasket, allowExtra, allowPeel, BillOperation.SALE_AGAIN},
                false
        );
    }

    /**
     * Opens the unpack confirm screen for a list item as its own cart line, whose id is the
     * product id plus AppConfig.UNPACK_SUFFIX, so it never matches the whole-package line. Unlike
     * openProductInfo it runs no stock or change checks. Besides the totals it copies the
     * open-package remainder, tempUnpackInventoryCount. A new line is priced at the custom unpack
     * price.
     */
    private void openUnpackConfirm(Product selectedProduct) {
        // 如果不是多开，从已选择列表查找 [如果存在，替换新选择的商品]
        Product product = null;
        String key = selectedProduct.getId() + AppConfig.UNPACK_SUFFIX;
        if (!NullSafe.booleanOrDefault(selectedProduct.getMultiFlag(), false)) {
            product = findSelectedProduct(key);
        }
        if (product == null) {
            product = selectedProduct.clone();
            product.setId(key);
            product.setTempSalePrice(selectedProduct.getCustomUnpackPrice());
        }
        // 加入属性
        Product stockProduct = stockProductMap.get(selectedProduct.getId());
        if (stockProduct != null) {
            product.setInventoryCount(stockProduct.getInventoryCount());
            product.setInventoryWeight(stockProduct.getInventoryWeight());
            product.setUnpackInventory(stockProduct.getUnpackInventory());
            product.setTempTotalSaleCount(stockProduct.getTempTotalSaleCount());
            product.setTempTotalSaleWeight(stockProduct.getTempTotalSaleWeight());
            product.setTempTotalUnpackCount(stockProduct.getTempTotalUnpackCount());
            product.setTempTotalUnpackWholeCount(stockProduct.getTempTotalUnpackWholeCount());
            product.setTempUnpackInventoryCount(stockProduct.getTempUnpackInventoryCount());
        } else {
            product.setInventoryCount(selectedProduct.getInventoryCount());
            product.setInventoryWeight(selectedProduct.getInventoryWeight());
            product.setUnpackInventory(selectedProduct.getUnpackInventory());
        }
        product.setProductUnitId(selectedProduct.getProductUnitId());
        product.setProductUnitName(selectedProduct.getProductUnitName());
        VoiceSpeaker.getInstance().speak(product.getProductName());
        EventBus.getDefault().postSticky(product);
        ActivityNavigator.startActivityWithExtras(
                this, SaleProductUnpackConfirmActivity.class,
                new String[]{"VIP", "SKIP_MODE"},
                new Object[]{selectedVip == null ? defaultVip : selectedVip, BillOperation.SALE_AGAIN.ordinal()},
                false
        );
    }

    /**
     * Returns the header to the no-customer state, clears saleDate and redraws the list after the
     * customer change.
     */
    private void resetVipSelection() {
        binding.titleTv.setText("选择客户");
        binding.firstImage.setVisibility(View.GONE);
        binding.totalTv.setText("");
        binding.totalTv.setVisibility(View.GONE);
        selectedVip = null;
        saleDate = null;
        saleAdapter.notifyDataSetChanged();
    }

    /**
     * Finds a list item by the base part of a cart id, the text before the first "-", and returns
     * its position with it; null when displayedProducts does not hold it.
     */
    private IndexedItem<Product> findDisplayedProduct(String key) {
        if (key.contains("-")) {
            key = key.split("-")[0];
        }
        for (int i = 0; i < displayedProducts.size(); i++) {
            Product product = displayedProducts.get(i);
            if (product.getId().equals(key)) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * Returns the first cart line with exactly this id, or null; a suffixed unpack id only matches
     * unpack lines.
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
     * Same exact-id lookup but with the index. When multi mode leaves duplicate ids, fromEnd picks
     * the last matching line and otherwise the first.
     */
    private IndexedItem<Product> findSelectedIndex(String findKey, boolean fromEnd) {
        if (fromEnd) {
            for (int i = selectedProducts.size() - 1; i >= 0; i--) {
                Product product = selectedProducts.get(i);
                if (Objects.equals(findKey, product.getId())) {
                    return new IndexedItem<>(i, product);
                }
            }
        } else {
            for (int i = 0; i < selectedProducts.size(); i++) {
                Product product = selectedProducts.get(i);
                if (Objects.equals(findKey, product.getId())) {
                    return new IndexedItem<>(i, product);
                }
            }
        }
        return null;
    }

    // 通过商品ID判断是否存在多条记录 singleMode true 统计非拆分记录，false 统计拆分记录
    private boolean hasMultipleEntries(String productId, boolean singleMode) {
        // Counts cart lines whose base id is the given id. Unpack and whole-package lines are
        // counted separately, and true means more than one.
        int singleCount = 0;
        int batchCount = 0;
        for (Product selectedProduct : selectedProducts) {
            if (selectedProduct.getId().split("-")[0].equals(productId)) {
                if (selectedProduct.isUnpackSale()) {
                    batchCount++;
                } else {
                    singleCount++;
                }
            }
        }
        // Example: two plain lines and one unpack line for the same id give true in single mode
        // and false in unpack mode.
        return singleMode ? singleCount > 1 : batchCount > 1;
    }

    /**
     * Handles row taps. On layout, a product opens the unpack confirm screen when the tenant
     * allows unpack and the product enables it, and the detail screen otherwise. layout1 always
     * opens the detail screen. Products with sale mode NONE ignore both taps.
     */
    private void initSaleAdapter() {
        saleAdapter = new SaleAdapter(this, displayedProducts);
        saleAdapter.bindToRecyclerView(binding.firstRecycler);
        saleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product viewProduct = displayedProducts.get(position);
            switch (view.getId()) {
                case R.id.layout:
                    if (ShipType.of(viewProduct.getSaleMode()) == ShipType.NONE) {
                        return;
                    }
                    if (!allowUnpack || !NullSafe.booleanOrDefault(viewProduct.getEnableUnpack(), false)) {
                        openProductInfo(viewProduct);
                    } else {
                        openUnpackConfirm(viewProduct);
                    }
                    break;
                case R.id.layout1:
                    if (ShipType.of(viewProduct.getSaleMode()) == ShipType.NONE) {
                        return;
                    }
                    openProductInfo(viewProduct);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Sets currentTypeId to the first known category id, or null when there is none, before the
     * adapter is built with it.
     */
    private void initTypeAdapter() {
        currentTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
        typeAdapter = new CommonProductTypeAdapter(this, productTypes, currentTypeId);
        typeAdapter.bindToRecyclerView(binding.secondRecycler);
        // Tapping the selected category does nothing. Another category scrolls the bar to it,
        // marks the list to scroll to the top on the next render, and reloads the products for
        // that category.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType nextType = productTypes.get(position);
            if (TextUtils.equals(currentTypeId, nextType.getId())) {
                return;
            }
            binding.secondRecycler.smoothScrollToPosition(position);
            scrollToTopPending = true;
            currentTypeId = nextType.getId();
            typeAdapter.setSelectedId(currentTypeId);
            typeAdapter.notifyDataSetChanged();
            // The second argument is true only while the cart is empty, as in every loadProducts
            // call here.
            presenter.loadProducts(currentTypeId, selectedProducts.size() == 0, searchKeyword);
        });
    }


    // 恢复作废的销售单
    private void restoreSaleOrder() {
        String date = DateUtils.formatDate(saleOrder.getCreatedTime(), DateUtils.DateFormatType.ONLY_DAY);
        // The record's day is stored as "insertDate" only when it is not today, so the sale is
        // entered again on its own day. Leaving the screen removes the key again.
        if (!date.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY))) {
            ConfigPrefs.putValue("insertDate", date);
        }
        // The title shows the entry day: the stored insertDate, or today when none is stored.
        binding.toolbar.setTitleText(ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)));
        // [restore] vip
        selectedVip = VipManager.getInstance().findById(saleOrder.getVipId());
        if (selectedVip == null) {
            selectedVip = defaultVip;
        }
        binding.titleTv.setText(selectedVip.getVipName());
        // The image is hidden for the vip code "0000" and shown otherwise.
        binding.firstImage.setVisibility(Objects.equals(selectedVip.getVipCode(), "0000") ? View.GONE : View.VISIBLE);
        // saleDate follows the restored customer's last balance clear time, which bounds the
        // allowed entry day.
        saleDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
        // [restore] vip_store
        if (!TextUtils.isEmpty(saleOrder.getVipStoreName()) && !Objects.equals(selectedVip.getVipCode(), "0000")) {
            binding.totalTv.setText(saleOrder.getVipStoreName());
            binding.totalTv.setVisibility(View.VISIBLE);
            VipStore store = new VipStore();
            store.setId(saleOrder.getVipStoreId());
            store.setVipStoreName(saleOrder.getVipStoreName());
            selectedVip.setVipStore(store);
        }
        // restore selected product
        String prevId = null;
        // prevId and prevUnpackInventory carry the open-package remainder from one unpack line to
        // the next while consecutive detail lines share a product id; a line with another product
        // id resets the remainder to null.
        Double prevUnpackInventory = null;
        for (SaleDetail orderDetail : saleOrder.getProductList()) {
            if (prevId != null && !prevId.equals(orderDetail.getProductId())) {
                prevUnpackInventory = null;
            }
            Product product = new Product();
            BeanCopyUtils.copyFields(product, orderDetail);
            product.setId(orderDetail.getProductId());
            product.setProductName(orderDetail.getProductName());
            product.setProductCode(orderDetail.getProductCode());
            product.setSaleMode(orderDetail.getSaleMode());
            product.setUnpackSale(orderDetail.getUnpackFlag());
            product.setUnpackSpec(orderDetail.getProductUnpackSpec());
            // set other
            product.setEnableFlag(true);
            // reviseData marks the line as restored, which makes onItemClick recheck it against
            // the server product before it can be edited.
            product.setReviseData(true);
            product.setSel(true);
            // Current server data replaces category, stock, package weight, prices, supply mode
            // and inventory limits. When the product is missing from serverProductMap, those
            // fields keep what copyFields gave them.
            Product serverProduct = serverProductMap.get(orderDetail.getProductId());
            if (serverProduct != null) {
                product.setProductTypeId(serverProduct.getProductTypeId());
                product.setInventoryWeight(serverProduct.getInventoryWeight());
                product.setInventoryCount(serverProduct.getInventoryCount());
                product.setUnpackInventory(serverProduct.getUnpackInventory());
                product.setPackageWeight(serverProduct.getPackageWeight());
                product.setPackagePrice(serverProduct.getPackagePrice());
                product.setWeightPrice(serverProduct.getWeightPrice());
                product.setSupplyMode(serverProduct.getSupplyMode());
                product.setShowInventoryWarning(serverProduct.getShowInventoryWarning());
                product.setShowInventoryFloatWarning(serverProduct.getShowInventoryFloatWarning());
                product.setMaxInventoryCount(serverProduct.getMaxInventoryCount());
                product.setMinInventoryCount(serverProduct.getMinInventoryCount());
            }
            // Inventory warnings are switched off for cart lines, overriding the server values
            // just copied.
            product.setShowInventoryWarning(false);
            product.setShowInventoryFloatWarning(false);

            // 非拆分销售
            if (!NullSafe.booleanOrDefault(orderDetail.getUnpackFlag(), false)) {
                // Plain lines with sale mode NONE are skipped entirely: they enter neither the
                // cart nor the stock totals, and prevId is not updated.
                ShipType shipType = ShipType.of(product.getSaleMode());
                if (shipType == ShipType.NONE) {
                    continue;
                }
                product.setTempSaleCount(orderDetail.getProductCount());
                // The stored weight is net: the entry's weight is the gross, net plus both peel
                // weights.
                product.setTempSaleWeight(MoneyUtils.addAll(orderDetail.getProductWeight(), orderDetail.getPeelWeight(), orderDetail.getPeelWeight2()));
                product.setTempSalePrice(orderDetail.getProductPrice());
                product.setEnableBasket(orderDetail.getBasketFlag());
                product.setEnableExtra(orderDetail.getExtraFlag());
                product.setEnablePeel(orderDetail.getPeelFlag());
                product.setEnablePeel2(orderDetail.getPeelFlag2());
                if (shipType == ShipType.WEIGHT) {
                    // When either peel applies, the price is taken on the stored net product
                    // weight, not on the gross weight set just above.
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        // Example: net 10, peels 1.5 and 0.5, price 3. The weight just set is 12,
                        // so the total is 30 with a peel flag set and 36 without one.
                        product.setTempTotalPrice(MoneyUtils.multiply(orderDetail.getProductWeight(), product.getTempSalePrice()));
                    } else {
                        product.setTempTotalPrice(MoneyUtils.multiply(product.getTempSaleWeight(), product.getTempSalePrice()));
                    }
                } else if (shipType == ShipType.PACKAGE) {
                    // Package mode totals count times price; any other mode leaves the total
                    // unset.
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempSaleCount(), product.getTempSalePrice()));
                }
                // add to list
                selectedProducts.add(product);
            } else {
                // fix id
                product.setId(product.getId() + AppConfig.UNPACK_SUFFIX);
                // The id now carries AppConfig.UNPACK_SUFFIX, which keeps unpack lines apart from
                // whole-package lines of the same product in the cart and in findSelectedProduct.
                product.setTempUnpackCount(orderDetail.getUnpackCount());
                product.setTempUnpackWeight(orderDetail.getUnpackWeight());
                product.setTempSalePrice(orderDetail.getProductPrice());
                product.setUnpackMode(orderDetail.getUnpackMode());
                product.setUnpackSale(true);
                // Added to the cart before its totals are set; the same object is in the list, so
                // the assignments below still take effect there.
                selectedProducts.add(product);
                // A weight-mode unpack prices the unpack weight. Any other mode prices the unpack
                // count and derives a weight from its share of a package, count / unpackSpec *
                // packageWeight; for example, 3 of a spec of 6 with package weight 10 gives 5.
                if (SaleUnitType.of(orderDetail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackWeight(), product.getTempSalePrice()));
                } else {
                    product.setTempUnpackWeight(MoneyUtils.toWeight((product.getTempUnpackCount() / product.getUnpackSpec()) * product.getPackageWeight()));
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackCount(), product.getTempSalePrice()));
                }
                // 重新计算
                // 拆分归总
                double unpackInventory = 0;
                // Uses the remainder left open by the previous unpack line of this product when
                // there is one; the first line starts from the product's unpack inventory, with
                // null counted as 0.
                if (prevUnpackInventory == null) {
                    unpackInventory = NullSafe.doubleOrZero(product.getUnpackInventory());
                } else {
                    unpackInventory = NullSafe.doubleOrZero(prevUnpackInventory);
                }
                // The quantity is the unpack count in package mode and the unpack weight in weight
                // mode; any other mode keeps 0, which opens nothing.
                double unpackQuantity = 0;
                SaleUnitType unitType = SaleUnitType.of(orderDetail.getUnpackMode());
                // 按件
                if (unitType == SaleUnitType.PACKAGE) {
                    unpackQuantity = orderDetail.getUnpackCount();
                } else if (unitType == SaleUnitType.WEIGHT) {
                    unpackQuantity = orderDetail.getUnpackWeight();
                }
                double unpackSpec = product.getUnpackSpec();
                double tempTotalUnpackWholeCount;
                double tempUnpackInventoryCount;
                // When the quantity exceeds what is open, whole packages are opened:
                // ceil((quantity - open) / spec), and what is left of the last one becomes the new
                // remainder. Example: spec 6, open 2, quantity 9 needs 7 more, which opens 2
                // packages; 7 % 6 = 1, so the remainder is 6 - 1 = 5. Otherwise nothing is opened
                // and the remainder is open minus quantity, e.g. open 2, quantity 1 leaves 1.
                if (unpackQuantity > unpackInventory) {
                    tempTotalUnpackWholeCount = Math.ceil(MoneyUtils.subtract(unpackQuantity, unpackInventory) / unpackSpec);
                    double remainder = MoneyUtils.subtract(unpackQuantity, unpackInventory) % unpackSpec;
                    // An exact multiple leaves nothing open: 12 more with spec 6 opens 2 packages
                    // and leaves 0.
                    if (remainder == 0) {
                        tempUnpackInventoryCount = 0;
                    } else {
                        tempUnpackInventoryCount = MoneyUtils.subtract(unpackSpec, remainder);
                    }
                } else {
                    tempUnpackInventoryCount = MoneyUtils.subtract(unpackInventory, unpackQuantity);
                    tempTotalUnpackWholeCount = 0;
                }
                // Carried into the next unpack line of the same product and written to the stock
                // entry below.
                prevUnpackInventory = tempUnpackInventoryCount;
                product.setTempUnpackWholeCount(tempTotalUnpackWholeCount);
                product.setTempUnpackInventoryCount(tempUnpackInventoryCount);
            }

            // The stock entry is keyed by the plain detail product id and created from the first
            // line's stock values; later lines of that product add onto it.
            Product stockProduct = stockProductMap.get(orderDetail.getProductId());
            if (stockProduct == null) {
                stockProduct = new Product();
                stockProduct.setId(orderDetail.getProductId());
                stockProduct.setSupplyMode(product.getSupplyMode());
                stockProduct.setInventoryCount(product.getInventoryCount());
                stockProduct.setInventoryWeight(product.getInventoryWeight());
                stockProduct.setUnpackInventory(product.getUnpackInventory());
                stockProduct.setUnpackSpec(product.getUnpackSpec());
            }
            stockProductMap.put(orderDetail.getProductId(), stockProduct);
            // Unpack lines add their unpack count and the whole packages they opened. Plain lines
            // add their count for package supply and, for any other supply mode, remainingAfter of
            // the weight and both peel weights.
            if (product.isUnpackSale()) {
                stockProduct.setTempTotalUnpackCount(MoneyUtils.add(stockProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
                stockProduct.setTempTotalUnpackWholeCount(MoneyUtils.add(stockProduct.getTempTotalUnpackWholeCount(), product.getTempUnpackWholeCount()));
            } else {
                if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                    stockProduct.setTempTotalSaleCount(MoneyUtils.add(stockProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
                } else {
                    stockProduct.setTempTotalSaleWeight(MoneyUtils.add(stockProduct.getTempTotalSaleWeight(), MoneyUtils.remainingAfter(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                }
            }
            // Runs for plain lines too and writes the remainder carried so far, which stays null
            // until an unpack line of this product has been seen.
            stockProduct.setTempUnpackInventoryCount(prevUnpackInventory);
            prevId = orderDetail.getProductId();
        }
        // Loaded after the cart is filled, so renderProducts can mark listed items from the
        // stock totals. The second argument is true only for an empty cart.
        presenter.loadProducts(currentTypeId, selectedProducts.isEmpty(), searchKeyword);
        // With cart lines and a customer set, this changes nothing; with an empty cart it resets
        // the customer and reloads products.
        refreshSaleState();
        // The presenter answers through showSummary, which sets saleMoney and the stat line used
        // by the submit checks.
        presenter.calculateStat(selectedProducts, productTypes);
        // Posted to the handler so the popup opens after the current work finishes; nothing
        // happens when the popup is null.
        handler.post(() -> {
            if (shopCartPopup == null) {
                return;
            }
            if (!shopCartPopup.isShow()) {
                shopCartPopup.show();
            }
        });
    }

    /**
     * Builds the cart popup over selectedProducts and wires its callbacks. Submit and the Gd
     * button repeat the checks of the bottom submit button. Delete and clear keep stockProductMap
     * and the list items in step with the cart. Tapping an item reopens that line's edit screen.
     */
    private void initShopCart() {
        shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        // Each time the popup shows, it refreshes its list and hides the Gd button
                        // when the entry day is today.
                        shopCartPopup.refresh();
                        String insertDate = ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY));
                        shopCartPopup.setGdBtnGone(insertDate.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)));
                    }
                })
                .asCustom(new SaleShopCartPopup(this, selectedProducts, BillOperation.SALE)
                        .setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {

                            @Override
                            public void onSubmit() {
                                // Checks run in this order: entry date within range of saleDate,
                                // non-empty cart, then 0 <= saleMoney <= 9.99999999E06. The first
                                // failure shows a toast and stops, and a bad date also opens the
                                // date picker.
                                if (!DateOnceDialogFragment.isDateInSelectRange(ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)), saleDate)) {
                                    SaleAgainActivity.this.showToast("录单日期有误，请修改");
                                    showDateDialog();
                                    return;
                                }
                                if (selectedProducts.size() == 0) {
                                    SaleAgainActivity.this.showToast("请选择商品");
                                    return;
                                }
                                if (saleMoney < 0) {
                                    SaleAgainActivity.this.showToast("金额不能小于0");
                                    return;
                                }
                                if (saleMoney > 9.99999999E06) {
                                    SaleAgainActivity.this.showToast("数值过大，请分步操作！");
                                    return;
                                }
                                // The cart list goes out as a sticky event, and the customer and
                                // the three totals go as extras to SaleSubmitActivity.
                                EventBus.getDefault().postSticky(selectedProducts);
                                ActivityNavigator.startActivityWithExtras(SaleAgainActivity.this, SaleSubmitActivity.class,
                                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY"},
                                        new Object[]{
                                                selectedVip,
                                                saleMoney,
                                                basketMoney,
                                                extraMoney
                                        },
                                        false);
                            }

                            @Override
                            public void onItemDelete(View view, BaseQuickAdapter adapter, int position) {
                                // Only the product delete icon changes the cart here; the extra
                                // and basket icons just recompute totals.
                                if (selectedProducts.isEmpty()) {
                                    return;
                                }
                                Product product = selectedProducts.get(position);
                                if (view.getId() == R.id.product_del_iv) {
                                    // After the row is removed, product still holds the removed
                                    // line, and its values drive the updates below.
                                    adapter.remove(position);
                                    // 如果操作成功 需要刷新当前商品数量
                                    refreshSaleState();
                                    presenter.calculateStat(selectedProducts, productTypes);
                                    String productId = product.getId();
                                    if (productId.contains("-")) {
                                        productId = productId.split("-")[0];
                                    }
                                    // 扣减全局累计数量
                                    Product stockProduct = stockProductMap.get(productId);
                                    if (stockProduct != null) {
                                        // 更新拆分数显示、同步到列表项
                                        if (product.isUnpackSale()) {
                                            // For an unpack line, the unpack total is reduced,
                                            // then the opened packages and remainder are
                                            // recomputed from the stored unpack inventory with the
                                            // same ceil and modulo rule as restoreSaleOrder.
                                            // Example: inventory 2, spec 6 and a remaining total
                                            // of 9 give 2 opened and 5 left open; a total of 1
                                            // gives none opened and 1 left.
                                            stockProduct.setTempTotalUnpackCount(MoneyUtils.subtract(stockProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
                                            double tempTotalUnpackCount = stockProduct.getTempTotalUnpackCount();
                                            double unpackInventory = NullSafe.doubleOrZero(stockProduct.getUnpackInventory());
                                            double unpackSpec = NullSafe.doubleOrZero(stockProduct.getUnpackSpec());
                                            double tempTotalUnpackWholeCount;
                                            double tempUnpackInventoryCount;
                                            if (tempTotalUnpackCount > unpackInventory) {
                                                tempTotalUnpackWholeCount = Math.ceil(MoneyUtils.subtract(tempTotalUnpackCount, unpackInventory) / unpackSpec);
                                                double remainder = MoneyUtils.subtract(tempTotalUnpackCount, unpackInventory) % unpackSpec;
                                                if (remainder == 0) {
                                                    tempUnpackInventoryCount = 0;
                                                } else {
                                                    tempUnpackInventoryCount = MoneyUtils.subtract(unpackSpec, remainder);
                                                }
                                            } else {
                                                tempUnpackInventoryCount = MoneyUtils.subtract(unpackInventory, tempTotalUnpackCount);
                                                tempTotalUnpackWholeCount = 0;
                                            }
                                            stockProduct.setTempTotalUnpackWholeCount(tempTotalUnpackWholeCount);
                                            stockProduct.setTempUnpackInventoryCount(tempUnpackInventoryCount);
                                        } else {
                                            // A plain line subtracts both its count and its weight
                                            // after peels, whatever its supply mode.
                                            stockProduct.setTempTotalSaleCount(MoneyUtils.subtract(stockProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
                                            stockProduct.setTempTotalSaleWeight(MoneyUtils.subtract(stockProduct.getTempTotalSaleWeight(), MoneyUtils.remainingAfter(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                                        }
                                    }
                                    // 记录的数量与展示的一致
                                    int selectedMulti = 0;
                                    // Counts the cart lines still sharing the removed line's base
                                    // id, plain and unpack separately.
                                    int unpackSelectedMulti = 0;
                                    for (Product selectedProduct : selectedProducts) {
                                        if (!selectedProduct.getId().split("-")[0].equals(productId)) {
                                            continue;
                                        }
                                        if (selectedProduct.isUnpackSale()) {
                                            unpackSelectedMulti++;
                                        } else {
                                            selectedMulti++;
                                        }
                                    }
                                    // 查询当前显示的item是否要还原为默认状态
                                    IndexedItem<Product> displayedItem = findDisplayedProduct(product.getId());
                                    // 如果没有删除
                                    if (selectedMulti >= 1 || unpackSelectedMulti >= 1) {
                                        // Other lines remain: a listed item takes the updated
                                        // totals from the stock entry, when there is one, and is
                                        // redrawn. An unlisted item needs nothing.
                                        if (displayedItem == null) {
                                            return;
                                        }
                                        Product displayedProduct = displayedItem.getObj();
                                        if (stockProduct != null) {
                                            displayedProduct.setTempTotalSaleCount(stockProduct.getTempTotalSaleCount());
                                            displayedProduct.setTempTotalSaleWeight(stockProduct.getTempTotalSaleWeight());
                                            displayedProduct.setTempTotalUnpackCount(stockProduct.getTempTotalUnpackCount());
                                            displayedProduct.setTempTotalUnpackWholeCount(stockProduct.getTempTotalUnpackWholeCount());
                                            displayedProduct.setTempUnpackInventoryCount(stockProduct.getTempUnpackInventoryCount());
                                        }
                                        saleAdapter.notifyItemChanged(displayedItem.getIndex());
                                    } else {
                                        // 如果删除完了
                                        stockProductMap.remove(productId);
                                        // The last line is gone: the stock entry has just been
                                        // removed, and a listed item is reset to unselected, with
                                        // every temporary sale and unpack value cleared and its
                                        // warnings shown again.
                                        if (displayedItem == null) {
                                            return;
                                        }
                                        Product displayedProduct = displayedItem.getObj();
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
                                        saleAdapter.notifyItemChanged(displayedItem.getIndex());
                                    }
                                } else if (view.getId() == R.id.extra_del_iv) {
                                    // Extra and basket deletes change only amounts, so only the
                                    // totals are recomputed.
                                    presenter.calculateStat(selectedProducts, productTypes);
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    presenter.calculateStat(selectedProducts, productTypes);
                                }
                            }

                            // Before reopening a cart line, copies the stock totals onto it. A
                            // restored line (reviseData) is then rechecked against the server
                            // product and is refused when the product is now disabled, when stock
                            // is below zero with negative stock off, when a plain line's sale mode
                            // or package weight changed, or when a package-mode unpack line's
                            // package weight changed. A restored line whose product is missing
                            // from serverProductMap does not open.
                            @Override
                            public void onItemClick(Product selectedProduct) {
                                // 更新属性
                                String productId = selectedProduct.getId();
                                if (productId.contains("-")) {
                                    productId = productId.split("-")[0];
                                }
                                Product stockProduct = stockProductMap.get(productId);
                                if (stockProduct != null) {
                                    selectedProduct.setInventoryCount(stockProduct.getInventoryCount());
                                    selectedProduct.setInventoryWeight(stockProduct.getInventoryWeight());
                                    selectedProduct.setUnpackInventory(stockProduct.getUnpackInventory());
                                    selectedProduct.setTempTotalSaleCount(stockProduct.getTempTotalSaleCount());
                                    selectedProduct.setTempTotalSaleWeight(stockProduct.getTempTotalSaleWeight());
                                    selectedProduct.setTempTotalUnpackCount(stockProduct.getTempTotalUnpackCount());
                                    selectedProduct.setTempTotalUnpackWholeCount(stockProduct.getTempTotalUnpackWholeCount());
                                    selectedProduct.setTempUnpackInventoryCount(stockProduct.getTempUnpackInventoryCount());
                                }
                                // 重新校验属性
                                if (selectedProduct.isReviseData()) {
                                    Product serverProduct = serverProductMap.get(productId);
                                    if (serverProduct == null) {
                                        return;
                                    }
                                    // Refused only when the flags differ and the server flag is
                                    // false; a null server flag counts as enabled.
                                    if (!Objects.equals(selectedProduct.getEnableFlag(), serverProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(serverProduct.getEnableFlag(), true)) {
                                        showError("该商品已禁用");
                                        return;
                                    }
                                    double allowWeight;
                                    if (PackagingType.of(selectedProduct.getSupplyMode()) == PackagingType.WEIGHT) {
                                        allowWeight = MoneyUtils.subtract(selectedProduct.getInventoryWeight(), selectedProduct.getTempTotalSaleWeight());
                                    } else {
                                        allowWeight = MoneyUtils.remainingAfter(selectedProduct.getInventoryCount(), selectedProduct.getTempTotalSaleCount(), selectedProduct.getTempTotalUnpackWholeCount());
                                    }
                                    // Uses < 0, so a line that takes exactly all the stock can
                                    // still be edited, unlike the <= 0 rule when adding from the
                                    // list.
                                    if (!allowNegativeInventory && allowWeight < 0) {
                                        showError("不允许负库存销售");
                                        return;
                                    }
                                    if (!selectedProduct.isUnpackSale()) {
                                        if (!Objects.equals(selectedProduct.getSaleMode(), serverProduct.getSaleMode())) {
                                            showError("销售模式已改变");
                                            return;
                                        }
                                        if (ShipType.of(selectedProduct.getSaleMode()) == ShipType.PACKAGE && NullSafe.doubleOrZero(selectedProduct.getPackageWeight()) != NullSafe.doubleOrZero(serverProduct.getPackageWeight())) {
                                            showError("商品重量已改变");
                                            return;
                                        }
                                    } else if (SaleUnitType.of(selectedProduct.getUnpackMode()) == SaleUnitType.PACKAGE && NullSafe.doubleOrZero(selectedProduct.getPackageWeight()) != NullSafe.doubleOrZero(serverProduct.getPackageWeight())) {
                                        showError("商品重量已改变");
                                        return;
                                    }
                                }
                                // 设置回调
                                EventBus.getDefault().postSticky(selectedProduct);
                                // Unpack lines open the unpack confirm screen and all others the
                                // detail screen, both with IS_FROM_SHOP_LIST true and selectedVip
                                // as it stands.
                                if (selectedProduct.isUnpackSale()) {
                                    ActivityNavigator.startActivityWithExtras(SaleAgainActivity.this, SaleProductUnpackConfirmActivity.class,
                                            new String[]{"VIP", "IS_FROM_SHOP_LIST", "SKIP_MODE"},
                                            new Object[]{selectedVip, true, BillOperation.SALE_AGAIN.ordinal()},
                                            false);
                                } else {
                                    ActivityNavigator.startActivityWithExtras(SaleAgainActivity.this, SaleProductInfoActivity.class,
                                            new String[]{"VIP", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST", "SKIP_MODE"},
                                            new Object[]{selectedVip, allowBasket, allowExtra, allowPeel, true, BillOperation.SALE_AGAIN},
                                            false
                                    );
                                }
                            }

                            @Override
                            public void onClear() {
                                // Stock totals are dropped together with the cart;
                                // refreshSaleState then resets the customer and reloads products
                                // as for an empty cart.
                                stockProductMap.clear();
                                selectedProducts.clear();
                                refreshSaleState();
                                presenter.calculateStat(selectedProducts, productTypes);
                            }

                            @Override
                            public void onGdSale() {
                                // Same cart and amount checks as submit, but without the date
                                // check.
                                if (selectedProducts.size() == 0) {
                                    SaleAgainActivity.this.showToast("请选择商品");
                                    return;
                                }
                                if (saleMoney < 0) {
                                    SaleAgainActivity.this.showToast("金额不能小于0");
                                    return;
                                }
                                if (saleMoney > 9.99999999E06) {
                                    SaleAgainActivity.this.showToast("数值过大，请分步操作！");
                                    return;
                                }
                                // showCode handles the SALE_GD result.
                                submitHelper.generateGdCode();
                            }
                        }));
    }

    private void showLeaveDialog() {
        new MaterialDialog.Builder(SaleAgainActivity.this)
                .title("系统提示")
                .content("放弃录单？")
                .positiveText("确定")
                .onPositive((dialog, which) -> {
                    // Removing insertDate makes every insertDate read in this class fall back to
                    // today.
                    ConfigPrefs.remove("insertDate");
                    ConfigPrefs.remove("insertState");
                    this.finish();
                })
                .negativeText("取消")
                .build()
                .show();
    }

    @OnClick({R.id.submit_btn, R.id.bottom_layout, R.id.clear_select_btn, R.id.select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When its checks pass, submit_btn falls through to bottom_layout and only opens the
            // cart; the popup's onSubmit moves on to the submit screen.
            case R.id.submit_btn:
                if (!DateOnceDialogFragment.isDateInSelectRange(ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)), saleDate)) {
                    SaleAgainActivity.this.showToast("录单日期有误，请修改");
                    showDateDialog();
                    return;
                }
                if (selectedProducts.size() == 0) {
                    SaleAgainActivity.this.showToast("请选择商品");
                    return;
                }
                if (saleMoney < 0) {
                    SaleAgainActivity.this.showToast("金额不能小于0");
                    return;
                }
                if (saleMoney > 9.99999999E06) {
                    SaleAgainActivity.this.showToast("数值过大，请分步操作！");
                    return;
                }
                // 校验通过后继续打开购物车
            case R.id.bottom_layout:
                if (shopCartPopup == null) {
                    return;
                }
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
            case R.id.clear_select_btn:
                // With an empty cart the customer is cleared entirely. Otherwise it returns to
                // defaultVip, and saleDate follows that customer's clear time.
                if (selectedProducts.isEmpty()) {
                    resetVipSelection();
                } else {
                    selectedVip = defaultVip;
                    binding.titleTv.setText(selectedVip.getVipName());
                    binding.firstImage.setVisibility(View.GONE);
                    binding.totalTv.setText("");
                    binding.totalTv.setVisibility(View.GONE);
                    saleAdapter.notifyDataSetChanged();
                    saleDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
                    VoiceSpeaker.getInstance().speak("客户:" + selectedVip.getVipName());
                }
                break;
            case R.id.select_layout:
                // Request code 100. A chosen customer is accepted both in onActivityResult with
                // result code 100 and in the vip events with the SALE_AGAIN_TO_SELECT route.
                ActivityNavigator.startActivityForResultWithExtras(SaleAgainActivity.this,
                        VipSelectedActivity.class,
                        new String[]{"SKIP_MODE"},
                        new Object[]{SelectRoute.SALE_AGAIN_TO_SELECT.ordinal()},
                        false, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Calls onViewClicked with the view; the join point is not used.
     */
    static final void onViewClicked_aroundBody0(SaleAgainActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }

    /**
     * Rereads the tenant switches after loading the extra fee name. Unset switches are off, except
     * showInventory, which defaults to on. The unpack and inventory display flags go to the list
     * adapter only once it exists.
     */
    private void loadPermissions() {
        CommonUtils.loadExtraFeeName();
        // Each switch is true only for the stored value "1".
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        if (saleAdapter != null) {
            saleAdapter.setAllowUnpack(allowUnpack);
            saleAdapter.setShowInventory(showInventory);
            saleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a date picker whose minimum is saleDate. Picking a day stores it as insertDate and
     * shows it in the title; picking today removes insertDate and insertState again, so the day
     * follows the current date.
     */
    private void showDateDialog() {
        DateOnceDialogFragment chosePayDate = DateOnceDialogFragment
                .newInstanceWithMinDate(ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)), saleDate);
        chosePayDate.setOnDateSetListener((value1, value2, day, dateStr) -> {
            binding.toolbar.setTitleText(dateStr);
            ConfigPrefs.putValue("insertDate", dateStr);
            if (dateStr.equals(DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY))) {
                ConfigPrefs.remove("insertDate");
                ConfigPrefs.remove("insertState");
            }
        });
        SafeDialogUtils.showActivityDialog(this, chosePayDate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_again;
    }

    @Override
    public void renderProducts(List<Product> products) {
        // Products on the page that are in the cart take their totals from stockProductMap and are
        // marked selected; other items keep the presenter's values.
        for (Product displayedProduct : products) {
            Product stockProduct = stockProductMap.get(displayedProduct.getId());
            if (stockProduct != null) {
                displayedProduct.setInventoryCount(stockProduct.getInventoryCount());
                displayedProduct.setInventoryWeight(stockProduct.getInventoryWeight());
                displayedProduct.setUnpackInventory(stockProduct.getUnpackInventory());
                displayedProduct.setTempTotalSaleCount(stockProduct.getTempTotalSaleCount());
                displayedProduct.setTempTotalSaleWeight(stockProduct.getTempTotalSaleWeight());
                displayedProduct.setTempTotalUnpackCount(stockProduct.getTempTotalUnpackCount());
                displayedProduct.setTempTotalUnpackWholeCount(stockProduct.getTempTotalUnpackWholeCount());
                displayedProduct.setTempUnpackInventoryCount(stockProduct.getTempUnpackInventoryCount());
                displayedProduct.setSel(true); // 选中
            }
        }
        // Refilled in place because saleAdapter holds this same list.
        displayedProducts.clear();
        displayedProducts.addAll(products);
        saleAdapter.notifyDataSetChanged();
        if (scrollToTopPending) {
            // 滚动recyclerview
            binding.firstRecycler.smoothScrollToPosition(0);
            scrollToTopPending = false;
        }
    }

    @Override
    protected void initData(Bundle intentExtras) {
        // Registered first and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // 获取销售单
        saleOrder = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // Without the record, an error dialog is shown and none of the setup below runs.
        if (saleOrder == null) {
            // 没有拿到数据 提示错误
            CommonUtils.showDataErrorDialog(this);
            return;
        }

        presenter = new SaleSummaryPresenter(this, this);
        submitHelper = new CodePresenter<>(this, this);
        // The last saved category, kept by setProductTypes when it still exists.
        currentTypeId = ConfigPrefs.getString("lastProductType");
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        defaultVip = VipManager.getInstance().getDefaultVip();
        // Reads the same switches again, plus unpack and showInventory, and updates the adapter.
        loadPermissions();
        // 重置
        presenter.reset();
        // 加载商品
        presenter.loadProducts(currentTypeId, true, searchKeyword);
        presenter.loadAllProducts();
        // Runs after defaultVip is set, because restoreSaleOrder falls back to it when the
        // record's customer is not found.
        restoreSaleOrder();
    }

    /**
     * Rebuilds serverProductMap from the full product list, so later checks compare against the
     * latest server values; when ids repeat, the last product wins.
     */
    @Override
    public void showProducts(List<Product> serverProducts) {
        serverProductMap.clear();
        for (Product serverProduct : serverProducts) {
            serverProductMap.put(serverProduct.getId(), serverProduct);
        }
    }

    @Override
    protected void init() {
        // The title shows the entry day. Back and title taps open the leave dialog and the date
        // picker, and the title image toggles search.
        binding.toolbar.setTitleText(ConfigPrefs.getStringOrDefault("insertDate", DateUtils.formatDate(DateUtils.DateFormatType.ONLY_DAY)));
        binding.toolbar.getTitleTv().setTextColor(getResources().getColor(R.color.colorRed));
        binding.toolbar.setBackClick(false, view -> showLeaveDialog());
        binding.toolbar.setTitleClick(view -> showDateDialog());
        binding.toolbar.setTitleImageClick(view -> {
            // With a keyword already set, the image clears it and reloads without a filter instead
            // of opening search.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.loadProducts(currentTypeId, selectedProducts.isEmpty(), null);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            // Empty text is ignored and leaves the previous state; any other text becomes the
            // filter and changes the icon to clear.
            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, text -> {
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                searchKeyword = text;
                presenter.loadProducts(currentTypeId, selectedProducts.isEmpty(), text);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });
        // 分类横向滚动
        binding.secondRecycler.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // 根据滚动位置显示左右提示
        binding.secondRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // When scrolling stops, the left hint hides once the first category is fully
                // visible and the right hint once the last one is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastCompletePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    if (firstCompletePosition == 0) {
                        binding.secondImage.setVisibility(View.GONE);
                    } else {
                        binding.secondImage.setVisibility(View.VISIBLE);
                    }
                    if (lastCompletePosition == totalItemCount - 1) {
                        binding.thirdImage.setVisibility(View.GONE);
                    } else {
                        binding.thirdImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.firstRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.attach(binding.firstRecycler);
        initTypeAdapter();
        initSaleAdapter();
        // The cart popup is built last, over the selectedProducts list that restoreSaleOrder
        // fills.
        initShopCart();
    }

    @Override
    public void showCode(String qCode, ObjectType type) {
        // Only SALE_GD codes are handled. The dialog gets the code, the cart and the customer, and
        // its listener closes the cart popup and starts MainActivity through
        // startActivityClearTop.
        if (type == ObjectType.SALE_GD) {
            SafeDialogUtils.showActivityDialog(this,
                    SaleGdDialogFragment.newInstanceForOrder(qCode, selectedProducts, selectedVip, null)
                            .setListener(() -> {
                                if (shopCartPopup != null) {
                                    shopCartPopup.dismiss();
                                }
                                ActivityNavigator.startActivityClearTop(SaleAgainActivity.this, MainActivity.class);
                            }));
        }
    }

    @Override
    public void showSummary(StockSummary summary) {
        // Stores the three money totals that the submit checks read, then builds one stat line for
        // the popup and the bottom bar.
        saleMoney = summary.getSaleMoney();
        basketMoney = summary.getBasketTotalMoney();
        extraMoney = summary.getExtraMoney();
        typeAdapter.notifyDataSetChanged();
        // 销售统计
        StringBuilder stat = new StringBuilder();
        stat.append("已选: ").append(selectedProducts.size());
        stat.append("  ");
        // The quantity includes the unpack quantity in brackets when there is one; otherwise it is
        // shown only when the sale count is non-zero.
        if (summary.getUnpackSaleCount() != 0) {
            stat.append("数量: ").append(MoneyUtils.formatQuantity(summary.getSaleCount()))
                    .append("(").append(MoneyUtils.formatQuantity(summary.getUnpackSaleCount())).append(")");
            stat.append("  ");
        } else if (summary.getSaleCount() != 0) {
            stat.append("数量: ").append(MoneyUtils.formatQuantity(summary.getSaleCount()));
            stat.append("  ");
        }
        // The weight is shown when either the plain or the unpack weight is non-zero, followed by
        // the configured weight unit.
        if (summary.getSaleWeight() != 0 || summary.getUnpackSaleWeight() != 0) {
            stat.append("重量: ").append(MoneyUtils.formatWeight(summary.getSaleWeight(), summary.getUnpackSaleWeight()))
                    .append(CommonUtils.getWeightUnit());
            stat.append("  ");
        }
        // 金额显示
        stat.append("金额: ").append(MoneyUtils.formatMoney(saleMoney, basketMoney, extraMoney));
        stat.append("  ");
        // The popup gets the line ending in ▼ and the bottom bar the line ending in ▲.
        if (shopCartPopup != null) {
            shopCartPopup.setStat(stat + "▼");
        }
        binding.countTv.setText(stat + "▲");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A null "VIP" extra is ignored; otherwise the store
        // label is cleared and saleDate follows the new customer.
        if (resultCode == 100) {
            Vip vip = (Vip) data.getSerializableExtra("VIP");
            if (vip == null) {
                return;
            }
            selectedVip = vip;
            binding.titleTv.setText(vip.getVipName());
            binding.firstImage.setVisibility(View.VISIBLE);
            binding.totalTv.setText("");
            binding.totalTv.setVisibility(View.GONE);
            saleAdapter.notifyDataSetChanged();
            saleDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
            DateGuard.isInsertDateBlocked(this, selectedVip.getLastBalanceClearTime());
            VoiceSpeaker.getInstance().speak("客户:" + selectedVip.getVipName());
        }
    }

    @Override
    public void showProductCount(long timerSeconds, int seconds) {

    }

    @Override
    public void resetCodeInput() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 event) {
        switch (event.status) {
            // The sync events reload products only while the cart is empty; with cart lines they
            // are ignored. The product type sync also resets the presenter first.
            case EVENT_SYNC_PRODUCT_TYPE:
                // 选择了商品
                if (selectedProducts.size() != 0) {
                    return;
                }
                presenter.reset();
                presenter.loadProducts(currentTypeId, true, searchKeyword);
                presenter.loadAllProducts();
                break;
            case EVENT_SYNC_PRODUCT:
                // 选择了商品
                if (selectedProducts.size() != 0) {
                    return;
                }
                presenter.loadProducts(currentTypeId, true, searchKeyword);
                presenter.loadAllProducts();
                break;
            case EVENT_SYNC_TENANT_CONFIG:
                // 选择了商品
                if (selectedProducts.size() != 0) {
                    return;
                }
                // Tenant settings are reloaded only when this screen is the top activity.
                if (!ActivityStack.isTopActivity(getClass())) {
                    return;
                }
                loadPermissions();
                break;
            case EVENT_HANDLE_PRODUCT:
                // Handles only products edited for this screen's SALE_AGAIN flow.
                if (event.code != BillOperation.SALE_AGAIN.ordinal()) {
                    return;
                }
                Product product = (Product) event.data;
                // A multi-mode product is added only when event.success is false. Any other
                // product is added only when no cart line has its exact id; an existing line is
                // left in place.
                if (NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
                    if (!event.success) {
                        selectedProducts.add(product);
                    }
                } else {
                    IndexedItem<Product> selectedItem = findSelectedIndex(product.getId(), false);
                    if (selectedItem == null) {
                        selectedProducts.add(product);
                    }
                }
                // Stock totals are kept by base id, the text before the first "-".
                String productId = product.getId();
                if (product.getId().contains("-")) {
                    productId = product.getId().split("-")[0];
                }
                Product stockProduct = stockProductMap.get(productId);
                // A new stock entry takes its inventory and unpack spec from the returned product.
                if (stockProduct == null) {
                    stockProduct = new Product();
                    stockProduct.setId(productId);
                    stockProduct.setInventoryCount(product.getInventoryCount());
                    stockProduct.setInventoryWeight(product.getInventoryWeight());
                    stockProduct.setUnpackInventory(product.getUnpackInventory());
                    stockProduct.setUnpackSpec(product.getUnpackSpec());
                }
                stockProductMap.put(productId, stockProduct);
                // Totals are rebuilt from every cart line of this base id rather than adjusted.
                // Example: plain package lines of 4 and 2 plus an unpack line with count 3 that
                // opened 1 package give a sale count of 6, an unpack count of 3 and 1 whole
                // package.
                double tempTotalUnpackWholeCount = 0;
                double tempTotalUnpackCount = 0;
                double tempTotalSaleCount = 0;
                double tempTotalSaleWeight = 0;
                for (Product selectedProduct : selectedProducts) {
                    if (!selectedProduct.getId().split("-")[0].equals(productId)) {
                        continue;
                    }
                    if (selectedProduct.isUnpackSale()) {
                        tempTotalUnpackCount = MoneyUtils.add(tempTotalUnpackCount, selectedProduct.getTempUnpackCount());
                        tempTotalUnpackWholeCount = MoneyUtils.add(tempTotalUnpackWholeCount, selectedProduct.getTempUnpackWholeCount());
                    } else if (PackagingType.of(selectedProduct.getSupplyMode()) == PackagingType.PACKAGE) {
                        tempTotalSaleCount = MoneyUtils.add(tempTotalSaleCount, selectedProduct.getTempSaleCount());
                    } else {
                        tempTotalSaleWeight = MoneyUtils.add(tempTotalSaleWeight, MoneyUtils.remainingAfter(selectedProduct.getTempSaleWeight(), selectedProduct.getPeelWeight(), selectedProduct.getPeelWeight2()));
                    }
                }
                // Only an unpack product brings a new open-package remainder; otherwise the stored
                // one stays.
                if (product.isUnpackSale()) {
                    stockProduct.setTempUnpackInventoryCount(product.getTempUnpackInventoryCount());
                }
                stockProduct.setTempTotalUnpackWholeCount(tempTotalUnpackWholeCount);
                stockProduct.setTempTotalUnpackCount(tempTotalUnpackCount);
                stockProduct.setTempTotalSaleCount(tempTotalSaleCount);
                stockProduct.setTempTotalSaleWeight(tempTotalSaleWeight);

                // The listed item, when shown, takes the same totals and is marked selected before
                // the whole list is redrawn.
                IndexedItem<Product> displayedProduct = findDisplayedProduct(product.getId());
                if (displayedProduct != null) {
                    Product displayedProduct0 = displayedProduct.getObj();
                    displayedProduct0.setTempTotalUnpackWholeCount(tempTotalUnpackWholeCount);
                    displayedProduct0.setTempTotalUnpackCount(tempTotalUnpackCount);
                    displayedProduct0.setTempUnpackInventoryCount(stockProduct.getTempUnpackInventoryCount());
                    displayedProduct0.setTempTotalSaleCount(tempTotalSaleCount);
                    displayedProduct0.setTempTotalSaleWeight(tempTotalSaleWeight);
                    displayedProduct0.setSel(true);
                }
                // Fills in the default customer if none is set, then recomputes the money totals.
                refreshSaleState();
                presenter.calculateStat(selectedProducts, productTypes);
                saleAdapter.notifyDataSetChanged();
                break;
            case EVENT_VIP_ADD_OR_EDIT:
            case EVENT_SEND_VIP_DATA:
                // 选择客户
                if (event.code != SelectRoute.SALE_AGAIN_TO_SELECT.ordinal()) {
                    return;
                }
                // Accepted only for the SALE_AGAIN_TO_SELECT route and a non-null customer. The
                // store label and the spoken text include the store when the customer has one.
                Vip newSelectedVip = (Vip) event.data;
                if (newSelectedVip == null) {
                    return;
                }
                selectedVip = newSelectedVip;
                binding.titleTv.setText(newSelectedVip.getVipName());
                binding.firstImage.setVisibility(View.VISIBLE);
                if (newSelectedVip.getVipStore() != null) {
                    binding.totalTv.setText(newSelectedVip.getVipStore().getVipStoreName());
                    binding.totalTv.setVisibility(View.VISIBLE);
                } else {
                    binding.totalTv.setText("");
                    binding.totalTv.setVisibility(View.GONE);
                }
                saleAdapter.notifyDataSetChanged();
                saleDate = NullSafe.dateToString(selectedVip.getLastBalanceClearTime());
                DateGuard.isInsertDateBlocked(this, selectedVip.getLastBalanceClearTime());

                String voiceText = "客户:" + selectedVip.getVipName();
                if (newSelectedVip.getVipStore() != null) {
                    voiceText += "," + newSelectedVip.getVipStore().getVipStoreName();
                }
                VoiceSpeaker.getInstance().speak(voiceText);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain with an empty cart reloads switches and products; with cart lines
        // nothing is reloaded, so restored data stays as it is.
        if (!hasFocus) {
            return;
        }
        // 选择了商品
        if (selectedProducts.size() != 0) {
            return;
        }
        // 加载商品
        loadPermissions();
        presenter.reset();
        presenter.loadProducts(currentTypeId, true, searchKeyword);
        presenter.loadAllProducts();
    }

    public void refreshSaleState() {
        // An empty cart clears the customer and reloads switches and products. A non-empty cart
        // with no customer shows defaultVip. A non-empty cart with a customer is left alone.
        if (selectedProducts.isEmpty()) {
            resetVipSelection();
            // 加载商品
            loadPermissions();
            presenter.reset();
            presenter.loadProducts(currentTypeId, true, searchKeyword);
            presenter.loadAllProducts();
        } else if (selectedVip == null) {
            // 选择默认客户
            selectedVip = defaultVip;
            binding.titleTv.setText(selectedVip.getVipName());
            binding.firstImage.setVisibility(View.GONE);
            binding.totalTv.setText("");
            binding.totalTv.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both category lists in the same order and keeps currentTypeId when it is still
     * listed, saving it as "lastProductType".
     */
    @Override
    public void setProductTypes(List<ProductType> types) {
        productTypeIds.clear();
        for (ProductType productType : types) {
            productTypeIds.add(productType.getId());
        }
        productTypes.clear();
        productTypes.addAll(types);
        // A missing id falls back to the first category at index 0, or to null when there are no
        // categories.
        int selectedIndex = productTypeIds.indexOf(currentTypeId);
        if (selectedIndex == -1) {
            currentTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
            selectedIndex = 0;
        }
        typeAdapter.setSelectedId(currentTypeId);
        typeAdapter.notifyDataSetChanged();
        // 跳转到具体位置
        binding.secondRecycler.smoothScrollToPosition(selectedIndex);
        ConfigPrefs.putValue("lastProductType", currentTypeId);
        // 没有分类时移除分类栏
        if (productTypes.isEmpty()) {
            // The app bar is removed when there are no categories.
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            View view = binding.coordinatorLayout.getChildAt(0);
            // It is put back at index 0 only when the first child is not already an AppBarLayout,
            // so it is never added twice.
            if (view != null && !(view instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Override
    public void handleBack() {
        // Back opens the leave dialog, which clears the stored entry day on confirm.
        showLeaveDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // EVENT_PRODUCT_CLEAR empties the cart and its totals the same way as the popup's clear.
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            stockProductMap.clear();
            selectedProducts.clear();
            refreshSaleState();
            presenter.calculateStat(selectedProducts, productTypes);
        }
    }

}
