/*
 * Lets the user revise an existing distribution sale bill passed in the intent as "SALE": it
 * rebuilds cart rows from the bill's details, lists products by type and search keyword through
 * SaleSummaryPresenter, and opens detail or unpack screens when a product or cart row is tapped.
 * Cart rows live in selectedProducts. editedProducts holds one entry per base product ID, with a
 * stock snapshot and the running totals of all that product's rows; renderProducts, the cart popup
 * and the product event handler copy these totals onto list rows. serverProducts, filled by
 * showProducts, is used to recheck rows before they are reopened or submitted. Edited rows come
 * back as Result2 EventBus events and are merged into the cart. Submission hands the cart to
 * SalePhDialogFragment, and when its save listener fires the screen posts clear events and starts
 * SalePhKdDocActivity with clear-top.
 */
package com.albefen.lcyg.czb.sale.activity.ph;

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
import com.albefen.lcyg.czb.common.bean.IndexedItem;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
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
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.core.utils.recyclerview.CenterLinearLayoutManager;
import com.albefen.lcyg.czb.databinding.ActivitySalePhKdReviseBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.product.bean.ProductPricing;
import com.albefen.lcyg.czb.product.bean.ProductType;
import com.albefen.lcyg.czb.sale.activity.SaleProductInfoActivity;
import com.albefen.lcyg.czb.sale.activity.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.adapter.out.SaleAdapter;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.fragment.ProductPriceDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SalePhDialogFragment;
import com.albefen.lcyg.czb.sale.popup.SaleShopCartPopup;
import com.albefen.lcyg.czb.sale.presenter.SaleSummaryPresenter;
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

import app.dao.TenantConfigDao;
import config.AppConfig;
import app.db2.ProductDao;
import com.albefen.lcyg.czb.sale.view.SaleView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import recycler.RecyclerViewHelper;
import app.vip.VipManager;

/**
 * 配货单据修改
 */
public class SalePhKdReviseActivity extends BaseActivity<ActivitySalePhKdReviseBinding> implements SaleView {

    /**
     * 分类数据
     */
    private final List<ProductType> productTypes = new ArrayList<>();

    /**
     * 分类ID
     */
    private final List<String> productTypeIds = new ArrayList<>();

    /**
     * 商品数据
     */
    private final List<Product> products = new ArrayList<>();

    /**
     * 已选商品
     */
    private final List<Product> selectedProducts = new ArrayList<>();

    /**
     * 服务器最新商品数据
     */
    private final Map<String, Product> serverProducts = new HashMap<>();

    /**
     * 修改过的数据
     */
    private final Map<String, Product> editedProducts = new HashMap<>();

    /**
     * 销售信息
     */
    private SaleRecord saleInfo;

    /**
     * ID of the product type whose products are listed. Every loadProducts call receives it. It is
     * read from the "lastProductType" preference in initData, saved back in setProductTypes, and
     * reset to the first known type (or null when there are none) when setProductTypes cannot find
     * it among the loaded types.
     */
    private String selectedTypeId;
    /**
     * Set when the user picks another type, so that the next renderProducts scrolls the product
     * list back to its first row; renderProducts clears it after that one scroll.
     */
    private boolean scrollToTop = false;
    private CommonProductTypeAdapter productTypeAdapter;
    /**
     * Bound to productRecyclerView over the shared products list. It is null until initSaleAdapter
     * runs, which is why refreshSaleConfig checks for it before pushing the unpack and
     * show-inventory flags into it.
     */
    private SaleAdapter saleAdapter;

    /**
     * 商品搜索关键字
     */
    private String searchKeyword;

    /**
     * 会员
     */
    private Vip vip;

    /**
     * 默认会员
     */
    private Vip defaultVip;

    /**
     * 允许负库存
     */
    private boolean allowNegativeInventory;

    /**
     * 负库存提示
     */
    private boolean negativePrompt;

    /**
     * 收银框
     */
    private SaleShopCartPopup shopCartPopup;

    /**
     * 商品价格对话框
     */
    private ProductPriceDialogFragment productPriceDialog;

    /**
     * 允许拆零销售
     */
    private boolean allowUnpack;
    /**
     * Bill total from the latest showSummary. Both submit paths refuse to go on when it is below 0
     * or above 9999999.99.
     */
    private double saleMoney;
    /**
     * Created first in initData, before any loading. It loads types, products and sale data and
     * computes the summary, and reports back through this activity's SaleView callbacks:
     * setProductTypes, renderProducts, showProducts and showSummary.
     */
    private SaleSummaryPresenter salePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_ph_kd_revise;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration happens before the early returns below, so the subscription also exists
        // when the bill data is rejected; onDestroy unregisters it in every case.
        EventBus.getDefault().register(this);
        salePresenter = new SaleSummaryPresenter(this, this);
        //获取销售单信息
        saleInfo = (SaleRecord) getIntent().getSerializableExtra("SALE");
        // Without a bill there is nothing to revise, so only the data error dialog is shown and
        // none of the loading or cart building below runs.
        if (saleInfo == null) {
            CommonUtils.showDataErrorDialog(this);
            return;
        }
        //判断会员是否存在
        if (VipManager.getInstance().getVip(saleInfo.getVipId()) == null) {
            //显示数据错误对话框
            CommonUtils.showDataErrorDialog(this);
            // Stops setup here as well, so no cart is built for a bill whose member cannot be
            // found in VipManager.
            return;
        }
        //获取最后一次选择的商品类型
        selectedTypeId = ConfigPrefs.getString("lastProductType");
        //设置是否允许负库存及提示
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        // Both tenant settings are stored as "1"/"0" strings. When a key is missing, negative
        // stock is disallowed and the prompt is enabled. refreshSaleConfig reads the same keys
        // again.
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        //获取默认会员
        this.defaultVip = VipManager.getInstance().getDefaultVip();

        // Starts loading configuration, types, products and sale data before the cart rows are
        // built. Whether serverProducts already holds server data when the loop below reads it
        // depends on when the presenter calls showProducts.
        refreshSaleConfig();
        salePresenter.loadProductTypes();
        //加载商品数据
        salePresenter.loadProducts(selectedTypeId, true, searchKeyword);
        salePresenter.loadSaleData();

        // Looks up the bill's member again for display and for the VIP extra passed to the detail
        // screens, with defaultVip as the fallback.
        this.vip = VipManager.getInstance().getVip(saleInfo.getVipId());
        if (this.vip == null) {
            this.vip = defaultVip;
        }
        binding.selectTv.setText(vip.getVipName());
        //设置开单商品
        Double tempTotalUnpackCount = null;
        // tempTotalUnpackCount carries the opened-pack stock left by one unpack detail into the
        // next detail. oldProductId lets the loop drop that carry when the product ID changes, so
        // only consecutive details of the same product share it.
        String oldProductId = null;
        for (SaleDetail detail : saleInfo.getProductList()) {
            if (oldProductId != null && !oldProductId.equals(detail.getProductId())) {
                tempTotalUnpackCount = null;
            }
            final Product product = new Product();
            // Each bill detail becomes its own cart row. copyFields first takes the fields that
            // match from the detail, and the setters below override the ones whose names differ
            // between SaleDetail and Product. The detail's own ID is kept in saleProductId, while
            // the row ID becomes the product ID.
            BeanCopyUtils.copyFields(product, detail);
            //设置销售商品ID
            product.setSaleProductId(detail.getId());
            product.setId(detail.getProductId());
            product.setProductName(detail.getProductName());
            product.setProductCode(detail.getProductCode());
            product.setSaleMode(detail.getSaleMode());
            product.setUnpackSale(detail.getUnpackFlag());
            product.setUnpackSpec(detail.getProductUnpackSpec());
            product.setPackageWeight(detail.getPackageWeight());
            product.setDelFlag(detail.getProductDelFlag());
            product.setEnableFlag(true);
            // Marks the row as loaded from the bill. onItemClick rechecks such rows against
            // serverProducts before they can be reopened.
            product.setReviseData(true);
            product.setSel(true);

            // serverProducts is filled only by showProducts. When it has no entry for
            // this product, the inventory and pricing fields keep what copyFields took from the
            // detail.
            final Product serverProduct = serverProducts.get(detail.getProductId());
            // When server data is present, it replaces stock, prices, supply mode, basket and
            // extra defaults and the warning fields, so the stock checks use current values rather
            // than those stored on the bill.
            if (serverProduct != null) {
                product.setProductTypeId(serverProduct.getProductTypeId());
                product.setInventoryWeight(serverProduct.getInventoryWeight());
                product.setInventoryCount(serverProduct.getInventoryCount());
                product.setUnpackInventory(serverProduct.getUnpackInventory());
                product.setPackagePrice(serverProduct.getPackagePrice());
                product.setWeightPrice(serverProduct.getWeightPrice());
                //最新商品供应模式
                product.setSupplyMode(serverProduct.getSupplyMode());
                product.setBasketTypeId(serverProduct.getBasketTypeId());
                product.setUnitBasketPrice(serverProduct.getUnitBasketPrice());
                product.setExtraPrice(serverProduct.getExtraPrice());
                product.setUnitPeelWeight(serverProduct.getUnitPeelWeight());
                product.setShowInventoryWarning(serverProduct.getShowInventoryWarning());
                product.setShowInventoryFloatWarning(serverProduct.getShowInventoryFloatWarning());
                product.setMaxInventoryCount(serverProduct.getMaxInventoryCount());
                product.setMinInventoryCount(serverProduct.getMinInventoryCount());
            }
            // A null unpack flag counts as a whole-unit detail.
            if (!NullSafe.booleanOrDefault(detail.getUnpackFlag(), false)) {
                if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                    // Details with sale mode NONE are dropped completely: they get no cart row and
                    // add nothing to editedProducts.
                    continue;
                }
                //非拆零销售
                product.setTempSaleCount(detail.getProductCount());
                // For weighed rows, the peel data is copied only when its flag is set. The total
                // price uses the gross productWeight, while tempSaleWeight is the netWeight of
                // that gross value and the two peel weights.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    //称重
                    product.setEnablePeel(detail.getPeelFlag());
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                        product.setPeelCount(detail.getPeelCount());
                        product.setUnitPeelWeight(detail.getUnitPeelWeight());
                        // Peel weight is rebuilt as peel count times unit peel weight, for example
                        // 4 crates at 0.5 give 2.
                        product.setPeelWeight(MoneyUtils.multiply(detail.getPeelCount(), detail.getUnitPeelWeight()));
                    }
                    product.setEnablePeel2(detail.getPeelFlag2());

                    if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        product.setPeelWeight2(detail.getPeelWeight2());
                    }
                    product.setTempSalePrice(detail.getProductPrice());
                    // Example: productWeight 12 at price 5 gives a total of 60.
                    product.setTempTotalPrice(MoneyUtils.multiply(detail.getProductWeight(), detail.getProductPrice()));
                    product.setTempSaleWeight(MoneyUtils.netWeight(detail.getProductWeight(), detail.getPeelWeight(), detail.getPeelWeight2()));
                } else if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE) {
                    //包装
                    product.setTempSalePrice(detail.getProductPrice());
                    // Package rows are priced by count, for example 8 packs at 15 give 120. The
                    // stored detail weight is kept as it is.
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempSaleCount(), product.getTempSalePrice()));
                    product.setTempSaleWeight(detail.getProductWeight());
                }
                // Basket and extra-fee details are restored the same way, with each money value
                // equal to count times unit price (3 baskets at 10 give 30). Submission later
                // rejects any row with either flag on.
                product.setEnableBasket(detail.getBasketFlag());
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    product.setBasketTypeId(detail.getBasketTypeId());
                    product.setBasketTypeName(detail.getBasketTypeName());
                    product.setBasketCount(detail.getBasketCount());
                    product.setUnitBasketPrice(detail.getUnitBasketPrice());
                    product.setBasketMoney(MoneyUtils.multiply(detail.getBasketCount(), detail.getUnitBasketPrice()));
                }
                product.setEnableExtra(detail.getExtraFlag());
                if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                    product.setExtraCount(detail.getExtraCount());
                    product.setExtraPrice(detail.getExtraPrice());
                    product.setExtraMoney(MoneyUtils.multiply(detail.getExtraCount(), detail.getExtraPrice()));
                }
                selectedProducts.add(product);
            } else {
                //拆零销售
                product.setId(product.getId() + AppConfig.UNPACK_SUFFIX);
                // Unpack rows get the unpack suffix appended to their ID so they stay apart from
                // the whole-unit row of the same product. Code elsewhere recovers the base ID by
                // taking the text before the first "-".
                product.setTempUnpackCount(detail.getUnpackCount());
                product.setTempUnpackWeight(detail.getUnpackWeight());
                //临时销售单价
                product.setTempSalePrice(detail.getProductPrice());
                product.setUnpackMode(detail.getUnpackMode());
                product.setUnpackSale(true);
                selectedProducts.add(product);
                // Weight-mode unpack rows are priced by weight. Package-mode rows are priced by
                // piece count and derive their weight from the share of a pack that was sold.
                if (SaleUnitType.of(detail.getUnpackMode()) == SaleUnitType.WEIGHT) {
                    //按重量拆零
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackWeight(), product.getTempSalePrice()));
                } else {
                    //按包装拆零
                    product.setTempUnpackWeight(MoneyUtils.round(product.getTempUnpackCount() / product.getUnpackSpec() * product.getPackageWeight()));
                    // Example for package mode: 5 pieces of a spec-10 pack weighing 20 give a
                    // weight of round(5 / 10 * 20) = 10, and at price 3 a total of 15. The weight
                    // formula needs a non-zero spec.
                    product.setTempTotalPrice(MoneyUtils.multiply(product.getTempUnpackCount(), product.getTempSalePrice()));
                }
                // Opened-pack stock available to this detail. The first detail of a product uses
                // the server's unpack inventory; each later consecutive detail uses the remainder
                // left by the previous one.
                final double inventoryCount = tempTotalUnpackCount == null ? NullSafe.toDouble(product.getUnpackInventory()) : NullSafe.toDouble(tempTotalUnpackCount);
                // Demand in unpack units: the piece count for package mode, the weight for weight
                // mode, and 0 for any other mode.
                final double unpackCount = SaleUnitType.of(detail.getUnpackMode()) == SaleUnitType.PACKAGE ?
                        detail.getUnpackCount() :
                        (SaleUnitType.of(detail.getUnpackMode()) == SaleUnitType.WEIGHT ? detail.getUnpackWeight() : 0);
                double tempUnpackWholeCount, tempUnpackInventoryCount;
                // When demand exceeds the opened stock, whole packs must be opened to cover the
                // shortfall, rounded up. Example: demand 25, opened stock 3 and spec 10 give a
                // shortfall of 22, so ceil(2.2) = 3 packs are opened.
                if (unpackCount > inventoryCount) {
                    tempUnpackWholeCount = Math.ceil(MoneyUtils.subtract(unpackCount, inventoryCount) / product.getUnpackSpec());
                    double temp = 0;
                    // The leftover after opening those packs is the spec minus the shortfall's
                    // remainder: 22 % 10 = 2, so 10 - 2 = 8 units remain open. A shortfall that is
                    // an exact multiple of the spec leaves 0.
                    if (MoneyUtils.subtract(unpackCount, inventoryCount) % product.getUnpackSpec() != 0) {
                        temp = MoneyUtils.subtract(product.getUnpackSpec(), MoneyUtils.subtract(unpackCount, inventoryCount) % product.getUnpackSpec());
                    }
                    tempUnpackInventoryCount = temp;
                } else {
                    // When the opened stock is enough, no pack is opened and the remainder is the
                    // difference, for example stock 3 minus demand 2 leaves 1.
                    tempUnpackWholeCount = 0;
                    tempUnpackInventoryCount = MoneyUtils.subtract(inventoryCount, unpackCount);
                }
                product.setTempUnpackWholeCount(tempUnpackWholeCount);
                product.setTempUnpackInventoryCount(tempUnpackInventoryCount);
                //剩余拆零库存带入同一商品的下一条明细
                tempTotalUnpackCount = tempUnpackInventoryCount;
            }
            // One editedProducts entry is kept per base product ID. The first detail of a product
            // seeds it with that row's stock snapshot and unpack spec, and later details of the
            // same product only add to its totals.
            Product tempProduct = editedProducts.get(detail.getProductId());
            if (tempProduct == null) {
                tempProduct = new Product();
                tempProduct.setId(detail.getProductId());
                tempProduct.setSupplyMode(product.getSupplyMode());
                tempProduct.setInventoryCount(product.getInventoryCount());
                tempProduct.setInventoryWeight(product.getInventoryWeight());
                tempProduct.setUnpackInventory(product.getUnpackInventory());
                tempProduct.setUnpackSpec(product.getUnpackSpec());
            }
            // The put also runs when the entry already exists; in that case it stores the same
            // object again.
            editedProducts.put(detail.getProductId(), tempProduct);
            // Unpack rows add their piece count and opened packs to the totals. Whole rows add
            // their count when the supply mode is PACKAGE; otherwise they add subtractAll of the
            // sale weight and both peel weights to the weight total.
            if (product.isUnpackSale()) {
                tempProduct.setTempTotalUnpackCount(MoneyUtils.add(tempProduct.getTempTotalUnpackCount(), product.getTempUnpackCount()));
                tempProduct.setTempTotalUnpackWholeCount(MoneyUtils.add(tempProduct.getTempTotalUnpackWholeCount(), product.getTempUnpackWholeCount()));
            } else {
                if (PackagingType.of(product.getSupplyMode()) == PackagingType.PACKAGE) {
                    tempProduct.setTempTotalSaleCount(MoneyUtils.add(tempProduct.getTempTotalSaleCount(), product.getTempSaleCount()));
                } else {
                    tempProduct.setTempTotalSaleWeight(MoneyUtils.add(tempProduct.getTempTotalSaleWeight(), MoneyUtils.subtractAll(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2())));
                }
            }
            // The entry's remaining opened stock is overwritten with the carry after every detail.
            // It therefore ends as the remainder after the product's last consecutive detail, and
            // it is null when the product had no unpack detail.
            tempProduct.setTempUnpackInventoryCount(tempTotalUnpackCount);
            oldProductId = detail.getProductId();
        }
        // The product list is reloaded now that editedProducts is filled, so renderProducts can
        // copy the totals onto matching list rows.
        salePresenter.loadProducts(selectedTypeId, this.selectedProducts.isEmpty(), searchKeyword);
        // When every detail was skipped and the cart is empty, this reloads config and data as on
        // a fresh start.
        refreshIfCartEmpty();
        // calculateSummary gets the rebuilt cart and the type list. Its result arrives in
        // showSummary, which stores saleMoney for the submit checks.
        salePresenter.calculateSummary(selectedProducts, productTypes);
    }

    @Override
    protected void init() {
        // Back finishes the activity only after the user confirms in a dialog; cancelling keeps
        // the revision open.
        binding.toolbar.setBackClick(false, view -> {
            //关闭Activity
            new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据").positiveText("确定").onPositive((dialog, which) -> {
                finish();
            }).negativeText("取消").build().show();
        });
        //菜单点击监听
        binding.toolbar.setTitleImageClick(view -> {
            // The title icon toggles. With an active keyword it clears the search, reloads and
            // restores the search icon. Otherwise it opens the search popup.
            if (!TextUtils.isEmpty(searchKeyword)) {
                //清空搜索商品条件
                searchKeyword = null;
                //刷新商品数据
                salePresenter.loadProducts(selectedTypeId, selectedProducts.isEmpty(), null);
                //设置菜单图标
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
                return;
            }
            SearchPopup.show(this, SearchPopup.SearchType.PRODUCT, searchKeyword, keyword -> {
                // An empty keyword from the popup leaves the current search and icon as they are.
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                this.searchKeyword = keyword;
                //刷新商品数据
                salePresenter.loadProducts(selectedTypeId, selectedProducts.isEmpty(), keyword);
                //设置菜单图标
                binding.toolbar.setTitleImageIcon(R.drawable.ic_search_clear);
                binding.toolbar.setTitleImageTintColor(Color.WHITE);
            });
        });
        //设置商品分类RecyclerView
        binding.productTypeRecyclerView.setLayoutManager(new CenterLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        //滚动监听
        binding.productTypeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, the left and right drag hints are shown only when the
                // first or last type is not fully visible.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = layoutManager.getItemCount();
                    // findFirstCompletelyVisibleItemPosition returns NO_POSITION (-1) when no item
                    // is fully visible, and that case also shows the left hint.
                    if (firstVisibleItem == 0) {
                        //隐藏左侧按钮
                        binding.dragLeftView.setVisibility(View.GONE);
                    } else {
                        //显示左侧按钮
                        binding.dragLeftView.setVisibility(View.VISIBLE);
                    }
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        //隐藏右侧按钮
                        binding.dragRightView.setVisibility(View.GONE);
                    } else {
                        binding.dragRightView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //设置商品RecyclerView
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewHelper.setup(binding.productRecyclerView);
        //商品分类适配器
        initProductTypeAdapter();
        //初始化商品适配器
        initSaleAdapter();
        //初始化收银框
        initShopCartPopup();
    }

    /**
     * 初始化商品分类适配器
     */
    private void initProductTypeAdapter() {
        //默认选中第一个分类
        selectedTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
        //设置商品分类适配器
        productTypeAdapter = new CommonProductTypeAdapter(this, productTypes, selectedTypeId);
        //绑定适配器
        productTypeAdapter.bindToRecyclerView(binding.productTypeRecyclerView);
        //设置分类商品点击监听
        productTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the type that is already selected does nothing. Any other type is
            // highlighted and scrolled into view, and its products are loaded; scrollToTop makes
            // the following renderProducts jump to the first product.
            ProductType productType = productTypes.get(position);
            if (TextUtils.equals(selectedTypeId, productType.getId())) {
                return;
            }
            binding.productTypeRecyclerView.smoothScrollToPosition(position);
            scrollToTop = true;
            selectedTypeId = productType.getId();
            productTypeAdapter.setSelectedId(selectedTypeId);
            productTypeAdapter.notifyDataSetChanged();
            // The second argument is true only when the cart is empty, which matches how the other
            // product loads in this screen pass the cart state.
            salePresenter.loadProducts(selectedTypeId, this.selectedProducts.size() == 0, searchKeyword);
        });
    }

    /**
     * 初始化商品列表适配器
     */
    private void initSaleAdapter() {
        // The adapter and this activity share the same products list, so renderProducts refreshes
        // the view by clearing and refilling that list in place.
        saleAdapter = new SaleAdapter(this, products);
        saleAdapter.bindToRecyclerView(binding.productRecyclerView);
        saleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Product product = products.get(position);
            switch (view.getId()) {
                case R.id.product_img_iv:
                    // Tapping the image only shows an error asking the user to finish the current
                    // transaction first.
                    onError2("请先完成当前交易");
                    break;
                // The main row area opens the unpack flow only when the tenant allows unpacking
                // and the product enables it; otherwise it opens the whole-unit flow. Products
                // with sale mode NONE cannot be added from either area.
                case R.id.layout:
                    if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                        return;
                    }
                    //判断是否允许拆零销售，且商品是否启用拆零
                    if (allowUnpack && NullSafe.booleanOrDefault(product.getEnableUnpack(), false)) {
                        addUnpackProduct(product);
                    } else {
                        addSaleProduct(product);
                    }
                    break;
                // The second area always opens the whole-unit flow, even for products that allow
                // unpacking.
                case R.id.layout1:
                    if (ShipType.of(product.getSaleMode()) == ShipType.NONE) {
                        return;
                    }
                    addSaleProduct(product);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 初始化收银框
     */
    private void initShopCartPopup() {
        // The popup is built on selectedProducts itself and calls refresh each time it is shown.
        // The listener below keeps editedProducts and the list rows in step with changes made
        // inside it.
        shopCartPopup = (SaleShopCartPopup) new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        shopCartPopup.refresh();
                    }
                })
                .asCustom(new SaleShopCartPopup(this, selectedProducts, BillOperation.SALE_PH_KD_REVISE).setListener(new SaleShopCartPopup.SaleShopCartListenerAdapter() {
                    @Override
                    public void onItemDelete(View v, BaseQuickAdapter adapter, int position) {
                        // A delete on an empty cart is ignored. position indexes selectedProducts,
                        // so the row is read before the adapter removes it.
                        if (selectedProducts.isEmpty()) {
                            return;
                        }
                        //要删除的商品
                        Product delProduct = selectedProducts.get(position);
                        // Only the row delete button changes the stock bookkeeping. Removing a
                        // row's extra fee or basket only recomputes the summary.
                        if (v.getId() == R.id.product_del_iv) {
                            //删除商品
                            adapter.remove(position);
                            //购物车为空时刷新
                            refreshIfCartEmpty();
                            //刷新订单汇总
                            salePresenter.calculateSummary(selectedProducts, productTypes);
                            // Unpack rows carry a suffix, so the base ID before the first "-" is
                            // used to find the shared editedProducts entry.
                            String productId = delProduct.getId();
                            if (productId.contains("-")) {
                                productId = productId.split("-")[0];
                            }
                            //修改的商品数据
                            Product product = editedProducts.get(productId);
                            if (product != null) {
                                //还原修改的商品数据
                                if (delProduct.isUnpackSale()) {
                                    //拆零
                                    product.setTempTotalUnpackCount(MoneyUtils.subtract(product.getTempTotalUnpackCount(), delProduct.getTempUnpackCount()));
                                    // After the deleted row's pieces are subtracted, the opened
                                    // packs and the leftover are recomputed from the product's
                                    // unpack inventory with the same rule as initData. Example:
                                    // inventory 3, spec 10 and a remaining total of 13 give a
                                    // shortfall of 10, so 1 pack is opened and 0 is left.
                                    final double tempTotalUnpackCount = product.getTempTotalUnpackCount();
                                    final double unpackInventoryCount = NullSafe.toDouble(product.getUnpackInventory());
                                    final double unpackSpec = NullSafe.toDouble(product.getUnpackSpec());
                                    double tempUnpackWholeCount, tempUnpackInventoryCount;
                                    if (tempTotalUnpackCount > unpackInventoryCount) {
                                        tempUnpackWholeCount = Math.ceil(MoneyUtils.subtract(tempTotalUnpackCount, unpackInventoryCount) / unpackSpec);
                                        double temp = 0;
                                        if (MoneyUtils.subtract(tempTotalUnpackCount, unpackInventoryCount) % unpackSpec != 0) {
                                            temp = MoneyUtils.subtract(unpackSpec, MoneyUtils.subtract(tempTotalUnpackCount, unpackInventoryCount) % unpackSpec);
                                        }
                                        tempUnpackInventoryCount = temp;
                                    } else {
                                        tempUnpackWholeCount = 0;
                                        tempUnpackInventoryCount = MoneyUtils.subtract(unpackInventoryCount, tempTotalUnpackCount);
                                    }
                                    product.setTempTotalUnpackWholeCount(tempUnpackWholeCount);
                                    product.setTempUnpackInventoryCount(tempUnpackInventoryCount);
                                } else {
                                    //非拆零
                                    product.setTempTotalSaleCount(MoneyUtils.subtract(product.getTempTotalSaleCount(), delProduct.getTempSaleCount()));
                                    // Deleting a whole row subtracts its count from the count
                                    // total and its subtractAll weight term from the weight total.
                                    product.setTempTotalSaleWeight(MoneyUtils.subtract(product.getTempTotalSaleWeight(), MoneyUtils.subtractAll(delProduct.getTempSaleWeight(), delProduct.getPeelWeight(), delProduct.getPeelWeight2())));
                                }
                            }
                            // This counts remaining cart rows whose base ID is the base ID,
                            // both whole and unpack rows. It runs after the deleted row has been
                            // removed.
                            int packageCount = 0;
                            int unpackPackageCount = 0;
                            for (Product p : selectedProducts) {
                                if (p.getId().split("-")[0].equals(productId)) {
                                    if (p.isUnpackSale()) {
                                        unpackPackageCount++;
                                    } else {
                                        packageCount++;
                                    }
                                }
                            }
                            // The list row can be absent when the current type or search hides the
                            // product. In that case only editedProducts changes.
                            IndexedItem<Product> indexedItem = findProductIndex(delProduct.getId());
                            //该商品已无已选记录
                            if (packageCount < 1 && unpackPackageCount < 1) {
                                // With no rows left for the product, its entry is dropped and the
                                // visible list row goes back to an unselected state: all temporary
                                // quantities and totals are cleared and both inventory warnings
                                // are shown again.
                                editedProducts.remove(productId);
                                if (indexedItem != null) {
                                    Product p = indexedItem.getObj();
                                    p.setShowInventoryFloatWarning(true);
                                    p.setShowInventoryWarning(true);
                                    p.setTempSaleCount(null);
                                    p.setTempSaleWeight(null);
                                    p.setTempSalePrice(null);
                                    p.setTempTotalPrice(null);
                                    p.setSel(false);
                                    p.setUnpackSale(false);
                                    p.setTempUnpackCount(null);
                                    p.setTempUnpackWeight(null);
                                    p.setTempUnpackWholeCount(null);
                                    p.setTempTotalSaleCount(null);
                                    p.setTempTotalSaleWeight(null);
                                    p.setTempTotalUnpackCount(null);
                                    p.setTempTotalUnpackWholeCount(null);
                                    p.setTempUnpackInventoryCount(null);
                                    saleAdapter.notifyItemChanged(indexedItem.getIndex());
                                }
                            } else {
                                // When rows remain, the list row gets the updated totals so its
                                // displayed stock matches the cart. If editedProducts had no
                                // entry, the row is only redrawn.
                                if (indexedItem != null) {
                                    Product p = indexedItem.getObj();
                                    if (product != null) {
                                        p.setTempTotalSaleCount(product.getTempTotalSaleCount());
                                        p.setTempTotalSaleWeight(product.getTempTotalSaleWeight());
                                        p.setTempTotalUnpackCount(product.getTempTotalUnpackCount());
                                        p.setTempTotalUnpackWholeCount(product.getTempTotalUnpackWholeCount());
                                        p.setTempUnpackInventoryCount(product.getTempUnpackInventoryCount());
                                    }
                                    // The index is the row's position in products, found by
                                    // findProductIndex before the update.
                                    saleAdapter.notifyItemChanged(indexedItem.getIndex());
                                }
                            }
                        } else if (v.getId() == R.id.extra_del_iv) {
                            //刷新订单汇总
                            salePresenter.calculateSummary(selectedProducts, productTypes);
                        } else if (v.getId() == R.id.basket_del_iv) {
                            //刷新订单汇总
                            salePresenter.calculateSummary(selectedProducts, productTypes);
                        }
                    }

                    @Override
                    public void onItemClick(Product item) {
                        // Before a cart row is reopened, the shared stock snapshot and totals from
                        // editedProducts are copied onto it, so the detail screen sees quantities
                        // from every row of the same product.
                        String productId = item.getId();
                        if (productId.contains("-")) {
                            productId = productId.split("-")[0];
                        }
                        Product product = editedProducts.get(productId);
                        if (product != null) {
                            item.setInventoryCount(product.getInventoryCount());
                            item.setInventoryWeight(product.getInventoryWeight());
                            item.setUnpackInventory(product.getUnpackInventory());
                            item.setTempTotalSaleCount(product.getTempTotalSaleCount());
                            item.setTempTotalSaleWeight(product.getTempTotalSaleWeight());
                            item.setTempTotalUnpackCount(product.getTempTotalUnpackCount());
                            item.setTempTotalUnpackWholeCount(product.getTempTotalUnpackWholeCount());
                            item.setTempUnpackInventoryCount(product.getTempUnpackInventoryCount());
                        }
                        // Rows that came from the bill are checked against serverProducts. The row
                        // is blocked with an error if the product is deleted or missing, newly
                        // disabled, out of stock, or has a changed sale mode, unpack mode or pack
                        // weight.
                        if (item.isReviseData()) {
                            if (NullSafe.booleanOrDefault(item.getDelFlag(), false)) {
                                showError("商品已删除");
                                return;
                            }
                            Product tempProduct = serverProducts.get(productId);
                            if (tempProduct == null) {
                                showError("商品已删除");
                                return;
                            }
                            // This blocks only when the server flag differs from the row's flag
                            // and the server flag is false; a null server flag counts as enabled.
                            if (!Objects.equals(item.getEnableFlag(), tempProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(tempProduct.getEnableFlag(), true)) {
                                showError("该商品已禁用");
                                return;
                            }
                            double inventoryCount;
                            // Remaining stock is inventory weight minus sold weight for WEIGHT
                            // supply, and otherwise inventory count minus sold count minus opened
                            // packs, for example 10 - 7 - 2 = 1. A result of exactly 0 passes
                            // here, because the totals already include this row's own quantity.
                            inventoryCount = PackagingType.of(item.getSupplyMode()) == PackagingType.WEIGHT ? MoneyUtils.subtract(item.getInventoryWeight(), item.getTempTotalSaleWeight()) : MoneyUtils.subtractAll(item.getInventoryCount(), item.getTempTotalSaleCount(), item.getTempTotalUnpackWholeCount());
                            if (!allowNegativeInventory && inventoryCount < 0) {
                                showError("不允许负库存销售");
                                return;
                            }
                            if (!item.isUnpackSale()) {
                                if (!Objects.equals(item.getSaleMode(), tempProduct.getSaleMode())) {
                                    showError("销售模式已改变");
                                    return;
                                }
                                // Pack weight is compared as a double after a null becomes a
                                // number, so any change in weight blocks package-mode rows.
                                if (ShipType.of(item.getSaleMode()) == ShipType.PACKAGE && NullSafe.toDouble(item.getPackageWeight()) != NullSafe.toDouble(tempProduct.getPackageWeight())) {
                                    showError("商品重量已改变");
                                    return;
                                }
                            } else {
                                if (!Objects.equals(item.getUnpackMode(), tempProduct.getUnpackMode())) {
                                    showError("拆分方式已更改");
                                    return;
                                }
                                if (SaleUnitType.of(item.getUnpackMode()) == SaleUnitType.PACKAGE && NullSafe.toDouble(item.getPackageWeight()) != NullSafe.toDouble(tempProduct.getPackageWeight())) {
                                    showError("商品重量已改变");
                                    return;
                                }
                            }
                        }
                        //发送商品
                        EventBus.getDefault().postSticky(item);
                        // The row was posted as a sticky event for the screen being opened. Unpack
                        // rows go to the unpack confirm screen with the ordinal as SKIP_MODE, and
                        // whole rows go to the product info screen with the BillOperation constant
                        // itself. Both get IS_FROM_SHOP_LIST as true.
                        if (item.isUnpackSale()) {
                            //拆零确认
                            ActivityNavigator.startActivityWithExtras(SalePhKdReviseActivity.this, SaleProductUnpackConfirmActivity.class, new String[]{"VIP", "IS_FROM_SHOP_LIST", "SKIP_MODE"}, new Object[]{vip, true, BillOperation.SALE_PH_KD_REVISE.ordinal()}, false);
                        } else {
                            ActivityNavigator.startActivityWithExtras(SalePhKdReviseActivity.this, SaleProductInfoActivity.class, new String[]{"VIP", "IS_FROM_SHOP_LIST", "SKIP_MODE"}, new Object[]{vip, true, BillOperation.SALE_PH_KD_REVISE}, false);
                        }
                    }

                    @Override
                    public void onClear() {
                        // Clearing drops every row and every per-product total, then reloads data
                        // as on a fresh start.
                        editedProducts.clear();
                        selectedProducts.clear();
                        //购物车为空时刷新
                        refreshIfCartEmpty();
                        salePresenter.calculateSummary(selectedProducts, productTypes);
                    }

                    @Override
                    public void onSubmit() {
                        // The checks run in order and stop at the first failure: empty cart, total
                        // out of range, then for each row a deleted or missing product, a changed
                        // unpack mode, and any extra fee, basket or peel, which this bill type
                        // rejects.
                        if (selectedProducts.size() == 0) {
                            showToast("请选择商品");
                            return;
                        }
                        //订单金额
                        if (saleMoney < 0d) {
                            showToast("金额不能小于0");
                            return;
                        }
                        if (saleMoney > 9999999.99d) {
                            showToast("数值过大，请分步操作！");
                            return;
                        }
                        //判断商品
                        for (Product product : selectedProducts) {
                            if (NullSafe.booleanOrDefault(product.getDelFlag(), false)) {
                                showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                                return;
                            }
                            //商品ID
                            String productId = product.getId();
                            //判断是否为拆零商品
                            if (productId.contains("-")) {
                                productId = productId.split("-")[0];
                            }
                            final Product serverProduct = serverProducts.get(productId);
                            if (serverProduct == null) {
                                showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                                return;
                            }
                            if (product.isUnpackSale() && !Objects.equals(product.getUnpackMode(), serverProduct.getUnpackMode())) {
                                showError("拆分方式已更改");
                                return;
                            }
                            if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                                showError("配货不适用附加费功能");
                                return;
                            }
                            if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                                showError("配货不适用押退筐功能");
                                return;
                            }
                            if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                                showError("配货不适用去皮功能");
                                return;
                            }
                        }
                        // The dialog fragment gets the bill and the current rows. Once its save
                        // listener fires, the clear and handle-doc events are posted and
                        // SalePhKdDocActivity is started with clear-top.
                        SafeDialogUtils.showActivityDialog(SalePhKdReviseActivity.this, SalePhDialogFragment.newReviseInstance(saleInfo, selectedProducts, true).setSaveListener(() -> {
                            //清除已选商品
                            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                            // The clear event posted just before this also reaches
                            // onEventMessage(EventType) in this activity, which empties the cart
                            // and the bookkeeping.
                            EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                            ActivityNavigator.startActivityClearTop(SalePhKdReviseActivity.this, SalePhKdDocActivity.class);
                        }));
                    }
                }));
    }

    /**
     * 加载商品列表
     */
    @Override
    public void renderProducts(List<Product> data) {
        // Each freshly loaded product that has an editedProducts entry gets its stock snapshot and
        // cart totals copied in and is marked selected. This keeps cart state visible after
        // switching type or search. The lookup uses the list product's own ID, which is the base
        // ID.
        for (Product product : data) {
            //查找已选商品的汇总数据
            Product tempProduct = editedProducts.get(product.getId());
            if (tempProduct != null) {
                product.setInventoryCount(tempProduct.getInventoryCount());
                product.setInventoryWeight(tempProduct.getInventoryWeight());
                product.setUnpackInventory(tempProduct.getUnpackInventory());
                product.setTempTotalSaleCount(tempProduct.getTempTotalSaleCount());
                product.setTempTotalSaleWeight(tempProduct.getTempTotalSaleWeight());
                product.setTempTotalUnpackCount(tempProduct.getTempTotalUnpackCount());
                product.setTempTotalUnpackWholeCount(tempProduct.getTempTotalUnpackWholeCount());
                product.setTempUnpackInventoryCount(tempProduct.getTempUnpackInventoryCount());
                product.setSel(true);
            }
        }
        // products is cleared and refilled in place because the adapter holds this same list.
        products.clear();
        products.addAll(data);
        saleAdapter.notifyDataSetChanged();
        if (scrollToTop) {
            binding.productRecyclerView.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }

    /**
     * 加载服务器最新商品列表
     */
    @Override
    public void showProducts(List<Product> data) {
        // serverProducts is replaced, not merged, so a product that is absent from the latest data
        // is treated as deleted by onItemClick and by submission.
        serverProducts.clear();
        for (Product product : data) {
            serverProducts.put(product.getId(), product);
        }
    }

    /**
     * 加载商品分类
     */
    @Override
    public void setProductTypes(List<ProductType> data) {
        // productTypeIds is kept in the same order as productTypes, so an index found in one is
        // valid in the other.
        productTypeIds.clear();
        for (ProductType productType : data) {
            productTypeIds.add(productType.getId());
        }
        productTypes.clear();
        productTypes.addAll(data);
        int position = productTypeIds.indexOf(selectedTypeId);
        // A remembered type that is no longer present falls back to the first type, or to null
        // when there are no types. The chosen ID is then saved back to preferences.
        if (position == -1) {
            selectedTypeId = productTypeIds.isEmpty() ? null : productTypeIds.get(0);
            position = 0;
        }
        productTypeAdapter.setSelectedId(selectedTypeId);
        productTypeAdapter.notifyDataSetChanged();
        binding.productTypeRecyclerView.smoothScrollToPosition(position);
        ConfigPrefs.putValue("lastProductType", selectedTypeId);
        // With no types, the app bar is removed from the layout. When types come back it is
        // re-added at index 0, unless the first child is already an AppBarLayout, which keeps it
        // from being added twice.
        if (productTypes.isEmpty()) {
            binding.coordinatorLayout.removeView(binding.appBarLayout);
        } else {
            final View view = binding.coordinatorLayout.getChildAt(0);
            if (view != null && !(view instanceof AppBarLayout)) {
                binding.coordinatorLayout.addView(binding.appBarLayout, 0);
            }
        }
    }

    @Override
    public void showProductCount(long total, int progress) {
    }

    @Override
    public void handleBack() {
        // Same confirmation as the toolbar back button: the activity finishes only on the positive
        // button.
        new MaterialDialog.Builder(this).title("系统提示").content("是否放弃修改单据？").positiveText("确定").onPositive((dialog, which) -> {
            finish();
        }).negativeText("取消").build().show();
    }

    /**
     * 处理商品、会员及配置同步事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        switch (result.status) {
            case EVENT_HANDLE_PRODUCT: {
                // Product events whose code is not this bill type's ordinal are ignored.
                if (result.code != BillOperation.SALE_PH_KD_REVISE.ordinal()) {
                    return;
                }
                final Product newProduct = (Product) result.data;
                //允许多开
                if (NullSafe.booleanOrDefault(newProduct.getMultiFlag(), false)) {
                    //非编辑模式，添加多开商品
                    if (!result.success) {
                        selectedProducts.add(newProduct);
                    }
                } else {
                    // Without multi mode, a row is added only when no cart row has the same full
                    // ID; otherwise nothing is added.
                    if (findSelectedIndex(newProduct.getId(), false) == null) {
                        selectedProducts.add(newProduct);
                    }
                }
                String productId = newProduct.getId();
                if (newProduct.getId().contains("-")) {
                    productId = newProduct.getId().split("-")[0];
                }
                // The per-product entry is created on first use with the incoming row's stock
                // snapshot and unpack spec.
                Product product = editedProducts.get(productId);
                if (product == null) {
                    product = new Product();
                    product.setId(productId);
                    product.setInventoryCount(newProduct.getInventoryCount());
                    product.setInventoryWeight(newProduct.getInventoryWeight());
                    product.setUnpackInventory(newProduct.getUnpackInventory());
                    product.setUnpackSpec(newProduct.getUnpackSpec());
                }
                editedProducts.put(productId, product);

                //商品已选数量
                double tempSelectedCount = 0, tempSelectedWholeCount = 0;
                // The totals are recomputed from scratch over every cart row with the same base ID
                // instead of being adjusted step by step, so handling the same row twice gives the
                // same totals.
                double tempSaleCount = 0, tempSaleWeight = 0;
                for (Product item : selectedProducts) {
                    if (item.getId().split("-")[0].equals(productId)) {
                        if (item.isUnpackSale()) {
                            tempSelectedCount = MoneyUtils.add(tempSelectedCount, item.getTempUnpackCount());
                            tempSelectedWholeCount = MoneyUtils.add(tempSelectedWholeCount, item.getTempUnpackWholeCount());
                        } else {
                            if (PackagingType.of(item.getSupplyMode()) == PackagingType.PACKAGE) {
                                tempSaleCount = MoneyUtils.add(tempSaleCount, item.getTempSaleCount());
                            } else {
                                tempSaleWeight = MoneyUtils.add(tempSaleWeight, MoneyUtils.subtractAll(item.getTempSaleWeight(), item.getPeelWeight(), item.getPeelWeight2()));
                            }
                        }
                    }
                }
                // Only an unpack row updates the remaining opened stock; a whole-unit event keeps
                // the previous value.
                if (newProduct.isUnpackSale()) {
                    product.setTempUnpackInventoryCount(newProduct.getTempUnpackInventoryCount());
                }
                product.setTempTotalUnpackWholeCount(tempSelectedWholeCount);
                product.setTempTotalUnpackCount(tempSelectedCount);
                product.setTempTotalSaleCount(tempSaleCount);
                product.setTempTotalSaleWeight(tempSaleWeight);
                // The visible list row, if any, gets the same totals and is marked selected; the
                // whole adapter is redrawn afterwards.
                IndexedItem<Product> indexedItem = findProductIndex(newProduct.getId());
                if (indexedItem != null) {
                    Product item = indexedItem.getObj();
                    item.setTempTotalUnpackWholeCount(tempSelectedWholeCount);
                    item.setTempTotalUnpackCount(tempSelectedCount);
                    item.setTempUnpackInventoryCount(product.getTempUnpackInventoryCount());
                    item.setTempTotalSaleCount(tempSaleCount);
                    item.setTempTotalSaleWeight(tempSaleWeight);
                    item.setSel(true);
                }
                refreshIfCartEmpty();
                salePresenter.calculateSummary(selectedProducts, productTypes);
                //刷新适配器
                saleAdapter.notifyDataSetChanged();
                break;
            }
            case EVENT_SYNC_VIP: {
                // The member is refreshed from VipManager only when it is still found and enabled,
                // and the refreshed member is posted again for other subscribers.
                if (vip != null) {
                    Vip v = VipManager.getInstance().getVip(this.vip.getId());
                    if (v != null && v.getEnableFlag()) {
                        vip = v;
                        binding.selectTv.setText(vip.getVipName());
                        EventBus.getDefault().post(vip);
                    }
                }
                break;
            }
            case EVENT_SYNC_PRODUCT_TYPE: {
                // Type and product sync reloads run only when the cart is empty and the price
                // dialog is not visible.
                if (this.selectedProducts.size() != 0) {
                    return;
                }
                if (productPriceDialog != null && productPriceDialog.isVisible()) {
                    return;
                }
                salePresenter.loadProductTypes();
                salePresenter.loadProducts(selectedTypeId, true, searchKeyword);
                salePresenter.loadSaleData();
                break;
            }
            case EVENT_SYNC_PRODUCT: {
                if (this.selectedProducts.size() != 0) {
                    return;
                }
                if (productPriceDialog != null && productPriceDialog.isVisible()) {
                    return;
                }
                salePresenter.loadProducts(selectedTypeId, true, searchKeyword);
                salePresenter.loadSaleData();
                break;
            }
            case EVENT_SYNC_TENANT_CONFIG: {
                if (selectedProducts.size() != 0) {
                    return;
                }
                // Tenant config is refreshed only when the cart is empty and only while this
                // activity is on top of the stack.
                if (!ActivityStack.isTopActivity(this.getClass())) {
                    return;
                }
                refreshSaleConfig();
                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType eventType) {
        //商品列表已清空
        if (eventType == EventType.EVENT_PRODUCT_CLEAR) {
            // Handles the clear event, including the one posted after a save: the cart and
            // editedProducts are emptied, data is reloaded and the summary is recomputed.
            editedProducts.clear();
            selectedProducts.clear();
            refreshIfCartEmpty();
            salePresenter.calculateSummary(selectedProducts, productTypes);
        }
    }

    public void refreshIfCartEmpty() {
        // Reloads config, types, products and sale data only when the cart is empty.
        if (selectedProducts.isEmpty()) {
            refreshSaleConfig();
            salePresenter.loadProductTypes();
            salePresenter.loadProducts(selectedTypeId, true, searchKeyword);
            salePresenter.loadSaleData();
        }
    }

    private void refreshSaleConfig() {
        // Reads all tenant settings again on each call, each as a "1" comparison. SHOW_INVENTORY
        // defaults to shown and ALLOW_UNPACK to off.
        CommonUtils.loadExtraFeeName();
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        negativePrompt = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.NEGATIVE_PROMPT.name(), "1").equals("1");
        final boolean showInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.SHOW_INVENTORY.name(), "1").equals("1");
        allowUnpack = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_UNPACK.name(), "0").equals("1");
        // The adapter is skipped when it has not been created yet; the flags stored in the fields
        // still apply to the click handling.
        if (saleAdapter != null) {
            saleAdapter.setAllowUnpack(allowUnpack);
            saleAdapter.setShowInventory(showInventory);
            saleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to this screen reloads everything only when the cart is empty, so a revision
        // in progress is not reloaded.
        if (selectedProducts.size() != 0) {
            return;
        }
        refreshSaleConfig();
        salePresenter.loadProductTypes();
        salePresenter.loadProducts(selectedTypeId, true, searchKeyword);
        salePresenter.loadSaleData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the start of initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单信息汇总
     */
    @Override
    public void showSummary(StockSummary summary) {
        //保存订单金额并刷新分类适配器
        saleMoney = summary.getSaleMoney();
        // The type list is redrawn on every summary.
        productTypeAdapter.notifyDataSetChanged();
        // Stat line: row count; then quantity, with the unpack count in parentheses when that is
        // non-zero, or the quantity alone when only the whole count is non-zero; then weight when
        // either weight is non-zero; and always the money. The popup copy ends in ▼ and the bottom
        // bar copy in ▲.
        String stat = "已选: " + selectedProducts.size() + "  ";
        //销售数量
        if (summary.getUnpackSaleCount() != 0) {
            stat = stat + "数量: " + MoneyUtils.formatCount(summary.getSaleCount()) + "(" + MoneyUtils.formatCount(summary.getUnpackSaleCount()) + ")  ";
        } else if (summary.getSaleCount() != 0) {
            stat = stat + "数量: " + MoneyUtils.formatCount(summary.getSaleCount()) + "  ";
        }
        //销售重量
        if (summary.getSaleWeight() != 0 || summary.getUnpackSaleWeight() != 0) {
            stat = stat + "重量: " + MoneyUtils.formatSum(summary.getSaleWeight(), summary.getUnpackSaleWeight()) + CommonUtils.getWeightUnit() + "  ";
        }
        //本单金额
        stat = stat + "金额: " + MoneyUtils.formatMoney(saleMoney) + "  ";
        if (shopCartPopup != null) {
            shopCartPopup.setStat(stat + "▼");
        }
        binding.totalProductCountTv.setText(stat + "▲");
    }

    /**
     * 编辑拆零销售
     */
    private void addUnpackProduct(Product product) {
        // Without multi mode, the product is refused when it already has more than one unpack row;
        // a single existing row is fine and is reused below.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            //是否存在重复数据
            if (hasDuplicateEntries(product.getId(), false)) {
                showError("多开模式已关闭");
                return;
            }
        }
        // Unpack rows use the base ID plus the unpack suffix.
        String id = product.getId() + AppConfig.UNPACK_SUFFIX;
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            Product selectedProduct = findSelectedProduct(id);
            // Reusing an existing row requires the same unpack mode and, for package mode, the
            // same pack weight as the listed product.
            if (selectedProduct != null && !Objects.equals(product.getUnpackMode(), selectedProduct.getUnpackMode())) {
                showError("拆分方式已更改");
                return;
            }
            if (selectedProduct != null && SaleUnitType.of(product.getUnpackMode()) == SaleUnitType.PACKAGE && NullSafe.toDouble(product.getPackageWeight()) != NullSafe.toDouble(selectedProduct.getPackageWeight())) {
                showError("商品重量已改变");
                return;
            }
        }
        Product newProduct = null;
        //非多开
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            //重新获取商品
            newProduct = findSelectedProduct(id);
        }
        // Multi mode always creates a new row. A new row is a clone of the list product with the
        // suffixed ID, priced at its custom unpack price.
        if (newProduct == null) {
            newProduct = product.clone();
            newProduct.setId(id);
            newProduct.setTempSalePrice(product.getCustomUnpackPrice());
        }
        // When the product is already in the cart, stock and all totals, including the remaining
        // opened stock, come from editedProducts. Otherwise only the stock fields of the list
        // product are copied.
        Product tempProduct = editedProducts.get(product.getId());
        if (tempProduct != null) {
            newProduct.setInventoryCount(tempProduct.getInventoryCount());
            newProduct.setInventoryWeight(tempProduct.getInventoryWeight());
            newProduct.setUnpackInventory(tempProduct.getUnpackInventory());
            newProduct.setTempTotalSaleCount(tempProduct.getTempTotalSaleCount());
            newProduct.setTempTotalSaleWeight(tempProduct.getTempTotalSaleWeight());
            newProduct.setTempTotalUnpackCount(tempProduct.getTempTotalUnpackCount());
            newProduct.setTempTotalUnpackWholeCount(tempProduct.getTempTotalUnpackWholeCount());
            newProduct.setTempUnpackInventoryCount(tempProduct.getTempUnpackInventoryCount());
        } else {
            newProduct.setInventoryCount(product.getInventoryCount());
            newProduct.setInventoryWeight(product.getInventoryWeight());
            newProduct.setUnpackInventory(product.getUnpackInventory());
        }
        //设置商品单位
        newProduct.setProductUnitId(product.getProductUnitId());
        newProduct.setProductUnitName(product.getProductUnitName());
        // The product name is spoken, the row is posted as a sticky event, and the unpack confirm
        // screen opens with the member, or defaultVip when none is set, and the ordinal as
        // SKIP_MODE.
        VoiceSpeaker.getInstance().speak(newProduct.getProductName());
        EventBus.getDefault().postSticky(newProduct);
        ActivityNavigator.startActivityWithExtras(this, SaleProductUnpackConfirmActivity.class, new String[]{"VIP", "SKIP_MODE"}, new Object[]{vip == null ? defaultVip : vip, BillOperation.SALE_PH_KD_REVISE.ordinal()}, false);
    }

    /**
     * 是否存在重复数据
     *
     * @param mode true=统计非拆零记录，false=统计拆零记录
     */
    private boolean hasDuplicateEntries(String productId, boolean mode) {
        // countA counts unpack rows and countB whole rows with the same base ID. Example: two
        // whole rows of one product give countB = 2, so mode true returns true, while mode false
        // returns false when there are no unpack rows.
        int countA = 0, countB = 0;
        for (Product item : selectedProducts) {
            if (item.getId().split("-")[0].equals(productId)) {
                if (item.isUnpackSale()) {
                    countA++;
                } else {
                    countB++;
                }
            }
        }
        return mode ? countB > 1 : countA > 1;
    }

    /**
     * 编辑销售
     */
    private void addSaleProduct(Product product) {
        // Without multi mode, the product is refused when it already has more than one whole row.
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            //是否存在重复数据
            if (hasDuplicateEntries(product.getId(), true)) {
                showError("多开模式已关闭");
                return;
            }
        }
        // The server checks below apply only when the product is already in the cart and server
        // data for it exists.
        Product selectedProduct = findSelectedProduct(product.getId());

        final Product serverProduct = serverProducts.get(product.getId());
        if (selectedProduct != null && serverProduct != null) {
            if (!Objects.equals(selectedProduct.getEnableFlag(), serverProduct.getEnableFlag()) && !NullSafe.booleanOrDefault(serverProduct.getEnableFlag(), true)) {
                showError("该商品已禁用");
                return;
            }
            // These checks are skipped when the server product allows multiple rows.
            if (!NullSafe.booleanOrDefault(serverProduct.getMultiFlag(), false)) {
                //判断商品库存
                double inventoryCount = PackagingType.of(product.getSupplyMode()) == PackagingType.WEIGHT ? MoneyUtils.subtract(product.getInventoryWeight(), product.getTempTotalSaleWeight()) : MoneyUtils.subtractAll(product.getInventoryCount(), product.getTempTotalSaleCount(), product.getTempTotalUnpackWholeCount());
                // The stock check uses the list product's totals, and unlike onItemClick it also
                // refuses a remainder of exactly 0. Example: inventory 10, sold 8 and 2 opened
                // packs give 0, which blocks a new sale unless negative stock is allowed.
                if (!allowNegativeInventory && inventoryCount <= 0) {
                    showError("不允许负库存销售");
                    return;
                }
                if (!Objects.equals(selectedProduct.getSaleMode(), serverProduct.getSaleMode())) {
                    showError("销售模式已改变");
                    return;
                }
                if (ShipType.of(product.getSaleMode()) == ShipType.PACKAGE && NullSafe.toDouble(selectedProduct.getPackageWeight()) != NullSafe.toDouble(serverProduct.getPackageWeight())) {
                    showError("商品重量已改变");
                    return;
                }
            }
        }
        Product newProduct = null;
        //非多开
        if (!NullSafe.booleanOrDefault(product.getMultiFlag(), false)) {
            //重新获取商品
            newProduct = findSelectedProduct(product.getId());
        }
        // A new row is a clone priced at the weight price for WEIGHT sale mode and at the pack
        // price otherwise.
        if (newProduct == null) {
            newProduct = product.clone();
            if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                newProduct.setTempSalePrice(product.getWeightPrice());
            } else {
                newProduct.setTempSalePrice(product.getPackagePrice());
            }
        }
        // Same stock copy as in addUnpackProduct, except that the remaining opened stock is not
        // copied.
        final Product tempProduct = editedProducts.get(product.getId());
        if (tempProduct != null) {
            newProduct.setInventoryCount(tempProduct.getInventoryCount());
            newProduct.setInventoryWeight(tempProduct.getInventoryWeight());
            newProduct.setUnpackInventory(tempProduct.getUnpackInventory());
            newProduct.setTempTotalSaleCount(tempProduct.getTempTotalSaleCount());
            newProduct.setTempTotalSaleWeight(tempProduct.getTempTotalSaleWeight());
            newProduct.setTempTotalUnpackCount(tempProduct.getTempTotalUnpackCount());
            newProduct.setTempTotalUnpackWholeCount(tempProduct.getTempTotalUnpackWholeCount());
        } else {
            newProduct.setInventoryCount(product.getInventoryCount());
            newProduct.setInventoryWeight(product.getInventoryWeight());
            newProduct.setUnpackInventory(product.getUnpackInventory());
        }
        //设置商品单位
        newProduct.setProductUnitId(product.getProductUnitId());
        newProduct.setProductUnitName(product.getProductUnitName());
        // The list product's name is spoken. The product info screen receives the BillOperation
        // constant itself as SKIP_MODE, not its ordinal.
        VoiceSpeaker.getInstance().speak(product.getProductName());
        EventBus.getDefault().postSticky(newProduct);
        ActivityNavigator.startActivityWithExtras(this, SaleProductInfoActivity.class, new String[]{"VIP", "SKIP_MODE"}, new Object[]{vip == null ? defaultVip : vip, BillOperation.SALE_PH_KD_REVISE}, false);
    }

    /**
     * 查找销售商品
     */
    private Product findSelectedProduct(String productId) {
        // Exact ID match, so a whole row and its unpack row are found separately. Returns the
        // first match, or null.
        for (Product product : selectedProducts) {
            if (Objects.equals(productId, product.getId())) {
                return product;
            }
        }
        return null;
    }

    /**
     * 同步商品定价
     */
    private void onProductPriceUpdated(ProductPricing pricing) {
        // Applies the new pricing to the first list product with the same ID and saves it through
        // ProductDao. When nothing matches, the list is only redrawn.
        for (Product product : products) {
            if (!TextUtils.equals(product.getId(), pricing.getId())) {
                continue;
            }
            product.setWeightPrice(pricing.getWeightPrice());
            product.setPackagePrice(pricing.getPackagePrice());
            product.setPackageWeight(pricing.getPackageWeight());
            product.setSaleMode(pricing.getSaleMode());
            product.setMultiFlag(pricing.getMultiFlag());
            //保存商品价格
            ProductDao.create().mergeAndSave(product);
            break;
        }
        saleAdapter.notifyDataSetChanged();
    }

    /**
     * 商品价格对话框关闭后，购物车为空时重新加载数据
     */
    private void onProductPriceDialogDismiss(DialogInterface dialog) {
        // After the price dialog closes, an empty cart triggers a full reload of config, types,
        // products and sale data.
        if (selectedProducts.size() != 0) {
            return;
        }
        refreshSaleConfig();
        salePresenter.loadProductTypes();
        salePresenter.loadProducts(selectedTypeId, true, searchKeyword);
        salePresenter.loadSaleData();
    }

    /**
     * 查找商品
     */
    private IndexedItem<Product> findProductIndex(String productId) {
        // Keeps only the text before the first "-", so cart rows map to their list product.
        // Returns null when the product is not in the current list, for example when it is
        // filtered out by type or search.
        if (productId.contains("-")) {
            productId = productId.split("-")[0];
        }
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            if (product.getId().equals(productId)) {
                return new IndexedItem<>(i, product);
            }
        }
        return null;
    }

    /**
     * 查找销售商品的索引
     */
    private IndexedItem<Product> findSelectedIndex(String productId, boolean sort) {
        // With sort true the scan starts at the end and returns the last row with the ID; with
        // false it returns the first. Both return null when nothing matches.
        if (sort) {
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

    @OnClick({R.id.bottom_layout, R.id.submit_btn})
    public void onViewClicked(View view) {
        // The bottom bar opens the cart popup without checks. The submit button runs the same
        // checks as the popup's onSubmit and opens the popup only when all of them pass; saving
        // itself is started from the popup's onSubmit.
        switch (view.getId()) {
            case R.id.bottom_layout:
                if (shopCartPopup == null) {
                    return;
                }
                if (!shopCartPopup.isShow()) {
                    shopCartPopup.show();
                }
                break;
            case R.id.submit_btn:
                if (selectedProducts.size() == 0) {
                    showToast("请选择商品");
                    return;
                }
                //订单金额
                if (saleMoney < 0d) {
                    showToast("金额不能小于0");
                    return;
                }
                if (saleMoney > 9999999.99d) {
                    showToast("数值过大，请分步操作！");
                    return;
                }
                //判断商品
                for (Product product : selectedProducts) {
                    if (NullSafe.booleanOrDefault(product.getDelFlag(), false)) {
                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                        return;
                    }
                    //商品ID
                    String productId = product.getId();
                    //判断是否为拆零商品
                    if (productId.contains("-")) {
                        productId = productId.split("-")[0];
                    }
                    final Product serverProduct = serverProducts.get(productId);
                    if (serverProduct == null) {
                        showError("[" + product.getProductCode() + " " + product.getProductName() + "]商品已删除");
                        return;
                    }
                    if (product.isUnpackSale() && !Objects.equals(product.getUnpackMode(), serverProduct.getUnpackMode())) {
                        showError("拆分方式已更改");
                        return;
                    }
                    if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                        showError("配货不适用附加费功能");
                        return;
                    }
                    if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                        showError("配货不适用押退筐功能");
                        return;
                    }
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        showError("配货不适用去皮功能");
                        return;
                    }
                }
                //校验通过后打开收银框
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
     * Static helper that forwards the click to onViewClicked on the given activity; the join point
     * is not read.
     */
    static final void onViewClicked_aroundBody0(SalePhKdReviseActivity activity, View view, JoinPoint point) {
        activity.onViewClicked(view);
    }
}
