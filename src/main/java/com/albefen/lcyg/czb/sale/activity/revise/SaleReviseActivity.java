/*
 * Lets the user revise a sale document that was already saved. initData rebuilds cart lines in
 * selectedProducts from the SaleRecord in the intent, and keeps one running total per base product
 * id in selectedTotals. It adds the document's sold quantities back to stock, so the revision can
 * resell them, and copies that stock into snapshotProducts. The presenter answers through
 * setProductTypes, showProducts, renderProducts and showSummary, which fill the type bar, the
 * product list and the totals text. Picking a product or cart line posts that Product as a sticky
 * EventBus event and opens a detail screen. That screen answers with an EVENT_HANDLE_PRODUCT
 * Result2, which merges the line and recomputes that product's totals. Submitting posts the cart
 * and the document as sticky events, then opens SaleReviseSubmitActivity with the money totals.
 */
package com.albefen.lcyg.czb.sale.activity.revise;

import android.content.DialogInterface;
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
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.enums.DocDetailTarget;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.SearchPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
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
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.out.SaleAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.ProductPriceDialogFragment;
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
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.SimpleCallback;

import com.albefen.lcyg.czb.sale.view.ProductListView;
import com.albefen.lcyg.czb.sale.view.SaleView;

import app.dao.TenantConfigDao;
import app.db2.ProductDao;
import app.vip.VipManager;
import config.AppConfig;
import recycler.RecyclerViewHelper;

/**
 * Screen for the sale being revised. It also acts as the SaleView and ProductListView that the
 * presenters call back into, so the presenters write their results into this class's lists and
 * maps.
 */
public class SaleReviseActivity extends BaseActivity<ActivitySaleReviseBinding> implements SaleView, ProductListView {

    /**
     * Describes the execution of onViewClicked(View). It is built once in ajc$preClinit and
     * passed, with each click, to NoFastClickAspect.
     */
    private static JoinPoint.StaticPart joinPointStaticPart;

    // 默认客户
    private Vip defaultVip;
    // 跳过模式
    private int skipMode;

    // 是否允许负库存销售
    private boolean allowNegativeInventory;
    // 是否提示负库存
    private boolean negativePrompt;
    // 是否允许购物篮
    private boolean allowBasket;
    // 是否允许去皮
    private boolean allowPeel;
    // 是否允许加工费
    private boolean allowExtra;
    // 是否开启拆包模式
    private boolean allowUnpack;

    // 总金额
    private double saleMoney;
    // 购物篮总金额
    private double basketTotalMoney;
    // 加工费总金额
    private double extraMoney;

    /**
     * Created in initData with this activity as both of its views. It performs every product, type
     * and summary load on this screen.
     */
    private SaleSummaryPresenter presenter;
    /**
     * Holds the same types in the same order as productTypeIds. The adapter and click handler
     * index into this list by position.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Ids only, so setProductTypes can find the current type with indexOf. An id that is not in
     * the list gives -1, which falls back to the first type.
     */
    private final List<String> productTypeIds = new ArrayList<>();
    /**
     * Starts as the "lastProductType" preference, is replaced in initProductTypeAdapter, and is
     * validated and written back to preferences in setProductTypes. It is null when no types
     * exist.
     */
    private String currentProductTypeId;
    /**
     * Backing list of SaleAdapter. renderProducts replaces its contents in place, so the adapter
     * keeps the same list reference.
     */
    private final List<Product> displayedProducts = new ArrayList<>();
    /**
     * The cart. The same list is handed to SaleShopCartPopup, so adapter.remove in the popup and
     * the additions here act on one list. Unpack lines carry AppConfig.UNPACK_SUFFIX on their id.
     * Elsewhere the base id is taken as the text before the first "-".
     */
    private final List<Product> selectedProducts = new ArrayList<>();

    // 搜索关键词
    private String searchKeyword;
    // 当前商品资料，用于判断商品是否停用、是否改变销售模式和重量
    private final Map<String, Product> originalProducts = new HashMap<>();
    // 商品累计资料
    private final Map<String, Product> selectedTotals = new HashMap<>();
    // 商品库存快照，刷新列表时恢复库存数据
    private final Map<String, Product> snapshotProducts = new HashMap<>();

    /**
     * Set to the document's VIP in initData. refreshSaleData falls back to defaultVip only if it
     * is null. It is passed as the "VIP" extra to every detail and submit screen.
     */
    private Vip vipSelected;
    /**
     * The document being revised, read from the "SALE" intent extra. It is posted unchanged with
     * EVENT_SALE_DOC_REVISE on submit, and its dgId blocks unpack sales.
     */
    private SaleRecord saleDoc;
    private ProductPriceDialogFragment productPriceDialog;
    /**
     * Created in initShopCartPopup. It is null until then, which is why the click handler and
     * showSummary check for null.
     */
    private SaleShopCartPopup shopCartPopup;
    private SaleAdapter saleAdapter;
    private CommonProductTypeAdapter productTypeAdapter;

    // 切换分类后列表滚动到顶部
    private boolean scrollToTop = false;

    /**
     * Builds the static join point for onViewClicked(View) through the AspectJ runtime Factory. It
     * runs from the static initializer at class load, before any click can happen.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SaleReviseActivity.java", SaleReviseActivity.class);
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onViewClicked", "com.albefen.lcyg.czb.sale.activity.revise.SaleReviseActivity", "android.view.View", "view", "", "void"), 880);
    }

    /**
     * Click body that NoFastClickAspect runs around. A bottom_layout click goes straight to the
     * cart popup. A submit_btn click first requires a non-empty cart and a saleMoney between 0 and
     * 9999999.99, and shows a toast otherwise. Any other id returns at once. Even submit only
     * opens the popup; the real hand-off happens in the popup's onSubmit.
     */
    static final void onViewClicked_aroundBody0(SaleReviseActivity saleReviseActivity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id != R.id.bottom_layout) {
            if (id == R.id.submit_btn) {
                if (saleReviseActivity.selectedProducts.size() == 0) {
                    saleReviseActivity.showToast("请选择商品");
                    return;
                } else if (saleReviseActivity.saleMoney < 0.0d) {
                    saleReviseActivity.showToast("金额不能小于0");
                    return;
                } else if (saleReviseActivity.saleMoney > 9999999.99d) {
                    saleReviseActivity.showToast("数值过大，请分步操作！");
                    return;
                }
            } else {
                return;
            }
        }
        // Opens the popup only when it has been built and is not already showing, so repeated taps
        // do not call show() again.
        BasePopupView popupView = saleReviseActivity.shopCartPopup;
        if (popupView == null) {
            return;
        }
        if (!popupView.isShow()) {
            saleReviseActivity.shopCartPopup.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_revise;
    }

    /**
     * Sets up the revision in a fixed order: guard the intent data, read settings, start the
     * loads, rebuild the cart from the document, then fold the document's quantities into the
     * totals and stock. The closing loads depend on selectedTotals and snapshotProducts being
     * filled first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for the EventBus subscribers below. onDestroy unregisters.
        EventBus.getDefault().register(this);
        this.presenter = new SaleSummaryPresenter(this, this);
        // Defaults to SALE_DOC_TO_DETAIL's ordinal when the caller passes no "SKIP_MODE". The
        // value is only passed on to the submit screen.
        this.skipMode = getIntent().getIntExtra("SKIP_MODE", DocDetailTarget.SALE_DOC_TO_DETAIL.ordinal());
        this.saleDoc = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // Without a document there is nothing to revise, so the screen closes before any loading
        // starts.
        if (this.saleDoc == null) {
            CommonUtils.finishActivity(this);
            return;
        }
        Vip docVip = VipManager.getInstance().findById(this.saleDoc.getVipId());
        // The document's VIP must still exist locally. If not, the screen closes instead of
        // editing with no customer.
        if (docVip == null) {
            CommonUtils.finishActivity(this);
            return;
        }
        this.currentProductTypeId = ConfigPrefs.getString("lastProductType");
        // Each setting is "1" or "0". A missing key takes the default given here, so negative
        // prompts default on and the other switches default off. loadSaleConfig reads these again
        // and also reads ALLOW_UNPACK.
        this.allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        this.negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        this.allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        this.allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        this.allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        this.defaultVip = VipManager.getInstance().getDefaultVip();
        // Only used below to load this VIP's monthly buying counts, which come back through
        // showVip.
        VipMonthPresenter vipMonthPresenter = new VipMonthPresenter(this, this);
        loadSaleConfig();
        this.presenter.loadProductTypes();
        this.presenter.loadProducts(this.currentProductTypeId, true, this.searchKeyword);
        this.presenter.loadSaleData();
        this.vipSelected = docVip;
        this.binding.selectTv.setText(docVip.getVipName());
        if (!TextUtils.isEmpty(this.saleDoc.getVipStoreName())) {
            this.binding.vipStoreTv.setText(this.saleDoc.getVipStoreName());
            this.binding.vipStoreTv.setVisibility(View.VISIBLE);
        }
        // Buying counts are requested for every customer except the one with code "0000".
        if (!Objects.equals(this.vipSelected.getVipCode(), "0000")) {
            vipMonthPresenter.loadVipMonth(this.vipSelected.getId());
        }
        // These two carry the leftover loose stock from one detail line to the next while
        // consecutive lines share a product id. A line with a different id starts again from that
        // product's stored loose stock.
        String lastProductId = null;
        Double unpackInventoryCount = null;
        for (SaleDetail saleDetail : this.saleDoc.getProductList()) {
            // Whole packages that this line had to open. It stays 0 for non-unpack lines and for
            // unpack lines covered by loose stock.
            double wholeCount = 0.0d;
            if (lastProductId != null && !lastProductId.equals(saleDetail.getProductId())) {
                unpackInventoryCount = null;
            }
            // Each detail becomes a cart Product marked enabled, selected and reviseData.
            // copyFields copies matching fields first, and the explicit setters then map the
            // detail's differently named fields.
            Product product = new Product();
            BeanCopyUtils.copyFields(product, saleDetail);
            product.setId(saleDetail.getProductId());
            product.setProductName(saleDetail.getProductName());
            product.setProductCode(saleDetail.getProductCode());
            product.setSaleMode(saleDetail.getSaleMode());
            product.setUnpackSale(saleDetail.getUnpackFlag());
            product.setUnpackSpec(saleDetail.getProductUnpackSpec());
            product.setPackageWeight(saleDetail.getPackageWeight());
            product.setEnableFlag(true);
            product.setReviseData(true);
            product.setSel(true);
            // Stock, prices, basket, peel and warning settings come from the product data in
            // originalProducts. They are copied only if showProducts has already stored that id;
            // otherwise these fields keep what copyFields gave.
            Product originalProduct = this.originalProducts.get(saleDetail.getProductId());
            if (originalProduct != null) {
                product.setProductTypeId(originalProduct.getProductTypeId());
                product.setInventoryWeight(originalProduct.getInventoryWeight());
                product.setInventoryCount(originalProduct.getInventoryCount());
                product.setUnpackInventory(originalProduct.getUnpackInventory());
                product.setPackagePrice(originalProduct.getPackagePrice());
                product.setWeightPrice(originalProduct.getWeightPrice());
                product.setSupplyMode(originalProduct.getSupplyMode());
                product.setBasketTypeId(originalProduct.getBasketTypeId());
                product.setUnitBasketPrice(originalProduct.getUnitBasketPrice());
                product.setExtraPrice(originalProduct.getExtraPrice());
                product.setUnitPeelWeight(originalProduct.getUnitPeelWeight());
                product.setShowInventoryWarning(originalProduct.getShowInventoryWarning());
                product.setShowInventoryFloatWarning(originalProduct.getShowInventoryFloatWarning());
                product.setMaxInventoryCount(originalProduct.getMaxInventoryCount());
                product.setMinInventoryCount(originalProduct.getMinInventoryCount());
            }
            // Unpack line. The id gets the unpack suffix, so it is a different cart key from a
            // whole-package line of the same product. Weight mode prices by weight: 2.5 at 4.0
            // gives 10.0. Count mode prices by count and derives a weight: count 5, spec 10 and
            // package weight 20 give 5 / 10 * 20 = 10.
            if (NullSafe.booleanOrDefault(saleDetail.getUnpackFlag(), false)) {
                product.setId(product.getId() + AppConfig.UNPACK_SUFFIX);
                product.setTempUnpackCount(saleDetail.getUnpackCount());
                product.setTempUnpackWeight(saleDetail.getUnpackWeight());
                product.setTempSalePrice(saleDetail.getProductPrice());
                product.setUnpackMode(saleDetail.getUnpackMode());
                product.setUnpackSale(true);
                this.selectedProducts.add(product);
                SaleUnitType unpackMode = SaleUnitType.of(saleDetail.getUnpackMode());
                if (unpackMode == SaleUnitType.WEIGHT) {
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackWeight(), product.getTempSalePrice()));
                } else {
                    product.setTempUnpackWeight(MoneyUtils.round(((product.getTempUnpackCount() / product.getUnpackSpec()) * product.getPackageWeight())));
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackCount(), product.getTempSalePrice()));
                }
                // The first unpack line of a product run starts from the product's stored loose
                // stock, or 0 when null. Later lines in the same run start from the leftover
                // carried out of the line before.
                double unpackInventory;
                if (unpackInventoryCount == null) {
                    unpackInventory = NullSafe.doubleOrZero(product.getUnpackInventory());
                } else {
                    unpackInventory = NullSafe.doubleOrZero(unpackInventoryCount);
                }
                // The amount this line takes from loose stock. Count mode uses the unpack count
                // and weight mode the unpack weight. Any other mode takes nothing.
                double unpackAmount;
                if (unpackMode == SaleUnitType.PACKAGE) {
                    unpackAmount = saleDetail.getUnpackCount();
                } else if (unpackMode == SaleUnitType.WEIGHT) {
                    unpackAmount = saleDetail.getUnpackWeight();
                } else {
                    unpackAmount = 0.0d;
                }
                double unpackSpec = product.getUnpackSpec();
                Double previousUnpack = unpackMode == SaleUnitType.WEIGHT ? product.getTempUnpackWeight() : product.getTempUnpackCount();
                if (previousUnpack != null) {
                    // The loose count (the weight in weight mode) from this line is first added
                    // back to the loose stock and reduced modulo the spec, which undoes this
                    // line's own earlier deduction.
                    // Example: spec 10, loose stock 3, line count 4 gives (4 + 3) % 10 = 7.
                    unpackInventory = MoneyUtils.add(previousUnpack, unpackInventory) % unpackSpec;
                }
                // When the amount exceeds loose stock, whole packages are opened and what is left
                // of the last one becomes loose stock. For amount 7, loose 3 and spec 5, this
                // gives ceil(4 / 5) = 1 package, a remainder of 4 and a leftover of 5 - 4 = 1. An
                // exact multiple leaves 0. Otherwise the amount simply comes out of loose stock.
                if (unpackAmount > unpackInventory) {
                    wholeCount = Math.ceil(MoneyUtils.subtract(unpackAmount, unpackInventory) / unpackSpec);
                    double remainder = MoneyUtils.subtract(unpackAmount, unpackInventory) % unpackSpec;
                    if (remainder == 0.0d) {
                        unpackInventoryCount = 0.0d;
                    } else {
                        unpackInventoryCount = MoneyUtils.subtract(unpackSpec, remainder);
                    }
                } else {
                    unpackInventoryCount = MoneyUtils.subtract(unpackInventory, unpackAmount);
                }
                // Stored on the line so the cart and unpack screens can show the packages opened
                // and the loose stock left.
                product.setTempUnpackWholeCount(wholeCount);
                product.setTempUnpackInventoryCount(unpackInventoryCount);
            } else {
                // Lines whose sale mode maps to ShipType.NONE are dropped from the cart. continue
                // also skips their totals and leaves lastProductId unchanged.
                if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                    continue;
                }
                product.setTempSaleCount(saleDetail.getProductCount());
                // Weight sales keep gross weight in tempSaleWeight, which is net weight plus both
                // peel weights, and price only the net weight. Net 10, peel 1 and peel2 0.5 store
                // 11.5, and the total is 10 * price. Peel weight 1 is peelCount * unitPeelWeight,
                // for example 2 * 0.5.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    product.setEnablePeel(saleDetail.getPeelFlag());
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                        product.setPeelCount(saleDetail.getPeelCount());
                        product.setUnitPeelWeight(saleDetail.getUnitPeelWeight());
                        product.setPeelWeight(MoneyUtils.multiply(saleDetail.getPeelCount(), saleDetail.getUnitPeelWeight()));
                    }
                    product.setEnablePeel2(saleDetail.getPeelFlag2());
                    if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        product.setPeelWeight2(saleDetail.getPeelWeight2());
                    }
                    product.setTempSalePrice(saleDetail.getProductPrice());
                    product.setTempTotalPrice(MoneyUtils.multiply(saleDetail.getProductWeight(), saleDetail.getProductPrice()));
                    product.setTempSaleWeight(MoneyUtils.addAll(saleDetail.getProductWeight(), saleDetail.getPeelWeight(), saleDetail.getPeelWeight2()));
                } else if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                    product.setTempSalePrice(saleDetail.getProductPrice());
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempSaleCount(), product.getTempSalePrice()));
                    product.setTempSaleWeight(saleDetail.getProductWeight());
                }
                // Basket and extra-charge data are restored only when the detail's flag is set.
                // Their money is count * unit price, for example 4 baskets at 2.0 give 8.0.
                product.setEnableBasket(saleDetail.getBasketFlag());
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    product.setBasketTypeId(saleDetail.getBasketTypeId());
                    product.setBasketTypeName(saleDetail.getBasketTypeName());
                    product.setBasketCount(saleDetail.getBasketCount());
                    product.setUnitBasketPrice(saleDetail.getUnitBasketPrice());
                    product.setBasketMoney(MoneyUtils.multiply(saleDetail.getBasketCount(), saleDetail.getUnitBasketPrice()));
                }
                product.setEnableExtra(saleDetail.getExtraFlag());
                if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                    product.setExtraCount(saleDetail.getExtraCount());
                    product.setExtraPrice(saleDetail.getExtraPrice());
                    product.setExtraMoney(MoneyUtils.multiply(saleDetail.getExtraCount(), saleDetail.getExtraPrice()));
                }
                this.selectedProducts.add(product);
            }
            // One total per base id, created from the first line's stock fields and then shared by
            // every line of that product. Unpack lines add their count, package-supply lines their
            // count, and weight-supply lines their net weight (gross minus both peels).
            Product totalProduct = this.selectedTotals.get(saleDetail.getProductId());
            if (totalProduct == null) {
                Product newTotal = new Product();
                newTotal.setId(saleDetail.getProductId());
                newTotal.setSupplyMode(product.getSupplyMode());
                newTotal.setInventoryCount(product.getInventoryCount());
                newTotal.setInventoryWeight(product.getInventoryWeight());
                newTotal.setUnpackInventory(product.getUnpackInventory());
                newTotal.setUnpackSpec(product.getUnpackSpec());
                totalProduct = newTotal;
            }
            this.selectedTotals.put(saleDetail.getProductId(), totalProduct);
            if (product.isUnpackSale()) {
                totalProduct.setTempTotalUnpackCount(MoneyUtils.add(totalProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
            } else if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                totalProduct.setTempTotalSaleCount(MoneyUtils.add(totalProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
            } else {
                totalProduct.setTempTotalSaleWeight(MoneyUtils.add(totalProduct.getTempTotalSaleWeight(), MoneyUtils.subtractAll(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
            }
            // Overwritten for each line, so the total ends up with the leftover loose stock of the
            // product's last processed line, or null for whole-package lines.
            totalProduct.setTempUnpackInventoryCount(unpackInventoryCount);
            lastProductId = saleDetail.getProductId();
        }
        // Puts unpacked units back into loose stock and turns full specs back into whole packages.
        // With 7 units sold loose, loose stock 5 and spec 10, the sum is 12 and the remainder 2.
        // That gives ceil((12 - 2) / 10) = 1 whole package and leaves loose stock at 2. Totals
        // with no unpack count or no spec are skipped, which also avoids dividing by zero.
        for (Product total : this.selectedTotals.values()) {
            if (NullSafe.doubleOrZero(total.getTempTotalUnpackCount()) != 0.0d && NullSafe.doubleOrZero(total.getUnpackSpec()) != 0.0d) {
                double unpackSpec = NullSafe.doubleOrZero(total.getUnpackSpec());
                double unpackSum = MoneyUtils.add(total.getTempTotalUnpackCount(), total.getUnpackInventory());
                double remainder = unpackSum % unpackSpec;
                total.setTempTotalUnpackWholeCount(Double.valueOf(unpackSum > remainder ? Math.ceil(MoneyUtils.subtract(Double.valueOf(unpackSum), Double.valueOf(remainder)) / unpackSpec) : 0.0d));
                total.setUnpackInventory(Double.valueOf(remainder));
            }
        }
        // 修改单据时把原单据已售数量加回库存
        for (Product total : this.selectedTotals.values()) {
            // Package stock gets back both the whole packages sold and the packages rebuilt from
            // loose units: 20 + 3 + 1 = 24. Weight stock gets back the net weight sold, so 50.0
            // plus 11.5 gives 61.5.
            if (PackagingType.of(total.getSupplyMode()) == PackagingType.PACKAGE) {
                total.setInventoryCount(MoneyUtils.addAll(total.getInventoryCount(), total.getTempTotalSaleCount(), total.getTempTotalUnpackWholeCount()));
            } else {
                total.setInventoryWeight(MoneyUtils.add(total.getInventoryWeight(), total.getTempTotalSaleWeight()));
            }
        }
        // The snapshot holds stock after the document's sales are added back. renderProducts
        // reapplies it whenever the list is reloaded from storage.
        this.snapshotProducts.clear();
        for (Product total : this.selectedTotals.values()) {
            Product snapshot = BeanCopyUtils.copyFields(new Product(), total);
            this.snapshotProducts.put(total.getId(), snapshot);
        }
        // Reloads the list now that totals and snapshots exist, so renderProducts can stamp them
        // onto each row. calculateSummary then reaches showSummary and fills in the money fields
        // that submit checks.
        this.presenter.loadProducts(this.currentProductTypeId, this.selectedProducts.isEmpty(), this.searchKeyword);
        refreshSaleData();
        this.presenter.calculateSummary(this.selectedProducts, this.productTypes);
    }

    /**
     * Connects the toolbar, the type bar and the product list, and creates the two adapters and
     * the cart popup. The later methods assume saleAdapter and productTypeAdapter exist.
     */
    @Override
    protected void init() {
        // Leaving asks for confirmation first, because finishing drops every unsaved change to the
        // document.
        this.binding.toolbar.setBackClick(false, view -> {
            new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据").positiveText("确定").onPositive((materialDialog, dialogAction) -> finish()).negativeText("取消").build().show();
        });
        this.binding.toolbar.setTitleImageClick(view -> {
            // The title icon toggles. With a keyword active, a tap clears the search, reloads
            // unfiltered and restores the search icon. Otherwise it opens the search popup.
            if (!TextUtils.isEmpty(this.searchKeyword)) {
                this.searchKeyword = null;
                this.presenter.loadProducts(this.currentProductTypeId, this.selectedProducts.isEmpty(), this.searchKeyword);
                this.binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                this.binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, this.searchKeyword, keyword -> {
                // An empty search is ignored and the current list stays. A non-empty one filters
                // the list and switches the icon to its clear state.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                this.searchKeyword = keyword;
                this.presenter.loadProducts(this.currentProductTypeId, this.selectedProducts.isEmpty(), keyword);
                this.binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                this.binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });
        this.binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // When scrolling stops, the left and right drag hints show only where items remain off
        // screen. The left hint hides once item 0 is fully visible, and the right hint hides once
        // the last item is.
        this.binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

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
                    int lastIndex = layoutManager.getItemCount() - 1;
                    if (firstVisiblePosition == 0) {
                        binding.dragLeftTv.setVisibility(View.GONE);
                    } else {
                        binding.dragLeftTv.setVisibility(View.VISIBLE);
                    }
                    if (lastVisiblePosition == lastIndex) {
                        binding.dragRightTv.setVisibility(View.GONE);
                    } else {
                        binding.dragRightTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        this.binding.contentLayout.setVisibility(View.GONE); // the return revision's product panel
        this.binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapters and popup are created after the layout managers are set, because each binds
        // to its RecyclerView or to selectedProducts right away.
        RecyclerViewHelper.setup(this.binding.productRecyclerView);
        initProductTypeAdapter();
        initSaleAdapter();
        initShopCartPopup();
    }

    /**
     * Refreshes shared config, then reads the sale settings again. The adapter receives
     * allowUnpack and showInventory only if it exists; otherwise just the fields change, and
     * initSaleAdapter does not copy them later.
     */
    private void loadSaleConfig() {
        CommonUtils.prepareConfig();
        this.allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        this.negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        this.allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        this.allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        this.allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        this.allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        // A local copy lets the null check and the calls use the same reference.
        SaleAdapter saleAdapter = this.saleAdapter;
        if (saleAdapter != null) {
            saleAdapter.setAllowUnpack(this.allowUnpack);
            this.saleAdapter.setShowInventory(showInventory);
            this.saleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the product list to displayedProducts and routes taps by child view. Tapping the main
     * row starts an unpack sale when unpack is allowed and the product enables it, and a whole
     * sale otherwise. layout1 always starts a whole sale. The image only shows an error, and other
     * views do nothing.
     */
    private void initSaleAdapter() {
        this.saleAdapter = new SaleAdapter(this, this.displayedProducts);
        this.saleAdapter.bindToRecyclerView(this.binding.productRecyclerView);
        this.saleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps read from displayedProducts, so the position refers to the list currently
            // shown, which may be filtered by type or keyword.
            Product product = (Product) this.displayedProducts.get(position);
            int id = view.getId();
            if (id == R.id.layout) {
                if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                    return;
                } else if (this.allowUnpack && NullSafe.booleanOrDefault(product.getEnableUnpack(), false)) {
                    // A document with a dgId cannot get unpack lines during revision, so the error
                    // is shown and nothing is added.
                    if (!TextUtils.isEmpty(this.saleDoc.getDgId())) {
                        showError("导购销售单据修改不能拆包操作");
                        return;
                    } else {
                        addUnpackProductToCart(product);
                        return;
                    }
                } else {
                    addProductToCart(product);
                    return;
                }
            }
            if (id != R.id.layout1) {
                if (id != R.id.product_img_iv) {
                    return;
                }
                onError2("请先完成当前交易");
            } else {
                if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                    return;
                }
                addProductToCart(product);
            }
        });
    }

    private void initProductTypeAdapter() {
        // Overwrites the type read from preferences with the first known type, or null while no
        // types have loaded yet. setProductTypes picks it again later.
        this.currentProductTypeId = this.productTypeIds.isEmpty() ? null : this.productTypeIds.get(0);
        this.productTypeAdapter = new CommonProductTypeAdapter(this, this.productTypes, this.currentProductTypeId);
        this.productTypeAdapter.bindToRecyclerView(this.binding.productTypeRecyclerView);
        // Tapping the type that is already selected does nothing, so the list is not reloaded for
        // no change.
        this.productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProductType productType = this.productTypes.get(position);
            if (TextUtils.equals(this.currentProductTypeId, productType.getId())) {
                return;
            }
            this.binding.productTypeRecyclerView.smoothScrollToPosition(position);
            // Makes the next product load scroll the list back to the top. renderProducts clears
            // the flag.
            this.scrollToTop = true;
            this.currentProductTypeId = productType.getId();
            this.productTypeAdapter.setSelectedId(this.currentProductTypeId);
            this.productTypeAdapter.notifyDataSetChanged();
            // The second argument is true only while the cart is empty. The same rule is used at
            // every other loadProducts call.
            this.presenter.loadProducts(this.currentProductTypeId, this.selectedProducts.size() == 0, this.searchKeyword);
        });
    }

    /**
     * The popup edits selectedProducts directly. Its listener handles submit, line deletion, line
     * edits and clearing. onShow refreshes the popup so it reflects the current cart.
     */
    private void initShopCartPopup() {
        this.shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
            @Override
            public void onShow(BasePopupView basePopupView) {
                super.onShow(basePopupView);
                SaleReviseActivity.this.shopCartPopup.refresh();
            }
        }).asCustom(new SaleShopCartPopup(this, this.selectedProducts, BillOperation.SALE_REVISE).setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {
            // The same guards as the submit button. When they pass, the cart and the document are
            // posted as sticky events before the submit screen starts, so that screen can read
            // them when it opens.
            @Override
            public void onSubmit() {
                if (SaleReviseActivity.this.selectedProducts.size() == 0) {
                    SaleReviseActivity.this.showToast("请选择商品");
                } else if (SaleReviseActivity.this.saleMoney < 0.0d) {
                    SaleReviseActivity.this.showToast("金额不能小于0");
                } else if (SaleReviseActivity.this.saleMoney > 9999999.99d) {
                    SaleReviseActivity.this.showToast("数值过大，请分步操作！");
                } else {
                    EventBus.getDefault().postSticky(SaleReviseActivity.this.selectedProducts);
                    EventBus.getDefault().postSticky(new Result2(EventType.EVENT_SALE_DOC_REVISE, SaleReviseActivity.this.saleDoc));
                    ActivityNavigator.startActivityWithExtras(SaleReviseActivity.this, SaleReviseSubmitActivity.class, new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY", "SKIP_MODE"}, new Object[]{SaleReviseActivity.this.vipSelected, SaleReviseActivity.this.saleMoney, SaleReviseActivity.this.basketTotalMoney, SaleReviseActivity.this.extraMoney, SaleReviseActivity.this.skipMode}, false);
                }
            }

            // A product_del_iv tap removes one line and takes its quantity out of the product's
            // total. The product's display row is then updated or reset. Extra and basket
            // deletions change only money, so those just recompute the summary.
            @Override
            public void onItemDelete(View view, BaseQuickAdapter adapter, int position) {
                if (SaleReviseActivity.this.selectedProducts.isEmpty()) {
                    return;
                }
                // Read before adapter.remove, because the removed line's counts and weights are
                // needed afterwards to reduce the total.
                Product product = (Product) SaleReviseActivity.this.selectedProducts.get(position);
                if (view.getId() == R.id.product_del_iv) {
                    // Removes the line through the popup's adapter. refreshSaleData and
                    // calculateSummary then work from the shortened cart.
                    adapter.remove(position);
                    SaleReviseActivity.this.refreshSaleData();
                    SaleReviseActivity.this.presenter.calculateSummary(SaleReviseActivity.this.selectedProducts, SaleReviseActivity.this.productTypes);
                    // Removes any unpack suffix, so both kinds of line find the same
                    // selectedTotals entry.
                    String id = product.getId().contains("-") ? product.getId().split("-")[0] : product.getId();
                    Product totalProduct = (Product) SaleReviseActivity.this.selectedTotals.get(id);
                    if (totalProduct != null) {
                        if (product.isUnpackSale()) {
                            // Recomputes leftover loose stock from the reduced unpack count. For
                            // total 12, loose 5 and spec 10, this gives ceil(7 / 10) = 1 package
                            // and a remainder of 7, so 10 - 7 = 3 is left. A total at or below
                            // loose stock just subtracts.
                            totalProduct.setTempTotalUnpackCount(MoneyUtils.subtract(totalProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
                            double totalUnpackCount = totalProduct.getTempTotalUnpackCount().doubleValue();
                            double unpackInventory = NullSafe.doubleOrZero(totalProduct.getUnpackInventory());
                            double unpackSpec = NullSafe.doubleOrZero(totalProduct.getUnpackSpec());
                            double wholeCount = 0.0d;
                            if (totalUnpackCount > unpackInventory) {
                                wholeCount = Math.ceil(MoneyUtils.subtract(totalUnpackCount, unpackInventory) / unpackSpec);
                                double remainder = MoneyUtils.subtract(totalUnpackCount, unpackInventory) % unpackSpec;
                                if (remainder != 0.0d) {
                                    unpackInventory = MoneyUtils.subtract(unpackSpec, remainder);
                                } else {
                                    unpackInventory = 0.0d;
                                }
                            } else {
                                unpackInventory = MoneyUtils.subtract(unpackInventory, totalUnpackCount);
                            }
                            totalProduct.setTempTotalUnpackWholeCount(Double.valueOf(wholeCount));
                            totalProduct.setTempUnpackInventoryCount(Double.valueOf(unpackInventory));
                        } else {
                            // Whole-package lines reduce both the count and the net weight. The
                            // reduction that does not apply to the line's supply mode subtracts a
                            // null or zero value.
                            totalProduct.setTempTotalSaleCount(MoneyUtils.subtract(totalProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
                            totalProduct.setTempTotalSaleWeight(MoneyUtils.subtract(totalProduct.getTempTotalSaleWeight(), MoneyUtils.subtractAll(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                        }
                    }
                    // Counts the lines still in the cart whose base id is this base id.
                    // Whole-package and unpack lines are counted separately.
                    int saleCount = 0;
                    int unpackCount = 0;
                    for (Product selected : SaleReviseActivity.this.selectedProducts) {
                        if (selected.getId().split("-")[0].equals(id)) {
                            if (selected.isUnpackSale()) {
                                unpackCount++;
                            } else {
                                saleCount++;
                            }
                        }
                    }
                    IndexedItem<Product> displayedItem = SaleReviseActivity.this.findDisplayedIndex(product.getId());
                    // No line of this product remains, so its total is dropped. A visible row is
                    // also cleared: selection, temp quantities and the unpack state are reset, and
                    // both inventory warnings are switched on.
                    if (saleCount < 1 && unpackCount < 1) {
                        SaleReviseActivity.this.selectedTotals.remove(id);
                        if (displayedItem != null) {
                            Product displayed = displayedItem.getObj();
                            displayed.setShowInventoryFloatWarning(true);
                            displayed.setShowInventoryWarning(true);
                            displayed.setTempSaleCount(null);
                            displayed.setTempSaleWeight(null);
                            displayed.setTempSalePrice(null);
                            displayed.setTempTotalPrice(null);
                            displayed.setSel(false);
                            displayed.setUnpackSale(false);
                            displayed.setTempUnpackCount(null);
                            displayed.setTempUnpackWeight(null);
                            displayed.setTempUnpackWholeCount(null);
                            displayed.setTempTotalSaleCount(null);
                            displayed.setTempTotalSaleWeight(null);
                            displayed.setTempTotalUnpackCount(null);
                            displayed.setTempTotalUnpackWholeCount(null);
                            displayed.setTempUnpackInventoryCount(null);
                            SaleReviseActivity.this.saleAdapter.notifyItemChanged(displayedItem.getIndex());
                            return;
                        }
                        return;
                    }
                    // Lines of the product remain, so the visible row takes the recomputed totals
                    // and is redrawn. An off-screen product needs no update.
                    if (displayedItem != null) {
                        Product displayed = displayedItem.getObj();
                        if (totalProduct != null) {
                            displayed.setTempTotalSaleCount(totalProduct.getTempTotalSaleCount());
                            displayed.setTempTotalSaleWeight(totalProduct.getTempTotalSaleWeight());
                            displayed.setTempTotalUnpackCount(totalProduct.getTempTotalUnpackCount());
                            displayed.setTempTotalUnpackWholeCount(totalProduct.getTempTotalUnpackWholeCount());
                            displayed.setTempUnpackInventoryCount(totalProduct.getTempUnpackInventoryCount());
                        }
                        SaleReviseActivity.this.saleAdapter.notifyItemChanged(displayedItem.getIndex());
                        return;
                    }
                    return;
                }
                if (view.getId() == R.id.extra_del_iv) {
                    SaleReviseActivity.this.presenter.calculateSummary(SaleReviseActivity.this.selectedProducts, SaleReviseActivity.this.productTypes);
                } else if (view.getId() == R.id.basket_del_iv) {
                    SaleReviseActivity.this.presenter.calculateSummary(SaleReviseActivity.this.selectedProducts, SaleReviseActivity.this.productTypes);
                }
            }

            // Reopens an existing cart line. It first copies the product's shared totals onto the
            // line. Lines from the document are then checked against current product data. A line
            // with no current data, a disabled product, a sale-mode change or a package-weight
            // change stops with an error or no action. So does negative stock when it is not
            // allowed.
            @Override
            public void onItemClick(Product product) {
                String id = product.getId().contains("-") ? product.getId().split("-")[0] : product.getId();
                Product totalProduct = (Product) SaleReviseActivity.this.selectedTotals.get(id);
                if (totalProduct != null) {
                    product.setInventoryCount(totalProduct.getInventoryCount());
                    product.setInventoryWeight(totalProduct.getInventoryWeight());
                    product.setUnpackInventory(totalProduct.getUnpackInventory());
                    product.setTempTotalSaleCount(totalProduct.getTempTotalSaleCount());
                    product.setTempTotalSaleWeight(totalProduct.getTempTotalSaleWeight());
                    product.setTempTotalUnpackCount(totalProduct.getTempTotalUnpackCount());
                    product.setTempTotalUnpackWholeCount(totalProduct.getTempTotalUnpackWholeCount());
                    product.setTempUnpackInventoryCount(totalProduct.getTempUnpackInventoryCount());
                }
                if (product.isReviseData()) {
                    Product originalProduct = (Product) SaleReviseActivity.this.originalProducts.get(id);
                    if (originalProduct == null) {
                        return;
                    }
                    if (!Objects.equals(product.getEnableFlag(), originalProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(originalProduct.getEnableFlag(), true)) {
                        SaleReviseActivity.this.showError("该商品已禁用");
                        return;
                    }
                    // Stock left after this cart. Weight supply uses stock weight minus net weight
                    // sold. Package supply uses stock count minus packages sold minus packages
                    // opened for unpacking: 10 - 8 - 1 = 1. Here only a result below 0 is blocked.
                    double remainingInventory = PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT ? MoneyUtils.subtract(product.getInventoryWeight(), product.getTempTotalSaleWeight()) : MoneyUtils.subtractAll(product.getInventoryCount(), product.getTempTotalSaleCount(), product.getTempTotalUnpackWholeCount());
                    if (!SaleReviseActivity.this.allowNegativeInventory && remainingInventory < 0.0d) {
                        SaleReviseActivity.this.showError("不允许负库存销售");
                        return;
                    }
                    if (!product.isUnpackSale()) {
                        if (!Objects.equals(product.getSaleMode(), originalProduct.getSaleMode())) {
                            SaleReviseActivity.this.showError("销售模式已改变");
                            return;
                        } else if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != NullSafe.doubleOrZero(originalProduct.getPackageWeight())) {
                            SaleReviseActivity.this.showError("商品重量已改变");
                            return;
                        }
                    } else if (SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE && NullSafe.doubleOrZero(product.getPackageWeight()) != NullSafe.doubleOrZero(originalProduct.getPackageWeight())) {
                        SaleReviseActivity.this.showError("商品重量已改变");
                        return;
                    }
                }
                // The detail screens read the line from this sticky event, with IS_FROM_SHOP_LIST
                // true because the line is already in the cart.
                EventBus.getDefault().postSticky(product);
                if (product.isUnpackSale()) {
                    ActivityNavigator.startActivityWithExtras(SaleReviseActivity.this, SaleProductUnpackConfirmActivity.class, new String[]{"VIP", "IS_FROM_SHOP_LIST", "SKIP_MODE"}, new Object[]{SaleReviseActivity.this.vipSelected, true, BillOperation.SALE_REVISE.ordinal()}, false);
                } else {
                    ActivityNavigator.startActivityWithExtras(SaleReviseActivity.this, SaleProductInfoActivity.class, new String[]{"VIP", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST", "SKIP_MODE"}, new Object[]{SaleReviseActivity.this.vipSelected, Boolean.valueOf(SaleReviseActivity.this.allowBasket), Boolean.valueOf(SaleReviseActivity.this.allowExtra), Boolean.valueOf(SaleReviseActivity.this.allowPeel), true, BillOperation.SALE_REVISE}, false);
                }
            }

            // Clearing the cart also clears all totals. refreshSaleData then sees an empty cart
            // and reloads settings, types and products from storage.
            @Override
            public void onClear() {
                SaleReviseActivity.this.selectedTotals.clear();
                SaleReviseActivity.this.selectedProducts.clear();
                SaleReviseActivity.this.refreshSaleData();
                SaleReviseActivity.this.presenter.calculateSummary(SaleReviseActivity.this.selectedProducts, SaleReviseActivity.this.productTypes);
            }
        }));
    }

    /**
     * Opens the whole-package detail screen for a tapped product. A product without multiFlag is
     * blocked once the cart holds two or more whole lines for it. A line from the document whose
     * stored product does not allow multiple lines is checked: disabled, no stock left, sale-mode
     * change or package-weight change each stop with an error.
     */
    private void addProductToCart(Product product) {
        double remainingInventory;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false) && isMultiModeLimitReached(product.getId(), true)) {
            showError("多开模式已关闭");
            return;
        }
        Product selectedProduct = findSelectedProduct(product.getId());
        Product originalProduct = this.originalProducts.get(product.getId());
        if (selectedProduct != null && originalProduct != null) {
            if (!Objects.equals(selectedProduct.getEnableFlag(), originalProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(originalProduct.getEnableFlag(), true)) {
                showError("该商品已禁用");
                return;
            } else if (!NullSafe.booleanOrDefault(originalProduct.getMultiFlag(), false)) {
                if (PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT) {
                    remainingInventory = MoneyUtils.subtract(product.getInventoryWeight(), product.getTempTotalSaleWeight());
                } else {
                    remainingInventory = MoneyUtils.subtractAll(product.getInventoryCount(), product.getTempTotalSaleCount(), product.getTempTotalUnpackWholeCount());
                }
                // Unlike the cart edit path, zero remaining stock also blocks here, since adding
                // means selling at least one more unit.
                if (!this.allowNegativeInventory && remainingInventory <= 0.0d) {
                    showError("不允许负库存销售");
                    return;
                } else if (!Objects.equals(selectedProduct.getSaleMode(), originalProduct.getSaleMode())) {
                    showError("销售模式已改变");
                    return;
                } else if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE && NullSafe.doubleOrZero(selectedProduct.getPackageWeight()) != NullSafe.doubleOrZero(originalProduct.getPackageWeight())) {
                    showError("商品重量已改变");
                    return;
                }
            }
        }
        Product cartProduct = null;
        // A product without multiFlag reuses its existing cart line, so the detail screen edits
        // that line (isFromShopList true). Otherwise a clone priced by package or by weight starts
        // a new line.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            cartProduct = findSelectedProduct(product.getId());
        }
        boolean isFromShopList;
        if (cartProduct != null) {
            isFromShopList = true;
        } else {
            cartProduct = product.clone();
            if (ShipType.of(product.getSaleMode()) != ShipType.WEIGHT) {
                cartProduct.setTempSalePrice(product.getPackagePrice());
            } else {
                cartProduct.setTempSalePrice(product.getWeightPrice());
            }
            isFromShopList = false;
        }
        // The product's shared totals, when present, give the detail screen stock already net of
        // the cart. Without them the clone takes the product's raw stock.
        Product totalProduct = this.selectedTotals.get(product.getId());
        if (totalProduct != null) {
            cartProduct.setInventoryCount(totalProduct.getInventoryCount());
            cartProduct.setInventoryWeight(totalProduct.getInventoryWeight());
            cartProduct.setUnpackInventory(totalProduct.getUnpackInventory());
            cartProduct.setTempTotalSaleCount(totalProduct.getTempTotalSaleCount());
            cartProduct.setTempTotalSaleWeight(totalProduct.getTempTotalSaleWeight());
            cartProduct.setTempTotalUnpackCount(totalProduct.getTempTotalUnpackCount());
            cartProduct.setTempTotalUnpackWholeCount(totalProduct.getTempTotalUnpackWholeCount());
        } else {
            cartProduct.setInventoryCount(product.getInventoryCount());
            cartProduct.setInventoryWeight(product.getInventoryWeight());
            cartProduct.setUnpackInventory(product.getUnpackInventory());
        }
        cartProduct.setProductUnitId(product.getProductUnitId());
        cartProduct.setProductUnitName(product.getProductUnitName());
        // Speaks the product name, then posts the line as a sticky event that
        // SaleProductInfoActivity reads when it opens.
        VoiceSpeaker.getInstance().speak(product.getProductName());
        EventBus.getDefault().postSticky(cartProduct);
        ActivityNavigator.startActivityWithExtras(this, SaleProductInfoActivity.class, new String[]{"VIP", "IS_FROM_SHOP_LIST", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL", "SKIP_MODE"}, new Object[]{this.vipSelected == null ? this.defaultVip : this.vipSelected, Boolean.valueOf(isFromShopList), Boolean.valueOf(this.allowBasket), Boolean.valueOf(this.allowExtra), Boolean.valueOf(this.allowPeel), BillOperation.SALE_REVISE}, false);
    }

    /**
     * Unpack version of addProductToCart. The cart key is the base id plus the unpack suffix, and
     * a new line is priced at customUnpackPrice. Totals also pass on the leftover loose stock, so
     * the confirm screen can continue opening packages from there.
     */
    private void addUnpackProductToCart(Product product) {
        // false makes the limit count unpack lines instead of whole lines.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false) && isMultiModeLimitReached(product.getId(), false)) {
            showError("多开模式已关闭");
            return;
        }
        String unpackId = product.getId() + AppConfig.UNPACK_SUFFIX;
        Product cartProduct = null;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            cartProduct = findSelectedProduct(unpackId);
        }
        if (cartProduct == null) {
            cartProduct = product.clone();
            cartProduct.setId(unpackId);
            cartProduct.setTempSalePrice(product.getCustomUnpackPrice());
        }
        Product totalProduct = this.selectedTotals.get(product.getId());
        if (totalProduct != null) {
            cartProduct.setInventoryCount(totalProduct.getInventoryCount());
            cartProduct.setInventoryWeight(totalProduct.getInventoryWeight());
            cartProduct.setUnpackInventory(totalProduct.getUnpackInventory());
            cartProduct.setTempTotalSaleCount(totalProduct.getTempTotalSaleCount());
            cartProduct.setTempTotalSaleWeight(totalProduct.getTempTotalSaleWeight());
            cartProduct.setTempTotalUnpackCount(totalProduct.getTempTotalUnpackCount());
            cartProduct.setTempTotalUnpackWholeCount(totalProduct.getTempTotalUnpackWholeCount());
            cartProduct.setTempUnpackInventoryCount(totalProduct.getTempUnpackInventoryCount());
        } else {
            cartProduct.setInventoryCount(product.getInventoryCount());
            cartProduct.setInventoryWeight(product.getInventoryWeight());
            cartProduct.setUnpackInventory(product.getUnpackInventory());
        }
        cartProduct.setProductUnitId(product.getProductUnitId());
        cartProduct.setProductUnitName(product.getProductUnitName());
        VoiceSpeaker.getInstance().speak(cartProduct.getProductName());
        EventBus.getDefault().postSticky(cartProduct);
        ActivityNavigator.startActivityWithExtras(this, SaleProductUnpackConfirmActivity.class, new String[]{"VIP", "SKIP_MODE"}, new Object[]{this.vipSelected == null ? this.defaultVip : this.vipSelected, Integer.valueOf(BillOperation.SALE_REVISE.ordinal())}, false);
    }

    /**
     * Finds the row of a cart line's product by base id, with everything from the first "-"
     * removed. It returns null when the product is not in the current list, for example when it is
     * filtered out by type or search.
     */
    private IndexedItem<Product> findDisplayedIndex(String productId) {
        if (productId.contains("-")) {
            productId = productId.split("-")[0];
        }
        for (int i = 0; i < this.displayedProducts.size(); i++) {
            Product product = this.displayedProducts.get(i);
            if (product.getId().equals(productId)) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * Exact id match, so a whole line and an unpack line of the same product are different keys.
     * The first match is returned.
     */
    private Product findSelectedProduct(String id) {
        for (Product product : this.selectedProducts) {
            if (Objects.equals(id, product.getId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * Returns the matching line together with its position. With fromEnd set, the list is searched
     * backwards, so the last line with that id is found.
     */
    private IndexedItem<Product> findSelectedIndex(String id, boolean fromEnd) {
        Product product;
        if (fromEnd) {
            for (int index = this.selectedProducts.size() - 1; index >= 0; index--) {
                product = this.selectedProducts.get(index);
                if (Objects.equals(id, product.getId())) {
                    return new IndexedItem<>(index, product);
                }
            }
            return null;
        }
        for (int i = 0; i < this.selectedProducts.size(); i++) {
            product = this.selectedProducts.get(i);
            if (Objects.equals(id, product.getId())) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    // 购物车中同一商品已有多条（整件或拆包）时返回 true
    private boolean isMultiModeLimitReached(String productId, boolean isWholeSale) {
        // Counts the cart lines of this base id by kind, then compares only the kind asked for.
        // Two whole lines already present return true for a whole sale, while one unpack line
        // returns false for an unpack sale.
        int unpackCount = 0;
        int wholeCount = 0;
        for (Product product : this.selectedProducts) {
            if (product.getId().split("-")[0].equals(productId)) {
                if (product.isUnpackSale()) {
                    unpackCount++;
                } else {
                    wholeCount++;
                }
            }
        }
        if (isWholeSale) {
            return wholeCount > 1;
        }
        return unpackCount > 1;
    }

    /**
     * Replaces both type lists. A current type that is no longer present falls back to the first
     * type, or to null when there are none. The chosen type is selected in the bar and saved to
     * preferences. With no types the app bar is removed from the layout, and it is re-added at
     * index 0 when types return.
     */
    @Override
    public void setProductTypes(List<ProductType> productTypeList) {
        this.productTypeIds.clear();
        for (ProductType productType : productTypeList) {
            this.productTypeIds.add(productType.getId());
        }
        this.productTypes.clear();
        this.productTypes.addAll(productTypeList);
        int selectedIndex = this.productTypeIds.indexOf(this.currentProductTypeId);
        if (selectedIndex == -1) {
            this.currentProductTypeId = this.productTypeIds.isEmpty() ? null : this.productTypeIds.get(0);
            selectedIndex = 0;
        }
        this.productTypeAdapter.setSelectedId(this.currentProductTypeId);
        this.productTypeAdapter.notifyDataSetChanged();
        this.binding.productTypeRecyclerView.smoothScrollToPosition(selectedIndex);
        ConfigPrefs.putString("lastProductType", this.currentProductTypeId);
        if (this.productTypes.isEmpty()) {
            this.binding.coordinatorLayout.removeView(this.binding.appBarLayout);
            return;
        }
        View childAt = this.binding.coordinatorLayout.getChildAt(0);
        // The app bar is re-added only when it is missing from position 0. This check avoids
        // adding the same view twice.
        if (childAt == null || (childAt instanceof AppBarLayout)) {
            return;
        }
        this.binding.coordinatorLayout.addView(this.binding.appBarLayout, 0);
    }

    /**
     * Stores the latest loaded products by id, replacing the previous map. initData and the cart
     * checks read from it to compare a revised line against current product data.
     */
    @Override
    public void showProducts(List<Product> products) {
        this.originalProducts.clear();
        for (Product product : products) {
            this.originalProducts.put(product.getId(), product);
        }
    }

    /**
     * Prepares loaded rows before display. A snapshot restores stock that includes the document's
     * returned quantities. Totals, applied afterwards, override that stock and add cart
     * quantities. Totals win, and rows in the cart show as selected.
     */
    @Override
    public void renderProducts(List<Product> productList) {
        for (Product product : productList) {
            Product snapshot = this.snapshotProducts.get(product.getId());
            if (snapshot != null) {
                product.setInventoryCount(snapshot.getInventoryCount());
                product.setInventoryWeight(snapshot.getInventoryWeight());
                product.setUnpackInventory(snapshot.getUnpackInventory());
            }
            Product totalProduct = this.selectedTotals.get(product.getId());
            if (totalProduct != null) {
                product.setInventoryCount(totalProduct.getInventoryCount());
                product.setInventoryWeight(totalProduct.getInventoryWeight());
                product.setUnpackInventory(totalProduct.getUnpackInventory());
                product.setTempTotalSaleCount(totalProduct.getTempTotalSaleCount());
                product.setTempTotalSaleWeight(totalProduct.getTempTotalSaleWeight());
                product.setTempTotalUnpackCount(totalProduct.getTempTotalUnpackCount());
                product.setTempTotalUnpackWholeCount(totalProduct.getTempTotalUnpackWholeCount());
                product.setTempUnpackInventoryCount(totalProduct.getTempUnpackInventoryCount());
                product.setSel(true);
            }
        }
        this.displayedProducts.clear();
        this.displayedProducts.addAll(productList);
        this.saleAdapter.notifyDataSetChanged();
        // Scrolls to the top only after a type change has set the flag, then clears it so ordinary
        // reloads keep their scroll position.
        if (this.scrollToTop) {
            this.binding.productRecyclerView.smoothScrollToPosition(0);
            this.scrollToTop = false;
        }
    }

    /**
     * Keeps the three money totals used by submit and builds one status line for both the popup
     * and the bottom bar. Nonzero unpack sales put their count in brackets after the count, for
     * example "已选: 3  数量: 5(2)  ", followed by weight and money. The popup gets "▼" at the end and
     * the bar gets "▲".
     */
    @Override
    public void showSummary(StockSummary stockSummary) {
        this.saleMoney = stockSummary.getSaleMoney();
        this.basketTotalMoney = stockSummary.getBasketTotalMoney();
        this.extraMoney = stockSummary.getExtraMoney();
        this.productTypeAdapter.notifyDataSetChanged();
        String stat = "已选: " + this.selectedProducts.size() + "  ";
        if (stockSummary.getUnpackSaleCount().doubleValue() != 0.0d) {
            stat = stat + "数量: " + MoneyUtils.format(stockSummary.getSaleCount()) + "(" + MoneyUtils.format(stockSummary.getUnpackSaleCount()) + ")  ";
        } else if (stockSummary.getSaleCount().doubleValue() != 0.0d) {
            stat = stat + "数量: " + MoneyUtils.format(stockSummary.getSaleCount()) + "  ";
        }
        if (stockSummary.getSaleWeight().doubleValue() != 0.0d || stockSummary.getUnpackSaleWeight().doubleValue() != 0.0d) {
            stat = stat + "重量: " + MoneyUtils.formatSum(stockSummary.getSaleWeight(), stockSummary.getUnpackSaleWeight()) + CommonUtils.getWeightUnit() + "  ";
        }
        String fullStat = stat + "金额: " + MoneyUtils.formatTotal(this.saleMoney, this.basketTotalMoney, this.extraMoney) + "  ";
        SaleShopCartPopup saleShopCartPopup = this.shopCartPopup;
        if (saleShopCartPopup != null) {
            saleShopCartPopup.setStat(fullStat + "▼");
        }
        this.binding.totalProductCountTv.setText(fullStat + "▲");
    }

    /**
     * With an empty cart, reloads settings, types, products and VIP data from storage. Otherwise
     * it only makes sure a customer is set, falling back to defaultVip and hiding the clear
     * button.
     */
    public void refreshSaleData() {
        if (this.selectedProducts.isEmpty()) {
            loadSaleConfig();
            this.presenter.loadProductTypes();
            this.presenter.loadProducts(this.currentProductTypeId, true, this.searchKeyword);
            this.presenter.loadSaleData();
            return;
        }
        if (this.vipSelected == null) {
            Vip vip = this.defaultVip;
            this.vipSelected = vip;
            this.binding.selectTv.setText(vip.getVipName());
            this.binding.clearSelectBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        // An external clear empties the cart and totals in the same way as the popup's onClear.
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            this.selectedTotals.clear();
            this.selectedProducts.clear();
            refreshSaleData();
            this.presenter.calculateSummary(this.selectedProducts, this.productTypes);
        }
    }

    /**
     * Sync events reload data only when the cart is empty and the price dialog is not visible, so
     * a sync never replaces the list under an edit in progress. Tenant config also requires this
     * screen to be on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result2) {
        switch (result2.status) {
            case EVENT_SYNC_PRODUCT_TYPE:
                if (this.selectedProducts.size() != 0) {
                    return;
                }
                if (this.productPriceDialog != null && this.productPriceDialog.isVisible()) {
                    return;
                }
                this.presenter.loadProductTypes();
                this.presenter.loadProducts(this.currentProductTypeId, true, this.searchKeyword);
                this.presenter.loadSaleData();
                return;
            case EVENT_SYNC_PRODUCT:
                if (this.selectedProducts.size() != 0) {
                    return;
                }
                if (this.productPriceDialog != null && this.productPriceDialog.isVisible()) {
                    return;
                }
                this.presenter.loadProducts(this.currentProductTypeId, true, this.searchKeyword);
                this.presenter.loadSaleData();
                return;
            case EVENT_SYNC_TENANT_CONFIG:
                if (this.selectedProducts.size() == 0 && ActivityStack.isTopActivity(getClass())) {
                    loadSaleConfig();
                    return;
                }
                return;
            case EVENT_HANDLE_PRODUCT:
                // Results from detail screens carry the operation in code. Only SALE_REVISE
                // results belong to this screen.
                if (result2.code != BillOperation.SALE_REVISE.ordinal()) {
                    return;
                }
                Product product = (Product) result2.data;
                // A multiFlag product is appended when success is false. Any other product is
                // appended only when no line with the same id exists, so a second result for it
                // does not create a duplicate line.
                if (NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
                    if (!result2.success) {
                        this.selectedProducts.add(product);
                    }
                } else if (findSelectedIndex(product.getId(), false) == null) {
                    this.selectedProducts.add(product);
                }
                // The total for the base id is created if needed and then rebuilt from scratch by
                // summing every cart line of that product. This keeps the total correct after
                // edits as well as additions.
                String id = product.getId().contains("-") ? product.getId().split("-")[0] : product.getId();
                Product totalProduct = this.selectedTotals.get(id);
                if (totalProduct == null) {
                    Product newTotal = new Product();
                    newTotal.setId(id);
                    newTotal.setInventoryCount(product.getInventoryCount());
                    newTotal.setInventoryWeight(product.getInventoryWeight());
                    newTotal.setUnpackInventory(product.getUnpackInventory());
                    newTotal.setUnpackSpec(product.getUnpackSpec());
                    totalProduct = newTotal;
                }
                this.selectedTotals.put(id, totalProduct);
                double totalUnpackCount = 0.0d;
                double totalUnpackWholeCount = 0.0d;
                double totalSaleCount = 0.0d;
                double totalSaleWeight = 0.0d;
                for (Product selected : this.selectedProducts) {
                    if (selected.getId().split("-")[0].equals(id)) {
                        if (selected.isUnpackSale()) {
                            totalUnpackCount = MoneyUtils.add(totalUnpackCount, selected.getTempUnpackCount());
                            totalUnpackWholeCount = MoneyUtils.add(totalUnpackWholeCount, selected.getTempUnpackWholeCount());
                        } else if (PackagingType.of(selected.getSupplyMode()) == PackagingType.PACKAGE) {
                            totalSaleCount = MoneyUtils.add(totalSaleCount, selected.getTempSaleCount());
                        } else {
                            totalSaleWeight = MoneyUtils.add(totalSaleWeight, MoneyUtils.subtractAll(selected.getTempSaleWeight(), selected.getPeelWeight(), selected.getPeelWeight2()));
                        }
                    }
                }
                // Only an unpack result carries a new leftover loose stock. Whole-package results
                // keep the total's previous value.
                if (product.isUnpackSale()) {
                    totalProduct.setTempUnpackInventoryCount(product.getTempUnpackInventoryCount());
                }
                totalProduct.setTempTotalUnpackWholeCount(totalUnpackWholeCount);
                totalProduct.setTempTotalUnpackCount(totalUnpackCount);
                totalProduct.setTempTotalSaleCount(totalSaleCount);
                totalProduct.setTempTotalSaleWeight(totalSaleWeight);
                // The visible row, if any, takes the new totals and is marked selected. A full
                // notify follows, because cart changes can affect several rows.
                IndexedItem<Product> displayedItem = findDisplayedIndex(product.getId());
                if (displayedItem != null) {
                    Product displayed = displayedItem.getObj();
                    displayed.setTempTotalUnpackWholeCount(totalUnpackWholeCount);
                    displayed.setTempTotalUnpackCount(totalUnpackCount);
                    displayed.setTempUnpackInventoryCount(totalProduct.getTempUnpackInventoryCount());
                    displayed.setTempTotalSaleCount(totalSaleCount);
                    displayed.setTempTotalSaleWeight(totalSaleWeight);
                    displayed.setSel(true);
                }
                refreshSaleData();
                this.presenter.calculateSummary(this.selectedProducts, this.productTypes);
                this.saleAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    /**
     * Butter Knife binds both ids here. The call is wrapped in a closure and passed to
     * NoFastClickAspect, which decides whether onViewClicked_aroundBody0 runs for this click.
     */
    @OnClick({R.id.submit_btn, R.id.bottom_layout})
    public void onViewClicked(View view) {
        try {
            NoFastClickAspect.aspectOf().aroundJoinPoint(new SaleReviseActivityClickClosure(new Object[]{this, view, Factory.makeJP(joinPointStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect throws without wrapping it, including checked
            // exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The system back action asks the same question as the toolbar's back button before finishing.
     */
    @Override
    public void handleBack() {
        new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据？").positiveText("确定").onPositive((materialDialog, dialogAction) -> finish()).negativeText("取消").build().show();
    }

    @Override
    public void showProductCount(long id, int position) {
    }

    /**
     * Shows how often this VIP bought this month and in total, with nulls shown as 0, for example
     * "本月第2次 累计第15次".
     */
    @Override
    public void showVip(Vip vip) {
        this.binding.vipTjCountTv.setText("本月第" + NullSafe.intOrZero(vip.getMonthBoughtTimes()) + "次 累计第" + NullSafe.intOrZero(vip.getYearBoughtTimes()) + "次");
        this.binding.vipTjCountTv.setVisibility(View.VISIBLE);
    }

    /**
     * Returning to the screen reloads from storage only while the cart is empty. A cart in
     * progress keeps its stock and totals.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.selectedProducts.size() == 0) {
            loadSaleConfig();
            this.presenter.loadProductTypes();
            this.presenter.loadProducts(this.currentProductTypeId, true, this.searchKeyword);
            this.presenter.loadSaleData();
        }
    }

    /**
     * Applies new pricing to the first displayed product with the same id and saves it through
     * ProductDao. The list is redrawn even when no product matched.
     */
    private void onProductPriceChanged(ProductPricing pricing) {
        for (Product product : this.displayedProducts) {
            if (!TextUtils.equals(product.getId(), pricing.getId())) {
                continue;
            }
            product.setWeightPrice(pricing.getWeightPrice());
            product.setPackagePrice(pricing.getPackagePrice());
            product.setPackageWeight(pricing.getPackageWeight());
            product.setSaleMode(pricing.getSaleMode());
            product.setMultiFlag(pricing.getMultiFlag());
            ProductDao.create().mergeAndSave(product);
            break;
        }
        this.saleAdapter.notifyDataSetChanged();
    }

    /**
     * After the price dialog closes, data is reloaded only when the cart is empty, using the same
     * sequence as onStart.
     */
    private void onProductPriceDialogDismiss(DialogInterface dialog) {
        if (this.selectedProducts.size() != 0) {
            return;
        }
        loadSaleConfig();
        this.presenter.loadProductTypes();
        this.presenter.loadProducts(this.currentProductTypeId, true, this.searchKeyword);
        this.presenter.loadSaleData();
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown unchanged without
     * being declared. The RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Runs the join-point setup at class load, so joinPointStaticPart is set before the first
        // click.
        ajc$preClinit();
    }
}
