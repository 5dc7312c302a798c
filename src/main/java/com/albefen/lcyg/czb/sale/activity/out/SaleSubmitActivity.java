/*
 * Final checkout screen for a sale. The product list and an optional notice order arrive as sticky
 * bus events, and the vip and the money totals come from the intent. Sz and basket items are
 * loaded through SaleEditPresenter, then the user picks a rounding mode and one or two payment
 * boxes before a SaleRecord is built and submitted. Money flows from saleMoney through mlMoney,
 * the rounding amount shown in binding.mlMoneyEt, into binding.payMoneyEt and, in combined mode,
 * binding.payMoneyEt2; text watchers write each payment field's remainder into the other. After a
 * successful submit the sale is reloaded and printed, and the screen returns to MainActivity.
 */
package com.albefen.lcyg.czb.sale.activity.out;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.albefen.lcyg.czb.basket.bean.BasketItem;
import com.albefen.lcyg.czb.common.bean.PayRecord;
import com.albefen.lcyg.czb.common.bean.Result2;
import com.albefen.lcyg.czb.common.bean.TenantInfo;
import com.albefen.lcyg.czb.common.enums.BillType;
import com.albefen.lcyg.czb.common.enums.DocumentMode;
import com.albefen.lcyg.czb.common.enums.ErrorCode;
import com.albefen.lcyg.czb.common.enums.EventType;
import com.albefen.lcyg.czb.common.enums.OrderStatus;
import com.albefen.lcyg.czb.common.enums.PayType;
import com.albefen.lcyg.czb.common.enums.PermissionType;
import com.albefen.lcyg.czb.common.enums.RoundType;
import com.albefen.lcyg.czb.common.enums.ShipType;
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.base.ApiResponse;
import com.albefen.lcyg.czb.core.base.BaseActivity;
import com.albefen.lcyg.czb.core.utils.ActivityKeyboardHelper;
import com.albefen.lcyg.czb.core.utils.ActivityNavigator;
import com.albefen.lcyg.czb.core.utils.CommonUtils;
import com.albefen.lcyg.czb.core.utils.DecimalInputHelper;
import com.albefen.lcyg.czb.core.utils.DisplayUtils;
import com.albefen.lcyg.czb.core.utils.GlideUtils;
import com.albefen.lcyg.czb.core.utils.MoneyUtils;
import com.albefen.lcyg.czb.core.utils.NullSafe;
import com.albefen.lcyg.czb.core.utils.PermissionChecker;
import com.albefen.lcyg.czb.core.utils.SafeDialogUtils;
import com.albefen.lcyg.czb.core.utils.StringUtils;
import com.albefen.lcyg.czb.core.utils.VoiceSpeaker;
import com.albefen.lcyg.czb.databinding.ActivitySaleSubmitBinding;
import com.albefen.lcyg.czb.main.MainActivity;
import com.albefen.lcyg.czb.order.bean.OrderInfo;
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.bean.SaleDetail;
import com.albefen.lcyg.czb.sale.bean.SaleListItem;
import com.albefen.lcyg.czb.sale.bean.SaleRecord;
import com.albefen.lcyg.czb.sale.bean.SaleSzItem;
import com.albefen.lcyg.czb.sale.fragment.SaleCompleteDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleDescDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleMlDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOrderDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleOtherDataDialogFragment;
import com.albefen.lcyg.czb.sale.fragment.SaleShipperSelectDialogFragment;
import com.albefen.lcyg.czb.sale.presenter.SaleDetailPresenter;
import com.albefen.lcyg.czb.sale.presenter.SaleEditPresenter;
import com.albefen.lcyg.czb.vip.bean.Vip;
import com.albefen.lcyg.fbj.R;

import app.ship.Shipper;

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;

import org.aspectj.lang.JoinPoint;
import print.PrintManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleEditView;

/**
 * Implements both view interfaces, so the two presenters created in initData report back to this
 * same activity through its overridden callbacks.
 */
public class SaleSubmitActivity extends BaseActivity<ActivitySaleSubmitBinding> implements SaleEditView, DetailView {

    private boolean allowBasket;
    private boolean allowZc;
    /**
     * Set in initData when at least one product has baskets enabled. In every money refresh it
     * forces the goods-money line to show and disables binding.freeModeTv.
     */
    private boolean hasBasket;
    private TenantInfo tenantInfo;
    private List<Product> products;
    private Vip vip;
    private OrderInfo noticeOrder;
    private Shipper shipper;
    /**
     * Goods total from the intent. It is the base of the goods-money line and one of the two
     * bounds used to cap the rounding amount.
     */
    private double totalMoney;
    private double totalBasketMoney;
    private double totalExtraMoney;
    private String description;
    private String accountBalanceText;
    private SaleEditPresenter salePresenter;
    private SaleDetailPresenter shipPresenter;
    private ActivityKeyboardHelper keyboard;
    /**
     * Sale total. It is first set in onSzAndBasketLoaded and later replaced by the amount dialog's
     * dismiss value or by the EVENT_HANDLE_SALE_SZ event; every rounding value and payment cap is
     * derived from it.
     */
    private double saleMoney;
    /**
     * Passed unchanged to the presenter on submit. In onItemRemoved an empty value selects the
     * first of the two sync error messages.
     */
    private String validatePrimePrice;
    /**
     * saleMoney minus mlMoney, written only by onMlMoneyEtChanged; it is the amount spoken aloud
     * once loading finishes.
     */
    private double diffMoney;
    private RoundType roundType;
    /**
     * Keyed by PayType ordinal and filled in init. SparseArray keeps its keys sorted, so the
     * valueAt loops visit the boxes in ordinal order.
     */
    private final SparseArray<CheckBox> payBoxes = new SparseArray<>(5);
    /**
     * Ordered selection: element 0 pairs with binding.payModeTv and binding.payMoneyEt, element 1
     * with binding.payModeTv2 and binding.payMoneyEt2. updatePayBoxes keeps at most two entries.
     */
    private final List<CheckBox> selectedBoxes = new ArrayList<>();
    private boolean multiPay = false;
    /**
     * Set by onMlMoneyEtChanged; when true, validateData accepts a first amount of 0.
     */
    private boolean allowZeroMoney = false;
    private final List<SaleSzItem> szList = new ArrayList<>();
    private final List<BasketItem> basketList = new ArrayList<>();
    private final List<SaleListItem> saleItems = new ArrayList<>();
    /**
     * Positive when the total is reduced and negative when it is rounded up; for example CJF on
     * 12.34 gives -0.66.
     */
    private double mlMoney = 0.0D;
    /**
     * Guard against double submits. It is set before submitting or while the credit-limit dialog
     * is open, and cleared by onLoadingCancelled, onItemRemoved, onMessage or the dialog's cancel
     * button.
     */
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_submit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each setting counts as on only when its stored value is exactly "1". A missing key falls
        // back to "0", which hides the related view.
        allowBasket = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0").equals("1");
        binding.basketTv.setVisibility(allowBasket ? View.VISIBLE : View.GONE);
        allowZc = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_HYZC.name(), "0").equals("1");
        binding.hyzcLayout.setVisibility(allowZc ? View.VISIBLE : View.GONE);
        boolean allowFh = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0").equals("1");
        binding.shipLayout.setVisibility(allowFh ? View.VISIBLE : View.GONE);

        // Registering must come before the products check: the sticky product list and order
        // events are handed to this activity during register, so products and noticeOrder are only
        // filled after this call.
        EventBus.getDefault().register(this);
        if (null == products || products.isEmpty()) {
            // With no products only the error dialog is shown, and the presenters stay uncreated.
            CommonUtils.showDataErrorDialog(this);
        } else {
            for (Product item : products) {
                // One basket-enabled product is enough to set hasBasket. That flag later forces
                // the detail line to show and disables binding.freeModeTv.
                if (NullSafe.booleanOrDefault(item.getEnableBasket(), false)) { // 检查是否有周转商品
                    hasBasket = true;
                    break;
                }
            }

            if (null != noticeOrder) {
                binding.orderTv.setVisibility(View.VISIBLE);
                binding.orderTv.setText("订单:" + noticeOrder.getOrderCode());
            }
            // The intent must carry VIP; its id is used at once by loadSzAndBasketItems, and later
            // code reads vip without null checks.
            vip = (Vip) getIntent().getSerializableExtra("VIP");
            validatePrimePrice = getIntent().getStringExtra("IS_VALIDATE_PRIME_PRICE");
            totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0.0D);
            totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0.0D);
            totalExtraMoney = getIntent().getDoubleExtra("TOTAL_EXTRA_MONEY", 0.0D);
            tenantInfo = TenantInfoDao.create().findFirst();
            // view & presenter
            salePresenter = new SaleEditPresenter(this, this);
            shipPresenter = new SaleDetailPresenter(this, this);
            // The loaded lists and their money come back through onSzAndBasketLoaded.
            salePresenter.loadSzAndBasketItems(this.vip.getId(), allowZc, allowBasket);
        }
    }

    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        // Clears the submit guard so the OK key can submit again after a cancelled load.
        submitting = false;
    }

    /**
     * Replaces the sz and basket lists wholesale, then recomputes saleMoney as the sum of goods,
     * basket, extra and sz money, less the returned baskets' (basket-item) money.
     */
    @Override
    public void onSzAndBasketLoaded(List<SaleSzItem> szItems, double szMoney, List<BasketItem> basketItems, double basketMoney) {
        szList.clear();
        szList.addAll(szItems);
        basketList.clear();
        basketList.addAll(basketItems);

        // True when any basket row has both a count and a unit price. rebuildSaleItems and
        // submitSale use the same test to pick rows.
        boolean hasBasketData = false;
        for (BasketItem it : basketList) {
            if (it.getBasketCount() != null && it.getUnitBasketPrice() != null) {
                hasBasketData = true;
                break;
            }
        }
        saleMoney = MoneyUtils.sumTotal(totalMoney, totalBasketMoney, totalExtraMoney, szMoney, basketMoney);
        binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(saleMoney));
        // Without the rounding permission the mode is pinned to BML and binding.mlMoneyEt is locked. With
        // zero or negative money every rounding control is locked too.
        if (!PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {// 检查抹零权限
            applyRoundingMode(RoundType.BML);
            binding.mlMoneyEt.setEnabled(false);
        } else {
            if (saleMoney <= 0) {
                applyRoundingMode(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.freeModeTv.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                // Relies on keyboard, which init creates.
                keyboard.detach();
            } else {
                // RoundType.valueOf throws IllegalArgumentException when the stored ML_TYPE does
                // not name a constant; a missing key gives BML.
                applyRoundingMode(RoundType.valueOf(TenantConfigDao.create()
                        .getValueOrDefault(TenantSettingKey.ML_TYPE.name(), RoundType.BML.name())));
            }
        }

        // diffMoney is not computed here. It is set by onMlMoneyEtChanged, which runs when
        // applyRoundingMode writes binding.mlMoneyEt above, so this line must stay after the
        // applyRoundingMode calls.
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.formatAmount(diffMoney) + "元");

        // 显示详情
        if (hasBasket || totalExtraMoney != 0 || !szList.isEmpty() || hasBasketData) {
            binding.freeModeTv.setEnabled(false);
            double diff = MoneyUtils.subtract(saleMoney, totalMoney);
            String diffDesc = "";
            if (diff > 0) {
                diffDesc = "+" + MoneyUtils.formatMoney(diff);
            } else if (diff < 0) {
                diffDesc = MoneyUtils.formatMoney(diff);
            }
            binding.goodsMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + diffDesc);
            binding.goodsMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.goodsMoneyTv.setText("");
            binding.goodsMoneyTv.setVisibility(View.GONE);
        }

        // saleItems must be rebuilt from the fresh lists before the amount dialog can show them.
        rebuildSaleItems();
        // Last step, because it may open the modal credit prompt.
        applyDefaultPay();
    }

    private void applyDefaultPay() {
        // A vip whose code is "0000" always gets the default box. Other vips are asked about
        // credit only when the vip allows credit and the user holds VIP_SQ.
        if (!"0000".equals(vip.getVipCode())) {
            if (vip.getAllowCredit() && PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                showCreditDialog();
            } else {
                selectDefaultPayBox();
            }
        } else {
            selectDefaultPayBox();
        }
    }

    private void selectDefaultPayBox() {
        // Only this path disables the credit box. Declining in showCreditDialog goes through
        // selectPayBox and leaves it enabled.
        payBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedBoxes.add(payBoxes.get(PayType.WZF.ordinal())); // 无组合支付的情况下，此列表只存在一个元素
        binding.payModeTv.setText(payBoxes.get(PayType.WZF.ordinal()).getText());
        binding.payModeTv.setHint(payBoxes.get(PayType.WZF.ordinal()).getHint());
        // In single-pay mode the first amount is not typed by the user; onMlMoneyEtChanged fills
        // it.
        binding.payMoneyEt.setEnabled(false);
        keyboard.detach();
    }

    /**
     * Computes the target v from saleMoney and stores the gap as mlMoney. Down modes truncate: MF
     * turns 12.34 into 12.3 (mlMoney 0.04), MYJF and MWYJF turn 123.4 into 120, and MSYJF turns
     * 123.4 into 100. Up modes act only when a remainder exists and then set rounded: CF turns
     * 12.34 into 12.4 (mlMoney -0.06), CJF into 13, and CYJF turns 123.4 into 130.
     */
    private void applyRoundingMode(RoundType r) {
        roundType = r;
        updateMlModeText();
        double v = saleMoney;
        boolean rounded = false;
        switch (r) {
            case CF:    // 进位到角
                if (MoneyUtils.remainder(saleMoney, 0.1) != 0) {
                    // Adding 0.1 and then truncating to one decimal lifts the value to the next
                    // tenth: 12.34 + 0.1 = 12.44, which truncates to 12.4.
                    v = BigDecimal.valueOf(saleMoney + 0.1).setScale(1, RoundingMode.DOWN).doubleValue();
                    rounded = true;
                }
                break;
            case MF:    // 舍弃到角
                v = BigDecimal.valueOf(saleMoney).setScale(1, RoundingMode.DOWN).doubleValue();
                break;
            case MJF:   // 舍弃到元
                v = Math.floor(saleMoney);
                break;
            case CJF:   // 进位到元
                if (MoneyUtils.remainder(saleMoney, 1.0) != 0) {
                    v = Math.floor(saleMoney + 1.0);
                    rounded = true;
                }
                break;
            case MYJF:  // 舍弃到10元
                v = Math.floor(saleMoney / 10) * 10;
                break;
            case CYJF:  // 进位到10元
                if (MoneyUtils.remainder(saleMoney, 10.0) != 0) {
                    v = Math.floor((saleMoney + 10) / 10) * 10;
                    rounded = true;
                }
                break;
            case MWYJF: // 舍弃到5元
                v = Math.floor(saleMoney / 5) * 5;
                break;
            case MSYJF: // 舍弃到100元
                v = Math.floor(saleMoney / 100) * 100;
                break;
            case BML:   // 不抹零
                v = saleMoney;
                break;
        }
        // mlMoney must be set before binding.mlMoneyEt is written below. The text watcher on binding.mlMoneyEt
        // compares its value with mlMoney, and a mismatch would reset roundType to BML.
        mlMoney = MoneyUtils.subtract(saleMoney, v);
        // The cap is the smaller of totalMoney and saleMoney, or the larger one when the smaller
        // is negative. For example, MSYJF on saleMoney 80 gives v = 0 and mlMoney 80; with
        // totalMoney 50 the cap cuts mlMoney to 50.
        double cashMaxValue = Math.min(totalMoney, saleMoney);
        if (cashMaxValue < 0) cashMaxValue = Math.max(totalMoney, saleMoney);
        if (mlMoney > cashMaxValue) {
            mlMoney = cashMaxValue;
        }
        // Writing the field runs onMlMoneyEtChanged, which refills binding.payMoneyEt and updates
        // diffMoney and allowZeroMoney.
        binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
        // Runs last so the round-up text shows the final, capped mlMoney.
        showRoundingText(rounded);
    }

    /**
     * When the amount was rounded up, the "凑" text replaces binding.mlMoneyEt. Plain reductions keep
     * binding.mlMoneyEt visible.
     */
    private void showRoundingText(boolean show) {
        if (show) {
            binding.mlMoneyEt.setVisibility(View.GONE);
            binding.roundUpMoneyTv.setVisibility(View.VISIBLE);
            binding.roundUpMoneyTv.setText("凑" + MoneyUtils.formatRounding(mlMoney, true));
        } else {
            binding.mlMoneyEt.setVisibility(View.VISIBLE);
            binding.roundUpMoneyTv.setVisibility(View.GONE);
            binding.roundUpMoneyTv.setText(null);
        }
    }

    /**
     * The button shows the chosen mode's description, or the generic label while no rounding is
     * applied.
     */
    private void updateMlModeText() {
        if (roundType == RoundType.BML) {
            binding.eraseBtn.setText("抹凑方式");
        } else {
            binding.eraseBtn.setText(roundType.getDesc());
        }
    }

    private void showMlDialog() {
        SaleMlDialogFragment f = SaleMlDialogFragment.newInstance();
        // Only the chosen type is used; the dialog's text argument is ignored.
        f.setListener((text, type) -> applyRoundingMode(type));
        SafeDialogUtils.showActivityDialog(this, f);
    }

    private void showCommentDialog() {
        // The callback keeps the text for submitSale and restyles binding.commentTv to match it.
        SafeDialogUtils.showActivityDialog(this,
                SaleDescDialogFragment.newInstance(vip.getId(), description)
                        .setDescCallback(desc -> {
                            description = desc;
                            CommonUtils.applyArrowStyle(this, desc, binding.commentTv);
                        }));
    }

    /**
     * Rebuilds the detail rows in a fixed order: extra, basket, sz, then basket returns. Unpacked
     * products are left out of the first two groups, and sz or return rows without amounts are
     * skipped. The list feeds SaleOtherDataDialogFragment.
     */
    private void rebuildSaleItems() {
        saleItems.clear();
        for (Product item : products) {
            if (!item.isUnpackSale() && NullSafe.booleanOrDefault(item.getEnableExtra(), false)) {
                saleItems.add(new SaleListItem(SaleListItem.EXTRA_TYPE, item));
            }
        }
        for (Product item : products) {
            if (!item.isUnpackSale() && NullSafe.booleanOrDefault(item.getEnableBasket(), false)) {
                saleItems.add(new SaleListItem(SaleListItem.BASKET_TYPE, item));
            }
        }
        if (null != szList && !szList.isEmpty()) {
            for (SaleSzItem item : szList) {
                if (item.getSzMoney() != null) {
                    saleItems.add(new SaleListItem(SaleListItem.SZ_TYPE, item));
                }
            }
        }
        if (null != basketList && !basketList.isEmpty()) {
            for (BasketItem item : basketList) {
                if (item.getBasketCount() != null && item.getUnitBasketPrice() != null) {
                    saleItems.add(new SaleListItem(SaleListItem.BASKET_RETURN_TYPE, item));
                }
            }
        }
    }

    private void showCreditDialog() {
        // Not cancelable, so the user must pick: the positive button selects the credit box and
        // the negative one the default box, both through selectPayBox.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账")
                .onPositive((d, which) -> selectPayBox(PayType.SZ))
                .negativeText("否")
                .onNegative((d, which) -> selectPayBox(PayType.WZF))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(dialog);
        dialog.show();
    }

    /**
     * Builds one SaleDetail per product, the payment records, the sz rows and the basket returns
     * into one SaleRecord. Callers set submitting before calling it.
     */
    private void submitSale() {
        List<SaleDetail> saleDetails = new ArrayList<>();
        for (Product product : products) {
            SaleDetail saleDetail = new SaleDetail();
            // Only the part before the first dash is sent; for example an id "P12-3" is sent as
            // "P12".
            if (product.getId().contains("-")) {
                saleDetail.setProductId(product.getId().split("-")[0]);
            } else {
                saleDetail.setProductId(product.getId());
            }
            saleDetail.setPackageWeight(product.getPackageWeight());
            if (!product.isUnpackSale()) {
                // Only weight-mode products get a product weight. With either peel option on, it
                // is the net weight from MoneyUtils.netWeight over the sale weight and both peel
                // weights; otherwise the raw sale weight, or 0 when absent.
                if (ShipType.of(product.getSaleMode()) == ShipType.WEIGHT) {
                    double pw = 0.0D;
                    if (NullSafe.booleanOrDefault(product.getEnablePeel(), false) || NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                        if (NullSafe.booleanOrDefault(product.getEnablePeel(), false)) {
                            saleDetail.setPeelFlag(true);
                            saleDetail.setUnitPeelWeight(product.getUnitPeelWeight());
                            saleDetail.setPeelCount(product.getPeelCount());
                        }
                        if (NullSafe.booleanOrDefault(product.getEnablePeel2(), false)) {
                            saleDetail.setPeelFlag2(true);
                            saleDetail.setPeelWeight2(product.getPeelWeight2());
                        }
                        pw = MoneyUtils.netWeight(product.getTempSaleWeight(), product.getPeelWeight(), product.getPeelWeight2());
                    } else {
                        pw = NullSafe.doubleOrDefault(product.getTempSaleWeight(), 0.0D);
                    }
                    saleDetail.setProductWeight(pw);
                }
                saleDetail.setProductCount(NullSafe.doubleOrDefault(product.getTempSaleCount(), 0.0D));
                saleDetail.setSaleMode(product.getSaleMode());
                if (NullSafe.booleanOrDefault(product.getEnableBasket(), false)) {
                    saleDetail.setBasketFlag(true);
                    saleDetail.setBasketTypeId(product.getBasketTypeId());
                    saleDetail.setBasketCount(product.getBasketCount());
                    saleDetail.setUnitBasketPrice(product.getUnitBasketPrice());
                }
                if (NullSafe.booleanOrDefault(product.getEnableExtra(), false)) {
                    saleDetail.setExtraFlag(true);
                    saleDetail.setExtraCount(product.getExtraCount());
                    saleDetail.setExtraPrice(product.getExtraPrice());
                }
            } else {
                // Unpacked products send only their unpack fields, so count, sale mode, basket and
                // extra data stay unset for them.
                saleDetail.setUnpackCount(NullSafe.doubleOrDefault(product.getTempUnpackCount(), 0.0D));
                saleDetail.setUnpackWeight(NullSafe.doubleOrDefault(product.getTempUnpackWeight(), 0.0D));
                saleDetail.setUnpackFlag(true);
                saleDetail.setUnpackMode(product.getUnpackMode());
            }
            saleDetail.setProductPrice(product.getTempSalePrice());
            saleDetail.setSaleMoney(product.getTempTotalPrice());
            saleDetails.add(saleDetail);
        }

        SaleRecord saleRecord = new SaleRecord();
        saleRecord.setDocumentType(BillType.XS.name());
        saleRecord.setVipId(vip.getId());
        if (null != vip.getVipStore())
            saleRecord.setVipStoreId(vip.getVipStore().getId());
        if (null != noticeOrder) saleRecord.setNoticeOrderId(noticeOrder.getId());
        if (null != shipper) saleRecord.setShipperId(shipper.getId());
        saleRecord.setMlMoney(mlMoney);

        List<PayRecord> payList = new ArrayList<>();
        // 首付方式
        PayRecord firstPay = new PayRecord();
        // The pay mode is read from the hint, which holds the PayType name; the visible text holds
        // the display label.
        firstPay.setPayMode(binding.payModeTv.getHint().toString());
        firstPay.setMoney(StringUtils.parseDoubleOrDefault(binding.payMoneyEt.getText().toString(), 0.0));
        payList.add(firstPay);
        // 组合支付
        if (multiPay) {
            double money = StringUtils.parseDoubleOrDefault(binding.payMoneyEt2.getText().toString(), 0.0);
            // The second payment is left out when its amount is zero or fails to parse, because
            // parsing falls back to 0.
            if (money != 0) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.payModeTv2.getHint().toString());
                secondPay.setMoney(money);
                payList.add(secondPay);
            }
        }
        saleRecord.setPayList(payList);
        saleRecord.setProductList(saleDetails);

        List<SaleSzItem> szItems = new ArrayList<>();
        for (SaleSzItem item : szList) {
            // Only sz rows that carry money are sent, copied into fresh objects holding just the
            // type id and the amount.
            if (item.getSzMoney() != null) {
                SaleSzItem szItem = new SaleSzItem();
                szItem.setSzTypeId(item.getSzTypeId());
                szItem.setSzMoney(item.getSzMoney());
                szItems.add(szItem);
            }
        }
        saleRecord.setSzList(szItems);
        // 周转筐
        List<BasketItem> basketItems = new ArrayList<>();
        for (BasketItem item : basketList) {
            if (item.getBasketCount() != null && item.getUnitBasketPrice() != null) {
                BasketItem basketItem = new BasketItem();
                basketItem.setBasketTypeId(item.getBasketTypeId());
                // Returned baskets go out with negated count and money; for example a count of 3
                // and money of 30 are sent as -3 and -30.
                basketItem.setBasketCount(-item.getBasketCount());
                basketItem.setUnitBasketPrice(item.getUnitBasketPrice());
                basketItem.setBasketMoney(-item.getBasketMoney());
                basketItems.add(basketItem);
            }
        }
        saleRecord.setBasketItemList(basketItems);

        saleRecord.setDescription(description);
        saleRecord.setState(OrderStatus.NORMAL.code());

        // The presenter answers through the view callbacks; onItemRemoved and onMessage clear
        // submitting.
        salePresenter.submitSale(saleRecord, validatePrimePrice);
    }

    /**
     * Appends to selectedBoxes without clearing it, so it expects the list to be empty, as it is
     * when the credit prompt answers before any box is chosen.
     */
    private void selectPayBox(PayType payType) {
        payBoxes.get(payType.ordinal()).setChecked(true);
        binding.payModeTv.setText(payBoxes.get(payType.ordinal()).getText());
        binding.payModeTv.setHint(payBoxes.get(payType.ordinal()).getHint());
        selectedBoxes.add(payBoxes.get(payType.ordinal())); // 无组合支付的情况下，此列表只存在一个元素
        binding.payMoneyEt.setEnabled(false);
        keyboard.detach();
    }

    /**
     * Checks the first amount, then the second amount in combined mode, then the credit limit.
     * Each failure shows a toast and returns false. The credit-limit case also returns false,
     * after opening a dialog whose confirm button calls submitSale directly.
     */
    private boolean validateData() {
        String payMode = CommonUtils.getPayModeText(binding.payModeTv.getHint().toString());
        Double money = StringUtils.parseDoubleOrNull(binding.payMoneyEt.getText().toString(), null);
        if (null == money) {
            showToast(payMode + "金额不能为空");
            return false;
        } else if (money == 0 && !allowZeroMoney) {
            showToast(payMode + "金额不能为0");
            return false;
        }
        Double money2 = StringUtils.parseDoubleOrNull(binding.payMoneyEt2.getText().toString(), null);
        if (multiPay) {
            // Combined mode needs two chosen boxes even though the switch is on.
            if (selectedBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String payMode2 = CommonUtils.getPayModeText(binding.payModeTv2.getHint().toString());
            if (null == money2) {
                showToast(payMode2 + "金额不能为空");
                return false;
            } else if (money2 == 0) {
                showToast(payMode2 + "金额不能为0");
                return false;
            }
        }

        int index = -1;
        for (int i = 0; i < selectedBoxes.size(); i++) {
            CheckBox cb = selectedBoxes.get(i);
            // The credit box is found by its hint matching the PayType.SZ name.
            if (PayType.SZ.name().equals(cb.getHint().toString())) {
                index = i;
                break;
            }
        }
        // The credit amount is whichever field belongs to the credit box: the first box maps to
        // binding.payMoneyEt, the second to binding.payMoneyEt2.
        if (index != -1) {
            double creditMoney = 0D;
            if (index == 0) {
                creditMoney = money;
            } else if (index == 1) {
                creditMoney = money2;
            }
            // A maxCredit of 0 or null means no limit. For example, with maxCredit 1000, an
            // account balance of -800 and a new credit of 300, the total of 800 + 300 = 1100
            // exceeds the limit and the dialog opens.
            if (NullSafe.doubleOrDefault(vip.getMaxCredit(), 0.0D) != 0
                    && MoneyUtils.add(-vip.getAccountBalance(), creditMoney) > vip.getMaxCredit()) {
                // submitting stays true while the dialog is open, so the OK key is ignored. Cancel
                // clears it; confirm submits and leaves it set.
                submitting = true;
                new MaterialDialog.Builder(SaleSubmitActivity.this)
                        .title("系统提示")
                        .content("当前客户赊账已超过设置上限 是否继续？")
                        .positiveText("确定")
                        .onPositive((d, which) -> submitSale())
                        .negativeText("取消")
                        .onNegative((d, which) -> submitting = false)
                        .cancelable(false)
                        .build()
                        .show();
                return false;
            }
        }
        return true;
    }

    /**
     * Drops focus from all three amount fields before dialogs or box changes. The focus listeners
     * in init attach the keypad only when a field gains focus.
     */
    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.payMoneyEt.clearFocus();
        binding.payMoneyEt2.clearFocus();
    }

    @Override
    protected void init() {
        // Maps each PayType ordinal to its box. The other methods look boxes up by ordinal here,
        // and read their hint as the PayType name.
        payBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);

        // The keypad starts on the first amount field; later attach and detach calls move it
        // between fields.
        keyboard = new ActivityKeyboardHelper(this, false);
        keyboard.attachEditText(binding.payMoneyEt);
        keyboard.setOnOkClick(() -> { // 提交
            // 防抖：同一次提交链路中，阻止二次点击导致的重复提交
            if (submitting) return;
            if (validateData()) {
                submitting = true;
                submitSale();
            }
        });

        binding.payMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // binding.payMoneyEt gets the keypad only in combined mode with two boxes. In single-pay
                // mode it is disabled and its amount is filled by the rounding watcher.
                if (!multiPay) { // 单支付方式
                    keyboard.detach();
                } else { // 多支付方式
                    if (selectedBoxes.size() == 1) { // 单选
                        keyboard.detach();
                    } else { // 组合支付
                        keyboard.attachEditTextWithFocus(binding.payMoneyEt, true);
                    }
                }
            }
        });
        binding.payMoneyEt.addTextChangedListener(cashWatcher);
        // The second amount field always gets the keypad when it gains focus, since it is only
        // visible in combined mode.
        binding.payMoneyEt2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
            }
        });
        binding.payMoneyEt2.addTextChangedListener(changeWatcher);
        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) keyboard.attachEditTextWithFocus(binding.mlMoneyEt, true);
        });

        // Clearing the shipper hides its label and lets the user pick a shipper again.
        binding.shipperTv.setOnClearBtnClickListener(v -> {
            shipper = null;
            binding.shipperTv.setVisibility(View.GONE);
            binding.shipSelectTv.setEnabled(true);
        });

        // All five boxes go through onViewClicked, which both shows payment codes and updates the
        // selection.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);
        binding.payCbxWx.setOnClickListener(this::onViewClicked);
        binding.payCbxUni.setOnClickListener(this::onViewClicked);
        binding.payCbxSz.setOnClickListener(this::onViewClicked);
        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    /**
     * Handles the combined-payment switch. Turning it on keeps only the first checked box in
     * ordinal order and locks both amount fields until updatePayBoxes adds a second box. Turning
     * it off keeps element 0 of selectedBoxes, unchecks every other box and trims the list to one
     * entry. Both branches expect at least one selected box.
     */
    @OnCheckedChanged(2131297214)
    public void onCheckChanged(boolean checked) {
        // The second slot's labels are reset whichever way the switch moves.
        binding.payModeTv2.setText("");
        binding.payModeTv2.setHint("");
        clearInputFocus();
        if (checked) {
            multiPay = true;
            selectedBoxes.clear();
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox cb = payBoxes.valueAt(i);
                if (cb.isChecked()) {
                    selectedBoxes.add(cb); // 添加一个选中项到同步列表
                    break;
                }
            }
            binding.payModeTv.setText(selectedBoxes.get(0).getText());
            binding.payModeTv.setHint(selectedBoxes.get(0).getHint());
            keyboard.detach();
            binding.payMoneyEt.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            binding.payTipTv.setVisibility(View.VISIBLE);
            binding.secondPayLayout.setVisibility(View.VISIBLE);
        } else {
            multiPay = false;
            binding.payMoneyEt2.setText("");
            binding.payTipTv.setVisibility(View.GONE);
            binding.secondPayLayout.setVisibility(View.GONE);
            for (int i = 0; i < payBoxes.size(); i++) {
                CheckBox cb = payBoxes.valueAt(i);
                if (cb.getId() == selectedBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.payModeTv.setText(cb.getText());
                    binding.payModeTv.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }
            // Trims the list to its first element, which stays the single selected box.
            selectedBoxes.subList(1, selectedBoxes.size()).clear();
            binding.payMoneyEt.setEnabled(false);
            binding.payMoneyEt2.setEnabled(false);
            keyboard.detach();
        }
    }

    @OnClick({R.id.order_tv, R.id.total_sale_money_tv, R.id.sz_tv, R.id.free_mode_tv,
            R.id.basket_tv, R.id.erase_btn, R.id.title_back_btn, R.id.ship_select_tv,
            R.id.comment_tv, R.id.title_text_tv})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back_btn: // 返回
                finish();
                break;
            case R.id.title_text_tv: // 提示
                TipAttachPopup.show(this, "单击收款码名称是选中、双击收款码名称弹窗显示收款码、前提需要设置内绑定收款码", v);
                break;
            case R.id.order_tv: // 订单详情
                SafeDialogUtils.showActivityDialog(this, SaleOrderDialogFragment.newInstance(noticeOrder));
                break;
            // The amount dialog may change the sale money. On dismiss the same refresh as the
            // EVENT_HANDLE_SALE_SZ event runs, except that the lists and saleItems are not
            // rebuilt.
            case R.id.total_sale_money_tv: // 金额
                SafeDialogUtils.showActivityDialog(this, SaleOtherDataDialogFragment.newInstance(
                                totalMoney,
                                saleItems,
                                szList,
                                basketList,
                                saleMoney)
                        .setDismissListener(money -> {
                            saleMoney = money;
                            binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(money));
                            // 重新应用权限并刷新文本
                            binding.eraseBtn.setEnabled(true);
                            binding.freeModeTv.setEnabled(true);
                            binding.mlMoneyEt.setEnabled(PermissionChecker.checkPermission(false, PermissionType.SALE_ML));
                            if (money <= 0) {
                                applyRoundingMode(RoundType.BML);
                                binding.eraseBtn.setEnabled(false);
                                binding.freeModeTv.setEnabled(false);
                                binding.mlMoneyEt.setEnabled(false);
                                keyboard.detach();
                            } else {
                                // Reapplies the current mode to the new money, so mlMoney and the
                                // payment amounts follow the new total.
                                applyRoundingMode(roundType);
                            }
                            boolean hasData = false;
                            for (BasketItem it : basketList) {
                                if (it.getBasketCount() != null && it.getUnitBasketPrice() != null) {
                                    hasData = true;
                                    break;
                                }
                            }
                            // 刷新系统后续数据
                            if (hasBasket || totalExtraMoney != 0 || !szList.isEmpty() || hasData) {
                                binding.freeModeTv.setEnabled(false);
                                double diff = MoneyUtils.subtract(saleMoney, totalMoney);
                                String diffDesc = "";
                                if (diff > 0) {
                                    diffDesc = "+" + MoneyUtils.formatMoney(diff);
                                } else if (diff < 0) {
                                    diffDesc = MoneyUtils.formatMoney(diff);
                                }
                                binding.goodsMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + diffDesc);
                                binding.goodsMoneyTv.setVisibility(View.VISIBLE);
                            } else {
                                binding.goodsMoneyTv.setText("");
                                binding.goodsMoneyTv.setVisibility(View.GONE);
                            }
                            // In combined mode with two boxes the keypad goes back to the second
                            // amount field.
                            if (multiPay && selectedBoxes.size() > 1) {
                                keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
                            }
                        }));
                break;
            case R.id.ship_select_tv: // 分配送货工
                SafeDialogUtils.showActivityDialog(this, SaleShipperSelectDialogFragment.newInstance());
                break;
            case R.id.comment_tv: // 备注
                showCommentDialog();
                break;
            case R.id.erase_btn: // 抹凑
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) return;
                clearInputFocus();
                showMlDialog();
                break;
            case R.id.free_mode_tv: // 不抹零
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) return;
                clearInputFocus();
                // Sets the mode to BML and writes totalMoney into binding.mlMoneyEt.
                // onMlMoneyEtChanged then caps it by the smaller of totalMoney and saleMoney and
                // refills the first amount. For example, with both at 100 the first amount becomes
                // 0 and allowZeroMoney turns true.
                roundType = RoundType.BML;
                updateMlModeText();
                mlMoney = totalMoney;
                binding.mlMoneyEt.setText(MoneyUtils.formatMoney(mlMoney));
                showRoundingText(false);
                break;
            case R.id.sz_tv:
            case R.id.basket_tv:
                // The products are posted as a sticky event for the next screen to read.
                // IS_FROM_ZC is true only for the sz button. The EVENT_HANDLE_SALE_SZ branch of
                // onEventMessage(Result2) takes the sz and basket results it receives from the
                // bus.
                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_POST_PRODUCT_DATA, products));
                ActivityNavigator.startActivityWithExtras(this, SaleSzActivity.class,
                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY", "TOTAL_EXTRA_MONEY", "SALE_SZ_DATA",
                                "SALE_BASKET_DATA", "IS_HAS_BASKET", "IS_ALLOW_BASKET", "IS_ALLOW_ZC", "IS_FROM_ZC"},
                        new Object[]{vip, totalMoney, totalBasketMoney, totalExtraMoney, szList, basketList,
                                hasBasket, allowBasket, allowZc, v.getId() == R.id.sz_tv}, false);
                break;
        }
    }

    /**
     * Calls onClicked with the given activity and view; the join point argument is not used.
     */
    static final void onClicked_aroundBody0(SaleSubmitActivity activity, View view, JoinPoint point) {
        activity.onClicked(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(List<Product> list) {
        this.products = list;
    }

    /**
     * 金额互动
     */
    private final TextWatcher cashWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Caps the first amount at saleMoney minus the value in binding.mlMoneyEt. Example: total 100 and
        // 0.5 in binding.mlMoneyEt cap it at 99.5, so typing 120 becomes the capped value. In combined
        // mode the second field receives the remainder.
        @Override
        public void afterTextChanged(Editable s) {
            // A lone minus sign is erased, and filterTwoDecimals limits the input to two decimals.
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);
            String multiText = binding.mlMoneyEt.getText().toString();
            double m = StringUtils.parseDoubleOrDefault(multiText, 0.0);
            double cashMaxValue = MoneyUtils.subtract(saleMoney, m);
            double cashMinValue = 0;
            double cash = StringUtils.parseDoubleOrDefault(s.toString(), 0.0);
            if (cashMaxValue >= 0) {
                if (cash > cashMaxValue) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(cashMaxValue));
                    binding.payMoneyEt.setSelection(s.length());
                    cash = cashMaxValue;
                }
            } else { // 退货情况
                cash = -Math.abs(cash);
                if (cash < cashMaxValue) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(cashMaxValue));
                    binding.payMoneyEt.setSelection(s.length());
                    cash = cashMaxValue;
                } else if (cash < cashMinValue) { // 支付, 为负，格式化
                    // The watcher is detached during the rewrite so setText does not run
                    // afterTextChanged again.
                    binding.payMoneyEt.removeTextChangedListener(this);
                    binding.payMoneyEt.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt.addTextChangedListener(this);
                    binding.payMoneyEt.setSelection(binding.payMoneyEt.getText().length());
                }
            }
            if (multiPay && selectedBoxes.size() > 1) { // 组合支付
                // changeWatcher is detached while the remainder is written, so the two watchers
                // don't feed each other.
                binding.payMoneyEt2.removeTextChangedListener(changeWatcher);
                binding.payMoneyEt2.setText(MoneyUtils.formatDifference(cashMaxValue, cash));
                binding.payMoneyEt2.addTextChangedListener(changeWatcher);
            }
        }
    };

    /**
     * 组合支付第二种方式金额互动
     */
    private final TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);
            String multiMoney = binding.mlMoneyEt.getText().toString();
            double m = StringUtils.parseDoubleOrDefault(multiMoney, 0.0);
            double cashMaxValue = MoneyUtils.subtract(saleMoney, m);
            double cash = StringUtils.parseDoubleOrDefault(s.toString(), 0.0);
            double changeMinMinValue = 0;
            if (cashMaxValue >= 0) {
                if (cash > cashMaxValue) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(cashMaxValue));
                    binding.payMoneyEt2.setSelection(s.length());
                    cash = cashMaxValue;
                }
            } else { // 退货情况
                cash = -Math.abs(cash);
                if (cash < cashMaxValue) {
                    s.replace(0, s.length(), MoneyUtils.formatMoney(cashMaxValue));
                    binding.payMoneyEt2.setSelection(s.length());
                    cash = cashMaxValue;
                } else if (cash < changeMinMinValue) {
                    binding.payMoneyEt2.removeTextChangedListener(this);
                    binding.payMoneyEt2.setText("-" + s.toString().replaceAll("-", ""));
                    binding.payMoneyEt2.addTextChangedListener(this);
                    binding.payMoneyEt2.setSelection(binding.payMoneyEt2.getText().length());
                }
            }
            // cashWatcher is detached so this write does not trigger its cap logic and its
            // write-back into this field.
            binding.payMoneyEt.removeTextChangedListener(cashWatcher);
            binding.payMoneyEt.setText(MoneyUtils.formatDifference(cashMaxValue, cash));
            binding.payMoneyEt.addTextChangedListener(cashWatcher);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMessage(OrderInfo data) {
        // The order is taken once and the sticky event is then removed.
        this.noticeOrder = data;
        EventBus.getDefault().removeStickyEvent(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_HANDLE_SALE_SZ) {
            if (null != result.args && result.args.length != 0) {
                clearInputFocus();
                // The cast unboxes args[0], so the event must carry a Double there.
                saleMoney = (double) result.args[0];
                binding.totalSaleMoneyTv.setText(MoneyUtils.formatMoney(saleMoney));
                // result.args: 0- sale money, 2- sz items, 4- basket items
                szList.clear();
                szList.addAll((List<SaleSzItem>) result.args[2]);
                basketList.clear();
                basketList.addAll((List<BasketItem>) result.args[4]);
                // 确认周转筐是否有数据
                boolean hasData = false;
                for (BasketItem it : basketList) {
                    if (it.getBasketCount() != null && it.getUnitBasketPrice() != null) {
                        hasData = true;
                        break;
                    }
                }
                // 重新应用权限并刷新文本
                binding.eraseBtn.setEnabled(true);
                binding.freeModeTv.setEnabled(true);
                binding.mlMoneyEt.setEnabled(PermissionChecker.checkPermission(false, PermissionType.SALE_ML));
                // Zero or negative money forces BML and locks every rounding control, as in
                // onSzAndBasketLoaded.
                if (saleMoney <= 0) {
                    applyRoundingMode(RoundType.BML);
                    binding.eraseBtn.setEnabled(false);
                    binding.freeModeTv.setEnabled(false);
                    binding.mlMoneyEt.setEnabled(false);
                    keyboard.detach();
                } else {
                    applyRoundingMode(roundType);
                }
                // 刷新系统后续数据
                if (hasBasket || totalExtraMoney != 0 || !szList.isEmpty() || hasData) {
                    binding.freeModeTv.setEnabled(false);
                    double diff = MoneyUtils.subtract(saleMoney, totalMoney);
                    String diffDesc = "";
                    if (diff > 0) {
                        diffDesc = "+" + MoneyUtils.formatMoney(diff);
                    } else if (diff < 0) {
                        diffDesc = MoneyUtils.formatMoney(diff);
                    }
                    binding.goodsMoneyTv.setText("货款" + MoneyUtils.formatMoney(totalMoney) + diffDesc);
                    binding.goodsMoneyTv.setVisibility(View.VISIBLE);
                } else {
                    binding.goodsMoneyTv.setText("");
                    binding.goodsMoneyTv.setVisibility(View.GONE);
                }
                // The lists were replaced above, so the detail rows are rebuilt from them.
                rebuildSaleItems();
                if (multiPay && selectedBoxes.size() > 1) { // 组合支付
                    keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
                }
            }
        } else if (result.status == EventType.EVENT_SELECT_SHIPPER) { // 分配送货工
            Shipper data = (Shipper) result.data;
            // A null shipper is ignored. Choosing one disables binding.shipSelectTv until it is cleared with
            // the clear button.
            if (null == data) return;
            shipper = data;
            binding.shipperTv.setText("指派: " + data.getShipperName());
            binding.shipperTv.setVisibility(View.VISIBLE);
            binding.shipSelectTv.setEnabled(false);
        }
    }

    /**
     * Runs on user edits and whenever applyRoundingMode writes binding.mlMoneyEt. The value is capped like
     * in applyRoundingMode, and binding.payMoneyEt receives saleMoney minus it.
     */
    @OnTextChanged(value = R.id.ml_money_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        // Sanitizes and caps the rounding amount, pushes the remainder into the first payment
        // field, and then updates mlMoney, diffMoney and allowZeroMoney.
        if (s.toString().equals("-")) {
            s.replace(0, s.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(s);
        double v = StringUtils.parseDoubleOrDefault(s.toString(), 0.0);
        // Same cap rule as in applyRoundingMode: the smaller of totalMoney and saleMoney, or the
        // larger one when the smaller is negative.
        double maxValue = Math.min(totalMoney, saleMoney);
        if (maxValue < 0) maxValue = Math.max(totalMoney, saleMoney);
        if (v > maxValue) {
            s.replace(0, s.length(), MoneyUtils.formatMoney(maxValue));
            binding.mlMoneyEt.setSelection(s.length());
            v = maxValue;
        }
        // This write runs cashWatcher, which caps the first amount again and, in combined mode,
        // refills the second one.
        binding.payMoneyEt.setText(MoneyUtils.formatDifference(saleMoney, v));
        // An empty field or a value differing from mlMoney means the user typed it, so the mode
        // drops to BML. When applyRoundingMode writes the field, mlMoney already matches and the
        // mode is kept.
        if (s.length() == 0 || mlMoney != v) {
            if (roundType != RoundType.BML) {
                roundType = RoundType.BML;
                updateMlModeText();
            }
        }
        mlMoney = v;
        diffMoney = MoneyUtils.subtract(saleMoney, mlMoney);
        // A zero first payment is allowed only when this value leaves nothing to pay, e.g. total
        // 10 with 10 in binding.mlMoneyEt.
        allowZeroMoney = diffMoney == 0;
    }

    @Override
    public void onSaleSubmitted(SaleRecord sale, String accountBalanceText) {
        // Kept for showSaleDetail, which prints it and stores it as the record's balance.
        this.accountBalanceText = accountBalanceText;
        // Saves the sz and basket items against the new sale, then reloads the sale for printing.
        salePresenter.saveSzAndBasketItems(sale, allowZc, szList, allowBasket, basketList);
        shipPresenter.loadSale(sale.getId());
    }

    @Override
    public void onItemRemoved(ApiResponse resp) {
        // Any failure clears the guard so the user can submit again.
        this.submitting = false;
        ErrorCode errorCode = ErrorCode.of(resp.getCode());
        if (errorCode == ErrorCode.SYNC_OUT_ERROR
                || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            // The first message is used when validatePrimePrice is empty. Either way, closing the
            // dialog clears the products and returns to MainActivity.
            String message = TextUtils.isEmpty(validatePrimePrice) ? "操作失败 请重新操作" : "单据异常 请作废单据后重新操作";
            showErrorDialog(message, false, di -> {
                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                ActivityNavigator.startActivityClearTop(SaleSubmitActivity.this, MainActivity.class);
            });
        } else if (errorCode == ErrorCode.SHIPPER_NOT_EXIST_ERROR
                || errorCode == ErrorCode.SHIPPER_UNBIND_WX_ERROR) {
            // Shipper errors keep the user here and mark binding.shipperTv as the field to
            // correct.
            showErrorDialog("分配送货工", false, di -> binding.shipperTv.showError());
        } else {
            showError(resp.getMessage());
        }
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        this.submitting = false;
    }

    @Override
    public void showSaleDetail(SaleRecord record) {
        record.setAccountBalance(StringUtils.parseDoubleOrNull(accountBalanceText, null));
        PrintManager.getInstance().printDocument(record, accountBalanceText, DocumentMode.NORMAL);
        String action = TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1");
        if (action.equals("1")) {
            SafeDialogUtils.showActivityDialog(this,
                    SaleCompleteDialogFragment.newInstance(record)
                            .setOnDismissListener(di -> {
                                EventBus.getDefault().post(EventType.EVENT_DATA_SYNC_SUCCESS);
                                EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                                ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                            })
            );
        } else {
            EventBus.getDefault().post(EventType.EVENT_DATA_SYNC_SUCCESS);
            EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
            ActivityNavigator.startActivityClearTop(this, MainActivity.class);
        }
    }

    /**
     * A CheckBox flips its checked state before its click listener runs. So isChecked() true means
     * the box was just selected, and no code is shown. Clicking a box that was already selected
     * (now unchecked) shows its payment code for the paired amount. The finally block then
     * re-selects it.
     */
    public void onViewClicked(View view) {
        clearInputFocus();
        CheckBox cbx = (CheckBox) view;
        try {
            // Without tenant info, or on a fresh selection, the method returns here; the finally
            // block still updates the selection.
            if (null == tenantInfo || cbx.isChecked()) return;
            String amount = "";
            if (!multiPay) { // 单选支付
                amount = binding.payMoneyEt.getText().toString();
            } else {
                // With two boxes selected, the amount comes from the field matching the clicked
                // box's slot.
                if (selectedBoxes.size() > 1) {
                    CheckBox c1 = selectedBoxes.get(0);
                    if (cbx.getHint().equals(c1.getHint())) {
                        amount = binding.payMoneyEt.getText().toString();
                    }
                    CheckBox c2 = selectedBoxes.get(1);
                    if (cbx.getHint().equals(c2.getHint())) {
                        amount = binding.payMoneyEt2.getText().toString();
                    }
                } else {
                    amount = binding.payMoneyEt.getText().toString();
                }
            }
            Double value = StringUtils.parseDoubleOrNull(amount, null);
            if (null == value) {
                showToast("请填写" + cbx.getText() + "金额");
                return;
            } else if (value == 0) {
                showToast("金额不能为0");
                return;
            }
            String code = "";
            // Only three boxes have code images; the cash and credit boxes leave code empty, so no
            // dialog opens for them.
            switch (view.getId()) {
                case R.id.pay_cbx_wx: // 微信
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl())) {
                        code = tenantInfo.getPersonalWechatCodeLinkUrl();
                    }
                    break;
                case R.id.pay_cbx_ali: // 支付宝
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                        code = tenantInfo.getPersonalAlipayCodeLinkUrl();
                    }
                    break;
                case R.id.pay_cbx_uni:  // 银联卡
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl())) {
                        code = tenantInfo.getPersonalYlkCodeLinkUrl();
                    }
                    break;
            }
            // payCodeShown stops a second dialog from stacking while one is open; the dismiss
            // listener clears it.
            if (!TextUtils.isEmpty(code) && !payCodeShown) {
                payCodeShown = true;
                MaterialDialog dialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_pay_code, false)
                        .dismissListener(dialog1 -> payCodeShown = false)
                        .build();
                if (null != dialog.getCustomView()) {
                    View view1 = dialog.getCustomView();
                    TextView tv = view1.findViewById(butterknife.R.id.text);
                    tv.setText(cbx.getText() + "收款: " + amount);
                    ImageView iv = view1.findViewById(R.id.image_view);
                    // The code image is made at least half the screen height.
                    iv.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                    GlideUtils.loadUrl(this, code, iv);
                    dialog.show();
                }
            }
        } finally {
            // Runs on every return path, so the selection is always updated after a click.
            if (multiPay) updatePayBoxes(cbx, view.getId());
            else selectSinglePayBox(view.getId());
        }
    }

    /**
     * Combined-mode selection. A newly checked box fills the first free slot; with two already
     * chosen it replaces the second and unchecks it. For example, [XJ, WZF] plus a click on ZFB
     * becomes [XJ, ZFB]. Unchecking a chosen box re-checks it, so the list never shrinks here.
     */
    private void updatePayBoxes(CheckBox cbx, int vid) {
        if (cbx.isChecked()) {
            if (selectedBoxes.size() == 0) {
                selectedBoxes.add(0, cbx);
            } else if (selectedBoxes.size() == 1) {
                selectedBoxes.add(1, cbx);
            } else if (selectedBoxes.size() == 2) {
                CheckBox box1 = selectedBoxes.get(1);
                box1.setChecked(false);
                selectedBoxes.set(1, cbx);
            }
        } else {
            for (int i = 0; i < selectedBoxes.size(); i++) {
                CheckBox checkBox = selectedBoxes.get(i);
                if (checkBox.getId() == vid) {
                    selectedBoxes.get(i).setChecked(true); // 不允许一个都没有
                }
            }
        }
        binding.payModeTv.setText(selectedBoxes.get(0).getText());
        binding.payModeTv.setHint(selectedBoxes.get(0).getHint());
        // With two boxes both amount fields are enabled and the keypad moves to the second; with
        // one box the first field stays locked.
        if (selectedBoxes.size() > 1) {
            binding.payTipTv.setVisibility(View.VISIBLE);
            binding.payModeTv2.setText(selectedBoxes.get(1).getText());
            binding.payModeTv2.setHint(selectedBoxes.get(1).getHint());
            binding.payMoneyEt.setEnabled(true);
            binding.payMoneyEt2.setEnabled(true);
            keyboard.attachEditTextWithFocus(binding.payMoneyEt2, true);
        } else {
            binding.payMoneyEt.setEnabled(false);
            keyboard.detach();
            binding.payTipTv.setVisibility(View.GONE);
        }
        binding.secondPayLayout.setVisibility(selectedBoxes.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * True while a payment-code dialog is showing.
     */
    protected boolean payCodeShown = false;

    /**
     * Single-pay selection: only the box with the given id stays checked and becomes the sole
     * entry of selectedBoxes. The first amount field stays locked, since onMlMoneyEtChanged fills
     * it.
     */
    private void selectSinglePayBox(int vid) {
        CheckBox currSelectedBox = null;
        for (int i = 0; i < payBoxes.size(); i++) {
            CheckBox cb = payBoxes.valueAt(i);
            if (cb.getId() == vid) {
                cb.setChecked(true);
                currSelectedBox = cb;
            } else {
                cb.setChecked(false);
            }
        }
        binding.payTipTv.setVisibility(View.GONE);
        if (null != currSelectedBox) {
            selectedBoxes.clear();
            selectedBoxes.add(currSelectedBox); // 无组合支付的情况下，此列表只存在一个元素
            binding.payModeTv.setText(currSelectedBox.getText().toString());
            binding.payModeTv.setHint(currSelectedBox.getHint());
        }
        binding.payMoneyEt.setEnabled(false);
        keyboard.detach();
    }
}
