/*
 * Loads a held sale order by the "PLATE" intent extra, shows its lines in a list, and lets the
 * user edit lines, remove them, void the order, or send it on for payment. initData registers with
 * EventBus, reads the tenant settings and asks SalePutPresenter to load the order. The presenter
 * answers through bindSalePut, which turns each stored detail into a Product in productList and
 * productMap, sets up the adapter and calls refreshTotals. Every change to a line must be followed
 * by refreshTotals, because the on-screen total, the statistics popup, the submit values and the
 * saved order all read the fields it sets. Leaving the screen rewrites the order from productList.
 * Voiding it or a data-sync event deletes it instead.
 */
package com.albefen.lcyg.czb.sale.activity.put;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import config.AppConfig;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.enums.DocStatType;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.BillOperation;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.PackagingType;
import com.albefen.lcyg.czb.common.enums.SaleUnitType;
import app.dao.TenantConfigDao;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.popup.DocStatisticsPopup;
import com.albefen.lcyg.czb.sale.popup.StatisticsPopupCallback;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.base.StockSummary;
import com.albefen.lcyg.czb.databinding.ActivitySalePutDetailBinding;
import com.albefen.lcyg.czb.product.bean.Product;
import app.db2.ProductDao;
import com.albefen.lcyg.czb.sale.activity.out.SaleProductConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleProductUnpackConfirmActivity;
import com.albefen.lcyg.czb.sale.activity.out.SaleSubmitActivity;
import com.albefen.lcyg.czb.sale.adapter.put.SalePutDetailAdapter;
import com.albefen.lcyg.czb.sale.bean.SalePut;
import com.albefen.lcyg.czb.sale.bean.SalePutDetail;
import com.albefen.lcyg.czb.sale.db.SalePutDetailDao;
import com.albefen.lcyg.czb.sale.db.SalePutDao;
import com.albefen.lcyg.czb.sale.presenter.SalePutPresenter;
import com.albefen.lcyg.czb.sale.view.SalePutView;
import com.albefen.lcyg.czb.core.aspect.NoFastClickAspect;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.BeanCopyUtils;
import com.albefen.lcyg.czb.support.util.MoneyFormatter;
import com.albefen.lcyg.czb.support.util.NumberUtils;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.support.util.TextColorHelper;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SalePutView so the presenter can hand the loaded order back through bindSalePut.
 */
public class SalePutDetailActivity extends BaseActivity<ActivitySalePutDetailBinding>
        implements SalePutView {

    /**
     * Stays null until bindSalePut runs; savePutAndExit then just finishes without touching
     * storage.
     */
    private SalePut salePut;
    /**
     * The customer linked to the order; null blocks both submitting and editing lines, each with a
     * dialog.
     */
    private Vip vip;
    /**
     * saleMoney plus extraTotalMoney plus basketTotalMoney, as summed in refreshTotals.
     */
    private double totalMoney;
    /**
     * Sum of every line's tempTotalPrice, unpacked lines included.
     */
    private double saleMoney;
    private double basketTotalMoney;
    private double extraTotalMoney;
    /**
     * Keyed by product id; its size, not productList's, decides whether deleting a line voids the
     * whole order. If two details share an id, the map keeps one entry while the list keeps both.
     */
    private Map<String, Product> productMap = new LinkedHashMap<>();
    /**
     * The same list instance is handed to the adapter, and bindSalePut refills it in place.
     */
    private List<Product> productList = new ArrayList<>();
    private SalePutDetailAdapter adapter;

    /**
     * Tenant setting that defaults to "0", so stock checks run unless it is set to "1".
     */
    private boolean allowNegativeInventory;
    Drawable arrowTopDrawable, arrowBottomDrawable;
    /**
     * Null until the first refreshTotals; taps on the total counter are ignored until then.
     */
    private StockSummary statistics;

    /**
     * These three default to "1" (allowed) and are forwarded to SaleProductConfirmActivity.
     */
    private boolean allowBasket;
    private boolean allowExtra;
    private boolean allowPeel;

    /**
     * Rebuilds every total from productList in a single pass, then writes the results to the
     * statistics object, the total label and salePut.
     */
    private void refreshTotals() {
        //小票概要
        saleMoney = 0;
        basketTotalMoney = 0;
        extraTotalMoney = 0;
        double saleCount = 0, saleWeight = 0, unpackSaleCount = 0, unpackSaleWeight = 0,
                peelCount = 0, peelWeight = 0, basketCount = 0, extraCount = 0;
        for (Product product : productList) {
            // Packaged lines add count, net weight and optional charges; unpacked lines only add
            // their unpack quantity.
            if (!product.isUnpackSale()) {
                saleCount = MoneyFormatter.add(product.getTempSaleCount(), saleCount);
                // Net weight is gross minus peelWeight, e.g. 10 gross with 1.5 peel adds 8.5.
                saleWeight = MoneyFormatter.add(MoneyFormatter.subtract(product.getTempSaleWeight(), product.getPeelWeight()), saleWeight);
                // A null option flag counts as off, so that line's counts and charges are left
                // out.
                if (NumberUtils.boolValue(product.getEnableBasket(), false)) {
                    basketCount = MoneyFormatter.add(product.getBasketCount(), basketCount);
                    // Basket money is count times unit price, e.g. 2 baskets at 5 add 10 to
                    // basketTotalMoney.
                    basketTotalMoney = MoneyFormatter.add(MoneyFormatter.multiply(product.getBasketCount(), product.getUnitBasketPrice()), basketTotalMoney);
                }
                if (NumberUtils.boolValue(product.getEnablePeel(), false)) {
                    peelCount = MoneyFormatter.add(product.getPeelCount(), peelCount);
                    // The peel total is recomputed as count times unit weight, while saleWeight
                    // above subtracts the stored peelWeight field.
                    peelWeight = MoneyFormatter.add(MoneyFormatter.multiply(product.getPeelCount(), product.getUnitPeelWeight()), peelWeight);
                }
                if (NumberUtils.boolValue(product.getEnableExtra(), false)) {
                    extraCount = MoneyFormatter.add(product.getExtraCount(), extraCount);
                    extraTotalMoney = MoneyFormatter.add(MoneyFormatter.multiply(product.getExtraCount(), product.getExtraPrice()), extraTotalMoney);
                }
            } else {
                // PACKAGE mode adds tempUnpackCount to the unpacked count and WEIGHT mode adds it
                // to the unpacked weight; any other mode adds it to neither.
                SaleUnitType unpackMode = SaleUnitType.of(product.getUnpackMode());
                if (unpackMode == SaleUnitType.PACKAGE) {
                    unpackSaleCount = MoneyFormatter.add(product.getTempUnpackCount(), unpackSaleCount);
                } else if (unpackMode == SaleUnitType.WEIGHT) {
                    unpackSaleWeight = MoneyFormatter.add(product.getTempUnpackCount(), unpackSaleWeight);
                }
            }
            saleMoney = MoneyFormatter.add(product.getTempTotalPrice(), saleMoney);
        }
        // For example, sale 100, extra 5 and basket 10 give a totalMoney of 115.
        totalMoney = MoneyFormatter.sum(new Double[]{saleMoney, extraTotalMoney, basketTotalMoney});
        statistics = new StockSummary();
        statistics.setRecordCount(productList.size());
        statistics.setSaleCount(saleCount);
        statistics.setUnpackSaleCount(unpackSaleCount);
        statistics.setSaleWeight(saleWeight);
        statistics.setUnpackSaleWeight(unpackSaleWeight);
        statistics.setSaleMoney(saleMoney);
        statistics.setExtraMoney(extraTotalMoney);
        statistics.setBasketTotalMoney(basketTotalMoney);
        statistics.setTotalMoney(totalMoney);
        // Shows plain sale money under one label when there are no extra or basket charges, and
        // the combined total under another label otherwise.
        if (extraTotalMoney == 0 && basketTotalMoney == 0) {
            TextColorHelper.setColorText(binding.totalMoneyTv, "金额: ", MoneyFormatter.format(saleMoney), R.color.colorRedDeep);
        } else {
            TextColorHelper.setColorText(binding.totalMoneyTv, "总额: ", MoneyFormatter.format(totalMoney), R.color.colorRedDeep);
        }
        // Copies the totals onto the loaded order so that savePutAndExit stores the current
        // figures.
        if (salePut != null) {
            salePut.setTotalWeight(saleWeight);
            salePut.setTotalCount(saleCount);
            salePut.setTotalPrice(totalMoney);
            salePut.setUnpackTotalCount(unpackSaleCount);
            salePut.setUnpackTotalWeight(unpackSaleWeight);
            salePut.setBasketTotalCount(basketCount);
            salePut.setBasketTotalMoney(basketTotalMoney);
            salePut.setPeelTotalCount(peelCount);
            salePut.setPeelTotalWeight(peelWeight);
            salePut.setExtraTotalCount(extraCount);
            salePut.setExtraTotalMoney(extraTotalMoney);
        }
    }

    @Override
    protected void init() {
        arrowTopDrawable = getResources().getDrawable(R.drawable.ic_arrow_top);
        arrowBottomDrawable = getResources().getDrawable(R.drawable.ic_arrow_bottom);
        // The title bar back button goes through the same save path as the hardware back key.
        binding.titleBar.setBackBtnClick(v -> savePutAndExit());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initData(Bundle bundle) {
        // Paired with unregister in onDestroy; needed for the sync and product-edit events handled
        // below.
        EventBus.getDefault().register(this);
        // Each setting is a string compared with "1", so any other stored value counts as off.
        allowNegativeInventory = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_NEGATIVE_INVENTORY.name(), "0").equals("1");
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "1").equals("1");
        allowPeel = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_PEEL.name(), "1").equals("1");
        allowExtra = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_EXTRA.name(), "1").equals("1");
        // Loading happens asynchronously through the presenter, whose result arrives in
        // bindSalePut.
        new SalePutPresenter(this, this).loadSalePut(getIntent().getStringExtra("PLATE"));
    }

    @Override
    public void onBackPressed() {
        // Does not call super; savePutAndExit does the finishing itself.
        savePutAndExit();
    }

    /**
     * Replaces the stored order and its details with a fresh copy built from the edited
     * productList.
     */
    private void savePutAndExit() {
        if (salePut == null) {
            finish();
            return;
        }
        // Deletes the old rows first, but salePut stays in memory so its fields and relations can
        // be copied below.
        SalePutDao.getInstance().delete(salePut); //删除挂单主表
        SalePutDetailDao.getInstance().deleteAll(salePut.salePutDetailToMany); //删除挂单明细
        //重新保存挂单
        SalePut newSalePut = new SalePut();
        // newSalePut is saved once here, and again at the end after its customer, employee and
        // details are attached.
        BeanCopyUtils.copy(newSalePut, salePut);
        SalePutDao.getInstance().save(newSalePut);
        //挂单明细
        List<SalePutDetail> purDetailList = new ArrayList<>();
        for (Product product : productList) {
            SalePutDetail salePutDetail = new SalePutDetail();
            salePutDetail.setProductId(product.getId());
            // Passes the mode through SaleUnitType so the stored value is that enum's getV().
            salePutDetail.setUnpackMode(SaleUnitType.of(product.getUnpackMode()).getV());
            salePutDetail.setUnpackSale(product.isUnpackSale());
            salePutDetail.setTempSalePrice(product.getTempSalePrice());
            salePutDetail.setTotalPrice(product.getTempTotalPrice());
            // Both price fields are stored from tempSalePrice, so after a reload tempProductPrice
            // and tempMaxPrice both equal that price.
            salePutDetail.setSalePrice(product.getTempSalePrice());
            if (!product.isUnpackSale()) {
                salePutDetail.setTempSaleCount(NumberUtils.doubleValue(product.getTempSaleCount(), 0.00));
                salePutDetail.setTempSaleWeight(NumberUtils.doubleValue(product.getTempSaleWeight(), 0.00));
                // Peel data is stored only for lines sold by weight; other sale modes keep no peel
                // flag.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    salePutDetail.setPeelFlag(NumberUtils.boolValue(product.getEnablePeel(), false));
                    if (salePutDetail.isPeelFlag()) {
                        salePutDetail.setPeelCount(product.getPeelCount());
                        salePutDetail.setUnitPeelWeight(product.getUnitPeelWeight());
                        salePutDetail.setPeelWeight(product.getPeelWeight());
                    }
                }
                salePutDetail.setBasketFlag(NumberUtils.boolValue(product.getEnableBasket(), false));
                if (salePutDetail.isBasketFlag()) {
                    salePutDetail.setBasketCount(product.getBasketCount());
                    salePutDetail.setUnitBasketPrice(product.getUnitBasketPrice());
                    salePutDetail.setBasketMoney(product.getBasketMoney());
                }
                salePutDetail.setExtraFlag(NumberUtils.boolValue(product.getEnableExtra(), false));
                if (salePutDetail.isExtraFlag()) {
                    salePutDetail.setExtraCount(product.getExtraCount());
                    salePutDetail.setExtraPrice(product.getExtraPrice());
                    salePutDetail.setExtraMoney(product.getExtraMoney());
                }
                salePutDetail.setSaleMode(product.getSaleMode());
                salePutDetail.setSupplyMode(product.getSupplyMode());
            } else {
                // Unpacked lines store only their unpack quantity, with no count, weight or option
                // data.
                salePutDetail.setTempUnpackCount(NumberUtils.doubleValue(product.getTempUnpackCount(), 0.00));
            }
            salePutDetail.setProductName(product.getProductName());
            salePutDetail.setImageUrl(product.getImageUrl());
            //ID带后缀时 关联原商品
            if (product.getId().endsWith(AppConfig.UNPACK_SUFFIX)) {
                Product baseProduct = ProductDao.create().findById(product.getId().split("-")[0]);
                salePutDetail.productToOne.setTarget(baseProduct);
            } else {
                salePutDetail.productToOne.setTarget(product);
            }
            purDetailList.add(salePutDetail);
        }
        //绑定单据关联的客户 员工 明细
        newSalePut.vipToOne.setTarget(salePut.vipToOne.getTarget());
        newSalePut.employeeToOne.setTarget(salePut.employeeToOne.getTarget());
        newSalePut.salePutDetailToMany.addAll(purDetailList);
        SalePutDao.getInstance().save(newSalePut);
        // Posted both here and on void or sync delete, before the screen closes.
        EventBus.getDefault().post(EventType.EVENT_SALES_POST_DEL);
        finish();
    }

    /**
     * Handles the cancel, submit and total-counter taps.
     */
    @OnClick({R.id.cancel_btn, R.id.submit_btn, R.id.total_number_tv})
    public void onClick(View view) {
        //防止重复点击
        if (NoFastClickAspect.aspectOf().isRepeatedClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_btn:
                showDiscardDialog();
                break;
            case R.id.total_number_tv:
                // No popup is shown before the order has loaded and been totalled.
                if (statistics == null) {
                    return;
                }
                XPopup.Builder popupBuilder = new XPopup.Builder(this);
                popupBuilder.hasShadowBg(false);
                popupBuilder.atView(binding.bottomLayout);
                popupBuilder.popupAnimation(PopupAnimation.ScrollAlphaFromBottom);
                popupBuilder.setPopupCallback(new StatisticsPopupCallback(this));
                // The popup shows the statistics snapshot from the last refreshTotals.
                BasePopupView docStatisticsPopup = new DocStatisticsPopup(this, statistics, DocStatType.SALE_PUT);
                popupBuilder.asCustom(docStatisticsPopup);
                docStatisticsPopup.show();
                break;
            case R.id.submit_btn:
                //检测收银权限
                if (!PermissionChecker.checkPermissionWithToast(new PermissionType[]{PermissionType.SALE})) {
                    return;
                }
                //检测客户是否存在
                if (vip == null) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                    builder.title("系统提示");
                    builder.content("客户已删除 不能收银");
                    builder.positiveText("确定");
                    builder.build().show();
                    return;
                }
                //检测商品合法性 库存 允许负库存
                if (!validateProducts()) {
                    return;
                }
                // Posted as sticky so the line list stays available to subscribers that register
                // after this call.
                EventBus.getDefault().postSticky(productList);
                String[] keys = new String[] { "VIP", "TOTAL_PRICE", "TOTAL_BASKET_MONEY",
                        "TOTAL_EXTRA_MONEY","IS_VALIDATE_PRIME_PRICE", "SKIP_MODE" };
                // Values match the keys by position. SKIP_MODE carries the SALE_PUT ordinal, the
                // same value the Result2 handler filters on.
                Object[] values = new Object[] { vip, saleMoney,
                        basketTotalMoney, extraTotalMoney, "0", BillOperation.SALE_PUT.ordinal()  };
                ActivityNavigator.start(this, SaleSubmitActivity.class, keys, values, false);
                break;
        }
    }

    /**
     * Deletes the order and its details only on the positive button; the negative button just
     * closes the dialog.
     */
    private void showDiscardDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("系统提示");
        builder.content("确认作废挂单单据吗？");
        builder.positiveText("确定").onPositive((dialog, which) -> {
            SalePutDao.getInstance().delete(salePut); //删除挂单主表
            SalePutDetailDao.getInstance().deleteAll(salePut.salePutDetailToMany); //删除挂单明细
            EventBus.getDefault().post(EventType.EVENT_SALES_POST_DEL);
            finish();
        });
        builder.negativeText("取消");
        builder.build().show();
    }

    /**
     * Returns false at the first deleted product, even when negative stock is allowed. Stock is
     * checked only when negative stock is not allowed.
     */
    private boolean validateProducts() {
        //检测商品合法性 库存 允许负库存
        for (Product product : productList) {
            if (NumberUtils.boolValue(product.getDelFlag(), false)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("系统提示");
                builder.content("商品已删除 请移除商品后操作");
                builder.positiveText("确定").build().show();
                return false;
            }
            if (!allowNegativeInventory) {
                if (!product.isUnpackSale()) {
                    PackagingType supplyMode = PackagingType.of(product.getSupplyMode());
                    double remaining = 0;
                    // Weight-supplied products compare weights and all others compare counts.
                    // Gross sale weight is used, with no peel deducted. For example, stock weight
                    // 20 against a sale of 25 gives -5 and fails.
                    if (supplyMode == PackagingType.WEIGHT) {
                        remaining = MoneyFormatter.subtract(product.getInventoryWeight(), product.getTempSaleWeight());
                    } else {
                        remaining = MoneyFormatter.subtract(product.getInventoryCount(), product.getTempSaleCount());
                    }
                    if (remaining < 0) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.title("系统提示");
                        builder.content("商品库存不足 不能收银");
                        builder.positiveText("确定").build().show();
                        return false;
                    }
                } else {
                    // Unpacked stock is whole packs times unpackSpec plus loose unpack stock. For
                    // example, 3 packs of 10 plus 4 loose gives 34, so selling 40 leaves -6 and
                    // fails.
                    double inventory = MoneyFormatter.add(
                            MoneyFormatter.multiply(product.getInventoryCount(), product.getUnpackSpec()), product.getUnpackInventory());
                    double remaining = MoneyFormatter.subtract(inventory, product.getTempUnpackCount());
                    if (remaining < 0) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                        builder.title("系统提示");
                        builder.content("商品库存不足 不能收银");
                        builder.positiveText("确定").build().show();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void bindSalePut(SalePut salePut) {
        // Called by the presenter once the order is loaded; it fills the list and recomputes
        // totals.
        this.salePut = salePut;
        vip = salePut.vipToOne.getTarget();
        // These stored totals are overwritten by refreshTotals at the end of this method.
        totalMoney = salePut.getTotalPrice();
        basketTotalMoney = salePut.getBasketTotalMoney();
        extraTotalMoney = salePut.getExtraTotalMoney();
        productList.clear();
        //转化为商品ITEM
        for (SalePutDetail salePutDetail : salePut.salePutDetailToMany) {
            Product product = salePutDetail.productToOne.getTarget();
            if (product == null) { //检测商品未找到 伪商品
                product = new Product();
                product.setDelFlag(true);
                ProductDao.create().put(product);
            }
            // The stored detail values override the product's own fields. Stock fields still come
            // from the product, which validateProducts checks.
            product.setId(salePutDetail.getProductId());
            product.setTempSaleCount(salePutDetail.getTempSaleCount());
            product.setTempSaleWeight(salePutDetail.getTempSaleWeight());
            product.setTempSalePrice(salePutDetail.getTempSalePrice());
            product.setTempTotalPrice(salePutDetail.getTotalPrice());
            product.setTempProductPrice(salePutDetail.getSalePrice());
            // Keeps the larger of the stored sale price and temporary price.
            product.setTempMaxPrice(Math.max(salePutDetail.getSalePrice(), salePutDetail.getTempSalePrice()));
            product.setSaleMode(salePutDetail.getSaleMode());
            product.setSupplyMode(salePutDetail.getSupplyMode());
            product.setProductName(salePutDetail.getProductName());
            product.setImageUrl(salePutDetail.getImageUrl());
            product.setUnpackMode(salePutDetail.getUnpackMode());
            product.setUnpackSale(salePutDetail.isUnpackSale());
            product.setTempUnpackCount(salePutDetail.getTempUnpackCount());
            product.setEnablePeel(salePutDetail.isPeelFlag());
            product.setPeelCount(salePutDetail.getPeelCount());
            product.setUnitPeelWeight(salePutDetail.getUnitPeelWeight());
            product.setPeelWeight(salePutDetail.getPeelWeight());
            product.setEnableBasket(salePutDetail.isBasketFlag());
            product.setBasketCount(salePutDetail.getBasketCount());
            product.setUnitBasketPrice(salePutDetail.getUnitBasketPrice());
            product.setBasketMoney(salePutDetail.getBasketMoney());
            product.setEnableExtra(salePutDetail.isExtraFlag());
            product.setExtraCount(salePutDetail.getExtraCount());
            product.setExtraPrice(salePutDetail.getExtraPrice());
            product.setExtraMoney(salePutDetail.getExtraMoney());
            productList.add(product);
            productMap.put(salePutDetail.getProductId(), product);
        }
        // The adapter is created and bound once; later binds only notify it, since it already
        // holds productList.
        if (adapter == null) {
            adapter = new SalePutDetailAdapter(this, productList);
            adapter.bindToRecyclerView(binding.recyclerView);
            adapter.setOnItemClickListener((adapter, view, i) -> adapterItemClick(i));
            adapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(view, i));
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshTotals(); //销售统计
    }

    @Override
    public void onLoadFailed(String str) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventType code) {
        // After a data sync, the held order is deleted and the screen closes without saving.
        if (code == EventType.EVENT_DATA_SYNC_SUCCESS) {
            SalePutDao.getInstance().delete(salePut); //删除挂单主表
            SalePutDetailDao.getInstance().deleteAll(salePut.salePutDetailToMany); //删除挂单明细
            EventBus.getDefault().post(EventType.EVENT_SALES_POST_DEL);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 message) {
        if (message.status == EventType.EVENT_HANDLE_PRODUCT) {
            // Other sale screens post the same event code. Only messages whose mode matches
            // BillOperation.SALE_PUT.ordinal() refresh this list.
            if (message.code != BillOperation.SALE_PUT.ordinal()) {
                return;
            }
            // No data is reloaded here; the list and totals are refreshed from the Product objects
            // already in productList.
            adapter.notifyDataSetChanged();
            refreshTotals();
        }
    }

    /**
     * Handles the delete buttons for a whole line, its basket charge and its extra charge.
     */
    private void onItemChildClick(View view, int i) {
        // Nothing is done before any order has been loaded into the list.
        if (productMap.size() == 0 || productList.isEmpty()) {
            return;
        }
        Product product = productList.get(i);
        switch (view.getId()) {
            case R.id.product_del_iv:
                //只剩一个商品时 提示作废挂单
                if (productMap.size() == 1) {
                    showDiscardDialog();
                    return;
                } else if (productMap.size() > 1) {
                    adapter.remove(i);
                    productMap.remove(product.getId());
                }
                break;
            case R.id.basket_delete_btn:
                // Turning the flag off is enough for refreshTotals to drop the basket charge,
                // because it skips lines whose basket flag is off.
                product.setEnableBasket(false);
                product.setBasketCount(null);
                product.setUnitBasketPrice(null);
                adapter.notifyDataSetChanged();
                break;
            case R.id.extra_delete_btn:
                product.setEnableExtra(false);
                product.setExtraCount(null);
                product.setExtraPrice(null);
                product.setExtraMoney(null);
                adapter.notifyDataSetChanged();
                break;
        }
        // Runs after any child tap, including ids not matched above.
        refreshTotals(); //重新计算销售数据
    }

    private void adapterItemClick(int position) {
        //防止重复点击
        if (NoFastClickAspect.aspectOf().isRepeatedClick(null)) {
            return;
        }
        if (this.vip == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title("系统提示");
            builder.content("客户已删除 不能修改");
            builder.positiveText("确定").build().show();
            return;
        }
        Product selectedProduct = productList.get(position);
        if (NumberUtils.boolValue(selectedProduct.getDelFlag(), false)) {
            return;
        }
        // The Product posted is the same object held in productList.
        EventBus.getDefault().postSticky(selectedProduct);
        // Unpacked lines open the unpack confirm screen without the option flags; other lines also
        // pass the basket, extra and peel settings.
        if (selectedProduct.isUnpackSale()) {
            String[] keys = new String[] { "VIP", "SKIP_MODE" };
            Object[] values = new Object[] { vip, BillOperation.SALE_PUT.ordinal() };
            ActivityNavigator.start(this, SaleProductUnpackConfirmActivity.class, keys, values, false);
        } else {
            String[] keys = new String[] { "VIP", "SKIP_MODE", "IS_ALLOW_BASKET", "IS_ALLOW_EXTRA", "IS_ALLOW_PEEL" };
            Object[] values = new Object[] { vip, BillOperation.SALE_PUT.ordinal(),
                    allowBasket, allowExtra, allowPeel };
            ActivityNavigator.start(this, SaleProductConfirmActivity.class, keys, values, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_put_detail;
    }
}
