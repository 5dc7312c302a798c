/*
 * Final checkout screen for a sale document. It works out what the chosen Vip owes and lets the
 * cashier erase or round that amount. The cashier then picks one or two payment modes with their
 * amounts, and the screen submits, prints and returns to the main screen. The product list arrives
 * as a sticky EventBus event and the rest comes from intent extras and tenant config; initData
 * asks SaleEditPresenter for sz and basket-return rows, and onSzAndBasketLoaded turns them into
 * receivableMoney, applies the default rounding and picks the first pay mode. Several handlers
 * share and rewrite receivableMoney, mlMoney, roundType and selectedPayBoxes: the text watchers,
 * the click handlers, and the recomputation run after SaleSzActivity results and the other-data
 * dialog. Submission runs validateData, submitSaleDocument, onSaleSubmitted, loadSale, then
 * showSaleDetail, and the failure callbacks clear the submitting guard.
 */
package com.albefen.lcyg.czb.sale.activity.gd;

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
import com.albefen.lcyg.czb.common.enums.TenantSettingKey;
import com.albefen.lcyg.czb.common.popup.TipAttachPopup;
import com.albefen.lcyg.czb.core.aspect.NoFastClick;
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
import com.albefen.lcyg.czb.product.bean.Product;
import com.albefen.lcyg.czb.sale.activity.out.SaleSzActivity;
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

import app.dao.TenantConfigDao;
import app.dao.TenantInfoDao;
import app.ship.Shipper;
import print.PrintManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.albefen.lcyg.czb.sale.view.DetailView;
import com.albefen.lcyg.czb.sale.view.SaleEditView;

/**
 * Acts as SaleEditView for the load and submit callbacks (onSzAndBasketLoaded, onSaleSubmitted,
 * onItemRemoved) and as DetailView for showSaleDetail, which receives the reloaded sale for
 * printing.
 */
public class SaleGdSubmitActivity extends BaseActivity<ActivitySaleSubmitBinding> implements SaleEditView, DetailView {

    /**
     * Read from the VIP extra; initData dereferences it without a check, so the extra must be
     * present whenever products are.
     */
    private Vip vip;
    /**
     * Goods total from TOTAL_MONEY; it also bounds how much may be erased, and free mode erases
     * exactly this much before the cap applies.
     */
    private double totalMoney;
    /**
     * Amount due: goods, basket, extra, sz and basket-return amounts summed in
     * onSzAndBasketLoaded. SaleSzActivity results or the other-data dialog later overwrite it.
     */
    private double receivableMoney;
    /**
     * True when any product carries a basket flag; it forces the goods-money breakdown to show and
     * disables free mode.
     */
    private boolean hasBasketItem;
    private double totalBasketMoney;
    private double totalExtraMoney;
    /**
     * Set by the sticky List<SaleDetail> subscriber and sent unchanged as the sale's product list.
     */
    private List<SaleDetail> products;
    private TenantInfo tenantInfo;
    private ActivityKeyboardHelper keyboardHelper;

    /**
     * Active rounding mode; a manual edit of the ml field switches it back to BML.
     */
    private RoundType roundType;
    /**
     * receivableMoney minus the rounded amount: positive when erasing down, negative when rounding
     * up.
     */
    private double mlMoney;
    /**
     * Amount still to pay after ml, recomputed only in the ml field watcher; when it is zero,
     * allowZeroPay is set.
     */
    private double changeMoney;
    private String comment;

    private boolean allowBasket;
    private boolean allowZc;
    /**
     * Balance text from the submit response, kept so showSaleDetail can print it.
     */
    private String accountBalanceText;

    /**
     * Source document from the SALE extra; its id becomes the new sale's gdId and its notice order
     * drives orderTv.
     */
    private SaleRecord saleDocument;
    private Shipper selectedShipper;

    /**
     * The five pay-mode boxes keyed by PayType ordinal, so valueAt walks them in ascending ordinal
     * order.
     */
    private final SparseArray<CheckBox> payCheckBoxes = new SparseArray<>(5);
    /**
     * Chosen boxes in row order: index 0 feeds the first pay row and index 1 the second; multi-pay
     * keeps at most two.
     */
    private final List<CheckBox> selectedPayBoxes = new ArrayList<>();

    private boolean isMultiPay = false;
    /**
     * Lets validateData accept a zero first amount; it is set when receivable minus ml is exactly
     * zero.
     */
    private boolean allowZeroPay = false;
    private SaleEditPresenter submitPresenter;
    private SaleDetailPresenter detailPresenter;

    private final List<SaleSzItem> szItems = new ArrayList<>();
    private final List<BasketItem> basketItems = new ArrayList<>();
    private final List<SaleListItem> saleItems = new ArrayList<>();
    /**
     * Blocks double submission; the keyboard OK handler sets it and the failure, message and
     * cancel callbacks clear it.
     */
    private boolean submitting = false;
    /**
     * Keeps a second pay-code dialog from opening while one is shown; the dialog's dismiss
     * listener clears it.
     */
    protected boolean payCodeShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_submit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each tenant switch counts as on only when its stored value is "1". A missing key
        // defaults to "0", which hides the basket button, the sz button or the shipper row.
        allowBasket = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_BASKET.name(), "0")
                .equals("1");
        binding.basketTv.setVisibility(allowBasket ? View.VISIBLE : View.GONE);
        allowZc = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_HYZC.name(), "0")
                .equals("1");
        binding.szTv.setVisibility(allowZc ? View.VISIBLE : View.GONE);
        boolean allowShip = TenantConfigDao.create()
                .getValueOrDefault(TenantSettingKey.ALLOW_SHIP.name(), "0")
                .equals("1");
        binding.shipLayout.setVisibility(allowShip ? View.VISIBLE : View.GONE);

        // Registering hands the sticky product list to onEventMessage(List), so registration has
        // to come before products is checked.
        EventBus.getDefault().register(this);

        // Without products the screen only shows the data-error dialog; no presenter is created
        // and no amounts are loaded.
        if (products == null || products.isEmpty()) {
            CommonUtils.showDataErrorDialog(this);
        } else {
            // Stops at the first flagged product, since one is enough to mark the sale as carrying
            // baskets.
            for (SaleDetail sd : products) {
                if (NullSafe.booleanOrDefault(sd.getBasketFlag(), false)) {
                    hasBasketItem = true;
                    break;
                }
            }
            // Optional; when it is present with a notice order, the order code is shown and
            // orderTv opens the order dialog.
            saleDocument = (SaleRecord) getIntent().getSerializableExtra("SALE");
            if (saleDocument != null && saleDocument.getNoticeOrder() != null) {
                binding.orderTv.setVisibility(View.VISIBLE);
                binding.orderTv.setText(
                        "订单:" + saleDocument.getNoticeOrder().getOrderCode());
            }
            vip = (Vip) getIntent().getSerializableExtra("VIP");
            // A missing amount extra counts as zero in the receivable sum.
            totalMoney = getIntent().getDoubleExtra("TOTAL_MONEY", 0d);
            totalBasketMoney = getIntent().getDoubleExtra("TOTAL_BASKET_MONEY", 0d);
            totalExtraMoney = getIntent().getDoubleExtra("TOTAL_EXTRA_MONEY", 0d);
            tenantInfo = TenantInfoDao.create().findFirst();

            // One presenter submits the sale and loads the sz and basket rows; the other reloads
            // the saved sale for printing. Both report back into this activity.
            submitPresenter = new SaleEditPresenter(this, this);
            detailPresenter = new SaleDetailPresenter(this, this);

            // The receivable, rounding and payment setup wait for onSzAndBasketLoaded.
            submitPresenter.loadSzAndBasketItems(vip.getId(), allowZc, allowBasket);
        }
    }

    /**
     * Clears the guard so that a cancelled request can be retried with the OK key.
     */
    @Override
    protected void onLoadingCancelled() {
        super.onLoadingCancelled();
        submitting = false;
    }

    @Override
    protected void init() {
        // Keying by ordinal lets selectUnpaidMode, selectPayMode and the dialogs fetch a box
        // directly from a PayType.
        payCheckBoxes.put(PayType.XJ.ordinal(), binding.payCbxXj);
        payCheckBoxes.put(PayType.WZF.ordinal(), binding.payCbxWx);
        payCheckBoxes.put(PayType.ZFB.ordinal(), binding.payCbxAli);
        payCheckBoxes.put(PayType.YLK.ordinal(), binding.payCbxUni);
        payCheckBoxes.put(PayType.SZ.ordinal(), binding.payCbxSz);

        // The custom keyboard's OK key is the usual submit path; the only other one is the confirm
        // button of the credit-limit dialog.
        keyboardHelper = new ActivityKeyboardHelper(this, false);
        keyboardHelper.attach(binding.firstPayMoneyEt);
        keyboardHelper.setOnOkClick(() -> {
            // A second OK press is ignored while a request is pending.
            if (submitting) {
                return;
            }
            submitting = true;
            // Only a passing validation submits here; otherwise the flag is released so the next
            // OK press is handled.
            if (validateData()) {
                submitSaleDocument();
            } else {
                submitting = false;
            }
        });

        // The first amount is editable only when two pay modes are chosen. With one mode it
        // carries the whole amount, so the keyboard is detached instead.
        binding.firstPayMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (!isMultiPay) {
                    keyboardHelper.detach();
                    return;
                }
                if (selectedPayBoxes.size() == 1) {
                    keyboardHelper.detach();
                } else {
                    keyboardHelper.show(binding.firstPayMoneyEt, true);
                }
            }
        });

        binding.firstPayMoneyEt.addTextChangedListener(firstPayWatcher);

        // Focusing the second amount always opens the custom keyboard on it, and the ml field
        // below behaves the same way.
        binding.secondPayMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.show(binding.secondPayMoneyEt, true);
            }
        });

        binding.secondPayMoneyEt.addTextChangedListener(secondPayWatcher);

        binding.mlMoneyEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboardHelper.show(binding.mlMoneyEt, true);
            }
        });

        // Clearing the shipper hides its label and re-enables the select button that
        // EVENT_SELECT_SHIPPER disabled.
        binding.shipperTv.setOnClearBtnClickListener(v -> {
            this.selectedShipper = null;
            binding.shipperTv.setVisibility(View.GONE);
            binding.shipSelectTv.setEnabled(true);
        });

        // Boxes are handled on click, not on checked-change, so onViewClicked sees the state after
        // CompoundButton has toggled it. That lets it tell a tap on a new box from a tap on an
        // already chosen one.
        binding.payCbxXj.setOnClickListener(this::onViewClicked);

        binding.payCbxWx.setOnClickListener(this::onViewClicked);

        binding.payCbxUni.setOnClickListener(this::onViewClicked);

        binding.payCbxSz.setOnClickListener(this::onViewClicked);

        binding.payCbxAli.setOnClickListener(this::onViewClicked);
    }

    /**
     * Keeps the first amount within the sign and size of what is due after ml, and in two-mode pay
     * fills the second amount with the remainder.
     */
    private final TextWatcher firstPayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone minus sign is dropped, because the branches below manage the sign rather than
            // the user typing it.
            if (s.toString().equals("-")) {
                s.replace(0, s.length(), "");
            }
            DecimalInputHelper.filterTwoDecimals(s);

            // change is the amount due after ml, read from the ml field's text rather than from
            // mlMoney.
            double mlMoney = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0d);
            double change = MoneyUtils.subtract(receivableMoney, mlMoney);
            double currentMoney = StringUtils.parseDouble(s.toString(), 0d);
            // When the amount due is zero or positive, the entry is clamped to at most change:
            // with 99.50 due, typing 120 leaves 99.50 in the field.
            if (change >= 0) {
                if (currentMoney > change) {
                    s.replace(0, s.length(), MoneyUtils.format(change));
                    binding.firstPayMoneyEt.setSelection(s.length());
                    currentMoney = change;
                }
            } else {
                // When the amount due is negative, every entry is treated as negative and clamped
                // to no less than change. With -20 due, typing 25 becomes -20 and typing 5 becomes
                // -5.
                currentMoney = -Math.abs(currentMoney);
                if (currentMoney < change) {
                    s.replace(0, s.length(), MoneyUtils.format(change));
                    binding.firstPayMoneyEt.setSelection(s.length());
                    currentMoney = change;
                } else if (currentMoney < 0) {
                    // The watcher is removed while the minus sign is written back; otherwise
                    // setText would re-enter afterTextChanged.
                    binding.firstPayMoneyEt.removeTextChangedListener(this);
                    binding.firstPayMoneyEt.setText("-" + s.toString().replaceAll("-", ""));
                    binding.firstPayMoneyEt.addTextChangedListener(this);
                    binding.firstPayMoneyEt.setSelection(binding.firstPayMoneyEt.getText().length());
                }
            }
            // 实现无需刷新界面两种支付方式的计算
            if (isMultiPay && selectedPayBoxes.size() > 1) {
                // The second amount becomes change minus first, for example 99.50 - 30 = 69.50.
                // Its watcher is detached so it does not write back into this field.
                binding.secondPayMoneyEt.removeTextChangedListener(secondPayWatcher);
                binding.secondPayMoneyEt.setText(MoneyUtils.subtractToString(change, currentMoney));
                binding.secondPayMoneyEt.addTextChangedListener(secondPayWatcher);
            }
        }
    };

    /**
     * Mirrors firstPayWatcher for the second field with the same clamping. It always writes the
     * remainder into the first field, because the second field is only used with two modes.
     */
    private final TextWatcher secondPayWatcher = new TextWatcher() {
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

            double mlMoney = StringUtils.parseDouble(binding.mlMoneyEt.getText().toString(), 0d);
            double change = MoneyUtils.subtract(receivableMoney, mlMoney);
            double currentMoney = StringUtils.parseDouble(s.toString(), 0d);
            if (change >= 0) {
                if (currentMoney > change) {
                    s.replace(0, s.length(), MoneyUtils.format(change));
                    binding.secondPayMoneyEt.setSelection(s.length());
                    currentMoney = change;
                }
            } else {
                currentMoney = -Math.abs(currentMoney);
                if (currentMoney < change) {
                    s.replace(0, s.length(), MoneyUtils.format(change));
                    binding.secondPayMoneyEt.setSelection(s.length());
                    currentMoney = change;
                } else if (currentMoney < 0) {
                    binding.secondPayMoneyEt.removeTextChangedListener(this);
                    binding.secondPayMoneyEt.setText("-" + s.toString().replaceAll("-", ""));
                    binding.secondPayMoneyEt.addTextChangedListener(this);
                    binding.secondPayMoneyEt.setSelection(binding.secondPayMoneyEt.getText().length());
                }
            }
            // 实现无需刷新界面两种支付方式的计算
            binding.firstPayMoneyEt.removeTextChangedListener(firstPayWatcher);
            // The first amount becomes change minus second; firstPayWatcher is detached around the
            // write so the two watchers do not update each other in a loop.
            binding.firstPayMoneyEt.setText(MoneyUtils.subtractToString(change, currentMoney));
            binding.firstPayMoneyEt.addTextChangedListener(firstPayWatcher);
        }
    };

    /**
     * Receives the box after its click toggle. A newly checked box fills the first empty row, or
     * replaces the second row and unchecks the old one when two are already chosen.
     */
    private void selectMultiPayBox(CheckBox c, final int id) {
        if (c.isChecked()) {
            if (selectedPayBoxes.size() == 0) {
                selectedPayBoxes.add(0, c);
            } else if (selectedPayBoxes.size() == 1) {
                selectedPayBoxes.add(1, c);
            } else if (selectedPayBoxes.size() == 2) {
                selectedPayBoxes.get(1).setChecked(false);
                selectedPayBoxes.set(1, c);
            }
        } else {
            for (int i = 0; i < selectedPayBoxes.size(); i++) {
                if (selectedPayBoxes.get(i).getId() == id) {
                    // Unchecking a chosen box re-checks it, so a second tap never clears a mode
                    // and rows change only by replacement.
                    selectedPayBoxes.get(i).setChecked(true);
                }
            }
        }
        // The row copies the box's text and hint; the hint is what submitSaleDocument sends as the
        // pay mode.
        binding.firstPayModeTv.setText(selectedPayBoxes.get(0).getText());
        binding.firstPayModeTv.setHint(selectedPayBoxes.get(0).getHint());
        // With two modes both amounts are editable and the keyboard opens on the second; with one
        // mode the first amount is locked and the second row is hidden.
        if (selectedPayBoxes.size() > 1) {
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.secondPayModeTv.setText(selectedPayBoxes.get(1).getText());
            binding.secondPayModeTv.setHint(selectedPayBoxes.get(1).getHint());
            binding.firstPayMoneyEt.setEnabled(true);
            binding.secondPayMoneyEt.setEnabled(true);
            keyboardHelper.show(binding.secondPayMoneyEt, true);
        } else {
            binding.firstPayMoneyEt.setEnabled(false);
            keyboardHelper.detach();
            binding.secondPayLayout.setVisibility(View.GONE);
        }
        binding.multiPayTipTv.setVisibility(View.GONE);
    }

    /**
     * Radio-style selection: checks only the box with this id, unchecks the others, and makes that
     * box the sole entry in selectedPayBoxes.
     */
    private void selectSinglePayBox(final int id) {
        CheckBox realChecked = null;
        for (int i = 0; i < payCheckBoxes.size(); i++) {
            CheckBox c = payCheckBoxes.valueAt(i);
            if (c.getId() == id) {
                c.setChecked(true);
                realChecked = c;
            } else {
                c.setChecked(false);
            }
        }

        binding.secondPayLayout.setVisibility(View.GONE);
        // The list is replaced only when the id matches one of the five boxes.
        if (realChecked != null) {
            selectedPayBoxes.clear();
            selectedPayBoxes.add(realChecked);
            binding.firstPayModeTv.setText(realChecked.getText().toString());
            binding.firstPayModeTv.setHint(realChecked.getHint());
        }
        // A single mode takes the whole amount, so its field cannot be edited.
        binding.firstPayMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * Called before selection or amount changes so that no amount field keeps focus while its
     * value or enabled state is rewritten.
     */
    private void clearInputFocus() {
        binding.mlMoneyEt.clearFocus();
        binding.firstPayMoneyEt.clearFocus();
        binding.secondPayMoneyEt.clearFocus();
    }

    /**
     * The credit dialog is offered only to a Vip whose code is not "0000", who allows credit, and
     * when the VIP_SQ check passes. Every other Vip goes straight to WZF with SZ disabled.
     */
    private void checkPaymentMode() {
        if (!"0000".equals(vip.getVipCode())) {
            if (vip.getAllowCredit()
                    && PermissionChecker.checkPermission(false, PermissionType.VIP_SQ)) {
                showXJSZDialog();
            } else {
                selectUnpaidMode();
            }
        } else {
            selectUnpaidMode();
        }
    }

    /**
     * Picks WZF as the first pay mode and disables the SZ box, so SZ cannot be chosen later on
     * this screen.
     */
    private void selectUnpaidMode() {
        payCheckBoxes.get(PayType.SZ.ordinal()).setEnabled(false);
        payCheckBoxes.get(PayType.WZF.ordinal()).setChecked(true);
        selectedPayBoxes.add(payCheckBoxes.get(PayType.WZF.ordinal()));
        binding.firstPayModeTv.setText(payCheckBoxes.get(PayType.WZF.ordinal()).getText());
        binding.firstPayModeTv.setHint(payCheckBoxes.get(PayType.WZF.ordinal()).getHint());
        binding.firstPayMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * Sets roundType, derives the rounded amount and stores the difference in mlMoney. Down modes
     * keep the ml field visible; up modes that actually change the amount show a "凑" label
     * instead.
     */
    private void applyRoundType(RoundType roundType) {
        this.roundType = roundType;
        refreshMlTypeText();
        double roundMoney = this.receivableMoney;
        boolean isDisplayMl = true;
        switch (roundType) {
            case MJF:
                // Rounds down to a whole unit: 123.45 becomes 123, with ml 0.45.
                roundMoney = Math.floor(receivableMoney);
                isDisplayMl = false;
                break;
            case MF:
                // Building the BigDecimal from a String truncates to one decimal without binary
                // error: 123.45 becomes 123.4, with ml 0.05.
                roundMoney = new BigDecimal(String.valueOf(receivableMoney))
                        .setScale(1, RoundingMode.DOWN).doubleValue();
                isDisplayMl = false;
                break;
            case MYJF:
                // These cases round down to multiples of 10, 5 and 100: 123.45 becomes 120, 120
                // and 100, giving ml 3.45, 3.45 and 23.45.
                roundMoney = Math.floor(receivableMoney / 10) * 10;
                isDisplayMl = false;
                break;
            case MWYJF:
                roundMoney = Math.floor(receivableMoney / 5) * 5;
                isDisplayMl = false;
                break;
            case MSYJF:
                roundMoney = Math.floor(receivableMoney / 100) * 100;
                isDisplayMl = false;
                break;
            case CF:
                // Rounds up to the next tenth only when the amount is not already a multiple of
                // 0.1: 123.45 + 0.1 = 123.55, truncated to 123.5, so ml is -0.05.
                if (MoneyUtils.remainder(receivableMoney, 0.1D) != 0) {
                    roundMoney = new BigDecimal(String.valueOf(receivableMoney + 0.1))
                            .setScale(1, RoundingMode.DOWN).doubleValue();
                } else {
                    isDisplayMl = false;
                }
                break;
            case CJF:
                if (MoneyUtils.remainder(receivableMoney, 1D) != 0) {
                    // 123.45 rounds up to floor(124.45) = 124, so ml is -0.55. A whole number is
                    // left as is and the ml field stays visible.
                    roundMoney = Math.floor(receivableMoney + 1);
                } else {
                    isDisplayMl = false;
                }
                break;
            case CYJF:
                if (MoneyUtils.remainder(receivableMoney, 10D) != 0) {
                    // 123.45 rounds up to floor(133.45 / 10) * 10 = 130, so ml is -6.55.
                    roundMoney = Math.floor((receivableMoney + 10) / 10) * 10;
                } else {
                    isDisplayMl = false;
                }
                break;
            // BML and any other mode keep the full amount, so ml is zero.
            case BML:
               isDisplayMl = false;
               break;
            default:
                isDisplayMl = false;
                break;
        }
        mlMoney = MoneyUtils.subtract(receivableMoney, roundMoney);
        // Erasing may not exceed the smaller of goods total and receivable, or the larger when
        // that minimum is negative. For example, goods 50 and receivable 60 in MSYJF give ml 60,
        // which is capped to 50.
        double totalMaxMl = Math.min(totalMoney, receivableMoney);
        if (totalMaxMl < 0) {
            totalMaxMl = Math.max(totalMoney, receivableMoney);
        }
        if (mlMoney > totalMaxMl) {
            mlMoney = totalMaxMl;
        }
        // The ml watcher recomputes the first amount and changeMoney from this text. Because
        // mlMoney is already set, the watcher keeps roundType whenever the formatted text parses
        // back to the same value.
        binding.mlMoneyEt.setText(MoneyUtils.format(mlMoney));
        updateMlDisplay(isDisplayMl);
    }

    /**
     * true hides the editable ml field and shows the rounded-up amount as a "凑" label; false shows
     * the field and clears the label.
     */
    private void updateMlDisplay(boolean isDisplayMl) {
        if (isDisplayMl) {
            binding.mlMoneyEt.setVisibility(View.GONE);
            binding.roundUpTv.setVisibility(View.VISIBLE);
            binding.roundUpTv.setText("凑" + MoneyUtils.formatMoney(mlMoney, true));
        } else {
            binding.mlMoneyEt.setVisibility(View.VISIBLE);
            binding.roundUpTv.setVisibility(View.GONE);
            binding.roundUpTv.setText(null);
        }
    }

    /**
     * For BML the button shows the generic 抹凑方式 label; otherwise it shows the chosen type's
     * description.
     */
    private void refreshMlTypeText() {
        if (roundType == RoundType.BML) {
            binding.eraseBtn.setText("抹凑方式");
        } else {
            binding.eraseBtn.setText(roundType.getDesc());
        }
    }

    /**
     * The rounding type chosen in the dialog goes straight into applyRoundType; the name argument
     * is not used.
     */
    private void showChangeDialog() {
        SaleMlDialogFragment mlDialogFragment = SaleMlDialogFragment.newInstance();
        mlDialogFragment.setListener((name, type) -> this.applyRoundType(type));
        SafeDialogUtils.showActivityDialog(this, mlDialogFragment);
    }

    /**
     * The dialog starts from the current comment; its callback stores the new text and restyles
     * commentTv.
     */
    private void showCommentDialog() {
        SafeDialogUtils.showActivityDialog(this, SaleDescDialogFragment.newInstance(vip.getId(), comment)
                .setDescCallback(desc -> {
                    comment = desc;
                    CommonUtils.applyArrowStyle(SaleGdSubmitActivity.this, comment, binding.commentTv);
                }));

    }

    /**
     * Rebuilds the rows shown by the other-data dialog in a fixed order. First come extra rows,
     * then basket rows from products that are not unpacked, then sz rows with money, then
     * basket-return rows with both count and unit price.
     */
    private void rebuildSaleItems() {
        saleItems.clear();
        //extra
        for (SaleDetail sd : products) {
            if (!sd.getUnpackFlag() && NullSafe.booleanOrDefault(sd.getExtraFlag(), false)) {
                // Each row wraps a fresh Product that holds only the fields it displays.
                Product product = new Product();
                product.setExtraCount(sd.getExtraCount());
                product.setExtraPrice(sd.getExtraPrice());
                product.setExtraMoney(sd.getExtraMoney());
                saleItems.add(new SaleListItem(SaleListItem.EXTRA_TYPE, product));
            }
        }
        //basket
        for (SaleDetail sd : products) {
            if (!sd.getUnpackFlag() && NullSafe.booleanOrDefault(sd.getBasketFlag(), false)) {
                Product product = new Product();
                product.setBasketTypeName(sd.getBasketTypeName());
                product.setBasketCount(sd.getBasketCount());
                product.setUnitBasketPrice(sd.getUnitBasketPrice());
                product.setBasketMoney(sd.getBasketMoney());
                saleItems.add(new SaleListItem(SaleListItem.BASKET_TYPE, product));
            }
        }
        // Rows without money, or without both count and price, are skipped here just as they are
        // in submitSaleDocument.
        if (szItems != null && !szItems.isEmpty()) {
            for (SaleSzItem sz : szItems) {
                if (sz.getSzMoney() != null) {
                    saleItems.add(new SaleListItem(SaleListItem.SZ_TYPE, sz));
                }
            }
        }
        if (basketItems != null && !basketItems.isEmpty()) {
            for (BasketItem bi : basketItems) {
                if (bi.getBasketCount() != null && bi.getUnitBasketPrice() != null) {
                    saleItems.add(new SaleListItem(SaleListItem.BASKET_RETURN_TYPE, bi));
                }
            }
        }
    }

    /**
     * Not cancelable, so the cashier must choose SZ or WZF as the first pay mode.
     */
    private void showXJSZDialog() {
        MaterialDialog confirmDialog = new MaterialDialog.Builder(this)
                .title("系统提示")
                .content("是否赊账？")
                .positiveText("赊账")
                .negativeText("否")
                .onPositive((dialog, which) -> selectPayMode(PayType.SZ))
                .onNegative((dialog, which) -> selectPayMode(PayType.WZF))
                .cancelable(false)
                .build();
        CommonUtils.setDialogButtonsStyle(confirmDialog);
        confirmDialog.show();
    }

    /**
     * Checks the box for payType and makes it the first row; unlike selectUnpaidMode, it leaves SZ
     * enabled.
     */
    private void selectPayMode(PayType payType) {
        payCheckBoxes.get(payType.ordinal()).setChecked(true);
        binding.firstPayModeTv.setText(payCheckBoxes.get(payType.ordinal()).getText());
        binding.firstPayModeTv.setHint(payCheckBoxes.get(payType.ordinal()).getHint());
        selectedPayBoxes.add(payCheckBoxes.get(payType.ordinal()));
        binding.firstPayMoneyEt.setEnabled(false);
        keyboardHelper.detach();
    }

    /**
     * Checks amounts before submission and warns about credit over the limit. Returns true only
     * when submission may go ahead right away.
     */
    private boolean validateData() {
        String payTypeName = CommonUtils.getPayModeText(
                binding.firstPayModeTv.getHint().toString());
        Double first = StringUtils.parseNullableDouble(
                binding.firstPayMoneyEt.getText().toString(), null);
        // A first amount that parses to null is rejected; zero is accepted only when nothing is
        // due after ml.
        if (first == null) {
            showToast(payTypeName + "金额不能为空");
            return false;
        }
        if (first == 0d && !allowZeroPay) {
            showToast(payTypeName + "金额不能为0");
            return false;
        }
        Double second = StringUtils.parseNullableDouble(
                binding.secondPayMoneyEt.getText().toString(), null);
        // With multi-pay on, exactly two modes must be chosen and the second amount must be
        // present and non-zero.
        if (isMultiPay) {
            if (selectedPayBoxes.size() != 2) {
                showToast("请选择组合支付方式");
                return false;
            }
            String payTypeName2 = CommonUtils.getPayModeText(
                    binding.secondPayModeTv.getHint().toString());
            if (second == null) {
                showToast(payTypeName2 + "金额不能为空");
                return false;
            }
            if (second == 0d) {
                showToast(payTypeName2 + "金额不能为0");
                return false;
            }
        }

        // 查找赊账支付方式所在的位置
        int creditIndex = -1;
        // Boxes are matched on their hint, which carries the PayType name.
        String selectType = PayType.SZ.name();
        for (int i = 0; i < selectedPayBoxes.size(); i++) {
            CheckBox cb = selectedPayBoxes.get(i);
            String hint = cb.getHint().toString();
            if (selectType.equals(hint)) {
                creditIndex = i;
                break;
            }
        }

        if (creditIndex != -1) {
            // Credit already used is the negated account balance, so a balance of -800 counts as
            // 800 owed.
            Double vipAccountBalance = -vip.getAccountBalance();
            Double paySsMoney = 0d;
            if (creditIndex == 0) {
                paySsMoney = first;
            } else if (creditIndex == 1) {
                paySsMoney = second;
            }
            // A zero or missing maxCredit skips the limit check. Otherwise, for example, 800 owed
            // plus 300 on credit exceeds a limit of 1000, so the cashier is asked to confirm.
            if (NullSafe.doubleOrDefault(vip.getMaxCredit(), 0d) != 0d) {
                if (MoneyUtils.add(vipAccountBalance, paySsMoney) > vip.getMaxCredit()) {
                    MaterialDialog confirmDialog = new MaterialDialog.Builder(this)
                            .title("系统提示")
                            .content("当前客户赊账已超过设置上限 是否继续？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                // Confirming sets the guard again and submits without validating a
                                // second time.
                                submitting = true;
                                submitSaleDocument();
                            })
                            .onNegative((dialog, which) -> submitting = false)
                            .cancelable(false)
                            .build();
                    confirmDialog.show();
                    // Returning false makes the OK handler clear submitting. The confirm button
                    // sets it again and submits on its own; the cancel button clears it.
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds a SaleRecord from the current screen state and hands it to submitPresenter; the
     * outcome comes back through the SaleEditView callbacks.
     */
    private void submitSaleDocument() {
        SaleRecord sale = new SaleRecord();
        sale.setDocumentType(BillType.XS.name());
        sale.setVipId(vip.getId());
        // mlMoney is the erased amount (positive) or the rounded-up amount (negative), as last set
        // by rounding or by the ml field.
        sale.setMlMoney(mlMoney);
        // A source document links the new sale through gdId and passes on its store id when that
        // id is not empty.
        if (this.saleDocument != null) {
            sale.setGdId(saleDocument.getId());
            if (!TextUtils.isEmpty(saleDocument.getVipStoreId())) {
                sale.setVipStoreId(saleDocument.getVipStoreId());
            }
        }
        if (selectedShipper != null) {
            sale.setShipperId(selectedShipper.getId());
        }
        List<PayRecord> payList = new ArrayList<>();
        PayRecord firstPay = new PayRecord();
        // The pay mode is the row's hint, which is the name carried by the selected box.
        firstPay.setPayMode(binding.firstPayModeTv.getHint().toString());
        firstPay.setMoney(StringUtils.parseDouble(
                binding.firstPayMoneyEt.getText().toString(), 0d));
        payList.add(firstPay);
        // The second payment is added only in multi-pay and only when it is non-zero.
        if (isMultiPay) {
            double money = StringUtils.parseDouble(
                    binding.secondPayMoneyEt.getText().toString(), 0d);
            if (money != 0) {
                PayRecord secondPay = new PayRecord();
                secondPay.setPayMode(binding.secondPayModeTv.getHint().toString());
                secondPay.setMoney(money);
                payList.add(secondPay);
            }
        }
        sale.setPayList(payList);
        sale.setProductList(products);
        List<SaleSzItem> szDataList = new ArrayList<>();
        // For each sz row that has money, only the type id and money are copied.
        for (SaleSzItem sa : this.szItems) {
            if (sa.getSzMoney() != null) {
                SaleSzItem sd = new SaleSzItem();
                sd.setSzTypeId(sa.getSzTypeId());
                sd.setSzMoney(sa.getSzMoney());
                szDataList.add(sd);
            }
        }
        sale.setSzList(szDataList);
        //basket
        List<BasketItem> basketDataList = new ArrayList<>();
        for (BasketItem bi : this.basketItems) {
            if (bi.getBasketCount() != null && bi.getUnitBasketPrice() != null) {
                BasketItem bd = new BasketItem();
                bd.setBasketTypeId(bi.getBasketTypeId());
                // Basket returns are sent with count and money negated while the unit price stays
                // positive: 3 baskets at 5 become -3 and -15.
                bd.setBasketCount(-bi.getBasketCount());
                bd.setUnitBasketPrice(bi.getUnitBasketPrice());
                bd.setBasketMoney(-bi.getBasketMoney());
                basketDataList.add(bd);
            }
        }
        sale.setBasketItemList(basketDataList);
        sale.setDescription(this.comment);
        sale.setState(OrderStatus.NORMAL.code());

        submitPresenter.submitSale(sale, null);
    }

    /**
     * Stores the loaded rows, computes receivableMoney, applies rounding, refreshes the breakdown
     * and rows, and finally picks the first pay mode.
     */
    @Override
    public void onSzAndBasketLoaded(List<SaleSzItem> szItems, double szAmount,
                                 List<BasketItem> basketItems, double basketAmount) {
        this.szItems.clear();
        this.szItems.addAll(szItems);
        this.basketItems.clear();
        this.basketItems.addAll(basketItems);
        // A basket-return row counts only when it has both count and unit price, the same test
        // used when building rows and when submitting.
        boolean isHeavyBasketItem = false;
        for (BasketItem bi : basketItems) {
            if (bi.getBasketCount() != null && bi.getUnitBasketPrice() != null) {
                isHeavyBasketItem = true;
                break;
            }
        }
        // For example, goods 100, baskets 20, extras 5, sz 10 and returns 8 sum to 143, with each
        // amount added as it is given.
        receivableMoney = MoneyUtils.sum(totalMoney, totalBasketMoney,
                totalExtraMoney, szAmount, basketAmount);

        binding.totalSaleMoneyTv.setText(MoneyUtils.format(receivableMoney));

        // Without SALE_ML, no rounding is applied and the ml field is locked. With it, a zero or
        // negative amount due also locks every rounding control; otherwise the tenant's ML_TYPE,
        // defaulting to BML, is applied.
        if (!PermissionChecker.checkPermission(false, PermissionType.SALE_ML)) {
            applyRoundType(RoundType.BML);
            binding.mlMoneyEt.setEnabled(false);
        } else {
            if (receivableMoney <= 0) {
                applyRoundType(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.freeModeTv.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboardHelper.detach();
            } else {
                applyRoundType(RoundType.valueOf(
                        TenantConfigDao.create().getValueOrDefault(
                                TenantSettingKey.ML_TYPE.name(),
                                RoundType.BML.name())));
            }
        }

        // changeMoney was just refreshed by the ml field's watcher when applyRoundType wrote the
        // ml text, so the spoken amount is what remains after rounding.
        VoiceSpeaker.getInstance().speak("金额:" + MoneyUtils.toSpeechText(changeMoney) + "元");
        // The breakdown appears whenever anything besides goods feeds the total, and free mode is
        // then disabled. For example, goods 100 and receivable 143 show 货款 100 followed by +43.
        if (hasBasketItem || totalExtraMoney != 0d
                || !szItems.isEmpty() || isHeavyBasketItem) {
            binding.freeModeTv.setEnabled(false);
            double floating = MoneyUtils.subtract(receivableMoney, totalMoney);
            String flowText = "";
            if (floating > 0) {
                flowText = "+" + MoneyUtils.format(floating);
            } else if (floating < 0) {
                flowText = MoneyUtils.format(floating);
            }
            binding.goodsMoneyTv.setText("货款"
                    + MoneyUtils.format(totalMoney)
                    + flowText);
            binding.goodsMoneyTv.setVisibility(View.VISIBLE);
        } else {
            binding.goodsMoneyTv.setText("");
            binding.goodsMoneyTv.setVisibility(View.GONE);
        }
        rebuildSaleItems();
        // Runs last, so the credit dialog or the default WZF selection comes after the amounts and
        // rows are ready.
        checkPaymentMode();
    }

    /**
     * Handles an error response: the guard is cleared first so the user can retry, then the error
     * code picks the dialog.
     */
    @Override
    public void onItemRemoved(ApiResponse response) {
        submitting = false;
        ErrorCode errorCode = ErrorCode.of(response.getCode());
        // Sync errors post EVENT_HANDLE_DOC and send the user back to SaleGdDocActivity. A generic
        // message is used when the response's extra data carries no state.
        if (errorCode == ErrorCode.SYNC_OUT_ERROR || errorCode == ErrorCode.SYNC_OUT_STATE_ERROR
                || errorCode == ErrorCode.SYNC_OUT_RETRY_ERROR) {
            Map<String, Object> map = response.getOthers();
            if (map == null || map.isEmpty() || map.get("state") == null) {
                showErrorDialog("操作失败 请重新操作", false, di -> {
                    EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                    ActivityNavigator.startActivityClearTop(this, SaleGdDocActivity.class);
                });
                return;
            }
            showErrorDialog(response.getMessage(), false, di -> {
                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                ActivityNavigator.startActivityClearTop(this, SaleGdDocActivity.class);
            });
        } else if (errorCode == ErrorCode.DOCUMENT_NOT_EXIST_ERROR) {
            // A missing document ends the same way, but with the dialog's boolean flag set to
            // true.
            showErrorDialog(response.getMessage(), true, di -> {
                EventBus.getDefault().post(EventType.EVENT_HANDLE_DOC);
                ActivityNavigator.startActivityClearTop(this, SaleGdDocActivity.class);
            });
        } else if (errorCode == ErrorCode.SHIPPER_NOT_EXIST_ERROR
                || errorCode == ErrorCode.SHIPPER_UNBIND_WX_ERROR) {
            // A missing or unbound shipper marks the shipper field with the error icon.
            showErrorDialog("分配送货工", false, di ->
                    binding.shipperTv.showError());
        } else {
            // Any other code just shows the message from the response.
            showError(response.getMessage());
        }
    }

    @Override
    public void onSaleSubmitted(SaleRecord sale, String accountBalanceText) {
        // The balance text is stored before loadSale because showSaleDetail prints with it.
        this.accountBalanceText = accountBalanceText;
        // The sz and basket rows are saved with the returned sale before it is reloaded;
        // showSaleDetail runs once loadSale delivers.
        this.submitPresenter.saveSzAndBasketItems(sale, allowZc, szItems, allowBasket, basketItems);
        this.detailPresenter.loadSale(sale.getId());
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // Any presenter message also clears the guard, so a failed submit can be retried.
        submitting = false;
    }

    @Override
    public void showSaleDetail(SaleRecord sale) {
        //打印
        sale.setAccountBalance(StringUtils.parseNullableDouble(accountBalanceText, null));
        // The balance text is parsed onto the sale just before this print, with null as the
        // fallback.
        PrintManager.getInstance().printSale(sale, accountBalanceText, false, DocumentMode.NORMAL);

        // ACTION_AFTER_XS of "1", the default, shows the completion dialog and navigates when it
        // is dismissed; any other value navigates at once. Both paths post the same two events
        // before returning to MainActivity.
        if (TenantConfigDao.create().getValueOrDefault(TenantSettingKey.ACTION_AFTER_XS.name(), "1")
                .equals("1")) {
            SafeDialogUtils.showActivityDialog(this, SaleCompleteDialogFragment.newInstance(sale).
                    setOnDismissListener(di -> {
                        EventBus.getDefault().post(EventType.EVENT_DATA_SYNC_SUCCESS);
                        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
                        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
                    }));
            return;
        }
        EventBus.getDefault().post(EventType.EVENT_DATA_SYNC_SUCCESS);
        EventBus.getDefault().post(EventType.EVENT_PRODUCT_CLEAR);
        ActivityNavigator.startActivityClearTop(this, MainActivity.class);
    }

    /**
     * Turning multi-pay on keeps only the first checked box, in ordinal order, as row one and
     * waits for a second box. Turning it off keeps row one, unchecks every other box and trims the
     * list.
     */
    @OnCheckedChanged(R.id.is_multi_pay)
    public void onCheckChanged(boolean isChecked) {
        binding.secondPayModeTv.setText("");
        binding.secondPayModeTv.setHint("");
        clearInputFocus();
        if (isChecked) {
            isMultiPay = true;
            // Rebuilt from the checked boxes; at least one box must be checked for the get(0) that
            // follows.
            selectedPayBoxes.clear();
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox cb = payCheckBoxes.valueAt(i);
                if (cb.isChecked()) {
                    selectedPayBoxes.add(cb);
                    break;
                }
            }
            //默认选中第一个
            binding.firstPayModeTv.setText(selectedPayBoxes.get(0).getText());
            binding.firstPayModeTv.setHint(selectedPayBoxes.get(0).getHint());
            keyboardHelper.detach();
            // Both amounts stay locked until selectMultiPayBox adds a second mode.
            binding.firstPayMoneyEt.setEnabled(false);
            binding.secondPayMoneyEt.setEnabled(false);
            binding.secondPayLayout.setVisibility(View.VISIBLE);
            binding.multiPayTipTv.setVisibility(View.VISIBLE);
        } else {
            isMultiPay = false;
            binding.secondPayMoneyEt.setText("");
            binding.secondPayLayout.setVisibility(View.GONE);
            binding.multiPayTipTv.setVisibility(View.GONE);
            for (int i = 0; i < payCheckBoxes.size(); i++) {
                CheckBox cb = payCheckBoxes.valueAt(i);
                if (cb.getId() == selectedPayBoxes.get(0).getId()) {
                    cb.setChecked(true);
                    binding.firstPayModeTv.setText(cb.getText());
                    binding.firstPayModeTv.setHint(cb.getHint());
                } else {
                    cb.setChecked(false);
                }
            }
            // Trims to the first entry; clearing the subList removes the rest in place.
            selectedPayBoxes.subList(1, selectedPayBoxes.size()).clear();
            binding.firstPayMoneyEt.setEnabled(false);
            binding.secondPayMoneyEt.setEnabled(false);
            keyboardHelper.detach();
        }
    }

    /**
     * Runs after every ml text change, typed or written by code, and drives the first amount from
     * it.
     */
    @OnTextChanged(value = R.id.ml_money_et,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onMlMoneyEtChanged(Editable s) {
        // A lone minus sign is cleared, so a negative ml cannot be started by typing.
        if (s.toString().equals("-")) {
            s.replace(0, s.length(), "");
        }
        DecimalInputHelper.filterTwoDecimals(s);

        double currentMoney = StringUtils.parseDouble(s.toString(), 0d);
        // Uses the same cap as applyRoundType: goods 120 and receivable 99.80 cap ml at 99.80,
        // leaving 0 to pay.
        double totalMaxMl = Math.min(totalMoney, receivableMoney);
        if (totalMaxMl < 0) {
            totalMaxMl = Math.max(totalMoney, receivableMoney);
        }
        if (currentMoney > totalMaxMl) {
            s.replace(0, s.length(), MoneyUtils.format(totalMaxMl));
            binding.mlMoneyEt.setSelection(s.length());
            currentMoney = totalMaxMl;
        }
        // This write fires firstPayWatcher, which in two-mode pay resets the second amount to
        // zero, the remainder after the first takes everything.
        binding.firstPayMoneyEt.setText(MoneyUtils.subtractToString(receivableMoney, currentMoney));
        // Empty text, or a value that differs from mlMoney, counts as a manual edit and switches
        // the rounding type to BML.
        if (s.length() == 0 || mlMoney != currentMoney) {
            if (roundType != RoundType.BML) {
                roundType = RoundType.BML;
                refreshMlTypeText();
            }
        }
        mlMoney = currentMoney;
        changeMoney = MoneyUtils.subtract(receivableMoney, mlMoney);
        // When nothing is left to pay, validateData may accept a zero first amount.
        allowZeroPay = changeMoney == 0;
    }

    /**
     * Click handler for the five pay boxes, called after the box has toggled itself. Tapping an
     * unchecked box only selects it; tapping a chosen box, now unchecked, may show the tenant's
     * pay code for that mode's amount.
     */
    public void onViewClicked(View v) {
        clearInputFocus();
        CheckBox cb = (CheckBox) v;
        try {
            // Even on these early returns, the finally block still applies the selection.
            if (tenantInfo == null) {
                return;
            }
            // Checked now means the box was not chosen before the tap, so no pay code is shown.
            if (cb.isChecked()) {
                return;
            }
            String paymentMoney = "";
            // The amount shown with the code comes from the row holding this mode; with a single
            // row it is the first amount.
            if (!isMultiPay) {
                paymentMoney = binding.firstPayMoneyEt.getText().toString();
            } else {
                if (selectedPayBoxes.size() > 1) {
                    CheckBox c1 = selectedPayBoxes.get(0);
                    if (cb.getHint().equals(c1.getHint())) {
                        paymentMoney = binding.firstPayMoneyEt.getText().toString();
                    }
                    CheckBox c2 = selectedPayBoxes.get(1);
                    if (cb.getHint().equals(c2.getHint())) {
                        paymentMoney = binding.secondPayMoneyEt.getText().toString();
                    }
                } else {
                    paymentMoney = binding.firstPayMoneyEt.getText().toString();
                }
            }
            // A missing or zero amount stops the pay-code dialog with a hint, but the selection
            // still happens.
            Double dPaymentMoney = StringUtils.parseNullableDouble(paymentMoney, null);
            if (dPaymentMoney == null) {
                showToast("请填写" + cb.getText() + "金额");
                return;
            }
            if (dPaymentMoney == 0d) {
                showToast("金额不能为0");
                return;
            }
            int vId = v.getId();
            String imageUrl = "";
            // Only these three modes have a code link; other boxes skip the dialog.
            switch (vId) {
                case R.id.pay_cbx_wx:
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalWechatCodeLinkUrl())) {
                        imageUrl = tenantInfo.getPersonalWechatCodeLinkUrl();
                    }
                    break;
                case R.id.pay_cbx_ali:
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalAlipayCodeLinkUrl())) {
                        imageUrl = tenantInfo.getPersonalAlipayCodeLinkUrl();
                    }
                    break;
                case R.id.pay_cbx_uni:
                    if (!TextUtils.isEmpty(tenantInfo.getPersonalYlkCodeLinkUrl())) {
                        imageUrl = tenantInfo.getPersonalYlkCodeLinkUrl();
                    }
                    break;
                default:
                    break;
            }
            // Only one dialog is shown at a time; payCodeShown is cleared on dismiss.
            if (!TextUtils.isEmpty(imageUrl) && !payCodeShown) {
                payCodeShown = true;
                MaterialDialog payImageDialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_pay_code, false)
                        .dismissListener(dialog -> payCodeShown = false)
                        .build();
                if (payImageDialog.getCustomView() != null) {
                    View dv = payImageDialog.getCustomView();
                    TextView title = dv.findViewById(butterknife.R.id.text);
                    title.setText(cb.getText() + "收款: " + paymentMoney);
                    ImageView imageView = dv.findViewById(R.id.image_view);
                    // The code image gets at least half the screen height.
                    imageView.setMinimumHeight(DisplayUtils.getScreenHeight(this) / 2);
                    GlideUtils.loadUrl(this, imageUrl, imageView);
                    payImageDialog.show();
                }
            }
        } finally {
            // Runs whether or not a dialog was shown, so every tap updates the pay rows.
            if (isMultiPay) {
                selectMultiPayBox(cb, v.getId());
            } else {
                selectSinglePayBox(v.getId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over the product list that was posted before this screen started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(List<SaleDetail> results) {
        this.products = results;
    }

    /**
     * Handles two posted results: EVENT_HANDLE_SALE_SZ with a new receivable and rows, and
     * EVENT_SELECT_SHIPPER with a chosen Shipper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Result2 result) {
        if (result.status == EventType.EVENT_HANDLE_SALE_SZ) {
            Object[] data = result.args;
            if (data == null || data.length == 0) {
                return;
            }
            clearInputFocus();
            // args holds the new receivable at index 0, the sz rows at 2 and the basket-return
            // rows at 4; the other slots are not read here.
            receivableMoney = (double) data[0];
            binding.totalSaleMoneyTv.setText(MoneyUtils.format(receivableMoney));
            this.szItems.clear();
            this.szItems.addAll((List<SaleSzItem>) data[2]);
            this.basketItems.clear();
            this.basketItems.addAll((List<BasketItem>) data[4]);

            boolean isHeavyBasketItem = false;
            for (BasketItem bi : basketItems) {
                if (bi.getBasketCount() != null && bi.getUnitBasketPrice() != null) {
                    isHeavyBasketItem = true;
                    break;
                }
            }

            // Controls are re-enabled first, then locked again below when nothing is due.
            binding.eraseBtn.setEnabled(true);
            binding.freeModeTv.setEnabled(true);
            binding.mlMoneyEt.setEnabled(PermissionChecker.checkPermission(false, PermissionType.SALE_ML));

            if (receivableMoney <= 0) {
                applyRoundType(RoundType.BML);
                binding.eraseBtn.setEnabled(false);
                binding.freeModeTv.setEnabled(false);
                binding.mlMoneyEt.setEnabled(false);
                keyboardHelper.detach();
            } else {
                // The current roundType is applied again to the new amount, so a rounding choice
                // carries over to the new total.
                applyRoundType(this.roundType);
            }

            if (hasBasketItem || totalExtraMoney != 0d
                    || !szItems.isEmpty() || isHeavyBasketItem) {
                binding.freeModeTv.setEnabled(false);
                double floating = MoneyUtils.subtract(receivableMoney, totalMoney);
                String flowText = "";
                if (floating > 0) {
                    flowText = "+" + MoneyUtils.format(floating);
                } else if (floating < 0) {
                    flowText = MoneyUtils.format(floating);
                }
                binding.goodsMoneyTv.setText("货款"
                        + MoneyUtils.format(totalMoney)
                        + flowText);
                binding.goodsMoneyTv.setVisibility(View.VISIBLE);
            } else {
                binding.goodsMoneyTv.setText("");
                binding.goodsMoneyTv.setVisibility(View.GONE);
            }
            rebuildSaleItems();

            // 实现无需刷新界面两种支付方式的计算
            if (isMultiPay && selectedPayBoxes.size() > 1) {
                // Reopening the keyboard on the second amount lets the cashier rebalance both rows
                // against the new total.
                keyboardHelper.show(binding.secondPayMoneyEt, true);
            }
        } else if (result.status == EventType.EVENT_SELECT_SHIPPER) {
            Shipper shipper = (Shipper) result.data;
            if (shipper == null) {
                return;
            }
            // The select button stays disabled until the clear button on the shipper label is
            // used.
            this.selectedShipper = shipper;
            binding.shipperTv.setText("指派: " + shipper.getShipperName());
            binding.shipperTv.setVisibility(View.VISIBLE);
            binding.shipSelectTv.setEnabled(false);
        }
    }

    @OnClick({R.id.order_tv, R.id.total_sale_money_tv, R.id.free_mode_tv, R.id.comment_tv,
            R.id.erase_btn, R.id.sz_tv, R.id.basket_tv, R.id.ship_select_tv, R.id.title_back_btn,
            R.id.title_text_tv})
    @NoFastClick
    public void onClicked(View view) {
        switch (view.getId()) {
            // Free mode erases the whole goods total. The ml watcher then caps it to the smaller
            // of goods and receivable and sets the first amount, so goods 100 and receivable 100
            // leave 0 to pay.
            case R.id.free_mode_tv: {
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    return;
                }
                clearInputFocus();
                roundType = RoundType.BML;
                refreshMlTypeText();
                // roundType is already BML before the text write, so the watcher's manual-edit
                // check has nothing to switch.
                mlMoney = totalMoney;
                binding.mlMoneyEt.setText(MoneyUtils.format(mlMoney));
                updateMlDisplay(false);
            }
            break;
            case R.id.erase_btn: {
                if (!PermissionChecker.checkPermissionWithToast(PermissionType.SALE_ML)) {
                    return;
                }
                clearInputFocus();
                showChangeDialog();
            }
            break;
            case R.id.comment_tv:
                showCommentDialog();
                break;
            case R.id.sz_tv:
            case R.id.basket_tv: {
                // Products travel as a sticky event and the rest as extras. IS_FROM_ZC tells
                // SaleSzActivity which of the two buttons opened it, and its results come back
                // through EVENT_HANDLE_SALE_SZ.
                EventBus.getDefault().postSticky(new Result2(EventType.EVENT_POST_SALE_PRODUCT_DATA, this.products));
                ActivityNavigator.startActivityWithExtras(this, SaleSzActivity.class,
                        new String[]{"VIP", "TOTAL_MONEY", "TOTAL_BASKET_MONEY",
                                "TOTAL_EXTRA_MONEY", "SALE_SZ_DATA", "SALE_BASKET_DATA",
                                "IS_HAS_BASKET", "IS_ALLOW_BASKET", "IS_ALLOW_ZC", "IS_FROM_ZC"},
                        new Object[]{vip, totalMoney, totalBasketMoney,
                                totalExtraMoney, szItems, basketItems, hasBasketItem,
                                allowBasket, allowZc, view.getId() == R.id.sz_tv},
                        false);
            }
            break;
            case R.id.order_tv:
                SafeDialogUtils.showActivityDialog(this, SaleOrderDialogFragment.newInstance(saleDocument.getNoticeOrder()));
                break;
            case R.id.total_sale_money_tv: {
                // The dialog can change the receivable; on dismiss, the same recomputation as for
                // EVENT_HANDLE_SALE_SZ runs with the returned amount.
                SafeDialogUtils.showActivityDialog(this,
                        SaleOtherDataDialogFragment.newInstance(totalMoney, saleItems,
                                szItems, basketItems, receivableMoney)
                                .setDismissListener(money -> {
                                    this.receivableMoney = money;
                                    binding.totalSaleMoneyTv.setText(MoneyUtils.format(receivableMoney));
                                    binding.eraseBtn.setEnabled(true);
                                    binding.freeModeTv.setEnabled(true);
                                    binding.mlMoneyEt.setEnabled(PermissionChecker.checkPermission(false, PermissionType.SALE_ML));

                                    if (receivableMoney <= 0) {
                                        applyRoundType(RoundType.BML);
                                        binding.eraseBtn.setEnabled(false);
                                        binding.freeModeTv.setEnabled(false);
                                        binding.mlMoneyEt.setEnabled(false);
                                        keyboardHelper.detach();
                                    } else {
                                        applyRoundType(this.roundType);
                                    }

                                    boolean isHeavyBasketItem = false;
                                    for (BasketItem bi : basketItems) {
                                        if (bi.getBasketCount() != null && bi.getUnitBasketPrice() != null) {
                                            isHeavyBasketItem = true;
                                            break;
                                        }
                                    }
                                    if (hasBasketItem || totalExtraMoney != 0d
                                            || !szItems.isEmpty() || isHeavyBasketItem) {
                                        binding.freeModeTv.setEnabled(false);
                                        double floating = MoneyUtils.subtract(receivableMoney, totalMoney);
                                        String flowText = "";
                                        if (floating > 0) {
                                            flowText = "+" + MoneyUtils.format(floating);
                                        } else if (floating < 0) {
                                            flowText = MoneyUtils.format(floating);
                                        }
                                        binding.goodsMoneyTv.setText("货款"
                                                + MoneyUtils.format(totalMoney)
                                                + flowText);
                                        binding.goodsMoneyTv.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.goodsMoneyTv.setText("");
                                        binding.goodsMoneyTv.setVisibility(View.GONE);
                                    }

                                    //实现无需刷新界面两种支付方式的计算
                                    if (isMultiPay && selectedPayBoxes.size() > 1) {
                                        keyboardHelper.show(binding.secondPayMoneyEt, true);
                                    }
                                }));
            }
            break;
            case R.id.ship_select_tv:
                SafeDialogUtils.showActivityDialog(this, SaleShipperSelectDialogFragment.newInstance());
                break;
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.title_text_tv:
                // Explains the tap behaviour that onViewClicked implements: one tap selects a
                // mode, and a tap on a chosen mode shows its pay code.
                TipAttachPopup.show(this, "单击收款码名称是选中、双击收款码名称弹窗显示" +
                        "收款码、前提需要设置内绑定收款码", view);
                break;
            default:
        }
    }

}
