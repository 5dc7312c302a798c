/*
 * Lets the user revise an existing sale bill. It rebuilds a cart from the bill's detail lines,
 * lets the user change the customer and add, edit or remove products, then hands the result to a
 * submit screen or a save dialog. Product types, products, original product data and totals come
 * from SaleSummaryPresenter through the SaleView callbacks. Product edits happen on other screens,
 * which get the entry as a sticky EventBus event and send it back as a Result2 event. Shared state
 * is selectedProducts (the cart), displayProducts (visible rows), originalProductMap (current
 * product data used for checks) and reviseProductMap (stock and cart totals per product, keyed by
 * the id before any '-').
 */
package com.albefen.lcyg.czb.sale.activity.gd;

import android.content.DialogInterface;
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
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.SelectRoute;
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
import com.albefen.lcyg.czb.core.utils.DateGuard;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySaleGdReviseBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.out.SaleAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.ProductPriceDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleGdDialogFragment;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
import com.albefen.lcyg.czb.vip.activity.info.VipSelectedActivity;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.czb.vip.bean.VipStore;
import com.albefen.lcyg.fbj.R;

import com.lxj.xpopup.interfaces.SimpleCallback;
import config.AppConfig;
import com.albefen.lcyg.czb.sale.view.SaleView;
import app.dao.TenantConfigDao;
import app.db2.ProductDao;
import recycler.RecyclerViewHelper;
import app.vip.VipManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's SaleView; the EventBus registration made in initData is paired with the
 * unregister in onDestroy.
 */
public class SaleGdReviseActivity extends BaseActivity<ActivitySaleGdReviseBinding> implements SaleView {

    /* 会员对象 */
    private Vip vip;
    /* 是否允许负库存 */
    private boolean allowNegativeInventory;
    /* 销售单 */
    private SaleRecord saleInfo;
    /* 负库存提示 */
    private boolean negativePrompt;
    /* 原商品数据 */
    private final Map<String, Product> originalProductMap = new HashMap<>();
    /* 按商品汇总的库存及已选数量 */
    private final Map<String, Product> reviseProductMap = new HashMap<>();
    /* 是否允许使用筐 */
    private boolean allowBasket;
    /* 是否允许开启去皮模式 */
    private boolean allowPeel;
    /* 是否允许开启服务项模式 */
    private boolean allowExtra;
    /* 是否允许开启拆零销售模式 */
    private boolean allowUnpack;
    /* 总金额 */
    private double saleMoney;
    /* 总筐价 */
    private double basketTotalMoney;
    /* 服务项总价 */
    private double extraTotalMoney;
    /* 默认会员 */
    private Vip defaultVip;
    /* 当前选中的商品类型ID */
    private String selectedTypeId;
    /* 商品搜索的关键字 */
    private String searchKeyword;
    /* 是否需要滚动到顶部 */
    private boolean scrollToTop = false;
    /**
     * Type list given to productTypeAdapter; setProductTypes refills it in place with clear and
     * addAll, so the adapter keeps working on this same list object.
     */
    private final List<ProductType> productTypes = new ArrayList<>();
    /**
     * Ids of productTypes in the same order. Used to find the selected type's position and the
     * first type to fall back to.
     */
    private final List<String> productTypeIds = new ArrayList<>();
    /**
     * Products of the current type and search, rendered by saleAdapter. renderProducts replaces
     * the contents in place and overlays cart totals on each row.
     */
    private final List<Product> displayProducts = new ArrayList<>();
    /**
     * Cart entries. A normal entry carries the product id, and an unpack entry carries that id
     * plus AppConfig.UNPACK_SUFFIX. With multi mode on, several entries may share one id. Most
     * lookups take the text before the first '-' as the product id.
     */
    private final List<Product> selectedProducts = new ArrayList<>();
    private SaleAdapter saleAdapter;
    private CommonProductTypeAdapter productTypeAdapter;
    private SaleSummaryPresenter presenter;
    private SaleShopCartPopup shopCartPopup;
    /**
     * Checked by the product sync events, which skip reloading while this dialog is visible.
     */
    private ProductPriceDialogFragment productPriceDialog;

    /**
     * Called after each cart change. With an empty cart it clears the customer and reloads
     * settings, types, products and original data. With lines in the cart it only replaces a
     * missing customer by defaultVip, hiding the store line and the clear button, so a cart with
     * lines keeps a customer.
     */
    public void refreshCustomerState() {
        if (selectedProducts.isEmpty()) {
            resetVip();

            /* 刷新销售数据 */
            loadSaleSettings();
            presenter.loadProductTypes();
            /* 加载商品集合 */
            presenter.loadProducts(selectedTypeId, true, searchKeyword);

            presenter.loadOriginalProducts();
        } else {
            // A customer already set is kept untouched while the cart has lines.
            if (vip == null) {
                vip = defaultVip;
                binding.selectTv.setText(vip.getVipName());
                binding.clearSelectBtn.setVisibility(View.GONE);
                binding.vipStoreTv.setText("");
                binding.vipStoreTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置会员信息
     */
    private void resetVip() {
        // Leaves vip null and shows the placeholder text. Callers reach this only with an empty
        // cart. The sale list is redrawn after the customer changes.
        binding.selectTv.setText("选择客户");
        binding.clearSelectBtn.setVisibility(View.GONE);
        binding.vipStoreTv.setText("");
        binding.vipStoreTv.setVisibility(View.GONE);
        vip = null;
        saleAdapter.notifyDataSetChanged();
    }

    /**
     * 加载销售设置
     */
    private void loadSaleSettings() {
        // Reloads the tenant config, then reads each flag as on only when the stored value is
        // exactly "1". Negative inventory and the basket, peel, extra and unpack modes default to
        // off. The negative prompt and the inventory display default to on.
        CommonUtils.reloadTenantConfig();
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        // When saleAdapter is null, the unpack and inventory-display settings reach no adapter,
        // and only the field flags are updated.
        if (saleAdapter != null) {
            saleAdapter.setAllowUnpack(allowUnpack);
            saleAdapter.setShowInventory(showInventory);
            saleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_gd_revise;
    }

    /**
     * Rebuilds the cart from the bill passed as the "SALE" extra. The activity ends through
     * CommonUtils.finishWithError when the extra is missing or when VipManager has no Vip for the
     * bill's customer id. After settings load and the presenter loads start, each detail line
     * becomes a cart entry and is folded into reviseProductMap. The customer state and summary are
     * refreshed last.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        /* 注册消息事件 */
        EventBus.getDefault().register(this);
        // The presenter answers through this activity's SaleView methods, such as setProductTypes,
        // renderProducts and showSummary.
        presenter = new SaleSummaryPresenter(this, this);

        saleInfo = (SaleRecord) getIntent().getSerializableExtra("SALE");
        if (saleInfo == null) {
            CommonUtils.finishWithError(this);
            return;
        }

        vip = VipManager.getInstance().getVip(saleInfo.getVipId());
        if (vip == null) {
            CommonUtils.finishWithError(this);
            return;
        }

        // Restores the last chosen product type; setProductTypes writes the current type back
        // under the same key.
        selectedTypeId = ConfigPrefs.getString3("lastProductType");
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "0").equals("1");
        allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "0").equals("1");
        // Fallback customer for a non-empty cart that has lost its customer, and for the screens
        // opened when vip is null.
        defaultVip = VipManager.getInstance().getDefaultVip();

        /* 加载商品销售设置 */
        loadSaleSettings();
        /* 加载商品类型 */
        presenter.loadProductTypes();
        /* 初始化加载商品集合 */
        presenter.loadProducts(selectedTypeId, true, searchKeyword);
        presenter.loadOriginalProducts();

        /* 显示用户名称 */
        binding.selectTv.setText(saleInfo.getVipName());
        // The clear button is offered only when the bill's customer code is not "0000".
        if (!Objects.equals(saleInfo.getVipCode(), "0000")) {
            binding.clearSelectBtn.setVisibility(View.VISIBLE);
        }

        /* 显示门店信息 */
        if (!TextUtils.isEmpty(saleInfo.getVipStoreName())) {
            binding.vipStoreTv.setText(saleInfo.getVipStoreName());
            binding.vipStoreTv.setVisibility(View.VISIBLE);
            // Attaches the bill's store to the loaded Vip, so the store is carried in vip, which
            // later screens receive as the "VIP" extra.
            VipStore vipStore = new VipStore();
            vipStore.setId(saleInfo.getVipStoreId());
            vipStore.setVipStoreName(saleInfo.getVipStoreName());
            vip.setVipStore(vipStore);
        }

        // lastProductId and unpackInventory carry the loose unpack stock left after one detail
        // into the next detail of the same product. Several unpack lines of one product therefore
        // draw on a shared remainder. A change of product id resets the carry, so only consecutive
        // details of a product share it.
        String lastProductId = null;
        Double unpackInventory = null;
        for (SaleDetail saleDetail : saleInfo.getProductList()) {
            if (lastProductId != null && !lastProductId.equals(saleDetail.getProductId())) {
                unpackInventory = null;
            }

            // The entry starts as a field copy of the detail, then the product fields whose names
            // differ from the detail's are set one by one. Every restored entry is marked enabled,
            // selected and as revise data; the revise-data mark makes onItemClick re-check it
            // against current product data.
            Product selectedProduct = new Product();
            BeanCopyUtils.copyFields(selectedProduct, saleDetail);
            selectedProduct.setId(saleDetail.getProductId());
            selectedProduct.setProductName(saleDetail.getProductName());
            selectedProduct.setProductCode(saleDetail.getProductCode());
            selectedProduct.setSaleMode(saleDetail.getSaleMode());
            selectedProduct.setUnpackSale(saleDetail.getUnpackFlag());
            selectedProduct.setUnpackSpec(saleDetail.getProductUnpackSpec());
            selectedProduct.setPackageWeight(saleDetail.getPackageWeight());
            selectedProduct.setDelFlag(saleDetail.getProductDelFlag());
            selectedProduct.setEnableFlag(true);
            selectedProduct.setReviseData(true);
            selectedProduct.setSel(true);
            // Current stock, prices, supply mode, basket, extra, peel and warning settings come
            // from originalProductMap when it holds the product. Otherwise those fields keep
            // whatever the field copy produced.
            Product origin = originalProductMap.get(saleDetail.getProductId());
            if (origin != null) {
                selectedProduct.setProductTypeId(origin.getProductTypeId());
                selectedProduct.setInventoryWeight(origin.getInventoryWeight());
                selectedProduct.setInventoryCount(origin.getInventoryCount());
                selectedProduct.setUnpackInventory(origin.getUnpackInventory());
                selectedProduct.setPackagePrice(origin.getPackagePrice());
                selectedProduct.setWeightPrice(origin.getWeightPrice());
                selectedProduct.setSupplyMode(origin.getSupplyMode());
                selectedProduct.setBasketTypeId(origin.getBasketTypeId());
                selectedProduct.setUnitBasketPrice(origin.getUnitBasketPrice());
                selectedProduct.setExtraPrice(origin.getExtraPrice());
                selectedProduct.setUnitPeelWeight(origin.getUnitPeelWeight());
                selectedProduct.setShowInventoryWarning(origin.getShowInventoryWarning());
                selectedProduct.setShowInventoryFloatWarning(origin.getShowInventoryFloatWarning());
                selectedProduct.setMaxInventoryCount(origin.getMaxInventoryCount());
                selectedProduct.setMinInventoryCount(origin.getMinInventoryCount());
            }
            // A null unpack flag counts as a normal line.
            if (!NullSafe.toBoolean(saleDetail.getUnpackFlag(), false)) {
                /* 没有销售模式就直接跳过 */
                if (ShipType.of(selectedProduct.getSaleMode()) == ShipType.NONE) {
                    // Skipping here also leaves reviseProductMap and lastProductId untouched for
                    // this detail.
                    continue;
                }

                selectedProduct.setTempSaleCount(saleDetail.getProductCount());
                // Weight mode stores the gross weight, which is the net product weight plus both
                // peel weights, while the total uses the net weight. Example: net 10, peel 1.5,
                // second peel 0.5 and price 3 give a sale weight of 12 and a total of 30.
                // buildSaleDetails subtracts the peels again.
                if (ShipType.of(selectedProduct.getSaleMode()) == ShipType.WEIGHT) {
                    selectedProduct.setEnablePeel(saleDetail.getPeelFlag());
                    if (NullSafe.toBoolean(selectedProduct.getEnablePeel(), false)) {
                        selectedProduct.setPeelCount(saleDetail.getPeelCount());
                        selectedProduct.setUnitPeelWeight(saleDetail.getUnitPeelWeight());
                        // The first peel weight is rebuilt as peel count times unit peel weight,
                        // e.g. 3 peels of 0.5 give 1.5.
                        selectedProduct.setPeelWeight(MoneyUtils.multiply(saleDetail.getPeelCount(), saleDetail.getUnitPeelWeight()));
                    }
                    selectedProduct.setEnablePeel2(saleDetail.getPeelFlag2());
                    if (NullSafe.toBoolean(selectedProduct.getEnablePeel2(), false)) {
                        selectedProduct.setPeelWeight2(saleDetail.getPeelWeight2());
                    }
                    selectedProduct.setTempSalePrice(saleDetail.getProductPrice());
                    selectedProduct.setTempTotalPrice(MoneyUtils.multiply(saleDetail.getProductWeight(), saleDetail.getProductPrice()));
                    selectedProduct.setTempSaleWeight(MoneyUtils.sum(saleDetail.getProductWeight(), saleDetail.getPeelWeight(), saleDetail.getPeelWeight2()));
                } else if (ShipType.of(selectedProduct.getSaleMode()) == ShipType.PACKAGE) {
                    // Package mode prices by count, e.g. 4 packages at 25 give 100. The detail's
                    // weight is stored unchanged.
                    selectedProduct.setTempSalePrice(saleDetail.getProductPrice());
                    selectedProduct.setTempTotalPrice(MoneyUtils.multiply(selectedProduct.getTempSaleCount(), selectedProduct.getTempSalePrice()));
                    selectedProduct.setTempSaleWeight(saleDetail.getProductWeight());
                }

                // Basket money is count times unit basket price, e.g. 2 baskets at 5 give 10. The
                // detail's basket type and price replace those taken from the current product.
                selectedProduct.setEnableBasket(saleDetail.getBasketFlag());
                if (NullSafe.toBoolean(selectedProduct.getEnableBasket(), false)) {
                    selectedProduct.setBasketTypeId(saleDetail.getBasketTypeId());
                    selectedProduct.setBasketTypeName(saleDetail.getBasketTypeName());
                    selectedProduct.setBasketCount(saleDetail.getBasketCount());
                    selectedProduct.setUnitBasketPrice(saleDetail.getUnitBasketPrice());
                    selectedProduct.setBasketMoney(MoneyUtils.multiply(saleDetail.getBasketCount(), saleDetail.getUnitBasketPrice()));
                }

                // Extra money is extra count times extra price. The detail's extra price replaces
                // the current product's.
                selectedProduct.setEnableExtra(saleDetail.getExtraFlag());
                if (NullSafe.toBoolean(selectedProduct.getEnableExtra(), false)) {
                    selectedProduct.setExtraCount(saleDetail.getExtraCount());
                    selectedProduct.setExtraPrice(saleDetail.getExtraPrice());
                    selectedProduct.setExtraMoney(MoneyUtils.multiply(saleDetail.getExtraCount(), saleDetail.getExtraPrice()));
                }
                selectedProducts.add(selectedProduct);
            } else {
                // Unpack lines get the suffixed id, which keeps them apart from the normal entry
                // of the same product. They are added to the cart before their totals are filled
                // in on the same object.
                selectedProduct.setId(selectedProduct.getId() + AppConfig.UNPACK_SUFFIX);
                selectedProduct.setTempUnpackCount(saleDetail.getUnpackCount());
                selectedProduct.setTempUnpackWeight(saleDetail.getUnpackWeight());
                selectedProduct.setTempSalePrice(saleDetail.getProductPrice());
                selectedProduct.setUnpackMode(saleDetail.getUnpackMode());
                selectedProduct.setUnpackSale(true);
                selectedProducts.add(selectedProduct);
                // By weight, the total is unpack weight times price. By count, the weight comes
                // from the package: count divided by pieces per package, times package weight,
                // e.g. 3 pieces of a 12-piece package weighing 24 give 6. The total is count times
                // price.
                if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                    selectedProduct.setTempTotalPrice(MoneyUtils.multiply(selectedProduct.getTempUnpackWeight(), selectedProduct.getTempSalePrice()));
                } else {
                    selectedProduct.setTempUnpackWeight(MoneyUtils.round(selectedProduct.getTempUnpackCount() / selectedProduct.getUnpackSpec() * selectedProduct.getPackageWeight()));
                    selectedProduct.setTempTotalPrice(MoneyUtils.multiply(selectedProduct.getTempUnpackCount(), selectedProduct.getTempSalePrice()));
                }

                // Loose stock available to this line: the product's unpack inventory for its first
                // unpack detail, otherwise what the previous detail of the same product left.
                double leftUnpackInventory;
                if (unpackInventory == null) {
                    leftUnpackInventory = NullSafe.toDouble(selectedProduct.getUnpackInventory());
                } else {
                    leftUnpackInventory = NullSafe.toDouble(unpackInventory);
                }
                // Amount sold in the unpack unit: pieces when selling by package count, weight
                // when selling by weight, and 0 for any other mode.
                double saleUnpackCount;
                if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.PACKAGE) {
                    saleUnpackCount = saleDetail.getUnpackCount();
                } else if (SaleUnitType.of(saleDetail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                    saleUnpackCount = saleDetail.getUnpackWeight();
                } else {
                    saleUnpackCount = 0;
                }
                double specUnpackCount = selectedProduct.getUnpackSpec();
                double packageCount = 0;
                // When the sale exceeds the loose stock, whole packages are opened: ceil(shortfall
                // / spec), and what remains of the last opened package becomes the new loose
                // stock. Example: loose 2, sold 7, spec 4 gives a shortfall of 5, so 2 packages
                // are opened and 5 % 4 = 1 leaves 4 − 1 = 3. With sold 6, the shortfall 4 divides
                // evenly, giving 1 package and 0 left.
                if (saleUnpackCount > leftUnpackInventory) {
                    packageCount = Math.ceil(MoneyUtils.subtract(saleUnpackCount, leftUnpackInventory) / specUnpackCount);
                    double unpackCount = MoneyUtils.subtract(saleUnpackCount, leftUnpackInventory) % specUnpackCount;
                    unpackInventory = unpackCount == 0 ? 0.0 : MoneyUtils.subtract(specUnpackCount, unpackCount);
                } else {
                    // No package is opened, and the loose stock just drops, e.g. loose 5 and sold
                    // 3 leave 2.
                    unpackInventory = MoneyUtils.subtract(leftUnpackInventory, saleUnpackCount);
                }

                // Each unpack entry records the packages it opened and the loose stock left after
                // it.
                selectedProduct.setTempUnpackWholeCount(packageCount);
                selectedProduct.setTempUnpackInventoryCount(unpackInventory);
            }

            // One aggregate per product id, created on the product's first detail with its stock
            // baseline and reused for later details. The put stores the same object again for an
            // existing entry.
            Product revise = reviseProductMap.get(saleDetail.getProductId());
            if (revise == null) {
                revise = new Product();
                revise.setId(saleDetail.getProductId());
                revise.setSupplyMode(selectedProduct.getSupplyMode());
                revise.setInventoryCount(selectedProduct.getInventoryCount());
                revise.setInventoryWeight(selectedProduct.getInventoryWeight());
                revise.setUnpackInventory(selectedProduct.getUnpackInventory());
                revise.setUnpackSpec(selectedProduct.getUnpackSpec());
            }
            reviseProductMap.put(saleDetail.getProductId(), revise);

            // Unpack lines add pieces and opened packages. Normal lines add their count for
            // package supply, or their net weight (gross minus both peels) for any other supply
            // mode.
            if (selectedProduct.isUnpackSale()) {
                revise.setTempTotalUnpackCount(MoneyUtils.add(revise.getTempTotalUnpackCount(), selectedProduct.getTempUnpackCount()));
                revise.setTempTotalUnpackWholeCount(MoneyUtils.add(revise.getTempTotalUnpackWholeCount(), selectedProduct.getTempUnpackWholeCount()));
            } else {
                if (PackagingType.of(selectedProduct.getSupplyMode()) == PackagingType.PACKAGE) {
                    revise.setTempTotalSaleCount(MoneyUtils.add(revise.getTempTotalSaleCount(), selectedProduct.getTempSaleCount()));
                } else {
                    revise.setTempTotalSaleWeight(MoneyUtils.add(revise.getTempTotalSaleWeight(), MoneyUtils.subtractAll(selectedProduct.getTempSaleWeight(), selectedProduct.getPeelWeight(), selectedProduct.getPeelWeight2())));
                }
            }
            // Written after every detail, so the aggregate holds the carried loose remainder as of
            // the product's latest detail. It stays null while no unpack detail of that product
            // has been processed.
            revise.setTempUnpackInventoryCount(unpackInventory);
            lastProductId = saleDetail.getProductId();
        }

        /* 刷新商品 */
        presenter.loadProducts(selectedTypeId, selectedProducts.isEmpty(), searchKeyword);

        // If every detail was skipped, the cart is empty here, and the screen resets to an empty
        // sale with no customer and reloads its data.
        refreshCustomerState();
        presenter.calculateSummary(selectedProducts, productTypes);
    }

    /**
     * Wires the toolbar, the type tabs, the product list and the cart popup. The back arrow asks
     * before discarding the revision, in the same way as handleBack.
     */
    @Override
    protected void init() {
        binding.toolbar.setBackClick(false, v ->
                /* 监听返回 */
                new MaterialDialog.Builder(this)
                        .title("系统提示")
                        .content("是否放弃修改单据")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> finish())
                        .negativeText("取消")
                        .build()
                        .show());
        /* 商品搜索监听 */
        binding.toolbar.setTitleImageClick(v -> {
            // The search icon toggles. With a keyword set, it clears the search, reloads and
            // restores the search icon. Without one, it opens SearchPopup, where an empty keyword
            // changes nothing and a non-empty one is kept and switches the icon to a clear icon.
            if (!TextUtils.isEmpty(searchKeyword)) {
                searchKeyword = null;
                presenter.loadProducts(selectedTypeId, selectedProducts.isEmpty(), null);
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            } else {
                SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                    if (TextUtils.isEmpty(keyword)) {
                        return;
                    }
                    searchKeyword = keyword;
                    presenter.loadProducts(selectedTypeId, selectedProducts.isEmpty(), keyword);
                    binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                    binding.toolbar.setTitleImageTintColor(Color.WHITE);
                });
            }
        });

        /* 商品分类列表滚动监听 */
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // When scrolling stops, each drag hint shows only while its end of the type list is not
        // completely visible. Example: with 10 types, size is 9, so the right hint hides once item
        // 9 is completely visible. A first position of -1, when no item is fully visible, keeps
        // the left hint shown.
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                    int size = layoutManager.getItemCount() - 1;
                    if (firstVisible == 0) {
                        binding.dragLeftTv.setVisibility(View.GONE);
                    } else {
                        binding.dragLeftTv.setVisibility(View.VISIBLE);
                    }

                    if (lastVisible == size) {
                        binding.dragRightTv.setVisibility(View.GONE);
                    } else {
                        binding.dragRightTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.productRecyclerView);

        /* 加载商品类型 */
        initProductTypeAdapter();

        /* 加载商品数据列表 */
        initSaleAdapter();

        /* 初始化购物车弹窗 */
        initShopCartPopup();
    }

    /**
     * Save and submit share one validation block and then fall through into the bottom_layout
     * case, so passing the checks opens the cart popup. The real save or submit then runs from the
     * popup's onSave or onSubmit. A failed check returns before the popup opens.
     */
    @OnClick({R.id.select_layout, R.id.clear_select_btn, R.id.save_btn, R.id.submit_btn, R.id.bottom_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The pick uses request code 100 and the SALE_GD_TO_SELECT route as SKIP_MODE. The
            // chosen customer is taken either by onActivityResult or by VIP events carrying that
            // route's ordinal.
            case R.id.select_layout:
                /* 选择客户 */
                ActivityNavigator.startActivityForResultWithExtras(this, VipSelectedActivity.class,
                        new String[]{"SKIP_MODE"}, new Object[]{SelectRoute.SALE_GD_TO_SELECT.ordinal()}, false, 100);
                break;

            case R.id.clear_select_btn: {
                // With an empty cart, the customer is simply cleared. Otherwise it falls back to
                // defaultVip, and the new name is spoken, because a cart with lines keeps a
                // customer.
                if (selectedProducts.isEmpty()) {
                    resetVip();
                    return;
                }
                vip = defaultVip;
                binding.selectTv.setText(vip.getVipName());
                binding.clearSelectBtn.setVisibility(View.GONE);
                binding.vipStoreTv.setText("");
                binding.vipStoreTv.setVisibility(View.GONE);
                saleAdapter.notifyDataSetChanged();
                VoiceSpeaker.getInstance().speak("客户:" + vip.getVipName());
            }
            break;

            case R.id.submit_btn:
            case R.id.save_btn: {
                // Same checks as onSubmit and onSave. The cart must not be empty and the total
                // must lie between 0 and 9999999.99 inclusive. Each entry must not be flagged
                // deleted and must still exist in originalProductMap under its id before '-'. An
                // unpack entry must still have the product's current unpack mode.
                if (selectedProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                if (saleMoney < 0) {
                    showToast("金额不能小于0");
                    return;
                }
                if (saleMoney > 9999999.99) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                for (Product product : selectedProducts) {
                    if (NullSafe.toBoolean(product.getDelFlag(), false)) {
                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                        return;
                    }
                    String id = product.getId();
                    if (id.contains("-")) {
                        id = id.split("-")[0];
                    }
                    Product origin = originalProductMap.get(id);
                    if (origin == null) {
                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                        return;
                    }

                    if (product.isUnpackSale() && !Objects.equals(product.getUnpackMode(), origin.getUnpackMode())) {
                        showError("拆分方式已更改");
                        return;
                    }
                }
            }
            /* 校验通过后打开购物车 */

            case R.id.bottom_layout:
                // Nothing opens before initShopCartPopup has created the popup, and a popup
                // already on screen is not shown again.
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
     * Converts each cart entry, in cart order, into a SaleDetail keyed by the id before '-'. Only
     * inputs are carried: weights, counts, price, package weight, and the peel, basket, extra and
     * unpack settings. The computed money fields are not set.
     */
    private List<SaleDetail> buildSaleDetails() {
        List<SaleDetail> saleDetails = new ArrayList<>();
        for (Product product : selectedProducts) {
            SaleDetail saleDetail = new SaleDetail();
            if (product.getId().contains("-")) {
                saleDetail.setProductId(product.getId().split("-")[0]);
            } else {
                saleDetail.setProductId(product.getId());
            }
            saleDetail.setUnpackFlag(product.isUnpackSale());

            if (!product.isUnpackSale()) {
                // Weight mode sends the net weight. With either peel on, it is gross minus both
                // peel weights, e.g. 12 − 1.5 − 0.5 = 10; with no peel, it is the sale weight as
                // is, or 0 when null.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    double productWeight;
                    if (NullSafe.toBoolean(product.getEnablePeel(), false) || NullSafe.toBoolean(product.getEnablePeel2(), false)) {
                        if (NullSafe.toBoolean(product.getEnablePeel(), false)) {
                            saleDetail.setPeelFlag(true);
                            saleDetail.setUnitPeelWeight(product.getUnitPeelWeight());
                            saleDetail.setPeelCount(product.getPeelCount());
                        }
                        if (NullSafe.toBoolean(product.getEnablePeel2(), false)) {
                            saleDetail.setPeelFlag2(true);
                            saleDetail.setPeelWeight2(product.getPeelWeight2());
                        }
                        productWeight = MoneyUtils.subtractAll(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2());
                    } else {
                        productWeight = NullSafe.orDefault(product.getTempSaleWeight(), 0);
                    }
                    saleDetail.setProductWeight(productWeight);
                }
                // The count is sent for every normal entry, 0 when null, whatever its sale mode.
                saleDetail.setProductCount(NullSafe.orDefault(product.getTempSaleCount(), 0));
                saleDetail.setSaleMode(product.getSaleMode());

                if (NullSafe.toBoolean(product.getEnableBasket(), false)) {
                    saleDetail.setBasketFlag(true);
                    saleDetail.setBasketTypeId(product.getBasketTypeId());
                    saleDetail.setBasketTypeName(product.getBasketTypeName());
                    saleDetail.setBasketCount(product.getBasketCount());
                    saleDetail.setUnitBasketPrice(product.getUnitBasketPrice());
                }

                if (NullSafe.toBoolean(product.getEnableExtra(), false)) {
                    saleDetail.setExtraFlag(true);
                    saleDetail.setExtraCount(product.getExtraCount());
                    saleDetail.setExtraPrice(product.getExtraPrice());
                }
            } else {
                // Unpack entries send pieces for package mode and weight for any other mode; the
                // other field stays unset.
                if (SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE) {
                    saleDetail.setUnpackCount(NullSafe.orDefault(product.getTempUnpackCount(), 0));
                } else {
                    saleDetail.setUnpackWeight(NullSafe.orDefault(product.getTempUnpackWeight(), 0));
                }
                saleDetail.setUnpackFlag(true);
                saleDetail.setUnpackMode(product.getUnpackMode());
            }
            saleDetail.setPackageWeight(product.getPackageWeight());
            saleDetail.setProductPrice(product.getTempSalePrice());
            saleDetails.add(saleDetail);
        }
        return saleDetails;
    }

    /**
     * Builds the cart popup once over selectedProducts for the SALE_GD_REVISE operation. refresh
     * runs on every show, so the popup reflects the cart as it is at that moment. The listener
     * handles submit, save, item delete, clear and item edit.
     */
    private void initShopCartPopup() {
        shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        shopCartPopup.refresh();
                    }
                })
                .asCustom(new SaleShopCartPopup(this, selectedProducts, BillOperation.SALE_GD_REVISE).setListener(
                        new SaleShopCartPopup.SaleShopCartListenerAdapter() {
                            @Override
                            public void onSubmit() {
                                // Repeats the checks of the save and submit buttons, because the
                                // popup can submit on its own.
                                if (selectedProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                }
                                if (saleMoney < 0) {
                                    showToast("金额不能小于0");
                                    return;
                                }
                                if (saleMoney > 9999999.99) {
                                    showToast("数值过大，请分步操作！");
                                    return;
                                }
                                for (Product product : selectedProducts) {
                                    if (NullSafe.toBoolean(product.getDelFlag(), false)) {
                                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                                        return;
                                    }
                                    String id = product.getId();
                                    if (id.contains("-")) {
                                        id = id.split("-")[0];
                                    }
                                    Product origin = originalProductMap.get(id);
                                    if (origin == null) {
                                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                                        return;
                                    }

                                    if (product.isUnpackSale() && !Objects.equals(product.getUnpackMode(), origin.getUnpackMode())) {
                                        showError("拆分方式已更改");
                                        return;
                                    }
                                }
                                // The detail list is posted as a sticky event, which stays
                                // available to subscribers that register later, such as the screen
                                // opened next. The bill, customer and three money totals go as
                                // extras.
                                EventBus.getDefault().postSticky(buildSaleDetails());
                                ActivityNavigator.startActivityWithExtras(SaleGdReviseActivity.this, SaleGdSubmitActivity.class,
                                        new String[]{"SALE", "VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY"},
                                        new Object[]{saleInfo, vip, saleMoney, basketTotalMoney, extraTotalMoney}, false);
                            }

                            @Override
                            public void onItemDelete(View view, BaseQuickAdapter adapter, int position) {
                                // The entry is read before adapter.remove, because its quantities
                                // are needed afterwards to adjust the product's aggregate.
                                if (selectedProducts.isEmpty()) {
                                    return;
                                }
                                Product product = selectedProducts.get(position);
                                if (view.getId() == R.id.product_del_iv) {
                                    adapter.remove(position);

                                    // 刷新单据客户信息
                                    refreshCustomerState();

                                    presenter.calculateSummary(selectedProducts, productTypes);

                                    /* 扣除该商品的累计销售数据 */
                                    String productId = product.getId();
                                    if (productId.contains("-")) {
                                        productId = productId.split("-")[0];
                                    }
                                    Product revise = reviseProductMap.get(productId);
                                    if (revise != null) {
                                        // For unpack entries, the opened packages and loose
                                        // remainder are recomputed from the reduced piece total
                                        // against the product's base loose stock, with the same
                                        // formula as initData. Example: base loose 2, spec 4,
                                        // total dropping from 7 to 3: shortfall 1 gives 1 package
                                        // and 3 left. Dropping to 1 opens none and leaves 1.
                                        if (product.isUnpackSale()) {
                                            revise.setTempTotalUnpackCount(MoneyUtils.subtract(revise.getTempTotalUnpackCount(), product.getTempUnpackCount()));

                                            double tempUnpackWholeCount = 0;
                                            double tempUnpackInventoryCount;
                                            double totalUnpackCount = revise.getTempTotalUnpackCount();
                                            double unpackInventory = NullSafe.toDouble(revise.getUnpackInventory());
                                            double unpackSpec = NullSafe.toDouble(revise.getUnpackSpec());
                                            if (totalUnpackCount > unpackInventory) {
                                                tempUnpackWholeCount = Math.ceil(MoneyUtils.subtract(totalUnpackCount, unpackInventory) / unpackSpec);
                                                double totalUnpackCountFloat = MoneyUtils.subtract(totalUnpackCount, unpackInventory) % unpackSpec;
                                                tempUnpackInventoryCount = totalUnpackCountFloat == 0 ? 0 : MoneyUtils.subtract(unpackSpec, totalUnpackCountFloat);
                                            } else {
                                                tempUnpackInventoryCount = MoneyUtils.subtract(unpackInventory, totalUnpackCount);
                                            }

                                            revise.setTempTotalUnpackWholeCount(tempUnpackWholeCount);
                                            revise.setTempUnpackInventoryCount(tempUnpackInventoryCount);
                                        } else {
                                            // Normal entries take back their count for package
                                            // supply, or their net weight for any other supply
                                            // mode.
                                            if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                                                revise.setTempTotalSaleCount(MoneyUtils.subtract(revise.getTempTotalSaleCount(), product.getTempSaleCount()));
                                            } else {
                                                revise.setTempTotalSaleWeight(MoneyUtils.subtract(revise.getTempTotalSaleWeight(), MoneyUtils.subtractAll(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                                            }
                                        }
                                    }

                                    // Counts what remains in the cart for this product, to decide
                                    // whether its visible row still counts as selected.
                                    int selectedCount = 0;
                                    int selectedUnpackCount = 0;
                                    for (Product selected : selectedProducts) {
                                        // Counts the normal and unpack entries whose base id is
                                        // the bare id. This covers both the plain id and the
                                        // suffixed one.
                                        if (selected.getId().split("-")[0].equals(productId)) {
                                            if (selected.isUnpackSale()) {
                                                selectedUnpackCount++;
                                            } else {
                                                selectedCount++;
                                            }
                                        }
                                    }
                                    IndexedItem<Product> productIndexedItem = findDisplayIndex(product.getId());
                                    // With no entry of the product left, the aggregate is dropped.
                                    // The visible row returns to unselected, with every temporary
                                    // quantity and total cleared and both inventory warnings
                                    // re-enabled.
                                    if (selectedCount < 1 && selectedUnpackCount < 1) {
                                        reviseProductMap.remove(productId);
                                        if (productIndexedItem != null) {
                                            productIndexedItem.getObj().setShowInventoryFloatWarning(true);
                                            productIndexedItem.getObj().setShowInventoryWarning(true);
                                            productIndexedItem.getObj().setTempSaleCount(null);
                                            productIndexedItem.getObj().setTempSaleWeight(null);
                                            productIndexedItem.getObj().setTempSalePrice(null);
                                            productIndexedItem.getObj().setTempTotalPrice(null);
                                            productIndexedItem.getObj().setSel(false);
                                            productIndexedItem.getObj().setUnpackSale(false);
                                            productIndexedItem.getObj().setTempUnpackCount(null);
                                            productIndexedItem.getObj().setTempUnpackWeight(null);
                                            productIndexedItem.getObj().setTempUnpackWholeCount(null);
                                            productIndexedItem.getObj().setTempTotalSaleCount(null);
                                            productIndexedItem.getObj().setTempTotalSaleWeight(null);
                                            productIndexedItem.getObj().setTempTotalUnpackCount(null);
                                            productIndexedItem.getObj().setTempTotalUnpackWholeCount(null);
                                            productIndexedItem.getObj().setTempUnpackInventoryCount(null);
                                            saleAdapter.notifyItemChanged(productIndexedItem.getIndex());
                                        }
                                    } else {
                                        // Otherwise the visible row takes the adjusted aggregate
                                        // totals, so it shows what the cart still holds.
                                        if (productIndexedItem != null) {
                                            Product p = productIndexedItem.getObj();
                                            if (revise != null) {
                                                p.setTempTotalSaleCount(revise.getTempTotalSaleCount());
                                                p.setTempTotalSaleWeight(revise.getTempTotalSaleWeight());
                                                p.setTempTotalUnpackCount(revise.getTempTotalUnpackCount());
                                                p.setTempTotalUnpackWholeCount(revise.getTempTotalUnpackWholeCount());
                                                p.setTempUnpackInventoryCount(revise.getTempUnpackInventoryCount());
                                            }
                                            saleAdapter.notifyItemChanged(productIndexedItem.getIndex());
                                        }
                                    }
                                } else if (view.getId() == R.id.extra_del_iv) {
                                    // Basket and extra deletions only trigger a summary
                                    // recalculation; aggregates are left as they are.
                                    presenter.calculateSummary(selectedProducts, productTypes);
                                } else if (view.getId() == R.id.basket_del_iv) {
                                    presenter.calculateSummary(selectedProducts, productTypes);
                                }
                            }

                            @Override
                            public void onItemClick(Product product) {
                                // Before editing, the entry takes the stock and running totals of
                                // its product's aggregate, looked up by the id before '-'.
                                String productId = product.getId();
                                if (productId.contains("-")) {
                                    productId = productId.split("-")[0];
                                }
                                Product revise = reviseProductMap.get(productId);
                                if (revise != null) {
                                    product.setInventoryCount(revise.getInventoryCount());
                                    product.setInventoryWeight(revise.getInventoryWeight());
                                    product.setUnpackInventory(revise.getUnpackInventory());
                                    product.setTempTotalSaleCount(revise.getTempTotalSaleCount());
                                    product.setTempTotalSaleWeight(revise.getTempTotalSaleWeight());
                                    product.setTempTotalUnpackCount(revise.getTempTotalUnpackCount());
                                    product.setTempTotalUnpackWholeCount(revise.getTempTotalUnpackWholeCount());
                                    product.setTempUnpackInventoryCount(revise.getTempUnpackInventoryCount());
                                }
                                // Entries restored from the bill are re-checked against current
                                // data. Each of these stops with an error: deleted, missing, newly
                                // disabled, out of stock without negative inventory, or a changed
                                // sale mode, unpack mode or package weight.
                                if (product.isReviseData()) {
                                    if (NullSafe.toBoolean(product.getDelFlag(), false)) {
                                        showError("商品已删除");
                                        return;
                                    }
                                    Product origin = originalProductMap.get(productId);
                                    if (origin == null) {
                                        showError("商品已删除");
                                        return;
                                    }
                                    // Blocks only when the enable flag differs from the current
                                    // one and the current one is false; a null current flag counts
                                    // as enabled.
                                    if (!Objects.equals(product.getEnableFlag(), origin.getEnableFlag()) && !NullSafe.toBoolean(origin.getEnableFlag(), true)) {
                                        showError("该商品已禁用");
                                        return;
                                    }

                                    // Remaining stock is inventory weight minus sold net weight
                                    // for weight supply; otherwise it is inventory count minus
                                    // sold count minus packages opened for unpack. Example: 20 in
                                    // stock, 15 sold and 3 opened leave 2. Only a negative result
                                    // blocks here, so an entry at exactly 0 can still be edited.
                                    double leftInventory = PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT
                                            ? MoneyUtils.subtract(product.getInventoryWeight(), product.getTempTotalSaleWeight())
                                            : MoneyUtils.subtractAll(product.getInventoryCount(), product.getTempTotalSaleCount(), product.getTempTotalUnpackWholeCount());
                                    if (!allowNegativeInventory && leftInventory < 0) {
                                        showError("不允许负库存销售");
                                        return;
                                    }

                                    if (!product.isUnpackSale()) {
                                        if (!Objects.equals(product.getSaleMode(), origin.getSaleMode())) {
                                            showError("销售模式已改变");
                                            return;
                                        } else if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                                            if (NullSafe.toDouble(product.getPackageWeight()) != NullSafe.toDouble(origin.getPackageWeight())) {
                                                showError("商品重量已改变");
                                                return;
                                            }
                                        }
                                    } else {
                                        if (!Objects.equals(product.getUnpackMode(), origin.getUnpackMode())) {
                                            showError("拆分方式已更改");
                                            return;
                                        }

                                        if (SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE &&
                                                NullSafe.toDouble(product.getPackageWeight()) != NullSafe.toDouble(origin.getPackageWeight())) {
                                            showError("商品重量已改变");
                                            return;
                                        }
                                    }
                                }

                                // The entry is posted sticky for the next screen. Unpack entries
                                // open the unpack confirm screen. Others open the product info
                                // screen with the basket, extra and peel permissions. Both receive
                                // IS_FROM_SHOP_LIST as true.
                                EventBus.getDefault().postSticky(product);
                                if (product.isUnpackSale()) {
                                    ActivityNavigator.startActivityWithExtras(SaleGdReviseActivity.this, SaleProductUnpackConfirmActivity.class,
                                            new String[]{"VIP", "IS_FROM_SHOP_LIST", "SKIP_MODE"},
                                            new Object[]{vip, true, BillOperation.SALE_GD_REVISE.ordinal()}, false);
                                } else {
                                    ActivityNavigator.startActivityWithExtras(SaleGdReviseActivity.this, SaleProductInfoActivity.class,
                                            new String[]{"VIP", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA",
                                                    "IS_ALLOW_PEEL", "IS_FROM_SHOP_LIST", "SKIP_MODE"},
                                            new Object[]{vip, allowBasket, allowExtra, allowPeel, true, BillOperation.SALE_GD_REVISE}, false);
                                }
                            }

                            @Override
                            public void onClear() {
                                // Aggregates are cleared together with the cart. The empty cart
                                // then makes refreshCustomerState reset the customer and reload
                                // all data.
                                reviseProductMap.clear();
                                selectedProducts.clear();
                                // 清空购物车刷新数据
                                refreshCustomerState();
                                presenter.calculateSummary(selectedProducts, productTypes);
                            }

                            @Override
                            public void onSave() {
                                // Same checks as onSubmit, but saving goes through
                                // SaleGdDialogFragment instead of the submit screen.
                                if (selectedProducts.size() == 0) {
                                    showToast("请选择商品");
                                    return;
                                }
                                if (saleMoney < 0) {
                                    showToast("金额不能小于0");
                                    return;
                                }
                                if (saleMoney > 9999999.99) {
                                    showToast("数值过大，请分步操作！");
                                    return;
                                }
                                for (Product product : selectedProducts) {
                                    if (NullSafe.toBoolean(product.getDelFlag(), false)) {
                                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                                        return;
                                    }
                                    String id = product.getId();
                                    if (id.contains("-")) {
                                        id = id.split("-")[0];
                                    }
                                    Product origin = originalProductMap.get(id);
                                    if (origin == null) {
                                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                                        return;
                                    }

                                    if (product.isUnpackSale() && !Objects.equals(product.getUnpackMode(), origin.getUnpackMode())) {
                                        showError("拆分方式已更改");
                                        return;
                                    }
                                }

                                SafeDialogUtils.showActivityDialog(SaleGdReviseActivity.this,
                                        SaleGdDialogFragment.newInstance(saleInfo, selectedProducts, vip, true)
                                                .setListener(() -> {
                                                    EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                                                    EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                                                    ActivityNavigator.clearTopAndStart(SaleGdReviseActivity.this, SaleGdDocActivity.class);
                                                }));
                            }
                        }
                ));
    }

    /**
     * Selection starts at the first known type id, or null when no types are loaded;
     * setProductTypes replaces it when it is not among the loaded ids. Tapping the current type
     * does nothing. Another type scrolls its tab into view, updates the highlight and reloads the
     * products.
     */
    private void initProductTypeAdapter() {
        selectedTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, selectedTypeId);
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        productTypeAdapter.setOnItemClickListener((adapter, view, index) -> {
            ProductType productType = productTypes.get(index);
            if (TextUtils.equals(selectedTypeId, productType.getId())) {
                return;
            }
            binding.productTypeRecyclerView.smoothScrollToPosition(index);
            // Consumed by renderProducts, which scrolls the list back to the top once.
            scrollToTop = true;
            selectedTypeId = productType.getId();
            productTypeAdapter.setSelectedId(selectedTypeId);
            productTypeAdapter.notifyDataSetChanged();

            /* 加载商品集合 */
            presenter.loadProducts(selectedTypeId, selectedProducts.size() == 0, searchKeyword);
        });
    }

    /**
     * A row with no sale mode ignores taps. The main area opens the unpack flow when unpack sales
     * are allowed and the product enables them. Otherwise it falls through to the layout1
     * handling, which opens the normal sale flow. The image only shows an error.
     */
    private void initSaleAdapter() {
        saleAdapter = new SaleAdapter(this, displayProducts);
        saleAdapter.bindToRecyclerView(binding.productRecyclerView);
        saleAdapter.setOnItemChildClickListener((adapter, view, index) -> {
            Product product = displayProducts.get(index);
            switch (view.getId()) {
                case R.id.layout:
                    if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                        return;
                    }
                    if (allowUnpack && NullSafe.toBoolean(product.getEnableUnpack(), false)) {
                        addUnpackProduct(product);
                        return;
                    }
                // Reached directly from layout1, or by falling through from layout when the unpack
                // path is not taken.
                case R.id.layout1:
                    if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                        return;
                    }
                    addSaleProduct(product);
                    break;

                case R.id.product_img_iv:
                    onError2("请先完成当前交易");
                    break;
            }
        });
    }

    /**
     * 商品价格修改后同步到列表
     */
    private void onProductPriceUpdated(ProductPricing pricing) {
        // Copies the new prices, package weight, sale mode and multi flag into the first visible
        // product with the same id, and saves it through ProductDao. When no row matches, nothing
        // is saved, but the list is still redrawn.
        for (Product product : displayProducts) {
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
        saleAdapter.notifyDataSetChanged();
    }

    /**
     * 商品价格弹窗关闭后，未选商品时重新加载
     */
    private void onProductPriceDismissed(DialogInterface dialog) {
        // Reloads settings, types, products and original data only while the cart is empty, so a
        // sale in progress keeps its product data.
        if (selectedProducts.size() != 0) {
            return;
        }
        loadSaleSettings();
        presenter.loadProductTypes();
        presenter.loadProducts(selectedTypeId, true, searchKeyword);
        presenter.loadOriginalProducts();
    }

    /**
     * With multi mode off, this refuses when the cart already holds two or more unpack entries for
     * the product. It then reuses the existing suffixed entry after checking its unpack mode and
     * package weight. Otherwise, a clone carrying the custom unpack price becomes a new entry.
     */
    private void addUnpackProduct(Product product) {
        /* 如果商品已经被销售且在多开模式关闭状态下，就不能再销售了 */
        if (!NullSafe.toBoolean(product.getMultiFlag(), false) && hasDuplicateEntries(product.getId(), false)) {
            showError("多开模式已关闭");
            return;
        }

        /* 多开模式状态 */
        String id = product.getId() + AppConfig.UNPACK_SUFFIX;
        if (!NullSafe.toBoolean(product.getMultiFlag(), false)) {
            Product selected = findSelectedProduct(id);
            if (selected != null && !Objects.equals(product.getUnpackMode(), selected.getUnpackMode())) {
                showError("拆分方式已更改");
                return;
            }
            if (selected != null && SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE && NullSafe.toDouble(product.getPackageWeight()) != NullSafe.toDouble(selected.getPackageWeight())) {
                showError("商品重量已改变");
                return;
            }
        }
        Product unpackProduct = null;
        if (!NullSafe.toBoolean(product.getMultiFlag(), false)) {
            unpackProduct = findSelectedProduct(id);
        }
        if (unpackProduct == null) {
            unpackProduct = product.clone();
            unpackProduct.setId(id);
            unpackProduct.setTempSalePrice(product.getCustomUnpackPrice());
        }
        // Stock and running totals, including the loose remainder, come from the product's
        // aggregate when one exists; otherwise only the visible product's raw stock is used.
        Product revise = reviseProductMap.get(product.getId());
        if (revise != null) {
            unpackProduct.setInventoryCount(revise.getInventoryCount());
            unpackProduct.setInventoryWeight(revise.getInventoryWeight());
            unpackProduct.setUnpackInventory(revise.getUnpackInventory());
            unpackProduct.setTempTotalSaleCount(revise.getTempTotalSaleCount());
            unpackProduct.setTempTotalSaleWeight(revise.getTempTotalSaleWeight());
            unpackProduct.setTempTotalUnpackCount(revise.getTempTotalUnpackCount());
            unpackProduct.setTempTotalUnpackWholeCount(revise.getTempTotalUnpackWholeCount());
            unpackProduct.setTempUnpackInventoryCount(revise.getTempUnpackInventoryCount());
        } else {
            unpackProduct.setInventoryCount(product.getInventoryCount());
            unpackProduct.setInventoryWeight(product.getInventoryWeight());
            unpackProduct.setUnpackInventory(product.getUnpackInventory());
        }
        unpackProduct.setProductUnitId(product.getProductUnitId());
        unpackProduct.setProductUnitName(product.getProductUnitName());

        /* 语音播报商品名称 */
        VoiceSpeaker.getInstance().speak(unpackProduct.getProductName());
        // The entry goes to SaleProductUnpackConfirmActivity as a sticky event. The
        // EVENT_HANDLE_PRODUCT handler accepts only results tagged with the SALE_GD_REVISE
        // ordinal, the same value passed here as SKIP_MODE.
        EventBus.getDefault().postSticky(unpackProduct);
        /* 跳入商品拆零确认界面 */
        ActivityNavigator.startActivityWithExtras(this, SaleProductUnpackConfirmActivity.class,
                new String[]{"VIP", "SKIP_MODE"},
                new Object[]{vip == null ? defaultVip : vip, BillOperation.SALE_GD_REVISE.ordinal()}, false);
    }

    /**
     * With multi mode off, this refuses when two or more normal entries already exist for the
     * product. An existing entry is re-checked against current data, then reused; otherwise a new
     * clone is priced by sale mode. The info screen then opens.
     */
    private void addSaleProduct(Product product) {
        /* 如果商品已经被销售且在多开模式关闭状态下，就不能再销售了 */
        if (!NullSafe.toBoolean(product.getMultiFlag(), false) && hasDuplicateEntries(product.getId(), true)) {
            showError("多开模式已关闭");
            return;
        }

        /* 验证状态 */
        Product selected = findSelectedProduct(product.getId());
        Product origin = originalProductMap.get(product.getId());
        // These checks run only when the product is already in the cart and still in
        // originalProductMap. The stock test uses the visible product's figures and blocks at 0 as
        // well as below it. For example, 10 in stock with 10 sold leaves 0 and is refused.
        if (selected != null && origin != null) {
            if (!Objects.equals(selected.getEnableFlag(), origin.getEnableFlag()) && !NullSafe.toBoolean(origin.getEnableFlag(), true)) {
                showError("该商品已禁用");
                return;
            }
            if (!NullSafe.toBoolean(product.getMultiFlag(), false)) {
                double leftInventory = PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT
                        ? MoneyUtils.subtract(product.getInventoryWeight(), product.getTempTotalSaleWeight())
                        : MoneyUtils.subtractAll(product.getInventoryCount(), product.getTempTotalSaleCount(), product.getTempTotalUnpackWholeCount());
                if (!allowNegativeInventory && leftInventory <= 0) {
                    showError("不允许负库存销售");
                    return;
                }
                if (!Objects.equals(selected.getSaleMode(), origin.getSaleMode())) {
                    showError("销售模式已改变");
                    return;
                }
                if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                    if (NullSafe.toDouble(selected.getPackageWeight()) != NullSafe.toDouble(origin.getPackageWeight())) {
                        showError("商品重量已改变");
                        return;
                    }
                }
            }
        }

        // With multi mode on, a new entry is always cloned, so the same product can appear in the
        // cart several times.
        Product saleProduct = null;
        if (!NullSafe.toBoolean(product.getMultiFlag(), false)) {
            saleProduct = findSelectedProduct(product.getId());
        }
        /* 已在购物车中的商品视为从购物车进入 */
        boolean isFromShopList = saleProduct != null;
        if (saleProduct == null) {
            saleProduct = product.clone();
            if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                saleProduct.setTempSalePrice(product.getWeightPrice());
            } else {
                saleProduct.setTempSalePrice(product.getPackagePrice());
            }
        }
        // The aggregate supplies stock and cart totals; without one, the visible product's stock
        // is used.
        Product revise = reviseProductMap.get(product.getId());
        if (revise != null) {
            saleProduct.setInventoryCount(revise.getInventoryCount());
            saleProduct.setInventoryWeight(revise.getInventoryWeight());
            saleProduct.setUnpackInventory(revise.getUnpackInventory());
            saleProduct.setTempTotalSaleCount(revise.getTempTotalSaleCount());
            saleProduct.setTempTotalSaleWeight(revise.getTempTotalSaleWeight());
            saleProduct.setTempTotalUnpackCount(revise.getTempTotalUnpackCount());
            saleProduct.setTempTotalUnpackWholeCount(revise.getTempTotalUnpackWholeCount());
        } else {
            saleProduct.setInventoryCount(product.getInventoryCount());
            saleProduct.setInventoryWeight(product.getInventoryWeight());
            saleProduct.setUnpackInventory(product.getUnpackInventory());
        }
        saleProduct.setProductUnitId(product.getProductUnitId());
        saleProduct.setProductUnitName(product.getProductUnitName());

        VoiceSpeaker.getInstance().speak(product.getProductName());
        /* 发送消息修改 */
        EventBus.getDefault().postSticky(saleProduct);
        /* 跳入商品详情页 */
        ActivityNavigator.startActivityWithExtras(this, SaleProductInfoActivity.class,
                new String[]{"VIP", "SKIP_MODE", "IS_FROM_SHOP_LIST",
                        "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL"},
                new Object[]{vip == null ? defaultVip : vip, BillOperation.SALE_GD_REVISE, isFromShopList, allowBasket, allowExtra, allowPeel},
                false);
    }

    /**
     * Counts cart entries whose id before '-' equals productId, separately for normal and unpack
     * entries, and reports whether the chosen kind has more than one. Example: one normal and two
     * unpack entries give false for normal and true for unpack.
     */
    private boolean hasDuplicateEntries(String productId, boolean isNormal) {
        int totalCount = 0;
        int totalUnpackCount = 0;
        for (Product selected : selectedProducts) {
            if (selected.getId().split("-")[0].equals(productId)) {
                if (selected.isUnpackSale()) {
                    ++totalUnpackCount;
                } else {
                    ++totalCount;
                }
            }
        }

        if (isNormal) {
            return totalCount > 1;
        } else {
            return totalUnpackCount > 1;
        }
    }

    /**
     * Matches the exact id. Unpack lookups scan from the end and return the last match; normal
     * lookups scan from the start and return the first. Returns null when there is no match.
     */
    private IndexedItem<Product> findSelectedIndex(String productId, boolean isUnpack) {
        if (isUnpack) {
            for (int i = selectedProducts.size() - 1; i >= 0; i--) {
                Product product = selectedProducts.get(i);
                if (Objects.equals(productId, product.getId())) {
                    return new IndexedItem<>(i, product);
                }
            }
        } else {
            for (int i = 0; i < selectedProducts.size(); i++) {
                Product product = selectedProducts.get(i);
                if (Objects.equals(productId, product.getId())) {
                    return new IndexedItem<>(i, product);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first cart entry whose id equals productId exactly, or null. A suffixed unpack
     * entry matches only its suffixed id.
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
     * Maps a cart id to its visible row by comparing the text before '-' with the row ids. Returns
     * null when the product is not in the current list, e.g. while another type is shown.
     */
    private IndexedItem<Product> findDisplayIndex(String productId) {
        if (productId.contains("-")) {
            productId = productId.split("-")[0];
        }
        for (int i = 0; i < displayProducts.size(); i++) {
            Product product = displayProducts.get(i);
            if (product.getId().equals(productId)) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * Replaces the type list and keeps the current type when it is still present; otherwise it
     * selects the first type, or null for an empty list. It then scrolls to that type and stores
     * it. Example: a null or removed selected id gives index -1, so position 0 is used.
     */
    @Override
    public void setProductTypes(List<ProductType> list) {
        productTypeIds.clear();
        for (ProductType productType : list) {
            productTypeIds.add(productType.getId());
        }
        productTypes.clear();
        productTypes.addAll(list);
        int index = productTypeIds.indexOf(selectedTypeId);
        if (index == -1) {
            selectedTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
            index = 0;
        }
        productTypeAdapter.setSelectedId(selectedTypeId);
        productTypeAdapter.notifyDataSetChanged();
        binding.productTypeRecyclerView.smoothScrollToPosition(index);
        ConfigPrefs.putValue("lastProductType", selectedTypeId);

        // The app bar holding the type tabs is removed when there are no types. Once types exist,
        // it is put back at position 0, unless the first child is already an AppBarLayout or the
        // layout has no children.
        if (productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            View firstChild = binding.coordinatorLayout.getChildAt(0);
            if (firstChild == null || firstChild instanceof AppBarLayout) {
                return;
            }
            binding.coordinatorLayout.addView(binding.appBarLayout, 0);
        }
    }

    /**
     * Replaces originalProductMap with the given products keyed by id; a later product with the
     * same id overwrites an earlier one. This map is what the deleted, disabled, sale-mode and
     * weight checks compare against.
     */
    @Override
    public void showProducts(List<Product> list) {
        originalProductMap.clear();
        for (Product product : list) {
            originalProductMap.put(product.getId(), product);
        }
    }

    /**
     * Before the list is swapped in, each incoming product that has an aggregate takes its stock
     * and cart totals and is marked selected, so rows of products in the cart show their totals.
     */
    @Override
    public void renderProducts(List<Product> list) {
        for (Product product : list) {
            Product revise = reviseProductMap.get(product.getId());
            if (revise != null) {
                product.setInventoryCount(revise.getInventoryCount());
                product.setInventoryWeight(revise.getInventoryWeight());
                product.setUnpackInventory(revise.getUnpackInventory());
                product.setTempTotalSaleCount(revise.getTempTotalSaleCount());
                product.setTempTotalSaleWeight(revise.getTempTotalSaleWeight());
                product.setTempTotalUnpackCount(revise.getTempTotalUnpackCount());
                product.setTempTotalUnpackWholeCount(revise.getTempTotalUnpackWholeCount());
                product.setTempUnpackInventoryCount(revise.getTempUnpackInventoryCount());
                product.setSel(true);
            }
        }
        displayProducts.clear();
        displayProducts.addAll(list);
        saleAdapter.notifyDataSetChanged();

        if (scrollToTop) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }

    /**
     * Keeps the three money totals for the submit checks and extras, and writes one status line to
     * both the bar and the popup. The count shows the unpack count in parentheses when it is
     * non-zero. Weight appears when either weight is non-zero, and money always appears. For
     * example, 3 entries with count 5 and unpack count 2 read 已选: 3 followed by the formatted 5
     * and, in parentheses, 2.
     */
    @Override
    public void showSummary(StockSummary summary) {
        this.saleMoney = summary.getSaleMoney();
        this.basketTotalMoney = summary.getBasketTotalMoney();
        this.extraTotalMoney = summary.getExtraMoney();
        productTypeAdapter.notifyDataSetChanged();

        String stat = "已选: " + selectedProducts.size() + "  ";
        if (summary.getUnpackSaleCount() != 0) {
            stat += "数量: " + MoneyUtils.format(summary.getSaleCount()) + "(" + MoneyUtils.format(summary.getUnpackSaleCount()) + ")  ";
        } else if (summary.getSaleCount() != 0) {
            stat += "数量: " + MoneyUtils.format(summary.getSaleCount()) + "  ";
        }
        if (summary.getSaleWeight() != 0 || summary.getUnpackSaleWeight() != 0) {
            stat += "重量: " + MoneyUtils.formatWeightSum(summary.getSaleWeight(), summary.getUnpackSaleWeight()) + CommonUtils.getWeightUnit() + "  ";
        }
        stat += "金额: " + MoneyUtils.formatMoneySum(saleMoney, basketTotalMoney, extraTotalMoney) + "  ";
        // The popup is null until initShopCartPopup has run.
        if (shopCartPopup != null) {
            shopCartPopup.setStat(stat + "▼");
        }
        binding.totalProductCountTv.setText(stat + "▲");
    }

    /**
     * Accepts a customer only when the result code is 100. The new customer's id replaces the
     * bill's customer id in saleInfo, and the store line is cleared and hidden.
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
            saleInfo.setVipId(vip.getId());
            binding.selectTv.setText(this.vip.getVipName());
            binding.vipStoreTv.setText("");
            binding.vipStoreTv.setVisibility(View.GONE);
            binding.clearSelectBtn.setVisibility(View.VISIBLE);
            saleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregisters the subscriber registered in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles customer picks, data sync and edited cart entries posted by other screens. Product
     * and type syncs are ignored while the cart has items or the price dialog is visible, so a
     * revision in progress is not reloaded under the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_VIP_ADD_OR_EDIT:
            case EVENT_SEND_VIP_DATA: {
                // Only picks made for this screen's SALE_GD_TO_SELECT route are applied.
                if (result.code != SelectRoute.SALE_GD_TO_SELECT.ordinal()) {
                    return;
                }
                Vip vip = (Vip) result.data;
                if (vip == null) {
                    return;
                }
                this.vip = vip;
                binding.selectTv.setText(vip.getVipName());
                binding.clearSelectBtn.setVisibility(View.VISIBLE);

                /* 填充门店信息 */
                if (vip.getVipStore() != null) {
                    binding.vipStoreTv.setText(vip.getVipStore().getVipStoreName());
                    binding.vipStoreTv.setVisibility(View.VISIBLE);
                } else {
                    binding.vipStoreTv.setText("");
                    binding.vipStoreTv.setVisibility(View.GONE);
                }
                saleAdapter.notifyDataSetChanged();

                // The customer's last balance clear time is passed to
                // DateGuard.isInsertDateBlocked before the name, and any store name, are spoken.
                DateGuard.isInsertDateBlocked(this, this.vip.getLastBalanceClearTime());
                String ttsContent = "客户:" + this.vip.getVipName();
                if (vip.getVipStore() != null) {
                    ttsContent += "," + vip.getVipStore().getVipStoreName();
                }
                VoiceSpeaker.getInstance().speak(ttsContent);
            }
            break;

            case EVENT_SYNC_PRODUCT_TYPE:
                if (selectedProducts.size() != 0) {
                    return;
                }
                if (productPriceDialog != null && productPriceDialog.isVisible()) {
                    return;
                }
                presenter.loadProductTypes();
                presenter.loadProducts(selectedTypeId, true, searchKeyword);
                presenter.loadOriginalProducts();
                break;

            case EVENT_SYNC_PRODUCT:
                if (selectedProducts.size() != 0) {
                    return;
                }
                if (productPriceDialog != null && productPriceDialog.isVisible()) {
                    return;
                }
                presenter.loadProducts(selectedTypeId, true, searchKeyword);
                presenter.loadOriginalProducts();
                break;

            // Settings reload only with an empty cart and only while this activity is on top of
            // the stack.
            case EVENT_SYNC_TENANT_CONFIG:
                if (selectedProducts.size() == 0) {
                    if (ActivityStack.isTopActivity(this.getClass())) {
                        loadSaleSettings();
                    }
                }
                break;

            // Edited entries come back here. With multi mode on, an entry is added only when
            // success is false. With it off, an entry is added only when no entry with that exact
            // id exists yet, so an entry already in the cart is not added a second time.
            case EVENT_HANDLE_PRODUCT: {
                if (result.code != BillOperation.SALE_GD_REVISE.ordinal()) {
                    return;
                }
                Product product = (Product) result.data;
                if (NullSafe.toBoolean(product.getMultiFlag(), false)) {
                    if (!result.success) {
                        selectedProducts.add(product);
                    }
                } else {
                    IndexedItem<Product> ret = findSelectedIndex(product.getId(), false);
                    if (ret == null) {
                        selectedProducts.add(product);
                    }
                }

                // Aggregates are keyed by the id before '-', so a product's normal and unpack
                // entries share one aggregate.
                String productId = product.getId();
                if (product.getId().contains("-")) {
                    productId = product.getId().split("-")[0];
                }
                Product revise = reviseProductMap.get(productId);
                // A new aggregate takes its stock baseline from the returned entry; an existing
                // aggregate keeps its baseline.
                if (revise == null) {
                    revise = new Product();
                    revise.setId(productId);
                    revise.setInventoryCount(product.getInventoryCount());
                    revise.setInventoryWeight(product.getInventoryWeight());
                    revise.setUnpackInventory(product.getUnpackInventory());
                    revise.setUnpackSpec(product.getUnpackSpec());
                }
                reviseProductMap.put(productId, revise);

                // All totals for the product are rebuilt from every cart entry sharing its id
                // before '-', rather than adjusted, so they match the cart after each edit. Unpack
                // entries add pieces and opened packages. Normal entries add count or net weight,
                // depending on supply mode.
                double tempTotalUnpackCount = 0;
                double tempTotalUnpackWholeCount = 0;
                double tempTotalSaleCount = 0;
                double tempTotalSaleWeight = 0;
                for (Product selected : selectedProducts) {
                    if (selected.getId().split("-")[0].equals(productId)) {
                        if (selected.isUnpackSale()) {
                            tempTotalUnpackCount = MoneyUtils.add(tempTotalUnpackCount, selected.getTempUnpackCount());
                            tempTotalUnpackWholeCount = MoneyUtils.add(tempTotalUnpackWholeCount, selected.getTempUnpackWholeCount());
                        } else {
                            if (PackagingType.of(selected.getSupplyMode()) == PackagingType.PACKAGE) {
                                tempTotalSaleCount = MoneyUtils.add(tempTotalSaleCount, selected.getTempSaleCount());
                            } else {
                                tempTotalSaleWeight = MoneyUtils.add(tempTotalSaleWeight, MoneyUtils.subtractAll(selected.getTempSaleWeight(), selected.getPeelWeight(), selected.getPeelWeight2()));
                            }
                        }
                    }
                }
                // The loose remainder is taken from the returned unpack entry itself; for a normal
                // entry, the aggregate keeps its previous value.
                if (product.isUnpackSale()) {
                    revise.setTempUnpackInventoryCount(product.getTempUnpackInventoryCount());
                }
                revise.setTempTotalUnpackWholeCount(tempTotalUnpackWholeCount);
                revise.setTempTotalUnpackCount(tempTotalUnpackCount);
                revise.setTempTotalSaleCount(tempTotalSaleCount);
                revise.setTempTotalSaleWeight(tempTotalSaleWeight);

                // When the product is in the current list, its visible row mirrors the rebuilt
                // totals and is marked selected.
                IndexedItem<Product> productIndexedItem = findDisplayIndex(product.getId());
                if (productIndexedItem != null) {
                    Product p = productIndexedItem.getObj();
                    p.setTempTotalUnpackWholeCount(tempTotalUnpackWholeCount);
                    p.setTempTotalUnpackCount(tempTotalUnpackCount);
                    p.setTempUnpackInventoryCount(revise.getTempUnpackInventoryCount());
                    p.setTempTotalSaleCount(tempTotalSaleCount);
                    p.setTempTotalSaleWeight(tempTotalSaleWeight);
                    p.setSel(true);
                }

                refreshCustomerState();
                presenter.calculateSummary(selectedProducts, productTypes);
                saleAdapter.notifyDataSetChanged();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void showProductCount(long interval, int second) {
    }

    /**
     * EVENT_PRODUCT_CLEAR empties the cart and the aggregates and returns the screen to an empty
     * sale; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType message) {
        if (message == EventType.EVENT_PRODUCT_CLEAR) {
            reviseProductMap.clear();
            selectedProducts.clear();
            refreshCustomerState();
            presenter.calculateSummary(selectedProducts, productTypes);
        }
    }

    /**
     * Finishes only after the user confirms in the dialog.
     */
    @Override
    public void handleBack() {
        new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否放弃修改单据？")
                .positiveText("确定")
                .onPositive((dialog, which) -> finish())
                .negativeText("取消")
                .build()
                .show();
    }

    /**
     * While the cart is empty, each start reloads settings, types, products and original data, so
     * the screen shows current data. A non-empty cart is left as it is.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (selectedProducts.size() == 0) {
            /* 刷新销售数据 */
            loadSaleSettings();
            presenter.loadProductTypes();
            /* 加载商品集合 */
            presenter.loadProducts(selectedTypeId, true, searchKeyword);
            presenter.loadOriginalProducts();
        }
    }
}
